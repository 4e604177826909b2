/*
 * Checks a server-hosted XML manifest for a newer app build, then downloads the package or opens
 * its link, and hands it to the system installer, all from one Activity. A check starts with
 * doCheckUpdate or doCheckUpdateInBackground. Both first look for an already downloaded package
 * that is newer than the installed app; if there is none, they delete any old file, fetch the
 * manifest, parse it into UpdateInfo and compare its version code and name with the installed app.
 * Results and download events travel as message codes to a Handler on the main looper, which
 * starts or cancels the download, shows alerts or launches installation. The fields info,
 * versionName and versionDescription are written by a check and read later by the dialogs and the
 * download, and interceptFlag is the shared signal that ends the waiting download task.
 */
package com.ixvodor.wewinprinterprofessional.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Xml;

import androidx.core.content.FileProvider;

import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.helper.CommonUtils;
import com.ixvodor.wewinprinterprofessional.okhttp3.OkHttp3RequestManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;

import org.xmlpull.v1.XmlPullParser;

/**
 * 关于应用程序APP整包更新管理实现类
 */
public class UpdateManager {

    // 上下文
    private Activity context;

    /**
     * Message codes for the handler below. They are only compared with msg.what, so each value
     * must stay distinct. The same handler is also passed to
     * DialogUtils.progressBarCanCancelByButton.
     */
    private final int DOWN_UPDATE = 1;
    private final int DOWN_ERROR = 2;
    private final int DOWN_STOP = 3;
    private final int DOWN_NO_SDCARD = 4;
    private final int DOWN_SUCCESS = 5;
    private final int DOWN_CONFIRM = 6;

    //当前手机版本号
    private String currentCode = "";
    //当前手机版本名
    private String currentName = "";
    //服务器版本名
    private String versionName = "";
    //更新描述信息
    private String versionDescription = "";
    //后台更新回调接口
    public interface ResCallBack {
        //成功回调函数
        void ResponseSuccess();
        //失败回调函数
        void ResponseFail();
    }
    //更新服务器信息
    private UpdateInfo info = null;

    //消息处理Handler
    private Handler handler;

    //下载包保存的路径
    private Uri fileUri;

    //线程打断标识
    private volatile boolean interceptFlag = false;

    //是否是Root权限安装（默认为否）
    private boolean isInstallByRoot = false;

    //请求码
    private int requestCode = -1;

    /**
     * @description 构造函数
     */
    public UpdateManager(Activity activity) {
        //初始化Handler
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The handler is bound to the main looper, so every case runs on the main thread.
                // Every case except DOWN_UPDATE and DOWN_CONFIRM sets interceptFlag, which
                // releases the polling loop in DownLoadApk.
                switch (msg.what) {
                    case DOWN_UPDATE:
                        //开始下载更新
                        interceptFlag = false;
                        // Removing any earlier package first lets the new download write to the
                        // same fixed path held in fileUri.
                        delFile();
                        DownLoadApk();
                        break;
                    case DOWN_ERROR:
                        //下载版本出错
                        OkHttp3RequestManager.getInstance(context).cancelAllOperate(); //取消下载任务
                        // All OkHttp3RequestManager operations are cancelled before interceptFlag
                        // is raised, which ends both the transfer and the wait loop. The partial
                        // file is then deleted so that doCheckUpdateByLocal will not find it
                        // later.
                        interceptFlag = true;
                        delFile();
                        AlertMsgDialog(context.getString(R.string.updateBreakOffMessage));
                        break;
                    case DOWN_STOP:
                        //中断下载版本任务
                        OkHttp3RequestManager.getInstance(context).cancelAllOperate(); //取消下载任务
                        interceptFlag = true;
                        delFile();
                        AlertMsgDialog(context.getString(R.string.updateStopMessage));
                        break;
                    case DOWN_SUCCESS:
                        //安装应用
                        interceptFlag = true;
                        // installApk returns true both when the installer was launched and when
                        // the unknown-sources permission dialog was shown instead, so the error
                        // alert below is not shown in the permission case.
                        boolean installResult = false;
                        if (isInstallByRoot)
                            installResult = installApk();
                        else
                            installResult = installApk();
                        if (!installResult) {
                            //版本安装失败
                            delFile();
                            AlertMsgDialog(context.getString(R.string.updateInstallErrorMessage));
                        }
                        break;
                    case DOWN_NO_SDCARD:
                        //没有发现SD卡
                        OkHttp3RequestManager.getInstance(context).cancelAllOperate(); //取消下载任务
                        interceptFlag = true;
                        delFile();
                        AlertMsgDialog(context.getString(R.string.updateNoSDCardMessage));
                        break;
                    // DOWN_CONFIRM comes from the background check when the server sent a
                    // non-empty description, so the dialog shows that description rather than the
                    // fixed confirm text that doCheckUpdate uses.
                    case DOWN_CONFIRM:
                        //下载更新中途有弹框提醒
                        ShowUpdateDialog(versionDescription);
                        break;
                    // Any other message code gets the same handling as DOWN_NO_SDCARD: cancel the
                    // requests, raise interceptFlag, delete the file and show the no-SD-card
                    // message.
                    default:
                        OkHttp3RequestManager.getInstance(context).cancelAllOperate(); //取消下载任务
                        interceptFlag = true;
                        delFile();
                        AlertMsgDialog(context.getString(R.string.updateNoSDCardMessage));
                        break;
                }
            }
        };

        //初始化上下文
        context = activity;

        //获取当前版本号
        getCurrentVersion();

        //获得现有的缓存路径
        File baseFile = null;
        // The package goes under the external storage root when it is mounted, otherwise under the
        // app's private files directory. fileUri is assigned only here, so delFile,
        // doCheckUpdateByLocal and the download all use one path for the life of this object.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist)
            baseFile = Environment.getExternalStorageDirectory();
        else
            baseFile = context.getFilesDir();

        //设置下载文件存放路径
        String filePath = baseFile.getAbsolutePath() + "/" + context.getString(R.string.downloadDirectory) + "/" + context.getString(R.string.updateFileName);
        // Example: with external storage at /sdcard, the path is /sdcard/ followed by the
        // downloadDirectory string, a slash and the updateFileName string. Uri.fromFile keeps it
        // so that getPath() later returns the plain path.
        fileUri = Uri.fromFile(new File(filePath));
    }

    /**
     * @description 解析URL地址返回流生成XML对状态对象
     */
    private static UpdateInfo getUpdateInfoByInputStream(InputStream is) {
        //构建更新状态对象实例
        UpdateInfo updateInfo = new UpdateInfo();

        //创建基本输入流
        ByteArrayInputStream tmpIs = null;
        // The stream is read to its end into a string, re-encoded as UTF-8 and then parsed like
        // getUpdateInfoByString. Only the internal copy is closed here, so the caller keeps
        // ownership of is.
        try {
            //构建文档解析实例
            XmlPullParser parser = Xml.newPullParser();
            StringBuilder sb = new StringBuilder();
            byte[] buff = new byte[1024];
            int readLen = -1;

            // Each chunk of up to 1024 bytes is turned into text on its own with the platform
            // default charset before it is appended.
            while ( (readLen = is.read(buff)) > 0) {
                sb.append(new String(buff, 0, readLen));
            }

            // The three leading bytes matched by the check below are dropped before parsing. An
            // input shorter than three bytes makes the check throw, and the catch turns that into
            // a null result.
            byte[] data = sb.toString().getBytes("UTF-8");
            //解决开头多了3个乱码的问题
            if (data[0] == -17 && data[1] == -69 && data[2] == -65) {
                // Example: a 120-byte array with that prefix becomes a 117-byte array copied from
                // index 3.
                byte[] tempData = new byte[data.length - 3];
                System.arraycopy(data, 3, tempData, 0, tempData.length);
                data = tempData;
            }

            tmpIs = new ByteArrayInputStream(data);
            parser.setInput(tmpIs, "UTF-8");

            //获得事件类型
            int eventType = parser.getEventType();
            // Walks every parse event. For a START_TAG named versionCode, versionName, url or
            // description, at any depth, nextText reads the element's text into the matching
            // setter. A later tag with the same name overwrites an earlier one, and other tags,
            // including the root, are passed over.
            while (eventType != XmlPullParser.END_DOCUMENT) {

                if (eventType == XmlPullParser.START_TAG) {
                    if ("versionCode".equals(parser.getName())) {
                        updateInfo.setVersionCode(parser.nextText());
                    }
                    if ("versionName".equals(parser.getName())) {
                        updateInfo.setVersionName(parser.nextText());
                    }
                    if ("url".equals(parser.getName())) {
                        updateInfo.setUrl(parser.nextText());
                    }
                    if ("description".equals(parser.getName())) {
                        updateInfo.setDescription(parser.nextText());
                    }
                }

                eventType = parser.next();
            }
        } catch (Exception e) {
            System.out.println("解析Xml数据流异常，原因：" + e.getMessage());
            // Any read or parse failure gives null, including one of the four tags holding child
            // elements, which makes nextText throw.
            return null;
        } finally {
            if (tmpIs != null) {
                try {
                    tmpIs.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Setters for absent tags are simply not called; checkUpdateState tests getVersionCode()
        // for null before parsing it.
        return updateInfo;
    }

    /**
     * @description 解析XML字符串生成更新状态对象
     */
    private static UpdateInfo getUpdateInfoByString(String xmlStr) {
        //构建更新状态对象实例
        UpdateInfo updateInfo = new UpdateInfo();
        ByteArrayInputStream tmpIs = null;

        // This is the same parse as the stream variant but starts from a string. Both server
        // checks use this path.
        try {
            //构建文档解析实例
            XmlPullParser parser = Xml.newPullParser();

            byte[] data = xmlStr.getBytes("UTF-8");
            //解决开头多了3个乱码的问题
            if (data[0] == -17 && data[1] == -69 && data[2] == -65) {
                byte[] tempData = new byte[data.length - 3];
                System.arraycopy(data, 3, tempData, 0, tempData.length);
                data = tempData;
            }

            tmpIs = new ByteArrayInputStream(data);
            parser.setInput(tmpIs, "UTF-8");

            //获得事件类型
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {

                if (eventType == XmlPullParser.START_TAG) {
                    if ("versionCode".equals(parser.getName())) {
                        updateInfo.setVersionCode(parser.nextText());
                    }
                    if ("versionName".equals(parser.getName())) {
                        updateInfo.setVersionName(parser.nextText());
                    }
                    if ("url".equals(parser.getName())) {
                        updateInfo.setUrl(parser.nextText());
                    }
                    if ("description".equals(parser.getName())) {
                        updateInfo.setDescription(parser.nextText());
                    }
                }

                eventType = parser.next();

            }
        } catch (Exception e) {
            System.out.println("解析Xml字符串异常，原因：" + e.getMessage());
            return null;
        } finally {
            if (tmpIs != null) {
                try {
                    tmpIs.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return updateInfo;
    }

    /**
     * @description 获取服务器版本名
     */
    public String getVersionName() {
        // Set only by a successful server check, so it stays empty until then.
        return versionName;
    }

    /**
     * @description 获取版本描述信息
     */
    public String getVersionDescription() {
        // Holds either the server's description after a successful check or the resource message
        // explaining why the last check failed, so its meaning depends on that check's result.
        return versionDescription;
    }

    /**
     * @description 设置请求码
     */
    public void setRequestCode(int _requestCode) {
        // Used by startActivityForResult when the unknown-sources settings page opens. With the
        // default of -1 Android delivers no result to the activity, so set it before checking if
        // the caller wants to react.
        requestCode = _requestCode;
    }

    /**
     * @description 检测版本更新
     */
    public void doCheckUpdate(String serverJsonUrl, boolean _isInstallByRoot) {
        //是否是Root权限安装
        isInstallByRoot = _isInstallByRoot;

        // Runs on the calling thread: the server request in checkUpdateState blocks until it
        // returns, and the dialogs are shown from the same thread.
        try {
            //有新的版本更新时需要删除原有的安装包（通过本地服务查询确保）
            if (doCheckUpdateByLocal())
                return;

            //删除原有文件
            delFile();

            //服务器查询
            Boolean bResult = false;
            // When offline, the alert shows updateInternetErrorMessage. Otherwise checkUpdateState
            // has already stored either a failure reason or, on success, the server description in
            // versionDescription.
            if (isNetworkConnected(context.getApplicationContext()) && isNetworkAvailable()) {
                bResult = checkUpdateState(serverJsonUrl);
            } else {
                bResult = false;
                versionDescription = context.getString(R.string.updateInternetErrorMessage);
            }
            // A newer version shows the fixed updateConfirmMessage text rather than the
            // description; accepting it then follows ShowUpdateDialog's isInstallByRoot branch.
            if (bResult) {
                ShowUpdateDialog(context.getString(R.string.updateConfirmMessage));
            } else {
                AlertMsgDialog(versionDescription);
            }
        } catch (Exception e) {
            System.out.println("前台检查更新异常，原因：" + e.getMessage());
        }
    }

    /**
     * @description 后台执行检测版本更新
     */
    public void doCheckUpdateInBackground(String serverJsonUrl, boolean _isInstallByRoot, ResCallBack resCallBack) {
        //是否是Root权限安装
        isInstallByRoot = _isInstallByRoot;

        // All work runs inside the Runnable given to CommonUtils.runInAllThread. UI steps go back
        // through handler messages, and resCallBack is called from inside that Runnable.
        try {
            //有新的版本更新时需要删除原有的安装包（通过本地服务查询确保）
            CommonUtils.runInAllThread(new Runnable() {
                @Override
                public void run() {
                    // A pending newer package counts as success: doCheckUpdateByLocal has already
                    // shown the install prompt, so no server request is made.
                    if (doCheckUpdateByLocal()) {
                        if (resCallBack != null)
                            resCallBack.ResponseSuccess();
                        return;
                    }

                    //删除原有文件
                    delFile();

                    //服务器查询
                    if (isNetworkConnected(context.getApplicationContext()) && isNetworkAvailable()) {
                        // For a newer server version, a non-empty description first asks the user
                        // via DOWN_CONFIRM, while an empty one starts the download at once with
                        // DOWN_UPDATE. ResponseSuccess is called right after posting, before the
                        // user answers or the download ends.
                        if (checkUpdateStateInBackground(serverJsonUrl)) {
                            if (!versionDescription.trim().isEmpty()) {
                                handler.sendEmptyMessage(DOWN_CONFIRM);
                            } else {
                                handler.sendEmptyMessage(DOWN_UPDATE);
                            }

                            if (resCallBack != null)
                                resCallBack.ResponseSuccess();
                        } else {
                            if (resCallBack != null)
                                resCallBack.ResponseFail();
                        }
                    } else {
                        if (resCallBack != null)
                            resCallBack.ResponseFail();
                    }
                }
            }, 0);
        } catch (Exception e) {
            System.out.println("后台检查更新异常，原因：" + e.getMessage());
        }
    }

    /**
     * @description 弹框提示信息
     */
    private void AlertMsgDialog(String msg) {
        // Shows msg with an empty title and no action callbacks; the failure messages in this
        // class go through here.
        DialogUtils.showAlertBox(context, "", msg, null, null, null, true);
    }

    /**
     * @description 提示是否更新弹框
     */
    private void ShowUpdateDialog(String showMsg) {
        // The dialog's confirm Runnable decides how the update is fetched; its cancel Runnable
        // only logs.
        DialogUtils.showConfirmBox(context, "", showMsg, null, new Runnable() {
            @Override
            public void run() {
                // With isInstallByRoot set, the package is downloaded in-app through DOWN_UPDATE.
                // Otherwise info.getUrl() is opened with ACTION_VIEW for whichever app handles the
                // link. Either way, info must already hold a manifest from a successful check.
                if (isInstallByRoot) {
                    System.out.println("开始下载更新");
                    handler.sendEmptyMessage(DOWN_UPDATE);
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(info.getUrl()));
                    context.startActivity(intent);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                System.out.println("取消下载更新");
            }
        });
    }

    /**
     * @description 安卓8.0以上系统未知来源应用未开启提示框
     */
    private void ShowSystemPermissionDialog() {
        // Reached when Android 8.0 or later reports that this app may not request package
        // installs. The action opens this app's unknown-sources settings page, and the outcome
        // returns to the activity under requestCode.
        DialogUtils.showAlertBox(context, "", context.getString(R.string.updateInstallPermissionMessage), null, new Runnable() {
            @Override
            public void run() {
                Uri packageURI = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI); //此处可跳转到当前应用权限列表
                context.startActivityForResult(intent, requestCode);
            }
        }, null, false);
    }

    /**
     * @param json 服务器更新校验接口
     * @description 检测服务器版本更新状态
     */
    public Boolean checkUpdateState(String json) {
        // Returns true only when the manifest's versionCode is numerically greater than the
        // installed one and its versionName differs; every false path leaves a user-facing reason
        // in versionDescription. Example: installed 12/"1.2" against server 13/"1.3" gives true,
        // while server 13/"1.2" or 12/"1.3" gives false with updateNoneMessage.
        try {
            //请求服务器更新配置文件获得最新版本信息
            String result = OkHttp3RequestManager.getInstance(context).requestSync(json, OkHttp3RequestManager.RequestHTTPType.TYPE_GET, null);
            // A null or empty body is reported as a slow connection.
            if ( (result == null) || (result.isEmpty())) {
                versionDescription = context.getString(R.string.updateInternetSlowMessage);
                return false;
            }

            //解码下载数据
            info = getUpdateInfoByString(result);
            // info is stored before the comparison, so it holds the latest parsed manifest even
            // when no update is offered.
            if (info == null) {
                versionDescription = context.getString(R.string.updateNoneMessage2);
                return false;
            }

            //判断更新版本
            if ( (info.getVersionCode() != null) && (Integer.parseInt(info.getVersionCode()) > Integer.parseInt(currentCode)) && !currentName.equals(info.getVersionName())) {
                //控制更新版本
                versionName = info.getVersionName();
                versionDescription = info.getDescription();
                return true;
            } else {
                versionDescription = context.getString(R.string.updateNoneMessage);
            }
        } catch (Exception e) {
            // A non-numeric versionCode, or a currentCode left empty because the package lookup
            // failed, makes Integer.parseInt throw here, and the check ends with
            // updateCheckWrongMessage.
            System.out.println("检查在线版本参数异常，原因：" + e.getMessage());
            versionDescription = context.getString(R.string.updateCheckWrongMessage);
        }
        return false;
    }

    /**
     * @param json 服务器更新校验接口
     * @description 后台检测服务器版本更新状态
     */
    private Boolean checkUpdateStateInBackground(String json) {
        // This makes the same decision as checkUpdateState but silently: on failure it leaves
        // versionDescription unchanged, so only a true result means anything to the caller. The
        // network is tested again even though the caller has just tested it.
        boolean ifReturnFlag = false;
        if (!isNetworkConnected(context.getApplicationContext()) || !isNetworkAvailable())
            ifReturnFlag = true;

        try {
            if (ifReturnFlag)
                return false;

            //请求服务器更新配置文件获得最新版本信息
            String result = OkHttp3RequestManager.getInstance(context).requestSync(json, OkHttp3RequestManager.RequestHTTPType.TYPE_GET, null);
            if ( (result == null) || (result.isEmpty())) {
                return false;
            }

            //解码下载数据
            info = getUpdateInfoByString(result);
            if (info == null) {
                return false;
            }

            //判断更新版本
            if ( (info.getVersionCode() != null) && (Integer.parseInt(info.getVersionCode()) > Integer.parseInt(currentCode)) && !currentName.equals(info.getVersionName())) {
                //控制更新版本
                versionName = info.getVersionName();
                versionDescription = info.getDescription();
                return true;
            }
        } catch (Exception e) {
            System.out.println("检查在线版本参数异常，原因：" + e.getMessage());
        }

        return false;
    }

    /**
     * @description 获取当前版本更新信息
     */
    private void getCurrentVersion() {
        // Called again before each package comparison so that currentCode and currentName follow
        // the installed build. If the lookup fails, both keep their previous values, which start
        // as empty strings, and a later Integer.parseInt(currentCode) then throws.
        try {
            // 获得包管理器
            PackageManager pm = this.context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(this.context.getPackageName(), 0);
            currentCode = info.versionCode + "";
            currentName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * @description 校验网络是否可用（当前始终视为可用）
     */
    private boolean isNetworkAvailable() {
        return true;
    }

    /**
     * @description 校验网络是否连接Check User Network Access
     */
    private boolean isNetworkConnected(Context context) {
        //获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        if (context == null)
            return false;
        // Offline means a missing ConnectivityManager or no active network. Online needs an active
        // network that reports available and connected, with state CONNECTED.
        ConnectivityManager connectivityManager = (ConnectivityManager)
            context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != connectivityManager) {
            //获取网络连接管理的对象
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (null != info && info.isAvailable() && info.isConnected()) { //判断当前网络是否已经连接
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @description 下载APK更新文件
     */
    private void DownLoadApk() {
        // If context is null, DOWN_ERROR is posted instead of opening the progress dialog.
        if (context == null) {
            System.out.println("窗体句柄Context为null！");
            handler.sendEmptyMessage(DOWN_ERROR); //发送下载出错信号
            return;
        }

        // The progress dialog gets the handler and Runnables. The first Runnable performs the
        // download, and the last posts DOWN_STOP when the user cancels with the button, which
        // cancels the requests and releases the wait loop.
        String title = context.getString(R.string.updateTitle);
        String alertMessage = context.getString(R.string.updateAlertMessage);
        DialogUtils.progressBarCanCancelByButton(context, handler, title, alertMessage, new Runnable() {
            @Override
            public void run() {
                //判断SD卡是否存在
                boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                // Unlike the constructor, which falls back to the files directory, the download
                // requires mounted external storage. Without it, DOWN_NO_SDCARD ends the attempt
                // and the Runnable returns without waiting.
                if (!sdCardExist) {
                    //发送没有找到SD卡信号
                    handler.sendEmptyMessage(DOWN_NO_SDCARD);
                    return;
                }

                // The progress values written below go into static DialogUtils fields that the
                // progress dialog shares.
                DialogUtils.progressBar_progressEnum = DialogUtils.ProgressBar_Enum.storage;

                //请求更新App文件
                OkHttp3RequestManager.getInstance(context).downLoadFile(info.getUrl(), fileUri.getPath(), new OkHttp3RequestManager.ReqProgressCallBack() {
                    @Override
                    public void onProgress(long maxNum, long progressNum) {
                        // Casting to int keeps the counts exact only up to Integer.MAX_VALUE
                        // bytes.
                        DialogUtils.progressBar_maxNum = (int) maxNum;
                        DialogUtils.progressBar_progressNum = (int) progressNum;
                    }
                }, new OkHttp3RequestManager.ReqCallBack<File>() {
                    @Override
                    public void onReqSuccess(File result) {
                        // DOWN_SUCCESS sets interceptFlag and runs installApk on the main thread.
                        handler.sendEmptyMessage(DOWN_SUCCESS);
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        System.out.println(errorMsg);
                        // Failures reported after interceptFlag is already set, such as those that
                        // follow a cancel, are only logged, so the user does not get a second
                        // alert.
                        if (!interceptFlag)
                            handler.sendEmptyMessage(DOWN_ERROR);
                    }
                });

                //监听是否需要中途打断任务
                while (!interceptFlag) {
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, null, new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(DOWN_STOP);
            }
        });
    }

    /**
     * @description 安装APK文件
     */
    private boolean installApk() {
        // Returns true when the system installer was started or the permission prompt was shown;
        // false means nothing was launched.
        if (fileUri == null || fileUri.getPath() == null || fileUri.getPath().isEmpty()) {
            return false;
        }

        if (context == null)
            return false;

        PackageManager pManager = context.getPackageManager();
        if (pManager == null)
            return false;

        PackageInfo pInfo = pManager.getPackageArchiveInfo(fileUri.getPath(), PackageManager.GET_ACTIVITIES);
        if (pInfo == null)
            return false;

        getCurrentVersion();
        // As in the server check, the downloaded archive must have a higher code and a different
        // name; an older or identical package is not installed from here.
        if ( (pInfo.versionCode > Integer.parseInt(currentCode)) && !currentName.equals(pInfo.versionName)) {
            File apkfile = new File(URI.create("file://" + fileUri.getPath()));
            if (!apkfile.exists()) {
                return false;
            }
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);

                // From Android 8.0 the app needs the user's unknown-sources grant. Without it, the
                // settings prompt is shown and true is returned so that DOWN_SUCCESS does not also
                // show the install error.
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if(!context.getPackageManager().canRequestPackageInstalls()) {
                        //请求安装未知应用来源的权限
                        ShowSystemPermissionDialog();
                        return true;
                    }
                }

                // getUriForFile builds the content URI from the FileProvider registered under this
                // authority, and FLAG_GRANT_READ_URI_PERMISSION lets the installer read it. The
                // authority must match a provider declared for this app whose paths cover the
                // file's directory, or getUriForFile throws and false is returned.
                Uri apkFileUri = FileProvider.getUriForFile(context, "com.milalia.intl.fileProvider", apkfile);
                i.setDataAndType(apkFileUri,"application/vnd.android.package-archive");
                i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(i);
                return true;
            } catch (Exception e) {
                System.out.println("安装系统软件失败，原因：" + e.getMessage());
                return false;
            }
        }

        return false;
    }

    /**
     * @description 通过pm命令静默安装APK文件
     */
    private boolean installApkByRoot(){
        // Runs pm install -r on the downloaded file, where -r asks pm to replace the installed
        // app, and reports success when standard output contains Success or success.
        String pathStr = fileUri == null ? "" : fileUri.getPath();
        if (pathStr == null || pathStr.isEmpty())
            return false;

        File f = new File(pathStr);
        if (!f.exists()) {
            return false;
        }

        String[] args = {"pm", "install", "-r", pathStr};
        //获取ProcessBuilder对象，并设置相关属性
        ProcessBuilder processBuilder = new ProcessBuilder(args);
        Process process = null;
        StringBuilder successMsg = new StringBuilder();
        StringBuilder errorMsg = new StringBuilder();
        BufferedReader successResult = null;
        BufferedReader errorResult = null;

        try{
            //获取Process对象，开始执行指令（即静默安装）
            process = processBuilder.start();

            //获取Process的错误流和输入流，如果信息太多，可能会阻塞
            //使用两个StringBuilder接收，成功时执行successResult，失败时执行errorResult
            successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
            errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));

            //读取输出流
            String s;
            while ((s = successResult.readLine()) != null){
                successMsg.append(s);
            }

            //读取错误流
            while ((s = errorResult.readLine()) != null){
                errorMsg.append(s);
            }
        }catch (Exception e) {
            System.out.println("安装系统软件失败，原因：" + e.getMessage());
        } finally{
            try {
                if(errorResult != null)
                    errorResult.close();
                if(successResult != null)
                    successResult.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The process is destroyed after both readers are closed, whether or not reading
            // failed.
            if (process != null)
                process.destroy();
        }

        //成功信息：Success；错误信息：Failure[INSTALL_FAILED_ALREADY_EXISTS]
        System.out.println("安装系统软件操作，successMsg:" + successMsg + ", ErrorMsg:" + errorMsg);
        //通过是否能查出"Success"来判断是否安装成功(大小写都写一下吧)
        if (successMsg.toString().contains("Success") || successMsg.toString().contains("success")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @description 安装APK文件
     */
    public void installApk(String apkFilePath) {
        // Public variant for any file path, with the same version and permission checks as
        // installApk() but no return value, so callers cannot tell whether anything was launched.
        if (context == null)
            return;

        if (apkFilePath == null || apkFilePath.isEmpty()) {
            return;
        }

        PackageManager pManager = context.getPackageManager();
        if (pManager == null)
            return;

        PackageInfo pInfo = pManager.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
        if (pInfo == null)
            return;

        getCurrentVersion();
        if ( (pInfo.versionCode > Integer.parseInt(currentCode)) && !currentName.equals(pInfo.versionName)) {
            File apkfile = new File(apkFilePath);
            if (!apkfile.exists()) {
                return;
            }

            try {
                Intent i = new Intent(Intent.ACTION_VIEW);

                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if(!context.getPackageManager().canRequestPackageInstalls()) {
                        //请求安装未知应用来源的权限
                        ShowSystemPermissionDialog();
                        return;
                    }
                }

                Uri apkFileUri = FileProvider.getUriForFile(context, "com.milalia.intl.fileProvider", apkfile);
                i.setDataAndType(apkFileUri,"application/vnd.android.package-archive");
                i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(i);
            } catch (Exception e) {
                System.out.println("安装系统软件失败，原因：" + e.getMessage());
            }
        }
    }

    /**
     * @description 删除客户端无效的，且已下载的更新文件
     */
    private void delFile() {
        // Deletes the single package at fileUri if it exists. The result is only logged, so a file
        // that could not be deleted is still there for doCheckUpdateByLocal next time.
        if (fileUri == null)
            return;

        File file = new File(URI.create("file://" + fileUri.getPath()));
        if (file.exists()) {
            boolean delRes = file.delete();
            System.out.println("删除系统升级文件" + (delRes ? "成功！" : "失败！"));
        }
    }

    /**
     * @description 有新的版本更新时需要删除原有的安装包
     */
    private boolean doCheckUpdateByLocal() {
        //有效性校验
        if(fileUri == null || context == null)
            return false;

        //文件是否存在性校验
        File file = new File(URI.create("file://" + fileUri.getPath()));
        // Returns true only when a package already downloaded to fileUri is newer than the
        // installed build; it then prompts to install it, and both check methods skip the server.
        // A missing or unreadable package gives false, and a readable one that is not newer is
        // deleted first.
        if (!file.exists()) {
            return false;
        }

        //获取安装包信息
        PackageManager pManager = context.getPackageManager();
        if (pManager == null)
            return false;

        if(fileUri.getPath() == null)
           return false;

        // getPackageArchiveInfo returns null for a partial or corrupt download. That file is left
        // on disk here and removed by the delFile call that follows in both check methods.
        PackageInfo pInfo = pManager.getPackageArchiveInfo(fileUri.getPath(), PackageManager.GET_ACTIVITIES);
        if (pInfo == null)
            return false;

        //获取安装包版本号，检测更新并弹框处理
        getCurrentVersion();
        if ( (pInfo.versionCode > Integer.parseInt(currentCode)) && !currentName.equals(pInfo.versionName)) {

            // The confirm action calls installApk directly rather than through the handler, and
            // its result is not checked here.
            DialogUtils.showConfirmBox(context, null, context.getString(R.string.appUpgradeInstallMessage), null, new Runnable() {
                @Override
                public void run() {
                    //安装更新包
                    installApk();
                }
            }, null);

            return true;
        }
        else {
            //删除原有安装包
            delFile();
        }

        return false;
    }
}
