/*
 * Room database keeping label, template, image, sticker, font and spreadsheet records in one
 * SQLite file, reached through a single lazily built instance. Callers get the singleton from
 * instance() and then use one of the abstract DAO getters, which Room implements. A stored version
 * 1 is upgraded by running UPDATE_1_TO_2 and then UPDATE_2_TO_3. A stored version with no
 * migration path is wiped and recreated instead.
 */
package com.base.model.room;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.base.model.application.BaseModelApplication;
import com.base.model.room.dao.CloudTemplateRecentDao;
import com.base.model.room.dao.ExcelFileDao;
import com.base.model.room.dao.JingFontInfoDao;
import com.base.model.room.dao.JingLabelInfoDao;
import com.base.model.room.dao.JingRecentLabelInfoDao;
import com.base.model.room.dao.JingTemplateDao;
import com.base.model.room.dao.LabelImageDao;
import com.base.model.room.dao.NetworkImageInfoDao;
import com.base.model.room.dao.StickerRecentDao;
import com.base.model.room.dao.StickerTypeDao;
import com.base.model.room.entity.ExcelFileInfo;
import com.base.model.room.entity.FontEntity;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.JingRecentLabelInfo;
import com.base.model.room.entity.JingTemplateEntity;
import com.base.model.room.entity.LabelImageEntity;
import com.base.model.room.entity.NetworkImageInfo;
import com.base.model.room.entity.StickerRecentEntity;
import com.base.model.room.entity.StickerTypeEntity;
import com.base.model.room.entity.TemplateData;

/**
 * The version must rise with every schema change to these entities, and a matching Migration must
 * be added to the builder, or the destructive fallback drops the stored data.
 */
@Database(entities = {
        LabelImageEntity.class
        , JingTemplateEntity.class
        , JingLabelInfo.class
        , JingRecentLabelInfo.class
        , NetworkImageInfo.class
        , StickerRecentEntity.class
        , StickerTypeEntity.class
        , TemplateData.class
        , FontEntity.class
        , ExcelFileInfo.class
}, version = 3)
public abstract class MakeidDB extends RoomDatabase {
    // Database file name in the app's database directory; changing it opens a new empty database
    // rather than renaming the old file.
    private final static String DB = "Makeid_pro.db";

    public abstract LabelImageDao getLabelImageDao();

    public abstract JingTemplateDao getJingTemplateDao();

    public abstract JingLabelInfoDao getJingLabelInfoDao();

    public abstract JingRecentLabelInfoDao getJingRecentLabelInfoDao();

    public abstract NetworkImageInfoDao getNetworkImageInfoDao();

    public abstract StickerRecentDao getStickerRecentDao();

    public abstract StickerTypeDao getStickerTypeDao();

    public abstract CloudTemplateRecentDao getCloudTemplateRecentDao();

    public abstract JingFontInfoDao getJingFontInfoDao();

    public abstract ExcelFileDao getExcelFileDao();

    // volatile so a thread reading INSTANCE outside the lock sees a fully built database.
    private static volatile MakeidDB INSTANCE;

    // Both the synchronized method and the inner block lock on MakeidDB.class, so only one thread
    // builds the database and every later call returns the same object.
    public static synchronized MakeidDB instance() {
        if (INSTANCE == null) {
            synchronized (MakeidDB.class) {
                if (INSTANCE == null) {
                    // Built with the application context so the singleton holds no Activity.
                    // Queries may run on the main thread. The listed migrations take precedence
                    // over the destructive fallback, which applies only when no path from the
                    // stored version exists.
                    INSTANCE = Room.databaseBuilder(BaseModelApplication.getInstance(), MakeidDB.class, DB)
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .addMigrations(UPDATE_1_TO_2, UPDATE_2_TO_3)
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    // Adds printBackground to both label tables; SQLite only accepts an added NOT NULL column that
    // has a default, so existing rows read 0.
    private static final Migration UPDATE_1_TO_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE 'table_label_info' ADD COLUMN 'printBackground' INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE 'table_recent_label_info' ADD COLUMN 'printBackground' INTEGER NOT NULL DEFAULT 0");
        }
    };

    // The offline template store keeps the cloud list and local drafts in table_template. Old rows
    // get sourceType 0 (legacy detail cache) and userId 0. table_excel_info is new in version 3, and
    // label rows gain their scene list and element selection colour.
    private static final Migration UPDATE_2_TO_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Text columns are added as nullable, so rows carried over from version 2 hold null in
            // them.
            database.execSQL("ALTER TABLE 'table_template' ADD COLUMN 'cloudId' TEXT");
            database.execSQL("ALTER TABLE 'table_template' ADD COLUMN 'localTemplateId' TEXT");
            database.execSQL("ALTER TABLE 'table_template' ADD COLUMN 'excelFile' TEXT");
            database.execSQL("ALTER TABLE 'table_template' ADD COLUMN 'displaySize' TEXT");
            database.execSQL("ALTER TABLE 'table_template' ADD COLUMN 'excelFileFlag' INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE 'table_template' ADD COLUMN 'userId' INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE 'table_template' ADD COLUMN 'ownerUserId' INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE 'table_template' ADD COLUMN 'sourceType' INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE 'table_template' ADD COLUMN 'syncStatus' INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE 'table_template' ADD COLUMN 'retryCount' INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE 'table_template' ADD COLUMN 'timeStamp' INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE 'table_label_info' ADD COLUMN 'sceneType' TEXT");
            database.execSQL("ALTER TABLE 'table_label_info' ADD COLUMN 'elementSelectColor' TEXT");
            // This statement must match the schema Room expects for ExcelFileInfo exactly, because
            // Room checks the table after migrating and fails the open on any difference.
            database.execSQL("CREATE TABLE IF NOT EXISTS `table_excel_info` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `urlPath` TEXT, `localPath` TEXT, `excelName` TEXT, `userId` INTEGER NOT NULL, `createTime` TEXT, `fileId` TEXT, `fileOriginalName` TEXT)");
        }
    };
}
