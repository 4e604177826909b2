/*
 * Lets an implementer supply, for a given Context, the Locale to apply.
 */
package com.base.model.utils;

import android.content.Context;

import java.util.Locale;

/**
 * 获取应用内多语言支持的事件监听
 */
public interface LanguageLocalListener {

    Locale getSetLanguageLocale(Context context);
}
