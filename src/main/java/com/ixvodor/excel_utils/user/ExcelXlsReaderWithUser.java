package com.ixvodor.excel_utils.user;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an Excel 97-2003 (.xls) file whole into memory and answers for its cells.
 */
public class ExcelXlsReaderWithUser extends ExcelWorkbookReader {

    public ExcelXlsReaderWithUser(String filePath) throws IOException {
        super(open(filePath));
    }

    private static HSSFWorkbook open(String filePath) throws IOException {
        try (InputStream in = new FileInputStream(filePath)) {
            return new HSSFWorkbook(in);
        }
    }
}
