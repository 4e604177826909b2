package com.ixvodor.wewinprinterprofessional.entity;

import java.util.List;

/**
 * A template class of the template catalogue XML with its models.
 */
public class M_Class {

    private String type;
    private String className;
    private String classNameZh;
    private List<String> keyList;
    private List<M_Model> modelList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassNameZh() {
        return classNameZh;
    }

    public void setClassNameZh(String classNameZh) {
        this.classNameZh = classNameZh;
    }

    public List<String> getKeyList() {
        return keyList;
    }

    public void setKeyList(List<String> keyList) {
        this.keyList = keyList;
    }

    public List<M_Model> getModelList() {
        return modelList;
    }

    public void setModelList(List<M_Model> modelList) {
        this.modelList = modelList;
    }
}
