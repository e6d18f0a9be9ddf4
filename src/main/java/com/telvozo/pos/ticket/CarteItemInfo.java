/*
 * Holds one link from a carte to a product and writes it as one line under the CARTE;PRODUCT
 * header.
 */
package com.telvozo.pos.ticket;

public class CarteItemInfo {

	private String m_sCarte;
	private String m_sProduct;

	public CarteItemInfo(String carte, String product) {
		m_sCarte = carte;
		m_sProduct = product;
	}

	public String getEntetOfCSV() {
		return "CARTE;PRODUCT";
	}

	public String getCartesItemsAsString() {
		return m_sCarte + ";" + m_sProduct;
	}
}
