/*
 * Time-font variant of the font panel; it only supplies its view model.
 */
package com.base.model.tools.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.http.factory.AppMainFactory;
import com.base.model.tools.font.viewmodel.TimeFontViewModel;

public class TimeFontLayout extends AFontLayout<TimeFontViewModel> {
    public TimeFontLayout(Context context) {
        this(context, null);
    }

    public TimeFontLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TimeFontLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public TimeFontViewModel initViewModel() {
        AppMainFactory factory = AppMainFactory.getInstance();
        // Fetched from the hosting activity's store under the default key for the class, so every
        // TimeFontLayout in one activity gets the same instance, unlike the per-layout key in
        // TextFontLayout. The context must be a FragmentActivity.
        return new ViewModelProvider(((FragmentActivity) getContext()), factory).get(TimeFontViewModel.class);
    }
}
