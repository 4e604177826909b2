/*
 * Holds a form view's grid settings and reports changes to a listener. Setters compare old and new
 * values and notify only on a real change, and only when a listener is set. The averaging and
 * multiple-choice setters also need their needNotity flag to be true. The listener is transient,
 * so it is lost on Java deserialization and must be set again through
 * setIViewAttributeChangedListener before changes are reported.
 */
package com.ixvodor.views_editor_layout.views.child_view.grid_view;

import com.ixvodor.views_editor_layout.interfaces.ICustomViewPropertyChangedListener;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;

import java.io.Serializable;

public class CustomFormAttribute implements Serializable {
    //不需要序列化的类用transient修饰
    private transient ICustomViewPropertyChangedListener mICustomViewPropertyChangedListener;

    /**
     * Replaces any earlier listener; passing null silences every notifying setter.
     */
    public void setIViewAttributeChangedListener(ICustomViewPropertyChangedListener iCustomViewPropertyChangedListener) {
        mICustomViewPropertyChangedListener = iCustomViewPropertyChangedListener;
    }

    /**
     * Not transient, so Java serialization writes it along with this object.
     */
    private CustomAllAttributeManager mCustomAllAttributeManager;

    public CustomAllAttributeManager getCustomAllAttributeManager() {
        return mCustomAllAttributeManager;
    }

    //列数和行数
    private int columnNumbers = 2;
    private int rowNumbers = 2;
    //线宽度
    private float lineWidth = 3;
    //均分列宽
    private boolean averageColumnWidth = true;
    //均分行高
    private boolean averageRowHeight = true;

    //是否多选
    private boolean isMultipleChoice = false;

    /**
     * Set while the form's cells are merged; a restored step then only merges them again instead
     * of splitting them first.
     */
    private boolean isMergeForm = false;

    public boolean isMergeForm() {
        return isMergeForm;
    }

    public void setMergeForm(boolean mergeForm) {
        isMergeForm = mergeForm;
    }

    public int getColumnNumbers() {
        return columnNumbers;
    }

    public void setColumnNumbers(int columnNumbers) {
        // Compared before assigning, so setting the current count again, for example 2 to 2, fires
        // no OnFormAttributeChanged.
        boolean isChanged = this.columnNumbers != columnNumbers;
        this.columnNumbers = columnNumbers;
        if (isChanged) {
            if (null != mICustomViewPropertyChangedListener) {
                mICustomViewPropertyChangedListener.OnFormAttributeChanged();
            }
        }
    }

    public int getRowNumbers() {
        return rowNumbers;
    }

    public void setRowNumbers(int rowNumbers) {
        boolean isChanged = this.rowNumbers != rowNumbers;
        this.rowNumbers = rowNumbers;
        if (isChanged) {
            if (null != mICustomViewPropertyChangedListener) {
                mICustomViewPropertyChangedListener.OnFormAttributeChanged();
            }
        }
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * Unlike the other setters this one never notifies the listener, so a width change alone
     * reaches no listener.
     */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public boolean isAverageColumnWidth() {
        return averageColumnWidth;
    }

    /**
     * With needNotity false the value is updated silently; with true the listener is notified only
     * if the value actually flipped.
     */
    public void setAverageColumnWidth(boolean averageColumnWidth, boolean needNotity) {
        boolean isChanged = this.averageColumnWidth != averageColumnWidth;
        this.averageColumnWidth = averageColumnWidth;
        if (isChanged && needNotity) {
            if (null != mICustomViewPropertyChangedListener) {
                mICustomViewPropertyChangedListener.OnFormAttributeChanged();
            }
        }
    }

    public boolean isAverageRowHeight() {
        return averageRowHeight;
    }

    public void setAverageRowHeight(boolean averageRowHeight, boolean needNotity) {
        boolean isChanged = this.averageRowHeight != averageRowHeight;
        this.averageRowHeight = averageRowHeight;
        if (isChanged && needNotity) {
            if (null != mICustomViewPropertyChangedListener) {
                mICustomViewPropertyChangedListener.OnFormAttributeChanged();
            }
        }
    }

    public boolean isMultipleChoice() {
        return isMultipleChoice;
    }

    /**
     * Reports through OnFormMultipleChoiceChanged with the new value instead of the general form
     * callback, and only when the value flips and needNotity is true.
     */
    public void setMultipleChoice(boolean multipleChoice, boolean needNotity) {
        boolean isChanged = this.isMultipleChoice != multipleChoice;
        isMultipleChoice = multipleChoice;
        if (isChanged && needNotity) {
            if (null != mICustomViewPropertyChangedListener) {
                mICustomViewPropertyChangedListener.OnFormMultipleChoiceChanged(multipleChoice);
            }
        }
    }
}
