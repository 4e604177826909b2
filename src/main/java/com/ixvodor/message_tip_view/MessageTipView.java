/*
 * Shows one popup bubble at a time, tracked in the static sMessageTip. ShowMessageTip closes any
 * bubble already showing and inflates the layout. It then maps the given buttons onto the layout's
 * top, middle and bottom buttons, adding middle buttons when there are more than two, and wires
 * each click to close and then run. Next it picks the arrow, measures the content to place it
 * against the anchor, and shows it, optionally with a timed close. CloseMessageTip clears the
 * static before dismissing, and the dismiss listener and the timer act only while the static still
 * holds their own window, so they never close a newer bubble.
 */
package com.ixvodor.message_tip_view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * A small bubble of stacked buttons pointing at a view (a choice list of a settings row, or the
 * actions of a label element). One bubble shows at a time; a button runs its action and closes
 * the bubble, as does a touch outside it.
 */
public class MessageTipView {

    /**
     * Where the bubble sits: centred above the view, or at its right side above or below it.
     */
    public enum ShowTipPosition {
        /**
         * Centred over the anchor with its bottom edge at the anchor's top, using the downward
         * arrow.
         */
        center_top,
        /**
         * Below the anchor with its left edge at the anchor's right edge, using the upward arrow.
         */
        right_bottom,
        /**
         * Above the anchor with its left edge at the anchor's right edge, using the downward
         * arrow.
         */
        right_top
    }

    /**
     * Time in milliseconds before a bubble with isAutoClose closes itself.
     */
    private static final long AUTO_CLOSE_MILLIS = 3000;
    /**
     * The bubble now showing, or null; being static, it lets any call close the bubble an earlier
     * call opened.
     */
    private static PopupWindow sMessageTip;

    /**
     * Shows the bubble for anchor. Offsets are in dp. With isShowSelected the button at
     * selectedIndex is shown selected (with a tick); with isAutoClose the bubble closes by itself
     * after three seconds.
     */
    public static void ShowMessageTip(Context context, View anchor, ShowTipPosition position, int xOffset, int yOffset, boolean isAutoClose, boolean isShowSelected, int selectedIndex, MessageTipButton... buttons) {
        // The old bubble closes even when the checks below then return without showing a new one.
        CloseMessageTip();
        // A view with no window token is not attached to a window, so there is nothing to show the
        // bubble on.
        if (context == null || anchor == null || buttons == null || buttons.length == 0 || anchor.getWindowToken() == null) {
            return;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.ixvodor__messsage_tip_layout, null);
        LinearLayout tipContent = contentView.findViewById(R.id.tipContent);
        Button top = contentView.findViewById(R.id.buttonTop);
        Button middle = contentView.findViewById(R.id.buttonMiddle);
        Button bottom = contentView.findViewById(R.id.buttonBottom);

        Button[] views = new Button[buttons.length];
        // One button uses the layout's middle button. With four buttons, the first goes to top and
        // the last to bottom, the layout's middle is removed, and two new buttons are made for the
        // places in between.
        if (buttons.length == 1) {
            top.setVisibility(View.GONE);
            bottom.setVisibility(View.GONE);
            views[0] = middle;
        } else {
            views[0] = top;
            views[buttons.length - 1] = bottom;
            tipContent.removeView(middle);
            for (int i = 1; i < buttons.length - 1; i++) {
                Button extra = new Button(context);
                extra.setBackgroundResource(R.drawable.ixvodor__message_tip_middle_background_selector);
                extra.setTextColor(context.getResources().getColor(R.color.ixvodor__white, context.getTheme()));
                // Each extra button is inserted just before the bottom button, so the buttons keep
                // the order of the arguments.
                tipContent.addView(extra, tipContent.indexOfChild(bottom), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                views[i] = extra;
            }
        }
        for (int i = 0; i < buttons.length; i++) {
            final MessageTipButton tipButton = buttons[i];
            Button view = views[i];
            view.setAllCaps(false);
            // A null button shows empty text, and its click only closes the bubble.
            view.setText(tipButton == null ? "" : tipButton.getName());
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            // A selectedIndex outside the buttons selects none of them.
            boolean selected = isShowSelected && i == selectedIndex;
            view.setSelected(selected);
            if (selected) {
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ixvodor__message_tip_src_selected_icon, 0);
            }
            view.setOnClickListener(v -> {
                // The bubble closes before the action runs, so an action that opens a new bubble
                // does not have it closed straight away.
                CloseMessageTip();
                if (tipButton != null && tipButton.getRunnable() != null) {
                    tipButton.getRunnable().run();
                }
            });
        }

        View arrowUp = contentView.findViewById(R.id.tipArrowUp);
        View arrowDown = contentView.findViewById(R.id.tipArrowDown);
        boolean below = position == ShowTipPosition.right_bottom;
        arrowUp.setVisibility(below ? View.VISIBLE : View.GONE);
        arrowDown.setVisibility(below ? View.GONE : View.VISIBLE);
        // Only for center_top is the downward arrow centred; the right positions leave it at the
        // layout's own gravity.
        if (position == ShowTipPosition.center_top) {
            ((LinearLayout.LayoutParams) arrowDown.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
        }

        // Measuring with no limits gives the bubble's natural size, which the position below needs
        // before the bubble is shown.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        float density = context.getResources().getDisplayMetrics().density;
        int x;
        int y;
        switch (position) {
            case right_bottom:
                x = location[0] + anchor.getWidth();
                y = location[1] + anchor.getHeight();
                break;
            case right_top:
                x = location[0] + anchor.getWidth();
                y = location[1] - height;
                break;
            default:
                // Example: an anchor 200 px wide and a bubble 120 px wide give x = anchor left +
                // 40.
                x = location[0] + (anchor.getWidth() - width) / 2;
                y = location[1] - height;
                break;
        }
        // The offsets are in dp: 4 dp at density 2 adds 8 px.
        x += Math.round(xOffset * density);
        y += Math.round(yOffset * density);

        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        // The listener clears the static only if it still points at this window, so dismissing an
        // old bubble leaves a newer one tracked.
        popupWindow.setOnDismissListener(() -> {
            if (sMessageTip == popupWindow) {
                sMessageTip = null;
            }
        });
        sMessageTip = popupWindow;
        // Negative coordinates are clamped to 0, so a bubble above an anchor near the top starts
        // at the window edge instead of off it.
        popupWindow.showAtLocation(anchor.getRootView(), Gravity.NO_GRAVITY, Math.max(x, 0), Math.max(y, 0));
        if (isAutoClose) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // The timer closes the bubble only if it is still the one showing; a bubble that
                // has since been replaced is left alone.
                if (sMessageTip == popupWindow) {
                    CloseMessageTip();
                }
            }, AUTO_CLOSE_MILLIS);
        }
    }

    /**
     * Closes the bubble that is showing, if any.
     */
    public static void CloseMessageTip() {
        PopupWindow popupWindow = sMessageTip;
        // The static is cleared first, so the dismiss listener finds nothing left to clear.
        sMessageTip = null;
        if (popupWindow != null && popupWindow.isShowing()) {
            // An error thrown by dismiss is ignored, and the bubble is simply no longer tracked.
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
                // The window of the anchor is already gone.
            }
        }
    }
}
