/*
 * Application subclass that wraps the base context for locale, configures the named process
 * (shared instance, activity tracking, title bar defaults, logging, refresh header) and routes
 * other processes to their own WebView data directory. It also restores the saved machine type.
 * coverMachine picks a machine type from a label's serial prefix and persists it, and
 * getFirebaseName maps the current type back to its prefix.
 */
package com.base.model.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.model.R;
import com.base.model.binding.AppManager;
import com.base.model.datafactory.PrintTypeDataFactory;
import com.base.model.utils.ConvertUtils;
import com.base.model.utils.I18NUtils;
import com.base.model.utils.SharedPreferencesHelper;
import com.base.model.utils.Utils;
import com.base.model.view.SimpleTitleBarBuilder;
import com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout;
import com.base.model.view.tkrefreshlayout.header.SinaRefreshView;

import java.util.List;
import java.util.stream.Collectors;

import timber.log.Timber;

public class BaseModelApplication extends Application {
    private final int titleColor = Color.parseColor("#f6f7f9");
    private final int titleCharColor = Color.parseColor("#323150");
    private static Application sInstance;
    /**
     * Default machine type, replaced in init by any non-empty saved value and in coverMachine by a
     * matched type id.
     */
    private String machineType = "3";
    /**
     * Holds AppManager's count after each resume or stop, so it follows visible activities rather
     * than created ones.
     */
    public static int mActivityCount = 0;
    public static boolean isJumpCamera = false;
    /**
     * The Excel file bound to the label open in the editor; "" when none is bound.
     */
    public static String excelPathInMainActivity = "";

    @Override
    protected void attachBaseContext(Context base) {
        // The locale-wrapped context becomes the base, so resources resolve in the chosen language
        // from the first lookup; onConfigurationChanged reapplies it after system changes.
        super.attachBaseContext(I18NUtils.createAttachBaseContext(base));
        MultiDex.install(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        I18NUtils.updateResources(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // A null name, when the pid is not found, fails the equality test and takes the
        // other-process path.
        final String currentProcessName = getProcessName(this);

        // Only the process named com.milalia.intl sets up the title bar defaults and logging. Other
        // processes skip both.
        if ("com.milalia.intl".equals(currentProcessName)){
            setApplication(this);
            //替换标题栏
            initSimpleTitleBarOptions();
            //日志
            Timber.plant(new Timber.DebugTree());
        }

        init();
    }

    public void init() {
        final String currentProcessName = getProcessName(this);
        if (!"com.milalia.intl".equals(currentProcessName)) {
            // 在此处拦截多进程应用的执行
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Each secondary process gets its own WebView data directory suffix, since
                // processes cannot share one; this must run before any WebView is created there.
                WebView.setDataDirectorySuffix(currentProcessName);
            }
        } else {
            // In the named process onCreate has already called setApplication, so this guard skips
            // it and avoids registering the lifecycle callbacks twice.
            if (sInstance != this) {
                setApplication(this);
            }
            // 替换刷新头部
            TwinklingRefreshLayout.setDefaultHeader(SinaRefreshView.class.getName());
        }

        // 读取已保存的机型
        String machineTypeStr = SharedPreferencesHelper.get().readMachineType();
        if (!TextUtils.isEmpty(machineTypeStr)){
            machineType = machineTypeStr;
        }

        // 路由
        ARouter.init(this);
    }

    /**
     * Synchronized so concurrent callers cannot interleave setting the instance and registering
     * callbacks; each call adds another set of callbacks.
     */
    public synchronized void setApplication(Application application) {
        sInstance = application;
        Utils.init(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                AppManager.getAppManager().addActivity(activity);
                // Runs after the activity is added to AppManager, so overrides of the hook see it
                // in the stack.
                onActivityInCreateLife();
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                mActivityCount = AppManager.getAppManager().addCountActivity(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                mActivityCount = AppManager.getAppManager().removeCountActivity(activity);
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }
        });
    }

    /**
     * Empty hook called once per created activity; subclasses override it.
     */
    public void onActivityInCreateLife() {

    }

    /**
     * 根据机身型号强制修改打印机套餐
     *
     * @param label 机身型号的标签
     */
    public void coverMachine(String label) {
        // 机身型号不为空
        if (TextUtils.isEmpty(label)) {
            return;
        }

        List<PrintTypeDataFactory.PrintTypeData> printTypeDataList = PrintTypeDataFactory.get().getPrintTypes();

        if (printTypeDataList != null && !printTypeDataList.isEmpty()) {
            // 首先找到所有的非空serialNumberPrefix的元素
            List<PrintTypeDataFactory.PrintTypeData> filteredList = printTypeDataList.stream()
                    .filter(data -> data.getSerialNumberPrefix() != null && !data.getSerialNumberPrefix().isEmpty())
                    .collect(Collectors.toList());

            // 然后根据serialNumberPrefix进行排序
            filteredList.sort((data1, data2) -> data2.getSerialNumberPrefix().compareTo(data1.getSerialNumberPrefix()));

            // 遍历已排序的列表以检查包括 Label 前缀的序列号前缀
            for (PrintTypeDataFactory.PrintTypeData data : filteredList) {
                String prefix = data.getSerialNumberPrefix();
                if (!TextUtils.isEmpty(prefix)
                        && label.toUpperCase().startsWith(prefix.toUpperCase())) {
                    // Only the first match is applied; if nothing matches the current machine type
                    // stays unchanged.
                    setMachineType(data.getTypeId());
                    break;
                }
            }
        }
    }

    public static Application getInstance() {
        // This throws until setApplication has run. onCreate and init only call it in the
        // com.milalia.intl process.
        if (sInstance == null)
            throw new NullPointerException("please inherit BaseApplication or call setApplication.");
        return sInstance;
    }

    public int getTitleColor() {
        return titleColor;
    }

    //替换标题栏
    private void initSimpleTitleBarOptions() {
        SimpleTitleBarBuilder.DefaultOptions defaultOptions = new SimpleTitleBarBuilder.DefaultOptions();
        defaultOptions.backgroundColor = getTitleColor();
        // Sizes come from dimension resources in pixels; text sizes are converted back to sp with
        // px2sp, heights stay in pixels.
        defaultOptions.titleBarHeight = getResources().getDimensionPixelSize(R.dimen.dp_48);
        defaultOptions.leftTextColor = titleCharColor;
        defaultOptions.leftTextSize = ConvertUtils.px2sp(getResources().getDimensionPixelSize(R.dimen.sp_14));
        defaultOptions.leftBackDrawable = R.drawable.ic_title_back;
        defaultOptions.rightTextColor = titleCharColor;
        defaultOptions.rightTextSize = ConvertUtils.px2sp(getResources().getDimensionPixelSize(R.dimen.sp_14));
        defaultOptions.titleColor = titleCharColor;
        defaultOptions.titleSize = ConvertUtils.px2sp(getResources().getDimensionPixelSize(R.dimen.sp_17));
        defaultOptions.immersive = true;
        SimpleTitleBarBuilder.initDefaultOptions(defaultOptions);
    }

    public String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans running processes for this pid; null is returned when the context is null or no
        // entry matches.
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }
    // 当前机型
    public String getMachineType() {
        return machineType;
    }
    /**
     * Updates the field and persists it, so init restores the same type on the next start.
     */
    private void setMachineType(String label){
        machineType = label;
        SharedPreferencesHelper.get().saveMachineType(label);
    }


    // 获取firebase文件名称
    public String getFirebaseName(){
        String machineType = getMachineType();
        List<PrintTypeDataFactory.PrintTypeData> printTypeDataList = PrintTypeDataFactory.get().getPrintTypes();
        if (printTypeDataList != null && !printTypeDataList.isEmpty()) {
            for (PrintTypeDataFactory.PrintTypeData data : printTypeDataList){
                // The first entry whose type id equals the current type wins; an empty prefix
                // passes the null check and is returned as is.
                if (data.getTypeId() != null
                        && data.getTypeId().equals(machineType)
                        && data.getSerialNumberPrefix() != null){
                    return data.getSerialNumberPrefix();
                }
            }
        }

        // Fallback when no print types are loaded or none matches the current type.
        return "P20";
    }
}
