/*
 * Everything is built in the constructor: the layout is inflated (pickerview_time by default), the
 * builder's CustomListener sees it, and the six wheels are looked up by id, styled and filled with
 * numeric ranges positioned on the initial date. Any wheel may be absent from the layout; every
 * step checks for null, and getTime then uses the initial date's field. With builder.dialog set,
 * the root lives in a Dialog; otherwise show() adds it to the activity's content view at the
 * bottom and dismiss() removes it.
 */
package com.ixvodor.wewinprinterprofessional.view.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.base.model.view.wheelview.adapter.NumericWheelAdapter;
import com.base.model.view.wheelview.view.WheelView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.view.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;

/**
 * Date/time picker made of up to six wheels (year, month, day, hour, minute, second) found by id
 * in the builder's layout. The day wheel follows the month's length. returnData() hands the
 * chosen moment to the builder's listener.
 */
public class TimePickerView {

    private final TimePickerBuilder builder;
    private final View rootView;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private final WheelView secondWheel;
    private final int startYear;
    private final int endYear;
    private Dialog dialog;
    private ViewGroup decorContainer;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        // A layoutRes of 0 means none was set.
        int layoutRes = builder.layoutRes != 0 ? builder.layoutRes : R.layout.pickerview_time;
        rootView = LayoutInflater.from(builder.context).inflate(layoutRes, null, false);
        if (builder.customListener != null) {
            builder.customListener.customLayout(rootView);
        }
        yearWheel = rootView.findViewById(R.id.year);
        monthWheel = rootView.findViewById(R.id.month);
        dayWheel = rootView.findViewById(R.id.day);
        hourWheel = rootView.findViewById(R.id.hour);
        minuteWheel = rootView.findViewById(R.id.min);
        secondWheel = rootView.findViewById(R.id.second);

        Calendar start = builder.startDate;
        Calendar end = builder.endDate;
        // Without a range the years run from 1900 to 2100. Only the years of startDate and endDate
        // are used, not their months or days.
        startYear = start != null ? start.get(Calendar.YEAR) : 1900;
        // endYear never falls below startYear: a start of 2030 and an end of 2020 leave only 2030.
        endYear = end != null ? Math.max(startYear, end.get(Calendar.YEAR)) : 2100;
        Calendar date = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        // The initial year is clamped into the range, for example 1850 becomes 1900.
        int year = Math.min(Math.max(date.get(Calendar.YEAR), startYear), endYear);

        WheelView[] wheels = {yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel, secondWheel};
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            wheel.setCyclic(builder.cyclic);
            wheel.setTextColorOut(builder.textColorOut);
            wheel.setTextColorCenter(builder.textColorCenter);
            wheel.setDividerColor(builder.dividerColor);
            wheel.setDividerType(builder.dividerType);
            wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            wheel.setItemsVisibleCount(builder.itemsVisibleCount);
            // A null or short type array shows the wheel; a type of length 3 still shows hours,
            // minutes and seconds. The index follows the wheels array order, which matches type's
            // order.
            boolean shown = builder.type == null || i >= builder.type.length || builder.type[i];
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        setUp(yearWheel, startYear, endYear, year);
        // Calendar.MONTH is zero-based, so January shows as 1.
        setUp(monthWheel, 1, 12, date.get(Calendar.MONTH) + 1);
        // The day range starts as the initial month's real length.
        setUp(dayWheel, 1, date.getActualMaximum(Calendar.DAY_OF_MONTH), date.get(Calendar.DAY_OF_MONTH));
        setUp(hourWheel, 0, 23, date.get(Calendar.HOUR_OF_DAY));
        setUp(minuteWheel, 0, 59, date.get(Calendar.MINUTE));
        setUp(secondWheel, 0, 59, date.get(Calendar.SECOND));
        if (yearWheel != null) {
            // Only year and month changes alter the month length, so the day wheel has no
            // listener.
            yearWheel.setOnItemSelectedListener(index -> updateDays());
        }
        if (monthWheel != null) {
            monthWheel.setOnItemSelectedListener(index -> updateDays());
        }
        if (builder.dialog) {
            createDialog();
        }
    }

    private static void setUp(WheelView wheel, int min, int max, int value) {
        if (wheel == null) {
            return;
        }
        wheel.setAdapter(new NumericWheelAdapter(min, max));
        // Item index is value minus min; year 2025 with startYear 1900 is item 125, and valueOf
        // reverses it (125 + 1900).
        wheel.setCurrentItem(value - min);
    }

    private int valueOf(WheelView wheel, int min, int fallback) {
        return wheel == null ? fallback : wheel.getCurrentItem() + min;
    }

    /**
     * Keeps the day wheel as long as the chosen month (29 days for February of a leap year).
     */
    private void updateDays() {
        if (dayWheel == null) {
            return;
        }
        // The initial year is used only when there is no year wheel; without a month wheel the
        // month is January.
        Calendar initial = builder.date != null ? builder.date : Calendar.getInstance();
        Calendar month = Calendar.getInstance();
        // Clearing removes the current time's fields, so only the chosen year and month decide
        // getActualMaximum.
        month.clear();
        month.set(valueOf(yearWheel, startYear, initial.get(Calendar.YEAR)), valueOf(monthWheel, 1, 1) - 1, 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The chosen day is clamped to the new length: day 31 becomes 30 after a switch to April.
        int day = Math.min(dayWheel.getCurrentItem() + 1, days);
        dayWheel.setAdapter(new NumericWheelAdapter(1, days));
        dayWheel.setCurrentItem(day - 1);
    }

    private void createDialog() {
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background leaves only the layout's own background visible,
            // spread to full width by setLayout.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The chosen moment; hidden wheels keep the values of the date the picker started with.
     */
    public Date getTime() {
        Calendar initial = builder.date != null ? builder.date : Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        // Clearing zeroes the milliseconds, so the result has whole-second precision.
        calendar.clear();
        int year = valueOf(yearWheel, startYear, initial.get(Calendar.YEAR));
        int month = valueOf(monthWheel, 1, initial.get(Calendar.MONTH) + 1) - 1;
        // Day 1 is set first so the chosen month's length can be read before the day is placed.
        calendar.set(year, month, 1);
        // A day beyond the month's end is clamped: initial day 31 with a hidden day wheel and
        // February 2024 gives 29.
        int day = Math.min(valueOf(dayWheel, 1, initial.get(Calendar.DAY_OF_MONTH)), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(year, month, day,
                valueOf(hourWheel, 0, initial.get(Calendar.HOUR_OF_DAY)),
                valueOf(minuteWheel, 0, initial.get(Calendar.MINUTE)),
                valueOf(secondWheel, 0, initial.get(Calendar.SECOND)));
        return calendar.getTime();
    }

    public void returnData() {
        if (builder.timeSelectListener != null) {
            // No view confirmed this, so the listener receives null.
            builder.timeSelectListener.onTimeSelect(getTime(), null);
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            return;
        }
        // The content view is looked up once and cached; if the context is not an Activity,
        // nothing is shown.
        if (decorContainer == null && builder.context instanceof Activity) {
            decorContainer = ((Activity) builder.context).findViewById(android.R.id.content);
        }
        // The parent check prevents adding the root twice, which addView would reject.
        if (decorContainer != null && rootView.getParent() == null) {
            decorContainer.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        // Without a dialog, being shown means being attached to a parent.
        return rootView.getParent() != null;
    }

    /**
     * Without a dialog this removes the root from its parent, and does nothing when it is not
     * shown.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
