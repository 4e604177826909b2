package com.ixvodor.horizontal_scroll_menu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvodor.horizontal_scroll_menu.adapter.BaseMenuAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of icon-over-title menu items that scrolls sideways when it is wider than the screen. The
 * items come from a BaseMenuAdapter; each can be disabled (greyed by its selectors, no clicks) or
 * given another icon and title.
 */
public class HorizontalScrollMenuView extends HorizontalScrollView {

    private final LinearLayout mItemContainer;
    private final List<LinearLayout> mItems = new ArrayList<>();
    private BaseMenuAdapter mAdapter;
    private int mMiddlePaddingDp = 0;

    public HorizontalScrollMenuView(Context context) {
        this(context, null);
    }

    public HorizontalScrollMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalScrollMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mItemContainer = new LinearLayout(context);
        mItemContainer.setOrientation(LinearLayout.HORIZONTAL);
        mItemContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(mItemContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(BaseMenuAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * The space between two items, in dp (negative counts as none).
     */
    public void setMenuItemMiddlePadding(int paddingDp) {
        mMiddlePaddingDp = Math.max(paddingDp, 0);
        for (int i = 1; i < mItems.size(); i++) {
            ((LinearLayout.LayoutParams) mItems.get(i).getLayoutParams()).leftMargin = dp(mMiddlePaddingDp);
        }
        mItemContainer.requestLayout();
    }

    /**
     * Builds the items again from the adapter.
     */
    public void notifyDataSetChanged() {
        mItemContainer.removeAllViews();
        mItems.clear();
        if (mAdapter == null) {
            return;
        }
        int height = dp(mAdapter.getViewHeight());
        int side = dp(8);
        for (int position = 0; position < mAdapter.getCount(); position++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(side, 0, side, 0);
            item.setClickable(true);
            ImageView icon = new ImageView(getContext());
            icon.setDuplicateParentStateEnabled(true);
            item.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            title.setGravity(Gravity.CENTER);
            title.setDuplicateParentStateEnabled(true);
            item.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
            if (position > 0) {
                params.leftMargin = dp(mMiddlePaddingDp);
            }
            mItemContainer.addView(item, params);
            mItems.add(item);
            mAdapter.getView(position, icon, title);
        }
    }

    /**
     * Enables or disables the item at index: a disabled item takes no clicks and its icon and
     * title show their disabled state.
     */
    public void setMenuItemEnabled(int index, boolean enabled) {
        if (index < 0 || index >= mItems.size()) {
            return;
        }
        LinearLayout item = mItems.get(index);
        item.setEnabled(enabled);
        for (int i = 0; i < item.getChildCount(); i++) {
            item.getChildAt(i).setEnabled(enabled);
        }
    }

    /**
     * Gives the item at index another icon and title.
     */
    public void setMenuItem(int index, int iconResId, String title) {
        if (index < 0 || index >= mItems.size()) {
            return;
        }
        LinearLayout item = mItems.get(index);
        ((ImageView) item.getChildAt(0)).setImageResource(iconResId);
        ((TextView) item.getChildAt(1)).setText(title);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
