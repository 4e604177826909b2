/*
 * Holds the settings of a serial-number text: start and end values kept as strings, a prefix, a
 * suffix and a digit count. Each setter stores its value and, when it differs from the previous
 * one, tells the attached listener that the text attributes changed. The listener is transient, so
 * after deserialization the setters store without notifying until setIViewAttributeChangedListener
 * is called again. Nothing here builds the serial text itself; callers read the values through the
 * getters.
 */
package com.ixvodor.views_editor_layout.views.child_view.text_view;

import com.ixvodor.views_editor_layout.interfaces.ICustomViewPropertyChangedListener;

import java.io.Serializable;

public class CustomTextWaterAttribute implements Serializable {
    private String mSValue;//流水号起始值
    private String mEValue;//流水号结束值
    private String mPrefix;//字符串流水号-前缀
    private String mSuffix;//字符串流水号-后缀
    /**
     * Both constructors leave this at 0.
     */
    private int mSerialNoLength = 0;//流水号位数，不足时前面补0

    private transient ICustomViewPropertyChangedListener mICustomViewPropertyChangedListener;

    /**
     * Strings start empty rather than null, and no listener is attached yet.
     */
    public CustomTextWaterAttribute() {
        mSValue = "";
        mEValue = "";
        mPrefix = "";
        mSuffix = "";
    }

    public void setIViewAttributeChangedListener(ICustomViewPropertyChangedListener attributeChangedListener) {
        mICustomViewPropertyChangedListener = attributeChangedListener;
    }

    /**
     * Takes the listener directly; the string fields keep whatever is passed, null included, and
     * the digit count stays 0.
     */
    public CustomTextWaterAttribute(ICustomViewPropertyChangedListener mICustomViewPropertyChangedListener, String mSValue, String mEValue, String mPrefix, String mSuffix) {
        this.mICustomViewPropertyChangedListener = mICustomViewPropertyChangedListener;
        this.mSValue = mSValue;
        this.mEValue = mEValue;
        this.mPrefix = mPrefix;
        this.mSuffix = mSuffix;
    }

    public String getSValue() {
        return mSValue;
    }

    public void setSValue(String SValue) {
        // For strings != compares references, so an equal string held in a different object still
        // counts as a change and fires the listener.
        boolean isChanged = this.mSValue != SValue;
        this.mSValue = SValue;
        if (isChanged && null != mICustomViewPropertyChangedListener) {
            mICustomViewPropertyChangedListener.OnTextAttributeChanged();
        }
    }

    public String getEValue() {
        return mEValue;
    }

    public void setEValue(String EValue) {
        boolean isChanged = this.mEValue != EValue;
        this.mEValue = EValue;
        if (isChanged && null != mICustomViewPropertyChangedListener) {
            mICustomViewPropertyChangedListener.OnTextAttributeChanged();
        }
    }

    public String getPrefix() {
        return mPrefix;
    }

    public void setPrefix(String prefix) {
        boolean isChanged = this.mPrefix != prefix;
        this.mPrefix = prefix;
        if (isChanged && null != mICustomViewPropertyChangedListener) {
            mICustomViewPropertyChangedListener.OnTextAttributeChanged();
        }
    }

    public String getSuffix() {
        return mSuffix;
    }

    public void setSuffix(String suffix) {
        boolean isChanged = this.mSuffix != suffix;
        this.mSuffix = suffix;
        if (isChanged && null != mICustomViewPropertyChangedListener) {
            mICustomViewPropertyChangedListener.OnTextAttributeChanged();
        }
    }

    public int getSerialNoLength() {
        return mSerialNoLength;
    }

    public void setSerialNoLength(int serialNoLength) {
        // Plain int comparison: setting the same count again fires nothing.
        boolean isChanged = this.mSerialNoLength != serialNoLength;
        this.mSerialNoLength = serialNoLength;
        if (isChanged && null != mICustomViewPropertyChangedListener) {
            mICustomViewPropertyChangedListener.OnTextAttributeChanged();
        }
    }
}
