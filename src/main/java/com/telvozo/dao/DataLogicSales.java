/*
 * Reads and writes the carte tables with JDBC on one shared connection, which nothing here closes,
 * so its owner closes it after the last call. Every SELECT goes through list, which maps each row
 * with a RowReader lambda and wraps any SQLException in BasicException. The add methods let
 * SQLException through unwrapped and return the bean they were given.
 */
package com.telvozo.dao;

import com.telvozo.basic.BasicException;
import com.telvozo.beans.CarteMenu;
import com.telvozo.beans.ProductSupplementsRelation;
import com.telvozo.beans.ProdustIngredientRelation;
import com.telvozo.pos.ticket.CarteInfo;
import com.telvozo.pos.ticket.CarteItemInfo;
import com.telvozo.pos.ticket.CategoryInfo;
import com.telvozo.pos.ticket.PrinterInfo;
import com.telvozo.pos.ticket.ProductInfoExt;
import com.telvozo.pos.ticket.SupplementInfo;
import com.telvozo.pos.ticket.SupplementItemInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * The sales database, read and written with plain JDBC on the connection that it is given.
 */
public class DataLogicSales {

	/**
	 * Unlike java.util.function.Function, it may throw SQLException, so the lambdas below can call
	 * ResultSet getters directly.
	 */
	private interface RowReader<T> {
		T read(ResultSet rs) throws SQLException;
	}

	private Connection m_conn;

	public DataLogicSales(Connection conn) {
		m_conn = conn;
	}

	/**
	 * Binds values[0] to parameter 1 and so on, so their count and order must match the
	 * placeholders; the statement is closed even when executeUpdate fails.
	 */
	private void insert(String sql, Object... values) throws SQLException {
		try (PreparedStatement stmt = m_conn.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				stmt.setObject(i + 1, values[i]);
			}
			stmt.executeUpdate();
		}
	}

	/**
	 * No rows give an empty list, never null, and rows keep the order the result set returns; the
	 * statement and result set are closed on success and failure alike.
	 */
	private <T> List<T> list(String sql, RowReader<T> reader) throws BasicException {
		List<T> rows = new ArrayList<>();
		try (Statement stmt = m_conn.createStatement(); ResultSet rs = stmt.executeQuery(sql)) {
			while (rs.next()) {
				rows.add(reader.read(rs));
			}
		} catch (SQLException e) {
			throw new BasicException(e);
		}
		return rows;
	}

	public CategoryInfo addCategory(CategoryInfo category) throws SQLException {
		// The category keeps its own id; PARENTID is not given, so it takes the column default.
		insert("INSERT INTO CATEGORIES (ID, NAME) VALUES (?, ?)", category.getId(), category.getName());
		return category;
	}

	/**
	 * The printer gets the id that the database generated; its imported id stays.
	 */
	public PrinterInfo addPrinter(PrinterInfo printer) throws SQLException {
		// Generated keys are requested so the new ID can be read back; in an empty table the first
		// printer gets 1 and the second 2, as the tests expect.
		try (PreparedStatement stmt = m_conn.prepareStatement("INSERT INTO PRINTERS (NAME) VALUES (?)",
				Statement.RETURN_GENERATED_KEYS)) {
			stmt.setString(1, printer.getName());
			stmt.executeUpdate();
			try (ResultSet keys = stmt.getGeneratedKeys()) {
				// One insert yields one key row, so next() moves onto it before column 1 is read.
				keys.next();
				printer.setId(keys.getInt(1));
			}
		}
		return printer;
	}

	public ProductInfoExt addProduct(ProductInfoExt product) throws SQLException {
		insert("INSERT INTO PRODUCTS (ID, NAME, CATEGORY, PRINTERID, PRINTERLABEL) VALUES (?, ?, ?, ?, ?)", product.getId(),
				product.getName(), product.getCategoryId(), product.getPrinterID(), product.getPrinterLabel());
		return product;
	}

	public List<PrinterInfo> getPrinters() throws BasicException {
		return list("SELECT ID, NAME FROM PRINTERS ORDER BY ID", rs -> new PrinterInfo(rs.getInt(1), rs.getString(2)));
	}

	public List<CategoryInfo> getRootCategories() throws BasicException {
		return list("SELECT ID, NAME FROM CATEGORIES WHERE PARENTID IS NULL ORDER BY ID",
				rs -> new CategoryInfo(rs.getString(1), rs.getString(2)));
	}

	public List<ProductInfoExt> getAllProducts() throws BasicException {
		return list("SELECT ID, NAME, CATEGORY, PRINTERID, PRINTERLABEL FROM PRODUCTS ORDER BY ID",
				rs -> new ProductInfoExt(rs.getString(1), rs.getString(2), rs.getString(3), rs.getInt(4), rs.getInt(5)));
	}

	public List<SupplementInfo> getIngredientsAndSupplements() throws BasicException {
		return list("SELECT ID, NAME, INGREDIENT FROM SUPPLEMENTS ORDER BY ID",
				rs -> new SupplementInfo(rs.getString(1), rs.getString(2), rs.getBoolean(3)));
	}

	public List<SupplementItemInfo> getSupplementItems() throws BasicException {
		// With no ORDER BY, these relation rows come in whatever order the database returns.
		return list("SELECT SUPPLEMENT, NAME FROM SUPPLEMENTITEMS", rs -> new SupplementItemInfo(rs.getString(1), rs.getString(2)));
	}

	public List<CarteInfo> getCartes() throws BasicException {
		return list("SELECT ID, NAME FROM CARTES ORDER BY ID", rs -> new CarteInfo(rs.getString(1), rs.getString(2)));
	}

	public List<CarteMenu> getCarteMenus() throws BasicException {
		return list("SELECT CARTE, NAME FROM CARTEMENUS", rs -> new CarteMenu(rs.getString(1), rs.getString(2)));
	}

	public List<CarteItemInfo> getCarteItems() throws BasicException {
		return list("SELECT CARTE, PRODUCT FROM CARTEITEMS", rs -> new CarteItemInfo(rs.getString(1), rs.getString(2)));
	}

	public List<ProdustIngredientRelation> getProductsIngredientRelations() throws BasicException {
		return list("SELECT PRODUCT, INGREDIENT FROM PRODUCTS_INGREDIENTS",
				rs -> new ProdustIngredientRelation(rs.getString(1), rs.getString(2)));
	}

	public List<ProductSupplementsRelation> getProductsSupplementRelations() throws BasicException {
		return list("SELECT PRODUCT, SUPPLEMENT FROM PRODUCTS_SUPPLEMENTS",
				rs -> new ProductSupplementsRelation(rs.getString(1), rs.getString(2)));
	}
}
