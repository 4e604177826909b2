/*
 * Reads and writes TemplateData rows of table_cloud_template_recent through a RoomDatabase. The
 * constructor builds two statement adapters: an insert-or-replace that binds all eleven columns,
 * and a delete that binds only localId. insert and deleteCloudTemplateRecent each run their
 * adapter inside a transaction. The three queries share one pattern: take a pooled statement, bind
 * the arguments, resolve column indexes by name, copy each cursor row into a new TemplateData, and
 * finally close the cursor and release the statement.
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

import com.base.model.room.entity.TemplateData;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for table_cloud_template_recent. Rows are keyed by localId; a row read back keeps it,
 * so inserting it again replaces the row. Lookups are per languageType, newest insertTime first.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CloudTemplateRecentDao_Impl implements CloudTemplateRecentDao {
  // The database that every statement and transaction here runs against; both adapters are bound
  // to it too.
  private final RoomDatabase __db;

  // A shared insert statement, filled for each entity by the bind method below.
  private final EntityInsertionAdapter<TemplateData> __insertionAdapterOfTemplateData;

  // A delete statement that finds the row by localId alone; the entity's other fields play no
  // part.
  private final EntityDeletionOrUpdateAdapter<TemplateData> __deletionAdapterOfTemplateData;

  public CloudTemplateRecentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTemplateData = new EntityInsertionAdapter<TemplateData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL in place of a localId of 0, which leaves the key to the table's
        // primary-key handling. A non-zero localId, as on a row read back, meets the existing key,
        // and OR REPLACE overwrites that row. Placeholders 1 to 11 follow the column list in this
        // order.
        return "INSERT OR REPLACE INTO `table_cloud_template_recent` (`localId`,`id`,`name`,`type`,`size`,`url`,`json`,`languageType`,`labelId`,`insertTime`,`machineType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemplateData value) {
        // localId and insertTime are primitives, so they are bound as longs directly. Each string
        // field is bound as NULL when it is null, so a missing value reaches its column as NULL.
        stmt.bindLong(1, value.getLocalId());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getSize() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSize());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        if (value.getJson() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getJson());
        }
        if (value.getLanguageType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLanguageType());
        }
        if (value.getLabelId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLabelId());
        }
        // insertTime is the sort key of both list queries; rows inserted with equal times come
        // back in no fixed order.
        stmt.bindLong(10, value.getInsertTime());
        if (value.getMachineType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMachineType());
        }
      }
    };
    this.__deletionAdapterOfTemplateData = new EntityDeletionOrUpdateAdapter<TemplateData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `table_cloud_template_recent` WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemplateData value) {
        // Only localId is bound, matching the DELETE's single placeholder.
        stmt.bindLong(1, value.getLocalId());
      }
    };
  }

  @Override
  public void insert(final TemplateData templateData) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
    // no partial write remains.
    try {
      __insertionAdapterOfTemplateData.insert(templateData);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran, so it has to stay in finally.
      __db.endTransaction();
    }
  }

  @Override
  public List<TemplateData> queryCloudTemplateRecent(final String languageType) {
    // A null languageType is bound as NULL, and languageType = NULL is never true in SQL. So null
    // returns an empty list, not the rows whose language is NULL.
    final String _sql = "SELECT * FROM table_cloud_template_recent WHERE languageType = ? ORDER BY insertTime DESC";
    // Takes a statement with one argument slot from Room's pool; the finally block releases it
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (languageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, languageType);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfLanguageType = CursorUtil.getColumnIndexOrThrow(_cursor, "languageType");
      final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfMachineType = CursorUtil.getColumnIndexOrThrow(_cursor, "machineType");
      // The list is sized from the cursor's row count, so it never has to grow while filling. No
      // match gives an empty list, not null.
      final List<TemplateData> _result = new ArrayList<TemplateData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TemplateData _item;
        _item = new TemplateData();
        final int _tmpLocalId;
        // localId is read as an int, although insert binds it as a long.
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        final String _tmpId;
        // getString returns null for NULL columns, so nullable fields come back as they were
        // stored.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpSize;
        _tmpSize = _cursor.getString(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _item.setJson(_tmpJson);
        final String _tmpLanguageType;
        _tmpLanguageType = _cursor.getString(_cursorIndexOfLanguageType);
        _item.setLanguageType(_tmpLanguageType);
        final String _tmpLabelId;
        _tmpLabelId = _cursor.getString(_cursorIndexOfLabelId);
        _item.setLabelId(_tmpLabelId);
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _item.setInsertTime(_tmpInsertTime);
        final String _tmpMachineType;
        _tmpMachineType = _cursor.getString(_cursorIndexOfMachineType);
        _item.setMachineType(_tmpMachineType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, even when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TemplateData> queryCloudTemplateRecentLimit20(final String languageType) {
    // Same as queryCloudTemplateRecent, but LIMIT 20 stops after the 20 newest rows. For example,
    // 35 matching rows give the 20 with the largest insertTime.
    final String _sql = "SELECT * FROM table_cloud_template_recent WHERE languageType = ? ORDER BY insertTime DESC limit 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null languageType again matches no row and yields an empty list.
    if (languageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, languageType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfLanguageType = CursorUtil.getColumnIndexOrThrow(_cursor, "languageType");
      final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfMachineType = CursorUtil.getColumnIndexOrThrow(_cursor, "machineType");
      // The capacity is at most 20, because the cursor holds no more rows than the limit.
      final List<TemplateData> _result = new ArrayList<TemplateData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TemplateData _item;
        _item = new TemplateData();
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpSize;
        _tmpSize = _cursor.getString(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _item.setJson(_tmpJson);
        final String _tmpLanguageType;
        _tmpLanguageType = _cursor.getString(_cursorIndexOfLanguageType);
        _item.setLanguageType(_tmpLanguageType);
        final String _tmpLabelId;
        _tmpLabelId = _cursor.getString(_cursorIndexOfLabelId);
        _item.setLabelId(_tmpLabelId);
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _item.setInsertTime(_tmpInsertTime);
        final String _tmpMachineType;
        _tmpMachineType = _cursor.getString(_cursorIndexOfMachineType);
        _item.setMachineType(_tmpMachineType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TemplateData queryCloudTemplateRecentById(final String id, final String languageType) {
    // There is no ORDER BY, so when several rows share id and languageType, which one comes back
    // is not fixed.
    final String _sql = "SELECT * FROM table_cloud_template_recent WHERE id = ? AND languageType = ?";
    // Two slots: index 1 takes id and index 2 takes languageType, in placeholder order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null id or languageType binds NULL, which matches nothing, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (languageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, languageType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same column lookups as the list queries; a row is copied only after moveToFirst succeeds.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfLanguageType = CursorUtil.getColumnIndexOrThrow(_cursor, "languageType");
      final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final int _cursorIndexOfMachineType = CursorUtil.getColumnIndexOrThrow(_cursor, "machineType");
      final TemplateData _result;
      // Only the first row is read. An empty cursor leaves _result null, which is what the caller
      // receives when nothing matches.
      if(_cursor.moveToFirst()) {
        _result = new TemplateData();
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        _result.setLocalId(_tmpLocalId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpSize;
        _tmpSize = _cursor.getString(_cursorIndexOfSize);
        _result.setSize(_tmpSize);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _result.setJson(_tmpJson);
        final String _tmpLanguageType;
        _tmpLanguageType = _cursor.getString(_cursorIndexOfLanguageType);
        _result.setLanguageType(_tmpLanguageType);
        final String _tmpLabelId;
        _tmpLabelId = _cursor.getString(_cursorIndexOfLabelId);
        _result.setLabelId(_tmpLabelId);
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _result.setInsertTime(_tmpInsertTime);
        final String _tmpMachineType;
        _tmpMachineType = _cursor.getString(_cursorIndexOfMachineType);
        _result.setMachineType(_tmpMachineType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closed and released here on both the found and the not-found paths.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteCloudTemplateRecent(final List<TemplateData> templateData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity. Entities whose localId matches no row are
      // passed over without error, and an empty list commits a transaction that changes nothing.
      __deletionAdapterOfTemplateData.handleMultiple(templateData);
      // Reached only if every delete succeeded; otherwise endTransaction rolls back all the list's
      // deletes together.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
