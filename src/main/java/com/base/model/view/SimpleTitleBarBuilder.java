/*
 * Builds a page title bar in code and puts it above the activity's existing content, so build it
 * after setContentView. The constructor reads the static options once to create a FrameLayout that
 * wraps a fixed-height RelativeLayout holding the left TextView, a LinearLayout of right-side
 * views and the centred title, then calls attach. Each setter changes one of these views and
 * returns the builder. updateRightVisibility keeps the right button shown only while it has text
 * or an icon.
 */
package com.base.model.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Title bar of a page: back button on the left, title in the middle, text/icon/custom views on the
 * right. The constructor puts the bar above the activity's content; every setter returns the
 * builder so calls can be chained. Colours and sizes come from the options set once with
 * {@link #initDefaultOptions(DefaultOptions)}.
 */
public class SimpleTitleBarBuilder {

    /**
     * Look of every title bar. Sizes of text are in sp, titleBarHeight in px (0 means 48dp),
     * leftBackDrawable a drawable resource (0 for none). immersive pads the bar below the status
     * bar so the bar colour fills it.
     */
    public static class DefaultOptions {
        public int backgroundColor = Color.WHITE;
        /**
         * Zero or negative falls back to dp(48) in the constructor; a positive value is used as
         * raw pixels.
         */
        public int titleBarHeight;
        public int leftTextColor = 0xFF202020;
        public float leftTextSize = 14;
        public int leftBackDrawable;
        public int rightTextColor = 0xFF202020;
        public float rightTextSize = 14;
        public int titleColor = 0xFF202020;
        public float titleSize = 17;
        public boolean immersive;
    }

    /**
     * Read only by the constructor, so initDefaultOptions affects bars built afterwards and never
     * existing ones. The object is held, so editing its fields later also changes later bars.
     */
    private static DefaultOptions defaultOptions = new DefaultOptions();

    public static void initDefaultOptions(DefaultOptions options) {
        // Null gives a fresh set of built-in defaults, so the constructor never reads a null
        // options object.
        defaultOptions = options == null ? new DefaultOptions() : options;
    }

    private final Activity activity;
    private final FrameLayout titleBar;
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private final LinearLayout rightContainer;

    public SimpleTitleBarBuilder(Activity activity) {
        this.activity = activity;
        Context context = activity;
        DefaultOptions options = defaultOptions;

        titleBar = new FrameLayout(context);
        titleBar.setBackgroundColor(options.backgroundColor);
        RelativeLayout bar = new RelativeLayout(context);
        // Example: at density 3, dp(48) is 144px.
        int height = options.titleBarHeight > 0 ? options.titleBarHeight : dp(48);
        // The fixed height is on the inner row, not on titleBar, so the status-bar padding in
        // immersive mode makes the outer bar taller instead of shrinking the row.
        titleBar.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        leftView = new TextView(context);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(dp(12), 0, dp(12), 0);
        leftView.setTextColor(options.leftTextColor);
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.leftTextSize);
        if (options.leftBackDrawable != 0) {
            // The relative setter puts the icon on the start side, so it stays beside the text in
            // right-to-left layouts.
            leftView.setCompoundDrawablesRelativeWithIntrinsicBounds(options.leftBackDrawable, 0, 0, 0);
        }
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        bar.addView(leftView, leftParams);
        // Back is the default action; setLeftClickListener replaces it.
        setLeftClickAsBack();

        rightContainer = new LinearLayout(context);
        rightContainer.setGravity(Gravity.CENTER_VERTICAL);
        rightView = new TextView(context);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setPadding(dp(12), 0, dp(12), 0);
        rightView.setTextColor(options.rightTextColor);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.rightTextSize);
        rightView.setCompoundDrawablePadding(dp(4));
        // Hidden until text or an icon arrives through updateRightVisibility.
        rightView.setVisibility(View.GONE);
        // rightView is the container's first child, so views from addRightView always follow it.
        rightContainer.addView(rightView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        bar.addView(rightContainer, rightParams);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setTextColor(options.titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.titleSize);
        // Starts with the activity's title, so setTitleText is only needed to change it.
        titleView.setText(activity.getTitle());
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Equal 64dp margins keep the centred title clear of both sides; with setSingleLine a long
        // title stays on one line within that space.
        titleParams.leftMargin = dp(64);
        titleParams.rightMargin = dp(64);
        bar.addView(titleView, titleParams);

        if (options.immersive) {
            // The top padding equals the status bar inset, so the background colour fills the area
            // under the status bar while the row stays below it.
            ViewCompat.setOnApplyWindowInsetsListener(titleBar, (v, insets) -> {
                Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                v.setPadding(0, statusBars.top, 0, 0);
                return insets;
            });
        }
        attach();
    }

    /**
     * Puts the bar on top of the content set with setContentView: into the root when that is a
     * vertical LinearLayout, otherwise above the root in a new vertical LinearLayout.
     */
    private void attach() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Without a content frame, the bar is built but not attached. getTitleBar still returns
        // it, so a caller can place it.
        if (content == null) {
            return;
        }
        // Only the first child is treated as the page root.
        View root = content.getChildCount() > 0 ? content.getChildAt(0) : null;
        // A vertical LinearLayout takes the bar as child 0, above its existing children, without
        // extra nesting.
        if (root instanceof LinearLayout && ((LinearLayout) root).getOrientation() == LinearLayout.VERTICAL) {
            ((LinearLayout) root).addView(titleBar, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return;
        }
        // Any other root, such as a FrameLayout, is moved into a new vertical column below the
        // bar.
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (root != null) {
            content.removeView(root);
            // removeView comes first because a view can have only one parent. Height 0 with weight
            // 1 lets the root fill what the bar leaves: in a 2000px frame with a 144px bar, the
            // root gets 1856px.
            column.addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        // With no root, the column holds only the bar.
        content.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getTitleBar() {
        return titleBar;
    }

    public SimpleTitleBarBuilder setTitleBarVisible(boolean visible) {
        // GONE frees the space, so the content below moves up.
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public SimpleTitleBarBuilder setTitleText(int resId) {
        titleView.setText(resId);
        return this;
    }

    public SimpleTitleBarBuilder setTitleText(CharSequence text) {
        titleView.setText(text);
        return this;
    }

    public SimpleTitleBarBuilder setLeftVisible(boolean visible) {
        // The title does not shift, because its margins are fixed.
        leftView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public SimpleTitleBarBuilder setLeftClickListener(View.OnClickListener listener) {
        // Replaces the back action set in the constructor.
        leftView.setOnClickListener(listener);
        return this;
    }

    /**
     * The left button acts like the system back key (back callbacks of the page run first).
     */
    public SimpleTitleBarBuilder setLeftClickAsBack() {
        leftView.setOnClickListener(v -> {
            // A plain Activity has no back dispatcher, so it is simply finished.
            if (activity instanceof ComponentActivity) {
                ((ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
            } else {
                activity.finish();
            }
        });
        return this;
    }

    /**
     * Shows the right button with this text; an empty text with no icon hides it.
     */
    public SimpleTitleBarBuilder setRightText(CharSequence text) {
        rightView.setText(text);
        // Visibility depends on both text and icon, so it is recomputed after each change to
        // either.
        updateRightVisibility();
        return this;
    }

    public SimpleTitleBarBuilder setRightText(int resId) {
        // getText keeps any styling from the string resource.
        return setRightText(activity.getText(resId));
    }

    public SimpleTitleBarBuilder setRightTextColor(int color) {
        rightView.setTextColor(color);
        return this;
    }

    public SimpleTitleBarBuilder setRightDrawable(int resId) {
        // A resId of 0 removes the icon, the same as clearRightDrawable.
        rightView.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
        updateRightVisibility();
        return this;
    }

    public SimpleTitleBarBuilder clearRightDrawable() {
        rightView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        updateRightVisibility();
        return this;
    }

    public SimpleTitleBarBuilder setRightClickListener(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
        if (listener == null) {
            // setOnClickListener(null) does not clear the clickable flag an earlier listener set,
            // so it is cleared here to stop the button taking taps.
            rightView.setClickable(false);
        }
        return this;
    }

    public SimpleTitleBarBuilder setRightVisible(boolean visible) {
        // This hides the whole container: the button and every added view. updateRightVisibility
        // only touches rightView, so a hidden container stays hidden after setRightText.
        rightContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Adds a custom view at the right end, after the right button.
     */
    public SimpleTitleBarBuilder addRightView(View view) {
        // Each added view is as wide as it needs and as tall as the bar.
        rightContainer.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    private void updateRightVisibility() {
        boolean hasIcon = false;
        // The array holds start, top, end and bottom; any non-null entry counts as an icon.
        for (android.graphics.drawable.Drawable drawable : rightView.getCompoundDrawablesRelative()) {
            hasIcon |= drawable != null;
        }
        // Example: empty text with a start icon is VISIBLE; empty text and no icons is GONE.
        rightView.setVisibility(hasIcon || rightView.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    private int dp(float value) {
        // The cast truncates: 12dp at density 2.625 is 31.5, giving 31px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }
}
