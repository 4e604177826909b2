/*
 * Runs the home screen: a pull-to-refresh, two-column staggered list of recent templates backed by
 * HomeIndexViewModel, a create-label header inside an AppBarLayout, a printer connection bar fed
 * by the activity-scoped HomeViewModel, and a survey entry driven by ConfigLinkDataFactory. Every
 * reload goes through loadHomeIndexData, which is reached from init, resume, unhiding, a
 * successful login result, pull-to-refresh and several EventBus events. Each reload first snaps
 * the header back to expanded and, once the request completes, posts a fresh layout manager for
 * the list. The AppBar offset is the shared state behind header sizing, the quick-action fade and
 * the blur overlay. Navigation is handed to the host activity only when it implements
 * HomeIndexHost.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.base.model.binding.fragment.BaseBindingFragment;
import com.base.model.datafactory.PrintTypeDataFactory;
import com.base.model.dialog.DialogHelper;
import com.base.model.event.LoginOutEvent;
import com.base.model.event.UnitChangedEvent;
import com.base.model.room.entity.TemplateData;
import com.google.android.material.appbar.AppBarLayout;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.cable.CableEditorActivity;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.ConfigLinkDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.device.FirmwareUpgradeAvailabilityChecker;
import com.ixvodor.wewinprinterprofessional.activities.home.HomeActivity;
import com.ixvodor.wewinprinterprofessional.activities.home.HomeViewModel;
import com.ixvodor.wewinprinterprofessional.activities.home.ai.AiCameraPrintActivity;
import com.ixvodor.wewinprinterprofessional.activities.home.helper.HomeRecentTemplateEntryHelper;
import com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustryTemplateActivity;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.ConnectionCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.MainActivityHelper;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.HelperWebViewActivity;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.LoginActivity;
import com.ixvodor.wewinprinterprofessional.activities.survey.UserSurveyDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.template.offline.TemplateOfflineStore;
import com.ixvodor.wewinprinterprofessional.activities.template.offline.TemplateOfflineSyncManager;
import com.ixvodor.wewinprinterprofessional.activities.web.WebActivity;
import com.ixvodor.wewinprinterprofessional.analytics.AnalyticsRequirementEventRule;
import com.ixvodor.wewinprinterprofessional.analytics.AnalyticsRequirementTracker;
import com.ixvodor.wewinprinterprofessional.databinding.FragmentHomeIndexBinding;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.event.TemplateSavedRefreshEvent;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;

import eightbitlab.com.blurview.BlurView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listeners and callbacks registered in initData, initViewObservable and onStart are removed in
 * onStop or onDestroyView, so one fragment instance can build and drop its view more than once.
 */
public class HomeIndexFragment extends BaseBindingFragment<FragmentHomeIndexBinding, HomeIndexViewModel> {

    /**
     * Public integer codes for template actions, one distinct value from 1 to 5 per action, so
     * callers can switch on them.
     */
    public static final int ACTION_EDIT = 1;
    public static final int ACTION_RENAME = 2;
    public static final int ACTION_SHARE = 3;
    public static final int ACTION_COPY = 4;
    public static final int ACTION_DELETE = 5;

    /**
     * All spacing constants are in dp and pass through dpToPx, which returns 0 while the fragment
     * is detached.
     */
    private static final int LIST_VERTICAL_SPACE_DP = 12;
    private static final int LIST_EDGE_SPACE_DP = 16;
    private static final int LOGIN_STATE_VISUAL_OFFSET_DP = 87;
    /**
     * Upper bound of the blur radius; syncHeaderBlurState scales it by the collapse fraction, so a
     * half-collapsed bar blurs at 6.
     */
    private static final float HEADER_BLUR_MAX_RADIUS = 12f;
    private static final int LIST_HORIZONTAL_SPACE_DP = 12;
    private static final int LIST_BOTTOM_SPACE_DP = 12;
    /**
     * The 118 dp expanded and 54 dp collapsed heights give a 64 dp shrink range in
     * syncCreateHeaderByOffset; scrolling past that range slides the header container down instead
     * of shrinking it.
     */
    private static final int CREATE_HEADER_EXPANDED_HEIGHT_DP = 118;
    private static final int CREATE_HEADER_COLLAPSED_HEIGHT_DP = 54;

    /**
     * Posting this on the default EventBus reaches onListRefresh, which reloads only when the
     * fragment is added and not hidden.
     */
    public static class HomeIndexRefreshEvent {
    }

    /**
     * Every use first checks that the activity implements this interface, so a host without it
     * gets no create, login, record-tab or template-action navigation from this fragment.
     */
    public interface HomeIndexHost {
        void openActivityForResult(android.content.Intent intent, ActivityResultLauncher<android.content.Intent> launcher);

        void openRecordTab(boolean withAnimation);

        void handleCreateLabel();

        void handleTemplateMoreAction(int action, TemplateData data);

        void openActivity(android.content.Intent intent);

        String getCurrentRecognizedLabelName();
    }

    /**
     * Registered as a field initializer, during construction, because the Activity Result API
     * needs registration before the fragment is started. Only RESULT_OK acts: it starts an offline
     * template sync and reloads the list, while a cancelled login leaves the screen as it is.
     */
    private final ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == android.app.Activity.RESULT_OK) {
                    TemplateOfflineSyncManager.get().trySync(requireContext());
                    loadHomeIndexData();
                }
            }
    );

    /**
     * Handed to ConnectionCoordinator.connectDevice in openConnectDevice; its result callback
     * takes no action.
     */
    private final ActivityResultLauncher<Intent> searchDeviceLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
            }
    );

    /**
     * Activity-scoped model that is set only when the host is a HomeActivity and stays null
     * otherwise, which is why renderConnectionDisplayState null-checks it before clearing a
     * message.
     */
    private HomeViewModel homeViewModel;
    /**
     * Listener references are kept so onDestroyView can remove exactly the instances that were
     * added.
     */
    private View.OnLayoutChangeListener headerBlurLayoutChangeListener;
    private View.OnLayoutChangeListener quickActionsLayoutChangeListener;
    private AppBarLayout.OnOffsetChangedListener createHeaderOffsetChangedListener;
    /**
     * -1 is outside the 0..1 blur fraction range, so the first unforced sync never matches it and
     * always applies.
     */
    private float lastHeaderBlurProgress = -1f;
    /**
     * Set once setupWith has bound the blur to its target, and cleared in onDestroyView so a
     * recreated view binds again.
     */
    private boolean headerBlurInitialized;
    /**
     * The base paddings are captured before any insets are applied, so each insets pass adds to
     * the original padding and does not stack on the previous pass.
     */
    private int topBarBaseLeftPadding;
    private int topBarBaseRightPadding;
    private int createHeaderBaseLeftPadding;
    private int createHeaderBaseRightPadding;
    private ConnectivityManager.NetworkCallback networkCallback;
    private ConnectivityManager connectivityManager;
    /**
     * Network callbacks arrive off the main thread; this main-looper handler moves
     * onNetworkAvailable onto the UI thread, and unregisterNetworkCallback clears its queue.
     */
    private final Handler networkHandler = new Handler(Looper.getMainLooper());
    /**
     * Re-renders the survey entry whenever ConfigLinkDataFactory delivers a config; removed again
     * in onDestroyView.
     */
    private final ConfigLinkDataFactory.ConfigListener configListener = config -> renderSurveyEntry();
    /**
     * Last AppBar offset seen, kept so the quick-actions layout listener and the blur sync can
     * reapply it without a fresh offset callback.
     */
    private int latestCreateHeaderVerticalOffset;
    /**
     * Runnables are held in fields so removeCallbacks can cancel the same instance that was
     * posted.
     */
    private final Runnable initializeHeaderBlurRunnable = this::initializeHeaderBlurWhenReady;
    private final Runnable resetRecentListLayoutRunnable = this::resetRecentListLayout;

    @Override
    public void initParam() {
    }

    @Override
    public int initVariableId() {
        return 16;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    /**
     * Order matters here: insets capture the base paddings before the listener fires, and the
     * header blur is prepared before the create header runs its first sync, which skips the blur
     * until setup finishes. The print type list is loaded first because
     * resolveConnectedPrinterPrefix later looks printer prefixes up in it.
     */
    @Override
    public void initData() {
        PrintTypeDataFactory.get().loadPrintTypeList(requireContext());
        binding.setAdapter(new HomeIndexAdapter());
        initInsets();
        initRecycler();
        initPullToRefresh();
        initHeaderBlur();
        initCreateHeaderInteraction();
        binding.homeIndexUserSurvey.homeSurveyRoot.setOnClickListener(v -> openSurvey());
        // Closing logs a fixed label, marks the entry dismissed for the current config and
        // re-renders so the card hides at once.
        binding.homeIndexUserSurvey.homeSurveyClose.setOnClickListener(v -> {
            AnalyticsRequirementTracker.logUserSurveyConfirm(requireContext(), "关闭");
            UserSurveyDataFactory.get().dismissHomeEntry(ConfigLinkDataFactory.get().getConfig());
            renderSurveyEntry();
        });
        // The listener covers later config changes, refresh asks for a new config, and the direct
        // render shows whatever config is already held.
        ConfigLinkDataFactory.get().addListener(configListener);
        ConfigLinkDataFactory.get().refresh(null);
        renderSurveyEntry();
        // EventBus throws when the same subscriber registers twice, so registration is guarded for
        // views that are recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadHomeIndexData();
    }

    @Override
    public void initViewObservable() {
        // Observers use the fragment as lifecycle owner, so events reach these handlers only while
        // the fragment is at least started.
        viewModel.connectEvent.observe(this, v -> openConnectDevice());
        viewModel.helpEvent.observe(this, v -> toHelpCenter());
        viewModel.createLabelEvent.observe(this, v -> {
            if (getActivity() instanceof HomeIndexHost) {
                ((HomeIndexHost) getActivity()).handleCreateLabel();
            }
        });
        viewModel.moreTemplateEvent.observe(this, v -> openTemplates());
        viewModel.industryTemplateEvent.observe(this, v -> openIndustryTemplates());
        viewModel.loginEvent.observe(this, v -> openLogin());
        viewModel.onItemClickEvent.observe(this, this::openLocalTemplate);
        viewModel.onItemMoreEvent.observe(this, this::showActionPopup);
        viewModel.aiCameraNeedLoginEvent.observe(this, v -> showAiCameraLoginDialog());
        viewModel.aiCameraOpenEvent.observe(this, v -> requestOpenAiCameraPrintPage());
        viewModel.aiCameraBlockedEvent.observe(this, v -> showAiCameraBlockedMessage());
        viewModel.cableEditorEvent.observe(this, v -> showCableEditorGuideIfNeeded());

        // Only a HomeActivity host gets the connection status bar and the firmware update dot;
        // other hosts leave both untouched.
        if (getActivity() instanceof HomeActivity) {
            homeViewModel = new ViewModelProvider((HomeActivity) getActivity())
                    .get(HomeViewModel.class);
            homeViewModel.getConnectionDisplayState()
                    .observe(this, this::renderConnectionDisplayState);
            FirmwareUpgradeAvailabilityChecker.bindDot(this, binding.homeFirmwareUpdateDot);
        }
    }

    /**
     * A saved skip flag opens the editor directly. Otherwise a bottom guide dialog appears: its
     * close button only dismisses, while Enter saves the checkbox state (false when unchecked)
     * before opening the editor, so the guide keeps returning until a user enters with the box
     * ticked.
     */
    private void showCableEditorGuideIfNeeded() {
        android.app.Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Private preferences file holding the guide skip flag.
        android.content.SharedPreferences prefs = activity.getSharedPreferences("cable_editor", android.content.Context.MODE_PRIVATE);
        if (prefs.getBoolean("cable_editor_guide_skip", false)) {
            openCableEditor();
            return;
        }
        com.base.model.binding.dialog.BottomPopupDialog guideDialog =
                new com.base.model.binding.dialog.BottomPopupDialog(activity,
                        com.ixvodor.wewinprinterprofessional.R.layout.dialog_cable_editor_guide, true);
        guideDialog.setCanceledOnTouchOutside(true);
        guideDialog.findViewById(com.ixvodor.wewinprinterprofessional.R.id.cableGuideClose)
                .setOnClickListener(v -> guideDialog.dismiss());
        android.widget.CheckBox neverShow = guideDialog.findViewById(com.ixvodor.wewinprinterprofessional.R.id.cableGuideNeverShow);
        guideDialog.findViewById(com.ixvodor.wewinprinterprofessional.R.id.cableGuideEnter).setOnClickListener(v -> {
            prefs.edit().putBoolean("cable_editor_guide_skip", neverShow.isChecked()).apply();
            guideDialog.dismiss();
            openCableEditor();
        });
        guideDialog.show();
    }

    /**
     * The recognized label name is added as an extra only when the host provides a non-empty one;
     * otherwise the editor starts without it.
     */
    private void openCableEditor() {
        android.app.Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        android.content.Intent intent = new android.content.Intent(activity, CableEditorActivity.class);
        String recognized = getActivity() instanceof HomeIndexHost
                ? ((HomeIndexHost) getActivity()).getCurrentRecognizedLabelName() : null;
        if (!android.text.TextUtils.isEmpty(recognized)) {
            intent.putExtra("extra_recognized_label_name", recognized);
        }
        startActivity(intent);
    }

    /**
     * The network callback lives only between onStart and onStop, so sync attempts never run while
     * the screen is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        registerNetworkCallback();
    }

    /**
     * Reloads on every resume so templates saved on other screens show up on return, and
     * re-renders the survey in case the config changed meanwhile.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadHomeIndexData();
        renderSurveyEntry();
    }

    @Override
    public void onStop() {
        unregisterNetworkCallback();
        super.onStop();
    }

    /**
     * Cancels the pending request and stops the refresh spinner, then tears down blur, layout and
     * offset listeners while the binding is still available, and resets the blur state so the next
     * view starts uninitialized. Super is called last because the base class may release the
     * binding.
     */
    @Override
    public void onDestroyView() {
        ConfigLinkDataFactory.get().removeListener(configListener);
        viewModel.cancelRecentRequest();
        finishHomeIndexRefreshing();
        if (binding != null) {
            binding.homeIndexRecentHeaderBlurView.removeCallbacks(initializeHeaderBlurRunnable);
            binding.homeIndexRecentHeaderBlurView.setBlurEnabled(false);
            binding.homeIndexRecentHeaderBlurView.setBlurAutoUpdate(false);
            binding.homeIndexRecentHeaderBlurView.setAlpha(0f);
            binding.homeIndexRecentHeaderBlurView.setVisibility(View.INVISIBLE);
        }
        removeHeaderBlurLayoutListener();
        removeQuickActionsLayoutListener();
        headerBlurInitialized = false;
        lastHeaderBlurProgress = -1f;
        latestCreateHeaderVerticalOffset = 0;
        if (binding != null && createHeaderOffsetChangedListener != null) {
            binding.homeIndexCreateAppBar.removeOnOffsetChangedListener(createHeaderOffsetChangedListener);
            createHeaderOffsetChangedListener = null;
        }
        dismissActionPopup();
        unregisterNetworkCallback();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Idempotent: a callback that is already registered returns early. The fields are set only
     * after registration succeeds, so if registration throws they stay null and
     * unregisterNetworkCallback has nothing to undo.
     */
    private void registerNetworkCallback() {
        if (networkCallback != null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return;
        }
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // The default network callback is also invoked right after registration when a
                // network is already up, so each onStart with connectivity also triggers a sync
                // attempt.
                networkHandler.post(HomeIndexFragment.this::onNetworkAvailable);
            }
        };
        try {
            connectivityManager.registerDefaultNetworkCallback(callback);
            this.connectivityManager = connectivityManager;
            networkCallback = callback;
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Pending posts are removed first so a queued onNetworkAvailable cannot run after stop. The
     * fields are cleared even when unregistering throws.
     */
    private void unregisterNetworkCallback() {
        networkHandler.removeCallbacksAndMessages(null);
        if (connectivityManager != null && networkCallback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (RuntimeException ignored) {
            }
        }
        connectivityManager = null;
        networkCallback = null;
    }

    /**
     * Syncs offline templates only while the fragment is attached and a user is logged in;
     * reaching a network while logged out does nothing.
     */
    private void onNetworkAvailable() {
        if (!isAdded() || !BaseApplication.isLogin()) {
            return;
        }
        TemplateOfflineSyncManager.get().trySync(getContext());
    }

    /**
     * Guarded on the binding because config callbacks can arrive while no view exists.
     */
    private void renderSurveyEntry() {
        if (binding == null) {
            return;
        }
        boolean visible = UserSurveyDataFactory.get().shouldShowHomeEntry(ConfigLinkDataFactory.get().getConfig());
        binding.homeIndexUserSurvey.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Logs the tap with a fixed label, then opens the web page only when a non-empty survey URL
     * resolves; otherwise the tap has no visible effect.
     */
    private void openSurvey() {
        AnalyticsRequirementTracker.logUserSurveyConfirm(requireContext(), "进入调研");
        String url = UserSurveyDataFactory.get().getDisplayUrl(ConfigLinkDataFactory.get().getConfig());
        if (!TextUtils.isEmpty(url)) {
            WebActivity.startActivity(requireContext(), url, getResources().getString(R.string.user_survey_confirm));
        }
    }

    /**
     * The show/hide path stands in for onResume/onPause when fragments are switched by hiding:
     * hiding cancels the request, and showing reloads.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            pauseHomeIndexUpdates();
        } else {
            loadHomeIndexData();
        }
    }

    /**
     * Public so the host can pause updates directly. It cancels the request even with no view,
     * then drops any posted list-layout reset.
     */
    public void pauseHomeIndexUpdates() {
        if (viewModel != null) {
            viewModel.cancelRecentRequest();
        }
        if (binding == null) {
            return;
        }
        binding.homeIndexRecycler.removeCallbacks(resetRecentListLayoutRunnable);
    }

    /**
     * Each subscriber runs on the main thread and funnels into reloadRecentIfVisible, so events
     * received while hidden are dropped; the next unhide reloads anyway.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListRefresh(HomeIndexRefreshEvent event) {
        reloadRecentIfVisible();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginBackEvent(UserInfoBean.UserInfoDTO dto) {
        // The offline store is updated with the new user id even when the fragment is hidden; only
        // the list reload is gated.
        TemplateOfflineStore.get().onLoginSuccess(getContext(), dto.getUserId());
        reloadRecentIfVisible();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(LoginOutEvent event) {
        reloadRecentIfVisible();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnitChanged(UnitChangedEvent event) {
        reloadRecentIfVisible();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTemplateSavedRefreshEvent(TemplateSavedRefreshEvent event) {
        reloadRecentIfVisible();
    }

    /**
     * Skips the reload when the fragment is detached or hidden; onHiddenChanged and onResume cover
     * catching up later.
     */
    private void reloadRecentIfVisible() {
        if (!isAdded() || isHidden()) {
            return;
        }
        loadHomeIndexData();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_home_index;
    }

    /**
     * Fragment-scoped model built by AppUIFactory, separate from the activity-scoped
     * HomeViewModel.
     */
    @Override
    public HomeIndexViewModel initViewModel() {
        return new ViewModelProvider(this, AppUIFactory.get()).get(HomeIndexViewModel.class);
    }

    /**
     * An adapter is set only if none exists, so one bound through the layout is kept.
     */
    private void initRecycler() {
        if (binding.homeIndexRecycler.getAdapter() == null) {
            binding.homeIndexRecycler.setAdapter(new HomeIndexAdapter());
        }
        configureStaggeredGridLayout();
        configureHomeIndexRecyclerSpacing();
    }

    /**
     * Applies gap handling only when the current layout manager is already staggered; any other
     * manager is left as it is.
     */
    private void configureStaggeredGridLayout() {
        if (!(binding.homeIndexRecycler.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            return;
        }
        configureStaggeredGridLayout((StaggeredGridLayoutManager) binding.homeIndexRecycler.getLayoutManager());
    }

    private void configureStaggeredGridLayout(StaggeredGridLayoutManager layoutManager) {
        // GAP_HANDLING_NONE stops the staggered manager from moving items between spans to close
        // gaps after scrolling.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
    }

    /**
     * Edge padding is the edge space minus the half gap each item gets from the decoration. At
     * density 3: gap 36 px, edge 48 - 18 = 30 px, so outer edges total 30 + 18 = 48 px (16 dp) and
     * the gap between columns is 18 + 18 = 36 px (12 dp). Math.max stops the padding from going
     * negative.
     */
    private void configureHomeIndexRecyclerSpacing() {
        RecyclerView recyclerView = binding.homeIndexRecycler;
        int horizontalSpacePx = dpToPx(LIST_HORIZONTAL_SPACE_DP);
        int edgeSpacePx = dpToPx(LIST_EDGE_SPACE_DP) - horizontalSpacePx / 2;
        int safeEdgeSpacePx = Math.max(0, edgeSpacePx);
        // Without clipToPadding false, items would be cut off inside the side and bottom padding
        // instead of scrolling through it.
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(
                safeEdgeSpacePx,
                recyclerView.getPaddingTop(),
                safeEdgeSpacePx,
                dpToPx(LIST_BOTTOM_SPACE_DP)
        );
        // Returns early if a decoration of this type is already attached, so running this again
        // cannot double the gaps.
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            if (recyclerView.getItemDecorationAt(i) instanceof HomeIndexItemDecoration) {
                return;
            }
        }
        recyclerView.addItemDecoration(
                new HomeIndexItemDecoration(horizontalSpacePx, dpToPx(LIST_VERTICAL_SPACE_DP))
        );
    }

    /**
     * Only the top inset goes through InsetsRule; left and right bar or cutout insets widen the
     * top bar and header padding so content avoids side cutouts in landscape.
     */
    private void initInsets() {
        topBarBaseLeftPadding = binding.homeIndexTopBar.getPaddingLeft();
        topBarBaseRightPadding = binding.homeIndexTopBar.getPaddingRight();
        createHeaderBaseLeftPadding = binding.homeIndexCreateHeaderContainer.getPaddingLeft();
        createHeaderBaseRightPadding = binding.homeIndexCreateHeaderContainer.getPaddingRight();
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
            Insets systemBars = insets.getInsets(
                    WindowInsetsCompat.Type.statusBars()
                            | WindowInsetsCompat.Type.navigationBars()
                            | WindowInsetsCompat.Type.displayCutout()
            );
            applyTopInsets(systemBars);
            // Insets are returned unconsumed so child views still receive them.
            return insets;
        });
        // Requests an insets pass now so the padding is right on the first frame.
        ViewCompat.requestApplyInsets(binding.getRoot());
    }

    /**
     * The spacer height comes from InsetsRule.calculate and is written only when it differs, to
     * avoid a layout pass on repeated identical insets. A 48 px right inset, for example, makes
     * the top bar's right padding its base plus 48.
     */
    private void applyTopInsets(Insets bars) {
        InsetsRule.InsetLayout layout = InsetsRule.calculate(bars.top);

        ViewGroup.LayoutParams statusSpacerParams = binding.homeIndexStatusBarSpacer.getLayoutParams();
        if (statusSpacerParams.height != layout.statusBarSpacerHeight) {
            statusSpacerParams.height = layout.statusBarSpacerHeight;
            binding.homeIndexStatusBarSpacer.setLayoutParams(statusSpacerParams);
        }

        binding.homeIndexTopBar.setPadding(
                topBarBaseLeftPadding + bars.left,
                binding.homeIndexTopBar.getPaddingTop(),
                topBarBaseRightPadding + bars.right,
                binding.homeIndexTopBar.getPaddingBottom()
        );
        binding.homeIndexCreateHeaderContainer.setPadding(
                createHeaderBaseLeftPadding + bars.left,
                binding.homeIndexCreateHeaderContainer.getPaddingTop(),
                createHeaderBaseRightPadding + bars.right,
                binding.homeIndexCreateHeaderContainer.getPaddingBottom()
        );
    }

    private void loadHomeIndexData() {
        loadHomeIndexData(null);
    }

    /**
     * onCompleted runs before the UI check, so pull-to-refresh always stops its spinner even when
     * the fragment was hidden or detached meanwhile. The list layout reset runs only when the UI
     * may still be updated.
     */
    private void loadHomeIndexData(@Nullable Runnable onCompleted) {
        resetCreateHeaderToDefaultState();
        viewModel.requestRecent(() -> {
            if (onCompleted != null) {
                onCompleted.run();
            }
            if (!canUpdateHomeIndexUi()) {
                return;
            }
            scheduleRecentListLayoutReset();
        });
    }

    /**
     * Refresh only; load-more is disabled because the whole recent list is requested each time.
     */
    private void initPullToRefresh() {
        binding.homeIndexRefreshLayout.setEnableRefresh(true);
        binding.homeIndexRefreshLayout.setEnableLoadMore(false);
        binding.homeIndexRefreshLayout.setOnRefreshListener(layout -> loadHomeIndexData(this::finishHomeIndexRefreshing));
    }

    /**
     * Also called from onDestroyView so a spinner left running does not outlive the view.
     */
    private void finishHomeIndexRefreshing() {
        if (binding != null) {
            binding.homeIndexRefreshLayout.finishRefresh();
        }
    }

    /**
     * The header is reset again right before the post because the list has changed under it. The
     * reset is posted instead of run inline and goes through the shared Runnable so
     * pauseHomeIndexUpdates can cancel it.
     */
    private void scheduleRecentListLayoutReset() {
        if (!canUpdateHomeIndexUi()) {
            return;
        }
        resetCreateHeaderToDefaultState();
        binding.homeIndexRecycler.post(resetRecentListLayoutRunnable);
    }

    /**
     * A brand-new two-column vertical manager replaces the old one, dropping cached span
     * assignments and the scroll position, so the updated list is laid out from the top.
     */
    private void resetRecentListLayout() {
        if (!canUpdateHomeIndexUi()) {
            return;
        }
        RecyclerView recyclerView = binding.homeIndexRecycler;
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
        );
        configureStaggeredGridLayout(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.requestLayout();
    }

    /**
     * True only with a live binding while the fragment is added and visible; every deferred UI
     * step checks it first.
     */
    private boolean canUpdateHomeIndexUi() {
        return binding != null && isAdded() && !isHidden();
    }

    /**
     * The blur starts transparent, hidden and disabled. Setup is posted so it runs after the first
     * layout, when the view sizes are known.
     */
    private void initHeaderBlur() {
        BlurView blurView = binding.homeIndexRecentHeaderBlurView;
        blurView.setOverlayColor(Color.TRANSPARENT);
        blurView.setBlurAutoUpdate(false);
        blurView.setBlurEnabled(false);
        blurView.setAlpha(0f);
        blurView.setVisibility(View.INVISIBLE);
        blurView.post(initializeHeaderBlurRunnable);
    }

    /**
     * Setup needs both views attached with non-zero size and a background drawable on the target
     * to clear frames with. Until all of that holds, a layout listener calls back here on every
     * layout change. On success the listener is removed and a forced sync matches the blur to the
     * current offset.
     */
    private void initializeHeaderBlurWhenReady() {
        if (binding == null || headerBlurInitialized) {
            return;
        }
        BlurView blurView = binding.homeIndexRecentHeaderBlurView;
        View backgroundSource = binding.homeIndexRecentHeaderBlurTarget;
        Drawable frameClearDrawable = backgroundSource.getBackground();
        boolean canSetup = blurView.isAttachedToWindow()
                && backgroundSource.isAttachedToWindow()
                && blurView.getWidth() > 0
                && blurView.getHeight() > 0
                && backgroundSource.getWidth() > 0
                && backgroundSource.getHeight() > 0
                && frameClearDrawable != null;
        if (canSetup) {
            removeHeaderBlurLayoutListener();
            blurView.setupWith(binding.homeIndexRecentHeaderBlurTarget)
                    .setFrameClearDrawable(frameClearDrawable);
            headerBlurInitialized = true;
            syncHeaderBlurState(binding.homeIndexCreateAppBar, true);
            return;
        }
        ensureHeaderBlurLayoutListener(blurView, backgroundSource);
    }

    /**
     * One listener instance is attached to both views, so a layout of either retries setup, and
     * the null check keeps it from being added twice.
     */
    private void ensureHeaderBlurLayoutListener(BlurView blurView, View backgroundSource) {
        if (headerBlurLayoutChangeListener != null) {
            return;
        }
        headerBlurLayoutChangeListener = (
                v,
                left,
                top,
                right,
                bottom,
                oldLeft,
                oldTop,
                oldRight,
                oldBottom
        ) -> initializeHeaderBlurWhenReady();
        blurView.addOnLayoutChangeListener(headerBlurLayoutChangeListener);
        backgroundSource.addOnLayoutChangeListener(headerBlurLayoutChangeListener);
    }

    /**
     * Detaches from both views when the binding still exists; the field is cleared either way.
     */
    private void removeHeaderBlurLayoutListener() {
        if (headerBlurLayoutChangeListener == null) {
            return;
        }
        if (binding != null) {
            binding.homeIndexRecentHeaderBlurView.removeOnLayoutChangeListener(headerBlurLayoutChangeListener);
            binding.homeIndexRecentHeaderBlurTarget.removeOnLayoutChangeListener(headerBlurLayoutChangeListener);
        }
        headerBlurLayoutChangeListener = null;
    }

    /**
     * Wires the header tap, the content height range, the offset listener and a quick-actions
     * layout listener. That listener reapplies the last offset because the fade depends on the
     * slot height. The login-state offset starts from the 87 dp default and is replaced by the
     * measured external header height after layout.
     */
    private void initCreateHeaderInteraction() {
        int collapsedContentHeightPx = dpToPx(CREATE_HEADER_COLLAPSED_HEIGHT_DP);
        int normalContentHeightPx = dpToPx(CREATE_HEADER_EXPANDED_HEIGHT_DP);
        binding.homeIndexCreateHeader.homeIndexCreateHeaderRoot.setOnClickListener(v -> {
            // Logs the tap with a fixed label before running the create command on the view model.
            AnalyticsRequirementTracker.logHomeFeatureGridClick(requireContext(), "新建标签");
            viewModel.createLabelCommand.execute();
        });
        binding.homeIndexCreateHeader.homeIndexCreateHeaderContent.setContainerHeightRange(
                collapsedContentHeightPx,
                normalContentHeightPx
        );
        // Clipping to the outline keeps header children that are translated during collapse from
        // drawing outside the bar's shape.
        binding.homeIndexCreateAppBar.setClipToOutline(true);
        createHeaderOffsetChangedListener = this::syncCreateHeaderByOffset;
        binding.homeIndexCreateAppBar.addOnOffsetChangedListener(createHeaderOffsetChangedListener);
        quickActionsLayoutChangeListener = (
                v,
                left,
                top,
                right,
                bottom,
                oldLeft,
                oldTop,
                oldRight,
                oldBottom
        ) -> syncCreateHeaderByOffset(binding.homeIndexCreateAppBar, latestCreateHeaderVerticalOffset);
        binding.homeIndexQuickActionsSlot.addOnLayoutChangeListener(quickActionsLayoutChangeListener);
        syncLoginStateOffset(dpToPx(LOGIN_STATE_VISUAL_OFFSET_DP));
        syncCreateHeaderByOffset(binding.homeIndexCreateAppBar, 0);

        binding.homeIndexExternalHeaderLayout.post(() -> {
            if (binding == null) {
                return;
            }
            int externalHeaderHeight = binding.homeIndexExternalHeaderLayout.getHeight();
            if (externalHeaderHeight > 0) {
                syncLoginStateOffset(externalHeaderHeight);
            }
        });
        // Drag configuration is deferred until after layout and skipped if the view was destroyed
        // meanwhile.
        binding.homeIndexCreateAppBar.post(() -> {
            if (binding == null) {
                return;
            }
            configureCreateAppBarDrag();
        });
    }

    /**
     * Expands without animation, then syncs with offset 0 so the header views match the expanded
     * state at once instead of waiting for an offset callback.
     */
    private void resetCreateHeaderToDefaultState() {
        if (binding == null) {
            return;
        }
        binding.homeIndexCreateAppBar.setExpanded(true, false);
        syncCreateHeaderByOffset(binding.homeIndexCreateAppBar, 0);
    }

    /**
     * Does nothing unless the bar sits in a CoordinatorLayout with an AppBarLayout.Behavior.
     * Otherwise dragging the bar itself is allowed only while showContentState is true, so touches
     * on the bar cannot collapse it while the list content is not shown.
     */
    private void configureCreateAppBarDrag() {
        ViewGroup.LayoutParams layoutParams = binding.homeIndexCreateAppBar.getLayoutParams();
        if (!(layoutParams instanceof CoordinatorLayout.LayoutParams)) {
            return;
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
        if (!(behavior instanceof AppBarLayout.Behavior)) {
            return;
        }
        AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
        appBarBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return Boolean.TRUE.equals(viewModel.showContentState.get());
            }
        });
    }

    // Shrinks the create header within the collapse range; any scroll beyond it slides the header container down.
    private void syncCreateHeaderByOffset(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is stored first so later blur and layout-listener syncs use it.
        latestCreateHeaderVerticalOffset = verticalOffset;
        int maxExpandedHeight = dpToPx(CREATE_HEADER_EXPANDED_HEIGHT_DP);
        int maxCollapsedHeight = dpToPx(CREATE_HEADER_COLLAPSED_HEIGHT_DP);
        // Math.max keeps the range at least 1: detached, dpToPx returns 0 for both heights, and a
        // zero range would mark an unscrolled header as collapsed.
        int effectiveScrollRange = Math.max(1, maxExpandedHeight - maxCollapsedHeight);
        int safeScrollRange = effectiveScrollRange;
        int absVerticalOffset = Math.abs(verticalOffset);
        int appliedScrollDistance = Math.min(safeScrollRange, absVerticalOffset);
        // At density 1 the range is 64. An offset of -40 gives applied 40, overscroll 0 and height
        // 78, not collapsed. An offset of -100 gives applied 64, overscroll 36, height 54 and
        // collapsed, with the container shifted down 36.
        int overscrollDistance = Math.max(0, absVerticalOffset - safeScrollRange);
        int headerHeight = maxExpandedHeight - appliedScrollDistance;
        boolean collapsed = appliedScrollDistance >= safeScrollRange;

        binding.homeIndexCreateHeaderContainer.setTranslationY(overscrollDistance);
        syncQuickActionsVisibility(overscrollDistance);
        syncCreateHeaderIconFrame(headerHeight, appliedScrollDistance);
        syncCreateHeaderContentFrame(headerHeight, appliedScrollDistance);
        binding.homeIndexCreateHeader.homeIndexCreateHeaderContent.updateContainerHeight(headerHeight);
        binding.homeIndexCreateHeader.homeIndexCreateHeaderContent.syncCollapsedContentState(collapsed);

        // Unforced, so the blur is redrawn only when the fraction actually changes.
        syncHeaderBlurState(appBarLayout, false);
    }

    /**
     * The fraction is the stored offset over the bar's total scroll range, capped at 1; an offset
     * of -50 against a range of 100 gives 0.5, radius 6 and alpha 0.5. Auto-update and enablement
     * are toggled only when the fraction crosses zero, or when forced, so scroll frames adjust
     * just the radius and alpha.
     */
    private void syncHeaderBlurState(AppBarLayout appBarLayout, boolean force) {
        if (!headerBlurInitialized || binding == null) {
            return;
        }
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        float blurFraction = totalScrollRange > 0
                ? Math.min(1f, Math.abs(latestCreateHeaderVerticalOffset) / (float) totalScrollRange)
                : 0f;
        if (!force && Float.compare(lastHeaderBlurProgress, blurFraction) == 0) {
            return;
        }

        boolean shouldBlur = blurFraction > 0f;
        boolean wasBlurEnabled = lastHeaderBlurProgress > 0f;
        BlurView blurView = binding.homeIndexRecentHeaderBlurView;
        if (shouldBlur) {
            blurView.setBlurRadius(HEADER_BLUR_MAX_RADIUS * blurFraction);
            if (force || !wasBlurEnabled) {
                blurView.setBlurAutoUpdate(true);
                blurView.setBlurEnabled(true);
                blurView.setVisibility(View.VISIBLE);
            }
            blurView.setAlpha(blurFraction);
        } else {
            blurView.setAlpha(0f);
            blurView.setVisibility(View.INVISIBLE);
            if (force || wasBlurEnabled) {
                blurView.setBlurAutoUpdate(false);
                blurView.setBlurEnabled(false);
            }
        }
        lastHeaderBlurProgress = blurFraction;
    }

    /**
     * Fades the quick actions over the first slot height of overscroll. With a 120 px slot, 30 px
     * gives alpha 0.75, and at 120 px or more it turns invisible. Skipped before layout while the
     * height is 0; the layout listener reapplies it once the slot is measured.
     */
    private void syncQuickActionsVisibility(int overscrollDistance) {
        int quickActionsHeight = binding.homeIndexQuickActionsSlot.getHeight();
        if (quickActionsHeight <= 0) {
            return;
        }
        float progress = Math.min(1f, overscrollDistance * 1f / quickActionsHeight);
        View quickActionsRoot = binding.homeIndexQuickActions.getRoot();
        quickActionsRoot.setAlpha(1f - progress);
        quickActionsRoot.setVisibility(progress >= 1f ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Clears the field even when the binding is gone, so a stale listener reference is never kept.
     */
    private void removeQuickActionsLayoutListener() {
        if (quickActionsLayoutChangeListener == null || binding == null) {
            quickActionsLayoutChangeListener = null;
            return;
        }
        binding.homeIndexQuickActionsSlot.removeOnLayoutChangeListener(quickActionsLayoutChangeListener);
        quickActionsLayoutChangeListener = null;
    }

    /**
     * Resizes the icon to the header height and forces a zero bottom margin, writing layout params
     * only on change so scroll frames do not request layout. It then moves the icon down by the
     * distance the bar has scrolled within the collapse range.
     */
    private void syncCreateHeaderIconFrame(int headerHeight, int appliedScrollDistance) {
        View iconView = binding.homeIndexCreateHeader.homeIndexCreateHeaderIcon;
        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            if (marginLayoutParams.height != headerHeight || marginLayoutParams.bottomMargin != 0) {
                marginLayoutParams.height = headerHeight;
                marginLayoutParams.bottomMargin = 0;
                iconView.setLayoutParams(marginLayoutParams);
            }
        }
        iconView.setTranslationY(appliedScrollDistance);
    }

    /**
     * The content takes the header height and moves down at half the scrolled distance, so an
     * applied 40 px shifts it by 20 px.
     */
    private void syncCreateHeaderContentFrame(int headerHeight, int appliedScrollDistance) {
        View contentView = binding.homeIndexCreateHeader.homeIndexCreateHeaderContent;
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        if (layoutParams != null && layoutParams.height != headerHeight) {
            layoutParams.height = headerHeight;
            contentView.setLayoutParams(layoutParams);
        }
        contentView.setTranslationY(appliedScrollDistance / 2f);
    }

    /**
     * Shifts the login-state content up by half the given height; the 87 dp default moves it up
     * 43.5 dp until the real header height is measured.
     */
    private void syncLoginStateOffset(int externalHeaderHeight) {
        if (binding == null) {
            return;
        }
        binding.homeIndexLoginState.setContentOffsetY(-externalHeaderHeight / 2f);
    }

    /**
     * Connecting takes priority over connected. A one-shot message is shown as a short toast-style
     * dialog and then cleared by its token, so the same message is not shown again when the state
     * is redelivered. A null resource id returns before that clear.
     */
    private void renderConnectionDisplayState(HomeViewModel.ConnectionDisplayState state) {
        if (state == null) {
            return;
        }
        if (state.isConnecting()) {
            showConnectingUI();
        } else if (state.isConnected()) {
            showConnectedUI();
        } else {
            showDisconnectUI();
        }

        if (state.hasMessage() && getContext() != null) {
            Integer messageResId = state.getMessageResId();
            if (messageResId == null) {
                return;
            }
            GlobalDialogManager.getInstance()
                    .make(getContext(), getContext().getString(messageResId))
                    .showShortMessage();
            if (homeViewModel != null) {
                homeViewModel.clearConnectionMessage(state.getMessageToken());
            }
        }
    }

    /**
     * Each connection state writes its text to both the observable field and the TextView
     * directly, then lets ConnectionCoordinator restyle the button; nothing happens when the
     * activity is finishing or the view is gone.
     */
    private void showConnectingUI() {
        Activity activity = resolveAliveActivity();
        if (activity == null || binding == null) {
            return;
        }
        String message = getString(R.string.connectLoadingMessage1);
        viewModel.connectStateText.set(message);
        binding.connectPrinterText.setText(message);
        ConnectionCoordinator.showConnectingUI(activity, binding.connectPrinterButton);
    }

    private void showConnectedUI() {
        Activity activity = resolveAliveActivity();
        if (activity == null || binding == null) {
            return;
        }
        String text = resolveConnectedPrinterPrefix();
        viewModel.connectStateText.set(text);
        binding.connectPrinterText.setText(text);
        ConnectionCoordinator.updateConnectUIThread(activity, binding.connectPrinterButton);
    }

    private void showDisconnectUI() {
        Activity activity = resolveAliveActivity();
        if (activity == null || binding == null) {
            return;
        }
        String message = getString(R.string.dialog_connect_time_end_right);
        viewModel.connectStateText.set(message);
        binding.connectPrinterText.setText(message);
        ConnectionCoordinator.showDisconnectUI(activity, binding.connectPrinterButton, null);
    }

    /**
     * Returns null for a missing, finishing or destroyed activity, so UI work never touches a
     * dying window.
     */
    private Activity resolveAliveActivity() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    /**
     * Returns an empty string when no printer API or printer name is available; otherwise it looks
     * the prefix up in the print type list loaded in initData.
     */
    private String resolveConnectedPrinterPrefix() {
        if (BaseApplication.operateApi == null) {
            return "";
        }
        String printerName = BaseApplication.operateApi.getPrinterName();
        if (TextUtils.isEmpty(printerName)) {
            return "";
        }
        return PrintTypeDataFactory.get().findPrintPrefix(printerName);
    }

    /**
     * Needs a live BaseActivity host. The connecting flag is false when no printer API exists, and
     * the device-search result goes to searchDeviceLauncher.
     */
    private void openConnectDevice() {
        Activity activity = resolveAliveActivity();
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        boolean isConnecting = BaseApplication.operateApi != null && BaseApplication.operateApi.isConnecting();
        ConnectionCoordinator.connectDevice((BaseActivity) activity, isConnecting, true, searchDeviceLauncher);
    }

    /**
     * Starts the help page through the context without a result callback.
     */
    private void toHelpCenter() {
        Intent intent = new Intent();
        intent.setClass(requireContext(), HelperWebViewActivity.class);
        requireContext().startActivity(intent);
    }

    /**
     * Switches the host to its record tab with animation instead of starting a new screen.
     */
    private void openTemplates() {
        if (getActivity() instanceof HomeIndexHost) {
            ((HomeIndexHost) getActivity()).openRecordTab(true);
        }
    }

    /**
     * The host starts the industry template screen, so it can apply its own launch handling.
     */
    private void openIndustryTemplates() {
        if (getActivity() instanceof HomeIndexHost) {
            ((HomeIndexHost) getActivity()).openActivity(new Intent(requireContext(), IndustryTemplateActivity.class));
        }
    }

    /**
     * The camera print page opens only from MainActivityHelper.requestScan's callback. The
     * recognized label extra may be null when the host is not a HomeActivity.
     */
    private void requestOpenAiCameraPrintPage() {
        if (getActivity() == null) {
            return;
        }
        MainActivityHelper.requestScan(requireActivity(), () -> {
            Intent intent = new Intent(requireContext(), AiCameraPrintActivity.class);
            intent.putExtra("extra_recognized_label_name", resolveCurrentRecognizedLabelName());
            startActivity(intent);
        });
    }

    /**
     * The dialog's action routes to openLogin, so a successful login comes back through
     * loginLauncher and reloads the list.
     */
    private void showAiCameraLoginDialog() {
        if (getActivity() == null) {
            return;
        }
        DialogHelper.createLoginDialog(
                requireContext(),
                com.base.model.R.string.dialog_login_ai_camera_content,
                view -> openLogin()
        ).show();
    }

    /**
     * Reads the name from HomeActivity directly, while openCableEditor reads it through
     * HomeIndexHost; a host that is not a HomeActivity yields null here.
     */
    private String resolveCurrentRecognizedLabelName() {
        if (!(getActivity() instanceof HomeActivity)) {
            return null;
        }
        return ((HomeActivity) getActivity()).getCurrentRecognizedLabelName();
    }

    /**
     * Shown only while the fragment still has an activity.
     */
    private void showAiCameraBlockedMessage() {
        if (getActivity() == null) {
            return;
        }
        DialogHelper.createAiLimitCountDialog(getContext());
    }

    /**
     * Marks the login as started from the personal entry and lets the host launch it with this
     * fragment's launcher, so the result comes back to the loginLauncher callback.
     */
    private void openLogin() {
        if (getActivity() instanceof HomeIndexHost) {
            HomeIndexHost host = (HomeIndexHost) getActivity();
            Intent intent = new Intent(requireContext(), LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("parentType", UtilsConfig.LoginParent.personal);
            intent.putExtras(bundle);
            host.openActivityForResult(intent, loginLauncher);
        }
    }

    /**
     * Logs the tap with a fixed label, then opens the saved template with a source tag that names
     * this screen.
     */
    private void openLocalTemplate(TemplateData templateData) {
        if (getActivity() == null) {
            return;
        }
        AnalyticsRequirementTracker.logTemplateClick(requireContext(), "编辑");
        HomeRecentTemplateEntryHelper.openSavedTemplate(
                requireActivity(),
                templateData,
                "home_index_saved_template"
        );
    }

    /**
     * Anchor bounds are taken before the press animation, so the dialog lines up with the unscaled
     * preview. Any running animation is cancelled so rapid taps do not stack. The dialog opens
     * when the 70 ms shrink ends, while the 140 ms restore plays, and only if the fragment is
     * still added.
     */
    private void showActionPopup(HomeIndexViewModel.HomeIndexMoreEvent event) {
        if (event == null) {
            return;
        }
        TemplateData data = event.itemModel().data.get();
        if (data == null) {
            return;
        }
        View anchor = event.previewView();
        Rect anchorBounds = resolveViewBounds(anchor);
        Runnable showDialog = () -> HomeIndexActionDialogFragment.show(
                getParentFragmentManager(),
                data,
                anchorBounds,
                (action, actionData) -> {
                    // A null mapping means the action is not logged, but it is still passed to the
                    // host.
                    String analyticsAction = AnalyticsRequirementEventRule.mapTemplateAction(action, true);
                    if (analyticsAction != null) {
                        AnalyticsRequirementTracker.logTemplateClick(requireContext(), analyticsAction);
                    }
                    if (getActivity() instanceof HomeIndexHost) {
                        ((HomeIndexHost) getActivity()).handleTemplateMoreAction(action, actionData);
                    }
                }
        );

        anchor.animate().cancel();
        anchor.animate()
                .scaleX(0.97f)
                .scaleY(0.97f)
                .setDuration(70)
                .withEndAction(() -> {
                    anchor.animate().scaleX(1f).scaleY(1f).setDuration(140).start();
                    if (isAdded()) {
                        showDialog.run();
                    }
                })
                .start();
    }

    /**
     * Closes an action dialog that is still open when the view is destroyed.
     */
    private void dismissActionPopup() {
        HomeIndexActionDialogFragment.dismiss(getParentFragmentManager());
    }

    /**
     * Uses the visible on-screen rectangle, falling back to the view's full screen frame when no
     * part is visible; a 300 x 200 view at (100, 400) gives (100, 400, 400, 600).
     */
    private Rect resolveViewBounds(View view) {
        Rect bounds = new Rect();
        if (!view.getGlobalVisibleRect(bounds)) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            bounds.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        }
        return bounds;
    }

    /**
     * Returns 0 while detached, which syncCreateHeaderByOffset and the spacing code absorb with
     * their Math.max guards.
     */
    private int dpToPx(int dp) {
        if (!isAdded() || getContext() == null) {
            return 0;
        }
        return (int) ConversionUtils.dp2px(getContext(), dp);
    }

    /**
     * Offsets come from each item's type in viewModel.templates, looked up by adapter position.
     * Quick actions span the full width with only a bottom gap, bottom and empty items get no
     * offsets, and template cards split the horizontal gap.
     */
    private class HomeIndexItemDecoration extends RecyclerView.ItemDecoration {
        private final int horizontalSpace;
        private final int verticalSpace;

        HomeIndexItemDecoration(int horizontalSpace, int verticalSpace) {
            this.horizontalSpace = horizontalSpace;
            this.verticalSpace = verticalSpace;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);

            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            String itemType = getHomeIndexItemType(position);
            if ("quick_actions".equals(itemType)) {
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = verticalSpace;
            } else if ("bottom".equals(itemType) || "empty".equals(itemType)) {
                    return;
            } else {
                outRect.left = horizontalSpace / 2;
                // The right side takes the remainder so both halves always add up to the gap: 35
                // px gives 17 left and 18 right.
                outRect.right = horizontalSpace - outRect.left;
                outRect.bottom = verticalSpace;
            }
        }

        /**
         * Out-of-range positions or null models give an empty type, which lands in the card branch
         * and gets card spacing.
         */
        private String getHomeIndexItemType(int position) {
            if (position < 0 || position >= viewModel.templates.size()) {
                return "";
            }
            HomeIndexItemModel itemModel = viewModel.templates.get(position);
            return itemModel == null ? "" : itemModel.getItemType();
        }
    }
}
