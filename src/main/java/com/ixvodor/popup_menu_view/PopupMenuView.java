package com.ixvodor.popup_menu_view;

import android.content.Context;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup menu in a bubble (PopLayout): a scrollable row (or column) of option items, each an
 * icon over a title (see OptionMenu.validate). It is placed over a label element with its bulge
 * pointing at it, or below and centred on an anchor view. A click goes to the menu listener; when
 * that handles it and the option dismisses on click, the popup closes.
 */
public class PopupMenuView extends PopupWindow {

    public interface OnMenuClickListener {
        /**
         * Returns whether the click was handled.
         */
        boolean onMenuClick(int position, OptionMenu menu);
    }

    private final Context mContext;
    private final PopLayout mPopLayout;
    private final LinearLayout mMenuContainer;
    private final List<OptionMenu> mMenuItems = new ArrayList<>();
    private OnMenuClickListener mOnMenuClickListener;

    public PopupMenuView(Context context) {
        super(context);
        mContext = context;
        mPopLayout = new PopLayout(context);
        PopHorizontalScrollView scrollView = new PopHorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mMenuContainer = new LinearLayout(context);
        mMenuContainer.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(mMenuContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mPopLayout.addView(scrollView, new PopLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(mPopLayout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public PopLayout getPopLayout() {
        return mPopLayout;
    }

    public void setOrientation(int orientation) {
        mMenuContainer.setOrientation(orientation);
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        mOnMenuClickListener = onMenuClickListener;
    }

    /**
     * Replaces the items; the menu is measured again.
     */
    public void setMenuItems(List<OptionMenu> menuItems) {
        mMenuItems.clear();
        if (menuItems != null) {
            mMenuItems.addAll(menuItems);
        }
        mMenuContainer.removeAllViews();
        for (int i = 0; i < mMenuItems.size(); i++) {
            final int position = i;
            final OptionMenu menu = mMenuItems.get(i);
            RelativeLayout item = createItemView();
            menu.validate(item);
            item.setOnClickListener(v -> {
                boolean handled = mOnMenuClickListener != null && mOnMenuClickListener.onMenuClick(position, menu);
                if (handled && menu.isDismissViewByClick()) {
                    dismiss();
                }
            });
            mMenuContainer.addView(item);
        }
        measureContent();
    }

    /**
     * Shows (or, with isUpdate and already showing, moves) the menu below anchor, centred on it,
     * its bulge pointing up.
     */
    public void showPopupWindowBelowAndCenter(View anchor, boolean isUpdate) {
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        mPopLayout.setSiteMode(PopLayout.SITE_TOP);
        mPopLayout.setOffset(0);
        measureContent();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int x = location[0] + (anchor.getWidth() - mPopLayout.getMeasuredWidth()) / 2;
        int y = location[1] + anchor.getHeight();
        x = clampX(x, mPopLayout.getMeasuredWidth());
        if (isUpdate && isShowing()) {
            update(x, y, -1, -1);
        } else {
            showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        }
    }

    /**
     * Where the menu goes for a label element: {x, y, site mode, bulge offset}, in window
     * coordinates. It sits centred above the element, or below it when there is no room above
     * inside the editor; yOff, when not 0, is the top of a panel covering the screen below, which
     * the menu stays above. The bulge is shifted to point at the element when the menu had to be
     * moved sideways to stay on screen.
     */
    public int[] getLocation(CustomView view, ViewsEditorLayout viewsEditorLayout, float scale, int yOff) {
        measureContent();
        int width = mPopLayout.getMeasuredWidth();
        int height = mPopLayout.getMeasuredHeight();
        int[] viewLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        float left = viewLocation[0] + view.getViewButtonHalfWidth() * scale;
        float top = viewLocation[1] + view.getViewButtonHalfHeight() * scale;
        float right = viewLocation[0] + (view.getWidth() - view.getViewButtonHalfWidth()) * scale;
        float bottom = viewLocation[1] + (view.getHeight() - view.getViewButtonHalfHeight()) * scale;

        int[] editorLocation = new int[2];
        viewsEditorLayout.getLocationInWindow(editorLocation);
        int editorTop = editorLocation[1];
        int editorBottom = editorLocation[1] + viewsEditorLayout.getHeight();
        if (yOff > 0) {
            editorBottom = Math.min(editorBottom, yOff);
        }
        int gap = Math.round(4 * mContext.getResources().getDisplayMetrics().density);

        int siteMode;
        int y;
        if (top - height - gap >= editorTop || bottom + height + gap > editorBottom) {
            siteMode = PopLayout.SITE_BOTTOM;
            y = Math.round(top) - height - gap;
            y = Math.max(y, editorTop);
        } else {
            siteMode = PopLayout.SITE_TOP;
            y = Math.round(bottom) + gap;
        }
        float centerX = (left + right) / 2f;
        int x = clampX(Math.round(centerX - width / 2f), width);
        int offset = Math.round(centerX - (x + width / 2f));
        return new int[]{x, y, siteMode, offset};
    }

    /**
     * The window position of the menu for the element (as getLocation without a covering panel).
     */
    public Point findPointByAnchor(CustomView view, ViewsEditorLayout viewsEditorLayout, float scale) {
        int[] location = getLocation(view, viewsEditorLayout, scale, 0);
        return new Point(location[0], location[1]);
    }

    /**
     * Shows the menu at the element, or moves it there when it is showing.
     */
    public void showLocation(CustomView view, ViewsEditorLayout viewsEditorLayout, float scale, int yOff) {
        if (view == null || viewsEditorLayout == null || viewsEditorLayout.getWindowToken() == null) {
            return;
        }
        int[] location = getLocation(view, viewsEditorLayout, scale, yOff);
        mPopLayout.setSiteMode(location[2]);
        mPopLayout.setOffset(location[3]);
        if (isShowing()) {
            update(location[0], location[1], -1, -1);
        } else {
            showAtLocation(viewsEditorLayout, Gravity.NO_GRAVITY, location[0], location[1]);
        }
    }

    private RelativeLayout createItemView() {
        float density = mContext.getResources().getDisplayMetrics().density;
        RelativeLayout item = new RelativeLayout(mContext);
        item.setPadding(Math.round(10 * density), Math.round(6 * density), Math.round(10 * density), Math.round(6 * density));
        item.setMinimumWidth(Math.round(52 * density));

        View split = new View(mContext);
        split.setId(R.id.view_split);
        split.setBackgroundColor(0x33FFFFFF);
        RelativeLayout.LayoutParams splitParams = new RelativeLayout.LayoutParams(Math.max(1, Math.round(density)), Math.round(24 * density));
        splitParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        splitParams.addRule(RelativeLayout.CENTER_VERTICAL);
        item.addView(split, splitParams);

        OptionItemView image = new OptionItemView(mContext);
        image.setId(R.id.item_image);
        image.setVisibility(View.GONE);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(Math.round(22 * density), Math.round(22 * density));
        imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        item.addView(image, imageParams);

        TextView text = new TextView(mContext);
        text.setId(R.id.item_text);
        text.setTextColor(0xFFFFFFFF);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        text.setGravity(Gravity.CENTER);
        text.setVisibility(View.GONE);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.BELOW, R.id.item_image);
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        item.addView(text, textParams);
        return item;
    }

    private void measureContent() {
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        mPopLayout.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    private int clampX(int x, int width) {
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        return Math.max(0, Math.min(x, screenWidth - width));
    }
}
