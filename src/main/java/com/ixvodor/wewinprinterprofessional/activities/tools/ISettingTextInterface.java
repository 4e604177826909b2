package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.graphics.Paint;

import com.base.model.room.entity.FontEntity;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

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
    void TextSetAlign(CustomView selectedView, Paint.Align align);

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
    void TextSetFontSize(CustomView selectedView, float fontSize, String unit);

    /**
     * 设置界面上输入框内容
     * @param content
     */
    void TextSetContent(CustomView selectedView, String content);
}
