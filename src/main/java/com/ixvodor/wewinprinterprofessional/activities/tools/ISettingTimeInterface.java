package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

import java.util.Date;

/**
 * Single callback that creates a time view. The formatted string and the picked Date arrive
 * together with both format choices.
 */
public interface ISettingTimeInterface {
    /**
     * 创建时间控件
     * @param selectedView
     * @param dateStr
     * @param dateFormatType
     * @param timeFormatType
     * @param selectedDate
     */
    void CreateTimeView(CustomView selectedView, String dateStr, EditorEnum.DateFormatType dateFormatType, EditorEnum.TimeFormatType timeFormatType, Date selectedDate);
}
