/*
 * Builds display entries for installed apps, fetches an app list as XML over HTTP, downloads an
 * APK behind a progress dialog, installs or uninstalls apps, and compares dotted version strings.
 * The download runs on a worker thread and reports to a Handler, which shows a toast and sets the
 * static interceptFlag that the copy loop checks on each chunk. The isDownloadingApk field stops a
 * second download from starting while one is running. When a download completes, the file goes to
 * the shell `pm install` command or to the system installer, and the outcome is reported by
 * broadcast or through the Activity's result callback.
 */
package com.ixvodor.wewinprinterprofessional.homeactivityutils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;

import androidx.core.content.FileProvider;

import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.wewinprinterprofessional.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 搜索应用程序信息帮助类
 */
@SuppressWarnings("all")
public class SearchAppInfoHelper {
    /**
     * Used to list installed apps and to load their labels, icons, package info and launch
     * intents.
     */
    private PackageManager pm;
    /**
     * An Activity rather than a plain Context, because installs and uninstalls use
     * startActivityForResult and the progress dialog needs a window.
     */
    private Activity context;
    /**
     * Handler() binds to the Looper of the thread that runs the constructor, so the download
     * thread's messages are handled on that thread.
     */
    private MyHandler handler;
    /**
     * Set at the start of downLoadApk and cleared only in the worker's finally block, so at most
     * one download per helper runs at a time.
     */
    private boolean isDownloadingApk = false;
    // 常量
    private final static int DOWN_ERROR = 1;
    private final static int DOWN_STOP = 2;
    private final static int DOWN_NO_SDCARD = 3;
    private final static int DOWN_SUCCESS = 4;
    // 本地程序过滤类型
    private final static int FILTER_ALL_APP = 0;// 所有程序
    private final static int FILTER_SYSTEM_APP = 1;// 系统程序
    public final static int FILTER_THIRD_APP = 2;// 第三方程序
    private final static int FILTER_SDCARD_APP = 3;// SD卡程序
    /**
     * Static, so it is shared by every helper instance. Handler messages set it true and the
     * download loop reads it; volatile makes a write from the handler thread visible to the worker
     * thread.
     */
    private static volatile boolean interceptFlag = false;

    public SearchAppInfoHelper(final PackageManager packageManager, final Activity context) {
        this.pm = packageManager;
        this.context = context;
        this.handler = new MyHandler(context);
    }

    /**
     * Static, holding the Activity only through a WeakReference, so a queued message does not keep
     * a finished Activity alive.
     */
    static class MyHandler extends Handler {
        private WeakReference<Context> mOuter;

        private MyHandler(Context context) {
            mOuter = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Context actvity = mOuter.get();
            // When the Activity has been collected, the message is dropped before interceptFlag is
            // touched.
            if (actvity == null) {
                return;
            }
            // Every branch sets interceptFlag true. Any code other than the four listed falls into
            // default and shows the same toast as DOWN_NO_SDCARD.
            switch (msg.what) {
                case DOWN_NO_SDCARD:
                default:
                    interceptFlag = true;
                    DialogUtils.ToastMessage(actvity.getString(R.string.updateNoSDCardMessage), actvity);
                    break;
                case DOWN_STOP:
                    interceptFlag = true;
                    DialogUtils.ToastMessage(actvity.getString(R.string.updateStopMessage), actvity);
                    break;
                case DOWN_ERROR:
                    interceptFlag = true;
                    DialogUtils.ToastMessage(actvity.getString(R.string.updateBreakOffMessage), actvity);
                    break;
                // No toast on success; this message is sent only after the install has been
                // started or finished.
                case DOWN_SUCCESS:
                    interceptFlag = true;
                    break;
            }
        }
    }

    /**
     * 删除一个文件
     *
     * @param fileUri
     */
    private static void delFile(Uri fileUri) {
        // A null Uri is ignored.
        if (fileUri != null) {
            // Only the Uri's path is kept, re-wrapped as a file: URI. A path with characters that
            // URI.create rejects, such as a space, throws IllegalArgumentException.
            File file = new File(URI.create("file://" + fileUri.getPath()));
            if (file.exists()) {
                // The delete result is only printed; callers never learn whether the file is gone.
                System.out.println("删除指定文件" + (file.delete() ? "成功！" : "失败！"));
            }
        }
    }

    /**
     * 使用root权限安装软件
     *
     * @param fileUri
     */
    private static boolean installApkByRoot(Uri fileUri) {
        // A null Uri or an empty path returns false without starting any process.
        String path = fileUri == null ? "" : fileUri.getPath();
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        // 如果文件不存在，则安装失败
        if (!file.exists()) {
            return false;
        }
        // `pm install -r` replaces an already installed package and keeps its data; the command is
        // run directly, with no su wrapper.
        String[] args = {"pm", "install", "-r", path};
        ProcessBuilder processBuilder = new ProcessBuilder(args);
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = new StringBuilder();
        StringBuilder errorMsg = new StringBuilder();
        Process process = null;
        try {
            process = processBuilder.start();
            // 执行安装命令
            successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
            errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            String successLine;
            String errorLine;
            // Standard output is read to its end before standard error is read.
            while ((successLine = successResult.readLine()) != null) {
                successMsg.append(successLine);
            }
            while ((errorLine = errorResult.readLine()) != null) {
                errorMsg.append(errorLine);
            }
        } catch (Exception e) {
            System.out.println("安装软件失败，原因：" + e.getMessage());
        } finally {
            try {
                if (errorResult != null) {
                    errorResult.close();
                }
                if (successResult != null) {
                    successResult.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (process != null) {
                process.destroy();
            }
        }
        System.out.println("安装应用软件操作，successMsg:" + successMsg + ", ErrorMsg:" + errorMsg);
        // 安装成功
        return successMsg.toString().contains("Success") || successMsg.toString().contains("success");
    }

    /**
     * 获取本地应用列表
     *
     * @param filterType
     * @return
     */
    public List<SearchAppInfo> getLocalAppInfoList(int filterType) {
        // Never null. If listing or sorting throws, the catch below returns whatever had been
        // collected, which is an empty list for those calls.
        List<SearchAppInfo> myAppInfo = new ArrayList<>();
        try {
            //获取当前应用程序信息
            final ApplicationInfo currentApp = context.getApplicationInfo();
            // 这个是获取应用程序用于界面展示的信息，而PackageInfo有版本代码和版本号信息。
            List<ApplicationInfo> apps = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
            //排序
            Collections.sort(apps, new ApplicationInfo.DisplayNameComparator(pm));
            SearchAppInfo tmpInfo;
            // Each case filters by ApplicationInfo flags and converts entries with getAppInfo,
            // which drops apps without a launch intent. This app's own package is always skipped.
            // An unknown filterType yields an empty list.
            switch (filterType) {
                case FILTER_ALL_APP:// 所有程序的信息
                    myAppInfo.clear();
                    for (ApplicationInfo tmpApp : apps) {
                        tmpInfo = getAppInfo(tmpApp);
                        if (tmpInfo != null && !tmpInfo.getPkgName().equals(currentApp.packageName)) {
                            myAppInfo.add(tmpInfo);
                        }
                    }
                    break;
                case FILTER_SYSTEM_APP:// 系统程序的信息
                    myAppInfo.clear();
                    for (ApplicationInfo tmpApp : apps) {
                        // FLAG_SYSTEM marks apps in the system image.
                        if ((tmpApp.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                            tmpInfo = getAppInfo(tmpApp);
                            if (tmpInfo != null && !tmpInfo.getPkgName().equals(currentApp.packageName)) {
                                myAppInfo.add(tmpInfo);
                            }
                        }
                    }
                    break;
                case FILTER_THIRD_APP:// 第三方程序的信息
                    myAppInfo.clear();
                    for (ApplicationInfo tmpApp : apps) {
                        // 非系统程序
                        if ((tmpApp.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                            tmpInfo = getAppInfo(tmpApp);
                            if (tmpInfo == null || tmpInfo.getPkgName().equals(currentApp.packageName)) {
                                continue;
                            }
                            myAppInfo.add(tmpInfo);
                        }
                        // 本来是系统程序，被用户手动更新后，该系统程序也成为第三方应用程序
                        if ((tmpApp.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                            tmpInfo = getAppInfo(tmpApp);
                            if (tmpInfo != null && !tmpInfo.getPkgName().equals(currentApp.packageName)) {
                                myAppInfo.add(tmpInfo);
                            }
                        }
                    }
                    break;
                case FILTER_SDCARD_APP:// 安装在SDCard的程序的信息
                    myAppInfo.clear();
                    for (ApplicationInfo tmpApp : apps) {
                        // FLAG_EXTERNAL_STORAGE marks apps installed on external storage.
                        if ((tmpApp.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) { // 外部程序
                            tmpInfo = getAppInfo(tmpApp);
                            if (tmpInfo != null && !tmpInfo.getPkgName().equals(currentApp.packageName)) {
                                myAppInfo.add(tmpInfo);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            System.out.println("获取本地应用程序列表异常，原因：" + e.getMessage());
        }
        return myAppInfo;
    }

    /**
     * 获取应用程序信息的，如图标、名称、版本号等
     *
     * @param app
     * @return
     */
    private SearchAppInfo getAppInfo(ApplicationInfo app) {
        // Returns null for an empty package name, for an app with no launcher activity, or when
        // any lookup throws (for example a NameNotFoundException from getPackageInfo). As a
        // result, every list entry is launchable.
        try {
            String pkgName = app.packageName;
            if (pkgName == null || pkgName.length() <= 0) {
                return null;
            }
            SearchAppInfo appInfo = new SearchAppInfo();
            appInfo.setAppLabel(app.loadLabel(pm).toString());
            appInfo.setAppIcon(app.loadIcon(pm));
            appInfo.setPkgName(pkgName);
            // 该应用程序的版本信息
            PackageInfo pi = pm.getPackageInfo(pkgName, 0);
            if (pi != null) {
                appInfo.setVersionCode(pi.versionCode);
                appInfo.setVersionName(pi.versionName);
            }
            // 获取启动该应用意图
            Intent intent = pm.getLaunchIntentForPackage(pkgName);
            if (intent != null) {
                // setFlags replaces whatever flags the returned intent carried with
                // FLAG_ACTIVITY_SINGLE_TOP alone.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            appInfo.setIntent(intent);
            // Entries without a launch intent are discarded, even though label, icon and version
            // were already loaded.
            if (appInfo.getIntent() != null) {
                return appInfo;
            } else {
                return null;
            }
        } catch (Exception e) {
            System.out.println("获取应用程序信息异常，原因：" + e.getMessage());
            return null;
        }
    }

    /**
     * 获取云服务器列表
     *
     * @param urlStr
     * @return
     */
    public List<SearchAppInfo> getCloudAppInfoList(String urlStr) {
        // Returns an empty list when offline, when the response is null or empty, or when the
        // request or the XML parse throws.
        List<SearchAppInfo> onlineAppInfo = new ArrayList<>();
        try {
            // isNetworkAvailable always returns true, so only the connectivity check decides
            // whether a request is made.
            if (isNetworkConnected(context.getApplicationContext()) && isNetworkAvailable()) {
                String appinfos = getFileStringFromServer(urlStr);
                if (appinfos != null && appinfos.length() > 0) {
                    onlineAppInfo = getCloudAppInfoByString(appinfos);
                }
            }
        } catch (Exception e) {
            System.out.println("获取云服务器程序列表异常原因：" + e.getMessage());
        }
        return onlineAppInfo;
    }

    /**
     * 网络可用性验证，当前始终视为可用
     */
    private boolean isNetworkAvailable() {
        return true;
    }

    /**
     * 判断当前的网络连通状态
     *
     * @param context
     * @return
     */
    private boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        // Connected means an active network exists, is reported available and connected, and is in
        // the CONNECTED state. No active network gives false.
        ConnectivityManager manage = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manage != null) {
            NetworkInfo info = manage.getActiveNetworkInfo();
            return (info != null) && info.isAvailable() && info.isConnected()
                    && info.getState() == NetworkInfo.State.CONNECTED;
        }
        return false;
    }

    /**
     * 根据链接地址获取字符串内容
     *
     * @param path
     * @return
     */
    private String getFileStringFromServer(String path) throws Exception {
        // Returns the response body as a String, or null when nothing was read or when a
        // malformed-URL or I/O error occurred.
        InputStream is = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(path);
            //判断传递过来的数据是否能打开一个连接
            conn = (HttpURLConnection) url.openConnection();
            //创建链接
            conn.setConnectTimeout(8000);//设置请求超时时间
            conn.setReadTimeout(8000);//设置读取超时
            conn.setRequestMethod("GET");
            // This is the Content-Length header, not a status code. It is -1 when the server sends
            // no length, for example with chunked encoding, and that chooses which read path is
            // taken below.
            int code = conn.getContentLength();
            is = conn.getInputStream();
            String result = null;
            // Unknown length: reads 1 KB chunks into a growing buffer until read returns no bytes,
            // then decodes with the platform default charset, which is UTF-8 on Android.
            if (code < 0) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int n;
                while ((n = is.read(buf)) > 0) {
                    bos.write(buf, 0, n);
                }
                return bos.size() > 0 ? new String(bos.toByteArray()) : null;
            }
            // Known length: reads into an array sized exactly to the header. If each read returns
            // 1024 bytes, a length of 5000 takes four full reads plus one of 904 bytes. The loop
            // also stops early if the stream ends.
            byte[] arr = new byte[code];
            int total = 0;
            int len;
            // 循环读取，直到读满内容长度
            while (total < code && (len = is.read(arr, total, code - total)) > 0) {
                total += len;
            }
            // Null only when no byte at all was read.
            if (total > 0) {
                result = new String(arr);
            }
            return result;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (is != null) {
                is.close();
            }
        }
        return null;
    }

    /**
     * 根据XML字符串获取Apk所有信息
     *
     * @param xml
     * @return
     * @throws Exception
     */
    private List<SearchAppInfo> getCloudAppInfoByString(String xml) throws Exception {
        //1.获取解析XMl的xmlPullParser对象
        XmlPullParser parser = Xml.newPullParser();

        //2.设置需要解析的xml内容
        parser.setInput(new StringReader(xml));

        //3.通过循环遍历 判断事件的类型是不是等于文档的结束
        int eventType = parser.getEventType(); //获取事件的类型
        //判断当前事件是否已经到了文档的结尾
        //不等于结束方法 就一直循环   如果等于结束 方法跳出循环
        List<SearchAppInfo> appinfos = new ArrayList<>();
        // The entry currently open between <app> and </app>. It is null outside an app element, so
        // appName, version and url tags outside an app are ignored.
        SearchAppInfo appinfo = null;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                //开始方法的事件类型
                case XmlPullParser.START_TAG:
                    // A new <app> start replaces any entry not yet closed, so that unfinished
                    // entry is lost.
                    if ("app".equals(parser.getName()))
                        appinfo = new SearchAppInfo();
                    // nextText returns the element's text and leaves the parser on its END_TAG, so
                    // the next() below moves past the element.
                    if ("appName".equals(parser.getName())) {
                        if (appinfo != null)
                            appinfo.setAppLabel(parser.nextText());
                    }
                    if ("version".equals(parser.getName())) {
                        if (appinfo != null)
                            appinfo.setVersionName(parser.nextText());
                    }

                    // Only the presence of <url> sets hasUpdate. An app without it keeps the
                    // SearchAppInfo default.
                    if ("url".equals(parser.getName())) {
                        if (appinfo != null) {
                            appinfo.setHasUpdate(true);
                            appinfo.setUpdateUrl(parser.nextText());
                        }
                    }

                    break;
                //结束方法的事件类型
                case XmlPullParser.END_TAG:
                    // An entry is added only at its closing tag. For example,
                    // <apps><app><appName>A</appName><version>1.2</version><url>u</url></app></apps>
                    // gives one entry: label A, version 1.2, hasUpdate true, update URL u. A
                    // malformed document throws XmlPullParserException to the caller.
                    if ("app".equals(parser.getName())) {
                        if (appinfo != null) {
                            appinfos.add(appinfo);
                            appinfo = null;
                        }
                    }
                    break;
            }

            //从上到下挨个遍历  将我们的指针向下移   判断事件类型是否等于文档结束
            eventType = parser.next();
        }

        return appinfos;
    }

    /**
     * 在线下载安装应用程序
     *
     * @param downloadUrl
     * @param fileUri
     * @param isRoot
     */
    public void downLoadApk(final String downloadUrl, final Uri fileUri, final boolean isRoot, final int requestCode) {
        // A second call while a download is running returns silently, with no dialog and no
        // callback.
        if (isDownloadingApk) {
            return;
        }
        isDownloadingApk = true;
        final ProgressDialog pd;    //进度条对话框
        pd = new ProgressDialog(context);
        pd.setTitle(context.getString(R.string.updateTitle));
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage(context.getString(R.string.updateAlertMessage));
        // 设置ProgressDialog 的一个Button
        pd.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancelbtn), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                // 终止下载
                SearchAppInfoHelper.delFile(fileUri);
                handler.sendEmptyMessage(DOWN_STOP);
            }
        });

        // Back and outside touches are disabled, so the Cancel button is the only way to stop from
        // the UI.
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // Network and file I/O run off the calling thread. Results return as Handler messages, and
        // the dialog is closed in finally.
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    URL url = new URL(downloadUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(8000);
                    conn.setReadTimeout(8000);
                    // A positive Content-Length is required because it is both the progress
                    // maximum and the completion threshold. A missing length (-1) or zero fails
                    // before any file is written.
                    int code = conn.getContentLength();
                    if (code <= 0) {
                        handler.sendEmptyMessage(DOWN_ERROR);
                        return;
                    }
                    pd.setMax(code);
                    is = conn.getInputStream();
                    if (is == null) {
                        SearchAppInfoHelper.delFile(fileUri);
                        handler.sendEmptyMessage(DOWN_ERROR);
                        return;
                    }
                    // External storage must be mounted even though the target path comes from
                    // fileUri.
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        SearchAppInfoHelper.delFile(fileUri);
                        handler.sendEmptyMessage(DOWN_NO_SDCARD);
                        return;
                    }
                    if (fileUri.getPath() == null) {
                        handler.sendEmptyMessage(DOWN_ERROR);
                        return;
                    }
                    // Creates or overwrites the file at the Uri's path.
                    fos = new FileOutputStream(fileUri.getPath());
                    // Reset before the loop, because every earlier handler message, including a
                    // previous DOWN_SUCCESS, left the flag true and would otherwise stop the copy
                    // at once.
                    interceptFlag = false;
                    int len;
                    byte[] buffer = new byte[1024];
                    int total = 0;
                    // The loop ends when interceptFlag is set, when the dialog is no longer
                    // showing (returning without installing), or when read returns no bytes.
                    while (!interceptFlag) {
                        if (!pd.isShowing()) {
                            interceptFlag = true;
                            return;
                        }
                        if ((len = is.read(buffer)) > 0) {
                            total += len;
                            fos.write(buffer, 0, len);
                            pd.setProgress(total);
                        } else {
                            break;
                        }
                    }
                    fos.flush();
                    fos.close();
                    is.close();

                    conn.disconnect();
                    // A cancel that arrived mid-copy clears the flag and returns without
                    // installing; finally still closes the dialog.
                    if (interceptFlag) {
                        interceptFlag = false;
                        return;
                    }
                    // For example, a header of 2,000,000 with a stream that ends at 1,500,000
                    // bytes deletes the file and reports DOWN_ERROR.
                    if (total >= code) {
                        // Disables Cancel so the file cannot be deleted while the install is in
                        // progress.
                        pd.getButton(DialogInterface.BUTTON_NEGATIVE).setClickable(false);
                        // 安装应用程序
                        if (isRoot) {
                            boolean isSuccess = installApkByRoot(fileUri);
                            Intent intent = new Intent();
                            intent.setAction("com.ixvodor.wewinprofessional.installOver");
                            intent.putExtra("operType", 1);
                            intent.putExtra("isSuccess", isSuccess);
                            context.sendBroadcast(intent, "com.ixvodor.intl.permissions.INSTALL_OVER");
                            SearchAppInfoHelper.delFile(fileUri);
                        } else {
                            installApk(fileUri, requestCode);
                        }
                        // Also sets interceptFlag true; the next download resets it before
                        // copying.
                        handler.sendEmptyMessage(DOWN_SUCCESS);
                    } else {
                        SearchAppInfoHelper.delFile(fileUri);
                        handler.sendEmptyMessage(DOWN_ERROR);
                        return;
                    }
                } catch (Exception e) {
                    SearchAppInfoHelper.delFile(fileUri);
                    System.out.println("下载并安装Apk异常，原因：" + e.getMessage());
                    handler.sendEmptyMessage(DOWN_ERROR);
                } finally {
                    // Runs after every early return as well: closes the dialog, closes the streams
                    // a second time if needed, and only then allows a new download.
                    if (pd.isShowing()) {
                        pd.cancel();
                        pd.dismiss();
                    }
                    if (fos != null) {
                        try {
                            fos.flush();
                            fos.close();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                    isDownloadingApk = false;
                }
            }
        }.start();
    }

    /**
     * 检查是否已获得ROOT权限
     *
     * @return 是否已获得ROOT权限
     */
    public boolean isRoot() {
        // Only checks whether an su binary exists at either of two fixed paths; nothing is
        // executed, so true does not mean su access was granted.
        boolean bool = false;
        try {
            if ((!new File("/system/bin/su").exists()) && (!new File("/system/xbin/su").exists())) {
                bool = false;
            } else {
                bool = true;
            }
        } catch (Exception e) {
            System.out.println("检查Root权限失败，原因：" + e.getMessage());
        }
        return bool;
    }

    /**
     * 安装应用下载产生的文件
     *
     * @param fileUri
     * @param requestCode
     */
    public void installApk(Uri fileUri, int requestCode) {
        // Each failure path sends the same installOver broadcast with operType 1 and isSuccess
        // false.
        if (fileUri == null || context == null) {
            Intent intent = new Intent();
            intent.setAction("com.ixvodor.wewinprofessional.installOver");
            intent.putExtra("operType", 1);
            intent.putExtra("isSuccess", false);
            context.sendBroadcast(intent, "com.ixvodor.intl.permissions.INSTALL_OVER");
            return;
        }
        // Converts the path the same way delFile does, so only the Uri's path matters.
        File file = new File(URI.create("file://" + fileUri.getPath()));
        if (!file.exists()) {
            Intent intent = new Intent();
            intent.setAction("com.ixvodor.wewinprofessional.installOver");
            intent.putExtra("operType", 1);
            intent.putExtra("isSuccess", false);
            context.sendBroadcast(intent, "com.ixvodor.intl.permissions.INSTALL_OVER");
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // From Android 8.0 (API 26), an app must hold the install-unknown-apps permission,
            // which canRequestPackageInstalls reports. Without it, a dialog is shown instead of
            // the installer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (context.getPackageManager().canRequestPackageInstalls()) {
                    Uri fileUrin = FileProvider.getUriForFile(context, "com.milalia.intl.fileProvider", file);
                    intent.setDataAndType(fileUrin, "application/vnd.android.package-archive");
                    // Grants the installer read access to the content URI. setFlags replaces any
                    // other intent flags.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The installer's outcome arrives in the Activity's onActivityResult with this
                    // requestCode.
                    context.startActivityForResult(intent, requestCode);
                } else {
                    ShowSystemPermissionDialog(fileUri);
                }
            } else {
                Uri fileUrin = FileProvider.getUriForFile(context, "com.milalia.intl.fileProvider", file);
                intent.setDataAndType(fileUrin, "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
            System.out.println("安装系统软件失败，原因：" + e.getMessage());
            Intent intent = new Intent();
            intent.setAction("com.ixvodor.wewinprofessional.installOver");
            intent.putExtra("operType", 1);
            intent.putExtra("isSuccess", false);
            context.sendBroadcast(intent, "com.ixvodor.intl.permissions.INSTALL_OVER");
        }
    }

    /**
     * 卸载指定的应用程序
     *
     * @param pkgName
     */
    public void uninstallApk(String pkgName, int requestCode) {

        // Builds a package:<name> URI. With ACTION_DELETE, it opens the system uninstall
        // confirmation, and the result returns to the Activity under requestCode.
        Uri packageURI = Uri.fromParts("package", pkgName, null);

        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
        context.startActivityForResult(uninstallIntent, requestCode);
    }

    /**
     * 使用root权限卸载软件
     *
     * @param pkgName
     * @return
     */
    public boolean uninstallApkByRoot(String pkgName) {
        // Runs `pm uninstall` directly. Stderr is read to its end, then a newline is added, then
        // stdout is appended into one buffer.
        ProcessBuilder processBuilder = new ProcessBuilder("pm", "uninstall", pkgName);
        String result = null;
        ByteArrayOutputStream dataout = null;
        InputStream errIs = null;
        InputStream inIs = null;
        Process process = null;
        try {
            dataout = new ByteArrayOutputStream();
            process = processBuilder.start();
            errIs = process.getErrorStream();

            int read;
            while ((read = errIs.read()) != -1) {
                dataout.write(read);
            }

            dataout.write('\n');
            inIs = process.getInputStream();
            while ((read = inIs.read()) != -1) {
                dataout.write(read);

            }

            // For example, empty stderr and stdout "Success" give "\nSuccess", which returns true.
            // If the process fails to start, result stays null and the method returns false.
            byte[] data = dataout.toByteArray();
            result = new String(data);

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("卸载软件失败，原因：" + e.getMessage());
        } finally {
            try {
                if (errIs != null) {
                    errIs.close();
                }
                if (inIs != null) {
                    inIs.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (process != null) {
                process.destroy();
            }
        }

        // 返回结果
        return result != null && result.contains("Success");
    }

    /**
     * Shows an alert with the install-permission message. The Runnable handed to
     * DialogUtils.showAlertBox broadcasts failure and, unlike the other failure broadcasts,
     * includes the file's Uri string.
     */
    private void ShowSystemPermissionDialog(final Uri fileUri) {
        DialogUtils.showAlertBox(context, "", context.getString(R.string.updateInstallPermissionMessage),
                null,
                new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.setAction("com.ixvodor.wewinprofessional.installOver");
                        intent.putExtra("operType", 1);
                        intent.putExtra("isSuccess", false);
                        intent.putExtra("fileUri", fileUri.toString());
                        context.sendBroadcast(intent, "com.ixvodor.intl.permissions.INSTALL_OVER");
                    }
                }, null, false);
    }

    /**
     * 版本号比较
     * leftVersion=等待检查版本号
     * rightVersion=目标版本号
     *
     * @return 0代表相等，1代表leftVersion大于rightVersion，-1代表leftVersion小于rightVersion
     */
    public int compareVersion(String leftVersion, String rightVersion) {
        // Both arguments must be non-null. Identical strings return 0 before any parsing.
        if (leftVersion.equals(rightVersion)) {
            return 0;
        }
        // Splits on literal dots, so "1.2.10" becomes ["1", "2", "10"].
        String[] version1Array = leftVersion.split("\\.");
        String[] version2Array = rightVersion.split("\\.");
        int index = 0;
        int diff = 0;
        // Segments are compared pairwise only up to the shorter array; the leftover tail is
        // handled after the loop.
        int minLen = Math.min(version1Array.length, version2Array.length);//取最小长度值
        while (index < minLen) {
            // 无法解析为数字的版本段按leftVersion较大处理
            diff = 1;
            try {
                diff = Integer.parseInt(version1Array[index]) - Integer.parseInt(version2Array[index]);
            } catch (Exception e) {
            }
            // The first unequal segment decides. For example, "1.2.10" against "1.2.9" gives 10 -
            // 9 = 1, which returns 1.
            if (diff != 0) {
                break;
            }
            index++;
        }
        // Reached with diff 0 only when every common segment is numerically equal, such as "1.02"
        // against "1.2".
        if (diff == 0) {
            // A nonzero extra segment on the left makes it greater, so "1.2.1" against "1.2"
            // returns 1. Extra zero segments are ignored, so "1.2.0" against "1.2" returns 0.
            for (int i = index; i < version1Array.length; i++) {
                try {
                    if (Integer.parseInt(version1Array[i]) > 0) {
                        return 1;
                    }
                } catch (NumberFormatException e) {
                    return 1;
                }
            }
            // A nonzero extra segment on the right makes the left smaller, so "1.2" against
            // "1.2.3" returns -1.
            for (int i = index; i < version2Array.length; i++) {
                try {
                    if (Integer.parseInt(version2Array[i]) > 0) {
                        return -1;
                    }
                } catch (NumberFormatException e) {
                    return 1;
                }
            }
            return 0;
        }
        else {
            // Only the sign of the first difference is returned, so "3.0" against "1.0" returns 1,
            // not 2.
            return diff > 0 ? 1 : -1;
        }
    }
}
