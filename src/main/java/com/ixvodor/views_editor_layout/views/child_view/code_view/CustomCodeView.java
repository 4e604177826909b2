/*
 * Draws a barcode or QR code image, held in a cached bitmap, inside its enclosing CustomView, and
 * sets which handle buttons that CustomView shows. When the view is attached to a window, it walks
 * up the parent chain to find the CustomView. It then sets the button flags by code type and
 * mirror state, and tells the CustomView's property listener that the code attributes changed.
 * Each draw copies the cache, paints a centred logo onto the copy for QR codes only, draws the
 * copy with the CustomView's matrix and paint, and recycles it. Nothing is drawn until a cache
 * bitmap is supplied through setViewCacheBitmap.
 */
package com.ixvodor.views_editor_layout.views.child_view.code_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewParent;

import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.utils.BitmapHelper;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

@SuppressLint("ViewConstructor")
public class CustomCodeView extends View {

    /**
     * The owning editor view, which supplies the attributes, matrix and paint; it is null after
     * the one-argument constructor until onAttachedToWindow finds an ancestor.
     */
    private CustomView mCustomView;
    //码图缓存
    private Bitmap viewCacheBitmap;

    public CustomCodeView(Context context) {
        this(context, null);
    }

    public CustomCodeView(Context context, CustomView customView) {
        super(context);
        mCustomView = customView;
        // Without this a plain View may skip onDraw, and the code image would never be painted.
        setWillNotDraw(false);

    }

    /**
     * The caller's bitmap is kept as is; each draw works on a fresh copy of it, so the logo never
     * lands in this cache. Setting it does not invalidate the view.
     */
    public void setViewCacheBitmap(Bitmap viewCacheBitmap) {
        this.viewCacheBitmap = viewCacheBitmap;
    }

    public Bitmap getViewCacheBitmap() {
        return viewCacheBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawNewCode(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An ancestor CustomView found here replaces any owner given to the constructor; if none
        // is found, the constructor's owner, if any, is kept.
        ViewParent parent = getParent();
        //向上查找所属的CustomView
        while (parent != null) {
            if (parent instanceof CustomView) {
                mCustomView = (CustomView) parent;
                break;
            }
            parent = parent.getParent();
        }
        if (mCustomView == null) {
            return;
        }
        initViews();
        // Fired after the button flags are set, so a listener reading them sees the values for
        // this code type.
        mCustomView.getICustomViewPropertyChangedListener().OnCodeAttributeChanged();
    }

    /**
     * 视图加载后根据不同的条形码类型设定状态
     */
    private void initViews() {
        if (mCustomView == null) {
            return;
        }
        // Barcodes show the right-centre and bottom-centre handles; other code types show
        // right-centre and hide right-bottom, leaving bottom-centre and right-top as they were.
        // When a mirror id is set and this copy is not the selected one, both branches then hide
        // the same four handles, overriding what was just set.
        if (mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode) {
            mCustomView.getCustomViewAttribute().setShowRightCenterButton(true);
            mCustomView.getCustomViewAttribute().setShowBottomCenterButton(true);
            //不是源视图就禁用掉右中、下中、右下、右上按钮
            if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty() && !mCustomView.getCustomViewAttribute().isMirrorSelected()) {
                mCustomView.getCustomViewAttribute().setShowRightCenterButton(false);
                mCustomView.getCustomViewAttribute().setShowBottomCenterButton(false);
                mCustomView.getCustomViewAttribute().setShowRightBottomButton(false);
                mCustomView.getCustomViewAttribute().setShowRightTopButton(false);
            }
        } else {
            mCustomView.getCustomViewAttribute().setShowRightCenterButton(true);
            mCustomView.getCustomViewAttribute().setShowRightBottomButton(false);
            //不是源视图就禁用掉视图的几个按钮
            if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty() && !mCustomView.getCustomViewAttribute().isMirrorSelected()) {
                mCustomView.getCustomViewAttribute().setShowRightCenterButton(false);
                mCustomView.getCustomViewAttribute().setShowBottomCenterButton(false);
                mCustomView.getCustomViewAttribute().setShowRightBottomButton(false);
                mCustomView.getCustomViewAttribute().setShowRightTopButton(false);
            }
        }
    }

    //画新的条形码
    public void drawNewCode(Canvas canvas) {
        // Declared outside the try so the finally block can recycle it on every path.
        Bitmap copyBitmap = null;
        try {
            //首先保存画布旧状态
            canvas.save();
            // These early returns still run the finally block, whose restore matches the save
            // above.
            if (mCustomView.getCustomViewAttribute().getViewStartWidth() <= 0 || mCustomView.getCustomViewAttribute().getViewStartHeight() <= 0) {
                return;
            }
            if (null == viewCacheBitmap || viewCacheBitmap.isRecycled()) {
                return;
            }
            //创建一个容器用于存储修改后的图片
            copyBitmap = viewCacheBitmap.copy(Bitmap.Config.ARGB_8888, true);
            // Bitmap.copy returns null when it fails. Drawing onto this mutable ARGB_8888 copy
            // keeps the cached bitmap unchanged between frames.
            if (copyBitmap == null || copyBitmap.isRecycled()) {
                return;
            }
            drawLogoBitmap(copyBitmap);
            // Placement on screen comes from the CustomView's matrix, not from this view's own
            // bounds.
            canvas.drawBitmap(copyBitmap, mCustomView.getViewMatrix(), mCustomView.getPaint());
        } catch (Throwable e) {
            // Any failure, including an error thrown while copying a large bitmap, is logged and
            // the frame is skipped rather than crashing the draw pass.
            System.out.println("绘制码图至画布异常，原因：" + e.getMessage());
        } finally {
            //恢复画布状态，释放资源
            canvas.restore();
            // The copy lives for one frame only, so recycling it here frees its pixel memory at
            // once.
            if (copyBitmap != null && !copyBitmap.isRecycled()) {
                copyBitmap.recycle();
            }
        }
    }

    /**
     * Paints the logo over the centre of codeBitmap in place; codeBitmap must be mutable for the
     * Canvas, which the copy made in drawNewCode is.
     */
    private void drawLogoBitmap(Bitmap codeBitmap) {
        //仅二维码才画logo
        if (mCustomView.getCustomCodeAttribute().getCodeType() != EditorEnum.CodeType.QRCode) {
            return;
        }
        String codeLogoBitmapHexString = mCustomView.getCustomImageAttribute().getImageBitmapHexString();
        Bitmap logoBitmap = null;
        // A null or empty hex string, or one BitmapHelper returns no bitmap for, leaves the code
        // without a logo.
        if (null != codeLogoBitmapHexString && !codeLogoBitmapHexString.isEmpty()) {
            logoBitmap = BitmapHelper.HexString2Bitmap(codeLogoBitmapHexString);
        }
        if (logoBitmap == null || codeBitmap == null) {
            return;
        }
        // The share of the code's side grows with the error correction level; any level not listed
        // falls back to the smallest share.
        float logoSize;
        //7%、15%、25%、30%
        switch (mCustomView.getCustomCodeAttribute().getErrorCorrectionLevel()) {
            case M:
                logoSize = 0.15f;
                break;
            case Q:
                logoSize = 0.25f;
                break;
            case H:
                logoSize = 0.3f;
                break;
            case L:
            default:
                logoSize = 0.07f;
                break;
        }
        float logoWidth, logoHeight;
        float logoRatio = (float) logoBitmap.getWidth() / logoBitmap.getHeight();
        // The longer logo side takes the share of the matching code side, and the other side
        // follows the aspect ratio. Example: a 200×200 code at level M with a 100×50 logo gives
        // width 200×0.15 = 30 and height 30/2 = 15; if ConversionUtils.MathFloat keeps these, the
        // logo sits at left 85 and top 92.
        if (logoBitmap.getWidth() >= logoBitmap.getHeight()) {
            logoWidth = ConversionUtils.MathFloat(codeBitmap.getWidth() * logoSize);
            logoHeight = ConversionUtils.MathFloat(logoWidth / logoRatio);
        } else {
            logoHeight = ConversionUtils.MathFloat(codeBitmap.getHeight() * logoSize);
            logoWidth = ConversionUtils.MathFloat(logoHeight * logoRatio);
        }
        Canvas canvas = new Canvas(codeBitmap);
        // The int cast drops the fraction, so 185/2 = 92.5 becomes 92 and the logo sits half a
        // pixel off centre.
        int logoLeft = (int) ((codeBitmap.getWidth() - logoWidth) / 2);
        int logoTop = (int) ((codeBitmap.getHeight() - logoHeight) / 2);

        // 在二维码中心绘制一个白色背景的矩形，以清除下面的二维码像素
        Paint bgPaint = new Paint();
        bgPaint.setColor(Color.WHITE);
        canvas.drawRect(logoLeft, logoTop, logoLeft + logoWidth, logoTop + logoHeight, bgPaint);

        // Each size is clamped to at least 1 because createScaledBitmap rejects a zero width or
        // height, which a 10 px code at 7% (0.7) would give. Filtering is off, so the logo is
        // scaled by nearest pixel.
        Bitmap scaledLogo = Bitmap.createScaledBitmap(logoBitmap, Math.max(1, (int) logoWidth), Math.max(1, (int) logoHeight), false);
        canvas.drawBitmap(scaledLogo, logoLeft, logoTop, new Paint());

        if (!scaledLogo.isRecycled()) {
            scaledLogo.recycle();
        }
    }
}
