/*
 * Wraps four spreadsheet readers behind one API: the constructor picks one from the mode (user or
 * event) and the file extension (.xls or .xlsx), and stores it as a plain Object. Each query
 * method checks the mode and then dispatches with instanceof casts to the matching reader. Missing
 * files, unknown extensions and reader exceptions are reported with System.out and turn into null,
 * 0 or "" results instead of exceptions. In event mode the file is processed during construction,
 * and a row callback can be attached afterwards.
 */
package com.ixvodor.excel_utils;

import com.ixvodor.excel_utils.event.ExcelXlsReaderWithEvent;
import com.ixvodor.excel_utils.event.ExcelXlsxReaderWithEvent;
import com.ixvodor.excel_utils.event.IExcelRowReader;
import com.ixvodor.excel_utils.user.ExcelXlsReaderWithUser;
import com.ixvodor.excel_utils.user.ExcelXlsxReaderWithUser;

import java.io.File;
import java.util.List;

/**
 * Queries are only useful when isExcelReaderExists() is true; otherwise every getter prints a
 * message and returns its empty value.
 */
public class ExcelReaderUtil {

    //Excel2003版本
    public final static String EXCEL03_EXTENSION = ".xls";
    //Excel2007版本
    public final static String EXCEL07_EXTENSION = ".xlsx";


    /**
     * 当前Excel读模式
     */
    public enum ExcelReaderMode {
        /**
         * 用户模式
         */
        user(0),

        /**
         * 事件模式
         */
        event(1);

        /**
         * Numeric code for the mode (user 0, event 1), exposed through getValue().
         */
        private final int value;

        private ExcelReaderMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    //当前Excel读取器
    private Object excelReader = null;
    /**
     * The user mode default applies only when the file check fails; otherwise the constructor
     * overwrites it.
     */
    private ExcelReaderMode mExcelReaderMode = ExcelReaderMode.user;
    //当前数据源文件名
    private String excelFilePath = "";


    /**
     * 构造
     *
     * @param readerModeType 解析模式
     * @param filePath       文件路径
     */
    public ExcelReaderUtil(ExcelReaderMode readerModeType, String filePath) {
        // A null path or a path to a file that does not exist leaves excelReader null and
        // excelFilePath empty.
        if (null != filePath && new File(filePath).exists()) {
            try {
                // The mode is stored before any reader is built, so it stays updated even if
                // construction then throws.
                mExcelReaderMode = readerModeType;
                if (readerModeType == ExcelReaderMode.user) {
                    //用户模式
                    if (filePath.toLowerCase().endsWith(EXCEL03_EXTENSION)) {
                        excelReader = new ExcelXlsReaderWithUser(filePath);
                    }
                    if (filePath.toLowerCase().endsWith(EXCEL07_EXTENSION)) {
                        excelReader = new ExcelXlsxReaderWithUser(filePath);
                    }
                }
                if (readerModeType == ExcelReaderMode.event) {
                    //事件模式
                    if (filePath.toLowerCase().endsWith(EXCEL03_EXTENSION)) {
                        ExcelXlsReaderWithEvent xlsReader = new ExcelXlsReaderWithEvent();
                        // Event readers parse the whole file here; the field is set only after
                        // process() returns, so a failure leaves excelReader null.
                        xlsReader.process(filePath);
                        excelReader = xlsReader;
                    }
                    if (filePath.toLowerCase().endsWith(EXCEL07_EXTENSION)) {
                        ExcelXlsxReaderWithEvent xlsxReader = new ExcelXlsxReaderWithEvent();
                        xlsxReader.process(filePath);
                        excelReader = xlsxReader;
                    }
                }
                // Also reached when the extension matches neither type, so the path can be set
                // while excelReader is still null.
                excelFilePath = filePath;
            } catch (Exception ex) {
                // Exceptions are swallowed; callers detect failure only through
                // isExcelReaderExists().
                System.out.println("初始化当前Excel失败，原因：" + ex.getMessage());
            }
        } else {
            System.out.println("获取指定路径（" + filePath + "）的文件失败，解析Excel失败！");
        }
    }

    /**
     * False for a missing file, an unsupported extension or a failed construction.
     */
    public boolean isExcelReaderExists() { return (null != excelReader); }

    /**
     * 针对事件读取模式时，设置读取行数据事件
     */
    public void setIExcelRowReaderByEvent(IExcelRowReader rowReader) {
        // Has no effect in user mode or when no reader was built.
        if (null != excelReader && mExcelReaderMode == ExcelReaderMode.event) {
            if (excelReader instanceof ExcelXlsReaderWithEvent) {
                ((ExcelXlsReaderWithEvent) excelReader).setRowReader(rowReader);
            }
            if (excelReader instanceof ExcelXlsxReaderWithEvent) {
                ((ExcelXlsxReaderWithEvent) excelReader).setRowReader(rowReader);
            }
        }
    }

    public String getExcelFilePath() {
        return excelFilePath;
    }

    /**
     * 获取所有工作表名
     */
    public List<String> getSheetNameList() {
        // Null here means no reader; null below means the call failed or the reader itself
        // returned null.
        if (null == excelReader) {
            System.out.println("数据源文件名格式（非xls或xlsx）错误，或文件不存在！");
            return null;
        }
        try {
            List<String> sheetNameList = null;
            // Mode and reader type are set together in the constructor, so only one of these four
            // branches can match.
            if (mExcelReaderMode == ExcelReaderMode.user) {
                if (excelReader instanceof ExcelXlsReaderWithUser) {
                    sheetNameList = ((ExcelXlsReaderWithUser) excelReader).getSheetNameList();
                }
                if (excelReader instanceof ExcelXlsxReaderWithUser) {
                    sheetNameList = ((ExcelXlsxReaderWithUser) excelReader).getSheetNameList();
                }
            }
            if (mExcelReaderMode == ExcelReaderMode.event) {
                if (excelReader instanceof ExcelXlsReaderWithEvent) {
                    sheetNameList = ((ExcelXlsReaderWithEvent) excelReader).getSheetNameList();
                }
                if (excelReader instanceof ExcelXlsxReaderWithEvent) {
                    sheetNameList = ((ExcelXlsxReaderWithEvent) excelReader).getSheetNameList();
                }
            }
            return sheetNameList;
        } catch (Exception ex) {
            System.out.println("操作Excel获取所有表单名异常，原因：" + ex.getMessage());
        }
        return null;
    }

    /**
     * 获取当前表单列名序列
     *
     * @param sheetIndex        数据源表单索引
     * @param isFirstRowColName 是否将第一行作为列名
     */
    public List<String> getColNameList(int sheetIndex, boolean isFirstRowColName) {

        // Returns null without a reader, on an exception, or when the reader returns null.
        if (null == excelReader) {
            System.out.println("数据源文件名格式（非xls或xlsx）错误，或文件不存在！");
            return null;
        }
        try {
            List<String> sheetNameList = null;
            if (mExcelReaderMode == ExcelReaderMode.user) {
                if (excelReader instanceof ExcelXlsReaderWithUser) {
                    sheetNameList = ((ExcelXlsReaderWithUser) excelReader).getColNameList(sheetIndex, isFirstRowColName);
                }
                if (excelReader instanceof ExcelXlsxReaderWithUser) {
                    sheetNameList = ((ExcelXlsxReaderWithUser) excelReader).getColNameList(sheetIndex, isFirstRowColName);
                }
            }
            if (mExcelReaderMode == ExcelReaderMode.event) {
                if (excelReader instanceof ExcelXlsReaderWithEvent) {
                    sheetNameList = ((ExcelXlsReaderWithEvent) excelReader).getColNameList(sheetIndex, isFirstRowColName);
                }
                if (excelReader instanceof ExcelXlsxReaderWithEvent) {
                    sheetNameList = ((ExcelXlsxReaderWithEvent) excelReader).getColNameList(sheetIndex, isFirstRowColName);
                }
            }
            return sheetNameList;
        } catch (Exception ex) {
            System.out.println("操作Excel获取当前表的列名异常，原因：" + ex.getMessage());
        }

        return null;
    }

    /**
     * 获取指定表单行数
     *
     * @param sheetIndex   表单索引
     * @param isDecRowsCnt 行数是否递减
     */
    public int getRowsCount(int sheetIndex, boolean isDecRowsCnt) {

        // 0 is returned both for a missing reader and for a failure, so it cannot be told apart
        // from an empty sheet.
        if (null == excelReader) {
            System.out.println("数据源文件名格式（非xls或xlsx）错误，或文件不存在！");
            return 0;
        }
        try {
            int rowscnt = 0;
            if (mExcelReaderMode == ExcelReaderMode.user) {
                if (excelReader instanceof ExcelXlsReaderWithUser) {
                    rowscnt = ((ExcelXlsReaderWithUser) excelReader).getRowsCount(sheetIndex, isDecRowsCnt);
                }
                if (excelReader instanceof ExcelXlsxReaderWithUser) {
                    rowscnt = ((ExcelXlsxReaderWithUser) excelReader).getRowsCount(sheetIndex, isDecRowsCnt);
                }
            }
            if (mExcelReaderMode == ExcelReaderMode.event) {
                if (excelReader instanceof ExcelXlsReaderWithEvent) {
                    rowscnt = ((ExcelXlsReaderWithEvent) excelReader).getRowsCount(sheetIndex, isDecRowsCnt);
                }
                if (excelReader instanceof ExcelXlsxReaderWithEvent) {
                    rowscnt = ((ExcelXlsxReaderWithEvent) excelReader).getRowsCount(sheetIndex, isDecRowsCnt);
                }
            }
            return rowscnt;
        } catch (Exception ex) {
            System.out.println("操作Excel获取当前表的总行数异常，原因：" + ex.getMessage());
        }
        return 0;
    }

    /**
     * 获取指定单元格值
     *
     * @param sheetIndex  表单索引
     * @param rowIdx      行索引
     * @param colIdx      列索引
     * @param isTrimQuota 是否清除前后双引号
     */
    public String getCellValue(int sheetIndex, int rowIdx, int colIdx, boolean isTrimQuota) {
        // The empty string likewise stands for "no reader", "failed" and a cell that is really
        // empty.
        if (null == excelReader) {
            System.out.println("数据源文件名格式（非xls或xlsx）错误，或文件不存在！");
            return "";
        }

        try {
            String colval = "";
            if (mExcelReaderMode == ExcelReaderMode.user) {
                if (excelReader instanceof ExcelXlsReaderWithUser) {
                    colval = ((ExcelXlsReaderWithUser) excelReader).getCellValue(sheetIndex, rowIdx, colIdx, isTrimQuota);
                }
                if (excelReader instanceof ExcelXlsxReaderWithUser) {
                    colval = ((ExcelXlsxReaderWithUser) excelReader).getCellValue(sheetIndex, rowIdx, colIdx, isTrimQuota);
                }
            }
            if (mExcelReaderMode == ExcelReaderMode.event) {
                if (excelReader instanceof ExcelXlsReaderWithEvent) {
                    colval = ((ExcelXlsReaderWithEvent) excelReader).getCellValue(sheetIndex, rowIdx, colIdx, isTrimQuota);
                }
                if (excelReader instanceof ExcelXlsxReaderWithEvent) {
                    colval = ((ExcelXlsxReaderWithEvent) excelReader).getCellValue(sheetIndex, rowIdx, colIdx, isTrimQuota);
                }
            }
            return colval;
        } catch (Exception ex) {
            System.out.println("操作Excel获取指定单元格的值异常，原因：" + ex.getMessage());
        }

        return "";
    }

    /**
     * 判断表中的列类型
     */
    public enum ColValueType {
        NULL,
        JUST_FIRST,
        NOT_NULL
    }

    // 只适用于event模式情况
    public ColValueType getColValueTypeByEvent(int sheetIndex, int colIdx) {
        // NULL is also the result in user mode or when no reader exists, because this lookup is
        // supported only by the event readers.
        ColValueType value = ColValueType.NULL;
        if (null != excelReader && mExcelReaderMode == ExcelReaderMode.event) {
            if (excelReader instanceof ExcelXlsReaderWithEvent) {
                value = ((ExcelXlsReaderWithEvent) excelReader).getColValueType(sheetIndex, colIdx);
            }
            if (excelReader instanceof ExcelXlsxReaderWithEvent) {
                value = ((ExcelXlsxReaderWithEvent) excelReader).getColValueType(sheetIndex, colIdx);
            }
        }
        return value;
    }
}
