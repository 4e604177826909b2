/*
 * Draws a rounded "RFID" button hanging off the bottom-right corner of the editor's
 * ImageViewCustom. Pressing inside the button turns on the line of the editor's RFID CustomView
 * and reports a single click to that view's event listener. Both drawing and touch recompute the
 * button rectangle from the image view's current size. Both also need the ViewsEditorLayout
 * ancestor found on attach. The button has three looks: neutral while the line is off, and once it
 * is on, a failure or success colour and icon depending on whether the RFID attribute has invalid
 * text.
 */
package com.ixvodor.views_editor_layout.views.child_view.rfid_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.ixvodor.views_editor_layout.R;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.layouts.EditorLayout;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.custom_image_view.ImageViewCustom;

/**
 * RFID 按钮绘制
 *
 */
public class CustomRfidButtonView extends View {
    /**
     * Null until this view is attached under a ViewsEditorLayout; getPressAreaRect returns null
     * until then.
     */
    private ViewsEditorLayout mViewsEditorLayout;
    /**
     * RFID 图标在预览图中的按钮/区域定义
     */
    private final float pressAreaWidth = ConversionUtils.dp2px(getContext(), 68);
    private final float pressAreaHeight = ConversionUtils.dp2px(getContext(), 60);
    private final float pressAreaMarginTop = ConversionUtils.dp2px(getContext(), 30);
    private final float pressAreaRadius = ConversionUtils.dp2px(getContext(), 8);

    public CustomRfidButtonView(Context context) {
        super(context);
        setWillNotDraw(false);
        initAttributes();
    }


    /**
     * Adds the part of the button below the image view's bottom edge, pressAreaHeight minus
     * pressAreaMarginTop, so the view is tall enough to show it.
     */
    public int calculateRfidButtonViewHeight(int rootViewHeight) {
        return rootViewHeight + (int) (pressAreaHeight - pressAreaMarginTop);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制背景
        drawBackground(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //获取父控件
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof ViewsEditorLayout) {
                mViewsEditorLayout = (ViewsEditorLayout) parent;
                break;
            }
            parent = parent.getParent();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled here. Returning false for a down event means the rest of
        // that gesture is not delivered to this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getPressAreaRect() == null) return false;
            if (!getPressAreaRect().contains(event.getX(), event.getY())) return false;
            EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
            CustomView customView = null;
            // Takes the first direct child of the editor layout whose type is RFID.
            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView currentCustomView = (CustomView) view;
                    if (currentCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
                        customView = currentCustomView;
                        break;
                    }
                }
            }
            if (customView == null) return super.onTouchEvent(event);
            // An already highlighted RFID view is left alone, so repeated presses do not fire the
            // click listener again.
            if (customView.getCustomViewAttribute().isShowLine()) return false;
            customView.getCustomViewAttribute().setShowLine(true);
            //手动更新属性变化事件
            if (customView.getCustomAllAttributeManager().getICustomViewEventChangedListener() != null) {
                customView.getCustomAllAttributeManager().getICustomViewEventChangedListener().onSingleClickEvent(customView);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 初始化控件
     */
    private void initAttributes() {
        setFocusable(false);
        // Clickable makes super.onTouchEvent consume the events this method does not handle.
        setClickable(true);
    }

    /**
     * 绘制背景
     *
     * @param canvas 画布
     */
    private void drawBackground(Canvas canvas) {
        // The RFID view is fetched on every draw, so the look follows its current showLine and
        // invalid-text state.
        if (getVisibility() != VISIBLE) return;
        CustomView customView = mViewsEditorLayout.getRfidCustomView();
        if (customView == null) return;
        canvas.save();
        RectF rectF = getPressAreaRect();
        if (rectF == null) return;
        float startX = rectF.left;
        float startY = rectF.top;
        //画笔配置
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(0xFFEEEEEE);
        linePaint.setStrokeWidth(0.5F);
        linePaint.setStyle(Paint.Style.STROKE);
        //画笔配置
        Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setStyle(Paint.Style.FILL);
        //绘制底色
        canvas.drawRoundRect(rectF, pressAreaRadius, pressAreaRadius, backgroundPaint);
        //画笔配置
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(ConversionUtils.sp2px(getContext(), 13));
        Bitmap bitmap;
        if (customView.getCustomViewAttribute().isShowLine()) {
            if (customView.getCustomRfidAttribute().hasInvalidText()) {
                bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ixvodor__view_main_rfid_edit_sel_failed_btn);
                textPaint.setColor(0xFFF04A22);
                linePaint.setColor(0xFFF04A22);
            } else {
                bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ixvodor__view_main_rfid_edit_sel_success_btn);
                textPaint.setColor(0xFF1FABA5);
                linePaint.setColor(0xFF1FABA5);
            }
        } else {
            bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ixvodor__view_main_rfid_edit_button);
            textPaint.setColor(0xFF202020);
        }
        // Insetting by the stroke width keeps the border inside the filled background. The neutral
        // state keeps the light grey border colour set above.
        rectF.inset(linePaint.getStrokeWidth(), linePaint.getStrokeWidth());
        //绘制边框
        canvas.drawRoundRect(rectF, pressAreaRadius, pressAreaRadius, linePaint);
        //画笔配置
        textPaint.setStrokeWidth(1.6f);
        String rfidText = "RFID";
        float textWidth = textPaint.measureText(rfidText);
        float textToBitmapMargin = ConversionUtils.dp2px(getContext(), 6);
        float bitmapWidth = ConversionUtils.dp2px(getContext(), 16);
        float bitmapHeight = ConversionUtils.dp2px(getContext(), 16);
        float maxHeight = Math.max(textPaint.getFontSpacing(), bitmapHeight);
        RectF targetRectF = new RectF();
        // Centres icon, gap and text as one block across the button width. For example (68 − 16 −
        // 30 − 6) / 2 = 8 dp of left padding for a 30 dp text.
        targetRectF.left = startX + (pressAreaWidth - bitmapWidth - textWidth - textToBitmapMargin) / 2;
        // Vertically centres the taller of icon and text line within the part below
        // pressAreaMarginTop. With 60 − 30 = 30 dp and a 16 dp icon, that puts the icon 7 dp below
        // that line.
        targetRectF.top = startY + pressAreaMarginTop + (pressAreaHeight - pressAreaMarginTop - maxHeight) / 2;
        targetRectF.right = targetRectF.left + bitmapWidth;
        targetRectF.bottom = targetRectF.top + bitmapHeight;
        // The whole decoded bitmap is scaled into the fixed 16 dp square.
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), targetRectF, new Paint());
        Rect rect = new Rect();
        textPaint.getTextBounds(rfidText, 0, rfidText.length(), rect);
        float textX = targetRectF.left + bitmapWidth + textToBitmapMargin;
        float buttonHeight = bitmap.getHeight();
        float textHeight = rect.height();
        // Text bounds are relative to the baseline, so subtracting rect.bottom puts the glyph
        // box's centre at targetRectF.top plus half the decoded bitmap's pixel height.
        float textY = targetRectF.top + buttonHeight / 2 + textHeight / 2 - rect.bottom;
        canvas.drawText(rfidText, textX, textY, textPaint);
        canvas.restore();
    }

    /**
     * 获取按钮区域
     */
    private RectF getPressAreaRect() {
        // Null before attachment or while the image view is absent or GONE; callers then skip
        // drawing and ignore touches.
        if (mViewsEditorLayout == null) return null;
        ImageViewCustom imageViewCustom = mViewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom();
        if (imageViewCustom == null || imageViewCustom.getVisibility() == GONE) return null;
        // The right edge lines up with the image view's width, and the top sits pressAreaMarginTop
        // above its bottom, so part of the button lies below the image.
        float startX = imageViewCustom.getWidth() - pressAreaWidth;
        float startY = imageViewCustom.getHeight() - pressAreaMarginTop;
        float endX = startX + pressAreaWidth;
        float endY = startY + pressAreaHeight;
        return new RectF(startX, startY, endX, endY);
    }
}
