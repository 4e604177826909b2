package com.ixvodor.wewinprinterprofessional.activities.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import androidx.activity.result.ActivityResultLauncher;
import com.base.model.binding.dialog.PopupDialog;
import com.base.model.datafactory.LabelDataFactory;
import com.base.model.dialog.DialogHelper;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.GsonUtils;
import com.base.model.utils.UnitUtils;
import com.base.model.utils.data.IntentDataUtils;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.PrintCoreApi;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainExcelFlowCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.ExcelPrepareResult;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.ExcelRebindHelper;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.MainActivityHelper;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.TemplateImageNormalizer;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.TemplateLabelDetailResolver;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.TemplateLaunchPayloadStore;
import com.ixvodor.wewinprinterprofessional.activities.main.viewmodel.MainViewModel;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.LoginActivity;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingAlignInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingInteractiveInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingLayoutInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTextLayout;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityMainBinding;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.helper.BitmapHelper;
import com.ixvodor.wewinprinterprofessional.helper.EditorHelper;
import com.ixvodor.wewinprinterprofessional.utils.JingTemplateHelper;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;
import java.io.IOException;

/**
 * The label editor page. It implements the setting-panel, printer and Bluetooth print callbacks
 * that the editor and printer API call back into.
 */
public class MainActivity extends BaseActivity
        implements ISettingLayoutInterface
        , ISettingAlignInterface
        , ixvodorPrinterOperateAPI.IPrinterSetLabelParamInterface
        , ixvodorPrinterOperateAPI.IPrinterAutoPauseInterface
        , ixvodorPrinterOperateAPI.IPrinterOperationInterface
        , SettingLabelLayout.OnLabelOperateCallback
        , ISettingInteractiveInterface
        , SettingTextLayout.OnTabChangeListener
        , PrintCoreApi.BTPrintCallback {

    private ViewStepsManager mViewStepsManager;
    //初始化页面
    private ActivityMainBinding binding;

    private MainViewModel mainViewModel;
    private TemplateData saveTempData;
    /**
     * The length of DDF continuous paper, used as the displayed width for non-gap labels.
     */
    private int ddfLength;//DDF连续纸的长度

    private boolean isAdapterLabelByConnectDevice;//是否因为打印机连接适配标签

    private String printSource;//打印预览来源
    private JingLabelInfo currLabelInfo;
    private final LabelOrientationController labelOrientationController;//标签方向的状态控制器
    private String lastSDKLabelName;
    private boolean tempSkipGuideForSharedTemplate;
    private boolean tempSkipGuideForEditorEntry;
    private boolean pendingOpenPrintPreviewOnTemplateLoad;
    private Intent pendingShareTemplateIntent;
    private boolean pendingSkipSwitchPromptOnEntryOnce;
    private boolean pendingAiRecognitionEditorLoad;
    private String pendingAiRecognitionImagePath;
    private boolean pendingExcelRebindPrompt;
    private boolean pendingExcelLoginThenRetry;
    private boolean pendingLaunchExcelRebindAfterLogin;
    private PopupDialog excelMissingSourceDialog;
    private PopupDialog excelRebindLoginDialog;
    private TemplateDetailBean pendingExcelPrepareBean;
    private final ActivityResultLauncher<Intent> excelLoginLauncher;
    private final ActivityResultLauncher<Intent> excelLauncher;


    /**
     * 应用当前恢复出来的标签方向。
     * <p>
     * 只有恢复状态为纵向时，才执行重新渲染和背景切换；横向保持默认状态。
     * </p>
     */
    private void applyRestoredLabelOrientation() {
        if (currLabelInfo == null || !labelOrientationController.isVertical()) {
            return;
        }
        // The width-preserve mark must be set before the editor re-renders for it to take effect.
        labelOrientationController.markPreserveTextElementWidth();
        applyLabelOrientationToEditor();
    }

    /**
     * 将当前标签方向应用到编辑区背景、尺寸信息和方向按钮。
     */
    private void applyLabelOrientationToEditor() {
        if (currLabelInfo == null) {
            return;
        }

        // 使用当前编辑器中的原始画布图像作为基准源，纵向时再进行旋转。
        Bitmap labelBitmap = BitmapHelper.HexString2Bitmap(binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getModelImageStream());
        if (labelBitmap != null && labelOrientationController.isVertical()) {
            labelBitmap = rotateBitmapFromTopLeft(labelBitmap);
        }
        if (labelBitmap != null) {
            // Only a continuous label (model DDF flag 1) that is not locked takes its bounds from
            // the label size. Here the label height becomes the canvas width and the label width
            // the canvas height. Every other case uses the bitmap's own size, rotated or not.
            boolean useLabelSizeAsCanvasBounds = binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getModelIsDDF() == 1
                    && !binding.viewsEditorLayout.getViewsEditorLayoutAttribute().isLockLabel();
            int canvasWidth = useLabelSizeAsCanvasBounds
                    ? binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getLabelHeight()
                    : labelBitmap.getWidth();
            int canvasHeight = useLabelSizeAsCanvasBounds
                    ? binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getLabelWidth()
                    : labelBitmap.getHeight();
            binding.viewsEditorLayout.updateLabelOrientationBackground(
                    labelBitmap,
                    canvasWidth,
                    canvasHeight,
                    labelOrientationController.isVertical()
            );
        }

        updateLabelOrientationButton();
        showLabelSize(currLabelInfo);
    }

    /**
     * 以左上角为支点顺时针旋转位图90度。
     *
     * @param source 原始位图。
     * @return 旋转后的位图。
     */
    private Bitmap rotateBitmapFromTopLeft(Bitmap source) {
        // The width and height are swapped to fit the rotated image. ARGB_8888 keeps any area the
        // source does not cover transparent.
        Bitmap rotatedBitmap = Bitmap.createBitmap(source.getHeight(), source.getWidth(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rotatedBitmap);
        Matrix matrix = new Matrix();
        matrix.setRotate(90f);
        // Rotating 90 degrees about the origin maps (x, y) to (-y, x), which puts the image at
        // negative x. Shifting right by the source height brings it back into the new bitmap. For
        // a 300x100 source, (0,0) lands at (100,0) and (300,100) lands at (0,300), filling the
        // 100x300 result.
        matrix.postTranslate(source.getHeight(), 0f);
        canvas.drawBitmap(source, matrix, null);
        return rotatedBitmap;
    }

    /**
     * 根据当前方向更新方向按钮图标。
     */
    private void updateLabelOrientationButton() {
        if (binding == null || currLabelInfo == null) {
            return;
        }
        boolean isVertical = labelOrientationController.isVertical();
        // The icon receives true for landscape and false for portrait.
        binding.globalTopActionGroup.updateDirectionIcon(!isVertical);
    }

    /**
     * 更新编辑器顶部标签尺寸显示。
     *
     * @param width  标签宽度
     * @param height 标签长度
     */
    public void showLabelSize(final float width, final float height) {
        binding.labelSizeText.setText(UnitUtils.formatLabelSizeForUserUnit(MainActivity.this,
                JingLabelInfo.covertLabelSizeByEditor(width, height)));
    }

    /**
     * 显示当前正在使用的标签尺寸
     */
    public void showLabelSize(JingLabelInfo jingLabelInfo) {
        if (jingLabelInfo == null) {
            return;
        }
        //间隙纸按标签尺寸显示
        if (jingLabelInfo.isGapLabel()) {
            binding.labelSizeText.setText(UnitUtils.formatLabelSizeForUserUnit(MainActivity.this,
                    JingLabelInfo.covertLabelSizeByEditor(jingLabelInfo)));
        } else {
            //连续纸使用DDF长度显示
            showLabelSize(ddfLength, jingLabelInfo.getHeight());
        }
    }

    private void bindContinuousOrGapLabelSize() {
        if (currLabelInfo == null) {
            return;
        }
        showLabelSize(currLabelInfo);
    }

    /**
     * 显示模板在显示区域中
     * 如果是自定义标签但是没有命名，设置标签命名为自定义
     */
    public void showLabelName(JingLabelInfo jingLabelInfo) {
        String labelName = jingLabelInfo.getLabelName();
        if (jingLabelInfo.isCustom() && TextUtils.isEmpty(labelName)) {
            labelName = getString(R.string.label_custom);
        }
        showLabelName(labelName);
    }

    public void showLabelName(String labelName) {
        if (!TextUtils.isEmpty(labelName)) {
            binding.templateName.setText(labelName);
            binding.templateName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据intent中的模板数据，将模板数据解析、处理、渲染到页面中
     */
    private void loadHistoryByIntent(Intent ms) {
        //加载模板时重置打印机连接适配标签的标志位
        isAdapterLabelByConnectDevice = false;
        if (ms == null) {
            return;
        }
        // Recognition entry state is updated before any payload check, so it follows the latest
        // intent even when loading fails.
        updateAiRecognitionEntryState(ms);
        String historyRequestString = TemplateLaunchPayloadStore.read(this, ms);
        // Embedded images are normalized only for inline history JSON that carries no payload
        // token. A read failure stops the load before any page state is touched.
        if (ms.hasExtra("EXTRA_HISTORY_JSON")
                && !ms.hasExtra("EXTRA_TEMPLATE_PAYLOAD_TOKEN")
                && !TextUtils.isEmpty(historyRequestString)) {
            try {
                historyRequestString = TemplateImageNormalizer.normalize(this, historyRequestString);
            } catch (IOException ignored) {
                GlobalDialogManager.getInstance()
                        .make(this, getString(R.string.toast_error_load_temp_item))
                        .showShortMessage();
                return;
            }
        }
        historyRequestString = ExcelRebindHelper.normalizeTemplateJson(historyRequestString);
        if (TextUtils.isEmpty(historyRequestString)) {
            GlobalDialogManager.getInstance()
                    .make(this, getString(R.string.toast_error_load_temp_item))
                    .showShortMessage();
            return;
        }

        //重置编辑区缩放
        binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().reset();
        //记录打印来源
        printSource = ms.getStringExtra("EXTRA_PRINT_SOURCE");
        //读取通过IntentDataUtils传递的模板数据
        saveTempData = (TemplateData) IntentDataUtils.getInstance().getData("EXTRA_TEMPLATE_DATA");
        // These flags are set before parsing, so they keep the new intent's values even if parsing
        // then fails.
        pendingExcelRebindPrompt = ms.getBooleanExtra("EXTRA_EXCEL_REBIND_REQUIRED", false);
        pendingExcelLoginThenRetry = ms.getBooleanExtra("EXTRA_EXCEL_LOGIN_THEN_RETRY", false);

        TemplateDetailBean offerTemplateDetail = ExcelRebindHelper.parseTemplateDetail(historyRequestString);
        if (offerTemplateDetail == null) {
            GlobalDialogManager.getInstance()
                    .make(this, getString(R.string.toast_error_load_temp_item))
                    .showShortMessage();
            return;
        }
        // The stored payload is discarded only after parsing succeeds, so a failed load leaves it
        // in place.
        TemplateLaunchPayloadStore.discard(this, ms);
        pendingExcelPrepareBean = offerTemplateDetail;
        // A template without a size is shown as a custom view. Its creation is recorded as the
        // only undo step.
        if (offerTemplateDetail == null || offerTemplateDetail.getSize() == null) {
            MainActivityHelper.prepareIncomingEditorLoad(false, null,
                    this::dismissPop, mViewStepsManager.hasMultiple(), this::exitMultiple, this::CloseShowingSettingLayout);
            GlobalDialogManager.getInstance().make(this, getString(R.string.change_label_failed)).showShortMessage();
            JingTemplateHelper.get().createCustomView(mViewStepsManager, offerTemplateDetail, true, true, list -> {
                mViewStepsManager.clearRecord();
                mViewStepsManager.recordCreate(null, list);
            });
            return;
        }
        loadTemplateWithLatestLabelDetail(offerTemplateDetail);
    }

    /**
     * 标签编辑页打开前先确认预设标签在服务端是否仍然可用。
     */
    private void loadTemplateWithLatestLabelDetail(TemplateDetailBean templateDetailBean) {
        // When no server check is needed, the template loads at once, without waiting for a
        // callback.
        if (!TemplateLabelDetailResolver.shouldRequestDetail(templateDetailBean)) {
            mainViewModel.resolveHistoryLoad(templateDetailBean, printSource, currLabelInfo, false);
            return;
        }
        LabelDataFactory.verifyLabelById(templateDetailBean.getSize().getLabelId(),
                (isOk, isValid, bean) -> {
                    // The verification callback can arrive after the page has closed, and in that
                    // case nothing is loaded.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    TemplateLabelDetailResolver.replaceSize(templateDetailBean, bean);
                    mainViewModel.resolveHistoryLoad(templateDetailBean, printSource, currLabelInfo, false);
                });
    }

    /**
     * 进入编辑页时处理传入的模板数据和引导标记。
     */
    private void handleInitialIntent(Intent intent) {
        // A null intent still resets the one-shot entry flags, so values from an earlier intent
        // never apply.
        if (intent == null) {
            pendingSkipSwitchPromptOnEntryOnce = false;
            pendingOpenPrintPreviewOnTemplateLoad = false;
            return;
        }
        pendingSkipSwitchPromptOnEntryOnce = intent.getBooleanExtra("EXTRA_SKIP_SWITCH_PROMPT_ON_ENTRY", false);
        pendingOpenPrintPreviewOnTemplateLoad = intent.getBooleanExtra("EXTRA_OPEN_PRINT_PREVIEW_ON_LOAD", false);
        boolean allowGuideOnEntry = intent.getBooleanExtra("EXTRA_ALLOW_EDITOR_GUIDE_ON_ENTRY", false);

        // 仅在明确允许且未要求跳过时恢复新手引导，否则临时跳过
        if (!intent.getBooleanExtra("EXTRA_SKIP_EDITOR_GUIDE_ON_ENTRY", false) && allowGuideOnEntry) {
            clearTempSkipGuideForEditorEntry();
        } else {
            prepareSkipGuideForEditorEntry();
        }

        // The shared-template path returns early. Normal entry clears any skip flags a shared
        // template left behind.
        if (intent.getBooleanExtra("EXTRA_FROM_SHARE_TEMPLATE", false)) {
            prepareSkipGuideForSharedTemplate();
            prepareSkipPrivacyDialogForSharedTemplate();
            handleShareTemplateIntent(intent);
            return;
        }

        clearTempSkipGuideForSharedTemplate();
        clearTempSkipPrivacyDialogForSharedTemplate();
        handleIncomingEditorIntent(intent);
    }

    private void updateAiRecognitionEntryState(Intent intent) {
        boolean fromAiRecognition = intent.getBooleanExtra("EXTRA_FROM_AI_RECOGNITION", false);
        String imagePath = fromAiRecognition
                ? intent.getStringExtra("EXTRA_AI_RECOGNITION_IMAGE_PATH")
                : null;
        // The previously held recognition image is deleted whenever the path changes. This
        // includes entry from a non-recognition source, where the new path is null. The same path
        // keeps the file.
        if (!TextUtils.equals(pendingAiRecognitionImagePath, imagePath)) {
            deleteAiRecognitionImage(pendingAiRecognitionImagePath);
        }
        pendingAiRecognitionEditorLoad = fromAiRecognition;
        pendingAiRecognitionImagePath = imagePath;
    }

    /**
     * 处理普通进入编辑页时携带的模板数据。
     */
    private void handleIncomingEditorIntent(Intent intent) {
        if (!TemplateLaunchPayloadStore.hasPayload(intent)) {
            return;
        }
        lastSDKLabelName = "";
        // Loading is deferred to the editor view's message queue rather than run inside this call.
        binding.viewsEditorLayout.post(() -> loadHistoryByIntent(intent));
    }

    /**
     * 分享模板进入时，先决定是否需要覆盖确认，再加载模板。
     */
    private void handleShareTemplateIntent(Intent intent) {
        if (!TemplateLaunchPayloadStore.hasPayload(intent)) {
            return;
        }
        // The intent is kept in a field so the dialog callbacks can reach it later.
        pendingShareTemplateIntent = intent;
        binding.viewsEditorLayout.post(() -> {
            // The posted task may run after the page has started finishing.
            if (isFinishing()) {
                return;
            }
            if (shouldPromptBeforeReplacingTemplate()) {
                showShareTemplateCoverDialog();
            } else {
                replaceWithShareTemplate();
            }
        });
    }

    private boolean shouldPromptBeforeReplacingTemplate() {
        // A prompt is needed only when the editor already holds elements. An empty canvas is
        // replaced silently.
        return mViewStepsManager != null && !mViewStepsManager.hasEmptyElement();
    }

    /**
     * 当前编辑器已有内容时，先确认是否允许用分享模板覆盖当前画布。
     */
    private void showShareTemplateCoverDialog() {
        PopupDialog dialog = DialogHelper.createCancelConfirmTitleDialog(
                this,
                getString(R.string.share_template_cover_save_tips),
                getString(R.string.alertTitleString),
                getString(R.string.disable_save),
                getString(R.string.confirm_save),
                v -> replaceWithShareTemplate(),
                v -> saveCurrentTemplateAuto(this::replaceWithShareTemplate)
        );
        dialog.setCanceledOnTouchOutside(false);

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 应用分享模板，并清除分享模板的临时跳过标记。
     */
    private void replaceWithShareTemplate() {
        Intent shareIntent = pendingShareTemplateIntent;
        // The pending intent is taken and cleared before loading. A second call, for example from
        // the save callback after a button, then only clears the skip flags and loads nothing
        // twice.
        pendingShareTemplateIntent = null;
        if (shareIntent == null) {
            clearTempSkipGuideForSharedTemplate();
            clearTempSkipPrivacyDialogForSharedTemplate();
            return;
        }
        // Clearing the share flag stops the loaded intent from being treated as a shared template
        // again.
        shareIntent.putExtra("EXTRA_FROM_SHARE_TEMPLATE", false);
        loadHistoryByIntent(shareIntent);
        clearTempSkipGuideForSharedTemplate();
        clearTempSkipPrivacyDialogForSharedTemplate();
    }

    /**
     * 分享模板进入时，未完成新手引导则临时跳过新手引导。
     */
    private void prepareSkipGuideForSharedTemplate() {
        // Once the guide has been finished there is nothing to skip, so the flag is cleared.
        if (((BaseApplication) BaseApplication.getInstance()).isHasFinishHomeEditGuide()) {
            tempSkipGuideForSharedTemplate = false;
            refreshTempSkipHomeEditGuide();
            return;
        }
        tempSkipGuideForSharedTemplate = true;
        refreshTempSkipHomeEditGuide();
    }

    /**
     * 清除分享模板的临时跳过标记，恢复后续编辑页新手引导。
     */
    private void clearTempSkipGuideForSharedTemplate() {
        if (!tempSkipGuideForSharedTemplate) {
            return;
        }
        tempSkipGuideForSharedTemplate = false;
        refreshTempSkipHomeEditGuide();
    }

    /**
     * 进入编辑页时，未完成新手引导则临时跳过本次新手引导。
     */
    private void prepareSkipGuideForEditorEntry() {
        // Once the guide has been finished there is nothing to skip, so the flag is cleared.
        if (((BaseApplication) BaseApplication.getInstance()).isHasFinishHomeEditGuide()) {
            tempSkipGuideForEditorEntry = false;
            refreshTempSkipHomeEditGuide();
            return;
        }
        tempSkipGuideForEditorEntry = true;
        refreshTempSkipHomeEditGuide();
    }

    /**
     * 清除进入编辑页的临时跳过标记，恢复后续编辑页新手引导。
     */
    private void clearTempSkipGuideForEditorEntry() {
        if (!tempSkipGuideForEditorEntry) {
            return;
        }
        tempSkipGuideForEditorEntry = false;
        refreshTempSkipHomeEditGuide();
    }

    /**
     * 合并分享模板和进入编辑页两类临时跳过标记，写入全局的跳过新手引导入口。
     */
    private void refreshTempSkipHomeEditGuide() {
        ((BaseApplication) BaseApplication.getInstance()).setTempSkipHomeEditGuide(
                tempSkipGuideForSharedTemplate || tempSkipGuideForEditorEntry);
    }

    /**
     * 分享模板来源临时跳过隐私弹窗。
     */
    private void prepareSkipPrivacyDialogForSharedTemplate() {
        ((BaseApplication) BaseApplication.getInstance()).setTempSkipPrivacyDialog(true);
    }

    /**
     * 恢复隐私弹窗逻辑。
     */
    private void clearTempSkipPrivacyDialogForSharedTemplate() {
        ((BaseApplication) BaseApplication.getInstance()).setTempSkipPrivacyDialog(false);
    }

    /**
     * 当模板依赖外部 Excel 时，进入主界面后继续展示缺失源提示。
     */
    private void showExcelMissingSourceDialogIfNeeded() {
        if (isFinishing()) {
            return;
        }
        // A pending login-then-retry takes precedence over the rebind prompt, and it cancels any
        // queued rebind-after-login.
        if (pendingExcelLoginThenRetry) {
            pendingLaunchExcelRebindAfterLogin = false;
            if (!BaseApplication.isLogin()) {
                showExcelRebindLoginDialog();
                return;
            }
            retryExcelPrepareAfterLogin();
            return;
        }
        if (!pendingExcelRebindPrompt) {
            return;
        }
        // The dialog is reused while showing, so repeated calls never stack copies.
        if (excelMissingSourceDialog != null && excelMissingSourceDialog.isShowing()) {
            return;
        }
        excelMissingSourceDialog = DialogHelper.createRebindExcelTipsDialog(this, () -> {
            // Choosing to disconnect drops both pending Excel flags and the login dialog before
            // unbinding the current source.
            pendingExcelRebindPrompt = false;
            pendingLaunchExcelRebindAfterLogin = false;
            dismissExcelRebindLoginDialog();
            disconnectCurrentExcelBinding();
        }, () -> {
            // Without a login, the rebind list is remembered for after login and the login dialog
            // is shown instead.
            if (!BaseApplication.isLogin()) {
                pendingLaunchExcelRebindAfterLogin = true;
                showExcelRebindLoginDialog();
                return;
            }
            pendingLaunchExcelRebindAfterLogin = false;
            launchExcelRebindList();
        });
        excelMissingSourceDialog.show();
    }

    private void showExcelRebindLoginDialog() {
        if (excelRebindLoginDialog != null && excelRebindLoginDialog.isShowing()) {
            return;
        }
        String content = getString(R.string.dialog_excel_import_login_content);
        String loginText = getString(R.string.login_activity_login_btn_string);
        excelRebindLoginDialog = DialogHelper.createCancelConfirmTitleDialogColor(
                this,
                content,
                getString(R.string.dialog_personal_need_Login_history_title),
                loginText,
                v -> dismissExcelRebindLoginDialog(),
                v -> {
                    dismissExcelRebindLoginDialog();
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("parentType", UtilsConfig.LoginParent.personal);
                    intent.putExtras(bundle);
                    excelLoginLauncher.launch(intent);
                });
        excelRebindLoginDialog.setCanceledOnTouchOutside(false);
        excelRebindLoginDialog.show();
    }

    private void retryExcelPrepareAfterLogin() {
        TemplateDetailBean tmpExcelBean = pendingExcelPrepareBean;
        if (tmpExcelBean == null) {
            tmpExcelBean = EditorHelper.covertToEditLayout(binding.viewsEditorLayout, currLabelInfo);
        }
        // If even the editor yields no bean, this falls back to the rebind prompt. Clearing the
        // login-then-retry flag first makes the call below take the rebind branch instead of
        // coming back here.
        if (tmpExcelBean == null) {
            pendingExcelLoginThenRetry = false;
            pendingExcelRebindPrompt = true;
            showExcelMissingSourceDialogIfNeeded();
            return;
        }
        showDialog("");
        final TemplateDetailBean _excelBean = tmpExcelBean;
        ExcelRebindHelper.prepareEditorExcelSource(this, _excelBean, null, result -> {
            // The progress dialog is dismissed before the finishing check so it never stays open
            // on a closed page.
            dismissDialog();
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // The next steps follow the result's own flags. Only LOAD_OK reloads the template,
            // passing true for the Excel-prepared load. Any other result goes back to the login or
            // rebind prompts.
            pendingExcelPrepareBean = _excelBean;
            pendingExcelLoginThenRetry = result.needLoginThenRetry();
            pendingExcelRebindPrompt = result.needExcelRebind();
            if (result == ExcelPrepareResult.LOAD_OK) {
                mainViewModel.resolveHistoryLoad(_excelBean, printSource, currLabelInfo, true);
                return;
            }
            showExcelMissingSourceDialogIfNeeded();
        });
    }

    private void launchExcelListFromEditor(Intent intent, boolean carryTemplate) {
        // Scene 3 is only a default. A scene set by the caller is kept.
        if (!intent.hasExtra("EXTRA_EXCEL_FLOW_SCENE")) {
            intent.putExtra("EXTRA_EXCEL_FLOW_SCENE", 3);
        }
        TemplateDetailBean templateBeanToCarry = EditorHelper.covertToEditLayout(binding.viewsEditorLayout, currLabelInfo);
        // Shared data is cleared on every launch, even without a template to carry, so entries
        // from an earlier launch never leak into the list.
        IntentDataUtils.getInstance().clearData();
        if (carryTemplate && templateBeanToCarry != null) {
            String templateJson = GsonUtils.toJson(templateBeanToCarry);
            IntentDataUtils.getInstance().putData("EXTRA_FILE_JSON_EXCEL_LIST", templateJson);
            String rebindSelectionsJson = MainExcelFlowCoordinator.buildRebindSelectionsJsonFromTemplate(templateBeanToCarry);
            if (!TextUtils.isEmpty(rebindSelectionsJson)) {
                IntentDataUtils.getInstance().putData("EXTRA_REBIND_SELECTIONS", rebindSelectionsJson);
            }
            // A file path already set on the intent wins over the template's Excel path.
            if (!intent.hasExtra("EXTRA_FILE_PATH") && !TextUtils.isEmpty(templateBeanToCarry.getExcelPath())) {
                intent.putExtra("EXTRA_FILE_PATH", templateBeanToCarry.getExcelPath());
            }
        }
        excelLauncher.launch(intent);
    }

}
