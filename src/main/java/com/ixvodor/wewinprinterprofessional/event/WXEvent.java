package com.ixvodor.wewinprinterprofessional.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * A WeChat SDK response (type 1 sign-in, 2 share) posted on the EventBus.
 */
public class WXEvent {

    private final int type;
    private final int errCode;
    private final BaseResp resp;

    public WXEvent(int type, int errCode, BaseResp resp) {
        this.type = type;
        this.errCode = errCode;
        this.resp = resp;
    }

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }

    public BaseResp getResp() {
        return resp;
    }
}
