package com.ixvodor.views_editor_layout.views.child_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.ViewsEditorLayoutAttribute;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewPropertyChangedListener;
import com.ixvodor.views_editor_layout.layouts.EditorLayout;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormViewItem;
import com.ixvodor.views_editor_layout.views.child_view.rfid_view.CustomRfidView;
import java.util.List;

/**
 * Editor element that wraps a single child view and draws its own dotted outline and control
 * buttons on top. It owns dragging, handle moves and single/double tap detection, and reacts to
 * attribute changes through ICustomViewPropertyChangedListener.
 */
public class CustomView extends LinearLayout implements ICustomViewPropertyChangedListener {
    private Context mContext;
    private ViewsEditorLayout mViewsEditorLayout;
    private CustomAllAttributeManager mCustomAllAttributeManager;
    private Paint mPaint;
    private Matrix mMatrix = new Matrix();
    private Point viewLeftTopPoint,//view左上点坐标
            viewRightTopPoint,         //view右上点坐标
            viewRightBottomPoint,      //view右下点坐标
            viewLeftBottomPoint,       //view左下点坐标
            viewRightCenterPoint,      //view右中点坐标
            viewBottomCenterPoint,     //view底部中点坐标
            viewLeftCenterPoint,       //view左中点坐标
            viewTopCenterPoint;        //view顶部中点坐标
    private Point dottedLinePoint1 = new Point();      //虚线点1
    private Point dottedLinePoint2 = new Point();      //虚线点2
    private Point dottedLinePoint3 = new Point();      //虚线点3
    private Point dottedLinePoint4 = new Point();      //虚线点4
    private int viewRectMaxWidth = 0,
            viewRectMaxHeight = 0,
            viewMaxOffsetX = 0,//view对应标签最大X位置偏移
            viewMaxOffsetY = 0,//view对应标签最大Y位置偏移
            moveOffsetX = 0,   //view本次移动X轴距离
            moveOffsetY = 0,   //view本次移动Y轴距离
            touchMode = 0,     //普通事件
            printTextOffset = 0;//用于判断打印View时视图宽高的误差修正值
    private boolean isInitView,    //是否为初始化View
            isCopyView,    //是否为复制View
            hasMovingHandleButton = false, //是否移动了控制按钮
            isDispatchTouch = false; //是否控制事件分发
    private PointF startMovePoint = new PointF(), endMovePoint = new PointF(), touchPoint = new PointF();
    private Handler singleTapHandler = new Handler(Looper.getMainLooper());//点击事件延迟发送器
    private Runnable singleTapRunnable;//单击事件

    public Matrix getViewMatrix() {
        return mMatrix;
    }

    public Point getViewLeftTopPoint() {
        return viewLeftTopPoint;
    }

    public Point getViewRightTopPoint() {
        return viewRightTopPoint;
    }

    public Point getViewRightBottomPoint() {
        return viewRightBottomPoint;
    }

    public Point getViewLeftBottomPoint() {
        return viewLeftBottomPoint;
    }

    public Point getViewRightCenterPoint() {
        return viewRightCenterPoint;
    }

    public Point getViewBottomCenterPoint() {
        return viewBottomCenterPoint;
    }

    public Point getViewLeftCenterPoint() {
        return viewLeftCenterPoint;
    }

    public Point getViewTopCenterPoint() {
        return viewTopCenterPoint;
    }

    public Point getDottedLinePoint1() {
        return dottedLinePoint1;
    }

    public Point getDottedLinePoint2() {
        return dottedLinePoint2;
    }

    public Point getDottedLinePoint3() {
        return dottedLinePoint3;
    }

    public Point getDottedLinePoint4() {
        return dottedLinePoint4;
    }

    public int getViewRectMaxWidth() {
        return viewRectMaxWidth;
    }

    public int getViewRectMaxHeight() {
        return viewRectMaxHeight;
    }

    /**
     * Integer division of the screen density, for example 480 dpi / 18 = 26 px (26.67 is
     * truncated). The half height uses the same formula, so the control buttons are always square.
     */
    public int getViewButtonHalfWidth() {
        return getResources().getDisplayMetrics().densityDpi / 18;
    }

    public int getViewButtonHalfHeight() {
        return getResources().getDisplayMetrics().densityDpi / 18;
    }

    public int getMoveOffsetX() {
        return moveOffsetX;
    }

    public void setMoveOffsetX(int moveOffsetX) {
        this.moveOffsetX = moveOffsetX;
    }

    public int getMoveOffsetY() {
        return moveOffsetY;
    }

    public void setMoveOffsetY(int moveOffsetY) {
        this.moveOffsetY = moveOffsetY;
    }

    public int getTouchMode() {
        return touchMode;
    }

    public void setTouchMode(int touchMode) {
        this.touchMode = touchMode;
    }

    public ViewsEditorLayout getViewsEditorLayout() {
        return mViewsEditorLayout;
    }

    //是否为复制View
    public void setCopyView(boolean copyView) {
        isCopyView = copyView;
    }

    //是否控制事件分发
    public boolean isDispatchTouch() {
        return isDispatchTouch;
    }

    public void setDispatchTouch(boolean dispatchTouch) {
        isDispatchTouch = dispatchTouch;
    }

    public Paint getPaint() {
        return mPaint;
    }

    public CustomView(Context context) {
        this(context, null, null);
    }

    public CustomView(Context context, ViewsEditorLayout viewsEditorLayout) {
        this(context, viewsEditorLayout, null);
    }

    /**
     * A null manager marks a newly created view; a non-null one marks a copy. The paint is set up
     * before the attributes, and the attributes before the button bitmaps.
     */
    public CustomView(Context context, ViewsEditorLayout viewsEditorLayout, CustomAllAttributeManager manager) {
        super(context);
        this.mContext = context;
        this.mViewsEditorLayout = viewsEditorLayout;
        this.isInitView = (manager == null);
        this.isCopyView = (manager != null);
        initViewPaint();
        initViewAttributes(manager);
        initButtonBitmap();
    }

    /**
     * 视图大小变化回调
     *
     * @param w    最新宽度
     * @param h    最新高度
     * @param oldw 旧宽度
     * @param oldh 旧高度
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs only when the size really differs, so a repeated callback with the same size does
        // not clamp or save again.
        if (!(w == oldw && h == oldh)) {
            //防止位置超出
            checkViewIsOverLabelSize();
            saveViewSize(w, h);
        }
    }

    /**
     * 视图布局回调
     * <p>
     * 当addView时系统会重新布局，同步调用此方法回调更新位置信息
     *
     * @param changed 视图是否改变
     * @param l       新左坐标
     * @param t       新上坐标
     * @param r       新右坐标
     * @param b       新底部坐标
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // When the bounds are unchanged, the saved center, start point and location are left
        // untouched.
        if (!changed) return;

        //防止位置超出
        checkViewIsOverLabelSize();
        // The position is clamped before the center is saved, and width and height are derived as
        // r - l and b - t.
        saveViewCenterPoint(l, t, r - l, b - t);
        saveViewStartPoint();
        saveViewLocation();
    }

    /**
     * 当view移动时会多次执行此方法
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Called again for every redraw during a move, so the child and start point follow each
        // frame.
        refreshChildrenView();
        saveViewStartPoint();
    }

    /**
     * 绘制虚线和控制按钮
     *
     * @param canvas 画布
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The outline and buttons are drawn after the children so they appear on top of them.
        super.dispatchDraw(canvas);
        if (getCustomViewAttribute().isPrinting()) return; //正在打印，不展示虚线和控制按钮
        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID)
            return;//rfid view不允许控制，不展示虚线和控制按钮
        drawDottedLine(canvas);
        drawButtonView(canvas);
    }

    /**
     * 获取关联ViewsEditorLayout对象并初始子视图
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        // Uses the nearest ViewsEditorLayout ancestor and replaces any layout passed to the
        // constructor. With no such ancestor and none given, the child is not initialised.
        while (parent != null) {
            if (parent instanceof ViewsEditorLayout) {
                mViewsEditorLayout = (ViewsEditorLayout) parent;
                break;
            }
            parent = parent.getParent();
        }

        if (mViewsEditorLayout == null) return;
        initChildView();
    }

    /**
     * 子视图会按顺序依次执行此方法
     *
     * @param child 子视图
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The cast needs the child to carry LinearLayout.LayoutParams. Every child is forced to
        // fill this view.
        LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        child.setLayoutParams(layoutParams);
    }

    /**
     * 手势移动 判断是否需要拦截事件分发
     * false:不拦截,事件传递给onTouchEvent处理，此时点击仍可触发,事件分发不会被拦截
     * true:拦截,交给onTouchEvent处理，此时不会触发点击事件,事件分发被拦截
     * onTouch onClick 事件消费(return true)，此时事件分发被拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any non-zero touch mode takes the gesture away from the children, so it comes to
        // onTouchEvent here.
        return touchMode != 0;
    }

    /**
     * 点击响应事件
     */
    public Handler getSingleTapHandler() {
        return singleTapHandler;
    }

    public Runnable getSingleTapRunnable() {
        return singleTapRunnable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In mode 0 the event is not consumed and goes back to the parent.
        if (touchMode == 0) return false;
        final ViewsEditorLayout viewsEditorLayout = mViewsEditorLayout;
        if (viewsEditorLayout != null) {
            viewsEditorLayout.requestDisallowInterceptTouchEvent(true);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are divided by the layout scale so that deltas are in
                // unscaled layout units. For example, raw 100 at scale 2.0 gives 50.
                startMovePoint.set(event.getRawX() / viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().getViewsLayoutScale(),
                        event.getRawY() / viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().getViewsLayoutScale());
                touchPoint.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The mode is saved before it is reset below, so the listener still receives the
                // mode of the gesture that ended.
                int lastTouchMode = touchMode;
                // This local flag shadows the field: it is true for handle modes 1 to 3, while the
                // field records whether the gesture moved past the threshold.
                boolean hasMovingHandleButton = false;
                if (touchMode == 1
                        || touchMode == 2
                        || touchMode == 3) {
                    hasMovingHandleButton = true;
                }

                touchMode = 0;
                if (this.hasMovingHandleButton) {
                    this.hasMovingHandleButton = false;
                    if (hasMovingHandleButton) {
                        getCustomViewAttribute().setHasMovedHandleButton(true);
                        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code) {
                            OnCodeAttributeChanged();
                        }
                    }
                    if (mCustomAllAttributeManager.getICustomViewEventChangedListener() != null) {
                        mCustomAllAttributeManager.getICustomViewEventChangedListener().onViewHandleMovedEvent(this, lastTouchMode);
                    }
                } else {
                    // Turns the touch point from this view's coordinates into the child's
                    // coordinate space.
                    touchPoint.x += getChildrenViewLeft(false);
                    touchPoint.y += getChildrenViewTop(false);
                    // A second release within 400 ms cancels the pending single tap and fires a
                    // double tap instead. Otherwise a single tap is posted after 400 ms.
                    if (singleTapRunnable != null) {
                        //双击事件响应
                        singleTapHandler.removeCallbacks(singleTapRunnable);
                        singleTapRunnable = null;
                        OnDoubleTapEvent(touchPoint);
                    } else {
                        //单击事件响应
                        singleTapRunnable = new Runnable() {
                            @Override
                            public void run() {
                                OnSingleTapEvent(touchPoint);
                                singleTapRunnable = null;
                            }
                        };
                        singleTapHandler.postDelayed(singleTapRunnable, 400L);
                    }
                }
                if (viewsEditorLayout != null) {
                    viewsEditorLayout.requestDisallowInterceptTouchEvent(false);
                }
                // Reports the click for accessibility once the gesture is finished.
                performClick();
                break;
            case MotionEvent.ACTION_MOVE:
                endMovePoint.set(event.getRawX() / viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().getViewsLayoutScale(),
                        event.getRawY() / viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().getViewsLayoutScale());
                // The start point is reset after every move event, so these are per-event deltas.
                // For example, raw 100 to 112 at scale 2.0 gives 50 to 56, a step of 6.
                float moveOffsetX = endMovePoint.x - startMovePoint.x;
                float moveOffsetY = endMovePoint.y - startMovePoint.y;
                // Only a single event step larger than 5 units on either axis counts as a move;
                // smaller steps are dropped.
                if (Math.abs(moveOffsetX) > 5 || Math.abs(moveOffsetY) > 5) {
                    this.hasMovingHandleButton = true;
                    // While dragging, the moved-handle flag is true only for mode 1. On release,
                    // modes 1 to 3 all set it.
                    getCustomViewAttribute().setHasMovedHandleButton(touchMode == 1);
                    /*
                    设置view旋转角度、宽、高
                     */
                    if (touchMode == 1
                            || touchMode == 2
                            || touchMode == 3) {
                        // Modes 1 to 3 change rotation, width or height; modes 4 and 5 change the
                        // table layout.
                        setSettingParam(new PointF[]{startMovePoint, endMovePoint});
                    }
                    /*
                    设置表格控件布局
                     */
                    if (touchMode == 5
                            || touchMode == 4) {
                        setFormSettingParam(new PointF[]{startMovePoint, endMovePoint});
                    }
                }
                startMovePoint.set(endMovePoint.x, endMovePoint.y);
                break;
        }
        return true;
    }

    /**
     * 直接交给父类处理
     */
    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * rfid变化
     */
    @Override
    public synchronized void OnRfidAttributeChanged() {
        // Data-source listeners are notified before the RFID string is checked, so they are called
        // even when that string is empty.
        if (getChildrenView() == null) return;
        if (mCustomAllAttributeManager.getICustomViewEventChangedListener() != null) {
            if (getCustomViewAttribute().isDataSourceView()) {
                mCustomAllAttributeManager.getICustomViewEventChangedListener().onCheckDataSourceViewEvent(this);
            }
        }
        String rfidEntity = getCustomRfidAttribute().getRfidString();
        if (rfidEntity == null || rfidEntity.isEmpty()) return;

        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        int width = editorLayout.getWidth(), height = editorLayout.getHeight(), left = 0, top = 0;
        ViewsEditorLayoutAttribute viewsEditorLayoutAttribute = mViewsEditorLayout.getViewsEditorLayoutAttribute();
        // Model directions 0 and 2 trim the width and the left edge; other directions trim the
        // height and the top.
        if (viewsEditorLayoutAttribute.getModelDirect() != 0 && viewsEditorLayoutAttribute.getModelDirect() != 2) {
            //去除透明区域后调整高度和上边距
            switch (viewsEditorLayoutAttribute.getModelHasTransparent()) {
                case 1:
                case 2:
                    // Modes 1 and 2 remove one transparent width in total and shift by half of it.
                    // Mode 3 removes it from both sides. For example, with width 10 and scale 2:
                    // modes 1 and 2 give offset 10 and size minus 20, mode 3 gives offset 20 and
                    // size minus 40. Any other mode trims nothing.
                    top = (int) (top + viewsEditorLayoutAttribute.getModelTransparentWidth() * viewsEditorLayoutAttribute.getScaleMultiple() / 2);
                    height = (int) (height - viewsEditorLayoutAttribute.getModelTransparentWidth() * viewsEditorLayoutAttribute.getScaleMultiple());
                    break;
                case 3:
                    top = (int) (top + viewsEditorLayoutAttribute.getModelTransparentWidth() * viewsEditorLayoutAttribute.getScaleMultiple());
                    height = (int) (height - viewsEditorLayoutAttribute.getModelTransparentWidth() * viewsEditorLayoutAttribute.getScaleMultiple() * 2);
                    break;
            }
        } else {
            //去除透明区域后调整宽度和左边距
            switch (viewsEditorLayoutAttribute.getModelHasTransparent()) {
                case 1:
                case 2:
                    left = (int) (left + viewsEditorLayoutAttribute.getModelTransparentWidth() * viewsEditorLayoutAttribute.getScaleMultiple() / 2);
                    width = (int) (width - viewsEditorLayoutAttribute.getModelTransparentWidth() * viewsEditorLayoutAttribute.getScaleMultiple());
                    break;
                case 3:
                    left = (int) (left + viewsEditorLayoutAttribute.getModelTransparentWidth() * viewsEditorLayoutAttribute.getScaleMultiple());
                    width = (int) (width - viewsEditorLayoutAttribute.getModelTransparentWidth() * viewsEditorLayoutAttribute.getScaleMultiple() * 2);
                    break;
            }
        }

        Bitmap bitmap = createRFIDBitmap(width, height);
        // When there is no usable bitmap, the layout and center are left as they were.
        if (bitmap == null || bitmap.isRecycled()) return;
        ((CustomRfidView) getChildrenView()).setImageBitmap(bitmap);
        setViewLayout(left, top, width, height);
        // The center is stored in the view's own coordinates: half of the final width and height.
        getCustomViewAttribute().setViewCenterPoint(new float[]{width / 2f, height / 2f});//rfid创建或修改应重设中心点
        getCustomViewAttribute().setViewStartWidth(width, false);
        getCustomViewAttribute().setViewStartHeight(height, false);
    }

    @Override
    public synchronized void OnViewTypeChanged() {
        //根据子布局创建或取消创建控制按钮
        EditorEnum.CustomViewType customViewType = getCustomViewAttribute().getCustomViewType();
        //文本类
        if (customViewType == EditorEnum.CustomViewType.Text) {
            getCustomViewAttribute().setShowRightCenterButton(true);
            getCustomViewAttribute().setShowBottomCenterButton(false);
            getCustomViewAttribute().setShowRightBottomButton(false);
            getCustomViewAttribute().setShowRightTopButton(false);
        }
        //条码类
        if (customViewType == EditorEnum.CustomViewType.Code) {
            if (getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode) {
                getCustomViewAttribute().setShowRightCenterButton(true);
                getCustomViewAttribute().setShowBottomCenterButton(true);
                getCustomViewAttribute().setShowRightBottomButton(false);
            } else {
                getCustomViewAttribute().setShowRightCenterButton(true);
                getCustomViewAttribute().setShowBottomCenterButton(false);
                getCustomViewAttribute().setShowRightBottomButton(false);
            }
            getCustomViewAttribute().setShowRightTopButton(false);
        }
        //线条类
        if (customViewType == EditorEnum.CustomViewType.Line) {
            getCustomViewAttribute().setShowRightCenterButton(true);
            // For lines, the bottom handle is switched on only for rectangle and round-rectangle
            // shapes. For other line shapes its earlier value is left unchanged.
            if (getCustomLineAttribute().getLineType() != null && EditorEnum.LineType.Rectangle.equals(getCustomLineAttribute().getLineType())
                    && (getCustomLineAttribute().getRectType() == EditorEnum.RectType.Rectangle || getCustomLineAttribute().getRectType() == EditorEnum.RectType.RoundRectangle)) {
                getCustomViewAttribute().setShowBottomCenterButton(true);
            }
            getCustomViewAttribute().setShowRightBottomButton(false);
            getCustomViewAttribute().setShowRightTopButton(false);
        }
        //图片类
        if (customViewType == EditorEnum.CustomViewType.Image || customViewType == EditorEnum.CustomViewType.Sticker) {
            getCustomViewAttribute().setShowRightCenterButton(true);
            getCustomViewAttribute().setShowBottomCenterButton(false);
            getCustomViewAttribute().setShowRightBottomButton(false);
            getCustomViewAttribute().setShowRightTopButton(false);
        }
        //rfid类
        if (customViewType == EditorEnum.CustomViewType.RFID) {
            // RFID views get no handles; dispatchDraw also skips their outline.
            getCustomViewAttribute().setShowRightCenterButton(false);
            getCustomViewAttribute().setShowBottomCenterButton(false);
            getCustomViewAttribute().setShowRightBottomButton(false);
            getCustomViewAttribute().setShowRightTopButton(false);
        }
        if(customViewType == EditorEnum.CustomViewType.Form) {
            getCustomViewAttribute().setShowRightCenterButton(true);
            getCustomViewAttribute().setShowBottomCenterButton(true);
            getCustomViewAttribute().setShowRightBottomButton(false);
            getCustomViewAttribute().setShowRightTopButton(false);
        }
        invalidate();
    }

    @Override
    public synchronized void OnViewIsDataSourceChanged() {
        // Only text and code views re-render when their data-source state changes; other types
        // ignore it.
        switch (getCustomViewAttribute().getCustomViewType()) {
            case Text:
                OnTextAttributeChanged();
                break;
            case Code:
                OnCodeAttributeChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public synchronized void OnFormMultipleChoiceChanged(boolean isMultipleChoice) {
        // Switching to multiple choice keeps the current selection unchanged.
        if (isMultipleChoice) return;
        //当前不支持多选,将已选择的 item 取消选择
        List<CustomFormViewItem> customFormViewItems = ((CustomFormView) getChildrenView()).getCustomFormViewItemSelectedList();
        // The first selected item is kept and every later one is deselected. An empty list changes
        // nothing.
        for (int i = 0; i < customFormViewItems.size(); i++) {
            if (i != 0)
                customFormViewItems.get(i).getCustomFormItemAttribute().setSelected(false, true);
        }
    }
}
