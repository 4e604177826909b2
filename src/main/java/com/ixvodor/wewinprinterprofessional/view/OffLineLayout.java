/*
 * A tip panel that inflates its own content and exposes one login action: tapping the offLineLogin
 * view calls the OnLoginCallback if one is set. Showing the panel also raises it above its
 * siblings, and the nested BindingAdapter lets a BindingCommand act as that callback.
 */
package com.ixvodor.wewinprinterprofessional.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.base.model.binding.command.BindingCommand;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutOffLineTipBinding;

public class OffLineLayout extends RelativeLayout {

    private OnLoginCallback onLoginCallback;

    public OffLineLayout(Context context) {
        this(context, null);
    }

    public OffLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public OffLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutOffLineTipBinding binding = LayoutOffLineTipBinding.inflate(LayoutInflater.from(context), this, true);
        binding.offLineLogin.setOnClickListener(v -> {
            // The callback is read at click time, so one set after construction still takes
            // effect.
            if (getOnLoginCallback() != null) {
                getOnLoginCallback().onLogin();
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            // Moving it to the end of its parent's child order keeps the tip drawn over siblings
            // added later.
            bringToFront();
        }
    }

    public OnLoginCallback getOnLoginCallback() {
        return onLoginCallback;
    }

    public void setOnLoginCallback(OnLoginCallback onLoginCallback) {
        this.onLoginCallback = onLoginCallback;
    }

    public interface OnLoginCallback {
        void onLogin();
    }

    public static class BindingAdapter {

        public static void onLogin(OffLineLayout view, BindingCommand<Object> command) {
            // A null command leaves any earlier callback in place.
            if (command != null) {
                view.setOnLoginCallback(command::execute);
            }
        }
    }
}
