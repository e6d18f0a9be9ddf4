package com.telvozo.service;

import com.telvozo.dao.DataLogicSales;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;

/**
 * The start: imports a carte folder into an H2 database file, or exports the database to a folder.
 */
public class CarteExample {

	public static void main(String[] args) throws Exception {
		// There must be exactly three arguments. matches tests the whole string, so only "import"
		// or "export" pass.
		if (args.length != 3 || !args[1].matches("import|export")) {
			System.err.println("usage: CarteExample <H2 database file> import|export <folder>");
			System.exit(1);
		}
		// H2 runs the INIT script on every connection, including against an existing database
		// file.
		String url = "jdbc:h2:" + new File(args[0]).getAbsolutePath() + ";INIT=RUNSCRIPT FROM 'classpath:carte.sql'";
		// Nothing commits explicitly; JDBC's default auto-commit stores each insert as it runs.
		try (Connection conn = DriverManager.getConnection(url)) {
			CarteService service = new CarteService(new DataLogicSales(conn));
			if (args[1].equals("import"))
				service.importCarte(new File(args[2]));
			else
				service.exportCarte(new File(args[2]));
		}
	}
}
