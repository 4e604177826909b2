/*
 * Holds a single instance that wraps the scan-login server calls and the AES step for codes.
 * checkScanCode decrypts scanned QR values to find a login code. scan, cancel and login re-encrypt
 * that code and send it through HttpCallRequest, using a ScanLoginViewModel taken from the
 * caller's ViewModelProvider. Each of them reduces the outcome to one int for OnResponseCallback:
 * the response code on success, or -1 on error, failure or an exception while issuing the request.
 * Because the context is cast to FragmentActivity, callers must pass an activity.
 */
package com.ixvodor.wewinprinterprofessional.activities.hwscan;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.utils.AESUtils;
import com.base.model.utils.NetWorkUtils;
import com.base.model.utils.ToastHelper;
import com.huawei.hms.ml.scan.HmsScan;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import java.nio.charset.StandardCharsets;

/**
 * Scan Login
 */
public class ScanLoginDataFactory {

    /**
     * Created eagerly; get() returns this same instance on every call.
     */
    private static ScanLoginDataFactory factory = new ScanLoginDataFactory();

    private ScanLoginDataFactory() {
    }

    public static ScanLoginDataFactory get() {
        return factory;
    }

    /**
     * Check if the scan result is valid.
     */
    public String checkScanCode(HmsScan[] hmsScans) {
        // Scans are tried in array order and the first non-empty decryption wins, so for [a, b]
        // with a failing, b's text is returned; an empty array gives "".
        for (HmsScan hmsScan : hmsScans) {
            String data = decrypt(hmsScan.getOriginalValue());
            if (!TextUtils.isEmpty(data)) {
                return data;
            }
        }
        return "";
    }

    /**
     * Receives the server's response code, or -1 when the request could not complete.
     */
    public interface OnResponseCallback {
        void onResult(int code);
    }

    /**
     * Scan Qrcode from Web Page
     * @param code scan result.
     */
    public void scan(Context context, String code, OnResponseCallback callback) {
        // An empty code returns at once and never calls the callback.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // Of the three requests, only scan checks the network; when offline it shows a single
        // short toast and never calls the callback.
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            ToastHelper.get().showToastOnceShort(context, R.string.networkError);
            return;
        }
        // Despite its name, decryptCode holds the encrypted code, or the plain code if encryption
        // threw.
        String decryptCode = encrypt(code);
        // The ViewModel is scoped to the activity, so calls from the same activity get the same
        // ScanLoginViewModel; AppUIFactory.get() is the factory that builds it.
        ScanLoginViewModel viewModel = new ViewModelProvider((FragmentActivity) context, AppUIFactory.get()).get(ScanLoginViewModel.class);
        try {
            HttpCallRequest.getInstance().callRequest(viewModel.model.loginScan(ScanLoginBody.createScan(decryptCode)), new HttpCallBack<JingBaseResponse<String>>() {
                @Override
                public void onSuccess(JingBaseResponse<String> uploadBody) {
                    // A null body produces no callback at all.
                    if (uploadBody != null) {
                        if (callback != null) {
                            callback.onResult(uploadBody.getCode());
                        }
                    }
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onError() {
                    // onError and onFailed both report -1, so callers cannot tell the two apart.
                    if (callback != null) {
                        callback.onResult(-1);
                    }
                }

                @Override
                public void onFailed() {
                    if (callback != null) {
                        callback.onResult(-1);
                    }
                }

                @Override
                public void onEnd() {

                }
            }, viewModel);
        } catch (Exception e) {
            // An exception while building or issuing the call is also reported as -1.
            if (callback != null) {
                callback.onResult(-1);
            }
        }
    }

    /**
     * Cancel Scan
     */
    public void cancel(Context context, String code, OnResponseCallback callback) {
        // Unlike scan, there is no network check, and an empty code sends nothing.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        String decryptCode = encrypt(code);
        ScanLoginViewModel viewModel = new ViewModelProvider((FragmentActivity) context, AppUIFactory.get()).get(ScanLoginViewModel.class);
        try {
            HttpCallRequest.getInstance().callRequest(viewModel.model.loginScanCancel(ScanLoginBody.createCancel(decryptCode)), new HttpCallBack<JingBaseResponse<String>>() {
                @Override
                public void onSuccess(JingBaseResponse<String> uploadBody) {
                    if (uploadBody != null) {
                        if (callback != null) {
                            callback.onResult(uploadBody.getCode());
                        }
                    }
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onError() {
                    if (callback != null) {
                        callback.onResult(-1);
                    }
                }

                @Override
                public void onFailed() {
                    if (callback != null) {
                        callback.onResult(-1);
                    }
                }

                @Override
                public void onEnd() {

                }
            }, viewModel);
        } catch (Exception e) {
            if (callback != null) {
                callback.onResult(-1);
            }
        }
    }

    /**
     * Login Confirm
     * @param context ActivityContext.
     * @param code scan result.
     */
    public void login(Context context, String code, OnResponseCallback callback) {
        // Follows the same steps as scan, but without the network check.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        String decryptCode = encrypt(code);
        ScanLoginViewModel viewModel = new ViewModelProvider((FragmentActivity) context, AppUIFactory.get()).get(ScanLoginViewModel.class);
        try {
            HttpCallRequest.getInstance().callRequest(viewModel.model.loginScanLogin(ScanLoginBody.createLogin(decryptCode)), new HttpCallBack<JingBaseResponse<String>>() {
                @Override
                public void onSuccess(JingBaseResponse<String> uploadBody) {
                    if (uploadBody != null) {
                        if (callback != null) {
                            callback.onResult(uploadBody.getCode());
                        }
                    }
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onError() {
                    if (callback != null) {
                        callback.onResult(-1);
                    }
                }

                @Override
                public void onFailed() {
                    if (callback != null) {
                        callback.onResult(-1);
                    }
                }

                @Override
                public void onEnd() {

                }
            }, viewModel);
        } catch (Exception e) {
            if (callback != null) {
                callback.onResult(-1);
            }
        }
    }

    /**
     * Request a scan login QR code
     * @param context ActivityContext.
     */
    public void create(Context context) {
        // Unlike the other requests, create takes no callback; an exception while issuing the call
        // is only printed.
        ScanLoginViewModel viewModel = new ViewModelProvider((FragmentActivity) context, AppUIFactory.get()).get(ScanLoginViewModel.class);
        try {
            HttpCallRequest.getInstance().callRequest(viewModel.model.createScanLoginQrCode(), new HttpCallBack<JingBaseResponse<String>>() {
                @Override
                public void onSuccess(JingBaseResponse<String> uploadBody) {
                    decrypt(uploadBody.getData());
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onError() {

                }

                @Override
                public void onFailed() {

                }

                @Override
                public void onEnd() {

                }
            }, viewModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**QR Code decrypted data
     * @param data encrypt data.
     */
    private String decrypt(String data) {
        // A null or empty value returns "" without touching AES, which checkScanCode treats as not
        // a login code.
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        // The value's bytes in the platform default charset go to AESUtils, and its string result
        // is returned as is.
        return AESUtils.decryptAndReturnEmptyStr(data.getBytes());
    }

    /**
     * Encrypt data, falling back to the plain data on failure
     * @param data normal data.
     */
    private String encrypt(String data) {
        try {
            // Encrypts the UTF-8 bytes; on any exception the input is returned unchanged.
            return AESUtils.encrypt(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {

        }
        return data;
    }

    /**
     * ScanLoginViewModel
     */
    public static class ScanLoginViewModel extends BaseViewModel<HttpRepository> {

        /**
         * The repository passed here becomes the model field that the request methods call.
         */
        public ScanLoginViewModel(Application application, HttpRepository model) {
            super(application, model);
        }
    }
}
