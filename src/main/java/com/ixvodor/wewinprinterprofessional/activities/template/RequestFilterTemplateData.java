/*
 * Holds the label, type, language, name and paging filter for template list requests and offers
 * factory methods that build or copy it. initFilterByLabel gives a language-only default, create
 * sets label fields and a page size, covertFilterByPage moves an existing filter to another page,
 * and copy makes an independent duplicate through a JSON round trip. The activity builds one in
 * onRest and passes it to the view model.
 */
package com.ixvodor.wewinprinterprofessional.activities.template;

import com.base.model.entity.JingLabelType;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.GsonUtils;
import com.ixvodor.views_editor_layout.utils.LanguageUtils;

import java.io.Serializable;
import java.util.List;

public class RequestFilterTemplateData implements Serializable {
    private String labelId;
    private String labelType;
    private List<String> labelTypeIdList;
    private List<JingLabelType> labelTypeList;
    private String languageType;
    /**
     * Page numbers start at 1 in onRest, while the factories other than covertFilterByPage leave
     * this at 0.
     */
    private int pageNum;
    private int pageSize;
    private String typeId;
    private String templateName;

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelType() {
        return labelType;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public List<String> getLabelTypeIdList() {
        return labelTypeIdList;
    }

    public void setLabelTypeIdList(List<String> labelTypeIdList) {
        this.labelTypeIdList = labelTypeIdList;
    }

    public String getLanguageType() {
        return languageType;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public List<JingLabelType> getLabelTypeList() {
        return labelTypeList;
    }

    public void setLabelTypeList(List<JingLabelType> labelTypeList) {
        this.labelTypeList = labelTypeList;
    }

    /**
     * 创建只含当前语言的默认筛选条件
     */
    public static RequestFilterTemplateData initFilterByLabel(JingLabelInfo label) {
        String languageType = LanguageUtils.checkLanguageType();
        RequestFilterTemplateData result = new RequestFilterTemplateData();
        result.setLanguageType(languageType);
        result.setLabelType(null);
        result.setLabelTypeIdList(null);
        result.setLabelTypeList(null);
        result.setTypeId(null);
        return result;
    }

    /**
     * 分页功能
     */
    public static RequestFilterTemplateData covertFilterByPage(RequestFilterTemplateData baseFilterTemplate, int page, int size) {
        RequestFilterTemplateData result = new RequestFilterTemplateData();
        result.setLabelId(baseFilterTemplate.getLabelId());
        result.setLabelType(baseFilterTemplate.getLabelType());
        result.setLanguageType(baseFilterTemplate.getLanguageType());
        result.setLabelTypeIdList(baseFilterTemplate.getLabelTypeIdList());
        result.setLabelTypeList(baseFilterTemplate.getLabelTypeList());
        result.setTypeId(baseFilterTemplate.getTypeId());
        result.setTemplateName(baseFilterTemplate.getTemplateName());
        result.setPageNum(page);
        result.setPageSize(size);
        return result;
    }

    /**
     * 创建一个筛选参数
     */
    public static RequestFilterTemplateData create(String labelId, String labelType, List<String> labelTypeId,
                                                   String language, String typeId, int pageSize, String machineType) {
        // pageNum stays 0 and templateName stays null; the machineType argument is not stored.
        RequestFilterTemplateData result = new RequestFilterTemplateData();
        result.setLabelId(labelId);
        result.setLabelType(labelType);
        result.setLabelTypeIdList(labelTypeId);
        result.setLanguageType(language);
        result.setTypeId(typeId);
        result.setPageSize(pageSize);
        return result;
    }

    public static RequestFilterTemplateData copy(RequestFilterTemplateData filterData) {
        // The JSON round trip builds new list instances, so unlike covertFilterByPage the copy
        // shares no lists with its source.
        String json = GsonUtils.toJson(filterData);
        return GsonUtils.fromJson(json, RequestFilterTemplateData.class);
    }

    /**
     * No factory here sets labelInfo, and covertFilterByPage does not carry it over.
     */
    private JingLabelInfo labelInfo;

    public JingLabelInfo getLabelInfo() {
        return labelInfo;
    }

    public void setLabelInfo(JingLabelInfo labelInfo) {
        this.labelInfo = labelInfo;
    }
}
