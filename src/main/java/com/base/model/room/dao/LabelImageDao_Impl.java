/*
 * Implements LabelImageDao on top of a RoomDatabase. The constructor builds one insert adapter and
 * one delete adapter, each turning an entity into bound SQL, and the two write methods run those
 * adapters inside a transaction. The three reads bind a pooled statement, walk the cursor and copy
 * each column into a new LabelImageEntity. Each read resolves column indexes by name before
 * touching rows, and it closes the cursor and releases the statement in a finally block. All
 * methods share the one database handle passed to the constructor.
 */
package com.base.model.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.base.model.room.entity.LabelImageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for table_label_image. Every call runs on the calling thread; writes run in their own
 * transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LabelImageDao_Impl implements LabelImageDao {
  private final RoomDatabase __db;

  // Built once per DAO and reused for every insert; its statement names the five columns in the
  // order bind fills the placeholders.
  private final EntityInsertionAdapter<LabelImageEntity> __insertionAdapterOfLabelImageEntity;

  // Matches rows by id only; every other field of the entity is ignored on delete.
  private final EntityDeletionOrUpdateAdapter<LabelImageEntity> __deletionAdapterOfLabelImageEntity;

  public LabelImageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLabelImageEntity = new EntityInsertionAdapter<LabelImageEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so SQLite assigns a fresh key, while any other
        // id targets that row and OR REPLACE overwrites it. For example, an entity with id 0
        // becomes a new row, and one read back with id 7 replaces row 7 with its current path,
        // fileName, count and time.
        return "INSERT OR REPLACE INTO `table_label_image` (`id`,`path`,`fileName`,`count`,`time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LabelImageEntity value) {
        // Placeholders are 1-based and follow the column list above: 1 is id, 2 path, 3 fileName,
        // 4 count and 5 time.
        stmt.bindLong(1, value.getId());
        // A null path or file name is stored as SQL NULL through bindNull instead of being passed
        // to bindString.
        if (value.getPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPath());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileName());
        }
        stmt.bindLong(4, value.getCount());
        stmt.bindLong(5, value.getTime());
      }
    };
    this.__deletionAdapterOfLabelImageEntity = new EntityDeletionOrUpdateAdapter<LabelImageEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `table_label_image` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LabelImageEntity value) {
        // The row with that id is removed; an id with no row deletes nothing and raises no error.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertLabelImage(final LabelImageEntity labelImageEntity) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if insert returns normally; otherwise
    // endTransaction in the finally block rolls the write back and the exception reaches the
    // caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLabelImageEntity.insert(labelImageEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLabelImage(final List<LabelImageEntity> labelImageEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is deleted in turn inside the one transaction, so a failure part way through
      // undoes the whole batch; an empty list deletes nothing.
      __deletionAdapterOfLabelImageEntity.handleMultiple(labelImageEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LabelImageEntity queryCountByName(final String fileName) {
    // Null when no image of this file name was saved yet.
    final String _sql = "SELECT * FROM table_label_image WHERE fileName = ?";
    // Borrows a pooled statement sized for one argument; the finally block hands it back with
    // release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and SQL equality with NULL is never true, so the method then returns
    // null.
    if (fileName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before any row is read; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final LabelImageEntity _result;
      // Only the first match is mapped. The query has no ORDER BY, so when several rows share a
      // file name, which one is returned is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new LabelImageEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _result.setPath(_tmpPath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _result.setFileName(_tmpFileName);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result.setCount(_tmpCount);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement both run even if mapping throws, so the
      // pooled statement is returned in every case.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LabelImageEntity> queryAll() {
    final String _sql = "SELECT * FROM table_label_image ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Capacity is set to the row count up front so the list never grows while it is filled.
      final List<LabelImageEntity> _result = new ArrayList<LabelImageEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once; an empty table
      // gives an empty list, never null.
      while(_cursor.moveToNext()) {
        final LabelImageEntity _item;
        _item = new LabelImageEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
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
  public List<LabelImageEntity> queryAllByLimit20() {
    // Uses the same mapping as queryAll; LIMIT keeps at most the 20 newest rows, and rows with
    // equal time have no fixed order among themselves.
    final String _sql = "SELECT * FROM table_label_image ORDER BY time DESC limit 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<LabelImageEntity> _result = new ArrayList<LabelImageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LabelImageEntity _item;
        _item = new LabelImageEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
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
