/*
 * Holds one named item of a supplement and writes it as a SUPPLEMENT;NAME line, with the
 * supplement id first.
 */
package com.telvozo.pos.ticket;

public class SupplementItemInfo {

	private String m_sSupplement;
	private String m_sName;

	public SupplementItemInfo(String supplement, String name) {
		m_sSupplement = supplement;
		m_sName = name;
	}

	public String getEntetOfCSV() {
		return "SUPPLEMENT;NAME";
	}

	public String getSupplementItemsAsString() {
		return m_sSupplement + ";" + m_sName;
	}
}
