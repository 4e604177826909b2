/*
 * Static JSON helpers that route every call through one Gson instance built from the project's
 * builder set-up.
 */
package com.base.model.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON with the project's Gson set-up (GsonBuildFactory).
 */
public class GsonUtils {
    /**
     * Built once when the class loads and then shared by all callers.
     */
    private static final Gson gson = GsonBuildFactory.get().createBuilder().create();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * Use this overload for generic targets such as lists, whose element type a Class cannot
     * carry.
     */
    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
