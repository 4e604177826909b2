/*
 * Implements ExcelFileDao on a RoomDatabase, turning table_excel_info rows into ExcelFileInfo
 * objects and back. The constructor prepares one insertion adapter and two shared delete
 * statements. Each write binds its arguments and runs inside a transaction that is marked
 * successful only after the statement finishes; the two deletes also release their statement in
 * finally. The two reads acquire a pooled query, map cursor columns by name, and close the cursor
 * and query in finally. Every DAO method first asserts that it is not running inside a suspending
 * transaction.
 */
package com.base.model.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.base.model.room.entity.ExcelFileInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExcelFileDao_Impl implements ExcelFileDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ExcelFileInfo> __insertionAdapterOfExcelFileInfo;

  // These delete statements are shared across calls: acquire hands out the statement and release
  // returns it, so each use must release it in finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteExcelFile;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllExcelFile;

  public ExcelFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExcelFileInfo = new EntityInsertionAdapter<ExcelFileInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row that clashes on a unique key and inserts the new one. nullif
        // turns a localId of 0 into NULL, which for an integer primary key lets SQLite choose the
        // id.
        return "INSERT OR REPLACE INTO `table_excel_info` (`localId`,`urlPath`,`localPath`,`excelName`,`userId`,`createTime`,`fileId`,`fileOriginalName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExcelFileInfo value) {
        // Bind indexes 1 to 8 follow the column list above, so adding or moving a column there
        // means shifting these indexes too.
        stmt.bindLong(1, value.getLocalId());
        // Null strings are bound with bindNull because bindString is not given null.
        if (value.getUrlPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrlPath());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocalPath());
        }
        if (value.getExcelName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExcelName());
        }
        // userId is an int widened to long for binding.
        stmt.bindLong(5, value.getUserId());
        if (value.getCreateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreateTime());
        }
        if (value.getFileId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileId());
        }
        if (value.getFileOriginalName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFileOriginalName());
        }
      }
    };
    this.__preparedStmtOfDeleteExcelFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_excel_info WHERE urlPath = ? AND userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllExcelFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_excel_info WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertExcelFile(final ExcelFileInfo... excelFileInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All the varargs rows go in one transaction. If any insert throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back the whole batch; an empty array commits nothing.
      __insertionAdapterOfExcelFileInfo.insert(excelFileInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExcelFile(final String url, final int userId) {
    // Throws before any statement is acquired or bound if called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExcelFile.acquire();
    int _argIndex = 1;
    // A null url binds NULL, and urlPath = NULL is never true in SQL, so nothing is deleted.
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, even when the delete throws, so it
      // is free for the next call.
      __preparedStmtOfDeleteExcelFile.release(_stmt);
    }
  }

  @Override
  public void deleteAllExcelFile(final int userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllExcelFile.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllExcelFile.release(_stmt);
    }
  }

  @Override
  public ExcelFileInfo queryExcelFile(final String excelUrl, final int userId) {
    final String _sql = "SELECT * FROM table_excel_info WHERE urlPath = ? AND userId = ?";
    // Takes a pooled query sized for two arguments; the release in finally returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (excelUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, excelUrl);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, and a missing column throws before any row is
      // read.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfUrlPath = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPath");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfExcelName = CursorUtil.getColumnIndexOrThrow(_cursor, "excelName");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfFileOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileOriginalName");
      final ExcelFileInfo _result;
      // Only the first matching row is mapped; no row gives null, and any further rows are
      // ignored.
      if(_cursor.moveToFirst()) {
        _result = new ExcelFileInfo();
        _result.setLocalId(_cursor.getLong(_cursorIndexOfLocalId));
        // getString yields null for a NULL column, so these properties may be null.
        _result.setUrlPath(_cursor.getString(_cursorIndexOfUrlPath));
        _result.setLocalPath(_cursor.getString(_cursorIndexOfLocalPath));
        _result.setExcelName(_cursor.getString(_cursorIndexOfExcelName));
        _result.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _result.setCreateTime(_cursor.getString(_cursorIndexOfCreateTime));
        _result.setFileId(_cursor.getString(_cursorIndexOfFileId));
        _result.setFileOriginalName(_cursor.getString(_cursorIndexOfFileOriginalName));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ExcelFileInfo> queryAllExcelFileByUserId(final int userId) {
    final String _sql = "SELECT * FROM table_excel_info WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfUrlPath = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPath");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfExcelName = CursorUtil.getColumnIndexOrThrow(_cursor, "excelName");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfFileOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileOriginalName");
      // The list is sized to the row count; a user with no rows gets an empty list, not null.
      final List<ExcelFileInfo> _result = new ArrayList<ExcelFileInfo>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row in order.
      while(_cursor.moveToNext()) {
        final ExcelFileInfo _item;
        _item = new ExcelFileInfo();
        _item.setLocalId(_cursor.getLong(_cursorIndexOfLocalId));
        _item.setUrlPath(_cursor.getString(_cursorIndexOfUrlPath));
        _item.setLocalPath(_cursor.getString(_cursorIndexOfLocalPath));
        _item.setExcelName(_cursor.getString(_cursorIndexOfExcelName));
        _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _item.setCreateTime(_cursor.getString(_cursorIndexOfCreateTime));
        _item.setFileId(_cursor.getString(_cursorIndexOfFileId));
        _item.setFileOriginalName(_cursor.getString(_cursorIndexOfFileOriginalName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
