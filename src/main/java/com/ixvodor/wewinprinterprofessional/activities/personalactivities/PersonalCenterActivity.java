/*
 * Shows the personal center screen, which switches between a logged-in and a logged-out layout.
 * Login state comes from the "token" entry in the shared preferences plus the user info JSON
 * cached under CacheUtils.FLAG_USER_INFO. initLogin restores that state when the screen is
 * created, and onLoginStateChanged is the one place that updates the views and, on logout, clears
 * the stored credentials. After a login, the user info arrives through an EventBus event, which is
 * cached and applied. One click listener routes every tap by view id. The label JSON passed in by
 * the caller goes on to the history screen, and that screen's result is handed back to the caller.
 */
package com.ixvodor.wewinprinterprofessional.activities.personalactivities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.alibaba.fastjson.JSON;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.utils.CacheUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.history.HistoryActivity;
import com.ixvodor.wewinprinterprofessional.activities.language.LanguageActivity;
import com.ixvodor.wewinprinterprofessional.entity.LoginUserBean;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalCenterActivity extends BaseActivity {

    /**
     * One key is used for both directions: it reads the label JSON from the starting intent, and
     * the same key forwards that JSON to HistoryActivity.
     */
    public static final String EXTRA_LABEL_JSON = "EXTRA_LABEL_JSON";


    private ConstraintLayout accountInformationBtn;
    private LinearLayout helpBtn;

    private TextView accountInfoText;
    private View statusView;
    private ImageButton personalCenterBackButton;
    private ConstraintLayout printInformationBtn;
    private ConstraintLayout languageInformationBtn;
    private TextView printInfoText;
    private Button loginOutBtn;
    private TextView goToLoginBtn;
    private CircleImageView avatarView;
    private Group accountInfoGroup;
    private LinearLayout accountInfoImage;
    private LinearLayout accountInfoRight;

    private Group printInfoGroup;
    private ImageView personalCenterPrintInfoIcon;
    private ImageView personalCenterPrintInfoRight;

    private LinearLayout loginTipsView;
    private TextView goToLoginView;
    /**
     * A null value means logged out. initLogin sets it from the cache and onLoginBackEvent sets it
     * from the login event; onLoginStateChanged(false) sets it back to null. The login-entry taps
     * in the click listener check it.
     */
    private UserInfoBean.UserInfoDTO userBean;
    private TextView cancelAccount;

    /**
     * getStringExtra returns null when the extra is absent, so this can be null after onCreate
     * even though it starts as an empty string.
     */
    private String labelJson = "";


    // Passes the result of the history screen back to the caller
    private final ActivityResultLauncher<Intent> historyResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only a result that carries an Intent is forwarded. It is always passed up as
                // RESULT_OK, whatever code the history screen set, and then this screen closes.
                // Backing out of history without data leaves this screen open.
                Intent data = result.getData();
                if (data != null) {
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
    );

    private ConstraintLayout aboutMakeIdBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        // initView runs before the extra is read, so the views and login state are set up even
        // when the method returns early below.
        initView();
        if (getIntent() == null) {
            return;
        }
        labelJson = getIntent().getStringExtra(EXTRA_LABEL_JSON);
    }


    private void initView() {

        statusView = findViewById(R.id.statusView);
        goToLoginBtn = findViewById(R.id.goToLoginBtn);
        loginOutBtn = findViewById(R.id.personalCenterLoginOutBtn);
        accountInformationBtn = findViewById(R.id.personalCenterAccountInformationBtn);
        printInformationBtn = findViewById(R.id.personalCenterPrintInformationBtn);
        languageInformationBtn = findViewById(R.id.personalCenterLanguageInformationBtn);
        accountInfoGroup = findViewById(R.id.personalCenterAccountInfoGroup);
        printInfoGroup = findViewById(R.id.personalCenterPrintInfoGroup);
        accountInfoImage = findViewById(R.id.personalCenterAccountInfoIcon);
        accountInfoRight = findViewById(R.id.personalCenterAccountInfoRight);
        personalCenterPrintInfoIcon = findViewById(R.id.personalCenterPrintInfoIcon);
        personalCenterPrintInfoRight = findViewById(R.id.personalCenterPrintInfoRight);
        accountInfoText = findViewById(R.id.personalCenterAccountInfoText);
        printInfoText = findViewById(R.id.personalCenterPrintInfoText);
        avatarView = findViewById(R.id.personalCenterAccountInfoAvatar);
        personalCenterBackButton = findViewById(R.id.personalCenterBackButton);
        aboutMakeIdBtn = findViewById(R.id.personalCenterAboutLayout);
        helpBtn = findViewById(R.id.personalCenterHelpLayout);
        loginTipsView = findViewById(R.id.personalCenterLoginTipView);
        goToLoginView = findViewById(R.id.personalCenterGoToLogin);
        cancelAccount = findViewById(R.id.text_cancel_account);
        // Every row starts disabled with the login tip showing; initLogin below enables them if a
        // valid login is found.
        setAccountInfoEnable(false);
        // Size the status bar placeholder to the real status bar height
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) statusView.getLayoutParams();
        // The cast requires statusView's parent in the layout to be a ConstraintLayout.
        layoutParams.height = UtilsConfig.getStatusBarHeight(this);
        statusView.setLayoutParams(layoutParams);
        statusView.invalidate();

        goToLoginBtn.setOnClickListener(onClickListener);
        personalCenterBackButton.setOnClickListener(onClickListener);
        avatarView.setOnClickListener(onClickListener);
        accountInformationBtn.setOnClickListener(onClickListener);
        printInformationBtn.setOnClickListener(onClickListener);
        languageInformationBtn.setOnClickListener(onClickListener);
        aboutMakeIdBtn.setOnClickListener(onClickListener);
        helpBtn.setOnClickListener(onClickListener);

        loginOutBtn.setOnClickListener(onClickListener);
        goToLoginView.setOnClickListener(onClickListener);
        loginTipsView.setOnClickListener(onClickListener);
        cancelAccount.setOnClickListener(onClickListener);

        // This must come last: onLoginStateChanged uses views that are looked up above and assumes
        // they are not null.
        initLogin();
    }

    /**
     * A missing or empty token means logged out. Otherwise the cached user JSON is parsed and
     * applied. Any exception inside the try falls back to logged out; that includes a null
     * userBean, because onLoginStateChanged(true) then throws on getNickname.
     */
    private void initLogin() {
        if (TextUtils.isEmpty(BaseApplication.gSharePreferences.getString("token", ""))) {
            onLoginStateChanged(false);
        } else {
            try {
                String jsonString = CacheUtils.FLAG_USER_INFO.getValue(getApplicationContext());
                userBean = JSON.parseObject(jsonString, UserInfoBean.UserInfoDTO.class);
                onLoginStateChanged(true);
            } catch (Exception exception) {
                onLoginStateChanged(false);
                BaseApplication.gSPEditor.remove("token");
                BaseApplication.gSPEditor.commit();
            }
        }
    }

    /**
     * Enables or disables the account row and the print history row together. The enabled state of
     * personalCenterPrintInfoIcon also serves as the login check in the print history click
     * handler, so it must stay in step with the login state. The login tip view shows only while
     * the rows are disabled.
     */
    private void setAccountInfoEnable(boolean enable) {
        accountInfoGroup.setEnabled(enable);
        accountInfoImage.setEnabled(enable);
        accountInfoRight.setEnabled(enable);
        accountInfoText.setEnabled(enable);

        printInfoGroup.setEnabled(enable);
        personalCenterPrintInfoRight.setEnabled(enable);
        personalCenterPrintInfoIcon.setEnabled(enable);
        printInfoText.setEnabled(enable);

        accountInformationBtn.setEnabled(enable);

        if (enable) {
            loginTipsView.setVisibility(View.GONE);
        } else {
            loginTipsView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The true branch needs userBean to be non-null. The false branch resets the avatar and the
     * name text, nulls userBean and clears the stored login.
     */
    private void onLoginStateChanged(boolean isLogin) {
        if (isLogin) {
            loginOutBtn.setVisibility(View.VISIBLE);
            accountInformationBtn.setEnabled(true);
            // The nickname takes the place of the "please log in" prompt on the same text view.
            goToLoginBtn.setText(userBean.getNickname());
            setAccountInfoEnable(true);
            loadHeadImage(userBean.getAvatar());
            cancelAccount.setVisibility(View.VISIBLE);
        } else {
            loginOutBtn.setVisibility(View.GONE);
            accountInformationBtn.setEnabled(false);
            cancelAccount.setVisibility(View.GONE);
            userBean = null;
            // Reset the avatar to the default image
            Glide.with(this)
                    .load(R.drawable.personal_activity_default_head_image)
                    .fitCenter()
                    .error(R.drawable.personal_activity_default_head_image)
                    .placeholder(R.drawable.personal_activity_default_head_image)
                    .fallback(R.drawable.personal_activity_default_head_image)
                    .into(avatarView);
            goToLoginBtn.setText(getResources().getString(R.string.personal_activity_please_click_log_on_string));
            setAccountInfoEnable(false);

            // The token is read again here so it decides what to clear. An empty token calls
            // LoginUserBean.clear. A non-empty token removes the cached user info and the token,
            // and commit() writes that at once.
            String token = BaseApplication.gSharePreferences.getString("token","");
            loginOutBtn.setVisibility(View.GONE);
            if (token.isEmpty()) {
                LoginUserBean.clear(this);
            } else {
                // Drop the cached user and token
                CacheUtils.FLAG_USER_INFO.remove(getApplicationContext());
                BaseApplication.gSPEditor.remove("token");
                BaseApplication.gSPEditor.commit();
            }
        }

    }

    /**
     * Taps on several views can lead to the same place; for example, the tip view, the go-to-login
     * link and the name text all open the login screen.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.personalCenterLoginOutBtn:
                    //log out
                    new XPopup.Builder(PersonalCenterActivity.this)
                            .dismissOnTouchOutside(false)
                            .asConfirm("", getString(R.string.personal_center_log_out_tips),
                                            getString(R.string.cancelbtn), getString(R.string.confirmbtn),
                                    new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                // Logging out only clears local state; no server
                                                // request is made on this path.
                                                onLoginStateChanged(false);

                                             }
                                    }, null, false,R.layout.dialog_log_out)
                            .show();

                    break;
                case R.id.personalCenterAboutLayout:
                    intent = new Intent(PersonalCenterActivity.this, AboutMakeIdActivity.class);
                    startActivity(intent);
                    break;
                case R.id.personalCenterBackButton:
                    finish();
                    break;
                case R.id.personalCenterAccountInformationBtn:
                    intent = new Intent(PersonalCenterActivity.this, AccountInformationActivity.class);
                    startActivity(intent);
                    break;
                case R.id.personalCenterPrintInformationBtn:
                    // Print history is only available when logged in
                    if (personalCenterPrintInfoIcon.isEnabled()) {
                        intent = new Intent(PersonalCenterActivity.this, HistoryActivity.class);
                        intent.putExtra(EXTRA_LABEL_JSON, labelJson);
                        // The history screen is started for a result so that historyResult can
                        // pass its returned data out of this screen.
                        historyResult.launch(intent);

                    } else {
                        // Ask the user to log in first
                        new XPopup.Builder(PersonalCenterActivity.this)
                        .dismissOnTouchOutside(false)
                        .asConfirm(getString(R.string.dialog_personal_need_Login_history_title), getString(R.string.dialog_personal_need_Login_history),
                                getString(R.string.cancelbtn), getString(R.string.dialog_personal_need_Login_history_right), new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        Intent loginIntent = new Intent(PersonalCenterActivity.this, LoginActivity.class);
                                        Bundle bundle = new Bundle();
                                        // Passes UtilsConfig.LoginParent.personal as the
                                        // serializable extra "parentType". The button-triggered
                                        // login path passes the same value.
                                        bundle.putSerializable("parentType", UtilsConfig.LoginParent.personal);
                                        loginIntent.putExtras(bundle);
                                        startActivity(loginIntent);
                                    }
                                }, null, false,R.layout.dialog_log_out)
                        .show();
                    }
                    break;
                case R.id.personalCenterLanguageInformationBtn:
                    intent = new Intent(PersonalCenterActivity.this, LanguageActivity.class);
                    startActivity(intent);
                    break;
                case R.id.personalCenterHelpLayout:
                    intent = new Intent(PersonalCenterActivity.this, UseHelpActivity.class);
                    startActivity(intent);

                    break;
                case R.id.personalCenterLoginTipView:
                case R.id.personalCenterGoToLogin:
                case R.id.goToLoginBtn:
                    // Open the login screen when not logged in
                    if(userBean == null){
                        intent = new Intent(PersonalCenterActivity.this, LoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("parentType", UtilsConfig.LoginParent.personal);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
                case R.id.text_cancel_account:
                    // Delete the account after confirmation
                    new XPopup.Builder(PersonalCenterActivity.this)
                            .dismissOnTouchOutside(false)
                            .asConfirm("", getString(R.string.dialog_delete_user),
                                            getString(R.string.cancelbtn), getString(R.string.confirmbtn),
                                    new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                // The account is deleted on the server first. Local
                                                // logout happens only when the response reports
                                                // isOk. The other callbacks are empty, so a failed
                                                // request leaves the local login as it was.
                                                HttpCallRequest.getInstance().callRequest(
                                                        HttpRepository.getInstance().deleteUser(),
                                                        new HttpCallBack<JingBaseResponse>() {
                                                            @Override
                                                            public void onSuccess(JingBaseResponse bean) {
                                                                if (bean.isOk()){
                                                                    onLoginStateChanged(false);
                                                                }

                                                            }

                                                            @Override
                                                            public void onStart() {

                                                            }

                                                            @Override
                                                            public void onEnd() {

                                                            }

                                                            @Override
                                                            public void onError() {

                                                            }

                                                            @Override
                                                            public void onFailed() {

                                                            }
                                                        },
                                                        new BaseViewModel(PersonalCenterActivity.this.getApplication()));
                                             }
                                    }, null, false,R.layout.dialog_log_out)
                            .show();
                    break;
                default:
                    break;
            }

        }
    };

    // Called with the user info after a login
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onLoginBackEvent(UserInfoBean.UserInfoDTO userInfoDTO) {
        // The event is applied only if a token is already stored; if not, it is treated as a
        // logout. The user JSON is cached so that initLogin can restore it the next time the
        // screen is created.
        if (!BaseApplication.gSharePreferences.getString("token","").isEmpty()) {
            userBean = userInfoDTO;
            CacheUtils.FLAG_USER_INFO.putValue(JSON.toJSONString(userBean),getApplicationContext());
            onLoginStateChanged(true);
        } else {
            onLoginStateChanged(false);
        }

    }

    /**
     * Glide shows the default head image while loading, when avatarUri is null (fallback), and
     * when the load fails (error).
     */
    private void loadHeadImage(String avatarUri) {
        Glide.with(this)
                .load(avatarUri)
                .fitCenter()
                .error(R.drawable.personal_activity_default_head_image)
                .placeholder(R.drawable.personal_activity_default_head_image)
                .fallback(R.drawable.personal_activity_default_head_image)
                .into(avatarView);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, and EventBus throws if an object
        // registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Registration lasts until onDestroy, not onStop. This lets the login event reach this
        // screen while LoginActivity is in front of it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
