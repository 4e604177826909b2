/*
 * A centered tip dialog with a title, a message, a confirm button and an optional cancel button.
 * Text setters write straight into views that the constructor finds, so they take effect at any
 * time. Listeners and show flags are only stored in fields and applied in onCreate, which runs
 * when the dialog is first shown. All of them must therefore be set before the first show() for
 * the buttons and the title to behave as configured.
 */
package com.ixvodor.wewinprinterprofessional.activities.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvodor.wewinprinterprofessional.R;

public class CustomAlterDialog extends Dialog {

    /**
     * Visibility flags read once in onCreate; both default to false, so the cancel button, its
     * divider and the title are hidden unless enabled first.
     */
    private boolean showCancelBtn, showTitleBtn;
    /**
     * Kept until onCreate attaches them; a listener set after the first show is never attached to
     * its button.
     */
    private View.OnClickListener onConfirmClickListener, onCancelClickListener;
    private Button cancelBtn, confirmBtn;
    private TextView titleView, contentView;
    private View lineView;
    private Context context;


    public CustomAlterDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.custom_dialog_tips);
        cancelBtn = findViewById(R.id.tv_cancel);
        confirmBtn = findViewById(R.id.tv_confirm);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        //获取对话框的窗体
        Window dialogWindow = getWindow();
        // A transparent window background lets the layout's own shape be the visible dialog body,
        // without the default frame.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setGravity(Gravity.CENTER);
    }

    /**
     * titleView is assigned in the constructor, so this and the other text setters work before
     * the dialog has been shown.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Like setTitle, this writes to a view found in the constructor, so it works before or after
     * show().
     */
    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setConfirmName(String confirmName) {
        confirmBtn.setText(confirmName);
    }

    public void setCancelName(String cancelName) {
        cancelBtn.setText(cancelName);
    }

    /**
     * Only read in onCreate, so calling this after the dialog was first shown has no visible
     * effect.
     */
    public void setShowCancelBtn(boolean showCancelBtn) {
        this.showCancelBtn = showCancelBtn;
    }

    public void setShowTitleBtn(boolean showTitleBtn) {
        this.showTitleBtn = showTitleBtn;
    }

    public void setOnConfirmClickListener(View.OnClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public void setOnCancelClickListener(View.OnClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up again here, although the constructor already found them; the
        // divider line is looked up only here.
        cancelBtn = findViewById(R.id.tv_cancel);
        confirmBtn = findViewById(R.id.tv_confirm);
        // The listener is attached as it was stored; a null listener leaves the button without a
        // click action, and neither button dismisses the dialog by itself.
        confirmBtn.setOnClickListener(onConfirmClickListener);
        cancelBtn.setOnClickListener(onCancelClickListener);

        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        lineView = findViewById(R.id.lineView);
        // The divider beside the cancel button is shown or hidden together with it, so a
        // confirm-only dialog has no stray separator.
        if (showCancelBtn) {
            cancelBtn.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        } else {
            cancelBtn.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
        if (showTitleBtn) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }
}
