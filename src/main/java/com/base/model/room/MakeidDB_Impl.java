/*
 * Sets up a Room database of ten tables: it creates them, checks their layout, clears them, and
 * hands out ten DAO objects. createOpenHelper wraps a RoomOpenHelper delegate around the open
 * helper that the configuration's factory builds. That delegate creates the tables on a fresh
 * file, drops them on a destructive migration, checks each table against its expected layout, and
 * on every open stores the database handle and starts change tracking. createInvalidationTracker
 * names the same ten tables, so observers hear about writes to them. clearAllTables empties all
 * ten tables in one transaction, then checkpoints and compacts the file. Each DAO getter builds
 * its implementation on first use and returns that same instance on later calls.
 */
package com.base.model.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.base.model.room.dao.CloudTemplateRecentDao;
import com.base.model.room.dao.CloudTemplateRecentDao_Impl;
import com.base.model.room.dao.ExcelFileDao;
import com.base.model.room.dao.ExcelFileDao_Impl;
import com.base.model.room.dao.JingFontInfoDao;
import com.base.model.room.dao.JingFontInfoDao_Impl;
import com.base.model.room.dao.JingLabelInfoDao;
import com.base.model.room.dao.JingLabelInfoDao_Impl;
import com.base.model.room.dao.JingRecentLabelInfoDao;
import com.base.model.room.dao.JingRecentLabelInfoDao_Impl;
import com.base.model.room.dao.JingTemplateDao;
import com.base.model.room.dao.JingTemplateDao_Impl;
import com.base.model.room.dao.LabelImageDao;
import com.base.model.room.dao.LabelImageDao_Impl;
import com.base.model.room.dao.NetworkImageInfoDao;
import com.base.model.room.dao.NetworkImageInfoDao_Impl;
import com.base.model.room.dao.StickerRecentDao;
import com.base.model.room.dao.StickerRecentDao_Impl;
import com.base.model.room.dao.StickerTypeDao;
import com.base.model.room.dao.StickerTypeDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete subclass of MakeidDB. It supplies the three hooks a Room database needs (open helper,
 * invalidation tracker and table clearing) and implements the ten abstract DAO getters.
 */
@SuppressWarnings("unchecked")
public final class MakeidDB_Impl extends MakeidDB {
  /**
   * Cached DAO, null until getLabelImageDao first runs. Volatile, so a thread that reads it
   * outside the lock sees either null or a fully built object, never a half-built one. Each of the
   * ten DAO fields is written only inside its getter's synchronized block.
   */
  private volatile LabelImageDao _labelImageDao;

  /**
   * Filled lazily by getJingLabelInfoDao under the same volatile, check-lock-check rule.
   */
  private volatile JingLabelInfoDao _jingLabelInfoDao;

  /**
   * Filled lazily by getJingRecentLabelInfoDao. Null until that getter first runs.
   */
  private volatile JingRecentLabelInfoDao _jingRecentLabelInfoDao;

  /**
   * Filled lazily by getStickerRecentDao. Null until that getter first runs.
   */
  private volatile StickerRecentDao _stickerRecentDao;

  /**
   * Filled lazily by getNetworkImageInfoDao. Null until that getter first runs.
   */
  private volatile NetworkImageInfoDao _networkImageInfoDao;

  /**
   * Filled lazily by getStickerTypeDao. Null until that getter first runs.
   */
  private volatile StickerTypeDao _stickerTypeDao;

  /**
   * Filled lazily by getJingFontInfoDao. Null until that getter first runs.
   */
  private volatile JingFontInfoDao _jingFontInfoDao;

  /**
   * Filled lazily by getJingTemplateDao. Null until that getter first runs.
   */
  private volatile JingTemplateDao _jingTemplateDao;

  /**
   * Filled lazily by getCloudTemplateRecentDao. Null until that getter first runs.
   */
  private volatile CloudTemplateRecentDao _cloudTemplateRecentDao;

  /**
   * Filled lazily by getExcelFileDao. Null until that getter first runs.
   */
  private volatile ExcelFileDao _excelFileDao;

  /**
   * Builds the helper behind every connection. On open, RoomOpenHelper compares the identity
   * stored in room_master_table with the first string passed after the delegate. It also accepts
   * the second string. If neither matches, the open fails with an IllegalStateException. A change
   * to any CREATE statement therefore needs a new identity, written both in the INSERT below and
   * in that argument.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 3. If an entity changes without raising this number and supplying a
    // migration, opening an existing database fails the identity check or the validation below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Runs on a fresh database file and again after dropAllTables during a destructive
      // migration. IF NOT EXISTS turns each statement into a no-op for a table that is already
      // there. Every type and NOT NULL here must agree with the expected columns in
      // onValidateSchema, or later validation fails.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT makes SQLite hand out ever-rising ids and never reuse a deleted row's id.
        // count and time are NOT NULL, so an insert that binds null to either is rejected with a
        // constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_label_image` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT, `fileName` TEXT, `count` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
        // Eighteen columns. Sizes and edit margins are REAL. labelType is REAL in this table,
        // while table_template stores its own labelType as INTEGER. Each table is validated on its
        // own, so the two are allowed to differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_label_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeId` TEXT, `labelId` TEXT, `labelName` TEXT, `width` REAL NOT NULL, `height` REAL NOT NULL, `labelSize` TEXT, `editTop` REAL NOT NULL, `editBottom` REAL NOT NULL, `editLeft` REAL NOT NULL, `editRight` REAL NOT NULL, `direction` REAL NOT NULL, `printBackground` INTEGER NOT NULL, `previewUrl` TEXT, `labelType` REAL NOT NULL, `machineType` TEXT, `sceneType` TEXT, `elementSelectColor` TEXT)");
        // Seventeen columns: a leading NOT NULL time column, then the same id through machineType
        // columns as table_label_info. sceneType and elementSelectColor are absent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_recent_label_info` (`time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeId` TEXT, `labelId` TEXT, `labelName` TEXT, `width` REAL NOT NULL, `height` REAL NOT NULL, `labelSize` TEXT, `editTop` REAL NOT NULL, `editBottom` REAL NOT NULL, `editLeft` REAL NOT NULL, `editRight` REAL NOT NULL, `direction` REAL NOT NULL, `printBackground` INTEGER NOT NULL, `previewUrl` TEXT, `labelType` REAL NOT NULL, `machineType` TEXT)");
        // Six columns. Only id and time are NOT NULL, so every text field may be stored as null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_recent_sticker` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stickerId` TEXT, `stickerName` TEXT, `typeId` TEXT, `imageUrl` TEXT, `time` INTEGER NOT NULL)");
        // Three columns with no unique constraint on url. The schema alone does not stop two rows
        // holding the same url.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_network_image` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT, `localPath` TEXT)");
        // typeId is a nullable INTEGER here, unlike the TEXT typeId columns in the label, sticker
        // and font tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_type_sticker` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeId` INTEGER, `typeIcon` TEXT, `typeName` TEXT)");
        // Eight columns. time is the only NOT NULL column besides the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_font_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeId` TEXT, `fontName` TEXT, `fontId` TEXT, `coverUrl` TEXT, `resourceUrl` TEXT, `localPath` TEXT, `time` INTEGER NOT NULL)");
        // Eighteen columns. Ten are INTEGER NOT NULL: id, templateId, labelType, excelFileFlag,
        // userId, ownerUserId, sourceType, syncStatus, retryCount and timeStamp. Only id is a key,
        // so nothing in the schema keeps templateId unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_template` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `templateId` INTEGER NOT NULL, `templateName` TEXT, `labelType` INTEGER NOT NULL, `imageUrl` TEXT, `json` TEXT, `labelList` TEXT, `cloudId` TEXT, `localTemplateId` TEXT, `excelFile` TEXT, `displaySize` TEXT, `excelFileFlag` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `ownerUserId` INTEGER NOT NULL, `sourceType` INTEGER NOT NULL, `syncStatus` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL)");
        // The primary key is localId. id is only a nullable TEXT column here, so lookups by id are
        // not key lookups.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_cloud_template_recent` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `name` TEXT, `type` TEXT, `size` TEXT, `url` TEXT, `json` TEXT, `languageType` TEXT, `labelId` TEXT, `insertTime` INTEGER NOT NULL, `machineType` TEXT)");
        // Eight columns keyed by localId. userId is the only other NOT NULL column, and createTime
        // is stored as TEXT, not as a number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_excel_info` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `urlPath` TEXT, `localPath` TEXT, `excelName` TEXT, `userId` INTEGER NOT NULL, `createTime` TEXT, `fileId` TEXT, `fileOriginalName` TEXT)");
        // Holds the schema identity that RoomOpenHelper checks on each open. It is created
        // alongside the data tables, but dropAllTables and clearAllTables leave it alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one identity row and overwrites any
        // earlier one. The string must equal the identity passed to RoomOpenHelper after this
        // delegate, or the next open fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f96460a3a32a19e13c17549b0ae191f6')");
      }

      // Called only on a destructive migration, when no migration path exists and the builder
      // allows the fallback. It drops the ten data tables, losing every row, and keeps
      // room_master_table. Registered callbacks then get onDestructiveMigration, and the tables
      // are recreated afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `table_label_image`");
        _db.execSQL("DROP TABLE IF EXISTS `table_label_info`");
        _db.execSQL("DROP TABLE IF EXISTS `table_recent_label_info`");
        _db.execSQL("DROP TABLE IF EXISTS `table_recent_sticker`");
        _db.execSQL("DROP TABLE IF EXISTS `table_network_image`");
        _db.execSQL("DROP TABLE IF EXISTS `table_type_sticker`");
        _db.execSQL("DROP TABLE IF EXISTS `table_font_list`");
        _db.execSQL("DROP TABLE IF EXISTS `table_template`");
        _db.execSQL("DROP TABLE IF EXISTS `table_cloud_template_recent`");
        _db.execSQL("DROP TABLE IF EXISTS `table_excel_info`");
        // mCallbacks is null when the builder registered no callbacks. The loop reads the size
        // once and calls each callback in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once per new database file, after createAllTables has run and the identity is
      // recorded. It only forwards to registered callbacks, so their onCreate already finds all
      // ten tables in place.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after the identity check and any migrations have passed.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before tracking starts and before callbacks run, so code in those
        // steps that goes through Room sees an open database.
        mDatabase = _db;
        // Prepares change tracking on this connection so that writes to the tables named in
        // createInvalidationTracker can reach observers. It must precede the callbacks, so writes
        // they make are tracked.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any Migration. It removes the FTS content-sync triggers Room uses so
      // migrations can change tables without firing them. None of the ten tables here is an FTS
      // table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: there are no views or FTS triggers to rebuild once migrations finish.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 5 equals the column count. Adding a column without updating it only
        // costs a resize. The map is keyed by column name, so insertion order plays no part in the
        // comparison.
        final HashMap<String, TableInfo.Column> _columnsTableLabelImage = new HashMap<String, TableInfo.Column>(5);
        // Arguments are: name, declared type, NOT NULL flag, position in the primary key (1 =
        // first key column, 0 = not part of the key), default value (null = none), and the source
        // marker. Here id is INTEGER, NOT NULL and the sole key column.
        _columnsTableLabelImage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false matches the TEXT column declared without NOT NULL. Flipping either side
        // alone makes validation fail.
        _columnsTableLabelImage.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLabelImage.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLabelImage.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLabelImage.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared for this table, so both expected sets are empty.
        // The other tables follow the same pattern.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableLabelImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableLabelImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableLabelImage = new TableInfo("table_label_image", _columnsTableLabelImage, _foreignKeysTableLabelImage, _indicesTableLabelImage);
        // A table missing from the file reads back with no columns, so the comparison below fails
        // for it too.
        final TableInfo _existingTableLabelImage = TableInfo.read(_db, "table_label_image");
        // Equality covers the table name, every column's definition, the foreign keys and the
        // indices. One differing nullability flag is enough to reject the whole database.
        if (! _infoTableLabelImage.equals(_existingTableLabelImage)) {
          // The message names the table and its entity class, then prints both layouts so a
          // mismatch can be located column by column.
          return new RoomOpenHelper.ValidationResult(false, "table_label_image(com.base.model.room.entity.LabelImageEntity).\n"
                  + " Expected:\n" + _infoTableLabelImage + "\n"
                  + " Found:\n" + _existingTableLabelImage);
        }
        // Eighteen expected columns, one per column in the CREATE for table_label_info.
        final HashMap<String, TableInfo.Column> _columnsTableLabelInfo = new HashMap<String, TableInfo.Column>(18);
        _columnsTableLabelInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLabelInfo.put("typeId", new TableInfo.Column("typeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLabelInfo.put("labelId", new TableInfo.Column("labelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLabelInfo.put("labelName", new TableInfo.Column("labelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLabelInfo.put("width", new TableInfo.Column("width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLabelInfo.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLabelInfo.put("labelSize", new TableInfo.Column("labelSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLabelInfo.put("editTop", new TableInfo.Column("editTop", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLabelInfo.put("editBottom", new TableInfo.Column("editBottom", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLabelInfo.put("editLeft", new TableInfo.Column("editLeft", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLabelInfo.put("editRight", new TableInfo.Column("editRight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // direction is expected as REAL NOT NULL. If this expectation changed to INTEGER while the
        // file kept REAL, every existing database would fail here until a migration rebuilt the
        // table.
        _columnsTableLabelInfo.put("direction", new TableInfo.Column("direction", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLabelInfo.put("printBackground", new TableInfo.Column("printBackground", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLabelInfo.put("previewUrl", new TableInfo.Column("previewUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // labelType is expected as REAL here. table_template's labelType is expected as INTEGER,
        // and each table is compared only with its own definition.
        _columnsTableLabelInfo.put("labelType", new TableInfo.Column("labelType", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLabelInfo.put("machineType", new TableInfo.Column("machineType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLabelInfo.put("sceneType", new TableInfo.Column("sceneType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLabelInfo.put("elementSelectColor", new TableInfo.Column("elementSelectColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableLabelInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableLabelInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableLabelInfo = new TableInfo("table_label_info", _columnsTableLabelInfo, _foreignKeysTableLabelInfo, _indicesTableLabelInfo);
        final TableInfo _existingTableLabelInfo = TableInfo.read(_db, "table_label_info");
        if (! _infoTableLabelInfo.equals(_existingTableLabelInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "table_label_info(com.base.model.room.entity.JingLabelInfo).\n"
                  + " Expected:\n" + _infoTableLabelInfo + "\n"
                  + " Found:\n" + _existingTableLabelInfo);
        }
        // The puts start with time, as the CREATE does. Since the map is keyed by name, that order
        // has no effect on the comparison.
        final HashMap<String, TableInfo.Column> _columnsTableRecentLabelInfo = new HashMap<String, TableInfo.Column>(17);
        _columnsTableRecentLabelInfo.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id keeps key position 1 even though it is not the first column: key position is
        // independent of column order.
        _columnsTableRecentLabelInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRecentLabelInfo.put("typeId", new TableInfo.Column("typeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRecentLabelInfo.put("labelId", new TableInfo.Column("labelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRecentLabelInfo.put("labelName", new TableInfo.Column("labelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRecentLabelInfo.put("width", new TableInfo.Column("width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRecentLabelInfo.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRecentLabelInfo.put("labelSize", new TableInfo.Column("labelSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRecentLabelInfo.put("editTop", new TableInfo.Column("editTop", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRecentLabelInfo.put("editBottom", new TableInfo.Column("editBottom", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRecentLabelInfo.put("editLeft", new TableInfo.Column("editLeft", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRecentLabelInfo.put("editRight", new TableInfo.Column("editRight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRecentLabelInfo.put("direction", new TableInfo.Column("direction", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRecentLabelInfo.put("printBackground", new TableInfo.Column("printBackground", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRecentLabelInfo.put("previewUrl", new TableInfo.Column("previewUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRecentLabelInfo.put("labelType", new TableInfo.Column("labelType", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRecentLabelInfo.put("machineType", new TableInfo.Column("machineType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableRecentLabelInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableRecentLabelInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableRecentLabelInfo = new TableInfo("table_recent_label_info", _columnsTableRecentLabelInfo, _foreignKeysTableRecentLabelInfo, _indicesTableRecentLabelInfo);
        final TableInfo _existingTableRecentLabelInfo = TableInfo.read(_db, "table_recent_label_info");
        if (! _infoTableRecentLabelInfo.equals(_existingTableRecentLabelInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "table_recent_label_info(com.base.model.room.entity.JingRecentLabelInfo).\n"
                  + " Expected:\n" + _infoTableRecentLabelInfo + "\n"
                  + " Found:\n" + _existingTableRecentLabelInfo);
        }
        // Six expected columns. Only id and time are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTableRecentSticker = new HashMap<String, TableInfo.Column>(6);
        _columnsTableRecentSticker.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRecentSticker.put("stickerId", new TableInfo.Column("stickerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRecentSticker.put("stickerName", new TableInfo.Column("stickerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRecentSticker.put("typeId", new TableInfo.Column("typeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRecentSticker.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableRecentSticker.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableRecentSticker = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableRecentSticker = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableRecentSticker = new TableInfo("table_recent_sticker", _columnsTableRecentSticker, _foreignKeysTableRecentSticker, _indicesTableRecentSticker);
        final TableInfo _existingTableRecentSticker = TableInfo.read(_db, "table_recent_sticker");
        if (! _infoTableRecentSticker.equals(_existingTableRecentSticker)) {
          return new RoomOpenHelper.ValidationResult(false, "table_recent_sticker(com.base.model.room.entity.StickerRecentEntity).\n"
                  + " Expected:\n" + _infoTableRecentSticker + "\n"
                  + " Found:\n" + _existingTableRecentSticker);
        }
        // Three expected columns: the id key plus two nullable TEXT columns.
        final HashMap<String, TableInfo.Column> _columnsTableNetworkImage = new HashMap<String, TableInfo.Column>(3);
        _columnsTableNetworkImage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableNetworkImage.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableNetworkImage.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableNetworkImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableNetworkImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableNetworkImage = new TableInfo("table_network_image", _columnsTableNetworkImage, _foreignKeysTableNetworkImage, _indicesTableNetworkImage);
        final TableInfo _existingTableNetworkImage = TableInfo.read(_db, "table_network_image");
        if (! _infoTableNetworkImage.equals(_existingTableNetworkImage)) {
          return new RoomOpenHelper.ValidationResult(false, "table_network_image(com.base.model.room.entity.NetworkImageInfo).\n"
                  + " Expected:\n" + _infoTableNetworkImage + "\n"
                  + " Found:\n" + _existingTableNetworkImage);
        }
        // Four expected columns. typeId here must stay a nullable INTEGER to match its CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsTableTypeSticker = new HashMap<String, TableInfo.Column>(4);
        _columnsTableTypeSticker.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTypeSticker.put("typeId", new TableInfo.Column("typeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTypeSticker.put("typeIcon", new TableInfo.Column("typeIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTypeSticker.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableTypeSticker = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableTypeSticker = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableTypeSticker = new TableInfo("table_type_sticker", _columnsTableTypeSticker, _foreignKeysTableTypeSticker, _indicesTableTypeSticker);
        final TableInfo _existingTableTypeSticker = TableInfo.read(_db, "table_type_sticker");
        if (! _infoTableTypeSticker.equals(_existingTableTypeSticker)) {
          return new RoomOpenHelper.ValidationResult(false, "table_type_sticker(com.base.model.room.entity.StickerTypeEntity).\n"
                  + " Expected:\n" + _infoTableTypeSticker + "\n"
                  + " Found:\n" + _existingTableTypeSticker);
        }
        // Eight expected columns. time is NOT NULL and the other non-key columns are nullable
        // TEXT.
        final HashMap<String, TableInfo.Column> _columnsTableFontList = new HashMap<String, TableInfo.Column>(8);
        _columnsTableFontList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFontList.put("typeId", new TableInfo.Column("typeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFontList.put("fontName", new TableInfo.Column("fontName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFontList.put("fontId", new TableInfo.Column("fontId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFontList.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFontList.put("resourceUrl", new TableInfo.Column("resourceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFontList.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFontList.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableFontList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableFontList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableFontList = new TableInfo("table_font_list", _columnsTableFontList, _foreignKeysTableFontList, _indicesTableFontList);
        final TableInfo _existingTableFontList = TableInfo.read(_db, "table_font_list");
        if (! _infoTableFontList.equals(_existingTableFontList)) {
          return new RoomOpenHelper.ValidationResult(false, "table_font_list(com.base.model.room.entity.FontEntity).\n"
                  + " Expected:\n" + _infoTableFontList + "\n"
                  + " Found:\n" + _existingTableFontList);
        }
        // Eighteen expected columns, ten of them NOT NULL, as in the CREATE for table_template.
        final HashMap<String, TableInfo.Column> _columnsTableTemplate = new HashMap<String, TableInfo.Column>(18);
        _columnsTableTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // templateId is NOT NULL but has key position 0, so it is a plain column, not part of the
        // key.
        _columnsTableTemplate.put("templateId", new TableInfo.Column("templateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTemplate.put("templateName", new TableInfo.Column("templateName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTemplate.put("labelType", new TableInfo.Column("labelType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTemplate.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTemplate.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTemplate.put("labelList", new TableInfo.Column("labelList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTemplate.put("cloudId", new TableInfo.Column("cloudId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTemplate.put("localTemplateId", new TableInfo.Column("localTemplateId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTemplate.put("excelFile", new TableInfo.Column("excelFile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTemplate.put("displaySize", new TableInfo.Column("displaySize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTemplate.put("excelFileFlag", new TableInfo.Column("excelFileFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTemplate.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTemplate.put("ownerUserId", new TableInfo.Column("ownerUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTemplate.put("sourceType", new TableInfo.Column("sourceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTemplate.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTemplate.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableTemplate.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableTemplate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableTemplate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableTemplate = new TableInfo("table_template", _columnsTableTemplate, _foreignKeysTableTemplate, _indicesTableTemplate);
        final TableInfo _existingTableTemplate = TableInfo.read(_db, "table_template");
        if (! _infoTableTemplate.equals(_existingTableTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "table_template(com.base.model.room.entity.JingTemplateEntity).\n"
                  + " Expected:\n" + _infoTableTemplate + "\n"
                  + " Found:\n" + _existingTableTemplate);
        }
        // Eleven expected columns, keyed by localId, not by id.
        final HashMap<String, TableInfo.Column> _columnsTableCloudTemplateRecent = new HashMap<String, TableInfo.Column>(11);
        _columnsTableCloudTemplateRecent.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // id has key position 0 and is nullable TEXT. Marking it as a key here without changing
        // the live table would fail validation.
        _columnsTableCloudTemplateRecent.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCloudTemplateRecent.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCloudTemplateRecent.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCloudTemplateRecent.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCloudTemplateRecent.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCloudTemplateRecent.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCloudTemplateRecent.put("languageType", new TableInfo.Column("languageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCloudTemplateRecent.put("labelId", new TableInfo.Column("labelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCloudTemplateRecent.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableCloudTemplateRecent.put("machineType", new TableInfo.Column("machineType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableCloudTemplateRecent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableCloudTemplateRecent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableCloudTemplateRecent = new TableInfo("table_cloud_template_recent", _columnsTableCloudTemplateRecent, _foreignKeysTableCloudTemplateRecent, _indicesTableCloudTemplateRecent);
        final TableInfo _existingTableCloudTemplateRecent = TableInfo.read(_db, "table_cloud_template_recent");
        if (! _infoTableCloudTemplateRecent.equals(_existingTableCloudTemplateRecent)) {
          return new RoomOpenHelper.ValidationResult(false, "table_cloud_template_recent(com.base.model.room.entity.TemplateData).\n"
                  + " Expected:\n" + _infoTableCloudTemplateRecent + "\n"
                  + " Found:\n" + _existingTableCloudTemplateRecent);
        }
        // Eight expected columns. The two NOT NULL columns are the localId key and userId.
        final HashMap<String, TableInfo.Column> _columnsTableExcelInfo = new HashMap<String, TableInfo.Column>(8);
        _columnsTableExcelInfo.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableExcelInfo.put("urlPath", new TableInfo.Column("urlPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableExcelInfo.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableExcelInfo.put("excelName", new TableInfo.Column("excelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableExcelInfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableExcelInfo.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableExcelInfo.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableExcelInfo.put("fileOriginalName", new TableInfo.Column("fileOriginalName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableExcelInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableExcelInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableExcelInfo = new TableInfo("table_excel_info", _columnsTableExcelInfo, _foreignKeysTableExcelInfo, _indicesTableExcelInfo);
        final TableInfo _existingTableExcelInfo = TableInfo.read(_db, "table_excel_info");
        if (! _infoTableExcelInfo.equals(_existingTableExcelInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "table_excel_info(com.base.model.room.entity.ExcelFileInfo).\n"
                  + " Expected:\n" + _infoTableExcelInfo + "\n"
                  + " Found:\n" + _existingTableExcelInfo);
        }
        // Reached only when all ten tables match their entity definitions exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f96460a3a32a19e13c17549b0ae191f6", "03750da9aad3d7689fb9adbef975dc6e");
    // Passes Room's context and database name to the platform helper, with the RoomOpenHelper as
    // its callback. Create, upgrade, downgrade and open events from SQLite therefore all pass
    // through the delegate above. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory is whatever the Room builder supplied. The helper is returned unopened: the file
    // is opened, and the callbacks run, on the first call for a readable or writable database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Registers the ten data tables for change tracking. The shadow-table map is empty because there
   * are no FTS tables, and the view map is empty because no database views are declared. A table
   * left out of this list would not notify observers when written.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_label_image","table_label_info","table_recent_label_info","table_recent_sticker","table_network_image","table_type_sticker","table_font_list","table_template","table_cloud_template_recent","table_excel_info");
  }

  /**
   * Deletes every row but keeps the tables and room_master_table, so the next open still passes
   * the identity check. AUTOINCREMENT counters are not reset: if table_label_image's highest id
   * was 7, the first insert after clearing gets 8.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries. The
    // deletes plus VACUUM can take long on a large file.
    super.assertNotMainThread();
    // Getting the writable database opens the file if needed, which first runs the create, migrate
    // and open callbacks.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All ten DELETEs share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_label_image`");
      _db.execSQL("DELETE FROM `table_label_info`");
      _db.execSQL("DELETE FROM `table_recent_label_info`");
      _db.execSQL("DELETE FROM `table_recent_sticker`");
      _db.execSQL("DELETE FROM `table_network_image`");
      _db.execSQL("DELETE FROM `table_type_sticker`");
      _db.execSQL("DELETE FROM `table_font_list`");
      _db.execSQL("DELETE FROM `table_template`");
      _db.execSQL("DELETE FROM `table_cloud_template_recent`");
      _db.execSQL("DELETE FROM `table_excel_info`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not a DELETE threw, so the transaction never stays open. Without
      // setTransactionSuccessful having run, all deletes roll back.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file. The cursor is closed at
      // once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller was already inside a Room
      // transaction, endTransaction closed only the nested level. VACUUM is then skipped, and the
      // deletes commit only when the outer transaction does.
      if (!_db.inTransaction()) {
        // Rebuilds the file to release the pages freed by the deletes, so the file shrinks after a
        // full clear.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The fast path reads the volatile field without locking. Only the first callers, while it is
   * still null, take the lock. Every caller receives the same LabelImageDao_Impl, bound to this
   * database.
   */
  @Override
  public LabelImageDao getLabelImageDao() {
    if (_labelImageDao != null) {
      return _labelImageDao;
    } else {
      // Locks on this database object, which all ten DAO getters share. Creating one DAO briefly
      // blocks the creation of the others.
      synchronized(this) {
        // The check is repeated under the lock. Two threads that both saw null on the fast path
        // would otherwise each build a DAO, and the second would overwrite the first.
        if(_labelImageDao == null) {
          _labelImageDao = new LabelImageDao_Impl(this);
        }
        return _labelImageDao;
      }
    }
  }

  /**
   * Same lazy, double-checked pattern as getLabelImageDao. The first call builds
   * JingLabelInfoDao_Impl bound to this database.
   */
  @Override
  public JingLabelInfoDao getJingLabelInfoDao() {
    if (_jingLabelInfoDao != null) {
      return _jingLabelInfoDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock so concurrent first callers share one instance.
        if(_jingLabelInfoDao == null) {
          _jingLabelInfoDao = new JingLabelInfoDao_Impl(this);
        }
        return _jingLabelInfoDao;
      }
    }
  }

  /**
   * Lazily builds and caches JingRecentLabelInfoDao_Impl with the same lock and recheck.
   */
  @Override
  public JingRecentLabelInfoDao getJingRecentLabelInfoDao() {
    if (_jingRecentLabelInfoDao != null) {
      return _jingRecentLabelInfoDao;
    } else {
      synchronized(this) {
        if(_jingRecentLabelInfoDao == null) {
          _jingRecentLabelInfoDao = new JingRecentLabelInfoDao_Impl(this);
        }
        return _jingRecentLabelInfoDao;
      }
    }
  }

  /**
   * Lazily builds and caches StickerRecentDao_Impl with the same lock and recheck.
   */
  @Override
  public StickerRecentDao getStickerRecentDao() {
    if (_stickerRecentDao != null) {
      return _stickerRecentDao;
    } else {
      synchronized(this) {
        if(_stickerRecentDao == null) {
          _stickerRecentDao = new StickerRecentDao_Impl(this);
        }
        return _stickerRecentDao;
      }
    }
  }

  /**
   * Lazily builds and caches NetworkImageInfoDao_Impl with the same lock and recheck.
   */
  @Override
  public NetworkImageInfoDao getNetworkImageInfoDao() {
    if (_networkImageInfoDao != null) {
      return _networkImageInfoDao;
    } else {
      synchronized(this) {
        if(_networkImageInfoDao == null) {
          _networkImageInfoDao = new NetworkImageInfoDao_Impl(this);
        }
        return _networkImageInfoDao;
      }
    }
  }

  /**
   * Lazily builds and caches StickerTypeDao_Impl with the same lock and recheck.
   */
  @Override
  public StickerTypeDao getStickerTypeDao() {
    if (_stickerTypeDao != null) {
      return _stickerTypeDao;
    } else {
      synchronized(this) {
        if(_stickerTypeDao == null) {
          _stickerTypeDao = new StickerTypeDao_Impl(this);
        }
        return _stickerTypeDao;
      }
    }
  }

  /**
   * Lazily builds and caches JingFontInfoDao_Impl with the same lock and recheck.
   */
  @Override
  public JingFontInfoDao getJingFontInfoDao() {
    if (_jingFontInfoDao != null) {
      return _jingFontInfoDao;
    } else {
      synchronized(this) {
        if(_jingFontInfoDao == null) {
          _jingFontInfoDao = new JingFontInfoDao_Impl(this);
        }
        return _jingFontInfoDao;
      }
    }
  }

  /**
   * Lazily builds and caches JingTemplateDao_Impl with the same lock and recheck.
   */
  @Override
  public JingTemplateDao getJingTemplateDao() {
    if (_jingTemplateDao != null) {
      return _jingTemplateDao;
    } else {
      synchronized(this) {
        if(_jingTemplateDao == null) {
          _jingTemplateDao = new JingTemplateDao_Impl(this);
        }
        return _jingTemplateDao;
      }
    }
  }

  /**
   * Lazily builds and caches CloudTemplateRecentDao_Impl with the same lock and recheck.
   */
  @Override
  public CloudTemplateRecentDao getCloudTemplateRecentDao() {
    if (_cloudTemplateRecentDao != null) {
      return _cloudTemplateRecentDao;
    } else {
      synchronized(this) {
        if(_cloudTemplateRecentDao == null) {
          _cloudTemplateRecentDao = new CloudTemplateRecentDao_Impl(this);
        }
        return _cloudTemplateRecentDao;
      }
    }
  }

  /**
   * Lazily builds and caches ExcelFileDao_Impl with the same lock and recheck. Once set, the field
   * is never cleared, so later calls skip the lock.
   */
  @Override
  public ExcelFileDao getExcelFileDao() {
    if (_excelFileDao != null) {
      return _excelFileDao;
    } else {
      synchronized(this) {
        if(_excelFileDao == null) {
          _excelFileDao = new ExcelFileDao_Impl(this);
        }
        return _excelFileDao;
      }
    }
  }
}
