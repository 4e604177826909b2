/*
 * Declares the host calls for Excel-linked content: opening the list, rebuilding a view at a given
 * size and text, and updating a view's text.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.ixvodor.views_editor_layout.views.child_view.CustomView;

public interface ISettingExcelChangeInterface {
    void jumpExcelList();

    void reCreateCustomView(CustomView customView, int width, int height, int textSize, String content);

    void updateCustomView(CustomView customView, CharSequence charSequence, int textSize, int progress);
}
