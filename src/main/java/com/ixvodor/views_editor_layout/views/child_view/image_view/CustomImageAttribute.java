/*
 * Holds the serializable state of an image element: the picture as a hex string, its original
 * aspect ratio, a class key and value, an image URL and the print style (aspect-ratio lock, filter
 * type, contrast). Setters that change what is drawn compare the old and new values and call the
 * property listener only on a real change, so setting the same value again causes no redraw. The
 * manager and the listener are transient and have to be set again after deserialization.
 * getOriginalBitmap decodes the hex string lazily and caches the result, keyed by the string it
 * was decoded from.
 */
package com.ixvodor.views_editor_layout.views.child_view.image_view;

import android.graphics.Bitmap;

import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewPropertyChangedListener;
import com.ixvodor.views_editor_layout.utils.BitmapHelper;
import com.ixvodor.views_editor_layout.utils.ImageFilterProcessor;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;

import java.io.Serializable;

public class CustomImageAttribute implements Serializable {
    /**
     * Read only when the picture changes while a listener is set, to pick the callback by view
     * type, so it must be set whenever a listener is.
     */
    private transient CustomAllAttributeManager mCustomAllAttributeManager;
    private String ImageBitmapHexString = "";//当前显示图片的16进制数
    private float ImageOriginalProportion = 1.0f;//图片原始宽高比
    private String ImageClassNameKey = "";
    private String ImageClassNameValue = "";
    private String ImageUrl;//当前显示图片的ImageUrl
    private boolean isAspectRatio = true;//是否保持宽高比
    private int filterType = ImageFilterProcessor.FILTER_BLACK_WHITE;//打印滤镜：0灰阶，1黑白
    private int contrast = 150;//对比度 0-255
    /**
     * The shown image decoded once for the style previews; rebuilt when the image changes.
     */
    private transient Bitmap originalBitmap;
    /**
     * The hex string originalBitmap was decoded from; getOriginalBitmap compares it with
     * ImageBitmapHexString to tell whether the cache is stale.
     */
    private transient String originalBitmapHexString;

    public void setCustomAllAttributeManager(CustomAllAttributeManager mCustomAllAttributeManager){
        this.mCustomAllAttributeManager = mCustomAllAttributeManager;
    }

    private transient ICustomViewPropertyChangedListener mICustomViewPropertyChangedListener;//属性变化回调
    public void setIViewAttributeChangedListener(ICustomViewPropertyChangedListener mICustomViewPropertyChangedListener){
        this.mICustomViewPropertyChangedListener = mICustomViewPropertyChangedListener;
    }

    public CustomImageAttribute(CustomAllAttributeManager mCustomAllAttributeManager) {
        this.mCustomAllAttributeManager = mCustomAllAttributeManager;
    }

    public String getImageBitmapHexString() {
        return ImageBitmapHexString;
    }

    public void setImageBitmapHexString(String imageBitmapHexString) {
        // equals is called on the current value, so the field must not be null here; a null
        // argument counts as a change.
        boolean isValuesChanged = !(this.ImageBitmapHexString.equals(imageBitmapHexString));
        this.ImageBitmapHexString = imageBitmapHexString;
        if (isValuesChanged && mICustomViewPropertyChangedListener != null){
            // Code elements share this attribute class, so their picture change goes to the code
            // callback; every other view type gets the image callback.
            if (mCustomAllAttributeManager.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code){
                mICustomViewPropertyChangedListener.OnCodeAttributeChanged();
            }
            else {
                mICustomViewPropertyChangedListener.OnImageAttributeChanged();
            }
        }
    }

    public float getImageOriginalProportion() {
        return ImageOriginalProportion;
    }

    public void setImageOriginalProportion(float imageOriginalProportion) {
        this.ImageOriginalProportion = imageOriginalProportion;
    }

    public String getImageClassNameKey() {
        return ImageClassNameKey;
    }

    public void setImageClassNameKey(String imageClassNameKey) {
        this.ImageClassNameKey = imageClassNameKey;
    }

    public String getImageClassNameValue() {
        return ImageClassNameValue;
    }

    public void setImageClassNameValue(String imageClassNameValue) {
        this.ImageClassNameValue = imageClassNameValue;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    /**
     * Stores the picture without comparing or notifying, so a restored value raises no callback.
     */
    public void loadImageAttribute(String imageBitmapHexString){
        this.ImageBitmapHexString = imageBitmapHexString;
    }

    public boolean isAspectRatio() {
        return isAspectRatio;
    }

    /**
     * The style setters notify like setImageBitmapHexString, so the element is drawn again.
     */
    public void setAspectRatio(boolean aspectRatio) {
        boolean isChanged = isAspectRatio != aspectRatio;
        isAspectRatio = aspectRatio;
        notifyStyleChanged(isChanged);
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        boolean isChanged = this.filterType != filterType;
        this.filterType = filterType;
        notifyStyleChanged(isChanged);
    }

    public int getContrast() {
        return contrast;
    }

    public void setContrast(int contrast) {
        boolean isChanged = this.contrast != contrast;
        this.contrast = contrast;
        notifyStyleChanged(isChanged);
    }

    /**
     * Always sends the image callback, even for a Code element, unlike setImageBitmapHexString.
     */
    private void notifyStyleChanged(boolean isChanged) {
        if (isChanged && mICustomViewPropertyChangedListener != null) {
            mICustomViewPropertyChangedListener.OnImageAttributeChanged();
        }
    }

    /**
     * The image as stored (before any print style), or null when there is none.
     */
    public Bitmap getOriginalBitmap() {
        if (ImageBitmapHexString == null || ImageBitmapHexString.isEmpty()) {
            return null;
        }
        // Decodes again when nothing is cached, the cached bitmap was recycled, or the string
        // changed. After setImageBitmapHexString(A) and two calls, A is decoded once; after
        // setting B, the next call decodes B. A null decode result leaves the cache empty, so the
        // next call tries again.
        if (originalBitmap == null || originalBitmap.isRecycled() || !ImageBitmapHexString.equals(originalBitmapHexString)) {
            originalBitmap = BitmapHelper.HexString2Bitmap(ImageBitmapHexString);
            originalBitmapHexString = ImageBitmapHexString;
        }
        return originalBitmap;
    }
}
