package com.ixvodor.wewinprinterprofessional.activities.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import com.base.model.keyboard.KeyboardManager;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.GsonUtils;
import com.base.model.utils.data.IntentDataUtils;
import com.milavel.BTPrinterManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.PrintCoreApi;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.excel.list.ExcelListActivity;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.ConnectionCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainEditorLoadCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainPrintFlowCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainSelectionFlowCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.MainActivityHelper;
import com.ixvodor.wewinprinterprofessional.activities.main.viewmodel.MainViewModel;
import com.ixvodor.wewinprinterprofessional.activities.preview.PrintRecordBitmapCache;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingAlignInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingInteractiveInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingLayoutInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBaseLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTextLayout;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityMainBinding;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.helper.EditorHelper;
import com.ixvodor.wewinprinterprofessional.utils.BTPrinterHelper;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity implements ISettingLayoutInterface
        , ISettingAlignInterface
        , ixvodorPrinterOperateAPI.IPrinterSetLabelParamInterface
        , ixvodorPrinterOperateAPI.IPrinterAutoPauseInterface
        , ixvodorPrinterOperateAPI.IPrinterOperationInterface
        , SettingLabelLayout.OnLabelOperateCallback
        , ISettingInteractiveInterface
        , SettingTextLayout.OnTabChangeListener
        , PrintCoreApi.BTPrintCallback {
    private final PrintRecordBitmapCache<Bitmap> printRecordBitmapCache;
    private ActivityMainBinding binding;
    private int getRowsStart;
    private BTPrinterHelper.ProgressDialog dialog;
    private JingLabelInfo currLabelInfo;

    private String lastSDKLabelName;
    private String printSource;
    private boolean isAdapterLabelByConnectDevice;
    private int ddfLength;

    private Bitmap previewBitmap;
    private TemplateData saveTempData;
    private MainViewModel mainViewModel;
    private KeyboardManager keyboardManager;
    private boolean textInputting;
    private ViewStepsManager mViewStepsManager;
    private boolean pendingSkipSwitchPromptOnEntryOnce;
    private String pendingAiRecognitionImagePath;
    private String activeAiRecognitionImagePath;
    private String pendingPrintRecordBitmapToken;
    private volatile boolean suppressPrinterFailToast;

    @Override
    public void updateMainUIThread(final String strLabelName) {
        // Printer label reports can arrive off the UI thread, so the whole check runs on the main
        // thread after pending view work. Nothing is checked until printing is enabled, a label
        // name is reported and a current label exists.
        binding.functionKeyMenu.post(() -> {
            if (isEnablePrintState() && !TextUtils.isEmpty(strLabelName) && currLabelInfo != null) {
                runOnUiThread(() -> {
                    if (!hasAutoAdapterLabel()) {
                        return;
                    }
                    if (strLabelName.equals(lastSDKLabelName)) {
                        if (!MainEditorLoadCoordinator.isAutoAdapterLabelDialogShowing(createEditorLoadDialogState())) {
                            showStepOneGuideIfNeeded();
                        }
                        return;
                    }
                    // Recorded before any comparison, so repeated reports of the same printer
                    // label only reach the guide step above and never call CheckTemplate again. It
                    // is reset to an empty string on disconnect, so the same label is checked in
                    // full after a reconnect.
                    lastSDKLabelName = strLabelName;
                    boolean sameLabel = MainActivityHelper.isSameLabel(strLabelName, currLabelInfo.getLabelName());
                    if (sameLabel) {
                        // The connect-time adaptation runs at most once. If no recent record has
                        // this name, or the recent record has another id, the template is checked
                        // again even though the names match.
                        if (isAdapterLabelByConnectDevice) {
                            isAdapterLabelByConnectDevice = false;
                            if (PanelManager.getInstance().getCurrentPanel() != null && PanelManager.getInstance().getCurrentPanel().IsShowingSettingLayout()) {
                                PanelManager.getInstance().hideAllPanel();
                            }
                            JingLabelInfo recentLabelInfo = MakeidDB.instance().getJingRecentLabelInfoDao().queryRecentByName(currLabelInfo.getLabelName());
                            if (recentLabelInfo == null || !recentLabelInfo.getLabelId().equals(currLabelInfo.getLabelId())) {
                                CheckTemplate(strLabelName);
                                return;
                            }
                        }
                        showStepOneGuideIfNeeded();
                    } else {
                        if (shouldSkipSwitchPromptOnEntry(strLabelName)) {
                            return;
                        }
                        if (PanelManager.getInstance().getCurrentPanel() != null && PanelManager.getInstance().getCurrentPanel().IsShowingSettingLayout()) {
                            PanelManager.getInstance().hideAllPanel();
                        }
                        CheckTemplate(strLabelName);
                    }
                });
            } else {
                showStepOneGuideIfNeeded();
            }
        });
    }

    /**
     * 判断是否需要忽略缓存与实际打印标签的不一致(仅生效一次)
     *
     * @return true:忽略弹窗
     */
    private boolean shouldSkipSwitchPromptOnEntry(String printerLabelName) {
        // The one-time flag is cleared only when a current label and a non-empty printer name
        // exist; otherwise it stays set for a later report. It returns true only when the printer
        // label differs from the current one.
        boolean skipByTemplate = pendingSkipSwitchPromptOnEntryOnce
                && currLabelInfo != null
                && !TextUtils.isEmpty(printerLabelName);
        if (!skipByTemplate) {
            return false;
        }
        pendingSkipSwitchPromptOnEntryOnce = false;
        return !MainActivityHelper.isSameLabel(printerLabelName, currLabelInfo.getLabelName());
    }

    /**
     * 更新连接按钮
     */
    @Override
    public void updateConnectUIThread() {
        super.updateConnectUIThread();
        ConnectionCoordinator.updateConnectUIThread(this, binding.connectPrinterButton);
    }

    @Override
    public void updateControlsUIThread(HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus, Object> controlStatusMap) {
        ConnectionCoordinator.updateConnectStatus(this, controlStatusMap, binding.connectPrinterButton);
    }

    @Override
    public void onRequestConnect() {
        MainPrintFlowCoordinator.requestConnect(this, mainViewModel, createPrintActionHandler());
    }

    @Override
    public void onLabelChanged(JingLabelInfo jingLabelInfo) {
        MainEditorLoadCoordinator.onLabelChanged(
                this,
                mainViewModel,
                binding.settingLabelLayout,
                createEditorLoadState(),
                createEditorLoadActionHandler(),
                jingLabelInfo
        );
    }

    @Override
    public void onFixLength(boolean isLock, int length) {
        ddfLength = length;
        bindContinuousOrGapLabelSize();
        setLockLabel(isLock);
        // The stored width is eight times the fixed length. For example, a length of 40 gives 320,
        // which is kept globally and saved as the string "320".
        int paperWidth = ddfLength * 8;
        BaseApplication.defaultDDFWidth = paperWidth;
        setShareData(BaseActivity.ShareKeyName.labelDDFWidth, String.valueOf(paperWidth));
        //标签长度变化标识
        mViewStepsManager.isRefreshModelParams = true;
        binding.viewsEditorLayout.changeDDFLabelLength(paperWidth);
        // Posted so the content location is recalculated in a later pass, after the editor has
        // taken the new length.
        binding.viewsEditorLayout.post(() -> binding.viewsEditorLayout.updateContentViewLocation());
    }

    private final Runnable runnable;

    @Override
    public void onInputContent(CustomView customView, String result) {
        // This is a debounce. Each input cancels the pending runnable and reschedules it, so it
        // runs once, 1000 ms after the last keystroke.
        textInputting = true;
        PanelManager.getInstance().getCurrentPanel().removeCallbacks(runnable);
        PanelManager.getInstance().getCurrentPanel().postDelayed(runnable, 1000);
    }

    @Override
    public void onShowSinglePopupWindow() {
        showSingleChooseEditPopupWindow();
    }

    @Override
    public void onDismissSinglePopupWindow() {
        dismissPop();
    }

    @Override
    public void updateSinglePopupWindowLocation(CustomView customView) {
        MainSelectionFlowCoordinator.updateSinglePopupWindowLocation(
                customView,
                binding.viewsEditorLayout,
                createSelectionPopupState()
        );
    }

    @Override
    public void onCloseSettingPanel() {
        CloseShowingSettingLayout();
    }

    @Override
    public void onStartActivity(Class<?> cls, Intent bundle, boolean isSave) {
        // The given class overrides any target already set on the intent.
        bundle.setClass(this, cls);
        // The Excel list has its own launch path and skips the generic save and start below.
        if (ExcelListActivity.class.equals(cls)) {
            launchExcelListFromEditor(bundle, isSave);
            CloseShowingSettingLayout();
            return;
        }
        if (isSave) {
            TemplateDetailBean templateDetailBean = EditorHelper.covertToEditLayout(binding.viewsEditorLayout, currLabelInfo);
            // Earlier shared intent data is cleared so the list receives only this serialized
            // layout.
            IntentDataUtils.getInstance().clearData();
            IntentDataUtils.getInstance().putData("EXTRA_FILE_JSON_EXCEL_LIST", GsonUtils.toJson(templateDetailBean));
        }
        startActivity(bundle);
        // 关闭面板
        CloseShowingSettingLayout();
    }

    @Override
    public void onProgress(int progress, int total) {
        runOnUiThread(() -> {
            // The dialog is created lazily and reused for later progress updates. Its cancel
            // action cancels the current Bluetooth print.
            if (dialog == null) {
                dialog = new BTPrinterHelper.ProgressDialog(context, view -> BTPrinterManager.getInstance().cancelPrint());
            }
            dialog.setProgressText(progress, total);
            dialog.show();
        });
    }

    @Override
    public void onError(String error) {
        runOnUiThread(() -> {
            // consumePendingPrintInterrupt runs first and always, so a pending interrupt is
            // cleared even when the suppress flag is also set. Either case closes the dialog
            // silently instead of showing the error.
            if (consumePendingPrintInterrupt() || suppressPrinterFailToast) {
                restorePrinterFailToastSetting();
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                return;
            }
            if (dialog != null) {
                dialog.setReason(error);
            } else {
                dialog = new BTPrinterHelper.ProgressDialog(context, view -> BTPrinterManager.getInstance().cancelPrint());
                dialog.setReason(error);
                dialog.show();
            }
        });
    }

    @Override
    public void onComplete() {
        runOnUiThread(() -> {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            // Cleared on success too, so a stale interrupt cannot silence the error of a later
            // print.
            consumePendingPrintInterrupt();
            if (suppressPrinterFailToast) {
                restorePrinterFailToastSetting();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Any running history load is cancelled first, while the binding still exists.
        if (binding != null) {
            MainEditorLoadCoordinator.cancelHistoryLoad(binding);
        }
        clearTempSkipGuideForSharedTemplate();
        clearTempSkipGuideForEditorEntry();
        deleteAiRecognitionImage(pendingAiRecognitionImagePath);
        pendingAiRecognitionImagePath = null;
        deleteAiRecognitionImage(activeAiRecognitionImagePath);
        activeAiRecognitionImagePath = null;
        // Completes the cached print-record bitmap, if any, so its token is not left pending once
        // the activity is gone.
        printRecordBitmapCache.complete(pendingPrintRecordBitmapToken);
        pendingPrintRecordBitmapToken = null;
        super.onDestroy();
        // Registration happens in onStart and is removed only here, so the activity stays
        // subscribed while it is stopped.
        EventBus.getDefault().unregister(this);
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
        if (keyboardManager != null) {
            keyboardManager.removeKeyboardHeightListener();
            keyboardManager = null;
        }
        PanelManager.getInstance().clearPanel();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart can run many times per instance, so registration is guarded against registering
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This replaces the stored intent, so later getIntent calls see this one.
        setIntent(intent);
        if (intent == null) {
            return;
        }
        handleInitialIntent(intent);
        if (intent.getBooleanExtra("excel", false)) {
            String json = (String) IntentDataUtils.getInstance().getData("EXTRA_DATA_FROM_EXCEL");
            if (TextUtils.isEmpty(json)) {
                return;
            }
            // The load is delayed 200 ms and then posted to the editor view. It is dropped if the
            // activity is finishing, and it runs only when the JSON parses to a template that has
            // a size.
            new Handler().postDelayed(() -> {
                if (isFinishing()) {
                    return;
                }
                binding.viewsEditorLayout.post(() -> {
                    TemplateDetailBean templateDetailBean = GsonUtils.fromJson(json, TemplateDetailBean.class);
                    if (templateDetailBean != null && templateDetailBean.getSize() != null) {
                        mainViewModel.resolveHistoryLoad(templateDetailBean, printSource, currLabelInfo, true);
                    }
                });
            }, 200);
        }
    }

    @Override
    public void showConnectFailedUI() {
        super.showConnectFailedUI();
        ConnectionCoordinator.showConnectFailedUI(this, binding.connectPrinterButton);
    }

    @Override
    public void showConnectingUI() {
        super.showConnectingUI();
        ConnectionCoordinator.showConnectingUI(this, binding.connectPrinterButton);
    }

    @Override
    public void showDisconnectUI() {
        super.showDisconnectUI();
        // Clearing the last reported label means the next label report after reconnecting is
        // treated as new.
        ConnectionCoordinator.showDisconnectUI(this, binding.connectPrinterButton, () -> lastSDKLabelName = "");
    }

    public SettingBaseLayout getSetting_Base_Layout() {
        return PanelManager.getInstance().getCurrentPanel();
    }

    private void updateHistory() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mViewStepsManager.getFocusView() != null) {
            mViewStepsManager.getFocusView().getCustomViewAttribute().setShowLine(false);
        }
        // The focus view's line is hidden first so that it is not drawn into the preview bitmap.
        Bitmap bitmap = createPrintPreviewBitmap();
        // 创建成功才保存
        if (bitmap == null || bitmap.isRecycled()) {
            GlobalDialogManager.getInstance().make(this, getString(R.string.create_print_bitmap_fail)).showShortMessage();
            return;
        }
        // Any earlier cached record is completed before a new token replaces it, so at most one
        // token is pending.
        printRecordBitmapCache.complete(pendingPrintRecordBitmapToken);
        pendingPrintRecordBitmapToken = null;
        // There are two separate copies. previewBitmap is used for history and recycled in
        // onDestroy, while cacheBitmap is handed to the record cache under a new token.
        previewBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap cacheBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            pendingPrintRecordBitmapToken = printRecordBitmapCache.cache(cacheBitmap);
        }
        // History is saved only when a non-empty "token" is stored in shared preferences.
        if (!TextUtils.isEmpty(BaseApplication.gSharePreferences.getString("token", ""))) {
            //生成模板保存
            if (previewBitmap != null && !previewBitmap.isRecycled()) {
                BaseApplication context = (BaseApplication) BaseApplication.getInstance();
                EditorHelper.saveHistory(
                        context,
                        previewBitmap,
                        ddfLength,
                        context.getMachineType(),
                        currLabelInfo,
                        binding.viewsEditorLayout,
                        saveTempData,
                        null, null, null);
            }
        }
    }


    private Bitmap createPrintPreviewBitmap() {
        // A non-positive start row falls back to one copy. For example, 0 gives 1 and 3 gives 3.
        int copies = getRowsStart > 0 ? getRowsStart : 1;
        ArrayList<Object> previewResult = EditorHelper.createPreview(
                currLabelInfo,
                this,
                copies,
                binding.viewsEditorLayout);
        // A result counts only if it has at least two entries and the first is a Bitmap; anything
        // else yields null.
        if (previewResult == null
                || previewResult.size() < 2
                || !(previewResult.get(0) instanceof Bitmap)) {
            return null;
        }
        return (Bitmap) previewResult.get(0);
    }
}
