/*
 * Holds a single shared selection color as both its source string and its parsed ARGB int;
 * setColor updates the pair and the getters read it.
 */
package com.ixvodor.views_editor_layout.utils;

import android.graphics.Color;

/**
 * 元素选中颜色的单例管理器。
 * 解析失败/空则回落默认 #1FABA5。
 */
public final class ElementSelectColorManager {
    public static final String DEFAULT_COLOR_STRING = "#1FABA5";
    public static final int DEFAULT_COLOR = 0xFF1FABA5;

    /**
     * Each branch of setColor writes both fields, so getColor and getColorString describe the same
     * color.
     */
    private String colorString = DEFAULT_COLOR_STRING;
    private int color = DEFAULT_COLOR;

    private ElementSelectColorManager() {
    }

    /**
     * The holder class creates INSTANCE on the first getInstance call.
     */
    private static class Holder {
        private static final ElementSelectColorManager INSTANCE = new ElementSelectColorManager();
    }

    public static ElementSelectColorManager getInstance() {
        return Holder.INSTANCE;
    }

    /** 设置选中颜色。解析失败/空则回落默认。 */
    public void setColor(String colorString) {
        if (colorString == null || colorString.trim().isEmpty()) {
            this.colorString = DEFAULT_COLOR_STRING;
            this.color = DEFAULT_COLOR;
            return;
        }
        try {
            String trimmed = colorString.trim();
            // parseColor throws IllegalArgumentException for an unrecognized string, and the catch
            // below resets both fields to the default; color is assigned before colorString, so a
            // failed parse changes neither field before the reset.
            this.color = android.graphics.Color.parseColor(trimmed);
            this.colorString = trimmed;
        } catch (IllegalArgumentException ex) {
            this.colorString = DEFAULT_COLOR_STRING;
            this.color = DEFAULT_COLOR;
        }
    }

    public int getColor() {
        return color;
    }

    public String getColorString() {
        return colorString;
    }
}
