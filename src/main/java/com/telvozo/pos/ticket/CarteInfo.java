/*
 * Holds one carte's id and name and writes them as one ID;NAME line, joined by ';'.
 */
package com.telvozo.pos.ticket;

public class CarteInfo {

	private String m_sId;
	private String m_sName;

	public CarteInfo(String id, String name) {
		m_sId = id;
		m_sName = name;
	}

	public String getEntetOfCSV() {
		return "ID;NAME";
	}

	public String getCarteAsString() {
		return m_sId + ";" + m_sName;
	}
}
