package com.base.model.room.entity;

import com.base.model.entity.ExcelListBean;
import com.base.model.utils.GsonUtils;

/**
 * Stores the Excel file a template is bound to as JSON text, as JingLabelInfoConverter does for
 * its label list. No file gives SQL NULL and reads back as null.
 */
public class ExcelListBeanConverter {

    public String objectToString(ExcelListBean data) {
        return data == null ? null : GsonUtils.toJson(data);
    }

    public ExcelListBean stringToObject(String json) {
        return json == null ? null : GsonUtils.fromJson(json, ExcelListBean.class);
    }
}
