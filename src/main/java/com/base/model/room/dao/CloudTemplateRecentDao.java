package com.base.model.room.dao;

import com.base.model.room.entity.TemplateData;

import java.util.List;

/**
 * Every lookup takes the languageType the rows were stored with, so recent cloud templates are
 * kept apart per app language.
 */
public interface CloudTemplateRecentDao {

    void insert(TemplateData templateData);

    List<TemplateData> queryCloudTemplateRecent(String languageType);

    List<TemplateData> queryCloudTemplateRecentLimit20(String languageType);

    TemplateData queryCloudTemplateRecentById(String id, String languageType);

    void deleteCloudTemplateRecent(List<TemplateData> templateData);
}
