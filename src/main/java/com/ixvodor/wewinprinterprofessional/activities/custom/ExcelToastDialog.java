/*
 * A positioned popup that shows a tips layout with a background image matching the current
 * language. Its close button notifies an optional listener and then dismisses the popup. The
 * language choice is made once, in onCreate, after the layout's views exist.
 */
package com.ixvodor.wewinprinterprofessional.activities.custom;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lxj.xpopup.core.PositionPopupView;
import com.ixvodor.views_editor_layout.utils.LanguageUtils;
import com.ixvodor.wewinprinterprofessional.R;

public class ExcelToastDialog extends PositionPopupView {

    private Button closeBtn;
    private OnCloseDialogListener closeDialogListener;

    private ImageView enBg;
    private ImageView zhBg;
    private ImageView hkBg;

    public void setCloseDialogListener(OnCloseDialogListener closeDialogListener) {
        this.closeDialogListener = closeDialogListener;
    }

    public ExcelToastDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        enBg = findViewById(R.id.enBg);
        zhBg = findViewById(R.id.zhBg);
        hkBg = findViewById(R.id.hkBg);

        // Traditional Chinese is checked before Chinese, so it wins when both checks could match.
        // Exactly one of the three images stays visible, and English is the fallback for every
        // other language.
        if (LanguageUtils.isTraditionalChineseLanguage()) {
            enBg.setVisibility(GONE);
            zhBg.setVisibility(GONE);
            hkBg.setVisibility(VISIBLE);
        } else if (LanguageUtils.isChineseLanguage()) {
            enBg.setVisibility(GONE);
            zhBg.setVisibility(VISIBLE);
            hkBg.setVisibility(GONE);
        } else {
            enBg.setVisibility(VISIBLE);
            zhBg.setVisibility(GONE);
            hkBg.setVisibility(GONE);
        }

        closeBtn = findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may be unset; when it is set, it is told before the popup dismisses
                // itself.
                if (closeDialogListener != null) {
                    closeDialogListener.onClosed();
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.excel_change_type_tips_layout;
    }

    public interface OnCloseDialogListener {
        void onClosed();
    }
}
