/*
 * Declares the two operations on the downloaded-image table: storing an entry, which replaces any
 * row it conflicts with on a key, and looking one up by url.
 */
package com.base.model.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.base.model.room.entity.NetworkImageInfo;

@Dao
public interface NetworkImageInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void inertImageInfo(NetworkImageInfo networkImageInfo);

    /**
     * Returns null when the url was never downloaded.
     */
    @Query("SELECT * FROM table_network_image WHERE url = :url")
    NetworkImageInfo queryByUrl(String url);
}
