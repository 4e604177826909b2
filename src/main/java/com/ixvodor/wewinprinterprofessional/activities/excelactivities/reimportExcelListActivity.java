/*
 * Lists the Excel files stored in the app's Excel directory so the user can reopen one, import
 * another, or delete several at once. Each onResume rescans the directory on a background task,
 * fills the shared listItem model and hands it to a ReimportExcelListViewAdapter, and then handles
 * any file Intent that is still pending. The adapter reports row clicks and checkbox changes back
 * through onItemClick and onCheckedChange. A toggle swaps between the import bar and the manage
 * bar, where select-all and delete act on the "excelChecked" flag kept in each row map. Picking a
 * row returns the chosen file and its sheet and column settings to the caller through setResult.
 */
package com.ixvodor.wewinprinterprofessional.activities.excelactivities;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.adapter.ExcelListViewAdapter;
import com.ixvodor.wewinprinterprofessional.adapter.ReimportExcelListViewAdapter;
import com.ixvodor.wewinprinterprofessional.helper.ButtonUtils;
import com.ixvodor.wewinprinterprofessional.helper.FileHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * Implements the Excel list click interface, but the adapter registered below uses its own
 * listener type, which forwards to the onItemClick and onCheckedChange methods here.
 */
public class reimportExcelListActivity extends BaseActivity implements ExcelListViewAdapter.IExcelListItemClickListener {
    private ListView mListView;
    private CheckBox excelListManageButton;
    private RelativeLayout bottomBar_import;
    private RelativeLayout bottomBar_manage;
    private CheckBox checkAllButton;
    private Button deleteAllButton;
    private LinearLayout noExcelShowLayout;
    /**
     * Path of the Excel file the caller currently has open; onItemClick compares it with the
     * clicked row to decide whether the earlier sheet and column settings still apply.
     */
    private String filePath;
    private Boolean hasColumnName;
    private Integer sheetIndex;
    /**
     * Zero-based column index from the caller; it is sent back as "colNum" after adding one.
     */
    private Integer checkedPosition;
    private Integer checkedType;
    /**
     * Set only from an "isCreate" extra in loadExcelByIntent; loadExcelByPath always sends true on
     * its own.
     */
    private boolean isCreateView = true;
    private static final int REQUEST_EXCEL_TUTORIAL_CODE = 1;
    private static final int REQUEST_EXCEL_IMPORT_CODE = 2;
    /**
     * Used as the result code of the back button, not as a request code, so the caller can tell a
     * plain return from a RESULT_OK selection.
     */
    private static final int REQUEST_BACK = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reimport_excel_list_new);

        // 返回键
        ImageButton backButton = (ImageButton) findViewById(R.id.backButton);
        backButton.setOnClickListener(OnButtonClickListener);
        // 操作教程
        TextView openTutorialButton = (TextView) findViewById(R.id.openTutorialButton);
        openTutorialButton.setOnClickListener(OnButtonClickListener);
        // listview
        mListView = (ListView) findViewById(R.id.excelPathList);

        // 底部导航栏按钮
        Button importFormMicroMsg = (Button) findViewById(R.id.importFormMicroMsg);  // 来自微信
        importFormMicroMsg.setOnClickListener(OnButtonClickListener);
        Button importFormQQ = (Button) findViewById(R.id.importFormQQ);  // 来自QQ
        importFormQQ.setOnClickListener(OnButtonClickListener);
        Button importFormLocal = (Button) findViewById(R.id.importFormLocal);  // 来自本地
        importFormLocal.setOnClickListener(OnButtonClickListener);

        // 右侧Excel列表管理按钮
        excelListManageButton = (CheckBox) findViewById(R.id.excelListManageButton);
        excelListManageButton.setOnCheckedChangeListener(OnCheckBoxCheckedListener);
        // - 导入导航栏
        bottomBar_import = (RelativeLayout) findViewById(R.id.bottomBar_import);
        // - 管理导航栏
        bottomBar_manage = (RelativeLayout) findViewById(R.id.bottomBar_manage);
        checkAllButton = (CheckBox) findViewById(R.id.checkAllButton);
        checkAllButton.setOnClickListener(OnButtonClickListener);
        deleteAllButton = (Button) findViewById(R.id.deleteAllButton);
        deleteAllButton.setOnClickListener(OnButtonClickListener);
        // 没有文件显示布局
        noExcelShowLayout = (LinearLayout) findViewById(R.id.noExcelShowLayout);

        // 从Intent获取选择好的excel
        Intent intent = getIntent();
        // Missing extras fall back to no header row, sheet 0, column position 0 and type 0;
        // filePath stays null if it is absent.
        filePath = intent.getStringExtra("filePath");
        hasColumnName = intent.getBooleanExtra("hasColumnName", false);
        sheetIndex = intent.getIntExtra("sheetIndex", 0);
        checkedPosition = intent.getIntExtra("checkedPosition", 0);
        checkedType = intent.getIntExtra("checkedType", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt on every resume, so files added by an import or changed by another
        // screen appear without restarting the activity.
        onLoadExcelListView();
        // Passing null makes receiveFileIntent use the activity's current Intent, which may be the
        // launch Intent or one stored by onNewIntent.
        receiveFileIntent(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only stores the new Intent; it is handled on the onResume that follows, not here.
        setIntent(intent);
    }

    // 监听Activity返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // 响应其它软件传递过来的文件触发Intent
        if (requestCode == REQUEST_FILE_SELECT_CODE) {
            // REQUEST_FILE_SELECT_CODE and isWaitingForResult come from BaseActivity; the flag is
            // cleared before the returned Intent is turned into a file path and opened.
            isWaitingForResult = false;
            receiveFileIntent(intent);
        }
    }

    // -------事件响应----------------------------------------------------------------------------------------------------

    CompoundButton.OnCheckedChangeListener OnCheckBoxCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.excelListManageButton:  // 导入管理按钮点击
                    // 导航栏按钮文字改变 / 切换导航栏按钮类型
                    if (isChecked) {
                        excelListManageButton.setText(R.string.completeButton);

                        // The two bottom bars are always shown one at a time: checked means manage
                        // mode (select and delete), unchecked means import mode.
                        bottomBar_import.setVisibility(View.GONE);
                        bottomBar_manage.setVisibility(View.VISIBLE);
                    } else {
                        excelListManageButton.setText(R.string.excelTitleBarButton);

                        bottomBar_import.setVisibility(View.VISIBLE);
                        bottomBar_manage.setVisibility(View.GONE);
                    }
                    // 更新界面
                    onCheckedChange();

                    // 切换列表项复选框的显示
                    if (mListView.getAdapter() != null) {
                        // Checkboxes appear in the rows only in manage mode; onCheckedChange has
                        // already refreshed the select-all and delete buttons for the current
                        // selection.
                        ReimportExcelListViewAdapter adapter = ((ReimportExcelListViewAdapter) mListView.getAdapter());
                        adapter.setEnableCheckBox(isChecked);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    // 显示的数据模型
    private ArrayList<HashMap<String, Object>> listItem = new ArrayList<>();
    /**
     * Shared click handler for the back, tutorial, import, select-all and delete buttons,
     * dispatched by view id.
     */
    View.OnClickListener OnButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Repeat clicks within 1000 ms are dropped, except on select-all, because a CheckBox
            // has already toggled itself and skipping the handler would leave the rows out of step
            // with the box.
            if (ButtonUtils.isFastDoubleClick(v.getId(), 1000L)) {
                if (v.getId() != R.id.checkAllButton) {
                    return;
                }
            }

            switch (v.getId()) {
                case R.id.backButton:  // 返回键
                    Intent intent = new Intent();
                    intent.putExtra("filePath", filePath);
                    intent.putExtra("hasColumnName", hasColumnName);
                    intent.putExtra("sheetIndex", sheetIndex);
                    // Converts the zero-based checkedPosition to a one-based column, so position 0
                    // is sent as colNum 1; excelNum tells the caller how many files are still
                    // listed.
                    intent.putExtra("colNum", checkedPosition + 1);
                    intent.putExtra("checkedType", checkedType);
                    intent.putExtra("excelNum",listItem.size());
                    // The caller receives the settings it passed in, unchanged, together with the
                    // current file count.
                    setResult(REQUEST_BACK, intent);
                    finish();
                    break;
                case R.id.openTutorialButton:  // 打开Excel操作说明页面
                    intent = new Intent();
                    intent.setClass(reimportExcelListActivity.this, excelTutorialActivity.class);
                    startActivityForResult(intent, REQUEST_EXCEL_TUTORIAL_CODE);
                    break;
                case R.id.importFormLocal:   // 从本地导入
                    // When storage permission is missing, the file manager is opened from the
                    // Runnable once permission is granted, and this click returns without opening
                    // it.
                    if (!isEnabledStoragePermission()) {
                        requestStoragePermission(new Runnable() {
                            @Override
                            public void run() {
                                openFileManager(true);
                            }
                        }, null);
                        return;
                    }
                    openFileManager(true);
                    break;
                case R.id.importFormMicroMsg:  // 从微信导入
                    // 判断是否安装了微信
                    if (!isAppClientAvailable("com.tencent.mm")) {
                        DialogUtils.ToastMessage(getString(R.string.excelReadMessageToast8), reimportExcelListActivity.this);
                        return;
                    }

                    // 打开微信
                    try {
                        // Marked before the other app is launched so BaseActivity can tell a file
                        // is expected back; it is reset if the launch throws.
                        isWaitingForResult = true;
                        Intent msgIntent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                        startActivity(msgIntent);
                    } catch (Exception e) {
                        isWaitingForResult = false;
                        System.out.println("启动微信客户端失败，原因：" + e.getMessage());
                        DialogUtils.ToastMessage(getString(R.string.excelReadMessageToast10), reimportExcelListActivity.this);
                    }
                    // The activity finishes whether or not the other app could be launched.
                    finish();
                    break;
                case R.id.importFormQQ:  // 从QQ导入
                    // 判断是否安装了QQ
                    if (!isAppClientAvailable("com.tencent.mobileqq")) {
                        DialogUtils.ToastMessage(getString(R.string.excelReadMessageToast9), reimportExcelListActivity.this);
                        return;
                    }

                    // 打开QQ
                    try {
                        isWaitingForResult = true;
                        Intent QQintent = getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
                        startActivity(QQintent);
                    } catch (Exception e) {
                        isWaitingForResult = false;
                        System.out.println("启动QQ客户端失败，原因：" + e.getMessage());
                        DialogUtils.ToastMessage(getString(R.string.excelReadMessageToast11), reimportExcelListActivity.this);
                    }
                    finish();
                    break;
                case R.id.checkAllButton:  // 全选
                    if (mListView.getAdapter() == null)
                        break;
                    ReimportExcelListViewAdapter adapter = ((ReimportExcelListViewAdapter) mListView.getAdapter());
                    ArrayList<HashMap<String, Object>> adapterList = adapter.getAdapterList();
                    if (adapterList.size() <= 0) // 无数据
                        break;
                    // 获取全选按钮状态
                    boolean checked = checkAllButton.isChecked();
                    // 遍历所有数组
                    for (HashMap<String, Object> map : adapterList) {
                        // Every row gets the select-all box's current state, so unchecking it also
                        // clears every row.
                        map.put("excelChecked", checked);
                    }
                    // 更新界面
                    adapter.notifyDataSetChanged();
                    // "删除全部"按钮
                    deleteAllButton.setEnabled(checked);
                    break;
                case R.id.deleteAllButton:  // 删除全部
                    if (mListView.getAdapter() == null)
                        break;
                    adapter = ((ReimportExcelListViewAdapter) mListView.getAdapter());
                    // 遍历
                    Iterator<HashMap<String, Object>> it = adapter.getAdapterList().iterator();
                    while (it.hasNext()) {
                        HashMap<String, Object> map = it.next();
                        // Checks for any Boolean true value in the row; of the values this class
                        // puts into a row, only "excelChecked" is a Boolean.
                        if (!map.containsValue(true)) // 该项没有被选中
                            continue;
                        Object filePathObj = map.get("excelFilePath");
                        if (filePathObj == null)
                            continue;
                        // 删除文件
                        String _filePath = filePathObj.toString();
                        // Deletes the file on disk, drops its cached reader from BaseApplication,
                        // then removes the row through the iterator so the list can shrink while
                        // it is being looped over.
                        FileHelper.deleteFile(_filePath);
                        // 从应用缓存中释放ExcelReaderUtil
                        BaseApplication.removeExcelReaderUtil(_filePath);
                        // 从数组删除该项
                        it.remove();
                    }
                    // 刷新界面
                    adapter.notifyDataSetChanged();
                    // Recomputes the select-all, delete and empty-view states now that rows are
                    // gone.
                    onCheckedChange();
                    break;
            }
        }
    };

    // -------加载Excel列表----------------------------------------------------------------------------------------------------

    /**
     * 加载Excel列表
     */
    private void onLoadExcelListView() {
        // Each call starts a new task; the list is only updated in onPostExecute on the UI thread.
        new AsyncInitExcelListThread(this).execute(0);
    }

    // 扫描所有Excel列表-异步操作
    static class AsyncInitExcelListThread extends AsyncTask<Integer, Integer, File[]> {
        // 声明一个弱引用的Activity
        private WeakReference<reimportExcelListActivity> appReference;

        // 在Activity中new该对象时候传入该Activity
        AsyncInitExcelListThread(reimportExcelListActivity _appReference) {
            // A weak reference keeps a running scan from holding the activity in memory after it
            // has been destroyed.
            this.appReference = new WeakReference<>(_appReference);
        }

        @Override
        protected File[] doInBackground(Integer... integers) {
            // Returning null here, or when the directory is missing or empty, makes onPostExecute
            // clear the list and show the empty view.
            if (appReference.get() == null)
                return null;
            // 获取文件目录
            final String path = appReference.get().getSystemDirectory(BaseActivity.SystemFileType.excel).getAbsolutePath();
            final File file = new File(path);
            if (!file.exists()) // 目录不存在
                return null;
            // 扫描目录,获取文件列表
            final File[] fileList = file.listFiles();
            if (fileList == null || fileList.length <= 0)
                return null;
            // 按文件修改时间排序
            FileHelper.sortFilesByLastTime(fileList);
            // The array is sorted in place by FileHelper using modification time before it is
            // returned.
            return fileList;
        }

        @Override
        protected void onPostExecute(File[] excelFileList) {
            super.onPostExecute(excelFileList);
            if (appReference.get() == null)
                return;
            // 清空列表
            appReference.get().listItem.clear();
            // The model was cleared just above, so notifying the existing adapter empties the
            // visible list.
            if (excelFileList == null) {
                if (appReference.get().mListView.getAdapter() != null)
                    ((ReimportExcelListViewAdapter) appReference.get().mListView.getAdapter()).notifyDataSetChanged();
                appReference.get().noExcelShowLayout.setVisibility(View.VISIBLE);
                return;
            }
            // 遍历文件集合
            for (File excelItem : excelFileList) {
                // 构造数据类型
                HashMap<String, Object> map = new HashMap<>();
                // Excel名称
                map.put("excelName", excelItem.getName());
                // Excel导入时间
                // 获取文件修改时间的 Date 对象
                Date currentDate = new Date(excelItem.lastModified());
                // 使用 Calendar 对象设置该时间
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(currentDate);
                // 定义日期时间格式
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US);
                // 格式化时间
                String formattedTime = sdf.format(currentDate);
                // Formats the file's last-modified time with the pattern above in the US locale,
                // giving a four-digit year, dotted date and 24-hour time; each reload also resets
                // "excelChecked" to false.
                map.put("excelImportTime", formattedTime);
                // 是否选中
                map.put("excelChecked", false);
                // Excel文件路径
                map.put("excelFilePath", excelItem.getPath());
                // 插入列表
                appReference.get().listItem.add(map);
            }
            // 刷新列表
            if (appReference.get().mListView.getAdapter() == null) {
                // 注意这里的 listItem增加数据 是动态的
                ReimportExcelListViewAdapter listItemAdapter = new ReimportExcelListViewAdapter(appReference.get().getApplicationContext(), appReference.get().listItem,
                        R.layout.excel_list_item, appReference.get().filePath);

                // 添加并且显示
                appReference.get().mListView.setAdapter(listItemAdapter);
                // 添加点击数据项后的事件
                listItemAdapter.setIExcelListItemClickListener(new ReimportExcelListViewAdapter.IExcelListItemClickListener() {
                    @Override
                    public void onItemClick(int itemPosition) {
                        // The adapter is created only on the first load and keeps the listItem
                        // reference, so later scans only refill that list and call
                        // notifyDataSetChanged.
                        appReference.get().onItemClick(itemPosition);
                    }

                    @Override
                    public void onCheckedChange() {
                        appReference.get().onCheckedChange();
                    }
                });
            } else {
                // 刷新适配器视图
                ((ReimportExcelListViewAdapter) appReference.get().mListView.getAdapter()).notifyDataSetChanged();
            }
            // 判断是否有Excel数据 无数据显示无数据View
            if (appReference.get().mListView.getAdapter().getCount() > 0) { // 有数据
                // The empty view depends on the adapter's count after the refresh, so it hides
                // when at least one file was found.
                appReference.get().noExcelShowLayout.setVisibility(View.GONE);
            } else {  // 无数据
                appReference.get().noExcelShowLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // 获取当前点击的项实体
        String excelFilePath = (String) ((ReimportExcelListViewAdapter) mListView.getAdapter()).getAdapterList().get(position).get("excelFilePath");
        // 判断如何启动
        if (filePath.equals(excelFilePath)) {
            // Reopening the file the caller already has returns its earlier header, sheet, column
            // and type settings.
            Intent intent = new Intent();
            intent.putExtra("filePath", filePath);
            intent.putExtra("hasColumnName", hasColumnName);
            intent.putExtra("sheetIndex", sheetIndex);
            intent.putExtra("colNum", checkedPosition + 1);
            intent.putExtra("checkedType", checkedType);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Log.d("Bolero", "切换Excel");
            // A different file returns fixed defaults: header row present, sheet 0, first column
            // and type 0.
            Intent intent = new Intent();
            intent.putExtra("filePath", excelFilePath);
            intent.putExtra("hasColumnName", true);
            intent.putExtra("sheetIndex", 0);
            intent.putExtra("colNum", 1);
            intent.putExtra("checkedType", 0);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onCheckedChange() {
        // With no adapter yet, for example before the first scan finishes, both manage buttons are
        // disabled and the empty view is shown.
        if (mListView.getAdapter() == null) {
            checkAllButton.setEnabled(false);
            deleteAllButton.setEnabled(false);
            noExcelShowLayout.setVisibility(View.VISIBLE);
            return;
        }
        ReimportExcelListViewAdapter adapter = ((ReimportExcelListViewAdapter) mListView.getAdapter());
        ArrayList<HashMap<String, Object>> adapterList = adapter.getAdapterList();
        // 是否全选
        boolean checkAll = true;
        // 是否有选中项
        int checkCount = 0;
        // 遍历列表
        for (HashMap<String, Object> map : adapterList) {
            // 有被选中的项
            if (map.containsValue(true)) {
                // Rows holding any true value count as selected; the count alone decides whether
                // delete is enabled.
                checkCount++;
            }
            // 如果已经不是全选了
            if (!checkAll) {
                continue;
            }
            // 获取"excelChecked"值
            Object excelChecked = map.get("excelChecked");
            // A row without "excelChecked" neither selects nor blocks select-all; once one
            // unchecked row is found, later rows are only counted.
            if (excelChecked == null)
                continue;
            // 判断是否全选
            if (!Boolean.parseBoolean(excelChecked.toString()))
                checkAll = false;
        }
        // "全选"按钮
        checkAllButton.setEnabled(adapterList.size() > 0);
        // An empty list leaves checkAll true, so the size test keeps the box unchecked; with three
        // rows and two checked, the box is unchecked and delete stays enabled. Setting the box in
        // code does not call its click listener.
        checkAllButton.setChecked(checkAll && adapterList.size() > 0);
        // "删除全部"按钮
        deleteAllButton.setEnabled(checkCount > 0);

        // 判断是否有Excel数据 无数据显示无数据View
        if (adapterList.size() > 0) { // 有数据
            noExcelShowLayout.setVisibility(View.GONE);
        } else {  // 无数据
            noExcelShowLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ============================================================
     * 响应其它软件传递过来的文件触发Intent
     * ============================================================
     */
    private void receiveFileIntent(Intent fromResultIntent) {
        // 获取Intent
        Intent intent = fromResultIntent;
        // A result Intent takes priority; otherwise the current activity Intent is used.
        if (intent == null) {
            intent = getIntent();
        }
        if (intent == null)
            return;

        // Clearing the stored Intent stops the next onResume from opening the same file again.
        setIntent(null);
        // 加载Excel文件
        loadExcelByIntent(intent);
    }

    /**
     * 通过Intent数据响应第三方打开软件事件
     */
    private void loadExcelByIntent(Intent intent) {
        // 判断是否存在"isCreate"标签
        if (intent.hasExtra("isCreate")) {
            // The field is changed only when the extra is present; without it the earlier value
            // stays.
            isCreateView = intent.getBooleanExtra("isCreate", true);
        }
        // 获取数据
        Uri uri = intent.getData();
        if (uri == null)
            return;
        // The content Uri is resolved to a file path by FileHelper; a null or empty path means
        // nothing is opened.
        String excelFilePath = FileHelper.getRealPathFromUri(this, uri);
        if (excelFilePath == null || excelFilePath.isEmpty())
            return;
        // 加载Excel文件
        loadExcelByPath(excelFilePath);
    }

    /**
     * 通过Excel路径加载Excel
     */
    private void loadExcelByPath(Object excelPathObj) {
        Intent intent = new Intent();
        intent.setClass(this, excelReimportActivity.class);
        // 判断是否是创建视图启动打开
        intent.putExtra("isCreate", true);
        // A null path object is sent as an empty string, and "isCreate" is always true regardless
        // of isCreateView.
        intent.putExtra("excelFilePath", excelPathObj != null ? excelPathObj.toString() : "");
        // The import screen is started for a result with REQUEST_EXCEL_IMPORT_CODE, but
        // onActivityResult reacts only to REQUEST_FILE_SELECT_CODE, so this list changes only
        // through the rescan on the next onResume.
        startActivityForResult(intent, REQUEST_EXCEL_IMPORT_CODE);
    }
}
