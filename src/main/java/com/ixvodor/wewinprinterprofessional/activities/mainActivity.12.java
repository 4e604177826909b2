package com.ixvodor.wewinprinterprofessional.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.base.model.datafactory.LabelDataFactory;
import com.base.model.dialog.DialogHelper;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.JingLabelInfo;
import com.blankj.utilcode.util.LogUtils;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.device.SearchDeviceListActivity;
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
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingGraphicsLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout;
import com.ixvodor.wewinprinterprofessional.adapter.TemplateListViewAdapter;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityMainBinding;
import com.ixvodor.wewinprinterprofessional.entity.M_Model;
import com.ixvodor.wewinprinterprofessional.helper.BitmapHelper;
import com.ixvodor.wewinprinterprofessional.helper.EditorHelper;
import com.ixvodor.wewinprinterprofessional.helper.FileHelper;
import com.ixvodor.wewinprinterprofessional.sqlite.SQLiteService;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.io.File;
import java.util.HashMap;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageThresholdEdgeDetection;

public class mainActivity extends BaseActivity implements ISettingLayoutInterface, ISettingAlignInterface,
        ISettingTextInterface, ISettingGraphicsInterface, ISettingBorderInterface, ISettingCodeInterface, ISettingCodeQRInterface,
        ISettingCodeRFIDInterface, ISettingCodeBarInterface, ISettingExcelInterface, ISettingFormInterface, ISettingTimeInterface,
        ISettingWaterInterface, ixvodorPrinterOperateAPI.IPrinterSetLabelParamInterface, TemplateListViewAdapter.TemplateItemListener,
        ixvodorPrinterOperateAPI.IPrinterAutoPauseInterface
        , ixvodorPrinterOperateAPI.IPrinterOperationInterface, SettingLabelLayout.OnLabelOperateCallback, ISettingStickerInterface {
    private ActivityMainBinding binding;
    private boolean isShowConnectFailure;
    private ImageButton mButtonConnectPrinter;
    private ViewsEditorLayout mViewsEditorLayout;
    private TextView mTemplateNameText;
    private Button mButtonPrint;
    private ViewStepsManager mViewStepsManager;
    private SettingGraphicsLayout mSetting_Graphics_Layout;
    private Button ddfSetButton;
    private boolean isDDFModel = false;
    private int tempPrintIndex = 0;
    private int tempPrintLines = 0;
    private int tempPrintCopies = 0;
    private JingLabelInfo currLabelInfo = null;//当前标签
    private int ddfLength;//当前DDF设置长度
    private boolean isPrintFailed = false;//设置打印失败
    private Bitmap previewBitmap = null;
    private String saveTemplateId = "";
    private String saveTemplateName = "";
    private String lastSDKLabelName = "";
    private String printSource = "1";
    private boolean isAdapterLabelByConnectDevice = false;
    private final ActivityResultLauncher<Intent> searchDeviceLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    isAdapterLabelByConnectDevice = true;
                }
            }
    );

    /**
     * 以指定的进度继续上次的打印
     */
    public void continueLastPrint(int printIndex, int printLines, int printCopies) {
        tempPrintIndex = printIndex;
        tempPrintLines = printLines;
        tempPrintCopies = printCopies;
        // performClick runs the print button's listener synchronously, so that handler reads the
        // resume index, lines and copies set just above.
        mButtonPrint.performClick();
        // The progress is reset as soon as the click returns, so a later plain click on print
        // starts from zero instead of resuming.
        tempPrintIndex = 0;
        tempPrintLines = 0;
        tempPrintCopies = 0;
    }

    /**
     * 打印操作失败事件
     *
     * @param index  第几份
     */
    @Override
    public void OnPrinterOperateFailedEvent(int index, int result, final String tip) {
        // Any failure event during the run makes the print-over event record result "0". The tip
        // is shown as a toast.
        isPrintFailed = true;
        DialogUtils.ToastMessage(tip, this);
    }

    /**
     * 打印结束事件
     */
    @Override
    public void OnPrinterOperateOverEvent() {
        // A print record is saved only when a live preview bitmap exists; a null or recycled
        // preview saves nothing.
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            boolean printResult = !isPrintFailed;
            // The record's result is "1" when no failure event was reported, else "0".
            EditorHelper.savePrintRecord((BaseApplication) (BaseApplication.getInstance()), printSource, ddfLength, mViewsEditorLayout, currLabelInfo, tempPrintCopies, printResult ? "1" : "0");
        }
    }

    @Override
    public void setOnDownloadModelListener(M_Model dModel, View selectView, int position) {
        showLabelName(dModel.getName());
    }

    private interface ChangeTemplateInterface {
        void changeSuccess();

        void changeFail();
    }

    @Override
    public void setOnChangeModelListener(M_Model cModel) {
        DialogUtils.showConfirmBox(this, getString(R.string.template_change_title),
                getString(R.string.template_change_message).replace("**", cModel.getName()), null, new Runnable() {
                    @Override
                    public void run() {
                        SQLiteService dbService = new SQLiteService(mainActivity.this);
                        // The selection count and the P30 template check apply only when the
                        // chosen template differs from the one currently shown.
                        if (!cModel.getName().equals(mViewsEditorLayout.getViewsEditorLayoutAttribute().getModelImageName())) {
                            BaseApplication.isCheckP30SerialTemplate = true;
                            dbService.updateTemplatesSelectedCount(cModel.getName(), cModel.getType(), systemLanguageType);
                        }
                        String srcImageStream = cModel.getImageStream();
                        String cImageStream;
                        // A model without an element stream has it loaded from the database by
                        // name, type and language.
                        if (srcImageStream == null || srcImageStream.isEmpty()) {
                            M_Model dtModel = dbService.getTemplateDataByNameAndType(cModel.getName(), cModel.getType(), systemLanguageType);
                            cImageStream = dtModel.getImageStream();
                        } else
                            cImageStream = srcImageStream;
                        ChangeTemplate(dbService, cModel.isIsDDF(), cModel.getId(), cModel.getName(),
                                cModel.getSaveName(), cModel.getType(), cImageStream, cModel.getDirect(),
                                cModel.getPrintBackground(), cModel.getUrl(), new ChangeTemplateInterface() {
                                    @Override
                                    public void changeSuccess() {
                                        showLabelName(cModel.getName());
                                    }

                                    @Override
                                    public void changeFail() {
                                        DialogUtils.ToastMessage(getString(R.string.setModelError), mainActivity.this);
                                    }
                                });
                        // The flag is cleared once the user confirms, so later SDK label reports
                        // can prompt again.
                        isShowChangeModelTips = false;
                    }
                }, null);
    }

    private String p30SeriesModelName = "";
    private int tempPrinterElectricity = -1;
    private int tempPrinterStatus = -1;

    /**
     * 根据SDK反馈的标签名称来切换标签
     */
    @Override
    public void updateMainUIThread(String labelName) {
        if (!isEnablePrintState()) return;
        if (TextUtils.isEmpty(labelName)) {
            return;
        }
        // With auto-adapt on, a label name that differs from the last tracked one re-arms the
        // prompt. With it off, the tracked name is cleared.
        if (hasAutoAdapterLabel()) {
            if (!p30SeriesModelName.equals(labelName)) {
                isShowChangeModelTips = false;
            }
            p30SeriesModelName = labelName;
        } else {
            p30SeriesModelName = "";
        }
        // While a switch prompt is pending, further label names from the SDK are ignored until the
        // flag is cleared.
        if (isShowChangeModelTips) return;
        // The first report is compared against the current label, so a printer that already holds
        // the shown label causes no prompt. currLabelInfo must be non-null here.
        if (TextUtils.isEmpty(lastSDKLabelName)) {
            lastSDKLabelName = currLabelInfo.getLabelName();
        }
        // A repeated name is checked only once, right after a printer is connected from the search
        // screen. The flag is set by searchDeviceLauncher on RESULT_OK and is consumed here.
        if (labelName.equals(lastSDKLabelName)) {
            //当前连接了一个已保存在数据库的打印机，获取了打印机上的标签
            if (isAdapterLabelByConnectDevice) {
                isAdapterLabelByConnectDevice = false;
                JingLabelInfo info = MakeidDB.instance().getJingRecentLabelInfoDao().queryRecentByName(labelName);
                // This prompts when there is no recent record for the name or its id differs from
                // the current label's id.
                if (info == null || !info.getLabelId().equals(currLabelInfo.getLabelId())) {
                    //和当前标签主键不一致，尝试替换
                    CheckTemplate(labelName);
                }
            }
            return;
        } else {
            // The new name is remembered so repeated reports of the same label do not prompt
            // again.
            lastSDKLabelName = labelName;
        }
        if (labelName.equals(currLabelInfo.getLabelName())) {
            return;
        }
        CheckTemplate(labelName);
    }

    private void CheckTemplate(final String labelName) {
        BaseApplication.isCheckP30SerialTemplate = false;
        // This is set before the dialog is shown, so SDK reports arriving meanwhile are dropped by
        // updateMainUIThread.
        isShowChangeModelTips = true;
        // The dialog is posted to the UI thread because this can be reached from the SDK label
        // callback.
        runOnUiThread(() -> DialogHelper.createAutoAdapterDialog(mainActivity.this, labelName,
                v -> LabelDataFactory.verifyLabelByName(labelName, new LabelDataFactory.OnQueryLabelDataCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onEnd(boolean isNetworkError, boolean isNoMatch, JingLabelInfo info) {
                        // The current label is replaced only when the lookup found a match and no
                        // network error occurred.
                        if (info != null && !isNoMatch && !isNetworkError) {
                            LabelDataFactory.insertUpdateRecent(info);
                            currLabelInfo = info;
                            showLabelName(currLabelInfo);
                            // The editor and the saved template id and name are cleared, so the
                            // new label starts with no elements and no saved template.
                            mViewStepsManager.removeAllViews();
                            saveTemplateName = "";
                            saveTemplateId = "";
                            // The last runnable runs once the label is applied. Gap labels hide
                            // the DDF settings and zero ddfLength; other labels get the default
                            // DDF length of 40.
                            mViewStepsManager.setLabelInfo(info, 320f, null, () -> Toast.makeText(mainActivity.this, R.string.error_label, Toast.LENGTH_SHORT).show(), () -> {
                                if (info.isGapLabel()) {
                                    binding.ddfSetLayout.setVisibility(View.GONE);
                                    ddfLength = 0;
                                } else {
                                    initDefaultDDF(40);
                                }
                                printSource = "1";
                            });
                        } else {
                            // A failed lookup with neither flag set shows no message.
                            if (isNetworkError) {
                                Toast.makeText(mainActivity.this, R.string.change_label_failed, Toast.LENGTH_SHORT).show();
                            } else if (isNoMatch) {
                                Toast.makeText(mainActivity.this, R.string.error_label, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                })).show());
    }


    /**
     * 修改模板
     *
     * @param templateName        模板名称
     * @param templateImageStream 模板编辑元素数据信息流
     * @param templateDirect      横版/竖版
     * @param imageUrl            模板图片的URL
     * @param callBack            回调
     */
    private void ChangeTemplate(final SQLiteService dbService, final int isDDF, final int templateId, final String templateName,
                                final String saveName, final String templateType, final String templateImageStream,
                                final int templateDirect, final int templatePrintBackground, final String imageUrl, final ChangeTemplateInterface callBack) {
        // Both the element stream and the template name must be non-empty, otherwise changeFail is
        // called.
        if (templateImageStream != null && !templateImageStream.isEmpty() && templateName != null && !templateName.isEmpty()) {
            if (!TextUtils.isEmpty(saveName)) {
                showLabelName(saveName);
            } else {
                showLabelName(templateName);
            }
            mTemplateNameText.setVisibility(View.VISIBLE);
            if (isDDF == 1)
                isDDFModel = true;
            else
                isDDFModel = false;

            // The DDF panel is shown only for DDF templates whose print-background value is not 1.
            // The length defaults to 40 mm and the DDF width to 320, stored both on
            // BaseApplication and in shared data.
            if (isDDF == 1 && templatePrintBackground != 1) {//判断是否是DDF标签
                binding.ddfSetLayout.setVisibility(View.VISIBLE);
                ddfLength = 40;
                ddfSetButton.setText(ddfLength + "mm");//设置DDF长度
                binding.wheelOption.setDefaultValue(ddfLength + "mm");
                BaseApplication.defaultDDFWidth = 320;
                setShareData(ShareKeyName.labelDDFWidth, "320");
                mViewStepsManager.setBackgroundModelImage("" + templateId, templateName,
                        saveName, templateType, templateImageStream, templateDirect,
                        isDDF, templatePrintBackground, imageUrl, true, false, true);
                dbService.updateTemplatesSelectedCount(templateName, templateType, systemLanguageType);
                mViewStepsManager.removeAllCustomView(false);
                dbService.updateTemplatesSelectedCount(templateName, templateType, systemLanguageType);
                // The callback is optional; with null, the change is applied silently.
                if (callBack == null) return;
                callBack.changeSuccess();
            } else {
                binding.ddfSetLayout.setVisibility(View.GONE);
                mViewStepsManager.removeAllCustomView(false);
                // If this template's image is already the loaded background, this returns after
                // clearing custom views, and neither changeSuccess nor changeFail is called.
                if (templateName.equals(mViewsEditorLayout.getViewsEditorLayoutAttribute().getModelImageName())) {
                    return;
                }
                mViewStepsManager.setBackgroundModelImage("" + templateId, templateName,
                        saveName, templateType, templateImageStream, templateDirect,
                        isDDF, templatePrintBackground, imageUrl, true, false, true);
                initShareModel(saveName, false);
                dbService.updateTemplatesSelectedCount(templateName, templateType, systemLanguageType);
                if (callBack == null) return;
                callBack.changeSuccess();
            }
        } else {
            if (callBack != null) {
                callBack.changeFail();
            }
        }
    }

    @Override
    public void updateConnectUIThread() {
        super.updateConnectUIThread();
        CheckConnect();
    }

    /**
     * 检查连接情况
     */
    private void CheckConnect() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.i("tempPrinterStatus:" + tempPrinterStatus, "tempPrinterElectricity:" + tempPrinterElectricity);
                    if (BaseApplication.operateApi.isConnected()) {
                        // Once a status report has arrived, a plain connect check leaves its icon
                        // alone, so an abnormal icon is not overwritten.
                        if (tempPrinterStatus == -1 || tempPrinterElectricity == -1) {
                            Drawable drawable = resources.getDrawable(R.drawable.icon_printer_connected);
                            mButtonConnectPrinter.setBackground(drawable);
                        }
                    } else {
                        // The cached values are reset on disconnect, so the next status report
                        // always counts as a change and redraws the icon.
                        tempPrinterStatus = -1;
                        tempPrinterElectricity = -1;
                        Drawable drawable = resources.getDrawable(R.drawable.icon_printer_unconnected);
                        mButtonConnectPrinter.setBackground(drawable);
                        // In the code here, the connect-failure flag is only ever set, never
                        // cleared.
                        if (isShowConnectFailure) return;
                        isShowConnectFailure = true;
                    }
                }
            });
        } catch (Exception ex) {
            // A failure while posting the check is only logged, and the icon keeps its last state.
            System.out.println("检查连接异常，原因：" + ex.getMessage());
        }
    }

    @Override
    public void updateControlsUIThread(HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus, Object> controlInfoResult) {
        if (controlInfoResult == null) return;
        String printerMsgInfo = "";
        Object printerStatus = controlInfoResult.get(ixvodorPrinterOperateAPI.OperateCheckStatus.printerStatus);
        if (printerStatus != null) {
            printerMsgInfo = printerStatus.toString();
        }
        String printerElectricity = "";
        Object printerElec = controlInfoResult.get(ixvodorPrinterOperateAPI.OperateCheckStatus.electricityPercent);
        if (printerElec != null) {
            printerElectricity = printerElec.toString();
        }
        if (printerMsgInfo.isEmpty() && printerElectricity.isEmpty()) return;
        // A missing status counts as 0 and a missing electricity as 100, so a report carrying only
        // one field is judged on that field alone.
        int tStatus = 0;
        if (!printerMsgInfo.isEmpty())
            tStatus = Integer.parseInt(printerMsgInfo);
        int tElec = 100;
        if (!printerElectricity.isEmpty())
            tElec = Integer.parseInt(printerElectricity);
        // The icon is not redrawn when neither value changed since the last report.
        if (tempPrinterElectricity == tElec && tempPrinterStatus == tStatus) return;//值未更改退出
        this.tempPrinterStatus = tStatus;
        this.tempPrinterElectricity = tElec;
        runOnUiThread(() -> {
            LogUtils.i("tempPrinterStatus:" + tempPrinterStatus, "tempPrinterElectricity:" + tempPrinterElectricity);
            // The normal icon needs status 0 and electricity above 20. For example, status 0 with
            // electricity 20 shows the abnormal icon.
            if (tempPrinterStatus == 0 && tempPrinterElectricity > 20) {
                Drawable drawable = resources.getDrawable(R.drawable.icon_printer_connected);
                mButtonConnectPrinter.setBackground(drawable);
            } else {//状态异常或电量不足
                if (BaseApplication.operateApi.isConnected()) {
                    Drawable drawable = resources.getDrawable(R.drawable.icon_printer_abnormal);
                    mButtonConnectPrinter.setBackground(drawable);
                } else {
                    Drawable drawable = resources.getDrawable(R.drawable.icon_printer_unconnected);
                    mButtonConnectPrinter.setBackground(drawable);
                }
            }
        });
    }

    private String graphicCustomViewId = "";

    private void doProcessGraphic(final String realGraphicPath, final String tempSavePath, final String graphicCustomViewId) {
        DialogUtils.progressRingNotCancel(mainActivity.this, getString(R.string.loadingstr), new Runnable() {
            @Override
            public void run() {
                GPUImage mGPUImage = null;
                Bitmap bitmap = null;
                Bitmap savedBitmap = null;
                try {
                    GPUImageThresholdEdgeDetection mThresholdEdgeDetectionFilter = new GPUImageThresholdEdgeDetection();
                    mGPUImage = new GPUImage(mainActivity.this);
                    // Only the first filter of the threshold edge-detection group is applied.
                    final GPUImageFilter gpuImageFilter = mThresholdEdgeDetectionFilter.getFilters().get(0);
                    mGPUImage.setFilter(gpuImageFilter);
                    // The source is decoded sampled against 300 x 300 bounds. A null decode skips
                    // filtering, so no file is written and the second runnable shows the upload
                    // error toast.
                    bitmap = BitmapHelper.decodeInSampledBitmapFromFilePath(realGraphicPath, 300, 300);
                    if (bitmap != null) {
                        savedBitmap = mGPUImage.getBitmapWithFilterApplied(bitmap);
                        BitmapHelper.savePic(savedBitmap, tempSavePath);
                    }
                } catch (Exception ex) {
                    System.out.println("滤镜生成图片失败，原因：" + ex.getMessage());
                } finally {
                    // Both bitmaps are recycled whether or not filtering succeeded. Only the file
                    // on disk is used afterwards.
                    if (bitmap != null && !bitmap.isRecycled())
                        bitmap.recycle();
                    if (savedBitmap != null && !savedBitmap.isRecycled())
                        savedBitmap.recycle();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                File tempFile = new File(tempSavePath);
                if (!tempFile.exists()) {
                    DialogUtils.ToastMessage(getString(R.string.graphic_upload_error), mainActivity.this);
                    return;
                }
                String localGraphicDirPath = getSystemDirectory(SystemFileType.graphic).getPath();
                String copyPath = "/localGraphics/";
                // The file name is the part after the last underscore, e.g. "/tmp/a_logo.png"
                // gives "logo.png". With no underscore, lastIndexOf gives -1 and the whole path
                // string is used.
                String fileName = tempSavePath.substring(tempSavePath.lastIndexOf("_") + 1);
                String newLocalPath = localGraphicDirPath + copyPath + fileName;
                FileHelper.CopyFile(tempFile.getPath(), newLocalPath);
                // The temp file is removed only after it has been copied into the local graphics
                // folder.
                FileHelper.deleteFile(tempFile.getPath());
                CustomView view = mViewStepsManager.getFocusView();
                if (view != null) {
                    EditorEnum.CustomViewType viewType = view.getCustomViewAttribute().getCustomViewType();
                    // The focused view is reused only if it is an Image or Code view whose id
                    // matches the one captured when processing began. Otherwise null is passed on.
                    if (((viewType == EditorEnum.CustomViewType.Image
                            || viewType == EditorEnum.CustomViewType.Code)
                            && String.valueOf(view.getId()).equals(graphicCustomViewId)) == false) {
                        view = null;
                    }
                }
                // This clears the field, not the parameter of the same name.
                mainActivity.this.graphicCustomViewId = "";
                GraphicCreate(view, newLocalPath, "localGraphics", getString(R.string.graphic_radio_bar_button2));
            }
        });
    }

    @Override
    public void onRequestConnect() {
        Intent goCom = new Intent();
        // The search screen is opened for saved printers, and its RESULT_OK arms the label check
        // on the next SDK label report.
        goCom.putExtra("isSavedPrinter", true);
        goCom.setClass(this, SearchDeviceListActivity.class);
        searchDeviceLauncher.launch(goCom);
    }

    @Override
    public void onLabelChanged(JingLabelInfo info) {
        if (info != null) {
            // Choosing the label already in use opens no dialog.
            if (info.getLabelId().equals(currLabelInfo.getLabelId())) {
                return;
            }
            DialogHelper.createChangeLabelDialog(mainActivity.this, v -> {
                // Labels with type id "-10000" are loaded directly. All others are first verified
                // by name through LabelDataFactory.
                if (info.getTypeId().equals("-10000")) {
                    loadLabelInfo(info);
                } else {
                    LabelDataFactory.verifyLabelByName(info.getLabelName(), new LabelDataFactory.OnQueryLabelDataCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onEnd(boolean isNetworkError, boolean isNoMatch, JingLabelInfo info) {
                            if (info != null && !isNoMatch && !isNetworkError) {
                                loadLabelInfo(info);
                            } else {
                                if (isNetworkError) {
                                    Toast.makeText(mainActivity.this, R.string.change_label_failed, Toast.LENGTH_SHORT).show();
                                } else if (isNoMatch) {
                                    Toast.makeText(mainActivity.this, R.string.error_label, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                }
            }).show();
        }
    }
}
