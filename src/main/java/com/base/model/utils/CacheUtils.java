package com.base.model.utils;

import com.base.model.R;
import com.base.model.utils.cache.CacheEntries;

public final class CacheUtils {

    /**
     * oss token暂存
     */
    public static CacheEntries.StringCacheEntry FLAG_OSS = new CacheEntries.StringCacheEntry(R.string.key_oss, "");
    /**
     * 用户信息暂存
     */
    public static CacheEntries.StringCacheEntry FLAG_USER_INFO = new CacheEntries.StringCacheEntry(R.string.key_user_info, "");


}
