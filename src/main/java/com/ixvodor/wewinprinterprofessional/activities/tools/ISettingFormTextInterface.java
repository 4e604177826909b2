package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.base.model.room.entity.FontEntity;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

/**
 * Callbacks for the table title text panel. There are two font setters: SetFormTextFont takes a
 * typed font name, and setFontTextFont takes an entry picked from the font list. Font size is
 * passed as a String, so any parsing is left to the implementer.
 */
public interface ISettingFormTextInterface {
    /**
     * 输入框输入文字时设置对应界面上选中的表格标题字体名称
     * @param fontName
     */
    void SetFormTextFont(CustomView selectedView, String fontName);

    /**
     * 点击设置界面上字体时设置对应界面上选中的表格标题字体字体
     * @param fontEntity
     */
    void setFontTextFont(CustomView selectedView, FontEntity fontEntity);

    /**
     * 设置界面上字体修改按钮显示状态
     * @param isVisible
     */
    void SetFormTextParentViewTitleBarVisibility(boolean isVisible);

    /**
     * 设置界面上表格标题字体样式
     *
     * @param isBold
     * @param isItalic
     * @param isUnderline
     * @param isStrikethrough
     */
    void SetFormTextFontStyle(CustomView selectedView, boolean isBold, boolean isItalic, boolean isUnderline, boolean isStrikethrough);

    /**
     * 设置界面上表格标题的字体大小
     * @param fontSize
     */
    void SetFormTextFontSize(CustomView selectedView, String fontSize);

    /**
     * 设置界面上文本框水平对齐方式
     * @param horizontalAlign
     */
    void SetFormTextHorizontalAlign(CustomView selectedView, EditorEnum.HorizontalAlign horizontalAlign);

    /**
     * 设置界面上文本框垂直对齐方式
     * @param verticalAlign
     */
    void SetFormTextVerticalAlign(CustomView selectedView, EditorEnum.VerticalAlign verticalAlign);
}
