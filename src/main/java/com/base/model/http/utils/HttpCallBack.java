/*
 * Callbacks HttpCallRequest invokes around one request: onStart, then onSuccess or onError, then
 * onEnd.
 */
package com.base.model.http.utils;

public interface HttpCallBack<T> {

    /** 开始请求时调用 */
    void onStart();

    /** 结束请求时调用 */
    void onEnd();

    void onFailed();

    /** 成功时调用 */
    void onSuccess(T data);

    /** 请求出错或无数据时调用 */
    void onError();
}
