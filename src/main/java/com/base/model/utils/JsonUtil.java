package com.base.model.utils;

import com.google.gson.JsonParseException;

/**
 * Object/JSON conversion for cached values and response checks; text that is not valid JSON for
 * the class gives null.
 */
public class JsonUtil {

    private JsonUtil() {
    }

    public static String objectToString(Object object) {
        return object == null ? null : GsonUtils.toJson(object);
    }

    public static <T> T stringToObject(String json, Class<T> cls) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GsonUtils.fromJson(json, cls);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }
}
