package com.base.model.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.base.model.autoservice.NetworkChangeCallback;
import com.base.model.broadcast.NetworkChangeReceiver;

public class BroadcastHelper {

    private static final BroadcastHelper helper = new BroadcastHelper();
    private NetworkChangeReceiver networkChangeReceiver = null;
    private NetworkChangeCallback callback = null;


    private BroadcastHelper() {
    }

    public static BroadcastHelper get() {
        return helper;
    }

    /**
     * 广播注册
     */
    private void registerReceiver(Activity activity,
                                  BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        activity.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * 广播注册（网络状态改变）
     */
    public void registerNetworkChangeReceiver(Activity activity) {
        if (networkChangeReceiver == null) {
            networkChangeReceiver = new NetworkChangeReceiver();

        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(activity, networkChangeReceiver, intentFilter);
    }

    /**
     * 注销广播
     */
    public void unregisterNetworkChangeReceiver(Activity activity) {
        if (networkChangeReceiver != null) {
            try {
                activity.unregisterReceiver(networkChangeReceiver);
            } catch (IllegalArgumentException ignored) {
                // 该 Activity 未注册此广播
            }
        }
    }


    public NetworkChangeCallback getNetworkChangeCallback() {
        return callback;
    }


    public void setNetworkChangeCallback(NetworkChangeCallback callback) {
        this.callback = callback;
    }

}
