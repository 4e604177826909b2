/*
 * Implements NetworkImageInfoDao on a RoomDatabase. An insertion adapter, built once in the
 * constructor, binds an entity's id, url and local path into an INSERT OR REPLACE that runs inside
 * a transaction. The lookup binds the url into a pooled one-argument statement and maps at most
 * the first row into a new NetworkImageInfo. It closes the cursor and releases the statement in a
 * finally block.
 */
package com.base.model.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.base.model.room.entity.NetworkImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for table_network_image, the local copies of downloaded images.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NetworkImageInfoDao_Impl implements NetworkImageInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NetworkImageInfo> __insertionAdapterOfNetworkImageInfo;

  public NetworkImageInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNetworkImageInfo = new EntityInsertionAdapter<NetworkImageInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL so an unsaved entity gets a new key from SQLite, while an
        // entity carrying a stored id replaces that row.
        return "INSERT OR REPLACE INTO `table_network_image` (`id`,`url`,`localPath`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetworkImageInfo value) {
        // Placeholders are 1-based: 1 is id, 2 url and 3 localPath; null strings are stored as SQL
        // NULL.
        stmt.bindLong(1, value.getId());
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocalPath());
        }
      }
    };
  }

  @Override
  public void inertImageInfo(final NetworkImageInfo networkImageInfo) {
    __db.assertNotSuspendingTransaction();
    // The insert commits only if it returns normally; otherwise endTransaction rolls it back and
    // the exception propagates.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNetworkImageInfo.insert(networkImageInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public NetworkImageInfo queryByUrl(final String url) {
    final String _sql = "SELECT * FROM table_network_image WHERE url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url binds NULL, which matches no row under SQL equality, so the lookup then returns
    // null.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final NetworkImageInfo _result;
      // Only the first match is read; the query has no ORDER BY, so with duplicate urls which row
      // comes back is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new NetworkImageInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _result.setLocalPath(_tmpLocalPath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both cleanup steps run even if a column lookup throws, so the pooled statement goes back
      // for reuse.
      _cursor.close();
      _statement.release();
    }
  }
}
