/*
 * Opens Excel files off the main thread and reports sheet and column information back through
 * callback interfaces. Each public method runs initExcelReaderUtil on an RxJava io scheduler and
 * delivers results or exception messages on the Android main thread. initExcelReaderUtil returns
 * one reader per path from a static cache, so a reader is built only on the first request for that
 * path. loadExcelColumn packs the sheet names, the header names and one row's values into
 * AnlaysisExcelData.
 */
package com.ixvodor.wewinprinterprofessional.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnHeaderNameHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Excel 数据解析工具
 */
@SuppressLint("CheckResult")
public class ExcelDataAnalysisHelper {

    private static final ExcelDataAnalysisHelper helper = new ExcelDataAnalysisHelper();
    /**
     * Keyed by path string, and entries are never removed, so a file replaced at the same path
     * keeps its earlier reader.
     */
    private static final HashMap<String, ExcelReaderUtil> excelCache = new HashMap<>();

    private ExcelDataAnalysisHelper() {
    }

    public static ExcelDataAnalysisHelper get() {
        return helper;
    }

    /**
     * 根据excel路径初始化
     *
     * @param path excel路径
     * @return ExcelReaderUtil
     */
    private synchronized ExcelReaderUtil initExcelReaderUtil(Context context, String path) {
        // Returns null for a missing context, an empty path or a nonexistent file; a null result
        // is never cached.
        if (context == null || path == null || path.isEmpty() || !new File(path).exists()) {
            return null;
        }
        try {
            // The method is synchronized because calls arrive on io threads and HashMap is not
            // thread-safe.
            if (excelCache.containsKey(path)) {
                return excelCache.get(path);
            } else {
                ExcelReaderUtil readerUtil = new ExcelReaderUtil(ExcelReaderUtil.ExcelReaderMode.user, path);
                excelCache.put(path, readerUtil);
                return readerUtil;
            }
        } catch (Exception e) {
            // A failed construction is logged and returns null without caching, so the next call
            // tries again.
            e.printStackTrace();
            return null;
        }
    }

    public void initExcel(Context context, String path, OnExcelCallback onExcelCallback) {
        // RxJava 3 fromCallable turns a null return into an error, so a missing or unreadable file
        // reaches onError rather than doCallBack.
        Observable.fromCallable(() -> initExcelReaderUtil(context, path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onExcelCallback::doCallBack, throwable -> onExcelCallback.onError(throwable.getMessage()));
    }

    /**
     * 检查指定sheet表是否为空，结果通过回调返回：true-表为空  false-表不为空
     *
     * @param context 上下文
     */
    public void checkExcelFirstSheetEmpty(Context context, String path, int websheet, OnLoadSheetCallback onLoadSheetCallback) {
        Observable.fromCallable(() -> {
                    ExcelReaderUtil readerUtil = initExcelReaderUtil(context, path);
                    List<String> sheetNameList = readerUtil.getSheetNameList();
                    // A workbook with no sheets counts as empty.
                    if (sheetNameList == null || sheetNameList.isEmpty()) {
                        return true;
                    }
                    List<String> colNameList = readerUtil.getColNameList(websheet,false);
                    // The sheet counts as empty when it yields no column names.
                    return colNameList == null || colNameList.isEmpty();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onLoadSheetCallback::onSheet, throwable -> onLoadSheetCallback.onError(throwable.getMessage()));
    }

    /**
     * 加载column数据
     */
    public void loadExcelColumn(Context context, String path, int sheet, int row, OnColumnCallback onColumnCallback) {
        Observable.fromCallable(() -> {
                    ExcelReaderUtil readerUtil = initExcelReaderUtil(context, path);
                    List<String> sheetNameList = readerUtil.getSheetNameList();
                    if (sheetNameList == null || sheetNameList.isEmpty()) {
                        // A null here becomes an error in fromCallable, so a workbook with no
                        // sheets reaches onError.
                        return null;
                    }
                    AnlaysisExcelData analysisData = new AnlaysisExcelData();
                    analysisData.setSheetName(sheetNameList);
                    List<List<String>> columnNameList = new ArrayList<>();
                    List<String> columnNames = ExcelColumnHeaderNameHelper.readHeaderNames(readerUtil, sheet);
                    List<String> firstColumnNameList = new ArrayList<>();
                    // The loop runs from 1 to the header count; for example, 3 headers read
                    // positions 1, 2 and 3 of the requested row.
                    for (int columnVal = 1; columnVal <= columnNames.size(); columnVal++) {
                        String cellValue = readerUtil.getCellValue(sheet, columnVal, row,true);
                        firstColumnNameList.add(cellValue);
                    }
                    // Index 0 holds the headers and index 1 the row values, in the same order.
                    columnNameList.add(columnNames);
                    columnNameList.add(firstColumnNameList);
                    analysisData.setColumnNames(columnNameList);
                    return analysisData;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onColumnCallback::onColumn, throwable -> onColumnCallback.onError(throwable.getMessage()));
    }

    public interface OnExcelCallback {
        void doCallBack(ExcelReaderUtil readerUtil);

        void onError(String errorText);
    }

    public interface OnLoadSheetCallback {
        void onSheet(boolean sheetEmpty);

        void onError(String errorText);
    }

    public interface OnColumnCallback {
        void onColumn(AnlaysisExcelData data);

        void onError(String errorText);
    }

    /**
     * Result holder for loadExcelColumn: sheetName lists every sheet, and columnNames holds the
     * header list followed by the row list.
     */
    public static class AnlaysisExcelData implements Serializable {

        private List<List<String>> columnNames;
        private List<String> sheetName;

        public List<List<String>> getColumnNames() {
            return columnNames;
        }

        public void setColumnNames(List<List<String>> columnNames) {
            this.columnNames = columnNames;
        }

        public List<String> getSheetName() {
            return sheetName;
        }

        public void setSheetName(List<String> sheetName) {
            this.sheetName = sheetName;
        }
    }
}
