/*
 * Declares storage of font rows: a single-row insert, deletion by a list of entities or by typeId,
 * two time-ordered list queries, and lookups by typeId or fontId.
 */
package com.base.model.room.dao;

import com.base.model.room.entity.FontEntity;

import java.util.List;

public interface JingFontInfoDao {

    void insertFont(FontEntity fontEntity);

    void deleteFontList(List<FontEntity> fontEntities);

    void deleteFontInfo(String typeId);

    List<FontEntity> queryFontList();

    List<FontEntity> queryFontListAll();

    List<FontEntity> queryFontInfo(String typeId);

    FontEntity queryFontByFontId(String fontId);
}
