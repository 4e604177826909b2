package com.ixvodor.wewinprinterprofessional.entity;

/**
 * Body of api/savedTemplate/add: a new cloud template with its label and preview.
 */
public class UploadNewTemplateData {

    private String templateName;
    private String languageType;
    private String templateKeys;
    private String labelId;
    private String imageUrl;
    private String labelType;
    private float labelWidth;
    private float labelHeight;
    private String json;
    private String customLabelName;
    private String customLabelSize;
    private int excelFileFlag;
    private String excelFileId;

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getLanguageType() {
        return languageType;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    public String getTemplateKeys() {
        return templateKeys;
    }

    public void setTemplateKeys(String templateKeys) {
        this.templateKeys = templateKeys;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLabelType() {
        return labelType;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public float getLabelWidth() {
        return labelWidth;
    }

    public void setLabelWidth(float labelWidth) {
        this.labelWidth = labelWidth;
    }

    public float getLabelHeight() {
        return labelHeight;
    }

    public void setLabelHeight(float labelHeight) {
        this.labelHeight = labelHeight;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getCustomLabelName() {
        return customLabelName;
    }

    public void setCustomLabelName(String customLabelName) {
        this.customLabelName = customLabelName;
    }

    public String getCustomLabelSize() {
        return customLabelSize;
    }

    public void setCustomLabelSize(String customLabelSize) {
        this.customLabelSize = customLabelSize;
    }

    public int getExcelFileFlag() {
        return excelFileFlag;
    }

    public void setExcelFileFlag(int excelFileFlag) {
        this.excelFileFlag = excelFileFlag;
    }

    public String getExcelFileId() {
        return excelFileId;
    }

    public void setExcelFileId(String excelFileId) {
        this.excelFileId = excelFileId;
    }
}
