package com.ixvodor.wewinprinterprofessional.activities.main;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.base.model.binding.dialog.PopupDialog;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.GsonUtils;
import com.base.model.utils.LanguageHelper;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.views_editor_layout.ViewsEditorStatus;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.utils.ElementSelectColorManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinter_api.ixvodorPrinterBlockParamHelper;
import com.ixvodor.wewinprinter_api.ixvodorPrinterLabelParamHelper;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.PrintCoreApi;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.PrivacyOpenFactory;
import com.ixvodor.wewinprinterprofessional.activities.home.ai.AiUploadData;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainEditorLoadCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainPrintFlowCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.ExcelRebindHelper;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.HighlightHelper;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.InEditorTemplateLabelKeeper;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.MainActivityHelper;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.TemplateImageNormalizer;
import com.ixvodor.wewinprinterprofessional.activities.main.viewmodel.MainViewModel;
import com.ixvodor.wewinprinterprofessional.activities.template.helper.SavedTemplatePrepareHelper;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingAlignInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingInteractiveInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingLayoutInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTextLayout;
import com.ixvodor.wewinprinterprofessional.adapter.FunctionKeyAdapter;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityMainBinding;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.helper.EditorHelper;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.upFile.UpLoadFile;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.io.File;
import java.io.IOException;

public class MainActivity extends BaseActivity implements ISettingLayoutInterface, ISettingAlignInterface, ixvodorPrinterOperateAPI.IPrinterSetLabelParamInterface, ixvodorPrinterOperateAPI.IPrinterAutoPauseInterface, ixvodorPrinterOperateAPI.IPrinterOperationInterface, SettingLabelLayout.OnLabelOperateCallback, ISettingInteractiveInterface,
        SettingTextLayout.OnTabChangeListener, PrintCoreApi.BTPrintCallback {

    private MainViewModel mainViewModel;
    private ActivityMainBinding binding;
    private ViewStepsManager mViewStepsManager;
    private HighlightHelper highlight;
    private FunctionKeyAdapter functionKeyadapter;
    private int ddfLength;
    private int printedPhysicalCount;
    private int submittedPrintPageCount;
    private boolean isPrintFailed;
    /**
     * Volatile so writes are seen by other threads without locking.
     */
    private volatile boolean suppressPrinterFailToast;
    private volatile boolean abortFurtherLabelGeneration;
    private volatile Runnable pendingPrintInterruptAction;
    private Bitmap lastSuccessfulPrintBitmap;
    private JingLabelInfo currLabelInfo;
    private String activeAiRecognitionImagePath;
    private PopupDialog autoAdapterLabelDialog;
    private boolean pendingAiRecognitionEditorLoad;
    private String pendingAiRecognitionImagePath;
    private boolean pendingOpenPrintPreviewAfterLabelSwitch;
    private boolean pendingOpenPrintPreviewOnTemplateLoad;
    private boolean skipPrintPreviewLabelMismatchOnce;
    private int getRowsStart;
    private int getRowsEnd;
    private int tempPrintCopies;
    private final LabelOrientationController labelOrientationController;

    private String printSource;
    private TemplateData saveTempData;
    private boolean pendingExcelRebindPrompt;
    private boolean pendingExcelLoginThenRetry;
    private TemplateDetailBean pendingExcelPrepareBean;

    /**
     * Runs after editor content loads. The AI handling goes first, and the preview flag is cleared
     * before posting so that a second load cannot open print settings twice. The post defers print
     * settings until the editor has handled its pending layout work.
     */
    private void handleIncomingEditorContentLoaded() {
        handleAiRecognitionEditorLoaded();
        if (!pendingOpenPrintPreviewOnTemplateLoad) return;
        pendingOpenPrintPreviewOnTemplateLoad = false;
        binding.viewsEditorLayout.post(() -> MainPrintFlowCoordinator.doPrintSetting(mainViewModel, mViewStepsManager,
                currLabelInfo, createPrintActionHandler()));
    }

    /**
     * One-shot. Both pending fields are cleared before any early return, so a later load never
     * retries the same image. Every exit that skips the upload deletes the local image.
     */
    private void handleAiRecognitionEditorLoaded() {
        if (!pendingAiRecognitionEditorLoad) return;
        pendingAiRecognitionEditorLoad = false;
        String aiRecognitionImagePath = pendingAiRecognitionImagePath;
        pendingAiRecognitionImagePath = null;
        if (TextUtils.isEmpty(aiRecognitionImagePath)) return;
        if (!PrivacyOpenFactory.get().shouldRequest()) {
            deleteAiRecognitionImage(aiRecognitionImagePath);
            return;
        }

        activeAiRecognitionImagePath = aiRecognitionImagePath;
        Bitmap previewBitmap = EditorHelper.createPreviewImage(this, binding.viewsEditorLayout);
        if (previewBitmap == null) {
            deleteAiRecognitionImage(aiRecognitionImagePath);
            return;
        }
        // The preview bitmap is recycled as soon as this call returns, even if it throws, so the
        // upload must not use it afterwards.
        try {
            EditorHelper.uploadPreviewUrl(previewBitmap, null,
                    () -> deleteAiRecognitionImage(aiRecognitionImagePath),
                    recognitionPreviewUrl -> uploadAiLog(aiRecognitionImagePath, recognitionPreviewUrl));
        } finally {
            if (!previewBitmap.isRecycled()) previewBitmap.recycle();
        }
    }

    /**
     * Privacy consent is checked again here and once more just before the network request. Every
     * path through this method deletes the local image: on refusal, on upload success and on
     * upload failure.
     */
    private void uploadAiLog(String aiRecognitionImagePath, String recognitionPreviewUrl) {
        if (!PrivacyOpenFactory.get().shouldRequest()) {
            deleteAiRecognitionImage(aiRecognitionImagePath);
            return;
        }
        UpLoadFile.uploadSingleImage("preview", aiRecognitionImagePath, new UpLoadFile.UploadElementListener() {
            @Override
            public void success(String path, String localPath) {
                // The local copy is deleted as soon as it is uploaded, before the log request is
                // sent.
                deleteAiRecognitionImage(aiRecognitionImagePath);

                AiUploadData aiUploadData = new AiUploadData();
                aiUploadData.setRecognitionPreviewUrl(recognitionPreviewUrl);
                aiUploadData.setUserUploadImageUrl(path);
                String machineType = ((BaseApplication) getApplication()).getMachineType();
                // Missing values are sent as empty strings, never null.
                aiUploadData.setMachineType(TextUtils.isEmpty(machineType) ? "" : machineType);
                String printerName = BaseApplication.operateApi != null && BaseApplication.operateApi.isConnected() ? BaseApplication.operateApi.getPrinterName() : "";
                aiUploadData.setMachineSn(TextUtils.isEmpty(printerName) ? "" : printerName);
                aiUploadData.setLabelType(currLabelInfo != null ? String.valueOf((int) currLabelInfo.getLabelType()) : "");
                aiUploadData.setLanguageType(LanguageHelper.checkLanguageType());
                aiUploadData.setTerminalType("1");
                aiUploadData.setSystemType("1");
                if (!PrivacyOpenFactory.get().shouldRequest()) return;

                HttpCallRequest.getInstance().callRequest(HttpRepository.getInstance().uploadAiLog(aiUploadData), new HttpCallBack<JingBaseResponse<String>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onEnd() {
                    }

                    @Override
                    public void onSuccess(JingBaseResponse<String> response) {
                    }

                    @Override
                    public void onFailed() {
                    }

                    @Override
                    public void onError() {
                    }
                }, mainViewModel);
            }

            @Override
            public void failed() {
                deleteAiRecognitionImage(aiRecognitionImagePath);
            }
        });
    }

    /**
     * The active path is cleared only when it matches, so deleting an older image leaves a newer
     * active one in place.
     */
    private void deleteAiRecognitionImage(String aiRecognitionImagePath) {
        if (!TextUtils.isEmpty(aiRecognitionImagePath)) {
            File aiRecognitionImage = new File(aiRecognitionImagePath);
            if (aiRecognitionImage.exists()) aiRecognitionImage.delete();
        }
        if (TextUtils.equals(activeAiRecognitionImagePath, aiRecognitionImagePath)) activeAiRecognitionImagePath = null;
    }

    /**
     * Any failure here shows a toast and returns before the editor or the pending Excel state is
     * touched.
     */
    private void handleTemplateSelectedInEditor(SavedTemplatePrepareHelper.PreparedSavedTemplateResult result, boolean searchMode, boolean isSavedTemplate) {
        if (isFinishing()) return;

        TemplateDetailBean templateDetailBean = result.detailBean;
        if (templateDetailBean == null || templateDetailBean.getSize() == null) {
            GlobalDialogManager.getInstance().make(this, getString(R.string.change_label_failed)).showShortMessage();
            return;
        }
        //模板加入模板图片高宽尺寸
        TemplateDetailBean normalizedTemplateDetailBean;
        try {
            // The bean is serialized, normalized as JSON and parsed back. An IOException or a null
            // result aborts the switch.
            String json = TemplateImageNormalizer.normalize(this, GsonUtils.toJson(templateDetailBean));
            normalizedTemplateDetailBean = ExcelRebindHelper.parseTemplateDetail(json);
        } catch (IOException e) {
            GlobalDialogManager.getInstance().make(this, getString(R.string.toast_error_load_temp_item)).showShortMessage();
            return;
        }
        if (normalizedTemplateDetailBean == null) {
            GlobalDialogManager.getInstance().make(this, getString(R.string.toast_error_load_temp_item)).showShortMessage();
            return;
        }

        // Runs before the scale reset and the load, using the label and lock state that are still
        // current.
        InEditorTemplateLabelKeeper.keepCurrentLabel(normalizedTemplateDetailBean, currLabelInfo, ddfLength, binding.viewsEditorLayout.getViewsEditorLayoutAttribute().isLockLabel());
        binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().reset();
        // Excel rebind and login-retry flags are stored for this template before it is loaded.
        saveTempData = result.templateData;
        pendingExcelRebindPrompt = result.needExcelRebind;
        pendingExcelLoginThenRetry = result.needLoginThenRetry;
        pendingExcelPrepareBean = normalizedTemplateDetailBean;
        //记录模板来源
        printSource = isSavedTemplate ? "1" : "4";
        loadTemplateWithLatestLabelDetail(normalizedTemplateDetailBean);
    }

    /**
     * Returns true when the print preview must not open now, either because a label dialog was
     * shown or one is already showing. Returns false when the check is skipped or finds no
     * mismatch.
     */
    private boolean checkPrintPreviewLabelMismatchBeforeOpen() {
        // One-shot bypass set by the dialog's cancel path, so the retried print setting does not
        // prompt again.
        if (skipPrintPreviewLabelMismatchOnce) {
            skipPrintPreviewLabelMismatchOnce = false;
            return false;
        }
        // Only checked with a current label and a connected printer that has no DL print and
        // supports automatic label matching.
        if (currLabelInfo == null || BaseApplication.operateApi == null || !BaseApplication.operateApi.isConnected() || BaseApplication.operateApi.hasDLPrint() || !checkAutoAdapterLabel(BaseApplication.operateApi.getPrinterName())) return false;

        String currentLabelName = BaseApplication.getCurrentRecognizedLabelName();
        if (TextUtils.isEmpty(currentLabelName) || TextUtils.isEmpty(currLabelInfo.getLabelName())) return false;
        if (MainActivityHelper.isSameLabel(currentLabelName, currLabelInfo.getLabelName())) return false;
        if (MainEditorLoadCoordinator.isAutoAdapterLabelDialogShowing(createEditorLoadDialogState())) return true;

        pendingOpenPrintPreviewAfterLabelSwitch = true;
        autoAdapterLabelDialog = MainActivityHelper.showAutoAdapterLabelDialog(this, currentLabelName,
                new MainActivityHelper.OnVerifyLabelCallback() {
                    @Override
                    public void onVerify(JingLabelInfo jingLabelInfo) {
                        if (highlight != null && highlight.isShowHighLight()) {
                            highlight.clear();
                        }
                        MainActivity.this.onLabelChanged(jingLabelInfo);
                    }

                    @Override
                    public void onCancel() {
                        pendingOpenPrintPreviewAfterLabelSwitch = false;
                        // The skip flag is set before the post so the posted doPrintSetting passes
                        // straight through the mismatch check.
                        skipPrintPreviewLabelMismatchOnce = true;
                        binding.viewsEditorLayout.post(MainActivity.this::doPrintSetting);
                    }
                });
        autoAdapterLabelDialog.show();
        return true;
    }

    private void stopPrintForBarcodeEncodeError(ixvodorPrinterLabelParamHelper labelParam, Bitmap modelBitmap, ViewsEditorStatus viewsEditorStatus, int currentDataIndex1Based) {
        String errMsg = buildBarcodeErrorMessage(viewsEditorStatus, currentDataIndex1Based);
        interruptPrintGeneration(labelParam, modelBitmap, () -> {
            DialogUtils.showAlertBox(MainActivity.this, getString(R.string.alertTitleString), errMsg, null, getString(R.string.confirm), null, null, null, false);
        });
    }

    /**
     * Stops further label generation and suppresses the printer failure toast. The error action is
     * only stored here; consumePendingPrintInterrupt runs it later.
     */
    private void interruptPrintGeneration(ixvodorPrinterLabelParamHelper labelParam, Bitmap modelBitmap, Runnable showErrorAction) {
        abortFurtherLabelGeneration = true;
        suppressPrinterFailToast = true;
        // The placeholder size comes from the current model bitmap, otherwise from the last
        // successful page. If both are missing it stays 0 and no placeholder is attached.
        int placeholderWidth = 0;
        int placeholderHeight = 0;
        if (modelBitmap != null && !modelBitmap.isRecycled()) {
            placeholderWidth = modelBitmap.getWidth();
            placeholderHeight = modelBitmap.getHeight();
        } else if (lastSuccessfulPrintBitmap != null && !lastSuccessfulPrintBitmap.isRecycled()) {
            placeholderWidth = lastSuccessfulPrintBitmap.getWidth();
            placeholderHeight = lastSuccessfulPrintBitmap.getHeight();
        }
        // Recycled only after its size has been read.
        recyclePrintBitmapQuietly(modelBitmap);
        pendingPrintInterruptAction = showErrorAction;
        // Let the SDK finish the current page with a blank image.
        attachBlankPlaceholderBitmap(labelParam, placeholderWidth, placeholderHeight);
        // With no page submitted yet, printing stops at once. Otherwise
        // stopSdkPrintAfterSubmittedPages stops it once the submitted pages have printed.
        if (submittedPrintPageCount <= 0 && BaseApplication.operateApi != null) {
            BaseApplication.operateApi.doStopOperatePrinter();
        }
    }

    private void attachLastSuccessfulPrintBitmap(ixvodorPrinterLabelParamHelper labelParam) {
        int width = 0;
        int height = 0;
        if (lastSuccessfulPrintBitmap != null && !lastSuccessfulPrintBitmap.isRecycled()) {
            width = lastSuccessfulPrintBitmap.getWidth();
            height = lastSuccessfulPrintBitmap.getHeight();
        }
        attachBlankPlaceholderBitmap(labelParam, width, height);
    }

    /**
     * Does nothing for a null label parameter, a non-positive size, or a Bluetooth printer.
     */
    private void attachBlankPlaceholderBitmap(ixvodorPrinterLabelParamHelper labelParam, int width, int height) {
        if (labelParam == null || width <= 0 || height <= 0 || (BaseApplication.operateApi != null && BaseApplication.operateApi.isBTPrinter())) return;
        Bitmap blankBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blankBitmap.eraseColor(Color.WHITE);
        ixvodorPrinterBlockParamHelper blockParam = new ixvodorPrinterBlockParamHelper();
        blockParam.setViewType(ixvodorPrinterBlockParamHelper.ViewTypeEnum.image);
        blockParam.setBitmap(blankBitmap);
        blockParam.setWidth(blankBitmap.getWidth());
        blockParam.setHeight(blankBitmap.getHeight());
        blockParam.setImageScaleMultiple(1f);
        labelParam.setBlockParam(blockParam);
        labelParam.setLabelWidth(blankBitmap.getWidth());
        labelParam.setLabelHeight(blankBitmap.getHeight());
        labelParam.setHorizontalDPI(BaseApplication.operateApi.getPrinterHorizontalDPI());
        labelParam.setVerticalDPI(BaseApplication.operateApi.getPrinterHorizontalDPI());
    }

    /**
     * Stops once every submitted page has printed all its copies. For example, 3 pages with 2
     * copies stop after 6 physical labels. A copy count of 0 or less counts as 1. Only acts while
     * an interrupt is pending and the printer is not Bluetooth.
     */
    private void stopSdkPrintAfterSubmittedPages() {
        if (pendingPrintInterruptAction == null || BaseApplication.operateApi == null || BaseApplication.operateApi.isBTPrinter()) return;
        int expectedCompletedCount = submittedPrintPageCount * Math.max(1, tempPrintCopies);
        if (printedPhysicalCount >= expectedCompletedCount) {
            BaseApplication.operateApi.doStopOperatePrinter();
        }
    }

    private String buildBarcodeErrorMessage(ViewsEditorStatus viewsEditorStatus, int currentDataIndex1Based) {
        String contentText = viewsEditorStatus.getBarcodeEncodeFailedContent();
        if (contentText == null) contentText = "";
        if (viewsEditorStatus.isBarcodeEncodeFailedFromExcel()) {
            return getString(R.string.print_barCode_error,
                    viewsEditorStatus.getBarcodeEncodeFailedExcelColumn(),
                    currentDataIndex1Based,
                    contentText);
        }
        return getString(R.string.print_barCode_error_content, contentText);
    }

    private void recyclePrintBitmapQuietly(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Returns false when nothing is pending. Otherwise it clears the pending action and the abort
     * flag so the next job can generate labels, drops the last page bitmap, marks the job failed,
     * and runs the action on the UI thread. The toast suppression stays on until
     * restorePrinterFailToastSetting.
     */
    private boolean consumePendingPrintInterrupt() {
        Runnable action = pendingPrintInterruptAction;
        if (action == null) return false;
        pendingPrintInterruptAction = null;
        abortFurtherLabelGeneration = false;
        recyclePrintBitmapQuietly(lastSuccessfulPrintBitmap);
        lastSuccessfulPrintBitmap = null;
        isPrintFailed = true;
        runOnUiThread(action);
        return true;
    }

    private void restorePrinterFailToastSetting() {
        suppressPrinterFailToast = false;
    }

    private int createPrintLabelCount() {
        return createPrintLabelCount(getRowsStart, getRowsEnd);
    }

    /**
     * Counts labels for data rows startRow to endRow inclusive. It returns 0 when startRow is 0 or
     * less or when endRow is before startRow. For example, rows 2 to 4 give at most 3.
     */
    private int createPrintLabelCount(int startRow, int endRow) {
        int labelCount = 0;
        if (startRow <= 0 || endRow < startRow) {
            return labelCount;
        }

        try {
            CustomView currRfidView = mViewStepsManager.getRFIDView();
            // Visible elements come from the editor's current content and are the same for every
            // row. Only the RFID value is read per row.
            for (int i = startRow; i <= endRow; i++) {
                int validViewCount = 0;
                for (int j = 0; j < binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); j++) {
                    View childView = binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(j);
                    if (childView instanceof CustomView) {
                        CustomView currView = (CustomView) childView;
                        // Text elements whose trimmed text is empty do not count. Every other
                        // CustomView does.
                        if (currView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text) {
                            String currValue = currView.getCustomTextAttribute().getTextString().trim();
                            if (currValue.isEmpty()) {
                                continue;
                            }
                        }
                        validViewCount++;
                    }
                }
                if (validViewCount <= 0) {
                    String rfidString = "";
                    if (currRfidView != null) {
                        rfidString = currRfidView.getCustomRfidAttribute().getRfidString();
                        if (currRfidView.getCustomViewAttribute().isDataSourceView()) {
                            ExcelReaderUtil excelReaderUtil = BaseApplication.initExcelReaderUtil(this, currRfidView.getCustomViewDataSourceAttribute().getDataSourcePath());
                            if (excelReaderUtil != null) {
                                // A data-source RFID takes its value from the cell in row i.
                                rfidString = excelReaderUtil.getCellValue(currRfidView.getCustomViewDataSourceAttribute().getDataSourceSheetNum(),
                                        currRfidView.getCustomViewDataSourceAttribute().getDataSourceColNum(), i, currRfidView.getCustomViewDataSourceAttribute().isDataSourceHasTitle());
                            }
                        }
                    }
                    // Without visible elements or RFID data a label only counts when printing on a background
                    if ((rfidString == null || rfidString.isEmpty()) && binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getPrintModelBackground() != 1) {
                        continue;
                    }
                }
                labelCount++;

            }
        } catch (Exception e) {
        }
        return labelCount;
    }


    /**
     * Shows the automatic label match dialog for labelName with the editor's current load state
     * and handlers.
     */
    private void CheckTemplate(final String labelName) {
        MainViewModel targetVM = mainViewModel;
        ActivityMainBinding targetBinding = binding;
        MainEditorLoadCoordinator.showAutoAdapterLabelDialog(
                this,
                targetVM,
                targetBinding,
                targetBinding.viewsEditorLayout,
                mViewStepsManager,
                highlight,
                functionKeyadapter,
                createEditorLoadDialogState(),
                createEditorLoadState(),
                createEditorLoadActionHandler(),
                labelName
        );
    }

    //设置标签锁定功能
    private void setLockLabel(boolean isLock) {
        // The editor attribute and the application-wide flag are set together and must stay in
        // sync.
        binding.viewsEditorLayout.getViewsEditorLayoutAttribute().setLockLabel(isLock);
        BaseApplication.isLockLabel = isLock;
    }

    /**
     * A null label clears the selection color and skips the orientation session. The null is still
     * passed to PanelManager.
     */
    private void applyCurrentLabelInfo(JingLabelInfo jingLabelInfo) {
        currLabelInfo = jingLabelInfo;
        ElementSelectColorManager.getInstance().setColor(jingLabelInfo == null ? null : jingLabelInfo.getElementSelectColor());
        if (jingLabelInfo != null) {
            labelOrientationController.startSession(jingLabelInfo.getWidth(), jingLabelInfo.getHeight(), (int) jingLabelInfo.getDirection());
            updateLabelOrientationButton();
        }
        PanelManager.getInstance().setCurrLabelInfo(currLabelInfo);// 同步当前标签信息
    }

    private void restoreEditorOrientationFromTemplate(int pageOrientation) {
        if (currLabelInfo == null) {
            return;
        }
        // A page orientation of 1 restores vertical. Any other value restores horizontal.
        labelOrientationController.restoreSession(currLabelInfo.getWidth(), currLabelInfo.getHeight(), (int) currLabelInfo.getDirection(),
                pageOrientation == 1 ? LabelOrientationController.Orientation.VERTICAL : LabelOrientationController.Orientation.HORIZONTAL);
        updateLabelOrientationButton();
    }

    /**
     * No-op until a label is set and an orientation session has started.
     */
    private void toggleLabelOrientation() {
        if (currLabelInfo == null || labelOrientationController.getOrientation() == null) {
            return;
        }
        labelOrientationController.toggle();
        applyLabelOrientationToEditor();
    }
}
