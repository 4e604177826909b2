/*
 * Separates locally cached templates from pure cloud list entries: a row counts as local cache
 * when it is unsaved or its source type is SOURCE_CLOUD_CACHE, and remoteOnly keeps the rest.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.offline;

import com.base.model.room.entity.TemplateData;

import java.util.ArrayList;
import java.util.List;

/** 本地缓存模板的识别规则。 */
public final class TemplateLocalCacheRule {

    private TemplateLocalCacheRule() {
    }

    /** 是否为本地缓存模板（草稿或云端拉取缓存）。 */
    public static boolean isLocalCache(TemplateData data) {
        if (data == null) {
            return false;
        }
        // A saved row with source type SOURCE_DRAFT or SOURCE_LEGACY is not local cache here.
        return data.isUnsaved() || data.getSourceType() == TemplateOfflineConstants.SOURCE_CLOUD_CACHE;
    }

    /** 仅云端列表数据（不含本地缓存条目）。 */
    public static List<TemplateData> remoteOnly(List<TemplateData> source) {
        List<TemplateData> out = new ArrayList<>();
        // Returns a new list, empty for null or empty input; null items are dropped.
        if (source == null || source.isEmpty()) {
            return out;
        }
        for (TemplateData item : source) {
            if (item != null && !isLocalCache(item)) {
                out.add(item);
            }
        }
        return out;
    }
}
