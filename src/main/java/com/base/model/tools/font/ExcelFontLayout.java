/*
 * Ties the generic AFontLayout view to ExcelFontViewModel by overriding initViewModel. The shorter
 * constructors chain down to the three-argument one, passing null attributes and -1 as the default
 * style attribute.
 */
package com.base.model.tools.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.http.factory.AppMainFactory;
import com.base.model.tools.font.viewmodel.ExcelFontViewModel;

public class ExcelFontLayout extends AFontLayout<ExcelFontViewModel> {
    public ExcelFontLayout(Context context) {
        this(context, null);
    }

    public ExcelFontLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ExcelFontLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ExcelFontViewModel initViewModel() {
        // The ViewModelProvider is scoped to the hosting activity, so every view in one activity
        // receives the same ExcelFontViewModel instance. The context must be a FragmentActivity,
        // or the cast throws.
        return new ViewModelProvider((FragmentActivity) getContext(), AppMainFactory.getAppMainFactoryInstance()).get(ExcelFontViewModel.class);
    }
}
