package com.base.model.room.dao;

import com.base.model.room.entity.TemplateData;

import java.util.List;

/**
 * Every lookup takes a userId, so recent cloud templates are kept apart per user.
 */
public interface CloudTemplateRecentDao {

    void insert(TemplateData templateData);

    List<TemplateData> queryCloudTemplateRecent(String userId);

    List<TemplateData> queryCloudTemplateRecentLimit20(String userId);

    TemplateData queryCloudTemplateRecentById(String id, String userId);

    void deleteCloudTemplateRecent(List<TemplateData> templateData);
}
