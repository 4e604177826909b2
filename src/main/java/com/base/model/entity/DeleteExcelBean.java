package com.base.model.entity;

import java.util.List;

/**
 * Request body that deletes cloud Excel files by their file ids.
 */
public class DeleteExcelBean {
    private List<String> idList;

    public List<String> getIdList() {
        return idList;
    }

    public void setIdList(List<String> idList) {
        this.idList = idList;
    }
}
