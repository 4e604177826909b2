/*
 * Maps rows of the SQLite table table_recent_label_info to and from JingRecentLabelInfo objects
 * through Room, implementing JingRecentLabelInfoDao. The constructor builds two statement adapters
 * on the shared RoomDatabase, both run inside a transaction by the write methods. One is an
 * insert-or-replace writer that binds all seventeen columns; the other is a delete that matches on
 * id alone. Each read method takes a pooled RoomSQLiteQuery, binds its arguments and runs it on
 * the calling thread. It then resolves every column index by name and copies each row into a new
 * entity, closing the cursor and releasing the query in a finally block. The ordered reads sort by
 * the time column, newest first, and the single-row reads return null when nothing matches.
 */
package com.base.model.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.base.model.room.entity.JingRecentLabelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state beyond the database and the two adapters built once in the constructor. One
 * instance can serve every call, since each query creates its own statement, cursor and result
 * locally.
 */
public final class JingRecentLabelInfoDao_Impl implements JingRecentLabelInfoDao {

    /**
     * Shared database handle. Every method opens its transaction or runs its query through it, and
     * the adapters below are bound to the same instance.
     */
    private final RoomDatabase __db;
    /**
     * Writer used only by insertLabelInfo. Its SQL text and the order of its numbered binds are
     * fixed by the anonymous subclass built in the constructor.
     */
    private final EntityInsertionAdapter<JingRecentLabelInfo> __insertionAdapterOfJingRecentLabelInfo;
    /**
     * Deleter used only by deleteLabelInfo. It reads only the id of each entity and ignores every
     * other field.
     */
    private final EntityDeletionOrUpdateAdapter<JingRecentLabelInfo> __deletionAdapterOfJingRecentLabelInfo;

    /**
     * Builds both adapters up front against the same database so later writes can reuse their
     * compiled statements. No SQL is executed here.
     */
    public JingRecentLabelInfoDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfJingRecentLabelInfo = new EntityInsertionAdapter<JingRecentLabelInfo>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Under INSERT OR REPLACE, a row that collides on a unique or primary key
                // constraint replaces the stored row instead of failing. The id placeholder is
                // wrapped in nullif, so id 0 is written as NULL while id 7 is written as 7; SQLite
                // then picks the value itself if id is an integer primary key. The column list
                // order here must match the numbered binds below, or values land in the wrong
                // columns.
                return "INSERT OR REPLACE INTO `table_recent_label_info` (`time`,`id`,`typeId`,`labelId`,`labelName`,`width`,`height`,`labelSize`,`editTop`,`editBottom`,`editLeft`,`editRight`,`direction`,`printBackground`,`previewUrl`,`labelType`,`machineType`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 17 for one entity, in the same order as the column list in
            // createQuery. The numeric fields are bound without any null check, the strings with
            // one.
            @Override
            public void bind(@NonNull SupportSQLiteStatement stmt,
                             @NonNull JingRecentLabelInfo value) {
                // Index 1 is time, the column that every ordered query in this class sorts on,
                // descending.
                stmt.bindLong(1, value.getTime());
                // Index 2 feeds the nullif(?, 0) placeholder, so a 0 bound here reaches the table
                // as NULL.
                stmt.bindLong(2, value.getId());
                // Every nullable string field follows this pattern: a null value is bound as SQL
                // NULL at its index, otherwise the text is bound. bindString rejects null, so
                // dropping the check would make the insert throw for an entity with an unset
                // string.
                if (value.getTypeId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTypeId());
                }
                if (value.getLabelId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLabelId());
                }
                if (value.getLabelName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLabelName());
                }
                // Width and height are bound as doubles and read back with getFloat. A float
                // stored this way reads back as the same float value, because widening a float to
                // double is exact.
                stmt.bindDouble(6, value.getWidth());
                stmt.bindDouble(7, value.getHeight());
                if (value.getLabelSize() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLabelSize());
                }
                stmt.bindDouble(9, value.getEditTop());
                stmt.bindDouble(10, value.getEditBottom());
                stmt.bindDouble(11, value.getEditLeft());
                stmt.bindDouble(12, value.getEditRight());
                stmt.bindDouble(13, value.getDirection());
                // printBackground is bound as a long but read back with getInt, so only values
                // inside the int range round-trip intact.
                stmt.bindLong(14, value.getPrintBackground());
                if (value.getPreviewUrl() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getPreviewUrl());
                }
                // labelType is bound as a double here, and the filtered queries bind their
                // labelType argument as a double too. Equality there compares the same widened
                // value: 2.0f is stored and matched as 2.0.
                stmt.bindDouble(16, value.getLabelType());
                if (value.getMachineType() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getMachineType());
                }
            }
        };
        // Delete adapter whose single statement is compiled once and rebound for each entity
        // passed to it.
        this.__deletionAdapterOfJingRecentLabelInfo = new EntityDeletionOrUpdateAdapter<JingRecentLabelInfo>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Matches on id only. An entity whose other fields differ from the stored row
                // still deletes that row, and an id with no row deletes nothing without raising an
                // error.
                return "DELETE FROM `table_recent_label_info` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement stmt,
                             @NonNull JingRecentLabelInfo value) {
                // Binds the id as a long. No nullif is applied here, so an id of 0 is matched
                // literally against stored ids.
                stmt.bindLong(1, value.getId());
            }
        };
    }

    /**
     * Writes one entity inside its own transaction. Because of the replace policy, writing an
     * entity whose id already exists overwrites that row rather than adding a second one.
     */
    @Override
    public void insertLabelInfo(final JingRecentLabelInfo info) {
        // Room check that throws if this blocking call is made while a suspending transaction is
        // active.
        __db.assertNotSuspendingTransaction();
        // The transaction makes the write atomic and lets endTransaction roll it back if insert
        // throws.
        __db.beginTransaction();
        try {
            __insertionAdapterOfJingRecentLabelInfo.insert(info);
            // Reached only after insert returns normally. An exception skips this line, so the
            // finally block rolls the write back instead of committing it.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on every path, committing when the transaction was marked successful and
            // rolling back otherwise. Without it the transaction would stay open on this
            // connection.
            __db.endTransaction();
        }
    }

    /**
     * Deletes every listed entity by id in one transaction, so either all deletions apply or, if
     * one throws, none do. An empty list opens and commits a transaction that changes nothing.
     */
    @Override
    public void deleteLabelInfo(final List<JingRecentLabelInfo> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple executes the compiled DELETE once per element, in list order. A
            // duplicate id simply matches nothing the second time, and the total row count it
            // returns is discarded here.
            __deletionAdapterOfJingRecentLabelInfo.handleMultiple(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns every stored row, newest time first. An empty table yields an empty list, not null.
     */
    @Override
    public List<JingRecentLabelInfo> queryAllDescTime() {
        // Rows with equal time values have no tie-break, so their relative order is left to
        // SQLite.
        final String _sql = "SELECT * FROM table_recent_label_info ORDER BY time DESC ";
        // Takes a query object from Room's shared pool, sized for zero arguments. It must go back
        // to the pool when done, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor into memory first, and null passes no
        // cancellation signal. The caller therefore gets the live cursor and must close it itself.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indices are resolved by name once, before the loop, rather than once per row.
            // A missing column throws here instead of silently reading a wrong index.
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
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
            // Sized from the row count so the list does not need to grow while it fills.
            final List<JingRecentLabelInfo> _result = new ArrayList<JingRecentLabelInfo>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once
            // and the loop exits immediately on an empty result.
            while (_cursor.moveToNext()) {
                final JingRecentLabelInfo _item;
                _item = new JingRecentLabelInfo();
                // The Android cursor returns 0 for a NULL numeric column. Unset time, sizes and
                // margins therefore read back as 0, while the string fields read back as null.
                _item.setTime(_cursor.getLong(_cursorIndexOfTime));
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpTypeId;
                // getString yields null for a NULL column, so a typeId that the insert bound as
                // NULL comes back as null.
                _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
                _item.setTypeId(_tmpTypeId);
                final String _tmpLabelId;
                _tmpLabelId = _cursor.getString(_cursorIndexOfLabelId);
                _item.setLabelId(_tmpLabelId);
                final String _tmpLabelName;
                _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
                _item.setLabelName(_tmpLabelName);
                _item.setWidth(_cursor.getFloat(_cursorIndexOfWidth));
                _item.setHeight(_cursor.getFloat(_cursorIndexOfHeight));
                final String _tmpLabelSize;
                _tmpLabelSize = _cursor.getString(_cursorIndexOfLabelSize);
                _item.setLabelSize(_tmpLabelSize);
                _item.setEditTop(_cursor.getFloat(_cursorIndexOfEditTop));
                _item.setEditBottom(_cursor.getFloat(_cursorIndexOfEditBottom));
                _item.setEditLeft(_cursor.getFloat(_cursorIndexOfEditLeft));
                _item.setEditRight(_cursor.getFloat(_cursorIndexOfEditRight));
                _item.setDirection(_cursor.getFloat(_cursorIndexOfDirection));
                // Counterpart of the long bind at index 14; a stored value outside the int range
                // does not come back as it was written.
                _item.setPrintBackground(_cursor.getInt(_cursorIndexOfPrintBackground));
                final String _tmpPreviewUrl;
                _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                _item.setPreviewUrl(_tmpPreviewUrl);
                _item.setLabelType(_cursor.getFloat(_cursorIndexOfLabelType));
                final String _tmpMachineType;
                _tmpMachineType = _cursor.getString(_cursorIndexOfMachineType);
                _item.setMachineType(_tmpMachineType);
                _result.add(_item);
            }
            // The returned list and its entities are new objects, independent of the cursor that
            // the finally block closes next.
            return _result;
        } finally {
            // The cursor is closed and the statement then returned to the pool even when a read
            // throws. The released query must not be touched afterwards.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row with the given typeId and labelType, newest first, as a list that may be
     * empty but is never null.
     */
    @Override
    public List<JingRecentLabelInfo> queryAllByTypeId(final String typeId, final float labelType) {
        final String _sql = "SELECT * FROM table_recent_label_info WHERE typeId=? AND labelType=? ORDER BY time DESC ";
        // Two arguments are reserved: typeId at index 1 and labelType at index 2, matching the
        // placeholders from left to right.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null typeId is bound as SQL NULL rather than rejected. Since typeId=NULL is never true
        // in SQL, such a call returns an empty list.
        if (typeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, typeId);
        }
        _argIndex = 2;
        // labelType is widened to double exactly as the insert stored it, so rows saved with 1.0f
        // are found by passing 1.0f.
        _statement.bindDouble(_argIndex, labelType);
        __db.assertNotSuspendingTransaction();
        // Runs on the calling thread, and the finally block below closes the cursor on both normal
        // return and exception.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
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
            // Rows are copied field by field the same way in every query method of this class.
            // Adding or renaming a column means editing each copy as well as the insert binds.
            final List<JingRecentLabelInfo> _result = new ArrayList<JingRecentLabelInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final JingRecentLabelInfo _item;
                _item = new JingRecentLabelInfo();
                _item.setTime(_cursor.getLong(_cursorIndexOfTime));
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpTypeId;
                _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
                _item.setTypeId(_tmpTypeId);
                final String _tmpLabelId;
                _tmpLabelId = _cursor.getString(_cursorIndexOfLabelId);
                _item.setLabelId(_tmpLabelId);
                final String _tmpLabelName;
                _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
                _item.setLabelName(_tmpLabelName);
                _item.setWidth(_cursor.getFloat(_cursorIndexOfWidth));
                _item.setHeight(_cursor.getFloat(_cursorIndexOfHeight));
                final String _tmpLabelSize;
                _tmpLabelSize = _cursor.getString(_cursorIndexOfLabelSize);
                _item.setLabelSize(_tmpLabelSize);
                _item.setEditTop(_cursor.getFloat(_cursorIndexOfEditTop));
                _item.setEditBottom(_cursor.getFloat(_cursorIndexOfEditBottom));
                _item.setEditLeft(_cursor.getFloat(_cursorIndexOfEditLeft));
                _item.setEditRight(_cursor.getFloat(_cursorIndexOfEditRight));
                _item.setDirection(_cursor.getFloat(_cursorIndexOfDirection));
                _item.setPrintBackground(_cursor.getInt(_cursorIndexOfPrintBackground));
                final String _tmpPreviewUrl;
                _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                _item.setPreviewUrl(_tmpPreviewUrl);
                _item.setLabelType(_cursor.getFloat(_cursorIndexOfLabelType));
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

    /**
     * Same filter and order as queryAllByTypeId, but returns at most five rows, the five newest by
     * time. Fewer matches give a shorter list, and none gives an empty one.
     */
    @Override
    public List<JingRecentLabelInfo> queryAllByTypeIdLimit5(final String typeId,
                                                            final float labelType) {
        // LIMIT 5 applies after ORDER BY. With seven matches timed 1 to 7, the list holds the rows
        // timed 7, 6, 5, 4 and 3, in that order.
        final String _sql = "SELECT * FROM table_recent_label_info WHERE typeId=? AND labelType=?  ORDER BY time DESC limit 5 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (typeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, typeId);
        }
        _argIndex = 2;
        _statement.bindDouble(_argIndex, labelType);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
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
            // getCount is at most 5 here because of the limit, so the initial capacity is small.
            final List<JingRecentLabelInfo> _result = new ArrayList<JingRecentLabelInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final JingRecentLabelInfo _item;
                _item = new JingRecentLabelInfo();
                _item.setTime(_cursor.getLong(_cursorIndexOfTime));
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpTypeId;
                _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
                _item.setTypeId(_tmpTypeId);
                final String _tmpLabelId;
                _tmpLabelId = _cursor.getString(_cursorIndexOfLabelId);
                _item.setLabelId(_tmpLabelId);
                final String _tmpLabelName;
                _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
                _item.setLabelName(_tmpLabelName);
                _item.setWidth(_cursor.getFloat(_cursorIndexOfWidth));
                _item.setHeight(_cursor.getFloat(_cursorIndexOfHeight));
                final String _tmpLabelSize;
                _tmpLabelSize = _cursor.getString(_cursorIndexOfLabelSize);
                _item.setLabelSize(_tmpLabelSize);
                _item.setEditTop(_cursor.getFloat(_cursorIndexOfEditTop));
                _item.setEditBottom(_cursor.getFloat(_cursorIndexOfEditBottom));
                _item.setEditLeft(_cursor.getFloat(_cursorIndexOfEditLeft));
                _item.setEditRight(_cursor.getFloat(_cursorIndexOfEditRight));
                _item.setDirection(_cursor.getFloat(_cursorIndexOfDirection));
                _item.setPrintBackground(_cursor.getInt(_cursorIndexOfPrintBackground));
                final String _tmpPreviewUrl;
                _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                _item.setPreviewUrl(_tmpPreviewUrl);
                _item.setLabelType(_cursor.getFloat(_cursorIndexOfLabelType));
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

    /**
     * Looks up one row by exact labelName. Returns it, or null when nothing matches or labelName
     * is null.
     */
    @Override
    public JingRecentLabelInfo queryRecentByName(final String labelName) {
        // There is no ORDER BY or LIMIT. When several rows share the name, the one returned is
        // whichever SQLite yields first.
        final String _sql = "SELECT * FROM table_recent_label_info WHERE labelName = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null name binds SQL NULL, and labelName = NULL matches no row, so the method then
        // returns null.
        if (labelName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, labelName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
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
            final JingRecentLabelInfo _result;
            // moveToFirst is false on an empty cursor, which sends control to the null branch.
            // Only the first row is read, even if more match.
            if (_cursor.moveToFirst()) {
                _result = new JingRecentLabelInfo();
                _result.setTime(_cursor.getLong(_cursorIndexOfTime));
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpTypeId;
                _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
                _result.setTypeId(_tmpTypeId);
                final String _tmpLabelId;
                _tmpLabelId = _cursor.getString(_cursorIndexOfLabelId);
                _result.setLabelId(_tmpLabelId);
                final String _tmpLabelName;
                _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
                _result.setLabelName(_tmpLabelName);
                _result.setWidth(_cursor.getFloat(_cursorIndexOfWidth));
                _result.setHeight(_cursor.getFloat(_cursorIndexOfHeight));
                final String _tmpLabelSize;
                _tmpLabelSize = _cursor.getString(_cursorIndexOfLabelSize);
                _result.setLabelSize(_tmpLabelSize);
                _result.setEditTop(_cursor.getFloat(_cursorIndexOfEditTop));
                _result.setEditBottom(_cursor.getFloat(_cursorIndexOfEditBottom));
                _result.setEditLeft(_cursor.getFloat(_cursorIndexOfEditLeft));
                _result.setEditRight(_cursor.getFloat(_cursorIndexOfEditRight));
                _result.setDirection(_cursor.getFloat(_cursorIndexOfDirection));
                _result.setPrintBackground(_cursor.getInt(_cursorIndexOfPrintBackground));
                final String _tmpPreviewUrl;
                _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                _result.setPreviewUrl(_tmpPreviewUrl);
                _result.setLabelType(_cursor.getFloat(_cursorIndexOfLabelType));
                final String _tmpMachineType;
                _tmpMachineType = _cursor.getString(_cursorIndexOfMachineType);
                _result.setMachineType(_tmpMachineType);
            } else {
                // Absence is signalled by null rather than by an exception, so callers must check
                // the result before using it.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds one row by labelId and labelType together and returns null on no match. A null labelId
     * always gives null because labelId = NULL never matches.
     */
    @Override
    public JingRecentLabelInfo queryRecent(final String labelId, final float labelType) {
        // Like queryRecentByName, this query has no ORDER BY. With several rows sharing the same
        // labelId and labelType, the row picked is not fixed by the query.
        final String _sql = "SELECT * FROM table_recent_label_info WHERE labelId = ? AND labelType = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (labelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, labelId);
        }
        _argIndex = 2;
        // Uses the same double widening of labelType as the insert, so equality holds for the
        // exact float that was stored.
        _statement.bindDouble(_argIndex, labelType);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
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
            final JingRecentLabelInfo _result;
            // Only the first cursor row becomes the result; any further matches are skipped.
            if (_cursor.moveToFirst()) {
                _result = new JingRecentLabelInfo();
                _result.setTime(_cursor.getLong(_cursorIndexOfTime));
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpTypeId;
                _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
                _result.setTypeId(_tmpTypeId);
                final String _tmpLabelId;
                _tmpLabelId = _cursor.getString(_cursorIndexOfLabelId);
                _result.setLabelId(_tmpLabelId);
                final String _tmpLabelName;
                _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
                _result.setLabelName(_tmpLabelName);
                _result.setWidth(_cursor.getFloat(_cursorIndexOfWidth));
                _result.setHeight(_cursor.getFloat(_cursorIndexOfHeight));
                final String _tmpLabelSize;
                _tmpLabelSize = _cursor.getString(_cursorIndexOfLabelSize);
                _result.setLabelSize(_tmpLabelSize);
                _result.setEditTop(_cursor.getFloat(_cursorIndexOfEditTop));
                _result.setEditBottom(_cursor.getFloat(_cursorIndexOfEditBottom));
                _result.setEditLeft(_cursor.getFloat(_cursorIndexOfEditLeft));
                _result.setEditRight(_cursor.getFloat(_cursorIndexOfEditRight));
                _result.setDirection(_cursor.getFloat(_cursorIndexOfDirection));
                _result.setPrintBackground(_cursor.getInt(_cursorIndexOfPrintBackground));
                final String _tmpPreviewUrl;
                _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                _result.setPreviewUrl(_tmpPreviewUrl);
                _result.setLabelType(_cursor.getFloat(_cursorIndexOfLabelType));
                final String _tmpMachineType;
                _tmpMachineType = _cursor.getString(_cursorIndexOfMachineType);
                _result.setMachineType(_tmpMachineType);
            } else {
                // Returned when no row has this labelId with this labelType.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Overload keyed only on labelName. Its filter is the same as queryRecentByName's, so both
     * choose a row by the same rule and return null in the same cases.
     */
    @Override
    public JingRecentLabelInfo queryRecent(final String labelName) {
        // Without ORDER BY, the row chosen among rows sharing one name is left to SQLite.
        final String _sql = "SELECT * FROM table_recent_label_info WHERE labelName=?";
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
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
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
            final JingRecentLabelInfo _result;
            // On an empty cursor this is false and the method returns null.
            if (_cursor.moveToFirst()) {
                _result = new JingRecentLabelInfo();
                _result.setTime(_cursor.getLong(_cursorIndexOfTime));
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpTypeId;
                _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
                _result.setTypeId(_tmpTypeId);
                final String _tmpLabelId;
                _tmpLabelId = _cursor.getString(_cursorIndexOfLabelId);
                _result.setLabelId(_tmpLabelId);
                final String _tmpLabelName;
                _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
                _result.setLabelName(_tmpLabelName);
                _result.setWidth(_cursor.getFloat(_cursorIndexOfWidth));
                _result.setHeight(_cursor.getFloat(_cursorIndexOfHeight));
                final String _tmpLabelSize;
                _tmpLabelSize = _cursor.getString(_cursorIndexOfLabelSize);
                _result.setLabelSize(_tmpLabelSize);
                _result.setEditTop(_cursor.getFloat(_cursorIndexOfEditTop));
                _result.setEditBottom(_cursor.getFloat(_cursorIndexOfEditBottom));
                _result.setEditLeft(_cursor.getFloat(_cursorIndexOfEditLeft));
                _result.setEditRight(_cursor.getFloat(_cursorIndexOfEditRight));
                _result.setDirection(_cursor.getFloat(_cursorIndexOfDirection));
                _result.setPrintBackground(_cursor.getInt(_cursorIndexOfPrintBackground));
                final String _tmpPreviewUrl;
                _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                _result.setPreviewUrl(_tmpPreviewUrl);
                _result.setLabelType(_cursor.getFloat(_cursorIndexOfLabelType));
                final String _tmpMachineType;
                _tmpMachineType = _cursor.getString(_cursorIndexOfMachineType);
                _result.setMachineType(_tmpMachineType);
            } else {
                // Reached for an unknown name or a null argument alike; the caller cannot tell the
                // two apart from the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the newest row with the given labelId, whatever its labelType, or null when there is
     * none.
     */
    @Override
    public JingRecentLabelInfo queryRecentById(final String labelId) {
        // ORDER BY time DESC LIMIT 1 picks the newest row, leaving only equal times undecided.
        // Rows timed 3 and 9 with this labelId yield the one timed 9.
        final String _sql = "SELECT * FROM table_recent_label_info WHERE labelId = ? ORDER BY time DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (labelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, labelId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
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
            final JingRecentLabelInfo _result;
            // LIMIT 1 means at most one row arrives, so moveToFirst either positions on it or
            // reports that none exists.
            if (_cursor.moveToFirst()) {
                _result = new JingRecentLabelInfo();
                _result.setTime(_cursor.getLong(_cursorIndexOfTime));
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpTypeId;
                _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
                _result.setTypeId(_tmpTypeId);
                final String _tmpLabelId;
                _tmpLabelId = _cursor.getString(_cursorIndexOfLabelId);
                _result.setLabelId(_tmpLabelId);
                final String _tmpLabelName;
                _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
                _result.setLabelName(_tmpLabelName);
                _result.setWidth(_cursor.getFloat(_cursorIndexOfWidth));
                _result.setHeight(_cursor.getFloat(_cursorIndexOfHeight));
                final String _tmpLabelSize;
                _tmpLabelSize = _cursor.getString(_cursorIndexOfLabelSize);
                _result.setLabelSize(_tmpLabelSize);
                _result.setEditTop(_cursor.getFloat(_cursorIndexOfEditTop));
                _result.setEditBottom(_cursor.getFloat(_cursorIndexOfEditBottom));
                _result.setEditLeft(_cursor.getFloat(_cursorIndexOfEditLeft));
                _result.setEditRight(_cursor.getFloat(_cursorIndexOfEditRight));
                _result.setDirection(_cursor.getFloat(_cursorIndexOfDirection));
                _result.setPrintBackground(_cursor.getInt(_cursorIndexOfPrintBackground));
                final String _tmpPreviewUrl;
                _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                _result.setPreviewUrl(_tmpPreviewUrl);
                _result.setLabelType(_cursor.getFloat(_cursorIndexOfLabelType));
                final String _tmpMachineType;
                _tmpMachineType = _cursor.getString(_cursorIndexOfMachineType);
                _result.setMachineType(_tmpMachineType);
            } else {
                // Null covers both an unknown labelId and a null argument, since labelId = NULL
                // matches no row.
                _result = null;
            }
            return _result;
        } finally {
            // Same cleanup order as the other queries: the cursor is closed before the statement
            // goes back to the pool, on success and on exception alike.
            _cursor.close();
            _statement.release();
        }
    }
}
