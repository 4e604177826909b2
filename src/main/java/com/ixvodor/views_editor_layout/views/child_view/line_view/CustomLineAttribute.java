/*
 * Holds the serializable style of a line or rectangle element: stroke width, dash style, line
 * type, rectangle type and a scale factor. Setters compare the old and new values and notify the
 * transient listener only on a change; width and dash style raise a line-attribute change, while
 * line type and rectangle type raise a view-type change. lineScale is stored without any callback.
 */
package com.ixvodor.views_editor_layout.views.child_view.line_view;

import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewPropertyChangedListener;

import java.io.Serializable;

public class CustomLineAttribute implements Serializable {
    private float lineWidth = 3;//线条宽度，默认为3
    private EditorEnum.ShowLineType mShowLineType = EditorEnum.ShowLineType.Solid;//线条样式
    private EditorEnum.LineType mLineType = EditorEnum.LineType.Line;//线条类型
    private EditorEnum.RectType mRectType = EditorEnum.RectType.Rectangle;//矩形类型
    private float lineScale = 1f;//缩放比例

    /**
     * Transient, so after deserialization no callbacks fire until it is set again.
     */
    private transient ICustomViewPropertyChangedListener mICustomViewPropertyChangedListener;//属性变化回调
    public void setIViewAttributeChangedListener(ICustomViewPropertyChangedListener mICustomViewPropertyChangedListener){
        this.mICustomViewPropertyChangedListener = mICustomViewPropertyChangedListener;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float p_lineWidth) {
        // Compared with !=, so setting 3 when the width is already 3 sends nothing.
        boolean isValuesChanged = (this.lineWidth != p_lineWidth);
        this.lineWidth = p_lineWidth;
        if (isValuesChanged && mICustomViewPropertyChangedListener != null){
            mICustomViewPropertyChangedListener.OnLineAttributeChanged();
        }
    }

    public EditorEnum.ShowLineType getShowLineType() {
        return mShowLineType;
    }

    public void setShowLineType(EditorEnum.ShowLineType mShowLineType) {
        boolean isValuesChanged = (this.mShowLineType != mShowLineType);
        this.mShowLineType = mShowLineType;
        if (isValuesChanged && mICustomViewPropertyChangedListener != null){
            mICustomViewPropertyChangedListener.OnLineAttributeChanged();
        }
    }

    public EditorEnum.LineType getLineType() {
        return mLineType;
    }

    public void setLineType(EditorEnum.LineType mLineType) {
        boolean isValuesChanged = (this.mLineType != mLineType);
        this.mLineType = mLineType;
        if (isValuesChanged && mICustomViewPropertyChangedListener != null){
            // A type change goes to OnViewTypeChanged rather than the line callback, and
            // setRectType does the same.
            mICustomViewPropertyChangedListener.OnViewTypeChanged();
        }
    }

    public EditorEnum.RectType getRectType() {
        return mRectType;
    }

    public void setRectType(EditorEnum.RectType mRectType) {
        boolean isValuesChanged = (this.mRectType != mRectType);
        this.mRectType = mRectType;
        if (isValuesChanged && mICustomViewPropertyChangedListener != null){
            mICustomViewPropertyChangedListener.OnViewTypeChanged();
        }
    }

    public float getLineScale() {
        return lineScale;
    }

    public void setLineScale(float lineScale) {
        // No callback is sent from here, so a scale change alone does not notify the listener.
        this.lineScale = lineScale;
    }
}
