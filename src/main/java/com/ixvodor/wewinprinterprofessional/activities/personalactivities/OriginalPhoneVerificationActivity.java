/*
 * Checks the current phone number with an SMS code before a new number can be entered. The number
 * comes from the stored account. On opening, a code is sent to it and a 60 second countdown keeps
 * the resend link disabled; each later resend restarts the countdown. When the code view reports a
 * full code, the code and the number go to checkOriginalPhone, and only a successful reply opens
 * InputNewPhoneActivity. onDestroy cancels the timer so it no longer updates the views.
 */
package com.ixvodor.wewinprinterprofessional.activities.personalactivities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.custom.MyVerificationCodeInputView;
import com.ixvodor.wewinprinterprofessional.api.RetrofitHelper;
import com.ixvodor.wewinprinterprofessional.api.exception.ServerResponseException;
import com.ixvodor.wewinprinterprofessional.entity.LoginUserBean;
import com.ixvodor.wewinprinterprofessional.utils.ProgressUtils;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OriginalPhoneVerificationActivity extends BaseActivity {

    private MyVerificationCodeInputView inputView;
    private ImageButton backBtn;
    private TextView resendTextView, originPhoneMarkView;

    /**
     * Loaded from local storage in initView. Its phone is both the number the code is sent to and
     * the one shown masked.
     */
    private LoginUserBean userBean;

    /**
     * Built before the first send in initView and started after each send attempt, whatever its
     * outcome.
     */
    private CountDownTimer countDownTimer;

    private final View.OnClickListener onClickListener = view -> {
        switch (view.getId()) {
            case R.id.originPhoneBackBtn:
                finish();
                break;
            case R.id.resendTextView:
                sendSmsFun();
                break;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_original_phone_verification);

        initView();
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks from writing to the resend view once the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        inputView = findViewById(R.id.verificationCodeInputView);
        backBtn = findViewById(R.id.originPhoneBackBtn);
        resendTextView = findViewById(R.id.resendTextView);
        originPhoneMarkView = findViewById(R.id.originalPhoneToastView);
        userBean = LoginUserBean.load(this);

        backBtn.setOnClickListener(onClickListener);
        resendTextView.setOnClickListener(onClickListener);

        inputView.setOnInputListener(new MyVerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String s) {
                JSONObject jsonObject;
                // Checked before each attempt: with no connection a dialog explains the problem
                // and no request is made.
                if (!UtilsConfig.isNetworkConnected(OriginalPhoneVerificationActivity.this)) {
                    GlobalDialogManager.getInstance().make(OriginalPhoneVerificationActivity.this, OriginalPhoneVerificationActivity.this.getString(R.string.api_request_rec_error_message_string)).showMessage();
                    return;
                }

                jsonObject = new JSONObject();
                jsonObject.put("captcha", s);
                // Only the stored number is sent with the code; no new number is involved at this
                // step.
                jsonObject.put("mobile", userBean.getPhone());
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toJSONString());

                RetrofitHelper.getLoginApiService().checkOriginalPhone(body)
                        .compose(ProgressUtils.applyProgressBar(OriginalPhoneVerificationActivity.this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // Finishing after starting the next screen keeps this one off the back
                            // stack, so Back from there does not return to the code entry.
                            startActivity(new Intent(OriginalPhoneVerificationActivity.this, InputNewPhoneActivity.class));
                            OriginalPhoneVerificationActivity.this.finish();
                        }, throwable -> {
                            // A refused code arrives as an error: the server's message is shown
                            // (with no consumer here RxJava would end the app).
                            LogUtils.e(throwable.getMessage());
                            GlobalDialogManager.getInstance().make(throwable.getMessage()).showMessage();
                        });
            }

            @Override
            public void onInput() {

            }
        });

        // The notice stays hidden and the resend link grey and disabled until a countdown ends.
        originPhoneMarkView.setVisibility(View.GONE);
        resendTextView.setText(R.string.login_activity_resend_code_string);
        resendTextView.setEnabled(false);
        resendTextView.setTextColor(Color.parseColor("#848484"));

        // Counts 60 s in 1 s ticks. The remaining time is truncated to whole seconds, so 9800 ms
        // left shows 9.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                int sec = (int) (l / 1000);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resendTextView.setText(String.format(Locale.getDefault(), getResources().getString(R.string.original_phone_resend_sms_by_time_string), sec));
                    }
                });
            }

            @Override
            public void onFinish() {
                // The end of the countdown is the only place the resend link is enabled.
                resendTextView.setEnabled(true);
                resendTextView.setTextColor(Color.parseColor("#3B5995"));
                resendTextView.setText(R.string.login_activity_resend_code_string);
            }
        };

        // Runs last because its result handlers start countDownTimer, which would still be null if
        // this ran before the timer was created.
        sendSmsFun();
    }

    private void sendSmsFun() {
        JSONObject jsonObject = new JSONObject();
        // There is no empty check here, so the stored phone must be set: both the request and the
        // masking below use it.
        jsonObject.put("mobile", userBean.getPhone());
        jsonObject.put("type", 2);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toJSONString());

        RetrofitHelper.getLoginApiService().loginSendCode(body)
                .compose(ProgressUtils.applyProgressBar(OriginalPhoneVerificationActivity.this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseData -> {
                    // Disabled again for a resend, which can only have been clicked after a
                    // countdown re-enabled the link.
                    resendTextView.setEnabled(false);
                    resendTextView.setTextColor(Color.parseColor("#848484"));
                    originPhoneMarkView.setVisibility(View.VISIBLE);
                    // Keeps the first three and last three of 11 digits and hides the five between
                    // them, so 12345678901 becomes 123*****901. A shorter number makes substring
                    // throw.
                    String preNumbers = userBean.getPhone().substring(0, 3);
                    String afterNumbers = userBean.getPhone().substring(8, 11);
                    originPhoneMarkView.setText(String.format(getResources().getString(R.string.original_phone_sms_send_mark_string), preNumbers + "*****" + afterNumbers));
                    countDownTimer.start();
                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                    // An IOException shows the server's message only when its cause is a
                    // ServerResponseException. Other IOExceptions and non-IO errors get the
                    // generic network message.
                    if (throwable instanceof IOException) {
                        if (throwable.getCause() instanceof ServerResponseException) {
                            LogUtils.i("throw error: serverResponseException");
                            GlobalDialogManager.getInstance().make(throwable.getMessage()).showMessage();
                        } else {
                            GlobalDialogManager.getInstance().make(BaseApplication.gContext.getString(R.string.api_request_rec_error_message_string)).showMessage();
                        }
                    } else {
                        GlobalDialogManager.getInstance().make(BaseApplication.gContext.getString(R.string.api_request_rec_error_message_string)).showMessage();
                    }
                    // A failed send still locks resending for the full 60 seconds.
                    countDownTimer.start();
                });
    }
}
