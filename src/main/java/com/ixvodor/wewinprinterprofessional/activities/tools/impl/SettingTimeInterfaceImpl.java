/*
 * Adds date and time formatting to the single-view text setters inherited from
 * SettingTextInterfaceImpl. CreateTimeView passes the time string, the date and time format types
 * and the Date to the manager's changeTimeView.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools.impl;

import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingTimeInterface;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.util.Date;

public class SettingTimeInterfaceImpl extends SettingTextInterfaceImpl implements ISettingTimeInterface {
    /**
     * 构造方法
     *
     * @param viewStepsManager mViewStepsManager
     */
    public SettingTimeInterfaceImpl(ViewStepsManager viewStepsManager) {
        super(viewStepsManager);
    }


    @Override
    public void CreateTimeView(CustomView mCustomView, String timeString,
                               EditorEnum.DateFormatType dateFormatType, EditorEnum.TimeFormatType timeFormatType, Date date) {
        // A null view returns at once, so changeTimeView is never called without a target.
        if (mCustomView == null) {
            return;
        }
        getViewStepsManager().changeTimeView(mCustomView, timeString, dateFormatType, timeFormatType, date);
    }
}
