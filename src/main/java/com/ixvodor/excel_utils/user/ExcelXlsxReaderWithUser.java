package com.ixvodor.excel_utils.user;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an Excel 2007+ (.xlsx) file whole into memory and answers for its cells.
 */
public class ExcelXlsxReaderWithUser extends ExcelWorkbookReader {

    public ExcelXlsxReaderWithUser(String filePath) throws IOException {
        super(open(filePath));
    }

    private static XSSFWorkbook open(String filePath) throws IOException {
        try (InputStream in = new FileInputStream(filePath)) {
            return new XSSFWorkbook(in);
        }
    }
}
