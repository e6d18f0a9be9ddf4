/*
 * Holds one product-to-supplement link and writes it as a PRODUCT;SUPPLEMENT line, the two values
 * joined by ';' with no quoting, a null printing as "null".
 */
package com.telvozo.beans;

public class ProductSupplementsRelation {

	private String m_sProduct;
	private String m_sSupplement;

	public ProductSupplementsRelation(String product, String supplement) {
		m_sProduct = product;
		m_sSupplement = supplement;
	}

	public String getEntetOfCSV() {
		return "PRODUCT;SUPPLEMENT";
	}

	public String getpIRAsString() {
		return m_sProduct + ";" + m_sSupplement;
	}
}
