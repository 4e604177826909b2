/*
 * Lays out a list of print-type entries as a four-column grid of clickable text cells and tracks
 * the currently selected cell. updateData replaces the list and rebuilds one TextView per entry in
 * list order, so a child's index equals its entry's index in dataList. Selection lives in two
 * places that must stay in step: each cell's Boolean tag and the selectText reference. Every
 * selection change is reported to the OnItemSelectedListener, which does the visual styling.
 * onMeasure and onLayout each derive the cell width from the available width split four ways,
 * never below a minimum, and stack rows of fixed height.
 */
package com.base.model.tools.label;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.model.datafactory.PrintTypeDataFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 打印类型列表
 */
public class PrintTypeGridView extends ViewGroup {

    /**
     * Copy of the entries kept parallel to the child views; onItemSelected looks up the entry with
     * indexOfChild, so order must match.
     */
    private final List<PrintTypeDataFactory.PrintTypeData> dataList = new ArrayList<>();
    /**
     * Pixel sizes below are computed once in init from the dp constants and the screen density.
     */
    private int itemHeightPx;
    private int rowSpacingPx;
    private int columnSpacingPx;
    private int minItemWidthPx;
    private static final int COLUMNS = 4;
    private static final int ITEM_HEIGHT_DP = 30;  // 高度 dp
    private static final int ROW_SPACING_DP = 9;   // 间距 dp
    private static final int COLUMN_SPACING_DP = 9; // 间距 dp
    private static final int MIN_ITEM_WIDTH_DP = 70; // 最小的宽度 dp
    /**
     * The cell whose tag is currently true, or null when nothing is selected.
     */
    private TextView selectText;
    private OnItemSelectedListener listener;


    public PrintTypeGridView(Context context) {
        super(context);
        init(context);
    }

    public PrintTypeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PrintTypeGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        Resources resources = context.getResources();
        float density = resources.getDisplayMetrics().density;
        // Converts dp to px with rounding to nearest, e.g. density 3 gives 30 * 3 + 0.5 = 90.5,
        // truncated to 90 px.
        itemHeightPx = (int) (ITEM_HEIGHT_DP * density + 0.5f);
        // Row and column gaps both take the column spacing value, so the grid uses one gap in both
        // directions.
        rowSpacingPx = columnSpacingPx = (int) (COLUMN_SPACING_DP * density + 0.5f);
        minItemWidthPx = (int) (MIN_ITEM_WIDTH_DP * density + 0.5f);
    }

    /**
     * A null or empty list leaves an empty grid; the listener is replaced on every call.
     */
    public void updateData(List<PrintTypeDataFactory.PrintTypeData> newData, OnItemSelectedListener listener) {
        this.listener = listener;
        this.dataList.clear();
        if (newData != null && !newData.isEmpty()) {
            this.dataList.addAll(newData);
        }

        // 移除所有视图并重新添加
        removeAllViews();
        // The old selected cell was just removed, so the reference is dropped to keep later
        // unselects off detached views.
        selectText = null;

        for (PrintTypeDataFactory.PrintTypeData data : dataList) {
            TextView textView = createItemTextView(data);
            if (listener != null) {
                // Each new cell is reported as unselected before it is added, so the listener can
                // apply the unselected style up front.
                listener.onItemUnselected(textView);
            }
            addView(textView);
        }

        requestLayout();
    }

    /**
     * 根据位置选中
     */
    public void selectByPosition(int position) {
        // A negative position clears the selection, positions past the end are ignored, and a
        // valid one is always selected rather than toggled as a click would.
        if (position < 0) {
            unSelectItem();
            return;
        }
        if (position >= getChildCount()) {
            return;
        }
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        if (position >= dataList.size()) {
            return;
        }
        // Selecting an already selected cell here reports onItemSelected again.
        View selectedView = getChildAt(position);
        if (selectedView instanceof TextView) {
            TextView textView = (TextView) selectedView;
            unSelectLastItem(textView);
            selectItem(textView, true);
        }
    }

    private TextView createItemTextView(PrintTypeDataFactory.PrintTypeData data) {
        TextView textView = new TextView(getContext());
        // The cell shows only the entry's serial number prefix.
        textView.setText(data.getSerialNumberPrefix());
        // 始终使用 Boolean 类型的 tag
        textView.setTag(false);

        // 设置文字居中
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14);

        // A click toggles: an unselected cell becomes selected and a selected one becomes
        // unselected.
        textView.setOnClickListener(clickView -> selectItem((TextView) clickView));

        return textView;

    }


    /**
     * Reads the Boolean tag and flips it; a cell with any other tag is ignored.
     */
    private void selectItem(TextView selectedItemView) {
        Object tag = selectedItemView.getTag();
        if (!(tag instanceof Boolean)) {
            return;
        }
        boolean isSelect = !(boolean) tag;
        unSelectLastItem(selectedItemView);
        selectItem(selectedItemView, isSelect);
    }

    private void unSelectLastItem(TextView selectedItemView) {
        // Skipped when the same cell is clicked again, so that case is handled as a toggle by the
        // two-argument selectItem.
        if (selectText != null && selectText != selectedItemView) {
            if (listener != null) {
                listener.onItemUnselected(selectText);
            }
            selectText.setTag(false);
            selectText = null;
        }
    }

    private void selectItem(TextView selectedItemView, boolean isSelect) {
        selectedItemView.setTag(isSelect);
        if (isSelect) {
            // The child index equals the data index because cells were added in list order.
            int index = indexOfChild(selectedItemView);
            if (listener != null) {
                listener.onItemSelected(selectedItemView, dataList.get(index));
            }
            selectText = selectedItemView;
        } else {
            if (listener != null) {
                listener.onItemUnselected(selectedItemView);
                selectText = null;
            }
        }
    }

    private void unSelectItem() {
        if (selectText == null) {
            return;
        }
        if (listener != null) {
            listener.onItemUnselected(selectText);
        }
        selectText.setTag(false);
        selectText = null;
    }


    /**
     * Example at density 3 (27 px gap, 210 px minimum): 1080 px wide gives (1080 - 81) / 4 = 249
     * px cells; 600 px gives 129, raised to 210, making the content 921 px, which AT_MOST then
     * clamps to 600. Ten items give ceil(10 / 4) = 3 rows and 3 * 90 + 2 * 27 = 324 px plus
     * padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 计算可用宽度
        int availableWidth = widthSize - getPaddingLeft() - getPaddingRight();

        // 计算每列的宽度
        int itemWidth = (availableWidth - columnSpacingPx * (COLUMNS - 1)) / COLUMNS;

        // 确保每列最小宽度
        if (itemWidth < minItemWidthPx) {
            itemWidth = minItemWidthPx;
            availableWidth = itemWidth * COLUMNS + columnSpacingPx * (COLUMNS - 1);
        }

        // 计算总行数
        int itemCount = dataList.size();
        int rowCount = itemCount == 0 ? 0 : (int) Math.ceil((double) itemCount / COLUMNS);

        // 计算总高度
        int totalHeight = (rowCount == 0) ? 0 : (itemHeightPx * rowCount + rowSpacingPx * (rowCount - 1));
        totalHeight += getPaddingTop() + getPaddingBottom();

        // 确定最终的宽度和高度
        int finalWidth = availableWidth + getPaddingLeft() + getPaddingRight();
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                finalWidth = Math.min(finalWidth, widthSize);
                break;
            case MeasureSpec.EXACTLY:
                finalWidth = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                // 保持 finalWidth
                break;
        }

        int finalHeight = totalHeight;
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                finalHeight = Math.min(totalHeight, heightSize);
                break;
            case MeasureSpec.EXACTLY:
                finalHeight = heightSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                // 保持 finalHeight
                break;
        }
        setMeasuredDimension(finalWidth, finalHeight);

        // 测量所有子view
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is forced to exactly one cell's width and height.
            View child = getChildAt(i);
            int childWidthSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(itemHeightPx, MeasureSpec.EXACTLY);
            measureChild(child, childWidthSpec, childHeightSpec);
            child.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeightPx, MeasureSpec.EXACTLY));
        }
    }

    /**
     * Recomputes the cell width from the final width; cell i sits at row i / 4 and column i % 4,
     * e.g. i = 5 with 249 px cells lands at left 276, top 117 plus padding.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) return;

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int childCount = getChildCount();

        // 计算每列的宽度
        int itemWidth = (getWidth() - paddingLeft - getPaddingRight() - columnSpacingPx * (COLUMNS - 1)) / COLUMNS;
        if (itemWidth < minItemWidthPx) {
            itemWidth = minItemWidthPx;
        }

        // 排列所有子view
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int row = i / COLUMNS;
            int column = i % COLUMNS;

            int childLeft = paddingLeft + column * (itemWidth + columnSpacingPx);
            int childTop = paddingTop + row * (itemHeightPx + rowSpacingPx);
            child.layout(childLeft, childTop, childLeft + itemWidth, childTop + itemHeightPx);
        }
    }

    /**
     * Receives styling and selection callbacks; onItemSelected also gets the entry behind the
     * cell.
     */
    public interface OnItemSelectedListener {
        void onItemUnselected(TextView textView);

        void onItemSelected(TextView textView, PrintTypeDataFactory.PrintTypeData printTypeData);
    }
}
