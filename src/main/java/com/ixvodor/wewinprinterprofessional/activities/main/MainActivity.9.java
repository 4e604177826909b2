package com.ixvodor.wewinprinterprofessional.activities.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import androidx.activity.result.ActivityResultLauncher;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.base.model.binding.AppManager;
import com.base.model.binding.dialog.PopupDialog;
import com.base.model.constants.LogEventConstants;
import com.base.model.event.UnitChangedEvent;
import com.base.model.keyboard.KeyboardManager;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.JingTemplateEntity;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.GsonUtils;
import com.base.model.utils.data.IntentDataUtils;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.PrintCoreApi;
import com.ixvodor.wewinprinterprofessional.activities.cable.CableEditorActivity;
import com.ixvodor.wewinprinterprofessional.activities.excel.list.ExcelListActivity;
import com.ixvodor.wewinprinterprofessional.activities.home.HomeActivity;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainExcelFlowCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainPrintFlowCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainSelectionFlowCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainTemplateFlowCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.dialog.DialogTipsSaveTemplateDialogFragment;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.HighlightHelper;
import com.ixvodor.wewinprinterprofessional.activities.main.viewmodel.MainViewModel;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.LoginActivity;
import com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateListDialogFragment;
import com.ixvodor.wewinprinterprofessional.activities.template.offline.TemplateOfflineStore;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingAlignInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingInteractiveInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingLayoutInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTextLayout;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityMainBinding;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.event.DeleteExcelEvent;
import com.ixvodor.wewinprinterprofessional.event.TemplateSavedRefreshEvent;
import com.ixvodor.wewinprinterprofessional.helper.EditorHelper;
import com.ixvodor.wewinprinterprofessional.utils.AnalyticsUtils;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Editor screen for one label. Excel binding, printing, selection popups and template saving are
 * handed to the Main*FlowCoordinator classes, and this class keeps the state those flows share.
 */
public class MainActivity extends BaseActivity implements ISettingLayoutInterface, ISettingAlignInterface,
        ixvodorPrinterOperateAPI.IPrinterSetLabelParamInterface, ixvodorPrinterOperateAPI.IPrinterAutoPauseInterface,
        ixvodorPrinterOperateAPI.IPrinterOperationInterface, SettingLabelLayout.OnLabelOperateCallback, ISettingInteractiveInterface,
        SettingTextLayout.OnTabChangeListener, PrintCoreApi.BTPrintCallback {
    private TemplateData saveTempData;
    private ActivityMainBinding binding;
    private JingLabelInfo currLabelInfo;
    private boolean isPrintFailed;
    private ViewStepsManager mViewStepsManager;
    private MainViewModel mainViewModel;
    private String printSource;
    private boolean isAdapterLabelByConnectDevice = false;
    private boolean hasDeleteExcelFile = false;
    private boolean textInputting = false;
    private PopupDialog excelMissingSourceDialog;
    private PopupDialog excelRebindLoginDialog;
    private boolean pendingExcelRebindPrompt;
    /**
     * Set by changeLabelLength as the length divided by 8 (integer division), and passed on to
     * every template save.
     */
    private int ddfLength;
    private HighlightHelper highlight;
    /**
     * Print debounce flag. It is true for 500 ms after an accepted print tap.
     */
    private boolean isClickPrintBtn;
    private boolean hasTemplateContentChanged;
    private Runnable pendingAutoSaveAfterLoginAction;
    private Intent pendingShareTemplateIntent;
    private boolean pendingExcelLoginThenRetry;
    private boolean skipTemplateSaveAfterLoginOnce;

    private final ActivityResultLauncher<Intent> templateToLoginLauncher;

    private final ActivityResultLauncher<Intent> excelLauncher;

    private final Runnable runnable;

    private void launchExcelRebindList() {
        // The template is built from the editor as it is now, so the list screen sees the current
        // bindings and Excel path.
        TemplateDetailBean sourceTemplate = EditorHelper.covertToEditLayout(binding.viewsEditorLayout, currLabelInfo);
        String rebindSelectionsJson = MainExcelFlowCoordinator.buildRebindSelectionsJsonFromTemplate(sourceTemplate);
        // Cleared first so data left from an earlier launch cannot be read together with this one.
        IntentDataUtils.getInstance().clearData();
        IntentDataUtils.getInstance().putData("EXTRA_FILE_JSON_EXCEL_LIST",
                GsonUtils.toJson(sourceTemplate));
        // Rebind selections are only passed when there are some; an empty result leaves the key
        // unset.
        if (!TextUtils.isEmpty(rebindSelectionsJson)) {
            IntentDataUtils.getInstance().putData("EXTRA_REBIND_SELECTIONS",
                    rebindSelectionsJson);
        }
        Intent intent = new Intent(this, ExcelListActivity.class);
        intent.putExtra("EXTRA_FILE_PATH", sourceTemplate.getExcelPath());
        intent.putExtra("EXTRA_REBIND_MODE", true);
        // Scene is 2 while a share intent is pending, otherwise 1.
        intent.putExtra("EXTRA_EXCEL_FLOW_SCENE", resolveExcelRebindScene());
        excelLauncher.launch(intent);
    }

    private void handleExcelFlowResult(Intent data) {
        data.getIntExtra("EXTRA_EXCEL_FLOW_SCENE", 4);
        String action = data.getStringExtra("EXTRA_EXCEL_FLOW_ACTION");
        boolean disconnectResult = data.getBooleanExtra("EXTRA_REBIND_DISCONNECT_RESULT", false);
        String excelJson = data.getStringExtra("EXTRA_DATA_FROM_EXCEL");
        String reloadJson = data.getStringExtra("EXTRA_RELOAD_DATA");
        // A disconnect wins over any import data in the same result. Both pending flags are
        // cleared so no rebind prompt or login retry follows.
        if (disconnectResult || TextUtils.equals("ACTION_DISCONNECT_BINDING", action)) {
            pendingExcelRebindPrompt = false;
            pendingExcelLoginThenRetry = false;
            disconnectCurrentExcelBinding();
            return;
        }
        if (TextUtils.equals("ACTION_IMPORT_SUCCESS", action)) {
            pendingExcelRebindPrompt = false;
            pendingExcelLoginThenRetry = false;
            dismissExcelMissingSourceDialog();
            // The Excel import JSON takes priority; the reload JSON is used only when the import
            // JSON is empty.
            String resultJson = !TextUtils.isEmpty(excelJson) ? excelJson : reloadJson;
            dispatchExcelFlowResult(resultJson);
        }
    }

    private void dispatchExcelFlowResult(String resultJson) {
        if (TextUtils.isEmpty(resultJson)) {
            return;
        }
        TemplateDetailBean templateDetailBean = GsonUtils.fromJson(resultJson, TemplateDetailBean.class);
        // A result that fails to parse or has no size is ignored, and the editor stays unchanged.
        if (templateDetailBean == null || templateDetailBean.getSize() == null) {
            return;
        }
        if (binding != null) {
            // The Excel attribute is reset before the history load, so the loaded template is
            // applied on a cleared attribute.
            binding.viewsEditorLayout.getViewsEditorLayoutAttribute().setExcelAttributeBegin120(null);
        }
        mainViewModel.resolveHistoryLoad(templateDetailBean, printSource, currLabelInfo, true);
    }

    private int resolveExcelRebindScene() {
        if (pendingShareTemplateIntent != null) {
            return 2;
        }
        return 1;
    }

    private void disconnectCurrentExcelBinding() {
        MainExcelFlowCoordinator.disconnectExcelBinding(binding, binding.viewsEditorLayout, mViewStepsManager, true);
        dismissExcelMissingSourceDialog();
    }

    private void dismissExcelMissingSourceDialog() {
        // Dismissing the missing-source dialog always dismisses the rebind-login dialog too. Both
        // fields are nulled even when the dialog was not showing.
        dismissExcelRebindLoginDialog();
        if (excelMissingSourceDialog != null && excelMissingSourceDialog.isShowing()) {
            excelMissingSourceDialog.dismiss();
        }
        excelMissingSourceDialog = null;
    }

    private void dismissExcelRebindLoginDialog() {
        if (excelRebindLoginDialog != null && excelRebindLoginDialog.isShowing()) {
            excelRebindLoginDialog.dismiss();
        }
        excelRebindLoginDialog = null;
    }

    public void showLabelTool() {
        isAdapterLabelByConnectDevice = false;
        AnalyticsUtils.getInstance(getApplicationContext()).logEventMultiParams(LogEventConstants.EDIT_FUNCTION_CLICK, "选择标签");
        // Passing true here differs from the change-label button, which passes false and leaves
        // the new-size tip visible.
        initLabelToolView(true);
        binding.labelSizeNewTips.setVisibility(View.GONE);
    }

    class OnCommonButtonClickListener implements
            View.OnClickListener {

        @Override
        public void onClick(View v) {
            int vId = v.getId();
            if (vId == R.id.labelSizeLayout) {
                // 重新选择大小
                showLabelTool();
            } else if (vId == R.id.layout_change_label) {
                //改变选择标签
                isAdapterLabelByConnectDevice = false;
                AnalyticsUtils.getInstance(getApplicationContext()).logEventMultiParams(LogEventConstants.EDIT_FUNCTION_CLICK, "选择标签");
                initLabelToolView(false);
            } else if (vId == R.id.buttonTemplate) {
                // 模板
                AnalyticsUtils.getInstance(getApplicationContext()).logEventMultiParams(LogEventConstants.EDIT_FUNCTION_CLICK, "模板");
                TemplateListDialogFragment.show(getSupportFragmentManager(), currLabelInfo,
                        (result, searchMode, isSavedTemplate) ->
                                handleTemplateSelectedInEditor(result, searchMode, isSavedTemplate));
            } else if (vId == R.id.buttonSaveTemplate) {
                // 保存模板
                AnalyticsUtils.getInstance(getApplicationContext()).logEventMultiParams(LogEventConstants.EDIT_FUNCTION_CLICK, "保存");
                MainTemplateFlowCoordinator.saveTemplate(MainActivity.this, mViewStepsManager,
                        binding.viewsEditorLayout, currLabelInfo, ddfLength,
                        createTemplateSaveState(), createTemplateActionHandler());
            } else if (vId == R.id.buttonPrint) {
                // 打印
                isAdapterLabelByConnectDevice = false;
                // A blocked print returns before the debounce is armed, so a refused attempt does
                // not lock out the next tap for 500 ms.
                if (MainPrintFlowCoordinator.isCanNotDoPrint(MainActivity.this, mainViewModel,
                        mViewStepsManager, createPrintConnectedDialogState(),
                        () -> connectDevice(true))) {
                    return;
                }
                // Taps within 500 ms of an accepted one are dropped. The no-argument Handler runs
                // the reset on the main looper, because onClick runs there.
                if (isClickPrintBtn) {
                    return;
                }
                isClickPrintBtn = true;
                new Handler().postDelayed(() -> isClickPrintBtn = false, 500);
                AnalyticsUtils.getInstance(getApplicationContext()).logEventMultiParams(LogEventConstants.EDIT_FUNCTION_CLICK, "立即打印");
                isPrintFailed = false;
                // The data source is checked before the print settings step runs.
                doCheckFormDataSource();
                doPrintSetting();
            } else if (vId == R.id.connectPrinterButton) {
                // 连接设备
                AnalyticsUtils.getInstance(getApplicationContext()).logEventMultiParams(LogEventConstants.EDIT_FUNCTION_CLICK, "连接机器");
                connectDevice(true);
            } else if (vId == R.id.userButton) {
                handleTopBackClick();
            }
        }
    }

    public void connectDevice(boolean autoSearch) {
        MainPrintFlowCoordinator.connectDevice(MainActivity.this, mainViewModel, autoSearch,
                isAutoConnecting, createPrintActionHandler());
    }

    private void initSettingExcelChangeLayout() {
        MainExcelFlowCoordinator.initSettingExcelChangeLayout(this, binding.viewsEditorLayout, mViewStepsManager,
                currLabelInfo, excelLauncher::launch);
    }

    /**
     * reload the saved template data after a template was saved
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTemplateSavedRefreshEvent(TemplateSavedRefreshEvent event) {
        refreshEditorSaveTempDataFromStore();
    }

    private void refreshEditorSaveTempDataFromStore() {
        // With no saved template there is nothing to refresh. If the store no longer has it, the
        // old copy is kept.
        if (saveTempData == null) {
            return;
        }
        JingTemplateEntity existing = TemplateOfflineStore.get().findByTemplateData(saveTempData);
        if (existing == null) {
            return;
        }
        saveTempData = TemplateOfflineStore.get().toTemplateData(existing);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnitChanged(UnitChangedEvent event) {
        // Unit changes before a label is loaded are ignored; the label size is only redrawn once
        // both a label and the binding exist.
        if (currLabelInfo != null && binding != null) {
            showLabelSize(currLabelInfo);
        }
    }

    /**
     * 收到删除excel文件的事件后交给协调器处理，回调时标记hasDeleteExcelFile为true
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteExcelEvent(DeleteExcelEvent event) {
        MainExcelFlowCoordinator.onDeleteExcelEvent(this, binding, binding.viewsEditorLayout,
                mViewStepsManager, event, () -> hasDeleteExcelFile = true);
    }

    public void recordHasExcelInEditor() {
        MainExcelFlowCoordinator.recordHasExcelInEditor(binding.viewsEditorLayout);
    }

    /**
     * change label Length
     *
     * @param length 宽度
     */
    public void changeLabelLength(int length) {
        // Integer division truncates: a length of 100 gives 12, not 12.5.
        ddfLength = length / 8;
        BaseApplication.defaultDDFWidth = length;
        setShareData(BaseActivity.ShareKeyName.labelDDFWidth, String.valueOf(length));
        DisplayMetrics mainDM = getResources().getDisplayMetrics();
        int limitLength;
        // A vertical continuous label is compared against screen height; otherwise against screen
        // width.
        if (mViewStepsManager.getmViewsEditorLayout().isContinuousLabelVertical()) {
            limitLength = mainDM.heightPixels;
        } else {
            limitLength = mainDM.widthPixels;
        }
        // Compares the scaled length with the screen. For example, 400 × scale 3 = 1200 exceeds a
        // width of 1080, which triggers the highlight. This is skipped while text is being entered
        // or the label settings panel is shown.
        if (length * mViewStepsManager.getmViewsEditorLayout().getViewsEditorLayoutAttribute().getScaleMultiple() > limitLength
                && !textInputting && !binding.settingLabelLayout.isShown()) {
            // 标签宽度超出屏幕时高亮提示
            highlight.createContinueLabelWidthHighlight(mViewStepsManager.getmViewsEditorLayout()
                    .getViewsEditorLayoutAttribute().getEditorLayout());
        }
        bindContinuousOrGapLabelSize();
    }

    public void setExcelPreviewNum() {
        MainExcelFlowCoordinator.setExcelPreviewNum(this, binding, binding.viewsEditorLayout);
    }

    /**
     * 显示隐藏 excel预览控件
     */
    public void setExcelPreviewLayout(boolean isShow){
        MainExcelFlowCoordinator.setExcelPreviewLayout(binding, isShow);
    }

    @Override
    public void OnPrinterPausedEvent(int printIndex, int pauseType, String pauseReason) {

    }

    @Override
    public void OnPrinterRestoredEvent() {

    }



    private void onClear() {
        int delay = 0;
        // With a settings panel or the keyboard up, the clear waits 200 ms after the panels are
        // hidden. Otherwise it is posted with no delay, but still after this call returns.
        if (isShowingSettingLayout() || KeyboardManager.isShowKeyboard()) {
            // 设置面板或键盘显示时延迟执行
            delay = 1;
        }
        // Panels are hidden synchronously, before the delayed removal runs.
        PanelManager.getInstance().hideAllPanel();
        new Handler().postDelayed(() -> {
            //删除所有元素
            mViewStepsManager.removeAllCustomView(true);
            mViewStepsManager.logEvent("删除全部元素");
            dismissPop();
            // Multi-select mode is left after removal, since no elements remain to be selected.
            if (mViewStepsManager.hasMultiple()) {
                exitMultiple();
            }
            binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().resetToInitialViewScale();
        }, delay != 0 ? 200 : 0);
    }

    public void showMultiplePopWindow(CustomView customView) {
        if (customView != null) {
            MainSelectionFlowCoordinator.showMultiplePopWindow(MainActivity.this, binding.titleBar,
                    binding.viewsEditorLayout, mViewStepsManager, highlight, currLabelInfo,
                    createSelectionPopupState(), createSelectionUiState(),
                    createSelectionActionHandler(), customView);
        }
    }

    public void exitMultiple() {
        MainSelectionFlowCoordinator.exitMultiple(mViewStepsManager, createSelectionPopupState());
    }

    public void dismissMultiple() {
        MainSelectionFlowCoordinator.dismissMultiple(createSelectionPopupState());
    }

    private void syncPopupAfterHistoryAction(boolean shouldExitMultipleOnSingleFocus) {
        MainSelectionFlowCoordinator.syncPopupAfterHistoryAction(MainActivity.this, binding.titleBar,
                binding.viewsEditorLayout, mViewStepsManager, highlight, currLabelInfo,
                createSelectionPopupState(), createSelectionUiState(),
                createSelectionActionHandler(), shouldExitMultipleOnSingleFocus);
    }

    private void handleTopBackClick() {
        handleBackNavigation();
    }

    private void handleBackNavigation() {
        if (isShowingSettingLayout()) {
            CloseShowingSettingLayout();
            return;
        }
        // No prompt is shown when nothing changed or the editor holds an empty element; the screen
        // just closes.
        if (!hasTemplateContentChanged || mViewStepsManager.hasEmptyElement()) {
            finishWithHomeFallback();
            return;
        }
        showSaveTemplateConfirmDialog();
    }

    private void finishWithHomeFallback() {
        // Closes a cable editor sitting directly below this screen, so back does not return to it.
        if (AppManager.getAppManager().isPreviousActivity(CableEditorActivity.class)) {
            AppManager.getAppManager().finishActivity(CableEditorActivity.class);
        }
        // If a HomeActivity is already in the stack, finishing is enough to reach it.
        if (AppManager.getAppManager().hasActivity(HomeActivity.class)) {
            finish();
            return;
        }
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a Home instance instead of stacking a new one. All
        // other activities are then finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        AppManager.getAppManager().finishOtherActivity(HomeActivity.class);
    }

    private void showSaveTemplateConfirmDialog() {
        DialogTipsSaveTemplateDialogFragment.show(getSupportFragmentManager(), new DialogTipsSaveTemplateDialogFragment.OnSaveTemplateCallback() {
            @Override
            public void onSave() {
                AnalyticsUtils.getInstance(getApplicationContext()).logEventMultiParams(LogEventConstants.EDIT_FUNCTION_CLICK, "保存");
                // The screen closes only after a successful save; a failed save leaves the user in
                // the editor.
                saveCurrentTemplateAuto(() -> finishWithHomeFallback());
            }

            @Override
            public void onCancel() {
                finishWithHomeFallback();
            }
        });
    }

    private void saveCurrentTemplateAuto(Runnable successAction) {
        // A logged-out user is sent to login instead of saving. The success action is kept for the
        // login result. A null action marks the after-login template save to be skipped once.
        if (!BaseApplication.isLogin()) {
            pendingAutoSaveAfterLoginAction = successAction;
            skipTemplateSaveAfterLoginOnce = successAction == null;
            Intent loginIntent = new Intent(this, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("parentType", UtilsConfig.LoginParent.personal);
            loginIntent.putExtras(bundle);
            templateToLoginLauncher.launch(loginIntent);
            return;
        }
        MainTemplateFlowCoordinator.saveTemplateAuto(this, mViewStepsManager, binding.viewsEditorLayout,
                currLabelInfo, ddfLength, createTemplateSaveState(),
                createTemplateActionHandler(), new MainTemplateFlowCoordinator.TemplateAutoSaveCallback() {
                    @Override
                    public void onSuccess() {
                        if (successAction != null) {
                            successAction.run();
                        }
                    }

                    @Override
                    public void onFailed() {

                    }
                });
    }

    /**
     * Static class with a weak reference, so pending messages do not hold the activity in memory.
     */
    private static class mainHandler extends Handler {
        WeakReference<MainActivity> appReference;

        private mainHandler(MainActivity _mainActivity) {
            appReference = new WeakReference<>(_mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what carries the preview count; any count below 1 is ignored.
            final int count = msg.what;
            if (count < 1) {
                return;
            }
            // Preview rendering runs off the main thread. Result index 0 is the preview Bitmap,
            // and index 1 flags elements that lie outside the label size.
            new Thread(() -> {
                ArrayList<Object> objects = EditorHelper.createPreview(appReference.get().currLabelInfo, appReference.get(), count,
                        appReference.get().binding.viewsEditorLayout);
                if (objects == null) {
                    return;
                }
                BaseApplication baseApplication = (BaseApplication) appReference.get().getApplication();
                // The bitmap is stored on the application rather than in the broadcast, which only
                // carries the overflow flag.
                baseApplication.setPreviewImage((Bitmap) objects.get(0));

                boolean previewHasViewOverLabelSize = (boolean) objects.get(1);
                Intent intent1 = new Intent();
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("previewHasViewOverLabelSize", previewHasViewOverLabelSize);
                intent1.putExtra("previewBundle", bundle1);
                intent1.setAction("com.milalia.intl.printSetting");
                // The broadcast is posted back to this handler's looper instead of being sent from
                // the worker thread.
                post(() -> LocalBroadcastManager.getInstance(appReference.get()).sendBroadcast(intent1));
            }).start();

        }
    }
}
