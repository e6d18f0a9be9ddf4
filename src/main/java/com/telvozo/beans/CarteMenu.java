/*
 * Holds one carte menu, a carte id and a name, and writes it as one line under the CARTE;NAME
 * header.
 */
package com.telvozo.beans;

public class CarteMenu {

	private String m_sCarte;
	private String m_sName;

	public CarteMenu(String carte, String name) {
		m_sCarte = carte;
		m_sName = name;
	}

	public String getEntetOfCSV() {
		return "CARTE;NAME";
	}

	public String getCartesMenusAsString() {
		return m_sCarte + ";" + m_sName;
	}
}
