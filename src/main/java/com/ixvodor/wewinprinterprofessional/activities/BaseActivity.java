/*
 * Base activity for the app's screens. It registers each screen with AppManager, wraps the context
 * through I18NUtils, applies the saved style package as the theme and styles the system bars. It
 * also drives one printer connection shared by all screens through BaseApplication.operateApi and
 * the BaseApplication.printerObject map. User-started connections (the connect screen's result,
 * NFC tags) go through the connectPrinterBy* methods, which show a cancellable progress dialog and
 * poll the API. onResume reconnects to the printer saved in SharedPreferences on a
 * connectPrinterWithAsyncBy* thread with a retry budget, and onStop closes the link when the app
 * leaves the foreground. The API's connection, disconnect and status callbacks update shared
 * static fields and call overridable UI hooks. Static flags such as isAutoConnecting,
 * isStopAsyncAutoConnection and reConnectPrinterTimes coordinate every activity instance.
 */
package com.ixvodor.wewinprinterprofessional.activities;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.base.model.application.BaseModelApplication;
import com.base.model.binding.AppManager;
import com.base.model.binding.dialog.AppDialogBuilder;
import com.base.model.binding.dialog.PopupDialog;
import com.base.model.datafactory.PrintTypeDataFactory;
import com.base.model.utils.I18NUtils;
import com.base.model.utils.NetWorkUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.views_editor_layout.utils.FontSizeManager;
import com.ixvodor.views_editor_layout.utils.LanguageUtils;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI.OperateCheckStatus;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI.OperatePrinterType;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI.PrinterDisconnectReason;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateObject;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication.ixvodorPrinterObject;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.excelactivities.excelTutorialActivity;
import com.ixvodor.wewinprinterprofessional.activities.hwscan.ScanCommonActivity;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.AboutMakeIdActivity;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.AccountInformationActivity;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.LoginActivity;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.PersonalCenterActivity;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.UseHelpActivity;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.selfServiceActivity;
import com.ixvodor.wewinprinterprofessional.activities.welcomeactivities.ProduceVersionActivity;
import com.ixvodor.wewinprinterprofessional.activities.welcomeactivities.welcomeActivity;
import com.ixvodor.wewinprinterprofessional.appupdate.UpdateManager;
import com.ixvodor.wewinprinterprofessional.entity.XmlDownloadHelper;
import com.ixvodor.wewinprinterprofessional.entity.XmlHelper;
import com.ixvodor.wewinprinterprofessional.helper.ByteHelper;
import com.ixvodor.wewinprinterprofessional.helper.CommonUtils;
import com.ixvodor.wewinprinterprofessional.helper.EditorHelper;
import com.ixvodor.wewinprinterprofessional.helper.FileHelper;
import com.ixvodor.wewinprinterprofessional.helper.NfcUtils;
import com.ixvodor.wewinprinterprofessional.permission.PermissionUtil;
import com.ixvodor.wewinprinterprofessional.sqlite.SQLiteService;
import com.ixvodor.wewinprinterprofessional.sqlite.SQLiteService.LanguageType;
import com.ixvodor.wewinprinterprofessional.utils.CommonClickSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 基类Activity
 * 通过继承该类，统一所有Activity的样式和通用规则，加入了自动字体和样式切换支持
 */
public class BaseActivity extends RxAppCompatActivity implements ixvodorPrinterOperateAPI.IPrinterConnectionInterface, ixvodorPrinterOperateAPI.IPrinterAutoCheckStatusInterface {
    /**
     * 系统语言种类
     */
    public static LanguageType systemLanguageType = LanguageType.chinese;
    /**
     * 是否需要切换模式显示提示
     */
    protected static boolean isNeedChangeModel = false;
    /**
     * 是否切换模式显示提示框
     */
    protected static boolean isShowChangeModelTips = false;
    /**
     * 是否成功保存模板
     */
    protected static boolean isSavedTemplate = false;
    /**
     * 打印机型号名称
     */
    protected static String printTypeName = "";
    /**
     * 是否正在等待onActivityResult返回
     */
    protected static boolean isWaitingForResult = false;
    /**
     * 当前Activity
     */
    protected static Class<?> currentActivityClass = null;
    /**
     * 标签纸名称
     */
    protected static String labelName = "";
    /**
     * 打印机浓度
     */
    protected static String printerBlackness = "15";
    /**
     * 标签切纸类型
     */
    protected static int labelClearanceType = 0;
    /**
     * 打印机型号ID
     */
    protected static String printerTypeNumber = "";
    /**
     * 是否正在进行异步执行连接操作
     */
    protected static boolean isAutoConnecting = false;
    /**
     * 是否停止异步自动连接
     */
    protected static boolean isStopAsyncAutoConnection = false;
    /**
     * 是否已连接打印机
     */
    private static boolean isConnectedPrinter = false;
    /**
     * 是否正在检测升级
     */
    private static boolean isCheckingUpgrade = false;
    /**
     * 显示RFID错误提示框
     */
    private static boolean isShowRFIDErrorBox = false;
    /**
     * 自动重连打印机的次数
     */
    protected static int reConnectPrinterTimes = 3;
    /**
     * 串口连接线程
     */
    private static Thread serialPortConnectThread = null;

    /**
     * 打印设置广播动作
     */
    protected final String printSettingAction = "com.ixvodor.wewinprofessional.printSetting";
    /**
     * 打印设置广播权限
     */
    protected final String printSettingPermissions = "com.ixvodor.pro.permissionsPRINT_PREVIEW";
    /**
     * 刷新桌面快捷方式的动作
     */
    protected final String homeShortCutsAction = "com.ixvodor.wewinprofessional.refreshShortcuts";
    /**
     * 刷新桌面快捷方式的权限
     */
    protected final String homeShortCutsPermissions = "com.ixvodor.pro.permissionsHOME_SHORTCUTS";
    /**
     * 安装完成动作
     */
    protected final String installOverAction = "com.ixvodor.wewinprofessional.installOver";
    /**
     * 安装完成权限
     */
    protected final String installOverPermissions = "com.ixvodor.pro.permissionsINSTALL_OVER";

    /**
     * 请求安装未知来源应用
     */
    protected static final int REQUEST_INSTALL_UNKNOWN_APP = 999;
    /**
     * 请求选择Excel
     */
    protected static final int REQUEST_FILE_SELECT_CODE = 0x0B;
    /**
     * 请求打开连接打印机Activity
     */
    protected static final int REQUEST_CONNECT_PRINTER = 666;

    // 字体大小管理器
    protected FontSizeManager fontSizeManager;
    // 自定义属性
    protected TypedArray typedArray;
    // 当前Context上下文
    protected Context context = null;
    // 全局Handler
    protected Handler myHandler;
    // 当前样式包
    protected String stylePackage = "main";
    // layoutXml数组资源
    protected String[] layoutXmlArray = null;
    // 视图资源
    protected Resources resources = null;
    // 标签打印的切纸模式
    protected int printerShearMode = -1;
    // 标签打印的卡纸厚度
    protected int printerCardThickness = -1;
    // 所有命令返回集合
    protected HashMap<OperateCheckStatus, Object> mCheckStatusObjectHashMap;
    // 系统语言切换订阅器
    private BroadcastReceiver systemLocaleChangeReceiver = null;
    // 隐私协议弹窗
    private PopupDialog agreementDialog;
    // 蓝牙开关状态订阅器
    private BroadcastReceiver bluetoothStateReceiver = null;

    /**
     * Shuts the whole process down. The connection is closed while operateApi is still set, the
     * shared printer map is emptied and both globals are nulled, every tracked activity is
     * finished, and System.exit ends the process.
     */
    public void closeApplication() {
        // 断开打印机连接，防止有线程在后台运行
        BaseApplication.operateApi.doCloseConnection();

        // 清空全局变量，防止内存泄漏
        BaseApplication.printerObject.clear();
        BaseApplication.printerObject = null;
        // Nulled only after doCloseConnection has run; putting these assignments first would make
        // the close call above throw NullPointerException.
        BaseApplication.operateApi = null;

        // Finishes every activity that registered itself in onCreate before the process is
        // stopped.
        AppManager.getAppManager().finishAllActivity();
        this.finish();
        System.exit(0);
    }

    /**
     * 重新启动当前Activity
     */
    public void reload() {
        try {
            // The same Intent is restarted, so its extras are delivered again; because onNewIntent
            // calls setIntent, this is the newest intent the activity received.
            Intent intent = getIntent();
            // The zero transitions here and after finish, together with
            // FLAG_ACTIVITY_NO_ANIMATION, suppress both the exit and the enter animation, so the
            // restart looks like an in-place refresh.
            overridePendingTransition(0, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();
            overridePendingTransition(0, 0);
            startActivity(intent);
        } catch (Exception e) {
            System.out.println("\u91cd\u542f\u5e94\u7528\u5f02\u5e38\uff0c\u539f\u56e0\uff1a" + e.getMessage());
        }
    }

    /**
     * 保存Key-Value值
     * @param _keyName ShareKeyName枚举参数
     * @param value String类型
     */
    public void setShareData(BaseActivity.ShareKeyName _keyName, String value) {
        // The key is the enum constant's name, not its numeric value, so renaming a ShareKeyName
        // constant leaves anything stored under the old name unreachable.
        String keyNameTag = _keyName.toString();

        // Every key lives in one private preferences file, which getShareData reads too; both
        // methods must use the same file name.
        SharedPreferences sharePreferences = getSharedPreferences("wewinprinterParam", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePreferences.edit();
        // Key and value are both trimmed before storing. A null value therefore throws
        // NullPointerException here, so callers must pass an empty string instead.
        editor.putString(keyNameTag.trim(), value.trim());

        // commit() is synchronous and blocks the caller. On repeated failure the loop tries seven
        // commits with six 200 ms sleeps between them (commitCount runs 5, 4, 3, 2, 1, 0, -1 and
        // the break fires at -1). The worst case stalls the calling thread about 1.2 s and then
        // gives up without reporting it.
        int commitCount = 5;
        while (!editor.commit()) {

            if (commitCount < 0) {
                break;
            }

            try {
                Thread.sleep(200);
            } catch (Exception e) {
                e.printStackTrace();
            }

            commitCount--;
        }
    }

    /**
     * 获取已保存的Key-Value值
     * @param _keyName ShareKeyName枚举参数
     * @return 存储的字符串值
     */
    public String getShareData(BaseActivity.ShareKeyName _keyName) {
        String keyNameTag = _keyName.toString();

        SharedPreferences sharePreferences = getSharedPreferences("wewinprinterParam", Context.MODE_PRIVATE);
        // A missing key yields the empty string, so callers test isEmpty() or length() rather than
        // null; onCreate relies on this to detect the first run for stylePackage.
        String returnValue = sharePreferences.getString(keyNameTag, "");

        // Returned text is trimmed, matching the trimming done by setShareData.
        return returnValue != null ? returnValue.trim() : "";
    }

    /**
     * 获取某种类型私有文件，目录不存在则新建，注意判空
     * 调用示例：getSystemFile(BaseActivity.SystemFileType.modelImage, "Test.png");
     * 权限：读取缓存文件
     * @param fileType fileType 枚举数值
     * @param fileName 文件名称
     * @return 文件对象
     */
    public File getSystemFile(BaseActivity.SystemFileType fileType, String fileName) {
        // Returns null when the storage root is missing, when a non-empty fileName names no
        // existing regular file, or on any exception. A null fileName throws at length() and lands
        // in the catch. The type folder is created as a side effect even when the file is not
        // found.
        try {
            File destSDCard;
            // From Android 10 (Q) on, the app-specific external folder is used. Older versions use
            // shared external storage when mounted and otherwise the app's internal files folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                destSDCard = getExternalFilesDir("");
            } else {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    destSDCard = Environment.getExternalStorageDirectory();
                } else {
                    destSDCard = getFilesDir();
                }
            }

            // getExternalFilesDir can return null when shared storage is unavailable; this check
            // turns that case into a null result instead of an exception.
            if (destSDCard != null && destSDCard.exists()) {
                String sdcardDirectory = "";
                // Each type maps to a folder name held in string resources, so the on-disk layout
                // is defined in resources. This switch must stay in step with the identical one in
                // getSystemDirectory.
                switch (fileType) {
                    case modelImage:
                        sdcardDirectory = getString(R.string.downloadTemplateDirectory);
                        break;
                    case graphic:
                        sdcardDirectory = getString(R.string.graphicDirectory);
                        break;
                    case excel:
                        sdcardDirectory = getString(R.string.excelDirectory);
                        break;
                    case banner:
                        sdcardDirectory = getString(R.string.bannerDirectory);
                        break;
                    case cloudDirectory:
                        sdcardDirectory = getString(R.string.cloudDirectory);
                        break;
                    case cloudStorageDirectory:
                        sdcardDirectory = getString(R.string.cloudStorageDirectory);
                        break;
                    case cloudExcelDirectory:
                        sdcardDirectory = getString(R.string.cloudExcelDirectory);
                        break;
                    case fontFile:
                        sdcardDirectory = getString(R.string.fontDirectory);
                        break;
                    case dataStorage:
                    // dataStorage and localPrintLogDirectory resolve to the same folder.
                    case localPrintLogDirectory:
                        sdcardDirectory = getString(R.string.storageDirectory);
                        break;
                    case defaultModelDirectory:
                        sdcardDirectory = getString(R.string.defaultModelDirectory);
                        break;
                    case disableSnListDirectory:
                        sdcardDirectory = getString(R.string.disableSnListDirectory);
                        break;
                    // Among the current constants only download reaches this branch. A new
                    // constant added without its own case also lands in the download folder.
                    default:
                        sdcardDirectory = getString(R.string.downloadDirectory);
                        break;
                }

                // Example: on Android 10 or later with modelImage, the folder is the app's
                // external files directory plus the downloadTemplateDirectory string.
                File baseFolder = new File(destSDCard.getAbsolutePath() + "/" + sdcardDirectory);
                // A failed mkdirs is only logged, and the folder object is still used afterwards,
                // so callers can receive a path that does not exist on disk.
                if (!baseFolder.exists()) {
                    if(!baseFolder.mkdirs())
                        System.out.println("\u521b\u5efaSD\u5361\u76ee\u5f55" + fileType + "\u6587\u4ef6\u5939\u5931\u8d25\uff01");
                }

                // An empty fileName asks for the folder itself rather than a file inside it.
                if(fileName.length() > 0) {
                    File appConfigFile = new File(baseFolder.getAbsolutePath() + "/" + fileName);
                    // An entry that exists but is a directory counts as missing, because isFile()
                    // must be true.
                    if (!appConfigFile.exists() || !appConfigFile.isFile()) {
                        return null;
                    }

                    return appConfigFile;
                }

                return baseFolder;
            }
        } catch (Exception err) {
            System.out.println("\u83b7\u53d6\u63d0\u5b9a\u6587\u4ef6\u51fa\u9519\uff0c\u539f\u56e0\uff1a" + err.getMessage());
        }

        return null;
    }

    /**
     * 获取某种类型私有文件夹，如果不存在则新建，注意判空
     * 调用示例：getSystemDirectory(BaseActivity.SystemFileType.modelImage);
     * 权限：读取缓存文件
     * @param fileType fileType 枚举数值
     * @return 目录对象
     */
    public File getSystemDirectory(BaseActivity.SystemFileType fileType) {
        // Same root selection and folder mapping as getSystemFile, but always returns the type
        // folder (created when absent). Null comes back only when the root is missing or an
        // exception occurs.
        try {
            File destSDCard;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                destSDCard = getExternalFilesDir("");
            } else {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    destSDCard = Environment.getExternalStorageDirectory();
                } else {
                    destSDCard = getFilesDir();
                }
            }

            if (destSDCard != null && destSDCard.exists()) {
                String sdcardDirectory = "";
                switch (fileType) {
                    case modelImage:
                        sdcardDirectory = getString(R.string.downloadTemplateDirectory);
                        break;
                    case graphic:
                        sdcardDirectory = getString(R.string.graphicDirectory);
                        break;
                    case excel:
                        sdcardDirectory = getString(R.string.excelDirectory);
                        break;
                    case banner:
                        sdcardDirectory = getString(R.string.bannerDirectory);
                        break;
                    case cloudDirectory:
                        sdcardDirectory = getString(R.string.cloudDirectory);
                        break;
                    case cloudStorageDirectory:
                        sdcardDirectory = getString(R.string.cloudStorageDirectory);
                        break;
                    case cloudExcelDirectory:
                        sdcardDirectory = getString(R.string.cloudExcelDirectory);
                        break;
                    case fontFile:
                        sdcardDirectory = getString(R.string.fontDirectory);
                        break;
                    case dataStorage:
                    case localPrintLogDirectory:
                        sdcardDirectory = getString(R.string.storageDirectory);
                        break;
                    case defaultModelDirectory:
                        sdcardDirectory = getString(R.string.defaultModelDirectory);
                        break;
                    case disableSnListDirectory:
                        sdcardDirectory = getString(R.string.disableSnListDirectory);
                        break;
                    default:
                        sdcardDirectory = getString(R.string.downloadDirectory);
                        break;
                }

                File baseFolder = new File(destSDCard.getAbsolutePath() + "/" + sdcardDirectory);
                if (!baseFolder.exists()) {
                    if(!baseFolder.mkdirs())
                        System.out.println("\u521b\u5efaSD\u5361\u76ee\u5f55" + fileType + "\u6587\u4ef6\u5939\u5931\u8d25\uff01");
                }

                // Returned even when mkdirs failed above, so the folder may not exist yet.
                return baseFolder;
            }
        } catch (Exception err) {
            System.out.println("\u83b7\u53d6\u63d0\u5b9a\u6587\u4ef6\u5939\u51fa\u9519\uff0c\u539f\u56e0\uff1a" + err.getMessage());
        }

        return null;
    }

    /**
     * 获取default模板总数
     * @return 缺省默认模板数目
     */
    protected int getAssetsTemplatesCount(String fromDir) {
        // Counts image files under an assets folder and descends into subfolders;
        // importTemplateDataSource compares the result with the database template count.
        int totalFiles = 0;
        try {
            // AssetManager.list returns bare names, so each child path is rebuilt relative to the
            // assets root before recursing.
            String[] fileNames = getAssets().list(fromDir);
            if (fileNames == null)
                return 0;

            for (String name : fileNames) {
                String dirPath = fromDir + "/" + name;
                // An entry counts as a folder when the joined path has no dot, and is recursed
                // into. A dot anywhere in fromDir therefore makes every entry count as a file.
                // Example: assets dir/a.png and dir/sub/b.jpg give 1 + 1 = 2 when both are
                // classified as images.
                if (!dirPath.contains(".")) {
                    totalFiles += getAssetsTemplatesCount(dirPath);
                } else {
                    // Entries with a dot that FileHelper does not classify as images, such as the
                    // template XML itself, add nothing.
                    if (FileHelper.getFileMediaType(dirPath) == FileHelper.mediaFileType.isImage) {
                        totalFiles++;
                    }
                }
            }
        } catch (Exception err) {
            System.out.println("\u83b7\u53d6\u9ed8\u8ba4\u6a21\u677f\u6570\u51fa\u9519\uff0c\u539f\u56e0\uff1a" + err.getMessage());
        }

        // An exception inside a nested call is caught at that level, so its subtree adds what it
        // had counted before failing and the walk continues.
        return totalFiles;
    }

    /**
     * 初始化本地模板数据源，放在后台运行
     */
    public void initLocalTemplateDataSource() {
        // 从中文模板文件夹初始化数据
        importTemplateDataSource(getString(R.string.defaultModelsDirName), getString(R.string.templateXmlName));
        // 从英文模板文件夹初始化数据
        importTemplateDataSource(getString(R.string.defaultModelsDirName_En), getString(R.string.templateXmlName_En));
    }

    /**
     * 导入模板xml资源到数据库中
     * @param templateDirString 导入的模板目录资源名称
     * @param templateXmlNameString 导入的模板Xml名称
     */
    private void importTemplateDataSource(String templateDirString, String templateXmlNameString)
    {
        // 是否导入中文模板
        LanguageType defaultLanguageType = LanguageType.chinese;
        // The language comes from the folder name: a name containing "_en_" imports as English,
        // any other name as Chinese.
        if(templateDirString.contains("_en_"))
            defaultLanguageType = LanguageType.english;

        // The template XML is expected inside the modelImage storage folder, in a subfolder named
        // like the assets folder.
        String templateXmlPath = getSystemDirectory(BaseActivity.SystemFileType.modelImage)
                + File.separator + templateDirString + File.separator + templateXmlNameString;

        XmlHelper.getLocalXMLContent(new File(templateXmlPath));
        if (NetWorkUtils.isNetworkConnected(getApplicationContext())) {
            NetWorkUtils.isNetworkAvailable(BaseActivity.this);
        }

        // 获取模板配置数据
        String templateXmlContent = XmlDownloadHelper.getTemplatesXmlData(getApplicationContext(), templateXmlPath, defaultLanguageType);
        // Fallback rule: when getTemplatesXmlData returned no content and the database holds no
        // more templates of this language than the assets have images, the XML bundled in assets
        // is used. Example: empty content, 0 stored and 12 asset images gives 0 <= 12, so assets
        // are read. With 20 already stored, the empty content goes on to importModelToDatabase
        // unchanged.
        SQLiteService templateDataService = new SQLiteService(getApplicationContext());
        // 再从默认内置资源恢复模板配置文件
        if (templateXmlContent.isEmpty() && templateDataService.getTemplatesCountByType("", defaultLanguageType) <= getAssetsTemplatesCount(templateDirString))
            templateXmlContent = XmlHelper.getAssetsXMLContent(getApplicationContext(), templateDirString + File.separator + templateXmlNameString);

        // 导入模板配置文件
        XmlHelper.importModelToDatabase(getApplicationContext(), templateXmlContent, defaultLanguageType);
    }

    /**
     * 检查是否为数字
     * @param str 数字列表字符串
     * @return 是否全部为数字
     */
    public boolean isNumeric(String str) {
        // Null and empty strings are not numeric.
        if (str == null || str.equals("")) {
            return false;
        }

        char[] chars = str.toCharArray();
        for (char aChar : chars) {
            // Each character is checked alone against digits and dots, so the number and position
            // of dots are never checked. "12.5", "1.2.3" and "." all return true; "-3" and "1e5"
            // return false.
            if (!isNum("" + aChar)) {
                return false;
            }
        }

        return true;
    }

    /**
     * 检查是否为数字，支持浮点数
     * @param str 数字列表字符串
     * @return 是否全部为数字
     */
    private boolean isNum(String str) {
        // 该正则表达式匹配数字及小数点
        String pattern = "[0-9.]*";
        // The pattern is compiled on every call, which means once per character of the string
        // isNumeric checks.
        Pattern reg = Pattern.compile(pattern);
        Matcher matcher = reg.matcher(str);
        return matcher.matches();
    }

    /**
     * 获取视图资源
     * @return 资源句柄
     */
    @Override
    public Resources getResources() {
        // Runs on every getResources() call, including the printer-list lookups. When the freshly
        // built Configuration reports a fontScale other than 1, setToDefaults and
        // updateConfiguration write that default configuration into the Resources that are
        // returned.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        if (config.fontScale != 1) {
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
        }

        return res;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so wrapping the base context through I18NUtils
        // here means every string and resource this activity loads resolves through the wrapped
        // context.
        super.attachBaseContext(I18NUtils.createAttachBaseContext(newBase));
    }

    /**
     * [回调] 将Activity加入管理集合、注册语言广播、获取屏幕的宽度和高度
     */
    @SuppressLint("ApplySharedPref")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setTheme must run before obtainStyledAttributes reads MyThemeAttr, so the attributes
        // resolve against the saved style package; reordering them changes which theme the
        // attributes come from.
        super.onCreate(savedInstanceState);

        // Activity管理
        AppManager.getAppManager().addActivity(this);
        // 注册语言广播监听
        registerLocaleChanged();
        // Both receivers registered here are removed in onDestroy, so each activity instance owns
        // its own pair.
        registerBluetoothStateChanged();

        // 获取屏幕的宽度和高度
        //noinspection deprecation
        WindowManager manager = this.getWindowManager();
        // Screen size is written to static fields on BaseApplication, so the most recently created
        // activity sets the values every screen reads.
        if (manager != null) {
            @SuppressWarnings("deprecation") Display display = manager.getDefaultDisplay();
            DisplayMetrics point = new DisplayMetrics();
            //noinspection deprecation
            display.getMetrics(point);
            BaseApplication.screenWidth = point.widthPixels;
            BaseApplication.screenHeight = point.heightPixels;
        }

        context = this;
        // resources, fontSizeManager and layoutXmlArray are only created when null, so a subclass
        // that assigns them before calling super.onCreate keeps its own.
        if (resources == null) {
            resources = this.getResources();
        }
        if (fontSizeManager == null) {
            fontSizeManager = new FontSizeManager();
        }
        // The handler is bound to the main looper; OnPrinterConnectionChangeListener posts its
        // view and preference work through it.
        myHandler = new Handler(Looper.getMainLooper());
        // systemLanguageType is static, so every screen sees the value computed by the last
        // onCreate.
        systemLanguageType = LanguageUtils.isChineseLanguage() ? LanguageType.chinese : LanguageType.english;

        // 获取layoutXml数组定义
        if (layoutXmlArray == null) {
            layoutXmlArray = this.getResources().getStringArray(R.array.layoutXml);
        }

        // 加载默认主题
        String savedStylePackage = getShareData(BaseActivity.ShareKeyName.stylePackage);
        // On the first run nothing is stored, so the default "main" is written back and later
        // launches read it from preferences.
        if (savedStylePackage.length() > 0) {
            stylePackage = savedStylePackage;
        } else {
            setShareData(ShareKeyName.stylePackage, stylePackage);
        }
        // 从配置中设置主题彩色包风格
        int currentTheme = resources.getIdentifier("AppTheme_" + stylePackage, "style", this.getPackageName());
        // The theme is looked up by name: style package "main" gives AppTheme_main. After it is
        // applied, MyThemeAttr is read from it and the bars are styled. labelCopies is then reset
        // to "1" on every activity creation, so a copy count does not survive opening another
        // screen.
        setTheme(currentTheme);

        // 加载自定义属性
        typedArray = this.obtainStyledAttributes(R.styleable.MyThemeAttr);

        // 设置状态栏的颜色
        changeBarColor();

        // 初始化标签纸打印份数
        setShareData(ShareKeyName.labelCopies, "1");

        // 重置当前Context上下文
        this.context = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deregisters from AppManager and removes both receivers; bluetoothStateReceiver is nulled
        // so a second call does not unregister it twice.
        AppManager.getAppManager().removeActivity(this);
        unRegisterLocaleChanged();
        if (bluetoothStateReceiver != null) {
            unregisterReceiver(bluetoothStateReceiver);
            bluetoothStateReceiver = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // NFC dispatch is released on every pause and taken again in onResume, and only once
        // privacy consent is given.
        NfcUtils.unRegisterNFC(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two flows share this method. One is the unknown-sources install screen; the other is the
        // connect screen, whose result carries deviceAddress and an optional isBluetoothBLE flag.
        super.onActivityResult(requestCode, resultCode, data);

        // 安装应用
        if (requestCode == REQUEST_INSTALL_UNKNOWN_APP) {
            // The result code is not checked: whenever the downloaded package sits in the download
            // folder under updateFileName, the installer is started.
            File updateFile = new File(getSystemDirectory(SystemFileType.download).toString() + "/" + getString(R.string.updateFileName));
            // 判断下载的新版本文件是否存在
            if (!updateFile.exists()) {
                return;
            }

            // 安装应用
            UpdateManager dataManager = new UpdateManager(this);
            dataManager.installApk(updateFile.getPath());
        } else {
            if (resultCode == RESULT_OK) {
                if (data != null && data.hasExtra("deviceAddress")) {
                    String deviceAddress = data.getStringExtra("deviceAddress");
                    // 连接打印机
                    if (requestCode == REQUEST_CONNECT_PRINTER) {
                        // The transport is chosen from the address text. A value starting with a
                        // known printer-name prefix is taken as a Wi-Fi SSID. Otherwise the
                        // isBluetoothBLE extra picks BLE over classic Bluetooth; for example, a
                        // MAC matching no prefix, with the flag true, connects over BLE.
                        if (isValidatePrinter(deviceAddress)) {
                            connectPrinterByWifi(deviceAddress);
                        } else {
                            if (data.hasExtra("isBluetoothBLE") && data.getBooleanExtra("isBluetoothBLE", false)) {
                                connectPrinterByBluetoothBLE(deviceAddress);
                            } else {
                                connectPrinterByBluetooth(deviceAddress);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // Before privacy consent the method returns here, so NFC registration, the API callbacks
        // and automatic reconnection are all skipped for this screen.
        super.onResume();

        // 如果没有同意隐私，则不执行自动连接服务
        if (!isReadPrivacyAgreement())
            return;

        // 注册NFC扫描事件
        NfcUtils.registerNFC(this);

        // 操作打印机状态回调监听
        BaseApplication.operateApi.setIPrinterConnectionInterface(this);
        // The API callbacks are registered again on every resume, so connection and status events
        // reach the screen that was resumed.
        BaseApplication.operateApi.setIPrinterCheckStatusInterface(this);

        // 如果未连接打印机，则执行自动连接服务
        autoReconnectDevice();

        // Runs right after the reconnect thread is launched, not after it finishes, so the UI
        // first shows the state from before reconnection.
        updateConnectUIThread();
    }

    /**
     * 自动重连上次连接的打印机（每次进入前台最多一轮）；canAutoReconnectDevice 为 false 时不连接
     */
    public void connectDevice() {
        // Subclasses may override this; the base version takes the same automatic reconnect path
        // as onResume.
        autoReconnectDevice();
    }

    // onResume reconnects through this rather than connectDevice(), which the older editor
    // (mainActivity) has as its own: opening the device search screen when the user asks.
    private void autoReconnectDevice() {
        // A subclass vetoes reconnection on its screen by overriding canAutoReconnectDevice to
        // return false.
        if (!canAutoReconnectDevice()) {
            return;
        }
        // Nothing starts while the API is connected, connecting or scanning, or once reconnection
        // is no longer allowed (reConnectPrinterTimes has reached 0). onStop sets it back to 3
        // when it closes the link, which gives one reconnect round per return to the foreground.
        if (!BaseApplication.operateApi.isConnected() && !BaseApplication.operateApi.isConnecting() && !BaseApplication.operateApi.isScanning() && reConnectPrinterTimes > 0) {
            // The stop flag is cleared, so a stop requested earlier (manual search, occupied
            // printer) does not abort this new round.
            isAutoConnecting = true;
            isStopAsyncAutoConnection = false;

            // 异步执行：从本地数据恢复打印机连接状态
            String connectPrinterNameString = getShareData(ShareKeyName.printerName);

            // These values are written by OnPrinterConnectionChangeListener: the type is the name
            // of the API's deviceType, and the address and port are as the API reported them.
            String connectPrinterTypeString = getShareData(ShareKeyName.printerConnectType);
            String connectPrinterAddressString = getShareData(ShareKeyName.printerConnectAddress);
            String connectPrinterPortString = getShareData(ShareKeyName.printerConnectPort);
            // An empty stored port becomes "-1" so Integer.parseInt does not throw on ""; a
            // non-numeric stored value would still throw.
            if (connectPrinterPortString.isEmpty()) {
                connectPrinterPortString = "-1";
            }

            if (connectPrinterTypeString.equals("wifi")) {
                // Wi-Fi reconnection is tried only while the phone is joined to a network whose
                // SSID equals the saved printer name. Otherwise nothing starts, yet the budget is
                // still spent below.
                if (NetWorkUtils.getWifiSSID(this).equals(connectPrinterNameString)) {
                    connectPrinterWithAsyncByWifi(connectPrinterAddressString, reConnectPrinterTimes, 8000);
                }
            } else if (connectPrinterTypeString.equals("network")) {
                // Network printers get 8000 ms per attempt, like Wi-Fi; both Bluetooth kinds get
                // 3000 ms.
                connectPrinterWithAsyncByNetwork(connectPrinterNameString, connectPrinterAddressString, Integer.parseInt(connectPrinterPortString), reConnectPrinterTimes, 8000);
            } else {
                // Any other saved type, including an empty one on first use, takes the Bluetooth
                // path. The BLE test is by name prefix and treats every non-empty name as BLE when
                // the BLE prefix list is empty. An empty saved address makes either async method
                // return at once.
                if (isValidateBlePrinter(connectPrinterNameString)) {
                    connectPrinterWithAsyncByBluetoothBLE(connectPrinterAddressString, reConnectPrinterTimes, 3000);
                } else {
                    connectPrinterWithAsyncByBluetooth(connectPrinterAddressString, reConnectPrinterTimes, 3000);
                }
            }

            // The budget is spent and isAutoConnecting cleared as soon as the thread is launched,
            // not when it ends. Inside the thread the attempt count is the value passed in, e.g.
            // 3.
            reConnectPrinterTimes = 0;
            isAutoConnecting = false;
        }
    }

    /**
     * 当前页面是否允许基类的自动重连
     */
    public boolean canAutoReconnectDevice() {
        // Returns true by default; override and return false to stop onResume and connectDevice
        // from reconnecting on that screen.
        return true;
    }

    /**
     * 用户要手动搜索设备：停止正在进行的自动连接
     */
    public void cancelAutoConnectionForManualSearch() {
        // Running async loops read this flag before each attempt and return without calling
        // notifyAutoConnectionFinished, so no failure UI appears. An attempt already in progress
        // is ended by doStopConnection below.
        isStopAsyncAutoConnection = true;
        isAutoConnecting = false;
        if (BaseApplication.operateApi != null && BaseApplication.operateApi.isConnecting()) {
            BaseApplication.operateApi.doStopConnection();
        }
    }

    /**
     * [回调] 自动连接开始尝试时调用（主线程），子类显示连接中的状态
     */
    public void showConnectingUI() { }

    /**
     * [回调] 自动连接的各次尝试都失败后调用（主线程），子类显示连接失败的状态
     */
    public void showConnectFailedUI() { }

    /**
     * [回调] 打印机断开或连接未成功时调用（主线程），子类显示未连接的状态
     */
    public void showDisconnectUI() { }

    /**
     * [回调] 系统蓝牙开关状态变化
     * @param state BluetoothAdapter.STATE_*
     */
    protected void onBluetoothStateChanged(int state) { }

    private void registerBluetoothStateChanged() {
        bluetoothStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Forwards the new adapter state to onBluetoothStateChanged;
                // BluetoothAdapter.ERROR is passed when the broadcast carries no state extra.
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                    onBluetoothStateChanged(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR));
                }
            }
        };
        // ContextCompat applies the exported flag across API levels; onDestroy unregisters this
        // receiver.
        ContextCompat.registerReceiver(this, bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), ContextCompat.RECEIVER_EXPORTED);
    }

    private void notifyAutoConnectionStarted() {
        // The async connect threads call this from worker threads, so the hook is posted to the UI
        // thread.
        runOnUiThread(this::showConnectingUI);
    }

    private void notifyAutoConnectionFinished() {
        // A stopped run or a connection reached ends without the failure state.
        if (!isStopAsyncAutoConnection && BaseApplication.operateApi != null && !BaseApplication.operateApi.isConnected()) {
            // A round that ended on an exception or because the API started scanning also reaches
            // here, and shows the failure state when no connection exists.
            runOnUiThread(this::showConnectFailedUI);
        }
    }

    /**
     * 请求相机权限，拒绝时只提示
     * @param okRunnable 同意执行事件
     */
    public void requestCameraPermission(Runnable okRunnable) {
        // Passes no cancel action; a denial still shows the settings prompt from the two-argument
        // version.
        requestCameraPermission(okRunnable, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (systemLanguageType != LanguageType.chinese) {
            }
        }
    }

    /**
     * [回调] 应用不可见时断开连接的打印机
     */
    @Override
    protected void onStop() {
        super.onStop();

        // The link is closed only when the whole app is in the background and none of these hold:
        // waiting for an activity result such as the file picker, printing, or a jump to the
        // camera. Each exception keeps a running job or a returning flow from losing the printer.
        if (!BaseApplication.isAppOnForeground() && !isWaitingForResult && !BaseApplication.operateApi.isPrinting() && !BaseApplication.isJumpCamera) {
            if (BaseApplication.operateApi.isConnected()) {
                // 应用进入后台时关闭打印机连接，返回前台时重新自动连接
                reConnectPrinterTimes = 3;
                // Restoring the budget to 3 lets the next onResume reconnect automatically after
                // the link is closed here.
                BaseApplication.operateApi.doCloseConnection();
            }
        }
    }

    /**
     * [回调] 接收新的Intent，处理NFC连接打印机
     * @param intent 系统传递的Intent信息
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 更新当前Intent
        setIntent(intent);
        // setIntent above keeps getIntent, which reload reuses, pointing at the newest intent;
        // only tag-discovery intents lead to a connection attempt.
        connectPrinterByNFC(intent);
    }

    /**
     * 显示隐私协议对话框
     * @param dismissRun 对话框关闭时候的操作
     */
    @SuppressLint("ClickableViewAccessibility")
    public void showPrivacyDialog(Runnable dismissRun) {
        // Returns without showing anything while DialogUtils reports another dialog, and also when
        // consent was already given; in both cases dismissRun is never called.
        if (DialogUtils.isShowingDialog())
            return;

        // 判断是否同意过隐私协议
        if (!isReadPrivacyAgreement()) {
            // Guards against stacking a second privacy dialog when onResume or a caller asks again
            // while one is open.
            if (agreementDialog != null && agreementDialog.isShowing()) {
                return;
            }

            // Tapping outside does not close this dialog. Disagree exits through closeApplication;
            // Agree stores "1" under firstShowAppIntro, the value isReadPrivacyAgreement checks.
            agreementDialog = new AppDialogBuilder(this)
                    .setContent(getText(R.string.welcome_intro)).isShowTitle(false)
                    .setShowRightCloseImage(false).setCancelOutOutSide(false)
                    .setLeftString(R.string.welcomeDisagreeButton)
                    .setRightString(R.string.welcomeAgreeButton)
                    .onViewClickListener(new AppDialogBuilder.OnViewClickListener() {
                        @Override
                        public void onLeftClick() {
                            closeApplication();
                        }

                        @Override
                        public void onRightClick() {
                            setShareData(ShareKeyName.firstShowAppIntro, "1");
                        }
                    }).build();

            // 增加协议点击转到对应界面
            final TextView tv = agreementDialog.findViewById(R.id.text_content);
            // LinkMovementMethod is what makes the clickable spans respond to taps in this
            // TextView.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence text = tv.getText();
            if (text instanceof Spannable) {
                int end = text.length();
                Spannable sp = (Spannable) tv.getText();
                URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                // The text is copied and its spans cleared, then each original URLSpan range gets
                // a CommonClickSpan carrying the same URL, so taps go through CommonClickSpan
                // rather than the default URL handling.
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                style.clearSpans();//should clear old spans
                for (URLSpan url : urls) {
                    CommonClickSpan span = new CommonClickSpan(this, url.getURL(), R.color.color_3b5995, R.color.white);
                    style.setSpan(span, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //设置文本颜色
                    sp.setSpan(new ForegroundColorSpan(0xffff0000), sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // Only the rebuilt copy, carrying the CommonClickSpan spans, is shown.
                tv.setText(style);
                // A transparent highlight colour hides the background LinkMovementMethod draws
                // over a link while it is pressed.
                tv.setHighlightColor(this.getResources().getColor(android.R.color.transparent));
            }

            agreementDialog.show();
            // The listener is attached after show() and calls dismissRun unconditionally, so
            // dismissRun must not be null whenever the dialog can appear.
            agreementDialog.setOnDismissListener(dialog -> dismissRun.run());
        }
    }

    /**
     * EditorHelper is told about the change on the calling thread; everything touching views,
     * dialogs and preferences is posted to the main-looper handler.
     */
    @Override
    public void OnPrinterConnectionChangeListener(boolean state, ixvodorPrinterOperateObject deviceObject) {
        // 通知模板连接改变的信息，以调整打印组件状态
        EditorHelper.notifyConnectStateChanged(state);

        myHandler.post(new Runnable() {
            @Override
            public void run() {
                String msgString = "";
                // Home screens suppress the connection message shown at the end.
                boolean isHomeActivity = isHomeApp();
                // On disconnect the shared printer state returns to its initial values: no model
                // name, blackness "15", and cutting mode and card thickness -1.
                if (!state) {
                    msgString = getString(R.string.connectErrorMessage2);
                    isConnectedPrinter = false;
                    BaseApplication.printerObject.clear();
                    printTypeName = "";
                    printerBlackness = "15";
                    printerShearMode = -1;
                    printerCardThickness = -1;
                } else {
                    // The connected device's name, address, port and type are passed to
                    // coverMachine, mirrored into the shared printerObject map and saved to
                    // preferences, where autoReconnectDevice reads them on the next resume.
                    msgString = getString(R.string.connectSuccessMessage2);
                    ((BaseApplication) BaseApplication.getInstance()).coverMachine(deviceObject.deviceName);
                    isConnectedPrinter = true;

                    // 设置全局打印机名称
                    BaseApplication.printerObject.put(ixvodorPrinterObject.printerName, deviceObject.deviceName);
                    BaseApplication.printerObject.put(ixvodorPrinterObject.printerAddress, deviceObject.deviceAddress);
                    BaseApplication.printerObject.put(ixvodorPrinterObject.printerPort, deviceObject.devicePort);
                    BaseApplication.printerObject.put(ixvodorPrinterObject.operatePrinterType, deviceObject.deviceType);

                    // 设置本地存储的打印机
                    setShareData(ShareKeyName.printerName, deviceObject.deviceName);
                    setShareData(ShareKeyName.printerConnectType, deviceObject.deviceType.toString());
                    setShareData(ShareKeyName.printerConnectAddress, deviceObject.deviceAddress);
                    setShareData(ShareKeyName.printerConnectPort, String.valueOf(deviceObject.devicePort));

                    // The model query is a blocking printer command, so it runs on its own thread
                    // rather than on the main handler.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // 请求查询打印机型号，并设置全局打印机型号
                            byte[] printerTemp = BaseApplication.operateApi.doOperatePrinterCommand(OperatePrinterType.operatePrinterName);
                            // A null reply leaves printTypeName as it was, which after a fresh
                            // connection is whatever the previous session left.
                            if (printerTemp == null) {
                                return;
                            }

                            // The model name is bytes 3 to 7 of the reply (copyOfRange excludes
                            // the end index), five bytes in all; Arrays.copyOfRange pads with zero
                            // bytes when the reply is shorter than 8.
                            printTypeName = ByteHelper.Bytes2String(Arrays.copyOfRange(printerTemp, 3, 8));

                            // 防止读取打印机信息失败，进行一次打印机型号测试
                            if (!isValidatePrinter(printTypeName)) {
                                // A name matching no known printer prefix is discarded, so
                                // printTypeName ends up either a recognised name or empty.
                                printTypeName = "";
                            }
                        }
                    }).start();
                }

                // Recomputed on every change, disconnect included, from the name the API reports;
                // true only for the P30 and I70 name families.
                isNeedChangeModel = (isP30SeriesPrinter(BaseApplication.operateApi.getPrinterName()) || isI70SeriesPrinter(BaseApplication.operateApi.getPrinterName()));

                if (!state) {
                    // Only disconnection has a dedicated hook here; success is reflected through
                    // updateConnectUIThread alone.
                    showDisconnectUI();
                }
                // 更新连接UI界面
                updateConnectUIThread();

                // 显示连接成功或连接失败的提示信息
                if (!isHomeActivity && !msgString.isEmpty()) {
                    // Both branches above set msgString, so the message shows on every screen
                    // whose isHomeApp returns false.
                    GlobalDialogManager.getInstance().make(BaseActivity.this, msgString).showMessage();
                }
            }
        });
    }

    /**
     * 打印机断开连接事件
     * @param printerDisconnectReason {@link PrinterDisconnectReason}
     */
    @Override
    public void OnPrinterDisconnectChangeListener(final PrinterDisconnectReason printerDisconnectReason) {
        BaseActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String message = "";
                // Only power_off and occupied produce a message; any other reason returns without
                // showing anything.
                switch (printerDisconnectReason) {
                    case power_off: {
                        message = getString(R.string.printerDisconnectReason1);
                        break;
                    }

                    case occupied: {
                        message = getString(R.string.printerDisconnectReason2);
                        // An occupied printer also sets the stop flag, so running auto-reconnect
                        // loops return at their next attempt instead of retrying.
                        isStopAsyncAutoConnection = true;
                        break;
                    }
                }

                if (message.isEmpty()) {
                    return;
                }

                // context is this activity, set in onCreate.
                DialogUtils.showAlertBox(context, getString(R.string.alertTitleString), message, null, null, null, false);
            }
        });
    }

    /**
     * 获取打印机DPI事件
     * @param printerDPIs 打印机DPI
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void OnPrinterGetDPIListener(byte[] printerDPIs) { }

    /**
     * 更新连接UI界面
     */
    public void updateConnectUIThread() {
        // Runs after every connection change and on each resume; the base version only clears
        // isShowChangeModelTips, and subclasses override it to redraw their connection state.
        isShowChangeModelTips = false;
    }

    /**
     * 更新控件，一般用于打印机状态发生变化
     * @param data 返回数据
     */
    public void updateControlsUIThread(HashMap<OperateCheckStatus, Object> data) { }

    /**
     * 更新主界面UI线程
     * @param labelName 标签名称
     */
    public void updateMainUIThread(String labelName) { }

    /**
     * 通过NFC连接打印机
     * @param intent 系统传递的Intent信息
     */
    private void connectPrinterByNFC(Intent intent) {
        // Only NfcAdapter.ACTION_TECH_DISCOVERED intents are handled; other intents delivered to
        // onNewIntent pass through.
        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
            // While an auto-reconnect or any connection is in progress, tags are ignored without a
            // message.
            if (isAutoConnecting || BaseApplication.operateApi.isConnecting()) {
                return;
            }

            // The payload read from the tag is treated below as either a Bluetooth MAC address or
            // a Wi-Fi printer name.
            String deviceAddress = NfcUtils.readNFCFromTag(intent, 1);
            // Tapping the tag of the printer already connected does nothing and shows no message.
            if (BaseApplication.operateApi.isConnected()) {
                Object sourceNumber = BaseApplication.printerObject.get(ixvodorPrinterObject.printerAddress);
                if (sourceNumber != null && sourceNumber.equals(deviceAddress)) {
                    return;
                }
            }

            if (deviceAddress.isEmpty()) {
                DialogUtils.ToastMessage(getString(R.string.connectErrorMessage5), this);
                return;
            }

            if (BaseApplication.operateApi.isConnecting()) {
                DialogUtils.ToastMessage(getString(R.string.connectLoadingMessage1), this);
                return;
            }

            if (BaseApplication.operateApi.isConnected()) {
                Object deviceObjectAddress = BaseApplication.printerObject.get(ixvodorPrinterObject.printerAddress);
                if (deviceObjectAddress != null && deviceObjectAddress.equals(deviceAddress)) {
                    DialogUtils.ToastMessage(getString(R.string.connectSuccessMessage2), this);
                    return;
                }
            }

            // BluetoothAdapter.checkBluetoothAddress accepts only upper-case hex in
            // XX:XX:XX:XX:XX:XX form, so a lower-case MAC on a tag falls through to the name test
            // and then to the error toast. Tags never start a BLE connection.
            if (BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
                System.out.println("NFC\u542f\u52a8\u84dd\u7259\u8fde\u63a5\uff01");
                connectPrinterByBluetooth(deviceAddress);
            } else if (isValidatePrinter(deviceAddress)) {
                System.out.println("NFC\u542f\u52a8WIFI\u8fde\u63a5\uff01");
                connectPrinterByWifi(deviceAddress);
            } else {
                DialogUtils.ToastMessage(getString(R.string.connectErrorMessage5), this);
            }
        }
    }

    /**
     * 连接蓝牙打印机
     * @param bluetoothMac 蓝牙设备MAC地址
     */
    protected void connectPrinterByBluetooth(final String bluetoothMac) {
        // 停止正在进行的连接
        if (BaseApplication.operateApi.isConnecting()) {
            // A call made while a connection is being opened acts as a cancel: the attempt is
            // stopped and the method returns without connecting to the new address. For an
            // automatic attempt the flag is cleared instead of showing the toast.
            BaseApplication.operateApi.doStopConnection();

            if (isAutoConnecting) {
                isAutoConnecting = false;
            } else {
                DialogUtils.ToastMessage(getString(R.string.connectErrorMessage3), this);
            }
            return;
        }

        // 防止重复连接
        if (BaseApplication.operateApi.isConnected()) {
            Object deviceObjectAddress = BaseApplication.printerObject.get(ixvodorPrinterObject.printerAddress);
            // The duplicate test needs the same type and the same MAC, compared
            // case-insensitively; the same MAC held over BLE, or a different MAC, goes on to a new
            // connection.
            if (deviceObjectAddress != null && BaseApplication.operateApi.getOperatePrinterType() == ixvodorPrinterOperatePrinterType.bluetooth && deviceObjectAddress.toString().equalsIgnoreCase(bluetoothMac)) {
                if (isAutoConnecting) {
                    isAutoConnecting = false;
                } else {
                    DialogUtils.ToastMessage(getString(R.string.connectSuccessMessage2), this);
                }
                return;
            }
        }

        // 弹窗显示正在连接蓝牙，允许用户取消本次连接事件
        DialogUtils.progressRingCanCancelByButton(this, getString(R.string.connectLoadingMessage1), new Runnable() {
            // Of the three runnables handed to the progress dialog, this one opens the connection
            // and waits, the second only clears isAutoConnecting, and the third closes the
            // connection and empties printerObject.
            @Override
            public void run() {
                try {
                    // 配置打印机连接
                    String msgString = "";
                    // The null and empty test runs inside the task, after the progress dialog is
                    // already showing.
                    if (bluetoothMac == null || bluetoothMac.isEmpty()) {
                        DialogUtils.ToastMessage(getString(R.string.connectErrorMessage5), context);
                        return;
                    }

                    // 设置打开连接
                    BaseApplication.operateApi.doOpenConnection(ixvodorPrinterOperatePrinterType.bluetooth, bluetoothMac);

                    // 等待蓝牙设备连接完成
                    while (BaseApplication.operateApi.isConnecting()) {
                        // Polls every 200 ms until the API leaves the connecting state; this loop
                        // sets no limit of its own, so the wait lasts as long as the API's own
                        // connection attempt.
                        try {
                            Thread.sleep(200);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (!BaseApplication.operateApi.isConnected()) {
                        msgString = getString(R.string.connectErrorMessage1);
                    }

                    // 显示连接结果
                    if (!msgString.isEmpty()) {
                        // Success needs no message here because OnPrinterConnectionChangeListener
                        // reports it; failure shows showConnectFailedDialog, which moves to the UI
                        // thread itself.
                        showConnectFailedDialog();
                    }
                } catch (Exception e) {
                    System.out.println("\u5efa\u7acb\u84dd\u7259\u8fde\u63a5\u64cd\u4f5c\u5f02\u5e38\uff0c\u539f\u56e0\uff1a" + e.getMessage());
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                // Clears only the automatic-attempt flag; any connection state is left to the API.
                if (isAutoConnecting) {
                    isAutoConnecting = false;
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                // Closing the connection and emptying the shared map together leaves no stale
                // printer address behind for the duplicate tests.
                BaseApplication.operateApi.doCloseConnection();
                BaseApplication.printerObject.clear();
            }
        });
    }

    /**
     * 连接蓝牙BLE打印机
     * @param bluetoothMac 蓝牙设备MAC地址
     */
    protected void connectPrinterByBluetoothBLE(final String bluetoothMac) {
        // 停止正在进行的连接
        if (BaseApplication.operateApi.isConnecting()) {
            BaseApplication.operateApi.doStopConnection();

            if (isAutoConnecting) {
                isAutoConnecting = false;
            } else {
                DialogUtils.ToastMessage(getString(R.string.connectErrorMessage3), this);
            }
            return;
        }

        // 防止重复连接
        if (BaseApplication.operateApi.isConnected()) {
            Object deviceObjectAddress = BaseApplication.printerObject.get(ixvodorPrinterObject.printerAddress);
            // Same flow as connectPrinterByBluetooth except that the duplicate test and the open
            // call use bluetooth_ble, so an existing classic link to the same MAC does not count
            // as a duplicate.
            if (deviceObjectAddress != null && BaseApplication.operateApi.getOperatePrinterType() == ixvodorPrinterOperatePrinterType.bluetooth_ble && deviceObjectAddress.toString().equalsIgnoreCase(bluetoothMac)) {
                if (isAutoConnecting) {
                    isAutoConnecting = false;
                } else {
                    DialogUtils.ToastMessage(getString(R.string.connectSuccessMessage2), this);
                }
                return;
            }
        }

        // 弹窗显示正在连接蓝牙，允许用户取消本次连接事件
        DialogUtils.progressRingCanCancelByButton(this, getString(R.string.connectLoadingMessage1), new Runnable() {
            @Override
            public void run() {
                try {
                    // 配置打印机连接
                    String msgString = "";
                    if (bluetoothMac == null || bluetoothMac.isEmpty()) {
                        DialogUtils.ToastMessage(getString(R.string.connectErrorMessage5), context);
                        return;
                    }

                    // 设置打开连接
                    BaseApplication.operateApi.doOpenConnection(ixvodorPrinterOperatePrinterType.bluetooth_ble, bluetoothMac);

                    // 等待蓝牙设备连接完成
                    while (BaseApplication.operateApi.isConnecting()) {
                        try {
                            Thread.sleep(200);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Reached after the polling loop; only a failed BLE link leads to the failure
                    // dialog.
                    if (!BaseApplication.operateApi.isConnected()) {
                        msgString = getString(R.string.connectErrorMessage1);
                    }

                    // 显示连接结果
                    if (!msgString.isEmpty()) {
                        showConnectFailedDialog();
                    }
                } catch (Exception e) {
                    System.out.println("\u5efa\u7acb\u84dd\u7259BLE\u8fde\u63a5\u64cd\u4f5c\u5f02\u5e38\uff0c\u539f\u56e0\uff1a" + e.getMessage());
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (isAutoConnecting) {
                    isAutoConnecting = false;
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                BaseApplication.operateApi.doCloseConnection();
                BaseApplication.printerObject.clear();
            }
        });
    }

    /**
     * 连接WIFI打印机
     * @param wifiSSID WIFI SSID名称
     */
    protected void connectPrinterByWifi(final String wifiSSID) {
        // 停止正在进行的连接
        if (BaseApplication.operateApi.isConnecting()) {
            BaseApplication.operateApi.doStopConnection();

            if (isAutoConnecting) {
                isAutoConnecting = false;
            } else {
                DialogUtils.ToastMessage(getString(R.string.connectErrorMessage3), this);
            }
            return;
        }

        // 防止重复连接
        if (BaseApplication.operateApi.isConnected()) {
            Object deviceObjectAddress = BaseApplication.printerObject.get(ixvodorPrinterObject.printerAddress);
            // For Wi-Fi the stored address is the SSID passed here, so the duplicate test compares
            // SSIDs.
            if (deviceObjectAddress != null && BaseApplication.operateApi.getOperatePrinterType() == ixvodorPrinterOperatePrinterType.wifi && deviceObjectAddress.toString().equalsIgnoreCase(wifiSSID)) {
                if (isAutoConnecting) {
                    isAutoConnecting = false;
                } else {
                    DialogUtils.ToastMessage(getString(R.string.connectSuccessMessage2), this);
                }
                return;
            }
        }

        // 弹窗显示正在连接WIFI，允许用户取消本次连接事件
        DialogUtils.progressRingCanCancelByButton(this, getString(R.string.connectLoadingMessage1), new Runnable() {
            @Override
            public void run() {
                try {
                    // 配置打印机连接
                    String msgString = "";
                    // A name matching no known printer prefix is rejected with the generic error
                    // toast, after the progress dialog has already opened.
                    if (!isValidatePrinter(wifiSSID)) {
                        DialogUtils.ToastMessage(getString(R.string.connectErrorMessage5), context);
                        return;
                    }

                    String localWifiSSID = NetWorkUtils.getWifiSSID(BaseActivity.this);
                    // A second duplicate guard inside the task: if a Wi-Fi printer is connected
                    // and the phone's current SSID equals the requested one, the existing link is
                    // kept.
                    if (BaseApplication.operateApi.isConnected() && BaseApplication.operateApi.getOperatePrinterType() == ixvodorPrinterOperatePrinterType.wifi && localWifiSSID.equals(wifiSSID)) {
                        DialogUtils.ToastMessage(getString(R.string.connectSuccessMessage2), context);
                        return;
                    }

                    // 设置打开连接
                    BaseApplication.operateApi.doOpenConnection(ixvodorPrinterOperatePrinterType.wifi, wifiSSID);

                    // 等待WIFI连接完成
                    while (BaseApplication.operateApi.isConnecting()) {
                        try {
                            Thread.sleep(200);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (!BaseApplication.operateApi.isConnected()) {
                        msgString = getString(R.string.connectErrorMessage1);
                    }

                    // 显示连接结果
                    if (!msgString.isEmpty()) {
                        showConnectFailedDialog();
                    }
                } catch (Exception e) {
                    System.out.println("\u5efa\u7acbWIFI\u8fde\u63a5\u64cd\u4f5c\u5f02\u5e38\uff0c\u539f\u56e0\uff1a" + e.getMessage());
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (isAutoConnecting) {
                    isAutoConnecting = false;
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                BaseApplication.operateApi.doCloseConnection();
                BaseApplication.printerObject.clear();
            }
        });
    }

    /**
     * 连接Network打印机
     * @param printerName 打印机名称
     * @param ipAddress IP地址
     * @param port 端口
     * @param isShowFailToast 是否显示连接失败弹窗提示
     */
    protected void connectPrinterByNetwork(final String printerName, final String ipAddress, final int port, final boolean isShowFailToast) {
        // 停止正在进行的连接
        if (BaseApplication.operateApi.isConnecting()) {
            BaseApplication.operateApi.doStopConnection();

            if (isAutoConnecting) {
                isAutoConnecting = false;
            } else {
                DialogUtils.ToastMessage(getString(R.string.connectErrorMessage3), this);
            }
            return;
        }

        // 防止重复连接
        if (BaseApplication.operateApi.isConnected()) {
            Object deviceObjectAddress = BaseApplication.printerObject.get(ixvodorPrinterObject.printerName);
            // For network printers the duplicate test uses the stored printer name, not the IP
            // address, so the same name at a new address counts as already connected.
            if (deviceObjectAddress != null && BaseApplication.operateApi.getOperatePrinterType() == ixvodorPrinterOperatePrinterType.network && deviceObjectAddress.toString().equalsIgnoreCase(printerName)) {
                if (isAutoConnecting) {
                    isAutoConnecting = false;
                } else {
                    DialogUtils.ToastMessage(getString(R.string.connectSuccessMessage2), this);
                }
                return;
            }
        }

        // 弹窗显示正在连接网络打印机，允许用户取消本次连接事件
        DialogUtils.progressRingCanCancelByButton(this, getString(R.string.connectLoadingMessage1), new Runnable() {
            @Override
            public void run() {
                try {
                    // 配置打印机连接
                    String msgString = "";
                    if (!isValidatePrinter(printerName)) {
                        DialogUtils.ToastMessage(getString(R.string.connectErrorMessage5), context);
                        return;
                    }

                    // 设置打开连接
                    ixvodorPrinterOperateObject printerConnectObject = new ixvodorPrinterOperateObject();
                    // A network connection needs name, address and port together, so they travel
                    // in one object instead of a single address string.
                    printerConnectObject.deviceName = printerName;
                    printerConnectObject.deviceAddress = ipAddress;
                    printerConnectObject.devicePort = port;
                    BaseApplication.operateApi.doOpenConnection(ixvodorPrinterOperatePrinterType.network, printerConnectObject);

                    // 等待网络连接完成
                    while (BaseApplication.operateApi.isConnecting()) {
                        try {
                            Thread.sleep(200);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // With isShowFailToast false a failed connection ends without any dialog.
                    if (!BaseApplication.operateApi.isConnected() && isShowFailToast) {
                        msgString = getString(R.string.connectErrorMessage1);
                    }

                    // 显示连接结果
                    if (!msgString.isEmpty()) {
                        showConnectFailedDialog();
                    }
                } catch (Exception e) {
                    System.out.println("\u5efa\u7acbWIFI\u8fde\u63a5\u64cd\u4f5c\u5f02\u5e38\uff0c\u539f\u56e0\uff1a" + e.getMessage());
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (isAutoConnecting) {
                    isAutoConnecting = false;
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                BaseApplication.operateApi.doCloseConnection();
                BaseApplication.printerObject.clear();
            }
        });
    }

    /**
     * 使用线程异步连接蓝牙打印机
     * @param deviceName 蓝牙打印机Mac地址
     * @param connectPrinterTimes 最多连接次数
     * @param timeoutSecondsMillions 超时时间
     */
    protected void connectPrinterWithAsyncByBluetooth(final String deviceName, final int connectPrinterTimes, final int timeoutSecondsMillions) {
        // deviceName carries the saved Bluetooth address here (see autoReconnectDevice); null or
        // empty returns before any thread starts.
        if (deviceName == null || deviceName.isEmpty()) {
            return;
        }

        // A budget of 0 or less starts nothing, so neither the connecting hook nor the failure
        // hook runs.
        if (connectPrinterTimes <= 0)
            return;

        // 连接蓝牙打印机
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 防止重复连接
                if (BaseApplication.operateApi.isConnected()) {
                    // Already connected to this MAC over classic Bluetooth: the thread ends before
                    // notifyAutoConnectionStarted, so no hook fires at all.
                    Object deviceAddress = BaseApplication.printerObject.get(ixvodorPrinterObject.printerAddress);
                    if (deviceAddress != null && BaseApplication.operateApi.getOperatePrinterType() == ixvodorPrinterOperatePrinterType.bluetooth && deviceAddress.toString().equalsIgnoreCase(deviceName)) {
                        return;
                    }
                }

                notifyAutoConnectionStarted();
                int connectTimesRemain = connectPrinterTimes;
                // Attempt loop; with a budget of 3 the printer is opened at most three times, each
                // bounded by timeoutSecondsMillions. It ends early on success, when the API is
                // scanning or null, on an exception, or when the stop flag is set. Only the
                // stop-flag exit skips notifyAutoConnectionFinished.
                while (connectTimesRemain > 0 && BaseApplication.operateApi != null && !BaseApplication.operateApi.isScanning()) {
                    // 已停止异步自动连接
                    if (isStopAsyncAutoConnection) {
                        return;
                    }

                    // The inner loop below waits for the timed open in 200 ms steps before the
                    // result is checked.
                    try {
                        // 设置打开连接
                        BaseApplication.operateApi.doOpenConnection(ixvodorPrinterOperatePrinterType.bluetooth, deviceName, timeoutSecondsMillions);

                        // 等待连接完成
                        while (BaseApplication.operateApi.isConnecting()) {
                            try {
                                Thread.sleep(200);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (BaseApplication.operateApi.isConnected()) {
                            break;
                        }
                    } catch (Exception ignored) {
                        // An exception ends the round at once instead of using up the remaining
                        // attempts.
                        break;
                    }

                    // 连接次数递减
                    connectTimesRemain--;
                }
                notifyAutoConnectionFinished();
            }
        }).start();
    }

    /**
     * 使用线程异步连接蓝牙BLE打印机
     * @param deviceBluetoothMac 蓝牙打印机Mac地址
     * @param connectPrinterTimes 最多连接次数
     * @param timeoutSecondsMillions 超时时间
     */
    protected void connectPrinterWithAsyncByBluetoothBLE(final String deviceBluetoothMac, final int connectPrinterTimes, final int timeoutSecondsMillions) {
        if (deviceBluetoothMac == null || deviceBluetoothMac.isEmpty()) {
            return;
        }

        if (connectPrinterTimes <= 0) {
            return;
        }

        // 连接蓝牙打印机
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 防止重复连接
                if (BaseApplication.operateApi.isConnected()) {
                    Object deviceAddress = BaseApplication.printerObject.get(ixvodorPrinterObject.printerAddress);
                    // Identical to connectPrinterWithAsyncByBluetooth except that both the
                    // duplicate test and the open use the bluetooth_ble type.
                    if (deviceAddress != null && BaseApplication.operateApi.getOperatePrinterType() == ixvodorPrinterOperatePrinterType.bluetooth_ble && deviceAddress.toString().equalsIgnoreCase(deviceBluetoothMac)) {
                        return;
                    }
                }

                notifyAutoConnectionStarted();
                int connectTimesRemain = connectPrinterTimes;
                while (connectTimesRemain > 0 && BaseApplication.operateApi != null && !BaseApplication.operateApi.isScanning()) {
                    // 已停止异步自动连接
                    if (isStopAsyncAutoConnection) {
                        return;
                    }

                    try {
                        // 设置打开连接
                        BaseApplication.operateApi.doOpenConnection(ixvodorPrinterOperatePrinterType.bluetooth_ble, deviceBluetoothMac, timeoutSecondsMillions);
                        // 等待连接完成
                        while (BaseApplication.operateApi.isConnecting()) {
                            try {
                                Thread.sleep(200);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (BaseApplication.operateApi.isConnected()) {
                            break;
                        }
                    } catch (Exception ignored) {
                        break;
                    }

                    // 连接次数递减
                    connectTimesRemain--;
                }
                // Runs for every exit except the stop-flag return, showing the failure state when
                // no link was made.
                notifyAutoConnectionFinished();
            }
        }).start();
    }

    /**
     * 使用线程异步连接Wifi打印机
     * @param deviceName 打印机名称
     * @param connectPrinterTimes 最多连接次数
     * @param timeoutSecondsMillions 超时时间
     */
    protected void connectPrinterWithAsyncByWifi(final String deviceName, final int connectPrinterTimes, final int timeoutSecondsMillions) {
        if (deviceName == null || deviceName.isEmpty()) {
            return;
        }

        if (connectPrinterTimes <= 0) {
            return;
        }

        // 连接WIFI打印机
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 防止重复连接
                if (BaseApplication.operateApi.isConnected()) {
                    Object deviceAddress = BaseApplication.printerObject.get(ixvodorPrinterObject.printerAddress);
                    // deviceName is the SSID that was saved as printerConnectAddress; the
                    // duplicate test compares it case-insensitively with the stored address.
                    if (deviceAddress != null && BaseApplication.operateApi.getOperatePrinterType() == ixvodorPrinterOperatePrinterType.wifi && deviceAddress.toString().equalsIgnoreCase(deviceName)) {
                        return;
                    }
                }

                notifyAutoConnectionStarted();
                int connectTimesRemain = connectPrinterTimes;
                while (connectTimesRemain > 0 && BaseApplication.operateApi != null && !BaseApplication.operateApi.isScanning()) {
                    // 已停止异步自动连接
                    if (isStopAsyncAutoConnection) {
                        return;
                    }

                    try {
                        // 设置打开连接
                        BaseApplication.operateApi.doOpenConnection(ixvodorPrinterOperatePrinterType.wifi, deviceName, timeoutSecondsMillions);
                        // 等待本地WIFI连接完成
                        while (BaseApplication.operateApi.isConnecting()) {
                            try {
                                Thread.sleep(200);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (BaseApplication.operateApi.isConnected()) {
                            break;
                        }
                    } catch (Exception ignored) {
                        break;
                    }

                    // 连接次数递减
                    connectTimesRemain--;
                }
                // Same finishing rule as the Bluetooth variants: no call after a stop-flag return.
                notifyAutoConnectionFinished();
            }
        }).start();
    }

    /**
     * 使用线程异步连接网络打印机
     * @param printerName 打印机名称
     * @param deviceAddress 网络地址
     * @param devicePort    网络端口号
     * @param connectPrinterTimes 最多连接次数
     * @param timeoutSecondsMillions 超时时间
     */
    protected void connectPrinterWithAsyncByNetwork(final String printerName, final String deviceAddress, final int devicePort, final int connectPrinterTimes, final int timeoutSecondsMillions) {
        // Name and address must both be present; the port is passed through as is, including the
        // -1 that autoReconnectDevice uses for a missing port.
        if (printerName == null || printerName.isEmpty() || deviceAddress == null || deviceAddress.isEmpty()) {
            return;
        }

        if (connectPrinterTimes <= 0) {
            return;
        }

        // 连接网络打印机
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 防止重复连接
                if (BaseApplication.operateApi.isConnected()) {
                    Object deviceName = BaseApplication.printerObject.get(ixvodorPrinterObject.printerName);
                    // The duplicate test is by printer name, as in connectPrinterByNetwork, so a
                    // moved printer with the same name is not reconnected.
                    if (deviceName != null && BaseApplication.operateApi.getOperatePrinterType() == ixvodorPrinterOperatePrinterType.network && deviceName.toString().equalsIgnoreCase(printerName)) {
                        return;
                    }
                }

                notifyAutoConnectionStarted();
                int connectTimesRemain = connectPrinterTimes;
                while (connectTimesRemain > 0 && BaseApplication.operateApi != null && !BaseApplication.operateApi.isScanning()) {
                    // 已停止异步自动连接
                    if (isStopAsyncAutoConnection) {
                        return;
                    }

                    try {
                        // 设置打开连接
                        ixvodorPrinterOperateObject printerConnectObject = new ixvodorPrinterOperateObject();
                        printerConnectObject.deviceName = printerName;
                        printerConnectObject.deviceAddress = deviceAddress;
                        // A fresh connection object is built for every attempt.
                        printerConnectObject.devicePort = devicePort;

                        // 设置打开连接
                        BaseApplication.operateApi.doOpenConnection(ixvodorPrinterOperatePrinterType.network, printerConnectObject, timeoutSecondsMillions);
                        // 等待网络连接完成
                        while (BaseApplication.operateApi.isConnecting()) {
                            try {
                                Thread.sleep(200);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (BaseApplication.operateApi.isConnected()) {
                            break;
                        }
                    } catch (Exception ignored) {
                        break;
                    }

                    // 连接次数递减
                    connectTimesRemain--;
                }
                // Reached after success, exhaustion of attempts, a scan or an exception, but not
                // after a stop-flag return.
                notifyAutoConnectionFinished();
            }
        }).start();
    }

    /**
     * 获取打印机设置类型
     * @param printerName 打印机名称
     * @return 立即设置或稍后设置
     */
    public PrinterSettingType getPrinterSettingType(String printerName) {
        // Null or empty names count as later.
        if (printerName == null || printerName.isEmpty())
            return PrinterSettingType.later;

        String _printerName = printerName.toLowerCase(Locale.US);
        // Only old-protocol names not starting with p70 get immediate. Example: "P30-..." gives
        // immediate; "P70-..." gives later through this prefix test; "D50-..." gives later because
        // d50 is not in the old-protocol list.
        if (_printerName.startsWith("p70") || isNewProtocolPrinter(_printerName)) {
            return PrinterSettingType.later;
        }

        return PrinterSettingType.immediate;
    }

    /**
     * 获取打印机切纸类型
     * @param printerName 打印机名称
     * @return 切纸类型
     */
    public PrinterCuttingType getPrinterCuttingType(String printerName) {
        if (printerName == null || printerName.isEmpty())
            return PrinterCuttingType.none;

        String _printerName = printerName.toLowerCase(Locale.US);
        // Matching is by prefix on the lower-cased name. Example: "I70A" gives electric, "H51"
        // gives manual, "P30" gives none.
        if (_printerName.startsWith("p70") || _printerName.startsWith("c18") || _printerName.startsWith("d50")
                || _printerName.startsWith("i70") || _printerName.startsWith("d70")) {
            return PrinterCuttingType.electric;
        }

        if (_printerName.startsWith("p50") || _printerName.startsWith("h50") || _printerName.startsWith("p51") || _printerName.startsWith("h51")) {
            return PrinterCuttingType.manual;
        }

        return PrinterCuttingType.none;
    }

    /**
     * 打开文件管理器
     * @param isReadExternalStorage true为选取文件，false为打开文件管理器
     * */
    protected void openFileManager(boolean isReadExternalStorage) {
        try {
            Intent intent = new Intent();
            if (isReadExternalStorage) {
                // Set before the picker opens so onStop does not close the printer connection
                // while the app waits in the background for the chosen file.
                isWaitingForResult = true;
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intent, this.getString(R.string.excelListTitle)), REQUEST_FILE_SELECT_CODE);
            } else {
                // Browse mode launches a fixed component by name: the platform Documents UI
                // launcher from Android 9, a specific file manager below that. A missing component
                // throws ActivityNotFoundException and ends in the toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ComponentName comp = new ComponentName("com.android.documentsui", "com.android.documentsui.LauncherActivity");
                    intent.setComponent(comp);
                } else {
                    // Android 9.0以下使用的文件管理器
                    ComponentName comp = new ComponentName("com.mediatek.filemanager", "com.mediatek.filemanager.FileManagerOperationActivity");
                    intent.setComponent(comp);
                }

                intent.setAction(Intent.ACTION_VIEW);
                startActivityForResult(intent, REQUEST_FILE_SELECT_CODE);
            }
        } catch (ActivityNotFoundException en) {
            // Cleared so that onStop again closes the connection when the app goes to the
            // background.
            isWaitingForResult = false;
            DialogUtils.ToastMessage(getString(R.string.excelReadMessageToast1), context);
        }
    }

    /**
     * 是否为首页APP
     */
    public boolean isHomeApp() {
        // A subclass returning true suppresses the connection message in
        // OnPrinterConnectionChangeListener.
        return false;
    }

    /**
     * 检查是否为支持的打印机
     * @param wifiSSID 打印机名称
     */
    protected boolean isValidatePrinter(String wifiSSID) {
        if (wifiSSID == null || wifiSSID.isEmpty())
            return false;

        // Prefixes in both arrays are compared with the lower-cased name, so they must be written
        // in lower case to match. Example: "p30" matches "P30-ABCD", but an entry "P30" matches
        // nothing.
        String[] printerArrayXml = resources.getStringArray(R.array.printerArrayXml);
        String[] printerBleArrayXml = resources.getStringArray(R.array.printerBleArrayXml);

        // Classic and BLE lists both count, so this is a general known-printer test; it is used
        // for SSIDs, connect-screen addresses, NFC payloads and model names read from the printer.
        boolean isConnectWifi = false;
        for (String name : printerArrayXml) {
            if (wifiSSID.toLowerCase(Locale.US).startsWith(name)) {
                isConnectWifi = true;
                break;
            }
        }

        if (!isConnectWifi) {
            for (String name : printerBleArrayXml) {
                if (wifiSSID.toLowerCase(Locale.US).startsWith(name)) {
                    isConnectWifi = true;
                    break;
                }
            }
        }

        return isConnectWifi;
    }

    /**
     * 检查是否为BLE打印机，未配置BLE打印机列表时视为是
     * @param deviceName 蓝牙打印机名称
     */
    protected boolean isValidateBlePrinter(String deviceName) {
        if (deviceName == null || deviceName.isEmpty())
            return false;

        String[] printerBleArrayXml = getResources().getStringArray(R.array.printerBleArrayXml);
        // An empty BLE list makes every non-empty name count as BLE, which sends
        // autoReconnectDevice down the BLE path.
        boolean isConnectBluetooth = printerBleArrayXml.length == 0;
        for (String name : printerBleArrayXml) {
            if (deviceName.toLowerCase(Locale.US).startsWith(name)) {
                isConnectBluetooth = true;
                break;
            }
        }

        return isConnectBluetooth;
    }

    /**
     * 检查是否为传统Spp蓝牙打印机，未配置打印机列表时视为是
     * @param deviceName 蓝牙打印机名称
     */
    protected boolean isValidateSppPrinter(String deviceName) {
        if (deviceName == null || deviceName.isEmpty())
            return false;

        String[] printerArrayXml = getResources().getStringArray(R.array.printerArrayXml);
        // Same rule on the classic list: with no entries, every non-empty name passes.
        boolean isConnectWifi = printerArrayXml.length == 0;
        for (String name : printerArrayXml) {
            if (deviceName.toLowerCase(Locale.US).startsWith(name)) {
                isConnectWifi = true;
                break;
            }
        }

        return isConnectWifi;
    }

    /**
     * 是否为新协议
     * @param deviceName 蓝牙打印机名称
     */
    protected boolean isNewProtocolPrinter(String deviceName) {
        if (deviceName == null || deviceName.isEmpty())
            return false;

        String _deviceName = deviceName.toLowerCase(Locale.US);
        // Any non-empty name not starting with one of these five prefixes counts as new protocol.
        // Example: "p1200x" is old, "d70" is new.
        String[] oldProtocolPrinters = new String[] {"p70", "p30", "p50", "p1200", "h50"};
        for (String oldProtocolPrinter : oldProtocolPrinters) {
            if (_deviceName.startsWith(oldProtocolPrinter)) {
                return false;
            }
        }

        return true;
    }

    /**
     * 是否存在自动更换标签纸打印机
     * @return 是否需要自动切换标签纸
     */
    protected boolean hasAutoAdapterLabel() {
        boolean hasAutoAdapterLabel = false;
        // Matches on the machine type id held by the application object rather than on a device
        // name, unlike checkAutoAdapterLabel.
        BaseModelApplication app = ((BaseModelApplication) BaseModelApplication.getInstance());
        // 当前打印机型号
        String currentTypeId = app.getMachineType();
        List<PrintTypeDataFactory.PrintTypeData> printTypes = PrintTypeDataFactory.get().getPrintTypes();
        if (printTypes != null && !printTypes.isEmpty()) {
            for (PrintTypeDataFactory.PrintTypeData printTypeData : printTypes) {
                // A type counts only when its id equals the current one and its
                // consumableMatchStatus is exactly "1".
                if (printTypeData.getTypeId().equals(currentTypeId) && printTypeData.getConsumableMatchStatus().equals("1")) {
                    hasAutoAdapterLabel = true;
                    break;
                }
            }
        }

        return hasAutoAdapterLabel;
    }

    /**
     * 是否为P30系列打印机
     * @param wifiSSID 打印机名称
     */
    protected boolean isP30SeriesPrinter(String wifiSSID) {
        if (wifiSSID == null || wifiSSID.isEmpty())
            return false;

        wifiSSID = wifiSSID.toLowerCase(Locale.US);
        // Families are grouped by prefix on the lower-cased name. d50 belongs to the P30 family
        // here, while getPrinterCuttingType treats it as electric.
        return wifiSSID.startsWith("p30") || wifiSSID.startsWith("p31") || wifiSSID.startsWith("p20") || wifiSSID.startsWith("d50");
    }

    /**
     * 是否为P50系列打印机
     * @param wifiSSID 打印机名称
     */
    protected boolean isP50SeriesPrinter(String wifiSSID) {
        if (wifiSSID == null || wifiSSID.isEmpty())
            return false;

        wifiSSID = wifiSSID.toLowerCase(Locale.US);
        // Same prefix families as the manual-cutting group in getPrinterCuttingType.
        return wifiSSID.startsWith("p50") || wifiSSID.startsWith("p51") || wifiSSID.startsWith("h50") || wifiSSID.startsWith("h51");
    }

    /**
     * 是否为I70系列打印机
     * @param wifiSSID 打印机名称
     */
    protected boolean isI70SeriesPrinter(String wifiSSID) {
        if (wifiSSID == null || wifiSSID.isEmpty())
            return false;

        wifiSSID = wifiSSID.toLowerCase(Locale.US);
        // Only the i70 and d70 prefixes; together with isP30SeriesPrinter it decides
        // isNeedChangeModel.
        return wifiSSID.startsWith("i70") || wifiSSID.startsWith("d70");
    }

    /**
     * 注册语言广播接收类
     */
    public void registerLocaleChanged() {
        // Call once per activity: a second call replaces the field, and unRegisterLocaleChanged
        // can then remove only the newer receiver.
        systemLocaleChangeReceiver = new BaseActivity.SystemLocaleChangeReceiver();
        IntentFilter invokeIntent = new IntentFilter();
        invokeIntent.addAction("android.intent.action.LOCALE_CHANGED");
        // From Android 14 a context-registered receiver must declare whether it is exported; this
        // one is registered as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(systemLocaleChangeReceiver, invokeIntent, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(systemLocaleChangeReceiver, invokeIntent);
        }
    }

    /**
     * 注销语言广播类
     */
    public void unRegisterLocaleChanged() {
        if (systemLocaleChangeReceiver == null)
            return;

        // The field is nulled after unregistering, so the guard above makes repeated calls do
        // nothing.
        unregisterReceiver(systemLocaleChangeReceiver);
        systemLocaleChangeReceiver = null;
    }

    /**
     * 更改系统状态栏的颜色
     */
    protected void changeBarColor() {
        if (isReadPrivacyAgreement()) {
            // The bar style depends on which activity AppManager reports in the foreground.
            // Without privacy consent bars are always hidden.
            if (AppManager.getAppManager().isActivityForeground(welcomeActivity.class) || AppManager.getAppManager().isActivityForeground(ScanCommonActivity.class)
                    || AppManager.getAppManager().isActivityForeground(ProduceVersionActivity.class)) {
                // 欢迎界面、扫描界面、版本界面
                ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
            } else if (AppManager.getAppManager().isActivityForeground(selfServiceActivity.class)) {
                // 自助服务界面
                ImmersionBar.with(this).fitsSystemWindows(true)
                        .statusBarColor(R.color.main_color)
                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                        .transparentNavigationBar().init();
            } else {
                // 打印设置界面、Excel教程界面
                Class<?>[] currentActivity = new Class<?>[]{printSettingActivity.class, excelTutorialActivity.class};
                // Print settings and the Excel tutorial leave the bars untouched; the method
                // returns before any ImmersionBar call for them.
                boolean isFilterActivity = false;
                for (Class<?> cls : currentActivity) {
                    isFilterActivity = AppManager.getAppManager().isActivityForeground(cls);
                    if (isFilterActivity) {
                        break;
                    }
                }

                if (isFilterActivity) {
                    return;
                }

                // 个人中心界面、登录界面、关于界面、账户信息界面、使用帮助界面
                if (AppManager.getAppManager().isActivityForeground(PersonalCenterActivity.class) || AppManager.getAppManager().isActivityForeground(LoginActivity.class)
                        || AppManager.getAppManager().isActivityForeground(AboutMakeIdActivity.class) || AppManager.getAppManager().isActivityForeground(AccountInformationActivity.class)
                        || AppManager.getAppManager().isActivityForeground(UseHelpActivity.class)) {
                    // Account-related screens get dark status-bar icons and pan-mode soft input
                    // set on the window; all remaining screens get a white, fitted status bar with
                    // keyboard handling by ImmersionBar.
                    ImmersionBar.with(this).statusBarDarkFont(true).init();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                } else {
                    // 其他界面
                    ImmersionBar.with(this).fitsSystemWindows(true)
                            .statusBarColor(R.color.white).statusBarDarkFont(true)
                            .keyboardEnable(true)
                            .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                            .init();
                }
            }
        } else {
            // 未同意隐私协议
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        }
    }

    /**
     * 是否读过隐私协议
     */
    protected boolean isReadPrivacyAgreement() {
        // Only the exact value "1" counts as consent; an empty or any other stored value reads as
        // not agreed.
        return "1".equals(getShareData(ShareKeyName.firstShowAppIntro));
    }

    /**
     * 判断字符是否是emoji表情
     * @param codePoint 特殊字符
     * @return 是否为emoji字符
     */
    protected boolean isEmojiCharacter(char codePoint) {
        // Checks a single UTF-16 unit. Any surrogate half counts, and every character outside the
        // Basic Multilingual Plane is made of two such halves. OTHER_SYMBOL characters such as '©'
        // count too, so both halves of an emoji pair return true.
        int codeType = Character.getType(codePoint);
        return codeType == Character.SURROGATE || codeType == Character.OTHER_SYMBOL;
    }

    /**
     * 检测APP是否安装
     * @param packageName 应用包名
     * @return 是否安装应用
     */
    protected boolean isAppClientAvailable(String packageName) {
        try {
            // Any installed package yields a non-null info; a missing one throws
            // NameNotFoundException and returns false.
            PackageInfo info = getPackageManager().getPackageInfo(packageName, PackageManager.GET_GIDS);
            if (info != null)
                return true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return false;
    }

    /**
     * 请求手机存储权限方法
     * @param okRunnable 正常执行事件
     * @param cancelRunnable 取消执行时间
     */
    public void requestStoragePermission(Runnable okRunnable, final Runnable cancelRunnable) {
        String title = getString(R.string.permissionEnableStorageDenied);
        String message = getString(R.string.permissionStorageDenied);

        // Both storage permissions go in one request. onGranted runs okRunnable if given; onDenied
        // shows a confirm popup whose confirm button opens the permission screen through
        // PermissionUtil.
        String[] permissions = {Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE};
        XXPermissions.with(this).permission(permissions).request(new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (okRunnable != null) {
                    okRunnable.run();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                BasePopupView dialog = new XPopup.Builder(context).dismissOnTouchOutside(false)
                        .asConfirm(title,
                                message,
                                getString(R.string.cancelbtn),
                                getString(R.string.confirmbtn),
                                () -> PermissionUtil.getInstance().gotoMiuiPermission(context), () -> {
                                }, false, R.layout.dialog_change_model);
                // The confirm button is tinted with the danger colour after the popup is built and
                // before it is shown.
                Button confirm = dialog.getPopupContentView().findViewById(R.id.tv_confirm);
                confirm.setTextColor(getResources().getColor(R.color.danger));
                dialog.show();
            }
        });
    }

    /**
     * 请求相机权限
     * @param okRunnable 同意执行事件
     * @param cancelRunnable 拒绝时间
     */
    protected void requestCameraPermission(final Runnable okRunnable, Runnable cancelRunnable) {
        String title = getString(R.string.permissionEnableCameraDenied);
        String message = getString(R.string.permissionCameraDenied);

        // Android 14，同时申请读取所选照片的权限
        String[] permissionList = new String[] { Permission.CAMERA};
        // From Android 14 the request adds full and user-selected photo read permissions alongside
        // the camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            permissionList = new String[] { Permission.CAMERA, Permission.READ_MEDIA_IMAGES, Permission.READ_MEDIA_VISUAL_USER_SELECTED};
        }

        XXPermissions.with(this).permission(permissionList).request(new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (okRunnable != null) {
                    okRunnable.run();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // Same denial popup as the storage request; its cancel action does nothing.
                BasePopupView dialog = new XPopup.Builder(context).dismissOnTouchOutside(false)
                        .asConfirm(title,
                                message,
                                getString(R.string.cancelbtn),
                                getString(R.string.confirmbtn),
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        PermissionUtil.getInstance().gotoMiuiPermission(context);
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                }, false, R.layout.dialog_change_model);
                Button confirm = dialog.getPopupContentView().findViewById(R.id.tv_confirm);
                confirm.setTextColor(getResources().getColor(R.color.danger));
                dialog.show();
            }
        });
    }

    /**
     * 请求拨号权限方法
     * @param okRunnable 正常执行事件
     * @param cancelRunnable 取消执行事件
     */
    protected void requestCallPhonePermission(final Runnable okRunnable, final Runnable cancelRunnable) {
        String title = getString(R.string.permissionEnableCallPhoneDenied);
        String message = getString(R.string.permissionCallPhoneDenied);
        switch (systemLanguageType) {
            case english: {
                break;
            }

            default: {
                LanguageUtils.isTraditionalChineseLanguage();
                break;
            }
        }

        String[] permissions = {Permission.CALL_PHONE};
        // Requested alone; a granted request runs okRunnable, a denied one shows the settings
        // popup.
        XXPermissions.with(this).permission(permissions).request(new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (okRunnable != null) {
                    okRunnable.run();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                BasePopupView dialog = new XPopup.Builder(context).dismissOnTouchOutside(false)
                        .asConfirm(title,
                                message,
                                getString(R.string.cancelbtn),
                                getString(R.string.confirmbtn),
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        PermissionUtil.getInstance().gotoMiuiPermission(context);
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                }, false, R.layout.dialog_change_model);
                Button confirm = dialog.getPopupContentView().findViewById(R.id.tv_confirm);
                confirm.setTextColor(getResources().getColor(R.color.danger));
                dialog.show();
            }
        });
    }

    /**
     * 请求位置权限方法
     * @param okRunnable 正常执行事件
     * @param cancelRunnable 取消执行事件
     */
    public void requestLocationPermission(final Runnable okRunnable, final Runnable cancelRunnable) {
        String title = getString(R.string.permissionEnableLocationDenied);
        String message = getString(R.string.permissionLocationDenied);
        switch (systemLanguageType) {
            case english: {
                break;
            }

            default: {
                LanguageUtils.isTraditionalChineseLanguage();
                break;
            }
        }

        // Coarse and fine location are requested together.
        XXPermissions.with(this).permission(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION).request(new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // Permission alone is not enough: with both GPS and network providers off, the
                // user is asked to open location settings and okRunnable is not run.
                // cancelRunnable is used only by that prompt's cancel button.
                if (!isEnabledLocationService(BaseActivity.this)) {
                    requestLocationService(cancelRunnable);
                    return;
                }

                if (okRunnable != null) {
                    okRunnable.run();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                BasePopupView dialog = new XPopup.Builder(context).dismissOnTouchOutside(false)
                        .asConfirm(title,
                                message,
                                getString(R.string.cancelbtn),
                                getString(R.string.confirmbtn),
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        PermissionUtil.getInstance().gotoMiuiPermission(context);
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                }, false, R.layout.dialog_change_model);
                Button confirm = dialog.getPopupContentView().findViewById(R.id.tv_confirm);
                confirm.setTextColor(getResources().getColor(R.color.danger));
                dialog.show();
            }
        });
    }

    /**
     * 提醒用户打开位置服务
     * @param cancelRunnable 取消事件
     */
    private void requestLocationService(Runnable cancelRunnable) {
        DialogUtils.ButtonUtil confirmButton = new DialogUtils.ButtonUtil(getString(R.string.openButton),
                new Runnable() {
            @Override
            public void run() {
                // 打开系统位置服务界面
                Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Returning from location settings reaches onActivityResult with this request
                // code, which neither branch there acts on, so okRunnable is not rerun afterwards.
                startActivityForResult(locationIntent, 1314);
            }
        });

        DialogUtils.ButtonUtil cancelButton = new DialogUtils.ButtonUtil(getString(R.string.cancelbtn),
                cancelRunnable
        );

        // With an empty title the box shows only the search_error6 message.
        DialogUtils.showCustomConfirmBox(context, "", getString(R.string.search_error6),
                null,
                confirmButton, cancelButton);
    }

    /**
     * 检查定位服务是否开启
     * @param context Context对象
     * @return 是否已开启位置服务
     */
    private boolean isEnabledLocationService(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager locMan;
        locMan = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locMan == null) {
            return false;
        }
        boolean enabledGPS = locMan.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean enabledNetwork = locMan.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider being enabled counts as location service on.
        return enabledGPS || enabledNetwork;
    }

    /**
     * 请求蓝牙权限方法
     * @param okRunnable 正常执行事件
     * @param cancelRunnable 取消执行事件
     */
    public void requestBluetoothScanPermission(final Runnable okRunnable, final Runnable cancelRunnable) {
        String title = getString(R.string.permissionEnableBluetoothScanDenied);
        String message = getString(R.string.permissionBluetoothScanDenied);

        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are asked for in one request; a denial shows the
        // same settings popup as the other requests.
        XXPermissions.with(this).permission(Permission.BLUETOOTH_SCAN, Permission.BLUETOOTH_CONNECT)
                .request(new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (okRunnable != null) {
                    okRunnable.run();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                BasePopupView dialog = new XPopup.Builder(context).dismissOnTouchOutside(false)
                        .asConfirm(title,
                                message,
                                getString(R.string.cancelbtn),
                                getString(R.string.confirmbtn),
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        PermissionUtil.getInstance().gotoMiuiPermission(context);
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                }, false, R.layout.dialog_change_model);
                Button confirm = dialog.getPopupContentView().findViewById(R.id.tv_confirm);
                confirm.setTextColor(getResources().getColor(R.color.danger));
                dialog.show();
            }
        });
    }

    /**
     * 检查是否已授予定位权限并启用定位服务
     * @return 定位服务是否已启用
     */
    public boolean isEnableLocationPermission() {
        boolean permissions = XXPermissions.isGranted(this, Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION);
        boolean systemService = isEnabledLocationService(this);

        // Both the permissions and an enabled provider are required.
        return permissions && systemService;
    }

    /**
     * 检查存储权限是否已启用
     * @return 存储权限是否可用
     */
    protected boolean isEnabledStoragePermission() {
        // Granted permissions alone do not settle it: a temporary file is also written to the
        // download folder to prove the folder is writable.
        boolean permissions = XXPermissions.isGranted(this, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE);
        if (!permissions)
            return false;

        // 尝试在下载目录创建临时文件，检查目录是否可写
        File downloadDirectory = getSystemDirectory(SystemFileType.download);
        // With no download folder, the permission result alone decides.
        if (downloadDirectory != null) {
            try {
                // File.createTempFile requires a prefix of at least three characters; the file is
                // deleted again right after the write test.
                File tempFile = File.createTempFile("111", ".tmp", downloadDirectory);
                if (tempFile.exists()) {
                    FileHelper.deleteFile(tempFile.getPath());
                    return true;
                }
            } catch (Exception ignored) {
            }

            // Failing to create or find the temp file reports storage as unusable.
            permissions = false;
        }

        return permissions;
    }

    /**
     * 检查是否为可打印状态
     * @return 是否为可打印状态
     */
    public boolean isEnablePrintState() {
        boolean enablePrintState = false;
        // Before any status report arrives, the printer counts as not printable. After one
        // arrives, a missing or empty printerStatus reads as 0 and only 0 is printable; a
        // non-numeric status throws NumberFormatException.
        if (mCheckStatusObjectHashMap != null) {
            Object printerStatusObject = mCheckStatusObjectHashMap.get(OperateCheckStatus.printerStatus);
            int currentStatus = 0;
            if (printerStatusObject != null) {
                String currentPrintStatusString = printerStatusObject.toString();
                if (!currentPrintStatusString.isEmpty()) {
                    currentStatus = Integer.parseInt(currentPrintStatusString);
                }
            }

            if (currentStatus == 0)
                enablePrintState = true;
        }

        return enablePrintState;
    }

    /**
     * 检查蓝牙扫描权限是否已启用，仅处理Android 12+
     * @return 蓝牙扫描权限是否已启用
     */
    public boolean isEnableBluetoothScanPermission() {
        // Below Android 12 these permissions do not exist, so the check passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
            return true;

        return XXPermissions.isGranted(this, Permission.BLUETOOTH_SCAN, Permission.BLUETOOTH_CONNECT);
    }

    /**
     * 显示手机厂商权限设置界面，注意授权完成后的弹窗处理
     * @param title Title标题
     * @param message Message详情
     * @param cancelRunnable 取消回执事件
     * @param confirmRunnable 确定回执事件
     * @param resourceTitleIdList 设置界面图片资源ID列表
     */
    protected void callPermissionSettingBox(String title, String message, Runnable cancelRunnable, Runnable confirmRunnable, int[] resourceTitleIdList) {
        DialogUtils.ButtonUtil openSettingButton = new DialogUtils.ButtonUtil(getString(R.string.settingButton), confirmRunnable);
        // The cancel button gets an empty label; PermissionUtil shows the guide with the given
        // images and both buttons.
        DialogUtils.ButtonUtil cancelButton = new DialogUtils.ButtonUtil("", cancelRunnable);
        PermissionUtil.getInstance().showAppPermissionActivity(context, title, message, resourceTitleIdList, openSettingButton, cancelButton);
    }

    /**
     * 本地存储的键名
     */
    public enum ShareKeyName {
        /**
         * Only the constant names reach SharedPreferences (see setShareData); the numbers passed
         * to the constructors are not used by the storage methods here.
         */
        styleTheme(0),// 样式风格编号
        stylePackage(1),// 样式包名称
        firstOpen(2),// 程序是否第一次打开
        firstShow(3),// 程序是否第一次显示
        firstAutoUpgrade(4),// 程序是否是第一次自动升级
        publicFontName(5),// 公共字体名称
        templateId(6),// 模板唯一ID值
        templateName(7),// 模板名称
        templateType(8),// 模板类型
        backgroundImageDirect(9),// 背景图片方向
        backgroundImageIsDDF(10),// 背景图片打印是否开启黑标定位
        backgroundImage(11),// 背景图片路径
        backgroundImagePrint(12),// 背景是否打印
        backgroundImageUrl(13),// 网络获取的背景路径
        labelDDFGap(14),// 当前标签定位间距
        labelDDFWidth(15),// 当前标签定位宽度
        labelCopies(16),// 当前标签打印份数
        labelBlackness(17),// 当前标签浓度
        labelThickness(18),// 当前标签厚度
        labelManualCuttingType(19),// 当前手动切纸方式
        labelElectricCuttingType(20),// 当前电动切纸方式
        printerName(21),// 上次连接的打印机名称
        printerConnectType(22),// 上次连接的打印机连接方式
        printerConnectAddress(23),// 上次连接的打印机地址
        templateEnId(24),// 英文模板唯一ID值
        templateEnName(25),// 英文模板名称
        templateEnType(26),// 英文模板类型
        backgroundImageEnDirect(27),// 英文模板背景图片方向
        backgroundImageEnIsDDF(28),// 英文模板背景图片打印是否开启黑标定位
        backgroundImageEn(29),// 英文模板背景图片路径
        backgroundImageEnPrint(30),// 英文模板背景是否打印
        backgroundImageEnUrl(31),// 英文模板网络获取的背景路径
        firstUpdateShow(32),// 更新对话框是否第一次显示
        /**
         * Holds "1" once the privacy dialog was accepted; isReadPrivacyAgreement reads it.
         */
        firstShowAppIntro(33),// 是否已同意隐私协议
        printerConnectPort(34),// 上次连接的打印机端口
        saveName(35),// 保存的文件名
        recordIsDDF(36),// 记录是否开启黑标定位
        appVersionCode(37),// 当前APP版本号
        firstAddPicture(38),// 首次添加图片
        otherLabelBlackness(39),// DL打印机的标签浓度
        horizontalMove(40),// 打印水平偏移（毫米）
        verticalMove(41);// 打印垂直偏移（毫米）

        private final int value;

        ShareKeyName(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * 系统枚举目录
     */
    public enum SystemFileType {
        /**
         * Constants map to folder names in the switches of getSystemFile and getSystemDirectory;
         * download has no case there and uses the default folder.
         */
        modelImage(0),
        fontFile(1),
        dataStorage(2),
        graphic(3),
        excel(4),
        banner(5),
        download(6),
        cloudDirectory(7),
        cloudStorageDirectory(8),
        cloudExcelDirectory(9),
        localPrintLogDirectory(10),
        defaultModelDirectory(11),
        disableSnListDirectory(12);

        private final int value;

        SystemFileType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * 切纸类型
     */
    public enum PrinterCuttingType {
        /**
         * Returned by getPrinterCuttingType from the printer-name prefix; none also covers null
         * and empty names.
         */
        none(0),
        manual(1),
        electric(2);

        private final int value;

        PrinterCuttingType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * 是否立即设置打印机
     */
    public enum PrinterSettingType {
        /**
         * Returned by getPrinterSettingType: immediate for the old-protocol families other than
         * p70, later for every other name.
         */
        immediate(0),
        later(1);

        private final int value;

        PrinterSettingType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * 切换语言广播接收类
     */
    static class SystemLocaleChangeReceiver extends BroadcastReceiver {
        /**
         * Static nested class, so it holds no reference to the activity that registered it. Its
         * only effect is stopping a running print through the shared API when the system locale
         * changes.
         */
        @SuppressLint("UnsafeProtectedBroadcastReceiver")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts without an action are ignored before the switch.
            if (action == null || action.isEmpty())
                return;

            switch (action) {
                case Intent.ACTION_LOCALE_CHANGED:
                    // 切换语言时停止正在进行的打印
                    if (BaseApplication.operateApi.isPrinting()) {
                        // Stopping relies on BaseApplication.operateApi still being set when the
                        // broadcast arrives.
                        BaseApplication.operateApi.doStopOperatePrinter();
                    }

                    break;
            }
        }
    }

    /**
     * [回调] 所有命令返回数据事件
     * @param result 打印机状态数据
     */
    @Override
    public void OnPrinterAutoCheckStatusEvent(HashMap<OperateCheckStatus, Object> result) {
        // Guards against a status report arriving after closeApplication has nulled the API.
        if (BaseApplication.operateApi == null) {
            return;
        }

        // The latest report is kept for isEnablePrintState.
        mCheckStatusObjectHashMap = result;
        // A missing or empty printerStatus counts as 0.
        int currentPrintStatus = 0;
        Object printStatusObject = result.get(OperateCheckStatus.printerStatus);
        if (printStatusObject != null) {
            String currentPrintStatusString = printStatusObject.toString();
            if (!currentPrintStatusString.isEmpty()) {
                currentPrintStatus = Integer.parseInt(currentPrintStatusString);
            }
        }

        // 是否是需要自动适配的标签纸
        String printerName = null;
        if (BaseApplication.operateApi != null)
            printerName = BaseApplication.operateApi.getPrinterName();
        // Without a printer name the rest is skipped, including updateControlsUIThread.
        if (printerName == null) {
            return;
        }

        printerName = printerName.toLowerCase(Locale.US);
        // printerTypeNumber is static, so the model id from the latest report is shared with every
        // screen.
        Object currentPrinterObject = result.get(OperateCheckStatus.printerType);
        if (currentPrinterObject != null)
            printerTypeNumber = currentPrinterObject.toString();

        // Status 16 from a new-protocol printer shows the rfidError alert. The static
        // isShowRFIDErrorBox is set before posting and cleared by either button, so repeated
        // reports do not stack dialogs.
        if (isNewProtocolPrinter(printerName) && currentPrintStatus == 16) {
            if (!isShowRFIDErrorBox) {
                isShowRFIDErrorBox = true;
                BaseActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.showAlertBox(context, getString(R.string.alertTitleString), getString(R.string.rfidError),
                                null,
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // 关闭消息提示框
                                        isShowRFIDErrorBox = false;
                                    }
                                },
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // 关闭消息提示框
                                        isShowRFIDErrorBox = false;
                                    }
                                }, false
                        );
                    }
                });
            }
        }

        // Only printers whose name matches a print type with automatic label matching go on to the
        // label handling.
        if (checkAutoAdapterLabel(printerName)) {
            Object labelTypeNumberObject = result.get(OperateCheckStatus.labelTypeNumber);
            String labelTypeNumber = "";
            if (labelTypeNumberObject != null) {
                labelTypeNumber = labelTypeNumberObject.toString();
            }
            // Codes rejected by CommonUtils.isInvalidateASCIIPrintCode, or containing "unknown",
            // are treated as no label loaded.
            if (CommonUtils.isInvalidateASCIIPrintCode(labelTypeNumber) || labelTypeNumber.contains("unknown")) {
                labelTypeNumber = "";
            }

            // 判断标签纸是否已加载
            if (labelTypeNumber.isEmpty()) {
                // With no label loaded, the mode-change prompt flag is cleared.
                isNeedChangeModel = false;
            } else {
                // A label different from the last one sets isCheckP30SerialTemplate; the same
                // label reported again does not.
                if (!labelName.equals(labelTypeNumber)) {
                    BaseApplication.isCheckP30SerialTemplate = true;
                }
                labelName = labelTypeNumber;
            }

            // Subclasses receive the label code, or an empty string when none is loaded.
            updateMainUIThread(labelTypeNumber);
        }

        // Every report with a printer name reaches updateControlsUIThread, whether or not label
        // handling ran.
        updateControlsUIThread(result);
    }

    /**
     * 检查打印机是否支持标签纸自动适配
     * @param deviceName 设备名称
     * @return 标签纸是否自动适配
     */
    public boolean checkAutoAdapterLabel(String deviceName) {
        // The AtomicBoolean only carries the result out of the loop; all work happens on the
        // calling thread.
        AtomicBoolean isAutoAdapter = new AtomicBoolean(false);
        if (!TextUtils.isEmpty(deviceName)) {
            List<PrintTypeDataFactory.PrintTypeData> printTypes = PrintTypeDataFactory.get().getPrintTypes();
            if (printTypes != null && !printTypes.isEmpty()) {
                for (PrintTypeDataFactory.PrintTypeData printTypeData : printTypes) {
                    // Print types with an empty serial-number prefix are skipped, so they never
                    // match.
                    if (!TextUtils.isEmpty(printTypeData.getSerialNumberPrefix())) {
                        // The prefix match ignores case on both sides. Example: prefix "P30"
                        // matches device "p30-1234", and the type counts when its
                        // consumableMatchStatus is "1".
                        if (deviceName.toLowerCase(Locale.US).startsWith(printTypeData.getSerialNumberPrefix().toLowerCase(Locale.US))) {
                            String consumableMatchStatus = printTypeData.getConsumableMatchStatus();
                            if (!TextUtils.isEmpty(consumableMatchStatus) && consumableMatchStatus.equals("1")) {
                                isAutoAdapter.set(true);
                                break;
                            }
                        }
                    }
                }
            }
        }

        return isAutoAdapter.get();
    }

    /**
     * 获取桌面应用的包名列表
     * @return 应用包名
     */
    private List<String> getHomes() {
        List<String> names = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo info : resolveInfo) {
            names.add(info.activityInfo.packageName);
        }

        return names;
    }

    /**
     * 显示连接失败对话框
     */
    private void showConnectFailedDialog() {
        // called from the connection tasks' worker threads: the dialog is built on the UI thread
        runOnUiThread(() -> new AppDialogBuilder(this)
                .setTitle(getString(R.string.dialog_title_connect_failed))
                .setContent(getString(R.string.dialog_content_connect_failed))
                .setRightString(R.string.confirmbtn)
                .onViewClickListener(new AppDialogBuilder.OnViewClickListener() {
                    @Override
                    public void onLeftClick() {
                        // 点击取消按钮
                    }

                    @Override
                    public void onRightClick() {
                        // 点击确定按钮
                    }
                }).build().show());
    }
}
