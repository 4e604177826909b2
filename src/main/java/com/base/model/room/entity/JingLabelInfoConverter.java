/*
 * Turns a list of JingLabelInfo into one JSON string and back through GsonUtils.
 */
package com.base.model.room.entity;

import com.base.model.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JingLabelInfoConverter {

    public String objectToString(List<JingLabelInfo> data) {
        return GsonUtils.toJson(data);
    }

    public List<JingLabelInfo> stringToObject(String json) {
        // The anonymous TypeToken keeps the generic List element type, which List.class alone
        // would lose.
        List<JingLabelInfo> labelInfos = GsonUtils.fromJson(json, new TypeToken<List<JingLabelInfo>>() {
        }.getType());
        return labelInfos;
    }
}
