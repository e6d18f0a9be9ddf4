/*
 * Holds a category id and name, written as an ID;NAME line and parsed back from one.
 */
package com.telvozo.pos.ticket;

public class CategoryInfo {

	private String m_sId;
	private String m_sName;

	public CategoryInfo(String id, String name) {
		m_sId = id;
		m_sName = name;
	}

	/**
	 * Reads one line in the layout that getCategorieAsString writes.
	 */
	public CategoryInfo(String line) {
		// Limit -1 keeps empty fields: "c1;" gives name "", "c1" alone fails on fields[1], and
		// fields after the second are ignored.
		this(line.split(";", -1));
	}

	private CategoryInfo(String[] fields) {
		this(fields[0], fields[1]);
	}

	public String getId() {
		return m_sId;
	}

	public String getName() {
		return m_sName;
	}

	public String getEntetOfCSV() {
		return "ID;NAME";
	}

	public String getCategorieAsString() {
		return m_sId + ";" + m_sName;
	}
}
