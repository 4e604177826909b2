/*
 * Serializable holder for one label's description: ids, machine type, name, numeric and text size,
 * the four edit-area margins, direction, preview image and label type. Each getter and setter
 * stores or returns its field unchanged, with no check, so null, zero and negative values are kept
 * as given. JingLabelInfo has fields of the same names and types, but neither class extends the
 * other.
 */
package com.base.model.room.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it and makes instances serialized before the change fail to load.
 */
public class BaseLabelInfo implements Serializable {
    private String machineType;
    /**
     * -10000 默认列表
     */
    private String typeId;
    /**
     * 标签的ID
     */
    private String labelId;
    /**
     * 标签名字
     */
    private String labelName;

    /**
     * Width and height are numbers kept apart from labelSize, which is free text; setting one does
     * not update the other.
     */
    private float width;
    private float height;

    /**
     * 标签大小
     */
    private String labelSize;
    /**
     * 上下左右的编辑区域
     */
    private float editBottom;
    private float editTop;
    private float editLeft;

    private float editRight;

    private float direction;

    private String previewUrl;

    /**
     * A float, so tests against type constants depend on exact float equality, as in
     * JingLabelInfo.isGapLabel.
     */
    private float labelType;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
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

    public String getLabelSize() {
        return labelSize;
    }

    public void setLabelSize(String labelSize) {
        this.labelSize = labelSize;
    }

    public float getEditTop() {
        return editTop;
    }

    public void setEditTop(float editTop) {
        this.editTop = editTop;
    }

    public float getEditBottom() {
        return editBottom;
    }

    public void setEditBottom(float editBottom) {
        this.editBottom = editBottom;
    }

    public float getEditLeft() {
        return editLeft;
    }

    public void setEditLeft(float editLeft) {
        this.editLeft = editLeft;
    }

    public float getEditRight() {
        return editRight;
    }

    public void setEditRight(float editRight) {
        this.editRight = editRight;
    }

    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public float getLabelType() {
        return labelType;
    }

    public void setLabelType(float labelType) {
        this.labelType = labelType;
    }

    public String getMachineType() {
        return machineType;
    }

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }

}
