/*
 * Holds a getter and setter for each field, storing and returning values as given with no checks.
 * It implements Serializable, so Java serialization of an instance also needs the JingLabelInfo
 * elements and the ExcelListBean it holds to be serializable, or writing fails with
 * NotSerializableException.
 */
package com.base.model.room.entity;

import com.base.model.entity.ExcelListBean;

import java.io.Serializable;
import java.util.List;

/**
 * A template's detail (server JSON) and a row of table_template. labelList and excelFile are
 * stored as JSON. A row is old cached detail (sourceType 0), a copy of the cloud list (1) or a
 * local draft (2); userId 0 marks a draft saved without login, which ownerUserId ties to an
 * account.
 */
public class JingTemplateEntity implements Serializable {

    private int id;
    private int templateId;
    private String templateName;
    private int labelType;
    private String imageUrl;
    /**
     * The raw template JSON is kept as one String beside the parsed labelList, and this class does
     * nothing to keep the two in step.
     */
    private String json;
    /**
     * The getter hands back this same list object, so adding to or removing from it changes the
     * entity too.
     */
    private List<JingLabelInfo> labelList;
    private String cloudId;
    private String localTemplateId;
    /**
     * Left null when no Excel file is bound, and it stays null after a round trip through the
     * table.
     */
    private ExcelListBean excelFile;
    private String displaySize;
    private int excelFileFlag;
    /**
     * Int fields default to 0, so until the caller sets them a fresh instance reads as sourceType
     * 0 with userId 0, which is cached detail saved without login.
     */
    private int userId;
    private int ownerUserId;
    private int sourceType;
    private int syncStatus;
    /**
     * A plain counter with no bound here; nothing in this class increments or resets it.
     */
    private int retryCount;
    private long timeStamp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public List<JingLabelInfo> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<JingLabelInfo> labelList) {
        this.labelList = labelList;
    }

    public String getCloudId() {
        return cloudId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public String getLocalTemplateId() {
        return localTemplateId;
    }

    public void setLocalTemplateId(String localTemplateId) {
        this.localTemplateId = localTemplateId;
    }

    public ExcelListBean getExcelFile() {
        return excelFile;
    }

    public void setExcelFile(ExcelListBean excelFile) {
        this.excelFile = excelFile;
    }

    public String getDisplaySize() {
        return displaySize;
    }

    public void setDisplaySize(String displaySize) {
        this.displaySize = displaySize;
    }

    public int getExcelFileFlag() {
        return excelFileFlag;
    }

    public void setExcelFileFlag(int excelFileFlag) {
        this.excelFileFlag = excelFileFlag;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getOwnerUserId() {
        return ownerUserId;
    }

    public void setOwnerUserId(int ownerUserId) {
        this.ownerUserId = ownerUserId;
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

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
