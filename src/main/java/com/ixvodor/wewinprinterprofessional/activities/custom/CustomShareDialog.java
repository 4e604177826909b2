/*
 * A full-width bottom dialog with two share icons, each forwarding its tap to the matching method
 * of one listener. The constructor applies the style, layout, size, gravity and slide animation.
 * onCreate wires the icons, and each handler reads the listener at tap time, so it can be
 * registered before or after showing. Neither icon dismisses the dialog; the caller has to close
 * it.
 */
package com.ixvodor.wewinprinterprofessional.activities.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixvodor.wewinprinterprofessional.R;

public class CustomShareDialog extends Dialog {

    private ImageView weChatShareBtn, weChatMountsShareBtn;
    private OnShareClickListener onShareClickListener;

    public interface OnShareClickListener {
        void onWechatShare();

        void onWechatFriendsShare();
    }


    /**
     * Either method is skipped while no listener is set, so taps before registration are ignored.
     */
    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    public CustomShareDialog(@NonNull Context context) {
        super(context, R.style.CustomMyDialog);
        setContentView(R.layout.about_make_id_share_dialog_layout);
        // Sizing is applied after setContentView, so the dialog fills the screen width and wraps
        // its content height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.MyBottomDialogAnimation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weChatShareBtn = findViewById(R.id.wechatBtn);
        weChatMountsShareBtn = findViewById(R.id.wechatFriendsBtn);
        weChatShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onShareClickListener != null) {
                    onShareClickListener.onWechatShare();
                }
            }
        });
        // The second icon routes to onWechatFriendsShare, separately from the first icon's
        // callback.
        weChatMountsShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onShareClickListener != null) {
                    onShareClickListener.onWechatFriendsShare();
                }
            }
        });
    }
}
