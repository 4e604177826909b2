package com.ixvodor.wewinprinterprofessional.activities.template.offline;

/**
 * 列表缓存对账规则（无 Android 依赖）。
 */
public final class TemplateOfflineCacheReconcileRule {

    private TemplateOfflineCacheReconcileRule() {
    }

    /**
     * 是否按云端返回结果整表替换列表缓存。
     * - cloudTotal&lt;=0 且 返回空页：替换（云端确认无模板）。
     * - cloudTotal&gt;0 且 返回条数 &gt;= cloudTotal：替换。
     * - 否则：不替换。
     */
    public static boolean shouldReplaceListCache(int cloudTotal, int returnedCount) {
        // A negative count is treated as invalid and never replaces the cache.
        if (returnedCount < 0) {
            return false;
        }
        if (cloudTotal <= 0) {
            return returnedCount == 0;
        }
        // With cloudTotal 30, 30 returned rows replace the cache. A partial page of 20 keeps it.
        return returnedCount >= cloudTotal;
    }
}
