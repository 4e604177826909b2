/*
 * Stores and reads recently used stickers in the table_recent_sticker table through Room's
 * RoomDatabase. Writes go through two adapters built once in the constructor: an insert-or-replace
 * adapter and a delete-by-id adapter. Each write runs its whole batch inside one transaction.
 * Reads map every cursor row field by field into a new StickerRecentEntity. All reads except
 * queryAllByLimit200 run on the caller's thread and free their cursor and statement before
 * returning; queryAllByLimit200 returns a LiveData that reruns its query whenever the table
 * changes.
 */
package com.base.model.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.base.model.room.entity.StickerRecentEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class StickerRecentDao_Impl implements StickerRecentDao {
    /**
     * The database that every adapter and query here runs against. Both adapters are bound to it
     * in the constructor.
     */
    private final RoomDatabase __db;

    /**
     * Built once and reused for every insert call. Its SQL and bind order must agree column for
     * column.
     */
    private final EntityInsertionAdapter<StickerRecentEntity> __insertionAdapterOfStickerRecentEntity;

    private final EntityDeletionOrUpdateAdapter<StickerRecentEntity> __deletionAdapterOfStickerRecentEntity;

    public StickerRecentDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The nullif(?, 0) in the SQL sends an entity id of 0 as NULL, which leaves the key to the
        // table's own rule. Any other id is written as given. Because of OR REPLACE, a row that
        // conflicts with it is replaced instead of making the insert fail.
        this.__insertionAdapterOfStickerRecentEntity = new EntityInsertionAdapter<StickerRecentEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `table_recent_sticker` (`id`,`stickerId`,`stickerName`,`typeId`,`imageUrl`,`time`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StickerRecentEntity value) {
                // Parameter indexes 1 to 6 follow the column list in createQuery. Moving a column
                // there means renumbering every bind here.
                stmt.bindLong(1, value.getId());
                // Each String field that is null is bound as SQL NULL, so the column stores NULL
                // rather than the text "null".
                if (value.getStickerId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getStickerId());
                }
                if (value.getStickerName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getStickerName());
                }
                if (value.getTypeId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTypeId());
                }
                if (value.getImageUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getImageUrl());
                }
                stmt.bindLong(6, value.getTime());
            }
        };
        // Deletes match only on id. The other fields of the entity passed in are ignored, and an
        // id with no row deletes nothing.
        this.__deletionAdapterOfStickerRecentEntity = new EntityDeletionOrUpdateAdapter<StickerRecentEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `table_recent_sticker` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StickerRecentEntity value) {
                stmt.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public void insert(final StickerRecentEntity... stickers) {
        // Room's check that this blocking call is not made inside a suspending transaction on the
        // current thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every sticker in the varargs array goes into one transaction. If any insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
            __insertionAdapterOfStickerRecentEntity.insert(stickers);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteSticker(final List<StickerRecentEntity> stickers) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs one DELETE per list element inside the shared transaction, so a failure
            // part-way leaves the table as it was.
            __deletionAdapterOfStickerRecentEntity.handleMultiple(stickers);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<StickerRecentEntity> queryAll() {
        // Newest first, judged by the time column. Rows with equal time come back in no set order.
        final String _sql = "SELECT * FROM table_recent_sticker ORDER BY time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The false argument makes Room use the cursor directly instead of copying it into memory.
        // The cursor must therefore be closed in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once, by name, before the loop. A column missing from
            // the table throws here rather than returning bad data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
            final int _cursorIndexOfStickerName = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerName");
            final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            // The list is presized to the row count. An empty table gives an empty list, never
            // null.
            final List<StickerRecentEntity> _result = new ArrayList<StickerRecentEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StickerRecentEntity _item;
                _item = new StickerRecentEntity();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpStickerId;
                // getString returns null for a NULL column, so null fields written by the insert
                // adapter come back as null.
                _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
                _item.setStickerId(_tmpStickerId);
                final String _tmpStickerName;
                _tmpStickerName = _cursor.getString(_cursorIndexOfStickerName);
                _item.setStickerName(_tmpStickerName);
                final String _tmpTypeId;
                _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
                _item.setTypeId(_tmpTypeId);
                final String _tmpImageUrl;
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                _item.setImageUrl(_tmpImageUrl);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed first and the statement is then handed back to Room's pool.
            // Both happen even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public StickerRecentEntity queryStickerByUrl(final String url) {
        // The query uses SQL equality, so a null url is bound as NULL, matches no row, and the
        // method returns null.
        final String _sql = "SELECT * FROM table_recent_sticker WHERE imageUrl = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
            final int _cursorIndexOfStickerName = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerName");
            final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final StickerRecentEntity _result;
            // Only the first matching row is mapped. If several rows share an imageUrl, the others
            // are ignored and which one comes first is not ordered.
            if (_cursor.moveToFirst()) {
                _result = new StickerRecentEntity();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpStickerId;
                _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
                _result.setStickerId(_tmpStickerId);
                final String _tmpStickerName;
                _tmpStickerName = _cursor.getString(_cursorIndexOfStickerName);
                _result.setStickerName(_tmpStickerName);
                final String _tmpTypeId;
                _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
                _result.setTypeId(_tmpTypeId);
                final String _tmpImageUrl;
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                _result.setImageUrl(_tmpImageUrl);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _result.setTime(_tmpTime);
            } else {
                // No matching row gives null rather than an exception, so callers must check the
                // result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<StickerRecentEntity>> queryAllByLimit200() {
        // Caps the live list at the 200 most recent stickers by time. For example, with 250 rows
        // the oldest 50 are left out.
        final String _sql = "SELECT * FROM table_recent_sticker ORDER BY time DESC limit 200";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The invalidation tracker watches table_recent_sticker and reruns the Callable after each
        // change, including changes made by insert and deleteSticker above. The false argument
        // means the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"table_recent_sticker"}, false, new Callable<List<StickerRecentEntity>>() {
            @Override
            public List<StickerRecentEntity> call() throws Exception {
                // This runs on Room's query executor each time the LiveData refreshes, reusing the
                // same statement. Only the cursor is closed here.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
                    final int _cursorIndexOfStickerName = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerName");
                    final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final List<StickerRecentEntity> _result = new ArrayList<StickerRecentEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final StickerRecentEntity _item;
                        _item = new StickerRecentEntity();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpStickerId;
                        _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
                        _item.setStickerId(_tmpStickerId);
                        final String _tmpStickerName;
                        _tmpStickerName = _cursor.getString(_cursorIndexOfStickerName);
                        _item.setStickerName(_tmpStickerName);
                        final String _tmpTypeId;
                        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
                        _item.setTypeId(_tmpTypeId);
                        final String _tmpImageUrl;
                        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        _item.setImageUrl(_tmpImageUrl);
                        final long _tmpTime;
                        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        _item.setTime(_tmpTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is shared by every rerun of the query, so it is handed back only
                // when the Callable itself is finalized.
                _statement.release();
            }
        });
    }

    @Override
    public List<StickerRecentEntity> queryAllByLimit50() {
        // Same ordering as queryAll, but it returns at most 50 rows and runs synchronously. For
        // example, with 60 rows the 10 oldest are dropped.
        final String _sql = "SELECT * FROM table_recent_sticker ORDER BY time DESC limit 50";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
            final int _cursorIndexOfStickerName = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerName");
            final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final List<StickerRecentEntity> _result = new ArrayList<StickerRecentEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StickerRecentEntity _item;
                _item = new StickerRecentEntity();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpStickerId;
                _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
                _item.setStickerId(_tmpStickerId);
                final String _tmpStickerName;
                _tmpStickerName = _cursor.getString(_cursorIndexOfStickerName);
                _item.setStickerName(_tmpStickerName);
                final String _tmpTypeId;
                _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
                _item.setTypeId(_tmpTypeId);
                final String _tmpImageUrl;
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                _item.setImageUrl(_tmpImageUrl);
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
