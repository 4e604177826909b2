/*
 * Drives the label editor's selection popups and hot-key actions. It opens, moves and closes the
 * single-select and multi-select popup menus. It turns their menu picks and hot-key positions into
 * edit, delete, align, rotate, copy, mirror, lock and mode-switch calls on ViewStepsManager, then
 * refreshes which hot-key items are enabled. The class keeps no state of its own: popup references
 * live behind PopupState, the align-highlight gate behind SelectionUiState, and panel and
 * excel-preview work goes back to the host through SelectionActionHandler.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.coordinator;

import android.app.Activity;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.base.model.constants.ItemType;
import com.base.model.keyboard.KeyboardManager;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.CacheUtils;
import com.base.model.utils.ToastHelper;
import com.ixvodor.popup_menu_view.PopupMenuView;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.ExcelAttributeBegin120;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.HighlightHelper;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.PopupMenuViewHelper;
import com.ixvodor.wewinprinterprofessional.activities.main.menu.MainMenuAdapter;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBaseLayout;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityMainBinding;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.util.concurrent.CompletableFuture;

/**
 * Holds only static methods, and the private constructor blocks instances, so callers pass every
 * collaborator on each call.
 */
public final class MainSelectionFlowCoordinator {

    /**
     * Caller-owned storage for the two popup menus. The getters may return null before a popup is
     * first created, and every method here checks for null before using a popup.
     */
    public interface PopupState {
        PopupMenuView getSingleChooseMenuView();

        void setSingleChooseMenuView(PopupMenuView menuView);

        PopupMenuView getMultiChooseMenuView();

        void setMultiChooseMenuView(PopupMenuView menuView);
    }

    /**
     * Caller-owned flag that showAlignHighlight clears for one second after each use, so a second
     * align tap inside that window does not restart the highlight.
     */
    public interface SelectionUiState {
        boolean isAlignHighlightEnabled();

        void setAlignHighlightEnabled(boolean enabled);
    }

    /**
     * Callbacks into the host screen for work this class does not do itself: opening a settings
     * panel of a given type, clearing every element, closing the open settings layout and keeping
     * the excel preview in step.
     */
    public interface SelectionActionHandler {
        void initToolView(CustomView view, SettingBaseLayout.SettingLayoutType settingLayoutType);

        void clearAllElements();

        void closeShowingSettingLayout();

        void setExcelPreviewLayout(boolean show);

        void setExcelPreviewNum();

        void recordHasExcelInEditor();
    }

    private MainSelectionFlowCoordinator() {
    }

    /**
     * Repositions the visible single-select popup after the focused view moves or the editor scale
     * changes. Nothing happens in multi-select mode, when the popup is hidden, or when there is no
     * focused view.
     */
    public static void updateSingleChooseEditPopupWindow(
            ViewsEditorLayout viewsEditorLayout,
            ViewStepsManager viewStepsManager,
            PopupState popupState) {
        if (!viewStepsManager.hasMultiple() && isShowSinglePop(popupState)) {
            CustomView customView = viewStepsManager.getFocusView();
            PopupMenuView singleChooseMenuView = popupState.getSingleChooseMenuView();
            if (customView != null && singleChooseMenuView != null) {
                // The returned array is read as x, y, site mode and offset. Entries 3 and 2 set
                // the pop layout's offset and site mode before entries 0 and 1 move the window,
                // which keeps its current width and height.
                int[] anchLoc = singleChooseMenuView.getLocation(
                        customView,
                        viewsEditorLayout,
                        viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().getViewsLayoutScale(),
                        0
                );
                singleChooseMenuView.getPopLayout().setOffset(anchLoc[3]);
                singleChooseMenuView.getPopLayout().setSiteMode(anchLoc[2]);
                singleChooseMenuView.update(
                        anchLoc[0],
                        anchLoc[1],
                        singleChooseMenuView.getWidth(),
                        singleChooseMenuView.getHeight()
                );
            }
        }
    }

    /**
     * Moves the visible single-select popup to the point computed for the given view at the
     * current editor scale.
     */
    public static void updateSinglePopupWindowLocation(
            CustomView view,
            ViewsEditorLayout viewsEditorLayout,
            PopupState popupState) {
        PopupMenuView singleChooseMenuView = popupState.getSingleChooseMenuView();
        if (view != null && singleChooseMenuView != null && singleChooseMenuView.isShowing()) {
            Point point = singleChooseMenuView.findPointByAnchor(
                    view,
                    viewsEditorLayout,
                    viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().getViewsLayoutScale()
            );
            // The update is skipped when either coordinate is zero, so a result such as (0, 120)
            // leaves the popup where it was. The move is queued through view.post instead of being
            // run at once.
            if (point.x != 0 && point.y != 0) {
                view.post(() -> singleChooseMenuView.update(
                        point.x,
                        point.y,
                        singleChooseMenuView.getWidth(),
                        singleChooseMenuView.getHeight()
                ));
            }
        }
    }

    /**
     * Closes the single-select popup if it is showing. The stored reference is kept and passed
     * back to the helper on the next show.
     */
    public static void dismissPop(PopupState popupState) {
        PopupMenuView singleChooseMenuView = popupState.getSingleChooseMenuView();
        if (singleChooseMenuView != null && singleChooseMenuView.isShowing()) {
            singleChooseMenuView.dismiss();
        }
    }

    /**
     * True only when a single-select popup exists and is on screen.
     */
    public static boolean isShowSinglePop(PopupState popupState) {
        PopupMenuView singleChooseMenuView = popupState.getSingleChooseMenuView();
        return singleChooseMenuView != null && singleChooseMenuView.isShowing();
    }

    /**
     * Opens the single-select popup for the focused view, and does nothing in multi-select mode or
     * when nothing has focus. The current popup is passed in, and whatever the helper returns is
     * stored back in PopupState.
     */
    public static void showSingleChooseEditPopupWindow(
            Activity activity,
            ViewsEditorLayout viewsEditorLayout,
            ViewStepsManager viewStepsManager,
            HighlightHelper highlightHelper,
            JingLabelInfo currentLabelInfo,
            PopupState popupState,
            SelectionUiState selectionUiState,
            SelectionActionHandler selectionActionHandler) {
        if (viewStepsManager.hasMultiple()) {
            return;
        }
        CustomView customView = viewStepsManager.getFocusView();
        if (customView == null) {
            return;
        }
        popupState.setSingleChooseMenuView(PopupMenuViewHelper.showSingleChooseEditPopupWindow(
                customView,
                popupState.getSingleChooseMenuView(),
                viewStepsManager,
                function -> {
                    // Each check below is independent, so a value that passes several tests runs
                    // each branch in turn. The align branch returns early and so skips the
                    // highlight clear at the end.
                    if (ItemType.hasEdit(function) || ItemType.hasBarCode(function) || ItemType.hasQrCode(function)) {
                        // Edit, barcode and QR picks read the focus at click time, while the align
                        // and more branches use the view captured when the popup opened.
                        selectionActionHandler.initToolView(viewStepsManager.getFocusView(), SettingBaseLayout.SettingLayoutType.EDIT);
                        viewStepsManager.logEvent("编辑");
                    }
                    if (ItemType.hasDelete(function)) {
                        // onDelete also closes this popup and calls exitMultiple when multi-select
                        // is on.
                        onDelete(viewsEditorLayout, viewStepsManager, popupState, selectionActionHandler);
                    }
                    if (ItemType.hasAlign(function)) {
                        selectionActionHandler.initToolView(customView, SettingBaseLayout.SettingLayoutType.ALIGN);
                        viewStepsManager.logEvent("对齐");
                        showAlignHighlight(activity, highlightHelper, selectionUiState);
                        return;
                    }
                    // The more-actions panel gets a null root view here, so its close item always
                    // brings back the single-select popup rather than the multi-select one.
                    if (ItemType.hasMore(function)) {
                        initMoreToolView(
                                activity, null, viewsEditorLayout, viewStepsManager,
                                highlightHelper, currentLabelInfo, popupState, selectionUiState,
                                selectionActionHandler, customView
                        );
                        viewStepsManager.logEvent("更多");
                        dismissPop(popupState);
                    }
                    // Locking closes the settings layout and this popup, then reopens the popup
                    // 300 ms later on the main thread, so the menu is rebuilt against the now
                    // locked view.
                    if (ItemType.hasLock(function)) {
                        viewStepsManager.logEvent("锁定");
                        onLock(viewStepsManager);
                        selectionActionHandler.closeShowingSettingLayout();
                        dismissPop(popupState);
                        new Handler(Looper.getMainLooper()).postDelayed(
                                () -> showSingleChooseEditPopupWindow(
                                        activity, viewsEditorLayout, viewStepsManager, highlightHelper,
                                        currentLabelInfo, popupState, selectionUiState, selectionActionHandler
                                ),
                                300L
                        );
                    }
                    if (ItemType.hasUnLock(function)) {
                        viewStepsManager.logEvent("解锁");
                        // Unlock goes through the same onLock call as lock. Its item closes the
                        // popup (dismissViewByClick) and, unlike lock, nothing reopens it.
                        onLock(viewStepsManager);
                    }
                    // Copy only switches the open panel to the single-click settings for the view
                    // focused at click time, and only when a panel is currently shown.
                    if (ItemType.hasCopy(function)) {
                        if (PanelManager.getInstance().getCurrentPanel() != null
                                && PanelManager.getInstance().getCurrentPanel().isShown()) {
                            selectionActionHandler.initToolView(viewStepsManager.getFocusView(), SettingBaseLayout.SettingLayoutType.SINGLE_CLICK);
                        }
                    }
                    // Any highlight still showing is cleared after every pick except align.
                    if (highlightHelper != null && highlightHelper.isShowHighLight()) {
                        highlightHelper.clear();
                    }
                }
        ));
    }

    /**
     * In single-select mode this opens the single popup if it is not already up. In multi-select
     * mode it opens the multi popup only when that popup is missing or hidden, so a repeated
     * confirm does not touch a visible menu.
     */
    public static void onConfirmClick(
            Activity activity,
            View topRootView,
            ViewsEditorLayout viewsEditorLayout,
            ViewStepsManager viewStepsManager,
            HighlightHelper highlightHelper,
            JingLabelInfo currentLabelInfo,
            PopupState popupState,
            SelectionUiState selectionUiState,
            SelectionActionHandler selectionActionHandler) {
        if (!viewStepsManager.hasMultiple() && !isShowSinglePop(popupState)) {
            showSingleChooseEditPopupWindow(
                    activity, viewsEditorLayout, viewStepsManager, highlightHelper,
                    currentLabelInfo, popupState, selectionUiState, selectionActionHandler
            );
        }
        if (viewStepsManager.hasMultiple()) {
            PopupMenuView multiChooseMenuView = popupState.getMultiChooseMenuView();
            if (multiChooseMenuView == null || !multiChooseMenuView.isShowing()) {
                showMultiplePopWindow(
                        activity, topRootView, viewsEditorLayout, viewStepsManager,
                        highlightHelper, currentLabelInfo, popupState, selectionUiState,
                        selectionActionHandler, viewStepsManager.getFocusView()
                );
            }
        }
    }

    /**
     * Brings the popups back in line after undo or redo. The single popup is always closed and
     * nothing more happens outside multi-select mode; otherwise the multi popup is opened or
     * refreshed.
     */
    public static void syncPopupAfterHistoryAction(
            Activity activity,
            View topRootView,
            ViewsEditorLayout viewsEditorLayout,
            ViewStepsManager viewStepsManager,
            HighlightHelper highlightHelper,
            JingLabelInfo currentLabelInfo,
            PopupState popupState,
            SelectionUiState selectionUiState,
            SelectionActionHandler selectionActionHandler,
            boolean exitMultipleWhenSingleFocus) {
        boolean hasMultiple = viewStepsManager.hasMultiple();
        dismissPop(popupState);
        if (!hasMultiple) {
            return;
        }
        // With the flag set (undo passes true, redo passes false), a multi-selection left with
        // exactly one edited element drops back to single-select instead of showing the multi
        // popup. With two or more elements it falls through to the popup.
        if (exitMultipleWhenSingleFocus && viewStepsManager.getEditElementSize() == 1) {
            exitMultiple(viewStepsManager, popupState);
            return;
        }
        showMultiplePopWindow(
                activity, topRootView, viewsEditorLayout, viewStepsManager,
                highlightHelper, currentLabelInfo, popupState, selectionUiState,
                selectionActionHandler, viewStepsManager.getFocusView()
        );
    }

    /**
     * Recomputes which hot-key menu items are enabled from the current focus and mode, using the
     * same indices that handleHotKeyMenuItemClick switches on. It then shows the excel count
     * layout only when the editor holds an excel attribute.
     */
    public static void checkHotKeyEnableAttribute(
            ActivityMainBinding binding,
            ViewsEditorLayout viewsEditorLayout,
            ViewStepsManager viewStepsManager,
            MainMenuAdapter mainMenuAdapter,
            JingLabelInfo currentLabelInfo,
            SelectionActionHandler selectionActionHandler) {
        CustomView customView = viewStepsManager.getFocusView();
        boolean hasFocusView = false;
        // Without a focused view every flag stays false, so items 0, 3, 4, 5 and 7 are all
        // disabled.
        boolean canMultipleSelected = false;
        boolean mirrored = false;
        boolean cutEnable = false;
        if (customView != null) {
            hasFocusView = true;
            // A focused Form view disables items 4, 5 and 7. Any other view type enables all three
            // as a starting point for the checks below.
            canMultipleSelected = customView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Form;
            mirrored = canMultipleSelected;
            cutEnable = canMultipleSelected;
            if (viewStepsManager.hasMultiple()) {
                // In multi-select mode, any child that is a Form with its line shown clears
                // canMultipleSelected (item 4) and cutEnable (item 7) but leaves mirrored alone.
                // For example, a focused text view beside such a Form leaves item 0 enabled and
                // items 4 and 7 disabled.
                for (int i = 0; i < viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                    View view = viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                    if (view instanceof CustomView) {
                        CustomView tempView = (CustomView) view;
                        if (tempView.getCustomViewAttribute().isShowLine()
                                && tempView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
                            canMultipleSelected = false;
                            cutEnable = false;
                        }
                    }
                }
            } else if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code
                    && customView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode) {
                // A single focused barcode view makes the panel manager refresh its maximum text
                // size.
                PanelManager.getInstance().refreshMaxTextSize();
            }
        }
        mainMenuAdapter.updateItem(0, hasFocusView);
        mainMenuAdapter.updateItem(7, cutEnable);
        mainMenuAdapter.updateSingleItem(viewStepsManager.hasMultiple());
        mainMenuAdapter.updateItem(4, canMultipleSelected);
        // Item 5 also needs a gap label, which is the same condition onMirror checks before
        // acting.
        mainMenuAdapter.updateItem(5, mirrored && currentLabelInfo != null && currentLabelInfo.isGapLabel());
        mainMenuAdapter.updateItem(3, hasFocusView);
        // The lock item receives the current locked state and whether a view has focus outside
        // multi-select mode.
        mainMenuAdapter.updateLockItem(viewStepsManager.hasViewLocked(), viewStepsManager.hasViewFocus() && !viewStepsManager.hasMultiple());
        ExcelAttributeBegin120 excelAttributeBegin120 = viewsEditorLayout.getViewsEditorLayoutAttribute().getExcelAttributeBegin120();
        binding.layoutCount.setVisibility(excelAttributeBegin120 == null ? android.view.View.GONE : android.view.View.VISIBLE);
        selectionActionHandler.setExcelPreviewNum();
    }

    /**
     * Shows the more-actions panel and routes its picks. As in the popup handlers, each test is
     * independent, so one value can run several branches.
     */
    public static void initMoreToolView(
            Activity activity,
            View topRootView,
            ViewsEditorLayout viewsEditorLayout,
            ViewStepsManager viewStepsManager,
            HighlightHelper highlightHelper,
            JingLabelInfo currentLabelInfo,
            PopupState popupState,
            SelectionUiState selectionUiState,
            SelectionActionHandler selectionActionHandler,
            CustomView customView) {
        // When the soft keyboard is up, it is hidden first and the panel opens 200 ms later.
        // Otherwise the delay is 0 and the panel opens on the next pass of the main loop.
        int delay = 0;
        if (KeyboardManager.isShowKeyboard()) {
            KeyboardManager.hideSoftKeyBoard(activity);
            delay = 200;
        }
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> PanelManager.getInstance().initSettingMoreViewPanel(function -> {
                    if (ItemType.hasDelete(function)) {
                        onDelete(viewsEditorLayout, viewStepsManager, popupState, selectionActionHandler);
                    }
                    if (ItemType.hasAlign(function)) {
                        onAlign(viewStepsManager, selectionActionHandler);
                    }
                    if (ItemType.hasRotate(function)) {
                        onRotate(viewStepsManager);
                    }
                    if (ItemType.hasCopy(function)) {
                        onCopy(viewStepsManager, popupState);
                    }
                    if (ItemType.hasMirror(function)) {
                        onMirror(activity, viewStepsManager, currentLabelInfo, popupState);
                    }
                    // Unlike the popup's lock item, this branch reopens the single-select popup at
                    // once rather than after a delay, and it logs only after the reopen.
                    if (ItemType.hasLock(function)) {
                        onLock(viewStepsManager);
                        showSingleChooseEditPopupWindow(
                                activity, viewsEditorLayout, viewStepsManager, highlightHelper,
                                currentLabelInfo, popupState, selectionUiState, selectionActionHandler
                        );
                        viewStepsManager.logEvent("锁定");
                    }
                    // onMulti receives the view captured when this panel was opened, not a fresh
                    // read of the focus.
                    if (ItemType.hasMulti(function)) {
                        onMulti(
                                activity, topRootView, viewsEditorLayout, viewStepsManager,
                                highlightHelper, currentLabelInfo, popupState, selectionUiState,
                                selectionActionHandler, customView
                        );
                    }
                    if (ItemType.hasClear(function)) {
                        selectionActionHandler.clearAllElements();
                    }
                    // Close returns to the multi popup only when multi-select is on and a root
                    // view was supplied. Otherwise, including every call that starts from the
                    // single popup, the single popup is shown, and that call itself does nothing
                    // in multi-select mode.
                    if (ItemType.hasClose(function)) {
                        if (viewStepsManager.hasMultiple() && topRootView != null) {
                            showMultiplePopWindow(
                                    activity, topRootView, viewsEditorLayout, viewStepsManager,
                                    highlightHelper, currentLabelInfo, popupState, selectionUiState,
                                    selectionActionHandler, customView
                            );
                        } else {
                            showSingleChooseEditPopupWindow(
                                    activity, viewsEditorLayout, viewStepsManager, highlightHelper,
                                    currentLabelInfo, popupState, selectionUiState, selectionActionHandler
                            );
                        }
                    }
                }),
                delay
        );
    }

    /**
     * Hides the settings-more panel, deletes the selected views, closes the single popup and
     * leaves multi-select mode if it is active.
     */
    public static void onDelete(
            ViewsEditorLayout viewsEditorLayout,
            ViewStepsManager viewStepsManager,
            PopupState popupState,
            SelectionActionHandler selectionActionHandler) {
        PanelManager.getInstance().hideSettingMore();
        // When the callback reports false and the editor still holds an excel attribute, the water
        // view is adjusted. On false the preview is hidden and the attribute set to null. The host
        // records the excel state after every callback.
        viewStepsManager.deleteSelectedCustomView(true, hasExcel -> {
            if (!hasExcel) {
                if (viewsEditorLayout.getViewsEditorLayoutAttribute().getExcelAttributeBegin120() != null) {
                    viewStepsManager.changeWaterViewAfterDeleteExcelAll();
                }
                selectionActionHandler.setExcelPreviewLayout(false);
                viewsEditorLayout.getViewsEditorLayoutAttribute().setExcelAttributeBegin120(null);
            }
            selectionActionHandler.recordHasExcelInEditor();
        });
        viewStepsManager.logEvent("删除");
        dismissPop(popupState);
        if (viewStepsManager.hasMultiple()) {
            exitMultiple(viewStepsManager, popupState);
        }
    }

    /**
     * Hides the settings-more panel and opens the align settings for the current focus. The align
     * highlight is added only by the popup callers.
     */
    public static void onAlign(
            ViewStepsManager viewStepsManager,
            SelectionActionHandler selectionActionHandler) {
        PanelManager.getInstance().hideSettingMore();
        selectionActionHandler.initToolView(viewStepsManager.getFocusView(), SettingBaseLayout.SettingLayoutType.ALIGN);
        viewStepsManager.logEvent("对齐");
    }

    /**
     * Mirroring runs only for a gap label. Any other label, or a null label, shows a tip toast and
     * changes nothing.
     */
    public static void onMirror(
            Activity activity,
            ViewStepsManager viewStepsManager,
            JingLabelInfo currentLabelInfo,
            PopupState popupState) {
        if (currentLabelInfo != null && currentLabelInfo.isGapLabel()) {
            dismissPop(popupState);
            // The single popup is closed before mirroring, and the settings-more panel is
            // refreshed afterwards.
            viewStepsManager.setMirrorCustomView(null, true);
            PanelManager.getInstance().refreshSettingMoreViewPanel();
            viewStepsManager.logEvent("镜像");
        } else {
            ToastHelper.get().showToastOnceShort(activity, activity.getString(R.string.main_mirror_gap_tips));
        }
    }

    /**
     * Toggles between single-select and multi-select. Entering multi-select first opens the
     * single-click settings for the given view, while leaving it first closes the multi popup. The
     * multi popup is then shown only when the new mode is multi-select and a root view exists.
     */
    public static void onMulti(
            Activity activity,
            View topRootView,
            ViewsEditorLayout viewsEditorLayout,
            ViewStepsManager viewStepsManager,
            HighlightHelper highlightHelper,
            JingLabelInfo currentLabelInfo,
            PopupState popupState,
            SelectionUiState selectionUiState,
            SelectionActionHandler selectionActionHandler,
            CustomView customView) {
        dismissPop(popupState);
        if (!viewStepsManager.hasMultiple()) {
            selectionActionHandler.initToolView(customView, SettingBaseLayout.SettingLayoutType.SINGLE_CLICK);
        } else {
            PopupMenuView multiChooseMenuView = popupState.getMultiChooseMenuView();
            if (multiChooseMenuView != null && multiChooseMenuView.isShowing()) {
                multiChooseMenuView.dismiss();
            }
        }
        handleMultiple(viewStepsManager);
        // showMultiplePopWindow returns at once for a null view.
        if (viewStepsManager.hasMultiple() && topRootView != null) {
            showMultiplePopWindow(
                    activity, topRootView, viewsEditorLayout, viewStepsManager,
                    highlightHelper, currentLabelInfo, popupState, selectionUiState,
                    selectionActionHandler, customView
            );
        }
    }

    /**
     * Shows the multi-select popup anchored at the root view. When that popup is already visible,
     * it only refreshes the popup's items and returns, so the existing callback stays in place.
     */
    public static void showMultiplePopWindow(
            Activity activity,
            View topRootView,
            ViewsEditorLayout viewsEditorLayout,
            ViewStepsManager viewStepsManager,
            HighlightHelper highlightHelper,
            JingLabelInfo currentLabelInfo,
            PopupState popupState,
            SelectionUiState selectionUiState,
            SelectionActionHandler selectionActionHandler,
            CustomView customView) {
        if (customView == null) {
            return;
        }
        PopupMenuView multiChooseMenuView = popupState.getMultiChooseMenuView();
        if (multiChooseMenuView != null && multiChooseMenuView.isShowing()) {
            PopupMenuViewHelper.updateMultiplePopupMenuItem(
                    topRootView,
                    customView,
                    multiChooseMenuView,
                    viewStepsManager
            );
            return;
        }
        // Follows the same pattern as the single popup: the old popup is passed in and the
        // helper's result is stored back.
        popupState.setMultiChooseMenuView(PopupMenuViewHelper.showMultiChooseEditPopupWindow(
                topRootView,
                customView,
                multiChooseMenuView,
                viewStepsManager,
                function -> {
                    if (ItemType.hasDelete(function)) {
                        onDelete(viewsEditorLayout, viewStepsManager, popupState, selectionActionHandler);
                        // exitMultiple returns at once when hasMultiple is already false, so in
                        // that case this call after onDelete has no further effect.
                        exitMultiple(viewStepsManager, popupState);
                    }
                    if (ItemType.hasAlign(function)) {
                        onAlign(viewStepsManager, selectionActionHandler);
                        showAlignHighlight(activity, highlightHelper, selectionUiState);
                        return;
                    }
                    if (ItemType.hasMore(function)) {
                        initMoreToolView(
                                activity, topRootView, viewsEditorLayout, viewStepsManager,
                                highlightHelper, currentLabelInfo, popupState, selectionUiState,
                                selectionActionHandler, customView
                        );
                        viewStepsManager.logEvent("更多");
                    }
                    // Rotate and copy are exclusive here through else-if. Neither branch closes
                    // the popup, so the selection stays in multi-select mode.
                    if (ItemType.hasRotate(function)) {
                        viewStepsManager.setViewRotate();
                        viewStepsManager.logEvent("旋转90°");
                    } else if (ItemType.hasCopy(function)) {
                        viewStepsManager.copyCustomView();
                        viewStepsManager.logEvent("复制");
                    }
                    // Only an align-step highlight is cleared here; highlights of other types stay
                    // up.
                    if (highlightHelper != null && highlightHelper.isShowHighLight()
                            && highlightHelper.getHighLightType() == HighlightHelper.HighLightType.STEP_ALIGN) {
                        highlightHelper.clear();
                    }
                }
        ));
    }

    /**
     * Leaves multi-select mode by clearing every view's focus flag, closing the multi popup, and
     * hiding all panels when a settings layout is open. Nothing happens when the mode is already
     * off.
     */
    public static void exitMultiple(ViewStepsManager viewStepsManager, PopupState popupState) {
        if (!viewStepsManager.hasMultiple()) {
            return;
        }
        viewStepsManager.setAllViewFocusChange(false);
        PopupMenuView multiChooseMenuView = popupState.getMultiChooseMenuView();
        if (multiChooseMenuView != null && multiChooseMenuView.isShowing()) {
            multiChooseMenuView.dismiss();
        }
        if (PanelManager.getInstance().getCurrentPanel() != null
                && PanelManager.getInstance().getCurrentPanel().IsShowingSettingLayout()) {
            PanelManager.getInstance().hideAllPanel();
        }
        viewStepsManager.logEvent("单选模式");
    }

    /**
     * Closes only the multi popup. Unlike exitMultiple, it leaves the selection mode and the
     * panels as they are.
     */
    public static void dismissMultiple(PopupState popupState) {
        PopupMenuView multiChooseMenuView = popupState.getMultiChooseMenuView();
        if (multiChooseMenuView != null && multiChooseMenuView.isShowing()) {
            multiChooseMenuView.dismiss();
        }
    }

    /**
     * Hides the settings-more panel before calling setViewLocked.
     */
    public static void onLock(ViewStepsManager viewStepsManager) {
        PanelManager.getInstance().hideSettingMore();
        viewStepsManager.setViewLocked();
    }

    /**
     * Copies the view and then closes the single popup. The multi popup's copy item calls
     * copyCustomView directly and keeps that popup open.
     */
    public static void onCopy(
            ViewStepsManager viewStepsManager,
            PopupState popupState) {
        viewStepsManager.copyCustomView();
        dismissPop(popupState);
        viewStepsManager.logEvent("复制");
    }

    public static void onRotate(ViewStepsManager viewStepsManager) {
        viewStepsManager.setViewRotate();
        viewStepsManager.logEvent("旋转90°");
    }

    /**
     * Maps a hot-key position to an action: 0 delete, 1 undo, 2 redo, 3 align, 4 rotate, 5 mirror,
     * 6 mode toggle, 7 copy, 8 lock; other positions do nothing. Every path, including the
     * default, ends by recomputing item enablement.
     */
    public static void handleHotKeyMenuItemClick(
            Activity activity,
            ActivityMainBinding binding,
            View topRootView,
            ViewsEditorLayout viewsEditorLayout,
            ViewStepsManager viewStepsManager,
            MainMenuAdapter mainMenuAdapter,
            HighlightHelper highlightHelper,
            JingLabelInfo currentLabelInfo,
            PopupState popupState,
            SelectionUiState selectionUiState,
            SelectionActionHandler selectionActionHandler,
            int position) {
        switch (position) {
            case 0:
                onDelete(viewsEditorLayout, viewStepsManager, popupState, selectionActionHandler);
                break;
            case 1:
                viewStepsManager.undo();
                viewStepsManager.logEvent("撤销");
                // Undo may leave a one-element multi-selection, so it asks the sync step to drop
                // back to single-select in that case. Redo passes false and keeps multi-select.
                syncPopupAfterHistoryAction(
                        activity, topRootView, viewsEditorLayout, viewStepsManager,
                        highlightHelper, currentLabelInfo, popupState, selectionUiState,
                        selectionActionHandler, true
                );
                break;
            case 2:
                viewStepsManager.redo();
                viewStepsManager.logEvent("恢复");
                syncPopupAfterHistoryAction(
                        activity, topRootView, viewsEditorLayout, viewStepsManager,
                        highlightHelper, currentLabelInfo, popupState, selectionUiState,
                        selectionActionHandler, false
                );
                break;
            case 3:
                onAlign(viewStepsManager, selectionActionHandler);
                break;
            case 4:
                onRotate(viewStepsManager);
                break;
            case 5:
                onMirror(activity, viewStepsManager, currentLabelInfo, popupState);
                break;
            case 6:
                // A null view is passed, so no multi popup opens from this path.
                onMulti(
                        activity, topRootView, viewsEditorLayout, viewStepsManager,
                        highlightHelper, currentLabelInfo, popupState, selectionUiState,
                        selectionActionHandler, null
                );
                break;
            case 7:
                onCopy(viewStepsManager, popupState);
                break;
            case 8:
                // Unlike the popup lock items, this path neither closes nor reopens any popup.
                onLock(viewStepsManager);
                viewStepsManager.logEvent("锁定");
                break;
            default:
                break;
        }
        checkHotKeyEnableAttribute(
                binding, viewsEditorLayout, viewStepsManager, mainMenuAdapter,
                currentLabelInfo, selectionActionHandler
        );
    }

    /**
     * Flips the mode. The log label is chosen from the state before the flip, so leaving
     * multi-select logs the single-select label.
     */
    private static void handleMultiple(ViewStepsManager viewStepsManager) {
        boolean hasMultiple = viewStepsManager.hasMultiple();
        viewStepsManager.setAllViewFocusChange(!hasMultiple);
        viewStepsManager.logEvent(hasMultiple ? "单选模式" : "多选模式");
    }

    /**
     * Needs a highlight helper and runs at most once per second through the UI-state flag. It
     * either clears a highlight that is showing or, for a stored show count of 2 or below, creates
     * the align highlight on the current panel.
     */
    private static void showAlignHighlight(
            Activity activity,
            HighlightHelper highlightHelper,
            SelectionUiState selectionUiState) {
        if (selectionUiState.isAlignHighlightEnabled() && highlightHelper != null) {
            // The flag is set back to true on the main thread after 1000 ms, and a call in between
            // does nothing.
            selectionUiState.setAlignHighlightEnabled(false);
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> selectionUiState.setAlignHighlightEnabled(true),
                    1000L
            );
            if (highlightHelper.isShowHighLight()) {
                highlightHelper.clear();
            } else if (PanelManager.getInstance().getCurrentPanel() != null) {
                // The count is stored through CacheUtils and raised before the highlight is
                // attempted. Stored values 0, 1 and 2 each allow one more show, so from 0 the
                // highlight appears at most three times, and a poll that times out still uses up a
                // show.
                int showCount = CacheUtils.KEY_ALIGN_HIGH_LIGHT_SHOW_COUNT.getValue(BaseApplication.getInstance());
                if (showCount > 2) {
                    return;
                }
                CacheUtils.KEY_ALIGN_HIGH_LIGHT_SHOW_COUNT.putValue(showCount + 1, BaseApplication.getInstance());
                // A panel already on screen gets the highlight after 100 ms. Otherwise the wait
                // continues off the main thread below.
                if (PanelManager.getInstance().getCurrentPanel().isShown()) {
                    PanelManager.getInstance().getCurrentPanel().postDelayed(
                            () -> highlightHelper.createAlignHighlight(PanelManager.getInstance().getCurrentPanel()),
                            100L
                    );
                } else {
                    // Poll for up to one second until the current panel is shown.
                    CompletableFuture.supplyAsync(() -> {
                        // supplyAsync with no executor runs this on the common fork-join pool, so
                        // sleeping does not block the main thread. At 30 ms per sleep the loop
                        // checks about 34 times before the one-second limit, and an interrupt
                        // restores the flag and ends the wait as false.
                        long startTime = System.currentTimeMillis();
                        while (System.currentTimeMillis() - startTime < 1000L) {
                            try {
                                if (PanelManager.getInstance().getCurrentPanel() != null
                                        && PanelManager.getInstance().getCurrentPanel().isShown()) {
                                    return true;
                                }
                                Thread.sleep(30L);
                            } catch (InterruptedException exception) {
                                Thread.currentThread().interrupt();
                                return false;
                            }
                        }
                        return false;
                    }).thenAccept(isShow -> {
                        // The continuation may run on a pool thread, so the highlight is posted
                        // back through runOnUiThread. The current panel is read again there and
                        // null-checked, since the poll's read is not reused, and the highlight
                        // waits 200 ms.
                        if (isShow) {
                            activity.runOnUiThread(() -> {
                                if (PanelManager.getInstance().getCurrentPanel() != null) {
                                    PanelManager.getInstance().getCurrentPanel().postDelayed(
                                            () -> highlightHelper.createAlignHighlight(PanelManager.getInstance().getCurrentPanel()),
                                            200L
                                    );
                                }
                            });
                        }
                    });
                }
            }
        }
    }
}
