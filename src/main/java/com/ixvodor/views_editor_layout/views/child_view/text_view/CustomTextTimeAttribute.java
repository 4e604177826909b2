/*
 * Holds the date value and the date and time display formats for a text element, plus a flag for
 * drawing the current time instead of the stored date. The two format setters notify the attached
 * listener only when the format changes; the date and realTime setters store their value silently.
 * The listener is transient, so a deserialized instance notifies nothing until
 * setIViewAttributeChangedListener is called again.
 */
package com.ixvodor.views_editor_layout.views.child_view.text_view;

import com.ixvodor.views_editor_layout.enums.EditorEnum.DateFormatType;
import com.ixvodor.views_editor_layout.enums.EditorEnum.TimeFormatType;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewPropertyChangedListener;

import java.io.Serializable;
import java.util.Date;

public class CustomTextTimeAttribute implements Serializable {
    private Date date;//日期值
    private DateFormatType mDateFormatType;//日期格式化样式
    private TimeFormatType timeFormatType;//时间格式化样式
    private boolean realTime = false;//是否实时时间：打印时取当前时间，而不是保存的日期
    /**
     * Transient: skipped by serialization and null after reading back, so setters then only store
     * their value.
     */
    private transient ICustomViewPropertyChangedListener mICustomViewPropertyChangedListener;

    /**
     * Defaults: the date captured at construction, and the MMDDYYYY and H24MMSS formats.
     */
    public CustomTextTimeAttribute() {
        date = new Date();
        mDateFormatType = DateFormatType.MMDDYYYY;
        timeFormatType = TimeFormatType.H24MMSS;
    }

    public void setIViewAttributeChangedListener(ICustomViewPropertyChangedListener attributeChangedListener) {
        mICustomViewPropertyChangedListener = attributeChangedListener;
    }

    public TimeFormatType getTimeFormatType() {
        return timeFormatType;
    }

    public void setTimeFormatType(TimeFormatType timeFormatType) {
        // Enum constants are singletons, so != is a value comparison here; setting the same format
        // again fires nothing.
        boolean isChanged = this.timeFormatType != timeFormatType;
        this.timeFormatType = timeFormatType;
        if (isChanged && null != mICustomViewPropertyChangedListener) {
            mICustomViewPropertyChangedListener.OnTextAttributeChanged();
        }
    }

    public DateFormatType getDateFormatType() {
        return mDateFormatType;
    }

    public void setDateFormatType(DateFormatType dateFormatType) {
        boolean isChanged = this.mDateFormatType != dateFormatType;
        this.mDateFormatType = dateFormatType;
        if (isChanged && null != mICustomViewPropertyChangedListener) {
            mICustomViewPropertyChangedListener.OnTextAttributeChanged();
        }
    }

    public Date getDate() {
        return date;
    }

    /**
     * Unlike the format setters, neither this nor setRealTime calls OnTextAttributeChanged.
     */
    public void setDate(Date date) {
        this.date = date;
    }

    public boolean isRealTime() {
        return realTime;
    }

    public void setRealTime(boolean realTime) {
        this.realTime = realTime;
    }
}
