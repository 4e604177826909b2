/*
 * On package-added or package-replaced broadcasts naming this app's own package, scans a download
 * folder under external storage for ".tmp" files. Each such file is parsed as a package archive
 * and deleted when its package name matches the installed app and its version code is not higher.
 * Every failure is caught and printed, so the receiver never throws.
 */
package com.ixvodor.wewinprinterprofessional.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.ixvodor.wewinprinterprofessional.R;

import java.io.File;
import java.util.Locale;

public class UpdateApkBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            //Uri.getSchemeSpecificPart()：返回ssp (Scheme Specific Part)，即不带scheme标识前缀的URI字符串部分。
            // 在本例为包名
            if (intent == null) {
                // Null intent, data or action each end handling silently.
                return;
            }
            Uri uri = intent.getData();
            if (uri == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            String packageName = uri.getSchemeSpecificPart();
            if (action.equals(Intent.ACTION_PACKAGE_REPLACED) || action.equals(Intent.ACTION_PACKAGE_ADDED)) {
                // Only this app's own package triggers the cleanup; other packages' installs are
                // ignored.
                if (packageName.equals(context.getPackageName())) {
                    // 删除升级包安装文件
                    deleteFile(context);
                }
            }
        } catch (Exception e) {
            // Exceptions are swallowed and only printed to standard output.
            System.out.println("处理错误，原因：" + e.getMessage());
        }
    }

    private void deleteFile(Context context) {
        try {
            File externalStorageDir = Environment.getExternalStorageDirectory();
            if (externalStorageDir == null) {
                return;
            }
            // The resource string is appended with no separator added, so it needs its own leading
            // one.
            File dir = new File(externalStorageDir.getAbsolutePath() + context.getString(R.string.downloadDirectory));//一个包含文件信息的抽象路径名
            File[] files = dir.listFiles();//获取下载目录下的所有文件
            // listFiles gives null when the folder is missing or not a directory; both that and an
            // empty folder skip cleanup.
            if (files != null && files.length > 0) {
                for (File dowpload : files) {
                    // Suffix check is case-insensitive via Locale.US, so "UPDATE.TMP" also
                    // qualifies.
                    if (dowpload.isFile() && dowpload.getName().toLowerCase(Locale.US).endsWith(".tmp")) {
                        String apkFilePath = dowpload.getPath();
                        PackageManager pm = context.getPackageManager();
                        PackageInfo apkInfo = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);//调用getPackageArchiveInfo()得到PackageInfo对象
                        PackageInfo appInfo = pm.getPackageInfo(context.getPackageName(), 16384);
                        // getPackageArchiveInfo returns null for files that are not parsable
                        // package archives, so those are left alone.
                        if (apkInfo != null && appInfo != null) {
                            String packageName = apkInfo.applicationInfo.packageName;
                            int versionCode = apkInfo.versionCode;
                            // Keeps newer archives: with the installed version code 12, an archive
                            // with 12 is deleted and one with 13 is kept.
                            if (packageName.equals(appInfo.packageName) && (versionCode <= appInfo.versionCode)) {
                                if (dowpload.delete()) {
                                    System.out.println("清理升级包：" + dowpload.getName() + "完成！");
                                } else {
                                    System.out.println("清理升级包失败，或文件不存在！");
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The try wraps the whole loop, so one failing file stops the scan of the rest.
            System.out.println("删除文件异常，原因：" + e.getMessage());
        }
    }

}
