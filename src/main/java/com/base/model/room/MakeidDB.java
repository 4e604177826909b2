package com.base.model.room;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.base.model.application.BaseModelApplication;
import com.base.model.room.dao.CloudTemplateRecentDao;
import com.base.model.room.dao.JingFontInfoDao;
import com.base.model.room.dao.JingLabelInfoDao;
import com.base.model.room.dao.JingRecentLabelInfoDao;
import com.base.model.room.dao.JingTemplateDao;
import com.base.model.room.dao.LabelImageDao;
import com.base.model.room.dao.NetworkImageInfoDao;
import com.base.model.room.dao.StickerRecentDao;
import com.base.model.room.dao.StickerTypeDao;

/**
 * Raising the version needs a matching Migration added below. Otherwise the destructive fallback
 * drops the tables and their stored data.
 */
@Database(entities = {
        LabelImageInfo.class
        , JingTemplateEntity.class
        , JingLabelInfo.class
        , JingRecentLabelInfo.class
        , NetworkImgEntity.class
        , StickerEntity.class
        , TypeStickerEntity.class
        , CloudTemplateRecentEntity.class
        , JingFontInfo.class
}, version = 2)
public abstract class MakeidDB extends RoomDatabase {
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

    private static volatile MakeidDB INSTANCE;

    public static synchronized MakeidDB instance() {
        if (INSTANCE == null) {
            synchronized (MakeidDB.class) {
                if (INSTANCE == null) {
                    // Main-thread queries are allowed, so DAO calls may block the UI thread.
                    // Upgrades with no registered migration path recreate the database empty
                    // instead of failing.
                    INSTANCE = Room.databaseBuilder(BaseModelApplication.getInstance(), MakeidDB.class, DB)
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .addMigrations(UPDATE_1_TO_2)
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    // Existing rows need a value for the new non-null column, so DEFAULT 0 fills them. The column
    // definition must match the entity field, or Room's schema check fails when the database
    // opens.
    private static final Migration UPDATE_1_TO_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE 'table_label_info' ADD COLUMN 'printBackground' INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE 'table_recent_label_info' ADD COLUMN 'printBackground' INTEGER NOT NULL DEFAULT 0");
        }
    };
}
