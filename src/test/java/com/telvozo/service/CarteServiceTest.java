/*
 * Checks the carte import and export on an in-memory H2 database that is fresh for each test.
 * Inputs are CSV files in a temporary folder. Results are checked by exporting to files and
 * comparing their lines, so each check runs both directions. Cases cover header skipping, printer
 * id remapping on product import, which files export writes, and a full round trip.
 */
package com.telvozo.service;

import static org.junit.Assert.assertEquals;

import com.telvozo.dao.DataLogicSales;
import com.telvozo.pos.ticket.PrinterInfo;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CarteServiceTest {

	private static final String PRODUCTS_HEADER = "ID;NAME;CATEGORY;PRINTERID;PRINTERLABEL";
	/**
	 * An unnamed in-memory H2 database lives only as long as the connection that opened it, so
	 * each connection starts empty; INIT runs carte.sql from the classpath to create the tables.
	 */
	private static final String URL = "jdbc:h2:mem:;INIT=RUNSCRIPT FROM 'classpath:carte.sql'";

	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	private Connection m_conn;
	private DataLogicSales m_dlSales;
	private CarteService m_service;

	@Before
	public void open() throws Exception {
		m_conn = DriverManager.getConnection(URL);
		m_dlSales = new DataLogicSales(m_conn);
		m_service = new CarteService(m_dlSales);
	}

	@After
	public void close() throws Exception {
		m_conn.close();
	}

	private File csv(String name, String... lines) throws IOException {
		File file = new File(m_folder.getRoot(), name);
		FileUtils.writeLines(file, Arrays.asList(lines));
		return file;
	}

	private static void assertLines(File folder, String name, String... expected) throws IOException {
		assertEquals(Arrays.asList(expected), FileUtils.readLines(new File(folder, name)));
	}

	@Test
	public void importCategoriesStoresEachLineAfterTheHeader() throws Exception {
		// The header line is skipped, so three lines give two categories and a header alone gives
		// none.
		assertEquals(2, m_service.importCategories(csv("categories.csv", "ID;NAME", "c1;Drinks", "c2;Food")).size());
		assertEquals(0, m_service.importCategories(csv("empty.csv", "ID;NAME")).size());
		File folder = m_folder.newFolder();
		m_service.exportCategories(new File(folder, "categories.csv"));
		assertLines(folder, "categories.csv", "ID;NAME", "c1;Drinks", "c2;Food");
	}

	@Test
	public void importProductsRemapsPrinterIdsAndLabels() throws Exception {
		List<PrinterInfo> printers = m_service.importPrinters(csv("printers.csv", "ID;NAME", "5;Kitchen", "6;Bar"));
		// The fresh database gives the printers ids 1 and 2 in file order, while they keep 5 and 6
		// as imported ids.
		assertEquals(Arrays.asList(1, 5, 2, 6), Arrays.asList(printers.get(0).getId(), printers.get(0).getImportedId(),
				printers.get(1).getId(), printers.get(1).getImportedId()));
		m_service.importProducts(csv("products.csv", PRODUCTS_HEADER, "p1;Cola;c1;6;5", "p2;Steak;c2;5;9"),
				printers);
		File folder = m_folder.newFolder();
		m_service.exportProducts(new File(folder, "products.csv"));
		// Printer id and label both map from imported to new id: Cola's 6 and 5 become 2 and 1,
		// Steak's 5 becomes 1, and unmatched label 9 stays.
		assertLines(folder, "products.csv", PRODUCTS_HEADER, "p1;Cola;c1;2;1", "p2;Steak;c2;1;9");
	}

	@Test
	public void importProductsRemapsEachValueOnceWhenTheDatabaseHoldsPrinters() throws Exception {
		// Printer Old takes id 1, so Kitchen and Bar, imported as 1 and 2, get 2 and 3.
		m_conn.createStatement().execute("INSERT INTO PRINTERS (NAME) VALUES ('Old')");
		m_service.importProducts(csv("products.csv", PRODUCTS_HEADER, "p1;Cola;c1;2;1", "p2;Steak;c2;1;1"),
				m_service.importPrinters(csv("printers.csv", "ID;NAME", "1;Kitchen", "2;Bar")));
		File folder = m_folder.newFolder();
		m_service.exportProducts(new File(folder, "products.csv"));
		// Each value is mapped once: Steak's 1 becomes 2 and does not go on to 3, while Cola's 2
		// becomes 3.
		assertLines(folder, "products.csv", PRODUCTS_HEADER, "p1;Cola;c1;3;2", "p2;Steak;c2;2;2");
	}

	@Test
	public void exportCarteWritesTenFilesAndNoneForAnEmptyTable() throws Exception {
		File empty = m_folder.newFolder();
		m_service.exportCarte(empty);
		// With every table empty, export writes no file at all.
		assertEquals(0, empty.list().length);
		m_conn.createStatement().execute("INSERT INTO PRINTERS (NAME) VALUES ('Kitchen');"
				+ "INSERT INTO CATEGORIES VALUES ('c1', 'Drinks', NULL), ('c2', 'Sodas', 'c1');"
				+ "INSERT INTO PRODUCTS VALUES ('p1', 'Cola', 'c2', 1, 1);"
				+ "INSERT INTO SUPPLEMENTS VALUES ('s1', 'Ice', TRUE), ('s2', 'Lemon', FALSE);"
				+ "INSERT INTO SUPPLEMENTITEMS VALUES ('s2', 'Slice');"
				+ "INSERT INTO CARTES VALUES ('k1', 'Lunch');"
				+ "INSERT INTO CARTEMENUS VALUES ('k1', 'Menu');"
				+ "INSERT INTO CARTEITEMS VALUES ('k1', 'p1');"
				+ "INSERT INTO PRODUCTS_INGREDIENTS VALUES ('p1', 's1');"
				+ "INSERT INTO PRODUCTS_SUPPLEMENTS VALUES ('p1', 's2')");
		File folder = m_folder.newFolder();
		m_service.exportCarte(folder);
		assertLines(folder, "printers.csv", "ID;NAME", "1;Kitchen");
		// Only root categories are exported, so c2, whose parent is c1, is left out.
		assertLines(folder, "categories.csv", "ID;NAME", "c1;Drinks");
		assertLines(folder, "products.csv", PRODUCTS_HEADER, "p1;Cola;c2;1;1");
		assertLines(folder, "ingredientsAndSupplements.csv", "ID;NAME;INGREDIENT", "s1;Ice;true", "s2;Lemon;false");
		assertLines(folder, "supplementItems.csv", "SUPPLEMENT;NAME", "s2;Slice");
		assertLines(folder, "cartes.csv", "ID;NAME", "k1;Lunch");
		assertLines(folder, "carteMenus.csv", "CARTE;NAME", "k1;Menu");
		assertLines(folder, "cartesItems.csv", "CARTE;PRODUCT", "k1;p1");
		assertLines(folder, "productsIngredientRelations.csv", "PRODUCT;INGREDIENT", "p1;s1");
		assertLines(folder, "productsSupplementRelations.csv", "PRODUCT;SUPPLEMENT", "p1;s2");
	}

	@Test
	public void importCarteReadsBackAnExportedCarte() throws Exception {
		m_conn.createStatement().execute("INSERT INTO PRINTERS (NAME) VALUES ('Kitchen'), ('Bar');"
				+ "INSERT INTO CATEGORIES VALUES ('c1', 'Drinks', NULL);"
				+ "INSERT INTO PRODUCTS VALUES ('p1', 'Cola', 'c1', 2, 1)");
		File folder = m_folder.newFolder();
		m_service.exportCarte(folder);
		// Reimported printers get ids 1 and 2 again, so the remap leaves Cola's printer 2 and
		// label 1 as they were.
		assertReimported(folder);
		// Without printers.csv, products still keep printer 2 and label 1 when no printers are
		// imported.
		new File(folder, "printers.csv").delete();
		assertReimported(folder);
	}

	/**
	 * Imports the folder into a fresh database and checks that its export gives the same files.
	 */
	private void assertReimported(File folder) throws Exception {
		// Calling the @After and @Before methods directly swaps in a new connection, a new service
		// and so an empty database.
		close();
		open();
		m_service.importCarte(folder);
		File back = m_folder.newFolder();
		m_service.exportCarte(back);
		// Only files present in folder are compared, so once printers.csv is deleted it is not
		// checked in back.
		for (String name : folder.list())
			assertLines(back, name, FileUtils.readLines(new File(folder, name)).toArray(new String[0]));
	}
}
