package com.ixvodor.views_editor_layout.views.child_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ixvodor.views_editor_layout.R;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.ViewsEditorLayoutAttribute;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewPropertyChangedListener;
import com.ixvodor.views_editor_layout.layouts.EditorLayout;
import com.ixvodor.views_editor_layout.utils.BitmapHelper;
import com.ixvodor.views_editor_layout.utils.CommonUtils;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.views_editor_layout.utils.LanguageUtils;
import com.ixvodor.views_editor_layout.views.child_view.code_view.CustomCodeAttribute;
import com.ixvodor.views_editor_layout.views.child_view.code_view.CustomCodeBarAttribute;
import com.ixvodor.views_editor_layout.views.child_view.code_view.CustomCodeView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormAttribute;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormItemAttribute;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormViewItem;
import com.ixvodor.views_editor_layout.views.child_view.image_view.CustomImageAttribute;
import com.ixvodor.views_editor_layout.views.child_view.image_view.CustomImageView;
import com.ixvodor.views_editor_layout.views.child_view.line_view.CustomLineAttribute;
import com.ixvodor.views_editor_layout.views.child_view.line_view.CustomLineView;
import com.ixvodor.views_editor_layout.views.child_view.rfid_view.CustomRfidAttribute;
import com.ixvodor.views_editor_layout.views.child_view.rfid_view.CustomRfidView;
import com.ixvodor.views_editor_layout.views.child_view.sticker_view.CustomStickerAttribute;
import com.ixvodor.views_editor_layout.views.child_view.sticker_view.CustomStickerView;
import com.ixvodor.views_editor_layout.views.child_view.text_view.CustomTextAttribute;
import com.ixvodor.views_editor_layout.views.child_view.text_view.CustomTextTimeAttribute;
import com.ixvodor.views_editor_layout.views.child_view.text_view.CustomTextView;
import com.ixvodor.views_editor_layout.views.child_view.text_view.CustomTextWaterAttribute;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Editor child that wraps one element view. All attribute state is read through
 * mCustomAllAttributeManager, and this class reacts to the attribute and gesture callbacks it
 * implements.
 * <p>
 * Hosts one editor child view and resizes or places itself whenever the child's attributes change.
 * isInitView and isCopyView are one-shot flags that the first handler call clears.
 * <p>
 * Editor child that hosts a form view and keeps the grid's cells in step with the form and cell
 * attributes. Both change handlers are synchronized on this view.
 * <p>
 * Editor element that wraps a single child view and draws its own dotted outline and control
 * buttons on top. It owns dragging, handle moves and single/double tap detection, and reacts to
 * attribute changes through ICustomViewPropertyChangedListener.
 * <p>
 * View编辑控制
 * <p>
 * Editor element wrapping exactly one child chosen by view type, with edit handles drawn around
 * it. It listens to its own attribute manager for property changes.
 * <p>
 * This is an editable item in a FrameLayout. It keeps its rotated geometry and, when its child is
 * a CustomFormView, the sizes of the table cells.
 * <p>
 * Editor child view. Its touch handling here resizes the view, picks form cells and clears the
 * selection state of sibling views in the same EditorLayout.
 * <p>
 * The shown methods turn the code and RFID attributes into bitmaps. Each one returns null rather
 * than throwing when input is empty or a step fails, so callers must handle a null image.
 */
public class CustomView extends LinearLayout implements ICustomViewPropertyChangedListener {

    // Touch modes
    public static final int NONE = 0;
    /**
     * RIGHT is a drag on the right-centre handle and changes width only, ZOOM a drag on the
     * right-bottom handle and changes both sizes, BOTTOM a drag on the bottom-centre handle and
     * changes height only. getViewTouchMode tests the three in that order, so on a small element
     * where handle circles overlap the first hit wins.
     */
    public static final int RIGHT = 1;
    public static final int ZOOM = 2;
    public static final int BOTTOM = 3;
    /**
     * COLUMN and ROW mark a drag on a form's column-width or row-height handle. getViewTouchMode
     * records which handle was hit in touchFormItemPosition at the same time, and onTouchEvent
     * routes both modes to setFormSettingParam rather than setSettingParam.
     */
    public static final int COLUMN = 4;
    public static final int ROW = 5;

    private static final int initBarCodeWidth = 176;
    private static final int initBarCodeHeight = 72;
    private static final int minBarCodeWidth = 72 + 48;
    private static final int minBarCodeHeight = 72;
    private static final int initPDFCodeWidth = 120;
    private static final int initPDFCodeHeight = 24;
    private static final int initQRCodeSize = 160;
    private static final int initGraphicSize = 48;
    private static final int minQRCodeSize = 48;
    private static final int initFormItemHeight = 32;//Form Item Height

    /**
     * Handle bitmaps are decoded and scaled once in initButtonBitmap to a full button square,
     * twice getViewButtonHalfWidth per side, so drawButtonBitmap can centre each of them on a
     * handle point by subtracting half a button.
     */
    private Bitmap bottomCenterButtonBitmap;
    /**
     * Centres of the form column handles, rebuilt on every drawButtonView pass for forms whose
     * columns are not averaged. getViewTouchMode hit-tests against the set from the last draw, so
     * the array stays null until a form has been drawn with its outline shown.
     */
    private Point[] columnButtonPointArray;
    /**
     * Unlike the four square handle bitmaps, the form column and row bitmaps keep the drawable's
     * aspect ratio, with their longer side scaled to half a button.
     */
    private Bitmap formItemColButtonBitmap;
    private Bitmap formItemRowButtonBitmap;
    /**
     * Drawn in place of the resize handles while the element is locked: at the right-centre point
     * by drawDottedLine and at the right-top point by drawButtonView.
     */
    private Bitmap lockedButtonBitmap;
    //全部属性管理
    // 保存View相关属性
    // 表格控件自定义属性管理
    // 自定义属性管理器
    private CustomAllAttributeManager mCustomAllAttributeManager;
    // 自定义View绘制部分
    // 绘图坐标相关
    private Paint mPaint;
    private Bitmap rightBottomButtonBitmap;
    // 放大缩小按钮图片
    private Bitmap rightCenterButtonBitmap;
    /**
     * Centres of the form row handles, filled the same way as columnButtonPointArray but from the
     * first column's cell heights.
     */
    private Point[] rowButtonPointArray;
    // 触摸表格项位置
    // 触摸的表格节点位置
    private int[] touchFormItemPosition;
    //view底部中点坐标
    private Point viewBottomCenterPoint;
    //view左下点坐标
    private Point viewLeftBottomPoint;
    //view左中点坐标
    private Point viewLeftCenterPoint;
    //view左上点坐标
    // 绘制旋转角度后的矩形坐标点
    // 视图内容坐标点（ 按点顺序为 左上--右上--右下--左下--下---右---上---左 ）
    private Point viewLeftTopPoint;
    //view右下点坐标
    private Point viewRightBottomPoint;
    //view右中点坐标
    // 绘制缩放按钮
    private Point viewRightCenterPoint;
    //view右上点坐标
    private Point viewRightTopPoint;
    //view顶部中点坐标
    private Point viewTopCenterPoint;
    /**
     * Rebuilt by saveViewMatrix every time size or location is set: a rotation about the unrotated
     * content centre followed by the same offset setViewRectangle applies to the handle points.
     * The class itself only writes it; it is exposed through getViewMatrix.
     */
    private Matrix mMatrix = new Matrix();
    //虚线点1
    private Point dottedLinePoint1 = new Point();
    //虚线点2
    private Point dottedLinePoint2 = new Point();
    //虚线点3
    private Point dottedLinePoint3 = new Point();
    //虚线点4
    private Point dottedLinePoint4 = new Point();
    /**
     * Content width, used both to clamp movement and to center the content rectangle inside this
     * view.
     */
    //子内容矩形宽度
    /**
     * Bounding box of the rotated rectangle, read right after setViewRectangle. Button space is
     * added on top of it.
     */
    //视图最大宽度/高度
    // 标签边界
    private int viewRectMaxWidth;
    //子内容矩形高度
    private int viewRectMaxHeight;
    //view对应标签最大X位置偏移
    //视图X/Y偏移量
    private int viewMaxOffsetX;
    //view对应标签最大Y位置偏移
    private int viewMaxOffsetY;
    //view本次移动X轴距离
    private int moveOffsetX;
    //view本次移动Y轴距离
    private int moveOffsetY;
    //普通事件
    // 触摸模式,0触摸View本身，1触摸宽度放大缩小按钮，2触摸长度和宽度的放大缩小按钮，3触摸长度放大缩小按钮，4触摸表格列宽按钮，5触摸表格行高按钮
    /**
     * 4 means a form cell width drag and 5 a height drag. setFormSettingParam ignores any other
     * value.
     */
    // 点击控件属性
    /**
     * Resize mode read by setSettingParam: 1 changes width only, 3 height only, 2 both. Any other
     * value leaves both new sizes at 0 before the minimum-size check.
     */
    //记录当前触摸模式
    private int touchMode;
    //用于判断打印View时视图宽高的误差修正值
    private int printTextOffset;
    //是否移动了控制按钮
    private boolean hasMovingHandleButton;
    //是否控制事件分发
    private boolean isDispatchTouch;
    /**
     * startMovePoint and endMovePoint hold raw screen coordinates divided by the layout scale, and
     * startMovePoint is advanced after each MOVE event so every step produces an incremental
     * delta. touchPoint holds the view-local press position and is shifted to parent coordinates
     * on release before the tap handlers read it.
     */
    private PointF startMovePoint = new PointF(), endMovePoint = new PointF(), touchPoint = new PointF();
    /**
     * Runs on the main looper. A non-null singleTapRunnable means a first tap is waiting out its
     * 400 ms delay; a second release inside that window removes it and fires a double tap instead.
     */
    private Handler singleTapHandler = new Handler(Looper.getMainLooper());//点击事件延迟发送器
    // 上下文
    private Context mContext;
    //所属编辑布局
    // 编辑器布局
    private ViewsEditorLayout mViewsEditorLayout;
    /**
     * Set for the first layout of a form; it is cleared the first time OnFormAttributeChanged
     * runs.
     */
    //是否为初始化View
    /**
     * Selects which origin checkViewMaxWidth and checkViewMaxHeight rotate.
     */
    //此View是否属于初始化View
    private boolean isInitView;
    // 是否复制View标志
    //是否为复制View
    private boolean isCopyView;
    // 恢复记录的文本视图：下一次文本属性变化沿用记录的宽度，不按测量结果缩小（一次性标志）
    private boolean preserveLoadedTextSize;

    public CustomAllAttributeManager getCustomAllAttributeManager() {
        return mCustomAllAttributeManager;
    }

    /**
     * 用记录的属性管理器（撤销/重做）替换当前属性，属性变化回调重新指向本视图；界面由调用者按类型刷新
     */
    public void updateManagerAttribute(CustomAllAttributeManager manager) {
        // A null manager is ignored and the current attributes stay in place.
        if (manager == null) {
            return;
        }
        mCustomAllAttributeManager = manager;
        // Without re-pointing the listener, changes made through the newly installed manager would
        // not reach this view's On…Changed handlers.
        mCustomAllAttributeManager.setICustomViewPropertyChangedListener(this);
        // The hint strings come from resources rather than from the manager, so they are applied
        // again every time the manager is swapped, as initViewAttributes does on construction.
        getCustomTextAttribute().setHintString(mContext.getResources().getString(R.string.ixvodor__input_text_hint));
        getCustomCodeAttribute().setHintString(mContext.getResources().getString(R.string.ixvodor__input_code_hint));
    }

    public ICustomViewPropertyChangedListener getICustomViewPropertyChangedListener() {
        return mCustomAllAttributeManager.getICustomViewPropertyChangedListener();
    }

    /**
     * These getters read through the current manager on every call and keep no copy, so after
     * updateManagerAttribute they return the newly installed attributes at once.
     */
    public CustomViewAttribute getCustomViewAttribute() {
        return mCustomAllAttributeManager.getCustomViewAttribute();
    }

    public CustomTextAttribute getCustomTextAttribute() {
        return mCustomAllAttributeManager.getCustomTextAttribute();
    }

    public CustomImageAttribute getCustomImageAttribute() {
        return mCustomAllAttributeManager.getCustomImageAttribute();
    }

    public CustomStickerAttribute getCustomStickerAttribute() {
        return mCustomAllAttributeManager.getCustomStickerAttribute();
    }

    public CustomLineAttribute getCustomLineAttribute() {
        return mCustomAllAttributeManager.getCustomLineAttribute();
    }

    public CustomCodeAttribute getCustomCodeAttribute() {
        return mCustomAllAttributeManager.getCustomCodeAttribute();
    }

    public CustomCodeBarAttribute getCustomCodeBarAttribute() {
        return mCustomAllAttributeManager.getCustomCodeBarAttribute();
    }

    public CustomFormAttribute getCustomFormAttribute() {
        return mCustomAllAttributeManager.getCustomFormAttribute();
    }

    public CustomViewDataSourceAttribute getCustomViewDataSourceAttribute() {
        return mCustomAllAttributeManager.getCustomViewDataSourceAttribute();
    }

    public CustomTextTimeAttribute getCustomTextTimeAttribute() {
        return mCustomAllAttributeManager.getCustomTextTimeAttribute();
    }

    public CustomTextWaterAttribute getCustomTextWaterAttribute() {
        return mCustomAllAttributeManager.getCustomTextWaterAttribute();
    }

    public CustomRfidAttribute getCustomRfidAttribute() {
        return mCustomAllAttributeManager.getCustomRfidAttribute();
    }

    /**
     * Every caller in this class passes the column index first and the row index second, for
     * example getCustomFormItemAttribute(i, 0) for column i of the first row, matching the order
     * createCustomFormItem uses when it registers cells.
     */
    public CustomFormItemAttribute getCustomFormItemAttribute(int row, int column) {
        return mCustomAllAttributeManager.getCustomFormItemAttribute(row, column);
    }

    @Override
    public void OnFocusChanged(boolean isFocusable) {//Focus Event
        // No child means initChildView has not yet run, which only happens on attach, so there is
        // nothing to redraw or clear.
        if (getChildrenView() == null) return;
        invalidate();
        // Gaining focus only redraws the outline; losing it also deselects every selected form
        // cell and then notifies the event listener.
        if (isFocusable) return;
        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
            //Reset All Form Selected Item
            CustomFormView customFormView = (CustomFormView) getChildrenView();
            for (CustomFormViewItem customFormViewItem : customFormView.getCustomFormViewItemSelectedList()) {
                customFormViewItem.getCustomFormItemAttribute().setSelected(false, true);
            }
        }
        if (mCustomAllAttributeManager.getICustomViewEventChangedListener() != null) {
            mCustomAllAttributeManager.getICustomViewEventChangedListener().onViewLoseFocusEvent(this);
        }
    }

    @Override
    public void OnSizeChanged() {//View Size Event
        if (getChildrenView() == null) return;
        // Width and height are zero before the first layout pass, and placing the element from an
        // empty view would compute positions from nothing.
        if (getWidth() <= 0 || getHeight() <= 0) return;
        // With no handle drag running, code and form elements rebuild from their attributes,
        // because their size comes from the code bitmap or from the cell sizes. During a drag, or
        // for other element types, the stored start size is re-applied with isTouch true so the
        // view keeps its current left and top.
        if (touchMode == NONE) {
            if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code) {
                OnCodeAttributeChanged();
                return;
            } else if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
                OnFormAttributeChanged();
                return;
            }
        }
        setViewSize(getCustomViewAttribute().getViewStartWidth(), getCustomViewAttribute().getViewStartHeight(), true);
    }

    @Override
    public void OnRotationChanged() {//Degree Event
        if (getChildrenView() == null) return;
        // isTouch is false, so the new bounding box of the rotated content is placed around the
        // stored centre and a rotation keeps the element centred where it was.
        setViewSize(getCustomViewAttribute().getViewStartWidth(), getCustomViewAttribute().getViewStartHeight(), false);
    }

    @Override
    public void OnLocationChanged() {//Location Event
        // Copies the current left and top into the FrameLayout margins so later layout passes put
        // the view back where it was moved to.
        saveViewLocation();
        if (mCustomAllAttributeManager.getICustomViewEventChangedListener() != null) {
            mCustomAllAttributeManager.getICustomViewEventChangedListener().onLocationChangedEvent(this);
        }
    }

    @Override
    public void OnDraggingEvent(int consumedX, int consumedY) {//Dragging Event
        // The listener is told before the lock check, so dragging a locked element is still
        // reported even though the element itself does not move.
        if (mCustomAllAttributeManager.getICustomViewEventChangedListener() != null) {
            mCustomAllAttributeManager.getICustomViewEventChangedListener().onDraggingEvent(this);
        }
        if (getCustomViewAttribute().isLocked()) return;
        // Single selection moves this view by the offsets set through setMoveOffsetX and
        // setMoveOffsetY, then moves every other view sharing its non-empty mirrorId by the
        // negated offsets: a drag of (+10, -4) moves the partner by (-10, +4).
        if (!mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple()) {
            //Normal Operations Moving
            moveViewByCenterOffset(getMoveOffsetX(), getMoveOffsetY());
            //Moving The Mirror View Partner
            EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
            for (int index = 0; index < editorLayout.getChildCount(); index++) {
                View _childView = editorLayout.getChildAt(index);
                if (!(_childView instanceof CustomView)) continue;
                CustomView customView = (CustomView) _childView;
                if (!customView.getCustomViewAttribute().getMirrorId().isEmpty()) {
                    if (customView != this && customView.getCustomViewAttribute().getMirrorId().equals(getCustomViewAttribute().getMirrorId())) {
                        customView.moveViewByCenterOffset(-getMoveOffsetX(), -getMoveOffsetY());
                    }
                }
            }
        } else {
            // Multiple selection is deferred with post, so the offsets are read when the runnable
            // runs, not when the event arrived. Every CustomView with its outline shown and not
            // locked takes part; locked or unfocused ones stay where they are.
            post(new Runnable() {
                @Override
                public void run() {
                    //Multiple Selected Operations Moving
                    EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
                    for (int index = 0; index < editorLayout.getChildCount(); index++) {
                        View tempView = editorLayout.getChildAt(index);
                        if (!(tempView instanceof CustomView)) continue;
                        CustomView customView = (CustomView) tempView;
                        if (!customView.getCustomViewAttribute().isShowLine() || customView.getCustomViewAttribute().isLocked())
                            continue;
                        // A mirror-selected view moves with the drag, and every view sharing its
                        // mirrorId that is not mirror-selected moves the opposite way, so mirrored
                        // pairs stay symmetric during a group drag.
                        if (!customView.getCustomViewAttribute().getMirrorId().isEmpty() && customView.getCustomViewAttribute().isMirrorSelected()) {
                            customView.moveViewByCenterOffset(CustomView.this.getMoveOffsetX(), CustomView.this.getMoveOffsetY());
                            //Move The Unselected Mirror Partner The Opposite Way
                            for (int index2 = 0; index2 < editorLayout.getChildCount(); index2++) {
                                View tempView2 = editorLayout.getChildAt(index2);
                                if (!(tempView2 instanceof CustomView)) continue;
                                CustomView customView2 = (CustomView) tempView2;
                                if (customView2.getCustomViewAttribute().getMirrorId().equals(customView.getCustomViewAttribute().getMirrorId())) {
                                    if (!customView2.getCustomViewAttribute().isMirrorSelected()) {
                                        customView2.moveViewByCenterOffset(-CustomView.this.getMoveOffsetX(), -CustomView.this.getMoveOffsetY());
                                    }
                                }
                            }
                        } else if (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected()) {
                            // Only views without a mirrorId move in this branch; a mirror view
                            // that is not mirror-selected is skipped here and moves only as a
                            // partner in the branch above.
                            if (customView.getCustomViewAttribute().getMirrorId().isEmpty()) {
                                customView.moveViewByCenterOffset(CustomView.this.getMoveOffsetX(), CustomView.this.getMoveOffsetY());
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void OnDragFailedEvent() {
        if (mCustomAllAttributeManager.getICustomViewEventChangedListener() != null) {
            mCustomAllAttributeManager.getICustomViewEventChangedListener().onDragFailedEvent(this);
        }
    }

    //单击事件
    private Runnable singleTapRunnable;

    @Override
    public void OnSingleTapEvent(PointF point) {//Single Tap Event
        // The outline toggles on each single tap, except for forms, which stay focused so that
        // repeated taps keep selecting cells instead of hiding the table.
        boolean isShowLine = !getCustomViewAttribute().isShowLine();
        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
            isShowLine = true;//Form Must Always Focus
        }
        // A mirror-selected element always gets its right-centre handle back on a tap, whatever
        // the outline state becomes.
        if (!getCustomViewAttribute().getMirrorId().isEmpty() && getCustomViewAttribute().isMirrorSelected()) {
            getCustomViewAttribute().setShowRightCenterButton(true);
        }
        getCustomViewAttribute().setShowLine(isShowLine);
        // isMove false: in a multiple-choice form the tapped cell toggles, otherwise it becomes
        // the only selected cell.
        checkFormViewItemChoice(point, false);
        //Exclusive
        if (isShowLine && !mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple()) {
            // Other elements lose their outline only in single-selection mode and only when this
            // tap turned the outline on, so a group selection survives taps.
            setAllOtherCustomViewNoFocus();
        }
        //Set Mirror Focus
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        // The loop stops at the first child whose mirrorId matches, which may be this view itself.
        // A match that is not mirror-selected gets this view's outline state without the
        // right-centre handle; a mirror-selected match gets it with the handle.
        if (!getCustomViewAttribute().getMirrorId().isEmpty()) {
            for (int index = 0; index < editorLayout.getChildCount(); index++) {
                View _childView = editorLayout.getChildAt(index);
                if (!(_childView instanceof CustomView)) continue;
                CustomView customView = (CustomView) _childView;
                if (!customView.getCustomViewAttribute().isMirrorSelected() && (customView.getCustomViewAttribute().getMirrorId().equals(getCustomViewAttribute().getMirrorId()))) {
                    customView.getCustomViewAttribute().setShowLine(isShowLine);
                    customView.getCustomViewAttribute().setShowRightCenterButton(false);
                    break;
                } else if (customView.getCustomViewAttribute().isMirrorSelected() && (customView.getCustomViewAttribute().getMirrorId().equals(getCustomViewAttribute().getMirrorId()))) {
                    customView.getCustomViewAttribute().setShowLine(isShowLine);
                    customView.getCustomViewAttribute().setShowRightCenterButton(true);
                    break;
                }
            }
        }
        //onCallBack
        if (mCustomAllAttributeManager.getICustomViewEventChangedListener() != null) {
            // The listener is told last, after outline, cell selection and mirror state are
            // settled.
            mCustomAllAttributeManager.getICustomViewEventChangedListener().onSingleClickEvent(this);
        }
    }

    @Override
    public void OnDoubleTapEvent(PointF point) {//Double Tap Event
        // A double tap always focuses: unlike a single tap it never toggles the outline off, and
        // it clears every other element's focus even in multiple-selection mode.
        getCustomViewAttribute().setShowLine(true);
        // isMove true selects the hit cell exclusively, and selects cell (0, 0) when nothing was
        // hit and no cell is selected yet.
        checkFormViewItemChoice(point, true);
        //Exclusive
        setAllOtherCustomViewNoFocus();
        //onCallBack
        if (mCustomAllAttributeManager.getICustomViewEventChangedListener() != null) {
            mCustomAllAttributeManager.getICustomViewEventChangedListener().onDoubleClickEvent(this);
        }
    }

    @Override
    public void OnLongPressEvent() {//Long Press Event
        if (mCustomAllAttributeManager.getICustomViewEventChangedListener() != null) {
            mCustomAllAttributeManager.getICustomViewEventChangedListener().onLongPressEvent(this);
        }
    }

    @Override
    public void OnMoveOverEvent() {//Move Over
        // Reported only while a handle or cell drag mode is active, and always with mode 0 rather
        // than the active mode; onTouchEvent reports the real mode when the finger lifts.
        if (touchMode == NONE) return;
        if (mCustomAllAttributeManager.getICustomViewEventChangedListener() != null) {
            mCustomAllAttributeManager.getICustomViewEventChangedListener().onViewHandleMovedEvent(this, 0);//NONE
        }
    }

    //引导动画：右中按钮外扩散的圆环
    private boolean isRingAnimationStarted;
    private ValueAnimator ringAnimator;
    private float ringAnimProgress;

    /**
     * The flag only gates drawing; the animator is started and stopped separately, so both this
     * flag and startRingAnimation are needed for the ring to appear.
     */
    public void setRingAnimationStarted(boolean ringAnimationStarted) {
        isRingAnimationStarted = ringAnimationStarted;
        invalidate();
    }

    /**
     * A ring grows out of the right-centre handle and fades, once a second, until stopped.
     */
    public void startRingAnimation() {
        // Any running animator is cancelled first, so repeated starts never leave two animators
        // redrawing the view.
        stopRingAnimation();
        ringAnimator = ValueAnimator.ofFloat(0f, 1f);
        ringAnimator.setDuration(1000);
        ringAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // Identity interpolator: progress grows evenly from 0 to 1 over each one-second cycle and
        // then restarts at 0.
        ringAnimator.setInterpolator(fraction -> fraction);
        ringAnimator.addUpdateListener(animation -> {
            // Each frame stores the progress for drawRingAnimation and requests a redraw; drawing
            // itself happens in dispatchDraw.
            ringAnimProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        ringAnimator.start();
    }

    public void stopRingAnimation() {
        // Progress is reset to 0 so a later draw shows no leftover ring even if the flag stays
        // set.
        if (ringAnimator != null) {
            ringAnimator.cancel();
            ringAnimator = null;
        }
        ringAnimProgress = 0;
        invalidate();
    }

    private void drawRingAnimation(Canvas canvas) {
        // Needs the flag, a live animator and the right-centre point that setViewRectangle
        // computes; before the first setViewSize that point is still null.
        if (!isRingAnimationStarted || ringAnimator == null || viewRightCenterPoint == null) return;
        Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4f);
        ringPaint.setColor(Color.parseColor("#F04A22"));
        // The ring starts at the handle's size and doubles while its alpha falls from 204 to 0.
        ringPaint.setAlpha((int) (204 * (1 - ringAnimProgress)));
        // With a half button of 26 at progress 0.5 the radius is 26 x 1.5 = 39 and the alpha 204 x
        // 0.5 = 102.
        float radius = getViewButtonHalfWidth() * (1 + ringAnimProgress);
        canvas.drawCircle(viewRightCenterPoint.x, viewRightCenterPoint.y, radius, ringPaint);
    }

    @Override
    public void bringToFrontOnly() {
        // A view without a parent has nothing to be reordered against, so the call is ignored.
        if (getParent() == null) return;
        bringToFront();
        invalidate();
    }

    @Override
    public void OnRfidViewStatusChanged(boolean isAttached) {
        // The editor shows its RFID button only while an RFID view is in the label.
        if (mViewsEditorLayout == null) return;
        mViewsEditorLayout.setRfidButtonVisible(isAttached);
    }

    @Override
    public synchronized void OnTextAttributeChanged() {//Text Attribute Event
        if (getChildrenView() == null) return;//No Interface Element
        boolean isResetRotation = false;
        Float moveSize = 0F;
        // Data source elements are reported to the listener before the text is read below, so
        // whatever the listener does runs first.
        if (mCustomAllAttributeManager.getICustomViewEventChangedListener() != null && getCustomViewAttribute().isDataSourceView()) {
            mCustomAllAttributeManager.getICustomViewEventChangedListener().onCheckDataSourceViewEvent(this);//Check DataSource View
        }

        String textString = getCustomTextAttribute().getTextString();
        // A null or empty text is measured as the hint, so an empty text box keeps a visible size
        // and position.
        if (textString == null || textString.isEmpty()) {
            textString = getCustomTextAttribute().getHintString();
        }
        // Starts as the free width from this element to the editor's far edge in the rotated frame
        // (see checkViewMaxWidth); it caps measuring and wrapping below.
        int tempWidth = checkViewMaxWidth();
        int tempHeight;
        Math.ceil(mViewsEditorLayout.getViewsEditorLayoutAttribute().getLabelWidth() * getCustomViewAttribute().getViewScaleMultiple());
        Math.ceil(mViewsEditorLayout.getViewsEditorLayoutAttribute().getLabelHeight() * getCustomViewAttribute().getViewScaleMultiple());
        String[] textStringList = null;
        // The one-shot flag is read and cleared before any branch, so it affects this call only
        // even when the branch that uses it is not taken.
        boolean keepLoadedWidth = preserveLoadedTextSize;
        preserveLoadedTextSize = false;
        if (isCopyView) {
            isCopyView = false;
            if (getCustomViewAttribute().getViewDegree() / 90.0 % 4 == 0) {
                moveSize = getCustomViewAttribute().getViewCenterPoint()[0];
            } else if (getCustomViewAttribute().getViewDegree() / 90.0 % 4 == 1) {
                moveSize = getCustomViewAttribute().getViewCenterPoint()[1];
            } else if (getCustomViewAttribute().getViewDegree() / 90.0 % 4 == 2) {
                moveSize = getCustomViewAttribute().getViewCenterPoint()[0];
            } else if (getCustomViewAttribute().getViewDegree() / 90.0 % 4 == 3) {
                moveSize = getCustomViewAttribute().getViewCenterPoint()[1];
            }
            // A copied element keeps its stored line split and is later sized with isTouch false,
            // so it is placed around its copied centre rather than anchored at the current left
            // and top.
            isResetRotation = true;
            textStringList = getCustomTextAttribute().getTextStringList();
        }
        if (isInitView) {
            //isInitView:Create Custom View
            isInitView = false;
            // Left and top are zeroed so the width cap below is measured from the editor origin
            // rather than from wherever the new view happened to be.
            setLeft(0);
            setTop(0);
            tempWidth = checkViewMaxWidth();
            // Measures the text wrapped at the cap; the result gives the width when no handle was
            // dragged and the height in every case.
            int[] newSize = CommonUtils.getPaintMeasureTextSizeByMaxWidth(textString, getCustomTextAttribute().isShowTextByVertical(), getCustomTextAttribute().getTextPaint(), tempWidth);
            if (getCustomViewAttribute().isHasMovedHandleButton()) {
                tempWidth = getCustomViewAttribute().getViewStartWidth();
            } else {
                tempWidth = newSize[0];
            }
            tempHeight = newSize[1];
            // The centre in editor coordinates while the view sits at the origin: a 200 x 40 text
            // with a half button of 26 gives (126, 46). If the editor moves that point, left and
            // top shift by exactly the difference.
            PointF newCenterPoint = new PointF((tempWidth / 2f) + getViewButtonHalfWidth(), (tempHeight / 2f) + getViewButtonHalfHeight());
            newCenterPoint = mViewsEditorLayout.getFocusViewCenterPointByModelTransparent(newCenterPoint);
            if (newCenterPoint.x != ((tempWidth / 2f) + getViewButtonHalfWidth()) || newCenterPoint.y != ((tempHeight / 2f) + getViewButtonHalfHeight())) {
                //Center Point Was Adjusted,That Move View
                setLeft(ConversionUtils.MathFloat(newCenterPoint.x - ((tempWidth / 2f) + getViewButtonHalfWidth())));
                setTop(ConversionUtils.MathFloat(newCenterPoint.y - ((tempHeight / 2f) + getViewButtonHalfHeight())));
            }
            // The stored centre is what setViewSize uses when it places the view without a touch
            // anchor.
            getCustomViewAttribute().setViewCenterPoint(new float[]{newCenterPoint.x, newCenterPoint.y});
        } else {
            // Once a handle has been dragged, the width stays fixed and the text wraps inside it.
            // Otherwise the width follows the measured text.
            // A restored view (keepLoadedWidth) keeps its recorded width the same way.
            if (getCustomViewAttribute().isHasMovedHandleButton() || keepLoadedWidth) {
                tempWidth = getCustomViewAttribute().getViewStartWidth();
            } else {
                // Otherwise the width is the measured text width at the free width, so a short
                // text shrinks its box and a long one wraps at the editor edge.
                Float viewMaxWidth = checkViewMaxWidth() * 1.0f;
                int[] newSize = CommonUtils.getPaintMeasureTextSizeByMaxWidth(textString, getCustomTextAttribute().isShowTextByVertical(), getCustomTextAttribute().getTextPaint(), viewMaxWidth.intValue());
                tempWidth = newSize[0];
            }
        }
        // Lines are re-split at the chosen width unless a copy already supplied them; a watermark
        // element being printed is always re-split.
        if (textStringList == null || (getCustomViewAttribute().isPrinting() && getCustomViewAttribute().isWaterView())) {
            getCustomTextAttribute().setTextChanged(false);
            //Split
            textStringList = CommonUtils.autoSplit(textString, getCustomTextAttribute().isShowTextByVertical(), getCustomTextAttribute().getTextPaint(), tempWidth).toArray(new String[0]);
        }
        // Data source elements being printed are always re-split at the chosen width as well,
        // regardless of any copied lines.
        if (getCustomViewAttribute().isPrinting() && getCustomViewAttribute().isDataSourceView()) {
            getCustomTextAttribute().setTextChanged(false);
            //Split
            textStringList = CommonUtils.autoSplit(textString, getCustomTextAttribute().isShowTextByVertical(), getCustomTextAttribute().getTextPaint(), tempWidth).toArray(new String[0]);
        }
        // Measured size of the final lines: index 0 is the width and index 1 the height.
        float[] textSize = CommonUtils.getPaintMeasureTextSize(textStringList, getCustomTextAttribute().isShowTextByVertical(), getCustomTextAttribute().getTextPaint(), true);
        // While printing, the width follows the measured lines, and with a dragged handle it never
        // shrinks below the set width. printTextOffset keeps how much wider the text is than the
        // layout width, never negative: text 230 against width 200 gives 30.
        if (getCustomViewAttribute().isPrinting()) {
            int textWidth = ConversionUtils.MathFloat(textSize[0]);
            if (getCustomViewAttribute().isHasMovedHandleButton()) {//Force View's Width,Prohibit Directly Change The View Width When TextString Value Changed
                textWidth = Math.max(textWidth, tempWidth);
            }
            printTextOffset = Math.max(textWidth - tempWidth, 0);
            tempWidth = textWidth;
        }
        tempHeight = ConversionUtils.MathFloat(textSize[1]);
        // Resize when either size changed or while printing; otherwise only a view never laid out
        // (bounding box still 0 x 0) gets a placement pass.
        if ((tempWidth != getCustomViewAttribute().getViewStartWidth()) || (tempHeight != getCustomViewAttribute().getViewStartHeight()) || getCustomViewAttribute().isPrinting()) {
            setViewSize(tempWidth, tempHeight, !isResetRotation);
        } else {
            if (viewRectMaxWidth == 0 && viewRectMaxHeight == 0) {
                setViewSize(tempWidth, tempHeight, false);
            }
        }
    }

    @Override
    public synchronized void OnImageAttributeChanged() {
        if (getChildrenView() == null) {
            return;
        }
        int start_width_w, start_height_h;
        String imageHexString = getCustomImageAttribute().getImageBitmapHexString();
        // Without image data there is nothing to size, so the view keeps its current size and
        // bitmap.
        if (imageHexString == null || imageHexString.isEmpty()) {
            return;
        }
        // Aspect ratio from the encoded image: 300 x 150 gives 2.0. It is stored on the attribute
        // so setSettingParam and checkViewMinWidthHeight keep it while the element is resized.
        int[] arr = BitmapHelper.getBitmapWidthHeightByHexString(imageHexString);
        float proportion = (float) arr[0] / (float) arr[1];
        getCustomImageAttribute().setImageOriginalProportion(proportion);
        boolean isCopy = false;
        // The copy flag is read and cleared here; a copy is later sized with isTouch false so it
        // stays around its stored centre.
        if (isCopyView) {
            isCopyView = false;
            isCopy = true;
        }
        // Height follows the stored width and the ratio: width 100 at ratio 2.0 gives height 50.
        start_width_w = getCustomViewAttribute().getViewStartWidth();
        start_height_h = ConversionUtils.MathFloat((float) start_width_w / proportion);

        //初始化视图的时候定位
        if (isInitView) {
            isInitView = false;
            setLeft(0);
            setTop(0);
            // First placement starts with 48 on the short side: ratio 2.0 gives 96 x 48, ratio 0.5
            // gives 48 x 96, and both are then multiplied by the view scale multiple.
            int _w = 48, _h = 48;
            if (proportion > 1)
                _w = ConversionUtils.MathFloat(_w * proportion);
            else
                _h = ConversionUtils.MathFloat((float) _h / proportion);
            start_width_w = ConversionUtils.MathFloat(_w * getCustomViewAttribute().getViewScaleMultiple());
            start_height_h = ConversionUtils.MathFloat(_h * getCustomViewAttribute().getViewScaleMultiple());

            float _x = ((float) start_width_w / 2.0f) + getViewButtonHalfWidth();
            float _y = ((float) start_height_h / 2.0f) + getViewButtonHalfHeight();
            // The editor may move the centre; left and top move by the same amount and the
            // adjusted centre is stored for setViewSize.
            PointF focusViewCenterPoint = mViewsEditorLayout.getFocusViewCenterPointByModelTransparent(new PointF(_x, _y));
            if (focusViewCenterPoint.x != _x || focusViewCenterPoint.y != _y) {
                setLeft(ConversionUtils.MathFloat(focusViewCenterPoint.x - _x));
                setTop(ConversionUtils.MathFloat(focusViewCenterPoint.y - _y));
            }
            getCustomViewAttribute().setViewCenterPoint(new float[]{focusViewCenterPoint.x, focusViewCenterPoint.y});
        }

        // Decoding happens after sizing; if it fails the method returns before setViewSize, so the
        // cached bitmap and the laid-out size stay as they were.
        Bitmap bitmap = BitmapHelper.HexString2Bitmap(imageHexString);
        if (bitmap == null) {
            return;
        }
        if (getChildrenView() instanceof CustomImageView) {
            ((CustomImageView) getChildrenView()).setViewCacheBitmap(bitmap);
        }
        // isTouch is false only for a copy; other calls anchor on the current left and top.
        setViewSize(start_width_w, start_height_h, (isCopy == false));
    }

    @Override
    public synchronized void OnStickerAttributeChanged() {
        if (getChildrenView() == null) {
            return;
        }
        int start_width_w, start_height_h;

        String imageHexString = getCustomStickerAttribute().getImageBitmapHexString();
        if (imageHexString == null || imageHexString.isEmpty()) {
            return;
        }
        // Same steps as the image handler, reading the sticker attribute and feeding a
        // CustomStickerView instead.
        int[] arr = BitmapHelper.getBitmapWidthHeightByHexString(imageHexString);
        float proportion = (float) arr[0] / (float) arr[1];
        getCustomStickerAttribute().setImageOriginalProportion(proportion);
        boolean isCopy = false;
        if (isCopyView) {
            isCopyView = false;
            isCopy = true;
        }
        start_width_w = getCustomViewAttribute().getViewStartWidth();
        start_height_h = ConversionUtils.MathFloat((float) start_width_w / proportion);

        //初始化视图的时候定位
        if (isInitView) {
            isInitView = false;
            setLeft(0);
            setTop(0);
            int _w = 48, _h = 48;
            if (proportion > 1)
                _w = ConversionUtils.MathFloat(_w * proportion);
            else
                _h = ConversionUtils.MathFloat((float) _h / proportion);
            start_width_w = ConversionUtils.MathFloat(_w * getCustomViewAttribute().getViewScaleMultiple());
            start_height_h = ConversionUtils.MathFloat(_h * getCustomViewAttribute().getViewScaleMultiple());

            float _x = ((float) start_width_w / 2.0f) + getViewButtonHalfWidth();
            float _y = ((float) start_height_h / 2.0f) + getViewButtonHalfHeight();
            PointF focusViewCenterPoint = mViewsEditorLayout.getFocusViewCenterPointByModelTransparent(new PointF(_x, _y));
            if (focusViewCenterPoint.x != _x || focusViewCenterPoint.y != _y) {
                setLeft(ConversionUtils.MathFloat(focusViewCenterPoint.x - _x));
                setTop(ConversionUtils.MathFloat(focusViewCenterPoint.y - _y));
            }
            getCustomViewAttribute().setViewCenterPoint(new float[]{focusViewCenterPoint.x, focusViewCenterPoint.y});
        }

        Bitmap bitmap = BitmapHelper.HexString2Bitmap(imageHexString);
        if (bitmap == null) {
            return;
        }
        if (getChildrenView() instanceof CustomStickerView) {
            ((CustomStickerView) getChildrenView()).setViewCacheBitmap(bitmap);
        }
        // As for images, only a copy is placed around its stored centre.
        setViewSize(start_width_w, start_height_h, (isCopy == false));
    }

    @Override
    public synchronized void OnLineAttributeChanged() {
        if (getChildrenView() == null) {
            return;
        }
        int start_width_w, start_height_h;

        boolean isCopy = false;
        // The copy flag is read and cleared here, before any size is computed.
        if (isCopyView) {
            isCopyView = false;
            isCopy = true;
        }
        start_width_w = getCustomViewAttribute().getViewStartWidth();
        start_height_h = getCustomViewAttribute().getViewStartHeight();

        //初始化视图的时候定位
        if (isInitView) {
            isInitView = false;
            setLeft(0);
            setTop(0);
            // A plain line keeps its stored width; other line shapes start at a quarter of the
            // usable region each way, so a 400 x 240 region gives 100 x 60.
            if (getCustomLineAttribute().getLineType() == EditorEnum.LineType.Line)
                start_width_w = ConversionUtils.MathFloat(getCustomViewAttribute().getViewStartWidth());
            else {
                start_width_w = ConversionUtils.MathFloat(mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getUsableRegion().width() * 0.25f);
                start_height_h = ConversionUtils.MathFloat(mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getUsableRegion().height() * 0.25f);
            }

            float _x = ((float) start_width_w / 2.0f) + getViewButtonHalfWidth();
            float _y = ((float) start_height_h / 2.0f) + getViewButtonHalfHeight();
            PointF focusViewCenterPoint = mViewsEditorLayout.getFocusViewCenterPointByModelTransparent(new PointF(_x, _y));
            if (focusViewCenterPoint.x != _x || focusViewCenterPoint.y != _y) {
                setLeft(ConversionUtils.MathFloat(focusViewCenterPoint.x - _x));
                setTop(ConversionUtils.MathFloat(focusViewCenterPoint.y - _y));
            }
            getCustomViewAttribute().setViewCenterPoint(new float[]{focusViewCenterPoint.x, focusViewCenterPoint.y});
        }

        // A plain line's height is always the stored start height, even on first placement, since
        // its thickness is kept in the attributes.
        if (getCustomLineAttribute().getLineType() == EditorEnum.LineType.Line)
            start_height_h = ConversionUtils.MathFloat(getCustomViewAttribute().getViewStartHeight());

        //判断线要如何绘制
        if (start_width_w != getCustomViewAttribute().getViewStartWidth()
                || start_height_h != getCustomViewAttribute().getViewStartHeight()
                || getCustomViewAttribute().isPrinting()) {
            // Resize only when a size changed or while printing; otherwise only a never laid out
            // view gets a placement pass.
            setViewSize(start_width_w, start_height_h, (isCopy == false));
        } else {
            if (viewRectMaxWidth == 0 && viewRectMaxHeight == 0)
                setViewSize(start_width_w, start_height_h, false);
        }
    }

    @Override
    public synchronized void OnCodeAttributeChanged() {
        if (getChildrenView() == null) {
            return;
        }
        // Data source elements are reported to the listener before the code string is read.
        if (mCustomAllAttributeManager.getICustomViewEventChangedListener() != null && getCustomViewAttribute().isDataSourceView()) {
            mCustomAllAttributeManager.getICustomViewEventChangedListener().onCheckDataSourceViewEvent(this);
        }
        boolean isRE = false;
        int start_width_w, start_height_h;
        int map_width, map_height;
        String codeString = getCustomCodeAttribute().getCodeString();
        String hintString = getCustomCodeAttribute().getHintString();
        //判断是否显示占位符
        if (codeString == null || codeString.isEmpty())
            codeString = hintString;
        // The hint is encoded when the code string is empty, so the placeholder still produces a
        // bitmap; the copy flag is read and cleared next.
        boolean isCopy = false;
        if (isCopyView) {
            isCopyView = false;
            isCopy = true;
        }
        //初始化视图的时候定位
        if (isInitView) {
            isInitView = false;
            setLeft(0);
            setTop(0);
            //判断是大小一致的码来调整
            if (getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode || getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode) {
                // Square codes start at 160 units, shrunk to the free width and height divided by
                // the view scale: at scale 2 with 240 free across the side becomes 120. Sizes in
                // this branch are unscaled units.
                map_width = Math.min(Math.min(160, (int) (checkViewMaxWidth() / getCustomViewAttribute().getViewScaleMultiple())),
                        Math.min(160, (int) (checkViewMaxHeight() / getCustomViewAttribute().getViewScaleMultiple())));
                map_height = map_width;
            } else {
                // Other codes start from the stored size, falling back to 176 x 72 when either
                // side is 1 or less.
                map_width = getCustomViewAttribute().getViewStartWidth();
                map_height = getCustomViewAttribute().getViewStartHeight();
                //设置条形码默认比例
                if (map_width <= 1 || map_height <= 1) {
                    map_width = 176;
                    map_height = 72;
                }
                //判断码的类型来调整
                if (getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode) {
                    // Barcodes always start 72 units high, with a default text size of 22 when
                    // none is set and centred text; PDF codes start at 120 x 24.
                    map_height = 72;
                    //设置默认大小
                    if (getCustomTextAttribute().getTextSize() == 0)
                        getCustomTextAttribute().setTextSize(22.0f, false);
                    //初始化时设置居中
                    getCustomTextAttribute().setTextAlign(Paint.Align.CENTER, false);
                } else if (getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode) {
                    map_width = 120;
                    map_height = 24;
                }
            }
            start_width_w = map_width;
            start_height_h = map_height;

            // Map sizes are unscaled, so the centre multiplies them by the view scale before
            // adding half a button.
            float _x = ((float) start_width_w / 2.0f) * getCustomViewAttribute().getViewScaleMultiple() + getViewButtonHalfWidth();
            float _y = ((float) start_height_h / 2.0f) * getCustomViewAttribute().getViewScaleMultiple() + getViewButtonHalfHeight();
            PointF focusViewCenterPoint = mViewsEditorLayout.getFocusViewCenterPointByModelTransparent(new PointF(_x, _y));
            if (focusViewCenterPoint.x != _x || focusViewCenterPoint.y != _y) {
                setLeft(ConversionUtils.MathFloat(focusViewCenterPoint.x - _x));
                setTop(ConversionUtils.MathFloat(focusViewCenterPoint.y - _y));
            }
            //设置中心点
            getCustomViewAttribute().setViewCenterPoint(new float[]{focusViewCenterPoint.x, focusViewCenterPoint.y});
            // Marks first placement, which enables the overflow shift after the bitmap has been
            // built.
            isRE = true;
        } else {
            // Later calls turn the stored pixel size back into unscaled units; createCodeBitmap
            // and the end of this method multiply by the scale again.
            start_width_w = ConversionUtils.MathFloat(getCustomViewAttribute().getViewStartWidth() / getCustomViewAttribute().getViewScaleMultiple());
            start_height_h = ConversionUtils.MathFloat(getCustomViewAttribute().getViewStartHeight() / getCustomViewAttribute().getViewScaleMultiple());
        }
        //开始创建条形码位图
        Bitmap bitmap = createCodeBitmap(codeString, start_width_w, start_height_h, getCustomCodeAttribute().getCodeType(),
                getCustomCodeAttribute().getErrorCorrectionLevel());

        // No bitmap (empty text, a failed minimum width lookup or an exception) clears the child's
        // cache and leaves size and position untouched.
        if (bitmap == null) {
            ((CustomCodeView) getChildrenView()).setViewCacheBitmap(null);
            return;
        }
        //根据位图大小判断是否需要调整CustomCodeView 的位置
        map_width = bitmap.getWidth();
        map_height = bitmap.getHeight();
        // On first placement outside printing, a bitmap plus buttons wider or taller than the free
        // space shifts the view back, never past the editor's adjusted origin minus half a button:
        // free 300 and needed 340 gives left -40 unless that bound is higher.
        if (isRE && !getCustomViewAttribute().isPrinting()) {
            int maxWidth = checkViewMaxWidth() + getViewButtonHalfWidth() * 2;
            int maxHeight = checkViewMaxHeight() + getViewButtonHalfHeight() * 2;
            int map_r_width = (ConversionUtils.MathFloat(getViewButtonHalfWidth() * 2 + map_width));
            int map_r_height = (ConversionUtils.MathFloat(getViewButtonHalfHeight() * 2 + map_height));
            if (map_r_width > maxWidth) {
                setLeft(Math.max(maxWidth - map_r_width, ConversionUtils.MathFloat(mViewsEditorLayout.getFocusViewCenterPointByModelTransparent(new PointF(0.0f, 0.0f)).x - getViewButtonHalfWidth())));
            }
            if (map_r_height > maxHeight) {
                setTop(Math.max(maxHeight - map_r_height, ConversionUtils.MathFloat(mViewsEditorLayout.getFocusViewCenterPointByModelTransparent(new PointF(0.0f, 0.0f)).y - getViewButtonHalfHeight())));
            }
        }

        //判断位图宽度是否变化,变化时通知监听
        int bmw = ((CustomCodeView) getChildrenView()).getViewCacheBitmap() != null ? ((CustomCodeView) getChildrenView()).getViewCacheBitmap().getWidth() : 0;
        if (bmw != 0 && map_width != bmw) {
            if (mCustomAllAttributeManager.getICustomViewEventChangedListener() != null) {
                mCustomAllAttributeManager.getICustomViewEventChangedListener().onCodeMapSizeMultipleChangedEvent(this, map_width);
            }
        }
        // A data source element with no value yet shows no bitmap, but its size below still comes
        // from the hint bitmap built above.
        if (getCustomViewAttribute().isDataSourceView() && (getCustomCodeAttribute().getCodeString() == null || getCustomCodeAttribute().getCodeString().isEmpty())) {
            bitmap = null;
        }
        ((CustomCodeView) getChildrenView()).setViewCacheBitmap(bitmap);

        // The ratio is kept on the image attribute; setSettingParam and checkViewMinWidthHeight
        // read it there for code elements too.
        float proportion = (float) map_width / (float) map_height;
        getCustomImageAttribute().setImageOriginalProportion(proportion);
        int no_cp = 0;
        // Without a drag and outside printing, the bitmap's own pixel size becomes the view size,
        // and no_cp skips the scale step below because those pixels are already scaled.
        if (touchMode == 0 && !getCustomViewAttribute().isPrinting()) {
            start_width_w = map_width;
            start_height_h = map_height;
            no_cp = 1;
            invalidate();
        }
        // PDF height follows width and ratio: width 240 at ratio 4 gives 60.
        if (getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode) {
            start_height_h = ConversionUtils.MathFloat((float) start_width_w / proportion);
        }
        if (getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode
                || getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode) {
            //判断横竖要以哪个值为准，这里以小的值为准
            start_width_w = Math.min(start_width_w, start_height_h);
            start_height_h = start_width_w;
        }
        //触摸或打印时按缩放倍数换算尺寸
        if (no_cp == 0) {
            // During a drag or while printing, unscaled sizes go back to pixels: free zoom
            // truncates with a cast, fixed zoom converts through MathFloat.
            if (getCustomCodeAttribute().isFreeZoom()) {
                start_width_w = (int) (start_width_w * getCustomViewAttribute().getViewScaleMultiple());
                start_height_h = (int) (start_height_h * getCustomViewAttribute().getViewScaleMultiple());
            } else {
                start_width_w = ConversionUtils.MathFloat(start_width_w * getCustomViewAttribute().getViewScaleMultiple());
                start_height_h = ConversionUtils.MathFloat(start_height_h * getCustomViewAttribute().getViewScaleMultiple());
            }
        }
        // Copies are placed around the stored centre; other calls anchor on the current left and
        // top.
        setViewSize(start_width_w, start_height_h, (isCopy == false));
    }

    @Override
    public synchronized void OnFormAttributeChanged() {

        if (getChildrenView() == null) return;

        // The form handlers need a CustomFormView child; any other child type is ignored.
        if (!(getChildrenView() instanceof CustomFormView)) return;

        int viewWidth;
        int viewHeight;

        int tempViewWidth;
        int tempViewHeight;

        boolean isPrintNotMove = false;

        // For a copy, the final setViewSize keeps the stored centre, and cells created for new
        // rows or columns get no default font size.
        if (isCopyView) {
            isCopyView = false;
            isPrintNotMove = true;
        }

        tempViewWidth = getCustomViewAttribute().getViewStartWidth();
        tempViewHeight = getCustomViewAttribute().getViewStartHeight();

        int viewDifferenceWidth = 0;
        int viewDifferenceHeight = 0;

        CustomFormView customFormViewChild = (CustomFormView) getChildrenView();

        if (isInitView) {

            isInitView = false;

            // First placement puts the content half a scaled outer line inside the editor corner,
            // with the handle margin hanging outside the editor.
            setLeft((-getViewButtonHalfWidth()) + ConversionUtils.MathFloat(getCustomFormAttribute().getLineWidth() * getCustomViewAttribute().getViewScaleMultiple() / 2));
            setTop((-getViewButtonHalfHeight()) + ConversionUtils.MathFloat(getCustomFormAttribute().getLineWidth() * getCustomViewAttribute().getViewScaleMultiple() / 2));

            EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

            // Default size: 32 units per row times the view scale, capped to the usable height;
            // width is twice the row height per column, capped to the usable width. Three rows by
            // four columns at scale 1 give 96 high and 256 wide.
            tempViewHeight = ConversionUtils.MathFloat(getCustomFormAttribute().getRowNumbers() * 32 * getCustomViewAttribute().getViewScaleMultiple());
            tempViewHeight = editorLayout.getUsableRegion().height() < tempViewHeight ? ConversionUtils.MathFloat(editorLayout.getUsableRegion().height()) : tempViewHeight;
            tempViewWidth = ConversionUtils.MathFloat((float) tempViewHeight / getCustomFormAttribute().getRowNumbers() * 2.0F * getCustomFormAttribute().getColumnNumbers());
            tempViewWidth = editorLayout.getUsableRegion().width() < tempViewWidth ? ConversionUtils.MathFloat(editorLayout.getUsableRegion().width()) : tempViewWidth;

            // The grid is rebuilt from scratch, so any existing cell views are removed before the
            // counts are set.
            customFormViewChild.removeAllViews();
            customFormViewChild.setColumnCount(getCustomFormAttribute().getColumnNumbers());
            customFormViewChild.setRowCount(getCustomFormAttribute().getRowNumbers());

            final List<CustomFormViewItem> mergedFormViewItemList = new ArrayList<>();

            for (int row = 0; row < getCustomFormAttribute().getRowNumbers(); row++) {
                for (int col = 0; col < getCustomFormAttribute().getColumnNumbers(); col++) {

                    int temppWidth;
                    int temppHeight;

                    final GridLayout.LayoutParams layoutParams;

                    // Every cell gets an equal share of the total; rounding each share can leave
                    // the sum a few pixels off the total, which is why the sums below are tracked.
                    temppWidth = ConversionUtils.MathFloat((float) tempViewWidth / getCustomFormAttribute().getColumnNumbers());

                    temppHeight = ConversionUtils.MathFloat((float) tempViewHeight / getCustomFormAttribute().getRowNumbers());

                    CustomFormViewItem customFormViewItem = createCustomFormItem(col, row, temppWidth, temppHeight, customFormViewChild, true);

                    // The first row's widths and the first column's heights add up to the table's
                    // real size.
                    if (row == 0) {
                        viewDifferenceWidth += temppWidth;
                    }

                    if (col == 0) {
                        viewDifferenceHeight += temppHeight;
                    }

                    final CustomFormItemAttribute customFormItemAttribute = customFormViewItem.getCustomFormItemAttribute();

                    // Merged cells are sized after every cell exists, because their span includes
                    // cells created later in the loop.
                    if (!customFormItemAttribute.isMergedFormViewItem()) {

                        layoutParams = (GridLayout.LayoutParams) customFormViewItem.getLayoutParams();

                        layoutParams.width = customFormItemAttribute.getWidth();
                        layoutParams.height = customFormItemAttribute.getHeight();

                        customFormViewItem.setMaxWidth(layoutParams.width);
                        customFormViewItem.setMaxHeight(layoutParams.height);

                        customFormViewItem.setLayoutParams(layoutParams);

                    } else {
                        mergedFormViewItemList.add(customFormViewItem);
                    }
                }
            }

            for (CustomFormViewItem customFormViewItem : mergedFormViewItemList) {

                if (customFormViewItem == null) continue;

                CustomFormItemAttribute customFormItemAttribute = customFormViewItem.getCustomFormItemAttribute();

                if (customFormItemAttribute == null) continue;

                int viewItemWidth;
                int viewItemHeight;

                final GridLayout.LayoutParams layoutParams;

                // A merged cell starts from its own size and adds each partner's height in the
                // same column and each partner's width in the same row: a 2 x 2 merge of 60 x 30
                // cells ends 120 x 60.
                viewItemWidth = customFormItemAttribute.getWidth();
                viewItemHeight = customFormItemAttribute.getHeight();

                for (CustomFormItemAttribute formItemAttribute : customFormItemAttribute.getFormItemAttributeList()) {

                    if (formItemAttribute == null) continue;

                    // Arguments are column then row, matching how createCustomFormItem registers
                    // cell attributes.
                    CustomFormItemAttribute childFormItemAttribute = this.getCustomFormItemAttribute(formItemAttribute.getColNum(), formItemAttribute.getRowNum());

                    // Partner entries take the size registered for that grid position when it is
                    // positive, so spans follow the current cell sizes rather than stale copies.
                    if (formItemAttribute.getWidth() != childFormItemAttribute.getWidth() && childFormItemAttribute.getWidth() > 0) {
                        formItemAttribute.setWidth(childFormItemAttribute.getWidth(), false);
                    }

                    if (formItemAttribute.getHeight() != childFormItemAttribute.getHeight() && childFormItemAttribute.getHeight() > 0) {
                        formItemAttribute.setHeight(childFormItemAttribute.getHeight(), false);
                    }

                    if (customFormItemAttribute.getColNum() == formItemAttribute.getColNum()) {
                        viewItemHeight += formItemAttribute.getHeight();
                    }

                    if (customFormItemAttribute.getRowNum() == formItemAttribute.getRowNum()) {
                        viewItemWidth += formItemAttribute.getWidth();
                    }

                    CustomFormViewItem _customFormViewItem = ((CustomFormView) this.getChildrenView())
                            .getCustomFormViewItem(formItemAttribute.getColNum(), formItemAttribute.getRowNum());

                    if (_customFormViewItem != null) {
                        // Partners are hidden and sized 0 so the merged cell's span shows in their
                        // place without leaving gaps.
                        _customFormViewItem.setVisibility(View.GONE);
                        _customFormViewItem.getLayoutParams().width = 0;
                        _customFormViewItem.getLayoutParams().height = 0;
                    }
                }

                layoutParams = (GridLayout.LayoutParams) customFormViewItem.getLayoutParams();

                layoutParams.width = viewItemWidth;
                layoutParams.height = viewItemHeight;

                customFormViewItem.setMaxWidth(layoutParams.width);
                customFormViewItem.setMaxHeight(layoutParams.height);

                customFormViewItem.setLayoutParams(layoutParams);
            }

            mergedFormViewItemList.clear();

            // The summed cell sizes become the view size whenever they differ from the target,
            // which carries any rounding into the view.
            viewWidth = viewDifferenceWidth != tempViewWidth ? viewDifferenceWidth : tempViewWidth;
            viewHeight = viewDifferenceHeight != tempViewHeight ? viewDifferenceHeight : tempViewHeight;

            final float startX = viewWidth / 2f + getViewButtonHalfWidth();
            final float startY = viewHeight / 2f + getViewButtonHalfHeight();

            // If the editor moves the centre, the view is re-anchored at the adjusted origin plus
            // half the scaled line width rather than shifted by the difference.
            PointF destination = mViewsEditorLayout.getFocusViewCenterPointByModelTransparent(new PointF(startX, startY));

            if (destination.x != startX || destination.y != startY) {

                PointF bias = mViewsEditorLayout.getFocusViewCenterPointByModelTransparent(new PointF(-getViewButtonHalfWidth(), -getViewButtonHalfHeight()));
                setLeft(ConversionUtils.MathFloat(bias.x + ConversionUtils.MathFloat((getCustomFormAttribute().getLineWidth() * getCustomViewAttribute().getViewScaleMultiple()) / 2)));
                setTop(ConversionUtils.MathFloat(bias.y + ConversionUtils.MathFloat((getCustomFormAttribute().getLineWidth() * getCustomViewAttribute().getViewScaleMultiple()) / 2)));
            }

            getCustomViewAttribute().setViewCenterPoint(new float[]{destination.x, destination.y});

        } else {

            boolean isReset = false;

            // Adding rows or columns makes new cells get default font sizes, unless this is a
            // copy.
            boolean isAddRow = getCustomFormAttribute().getRowNumbers() > customFormViewChild.getRowCount();
            boolean isAddColumn = getCustomFormAttribute().getColumnNumbers() > customFormViewChild.getColumnCount();

            if (getCustomFormAttribute().getColumnNumbers() != customFormViewChild.getColumnCount() ||
                    getCustomFormAttribute().getRowNumbers() != customFormViewChild.getRowCount()) {
                // Any change in row or column count rebuilds every cell view below.
                isReset = true;
            }

            if (getCustomFormAttribute().getRowNumbers() < customFormViewChild.getRowCount() ||
                    getCustomFormAttribute().getColumnNumbers() < customFormViewChild.getColumnCount()) {

                // Shrinking first removes partners that lie in dropped rows or columns from every
                // merged cell's list, so no merged cell still refers to a cell that is about to
                // disappear.
                for (int row = 0; row < customFormViewChild.getRowCount(); row++) {
                    for (int col = 0; col < customFormViewChild.getColumnCount(); col++) {

                        CustomFormItemAttribute formItemAttribute = getCustomFormItemAttribute(col, row);

                        if (formItemAttribute.isMergedFormViewItem()) {

                            List<CustomFormItemAttribute> arrayList = new ArrayList<>();

                            for (CustomFormItemAttribute tCustomFormItemAttribute : formItemAttribute.getFormItemAttributeList()) {

                                if (getCustomFormAttribute().getRowNumbers() < customFormViewChild.getRowCount() &&
                                        tCustomFormItemAttribute.getRowNum() >= getCustomFormAttribute().getRowNumbers()) {
                                    continue;
                                }

                                if (getCustomFormAttribute().getColumnNumbers() < customFormViewChild.getColumnCount() &&
                                        tCustomFormItemAttribute.getColNum() >= getCustomFormAttribute().getColumnNumbers()) {
                                    continue;
                                }

                                arrayList.add(tCustomFormItemAttribute);
                            }

                            // The filtered list is copied into an array because
                            // setFormItemAttributeList takes an array.
                            CustomFormItemAttribute[] formItemAttributeList = new CustomFormItemAttribute[arrayList.size()];

                            int index = 0;
                            for (CustomFormItemAttribute tCustomFormItemAttribute : arrayList) {
                                formItemAttributeList[index] = tCustomFormItemAttribute;
                                index += 1;
                            }

                            formItemAttribute.setFormItemAttributeList(formItemAttributeList);
                        }
                    }
                }

                // The manager then drops its last row or last column of cell attributes to match
                // the new counts.
                if (getCustomFormAttribute().getRowNumbers() < customFormViewChild.getRowCount()) {
                    mCustomAllAttributeManager.removeCustomFormItemAttributeLastRowList();
                }

                if (getCustomFormAttribute().getColumnNumbers() < customFormViewChild.getColumnCount()) {
                    mCustomAllAttributeManager.removeCustomFormItemAttributeLastColumnList();
                }
            }

            if (isReset) {

                // Rebuild: all cell views go, and the grid takes the new counts before cells are
                // recreated below.
                customFormViewChild.removeAllViews();
                customFormViewChild.setColumnCount(getCustomFormAttribute().getColumnNumbers());
                customFormViewChild.setRowCount(getCustomFormAttribute().getRowNumbers());
            }

            final List<CustomFormViewItem> mergedFormViewItemList = new ArrayList<>();

            for (int row = 0; row < getCustomFormAttribute().getRowNumbers(); row++) {

                for (int col = 0; col < getCustomFormAttribute().getColumnNumbers(); col++) {

                    CustomFormViewItem customFormViewItem;
                    CustomFormItemAttribute customFormItemAttribute;

                    if (isReset) {

                        // On rebuild, a stored attribute with both sizes nonzero keeps its size.
                        customFormItemAttribute = getCustomFormItemAttribute(col, row);

                        if (customFormItemAttribute != null && customFormItemAttribute.getWidth() != 0 && customFormItemAttribute.getHeight() != 0) {
                            customFormViewItem = createCustomFormItem(col, row, customFormItemAttribute.getWidth(), customFormItemAttribute.getHeight(), customFormViewChild, (isAddRow || isAddColumn) && !isPrintNotMove);
                        } else {

                            // Cells without a size take one from getCustomFormViewLastItemSize;
                            // when that gives 0, a default of 32 x scale high and twice that wide
                            // is used, shrunk so all rows or columns fit the usable region: 90
                            // usable height with 3 rows at scale 1 gives 30 instead of 32.
                            int[] lastItemSizes = mCustomAllAttributeManager.getCustomFormViewLastItemSize(col, row, isAddColumn, isAddRow);

                            int temppWidth = lastItemSizes[0];
                            int temppHeight = lastItemSizes[1];

                            if (temppWidth == 0 || temppHeight == 0) {

                                EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

                                temppHeight = ConversionUtils.MathFloat(getCustomViewAttribute().getViewScaleMultiple() * 32.0F);
                                temppHeight = editorLayout.getUsableRegion().height() < (temppHeight * getCustomFormAttribute().getRowNumbers()) ? ConversionUtils.MathFloat(editorLayout.getUsableRegion().height() / getCustomFormAttribute().getRowNumbers()) : temppHeight;
                                temppWidth = 2 * temppHeight;
                                temppWidth = editorLayout.getUsableRegion().width() < (temppWidth * getCustomFormAttribute().getColumnNumbers()) ? ConversionUtils.MathFloat(editorLayout.getUsableRegion().width() / getCustomFormAttribute().getColumnNumbers()) : temppWidth;
                            }

                            customFormViewItem = createCustomFormItem(col, row, temppWidth, temppHeight, customFormViewChild, (isAddRow || isAddColumn) && !isPrintNotMove);
                        }
                    } else {
                        // Without a count change the existing cell views are reused as they are.
                        customFormViewItem = customFormViewChild.getCustomFormViewItem(col, row);
                    }

                    customFormItemAttribute = customFormViewItem.getCustomFormItemAttribute();

                    // Averaged rows or columns take an equal share of the stored view size, but
                    // only outside a drag and without a rebuild, so a handle drag is not undone
                    // mid-gesture.
                    if (!isReset && touchMode == 0) {

                        if (getCustomFormAttribute().isAverageRowHeight()) {
                            customFormItemAttribute.setHeight(ConversionUtils.MathFloat((float) tempViewHeight / getCustomFormAttribute().getRowNumbers()), false);
                        }

                        if (getCustomFormAttribute().isAverageColumnWidth()) {
                            customFormItemAttribute.setWidth(ConversionUtils.MathFloat((float) tempViewWidth / getCustomFormAttribute().getColumnNumbers()), false);
                        }
                    }

                    if (row == 0) {
                        viewDifferenceWidth += customFormItemAttribute.getWidth();
                    }

                    if (col == 0) {
                        viewDifferenceHeight += customFormItemAttribute.getHeight();
                    }

                    // Refreshes text, paint and alignment of the cell before its layout params are
                    // set.
                    OnFormItemAttributeChanged(col, row);

                    if (!customFormItemAttribute.isMergedFormViewItem()) {

                        GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) customFormViewItem.getLayoutParams();

                        layoutParams.width = customFormItemAttribute.getWidth();
                        layoutParams.height = customFormItemAttribute.getHeight();

                        customFormViewItem.setMaxWidth(layoutParams.width);
                        customFormViewItem.setMaxHeight(layoutParams.height);

                        customFormViewItem.setLayoutParams(layoutParams);

                    } else {

                        mergedFormViewItemList.add(customFormViewItem);
                    }
                }
            }

            // Same merged-cell sizing pass as on first placement, after every cell has its final
            // size.
            for (CustomFormViewItem customFormViewItem : mergedFormViewItemList) {

                if (customFormViewItem == null) continue;

                CustomFormItemAttribute customFormItemAttribute = customFormViewItem.getCustomFormItemAttribute();

                if (customFormItemAttribute == null) continue;

                int viewItemWidth;
                int viewItemHeight;

                final GridLayout.LayoutParams layoutParams;

                viewItemWidth = customFormItemAttribute.getWidth();
                viewItemHeight = customFormItemAttribute.getHeight();

                for (CustomFormItemAttribute formItemAttribute : customFormItemAttribute.getFormItemAttributeList()) {

                    if (formItemAttribute == null) continue;

                    CustomFormItemAttribute childFormItemAttribute = this.getCustomFormItemAttribute(formItemAttribute.getColNum(), formItemAttribute.getRowNum());

                    if (formItemAttribute.getWidth() != childFormItemAttribute.getWidth() && childFormItemAttribute.getWidth() > 0) {
                        formItemAttribute.setWidth(childFormItemAttribute.getWidth(), false);
                    }

                    if (formItemAttribute.getHeight() != childFormItemAttribute.getHeight() && childFormItemAttribute.getHeight() > 0) {
                        formItemAttribute.setHeight(childFormItemAttribute.getHeight(), false);
                    }

                    if (customFormItemAttribute.getColNum() == formItemAttribute.getColNum()) {
                        viewItemHeight += formItemAttribute.getHeight();
                    }

                    if (customFormItemAttribute.getRowNum() == formItemAttribute.getRowNum()) {
                        viewItemWidth += formItemAttribute.getWidth();
                    }

                    CustomFormViewItem _customFormViewItem = ((CustomFormView) this.getChildrenView())
                            .getCustomFormViewItem(formItemAttribute.getColNum(), formItemAttribute.getRowNum());

                    if (_customFormViewItem != null) {
                        _customFormViewItem.setVisibility(View.GONE);
                        _customFormViewItem.getLayoutParams().width = 0;
                        _customFormViewItem.getLayoutParams().height = 0;
                    }
                }

                layoutParams = (GridLayout.LayoutParams) customFormViewItem.getLayoutParams();

                layoutParams.width = viewItemWidth;
                layoutParams.height = viewItemHeight;

                customFormViewItem.setMaxWidth(layoutParams.width);
                customFormViewItem.setMaxHeight(layoutParams.height);

                customFormViewItem.setLayoutParams(layoutParams);
            }

            mergedFormViewItemList.clear();

            viewWidth = viewDifferenceWidth != tempViewWidth ? viewDifferenceWidth : tempViewWidth;
            viewHeight = viewDifferenceHeight != tempViewHeight ? viewDifferenceHeight : tempViewHeight;
        }

        // Resize when the summed size differs from the stored one or while printing; otherwise
        // only a never laid out view gets a placement pass.
        boolean isSizeChange = false;

        if (viewWidth != getCustomViewAttribute().getViewStartWidth() ||
                viewHeight != getCustomViewAttribute().getViewStartHeight() ||
                getCustomViewAttribute().isPrinting()) {
            isSizeChange = true;
        }

        if (isSizeChange) {
            // A copy keeps its stored centre; otherwise placement anchors at the current left and
            // top.
            setViewSize(viewWidth, viewHeight, !isPrintNotMove);
        } else if (viewRectMaxWidth == 0 && viewRectMaxHeight == 0) {
            setViewSize(viewWidth, viewHeight, false);
        }
    }

    @Override
    public synchronized void OnFormItemAttributeChanged(int col, int row) {

        if (getChildrenView() == null) return;

        // Arguments are column then row; a missing cell view or attribute ends the call quietly.
        CustomFormViewItem customFormViewItem = ((CustomFormView) this.getChildrenView()).getCustomFormViewItem(col, row);

        if (customFormViewItem == null) return;

        CustomFormItemAttribute customFormItemAttribute = customFormViewItem.getCustomFormItemAttribute();

        if (customFormItemAttribute == null) return;

        // The cell's paint takes the attribute's text paint wholesale, so font, size and style all
        // follow the attribute.
        customFormViewItem.getPaint().set(customFormItemAttribute.getTextPaint());
        customFormViewItem.setText(customFormItemAttribute.getText());

        // Horizontal values other than Left and Right keep centre alignment.
        int hori = Gravity.CENTER_HORIZONTAL;

        switch (customFormItemAttribute.getHorizontalAlign()) {

            case Left:   // 左
                hori = Gravity.START;
                break;

            case Right: // 右
                hori = Gravity.END;
                break;
        }

        // Vertical values other than Top and Bottom keep vertical centring.
        int vert = Gravity.CENTER_VERTICAL;

        switch (customFormItemAttribute.getVerticalAlign()) {

            case Top:  // 上
                vert = Gravity.TOP;
                break;

            case Bottom: // 下

                vert = Gravity.BOTTOM;

                // Lines are wrapped at the cell's current laid-out width, so the check below
                // depends on the cell having been laid out.
                List<String> lines = CommonUtils.autoSplit(customFormItemAttribute.getText(),
                        false, customFormItemAttribute.getTextPaint(), customFormViewItem.getWidth());

                // Three lines of 20 pixels in a 50-pixel cell give 60, which exceeds the cell, so
                // the text is top aligned.
                int textViewHeight = (int) (customFormViewItem.getLineHeight() * lines.size());

                // text taller than the cell is aligned to the top instead
                if (textViewHeight > customFormViewItem.getHeight())
                    vert = Gravity.TOP;

                break;
        }

        customFormViewItem.setGravity(hori | vert);
        customFormViewItem.setHorizontallyScrolling(false);

        // Merged cells push their style to every partner attribute, so a later split shows the
        // partners in the same style.
        if (customFormItemAttribute.isMergedFormViewItem()) {
            for (CustomFormItemAttribute formItemAttribute : customFormItemAttribute.getFormItemAttributeList()) {
                formItemAttribute.setBold(customFormItemAttribute.isBold());
                formItemAttribute.setItalic(customFormItemAttribute.isItalic());
                formItemAttribute.setDeleteLine(customFormItemAttribute.isDeleteLine());
                formItemAttribute.setUnderLine(customFormItemAttribute.isUnderLine());
                formItemAttribute.setFontName(customFormItemAttribute.getFontName());
                formItemAttribute.setFontSizeName(customFormItemAttribute.getFontSizeName());
                formItemAttribute.setHorizontalAlign(customFormItemAttribute.getHorizontalAlign());
                formItemAttribute.setVerticalAlign(customFormItemAttribute.getVerticalAlign());
            }
        }

        this.invalidate();
    }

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
     * Half a handle button is the screen density in dpi divided by 18 with integer division: 480
     * dpi gives 26, 320 gives 17. Every margin, hit radius and handle bitmap size in this class
     * derives from it.
     */
    public int getViewButtonHalfWidth() {
        return getResources().getDisplayMetrics().densityDpi / 18;
    }

    /**
     * Same value as the half width, so handle buttons are square.
     */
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
        // Read and cleared by the next attribute handler, which then places the view around its
        // stored centre with isTouch false.
        isCopyView = copyView;
    }

    //是否沿用加载的文本视图宽度
    public void setPreserveLoadedTextSize(boolean preserveLoadedTextSize) {
        // Read and cleared by OnTextAttributeChanged only; other handlers leave it set.
        this.preserveLoadedTextSize = preserveLoadedTextSize;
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
     * A null manager marks a new element (first placement) and a given one a copy (keep the stored
     * centre). Order matters: attributes need mContext for the hint strings, and the handle
     * bitmaps read the style package from the attributes.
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
        // Only a real size change updates the over-label flag and writes the size into this view's
        // and the child's layout params, so later layout passes keep it.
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

        // Unchanged bounds skip the bookkeeping below.
        if (!changed) return;

        //防止位置超出
        checkViewIsOverLabelSize();
        // Centre, content origin and margins are recomputed from the new bounds every time the
        // layout changes, so they always describe the laid-out view.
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
        // Each draw redraws the child and re-saves the content origin, keeping it current while
        // the view moves.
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
        super.dispatchDraw(canvas);
        if (getCustomViewAttribute().isPrinting()) return; //正在打印，不展示虚线和控制按钮
        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID)
            return;//rfid view不允许控制，不展示虚线和控制按钮
        // Outline, handles and ring are drawn after the child so they sit on top of it.
        drawDottedLine(canvas);
        drawButtonView(canvas);
        drawRingAnimation(canvas);
    }

    /**
     * 获取关联ViewsEditorLayout对象并初始子视图
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts a ring animator that detaching cancelled but kept.
        if (ringAnimator != null && !ringAnimator.isStarted()) {
            ringAnimator.start();
        }
        ViewParent parent = getParent();
        // The nearest ViewsEditorLayout ancestor replaces any editor passed to the constructor.
        while (parent != null) {
            if (parent instanceof ViewsEditorLayout) {
                mViewsEditorLayout = (ViewsEditorLayout) parent;
                break;
            }
            parent = parent.getParent();
        }

        // Without an editor ancestor no child view is built, and most handlers then return early
        // on the missing child.
        if (mViewsEditorLayout == null) return;
        initChildView();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator is cancelled but kept, so attaching again restarts it.
        if (ringAnimator != null) {
            ringAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 子视图会按顺序依次执行此方法
     *
     * @param child 子视图
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Runs after addView has attached the params, so the WRAP_CONTENT params from
        // initChildView end up MATCH_PARENT; saveChildViewSize later sets explicit sizes.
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
        // Only a nonzero touch mode steals the gesture from the child, so ordinary touches still
        // reach the child view.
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
        // With no mode set the gesture is not consumed, so this view receives no further events of
        // it.
        if (touchMode == 0) return false;
        final ViewsEditorLayout viewsEditorLayout = mViewsEditorLayout;
        if (viewsEditorLayout != null) {
            // Stops the editor from intercepting the rest of this gesture.
            viewsEditorLayout.requestDisallowInterceptTouchEvent(true);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates divided by the layout scale put deltas in unscaled editor
                // units: at scale 2 a raw x of 400 becomes 200.
                startMovePoint.set(event.getRawX() / viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().getViewsLayoutScale(),
                        event.getRawY() / viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().getViewsLayoutScale());
                // View-local position of the press, used for tap handling on release.
                touchPoint.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The mode is captured before being reset so the listener gets the mode that was
                // active.
                int lastTouchMode = touchMode;
                boolean hasMovingHandleButton = false;
                // Modes 1 to 3 are size handles; form cell drags (4 and 5) never mark the element
                // as having a dragged handle.
                if (touchMode == 1
                        || touchMode == 2
                        || touchMode == 3) {
                    hasMovingHandleButton = true;
                }

                touchMode = 0;
                // Set during MOVE once a step passed the threshold; such a gesture ends as a
                // handle move, otherwise it counts as a tap.
                if (this.hasMovingHandleButton) {
                    this.hasMovingHandleButton = false;
                    if (hasMovingHandleButton) {
                        // A dragged handle fixes the width for later text changes (see
                        // OnTextAttributeChanged); code elements rebuild their bitmap at the final
                        // size.
                        getCustomViewAttribute().setHasMovedHandleButton(true);
                        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code) {
                            OnCodeAttributeChanged();
                        }
                    }
                    if (mCustomAllAttributeManager.getICustomViewEventChangedListener() != null) {
                        mCustomAllAttributeManager.getICustomViewEventChangedListener().onViewHandleMovedEvent(this, lastTouchMode);
                    }
                } else {
                    // The tap point is shifted by the content's position in the parent;
                    // checkFormViewItemChoice subtracts the same offset, so it gets back the
                    // view-local point.
                    touchPoint.x += getChildrenViewLeft(false);
                    touchPoint.y += getChildrenViewTop(false);
                    // A release while an earlier tap is still pending within 400 ms cancels it and
                    // fires a double tap instead.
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
                        // The first release waits 400 ms; if no second release comes, the single
                        // tap runs and clears the pending runnable.
                        singleTapHandler.postDelayed(singleTapRunnable, 400L);
                    }
                }
                if (viewsEditorLayout != null) {
                    viewsEditorLayout.requestDisallowInterceptTouchEvent(false);
                }
                performClick();
                break;
            case MotionEvent.ACTION_MOVE:
                endMovePoint.set(event.getRawX() / viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().getViewsLayoutScale(),
                        event.getRawY() / viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().getViewsLayoutScale());
                // Delta since the previous MOVE event, because startMovePoint advances after every
                // event.
                float moveOffsetX = endMovePoint.x - startMovePoint.x;
                float moveOffsetY = endMovePoint.y - startMovePoint.y;
                // A step has to pass 5 units on either axis; since the start point advances after
                // every event, the threshold applies per event rather than per gesture.
                if (Math.abs(moveOffsetX) > 5 || Math.abs(moveOffsetY) > 5) {
                    this.hasMovingHandleButton = true;
                    // Marks a dragged handle only for the width handle; a height or corner drag
                    // clears it, which changes the text sizing rule.
                    getCustomViewAttribute().setHasMovedHandleButton(touchMode == 1);
                    /*
                    设置view旋转角度、宽、高
                     */
                    if (touchMode == 1
                            || touchMode == 2
                            || touchMode == 3) {
                        // Both points are in unscaled editor units; setSettingParam rotates them
                        // into the element's own frame.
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
                // Advancing the start point makes each MOVE resize by its own step only.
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
        if (getChildrenView() == null) return;
        if (mCustomAllAttributeManager.getICustomViewEventChangedListener() != null) {
            if (getCustomViewAttribute().isDataSourceView()) {
                mCustomAllAttributeManager.getICustomViewEventChangedListener().onCheckDataSourceViewEvent(this);
            }
        }
        String rfidEntity = getCustomRfidAttribute().getRfidString();
        // Nothing to draw without an RFID string, so the view keeps its layout.
        if (rfidEntity == null || rfidEntity.isEmpty()) return;

        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        // RFID elements cover the whole editor minus the model's transparent margin.
        int width = editorLayout.getWidth(), height = editorLayout.getHeight(), left = 0, top = 0;
        ViewsEditorLayoutAttribute viewsEditorLayoutAttribute = mViewsEditorLayout.getViewsEditorLayoutAttribute();
        // Direction 0 or 2 trims width and left; other directions trim height and top. Value 1 or
        // 2 takes half the scaled transparent width off each side, 3 the full width: width 10 at
        // scale 2 on a 400-high editor gives top 10 and height 380, or top 20 and height 360.
        // Other values keep the full size.
        if (viewsEditorLayoutAttribute.getModelDirect() != 0 && viewsEditorLayoutAttribute.getModelDirect() != 2) {
            //去除透明区域后调整高度和上边距
            switch (viewsEditorLayoutAttribute.getModelHasTransparent()) {
                case 1:
                case 2:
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

        // A failed or recycled bitmap leaves the view as it was.
        Bitmap bitmap = createRFIDBitmap(width, height);
        if (bitmap == null || bitmap.isRecycled()) return;
        ((CustomRfidView) getChildrenView()).setImageBitmap(bitmap);
        // Placed directly through setViewLayout, bypassing the rotation and clamping in
        // setViewSize.
        setViewLayout(left, top, width, height);
        getCustomViewAttribute().setViewCenterPoint(new float[]{width / 2f, height / 2f});//rfid创建或修改应重设中心点
        // The stored centre is half the width and height without the left or top margin, and the
        // start size becomes the full RFID size.
        getCustomViewAttribute().setViewStartWidth(width, false);
        getCustomViewAttribute().setViewStartHeight(height, false);
    }

    @Override
    public synchronized void OnViewTypeChanged() {
        //根据子布局创建或取消创建控制按钮
        EditorEnum.CustomViewType customViewType = getCustomViewAttribute().getCustomViewType();
        //文本类
        if (customViewType == EditorEnum.CustomViewType.Text) {
            // Text shows only the width handle; its height follows the wrapped text.
            getCustomViewAttribute().setShowRightCenterButton(true);
            getCustomViewAttribute().setShowBottomCenterButton(false);
            getCustomViewAttribute().setShowRightBottomButton(false);
            getCustomViewAttribute().setShowRightTopButton(false);
        }
        //条码类
        if (customViewType == EditorEnum.CustomViewType.Code) {
            // Barcodes get width and height handles; other codes only the width handle, since
            // their height is squared or derived from the ratio in OnCodeAttributeChanged.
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
            // Lines always get the width handle; the height handle is turned on only for plain or
            // rounded rectangles and otherwise left as it was.
            getCustomViewAttribute().setShowRightCenterButton(true);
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
            // RFID elements get no handles, and dispatchDraw skips outline and handles for them.
            getCustomViewAttribute().setShowRightCenterButton(false);
            getCustomViewAttribute().setShowBottomCenterButton(false);
            getCustomViewAttribute().setShowRightBottomButton(false);
            getCustomViewAttribute().setShowRightTopButton(false);
        }
        if(customViewType == EditorEnum.CustomViewType.Form) {
            // Forms get width and height handles; the corner handle is switched off for every type
            // listed here.
            getCustomViewAttribute().setShowRightCenterButton(true);
            getCustomViewAttribute().setShowBottomCenterButton(true);
            getCustomViewAttribute().setShowRightBottomButton(false);
            getCustomViewAttribute().setShowRightTopButton(false);
        }
        invalidate();
    }

    @Override
    public synchronized void OnViewIsDataSourceChanged() {
        // Only text and code elements rebuild on a data source change; other types ignore it.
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
        // Turning multiple choice on keeps the selection; turning it off keeps only the first
        // selected cell in list order.
        if (isMultipleChoice) return;
        //当前不支持多选,将已选择的 item 取消选择
        List<CustomFormViewItem> customFormViewItems = ((CustomFormView) getChildrenView()).getCustomFormViewItemSelectedList();
        for (int i = 0; i < customFormViewItems.size(); i++) {
            if (i != 0)
                customFormViewItems.get(i).getCustomFormItemAttribute().setSelected(false, true);
        }
    }

    /**
     * 控制View移动
     *
     * @param offsetX 相对于原View中心坐标的x值偏移量
     * @param offsetY 相对于原View中心坐标的y值偏移量
     */
    public void moveViewByCenterOffset(float offsetX, float offsetY) {
        //跳过不符合条件的View
        if (getChildrenView() == null) return;
        //行列线偏移值
        int offsetValue = 0;
        //View中心
        float centerPointX = getCustomViewAttribute().getViewCenterPoint()[0] + offsetX;
        float centerPointY = getCustomViewAttribute().getViewCenterPoint()[1] + offsetY;

        // Left and top move first so the over-label check sees the new position; setViewLocation
        // later recomputes them from the clamped centre.
        setLeft(ConversionUtils.MathFloat(getLeft() + offsetX));
        setTop(ConversionUtils.MathFloat(getTop() + offsetY));

        // Updates isOverLabelSize, which decides below whether the centre is clamped.
        checkViewIsOverLabelSize();
        //仅限单选并且未超出标签尺寸的View
        if (!(mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple() || getCustomViewAttribute().isOverLabelSize())) {
            //表单需计入行列线宽
            if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
                //根据表单线宽计算偏移值
                offsetValue = ConversionUtils.MathFloat(getCustomFormAttribute().getLineWidth() * getCustomViewAttribute().getViewScaleMultiple() / 2f);
            }
            //X轴 左侧最小值
            if (centerPointX < ConversionUtils.MathFloat(viewRectMaxWidth / 2f) + offsetValue) {
                // The centre is clamped between half the bounding box (plus half the scaled line
                // width for forms) and the usable size minus that: a 100-wide box in a 400-wide
                // region keeps x between 50 and 350.
                centerPointX = ConversionUtils.MathFloat(viewRectMaxWidth / 2f) + offsetValue;
            }
            //Y轴 顶侧最小值
            if (centerPointY < ConversionUtils.MathFloat(viewRectMaxHeight / 2f) + offsetValue) {
                centerPointY = ConversionUtils.MathFloat(viewRectMaxHeight / 2f) + offsetValue;
            }

            //X轴 右侧最大值
            if (centerPointX >
                    ConversionUtils.MathFloat(mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getUsableRegion().width() - viewRectMaxWidth / 2f) - offsetValue) {
                centerPointX = ConversionUtils.MathFloat(mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getUsableRegion().width() - viewRectMaxWidth / 2f) - offsetValue;
            }
            //Y轴 底侧最大值
            if (centerPointY > ConversionUtils.MathFloat(mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getUsableRegion().height() - viewRectMaxHeight / 2f) - offsetValue)
                centerPointY = ConversionUtils.MathFloat(mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getUsableRegion().height() - viewRectMaxHeight / 2f) - offsetValue;

            Log.i("LineView", "offsetValue:" + offsetValue);
            Log.i("LineView", "centerPointX:" + centerPointX + " centerPointY:" + centerPointY);
        }
        //更换View位置
        setViewLocation(new PointF(centerPointX, centerPointY));
    }

    /**
     * 将View移动到中心坐标
     *
     * @param centerPoint 目标中心坐标
     */
    public void moveViewByCenterPoint(PointF centerPoint) {
        // Turns an absolute target centre into an offset, so the same clamping applies: stored
        // (100, 50) and target (130, 40) give (30, -10).
        moveViewByCenterOffset(centerPoint.x - getCustomViewAttribute().getViewCenterPoint()[0], centerPoint.y - getCustomViewAttribute().getViewCenterPoint()[1]);
    }
    
    /**
     * 获取此View子内容矩形
     */
    public RectF getViewRectF() {
        // Content rectangle in parent coordinates, sized by the rotated bounding box rather than
        // the unrotated size.
        int leftX = getChildrenViewLeft(false);
        int topY = getChildrenViewTop(false);
        return new RectF(leftX, topY, leftX + viewRectMaxWidth, topY + viewRectMaxHeight);
    }

    /**
     * 获取目标View子内容左侧位置
     *
     * @param withPadding true:相对自身 false:相对父容器
     */
    public int getChildrenViewLeft(boolean withPadding) {
        int viewLeft = 0;
        // false adds this view's left, giving parent coordinates; true stays relative to this
        // view.
        if (!withPadding) viewLeft += getLeft();
        // Content is centred, so the offset equals the handle margin: width 252 with a 200 box
        // gives 26.
        viewLeft += ConversionUtils.MathFloat((getWidth() - viewRectMaxWidth) / 2f);
        return viewLeft;
    }

    /**
     * 获取目标View子内容顶部位置
     *
     * @param withPadding true:相对自身 false:相对父容器
     */
    public int getChildrenViewTop(boolean withPadding) {
        int viewTop = 0;
        if (!withPadding) viewTop += getTop();
        viewTop += ConversionUtils.MathFloat((getHeight() - viewRectMaxHeight) / 2f);
        return viewTop;
    }

    /**
     * Merges the selected cells as doMergeFormViewItem(Runnable, Runnable, Runnable) does and
     * hands mergeAfter this form's attributes after and before the merge, for one undo step. The
     * state before is restored by splitting and merging again from the cells' lists, the state
     * after by merging only (see CommandUtils).
     */
    public void doMergeFormViewItem(BiConsumer<HashMap<CustomView, CustomAllAttributeManager>, HashMap<CustomView, CustomAllAttributeManager>> mergeAfter, Runnable noSelected, Runnable noFiltered) {
        // Only forms take part.
        if (getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Form) return;
        HashMap<CustomView, CustomAllAttributeManager> oldValue = new HashMap<>();
        boolean wasMergeForm = getCustomFormAttribute().isMergeForm();
        // The before snapshot is cloned with the merge flag cleared, and the flag is restored at
        // once, so only the snapshot carries false.
        getCustomFormAttribute().setMergeForm(false);
        oldValue.put(this, doCloneAllAttribute());
        getCustomFormAttribute().setMergeForm(wasMergeForm);
        // The undo pair is built only when the merge succeeds; on no selection or no mergeable
        // area the other callbacks run and mergeAfter is never called.
        doMergeFormViewItem(() -> {
            // The live flag is set before cloning, so the after snapshot carries true.
            getCustomFormAttribute().setMergeForm(true);
            HashMap<CustomView, CustomAllAttributeManager> newValue = new HashMap<>();
            newValue.put(this, doCloneAllAttribute());
            if (mergeAfter != null) mergeAfter.accept(newValue, oldValue);
        }, noSelected, noFiltered);
    }

    /**
     * 执行表格视图具体条目 合并项目
     *
     * @param mergeAfter 合并后事件
     * @param noSelected 未选择项目事件
     * @param noFiltered 无可合并项目事件
     */
    public void doMergeFormViewItem(Runnable mergeAfter, Runnable noSelected, Runnable noFiltered) {
        //只有视图为表单时才会成立
        if (getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Form) return;
        List<CustomFormViewItem> selectedFormViewItemList = ((CustomFormView) getChildrenView()).getCustomFormViewItemSelectedList();
        // Merging needs at least two selected cells.
        if (selectedFormViewItemList.size() <= 1) {
            if (noSelected != null) noSelected.run();
            return;
        }
        //合并区域起止行列
        int startX = -1, startY = -1, endX = -1, endY = -1;
        //对当前选中部分进行范围筛选 以及 是否全部选中
        for (CustomFormViewItem formViewItem : selectedFormViewItemList) {
            // The area is the bounding box of every selected cell and every partner of a selected
            // merged cell: cell (1, 0) plus a merged cell at (0, 1) reaching (1, 2) gives columns
            // 0 to 1 and rows 0 to 2.
            CustomFormItemAttribute customFormItemAttribute = formViewItem.getCustomFormItemAttribute();

            if (startX == -1) startX = customFormItemAttribute.getColNum();
            else startX = Math.min(customFormItemAttribute.getColNum(), startX);
            if (startY == -1) startY = customFormItemAttribute.getRowNum();
            else startY = Math.min(customFormItemAttribute.getRowNum(), startY);
            if (endX == -1) endX = customFormItemAttribute.getColNum();
            else endX = Math.max(customFormItemAttribute.getColNum(), endX);
            if (endY == -1) endY = customFormItemAttribute.getRowNum();
            else endY = Math.max(customFormItemAttribute.getRowNum(), endY);

            if (customFormItemAttribute.isMergedFormViewItem())
                for (CustomFormItemAttribute formItemAttribute : customFormItemAttribute.getFormItemAttributeList()) {
                    if (formItemAttribute == null) continue;
                    startX = Math.min(formItemAttribute.getColNum(), startX);
                    startY = Math.min(formItemAttribute.getRowNum(), startY);
                    endX = Math.max(formItemAttribute.getColNum(), endX);
                    endY = Math.max(formItemAttribute.getRowNum(), endY);
                }
        }

        //遍历框架内容筛选是否在选区内 以及筛选后是否全部选中
        CustomFormView gridLayout = (CustomFormView) getChildrenView();
        // Inside the box a merged cell must itself be selected, and a hidden cell must be a
        // partner of some selected merged cell; either failure runs noFiltered and returns before
        // anything changes.
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            CustomFormViewItem customFormViewItem = (CustomFormViewItem) gridLayout.getChildAt(i);
            CustomFormItemAttribute customFormItemAttribute = customFormViewItem.getCustomFormItemAttribute();

            //筛选选区
            if (customFormItemAttribute.getColNum() < startX || customFormItemAttribute.getColNum() > endX || customFormItemAttribute.getRowNum() < startY || customFormItemAttribute.getRowNum() > endY) {
                continue;
            }
            //判断是否被筛选全选
            if (customFormItemAttribute.isMergedFormViewItem()) {
                //存在未选中已合并的单元
                if (!customFormItemAttribute.isSelected()) {
                    if (noFiltered != null) noFiltered.run();
                    return;
                }
            } else {
                //与范围内可合并项目 共计数量 全部选中判断
                if (customFormViewItem.getVisibility() == View.GONE) {
                    boolean hasMergedFormViewItem = false;
                    for (CustomFormViewItem mergedFormViewItem : ((CustomFormView) getChildrenView()).getCustomFormViewItemSelectedList()) {
                        if (!mergedFormViewItem.getCustomFormItemAttribute().isMergedFormViewItem()) continue;
                        for (CustomFormItemAttribute mergedFormViewItemAttribute : mergedFormViewItem.getCustomFormItemAttribute().getFormItemAttributeList())
                            if (mergedFormViewItemAttribute.getColNum() == customFormItemAttribute.getColNum() &&
                                    mergedFormViewItemAttribute.getRowNum() == customFormItemAttribute.getRowNum()) {
                                hasMergedFormViewItem = true;
                                break;
                            }
                        if (hasMergedFormViewItem) break;
                    }
                    //不成立则返回
                    if (!hasMergedFormViewItem) {
                        if (noFiltered != null) noFiltered.run();
                        return;
                    }
                }
            }
        }
        //消除合并项目
        doSplitFormViewItem(null, null);

        //执行单元格合并
        CustomFormViewItem executorView = ((CustomFormView) getChildrenView()).getCustomFormViewItem(startX, startY);
        CustomFormItemAttribute executorViewAttribute = executorView.getCustomFormItemAttribute();
        int rowSpecSize = endY - startY + 1;
        int columnSpecSize = endX - startX + 1;
        CustomFormItemAttribute[] formViewItemAttributeArray = new CustomFormItemAttribute[columnSpecSize * rowSpecSize - 1];
        // The span starts from the top-left cell's size and adds the widths of the other first-row
        // cells and the heights of the other first-column cells: 3 cells of 60 across and 2 of 30
        // down give 180 x 60.
        int width = executorViewAttribute.getWidth();
        int height = executorViewAttribute.getHeight();
        int height_i = 0;

        for (int y = startY; y < endY + 1; y++) {
            for (int x = startX; x < endX + 1; x++) {
                //通过处理坐标寻找当前视图在gridLayout的子View
                CustomFormViewItem gridViewItem = gridLayout.getCustomFormViewItem(x, y);
                // Missing cells are skipped, leaving their array slot null; the loops reading
                // partner lists in this class skip null entries.
                if (gridViewItem == null || gridViewItem == executorView) continue;
                CustomFormItemAttribute customFormItemAttribute = gridViewItem.getCustomFormItemAttribute();

                //其他项置空
                customFormItemAttribute.setText("");
                //样式继承
                customFormItemAttribute.setBold(executorViewAttribute.isBold());
                customFormItemAttribute.setItalic(executorViewAttribute.isItalic());
                customFormItemAttribute.setDeleteLine(executorViewAttribute.isDeleteLine());
                customFormItemAttribute.setUnderLine(executorViewAttribute.isUnderLine());
                customFormItemAttribute.setFontName(executorViewAttribute.getFontName());
                customFormItemAttribute.setFontSizeName(executorViewAttribute.getFontSizeName());
                customFormItemAttribute.setHorizontalAlign(executorViewAttribute.getHorizontalAlign());
                customFormItemAttribute.setVerticalAlign(executorViewAttribute.getVerticalAlign());
                //数据源属性继承
                customFormItemAttribute.setDataSourceStartNum(executorViewAttribute.getDataSourceStartNum());
                customFormItemAttribute.setDataSourceEndNum(executorViewAttribute.getDataSourceEndNum());
                //合并后作为非合并项目等待处理
                customFormItemAttribute.setSelected(false, true);
                //添加到子项信息列表
                formViewItemAttributeArray[height_i] = customFormItemAttribute;

                //其他项隐藏
                gridViewItem.setVisibility(View.GONE);
                //累计宽高
                height_i++;
                if (y == startY) width += customFormItemAttribute.getWidth();
                if (x == startX) height += customFormItemAttribute.getHeight();
            }
        }
        ViewGroup.LayoutParams params = executorView.getLayoutParams();
        GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) params;

        // The top-left cell now spans the whole box in the grid.
        layoutParams.rowSpec = GridLayout.spec(startY, rowSpecSize, GridLayout.FILL);
        layoutParams.columnSpec = GridLayout.spec(startX, columnSpecSize, GridLayout.FILL);
        layoutParams.width = width;
        layoutParams.height = height;
        executorView.setMaxWidth(layoutParams.width);
        executorView.setMaxHeight(layoutParams.height);
        executorView.setLayoutParams(layoutParams);

        // The merged cell stays selected; its partners were deselected above.
        executorViewAttribute.setSelected(true, true);
        executorView.getCustomFormItemAttribute().setFormItemAttributeList(formViewItemAttributeArray);

        if (mergeAfter != null) mergeAfter.run();
    }

    /**
     * 执行表格视图具体条目 拆分项目
     *
     * @param splitAfter 拆分后事件
     * @param noSelected 未选择项目事件
     */
    public void doSplitFormViewItem(Runnable splitAfter, Runnable noSelected) {
        //只有视图为表单时才会成立
        if (getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Form) return;
        List<CustomFormViewItem> selectedFormViewItemList = ((CustomFormView) getChildrenView()).getCustomFormViewItemSelectedList();
        // Splitting needs at least one selected cell.
        if (selectedFormViewItemList.size() < 1) {
            if (noSelected != null) noSelected.run();
            return;
        }
        boolean hasSplit = false;
        // Only selected merged cells are split; plain selected cells are skipped.
        for (CustomFormViewItem mergedFormViewItem : selectedFormViewItemList) {
            //判断是否合并项目
            if (!mergedFormViewItem.getCustomFormItemAttribute().isMergedFormViewItem()) continue;
            //还原合并前状态
            for (CustomFormItemAttribute customFormItemAttribute : mergedFormViewItem.getCustomFormItemAttribute().getFormItemAttributeList()) {
                if (customFormItemAttribute == null) continue;
                CustomFormViewItem gridViewItem = ((CustomFormView) getChildrenView()).getCustomFormViewItem(customFormItemAttribute.getColNum(), customFormItemAttribute.getRowNum());
                if (gridViewItem == null) continue;
                ViewGroup.LayoutParams params = gridViewItem.getLayoutParams();
                GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) params;

                // Each partner goes back to a single-cell span, sized from its current laid-out
                // view size.
                layoutParams.rowSpec = GridLayout.spec(customFormItemAttribute.getRowNum(), 1, GridLayout.FILL);
                layoutParams.columnSpec = GridLayout.spec(customFormItemAttribute.getColNum(), 1, GridLayout.FILL);
                layoutParams.width = gridViewItem.getWidth();
                layoutParams.height = gridViewItem.getHeight();
                gridViewItem.setMaxWidth(layoutParams.width);
                gridViewItem.setMaxHeight(layoutParams.height);
                gridViewItem.setLayoutParams(layoutParams);
                //将内部子项都重置数据源位置
                gridViewItem.getCustomViewDataSourceAttribute().setDataSourcePath("");
                // Partners get their data source settings reset, with every number set back to 1.
                gridViewItem.getCustomViewDataSourceAttribute().setDataSourceSheetNum(1);
                gridViewItem.getCustomViewDataSourceAttribute().setDataSourceStartNum(1);
                gridViewItem.getCustomViewDataSourceAttribute().setDataSourceEndNum(1);
                gridViewItem.getCustomViewDataSourceAttribute().setDataSourceColNum(1);
                //单元选中状态重置
                customFormItemAttribute.setSelected(false, true);
                //显示子项
                gridViewItem.setVisibility(View.VISIBLE);
            }
            // The former merged cell becomes one cell sized by its own attribute, stays selected
            // and loses its partner list.
            ViewGroup.LayoutParams params = mergedFormViewItem.getLayoutParams();
            GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) params;

            layoutParams.rowSpec = GridLayout.spec(mergedFormViewItem.getCustomFormItemAttribute().getRowNum(), 1, GridLayout.FILL);
            layoutParams.columnSpec = GridLayout.spec(mergedFormViewItem.getCustomFormItemAttribute().getColNum(), 1, GridLayout.FILL);
            layoutParams.width = mergedFormViewItem.getCustomFormItemAttribute().getWidth();
            layoutParams.height = mergedFormViewItem.getCustomFormItemAttribute().getHeight();
            mergedFormViewItem.setMaxWidth(layoutParams.width);
            mergedFormViewItem.setMaxHeight(layoutParams.height);
            mergedFormViewItem.setLayoutParams(layoutParams);
            mergedFormViewItem.getCustomFormItemAttribute().setSelected(true, true);
            mergedFormViewItem.getCustomFormItemAttribute().setFormItemAttributeList(null);
            hasSplit = true;
        }

        // If no selected cell was merged, noSelected runs even though cells were selected.
        if (hasSplit) {
            if (splitAfter != null) splitAfter.run();
        } else {
            if (noSelected != null) noSelected.run();
        }
    }
 
    /**
     * 执行属性克隆
     */
    public CustomAllAttributeManager doCloneAllAttribute() {
        // Deep copy used for the undo snapshots in doMergeFormViewItem.
        return mCustomAllAttributeManager.Clone();
    }

    /**
     * 检查视图最大相对X坐标
     */
    public int checkViewMaxWidth() {
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        //重新锚定参考中心
        Point referenceCenterPoint = CommonUtils.rotationPoint(new Point(0, 0), new Point(editorLayout.getWidth(), editorLayout.getHeight()), -getCustomViewAttribute().getViewDegree());
        Point rotationPoint_customView;
        int offsetX = 0, offsetY = 0;
        // Rotating the editor's far corner by the negative degree can give negative coordinates;
        // these offsets shift both rotated points so the subtraction compares positive extents.
        offsetX = referenceCenterPoint.x < 0 ? Math.abs(referenceCenterPoint.x) : 0;
        offsetY = referenceCenterPoint.y < 0 ? Math.abs(referenceCenterPoint.y) : 0;
        // Before a content rectangle exists the view's own left and top are used; afterwards the
        // content's rotated top-left corner, which for mirror elements keeps the half-button
        // offset.
        if (isInitView || getViewLeftTopPoint() == null) {
            rotationPoint_customView = CommonUtils.rotationPoint(new Point(0, 0), new Point(getLeft(), getTop()), -getCustomViewAttribute().getViewDegree());
        } else {
            if (!getCustomViewAttribute().getMirrorId().isEmpty())
                rotationPoint_customView = CommonUtils.rotationPoint(new Point(0, 0), new Point(getLeft() + getViewLeftTopPoint().x, getTop() + getViewLeftTopPoint().y), -getCustomViewAttribute().getViewDegree());
            else
                rotationPoint_customView = CommonUtils.rotationPoint(new Point(0, 0), new Point(getLeft() + getViewLeftTopPoint().x - getViewButtonHalfWidth(), getTop() + getViewLeftTopPoint().y - getViewButtonHalfHeight()), -getCustomViewAttribute().getViewDegree());
        }
        rotationPoint_customView.set(rotationPoint_customView.x + offsetX, rotationPoint_customView.y + offsetY);
        referenceCenterPoint.set(Math.abs(referenceCenterPoint.x), Math.abs(referenceCenterPoint.y));
        // At 0 degrees this is the editor width minus where the content starts: a 400-wide editor
        // with content starting at x 76 leaves 324.
        return referenceCenterPoint.x - (rotationPoint_customView.x != -getViewButtonHalfWidth() ? rotationPoint_customView.x + getViewButtonHalfWidth() : 0);
    }

    /**
     * 检查视图最大相对Y坐标
     */
    public int checkViewMaxHeight() {
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        //重新锚定参考中心
        Point referenceCenterPoint = CommonUtils.rotationPoint(new Point(0, 0), new Point(editorLayout.getWidth(), editorLayout.getHeight()), -getCustomViewAttribute().getViewDegree());
        Point rotationPoint_customView;
        int offsetX = 0, offsetY = 0;
        offsetX = referenceCenterPoint.x < 0 ? Math.abs(referenceCenterPoint.x) : 0;
        offsetY = referenceCenterPoint.y < 0 ? Math.abs(referenceCenterPoint.y) : 0;
        if (isInitView || getViewLeftTopPoint() == null) {
            rotationPoint_customView = CommonUtils.rotationPoint(new Point(0, 0), new Point(getLeft(), getTop()), -getCustomViewAttribute().getViewDegree());
        } else {
            if (!getCustomViewAttribute().getMirrorId().isEmpty())
                rotationPoint_customView = CommonUtils.rotationPoint(new Point(0, 0), new Point(getLeft() + getViewLeftTopPoint().x, getTop() + getViewLeftTopPoint().y), -getCustomViewAttribute().getViewDegree());
            else
                rotationPoint_customView = CommonUtils.rotationPoint(new Point(0, 0), new Point(getLeft() + getViewLeftTopPoint().x - getViewButtonHalfWidth(), getTop() + getViewLeftTopPoint().y - getViewButtonHalfHeight()), -getCustomViewAttribute().getViewDegree());
        }
        rotationPoint_customView.set(rotationPoint_customView.x + offsetX, rotationPoint_customView.y + offsetY);
        referenceCenterPoint.set(Math.abs(referenceCenterPoint.x), Math.abs(referenceCenterPoint.y));
        // Same as checkViewMaxWidth on the vertical axis: at 0 degrees, the editor height minus
        // where the content starts.
        return referenceCenterPoint.y - (rotationPoint_customView.y != -getViewButtonHalfHeight() ? rotationPoint_customView.y + getViewButtonHalfHeight() : 0);
    }

    // 获取触摸模式(需要引用控件的Left、Top数据)
    public void getViewTouchMode(PointF touchPoint, boolean isVerbose) {
        // Locked elements, a missing child or point, and unfocused elements never start a handle
        // drag.
        if (touchPoint == null || getChildrenView() == null || getCustomViewAttribute().isLocked()) {
            touchMode = 0;
            return;
        }
        if (!getCustomViewAttribute().isShowLine()) {
            touchMode = 0;
            return;
        }

        // The touch is shifted by half a button before comparison, and the hit radius is a whole
        // button: 52 at a half button of 26.
        PointF tp = new PointF(touchPoint.x + getViewButtonHalfWidth(), touchPoint.y + getViewButtonHalfHeight());
        int radius = ConversionUtils.MathFloat(Math.max(getViewButtonHalfWidth(), getViewButtonHalfHeight()) * 2);

        // isVerbose true takes touchPoint in parent coordinates and shifts handles by the
        // content's parent position; false keeps both relative to this view.
        if (viewRightCenterPoint != null) {
            // 触摸点是否在放大按钮内
            if (CommonUtils.isPointInCircle(tp, new PointF(getChildrenViewLeft(!isVerbose) + viewRightCenterPoint.x, getChildrenViewTop(!isVerbose) + viewRightCenterPoint.y), radius)) {
                // A hit only counts while that handle is shown; otherwise the next handle is
                // tried.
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

        // Form cell handles come last, and only on axes that are not averaged.
        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
            if (!getCustomFormAttribute().isAverageColumnWidth() && columnButtonPointArray != null) {
                for (int i = 0; i < columnButtonPointArray.length; i++) {
                    if (CommonUtils.isPointInCircle(tp, new PointF(getChildrenViewLeft(!isVerbose) + columnButtonPointArray[i].x, getChildrenViewTop(!isVerbose) + columnButtonPointArray[i].y), radius)) {
                        touchMode = 4;
                        // Column handle i maps to cell (i, 0) and row handle i to cell (0, i), the
                        // cells setFormSettingParam resizes from.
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

        // No hit leaves mode 0, so this view does not intercept the gesture.
        touchMode = 0;
    }

    /**
     * 初始化View的Paint画笔
     */
    private void initViewPaint() {
        // Paint for the handle bitmaps in drawButtonBitmap, also returned by getPaint.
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

        // A new manager copies the editor's international-edition flag, so a new element needs its
        // editor at construction.
        if (customAllAttributeManager == null) {
            mCustomAllAttributeManager = new CustomAllAttributeManager();
            mCustomAllAttributeManager.getCustomViewAttribute().setInternationalEdition(mViewsEditorLayout.getViewsEditorLayoutAttribute().isInternationalEdition());
        } else {
            mCustomAllAttributeManager = customAllAttributeManager;
        }

        // Registering this view routes attribute changes to the On…Changed handlers here.
        mCustomAllAttributeManager.setICustomViewPropertyChangedListener(this);

        getCustomTextAttribute().setHintString(mContext.getResources().getString(R.string.ixvodor__input_text_hint));
        getCustomCodeAttribute().setHintString(mContext.getResources().getString(R.string.ixvodor__input_code_hint));

        // RFID elements are neither clickable nor long-clickable.
        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
            setClickable(false);
            setLongClickable(false);
        }

        // FrameLayout params, because saveViewLocation and saveViewSize cast to them and keep
        // position as margins.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 初始化缩放/放大按钮
     */
    private void initButtonBitmap() {
        Bitmap bitmap;

        // The four handle bitmaps are scaled to a full button square.
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ixvodor__view_main_edit_right_xxx);
        rightCenterButtonBitmap = BitmapHelper.scalingBitmapByMatrix(bitmap, getViewButtonHalfWidth() * 2, getViewButtonHalfHeight() * 2);

        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ixvodor__view_main_edit_bottom_xxx);
        bottomCenterButtonBitmap = BitmapHelper.scalingBitmapByMatrix(bitmap, getViewButtonHalfWidth() * 2, getViewButtonHalfHeight() * 2);

        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ixvodor__view_main_edit_locked_xxx);
        lockedButtonBitmap = BitmapHelper.scalingBitmapByMatrix(bitmap, getViewButtonHalfWidth() * 2, getViewButtonHalfHeight() * 2);

        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ixvodor__view_main_edit_control_xxx);
        rightBottomButtonBitmap = BitmapHelper.scalingBitmapByMatrix(bitmap, getViewButtonHalfWidth() * 2, getViewButtonHalfHeight() * 2);

        // Form handle drawables are looked up by a name built from the style package.
        int drawableId = getResources().getIdentifier("ixvodor__view_" + getCustomViewAttribute().getStylePackage() + "_form_col_button", "drawable", getContext().getPackageName());

        int[] bitmapWidthHeightArray = BitmapHelper.getBitmapWidthHeight(mContext, drawableId);

        float bitmapScale = (float) bitmapWidthHeightArray[0] / bitmapWidthHeightArray[1];

        // The drawable keeps its aspect ratio with the longer side set to half a button: a 20 x 60
        // drawable at half button 26 becomes 26 high and 26/3 wide.
        if (bitmapScale < 1) {
            bitmapWidthHeightArray[1] = getViewButtonHalfHeight();
            bitmapWidthHeightArray[0] = ConversionUtils.MathFloat(bitmapWidthHeightArray[1] * bitmapScale);
        } else {
            bitmapWidthHeightArray[0] = getViewButtonHalfWidth();
            bitmapWidthHeightArray[1] = ConversionUtils.MathFloat(bitmapWidthHeightArray[0] / bitmapScale);
        }

        bitmap = BitmapFactory.decodeResource(getResources(), drawableId);
        formItemColButtonBitmap = BitmapHelper.scalingBitmapByMatrix(bitmap, bitmapWidthHeightArray[0], bitmapWidthHeightArray[1]);

        // Row handle drawable, sized the same way.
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
        // Every child is centred and padded by half a button on each side so the handle ring fits
        // around its content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        int constLeft = getViewButtonHalfWidth();
        int constRight = getViewButtonHalfWidth();
        int constTop = getViewButtonHalfHeight();
        int constBottom = getViewButtonHalfHeight();
        switch (getCustomViewAttribute().getCustomViewType()) {
            // Text is the default, so any type without its own case gets a text child.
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
            // The RFID child has no padding and fills this view, stretching its bitmap with
            // FIT_XY.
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
        // The first child, or null before initChildView has added one.
        return getChildAt(0);
    }

    // 设置View宽高，并根据触摸模式和编辑区域边界调整View位置
    private void setViewSize(int viewWidth, int viewHeight, boolean isTouch) {
        EditorLayout viewsEditorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        // Rotates the content rectangle first; the bounding box and handle points it sets are read
        // below.
        setViewRectangle(viewWidth, viewHeight, getCustomViewAttribute().getViewDegree());

        int buttonHalfWidth = getViewButtonHalfWidth() * 2;
        int buttonHalfHeight = getViewButtonHalfHeight() * 2;

        // Total size is the rotated bounding box plus half a button on every side: 200 x 40 at 0
        // degrees with a half button of 26 gives 252 x 92.
        int allWidth = viewRectMaxWidth + buttonHalfWidth;
        int allHeight = viewRectMaxHeight + buttonHalfHeight;

        float[] defaultCenterPoint = getCustomViewAttribute().getViewCenterPoint();

        // Default placement keeps the stored centre: centre (300, 100) with 252 x 92 gives left
        // 174, top 54.
        int viewLeft = ConversionUtils.MathFloat(defaultCenterPoint[0] - (allWidth / 2f));
        int viewTop = ConversionUtils.MathFloat(getCustomViewAttribute().getViewCenterPoint()[1] - (allHeight / 2f));
        // With isTouch, placement starts from the current left and top, so growth extends right
        // and down; each case below anchors at the right or bottom edge instead when rotation puts
        // the dragged handle left of or above its opposite point.
        if (isTouch) {
            viewLeft = getLeft();
            viewTop = getTop();

            if (touchMode == 1) {
                // Equal x for the right-centre and left-centre points means a quarter turn; the y
                // order picks the axis to anchor.
                if (viewRightCenterPoint.x == viewLeftCenterPoint.x) {
                    if (viewRightCenterPoint.y > viewLeftCenterPoint.y) {
                        viewLeft = getRight() - allWidth;
                    }
                    if (viewRightCenterPoint.y < viewLeftCenterPoint.y) {
                        viewTop = getBottom() - allHeight;
                    }
                }

                // Right-centre left of left-centre, around 180 degrees, anchors both the right and
                // the bottom edge.
                if (viewRightCenterPoint.x < viewLeftCenterPoint.x) {
                    viewLeft = getRight() - allWidth;
                    viewTop = getBottom() - allHeight;
                }
            }

            if (touchMode == 2) {
                // Corner handle: the relative position of the rotated right-bottom and left-top
                // corners picks the anchored edges.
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
                // Bottom-centre above or left of top-centre anchors the bottom or the right edge.
                if (viewBottomCenterPoint.y < viewTopCenterPoint.y) {
                    viewTop = getBottom() - allHeight;
                }
                if (viewBottomCenterPoint.x < viewTopCenterPoint.x) {
                    viewLeft = getRight() - allWidth;
                }
            }

            if (touchMode == 0) {
                // Without a drag, code elements size the view from their cached bitmap rotated by
                // the degree, and inverted corners anchor at the right or bottom.
                if (!getCustomViewAttribute().isPrinting()) {
                    if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code) {
                        Bitmap bitmap = ((CustomCodeView) getChildrenView()).getViewCacheBitmap();
                        int bitmapWidth = 0;
                        int bitmapHeight = 0;
                        if (bitmap != null) {
                            int bWidth = bitmap.getWidth();
                            int bHeight = bitmap.getHeight();
                            Point leftTop = new Point(bWidth, bHeight);
                            // Rotating the bitmap's far corner gives its rotated extent: a 120 x
                            // 40 bitmap at 90 degrees gives 40 x 120.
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

        // At least min(box, 4 half buttons) of the content stays on the editor: a 300 box at half
        // button 26 keeps 104 visible, so left cannot go below 104 - 352 = -248.
        int minWidth = Math.min(viewRectMaxWidth, getViewButtonHalfWidth() * 4);
        int minHeight = Math.min(viewRectMaxHeight, getViewButtonHalfHeight() * 4);

        // A view entirely off the left or top is reset to sit at the edge with its margin hanging
        // out.
        if (viewLeft <= -allWidth) {
            viewLeft = -getViewButtonHalfWidth();
        }

        if (viewTop <= -allHeight) {
            viewTop = -getViewButtonHalfHeight();
        }

        if (viewLeft < minWidth - allWidth) {
            viewLeft = minWidth - allWidth;
        }

        if (viewTop < minHeight - allHeight) {
            viewTop = minHeight - allHeight;
        }

        // Right and bottom limits keep the same minimum inside the editor's far edge.
        if (viewLeft >= viewsEditorLayout.getWidth() - minWidth - getViewButtonHalfWidth()) {
            viewLeft = viewsEditorLayout.getWidth() - minWidth - getViewButtonHalfWidth();
        }

        if (viewTop >= viewsEditorLayout.getHeight() - minHeight - getViewButtonHalfHeight()) {
            viewTop = viewsEditorLayout.getHeight() - minHeight - getViewButtonHalfHeight();
        }
        // Attributes are written before layout, so onLayout and the child see the new size and
        // centre.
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
        // Null keeps the stored centre.
        if (centerPoint == null) {
            centerPoint = new PointF(getCustomViewAttribute().getViewCenterPoint()[0], getCustomViewAttribute().getViewCenterPoint()[1]);
        }

        // Uses the stored start size, so only the position changes.
        setViewRectangle(getCustomViewAttribute().getViewStartWidth(), getCustomViewAttribute().getViewStartHeight(), getCustomViewAttribute().getViewDegree());

        int buttonHalfWidth = getViewButtonHalfWidth() * 2;
        int buttonHalfHeight = getViewButtonHalfHeight() * 2;

        int allWidth = viewRectMaxWidth + buttonHalfWidth;
        int allHeight = viewRectMaxHeight + buttonHalfHeight;

        // Odd totals are rounded up to even so half the total is whole: 251 becomes 252, centred
        // 126 from the left.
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
        // Right and bottom follow from left and top plus size; layout is skipped when the bounds
        // are unchanged.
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



    /**
     * 设置控件矩形
     *
     * @param w     控件宽度
     * @param h     控件高度
     * @param degree 角度
     */
    private void setViewRectangle(int w, int h, float degree)
    {
        // Rotates the eight outline points of a w x h rectangle about its integer centre, then
        // shifts them into this view's frame.
        int min_x   = 0, max_x = 0, min_y = 0, max_y = 0; // 边界坐标定义
        max_x = w + min_x;
        max_y = h + min_y;

        //左上
        Point viewLeftTopPoint_tmp      = new Point(min_x, min_y);
        //右上
        Point viewRightTopPoint_tmp     = new Point(max_x, min_y);
        //右下
        Point viewRightBottomPoint_tmp  = new Point(max_x, max_y);
        //左下
        Point viewLeftBottomPoint_tmp   = new Point(min_x, max_y);
        //中心
        Point viewCenterPoint           = new Point((max_x + min_x) / 2, (max_y + min_y) / 2);// 中心点
        //视图下中心
        Point viewBottomCenterPoint_tmp  = new Point((max_x + min_x) / 2, max_y);
        //视图右中心
        Point viewRightCenterPoint_tmp   = new Point(max_x, (max_y + min_y) / 2);
        //视图上中心
        Point viewTopCenterPoint_tmp     = new Point((max_x + min_x) / 2, min_y);
        //视图左中心
        Point viewLeftCenterPoint_tmp    = new Point(min_x, (max_y + min_y) / 2);


        // Rotation is about (w / 2, h / 2) with integer division, so an odd size rotates about a
        // point half a pixel off the exact centre.
        viewLeftTopPoint       = CommonUtils.rotationPoint(viewCenterPoint, viewLeftTopPoint_tmp, degree);
        viewRightTopPoint      = CommonUtils.rotationPoint(viewCenterPoint, viewRightTopPoint_tmp, degree);
        viewRightBottomPoint   = CommonUtils.rotationPoint(viewCenterPoint, viewRightBottomPoint_tmp, degree);
        viewLeftBottomPoint    = CommonUtils.rotationPoint(viewCenterPoint, viewLeftBottomPoint_tmp, degree);
        viewBottomCenterPoint  = CommonUtils.rotationPoint(viewCenterPoint, viewBottomCenterPoint_tmp, degree);
        viewRightCenterPoint   = CommonUtils.rotationPoint(viewCenterPoint, viewRightCenterPoint_tmp, degree);
        viewTopCenterPoint     = CommonUtils.rotationPoint(viewCenterPoint, viewTopCenterPoint_tmp, degree);
        viewLeftCenterPoint    = CommonUtils.rotationPoint(viewCenterPoint, viewLeftCenterPoint_tmp, degree);

        // 计算校正偏移值
        int max_x_tmp = viewLeftTopPoint.x;
        // The bounding box takes extremes over the four corners and the bottom and right
        // midpoints; the top and left midpoints are not included.
        int min_x_tmp = viewLeftTopPoint.x;
        if(viewRightTopPoint.x > max_x_tmp) max_x_tmp = viewRightTopPoint.x;
        if(viewRightBottomPoint.x > max_x_tmp) max_x_tmp = viewRightBottomPoint.x;
        if(viewLeftBottomPoint.x > max_x_tmp) max_x_tmp = viewLeftBottomPoint.x;
        if(viewBottomCenterPoint.x > max_x_tmp) max_x_tmp = viewBottomCenterPoint.x;
        if(viewRightCenterPoint.x > max_x_tmp) max_x_tmp = viewRightCenterPoint.x;

        if(viewRightTopPoint.x < min_x_tmp) min_x_tmp = viewRightTopPoint.x;
        if(viewRightBottomPoint.x < min_x_tmp) min_x_tmp = viewRightBottomPoint.x;
        if(viewLeftBottomPoint.x < min_x_tmp) min_x_tmp = viewLeftBottomPoint.x;
        if(viewBottomCenterPoint.x < min_x_tmp) min_x_tmp = viewBottomCenterPoint.x;
        if(viewRightCenterPoint.x < min_x_tmp) min_x_tmp = viewRightCenterPoint.x;
        // Box width: a 100 x 50 rectangle at 90 degrees gives 50 wide and 100 high.
        int max_x_tmp_cw = max_x_tmp - min_x_tmp;

        int max_y_tmp = viewLeftTopPoint.y;
        int min_y_tmp = viewLeftTopPoint.y;
        if(viewRightTopPoint.y > max_y_tmp) max_y_tmp = viewRightTopPoint.y;
        if(viewRightBottomPoint.y > max_y_tmp) max_y_tmp = viewRightBottomPoint.y;
        if(viewLeftBottomPoint.y > max_y_tmp) max_y_tmp = viewLeftBottomPoint.y;
        if(viewBottomCenterPoint.y > max_y_tmp) max_y_tmp = viewBottomCenterPoint.y;
        if(viewRightCenterPoint.y > max_y_tmp) max_y_tmp = viewRightCenterPoint.y;

        if(viewRightTopPoint.y < min_y_tmp) min_y_tmp = viewRightTopPoint.y;
        if(viewRightBottomPoint.y < min_y_tmp) min_y_tmp = viewRightBottomPoint.y;
        if(viewLeftBottomPoint.y < min_y_tmp) min_y_tmp = viewLeftBottomPoint.y;
        if(viewBottomCenterPoint.y < min_y_tmp) min_y_tmp = viewBottomCenterPoint.y;
        if(viewRightCenterPoint.y < min_y_tmp) min_y_tmp = viewRightCenterPoint.y;
        int max_y_tmp_cw = max_y_tmp - min_y_tmp;

        // The diagonals meet at the rotated rectangle's centre.
        Point intersectPoint = CommonUtils.intersects(viewLeftBottomPoint, viewRightTopPoint, viewLeftTopPoint, viewRightBottomPoint);
        float r_w = ((float)(max_x_tmp_cw) / (float)2);
        // The shift puts that centre at half the box plus half a button: 100 x 50 at 0 degrees
        // with half button 26 shifts every point by (26, 26), so left-top lands at (26, 26).
        int correction_x = ConversionUtils.MathFloat(r_w) - intersectPoint.x + getViewButtonHalfWidth();
        float r_h = ((float)(max_y_tmp_cw) / (float)2);
        int correction_y = ConversionUtils.MathFloat(r_h) - intersectPoint.y + getViewButtonHalfHeight();
        viewMaxOffsetX = correction_x;
        viewMaxOffsetY = correction_y;

        // 视图校正
        // 校正视图点偏移量
        viewLeftTopPoint.x      += viewMaxOffsetX;
        viewRightTopPoint.x     += viewMaxOffsetX;
        viewRightBottomPoint.x  += viewMaxOffsetX;
        viewLeftBottomPoint.x   += viewMaxOffsetX;
        viewBottomCenterPoint.x += viewMaxOffsetX;
        viewRightCenterPoint.x  += viewMaxOffsetX;
        viewTopCenterPoint.x    += viewMaxOffsetX;
        viewLeftCenterPoint.x   += viewMaxOffsetX;

        viewLeftTopPoint.y      += viewMaxOffsetY;
        viewRightTopPoint.y     += viewMaxOffsetY;
        viewRightBottomPoint.y  += viewMaxOffsetY;
        viewLeftBottomPoint.y   += viewMaxOffsetY;
        viewBottomCenterPoint.y += viewMaxOffsetY;
        viewRightCenterPoint.y  += viewMaxOffsetY;
        viewTopCenterPoint.y    += viewMaxOffsetY;
        viewLeftCenterPoint.y   += viewMaxOffsetY;

        // 设置视图最大值/最小值
        viewRectMaxWidth  = max_x_tmp_cw;
        viewRectMaxHeight = max_y_tmp_cw;

        //点线区域点坐标
        Point minPoint = new Point(min_x - 1, min_y - 1);
        Point maxPoint = new Point(max_x + 1, min_y - 1);
        Point maxPointBefore = new Point(max_x + 1, max_y + 1);
        Point minPoint2 = new Point(min_x - 1, max_y + 1);

        // The outline rectangle is one pixel larger on each side, rotated about the same centre.
        dottedLinePoint1 = CommonUtils.rotationPoint(viewCenterPoint, minPoint, degree);
        dottedLinePoint2 = CommonUtils.rotationPoint(viewCenterPoint, maxPoint, degree);
        dottedLinePoint3 = CommonUtils.rotationPoint(viewCenterPoint, maxPointBefore, degree);
        dottedLinePoint4 = CommonUtils.rotationPoint(viewCenterPoint, minPoint2, degree);

        Point pointIntersectTmp = CommonUtils.intersects(dottedLinePoint4, dottedLinePoint2, dottedLinePoint1, dottedLinePoint3);
        // Same kind of shift as for the handle points, taken from the outline's own diagonals.
        int mViewEditorMaxOffsetX = ConversionUtils.MathFloat(r_w) - pointIntersectTmp.x + getViewButtonHalfWidth();
        int mViewEditorMaxOffsetY = ConversionUtils.MathFloat(r_h) - pointIntersectTmp.y + getViewButtonHalfHeight();

        dottedLinePoint1.set(dottedLinePoint1.x + mViewEditorMaxOffsetX, dottedLinePoint1.y + mViewEditorMaxOffsetY);
        dottedLinePoint2.set(dottedLinePoint2.x + mViewEditorMaxOffsetX, dottedLinePoint2.y + mViewEditorMaxOffsetY);
        dottedLinePoint3.set(dottedLinePoint3.x + mViewEditorMaxOffsetX, dottedLinePoint3.y + mViewEditorMaxOffsetY);
        dottedLinePoint4.set(dottedLinePoint4.x + mViewEditorMaxOffsetX, dottedLinePoint4.y + mViewEditorMaxOffsetY);
    }

    // 保存控件中心点
    private void saveViewCenterPoint(int x, int y, int w, int h) {
        // Writes into the array getViewCenterPoint returns: left 174 and width 252 give x 300.
        getCustomViewAttribute().getViewCenterPoint()[0] = w / 2f + x;
        getCustomViewAttribute().getViewCenterPoint()[1] = h / 2f + y;
    }

    // 保存表格控件起始坐标
    private void saveViewStartPoint() {
        // Skipped while printing, keeping the on-screen content origin.
        if(getCustomViewAttribute().isPrinting()) return;
        //控件中心坐标
        float view_center_x = getCustomViewAttribute().getViewCenterPoint()[0];
        float view_center_y = getCustomViewAttribute().getViewCenterPoint()[1];
        // 内容区域坐标调整
        float x0 = view_center_x - getWidth() / 2f + getViewButtonHalfWidth();
        float y0 = view_center_y - getHeight() / 2f + getViewButtonHalfHeight();
        // Content origin is the centre minus half the view plus half a button: centre 300, width
        // 252, half button 26 gives 200.
        getCustomViewAttribute().setViewContentLeft(x0);
        getCustomViewAttribute().setViewContentTop(y0);
    }

    // 保存控件起始宽度/高度
    private void saveViewWidthHeight(int w, int h) {
        int  surface_width_new  = w;
        int  surface_height_new = h;
        // Stores the unrotated content size, which handlers read back as the start size.
        getCustomViewAttribute().setViewStartWidth(surface_width_new, false);
        getCustomViewAttribute().setViewStartHeight(surface_height_new, false);
    }

    //  保存控件矩阵
    private void saveViewMatrix() {
        // Reset, then rotate about the content centre and shift by the same offsets as the handle
        // points.
        mMatrix.setScale(1, 1);
        mMatrix.postRotate(getCustomViewAttribute().getViewDegree(), getCustomViewAttribute().getViewStartWidth() / 2f, getCustomViewAttribute().getViewStartHeight() / 2f);
        mMatrix.postTranslate(viewMaxOffsetX, viewMaxOffsetY);
    }

    // 控件位置调整
    private void saveViewLocation() {
        FrameLayout.LayoutParams mParams = (FrameLayout.LayoutParams) getLayoutParams();
        int l = getLeft();
        int t = getTop();
        // Margins are rewritten only when they differ, avoiding needless layout requests.
        if(l != mParams.leftMargin || t != mParams.topMargin) {
            mParams.setMargins(getLeft(), getTop(), 0, 0);
            this.setLayoutParams(mParams);
        }
    }

    //控件大小调整
    private void saveViewSize(int width, int height){
        FrameLayout.LayoutParams mParams = (FrameLayout.LayoutParams) getLayoutParams(); //取控件当前的布局参数
        // Only a changed size updates params, and the child receives the same size.
        if(width != mParams.width || height != mParams.height){
            mParams.width = width;
            mParams.height = height;
            this.setLayoutParams(mParams);
            saveChildViewSize(width, height);
        }
    }

    //子控件大小调整
    private void saveChildViewSize(int width, int height) {
        if(getChildrenView() == null) return;
        LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) getChildrenView().getLayoutParams(); //取控件当前的布局参数
        if(width != mParams.width || height != mParams.height){
            mParams.width = width;
            mParams.height = height;
            getChildrenView().setLayoutParams(mParams);
        }
    }

    /**
     * 设置表格单元项宽度/高度
     *
     * @param point_start   点触开始/结束坐标点
     */
    private void setFormSettingParam(PointF[] point_start) {
        // 仅在宽度(4)/高度(5)调整模式下处理
        if (touchMode != 4 && touchMode != 5) return;
        // A drag needs the handle index recorded by getViewTouchMode.
        if(touchFormItemPosition == null) return;

        //获取手指实际点触开始和结束坐标
        PointF point_old        = point_start[0];
        PointF point_new        = point_start[1];
        EditorLayout mEditorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        //实际点触触摸点旋转至未旋转状态
        Point viewTouchPointChangeOld = CommonUtils.rotationPoint(new Point(0, 0), new Point(ConversionUtils.MathFloat(point_old.x), ConversionUtils.MathFloat(point_old.y)), -getCustomViewAttribute().getViewDegree());
        // Touch points, the editor corner and the content corners are rotated by the negative
        // degree, so deltas follow the table's own axes.
        Point viewTouchPointChangedNew = CommonUtils.rotationPoint(new Point(0, 0), new Point(ConversionUtils.MathFloat(point_new.x), ConversionUtils.MathFloat(point_new.y)), -getCustomViewAttribute().getViewDegree());

        Point viewEditorPointChanged = CommonUtils.rotationPoint(new Point(0, 0), new Point(mEditorLayout.getWidth(), mEditorLayout.getHeight()), -getCustomViewAttribute().getViewDegree());
        Point viewLeftTopPointChanged = CommonUtils.rotationPoint(new Point(0, 0), new Point(getLeft() + getViewButtonHalfWidth(), getTop() + getViewButtonHalfHeight()), -getCustomViewAttribute().getViewDegree());
        Point viewRightTopPointChanged = CommonUtils.rotationPoint(new Point(0, 0), new Point(getRight() - getViewButtonHalfWidth(), getBottom() - getViewButtonHalfHeight()), -getCustomViewAttribute().getViewDegree());

        // 获取点触开始时子控件宽度/高度
        CustomFormItemAttribute mFormItemAttribute = getCustomFormItemAttribute(touchFormItemPosition[0], touchFormItemPosition[1]);
        // A missing cell attribute means there is nothing to resize.
        if(mFormItemAttribute == null) return;

        int childViewSizeWidth = mFormItemAttribute.getWidth();
        int childViewSizeHeight = mFormItemAttribute.getHeight();
        // 记录点触开始时宽度
        int view_touch_start_w = childViewSizeWidth;

        //最大宽度/高度
        int view_width_max = viewEditorPointChanged.x > 0 ? (viewEditorPointChanged.x - viewLeftTopPointChanged.x) : Math.abs(viewRightTopPointChanged.x);
        int view_height_max = viewEditorPointChanged.y > 0 ? (viewEditorPointChanged.y - viewLeftTopPointChanged.y) : Math.abs(viewRightTopPointChanged.y);

        // The maximums above are the space from the content's corner to the editor edge in the
        // rotated frame.
        int col_item_width_new = 0;
        int col_item_height_new = 0;

        //点触结束宽度调整
        if(touchMode == 4) {
            float view_touch_changed_x = Math.abs(viewTouchPointChangeOld.x - viewTouchPointChangedNew.x);// 改变量
            float view_scale = viewTouchPointChangeOld.x > viewTouchPointChangedNew.x ? -1 * view_touch_changed_x : view_touch_changed_x;// 缩放因子
            // Damped by 0.7: dragging 20 units right grows the column by 14. The result is then
            // capped so the whole table still ends inside the editor.
            int col_item_width_old = ConversionUtils.MathFloat(childViewSizeWidth + view_scale * 0.7f);
            // 计算单元项新宽度(限制表格宽度)
            col_item_width_new = Math.min(view_width_max - getWidth() + getViewButtonHalfWidth() * 2 + childViewSizeWidth, col_item_width_old);
            col_item_height_new = childViewSizeHeight;
        }

        //点触结束高度调整
        if(touchMode == 5) {
            float view_touch_changed_y = Math.abs(viewTouchPointChangeOld.y - viewTouchPointChangedNew.y);// 改变量
            float view_scale = viewTouchPointChangeOld.y > viewTouchPointChangedNew.y ? -1 * view_touch_changed_y : view_touch_changed_y;// 缩放因子
            // Same damping and cap for a row's height.
            int col_item_height_old = ConversionUtils.MathFloat(childViewSizeHeight + view_scale * 0.7f);
            // 计算单元项新高度(限制表格高度)
            col_item_height_new = Math.min(view_height_max - getHeight() + getViewButtonHalfHeight() * 2 + childViewSizeHeight, col_item_height_old);
            col_item_width_new = childViewSizeWidth;
        }

        // 最小值限制
        col_item_height_new = Math.max(col_item_height_new, ConversionUtils.MathFloat(getCustomViewAttribute().getViewScaleMultiple() * 32.0f));
        // Cells stay at least 32 x scale high and twice that wide.
        col_item_width_new  = Math.max(col_item_width_new, ConversionUtils.MathFloat(getCustomViewAttribute().getViewScaleMultiple() * 32.0f) * 2);

        //高度取整
        if(col_item_height_new % getCustomFormAttribute().getRowNumbers() > 0) {
            // Height is rounded down to a multiple of the row count and width to a multiple of the
            // column count: 101 with 3 rows becomes 99.
            col_item_height_new -= col_item_height_new % getCustomFormAttribute().getRowNumbers();
        }
        //宽度取整
        if(col_item_width_new % getCustomFormAttribute().getColumnNumbers() > 0) {
            col_item_width_new -= col_item_width_new % getCustomFormAttribute().getColumnNumbers();
        }
        //当宽度和高度未变化则返回
        if(col_item_width_new == view_touch_start_w && col_item_height_new == childViewSizeHeight) return;

        //获取单元格本身
        CustomFormView gridLayout = ((CustomFormView) getChildrenView());
        // The touched cell's attribute was already read above; the loops below skip its view and
        // update the rest.
        CustomFormViewItem mNowFormViewItem = gridLayout.getCustomFormViewItem(touchFormItemPosition[0], touchFormItemPosition[1]);

        if(touchMode == 4) {
            // A column drag gives every cell in that column the new width.
            mFormItemAttribute.setWidth(col_item_width_new, false);

            for (int row_i = 0; row_i < getCustomFormAttribute().getRowNumbers(); row_i++) {
                int column_i = mFormItemAttribute.getColNum();
                CustomFormViewItem mFormViewItem = ((CustomFormView) getChildrenView()).getCustomFormViewItem(column_i, row_i);
                if(mFormViewItem == null) continue;
                if(mFormViewItem == mNowFormViewItem) continue;
                mFormViewItem.getCustomFormItemAttribute().setWidth(col_item_width_new, false);
            }
        }

        if(touchMode == 5) {
            // A row drag gives every cell in that row the new height.
            mFormItemAttribute.setHeight(col_item_height_new, false);
            for (int column_i = 0; column_i < getCustomFormAttribute().getColumnNumbers(); column_i++) {
                int row_i = mFormItemAttribute.getRowNum();
                CustomFormViewItem mFormViewItem = ((CustomFormView) getChildrenView()).getCustomFormViewItem(column_i, row_i);
                if(mFormViewItem == null) continue;
                if(mFormViewItem == mNowFormViewItem) continue;
                mFormViewItem.getCustomFormItemAttribute().setHeight(col_item_height_new, false);
            }
        }

        // The registered listener, set to this view in initViewAttributes and
        // updateManagerAttribute, rebuilds grid params and view size from the changed cells.
        if(getICustomViewPropertyChangedListener() != null) getICustomViewPropertyChangedListener().OnFormAttributeChanged();
    }

    /**
     * 创建单元项
     *
     * @param col_num       单元格列数
     * @param row_num       单元格行数
     * @param child_view_w  单元项宽度(值为0时取默认宽度)
     * @param child_view_h  单元项高度(值为0时取默认高度)
     * @param grid_layout   单元项所在的表格控件
     * @param isSetDefault  是否设置默认属性值
     */
    private CustomFormViewItem createCustomFormItem(int col_num, int row_num, int child_view_w, int child_view_h, CustomFormView grid_layout, boolean isSetDefault) {
        GridLayout.LayoutParams mParams_Edit = null;
        //实例化子控件
        CustomFormViewItem mCustomFormViewItem = new CustomFormViewItem(mContext, CustomView.this);

        //取已存在的表格属性
        CustomFormItemAttribute mCustomFormItemAttribute = getCustomFormItemAttribute(col_num, row_num);
        // 当子项属性为null则创建新的属性
        if(mCustomFormItemAttribute == null) mCustomFormItemAttribute = new CustomFormItemAttribute(mCustomAllAttributeManager);

        //初始化字体尺寸
        if(isSetDefault) {
            // The default font size name is "8" for Chinese outside the international edition and
            // "22" otherwise, applied only when the caller asks for defaults.
            mCustomFormItemAttribute.setFontSizeName(LanguageUtils.isChineseLanguage() && !mViewsEditorLayout.getViewsEditorLayoutAttribute().isInternationalEdition() ? "8" : "22");
        }

        int tmp_view_w = child_view_w;
        int tmp_view_h = child_view_h;
        GridLayout.Spec startRow = null;
        GridLayout.Spec startCol = null;
        // 这里处理合并单元项
        if (mCustomFormItemAttribute.isMergedFormViewItem()) {
            // These end as the largest partner column and row, so spans reach the far edge of the
            // merge: a cell at (0, 0) with partners up to column 2 and row 1 spans 3 columns and 2
            // rows.
            int merged_col_num_min = -1;
            int merged_row_num_min = -1;
            for (CustomFormItemAttribute CustomFormItemAttribute_tmp : mCustomFormItemAttribute.getFormItemAttributeList()) {
                if(CustomFormItemAttribute_tmp == null) continue;
                if (merged_col_num_min == -1) merged_col_num_min = CustomFormItemAttribute_tmp.getColNum();
                else merged_col_num_min = Math.max(CustomFormItemAttribute_tmp.getColNum(), merged_col_num_min);

                if (merged_row_num_min == -1) merged_row_num_min = CustomFormItemAttribute_tmp.getRowNum();
                else merged_row_num_min = Math.max(CustomFormItemAttribute_tmp.getRowNum(), merged_row_num_min);

                // 计算合并单元格的高度/宽度总值
                if(col_num == CustomFormItemAttribute_tmp.getColNum()) tmp_view_h += CustomFormItemAttribute_tmp.getHeight();
                if(row_num == CustomFormItemAttribute_tmp.getRowNum()) tmp_view_w += CustomFormItemAttribute_tmp.getWidth();
            }

            // 设置单元项占合并单元项的 列宽/行高
            startRow = GridLayout.spec(row_num, merged_row_num_min - row_num + 1, GridLayout.FILL);
            startCol = GridLayout.spec(col_num, merged_col_num_min - col_num + 1, GridLayout.FILL);
        } else {
            startRow = GridLayout.spec(row_num, 1, GridLayout.FILL);
            startCol = GridLayout.spec(col_num, 1, GridLayout.FILL);
        }

        // Cell centred in its grid slot.
        mParams_Edit = new GridLayout.LayoutParams(startRow, startCol);
        mParams_Edit.setGravity(Gravity.CENTER);

        // Column and row are written onto the attribute so later lookups by position match.
        mCustomFormItemAttribute.setColNum(col_num, false);
        mCustomFormItemAttribute.setRowNum(row_num, false);

        // 初始化单元格宽/高
        int width = child_view_w == 0 ? (ConversionUtils.MathFloat((float) getCustomViewAttribute().getViewStartWidth() / getCustomFormAttribute().getColumnNumbers())) : child_view_w;
        int height = child_view_h == 0 ? (ConversionUtils.MathFloat((float) getCustomViewAttribute().getViewStartHeight() / getCustomFormAttribute().getRowNumbers())) : child_view_h;

        mCustomFormItemAttribute.setWidth(width, false);
        mCustomFormItemAttribute.setHeight(height, false);
        mCustomFormViewItem.setCustomFormItemAttribute(mCustomFormItemAttribute);//设置子控件属性

        // Merged cells are laid out at their summed span size, while the attribute keeps the
        // single-cell size.
        if (mCustomFormItemAttribute.isMergedFormViewItem()) {
            mParams_Edit.width = tmp_view_w;
            mParams_Edit.height = tmp_view_h;
        } else {
            mParams_Edit.width = mCustomFormItemAttribute.getWidth();
            mParams_Edit.height = mCustomFormItemAttribute.getHeight();
        }
        mCustomFormViewItem.setMaxWidth(mParams_Edit.width);
        mCustomFormViewItem.setMaxHeight(mParams_Edit.height);
        mCustomFormViewItem.setGravity(Gravity.CENTER);
        grid_layout.addView(mCustomFormViewItem, mParams_Edit);

        //添加单元项属性
        mCustomAllAttributeManager.setCustomFormItemAttribute(col_num, row_num, mCustomFormItemAttribute);

        return mCustomFormViewItem;
    }

    /**
     * 调整表格的项的选择
     *
     * @param nowPointF 当前点
     * @param isMove    是否移动
     */
    private void checkFormViewItemChoice(PointF nowPointF, boolean isMove) {
        if (getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Form) return;
        CustomFormView customFormView = (CustomFormView) getChildrenView();
        for (int i = 0; i < customFormView.getChildCount(); i++) {
            View view = customFormView.getChildAt(i);
            if (view instanceof CustomFormViewItem) {
                CustomFormViewItem customFormViewItem = (CustomFormViewItem) view;
                // The point arrives in parent coordinates (see onTouchEvent) and is turned back
                // into view-local coordinates for the hit test.
                float nowX = nowPointF.x - getChildrenViewLeft(false);
                float nowY = nowPointF.y - getChildrenViewTop(false);
                PointF nowPointFSub = new PointF(nowX, nowY);
                //查找当前项
                if (customFormViewItem.isSelectedView(nowPointFSub)) {
                    // Double tap: the hit cell becomes the only selected one.
                    if (isMove) {//移动,选中的项就是目标项
                        //设置当前项选中
                        customFormViewItem.getCustomFormItemAttribute().setSelected(true, true);
                        //取消其他选中
                        for (int j = 0; j < customFormView.getChildCount(); j++) {
                            View child = customFormView.getChildAt(j);
                            if (child instanceof CustomFormViewItem) {
                                if (customFormViewItem != child) {
                                    ((CustomFormViewItem) child).getCustomFormItemAttribute().setSelected(false, true);
                                }
                            }
                        }
                        return;
                    } else {
                        // Single tap: multiple-choice forms toggle the hit cell; otherwise it
                        // becomes the only selected one.
                        if (getCustomFormAttribute().isMultipleChoice()) {//多选
                            //点击的项就是目标项，取反
                            customFormViewItem.getCustomFormItemAttribute().setSelected(!customFormViewItem.getCustomFormItemAttribute().isSelected(), true);
                        } else {//单选
                            //选中当前点击的项
                            customFormViewItem.getCustomFormItemAttribute().setSelected(true, true);
                            //取消其他选中
                            for (int j = 0; j < customFormView.getChildCount(); j++) {
                                View child = customFormView.getChildAt(j);
                                if (child instanceof CustomFormViewItem) {
                                    if (customFormViewItem != child) {
                                        ((CustomFormViewItem) child).getCustomFormItemAttribute().setSelected(false, true);
                                    }
                                }
                            }
                        }
                    }
                    customFormViewItem.invalidate();
                    return;
                }
            }
        }
        // A double tap that hits no cell still leaves one cell selected, choosing (0, 0) when none
        // is.
        if (isMove) {//移动没找到目标就应该有一个项选中
            if (customFormView.getCustomFormViewItemSelectedList().size() <= 0) {
                //没有选择的项，就默认选第一项
                CustomFormViewItem customFormViewItem = customFormView.getCustomFormViewItem(0, 0);
                customFormViewItem.getCustomFormItemAttribute().setSelected(true, true);
            }
        }
    }

    /**
     * 设置调整大小相关参数
     *
     * @param pointFS 两个点
     */
    private void setSettingParam(PointF[] pointFS) {
        PointF pointF1 = pointFS[0];
        PointF pointF2 = pointFS[1];
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        int parentViewWidth = editorLayout.getWidth();
        int parentViewHeight = editorLayout.getHeight();

        //旋转后的坐标
        Point rotationPoint1 = CommonUtils.rotationPoint(new Point(0, 0), new Point(ConversionUtils.MathFloat(pointF1.x), ConversionUtils.MathFloat(pointF1.y)), -getCustomViewAttribute().getViewDegree());
        // Both touch points are rotated by the negative degree, so x always follows the element's
        // width and y its height whatever the rotation.
        Point rotationPoint2 = CommonUtils.rotationPoint(new Point(0, 0), new Point(ConversionUtils.MathFloat(pointF2.x), ConversionUtils.MathFloat(pointF2.y)), -getCustomViewAttribute().getViewDegree());
        // Rotating the origin about itself gives (0, 0) at every degree; tests against it check
        // the sign of rotated content corners.
        Point rotationPointCenter = CommonUtils.rotationPoint(new Point(0, 0), new Point(0, 0), -getCustomViewAttribute().getViewDegree());
        // The rotated editor corner; its sign on each axis picks how available space is measured
        // below.
        Point rotationPointParentView = CommonUtils.rotationPoint(new Point(0, 0), new Point(parentViewWidth, parentViewHeight), -getCustomViewAttribute().getViewDegree());
        // Content corners exclude the half-button margin on each side.
        Point rotationPointCustomViewTopLeft = CommonUtils.rotationPoint(new Point(0, 0), new Point(getLeft() + getViewButtonHalfWidth(), getTop() + getViewButtonHalfHeight()), -getCustomViewAttribute().getViewDegree());
        Point rotationPointCustomViewBottomRight = CommonUtils.rotationPoint(new Point(0, 0), new Point(getRight() - getViewButtonHalfWidth(), getBottom() - getViewButtonHalfHeight()), -getCustomViewAttribute().getViewDegree());

        int viewStartWidth = getCustomViewAttribute().getViewStartWidth();
        int viewStartHeight = getCustomViewAttribute().getViewStartHeight();

        int newWidth = 0, newHeight = 0;
        //表格外框线宽的一半
        int sub = 0;
        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
            // Forms keep half the scaled outer line inside the available space.
            sub = ConversionUtils.MathFloat(getCustomFormAttribute().getLineWidth() * getCustomViewAttribute().getViewScaleMultiple() / 2);
        }
        //可用宽等于父容器宽减去旋转后的矩形左上点的横坐标（这样就得到了宽）
        int availableWidth = (rotationPointParentView.x > 0 ? (rotationPointParentView.x - rotationPointCustomViewTopLeft.x) : Math.abs(rotationPointCustomViewBottomRight.x)) - sub;
        //可用高等于父容器高减去旋转后的矩形左上点的纵坐标（这样就得到了高）
        int availableHeight = (rotationPointParentView.y > 0 ? (rotationPointParentView.y - rotationPointCustomViewTopLeft.y) : Math.abs(rotationPointCustomViewBottomRight.y)) - sub;
        // Available width at 0 degrees: a 400-wide editor with content starting at 76 and no form
        // line leaves 324.
        int minWidth = 0;//最小宽
        int minHeight = 0;//最小高
        //当前宽，最多为四个按钮半宽
        int nowWidth = Math.min(Math.abs(rotationPointCustomViewBottomRight.x - rotationPointCustomViewTopLeft.x), getViewButtonHalfWidth() * 4);
        //当前高，最多为四个按钮半高
        int nowHeight = Math.min(Math.abs(rotationPointCustomViewBottomRight.y - rotationPointCustomViewTopLeft.y), getViewButtonHalfHeight() * 4);
        // When the element may extend past the label, the minimum becomes its current size, capped
        // at four half buttons, plus how far it already overhangs, so shrinking stops at that
        // amount.
        if (getCustomViewAttribute().isOverLabelSize()) {//允许超出标签范围时计算最小宽高
            //最小宽 = 当前宽 + 超出父级控件的距离
            minWidth = nowWidth + Math.abs(rotationPointParentView.x > 0 ? rotationPointCustomViewTopLeft.x : (rotationPointParentView.x - rotationPointCustomViewBottomRight.x));
            //最小高 = 当前高 + 超出父级控件的距离
            minHeight = nowHeight + Math.abs(rotationPointParentView.y > 0 ? rotationPointCustomViewTopLeft.y : (rotationPointParentView.y - rotationPointCustomViewBottomRight.y));
        }
        if (touchMode == 1) {//调宽
            // 水平 x 偏移量
            float offsetX = Math.abs(rotationPoint1.x - rotationPoint2.x);
            // The width changes by this step's rotated x delta: 150 to 170 adds 20, so 200 becomes
            // 220.
            int w =  ConversionUtils.MathFloat(viewStartWidth + (rotationPoint1.x > rotationPoint2.x ? -1 * offsetX : offsetX));
            // availableWidth always caps the width; minWidth applies only when the content
            // straddles the rotated origin on that axis.
            newWidth = Math.min(availableWidth, (rotationPointParentView.x > 0 && rotationPointCustomViewTopLeft.x < rotationPointCenter.x && rotationPointCustomViewBottomRight.x > rotationPointCenter.x || rotationPointParentView.x < 0 && Math.abs(rotationPointCustomViewTopLeft.x) < Math.abs(rotationPointParentView.x) && Math.abs(rotationPointCustomViewBottomRight.x) > Math.abs(rotationPointParentView.x)) ? Math.max(minWidth, w) : w);
            newHeight = viewStartHeight;
        } else if (touchMode == 3) {//调高
            // 垂直 y 偏移量
            float offsetY = Math.abs(rotationPoint1.y - rotationPoint2.y);
            // Same for height with the rotated y delta.
            int h = ConversionUtils.MathFloat(viewStartHeight + (rotationPoint1.y > rotationPoint2.y ? -1 * offsetY : offsetY));
            newHeight = Math.min(availableHeight, (rotationPointParentView.y > 0 && rotationPointCustomViewTopLeft.y < rotationPointCenter.y && rotationPointCustomViewBottomRight.y > rotationPointCenter.y || rotationPointParentView.y < 0 && Math.abs(rotationPointCustomViewTopLeft.y) < Math.abs(rotationPointParentView.y) && Math.abs(rotationPointCustomViewBottomRight.y) > Math.abs(rotationPointParentView.y)) ? Math.max(minHeight, h) : h);
            newWidth = viewStartWidth;
        } else if (touchMode == 2) {//同时调宽高
            // 水平 x 偏移量
            float offsetX = Math.abs(rotationPoint1.x - rotationPoint2.x);
            // 垂直 y 偏移量
            float offsetY = Math.abs(rotationPoint1.y - rotationPoint2.y);
            offsetX = rotationPoint1.x > rotationPoint2.x ? -1 * offsetX : offsetX;
            offsetY = rotationPoint1.y > rotationPoint2.y ? -1 * offsetY : offsetY;
            // The corner handle applies both deltas independently, each with its own cap and
            // minimum.
            int w = ConversionUtils.MathFloat(viewStartWidth + offsetX);
            newWidth = Math.min(availableWidth, (rotationPointParentView.x > 0 && rotationPointCustomViewTopLeft.x < rotationPointCenter.x && rotationPointCustomViewBottomRight.x > rotationPointCenter.x || rotationPointParentView.x < 0 && Math.abs(rotationPointCustomViewTopLeft.x) < Math.abs(rotationPointParentView.x) && Math.abs(rotationPointCustomViewBottomRight.x) > Math.abs(rotationPointParentView.x)) ? Math.max(minWidth, w) : w);
            int h = ConversionUtils.MathFloat(viewStartHeight + offsetY);
            newHeight = Math.min(availableHeight, (rotationPointParentView.y > 0 && rotationPointCustomViewTopLeft.y < rotationPointCenter.y && rotationPointCustomViewBottomRight.y > rotationPointCenter.y || rotationPointParentView.y < 0 && Math.abs(rotationPointCustomViewTopLeft.y) < Math.abs(rotationPointParentView.y) && Math.abs(rotationPointCustomViewBottomRight.y) > Math.abs(rotationPointParentView.y)) ? Math.max(minHeight, h) : h);
        }
        // Aspect-locked types keep their ratio: when the height hit its cap the width follows it,
        // otherwise the height follows the width, so width 220 at ratio 2 gives 110. Stickers read
        // the sticker ratio; images and square codes read the image attribute ratio.
        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Image || getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Sticker || (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code && (getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode || getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode))) {
            if (newHeight == availableHeight) {
                if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Sticker) {
                    newWidth = ConversionUtils.MathFloat(newHeight * getCustomStickerAttribute().getImageOriginalProportion());
                } else {
                    newWidth = ConversionUtils.MathFloat(newHeight * getCustomImageAttribute().getImageOriginalProportion());
                }
            } else {
                if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Sticker) {
                    newHeight = ConversionUtils.MathFloat(newWidth / getCustomStickerAttribute().getImageOriginalProportion());
                } else {
                    newHeight = ConversionUtils.MathFloat(newWidth / getCustomImageAttribute().getImageOriginalProportion());
                }
            }
        }
        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Line) {
            // Line shapes other than plain and rounded rectangles keep their ratio the same way,
            // reading the sticker ratio when the height is capped and the image ratio otherwise.
            EditorEnum.RectType rectType = getCustomLineAttribute().getRectType();
            if (rectType != null && EditorEnum.RectType.RoundRectangle != rectType && EditorEnum.RectType.Rectangle != rectType) {
                if (newHeight == availableHeight) {
                    newWidth = ConversionUtils.MathFloat(newHeight * getCustomStickerAttribute().getImageOriginalProportion());
                } else {
                    newHeight = ConversionUtils.MathFloat(newWidth / getCustomImageAttribute().getImageOriginalProportion());
                }
            }
        }
        int measuredHeight = newHeight;
        //文本按最大宽度测量高度
        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text) {

            // Text elements take the height of the text wrapped at the new width, so widening can
            // reduce lines and height.
            int[] size = CommonUtils.getPaintMeasureTextSizeByMaxWidth(getCustomTextAttribute().getTextString(), getCustomTextAttribute().isShowTextByVertical(), getCustomTextAttribute().getTextPaint(), newWidth);
            measuredHeight = size[1];
        }
        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code && getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode) {
            // PDF codes take their height from width and ratio.
            measuredHeight = ConversionUtils.MathFloat(newWidth / getCustomImageAttribute().getImageOriginalProportion());
        }
        // Minimum sizes per type are applied last.
        int[] sizes = checkViewMinWidthHeight(newWidth, measuredHeight);
        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
            // Forms: each column stays at least 64 x scale wide and each row 32 x scale high.
            int fWidth = ConversionUtils.MathFloat(getCustomViewAttribute().getViewScaleMultiple() * 32f * 2);
            int fHeight = ConversionUtils.MathFloat(getCustomViewAttribute().getViewScaleMultiple() * 32f);
            // columnNumbers holds the row count and rowNumbers the column count; they are the
            // divisors for height and width below.
            int columnNumbers = getCustomFormAttribute().getRowNumbers();
            int rowNumbers = getCustomFormAttribute().getColumnNumbers();
            if (touchMode == 1) {
                // Shrinking the width removes from the divisor every first-row cell already at the
                // minimum; when every cell is at the minimum the width stays as it was.
                if (sizes[0] < getCustomViewAttribute().getViewStartWidth()) {
                    for (int i = 0; i < getCustomFormAttribute().getColumnNumbers(); i++) {
                        int wFormItem = getCustomFormItemAttribute(i, 0).getWidth();
                        if (wFormItem <= fWidth) {
                            rowNumbers--;
                        }
                    }
                    if (rowNumbers == 0) {
                        rowNumbers = getCustomFormAttribute().getColumnNumbers();
                        sizes[0] = getCustomViewAttribute().getViewStartWidth();
                    }
                }
            }
            if (touchMode == 3) {
                // Same rule for height against the first column's cells.
                if (sizes[1] < getCustomViewAttribute().getViewStartHeight()) {
                    for (int i = 0; i < getCustomFormAttribute().getRowNumbers(); i++) {
                        int hFormItem = getCustomFormItemAttribute(0, i).getHeight();
                        if (hFormItem <= fHeight) {
                            columnNumbers--;
                        }
                    }
                    if (columnNumbers == 0) {
                        columnNumbers = getCustomFormAttribute().getRowNumbers();
                        sizes[1] = getCustomViewAttribute().getViewStartHeight();
                    }
                }
            }

            //总宽度取列数的整数倍
            if (sizes[0] % rowNumbers > 0) {
                // Width is rounded down to a multiple of the divisor, and each cell then gets the
                // per-cell change: 256 growing to 281 with 4 columns rounds to 280 and adds 6 to
                // each cell.
                sizes[0] = sizes[0] - sizes[0] % rowNumbers;
            }
            //总高度取行数的整数倍
            if (sizes[1] % columnNumbers > 0) {
                sizes[1] = sizes[1] - sizes[1] % columnNumbers;
            }
            int sizeW = (sizes[0] - getCustomViewAttribute().getViewStartWidth()) / rowNumbers;
            int sizeH = (sizes[1] - getCustomViewAttribute().getViewStartHeight()) / columnNumbers;

            CustomFormView customFormView = (CustomFormView) getChildrenView();
            for (int row = 0; row < getCustomFormAttribute().getRowNumbers(); row++) {
                for (int col = 0; col < getCustomFormAttribute().getColumnNumbers(); col++) {
                    CustomFormViewItem customFormViewItem = customFormView.getCustomFormViewItem(col, row);
                    if (customFormViewItem != null) {
                        CustomFormItemAttribute customFormItemAttribute = customFormViewItem.getCustomFormItemAttribute();
                        if (touchMode == 1) {
                            int cWidth = customFormItemAttribute.getWidth() + sizeW;
                            // Shrinking cells never go below the minimum.
                            if (sizeW < 0)
                                cWidth = Math.max(cWidth, fWidth);
                            customFormViewItem.getCustomFormItemAttribute().setWidth(cWidth, false);
                        }
                        if (touchMode == 3) {
                            int cHeight = customFormItemAttribute.getHeight() + sizeH;
                            if (sizeH < 0)
                                cHeight = Math.max(cHeight, fHeight);
                            customFormViewItem.getCustomFormItemAttribute().setHeight(cHeight, false);
                        }
                    }
                }
            }
        }
        // The view is resized first, then code and form elements rebuild from the new size.
        setViewSize(sizes[0], sizes[1], true);
        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code) {
            OnCodeAttributeChanged();
        }
        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
            OnFormAttributeChanged();
        }
        // A mirror-selected element passes the same content size to each unselected partner with
        // its mirrorId; code partners rebuild their bitmap too.
        if (!(getCustomViewAttribute().getMirrorId().isEmpty()) && getCustomViewAttribute().isMirrorSelected()) {
            for (int j = 0; j < editorLayout.getChildCount(); j++) {
                View child = editorLayout.getChildAt(j);
                if (child instanceof CustomView) {
                    CustomView customView2 = (CustomView) child;
                    if (customView2.getCustomViewAttribute().getMirrorId().equals(getCustomViewAttribute().getMirrorId()) && !customView2.getCustomViewAttribute().isMirrorSelected()) {
                        customView2.setViewSize(sizes[0], sizes[1], true);
                        if (customView2.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code) {
                            customView2.OnCodeAttributeChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * 所有其他的view获取焦点取消
     */
    private void setAllOtherCustomViewNoFocus() {
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        for (int i = 0; i < editorLayout.getChildCount(); i++) {
            View child = editorLayout.getChildAt(i);
            if (child instanceof CustomView) {
                if (child != this) {
                    CustomView customView = (CustomView) child;
                    // A pending single tap on another element is cancelled, so it cannot toggle
                    // that element's outline back on after this one took focus.
                    if (customView.getSingleTapRunnable() != null) {
                        customView.getSingleTapHandler().removeCallbacks(customView.getSingleTapRunnable());
                        customView.singleTapRunnable = null;
                    }
                    if (customView.getCustomViewAttribute().isShowLine()) {
                        customView.getCustomViewAttribute().setShowLine(false);
                    }
                }
            }
        }
    }

    //endregion

    //region 方法

    /**
     * 创建码图
     *
     * @param charString      字符串
     * @param canvasWidth     画布宽度
     * @param canvasHeight    画布高度
     * @param codeType        码图子类型（ 二维码、条形码 ）
     * @param qrCodeErrorType 二维码纠错等级
     * @return 码图
     */
    private Bitmap createCodeBitmap(String charString, int canvasWidth, int canvasHeight
            , EditorEnum.CodeType codeType, ErrorCorrectionLevel qrCodeErrorType) {
        //码图
        Bitmap codeBitmap = null;

        // Any exception from the code helper turns into a null result, which callers treat as no
        // bitmap.
        try {

            //判断字符串为空的情况 ，返回空码图
            if (charString == null || charString.isEmpty())
                return codeBitmap;

            //码图帮助函数
            CreateCodeHelper createCodeHelper = new CreateCodeHelper();

            //生成二维码
            if (codeType == EditorEnum.CodeType.QRCode) {
                // 获得二维码矩阵的最小宽度
                int qrCodeMatrixMinWidth = createCodeHelper.GetQRCodeMapMinWidth(charString, qrCodeErrorType, BarcodeFormat.QR_CODE);
                // The minimum module width is stored for checkViewMinWidthHeight, which keeps
                // fixed-size codes at whole multiples of it.
                getCustomCodeAttribute().setCodeMinWidth(qrCodeMatrixMinWidth);


                //小于0的情况，最小码图的最小宽度没查找到
                if (qrCodeMatrixMinWidth <= 0)
                    return codeBitmap;

                //获得宽度响应源数据的倍数
                int scaleMultiple = Math.max(canvasWidth + 1, qrCodeMatrixMinWidth) / qrCodeMatrixMinWidth;

                //如果计算出来的码图宽度小于最小显示宽度，且不是自由缩放
                if (scaleMultiple * qrCodeMatrixMinWidth < 48 && !getCustomCodeAttribute().isFreeZoom()) {
                    // Reached when the integer multiple gives less than 48: canvas 30 and minimum
                    // 25 give max(31, 25) / 25 = 1, and 25 < 48, so the loop stops at 2 (50) and
                    // the canvas becomes 48 scaled.
                    while ((scaleMultiple * qrCodeMatrixMinWidth) < 48)
                        scaleMultiple++;
                    canvasWidth = ConversionUtils.MathFloat(48.0F * getCustomViewAttribute().getViewScaleMultiple());
                } else {
                    // Otherwise the canvas is the requested width plus one, scaled to pixels.
                    canvasWidth = ConversionUtils.MathFloat((canvasWidth + 1) * getCustomViewAttribute().getViewScaleMultiple());
                }

                getCustomCodeAttribute().setCodeScaleMultiple(scaleMultiple);

                //非自由缩放 （大小固定）
                if (!getCustomCodeAttribute().isFreeZoom()) {

                    //缩放倍数
                    float scale = scaleMultiple * getCustomViewAttribute().getViewScaleMultiple();

                    // Fixed size: the code is drawn at a whole-pixel multiple and scaled to the
                    // minimum width times the scale, so a 25-wide code with multiple 2 at view
                    // scale 1.5 ends 75 square. While printing the multiple is the canvas width
                    // over the minimum; it never drops below 1.
                    int qrCodeMultiple = ConversionUtils.MathFloat(scale); //像素倍数
                    qrCodeMultiple = Math.max(getCustomViewAttribute().isPrinting() ? ConversionUtils.MathFloat((float) canvasWidth / qrCodeMatrixMinWidth)
                            : qrCodeMultiple, 1);

                    //创建生成最小二维码图
                    Bitmap qrCodeBitmap = createCodeHelper.CreateQRCodeByMultiple(charString, qrCodeMultiple, getCustomCodeAttribute().isCodeAntiWhite(), qrCodeErrorType, BarcodeFormat.QR_CODE);

                    //进行缩放
                    codeBitmap = Bitmap.createScaledBitmap(qrCodeBitmap
                            , ConversionUtils.MathFloat(qrCodeMatrixMinWidth * scale)
                            , ConversionUtils.MathFloat(qrCodeMatrixMinWidth * scale)
                            , false);


                } else
                    //创建二维码图（自由缩放）
                    codeBitmap = createCodeHelper.CreateQRCodeByPixels(charString,
                            canvasWidth,
                            getCustomCodeAttribute().isCodeAntiWhite(),
                            getCustomCodeAttribute().isFreeZoom(),
                            qrCodeErrorType, BarcodeFormat.QR_CODE);

            }

            //生成DMCode
            if (codeType == EditorEnum.CodeType.DMCode) {
                // 获得二维码矩阵的最小宽度
                int qrCodeMatrixMinWidth = createCodeHelper.GetQRCodeMapMinWidth(charString, qrCodeErrorType, BarcodeFormat.DATA_MATRIX);
                // Data Matrix follows the same steps as the QR code above, with the DATA_MATRIX
                // format.
                getCustomCodeAttribute().setCodeMinWidth(qrCodeMatrixMinWidth);


                //小于0的情况，最小码图的最小宽度没查找到
                if (qrCodeMatrixMinWidth <= 0)
                    return codeBitmap;

                //获得宽度响应源数据的倍数
                int scaleMultiple = Math.max(canvasWidth + 1, qrCodeMatrixMinWidth) / qrCodeMatrixMinWidth;

                //如果计算出来的码图宽度小于最小显示宽度，且不是自由缩放
                if (scaleMultiple * qrCodeMatrixMinWidth < 48 && !getCustomCodeAttribute().isFreeZoom()) {
                    while ((scaleMultiple * qrCodeMatrixMinWidth) < 48)
                        scaleMultiple++;
                    canvasWidth = ConversionUtils.MathFloat(48.0F * getCustomViewAttribute().getViewScaleMultiple());
                } else {
                    canvasWidth = ConversionUtils.MathFloat((canvasWidth + 1) * getCustomViewAttribute().getViewScaleMultiple());
                }

                getCustomCodeAttribute().setCodeScaleMultiple(scaleMultiple);

                //非自由缩放 （大小固定）
                if (!getCustomCodeAttribute().isFreeZoom()) {

                    //缩放倍数
                    float scale = scaleMultiple * getCustomViewAttribute().getViewScaleMultiple();

                    int qrCodeMultiple = ConversionUtils.MathFloat(scale); //像素倍数
                    qrCodeMultiple = Math.max(getCustomViewAttribute().isPrinting() ? ConversionUtils.MathFloat((float) canvasWidth / qrCodeMatrixMinWidth)
                            : qrCodeMultiple, 1);

                    //创建生成最小二维码图
                    Bitmap qrCodeBitmap = createCodeHelper.CreateQRCodeByMultiple(charString, qrCodeMultiple, getCustomCodeAttribute().isCodeAntiWhite(), qrCodeErrorType, BarcodeFormat.DATA_MATRIX);

                    //进行缩放
                    codeBitmap = Bitmap.createScaledBitmap(qrCodeBitmap
                            , ConversionUtils.MathFloat(qrCodeMatrixMinWidth * scale)
                            , ConversionUtils.MathFloat(qrCodeMatrixMinWidth * scale)
                            , false);


                } else
                    //创建二维码图（自由缩放）
                    codeBitmap = createCodeHelper.CreateQRCodeByPixels(charString,
                            canvasWidth,
                            getCustomCodeAttribute().isCodeAntiWhite(),
                            getCustomCodeAttribute().isFreeZoom(),
                            qrCodeErrorType, BarcodeFormat.DATA_MATRIX);

            }

            //生成条形码
            if (codeType == EditorEnum.CodeType.BarCode) {
                //字符是否全部合法
                boolean isNumber = true;

                //遍历字符串
                for (int i = 0; i < charString.length(); i++) {

                    // Every character must be printable ASCII (32 to 126), and EAN13 or EAN8 also
                    // need digits only. Invalid input on screen replaces the attribute's code
                    // string with a sample for the format; the local charString is encoded as
                    // passed.
                    char currentChar = charString.charAt(i);

                    //如果字符不是可打印的ASCII字符 则终止循环
                    if (currentChar < 32 || currentChar > 126) {
                        isNumber = false; //设置不全部合法
                        break;
                    }

                    //如果是 EAN13 或者 EAN8
                    if (getCustomCodeBarAttribute().getShowBarCodeFormatType() == CreateCodeHelper.ShowBarCodeFormatType.Ean13 ||
                            getCustomCodeBarAttribute().getShowBarCodeFormatType() == CreateCodeHelper.ShowBarCodeFormatType.Ean8) {
                        //如果字符不是纯数字
                        if (!(CommonUtils.isNumeric(String.valueOf(currentChar)))) {
                            isNumber = false; //设置不全为纯数字
                            break;
                        }
                    }
                }

                //如果字符串不全部合法 并 不是在打印中
                if (!isNumber && !getCustomViewAttribute().isPrinting()) {
                    //默认123456789012
                    if (getCustomCodeBarAttribute().getShowBarCodeFormatType() == CreateCodeHelper.ShowBarCodeFormatType.Ean13)
                        getCustomCodeAttribute().setCodeString("123456789012");
                        //默认1234567
                    else if (getCustomCodeBarAttribute().getShowBarCodeFormatType() == CreateCodeHelper.ShowBarCodeFormatType.Ean8)
                        getCustomCodeAttribute().setCodeString("1234567");
                        //默认12345678
                    else
                        getCustomCodeAttribute().setCodeString("12345678");

                }


                //显示条形码文字（文字宽度）
                float encodeStringWidth = 0;

                //如果显示条形码文字
                if (getCustomCodeBarAttribute().getShowBarCodeStringType() != CreateCodeHelper.ShowBarCodeStringType.none) {

                    //文字大小 - 不设置时默认为22
                    float barCodeStringTextSize = getCustomTextAttribute().getTextSize() != 0 ? getCustomTextAttribute().getTextSize() : 22;
                    //画笔
                    Paint paint = new Paint();
                    //设置文字大小
                    paint.setTextSize(barCodeStringTextSize * mCustomAllAttributeManager.getCustomViewAttribute().getViewScaleMultiple());
                    //设置文字对齐方式
                    paint.setTextAlign(getCustomTextAttribute().getTextAlign());
                    //设置字体
                    paint.setTypeface(getCustomTextAttribute().getTextPaint().getTypeface());

                    // The barcode text paint takes the element's text size times the view scale
                    // (22 when unset), its alignment and its typeface.
                    createCodeHelper.setCodePaint(paint);

                    //宽度清空
                    encodeStringWidth = 0;

                    //文本高度宽度计算结果
                    float[] textSizeResult = CommonUtils.getPaintMeasureTextSize(charString, getCustomTextAttribute().isShowTextByVertical(), createCodeHelper.getCodePaint(), true);
                    // Width of the readable text, compared with the bitmap width below to detect a
                    // font that is too large.
                    encodeStringWidth = textSizeResult[0]; //文字宽度
                }

                // 获得条形码矩阵的最小宽度
                int barCodeMatrixMinWidth = createCodeHelper.GetBarCodeMapMinWidth(charString, getCustomCodeBarAttribute().getShowBarCodeFormatType());
                // Stored for the minimum size rules, as for QR codes.
                getCustomCodeAttribute().setCodeMinWidth(barCodeMatrixMinWidth);

                //小于0的情况，最小码图的最小宽度没查找到
                if (barCodeMatrixMinWidth <= 0)
                    return codeBitmap;

                //获得宽度响应源数据的倍数
                int scaleMultiple = Math.max(canvasWidth + 1, barCodeMatrixMinWidth) / barCodeMatrixMinWidth;

                //如果计算出来的码图宽度小于最小显示宽度，且不是自由缩放
                if (scaleMultiple * barCodeMatrixMinWidth < 120 && !getCustomCodeAttribute().isFreeZoom()) {
                    // Barcodes use 120 as the minimum display width instead of 48.
                    while ((scaleMultiple * barCodeMatrixMinWidth) < 120)
                        scaleMultiple++;
                    canvasWidth = ConversionUtils.MathFloat(120.0F * getCustomViewAttribute().getViewScaleMultiple());
                } else {
                    canvasWidth = ConversionUtils.MathFloat((canvasWidth + 1) * getCustomViewAttribute().getViewScaleMultiple());
                }

                //高度至少为72
                canvasHeight = ConversionUtils.MathFloat(Math.max(canvasHeight, 72) * getCustomViewAttribute().getViewScaleMultiple());

                // canvasHeight, just raised to at least 72 units and scaled, is the height used
                // below: 50 becomes 72 x scale.
                getCustomCodeAttribute().setCodeScaleMultiple(scaleMultiple);

                //非自由缩放 （大小固定）
                if (!getCustomCodeAttribute().isFreeZoom()) {

                    //缩放倍数
                    float scale = scaleMultiple * getCustomViewAttribute().getViewScaleMultiple();

                    // Same multiple rule as QR codes. While printing, the text is a separate
                    // bitmap and the bars are built without text and shorter by its height, then
                    // the two are combined below or above.
                    int barCodeMultiple = ConversionUtils.MathFloat(scale); //像素倍数
                    barCodeMultiple = Math.max(getCustomViewAttribute().isPrinting() ? ConversionUtils.MathFloat((float) canvasWidth / barCodeMatrixMinWidth)
                            : barCodeMultiple, 1);

                    //如果是在打印状态中
                    if (getCustomViewAttribute().isPrinting()) {

                        //码图文字图片
                        Bitmap encodeStringMap = null;

                        //如果显示码图字符串
                        if (getCustomCodeBarAttribute().getShowBarCodeStringType() != CreateCodeHelper.ShowBarCodeStringType.none) {
                            //码图下四方区域的文字图片
                            encodeStringMap = createCodeHelper.createEncodeStringBitmap(getContext(), charString, canvasWidth, getCustomCodeBarAttribute().getShowBarCodeFormatType(), getCustomCodeBarAttribute().getShowBarCodeAlignType());
                        }

                        //创建条形码图（不带文字）
                        Bitmap qrCodeBitmap = createCodeHelper.CreateBarCodeByMultiple(getContext(), charString, barCodeMultiple, canvasHeight - (encodeStringMap != null ? encodeStringMap.getHeight() : 0), CreateCodeHelper.ShowBarCodeStringType.none, getCustomCodeAttribute().isCodeAntiWhite()
                                , getCustomCodeBarAttribute().getShowBarCodeFormatType(), getCustomCodeBarAttribute().getShowBarCodeAlignType());

                        //进行缩放
                        codeBitmap = Bitmap.createScaledBitmap(qrCodeBitmap
                                , ConversionUtils.MathFloat(barCodeMatrixMinWidth * scale)
                                , canvasHeight - (encodeStringMap != null ? encodeStringMap.getHeight() : 0)
                                , false);


                        //重叠混合
                        if (encodeStringMap != null) {
                            // Text wider than the bars is rebuilt at the bars' width before
                            // mixing.
                            if (encodeStringMap.getWidth() > codeBitmap.getWidth()) {
                                encodeStringMap = createCodeHelper.createEncodeStringBitmap(getContext(), charString, codeBitmap.getWidth(), getCustomCodeBarAttribute().getShowBarCodeFormatType(), getCustomCodeBarAttribute().getShowBarCodeAlignType());
                            }


                            //文字在下
                            if (getCustomCodeBarAttribute().getShowBarCodeStringType() == CreateCodeHelper.ShowBarCodeStringType.down)
                                codeBitmap = createCodeHelper.mixtureBitmap(codeBitmap, encodeStringMap, new PointF(0, 0),
                                        new PointF((codeBitmap.getWidth() - encodeStringMap.getWidth()) / 2F, codeBitmap.getHeight()), getCustomCodeAttribute().isFreeZoom());
                                //文字在上
                            else
                                codeBitmap = createCodeHelper.mixtureBitmap(codeBitmap, encodeStringMap, new PointF(0, encodeStringMap.getHeight()),
                                        new PointF((codeBitmap.getWidth() - encodeStringMap.getWidth()) / 2F, 0), getCustomCodeAttribute().isFreeZoom());
                        }
                    } else {


                        //创建条形码图
                        Bitmap qrCodeBitmap = createCodeHelper.CreateBarCodeByMultiple(getContext(), charString, barCodeMultiple, canvasHeight, getCustomCodeBarAttribute().getShowBarCodeStringType(), getCustomCodeAttribute().isCodeAntiWhite()
                                , getCustomCodeBarAttribute().getShowBarCodeFormatType(), getCustomCodeBarAttribute().getShowBarCodeAlignType());

                        //进行缩放
                        codeBitmap = Bitmap.createScaledBitmap(qrCodeBitmap
                                , ConversionUtils.MathFloat(barCodeMatrixMinWidth * scale)
                                , canvasHeight
                                , true);

                    }

                } else {

                    //如果是在打印状态中
                    if (getCustomViewAttribute().isPrinting()) {

                        //码图文字图片
                        Bitmap encodeStringMap = null;

                        //如果显示码图字符串
                        if (getCustomCodeBarAttribute().getShowBarCodeStringType() != CreateCodeHelper.ShowBarCodeStringType.none) {
                            //码图下四方区域的文字图片
                            encodeStringMap = createCodeHelper.createEncodeStringBitmap(getContext(), charString, canvasWidth, getCustomCodeBarAttribute().getShowBarCodeFormatType(), getCustomCodeBarAttribute().getShowBarCodeAlignType());
                        }

                        //创建条形码图（不带文字）
                        codeBitmap = createCodeHelper.CreateBarCodeByPixels(getContext(), charString, canvasWidth, canvasHeight - (encodeStringMap != null ? encodeStringMap.getHeight() : 0), CreateCodeHelper.ShowBarCodeStringType.none, getCustomCodeAttribute().isCodeAntiWhite()
                                , getCustomCodeBarAttribute().getShowBarCodeFormatType(), getCustomCodeBarAttribute().getShowBarCodeAlignType()
                                , getCustomCodeAttribute().isFreeZoom());

                        //重叠混合
                        if (encodeStringMap != null) {


                            //如果文字图片宽度大于条形码图宽度
                            if (encodeStringMap.getWidth() > codeBitmap.getWidth()) {
                                //按条形码图宽度重新生成文字图片
                                encodeStringMap = createCodeHelper.createEncodeStringBitmap(getContext(), charString, codeBitmap.getWidth(), getCustomCodeBarAttribute().getShowBarCodeFormatType(), getCustomCodeBarAttribute().getShowBarCodeAlignType());
                            }


                            //文字在下
                            if (getCustomCodeBarAttribute().getShowBarCodeStringType() == CreateCodeHelper.ShowBarCodeStringType.down)
                                codeBitmap = createCodeHelper.mixtureBitmap(codeBitmap, encodeStringMap, new PointF(0, 0),
                                        new PointF((codeBitmap.getWidth() - encodeStringMap.getWidth()) / 2F, codeBitmap.getHeight()), getCustomCodeAttribute().isFreeZoom());
                                //文字在上
                            else
                                codeBitmap = createCodeHelper.mixtureBitmap(codeBitmap, encodeStringMap, new PointF(0, encodeStringMap.getHeight()),
                                        new PointF((codeBitmap.getWidth() - encodeStringMap.getWidth()) / 2F, 0), getCustomCodeAttribute().isFreeZoom());
                        }
                    } else {
                        // On screen with free zoom, the helper draws text and bars together at the
                        // canvas size.
                        codeBitmap = createCodeHelper.CreateBarCodeByPixels(getContext(), charString, canvasWidth, canvasHeight, getCustomCodeBarAttribute().getShowBarCodeStringType(), getCustomCodeAttribute().isCodeAntiWhite()
                                , getCustomCodeBarAttribute().getShowBarCodeFormatType(), getCustomCodeBarAttribute().getShowBarCodeAlignType()
                                , getCustomCodeAttribute().isFreeZoom());
                    }
                }


                //不是打印状态 && 是文字大小被改变的
                if (!getCustomViewAttribute().isPrinting() && getCustomTextAttribute().isTextSizeChanged()) {

                    //重置文本大小改变标记
                    getCustomTextAttribute().setTextSizeChanged(false);


                    // After an on-screen text size change, text wider than a bitmap whose width
                    // did not change marks the font as too large and caps it one below the current
                    // size: size 22 gives a maximum of 21. Otherwise the cap flag is cleared.
                    Bitmap cacheBitmap = ((CustomCodeView) getChildrenView()).getViewCacheBitmap(); //缓存的码图


                    boolean isBitmapWidthChanged = false; //码图宽度发生了改变
                    if (cacheBitmap != null && cacheBitmap.getWidth() != codeBitmap.getWidth())
                        isBitmapWidthChanged = true; //码图宽度发生了改变


                    //文字宽度超出码图宽度 && 码图宽度未改变 && 有缓存的码图
                    if (encodeStringWidth > codeBitmap.getWidth() && !isBitmapWidthChanged && cacheBitmap != null) {

                        //条形码文字最大字体大小已经调整过了
                        getCustomCodeBarAttribute().setBarCodeMaxFontSize(true);


                        //并记录最大限制大小
                        getCustomCodeBarAttribute().setMaxFontSize(getCustomTextAttribute().getTextSize() - 1);

                        //触发条形码文字过大事件
                        if (mCustomAllAttributeManager.getICustomViewEventChangedListener() != null)
                            mCustomAllAttributeManager.getICustomViewEventChangedListener().onBarCodeFontSizeMaxEvent(CustomView.this);

                    } else
                        getCustomCodeBarAttribute().setBarCodeMaxFontSize(false);


                }

            }

            //生成PDFCode
            if (codeType == EditorEnum.CodeType.PDFCode) {
                // 获得码图矩阵的最小宽度
                int qrCodeMatrixMinWidth = createCodeHelper.GetPDFCodeMapMinWidth(charString);
                // PDF codes use the same minimum width lookup and multiple, but no minimum display
                // size.
                getCustomCodeAttribute().setCodeMinWidth(qrCodeMatrixMinWidth);

                //小于0的情况，最小码图的最小宽度没查找到
                if (qrCodeMatrixMinWidth <= 0)
                    return codeBitmap;

                //合法宽度
                int legalWidth;
                //合法高度
                int legalHeight;

                //获得宽度响应源数据的倍数
                int scaleMultiple = Math.max(canvasWidth + 1, qrCodeMatrixMinWidth) / qrCodeMatrixMinWidth;

                getCustomCodeAttribute().setCodeScaleMultiple(scaleMultiple);

                //按视图缩放倍数换算宽高
                legalWidth = ConversionUtils.MathFloat((canvasWidth + 1) * getCustomViewAttribute().getViewScaleMultiple());
                // The scaled canvas size, used for the free-zoom bitmap and the printing multiple.
                legalHeight = ConversionUtils.MathFloat(canvasHeight * getCustomViewAttribute().getViewScaleMultiple());


                //非自由缩放 （大小固定）
                if (!getCustomCodeAttribute().isFreeZoom()) {

                    //缩放倍数
                    float scale = scaleMultiple * getCustomViewAttribute().getViewScaleMultiple();

                    // Fixed size: height follows the generated bitmap's aspect, so generated 60 x
                    // 20 with minimum 60 and scale 2 gives 120 x 40.
                    int qrCodeMultiple = ConversionUtils.MathFloat(scale); //像素倍数
                    qrCodeMultiple = Math.max(getCustomViewAttribute().isPrinting() ? ConversionUtils.MathFloat((float) legalWidth / qrCodeMatrixMinWidth)
                            : qrCodeMultiple, 1);

                    //创建生成最小码图
                    Bitmap qrCodeBitmap = createCodeHelper.CreatePDFCodeByMultiple(charString, qrCodeMultiple, getCustomCodeAttribute().isCodeAntiWhite());

                    //码图宽高比
                    float pdfCodeMatrixMAXWidth = (float) qrCodeBitmap.getWidth() / qrCodeBitmap.getHeight();

                    //进行缩放
                    codeBitmap = Bitmap.createScaledBitmap(qrCodeBitmap
                            , ConversionUtils.MathFloat(qrCodeMatrixMinWidth * scale)
                            , ConversionUtils.MathFloat((qrCodeMatrixMinWidth * scale) / pdfCodeMatrixMAXWidth)
                            , false);


                } else
                    //创建码图（自由缩放）
                    codeBitmap = createCodeHelper.CreatePDFCodeByPixels(charString, legalWidth, legalHeight, getCustomCodeAttribute().isCodeAntiWhite(), getCustomCodeAttribute().isFreeZoom());


            }
        } catch (Exception ex) {
            System.out.println("创建码图异常，原因：" + ex.getMessage());
            return null;
        }

        return codeBitmap;

    }

    /**
     * 创建RFID 图片
     *
     * @param canvasWidth  画布宽度
     * @param canvasHeight 画布高度
     * @return RFID 图片
     */
    private Bitmap createRFIDBitmap(int canvasWidth, int canvasHeight) {

        //RFID 标签
        Bitmap rfidTagMap;
        try {

            //RFID 线的间距
            float rfidLineWidth;


            //画布
            Canvas canvas;

            //创建可绘制的位图
            rfidTagMap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_4444);
            canvas = new Canvas(rfidTagMap);

            //线间距（取短边的二十分之一）
            rfidLineWidth = Math.min(canvasHeight, canvasWidth) / 20F;


            // Line spacing is the short side over 20: 400 x 200 gives 10, and strokes are half
            // that.
            Paint paint = new Paint();
            //设置颜色
            paint.setARGB(255, 205, 215, 226);
            //设置画笔宽度
            paint.setStrokeWidth(rfidLineWidth / 2F);
            //设置填充模式
            paint.setStyle(Paint.Style.STROKE);
            //设置字体
            paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
            //设置文字大小
            paint.setTextSize(100);


            //矩形
            RectF rectF;

            // Four concentric rounded rectangles step inward by one spacing each: insets 10, 20,
            // 30 and 40 for a spacing of 10.
            float clipRect = rfidLineWidth;

            float rfidRx = 0; //矩形宽度
            float rfidRy = 0; //矩形高度

            for (int i = 0; i < 4; i++) {
                rectF = new RectF(clipRect, clipRect, canvasWidth - clipRect, canvasHeight - clipRect);
                canvas.drawRoundRect(rectF, 5F, 5F, paint);

                //移动距离
                clipRect += rfidLineWidth;

                // The innermost rectangle's size bounds the text: 400 x 200 with spacing 10 leaves
                // 320 x 120.
                if (i == 3) {
                    rfidRx = rectF.width();
                    rfidRy = rectF.height();
                }
            }


            //可绘制数据文本大小 - 宽度
            float dataTextWidth = rfidRx * 0.95F - rfidLineWidth * 2;
            //可绘制数据文本大小 - 高度
            float dataTextHeight = rfidRy * 0.95F - rfidLineWidth * 2;


            // Text fits into 95% of the innermost rectangle less two spacings: 320 x 120 leaves
            // 284 x 94.
            String msg = getCustomRfidAttribute().getRfidString();

            //内容不为空 && 长度大于0
            if (msg != null && !msg.isEmpty()) {
                //画笔字体度量参数
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();

                List<String> textList;
                float textHeight;   //文本高度
                float textSpace;    //文本间距

                // Starting at size 100, the text is wrapped at the area width and the size drops
                // by 1 until the lines fit the height; below 14 the last line gets an ellipsis and
                // the loop stops there.
                while (true) {
                    //对文本进行切分
                    textList = CommonUtils.autoSplit(msg, false, paint, dataTextWidth);

                    // 获取总行数
                    int totalLines = textList.size();
                    // 单行占用的高度
                    textSpace = dataTextHeight / totalLines;
                    // 计算文字高度
                    textHeight = textSpace / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
                    // 计算间隔高度
                    textSpace -= textHeight;

                    //最少有5px的行距
                    if (textSpace < 5)
                        textSpace = 5;

                    //计算总高度
                    float totalHeight = textList.size() * textHeight + (textList.size() - 1) * textSpace;

                    //如果 需绘制的总高度 > 可绘制内容的高度
                    if (totalHeight > dataTextHeight) {
                        //若 现在的文本大小小于14，则对最后一行进行省略
                        if (paint.getTextSize() < 14) {
                            // The last line keeps its text when narrower than the area, otherwise
                            // loses one character, and gets "..." either way.
                            String lastString = textList.get(textList.size() - 1);

                            textList.remove(textList.size() - 1);

                            //如果长度足够则直接追加省略号，否则去掉最后一个字符再追加
                            if (paint.measureText(lastString) < dataTextWidth)
                                textList.add(lastString + "...");
                            else
                                textList.add(lastString.substring(0, lastString.length() - 1) + "...");

                            //进行绘制

                            break;
                        } else {
                            //否则，大小-1
                            paint.setTextSize(paint.getTextSize() - 1F);
                            //重新获取测量参数
                            fontMetrics = paint.getFontMetrics();
                        }
                    } else {
                        //进行绘制
                        break;
                    }
                }


                //重新设置画笔样式
                paint.setStrokeWidth(1.5F);
                //设置填充模式
                paint.setStyle(Paint.Style.FILL);

                //当前行高
                float curHeight = textHeight + ((canvasHeight - dataTextHeight) / 2);

                // 绘制每行文字
                for (String item : textList) {
                    //绘制文本（居中）
                    canvas.drawText(item, (canvasWidth - Math.min(dataTextWidth, paint.measureText(item))) / 2F, curHeight, paint);

                    //设置下一个行高
                    curHeight += textHeight + textSpace;
                }
            }
        } catch (Exception ex) {
            // A failure returns null, and OnRfidAttributeChanged then leaves the view as it was.
            System.out.println("创建RFID图像失败，原因：" + ex.getMessage());
            return null;
        }


        //返回码图
        return rfidTagMap;

    }

    /**
     * 按视图类型限制宽高不小于最小值
     * @return 返回[宽度,高度]
     */
    private int[] checkViewMinWidthHeight(float viewWidth,float viewHeight){
        // Base minimum is one full button each way.
        int minWidth = getViewButtonHalfWidth() * 2;
        int minHeight = getViewButtonHalfHeight() * 2;

        // Text: the minimum width is the widest single glyph, never below a button, and the
        // minimum height the measured height of the current lines.
        if(getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text){
            // 重新定义 最小宽高
            float maxWidth = 0;
            Paint textPaint = getCustomTextAttribute().getTextPaint();
            for(int i=0; i<getCustomTextAttribute().getTextString().length();i++){
                float[] xy = CommonUtils.getPaintMeasureFontSize(getCustomTextAttribute().getTextString().charAt(i),getCustomTextAttribute().isShowTextByVertical(),textPaint,i==0);
                maxWidth = Math.max(xy[0],maxWidth);
            }
            float maxHeight = CommonUtils.getPaintMeasureTextSize(getCustomTextAttribute().getTextStringList(),getCustomTextAttribute().isShowTextByVertical(),textPaint,true)[1];
            minWidth = Math.max(ConversionUtils.MathFloat(maxWidth),minWidth);
            minHeight = ConversionUtils.MathFloat(maxHeight);
        }
        // Images and stickers stretch the shorter minimum by the image attribute ratio: ratio 2
        // with a 52 minimum height gives 104 wide; ratio 0.5 with a 52 minimum width gives 104
        // high.
        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Image || getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Sticker) {
            // 按图片原始比例计算最小宽高
            if (getCustomImageAttribute().getImageOriginalProportion() > 1.0f) {
                minWidth = ConversionUtils.MathFloat(minHeight * getCustomImageAttribute().getImageOriginalProportion());
            }
            if (getCustomImageAttribute().getImageOriginalProportion() > 0.0f && getCustomImageAttribute().getImageOriginalProportion() <= 1.0f) {
                minHeight = ConversionUtils.MathFloat(minWidth / getCustomImageAttribute().getImageOriginalProportion());
            }
        }
        // Plain lines may be as thin as their scaled stroke width.
        if(getCustomViewAttribute().getCustomViewType() ==  EditorEnum.CustomViewType.Line && getCustomLineAttribute().getLineType() == EditorEnum.LineType.Line){
            minHeight = ConversionUtils.MathFloat(getCustomLineAttribute().getLineWidth() * getCustomViewAttribute().getViewScaleMultiple());
            Log.i("LineView", "线条检查 minHeight:" +  minHeight );
        }
        if(getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code){
            // Free zoom limits only barcode height, to 72 x scale plus half a button.
            if(getCustomCodeAttribute().isFreeZoom()){//自由缩放时，只限制条形码的最小高度
                if(getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode){
                    minHeight = ConversionUtils.MathFloat(getInitBarCodeHeight() * getCustomViewAttribute().getViewScaleMultiple() + getViewButtonHalfHeight());
                }
            }else{//保证缩放时二维码不会变形
                // Fixed size keeps codes at their module width times the scale, with height from
                // the stored ratio.
                minWidth = ConversionUtils.MathFloat(getCustomCodeAttribute().getCodeMinWidth() * getCustomViewAttribute().getViewScaleMultiple());
                minHeight = ConversionUtils.MathFloat(minWidth / getCustomImageAttribute().getImageOriginalProportion());
                if((getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode || getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode)
                        && minWidth < getMinQRCodeSize() * getCustomViewAttribute().getViewScaleMultiple()){
                    float initSize = 0;
                    // Rounds up to the first multiple of getCodeMinWidth() that reaches 48: a
                    // module width of 21 gives 21, 42, 63, so 63. A failed lookup (0 or less)
                    // skips the loop.
                    while (initSize < getMinQRCodeSize() && getCustomCodeAttribute().getCodeMinWidth() > 0){
                        initSize += getCustomCodeAttribute().getCodeMinWidth();
                    }
                    minWidth = ConversionUtils.MathFloat(initSize * getCustomViewAttribute().getViewScaleMultiple());
                    minHeight = ConversionUtils.MathFloat(minWidth / getCustomImageAttribute().getImageOriginalProportion());
                }
                // Barcodes round the width up to the first multiple of the module width that
                // reaches 120: module 50 gives 150. Height is at least 72 x scale.
                if(getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode){
                    if(minWidth < getMinBarCodeWidth() * getCustomViewAttribute().getViewScaleMultiple()){
                        float initSize = 0;
                        while (initSize < getMinBarCodeWidth() && getCustomCodeAttribute().getCodeMinWidth() > 0){
                            initSize += getCustomCodeAttribute().getCodeMinWidth();
                        }
                        minWidth = ConversionUtils.MathFloat(initSize * getCustomViewAttribute().getViewScaleMultiple());
                    }
                    minHeight = ConversionUtils.MathFloat(getMinBarCodeHeight() * getCustomViewAttribute().getViewScaleMultiple());
                }
            }
        }
        // Forms need 32 x scale per row and twice that per column, capped to the usable region: 3
        // rows and 4 columns at scale 1 need 96 high and 256 wide.
        if(getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form){
            int initFormItemHeight =ConversionUtils.MathFloat(getInitFormItemHeight() * getCustomViewAttribute().getViewScaleMultiple());

            int minFormHeight = initFormItemHeight * getCustomFormAttribute().getRowNumbers();
            int minFormWidth = initFormItemHeight * 2 * getCustomFormAttribute().getColumnNumbers();
            EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

            minHeight = minFormHeight > editorLayout.getUsableRegion().height() ? ConversionUtils.MathFloat(editorLayout.getUsableRegion().height()) : minFormHeight;
            minWidth = minFormWidth > editorLayout.getUsableRegion().width() ? ConversionUtils.MathFloat(editorLayout.getUsableRegion().width()) : minFormWidth;

        }

        // Only sizes below the minimum are raised; larger sizes pass unchanged.
        float width = viewWidth < minWidth ? minWidth : viewWidth;
        float height = viewHeight < minHeight ? minHeight : viewHeight;

        return new int[]{ConversionUtils.MathFloat(width), ConversionUtils.MathFloat(height)};

    }


    /**
     * 检查当前视图是否超出标签尺寸
     */
    private void checkViewIsOverLabelSize(){
        // Before the first rectangle exists there is nothing to check.
        if(viewRectMaxWidth == 0 || viewRectMaxHeight == 0){
            return;
        }

        // A printing element is never reported as over the label.
        if(getCustomViewAttribute().isPrinting()){
            getCustomViewAttribute().setOverLabelSize(false);
            return;
        }
        // Compares the rotated content box in parent coordinates with the usable region, rounded
        // up and grown by 1.
        Rect childrenRect = new Rect(getChildrenViewLeft(false),getChildrenViewTop(false),(getChildrenViewLeft(false) + viewRectMaxWidth),(getChildrenViewTop(false) + viewRectMaxHeight));
        Rect labelRect = new Rect(0,0,(int)Math.ceil(mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getUsableRegion().width()) + 1,(int)Math.ceil(mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getUsableRegion().height()) + 1);

        boolean isContain = labelRect.contains(childrenRect);
        // A box that fits in size and touches the left or top edge within 1 pixel still counts as
        // inside: left -1 with width 100 in a 401-wide label passes.
        if (!isContain) {
            //临界点检查【当宽度、高度小于标签宽度、高度，则认为此图层在标签宽度、高度内】
            if(labelRect.width() >= childrenRect.width() && labelRect.height() >= childrenRect.height() && (Math.abs(childrenRect.left) <= 1 || Math.abs(childrenRect.top) <= 1)){
                isContain = true;
            }
        }
        getCustomViewAttribute().setOverLabelSize(!isContain);
    }

    /**
     * 绘制视图边框
     * @param canvas
     */
    private void drawDottedLine(Canvas canvas){

        // Nothing is drawn without an outline.
        if(!getCustomViewAttribute().isShowLine()){
            return;
        }
        Paint paint = new Paint();
        // Locked elements show the lock icon at the right-centre point if that handle is enabled.
        if (getCustomViewAttribute().isLocked()) {
            if (getCustomViewAttribute().isShowRightCenterButton()) {
                drawButtonBitmap(canvas, lockedButtonBitmap, viewRightCenterPoint);
            }
            paint.setARGB(255, 10, 151, 115);
        } else  {
            // The unlocked colour depends on the style package name.
            if(getCustomViewAttribute().getStylePackage().equals("main")){
                paint.setARGB(255, 10, 151, 115);
            }else{
                paint.setARGB(255, 126, 126, 126);
            }
        }
        // No dash effect is set, so the outline is a solid 2-pixel stroke.
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        // The points are pulled in by 1 pixel, cancelling the 1-pixel growth from setViewRectangle
        // at 0 degrees.
        path.moveTo(dottedLinePoint1.x + 1, dottedLinePoint1.y + 1);
        path.lineTo(dottedLinePoint2.x - 1, dottedLinePoint2.y + 1);
        path.lineTo(dottedLinePoint3.x - 1, dottedLinePoint3.y - 1);
        path.lineTo(dottedLinePoint4.x + 1, dottedLinePoint4.y - 1);
        path.lineTo(dottedLinePoint1.x + 1, dottedLinePoint1.y + 1);
        canvas.drawPath(path, paint);
        path.close();
    }


    private void drawButtonView(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        // Handles are drawn only with the outline; the right-top position holds the lock icon when
        // locked, and resize handles appear only when unlocked.
        if (getCustomViewAttribute().isShowLine() && getChildrenView() != null) {
            //绘制按钮
            if (getCustomViewAttribute().isShowRightTopButton() && getCustomViewAttribute().isLocked()) {//锁定
                drawButtonBitmap(canvas, lockedButtonBitmap, viewRightTopPoint);
            }
            if (getCustomViewAttribute().isShowRightBottomButton() && !getCustomViewAttribute().isLocked()) {//右下角
                drawButtonBitmap(canvas, rightBottomButtonBitmap, viewRightBottomPoint);
            }
            if (getCustomViewAttribute().isShowBottomCenterButton() && !getCustomViewAttribute().isLocked()) {//底部中间
                drawButtonBitmap(canvas, bottomCenterButtonBitmap, viewBottomCenterPoint);
            }
            if (getCustomViewAttribute().isShowRightCenterButton() && !getCustomViewAttribute().isLocked()) { //右中
                drawButtonBitmap(canvas, rightCenterButtonBitmap, viewRightCenterPoint);
            }

            if(getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Form){
                return;
            }
            // 根据表格项目，显示行、列图标
            int lineWidth = (int)Math.ceil(getCustomFormAttribute().getLineWidth() * getCustomViewAttribute().getViewScaleMultiple());

            // Row handles are rebuilt on each draw from the first column's heights; a missing cell
            // leaves its slot null.
            if(!getCustomFormAttribute().isAverageRowHeight()){//行中项目不平均，显示行按钮
                int rowNumbers = getCustomFormAttribute().getRowNumbers(); // 获取当前行数
                rowButtonPointArray = new Point[rowNumbers];
                int rowOffset = 0;
                for (int i = 0;i<rowNumbers;i++){
                    CustomFormItemAttribute itemAttribute = getCustomAllAttributeManager().getCustomFormItemAttribute(0,i);
                    if(itemAttribute != null){
                        rowOffset += itemAttribute.getHeight();
                        // Each row handle sits at the bottom of its row: rows of 32 and 32 with
                        // line width 1, half button 26 and a 26-high bitmap give y 46 and 78.
                        Point point = new Point((getViewButtonHalfWidth() * 2) + lineWidth,rowOffset + lineWidth + getViewButtonHalfHeight() - (formItemRowButtonBitmap.getHeight() / 2));
                        drawButtonBitmap(canvas,formItemRowButtonBitmap, point);
                        rowButtonPointArray[i] = point;
                    }
                }
            }
            if(!getCustomFormAttribute().isAverageColumnWidth()){//列中项目不平均，显示列按钮
                int columnNumbers = getCustomFormAttribute().getColumnNumbers(); // 获取当前列数
                columnButtonPointArray = new Point[columnNumbers];
                int columnOffset = 0;
                for (int i =0;i<columnNumbers;i++){
                    CustomFormItemAttribute itemAttribute = getCustomAllAttributeManager().getCustomFormItemAttribute(i,0);
                    if(itemAttribute != null){
                        columnOffset += itemAttribute.getWidth();
                        // Column handles sit at the right edge of each column the same way, along
                        // the top.
                        Point point = new Point(columnOffset + lineWidth + getViewButtonHalfWidth() - (formItemColButtonBitmap.getWidth() / 2),getViewButtonHalfHeight() * 2 + lineWidth);
                        drawButtonBitmap(canvas,formItemColButtonBitmap, point);
                        columnButtonPointArray[i] = point;
                    }
                }
            }

        }
    }

    /**
     * 绘制按钮图片
     * @param canvas
     * @param bitmap
     * @param point
     */
    private void drawButtonBitmap(Canvas canvas, Bitmap bitmap, Point point) {
        if (canvas == null || bitmap == null || point == null) {
            return;
        }
        // The icon is rotated about the handle point so it turns with the element, and drawn
        // offset by half a button so the point is its centre for full-size icons.
        canvas.save();
        canvas.setDensity(240);
        canvas.rotate(getCustomViewAttribute().getViewDegree(),point.x,point.y);
        canvas.drawBitmap(bitmap, (point.x - getViewButtonHalfWidth()), (point.y - getViewButtonHalfHeight()), mPaint);
        canvas.restore();
    }

    /**
     * The size getters below are in unscaled units; callers multiply them by the view scale
     * multiple.
     */
    public int getInitBarCodeHeight() {
        return 72;
    }

    public int getInitBarCodeWidth() {
        return 176;
    }

    public int getInitFormItemHeight() {
        return 32;
    }

    public int getInitPDFCodeHeight() {
        return 24;
    }

    public int getInitPDFCodeWidth() {
        return 120;
    }

    public int getInitQRCodeSize() {
        return 160;
    }

    public int getMinBarCodeHeight() {
        return 72;
    }

    public int getMinBarCodeWidth() {
        return 120;
    }

    public int getMinQRCodeSize() {
        return 48;
    }

    //endregion
}
