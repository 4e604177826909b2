package com.ixvodor.wewinprinterprofessional.activities.template.batch;

import java.util.List;

/**
 * Body of the batch delete request: the ids of the templates to delete.
 */
public class RequestBatchTemplateData {
    private List<String> idList;

    public List<String> getIdList() {
        return idList;
    }

    public void setIdList(List<String> idList) {
        this.idList = idList;
    }
}
