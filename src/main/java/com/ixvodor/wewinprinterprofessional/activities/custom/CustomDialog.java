/*
 * A bottom consent dialog whose agreement text carries tappable links and an agree button. In the
 * constructor, each link already in the layout's text is replaced with a CommonClickSpan built
 * from that link's URL and two color resources. onCreate then wires the agree button, which calls
 * the registered listener and leaves dismissing to it.
 */
package com.ixvodor.wewinprinterprofessional.activities.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.utils.CommonClickSpan;

public class CustomDialog extends Dialog {

    private Button agreeBtn;
    private TextView userAgreementView, policyView;
    private OnClickAgreeListener onClickAgreeListener;

    public interface OnClickAgreeListener {
        void agree();
    }

    public void setOnClickAgreeListener(OnClickAgreeListener onClickAgreeListener) {
        this.onClickAgreeListener = onClickAgreeListener;
    }

    public CustomDialog(@NonNull Context context) {
        super(context, R.style.CustomMyDialog);
        setContentView(R.layout.login_activity_custom_popup_view_layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.MyBottomDialogAnimation);
        // 用户协议
        userAgreementView = findViewById(R.id.userAgreement);
        //设置能否接收点击事件
        userAgreementView.setMovementMethod(LinkMovementMethod.getInstance());
        //设置部分文字点击事件
        CharSequence text = userAgreementView.getText();
        // Only text that carries spans is rebuilt; plain text is left as it came from the layout.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable spannableText = (Spannable) userAgreementView.getText();
            URLSpan[] urlSpans = spannableText.getSpans(0, end, URLSpan.class);
            // The builder copies the characters unchanged, so start and end offsets read from the
            // original text still mark the same ranges in the copy once its spans are cleared.
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            ssb.clearSpans();
            // Every URL span found becomes one click span over the same range; for text with two
            // links, both ranges are replaced in the copy.
            for (URLSpan urlSpan : urlSpans) {
                CommonClickSpan commonClickSpan = new CommonClickSpan(getContext(), urlSpan.getURL()
                        , R.color.color_3b5995, R.color.white);
                ssb.setSpan(commonClickSpan, spannableText.getSpanStart(urlSpan),
                        spannableText.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new ForegroundColorSpan(Color.RED), spannableText.getSpanStart(urlSpan),
                        spannableText.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Only the rebuilt copy is displayed, so the text view shows the click spans rather
            // than the original URL spans.
            userAgreementView.setText(ssb);
            // A transparent highlight keeps the link background from flashing when it is tapped.
            userAgreementView.setHighlightColor(getContext().getColor(android.R.color.transparent));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        agreeBtn = findViewById(R.id.agreePrivacyBtn);
        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener makes the button do nothing.
                if (onClickAgreeListener != null) {
                    onClickAgreeListener.agree();
                }
            }
        });
    }
}
