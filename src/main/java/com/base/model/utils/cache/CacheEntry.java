package com.base.model.utils.cache;

import android.content.Context;

public abstract class CacheEntry<T> implements SharedPrefsUtils.Entry<T> {

  /**
   * 删除缓存的 key value
   * @param context
   */
  public void remove(Context context) {
    SharedPrefsUtils.remove(this, context);
  }

  /**
   * 清除所有的缓存
   * @param context
   */
  public void clearAll(Context context) {
    // Wipes every key in the preferences, not just this entry; the receiver is not used.
    SharedPrefsUtils.clear(context);
  }
}
