/*
 * Confirms a new phone number with an SMS code and then switches the account to it. The number
 * arrives as the "phone" extra, and the stored account is loaded. On opening, a code is requested
 * for the new number and a 60 second countdown keeps the resend link disabled; each later resend
 * restarts the countdown. When the code view reports a full code, the code, the new number and the
 * stored old number go to changePhone, and success stores and posts the updated account before
 * closing. The timer is cancelled in onDestroy so its callbacks stop touching views.
 */
package com.ixvodor.wewinprinterprofessional.activities.personalactivities;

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

import org.greenrobot.eventbus.EventBus;

public class NewPhoneVerificationActivity extends BaseActivity {

    private MyVerificationCodeInputView codeInputView;
    private TextView resendSmsView, sendSmsMarkView;
    private ImageButton backBtn;

    private LoginUserBean userBean;
    /**
     * New number from the intent; sendSmsFun needs it non-null and at least 11 characters long for
     * its masking.
     */
    private String phone;

    /**
     * Built in initView before the first send, started after every send attempt whether it
     * succeeds or fails, and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    private final View.OnClickListener onClickListener = view -> {
        switch (view.getId()) {
            case R.id.newPhoneBackBtn:
                finish();
                break;
            case R.id.newPhoneResendTextView:
                sendSmsFun();
                break;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_phone_verification);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating the resend view after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        phone = getIntent().getStringExtra("phone");
        // The stored account supplies the old number that changePhone receives.
        userBean = LoginUserBean.load(this);

        backBtn = findViewById(R.id.newPhoneBackBtn);
        sendSmsMarkView = findViewById(R.id.newPhoneToastView);
        codeInputView = findViewById(R.id.newPhoneVerificationCodeInputView);
        resendSmsView = findViewById(R.id.newPhoneResendTextView);

        backBtn.setOnClickListener(onClickListener);
        resendSmsView.setOnClickListener(onClickListener);

        // Starting state: no sent notice, and the resend link is grey and disabled until a
        // countdown finishes.
        sendSmsMarkView.setVisibility(View.GONE);
        resendSmsView.setText(R.string.login_activity_resend_code_string);
        resendSmsView.setEnabled(false);
        resendSmsView.setTextColor(Color.parseColor("#848484"));

        // Runs 60000 ms in 1000 ms steps. Each tick turns the remaining milliseconds into whole
        // seconds by truncating division, so 45300 ms left shows 45.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                int sec = (int) (l / 1000);

                // The timer is created on the main thread and ticks there, so this call runs the
                // update straight away on that same thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resendSmsView.setText(String.format(Locale.getDefault(), getResources().getString(R.string.original_phone_resend_sms_by_time_string), sec));
                    }
                });
            }

            @Override
            public void onFinish() {
                // Only the end of a countdown makes the resend link clickable again, in blue.
                resendSmsView.setEnabled(true);
                resendSmsView.setTextColor(Color.parseColor("#3B5995"));
                resendSmsView.setText(R.string.login_activity_resend_code_string);
            }
        };

        codeInputView.setOnInputListener(new MyVerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String s) {
                // Called by the code view with the entered code. Without a network connection a
                // dialog is shown and nothing is sent.
                JSONObject jsonObject;
                if (!UtilsConfig.isNetworkConnected(NewPhoneVerificationActivity.this)) {
                    GlobalDialogManager.getInstance().make(NewPhoneVerificationActivity.this, NewPhoneVerificationActivity.this.getString(R.string.api_request_rec_error_message_string)).showMessage();
                    return;
                }

                jsonObject = new JSONObject();
                jsonObject.put("captcha", s);
                jsonObject.put("newMobile", phone);
                jsonObject.put("oldMobile", userBean.getPhone());
                // The JSON string is sent as an application/json request body.
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toJSONString());

                RetrofitHelper.getLoginApiService().changePhone(body)
                        .compose(ProgressUtils.applyProgressBar(NewPhoneVerificationActivity.this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // The new number is saved before the bean is posted on EventBus,
                            // since the account screen reloads the stored account on that event.
                            userBean.setPhone(phone);
                            userBean.save(NewPhoneVerificationActivity.this);
                            EventBus.getDefault().post(userBean);
                            LogUtils.i("change Info:" + response.toString());
                            NewPhoneVerificationActivity.this.finish();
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

        // Must come after the timer is built, because both the success and the failure handlers of
        // the send call start it.
        sendSmsFun();
    }

    private void sendSmsFun() {
        // An empty number sends nothing and starts no countdown, so the resend link stays
        // disabled.
        if(phone.isEmpty()){
            return;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", phone);
        jsonObject.put("type", 2);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toJSONString());

        RetrofitHelper.getLoginApiService().loginSendCode(body)
                .compose(ProgressUtils.applyProgressBar(NewPhoneVerificationActivity.this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseData -> {
                    // Disabled again because a resend click only happens after a countdown has
                    // re-enabled the link.
                    resendSmsView.setEnabled(false);
                    resendSmsView.setTextColor(Color.parseColor("#848484"));
                    sendSmsMarkView.setVisibility(View.VISIBLE);
                    // Masks the number for display by hiding characters 3 to 7, so 12345678901
                    // shows as 123*****901. Both substring calls need at least 11 characters.
                    String preNumbers = phone.substring(0, 3);
                    String afterNumbers = phone.substring(8, 11);
                    sendSmsMarkView.setText(String.format(getResources().getString(R.string.original_phone_sms_send_mark_string), preNumbers + "*****" + afterNumbers));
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
                    // The countdown also starts after a failed send, so another attempt is
                    // possible only after 60 seconds.
                    countDownTimer.start();
                });
    }
}
