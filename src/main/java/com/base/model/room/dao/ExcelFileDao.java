/*
 * Declares the Room operations for file records in table_excel_info. Every operation is scoped by
 * userId, and single-record operations are also scoped by urlPath; an insert replaces any row it
 * conflicts with.
 */
package com.base.model.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.base.model.room.entity.ExcelFileInfo;

import java.util.List;

@Dao
public interface ExcelFileDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertExcelFile(ExcelFileInfo... excelFileInfos);

    @Query("DELETE FROM table_excel_info WHERE urlPath = :url AND userId = :userId")
    void deleteExcelFile(String url, int userId);

    @Query("DELETE FROM table_excel_info WHERE userId = :userId")
    void deleteAllExcelFile(int userId);

    /**
     * Returns null when no row matches; with several matches only the first row is used.
     */
    @Query("SELECT * FROM table_excel_info WHERE urlPath = :excelUrl AND userId = :userId")
    ExcelFileInfo queryExcelFile(String excelUrl, int userId);

    @Query("SELECT * FROM table_excel_info WHERE userId = :userId")
    List<ExcelFileInfo> queryAllExcelFileByUserId(int userId);
}
