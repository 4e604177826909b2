/*
 * Inflates five PickerViews and fills the year, month, hour and minute lists once. The day list is
 * rebuilt through one listener shared by the year and month wheels. Every index maps straight to a
 * value: year = mFirstYear + index, month index = Calendar.MONTH (0-based), day = index + 1, and
 * hour or minute = index. Both getDate and setDate rely on that mapping.
 */
package com.ixvodor.date_picker_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixvodor.date_picker_view.PickerView.Picker;
import com.ixvodor.date_picker_view.PickerView.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Five wheels for year, month, day, hour and minute (layout ixvodor__date_picker_layout). The
 * years run initialTotalYears (attribute, default 10) either side of this year; the day wheel
 * follows the month and year chosen. Starts at the present minute.
 */
public class DatePickerView extends LinearLayout {

    private final PickerView mYearPicker;
    private final PickerView mMonthPicker;
    private final PickerView mDayPicker;
    private final PickerView mHourPicker;
    private final PickerView mMinutePicker;
    private final int mFirstYear;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DatePickerView, defStyleAttr, 0);
        // A negative attribute value is raised to 0, which leaves a one-year wheel.
        int totalYears = Math.max(a.getInt(R.styleable.DatePickerView_ixvodor__initialTotalYears, 10), 0);
        a.recycle();

        // attachToRoot adds the layout's views into this LinearLayout, which the findViewById
        // calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.ixvodor__date_picker_layout, this, true);
        mYearPicker = findViewById(R.id.yearPicker);
        mMonthPicker = findViewById(R.id.monthPicker);
        mDayPicker = findViewById(R.id.dayPicker);
        mHourPicker = findViewById(R.id.hourPicker);
        mMinutePicker = findViewById(R.id.minutePicker);

        Calendar now = Calendar.getInstance();
        // With the default of 10, the wheel runs from ten years before this year to ten years
        // after, 21 entries. mFirstYear is the year at index 0.
        mFirstYear = now.get(Calendar.YEAR) - totalYears;
        mYearPicker.setPickers(numbers(mFirstYear, now.get(Calendar.YEAR) + totalYears, "%d"));
        // Labelled 01 to 12, but indices 0 to 11 line up with Calendar.MONTH.
        mMonthPicker.setPickers(numbers(1, 12, "%02d"));
        mHourPicker.setPickers(numbers(0, 23, "%02d"));
        mMinutePicker.setPickers(numbers(0, 59, "%02d"));
        // The lambda ignores its arguments. Only year and month change a month's length, so hour
        // and minute get no listener.
        PickerView.OnPickerSelectedListener refreshDays = (pickerView, index, picker) -> refreshDays();
        mYearPicker.setOnPickerSelectedListener(refreshDays);
        mMonthPicker.setOnPickerSelectedListener(refreshDays);
        setDate(now);
    }

    /**
     * The date and time shown (seconds are 0).
     */
    public Calendar getDate() {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes every field, milliseconds included, before the set.
        calendar.clear();
        calendar.set(mFirstYear + mYearPicker.getSelectedIndex(), mMonthPicker.getSelectedIndex(),
                mDayPicker.getSelectedIndex() + 1, mHourPicker.getSelectedIndex(), mMinutePicker.getSelectedIndex(), 0);
        return calendar;
    }

    /**
     * Turns the wheels to the date; a year outside the wheel goes to its nearest end.
     */
    public void setDate(Calendar calendar) {
        // The year index is the offset from mFirstYear.
        mYearPicker.setSelectedIndex(calendar.get(Calendar.YEAR) - mFirstYear);
        mMonthPicker.setSelectedIndex(calendar.get(Calendar.MONTH));
        // Rebuilds the day list for the new month before the day is set. Otherwise, day 31 could
        // be applied to a shorter month's list.
        refreshDays();
        mDayPicker.setSelectedIndex(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        mHourPicker.setSelectedIndex(calendar.get(Calendar.HOUR_OF_DAY));
        mMinutePicker.setSelectedIndex(calendar.get(Calendar.MINUTE));
    }

    private void refreshDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        // The first of the chosen month, which is enough to ask for its length.
        month.set(mFirstYear + mYearPicker.getSelectedIndex(), mMonthPicker.getSelectedIndex(), 1);
        // getActualMaximum accounts for the month and leap years, giving 28, 29, 30 or 31.
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Read before setPickers replaces the list.
        int selected = mDayPicker.getSelectedIndex();
        mDayPicker.setPickers(numbers(1, days, "%02d"));
        // Keeps the chosen day where possible. For example, index 30 (day 31) moved to a 30-day
        // month becomes 29.
        mDayPicker.setSelectedIndex(Math.min(selected, days - 1));
    }

    private static List<Picker> numbers(int from, int to, String format) {
        List<Picker> pickers = new ArrayList<>();
        for (int value = from; value <= to; value++) {
            Picker picker = new Picker();
            // Locale.ROOT keeps the numbers in ASCII digits whatever the device locale.
            picker.setPickerName(String.format(Locale.ROOT, format, value));
            picker.setPickerValue(Picker.PickerValueType.PICKER_INT, value);
            pickers.add(picker);
        }
        return pickers;
    }
}
