/*
 * A full-width dialog anchored to the bottom of the screen with one button that calls back to the
 * caller. The constructor sets the style, layout, size, gravity and animation. onCreate wires the
 * button, and the click reads the listener only when it happens, so the listener may be set before
 * or after showing. The click does not dismiss the dialog; that is left to the callback.
 */
package com.ixvodor.wewinprinterprofessional.activities.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.ixvodor.wewinprinterprofessional.R;

public class CustomContactUsDialog extends Dialog {

    private Button agreeBtn;
    private OnClickCallListener onClickCallListener;

    public interface OnClickCallListener {
        void call();
    }

    public void setOnClickAgreeListener(OnClickCallListener onClickCallListener) {
        this.onClickCallListener = onClickCallListener;
    }

    public CustomContactUsDialog(@NonNull Context context) {
        super(context, R.style.CustomMyDialog);
        setContentView(R.layout.change_phone_custom_popup_view_layout);
        // Width is set to MATCH_PARENT and height to WRAP_CONTENT after setContentView, so the
        // sheet spans the screen width and is only as tall as its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.MyBottomDialogAnimation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        agreeBtn = findViewById(R.id.agreePrivacyBtn);
        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, the tap does nothing.
                if (onClickCallListener != null) {
                    onClickCallListener.call();
                }
            }
        });
    }
}
