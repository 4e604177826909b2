/*
 * Holds one label template type: an id, a type string, a size caption, and a width and height. Two
 * static factories build special entries: a recent entry with the fixed sentinel id and zero size,
 * and an all entry whose id is the given type string.
 */
package com.base.model.entity;

import android.content.Context;

import com.base.model.R;

/**
 * 标签模版类型
 */
public class JingLabelType {


    private String typeId;//类型id
    private String labelType;
    /**
     * labelSize is a display string; the factories fill it from string resources rather than
     * computing it from width and height.
     */
    private String labelSize;//当前模版的宽高
    private float width;//标签的宽
    private float height;//标签的高

    public static final String DEFAULT_TYPE_SIZE = "18mm*8m";
    /**
     * These codes are ints, while labelType is held as a String, so comparing the two needs a
     * conversion.
     */
    public static final int CONTINUE_LABEL_TYPE = 1;//连续纸
    public static final int GAP_LABEL_TYPE = 2;//间隙
    /**
     * 最近使用模版类型id
     */
    public static final String DEFAULT_RECENT_TYPE_ID = "-10000";

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getLabelSize() {
        return labelSize;
    }

    public void setLabelSize(String labelSize) {
        this.labelSize = labelSize;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getLabelType() {
        return labelType;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    /**
     * 最近使用类型
     */
    public static JingLabelType createRecentLabelType(Context context) {
        JingLabelType jingLabelType = new JingLabelType();
        jingLabelType.setTypeId(DEFAULT_RECENT_TYPE_ID);
        // These are set explicitly to zero, which equals the float default, so both the recent and
        // the all entries report 0 by 0.
        jingLabelType.setWidth(0f);
        jingLabelType.setHeight(0f);
        jingLabelType.setLabelSize(context.getString(R.string.graphic_radio_bar_button1));
        return jingLabelType;
    }

    /**
     * 全部类型
     */
    public static JingLabelType createAllLabelType(Context context,String labelType) {
        JingLabelType jingLabelType = new JingLabelType();
        // The id is the caller's labelType rather than a sentinel, so two calls with the same
        // argument give equal ids; the labelType field itself stays null.
        jingLabelType.setTypeId(labelType);
        jingLabelType.setLabelSize(context.getResources().getString(R.string.all));
        return jingLabelType;
    }
}
