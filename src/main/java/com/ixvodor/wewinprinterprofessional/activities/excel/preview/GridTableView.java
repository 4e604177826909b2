/*
 * Custom View that draws a two-dimensional string array as a grid of fixed-size cells. setData
 * computes a middle-ellipsized copy of every cell once. onMeasure reports the full grid size, so a
 * scrolling parent decides what is visible. onDraw uses the scroll offset to paint only the cells
 * near the visible window, draws grid lines over them, and then calls OnFinishListener. A single
 * tap maps its position to a cell and shows that cell's full, untruncated text as a short message.
 */
package com.ixvodor.wewinprinterprofessional.activities.excel.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GridTableView extends View implements GestureDetector.OnGestureListener {

    private static final String ELLIPSIS = "…";
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Rect textBounds = new Rect();
    /**
     * Header mode: white text on a filled background for every cell.
     */
    private boolean mainRows = false;
    private GestureDetector gestureDetector;
    private String[][] data;
    /**
     * Same shape as data, holding text that fits the cell width. drawCell reads only this array.
     */
    private String[][] truncatedTexts;
    private float columnWidthPx;
    private float rowHeightPx;
    private float cellPaddingPx;
    /**
     * Widest text a cell can hold: the column width minus padding on both sides. At density 2 that
     * is 130 − 16 = 114 px.
     */
    private float maxTextWidth;
    /**
     * Called at the end of every onDraw, not just the first.
     */
    private OnFinishListener onFinishListener;

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public void setMainRows(boolean mainRows) {
        this.mainRows = mainRows;
        if (mainRows) {
            textPaint.setColor(Color.WHITE);
        }
    }

    private static final int COLUMN_WIDTH_DP = 65;
    private static final int ROW_HEIGHT_DP = 30;
    private static final int CELL_PADDING_DP = 4;
    private static final int TEXT_SIZE_SP = 14;

    private final Map<String, String> textCache = new HashMap<>();

    public GridTableView(Context context) {
        this(context, null);
    }

    public GridTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A hardware layer lets the many per-cell draw calls be cached and redrawn without
        // replaying them.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        init(context);
    }

    private void init(Context context) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        columnWidthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, COLUMN_WIDTH_DP, metrics);
        rowHeightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ROW_HEIGHT_DP, metrics);
        cellPaddingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CELL_PADDING_DP, metrics);

        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP, metrics));
        textPaint.setColor(Color.BLACK);
        maxTextWidth = columnWidthPx - cellPaddingPx * 2;

        linePaint.setColor(Color.parseColor("#E5E5E5"));
        // Width 1 is in pixels, so lines stay one device pixel thick at any density.
        linePaint.setStrokeWidth(1);

        gestureDetector = new GestureDetector(context, this);
    }

    private void generateSampleData() {
        for (int i = 0; i < 1000; i++) {
            for (int j = 0; j < 60; j++) {
                data[i][j] = "R" + i + "C" + j + "_" + UUID.randomUUID().toString().substring(0, 4);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (data != null && data.length > 0) {
            // The size covers the whole grid whatever the measure spec is. For example, 10 columns
            // at 130 px give a width of 1300 px, and every row is sized from data[0].length.
            int width = (int) (data[0].length * columnWidthPx);
            int height = (int) (data.length * rowHeightPx);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.length == 0) return;

        // 计算可见区域
        int startCol = Math.max(0, (int) (getScrollX() / columnWidthPx) - 1);
        // One extra row and column are drawn on each side of the viewport. With 130 px columns,
        // scrollX 130 and width 260, startCol is max(0, 1−1) = 0 and endCol is min(last,
        // 390/130+1) = 4.
        int endCol = Math.min(data[0].length - 1,
                (int) ((getScrollX() + getWidth()) / columnWidthPx) + 1);
        int startRow = Math.max(0, (int) (getScrollY() / rowHeightPx) - 1);
        int endRow = Math.min(data.length - 1,
                (int) ((getScrollY() + getHeight()) / rowHeightPx) + 1);

        // 绘制单元格背景和文本
        for (int row = startRow; row <= endRow; row++) {
            // Each cell is clipped to its own rectangle, so text never spills into its neighbours.
            for (int col = startCol; col <= endCol; col++) {
                drawCell(canvas, row, col);
            }
        }

        // 绘制网格线
        drawGridLines(canvas, startCol, endCol, startRow, endRow);
        if (onFinishListener != null) {
            onFinishListener.onFinish();
        }
    }

    private void drawCell(Canvas canvas, int row, int col) {
        float x = col * columnWidthPx;
        float y = row * rowHeightPx;
        // truncatedTexts must match data's shape; setData guarantees this for non-empty data.
        String text = truncatedTexts[row][col];

        // 绘制文本
        float textX = x + cellPaddingPx;
        canvas.save();
        canvas.clipRect(x, y, x + columnWidthPx, y + rowHeightPx);
        if (mainRows) {
            // The fill covers only the clipped cell, giving each header cell its own background.
            canvas.drawColor(Color.parseColor("#1FABA5"));
        }
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        // Centres the text box vertically. With a 60 px row, ascent −28 and descent 7, the text
        // height is 35 and the baseline is y + 12.5 + 28 = y + 40.5.
        float baseLine = y + (rowHeightPx - textHeight) / 2 - fontMetrics.ascent;
        canvas.drawText(text, textX, baseLine, textPaint);
        canvas.restore();
    }

    private void drawGridLines(Canvas canvas, int startCol, int endCol, int startRow, int endRow) {
        float left = startCol * columnWidthPx;
        float top = startRow * rowHeightPx;
        // The right and bottom edges lie one cell past the last drawn column and row, so lines
        // enclose every painted cell.
        float right = (endCol + 1) * columnWidthPx;
        float bottom = (endRow + 1) * rowHeightPx;

        // 垂直线
        for (int col = startCol; col <= endCol + 1; col++) {
            // Drawing from startCol to endCol+1 gives each visible cell both its left and right
            // border.
            float x = col * columnWidthPx;
            canvas.drawLine(x, top, x, bottom, linePaint);
        }

        // 水平线
        for (int row = startRow; row <= endRow + 1; row++) {
            float y = row * rowHeightPx;
            if (row == data.length) {//最后一条线
                y = data.length * rowHeightPx;
            }
            canvas.drawLine(left, y, right, y, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the gesture detector; only single taps do anything.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true claims the gesture, which the detector needs in order to report the later
        // tap.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Adding the scroll offset turns a view-relative tap into grid coordinates. With 60 px
        // rows and no scroll, y = 130 gives row 2.
        int col = (int) ((getScrollX() + e.getX()) / columnWidthPx);
        int row = (int) ((getScrollY() + e.getY()) / rowHeightPx);

        if (data != null && row >= 0 && row < data.length && col >= 0 && col < data[0].length) {
            // Shows the full cell text from data, not the ellipsized copy.
            String cellContent = data[row][col];
            GlobalDialogManager.getInstance().make(getContext(), cellContent).showShortMessage();
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Scroll and fling are not consumed here.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Replaces the data and its truncated copy together, so drawCell never reads text from an
     * older array. Every row uses data[0].length, so all rows must be at least that long.
     */
    public void setData(String[][] data) {
        this.data = data;
        if (data != null && data.length > 0 && data[0].length > 0) {
            truncatedTexts = new String[data.length][data[0].length];
            for (int row = 0; row < data.length; row++) {
                for (int col = 0; col < data[0].length; col++) {
                    // Middle truncation keeps both the start and the end of long cell text within
                    // maxTextWidth.
                    CharSequence end = TextUtils.ellipsize(data[row][col], textPaint, maxTextWidth,
                            TextUtils.TruncateAt.MIDDLE);
                    truncatedTexts[row][col] = end.toString();
                }
            }
        }
        // The measured size depends on the data's dimensions, so a new layout pass is requested
        // before the redraw.
        requestLayout();
        invalidate();
    }

    /**
     * Lets the host react after each completed draw pass.
     */
    public interface OnFinishListener {
        void onFinish();
    }
}
