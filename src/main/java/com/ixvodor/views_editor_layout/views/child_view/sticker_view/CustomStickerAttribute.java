/*
 * Holds a picture element's image hex data, catalogue details (url, id, category id, name,
 * original proportion) and drawing options for aspect ratio, SVG fill and stroke width. The
 * listener and the attribute manager are transient, so after deserialization both must be set
 * again before any change can notify. The setters for hex image, keep-aspect, fill and stroke
 * width notify only when the value differs. loadImageAttribute and the catalogue setters store
 * without notifying.
 */
package com.ixvodor.views_editor_layout.views.child_view.sticker_view;

import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewPropertyChangedListener;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;

import java.io.Serializable;

/**
 * 图片类属性
 */
public class CustomStickerAttribute implements Serializable {
    /**
     * Transient, so it is null after deserialization until setIViewAttributeChangedListener is
     * called. While it is null, changes are stored silently.
     */
    private transient ICustomViewPropertyChangedListener mICustomViewPropertyChangedListener;
    /**
     * 图片的hex数据
     */
    private String ImageBitmapHexString = "";

    /**
     * Gives access to the element's common attributes. setImageBitmapHexString reads the element
     * type through it to choose the callback.
     */
    private transient CustomAllAttributeManager mCustomAllAttributeManager;

    public void setCustomAllAttributeManager(CustomAllAttributeManager customAllAttributeManager) {
        this.mCustomAllAttributeManager = customAllAttributeManager;
    }

    public void setIViewAttributeChangedListener(ICustomViewPropertyChangedListener listener) {
        this.mICustomViewPropertyChangedListener = listener;
    }

    /**
     * The manager given here must be non-null by the time a changed image reaches a set listener,
     * because that path dereferences it.
     */
    public CustomStickerAttribute(CustomAllAttributeManager customAllAttributeManager) {
        this.mCustomAllAttributeManager = customAllAttributeManager;
    }

    /**
     * 图片的原比例
     */
    private float ImageOriginalProportion = 1.0f;

    /**
     * 图片的请求的key
     */
    private String ImageClassNameKey = "";
    /**
     * 图片的数据对应的value
     */
    private String ImageClassNameValue = "";
    /**
     * 图片的url
     */
    private String stickerUrl;
    /**
     * 图片的Id
     */
    private String stickerId;
    /**
     * 图片的分类Id
     */
    private String typeId;
    /**
     * 图片名称
     */
    private String stickerName;
    private boolean isAspectRatio = true;//是否保持宽高比
    private boolean isFill = true;//svg贴纸是否填充
    private int strokeWidth = 1;//不填充时的线条点数 1-10

    public String getImageBitmapHexString() {
        return ImageBitmapHexString;
    }

    public void setImageBitmapHexString(String imageBitmapHexString) {
        // A change on an element whose type is Code is reported through OnCodeAttributeChanged.
        // Every other type reports OnStickerAttributeChanged.
        boolean isChanged = !this.ImageBitmapHexString.equals(imageBitmapHexString);
        this.ImageBitmapHexString = imageBitmapHexString;
        if (isChanged && this.mICustomViewPropertyChangedListener != null) {
            if (mCustomAllAttributeManager.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code) {
                this.mICustomViewPropertyChangedListener.OnCodeAttributeChanged();
            } else {
                this.mICustomViewPropertyChangedListener.OnStickerAttributeChanged();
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

    public String getStickerUrl() {
        return stickerUrl;
    }

    public void setStickerUrl(String stickerUrl) {
        this.stickerUrl = stickerUrl;
    }

    public String getStickerId() {
        return stickerId;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void loadImageAttribute(String imageBitmapHexString) {
        // Assigns directly, skipping the comparison and the listener call that
        // setImageBitmapHexString makes.
        ImageBitmapHexString = imageBitmapHexString;
    }

    public String getStickerName() {
        return stickerName;
    }

    public void setStickerName(String stickerName) {
        this.stickerName = stickerName;
    }


    public boolean isAspectRatio() {
        return isAspectRatio;
    }

    /**
     * The style setters notify the sticker listener, so the element is drawn again.
     */
    public void setAspectRatio(boolean aspectRatio) {
        // The old value must be compared before the assignment. Setting the same value twice fires
        // at most once.
        boolean isChanged = isAspectRatio != aspectRatio;
        isAspectRatio = aspectRatio;
        notifyStyleChanged(isChanged);
    }

    public boolean isFill() {
        return isFill;
    }

    public void setFill(boolean fill) {
        boolean isChanged = isFill != fill;
        isFill = fill;
        notifyStyleChanged(isChanged);
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        boolean isChanged = this.strokeWidth != strokeWidth;
        this.strokeWidth = strokeWidth;
        notifyStyleChanged(isChanged);
    }

    /**
     * Shared by the three style setters. Unlike the image setter, it reports a sticker change
     * whatever the element type.
     */
    private void notifyStyleChanged(boolean isChanged) {
        if (isChanged && this.mICustomViewPropertyChangedListener != null) {
            this.mICustomViewPropertyChangedListener.OnStickerAttributeChanged();
        }
    }
}
