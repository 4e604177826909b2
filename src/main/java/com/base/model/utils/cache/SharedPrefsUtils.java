/*
 * Typed preference access keyed by Entry objects. Each get and put opens the preferences through
 * getPreferences. For booleans, floats, ints and longs, a null put removes the key and a get
 * returns the entry's default while the key is absent. For strings and string sets, the entry's
 * default is passed straight to the platform getter.
 */
package com.base.model.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Reads and writes {@link Entry} values in the app's default preferences file; a missing key
 * reads as the entry's default.
 */
public final class SharedPrefsUtils {

    /**
     * A stored value: its key and the value read when nothing is stored.
     */
    public interface Entry<T> {
        /**
         * Both are called with the context that was passed to the get or put method.
         */
        String getKey(Context context);

        T getDefaultValue(Context context);
    }

    private SharedPrefsUtils() {
    }

    private static SharedPreferences getPreferences(Context context) {
        // Falls back to the given context when it has no application context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        // Each call returns a new editor. The puts here finish with apply(), which updates memory
        // at once and writes to disk in the background.
        return getPreferences(context).edit();
    }

    public static Boolean getBoolean(Entry<Boolean> entry, Context context) {
        SharedPreferences preferences = getPreferences(context);
        String key = entry.getKey(context);
        // The contains check lets a missing key return the entry's default, which may be null,
        // rather than a primitive fallback.
        if (!preferences.contains(key)) {
            return entry.getDefaultValue(context);
        }
        // The key exists here, so the false fallback is not used; a value stored under another
        // type makes the getter throw ClassCastException.
        return preferences.getBoolean(key, false);
    }

    public static void putBoolean(Entry<Boolean> entry, Boolean value, Context context) {
        String key = entry.getKey(context);
        // A null value removes the key, so the next read returns the entry's default.
        if (value == null) {
            getEditor(context).remove(key).apply();
        } else {
            getEditor(context).putBoolean(key, value).apply();
        }
    }

    public static Float getFloat(Entry<Float> entry, Context context) {
        SharedPreferences preferences = getPreferences(context);
        String key = entry.getKey(context);
        if (!preferences.contains(key)) {
            return entry.getDefaultValue(context);
        }
        return preferences.getFloat(key, 0f);
    }

    public static void putFloat(Entry<Float> entry, Float value, Context context) {
        String key = entry.getKey(context);
        if (value == null) {
            getEditor(context).remove(key).apply();
        } else {
            getEditor(context).putFloat(key, value).apply();
        }
    }

    public static Integer getInt(Entry<Integer> entry, Context context) {
        SharedPreferences preferences = getPreferences(context);
        String key = entry.getKey(context);
        if (!preferences.contains(key)) {
            return entry.getDefaultValue(context);
        }
        return preferences.getInt(key, 0);
    }

    public static void putInt(Entry<Integer> entry, Integer value, Context context) {
        String key = entry.getKey(context);
        if (value == null) {
            getEditor(context).remove(key).apply();
        } else {
            getEditor(context).putInt(key, value).apply();
        }
    }

    public static Long getLong(Entry<Long> entry, Context context) {
        SharedPreferences preferences = getPreferences(context);
        String key = entry.getKey(context);
        if (!preferences.contains(key)) {
            return entry.getDefaultValue(context);
        }
        return preferences.getLong(key, 0L);
    }

    public static void putLong(Entry<Long> entry, Long value, Context context) {
        String key = entry.getKey(context);
        if (value == null) {
            getEditor(context).remove(key).apply();
        } else {
            getEditor(context).putLong(key, value).apply();
        }
    }

    public static String getString(Entry<String> entry, Context context) {
        // Unlike the numeric getters, this returns the default only when the key is absent.
        return getPreferences(context).getString(entry.getKey(context), entry.getDefaultValue(context));
    }

    public static void putString(Entry<String> entry, String value, Context context) {
        // Putting null here removes the key.
        getEditor(context).putString(entry.getKey(context), value).apply();
    }

    public static Set<String> getStringSet(Entry<Set<String>> entry, Context context) {
        // The returned set must not be modified.
        return getPreferences(context).getStringSet(entry.getKey(context), entry.getDefaultValue(context));
    }

    public static void putStringSet(Entry<Set<String>> entry, Set<String> value, Context context) {
        getEditor(context).putStringSet(entry.getKey(context), value).apply();
    }

    public static void remove(Entry<?> entry, Context context) {
        getEditor(context).remove(entry.getKey(context)).apply();
    }

    public static void clear(Context context) {
        // Removes every key in the file, including keys not written through an Entry.
        getEditor(context).clear().apply();
    }
}
