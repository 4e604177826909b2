/*
 * Stores font rows in the SQLite table table_font_list through Room, and reads them back. Writes
 * go through three prepared pieces built once in the constructor: an insert-or-replace adapter, a
 * delete-by-id adapter and a shared delete-by-typeId statement. Each write runs in its own
 * transaction, which commits only when setTransactionSuccessful is reached. Each read acquires a
 * pooled query, binds its argument, maps every cursor row to a new FontEntity by column name, and
 * then closes the cursor and releases the query in a finally block. A null typeId or fontId is
 * bound as SQL NULL, and since "= NULL" is never true in SQL, such a call deletes nothing, returns
 * an empty list, or returns null.
 */
package com.base.model.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.base.model.room.entity.FontEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method is synchronous and blocks the calling thread on SQLite; the class keeps no state
 * beyond the database handle and the three prepared write helpers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class JingFontInfoDao_Impl implements JingFontInfoDao {
  // The database shared by all methods; it opens the transactions and runs the queries.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement used by insertFont.
  private final EntityInsertionAdapter<FontEntity> __insertionAdapterOfFontEntity;

  // Builds and binds the DELETE-by-id statement used by deleteFontList; it matches rows only on
  // id.
  private final EntityDeletionOrUpdateAdapter<FontEntity> __deletionAdapterOfFontEntity;

  // A reusable compiled DELETE-by-typeId statement; each acquire in deleteFontInfo must be paired
  // with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFontInfo;

  // The prepared pieces only hold SQL text here; each is compiled against __db when it is first
  // used.
  public JingFontInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFontEntity = new EntityInsertionAdapter<FontEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity with id 0 is written without an id of
        // its own, while any other id is written as given; with OR REPLACE, a row that clashes on
        // a key is overwritten instead of failing.
        return "INSERT OR REPLACE INTO `table_font_list` (`id`,`typeId`,`fontName`,`fontId`,`coverUrl`,`resourceUrl`,`localPath`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FontEntity value) {
        // The positions 1 to 8 must follow the column order in createQuery: id, typeId, fontName,
        // fontId, coverUrl, resourceUrl, localPath, time.
        stmt.bindLong(1, value.getId());
        if (value.getTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTypeId());
        }
        if (value.getFontName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFontName());
        }
        if (value.getFontId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFontId());
        }
        if (value.getCoverUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCoverUrl());
        }
        if (value.getResourceUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getResourceUrl());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocalPath());
        }
        // time is the column that queryFontList and queryFontListAll sort on, newest first.
        stmt.bindLong(8, value.getTime());
      }
    };
    this.__deletionAdapterOfFontEntity = new EntityDeletionOrUpdateAdapter<FontEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the entity's id is read, so an entity whose id was never set to a stored row's id
        // deletes nothing.
        return "DELETE FROM `table_font_list` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FontEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteFontInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row with this typeId is removed, whatever its fontId.
        final String _query = "DELETE  FROM table_font_list WHERE typeId = ?";
        return _query;
      }
    };
  }

  // If the insert throws, endTransaction runs without the success flag and the write is rolled
  // back.
  @Override
  public void insertFont(final FontEntity info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFontEntity.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFontList(final List<FontEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFontEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFontInfo(final String typeId) {
    __db.assertNotSuspendingTransaction();
    // The acquired statement may be the shared compiled one, so its argument is bound fresh on
    // every call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFontInfo.acquire();
    int _argIndex = 1;
    if (typeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, typeId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of deleted rows, but this method discards it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so it is returned for reuse
      // whether the delete succeeded or threw.
      __preparedStmtOfDeleteFontInfo.release(_stmt);
    }
  }

  @Override
  public List<FontEntity> queryFontList() {
    // With 25 stored rows this returns the 20 with the largest time, newest first; rows with equal
    // time have no fixed order among themselves.
    final String _sql = "SELECT * FROM table_font_list ORDER BY time DESC limit 20";
    // The second argument is the number of bound parameters, here zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than a copy, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so the order of columns in
      // SELECT * does not matter; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "fontName");
      final int _cursorIndexOfFontId = CursorUtil.getColumnIndexOrThrow(_cursor, "fontId");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUrl");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Sized to the row count; when no row matches, an empty list is returned, never null.
      final List<FontEntity> _result = new ArrayList<FontEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FontEntity _item;
        _item = new FontEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTypeId;
        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        _item.setTypeId(_tmpTypeId);
        final String _tmpFontName;
        _tmpFontName = _cursor.getString(_cursorIndexOfFontName);
        _item.setFontName(_tmpFontName);
        final String _tmpFontId;
        _tmpFontId = _cursor.getString(_cursorIndexOfFontId);
        _item.setFontId(_tmpFontId);
        final String _tmpCoverUrl;
        _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        _item.setCoverUrl(_tmpCoverUrl);
        final String _tmpResourceUrl;
        _tmpResourceUrl = _cursor.getString(_cursorIndexOfResourceUrl);
        _item.setResourceUrl(_tmpResourceUrl);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _item.setLocalPath(_tmpLocalPath);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      // The finally block runs after this return value is computed, so the caller gets a list that
      // no longer depends on the cursor.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FontEntity> queryFontInfo(final String typeId) {
    // Returns every font of one typeId in no set order; a null typeId yields an empty list.
    final String _sql = "SELECT * FROM table_font_list WHERE typeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (typeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "fontName");
      final int _cursorIndexOfFontId = CursorUtil.getColumnIndexOrThrow(_cursor, "fontId");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUrl");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<FontEntity> _result = new ArrayList<FontEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FontEntity _item;
        _item = new FontEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTypeId;
        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        _item.setTypeId(_tmpTypeId);
        final String _tmpFontName;
        _tmpFontName = _cursor.getString(_cursorIndexOfFontName);
        _item.setFontName(_tmpFontName);
        final String _tmpFontId;
        _tmpFontId = _cursor.getString(_cursorIndexOfFontId);
        _item.setFontId(_tmpFontId);
        final String _tmpCoverUrl;
        _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        _item.setCoverUrl(_tmpCoverUrl);
        final String _tmpResourceUrl;
        _tmpResourceUrl = _cursor.getString(_cursorIndexOfResourceUrl);
        _item.setResourceUrl(_tmpResourceUrl);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _item.setLocalPath(_tmpLocalPath);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FontEntity queryFontByFontId(final String fontId) {
    // No ORDER BY and no LIMIT: if several rows share this fontId, the one the cursor yields first
    // is returned.
    final String _sql = "SELECT * FROM table_font_list WHERE fontId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fontId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fontId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "fontName");
      final int _cursorIndexOfFontId = CursorUtil.getColumnIndexOrThrow(_cursor, "fontId");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUrl");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final FontEntity _result;
      // moveToFirst is false only when nothing matched, in which case the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new FontEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTypeId;
        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        _result.setTypeId(_tmpTypeId);
        final String _tmpFontName;
        _tmpFontName = _cursor.getString(_cursorIndexOfFontName);
        _result.setFontName(_tmpFontName);
        final String _tmpFontId;
        _tmpFontId = _cursor.getString(_cursorIndexOfFontId);
        _result.setFontId(_tmpFontId);
        final String _tmpCoverUrl;
        _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        _result.setCoverUrl(_tmpCoverUrl);
        final String _tmpResourceUrl;
        _tmpResourceUrl = _cursor.getString(_cursorIndexOfResourceUrl);
        _result.setResourceUrl(_tmpResourceUrl);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _result.setLocalPath(_tmpLocalPath);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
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
  public List<FontEntity> queryFontListAll() {
    // Same mapping as queryFontList, but with no limit, so every stored font is returned, newest
    // time first.
    final String _sql = "SELECT * FROM table_font_list ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "fontName");
      final int _cursorIndexOfFontId = CursorUtil.getColumnIndexOrThrow(_cursor, "fontId");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUrl");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<FontEntity> _result = new ArrayList<FontEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FontEntity _item;
        _item = new FontEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTypeId;
        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        _item.setTypeId(_tmpTypeId);
        final String _tmpFontName;
        _tmpFontName = _cursor.getString(_cursorIndexOfFontName);
        _item.setFontName(_tmpFontName);
        final String _tmpFontId;
        _tmpFontId = _cursor.getString(_cursorIndexOfFontId);
        _item.setFontId(_tmpFontId);
        final String _tmpCoverUrl;
        _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        _item.setCoverUrl(_tmpCoverUrl);
        final String _tmpResourceUrl;
        _tmpResourceUrl = _cursor.getString(_cursorIndexOfResourceUrl);
        _item.setResourceUrl(_tmpResourceUrl);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _item.setLocalPath(_tmpLocalPath);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
