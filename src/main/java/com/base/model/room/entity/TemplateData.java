/*
 * Carries one template for list display. The short factory method fills the seven core fields, and
 * the long one calls it before adding the label name, Excel flag and custom name and size.
 * isUnsaved derives its answer from syncStatus, and the other methods are plain getters and
 * setters. Because it implements Serializable, an instance can be written whole by Java
 * serialization, since all its fields are strings or primitives.
 */
package com.base.model.room.entity;

import java.io.Serializable;

/**
 * A template as the lists show it: a cloud template, a recent one (a row of
 * table_cloud_template_recent, keyed by localId) or a local draft of the offline store. Only the
 * fields down to machineType are columns; the rest are filled from the list data.
 */
public class TemplateData implements Serializable {

    /**
     * An int key that defaults to 0, unlike id below, which is text.
     */
    private int localId;
    private String id;
    private String name;
    private String type;
    private String size;
    private String url;
    private String json;
    private String languageType;
    private String labelId;
    private long insertTime;
    private String machineType;

    /**
     * The fields from here on are not columns, so a row read back from the table has them at their
     * defaults until the list data fills them again.
     */
    private String labelName;
    private String customLabelName;
    private String customLabelSize;
    private int excelFileFlag;
    private String localTemplateId;
    private int sourceType;
    /**
     * isUnsaved returns true only for values above 0; both 0 and negative values count as saved.
     */
    private int syncStatus;
    private long timeStamp;

    /**
     * Sets only the seven core fields; every other field keeps its default (null, 0 or 0L), so
     * isUnsaved is false for such an instance.
     */
    public static TemplateData createTemplateData(String id, String name, String type, String size,
                                                  String url, String json, String languageType) {
        TemplateData data = new TemplateData();
        data.setId(id);
        data.setName(name);
        data.setType(type);
        data.setSize(size);
        data.setUrl(url);
        data.setJson(json);
        data.setLanguageType(languageType);
        return data;
    }

    /**
     * The argument order differs from the short form, with labelName fourth and before size. For
     * example, createTemplateData(id, name, type, "A", "40x30", ...) puts "A" in labelName and
     * "40x30" in size.
     */
    public static TemplateData createTemplateData(String id, String name, String type, String labelName,
                                                  String size, String url, String json, String languageType,
                                                  int excelFileFlag, String customLabelName,
                                                  String customLabelSize) {
        // Delegating first sets the shared fields the same way in both forms.
        TemplateData data = createTemplateData(id, name, type, size, url, json, languageType);
        data.setLabelName(labelName);
        data.setExcelFileFlag(excelFileFlag);
        data.setCustomLabelName(customLabelName);
        data.setCustomLabelSize(customLabelSize);
        return data;
    }

    /**
     * A local draft that has not reached the cloud yet: its sync status is still pending, running
     * or failed.
     */
    public boolean isUnsaved() {
        // For example, syncStatus 0 gives false and 1 gives true, and a negative value also gives
        // false.
        return syncStatus > 0;
    }

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getLanguageType() {
        return languageType;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public String getMachineType() {
        return machineType;
    }

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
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

    public String getLocalTemplateId() {
        return localTemplateId;
    }

    public void setLocalTemplateId(String localTemplateId) {
        this.localTemplateId = localTemplateId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    /**
     * Changes what isUnsaved returns at once; nothing else in this class is derived from it.
     */
    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
