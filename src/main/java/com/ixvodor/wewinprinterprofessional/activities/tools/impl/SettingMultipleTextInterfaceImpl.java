/*
 * Applies text formatting from the settings panel to a list of selected editor views at once,
 * forwarding each request to the ViewStepsManager held by the base class. Most setters hand the
 * whole list to one batch method on that manager. Letter and line spacing instead loop and call
 * the single-view setter for each view, passing over views that have a mirror id and are
 * mirror-selected. onSizeLineLetterFocusChange compares each view's current attributes with a
 * snapshot the caller took earlier and records only the changed views in one call, so that
 * snapshot has to be captured before the edit starts.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools.impl;

import android.text.TextUtils;

import com.base.model.room.entity.FontEntity;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingMultipleTextInterface;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.util.HashMap;
import java.util.List;

public class SettingMultipleTextInterfaceImpl extends SettingBaseInterface implements ISettingMultipleTextInterface {
    /**
     * 构造方法
     *
     * @param viewStepsManager mViewStepsManager
     */
    public SettingMultipleTextInterfaceImpl(ViewStepsManager viewStepsManager) {
        super(viewStepsManager);
    }

    @Override
    public void textSetAlign(List<CustomView> mCustomView, android.graphics.Paint.Align fontAlign) {
        // Alignment for the whole selection goes through one batch call rather than a loop over
        // the views.
        getViewStepsManager().TextSetAlignMultipleText(mCustomView, fontAlign);
    }

    @Override
    public void textSetFontSize(List<CustomView> mCustomView, float _fontSize, String _fontSizeName, boolean isSave) {
        // The numeric size, its display name and the isSave flag are all passed through unchanged.
        getViewStepsManager().TextSetMultipleFontSize(mCustomView, _fontSize, _fontSizeName, isSave);
    }

    @Override
    public void textSetFont(List<CustomView> mCustomView, String _textFontPath) {
        // This overload takes a font path string; the next one takes a FontEntity.
        getViewStepsManager().TextSetMultipleFont(mCustomView, _textFontPath);
    }

    @Override
    public void textSetFont(List<CustomView> mCustomView, FontEntity font) {
        getViewStepsManager().TextSetMultipleFont(mCustomView, font);
    }

    @Override
    public void textSetFontStyle(List<CustomView> mCustomView, boolean fontTextBold,
                                 boolean fontTextItalic, boolean fontTextUnderLine, boolean fontTextDeleteLine) {
        getViewStepsManager().TextSetMultipleFontStyle(mCustomView, fontTextBold, fontTextItalic,
                fontTextUnderLine, fontTextDeleteLine);
    }

    @Override
    public void textSetIsShowByVertical(List<CustomView> mCustomView, boolean isTextShowByVertical) {
        getViewStepsManager().TextSetMultipleIsShowByVertical(mCustomView, isTextShowByVertical);
    }

    @Override
    public void setLetterSpace(List<CustomView> mCustomView, float letterSpace) {
        for (CustomView customView : mCustomView) {
            // The spacing is applied when the view has no mirror id, or has one but is not
            // mirror-selected; a view with a mirror id and mirrorSelected true is left untouched
            // here.
            if (TextUtils.isEmpty(customView.getCustomViewAttribute().getMirrorId()) || !customView.getCustomViewAttribute().isMirrorSelected()) {
                getViewStepsManager().setTextLetterSpace(customView, letterSpace);
            }
        }
    }

    @Override
    public void setLineSpace(List<CustomView> mCustomView, float lineSpace) {
        for (CustomView customView : mCustomView) {
            // The same mirror filter as in setLetterSpace decides which views get the new line
            // spacing.
            if (TextUtils.isEmpty(customView.getCustomViewAttribute().getMirrorId()) || !customView.getCustomViewAttribute().isMirrorSelected()) {
                getViewStepsManager().setTextLineSpace(customView, lineSpace);
            }
        }
    }

    @Override
    public void onSizeLineLetterFocusChange(List<CustomView> mCustomView, HashMap<CustomView, CustomAllAttributeManager> old, boolean size, boolean line, boolean letter, boolean focus) {
        // Collects only views whose state differs from the snapshot in old. A view is skipped when
        // any flagged attribute (focus→text, size, line, letter) still equals its old value. Code
        // views, when size is false, are also skipped on an equal code string. RFID views are
        // skipped on an equal RFID string. For both, the comparison is against this view's own
        // entry in old.
        HashMap<CustomView, CustomAllAttributeManager> newHashMap = new HashMap<>();
        for (CustomView customView : mCustomView) {
            // A fresh clone of all attribute groups is the after-state that gets compared with the
            // caller's snapshot.
            CustomAllAttributeManager newMap = customView.doCloneAllAttribute();
            boolean mirrorSelected = customView.getCustomViewAttribute().isMirrorSelected();
            // With a null snapshot nothing is collected, so no change is recorded for any view.
            if (old != null && newMap != null) {
                CustomAllAttributeManager oldMap = old.get(customView);

                // Example: with size true and both text sizes at 12, the first size test is true
                // and the view is skipped, even if its letter spacing changed, because letter was
                // false.
                if ((focus && oldMap.getCustomTextAttribute().getTextString().equals(newMap.getCustomTextAttribute().getTextString())) ||
                        (size && oldMap.getCustomTextAttribute().getTextSize() == newMap.getCustomTextAttribute().getTextSize()) ||
                        (line && oldMap.getCustomTextAttribute().getLineSpace() == newMap.getCustomTextAttribute().getLineSpace()) ||
                        (letter && oldMap.getCustomTextAttribute().getLetterSpace() == newMap.getCustomTextAttribute().getLetterSpace()) ||
                        (oldMap.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code && size == false && oldMap.getCustomCodeAttribute().getCodeString().equals(newMap.getCustomCodeAttribute().getCodeString())) ||
                        (oldMap.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID && oldMap.getCustomRfidAttribute().getRfidString().equals(newMap.getCustomRfidAttribute().getRfidString()))
                ) continue;
                // Only views that fail every equality test reach this line; their clone becomes
                // the new state for the record.
                newHashMap.put(customView, newMap);

            }
        }
        //对比新旧信息有变化
        if (!newHashMap.isEmpty()) {
            // The whole old map is passed as given, together with the new states of the changed
            // views only.
            getViewStepsManager().recordAttributeChange(old, newHashMap);
        }
    }

    /**
     * 设置高亮显示
     *
     * @param mCustomView mCustomView
     * @param isHighlight isHighlight
     */
    @Override
    public void setHighlight(List<CustomView> mCustomView, boolean isHighlight) {
        // Highlighting is also forwarded as one batch call for the list.
        getViewStepsManager().setTextHighlight(mCustomView, isHighlight);
    }
}
