/*
 * Shows the files stored in the app's Excel directory as a list and hands a chosen file to an
 * import screen, returning that screen's field list and file path to whoever started this
 * activity. On each resume, a background task lists and sorts the directory, then fills listItem,
 * which backs the list adapter. Files also arrive through an incoming intent's data URI: a shared
 * file, or one picked in the file manager. A manage toggle swaps the bottom bar for select-all and
 * delete controls, and onCheckedChange keeps those buttons and the empty-state layout in step with
 * the rows' check flags. The isForm extra picks which import screen receives the file.
 */
package com.ixvodor.wewinprinterprofessional.activities.excelactivities;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.LogUtils;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.custom.GuideImportExcelDialog;
import com.ixvodor.wewinprinterprofessional.adapter.ExcelListViewAdapter;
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

public class excelListActivity extends BaseActivity implements ExcelListViewAdapter.IExcelListItemClickListener {

    /**
     * Set from the "isCreate" extra of a received intent; it defaults to true when that extra is
     * absent.
     */
    private boolean isCreateView = true;
    private ListView mListView;
    private CheckBox excelListManageButton;
    private RelativeLayout bottomBar_import;
    private ConstraintLayout bottomBar_manage;
    private CheckBox checkAllButton;
    private Button deleteAllButton;
    private LinearLayout noExcelShowLayout;
    /**
     * Request codes for startActivityForResult; onActivityResult tells the two import screens
     * apart by codes 2 and 3, while code 1 is not used by any call here.
     */
    private static final int REQUEST_EXCEL_TUTORIAL_CODE = 1;
    private static final int REQUEST_EXCEL_IMPORT_CODE = 2;
    private static final int REQUEST_FORM_EXCEL_IMPORT_CODE = 3;

    /**
     * Read once in onCreate from the launching intent; when true, files go to
     * excelFormImportActivity instead of excelImportActivity.
     */
    private boolean isForm = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excel_list_new);
        ImageButton backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(OnButtonClickListener);
        TextView openTutorialButton = findViewById(R.id.openTutorialButton);
        openTutorialButton.setOnClickListener(OnButtonClickListener);

        mListView = findViewById(R.id.excelPathList);
        Button importFormMicroMsg = findViewById(R.id.importFormMicroMsg);
        importFormMicroMsg.setOnClickListener(OnButtonClickListener);
        Button importFormQQ = findViewById(R.id.importFormQQ);
        importFormQQ.setOnClickListener(OnButtonClickListener);
        Button importFormLocal = findViewById(R.id.importFormLocal);
        importFormLocal.setOnClickListener(OnButtonClickListener);

        excelListManageButton = findViewById(R.id.excelListManageButton);
        excelListManageButton.setOnCheckedChangeListener(OnCheckBoxCheckedListener);

        bottomBar_import = findViewById(R.id.bottomBar_import);
        bottomBar_manage = findViewById(R.id.bottomBar_manage);

        checkAllButton = findViewById(R.id.checkAllButton);
        checkAllButton.setOnClickListener(OnButtonClickListener);
        deleteAllButton = findViewById(R.id.deleteAllButton);
        deleteAllButton.setOnClickListener(OnButtonClickListener);

        noExcelShowLayout = findViewById(R.id.noExcelShowLayout);
        Intent intent = getIntent();
        if (intent.hasExtra("isForm")) {
            isForm = intent.getBooleanExtra("isForm", false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onLoadExcelListView();
        receiveFileIntent(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        LogUtils.i("接收第三方文件：" + intent.getExtras());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EXCEL_IMPORT_CODE) {
            if (data == null) return;
            ArrayList fieldList = (ArrayList) data.getSerializableExtra("list");
            // An empty field list leaves this screen open, so the user can choose another file.
            if (fieldList.size() <= 0) {
                return;
            }
            String excelPath = data.getStringExtra("filePath");

            Intent intent = new Intent();
            intent.putExtra("list", fieldList);
            intent.putExtra("filePath", excelPath);
            setResult(RESULT_OK, intent);
            finish();
        } else if (requestCode == REQUEST_FORM_EXCEL_IMPORT_CODE) {
            if (data == null) return;
            ArrayList list = (ArrayList) data.getSerializableExtra("list");
            String excelPath = data.getStringExtra("filePath");

            Intent intent = new Intent();
            intent.putExtra("list", list);
            intent.putExtra("filePath", excelPath);
            LogUtils.i("list:" + list.size(), "file path:" + excelPath);
            setResult(RESULT_OK, intent);
            finish();
        }

        // REQUEST_FILE_SELECT_CODE and isWaitingForResult come from BaseActivity. If data is null,
        // receiveFileIntent falls back to the activity's current intent.
        if (requestCode == REQUEST_FILE_SELECT_CODE) {
            isWaitingForResult = false;
            receiveFileIntent(data);
        }
    }

    /**
     * Handles the manage toggle. Checked shows the manage bar with select-all and delete;
     * unchecked restores the import bar. In both cases it recomputes the button states and turns
     * the per-row checkboxes in the adapter on or off.
     */
    CompoundButton.OnCheckedChangeListener OnCheckBoxCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.getId() == R.id.excelListManageButton) {
                if (isChecked) {
                    excelListManageButton.setText(R.string.completeButton);
                    bottomBar_import.setVisibility(View.GONE);
                    bottomBar_manage.setVisibility(View.VISIBLE);
                } else {
                    excelListManageButton.setText(R.string.excelTitleBarButton);
                    bottomBar_import.setVisibility(View.VISIBLE);
                    bottomBar_manage.setVisibility(View.GONE);
                }
                onCheckedChange();

                if (mListView.getAdapter() != null) {
                    ExcelListViewAdapter adapter = (ExcelListViewAdapter) mListView.getAdapter();
                    adapter.setEnableCheckBox(isChecked);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    View.OnClickListener OnButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A click that ButtonUtils flags as a repeat, for this view id within a 1000 ms
            // window, is dropped. The select-all box is exempt, so every toggle of it still
            // reaches its rows.
            if (ButtonUtils.isFastDoubleClick(v.getId(), 1000L)) {
                if (v.getId() != R.id.checkAllButton) {
                    return;
                }
            }
            switch (v.getId()) {
                case R.id.backButton:   //返回箭头返回上级界面
                    finish();
                    break;
                case R.id.openTutorialButton:   //点击查看导入Excel教程
                    new GuideImportExcelDialog(excelListActivity.this, systemLanguageType).show();
                    break;
                case R.id.importFormMicroMsg:   //打开微信客户端导入文件
                    // The two client buttons only launch the other app by package name and set
                    // isWaitingForResult. The file then comes back as an incoming intent, not as
                    // an activity result.
                    if (!isAppClientAvailable("com.tencent.mm")) {
                        DialogUtils.ToastMessage(getString(R.string.excelReadMessageToast8), excelListActivity.this);
                        return;
                    }
                    try {
                        isWaitingForResult = true;
                        Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                        startActivity(intent);
                    } catch (Exception e) {
                        // Clears the waiting flag when the launch throws, so nothing is left
                        // expecting a file that will never arrive.
                        isWaitingForResult = false;
                        System.out.println("启动微信客户端失败，原因：" + e.getMessage());
                        DialogUtils.ToastMessage(getString(R.string.excelReadMessageToast10), excelListActivity.this);
                    }
                    break;
                case R.id.importFormQQ: //打开QQ客户端导入文件
                    if (!isAppClientAvailable("com.tencent.mobileqq")) {
                        DialogUtils.ToastMessage(getString(R.string.excelReadMessageToast9), excelListActivity.this);
                        return;
                    }
                    try {
                        isWaitingForResult = true;
                        Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
                        startActivity(intent);
                    } catch (Exception e) {
                        isWaitingForResult = false;
                        System.out.println("启动QQ客户端失败，原因：" + e.getMessage());
                        DialogUtils.ToastMessage(getString(R.string.excelReadMessageToast11), excelListActivity.this);
                    }
                    break;
                case R.id.importFormLocal:
                    //打开本地文件选择
                    if (!isEnabledStoragePermission()) {
                        requestStoragePermission(new Runnable() {
                            @Override
                            public void run() {
                                openFileManager(true);
                            }
                        }, null);
                    } else {
                        openFileManager(true);
                    }
                    break;
                case R.id.checkAllButton:   //全选按钮
                    if (mListView.getAdapter() == null) return;
                    ExcelListViewAdapter adapter1 = (ExcelListViewAdapter) mListView.getAdapter();
                    ArrayList<HashMap<String, Object>> adapterList1 = adapter1.getAdapterList();
                    if (adapterList1.size() <= 0) return;
                    // The box has already toggled by the time onClick runs, so its new state is
                    // copied to every row. Delete is enabled exactly when all rows are now
                    // selected.
                    boolean flag = checkAllButton.isChecked();
                    for (HashMap<String, Object> map : adapterList1) {
                        map.put("excelChecked", flag);
                    }
                    adapter1.notifyDataSetChanged();
                    deleteAllButton.setEnabled(flag);
                    break;
                case R.id.deleteAllButton:  //删除选中的文件
                    if (mListView.getAdapter() == null) return;
                    ExcelListViewAdapter adapter2 = (ExcelListViewAdapter) mListView.getAdapter();
                    // Uses the iterator's remove so rows can be dropped from the adapter's list
                    // while walking it. A removed row has its file deleted and its cached reader
                    // released through BaseApplication.
                    Iterator<HashMap<String, Object>> iterator = adapter2.getAdapterList().iterator();
                    while (iterator.hasNext()) {
                        HashMap<String, Object> map = iterator.next();
                        // A row counts as selected when any of its values equals Boolean true.
                        // Rows without an "excelFilePath" value are skipped and stay in the list.
                        if (map.containsValue(true)) {
                            Object filePath = map.get("excelFilePath");
                            if (filePath == null) {
                                continue;
                            }
                            FileHelper.deleteFile(filePath.toString());
                            BaseApplication.removeExcelReaderUtil(filePath.toString());
                            iterator.remove();
                        }
                    }
                    adapter2.notifyDataSetChanged();
                    onCheckedChange();
                    break;
            }
        }
    };

    /**
     * Each call starts a new AsyncInitExcelListThread, which rebuilds listItem from the directory
     * contents.
     */
    private void onLoadExcelListView() {
        new AsyncInitExcelListThread(this).execute(0);
    }

    /**
     * Rows are maps with the keys "excelName", "excelImportTime", "excelChecked" and
     * "excelFilePath". The adapter is constructed over this list.
     */
    private ArrayList<HashMap<String, Object>> listItem = new ArrayList<>();

    @Override
    public void onItemClick(int itemPosition) {
        if (ButtonUtils.isFastDoubleClick(itemPosition, 1000L)) {
            return;
        }
        ExcelListViewAdapter adapter = (ExcelListViewAdapter) mListView.getAdapter();
        HashMap<String, Object> map = adapter.getAdapterList().get(itemPosition);
        Object path = map.get("excelFilePath");
        loadExcelByPath(path);
    }

    @Override
    public void onCheckedChange() {
        if (mListView.getAdapter() == null) {
            checkAllButton.setEnabled(false);
            deleteAllButton.setEnabled(false);
            noExcelShowLayout.setVisibility(View.VISIBLE);
            return;
        }
        int checkedCount = 0;
        boolean isAllChecked = true;
        ArrayList<HashMap<String, Object>> adapterList = ((ExcelListViewAdapter) mListView.getAdapter()).getAdapterList();
        for (HashMap<String, Object> map : adapterList) {
            if (map.containsValue(true)) {
                checkedCount++;
            }
            // Once one unchecked row is found, later rows still add to checkedCount but skip the
            // all-checked test.
            if (!isAllChecked) {
                continue;
            }
            Object excelChecked = map.get("excelChecked");
            // A row without "excelChecked" does not clear isAllChecked.
            if (excelChecked != null) {
                boolean aBoolean = Boolean.parseBoolean(excelChecked.toString());
                if (!aBoolean) {
                    isAllChecked = false;
                }
            }
        }
        checkAllButton.setEnabled(adapterList.size() > 0);
        // An empty list never shows select-all as checked, even though isAllChecked stays true
        // when there are no rows.
        checkAllButton.setChecked(isAllChecked && adapterList.size() > 0);
        deleteAllButton.setEnabled(checkedCount > 0);
        noExcelShowLayout.setVisibility(adapterList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    private void receiveFileIntent(Intent tempReceiveFileIntent) {
        // Null means "use the activity's current intent". This is how onResume picks up a file
        // that was shared into the activity.
        Intent receiveFileIntent = tempReceiveFileIntent;
        if (receiveFileIntent == null) {
            receiveFileIntent = getIntent();
        }
        if (receiveFileIntent == null) return;

        // Clears the current intent so later resumes do not import the same file again. After
        // this, getIntent() returns null until onNewIntent stores another one.
        setIntent(null);

        if (receiveFileIntent.hasExtra("isCreate")) {
            isCreateView = receiveFileIntent.getBooleanExtra("isCreate", true);
        }

        Uri uri = receiveFileIntent.getData();
        if (uri == null) return;

        // Turns the content URI into a file path. When no path can be resolved, nothing is opened.
        String excelPath = FileHelper.getRealPathFromUri(excelListActivity.this, uri);
        if (excelPath == null || excelPath.isEmpty()) return;
        loadExcelByPath(excelPath);
    }

    private void receiveWechatFileIntent(Intent tempReceiveFileIntent) {
        String type = tempReceiveFileIntent.getType();
        Uri uri = tempReceiveFileIntent.getData();
    }

    /**
     * A null path is sent as an empty string in the "excelFilePath" extra. The form import screen
     * also receives isReimport set to false.
     */
    private void loadExcelByPath(Object path) {
        Intent intent = new Intent();
        if (isForm) {
            intent.setClass(this, excelFormImportActivity.class);
            intent.putExtra("isCreate", true);
            intent.putExtra("isReimport", false);
            intent.putExtra("excelFilePath", path != null ? path.toString() : "");
            startActivityForResult(intent, REQUEST_FORM_EXCEL_IMPORT_CODE);
        } else {
            intent.setClass(this, excelImportActivity.class);
            intent.putExtra("isCreate", true);
            intent.putExtra("excelFilePath", path != null ? path.toString() : "");
            startActivityForResult(intent, REQUEST_EXCEL_IMPORT_CODE);
        }
    }

    /**
     * Lists the Excel directory off the main thread and fills the list on the main thread. It
     * holds the activity through a WeakReference, so a finished activity is not kept alive; each
     * step returns early when the reference has been cleared.
     */
    static class AsyncInitExcelListThread extends AsyncTask<Integer, Integer, File[]> {
        private WeakReference<excelListActivity> appReference;

        AsyncInitExcelListThread(excelListActivity _appReference) {
            appReference = new WeakReference<excelListActivity>(_appReference);
        }

        @Override
        protected File[] doInBackground(Integer... integers) {
            if (appReference.get() == null) return null;
            String excelDirPath = appReference.get().getSystemDirectory(BaseActivity.SystemFileType.excel).getAbsolutePath();
            File excelDir = new File(excelDirPath);
            if (!excelDir.exists()) return null;
            File[] excelFileList = excelDir.listFiles();
            if (excelFileList == null || excelFileList.length <= 0) return null;
            FileHelper.sortFilesByLastTime(excelFileList);
            return excelFileList;
        }

        @Override
        protected void onPostExecute(File[] excelFileList) {
            super.onPostExecute(excelFileList);
            if (appReference.get() == null) return;
            appReference.get().listItem.clear();
            if (excelFileList == null) excelFileList = new File[0];
            for (File excelFile : excelFileList) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("excelName", excelFile.getName());  //文件名
                long timestamp = excelFile.lastModified();
                Date date = new Date(timestamp);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Formats the modification time as a four-digit year, month and day separated by
                // dots, then 24-hour time with seconds. Locale.US keeps the digits ASCII.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US);
                map.put("excelImportTime", sdf.format(date));  //最后修改时间
                // New rows always start unchecked, so any selection is lost after a reload.
                map.put("excelChecked", false);   //是否已选中
                map.put("excelFilePath", excelFile.getPath());
                appReference.get().listItem.add(map);
            }
            // The adapter is created once, on the first load. Later loads refill listItem, the
            // list the adapter was constructed with, and then notify it.
            if (appReference.get().mListView.getAdapter() == null) {
                ExcelListViewAdapter adapter = new ExcelListViewAdapter(
                        appReference.get().getApplicationContext(),
                        appReference.get().listItem,
                        R.layout.excel_list_item
                );//使用自定义adapter
                appReference.get().mListView.setAdapter(adapter);
                adapter.setIExcelListItemClickListener(appReference.get());
            } else {
                ExcelListViewAdapter adapter = (ExcelListViewAdapter) appReference.get().mListView.getAdapter();
                adapter.notifyDataSetChanged();
            }
            // Sets the empty-state layout from the adapter's count. This covers the first load,
            // before onCheckedChange has run against the adapter.
            if (appReference.get().mListView.getAdapter().getCount() > 0) {
                appReference.get().noExcelShowLayout.setVisibility(View.GONE);
            } else {
                appReference.get().noExcelShowLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
