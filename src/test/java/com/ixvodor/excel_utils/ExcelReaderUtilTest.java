/*
 * Writes one two-sheet workbook as .xls with HSSF and as .xlsx with XSSF. It then checks
 * ExcelReaderUtil on both files in user and event modes against the single set of expectations in
 * assertReads. Further tests cover the row callback and column typing in event mode, and files
 * that cannot be read. The default locale is fixed to English for each test and restored
 * afterwards, so expected strings such as "12.5" and "3 Column" are compared under a known locale.
 */
package com.ixvodor.excel_utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Reads a small .xls and .xlsx, written here with POI, through ExcelReaderUtil in both reader
 * modes, addressed as the app does (column, row from 1, rows below the title row).
 */
public class ExcelReaderUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Keeps the JVM-wide default from before each test so tearDown can put it back; otherwise
     * English would leak into later tests.
     */
    private Locale savedLocale;

    @Before
    public void setUp() {
        savedLocale = Locale.getDefault();
        Locale.setDefault(Locale.ENGLISH);
    }

    @After
    public void tearDown() {
        Locale.setDefault(savedLocale);
    }

    /**
     * Sheet "Goods": a title row with the third title blank, two data rows (a number, a gap in
     * the second row); then an empty sheet "Notes".
     */
    private File writeWorkbook(Workbook workbook, String name) throws Exception {
        // Cell 2 of the title row is never created, so the third title is missing rather than an
        // empty string.
        Sheet goods = workbook.createSheet("Goods");
        Row title = goods.createRow(0);
        title.createCell(0).setCellValue("Name");
        title.createCell(1).setCellValue("Price");
        title.createCell(3).setCellValue("Code");
        Row apple = goods.createRow(1);
        apple.createCell(0).setCellValue("Apple");
        // A numeric cell, which the reader must return as the text "12.5".
        apple.createCell(1).setCellValue(12.5);
        apple.createCell(2).setCellValue("red");
        apple.createCell(3).setCellValue("A-001");
        // Pear has no cells at indexes 1 and 2, so both gaps must read as "".
        Row pear = goods.createRow(2);
        pear.createCell(0).setCellValue("Pear");
        pear.createCell(3).setCellValue("P-002");
        // Notes has no rows at all, so its row count is expected to be 0.
        workbook.createSheet("Notes");
        // The rule creates the file empty and deletes it after the test; the workbook is written
        // into it and fully flushed when the stream closes.
        File file = folder.newFile(name);
        try (OutputStream out = new FileOutputStream(file)) {
            workbook.write(out);
        }
        workbook.close();
        return file;
    }

    private void assertReads(File file, ExcelReaderUtil.ExcelReaderMode mode) {
        ExcelReaderUtil util = new ExcelReaderUtil(mode, file.getPath());
        String what = file.getName() + " " + mode;
        assertTrue(what, util.isExcelReaderExists());
        assertEquals(what, Arrays.asList("Goods", "Notes"), util.getSheetNameList());
        // With the title flag, names come from row 0 and the blank third title falls back to "3
        // Column"; without it every column gets a generated name, four in all because the widest
        // row has four cells.
        assertEquals(what, Arrays.asList("Name", "Price", "3 Column", "Code"), util.getColNameList(0, true));
        assertEquals(what, Arrays.asList("1 Column", "2 Column", "3 Column", "4 Column"), util.getColNameList(0, false));
        // Without the flag all 3 rows count; with it the title row is excluded, leaving 2.
        assertEquals(what, 3, util.getRowsCount(0, false));
        assertEquals(what, 2, util.getRowsCount(0, true));
        assertEquals(what, 0, util.getRowsCount(1, false));
        // Arguments are sheet, column, row and the title flag; column and row count from 1.
        // Without the flag, row 1 is the title ("Name"); with it, row 1 is the first row below
        // ("Apple"). So (0, 2, 1, true) is Apple's price and (0, 4, 2, true) is Pear's code.
        assertEquals(what, "Name", util.getCellValue(0, 1, 1, false));
        assertEquals(what, "Apple", util.getCellValue(0, 1, 1, true));
        assertEquals(what, "12.5", util.getCellValue(0, 2, 1, true));
        assertEquals(what, "P-002", util.getCellValue(0, 4, 2, true));
        // Gaps give "" rather than an error: Pear's column 2, a third data row that does not
        // exist, and column 9 past the widest row.
        assertEquals(what, "", util.getCellValue(0, 2, 2, true));
        assertEquals(what, "", util.getCellValue(0, 1, 3, true));
        assertEquals(what, "", util.getCellValue(0, 9, 1, false));
    }

    @Test
    public void readsXlsInBothModes() throws Exception {
        File file = writeWorkbook(new HSSFWorkbook(), "goods.xls");
        // The same file is read once per mode; both must give identical answers.
        assertReads(file, ExcelReaderUtil.ExcelReaderMode.user);
        assertReads(file, ExcelReaderUtil.ExcelReaderMode.event);
    }

    @Test
    public void readsXlsxInBothModes() throws Exception {
        File file = writeWorkbook(new XSSFWorkbook(), "goods.xlsx");
        assertReads(file, ExcelReaderUtil.ExcelReaderMode.user);
        assertReads(file, ExcelReaderUtil.ExcelReaderMode.event);
    }

    @Test
    public void eventModeHandsParsedRowsToTheRowReaderAndTypesColumns() throws Exception {
        File file = writeWorkbook(new XSSFWorkbook(), "rows.xlsx");
        ExcelReaderUtil util = new ExcelReaderUtil(ExcelReaderUtil.ExcelReaderMode.event, file.getPath());
        List<String> seen = new ArrayList<>();
        // The assertion right after shows every row is delivered before the setter returns. Each
        // entry holds the sheet index, the row index counted from 0 with the title as row 0, and
        // the first cell; empty Notes adds none.
        util.setIExcelRowReaderByEvent((sheetIndex, curRow, rowList) -> seen.add(sheetIndex + ":" + curRow + ":" + rowList.get(0)));
        assertEquals(Arrays.asList("0:0:Name", "0:1:Apple", "0:2:Pear"), seen);
        // Column 2 has a value in some row, so it is NOT_NULL; column 5 lies past the last cell of
        // every row, so it is NULL.
        assertEquals(ExcelReaderUtil.ColValueType.NOT_NULL, util.getColValueTypeByEvent(0, 2));
        assertEquals(ExcelReaderUtil.ColValueType.NULL, util.getColValueTypeByEvent(0, 5));
    }

    @Test
    public void unreadableInputGivesNoReader() throws Exception {
        // An empty file with a non-Excel extension yields no reader, and getCellValue still
        // returns "" instead of throwing.
        File text = folder.newFile("notes.csv");
        ExcelReaderUtil wrongType = new ExcelReaderUtil(ExcelReaderUtil.ExcelReaderMode.user, text.getPath());
        assertTrue(!wrongType.isExcelReaderExists());
        assertEquals("", wrongType.getCellValue(0, 1, 1, false));
        // The name ends in .xlsx but the file holds no bytes, so no workbook opens and the row
        // count falls back to 0.
        File broken = folder.newFile("broken.xlsx");
        ExcelReaderUtil corrupt = new ExcelReaderUtil(ExcelReaderUtil.ExcelReaderMode.user, broken.getPath());
        assertTrue(!corrupt.isExcelReaderExists());
        assertEquals(0, corrupt.getRowsCount(0, false));
    }
}
