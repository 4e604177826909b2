/*
 * Declares Room access to the label-image table. Inserts overwrite on a key conflict, deletes take
 * a batch of entities, one row can be looked up by file name, and reads are ordered by time,
 * newest first, either whole or capped at twenty rows.
 */
package com.base.model.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.base.model.room.entity.LabelImageEntity;

import java.util.List;

@Dao
public interface LabelImageDao {

    /**
     * An entity read back keeps its id, so inserting it again replaces its row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLabelImage(LabelImageEntity labelImageEntity);

    /**
     * Rows are matched by id only, so each entity passed must carry the id it was read with.
     */
    @Delete
    void deleteLabelImage(List<LabelImageEntity> labelImageEntities);

    @Query("SELECT * FROM table_label_image WHERE fileName = :fileName")
    LabelImageEntity queryCountByName(String fileName);

    @Query("SELECT * FROM table_label_image ORDER BY time DESC")
    List<LabelImageEntity> queryAll();

    @Query("SELECT * FROM table_label_image ORDER BY time DESC limit 20")
    List<LabelImageEntity> queryAllByLimit20();
}
