/*
 * Application subclass that sets up process-wide static state at launch: the shared context, the
 * "wewinprinterParam" preferences and their single editor, the PrintCoreApi printer API, and a
 * font cache that a background thread fills from R.array.fontIconArrayXml. Activity lifecycle
 * callbacks count started activities to report foreground state, and they rebuild the printer API
 * if it was cleared. Excel files the user picks are copied into a fixed folder under the app's
 * storage root, and one reader per copy is cached by the copy's path. The analytics SDK starts
 * only once privacy consent is stored, at most once per process.
 */
package com.ixvodor.wewinprinterprofessional.activities;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.base.model.application.BaseModelApplication;
import com.base.model.http.ApiEnvironment;
import com.base.model.utils.CacheUtils;
import com.base.model.utils.MultiLanguageUtils;
import com.blankj.utilcode.util.Utils;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.BuildConfig;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.helper.FileHelper;
import com.ixvodor.wewinprinterprofessional.privacy.PrivacyConsentRepository;
import com.ixvodor.wewinprinterprofessional.utils.AnalyticsUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;

public class BaseApplication extends BaseModelApplication {
    /**
     * Assigned at the start of onCreate; stays null until the Application has been created.
     */
    public static Context gContext;
    /**
     * Opened in onCreate on the private "wewinprinterParam" file, so any static reader such as
     * isLogin needs onCreate to have run first.
     */
    public static SharedPreferences gSharePreferences;
    public static SharedPreferences.Editor gSPEditor;

    /**
     * Printer connection details keyed by ixvodorPrinterObject; as a Hashtable it rejects null
     * keys and null values.
     */
    public static Hashtable<ixvodorPrinterObject, Object> printerObject = new Hashtable<>();
    /**
     * The live printer API: PrintCoreApi wraps the SDK's ixvodorPrinterOperateAPI and takes the DL
     * Bluetooth printers over itself.
     */
    public static PrintCoreApi operateApi = null;

    /**
     * Whether the startup connect guide should show; kept in step with its stored preference by
     * WelcomeViewModel.setShowConnectGuide.
     */
    public static boolean showConnectGuide = false;

    /**
     * Whether the editor's current label is locked (a consumable label whose size may not change).
     */
    public static boolean isLockLabel = false;

    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static int defaultDDFWidth = 320;        //DDF标签默认宽度

    /**
     * Starts as an empty map and is replaced as a whole by the background thread in onCreate, so
     * lookups made before that thread finishes find nothing. Keys are both the font name and the
     * download name of each array entry.
     */
    public static HashMap<String, Typeface> fontStyleListCache = new HashMap<String, Typeface>();

    public static boolean isCheckP30SerialTemplate = true;

    /**
     * Started activities minus stopped ones; the lifecycle callbacks change it on the main thread.
     */
    private static int appCount = 0;      //计算App可见性变化的变量

    /**
     * Cached readers keyed by the path of the copy inside the app's excel folder, never by the
     * path the user picked.
     */
    private static HashMap<String,ExcelReaderUtil> sExcelReaderUtilHashMap = new HashMap<String,ExcelReaderUtil>();

    /**
     * Returns a reader on the app's own copy of the picked file: it copies the file into the excel
     * folder unless it already lives there, and reuses the cached reader only when the picked path
     * is that copy and a reader is cached. It returns null for a null context, a null or empty
     * path, a missing source file, an unavailable storage root, or any exception while the reader
     * is built.
     */
    public static ExcelReaderUtil initExcelReaderUtil(Context context,String excelFilePath){
        if (context == null || excelFilePath == null || excelFilePath.isEmpty()){
            return null;
        }

        // The source must exist now, because it is about to be copied or read.
        if (!(new File(excelFilePath).exists())){
            return null;
        }
        // Only the last path segment is kept, lowercased. For example,
        // "/storage/Download/Stock.XLSX" becomes "stock.xlsx", so two picked files that differ
        // only in folder or case share one copy and one cache entry.
        String fileName = excelFilePath.substring(excelFilePath.lastIndexOf("/") + 1).toLowerCase(Locale.US);
        File dataDir = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //android 10之后不能使用Environment.getExternalStorageDirectory()这种方式了
            dataDir = context.getExternalFilesDir("");
        } else {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断SDcard是否存在
                dataDir = Environment.getExternalStorageDirectory();
            } else {//内置储存
                dataDir = context.getFilesDir();
            }
        }
        // getExternalFilesDir returns null when shared storage is unavailable, and then no target
        // path can be built.
        if(dataDir == null) {
            return null;
        }

        // With the example above, the target is
        // <root>/IxvodorPrinterProfessional/download/excel/stock.xlsx. The same formula is used in
        // isExcelReaderUtilExists, so the two methods agree on keys.
        String realExcelFilePath = dataDir.getAbsolutePath() + "/IxvodorPrinterProfessional/download/excel/" + fileName;

        // The comparison is made after lowercasing. A file already in the excel folder as
        // "Stock.XLSX" therefore does not match, and it is copied again to "stock.xlsx".
        boolean isSamePath = realExcelFilePath.equals(excelFilePath);
        boolean isContain = sExcelReaderUtilHashMap.containsKey(realExcelFilePath);
        // 仅当文件已在目标路径且已缓存时才复用缓存的读取器
        boolean useCachedReader = false;
        // Reuse only when the picked file is the cached target copy itself.
        if(isContain && isSamePath){
            return sExcelReaderUtilHashMap.get(realExcelFilePath);
        }else {
            // A picked file outside the excel folder always replaces the copy. A cached reader for
            // the same file name is dropped, and its copy is deleted first, so the cache never
            // keeps a reader over an overwritten file.
            if (!isSamePath) {
                if (isContain) {
                    sExcelReaderUtilHashMap.remove(realExcelFilePath);
                    FileHelper.deleteFile(realExcelFilePath);
                }
                FileHelper.CopyFile(excelFilePath, realExcelFilePath);
            } else {
                useCachedReader = isContain;
            }
        }
        try {
            ExcelReaderUtil excelReaderUtil;
            if (useCachedReader){
                excelReaderUtil = sExcelReaderUtilHashMap.get(realExcelFilePath);
            }else {
                // The reader opens the copy, not the picked path. It is cached only if the copy
                // exists, so a copy that failed to be made leaves no cache entry behind.
                excelReaderUtil = new ExcelReaderUtil(ExcelReaderUtil.ExcelReaderMode.user, realExcelFilePath);
                if (new File(realExcelFilePath).exists()){
                    sExcelReaderUtilHashMap.put(realExcelFilePath, excelReaderUtil);
                }
            }
            return excelReaderUtil;
        } catch (Exception e) {

        }
        // Reached when building the reader throws; the exception is swallowed and the caller gets
        // null.
        return null;
    }
    /**
     * Reports whether a picked Excel file can still be used: either a cached reader for its copy
     * in the excel folder says its data exists, or the picked path itself still exists on disk.
     * Null or empty input, or an unavailable storage root, gives false.
     */
    public static boolean isExcelReaderUtilExists(Context context,String excelFilePath){
        if (context == null || excelFilePath == null || excelFilePath.isEmpty()){
            return false;
        }
        String fileName = excelFilePath.substring(excelFilePath.lastIndexOf("/") + 1).toLowerCase(Locale.US);
        File dataDir = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //android 10之后不能使用Environment.getExternalStorageDirectory()这种方式了
            dataDir = context.getExternalFilesDir("");
        } else {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断SDcard是否存在
                dataDir = Environment.getExternalStorageDirectory();
            } else {//内置储存
                dataDir = context.getFilesDir();
            }
        }
        if(dataDir == null) {
            return false;
        }
        String realExcelFilePath = dataDir.getAbsolutePath() + "/IxvodorPrinterProfessional/download/excel/" + fileName;
        boolean isContain = false;
        if (sExcelReaderUtilHashMap.containsKey(realExcelFilePath)){
            ExcelReaderUtil excelReaderUtil = sExcelReaderUtilHashMap.get(realExcelFilePath);
            if (excelReaderUtil != null && excelReaderUtil.isExcelReaderExists()){
                isContain = true;
            }
        }
        // The fallback checks the caller's path, not the copy. A picked file that was deleted
        // after being copied still counts as present while its cached reader reports that it
        // exists.
        return isContain || (new File(excelFilePath).exists());
    }
    /**
     * Keys are copy paths built by initExcelReaderUtil, so only such a path removes an entry. The
     * copied file itself stays on disk.
     */
    public static void removeExcelReaderUtil(String excelFilePath){
        sExcelReaderUtilHashMap.remove(excelFilePath);
    }

    /**
     * True while at least one activity is between onStart and onStop.
     */
    public static boolean isAppOnForeground() {
        return appCount > 0;
    }

    /**
     * Keys for the printerObject table; getValue gives 0 to 3 in declaration order.
     */
    public enum ixvodorPrinterObject {
        operatePrinterType(0),
        printerName(1),
        printerAddress(2),
        printerPort(3);
        private final int value;

        ixvodorPrinterObject(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    //app开启时执行
    @Override
    public void onCreate() {
        // utilcode finds the Application itself only on the main thread (LogUtils' first use may be
        // on an HTTP thread), and its library provider is not merged into the manifest here
        Utils.init(this);
        super.onCreate();

        gContext = this;
        // restores the API environment chosen in the hidden switch (the debug build starts on the test one)
        ApiEnvironment.init(this, BuildConfig.DEBUG);
        // Created before any activity runs, so screens can use operateApi straight away.
        operateApi = new PrintCoreApi(this);

        // Debug messages follow the FLAG_DEBUGGABLE bit of the installed app (see isDebugVersion),
        // not BuildConfig.DEBUG.
        operateApi.setOutputDebugMessage(isDebugVersion(this.getApplicationContext()));
        operateApi.setSaveDebugImagePath("");

        // A stored language value of 0 selects simplified Chinese; every other value selects
        // English.
        int languageType = MultiLanguageUtils.getInstance(getApplicationContext()).getCurrentLanguage();
        operateApi.setShowLanguageType(languageType == 0 ? ixvodorPrinterOperateAPI.LanguageType.Chinese_Simplified : ixvodorPrinterOperateAPI.LanguageType.English);

        // The started and stopped callbacks keep appCount for isAppOnForeground. The created
        // callback restores operateApi if it has been set to null.
        this.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity activity) {
                //应用不可见
                appCount--;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                //应用可见
                appCount++;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Rebuilds the API with the activity as its context; only the language is applied
                // here, unlike the setup in onCreate.
                if(operateApi == null){
                    operateApi = new PrintCoreApi(activity);

                    int languageType = MultiLanguageUtils.getInstance(getApplicationContext()).getCurrentLanguage();
                    operateApi.setShowLanguageType(languageType == 0 ? ixvodorPrinterOperateAPI.LanguageType.Chinese_Simplified : ixvodorPrinterOperateAPI.LanguageType.English);
                }

            }
        });

        gSharePreferences = this.getSharedPreferences("wewinprinterParam", Context.MODE_PRIVATE); //Private rights
        // One editor is shared app-wide, so changes staged through gSPEditor by different callers
        // are written together by whichever apply or commit comes next.
        gSPEditor = gSharePreferences.edit();       //将要修改的数据加入内存中

        String firstShowAppIntroStr = gSharePreferences.getString("firstShowAppIntro", "");
        // Uses the field's initial false as the default when the preference has never been stored.
        showConnectGuide = gSharePreferences.getBoolean("startup_show_connect_guide", showConnectGuide);

        final BaseApplication context = this;

        // Fonts load off the main thread because every entry may open an asset; the cache field is
        // swapped in only when the whole map is built.
        new Thread(new Runnable() {
            @Override
            public void run() {
                fontStyleListCache = context.initFontStylePaintList();
            }
        }).start();

        GlobalDialogManager.getInstance().initToast(this);

        // At startup this starts analytics only if consent was already stored. Otherwise
        // initPrivacyApprovedSdksIfNeeded must be called again once consent is given.
        initPrivacyApprovedSdksIfNeeded();
    }

    /**
     * Per-process flags; all three reset to false when the process restarts.
     */
    private boolean privacyApprovedSdksInitialized = false;
    private boolean tempSkipHomeEditGuide = false;
    private boolean tempSkipPrivacyDialog = false;

    /**
     * Starts the SDKs that may only run after privacy consent (analytics), once per process; does
     * nothing while consent is missing.
     */
    public synchronized void initPrivacyApprovedSdksIfNeeded() {
        // Synchronized, so concurrent callers start analytics once. The flag is set before init,
        // so a failing init is not retried in this process.
        if (privacyApprovedSdksInitialized || !PrivacyConsentRepository.INSTANCE.isAccepted(this)) {
            return;
        }
        privacyApprovedSdksInitialized = true;
        AnalyticsUtils.getInstance(this).init();
    }

    /**
     * The name of the label the connected printer reports as loaded, or null when none is known.
     */
    public static String getCurrentRecognizedLabelName() {
        String labelName = BaseActivity.labelName;
        // A whitespace-only name is not empty to TextUtils, so "  " comes back trimmed as ""
        // rather than null.
        return TextUtils.isEmpty(labelName) ? null : labelName.trim();
    }

    /**
     * True once the editor's first-use guide was finished or skipped, and also while an entry
     * (a shared template, an editor entry) asks to skip it for now.
     */
    public boolean isHasFinishHomeEditGuide() {
        // The temporary skip is checked first, so while it is set the stored guide flag is not
        // consulted.
        return tempSkipHomeEditGuide || CacheUtils.KEY_HOME_EDIT_GUIDE.getValue(this);
    }

    public void setTempSkipHomeEditGuide(boolean tempSkipHomeEditGuide) {
        this.tempSkipHomeEditGuide = tempSkipHomeEditGuide;
    }

    /**
     * Set while a shared template is open in the editor: the privacy prompt is not to interrupt it.
     */
    public void setTempSkipPrivacyDialog(boolean tempSkipPrivacyDialog) {
        this.tempSkipPrivacyDialog = tempSkipPrivacyDialog;
    }

    /**
     * 判断是否是调试版本
     *
     * @return 是否调试版本
     */
    public static boolean isDebugVersion(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Tests only the FLAG_DEBUGGABLE bit of the installed application's flags.
            return ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判断SD卡是否存在
     *
     * @return 是否存在
     */
    public static boolean isExistSDCard() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files into the base context before other app code loads
        // classes from them; on API 21 and later the runtime already does this.
        MultiDex.install(base);
    }

    /**
     * 判断用户是否已经登录
     *
     * @return 是否登录
     */
    public static boolean isLogin() {
        // Logged in means a non-empty "token" string is stored in the shared preferences opened in
        // onCreate.
        String token = gSharePreferences.getString("token", "");
        return !TextUtils.isEmpty(token);
    }

    /**
     * 重启App
     */
    public static void reStartActivity(Activity activity) {
        // Relaunches the same activity class: the component is built from the package name and the
        // activity's local class name, and the current instance finishes before the new one is
        // started.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName(activity.getPackageName(), activity.getPackageName() + "." + activity.getLocalClassName()));
        //重启app结束当前页面
        activity.finish();
        activity.startActivity(intent);
    }

    /**
     * Plain holders on the Application instance that let activities hand a Handler and a preview
     * Bitmap to each other; nothing here clears them.
     */
    private Handler mainActivityHandler = null;
    private Bitmap previewImage = null;

    public Handler getMainActivityHandler() {
            return mainActivityHandler;
        }

        public void setMainActivityHandler(Handler mainActivityHandler) {
            this.mainActivityHandler = mainActivityHandler;
        }

        public Bitmap getPreviewImage() {
            return previewImage;
        }

        public void setPreviewImage(Bitmap previewImage) {
            this.previewImage = previewImage;
    }

    /**
     * Builds the font cache. Each array entry is split into id, name and download name, and a font
     * is looked up as font_list/<id>.TTF, then as font_list/<id>.OTF. Fonts that are not found,
     * that fail to load, or that measure with zero descent get the default normal typeface.
     */
    private HashMap<String, Typeface> initFontStylePaintList() {
        HashMap<String, Typeface> hashMap = new HashMap<String, Typeface>();
        String[] fontInfoArrays = this.getResources().getStringArray(R.array.fontIconArrayXml);

        for (String fontInfoItem : fontInfoArrays) {
            // The limit of 3 leaves any further commas inside the third field. Each entry must
            // have at least three fields, because these lines sit outside the try block.
            String fontName = fontInfoItem.split(",", 3)[1];
            String fontDownloadName = fontInfoItem.split(",", 3)[2];

            Typeface typeface = null;
            try {
                String fontAssetsPath = "";
                // An empty name, or a name that appears anywhere inside the text of the first
                // entry, skips the asset search and gets the default typeface.
                if (!fontName.isEmpty() && !fontInfoArrays[0].contains(fontName)) {
                    for (String fontInfoItemPrinter : fontInfoArrays) {
                        String fontID = fontInfoItemPrinter.split(",", 3)[0];
                        String fontNamePrinter = fontInfoItemPrinter.split(",", 3)[1];
                        String fontDownloadNamePrinter = fontInfoItemPrinter.split(",", 3)[2];

                        // The entry matches when any of its three fields equals the name being
                        // resolved, so a font may be referred to by its id, its name or its
                        // download name.
                        if (fontNamePrinter.equals(fontName) || fontDownloadNamePrinter.equals(fontName) || fontID.equals(fontName)) {
                            fontAssetsPath = "font_list/" + fontID + ".TTF";
                            if (FileHelper.isAssetsFileExists(this, fontAssetsPath)) {
                                break;
                            }
                            // If a matching entry has neither file, the search moves on. When no
                            // later entry matches, this last .OTF path is still what gets loaded
                            // below.
                            fontAssetsPath = "font_list/" + fontID + ".OTF";
                            if (FileHelper.isAssetsFileExists(this, fontAssetsPath)) {
                                break;
                            }
                        }
                    }
                }
                if (!fontAssetsPath.isEmpty()){
                    typeface = Typeface.createFromAsset(getAssets(), fontAssetsPath);  //设置自定义字体库
                }else {
                    typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
                }
            } catch (Exception e) {
                // A font asset that fails to load falls back to the default typeface and shows a
                // font-error toast.
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
                DialogUtils.ToastMessage(getString(R.string.useFontError),this);
            }
            // The transparent Paint is only used to read font metrics, to check that the typeface
            // can be measured.
            Paint fontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fontPaint.setStyle(Paint.Style.FILL);
            fontPaint.setTextAlign(Paint.Align.LEFT);
            fontPaint.setColor(Color.TRANSPARENT);
            fontPaint.setTypeface(typeface);
            Paint.FontMetrics fontMetrics = fontPaint.getFontMetrics();

            // 字体无法正常度量时退回默认字体
            if (fontMetrics.descent == 0) {
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            }

            // The same typeface is stored under the name and, when it differs, under the download
            // name. A later entry with an equal key replaces an earlier one.
            hashMap.put(fontName, typeface);
            if(!fontName.equals(fontDownloadName)) {
                hashMap.put(fontDownloadName, typeface);
            }
        }

        return hashMap;
    }
}
