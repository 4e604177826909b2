/*
 * A centered update dialog that shows a version label, release notes, an update button and a close
 * icon. The constructor sizes the window and finds the views. The version string, notes and
 * listener are stored in fields and written to the views in onCreate, on the first show. For that
 * reason setTitle and setContent must be called before show() to appear. Both buttons close the
 * dialog, and the update button calls the listener first.
 */
package com.ixvodor.wewinprinterprofessional.activities.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvodor.wewinprinterprofessional.R;

public class CustomNewVersionDialog extends Dialog {

    private TextView contentView;
    private Button updateBtn;
    private OnUpdateListener onUpdateListener;
    private ImageView imageViewClose;
    // 版本号
    private String title;
    private TextView version;
    // 更新内容
    private String content;

    public CustomNewVersionDialog(@NonNull Context context) {
        super(context);
        // Layout and views are set up in the constructor so setShowNotView can change the close
        // icon before the dialog is shown.
        setContentView(R.layout.dialog_about_make_id_new_version);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // 设置window背景
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            /*
             * 设置window宽度为屏幕大小的80%
             */
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams wmlp = window.getAttributes();

            // Width is 80% of the screen rounded to the nearest pixel: a 1080 px wide screen gives
            // 1080 * 0.8 + 0.5 = 864.5, truncated to 864.
            wmlp.width = (int) (dm.widthPixels * 0.8 + 0.5);
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wmlp);
        }
        contentView = findViewById(R.id.newVersionDialogContent);
        updateBtn = findViewById(R.id.newVersionDialogUpdateBtn);
        imageViewClose = findViewById(R.id.image_close);
        version = findViewById(R.id.text_version);
        // Taps outside the window do not close it; the buttons and the back key remain ways to
        // close it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Stores the values for onCreate; the listener may be null, in which case the update button
     * only dismisses.
     */
    public CustomNewVersionDialog(Context context, String title, String content, OnUpdateListener onUpdateListener) {
        this(context);
        this.title = title;
        this.content = content;
        this.onUpdateListener = onUpdateListener;
    }

    public void setShowNotView(boolean isShow){
        // Passing true hides the close icon, leaving the update button as the only on-screen
        // control that closes the dialog.
        imageViewClose.setVisibility(isShow?View.GONE:View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView.setText(content);
        // The version is shown with a "V" prefix: a title of "2.3" displays as "V2.3", and a null
        // title displays as "Vnull".
        version.setText("V" + title);
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onUpdateListener != null) {
                    onUpdateListener.update();
                }
                dismiss();
            }
        });
        imageViewClose.setOnClickListener((view) -> {
            dismiss();
        });
    }

    public String getTitle() {
        return title;
    }

    /**
     * Changes only the field; once onCreate has run, the label on screen keeps the old value.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        // The click handler reads this field when the tap happens, so replacing the listener takes
        // effect even after the dialog is shown.
        this.onUpdateListener = onUpdateListener;
    }
    public interface OnUpdateListener {
        void update();
        void notShow();
    }
}
