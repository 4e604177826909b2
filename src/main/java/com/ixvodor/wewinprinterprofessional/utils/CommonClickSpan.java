/*
 * A clickable text span that opens the agreement screen when tapped and draws its text in the
 * given color, on the given background color, without an underline.
 */
package com.ixvodor.wewinprinterprofessional.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixvodor.wewinprinterprofessional.activities.agreement.AgreementShowActivity;

public class CommonClickSpan extends ClickableSpan {

    private String mUrl;
    private int colorRes;           //文字颜色
    private int backColor;          //背景色
    private Context context;

    public CommonClickSpan(Context context, String url, int textColor, int bgColor) {
        this.context = context;
        this.mUrl = url;
        this.colorRes = textColor;
        this.backColor = bgColor;
    }

    @Override
    public void onClick(View widget) {
        Intent agreementIntent = new Intent(context, AgreementShowActivity.class);
        // The extra is true only when the url string is exactly "1". Any other value, including
        // another number, sends false, and a null url throws here.
        agreementIntent.putExtra("agreement", mUrl.equals("1") ? true : false);
        context.startActivity(agreementIntent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);        //去掉下划线
        // Both colors are resource ids that the context resolves on each draw, not ARGB values.
        ds.bgColor = context.getColor(backColor);
        ds.setColor(context.getColor(colorRes));    //字体颜色
    }
}
