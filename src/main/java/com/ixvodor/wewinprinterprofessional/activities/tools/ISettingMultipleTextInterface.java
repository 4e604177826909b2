/*
 * Declares text settings applied at once to a list of views: highlight, vertical text, font by
 * entity or by name, bold, italic, strike-through and underline, size, alignment, and line and
 * letter spacing. onSizeLineLetterFocusChange passes a view-to-attribute map and three flags
 * naming which of the size, line or letter fields changed focus, plus whether it gained focus.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.base.model.room.entity.FontEntity;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

import java.util.HashMap;
import java.util.List;

public interface ISettingMultipleTextInterface {

    void setHighlight(List<CustomView> customViewList, boolean is_highlight);

    void textSetIsShowByVertical(List<CustomView> customViewList, boolean is_vertical);

    void textSetFont(List<CustomView> customViewList, FontEntity fontEntity);

    void textSetFont(List<CustomView> customViewList, String font);

    void textSetFontStyle(List<CustomView> customViewList, boolean is_bold, boolean is_italic, boolean is_deleteLine, boolean is_underline);

    void textSetFontSize(List<CustomView> customViewList, float progress,String title,boolean record);

    void textSetAlign(List<CustomView> customViewList, android.graphics.Paint.Align align);

    void onSizeLineLetterFocusChange(List<CustomView> customViewList, HashMap<CustomView, CustomAllAttributeManager> hashMap, boolean isSize, boolean isLine, boolean isLetter, boolean hasFocus);

    void setLineSpace(List<CustomView> customViewList, float progress);

    void setLetterSpace(List<CustomView> customViewList, float progress);
}
