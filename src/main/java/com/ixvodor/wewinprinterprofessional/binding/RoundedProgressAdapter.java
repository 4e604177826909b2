/*
 * Passes a bound float into a RoundedProgressBar's progress, as the binding adapter for the
 * "android:checkedChanged" attribute.
 */
package com.ixvodor.wewinprinterprofessional.binding;

import androidx.databinding.BindingAdapter;

import com.ixvodor.wewinprinterprofessional.view.RoundedProgressBar;

/**
 * 功能描述：viewmodel更新ui
 */
public class RoundedProgressAdapter {
    @BindingAdapter(value = {"android:checkedChanged"}, requireAll = false)
    public static void setCheckedChanged(final RoundedProgressBar roundedProgressBar, float progress) {
        // Zero or negative values return early and leave the bar's progress unchanged.
        if (progress <= 0) return;
        roundedProgressBar.setProgress(progress);
    }
}
