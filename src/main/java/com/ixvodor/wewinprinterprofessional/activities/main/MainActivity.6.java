package com.ixvodor.wewinprinterprofessional.activities.main;

import android.content.Intent;
import android.view.View;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;
import com.base.model.binding.dialog.BottomPopupDialog;
import com.base.model.binding.dialog.PopupDialog;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.TemplateData;
import com.ixvodor.popup_menu_view.PopupMenuView;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.PrintCoreApi;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.customlabel.CustomLabelDetailDialogFragment;
import com.ixvodor.wewinprinterprofessional.activities.customlabel.OnParentCallback;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.ConfigLinkDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainEditorLoadCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainExcelFlowCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainGuideInteractionCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainPanelFlowCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainPrintFlowCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainSelectionFlowCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainTemplateFlowCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.excelPreview.MainExcelPreviewLayout;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.HighlightHelper;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainHistoryLoadResult;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainLabelChangeResult;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainPrintPreviewPayload;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainUiState;
import com.ixvodor.wewinprinterprofessional.activities.main.preview.MainEditorPrintRenderSession;
import com.ixvodor.wewinprinterprofessional.activities.main.viewmodel.MainViewModel;
import com.ixvodor.wewinprinterprofessional.activities.preview.PrintPreviewEntryHelper;
import com.ixvodor.wewinprinterprofessional.activities.survey.UserSurveyDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.survey.UserSurveyPromptDialogFragment;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingAlignInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingInteractiveInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingLayoutInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBaseLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTextLayout;
import com.ixvodor.wewinprinterprofessional.adapter.FunctionKeyAdapter;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityMainBinding;
import com.ixvodor.wewinprinterprofessional.utils.BTPrinterHelper;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;
import java.util.List;

/**
 * Main label editor. Most flows are delegated to the Main*Coordinator classes. Each coordinator
 * gets anonymous adapters that read and write this activity's fields at call time, not copies of
 * them.
 */
public class MainActivity extends BaseActivity implements ISettingLayoutInterface, ISettingAlignInterface, ixvodorPrinterOperateAPI.IPrinterSetLabelParamInterface, ixvodorPrinterOperateAPI.IPrinterAutoPauseInterface, ixvodorPrinterOperateAPI.IPrinterOperationInterface, SettingLabelLayout.OnLabelOperateCallback, ISettingInteractiveInterface, SettingTextLayout.OnTabChangeListener, PrintCoreApi.BTPrintCallback {
    private ActivityMainBinding binding;
    private ViewStepsManager mViewStepsManager;         // 处理编辑布局的聚焦与多选，以及在指定的点上聚焦一个空间的相关操作的管理类
    private boolean isStartPrintSetting;                // false：可以执行打印同时可以启动打印设置流程 true：不可以执行打印也无法启动打印设置流程
    private PopupMenuView singleChooseMenuView;         // 弹层菜单
    private PopupMenuView multiChooseMenuView;          // 多选状态下的弹层菜单
    private boolean hasShowAlignHighlightEnable;        // 是否展示了启用对齐辅助线功能的高亮提示
    private PopupDialog autoAdapterLabelDialog;         // 自适应标签弹框
    private PopupDialog connectedDialog;                // 未选择设备或当前连接为虚拟设备的弹框
    private BottomPopupDialog excelPreviewDialog;       // excel预览数据弹窗指标
    private TemplateData saveTempData;                  // 记录登录打印模板是传的参数
    private boolean skipTemplateSaveAfterLoginOnce;     // 登录返回后是否需要跳过保持模板的流程
    private MainViewModel mainViewModel;
    private final ActivityResultLauncher<Intent> templateToLoginLauncher;
    private final ActivityResultLauncher<Intent> searchDeviceLauncher;
    private boolean isInitLabel;                        // 是否初始化标签
    private boolean isPrintFailed;                      // 是否打印失败了
    private String printSource;
    /**
     * 上次sdk连接到的标签名称
     */
    private String lastSDKLabelName;
    private boolean pendingExcelLoginThenRetry;              // Excel：登录 → 重新打开预览
    private boolean pendingExcelRebindPrompt;                // Excel：仅提示「数据模板缺失」清空
    /** 在标签切换完成后再继续打开打印预览 */
    private boolean pendingOpenPrintPreviewAfterLabelSwitch;
    /**
     * Null until a label has been applied. Code that reads it checks for null first.
     */
    private JingLabelInfo currLabelInfo;
    /**
     * Written through the editor-load state and passed on to the label settings panel.
     */
    private int ddfLength;
    private HighlightHelper highlight;
    private FunctionKeyAdapter functionKeyadapter;
    private BTPrinterHelper.ProgressDialog dialog;

    /**
     * This overload opens a specific settings panel for the chosen view. The one-argument overload
     * leaves that choice to the coordinator.
     */
    public void initToolView(CustomView customViewChoose, SettingBaseLayout.SettingLayoutType settingLayoutTypeChoose) {
        MainPanelFlowCoordinator.initToolView(this, binding, binding.createLayoutScroll,
                binding.viewsEditorLayout, mViewStepsManager, customViewChoose, settingLayoutTypeChoose, createPanelActionHandler());
    }

    public void initToolView(final CustomView customViewChoose) {
        MainPanelFlowCoordinator.initToolView(this, binding, binding.createLayoutScroll,
                binding.viewsEditorLayout, mViewStepsManager, customViewChoose, createPanelActionHandler());
    }

    public void onSettingTextShow(List<View> boundViews) {
        MainPanelFlowCoordinator.onSettingTextShow(highlight, boundViews);
    }

    /**
     * 点击标签大小按钮
     *
     * @param isFromLabelSize 是否是从标签大小按钮触发的
     */
    private void initLabelToolView(boolean isFromLabelSize) {
        // A custom label opened from the label-size button shows its detail dialog instead of the
        // label settings panel. All other cases fall through to the panel.
        if (isFromLabelSize && currLabelInfo != null && currLabelInfo.isCustom()) {
            showCustomLabelDetailDialog();
            return;
        }
        MainPanelFlowCoordinator.initLabelToolView(binding.settingLabelLayout, this,
                this, currLabelInfo, ddfLength, BaseApplication.isLockLabel, isFromLabelSize,
                multiChooseMenuView, createPanelActionHandler());
    }

    private void showCustomLabelDetailDialog() {
        CustomLabelDetailDialogFragment.show(getSupportFragmentManager(), currLabelInfo, new OnParentCallback() {
            @Override
            public void onUseLabel(JingLabelInfo labelInfo) {
                // Using a label from the detail dialog follows the same path as any other label
                // change.
                MainActivity.this.onLabelChanged(labelInfo);
            }

            @Override
            public void onClose() {
            }

            @Override
            public boolean shouldHandleUsedLabel() {
                // Returning true tells the dialog that this activity handles the chosen label
                // through onUseLabel.
                return true;
            }
        });
    }

    /**
     * 执行打印设置
     */
    public void doPrintSetting() {
        // Re-entry guard. While a print setting flow is running, further calls are ignored. The
        // flag is set below and reset when the payload has no label.
        if (isStartPrintSetting) return;

        // Gets a live view of connectedDialog, so the coordinator can reuse or replace the
        // device-connection dialog stored on this activity.
        if (MainPrintFlowCoordinator.isCanNotDoPrint(this, mainViewModel, mViewStepsManager,
                createPrintConnectedDialogState(), null)) {
            return;
        }
        // When this returns true, the flow stops. handleLabelChangeResult calls this method again
        // after a LOAD_LABEL result if pendingOpenPrintPreviewAfterLabelSwitch is set.
        if (checkPrintPreviewLabelMismatchBeforeOpen()) {
            return;
        }

        // Set only after every check has passed. An aborted attempt therefore leaves print setting
        // available.
        isStartPrintSetting = true;
        // Cleared here so that a waiting preview, once resumed through handleLabelChangeResult, is
        // not opened a second time by a later label change.
        pendingOpenPrintPreviewAfterLabelSwitch = false;
        MainPrintFlowCoordinator.doPrintSetting(mainViewModel, mViewStepsManager, currLabelInfo, createPrintActionHandler());
    }

    /**
     * Called by the print coordinator once the preview payload is ready.
     */
    public void doOpenPrintSetting(MainPrintPreviewPayload payload) {
        JingLabelInfo labelInfoChoose = payload.getLabelInfo();
        // Without a label there is nothing to preview. The busy flag is released here, or print
        // setting would stay blocked.
        if (labelInfoChoose == null) {
            isStartPrintSetting = false;
            return;
        }

        PrintPreviewEntryHelper.open(
                this,
            payload,
            new MainEditorPrintRenderSession(this, labelInfoChoose, binding.viewsEditorLayout),
            5
        );
    }

    private void showSurveyPromptIfNeeded() {
        // The prompt is not shown after a failed print, or while the activity is finishing or
        // destroyed. Showing a dialog fragment then would attach it to a dying activity.
        if (isPrintFailed || isFinishing() || isDestroyed()) return;
        if (!UserSurveyDataFactory.get().shouldShowEditorPrompt(ConfigLinkDataFactory.get().getConfig())) return;
        // The prompt is recorded as shown before the dialog appears. This happens whether or not
        // the user interacts with it.
        UserSurveyDataFactory.get().markEditorPrompted(ConfigLinkDataFactory.get().getConfig());
        UserSurveyPromptDialogFragment.show(getSupportFragmentManager());
    }

    private void initMainViewModel() {
        // The view model comes from this activity's ViewModelProvider with the AppUIFactory
        // factory. The events below are observed with the activity as lifecycle owner.
        mainViewModel = new ViewModelProvider(this, AppUIFactory.get()).get(MainViewModel.class);
        // Three event streams feed the editor: the initial UI state, label changes and history
        // loads.
        mainViewModel.initialLabelEvent.observe(this, this::applyInitialMainUiState);
        mainViewModel.labelChangeEvent.observe(this, this::handleLabelChangeResult);
        mainViewModel.historyLoadEvent.observe(this, this::handleHistoryLoadResult);
    }

    /**
     * Each call returns a new adapter. All adapters share the single autoAdapterLabelDialog field,
     * so a dialog stored by one coordinator call is visible to the next.
     */
    private MainEditorLoadCoordinator.AutoAdapterDialogState createEditorLoadDialogState() {
        return new MainEditorLoadCoordinator.AutoAdapterDialogState() {
            @Override
            public PopupDialog getAutoAdapterLabelDialog() {
                return autoAdapterLabelDialog;
            }

            @Override
            public void setAutoAdapterLabelDialog(PopupDialog dialog) {
                autoAdapterLabelDialog = dialog;
            }
        };
    }

    /**
     * A view over the editor-load fields. The getters read current values and the setters write
     * straight into this activity.
     */
    private MainEditorLoadCoordinator.EditorLoadState createEditorLoadState() {
        return new MainEditorLoadCoordinator.EditorLoadState() {
            @Override
            public JingLabelInfo getCurrentLabelInfo() {
                return currLabelInfo;
            }

            @Override
            public boolean shouldSkipGuideHighlight() {
                return MainActivity.this.shouldSkipGuideHighlight();
            }

            @Override
            public boolean isInitLabel() {
                return isInitLabel;
            }

            @Override
            public void markInitLabel() {
                // Only ever set to true here. No path in this class resets it.
                isInitLabel = true;
            }

            @Override
            public void setLastSdkLabelName(String labelName) {
                lastSDKLabelName = labelName;
            }

            @Override
            public void setDdfLength(int ddfLength) {
                MainActivity.this.ddfLength = ddfLength;
            }

            @Override
            public void clearSaveTempData() {
                saveTempData = null;
            }

            @Override
            public void setPrintSource(String printSource) {
                MainActivity.this.printSource = printSource;
            }
        };
    }

    /**
     * Routes coordinator callbacks to this activity's own UI methods. Toast-style errors are shown
     * through GlobalDialogManager.
     */
    private MainEditorLoadCoordinator.EditorLoadActionHandler createEditorLoadActionHandler() {
        return new MainEditorLoadCoordinator.EditorLoadActionHandler() {
            @Override
            public void applyCurrentLabelInfo(JingLabelInfo labelInfoChoose) {
                MainActivity.this.applyCurrentLabelInfo(labelInfoChoose);
            }

            @Override
            public void applyRestoredLabelOrientation() {
                MainActivity.this.applyRestoredLabelOrientation();
            }

            @Override
            public void restoreEditorOrientationFromTemplate(int pageDirect) {
                MainActivity.this.restoreEditorOrientationFromTemplate(pageDirect);
            }

            @Override
            public void setLockLabel(boolean isLockLabel) {
                MainActivity.this.setLockLabel(isLockLabel);
            }

            @Override
            public void initDefaultDDF(int ddfLength, boolean fromExcel, boolean isLockLabel) {
                MainActivity.this.initDefaultDDF(ddfLength, fromExcel, isLockLabel);
            }

            @Override
            public void recordHasExcelInEditor() {
                MainActivity.this.recordHasExcelInEditor();
            }

            @Override
            public void checkHotKeyEnableAttribute() {
                MainActivity.this.CheckHotKeyEnableAttribute();
            }

            @Override
            public void showLabelName(JingLabelInfo labelInfoChoose) {
                MainActivity.this.showLabelName(labelInfoChoose);
            }

            @Override
            public void showLabelSize(JingLabelInfo labelInfoChoose) {
                MainActivity.this.showLabelSize(labelInfoChoose);
            }

            @Override
            public void showLabelSize(float width, float height) {
                MainActivity.this.showLabelSize(width, height);
            }

            @Override
            public void showDialog(String content) {
                MainActivity.this.showDialog(content);
            }

            @Override
            public void dismissDialog() {
                MainActivity.this.dismissDialog();
            }

            @Override
            public void dismissPop() {
                MainActivity.this.dismissPop();
            }

            @Override
            public void exitMultiple() {
                MainActivity.this.exitMultiple();
            }

            @Override
            public void closeShowingSettingLayout() {
                MainActivity.this.CloseShowingSettingLayout();
            }

            @Override
            public boolean hasMultipleSelection() {
                // Reads the selection state of mViewStepsManager at call time.
                return mViewStepsManager.hasMultiple();
            }

            @Override
            public void showChangeLabelFailed() {
                GlobalDialogManager.getInstance()
                        .make(MainActivity.this, getString(R.string.change_label_failed))
                        .showShortMessage();
            }

            @Override
            public void showErrorLabel() {
                GlobalDialogManager.getInstance()
                        .make(MainActivity.this, getString(R.string.error_label))
                        .showShortMessage();
            }

            @Override
            public void setExcelPreviewNum() {
                MainActivity.this.setExcelPreviewNum();
            }
        };
    }

    private MainPrintFlowCoordinator.ConnectedDialogState createPrintConnectedDialogState() {
        return new MainPrintFlowCoordinator.ConnectedDialogState() {
            @Override
            public PopupDialog getConnectedDialog() {
                return connectedDialog;
            }

            @Override
            public void setConnectedDialog(PopupDialog dialog) {
                connectedDialog = dialog;
            }
        };
    }

    /**
     * The print coordinator opens the preview through doOpenPrintSetting and starts device search
     * with searchDeviceLauncher.
     */
    private MainPrintFlowCoordinator.PrintActionHandler createPrintActionHandler() {
        return new MainPrintFlowCoordinator.PrintActionHandler() {
            @Override
            public void openPrintPreview(MainPrintPreviewPayload payload) {
                MainActivity.this.doOpenPrintSetting(payload);
            }

            @Override
            public void launchSearchDevice(Intent intent) {
                searchDeviceLauncher.launch(intent);
            }
        };
    }

    private MainExcelFlowCoordinator.PreviewDialogState createExcelPreviewDialogState() {
        return new MainExcelFlowCoordinator.PreviewDialogState() {
            @Override
            public BottomPopupDialog getExcelPreviewDialog() {
                return excelPreviewDialog;
            }

            @Override
            public void setExcelPreviewDialog(BottomPopupDialog dialog) {
                excelPreviewDialog = dialog;
            }

            @Override
            public void setExcelPreviewLayout(MainExcelPreviewLayout layout) {
            }
        };
    }

    private MainExcelFlowCoordinator.PreviewActionHandler createExcelPreviewActionHandler() {
        return new MainExcelFlowCoordinator.PreviewActionHandler() {
            @Override
            public void closeShowingSettingLayout() {
                MainActivity.this.CloseShowingSettingLayout();
            }

            @Override
            public void dismissPop() {
                MainActivity.this.dismissPop();
            }

            @Override
            public void attachExcelPreviewHandler() {
                ((BaseApplication) getApplication()).setMainActivityHandler(new mainHandler(MainActivity.this));
            }
        };
    }

    /**
     * Both popup menus are kept on this activity, so the selection and guide coordinators share
     * the same instances.
     */
    private MainSelectionFlowCoordinator.PopupState createSelectionPopupState() {
        return new MainSelectionFlowCoordinator.PopupState() {
            @Override
            public PopupMenuView getSingleChooseMenuView() {
                return singleChooseMenuView;
            }

            @Override
            public void setSingleChooseMenuView(PopupMenuView popupMenuView) {
                singleChooseMenuView = popupMenuView;
            }

            @Override
            public PopupMenuView getMultiChooseMenuView() {
                return multiChooseMenuView;
            }

            @Override
            public void setMultiChooseMenuView(PopupMenuView popupMenuView) {
                multiChooseMenuView = popupMenuView;
            }
        };
    }

    /**
     * Lets the selection coordinator record whether the align-guide highlight has already been
     * shown.
     */
    private MainSelectionFlowCoordinator.SelectionUiState createSelectionUiState() {
        return new MainSelectionFlowCoordinator.SelectionUiState() {
            @Override
            public boolean isAlignHighlightEnabled() {
                return hasShowAlignHighlightEnable;
            }

            @Override
            public void setAlignHighlightEnabled(boolean enabled) {
                hasShowAlignHighlightEnable = enabled;
            }
        };
    }

    private MainSelectionFlowCoordinator.SelectionActionHandler createSelectionActionHandler() {
        return new MainSelectionFlowCoordinator.SelectionActionHandler() {
            @Override
            public void initToolView(CustomView focusView,
                                     SettingBaseLayout.SettingLayoutType clickCurrSetting) {
                MainActivity.this.initToolView(focusView, clickCurrSetting);
            }

            @Override
            public void closeShowingSettingLayout() {
                MainActivity.this.CloseShowingSettingLayout();
            }

            @Override
            public void clearAllElements() {
                MainActivity.this.onClear();
            }

            @Override
            public void recordHasExcelInEditor() {
                MainActivity.this.recordHasExcelInEditor();
            }

            @Override
            public void setExcelPreviewNum() {
                MainActivity.this.setExcelPreviewNum();
            }

            @Override
            public void setExcelPreviewLayout(boolean isShow) {
                MainActivity.this.setExcelPreviewLayout(isShow);
            }
        };
    }

    private MainPanelFlowCoordinator.PanelActionHandler createPanelActionHandler() {
        return new MainPanelFlowCoordinator.PanelActionHandler() {
            @Override
            public void exitMultiple() {
                MainActivity.this.exitMultiple();
            }

            @Override
            public void dismissPop() {
                MainActivity.this.dismissPop();
            }

            @Override
            public void recordHasExcelInEditor() {
                MainActivity.this.recordHasExcelInEditor();
            }

            @Override
            public void updateSingleChooseEditPopupWindow() {
                MainActivity.this.updateSingleChooseEditPopupWindow();
            }

            @Override
            public void resetPendingViewContentChanged() {
            }
        };
    }

    /**
     * The focus view is read from mViewStepsManager on each call, so the guide always sees the
     * current focus.
     */
    private MainGuideInteractionCoordinator.GuideStateProvider createGuideStateProvider() {
        return new MainGuideInteractionCoordinator.GuideStateProvider() {
            @Override
            public HighlightHelper getHighlightHelper() {
                return highlight;
            }

            @Override
            public CustomView getFocusView() {
                return mViewStepsManager.getFocusView();
            }

            @Override
            public PopupMenuView getSingleChooseMenuView() {
                return singleChooseMenuView;
            }

            @Override
            public JingLabelInfo getCurrentLabelInfo() {
                return currLabelInfo;
            }
        };
    }

    private MainGuideInteractionCoordinator.GuideActionHandler createGuideActionHandler() {
        return new MainGuideInteractionCoordinator.GuideActionHandler() {
            @Override
            public void closeShowingSettingLayout() {
                MainActivity.this.CloseShowingSettingLayout();
            }

            @Override
            public void showSingleChooseEditPopupWindow() {
                MainActivity.this.showSingleChooseEditPopupWindow();
            }

            @Override
            public void syncPopupAfterHistoryAction(boolean shouldExitMultipleWhenSingleFocus) {
                MainActivity.this.syncPopupAfterHistoryAction(shouldExitMultipleWhenSingleFocus);
            }

            @Override
            public void clearAllElements() {
                MainActivity.this.onClear();
            }

            @Override
            public void handleLabelDirection() {
                // The guide's direction action is the same as toggling the label orientation.
                MainActivity.this.toggleLabelOrientation();
            }
        };
    }

    /**
     * Shares saveTempData with the template coordinator. It is also cleared through the
     * editor-load state.
     */
    private MainTemplateFlowCoordinator.TemplateSaveState createTemplateSaveState() {
        return new MainTemplateFlowCoordinator.TemplateSaveState() {
            @Override
            public TemplateData getSaveTempData() {
                return saveTempData;
            }

            @Override
            public void setSaveTempData(TemplateData saveTempData) {
                MainActivity.this.saveTempData = saveTempData;
            }
        };
    }

    private MainTemplateFlowCoordinator.TemplateActionHandler createTemplateActionHandler() {
        return new MainTemplateFlowCoordinator.TemplateActionHandler() {
            @Override
            public void launchTemplateLogin(Intent intent) {
                // Set before launching login so the flag is already in place when the login result
                // comes back. That result then skips the template save once.
                skipTemplateSaveAfterLoginOnce = true;
                templateToLoginLauncher.launch(intent);
            }

            @Override
            public void startActivity(Intent intent) {
                MainActivity.this.startActivity(intent);
            }
        };
    }

    /**
     * Initial UI state from the view model, applied through the editor-load coordinator.
     */
    private void applyInitialMainUiState(MainUiState state) {
        MainEditorLoadCoordinator.applyInitialMainUiState(
                this,
                mainViewModel,
                binding,
                mViewStepsManager,
                highlight,
                createEditorLoadState(),
                createEditorLoadActionHandler(),
                state
        );
    }

    /**
     * Lets the coordinator apply the label change first, then resumes a print preview that was
     * waiting on this switch. The preview only reopens once the new label is in the editor.
     */
    private void handleLabelChangeResult(MainLabelChangeResult result) {
        MainEditorLoadCoordinator.handleLabelChangeResult(
            this,
            mainViewModel,
            binding,
            binding.viewsEditorLayout,
            mViewStepsManager,
            highlight,
            functionKeyadapter,
            createEditorLoadState(),
            createEditorLoadActionHandler(),
            result
        );
        if (!pendingOpenPrintPreviewAfterLabelSwitch) {
            return;
        }
        // A null result can never confirm the label switch, so the waiting preview is dropped.
        // Otherwise a later, unrelated label change would reopen it.
        if (result == null) {
            pendingOpenPrintPreviewAfterLabelSwitch = false;
            return;
        }
        if (result.getAction() == MainLabelChangeResult.Action.LOAD_LABEL) {
            // Posted to the editor view so doPrintSetting runs after the label change has been
            // applied to the layout. The pending flag stays set until doPrintSetting gets past its
            // checks and clears it.
            binding.viewsEditorLayout.post(this::doPrintSetting);
        } else {
            // Only a LOAD_LABEL result resumes the preview. Any other action cancels the wait for
            // the same reason as a null result.
            pendingOpenPrintPreviewAfterLabelSwitch = false;
        }
    }

    /**
     * Applies a loaded history record. handleIncomingEditorContentLoaded runs as the coordinator's
     * completion callback.
     */
    private void handleHistoryLoadResult(MainHistoryLoadResult result) {
        MainEditorLoadCoordinator.handleHistoryLoadResult(
            mainViewModel,
            binding,
            binding.viewsEditorLayout,
            mViewStepsManager,
            highlight,
            createEditorLoadState(),
            createEditorLoadActionHandler(),
            result,
            this::handleIncomingEditorContentLoaded
        );
        // The Excel retry or rebind prompt waits until the history has loaded. It is posted so it
        // runs after the loaded content has reached the editor layout.
        if (pendingExcelLoginThenRetry || pendingExcelRebindPrompt) {
            binding.viewsEditorLayout.post(this::showExcelMissingSourceDialogIfNeeded);
        }
    }
}
