/*
 * Wraps the app's SQLite database, reached through DBOpenHelper, behind one method per operation
 * on download progress, label templates, saved records, the last failed print job, fonts and
 * graphics. Each method that uses openHelper takes a fresh database, runs its statements (writes
 * inside a transaction that commits only when setTransactionSuccessful was reached), closes the
 * database in finally, and catches and logs exceptions so the caller gets an empty or default
 * result instead. LanguageType picks the unsuffixed table or its _En twin for templates, records
 * and graphic deletion. A template counts as downloaded when its imageStream is a non-empty
 * string; saving, asset import, image clearing and usage counting move rows in or out of that
 * state, and the listing queries filter on it. Template, download, font and graphic methods are
 * synchronized on the instance, while record and print-error methods are not, and graphic usage
 * goes through MakeidDB's label-image DAO rather than this connection.
 */
package com.ixvodor.wewinprinterprofessional.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.SparseIntArray;

import com.base.model.room.MakeidDB;
import com.base.model.room.entity.LabelImageEntity;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ixvodor.wewinprinterprofessional.entity.FontModel;
import com.ixvodor.wewinprinterprofessional.entity.M_Class;
import com.ixvodor.wewinprinterprofessional.entity.M_Model;
import com.ixvodor.wewinprinterprofessional.entity.RecordModel;
import com.ixvodor.wewinprinterprofessional.helper.BitmapHelper;
import com.ixvodor.wewinprinterprofessional.helper.FileHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class SQLiteService {
    /**
     * Used by each method that touches SQLite; every call asks it for a database and closes that
     * database before returning, so no handle is kept between calls.
     */
    private DBOpenHelper openHelper;


    /**
     * english selects the _En tables and chinese the unsuffixed ones. Switches with a default
     * branch send anything but english to the unsuffixed table, and switches with two explicit
     * cases reach the same table because these are the only two constants. A null value makes the
     * switch throw NullPointerException; inside a try it is logged, but in
     * saveTemplatesDataByClass the switch runs before the try and the exception reaches the
     * caller.
     */
    public enum LanguageType {
        chinese,
        english
    }

    public SQLiteService(Context context) {
        this.openHelper = new DBOpenHelper(context);
    }

    /**
     * 获取指定下载内容各线程已下载的进度
     *
     * @return
     */
    public synchronized SparseIntArray getDownloadProgressByPath(String downPath) {
        // Builds a threadId to downLength map for one download path. A path with no rows, or a
        // failed query, gives an empty array. If two rows shared a threadId, the one read later
        // would win, because put replaces the value stored under an existing key.
        SparseIntArray data = new SparseIntArray();
        SQLiteDatabase db = null;
        try {
            db = openHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select threadId, downLength from fileDownLog where downPath = ?",
                    new String[]{downPath});
            while (cursor.moveToNext()) {
                data.put(cursor.getInt(0), cursor.getInt(1));
            }
            cursor.close();
        } catch (Exception e) {
            System.out.println("获取指定下载内容的进度失败，原因：" + e.getMessage());
        } finally {
            if(db != null && db.isOpen()) {
                db.close();
            }
        }

        return data;
    }


    /**
     * 保存指定下载内容的进度
     *
     * @param downPath 指定要下载的内容
     * @param map      进度数据
     */
    public synchronized void saveDownloadProgressForPath(String downPath, Map<Integer, Integer> map) {
        SQLiteDatabase db = null;
        try {
            db = openHelper.getWritableDatabase();
            db.beginTransaction();

            // Inserts one row per map entry inside one transaction, so either every thread's row
            // is written or, after an exception, none are. Rows are only added, never replaced, so
            // this call is for a path that has no rows yet; later progress goes through
            // updateDownloadProgressForPath, which only changes rows that already exist.
            for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                db.execSQL("insert into fileDownLog(downPath, threadId, downLength) values (?, ?, ?)",
                        new Object[]{downPath, entry.getKey(), entry.getValue()});
            }


            db.setTransactionSuccessful();
        } catch (Exception e) {
            System.out.println("保存指定下载内容的进度失败，原因：" + e.getMessage());
        } finally {
            if(db != null) {
                // The inTransaction guard covers getWritableDatabase or beginTransaction throwing,
                // when db is still null or no transaction was opened; endTransaction is then
                // skipped and only the close runs.
                if(db.inTransaction()) {
                    db.endTransaction();
                }

                if(db.isOpen()) {
                    db.close();
                }
            }
        }
    }


    /**
     * 更新指定下载内容的进度
     *
     * @param downPath
     * @param map
     */
    public synchronized void updateDownloadProgressForPath(String downPath, Map<Integer, Integer> map) {
        SQLiteDatabase db = null;
        try {
            db = openHelper.getWritableDatabase();
            db.beginTransaction();

            for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                // Matches on both downPath and threadId, so an entry for a thread with no saved
                // row changes nothing and creates nothing. Example: the map {0=1024, 1=2048} sets
                // thread 0 to 1024 and thread 1 to 2048 for this path, both in the same
                // transaction.
                db.execSQL("update fileDownLog set downLength = ? where downPath = ? and threadId = ?",
                        new Object[]{entry.getValue(), downPath, entry.getKey()});
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            System.out.println("更新指定下载内容的进度失败，原因：" + e.getMessage());
        } finally {
            if(db != null) {
                if(db.inTransaction()) {
                    db.endTransaction();
                }

                if(db.isOpen()) {
                    db.close();
                }
            }
        }
    }


    /**
     * 删除指定下载内容的进度
     *
     * @param downPath
     */
    public synchronized void deleteDownloadProgressByPath(String downPath) {
        SQLiteDatabase db = null;
        try {
            db = openHelper.getWritableDatabase();
            db.beginTransaction();

            // Removes every thread row for the path at once; afterwards getDownloadProgressByPath
            // returns an empty array for it, and a restarted download must be recorded with
            // saveDownloadProgressForPath again before updates can take effect.
            db.execSQL("delete from fileDownLog where downPath = ?", new Object[]{downPath});

            db.setTransactionSuccessful();
        } catch (Exception e) {
            System.out.println("删除指定下载内容的进度失败，原因：" + e.getMessage());
        } finally {
            if(db != null) {
                if(db.inTransaction()) {
                    db.endTransaction();
                }

                if(db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * 获取指定名称和类型的模板
     *
     * @param tempName
     * @param tempType
     * @return
     */
    public synchronized M_Model getTemplateDataByNameAndType(String tempName, String tempType, LanguageType languageType) {
        // Returns a model filled from the first matching row; when nothing matches or the query
        // fails, the newly constructed M_Model comes back unchanged, so the result is never null.
        // With several matches the row chosen is whatever SQLite yields first, since the query has
        // no ORDER BY.
        M_Model data = new M_Model();

        SQLiteDatabase db = null;
        try {
            db = openHelper.getReadableDatabase();

            String tableName = "";
            switch (languageType) {
                case english:
                    tableName = "templateData_En";
                    break;
                default:
                    tableName = "templateData";
                    break;
            }

            // The setter indexes below depend on this column order: 0 tempType, 1 tempName, 2
            // tempKey, 3 tempUrl, 4 direct, 5 isDDF, 6 printBackground, 7 imageStream, 8 tempId, 9
            // hasTransparent, 10 transparentWidth. Changing the select list means renumbering
            // every getString and getInt call that reads it.
            Cursor cursor = db.rawQuery("select tempType, tempName, tempKey, tempUrl, direct, isDDF, printBackground, imageStream, tempId, hasTransparent, transparentWidth from " + tableName + " where tempName = ? and tempType = ?", new String[]{tempName, tempType});
            if (cursor.moveToFirst()) {
                data.setName(cursor.getString(1));
                data.setKey(cursor.getString(2));
                data.setUrl(cursor.getString(3));
                data.setType(cursor.getString(0));
                data.setDirect(cursor.getInt(4));
                data.setIsDDF(cursor.getInt(5));
                data.setPrintBackground(cursor.getInt(6));
                data.setImageStream(cursor.getString(7));
                data.setId(cursor.getInt(8));
                data.setHasTransparent(cursor.getInt(9));
                data.setTransparentWidth(cursor.getInt(10));
            }
            cursor.close();
        } catch (Exception e) {
            String info = "获取指定名称和类型的模板异常，原因：";
            System.out.println(info + e.getMessage());
        } finally {
            if(db != null && db.isOpen()) {
                db.close();
            }
        }

        return data;
    }

    /**
     * 获取指定名称和Url的模板
     *
     * @param tempName
     * @param tempUrl
     * @return
     */
    public synchronized M_Model getTemplateDataByNameAndUrl(String tempName, String tempUrl, LanguageType languageType) {
        // Same lookup and row mapping as the name-and-type version, but keyed on tempUrl, the pair
        // that updateTemplatesColumnByNameAndUrl also uses to address rows.
        M_Model data = new M_Model();

        SQLiteDatabase db = null;
        try {
            db = openHelper.getReadableDatabase();

            String tableName = "";
            switch (languageType) {
                case english:
                    tableName = "templateData_En";
                    break;
                default:
                    tableName = "templateData";
                    break;
            }

            Cursor cursor = db.rawQuery("select tempType, tempName, tempKey, tempUrl, direct, isDDF, printBackground, imageStream, tempId, hasTransparent, transparentWidth from " + tableName + " where tempName = ? and tempUrl = ?", new String[]{tempName, tempUrl});
            if (cursor.moveToFirst()) {
                data.setName(cursor.getString(1));
                data.setKey(cursor.getString(2));
                data.setUrl(cursor.getString(3));
                data.setType(cursor.getString(0));
                data.setDirect(cursor.getInt(4));
                data.setIsDDF(cursor.getInt(5));
                data.setPrintBackground(cursor.getInt(6));
                data.setImageStream(cursor.getString(7));
                data.setId(cursor.getInt(8));
                data.setHasTransparent(cursor.getInt(9));
                data.setTransparentWidth(cursor.getInt(10));
            }
            cursor.close();
        } catch (Exception e) {
            String info = "获取指定名称和类型的模板异常，原因：";
            System.out.println(info + e.getMessage());
        } finally {
            if(db != null && db.isOpen()) {
                db.close();
            }
        }

        return data;
    }


    /**
     * 获取常用模板
     *
     * @param numb
     * @return
     */
    public synchronized List<M_Model> getTemplatesDataByCustom(int numb, LanguageType languageType) {
        // Lists up to numb downloaded templates, most recently used first, with ties broken by the
        // higher count. updateDate is compared as text, which orders by time because both writers
        // store it as 'yyyy-MM-dd HH:mm:ss'. The Throwable branch also catches Errors, printing a
        // fixed message and returning whatever models were collected before it.
        List<M_Model> data = new ArrayList<M_Model>();

        SQLiteDatabase db = null;
        try {
            db = openHelper.getReadableDatabase();

            String tableName = "";
            switch (languageType){
                case chinese:
                    tableName = "templateData";
                    break;
                case english:
                    tableName = "templateData_En";
                    break;
            }
            // numb is written into the SQL text: 0 returns no rows and a negative value means no
            // upper bound in SQLite. The imageStream <> '' test excludes empty strings and NULLs
            // alike, since a comparison with NULL is never true.
            Cursor cursor = db.rawQuery("select " +
                    "tempType, tempName, tempKey, tempUrl, direct, isDDF, " +
                    "printBackground, imageStream, tempId, hasTransparent, transparentWidth " +
                    "from " + tableName + " where imageStream <> '' " +
                    "ORDER BY updateDate DESC,count DESC " +
                    "LIMIT " + numb,
                    new String[]{}
            );
            while (cursor.moveToNext()) {
                M_Model model = new M_Model();
                model.setName(cursor.getString(1));
                model.setKey(cursor.getString(2));
                model.setUrl(cursor.getString(3));
                model.setType(cursor.getString(0));
                model.setDirect(cursor.getInt(4));
                model.setIsDDF(cursor.getInt(5));
                model.setPrintBackground(cursor.getInt(6));
                model.setImageStream(cursor.getString(7));
                model.setId(cursor.getInt(8));
                model.setHasTransparent(cursor.getInt(9));
                model.setTransparentWidth(cursor.getInt(10));
                data.add(model);
            }
            cursor.close();
        } catch (Exception e) {
            String info = "获取常用模板失败，原因：";
            System.out.println(info + e.getMessage());
        } catch (Throwable e) {
            System.out.println("内容异常！");
        } finally {
            if(db != null && db.isOpen()) {
                db.close();
            }
        }

        return data;
    }

    /**
     * Returns one 'type,name' string per distinct (tempType, className, className_zh) group; the
     * Chinese table contributes className_zh and the English table className. Example: tempType
     * 'Cable' with className_zh '线缆' gives 'Cable,线缆' for chinese. A type listed under two
     * different names yields two entries, and a NULL name column becomes the text 'null' through
     * string concatenation.
     */
    public synchronized List<String> getTemplatesClassName(LanguageType languageType){
        List<String> data = new ArrayList<String>();

        SQLiteDatabase db = null;
        try{
            db = openHelper.getReadableDatabase();

            String tableName = "";
            int addMode = 0;//使用英文分类名
            switch (languageType){
                case chinese:
                    tableName = "templateData";
                    addMode = 1;//使用中文分类名
                    break;
                case english:
                    tableName = "templateData_En";
                    addMode = 0;
                    break;
            }
            Cursor cursor = db.rawQuery("select tempType, className, className_zh from " + tableName + " group by tempType, className, className_zh", new String[]{});
            while(cursor.moveToNext()){
                if(addMode != 0){
                    data.add(cursor.getString(0) + "," + cursor.getString(2));
                }else{
                    data.add(cursor.getString(0) + "," + cursor.getString(1));
                }
            }
            cursor.close();
        }catch (Exception e){
            String info = "获取所有模板分类名失败，原因：";
            System.out.println(info + e.getMessage());
        }catch(Throwable e) {
            System.out.println("内容异常！");
        }finally{
            if(db != null && db.isOpen()){
                db.close();
            }
        }
        return data;
    }


    /**
     * 获取已下载模版
     *
     * @return
     */
    public synchronized List<M_Model> getTemplatesDataByDownloaded(LanguageType languageType) {
        // Lists every downloaded template sorted by tempName then tempType, with no limit and no
        // usage ordering, unlike getTemplatesDataByCustom.
        List<M_Model> data = new ArrayList<M_Model>();

        SQLiteDatabase db = null;
        try {
            db = openHelper.getReadableDatabase();

            String tableName = "";
            switch (languageType){
                case chinese:
                    tableName = "templateData";
                    break;
                case english:
                    tableName = "templateData_En";
                    break;
            }
            Cursor cursor = db.rawQuery("select " +
                    "tempType, tempName, tempKey, tempUrl, direct, isDDF, " +
                    "printBackground, imageStream, tempId, hasTransparent, transparentWidth " +
                    "from " + tableName + " where imageStream <> '' " +
                    "order by tempName, tempType",
                    new String[]{});
            while (cursor.moveToNext()) {
                M_Model model = new M_Model();
                model.setType(cursor.getString(0));
                model.setName(cursor.getString(1));
                model.setKey(cursor.getString(2));
                model.setUrl(cursor.getString(3));
                model.setDirect(cursor.getInt(4));
                model.setIsDDF(cursor.getInt(5));
                model.setPrintBackground(cursor.getInt(6));
                model.setImageStream(cursor.getString(7));
                model.setId(cursor.getInt(8));
                model.setHasTransparent(cursor.getInt(9));
                model.setTransparentWidth(cursor.getInt(10));
                data.add(model);
            }
            cursor.close();
        } catch (Exception e) {
            String info = "获取已下载模板失败，原因：";
            System.out.println(info + e.getMessage());
        } catch (Throwable e) {
            System.out.println("内容异常！");
        } finally {
            if(db != null && db.isOpen()) {
                db.close();
            }
        }

        return data;
    }


    /**
     * 获取指定类型模板
     *
     * @param type
     * @param downloaded
     * @return
     */
    public synchronized List<M_Model> getTemplatesDataByType(String type, boolean downloaded, LanguageType languageType) {
        List<M_Model> data = new ArrayList<M_Model>();

        SQLiteDatabase db = null;
        try {
            db = openHelper.getReadableDatabase();

            String tableName = "";
            switch (languageType){
                case chinese:
                    tableName = "templateData";
                    break;
                case english:
                    tableName = "templateData_En";
                    break;
            }
            // downloaded chooses between rows with a non-empty imageStream and rows whose
            // imageStream is exactly ''. A row with a NULL imageStream satisfies neither condition
            // and is never returned by this method.
            Cursor cursor = db.rawQuery("select " +
                    "tempType, tempName, tempKey, tempUrl, direct, isDDF, " +
                    "printBackground, imageStream, tempId, hasTransparent, transparentWidth " +
                    "from " + tableName + " where tempType = ? and " +
                    ((downloaded)? ("imageStream <> ''") : ("imageStream = ''")),
                    new String[]{type});
            while (cursor.moveToNext()) {
                M_Model model = new M_Model();
                model.setName(cursor.getString(1));
                model.setKey(cursor.getString(2));
                model.setUrl(cursor.getString(3));
                model.setType(cursor.getString(0));
                model.setDirect(cursor.getInt(4));
                model.setIsDDF(cursor.getInt(5));
                model.setPrintBackground(cursor.getInt(6));
                model.setImageStream(cursor.getString(7));
                model.setId(cursor.getInt(8));
                model.setHasTransparent(cursor.getInt(9));
                model.setTransparentWidth(cursor.getInt(10));
                data.add(model);
            }
            cursor.close();
        } catch (Exception e) {
            String info = "获取指定类型模板失败，原因：";
            System.out.println(info + e.getMessage());
        } catch (Throwable e) {
            System.out.println("内容异常！");
        } finally {
            if(db != null && db.isOpen()) {
                db.close();
            }
        }

        return data;
    }


    /**
     * 获取搜索值对应模板
     *
     * @param searchKey
     * @return
     */
    public synchronized List<M_Model> getTemplatesDataBySearchKey(String searchKey, LanguageType languageType) {
        List<M_Model> data = new ArrayList<M_Model>();

        SQLiteDatabase db = null;
        try {
            db = openHelper.getReadableDatabase();

            String tableName = "";
            switch (languageType){
                case chinese:
                    tableName = "templateData";
                    break;
                case english:
                    tableName = "templateData_En";
                    break;
            }
            // A template matches when its name or key contains searchKey, or when its name is a
            // prefix of searchKey. For the third test, replace removes every occurrence of
            // tempName from the key and tempName is put back in front: with tempName 'AB' and
            // searchKey 'ABC' that is 'AB' || 'C' = 'ABC', a match, while searchKey 'ABAB' gives
            // 'AB' || '' = 'AB', no match. % and _ in searchKey act as LIKE wildcards because the
            // key is not escaped.
            String logSql = "select " +
                    "tempType, tempName, tempKey, tempUrl, direct, isDDF, " +
                    "printBackground, imageStream, tempId, hasTransparent, transparentWidth " +
                    "from " + tableName + " where tempName like ? " +
                    "or tempKey like ? " +
                    "or (tempName || \"replace\"(?, tempName, '')) = ? " +
                    "order by tempName, tempType";
            // The four placeholders are bound in order: the two wildcard patterns for the LIKE
            // tests, then the raw key for replace's first argument and again for the final
            // comparison.
            Cursor cursor = db.rawQuery(logSql,
                    new String[]{"%" + searchKey + "%",
                            "%" + searchKey + "%",
                            searchKey,
                            searchKey});
            while (cursor.moveToNext()) {
                M_Model model = new M_Model();
                model.setType(cursor.getString(0));
                model.setName(cursor.getString(1));
                model.setKey(cursor.getString(2));
                model.setUrl(cursor.getString(3));
                model.setDirect(cursor.getInt(4));
                model.setIsDDF(cursor.getInt(5));
                model.setPrintBackground(cursor.getInt(6));
                model.setImageStream(cursor.getString(7));
                model.setId(cursor.getInt(8));
                model.setHasTransparent(cursor.getInt(9));
                model.setTransparentWidth(cursor.getInt(10));
                // Unlike the other template lists, each model built here gets an explicit empty
                // saveName.
                model.setSaveName("");
                data.add(model);
            }
            cursor.close();
        } catch (Exception e) {
            String info = "获取搜索值对应模板失败，原因：";
            System.out.println(info + e.getMessage());
        } catch (Throwable e) {
            System.out.println("内容异常！");
        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }

        return data;
    }

    /**
     * 获取指定名称的模板
     *
     * @param tempName
     * @return
     */
    public synchronized M_Model getTemplateDataByName(String tempName, LanguageType languageType) {
        // Looks up by name alone, so when templates of different types share a name, the returned
        // row is whichever SQLite yields first; a miss or failure returns the blank M_Model.
        M_Model data = new M_Model();

        SQLiteDatabase db = null;
        try {
            db = openHelper.getReadableDatabase();

            String tableName = "";
            switch (languageType) {
                case english:
                    tableName = "templateData_En";
                    break;
                default:
                    tableName = "templateData";
                    break;
            }
            Cursor cursor = db.rawQuery("select tempType, tempName, tempKey, tempUrl, direct, isDDF, printBackground, imageStream, tempId, hasTransparent, transparentWidth from " + tableName + " where tempName = ?", new String[]{tempName});
            if (cursor.moveToFirst()) {
                data.setName(cursor.getString(1));
                data.setKey(cursor.getString(2));
                data.setUrl(cursor.getString(3));
                data.setType(cursor.getString(0));
                data.setDirect(cursor.getInt(4));
                data.setIsDDF(cursor.getInt(5));
                data.setPrintBackground(cursor.getInt(6));
                data.setImageStream(cursor.getString(7));
                data.setId(cursor.getInt(8));
                data.setHasTransparent(cursor.getInt(9));
                data.setTransparentWidth(cursor.getInt(10));
            }
            cursor.close();
        } catch (Exception e) {
            String info = "获取指定名称和类型的模板异常，原因：";
            System.out.println(info + e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }

        return data;
    }

    /**
     * 获取所有模板
     *
     * @return
     */
    public synchronized List<M_Class> getAllTemplatesData(LanguageType languageType) {
        List<M_Class> data = new ArrayList<M_Class>();

        SQLiteDatabase db = null;
        try {
            db = openHelper.getReadableDatabase();


            String tableName = "";
            switch (languageType){
                case chinese:
                    tableName = "templateData";
                    break;
                case english:
                    tableName = "templateData_En";
                    break;
            }
            // Reads every template, downloaded or not, ordered by tempName then tempType.
            String logSql = "select " +
                    "tempType, tempName, tempKey, tempUrl, direct, isDDF, " +
                    "printBackground, imageStream, tempId, hasTransparent, transparentWidth " +
                    "from " + tableName +
                    " order by tempName, tempType";
            Cursor cursor = db.rawQuery(logSql,
                    new String[]{});
            // Each row gets its own M_Class: the type is the row's tempType, the model list holds
            // only that row's model, and the key list is 'ALL' followed by the row's tempKey
            // unless that key is itself 'ALL'. Rows are not merged by type, so three 'Cable'
            // templates give three M_Class entries.
            while (cursor.moveToNext()) {
                M_Class m_class = new M_Class();
                List<String> keyList = new ArrayList<>();
                keyList.add("ALL");
                List<M_Model> modelList = new ArrayList<>();
                if(!keyList.contains(cursor.getString(2))){
                    keyList.add(cursor.getString(2));
                }

                M_Model model = new M_Model();
                model.setName(cursor.getString(1));
                model.setKey(cursor.getString(2));
                model.setUrl(cursor.getString(3));
                model.setType(cursor.getString(0));
                model.setDirect(cursor.getInt(4));
                model.setIsDDF(cursor.getInt(5));
                model.setPrintBackground(cursor.getInt(6));
                model.setImageStream(cursor.getString(7));
                model.setId(cursor.getInt(8));
                model.setHasTransparent(cursor.getInt(9));
                model.setTransparentWidth(cursor.getInt(10));
                modelList.add(model);

                if(!modelList.isEmpty()){
                    m_class.setType(cursor.getString(0));
                    m_class.setKeyList(keyList);
                    m_class.setModelList(modelList);
                    data.add(m_class);
                }
            }
            cursor.close();
        } catch (Exception e) {
            String info = "获取所有模板失败，原因：";
            System.out.println(info + e.getMessage());
        } catch (Throwable e) {
            System.out.println("内容异常！");
        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }

        return data;
    }


    /**
     * 保存模板数据，已存在则更新，否则插入
     *
     * @param tempType
     * @param tempName
     * @param tempKey
     * @param tempUrl
     * @param direct    ddf打印方向
     * @param isDDF     是否为ddf文件
     * @param imgStream 图形数据
     */
    public synchronized void saveTemplatesData(final String tempType,
                                               final String tempName,
                                               final String tempKey,
                                               final String tempUrl,
                                               final int direct,
                                               final int isDDF,
                                               final int printBackground,
                                               final String imgStream,
                                               final String className,
                                               final String className_zh,
                                               final int tempID,
                                               final int hasTransparent,
                                               final int transparentWidth,
                                               final LanguageType languageType) {
        // Upserts one template keyed by the four values tempName, tempType, tempKey and tempUrl.
        // An insert stores imgStream as given, count 0 and the current local time; an update
        // rewrites the descriptive columns but leaves count and updateDate alone, and keeps the
        // stored imageStream unless a non-empty imgStream is passed, so refreshing metadata does
        // not undo a download.
        SQLiteDatabase db = null;

        try {
            db = openHelper.getWritableDatabase();
            //查询该数据是否存在
            boolean isNew = false;

            String tableName = "";
            switch (languageType) {
                case english:
                    tableName = "templateData_En";
                    break;
                default:
                    tableName = "templateData";
                    break;
            }
            Cursor cursor = db.rawQuery("select tempId from " + tableName + " where tempName = ? and tempType = ? and tempKey = ? and tempUrl = ?",
                    new String[]{tempName, tempType, tempKey, tempUrl});
            //查询成功
            if (cursor != null && cursor.getCount() > 0) {
                isNew = false;
            } else { //无法获取数据，视为该数据没有下载过
                isNew = true;
            }
            if (cursor != null) {
                cursor.close();
            }

            // The nested try lets a failed write roll back its own transaction, printed with a
            // stack trace, while the outer finally still closes the database. A null imgStream on
            // the update path throws at isEmpty and takes this route, so nothing is changed.
            try {
                db.beginTransaction();

                ContentValues values = new ContentValues();
                values.put("tempType", tempType);
                values.put("tempName", tempName);
                values.put("tempKey", tempKey);
                values.put("tempUrl", tempUrl);
                values.put("direct", direct);
                values.put("isDDF", isDDF);
                values.put("printBackground", printBackground);
                values.put("className", className);
                values.put("className_zh", className_zh);
                values.put("tempId", tempID);
                values.put("hasTransparent", hasTransparent);
                values.put("transparentWidth", transparentWidth);
                if (isNew == true) {//该数据没有下载过，直接插入
                    values.put("imageStream", imgStream);
                    values.put("count", 0);
                    // This pattern produces the same text shape as SQLite's
                    // datetime('now','localtime') in updateTemplatesSelectedCount, keeping
                    // updateDate values comparable as strings across both writers.
                    values.put("updateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    db.insert(tableName, null, values);
                } else {//该数据已经存在，先更新其它数据
                    //若有图形数据，更新图形数据
                    if(!imgStream.isEmpty()){
                        values.put("imageStream", imgStream);
                    }

                    db.update(tableName, values, "tempName = ? and tempType = ? and tempKey = ? and tempUrl = ?",
                            new String[]{tempName, tempType, tempKey, tempUrl});
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(db.inTransaction()) {
                    db.endTransaction();
                }
            }
        } catch (Exception e) {
            System.out.println("保存模板数据失败，原因：" + e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
    }


    /**
     * 保存指定类型的模板数据
     *
     * @param m_class_list
     */
    public synchronized void saveTemplatesDataByClass(final List<M_Class> m_class_list, final LanguageType languageType) {
        // Brings the table in line with a complete template list: each model is inserted or
        // updated by tempId, rows whose tempId is absent from the list are deleted, and duplicate
        // tempIds are collapsed. Everything shares one transaction, so an exception outside the
        // per-model try rolls all of it back. A null list returns at once.
        if (m_class_list == null) return;

        String tableName = "";
        switch (languageType) {
            case english:
                tableName = "templateData_En";
                break;
            default:
                tableName = "templateData";
                break;
        }


        SQLiteDatabase db = null;
        Iterator<M_Class> iterator = null;
        Iterator<M_Model> inIter = null;
        M_Class m_class = null;
        M_Model model = null;

        try {
            db = openHelper.getWritableDatabase();
            db.beginTransaction();

            // Collects the tempIds of every non-null model, comma separated, e.g. '5,7,12', for
            // the NOT IN delete below; the ids are ints, so they are written into the SQL
            // directly.
            StringBuilder idBuff = new StringBuilder();
            //收集列表中的模板ID，并插入或更新对应模板
            iterator = m_class_list.iterator();
            while (iterator.hasNext()) {
                m_class = iterator.next();
                if (m_class == null) continue;

                // A class whose getModelList returns null makes iterator() throw, which jumps to
                // the outer catch and rolls back the whole save.
                inIter = m_class.getModelList().iterator();
                while (inIter.hasNext()) {
                    model = inIter.next();
                    if (model == null) continue;

                    if (idBuff.length() > 0) idBuff.append(",");
                    idBuff.append(model.getId());

                    // A failure for one model is printed and the loop goes on. Its id is already
                    // in idBuff, so an existing row with that id survives the delete step even
                    // when its update failed.
                    try {
                        boolean isNew = false;
                        Cursor cursor = db.rawQuery("select tempId from " + tableName + " where tempId = ?",
                                new String[]{String.valueOf(model.getId())});
                        if (cursor != null && cursor.getCount() > 0) {
                            isNew = false;
                        } else {
                            isNew = true;
                        }
                        if (cursor != null) {
                            cursor.close();
                        }

                        ContentValues values = new ContentValues();   //实例化ContentValues
                        // tempType comes from the owning class, not the model, so a stored
                        // template always takes the type of the class it is listed under.
                        values.put("tempType", m_class.getType());   //添加要更改的字段及内容
                        values.put("tempName", model.getName());
                        values.put("tempKey", model.getKey());
                        values.put("tempUrl", model.getUrl());
                        values.put("direct", model.getDirect());
                        values.put("isDDF", model.isIsDDF());
                        values.put("printBackground", model.getPrintBackground());
                        values.put("className", m_class.getClassName());
                        values.put("className_zh", m_class.getClassNameZh());
                        values.put("tempId", model.getId());
                        values.put("hasTransparent", model.hasTransparent());
                        values.put("transparentWidth", model.getTransparentWidth());
                        if (isNew == true) {//该数据没有下载过，直接插入
                            values.put("imageStream", model.getImageStream());
                            values.put("count", 0);
                            values.put("updateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                            db.insert(tableName, null, values);
                        } else {//该数据已经存在，先更新其它数据
                            // Updates leave imageStream, count and updateDate untouched, so an
                            // already downloaded template keeps its image and its usage ranking
                            // when the list is refreshed; only inserts take the model's
                            // imageStream.
                            db.update(tableName, values, "tempId = ?", new String[]{String.valueOf(model.getId())});
                        }
                    } catch (Exception e) {
                        System.out.println("保存模板数据[" + model.getName() + "]失败，原因：" + e.getMessage());
                    }
                }
            }

            //删除不在列表中的模板
            if (idBuff.length() > 0) {
                // With ids '5,7' this removes every row whose tempId is neither 5 nor 7; the guard
                // skips it when no model was collected, so an empty or all-null list leaves
                // existing rows in place. The next statement then keeps, per tempId, only the row
                // with the smallest id: rows with ids 3 and 9 sharing tempId 5 leave just id 3,
                // and this step runs even for an empty list.
                db.execSQL("delete from " + tableName + " where tempId not in (" + idBuff.toString() + ")");
            }

            //删除重复数据，保留最靠前的那一条
            db.execSQL("delete from " + tableName + " where id not in (select min(id) from " + tableName + " group by tempId)");


            db.setTransactionSuccessful();
        } catch (Exception e) {
            System.out.println("保存指定类别模板数据异常，原因：" + e.getMessage());
        } finally {
            if (db != null) {
                if(db.inTransaction()) {
                    db.endTransaction();
                }

                if(db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * 更新指定模板数据
     *
     * @param colObjectList 要更新的列名及值
     * @param tempName
     * @param tempType
     */
    public synchronized void updateTemplatesColumnByNameAndType(Map<String, String> colObjectList,
                                                                String tempName,
                                                                String tempType,
                                                                LanguageType languageType) {
        // An empty map returns early because an update with no values in ContentValues throws in
        // SQLiteDatabase.update.
        if (colObjectList == null || colObjectList.size() <= 0) return;

        SQLiteDatabase db = null;
        try {
            String tableName = "";
            switch (languageType) {
                case english:
                    tableName = "templateData_En";
                    break;
                default:
                    tableName = "templateData";
                    break;
            }
            db = openHelper.getWritableDatabase();
            db.beginTransaction();

            ContentValues values = new ContentValues();   //实例化ContentValues
            // Map keys are used as column names and the values are stored as text; {'imageStream':
            // hex} is how saveTemplatesFromAssetsDirectory attaches an image to a template.
            for (Map.Entry<String, String> entry : colObjectList.entrySet()) {
                values.put(entry.getKey(), entry.getValue());   //添加要更改的字段及内容
            }

            // Every row with this name and type is updated, not only the first, and when no row
            // exists nothing is inserted.
            db.update(tableName, values, "tempName = ? and tempType = ?", new String[]{tempName, tempType});

            db.setTransactionSuccessful();
        } catch (Exception e) {
            System.out.println("更新模板指定数据失败，原因：" + e.getMessage());
        } finally {
            if (db != null) {
                if(db.inTransaction()) {
                    db.endTransaction();
                }

                if(db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * 更新指定模板数据
     *
     * @param colName
     * @param colObject
     * @param tempName
     * @param tempUrl
     */
    public synchronized void updateTemplatesColumnByNameAndUrl(String colName,
                                                               Object colObject,
                                                               String tempName,
                                                               String tempUrl,
                                                               LanguageType languageType) {
        SQLiteDatabase db = null;
        try {
            String tableName = "";
            switch (languageType) {
                case english:
                    tableName = "templateData_En";
                    break;
                default:
                    tableName = "templateData";
                    break;
            }
            db = openHelper.getWritableDatabase();

            db.beginTransaction();


            // colName is concatenated into the statement text, so it must name an existing column
            // of the table; only the value, the name and the url are bound parameters.
            db.execSQL("update " + tableName + " set " + colName + " = ? where tempName = ? and tempUrl = ?", new Object[]{colObject, tempName, tempUrl});

            db.setTransactionSuccessful();
        } catch (Exception e) {
            System.out.println("更新模板指定数据失败，原因：" + e.getMessage());
        } finally {
            if (db != null) {
                if(db.inTransaction()) {
                    db.endTransaction();
                }

                if(db.isOpen()) {
                    db.close();
                }
            }
        }
    }


    /**
     * 更新模板选中次数
     *
     * @param typeName
     * @param tempName
     * @param languageType
     */
    public synchronized void updateTemplatesSelectedCount(String tempName, String typeName, LanguageType languageType) {
        SQLiteDatabase db = null;
        try {
            String tableName = "";
            switch (languageType) {
                case english:
                    tableName = "templateData_En";
                    break;
                default:
                    tableName = "templateData";
                    break;
            }
            db = openHelper.getWritableDatabase();

            db.beginTransaction();

            // Counts one use and stamps the local time as 'YYYY-MM-DD HH:MM:SS', the same shape
            // the Java inserts write, so ORDER BY updateDate DESC in getTemplatesDataByCustom
            // brings this template to the front. The imageStream condition means templates that
            // are not downloaded are never counted. Placeholders take tempName first, then
            // typeName.
            db.execSQL("update " + tableName + " " +
                    "set count = count + 1 ,updateDate = datetime('now','localtime') " +
                    "where tempName = ? and tempType = ? and imageStream <> ''", new Object[]{tempName, typeName});

            db.setTransactionSuccessful();
        } catch (Exception e) {
            System.out.println("获取模板选中次数失败，原因：" + e.getMessage());
        } finally {
            if (db != null) {
                if(db.inTransaction()) {
                    db.endTransaction();
                }

                if(db.isOpen()) {
                    db.close();
                }
            }
        }
    }


    /**
     * 删除指定模板数据
     *
     * @param tempName
     * @param tempType
     */
    public synchronized void deleteTemplatesByNameAndType(String tempName, String tempType, LanguageType languageType) {
        SQLiteDatabase db = null;
        try {
            String tableName = "";
            switch (languageType) {
                case english:
                    tableName = "templateData_En";
                    break;
                default:
                    tableName = "templateData";
                    break;
            }
            db = openHelper.getWritableDatabase();

            db.beginTransaction();

            // Removes every row with this name and type, metadata included; to keep a template
            // listed but mark it as not downloaded, deleteTemplatesImageByNameAndType clears only
            // its image.
            db.execSQL("delete from " + tableName + " where tempName = ? and tempType = ?", new Object[]{tempName, tempType});

            db.setTransactionSuccessful();
        } catch (Exception e) {
            System.out.println("删除指定模板失败，原因：" + e.getMessage());
        } finally {
            if (db != null) {
                if(db.inTransaction()) {
                    db.endTransaction();
                }

                if(db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * 清空指定模板数据图形信息
     *
     * @param tempName
     * @param tempType
     */
    public synchronized void deleteTemplatesImageByNameAndType(String tempName, String tempType, LanguageType languageType) {
        SQLiteDatabase db = null;
        try {
            String tableName = "";
            switch (languageType) {
                case english:
                    tableName = "templateData_En";
                    break;
                default:
                    tableName = "templateData";
                    break;
            }
            db = openHelper.getWritableDatabase();

            db.beginTransaction();

            // Setting imageStream to '' moves the template out of the downloaded queries
            // (imageStream <> '') and into getTemplatesDataByType with downloaded false, and makes
            // updateTemplatesSelectedCount skip it.
            db.execSQL("update " + tableName + " set imageStream = '' where tempName = ? and tempType = ?", new Object[]{tempName, tempType});

            db.setTransactionSuccessful();
        } catch (Exception e) {
            System.out.println("删除指定模板失败，原因：" + e.getMessage());
        } finally {
            if (db != null) {
                if(db.inTransaction()) {
                    db.endTransaction();
                }

                if(db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * 删除指定类型模板
     *
     * @param tempType
     */
    public synchronized void deleteTemplatesByType(String tempType, LanguageType languageType) {
        SQLiteDatabase db = null;
        try {
            String tableName = "";
            switch (languageType) {
                case english:
                    tableName = "templateData_En";
                    break;
                default:
                    tableName = "templateData";
                    break;
            }
            db = openHelper.getWritableDatabase();

            db.beginTransaction();

            // An empty type clears the whole table. A null type throws at isEmpty after the
            // transaction was opened, so it ends without success and nothing is deleted.
            if(tempType.isEmpty()){
                db.execSQL("delete from " + tableName, new String[]{});
            }else{
                db.execSQL("delete from " + tableName + " where tempType = ?", new Object[]{tempType});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            System.out.println("删除指定类型的模板失败，原因：" + e.getMessage());
        } finally {
            if (db != null) {
                if(db.inTransaction()) {
                    db.endTransaction();
                }

                if(db.isOpen()) {
                    db.close();
                }
            }
        }
    }


    /**
     * 获取模板数量
     *
     * @param tempType
     */
    public synchronized int getTemplatesCountByType(String tempType, LanguageType languageType) {
        int num = 0;

        SQLiteDatabase db = null;
        try {
            String tableName = "";
            switch (languageType) {
                case english:
                    tableName = "templateData_En";
                    break;
                default:
                    tableName = "templateData";
                    break;
            }
            db = openHelper.getReadableDatabase();

            Cursor cursor;
            // Follows the same empty-means-all rule as deleteTemplatesByType. count(*) yields
            // exactly one row, so the loop assigns num once; on failure num stays 0, the same
            // value an empty table gives.
            if(!tempType.isEmpty()){
                cursor = db.rawQuery("select count(*) from " + tableName + " where tempType = ?", new String[]{tempType});
            }else{
                cursor = db.rawQuery("select count(*) from " + tableName, new String[]{});
            }

            while (cursor.moveToNext()) {
                num = cursor.getInt(0);
            }
            cursor.close();
        } catch (Exception e) {
            System.out.println("获取模板数量失败，原因：" + e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }

        return num;
    }

    /**
     * 保存Assets目录下的模板至数据库
     *
     * @param context
     * @param fromDir
     */
    public synchronized void saveTemplatesFromAssetsDirectory(Context context, String fromDir, LanguageType languageType) {
        // Walks an assets folder recursively; for each image file it takes a template type from
        // the parent folder name and a template name from the file name, turns the image into a
        // hex string, and stores it as imageStream through updateTemplatesColumnByNameAndType.
        // Only existing rows are updated, so an asset whose name and type match no template is
        // decoded but stored nowhere. The nested synchronized call re-enters this instance's lock,
        // which Java monitors allow.
        try {
            String[] fileList = context.getAssets().list(fromDir);
            if (fileList == null) return;

            for (int i = 0; i < fileList.length; i++) {
                String newDir = fromDir + "/" + fileList[i];
                String[] subFileList = context.getAssets().list(newDir);
                // An entry whose listing is null or empty is treated as a file and anything else
                // as a folder to descend into; an empty folder therefore also lands on the
                // media-type check.
                if (subFileList == null || subFileList.length <= 0) {//是文件
                    if (FileHelper.getFileMediaType(newDir) == FileHelper.mediaFileType.isImage) {
                        //读取文件名
                        String fileName = newDir.substring(newDir.lastIndexOf("/") + 1);
                        //获取模板类型名称
                        String tempDirectory = newDir.substring(0, newDir.lastIndexOf("/"));
                        // Worked example: for 'tpl/Cable_A_B/Flag-红_2.png' the folder part is
                        // 'tpl/Cable_A_B', so typeName is 'Cable', the text before the first
                        // underscore; dropping the extension and keeping the text before the first
                        // underscore gives tempName 'Flag-红'.
                        String typeName = tempDirectory.substring(tempDirectory.lastIndexOf("/") + 1).split("_", 3)[0];
                        //获取模板名称
                        String tempName = fileName.substring(0, fileName.lastIndexOf(".")).split("_")[0];
                        // When the part after the last hyphen holds at least one character in the
                        // regex's CJK range, it is wrapped in full-width parentheses: 'Flag-红'
                        // becomes 'Flag（红）' and 'A-B-红' becomes 'A-B（红）'. A suffix like 'Flag-01'
                        // stays unchanged.
                        if (tempName.contains("-")) {//最后一个-后的部分含中文时，改为用中文括号括起
                            String subTempName = tempName.substring(tempName.lastIndexOf("-") + 1);
                            Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]+");
                            boolean isChinese = false;
                            for (int j = 0; j < subTempName.length(); j++) {
                                if (pattern.matcher(subTempName.charAt(j) + "").matches()) {
                                    isChinese = true;
                                    break;
                                }
                            }

                            if (isChinese == true) {
                                tempName = tempName.substring(0, tempName.lastIndexOf("-")) + "（" + subTempName + "）";
                            }
                        }
                        //获取Bitmap对象
                        Bitmap bitmap = BitmapHelper.decodeInSampledBitmapFromAssets(context.getResources(), newDir);
                        // The decoded bitmap is copied into a mutable ARGB_8888 bitmap before
                        // conversion, and the copy is recycled once its hex string has been built.
                        bitmap = (bitmap != null) ? bitmap.copy(Bitmap.Config.ARGB_8888, true) : null;
                        //转为HexString
                        if (bitmap != null) {
                            String hexString = BitmapHelper.Bitmap2HexString(bitmap);
                            bitmap.recycle();
                            //写入数据库
                            Map<String, String> colObjectList = new HashMap<String, String>();
                            colObjectList.put("imageStream", hexString);
                            // Each image is written through its own call, which opens, commits and
                            // closes a separate database connection and transaction per asset.
                            updateTemplatesColumnByNameAndType(colObjectList,
                                    tempName,
                                    typeName,
                                    languageType);
                        }
                    }
                } else {
                    saveTemplatesFromAssetsDirectory(context, newDir, languageType);
                }
            }
        } catch (Exception e) {
            // An exception ends only the remaining entries of the folder level being walked; a
            // recursive call catches its own failures, so the parent goes on with its next entry.
            System.out.println("保存Assets目录下的模板至数据库失败，原因：" + e.getMessage());
        }
    }

    /**
     * 保存历史信息
     *
     * @param previewImageStream
     * @param recordDataXml
     * @param recordDataId
     * @param languageType
     */
    public void saveRecordData(final String previewImageStream,
                               final String recordDataXml,
                               final String recordDataId,
                               LanguageType languageType) {
        // Inserts a new record when recordDataId is null or empty, otherwise overwrites the
        // preview and file of the row with that id; an id that matches no row changes nothing.
        // This overload does not report the new row's id, while the six-argument overload does.
        SQLiteDatabase db = null;
        try {
            String tableName = "";
            switch (languageType) {
                case english:
                    tableName = "recordData_En";
                    break;
                default:
                    tableName = "recordData";
                    break;
            }
            db = openHelper.getWritableDatabase();

            db.beginTransaction();

            // 传入的recordDataId为空，直接插入
            if (recordDataId == null || recordDataId.isEmpty()) {
                db.execSQL("insert into " + tableName + " (previewImageStream, recordDataFile) values (?, ?)",
                        new Object[]{previewImageStream, recordDataXml});
            } else {//传入的id不为空时，按id更新
                db.execSQL("update " + tableName + " set previewImageStream = ?, recordDataFile = ? where id = ?",
                        new Object[]{previewImageStream, recordDataXml, recordDataId});
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            System.out.println("保存历史记录数据失败，原因：" + e.getMessage());
        } finally {
            if (db != null) {
                if (db.inTransaction()) {
                    db.endTransaction();
                }

                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }


    /**
     * 保存历史信息
     *
     * @param recordDataId
     * @param languageType
     */
    public int saveRecordDataByID(int recordDataId,
                                  int correlationId,
                                  LanguageType languageType) {
        SQLiteDatabase db = null;
        try {
            String tableName = "";
            switch (languageType) {
                case english:
                    tableName = "recordData_En";
                    break;
                default:
                    tableName = "recordData";
                    break;
            }
            db = openHelper.getWritableDatabase();

            db.beginTransaction();

            // Links a record to another id through correlationId. The method returns 0 whether or
            // not a row matched or the update failed, and failures go to LogUtils instead of
            // standard output.
            db.execSQL("update " + tableName + " set correlationId = ? where id = ?",
                    new Object[]{correlationId, recordDataId});

            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        } finally {
            if (db != null) {
                if (db.inTransaction()) {
                    db.endTransaction();
                }

                if (db.isOpen()) {
                    db.close();
                }
            }
        }
        return 0;
    }

    /**
     * 保存历史信息
     *
     * @param previewImageStream
     * @param recordDataXml
     * @param recordDataId
     * @param languageType
     */
    public int saveRecordData(final String previewImageStream,
                              final String saveName,
                              final String templateName,
                              final String recordDataXml,
                              final String recordDataId,
                              LanguageType languageType) {
        SQLiteDatabase db = null;
        int id = 0;
        try {
            String tableName = "";
            switch (languageType) {
                case english:
                    tableName = "recordData_En";
                    break;
                default:
                    tableName = "recordData";
                    break;
            }
            db = openHelper.getWritableDatabase();

            db.beginTransaction();

            // 传入的recordDataId为空，直接插入
            if (recordDataId == null || recordDataId.isEmpty()) {
                // An empty or null recordDataId inserts a new record with both names; otherwise
                // the row with that id is overwritten and id stays 0.
                db.execSQL("insert into " + tableName + " (previewImageStream, saveName,templateName,recordDataFile) values (?, ?,?,?)",
                        new Object[]{previewImageStream, saveName, templateName, recordDataXml});

                // last_insert_rowid is the rowid of the insert just made on this connection;
                // selecting it from the table repeats that value once per table row, and
                // moveToFirst reads the first copy. Example: if the new record got rowid 42, 42 is
                // returned; an update or any failure returns 0.
                Cursor cursor = db.rawQuery("select last_insert_rowid() from " + tableName, null);
                if (cursor.moveToFirst()) {
                    id = cursor.getInt(0);
                    Log.d("RecordTag", "strid = " + id);
                }
                cursor.close();
            } else {//传入的id不为空时，按id更新
                db.execSQL("update " + tableName + " set previewImageStream = ?, saveName = ?, templateName = ?, recordDataFile = ? where id = ?",
                        new Object[]{previewImageStream, saveName, templateName, recordDataXml, recordDataId});
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            System.out.println("保存历史记录数据失败，原因：" + e.getMessage());
        } finally {
            if (db != null) {
                if (db.inTransaction()) {
                    db.endTransaction();
                }

                if (db.isOpen()) {
                    db.close();
                }
            }
        }
        return id;
    }


    /**
     * 获取所有历史记录
     *
     * @return
     */
    public List<RecordModel> getAllRecordData(LanguageType languageType) {
        // Returns every record, newest writeDate first, without saveName or templateName. Neither
        // insert in this class writes writeDate, so its value is whatever the table supplies for
        // the omitted column.
        List<RecordModel> data = new ArrayList<RecordModel>();

        SQLiteDatabase db = null;
        try {
            db = openHelper.getWritableDatabase();

            String tableName = "";
            switch (languageType) {
                case english:
                    tableName = "recordData_En";
                    break;
                default:
                    tableName = "recordData";
                    break;
            }
            Cursor cursor = db.rawQuery("select id, previewImageStream, recordDataFile, writeDate, correlationId from " +
                    tableName + " order by writeDate desc", new String[]{});
            while (cursor.moveToNext()) {
                RecordModel model = new RecordModel();
                model.setRecordDataId(cursor.getInt(0));
                model.setPreviewImageStream(cursor.getString(1));
                model.setRecordDataXml(cursor.getString(2));
                model.setShowDatetime(cursor.getString(3));
                model.setCorrelationId(cursor.getInt(4));
                LogUtils.i("setCorrelationId:" + cursor.getInt(4));
                data.add(model);
            }
            cursor.close();
        } catch (Exception e) {
            System.out.println("获取所有历史记录异常，原因：" + e.getMessage());
        } catch (Throwable e) {
            System.out.println("内容异常！");
        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }

        return data;
    }


    /**
     * 根据ID获取历史记录模板
     *
     * @return
     */
    public RecordModel getRecordDataByID(String RecordDataID, LanguageType languageType) {
        // Returns a blank RecordModel when no row has this id; the id itself is not copied into
        // the result, so callers keep the one they passed.
        RecordModel data = new RecordModel();

        SQLiteDatabase db = null;
        try {
            db = openHelper.getWritableDatabase();

            String tableName = "";
            switch (languageType) {
                case english:
                    tableName = "recordData_En";
                    break;
                default:
                    tableName = "recordData";
                    break;
            }
            Cursor cursor = db.rawQuery("select previewImageStream, saveName, recordDataFile, writeDate, correlationId, templateName from " +
                    tableName + " where id = ?", new String[]{RecordDataID});

            if (cursor.moveToFirst()) {
                data.setPreviewImageStream(cursor.getString(0));
                data.setSaveName(cursor.getString(1));
                data.setRecordDataXml(cursor.getString(2));
                data.setShowDatetime(cursor.getString(3));
                data.setCorrelationId(cursor.getInt(4));
                data.setTemplateName(cursor.getString(5));
            }


            cursor.close();
        } catch (Exception e) {
            System.out.println("获取指定历史记录异常，原因：" + e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }


        return data;
    }


    /**
     * 根据名称获取历史记录模板
     *
     * @return
     */
    public RecordModel getRecordDataByName(String recordDataName, LanguageType languageType) {
        // Matches the exact saveName or templateName and takes the first row SQLite returns, with
        // no ordering; id and templateName are not filled in.
        RecordModel data = new RecordModel();

        SQLiteDatabase db = null;
        try {
            db = openHelper.getWritableDatabase();

            String tableName = "";
            switch (languageType) {
                case english:
                    tableName = "recordData_En";
                    break;
                default:
                    tableName = "recordData";
                    break;
            }
            Cursor cursor = db.rawQuery("select previewImageStream, saveName, recordDataFile, writeDate, correlationId from " +
                    tableName + " where saveName = ? or templateName = ?", new String[]{recordDataName, recordDataName});

            if (cursor.moveToFirst()) {
                data.setPreviewImageStream(cursor.getString(0));
                data.setSaveName(cursor.getString(1));
                data.setRecordDataXml(cursor.getString(2));
                data.setShowDatetime(cursor.getString(3));
                data.setCorrelationId(cursor.getInt(4));
            }


            cursor.close();
        } catch (Exception e) {
            System.out.println("获取指定历史记录异常，原因：" + e.getMessage());
        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }


        return data;
    }


    public List<RecordModel> getRecordDataListByName(String recordDataName, LanguageType languageType) {
        List<RecordModel> data = new ArrayList<RecordModel>();

        SQLiteDatabase db = null;
        try {
            db = openHelper.getWritableDatabase();

            String tableName = "";
            switch (languageType) {
                case english:
                    tableName = "recordData_En";
                    break;
                default:
                    tableName = "recordData";
                    break;
            }
            // Substring search on either name column, newest first: 'box' finds both 'Shoebox' and
            // 'box-2'. The search text is not escaped, so % and _ inside it act as wildcards.
            String sql = "select id, previewImageStream, recordDataFile, writeDate, correlationId from " +
                    tableName + " where saveName like ? or templateName like ? " + " order by writeDate desc";
            Log.d("RecordTag", "getRecordDataListByName: " + sql);
            Cursor cursor = db.rawQuery(sql, new String[]{"%" + recordDataName + "%", "%" + recordDataName + "%"});
            while (cursor.moveToNext()) {
                RecordModel model = new RecordModel();
                model.setRecordDataId(cursor.getInt(0));
                model.setPreviewImageStream(cursor.getString(1));
                model.setRecordDataXml(cursor.getString(2));
                model.setShowDatetime(cursor.getString(3));
                model.setCorrelationId(cursor.getInt(4));
                data.add(model);
            }
            cursor.close();
        } catch (Exception e) {
            System.out.println("获取所有历史记录异常，原因：" + e.getMessage());
        } catch (Throwable e) {
            System.out.println("内容异常！");
        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
        return data;
    }


    /**
     * 根据名称获取常用模板
     *
     * @return
     */
    public synchronized List<M_Model> getTemplatesDataListByName(int numb, String tempName, LanguageType languageType) {
        // Combines getTemplatesDataByCustom's ordering and limit with a substring filter on
        // tempName, giving the numb most recently used downloaded templates whose names contain
        // tempName.
        List<M_Model> data = new ArrayList<M_Model>();

        SQLiteDatabase db = null;
        try {
            db = openHelper.getReadableDatabase();

            String tableName = "";
            switch (languageType) {
                case chinese:
                    tableName = "templateData";
                    break;
                case english:
                    tableName = "templateData_En";
                    break;
            }
            Cursor cursor = db.rawQuery("select " +
                            "tempType, tempName, tempKey, tempUrl, direct, isDDF, " +
                            "printBackground, imageStream, tempId, hasTransparent, transparentWidth " +
                            "from " + tableName + " where imageStream <> '' " +
                            "and tempName like ?  " +
                            "ORDER BY updateDate DESC , count DESC " +
                            "LIMIT " + numb,
                    new String[]{"%" + tempName + "%"}
            );

            while (cursor.moveToNext()) {
                M_Model model = new M_Model();
                model.setName(cursor.getString(1));
                model.setKey(cursor.getString(2));
                model.setUrl(cursor.getString(3));
                model.setType(cursor.getString(0));
                model.setDirect(cursor.getInt(4));
                model.setIsDDF(cursor.getInt(5));
                model.setPrintBackground(cursor.getInt(6));
                model.setImageStream(cursor.getString(7));
                model.setId(cursor.getInt(8));
                model.setHasTransparent(cursor.getInt(9));
                model.setTransparentWidth(cursor.getInt(10));
                data.add(model);
            }
            cursor.close();
        } catch (Exception e) {
            String info = "获取常用模板失败，原因：";
            System.out.println(info + e.getMessage());
        } catch (Throwable e) {
            System.out.println("内容异常！");
        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }

        return data;
    }


    /**
     * 删除指定历史记录
     */
    public void deleteRecordDataByID(String ID, LanguageType languageType) {
        SQLiteDatabase db = null;
        try {
            String tableName = "";
            switch (languageType) {
                case english:
                    tableName = "recordData_En";
                    break;
                default:
                    tableName = "recordData";
                    break;
            }
            db = openHelper.getWritableDatabase();

            db.beginTransaction();
            // Deletes the row with this id; an unknown id deletes nothing and still commits.
            db.execSQL("delete from " + tableName + " where id = ?", new Object[]{ID});

            db.setTransactionSuccessful();
        } catch (Exception e) {
            System.out.println("删除历史记录数据失败，原因：" + e.getMessage());
        } finally {
            if (db != null) {
                if (db.inTransaction()) {
                    db.endTransaction();
                }

                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * 批量删除指定历史记录
     */
    public void batchDeleteRecordDataByID(List<Integer> idList, LanguageType languageType) {
        SQLiteDatabase db = null;
        try {
            String tableName = "";
            switch (languageType) {
                case english:
                    tableName = "recordData_En";
                    break;
                default:
                    tableName = "recordData";
                    break;
            }
            db = openHelper.getWritableDatabase();

            db.beginTransaction();
            // All deletions share one transaction, so an exception on any id, or a null list,
            // leaves every record in place.
            for (int i = 0; i < idList.size(); i++) {
                db.execSQL("delete from " + tableName + " where id = ?", new Object[]{idList.get(i)});
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            System.out.println("删除历史记录数据失败，原因：" + e.getMessage());
        } finally {
            if (db != null) {
                if (db.inTransaction()) {
                    db.endTransaction();
                }

                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * 保存指定内容，打印异常时在打印异常界面显示
     *
     * @param data
     * @param printIndex
     * @param printLines
     * @param printCopies
     */
    public void savePrintErrorRecordData(String data, int printIndex, int printLines, int printCopies) {
        // The table holds at most one row: it is cleared before the insert inside the same
        // transaction, so a failed insert also rolls back the clear and the previous row survives.
        SQLiteDatabase db = null;
        try {
            db = openHelper.getWritableDatabase();
            db.beginTransaction();

            //只保留最新的一条记录
            db.execSQL("delete from printErrorRecordData");
            db.execSQL("insert into printErrorRecordData (recordDataFile, printIndex, printLines, printCopies) values (?, ?, ?, ?)",
                    new Object[]{data, printIndex, printLines, printCopies});

            db.setTransactionSuccessful();
        } catch (Exception e) {
            System.out.println("保存打印异常历史记录失败，原因：" + e.getMessage());
        } finally {
            if (db != null) {
                if (db.inTransaction()) {
                    db.endTransaction();
                }

                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }


    /**
     * 读取指定内容，打印异常时在打印异常界面显示
     *
     * @return
     */
    public List<String> readPrintErrorRecordData() {
        List<String> data = new ArrayList<String>();

        SQLiteDatabase db = null;
        try {
            db = openHelper.getReadableDatabase();
            // Reads and then deletes the stored job, so a second call returns an empty list. The
            // result is flat, four strings per row in column order, with integer columns as text:
            // printIndex 3, printLines 10 and printCopies 2 give ['<xml>', '3', '10', '2']. The
            // select runs before the transaction, so if the delete fails the data is still
            // returned and the row stays.
            Cursor cursor = db.rawQuery("select recordDataFile, " +
                            "printIndex, printLines, printCopies " +
                            "from printErrorRecordData",
                    new String[]{});
            while (cursor.moveToNext()) {
                data.add(cursor.getString(0));
                data.add(cursor.getString(1));
                data.add(cursor.getString(2));
                data.add(cursor.getString(3));
            }
            cursor.close();

            db.beginTransaction();
            db.execSQL("delete from printErrorRecordData");

            db.setTransactionSuccessful();
        } catch (Exception e) {
            System.out.println("读取打印异常历史记录失败，原因：" + e.getMessage());
        } catch (Throwable e) {
            System.out.println("内容异常！");
        } finally {
            if (db != null) {
                if (db.inTransaction()) {
                    db.endTransaction();
                }

                if (db.isOpen()) {
                    db.close();
                }
            }
        }

        return data;
    }

    public void deletePrintErrorRecordData() {
        SQLiteDatabase db = null;
        try {
            // Clears the stored failed job without reading it, leaving readPrintErrorRecordData
            // with nothing to return.
            db = openHelper.getReadableDatabase();
            db.beginTransaction();
            db.execSQL("delete from printErrorRecordData");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            System.out.println("删除打印异常历史记录失败，原因：" + e.getMessage());
        } finally {
            if (db != null) {
                if (db.inTransaction()) {
                    db.endTransaction();
                }

                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * 保存字体
     *
     * @param fontName
     * @param urlStr
     * @param titleStr
     */
    public synchronized void saveFontData(String fontName,
                                          String urlStr,
                                          String titleStr) {
        // Deleting by name before inserting, in one transaction, makes this a replace: a font name
        // ends up with one row written here, and a failed insert brings the old row back.
        SQLiteDatabase db = null;
        try {
            db = openHelper.getWritableDatabase();
            db.beginTransaction();

            //先删除同名字体数据
            db.execSQL("delete from fontData where fontName = ?", new Object[]{fontName});

            //插入新增数据
            db.execSQL("insert into fontData(fontName, fontUrl, fontTitle) values (?, ?, ?)",
                    new Object[]{fontName, urlStr, titleStr});

            db.setTransactionSuccessful();
        } catch (Exception e) {
            System.out.println("保存字体数据失败，原因：" + e.getMessage());
        } finally {
            if (db != null) {
                if(db.inTransaction()) {
                    db.endTransaction();
                }

                if(db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * 获取所有字体
     *
     * @return
     */
    public synchronized List<FontModel> getAllFontData() {
        List<FontModel> data = new ArrayList<FontModel>();

        SQLiteDatabase db = null;
        try {
            db = openHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select fontName, fontUrl, fontTitle from fontData", new String[]{});
            while (cursor.moveToNext()) {
                FontModel fontModel = new FontModel();
                fontModel.setName(cursor.getString(0));

                String url = cursor.getString(1);
                fontModel.setUrl(url);
                // The file name is the URL text after its last '/': 'fonts/Sans.ttf' gives
                // 'Sans.ttf', and a URL with no slash is used whole. A NULL fontUrl throws here
                // and ends the loop, but fonts read before it are still returned.
                fontModel.setFilename(url.substring(url.lastIndexOf("/") + 1));

                fontModel.setTitle(cursor.getString(2));

                data.add(fontModel);
            }

            cursor.close();
        } catch (Exception e) {
            System.out.println("获取指定类型字体失败，原因：" + e.getMessage());
        } catch (Throwable e) {
            System.out.println("内容异常！");
        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }

        return data;
    }

    /**
     * 删除指定字体
     *
     * @param fontName
     */
    public synchronized void deleteFontDataByName(String fontName) {
        SQLiteDatabase db = null;
        try {
            db = openHelper.getWritableDatabase();
            db.beginTransaction();

            //删除数据库中对应的字体名称
            db.execSQL("delete from fontData where fontName = ?", new Object[]{fontName});

            db.setTransactionSuccessful();
        } catch (Exception e) {
            System.out.println("删除指定字体失败，原因" + e.getMessage());
        } finally {
            if (db != null) {
                if(db.inTransaction()) {
                    db.endTransaction();
                }

                if(db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * 保存数量图数据
     *
     * @param graphicUrl
     */
    public synchronized void saveGraphicData(final String graphicUrl, LanguageType languageType) {
        // Records use of a graphic in the label-image table reached through MakeidDB rather than
        // this SQLite connection. The graphic is identified by the text after the last '/', so
        // 'img/star.png' becomes 'star.png'; a known name gets its count raised by one and its
        // time refreshed but keeps its stored path, while an unknown one starts at count 0 with
        // this path. Null or empty input is ignored.
        if (graphicUrl == null || graphicUrl.isEmpty()) {
            return;
        }

        String fileName = graphicUrl.substring(graphicUrl.lastIndexOf("/") + 1);
        LabelImageEntity labelImageEntity = MakeidDB.instance().getLabelImageDao().queryCountByName(fileName);
        if (labelImageEntity != null) {
            labelImageEntity.setCount(labelImageEntity.getCount() + 1);
            labelImageEntity.setTime(System.currentTimeMillis());
        } else {
            labelImageEntity = new LabelImageEntity();
            labelImageEntity.setCount(0);
            labelImageEntity.setFileName(fileName);
            labelImageEntity.setPath(graphicUrl);
            labelImageEntity.setTime(System.currentTimeMillis());
        }
        MakeidDB.instance().getLabelImageDao().insertLabelImage(labelImageEntity);
    }

    /**
     * 删除指定图形数据
     *
     * @param checkedList
     */
    public synchronized void deleteGraphicData(List<String> checkedList, LanguageType languageType) {
        SQLiteDatabase db = null;
        try {
            String tableName = "";
            switch (languageType) {
                case chinese:
                    tableName = "graphicData";
                    break;
                case english:
                    tableName = "graphicData_En";
                    break;
            }
            // Each file name gets its own transaction, so a failing delete is rolled back and
            // printed while the rest still run. Names are the file names from
            // FileUtils.getFileName, matched against graphicName in graphicData or graphicData_En;
            // these rows are separate from the label-image entries that saveGraphicData and
            // getAllGraphicData use.
            db = openHelper.getReadableDatabase();

            if (checkedList.size() > 0) {
                for (int i = 0; i < checkedList.size(); i++) {
                    String fileName = FileUtils.getFileName(new File(checkedList.get(i)));
                    try {
                        db.beginTransaction();
                        db.execSQL("delete from " + tableName + " where graphicName = ?",
                                new Object[]{fileName});

                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (db != null) {
                            if(db.inTransaction()) {
                                db.endTransaction();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("获取指定数量图形失败，原因：" + e.getMessage());
        } catch (Throwable e) {
            System.out.println("内容异常！");
        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
    }

    public synchronized List<LabelImageEntity> getAllGraphicData() {
        // Returns the DAO's list as is, or null instead of an empty list when there are no
        // entries, so callers must check for null.
        List<LabelImageEntity> allLabel = MakeidDB.instance().getLabelImageDao().queryAllByLimit20();
        if (allLabel != null && !allLabel.isEmpty()) {
            return allLabel;
        } else {
            return null;
        }
    }
}
