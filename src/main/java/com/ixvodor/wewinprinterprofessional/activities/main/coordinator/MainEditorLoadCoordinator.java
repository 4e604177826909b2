/*
 * Loads label definitions and saved history templates into the main editor by turning view-model
 * results and plans into calls on the editor layout, the step manager, the highlight helper and
 * two host-supplied callback interfaces. A label change goes from onLabelChanged to the view
 * model, and the resulting MainLabelChangeResult comes back through handleLabelChangeResult into
 * executeLoadLabelPlan. The auto-adapt dialog feeds executeAdapterLabelPlan. A history result runs
 * through handleHistoryLoadResult, executeResolvedHistoryPlan, historyInitLabel and
 * executeHistoryContentLoad. Host state is reached through EditorLoadState, and the current
 * history load is a HistoryLoadSession kept as a view tag on layoutBaseScroll. Every asynchronous
 * history step checks that session first, so a newer load or cancelHistoryLoad makes older
 * callbacks return without touching the editor.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.coordinator;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.OneShotPreDrawListener;

import com.base.model.binding.dialog.PopupDialog;
import com.base.model.datafactory.LabelDataFactory;
import com.base.model.datafactory.PrintTypeDataFactory;
import com.base.model.room.entity.JingLabelInfo;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.layouts.ScaleLayout;
import com.ixvodor.views_editor_layout.undoRedo.impl.CreateViewCommand;
import com.ixvodor.views_editor_layout.undoRedo.impl.DeleteViewCommand;
import com.ixvodor.views_editor_layout.views.child_view.ExcelAttributeBegin120;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.HighlightHelper;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.MainActivityHelper;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainHistoryEditorPlan;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainHistoryLoadResult;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainLabelChangeResult;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainLabelEditorPlan;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainUiState;
import com.ixvodor.wewinprinterprofessional.activities.main.viewmodel.MainViewModel;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout;
import com.ixvodor.wewinprinterprofessional.adapter.FunctionKeyAdapter;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityMainBinding;
import com.ixvodor.wewinprinterprofessional.helper.EditorHelper;
import com.ixvodor.wewinprinterprofessional.utils.JingTemplateHelper;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Static-only coordinator with no fields of its own; every piece of state it reads or changes is
 * passed in by the caller or held in view tags.
 */
public final class MainEditorLoadCoordinator {

    /**
     * Private so the class cannot be instantiated.
     */
    private MainEditorLoadCoordinator() {
    }

    /**
     * Stops any history load in progress: the session is flagged cancelled and its
     * template-building task is aborted. Clearing the tag then makes isActive false for that
     * session as well. When the tag holds no session, only the clearing step has any effect, so
     * calling this with nothing loading is harmless.
     */
    public static void cancelHistoryLoad(@NonNull ActivityMainBinding binding) {
        Object token = binding.layoutBaseScroll.getTag(R.id.tag_history_load_token);
        if (token instanceof HistoryLoadSession) {
            ((HistoryLoadSession) token).cancel();
        }
        binding.layoutBaseScroll.setTag(R.id.tag_history_load_token, null);
    }

    /**
     * Returns false when no dialog has been stored yet, and false when the stored dialog has
     * already been dismissed.
     */
    public static boolean isAutoAdapterLabelDialogShowing(@NonNull AutoAdapterDialogState dialogState) {
        PopupDialog dialog = dialogState.getAutoAdapterLabelDialog();
        return dialog != null && dialog.isShowing();
    }

    /**
     * Starts a label switch. Open setting panels are closed and the label lock is released before
     * the view model sees the change. The view model receives both the new label and the label
     * currently in the editor so it can compare them.
     */
    public static void onLabelChanged(@NonNull Activity activity,
                                      @NonNull MainViewModel mainViewModel,
                                      @NonNull SettingLabelLayout settingLabelLayout,
                                      @NonNull EditorLoadState loadState,
                                      @NonNull EditorLoadActionHandler actionHandler,
                                      @NonNull JingLabelInfo jingLabelInfo) {
        // Runs before the view model call so panels and the lock are already reset by the time any
        // reload caused by the change begins.
        prepareForLabelSwitch(activity, settingLabelLayout, actionHandler);
        mainViewModel.handleLabelChanged(jingLabelInfo, loadState.getCurrentLabelInfo());
    }

    /**
     * A null UI state does nothing. Otherwise the view model builds a plan from the state's label
     * info, and applyInitialLabelPlan applies it; that method also ignores a null plan.
     */
    public static void applyInitialMainUiState(@NonNull Activity activity,
                                               @NonNull MainViewModel mainViewModel,
                                               @NonNull ActivityMainBinding binding,
                                               @NonNull ViewStepsManager viewStepsManager,
                                               @NonNull HighlightHelper highlightHelper,
                                               @NonNull EditorLoadState loadState,
                                               @NonNull EditorLoadActionHandler actionHandler,
                                               @Nullable MainUiState uiState) {
        if (uiState == null) {
            return;
        }
        applyInitialLabelPlan(activity, binding, viewStepsManager, highlightHelper,
                loadState, actionHandler,
                mainViewModel.buildInitialLabelPlan(uiState.getLabelInfo()));
    }

    /**
     * Dispatches on the result's action. LOAD_LABEL loads only when both the UI state and its
     * label info are present, and otherwise does nothing. The two message actions only show
     * feedback and leave the editor unchanged. A null result, or an action the switch does not
     * list, has no effect.
     */
    public static void handleLabelChangeResult(@NonNull Activity activity,
                                               @NonNull MainViewModel mainViewModel,
                                               @NonNull ActivityMainBinding binding,
                                               @NonNull ViewsEditorLayout viewEditorLayout,
                                               @NonNull ViewStepsManager viewStepsManager,
                                               @NonNull HighlightHelper highlightHelper,
                                               @NonNull FunctionKeyAdapter functionKeyAdapter,
                                               @NonNull EditorLoadState loadState,
                                               @NonNull EditorLoadActionHandler actionHandler,
                                               @Nullable MainLabelChangeResult result) {
        if (result == null) {
            return;
        }
        switch (result.getAction()) {
            case LOAD_LABEL:
                if (result.getUiState() != null && result.getUiState().getLabelInfo() != null) {
                    // The plan is built against the label currently in the editor, so it can
                    // report whether the gap-label type stays the same; syncMirrorAfterLabelLoad
                    // later relies on that flag.
                    executeLoadLabelPlan(activity, binding, viewEditorLayout, viewStepsManager, highlightHelper,
                            loadState, actionHandler,
                            mainViewModel.buildLoadLabelPlan(result.getUiState().getLabelInfo(), loadState.getCurrentLabelInfo()));
                }
                break;
            case SHOW_CHANGE_LABEL_FAILED:
                actionHandler.showChangeLabelFailed();
                break;
            case SHOW_ERROR_LABEL:
                actionHandler.showErrorLabel();
                break;
        }
    }

    /**
     * Entry point for a history template. A null result, an IGNORE action or a missing bean
     * returns before anything else, so any running session is left alone. Otherwise the previous
     * session is cancelled, feedback messages are shown, and the editor is prepared for incoming
     * content. Then the plan is built, a new session is installed, the Excel-related UI is set,
     * and the template load runs either at once or after the next pre-draw pass.
     */
    public static void handleHistoryLoadResult(@NonNull MainViewModel mainViewModel,
                                               @NonNull ActivityMainBinding binding,
                                               @NonNull ViewsEditorLayout viewEditorLayout,
                                               @NonNull ViewStepsManager viewStepsManager,
                                               @NonNull HighlightHelper highlightHelper,
                                               @NonNull EditorLoadState loadState,
                                               @NonNull EditorLoadActionHandler actionHandler,
                                               @Nullable MainHistoryLoadResult result,
                                               @Nullable Runnable onEditorContentLoaded) {
        if (result == null || result.getAction() == MainHistoryLoadResult.Action.IGNORE || result.getBean() == null) {
            return;
        }
        // Cancels the earlier session so its pending callbacks and its template task stop. The tag
        // itself is replaced further down, once a plan exists.
        Object previousToken = binding.layoutBaseScroll.getTag(R.id.tag_history_load_token);
        if (previousToken instanceof HistoryLoadSession) {
            ((HistoryLoadSession) previousToken).cancel();
        }
        // A null or empty name keeps the previously stored SDK label name.
        if (!TextUtils.isEmpty(result.getLastSdkLabelName())) {
            loadState.setLastSdkLabelName(result.getLastSdkLabelName());
        }
        if (result.getMessage() == MainHistoryLoadResult.Message.CHANGE_LABEL_FAILED) {
            actionHandler.showChangeLabelFailed();
        } else if (result.getMessage() == MainHistoryLoadResult.Message.ERROR_LABEL) {
            actionHandler.showErrorLabel();
        }
        // Hands the host hooks for showing the progress dialog, dismissing popups, leaving
        // multi-selection and closing the setting layout. hasMultipleSelection is read once, here,
        // before the helper runs.
        MainActivityHelper.prepareIncomingEditorLoad(
                true,
                () -> actionHandler.showDialog(""),
                actionHandler::dismissPop,
                actionHandler.hasMultipleSelection(),
                actionHandler::exitMultiple,
                actionHandler::closeShowingSettingLayout
        );
        MainHistoryEditorPlan plan = mainViewModel.buildHistoryEditorPlan(result);
        // Without a plan nothing is loaded. dismissDialog is called so a dialog shown during
        // preparation does not stay on screen.
        if (plan == null) {
            actionHandler.dismissDialog();
            return;
        }
        // The session is stored in the tag before any asynchronous work starts. isActive compares
        // the tag by identity, so replacing it here is enough to make every older session
        // inactive.
        HistoryLoadSession session = new HistoryLoadSession();
        binding.layoutBaseScroll.setTag(R.id.tag_history_load_token, session);
        // Passes hooks that show the count bar, clear the layout's Excel attribute, hide the count
        // bar and record Excel presence; the helper chooses among them using result.hasExcel().
        MainActivityHelper.applyHistoryExcelUiState(
                result.hasExcel(),
                () -> binding.layoutCount.setVisibility(View.VISIBLE),
                () -> viewEditorLayout.getViewsEditorLayoutAttribute().setExcelAttributeBegin120(null),
                () -> binding.layoutCount.setVisibility(View.GONE),
                actionHandler::recordHasExcelInEditor
        );
        // The template load may run later, after a pre-draw pass. By then another load or a cancel
        // may have replaced this session, so it checks the session first.
        Runnable loadTemplate = () -> {
            if (!session.isActive(binding)) {
                return;
            }
            executeResolvedHistoryPlan(binding, viewEditorLayout, viewStepsManager, highlightHelper,
                    loadState, actionHandler, plan, onEditorContentLoaded, session);
        };
        // When the top inset actually changed, the load waits for the next pre-draw so the new
        // padding is laid out first. OneShotPreDrawListener runs the runnable once and then
        // removes itself. When the padding is unchanged, the load runs synchronously.
        ScaleLayout scaleLayout = viewEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout();
        if (applyHistoryExcelTopInset(binding, scaleLayout, result.hasExcel())) {
            OneShotPreDrawListener.add(scaleLayout, loadTemplate);
        } else {
            loadTemplate.run();
        }
    }

    /**
     * Applies a resolved history plan. LOAD_FALLBACK_CONTENT keeps the current label, restores
     * orientation from the bean when there is one, and loads the content with auto-fit scaling.
     * Every other action sets the lock and the label from the plan, restores the bean's
     * orientation, records the label as recent, and initialises the label through
     * historyInitLabel. In that path the restored orientation is applied later, in the init
     * success callback.
     */
    private static void executeResolvedHistoryPlan(@NonNull ActivityMainBinding binding,
                                                   @NonNull ViewsEditorLayout viewEditorLayout,
                                                   @NonNull ViewStepsManager viewStepsManager,
                                                   @NonNull HighlightHelper highlightHelper,
                                                   @NonNull EditorLoadState loadState,
                                                   @NonNull EditorLoadActionHandler actionHandler,
                                                   @NonNull MainHistoryEditorPlan plan,
                                                   @Nullable Runnable onEditorContentLoaded,
                                                   @NonNull HistoryLoadSession session) {
        // Repeats the session check so this method also returns early on its own when the session
        // has been replaced.
        if (!session.isActive(binding)) {
            return;
        }
        if (plan.getAction() == MainHistoryEditorPlan.Action.LOAD_FALLBACK_CONTENT) {
            if (plan.getBean() != null) {
                actionHandler.restoreEditorOrientationFromTemplate(plan.getBean().resolveEditorOrientation());
                actionHandler.applyRestoredLabelOrientation();
            }
            executeHistoryContentLoad(binding, viewEditorLayout, viewStepsManager, highlightHelper,
                    loadState, actionHandler, plan, onEditorContentLoaded, true, session);
            return;
        }
        // Lock and label info are applied before insertUpdateRecent, which reads the label from
        // loadState rather than from the plan.
        actionHandler.setLockLabel(plan.isLockLabel());
        actionHandler.applyCurrentLabelInfo(plan.getLabelInfo());
        if (plan.getBean() != null) {
            actionHandler.restoreEditorOrientationFromTemplate(plan.getBean().resolveEditorOrientation());
        }
        LabelDataFactory.insertUpdateRecent(loadState.getCurrentLabelInfo());
        historyInitLabel(binding, viewEditorLayout, viewStepsManager, highlightHelper,
                loadState, actionHandler, plan, onEditorContentLoaded, session);
    }

    /**
     * Moves the scale layout's top padding to make room for the Excel count bar, and returns
     * whether the padding changed. The original padding is cached in a tag the first time, so
     * repeated calls never stack the inset. With Excel, the target is base + max(0, bar height) +
     * the bar's top margin; for example, base 16, height 48 and margin 8 give 72. MATCH_PARENT and
     * WRAP_CONTENT heights are negative and count as 0. Without Excel, the target is the cached
     * base, which removes any earlier inset.
     */
    private static boolean applyHistoryExcelTopInset(@NonNull ActivityMainBinding binding,
                                                     @NonNull ViewGroup scaleLayout,
                                                     boolean hasExcel) {
        // With clipping to padding off, children can still draw in the padded area above the
        // content.
        scaleLayout.setClipToPadding(false);
        int basePaddingTop;
        // The first value read becomes the permanent base for this layout. Later calls ignore
        // padding changes they made themselves.
        Object cached = scaleLayout.getTag(R.id.tag_history_scale_layout_padding_top);
        if (cached instanceof Integer) {
            basePaddingTop = (Integer) cached;
        } else {
            basePaddingTop = scaleLayout.getPaddingTop();
            scaleLayout.setTag(R.id.tag_history_scale_layout_padding_top, basePaddingTop);
        }

        ViewGroup.LayoutParams params = binding.layoutCount.getLayoutParams();
        int targetPaddingTop = basePaddingTop + Math.max(0, params.height);
        if (params instanceof ViewGroup.MarginLayoutParams) {
            targetPaddingTop += ((ViewGroup.MarginLayoutParams) params).topMargin;
        }

        // The Excel target is computed either way and overridden here, so a load without Excel
        // restores the base padding.
        if (!hasExcel) {
            targetPaddingTop = basePaddingTop;
        }
        // Returning false tells the caller that no layout pass is pending, so it can run the
        // template load at once.
        if (scaleLayout.getPaddingTop() == targetPaddingTop) {
            return false;
        }
        scaleLayout.setPadding(
                scaleLayout.getPaddingLeft(),
                targetPaddingTop,
                scaleLayout.getPaddingRight(),
                scaleLayout.getPaddingBottom()
        );
        return true;
    }

    /**
     * Builds and shows the auto-adapt label dialog on the UI thread, so this can be called from
     * any thread. The dialog is stored in dialogState before show(), which lets
     * isAutoAdapterLabelDialogShowing see it. Verifying clears any visible highlight and loads a
     * plan built against the current label. Cancelling only shows the step-one highlight again for
     * the current label.
     */
    public static void showAutoAdapterLabelDialog(@NonNull Activity activity,
                                                  @NonNull MainViewModel mainViewModel,
                                                  @NonNull ActivityMainBinding binding,
                                                  @NonNull ViewsEditorLayout viewEditorLayout,
                                                  @NonNull ViewStepsManager viewStepsManager,
                                                  @NonNull HighlightHelper highlightHelper,
                                                  @NonNull FunctionKeyAdapter functionKeyAdapter,
                                                  @NonNull AutoAdapterDialogState dialogState,
                                                  @NonNull EditorLoadState loadState,
                                                  @NonNull EditorLoadActionHandler actionHandler,
                                                  @Nullable String labelName) {
        activity.runOnUiThread(() -> {
            PopupDialog dialog = MainActivityHelper.showAutoAdapterLabelDialog(activity, labelName, new MainActivityHelper.OnVerifyLabelCallback() {
                @Override
                public void onVerify(@Nullable JingLabelInfo labelInfo) {
                    // Clears the guide highlight before the new label loads so it is not left over
                    // the changed editor.
                    if (highlightHelper != null && highlightHelper.isShowHighLight()) {
                        highlightHelper.clear();
                    }
                    executeAdapterLabelPlan(activity, binding, viewEditorLayout, viewStepsManager, highlightHelper,
                            functionKeyAdapter, loadState, actionHandler,
                            mainViewModel.buildAdapterLabelPlan(labelInfo, loadState.getCurrentLabelInfo()));
                }

                @Override
                public void onCancel() {
                    MainActivityHelper.showStepOneLabelHighlight(functionKeyAdapter, highlightHelper, loadState.getCurrentLabelInfo());
                }
            });
            // Storing the dialog replaces any earlier reference held by the host.
            dialogState.setAutoAdapterLabelDialog(dialog);
            dialog.show();
        });
    }

    /**
     * Applies the first label of the session. Label info and the print-type list are loaded on
     * every call. Only the first call, gated by isInitLabel, sets the header and initialises the
     * label. Once init completes, orientation is restored, and the label-size highlight is shown
     * only when the printer is neither connected nor connecting.
     */
    private static void applyInitialLabelPlan(@NonNull Activity activity,
                                              @NonNull ActivityMainBinding binding,
                                              @NonNull ViewStepsManager viewStepsManager,
                                              @NonNull HighlightHelper highlightHelper,
                                              @NonNull EditorLoadState loadState,
                                              @NonNull EditorLoadActionHandler actionHandler,
                                              @Nullable MainLabelEditorPlan plan) {
        if (plan == null) {
            return;
        }
        JingLabelInfo label = plan.getLabelInfo();
        actionHandler.applyCurrentLabelInfo(label);
        PrintTypeDataFactory.get().loadPrintTypeList(activity);
        // Gap labels show their own width in the header. Every other label shows 40 and gets a
        // default DDF of 40, so a non-gap label of width 50 is displayed as 40 wide with the
        // label's own height.
        float labelSizeWidth = label.getWidth();
        if (!label.isGapLabel()) {
            labelSizeWidth = 40.0F;
            actionHandler.initDefaultDDF((int) 40.0F, false, false);
        }
        // The init flag is set before the asynchronous initLabel call so that a second call
        // arriving during init does not start another one.
        if (!loadState.isInitLabel()) {
            loadState.markInitLabel();
            applyLoadedLabelHeader(actionHandler, label, labelSizeWidth);
            EditorHelper.initLabel(viewStepsManager, label, plan.getRequestedLabelWidth(), null, null, () -> {
                actionHandler.applyRestoredLabelOrientation();
                if (!BaseApplication.operateApi.isConnected() && !BaseApplication.operateApi.isConnecting()) {
                    MainActivityHelper.showDDFLabelHighLight(loadState.getCurrentLabelInfo(), binding.labelSizeNewTips,
                            binding.labelSizeLayout, highlightHelper, loadState.shouldSkipGuideHighlight());
                }
            });
        }
    }

    /**
     * Loads a label chosen in the auto-adapt dialog. The scale layout is not reset. The undo
     * record, the Excel count bar and the temporary save data are cleared before the label is set.
     * On failure, an error message and the step-one highlight are shown. On success, orientation
     * is restored, DDF is applied, the print source is set, and the mirror sync, scale refresh and
     * highlight are posted to run after the current work on the view's queue.
     */
    private static void executeAdapterLabelPlan(@NonNull Activity activity,
                                                @NonNull ActivityMainBinding binding,
                                                @NonNull ViewsEditorLayout viewEditorLayout,
                                                @NonNull ViewStepsManager viewStepsManager,
                                                @NonNull HighlightHelper highlightHelper,
                                                @NonNull FunctionKeyAdapter functionKeyAdapter,
                                                @NonNull EditorLoadState loadState,
                                                @NonNull EditorLoadActionHandler actionHandler,
                                                @Nullable MainLabelEditorPlan plan) {
        if (plan == null) {
            return;
        }
        JingLabelInfo labelInfo = plan.getLabelInfo();
        // ddfWidth is the step manager's width for the plan's requested label width. It is used
        // for setLabelInfo and, divided by 8, for the default DDF.
        int ddfWidth = prepareLabelPlanExecution(viewEditorLayout, viewStepsManager, actionHandler, plan, false);
        applyLoadedLabelHeader(actionHandler, labelInfo);
        clearTransientStateForAdapterLoad(binding, viewStepsManager, loadState);

        viewStepsManager.setLabelInfo(labelInfo, ddfWidth, null, () -> {
            GlobalDialogManager.getInstance().make(activity, activity.getString(R.string.error_label)).showShortMessage();
            MainActivityHelper.showStepOneLabelHighlight(functionKeyAdapter, highlightHelper, loadState.getCurrentLabelInfo());
        }, () -> {
            actionHandler.applyRestoredLabelOrientation();
            if (labelInfo.isGapLabel()) {
                // Gap labels start with a DDF length of 0.
                loadState.setDdfLength(0);
            }
            MainActivityHelper.applyLoadedLabelDdf(labelInfo, () -> {
                // Integer division truncates, so a width of 321 gives a DDF width of 40.
                actionHandler.initDefaultDDF(ddfWidth / 8, false, false);
                viewEditorLayout.adjustImageViewWidthToMaxXIntersectedView(null);
            });
            loadState.setPrintSource("1");
            // Posting defers the mirror and scale work until the label changes above have gone
            // through the view's message queue.
            viewEditorLayout.post(() -> {
                syncMirrorAfterLabelLoad(viewEditorLayout, viewStepsManager, loadState, plan.hasSameGapLabelType());
                viewStepsManager.refreshViewScaleAfterChangeLabel();
                MainActivityHelper.showStepOneLabelHighlight(functionKeyAdapter, highlightHelper, loadState.getCurrentLabelInfo());
            });
        });
    }

    /**
     * Loads a label chosen through a label change. The scale layout is reset first. Failure shows
     * only an error message. On success, orientation is restored, the undo record is cleared, the
     * DDF width is applied with the image width adjusted after the image view's next queued turn,
     * mirrors and scale are synced, the header is set, and the DDF highlight is shown without the
     * connection check that the initial load applies.
     */
    private static void executeLoadLabelPlan(@NonNull Activity activity,
                                             @NonNull ActivityMainBinding binding,
                                             @NonNull ViewsEditorLayout viewEditorLayout,
                                             @NonNull ViewStepsManager viewStepsManager,
                                             @NonNull HighlightHelper highlightHelper,
                                             @NonNull EditorLoadState loadState,
                                             @NonNull EditorLoadActionHandler actionHandler,
                                             @Nullable MainLabelEditorPlan plan) {
        if (plan == null) {
            return;
        }
        JingLabelInfo labelInfo = plan.getLabelInfo();
        int ddfWidth = prepareLabelPlanExecution(viewEditorLayout, viewStepsManager, actionHandler, plan, true);

        EditorHelper.initLabel(viewStepsManager, labelInfo, ddfWidth, null,
                () -> GlobalDialogManager.getInstance().make(activity, activity.getString(R.string.error_label)).showShortMessage(),
                () -> {
                    actionHandler.applyRestoredLabelOrientation();
                    viewStepsManager.clearRecord();
                    if (labelInfo.isGapLabel()) {
                        loadState.setDdfLength(0);
                    }
                    MainActivityHelper.applyLoadedLabelDdf(labelInfo, () -> {
                        // The image width is adjusted in a post on the image view so it runs after
                        // the new DDF width has been applied to the layout.
                        viewEditorLayout.changeDDFLabelWidth(ddfWidth);
                        viewEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().post(() -> {
                            viewEditorLayout.adjustImageViewWidthToMaxXIntersectedView(null);
                        });
                    });
                    syncMirrorAfterLabelLoad(viewEditorLayout, viewStepsManager, loadState, plan.hasSameGapLabelType());
                    viewStepsManager.refreshViewScaleAfterChangeLabel();
                    applyLoadedLabelHeader(actionHandler, labelInfo);
                    loadState.setPrintSource("1");
                    MainActivityHelper.showDDFLabelHighLight(labelInfo, binding.labelSizeNewTips, binding.labelSizeLayout,
                            highlightHelper, loadState.shouldSkipGuideHighlight());
                });
    }

    /**
     * Works out whether the current panel is showing a setting layout, which is false when there
     * is no panel. It then passes hooks that hide the label settings, release the lock and hide
     * all panels; the helper decides which of them to run.
     */
    private static void prepareForLabelSwitch(@NonNull Activity activity,
                                              @NonNull SettingLabelLayout settingLabelLayout,
                                              @NonNull EditorLoadActionHandler actionHandler) {
        boolean hasSettingLayoutShowing = PanelManager.getInstance().getCurrentPanel() != null
                && PanelManager.getInstance().getCurrentPanel().IsShowingSettingLayout();
        MainActivityHelper.prepareForLabelSwitch(
                () -> {
                    if (settingLabelLayout != null) {
                        settingLabelLayout.HiddenLayout();
                    }
                },
                () -> actionHandler.setLockLabel(false),
                hasSettingLayoutShowing,
                () -> PanelManager.getInstance().hideAllPanel()
        );
    }

    /**
     * Steps shared by both label-load paths: record the label as recent, optionally reset the
     * scale layout, apply the label, record Excel presence and refresh hot-key availability. The
     * returned width is what the callers use as their DDF width.
     */
    private static int prepareLabelPlanExecution(@NonNull ViewsEditorLayout viewEditorLayout,
                                                 @NonNull ViewStepsManager viewStepsManager,
                                                 @NonNull EditorLoadActionHandler actionHandler,
                                                 @NonNull MainLabelEditorPlan plan,
                                                 boolean resetScaleLayout) {
        JingLabelInfo labelInfo = plan.getLabelInfo();
        LabelDataFactory.insertUpdateRecent(labelInfo);
        if (resetScaleLayout) {
            viewEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().reset();
        }
        actionHandler.applyCurrentLabelInfo(labelInfo);
        actionHandler.recordHasExcelInEditor();
        actionHandler.checkHotKeyEnableAttribute();
        return viewStepsManager.getMaxXWidthLabel(plan.getRequestedLabelWidth());
    }

    /**
     * Clears the undo record, hides the Excel count bar and drops temporary save data, so an
     * adapter load does not carry them over from the previous label.
     */
    private static void clearTransientStateForAdapterLoad(@NonNull ActivityMainBinding binding,
                                                          @NonNull ViewStepsManager viewStepsManager,
                                                          @NonNull EditorLoadState loadState) {
        viewStepsManager.clearRecord();
        binding.layoutCount.setVisibility(View.GONE);
        loadState.clearSaveTempData();
    }

    /**
     * When the gap-label type changed, every mirror is cleared. When it stayed the same and the
     * current label is a gap label, every view's mirror attribute is refreshed. A same-type
     * non-gap label, or no current label, leaves mirrors as they are. The current label read here
     * is the one applied earlier in the same load.
     */
    private static void syncMirrorAfterLabelLoad(@NonNull ViewsEditorLayout viewEditorLayout,
                                                 @NonNull ViewStepsManager viewStepsManager,
                                                 @NonNull EditorLoadState loadState,
                                                 boolean hasSameGapLabelType) {
        if (!hasSameGapLabelType) {
            viewStepsManager.clearMirror();
        } else if (loadState.getCurrentLabelInfo() != null && loadState.getCurrentLabelInfo().isGapLabel()) {
            viewEditorLayout.updateAllViewMirrorAttribute();
        }
    }

    /**
     * Header with the size taken from the label itself.
     */
    private static void applyLoadedLabelHeader(@NonNull EditorLoadActionHandler actionHandler,
                                               @NonNull JingLabelInfo labelInfo) {
        actionHandler.showLabelName(labelInfo);
        actionHandler.showLabelSize(labelInfo);
    }

    /**
     * Header with an explicit width, used when the displayed width differs from the label's own,
     * as in the initial non-gap case.
     */
    private static void applyLoadedLabelHeader(@NonNull EditorLoadActionHandler actionHandler,
                                               @NonNull JingLabelInfo labelInfo,
                                               float labelSizeWidth) {
        actionHandler.showLabelName(labelInfo);
        actionHandler.showLabelSize(labelSizeWidth, labelInfo.getHeight());
    }

    /**
     * Applies a history label's DDF and header. Gap labels reset the DDF length to 0, and the
     * default DDF uses the plan's stored length together with the layout's current lock flag.
     */
    private static void historyLabelInfo(@NonNull EditorLoadState loadState,
                                         @NonNull EditorLoadActionHandler actionHandler,
                                         int ddfLen,
                                         boolean isLockLabel,
                                         @NonNull JingLabelInfo labelInfo) {
        if (labelInfo.isGapLabel()) {
            loadState.setDdfLength(0);
        }
        MainActivityHelper.applyLoadedLabelDdf(labelInfo, () -> actionHandler.initDefaultDDF(ddfLen, false, isLockLabel));
        applyLoadedLabelHeader(actionHandler, labelInfo);
    }

    /**
     * Builds the template's views from the plan's bean. When the plan has Excel data, a new Excel
     * attribute copied from the bean replaces the layout's one. For Excel-originated plans,
     * deleting the existing views and creating the new ones are recorded as one composite undo
     * step; otherwise the undo record is cleared once the views exist. The finish step closes the
     * dialog, shows the highlight and calls onEditorContentLoaded at most once.
     */
    private static void executeHistoryContentLoad(@NonNull ActivityMainBinding binding,
                                                  @NonNull ViewsEditorLayout viewEditorLayout,
                                                  @NonNull ViewStepsManager viewStepsManager,
                                                  @NonNull HighlightHelper highlightHelper,
                                                  @NonNull EditorLoadState loadState,
                                                  @NonNull EditorLoadActionHandler actionHandler,
                                                  @NonNull MainHistoryEditorPlan plan,
                                                  @Nullable Runnable onEditorContentLoaded,
                                                  boolean applyFixedTemplateAutoFitScale,
                                                  @NonNull HistoryLoadSession session) {
        if (!session.isActive(binding)) {
            return;
        }
        // Captured before any replacement so the undo commands can refer to both the old and the
        // new attribute.
        ExcelAttributeBegin120 oldExcelAttribute = viewEditorLayout.getViewsEditorLayoutAttribute().getExcelAttributeBegin120();
        List commands = new ArrayList<>();
        if (plan.hasExcel()) {
            ExcelAttributeBegin120 newExcelAttribute = new ExcelAttributeBegin120();
            newExcelAttribute.setExcelPath(plan.getBean().getExcelPath());
            newExcelAttribute.setExcelFirstRowAsHeader(plan.getBean().isExcelFirstRowAsHeader());
            newExcelAttribute.setExcelSelectedSheet(plan.getBean().getExcelSelectedSheet());
            newExcelAttribute.setExcelSelectedRowIndex(plan.getBean().getExcelSelectedRowIndex());
            viewEditorLayout.getViewsEditorLayoutAttribute().setExcelAttributeBegin120(newExcelAttribute);
            actionHandler.setExcelPreviewNum();
            if (plan.isFromExcel()) {
                commands.add(new DeleteViewCommand(oldExcelAttribute, viewEditorLayout.getViewsEditorLayoutAttribute().getExcelAttributeBegin120(),
                        viewStepsManager.getAllViews(), viewEditorLayout, viewStepsManager));
            }
        }

        // The task is stored on the session so cancel() can abort it while views are still being
        // created.
        session.task = JingTemplateHelper.get().createCustomView(viewStepsManager, plan.getBean(), true, true, !plan.isFromExcel(), list -> {
            if (!session.isActive(binding)) {
                return;
            }
            // Content loaded from a plain template is not undoable, so the record is cleared. For
            // Excel content, the creation command is added after the queued deletion and both are
            // recorded together.
            if (!plan.isFromExcel()) {
                viewStepsManager.clearRecord();
            } else {
                commands.add(new CreateViewCommand(oldExcelAttribute, viewEditorLayout.getViewsEditorLayoutAttribute().getExcelAttributeBegin120(),
                        list, viewEditorLayout, viewStepsManager));
                viewStepsManager.recordCompositeCommand(commands);
            }
            viewEditorLayout.adjustImageViewWidthToMaxXIntersectedView(null);
            // Guards finishContentLoad so it runs at most once, even when the auto-fit callback
            // and the 2-second fallback both fire.
            AtomicBoolean contentLoadDone = new AtomicBoolean(false);
            Runnable finishContentLoad = () -> {
                if (!contentLoadDone.compareAndSet(false, true)) {
                    return;
                }
                if (!session.isActive(binding)) {
                    return;
                }
                actionHandler.dismissDialog();
                MainActivityHelper.showDDFLabelHighLight(loadState.getCurrentLabelInfo(), binding.labelSizeNewTips,
                        binding.labelSizeLayout, highlightHelper, loadState.shouldSkipGuideHighlight());
                if (onEditorContentLoaded != null) {
                    onEditorContentLoaded.run();
                }
            };
            // Without auto-fit scaling the load finishes at once.
            if (!applyFixedTemplateAutoFitScale) {
                finishContentLoad.run();
                return;
            }
            // When auto-fit declines (returns false), the load finishes now. When it accepts, it
            // holds finishContentLoad as its callback, and a 2000 ms post is a fallback in case
            // that callback never comes.
            if (!viewEditorLayout.applyFixedContinuousTemplateAutoFitScale(finishContentLoad)) {
                finishContentLoad.run();
            } else {
                viewEditorLayout.postDelayed(finishContentLoad, 2000L);
            }
        });
    }

    /**
     * Initialises the history plan's label. A plan without label info returns here with nothing
     * loaded. On init failure, the change-label-failed message is shown and the content still
     * loads with auto-fit scaling. On success, orientation and DDF are applied first and the
     * content loads without the finish-time auto-fit. Both callbacks check the session so a
     * superseded load stops.
     */
    private static void historyInitLabel(@NonNull ActivityMainBinding binding,
                                         @NonNull ViewsEditorLayout viewEditorLayout,
                                         @NonNull ViewStepsManager viewStepsManager,
                                         @NonNull HighlightHelper highlightHelper,
                                         @NonNull EditorLoadState loadState,
                                         @NonNull EditorLoadActionHandler actionHandler,
                                         @NonNull MainHistoryEditorPlan plan,
                                         @Nullable Runnable onEditorContentLoaded,
                                         @NonNull HistoryLoadSession session) {
        if (plan.getLabelInfo() == null) {
            return;
        }
        // Uses the label from loadState, which executeResolvedHistoryPlan set from this plan just
        // before.
        EditorHelper.initLabel(viewStepsManager, loadState.getCurrentLabelInfo(), plan.getDdfWidth(), null,
                () -> {
                    if (!session.isActive(binding)) {
                        return;
                    }
                    actionHandler.showChangeLabelFailed();
                    executeHistoryContentLoad(binding, viewEditorLayout, viewStepsManager, highlightHelper,
                            loadState, actionHandler, plan, onEditorContentLoaded, true, session);
                },
                () -> {
                    if (!session.isActive(binding)) {
                        return;
                    }
                    actionHandler.applyRestoredLabelOrientation();
                    historyLabelInfo(loadState, actionHandler, plan.getTempDdfInMM(),
                            viewEditorLayout.getViewsEditorLayoutAttribute().isLockLabel(), plan.getLabelInfo());
                    Runnable loadPlanContent = () -> executeHistoryContentLoad(binding, viewEditorLayout, viewStepsManager,
                            highlightHelper, loadState, actionHandler, plan, onEditorContentLoaded, false, session);
                    // When auto-fit accepts the runnable, nothing here runs it; the content load
                    // is left to that method. When auto-fit declines, the content loads
                    // immediately.
                    if (!viewEditorLayout.applyFixedContinuousTemplateAutoFitScale(loadPlanContent)) {
                        loadPlanContent.run();
                    }
                });
    }

    /**
     * Host-owned editor state that the coordinator reads and updates during every load path.
     */
    public interface EditorLoadState {
        @Nullable
        JingLabelInfo getCurrentLabelInfo();

        /**
         * Checked and set only by applyInitialLabelPlan, which uses it to run the label
         * initialisation at most once.
         */
        boolean isInitLabel();

        void markInitLabel();

        void setPrintSource(@Nullable String printSource);

        /**
         * The coordinator passes 0 for gap labels only.
         */
        void setDdfLength(int ddfWidth);

        void clearSaveTempData();

        void setLastSdkLabelName(@Nullable String labelName);

        /**
         * Forwarded to every DDF label-size highlight call.
         */
        boolean shouldSkipGuideHighlight();
    }

    /**
     * Host UI actions the coordinator triggers, so that it never touches activity fields directly.
     */
    public interface EditorLoadActionHandler {
        void applyCurrentLabelInfo(@Nullable JingLabelInfo labelInfo);

        void restoreEditorOrientationFromTemplate(int editorOrientation);

        void applyRestoredLabelOrientation();

        void setExcelPreviewNum();

        void recordHasExcelInEditor();

        void checkHotKeyEnableAttribute();

        void showChangeLabelFailed();

        void showErrorLabel();

        void dismissDialog();

        void dismissPop();

        void exitMultiple();

        /**
         * Read once when a history load prepares the editor.
         */
        boolean hasMultipleSelection();

        void closeShowingSettingLayout();

        void setLockLabel(boolean isLockLabel);

        void showLabelName(@Nullable JingLabelInfo labelInfo);

        /**
         * This overload and the next are used by the two applyLoadedLabelHeader variants.
         */
        void showLabelSize(@Nullable JingLabelInfo labelInfo);

        void showLabelSize(float width, float height);

        /**
         * The coordinator always passes false for the second argument; the third is false except
         * in history loads, where it carries the layout's lock flag.
         */
        void initDefaultDDF(int ddfWidth, boolean skipDrawDDFLabel, boolean lockViewLocation);

        void showDialog(@Nullable String message);
    }

    /**
     * Holds the auto-adapt dialog so that showAutoAdapterLabelDialog can store it and
     * isAutoAdapterLabelDialogShowing can look it up.
     */
    public interface AutoAdapterDialogState {
        @Nullable
        PopupDialog getAutoAdapterLabelDialog();

        void setAutoAdapterLabelDialog(@Nullable PopupDialog dialog);
    }

    /**
     * Token for one history load. A session is active only while it is not cancelled and is still
     * the object in the layoutBaseScroll tag.
     */
    private static final class HistoryLoadSession {
        /**
         * Null until createCustomView returns. Cancelling before then only sets the flag, and the
         * task's callback then stops at its isActive check.
         */
        private JingTemplateHelper.CreateCustomViewTask task;
        /**
         * Set once by cancel() and never cleared, so a cancelled session stays inactive even if
         * its tag is still in place.
         */
        private final AtomicBoolean cancelled = new AtomicBoolean(false);

        /**
         * Both conditions are needed: the flag covers sessions cancelled while still tagged, and
         * the identity check covers sessions that were replaced without being cancelled.
         */
        private boolean isActive(@NonNull ActivityMainBinding binding) {
            return !cancelled.get() && binding.layoutBaseScroll.getTag(R.id.tag_history_load_token) == this;
        }

        /**
         * Calling this more than once only repeats the flag set and the task cancel call.
         */
        private void cancel() {
            cancelled.set(true);
            if (task != null) {
                task.cancel();
            }
        }
    }
}
