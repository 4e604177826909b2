package com.ixvodor.views_editor_layout.views.child_view.image_view;

import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewPropertyChangedListener;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;

import java.io.Serializable;

/**
 * Serializable; the transient manager and listener come back null after deserialization and must
 * be set again before change callbacks can fire.
 */
public class CustomImageAttribute implements Serializable {
    private transient CustomAllAttributeManager mCustomAllAttributeManager;
    private String ImageBitmapHexString = "";//当前显示图片的16进制数
    /**
     * Original width/height ratio of the image; 1.0f until set.
     */
    private float ImageOriginalProportion = 1.0f;//图片原始宽高比
    private String ImageClassNameKey = "";
    private String ImageClassNameValue = "";
    private String ImageUrl;//当前显示图片的ImageUrl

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
        // Compares against the stored value, so the stored hex string must not be null when this
        // is called.
        boolean isValuesChanged = !(this.ImageBitmapHexString.equals(imageBitmapHexString));
        this.ImageBitmapHexString = imageBitmapHexString;
        if (isValuesChanged && mICustomViewPropertyChangedListener != null){
            // The manager is read only when the value changed and a listener is set; Code views
            // report through OnCodeAttributeChanged, all other types through
            // OnImageAttributeChanged.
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
     * Stores the value without any change callback, unlike setImageBitmapHexString.
     */
    public void loadImageAttribute(String imageBitmapHexString){
        this.ImageBitmapHexString = imageBitmapHexString;
    }
}
