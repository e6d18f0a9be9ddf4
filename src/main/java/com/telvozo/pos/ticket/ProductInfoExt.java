/*
 * Holds a product's id, name, category id, printer id and printer label. It writes them as one
 * five-field line joined by ';' and parses the same layout back, and its printer fields can be
 * replaced after creation.
 */
package com.telvozo.pos.ticket;

public class ProductInfoExt {

	private String m_sId;
	private String m_sName;
	private String m_sCategoryId;
	private int m_iPrinterID;
	private int m_iPrinterLabel;

	public ProductInfoExt(String id, String name, String categoryId, int printerID, int printerLabel) {
		m_sId = id;
		m_sName = name;
		m_sCategoryId = categoryId;
		m_iPrinterID = printerID;
		m_iPrinterLabel = printerLabel;
	}

	/**
	 * Reads one line in the layout that getProductAsString writes.
	 */
	public ProductInfoExt(String line) {
		this(line.split(";", -1));
	}

	private ProductInfoExt(String[] fields) {
		// "p1;Cola;c1;6;5" gives printer id 6 and label 5; an empty or non-numeric printer field
		// throws NumberFormatException, and fewer than five fields throw
		// ArrayIndexOutOfBoundsException.
		this(fields[0], fields[1], fields[2], Integer.parseInt(fields[3]), Integer.parseInt(fields[4]));
	}

	public String getId() {
		return m_sId;
	}

	public String getName() {
		return m_sName;
	}

	public String getCategoryId() {
		return m_sCategoryId;
	}

	public int getPrinterID() {
		return m_iPrinterID;
	}

	public void setPrinterID(int printerID) {
		m_iPrinterID = printerID;
	}

	public int getPrinterLabel() {
		return m_iPrinterLabel;
	}

	public void setPrinterLabel(int printerLabel) {
		m_iPrinterLabel = printerLabel;
	}

	public String getEntetOfCSV() {
		return "ID;NAME;CATEGORY;PRINTERID;PRINTERLABEL";
	}

	public String getProductAsString() {
		return m_sId + ";" + m_sName + ";" + m_sCategoryId + ";" + m_iPrinterID + ";" + m_iPrinterLabel;
	}
}
