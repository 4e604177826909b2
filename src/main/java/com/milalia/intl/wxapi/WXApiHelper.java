/*
 * A lazily created singleton that keeps the application context and a WeChat IWXAPI handle. The
 * login method first registers the app through ensureRegistered, then sends a SendAuth request
 * with the userinfo scope if WeChat is installed; if it is not, it shows a toast and returns
 * false. getInstance is not synchronized, and the context from the first call is the one kept.
 */
package com.milalia.intl.wxapi;

import android.content.Context;
import android.util.Log;

import com.base.model.utils.ToastHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvodor.wewinprinterprofessional.R;

public final class WXApiHelper {
    private static final String TAG = "WXApiHelper";
    private static WXApiHelper API_HELPER;

    private final Context context;
    private IWXAPI iwxapi;

    private WXApiHelper(Context context) {
        // Storing the application context means the singleton does not hold on to whichever
        // Activity called getInstance.
        this.context = context.getApplicationContext();
    }

    public static WXApiHelper getInstance(Context context) {
        if (API_HELPER == null) {
            API_HELPER = new WXApiHelper(context);
        }
        return API_HELPER;
    }


    public void register(String appId) {
        // Each call creates a new IWXAPI and replaces any earlier one.
        iwxapi = WXAPIFactory.createWXAPI(context, appId, true);
        iwxapi.registerApp(appId);
    }

    public boolean login() {
        if (!ensureRegistered()) {
            return false;
        }
        if (iwxapi.isWXAppInstalled()) {  /**判断是否安装了微信*/
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            String state = "暂时未添加";
            req.state = state;
            return iwxapi.sendReq(req);    /**发送请求*/
        } else {
            ToastHelper.get().showToastOnceShort(context, context.getString(R.string.no_we_chart));
            return false;
        }
    }

    private boolean ensureRegistered() {
        if (iwxapi != null) {
            return true;
        }
        // A RuntimeException during registration is logged and reported as false instead of being
        // thrown to the caller of login.
        try {
            register("YOUR_WECHAT_APP_ID");
            return iwxapi != null;
        } catch (RuntimeException e) {
            Log.e(TAG, "Unable to initialize WeChat API", e);
            return false;
        }
    }

}
