/*
 * Draws dashed guide lines over an editing surface while an element is moved: two vertical lines
 * and two horizontal lines, each running to the view's laid-out edges. Callers fill the four
 * coordinates either directly or from two points, and switch drawing on with setDrawLines. onDraw
 * then reads those coordinates together with the right and bottom edges stored by onLayout.
 */
package com.ixvodor.wewinprinterprofessional.activities.custom.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixvodor.wewinprinterprofessional.R;

import java.util.Arrays;

public class LineViewCustom extends View {

    /**
     * Layout is {x1, y1, x2, y2}: even indexes are the x positions of the vertical lines and odd
     * indexes the y positions of the horizontal lines. onDraw reads indexes 0 to 3, so any array
     * passed to setLines needs at least four values.
     */
    private float[] lines = {0, 0, 0, 0};
    private boolean isDrawLines = false;
    private Paint mPaint;
    /**
     * Edges from the last layout pass; onDraw uses right and bottom as the far end of every guide
     * line.
     */
    int left;
    int top;
    int right;
    int bottom;

    public Paint getPaint() {
        return mPaint;
    }

    public void setPaint(Paint mPaint) {
        this.mPaint = mPaint;
    }

    public void setDrawLines(boolean drawLines) {
        isDrawLines = drawLines;
    }

    public void setLines(float[] lines) {
        this.lines = lines;
    }

    /**
     * The two points found for the dragged element: the first gives the first vertical (x) and
     * horizontal (y) line, the second the other two. A missing point leaves its lines at 0.
     */
    public void setLines(PointF[] points) {
        // Example: points (40, 60) and (120, 200) give {40, 60, 120, 200}, so vertical lines at x
        // 40 and 120 and horizontal lines at y 60 and 200. A null array or a null point keeps
        // zeros, which puts its lines on the left and top edge.
        float[] newLines = {0, 0, 0, 0};
        for (int i = 0; points != null && i < 2 && i < points.length; i++) {
            if (points[i] != null) {
                newLines[i * 2] = points[i].x;
                newLines[i * 2 + 1] = points[i].y;
            }
        }
        this.lines = newLines;
    }

    public boolean isDrawLines() {
        return isDrawLines;
    }

    public LineViewCustom(Context context) {
        this(context, null);
    }

    public LineViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.edit_view_move_show_line_color));
        mPaint.setStyle(Paint.Style.STROKE);
        // Dashes are 10 px drawn then 10 px skipped, starting at phase 0, with a 3 px stroke.
        mPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        mPaint.setStrokeWidth(3);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.left = left;
        this.right = right;
        this.bottom = bottom;
        this.top = top;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isDrawLines) {
            canvas.drawLines(new float[]{lines[0], 0, lines[0], bottom, lines[2], 0, lines[2], bottom}, mPaint);
            canvas.drawLines(new float[]{0, lines[1], right, lines[1], 0, lines[3], right, lines[3]}, mPaint);
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "LineViewCustom{" +
                "lines=" + Arrays.toString(lines) +
                ", isDrawLines=" + isDrawLines +
                ", left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                '}';
    }
}
