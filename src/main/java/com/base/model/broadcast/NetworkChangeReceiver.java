package com.base.model.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.base.model.autoservice.NetworkChangeCallback;
import com.base.model.utils.BroadcastHelper;
import com.base.model.utils.NetWorkUtils;

/**
 * Tells the callback set on BroadcastHelper whether a network is available after each
 * connectivity change.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkChangeCallback callback = BroadcastHelper.get().getNetworkChangeCallback();
        if (callback != null) {
            callback.onChange(NetWorkUtils.isNetworkAvailable(context));
        }
    }
}
