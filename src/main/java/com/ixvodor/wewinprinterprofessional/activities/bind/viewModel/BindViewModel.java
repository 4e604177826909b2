/*
 * Holds the form state and commands for binding a phone number or email to a third-party login.
 * When isChinese is false, getCode sends an email code directly. When it is true, getCode raises
 * verifyEvent so the activity opens a captcha dialog, and requestValidateCode sends the answer
 * together with the phone number. A successful send sets isFinishSendBegin and raises starTimer;
 * the activity's countdown clears the flag when it ends. bind writes the account and code into the
 * stored login info, sends it, saves the returned token and user data, and raises finishBack.
 */
package com.ixvodor.wewinprinterprofessional.activities.bind.viewModel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableField;

import com.alibaba.fastjson.JSON;
import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.dialog.PopupDialog;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.ApiEnvironment;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.utils.AESUtils;
import com.base.model.utils.CacheUtils;
import com.base.model.utils.GsonUtils;
import com.base.model.utils.MultiLanguageUtils;
import com.base.model.utils.ToastHelper;
import com.bumptech.glide.Glide;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.entity.BaseResponse;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.helper.CommonUtils;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.http.reponse.ThirdLoginResponse;
import com.ixvodor.wewinprinterprofessional.http.request.SendCodeRequest;
import com.ixvodor.wewinprinterprofessional.http.request.SmsDTO;
import com.ixvodor.wewinprinterprofessional.utils.VerifyCodeDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class BindViewModel extends BaseViewModel<HttpRepository> {
    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> email = new ObservableField<>();
    public ObservableField<String> code = new ObservableField<>();

    public ObservableField<Boolean> deleteVisible = new ObservableField<>(false); // 清空按钮
    public ObservableField<Boolean> phoneVisible = new ObservableField<>(false); // 是手机号输入框 or 邮箱
    public ObservableField<Boolean> textErrorMail = new ObservableField<>(false); // 显示邮箱错误
    public ObservableField<Integer> textErrorRes = new ObservableField<>(R.string.login_activity_api_use_email_error_string); // 邮箱错误提示语
    public ObservableField<Integer> backRes = new ObservableField<>(R.drawable.login_activity_edit_text_bg);
    public ObservableField<Boolean> getCodeEnable = new ObservableField<>(false); // 获取验证码灰色
    /**
     * Supplied by the activity from its intent. bind writes the account and code into this object
     * and sends it, so it must be set before bind runs.
     */
    private ThirdLoginResponse thirdLoginResponse; // 三方登录信息
    /**
     * Fixed at construction from the current language (value 1 sets it true). It decides whether
     * getCode and bind use the phone or the email, whichever field phoneVisible shows.
     */
    private boolean isChinese = false;
    /**
     * True only after a code is sent successfully; the activity's countdown end clears it. While
     * it is true, afterChange keeps the get-code button disabled.
     */
    private boolean isFinishSendBegin = false; // 获取验证码结束后，改变颜色和文字

    public BindViewModel(Application application, HttpRepository model) {
        super(application, model);
        isChinese = MultiLanguageUtils.getInstance(application).getCurrentLanguage() == 1;
    }

    public void setThirdLoginResponse(ThirdLoginResponse thirdLoginResponse) {
        this.thirdLoginResponse = thirdLoginResponse;
    }

    public void setFinishSendBegin(boolean value) {
        isFinishSendBegin = value;
    }


    /**
     * The activity consumes both: starTimer starts the resend countdown, and finishBack sets the
     * result and closes the screen.
     */
    public SingleLiveEvent starTimer = new SingleLiveEvent();
    public SingleLiveEvent finishBack = new SingleLiveEvent();

    public BindingCommand getCode = new BindingCommand(() -> {
        if (isChinese && TextUtils.isEmpty(phone.get())) {
            showToast(R.string.login_activity_please_input_phone_number_string);
            return;
        }
        if (!isChinese && TextUtils.isEmpty(email.get())) {
            showToast(R.string.login_activity_please_input_email_number_string);
            return;
        }
        if (isChinese) {
            // For the phone path the activity answers verifyEvent by calling showVerifyDialog, so
            // a captcha comes before any request.
            this.verifyEvent.call();
        } else {

            // Off during the request. It is turned back on by the countdown's onFinish, or earlier
            // by an edit that passes afterChange's check.
            getCodeEnable.set(false);
            SendCodeRequest sendCodeRequest = new SendCodeRequest();
            sendCodeRequest.setEmailAddress(email.get());
            // Every outcome raises starTimer, so the wait applies even when sending fails. Only an
            // ok response shows the tip and sets isFinishSendBegin.
            HttpCallRequest.getInstance().callRequest(model.requestSendCode(sendCodeRequest), new HttpCallBack<JingBaseResponse>() {
                @Override
                public void onFailed() {
                    starTimer.call();
                }

                @Override
                public void onSuccess(JingBaseResponse jingBaseResponse) {
                    if (jingBaseResponse.isOk()) {
                        showToast(R.string.login_activity_get_code_tip);
                        isFinishSendBegin = true;
                        starTimer.call();
                    } else {
                        starTimer.call();
                    }
                }

                @Override
                public void onError() {
                    starTimer.call();
                }

                @Override
                public void onEnd() {

                }


                @Override
                public void onStart() {

                }
            }, BindViewModel.this);
        }

    });


    /**
     * Captcha key shared by showVerifyDialog, refresh and onCode. refresh replaces it with each
     * new image, so onCode sends the key of the most recently loaded image.
     */
    private String uuid;

    public SingleLiveEvent<Object> verifyEvent = new SingleLiveEvent<>();


    /**
     * 检测验证码
     */
    public void showVerifyDialog(Context context) {
        // The same random value goes into the image URL and, through onCode, into the SmsDTO,
        // which ties the typed answer to that image.
        uuid = UUID.randomUUID().toString();
        String imageUrl = ApiEnvironment.backendUrl(ApiEnvironment.getBaseUrl() + "api/login/captcha.jpg?uuid=" + uuid);

        VerifyCodeDialog.show(context, imageUrl, new VerifyCodeDialog.OnVerifyCallback() {
            @Override
            public void onCode(PopupDialog dialog, ImageView verifyImage, TextView viewById, String responseText) {
                // The callback runs only on failure. It resets the button text, shows an error,
                // and after one second loads a new captcha.
                requestValidateCode(dialog, phone.get(), uuid, responseText, () -> {
                    viewById.setText(R.string.confirmbtn);
                    ToastHelper.get().showToastOnceLong(context, R.string.login_activity_api_use_sms_error_string);
                    Flowable.timer(1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                // The delayed refresh is skipped if by then the dialog has closed
                                // or the activity is finishing.
                                if (dialog != null && dialog.isShowing()
                                        && !(context instanceof Activity && ((Activity) context).isFinishing())) {
                                    refresh(verifyImage, viewById);
                                }
                            });
                });
            }

            @Override
            public void refresh(ImageView verifyImage, TextView viewById) {
                uuid = UUID.randomUUID().toString();
                String imageUrl = ApiEnvironment.backendUrl(ApiEnvironment.getBaseUrl() + "api/login/captcha.jpg?uuid=" + uuid);
                Glide.with(context).load(imageUrl).into(verifyImage);
                viewById.setText("确定");
            }
        });
    }

    private void requestValidateCode(PopupDialog dialog, String phoneNumber, String uuid, String code, Runnable run) {
        SmsDTO smsDTO = new SmsDTO(uuid, phoneNumber, code);
        // Off while the check runs. Failure paths turn it back on, and success leaves it off until
        // the countdown's onFinish.
        getCodeEnable.set(false);
        HttpCallRequest.getInstance().callRequest(HttpRepository.getInstance().requestValidateCode(smsDTO), new HttpCallBack<BaseResponse<String>>() {
            @Override
            public void onFailed() {
                getCodeEnable.set(true);
                if (run != null) {
                    run.run();
                }
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                // Only code 200 counts as success; any other code is handled like a failure, so
                // the user can retry from the open dialog.
                if (response.getCode() == 200) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    showToast(R.string.login_activity_get_code_tip);
                    isFinishSendBegin = true;
                    starTimer.call();
                } else {
                    getCodeEnable.set(true);
                    if (run != null) {
                        run.run();
                    }
                }
            }

            @Override
            public void onError() {
                getCodeEnable.set(true);
                if (run != null) {
                    run.run();
                }
            }


            @Override
            public void onEnd() {

            }


            @Override
            public void onStart() {

            }
        }, BindViewModel.this);
    }


    public BindingCommand bind = new BindingCommand(() -> {

        if (isChinese && TextUtils.isEmpty(phone.get())) {
            showToast(R.string.login_activity_please_input_phone_number_string);
            return;
        }
        if (!isChinese && TextUtils.isEmpty(email.get())) {
            showToast(R.string.login_activity_please_input_email_number_string);
            return;
        }
        if (TextUtils.isEmpty(code.get())) {
            showToast(R.string.login_activity_please_input_code_string);
            return;
        }
        // The account is the phone or the email depending on isChinese, and thirdLoginResponse
        // must already be set.
        thirdLoginResponse.setAccount(isChinese ? phone.get() : email.get());
        thirdLoginResponse.setCode(code.get());
        // Only an ok reply changes anything. Failures, errors and non-ok replies leave the screen
        // open with no message.
        HttpCallRequest.getInstance().callRequest(model.requestLoginThirdAndGetInfo(thirdLoginResponse), new HttpCallBack<JingBaseResponse<String>>() {
            @Override
            public void onFailed() {
            }

            @Override
            public void onSuccess(JingBaseResponse<String> jingBaseResponse) {
                if (jingBaseResponse.isOk()) {
                    String data = jingBaseResponse.getData();
                    try {
                        // The data is AES-decrypted and parsed as UserInfoBean. A null data, a
                        // failed decryption or bad JSON ends in the catch, so finishBack is not
                        // raised.
                        UserInfoBean userInfoBean = GsonUtils.fromJson(AESUtils.decrypt(data.getBytes()), UserInfoBean.class);
                        BaseApplication.gSPEditor.putString("token", userInfoBean.getToken());
                        // commit writes the token synchronously, before the user info is cached
                        // and posted on EventBus.
                        BaseApplication.gSPEditor.commit();
                        //缓存用户信息
                        UserInfoBean.UserInfoDTO bean = userInfoBean.getUserInfo();
                        CacheUtils.FLAG_USER_INFO.putValue(JSON.toJSONString(bean), getApplication());
                        EventBus.getDefault().post(bean);
                        finishBack.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError() {
            }


            @Override
            public void onEnd() {

            }


            @Override
            public void onStart() {

            }
        }, BindViewModel.this);

    });

    public BindingCommand delete = new BindingCommand(() -> {
        deleteVisible.set(false);
        phone.set("");
        email.set("");
    });

    public BindingCommand<Boolean> onFocusChange = new BindingCommand<>(aBoolean -> {
        // On focus the clear button shows if either field has text; on focus loss it hides and the
        // visible field is checked.
        if (aBoolean) {
            // 获焦
            if ((!TextUtils.isEmpty(phone.get()) && (phone.get().length() > 0)) || (!TextUtils.isEmpty(email.get()) && (email.get().length() > 0))) {
                deleteVisible.set(true);
            } else {
                deleteVisible.set(false);
            }

        } else {
            // 失焦
            deleteVisible.set(false);
            // A phone must be exactly 11 characters, so 10 or 12 both fail. An email must pass
            // CommonUtils.isEmail. Both use the same error flag, message and background.
            if (phoneVisible.get()) {
                // 是手机
                if (TextUtils.isEmpty(phone.get()) || phone.get().length() != 11) {
                    textErrorMail.set(true);
                    textErrorRes.set(R.string.login_activity_please_input_right_phone_number_string);
                    backRes.set((R.drawable.login_activity_edit_text_error_bg));
                } else {
                    textErrorMail.set(false);
                    backRes.set(R.drawable.login_activity_edit_text_bg);
                }
            } else {
                // 是邮箱
                if (TextUtils.isEmpty(email.get()) || !CommonUtils.isEmail(email.get())) {
                    textErrorMail.set(true);
                    textErrorRes.set(R.string.login_activity_api_use_email_error_string);
                    backRes.set((R.drawable.login_activity_edit_text_error_bg));
                } else {
                    textErrorMail.set(false);
                    backRes.set(R.drawable.login_activity_edit_text_bg);
                }
            }
        }
    });

    public BindingCommand<String> afterChange = new BindingCommand<>(s -> {

        // Runs after each text change and recomputes state from both fields, not only the one
        // being edited.
        if ((!TextUtils.isEmpty(phone.get()) && (phone.get().length() > 0)) || (!TextUtils.isEmpty(email.get()) && (email.get().length() > 0))) {
            deleteVisible.set(true);
        } else {
            deleteVisible.set(false);
        }
        backRes.set(R.drawable.login_activity_edit_text_bg);
        // Needs a valid email or an 11-character phone and no countdown from a successful send; 11
        // digits with isFinishSendBegin true stay disabled. After a failed send the flag stays
        // false, so an edit can enable the button during the countdown.
        if (((!TextUtils.isEmpty(email.get()) && CommonUtils.isEmail(email.get()))
                || (!TextUtils.isEmpty(phone.get()) && phone.get().length() == 11))
                && !isFinishSendBegin) {
            getCodeEnable.set(true);
        } else {
            getCodeEnable.set(false);
        }

        // A valid value clears the error at once; otherwise the error flag from the last focus
        // loss stays until the next check.
        if ((!TextUtils.isEmpty(email.get()) && CommonUtils.isEmail(email.get()))
                || (!TextUtils.isEmpty(phone.get()) && phone.get().length() == 11)) {// 隐藏错误
            textErrorMail.set(false);
            backRes.set(R.drawable.login_activity_edit_text_bg);
        }
    });

}
