/*
 * Holds a supplement's id, name and ingredient flag, written as an ID;NAME;INGREDIENT line where
 * the flag prints as true or false.
 */
package com.telvozo.pos.ticket;

public class SupplementInfo {

	private String m_sId;
	private String m_sName;
	private boolean m_bIngredient;

	public SupplementInfo(String id, String name, boolean ingredient) {
		m_sId = id;
		m_sName = name;
		m_bIngredient = ingredient;
	}

	public String getEntetOfCSV() {
		return "ID;NAME;INGREDIENT";
	}

	public String getSupplementAsString() {
		return m_sId + ";" + m_sName + ";" + m_bIngredient;
	}
}
