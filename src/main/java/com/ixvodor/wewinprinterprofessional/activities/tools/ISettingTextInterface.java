package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.graphics.Paint;

import com.base.model.room.entity.FontEntity;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

import java.util.HashMap;

/**
 * Callbacks for a single text view's settings. TextSetFont is overloaded: the String form is for a
 * typed name, and the FontEntity form is for a pick from the list. Unlike the table text
 * callbacks, font size arrives as a float with a separate unit string.
 */
public interface ISettingTextInterface {

    /**
     * 设置文本对齐方式
     *
     * @param align
     */
    default void TextSetAlign(CustomView selectedView, Paint.Align align) {
        TextSetAlign(selectedView, align == Paint.Align.CENTER ? EditorEnum.TextAlign.CENTER
                : align == Paint.Align.RIGHT ? EditorEnum.TextAlign.RIGHT : EditorEnum.TextAlign.LEFT);
    }

    /**
     * The same alignment as the Paint.Align form; an implementer overrides one of the two, and the
     * other hands over to it.
     */
    default void TextSetAlign(CustomView selectedView, EditorEnum.TextAlign align) {
        TextSetAlign(selectedView, align == EditorEnum.TextAlign.CENTER ? Paint.Align.CENTER
                : align == EditorEnum.TextAlign.RIGHT ? Paint.Align.RIGHT : Paint.Align.LEFT);
    }

    /**
     * 输入框输入文字时设置对应界面上选中的文本控件字体名称
     * @param fontName
     */
    void TextSetFont(CustomView selectedView, String fontName);

    /**
     * 设置界面上文本控件镜象方式
     */
    void TextSetMirrorShowLine(CustomView selectedView);

    /**
     * 点击设置界面上字体时设置对应界面上选中的文本控件字体字体
     * @param fontEntity
     */
    void TextSetFont(CustomView selectedView, FontEntity fontEntity);

    /**
     * 设置界面上文本控件字体样式
     *
     * @param isBold
     * @param isItalic
     * @param isUnderline
     * @param isStrikethrough
     */
    void TextSetFontStyle(CustomView selectedView, boolean isBold, boolean isItalic, boolean isUnderline, boolean isStrikethrough);

    /**
     * 设置文字是否竖排
     *
     * @param isOn true：设置为竖排；false：设置为水平排列。
     */
    void TextSetIsShowByVertical(CustomView selectedView, boolean isOn);

    /**
     * 设置界面上文本控件的字体大小
     * @param fontSize
     * @param unit
     */
    default void TextSetFontSize(CustomView selectedView, float fontSize, String unit) {
        TextSetFontSize(selectedView, fontSize, unit, true);
    }

    /**
     * isSave false while a size is only previewed; implementers override this form or the one
     * above, which saves every change.
     */
    default void TextSetFontSize(CustomView selectedView, float fontSize, String unit, boolean isSave) {
        TextSetFontSize(selectedView, fontSize, unit);
    }

    /**
     * 设置字间距
     */
    void setLetterSpace(CustomView selectedView, float letterSpace);

    /**
     * 设置行间距
     */
    void setLineSpace(CustomView selectedView, float lineSpace);

    /**
     * 设置文字反白（高亮）
     */
    void setHighlight(CustomView selectedView, boolean isHighlight);

    /**
     * 字号、行距、字距的调整或输入结束：与调整前的属性old比较，有变化时记录为一步
     */
    void onSizeLineLetterFocusChange(HashMap<CustomView, CustomAllAttributeManager> old, CustomView selectedView,
                                     boolean isSizeChange, boolean isLineChange, boolean isLetterChange, boolean isFocusChange);

    /**
     * 设置界面上输入框内容
     * @param content
     */
    void TextSetContent(CustomView selectedView, String content);
}
