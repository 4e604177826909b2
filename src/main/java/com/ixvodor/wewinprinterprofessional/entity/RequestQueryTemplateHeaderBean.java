package com.ixvodor.wewinprinterprofessional.entity;

/**
 * Body of the legacy template list query: one page of a template type.
 */
public class RequestQueryTemplateHeaderBean {

    private String typeId;
    private String languageType;
    private int pageNum;
    private int pageSize;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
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

    public static RequestQueryTemplateHeaderBean getRequestQueryTemplateHeader(RequestQueryJingTemplateTypeBean typeBean, String languageType,
                                                                               int pageNum, int pageSize) {
        RequestQueryTemplateHeaderBean bean = new RequestQueryTemplateHeaderBean();
        bean.setTypeId(typeBean == null ? null : typeBean.getTypeId());
        bean.setLanguageType(languageType);
        bean.setPageNum(pageNum);
        bean.setPageSize(pageSize);
        return bean;
    }
}
