package com.ixvodor.views_editor_layout.views.child_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewPropertyChangedListener;
import com.ixvodor.views_editor_layout.layouts.EditorLayout;
import com.ixvodor.views_editor_layout.utils.CommonUtils;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.views_editor_layout.views.child_view.code_view.CustomCodeAttribute;
import com.ixvodor.views_editor_layout.views.child_view.code_view.CustomCodeBarAttribute;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormAttribute;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormItemAttribute;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormViewItem;
import com.ixvodor.views_editor_layout.views.child_view.image_view.CustomImageAttribute;
import com.ixvodor.views_editor_layout.views.child_view.line_view.CustomLineAttribute;
import com.ixvodor.views_editor_layout.views.child_view.rfid_view.CustomRfidAttribute;
import com.ixvodor.views_editor_layout.views.child_view.sticker_view.CustomStickerAttribute;
import com.ixvodor.views_editor_layout.views.child_view.text_view.CustomTextAttribute;
import com.ixvodor.views_editor_layout.views.child_view.text_view.CustomTextTimeAttribute;
import com.ixvodor.views_editor_layout.views.child_view.text_view.CustomTextWaterAttribute;

/**
 * Editor child that wraps one element view. All attribute state is read through
 * mCustomAllAttributeManager, and this class reacts to the attribute and gesture callbacks it
 * implements.
 */
public class CustomView extends LinearLayout implements ICustomViewPropertyChangedListener {

    // Touch modes
    public static final int NONE = 0;
    /**
     * Values stored in touchMode. When it is NONE, no handle drag is in progress and OnSizeChanged
     * and OnMoveOverEvent behave differently.
     */
    public static final int RIGHT = 1;
    public static final int ZOOM = 2;
    public static final int BOTTOM = 3;
    public static final int COLUMN = 4;
    public static final int ROW = 5;

    private static final int initBarCodeWidth = 176;
    private static final int initBarCodeHeight = 72;
    /**
     * Evaluates to 120.
     */
    private static final int minBarCodeWidth = 72 + 48;
    private static final int minBarCodeHeight = 72;
    private static final int initPDFCodeWidth = 120;
    private static final int initPDFCodeHeight = 24;
    private static final int initQRCodeSize = 160;
    private static final int initGraphicSize = 48;
    private static final int minQRCodeSize = 48;
    private static final int initFormItemHeight = 32;//Form Item Height

    private Bitmap bottomCenterButtonBitmap;
    private Point[] columnButtonPointArray;
    private Bitmap formItemColButtonBitmap;
    private Bitmap formItemRowButtonBitmap;
    private Bitmap lockedButtonBitmap;
    private CustomAllAttributeManager mCustomAllAttributeManager;
    private Paint mPaint;
    private Bitmap rightBottomButtonBitmap;
    private Bitmap rightCenterButtonBitmap;
    private Point[] rowButtonPointArray;
    private int[] touchFormItemPosition;
    private Point viewBottomCenterPoint;
    private Point viewLeftBottomPoint;
    private Point viewLeftCenterPoint;
    private Point viewLeftTopPoint;
    private Point viewRightBottomPoint;
    private Point viewRightCenterPoint;
    private Point viewRightTopPoint;
    private Point viewTopCenterPoint;
    private Matrix mMatrix = new Matrix();
    private Point dottedLinePoint1 = new Point();
    private Point dottedLinePoint2 = new Point();
    private Point dottedLinePoint3 = new Point();
    private Point dottedLinePoint4 = new Point();
    private int viewRectMaxWidth;
    private int viewRectMaxHeight;
    private int viewMaxOffsetX;
    private int viewMaxOffsetY;
    private int moveOffsetX;
    private int moveOffsetY;
    private int touchMode;
    private int printTextOffset;
    private boolean hasMovingHandleButton;
    private boolean isDispatchTouch;
    private PointF touchPoint;
    private PointF startMovePoint;
    private PointF endMovePoint;
    private Handler singleTapHandler;
    private Context mContext;
    private ViewsEditorLayout mViewsEditorLayout;
    private boolean isInitView;
    private boolean isCopyView;

    public CustomAllAttributeManager getCustomAllAttributeManager() {
        return mCustomAllAttributeManager;
    }

    public ICustomViewPropertyChangedListener getICustomViewPropertyChangedListener() {
        return mCustomAllAttributeManager.getICustomViewPropertyChangedListener();
    }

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

    public CustomFormItemAttribute getCustomFormItemAttribute(int row, int column) {
        return mCustomAllAttributeManager.getCustomFormItemAttribute(row, column);
    }

    @Override
    public void OnFocusChanged(boolean isFocusable) {//Focus Event
        if (getChildrenView() == null) return;
        invalidate();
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
        // A zero or negative size means there is no layout yet, so nothing is applied.
        if (getWidth() <= 0 || getHeight() <= 0) return;
        // Code and form views re-derive their own size only when no handle is being dragged.
        // During a drag, or for other view types, the stored start size is applied again.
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
        // Same stored size as OnSizeChanged, but with the last flag false.
        setViewSize(getCustomViewAttribute().getViewStartWidth(), getCustomViewAttribute().getViewStartHeight(), false);
    }

    @Override
    public void OnLocationChanged() {//Location Event
        saveViewLocation();
        if (mCustomAllAttributeManager.getICustomViewEventChangedListener() != null) {
            mCustomAllAttributeManager.getICustomViewEventChangedListener().onLocationChangedEvent(this);
        }
    }

    @Override
    public void OnDraggingEvent(int consumedX, int consumedY) {//Dragging Event
        if (mCustomAllAttributeManager.getICustomViewEventChangedListener() != null) {
            mCustomAllAttributeManager.getICustomViewEventChangedListener().onDraggingEvent(this);
        }
        // The listener is told about the drag even for a locked view. Only the movement is
        // skipped.
        if (getCustomViewAttribute().isLocked()) return;
        // With single selection, this view moves by the offset and every other view sharing its
        // non-empty mirror id moves by the negated offset. An offset of (10, -4) moves the partner
        // by (-10, 4).
        if (!mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple()) {
            //Normal Operations Moving
            moveViewByCenterOffset(getMoveOffsetX(), getMoveOffsetY());
            //Moving The Mirror View Partner
            EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
            for (int index = 0; index < editorLayout.getChildCount(); index++) {
                View _childView = editorLayout.getChildAt(index);
                if (!(_childView instanceof CustomView)) continue;
                CustomView customView = (CustomView) _childView;
                // An empty mirror id means no partner. Checking the partner's id keeps views
                // without mirrors from matching each other.
                if (!customView.getCustomViewAttribute().getMirrorId().isEmpty()) {
                    if (customView != this && customView.getCustomViewAttribute().getMirrorId().equals(getCustomViewAttribute().getMirrorId())) {
                        customView.moveViewByCenterOffset(-getMoveOffsetX(), -getMoveOffsetY());
                    }
                }
            }
        } else {
            // Posted, so the group move runs after the current event. The offsets are read from
            // this view when the runnable runs.
            post(new Runnable() {
                @Override
                public void run() {
                    //Multiple Selected Operations Moving
                    EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
                    for (int index = 0; index < editorLayout.getChildCount(); index++) {
                        View tempView = editorLayout.getChildAt(index);
                        if (!(tempView instanceof CustomView)) continue;
                        CustomView customView = (CustomView) tempView;
                        // In multiple mode, only views that show the selection line and are not
                        // locked are moved.
                        if (!customView.getCustomViewAttribute().isShowLine() || customView.getCustomViewAttribute().isLocked())
                            continue;
                        // A mirror-selected view follows the drag, and each unselected partner
                        // moves the opposite way. If both partners are selected, both follow the
                        // drag and neither is mirrored back.
                        if (!customView.getCustomViewAttribute().getMirrorId().isEmpty() && customView.getCustomViewAttribute().isMirrorSelected()) {
                            customView.moveViewByCenterOffset(CustomView.this.getMoveOffsetX(), CustomView.this.getMoveOffsetY());
                            //Move The Unselected Mirror Partner The Opposite Way
                            for (int index2 = 0; index2 < editorLayout.getChildCount(); index2++) {
                                View tempView2 = editorLayout.getChildAt(index2);
                                if (!(tempView2 instanceof CustomView)) continue;
                                CustomView customView2 = (CustomView) tempView2;
                                if (customView2.getCustomViewAttribute().getMirrorId().equals(customView.getCustomViewAttribute().getMirrorId())) {
                                    // The outer view also matches its own mirror id. It is skipped
                                    // here because it is selected.
                                    if (!customView2.getCustomViewAttribute().isMirrorSelected()) {
                                        customView2.moveViewByCenterOffset(-CustomView.this.getMoveOffsetX(), -CustomView.this.getMoveOffsetY());
                                    }
                                }
                            }
                        } else if (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected()) {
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

    private Runnable singleTapRunnable;

    @Override
    public void OnSingleTapEvent(PointF point) {//Single Tap Event
        // A single tap toggles the selection line. A form always ends up shown.
        boolean isShowLine = !getCustomViewAttribute().isShowLine();
        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
            isShowLine = true;//Form Must Always Focus
        }
        if (!getCustomViewAttribute().getMirrorId().isEmpty() && getCustomViewAttribute().isMirrorSelected()) {
            getCustomViewAttribute().setShowRightCenterButton(true);
        }
        getCustomViewAttribute().setShowLine(isShowLine);
        checkFormViewItemChoice(point, false);
        //Exclusive
        if (isShowLine && !mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple()) {
            setAllOtherCustomViewNoFocus();
        }
        //Set Mirror Focus
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        // Only the first view in child order with the same mirror id is updated, because of the
        // breaks below. The right-center button is shown only on the mirror-selected one.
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
            mCustomAllAttributeManager.getICustomViewEventChangedListener().onSingleClickEvent(this);
        }
    }

    @Override
    public void OnDoubleTapEvent(PointF point) {//Double Tap Event
        // Unlike a single tap, a double tap always selects. It also clears the other views even in
        // multiple mode.
        getCustomViewAttribute().setShowLine(true);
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
        // Reported only after a handle drag. The 0 passed on is the NONE mode.
        if (touchMode == NONE) return;
        if (mCustomAllAttributeManager.getICustomViewEventChangedListener() != null) {
            mCustomAllAttributeManager.getICustomViewEventChangedListener().onViewHandleMovedEvent(this, 0);//NONE
        }
    }

    /**
     * Synchronized on this view, so two text updates cannot interleave their measuring and
     * resizing.
     */
    @Override
    public synchronized void OnTextAttributeChanged() {//Text Attribute Event
        if (getChildrenView() == null) return;//No Interface Element
        boolean isResetRotation = false;
        Float moveSize = 0F;
        // A data source view is checked by the listener before its text is measured.
        if (mCustomAllAttributeManager.getICustomViewEventChangedListener() != null && getCustomViewAttribute().isDataSourceView()) {
            mCustomAllAttributeManager.getICustomViewEventChangedListener().onCheckDataSourceViewEvent(this);//Check DataSource View
        }

        String textString = getCustomTextAttribute().getTextString();
        // Empty text is measured from the hint, so the view still gets a size.
        if (textString == null || textString.isEmpty()) {
            textString = getCustomTextAttribute().getHintString();
        }
        int tempWidth = checkViewMaxWidth();
        int tempHeight;
        Math.ceil(mViewsEditorLayout.getViewsEditorLayoutAttribute().getLabelWidth() * getCustomViewAttribute().getViewScaleMultiple());
        Math.ceil(mViewsEditorLayout.getViewsEditorLayoutAttribute().getLabelHeight() * getCustomViewAttribute().getViewScaleMultiple());
        String[] textStringList = null;
        // One-shot flag for a copied view. It keeps the copied line split, and isResetRotation
        // makes the final setViewSize pass false. moveSize takes the x center at 0° or 180° and
        // the y center at 90° or 270°. For example, 270 / 90.0 % 4 = 3, so y is taken, and 450
        // gives 1. An angle that is not a multiple of 90 matches no branch and leaves moveSize at
        // 0.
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
            isResetRotation = true;
            textStringList = getCustomTextAttribute().getTextStringList();
        }
        // One-shot layout on creation. The view starts at the origin and is measured within the
        // maximum width. Its center is half its size plus half a handle button: text 100x40 with
        // button halves of 12 gives (62, 32).
        if (isInitView) {
            //isInitView:Create Custom View
            isInitView = false;
            setLeft(0);
            setTop(0);
            tempWidth = checkViewMaxWidth();
            int[] newSize = CommonUtils.getPaintMeasureTextSizeByMaxWidth(textString, getCustomTextAttribute().isShowTextByVertical(), getCustomTextAttribute().getTextPaint(), tempWidth);
            if (getCustomViewAttribute().isHasMovedHandleButton()) {
                tempWidth = getCustomViewAttribute().getViewStartWidth();
            } else {
                tempWidth = newSize[0];
            }
            tempHeight = newSize[1];
            PointF newCenterPoint = new PointF((tempWidth / 2f) + getViewButtonHalfWidth(), (tempHeight / 2f) + getViewButtonHalfHeight());
            newCenterPoint = mViewsEditorLayout.getFocusViewCenterPointByModelTransparent(newCenterPoint);
            // When the focus check moves the center, left and top shift by the same difference, so
            // the stored center matches the view's placement.
            if (newCenterPoint.x != ((tempWidth / 2f) + getViewButtonHalfWidth()) || newCenterPoint.y != ((tempHeight / 2f) + getViewButtonHalfHeight())) {
                //Center Point Was Adjusted,That Move View
                setLeft(ConversionUtils.MathFloat(newCenterPoint.x - ((tempWidth / 2f) + getViewButtonHalfWidth())));
                setTop(ConversionUtils.MathFloat(newCenterPoint.y - ((tempHeight / 2f) + getViewButtonHalfHeight())));
            }
            getCustomViewAttribute().setViewCenterPoint(new float[]{newCenterPoint.x, newCenterPoint.y});
        } else {
            // Once a handle has been dragged, the width stays fixed and the text wraps inside it.
            // Otherwise the width follows the measured text.
            if (getCustomViewAttribute().isHasMovedHandleButton()) {
                tempWidth = getCustomViewAttribute().getViewStartWidth();
            } else {
                Float viewMaxWidth = checkViewMaxWidth() * 1.0f;
                int[] newSize = CommonUtils.getPaintMeasureTextSizeByMaxWidth(textString, getCustomTextAttribute().isShowTextByVertical(), getCustomTextAttribute().getTextPaint(), viewMaxWidth.intValue());
                tempWidth = newSize[0];
            }
        }
        // The text is split again unless copied lines are being reused. A water view being printed
        // is always split again.
        if (textStringList == null || (getCustomViewAttribute().isPrinting() && getCustomViewAttribute().isWaterView())) {
            getCustomTextAttribute().setTextChanged(false);
            //Split
            textStringList = CommonUtils.autoSplit(textString, getCustomTextAttribute().isShowTextByVertical(), getCustomTextAttribute().getTextPaint(), tempWidth).toArray(new String[0]);
        }
        // A data source view being printed is always split again, even when lines were copied.
        if (getCustomViewAttribute().isPrinting() && getCustomViewAttribute().isDataSourceView()) {
            getCustomTextAttribute().setTextChanged(false);
            //Split
            textStringList = CommonUtils.autoSplit(textString, getCustomTextAttribute().isShowTextByVertical(), getCustomTextAttribute().getTextPaint(), tempWidth).toArray(new String[0]);
        }
        float[] textSize = CommonUtils.getPaintMeasureTextSize(textStringList, getCustomTextAttribute().isShowTextByVertical(), getCustomTextAttribute().getTextPaint(), true);
        // When printing, the width grows to fit the text. printTextOffset keeps the excess. For
        // example, text 130 wide in a handle-fixed width of 100 gives a width of 130 and an offset
        // of 30. When the text fits, the offset is 0.
        if (getCustomViewAttribute().isPrinting()) {
            int textWidth = ConversionUtils.MathFloat(textSize[0]);
            if (getCustomViewAttribute().isHasMovedHandleButton()) {//Force View's Width,Prohibit Directly Change The View Width When TextString Value Changed
                textWidth = Math.max(textWidth, tempWidth);
            }
            printTextOffset = Math.max(textWidth - tempWidth, 0);
            tempWidth = textWidth;
        }
        tempHeight = ConversionUtils.MathFloat(textSize[1]);
        // Resizing happens only when the size changed, or always when printing. With an unchanged
        // size, it still runs once while both rectangle maxima are zero.
        if ((tempWidth != getCustomViewAttribute().getViewStartWidth()) || (tempHeight != getCustomViewAttribute().getViewStartHeight()) || getCustomViewAttribute().isPrinting()) {
            setViewSize(tempWidth, tempHeight, !isResetRotation);
        } else {
            if (viewRectMaxWidth == 0 && viewRectMaxHeight == 0) {
                setViewSize(tempWidth, tempHeight, false);
            }
        }
    }
}
