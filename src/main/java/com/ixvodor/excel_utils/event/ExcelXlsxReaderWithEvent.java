/*
 * Streams a .xlsx file. process opens the package for reading, loads shared strings and styles
 * once, and parses each sheet's XML in turn with POI's XSSFSheetXMLHandler. startSheet runs before
 * each parse, so that sheet's rows are stored under it. RowCollector receives each formatted cell
 * and each row end, and hands every finished row to ExcelEventReader.endRow.
 */
package com.ixvodor.excel_utils.event;

import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.openxml4j.opc.PackageAccess;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.util.XMLHelper;
import org.apache.poi.xssf.eventusermodel.ReadOnlySharedStringsTable;
import org.apache.poi.xssf.eventusermodel.XSSFReader;
import org.apache.poi.xssf.eventusermodel.XSSFSheetXMLHandler;
import org.apache.poi.xssf.model.StylesTable;
import org.apache.poi.xssf.usermodel.XSSFComment;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Streams an Excel 2007+ (.xlsx) file with SAX (POI's XSSF event model), so large sheets are read
 * without building a workbook; cells come out formatted as in Excel.
 */
public class ExcelXlsxReaderWithEvent extends ExcelEventReader {

    public ExcelXlsxReaderWithEvent() {
    }

    @Override
    public void process(String filePath) throws Exception {
        // READ access leaves the file unchanged, and the package is closed when all sheets are
        // done or when parsing throws.
        try (OPCPackage pkg = OPCPackage.open(filePath, PackageAccess.READ)) {
            ReadOnlySharedStringsTable strings = new ReadOnlySharedStringsTable(pkg);
            XSSFReader reader = new XSSFReader(pkg);
            StylesTable styles = reader.getStylesTable();
            // The cast gives getSheetName, which names the sheet of the stream returned by the
            // last next call, so it is read after next.
            XSSFReader.SheetIterator sheets = (XSSFReader.SheetIterator) reader.getSheetsData();
            while (sheets.hasNext()) {
                try (InputStream stream = sheets.next()) {
                    startSheet(sheets.getSheetName());
                    XMLReader parser = XMLHelper.newXMLReader();
                    // With no comments table and the last argument false, the handler reports
                    // cached formula results formatted by the DataFormatter, not formula text.
                    parser.setContentHandler(new XSSFSheetXMLHandler(styles, null, strings, new RowCollector(), new DataFormatter(), false));
                    parser.parse(new InputSource(stream));
                }
            }
        }
    }

    private final class RowCollector implements XSSFSheetXMLHandler.SheetContentsHandler {
        private List<String> mRow = new ArrayList<>();

        @Override
        public void startRow(int rowNum) {
            // Each row starts with its own list, so cells of the previous row cannot carry over.
            mRow = new ArrayList<>();
        }

        @Override
        public void endRow(int rowNum) {
            ExcelXlsxReaderWithEvent.this.endRow(rowNum, mRow);
        }

        @Override
        public void cell(String cellReference, String formattedValue, XSSFComment comment) {
            if (cellReference != null) {
                // A reference such as "C5" gives column 2; the empty columns before it are padded
                // with "" by setCell.
                setCell(mRow, new CellReference(cellReference).getCol(), formattedValue);
            }
        }
    }
}
