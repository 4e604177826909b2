/*
 * Streams a .xls file record by record. process wraps this listener in
 * MissingRecordAwareHSSFListener, which adds dummy records for row ends, and then in
 * FormatTrackingHSSFListener, which remembers number formats, and feeds every record of the file
 * through that chain. processRecord sees the records in file order: sheet names come from
 * BoundSheet records, each worksheet BOF starts a new sheet, and cell records fill mCurrentRow by
 * column. The end-of-row dummy record then hands the row to endRow and starts a fresh one, and
 * shared strings are looked up in the SST record kept when it passes.
 */
package com.ixvodor.excel_utils.event;

import org.apache.poi.hssf.eventusermodel.EventWorkbookBuilder;
import org.apache.poi.hssf.eventusermodel.FormatTrackingHSSFListener;
import org.apache.poi.hssf.eventusermodel.HSSFEventFactory;
import org.apache.poi.hssf.eventusermodel.HSSFListener;
import org.apache.poi.hssf.eventusermodel.HSSFRequest;
import org.apache.poi.hssf.eventusermodel.MissingRecordAwareHSSFListener;
import org.apache.poi.hssf.eventusermodel.dummyrecord.LastCellOfRowDummyRecord;
import org.apache.poi.hssf.record.BOFRecord;
import org.apache.poi.hssf.record.BoolErrRecord;
import org.apache.poi.hssf.record.BoundSheetRecord;
import org.apache.poi.hssf.record.FormulaRecord;
import org.apache.poi.hssf.record.LabelRecord;
import org.apache.poi.hssf.record.LabelSSTRecord;
import org.apache.poi.hssf.record.NumberRecord;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.SSTRecord;
import org.apache.poi.hssf.record.StringRecord;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.CellType;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Streams an Excel 97-2003 (.xls) file record by record (POI's HSSF event model), so large
 * sheets are read without building a workbook; numbers and dates come out formatted as in Excel.
 */
public class ExcelXlsReaderWithEvent extends ExcelEventReader implements HSSFListener {

    /**
     * Formats number and date cells with the formats seen so far; it is created in process, so
     * processRecord relies on process having run first.
     */
    private FormatTrackingHSSFListener mFormatListener;
    /**
     * The n-th worksheet BOF takes the n-th name kept here.
     */
    private final List<String> mBoundSheetNames = new ArrayList<>();
    private SSTRecord mSstRecord;
    /**
     * The number of worksheet BOFs seen so far, used as the index into mBoundSheetNames.
     */
    private int mSheetCount;
    private List<String> mCurrentRow = new ArrayList<>();
    /**
     * The column of a string formula whose text is still to come, or -1 when none is pending.
     */
    private int mStringFormulaColumn = -1;

    public ExcelXlsReaderWithEvent() {
    }

    @Override
    public void process(String filePath) throws Exception {
        // Try-with-resources closes the file system and the stream even when parsing throws.
        try (InputStream in = new FileInputStream(filePath); POIFSFileSystem fs = new POIFSFileSystem(in)) {
            MissingRecordAwareHSSFListener listener = new MissingRecordAwareHSSFListener(this);
            mFormatListener = new FormatTrackingHSSFListener(listener);
            HSSFRequest request = new HSSFRequest();
            // Every record passes through the collecting listener, then the format tracker, then
            // the missing-record listener, and only then reaches processRecord.
            request.addListenerForAllRecords(new EventWorkbookBuilder.SheetRecordCollectingListener(mFormatListener));
            new HSSFEventFactory().processWorkbookEvents(request, fs);
        }
    }

    @Override
    public void processRecord(Record record) {
        switch (record.getSid()) {
            case BoundSheetRecord.sid:
                mBoundSheetNames.add(((BoundSheetRecord) record).getSheetname());
                break;
            case BOFRecord.sid:
                // Only worksheet BOFs start a sheet; BOFs of other types, such as the workbook
                // globals, are passed over.
                if (((BOFRecord) record).getType() == BOFRecord.TYPE_WORKSHEET) {
                    // When there are fewer names than worksheets, a generated name is used; the
                    // third sheet, for example, becomes "Sheet3".
                    startSheet(mSheetCount < mBoundSheetNames.size() ? mBoundSheetNames.get(mSheetCount) : "Sheet" + (mSheetCount + 1));
                    mSheetCount++;
                    mCurrentRow = new ArrayList<>();
                }
                break;
            case SSTRecord.sid:
                mSstRecord = (SSTRecord) record;
                break;
            case BoolErrRecord.sid: {
                BoolErrRecord cell = (BoolErrRecord) record;
                // Boolean cells read TRUE or FALSE; error cells become empty text.
                setCell(mCurrentRow, cell.getColumn(), cell.isBoolean() ? String.valueOf(cell.getBooleanValue()).toUpperCase() : "");
                break;
            }
            case FormulaRecord.sid: {
                FormulaRecord cell = (FormulaRecord) record;
                if (cell.getCachedResultTypeEnum() == CellType.STRING) {
                    // The text follows in a StringRecord.
                    mStringFormulaColumn = cell.getColumn();
                } else if (cell.getCachedResultTypeEnum() == CellType.BOOLEAN) {
                    setCell(mCurrentRow, cell.getColumn(), cell.getCachedBooleanValue() ? "TRUE" : "FALSE");
                } else if (cell.getCachedResultTypeEnum() == CellType.NUMERIC) {
                    // The format tracker applies the cell's number format, so a date is stored as
                    // date text and not as a raw number.
                    setCell(mCurrentRow, cell.getColumn(), mFormatListener.formatNumberDateCell(cell));
                } else {
                    setCell(mCurrentRow, cell.getColumn(), "");
                }
                break;
            }
            case StringRecord.sid:
                // A StringRecord counts only while a string formula is pending, and the pending
                // column is reset afterwards so a later StringRecord cannot land in the same cell.
                if (mStringFormulaColumn >= 0) {
                    setCell(mCurrentRow, mStringFormulaColumn, ((StringRecord) record).getString());
                    mStringFormulaColumn = -1;
                }
                break;
            case LabelRecord.sid: {
                LabelRecord cell = (LabelRecord) record;
                setCell(mCurrentRow, cell.getColumn(), cell.getValue());
                break;
            }
            case LabelSSTRecord.sid: {
                LabelSSTRecord cell = (LabelSSTRecord) record;
                // Without an SST record the cell becomes empty instead of failing.
                setCell(mCurrentRow, cell.getColumn(), mSstRecord == null ? "" : mSstRecord.getString(cell.getSSTIndex()).getString());
                break;
            }
            case NumberRecord.sid: {
                NumberRecord cell = (NumberRecord) record;
                setCell(mCurrentRow, cell.getColumn(), mFormatListener.formatNumberDateCell(cell));
                break;
            }
            default:
                // The dummy record carries the row number; endRow pads the rows that were skipped,
                // so rows 0 and 3 leave rows 1 and 2 stored empty.
                if (record instanceof LastCellOfRowDummyRecord) {
                    endRow(((LastCellOfRowDummyRecord) record).getRow(), mCurrentRow);
                    mCurrentRow = new ArrayList<>();
                }
                break;
        }
    }
}
