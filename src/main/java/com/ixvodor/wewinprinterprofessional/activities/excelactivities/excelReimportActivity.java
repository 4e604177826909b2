/*
 * Shows the columns of a spreadsheet that was already imported and lets the user adjust them
 * before handing them back. onCreate reads the settings from intent extras, and onResume starts
 * AsyncInitColumnListThread, which opens the file through BaseApplication.initExcelReaderUtil.
 * That task turns each column's two preview cells into a HashMap in listItem, the list given to
 * ReimportExcelColumnListViewAdapter. Adapter callbacks, the sheet picker and the column-name
 * checkbox then change those maps or the adapter flag. The reimport button returns the adapter's
 * list and the file path as RESULT_OK, while excelReimportButton opens reimportExcelListActivity,
 * whose result replaces the settings and sets firstLoad so the next resume rebuilds the list.
 */
package com.ixvodor.wewinprinterprofessional.activities.excelactivities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.custom.CustomAlterDialog;
import com.ixvodor.wewinprinterprofessional.activities.custom.CustomChangeTypeDialog;
import com.ixvodor.wewinprinterprofessional.adapter.ReimportExcelColumnListViewAdapter;
import com.ixvodor.wewinprinterprofessional.helper.ButtonUtils;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
    用于在已经导入了excel文件以后，再次调整excel列表格式的
 */
public class excelReimportActivity extends BaseActivity implements ReimportExcelColumnListViewAdapter.IExcelColumnListItemClickListener {
    /**
     * Request code for reimportExcelListActivity; onActivityResult reads returned settings only
     * for this code and only when the result carries data.
     */
    private static final int REQUEST_IMPORT_EXCEL_CODE = 1;
    private ImageButton backButton;
    private ImageButton hasColumnNameHelpButton;
    private TextView excelNameTextView;
    private Button chooseSheetButton;
    private Button reimportButton;
    private Button excelReimportButton;
    private CheckBox hasColumnNameCheckBox;
    private ListView excelColumnList;
    /**
     * Set in onPostExecute, so it is null until a build succeeds; onTypeChange and the sheet
     * picker use it after guards that pass only once a build has set the adapter or the sheet
     * names.
     */
    private ExcelReaderUtil mExcelReaderUtil = null;
    /**
     * Zero-based sheet index, used both for every reader call and to pick the sheet button's label
     * from mSheetNameList.
     */
    private Integer sheetIndex = 0;
    private String filePath = "";
    //第几列是需要的列
    private Integer checkedPosition = 0;
    //选择的是哪种类型
    private Integer checkedType = 0;
    /**
     * Set at start and again by a returned result; onResume builds only while it is set, and
     * onPostExecute clears it after filling the list.
     */
    private boolean firstLoad = true;

    /**
     * Sheet names from the last successful build; while empty, chooseSheetButton does nothing.
     */
    private List<String> mSheetNameList = new ArrayList<>();

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excel_reimport_page);
        backButton  = findViewById(R.id.backButton);
        hasColumnNameHelpButton  = findViewById(R.id.hasColumnNameHelpButton);
        excelNameTextView  = findViewById(R.id.excelNameTextView);
        chooseSheetButton  = findViewById(R.id.chooseSheetButton);
        reimportButton  = findViewById(R.id.reimportButton);
        excelReimportButton  = findViewById(R.id.excelReimportButton);
        hasColumnNameCheckBox  = findViewById(R.id.hasColumnNameCheckBox);
        excelColumnList  = findViewById(R.id.excelColumnList);
        // All five buttons share one listener that branches on the view id.
        backButton.setOnClickListener(OnButtonClickListener);
        hasColumnNameHelpButton.setOnClickListener(OnButtonClickListener);
        chooseSheetButton.setOnClickListener(OnButtonClickListener);
        reimportButton.setOnClickListener(OnButtonClickListener);
        excelReimportButton.setOnClickListener(OnButtonClickListener);

        Intent intent = getIntent();
        // The launching intent names the path "excelFilePath", whereas a returned result uses
        // "filePath".
        filePath = intent.getStringExtra("excelFilePath");
        Boolean hasColumnName = intent.getBooleanExtra("hasColumnName", false);
        hasColumnNameCheckBox.setChecked(hasColumnName);
        sheetIndex = intent.getIntExtra("sheetIndex", 0);
        // colNum is one-based and checkedPosition zero-based: colNum 3 gives position 2, and a
        // missing extra defaults to 1, which gives position 0.
        checkedPosition = intent.getIntExtra("colNum", 1) - 1;
        checkedType = intent.getIntExtra("type", 0);

        // Attached after setChecked, so the initial value from the intent does not fire it.
        hasColumnNameCheckBox.setOnCheckedChangeListener(OnCheckBoxCheckedListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt on resume while firstLoad is set, including the return from a screen
        // opened for a result. Android calls onActivityResult before onResume, so values set there
        // are used in this rebuild.
        if (firstLoad) {
            onLoadColumnListView();
        }
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 is tested before the request code, so any screen returning it only
        // triggers the file check: a missing file finishes this activity, otherwise nothing
        // changes and no rebuild is scheduled.
        if (resultCode == 3) {
            //返回了，检测文件是否存在，因为可能会删除文件
            Log.d("Bolero", "返回");
            if (!FileUtils.isFileExists(filePath)) {
                Log.d("Bolero", "文件已删除");
                this.finish();
            }
            return;
        }
        // A result without data leaves the settings unchanged and does not set firstLoad, so no
        // rebuild follows.
        if (requestCode == REQUEST_IMPORT_EXCEL_CODE && data != null) {
            Log.d("Bolero", "回来了");
            Boolean hasColumnName = data.getBooleanExtra("hasColumnName", false);
            // If the value changes, this fires OnCheckBoxCheckedListener and pushes the flag into
            // the current adapter before the rebuild in onResume.
            hasColumnNameCheckBox.setChecked(hasColumnName);
            sheetIndex = data.getIntExtra("sheetIndex", 0);
            // Same one-based to zero-based conversion as in onCreate: colNum 1 becomes position 0.
            checkedPosition = data.getIntExtra("colNum", 1) - 1;
            checkedType = data.getIntExtra("type", 0);
            filePath = data.getStringExtra("filePath");
            firstLoad = true;
        }
    }


    private void onLoadColumnListView() {
        // Each call starts a new task that holds the activity only through a weak reference, so a
        // task outliving the activity does nothing.
        new AsyncInitColumnListThread(this).execute(0);
    }

    private ArrayList<HashMap<String, Object>> listItem = new ArrayList<>();

    /**
     * Only the File is made in doInBackground; opening the workbook and reading every cell happen
     * in onPostExecute, which runs on the UI thread.
     */
    static class AsyncInitColumnListThread extends AsyncTask<Integer, Integer, File> {
        private WeakReference<excelReimportActivity> appReference;
        AsyncInitColumnListThread(excelReimportActivity tempActivity) {
            appReference = new WeakReference<excelReimportActivity>(tempActivity);
        }
        @Override
        protected File doInBackground(Integer... integers) {

            if (appReference.get() == null) {
                return null;
            }
             // Only wraps the path in a File; the file itself is opened in onPostExecute.
             return new File(appReference.get().filePath);
        }

        //任务结束
        @Override
        protected void onPostExecute (File excelFile) {
            super.onPostExecute(excelFile);
            if (appReference.get() == null) {
                return;
            }
            // Cleared before the checks below, so a failed open leaves the list empty.
            appReference.get().listItem.clear();
            if (excelFile == null) {
                return;
            }
            String fileName = FileUtils.getFileName(excelFile);
            appReference.get().excelNameTextView.setText(fileName);
            //初始化相关信息
            appReference.get().mExcelReaderUtil = BaseApplication.initExcelReaderUtil(appReference.get(), excelFile.getPath());
            //文件可能已损坏，无法打开
            if (appReference.get().mExcelReaderUtil == null) {
                LogUtils.i("打开文件失败");
                //弹出提示
                new XPopup.Builder(appReference.get())
                        .dismissOnTouchOutside(false)
                        .asConfirm("", appReference.get().getString(R.string.excel_import_fail_tips),
                                appReference.get().getString(R.string.cancelbtn), appReference.get().getString(R.string.confirmbtn),
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {

                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                }, true, 0).show();
                // Returning here leaves firstLoad set, so the next onResume tries to open the file
                // again; the sheet names and adapter keep what they held before.
                return;
            }
            List<String> sheetNameList = appReference.get().mExcelReaderUtil.getSheetNameList();
            //开始加载数据
            //第一行为列名
            List<String> firstRowValueList = new ArrayList<>();
            //第二行为实际的列值
            List<String> secondRowValueList = new ArrayList<>();
            for (int i = 0; i < sheetNameList.size(); i ++) {
                Log.d("Bolero", "sheetName = " + sheetNameList.get(i));
            }
            //把所有列加载过来
            for (int i=1; i<=appReference.get().mExcelReaderUtil.getColNameList(appReference.get().sheetIndex, false).size(); i++ ) {
                //第一行和第二行的信息
                firstRowValueList.add(appReference.get().mExcelReaderUtil.getCellValue(appReference.get().sheetIndex, i, 1,false));
                // Columns run from 1 to the size of getColNameList, which is re-read on each pass;
                // both reads use row 1 and differ only in the last flag, giving the two preview
                // values for each column.
                secondRowValueList.add(appReference.get().mExcelReaderUtil.getCellValue(appReference.get().sheetIndex, i, 1,true));
            }
            //第二行为实际的信息
            for (int i = 0; i < secondRowValueList.size(); i++) {
                // One map per column, holding its two preview values, its type code, the selected
                // position, its one-based index, the sheet index and the header flag.
                HashMap<String, Object> tempMap = new HashMap<>();
                tempMap.put("firstRow", firstRowValueList.get(i));
                tempMap.put("secondRow", secondRowValueList.get(i));
                // Builds run only with firstLoad set, so every row gets a "type" key.
                if (appReference.get().firstLoad) {
                    tempMap.put("type", 0);
                }
                // Only the column at checkedPosition gets the incoming type: colNum 2 with type 1
                // makes the map at index 2 type 1, and every other column keeps type 0.
                if (i == appReference.get().checkedPosition && appReference.get().firstLoad) {
                    tempMap.put("type", appReference.get().checkedType);
                }
                tempMap.put("checkedPosition", appReference.get().checkedPosition);
                // index is one-based, matching the column numbers passed to the reader.
                tempMap.put("index", i + 1);
                tempMap.put("sheetIndex", appReference.get().sheetIndex);
                tempMap.put("hasColumnName", appReference.get().hasColumnNameCheckBox.isChecked());
                appReference.get().listItem.add(tempMap);
            }
            // Clearing it stops later resumes from rebuilding the list and wiping type changes
            // made in the dialog.
            appReference.get().firstLoad = false;
            //开始列表的绑定
            if (appReference.get().excelColumnList.getAdapter() == null) {
                // The adapter is created only once; later builds refill listItem and notify the
                // existing adapter.
                ReimportExcelColumnListViewAdapter adapter = new ReimportExcelColumnListViewAdapter(appReference.get().getApplicationContext(),
                        appReference.get().listItem, R.layout.reimport_excel_column_list_item);
                adapter.setHasColumnName(appReference.get().hasColumnNameCheckBox.isChecked());
                appReference.get().excelColumnList.setAdapter(adapter);
                // This activity receives the adapter's onCheckedChange, onItemClick and
                // onTypeChange callbacks.
                adapter.setIExcelColumnListItemClickListener(appReference.get());
                ((ReimportExcelColumnListViewAdapter)appReference.get().excelColumnList.getAdapter()).notifyDataSetChanged();
            } else {
                ((ReimportExcelColumnListViewAdapter)appReference.get().excelColumnList.getAdapter()).notifyDataSetChanged();
            }
            //绑定sheet
            if (sheetNameList != null && sheetNameList.size() > 0) {
                appReference.get().mSheetNameList = sheetNameList;
                // sheetIndex, which may come from the extras, indexes this list directly, so it
                // must be lower than the sheet count.
                appReference.get().chooseSheetButton.setText(sheetNameList.get(appReference.get().sheetIndex));
            }

            // Writes the current checkedPosition into every map the adapter holds, the same step
            // as onCheckedChange, and then redraws.
            for (HashMap<String, Object> tempMap : ((ReimportExcelColumnListViewAdapter)appReference.get().excelColumnList.getAdapter()).getAdapterList()) {
                tempMap.put("checkedPosition", appReference.get().checkedPosition);
            }
            ((ReimportExcelColumnListViewAdapter)appReference.get().excelColumnList.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onCheckedChange(int position) {
        // The selection is kept in every row map and not in a single field of the adapter, so each
        // map is updated before the redraw.
        checkedPosition = position;
        for (HashMap<String, Object> tempMap : ((ReimportExcelColumnListViewAdapter)excelColumnList.getAdapter()).getAdapterList()) {
            tempMap.put("checkedPosition", checkedPosition);
        }
        ((ReimportExcelColumnListViewAdapter)excelColumnList.getAdapter()).notifyDataSetChanged();
    }


    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onTypeChange(int selectPosition) {
        if (excelColumnList.getAdapter() == null) {
            return;
        }
        ArrayList<HashMap<String, Object>> adapterList = ((ReimportExcelColumnListViewAdapter)excelColumnList.getAdapter()).getAdapterList();
        String columnName = (String)(adapterList.get(selectPosition).get("columnName"));
        // Row count is asked with the negated checkbox value, while each getCellValue call below
        // passes the checkbox value itself; rows 1 to rowCount of the column are collected to test
        // which types fit its values.
        int rowCount = mExcelReaderUtil.getRowsCount(sheetIndex, !hasColumnNameCheckBox.isChecked());
        List<String> itemValueList = new ArrayList<>();
        for (int i=1; i<=rowCount; i++) {
            // selectPosition is the zero-based list position, so one is added to get the reader's
            // one-based column.
            itemValueList.add(mExcelReaderUtil.getCellValue(sheetIndex, selectPosition + 1, i, hasColumnNameCheckBox.isChecked()));
        }
        // The order of the entries must match the switch in onSelected: 0 text, 1 barcode, 2 QR
        // code, 3 RFID; text and QR code are always marked correct.
        List<Map<String, Object>> dataList = new ArrayList<>();

        Map<String, Object> tempMap = new HashMap<>();
        tempMap.put("title", context.getString(R.string.excel_type_text));
        tempMap.put("correct", true);
        dataList.add(tempMap);

        tempMap = new HashMap<>();
        tempMap.put("title", context.getString(R.string.function_key_barcode));
        // Barcode and RFID are marked by UtilsConfig.isCorrectStringList over the collected column
        // values.
        tempMap.put("correct", UtilsConfig.isCorrectStringList(itemValueList));
        dataList.add(tempMap);

        tempMap = new HashMap<>();
        tempMap.put("title", context.getString(R.string.function_key_qrcode));
        tempMap.put("correct", true);
        dataList.add(tempMap);

        tempMap = new HashMap<>();
        tempMap.put("title", context.getString(R.string.function_key_rfid));
        tempMap.put("correct", UtilsConfig.isCorrectStringList(itemValueList));
        dataList.add(tempMap);

        //字符类型切换
        CustomChangeTypeDialog customChangeTypeDialog = new CustomChangeTypeDialog(excelReimportActivity.this, dataList, new CustomChangeTypeDialog.OnClickListener() {
            @Override
            public void onSelected(int position, String typeName) {
                // The chosen position is stored as the type code 0 to 3 in the column's map; every
                // case clears isChangeType and redraws, and any other position only does that.
                switch (position) {
                    case 0:
                        //字符
                        adapterList.get(selectPosition).put("type", 0);
                        adapterList.get(selectPosition).put("isChangeType", false);
                        ((ReimportExcelColumnListViewAdapter)excelColumnList.getAdapter()).notifyDataSetChanged();
                        break;
                    case 1:
                        //一维码
                        adapterList.get(selectPosition).put("type", 1);
                        adapterList.get(selectPosition).put("isChangeType", false);
                        ((ReimportExcelColumnListViewAdapter)excelColumnList.getAdapter()).notifyDataSetChanged();
                        break;
                    case 2:
                        //二维码
                        adapterList.get(selectPosition).put("type", 2);
                        adapterList.get(selectPosition).put("isChangeType", false);
                        ((ReimportExcelColumnListViewAdapter)excelColumnList.getAdapter()).notifyDataSetChanged();
                        break;
                    case 3:
                        //RFID
                        adapterList.get(selectPosition).put("type", 3);
                        adapterList.get(selectPosition).put("isChangeType", false);
                        ((ReimportExcelColumnListViewAdapter)excelColumnList.getAdapter()).notifyDataSetChanged();
                        break;
                    default:
                        adapterList.get(selectPosition).put("isChangeType", false);
                        ((ReimportExcelColumnListViewAdapter)excelColumnList.getAdapter()).notifyDataSetChanged();
                        break;
                }
            }
        });
        new XPopup.Builder(this)
                .asCustom(customChangeTypeDialog)
                .show();
    }

    /**
     * Before the first build there is no adapter, so the value is only kept in the checkbox and
     * read when the rows are built.
     */
    CompoundButton.OnCheckedChangeListener OnCheckBoxCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

            ReimportExcelColumnListViewAdapter excelColumnListViewAdapter = (ReimportExcelColumnListViewAdapter) excelColumnList.getAdapter();
            if (excelColumnListViewAdapter == null) {
                return;
            }
            // Only the adapter's flag changes; the row maps keep the hasColumnName value they were
            // built with.
            excelColumnListViewAdapter.setHasColumnName(isChecked);
            excelColumnListViewAdapter.notifyDataSetChanged();
        }
    };
    View.OnClickListener OnButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            //检测快速点击
            if (ButtonUtils.isFastDoubleClick(v.getId(), 1000) &&
                    v.getId() != R.id.checkAllButton) {
                return;
            }
            switch (v.getId()) {
                case R.id.backButton:
                    //back
                    excelReimportActivity.this.finish();
                    break;
                case R.id.hasColumnNameHelpButton:
                    //提示
                    final CustomAlterDialog alterDialog = new CustomAlterDialog(excelReimportActivity.this);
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
                case R.id.chooseSheetButton:
                    //选择sheet
                    if (mSheetNameList == null || mSheetNameList.size() == 0) {
                        // Empty until a build has read the sheet names.
                        return;
                    }
                    new XPopup.Builder(excelReimportActivity.this)
                            .isDarkTheme(false)
                            .hasShadowBg(true)
                            .moveUpToKeyboard(false)
                            .isCoverSoftInput(true)
                            .isDestroyOnDismiss(true)
                            .asBottomList(resources.getString(R.string.excel_sheet_name),
                                    mSheetNameList.toArray(new String[mSheetNameList.size()]), null
                                    , -1,
                                    new OnSelectListener() {
                                        @Override
                                        public void onSelect(final int position, final String text) {
                                            // Set before the worker thread starts, so the thread
                                            // reads the newly chosen sheet.
                                            sheetIndex = position;
                                            Log.i("TAG", "select list name:" + text);
                                            // The rows are built off the UI thread, and the list and
                                            // view updates are posted back through runOnUiThread.
                                            Thread listChangeThread = new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Unlike the first build, every column here gets
                                                    // type 0, columnChecked false and checkedPosition
                                                    // -1, so no column is selected after a sheet change,
                                                    // while the checkedPosition field keeps its old
                                                    // value.
                                                    final ArrayList<HashMap<String, Object>> newItems = new ArrayList<>();
                                                    List<String> firstRowValueList = new ArrayList<>();
                                                    List<String> secondRowValueList = new ArrayList<>();
                                                    //把所有列加载过来
                                                    for (int i=1; i<=mExcelReaderUtil.getColNameList(sheetIndex, false).size(); i++ ) {
                                                        //第一行和第二行的信息
                                                        firstRowValueList.add(mExcelReaderUtil.getCellValue(sheetIndex, i, 1,false));
                                                        // Same reading loop as in AsyncInitColumnListThread,
                                                        // now on a worker thread.
                                                        secondRowValueList.add(mExcelReaderUtil.getCellValue(sheetIndex, i, 1,true));
                                                    }
                                                    //第二行为实际的信息
                                                    for (int i = 0; i < secondRowValueList.size(); i++) {
                                                        HashMap<String, Object> tempMap = new HashMap<>();
                                                        tempMap.put("firstRow", firstRowValueList.get(i));
                                                        tempMap.put("secondRow", secondRowValueList.get(i));
                                                        tempMap.put("type", 0);
                                                        tempMap.put("columnChecked", false);
                                                        tempMap.put("checkedPosition", -1);
                                                        tempMap.put("index", i + 1);
                                                        tempMap.put("sheetIndex", sheetIndex);
                                                        tempMap.put("hasColumnName", hasColumnNameCheckBox.isChecked());
                                                        newItems.add(tempMap);
                                                    }
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // listItem is cleared and refilled rather than
                                                            // reassigned, so it stays the same list object that
                                                            // was passed to the adapter.
                                                            listItem.clear();
                                                            listItem.addAll(newItems);
                                                            chooseSheetButton.setText(text);
                                                            if (excelColumnList.getAdapter() == null) {
                                                                ReimportExcelColumnListViewAdapter adapter = new ReimportExcelColumnListViewAdapter(getApplicationContext(),
                                                                        listItem, R.layout.excel_column_list_item);
                                                                excelColumnList.setAdapter(adapter);
                                                                adapter.setIExcelColumnListItemClickListener(excelReimportActivity.this);
                                                            } else {
                                                                ((ReimportExcelColumnListViewAdapter)excelColumnList.getAdapter()).notifyDataSetChanged();
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                            // As a daemon thread it does not keep the Java runtime
                                            // alive.
                                            listChangeThread.setDaemon(true);
                                            listChangeThread.start();
                                        }
                                    }, R.layout.bottom_list_popup_layout, R.layout.bottom_list_popup_item)
                            .show();
                    break;
                case R.id.reimportButton:
                    //点击重新导入按钮
                    Log.d("Bolero", "点击了重新导入按钮");
                    if (excelColumnList.getAdapter() == null) {
                        return;
                    }
                    // The list goes into the intent as a Serializable ArrayList of HashMaps, so
                    // every value stored in the maps has to stay serializable; the shown code
                    // stores strings, integers and booleans.
                    ArrayList<HashMap<String, Object>> mList = ((ReimportExcelColumnListViewAdapter)excelColumnList.getAdapter()).getAdapterList();
                    Intent intent = new Intent();
                    intent.putExtra("list", mList);
                    intent.putExtra("filePath", filePath);
                    // The caller receives the edited column maps under "list" and the path under
                    // "filePath".
                    setResult(RESULT_OK, intent);
                    excelReimportActivity.this.finish();
                    break;
                case R.id.excelReimportButton:
                    //打开重新导入的列表页面
                    Intent intent1 = new Intent();
                    // Sends the selection as checkedPosition, which is zero-based, and
                    // checkedType, while the returned result uses colNum, which is one-based, and
                    // type; the result arrives with REQUEST_IMPORT_EXCEL_CODE.
                    intent1.setClass(excelReimportActivity.this, reimportExcelListActivity.class);
                    intent1.putExtra("filePath", filePath);
                    intent1.putExtra("hasColumnName", hasColumnNameCheckBox.isChecked());
                    intent1.putExtra("sheetIndex", sheetIndex);
                    intent1.putExtra("checkedPosition",checkedPosition);
                    intent1.putExtra("checkedType", checkedType);
                    startActivityForResult(intent1, REQUEST_IMPORT_EXCEL_CODE);
                    break;
                default:
                    break;
            }
        }
    };
}
