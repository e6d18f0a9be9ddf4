/*
 * Holds one product-to-ingredient link and writes it as one line under the PRODUCT;INGREDIENT
 * header, the two ids joined by ';'.
 */
package com.telvozo.beans;

public class ProdustIngredientRelation {

	private String m_sProduct;
	private String m_sIngredient;

	public ProdustIngredientRelation(String product, String ingredient) {
		m_sProduct = product;
		m_sIngredient = ingredient;
	}

	public String getEntetOfCSV() {
		return "PRODUCT;INGREDIENT";
	}

	public String getpIRAsString() {
		return m_sProduct + ";" + m_sIngredient;
	}
}
