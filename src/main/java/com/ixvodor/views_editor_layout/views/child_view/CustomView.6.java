package com.ixvodor.views_editor_layout.views.child_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.ixvodor.views_editor_layout.R;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewPropertyChangedListener;
import com.ixvodor.views_editor_layout.layouts.EditorLayout;
import com.ixvodor.views_editor_layout.utils.BitmapHelper;
import com.ixvodor.views_editor_layout.utils.CommonUtils;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.views_editor_layout.views.child_view.code_view.CustomCodeView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormView;
import com.ixvodor.views_editor_layout.views.child_view.image_view.CustomImageView;
import com.ixvodor.views_editor_layout.views.child_view.line_view.CustomLineView;
import com.ixvodor.views_editor_layout.views.child_view.rfid_view.CustomRfidView;
import com.ixvodor.views_editor_layout.views.child_view.sticker_view.CustomStickerView;
import com.ixvodor.views_editor_layout.views.child_view.text_view.CustomTextView;

/**
 * Editor element wrapping exactly one child chosen by view type, with edit handles drawn around
 * it. It listens to its own attribute manager for property changes.
 */
public class CustomView extends LinearLayout implements ICustomViewPropertyChangedListener {

    // 上下文
    private Context mContext;
    // 编辑器布局
    private ViewsEditorLayout mViewsEditorLayout;
    // 保存View相关属性
    private CustomAllAttributeManager mCustomAllAttributeManager;

    // 自定义View绘制部分
    private Paint mPaint;
    // 绘制旋转角度后的矩形坐标点
    private Point viewLeftTopPoint, viewRightBottomPoint;
    // 绘制缩放按钮
    private Point viewRightCenterPoint, viewBottomCenterPoint, viewLeftCenterPoint, viewTopCenterPoint;
    private Point[] columnButtonPointArray, rowButtonPointArray;
    /**
     * Bounding box of the rotated rectangle, read right after setViewRectangle. Button space is
     * added on top of it.
     */
    private int viewRectMaxWidth, viewRectMaxHeight;

    // 触摸模式,0触摸View本身，1触摸宽度放大缩小按钮，2触摸长度和宽度的放大缩小按钮，3触摸长度放大缩小按钮，4触摸表格列宽按钮，5触摸表格行高按钮
    private int touchMode;

    // 获取触摸模式(需要引用控件的Left、Top数据)
    public void getViewTouchMode(PointF touchPoint, boolean isVerbose) {
        // Locked views, or views without their outline shown, can only be dragged.
        if (touchPoint == null || getChildrenView() == null || getCustomViewAttribute().isLocked()) {
            touchMode = 0;
            return;
        }
        if (!getCustomViewAttribute().isShowLine()) {
            touchMode = 0;
            return;
        }

        // The touch point is shifted by half a button before hit testing. The hit radius is twice
        // the larger half size: half sizes of 12 and 10 give 24.
        PointF tp = new PointF(touchPoint.x + getViewButtonHalfWidth(), touchPoint.y + getViewButtonHalfHeight());
        int radius = ConversionUtils.MathFloat(Math.max(getViewButtonHalfWidth(), getViewButtonHalfHeight()) * 2);

        // Handles are tested in a fixed order and the first hit wins. A hit on a hidden handle
        // falls through to the next test.
        if (viewRightCenterPoint != null) {
            // 触摸点是否在放大按钮内
            if (CommonUtils.isPointInCircle(tp, new PointF(getChildrenViewLeft(!isVerbose) + viewRightCenterPoint.x, getChildrenViewTop(!isVerbose) + viewRightCenterPoint.y), radius)) {
                if (getCustomViewAttribute().isShowRightCenterButton()) {
                    touchMode = 1;
                    return;
                }
            }
        }

        if (viewRightBottomPoint != null) {
            if (CommonUtils.isPointInCircle(tp, new PointF(getChildrenViewLeft(!isVerbose) + viewRightBottomPoint.x, getChildrenViewTop(!isVerbose) + viewRightBottomPoint.y), radius)) {
                if (getCustomViewAttribute().isShowRightBottomButton()) {
                    touchMode = 2;
                    return;
                }
            }
        }

        if (viewBottomCenterPoint != null) {
            if (CommonUtils.isPointInCircle(tp, new PointF(getChildrenViewLeft(!isVerbose) + viewBottomCenterPoint.x, getChildrenViewTop(!isVerbose) + viewBottomCenterPoint.y), radius)) {
                if (getCustomViewAttribute().isShowBottomCenterButton()) {
                    touchMode = 3;
                    return;
                }
            }
        }

        // Form column and row handles are only hit-tested when that dimension is not averaged. The
        // touched index is kept in touchFormItemPosition.
        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
            if (!getCustomFormAttribute().isAverageColumnWidth() && columnButtonPointArray != null) {
                for (int i = 0; i < columnButtonPointArray.length; i++) {
                    if (CommonUtils.isPointInCircle(tp, new PointF(getChildrenViewLeft(!isVerbose) + columnButtonPointArray[i].x, getChildrenViewTop(!isVerbose) + columnButtonPointArray[i].y), radius)) {
                        touchMode = 4;
                        touchFormItemPosition = new int[]{i, 0};
                        return;
                    }
                }
            }

            if (!getCustomFormAttribute().isAverageRowHeight() && rowButtonPointArray != null) {
                for (int i = 0; i < rowButtonPointArray.length; i++) {
                    if (CommonUtils.isPointInCircle(tp, new PointF(getChildrenViewLeft(!isVerbose) + rowButtonPointArray[i].x, getChildrenViewTop(!isVerbose) + rowButtonPointArray[i].y), radius)) {
                        touchMode = 5;
                        touchFormItemPosition = new int[]{0, i};
                        return;
                    }
                }
            }
        }

        touchMode = 0;
    }

    // 触摸表格项位置
    private int[] touchFormItemPosition;

    // 放大缩小按钮图片
    private Bitmap rightCenterButtonBitmap, bottomCenterButtonBitmap, lockedButtonBitmap, rightBottomButtonBitmap, formItemColButtonBitmap, formItemRowButtonBitmap;

    /**
     * 初始化View的Paint画笔
     */
    private void initViewPaint() {
        mPaint = new Paint();
        //Paint画笔设置
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setARGB(255, 138, 43, 226);
        mPaint.setStrokeWidth(2f);
    }

    /**
     * 初始化View属性
     *
     * @param customAllAttributeManager 属性管理器，为空时新建
     */
    private void initViewAttributes(CustomAllAttributeManager customAllAttributeManager) {
        //允许执行onDraw绘制
        setWillNotDraw(false);
        //控件允许点击事件
        setClickable(true);
        //控件允许长按事件
        setLongClickable(true);

        // A new manager inherits the editor's international flag; a passed-in manager keeps its
        // own.
        if (customAllAttributeManager == null) {
            mCustomAllAttributeManager = new CustomAllAttributeManager();
            mCustomAllAttributeManager.getCustomViewAttribute().setInternationalEdition(mViewsEditorLayout.getViewsEditorLayoutAttribute().isInternationalEdition());
        } else {
            mCustomAllAttributeManager = customAllAttributeManager;
        }

        // Registering this view lets property changes in the manager call back into it.
        mCustomAllAttributeManager.setICustomViewPropertyChangedListener(this);

        getCustomTextAttribute().setHintString(mContext.getResources().getString(R.string.ixvodor__input_text_hint));
        getCustomCodeAttribute().setHintString(mContext.getResources().getString(R.string.ixvodor__input_code_hint));

        // RFID views ignore clicks and long clicks.
        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
            setClickable(false);
            setLongClickable(false);
        }

        // -2 is WRAP_CONTENT.
        setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
    }

    /**
     * 初始化缩放/放大按钮
     */
    private void initButtonBitmap() {
        Bitmap bitmap;

        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ixvodor__view_main_edit_right_xxx);
        rightCenterButtonBitmap = BitmapHelper.scalingBitmapByMatrix(bitmap, getViewButtonHalfWidth() * 2, getViewButtonHalfHeight() * 2);

        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ixvodor__view_main_edit_bottom_xxx);
        bottomCenterButtonBitmap = BitmapHelper.scalingBitmapByMatrix(bitmap, getViewButtonHalfWidth() * 2, getViewButtonHalfHeight() * 2);

        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ixvodor__view_main_edit_locked_xxx);
        lockedButtonBitmap = BitmapHelper.scalingBitmapByMatrix(bitmap, getViewButtonHalfWidth() * 2, getViewButtonHalfHeight() * 2);

        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ixvodor__view_main_edit_control_xxx);
        rightBottomButtonBitmap = BitmapHelper.scalingBitmapByMatrix(bitmap, getViewButtonHalfWidth() * 2, getViewButtonHalfHeight() * 2);

        // Form handle images are looked up by style package. getIdentifier returns 0 when no
        // drawable of that name exists.
        int drawableId = getResources().getIdentifier("ixvodor__view_" + getCustomViewAttribute().getStylePackage() + "_form_col_button", "drawable", getContext().getPackageName());

        int[] bitmapWidthHeightArray = BitmapHelper.getBitmapWidthHeight(mContext, drawableId);

        float bitmapScale = (float) bitmapWidthHeightArray[0] / bitmapWidthHeightArray[1];

        // The longer side of a form handle is scaled to half a button, keeping its aspect ratio. A
        // 20x40 source becomes (half*0.5) x half. The other four buttons use the full button size.
        if (bitmapScale < 1) {
            bitmapWidthHeightArray[1] = getViewButtonHalfHeight();
            bitmapWidthHeightArray[0] = ConversionUtils.MathFloat(bitmapWidthHeightArray[1] * bitmapScale);
        } else {
            bitmapWidthHeightArray[0] = getViewButtonHalfWidth();
            bitmapWidthHeightArray[1] = ConversionUtils.MathFloat(bitmapWidthHeightArray[0] / bitmapScale);
        }

        bitmap = BitmapFactory.decodeResource(getResources(), drawableId);
        formItemColButtonBitmap = BitmapHelper.scalingBitmapByMatrix(bitmap, bitmapWidthHeightArray[0], bitmapWidthHeightArray[1]);

        drawableId = getResources().getIdentifier("ixvodor__view_" + getCustomViewAttribute().getStylePackage() + "_form_row_button", "drawable", getContext().getPackageName());

        bitmapWidthHeightArray = BitmapHelper.getBitmapWidthHeight(mContext, drawableId);

        bitmapScale = (float) bitmapWidthHeightArray[0] / bitmapWidthHeightArray[1];

        if (bitmapScale < 1) {
            bitmapWidthHeightArray[1] = getViewButtonHalfHeight();
            bitmapWidthHeightArray[0] = ConversionUtils.MathFloat(bitmapWidthHeightArray[1] * bitmapScale);
        } else {
            bitmapWidthHeightArray[0] = getViewButtonHalfWidth();
            bitmapWidthHeightArray[1] = ConversionUtils.MathFloat(bitmapWidthHeightArray[0] / bitmapScale);
        }

        bitmap = BitmapFactory.decodeResource(getResources(), drawableId);
        formItemRowButtonBitmap = BitmapHelper.scalingBitmapByMatrix(bitmap, bitmapWidthHeightArray[0], bitmapWidthHeightArray[1]);
    }

    /**
     * 初始化子元素
     */
    public void initChildView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.gravity = Gravity.CENTER;
        // Half a button of padding on each side leaves room for the handles drawn around the
        // child.
        int constLeft = getViewButtonHalfWidth();
        int constRight = getViewButtonHalfWidth();
        int constTop = getViewButtonHalfHeight();
        int constBottom = getViewButtonHalfHeight();
        switch (getCustomViewAttribute().getCustomViewType()) {
            // Text, and any type not listed below.
            default://文本框
                CustomTextView customTextView = new CustomTextView(mContext, this);
                customTextView.setPadding(constLeft, constTop, constRight, constBottom);
                addView(customTextView, layoutParams);
                break;
            case Code://二维码和条形码
                CustomCodeView customCodeView = new CustomCodeView(mContext, this);
                customCodeView.setPadding(constLeft, constTop, constRight, constBottom);
                addView(customCodeView, layoutParams);
                break;
            case Image://图片框
                CustomImageView customImageView = new CustomImageView(mContext, this);
                customImageView.setPadding(constLeft, constTop, constRight, constBottom);
                addView(customImageView, layoutParams);
                break;
            case Line://线段
                CustomLineView customLineView = new CustomLineView(mContext, this);
                customLineView.setPadding(constLeft, constTop, constRight, constBottom);
                addView(customLineView, layoutParams);
                break;
            case Form://表格
                CustomFormView customFormView = new CustomFormView(mContext, this);
                customFormView.setPadding(constLeft, constTop, constRight, constBottom);
                addView(customFormView, layoutParams);
                break;
            // RFID gets no padding and fills the whole view, so it draws no handle margin.
            case RFID://RFID
                CustomRfidView customRfidView = new CustomRfidView(mContext, this);
                customRfidView.setPadding(0, 0, 0, 0);
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                customRfidView.setScaleType(ImageView.ScaleType.FIT_XY);
                customRfidView.setAdjustViewBounds(true);
                customRfidView.setBackgroundColor(Color.TRANSPARENT);
                addView(customRfidView, layoutParams);
                break;
            case Sticker://贴纸
                CustomStickerView customStickerView = new CustomStickerView(mContext, this);
                customStickerView.setPadding(constLeft, constTop, constRight, constBottom);
                addView(customStickerView, layoutParams);
                break;
        }
    }

    /**
     * 刷新子元素
     */
    private void refreshChildrenView() {
        if (getChildrenView() == null) {
            return;
        }
        getChildrenView().invalidate();
    }

    /**
     * 获取子元素
     *
     * @return 子元素
     */
    public View getChildrenView() {
        // The single child added by initChildView. This returns null before that child is added.
        return getChildAt(0);
    }

    // 设置View宽高，并根据触摸模式和编辑区域边界调整View位置
    private void setViewSize(int viewWidth, int viewHeight, boolean isTouch) {
        EditorLayout viewsEditorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        setViewRectangle(viewWidth, viewHeight, getCustomViewAttribute().getViewDegree());

        // Despite the name, this is a full button size, one half per side of the rectangle.
        int buttonHalfWidth = getViewButtonHalfWidth() * 2;
        int buttonHalfHeight = getViewButtonHalfHeight() * 2;

        int allWidth = viewRectMaxWidth + buttonHalfWidth;
        int allHeight = viewRectMaxHeight + buttonHalfHeight;

        float[] defaultCenterPoint = getCustomViewAttribute().getViewCenterPoint();

        // Without a touch, the view is placed around its stored center point.
        int viewLeft = ConversionUtils.MathFloat(defaultCenterPoint[0] - (allWidth / 2f));
        int viewTop = ConversionUtils.MathFloat(getCustomViewAttribute().getViewCenterPoint()[1] - (allHeight / 2f));
        if (isTouch) {
            viewLeft = getLeft();
            viewTop = getTop();

            // When rotation makes the dragged handle lie left of or above its opposite handle, the
            // right or bottom edge is kept fixed, so the view grows toward the finger rather than
            // away from it.
            if (touchMode == 1) {
                // Both center handles share an x only when the rectangle is turned a quarter;
                // which one is lower decides whether the right edge or the bottom edge is fixed.
                if (viewRightCenterPoint.x == viewLeftCenterPoint.x) {
                    if (viewRightCenterPoint.y > viewLeftCenterPoint.y) {
                        viewLeft = getRight() - allWidth;
                    }
                    if (viewRightCenterPoint.y < viewLeftCenterPoint.y) {
                        viewTop = getBottom() - allHeight;
                    }
                }

                if (viewRightCenterPoint.x < viewLeftCenterPoint.x) {
                    viewLeft = getRight() - allWidth;
                    viewTop = getBottom() - allHeight;
                }
            }

            // A right-bottom handle above the left-top one pins the bottom edge, and a handle to
            // its left also pins the right edge.
            if (touchMode == 2) {
                if (viewRightBottomPoint.y < viewLeftTopPoint.y) {
                    if (viewRightBottomPoint.x < viewLeftTopPoint.x) {
                        viewLeft = getRight() - allWidth;
                    }
                    viewTop = getBottom() - allHeight;
                }
                if (viewRightBottomPoint.y > viewLeftTopPoint.y) {
                    if (viewRightBottomPoint.x < viewLeftTopPoint.x) {
                        viewLeft = getRight() - allWidth;
                    }
                }
            }

            if (touchMode == 3) {
                if (viewBottomCenterPoint.y < viewTopCenterPoint.y) {
                    viewTop = getBottom() - allHeight;
                }
                if (viewBottomCenterPoint.x < viewTopCenterPoint.x) {
                    viewLeft = getRight() - allWidth;
                }
            }

            // For a plain drag of a code view, the size comes from its cached bitmap's rotated
            // corner. When there is no bitmap or a rotated side is 0, the rectangle size is kept.
            if (touchMode == 0) {
                if (!getCustomViewAttribute().isPrinting()) {
                    if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code) {
                        Bitmap bitmap = ((CustomCodeView) getChildrenView()).getViewCacheBitmap();
                        int bitmapWidth = 0;
                        int bitmapHeight = 0;
                        if (bitmap != null) {
                            int bWidth = bitmap.getWidth();
                            int bHeight = bitmap.getHeight();
                            Point leftTop = new Point(bWidth, bHeight);
                            Point rotationPoint = CommonUtils.rotationPoint(new Point(0, 0), leftTop, getCustomViewAttribute().getViewDegree());

                            bitmapWidth = Math.abs(rotationPoint.x);
                            bitmapHeight = Math.abs(rotationPoint.y);
                        }

                        if (bitmapWidth > 0) {
                            allWidth = bitmapWidth + getViewButtonHalfWidth() * 2;
                        }
                        if (bitmapHeight > 0) {
                            allHeight = bitmapHeight + getViewButtonHalfHeight() * 2;
                        }
                    }

                    if (viewLeftTopPoint.x > viewRightBottomPoint.x) {
                        viewLeft = getRight() - allWidth;
                    }

                    if (viewLeftTopPoint.y > viewRightBottomPoint.y) {
                        viewTop = getBottom() - allHeight;
                    }
                }
            }
        }

        int minWidth = Math.min(viewRectMaxWidth, getViewButtonHalfWidth() * 4);
        int minHeight = Math.min(viewRectMaxHeight, getViewButtonHalfHeight() * 4);

        // A view pushed fully past the left edge snaps back to -half a button, so only its button
        // margin is hidden.
        if (viewLeft <= -allWidth) {
            viewLeft = -getViewButtonHalfWidth();
        }

        if (viewTop <= -allHeight) {
            viewTop = -getViewButtonHalfHeight();
        }

        // Clamp so at least minWidth of the rectangle stays inside the editor's left edge. With a
        // rectangle width of 200 and a half button of 10, allWidth is 220 and minWidth is min(200,
        // 40) = 40, so viewLeft cannot go below -180.
        if (viewLeft < minWidth - allWidth) {
            viewLeft = minWidth - allWidth;
        }

        if (viewTop < minHeight - allHeight) {
            viewTop = minHeight - allHeight;
        }

        // Mirror clamp on the right. With an editor width of 500 and the numbers above, viewLeft
        // is capped at 500 - 40 - 10 = 450.
        if (viewLeft >= viewsEditorLayout.getWidth() - minWidth - getViewButtonHalfWidth()) {
            viewLeft = viewsEditorLayout.getWidth() - minWidth - getViewButtonHalfWidth();
        }

        if (viewTop >= viewsEditorLayout.getHeight() - minHeight - getViewButtonHalfHeight()) {
            viewTop = viewsEditorLayout.getHeight() - minHeight - getViewButtonHalfHeight();
        }
        // Size, center, start point and matrix are stored before layout, so the saved attributes
        // match the bounds applied.
        saveViewWidthHeight(viewWidth, viewHeight);
        saveViewCenterPoint(viewLeft, viewTop, allWidth, allHeight);
        saveViewStartPoint();
        saveViewMatrix();
        setViewLayout(viewLeft, viewTop, allWidth, allHeight);
    }

    /**
     * 只是设置View位置
     *
     * @param centerPoint 中心点
     */
    private void setViewLocation(PointF centerPoint) {
        // A null center falls back to the stored one, and the stored start size is reused, so only
        // the position changes.
        if (centerPoint == null) {
            centerPoint = new PointF(getCustomViewAttribute().getViewCenterPoint()[0], getCustomViewAttribute().getViewCenterPoint()[1]);
        }

        setViewRectangle(getCustomViewAttribute().getViewStartWidth(), getCustomViewAttribute().getViewStartHeight(), getCustomViewAttribute().getViewDegree());

        int buttonHalfWidth = getViewButtonHalfWidth() * 2;
        int buttonHalfHeight = getViewButtonHalfHeight() * 2;

        int allWidth = viewRectMaxWidth + buttonHalfWidth;
        int allHeight = viewRectMaxHeight + buttonHalfHeight;

        // Odd totals are bumped to even so the center splits exactly: 221 becomes 222, giving a
        // half of 111.
        if (allWidth % 2 > 0) {
            allWidth = allWidth + 1;
        }
        if (allHeight % 2 > 0) {
            allHeight = allHeight + 1;
        }

        //根据中心点计算左上角坐标
        int viewLeft = ConversionUtils.MathFloat(centerPoint.x - (allWidth / 2f));
        int viewTop = ConversionUtils.MathFloat(centerPoint.y - (allHeight / 2f));

        saveViewCenterPoint(viewLeft, viewTop, allWidth, allHeight);
        saveViewStartPoint();
        saveViewMatrix();
        setViewLayout(viewLeft, viewTop, allWidth, allHeight);
    }

    /**
     * 设置View布局
     *
     * @param viewLeft   左坐标
     * @param viewTop    上坐标
     * @param viewWidth  宽度
     * @param viewHeight 高度
     */
    private void setViewLayout(int viewLeft, int viewTop, int viewWidth, int viewHeight) {
        // Android lays a view out from its top-left corner, so right and bottom are derived from
        // width and height.
        int viewRight = viewWidth + viewLeft;
        int viewBottom = viewHeight + viewTop;

        // Android UI设置View位置、大小都是从左上角，不是从中心点
        // 如果上下左右的位置跟原有位置相同则只重新绘制图像，不再重新布局
        if (getLeft() == viewLeft && getTop() == viewTop && getRight() == viewRight && getBottom() == viewBottom) {
            refreshChildrenView();
        } else {
            layout(viewLeft, viewTop, viewRight, viewBottom);
        }
    }

}
