/*
 * Lets the user choose one column of a spreadsheet file, and a type for it, to hand back to the
 * calling screen. onCreate reads the file path, sheet index, selected column, its type and the
 * header flag from the launching intent. Each onResume runs an AsyncTask that opens the file,
 * builds one map per column and binds the maps to the list. Picking a sheet rebuilds the maps on a
 * worker thread and swaps them in on the UI thread. The import buttons return the adapter's maps
 * and the file path with RESULT_OK, while choosing another file goes through a second screen whose
 * result updates the fields and sets firstLoad for the next reload.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.custom.CustomAlterDialog;
import com.ixvodor.wewinprinterprofessional.adapter.FormReimportExcelColumnListViewAdapter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 表格导入
 */

public class excelFormImportActivity extends BaseActivity implements FormReimportExcelColumnListViewAdapter.IExcelColumnListItemClickListener {

    /**
     * Only this code is matched in onActivityResult to take back a new file, sheet and column
     * selection.
     */
    private static final int REQUEST_IMPORT_EXCEL_CODE = 1; //重新选择表格跳转到表格导入页面的requestCode
    private RelativeLayout importLayout;    //新导入的layout
    private RelativeLayout reimportLayout;  //重新导入的layout
    private ImageButton backButton; //后退按钮
    private ImageButton hasColumnNameHelpButton;    //是否有列名的帮助按钮
    private TextView excelNameTextView; //表格名字
    private Button chooseSheetButton;   //切换工作表按钮
    private Button importButton; //导入按钮
    private Button reimportButton;  //重新导入按钮
    private Button excelReimportButton; //重新选择表按钮
    private CheckBox hasColumnNameCheckBox; //是否有列名的checkbox
    private ListView excelColumnList;   //列名列表

    private ExcelReaderUtil mExcelReaderUtil=null;  //excel读取工具
    /**
     * Zero-based; it is passed straight to the reader and also equals the position picked in the
     * sheet popup.
     */
    private Integer sheetIndex=0;   //工作表序号
    private String filePath="";     //文件路径
    /**
     * Zero-based, while the intent's colNum is one-based; a missing colNum defaults to 1 and gives
     * 0, and colNum 0 gives -1, which the load stores as "no column".
     */
    private Integer checkedPosition=0;  //选中的列的下标
    private Integer checkedType =0;     //选中的列的类型
    /**
     * While true, the next load ignores the previous rows' types and applies checkedType to the
     * checked column. It is set after a result from the other screen and cleared at the end of
     * every load.
     */
    private boolean firstLoad=true; //是否是第一次加载
    /**
     * Filled only by a load that finds at least one sheet; until then tapping the sheet button
     * does nothing.
     */
    private List<String> mSheetNameList=new ArrayList<>();  //工作表名称列表

    /**
     * Only finds views and reads extras. The column list itself is first loaded by onResume, which
     * runs after this.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excel_form_import_page);
        //导入与重新导入布局
        importLayout=findViewById(R.id.importLayout);
        reimportLayout=findViewById(R.id.reimportLayout);
        //后退按钮
        backButton=findViewById(R.id.backButton);
        //是否有列名的帮助按钮
        hasColumnNameHelpButton=findViewById(R.id.hasColumnNameHelpButton);
        //表格名字
        excelNameTextView=findViewById(R.id.excelNameTextView);
        //切换工作表按钮
        chooseSheetButton=findViewById(R.id.chooseSheetButton);
        //导入按钮
        importButton=findViewById(R.id.importButton);
        //重新导入按钮
        reimportButton=findViewById(R.id.reimportButton);
        //重新选择按钮
        excelReimportButton=findViewById(R.id.excelReimportButton);
        //是否有列名标题复选框
        hasColumnNameCheckBox=findViewById(R.id.hasColumnNameCheckBox);
        //列名列表
        excelColumnList=findViewById(R.id.excelColumnList);
        //监听按钮点击事件
        backButton.setOnClickListener(OnButtonClickListener);
        hasColumnNameHelpButton.setOnClickListener(OnButtonClickListener);
        chooseSheetButton.setOnClickListener(OnButtonClickListener);
        importButton.setOnClickListener(OnButtonClickListener);
        reimportButton.setOnClickListener(OnButtonClickListener);
        excelReimportButton.setOnClickListener(OnButtonClickListener);
        //接收传进来的参数
        Intent intent=getIntent();
        filePath=intent.getStringExtra("excelFilePath");
        boolean hasColumnName=intent.getBooleanExtra("hasColumnName",false);
        // This runs before the checkbox listener is attached at the end of onCreate, so it fires
        // no callback; the first load reads the box directly.
        hasColumnNameCheckBox.setChecked(hasColumnName);//设置是否有列名
        sheetIndex=intent.getIntExtra("sheetIndex",0);  //工作表序号
        // For example, colNum 3 selects list position 2.
        checkedPosition=intent.getIntExtra("colNum",1)-1;//选中的列的列号
        checkedType=intent.getIntExtra("type",0);   //选中的列的类型
        isReimport=intent.getBooleanExtra("isReimport",false);
        // In the first-import case only the import button is made visible and importLayout is left
        // as the layout declares it.
        if(isReimport){ //重新导入的
            importLayout.setVisibility(View.GONE);
            reimportLayout.setVisibility(View.VISIBLE);
        }else {//第一次导入的
            importButton.setVisibility(View.VISIBLE);
            reimportLayout.setVisibility(View.GONE);
        }
        //是否列名多选框选中之后读取列名列表
        hasColumnNameCheckBox.setOnCheckedChangeListener(OnCheckBoxCheckedListener);
    }
    //多选框的点击事件
    CompoundButton.OnCheckedChangeListener OnCheckBoxCheckedListener=new CompoundButton.OnCheckedChangeListener() {
        // This updates only the adapter's flag. The hasColumnName value already stored in each row
        // map stays as it was until a load or sheet switch rebuilds the maps.
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            //设置是否有列名
            FormReimportExcelColumnListViewAdapter adapter= (FormReimportExcelColumnListViewAdapter)excelColumnList.getAdapter();
            // Before the first successful load there is no adapter, and the change is then read
            // from the checkbox when the adapter is created.
            if(adapter==null){//列名列表还未加载
                return;
            }
            adapter.setHasColumnName(isChecked);
            adapter.notifyDataSetChanged();
        }
    };


    View.OnClickListener OnButtonClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each button in this screen shares this one listener, and the view id selects the
            // action.
            switch (v.getId()) {
                case R.id.backButton://后退按钮
                    excelFormImportActivity.this.finish();
                    break;
                case R.id.hasColumnNameHelpButton://帮助按钮
                {
                    // This is a single-button help dialog whose confirm only dismisses it. Its
                    // text and button label are filled in after show().
                    CustomAlterDialog alterDialog=new CustomAlterDialog(excelFormImportActivity.this);
                    alterDialog.setShowCancelBtn(false);
                    alterDialog.setShowTitleBtn(false);
                    alterDialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alterDialog.dismiss();
                        }
                    });
                    alterDialog.show();
                    alterDialog.setContent(getResources().getString(R.string.excel_has_column_name_help));
                    alterDialog.setConfirmName(getResources().getString(R.string.knownButton));
                }
                break;
                case R.id.chooseSheetButton://选择表
                {
                    // This also covers a load that failed to open the file, because mSheetNameList
                    // is only assigned after a successful read.
                    if(mSheetNameList==null || mSheetNameList.size()==0){
                        return;
                    }
                    new XPopup.Builder(excelFormImportActivity.this)
                            .isDarkTheme(false)
                            .hasShadowBg(true)
                            .moveUpToKeyboard(false).isCoverSoftInput(true)
                            .isDestroyOnDismiss(true)
                            .asBottomList(resources.getString(R.string.excel_sheet_name),
                                    mSheetNameList.toArray(new String[mSheetNameList.size()]), null, -1,
                                    new OnSelectListener() {
                                        public void onSelect(int position, String text) {
                                            // sheetIndex is updated here, before the worker
                                            // starts, so the worker and any later import read the
                                            // newly chosen sheet.
                                            sheetIndex=position;
                                            Log.i("TAG", "select list name:" + text);
                                            // Cells are read off the UI thread into a local list,
                                            // and listItem is only cleared and refilled inside
                                            // runOnUiThread, so the bound data is changed on the
                                            // UI thread alone.
                                            Thread thread=new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ArrayList<HashMap<String,Object>> rows=new ArrayList<>();
                                                    List<String> firstRow=new ArrayList<>();
                                                    List<String> secondRow=new ArrayList<>();
                                                    // The column count is the size returned by
                                                    // getColNameList with false, and it is asked again
                                                    // on each loop test. i is the one-based column
                                                    // passed to getCellValue, while the two lists are
                                                    // zero-based.
                                                    for(int i=1;i<=mExcelReaderUtil.getColNameList(sheetIndex,false).size();i++){
                                                        firstRow.add(mExcelReaderUtil.getCellValue(sheetIndex,i,1,false));
                                                        secondRow.add(mExcelReaderUtil.getCellValue(sheetIndex,i,1,true));
                                                    }
                                                    for(int i=0;i<secondRow.size();i++){
                                                        HashMap<String,Object>map=new HashMap<>();
                                                        map.put("firstRow",firstRow.get(i));
                                                        map.put("secondRow",secondRow.get(i));
                                                        // Unlike the resume load, a sheet switch resets
                                                        // every column to type 0 and checkedPosition -1, so
                                                        // the earlier selection and types are dropped.
                                                        map.put("type",0);//默认值为文本
                                                        map.put("columnChecked",false);//默认值为未选中
                                                        map.put("checkedPosition",-1);//默认没有被选中的column
                                                        map.put("index",i+1);//索引
                                                        map.put("sheetIndex",sheetIndex);//设置表格序号
                                                        map.put("hasColumnName",hasColumnNameCheckBox.isChecked());
                                                        rows.add(map);
                                                    }
                                                    //在子线程中无法更新Ui界面，所以需要在UI线程中更新
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            listItem.clear();//清空之前的内容
                                                            listItem.addAll(rows);
                                                            chooseSheetButton.setText(text);//设置按钮的显示为工作表的名称
                                                            // listItem is cleared and refilled in place, keeping
                                                            // the same list object that was given to the
                                                            // adapter's constructor, so an existing adapter is
                                                            // only notified.
                                                            if(excelColumnList.getAdapter()==null){//为空则新建
                                                                //设置adapter
                                                                final FormReimportExcelColumnListViewAdapter adapter=new FormReimportExcelColumnListViewAdapter(getApplicationContext(),listItem,R.layout.excel_column_list_item);
                                                                excelColumnList.setAdapter(adapter);
                                                                adapter.setIExcelColumnListItemClickListener(excelFormImportActivity.this);
                                                            }else{//否则通知更新数据显示
                                                                ((FormReimportExcelColumnListViewAdapter)excelColumnList.getAdapter()).notifyDataSetChanged();
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                            // As a daemon, the reader thread does not keep the
                                            // process's VM running if it is still working at exit.
                                            thread.setDaemon(true);
                                            thread.start();
                                        }
                                    },
                                    R.layout.bottom_list_popup_layout,
                                    R.layout.bottom_list_popup_item)
                            .show();
                }
                break;
                case R.id.importButton://导入按钮，返回列数据
                {
                    Log.d("Bolero","点击了导入");
                    // Without an adapter no load has succeeded, so the tap neither sets a result
                    // nor closes the screen.
                    if(excelColumnList.getAdapter()==null){//列名列表还未加载
                        break;
                    }
                    // Each returned map carries firstRow, secondRow, type, checkedPosition, index,
                    // sheetIndex and hasColumnName. From these the caller can tell the chosen
                    // column and its type; the list travels as a Serializable extra.
                    ArrayList<HashMap<String, Object>> list=((FormReimportExcelColumnListViewAdapter)excelColumnList.getAdapter()).getAdapterList();
                    Intent intent = new Intent();
                    intent.putExtra("list",list);//传入存有Excel列数据的HashMap列表
                    intent.putExtra("filePath",filePath);//传入文件路径
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
                // This does the same as the import button; the two buttons only sit in different
                // layouts chosen by isReimport.
                case R.id.reimportButton://重新导入按钮，返回列数据
                {
                    Log.d("Bolero","点击了重新导入按钮");
                    if(excelColumnList.getAdapter()==null){//列名列表还未加载
                        break;
                    }
                    ArrayList<HashMap<String, Object>> list=((FormReimportExcelColumnListViewAdapter)excelColumnList.getAdapter()).getAdapterList();
                    Intent intent = new Intent();
                    intent.putExtra("list",list);//传入存有Excel列数据的HashMap列表
                    intent.putExtra("filePath",filePath);//传入文件路径
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
                case R.id.excelReimportButton://跳转到ReimportExcelListActivity页面
                {

                    // Sends checkedPosition zero-based under its own key, while the reply in
                    // onActivityResult is read as a one-based colNum and decremented.
                    Intent intent=new Intent();
                    intent.setClass(excelFormImportActivity.this,reimportExcelListActivity.class);
                    intent.putExtra("filePath",filePath);
                    intent.putExtra("hasColumnName",hasColumnNameCheckBox.isChecked());
                    intent.putExtra("sheetIndex",sheetIndex);
                    intent.putExtra("checkedPosition",checkedPosition);
                    intent.putExtra("checkedType",checkedType);
                    startActivityForResult(intent,REQUEST_IMPORT_EXCEL_CODE);
                }
                break;
            }
        }
    };

    /**
     * Every resume reloads the list, including the return from the other screen. onActivityResult
     * runs before onResume, so that method only has to update fields.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onLoadColumnListView();
    }

    //接收来自其他页面的返回值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 3 is tested before the request code, so it applies to any request. If the
        // file still exists nothing changes and the coming onResume reloads it.
        if(resultCode==3) { //删除了表格导致的返回
            Log.d("Bolero","返回");
            if(!FileUtils.isFileExists(filePath)){    //文件已删除
                Log.d("Bolero","文件已删除");
                finish();
            }
            return;
        }
        // A cancelled return without data is ignored. Any non-null data for this request code is
        // applied whatever its result code, apart from 3.
        if(requestCode==REQUEST_IMPORT_EXCEL_CODE && data!=null){
            Log.d("Bolero","回来了");
            Boolean hasColumnName=data.getBooleanExtra("hasColumnName",false);
            // The listener is attached by now, so this also pushes the flag into an existing
            // adapter.
            hasColumnNameCheckBox.setChecked(hasColumnName);    //设置是否有列名
            sheetIndex=data.getIntExtra("sheetIndex",0);//工作表序号
            // As in onCreate, colNum 1 becomes position 0.
            checkedPosition =data.getIntExtra("colNum",1)-1;//选中的列的列号
            checkedType=data.getIntExtra("type",0);//选中的列的类型
            filePath=data.getStringExtra("filePath");//文件路径
            // This makes the coming onResume load apply the returned type instead of carrying over
            // the previous rows' types.
            firstLoad=true;//重新刷新数据
        }
    }
    //列名列表数据的初始化操作
    private void onLoadColumnListView(){
        // A new task is created on each call because an AsyncTask instance can only be executed
        // once.
        new AsyncInitColumnListThread(this).execute(0);
    }
    /**
     * Set once from the intent, and it decides only which layout and buttons are shown.
     */
    private boolean isReimport=false;  //是否重新导入的表格
    /**
     * This is the list bound to the adapter. Both the resume load and the sheet switch clear and
     * refill it on the UI thread.
     */
    private ArrayList<HashMap<String, Object>> listItem=new ArrayList<>();  //列名列表数据

    //互斥选中
    @Override
    public void onCheckedChange(int position) {
        // The position comes from the adapter callback and becomes the single selection for this
        // screen and for the other screen's request.
        checkedPosition =position;//记录选中项的下标
        //存在互斥选中，需要将其余项设置为空
        ArrayList<HashMap<String,Object>> adapterList=((FormReimportExcelColumnListViewAdapter)excelColumnList.getAdapter()).getAdapterList();
        for (HashMap<String,Object> item:
                adapterList) {
            // The selection is stored as a copy in every row map rather than in one place, so all
            // maps are updated before the adapter is notified.
            item.put("checkedPosition", checkedPosition);
        }
        ((FormReimportExcelColumnListViewAdapter)excelColumnList.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Row clicks need no handling here; only selection changes matter.
     */
    @Override
    public void onItemClick(int position) {

    }

    //加载数据的异步任务类
    static class AsyncInitColumnListThread extends AsyncTask<Integer,Integer,File>{

        /**
         * The weak reference lets the activity be collected while the task is pending. Each step
         * checks get() and stops when the activity is gone.
         */
        private WeakReference<excelFormImportActivity> appReference;
        AsyncInitColumnListThread(excelFormImportActivity _appReference ){
            appReference=new WeakReference<>(_appReference);
        }

        @Override
        protected File doInBackground(Integer... integers) {
            if(appReference.get()==null){
                return null;
            }
            // filePath comes from the intent extra or a result and is not checked here.
            return new File(appReference.get().filePath);
        }

        @Override
        protected void onPostExecute(File excelFile) {
            super.onPostExecute(excelFile);
            if(appReference.get()==null){
                return;
            }
            // The previous rows are copied before listItem is cleared, so their types can be
            // carried over by position below.
            ArrayList<HashMap<String,Object>> oldItems=new ArrayList<>(appReference.get().listItem);
            appReference.get().listItem.clear();//清空之前的内容
            // A null file means the activity was gone during the background step, and the list
            // then stays empty.
            if(excelFile==null){
                return;
            }
            String fileName=FileUtils.getFileName(excelFile);
            appReference.get().excelNameTextView.setText(fileName);//设置当前正在操作的表格的名字
            //初始化excelReaderUtil
            appReference.get().mExcelReaderUtil =BaseApplication.initExcelReaderUtil(appReference.get(), excelFile.getPath());
            //如果创建失败则提示打开文件失败！
            if(appReference.get().mExcelReaderUtil ==null){
                // A null reader means the file could not be opened. Confirm closes the screen,
                // while cancel leaves it open with an empty list and an inactive sheet button.
                LogUtils.i("打开文件失败");
                new XPopup.Builder(appReference.get()).dismissOnTouchOutside(false)
                        .asConfirm("",appReference.get().getString(R.string.excel_import_fail_tips), appReference.get().getString(R.string.cancelbtn),
                                appReference.get().getString(R.string.confirmbtn), new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        appReference.get().finish();
                                    }
                                },null,true,0)
                        .show();
                return;
            }
            List<String> sheetNameList=appReference.get().mExcelReaderUtil.getSheetNameList();//获取表格内的所有工作表的名字
            //存储每列的第一行和第二行的数据
            List<String> firstRow=new ArrayList<>();
            List<String> secondRow=new ArrayList<>();
            // The same column count is used as in the sheet switch: getColNameList with false,
            // with one-based i for getCellValue.
            for(int i=1;i<=appReference.get().mExcelReaderUtil.getColNameList(appReference.get().sheetIndex,false).size();i++){
                firstRow.add(appReference.get().mExcelReaderUtil.getCellValue(appReference.get().sheetIndex,i,1,false));
                secondRow.add(appReference.get().mExcelReaderUtil.getCellValue(appReference.get().sheetIndex,i,1,true));
            }
            for(int i=0;i<secondRow.size();i++){
                HashMap<String,Object>map=new HashMap<>();
                map.put("firstRow",firstRow.get(i));
                map.put("secondRow",secondRow.get(i));
                // Maps are rebuilt on every load; later loads carry over the type of the previous
                // rows.
                if (appReference.get().firstLoad || i>=oldItems.size()) {
                    //第一次加载则设置初始值
                    map.put("type", 0);//默认选中文本
                } else {
                    // For example, if the previous load gave position 2 type 1, a later non-first
                    // load keeps type 1 there. Positions beyond the old row count fall back to
                    // type 0.
                    map.put("type", oldItems.get(i).get("type"));
                }
                // checkedType is applied only on a first load, so with colNum 3 and type 2 the map
                // at position 2 gets type 2. Later loads keep whatever type that row had.
                if(i==appReference.get().checkedPosition && appReference.get().firstLoad){
                    //如果是被选中的数据类型，设置type
                    map.put("type",appReference.get().checkedType);
                }
                // A negative checkedPosition is stored as -1.
                if(appReference.get().checkedPosition>=0){
                    map.put("checkedPosition", appReference.get().checkedPosition);//设置选中项的下标
                }else{
                    map.put("checkedPosition", -1);//选中项
                }
                // The index is one-based, the same as the column number passed to getCellValue.
                map.put("index",i+1);
                map.put("sheetIndex",appReference.get().sheetIndex);//记录默认显示的表格
                map.put("hasColumnName",appReference.get().hasColumnNameCheckBox.isChecked());
                appReference.get().listItem.add(map);
            }
            // Clearing the flag after the rows are built lets later resumes keep the types the
            // user set on each row.
            appReference.get().firstLoad=false;
            if(appReference.get().excelColumnList.getAdapter()==null){
                //为空则新建
                //设置adapter
                final FormReimportExcelColumnListViewAdapter adapter=new FormReimportExcelColumnListViewAdapter(appReference.get().getApplicationContext(),
                        appReference.get().listItem,
                        R.layout.form_reimport_excel_column_list_item);
                // The header flag reaches the adapter here only when the adapter is created; after
                // that the checkbox listener keeps it up to date.
                adapter.setHasColumnName(appReference.get().hasColumnNameCheckBox.isChecked());
                appReference.get().excelColumnList.setAdapter(adapter);
                adapter.setIExcelColumnListItemClickListener(appReference.get());
            }else{
                //否则通知更新
                ((FormReimportExcelColumnListViewAdapter)appReference.get().excelColumnList.getAdapter()).notifyDataSetChanged();
            }
            //设置显示的工作表名称为当前工作表的名字
            if(sheetNameList!=null && sheetNameList.size()>0){
                appReference.get().mSheetNameList =sheetNameList;
                // This fallback affects only the button label. For example, sheetIndex 3 with two
                // sheets shows the first name, although the rows were read with index 3.
                int shownSheet=appReference.get().sheetIndex<sheetNameList.size()?appReference.get().sheetIndex:0;
                appReference.get().chooseSheetButton.setText(sheetNameList.get(shownSheet));
            }
        }
    }

}
