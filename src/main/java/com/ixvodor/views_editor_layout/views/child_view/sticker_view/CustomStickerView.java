/*
 * Draws a picture element. On each onDraw it copies a cached bitmap, scales the copy to the
 * element's starting width and height, and paints it with the element's matrix and paint. The
 * cache itself is never drawn or recycled here; each per-frame copy is recycled after use. On
 * attach it finds its enclosing CustomView, sets whether the right-centre button shows, and fires
 * a sticker change.
 */
package com.ixvodor.views_editor_layout.views.child_view.sticker_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewParent;

import com.ixvodor.views_editor_layout.views.child_view.CustomView;

/**
 * 自定义画图画板View
 */

public class CustomStickerView extends View {
    /**
     * Comes from the constructor or is found on attach. Drawing reads the element's size, matrix,
     * paint and printing flag from it.
     */
    private CustomView mCustomView;
    /**
     * 缓存的图片
     */
    private Bitmap viewCacheBitmap;

    public void setViewCacheBitmap(Bitmap viewCacheBitmap) {
        // A null argument is ignored, so the previous cache stays in use.
        if (viewCacheBitmap == null) {
            return;
        }
        this.viewCacheBitmap = viewCacheBitmap;
    }

    public CustomStickerView(Context context) {
        this(context, null);
    }

    public CustomStickerView(Context context, CustomView mCustomView) {
        super(context);
        this.mCustomView = mCustomView;
        //设置 onDraw 才会被调用
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制图片
        drawNewBitmap(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Walks up the view tree to the nearest CustomView ancestor, which replaces any view given
        // to the constructor. If no ancestor is found, the constructor's value is kept. If that
        // value is null, the method stops without initialising.
        ViewParent viewParent = getParent();
        while (viewParent != null) {
            if (viewParent instanceof CustomView) {
                mCustomView = (CustomView) viewParent;
                break;
            } else {
                viewParent = viewParent.getParent();
            }
        }
        if (mCustomView == null) {
            return;
        }
        initViews();
        // Fires the sticker-changed callback once attached, so the element is drawn again with
        // this view in place.
        mCustomView.getICustomViewPropertyChangedListener().OnStickerAttributeChanged();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        if (mCustomView == null) {
            return;
        }
        //设置右边中间按钮要显示
        mCustomView.getCustomViewAttribute().setShowRightCenterButton(true);
        //存在镜像ID且当前未被选中时
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty() && !mCustomView.getCustomViewAttribute().isMirrorSelected()) {
            //设置为不显示右边中间按钮
            mCustomView.getCustomViewAttribute().setShowRightCenterButton(false);
        }
    }

    /**
     * 绘制图片
     *
     * @param canvas 画布
     */
    public void drawNewBitmap(Canvas canvas) {
        Bitmap newBitmap = null;
        try {
            // The save happens before the size check, so the restore in finally always has a
            // matching save.
            canvas.save();
            //控件没有宽高时，直接退出
            if (mCustomView.getCustomViewAttribute().getViewStartWidth() > 0 && mCustomView.getCustomViewAttribute().getViewStartHeight() > 0) {
                if (viewCacheBitmap != null && !viewCacheBitmap.isRecycled()) {
                    //复制一份缓存图片
                    newBitmap = viewCacheBitmap.copy(Bitmap.Config.ARGB_4444, true);
                    if (newBitmap != null && !newBitmap.isRecycled()) {
                        //缩放图片
                        newBitmap = createNewBitmapByScale(newBitmap);
                    }
                    if (newBitmap != null && !newBitmap.isRecycled()) {
                        canvas.drawBitmap(newBitmap, mCustomView.getViewMatrix(), mCustomView.getPaint());
                        if (!newBitmap.isRecycled()) {
                            //立即释放图片内存
                            newBitmap.recycle();
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any Throwable from copying, scaling or drawing is printed and swallowed, so a failed
            // frame does not leave onDraw. The finally block still restores the canvas and
            // recycles a copy that is still live.
            try {
                System.out.println("绘制图片至画布异常，原因：" + e.getMessage());
            } catch (Throwable e1) {
                throw e1;
            }
        } finally {
            canvas.restore();
            if (newBitmap != null && !newBitmap.isRecycled()) {
                //立即释放图片内存
                newBitmap.recycle();
            }
        }

    }

    /**
     * 缩放图片
     */
    private Bitmap createNewBitmapByScale(Bitmap bitmap) {
        // Takes ownership of its argument. On success the argument is recycled and a new bitmap is
        // returned. On an exception the argument is returned unrecycled, so the caller still draws
        // and frees it.
        if (bitmap == null) {
            return null;
        }
        Bitmap newCacheBitmap;
        try {
            int width = mCustomView.getCustomViewAttribute().getViewStartWidth();
            int height = mCustomView.getCustomViewAttribute().getViewStartHeight();
            //图片尺寸与View尺寸相等且不在打印时，不需要缩放
            if (bitmap.getWidth() == width && bitmap.getHeight() == height && !mCustomView.getCustomViewAttribute().isPrinting()) {
                newCacheBitmap = bitmap.copy(Bitmap.Config.ARGB_4444, true);
            } else {
                // Filtering is on for screen and off while printing. Example: a 100x50 copy in a
                // 200x100 element is scaled to 200x100.
                newCacheBitmap = Bitmap.createScaledBitmap(bitmap, width, height, !mCustomView.getCustomViewAttribute().isPrinting());
            }
        } catch (Exception e) {
            return bitmap;
        }
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return newCacheBitmap;
    }

}
