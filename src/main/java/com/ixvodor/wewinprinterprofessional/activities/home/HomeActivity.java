/*
 * Hosts the home screen: three tab fragments under a bottom bar, a privacy-consent gate that
 * decides whether printer auto-connection, print-type loading and version checks may run, and the
 * create-label flow. Connection callbacks inherited from BaseActivity are mapped onto
 * HomeViewModel states (connecting, connected with a printer name, disconnected), and
 * reconnectingUiActive and reconnectFailed decide whether a drop still reads as reconnecting.
 * Create-label entry goes through HomeLabelFlowHelper and HomeCreateLabelRouteRule to one of two
 * dialogs. Their choices record the label as recent and open the editor through
 * MainEditorEntryHelper. When the FragmentManager has saved state, fragment transactions and
 * dialogs are cached or posted and retried later.
 */
package com.ixvodor.wewinprinterprofessional.activities.home;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.datafactory.LabelDataFactory;
import com.base.model.datafactory.PrintTypeDataFactory;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.TemplateData;
import com.milalia.intl.wxapi.WXApiHelper;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateObject;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.customlabel.CustomLabelActivityDialogFragment;
import com.ixvodor.wewinprinterprofessional.activities.customlabel.OnParentCallback;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.ConfigLinkDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.device.FirmwareUpgradeAvailabilityChecker;
import com.ixvodor.wewinprinterprofessional.activities.device.FirstConnectionDialogFragment;
import com.ixvodor.wewinprinterprofessional.activities.device.FirstConnectionEntryRule;
import com.ixvodor.wewinprinterprofessional.activities.device.SearchDeviceListActivity;
import com.ixvodor.wewinprinterprofessional.activities.home.dialog.HomeNewLabelTipsDialogFragment;
import com.ixvodor.wewinprinterprofessional.activities.home.dialog.HomeRecentLabelChoiceDialogFragment;
import com.ixvodor.wewinprinterprofessional.activities.home.helper.HomeCreateLabelRouteRule;
import com.ixvodor.wewinprinterprofessional.activities.home.helper.HomeLabelFlowHelper;
import com.ixvodor.wewinprinterprofessional.activities.home.helper.HomeRecentTemplateEntryHelper;
import com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexFragment;
import com.ixvodor.wewinprinterprofessional.activities.home.index.HomeLocalTemplateEntryHelper;
import com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordFragment;
import com.ixvodor.wewinprinterprofessional.activities.home.view.HomeIconBottom;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainTemplateFlowCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.MainActivityHelper;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.MainEditorEntryHelper;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.PersonalCenterFragment;
import com.ixvodor.wewinprinterprofessional.activities.tools.dialog.SettingLabelDialogFragment;
import com.ixvodor.wewinprinterprofessional.analytics.AnalyticsRequirementTracker;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityHomeBinding;
import com.ixvodor.wewinprinterprofessional.privacy.HomePrivacyCoordinator;
import com.ixvodor.wewinprinterprofessional.privacy.PrivacyConsentDialogFragment;
import com.ixvodor.wewinprinterprofessional.utils.BluetoothPermissionHelper;
import com.ixvodor.wewinprinterprofessional.utils.CustomVersionCheckUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Home page container.
 *
 * <p>The activity connects the bottom tab bar, the tab fragments, and the host
 * callbacks those fragments need. The create-label flow is resolved by
 * {@link HomeLabelFlowHelper} and {@link HomeCreateLabelRouteRule}.</p>
 */
public class HomeActivity extends BaseActivity implements HomeIconBottom.OnItemClickCallback, HomeIndexFragment.HomeIndexHost, HomeRecordFragment.HomeRecordHost, PersonalCenterFragment.Host, FirstConnectionDialogFragment.Callback, PrivacyConsentDialogFragment.Callback {
    /** 要求首页重新显示隐私同意弹层的 Intent extra。 */
    public static final String EXTRA_RESHOW_PRIVACY_CONSENT = "extra_reshow_privacy_consent";

    /**
     * Assigned in onCreate. The privacy coordinator, the insets listener, tab switching and back
     * handling all read views through it.
     */
    private ActivityHomeBinding binding;
    /**
     * Receives every banner state change made in this class. The banner itself is never touched
     * directly.
     */
    private HomeViewModel homeViewModel;
    /**
     * True while the banner shows connecting. shouldShowReconnectingState reads it, so a
     * disconnect callback that arrives during a reconnect keeps the connecting banner instead of
     * switching to disconnected.
     */
    private boolean reconnectingUiActive = false;
    /**
     * Set only by showConnectFailedUI. While it is true, shouldShowReconnectingState returns
     * false, so the next disconnect-style callback shows the plain disconnected state. Every path
     * that shows connecting clears it.
     */
    private boolean reconnectFailed = false;
    /**
     * Tab instances by index: 0 home index, 1 record, 2 personal center. The index is also the
     * fragment tag, looked up as String.valueOf(index) by changeFragment, hideAllFragment and
     * refreshHomeIndexList.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * -1 means no tab switch has been committed yet. It is updated only after a transaction is
     * committed and is passed to HomeTabSwitchRule and HomeBackPressRule.
     */
    private int currentTab = -1;
    // 底部主 tab 使用连点统计触发退出流程。
    private int backCount = 0;
    /**
     * The time and backCount are opaque state handed to HomeBackPressRule on each back press and
     * replaced with the values the rule returns.
     */
    private long lastBackPressedTimeMs = 0L;
    /**
     * Tab that a switch has started toward but not yet committed, for example while waiting behind
     * the first-connection dialog. It is reset to NO_PENDING_TAB when a switch commits or is
     * abandoned, and HomeTabSwitchRule.shouldSkipSwitch reads it.
     */
    private int pendingTab = HomeTabSwitchRule.NO_PENDING_TAB;
    /** 首页创建标签流程 helper。 */
    private HomeLabelFlowHelper homeLabelFlowHelper;
    /**
     * Flow result kept when the recent-label dialog could not be shown because state was saved.
     * Only the latest request is kept. showPendingRecentLabelDialogIfNeeded consumes it on resume
     * or after consent, and it is dropped once the activity is finishing.
     */
    private HomeLabelFlowHelper.FlowResult pendingRecentLabelDialogResult;
    /**
     * Set when the first-connection dialog is shown or found already present, and passed to
     * FirstConnectionEntryRule so the automatic prompt is not repeated. No code in this class sets
     * it back to false.
     */
    private boolean firstConnectionShownInForegroundSession;
    /** 隐私同意门禁。未允许前首页不自动连接。 */
    private HomePrivacyCoordinator privacyCoordinator;


    /**
     * 首页初始化入口。
     *
     * @param savedInstanceState 系统恢复入口数据
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the coordinator and the insets setup below, because both
        // take their views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        homeLabelFlowHelper = new HomeLabelFlowHelper(getApplication());
        // The coordinator is given the intercept view from the layout. Before consent, every
        // auto-connect gate in this class asks it through allowAutoConnect.
        privacyCoordinator = new HomePrivacyCoordinator(this, binding.homePrivacyIntercept);
        // Posted to the root view's queue so it runs after onCreate returns. The launch intent's
        // reshow extra is handled here and again in onPostResume. The first call to see the extra
        // removes it, so the other call does nothing.
        binding.getRoot().post(() -> {
            privacyCoordinator.start();
            if (!privacyCoordinator.allowAutoConnect()) {
                // 未允许自动连接时关闭异步扫描和连接。
                stopAutoConnectionForPrivacy();
            }
            handlePrivacyReshow(getIntent());
        });
        // Installs the insets listener before any fragment is added, so the content and bottom bar
        // margins are ready for the first layout.
        initCommonInsets();
        // Must run before the first changeFragment. That method drops any tab index that is not
        // below fragments.size(), so with an empty list the start tab would never be shown.
        initFragment();
        initBackPressedCallback();
        // Load the print type list only when auto connection is allowed.
        if (privacyCoordinator.allowAutoConnect()) {
            // Without consent the list is not loaded here. onPrivacyConsentAccepted loads it
            // later.
            PrintTypeDataFactory.get().loadPrintTypeList(this);
        }
        // 延迟检查版本更新。
        binding.getRoot().postDelayed(this::checkVersionUpdateIfNeeded,200);
        // Registers this activity as the bottom bar's click callback, so taps arrive in
        // onItemClick and from there in changeFragment.
        binding.homeBottom.initSelectItem(this);
        // Start in the disconnected home state; explicit connect actions refresh the banner afterwards.
        showDisconnectUI();
        // 启动后默认显示首页 tab。
        changeFragment(0, false);

    }

    /**
     * getIntent is kept current by onNewIntent, so a reshow request delivered to a running
     * instance is also handled here. Before consent, everything after the gate is skipped: the
     * cached recent-label dialog, the Bluetooth permission check and the first-connection prompt.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        handlePrivacyReshow(getIntent());
        if (privacyCoordinator == null || !privacyCoordinator.allowAutoConnect()) {
            return;
        }
        // State is no longer saved after resume, so this is the point where a dialog cached by
        // requestRecentLabelChoiceDialog can be committed.
        showPendingRecentLabelDialogIfNeeded();
        // 回到前台时补齐应用内蓝牙权限提示与状态。
        BluetoothPermissionHelper.get().checkOnResume();
        // 延迟检查是否需要自动显示首次连接弹窗。
        binding.getRoot().postDelayed(this::showFirstConnectionAutomaticallyIfNeeded, 300);
    }

    /**
     * 把 FragmentActivity 的系统权限回调委托给全局蓝牙权限 Helper。
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Super is called first so the framework's own dispatch is not bypassed. The helper then
        // gets the activity together with the raw codes and results.
        BluetoothPermissionHelper.get()
                .onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 把页面返回结果交给蓝牙权限 Helper。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request and result codes are forwarded. The result Intent is not passed to the
        // helper.
        BluetoothPermissionHelper.get()
                .onActivityResult(requestCode, resultCode);
    }

    /**
     * 同步更新 intent，保证 onPostResume 能读取最新的重显请求。
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Acts only when the intent carries EXTRA_RESHOW_PRIVACY_CONSENT set to true, and a null
     * intent is ignored. It stops any scan or connection, returns to tab 0 in both the container
     * and the bottom bar, and puts the coordinator back to not-accepted, so the consent gate
     * blocks auto-connect again.
     */
    public void handlePrivacyReshow(@Nullable Intent intent) {
        if (intent == null || !intent.getBooleanExtra(EXTRA_RESHOW_PRIVACY_CONSENT, false)) {
            return;
        }
        // 消费 extra，避免重复处理。
        intent.removeExtra(EXTRA_RESHOW_PRIVACY_CONSENT);
        // Stopping comes before the coordinator reset. The stop sets isStopAsyncAutoConnection, so
        // the banner falls to the plain disconnected state rather than the reconnecting one.
        stopAutoConnectionForPrivacy();
        changeFragment(0, false);
        // Guards against a call before onCreate has set the binding.
        if (binding != null && binding.homeBottom != null) {
            binding.homeBottom.selectItem(0, false);
        }
        if (privacyCoordinator != null) {
            privacyCoordinator.resetToNotAccepted();
        }
    }

    /**
     * Runs the app version check when auto connection is allowed, unless the firstAutoUpgrade flag is "1".
     */
    private void checkVersionUpdateIfNeeded(){
        // A null coordinator means onCreate has not built it yet, which is treated the same as
        // missing consent.
        if (privacyCoordinator == null || !privacyCoordinator.allowAutoConnect()) {
            return;
        }
        String sharedAutoUpgrade = getShareData(BaseActivity.ShareKeyName.firstAutoUpgrade);
        // Only a stored value of exactly "1" skips the check. Null, empty or any other value such
        // as "0" runs CustomVersionCheckUtils.checkVersion.
        if (TextUtils.isEmpty(sharedAutoUpgrade) || !("1".equals(sharedAutoUpgrade))) {
            CustomVersionCheckUtils.checkVersion(HomeActivity.this);
        }
    }

    /**
     * 返回首页当前是否允许复用基类的自动重连逻辑。
     */
    @Override
    public boolean canAutoReconnectDevice() {
        // False before onCreate builds the coordinator and whenever consent is missing.
        // connectDevice below uses it as its gate.
        return privacyCoordinator != null && privacyCoordinator.allowAutoConnect();
    }

    /**
     * 只有允许自动连接时才主动连接。
     */
    @Override
    public void connectDevice() {
        // Without consent the inherited connect logic is never reached, so no scan or connection
        // starts from this screen.
        if (!canAutoReconnectDevice()) {
            return;
        }
        super.connectDevice();
    }

    /**
     * Releases everything held back before consent. It clears the stop flag, which also lets
     * shouldShowReconnectingState report reconnecting again, then warms up config links, registers
     * the app id with WXApiHelper, loads print types and refreshes the lists. After that it shows
     * any cached recent-label dialog, checks Bluetooth permission, connects, offers the
     * first-connection dialog and checks for updates. The later steps still check the coordinator
     * themselves, so they run only if it now allows auto-connect.
     */
    public void onPrivacyConsentAccepted() {
        isStopAsyncAutoConnection = false;
        // Resets the inherited reConnectPrinterTimes counter to 3 before connectDevice runs
        // further down.
        reConnectPrinterTimes = 3;
        ConfigLinkDataFactory.get().warmUp();
        WXApiHelper.getInstance(this).register("YOUR_WECHAT_APP_ID");
        PrintTypeDataFactory.get().loadPrintTypeList(this);
        refreshHomeIndexList();
        // 隐私同意后再释放首页推迟的最近标签对话框。
        showPendingRecentLabelDialogIfNeeded();
        BluetoothPermissionHelper.get().checkOnResume();
        connectDevice();
        // 同意后主动补一次连接弹窗检查。
        showFirstConnectionAutomaticallyIfNeeded();
        // 同意隐私策略后补跑一次版本检查。
        checkVersionUpdateIfNeeded();

    }

    /** 隐私未同意前关闭异步连接任务，避免用户尚未选择前就开始扫描或重连。 */
    private void stopAutoConnectionForPrivacy() {
        // Setting the stop flag first means the showDisconnectUI call at the end cannot take the
        // reconnecting branch and always shows plain disconnected.
        isStopAsyncAutoConnection = true;
        isAutoConnecting = false;
        if (BaseApplication.operateApi != null) {
            boolean connecting = BaseApplication.operateApi.isConnecting();
            // An in-progress connect gets doStopConnection and then doCloseConnection. A connected
            // or scanning API gets only doCloseConnection. An idle API gets neither, and a null
            // operateApi skips both.
            boolean hasConnection = connecting
                    || BaseApplication.operateApi.isConnected()
                    || BaseApplication.operateApi.isScanning();
            if (connecting) {
                BaseApplication.operateApi.doStopConnection();
            }
            if (hasConnection) {
                BaseApplication.operateApi.doCloseConnection();
            }
        }
        showDisconnectUI();
    }

    @Override
    public void cancelAutoConnectionForManualSearch() {
        // Clears both reconnect flags so the banner stops claiming reconnecting. A printer that is
        // still connected keeps its connected banner, because the early return skips
        // showDisconnectUI.
        super.cancelAutoConnectionForManualSearch();
        reconnectingUiActive = false;
        reconnectFailed = false;
        if (BaseApplication.operateApi != null && BaseApplication.operateApi.isConnected()) {
            return;
        }
        showDisconnectUI();
    }

    @Override
    public void onPrivacyConsentAction(@NonNull PrivacyConsentDialogFragment.Action action) {
        if (privacyCoordinator != null) {
            // The coordinator interprets the dialog action. A call before onCreate has built it is
            // ignored.
            privacyCoordinator.onAction(action);
        }
    }

    /**
     * 首页接收连接中状态后，同步底部连接提示与全局连接弹窗。
     */
    @Override
    public void showConnectingUI() {
        super.showConnectingUI();
        // Marks the banner as connecting so later disconnect callbacks keep showing connecting
        // while shouldShowReconnectingState holds.
        reconnectingUiActive = true;
        reconnectFailed = false;
        homeViewModel.showConnectingState();
        // A short global message is shown each time this method is called, not only the first
        // time.
        GlobalDialogManager.getInstance().make(this,getString(R.string.toast_conecting_device)).showShortMessage();
    }

    @Override
    public void showConnectFailedUI() {
        super.showConnectFailedUI();
        // Recording the failure makes shouldShowReconnectingState false. The banner shows
        // disconnected with the reconnect-failed text and an empty name.
        reconnectingUiActive = false;
        reconnectFailed = true;
        homeViewModel.showDisconnectedStateWithMessage("", R.string.text_connect_reconnect_failed);
    }

    /**
     * 首页接收断开状态后，优先展示自动重连语义，再退回普通断开态。
     */
    @Override
    public void showDisconnectUI() {
        // Example: after showConnectingUI, reconnectingUiActive is true and reconnectFailed is
        // false, so with the stop flag clear the connecting banner stays. After
        // showConnectFailedUI or stopAutoConnectionForPrivacy, the same call clears both flags and
        // shows disconnected with an empty name.
        super.showDisconnectUI();
        if (shouldShowReconnectingState()) {
            reconnectingUiActive = true;
            reconnectFailed = false;
            homeViewModel.showConnectingState();
            return;
        }
        reconnectFailed = false;
        reconnectingUiActive = false;
        homeViewModel.showDisconnectedState("");
    }

    @Override
    protected void onBluetoothStateChanged(int state) {
        // Only STATE_OFF is handled. Bluetooth turning on and intermediate states change nothing
        // here.
        if (state != BluetoothAdapter.STATE_OFF) {
            return;
        }
        // Within this class only onPrivacyConsentAccepted sets the stop flag back to false, so the
        // banner cannot show reconnecting again until that happens.
        isStopAsyncAutoConnection = true;
        isAutoConnecting = false;
        reconnectingUiActive = false;
        reconnectFailed = false;
        homeViewModel.showDisconnectedState("");
    }

    /**
     * 当连接状态发生切换时，刷新首页 Banner 上的连接/断开文案。
     */
    @Override
    public void updateConnectUIThread() {
        super.updateConnectUIThread();
        // The checks run in order: no API, connecting, connected, still reconnecting by flags,
        // else disconnected. Because isConnecting is tested before isConnected, an API that
        // reports both shows connecting.
        if (BaseApplication.operateApi == null) {
            reconnectingUiActive = false;
            homeViewModel.showDisconnectedState("");
        } else if (BaseApplication.operateApi.isConnecting()) {
            reconnectingUiActive = true;
            reconnectFailed = false;
            homeViewModel.showConnectingState();
        } else if (BaseApplication.operateApi.isConnected()) {
            reconnectingUiActive = false;
            reconnectFailed = false;
            String printerName = BaseApplication.operateApi.getPrinterName();
            // A null or empty printer name becomes "", so the banner never receives null.
            homeViewModel.showConnectedState(TextUtils.isEmpty(printerName) ? "" : printerName);
        } else if (shouldShowReconnectingState()) {
            reconnectingUiActive = true;
            reconnectFailed = false;
            homeViewModel.showConnectingState();
        } else {
            reconnectingUiActive = false;
            homeViewModel.showDisconnectedState("");
        }

    }

    /**
     * 首页使用透明状态栏/导航栏，需要单独强制浅色状态反色。
     */
    @Override
    protected void changeBarColor() {
        // Drawing edge to edge is why initCommonInsets must apply system bar and cutout insets as
        // margins itself.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.WHITE);
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // Light appearance on both bars gives dark icons, so they stay visible over the
        // transparent status bar and the white navigation bar.
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);
        // With pan mode the keyboard shifts the window instead of resizing it, so the inset
        // margins computed for the bottom bar are not recomputed for the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }


    /**
     * 这个方法是收到打印机反馈的命令回复时调用
     *
     * @param operateStatusHashMap 回复内容
     */
    @Override
    public void updateControlsUIThread(HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus, Object> operateStatusHashMap) {
        super.updateControlsUIThread(operateStatusHashMap);
        // A null or empty map leaves the banner unchanged. Beyond that, the map's entries are not
        // read; any reply is used only as a signal to refresh the banner from the API's current
        // state.
        if (operateStatusHashMap == null) {
            return;
        }
        if (operateStatusHashMap.isEmpty()) {
            return;
        }
        // A connected printer always wins, and both reconnect flags are cleared so a later
        // disconnect is judged afresh.
        if (BaseApplication.operateApi != null && BaseApplication.operateApi.isConnected()) {
            reconnectingUiActive = false;
            reconnectFailed = false;
            String printerName = BaseApplication.operateApi.getPrinterName();
            homeViewModel.showConnectedState(TextUtils.isEmpty(printerName) ? "" : printerName);
            return;
        }
        if (shouldShowReconnectingState()) {
            reconnectingUiActive = true;
            reconnectFailed = false;
            homeViewModel.showConnectingState();
        } else {
            reconnectingUiActive = false;
            homeViewModel.showDisconnectedState("");
        }
    }

    /**
     * 判断首页当前是否处于“仍在自动重连”的状态，而不是彻底断开。
     */
    private boolean shouldShowReconnectingState() {
        // Returns false if a failure was reported or the stop flag is set. Otherwise it returns
        // true if the banner was already connecting or the API reports connecting. Example:
        // showConnectingUI followed by a disconnect callback leaves reconnectingUiActive true, so
        // the result is true and the banner stays on connecting.
        return !reconnectFailed && !isStopAsyncAutoConnection
                && (reconnectingUiActive
                || (BaseApplication.operateApi != null && BaseApplication.operateApi.isConnecting()));
    }

    /**
     * 给记录页更多区域入口提供首页级别的底部 tab 切换能力。
     *
     * @param isTemplateSection 是否展开模板区
     */
    @Override
    public void openRecordTab(boolean isTemplateSection) {
        // 记录页自己的“更多”按钮也需要反向把首页底部 tab 切回记录页。
        binding.homeBottom.selectItem(1, isTemplateSection);
    }

    /**
     * 代理首页内各 Fragment 发起的 Activity 跳转，
     * 避免所有子页面都各自持有 Context 再直接调用 startActivity。
     *
     * @param intent 待打开页面的 intent
     */
    @Override
    public void openActivity(Intent intent) {
        // Uses this activity as the context, so fragments do not need to start activities
        // themselves.
        startActivity(intent);
    }

    /**
     * 返回当前识别到的标签名。
     *
     * @return 当前识别标签名，可为空
     */
    @Nullable
    @Override
    public String getCurrentRecognizedLabelName() {
        // labelName is inherited. Null or empty gives null, and anything else is trimmed, so "  A1
        // " returns "A1" and a name of only spaces returns an empty string rather than null.
        return TextUtils.isEmpty(labelName) ? null : labelName.trim();
    }

    /**
     * 处理首页的创建标签入口，根据识别/最近标签状态选择后续弹窗。
     */
    @Override
    public void handleCreateLabel() {
        // A null label becomes "" before it reaches the helper. The helper hands its FlowResult to
        // handleCreateLabelFlowResult through the callback.
        String currentLabelNow = TextUtils.isEmpty(labelName) ? "" : labelName;
        homeLabelFlowHelper.resolveEntryFlow(currentLabelNow, this::handleCreateLabelFlowResult);
    }

    @Override
    public void handleTemplateMoreAction(int item, TemplateData data) {
        // Item codes: 1 opens the saved template with source "home_index", 2 renames, 3 shares, 4
        // duplicates and 5 deletes. Any other value does nothing. Rename, duplicate and delete
        // pass refreshHomeIndexList so both tab lists update afterwards. Share only reports a
        // failure.
        switch (item) {
            case 1:
                HomeRecentTemplateEntryHelper.openSavedTemplate(this, data, "home_index");
                break;
            case 2:
                HomeLocalTemplateEntryHelper.showRenameDialog(this, data, this::refreshHomeIndexList);
                break;
            case 3:
                HomeLocalTemplateEntryHelper.shareTemplate(
                        this,
                        data,
                        hasError -> {
                            // Only a failed share shows a message. Success is silent here.
                            if (hasError) {
                                GlobalDialogManager.getInstance().showShortMessage(this, R.string.toast_error_load_temp_item);
                            }
                        }
                );
                break;
            case 4:
                HomeLocalTemplateEntryHelper.duplicateTemplate(
                        this,
                        data,
                        new MainTemplateFlowCoordinator.TemplateActionHandler() {
                            @Override
                            public void launchTemplateLogin(@NonNull Intent intent) {
                                // Inside this anonymous handler the unqualified call resolves to
                                // the handler's own startActivity below, so a login intent is
                                // launched the same way as any other intent.
                                startActivity(intent);
                            }

                            @Override
                            public void startActivity(@NonNull Intent intent) {
                                // Qualified with HomeActivity.this because an unqualified call
                                // here would resolve to this same handler method and call itself.
                                HomeActivity.this.startActivity(intent);
                            }
                        },
                        HomeActivity.this::refreshHomeIndexList
                );
                break;
            case 5:
                HomeLocalTemplateEntryHelper.showDeleteDialog(this, data, this::refreshHomeIndexList);
                break;
            default:
                break;
        }
    }

    /**
     * 代理需要返回结果的 Activity 启动请求。
     *
     * @param intent   待打开页面的 intent
     * @param launcher 调用方注册的结果启动器
     */
    @Override
    public void openActivityForResult(@NonNull Intent intent, @NonNull ActivityResultLauncher<Intent> launcher) {
        // The launcher is registered by the calling fragment, so the result goes to that
        // fragment's callback and never reaches onActivityResult here.
        launcher.launch(intent);
    }

    /**
     * 让首页内部子页面能够请求关闭当前宿主 Activity。
     */
    @Override
    public void finishPage() {
        finish();
    }

    /**
     * 设置宿主返回结果并关闭页面。
     *
     * @param resultCode 宿主返回码
     * @param data       返回数据
     */
    @Override
    public void finishWithResult(int resultCode, @Nullable Intent data) {
        // The result has to be set before finish() for the calling activity to receive it.
        setResult(resultCode, data);
        finish();
    }

    /**
     * 将相机权限申请代理回宿主，子页面只负责在授权成功后发起相机操作。
     *
     * @param onGranted 权限授予后的后续动作
     */
    @Override
    public void requestCameraPermission(@NonNull Runnable onGranted) {
        // Forwards unchanged to the inherited implementation, which runs onGranted once permission
        // is granted.
        super.requestCameraPermission(onGranted);
    }

    /**
     * 处理底部导航点击，并把“从记录更多区域切页”的语义继续向下传递。
     *
     * @param position         要显示的 tab 下标
     * @param IsClickFromRecordMore 是否从记录页更多区域切过来
     */
    @Override
    public void onItemClick(int position, boolean IsClickFromRecordMore) {
        // The flag is passed on so that the record tab refreshes its template data even when it is
        // already the current tab.
        changeFragment(position, IsClickFromRecordMore);
    }

    /**
     * Instances are created eagerly but added lazily: changeFragment adds each one to homeContent
     * under its index tag the first time its tab is shown. This order fixes the indexes used by
     * the bottom bar, back handling and refreshHomeIndexList.
     */
    private void initFragment() {
        fragments.add(new HomeIndexFragment());
        fragments.add(new HomeRecordFragment());
        fragments.add(PersonalCenterFragment.newInstance("", false));
    }

    /**
     * 根据 {@link HomeLabelFlowHelper.FlowResult} 选择创建标签流程的弹窗。
     */
    private void handleCreateLabelFlowResult(@NonNull HomeLabelFlowHelper.FlowResult result) {
        // Only RECENT_LABEL_CHOICE and NEW_LABEL_TIPS open a dialog. Any other route leaves the
        // screen unchanged.
        switch (HomeCreateLabelRouteRule.resolve(result)) {
            case RECENT_LABEL_CHOICE:
                requestRecentLabelChoiceDialog(result);
                break;
            case NEW_LABEL_TIPS:
                showEmptyGuideDialog(result);
                break;
            default:
                break;
        }
    }

    /**
     * 在隐私门禁允许自动连接时，按规则自动尝试显示首次连接弹窗。
     */
    private void showFirstConnectionAutomaticallyIfNeeded() {
        // Gives up before consent, while finishing or destroyed, and once state is saved, because
        // showing a dialog fragment then would commit after onSaveInstanceState.
        if (privacyCoordinator == null || !privacyCoordinator.allowAutoConnect()
            || isFinishing() || isDestroyed()
            || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        // A dialog already present under the tag counts as shown, so returning to this screen does
        // not stack a second copy.
        if (getSupportFragmentManager().findFragmentByTag("FirstConnectionDialog") != null) {
            firstConnectionShownInForegroundSession = true;
            return;
        }

        boolean connected = BaseApplication.operateApi != null && BaseApplication.operateApi.isConnected();
        boolean connecting = BaseApplication.operateApi != null && BaseApplication.operateApi.isConnecting();
        // The rule decides from the live connection, the saved printer address and whether the
        // prompt already appeared this session.
        boolean shouldShow = FirstConnectionEntryRule.shouldShowAutomatically(
                connected,
                getShareData(ShareKeyName.printerConnectAddress),
                firstConnectionShownInForegroundSession);
        // A connection in progress suppresses the prompt without marking it shown, so a later
        // resume can still offer it.
        if (connecting || !shouldShow) {
            return;
        }

        // The flag is set before show() so a second call posted before the dialog is added does
        // not show it twice.
        firstConnectionShownInForegroundSession = true;
        FirstConnectionDialogFragment.show(getSupportFragmentManager(), this);
    }

    @Override
    public void onFirstConnectionSucceeded(@NonNull ixvodorPrinterOperateObject device) {
        ((BaseApplication) BaseApplication.getInstance()).coverMachine(device.deviceName);
        // Writes the device into the in-memory printer map, then stores the same name, type,
        // address and port in shared data. The stored address is what
        // showFirstConnectionAutomaticallyIfNeeded later passes to FirstConnectionEntryRule.
        BaseApplication.printerObject.put(BaseApplication.ixvodorPrinterObject.printerName, device.deviceName);
        BaseApplication.printerObject.put(BaseApplication.ixvodorPrinterObject.printerAddress, device.deviceAddress);
        BaseApplication.printerObject.put(BaseApplication.ixvodorPrinterObject.printerPort, device.devicePort);
        BaseApplication.printerObject.put(BaseApplication.ixvodorPrinterObject.operatePrinterType, device.deviceType);
        setShareData(ShareKeyName.printerName, device.deviceName);
        setShareData(ShareKeyName.printerConnectType, device.deviceType.toString());
        setShareData(ShareKeyName.printerConnectAddress, device.deviceAddress);
        // The port is turned into text by concatenation before it is stored.
        setShareData(ShareKeyName.printerConnectPort, device.devicePort + "");
        // The banner is set directly from the device name here, with "" for a null or empty name,
        // rather than through updateConnectUIThread.
        homeViewModel.showConnectedState(TextUtils.isEmpty(device.deviceName) ? "" : device.deviceName);
        // Re-evaluates firmware upgrade availability for the newly saved printer.
        FirmwareUpgradeAvailabilityChecker.refresh();
    }

    @Override
    public void onFirstConnectionFailed() {
        // A failed first connection only shows a toast. The banner and saved printer data are left
        // as they were.
        Toast.makeText(this, R.string.connectErrorMessage1, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOpenDeviceDetail(boolean openedFromEmptyDevice) {
        // 从首次连接弹窗打开设备搜索列表。
        android.content.Intent intent = new android.content.Intent(this, SearchDeviceListActivity.class);
        // Tells the search list whether it was opened from the empty-device state of the dialog.
        intent.putExtra("EXTRA_SHOW_EMPTY_HELP", openedFromEmptyDevice);
        startActivity(intent);
    }

    /**
     * 请求弹出最近标签选择弹窗。
     *
     * <p>FragmentManager 已保存状态时把结果缓存到 {@code pendingRecentLabelDialogResult}，
     * 由后续生命周期再消费；Activity 已结束时丢弃。</p>
     */
    private void requestRecentLabelChoiceDialog(@NonNull HomeLabelFlowHelper.FlowResult result) {
        // Three outcomes: when finishing or destroyed, any cached request is dropped. When state
        // is saved, the result replaces any earlier cached one. Otherwise the cache is cleared and
        // the dialog is shown at once.
        if (isFinishing() || isDestroyed()) {
            pendingRecentLabelDialogResult = null;
            return;
        }
        if (getSupportFragmentManager().isStateSaved()) {
            pendingRecentLabelDialogResult = result;
            return;
        }
        pendingRecentLabelDialogResult = null;
        showRecentLabelChoiceDialog(result);
    }

    /**
     * 显示推迟的最近标签选择弹窗。
     *
     * <p>这里只判断何时可以安全显示，真正展示内容由 {@link #showRecentLabelChoiceDialog} 完成。</p>
     */
    private void showPendingRecentLabelDialogIfNeeded() {
        // When state is still saved, the cached result is kept for a later call. It is cleared
        // before showing, so each cached result produces at most one dialog.
        if (pendingRecentLabelDialogResult == null) {
            return;
        }
        if (isFinishing() || isDestroyed()) {
            pendingRecentLabelDialogResult = null;
            return;
        }
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }
        HomeLabelFlowHelper.FlowResult pendingResult = pendingRecentLabelDialogResult;
        pendingRecentLabelDialogResult = null;
        showRecentLabelChoiceDialog(pendingResult);
    }

    /**
     * 展示最近标签选择 dialog。
     *
     * <ul>
     *     <li>先算出目标标签</li>
     *     <li>再把 UI 按钮和回调交给 {@link HomeRecentLabelChoiceDialogFragment}</li>
     *     <li>dialog 只把“用户选中了什么”抛回来</li>
     * </ul>
     */
    private void showRecentLabelChoiceDialog(@NonNull HomeLabelFlowHelper.FlowResult result) {
        // The recognized-scene check is computed once and used both to pick the label and as the
        // flag passed to the dialog, so the two always agree.
        boolean recognizedLabelScene = isRecognizedLabelScene(result);
        JingLabelInfo targetLabelInfo = resolveTargetLabel(result, recognizedLabelScene);
        HomeRecentLabelChoiceDialogFragment.show(getSupportFragmentManager(), targetLabelInfo, recognizedLabelScene,
                new HomeRecentLabelChoiceDialogFragment.Callback() {
            @Override
            public void onUseLabel(@NonNull JingLabelInfo labelInfo, boolean isRecognizedLabel) {
                // The analytics tag depends on whether the dialog reports the chosen label as the
                // recognized one or as the recent one.
                AnalyticsRequirementTracker.logHomeCreateLabel(
                        HomeActivity.this,
                        isRecognizedLabel ? "已识别标签" : "最近使用标签");
                // The label is recorded as most recent here. It is not passed to createLabel,
                // which receives only the skip flag and a boolean.
                LabelDataFactory.insertUpdateRecent(labelInfo);
                Intent intent = MainEditorEntryHelper.createLabel(HomeActivity.this,
                        shouldSkipSwitchPromptOnEntry(result, labelInfo), true);
                startActivity(intent);
            }

            @Override
            public void onSelectLabel(@NonNull Dialog dialog) {
                AnalyticsRequirementTracker.logHomeCreateLabel(HomeActivity.this, "选择标签创建");
                // dismiss is passed as afterClose, so this dialog closes when the label chooser
                // reports it has closed.
                openTemplateLabelSelect(result, dialog::dismiss);
            }

            @Override
            public void onCustomLabel() {
                AnalyticsRequirementTracker.logHomeCreateLabel(HomeActivity.this, "自定义标签");
                // A custom label opens the editor through the createLabel overload that takes the
                // source "home_index_create_label", with no skip-prompt check.
                CustomLabelActivityDialogFragment.show(getSupportFragmentManager(), new OnParentCallback() {
                    @Override
                    public void onUseLabel(@NonNull JingLabelInfo labelInfo) {
                        LabelDataFactory.insertUpdateRecent(labelInfo);
                        startActivity(MainEditorEntryHelper.createLabel(HomeActivity.this, "home_index_create_label", true));
                    }

                    @Override
                    public void onClose() {
                    }

                    @Override
                    public boolean shouldHandleUsedLabel() {
                        return true;
                    }
                });
            }
        });
    }

    /**
     * 当前无最近标签时展示的引导入口弹窗。
     *
     * <p>选择标签或创建新标签后，都交给 helper 输出的目标行为处理。</p>
     */
    private void showEmptyGuideDialog(@NonNull HomeLabelFlowHelper.FlowResult result) {
        // Both buttons resolve a NavigationTarget from the same flow result, differing only in the
        // UserChoice passed to the helper.
        HomeNewLabelTipsDialogFragment.show(getSupportFragmentManager(), new HomeNewLabelTipsDialogFragment.OnNewLabelCallback() {
            @Override
            public void onFindLabel() {
                AnalyticsRequirementTracker.logHomeCreateLabel(HomeActivity.this, "选择标签创建");
                handleNavigation(result, homeLabelFlowHelper.resolveNavigation(result, HomeLabelFlowHelper.UserChoice.CHOOSE_LABEL));
            }

            @Override
            public void onAddLabel() {
                AnalyticsRequirementTracker.logHomeCreateLabel(HomeActivity.this, "自定义标签");
                handleNavigation(result, homeLabelFlowHelper.resolveNavigation(result, HomeLabelFlowHelper.UserChoice.NEW_LABEL));
            }
        });
    }

    /**
     * 执行空态引导弹窗产生的 helper 目标行为。
     */
    private void handleNavigation(@NonNull HomeLabelFlowHelper.FlowResult result,
                                  @NonNull HomeLabelFlowHelper.NavigationTarget navigationTarget) {
        // Actions other than the three handled below do nothing.
        switch (navigationTarget.getAction()) {
            case OPEN_MAIN_EDITOR:
                // A null target label records nothing, and shouldSkipSwitchPromptOnEntry then
                // returns false.
                if (navigationTarget.getTargetLabelInfo() != null) {
                    LabelDataFactory.insertUpdateRecent(navigationTarget.getTargetLabelInfo());
                }
                startActivity(MainEditorEntryHelper.createLabel(this,
                        shouldSkipSwitchPromptOnEntry(result, navigationTarget.getTargetLabelInfo()), true));
                break;
            case OPEN_CHOOSE_LABEL:
                // The tips dialog is dismissed before the chooser opens. No afterClose is passed,
                // because nothing else remains to close.
                HomeNewLabelTipsDialogFragment.dismiss(getSupportFragmentManager());
                openTemplateLabelSelect(result, null);
                break;
            case OPEN_NEW_LABEL:
                CustomLabelActivityDialogFragment.show(getSupportFragmentManager(), new OnParentCallback() {
                    @Override
                    public void onUseLabel(@NonNull JingLabelInfo labelInfo) {
                        LabelDataFactory.insertUpdateRecent(labelInfo);
                        startActivity(MainEditorEntryHelper.createLabel(HomeActivity.this, "home_index_create_label", true));
                    }

                    @Override
                    public void onClose() {
                    }

                    @Override
                    public boolean shouldHandleUsedLabel() {
                        return true;
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * True only when the flow result saw a connected printer, both names are non-empty and
     * MainActivityHelper.isSameLabel says they differ. Example: recognized "A" and chosen "B"
     * while connected gives true. Equal names, a disconnected printer at flow time, a null result
     * or a null label give false.
     */
    private boolean shouldSkipSwitchPromptOnEntry(@Nullable HomeLabelFlowHelper.FlowResult result,
                                                  @Nullable JingLabelInfo targetLabelInfo) {
        if (result == null || targetLabelInfo == null || !result.isPrinterConnected()) {
            return false;
        }
        String recognizedLabelName = result.getRecognizedLabelName();
        if (TextUtils.isEmpty(recognizedLabelName) || TextUtils.isEmpty(targetLabelInfo.getLabelName())) {
            return false;
        }
        return !MainActivityHelper.isSameLabel(recognizedLabelName, targetLabelInfo.getLabelName());
    }

    private void openTemplateLabelSelect(@Nullable HomeLabelFlowHelper.FlowResult result,
                                         @Nullable Runnable afterClose) {
        // The chooser opens preset to the same label the recent-label dialog would show for this
        // result.
        JingLabelInfo initLabel = resolveTargetLabel(result, isRecognizedLabelScene(result));
        showHomeLabelChooseDialog(initLabel, result, afterClose);
    }

    private void openEditorByLabel(@Nullable JingLabelInfo labelInfo,
                                   @Nullable HomeLabelFlowHelper.FlowResult result) {
        // A null label skips the recent update, but the editor still opens with the skip flag
        // false.
        if (labelInfo != null) {
            LabelDataFactory.insertUpdateRecent(labelInfo);
        }
        startActivity(MainEditorEntryHelper.createLabel(this, shouldSkipSwitchPromptOnEntry(result, labelInfo), true));
    }

    /**
     * 弹出首页的标签选择弹窗；选中标签后关闭弹窗并进入编辑器。
     */
    private void showHomeLabelChooseDialog(@Nullable JingLabelInfo initLabel,
                                            @Nullable HomeLabelFlowHelper.FlowResult result,
                                            @Nullable Runnable afterClose) {
        // Any chooser already showing is dismissed first, so at most one is on screen.
        dismissHomeLabelChooseDialog();
        SettingLabelDialogFragment.showWithoutConfirm(
                getSupportFragmentManager(),
                initLabel,
                new SettingLabelDialogFragment.OnLabelOperateCallback() {
                    @Override
                    public void onRequestConnect() {
                        // Connecting is not started from here. The chooser's request only produces
                        // a short message.
                        GlobalDialogManager.getInstance().showShortMessage(HomeActivity.this, R.string.dialog_connect_time_end_right);
                    }

                    @Override
                    public void onLabelChanged(@NonNull JingLabelInfo selectedLabel) {
                        // Dismissing with true tells the chooser the selection is already handled
                        // before the editor is opened.
                        dismissHomeLabelChooseDialog(true);
                        openEditorByLabel(selectedLabel, result);
                    }

                    @Override
                    public void onFixLength(boolean fixLength, int fixWidth) {
                        // 暂不处理
                    }

                    @Override
                    public void onDialogClosed() {
                        // For the recent-label path this dismisses that dialog. A null afterClose
                        // does nothing.
                        if (afterClose != null) {
                            afterClose.run();
                        }
                    }
                });
    }

    /**
     * 关闭首页展示的标签选择弹窗。
     */
    private void dismissHomeLabelChooseDialog() {
        // The false default marks the dismissal as not coming from a handled selection.
        dismissHomeLabelChooseDialog(false);
    }

    private void dismissHomeLabelChooseDialog(boolean listenerHandled) {
        SettingLabelDialogFragment.dismiss(getSupportFragmentManager(), listenerHandled);
    }

    /**
     * 选出目标标签：识别场景优先用识别标签，其次用流程结果里的最近标签，
     * 否则读取用户最近标签，仍没有时使用默认标签。
     */
    @NonNull
    private JingLabelInfo resolveTargetLabel(@Nullable HomeLabelFlowHelper.FlowResult result,
                                             boolean isRecognizedLabelScene) {
        // Never returns null. The order is: the recognized label in the recognized scene, then the
        // flow's recent label, then the stored recent label, then the default label. Example: a
        // result with no recognized or recent label and no stored recent label yields
        // JingLabelInfo.createDefaultLabel().
        if (result != null && isRecognizedLabelScene && result.getRecognizedLabelInfo() != null) {
            return result.getRecognizedLabelInfo();
        }
        if (result != null && result.getRecentLabelInfo() != null) {
            return result.getRecentLabelInfo();
        }
        JingLabelInfo recentLabelInfo = LabelDataFactory.readUserRecentLabelInfo();
        return recentLabelInfo != null ? recentLabelInfo : JingLabelInfo.createDefaultLabel();
    }

    /**
     * 判断当前创建标签弹窗是否应该沿用“已识别标签”场景。
     *
     * <p>要求弹窗内容为 {@link HomeLabelFlowHelper.PopupContentType#RECOGNIZED_LABEL}，
     * 打印机已连接、不是 DL 打印且支持自动适配标签。</p>
     */
    private boolean isRecognizedLabelScene(@Nullable HomeLabelFlowHelper.FlowResult result) {
        // Uses the API's live connection state instead of the result's snapshot, so a printer that
        // disconnected after the flow result was produced makes this false even for
        // RECOGNIZED_LABEL content.
        return result != null
                && result.getPopupContentType() == HomeLabelFlowHelper.PopupContentType.RECOGNIZED_LABEL
                && BaseApplication.operateApi != null
                && BaseApplication.operateApi.isConnected()
                && !BaseApplication.operateApi.hasDLPrint()
                && checkAutoAdapterLabel(BaseApplication.operateApi.getPrinterName());
    }

    /**
     * 最近模板增删、分享等操作后同步刷新首页数据来源。
     */
    private void refreshHomeIndexList() {
        // The home index tab is refreshed through an EventBus event. The record tab is refreshed
        // directly, and only if it has already been added under tag "1"; a tab never shown has no
        // data to refresh.
        EventBus.getDefault().post(new HomeIndexFragment.HomeIndexRefreshEvent());
        Fragment recordFragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(1));
        if (recordFragment instanceof HomeRecordFragment) {
            ((HomeRecordFragment) recordFragment).refreshDataForMoreTemplate();
        }
    }

    @Override
    public boolean hasReservedBottomInset() {
        // Tells fragments that this host already reserves the bottom inset through the bottom bar
        // margin.
        return true;
    }

    private void initCommonInsets() {
        // Captured once before the listener, so each inset pass starts from the layout's original
        // margin; reading it inside the listener would feed back the margin set by the previous
        // pass.
        int bottomBottomMargin = ((ViewGroup.MarginLayoutParams) binding.homeBottom.getLayoutParams()).bottomMargin;
        ViewCompat.setOnApplyWindowInsetsListener(binding.homeRoot, (v, windowInsets) -> {
            // Status bars, navigation bars and display cutout are combined, so a side cutout in
            // landscape also pushes content and the bottom bar inward.
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()
                    | WindowInsetsCompat.Type.navigationBars()
                    | WindowInsetsCompat.Type.displayCutout());
            HomeInsetsRule.LayoutInsets layoutInsets = HomeInsetsRule.calculate(
                    insets.left,
                    insets.right,
                    insets.top,
                    insets.bottom,
                    bottomBottomMargin);

            // 首页内容和底部导航分别应用各自的安全区边距。
            RelativeLayout.LayoutParams contentLayoutParams =
                    (RelativeLayout.LayoutParams) binding.homeContent.getLayoutParams();
            contentLayoutParams.leftMargin = layoutInsets.contentLeftMargin;
            contentLayoutParams.topMargin = layoutInsets.contentTopMargin;
            contentLayoutParams.rightMargin = layoutInsets.contentRightMargin;
            binding.homeContent.setLayoutParams(contentLayoutParams);

            RelativeLayout.LayoutParams bottomLayoutParams =
                    (RelativeLayout.LayoutParams) binding.homeBottom.getLayoutParams();
            bottomLayoutParams.leftMargin = layoutInsets.bottomLeftMargin;
            bottomLayoutParams.rightMargin = layoutInsets.bottomRightMargin;
            bottomLayoutParams.bottomMargin = layoutInsets.bottomBottomMargin;
            binding.homeBottom.setLayoutParams(bottomLayoutParams);

            // Returned unchanged rather than consumed, so the same insets remain available to
            // child views.
            return windowInsets;
        });
        // Requests a pass now, so the listener runs at least once even when no other inset change
        // arrives.
        ViewCompat.requestApplyInsets(binding.homeRoot);
    }

    private void hideAllFragment(FragmentTransaction transaction) {
        // Looks fragments up by tag instead of using the list, so only fragments already added are
        // hidden. Tabs never shown are skipped.
        for (int i = 0; i < fragments.size(); i++) {
            // 切换 tab 时只做显示隐藏，不重新创建页面。
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
    }

    private void changeFragment(int position, boolean IsClickFromRecordMore) {
        changeFragment(position, IsClickFromRecordMore, false);
    }

    private void changeFragment(int position, boolean IsClickFromRecordMore, boolean fromDeferredCommit) {
        // Whatever normalize returns is still bounds-checked below against the fragment list.
        int targetTab = HomeTabSpec.normalize(position);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Activity 结束或 FragmentManager 已保存状态时不提交 Fragment 事务。
        if (!HomeTabSwitchRule.canCommit(isFinishing(), isDestroyed(), fragmentManager.isStateSaved())) {
            // An abandoned switch also clears pendingTab. Nothing in this method retries it.
            pendingTab = HomeTabSwitchRule.NO_PENDING_TAB;
            return;
        }
        // An index outside 0 to 2 is dropped. With an empty list, every switch is dropped.
        if (targetTab < 0 || targetTab >= fragments.size()) {
            pendingTab = HomeTabSwitchRule.NO_PENDING_TAB;
            return;
        }
        String targetTag = String.valueOf(targetTab);
        Fragment targetFragment = fragmentManager.findFragmentByTag(targetTag);
        // Even when the switch is skipped, a record-more tap still refreshes the record tab's
        // data.
        if (HomeTabSwitchRule.shouldSkipSwitch(currentTab, targetTab, pendingTab, fromDeferredCommit)) {
            if (IsClickFromRecordMore && targetFragment instanceof HomeRecordFragment) {
                ((HomeRecordFragment) targetFragment).refreshDataForMoreTemplate();
            }
            return;
        }
        // Leaving tab 0 pauses home index updates before the transaction is built.
        if (targetTab != 0) {
            // 离开首页 tab 时暂停首页更新。
            Fragment homeFragmentInManager = fragmentManager.findFragmentByTag(String.valueOf(0));
            if (homeFragmentInManager instanceof HomeIndexFragment) {
                ((HomeIndexFragment) homeFragmentInManager).pauseHomeIndexUpdates();
            }
        }
        // Recorded before any deferral, so a re-entrant call can see that a switch toward this tab
        // is already in flight.
        pendingTab = targetTab;
        Fragment firstConnectionDialog = fragmentManager.findFragmentByTag("FirstConnectionDialog");
        // While the first-connection dialog is added, the switch is posted once with
        // fromDeferredCommit set to true. Whether a deferred attempt may defer again is decided by
        // the rule.
        if (HomeTabSwitchRule.shouldDeferForFirstConnectionDialog(
                firstConnectionDialog != null && firstConnectionDialog.isAdded(),
                fromDeferredCommit)) {
            binding.getRoot().post(() -> changeFragment(position, IsClickFromRecordMore, true));
            return;
        }

        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideAllFragment(transaction);
            // A fragment found by tag is shown. Otherwise the list instance is added under its
            // index tag the first time, or shown if it is already added.
            if (targetFragment != null) {
                transaction.show(targetFragment);
            } else {
                Fragment targetInstance = fragments.get(targetTab);
                if (!targetInstance.isAdded()) {
                    transaction.add(R.id.homeContent, targetInstance, targetTag);
                } else {
                    transaction.show(targetInstance);
                }
                targetFragment = targetInstance;
            }
            if (IsClickFromRecordMore && targetFragment instanceof HomeRecordFragment) {
                // 从记录页的“更多”入口切回时，顺便把记录列表刷新到最新状态。
                ((HomeRecordFragment) targetFragment).refreshDataForMoreTemplate();
            }
            // Committing with state loss allowed avoids a crash on late calls. currentTab and
            // pendingTab change only after the commit has been scheduled.
            transaction.commitAllowingStateLoss();
            currentTab = targetTab;
            pendingTab = HomeTabSwitchRule.NO_PENDING_TAB;
        } catch (IllegalStateException exception) {
            // If the transaction throws IllegalStateException, the same switch is retried on the
            // next loop pass as a deferred commit.
            binding.getRoot().post(() -> changeFragment(position, IsClickFromRecordMore, true));
        }
    }

    private void initBackPressedCallback() {
        // Registered with this activity as the lifecycle owner, so the callback is active only
        // while the activity is started.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The rule receives the current tab, the previous press time, the count and the
                // current time, and returns the next tab, the new counters and whether to exit.
                HomeBackPressRule.State updatedState = HomeBackPressRule.onBackPressed(
                        currentTab,
                        lastBackPressedTimeMs,
                        backCount,
                        System.currentTimeMillis());
                // When the rule chooses a different tab, the counters are saved and the bottom bar
                // selects tab 0 instead of exiting.
                if (updatedState.nextTab != currentTab) {
                    backCount = updatedState.backCount;
                    lastBackPressedTimeMs = updatedState.lastBackPressedTimeMs;
                    binding.homeBottom.selectItem(0, false);
                    return;
                }
                backCount = updatedState.backCount;
                lastBackPressedTimeMs = updatedState.lastBackPressedTimeMs;
                // On the current tab, the rule either asks to exit or a centered toast is shown
                // and the next press is counted.
                if (updatedState.shouldExit) {
                    closeApplication();
                } else {
                    DialogUtils.ToastMessage(getString(R.string.cancel_Message), HomeActivity.this, DialogUtils.PositionType.center);
                }
            }
        });
    }


}
