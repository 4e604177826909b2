package com.ixvodor.views_editor_layout.views.child_view;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PointF;
import android.widget.LinearLayout;

import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewPropertyChangedListener;
import com.ixvodor.views_editor_layout.utils.BitmapHelper;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.views_editor_layout.views.child_view.code_view.CustomCodeView;
import com.ixvodor.views_editor_layout.views.child_view.image_view.CustomImageView;
import com.ixvodor.views_editor_layout.views.child_view.sticker_view.CustomStickerView;

/**
 * Hosts one editor child view and resizes or places itself whenever the child's attributes change.
 * isInitView and isCopyView are one-shot flags that the first handler call clears.
 */
public class CustomView extends LinearLayout implements ICustomViewPropertyChangedListener {
    private CustomAllAttributeManager mCustomAllAttributeManager;
    private int viewRectMaxWidth, viewRectMaxHeight;
    private int touchMode;
    private ViewsEditorLayout mViewsEditorLayout;
    private boolean isInitView;
    private boolean isCopyView;

    @Override
    public synchronized void OnImageAttributeChanged() {
        if (getChildrenView() == null) {
            return;
        }
        int start_width_w, start_height_h;
        String imageHexString = getCustomImageAttribute().getImageBitmapHexString();
        if (imageHexString == null || imageHexString.isEmpty()) {
            return;
        }
        int[] arr = BitmapHelper.getBitmapWidthHeightByHexString(imageHexString);
        // Width over height of the encoded image, e.g. 200x100 gives 2.0; the start height is then
        // derived from the stored start width.
        float proportion = (float) arr[0] / (float) arr[1];
        getCustomImageAttribute().setImageOriginalProportion(proportion);
        boolean isCopy = false;
        // The copy flag is consumed here, so only the first change after a copy passes false to
        // setViewSize; later changes pass true.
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
            // The short side stays 48 and the long side grows by the ratio, e.g. proportion 2
            // gives 96x48 and 0.5 gives 48x96, before the scale multiple is applied.
            if (proportion > 1)
                _w = ConversionUtils.MathFloat(_w * proportion);
            else
                _h = ConversionUtils.MathFloat((float) _h / proportion);
            start_width_w = ConversionUtils.MathFloat(_w * getCustomViewAttribute().getViewScaleMultiple());
            start_height_h = ConversionUtils.MathFloat(_h * getCustomViewAttribute().getViewScaleMultiple());

            // Left and top were just set to 0, so this is the center of the view plus its button
            // margins. If the layout returns another center, the view is shifted by the
            // difference.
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
        // An undecodable image leaves the cache and size untouched.
        if (bitmap == null) {
            return;
        }
        if (getChildrenView() instanceof CustomImageView) {
            ((CustomImageView) getChildrenView()).setViewCacheBitmap(bitmap);
        }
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
        setViewSize(start_width_w, start_height_h, (isCopy == false));
    }

    @Override
    public synchronized void OnLineAttributeChanged() {
        if (getChildrenView() == null) {
            return;
        }
        int start_width_w, start_height_h;

        boolean isCopy = false;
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
            // A plain line keeps its stored width. Other line types start at a quarter of the
            // usable region, e.g. 400x300 gives 100x75.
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

        // A plain line always takes its stored height, even right after initial placement.
        if (getCustomLineAttribute().getLineType() == EditorEnum.LineType.Line)
            start_height_h = ConversionUtils.MathFloat(getCustomViewAttribute().getViewStartHeight());

        //判断线要如何绘制
        if (start_width_w != getCustomViewAttribute().getViewStartWidth()
                || start_height_h != getCustomViewAttribute().getViewStartHeight()
                || getCustomViewAttribute().isPrinting()) {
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
        // Fired on every code change, before any bitmap is built.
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
                // QR and DM codes are square, in unscaled units, capped at 160 and at the max size
                // divided by the scale multiple. For example, scale 2 with max 240x400 gives a
                // side of 120.
                map_width = Math.min(Math.min(160, (int) (checkViewMaxWidth() / getCustomViewAttribute().getViewScaleMultiple())),
                        Math.min(160, (int) (checkViewMaxHeight() / getCustomViewAttribute().getViewScaleMultiple())));
                map_height = map_width;
            } else {
                map_width = getCustomViewAttribute().getViewStartWidth();
                map_height = getCustomViewAttribute().getViewStartHeight();
                //设置条形码默认比例
                if (map_width <= 1 || map_height <= 1) {
                    map_width = 176;
                    map_height = 72;
                }
                //判断码的类型来调整
                if (getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode) {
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

            float _x = ((float) start_width_w / 2.0f) * getCustomViewAttribute().getViewScaleMultiple() + getViewButtonHalfWidth();
            float _y = ((float) start_height_h / 2.0f) * getCustomViewAttribute().getViewScaleMultiple() + getViewButtonHalfHeight();
            PointF focusViewCenterPoint = mViewsEditorLayout.getFocusViewCenterPointByModelTransparent(new PointF(_x, _y));
            if (focusViewCenterPoint.x != _x || focusViewCenterPoint.y != _y) {
                setLeft(ConversionUtils.MathFloat(focusViewCenterPoint.x - _x));
                setTop(ConversionUtils.MathFloat(focusViewCenterPoint.y - _y));
            }
            //设置中心点
            getCustomViewAttribute().setViewCenterPoint(new float[]{focusViewCenterPoint.x, focusViewCenterPoint.y});
            isRE = true;
        } else {
            start_width_w = ConversionUtils.MathFloat(getCustomViewAttribute().getViewStartWidth() / getCustomViewAttribute().getViewScaleMultiple());
            start_height_h = ConversionUtils.MathFloat(getCustomViewAttribute().getViewStartHeight() / getCustomViewAttribute().getViewScaleMultiple());
        }
        //开始创建条形码位图
        Bitmap bitmap = createCodeBitmap(codeString, start_width_w, start_height_h, getCustomCodeAttribute().getCodeType(),
                getCustomCodeAttribute().getErrorCorrectionLevel());

        // A failed bitmap clears the cached image and skips resizing.
        if (bitmap == null) {
            ((CustomCodeView) getChildrenView()).setViewCacheBitmap(null);
            return;
        }
        //根据位图大小判断是否需要调整CustomCodeView 的位置
        map_width = bitmap.getWidth();
        map_height = bitmap.getHeight();
        // After initial placement, the view is pulled back when the bitmap plus button margins
        // overflows the max area. It never moves past the model origin's position minus the button
        // half size.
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
        // A data source view with no code keeps the size taken from the hint bitmap but shows no
        // image.
        if (getCustomViewAttribute().isDataSourceView() && (getCustomCodeAttribute().getCodeString() == null || getCustomCodeAttribute().getCodeString().isEmpty())) {
            bitmap = null;
        }
        ((CustomCodeView) getChildrenView()).setViewCacheBitmap(bitmap);

        // The ratio comes from the generated bitmap, not from the requested size.
        float proportion = (float) map_width / (float) map_height;
        getCustomStickerAttribute().setImageOriginalProportion(proportion);
        int no_cp = 0;
        // When touchMode is 0 and not printing, the bitmap's own size is used as is and the scale
        // step below is skipped.
        if (touchMode == 0 && !getCustomViewAttribute().isPrinting()) {
            start_width_w = map_width;
            start_height_h = map_height;
            no_cp = 1;
            invalidate();
        }
        if (getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode) {
            // PDF codes take their height from the width and the bitmap ratio, e.g. width 120 with
            // ratio 5 gives 24.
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
            // Free zoom truncates with an int cast, while the other path goes through MathFloat.
            if (getCustomCodeAttribute().isFreeZoom()) {
                start_width_w = (int) (start_width_w * getCustomViewAttribute().getViewScaleMultiple());
                start_height_h = (int) (start_height_h * getCustomViewAttribute().getViewScaleMultiple());
            } else {
                start_width_w = ConversionUtils.MathFloat(start_width_w * getCustomViewAttribute().getViewScaleMultiple());
                start_height_h = ConversionUtils.MathFloat(start_height_h * getCustomViewAttribute().getViewScaleMultiple());
            }
        }
        setViewSize(start_width_w, start_height_h, (isCopy == false));
    }

}
