/*
 * Serializable bundle of what a template screen needs when it is opened: the stored label list,
 * the template data, a string cache key, and two flags for cloud and recent cloud templates. It is
 * filled through the all-args constructor or the setters and read back through the getters. Being
 * Serializable lets it be put into an Android Intent or Bundle; that only works if the
 * JingLabelInfo and TemplateData objects it holds can be serialized too.
 */
package com.ixvodor.wewinprinterprofessional.activities.template;

import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.TemplateData;

import java.io.Serializable;
import java.util.List;

public class TemplateJumpData implements Serializable {


    /**
     * 是否是最近云模板
     */
    private boolean isRecentCloudTemplate;
    /**
     * 缓存key
     */
    private String jumpToJson;
    /**
     * 存储的标签信息
     */
    private List<JingLabelInfo> labels;
    /**
     * 模版信息
     */
    private TemplateData data;

    /**
     * 是否跳转到云模板
     */
    private boolean isCloudTemplate;

    /**
     * Leaves both flags false and all references null until the setters run.
     */
    public TemplateJumpData() {

    }

    /**
     * Parameter order differs from field order: the recent flag comes first, then the cloud flag.
     * Swapping them at a call site still compiles.
     */
    public TemplateJumpData(boolean isRecent, boolean isCloud, String jumpToJson, List<JingLabelInfo> labels, TemplateData data) {
        this.jumpToJson = jumpToJson;
        this.labels = labels;
        this.data = data;
        this.isCloudTemplate = isCloud;
        this.isRecentCloudTemplate = isRecent;
    }

    public String getJumpToJson() {
        return jumpToJson;
    }

    public void setJumpToJson(String jumpToJson) {
        this.jumpToJson = jumpToJson;
    }

    public List<JingLabelInfo> getLabels() {
        return labels;
    }

    public void setLabels(List<JingLabelInfo> labels) {
        this.labels = labels;
    }

    public TemplateData getData() {
        return data;
    }

    public void setData(TemplateData data) {
        this.data = data;
    }

    public boolean isCloudTemplate() {
        return isCloudTemplate;
    }

    public void setCloudTemplate(boolean cloudTemplate) {
        isCloudTemplate = cloudTemplate;
    }

    public boolean isRecentCloudTemplate() {
        return isRecentCloudTemplate;
    }

    public void setRecentCloudTemplate(boolean recentCloudTemplate) {
        isRecentCloudTemplate = recentCloudTemplate;
    }
}
