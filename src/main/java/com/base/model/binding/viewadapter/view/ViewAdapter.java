/*
 * Static binding helpers that tie views to BindingCommand objects for clicks, long clicks and
 * focus changes, and that set visibility, size, margins and backgrounds. The click and focus
 * helpers check for a null command when the event fires, so with a null command those events do
 * nothing. The size and margin helpers change the view's current LayoutParams in place and then
 * assign them back.
 */
package com.base.model.binding.viewadapter.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.model.binding.command.BindingCommand;
import com.base.model.utils.DensityUtils;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ViewAdapter {

    /**
     * Throttle window, in seconds, used by onClickCommand.
     */
    public static final int CLICK_INTERVAL = 1;

    /**
     * When isThrottleFirst is true, every click runs the command; when it is false, clicks are
     * throttled so that at most one per CLICK_INTERVAL second gets through.
     */
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        if (isThrottleFirst) {
            RxView.clicks(view).subscribe(o -> {
                if (clickCommand != null) {
                    clickCommand.execute();
                }
            });
        } else {
            RxView.clicks(view).throttleFirst(CLICK_INTERVAL, TimeUnit.SECONDS).subscribe(o -> {
                if (clickCommand != null) {
                    clickCommand.execute();
                }
            });
        }
    }

    /**
     * Runs the command on every click, through a plain click listener.
     */
    public static void onViewClickCommand(View view, final BindingCommand clickCommand) {
        view.setOnClickListener(v -> {
            if (clickCommand != null) {
                clickCommand.execute();
            }
        });
    }

    /**
     * Each long click that RxView emits runs the command.
     */
    public static void onLongClickCommand(View view, final BindingCommand clickCommand) {
        RxView.longClicks(view).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                if (clickCommand != null) {
                    clickCommand.execute();
                }
            }
        });
    }

    /**
     * Runs the command once, right away, and passes it the view itself.
     */
    public static void replyCurrentView(View view, BindingCommand bindingCommand) {
        if (bindingCommand != null) {
            bindingCommand.execute(view);
        }
    }

    public static void requestFocusCommand(View view, final Boolean needRequestFocus) {
        if (needRequestFocus) {
            // Touch-mode focusability is set first so that requestFocus can succeed while the
            // device is in touch mode.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        } else {
            view.clearFocus();
        }
    }

    public static void onFocusChangeCommand(View view, final BindingCommand<Boolean> onFocusChangeCommand) {
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onFocusChangeCommand != null) {
                    onFocusChangeCommand.execute(hasFocus);
                }
            }
        });
    }

    /**
     * A null value leaves visibility unchanged; false uses GONE, which frees the view's layout
     * space, unlike isInVisible.
     */
    public static void isVisible(View view, final Boolean visibility) {
        if (visibility == null) return;
        if (visibility) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * False uses INVISIBLE, so the hidden view still takes up its space.
     */
    public static void isInVisible(View view, final Boolean visibility) {
        if (visibility == null) return;
        if (visibility) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void isEnable(View view, Boolean isEnable) {
        view.setEnabled(isEnable);
    }

    /**
     * Expects the view to already have LayoutParams; the height is in pixels and replaces the
     * current value.
     */
    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    public static void setWidth(View view, int width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Zero is ignored, and the margin is applied to all four sides only when the parent is a
     * RelativeLayout.
     */
    public static void setRelativeMargin(View view, int margin) {
        if (margin == 0) return;
        if (view.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(margin, margin, margin, margin);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Behaves the same as setRelativeMargin.
     */
    public static void setMargin(View view, int margin) {
        if (margin == 0) return;
        if (view.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(margin, margin, margin, margin);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Zero is treated as no resource and leaves the background untouched.
     */
    public static void setBackground(View view, int background) {
        if (background != 0) {
            view.setBackgroundResource(background);
        }
    }

    public static void setText(TextView textView, final int resId) {
        textView.setText(resId);
    }

    /**
     * Builds a rectangle with a 6 dp corner radius, filled with colorBackground, and adds a 1 dp
     * border when colorStroke also starts with #; both strings go through Color.parseColor, for
     * example #FF8800 or #80FF8800.
     */
    public static void setBackgroundShape(View view, String colorBackground, String colorStroke) {
        // A value that does not start with # is skipped, so the current background stays.
        if (TextUtils.isEmpty(colorBackground) || !colorBackground.startsWith("#")) {
            return;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(DensityUtils.dip2px(view.getContext(), 6));
        gradientDrawable.setColor(Color.parseColor(colorBackground));
        if (!TextUtils.isEmpty(colorStroke) && colorStroke.startsWith("#")) {
            gradientDrawable.setStroke(DensityUtils.dip2px(view.getContext(), 1), Color.parseColor(colorStroke));
        }
        view.setBackground(gradientDrawable);
    }
}
