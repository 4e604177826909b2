/*
 * Pure selection rules for cloud sync. selectForSync keeps drafts whose status is pending, in
 * progress or failed, sorts them oldest first by timestamp, then admits every one that already has
 * a cloud id and as many new ones as there are free slots. Small helpers compute the free slots,
 * check owner ids, recognise the quota error code and count retries.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.offline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 离线模板云端同步纯规则，不依赖 Android。
 */
public final class TemplateOfflineSyncRule {

    private TemplateOfflineSyncRule() {
    }

    /**
     * Snapshot of one draft for selection; the three-argument constructor treats the draft as
     * having no cloud id.
     */
    public static final class SyncItem {
        public final String localTemplateId;
        public final long timeStamp;
        public final int syncStatus;
        public final boolean hasCloudId;

        public SyncItem(String localTemplateId, long timeStamp, int syncStatus) {
            this(localTemplateId, timeStamp, syncStatus, false);
        }

        public SyncItem(String localTemplateId, long timeStamp, int syncStatus, boolean hasCloudId) {
            this.localTemplateId = localTemplateId;
            this.timeStamp = timeStamp;
            this.syncStatus = syncStatus;
            this.hasCloudId = hasCloudId;
        }
    }

    /**
     * 按配额与顺序挑选本轮要上传云端的本地模板。
     *
     * @param pending           本地草稿
     * @param currentCloudCount 当前云端模板总数
     * @param cloudLimit        云端模板保存上限
     */
    public static List<SyncItem> selectForSync(List<SyncItem> pending, int currentCloudCount, int cloudLimit) {
        // Null or empty input gives an immutable empty list.
        if (pending == null || pending.isEmpty()) {
            return Collections.emptyList();
        }
        int remainingCloudSlots = remainingCloudSlots(currentCloudCount, cloudLimit);
        List<SyncItem> candidates = new ArrayList<>();
        for (SyncItem item : pending) {
            if (item == null) {
                continue;
            }
            if (item.syncStatus == TemplateOfflineConstants.SYNC_PENDING
                    || item.syncStatus == TemplateOfflineConstants.SYNC_ING
                    || item.syncStatus == TemplateOfflineConstants.SYNC_FAIL) {
                candidates.add(item);
            }
        }
        // Collections.sort is stable, so drafts with equal timestamps keep their input order;
        // sorting oldest first gives older drafts the free slots.
        Collections.sort(candidates, Comparator.comparingLong(o -> o.timeStamp));
        List<SyncItem> selected = new ArrayList<>();
        int reserved = 0;
        for (SyncItem item : candidates) {
            // Example: with two free slots and sorted items A (new), B (cloud id), C (new), D
            // (new), the result is A, B, C, and D waits for a later run.
            if (item.hasCloudId) {
                selected.add(item);
            } else if (reserved < remainingCloudSlots) {
                selected.add(item);
                reserved++;
            }
        }
        return selected;
    }

    public static int remainingCloudSlots(int currentCloudCount, int cloudLimit) {
        // A negative count is treated as 0 and the result never drops below 0; for example, limit
        // 50 and count 52 give 0.
        return Math.max(0, cloudLimit - Math.max(0, currentCloudCount));
    }

    /** 登录用户仅同步本人账号下的记录 */
    public static boolean canSyncLoggedInDraft(int draftUserId, int currentUserId) {
        // An id of 0 never matches, even when both ids are 0.
        return draftUserId != 0 && draftUserId == currentUserId;
    }

    /** 未登录时仅允许归属给定账号的草稿 */
    public static boolean canSyncUnloggedDraft(int ownerUserId, int currentUserId) {
        return ownerUserId != 0 && ownerUserId == currentUserId;
    }

    /**
     * handleUploadResult treats this code as the cloud quota being full.
     */
    public static boolean isCloudLimitReached(int code) {
        return code == 41116;
    }

    public static boolean isRetryExhausted(int retryCount) {
        return retryCount >= TemplateOfflineConstants.MAX_RETRY;
    }

    public static int nextRetryCount(int currentRetryCount) {
        // There is no cap here; isRetryExhausted compares the result with MAX_RETRY.
        return currentRetryCount + 1;
    }
}
