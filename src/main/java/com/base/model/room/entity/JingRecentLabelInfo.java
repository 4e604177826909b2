/*
 * A recently used label: a label description plus the time it was used, with static conversions in
 * both directions. covertRecent builds an entry from a label and a caller-supplied time;
 * covertLabelInfo turns an entry back into a plain JingLabelInfo and drops the time.
 */
package com.base.model.room.entity;

import com.base.model.entity.JingLabelType;

/**
 * 最近使用的标签
 */
public class JingRecentLabelInfo extends JingLabelInfo {

    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * labelInfo must not be null; the first getter call throws NullPointerException otherwise.
     * Fields not copied here, such as id, custom, sceneType and printBackground, keep their
     * defaults.
     */
    public static JingRecentLabelInfo covertRecent(long currentTime, JingLabelInfo labelInfo) {
        JingRecentLabelInfo info = new JingRecentLabelInfo();
        info.setTime(currentTime);
        info.setLabelId(labelInfo.getLabelId());
        info.setLabelName(labelInfo.getLabelName());
        // The source's typeId is not kept: every entry is filed under the recent-list type id.
        info.setTypeId(JingLabelType.DEFAULT_RECENT_TYPE_ID);
        info.setWidth(labelInfo.getWidth());
        info.setHeight(labelInfo.getHeight());
        info.setLabelSize(labelInfo.getLabelSize());
        info.setEditTop(labelInfo.getEditTop());
        info.setEditBottom(labelInfo.getEditBottom());
        info.setEditLeft(labelInfo.getEditLeft());
        info.setEditRight(labelInfo.getEditRight());
        info.setDirection(labelInfo.getDirection());
        info.setPreviewUrl(labelInfo.getPreviewUrl());
        info.setLabelType(labelInfo.getLabelType());
        info.setMachineType(labelInfo.getMachineType());
        return info;
    }

    /**
     * Copies the typeId stored on the entry, so a label that went through covertRecent comes back
     * with the recent-list type id.
     */
    public static JingLabelInfo covertLabelInfo(JingRecentLabelInfo recentLabelInfo) {
        JingLabelInfo info = new JingLabelInfo();
        info.setLabelId(recentLabelInfo.getLabelId());
        info.setLabelName(recentLabelInfo.getLabelName());
        info.setTypeId(recentLabelInfo.getTypeId());
        info.setWidth(recentLabelInfo.getWidth());
        info.setHeight(recentLabelInfo.getHeight());
        info.setLabelSize(recentLabelInfo.getLabelSize());
        info.setEditTop(recentLabelInfo.getEditTop());
        info.setEditBottom(recentLabelInfo.getEditBottom());
        info.setEditLeft(recentLabelInfo.getEditLeft());
        info.setEditRight(recentLabelInfo.getEditRight());
        info.setDirection(recentLabelInfo.getDirection());
        info.setPreviewUrl(recentLabelInfo.getPreviewUrl());
        info.setLabelType(recentLabelInfo.getLabelType());
        info.setMachineType(recentLabelInfo.getMachineType());
        return info;
    }
}
