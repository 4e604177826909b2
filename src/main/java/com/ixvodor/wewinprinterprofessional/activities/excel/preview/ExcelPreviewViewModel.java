/*
 * Resolves an ExcelListBean to a local file stored for the current user and opens it with
 * ExcelReaderUtil. It reads the chosen sheet in two stages. loadExcelInfo reads the sheet names,
 * the column count and the row-1 header texts, allocates contentData, and posts showRight,
 * itemCountEvent and titleDataEvent. When the activity sees itemCountEvent it calls loadData,
 * which fills contentData on a worker and publishes it through contentDataEvent. sheetIndex,
 * intentFilePath and the reader are shared state that later calls reuse, so loadExcelInfo must
 * succeed before loadData, getSheetName or changeSheet.
 */
package com.ixvodor.wewinprinterprofessional.activities.excel.preview;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.model.BaseModel;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.entity.ExcelListBean;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.ExcelFileInfo;
import com.base.model.utils.CacheUtils;
import com.base.model.utils.RxListener;
import com.base.model.utils.RxUtils;
import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.utils.ExcelDataAnalysisHelper;

import java.util.ArrayList;
import java.util.List;

public class ExcelPreviewViewModel extends BaseViewModel {

    /**
     * Text of a clicked item model, shown by the activity as a short message.
     */
    public SingleLiveEvent<String> title = new SingleLiveEvent<>();
    /**
     * Carries the header column count. It is posted only after the header texts are collected.
     */
    public SingleLiveEvent<Integer> itemCountEvent = new SingleLiveEvent<>();
    /**
     * Header texts read from row 1, one per column. Its size sets the width of both titleData and
     * contentData.
     */
    List<String> firstColumnNames = new ArrayList<>();
    private int itemSize = 0;
    public SingleLiveEvent<String> showRight = new SingleLiveEvent<>();//右边Excel子表旁显示的内容
    public SingleLiveEvent<String[][]> titleDataEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String[][]> contentDataEvent = new SingleLiveEvent<>();
    /**
     * Rows × columns buffer sized by loadExcelInfo and filled in place by loadData.
     */
    private String[][] contentData;
    private ExcelDataAnalysisHelper.AnlaysisExcelData excelData;
    private String intentFileName;
    /**
     * Local path found in the database. changeSheet and hasDataSheet reopen the file from it.
     */
    private String intentFilePath;
    /**
     * Zero-based position in the sheet name list, used with List.get when posting showRight.
     */
    private int sheetIndex;
    private int rowIndex;
    private ExcelReaderUtil mExcelReaderUtil;

    public ExcelPreviewViewModel(Application application, BaseModel model) {
        super(application, model);
    }

    public void loadIntentBean(Context context, int sheetIndex, ExcelListBean intentBean, int rowIndex) {
        RxUtils.createUseTimeThread(new RxListener() {
            @Override
            public void doInThread() {
                // Each early return closes the loading dialog, so the activity is never left with
                // a spinner when the file cannot be resolved.
                if (TextUtils.isEmpty(intentBean.getFileName())) {
                    System.out.println("提示Excel文件不存在");
                    dismissDialog();
                    return;
                }
                String fileUrl = intentBean.getFileUrl();
                String userInfoCache = CacheUtils.FLAG_USER_INFO.getValue(context);
                UserInfoBean.UserInfoDTO userInfoDTO = JSON.parseObject(userInfoCache, UserInfoBean.UserInfoDTO.class);
                if (userInfoDTO == null) {
                    dismissDialog();
                    return;
                }
                // The file record is looked up by the bean's URL together with the cached user's
                // ID, so only a copy saved for this user is found.
                ExcelFileInfo excelFileInfo = MakeidDB.instance().getExcelFileDao().queryExcelFile(fileUrl, userInfoDTO.getUserId());
                if (excelFileInfo == null || TextUtils.isEmpty(excelFileInfo.getLocalPath())) {
                    System.out.println("提示Excel文件不存在");
                    dismissDialog();
                    return;
                }
                intentFilePath = excelFileInfo.getLocalPath();
                intentFileName = excelFileInfo.getExcelName();
                // Runs on the same worker thread, which is why loadExcelInfo publishes with
                // postValue.
                loadExcelInfo(context, intentFilePath, sheetIndex, rowIndex);
            }

            @Override
            public void doCallBack() {

            }
        });

    }


    /**
     * 加载Excel信息
     *
     * @param excelFilePath
     * @param sheetIndex    选择的子表索引
     * @param rowIndex      Excel 第一行显示第几行数据
     */
    public void loadExcelInfo(Context context, String excelFilePath, int sheetIndex, int rowIndex) {
        this.sheetIndex = sheetIndex;
        this.rowIndex = rowIndex;
        // A new reader is created on every load, including each sheet switch.
        mExcelReaderUtil = BaseApplication.initExcelReaderUtil(context, excelFilePath);
        if (mExcelReaderUtil == null) {
            System.out.println("提示Excel文件不存在");
            dismissDialog();
            return;
        }
        List<String> sheetNames = mExcelReaderUtil.getSheetNameList();
        if (sheetNames == null || sheetNames.isEmpty()) {
            dismissDialog();
            return;
        }
        excelData = new ExcelDataAnalysisHelper.AnlaysisExcelData();
        excelData.setSheetName(sheetNames);
        // sheetIndex must be below the number of sheets, or List.get throws.
        showRight.postValue(excelData.getSheetName().get(sheetIndex));
        int maxItem = mExcelReaderUtil.getRowsCount(sheetIndex, true);
        firstColumnNames.clear();
        //创建表头字段
        int itemCount = mExcelReaderUtil.getColNameList(sheetIndex, false).size();
        for (int i = 1; i <= itemCount; i++) {
            // Cells are addressed as (sheet, column, row), with columns and rows starting at 1.
            // For 3 columns this reads (1,1), (2,1) and (3,1).
            String cellValue = mExcelReaderUtil.getCellValue(sheetIndex, i, 1, false);
            firstColumnNames.add(cellValue);
        }
        itemCountEvent.postValue(firstColumnNames.size());
        itemSize = maxItem;
        String[][] titleData = new String[1][firstColumnNames.size()];
        for (int i = 0; i < firstColumnNames.size(); i++) {
            titleData[0][i] = firstColumnNames.get(i);
        }
        // For example, 50 rows and 3 header columns give a 50×3 buffer; loadData will write cells
        // (1..50, 1..3) into it.
        contentData = new String[maxItem][firstColumnNames.size()];
        titleDataEvent.postValue(titleData);
        dismissDialog();
    }


    public void loadData() {
        RxUtils.createUseTimeThread(new RxListener() {
            @Override
            public void doInThread() {
                // Row i and column j, both starting at 1, are stored at [i-1][j-1]. Row 1 of the
                // sheet therefore lands in contentData[0].
                for (int i = 1; i <= contentData.length; i++) {
                    for (int j = 1; j <= firstColumnNames.size(); j++) {
                        String cellValue = mExcelReaderUtil.getCellValue(sheetIndex, j, i, true);
                        contentData[i - 1][j - 1] = cellValue;
                    }
                }
            }

            @Override
            public void doCallBack() {
                // Publishes the same array that loadExcelInfo allocated and then closes the
                // loading dialog.
                contentDataEvent.setValue(contentData);
                dismissDialog();
            }
        });
    }

    /**
     * 切换sheet
     *
     * @param sheetIndex
     */
    public void changeSheet(Context context, int sheetIndex) {
        // Picking the current sheet only closes the dialog the activity opened. Any other index
        // reruns loadExcelInfo on a worker, keeping the previous rowIndex, which in turn triggers
        // loadData again.
        if (this.sheetIndex != sheetIndex) {
            RxUtils.createUseTimeThread(new RxListener() {
                @Override
                public void doInThread() {
                    loadExcelInfo(context, intentFilePath, sheetIndex, rowIndex);
                }

                @Override
                public void doCallBack() {

                }
            });
        } else {
            dismissDialog();
        }
    }

    /**
     * 获取子表名
     */
    public List<String> getSheetName() {
        // excelData stays null until one loadExcelInfo call gets past the sheet-name check.
        return excelData.getSheetName();
    }

    public int getSheetIndex() {
        return sheetIndex;
    }

    /**
     * 选择的子表下是否没有可用数据
     */
    public boolean hasDataSheet(int position) {
        // Opens its own reader on intentFilePath and runs synchronously on the caller's thread.
        ExcelReaderUtil excelReaderUtil = BaseApplication.initExcelReaderUtil(getApplication(), intentFilePath);
        //判断表名下是否有可用的数据
        boolean hasData;
        List<String> colNameList = excelReaderUtil.getColNameList(position, false);
        // True means the sheet at position has no column names (null or empty list), i.e. nothing
        // to show.
        hasData = colNameList == null || colNameList.isEmpty();
        return hasData;
    }
}
