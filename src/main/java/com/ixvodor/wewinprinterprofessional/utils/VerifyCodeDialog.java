/*
 * Shows a verification-code dialog whose image Glide loads from the given URL, with an input field
 * and close, refresh and confirm controls. Tapping the image or refresh passes the image and
 * confirm views to the callback so it can update them. Confirm passes the typed code together with
 * the dialog, and a keyboard is raised shortly after the dialog appears.
 */
package com.ixvodor.wewinprinterprofessional.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.model.binding.dialog.PopupDialog;
import com.base.model.utils.ToastHelper;
import com.bumptech.glide.Glide;
import com.ixvodor.wewinprinterprofessional.R;

import java.util.Objects;

public class VerifyCodeDialog {

    public static void show(final Context context, String url, final OnVerifyCallback callback) {
        final PopupDialog dialog = new PopupDialog(context, R.layout.dialog_verify_code, true);
        // Outside taps do not close the dialog; within this code only the close button dismisses
        // it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.dialogVerifyClose).setOnClickListener(view -> dialog.dismiss());
        ImageView dialogVerifyCode = (ImageView) dialog.findViewById(R.id.dialogVerifyCode);
        TextView dialogVerifyConfirm = (TextView) dialog.findViewById(R.id.dialogVerifyConfirm);
        EditText dialogVerifyInput = (EditText) dialog.findViewById(R.id.dialogVerifyInput);
        Glide.with(context).load(url).into(dialogVerifyCode);
        // The image itself and the refresh button trigger the same refresh callback.
        dialog.findViewById(R.id.dialogVerifyCode).setOnClickListener(v -> {
            if (callback != null) {
                callback.refresh(dialogVerifyCode, dialogVerifyConfirm);
            }
        });
        dialog.findViewById(R.id.dialogVerifyRefresh).setOnClickListener(view -> {
            if (callback != null) {
                callback.refresh(dialogVerifyCode, dialogVerifyConfirm);
            }
        });

        dialogVerifyInput.setFocusable(true);
        dialogVerifyInput.setFocusableInTouchMode(true);
        // Focus is requested here and again once the dialog is showing.
        dialogVerifyInput.requestFocus();

        dialogVerifyConfirm.setOnClickListener(view -> {
            String verifyCode = dialogVerifyInput.getText().toString();
            // Empty input shows a toast and never reaches the callback; whitespace-only input is
            // not empty and passes.
            if (TextUtils.isEmpty(verifyCode)) {
                ToastHelper.get().showToastOnceLong(context, "输入的验证码不能为空");
                return;
            }
            if (callback != null) {
                // The dialog stays open here, so the callback decides whether to dismiss it.
                callback.onCode(dialog, dialogVerifyCode, dialogVerifyConfirm, verifyCode);
            }
        });
        dialog.show();
        // 延迟弹出软键盘，等待对话框显示完成
        new Handler().postDelayed(() -> {
            // Runs 100 ms after show so the window exists; requireNonNull throws if the dialog has
            // no window. Adjust-resize keeps the input visible above the keyboard.
            Objects.requireNonNull(dialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            if (dialogVerifyInput.requestFocus()) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is not requested while the input method is in fullscreen mode.
                if (null != imm && !imm.isFullscreenMode()) {
                    imm.showSoftInput(dialogVerifyInput, 2);
                }
            }
        }, 100);
    }

    /**
     * Both methods receive the dialog's own views so implementations can change the image or the
     * confirm button directly; a null callback makes these taps do nothing.
     */
    public interface OnVerifyCallback {

        void refresh(ImageView iv, TextView confirm);

        void onCode(PopupDialog dialog, ImageView iv, TextView confirm, String verifyCode);

    }
}
