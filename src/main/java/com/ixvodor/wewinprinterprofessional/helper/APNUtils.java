/*
 * Finds an APN by name in the telephony carriers provider and makes it the preferred APN by
 * writing its row id to the preferapn URI. updateCurrentAPN relies on findAPNWithName and skips
 * the update when the lookup gives back its "-1" result, which covers both no match and a failed
 * query.
 */
package com.ixvodor.wewinprinterprofessional.helper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import java.util.Locale;

/**
 * APN帮助类
 */
public class APNUtils {

    private static final Uri APN_LIST_URI = Uri.parse("content://telephony/carriers");//APN列表Uri
    private static final Uri CURRENT_APN_URI = Uri.parse("content://telephony/carriers/preferapn");//当前APN接入点

    /**
     * 设置APN
     * @param resolver 内容处理者
     * @param apn APN接入点
     */
    public static boolean updateCurrentAPN(ContentResolver resolver, String apn) {
        try{
            String id = APNUtils.findAPNWithName(resolver, apn);
            if(null == id || id.equals("0") || id.equals("-1")){
                return false;
            }
            ContentValues values = new ContentValues();
            values.put("apn_id", id);
            resolver.update(CURRENT_APN_URI, values, null, null);
        }catch(SQLException e){
            System.out.println("更新APN失败，原因：" + e.getMessage());
            return false;
        }
        // Returns false when the update throws SQLException or the looked-up id
        // is null, "0" or "-1".
        return true;
    }

    /**
     * 根据APN接入点名称查询APN的ID信息
     * @param resolver 内容处理者
     * @param apn APN接入点
     * @return APN的ID
     */
    public static String findAPNWithName(ContentResolver resolver, String apn) {
        Cursor cursor = null;
        String id = "-1";
        try{
            // Only rows whose current column equals 1 are scanned; the selection string goes to
            // the provider unchanged.
            cursor = resolver.query(APN_LIST_URI, null," current = 1", null, null);
            //移动到指定APN
            while (cursor != null && cursor.moveToNext()) {
                id = cursor.getString(cursor.getColumnIndex("_id"));
                String rowApn = cursor.getString(cursor.getColumnIndex("apn"));
                // The match is a substring test against the trimmed, US-lowercased APN column, but
                // the argument is not lowercased, so "cmnet" matches a row "CMNET" while "CMNET"
                // would not.
                if (rowApn.trim().toLowerCase(Locale.US).contains(apn)) {
                    return id;
                }
            }
        }catch(SQLException e){
            System.out.println("查找APN失败，原因：" + e.getMessage());
        }finally{
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached when no row matched or the query threw, so the id kept from the last scanned row
        // is not returned.
        return "-1";
    }
}
