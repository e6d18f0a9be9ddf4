package com.telvozo.pos.util;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class CSVUtil {

	/**
	 * Writes in the platform default encoding, the one the imports read with.
	 */
	public static void writeStringsToCSVFile(File file, List<String> lines) throws IOException {
		// Replaces any existing file. Each string becomes one line, ended by the platform line
		// separator.
		FileUtils.writeLines(file, lines);
	}
}
