/*
 * An activity that WeChat opens to deliver results back to the app. initParam creates an IWXAPI
 * and passes the launching intent to handleIntent, which in turn calls onReq or onResp, and
 * onNewIntent does the same for a reused instance. onResp logs the response, posts a WXEvent
 * carrying the type, error code and response to the default EventBus for response types 1 and 2,
 * and then closes the activity.
 */
package com.milalia.intl.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.base.model.binding.activity.BaseBindingActivity;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityWxEntryBinding;
import com.ixvodor.wewinprinterprofessional.event.WXEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class WXEntryActivity extends BaseBindingActivity<ActivityWxEntryBinding, BaseViewModel> implements IWXAPIEventHandler {
    private IWXAPI mApi;

    @Override
    public void onReq(BaseReq req) {
    }


    /**
     * Receives the response to a request this app sent to WeChat
     */
    @Override
    public void onResp(BaseResp resp) {
        Timber.i("onResp=========   " + resp.errStr + "  " + resp.openId + "  " + resp.transaction+ "   " + resp.errCode);
        // On success with an auth response, the code, country, language, state and url are only
        // logged here; handling them is left to whoever receives the posted event.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            if(resp instanceof SendAuth.Resp) {
                SendAuth.Resp res = (SendAuth.Resp) resp;
                Timber.i("resp=========   " + res.code+ " : " + res.country+ " : " + res.lang+ " : " + res.state+ " : " + res.url);
            }
        }
        // only response types 1 and 2 are forwarded
        int type = resp.getType();
        if (type == 1 || type == 2) {
            WXEvent event = new WXEvent(type, resp.errCode, resp);
            EventBus.getDefault().post(event);
        }
        // The activity finishes after every response, whatever its outcome or type, so it never
        // stays on screen.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent means a later getIntent returns this newest intent instead
        // of the original launch intent.
        setIntent(intent);
        // mApi is assigned in initParam, so this relies on initParam having run before a new
        // intent arrives.
        mApi.handleIntent(intent, this);//必须调用此句话
    }


    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wx_entry;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public BaseViewModel initViewModel() {
        return null;
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initParam() {
        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // If handling the launch intent throws, the error is only printed, and onResp may never
        // run to call finish.
        try {
            Intent intent = getIntent();
            mApi.handleIntent(intent, this);//必须调用此句话
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
    }

}
