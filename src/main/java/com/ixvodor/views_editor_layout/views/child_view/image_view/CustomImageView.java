/*
 * Draws an image element's cached bitmap onto the canvas, scaled to the owning CustomView's start
 * size and placed with that view's matrix and paint. The cache is supplied from outside through
 * setViewCacheBitmap and is never drawn directly: each draw copies it, scales the copy and
 * recycles every temporary bitmap. On attach, the view finds its CustomView ancestor, decides
 * whether the right-center button shows and asks for the image to be rebuilt through the listener.
 */
package com.ixvodor.views_editor_layout.views.child_view.image_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewParent;

import com.ixvodor.views_editor_layout.views.child_view.CustomView;

public class CustomImageView extends View {
    private CustomView mCustomView;//所属的父控件
    private Bitmap viewCacheBitmap;//当前view绘制的缓存位图
    //设置绘图缓存位图，空值忽略
    public void setViewCacheBitmap(Bitmap newBitmap){
        if (newBitmap == null) {
            return;
        }
        viewCacheBitmap = newBitmap;
    }

    public CustomImageView(Context context) {
        this(context,null);
    }

    public CustomImageView(Context context, CustomView customView) {
        super(context);
        this.mCustomView = customView;
        // Without this, View may skip onDraw and nothing would be drawn.
        this.setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawNewBitmap(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        // Walks up the hierarchy because the view may be nested; a found ancestor replaces the one
        // given to the constructor, and if none is found the constructor's value is kept.
        while (parent != null){
            if (parent instanceof CustomView){
                mCustomView = (CustomView) parent;
                break;
            }
            parent = parent.getParent();
        }
        if (mCustomView == null) {
            return;
        }
        initViews();
        mCustomView.getICustomViewPropertyChangedListener().OnImageAttributeChanged();
    }

    private void initViews() {
        if (mCustomView == null){
            return;
        }
        // Shown by default; hidden only when the element has a mirror id and the mirror is not
        // selected.
        mCustomView.getCustomViewAttribute().setShowRightCenterButton(true);
        //如果存在镜像且镜像控件未被选中
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()
                && !mCustomView.getCustomViewAttribute().isMirrorSelected()) {
            mCustomView.getCustomViewAttribute().setShowRightCenterButton(false);//隐藏右侧中间按钮
        }
    }

    //绘制新位图
    public void drawNewBitmap(Canvas canvas) {
        Bitmap tempBitmap = null;
        try {
            // save is paired with restore in finally, so the early returns below still leave the
            // canvas state balanced.
            canvas.save();//保存画布状态
            //如果当前控件小于或等于0则不绘制
            if (mCustomView.getCustomViewAttribute().getViewStartWidth() <= 0 || mCustomView.getCustomViewAttribute().getViewStartHeight() <= 0) {
                return;
            }
            if (viewCacheBitmap == null || viewCacheBitmap.isRecycled()) {
                return;
            }
            tempBitmap = viewCacheBitmap.copy(Bitmap.Config.ARGB_4444, true);//复制一次是为了保护缓存位图不被回收
            if (tempBitmap == null || tempBitmap.isRecycled()) {
                return;
            }
            // createNewBitmapByScale recycles the copy it receives and returns a new bitmap, so
            // tempBitmap now refers only to the scaled result.
            tempBitmap = createNewBitmapByScale(tempBitmap);
            if (tempBitmap == null || tempBitmap.isRecycled()) {
                return;
            }
            //根据当前控件矩阵进行绘制
            canvas.drawBitmap(tempBitmap, mCustomView.getViewMatrix(), mCustomView.getPaint());
            if (!tempBitmap.isRecycled()) {
                tempBitmap.recycle();
            }
        } catch (Throwable ex) {
            System.out.println("绘制图片至画布异常，原因：" + ex.getMessage());
        } finally {
            canvas.restore();//恢复画布状态
            if (tempBitmap != null && !tempBitmap.isRecycled()) {
                tempBitmap.recycle();
            }
        }
    }

    /**
     * Takes ownership of p_bitmap: it is recycled, and a bitmap of the view's start size is
     * returned for the caller to recycle.
     */
    private Bitmap createNewBitmapByScale(Bitmap p_bitmap) {
        if (p_bitmap == null) {
            return null;
        }
        try {
            Bitmap tempBitmap;
            int viewWidth = mCustomView.getCustomViewAttribute().getViewStartWidth();
            int viewHeight = mCustomView.getCustomViewAttribute().getViewStartHeight();
            // Filtering is off while printing, so pixels are not smoothed; a 200x100 image in a
            // 200x100 view is only copied, unless printing.
            if (p_bitmap.getWidth() == viewWidth && p_bitmap.getHeight() == viewHeight && !mCustomView.getCustomViewAttribute().isPrinting()) {//如果位图宽高等于缩放后的宽高且非打印则不缩放
                tempBitmap = p_bitmap.copy(Bitmap.Config.ARGB_4444, true);
            } else {
                //如果位图不为控件大小或正在打印
                tempBitmap = Bitmap.createScaledBitmap(p_bitmap, viewWidth, viewHeight, !mCustomView.getCustomViewAttribute().isPrinting());//内容缩放
            }
            if (!p_bitmap.isRecycled()) {
                p_bitmap.recycle();
            }
            return tempBitmap;
        } catch (Exception ex1) {
            return p_bitmap;
        }
    }
}
