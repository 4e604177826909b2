package com.ixvodor.wewinprinterprofessional.activities.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.databinding.DataBindingUtil;
import com.base.model.binding.dialog.BottomPopupDialog;
import com.base.model.binding.dialog.PopupDialog;
import com.base.model.keyboard.KeyboardManager;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.CacheUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.ixvodor.popup_menu_view.PopupMenuView;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.PrintCoreApi;
import com.ixvodor.wewinprinterprofessional.activities.hwscan.ScanCommonActivity;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.ElementCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.HighlightHelper;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.TemplateLaunchPayloadStore;
import com.ixvodor.wewinprinterprofessional.activities.main.menu.MainMenuAdapter;
import com.ixvodor.wewinprinterprofessional.activities.main.viewmodel.MainViewModel;
import com.ixvodor.wewinprinterprofessional.activities.preview.PrintRecordBitmapCache;
import com.ixvodor.wewinprinterprofessional.activities.template.offline.TemplateOfflineSyncManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingAlignInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingInteractiveInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingLayoutInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBaseLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTextLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTimeLayoutNew;
import com.ixvodor.wewinprinterprofessional.adapter.FunctionKeyAdapter;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityMainBinding;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.utils.BTPrinterHelper;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import timber.log.Timber;

public class MainActivity extends BaseActivity implements ISettingLayoutInterface, ISettingAlignInterface,
        ixvodorPrinterOperateAPI.IPrinterSetLabelParamInterface, ixvodorPrinterOperateAPI.IPrinterAutoPauseInterface,
        ixvodorPrinterOperateAPI.IPrinterOperationInterface,
        SettingLabelLayout.OnLabelOperateCallback, ISettingInteractiveInterface, SettingTextLayout.OnTabChangeListener,
        PrintCoreApi.BTPrintCallback {

    public final static String DECODE_MODE = "decode_mode";
    public final static int MULTIPROCESSOR_SYN_CODE = 444;
    public final static int MULTIPROCESSOR_ASYNC_CODE = 555;
    public final static int BITMAP_CODE = 333;
    private static final int GET_PIC_FROM_GALLERY = 1000;
    private static final int GET_PIC_FROM_TAKE_PHOTO = 1001;
    public static final String EXTRA_TEMPLATE_DATA = "EXTRA_TEMPLATE_DATA";
    public static final String EXTRA_TEMPLATE_RECENT = "EXTRA_TEMPLATE_RECENT";
    public static final String EXTRA_DATA_FROM_EXCEL = "EXTRA_DATA_FROM_EXCEL";
    private static final int REQUEST_PRINT_SETTING_CODE = 5;//打印设置
    private static final int REQUEST_SCAN_CODE = 3;
    private static final int REQUEST_OCR_CODE = 8;//文本识别
    public static final String EXTRA_FROM_AI_RECOGNITION = "EXTRA_FROM_AI_RECOGNITION";
    public static final String EXTRA_AI_RECOGNITION_IMAGE_PATH = "EXTRA_AI_RECOGNITION_IMAGE_PATH";
    public static final String EXTRA_HISTORY_JSON = "EXTRA_HISTORY_JSON";
    public static final String EXTRA_PRINT_SOURCE = "EXTRA_PRINT_SOURCE";
    public static final String EXTRA_SKIP_EDITOR_GUIDE_ON_ENTRY = "EXTRA_SKIP_EDITOR_GUIDE_ON_ENTRY";
    public static final String EXTRA_ALLOW_EDITOR_GUIDE_ON_ENTRY = "EXTRA_ALLOW_EDITOR_GUIDE_ON_ENTRY";
    public static final String EXTRA_SKIP_SWITCH_PROMPT_ON_ENTRY = "EXTRA_SKIP_SWITCH_PROMPT_ON_ENTRY";
    public static final String EXTRA_OPEN_PRINT_PREVIEW_ON_LOAD = "EXTRA_OPEN_PRINT_PREVIEW_ON_LOAD";
    public static final String EXTRA_EXCEL_LOGIN_THEN_RETRY = "EXTRA_EXCEL_LOGIN_THEN_RETRY";
    public static final String EXTRA_EXCEL_REBIND_REQUIRED = "EXTRA_EXCEL_REBIND_REQUIRED";
    public static final String EXTRA_FROM_SHARE_TEMPLATE = "EXTRA_FROM_SHARE_TEMPLATE";

    private int getRowsStart = -1;
    private int getRowsEnd = -1;
    private int getRowsCount = -1;
    private int excelIndex;
    private int index;
    private boolean isStartPrintSetting = false;
    private boolean isClickPrintBtn;
    private int tempPrintLines = 0;
    private int tempPrintCopies = 0;
    private JingLabelInfo currLabelInfo = null;

    private final LabelOrientationController labelOrientationController = LabelOrientationController.getInstance();
    private ActivityMainBinding binding;
    private FunctionKeyAdapter functionKeyadapter;
    private ViewStepsManager mViewStepsManager;
    private MainMenuAdapter mMainMenuAdapter;
    private BTPrinterHelper.ProgressDialog dialog;
    private BasePopupView scanResultPopupView;
    private MainViewModel mainViewModel;
    private HighlightHelper highlight;
    private final boolean isDDFModel = false;
    private int ddfLength;
    private boolean isPrintFailed = false;//记录打印是否失败
    private Bitmap previewBitmap = null;
    private Bitmap lastSuccessfulPrintBitmap;
    /**
     * Bitmaps dropped from the cache are recycled, so no holder may draw one after the cache
     * releases it. Already recycled bitmaps are skipped.
     */
    private final PrintRecordBitmapCache<Bitmap> printRecordBitmapCache = new PrintRecordBitmapCache<>(b -> {
        if (!b.isRecycled()) b.recycle();
    });
    private String pendingPrintRecordBitmapToken;
    private String lastSDKLabelName = "";//记录上一个标签型号
    private String printSource = "1";//打印来源，默认 "1"
    private boolean isAdapterLabelByConnectDevice = false;
    private PopupDialog autoAdapterLabelDialog, connectedDialog;
    private PopupDialog excelMissingSourceDialog;
    private PopupDialog excelRebindLoginDialog;
    private BottomPopupDialog excelPreviewDialog;
    private KeyboardManager keyboardManager;
    private boolean hasDeleteExcelFile = false;//标记是否已删除 excel 文件
    private boolean textInputting = false;//正在输入文字
    private boolean hasShowAlignHighlightEnable = true;//标记是否曾经展示过对齐可用引导图
    private boolean hasTemplateContentChanged = false;//标记模板内容是否有改动
    private TemplateData saveTempData;
    private boolean isInitLabel;
    private boolean isImeVisibleFromKeyboardListener;
    private int imeHeightFromKeyboardListener;
    private boolean isImeVisibleFromInsets;
    private int imeHeightFromInsets;
    private boolean isImeVisibleFromVisibleFrame;
    private int imeHeightFromVisibleFrame;
    /**
     * Volatile, because these fields are read and written across threads.
     */
    private volatile Runnable pendingPrintInterruptAction;
    private volatile boolean suppressPrinterFailToast;
    private volatile boolean abortFurtherLabelGeneration;
    private int printedPhysicalCount;
    private int submittedPrintPageCount;
    private boolean allowRealtimeTimeRefresh;
    private boolean suspendRealtimeTimeRefreshForPrint;
    private Runnable pendingAutoSaveAfterLoginAction;
    private boolean skipTemplateSaveAfterLoginOnce;
    private boolean skipPrintPreviewLabelMismatchOnce;
    private boolean pendingOpenPrintPreviewAfterLabelSwitch;
    private boolean pendingOpenPrintPreviewOnTemplateLoad;
    private boolean pendingSkipSwitchPromptOnEntryOnce;
    private Intent pendingShareTemplateIntent;
    private String activeAiRecognitionImagePath;
    private boolean tempSkipGuideForEditorEntry;
    private boolean tempSkipGuideForSharedTemplate;
    private int appliedEditorKeyboardHeight = -1;
    private SettingBaseLayout appliedEditorPanel;
    private boolean appliedEditorPanelShowing;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so the refresh runs on the UI thread.
     */
    private final Handler realtimeTimeHandler = new Handler();
    // 每秒刷新编辑器中的实时时间元素，条件不满足时停止刷新
    private final Runnable realtimeTimeRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Refreshes only while live refresh is allowed, not paused for printing, and the
            // editor still holds real-time views. Otherwise it stops instead of rescheduling, so
            // the loop ends once any condition fails.
            if (allowRealtimeTimeRefresh && !suspendRealtimeTimeRefreshForPrint
                    && mViewStepsManager != null && mViewStepsManager.hasRealtimeTimeViews()) {
                // One timestamp feeds both the editor and the time panel, so they show the same
                // second.
                long now = System.currentTimeMillis();
                mViewStepsManager.refreshRealtimeTimeViewsInEditor(now);
                SettingBaseLayout currentPanel = PanelManager.getInstance().getCurrentPanel();
                if (currentPanel instanceof SettingTimeLayoutNew) {
                    ((SettingTimeLayoutNew) currentPanel).refreshRealtimeTimeOptions(now);
                }
                // Reschedules itself about every second. Each pass checks the conditions again
                // before posting the next one.
                realtimeTimeHandler.postDelayed(this, 1000L);
                return;
            }
            stopRealtimeTimeRefresh();
        }
    };

    /**
     * Enabled from construction, so every back press goes to handleBackNavigation while this
     * activity is registered.
     */
    private final OnBackPressedCallback mainBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            handleBackNavigation();
        }
    };
    /**
     * Launchers are registered as field initialisers because AndroidX requires registration before
     * the activity reaches STARTED.
     */
    private final ActivityResultLauncher<Intent> templateToLoginLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) {
                    // Take the pending action and clear it before branching, so a later login
                    // result can never run it a second time.
                    Runnable afterSaveAction = pendingAutoSaveAfterLoginAction;
                    pendingAutoSaveAfterLoginAction = null;
                    // The skip flag lasts for one login only. It is cleared here, and in the
                    // cancel branch, so it cannot affect a later login.
                    if (skipTemplateSaveAfterLoginOnce) {
                        skipTemplateSaveAfterLoginOnce = false;
                        TemplateOfflineSyncManager.get().trySync(this);
                        refreshEditorSaveTempDataFromStore();
                    } else if (afterSaveAction != null) {
                        saveCurrentTemplateAuto(afterSaveAction);
                    } else {
                        binding.buttonSaveTemplate.performClick();
                    }
                } else {
                    // On cancel or failure, drop both pending states so nothing runs after a
                    // later, unrelated login.
                    pendingAutoSaveAfterLoginAction = null;
                    skipTemplateSaveAfterLoginOnce = false;
                }
            });

    private final ActivityResultLauncher<Intent> searchDeviceLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // The flag is set only after a successful return from device search. A cancel
                // leaves the earlier value unchanged.
                if (result.getResultCode() == RESULT_OK) {//返回成功，有连接设备
                    isAdapterLabelByConnectDevice = true;//是否蓝牙连接之后点击自动识别标签
                }
            });

    /** 登录完成后再弹出 Excel 重新绑定来源列表。 */
    private boolean pendingLaunchExcelRebindAfterLogin;
    private TemplateDetailBean pendingExcelPrepareBean;
    private boolean pendingExcelLoginThenRetry;
    private boolean pendingAiRecognitionEditorLoad;
    private String pendingAiRecognitionImagePath;
    private boolean pendingExcelRebindPrompt;

    private final ActivityResultLauncher<Intent> excelLoginLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) {
                    // A pending retry wins over a pending rebind. The rebind flag is cleared so
                    // the list does not open after the retry as well.
                    if (pendingExcelLoginThenRetry) {
                        pendingLaunchExcelRebindAfterLogin = false;
                        dismissExcelMissingSourceDialog();
                        retryExcelPrepareAfterLogin();
                        return;
                    }
                    if (pendingLaunchExcelRebindAfterLogin) {
                        pendingLaunchExcelRebindAfterLogin = false;
                        dismissExcelMissingSourceDialog();
                        launchExcelRebindList();
                        return;
                    }
                    // A plain login with no pending Excel step just re-initialises the Excel
                    // change panel.
                    initSettingExcelChangeLayout();
                } else {
                    pendingLaunchExcelRebindAfterLogin = false;
                }
            });

    private PopupMenuView singleChooseMenuView, multiChooseMenuView;
    private final ActivityResultLauncher<Intent> excelLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Ignores cancelled results and results without data.
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    handleExcelFlowResult(result.getData());
                }
            }
    );

    private final ElementCoordinator.ToolViewHandler mainElementToolViewHandler =
            new ElementCoordinator.ToolViewHandler() {
                // Both overloads forward to the activity so the coordinator can open tool panels
                // without holding the activity type.
                @Override
                public void initToolView(CustomView customViewChoose) {
                    MainActivity.this.initToolView(customViewChoose);
                }

                @Override
                public void initToolView(CustomView customViewChoose,
                                         SettingBaseLayout.SettingLayoutType settingLayoutTypeChoose) {
                    MainActivity.this.initToolView(customViewChoose, settingLayoutTypeChoose);
                }
            };

    public final ActivityResultLauncher<PickVisualMediaRequest> pickMedia = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(), uri -> {
                // A null uri means nothing was picked. The camera flag is cleared only when a file
                // path goes to the image panel.
                if (uri != null) {
                    String filePath = convertUriToFilePath(uri);
                    BaseApplication.isJumpCamera = false;
                    PanelManager.getInstance().progressImage(filePath);
                } else {
                    Timber.tag("PhotoPicker").d("No media selected");
                }
            });

    /**
     * Uses the older request-code API, so the scan result comes back through onActivityResult with
     * REQUEST_SCAN_CODE, not through a launcher.
     */
    private final Runnable scanRunnable = () -> {
        Intent intent = new Intent(this, ScanCommonActivity.class);
        intent.putExtra(DECODE_MODE, MULTIPROCESSOR_SYN_CODE);
        startActivityForResult(intent, REQUEST_SCAN_CODE);
    };

    // 文字输入停止后：提示文字修改引导，并在连续标签过宽时提示长度修改引导
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Typing is treated as finished once this delayed task runs.
            textInputting = false;
            if (mViewStepsManager.getFocusView() != null
                    && !TextUtils.isEmpty(mViewStepsManager.getFocusView().getCustomTextAttribute().getTextString())) {
                highlight.createTextChangeHighlight(PanelManager.getInstance().getCurrentPanel(), false);
                if (PanelManager.getInstance().getCurrentPanel() instanceof SettingTextLayout) {
                    ((SettingTextLayout) PanelManager.getInstance().getCurrentPanel()).showRightRed();
                }
            }
            if (!((BaseApplication) BaseApplication.getInstance()).isHasFinishHomeEditGuide()) {
                return;
            }
            // The editor image being wider than the screen means the continuous label is too long
            // to fit. Only then is the length guide offered.
            int widthPixels = getResources().getDisplayMetrics().widthPixels;
            if (mViewStepsManager.getmViewsEditorLayout().getViewsEditorLayoutAttribute()
                    .getImageViewCustom().getWidth() > widthPixels) {
                if (!((BaseApplication) BaseApplication.getInstance()).isHasFinishHomeEditGuide()) {
                    return;
                }
                // Shows the length guide only when no other highlight is on screen, the
                // continuous-label guide has been seen, and the length guide has not been shown
                // yet.
                if (highlight != null && highlight.isShowHighLight()) {
                    return;
                }
                if (!CacheUtils.KEY_HAS_SHOW_CONTINUE_LABEL_CHANGE.getValue(BaseApplication.getInstance())) {
                    return;
                }
                if (CacheUtils.KEY_HAS_SHOW_CONTINUE_LABEL_LENGTH_CHANGE.getValue(BaseApplication.getInstance())) {
                    return;
                }
                // Hide the keyboard first so it does not cover the highlighted editor area.
                KeyboardManager.hideSoftKeyBoard(MainActivity.this);
                highlight.createContinueLabelWidthHighlight(mViewStepsManager.getmViewsEditorLayout()
                        .getViewsEditorLayoutAttribute().getEditorLayout());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // The view model is set up before the intent is handled, because intent handling may push
        // state into it.
        initMainViewModel();
        handleInitialIntent(getIntent());
        getOnBackPressedDispatcher().addCallback(this, mainBackPressedCallback);//拦截导航栏返回键
        // Built after intent handling and before initView, using whatever mViewStepsManager holds
        // at this point.
        highlight = new HighlightHelper(this, mViewStepsManager);
        initView();
        initCommonInsets();
        // Panels are bound to layout_content only after initView has inflated the editor.
        PanelManager.getInstance().init(this, R.id.layout_content, mViewStepsManager);
        // 没有 Intent 模板载荷时才加载初始标签
        if (!TemplateLaunchPayloadStore.hasPayload(getIntent())) {
            // Posted to the root view so the label loads after onCreate returns and the view tree
            // is attached. With a template payload, that payload supplies the label instead.
            binding.getRoot().post(() -> mainViewModel.loadInitialLabel(null));
        }
    }

    @Override
    protected void changeBarColor() {
        // Content now draws under the system bars, so views must apply bar insets themselves.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);//使系统内容可以延伸到窗口边缘（沉浸式效果）
        getWindow().setStatusBarColor(Color.TRANSPARENT);//设置为透明沉浸
        getWindow().setNavigationBarColor(Color.WHITE);//白色
        // 设置状态栏字体颜色为深色
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        controller.setAppearanceLightStatusBars(true);  // true - 状态栏深色字体；false - 状态栏白色字体
        controller.setAppearanceLightNavigationBars(true);    // 导航栏深色图标（适配白色背景）

        // 华为/荣耀机型使用 adjustResize，其他机型使用 adjustNothing，键盘均默认隐藏
        if (isHarmonyCompatibleDevice()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    /**
     * 判断是否是需要适配处理的华为机型。
     */
    private boolean isHarmonyCompatibleDevice() {
        // Calling equalsIgnoreCase on the constant means a null MANUFACTURER gives false rather
        // than an exception.
        return "HUAWEI".equalsIgnoreCase(android.os.Build.MANUFACTURER)
                || "HONOR".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

}
