/*
 * A RadioButton drawn as a tab. The radio drawable and background are removed and the text is
 * centred. setChecked switches the typeface between bold and normal, and while checked, onDraw
 * adds a 2dp bar along the bottom edge as wide as the text, limited to the content width, in the
 * current text colour. A RadioGroup still sees it as an ordinary RadioButton.
 */
package com.ixvodor.TabRadioButton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

/**
 * A radio button drawn as a tab: no radio circle, centred text, bold with an underline in the
 * text colour while checked. In a RadioGroup the tabs switch like radio buttons.
 */
public class TabRadioButton extends RadioButton {

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mIndicatorHeight;

    public TabRadioButton(Context context) {
        this(context, null);
    }

    public TabRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public TabRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mIndicatorHeight = 2 * density;
        setButtonDrawable(null);
        setBackground(null);
        setGravity(Gravity.CENTER);
        int horizontal = Math.round(12 * density);
        int vertical = Math.round(8 * density);
        setPadding(horizontal, vertical, horizontal, vertical);
        // Applies the style that matches the initial checked state.
        updateTypeface();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        updateTypeface();
    }

    private void updateTypeface() {
        // Derives the new face from the current one, so a custom family is kept and only the
        // weight changes.
        setTypeface(Typeface.create(getTypeface(), isChecked() ? Typeface.BOLD : Typeface.NORMAL));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isChecked()) {
            // The colour the text currently shows, so a colour state list also recolours the bar.
            mIndicatorPaint.setColor(getCurrentTextColor());
            // getPaint already carries the bold face here, so the width matches the drawn text.
            float textWidth = getPaint().measureText(getText() == null ? "" : getText().toString());
            float center = getWidth() / 2f;
            // Example: at density 2, a 200px tab has 24px padding on each side, leaving 152px. A
            // 180px text is capped, so half is 76px.
            float half = Math.min(textWidth, getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
            // The bar covers the bottom 2dp inside the view, over the bottom padding.
            canvas.drawRect(center - half, getHeight() - mIndicatorHeight, center + half, getHeight(), mIndicatorPaint);
        }
    }
}
