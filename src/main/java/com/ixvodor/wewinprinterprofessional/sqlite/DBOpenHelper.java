/*
 * Manages the SQLite file "down.db" at schema version 10 and can copy that file elsewhere.
 * onCreate builds each table with CREATE TABLE IF NOT EXISTS, so onUpgrade reuses it to add any
 * table an older install lacks. onUpgrade then adds missing columns one at a time, after checking
 * for each with isColExists. doExportDatabaseFile is static: it copies the database file byte for
 * byte from the app's data directory and never opens it through this helper.
 */
package com.ixvodor.wewinprinterprofessional.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DBOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "down.db";
    /**
     * When this is higher than the version stored in an existing file, SQLiteOpenHelper calls
     * onUpgrade the next time the database opens.
     */
    private static final int DB_VERSION = 10;


    public DBOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * 导出数据库文件
     *
     * @param target 目标地址
     */
    public static void doExportDatabaseFile(Context mContext, String target) {

        // A null context returns quietly without writing anything.
        if (mContext == null) {
            return;
        }
        // A null or empty target falls back to a default location chosen below.
        if (target == null || target.isEmpty()) {
            File cacheDir;
            // With no target, the copy goes to the app's external files dir on Android 10 and
            // above, else the external storage root when mounted, else the app's internal files dir.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                cacheDir = mContext.getExternalFilesDir("");
            } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                cacheDir = Environment.getExternalStorageDirectory();
            } else {
                cacheDir = mContext.getFilesDir();
            }
            // getExternalFilesDir returns null when shared storage is unavailable, and in that
            // case nothing is exported.
            if (cacheDir == null) {
                return;
            }
            // The default name matches DB_NAME but is written out separately, so a rename has to
            // change both.
            target = cacheDir.getAbsolutePath() + File.separator + "down.db";
        }

        InputStream in = null;
        OutputStream out = null;
        try {

            // 应用数据目录（数据库位于其 databases 子目录下）
            String appPackageDir = mContext.getApplicationContext().getApplicationInfo().dataDir;

            // SQLiteOpenHelper keeps its files in the databases folder under the app data
            // directory, so this path only holds while DB_NAME stays "down.db".
            String dbPath = appPackageDir + "/databases/" + "down.db";

            File f = new File(dbPath);

            File exportDbFile = new File(target);

            // Returns before the output stream is opened, so a missing database creates no empty
            // file at the target.
            if (!f.exists()) {
                return;
            }

            in = new FileInputStream(f);
            // FileOutputStream truncates any existing file at the target and overwrites it.
            out = new FileOutputStream(exportDbFile);

            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at end of stream, so the loop stops there; a 3000-byte file copies
            // as 1024, 1024 and 952.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }

        } catch (Exception e) {

            // Failures are only printed; the caller gets no result, and a partly written target
            // may remain.
            e.printStackTrace();

        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the other
            // close.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The strftime default produces the same 'YYYY-MM-DD HH:MM:SS' local-time text that
        // datetime('now','localtime') gives in the other tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS templateData (" +
                "id INTEGER primary key autoincrement, " +
                "tempType VARCHAR(100), " +
                "tempName VARCHAR(100), " +
                "tempKey VARCHAR(100), " +
                "tempUrl varchar(100), " +
                "direct INTEGER, " +
                "isDDF INTEGER, " +
                "printBackground INTEGER, " +
                "imageStream TEXT, " +
                "className VARCHAR(100), " +
                "className_zh VARCHAR(100), tempId INTEGER, count INTEGER, hasTransparent INTEGER default (0), transparentWidth INTEGER default (0)," +
                "updateDate TIMESTAMP default (strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime')))"
        );
        db.execSQL("CREATE TABLE IF NOT EXISTS recordData (" +
                "id INTEGER primary key autoincrement, " +
                "previewImageStream TEXT, " +
                "saveName VARCHAR(50)," +
                "templateName VARCHAR(50)," +
                "recordDataFile TEXT, " +
                "writeDate TIMESTAMP default (datetime('now', 'localtime'))," +
                "correlationId VARCHAR(50)" +
                ")"
        );
        // Each row ties a download path and a thread id to a length.
        db.execSQL("CREATE TABLE IF NOT EXISTS fileDownLog (" +
                "id INTEGER primary key autoincrement, " +
                "downPath VARCHAR(100), " +
                "threadId INTEGER, " +
                "downLength INTEGER" +
                ")"
        );
        db.execSQL("CREATE TABLE IF NOT EXISTS fontData (" +
                "id INTEGER primary key autoincrement, " +
                "fontName VARCHAR(100), " +
                "fontUrl VARCHAR(100), " +
                "fontTitle VARCHAR(100)" +
                ")"
        );

        // This table has no declared key, so rows are told apart only by SQLite's implicit rowid.
        db.execSQL("CREATE TABLE IF NOT EXISTS printErrorRecordData (" +
                "recordDataFile TEXT, " +
                "printIndex INTEGER, " +
                "printLines INTEGER, " +
                "printCopies INTEGER" +
                ")"
        );

        db.execSQL("CREATE TABLE IF NOT EXISTS graphicData (" +
                "id INTEGER primary key autoincrement, " +
                "graphicName VARCHAR(100), " +
                "graphicUrl VARCHAR(100), " +
                "writeDate TIMESTAMP default (datetime('now', 'localtime')), " +
                "count INTEGER" +
                ")"
        );

        // Mirrors templateData column for column; a column added to one usually needs the same
        // change in the other and in onUpgrade.
        db.execSQL("CREATE TABLE IF NOT EXISTS templateData_En (" +
                "id INTEGER primary key autoincrement, " +
                "tempType VARCHAR(100), " +
                "tempName VARCHAR(100), " +
                "tempKey VARCHAR(100), " +
                "tempUrl varchar(100), " +
                "direct INTEGER, " +
                "isDDF INTEGER, " +
                "printBackground INTEGER, " +
                "imageStream TEXT, " +
                "className VARCHAR(100), " +
                "className_zh VARCHAR(100), tempId INTEGER, count INTEGER, hasTransparent INTEGER default (0), transparentWidth INTEGER default (0)," +
                "updateDate TIMESTAMP default (datetime('now','localtime')))"
        );

        db.execSQL("CREATE TABLE IF NOT EXISTS graphicData_En (" +
                "id INTEGER primary key autoincrement, " +
                "graphicName VARCHAR(100), " +
                "graphicUrl VARCHAR(100), " +
                "writeDate TIMESTAMP default (datetime('now', 'localtime')), " +
                "count INTEGER" +
                ")"
        );

        db.execSQL("CREATE TABLE IF NOT EXISTS recordData_En (" +
                "id INTEGER primary key autoincrement, " +
                "previewImageStream TEXT, " +
                "saveName VARCHAR(50)," +
                "templateName VARCHAR(50)," +
                "recordDataFile TEXT, " +
                "writeDate TIMESTAMP default (datetime('now', 'localtime'))," +
                "correlationId VARCHAR(50)" +
                ")"
        );
        //停用sn表
        db.execSQL("CREATE TABLE IF NOT EXISTS disableSnList (" +
                "id INTEGER primary key autoincrement," +
                "sn VARCHAR(50)," +
                "writeDate TIMESTAMP default (datetime('now','localtime'))" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs first so tables missing from older versions exist. Tables created here already have
        // every column, so the checks below skip them.
        onCreate(db);
        if (!isColExists(db, "templateData", "hasTransparent")) {
            //templateData表增加hasTransparent列
            db.execSQL("alter table templateData add 'hasTransparent' INTEGER default (0)");
        }

        if (!isColExists(db, "templateData", "transparentWidth")) {
            //templateData表增加transparentWidth列
            db.execSQL("alter table templateData add 'transparentWidth' INTEGER default (0)");
        }

        if (!isColExists(db, "templateData", "updateDate")) {
            //templateData表增加updateDate列，不设置默认值
            db.execSQL("alter table templateData add 'updateDate' TIMESTAMP");
        }

        if (!isColExists(db, "templateData_En", "hasTransparent")) {
            //templateData_En表增加hasTransparent列
            db.execSQL("alter table templateData_En add 'hasTransparent' INTEGER default (0)");
        }

        if (!isColExists(db, "templateData_En", "transparentWidth")) {
            //templateData_En表增加transparentWidth列
            db.execSQL("alter table templateData_En add 'transparentWidth' INTEGER default (0)");
        }

        if (!isColExists(db, "templateData_En", "updateDate")) {
            //templateData_En表增加updateDate列，不设置默认值
            db.execSQL("alter table templateData_En add 'updateDate' TIMESTAMP");
        }

        // Each check stands alone, so the order of these blocks does not matter.
        if (!isColExists(db, "recordData", "saveName")) {
            //recordData表增加saveName列
            db.execSQL("alter table recordData add 'saveName' VARCHAR(50)");
        }

        if (!isColExists(db, "recordData_En", "saveName")) {
            //recordData_En表增加saveName列
            db.execSQL("alter table recordData_En add 'saveName' VARCHAR(50)");
        }

        if (!isColExists(db, "recordData", "templateName")) {
            //recordData表增加templateName列
            db.execSQL("alter table recordData add 'templateName' VARCHAR(50)");
        }

        if (!isColExists(db, "recordData", "correlationId")) {
            //recordData表增加correlationId列
            db.execSQL("alter table recordData add 'correlationId' VARCHAR(50)");
        }
        if (!isColExists(db, "recordData_En", "templateName")) {
            //recordData_En表增加templateName列
            db.execSQL("alter table recordData_En add 'templateName' VARCHAR(50)");
        }
        if (!isColExists(db, "recordData_En", "correlationId")) {
            //recordData_En表增加correlationId列
            db.execSQL("alter table recordData_En add 'correlationId' VARCHAR(50)");
        }
    }

    /**
     * 检查列是否存在
     *
     * @param db        数据库对象
     * @param tableName 表名
     * @param colName   列名
     */
    private boolean isColExists(SQLiteDatabase db, String tableName, String colName) {
        // Any query error leaves this false, which reports the column as absent.
        boolean result = false;
        Cursor cursor = null;
        try {
            // Tests whether the stored CREATE text of the table contains the column name; SQLite
            // rewrites that text on ALTER TABLE ADD, so added columns are found too. For
            // "templateData" and "updateDate", the pattern is "%updateDate%", and the count is 1
            // when the text matches. LIKE compares ASCII letters without regard to case.
            String sql = "select count(*) from sqlite_master where name = ? and sql like ?";
            cursor = db.rawQuery(sql, new String[]{tableName, "%" + colName + "%"});
            if (cursor != null && cursor.moveToFirst()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
                // The cursor is closed only on this path.
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
