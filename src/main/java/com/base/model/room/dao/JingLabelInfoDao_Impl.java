/*
 * Keeps label layout rows in the SQLite table table_label_info through Room. A single
 * insert-or-replace adapter serves both insertLabelInfo overloads, and a shared statement deletes
 * every row of one typeId and labelType pair. Each read method binds its arguments into a pooled
 * query, maps every row of SELECT * by column name into a new JingLabelInfo with eighteen setters,
 * and closes the cursor and releases the query in finally. The lookups differ only in their WHERE,
 * ORDER BY and LIMIT clauses: by typeId and labelType, newest row by name, and rows with a
 * non-empty sceneType. A null string argument is bound as SQL NULL and so matches no row.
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

import com.base.model.room.entity.JingLabelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * All methods run synchronously on the calling thread; the only state is the database handle and
 * the two prepared write helpers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class JingLabelInfoDao_Impl implements JingLabelInfoDao {
  // Shared by every method to open transactions and run queries.
  private final RoomDatabase __db;

  // Used by both insertLabelInfo overloads, so a single row and a list are written by the same
  // INSERT OR REPLACE statement.
  private final EntityInsertionAdapter<JingLabelInfo> __insertionAdapterOfJingLabelInfo;

  // A reused compiled DELETE statement; every acquire in deleteLabelInfo is matched by a release
  // in finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLabelInfo;

  // The two helpers only hold SQL text here; they are compiled against __db on first use.
  public JingLabelInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJingLabelInfo = new EntityInsertionAdapter<JingLabelInfo>(__db) {
      @Override
      public String createQuery() {
        // Eighteen columns are bound by position. An id of 0 becomes NULL so the key is assigned,
        // and a conflicting row is replaced.
        return "INSERT OR REPLACE INTO `table_label_info` (`id`,`typeId`,`labelId`,`labelName`,`width`,`height`,`labelSize`,`editTop`,`editBottom`,`editLeft`,`editRight`,`direction`,`printBackground`,`previewUrl`,`labelType`,`machineType`,`sceneType`,`elementSelectColor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JingLabelInfo value) {
        // Each position must match the column list in createQuery; adding a column means updating
        // the SQL, this binding and every row mapping below together.
        stmt.bindLong(1, value.getId());
        if (value.getTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTypeId());
        }
        if (value.getLabelId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabelId());
        }
        if (value.getLabelName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLabelName());
        }
        // The float getters are widened to double for binding; the queries read them back with
        // getFloat.
        stmt.bindDouble(5, value.getWidth());
        stmt.bindDouble(6, value.getHeight());
        if (value.getLabelSize() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLabelSize());
        }
        stmt.bindDouble(8, value.getEditTop());
        stmt.bindDouble(9, value.getEditBottom());
        stmt.bindDouble(10, value.getEditLeft());
        stmt.bindDouble(11, value.getEditRight());
        stmt.bindDouble(12, value.getDirection());
        // printBackground is bound as an integer, unlike the other numeric fields, and is read
        // back with getInt.
        stmt.bindLong(13, value.getPrintBackground());
        if (value.getPreviewUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPreviewUrl());
        }
        // labelType is stored as a number, and deleteLabelInfo and queryLabelInfo compare it for
        // exact equality.
        stmt.bindDouble(15, value.getLabelType());
        if (value.getMachineType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMachineType());
        }
        if (value.getSceneType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSceneType());
        }
        if (value.getElementSelectColor() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getElementSelectColor());
        }
      }
    };
    this.__preparedStmtOfDeleteLabelInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold, so rows of the same typeId with a different labelType
        // survive.
        final String _query = "DELETE  FROM table_label_info WHERE typeId = ? AND labelType = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertLabelInfo(final List<JingLabelInfo> infoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfJingLabelInfo.insert(infoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertLabelInfo(final JingLabelInfo labelInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfJingLabelInfo.insert(labelInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLabelInfo(final String typeId, final float labelType) {
    __db.assertNotSuspendingTransaction();
    // The shared statement keeps nothing bound from a previous call, since both parameters are
    // bound again below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLabelInfo.acquire();
    int _argIndex = 1;
    // A null typeId is bound as NULL, and typeId = NULL is never true, so nothing is deleted.
    if (typeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, typeId);
    }
    _argIndex = 2;
    // The float is widened to double, so a row matches only if its stored labelType equals that
    // widened value exactly; for example, 2.0f matches a stored 2.0.
    _stmt.bindDouble(_argIndex, labelType);
    __db.beginTransaction();
    try {
      // The count of removed rows is returned by executeUpdateDelete but not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, so the statement returns to reuse even when the
      // delete throws.
      __preparedStmtOfDeleteLabelInfo.release(_stmt);
    }
  }

  @Override
  public List<JingLabelInfo> queryLabelInfo(final String typeId, final float labelType) {
    final String _sql = "SELECT * FROM table_label_info WHERE typeId = ? AND labelType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (typeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeId);
    }
    _argIndex = 2;
    // Bound the same way as in deleteLabelInfo, so a query and a delete with equal arguments
    // select the same rows.
    _statement.bindDouble(_argIndex, labelType);
    __db.assertNotSuspendingTransaction();
    // false returns the live cursor instead of a copy; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All eighteen column positions are looked up by name before the loop, so SELECT * column
      // order does not matter; a renamed or missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
      final int _cursorIndexOfLabelName = CursorUtil.getColumnIndexOrThrow(_cursor, "labelName");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfLabelSize = CursorUtil.getColumnIndexOrThrow(_cursor, "labelSize");
      final int _cursorIndexOfEditTop = CursorUtil.getColumnIndexOrThrow(_cursor, "editTop");
      final int _cursorIndexOfEditBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "editBottom");
      final int _cursorIndexOfEditLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "editLeft");
      final int _cursorIndexOfEditRight = CursorUtil.getColumnIndexOrThrow(_cursor, "editRight");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfPrintBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "printBackground");
      final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
      final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
      final int _cursorIndexOfMachineType = CursorUtil.getColumnIndexOrThrow(_cursor, "machineType");
      final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneType");
      final int _cursorIndexOfElementSelectColor = CursorUtil.getColumnIndexOrThrow(_cursor, "elementSelectColor");
      // Sized to the row count; the result is empty rather than null when nothing matches.
      final List<JingLabelInfo> _result = new ArrayList<JingLabelInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final JingLabelInfo _item;
        _item = new JingLabelInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTypeId;
        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        _item.setTypeId(_tmpTypeId);
        final String _tmpLabelId;
        _tmpLabelId = _cursor.getString(_cursorIndexOfLabelId);
        _item.setLabelId(_tmpLabelId);
        final String _tmpLabelName;
        _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
        _item.setLabelName(_tmpLabelName);
        final float _tmpWidth;
        // Each row gets a fresh JingLabelInfo, and every stored column, id included, is copied
        // onto it, so the returned objects can be passed back to insertLabelInfo to replace the
        // same rows.
        _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final float _tmpHeight;
        _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final String _tmpLabelSize;
        _tmpLabelSize = _cursor.getString(_cursorIndexOfLabelSize);
        _item.setLabelSize(_tmpLabelSize);
        final float _tmpEditTop;
        _tmpEditTop = _cursor.getFloat(_cursorIndexOfEditTop);
        _item.setEditTop(_tmpEditTop);
        final float _tmpEditBottom;
        _tmpEditBottom = _cursor.getFloat(_cursorIndexOfEditBottom);
        _item.setEditBottom(_tmpEditBottom);
        final float _tmpEditLeft;
        _tmpEditLeft = _cursor.getFloat(_cursorIndexOfEditLeft);
        _item.setEditLeft(_tmpEditLeft);
        final float _tmpEditRight;
        _tmpEditRight = _cursor.getFloat(_cursorIndexOfEditRight);
        _item.setEditRight(_tmpEditRight);
        final float _tmpDirection;
        _tmpDirection = _cursor.getFloat(_cursorIndexOfDirection);
        _item.setDirection(_tmpDirection);
        final int _tmpPrintBackground;
        // Read as an int, matching the bindLong used when it was written.
        _tmpPrintBackground = _cursor.getInt(_cursorIndexOfPrintBackground);
        _item.setPrintBackground(_tmpPrintBackground);
        final String _tmpPreviewUrl;
        _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
        _item.setPreviewUrl(_tmpPreviewUrl);
        final float _tmpLabelType;
        // Read back as a float even though it was bound as a double.
        _tmpLabelType = _cursor.getFloat(_cursorIndexOfLabelType);
        _item.setLabelType(_tmpLabelType);
        final String _tmpMachineType;
        _tmpMachineType = _cursor.getString(_cursorIndexOfMachineType);
        _item.setMachineType(_tmpMachineType);
        final String _tmpSceneType;
        _tmpSceneType = _cursor.getString(_cursorIndexOfSceneType);
        _item.setSceneType(_tmpSceneType);
        final String _tmpElementSelectColor;
        _tmpElementSelectColor = _cursor.getString(_cursorIndexOfElementSelectColor);
        _item.setElementSelectColor(_tmpElementSelectColor);
        _result.add(_item);
      }
      // The cursor and query are released in finally after the list is built, so the list stays
      // usable.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public JingLabelInfo queryLabelByName(final String labelName) {
    // When several rows share the name, the one with the largest id wins: with rows of id 3 and 7
    // both named "A", the row with id 7 is returned.
    final String _sql = "SELECT * FROM table_label_info WHERE labelName = ? ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (labelName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, labelName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
      final int _cursorIndexOfLabelName = CursorUtil.getColumnIndexOrThrow(_cursor, "labelName");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfLabelSize = CursorUtil.getColumnIndexOrThrow(_cursor, "labelSize");
      final int _cursorIndexOfEditTop = CursorUtil.getColumnIndexOrThrow(_cursor, "editTop");
      final int _cursorIndexOfEditBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "editBottom");
      final int _cursorIndexOfEditLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "editLeft");
      final int _cursorIndexOfEditRight = CursorUtil.getColumnIndexOrThrow(_cursor, "editRight");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfPrintBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "printBackground");
      final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
      final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
      final int _cursorIndexOfMachineType = CursorUtil.getColumnIndexOrThrow(_cursor, "machineType");
      final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneType");
      final int _cursorIndexOfElementSelectColor = CursorUtil.getColumnIndexOrThrow(_cursor, "elementSelectColor");
      final JingLabelInfo _result;
      // LIMIT 1 leaves at most one row, so moveToFirst is false only when no row has that name.
      if(_cursor.moveToFirst()) {
        final JingLabelInfo _item;
        _item = new JingLabelInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTypeId;
        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        _item.setTypeId(_tmpTypeId);
        final String _tmpLabelId;
        _tmpLabelId = _cursor.getString(_cursorIndexOfLabelId);
        _item.setLabelId(_tmpLabelId);
        final String _tmpLabelName;
        _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
        _item.setLabelName(_tmpLabelName);
        final float _tmpWidth;
        _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final float _tmpHeight;
        _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final String _tmpLabelSize;
        _tmpLabelSize = _cursor.getString(_cursorIndexOfLabelSize);
        _item.setLabelSize(_tmpLabelSize);
        final float _tmpEditTop;
        _tmpEditTop = _cursor.getFloat(_cursorIndexOfEditTop);
        _item.setEditTop(_tmpEditTop);
        final float _tmpEditBottom;
        _tmpEditBottom = _cursor.getFloat(_cursorIndexOfEditBottom);
        _item.setEditBottom(_tmpEditBottom);
        final float _tmpEditLeft;
        _tmpEditLeft = _cursor.getFloat(_cursorIndexOfEditLeft);
        _item.setEditLeft(_tmpEditLeft);
        final float _tmpEditRight;
        _tmpEditRight = _cursor.getFloat(_cursorIndexOfEditRight);
        _item.setEditRight(_tmpEditRight);
        final float _tmpDirection;
        _tmpDirection = _cursor.getFloat(_cursorIndexOfDirection);
        _item.setDirection(_tmpDirection);
        final int _tmpPrintBackground;
        _tmpPrintBackground = _cursor.getInt(_cursorIndexOfPrintBackground);
        _item.setPrintBackground(_tmpPrintBackground);
        final String _tmpPreviewUrl;
        _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
        _item.setPreviewUrl(_tmpPreviewUrl);
        final float _tmpLabelType;
        _tmpLabelType = _cursor.getFloat(_cursorIndexOfLabelType);
        _item.setLabelType(_tmpLabelType);
        final String _tmpMachineType;
        _tmpMachineType = _cursor.getString(_cursorIndexOfMachineType);
        _item.setMachineType(_tmpMachineType);
        final String _tmpSceneType;
        _tmpSceneType = _cursor.getString(_cursorIndexOfSceneType);
        _item.setSceneType(_tmpSceneType);
        final String _tmpElementSelectColor;
        _tmpElementSelectColor = _cursor.getString(_cursorIndexOfElementSelectColor);
        _item.setElementSelectColor(_tmpElementSelectColor);
        // Built in a local and then assigned, so _result is set exactly once on either branch.
        _result = _item;
      } else {
        // No row with that name, or a null labelName, returns null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<JingLabelInfo> queryCableLabelInfo() {
    // A row is kept only if sceneType is neither NULL nor the empty string; the result is in
    // ascending id order, oldest insert first.
    final String _sql = "SELECT * FROM table_label_info WHERE sceneType IS NOT NULL AND sceneType != '' ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
      final int _cursorIndexOfLabelName = CursorUtil.getColumnIndexOrThrow(_cursor, "labelName");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfLabelSize = CursorUtil.getColumnIndexOrThrow(_cursor, "labelSize");
      final int _cursorIndexOfEditTop = CursorUtil.getColumnIndexOrThrow(_cursor, "editTop");
      final int _cursorIndexOfEditBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "editBottom");
      final int _cursorIndexOfEditLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "editLeft");
      final int _cursorIndexOfEditRight = CursorUtil.getColumnIndexOrThrow(_cursor, "editRight");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfPrintBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "printBackground");
      final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
      final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
      final int _cursorIndexOfMachineType = CursorUtil.getColumnIndexOrThrow(_cursor, "machineType");
      final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneType");
      final int _cursorIndexOfElementSelectColor = CursorUtil.getColumnIndexOrThrow(_cursor, "elementSelectColor");
      // Rows with any non-empty sceneType are returned; filtering to a particular scene is left to
      // the caller.
      final List<JingLabelInfo> _result = new ArrayList<JingLabelInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final JingLabelInfo _item;
        _item = new JingLabelInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTypeId;
        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        _item.setTypeId(_tmpTypeId);
        final String _tmpLabelId;
        _tmpLabelId = _cursor.getString(_cursorIndexOfLabelId);
        _item.setLabelId(_tmpLabelId);
        final String _tmpLabelName;
        _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
        _item.setLabelName(_tmpLabelName);
        final float _tmpWidth;
        _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final float _tmpHeight;
        _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final String _tmpLabelSize;
        _tmpLabelSize = _cursor.getString(_cursorIndexOfLabelSize);
        _item.setLabelSize(_tmpLabelSize);
        final float _tmpEditTop;
        _tmpEditTop = _cursor.getFloat(_cursorIndexOfEditTop);
        _item.setEditTop(_tmpEditTop);
        final float _tmpEditBottom;
        _tmpEditBottom = _cursor.getFloat(_cursorIndexOfEditBottom);
        _item.setEditBottom(_tmpEditBottom);
        final float _tmpEditLeft;
        _tmpEditLeft = _cursor.getFloat(_cursorIndexOfEditLeft);
        _item.setEditLeft(_tmpEditLeft);
        final float _tmpEditRight;
        _tmpEditRight = _cursor.getFloat(_cursorIndexOfEditRight);
        _item.setEditRight(_tmpEditRight);
        final float _tmpDirection;
        _tmpDirection = _cursor.getFloat(_cursorIndexOfDirection);
        _item.setDirection(_tmpDirection);
        final int _tmpPrintBackground;
        _tmpPrintBackground = _cursor.getInt(_cursorIndexOfPrintBackground);
        _item.setPrintBackground(_tmpPrintBackground);
        final String _tmpPreviewUrl;
        _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
        _item.setPreviewUrl(_tmpPreviewUrl);
        final float _tmpLabelType;
        _tmpLabelType = _cursor.getFloat(_cursorIndexOfLabelType);
        _item.setLabelType(_tmpLabelType);
        final String _tmpMachineType;
        _tmpMachineType = _cursor.getString(_cursorIndexOfMachineType);
        _item.setMachineType(_tmpMachineType);
        final String _tmpSceneType;
        _tmpSceneType = _cursor.getString(_cursorIndexOfSceneType);
        _item.setSceneType(_tmpSceneType);
        final String _tmpElementSelectColor;
        _tmpElementSelectColor = _cursor.getString(_cursorIndexOfElementSelectColor);
        _item.setElementSelectColor(_tmpElementSelectColor);
        _result.add(_item);
      }
      // An empty list comes back when no row carries a sceneType.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
