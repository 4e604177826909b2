/*
 * Implements the label lookups over the local database and the label data factory. The
 * verification methods pass the callback's method reference straight to the factory, and the
 * lookups return null when nothing matches.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.repository;

import android.text.TextUtils;

import com.base.model.datafactory.LabelDataFactory;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.JingRecentLabelInfo;

public class MainLabelRepositoryImpl implements MainLabelRepository {

    @Override
    public JingLabelInfo getRecentLabel() {
        return LabelDataFactory.initLabelByRecent();
    }

    @Override
    public JingLabelInfo getRecentLabelByName(String labelName) {
        JingRecentLabelInfo recentLabelInfo = MakeidDB.instance()
                .getJingRecentLabelInfoDao()
                .queryRecentByName(labelName);
        if (recentLabelInfo == null) {
            return null;
        }
        // Converts the recent-label row into the label type that callers work with.
        return JingRecentLabelInfo.covertLabelInfo(recentLabelInfo);
    }

    @Override
    public JingLabelInfo findLocalCachedLabel(JingLabelInfo templateLabelInfo) {
        if (templateLabelInfo == null) {
            return null;
        }
        // Searches three sources in order: the recent table by id, the label table by name, then
        // the recent table by name. For example, a template whose id is not in the recent table
        // and whose name "A" exists in the label table returns that label row.
        String rawLabelId = templateLabelInfo.getLabelId();
        if (!TextUtils.isEmpty(rawLabelId)) {
            JingRecentLabelInfo recentLabelById = MakeidDB.instance()
                    .getJingRecentLabelInfoDao()
                    .queryRecentById(rawLabelId);
            if (recentLabelById != null) {
                return JingRecentLabelInfo.covertLabelInfo(recentLabelById);
            }
        }
        String rawName = templateLabelInfo.getLabelName();
        // With no name there is nothing left to search, so a missed id lookup ends here with null.
        if (TextUtils.isEmpty(rawName)) {
            return null;
        }
        JingLabelInfo localLabel = MakeidDB.instance()
                .getJingLabelInfoDao()
                .queryLabelByName(rawName);
        return localLabel != null ? localLabel : getRecentLabelByName(rawName);
    }

    @Override
    public void verifyLabelByName(String labelName, VerifyLabelCallback callback) {
        LabelDataFactory.verifyLabelByName(labelName, callback::onResult);
    }

    @Override
    public void verifyLabelById(String labelId, VerifyLabelCallback callback) {
        LabelDataFactory.verifyLabelById(labelId, callback::onResult);
    }
}
