/*
 * Reads and writes table_template rows as JingTemplateEntity objects through the RoomDatabase
 * given to the constructor. Each read binds its arguments into a pooled RoomSQLiteQuery, copies
 * every column of each row into a new entity and closes the cursor before returning. Each write
 * binds a shared compiled statement, or the insertion adapter, inside a transaction that commits
 * only if the statement completes. The two converter fields turn labelList and excelFile into text
 * on insert and back on every read. The userId, ownerUserId and sourceType columns decide which
 * rows a method touches, and the claim, sync and delete methods work on overlapping sets of those
 * rows.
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

import com.base.model.entity.ExcelListBean;
import com.base.model.room.entity.ExcelListBeanConverter;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.JingLabelInfoConverter;
import com.base.model.room.entity.JingTemplateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for table_template. labelList and excelFile are stored as JSON text through their
 * converters. Every call runs on the calling thread; writes run in their own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class JingTemplateDao_Impl implements JingTemplateDao {
  // Every method and every statement built in the constructor uses this one database. A write
  // begun here on a thread that already has a transaction open on it nests inside that transaction
  // instead of standing alone.
  private final RoomDatabase __db;

  // One converter instance serves both directions for labelList. objectToString runs when insert
  // binds a row, and stringToObject runs in every query method. A change to the stored text format
  // must therefore be made on both sides of the converter, or rows written before the change may
  // not read back the same.
  private final JingLabelInfoConverter __jingLabelInfoConverter = new JingLabelInfoConverter();

  // Works the same way for excelFile: the ExcelListBean becomes text at index 10 of the insert and
  // is rebuilt from that text on every read, so both converter methods must agree on the format.
  private final ExcelListBeanConverter __excelListBeanConverter = new ExcelListBeanConverter();

  // Holds the INSERT OR REPLACE and its binding for one entity. The adapter compiles the statement
  // and reuses it across insert calls, the same way the statement fields below are reused.
  private final EntityInsertionAdapter<JingTemplateEntity> __insertionAdapterOfJingTemplateEntity;

  // Each SharedSQLiteStatement field below holds one fixed UPDATE or DELETE. acquire hands out a
  // compiled statement and release gives it back, so every write method pairs the two, with
  // release placed in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfClaimUnownedUnloggedDrafts;

  // One UPDATE writes five columns of a single row by id, so the cloud id, templateId, sourceType,
  // sync status and userId change together or not at all.
  private final SharedSQLiteStatement __preparedStmtOfMarkSynced;

  // Sets syncStatus and retryCount of one row in one step, so they can never disagree after a
  // write.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncState;

  // Replaces the json text of one row and no other column.
  private final SharedSQLiteStatement __preparedStmtOfUpdateJson;

  // Replaces templateName of one row and no other column.
  private final SharedSQLiteStatement __preparedStmtOfRenameTemplate;

  // Writes the six columns the template lists show, plus timeStamp, for one row in a single
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateListDisplayFields;

  // Removes rows by local id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Removes the userId 0, sourceType 2 rows that queryGuestTemplates returns.
  private final SharedSQLiteStatement __preparedStmtOfDeleteGuestTemplates;

  // Removes every row of one userId, whatever its sourceType.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAccountTemplates;

  // The constructor only stores the database and defines the SQL text of each statement. A
  // SharedSQLiteStatement is compiled when it is first acquired, so an error in one of these
  // queries shows up on the first call of its method, not when the DAO is built.
  public JingTemplateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies both the SQL and the binding for one entity.
    // EntityInsertionAdapter compiles the SQL and calls bind once for each entity it inserts.
    this.__insertionAdapterOfJingTemplateEntity = new EntityInsertionAdapter<JingTemplateEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL before it reaches the id column, so a new entity
        // with the default id does not store 0 as its key. With OR REPLACE, a row that clashes on
        // a key or unique column is deleted and this one is written whole, so no column of the old
        // row survives.
        return "INSERT OR REPLACE INTO `table_template` (`id`,`templateId`,`templateName`,`labelType`,`imageUrl`,`json`,`labelList`,`cloudId`,`localTemplateId`,`excelFile`,`displaySize`,`excelFileFlag`,`userId`,`ownerUserId`,`sourceType`,`syncStatus`,`retryCount`,`timeStamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds in exactly the column order of createQuery, counting from one: index 1 is id and
      // index 18 is timeStamp. Adding or moving a column means changing both lists together, or
      // values land in the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, JingTemplateEntity value) {
        // The raw id is bound even when it is 0; the nullif in the SQL decides whether a new key
        // is made. Example: id 0 binds 0 and nullif yields NULL, while id 12 binds 12 and replaces
        // an existing row with key 12.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTemplateId());
        // Nullable text goes in as SQL NULL, not an empty string, so a missing name can still be
        // told apart from a blank one when getString reads it back.
        if (value.getTemplateName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTemplateName());
        }
        stmt.bindLong(4, value.getLabelType());
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        if (value.getJson() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getJson());
        }
        final String _tmp_labelList;
        // The converter turns the list into text first, and only the nullness of that text decides
        // the bind. If the converter returns null, the column stores NULL.
        _tmp_labelList = __jingLabelInfoConverter.objectToString(value.getLabelList());
        if (_tmp_labelList == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_labelList);
        }
        if (value.getCloudId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCloudId());
        }
        if (value.getLocalTemplateId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocalTemplateId());
        }
        final String _tmp_excelFile;
        // The same pattern holds for excelFile: the converter's output, not the ExcelListBean
        // itself, is checked for null and bound at index 10.
        _tmp_excelFile = __excelListBeanConverter.objectToString(value.getExcelFile());
        if (_tmp_excelFile == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_excelFile);
        }
        if (value.getDisplaySize() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDisplaySize());
        }
        // The int columns, including userId, ownerUserId, sourceType, syncStatus and retryCount,
        // have no null branch and are always bound as numbers. The queries in this class filter
        // these columns with plain equality.
        stmt.bindLong(12, value.getExcelFileFlag());
        stmt.bindLong(13, value.getUserId());
        stmt.bindLong(14, value.getOwnerUserId());
        stmt.bindLong(15, value.getSourceType());
        stmt.bindLong(16, value.getSyncStatus());
        stmt.bindLong(17, value.getRetryCount());
        // timeStamp is a long and is bound as one. The list queries sort on this column, so the
        // value written here sets a row's place in queryListCache, queryDraftsByUserId,
        // queryUnloggedDrafts and queryDraftsForSync.
        stmt.bindLong(18, value.getTimeStamp());
      }
    };
    // Matches only rows with userId 0, ownerUserId 0 and sourceType 2. After the update a row's
    // ownerUserId is no longer 0, so later calls skip it. The exception is a call that passes 0,
    // which leaves the row still unowned.
    this.__preparedStmtOfClaimUnownedUnloggedDrafts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE table_template SET ownerUserId = ? WHERE userId = 0 AND ownerUserId = 0 AND sourceType = 2";
        return _query;
      }
    };
    // Parameters run cloudId, templateId, sourceType, syncStatus, userId, with id last for the
    // WHERE clause. markSynced binds in this order, which differs from the order of its own
    // arguments.
    this.__preparedStmtOfMarkSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE table_template SET cloudId = ?, templateId = ?, sourceType = ?, syncStatus = ?, userId = ? WHERE id = ?";
        return _query;
      }
    };
    // Overwrites both columns with the values given. Nothing in the SQL increments retryCount, so
    // a caller that counts retries must read the row, add one and pass the result.
    this.__preparedStmtOfUpdateSyncState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE table_template SET syncStatus = ?, retryCount = ? WHERE id = ?";
        return _query;
      }
    };
    // Touches json alone. labelList, excelFile and timeStamp keep their stored values, so the row
    // keeps its place in the time-sorted lists when only the content is saved this way.
    this.__preparedStmtOfUpdateJson = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE table_template SET json = ? WHERE id = ?";
        return _query;
      }
    };
    // Changes only the name and leaves timeStamp alone, so a rename does not move the row in the
    // lists sorted by time.
    this.__preparedStmtOfRenameTemplate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE table_template SET templateName = ? WHERE id = ?";
        return _query;
      }
    };
    // Six columns are set in one statement, with id as the seventh parameter. Unlike the rename
    // and json updates it also writes timeStamp, so it is the one update here that can reorder a
    // row in the time-sorted lists.
    this.__preparedStmtOfUpdateListDisplayFields = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE table_template SET templateName = ?, imageUrl = ?, displaySize = ?, excelFileFlag = ?, labelType = ?, timeStamp = ? WHERE id = ?";
        return _query;
      }
    };
    // Removes rows whose id equals the bound value. A value with no match deletes nothing and
    // raises no error.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_template WHERE id = ?";
        return _query;
      }
    };
    // Uses the same WHERE clause as queryGuestTemplates, so it removes exactly the rows that query
    // returns, whatever their ownerUserId. Rows already claimed by an account through ownerUserId
    // are included.
    this.__preparedStmtOfDeleteGuestTemplates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_template WHERE userId = 0 AND sourceType = 2";
        return _query;
      }
    };
    // Filters on userId only, so every sourceType of that account is removed. Passed 0, it removes
    // every userId 0 row, a wider set than deleteGuestTemplates, which also requires sourceType 2.
    this.__preparedStmtOfDeleteAccountTemplates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_template WHERE userId = ?";
        return _query;
      }
    };
  }

  // Wraps the adapter call in a transaction so the write commits or rolls back as one unit. Called
  // inside an outer transaction on the same thread, it nests and becomes permanent only when that
  // outer transaction commits.
  @Override
  public void insert(final JingTemplateEntity entity) {
    // An entity with an id replaces its row; with id 0 it gets a new row.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its compiled statement, runs bind with this entity, executes the
      // insert and releases the statement. This method does not return the row id the insert
      // produces.
      __insertionAdapterOfJingTemplateEntity.insert(entity);
      // Success is marked only after the insert has returned. If bind, a converter or the insert
      // throws, this line is skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so no path leaves the transaction begun by this method
      // open.
      __db.endTransaction();
    }
  }

  // Looks up one row by templateId and returns it as a new entity, or null when nothing matches.
  // The entity is a detached copy, so changes to it reach the table only when it is passed to
  // insert or to one of the update methods.
  @Override
  public JingTemplateEntity queryJingTemplateById(final String templateId) {
    final String _sql = "SELECT * FROM table_template WHERE templateId = ?";
    // Takes a query object from Room's pool sized for one argument. The count must equal the
    // number of placeholders in the SQL, and release in the finally block returns the object to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and templateId = NULL is never true in SQL. A null argument
    // therefore always gives a null result, even if some rows have a null templateId.
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateId);
    }
    __db.assertNotSuspendingTransaction();
    // Passing false uses the cursor directly instead of copying it into memory first, and passing
    // null gives no cancellation signal, so the read cannot be cancelled once it starts. The
    // cursor stays open until every column has been copied.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before any row is read. If the table lacks
      // one of these eighteen columns, getColumnIndexOrThrow throws and the method fails instead
      // of returning a partial entity.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfLabelList = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
      final int _cursorIndexOfCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudId");
      final int _cursorIndexOfLocalTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "localTemplateId");
      final int _cursorIndexOfExcelFile = CursorUtil.getColumnIndexOrThrow(_cursor, "excelFile");
      final int _cursorIndexOfDisplaySize = CursorUtil.getColumnIndexOrThrow(_cursor, "displaySize");
      final int _cursorIndexOfExcelFileFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "excelFileFlag");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final JingTemplateEntity _result;
      // Only the first row is read. If several rows share a templateId the rest are ignored, and
      // without an ORDER BY, SQLite decides which row comes first.
      if(_cursor.moveToFirst()) {
        _result = new JingTemplateEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpTemplateId;
        _tmpTemplateId = _cursor.getInt(_cursorIndexOfTemplateId);
        _result.setTemplateId(_tmpTemplateId);
        final String _tmpTemplateName;
        _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        _result.setTemplateName(_tmpTemplateName);
        final int _tmpLabelType;
        _tmpLabelType = _cursor.getInt(_cursorIndexOfLabelType);
        _result.setLabelType(_tmpLabelType);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _result.setImageUrl(_tmpImageUrl);
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _result.setJson(_tmpJson);
        final List<JingLabelInfo> _tmpLabelList;
        final String _tmp_labelList;
        _tmp_labelList = _cursor.getString(_cursorIndexOfLabelList);
        // The stored text goes to the converter even when the column holds NULL. What a null
        // column becomes in the entity therefore depends on stringToObject, not on this method.
        _tmpLabelList = __jingLabelInfoConverter.stringToObject(_tmp_labelList);
        _result.setLabelList(_tmpLabelList);
        final String _tmpCloudId;
        _tmpCloudId = _cursor.getString(_cursorIndexOfCloudId);
        _result.setCloudId(_tmpCloudId);
        final String _tmpLocalTemplateId;
        _tmpLocalTemplateId = _cursor.getString(_cursorIndexOfLocalTemplateId);
        _result.setLocalTemplateId(_tmpLocalTemplateId);
        final ExcelListBean _tmpExcelFile;
        final String _tmp_excelFile;
        _tmp_excelFile = _cursor.getString(_cursorIndexOfExcelFile);
        _tmpExcelFile = __excelListBeanConverter.stringToObject(_tmp_excelFile);
        _result.setExcelFile(_tmpExcelFile);
        final String _tmpDisplaySize;
        _tmpDisplaySize = _cursor.getString(_cursorIndexOfDisplaySize);
        _result.setDisplaySize(_tmpDisplaySize);
        final int _tmpExcelFileFlag;
        _tmpExcelFileFlag = _cursor.getInt(_cursorIndexOfExcelFileFlag);
        _result.setExcelFileFlag(_tmpExcelFileFlag);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final int _tmpOwnerUserId;
        _tmpOwnerUserId = _cursor.getInt(_cursorIndexOfOwnerUserId);
        _result.setOwnerUserId(_tmpOwnerUserId);
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        _result.setSourceType(_tmpSourceType);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _result.setSyncStatus(_tmpSyncStatus);
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _result.setRetryCount(_tmpRetryCount);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result.setTimeStamp(_tmpTimeStamp);
      } else {
        // No matching row gives null, not an empty entity, so callers must check before using the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every path, including a failed column lookup, so the cursor is closed and the
      // pooled query object is returned even when the read throws.
      _cursor.close();
      _statement.release();
    }
  }

  // The same single-row read, keyed on localTemplateId. As before, a null argument matches nothing
  // and only the first matching row is returned.
  @Override
  public JingTemplateEntity queryByLocalTemplateId(final String localTemplateId) {
    final String _sql = "SELECT * FROM table_template WHERE localTemplateId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (localTemplateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localTemplateId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfLabelList = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
      final int _cursorIndexOfCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudId");
      final int _cursorIndexOfLocalTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "localTemplateId");
      final int _cursorIndexOfExcelFile = CursorUtil.getColumnIndexOrThrow(_cursor, "excelFile");
      final int _cursorIndexOfDisplaySize = CursorUtil.getColumnIndexOrThrow(_cursor, "displaySize");
      final int _cursorIndexOfExcelFileFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "excelFileFlag");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final JingTemplateEntity _result;
      if(_cursor.moveToFirst()) {
        // Columns are read in the same order and through the same converters as in
        // queryJingTemplateById. A change to one column mapping must be repeated in every query
        // method of this class, or the methods will build different entities from the same row.
        _result = new JingTemplateEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpTemplateId;
        _tmpTemplateId = _cursor.getInt(_cursorIndexOfTemplateId);
        _result.setTemplateId(_tmpTemplateId);
        final String _tmpTemplateName;
        _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        _result.setTemplateName(_tmpTemplateName);
        final int _tmpLabelType;
        _tmpLabelType = _cursor.getInt(_cursorIndexOfLabelType);
        _result.setLabelType(_tmpLabelType);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _result.setImageUrl(_tmpImageUrl);
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _result.setJson(_tmpJson);
        final List<JingLabelInfo> _tmpLabelList;
        final String _tmp_labelList;
        _tmp_labelList = _cursor.getString(_cursorIndexOfLabelList);
        _tmpLabelList = __jingLabelInfoConverter.stringToObject(_tmp_labelList);
        _result.setLabelList(_tmpLabelList);
        final String _tmpCloudId;
        _tmpCloudId = _cursor.getString(_cursorIndexOfCloudId);
        _result.setCloudId(_tmpCloudId);
        final String _tmpLocalTemplateId;
        _tmpLocalTemplateId = _cursor.getString(_cursorIndexOfLocalTemplateId);
        _result.setLocalTemplateId(_tmpLocalTemplateId);
        final ExcelListBean _tmpExcelFile;
        final String _tmp_excelFile;
        _tmp_excelFile = _cursor.getString(_cursorIndexOfExcelFile);
        _tmpExcelFile = __excelListBeanConverter.stringToObject(_tmp_excelFile);
        _result.setExcelFile(_tmpExcelFile);
        final String _tmpDisplaySize;
        _tmpDisplaySize = _cursor.getString(_cursorIndexOfDisplaySize);
        _result.setDisplaySize(_tmpDisplaySize);
        final int _tmpExcelFileFlag;
        _tmpExcelFileFlag = _cursor.getInt(_cursorIndexOfExcelFileFlag);
        _result.setExcelFileFlag(_tmpExcelFileFlag);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final int _tmpOwnerUserId;
        _tmpOwnerUserId = _cursor.getInt(_cursorIndexOfOwnerUserId);
        _result.setOwnerUserId(_tmpOwnerUserId);
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        _result.setSourceType(_tmpSourceType);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _result.setSyncStatus(_tmpSyncStatus);
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _result.setRetryCount(_tmpRetryCount);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result.setTimeStamp(_tmpTimeStamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // All three filters must match, so the same cloudId stored under another userId or sourceType is
  // not found. Example: a row with userId 5, cloudId c and sourceType 1 is returned for (5, c, 1)
  // but not for (5, c, 2) or (0, c, 1).
  @Override
  public JingTemplateEntity queryByCloudId(final int userId, final String cloudId, final int sourceType) {
    final String _sql = "SELECT * FROM table_template WHERE userId = ? AND cloudId = ? AND sourceType = ?";
    // Three placeholders are bound from left to right as userId, cloudId, sourceType, matching the
    // order of the arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // A null cloudId binds NULL, which never matches in SQL, so rows whose cloudId is still unset
    // cannot be found through this method.
    if (cloudId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cloudId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, sourceType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfLabelList = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
      final int _cursorIndexOfCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudId");
      final int _cursorIndexOfLocalTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "localTemplateId");
      final int _cursorIndexOfExcelFile = CursorUtil.getColumnIndexOrThrow(_cursor, "excelFile");
      final int _cursorIndexOfDisplaySize = CursorUtil.getColumnIndexOrThrow(_cursor, "displaySize");
      final int _cursorIndexOfExcelFileFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "excelFileFlag");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final JingTemplateEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new JingTemplateEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpTemplateId;
        _tmpTemplateId = _cursor.getInt(_cursorIndexOfTemplateId);
        _result.setTemplateId(_tmpTemplateId);
        final String _tmpTemplateName;
        _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        _result.setTemplateName(_tmpTemplateName);
        final int _tmpLabelType;
        _tmpLabelType = _cursor.getInt(_cursorIndexOfLabelType);
        _result.setLabelType(_tmpLabelType);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _result.setImageUrl(_tmpImageUrl);
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _result.setJson(_tmpJson);
        final List<JingLabelInfo> _tmpLabelList;
        final String _tmp_labelList;
        _tmp_labelList = _cursor.getString(_cursorIndexOfLabelList);
        _tmpLabelList = __jingLabelInfoConverter.stringToObject(_tmp_labelList);
        _result.setLabelList(_tmpLabelList);
        final String _tmpCloudId;
        _tmpCloudId = _cursor.getString(_cursorIndexOfCloudId);
        _result.setCloudId(_tmpCloudId);
        final String _tmpLocalTemplateId;
        _tmpLocalTemplateId = _cursor.getString(_cursorIndexOfLocalTemplateId);
        _result.setLocalTemplateId(_tmpLocalTemplateId);
        final ExcelListBean _tmpExcelFile;
        final String _tmp_excelFile;
        _tmp_excelFile = _cursor.getString(_cursorIndexOfExcelFile);
        _tmpExcelFile = __excelListBeanConverter.stringToObject(_tmp_excelFile);
        _result.setExcelFile(_tmpExcelFile);
        final String _tmpDisplaySize;
        _tmpDisplaySize = _cursor.getString(_cursorIndexOfDisplaySize);
        _result.setDisplaySize(_tmpDisplaySize);
        final int _tmpExcelFileFlag;
        _tmpExcelFileFlag = _cursor.getInt(_cursorIndexOfExcelFileFlag);
        _result.setExcelFileFlag(_tmpExcelFileFlag);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final int _tmpOwnerUserId;
        _tmpOwnerUserId = _cursor.getInt(_cursorIndexOfOwnerUserId);
        _result.setOwnerUserId(_tmpOwnerUserId);
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        _result.setSourceType(_tmpSourceType);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _result.setSyncStatus(_tmpSyncStatus);
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _result.setRetryCount(_tmpRetryCount);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result.setTimeStamp(_tmpTimeStamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows of one userId with sourceType 1, newest timeStamp first. An account with no such
  // rows gives an empty list, never null.
  @Override
  public List<JingTemplateEntity> queryListCache(final int userId) {
    final String _sql = "SELECT * FROM table_template WHERE userId = ? AND sourceType = 1 ORDER BY timeStamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfLabelList = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
      final int _cursorIndexOfCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudId");
      final int _cursorIndexOfLocalTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "localTemplateId");
      final int _cursorIndexOfExcelFile = CursorUtil.getColumnIndexOrThrow(_cursor, "excelFile");
      final int _cursorIndexOfDisplaySize = CursorUtil.getColumnIndexOrThrow(_cursor, "displaySize");
      final int _cursorIndexOfExcelFileFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "excelFileFlag");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      // The list is sized from the cursor's row count so it does not grow while filling. Every row
      // becomes a new entity, so no two list entries share an object.
      final List<JingTemplateEntity> _result = new ArrayList<JingTemplateEntity>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext both advances and ends the loop
      // when it returns false. With zero rows the body never runs.
      while(_cursor.moveToNext()) {
        final JingTemplateEntity _item;
        _item = new JingTemplateEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpTemplateId;
        _tmpTemplateId = _cursor.getInt(_cursorIndexOfTemplateId);
        _item.setTemplateId(_tmpTemplateId);
        final String _tmpTemplateName;
        _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        _item.setTemplateName(_tmpTemplateName);
        final int _tmpLabelType;
        _tmpLabelType = _cursor.getInt(_cursorIndexOfLabelType);
        _item.setLabelType(_tmpLabelType);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _item.setJson(_tmpJson);
        final List<JingLabelInfo> _tmpLabelList;
        final String _tmp_labelList;
        _tmp_labelList = _cursor.getString(_cursorIndexOfLabelList);
        _tmpLabelList = __jingLabelInfoConverter.stringToObject(_tmp_labelList);
        _item.setLabelList(_tmpLabelList);
        final String _tmpCloudId;
        _tmpCloudId = _cursor.getString(_cursorIndexOfCloudId);
        _item.setCloudId(_tmpCloudId);
        final String _tmpLocalTemplateId;
        _tmpLocalTemplateId = _cursor.getString(_cursorIndexOfLocalTemplateId);
        _item.setLocalTemplateId(_tmpLocalTemplateId);
        final ExcelListBean _tmpExcelFile;
        final String _tmp_excelFile;
        _tmp_excelFile = _cursor.getString(_cursorIndexOfExcelFile);
        _tmpExcelFile = __excelListBeanConverter.stringToObject(_tmp_excelFile);
        _item.setExcelFile(_tmpExcelFile);
        final String _tmpDisplaySize;
        _tmpDisplaySize = _cursor.getString(_cursorIndexOfDisplaySize);
        _item.setDisplaySize(_tmpDisplaySize);
        final int _tmpExcelFileFlag;
        _tmpExcelFileFlag = _cursor.getInt(_cursorIndexOfExcelFileFlag);
        _item.setExcelFileFlag(_tmpExcelFileFlag);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final int _tmpOwnerUserId;
        _tmpOwnerUserId = _cursor.getInt(_cursorIndexOfOwnerUserId);
        _item.setOwnerUserId(_tmpOwnerUserId);
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        _item.setSourceType(_tmpSourceType);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _item.setRetryCount(_tmpRetryCount);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        _result.add(_item);
      }
      // The caller receives a new list on each call. This DAO keeps no reference to it and does
      // not update it when the table changes.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns sourceType 2 rows of one userId, newest first. Passed 0, it returns every userId 0 row
  // of that type whatever its ownerUserId, unlike queryUnloggedDrafts, which also filters by
  // owner.
  @Override
  public List<JingTemplateEntity> queryDraftsByUserId(final int userId) {
    final String _sql = "SELECT * FROM table_template WHERE userId = ? AND sourceType = 2 ORDER BY timeStamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfLabelList = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
      final int _cursorIndexOfCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudId");
      final int _cursorIndexOfLocalTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "localTemplateId");
      final int _cursorIndexOfExcelFile = CursorUtil.getColumnIndexOrThrow(_cursor, "excelFile");
      final int _cursorIndexOfDisplaySize = CursorUtil.getColumnIndexOrThrow(_cursor, "displaySize");
      final int _cursorIndexOfExcelFileFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "excelFileFlag");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final List<JingTemplateEntity> _result = new ArrayList<JingTemplateEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final JingTemplateEntity _item;
        _item = new JingTemplateEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpTemplateId;
        _tmpTemplateId = _cursor.getInt(_cursorIndexOfTemplateId);
        _item.setTemplateId(_tmpTemplateId);
        final String _tmpTemplateName;
        _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        _item.setTemplateName(_tmpTemplateName);
        final int _tmpLabelType;
        _tmpLabelType = _cursor.getInt(_cursorIndexOfLabelType);
        _item.setLabelType(_tmpLabelType);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _item.setJson(_tmpJson);
        final List<JingLabelInfo> _tmpLabelList;
        final String _tmp_labelList;
        _tmp_labelList = _cursor.getString(_cursorIndexOfLabelList);
        _tmpLabelList = __jingLabelInfoConverter.stringToObject(_tmp_labelList);
        _item.setLabelList(_tmpLabelList);
        final String _tmpCloudId;
        _tmpCloudId = _cursor.getString(_cursorIndexOfCloudId);
        _item.setCloudId(_tmpCloudId);
        final String _tmpLocalTemplateId;
        _tmpLocalTemplateId = _cursor.getString(_cursorIndexOfLocalTemplateId);
        _item.setLocalTemplateId(_tmpLocalTemplateId);
        final ExcelListBean _tmpExcelFile;
        final String _tmp_excelFile;
        _tmp_excelFile = _cursor.getString(_cursorIndexOfExcelFile);
        _tmpExcelFile = __excelListBeanConverter.stringToObject(_tmp_excelFile);
        _item.setExcelFile(_tmpExcelFile);
        final String _tmpDisplaySize;
        _tmpDisplaySize = _cursor.getString(_cursorIndexOfDisplaySize);
        _item.setDisplaySize(_tmpDisplaySize);
        final int _tmpExcelFileFlag;
        _tmpExcelFileFlag = _cursor.getInt(_cursorIndexOfExcelFileFlag);
        _item.setExcelFileFlag(_tmpExcelFileFlag);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final int _tmpOwnerUserId;
        _tmpOwnerUserId = _cursor.getInt(_cursorIndexOfOwnerUserId);
        _item.setOwnerUserId(_tmpOwnerUserId);
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        _item.setSourceType(_tmpSourceType);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _item.setRetryCount(_tmpRetryCount);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows with userId 0 and sourceType 2 that belong to one owner, newest first. Passed 0,
  // it lists the rows that claimUnownedUnloggedDrafts has not yet claimed. After a claim, those
  // same rows appear only under the new owner's id.
  @Override
  public List<JingTemplateEntity> queryUnloggedDrafts(final int ownerUserId) {
    final String _sql = "SELECT * FROM table_template WHERE userId = 0 AND ownerUserId = ? AND sourceType = 2 ORDER BY timeStamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfLabelList = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
      final int _cursorIndexOfCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudId");
      final int _cursorIndexOfLocalTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "localTemplateId");
      final int _cursorIndexOfExcelFile = CursorUtil.getColumnIndexOrThrow(_cursor, "excelFile");
      final int _cursorIndexOfDisplaySize = CursorUtil.getColumnIndexOrThrow(_cursor, "displaySize");
      final int _cursorIndexOfExcelFileFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "excelFileFlag");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final List<JingTemplateEntity> _result = new ArrayList<JingTemplateEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final JingTemplateEntity _item;
        _item = new JingTemplateEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpTemplateId;
        _tmpTemplateId = _cursor.getInt(_cursorIndexOfTemplateId);
        _item.setTemplateId(_tmpTemplateId);
        final String _tmpTemplateName;
        _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        _item.setTemplateName(_tmpTemplateName);
        final int _tmpLabelType;
        _tmpLabelType = _cursor.getInt(_cursorIndexOfLabelType);
        _item.setLabelType(_tmpLabelType);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _item.setJson(_tmpJson);
        final List<JingLabelInfo> _tmpLabelList;
        final String _tmp_labelList;
        _tmp_labelList = _cursor.getString(_cursorIndexOfLabelList);
        _tmpLabelList = __jingLabelInfoConverter.stringToObject(_tmp_labelList);
        _item.setLabelList(_tmpLabelList);
        final String _tmpCloudId;
        _tmpCloudId = _cursor.getString(_cursorIndexOfCloudId);
        _item.setCloudId(_tmpCloudId);
        final String _tmpLocalTemplateId;
        _tmpLocalTemplateId = _cursor.getString(_cursorIndexOfLocalTemplateId);
        _item.setLocalTemplateId(_tmpLocalTemplateId);
        final ExcelListBean _tmpExcelFile;
        final String _tmp_excelFile;
        _tmp_excelFile = _cursor.getString(_cursorIndexOfExcelFile);
        _tmpExcelFile = __excelListBeanConverter.stringToObject(_tmp_excelFile);
        _item.setExcelFile(_tmpExcelFile);
        final String _tmpDisplaySize;
        _tmpDisplaySize = _cursor.getString(_cursorIndexOfDisplaySize);
        _item.setDisplaySize(_tmpDisplaySize);
        final int _tmpExcelFileFlag;
        _tmpExcelFileFlag = _cursor.getInt(_cursorIndexOfExcelFileFlag);
        _item.setExcelFileFlag(_tmpExcelFileFlag);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final int _tmpOwnerUserId;
        _tmpOwnerUserId = _cursor.getInt(_cursorIndexOfOwnerUserId);
        _item.setOwnerUserId(_tmpOwnerUserId);
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        _item.setSourceType(_tmpSourceType);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _item.setRetryCount(_tmpRetryCount);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Needs two ids because a row joins this list in one of two ways: by userId, or by userId 0
  // together with a matching ownerUserId. Example with userId 7 and ownerUserId 7: rows (7, any
  // owner) and (0, owner 7) are returned, but (0, owner 3) is not. With userId 0 the first branch
  // alone matches every userId 0 row, so ownerUserId no longer filters anything.
  @Override
  public List<JingTemplateEntity> queryDraftsForSync(final int userId, final int ownerUserId) {
    // Oldest first: the drafts of this account and those saved without login that it owns.
    final String _sql = "SELECT * FROM table_template WHERE sourceType = 2 AND (userId = ? OR (userId = 0 AND ownerUserId = ?)) ORDER BY timeStamp ASC";
    // Two placeholders, bound userId first and ownerUserId second, in the order they appear in the
    // WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ownerUserId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfLabelList = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
      final int _cursorIndexOfCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudId");
      final int _cursorIndexOfLocalTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "localTemplateId");
      final int _cursorIndexOfExcelFile = CursorUtil.getColumnIndexOrThrow(_cursor, "excelFile");
      final int _cursorIndexOfDisplaySize = CursorUtil.getColumnIndexOrThrow(_cursor, "displaySize");
      final int _cursorIndexOfExcelFileFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "excelFileFlag");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final List<JingTemplateEntity> _result = new ArrayList<JingTemplateEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final JingTemplateEntity _item;
        _item = new JingTemplateEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpTemplateId;
        _tmpTemplateId = _cursor.getInt(_cursorIndexOfTemplateId);
        _item.setTemplateId(_tmpTemplateId);
        final String _tmpTemplateName;
        _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        _item.setTemplateName(_tmpTemplateName);
        final int _tmpLabelType;
        _tmpLabelType = _cursor.getInt(_cursorIndexOfLabelType);
        _item.setLabelType(_tmpLabelType);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _item.setJson(_tmpJson);
        final List<JingLabelInfo> _tmpLabelList;
        final String _tmp_labelList;
        _tmp_labelList = _cursor.getString(_cursorIndexOfLabelList);
        _tmpLabelList = __jingLabelInfoConverter.stringToObject(_tmp_labelList);
        _item.setLabelList(_tmpLabelList);
        final String _tmpCloudId;
        _tmpCloudId = _cursor.getString(_cursorIndexOfCloudId);
        _item.setCloudId(_tmpCloudId);
        final String _tmpLocalTemplateId;
        _tmpLocalTemplateId = _cursor.getString(_cursorIndexOfLocalTemplateId);
        _item.setLocalTemplateId(_tmpLocalTemplateId);
        final ExcelListBean _tmpExcelFile;
        final String _tmp_excelFile;
        _tmp_excelFile = _cursor.getString(_cursorIndexOfExcelFile);
        _tmpExcelFile = __excelListBeanConverter.stringToObject(_tmp_excelFile);
        _item.setExcelFile(_tmpExcelFile);
        final String _tmpDisplaySize;
        _tmpDisplaySize = _cursor.getString(_cursorIndexOfDisplaySize);
        _item.setDisplaySize(_tmpDisplaySize);
        final int _tmpExcelFileFlag;
        _tmpExcelFileFlag = _cursor.getInt(_cursorIndexOfExcelFileFlag);
        _item.setExcelFileFlag(_tmpExcelFileFlag);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final int _tmpOwnerUserId;
        _tmpOwnerUserId = _cursor.getInt(_cursorIndexOfOwnerUserId);
        _item.setOwnerUserId(_tmpOwnerUserId);
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        _item.setSourceType(_tmpSourceType);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _item.setRetryCount(_tmpRetryCount);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Has no ORDER BY, so the list comes in whatever order SQLite returns. Callers that need time
  // order must sort it themselves or use one of the sorted queries.
  @Override
  public List<JingTemplateEntity> queryGuestTemplates() {
    final String _sql = "SELECT * FROM table_template WHERE userId = 0 AND sourceType = 2";
    // Takes zero arguments because the filter values are fixed in the SQL, so nothing is bound
    // before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfLabelList = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
      final int _cursorIndexOfCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudId");
      final int _cursorIndexOfLocalTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "localTemplateId");
      final int _cursorIndexOfExcelFile = CursorUtil.getColumnIndexOrThrow(_cursor, "excelFile");
      final int _cursorIndexOfDisplaySize = CursorUtil.getColumnIndexOrThrow(_cursor, "displaySize");
      final int _cursorIndexOfExcelFileFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "excelFileFlag");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      // No userId 0, sourceType 2 rows gives an empty list of capacity zero, not null.
      final List<JingTemplateEntity> _result = new ArrayList<JingTemplateEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final JingTemplateEntity _item;
        _item = new JingTemplateEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpTemplateId;
        _tmpTemplateId = _cursor.getInt(_cursorIndexOfTemplateId);
        _item.setTemplateId(_tmpTemplateId);
        final String _tmpTemplateName;
        _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        _item.setTemplateName(_tmpTemplateName);
        final int _tmpLabelType;
        _tmpLabelType = _cursor.getInt(_cursorIndexOfLabelType);
        _item.setLabelType(_tmpLabelType);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _item.setJson(_tmpJson);
        final List<JingLabelInfo> _tmpLabelList;
        final String _tmp_labelList;
        _tmp_labelList = _cursor.getString(_cursorIndexOfLabelList);
        _tmpLabelList = __jingLabelInfoConverter.stringToObject(_tmp_labelList);
        _item.setLabelList(_tmpLabelList);
        final String _tmpCloudId;
        _tmpCloudId = _cursor.getString(_cursorIndexOfCloudId);
        _item.setCloudId(_tmpCloudId);
        final String _tmpLocalTemplateId;
        _tmpLocalTemplateId = _cursor.getString(_cursorIndexOfLocalTemplateId);
        _item.setLocalTemplateId(_tmpLocalTemplateId);
        final ExcelListBean _tmpExcelFile;
        final String _tmp_excelFile;
        _tmp_excelFile = _cursor.getString(_cursorIndexOfExcelFile);
        _tmpExcelFile = __excelListBeanConverter.stringToObject(_tmp_excelFile);
        _item.setExcelFile(_tmpExcelFile);
        final String _tmpDisplaySize;
        _tmpDisplaySize = _cursor.getString(_cursorIndexOfDisplaySize);
        _item.setDisplaySize(_tmpDisplaySize);
        final int _tmpExcelFileFlag;
        _tmpExcelFileFlag = _cursor.getInt(_cursorIndexOfExcelFileFlag);
        _item.setExcelFileFlag(_tmpExcelFileFlag);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final int _tmpOwnerUserId;
        _tmpOwnerUserId = _cursor.getInt(_cursorIndexOfOwnerUserId);
        _item.setOwnerUserId(_tmpOwnerUserId);
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        _item.setSourceType(_tmpSourceType);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _item.setRetryCount(_tmpRetryCount);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row of a userId, across all sourceType values and in no set order. It is the
  // same set that deleteAccountTemplates would remove for that id.
  @Override
  public List<JingTemplateEntity> queryAccountTemplates(final int userId) {
    final String _sql = "SELECT * FROM table_template WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfLabelList = CursorUtil.getColumnIndexOrThrow(_cursor, "labelList");
      final int _cursorIndexOfCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudId");
      final int _cursorIndexOfLocalTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "localTemplateId");
      final int _cursorIndexOfExcelFile = CursorUtil.getColumnIndexOrThrow(_cursor, "excelFile");
      final int _cursorIndexOfDisplaySize = CursorUtil.getColumnIndexOrThrow(_cursor, "displaySize");
      final int _cursorIndexOfExcelFileFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "excelFileFlag");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final List<JingTemplateEntity> _result = new ArrayList<JingTemplateEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final JingTemplateEntity _item;
        _item = new JingTemplateEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpTemplateId;
        _tmpTemplateId = _cursor.getInt(_cursorIndexOfTemplateId);
        _item.setTemplateId(_tmpTemplateId);
        final String _tmpTemplateName;
        _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        _item.setTemplateName(_tmpTemplateName);
        final int _tmpLabelType;
        _tmpLabelType = _cursor.getInt(_cursorIndexOfLabelType);
        _item.setLabelType(_tmpLabelType);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _item.setJson(_tmpJson);
        final List<JingLabelInfo> _tmpLabelList;
        final String _tmp_labelList;
        _tmp_labelList = _cursor.getString(_cursorIndexOfLabelList);
        _tmpLabelList = __jingLabelInfoConverter.stringToObject(_tmp_labelList);
        _item.setLabelList(_tmpLabelList);
        final String _tmpCloudId;
        _tmpCloudId = _cursor.getString(_cursorIndexOfCloudId);
        _item.setCloudId(_tmpCloudId);
        final String _tmpLocalTemplateId;
        _tmpLocalTemplateId = _cursor.getString(_cursorIndexOfLocalTemplateId);
        _item.setLocalTemplateId(_tmpLocalTemplateId);
        final ExcelListBean _tmpExcelFile;
        final String _tmp_excelFile;
        _tmp_excelFile = _cursor.getString(_cursorIndexOfExcelFile);
        _tmpExcelFile = __excelListBeanConverter.stringToObject(_tmp_excelFile);
        _item.setExcelFile(_tmpExcelFile);
        final String _tmpDisplaySize;
        _tmpDisplaySize = _cursor.getString(_cursorIndexOfDisplaySize);
        _item.setDisplaySize(_tmpDisplaySize);
        final int _tmpExcelFileFlag;
        _tmpExcelFileFlag = _cursor.getInt(_cursorIndexOfExcelFileFlag);
        _item.setExcelFileFlag(_tmpExcelFileFlag);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final int _tmpOwnerUserId;
        _tmpOwnerUserId = _cursor.getInt(_cursorIndexOfOwnerUserId);
        _item.setOwnerUserId(_tmpOwnerUserId);
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        _item.setSourceType(_tmpSourceType);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _item.setRetryCount(_tmpRetryCount);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Example: three userId 0, sourceType 2 rows have ownerUserId 0, 0 and 5. Calling with 9 sets
  // the first two to 9 and leaves the third at 5. A second call with 4 then changes nothing,
  // unless unowned rows were added in between.
  @Override
  public void claimUnownedUnloggedDrafts(final int ownerUserId) {
    // Only drafts saved without login that no account owns yet are given to this one.
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled UPDATE. If another caller holds it, Room compiles a separate
    // statement, and release in the finally block frees whichever one was handed out.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClaimUnownedUnloggedDrafts.acquire();
    int _argIndex = 1;
    // A shared statement keeps its bindings between calls, so each method binds all of its
    // parameters again before every execution.
    _stmt.bindLong(_argIndex, ownerUserId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of changed rows. This method drops that number, so
      // a caller cannot tell whether any row was claimed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, on every path, so a failed update
      // does not keep it checked out.
      __preparedStmtOfClaimUnownedUnloggedDrafts.release(_stmt);
    }
  }

  // Moves one row, found by id, onto its cloud identity and account in a single UPDATE, leaving
  // ownerUserId and retryCount untouched. A non-zero userId takes the row out of
  // queryUnloggedDrafts, queryGuestTemplates and deleteGuestTemplates. A sourceType other than 2
  // takes it out of every draft query.
  @Override
  public void markSynced(final int id, final String cloudId, final int templateId, final int sourceType, final int syncStatus, final int userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSynced.acquire();
    // Binding follows the SQL, not the argument list: cloudId at 1, templateId at 2, sourceType at
    // 3, syncStatus at 4, userId at 5 and id at 6. Swapping two of these ints would still compile
    // and run, but would write values into the wrong columns.
    int _argIndex = 1;
    // A null cloudId stores NULL, after which queryByCloudId can no longer find the row by cloud
    // id.
    if (cloudId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cloudId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, templateId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, sourceType);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, syncStatus);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkSynced.release(_stmt);
    }
  }

  // Example: a row with retryCount 2 that fails again is written by passing retryCount 3, and
  // passing 0 resets the count. An id with no row changes nothing.
  @Override
  public void updateSyncState(final int id, final int syncStatus, final int retryCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, syncStatus);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, retryCount);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSyncState.release(_stmt);
    }
  }

  // A null json is stored as NULL, which clears the column instead of leaving it as it was.
  @Override
  public void updateJson(final int id, final String json) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateJson.acquire();
    int _argIndex = 1;
    if (json == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, json);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction has ended, including when the update
      // threw.
      __preparedStmtOfUpdateJson.release(_stmt);
    }
  }

  // A null name is written as NULL, not skipped. An id with no row changes nothing.
  @Override
  public void renameTemplate(final int id, final String templateName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRenameTemplate.acquire();
    int _argIndex = 1;
    if (templateName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, templateName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRenameTemplate.release(_stmt);
    }
  }

  // timeStamp comes from the argument. Passing an older value than the stored one moves the row
  // down in every list sorted newest first, and up in queryDraftsForSync, which sorts oldest
  // first.
  @Override
  public void updateListDisplayFields(final int id, final String templateName, final String imageUrl, final String displaySize, final int excelFileFlag, final int labelType, final long timeStamp) {
    // Leaves json, labelList and the sync state of the row as they are.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateListDisplayFields.acquire();
    int _argIndex = 1;
    if (templateName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, templateName);
    }
    _argIndex = 2;
    if (imageUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imageUrl);
    }
    _argIndex = 3;
    if (displaySize == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, displaySize);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, excelFileFlag);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, labelType);
    _argIndex = 6;
    // Bound as a long, so timeStamp values outside the int range are stored whole.
    _stmt.bindLong(_argIndex, timeStamp);
    _argIndex = 7;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateListDisplayFields.release(_stmt);
    }
  }

  // Removes rows by their local id. The count of deleted rows is dropped, so deleting a missing id
  // looks the same to the caller as deleting an existing one.
  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Binds nothing because the filter is fixed in the statement. Rows that an account has claimed
  // through ownerUserId are removed too, since ownerUserId is not part of the WHERE clause.
  @Override
  public void deleteGuestTemplates() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGuestTemplates.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGuestTemplates.release(_stmt);
    }
  }

  // Example: with userId 5, rows of sourceType 1 and 2 for account 5 are both removed. Rows with
  // userId 0 and ownerUserId 5 stay, because ownerUserId is not checked.
  @Override
  public void deleteAccountTemplates(final int userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccountTemplates.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAccountTemplates.release(_stmt);
    }
  }
}
