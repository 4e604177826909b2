/*
 * Declares the store of recently used labels: a single-row insert, a time-ordered list, lists
 * filtered by typeId and a float labelType, single-row lookups by label id, label id with type, or
 * name, and a batch delete of given rows.
 */
package com.base.model.room.dao;

import com.base.model.room.entity.JingRecentLabelInfo;

import java.util.List;

public interface JingRecentLabelInfoDao {

    void insertLabelInfo(JingRecentLabelInfo labelInfo);

    List<JingRecentLabelInfo> queryAllDescTime();

    List<JingRecentLabelInfo> queryAllByTypeIdLimit5(String typeId, float labelType);

    List<JingRecentLabelInfo> queryAllByTypeId(String typeId, float labelType);

    JingRecentLabelInfo queryRecent(String labelId);

    JingRecentLabelInfo queryRecent(String labelId, float labelType);

    JingRecentLabelInfo queryRecentByName(String labelName);

    /**
     * The newest row of this label id, or null.
     */
    JingRecentLabelInfo queryRecentById(String labelId);

    void deleteLabelInfo(List<JingRecentLabelInfo> recentLabelEntity);

}
