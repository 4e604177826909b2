/*
 * Holds the content and rendering options of a barcode or QR code view as a serializable bean. The
 * code string, inverted-colour flag, code type, free-zoom flag and error-correction level setters
 * compare old and new values, always store the new one, and fire OnCodeAttributeChanged only on a
 * real change; setCodeType fires OnViewTypeChanged before it. The hint, scale multiple and minimum
 * width are stored silently. loadCustomCodeAttribute writes the type and string directly,
 * bypassing both the change checks and the listener. The listener is transient and must be set
 * again after deserialization.
 */
package com.ixvodor.views_editor_layout.views.child_view.code_view;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewPropertyChangedListener;

import java.io.Serializable;

/**
 * 该类定义条码View属性
 */
public class CustomCodeAttribute implements Serializable {
    /**
     * Transient, so it is lost on serialization; while null, setters store values without any
     * callback.
     */
    private transient ICustomViewPropertyChangedListener mICustomViewPropertyChangedListener; //view attribute changed listener

    private String CodeString = ""; //条码对应的代码字符串数据
    private String HintString = "12345678";  //条码空数据下的提示语

    private boolean isCodeAntiWhite = false;    //是否为反白型条码
    private EditorEnum.CodeType mCodeType = EditorEnum.CodeType.BarCode;  //条码类型

    private boolean isFreeZoom = false;    //条码是否为自由缩放模式
    /**
     * Stored without a callback, so changing it alone does not reach the listener.
     */
    private int codeScaleMultiple = 0;   //条码缩放倍数（默认为0）
    private int codeMinWidth = 0;    //条码最小宽度（默认为0）

    //二维码专用
    private ErrorCorrectionLevel mErrorCorrectionLevel = ErrorCorrectionLevel.L;  //二维码专用 纠错等级

    public CustomCodeAttribute() {
    }

    /**
     * 设置属性改变监听器
     *
     * @param ICustomViewPropertyChangedListener 自定义属性改变监听器
     */
    public void setIViewAttributeChangedListener(ICustomViewPropertyChangedListener ICustomViewPropertyChangedListener) {
        mICustomViewPropertyChangedListener = ICustomViewPropertyChangedListener;
    }

    public String getCodeString() {
        return CodeString;
    }

    public void setCodeString(String codeString) {
        // Compares against the stored string, so the stored value must be non-null; a null
        // argument counts as a change, fires the callback and is then stored.
        boolean isChanged = !CodeString.equals(codeString);
        CodeString = codeString;
        if (!isChanged) return;
        if (mICustomViewPropertyChangedListener != null) mICustomViewPropertyChangedListener.OnCodeAttributeChanged();
    }

    public String getHintString() {
        return HintString;
    }

    public void setHintString(String hintString) {
        HintString = hintString;
    }

    public boolean isCodeAntiWhite() {
        return isCodeAntiWhite;
    }

    public void setCodeAntiWhite(boolean isCodeAntiWhite) {
        boolean isChanged = this.isCodeAntiWhite != isCodeAntiWhite;
        this.isCodeAntiWhite = isCodeAntiWhite;
        if (!isChanged) return;
        if (mICustomViewPropertyChangedListener != null) mICustomViewPropertyChangedListener.OnCodeAttributeChanged();
    }

    public EditorEnum.CodeType getCodeType() {
        return mCodeType;
    }

    /**
     * On a real change the listener gets two calls in a fixed order: the view type event first,
     * then the code attribute event.
     */
    public void setCodeType(EditorEnum.CodeType codeType) {
        boolean isChanged = this.mCodeType != codeType;
        this.mCodeType = codeType;
        if (!isChanged) return;
        if (mICustomViewPropertyChangedListener != null) {
            mICustomViewPropertyChangedListener.OnViewTypeChanged();
            mICustomViewPropertyChangedListener.OnCodeAttributeChanged();
        }
    }

    public boolean isFreeZoom() {
        return isFreeZoom;
    }

    public void setFreeZoom(boolean isFreeZoom) {
        boolean isChanged = this.isFreeZoom != isFreeZoom;
        this.isFreeZoom = isFreeZoom;
        if (!isChanged) return;
        if (mICustomViewPropertyChangedListener != null) mICustomViewPropertyChangedListener.OnCodeAttributeChanged();
    }

    public int getCodeScaleMultiple() {
        return codeScaleMultiple;
    }

    /**
     * Scale multiple and minimum width have no change check or callback.
     */
    public void setCodeScaleMultiple(int codeScaleMultiple) {
        this.codeScaleMultiple = codeScaleMultiple;
    }

    public int getCodeMinWidth() {
        return codeMinWidth;
    }

    public void setCodeMinWidth(int codeMinWidth) {
        this.codeMinWidth = codeMinWidth;
    }

    public ErrorCorrectionLevel getErrorCorrectionLevel() {
        return mErrorCorrectionLevel;
    }

    /**
     * ErrorCorrectionLevel is a ZXing enum, so the reference comparison detects a level change
     * exactly.
     */
    public void setErrorCorrectionLevel(ErrorCorrectionLevel errorCorrectionLevel) {
        boolean isChanged = this.mErrorCorrectionLevel != errorCorrectionLevel;
        this.mErrorCorrectionLevel = errorCorrectionLevel;
        if (!isChanged) return;
        if (mICustomViewPropertyChangedListener != null) mICustomViewPropertyChangedListener.OnCodeAttributeChanged();
    }

    /**
     * Writes both fields directly with no equality check and no listener call, so no redraw event
     * is raised.
     */
    public void loadCustomCodeAttribute(EditorEnum.CodeType codeType, String codeString) {
        this.mCodeType = codeType;
        this.CodeString = codeString;
    }
}
