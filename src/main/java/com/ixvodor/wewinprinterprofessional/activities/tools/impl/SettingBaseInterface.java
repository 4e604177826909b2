/*
 * Shared base for the tool-panel handlers. It holds a ViewStepsManager given at construction and
 * an ISettingInteractiveInterface set later through its setter. It offers one routine that turns a
 * finished edit into a recorded attribute change. Callers snapshot a view's attributes before
 * editing and pass that map with flags naming which property changed. The routine clones the
 * view's current attributes and returns without recording when the watched property is unchanged.
 * Otherwise it adds mirrored siblings whose mirror selection differs and hands both maps to
 * ViewStepsManager.recordAttributeChange.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools.impl;

import android.text.TextUtils;
import android.view.View;

import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingInteractiveInterface;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.util.HashMap;

public class SettingBaseInterface {

    /**
     * Supplied by the constructor; subclasses reach the editor layout and step recording through
     * it.
     */
    private ViewStepsManager viewStepsManager;

    public ViewStepsManager getViewStepsManager() {
        return viewStepsManager;
    }

    public void setViewStepsManager(ViewStepsManager viewStepsManager) {
        this.viewStepsManager = viewStepsManager;
    }

    /**
     * Not set by the constructor, so it stays null until setSettingInteractiveInterface runs;
     * methods that call back to it need that setter called first.
     */
    private ISettingInteractiveInterface settingInteractiveInterface;

    public ISettingInteractiveInterface getSettingInteractiveInterface() {
        return settingInteractiveInterface;
    }

    public void setSettingInteractiveInterface(ISettingInteractiveInterface settingInteractiveInterface) {
        this.settingInteractiveInterface = settingInteractiveInterface;
    }

    public SettingBaseInterface(ViewStepsManager mViewStepsManager) {
        setViewStepsManager(mViewStepsManager);
    }

    /**
     * The first value in originAll is the reference snapshot, compared with a fresh clone of
     * mCustomView. A null view, null originAll or null clone records nothing. With all four flags
     * false only the code and RFID content checks can skip recording, so a text view passed with
     * all flags false is always recorded.
     */
    public void onSizeLineLetterFocusChangeFromView(HashMap<CustomView, CustomAllAttributeManager> originAll, CustomView mCustomView
            , boolean isSizeChange, boolean isLineChange, boolean isLetterChange, boolean isFocusChange) {
        if (mCustomView == null) {
            return;
        }
        HashMap<CustomView, CustomAllAttributeManager> currentAll = new HashMap<>();
        CustomAllAttributeManager all = mCustomView.doCloneAllAttribute();
        // Mirror selection of the edited view, used below to choose which mirrored siblings join
        // the after-snapshot.
        boolean originMirror = mCustomView.getCustomViewAttribute().isMirrorSelected();
        if (originAll != null) {
            if (all != null) {
                // Focus change: nothing is recorded when the text string equals the one in the
                // before-snapshot.
                if (isFocusChange && originAll.values().stream().iterator().next().getCustomTextAttribute().getTextString().equals(all.getCustomTextAttribute().getTextString())) {
                    return;
                }
                // Sizes and spacings are compared with ==, so only an exact match skips recording.
                if (isSizeChange && originAll.values().stream().iterator().next().getCustomTextAttribute().getTextSize() == all.getCustomTextAttribute().getTextSize()) {
                    return;
                }
                if (isLineChange && originAll.values().stream().iterator().next().getCustomTextAttribute().getLineSpace() == all.getCustomTextAttribute().getLineSpace()) {
                    return;
                }
                if (isLetterChange && originAll.values().stream().iterator().next().getCustomTextAttribute().getLetterSpace() == all.getCustomTextAttribute().getLetterSpace()) {
                    return;
                }
                // For code views the content check is bypassed when the size flag is set, so a
                // size change is recorded even with an unchanged code string.
                if (originAll.values().stream().iterator().next().getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code && !isSizeChange) {
                    if (originAll.values().stream().iterator().next().getCustomCodeAttribute().getCodeString().equals(all.getCustomCodeAttribute().getCodeString())) {
                        return;
                    }
                }
                // RFID content is checked whatever the flags are: an RFID view reaching this point
                // with an unchanged string is not recorded.
                if (originAll.values().stream().iterator().next().getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
                    if (originAll.values().stream().iterator().next().getCustomRfidAttribute().getRfidString().equals(all.getCustomRfidAttribute().getRfidString())) {
                        return;
                    }
                }
                currentAll.put(mCustomView, all);
                // With a non-empty mirror id, editor children sharing it whose mirror selection
                // differs from the edited view's are snapshotted too. The edited view matches its
                // own selection and is not re-added.
                if (!TextUtils.isEmpty(mCustomView.getCustomViewAttribute().getMirrorId()))
                    for (int i = 0; i < getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                        View childView = getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                        if (childView instanceof CustomView) {
                            CustomView customView = (CustomView) childView;
                            if (customView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                                if (originMirror != customView.getCustomViewAttribute().isMirrorSelected()) {
                                    currentAll.put(customView, customView.doCloneAllAttribute());
                                }
                            }
                        }
                    }
                // originAll is whatever the caller captured before the edit; only currentAll is
                // built here.
                getViewStepsManager().recordAttributeChange(originAll, currentAll);
            }
        }

    }
}
