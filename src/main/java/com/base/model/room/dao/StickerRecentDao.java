/*
 * Declares Room access to the recent-sticker table. Inserts take any number of entities and
 * overwrite conflicting rows, deletes take a batch matched by entity, one row can be looked up by
 * image url, and every list read is ordered by time, newest first.
 */
package com.base.model.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.base.model.room.entity.StickerRecentEntity;

import java.util.List;

@Dao
public interface StickerRecentDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(StickerRecentEntity... stickers);

    @Delete
    void deleteSticker(List<StickerRecentEntity> stickers);

    @Query("SELECT * FROM table_recent_sticker ORDER BY time DESC")
    List<StickerRecentEntity> queryAll();

    @Query("SELECT * FROM table_recent_sticker WHERE imageUrl = :url")
    StickerRecentEntity queryStickerByUrl(String url);

    /**
     * Returns LiveData, so observers receive the newest 200 again whenever the table changes; the
     * other reads return a single snapshot.
     */
    @Query("SELECT * FROM table_recent_sticker ORDER BY time DESC limit 200")
    LiveData<List<StickerRecentEntity>> queryAllByLimit200();

    @Query("SELECT * FROM table_recent_sticker ORDER BY time DESC limit 50")
    List<StickerRecentEntity> queryAllByLimit50();
}
