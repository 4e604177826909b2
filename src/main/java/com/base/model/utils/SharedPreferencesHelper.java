/*
 * Eagerly created singleton that keeps string values in private preference files obtained from the
 * application instance, one file name per feature. save and read take a file name and key; the
 * feature methods pass fixed names. A tip is shown while its stored value is empty, so the flags
 * work by presence of any non-empty string.
 */
package com.base.model.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.base.model.application.BaseModelApplication;

public class SharedPreferencesHelper {

    /**
     * SP 保存断网不再提示的状态
     */
    private static final String NETWORK_TIPS_NAME = "sp_close_network_tips";
    private static final String NETWORK_TIPS_KEY = "sp_close_network";

    private static final String MACHINE_TYPE_NAME = "machine_type_name";
    private static final String MACHINE_TYPE_KEY = "machine_type_key";

    /**
     * SP 保存模板列表“切换标签”提示已关闭的状态
     */
    private static final String TIPS_CHANGE_LABEL_NAME = "sp_tips_change_label";
    private static final String TIPS_CHANGE_LABEL_KEY = "sp_tips_change_label_key";

    /**
     * Created at class load, so get() needs no locking; the private constructor keeps this the
     * only instance.
     */
    private static final SharedPreferencesHelper instance = new SharedPreferencesHelper();

    private SharedPreferencesHelper() {
    }

    public static SharedPreferencesHelper get() {
        return instance;
    }

    /**
     * 保存字符串数据
     */
    public void save(String spName, String shareKey, String shareValue) {
        BaseModelApplication.getInstance()
                .getSharedPreferences(spName, Context.MODE_PRIVATE)
                .edit()
                .putString(shareKey, shareValue)
                .apply();
    }

    /**
     * A missing key reads as "", so "never saved" and "saved empty" look the same to callers.
     */
    public String read(String spName, String shareKey) {
        SharedPreferences sp =
                BaseModelApplication.getInstance().getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getString(shareKey, "");
    }


    /**
     * 设置断网不再提示
     */
    public void closeNetworkTips() {
        // Any non-empty value would do; showNetworkTips only checks for emptiness.
        save(NETWORK_TIPS_NAME, NETWORK_TIPS_KEY, "close");
    }

    /**
     * 是否允许在断网状态时显示提示
     */

    public boolean showNetworkTips() {
        return TextUtils.isEmpty(read(NETWORK_TIPS_NAME, NETWORK_TIPS_KEY));
    }

    /**
     * Any non-empty state hides the tip, and saving "" makes readTipsChangeLabel return true
     * again.
     */
    public void saveTipsChangeLabel(String state) {
        save(TIPS_CHANGE_LABEL_NAME, TIPS_CHANGE_LABEL_KEY, state);
    }

    /**
     * 是否显示切换标签提示：未保存过关闭状态时显示
     */
    public boolean readTipsChangeLabel() {
        return TextUtils.isEmpty(read(TIPS_CHANGE_LABEL_NAME, TIPS_CHANGE_LABEL_KEY));
    }

    public void saveMachineType(String machineType) {
        save(MACHINE_TYPE_NAME, MACHINE_TYPE_KEY, machineType);
    }

    /**
     * Returns "" when no machine type has been saved.
     */
    public String readMachineType() {
        return read(MACHINE_TYPE_NAME, MACHINE_TYPE_KEY);
    }

}
