// Stand-in for XPopup (com.lxj.xpopup), which the registry does not serve: only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * A title, a message and cancel / confirm buttons. With a bound layout its TextViews tv_title,
 * tv_content, tv_cancel and tv_confirm (and the optional divider xpopup_divider2 before confirm) are
 * filled; without one the same views are built here. Either button calls its listener and then
 * dismisses the popup.
 */
public class ConfirmPopupView extends CenterPopupView {

    private final int bindLayoutId;
    private final CharSequence title;
    private final CharSequence content;
    private final CharSequence cancelText;
    private final CharSequence confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean isHideCancel;

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvConfirm;

    public ConfirmPopupView(@NonNull Context context, int bindLayoutId, CharSequence title, CharSequence content,
                            CharSequence cancelText, CharSequence confirmText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean isHideCancel) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isHideCancel = isHideCancel;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected View createContent(ViewGroup parent) {
        if (bindLayoutId != 0) {
            return super.createContent(parent);
        }
        Context context = getContext();
        boolean dark = popupInfo.isDarkTheme;
        int pad = XPopupUtils.dp2px(context, 20);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(dark ? 0xFF333333 : Color.WHITE);
        background.setCornerRadius(XPopupUtils.dp2px(context, 10));
        box.setBackground(background);
        int textColor = dark ? Color.WHITE : 0xFF222222;
        tvTitle = new TextView(context);
        tvTitle.setTextSize(18);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextColor(textColor);
        tvTitle.setGravity(Gravity.CENTER);
        box.addView(tvTitle);
        tvContent = new TextView(context);
        tvContent.setTextSize(15);
        tvContent.setTextColor(textColor);
        tvContent.setPadding(0, pad / 2, 0, pad / 2);
        box.addView(tvContent);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        tvCancel = newButton(context, dark ? 0xFFAAAAAA : 0xFF666666);
        tvConfirm = newButton(context, 0xFF2196F3);
        buttons.addView(tvCancel);
        buttons.addView(tvConfirm);
        box.addView(buttons);
        box.setLayoutParams(new FrameLayout.LayoutParams((int) (XPopupUtils.getScreenWidth(context) * .8f),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return box;
    }

    private static TextView newButton(Context context, int color) {
        TextView button = new TextView(context);
        int pad = XPopupUtils.dp2px(context, 12);
        button.setPadding(pad, pad, pad, pad);
        button.setTextSize(15);
        button.setTextColor(color);
        return button;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        View root = getPopupContentView();
        if (bindLayoutId != 0) {
            tvTitle = findViewByName(root, "tv_title");
            tvContent = findViewByName(root, "tv_content");
            tvCancel = findViewByName(root, "tv_cancel");
            tvConfirm = findViewByName(root, "tv_confirm");
        }
        if (tvTitle != null) {
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(GONE);
            } else {
                tvTitle.setText(title);
            }
        }
        if (tvContent != null) {
            if (TextUtils.isEmpty(content)) {
                tvContent.setVisibility(GONE);
            } else {
                tvContent.setText(content);
            }
        }
        if (tvCancel != null) {
            if (!TextUtils.isEmpty(cancelText)) {
                tvCancel.setText(cancelText);
            }
            tvCancel.setOnClickListener(v -> {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            });
            if (isHideCancel) {
                tvCancel.setVisibility(GONE);
                View divider = findViewByName(root, "xpopup_divider2");
                if (divider != null) {
                    divider.setVisibility(GONE);
                }
            }
        }
        if (tvConfirm != null) {
            if (!TextUtils.isEmpty(confirmText)) {
                tvConfirm.setText(confirmText);
            }
            tvConfirm.setOnClickListener(v -> {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
            });
        }
    }
}
