/*
 * Builds and shows the horizontal edit toolbars that float over the label editor: one for a single
 * selected element, one for a multi-element selection, plus a one-off tip popup. Each show method
 * configures a PopupMenuView and fills it from a private list builder. The builder picks options
 * by the element's type, its lock state and whether the steps manager has a chosen form view.
 * Clicks reach OnPopupMenuItemCallback as integer codes taken from the fixed option ids (0 edit, 1
 * delete, 2 align, 3 rotate, 4 copy, 10 more, 6 lock, 9 unlock). Callers keep the returned popup
 * and pass it back on the next call.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.helper;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.content.res.AppCompatResources;

import com.ixvodor.popup_menu_view.OptionMenu;
import com.ixvodor.popup_menu_view.PopupMenuView;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum.CodeType;
import com.ixvodor.views_editor_layout.enums.EditorEnum.CustomViewType;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.main.MainActivity;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗 支持单选编辑
 * 支持多选编辑
 */
public class PopupMenuViewHelper {
    /**
     * Vertical offset handed to showLocation: zero, or the window y of MainActivity's setting
     * layout while that layout is showing. Being static, it holds the value from the latest
     * showSingleChooseEditPopupWindow call, and the delayed repositioning runnables read it when
     * they run, not when they were posted.
     */
    static int yOff;

    /**
     * Receives an action code. The multi-select popup passes the clicked option id unchanged,
     * while the single-select popup first maps the edit id to 0, 11 or 12 by element kind.
     */
    public interface OnPopupMenuItemCallback {
        void onItemClick(int type);
    }

    /**
     * 弹出多选编辑弹窗
     *
     * @param anchorView    关联点
     */
    public static PopupMenuView showMultiChooseEditPopupWindow(View anchorView, CustomView currentView, PopupMenuView popupMenuView, ViewStepsManager stepsManager, OnPopupMenuItemCallback callback) {
        // With no view there is no context or lock state to read, so nothing is shown and the
        // caller gets null in place of its previous popup.
        if (currentView == null) {
            return null;
        }
        Context context = currentView.getContext();
        // The old popup is closed and a fresh one is always built, unlike the single-select path,
        // which reuses the instance it is given.
        if (popupMenuView != null && popupMenuView.isShowing()) {
            popupMenuView.dismiss();
        }
        popupMenuView = new PopupMenuView(context);
        popupMenuView.setTouchable(true);
        popupMenuView.setFocusable(false);
        popupMenuView.getPopLayout().setMultiplePop(true);
        // Transparent background; with focusable and outside-touchable both false, the popup is
        // not set up to close on taps outside it.
        popupMenuView.setBackgroundDrawable(new ColorDrawable(0));
        popupMenuView.setOutsideTouchable(false);
        popupMenuView.getPopLayout().setRadiusSize(context.getResources().getDimensionPixelSize(R.dimen.dp_5));
        popupMenuView.getPopLayout().setBulgeSize(context.getResources().getDimensionPixelSize(R.dimen.dp_4));
        popupMenuView.setOrientation(LinearLayout.HORIZONTAL);
        // hasForm is true when the steps manager has a chosen form view; it removes rotate and
        // copy from the list.
        List<OptionMenu> optionMenuList = createMultiChooseEditOptionMenuList(context, currentView, stepsManager.getChooseFormView() != null);
        popupMenuView.setMenuItems(optionMenuList);
        // Ids go to the callback unchanged, so a locked selection reports 9 and an unlocked one
        // reports 1, 2, 3, 4 or 10.
        popupMenuView.setOnMenuClickListener((position, menu) -> {
            if (callback != null) {
                callback.onItemClick(menu.getId());
            }
            return true;
        });
        popupMenuView.showPopupWindowBelowAndCenter(anchorView, false);
        return popupMenuView;
    }

    /**
     * 更新多选弹窗菜单item
     *
     * @param anchorView    关联点
     */
    public static void updateMultiplePopupMenuItem(View anchorView, CustomView currentView, PopupMenuView popupMenuView, ViewStepsManager stepsManager) {
        // Only a popup already on screen is refreshed; a null or dismissed one is left alone.
        // currentView is not checked here and must not be null.
        if (popupMenuView == null || !popupMenuView.isShowing()) {
            return;
        }
        List<OptionMenu> optionMenuList = createMultiChooseEditOptionMenuList(currentView.getContext(), currentView, stepsManager.getChooseFormView() != null);
        // The click listener set at show time stays; only the items and the position are replaced.
        popupMenuView.setMenuItems(optionMenuList);
        popupMenuView.showPopupWindowBelowAndCenter(anchorView, true);
    }

    /**
     * 单选编辑弹窗
     *
     * @param currentChildView 当前选中的view
     */
    public static PopupMenuView showSingleChooseEditPopupWindow(CustomView currentChildView, PopupMenuView popupMenuView, ViewStepsManager stepsManager, OnPopupMenuItemCallback callback) {
        // The view's context is cast to MainActivity further down, so this popup can only be used
        // for views hosted in that activity.
        Context context = currentChildView.getContext();
        ViewsEditorLayout viewsEditorLayout = stepsManager.getmViewsEditorLayout();
        // The caller's instance is reused so repeated selections keep one popup; a showing one is
        // dismissed before its items and listener are replaced.
        if (popupMenuView == null) {
            popupMenuView = new PopupMenuView(context);
        } else {
            if (popupMenuView.isShowing()) {
                popupMenuView.dismiss();
            }
        }
        // Until the home edit guide is finished the popup ignores touches, and options that would
        // close on click get false.
        boolean hasFinishHomeEditGuide = ((BaseApplication) BaseApplication.getInstance()).isHasFinishHomeEditGuide();
        // The scale is read once; the delayed repositioning below uses this value even if the
        // layout scale changes before it runs.
        float scale = viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().getViewsLayoutScale();
        popupMenuView.setTouchable(hasFinishHomeEditGuide);
        popupMenuView.setFocusable(false);
        popupMenuView.setBackgroundDrawable(new ColorDrawable(0));
        popupMenuView.setOutsideTouchable(false);
        popupMenuView.getPopLayout().setRadiusSize(context.getResources().getDimensionPixelSize(R.dimen.dp_5));
        popupMenuView.getPopLayout().setBulgeSize(context.getResources().getDimensionPixelSize(R.dimen.dp_4));
        popupMenuView.setOrientation(LinearLayout.HORIZONTAL);
        List<OptionMenu> optionMenuList = createSingleChooseEditOptionMenuList(context, currentChildView, stepsManager.getChooseFormView() != null);
        popupMenuView.setMenuItems(optionMenuList);
        // Reset on every call so an offset from an earlier selection is not reused after the
        // setting layout is hidden.
        yOff = 0;
        if (((MainActivity) currentChildView.getContext()).isShowingSettingLayout()) {
            int[] locations = new int[2];
            ((MainActivity) currentChildView.getContext()).getSettingLayout().getLocationInWindow(locations);
            yOff = locations[1];
        }

        // Effectively final copy that the lambdas can capture, since popupMenuView was reassigned
        // above.
        final PopupMenuView finalPopupMenuView = popupMenuView;
        popupMenuView.setOnMenuClickListener((position, menu) -> {
            // Edit is translated by element kind: text that is neither date text nor a watermark
            // reports 0, a bar code 11, a QR code 12. Any other view or code type reports nothing;
            // for example a Code view whose type is neither BarCode nor QRCode triggers no
            // callback.
            if (menu.getId() == 0) {
                CustomViewType customViewType = currentChildView.getCustomViewAttribute().getCustomViewType();
                boolean isDateText = currentChildView.getCustomTextAttribute().isShowDateString();
                boolean isWaterView = currentChildView.getCustomViewAttribute().isWaterView();
                boolean isEditTextType = customViewType == CustomViewType.Text && !isDateText && !isWaterView;
                boolean isCodeType = customViewType == CustomViewType.Code;

                if (isEditTextType && callback != null) {
                    callback.onItemClick(0);
                }
                if (isCodeType) {
                    boolean isBarCode = currentChildView.getCustomCodeAttribute().getCodeType() == CodeType.BarCode;
                    boolean isQRCode = currentChildView.getCustomCodeAttribute().getCodeType() == CodeType.QRCode;
                    if (isBarCode && callback != null) {
                        callback.onItemClick(11);
                    }
                    if (isQRCode && callback != null) {
                        callback.onItemClick(12);
                    }
                }
            }
            if (menu.getId() == 1 && callback != null)
                callback.onItemClick(1);
            if (menu.getId() == 2 && callback != null)
                callback.onItemClick(2);
            // Rotation goes through the steps manager first. The popup is moved 100 ms later, and
            // only if the view still shows its selection line, while the callback with 3 fires at
            // once, before that move.
            if (menu.getId() == 3) {
                stepsManager.setViewRotate();
                stepsManager.logEvent("旋转90°");
                // 刷新位置
                currentChildView.postDelayed(() -> {
                    if (currentChildView.getCustomViewAttribute().isShowLine()) {
                        finalPopupMenuView.showLocation(currentChildView, viewsEditorLayout, scale, yOff);
                    }
                }, 100);
                if (callback != null)
                    callback.onItemClick(3);
            }
            // After copying, the focus view is checked 100 ms later and the popup follows it if
            // focus moved off the original view. Unlike rotate, the callback with 4 runs inside
            // that delayed runnable, after the move.
            if (menu.getId() == 4) {
                stepsManager.copyCustomView();
                stepsManager.logEvent("复制");
                // 刷新位置
                currentChildView.postDelayed(() -> {
                    if (stepsManager.getFocusView() != currentChildView) {
                        finalPopupMenuView.showLocation(stepsManager.getFocusView(), viewsEditorLayout, scale, yOff);
                    }
                    if (callback != null) {
                        callback.onItemClick(4);
                    }
                }, 100);
            }
            // More, lock and unlock ids pass through unchanged, as delete and align do above.
            if (menu.getId() == 10 && callback != null)
                callback.onItemClick(10);
            if (menu.getId() == 6 && callback != null)
                callback.onItemClick(6);
            if (menu.getId() == 9 && callback != null)
                callback.onItemClick(9);
            return true;
        });
        // Placed against the selected view inside the editor using the scale and offset computed
        // above.
        popupMenuView.showLocation(currentChildView, viewsEditorLayout, scale, yOff);
        return popupMenuView;
    }

    /**
     * Builds a new popup from the tips layout on every call. It is focusable and
     * outside-touchable, and its cancel button dismisses it directly. No reference is kept or
     * returned.
     */
    public static void showTipsLabelChange(Context context, View anchorView) {
        PopupWindow popupWindow = new PopupMenuView(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_tips_label_change_pop, null);
        contentView.findViewById(R.id.popTipsLabelCancel).setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAsDropDown(anchorView);
    }


    /**
     * 创建多选编辑菜单选项列表
     *
     * @param hasForm     是否有表格
     */
    private static List<OptionMenu> createMultiChooseEditOptionMenuList(Context context, CustomView currentView, boolean hasForm) {
        // In a multi selection the lock state of currentView alone picks the menu. Locked gives a
        // single unlock item (id 9); unlocked gives delete, align, rotate and copy when no form is
        // chosen, then more.
        boolean isLock = currentView.getCustomViewAttribute().isLocked();
        List<OptionMenu> optionMenuList = new ArrayList<>();
        if (isLock) {
            OptionMenu unLockOptionMenu = createUnlockOption(context, true);
            // In this method every option gets false for dismiss-on-click, so the popup stays up
            // while the selection is worked on.
            unLockOptionMenu.setDismissViewByClick(false);
            optionMenuList.add(unLockOptionMenu);
        } else {
            OptionMenu deleteOptionMenu = createDeleteOption(context);
            // The first item has no left divider and each later item draws one.
            deleteOptionMenu.setShowLeftSplit(false);
            deleteOptionMenu.setDismissViewByClick(false);
            optionMenuList.add(deleteOptionMenu);
            OptionMenu alignOptionMenu = createAlignOption(context);
            alignOptionMenu.setShowLeftSplit(true);
            alignOptionMenu.setDismissViewByClick(false);
            optionMenuList.add(alignOptionMenu);
            // Example: three unlocked views with a form chosen give delete, align and more.
            if (!hasForm) {
                OptionMenu rotateOptionMenu = createRotateOption(context);
                rotateOptionMenu.setShowLeftSplit(true);
                rotateOptionMenu.setDismissViewByClick(false);
                optionMenuList.add(rotateOptionMenu);

                OptionMenu copyOptionMenu = createCopyOption(context);
                copyOptionMenu.setShowLeftSplit(true);
                copyOptionMenu.setDismissViewByClick(false);
                optionMenuList.add(copyOptionMenu);
            }

            OptionMenu moreOptionMenu = createMoreOption(context);
            moreOptionMenu.setShowLeftSplit(true);
            moreOptionMenu.setDismissViewByClick(false);
            optionMenuList.add(moreOptionMenu);
        }
        return optionMenuList;
    }

    /**
     * 创建单选编辑菜单选项列表
     *
     * @param currentView 当前选中的View
     * @param hasForm     是否有表格
     * @return 菜单选项列表
     */
    private static List<OptionMenu> createSingleChooseEditOptionMenuList(Context context, CustomView currentView, boolean hasForm) {
        // Flags are computed up front. isEditTextType excludes date text and watermark text, and
        // isFormView reads the editor layout's multiple flag.
        CustomViewType customViewType = currentView.getCustomViewAttribute().getCustomViewType();
        boolean isDateText = currentView.getCustomTextAttribute().isShowDateString();
        boolean isWaterView = currentView.getCustomViewAttribute().isWaterView();
        boolean isEditTextType = customViewType == CustomViewType.Text && !isDateText && !isWaterView;
        boolean isRFIDType = customViewType == CustomViewType.RFID;
        boolean isCodeType = customViewType == CustomViewType.Code;
        boolean isShowCopy = checkShowCopy(currentView, customViewType, isDateText);
        boolean isFormView = currentView.getViewsEditorLayout().getViewsEditorLayoutAttribute().isMultiple();
        boolean hasFinishHomeEditGuide = ((BaseApplication) BaseApplication.getInstance()).isHasFinishHomeEditGuide();
        List<OptionMenu> optionMenuList = new ArrayList<>();
        // A locked view is offered only unlock (id 9).
        if (currentView.getCustomViewAttribute().isLocked()) {
            OptionMenu unLockOptionMenu = createUnlockOption(context, true);
            unLockOptionMenu.setDismissViewByClick(true);
            optionMenuList.add(unLockOptionMenu);
        } else {
            // 如果是多选, 就不提供"编辑"功能
            if ((isEditTextType || isCodeType) && !isFormView) {
                OptionMenu editOptionMenu = createEditOption(context);
                editOptionMenu.setShowLeftSplit(false);
                editOptionMenu.setDismissViewByClick(hasFinishHomeEditGuide);
                optionMenuList.add(editOptionMenu);
            }

            OptionMenu deleteOptionMenu = createDeleteOption(context);
            deleteOptionMenu.setShowLeftSplit(true);
            deleteOptionMenu.setDismissViewByClick(hasFinishHomeEditGuide);
            optionMenuList.add(deleteOptionMenu);

            // 假如是RFID类型, 就只提供"删除"功能
            if (isRFIDType) {
                return optionMenuList;
            }

            OptionMenu alignOptionMenu = createAlignOption(context);
            alignOptionMenu.setShowLeftSplit(true);
            alignOptionMenu.setDismissViewByClick(false);
            optionMenuList.add(alignOptionMenu);

            // With a form chosen, the lock item takes the place of rotate and copy. This branch
            // only runs for an unlocked view, so isLocked() is false and the lock variant (id 6)
            // is added. Example: an unlocked plain Text view with a form chosen and no multiple
            // mode gives edit, delete, align, lock, more.
            if (hasForm) {
                OptionMenu unLockOptionMenu = createUnlockOption(context, currentView.getCustomViewAttribute().isLocked());
                unLockOptionMenu.setDismissViewByClick(true);
                optionMenuList.add(unLockOptionMenu);
            } else {
                OptionMenu rotateOptionMenu = createRotateOption(context);
                rotateOptionMenu.setShowLeftSplit(true);
                rotateOptionMenu.setDismissViewByClick(hasFinishHomeEditGuide);
                optionMenuList.add(rotateOptionMenu);

                // 多选时也提供"复制"功能
                if (isShowCopy || isFormView) {
                    OptionMenu copyOptionMenu = createCopyOption(context);
                    copyOptionMenu.setShowLeftSplit(true);
                    copyOptionMenu.setDismissViewByClick(hasFinishHomeEditGuide);
                    optionMenuList.add(copyOptionMenu);
                }
            }

            // 多选时不提供"更多"功能
            if (!isFormView) {
                OptionMenu moreOptionMenu = createMoreOption(context);
                moreOptionMenu.setShowLeftSplit(true);
                moreOptionMenu.setDismissViewByClick(hasFinishHomeEditGuide);
                optionMenuList.add(moreOptionMenu);
            }
        }
        return optionMenuList;
    }

    /**
     * 创建编辑选项
     *
     * @return 编辑选项
     */
    private static OptionMenu createEditOption(Context context) {
        OptionMenu optionMenu = new OptionMenu();
        optionMenu.setDrawableTop(AppCompatResources.getDrawable(context, R.drawable.icon_hotkey_edit_enable));
        optionMenu.setMenuName(context.getString(R.string.ps_editor));
        // Id 0 is what the single-select click handler turns into 0, 11 or 12.
        optionMenu.setId(0);
        return optionMenu;
    }

    /**
     * 创建删除选项
     *
     * @return 删除选项
     */
    private static OptionMenu createDeleteOption(Context context) {
        OptionMenu optionMenu = new OptionMenu();
        optionMenu.setDrawableTop(AppCompatResources.getDrawable(context, R.drawable.icon_hotkey_delete_enable));
        optionMenu.setMenuName(context.getString(R.string.main_edit_hot_key_delete));
        optionMenu.setId(1);
        return optionMenu;
    }

    /**
     * 创建对齐选项
     *
     * @return 对齐选项
     */
    private static OptionMenu createAlignOption(Context context) {
        OptionMenu optionMenu = new OptionMenu();
        optionMenu.setDrawableTop(AppCompatResources.getDrawable(context, R.drawable.icon_hotkey_align_enable));
        optionMenu.setMenuName(context.getString(R.string.main_edit_hot_key_align));
        optionMenu.setId(2);
        return optionMenu;
    }

    /**
     * 创建旋转选项
     *
     * @return 旋转选项
     */
    private static OptionMenu createRotateOption(Context context) {
        OptionMenu optionMenu = new OptionMenu();
        optionMenu.setDrawableTop(AppCompatResources.getDrawable(context, R.drawable.icon_hotkey_rotation_enable));
        optionMenu.setMenuName(context.getString(R.string.main_edit_hot_key_rotate));
        optionMenu.setId(3);
        return optionMenu;
    }

    /**
     * 创建复制选项
     *
     * @return 复制选项
     */
    private static OptionMenu createCopyOption(Context context) {
        OptionMenu optionMenu = new OptionMenu();
        optionMenu.setDrawableTop(AppCompatResources.getDrawable(context, R.drawable.icon_hotkey_copy_enable));
        optionMenu.setMenuName(context.getString(R.string.main_edit_hot_key_copy));
        optionMenu.setId(4);
        return optionMenu;
    }

    /**
     * 创建更多选项
     *
     * @return 更多选项
     */
    private static OptionMenu createMoreOption(Context context) {
        OptionMenu optionMenu = new OptionMenu();
        optionMenu.setDrawableTop(AppCompatResources.getDrawable(context, R.drawable.icon_hotkey_more_enable));
        optionMenu.setMenuName(context.getString(R.string.main_edit_hot_key_more));
        optionMenu.setId(10);
        return optionMenu;
    }

    /**
     * 创建解锁选项
     *
     * @return 解锁选项
     */
    private static OptionMenu createUnlockOption(Context context, boolean isLock) {
        OptionMenu optionMenu = new OptionMenu();
        // The flag picks the variant offered. false (the view is unlocked) gives lock with id 6;
        // true gives unlock with id 9 and the disabled lock icon.
        if (!isLock) {
            optionMenu.setDrawableTop(AppCompatResources.getDrawable(context, R.drawable.icon_hotkey_lock_enable));
            optionMenu.setMenuName(context.getString(R.string.main_edit_hot_key_lock));
            optionMenu.setId(6);
        } else {
            optionMenu.setDrawableTop(AppCompatResources.getDrawable(context, R.drawable.icon_hotkey_lock_disable));
            optionMenu.setMenuName(context.getString(R.string.main_edit_hot_key_unlock));
            optionMenu.setId(9);
        }
        return optionMenu;
    }

    /**
     * 检查当前选中的View是否支持复制
     *
     * @param currentView    当前选中的View
     * @param customViewType 自定义View类型
     * @param isDateText     是否是日期文本
     * @return 如果支持复制则返回true，否则返回false
     */
    private static boolean checkShowCopy(CustomView currentView, CustomViewType customViewType, boolean isDateText) {
        // isTextType holds only for Text views showing a date string. Together with the other
        // flags, copy is offered for date text, watermark views, forms, stickers, lines and
        // images.
        boolean isTextType = customViewType == CustomViewType.Text && isDateText;
        boolean isWaterView = currentView.getCustomViewAttribute().isWaterView();
        boolean isForm = customViewType == CustomViewType.Form;
        boolean isSticker = customViewType == CustomViewType.Sticker;
        boolean isLine = customViewType == CustomViewType.Line;
        boolean isPic = customViewType == CustomViewType.Image;
        return isTextType || isWaterView || isForm || isSticker || isLine || isPic;
    }
}
