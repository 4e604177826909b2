package com.base.model.tools.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.http.factory.AppMainFactory;
import com.base.model.tools.font.viewmodel.TextFontViewModel;

/**
 * Font picker backed by TextFontViewModel.
 */
public class TextFontLayout extends AFontLayout<TextFontViewModel> {
    public TextFontLayout(Context context) {
        this(context, null);
    }

    public TextFontLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TextFontLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public TextFontViewModel initViewModel() {
        AppMainFactory factory = AppMainFactory.getInstance();
        // Kept by the hosting activity under a key of this layout: the editor holds several font
        // panels, and a shared model's one-off events (tab and font picks) reach only the first
        // panel observing them. The context must be a FragmentActivity.
        return new ViewModelProvider(((FragmentActivity) getContext()), factory)
                .get(TextFontViewModel.class.getName() + ":" + System.identityHashCode(this), TextFontViewModel.class);
    }
}
