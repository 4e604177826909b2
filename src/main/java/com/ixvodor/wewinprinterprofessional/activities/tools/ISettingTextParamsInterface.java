package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.graphics.Paint;

import com.base.model.room.entity.FontEntity;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

/**
 * Callbacks shared by single and batch text views. As in the text panel, one font setter takes a
 * typed name and the other a list entry. SetParentViewTitleBarVisibility takes no view, because it
 * changes the host's button and not the selection.
 */
public interface ISettingTextParamsInterface {

    /**
     * 设置文本对齐方式
     * @param align
     */
    default void SetTextAlign(CustomView selectedView, Paint.Align align) {
        SetTextAlign(selectedView, align == Paint.Align.CENTER ? EditorEnum.TextAlign.CENTER
                : align == Paint.Align.RIGHT ? EditorEnum.TextAlign.RIGHT : EditorEnum.TextAlign.LEFT);
    }

    /**
     * The same alignment as the Paint.Align form; an implementer overrides one of the two.
     */
    default void SetTextAlign(CustomView selectedView, EditorEnum.TextAlign align) {
        SetTextAlign(selectedView, align == EditorEnum.TextAlign.CENTER ? Paint.Align.CENTER
                : align == EditorEnum.TextAlign.RIGHT ? Paint.Align.RIGHT : Paint.Align.LEFT);
    }

    /**
     * 输入框输入文字时设置对应界面上选中的文本控件或者批量文本控件字体名称
     * @param fontName
     */
    void SetTextFont(CustomView selectedView, String fontName);

    /**
     * 点击设置界面上字体时设置对应界面上选中的文本控件或者批量文本控件字体字体
     * @param fontEntity
     */
    void SetTextFont(CustomView selectedView, FontEntity fontEntity);

    /**
     * 设置界面上文本控件或者批量文本的字体样式
     * @param isBold
     * @param isItalic
     * @param isUnderline
     * @param isStrikethrough
     */
    void SetTextFontStyle(CustomView selectedView, boolean isBold, boolean isItalic, boolean isUnderline, boolean isStrikethrough);

    /**
     * 设置界面上文本控件或者批量文本的字体大小
     * @param fontSize
     * @param unit
     */
    default void SetTextFontSize(CustomView selectedView, float fontSize, String unit) {
        SetTextFontSize(selectedView, fontSize, unit, true);
    }

    /**
     * isSave false while a size is only previewed; an implementer overrides one of the two forms.
     */
    default void SetTextFontSize(CustomView selectedView, float fontSize, String unit, boolean isSave) {
        SetTextFontSize(selectedView, fontSize, unit);
    }

    /**
     * Letter and line spacing and highlight come from parameter panels that offer them; a host
     * whose text has no such setting leaves them.
     */
    default void setLetterSpace(CustomView selectedView, float letterSpace) {
    }

    default void setLineSpace(CustomView selectedView, float lineSpace) {
    }

    default void setHighlight(CustomView selectedView, boolean isHighlight) {
    }

    /**
     * 设置字体修改按钮
     * @param isVisible
     */
    void SetParentViewTitleBarVisibility(boolean isVisible);

    /**
     * 设置文字是否竖排
     *
     * @param isOn true：设置为竖排；false：设置为水平排列。
     */
    void SetTextIsShowByVertical(CustomView selectedView, boolean isOn);
}
