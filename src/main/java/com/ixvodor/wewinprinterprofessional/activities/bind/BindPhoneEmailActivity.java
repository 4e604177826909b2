/*
 * Lets a user who came from a third-party login attach a phone number or email address by
 * requesting a code and submitting it. initData takes the login info from the intent, passes it to
 * BindViewModel and picks whether the phone or the email form is shown. initViewObservable
 * connects the view-model events to the screen: starTimer runs a 60-second resend countdown,
 * verifyEvent opens the captcha dialog, and finishBack closes the screen with a result.
 */
package com.ixvodor.wewinprinterprofessional.activities.bind;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.activity.BaseBindingActivity;
import com.base.model.utils.MultiLanguageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.bind.viewModel.BindViewModel;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityBindPhoneEmailBinding;
import com.ixvodor.wewinprinterprofessional.http.reponse.ThirdLoginResponse;

import java.util.Locale;

public class BindPhoneEmailActivity extends BaseBindingActivity<ActivityBindPhoneEmailBinding, BindViewModel> {

    private boolean isChinese = false;
    /**
     * Replaced by the login info's language type when the intent carries it, and stays 1
     * otherwise.
     */
    private int showType = 1; // 1中文显示手机，其他英文显示邮箱
    /**
     * Only finishBack reads this: true returns RESULT_OK instead of RESULT_CANCELED. It is set
     * only when thirdInfo is present.
     */
    private boolean needSendResultOk = false;


    @Override
    public int getTitleRes() {
        return R.string.title_bind_phone;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_bind_phone_email;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public BindViewModel initViewModel() {
        return new ViewModelProvider(this, AppUIFactory.get()).get(BindViewModel.class);
    }

    @Override
    public void initData() {
        if (MultiLanguageUtils.getInstance(getApplicationContext()).getCurrentLanguage() == 1) {
            isChinese = true;
        }
        if (getIntent() != null) {
            // Without a thirdInfo extra nothing below runs, phoneVisible keeps its false default,
            // and the view model gets no login info, which its bind command needs.
            ThirdLoginResponse thirdLoginResponse = (ThirdLoginResponse) getIntent().getSerializableExtra("thirdInfo");
            if (thirdLoginResponse != null) {
                showType = thirdLoginResponse.getLanguageType();
                needSendResultOk = getIntent().getBooleanExtra("result_ok", false);
                viewModel.setThirdLoginResponse(thirdLoginResponse);
                // This only picks the field the layout shows; the view model's getCode and bind
                // choose phone or email from isChinese, not from showType.
                viewModel.phoneVisible.set(showType == 1);
                if (showType == 1) {
                    getSimpleTitleBarBuilder().setTitleText(R.string.title_bind_phone);
                    binding.textView3.setText(R.string.text_bind_phone);
                } else {
                    binding.textView3.setText(R.string.text_bind_email);
                    getSimpleTitleBarBuilder().setTitleText(getString(R.string.title_bind_email));
                }
            }
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // countDownTimer is read when an event arrives, not when observing starts, so the timer
        // created further down must exist before any starTimer event is delivered.
        viewModel.starTimer.observe(this, o -> countDownTimer.start());
        viewModel.verifyEvent.observe(this, o -> viewModel.showVerifyDialog(this));
        binding.smsCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each edit clears an earlier code error by restoring the normal background, hiding
            // the message and resetting its text. Once 4 characters are entered, the keyboard is
            // hidden, and a failure to hide it is only logged.
            @Override
            public void afterTextChanged(Editable s) {
                binding.smsCodeEditText.setBackgroundResource(R.drawable.login_activity_edit_text_bg);
                binding.textCodeError.setVisibility(View.GONE);
                binding.textCodeError.setText(R.string.login_activity_api_use_sms_error_string);
                if (s.length() == 4) {
                    try {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (getCurrentFocus() != null) {
                            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    } catch (Exception e) {
                        LogUtils.i(e.getMessage());
                    }

                }
            }
        });
        // Runs for 60 seconds and ticks once per second. The view model starts it through
        // starTimer after a code request.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(final long l) {
                // l is the milliseconds left, so l = 59000 gives sec = 59 for the resend label.
                int sec = (int) (l / 1000);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.getCodeBtn.setText(String.format(Locale.getDefault(), getResources().getString(R.string.login_activity_resend_code_sec_string), sec));
                    }
                });
            }

            @Override
            public void onFinish() {
                // Clearing the flag lets afterChange enable the button on later edits, and setting
                // getCodeEnable here enables it without waiting for another edit.
                viewModel.setFinishSendBegin(false);
                binding.getCodeBtn.setText(getResources().getString(R.string.login_activity_get_code_string));
                viewModel.getCodeEnable.set(true);
            }
        };

        viewModel.finishBack.observe(this, unused -> {
            if (needSendResultOk) {
                setResult(Activity.RESULT_OK);
            } else {
                setResult(Activity.RESULT_CANCELED);
            }
            finish();

        });
    }


    /**
     * Created in initViewObservable and null until then, which is why onDestroy checks it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onDestroy() {
        // On a rotation the view model lives on and only this countdown's onFinish clears its
        // sending state, so the countdown is cancelled only when the screen is closed.
        if (countDownTimer != null && isFinishing()) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


}
