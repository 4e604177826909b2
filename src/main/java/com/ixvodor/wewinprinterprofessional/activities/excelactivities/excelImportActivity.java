/*
 * Lets the user choose which columns of one spreadsheet sheet to import and what kind of value
 * each column holds, then hands those choices back to the screen that opened it. Each time the
 * screen resumes, an AsyncTask reads the file path from the launching Intent, opens the workbook
 * through ExcelReaderUtil and builds one map per column of the current sheet into listItem, which
 * the list adapter displays. The adapter reports ticks and type requests through onCheckedChange
 * and onTypeChange, while the check-all box, header checkbox and sheet chooser edit the same maps.
 * Import returns the adapter's list and file path as the activity result.
 */
package com.ixvodor.wewinprinterprofessional.activities.excelactivities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.custom.CustomAlterDialog;
import com.ixvodor.wewinprinterprofessional.activities.custom.CustomChangeTypeDialog;
import com.ixvodor.wewinprinterprofessional.activities.custom.ExcelToastDialog;
import com.ixvodor.wewinprinterprofessional.adapter.ExcelColumnListViewAdapter;
import com.ixvodor.wewinprinterprofessional.helper.ButtonUtils;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.wewinprinterprofessional.sqlite.SQLiteService;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class excelImportActivity extends BaseActivity implements ExcelColumnListViewAdapter.IExcelColumnListItemClickListener {
    private String TAG = getClass().getName();

    private ImageButton backButton;
    private TextView excelNameTextView;
    private Button chooseSheetButton;
    private Button importButton;
    private CheckBox hasColumnNameCheckBox;
    private CheckBox checkAllButton;
    private ImageButton hasColumnNameHelpButton;

    /**
     * Reader for the opened workbook, assigned in onPostExecute; onTypeChange and the sheet
     * chooser read cells through it with 1-based column and row numbers.
     */
    private ExcelReaderUtil mExcelReaderUtil = null;

    private ListView excelColumnList;

    /**
     * Zero-based sheet position passed to the reader and used to pick the button label from
     * mSheetNameList. The sheet chooser changes it, and a later resume reloads that same sheet
     * rather than the first one.
     */
    private Integer sheetIndex = 0;

    /**
     * Filled from the "excelFilePath" extra in doInBackground and returned under "filePath" when
     * importing.
     */
    private String filePath = "";

    /**
     * Sheet names from the last successful load; the chooser does nothing while this is empty.
     */
    private List<String> mSheetNameList = new ArrayList<>();

    /**
     * Rows shown by the adapter, one map per column with keys firstRow, secondRow, type,
     * columnChecked, index (1-based column), sheetIndex and hasColumnName. The adapter is built
     * with this list, and later loads clear and refill it in place and then call
     * notifyDataSetChanged instead of building a new adapter.
     */
    private ArrayList<HashMap<String, Object>> listItem = new ArrayList<>();

    /**
     * Shared by all instances of this screen; used to post the first-time tip so that the first
     * row's button position is read in a later message than the one that set the adapter.
     */
    private static Handler handler = new Handler();

    /**
     * Loads the current sheet's columns: the file path is read off the main thread, and all view
     * work is done in onPostExecute. The activity is held through a WeakReference so the pending
     * task does not keep a finished screen in memory.
     */
    static class AsyncInitColumnListThread extends AsyncTask<Integer, Integer, File> {
        private java.lang.ref.WeakReference<excelImportActivity> appReference;

        AsyncInitColumnListThread(excelImportActivity context) {
            appReference = new WeakReference<>(context);
        }

        @Override
        protected File doInBackground(Integer... params) {
            // When the screen is already gone, return null; onPostExecute then stops before
            // touching any view.
            if (null == appReference.get()) {
                return null;
            }
            // The launching Intent must carry "excelFilePath": a missing extra gives a null path,
            // and new File(null) throws NullPointerException.
            String path = appReference.get().getIntent().getStringExtra("excelFilePath");
            Log.d("Bolero", "excelFilePath: " + path);
            appReference.get().filePath = path;
            return new File(path);
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            if (null == appReference.get()) {
                return;
            }

            // Emptied before any early return, so a failed or abandoned reload leaves no columns
            // from a previous load in the data list.
            appReference.get().listItem.clear();

            if (file == null) {
                return;
            }
            String fileName = FileUtils.getFileName(file);
            appReference.get().excelNameTextView.setText(fileName);
            // May return null when the workbook cannot be opened; the check below treats that the
            // same way as a missing sheet or header row.
            appReference.get().mExcelReaderUtil = BaseApplication.initExcelReaderUtil(appReference.get(), file.getPath());
            Integer index = appReference.get().sheetIndex;
            // Any of the three reads failing shows a confirm dialog whose confirm button finishes
            // the screen; no column maps are built in that case.
            if (appReference.get().mExcelReaderUtil == null
                    || appReference.get().mExcelReaderUtil.getSheetNameList() == null
                    || appReference.get().mExcelReaderUtil.getColNameList(index, false) == null) {
                LogUtils.i("excel 打开文件失败");
                // onPostExecute runs on the main thread, so this Handler posts the dialog to the
                // main looper to be shown after the current callback returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        new XPopup.Builder(appReference.get()).dismissOnTouchOutside(false)
                                .asConfirm("",
                                        appReference.get().getString(R.string.excel_import_fail_tips),
                                        appReference.get().getString(R.string.cancelbtn),
                                        appReference.get().getString(R.string.confirmbtn),
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                appReference.get().finish();
                                            }
                                        }, null, true, 0).show();
                    }
                });
                return;
            }

            List<String> sheetNameList = appReference.get().mExcelReaderUtil.getSheetNameList();

            List<String> firstRow = new ArrayList<>();
            List<String> secondRow = new ArrayList<>();
            // Columns are numbered from 1 for the reader, and row 1 is read twice, once with the
            // flag false and once with true. For a sheet with three header names, i runs 1, 2, 3
            // and both lists end up with three entries.
            for (int i = 1; i <= appReference.get().mExcelReaderUtil.getColNameList(index, false).size(); i++) {
                firstRow.add(appReference.get().mExcelReaderUtil.getCellValue(index, i, 1, false));
                secondRow.add(appReference.get().mExcelReaderUtil.getCellValue(index, i, 1, true));
            }
            // One map per column, starting as type 0 (the first entry of the type dialog) and
            // unchecked; index stores the 1-based column number so the caller can find the column
            // again.
            for (int j = 0; j < secondRow.size(); j++) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("firstRow", firstRow.get(j));
                map.put("secondRow", secondRow.get(j));
                map.put("type", 0);
                map.put("columnChecked", false);
                map.put("index", j + 1);
                map.put("sheetIndex", index);
                map.put("hasColumnName", appReference.get().hasColumnNameCheckBox.isChecked());
                appReference.get().listItem.add(map);
            }
            // The first load creates the adapter and registers this activity for its callbacks;
            // later resumes only refresh the existing adapter.
            if (appReference.get().excelColumnList.getAdapter() == null) {
                //生成适配器的Item和动态数组对应的元素
                final ExcelColumnListViewAdapter excelColumnListAdapter = new ExcelColumnListViewAdapter(appReference.get().getApplicationContext(), appReference.get().listItem, R.layout.excel_column_list_item);
                //添加并且显示
                appReference.get().excelColumnList.setAdapter(excelColumnListAdapter);
                //添加选中
                excelColumnListAdapter.setIExcelColumnListItemClickListener(appReference.get());
                // The adapter gets the header checkbox state as it is at load time; after that the
                // checkbox listener keeps it updated.
                excelColumnListAdapter.setHasColumnName(appReference.get().hasColumnNameCheckBox.isChecked());
                // The tip appears only while the stored flag is true, and the flag defaults to
                // true, so it shows on every load until the user closes it once.
                boolean isVisible = BaseApplication.gSharePreferences.getBoolean("excel_toast_show_flag", true);
                LogUtils.i("excel toast:" + isVisible);
                if (appReference.get().listItem.size() > 0 && isVisible) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Fills location with the first row button's screen x and y in pixels,
                            // used to place the tip just below that button.
                            int[] location = new int[2];
                            excelColumnListAdapter.getFirstImageButton().getLocationOnScreen(location);
                            ExcelToastDialog view = new ExcelToastDialog(appReference.get());
                            view.setCloseDialogListener(new ExcelToastDialog.OnCloseDialogListener() {
                                @Override
                                public void onClosed() {
                                    // Closing the tip stores false and commits it, so later loads
                                    // skip the tip.
                                    BaseApplication.gSPEditor.putBoolean("excel_toast_show_flag", false);
                                    LogUtils.i("set excel toast:false");
                                    BaseApplication.gSPEditor.commit();
                                }
                            });
                            // English text uses a narrower tip, 208dp instead of 242dp; this width
                            // is subtracted from the button's x offset.
                            float toastWidth;
                            if (systemLanguageType == SQLiteService.LanguageType.english) {
                                toastWidth = ConversionUtils.dp2px(appReference.get(), 208.0F);
                            } else {
                                toastWidth = ConversionUtils.dp2px(appReference.get(), 242.0F);
                            }
                            // Worked example at 2 px per dp with English text: a button at x=600
                            // and width 40 gives 600 + 20 - 416 + 36 = 240 for offsetX. offsetY is
                            // the button's top plus its height, which is its bottom edge.
                            new XPopup.Builder(appReference.get())
                                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                                    .offsetY(location[1] + excelColumnListAdapter.getFirstImageButton().getHeight())
                                    .offsetX((int) (location[0] + excelColumnListAdapter.getFirstImageButton().getWidth() / 2 - toastWidth + ConversionUtils.dp2px(appReference.get(), 18.0F)))
                                    .hasShadowBg(false).asCustom(view).show();
                        }
                    });
                }
            } else {
                //刷新数据
                ((ExcelColumnListViewAdapter) appReference.get().excelColumnList.getAdapter()).notifyDataSetChanged();
            }
            //设置Sheet button 名字
            if (sheetNameList != null && sheetNameList.size() > 0) {
                // Saved for the sheet chooser; the button label is the name at the current
                // sheetIndex.
                appReference.get().mSheetNameList = sheetNameList;
                appReference.get().chooseSheetButton.setText(sheetNameList.get(appReference.get().sheetIndex));
                LogUtils.i("sheet name list:" + appReference.get().mSheetNameList.size());
            }
        }
    }

    /**
     * Only binds views and listeners here; the data load happens in onResume so it also runs when
     * the user comes back to this screen. One click listener serves all buttons and dispatches on
     * view id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excel_import_page);

        backButton = (ImageButton) findViewById(R.id.backButton);
        hasColumnNameHelpButton = (ImageButton) findViewById(R.id.hasColumnNameHelpButton);
        excelNameTextView = (TextView) findViewById(R.id.excelNameTextView);
        chooseSheetButton = (Button) findViewById(R.id.chooseSheetButton);
        importButton = (Button) findViewById(R.id.importButton);
        hasColumnNameCheckBox = (CheckBox) findViewById(R.id.hasColumnNameCheckBox);
        checkAllButton = (CheckBox) findViewById(R.id.checkAllButton);

        excelColumnList = (ListView) findViewById(R.id.excelColumnList);

        backButton.setOnClickListener(OnButtonClickListener);
        hasColumnNameHelpButton.setOnClickListener(OnButtonClickListener);
        importButton.setOnClickListener(OnButtonClickListener);
        checkAllButton.setOnClickListener(OnButtonClickListener);
        chooseSheetButton.setOnClickListener(OnButtonClickListener);

        hasColumnNameCheckBox.setOnCheckedChangeListener(OnCheckBoxCheckedListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume rebuilds all column maps, which resets any column selections and types the
        // user had set back to unchecked and type 0.
        onLoadColumnListView();
    }

    private void onLoadColumnListView() {
        // Starts a new task on each call; the integer argument is not read by doInBackground.
        new AsyncInitColumnListThread(this).execute(0);
    }

    /**
     * Changing the header checkbox only updates the adapter's flag and redraws. The hasColumnName
     * value inside each map keeps the state it had when the list was built.
     */
    CompoundButton.OnCheckedChangeListener OnCheckBoxCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            ExcelColumnListViewAdapter excelColumnListViewAdapter = (ExcelColumnListViewAdapter) excelColumnList.getAdapter();
            if (excelColumnListViewAdapter == null) {
                return;
            }
            excelColumnListViewAdapter.setHasColumnName(b);
            excelColumnListViewAdapter.notifyDataSetChanged();
        }
    };

    AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * 列表选中或选中改变事件
     */
    @Override
    public void onCheckedChange() {
        // With no adapter, nothing can be selected, so both check-all and import are disabled.
        if (excelColumnList.getAdapter() == null) {
            checkAllButton.setEnabled(false);
            importButton.setEnabled(false);
            return;
        }
        ArrayList<HashMap<String, Object>> list = ((ExcelColumnListViewAdapter) excelColumnList.getAdapter()).getAdapterList();

        int selectColumnCount = 0;
        boolean isAllChecked = true;
        for (HashMap<String, Object> map : list) {
            // A column counts as selected when its "columnChecked" value is Boolean true; one
            // such match is enough to enable import.
            if (Boolean.TRUE.equals(map.get("columnChecked"))) {
                selectColumnCount++;
            }
            // isAllChecked becomes false only when a row holds a value whose text does not parse
            // as true; a row with no columnChecked value leaves it unchanged. For values [true,
            // false], the count is 1 and isAllChecked is false, so check-all is shown unticked and
            // import is enabled.
            if (isAllChecked) {
                Object columnChecked = map.get("columnChecked");
                if (columnChecked != null && !Boolean.parseBoolean(columnChecked.toString())) {
                    isAllChecked = false;
                }
            }
        }
        // An empty list disables check-all and shows it unticked, and with a count of 0 it also
        // disables import.
        checkAllButton.setEnabled(list.size() > 0);
        checkAllButton.setChecked(isAllChecked && list.size() > 0);
        importButton.setEnabled(selectColumnCount > 0);
    }

    @Override
    public void onItemClick(int selectPosition) {

    }

    /**
     * Collects every value in the chosen column so the dialog can mark which types fit. Text and
     * QR code are always marked usable, while barcode and RFID depend on
     * UtilsConfig.isCorrectStringList over those values.
     */
    @Override
    public void onTypeChange(final int selectPosition) {
        if (excelColumnList.getAdapter() == null) {
            return;
        }
        ArrayList<HashMap<String, Object>> list = ((ExcelColumnListViewAdapter) excelColumnList.getAdapter()).getAdapterList();
        String columnName = (String) list.get(selectPosition).get("columnName");
        // The row count is asked for with the inverse of the header checkbox state, while each
        // cell read below passes the checkbox state itself.
        int rowsCount = mExcelReaderUtil.getRowsCount(sheetIndex, !hasColumnNameCheckBox.isChecked());
        List<String> columnList = new ArrayList<>();
        // Adapter positions are zero-based and reader columns one-based, hence selectPosition + 1.
        // For example, position 0 reads column 1, rows 1 through rowsCount.
        for (int i = 1; i <= rowsCount; i++) {
            columnList.add(mExcelReaderUtil.getCellValue(sheetIndex, selectPosition + 1, i, hasColumnNameCheckBox.isChecked()));
        }
        List<Map<String, Object>> checkList = new ArrayList<>();
        HashMap<String, Object> defaultMap = new HashMap<>();
        defaultMap.put("title", context.getString(R.string.excel_type_text));
        defaultMap.put("correct", true);
        checkList.add(defaultMap);

        HashMap<String, Object> barCodeMap = new HashMap<>();
        barCodeMap.put("title", context.getString(R.string.function_key_barcode));
        barCodeMap.put("correct", UtilsConfig.isCorrectStringList(columnList));
        checkList.add(barCodeMap);

        HashMap<String, Object> qrCodeMap = new HashMap<>();
        qrCodeMap.put("title", context.getString(R.string.function_key_qrcode));
        qrCodeMap.put("correct", true);
        checkList.add(qrCodeMap);

        HashMap<String, Object> rfidMap = new HashMap<>();
        rfidMap.put("title", context.getString(R.string.function_key_rfid));
        rfidMap.put("correct", UtilsConfig.isCorrectStringList(columnList));
        checkList.add(rfidMap);
        // Dialog positions follow the order checkList was built in, so 0 text, 1 barcode, 2 QR
        // code and 3 RFID are stored as that integer under "type". Any other position keeps the
        // old type. Every branch clears isChangeType and redraws the list.
        CustomChangeTypeDialog dialog = new CustomChangeTypeDialog(this, checkList, new CustomChangeTypeDialog.OnClickListener() {
            @Override
            public void onSelected(int pos, String value) {
                switch (pos) {
                    case 0: {
                        list.get(selectPosition).put("type", 0);
                        list.get(selectPosition).put("isChangeType", false);
                        ((ExcelColumnListViewAdapter) excelColumnList.getAdapter()).notifyDataSetChanged();
                        break;
                    }
                    case 1: {
                        list.get(selectPosition).put("type", 1);
                        list.get(selectPosition).put("isChangeType", false);
                        ((ExcelColumnListViewAdapter) excelColumnList.getAdapter()).notifyDataSetChanged();
                        break;
                    }
                    case 2: {
                        list.get(selectPosition).put("type", 2);
                        list.get(selectPosition).put("isChangeType", false);
                        ((ExcelColumnListViewAdapter) excelColumnList.getAdapter()).notifyDataSetChanged();
                        break;
                    }
                    case 3: {
                        list.get(selectPosition).put("type", 3);
                        list.get(selectPosition).put("isChangeType", false);
                        ((ExcelColumnListViewAdapter) excelColumnList.getAdapter()).notifyDataSetChanged();
                        break;
                    }
                    default: {
                        list.get(selectPosition).put("isChangeType", false);
                        ((ExcelColumnListViewAdapter) excelColumnList.getAdapter()).notifyDataSetChanged();
                    }
                }
            }
        });
        new XPopup.Builder(this).asCustom(dialog).show();
    }

    /**
     * 点击按钮事件
     */
    View.OnClickListener OnButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clicks on the same view within 1000 ms are ignored, except on check-all. That
            // CheckBox toggles itself before onClick runs, so skipping the handler would leave its
            // tick out of step with the columns.
            if (ButtonUtils.isFastDoubleClick(view.getId(), 1000L) && view.getId() != R.id.checkAllButton) {
                return;
            }
            switch (view.getId()) {
                case R.id.backButton: {
                    Log.d("Bolero", "点击了返回按钮");
                    finish();
                    break;
                }
                case R.id.hasColumnNameHelpButton: {
                    // Shows a help message about the header checkbox with a single confirm button
                    // that closes it; the text is set after show() is called.
                    CustomAlterDialog alterDialog = new CustomAlterDialog(excelImportActivity.this);
                    alterDialog.setShowCancelBtn(false);
                    alterDialog.setShowTitleBtn(false);
                    alterDialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alterDialog.dismiss();
                        }
                    });
                    alterDialog.show();
                    alterDialog.setContent(getResources().getString(R.string.excel_has_column_name_help));
                    alterDialog.setConfirmName(getResources().getString(R.string.knownButton));
                    break;
                }
                case R.id.importButton: {
                    Log.d("Bolero", "点击了导入按钮");
                    if (excelColumnList.getAdapter() == null) {
                        break;
                    }

                    // Every column's map, whether checked or not, goes back to the caller under
                    // "list", together with the source file path. The list is an ArrayList of
                    // HashMaps holding strings, integers and booleans, so it is passed as a
                    // Serializable extra.
                    ArrayList<HashMap<String, Object>> list = ((ExcelColumnListViewAdapter) excelColumnList.getAdapter()).getAdapterList();
                    Intent intent = new Intent();
                    intent.putExtra("list", list);
                    intent.putExtra("filePath", filePath);
                    excelImportActivity.this.setResult(RESULT_OK, intent);
                    excelImportActivity.this.finish();

                    break;
                }
                case R.id.checkAllButton: {
                    if (excelColumnList.getAdapter() == null) {
                        break;
                    }

                    ExcelColumnListViewAdapter adapter = ((ExcelColumnListViewAdapter) excelColumnList.getAdapter());
                    ArrayList<HashMap<String, Object>> list = adapter.getAdapterList();
                    if (list.size() <= 0) {
                        break;
                    }
                    // The box has already toggled by the time this runs, so its new state is
                    // copied into every row. Import is then enabled exactly when all rows are
                    // checked, since the list is known to be non-empty here.
                    boolean isChecked = checkAllButton.isChecked();
                    for (HashMap<String, Object> map : list) {
                        map.put("columnChecked", isChecked);
                    }
                    adapter.notifyDataSetChanged();
                    importButton.setEnabled(isChecked);
                    break;
                }
                case R.id.chooseSheetButton: {
                    // Sheet names exist only after a successful load, so before that the chooser
                    // cannot open.
                    if (mSheetNameList == null || mSheetNameList.size() == 0) {
                        break;
                    }
                    new XPopup.Builder(excelImportActivity.this).isDarkTheme(false)
                            .hasShadowBg(true).moveUpToKeyboard(false).isCoverSoftInput(true)
                            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                            .asBottomList(resources.getString(R.string.excel_sheet_name), mSheetNameList.toArray(new String[mSheetNameList.size()]),
                                    null, -1,
                                    new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, final String text) {
                                            // The popup position is a zero-based index into
                                            // mSheetNameList and is stored at once, before the
                                            // background read, so the reads below and later
                                            // resumes use the new sheet.
                                            sheetIndex = position;
                                            Log.i("TAG", "select list name:" + text);
                                            // Cells are read off the main thread into a separate
                                            // newListItem. listItem, which the adapter shows, is
                                            // only changed inside runOnUiThread.
                                            Thread thread = new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    final ArrayList<HashMap<String, Object>> newListItem = new ArrayList<>();

                                                    List<String> firstRow = new ArrayList<>();
                                                    List<String> secondRow = new ArrayList<>();

                                                    // A sheet without a readable header row gets the
                                                    // same failure dialog as the initial load;
                                                    // confirming finishes the screen and listItem keeps
                                                    // the previous sheet's rows.
                                                    if (mExcelReaderUtil.getColNameList(sheetIndex, false) == null) {
                                                        LogUtils.i("excel 打开文件失败");
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                new XPopup.Builder(excelImportActivity.this).dismissOnTouchOutside(false)
                                                                        .asConfirm("",
                                                                                getString(R.string.excel_import_fail_tips),
                                                                                getString(R.string.cancelbtn),
                                                                                getString(R.string.confirmbtn),
                                                                                new OnConfirmListener() {
                                                                                    @Override
                                                                                    public void onConfirm() {
                                                                                        excelImportActivity.this.finish();
                                                                                    }
                                                                                }, null, true, 0).show();
                                                            }
                                                        });
                                                        return;
                                                    }

                                                    // Same column walk as the initial load: 1-based
                                                    // columns on row 1, read with the flag false and
                                                    // then true.
                                                    for (int i = 1; i <= mExcelReaderUtil.getColNameList(sheetIndex, false).size(); i++) {
                                                        firstRow.add(mExcelReaderUtil.getCellValue(sheetIndex, i, 1, false));
                                                        secondRow.add(mExcelReaderUtil.getCellValue(sheetIndex, i, 1, true));
                                                    }
                                                    for (int j = 0; j < secondRow.size(); j++) {
                                                        HashMap<String, Object> map = new HashMap<String, Object>();
                                                        map.put("firstRow", firstRow.get(j));
                                                        map.put("secondRow", secondRow.get(j));
                                                        map.put("type", 0);
                                                        map.put("columnChecked", false);
                                                        map.put("index", j + 1);
                                                        map.put("sheetIndex", sheetIndex);
                                                        map.put("hasColumnName", hasColumnNameCheckBox.isChecked());
                                                        newListItem.add(map);
                                                    }
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // The label is updated together with the data, on
                                                            // the UI thread. Replacing listItem's contents
                                                            // discards the previous sheet's selections and
                                                            // types.
                                                            chooseSheetButton.setText(text);
                                                            listItem.clear();
                                                            listItem.addAll(newListItem);
                                                            if (excelColumnList.getAdapter() == null) {
                                                                //生成适配器的Item和动态数组对应的元素
                                                                ExcelColumnListViewAdapter excelColumnListAdapter = new ExcelColumnListViewAdapter(getApplicationContext(), listItem, R.layout.excel_column_list_item);
                                                                //添加并且显示
                                                                excelColumnList.setAdapter(excelColumnListAdapter);
                                                                //添加选中
                                                                excelColumnListAdapter.setIExcelColumnListItemClickListener(excelImportActivity.this);
                                                            } else {
                                                                //刷新数据
                                                                ((ExcelColumnListViewAdapter) excelColumnList.getAdapter()).notifyDataSetChanged();
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                            // Marked as a daemon thread so a read still running
                                            // does not keep the process from exiting.
                                            thread.setDaemon(true);
                                            thread.start();
                                        }
                                    }, R.layout.bottom_list_popup_layout, R.layout.bottom_list_popup_item)
                            .show();
                    break;
                }
                default:
                    break;
            }
        }
    };
}
