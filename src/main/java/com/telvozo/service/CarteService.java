/*
 * Copies a sales catalogue between the database reached through DataLogicSales and a folder of CSV
 * files. Export pulls each table from DataLogicSales and writes one file per table: a header row
 * taken from the first record, then one row per record. Import reads back only the printers,
 * categories and products files. Each import skips the header line and stores every later line
 * through DataLogicSales. Printers are imported first because product rows carry printer ids from
 * the source database, and these must be swapped for the ids the new printer rows receive.
 */
package com.telvozo.service;

import com.telvozo.basic.BasicException;
import com.telvozo.beans.CarteMenu;
import com.telvozo.beans.ProductSupplementsRelation;
import com.telvozo.beans.ProdustIngredientRelation;
import com.telvozo.dao.DataLogicSales;
import com.telvozo.pos.ticket.CarteInfo;
import com.telvozo.pos.ticket.CarteItemInfo;
import com.telvozo.pos.ticket.CategoryInfo;
import com.telvozo.pos.ticket.PrinterInfo;
import com.telvozo.pos.ticket.ProductInfoExt;
import com.telvozo.pos.ticket.SupplementInfo;
import com.telvozo.pos.ticket.SupplementItemInfo;
import com.telvozo.pos.util.CSVUtil;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class CarteService {
	
	/**
	 * The data access layer used for every read and write. It is set once by the constructor and
	 * shared by all import and export methods.
	 */
	private DataLogicSales m_dlSales;

	public CarteService(DataLogicSales dlSales) {
		
		this.m_dlSales = dlSales;
	}	
	
	/**
	 * Imports a folder that exportCarte wrote; a file that it did not write, for an empty table,
	 * is passed over.
	 */
	public void importCarte(File sourceFolder) throws IOException, BasicException, SQLException {
		File printersFile = new File(sourceFolder, "printers.csv");
		File categoriesFile = new File(sourceFolder, "categories.csv");
		File productsFile = new File(sourceFolder, "products.csv");
		// Printers are loaded before products so that the returned list, holding both imported and
		// new ids, can be handed to importProducts. When the file is absent, the empty list leaves
		// product printer ids exactly as the products file gives them.
		List<PrinterInfo> printers = printersFile.exists() ? importPrinters(printersFile) : new ArrayList<PrinterInfo>();
		if (categoriesFile.exists())
			importCategories(categoriesFile);
		if (productsFile.exists())
			importProducts(productsFile, printers);
	}
	
	public List<CategoryInfo> importCategories(File sourceFile) throws IOException, BasicException, SQLException {
		List<CategoryInfo> categories = new ArrayList<>();
		// readLines gives one string per line. An empty file yields no rows, so nothing is stored
		// and an empty list is returned.
		List<String> categoriesString = FileUtils.readLines(sourceFile);
		boolean isFirstRow = true;
		for (String categoryLine: categoriesString) {
			// the first line is the CSV header
			if (isFirstRow) {
				isFirstRow = false;
				continue;
			}
			// The list keeps whatever addCategory returns for the parsed line, and each stored row
			// is printed to standard output.
			categories.add(m_dlSales.addCategory(new CategoryInfo(categoryLine)));
			System.out.println("product " + categories.get(categories.size() - 1));
		}
		return categories;
	}
	
	public List<PrinterInfo> importPrinters(File sourceFile) throws IOException, BasicException, SQLException {
		List<PrinterInfo> printers = new ArrayList<>();
		List<String> printersString = FileUtils.readLines(sourceFile);
		boolean isFirstRow = true;
		for (String printerLine: printersString) {
			// the first line is the CSV header
			if (isFirstRow) {
				isFirstRow = false;
				continue;
			}
			// What addPrinter returns is kept, and importProducts later reads getImportedId and
			// getId from these kept printers to remap product ids.
			printers.add(m_dlSales.addPrinter(new PrinterInfo(printerLine)));
			System.out.println("product " + printers.get(printers.size() - 1));
		}
		return printers;
	}
	
	/**
	 * Products are stored one at a time in file order. An exception from parsing or addProduct
	 * propagates, so the remaining lines are not read.
	 */
	public List<ProductInfoExt> importProducts(File sourceFile, List<PrinterInfo> printers) throws IOException, BasicException, SQLException {
		List<ProductInfoExt> products = new ArrayList<>();
		List<String> productsString = FileUtils.readLines(sourceFile);
		boolean isFirstRow = true;
		for (String productLine: productsString) {
			// the first line is the CSV header
			if (isFirstRow) {
				isFirstRow = false;
				continue;
			}
			else {
				ProductInfoExt pi = new ProductInfoExt(productLine);
				// Both ids are read once, before the loop, so every comparison uses the file's
				// values. For example, with printerID 3 and a printer whose imported id is 3 and
				// new id is 7, the product gets 7. A later printer with imported id 7 does not
				// match it again.
				int printerID = pi.getPrinterID();
				int printerLabel = pi.getPrinterLabel();
				// replace the printer ids from the file with the ids of the imported printers
				for (PrinterInfo printer: printers) {
					if (printerID == printer.getImportedId())
						pi.setPrinterID(printer.getId());
					// The label printer is matched against the same list independently of the main
					// printer. An id that matches no imported printer keeps its file value.
					if (printerLabel == printer.getImportedId())
						pi.setPrinterLabel(printer.getId());
				}
				products.add(m_dlSales.addProduct(pi));
				System.out.println("product " + products.get(products.size() - 1));
			}
		}
		return products;
	}
	
	public void exportCarte(File targetFolder) throws BasicException, IOException {
		// Each file path is built from the folder's absolute path and the platform separator.
		// importCarte reads back only printers.csv, categories.csv and products.csv; the other
		// seven files are written but not imported here.
		String directory =  targetFolder.getAbsolutePath();
		exportPrinters(new File(directory + File.separator + "printers.csv"));
		exportCategories(new File(directory + File.separator + "categories.csv"));
		exportProducts(new File(directory + File.separator + "products.csv"));
		exportSupplements(new File(directory + File.separator + "ingredientsAndSupplements.csv"));
		exportSupplementItems(new File(directory + File.separator + "supplementItems.csv"));
		exportFamilles(new File(directory + File.separator + "cartes.csv"));
		exportFamillesMenus(new File(directory + File.separator + "carteMenus.csv"));
		exportFamillesItems(new File(directory + File.separator + "cartesItems.csv"));
		exportProductsIngredientRelations(new File(directory + File.separator + "productsIngredientRelations.csv"));
		exportProductsSupplementRelations(new File(directory + File.separator + "productsSupplementRelations.csv"));
	}

	public void exportSupplementItems(File targetFile) throws BasicException, IOException {
		List<SupplementItemInfo> supplementItems = m_dlSales.getSupplementItems();
		List<String> supplementItemsString = new ArrayList<>();
		// When the table is empty, no file is written, not even a header, so any file of that name
		// already in the folder is left untouched.
		if (supplementItems.size() > 0) {
			// The header comes from the first record only, so every row written after it must
			// follow that record's column layout.
			supplementItemsString.add(supplementItems.get(0).getEntetOfCSV());
			for (SupplementItemInfo supplementItem : supplementItems) {
				supplementItemsString.add(supplementItem.getSupplementItemsAsString());
			}
			CSVUtil.writeStringsToCSVFile(targetFile, supplementItemsString);
		}
	}
	
	public void exportProductsSupplementRelations(File targetFile) throws BasicException, IOException {
		// Each relation row is produced by getpIRAsString under the header from the first
		// relation.
		List<ProductSupplementsRelation> productsSupplementRelations = m_dlSales.getProductsSupplementRelations();
		List<String> productsSupplementRelationsString = new ArrayList<>();
		if (productsSupplementRelations.size() > 0) {
			productsSupplementRelationsString.add(productsSupplementRelations.get(0).getEntetOfCSV());
			for (ProductSupplementsRelation pSR : productsSupplementRelations) {
				productsSupplementRelationsString.add(pSR.getpIRAsString());
			}
			CSVUtil.writeStringsToCSVFile(targetFile, productsSupplementRelationsString);
		}
	}
	
	public void exportProductsIngredientRelations(File targetFile) throws BasicException, IOException {
		List<ProdustIngredientRelation> productsIngredientRelations = m_dlSales.getProductsIngredientRelations();
		List<String> productsIngredientRelationsString = new ArrayList<>();
		if (productsIngredientRelations.size() > 0) {
			productsIngredientRelationsString.add(productsIngredientRelations.get(0).getEntetOfCSV());
			for (ProdustIngredientRelation pIR : productsIngredientRelations) {
				productsIngredientRelationsString.add(pIR.getpIRAsString());
			}
			CSVUtil.writeStringsToCSVFile(targetFile, productsIngredientRelationsString);
		}
	}
	
	public void exportFamillesMenus(File targetFile) throws BasicException, IOException {
		// Menus go to carteMenus.csv with the same header-then-rows layout; an empty list writes
		// nothing.
		List<CarteMenu> carteMenus = m_dlSales.getCarteMenus();
		List<String> carteMenusString = new ArrayList<>();
		if (carteMenus.size() > 0) {
			carteMenusString.add(carteMenus.get(0).getEntetOfCSV());
			for (CarteMenu carteMenu : carteMenus) {
				carteMenusString.add(carteMenu.getCartesMenusAsString());
			}
			CSVUtil.writeStringsToCSVFile(targetFile, carteMenusString);
		}
	}
			
	public void exportFamillesItems(File targetFile) throws BasicException, IOException {
		// Carte items are written in the order getCarteItems returns them.
		List<CarteItemInfo> carteItems = m_dlSales.getCarteItems();
		List<String> carteItemsString = new ArrayList<>();
		if (carteItems.size() > 0) {
			carteItemsString.add(carteItems.get(0).getEntetOfCSV());
			for (CarteItemInfo carteItem : carteItems) {
				carteItemsString.add(carteItem.getCartesItemsAsString());
			}
			CSVUtil.writeStringsToCSVFile(targetFile, carteItemsString);
		}
	}
	
	public void exportPrinters(File targetFile) throws BasicException, IOException {
		List<PrinterInfo> printers = m_dlSales.getPrinters();
		List<String> printersString = new ArrayList<>();
		// An empty printer table writes no printers.csv, so importCarte then treats printers as
		// absent unless an older printers.csv remains in the folder.
		if (printers.size() > 0) {
			printersString.add(printers.get(0).getEntetOfCSV());
			for (PrinterInfo printer : printers) {
				printersString.add(printer.getPrinterAsString());
			}
			CSVUtil.writeStringsToCSVFile(targetFile, printersString);
		}
	}
	
	public void exportCategories(File targetFile) throws BasicException, IOException {
		// Only the categories that getRootCategories returns are written, and importCategories
		// reads this file back line by line after its header.
		List<CategoryInfo> categories = m_dlSales.getRootCategories();
		List<String> categoriesString = new ArrayList<>();
		if (categories.size() > 0) {
			categoriesString.add(categories.get(0).getEntetOfCSV());
			for (CategoryInfo cat : categories) {
				categoriesString.add(cat.getCategorieAsString());
			}
			CSVUtil.writeStringsToCSVFile(targetFile, categoriesString);
		}
	}
	
	public void exportProducts(File targetFile) throws BasicException, IOException {
		// importProducts reads these rows back and rebuilds each one with the ProductInfoExt line
		// constructor before remapping its printer ids.
		List<ProductInfoExt> products = m_dlSales.getAllProducts();
		List<String> productsString = new ArrayList<>();
		if (products.size() > 0) {
			productsString.add(products.get(0).getEntetOfCSV());
			for (ProductInfoExt product : products) {
				productsString.add(product.getProductAsString());
			}
			CSVUtil.writeStringsToCSVFile(targetFile, productsString);
		}		
	}
	
	public void exportSupplements(File targetFile) throws BasicException, IOException {
		// Ingredients and supplements come back in one list and share one file and one header.
		List<SupplementInfo> supplements = m_dlSales.getIngredientsAndSupplements();
		List<String> supplementsString = new ArrayList<>();
		if (supplements.size() > 0) { 
			supplementsString.add(supplements.get(0).getEntetOfCSV());
			for (SupplementInfo supplement : supplements) {
				supplementsString.add(supplement.getSupplementAsString());
			}
			CSVUtil.writeStringsToCSVFile(targetFile, supplementsString);
		}
	}
	
	public void exportFamilles(File targetFile) throws BasicException, IOException {
		// The cartes list is written to cartes.csv; like the other non-catalogue files, it is
		// skipped when the list is empty.
		List<CarteInfo> cartes = m_dlSales.getCartes();
		List<String> cartesString = new ArrayList<>();
		if (cartes.size() > 0) { 
			cartesString.add(cartes.get(0).getEntetOfCSV());
			for (CarteInfo carte : cartes) {
				cartesString.add(carte.getCarteAsString());
			}
			CSVUtil.writeStringsToCSVFile(targetFile, cartesString);
		}
	}	

}
