/*
 * Declares the Room operations on table_type_sticker: insert-or-replace, delete, read all rows,
 * and look up one row by typeId. Room builds StickerTypeDao_Impl from these annotations.
 */
package com.base.model.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.base.model.room.entity.StickerTypeEntity;

import java.util.List;

@Dao
public interface StickerTypeDao {

    /**
     * REPLACE overwrites a row that conflicts on a key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(StickerTypeEntity ...stickerTypeEntity);

    @Delete
    void deleteStickerType(List<StickerTypeEntity> stickers);

    @Query("SELECT * FROM table_type_sticker")
    List<StickerTypeEntity> queryAll();

    /**
     * Returns a single entity, so when several rows match, only one of them comes back.
     */
    @Query("SELECT * FROM table_type_sticker WHERE typeId = :typeID")
    StickerTypeEntity queryTypeByTypeId(String typeID);
}
