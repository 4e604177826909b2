/*
 * Stores and reads sticker categories in the table_type_sticker table through Room's RoomDatabase.
 * The constructor builds an insert-or-replace adapter and a delete-by-id adapter once, and each
 * write runs its whole batch in one transaction. The two reads query on the caller's thread, map
 * each row into a new StickerTypeEntity, and always close the cursor and release the statement
 * before returning. The typeId value is an Integer that can be null, so both writes and reads keep
 * a NULL column apart from a zero.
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

import com.base.model.room.entity.StickerTypeEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class StickerTypeDao_Impl implements StickerTypeDao {
    private final RoomDatabase __db;

    /**
     * Built once and reused for every insert call. Its four placeholders follow the column order
     * of createQuery.
     */
    private final EntityInsertionAdapter<StickerTypeEntity> __insertionAdapterOfStickerTypeEntity;

    private final EntityDeletionOrUpdateAdapter<StickerTypeEntity> __deletionAdapterOfStickerTypeEntity;

    public StickerTypeDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStickerTypeEntity = new EntityInsertionAdapter<StickerTypeEntity>(__db) {
            @Override
            public String createQuery() {
                // The nullif(?, 0) sends an id of 0 as NULL, leaving the key to the table's rule.
                // OR REPLACE swaps out a conflicting row rather than failing.
                return "INSERT OR REPLACE INTO `table_type_sticker` (`id`,`typeId`,`typeIcon`,`typeName`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StickerTypeEntity value) {
                stmt.bindLong(1, value.getId());
                // A null typeId is bound as SQL NULL. Any other value is stored as an integer
                // through bindLong.
                if (value.getTypeId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getTypeId());
                }
                if (value.getTypeIcon() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTypeIcon());
                }
                if (value.getTypeName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTypeName());
                }
            }
        };
        // Matches rows only on id. The other fields are ignored, and an unknown id deletes
        // nothing.
        this.__deletionAdapterOfStickerTypeEntity = new EntityDeletionOrUpdateAdapter<StickerTypeEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `table_type_sticker` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StickerTypeEntity value) {
                stmt.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public void insert(final StickerTypeEntity... stickerTypeEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All entities share one transaction. If any insert throws, setTransactionSuccessful
            // is skipped and endTransaction rolls the whole batch back.
            __insertionAdapterOfStickerTypeEntity.insert(stickerTypeEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteStickerType(final List<StickerTypeEntity> stickers) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One DELETE runs per list element inside the transaction, so a failure partway
            // through leaves the table unchanged.
            __deletionAdapterOfStickerTypeEntity.handleMultiple(stickers);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<StickerTypeEntity> queryAll() {
        // There is no ORDER BY, so the order of the rows is whatever the database returns.
        final String _sql = "SELECT * FROM table_type_sticker";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is looked up by name once, before the loop. A missing column
            // throws instead of silently mapping the wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
            final int _cursorIndexOfTypeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "typeIcon");
            final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
            // An empty table yields an empty list, not null.
            final List<StickerTypeEntity> _result = new ArrayList<StickerTypeEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StickerTypeEntity _item;
                _item = new StickerTypeEntity();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final Integer _tmpTypeId;
                // The isNull check keeps a NULL typeId as null. Without it, getInt would return 0
                // and the entity could not tell a missing type from type 0.
                if (_cursor.isNull(_cursorIndexOfTypeId)) {
                    _tmpTypeId = null;
                } else {
                    _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                }
                _item.setTypeId(_tmpTypeId);
                final String _tmpTypeIcon;
                _tmpTypeIcon = _cursor.getString(_cursorIndexOfTypeIcon);
                _item.setTypeIcon(_tmpTypeIcon);
                final String _tmpTypeName;
                _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
                _item.setTypeName(_tmpTypeName);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement returned to Room's pool even when mapping
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public StickerTypeEntity queryTypeByTypeId(final String typeID) {
        final String _sql = "SELECT * FROM table_type_sticker WHERE typeId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null typeID is bound as NULL. Under SQL equality that matches no row, so the method
        // returns null.
        if (typeID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, typeID);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
            final int _cursorIndexOfTypeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "typeIcon");
            final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
            final StickerTypeEntity _result;
            // Only the first matching row is mapped, and with no ORDER BY, which row that is has
            // no set rule.
            if (_cursor.moveToFirst()) {
                _result = new StickerTypeEntity();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final Integer _tmpTypeId;
                if (_cursor.isNull(_cursorIndexOfTypeId)) {
                    _tmpTypeId = null;
                } else {
                    _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                }
                _result.setTypeId(_tmpTypeId);
                final String _tmpTypeIcon;
                _tmpTypeIcon = _cursor.getString(_cursorIndexOfTypeIcon);
                _result.setTypeIcon(_tmpTypeIcon);
                final String _tmpTypeName;
                _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
                _result.setTypeName(_tmpTypeName);
            } else {
                // No match returns null, so callers must check the result before using it.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
