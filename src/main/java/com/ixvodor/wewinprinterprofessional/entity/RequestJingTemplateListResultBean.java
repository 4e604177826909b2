package com.ixvodor.wewinprinterprofessional.entity;

import java.util.List;

/**
 * One page of the legacy template catalogue (api/template/listTemplate).
 */
public class RequestJingTemplateListResultBean {

    private int total;
    private List<RequestJingTemplateBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RequestJingTemplateBean> getRows() {
        return rows;
    }

    public void setRows(List<RequestJingTemplateBean> rows) {
        this.rows = rows;
    }
}
