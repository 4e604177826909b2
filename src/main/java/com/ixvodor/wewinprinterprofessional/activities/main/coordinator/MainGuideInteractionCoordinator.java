/*
 * Drives the editor's guided tutorial and the top action bar. Each highlight event fetches a
 * HighlightHelper from GuideStateProvider and, if present, anchors a highlight on PanelManager's
 * current panel. Both exit paths clear the highlights and close the settings layout, then show the
 * single-choose popup. A background poll then waits for that popup before the next highlight is
 * drawn on the UI thread. Undo and redo also refit the canvas and refresh the reset-scale button;
 * other actions are delegated to GuideActionHandler.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.coordinator;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.base.model.binding.dialog.PopupDialog;
import com.base.model.constants.LogEventConstants;
import com.base.model.room.entity.JingLabelInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixvodor.popup_menu_view.PopupMenuView;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.HighlightHelper;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.HelperWebViewActivity;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityMainBinding;
import com.ixvodor.wewinprinterprofessional.utils.AnalyticsUtils;
import com.ixvodor.wewinprinterprofessional.view.GlobalTopActionGroupView;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.util.concurrent.CompletableFuture;

import timber.log.Timber;

/**
 * Only static members; the private constructor prevents instances.
 */
public final class MainGuideInteractionCoordinator {

    private MainGuideInteractionCoordinator() {
    }

    /**
     * Read again at each use, so values reflect the activity's current state. The code treats the
     * helper, focus view and popup as possibly null.
     */
    public interface GuideStateProvider {
        HighlightHelper getHighlightHelper();

        CustomView getFocusView();

        PopupMenuView getSingleChooseMenuView();

        JingLabelInfo getCurrentLabelInfo();
    }

    public interface GuideActionHandler {
        void showSingleChooseEditPopupWindow();

        void syncPopupAfterHistoryAction(boolean isUndo);

        void clearAllElements();

        void handleLabelDirection();

        void closeShowingSettingLayout();
    }

    /**
     * Draws the same text-empty highlight as onTextEmpty.
     */
    public static void onTabChangeGuide(GuideStateProvider stateProvider) {
        HighlightHelper highlightHelper = stateProvider.getHighlightHelper();
        if (highlightHelper != null) {
            highlightHelper.createTextEmptyHighlight(PanelManager.getInstance().getCurrentPanel());
        }
    }

    public static void onNoChangeStyleFontAlign(GuideStateProvider stateProvider) {
        HighlightHelper highlightHelper = stateProvider.getHighlightHelper();
        if (highlightHelper != null) {
            highlightHelper.createStyleAlignFontHighlight(PanelManager.getInstance().getCurrentPanel());
        }
    }

    public static void onTextEmpty(GuideStateProvider stateProvider) {
        HighlightHelper highlightHelper = stateProvider.getHighlightHelper();
        if (highlightHelper != null) {
            highlightHelper.createTextEmptyHighlight(PanelManager.getInstance().getCurrentPanel());
        }
    }

    /**
     * Skipped when there is no current panel. Inside the post, the current panel is read again, so
     * the highlight targets whichever panel is current when the post runs.
     */
    public static void onShowEmptyHighlight(GuideStateProvider stateProvider) {
        HighlightHelper highlightHelper = stateProvider.getHighlightHelper();
        if (highlightHelper != null && PanelManager.getInstance().getCurrentPanel() != null) {
            PanelManager.getInstance().getCurrentPanel().post(() ->
                    highlightHelper.createTextChangeHighlight(PanelManager.getInstance().getCurrentPanel(), true));
        }
    }

    public static void onAllRight(GuideStateProvider stateProvider) {
        HighlightHelper highlightHelper = stateProvider.getHighlightHelper();
        if (highlightHelper != null) {
            highlightHelper.createTextEditExitHighlight(PanelManager.getInstance().getCurrentPanel());
        }
    }

    /**
     * Shows a two-button dialog. Continue only dismisses the dialog and logs the choice. Cancel
     * ends the guide the same way onExit does, logging its own choice between closing the settings
     * layout and showing the popup.
     */
    public static void onExitNotifyAgain(Activity activity,
                                         GuideStateProvider stateProvider,
                                         GuideActionHandler actionHandler) {
        PopupDialog popupDialog = new PopupDialog(activity,
                R.layout.dialog_main_guide_continue_edit_layout,
                true);

        popupDialog.findViewById(R.id.text_continue).setOnClickListener(view -> {
            popupDialog.dismiss();
            AnalyticsUtils.getInstance(activity.getApplicationContext()).logEventMultiParams(
                    LogEventConstants.USER_GUIDE_BACK_CLICK,
                    "继续编辑"
            );
        });

        popupDialog.findViewById(R.id.text_cancel).setOnClickListener(view -> {
            popupDialog.dismiss();

            HighlightHelper highlightHelper = stateProvider.getHighlightHelper();
            if (highlightHelper != null) {
                highlightHelper.clear();
            }

            actionHandler.closeShowingSettingLayout();
            AnalyticsUtils.getInstance(activity.getApplicationContext()).logEventMultiParams(
                    LogEventConstants.USER_GUIDE_BACK_CLICK,
                    "退出"
            );

            actionHandler.showSingleChooseEditPopupWindow();
            waitForSinglePopupAndHighlight(activity, stateProvider, "onExitNotifyAgain");
        });

        // The GIF is loaded each time the dialog shows. setLoopCount(1) plays it once, and
        // returning false from both listener methods leaves Glide's normal handling in place,
        // including putting the drawable into the view.
        ImageView topImageView = popupDialog.findViewById(R.id.image_top);
        popupDialog.setOnShowListener(dialog -> Glide.with(topImageView.getContext())
                .asGif()
                .load(R.drawable.ic_main_highlight_text_empty_1)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        resource.setLoopCount(1);
                        return false;
                    }
                })
                .into(topImageView));

        popupDialog.show();
    }

    /**
     * The order matters: highlights are cleared and settings closed before the popup is shown. The
     * poll then waits for that popup to appear before highlighting it.
     */
    public static void onExit(Activity activity,
                              GuideStateProvider stateProvider,
                              GuideActionHandler actionHandler) {
        HighlightHelper highlightHelper = stateProvider.getHighlightHelper();
        if (highlightHelper != null) {
            highlightHelper.clear();
        }
        actionHandler.closeShowingSettingLayout();
        actionHandler.showSingleChooseEditPopupWindow();
        waitForSinglePopupAndHighlight(activity, stateProvider, "onExit");
    }

    /**
     * UNDO and REDO apply the step, log it, and sync the popup; the flag is true for undo. They
     * then refit the canvas. CLEAR and DIRECTION are delegated to the handler, HELP opens the help
     * web page, and any other action is ignored.
     */
    public static void handleGlobalAction(Activity activity,
                                          ActivityMainBinding binding,
                                          ViewsEditorLayout viewsEditorLayout,
                                          ViewStepsManager viewStepsManager,
                                          GlobalTopActionGroupView.ACTION_TYPE actionType,
                                          GuideActionHandler actionHandler) {
        switch (actionType) {
            case UNDO:
                viewStepsManager.undo();
                viewStepsManager.logEvent("撤销");
                actionHandler.syncPopupAfterHistoryAction(true);
                afterHistoryAction(binding, viewsEditorLayout, actionHandler);
                break;
            case REDO:
                viewStepsManager.redo();
                viewStepsManager.logEvent("恢复");
                actionHandler.syncPopupAfterHistoryAction(false);
                afterHistoryAction(binding, viewsEditorLayout, actionHandler);
                break;
            case CLEAR:
                actionHandler.clearAllElements();
                break;
            case HELP: {
                Intent intent = new Intent(activity, HelperWebViewActivity.class);
                activity.startActivity(intent);
                break;
            }
            case DIRECTION:
                actionHandler.handleLabelDirection();
                break;
            default:
                break;
        }
    }

    private static void afterHistoryAction(ActivityMainBinding binding,
                                           ViewsEditorLayout viewsEditorLayout,
                                           GuideActionHandler actionHandler) {
        // With null, the width is fitted without a specific view. The view is re-centred only when
        // no element intersects. The reset-button check is posted so it reads the scale state
        // after the pending UI work.
        viewsEditorLayout.adjustImageViewWidthToMaxXIntersectedView(null);
        if (!viewsEditorLayout.hasIntersect()) {
            viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().centerCurrentViewOnInitialTarget();
        }
        viewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().post(() -> refreshResetScaleVisibility(binding, viewsEditorLayout));
        actionHandler.closeShowingSettingLayout();
    }

    private static void refreshResetScaleVisibility(ActivityMainBinding binding, ViewsEditorLayout viewsEditorLayout) {
        // The reset-scale button is visible only while the scale layout differs from its initial
        // view state.
        boolean show = !viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().isAtInitialViewState();
        binding.imageResetScale.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private static void waitForSinglePopupAndHighlight(Activity activity,
                                                       GuideStateProvider stateProvider,
                                                       String logTag) {
        // Poll for up to one second until the single-choose popup is showing
        CompletableFuture.supplyAsync(() -> {
                    boolean result = false;
                    long t0 = System.currentTimeMillis();
                    while (System.currentTimeMillis() - t0 < 1000) {
                        try {
                            PopupMenuView menuView = stateProvider.getSingleChooseMenuView();
                            if (menuView != null && menuView.isShowing()) {
                                result = true;
                                break;
                            }
                            Thread.sleep(30);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            break;
                        }
                    }
                    return result;
                }).thenAccept(success -> {
                    // On success, the code switches to the UI thread and reads the state again. It
                    // draws the highlight 100 ms later on the focus view, and only if the focus
                    // view, popup and helper are all present. A timeout only logs the tag.
                    if (success) {
                        activity.runOnUiThread(() -> {
                            CustomView focusView = stateProvider.getFocusView();
                            PopupMenuView singlePopup = stateProvider.getSingleChooseMenuView();
                            HighlightHelper highlightHelper = stateProvider.getHighlightHelper();
                            if (focusView != null && singlePopup != null && highlightHelper != null) {
                                focusView.postDelayed(() ->
                                        highlightHelper.createTextPopWindowHighlightOne(
                                                stateProvider.getCurrentLabelInfo(),
                                                focusView,
                                                singlePopup
                                        ), 100);
                            }
                        });
                    } else {
                        Timber.e("%s: %s", logTag, "timeout");
                    }
                });
    }
}
