package com.base.model.room.dao;

import com.base.model.room.entity.JingTemplateEntity;

import java.util.List;

/**
 * A template is fetched by its templateId; insert takes a single entity.
 * The offline template store also keeps the cloud list (sourceType 1) and local drafts
 * (sourceType 2) here, per userId; userId 0 is a draft saved without login.
 */
public interface JingTemplateDao {

    void insert(JingTemplateEntity entity);

    JingTemplateEntity queryJingTemplateById(String templateId);

    JingTemplateEntity queryByLocalTemplateId(String localTemplateId);

    JingTemplateEntity queryByCloudId(int userId, String cloudId, int sourceType);

    List<JingTemplateEntity> queryListCache(int userId);

    List<JingTemplateEntity> queryDraftsByUserId(int userId);

    List<JingTemplateEntity> queryUnloggedDrafts(int ownerUserId);

    List<JingTemplateEntity> queryDraftsForSync(int userId, int ownerUserId);

    List<JingTemplateEntity> queryGuestTemplates();

    List<JingTemplateEntity> queryAccountTemplates(int userId);

    void claimUnownedUnloggedDrafts(int ownerUserId);

    void markSynced(int id, String cloudId, int templateId, int sourceType, int syncStatus, int userId);

    void updateSyncState(int id, int syncStatus, int retryCount);

    void updateJson(int id, String json);

    void renameTemplate(int id, String templateName);

    void updateListDisplayFields(int id, String templateName, String imageUrl, String displaySize,
                                 int excelFileFlag, int labelType, long timeStamp);

    void deleteById(int id);

    void deleteGuestTemplates();

    void deleteAccountTemplates(int userId);
}
