package com.ixvodor.picker_scroll_view;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 选择器类定义
 */
public class Picker implements Serializable {

    private static final long serialVersionUID = 1L;
    private transient Bitmap pickerBitmap = null; // 图片
    private String pickerName = ""; // 文字
    /**
     * Defaults to an empty string to match the PICKER_STRING default type below.
     */
    private Object pickerValue = ""; // 选中的Value，可为多选，使用数组
    private PickerValueType pickerValueType = PickerValueType.PICKER_STRING; // 选择器Value类型

    /**
     * 获取图片
     *
     * @return 图片
     */
    public Bitmap getPickerBitmap() {
        return pickerBitmap;
    }

    /**
     * 设置图片
     *
     * @param bitmap 图片
     */
    public void setPickerBitmap(Bitmap bitmap) {
        this.pickerBitmap = bitmap;
    }

    /**
     * 获取文字
     *
     * @return 文字
     */
    public String getPickerName() {
        return pickerName;
    }

    /**
     * 设置文字
     *
     * @param name 文字
     */
    public void setPickerName(String name) {
        this.pickerName = name;
    }

    /**
     * 获取选择器Value
     *
     * @return 选择器Value
     */
    public Object getPickerValue() {
        return pickerValue;
    }

    /**
     * 设置选择器值
     *
     * @param valueType 选择器Value类型
     * @param value     选择器值
     */
    public void setPickerValue(PickerValueType valueType, Object value) {
        // Type and value change together so callers can cast the value by its type; nothing checks
        // that they agree.
        this.pickerValueType = valueType;
        this.pickerValue = value;
    }

    /**
     * 获取选择器Value类型
     *
     * @return 选择器Value类型
     */
    public PickerValueType getPickerValueType() {
        return pickerValueType;
    }

    /**
     * 选择器Value类型枚举
     */
    public enum PickerValueType {
        /**
         * Java serializes enum constants by name, so renaming one breaks reading stored pickers.
         */
        PICKER_INT, PICKER_STRING, PICKER_BOOLEAN,
        PICKER_INT_ARRAY, PICKER_STRING_ARRAY, PICKER_BOOLEAN_ARRAY,
    }
}
