package com.ixvodor.wewinprinterprofessional.entity;

/**
 * Body of api/savedTemplate/update: replaces the cloud template with templateId.
 */
public class UploadCoverTemplateData {

    private String templateId;
    private String templateName;
    private String languageType;
    private String templateKeys;
    private String labelId;
    private String imageUrl;
    private float labelWidth;
    private float labelHeight;
    private String json;
    private String customLabelName;
    private String customLabelSize;
    private int excelFileFlag;
    private String excelFileId;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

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

    /**
     * An update of the template's label, name, preview and json.
     */
    public static UploadCoverTemplateData create(float labelWidth, float labelHeight, String labelId, String templateId,
                                                 String templateName, String imageUrl, String json) {
        UploadCoverTemplateData data = new UploadCoverTemplateData();
        data.setLabelWidth(labelWidth);
        data.setLabelHeight(labelHeight);
        data.setLabelId(labelId);
        data.setTemplateId(templateId);
        data.setTemplateName(templateName);
        data.setImageUrl(imageUrl);
        data.setJson(json);
        return data;
    }

    /**
     * As above, for a custom label that travels by name and size instead of a catalogue id.
     */
    public static UploadCoverTemplateData create(float labelWidth, float labelHeight, String labelId, String templateId,
                                                 String templateName, String imageUrl, String json,
                                                 String customLabelName, String customLabelSize) {
        UploadCoverTemplateData data = create(labelWidth, labelHeight, labelId, templateId, templateName, imageUrl, json);
        data.setCustomLabelName(customLabelName);
        data.setCustomLabelSize(customLabelSize);
        return data;
    }
}
