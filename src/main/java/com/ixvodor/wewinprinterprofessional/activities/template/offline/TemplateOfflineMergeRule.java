/*
 * merge drives everything: copy drops nulls, effectiveKey decides identity, sortByTimeDesc sorts
 * copies with SavedTemplateTimeRule.compareDesc, and truncate applies the limit last, so unbound
 * drafts keep their place at the head when the list is cut.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.offline;

import com.base.model.room.entity.TemplateData;
import com.ixvodor.wewinprinterprofessional.activities.template.SavedTemplateTimeRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 离线模板合并规则（无 Android 依赖）。
 *
 * <p>未登录：仅本地草稿，按时间倒序。</p>
 * <p>已登录：按云端 id 去重，草稿覆盖同 id 条目；无云端 id 的草稿排在最前。</p>
 */
public final class TemplateOfflineMergeRule {

    private TemplateOfflineMergeRule() {
    }

    /**
     * @param loggedIn      已登录用户
     * @param remoteOrCache 云端列表或缓存列表
     * @param localDrafts   本地草稿
     * @param limit         条数上限；≤0 表示不截断
     */
    public static List<TemplateData> merge(
            boolean loggedIn,
            List<TemplateData> remoteOrCache,
            List<TemplateData> localDrafts,
            int limit) {
        List<TemplateData> drafts = copy(localDrafts);
        if (!loggedIn) {
            return truncate(sortByTimeDesc(drafts), limit);
        }
        // Only the first remote entry per key is kept, and remote entries with an empty key are
        // dropped; the insertion order is lost again by the later sort.
        Map<String, TemplateData> map = new LinkedHashMap<>();
        for (TemplateData t : copy(remoteOrCache)) {
            String key = effectiveKey(t);
            if (key.isEmpty()) {
                continue;
            }
            if (!map.containsKey(key)) {
                map.put(key, t);
            }
        }
        List<TemplateData> localOnlyDrafts = new ArrayList<>();
        for (TemplateData draft : drafts) {
            String key = effectiveKey(draft);
            if (key.isEmpty()) {
                localOnlyDrafts.add(draft);
            } else {
                // A draft bound to a cloud id replaces the remote entry with that key or adds a
                // new one, and a later draft with the same key replaces an earlier draft.
                map.put(key, draft);
            }
        }
        List<TemplateData> merged = new ArrayList<>();
        merged.addAll(sortByTimeDesc(localOnlyDrafts));
        // Unbound drafts precede every keyed entry regardless of time; e.g. limit 3 with 2 unbound
        // drafts leaves one slot for the newest keyed entry.
        merged.addAll(sortByTimeDesc(new ArrayList<>(map.values())));
        return truncate(merged, limit);
    }

    /** 云端 id；未绑定云端的草稿（无 localTemplateId 或与 id 相同）返回空串。 */
    private static String effectiveKey(TemplateData data) {
        if (data == null || data.getId() == null || data.getId().isEmpty()) {
            return "";
        }
        // An unsaved row counts as bound only when localTemplateId is set and differs from id;
        // e.g. id 42 with localTemplateId L1 gives key 42, while an id equal to localTemplateId
        // gives an empty key.
        if (data.isUnsaved()) {
            String lid = data.getLocalTemplateId();
            if (lid == null || lid.isEmpty() || lid.equals(data.getId())) {
                return "";
            }
            return data.getId();
        }
        return data.getId();
    }

    private static List<TemplateData> copy(List<TemplateData> source) {
        List<TemplateData> out = new ArrayList<>();
        if (source == null || source.isEmpty()) {
            return out;
        }
        for (TemplateData item : source) {
            if (item != null) {
                out.add(item);
            }
        }
        return out;
    }

    private static List<TemplateData> sortByTimeDesc(List<TemplateData> source) {
        List<TemplateData> sorted = new ArrayList<>(source);
        Collections.sort(sorted, SavedTemplateTimeRule::compareDesc);
        return sorted;
    }

    private static List<TemplateData> truncate(List<TemplateData> source, int limit) {
        // A non-positive limit or a short list returns the same list object; otherwise the first
        // limit items are copied into a new list.
        if (limit <= 0 || source.size() <= limit) {
            return source;
        }
        return new ArrayList<>(source.subList(0, limit));
    }
}
