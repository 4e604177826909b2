package com.base.model.room.dao;

import com.base.model.room.entity.JingTemplateEntity;

/**
 * A template is fetched by its templateId; insert takes a single entity.
 */
public interface JingTemplateDao {

    void insert(JingTemplateEntity entity);

    JingTemplateEntity queryJingTemplateById(String templateId);

}
