package com.base.model.utils;

import com.base.model.R;
import com.base.model.constants.PersonalUniConstants;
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
    /**
     * 用户选择的单位：1 英寸，2 毫米
     */
    public static CacheEntries.IntegerCacheEntry FLAG_PERSONAL_UNI = new CacheEntries.IntegerCacheEntry(R.string.key_personal_unit, PersonalUniConstants.PERSONAL_UNI_MM);
    /**
     * 用户是否手动选择过单位
     */
    public static CacheEntries.BooleanCacheEntry KEY_HAS_MANUAL_UNIT_SELECTION = new CacheEntries.BooleanCacheEntry(R.string.key_has_manual_unit_selection, false);
    /**
     * 编辑页新手引导是否已完成
     */
    public static CacheEntries.BooleanCacheEntry KEY_HOME_EDIT_GUIDE = new CacheEntries.BooleanCacheEntry(R.string.key_home_edit_guide, false);
    /**
     * 是否已启动过应用（新手引导第一步已展示）
     */
    public static CacheEntries.BooleanCacheEntry KEY_HAS_LAUNCH_APP = new CacheEntries.BooleanCacheEntry(R.string.key_has_launch_app, false);
    /**
     * 对齐高亮提示已展示的次数
     */
    public static CacheEntries.IntegerCacheEntry KEY_ALIGN_HIGH_LIGHT_SHOW_COUNT = new CacheEntries.IntegerCacheEntry(R.string.key_align_high_light_show_count, 0);
    /**
     * 连续纸标签切换提示是否已展示
     */
    public static CacheEntries.BooleanCacheEntry KEY_HAS_SHOW_CONTINUE_LABEL_CHANGE = new CacheEntries.BooleanCacheEntry(R.string.key_has_show_continue_label_change, false);
    public static CacheEntries.BooleanCacheEntry KEY_HAS_SHOW_CONTINUE_LABEL_CHANGE_MOVE = new CacheEntries.BooleanCacheEntry(R.string.key_has_show_continue_label_change_move, false);
    public static CacheEntries.BooleanCacheEntry KEY_HAS_SHOW_CONTINUE_LABEL_LENGTH_CHANGE = new CacheEntries.BooleanCacheEntry(R.string.key_has_show_continue_label_length_change, false);
    /**
     * Excel RFID 提示是否已展示
     */
    public static CacheEntries.BooleanCacheEntry KEY_HAS_SHOW_EXCEL_RFID_TIPS = new CacheEntries.BooleanCacheEntry(R.string.key_has_show_excel_rfid_tips, false);
    /**
     * 最近一次登录的用户 id，0 表示没有
     */
    public static CacheEntries.IntegerCacheEntry LAST_LOGIN_USER_ID = new CacheEntries.IntegerCacheEntry(R.string.key_last_login_user_id, 0);


}
