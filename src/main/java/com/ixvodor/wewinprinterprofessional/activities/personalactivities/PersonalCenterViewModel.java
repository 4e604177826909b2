/*
 * Holds the personal centre screen's state as observable fields for data binding, and turns each
 * bound click into an Action that the host page reads from actionEvent. Login state comes from a
 * stored "token" preference plus cached user info. refreshLoginState reads that cache, while
 * onLoginBack and getUserInfoFromApi write it, and each passes a successful result through
 * applyLoginState. A missing token, a failed cache parse and logout all go through
 * applyLogoutState instead. The measurement unit is persisted in the cache and broadcast on the
 * EventBus only when it actually changes. The labelJson that the host sets is forwarded with the
 * history action.
 */
package com.ixvodor.wewinprinterprofessional.activities.personalactivities;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.entity.JingBaseResponse;
import com.base.model.event.LoginOutEvent;
import com.base.model.event.UnitChangedEvent;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.utils.CacheUtils;
import com.base.model.utils.UnitUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.template.offline.TemplateOfflineSyncManager;
import com.ixvodor.wewinprinterprofessional.entity.LoginUserBean;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import org.greenrobot.eventbus.EventBus;

public class PersonalCenterViewModel extends BaseViewModel<HttpRepository> {

    /**
     * Starts empty, but the constructor at once replaces it with the log-in prompt string, and
     * applyLogoutState restores that prompt on logout.
     */
    public final ObservableField<String> userName = new ObservableField<>("");
    public final ObservableField<String> avatarUrl = new ObservableField<>("");
    public final ObservableField<String> unitText = new ObservableField<>("");
    public final ObservableBoolean loginOutVisible = new ObservableBoolean(false);
    public final ObservableBoolean accountInfoEnabled = new ObservableBoolean(false);
    public final ObservableBoolean loginTipsVisible = new ObservableBoolean(true);
    public final ObservableBoolean loggedIn = new ObservableBoolean(false);
    public final ObservableBoolean showBackButton = new ObservableBoolean(false);

    /**
     * Several commands (go-to-login, avatar, account info and both login-tips commands) share
     * onAccountAreaClicked, so each of them opens login or account info depending on loggedIn at
     * the moment of the click.
     */
    public final BindingCommand<Object> goToLoginClick = new BindingCommand<>(this::onAccountAreaClicked);
    public final BindingCommand<Object> avatarClick = new BindingCommand<>(this::onAccountAreaClicked);
    public final BindingCommand<Object> accountInfoClick = new BindingCommand<>(this::onAccountAreaClicked);
    public final BindingCommand<Object> printInfoClick = new BindingCommand<>(this::onPrintInfoClicked);
    public final BindingCommand<Object> languageClick = new BindingCommand<>(this::onLanguageClicked);
    public final BindingCommand<Object> logoutClick = new BindingCommand<>(this::onLogoutClicked);
    public final BindingCommand<Object> aboutClick = new BindingCommand<>(this::onAboutClicked);
    public final BindingCommand<Object> copyClick = new BindingCommand<>(this::onCopyClicked);
    public final BindingCommand<Object> privacyClick = new BindingCommand<>(this::onPrivacyOpenClicked);
    public final BindingCommand<Object> helpClick = new BindingCommand<>(this::onHelpClicked);
    public final BindingCommand<Object> feedbackClick = new BindingCommand<>(this::onFeedbackClicked);
    public final BindingCommand<Object> unitClick = new BindingCommand<>(this::onUnitClicked);
    public final BindingCommand<Object> loginTipsClick = new BindingCommand<>(this::onAccountAreaClicked);
    public final BindingCommand<Object> loginTipsButtonClick = new BindingCommand<>(this::onAccountAreaClicked);
    public final BindingCommand<Object> scanClick = new BindingCommand<>(this::onScanClicked);
    public final BindingCommand<Object> backClick = new BindingCommand<>(this::onBackClicked);

    /**
     * Set to null by applyLogoutState, so observers must handle a null value as "no user".
     */
    private final MutableLiveData<UserInfoBean.UserInfoDTO> userInfo = new MutableLiveData<>();
    private final SingleLiveEvent<Action> actionEvent = new SingleLiveEvent<>();
    /**
     * Never null: setLabelJson maps null to "", and this value is passed unchanged into
     * Action.openHistory.
     */
    private String labelJson = "";

    public PersonalCenterViewModel(Application application, HttpRepository model) {
        super(application, model);
        // The initial state is the logged-out look, and the unit text is read from the stored unit
        // before any view binds.
        userName.set(getString(R.string.personal_activity_please_click_log_on_string));
        avatarUrl.set(getDefaultAvatarUrl());
        updateUnitText();
    }

    public LiveData<UserInfoBean.UserInfoDTO> getUserInfo() {
        return userInfo;
    }

    public SingleLiveEvent<Action> getActionEvent() {
        return actionEvent;
    }

    public void setLabelJson(String labelJson) {
        this.labelJson = labelJson == null ? "" : labelJson;
    }

    public void setShowBackButton(boolean showBackButton) {
        this.showBackButton.set(showBackButton);
    }

    public void refreshLoginState() {
        // A missing or empty token means logged out. It passes false, so an already logged-out
        // screen is left untouched and no token removal is attempted.
        if (TextUtils.isEmpty(BaseApplication.gSharePreferences.getString("token", ""))) {
            applyLogoutState(false);
            return;
        }

        try {
            UserInfoBean.UserInfoDTO userInfoDTO = JSON.parseObject(
                    CacheUtils.FLAG_USER_INFO.getValue(getApplication()),
                    UserInfoBean.UserInfoDTO.class
            );
            userInfo.setValue(userInfoDTO);
            applyLoginState(userInfoDTO);
        } catch (Exception e) {
            // If parsing the cached user info throws, the token is removed and committed so the
            // next refresh also finds no token. applyLogoutState(false) then resets the fields.
            BaseApplication.gSPEditor.remove("token");
            BaseApplication.gSPEditor.commit();
            applyLogoutState(false);
        }
    }

    public void onLoginBack(UserInfoBean.UserInfoDTO userInfoDTO) {
        // Both a token and a non-null DTO are required. The DTO is cached as JSON before it is
        // published, so a later refreshLoginState can rebuild the same state from the cache.
        if (TextUtils.isEmpty(BaseApplication.gSharePreferences.getString("token", ""))
                || userInfoDTO == null) {
            applyLogoutState(false);
            return;
        }
        CacheUtils.FLAG_USER_INFO.putValue(JSON.toJSONString(userInfoDTO), getApplication());
        userInfo.setValue(userInfoDTO);
        applyLoginState(userInfoDTO);
    }

    public void updateUnitText() {
        int unit = CacheUtils.FLAG_PERSONAL_UNI.getValue(getApplication());
        // Stored 2 shows "mm". Any other stored value, including 1 from setUnitIn, shows "inch".
        unitText.set(unit == 2 ? "mm" : "inch");
    }

    public void setUnitIn() {
        updateUnit(1);
    }

    public void setUnitMm() {
        updateUnit(2);
    }

    public void logout() {
        // Passes true, so the token and cached user info are always cleared here, even when the
        // screen already looks logged out. LoginOutEvent is then posted for subscribers outside
        // this view model.
        applyLogoutState(true);
        EventBus.getDefault().post(new LoginOutEvent());
    }

    public void getUserInfoFromApi() {
        // Only a response with non-null data updates the cache and the fields. The failure, start,
        // end and error callbacks are empty, so a failed request leaves the current state as it
        // is.
        HttpCallRequest.getInstance().callRequest(model.requestUserInfo(), new HttpCallBack<JingBaseResponse<UserInfoBean.UserInfoDTO>>() {
            @Override
            public void onSuccess(JingBaseResponse<UserInfoBean.UserInfoDTO> responseData) {
                if (responseData != null && responseData.getData() != null) {
                    CacheUtils.FLAG_USER_INFO.putValue(
                            JSON.toJSONString(responseData.getData()),
                            getApplication()
                    );
                    userInfo.setValue(responseData.getData());
                    applyLoginState(responseData.getData());
                }
            }

            @Override
            public void onFailed() {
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
        }, this);
    }

    public boolean isLoggedIn() {
        return loggedIn.get();
    }

    private void onAccountAreaClicked() {
        if (loggedIn.get()) {
            actionEvent.setValue(Action.openAccountInfo());
        } else {
            actionEvent.setValue(Action.openLogin());
        }
    }

    private void onPrintInfoClicked() {
        // History is gated on accountInfoEnabled, which applyLoginState and applyLogoutState
        // always set together with loggedIn.
        if (accountInfoEnabled.get()) {
            actionEvent.setValue(Action.openHistory(labelJson));
        } else {
            actionEvent.setValue(Action.showLoginRequiredForHistory());
        }
    }

    private void onLanguageClicked() {
        actionEvent.setValue(Action.openLanguage());
    }

    private void onLogoutClicked() {
        actionEvent.setValue(Action.showLogoutConfirm());
    }

    private void onAboutClicked() {
        actionEvent.setValue(Action.openAbout());
    }

    private void onCopyClicked() {
        actionEvent.setValue(Action.copyLink());
    }

    private void onPrivacyOpenClicked() {
        actionEvent.setValue(Action.privacyOpen());
    }

    private void onHelpClicked() {
        actionEvent.setValue(Action.openHelp());
    }

    private void onFeedbackClicked() {
        actionEvent.setValue(Action.openFeedback());
    }

    private void onUnitClicked() {
        actionEvent.setValue(Action.showUnitDialog());
    }

    private void onScanClicked() {
        // Scanning needs a logged-in user. Otherwise the host is asked to show a login guide
        // instead of starting a scan.
        if (loggedIn.get()) {
            actionEvent.setValue(Action.requestScan());
        } else {
            actionEvent.setValue(Action.showScanLoginGuide());
        }
    }

    private void onBackClicked() {
        onBackPressed();
    }

    private void updateUnit(int unit) {
        // The manual-selection mark is set even when the unit does not change. Example: stored 2,
        // setUnitMm only refreshes the text and posts nothing. setUnitIn stores 1, the text
        // becomes "inch", and UnitChangedEvent(1) is posted.
        UnitUtils.markManualUnitSelection(getApplication(), true);
        if (CacheUtils.FLAG_PERSONAL_UNI.getValue(getApplication()) == unit) {
            updateUnitText();
            return;
        }
        CacheUtils.FLAG_PERSONAL_UNI.putValue(unit, getApplication());
        updateUnitText();
        EventBus.getDefault().post(new UnitChangedEvent(unit));
    }

    /**
     * Accepts a null DTO: the avatar falls back to the default drawable and the name to the log-in
     * prompt, while the page still shows as logged in.
     */
    private void applyLoginState(UserInfoBean.UserInfoDTO userInfoDTO) {
        loggedIn.set(true);
        loginOutVisible.set(true);
        accountInfoEnabled.set(true);
        loginTipsVisible.set(false);
        avatarUrl.set(resolveAvatarUrl(userInfoDTO == null ? "" : userInfoDTO.getAvatar()));
        userName.set(userInfoDTO != null && !TextUtils.isEmpty(userInfoDTO.getNickname())
                ? userInfoDTO.getNickname()
                : getApplication().getString(R.string.personal_activity_please_click_log_on_string));
    }

    private void applyLogoutState(boolean clearToken) {
        // With clearToken false and the page already logged out, nothing happens. This keeps
        // repeated token-less refreshes from resetting the offline sync state again and again.
        if (!clearToken && !loggedIn.get()) {
            return;
        }
        // The template sync state is reset first, before any field changes, on every path that
        // gets past the early return.
        TemplateOfflineSyncManager.get().resetSyncState();
        loggedIn.set(false);
        loginOutVisible.set(false);
        accountInfoEnabled.set(false);
        loginTipsVisible.set(true);
        avatarUrl.set(getDefaultAvatarUrl());
        userName.set(getString(R.string.personal_activity_please_click_log_on_string));
        userInfo.setValue(null);
        // The non-clearing path keeps the token and the cached user info and only clears
        // LoginUserBean. The refresh failure path removes the token itself before calling this.
        if (!clearToken) {
            LoginUserBean.clear(getApplication());
            return;
        }
        // The clearing path, used by logout, removes the cached user info and the token, commits
        // them, and then clears LoginUserBean as the other path does.
        CacheUtils.FLAG_USER_INFO.remove(getApplication());
        BaseApplication.gSPEditor.remove("token");
        BaseApplication.gSPEditor.commit();
        LoginUserBean.clear(getApplication());
    }

    private String resolveAvatarUrl(String avatar) {
        // A null or empty avatar from the server falls back to the bundled default image.
        return TextUtils.isEmpty(avatar) ? getDefaultAvatarUrl() : avatar;
    }

    private String getDefaultAvatarUrl() {
        // Builds an android.resource URI from the package name and the drawable's resource id, so
        // the default avatar travels through the same string field as a remote URL.
        return "android.resource://" + getApplication().getPackageName()
                + "/" + R.drawable.personal_activity_default_head_image;
    }

    /**
     * An immutable message sent through actionEvent. The host dispatches on type, so each constant
     * must keep a distinct value; their numeric order carries no meaning. Only openHistory fills
     * labelJson, and every other factory leaves it null.
     */
    public static final class Action {
        public static final int TYPE_OPEN_LOGIN = 1;
        public static final int TYPE_OPEN_ACCOUNT = 2;
        public static final int TYPE_OPEN_HISTORY = 3;
        public static final int TYPE_OPEN_LANGUAGE = 4;
        public static final int TYPE_SHOW_LOGOUT_CONFIRM = 5;
        public static final int TYPE_FINISH = 6;
        public static final int TYPE_OPEN_ABOUT = 7;
        public static final int TYPE_COPY_LINK = 14;
        public static final int TYPE_OPEN_HELP = 8;
        public static final int TYPE_OPEN_FEEDBACK = 9;
        public static final int TYPE_SHOW_UNIT_DIALOG = 10;
        public static final int TYPE_SHOW_LOGIN_REQUIRED_HISTORY = 11;
        public static final int TYPE_SHOW_SCAN_LOGIN_GUIDE = 12;
        public static final int TYPE_REQUEST_SCAN = 13;
        public static final int TYPE_PRIVACY_SETTING = 15;

        public final int type;
        public final String labelJson;

        /**
         * Private, so instances come only from the factory methods, which pair each type with its
         * labelJson rule.
         */
        private Action(int type, String labelJson) {
            this.type = type;
            this.labelJson = labelJson;
        }

        public static Action openLogin() {
            return new Action(TYPE_OPEN_LOGIN, null);
        }

        public static Action openAccountInfo() {
            return new Action(TYPE_OPEN_ACCOUNT, null);
        }

        public static Action openHistory(String labelJson) {
            return new Action(TYPE_OPEN_HISTORY, labelJson);
        }

        public static Action openLanguage() {
            return new Action(TYPE_OPEN_LANGUAGE, null);
        }

        public static Action showLogoutConfirm() {
            return new Action(TYPE_SHOW_LOGOUT_CONFIRM, null);
        }

        public static Action finishPage() {
            return new Action(TYPE_FINISH, null);
        }

        public static Action openAbout() {
            return new Action(TYPE_OPEN_ABOUT, null);
        }
        public static Action copyLink() {
            return new Action(TYPE_COPY_LINK, null);
        }

        public static Action privacyOpen() {
            return new Action(TYPE_PRIVACY_SETTING, null);
        }

        public static Action openHelp() {
            return new Action(TYPE_OPEN_HELP, null);
        }

        public static Action openFeedback() {
            return new Action(TYPE_OPEN_FEEDBACK, null);
        }

        public static Action showUnitDialog() {
            return new Action(TYPE_SHOW_UNIT_DIALOG, null);
        }

        public static Action showLoginRequiredForHistory() {
            return new Action(TYPE_SHOW_LOGIN_REQUIRED_HISTORY, null);
        }

        public static Action showScanLoginGuide() {
            return new Action(TYPE_SHOW_SCAN_LOGIN_GUIDE, null);
        }

        public static Action requestScan() {
            return new Action(TYPE_REQUEST_SCAN, null);
        }
    }
}
