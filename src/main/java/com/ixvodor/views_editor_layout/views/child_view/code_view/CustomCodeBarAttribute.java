/*
 * Holds how a barcode's human-readable text is shown, as a serializable bean: its position, its
 * alignment, its format, and whether it is drawn at a maximum font size. The position, alignment
 * and format setters compare old and new values, always store the new one, and fire
 * OnCodeAttributeChanged only when the value changed and a listener is set. The two font settings
 * are stored with no callback. loadCustomCodeBarAttribute writes the position and format directly
 * without notifying, leaving alignment untouched. The listener is transient, so it must be set
 * again after deserialization.
 */
package com.ixvodor.views_editor_layout.views.child_view.code_view;

import com.ixvodor.views_editor_layout.interfaces.ICustomViewPropertyChangedListener;
import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;

import java.io.Serializable;

/**
 * 该类定义条码属性
 */
public class CustomCodeBarAttribute implements Serializable {
    /**
     * Transient and null until setIViewAttributeChangedListener is called; while null, changes are
     * stored silently.
     */
    private transient ICustomViewPropertyChangedListener mICustomViewPropertyChangedListener;
    private CreateCodeHelper.ShowBarCodeStringType mShowBarCodeStringType = CreateCodeHelper.ShowBarCodeStringType.down;//default down
    private CreateCodeHelper.ShowBarCodeAlignType mShowBarCodeAlignType = CreateCodeHelper.ShowBarCodeAlignType.center;//default center
    private CreateCodeHelper.ShowBarCodeFormatType mShowBarCodeFormatType = CreateCodeHelper.ShowBarCodeFormatType.Code128; //条码所显示的字符串格式化类型
    private boolean isBarCodeMaxFontSize = false; //条码是否字体最大化显示
    /**
     * Has no initializer, so it reads 0 until setMaxFontSize is called.
     */
    private float maxFontSize; //条码最大字体大小

    public CustomCodeBarAttribute() {

    }

    /**
     * 设置属性改变监听器
     *
     * @param ICustomViewPropertyChangedListener 自定义属性改变监听器
     */
    public void setIViewAttributeChangedListener(ICustomViewPropertyChangedListener ICustomViewPropertyChangedListener) {
        mICustomViewPropertyChangedListener = ICustomViewPropertyChangedListener;
    }

    public CreateCodeHelper.ShowBarCodeStringType getShowBarCodeStringType() {
        return mShowBarCodeStringType;
    }

    /**
     * Enum values are compared by reference, so only a different constant counts as a change.
     */
    public void setShowBarCodeStringType(CreateCodeHelper.ShowBarCodeStringType showBarCodeStringType) {
        boolean isChanged = this.mShowBarCodeStringType != showBarCodeStringType;
        this.mShowBarCodeStringType = showBarCodeStringType;
        if (!isChanged) return;
        if (mICustomViewPropertyChangedListener != null) mICustomViewPropertyChangedListener.OnCodeAttributeChanged();
    }

    public CreateCodeHelper.ShowBarCodeAlignType getShowBarCodeAlignType() {
        return mShowBarCodeAlignType;
    }

    /**
     * A real alignment change fires OnCodeAttributeChanged, the same event used for position and
     * format.
     */
    public void setShowBarCodeAlignType(CreateCodeHelper.ShowBarCodeAlignType showBarCodeAlignType) {
        boolean isChanged = this.mShowBarCodeAlignType != showBarCodeAlignType;
        this.mShowBarCodeAlignType = showBarCodeAlignType;
        if (!isChanged) return;
        if (mICustomViewPropertyChangedListener != null) mICustomViewPropertyChangedListener.OnCodeAttributeChanged();
    }

    public CreateCodeHelper.ShowBarCodeFormatType getShowBarCodeFormatType() {
        return mShowBarCodeFormatType;
    }

    public void setShowBarCodeFormatType(CreateCodeHelper.ShowBarCodeFormatType showBarCodeFormatType) {
        boolean isChanged = this.mShowBarCodeFormatType != showBarCodeFormatType;
        this.mShowBarCodeFormatType = showBarCodeFormatType;
        if (!isChanged) return;
        if (mICustomViewPropertyChangedListener != null) mICustomViewPropertyChangedListener.OnCodeAttributeChanged();
    }

    public boolean isBarCodeMaxFontSize() {
        return isBarCodeMaxFontSize;
    }

    /**
     * The listener is not told when this flag changes.
     */
    public void setBarCodeMaxFontSize(boolean barCodeMaxFontSize) {
        isBarCodeMaxFontSize = barCodeMaxFontSize;
    }

    public float getMaxFontSize() {
        return maxFontSize;
    }

    /**
     * Stored without a change check or callback.
     */
    public void setMaxFontSize(float maxFontSize) {
        this.maxFontSize = maxFontSize;
    }

    /**
     * Skips the change checks and the listener, and does not change the alignment, which keeps its
     * current value.
     */
    public void loadCustomCodeBarAttribute(CreateCodeHelper.ShowBarCodeStringType showBarCodeStringType, CreateCodeHelper.ShowBarCodeFormatType showBarCodeFormatType) {
        this.mShowBarCodeStringType = showBarCodeStringType;
        this.mShowBarCodeFormatType = showBarCodeFormatType;
    }
}
