/*
 * Shows the personal-center screen. PersonalCenterViewModel turns taps into numbered actions, and
 * handleAction maps each one to a launch, a dialog or a call on the Host, which the attaching
 * context must implement. Scan login runs as a chain: a granted camera permission opens the
 * scanner, the scan result opens the confirm page, and a RESULT_OK from that page replays a tap on
 * the scan button. Login state is refreshed in initData and on every resume, and login events
 * arrive through EventBus between onStart and onDestroy. System bar and cutout insets are applied
 * through PersonalCenterInsetsRule, and the API environment row is shown or hidden along with a
 * height change to its container.
 */
package com.ixvodor.wewinprinterprofessional.activities.personalactivities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.dialog.BottomPopupDialog;
import com.base.model.binding.fragment.BaseBindingFragment;
import com.base.model.dialog.DialogHelper;
import com.base.model.http.ApiEnvironment;
import com.lxj.xpopup.XPopup;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.feedback.FeedbackActivity;
import com.ixvodor.wewinprinterprofessional.activities.history.HistoryActivity;
import com.ixvodor.wewinprinterprofessional.activities.hwscan.ScanLoginActivity;
import com.ixvodor.wewinprinterprofessional.activities.hwscan.ScanLoginConfirmActivity;
import com.ixvodor.wewinprinterprofessional.activities.language.LanguageActivity;
import com.ixvodor.wewinprinterprofessional.databinding.FragmentPersonalCenterBinding;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心。
 *
 * <p>页面显示和点击都由当前 Fragment 处理；页面跳转、返回和扫码权限申请交给 Host 执行。</p>
 */
public class PersonalCenterFragment extends BaseBindingFragment<FragmentPersonalCenterBinding, PersonalCenterViewModel> {

    /**
     * Argument keys that newInstance writes and initData reads back.
     */
    private static final String ARG_LABEL_JSON = "arg_label_json";
    private static final String SHOW_BACK_BTN = "SHOW_BACK_BTN";

    /**
     * 导航 Host，只负责 Activity 跳转、结果返回和权限回调。
     */
    public interface Host {
        /**
         * Host 负责真正启动 Activity，Fragment 只声明“要打开哪个页面”。
         *
         * @param intent 要启动的目标页面 Intent
         */
        void openActivity(Intent intent);

        /**
         * 把历史记录页的返回结果交给 Host。
         *
         * @param resultCode 历史记录页返回码
         * @param data       历史记录页返回的结果 Intent
         */
        void finishWithResult(int resultCode, Intent data);

        /**
         * 结束当前页面。
         */
        void finishPage();

        /**
         * 宿主是否已为底部保留了空间；为 true 时滚动内容底部不再叠加系统底部 inset。
         *
         * @return true 表示宿主已保留底部 inset
         */
        boolean hasReservedBottomInset();

        /**
         * 扫码入口需要相机权限，权限授权后才能进入 Host 启动扫码流程。
         *
         * @param onGranted 相机权限授权成功后执行
         */
        void requestCameraPermission(Runnable onGranted);

        /**
         * 启动页面，并由 launcher 接收返回结果。
         *
         * @param intent 要启动的目标页面 Intent
         * @param launcher 接收目标页面返回结果的 launcher
         */
        void openActivityForResult(Intent intent, ActivityResultLauncher<Intent> launcher);
    }

    /**
     * Set in onAttach and cleared in onDetach. Launcher and permission callbacks can arrive while
     * it is null, so every use checks it first.
     */
    private Host host;

    /**
     * 历史记录页有返回数据时，把结果交给 Host。
     */
    private final ActivityResultLauncher<Intent> historyResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A result with no data Intent is dropped, whatever its code. When data is
                // present, the result code is forwarded unchanged, even if it is not RESULT_OK.
                Intent data = result.getData();
                if (data != null && host != null) {
                    host.finishWithResult(result.getResultCode(), data);
                }
            }
    );

    /**
     * 登录确认页返回成功后，再次触发扫码按钮。
     */
    private final ActivityResultLauncher<Intent> scanLoginConfirmLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Replays a tap on the scan button, so the scan flow starts again through the
                // button's own handler. The binding check skips this once the view has been
                // destroyed.
                if (result.getResultCode() == Activity.RESULT_OK && binding != null) {
                    binding.personalCenterScanButton.performClick();
                }
            }
    );

    /**
     * 扫码页返回扫描内容后，继续打开登录确认页。
     */
    private final ActivityResultLauncher<Intent> scanLoginLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A missing "scanResult" extra gives null, which is still passed on as
                // SCAN_RESULT. The confirm page reports back through scanLoginConfirmLauncher,
                // which closes the chain.
                Intent data = result.getData();
                if (data != null && host != null) {
                    String scanResult = data.getStringExtra("scanResult");
                    Intent intent = new Intent(requireContext(), ScanLoginConfirmActivity.class);
                    intent.putExtra("SCAN_RESULT", scanResult);
                    host.openActivityForResult(intent, scanLoginConfirmLauncher);
                }
            }
    );

    /**
     * Records whether the extra dp_50 height is currently added to linearLayout5. Because
     * setupApiEnvironmentEntry runs from initData, from onResume and from the dialog, this flag
     * makes sure the height is added or removed only once.
     */
    private boolean apiEnvRowExpanded;

    /**
     * 创建个人中心，不展示返回按钮。
     *
     * @param labelJson 标签数据 JSON，打开历史记录时传入
     * @return 个人中心 Fragment
     */
    public static PersonalCenterFragment newInstance(String labelJson) {
        // Same as the two-argument factory with showBackButton set to false.
        return newInstance(labelJson, false);
    }

    /**
     * 创建个人中心，可选择是否显示返回按钮。
     *
     * @param labelJson     标签数据 JSON，打开历史记录时传入
     * @param showBackButton 是否显示返回按钮
     * @return 配置完成的个人中心 Fragment
     */
    public static PersonalCenterFragment newInstance(String labelJson, boolean showBackButton) {
        // Values go into the arguments Bundle, which a Fragment keeps across recreation, rather
        // than into fields.
        PersonalCenterFragment fragment = new PersonalCenterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LABEL_JSON, labelJson);
        args.putBoolean(SHOW_BACK_BTN, showBackButton);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 取得 Host；宿主未实现 Host 时抛出异常。引用在 onDetach 中释放。
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here makes a wrongly hosted fragment fail at attach time instead of at its first
        // navigation.
        if (!(context instanceof Host)) {
            throw new IllegalStateException("PersonalCenterFragment host must implement Host");
        }
        host = (Host) context;
    }

    /**
     * 返回个人中心布局。
     *
     * @param inflater           用于创建 Fragment 视图的 LayoutInflater
     * @param container          视图将挂载到的父容器
     * @param savedInstanceState 之前保存的状态，个人中心不从这里恢复
     * @return 个人中心布局资源 ID
     */
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_personal_center;
    }

    /**
     * 初始化隶属于个人中心 Fragment 的 ViewModel。
     *
     * @return 负责个人中心状态和事件的 ViewModel
     */
    @Override
    public PersonalCenterViewModel initViewModel() {
        // Scoped to this fragment, so the ViewModel is not shared with the activity or other
        // fragments. AppUIFactory supplies its construction.
        return new ViewModelProvider(this, AppUIFactory.get())
                .get(PersonalCenterViewModel.class);
    }

    /**
     * 注入页面启动参数，并处理状态栏/导航栏安全区。
     */
    @Override
    public void initData() {
        // With no arguments, the back button stays hidden and setLabelJson is never called.
        // Bundle.getString with a default also turns a stored null into "", so newInstance(null)
        // ends up as "".
        boolean showBackButton = false;
        Bundle args = getArguments();
        if (args != null) {
            showBackButton = args.getBoolean(SHOW_BACK_BTN, false);
            viewModel.setLabelJson(args.getString(ARG_LABEL_JSON, ""));
        }
        viewModel.setShowBackButton(showBackButton);

        // Must run once per view, before any insets pass, because it records the layout's base
        // sizes. Calling it again later would treat already-inset values as the base.
        applyWindowInsets();
        viewModel.refreshLoginState();
        // Cleared before the first setup call, so the base height of linearLayout5 is taken as not
        // yet extended.
        apiEnvRowExpanded = false;
        setupApiEnvironmentEntry();
    }

    /**
     * 观察导航动作事件。所有页面跳转和结果返回都由 Fragment 在这里统一分发。
     */
    @Override
    public void initViewObservable() {
        // Tied to the view lifecycle, so actions stop arriving once the view is destroyed.
        viewModel.getActionEvent().observe(getViewLifecycleOwner(), this::handleAction);
    }

    /**
     * 注册 EventBus，接收登录回调。
     */
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, but unregistering only happens in
        // onDestroy. The check stops EventBus from rejecting a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 每次回到个人中心都刷新登录状态和接口环境入口。
     */
    @Override
    public void onResume() {
        super.onResume();
        // Refreshing first means isLoggedIn reflects the current state before deciding whether to
        // fetch.
        viewModel.refreshLoginState();
        // The profile is fetched again, so changes made on the account screens show here.
        if (viewModel.isLoggedIn()) {
            viewModel.getUserInfoFromApi();
        }
        // Entry visibility can change while the screen is away, so it is checked again on each
        // resume.
        setupApiEnvironmentEntry();
    }

    /**
     * Fragment 销毁时注销 EventBus。
     */
    @Override
    public void onDestroy() {
        // Paired with the guarded register in onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Fragment detach 时清除 Host 引用。
     */
    @Override
    public void onDetach() {
        host = null;
        super.onDetach();
    }

    /**
     * 登录页通过 EventBus 回传登录信息，ViewModel 根据该事件更新个人中心状态。
     *
     * @param bean 登录用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginBackEvent(UserInfoBean.UserInfoDTO bean) {
        // MAIN thread mode delivers the event on the UI thread, whichever thread posted it.
        viewModel.onLoginBack(bean);
    }

    /**
     * 执行 ViewModel 发出的页面动作，Fragment 在这里连接到 Host。
     *
     * @param action ViewModel 请求执行的页面动作；null 表示没有新动作
     */
    private void handleAction(PersonalCenterViewModel.Action action) {
        // An action that arrives while the fragment is detached, or whose view is gone, is dropped
        // and not retried.
        if (action == null || host == null || !isAdded()) {
            return;
        }
        // action.type 的取值由 PersonalCenterViewModel 定义，每个值对应一个页面动作
        switch (action.type) {
            case 1:
                openLogin();
                break;
            case 2:
                host.openActivity(new Intent(requireContext(), AccountInformationActivity.class));
                break;
            case 3:
                // The label JSON comes from the action itself, not straight from the fragment
                // arguments.
                Intent historyIntent = new Intent(requireContext(), HistoryActivity.class);
                historyIntent.putExtra("EXTRA_LABEL_JSON", action.labelJson);
                host.openActivityForResult(historyIntent, historyResultLauncher);
                break;
            case 4:
                host.openActivity(new Intent(requireContext(), LanguageActivity.class));
                break;
            case 5:
                showLogoutConfirmDialog();
                break;
            case 6:
                host.finishPage();
                break;
            case 7:
                host.openActivity(new Intent(requireContext(), AboutMakeIdActivity.class));
                break;
            case 8:
                host.openActivity(new Intent(requireContext(), HelperWebViewActivity.class));
                break;
            case 9:
                host.openActivity(new Intent(requireContext(), FeedbackActivity.class));
                break;
            case 10:
                showUnitSetDialog();
                break;
            case 11:
                showLoginRequiredForHistoryDialog();
                break;
            case 12:
                // The confirm button of this dialog leads to openLogin.
                DialogHelper.showScanLoginDialog(requireContext(), this::openLogin);
                break;
            case 13:
                // 扫码前先处理相机权限；授权回调中再确认 Fragment 仍然可用。
                host.requestCameraPermission(() -> {
                    if (host != null && isAdded()) {
                        host.openActivityForResult(
                                new Intent(requireContext(), ScanLoginActivity.class),
                                scanLoginLauncher
                        );
                    }
                });
                break;
            case 14:
                // Shown on the parent fragment manager, not a child manager.
                CopyLinkDialogFragment.show(getParentFragmentManager());
                break;
            case 15:
                // Launched through the base class's own startActivity, not through Host.
                startActivity(PrivacyOpenActivity.class);
                break;
            // Unknown action types do nothing.
            default:
                break;
        }
    }

    /**
     * 从个人中心发起登录，并声明父页面为 UtilsConfig.LoginParent.personal。
     */
    private void openLogin() {
        // Also reached from dialog callbacks, which may fire after detach, so the state is checked
        // again here.
        if (host == null || !isAdded()) {
            return;
        }
        Intent intent = new Intent(requireContext(), LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("parentType", UtilsConfig.LoginParent.personal);
        intent.putExtras(bundle);
        host.openActivity(intent);
    }

    /**
     * 退出登录前弹窗确认。
     */
    private void showLogoutConfirmDialog() {
        // Touching outside cannot dismiss the dialog. The cancel callback is null, so cancel only
        // closes it, and logout runs only on confirm.
        new XPopup.Builder(requireContext()).dismissOnTouchOutside(false).asConfirm(
                      getString(R.string.alertTitleString),
                        getString(R.string.personal_center_log_out_tips),
                        getString(R.string.cancelbtn),
                        getString(R.string.confirmbtn),
                        () -> viewModel.logout(),
                        null,
                        false,
                        R.layout.dialog_log_out
                )
                .show();
    }

    /**
     * 未登录查看历史记录时，提示用户先登录。
     */
    private void showLoginRequiredForHistoryDialog() {
        // Confirming jumps straight into the same login path that action 1 uses.
        new XPopup.Builder(requireContext()).dismissOnTouchOutside(false).asConfirm(
                        getString(R.string.dialog_personal_need_Login_history_title),
                        getString(R.string.dialog_personal_need_Login_history),
                        getString(R.string.cancelbtn),
                        getString(R.string.dialog_personal_need_Login_history_right),
                        this::openLogin,
                        null,
                        false,
                        R.layout.dialog_log_out
                )
                .show();
    }

    /**
     * 按接口环境入口是否可见，显示或隐藏入口，并相应调整所在布局的高度。
     */
    private void setupApiEnvironmentEntry() {
        // Called from onResume and from a dialog callback, so the view may not exist yet or may
        // already be gone.
        if (binding == null || binding.personalCenterApiEnvLayout == null) {
            return;
        }
        boolean visible = ApiEnvironment.isEntryVisible(requireContext());
        int extraHeight = getResources().getDimensionPixelSize(R.dimen.dp_50);
        // Only a fixed positive height is adjusted. wrap_content and match_parent are negative
        // constants, so they skip both branches and leave the flag false. Example: with a height
        // of 300 and dp_50 at 150 px, showing the row gives 450. Hiding it later gives 300, since
        // 450 > 150.
        if (visible && !apiEnvRowExpanded && binding.linearLayout5 != null) {
            ViewGroup.LayoutParams layoutParams = binding.linearLayout5.getLayoutParams();
            if (layoutParams != null && layoutParams.height > 0) {
                layoutParams.height += extraHeight;
                binding.linearLayout5.setLayoutParams(layoutParams);
                apiEnvRowExpanded = true;
            }
        } else if (!visible && apiEnvRowExpanded && binding.linearLayout5 != null) {
            ViewGroup.LayoutParams layoutParams = binding.linearLayout5.getLayoutParams();
            if (layoutParams != null && layoutParams.height > extraHeight) {
                layoutParams.height -= extraHeight;
                binding.linearLayout5.setLayoutParams(layoutParams);
                apiEnvRowExpanded = false;
            }
        }
        // The divider and the row always share the same visibility.
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (binding.personalCenterApiEnvDivider != null) {
            binding.personalCenterApiEnvDivider.setVisibility(visibility);
        }
        binding.personalCenterApiEnvLayout.setVisibility(visibility);
        // Set on every call, and each call replaces the previous listener.
        binding.personalCenterApiEnvLayout.setOnClickListener(v -> showApiEnvironmentDialog());
    }

    /**
     * 选择接口环境：最后一项隐藏入口；选中其他环境则保存并重启应用。
     */
    private void showApiEnvironmentDialog() {
        ApiEnvironment.Item[] items = ApiEnvironment.items();
        String[] labels = ApiEnvironment.dialogLabels();
        new XPopup.Builder(requireContext()).asBottomList("切换接口环境",
                        labels,
                        null,
                        ApiEnvironment.currentIndex(),
                        (position, text) -> {
                            // The code treats the position just past the last environment as the
                            // choice that hides the entry. It then re-runs setup so the row and
                            // the container height shrink at once.
                            if (position == items.length) {
                                ApiEnvironment.setEntryVisible(requireContext(), false);
                                setupApiEnvironmentEntry();
                                return;
                            }
                            // Any other out-of-range position is ignored.
                            if (position < 0 || position >= items.length) {
                                return;
                            }
                            ApiEnvironment.Item item = items[position];
                            // Choosing the environment that is already active saves nothing and
                            // does not restart.
                            if (item.url.equals(ApiEnvironment.getBaseUrl())) {
                                return;
                            }
                            ApiEnvironment.save(requireContext(), item);
                            Toast.makeText(requireContext(), "已切换到" + item.name, Toast.LENGTH_SHORT).show();
                            restartApp();
                        })
                .show();
    }

    /**
     * 重新打开启动页并结束当前进程，使新的接口环境生效。
     */
    private void restartApp() {
        // If the package has no launch intent, nothing is started, but the process is still ended
        // below.
        Intent restartIntent = requireContext().getPackageManager()
                .getLaunchIntentForPackage(requireContext().getPackageName());
        if (restartIntent != null) {
            // NEW_TASK with CLEAR_TASK starts the launch screen in a fresh task with the existing
            // activities cleared.
            restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(restartIntent);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 选择尺寸单位（英寸或毫米）。
     */
    private void showUnitSetDialog() {
        // Each of the three buttons closes the dialog. Only the two unit buttons change anything
        // in the ViewModel.
        BottomPopupDialog unitInSetDialog = new BottomPopupDialog(requireContext(), R.layout.dialog_persional_unit_change, true);
        unitInSetDialog.setViewClickListener(R.id.text_in, v -> {
            viewModel.setUnitIn();
            unitInSetDialog.dismiss();
        });
        unitInSetDialog.setViewClickListener(R.id.text_mm, v -> {
            viewModel.setUnitMm();
            unitInSetDialog.dismiss();
        });
        unitInSetDialog.setViewClickListener(R.id.text_cancel, v -> unitInSetDialog.dismiss());
        unitInSetDialog.show();
    }

    /**
     * 手势导航、摄像头刘海和系统栏可能改变 Insets，因此每次应用都以原始布局基准值重新计算。
     */
    private void applyWindowInsets() {
        // Captured once, outside the listener, so each pass starts from the layout values.
        // Example: with a spacer base of 0 and a top inset of 80, the spacer becomes 80. If the
        // top inset later becomes 96, it becomes 96, not 176.
        final int statusBarSpacerBaseHeight = binding.personalCenterStatusBarSpacer.getLayoutParams().height;
        final int scrollContentBaseLeft = binding.personalCenterScrollContent.getPaddingLeft();
        final int scrollContentBaseTop = binding.personalCenterScrollContent.getPaddingTop();
        final int scrollContentBaseRight = binding.personalCenterScrollContent.getPaddingRight();
        final int scrollContentBaseBottom = binding.personalCenterScrollContent.getPaddingBottom();
        final int loginTipBaseLeft = binding.personalCenterLoginTipView.getPaddingLeft();
        final int loginTipBaseTop = binding.personalCenterLoginTipView.getPaddingTop();
        final int loginTipBaseRight = binding.personalCenterLoginTipView.getPaddingRight();
        final int loginTipBaseBottom = binding.personalCenterLoginTipView.getPaddingBottom();

        ViewCompat.setOnApplyWindowInsetsListener(binding.personalCenterRoot, (v, insets) -> {
            // Combining the three types gives, on each side, the largest of the status bar,
            // navigation bar and cutout insets.
            Insets safeInsets = insets.getInsets(
                    WindowInsetsCompat.Type.statusBars()
                            | WindowInsetsCompat.Type.navigationBars()
                            | WindowInsetsCompat.Type.displayCutout()
            );
            // Example: left 0, right 0, top 80, bottom 48, spacer base 0, scroll bottom 16, tip
            // base 24/24, nothing reserved. The result is spacer 80, toolbar margins 0/0, scroll
            // bottom 64 and tip padding 24/24. If the host reserves the bottom, the scroll bottom
            // stays 16. A left cutout of 90 gives a toolbar left margin of 90 and a tip left
            // padding of 114.
            PersonalCenterInsetsRule.LayoutInsets layoutInsets = PersonalCenterInsetsRule.calculate(
                    safeInsets.left,
                    safeInsets.right,
                    safeInsets.top,
                    safeInsets.bottom,
                    statusBarSpacerBaseHeight,
                    scrollContentBaseBottom,
                    loginTipBaseLeft,
                    loginTipBaseRight,
                    host != null && host.hasReservedBottomInset()
            );

            ViewGroup.LayoutParams spacerParams = binding.personalCenterStatusBarSpacer.getLayoutParams();
            spacerParams.height = layoutInsets.statusBarSpacerHeight;
            binding.personalCenterStatusBarSpacer.setLayoutParams(spacerParams);

            // Requires the toolbar's parent to supply MarginLayoutParams, or this cast throws.
            ViewGroup.MarginLayoutParams toolbarParams = (ViewGroup.MarginLayoutParams) binding.personalCenterToolbar.getLayoutParams();
            toolbarParams.leftMargin = layoutInsets.toolbarLeftMargin;
            toolbarParams.rightMargin = layoutInsets.toolbarRightMargin;
            binding.personalCenterToolbar.setLayoutParams(toolbarParams);

            // Only the bottom padding follows the insets. The other three sides are reset to their
            // base values on every pass.
            binding.personalCenterScrollContent.setPadding(
                    scrollContentBaseLeft,
                    scrollContentBaseTop,
                    scrollContentBaseRight,
                    layoutInsets.scrollContentBottomPadding
            );
            binding.personalCenterLoginTipView.setPadding(
                    layoutInsets.loginTipPaddingLeft,
                    loginTipBaseTop,
                    layoutInsets.loginTipPaddingRight,
                    loginTipBaseBottom
            );
            // The insets are returned unconsumed, so child views still receive them.
            return insets;
        });
        // Asks for a pass now instead of waiting for the next inset change.
        ViewCompat.requestApplyInsets(binding.personalCenterRoot);
    }

    /**
     * 不使用标题资源。
     */
    @Override
    public int getTitleRes() {
        // 0 tells the base class that no title resource is used.
        return 0;
    }

    /**
     * 启动参数已在 initData 中读取，这里无需处理。
     */
    @Override
    public void initParam() {
    }

    /**
     * 布局中绑定 ViewModel 的变量 ID。
     *
     * @return 变量 ID
     */
    @Override
    public int initVariableId() {
        // A literal, not a generated constant, so it must be kept equal by hand to the layout's
        // ViewModel variable ID whenever the binding variables change.
        return 16;
    }
}
