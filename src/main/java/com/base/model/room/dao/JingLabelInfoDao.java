package com.base.model.room.dao;

import com.base.model.room.entity.JingLabelInfo;

import java.util.List;

/**
 * Label rows are grouped by typeId and labelType (passed as a float) for both deletion and lookup.
 */
public interface JingLabelInfoDao {

    void insertLabelInfo(List<JingLabelInfo> labelInfo);

    void insertLabelInfo(JingLabelInfo labelInfo);

    void deleteLabelInfo(String typeId, float labelType);

    List<JingLabelInfo> queryLabelInfo(String typeId, float labelType);

    /**
     * The newest stored row with exactly this name, or null.
     */
    JingLabelInfo queryLabelByName(String labelName);

    /**
     * Every row that carries a scene list; callers keep the ones of the cable scene.
     */
    List<JingLabelInfo> queryCableLabelInfo();

}
