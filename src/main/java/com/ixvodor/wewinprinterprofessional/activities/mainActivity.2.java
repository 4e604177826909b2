package com.ixvodor.wewinprinterprofessional.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.base.model.application.BaseModelApplication;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.MultiLanguageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormViewItem;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.custom.ZhihuCommentPopup;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingAlignInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingBorderInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingCodeBarInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingCodeInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingCodeQRInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingCodeRFIDInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingExcelInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingFormInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingGraphicsInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingLayoutInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingStickerInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingTextInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingTimeInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingWaterInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout;
import com.ixvodor.wewinprinterprofessional.adapter.TemplateListViewAdapter;
import com.ixvodor.wewinprinterprofessional.entity.M_Model;
import com.ixvodor.wewinprinterprofessional.entity.RecordModel;
import com.ixvodor.wewinprinterprofessional.helper.CommonUtils;
import com.ixvodor.wewinprinterprofessional.helper.EditorHelper;
import com.ixvodor.wewinprinterprofessional.helper.FileHelper;
import com.ixvodor.wewinprinterprofessional.sqlite.SQLiteService;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class mainActivity extends BaseActivity implements
        ISettingStickerInterface,
        ISettingLayoutInterface,
        ISettingAlignInterface,
        ISettingTextInterface,
        ISettingGraphicsInterface,
        ISettingBorderInterface,
        ISettingCodeInterface,
        ISettingCodeQRInterface,
        ISettingCodeRFIDInterface,
        ISettingCodeBarInterface,
        ISettingExcelInterface,
        ISettingFormInterface,
        ISettingTimeInterface,
        ISettingWaterInterface,
        ixvodorPrinterOperateAPI.IPrinterSetLabelParamInterface,
        TemplateListViewAdapter.TemplateItemListener,
        ixvodorPrinterOperateAPI.IPrinterAutoPauseInterface,
        ixvodorPrinterOperateAPI.IPrinterOperationInterface,
        SettingLabelLayout.OnLabelOperateCallback {

    private Uri takePhotoUri;
    private BasePopupView scanResultPopupView;
    private String nowSaveName = "";
    private String graphicCustomViewId = "";
    private boolean isRequestTemplate = false;
    private boolean isDDFModel = false;
    private int nowRecordDataId;
    private ViewsEditorLayout mViewsEditorLayout;
    private ViewStepsManager mViewStepsManager;
    private TextView mTemplateNameText;
    private int getRowsStart = -1;
    private int getRowsCount = -1;
    private boolean isStartPrintSetting = false;
    private int tempPrintLines = 0;//全局临时值：打印行数
    private int tempPrintCopies = 0;//全局临时值：每行打印张数
    private int index = 0;
    private int excelIndex = 0;
    private int excelIndex2 = 0;
    private int ddfLength;//间隙纸打印时长度

    /**
     * 当前打印标签的配置信息
     */
    private JingLabelInfo currLabelInfo = null;

    private Bitmap previewBitmap = null;

    private interface ChangeTemplateInterface {
        void changeFail();

        void changeSuccess();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1000, 1001 and 5 clear their waiting flags whatever the result code, so a
        // cancelled picker, camera or print-settings screen does not leave the flag set.
        super.onActivityResult(requestCode, resultCode, data);
        // 1000：选择图片，1001：拍照
        if (requestCode == 1000 || requestCode == 1001) {
            isWaitingForResult = false;
        }
        // 5：打印设置
        if (requestCode == 5) {
            isStartPrintSetting = false;
        }

        if (requestCode == 1000 || requestCode == 1001) {
            // 选择或拍摄的图片进入裁剪
            Uri uri = requestCode == 1001 ? takePhotoUri : null;
            if (requestCode == 1000 && data != null) {
                uri = data.getData();
            }
            if (uri == null) {
                System.out.println("获取上传图片失败！");
                DialogUtils.ToastMessage(getString(R.string.graphic_upload_error), mainActivity.this);
                return;
            }
            // The crop screen's result returns through this method under
            // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, handled by the next branch.
            CropImage.activity(uri)
                    .setActivityTitle(getString(R.string.graphic_crop_title))
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .start(this);
            // Returns so the generic handling below does not also run for a picker or camera
            // result.
            return;
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // 裁剪图片返回
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // A crop error or missing result shows the upload-failed toast. A cancelled crop is
            // neither, so it falls through and only clears isRequestTemplate at the end.
            if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE || result == null) {
                DialogUtils.ToastMessage(getString(R.string.graphic_upload_error), mainActivity.this);
                if (result != null) {
                    Exception error = result.getError();
                    System.out.println("获取裁剪图片失败，原因：" + error.getMessage());
                }
                return;
            }

            if (resultCode == Activity.RESULT_OK) {
                String realGraphicPath = "";
                String tempSavePath = "";
                // 删除拍照的原图
                if (takePhotoUri != null) {
                    realGraphicPath = FileHelper.getRealPathFromUri(mainActivity.this, takePhotoUri);
                    FileHelper.deleteFile(realGraphicPath);
                    // If the path cannot be derived, tempSavePath stays "" and the exception is
                    // only printed.
                    try {
                        tempSavePath = getSystemDirectory(SystemFileType.graphic) + realGraphicPath.substring(realGraphicPath.lastIndexOf("/"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // 删除保存图
                    FileHelper.deleteFile(tempSavePath);
                }

                // 处理图片
                realGraphicPath = FileHelper.getRealPathFromUri(mainActivity.this, result.getUri());
                if (realGraphicPath == null || realGraphicPath.isEmpty()) {
                    System.out.println("获取裁剪图片失败，原因：未获取到路径！");
                    DialogUtils.ToastMessage(getString(R.string.graphic_upload_error), mainActivity.this);
                    return;
                }
                // The cropped file's own path is passed as both the source and the save path.
                tempSavePath = realGraphicPath;

                doProcessGraphic(realGraphicPath, tempSavePath, graphicCustomViewId);
                return;
            }
        }

        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 3: // 获取扫描结果
                    if (data.hasExtra("scanResult")) {
                        String scanResult = data.getStringExtra("scanResult");
                        // The popup is kept in a field so it stays reachable after it is shown.
                        scanResultPopupView = new ZhihuCommentPopup(context, scanResult);
                        new XPopup.Builder(context)
                                .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                                .isViewMode(true)
                                .isDestroyOnDismiss(true)
                                .asCustom(scanResultPopupView)
                                .show();
                    }
                    break;
                case 8: { // 创建识别结果的视图
                    if (data.hasExtra("result")) {
                        String result = data.getStringExtra("result");
                        int type = data.getIntExtra("type", 0);
                        // Type 0 creates text, 1 a Code128 barcode with its text below, and 2 a QR
                        // code. Any other type is ignored. Each callback refreshes the tool panel
                        // for the newly focused view.
                        switch (type) {
                            case 0: // 创建文本框
                                mViewStepsManager.createTextView(result, true, new Runnable() {
                                    @Override
                                    public void run() {
                                        initToolView(mViewStepsManager.getFocusView());
                                    }
                                });
                                break;
                            case 1: // 创建条形码
                                mViewStepsManager.createBarCodeView(result, CreateCodeHelper.ShowBarCodeStringType.down,
                                        CreateCodeHelper.ShowBarCodeFormatType.Code128, true, new Runnable() {
                                            @Override
                                            public void run() {
                                                initToolView(mViewStepsManager.getFocusView());
                                            }
                                        });
                                break;
                            case 2: // 创建二维码
                                mViewStepsManager.createQRCodeView(result, true, new Runnable() {
                                    @Override
                                    public void run() {
                                        initToolView(mViewStepsManager.getFocusView());
                                    }
                                });
                                break;
                        }
                    }
                }
                break;
                case 0:
                    // 获取打开的模板数据
                    if (data.hasExtra("imageDirect")
                            && data.hasExtra("isDDF")
                            && data.hasExtra("printBackground")
                            && data.hasExtra("templateType")
                            && data.hasExtra("templateName")
                            && data.hasExtra("templateId")
                            && data.hasExtra("imageUrl")) {
                        // Template parameters are refreshed by default. Only DDF templates turn
                        // this off below. isDDFModel is only ever set to true here, never back to
                        // false.
                        mViewStepsManager.isRefreshModelParams = true;
                        int templateId = data.getIntExtra("templateId", 0);
                        String templateName = data.getStringExtra("templateName");
                        String templateType = data.getStringExtra("templateType");
                        M_Model mModel = new SQLiteService(mainActivity.this).getTemplateDataByNameAndType(templateName, templateType,
                                systemLanguageType);
                        LogUtils.i("设置新模板：" + mModel.getSaveName(), "template:" + mModel.getName());
                        nowSaveName = mModel.getSaveName();
                        // The label title prefers the saved name and falls back to the template
                        // name when the saved name is empty.
                        runOnUiThread(() -> {
                            if (!TextUtils.isEmpty(nowSaveName)) {
                                showLabelName(nowSaveName);
                            } else {
                                showLabelName(mModel.getName());
                            }
                            mTemplateNameText.setVisibility(View.VISIBLE);
                        });
                        String modelXml = mModel.getImageStream();
                        int isImageDirect = data.getIntExtra("imageDirect", 0);
                        int isDDF = data.getIntExtra("isDDF", 0);
                        if (isDDF == 1) { // 间隙纸不刷新模板参数
                            isDDFModel = true;
                            mViewStepsManager.isRefreshModelParams = false;
                        }
                        int printBackground = data.getIntExtra("printBackground", 0);
                        String imageUrl = data.getStringExtra("imageUrl");
                        mainActivity.this.ChangeTemplate(new SQLiteService(mainActivity.this), isDDF, templateId, templateName,
                                "", templateType,
                                modelXml, isImageDirect, printBackground, imageUrl, new ChangeTemplateInterface() {
                                    @Override
                                    public void changeSuccess() {

                                    }

                                    @Override
                                    public void changeFail() {
                                        DialogUtils.ToastMessage(getString(R.string.setModelError), mainActivity.this);
                                    }
                                });
                        isShowChangeModelTips = false;
                    }
                    // 获取历史记录中得数据
                    if (data.hasExtra("recordDataId") && data.hasExtra("doPrint")) {
                        int recordDataId = data.getIntExtra("recordDataId", 0);
                        SQLiteService sqLiteService = new SQLiteService(mainActivity.this);
                        RecordModel recordModel = sqLiteService.getRecordDataByID(String.valueOf(recordDataId), systemLanguageType);
                        boolean isDoPrint = data.getBooleanExtra("doPrint", false);
                        Runnable run = null;
                        if (isDoPrint) {
                            run = () -> {
                                mainActivity.this.doPrintSetting();
                                isRequestTemplate = false;
                            };
                        }
                        mViewStepsManager.doReadHistoryRecord(recordModel.getRecordDataXml(), run);
                        this.showLabelName(recordModel.getSaveName());
                        nowSaveName = recordModel.getSaveName();
                        // A null saved name is stored as the "unknown" string, and the title is
                        // replaced with the template name shown just above.
                        if (nowSaveName == null) {
                            nowSaveName = getString(R.string.unknown);
                            showLabelName(recordModel.getTemplateName());
                        }
                        nowRecordDataId = recordDataId;
                        // Returns before the final reset. The runnable clears isRequestTemplate
                        // itself after it opens print settings.
                        if (isDoPrint) {
                            return;
                        }
                    }
                    break;
            }
            // Codes 4, 7, 6 and 5 are handled only when the result is OK and carries data.
            if (requestCode == 4) { // 获取Excel数据源
                try {
                    ArrayList<HashMap<String, Object>> list;
                    Log.d("MainTag", "回到首页");
                    list = (ArrayList<HashMap<String, Object>>) data.getSerializableExtra("list");
                    createExcelColumnView(data.getStringExtra("filePath"), list);
                } catch (Exception ex) {
                    LogUtils.e("创建数据源视图失败，原因：" + ex.getMessage());
                    DialogUtils.ToastMessage(getString(R.string.excelReadMessageToast2), mainActivity.this);
                }
            }
            if (requestCode == 7) { // 重新导入Excel数据源
                try {
                    ArrayList<HashMap<String, Object>> list;
                    Log.d("MainTag", "重新导入Excel");
                    // The focused view is deleted before its data-source view is rebuilt. If
                    // nothing is focused, the RFID view is removed instead.
                    CustomView customView = mViewStepsManager.getFocusView();
                    if (customView == null) {
                        mViewStepsManager.removeRFIDView(true);
                    } else {
                        mViewStepsManager.deleteViewCustom(customView);
                    }
                    list = (ArrayList<HashMap<String, Object>>) data.getSerializableExtra("list");
                    reCreateExcelColumnView(data.getStringExtra("filePath"), list);
                } catch (Exception ex) {
                    LogUtils.e("创建数据源视图失败，原因：" + ex.getMessage());
                    DialogUtils.ToastMessage(getString(R.string.excelReadMessageToast2), mainActivity.this);
                }
            }

            if (requestCode == 6) { // 获取表格的Excel数据源
                try {
                    String filePath = null;
                    ArrayList<HashMap<String, Object>> list;
                    Integer index = 1;
                    Integer sheetIndex = 0;
                    boolean hasColumnName = false;
                    if (data.hasExtra("filePath")) {
                        filePath = data.getStringExtra("filePath");
                    }
                    if (data.hasExtra("list")) {
                        list = (ArrayList<HashMap<String, Object>>) data.getSerializableExtra("list");
                        // Only the entry whose checkedPosition equals its own list position is
                        // applied. Missing keys keep the defaults of index 1, sheet 0 and no
                        // header row.
                        for (int i = 0; i < list.size(); i++) {
                            HashMap<String, Object> map = list.get(i);
                            if (!map.containsKey("checkedPosition")) {
                                continue;
                            }
                            int position = (Integer) map.get("checkedPosition");
                            if (i == position) {
                                if (map.containsKey("index")) {
                                    index = (Integer) map.get("index");
                                }
                                if (map.containsKey("sheetIndex")) {
                                    sheetIndex = (Integer) map.get("sheetIndex");
                                }
                                if (map.containsKey("hasColumnName")) {
                                    hasColumnName = (boolean) map.get("hasColumnName");
                                }

                                if (filePath != null && !filePath.isEmpty()) {
                                    boolean isCreate = true;
                                    // isCreate defaults to true. Editing an existing source
                                    // (false) applies whatever the selection is. Creating one
                                    // requires at most one selected form cell.
                                    if (data.hasExtra("isCreate")) {
                                        isCreate = data.getBooleanExtra("isCreate", true);
                                    }
                                    CustomView customView = mViewStepsManager.getFormView();
                                    CustomFormView tempFormView = (CustomFormView) customView.getChildrenView();
                                    List<CustomFormViewItem> customFormViewItemSelectedList = tempFormView.getCustomFormViewItemSelectedList();
                                    if (!isCreate) {
                                        initFormExcelToolView(customView, filePath, sheetIndex, index, hasColumnName);
                                    }else {
                                        if (customFormViewItemSelectedList.size() > 1) {
                                            DialogUtils.ToastMessage("只可在单选时操作数据源", mainActivity.this);
                                        } else {
                                            //同步Excel的内容到编辑器
                                            initFormExcelToolView(customView, filePath, sheetIndex, index, hasColumnName);
                                        }
                                    }

                                } else {
                                    DialogUtils.ToastMessage(getString(R.string.excelReadMessageToast2), mainActivity.this);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    System.out.println("创建数据源视图失败，原因：" + ex.getMessage());
                    DialogUtils.ToastMessage(getString(R.string.excelReadMessageToast2), mainActivity.this);
                }
            }

            if (requestCode == 5) { // 获取打印参数
                // Returns before any printer state is touched when printing is not allowed or an
                // extra is missing.
                if (isCanNotDoPrint()) return;
                if (!data.hasExtra("startRowNum") || !data.hasExtra("printRowNum") || !data.hasExtra("printPaperNum")) {
                    return;
                }
                getRowsStart = data.getIntExtra("startRowNum", 1);
                // The end row is inclusive. For example, rows 3 to 7 give 7 - 3 + 1 = 5 rows.
                getRowsCount = data.getIntExtra("printRowNum", 1) - getRowsStart + 1;
                int getPrintPaperNum = data.getIntExtra("printPaperNum", 1);
                // The gap stays at -1 unless the layout is DDF. There it is the stored number,
                // clamped to at least 0, and 0 when empty or non-numeric.
                int ddfGap = -1;
                if (mViewsEditorLayout.getViewsEditorLayoutAttribute().getModelIsDDF() == 1) {//间隙纸设置间隙值
                    String sGap = getShareData(ShareKeyName.labelDDFGap);
                    if (sGap.length() > 0 && isNumeric(sGap)){
                        ddfGap = Integer.parseInt(sGap);
                    }
                    if (ddfGap < 0) {
                        ddfGap = 0;
                    }
                }
                int cutType = 0; // 切刀类型
                // The cut type comes from a separate stored setting for electric and manual
                // cutters. An empty setting means 0.
                if (getPrinterCuttingType(BaseApplication.operateApi.getPrinterName()) == PrinterCuttingType.electric) {
                    String share = getShareData(ShareKeyName.labelElectricCuttingType);
                    cutType = share.isEmpty() ? 0 : Integer.parseInt(share);
                } else {
                    String share = getShareData(ShareKeyName.labelManualCuttingType);
                    cutType = share.isEmpty() ? 0 : Integer.parseInt(share);
                }

                String share = getShareData(ShareKeyName.labelBlackness);
                // Darkness defaults to 15 and has a floor of 1. A label whose name contains "YL",
                // in any case, is raised to at least 16. For example, a stored 9 gives 16.
                int darkness = share.isEmpty() ? 15 : Integer.parseInt(share);
                if (darkness < 1) {
                    darkness = 1;
                }
                // YL标签的黑度至少为16
                if (labelName.toUpperCase().contains("YL")) {
                    darkness = Math.max(16, darkness);
                }

                String thickMode = getShareData(ShareKeyName.labelThickness);
                // An empty thickness setting is sent as -1.
                int thick = thickMode.isEmpty() ? -1 : Integer.parseInt(thickMode);//名片厚度

                // An empty label count is treated as one label, so the products below are never 0
                // for that reason.
                int printListCount = createPrintLabelCount();
                if (printListCount == 0) {
                    printListCount = 1;
                }
                // The print counters start at 1 for each new print job.
                tempPrintLines = getRowsCount;
                tempPrintCopies = getPrintPaperNum;
                index = 1;
                excelIndex = 1;//数据源索引
                excelIndex2 = 1;

                // Every job parameter must be set on operateApi before doOperatePrinter at the end
                // of this block.
                BaseApplication.operateApi.setDdfGap(ddfGap);
                ixvodorPrinterOperateAPI.LabelClearanceType mClearanceType = ixvodorPrinterOperateAPI.LabelClearanceType.none;
                // Codes 0 to 4 map to the clearance types below. Any other value keeps none.
                switch (mainActivity.labelClearanceType) {
                    case 0:
                        mClearanceType = ixvodorPrinterOperateAPI.LabelClearanceType.none;
                        break;
                    case 1:
                        mClearanceType = ixvodorPrinterOperateAPI.LabelClearanceType.translucent;
                        break;
                    case 2:
                        mClearanceType = ixvodorPrinterOperateAPI.LabelClearanceType.blackmark;
                        break;
                    case 3:
                        mClearanceType = ixvodorPrinterOperateAPI.LabelClearanceType.ddf;
                        break;
                    case 4:
                        mClearanceType = ixvodorPrinterOperateAPI.LabelClearanceType.transparent;
                        break;
                }
                BaseApplication.operateApi.setLabelClearanceType(mClearanceType);
                BaseApplication.operateApi.setLabelCutType(cutType);
                BaseApplication.operateApi.setDarkness(darkness);
                BaseApplication.operateApi.setCardThickMode(thick);

                // With serial numbers, each copy needs its own list entry. For example, 4 labels ×
                // 3 copies gives a list of 12, each printed once. Without them, the list holds 4
                // and each is printed 3 times.
                if (mViewStepsManager.getSerialNoCount() > 0) {//存在序列号时，直接使用列表的长度
                    BaseApplication.operateApi.setPrintListCount(printListCount * getPrintPaperNum);
                    BaseApplication.operateApi.setPrintCounts(1);
                } else {
                    BaseApplication.operateApi.setPrintListCount(printListCount);
                    BaseApplication.operateApi.setPrintCounts(getPrintPaperNum);
                }

                // The screen is kept on while printing (flag added below), and this runnable
                // clears that flag when the printer dialog is dismissed.
                BaseApplication.operateApi.setDismissRunnable(() -> getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));

                // Language codes 1, 4, 5, 6 and 7 select their own language. Any other code shows
                // English.
                ixvodorPrinterOperateAPI.LanguageType language = ixvodorPrinterOperateAPI.LanguageType.English;
                MultiLanguageUtils languageUtils = MultiLanguageUtils.getInstance(BaseModelApplication.getInstance());
                int currentLanguage = languageUtils.getCurrentLanguage();
                language = currentLanguage == 1 ? ixvodorPrinterOperateAPI.LanguageType.Chinese_Simplified : language;
                language = currentLanguage == 4 ? ixvodorPrinterOperateAPI.LanguageType.Fa : language;
                language = currentLanguage == 6 ? ixvodorPrinterOperateAPI.LanguageType.De : language;
                language = currentLanguage == 5 ? ixvodorPrinterOperateAPI.LanguageType.It : language;
                language = currentLanguage == 7 ? ixvodorPrinterOperateAPI.LanguageType.Es : language;
                BaseApplication.operateApi.setShowLanguageType(language);

                BaseApplication.operateApi.setIPrinterSetLabelParamInterface(mainActivity.this);
                BaseApplication.operateApi.setIPrinterOperationInterface(mainActivity.this);
                BaseApplication.operateApi.doOperatePrinter(mainActivity.this);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                // 复制生成的预览图
                BaseApplication mBaseApplication = (BaseApplication) BaseApplication.getInstance();
                // The job has already been sent at this point. A missing or recycled preview only
                // skips the history save and the statistics below.
                Bitmap bitmap = mBaseApplication.getPreviewImage();
                if (bitmap == null || bitmap.isRecycled()) {
                    Toast.makeText(this, R.string.create_print_bitmap_fail, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The preview is copied as a mutable ARGB_8888 bitmap, so this activity keeps its
                // own copy for the history save.
                previewBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

                // History is saved only when a non-empty token is stored.
                String token = BaseApplication.gSharePreferences.getString("token", "");
                if (!TextUtils.isEmpty(token)) {
                    if (previewBitmap != null && !previewBitmap.isRecycled()) {
                        BaseApplication baseApp = (BaseApplication) BaseApplication.getInstance();
                        EditorHelper.saveHistory(baseApp, previewBitmap, ddfLength, baseApp.getMachineType(), currLabelInfo,
                                mViewsEditorLayout, () -> {

                                }, () -> {

                                }, () -> {

                                });
                    }
                }

                // This is the total number of sheets. For example, 4 labels × 3 copies gives 12,
                // matching the serial-number list length above.
                int curPrintNum = printListCount * getPrintPaperNum;
                LogUtils.i("此次打印张数：" + curPrintNum);

                //埋点 打印数
                String connectTypeName = "";
                Map<String, Object> map = mViewStepsManager.getPrintBoundDifferentParamsCount();
                // bluetooth and bluetooth_ble share one label. Unlisted connection types are
                // reported as "未知".
                switch (BaseApplication.operateApi.getOperatePrinterType()) {
                    case usb:
                        connectTypeName = "USB";
                        break;
                    case bluetooth_ble:
                    case bluetooth:
                        connectTypeName = "蓝牙";
                        break;
                    case network:
                        connectTypeName = "局域网";
                        break;
                    case serialport:
                        connectTypeName = "串口";
                        break;
                    case wifi:
                        connectTypeName = "WIFI";
                        break;
                    default:
                        connectTypeName = "未知";
                        break;
                }
                map.put("PrintCount", curPrintNum);
                map.put("ConnectType", connectTypeName);
                map.put("PrinterSerialNumber", BaseApplication.operateApi.getPrinterName());
                map.put("PrinterType", printerTypeNumber);
                //按批拆分
                if (CommonUtils.doSplitMap(map, 10).size() < 1) {
                    return;
                }
            }
        }
        isRequestTemplate = false;
    }

}
