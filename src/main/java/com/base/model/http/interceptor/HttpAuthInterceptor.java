/*
 * Inspects every response on its way back. For HTTP 200 it buffers the body, parses it as the
 * common JSON envelope and, when that code is 20101, closes all activities and routes to the login
 * path. For any other status it shows a failure toast on the current activity. Timeouts are
 * rethrown with the URL in the message, and other exceptions are rethrown unchanged.
 */
package com.base.model.http.interceptor;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.model.R;
import com.base.model.binding.AppManager;
import com.base.model.constants.RouterPath;
import com.base.model.entity.JingBaseResponse;
import com.base.model.utils.JsonUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * @Description: 网络请求拦截器，拦截token失效的情况
 */
public class HttpAuthInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String requestPath = originalRequest.url().toString();
        Response response;
        try {
            response = chain.proceed(originalRequest);
            if (response.code() == 200) {
                /*请求成功处理token问题*/
                ResponseBody originalBody = response.body();
                // bytes() reads the body once and closes it, so the bytes are wrapped in a new
                // body and swapped in; otherwise the caller would find the body already consumed.
                byte[] bodyBytes = originalBody.bytes();
                ResponseBody responseBody = ResponseBody.create(originalBody.contentType(), bodyBytes);
                response = response.newBuilder().body(responseBody).build();
                String rawContent = new String(bodyBytes);
                // When parsing yields null, the check is skipped and the rebuilt response is still
                // returned.
                JingBaseResponse baseResponse = JsonUtil.stringToObject(rawContent, JingBaseResponse.class);
                if (baseResponse != null) {
                    /*如果返回Token验证不通过，重新回到登陆界面*/
                    if (baseResponse.getCode() == 20101) {
                        //如果token失效，清空所有栈内的界面，重新回到初始界面
                        AppManager.getAppManager().finishAllActivity();
                        ARouter.getInstance().build(RouterPath.PATH_LOGIN).navigation();
                    }
                }
            } else {
                /*请求失败提示网络连接异常**/
                Activity activity = AppManager.getAppManager().currentActivity();
                if (activity != null && !activity.isFinishing()) {
                    // The toast is posted to the UI thread because intercept runs on the thread
                    // executing the call; the non-200 response is still returned to the caller.
                    activity.runOnUiThread(() -> Toast.makeText(activity, R.string.toast_request_failed, Toast.LENGTH_SHORT).show());
                }
            }
        } catch (Exception e) {
            // Throwing a new SocketTimeoutException drops the original stack trace but puts the
            // request URL in the message.
            if (e instanceof SocketTimeoutException) {
                throw new SocketTimeoutException("Request api url time out：" + requestPath);
            } else {
                e.printStackTrace();
                throw e;
            }
        }
        return response;
    }
}
