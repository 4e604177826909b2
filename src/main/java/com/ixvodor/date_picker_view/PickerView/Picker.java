/*
 * Describes one selectable picker entry: a name, an optional image and a value whose runtime type
 * is named by a PickerValueType tag. Callers read the tag to know how to cast the Object value,
 * and both start as an empty string tagged PICKER_STRING.
 */
package com.ixvodor.date_picker_view.PickerView;

import android.graphics.Bitmap;

import java.io.Serializable;

/**  选择器实体类
 */
public class Picker implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Transient, so serialization skips the image and a deserialized Picker returns null here.
     */
    private transient Bitmap pickerBitmap = null;  //  图片信息
    private String pickerName = "";  //  选择器名字
    private Object pickerValue = "";  //  选择器选项内容
    private PickerValueType pickerValueType = PickerValueType.PICKER_STRING;  //  选择器内容值类型

    /**  获取图片信息
     */
    public Bitmap getPickerBitmap() {
        return pickerBitmap;
    }

    /**  设置图片的信息
     */
    public void setPickerBitmap(Bitmap pickerBitmap) {
        this.pickerBitmap = pickerBitmap;
    }

    /**  获取选择器名字
     */
    public String getPickerName() {
        return pickerName;
    }

    /**  设置选择器的名字
     */
    public void setPickerName(String pickerName) {
        this.pickerName = pickerName;
    }

    /**  获取选择器选项内容
     */
    public Object getPickerValue() {
        return pickerValue;
    }

    /**  设置选择器内容
     *
     * @param pickerValueType 内容值类型
     * @param pickerValue 内容
     */
    public void setPickerValue(PickerValueType pickerValueType, Object pickerValue) {
        // Type and value change in one call, since no setter updates the type alone and the tag
        // must keep matching the stored value.
        this.pickerValueType = pickerValueType;
        this.pickerValue = pickerValue;
    }

    /**  获取选择器内容值类型
     */
    public PickerValueType getPickerValueType() {
        return pickerValueType;
    }

    /**  选择器内容值类型
     */
    public enum PickerValueType {
        PICKER_INT,  //  int变量选择器
        PICKER_STRING,  //  String变量选择器
        PICKER_BOOLEAN, //  Boolean变量选择器
        PICKER_INT_ARRAY, //  int很多取值组合的选择器
        PICKER_STRING_ARRAY, //   String很多取值组合的选择器
        PICKER_BOOLEAN_ARRAY //   Boolean很多取值组合的选择器
    }
}
