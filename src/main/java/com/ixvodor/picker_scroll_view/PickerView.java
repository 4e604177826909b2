/*
 * A sideways picker row that builds one child view per Picker into a single horizontal
 * LinearLayout, so the child at position i always belongs to mPickers.get(i). setPickers rebuilds
 * both lists together, and select() is the one path that changes the choice. select() outlines the
 * chosen child, scrolls it towards the middle and tells the listener only when a tap changes the
 * choice.
 */
package com.ixvodor.picker_scroll_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A sideways-scrolling row of choices, each shown as its picture or its name; one is chosen at a
 * time (outlined), and tapping another chooses it and tells the listener.
 */
public class PickerView extends HorizontalScrollView {

    public interface OnPickerSelectedListener {
        void onPickerSelected(int index, Picker picker);
    }

    private final LinearLayout mContainer;
    private final List<Picker> mPickers = new ArrayList<>();
    /**
     * Holds -1 for no choice, otherwise an index from 0 to mPickers.size() - 1.
     */
    private int mSelectedIndex = -1;
    private OnPickerSelectedListener mListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER_VERTICAL);
        // HorizontalScrollView accepts a single direct child, so every item goes into mContainer.
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnPickerSelectedListener(OnPickerSelectedListener listener) {
        mListener = listener;
    }

    public void setPickers(List<Picker> pickers) {
        mPickers.clear();
        mContainer.removeAllViews();
        if (pickers != null) {
            mPickers.addAll(pickers);
        }
        int padding = dp(8);
        for (int i = 0; i < mPickers.size(); i++) {
            Picker picker = mPickers.get(i);
            View item;
            // A bitmap takes precedence over the name, and the name is kept as the image's content
            // description.
            if (picker.getPickerBitmap() != null) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageBitmap(picker.getPickerBitmap());
                imageView.setAdjustViewBounds(true);
                imageView.setContentDescription(picker.getPickerName());
                item = imageView;
            } else {
                TextView textView = new TextView(getContext());
                textView.setText(picker.getPickerName());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setGravity(Gravity.CENTER);
                item = textView;
            }
            item.setPadding(padding, padding / 2, padding, padding / 2);
            final int index = i;
            item.setOnClickListener(v -> select(index, true));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
            mContainer.addView(item, params);
        }
        // The old choice survives a rebuild, clamped to the new list; for example, index 5 with
        // three new pickers becomes min(5, 2) = 2, and an empty list gives min(5, -1) = -1, which
        // clears the choice.
        int selected = mSelectedIndex;
        mSelectedIndex = -1;
        select(Math.min(selected, mPickers.size() - 1), false);
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /**
     * Chooses the entry without telling the listener (-1 for none).
     */
    public void setSelectedIndex(int index) {
        select(index, false);
    }

    private void select(int index, boolean notify) {
        // Out-of-range indexes are ignored without change, while -1 passes and removes every
        // outline.
        if (index < -1 || index >= mPickers.size()) {
            return;
        }
        // Compared before mSelectedIndex is overwritten, so re-tapping the current item does not
        // notify.
        boolean changed = index != mSelectedIndex;
        mSelectedIndex = index;
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View item = mContainer.getChildAt(i);
            item.setSelected(i == index);
            if (i == index) {
                GradientDrawable outline = new GradientDrawable();
                outline.setColor(Color.TRANSPARENT);
                outline.setCornerRadius(dp(4));
                // At least one pixel, so the outline stays visible when the density is below 1.
                outline.setStroke(Math.max(1, dp(1.5f)), Color.DKGRAY);
                item.setBackground(outline);
            } else {
                item.setBackground(null);
            }
        }
        if (index >= 0) {
            View item = mContainer.getChildAt(index);
            // Posted so that freshly added children have been laid out before their left edge is
            // read; subtracting half the spare width centres the item, for example left 500, width
            // 100 in a 400 px view gives 500 - 150 = 350, floored at 0.
            post(() -> smoothScrollTo(Math.max(item.getLeft() - (getWidth() - item.getWidth()) / 2, 0), 0));
            // Only taps pass notify as true, so setPickers and setSelectedIndex never reach the
            // listener.
            if (notify && changed && mListener != null) {
                mListener.onPickerSelected(index, mPickers.get(index));
            }
        }
    }

    /**
     * Converts dp to pixels and rounds, for example 1.5 dp at density 2.0 gives 3.
     */
    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
