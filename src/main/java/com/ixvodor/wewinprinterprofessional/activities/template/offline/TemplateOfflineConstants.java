/*
 * Integer codes and limits shared by the offline template rules; source type 1 is what
 * TemplateLocalCacheRule counts as cloud cache, and source type 2 is what the save helper requires
 * before marking a draft row synced.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.offline;

/** 离线模板库常量。 */
public final class TemplateOfflineConstants {

    private TemplateOfflineConstants() {
    }

    /** 首页列表云端/缓存上限 */
    public static final int CLOUD_LIMIT = 50;

    /** 首页最近模板条数 */
    public static final int HOME_RECENT_LIMIT = 10;

    /** source_type: 云端拉取缓存 */
    public static final int SOURCE_CLOUD_CACHE = 1;

    /** source_type: 未上传草稿 */
    public static final int SOURCE_DRAFT = 2;

    /** source_type: 旧历史数据 */
    public static final int SOURCE_LEGACY = 0;

    /** sync_status */
    public static final int SYNC_NONE = 0;
    public static final int SYNC_PENDING = 1;
    public static final int SYNC_ING = 2;
    public static final int SYNC_FAIL = 3;

    public static final int MAX_RETRY = 3;
}
