/*
 * Draws a ruler along one axis of the editor, horizontal by default and vertical after
 * setOrientation(1). onMeasure keeps the parent's size along the ruler and sets its thickness from
 * the long tick length plus twice the text size. onDraw first paints the selected element's shadow
 * band, then steps from the start value to the end value. Each tick is placed by its share of that
 * range, scaled onto the real length from the start offset. Every tenth value gets a long tick and
 * a label, every fifth a middle tick, and the rest a short one, while the setters change these
 * fields and request a relayout or a redraw.
 */
package com.ixvodor.wewinprinterprofessional.activities.custom.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Size;
import android.view.View;

import com.ixvodor.views_editor_layout.utils.ConversionUtils;

public class RulerViewCustom extends View {

    //直尺起始坐标
    private int mStartX=12, mStartY=12;

    //直尺真实的长宽
    private int mRealWith = 1000, mRealHeight = 500;

    //宽
    private int mWidth;

    //高
    private int mHeight;

    //方向: 0--水平, 1--竖直
    private int mOrientation = 0;

    //线的颜色
    private int mLineColor = Color.parseColor("#A1A1A1");

    //线的宽度
    private float mLineWidth = 2f;

    //相邻刻度之间的刻度值步长
    private int mLineSpace = 1;

    //直线长度
    private int mLineLength = 3;

    //中间线长度
    private int mLineMiddleLength = 5;

    //最长线长度
    private int mLineLongLength = 5;

    //直线刻度开始值
    private int mLineStart = 0;

    //直线刻度尺结束值
    private int mLineEnd = 100;

    //直线刻度尺的值偏差
    private int mLineValue = 0;

    //文字的字号
    private float mTextSize = 10;

    //文字颜色
    private int mTextColor = Color.parseColor("#BCBCBC");

    //文字加粗等
    private Typeface mTypeface = Typeface.DEFAULT;

    //文字显示的内容格式
    private String mFormat = "%d";

    //选中元素在直尺上的阴影起点(x 用于水平直尺, y 用于竖直直尺, -1 表示无阴影)与大小
    private Point mShadowPoint = new Point(-1, -1);
    /**
     * Only the width is read for a horizontal ruler and only the height for a vertical one; a zero
     * size hides the shadow.
     */
    private Size mShadowSize = new Size(0, 0);

    //阴影颜色
    private int mShadowColor = Color.parseColor("#331FABA5");

    /**
     * Unlike the other two constructors, this one skips init, so tick lengths and text size keep
     * their unconverted default values.
     */
    public RulerViewCustom(Context context) {
        super(context);
    }

    public RulerViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RulerViewCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mOrientation == 0) {
            mWidth = MeasureSpec.getSize(widthMeasureSpec);
            // Thickness example: with mLineLongLength 10 and mTextSize 20 after init, the
            // thickness is 10 + 20 * 2 = 50 px.
            mHeight = (int) (mLineLongLength + mTextSize * 2);
        } else {
            mWidth = (int) (mLineLongLength + mTextSize * 2);
            mHeight = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setColor(mLineColor);
        paint.setStrokeWidth(mLineWidth);
        paint.setTypeface(mTypeface);
        paint.setTextSize(mTextSize);
        paint.setAntiAlias(true);
        canvas.setDensity(240);
        // The shadow is drawn before the ticks so the ticks and labels stay visible on top of it.
        drawShadow(canvas);
        if (mOrientation == 0) {
            int num = mLineStart;
            float strWidth;
            // The loop advances by mLineSpace, so it needs a positive step to end, and the
            // position formula needs mLineEnd above mLineStart.
            while (num <= mLineEnd) {
                // Example: start 0, end 100, mRealWith 1000 and mStartX 12 put value 30 at 12 +
                // 0.3 * 1000 = 312 px.
                float value = mStartX + ((float) (num - mLineStart) / (float) (mLineEnd - mLineStart))*mRealWith;
                // Tick size depends on num itself, while the label shows num + mLineValue; with an
                // offset of 3, the long tick at 10 is labelled 13.
                if (num % 10 == 0) {
                    canvas.drawLine(value, 0, value, mLineLongLength, paint);
                    strWidth = paint.measureText(String.format(mFormat, (num + mLineValue)
                    ));
                    // The label baseline sits one text size below the long tick, and the text is
                    // centred on the tick by half its measured width.
                    canvas.drawText(String.format(mFormat, (num + mLineValue)
                    ), value - strWidth / 2, mLineLongLength + mTextSize, paint);
                } else if (num % 5 == 0) {
                    canvas.drawLine(value, 0, value, mLineMiddleLength, paint);
                } else {
                    canvas.drawLine(value, 0, value, mLineLength, paint);
                }
                num += mLineSpace;
            }
        } else {
            int number = mLineStart;
            float strWidth;
            float delta;
            while (number <= mLineEnd) {
                float value = mStartY + ((float) (number - mLineStart) / (float) (mLineEnd - mLineStart))*mRealHeight;
                if (number % 10 == 0) {
                    canvas.drawLine(0, value, mLineLongLength, value, paint);
                    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                    delta = fontMetrics.bottom - fontMetrics.top + fontMetrics.leading;//delta为底线到顶线的差距
                    strWidth = paint.measureText(String.format(mFormat, (number + mLineValue))
                    );
                    // save and restore bracket the rotation so the following ticks are drawn in
                    // the unrotated frame.
                    canvas.save();
                    // Rotating -90 degrees around the tick's inner end makes the label read bottom
                    // to top. In that frame the text is centred along the tick position, with its
                    // baseline one text size outward from the tick's end.
                    canvas.rotate(-90, mLineLongLength, value);
                    canvas.drawText(String.format(mFormat, (number + mLineValue))
                        , mLineLongLength - strWidth / 2, mTextSize + value, paint);
                    canvas.rotate(90, mLineLongLength, value + delta / 4);
                    canvas.restore();
                } else if (number % 5 == 0) {
                    canvas.drawLine(0, value, mLineLongLength, value, paint);
                } else {
                    canvas.drawLine(0, value, mLineLength, value, paint);
                }
                number += mLineSpace;
            }
        }
    }

    /**
     * Marks the span of the selected element across the ruler's thickness, under the ticks.
     */
    private void drawShadow(Canvas canvas) {
        Paint shadowPaint = new Paint();
        shadowPaint.setColor(mShadowColor);
        shadowPaint.setStyle(Paint.Style.FILL);
        if (mOrientation == 0) {
            if (mShadowPoint.x >= 0 && mShadowSize.getWidth() > 0) {
                // The band spans the ruler's whole thickness from x to x + width, in the same
                // pixel coordinates as mStartX.
                canvas.drawRect(mShadowPoint.x, 0, mShadowPoint.x + mShadowSize.getWidth(), getHeight(), shadowPaint);
            }
        } else if (mShadowPoint.y >= 0 && mShadowSize.getHeight() > 0) {
            canvas.drawRect(0, mShadowPoint.y, getWidth(), mShadowPoint.y + mShadowSize.getHeight(), shadowPaint);
        }
    }

    /**
     * Converts the dp defaults to pixels once; sizes passed to the setters later are stored as
     * given, without this conversion.
     */
    private void init(Context context, AttributeSet attrs) {
        mLineLongLength = (int) ConversionUtils.dp2px(context,mLineLongLength);
        mLineMiddleLength = (int) ConversionUtils.dp2px(context,mLineMiddleLength);
        mLineLength = (int) ConversionUtils.dp2px(context,mLineLength);
        mTextSize = (int) ConversionUtils.dp2px(context,(int) mTextSize);
    }

    //直尺方向
    public void setOrientation(int orientation) {
        mOrientation = orientation;
        // Orientation decides which axis takes the parent's size and which takes the computed
        // thickness, so a new layout pass is needed.
        requestLayout();
    }

    //线的颜色
    public void setLineColor(int color) {
        this.mLineColor = color;
        invalidate();
    }

    //线的宽度
    public void setLineWidth(float width) {
        this.mLineWidth = width;
        invalidate();
    }

    //刻度之间的间距
    public void setLineSpace(int space) {
        this.mLineSpace = space;
        requestLayout();
    }

    //直线长度
    public void setLineLength(int mLineLength) {
        this.mLineLength = mLineLength;
        requestLayout();
    }

    //刻度开始值
    public void setLineStart(int start) {
        this.mLineStart = start;
        requestLayout();
    }

    //刻度尺的结束值
    public void setLineEnd(int end) {
        this.mLineEnd = end;
        requestLayout();
    }

    //刻度尺偏移值
    public void setLineValue(int value) {
        this.mLineValue = value;
        invalidate();
    }

    //字号
    public void setTextSize(float size) {
        // Text size also sets the ruler's thickness in onMeasure, hence the relayout rather than
        // just a redraw.
        this.mTextSize = size;
        requestLayout();
    }

    //字的颜色
    public void setTextColor(int color) {
        this.mTextColor = color;
        invalidate();
    }

    //文字加粗等
    public void setTypeface(Typeface tf) {
        this.mTypeface = tf;
        invalidate();
    }

    //文字显示的内容格式
    public void setFormat(String format) {
        this.mFormat = format;
        invalidate();
    }

    public int getStartX() {
        return mStartX;
    }

    public void setStartX(int mStartX) {
        // The start offsets and real lengths request no redraw, so a change shows on the next
        // draw.
        this.mStartX = mStartX;
    }

    public int getStartY() {
        return mStartY;
    }

    public void setStartY(int mStartY) {
        this.mStartY = mStartY;
    }

    public int getRealWith() {
        return mRealWith;
    }

    public void setRealWith(int mRealWith) {
        this.mRealWith = mRealWith;
    }

    //选中元素阴影的起点，坐标系与 startX/startY 相同
    public void setShadowPoint(Point shadowPoint) {
        // A null point is replaced by (-1, -1), which drawShadow treats as no shadow on either
        // ruler.
        this.mShadowPoint = shadowPoint == null ? new Point(-1, -1) : shadowPoint;
        invalidate();
    }

    //选中元素阴影的宽高
    public void setShadowSize(Size shadowSize) {
        this.mShadowSize = shadowSize == null ? new Size(0, 0) : shadowSize;
        invalidate();
    }

    public int getRealHeight() {
        return mRealHeight;
    }

    public void setRealHeight(int mRealHeight) {
        this.mRealHeight = mRealHeight;
    }
}
