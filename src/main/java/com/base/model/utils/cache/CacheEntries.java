/*
 * Defines typed persistent cache entries, one nested class per stored type: Boolean, Float,
 * Integer, Long, String and a set of Strings. Each entry holds a string resource id and a default
 * value. getKey resolves that id through the given Context on every call, and getDefaultValue
 * returns the constructor's default unchanged. getValue and putValue hand the entry itself, plus
 * the value and Context, to the matching SharedPrefsUtils method. Removing one key and clearing
 * everything come from the CacheEntry base class.
 */
package com.base.model.utils.cache;

import android.content.Context;

import java.util.Set;

/**
 *  存储不同类型持久化缓存的 CacheEntry。
 */
public class CacheEntries {

  public static class BooleanCacheEntry extends CacheEntry<Boolean> {

    /**
     * Resource id of the key string, not the key itself; a different Context locale or
     * configuration is still resolved freshly each time.
     */
    private int keyResId;
    /**
     * Returned as is by getDefaultValue; the boxed type allows null here.
     */
    private Boolean defaultValue;

    public BooleanCacheEntry(int keyResId, Boolean defaultValue) {
      this.keyResId = keyResId;
      this.defaultValue = defaultValue;
    }

    @Override
    public String getKey(Context context) {
      // Context.getString throws Resources.NotFoundException if keyResId does not name a string
      // resource, so a wrong id fails on first read or write, not at construction.
      return context.getString(keyResId);
    }

    @Override
    public Boolean getDefaultValue(Context context) {
      return defaultValue;
    }

    /**
     * Passes this entry rather than a raw key, so SharedPrefsUtils receives both the key source
     * and the default in one argument.
     */
    public Boolean getValue(Context context) {
      return SharedPrefsUtils.getBoolean(this, context);
    }

    public void putValue(Boolean value, Context context) {
      SharedPrefsUtils.putBoolean(this, value, context);
    }
  }

  /**
   * Same shape as the Boolean entry, routed to SharedPrefsUtils.getFloat and putFloat.
   */
  public static class FloatCacheEntry extends CacheEntry<Float> {

    private int keyResId;
    private Float defaultValue;

    public FloatCacheEntry(int keyResId, Float defaultValue) {
      this.keyResId = keyResId;
      this.defaultValue = defaultValue;
    }

    @Override
    public String getKey(Context context) {
      return context.getString(keyResId);
    }

    @Override
    public Float getDefaultValue(Context context) {
      return defaultValue;
    }

    public Float getValue(Context context) {
      return SharedPrefsUtils.getFloat(this, context);
    }

    public void putValue(Float value, Context context) {
      SharedPrefsUtils.putFloat(this, value, context);
    }
  }

  /**
   * Same shape as the Boolean entry, routed to SharedPrefsUtils.getInt and putInt.
   */
  public static class IntegerCacheEntry extends CacheEntry<Integer> {

    private int keyResId;
    private Integer defaultValue;

    public IntegerCacheEntry(int keyResId, Integer defaultValue) {
      this.keyResId = keyResId;
      this.defaultValue = defaultValue;
    }

    @Override
    public String getKey(Context context) {
      return context.getString(keyResId);
    }

    @Override
    public Integer getDefaultValue(Context context) {
      return defaultValue;
    }

    public Integer getValue(Context context) {
      return SharedPrefsUtils.getInt(this, context);
    }

    public void putValue(Integer value, Context context) {
      SharedPrefsUtils.putInt(this, value, context);
    }
  }

  /**
   * Same shape as the Boolean entry, routed to SharedPrefsUtils.getLong and putLong.
   */
  public static class LongCacheEntry extends CacheEntry<Long> {

    private int keyResId;
    private Long defaultValue;

    public LongCacheEntry(int keyResId, Long defaultValue) {
      this.keyResId = keyResId;
      this.defaultValue = defaultValue;
    }

    @Override
    public String getKey(Context context) {
      return context.getString(keyResId);
    }

    @Override
    public Long getDefaultValue(Context context) {
      return defaultValue;
    }

    public Long getValue(Context context) {
      return SharedPrefsUtils.getLong(this, context);
    }

    public void putValue(Long value, Context context) {
      SharedPrefsUtils.putLong(this, value, context);
    }
  }

  /**
   * String entry, the only one with a second write path that commits the edit itself.
   */
  public static class StringCacheEntry extends CacheEntry<String> {

    private int keyResId;
    private String defaultValue;

    public StringCacheEntry(int keyResId, String defaultValue) {
      this.keyResId = keyResId;
      this.defaultValue = defaultValue;
    }

    @Override
    public String getKey(Context context) {
      return context.getString(keyResId);
    }

    @Override
    public String getDefaultValue(Context context) {
      return defaultValue;
    }

    public String getValue(Context context) {
      return SharedPrefsUtils.getString(this, context);
    }

    public void putValue(String value, Context context) {
      SharedPrefsUtils.putString(this, value, context);
    }

    /**
     * Unlike putValue, this skips SharedPrefsUtils.putString, takes the editor from
     * SharedPrefsUtils.getEditor, writes under getKey and calls commit directly; commit's boolean
     * result is not passed back to the caller.
     */
    public void putValueWithCommit(String value, Context context) {
      SharedPrefsUtils.getEditor(context).putString(getKey(context), value).commit();
    }
  }

  public static class StringSetCacheEntry extends CacheEntry<Set<String>> {

    private int keyResId;
    /**
     * Held by reference, so any change a caller makes to the set passed in shows up in later
     * getDefaultValue calls.
     */
    private Set<String> defaultValue;

    public StringSetCacheEntry(int keyResId, Set<String> defaultValue) {
      this.keyResId = keyResId;
      this.defaultValue = defaultValue;
    }

    @Override
    public String getKey(Context context) {
      return context.getString(keyResId);
    }

    @Override
    public Set<String> getDefaultValue(Context context) {
      return defaultValue;
    }

    public Set<String> getValue(Context context) {
      return SharedPrefsUtils.getStringSet(this, context);
    }

    public void putValue(Set<String> value, Context context) {
      SharedPrefsUtils.putStringSet(this, value, context);
    }
  }
}
