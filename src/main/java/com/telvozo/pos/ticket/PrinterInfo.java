package com.telvozo.pos.ticket;

public class PrinterInfo {

	private int m_iId;
	/**
	 * The id the printer had in the imported file. It stays 0 for printers read from the database.
	 */
	private int m_iImportedId;
	private String m_sName;

	public PrinterInfo(int id, String name) {
		m_iId = id;
		m_sName = name;
	}

	/**
	 * Reads one line in the layout that getPrinterAsString writes; the id in the line is kept as
	 * the imported id, and the database gives the printer its new id.
	 */
	public PrinterInfo(String line) {
		String[] fields = line.split(";", -1);
		// A non-numeric id throws NumberFormatException. m_iId stays 0 until setId is called.
		m_iImportedId = Integer.parseInt(fields[0]);
		m_sName = fields[1];
	}

	public int getId() {
		return m_iId;
	}

	public void setId(int id) {
		m_iId = id;
	}

	public int getImportedId() {
		return m_iImportedId;
	}

	public String getName() {
		return m_sName;
	}

	public String getEntetOfCSV() {
		return "ID;NAME";
	}

	public String getPrinterAsString() {
		// Writes the database id, which a later import reads back as the imported id.
		return m_iId + ";" + m_sName;
	}
}
