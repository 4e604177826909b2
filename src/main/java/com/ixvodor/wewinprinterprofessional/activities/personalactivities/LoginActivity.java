/*
 * Runs an email-and-code sign-in screen: the user types an email address, asks for a verification
 * code, types it, and signs in after agreeing to the terms. One shared click listener routes every
 * tapped view. Asking for a code disables its control and starts a 60-second countdown whose end
 * re-enables it. doLogin sends the email and code, decrypts the returned payload, stores the token
 * and user info, and leaves the screen. loginParent, read from the launching intent, decides
 * whether leaving, by skipping or by signing in, opens the main screen or only finishes this one.
 */
package com.ixvodor.wewinprinterprofessional.activities.personalactivities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.utils.AESUtils;
import com.base.model.utils.CacheUtils;
import com.base.model.utils.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.custom.CustomDialog;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.mainActivity;
import com.ixvodor.wewinprinterprofessional.entity.LoginUserBean;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.helper.ButtonUtils;
import com.ixvodor.wewinprinterprofessional.helper.CommonUtils;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.http.request.LoginRequest;
import com.ixvodor.wewinprinterprofessional.http.request.SendCodeRequest;
import com.ixvodor.wewinprinterprofessional.utils.CommonClickSpan;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;

import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    private EditText tellPhoneEditText;
    private EditText smsCodeEditText;
    private Button deletePhoneNumberBtn;
    private TextView getCodeBtn;
    private Button loginBtn;
    private TextView latterLoginBtn;
    private TextView userAgreementEn;
    private TextView jumpOut;
    private CheckBox agreeCheckBox;
    private LinearLayout checkBoxParent;
    private TextView textErrorMail;
    private TextView textErrorCode;
    /**
     * Built once in initView, started after every outcome of a code request, and cancelled in
     * onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Stays main when the launching intent carries no "parentType" extra or carries a null one.
     */
    private UtilsConfig.LoginParent loginParent = UtilsConfig.LoginParent.main;
    /**
     * Set true only after a send-code response reports success, and cleared by the countdown's
     * onFinish. While it is true, the email watcher cannot re-enable getCodeBtn.
     */
    private boolean isFinishSendBegin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        // Opening this screen drops any earlier login. A stored token is removed together with the
        // cached user info; with no token, LoginUserBean.clear is called instead.
        if (BaseApplication.gSharePreferences.getString("token", "").isEmpty()) {
            LoginUserBean.clear(this);
        } else {
            CacheUtils.FLAG_USER_INFO.remove(getApplicationContext());
            BaseApplication.gSPEditor.remove("token").commit();
        }
    }

    private void initView() {
        // Extras are optional. Without them, or without the key, the field keeps its initializer
        // value.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle.containsKey("parentType")) {
                loginParent = (UtilsConfig.LoginParent) bundle.getSerializable("parentType");
            }
            // Covers a "parentType" key that is present but holds null, so later switches on
            // loginParent always get a value.
            if (loginParent == null) {
                loginParent = UtilsConfig.LoginParent.main;
            }
        }
        tellPhoneEditText = findViewById(R.id.tellPhoneEditText);
        smsCodeEditText = findViewById(R.id.smsCodeEditText);
        tellPhoneEditText.setOnClickListener(onClickListener);
        smsCodeEditText.setOnClickListener(onClickListener);
        textErrorMail = findViewById(R.id.text_email_error);
        textErrorCode = findViewById(R.id.text_code_error);
        deletePhoneNumberBtn = findViewById(R.id.deleteInputPhoneNumber);
        getCodeBtn = findViewById(R.id.getCodeBtn);
        getCodeBtn.setOnClickListener(onClickListener);
        loginBtn = findViewById(R.id.loginBtn);
        loginBtn.setOnClickListener(onClickListener);
        latterLoginBtn = findViewById(R.id.letterLoginBtn);
        latterLoginBtn.setOnClickListener(onClickListener);
        jumpOut = findViewById(R.id.text_jump_out);
        jumpOut.setOnClickListener(onClickListener);
        agreeCheckBox = findViewById(R.id.agreePrivacyCheckbox);
        checkBoxParent = findViewById(R.id.checkBoxParent);
        checkBoxParent.setOnClickListener(onClickListener);
        deletePhoneNumberBtn = findViewById(R.id.deleteInputPhoneNumber);
        deletePhoneNumberBtn.setOnClickListener(onClickListener);
        userAgreementEn = findViewById(R.id.userAgreementEn);
        // Without LinkMovementMethod, the click spans set below would not receive taps.
        userAgreementEn.setMovementMethod(LinkMovementMethod.getInstance());
        // Replaces the link spans declared in the layout text with CommonClickSpan objects over
        // the same ranges. The URLs are collected from the original text before the copy's spans
        // are cleared, so each link keeps its own start and end. If the text has no spans, it is
        // left as it is.
        CharSequence text = userAgreementEn.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) userAgreementEn.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();//should clear old spans
            for (URLSpan url : urls) {
                CommonClickSpan myURLSpan = new CommonClickSpan(this, url.getURL(), R.color.color_3b5995, R.color.white);
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(Color.RED), sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            userAgreementEn.setText(style);
            // A transparent highlight stops a colored block from flashing behind a link when it is
            // tapped.
            userAgreementEn.setHighlightColor(getResources().getColor(android.R.color.transparent));
        }
        // The delete button shows only while the field has focus and holds text. When focus
        // leaves, the address is checked: an empty or invalid email shows the error label and the
        // error background, and a valid one hides them.
        tellPhoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b && tellPhoneEditText.getText().length() > 0) {
                    deletePhoneNumberBtn.setVisibility(View.VISIBLE);
                } else {
                    deletePhoneNumberBtn.setVisibility(View.GONE);
                }
                if (!b) {
                    if (TextUtils.isEmpty(tellPhoneEditText.getText()) || !CommonUtils.isEmail(tellPhoneEditText.getText().toString())) {
                        textErrorMail.setVisibility(View.VISIBLE);
                        tellPhoneEditText.setBackgroundResource(R.drawable.login_activity_edit_text_error_bg);
                    } else {
                        textErrorMail.setVisibility(View.GONE);
                        tellPhoneEditText.setBackgroundResource(R.drawable.login_activity_edit_text_bg);
                    }
                }
            }
        });
        tellPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (tellPhoneEditText.getText().length() > 0) {
                    deletePhoneNumberBtn.setVisibility(View.VISIBLE);
                } else {
                    deletePhoneNumberBtn.setVisibility(View.GONE);
                }
                tellPhoneEditText.setBackgroundResource(R.drawable.login_activity_edit_text_bg);
                // Enabled only for a non-empty valid email with no countdown running from a
                // successful send. For example, a valid address typed 20 seconds after a
                // successful send keeps the control disabled until onFinish.
                getCodeBtn.setEnabled(!TextUtils.isEmpty(tellPhoneEditText.getText()) && CommonUtils.isEmail(tellPhoneEditText.getText().toString()) && !isFinishSendBegin);
                if (!TextUtils.isEmpty(tellPhoneEditText.getText()) && CommonUtils.isEmail(tellPhoneEditText.getText().toString())) {
                    textErrorMail.setVisibility(View.GONE);
                    tellPhoneEditText.setBackgroundResource(R.drawable.login_activity_edit_text_bg);
                }
            }
        });
        // Starts disabled; the email watcher or the countdown's onFinish are the only places that
        // enable it.
        getCodeBtn.setEnabled(false);
        smsCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                smsCodeEditText.setBackgroundResource(R.drawable.login_activity_edit_text_bg);
                textErrorCode.setVisibility(View.GONE);
                textErrorCode.setText(R.string.login_activity_api_use_sms_error_string);
                if (editable.length() == 4) {
                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (getCurrentFocus() != null) {
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    } catch (Exception e) {
                        LogUtils.i(e.getMessage());
                    }
                }
            }
        });
        // Counts down 60 seconds in 1-second steps.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {
                // Integer division drops the fraction. For example, 45,300 ms left shows 45.
                final int sec = (int) (millisUntilFinished / 1000);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getCodeBtn.setText(String.format(Locale.getDefault(), getResources().getString(R.string.login_activity_resend_code_sec_string), sec));
                    }
                });
            }

            @Override
            public void onFinish() {
                isFinishSendBegin = false;
                getCodeBtn.setText(getResources().getString(R.string.login_activity_get_code_string));
                getCodeBtn.setEnabled(true);
            }
        };
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // When ButtonUtils.isFastDoubleClick reports a repeat tap for this view id within a
            // 1000 ms window, the tap is ignored before any case below runs.
            if (ButtonUtils.isFastDoubleClick(view.getId(), 1000)) {
                return;
            }
            switch (view.getId()) {
                case R.id.getCodeBtn:
                    if (tellPhoneEditText.isFocused() && tellPhoneEditText.getText().length() > 0) {
                        deletePhoneNumberBtn.setVisibility(View.VISIBLE);
                    } else {
                        deletePhoneNumberBtn.setVisibility(View.GONE);
                    }
                    String email = tellPhoneEditText.getText().toString();
                    // Only emptiness is checked here. The email format is enforced through
                    // getCodeBtn's enabled state, which the watcher ties to CommonUtils.isEmail.
                    if (email.isEmpty()) {
                        GlobalDialogManager.getInstance().make(LoginActivity.this, getString(R.string.login_activity_please_input_phone_number_string)).showMessage();
                    } else {
                        if (!UtilsConfig.isNetworkConnected(LoginActivity.this)) {
                            GlobalDialogManager.getInstance().make(LoginActivity.this, getString(R.string.api_request_rec_error_message_string)).showMessage();
                        } else {
                            // Disabled before the request goes out so a second request cannot
                            // start while one is pending. Every callback outcome starts the timer,
                            // and the timer's onFinish is what enables the control again.
                            getCodeBtn.setEnabled(false);
                            HttpCallRequest.getInstance().callRequest(HttpRepository.getInstance().requestSendCode(new SendCodeRequest(email)),
                                    new HttpCallBack<JingBaseResponse>() {
                                        @Override
                                        public void onSuccess(JingBaseResponse jingBaseResponse) {
                                            // Only a successful response shows the tip and sets
                                            // isFinishSendBegin. Rejected, failed or errored
                                            // requests still run the countdown but leave the flag
                                            // false, so editing a valid email can re-enable the
                                            // control before the 60 seconds end.
                                            if (jingBaseResponse.isOk()) {
                                                GlobalDialogManager.getInstance().make(LoginActivity.this, getString(R.string.login_activity_get_code_tip)).showMessage();
                                                isFinishSendBegin = true;
                                                countDownTimer.start();
                                            } else {
                                                countDownTimer.start();
                                            }
                                        }

                                        @Override
                                        public void onFailed() {
                                            countDownTimer.start();
                                        }

                                        @Override
                                        public void onError() {
                                            countDownTimer.start();
                                        }

                                        @Override
                                        public void onStart() {
                                        }

                                        @Override
                                        public void onEnd() {
                                        }
                                    },
                                    new BaseViewModel<>(getApplication()));
                        }
                    }
                    break;
                case R.id.letterLoginBtn:
                // Skipping login acts on loginParent. From the main flow, the skip time is stored
                // under "login_latter_time" and the main screen is opened. From any other caller,
                // this screen just finishes without setting a result.
                case R.id.text_jump_out:
                    switch (loginParent) {
                        case main:
                            long timeStamp = new Date().getTime();
                            BaseApplication.gSPEditor.putLong("login_latter_time", timeStamp);
                            BaseApplication.gSPEditor.commit();
                            startActivity(new Intent(LoginActivity.this, mainActivity.class));
                            finish();
                            break;
                        default:
                            finish();
                            break;
                    }
                    break;
                // Checks run in this order: empty email, empty code, then code shorter than 4
                // characters. Only the short-code case also marks the code field with the error
                // background and inline text. The email format is not checked again here.
                case R.id.loginBtn:
                    final String finalPhone = tellPhoneEditText.getText().toString();
                    if (finalPhone.isEmpty()) {
                        GlobalDialogManager.getInstance().make(LoginActivity.this, getString(R.string.login_activity_please_input_phone_number_string)).showShortMessage();
                        break;
                    } else {
                        final String smsCode = smsCodeEditText.getText().toString();
                        if (smsCode.isEmpty()) {
                            GlobalDialogManager.getInstance().make(LoginActivity.this, getString(R.string.login_activity_please_input_code_string)).showShortMessage();
                        } else {
                            if (smsCode.length() < 4) {
                                GlobalDialogManager.getInstance().make(LoginActivity.this, getString(R.string.login_activity_please_input_code_string)).showShortMessage();
                                smsCodeEditText.setBackgroundResource(R.drawable.login_activity_edit_text_error_bg);
                                textErrorCode.setVisibility(View.VISIBLE);
                                textErrorCode.setText(R.string.login_activity_please_input_code_string);
                            } else {
                                // Without the agreement box ticked, a CustomDialog is shown.
                                // Accepting it ticks the box, logs in with the values captured at
                                // tap time, and closes the dialog. Any other way of closing it
                                // does not log in.
                                if (agreeCheckBox.isChecked()) {
                                    doLogin(finalPhone, smsCode);
                                } else {
                                    final CustomDialog customDialog = new CustomDialog(LoginActivity.this);
                                    customDialog.setOnClickAgreeListener(new CustomDialog.OnClickAgreeListener() {
                                        @Override
                                        public void agree() {
                                            agreeCheckBox.setChecked(true);
                                            doLogin(finalPhone, smsCode);
                                            customDialog.dismiss();
                                        }
                                    });
                                    customDialog.show();
                                }
                            }
                        }
                    }
                    break;
                case R.id.checkBoxParent:
                    // Tapping the row around the checkbox flips the box, so the whole row acts as
                    // the toggle.
                    if (agreeCheckBox.isChecked()) {
                        agreeCheckBox.setChecked(false);
                    } else {
                        agreeCheckBox.setChecked(true);
                    }
                    break;
                // Tapping either field re-runs the same delete-button visibility rule used by the
                // focus listener.
                case R.id.smsCodeEditText:
                case R.id.tellPhoneEditText:
                    if (tellPhoneEditText.isFocused() && tellPhoneEditText.getText().length() > 0) {
                        deletePhoneNumberBtn.setVisibility(View.VISIBLE);
                    } else {
                        deletePhoneNumberBtn.setVisibility(View.GONE);
                    }
                    break;
                case R.id.deleteInputPhoneNumber:
                    // Clearing the text fires the email watcher, which also disables getCodeBtn
                    // because the field is now empty.
                    tellPhoneEditText.setText("");
                    deletePhoneNumberBtn.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * With no network, a message is shown and no request is made. Otherwise every response path
     * either leaves the screen or shows the code error label, so a failed login keeps the user
     * here with the inputs unchanged.
     */
    private void doLogin(final String phoneStr, final String codeStr) {
        if (!UtilsConfig.isNetworkConnected(this)) {
            GlobalDialogManager.getInstance().make(this, getString(R.string.api_request_rec_error_message_string)).showMessage();
        } else {
            HttpCallRequest.getInstance().callRequest(HttpRepository.getInstance().requestLogin(new LoginRequest(phoneStr, codeStr)), new HttpCallBack<JingBaseResponse<String>>() {
                @Override
                public void onSuccess(JingBaseResponse<String> result) {
                    if (result.isOk()) {//http成功返回，业务处理成功
                        // The data field is decrypted with AESUtils from its bytes and parsed as a
                        // UserInfoBean. The token is committed to shared preferences
                        // synchronously, the user info is cached as JSON, and it is posted on the
                        // default EventBus for any subscribers.
                        String loginData = result.getData();
                        try {
                            UserInfoBean userInfoBean = GsonUtils.fromJson(AESUtils.decrypt(loginData.getBytes()), UserInfoBean.class);
                            BaseApplication.gSPEditor.putString("token", userInfoBean.getToken()).commit();
                            UserInfoBean.UserInfoDTO userInfo = userInfoBean.getUserInfo();
                            CacheUtils.FLAG_USER_INFO.putValue(JSON.toJSONString(userInfo), getApplicationContext());
                            EventBus.getDefault().post(userInfo);
                            // Same navigation as skipping login, but no "login_latter_time" is
                            // written, and a caller waiting for the result gets RESULT_OK.
                            switch (loginParent) {
                                case main:
                                    startActivity(new Intent(LoginActivity.this, mainActivity.class));
                                    finish();
                                    break;
                                default:
                                    setResult(RESULT_OK);
                                    finish();
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            textErrorCode.setVisibility(View.VISIBLE);
                            textErrorCode.setText(R.string.login_activity_api_use_sms_error_string);
                        }
                    } else {
                        // Rejected logins, transport failures and errors all share one message, so
                        // the user cannot tell them apart on screen.
                        textErrorCode.setVisibility(View.VISIBLE);
                        textErrorCode.setText(R.string.login_activity_api_use_sms_error_string);
                    }
                }

                @Override
                public void onFailed() {
                    textErrorCode.setVisibility(View.VISIBLE);
                    textErrorCode.setText(R.string.login_activity_api_use_sms_error_string);
                }

                @Override
                public void onError() {
                    textErrorCode.setVisibility(View.VISIBLE);
                    textErrorCode.setText(R.string.login_activity_api_use_sms_error_string);
                }

                @Override
                public void onEnd() {
                }

                @Override
                public void onStart() {
                }
            },
                    new BaseViewModel<>(getApplication()));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Syncs the delete button again when the window regains focus, for example after a dialog
        // closes, since no focus-change event reaches the field then.
        super.onWindowFocusChanged(hasFocus);
        if (tellPhoneEditText.isFocused() && tellPhoneEditText.getText().length() > 0) {
            deletePhoneNumberBtn.setVisibility(View.VISIBLE);
        } else {
            deletePhoneNumberBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity, such as taps on empty space, resync the delete button
        // and hide the keyboard. The event is still passed to the superclass, and a failure to
        // hide the keyboard is only logged.
        if (tellPhoneEditText.isFocused() && tellPhoneEditText.getText().length() > 0) {
            deletePhoneNumberBtn.setVisibility(View.VISIBLE);
        } else {
            deletePhoneNumberBtn.setVisibility(View.GONE);
        }
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            LogUtils.i(e.getMessage());
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and onFinish from updating getCodeBtn after the activity
        // is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
