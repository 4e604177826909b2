/*
 * Judges whether a fetched template detail is complete enough to cache and open offline, using
 * plain string and field checks. hasOpenableDetail backs both the preserve and the fail-open
 * decisions, so the two always give opposite answers for the same JSON. normalizeSize picks which
 * label supplies the template size. shouldForceRemoteDetail gates a remote fetch on network, login
 * and non-draft state.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.offline;

import com.base.model.room.entity.JingLabelInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 远程模板详情可写入本地缓存的完整性校验（无 Android 依赖）。
 */
public final class TemplateDetailCacheRule {

    private TemplateDetailCacheRule() {
    }

    /** layers 数组存在且非空时视为可打开。 */
    public static boolean hasOpenableDetail(String json) {
        if (json == null || json.trim().isEmpty()) {
            return false;
        }
        // Only the first "layers" key and the first '[' after it are used, and the scan stops at
        // the first ']' after that bracket; "layers":[{"a":1}] yields inner {"a":1} and passes,
        // while "layers":[ ] trims to empty and fails.
        int layersIdx = json.indexOf("\"layers\"");
        if (layersIdx < 0) {
            return false;
        }
        int start = json.indexOf('[', layersIdx);
        if (start < 0) {
            return false;
        }
        int end = json.indexOf(']', start);
        if (end < 0) {
            return false;
        }
        String inner = json.substring(start + 1, end).trim();
        return !inner.isEmpty();
    }

    /** 标签 id 非空且宽高为正时视为完整。 */
    public static boolean isCompleteLabel(JingLabelInfo label) {
        if (label == null) {
            return false;
        }
        String labelId = label.getLabelId();
        return labelId != null && !labelId.trim().isEmpty()
                && label.getWidth() > 0 && label.getHeight() > 0;
    }

    public static final class NormalizeResult {
        public final JingLabelInfo size;
        public final List<JingLabelInfo> labelList;

        public NormalizeResult(JingLabelInfo size, List<JingLabelInfo> labelList) {
            this.size = size;
            // A null list is replaced by an empty one, so labelList is never null.
            this.labelList = labelList == null ? Collections.emptyList() : labelList;
        }
    }

    /** 首个标签完整时使用标签列表，否则回退到 JSON size。 */
    public static NormalizeResult normalizeSize(JingLabelInfo serverSize, List<JingLabelInfo> labelList) {
        // A complete first label keeps the given list; otherwise a non-null serverSize replaces
        // the whole list with a one-item list of itself, e.g. a first label with width 0 plus a
        // serverSize yields [serverSize].
        JingLabelInfo first = labelList != null && !labelList.isEmpty() ? labelList.get(0) : null;
        if (isCompleteLabel(first)) {
            return new NormalizeResult(first, labelList);
        }
        if (serverSize != null) {
            List<JingLabelInfo> merged = new ArrayList<>();
            merged.add(serverSize);
            return new NormalizeResult(serverSize, merged);
        }
        // Reached only when serverSize is null, so size is null and the list is the given one or
        // empty.
        return new NormalizeResult(serverSize, labelList == null ? Collections.emptyList() : labelList);
    }

    /** 已有可打开的 json 时应保留。 */
    public static boolean shouldPreserveDetailJson(String storedJson) {
        return hasOpenableDetail(storedJson);
    }

    /** 无可打开的 layers 时本地打开失败。 */
    public static boolean shouldFailLocalOpen(String storedJson) {
        return !hasOpenableDetail(storedJson);
    }

    /** 有网、已登录且非草稿时强制拉取远程详情。 */
    public static boolean shouldForceRemoteDetail(boolean networkConnected, boolean loggedIn, boolean isUnsaved) {
        return networkConnected && loggedIn && !isUnsaved;
    }
}
