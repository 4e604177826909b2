/*
 * Applies edits to a single text view from the settings panel, forwarding each one to the shared
 * ViewStepsManager. A content edit also notifies the interactive listener held by the base class,
 * after the manager has updated the view. Size, line, letter and focus changes are handed, with
 * the caller's earlier attribute snapshot, to onSizeLineLetterFocusChangeFromView inherited from
 * the base class. The time and water setters extend this class and reuse all of these text
 * methods.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools.impl;

import com.base.model.room.entity.FontEntity;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingTextInterface;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.util.HashMap;

public class SettingTextInterfaceImpl extends SettingBaseInterface implements ISettingTextInterface {

    /**
     * 构造方法
     *
     * @param viewStepsManager mViewStepsManager
     */
    public SettingTextInterfaceImpl(ViewStepsManager viewStepsManager) {
        super(viewStepsManager);
    }

    @Override
    public void TextSetAlign(CustomView mCustomView, android.graphics.Paint.Align fontAlign) {
        getViewStepsManager().TextSetAlign(mCustomView, fontAlign);
    }

    @Override
    public void TextSetContent(CustomView mCustomView, String content) {
        // The manager updates the view first; only then is the listener told about the new
        // content.
        getViewStepsManager().TextSetContent(mCustomView, content);
        getSettingInteractiveInterface().onInputContent(mCustomView, content);
    }

    @Override
    public void TextSetFontSize(CustomView mCustomView, float _fontSize, String _fontSizeName, boolean isSave) {
        // The size, its display name and the isSave flag reach the manager unchanged.
        getViewStepsManager().TextSetFontSize(mCustomView, _fontSize, _fontSizeName, isSave);
    }

    @Override
    public void TextSetFont(CustomView mCustomView, String _textFontName) {
        // This overload takes a font name string; the next one takes a FontEntity.
        getViewStepsManager().TextSetFont(mCustomView, _textFontName);
    }

    @Override
    public void TextSetFont(CustomView mCustomView, FontEntity font) {
        getViewStepsManager().TextSetFont(mCustomView, font);
    }

    @Override
    public void TextSetFontStyle(CustomView mCustomView, boolean fontTextBold,
                                 boolean fontTextItalic, boolean fontTextUnderLine, boolean fontTextDeleteLine) {
        getViewStepsManager().TextSetFontStyle(mCustomView, fontTextBold, fontTextItalic,
                fontTextUnderLine, fontTextDeleteLine);
    }

    @Override
    public void TextSetIsShowByVertical(CustomView mCustomView, boolean isTextShowByVertical) {
        getViewStepsManager().TextSetIsShowByVertical(mCustomView, isTextShowByVertical);
    }

    @Override
    public void TextSetMirrorShowLine(CustomView mCustomView) {
        // No value is passed; only the view goes to setMirrorTextShowLine.
        getViewStepsManager().setMirrorTextShowLine(mCustomView);
    }

    @Override
    public void setLetterSpace(CustomView mCustomView, float letterSpace) {
        getViewStepsManager().setTextLetterSpace(mCustomView, letterSpace);
    }

    @Override
    public void setLineSpace(CustomView mCustomView, float lineSpace) {
        getViewStepsManager().setTextLineSpace(mCustomView, lineSpace);
    }

    @Override
    public void onSizeLineLetterFocusChange(HashMap<CustomView, CustomAllAttributeManager> old, CustomView mCustomView, boolean size, boolean line, boolean letter, boolean focus) {
        // Argument order is snapshot first, then view, which is the reverse of this method's own
        // parameter list.
        onSizeLineLetterFocusChangeFromView(old, mCustomView, size, line, letter, focus);
    }

    /**
     * @param mCustomView 目标View
     * @param isHighlight 是否高亮
     */
    @Override
    public void setHighlight(CustomView mCustomView, boolean isHighlight) {
        // Single-view counterpart of the batch highlight call.
        getViewStepsManager().setTextHighlight(mCustomView, isHighlight);
    }

}
