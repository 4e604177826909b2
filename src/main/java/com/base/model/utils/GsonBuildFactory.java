/*
 * Hands out one shared factory whose createBuilder makes a new GsonBuilder each call, with one
 * DoubleToIntTypeAdapter instance bound to both Integer and int, and NaN or infinite values
 * allowed in serialized output.
 */
package com.base.model.utils;

import com.google.gson.GsonBuilder;

/**
 * Gson 解析构造类
 */
public class GsonBuildFactory {
    private static final GsonBuildFactory factory = new GsonBuildFactory();

    private GsonBuildFactory() {
    }

    public static GsonBuildFactory get() {
        return factory;
    }

    public GsonBuilder createBuilder() {
        DoubleToIntTypeAdapter intAdapter = new DoubleToIntTypeAdapter();
        GsonBuilder gsonBuilder = new GsonBuilder()
                .registerTypeAdapter(Integer.class, intAdapter)
                .registerTypeAdapter(int.class, intAdapter)
                .serializeSpecialFloatingPointValues();
        return gsonBuilder;
    }
}
