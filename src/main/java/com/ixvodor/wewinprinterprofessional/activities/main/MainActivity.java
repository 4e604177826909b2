package com.ixvodor.wewinprinterprofessional.activities.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.alibaba.fastjson.JSON;
import com.base.model.binding.AppManager;
import com.base.model.binding.dialog.BottomPopupDialog;
import com.base.model.binding.dialog.PopupDialog;
import com.base.model.constants.LogEventConstants;
import com.base.model.datafactory.LabelDataFactory;
import com.base.model.dialog.DialogHelper;
import com.base.model.entity.JingBaseResponse;
import com.base.model.event.UnitChangedEvent;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.keyboard.KeyboardListener;
import com.base.model.keyboard.KeyboardManager;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.JingTemplateEntity;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.BroadcastHelper;
import com.base.model.utils.CacheUtils;
import com.base.model.utils.GsonUtils;
import com.base.model.utils.LanguageHelper;
import com.base.model.utils.UnitUtils;
import com.base.model.utils.data.IntentDataUtils;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.popup_menu_view.PopupMenuView;
import com.ixvodor.views_editor_layout.ViewsEditorStatus;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.layouts.ScaleLayout;
import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.views_editor_layout.utils.ElementSelectColorManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormView;
import com.ixvodor.wewinprinter_api.ixvodorPrinterBlockParamHelper;
import com.ixvodor.wewinprinter_api.ixvodorPrinterLabelParamHelper;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.PrintCoreApi;
import com.ixvodor.wewinprinterprofessional.activities.cable.CableEditorActivity;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.custom.ZhihuCommentPopup;
import com.ixvodor.wewinprinterprofessional.activities.customlabel.CustomLabelDetailDialogFragment;
import com.ixvodor.wewinprinterprofessional.activities.customlabel.OnParentCallback;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.ConfigLinkDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.PrivacyOpenFactory;
import com.ixvodor.wewinprinterprofessional.activities.device.FirmwareUpgradeAvailabilityChecker;
import com.ixvodor.wewinprinterprofessional.activities.excel.list.ExcelListActivity;
import com.ixvodor.wewinprinterprofessional.activities.home.HomeActivity;
import com.ixvodor.wewinprinterprofessional.activities.home.ai.AiUploadData;
import com.ixvodor.wewinprinterprofessional.activities.hwscan.ScanCommonActivity;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.ConnectionCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.ElementCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainEditorLoadCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainExcelFlowCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainGuideInteractionCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainPanelFlowCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainPrintFlowCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainSelectionFlowCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainTemplateFlowCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.dialog.DialogTipsSaveTemplateDialogFragment;
import com.ixvodor.wewinprinterprofessional.activities.main.excelPreview.MainExcelPreviewLayout;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.ExcelPrepareResult;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.ExcelRebindHelper;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.HighlightHelper;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.InEditorTemplateLabelKeeper;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.MainActivityHelper;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.TemplateImageNormalizer;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.TemplateLabelDetailResolver;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.TemplateLaunchPayloadStore;
import com.ixvodor.wewinprinterprofessional.activities.main.menu.MainMenuAdapter;
import com.ixvodor.wewinprinterprofessional.activities.main.menu.SpacesItemDecoration;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainHistoryLoadResult;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainLabelChangeResult;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainPrintPreviewPayload;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainUiState;
import com.ixvodor.wewinprinterprofessional.activities.main.preview.MainEditorPrintRenderSession;
import com.ixvodor.wewinprinterprofessional.activities.main.viewmodel.MainViewModel;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.LoginActivity;
import com.ixvodor.wewinprinterprofessional.activities.preview.PrintPreviewEntryHelper;
import com.ixvodor.wewinprinterprofessional.activities.preview.PrintRecordBitmapCache;
import com.ixvodor.wewinprinterprofessional.activities.survey.UserSurveyDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.survey.UserSurveyPromptDialogFragment;
import com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateListDialogFragment;
import com.ixvodor.wewinprinterprofessional.activities.template.helper.SavedTemplatePrepareHelper;
import com.ixvodor.wewinprinterprofessional.activities.template.offline.TemplateOfflineStore;
import com.ixvodor.wewinprinterprofessional.activities.template.offline.TemplateOfflineSyncManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingAlignInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingInteractiveInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingLayoutInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBarCodeLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBaseLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingQRCodeLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTextLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTimeLayoutNew;
import com.ixvodor.wewinprinterprofessional.adapter.FunctionKeyAdapter;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityMainBinding;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.event.DeleteExcelEvent;
import com.ixvodor.wewinprinterprofessional.event.TemplateSavedRefreshEvent;
import com.ixvodor.wewinprinterprofessional.helper.BitmapHelper;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.wewinprinterprofessional.helper.EditorHelper;
import com.ixvodor.wewinprinterprofessional.helper.FileHelper;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.upFile.UpLoadFile;
import com.ixvodor.wewinprinterprofessional.utils.AnalyticsUtils;
import com.ixvodor.wewinprinterprofessional.utils.BTPrinterHelper;
import com.ixvodor.wewinprinterprofessional.utils.JingTemplateHelper;
import com.ixvodor.wewinprinterprofessional.utils.LanguageTypeCoordinator;
import com.ixvodor.wewinprinterprofessional.utils.PrintBitmapDither;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.milavel.BTPrinterManager;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;

/**
 * Main label editor screen. It receives label-setting, alignment, printer and print callbacks, and
 * hands most flows to coordinator classes.
 * <p>
 * Main label editor. Most flows are delegated to the Main*Coordinator classes. Each coordinator
 * gets anonymous adapters that read and write this activity's fields at call time, not copies of
 * them.
 * <p>
 * The label editor page. It implements the setting-panel, printer and Bluetooth print callbacks
 * that the editor and printer API call back into.
 * <p>
 * Editor screen for one label. Excel binding, printing, selection popups and template saving are
 * handed to the Main*FlowCoordinator classes, and this class keeps the state those flows share.
 */
public class MainActivity extends BaseActivity implements ISettingLayoutInterface, ISettingAlignInterface,
        ixvodorPrinterOperateAPI.IPrinterSetLabelParamInterface, ixvodorPrinterOperateAPI.IPrinterAutoPauseInterface,
        ixvodorPrinterOperateAPI.IPrinterOperationInterface,
        SettingLabelLayout.OnLabelOperateCallback, ISettingInteractiveInterface, SettingTextLayout.OnTabChangeListener,
        PrintCoreApi.BTPrintCallback {

    /**
     * Intent extra key under which scanRunnable passes MULTIPROCESSOR_SYN_CODE to the scan screen.
     */
    public final static String DECODE_MODE = "decode_mode";
    public final static int MULTIPROCESSOR_SYN_CODE = 444;
    public final static int MULTIPROCESSOR_ASYNC_CODE = 555;
    public final static int BITMAP_CODE = 333;
    /**
     * Request codes that onActivityResult treats as image picks: their returned Uri goes to the
     * cropper instead of through the generic result handling.
     */
    private static final int GET_PIC_FROM_GALLERY = 1000;
    private static final int GET_PIC_FROM_TAKE_PHOTO = 1001;
    /**
     * Public extra keys for callers; the methods below read the same keys through matching string
     * literals, so renaming a key means changing both places.
     */
    public static final String EXTRA_TEMPLATE_DATA = "EXTRA_TEMPLATE_DATA";
    public static final String EXTRA_TEMPLATE_RECENT = "EXTRA_TEMPLATE_RECENT";
    public static final String EXTRA_DATA_FROM_EXCEL = "EXTRA_DATA_FROM_EXCEL";
    /**
     * Request code of the print preview screen; its result carries the row range and copies that
     * start a print job, and any return, including cancel, clears isStartPrintSetting.
     */
    private static final int REQUEST_PRINT_SETTING_CODE = 5;//打印设置
    /**
     * Request code used by scanRunnable; a result holding scanResult opens the popup that turns
     * the scanned code into an element.
     */
    private static final int REQUEST_SCAN_CODE = 3;
    /**
     * The OCR result holds the recognized text plus a type of 0, 1 or 2, which selects text,
     * Code128 bar code or QR code creation; any other type creates nothing.
     */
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

    /**
     * First and last data rows chosen in print preview, and their inclusive count; all stay -1
     * until a job starts. Example: start 3 and end 5 give a count of 3.
     */
    private int getRowsStart = -1;
    private int getRowsEnd = -1;
    private int getRowsCount = -1;
    /**
     * Data row used for the page being rendered; it runs from getRowsStart to getRowsEnd and then
     * wraps back to getRowsStart.
     */
    private int excelIndex;
    /**
     * 1-based position of the page inside tempPrintLines; it goes back to 1 after the last page.
     */
    private int index;
    // false：可以执行打印同时可以启动打印设置流程 true：不可以执行打印也无法启动打印设置流程
    private boolean isStartPrintSetting = false;
    /**
     * Tap guard for the print button: set on a tap and cleared 500 ms later by a delayed post, so
     * a second tap in that window is ignored.
     */
    private boolean isClickPrintBtn;
    /**
     * Number of distinct pages in the job: the row count, multiplied by copies when a serial
     * number makes each copy a page of its own.
     */
    private int tempPrintLines = 0;
    /**
     * Copies chosen in print preview; used for the print record and for the expected physical
     * count in stopSdkPrintAfterSubmittedPages.
     */
    private int tempPrintCopies = 0;
    /**
     * Label in use. It is assigned only in applyCurrentLabelInfo, which also updates the selection
     * color, the orientation session and PanelManager; it stays null until the first label load,
     * which is why so many paths check it.
     */
    private JingLabelInfo currLabelInfo = null;

    //标签方向的状态控制器
    private final LabelOrientationController labelOrientationController = LabelOrientationController.getInstance();
    // ==================== ViewBinding ====================
    //初始化页面
    private ActivityMainBinding binding;
    /**
     * Pages of element-creation buttons; each tap gives a position that handleFunctionClick
     * dispatches.
     */
    private FunctionKeyAdapter functionKeyadapter;
    //Views 操作类
    // 处理编辑布局的聚焦与多选，以及在指定的点上聚焦一个空间的相关操作的管理类
    private ViewStepsManager mViewStepsManager;
    // 快捷键/菜单/步骤控制
    private MainMenuAdapter mMainMenuAdapter;
    /**
     * Bluetooth print progress dialog; onProgress or onError creates it on demand, and completion
     * or an interrupt sets it back to null, so the next job builds a fresh one.
     */
    private BTPrinterHelper.ProgressDialog dialog;
    // 加载圈（showDialog/dismissDialog）
    private PopupDialog loadingDialog;
    //扫码结果创建相关
    private BasePopupView scanResultPopupView;
    /**
     * Set up in initMainViewModel; its three LiveData events drive the initial UI, label changes
     * and history loads.
     */
    private MainViewModel mainViewModel;
    private HighlightHelper highlight;
    private final boolean isDDFModel = false;
    // 快捷键/DDF 宽度
    /**
     * The length of DDF continuous paper, used as the displayed width for non-gap labels.
     */
    //DDF连续纸的长度
    private int ddfLength;
    // 是否打印失败了
    private boolean isPrintFailed = false;//记录打印是否失败
    /**
     * Mutable copy of the latest print preview, passed to history saving and recycled in
     * onDestroy.
     */
    private Bitmap previewBitmap = null;
    /**
     * Copy of the last page handed to the printer API. After an interrupt its size gives the blank
     * placeholder pages; it is replaced on each page and recycled when a new job starts or an
     * interrupt is consumed.
     */
    private Bitmap lastSuccessfulPrintBitmap;
    /**
     * Bitmaps for print records, kept under a token; the release action given here recycles a
     * bitmap that is not already recycled.
     */
    private final PrintRecordBitmapCache<Bitmap> printRecordBitmapCache = new PrintRecordBitmapCache<>(b -> {
        if (!b.isRecycled()) b.recycle();
    });
    /**
     * Token of the bitmap cached in updateHistory for the job in flight; OnPrinterOperateOverEvent
     * takes it to save the print record, and a new job or onDestroy completes it.
     */
    private String pendingPrintRecordBitmapToken;
    /**
     * 上次sdk连接到的标签名称
     */
    private String lastSDKLabelName = "";//记录上一个标签型号
    //打印预览来源
    private String printSource = "1";//打印来源，默认 "1"
    //是否因为打印机连接适配标签
    private boolean isAdapterLabelByConnectDevice = false;
    // 自适应标签弹框
    // 未选择设备或当前连接为虚拟设备的弹框
    private PopupDialog autoAdapterLabelDialog, connectedDialog;
    /**
     * Rebind tips dialog shown when a template's Excel source is missing; at most one is open, and
     * it is nulled when dismissed.
     */
    private PopupDialog excelMissingSourceDialog;
    private PopupDialog excelRebindLoginDialog;
    // excel预览数据弹窗指标
    private BottomPopupDialog excelPreviewDialog;
    // 键盘/高度监听相关
    private KeyboardManager keyboardManager;
    /**
     * Set by the delete-event callback and turned into a toast, then cleared, on the next
     * onResume.
     */
    private boolean hasDeleteExcelFile = false;//标记是否已删除 excel 文件
    /**
     * True from each text input until runnable fires one second after the last one; while true,
     * changeLabelLength does not show the width guide.
     */
    private boolean textInputting = false;//正在输入文字
    // 是否展示了启用对齐辅助线功能的高亮提示
    private boolean hasShowAlignHighlightEnable = true;//标记是否曾经展示过对齐可用引导图
    // 模板保存/创建相关
    private boolean hasTemplateContentChanged = false;//标记模板内容是否有改动
    // 记录登录打印模板是传的参数
    private TemplateData saveTempData;
    // 是否初始化标签
    private boolean isInitLabel;
    /**
     * Each keyboard source keeps its own visibility and height; applyEditorImeLayout passes the
     * three heights to MainEditorImeLayoutRule.resolveKeyboardHeight, which chooses the value to
     * use.
     */
    private boolean isImeVisibleFromKeyboardListener;
    private int imeHeightFromKeyboardListener;
    private boolean isImeVisibleFromInsets;
    private int imeHeightFromInsets;
    private boolean isImeVisibleFromVisibleFrame;
    private int imeHeightFromVisibleFrame;
    /**
     * Error action stored by interruptPrintGeneration and run once by consumePendingPrintInterrupt
     * from whichever printer callback comes first; volatile because it is written during page
     * rendering and read in the other printer callbacks.
     */
    private volatile Runnable pendingPrintInterruptAction;
    /**
     * While true, printer failure messages are not toasted; it is set by an interrupt and cleared
     * when that job ends or errors.
     */
    private volatile boolean suppressPrinterFailToast;
    /**
     * After an interrupt, further page requests get blank placeholders instead of a rendered page;
     * consuming the interrupt clears it.
     */
    private volatile boolean abortFurtherLabelGeneration;
    /**
     * Physical labels reported printed in this job, compared against the pages submitted times the
     * copies per page.
     */
    private int printedPhysicalCount;
    /**
     * Pages fully attached to the printer API in this job; zero at interrupt time means the API is
     * stopped at once.
     */
    private int submittedPrintPageCount;
    /**
     * True only between onResume and onPause.
     */
    private boolean allowRealtimeTimeRefresh;
    /**
     * True from the start of a print job until OnPrinterOperateOverEvent, so the editor's time
     * elements keep the single value set when the job started.
     */
    private boolean suspendRealtimeTimeRefreshForPrint;
    /**
     * Action to run after a login-triggered save succeeds; the login result reads and clears it.
     */
    private Runnable pendingAutoSaveAfterLoginAction;
    // 登录返回后是否需要跳过保持模板的流程
    private boolean skipTemplateSaveAfterLoginOnce;
    /**
     * Set when the user cancels the label mismatch dialog, so the doPrintSetting posted right
     * after passes the mismatch check once.
     */
    private boolean skipPrintPreviewLabelMismatchOnce;
    /** 在标签切换完成后再继续打开打印预览 */
    private boolean pendingOpenPrintPreviewAfterLabelSwitch;
    /**
     * From EXTRA_OPEN_PRINT_PREVIEW_ON_LOAD; handleIncomingEditorContentLoaded consumes it once
     * and opens print preview.
     */
    private boolean pendingOpenPrintPreviewOnTemplateLoad;
    /**
     * From EXTRA_SKIP_SWITCH_PROMPT_ON_ENTRY; shouldSkipSwitchPromptOnEntry consumes it on the
     * first label the printer reports.
     */
    private boolean pendingSkipSwitchPromptOnEntryOnce;
    /**
     * Shared-template intent held while the cover dialog is open; while it is set,
     * resolveExcelRebindScene returns 2.
     */
    private Intent pendingShareTemplateIntent;
    /**
     * AI recognition image whose upload is in progress; deleteAiRecognitionImage clears it when
     * the same path is deleted.
     */
    private String activeAiRecognitionImagePath;
    /**
     * Both temporary guide-skip flags are combined in refreshTempSkipHomeEditGuide and written to
     * BaseApplication.
     */
    private boolean tempSkipGuideForEditorEntry;
    // 引导相关
    private boolean tempSkipGuideForSharedTemplate;
    /**
     * Values last applied by applyEditorImeLayout; the height starts at -1, so the first call
     * always applies.
     */
    private int appliedEditorKeyboardHeight = -1;
    private SettingBaseLayout appliedEditorPanel;
    private boolean appliedEditorPanelShowing;

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * its posts run on the main looper.
     */
    private final Handler realtimeTimeHandler = new Handler();
    // 每秒刷新编辑器中的实时时间元素，条件不满足时停止刷新
    private final Runnable realtimeTimeRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable posts itself again every 1000 ms only while all four conditions hold;
            // once one fails it removes pending posts and the chain ends until
            // syncRealtimeTimeRefresh starts it again.
            if (allowRealtimeTimeRefresh && !suspendRealtimeTimeRefreshForPrint
                    && mViewStepsManager != null && mViewStepsManager.hasRealtimeTimeViews()) {
                // One timestamp is shared, so the canvas and the time panel show the same moment.
                long now = System.currentTimeMillis();
                mViewStepsManager.refreshRealtimeTimeViewsInEditor(now);
                SettingBaseLayout currentPanel = PanelManager.getInstance().getCurrentPanel();
                if (currentPanel instanceof SettingTimeLayoutNew) {
                    ((SettingTimeLayoutNew) currentPanel).refreshRealtimeTimeOptions(now);
                }
                realtimeTimeHandler.postDelayed(this, 1000L);
                return;
            }
            stopRealtimeTimeRefresh();
        }
    };

    /**
     * Enabled from creation, so every back press goes to handleBackNavigation instead of finishing
     * the activity directly.
     */
    private final OnBackPressedCallback mainBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            handleBackNavigation();
        }
    };
    private final ActivityResultLauncher<Intent> templateToLoginLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // On OK a pending skip flag only syncs and refreshes saveTempData, a stored action
                // saves and then runs it, and otherwise the save button is clicked again to repeat
                // the normal save; on cancel both pending values are cleared so that a later login
                // does not act on them.
                if (result.getResultCode() == RESULT_OK) {
                    // The action is read and cleared before use, so a later login result cannot
                    // run it a second time.
                    Runnable afterSaveAction = pendingAutoSaveAfterLoginAction;
                    pendingAutoSaveAfterLoginAction = null;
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
                    pendingAutoSaveAfterLoginAction = null;
                    skipTemplateSaveAfterLoginOnce = false;
                }
            });

    private final ActivityResultLauncher<Intent> searchDeviceLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Only a successful search marks the next reported label as coming from a fresh
                // connection; a cancelled search leaves the flag unchanged.
                if (result.getResultCode() == RESULT_OK) {//返回成功，有连接设备
                    isAdapterLabelByConnectDevice = true;//是否蓝牙连接之后点击自动识别标签
                }
            });

    /** 登录完成后再弹出 Excel 重新绑定来源列表。 */
    private boolean pendingLaunchExcelRebindAfterLogin;
    /**
     * Template loaded most recently, or the one being prepared; retryExcelPrepareAfterLogin reuses
     * it and falls back to converting the canvas when it is null.
     */
    private TemplateDetailBean pendingExcelPrepareBean;
    // Excel：登录 → 重新打开预览
    private boolean pendingExcelLoginThenRetry;
    /**
     * Set by updateAiRecognitionEntryState from the intent and consumed in
     * handleAiRecognitionEditorLoaded once the template has loaded.
     */
    private boolean pendingAiRecognitionEditorLoad;
    private String pendingAiRecognitionImagePath;
    // Excel：仅提示「数据模板缺失」清空
    private boolean pendingExcelRebindPrompt;

    // ==================== Launchers ====================
    private final ActivityResultLauncher<Intent> excelLoginLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) {
                    // Login-then-retry takes priority over the rebind list; when neither is
                    // pending the result falls through to initSettingExcelChangeLayout, the step
                    // functionExcelClick runs once the user is signed in.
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
                    initSettingExcelChangeLayout();
                } else {
                    // A cancelled login clears only the rebind request; pendingExcelLoginThenRetry
                    // stays, so the missing-source flow can ask again.
                    pendingLaunchExcelRebindAfterLogin = false;
                }
            });

    // 弹层菜单
    // 多选状态下的弹层菜单
    private PopupMenuView singleChooseMenuView, multiChooseMenuView;
    private final ActivityResultLauncher<Intent> excelLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only a result that carries data is handled; a cancel from the Excel list leaves
                // the canvas unchanged.
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    handleExcelFlowResult(result.getData());
                }
            }
    );

    /**
     * Forwards element-creation callbacks from ElementCoordinator to the two initToolView
     * overloads, so a new element opens its setting panel.
     */
    private final ElementCoordinator.ToolViewHandler mainElementToolViewHandler =
            new ElementCoordinator.ToolViewHandler() {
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

    /**
     * Photo picker launcher: a picked Uri is resolved to a file path and sent straight to the
     * image panel without cropping, and BaseApplication.isJumpCamera is reset.
     */
    public final ActivityResultLauncher<PickVisualMediaRequest> pickMedia = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(), uri -> {
                if (uri != null) {
                    String filePath = convertUriToFilePath(uri);
                    BaseApplication.isJumpCamera = false;
                    PanelManager.getInstance().progressImage(filePath);
                } else {
                    Timber.tag("PhotoPicker").d("No media selected");
                }
            });

    /**
     * Given to MainActivityHelper.requestScan for function key 5; the result returns with
     * REQUEST_SCAN_CODE.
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
            // Clearing the flag first lets changeLabelLength show its width guide again.
            textInputting = false;
            // The text-change guide appears only when the focused element has non-empty text; the
            // text panel then shows its confirmation marker.
            if (mViewStepsManager.getFocusView() != null
                    && !TextUtils.isEmpty(mViewStepsManager.getFocusView().getCustomTextAttribute().getTextString())) {
                highlight.createTextChangeHighlight(PanelManager.getInstance().getCurrentPanel(), false);
                if (PanelManager.getInstance().getCurrentPanel() instanceof SettingTextLayout) {
                    ((SettingTextLayout) PanelManager.getInstance().getCurrentPanel()).showRightRed();
                }
            }
            // Nothing further happens until the home edit guide has been finished.
            if (!((BaseApplication) BaseApplication.getInstance()).isHasFinishHomeEditGuide()) {
                return;
            }
            // The length guide is considered only when the canvas image is wider than the screen,
            // the label-change guide has been seen, the length guide has not, and no other
            // highlight is showing.
            int widthPixels = getResources().getDisplayMetrics().widthPixels;
            if (mViewStepsManager.getmViewsEditorLayout().getViewsEditorLayoutAttribute()
                    .getImageViewCustom().getWidth() > widthPixels) {
                if (!((BaseApplication) BaseApplication.getInstance()).isHasFinishHomeEditGuide()) {
                    return;
                }
                if (highlight != null && highlight.isShowHighLight()) {
                    return;
                }
                if (!CacheUtils.KEY_HAS_SHOW_CONTINUE_LABEL_CHANGE.getValue(BaseApplication.getInstance())) {
                    return;
                }
                if (CacheUtils.KEY_HAS_SHOW_CONTINUE_LABEL_LENGTH_CHANGE.getValue(BaseApplication.getInstance())) {
                    return;
                }
                // The keyboard is hidden first so that the highlight is not covered.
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
        // The view model and its observers are ready before the intent is handled;
        // handleInitialIntent only posts its template loads, so they run after initView has
        // created mViewStepsManager.
        initMainViewModel();
        handleInitialIntent(getIntent());
        getOnBackPressedDispatcher().addCallback(this, mainBackPressedCallback);//拦截导航栏返回键
        highlight = new HighlightHelper(this, mViewStepsManager);
        initView();
        initCommonInsets();
        // PanelManager needs mViewStepsManager, so it is set up after initView.
        PanelManager.getInstance().init(this, R.id.layout_content, mViewStepsManager);
        // 没有 Intent 模板载荷时才加载初始标签
        if (!TemplateLaunchPayloadStore.hasPayload(getIntent())) {
            // Posted so the first label load runs after onCreate returns and the view has been
            // attached.
            binding.getRoot().post(() -> mainViewModel.loadInitialLabel(null));
        }
    }

    @Override
    protected void changeBarColor() {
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
        // Compares the build manufacturer, ignoring case, against the two names checked; any other
        // value gives false and the window uses adjust-nothing.
        return "HUAWEI".equalsIgnoreCase(android.os.Build.MANUFACTURER)
                || "HONOR".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    /**
     * Records each view's original padding and margins once, then adds the current bar insets to
     * those originals on every inset pass, so repeated passes never stack insets. It also installs
     * a content size listener and a global layout listener that estimates keyboard height from the
     * visible frame; all three paths end in applyEditorImeLayout.
     */
    private void initCommonInsets()
    {
        final ViewGroup.LayoutParams statusParams = binding.statusBarSpacer.getLayoutParams();
        final int toolbarStartPadding = binding.toolbarContent.getPaddingLeft();
        final int toolbarEndPadding = binding.toolbarContent.getPaddingRight();
        final int previewStartPadding = binding.textPreview.getPaddingLeft();
        final int previewEndPadding = binding.textPreview.getPaddingRight();
        final ViewGroup.MarginLayoutParams countParams = (ViewGroup.MarginLayoutParams) binding.layoutCount.getLayoutParams();
        final int countStartMargin = countParams.getMarginStart();
        final int countEndMargin = countParams.getMarginEnd();
        final ViewGroup.MarginLayoutParams menuParams = (ViewGroup.MarginLayoutParams) binding.menuLayout.getLayoutParams();
        final int menuBottomMargin = menuParams.bottomMargin;
        final int scrollStartPadding = binding.createLayoutScroll.getPaddingLeft();
        final int scrollEndPadding = binding.createLayoutScroll.getPaddingRight();

        final int contentStartPadding = binding.layoutContent.getPaddingLeft();
        final int contentEndPadding = binding.layoutContent.getPaddingRight();
        final int contentBottomPadding = binding.layoutContent.getPaddingBottom();

        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutRoot, (v, insets) -> {
            // Status bar, navigation bar and cutout are merged into one inset; the keyboard is
            // read separately and clamped at 0.
            final Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.navigationBars() | WindowInsetsCompat.Type.displayCutout());
            final int imeBottom = Math.max(0, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom);
            // The keyboard counts as visible when it has height or when the insets report it
            // visible.
            final boolean imeVisible = imeBottom > 0 || insets.isVisible(WindowInsetsCompat.Type.ime());

            // The spacer takes the status bar height, keeping toolbar content below it.
            statusParams.height = bars.top;
            binding.statusBarSpacer.setLayoutParams(statusParams);
            binding.toolbarContent.setPadding(toolbarStartPadding + bars.left, binding.toolbarContent.getPaddingTop(),
                    toolbarEndPadding + bars.right, binding.toolbarContent.getPaddingBottom());
            binding.textPreview.setPadding(previewStartPadding + bars.left, binding.textPreview.getPaddingTop(),
                    previewEndPadding + bars.right, binding.textPreview.getPaddingBottom());

            final ViewGroup.MarginLayoutParams currentCountParams = (ViewGroup.MarginLayoutParams) binding.layoutCount.getLayoutParams();
            currentCountParams.setMarginStart(countStartMargin + bars.left);
            currentCountParams.setMarginEnd(countEndMargin + bars.right);
            binding.layoutCount.setLayoutParams(currentCountParams);
            binding.createLayoutScroll.setPadding(scrollStartPadding + bars.left, binding.createLayoutScroll.getPaddingTop(),
                    scrollEndPadding + bars.right, binding.createLayoutScroll.getPaddingBottom());

            final ViewGroup.MarginLayoutParams currentMenuParams = (ViewGroup.MarginLayoutParams) binding.menuLayout.getLayoutParams();
            // The bottom menu is lifted by the navigation bar height on top of its original
            // margin.
            currentMenuParams.bottomMargin = menuBottomMargin + bars.bottom;
            binding.menuLayout.setLayoutParams(currentMenuParams);
            // MainBottomPanelInsetsRule works out the bottom panel padding from its original
            // padding and the side and bottom bars.
            final MainBottomPanelInsetsRule.Padding contentPadding = MainBottomPanelInsetsRule.calculate(
                    contentStartPadding, contentEndPadding, contentBottomPadding, bars.left, bars.right, bars.bottom);
            binding.layoutContent.setPadding(contentPadding.left, binding.layoutContent.getPaddingTop(),
                    contentPadding.right, contentPadding.bottom);
            handleImeInsetsChange(imeVisible, imeBottom);

            // The insets are returned without consuming them, so child views still receive them.
            return insets;
        });
        binding.layoutContent.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Only a height change matters: a taller or shorter panel changes how far it must move
            // above the keyboard.
            if ((bottom - top) != (oldBottom - oldTop))
            {
                applyEditorImeLayout();
            }
        });
        binding.layoutRoot.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            final Rect visibleFrame = new Rect();
            binding.layoutRoot.getWindowVisibleDisplayFrame(visibleFrame);
            final int[] rootLocation = new int[2];
            binding.layoutRoot.getLocationOnScreen(rootLocation);
            // Keyboard height is estimated as how far the root's bottom lies below the visible
            // frame's bottom. Example: a root bottom of 2400 px and a visible bottom of 1600 px
            // give 800 px; a frame reaching the root's bottom gives 0.
            final int rootVisibleBottom = rootLocation[1] + binding.layoutRoot.getHeight();
            final int estimatedImeHeightFromVisibleFrame = Math.max(0, rootVisibleBottom - visibleFrame.bottom);
            isImeVisibleFromVisibleFrame = estimatedImeHeightFromVisibleFrame > 0;
            imeHeightFromVisibleFrame = isImeVisibleFromVisibleFrame ? estimatedImeHeightFromVisibleFrame : 0;
            applyEditorImeLayout();
        });

        // Asks for an inset pass now so the paddings are set without waiting for the next system
        // change.
        ViewCompat.requestApplyInsets(binding.layoutRoot);
    }

    /**
     * Full display height including system bars; applyEditorImeLayout uses it to decide whether
     * the window was already resized for the keyboard.
     */
    private int getRealScreenHeight()
    {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * A hidden keyboard always stores height 0, even if the inset still reports a bottom value.
     */
    private void handleImeInsetsChange(final boolean imeVisible, final int imeHeight)
    {
        isImeVisibleFromInsets = imeVisible;
        imeHeightFromInsets = imeVisible ? imeHeight : 0;

        applyEditorImeLayout();
    }

    /**
     * Posted so the panel's new size is laid out before insets are requested again and the shift
     * is recomputed.
     */
    public void onEditorPanelVisibilityChanged()
    {
        if (binding == null)
        {
            return;
        }
        binding.layoutContent.post(() -> {
            if (binding != null)
            {
                ViewCompat.requestApplyInsets(binding.layoutRoot);
                applyEditorImeLayout();
            }
        });
    }

    /**
     * Works out how far the bottom content moves up for the keyboard. The keyboard height counts
     * only while a setting panel other than the label panel is showing, and the rule class decides
     * whether the window already shrank and what the base shift is. If the focused field, or the
     * panel's textEdit when nothing has focus, would still sit under the keyboard, the shift grows
     * to keep it visible. The result is applied only when the height, the panel or the translation
     * changed, so the three listeners do not redo the same work.
     */
    private void applyEditorImeLayout()
    {
        if (binding == null)
        {
            return;
        }
        final SettingBaseLayout editorPanel = getSetting_Base_Layout();
        final boolean panelShowing = editorPanel != null && editorPanel.IsShowingSettingLayout();
        final boolean isLabelPanel = editorPanel instanceof SettingLabelLayout;
        int keyboardHeight = panelShowing && !isLabelPanel ? MainEditorImeLayoutRule.resolveKeyboardHeight(
                imeHeightFromVisibleFrame, imeHeightFromInsets, imeHeightFromKeyboardListener) : 0;
        final Rect rootVisibleFrame = new Rect();
        binding.layoutRoot.getWindowVisibleDisplayFrame(rootVisibleFrame);
        final int[] rootLocation = new int[2];
        binding.layoutRoot.getLocationOnScreen(rootLocation);
        final int rootVisibleBottom = rootLocation[1] + binding.layoutRoot.getHeight();
        final boolean rootAlreadyResizedForKeyboard = MainEditorImeLayoutRule.isRootAlreadyResizedForIme(
                binding.layoutRoot.getHeight(), getRealScreenHeight(), rootVisibleBottom, rootVisibleFrame.bottom, keyboardHeight);
        int translationY = MainEditorImeLayoutRule.calculatePanelShift(
                panelShowing, isLabelPanel, keyboardHeight, rootAlreadyResizedForKeyboard);
        final View focusedInput = editorPanel == null ? null : editorPanel.findFocus();
        // Falls back to the panel's text field when nothing inside the panel has focus.
        final View activeInput = focusedInput != null ? focusedInput : (editorPanel == null ? null : editorPanel.findViewById(R.id.textEdit));
        if (activeInput != null && keyboardHeight > 0 && !rootAlreadyResizedForKeyboard)
        {
            final int[] fieldLocation = new int[2];
            activeInput.getLocationOnScreen(fieldLocation);
            // The field's screen position already includes the current shift, so the shift is
            // subtracted to get its unshifted bottom. Example: a field bottom of 1500 with a
            // translation of -300 gives 1800.
            final int contentTranslationY = Math.round(binding.layoutContent.getTranslationY());
            final int contentFieldBottom = fieldLocation[1] + activeInput.getHeight() - contentTranslationY;
            final int keyboardTop = MainEditorImeLayoutRule.resolveKeyboardTop(
                    rootVisibleBottom, rootVisibleFrame.bottom, keyboardHeight);
            translationY = MainEditorImeLayoutRule.ensureInputAboveKeyboard(translationY, contentFieldBottom, keyboardTop);
        }
        final int previousHeight = appliedEditorKeyboardHeight;
        final boolean panelTargetChanged = editorPanel != appliedEditorPanel
                || panelShowing != appliedEditorPanelShowing;
        final boolean heightChanged = keyboardHeight != previousHeight || panelTargetChanged;
        // The translation is stored as a negative value, hence the comparison with -translationY.
        if (!heightChanged && binding.layoutContent.getTranslationY() == -translationY)
        {
            return;
        }

        appliedEditorKeyboardHeight = keyboardHeight;
        appliedEditorPanel = editorPanel;
        appliedEditorPanelShowing = panelShowing;
        binding.layoutContent.setTranslationY(-translationY);

        // The shortcut rows are GONE while the keyboard is up; when it closes from a positive
        // height they become INVISIBLE, keeping their space empty instead of collapsing it, and
        // the panel is told the new height.
        if (panelShowing && !isLabelPanel && heightChanged)
        {
            if (keyboardHeight > 0)
            {
                binding.createLayoutScroll.setVisibility(View.GONE);
                binding.gridMenu.setVisibility(View.GONE);
            }
            else if (previousHeight > 0)
            {
                binding.createLayoutScroll.setVisibility(View.INVISIBLE);
                binding.gridMenu.setVisibility(View.INVISIBLE);
            }
            editorPanel.keyBoardHeightChange(keyboardHeight, keyboardHeight > 0);
        }
        // While the text panel is open, the guide highlight is moved after the panel's next layout
        // so that it follows the shifted views.
        if (editorPanel != null && PanelManager.getInstance().isShowingTextSettingLayout())
        {
            editorPanel.post(() -> highlight.updateHighlight());
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Realtime refresh is allowed only while resumed; syncRealtimeTimeRefresh starts it only
        // when time elements exist and no job is printing.
        allowRealtimeTimeRefresh = true;
        syncRealtimeTimeRefresh();
        //设置监听物理键盘
        CheckHotKeyEnableAttribute();
        //注册监听网络变化广播接收器
        BroadcastHelper.get().registerNetworkChangeReceiver(this);
        // The deleted-Excel notice recorded by onDeleteExcelEvent is shown here once and then
        // cleared.
        if (hasDeleteExcelFile)
        {
            hasDeleteExcelFile = false;
            GlobalDialogManager.getInstance().make(this, getString(R.string.text_main_excel_file_delete)).showShortMessage();
        }
    }

    @Override
    protected void onPause()
    {
        // The refresh chain is stopped before pausing so that no timed post runs while the screen
        // is in the background.
        allowRealtimeTimeRefresh = false;
        stopRealtimeTimeRefresh();
        super.onPause();
        //注销网络变化广播接收器
        BroadcastHelper.get().unregisterNetworkChangeReceiver(this);
    }

    /**
     * requestCode：请求码，用来区分你是从哪个功能调用的 Activity
     * resultCode：结果码，表示目标 Activity 的执行结果（成功、取消、失败等）
     * data：携带的数据，包含目标 Activity 传回来的信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Image picks only clear isWaitingForResult here and then go on to the crop step at the
        // end; every other request code is handled in the block below, which always returns.
        if (requestCode == GET_PIC_FROM_GALLERY || requestCode == GET_PIC_FROM_TAKE_PHOTO) //相册回调
        {
            isWaitingForResult = false;
        }

        // Any return from print preview, even a cancel, allows a new print setting flow.
        if (requestCode == REQUEST_PRINT_SETTING_CODE)
        {
            isStartPrintSetting = false;
        }

        if (requestCode != GET_PIC_FROM_TAKE_PHOTO && requestCode != GET_PIC_FROM_GALLERY)
        {
            //剪切图片返回
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
            {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                // A crop error or a missing crop result shows the upload error and stops; a
                // cancelled crop falls through and ends at the block's final return.
                if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE || result == null)
                {
                    DialogUtils.ToastMessage(getString(R.string.graphic_upload_error), this);
                    return;
                }
                if (resultCode == RESULT_OK)
                {
                    // An unresolved or empty path is reported as an upload error instead of being
                    // passed to the image panel.
                    String path = FileHelper.getRealPathFromUri(this, result.getUri());
                    if (path == null || path.isEmpty())
                    {
                        DialogUtils.ToastMessage(getString(R.string.graphic_upload_error), this);
                        return;
                    }
                    PanelManager.getInstance().progressImage(path);
                    return;
                }
            }
            if (resultCode == RESULT_OK && data != null)
            {
                // Code 13 returns a scan to the QR code panel and 14 to the bar code panel; the
                // value is applied only if that panel is still the current one.
                if (requestCode == 13)
                {
                    if (data.hasExtra("scanResult"))
                    {
                        if (PanelManager.getInstance().getCurrentPanel() instanceof SettingQRCodeLayout)
                        {
                            String code = data.getStringExtra("scanResult");
                            ((SettingQRCodeLayout) PanelManager.getInstance().getCurrentPanel()).applyScanResult(code);
                        }
                    }
                    return;
                }
                if (requestCode == 14)
                {
                    if (data.hasExtra("scanResult"))
                    {
                        if (PanelManager.getInstance().getCurrentPanel() instanceof SettingBarCodeLayout)
                        {
                            String code = data.getStringExtra("scanResult");
                            ((SettingBarCodeLayout) PanelManager.getInstance().getCurrentPanel()).applyScanResult(code);
                        }
                    }
                    return;
                }
                //处理二维码扫码
                if (requestCode == REQUEST_SCAN_CODE)
                {
                    if (data.hasExtra("scanResult"))
                    {
                        String code = data.getStringExtra("scanResult");
                        // The popup is kept in scanResultPopupView so that scanResultCreateView
                        // can hand it to ElementCoordinator.
                        scanResultPopupView = new ZhihuCommentPopup(context, code);
                        new XPopup.Builder(context).moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                            .isViewMode(true).isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                            .asCustom(scanResultPopupView).show();
                    }
                }
                //内容转换成编码回调
                if (requestCode == REQUEST_OCR_CODE)
                {
                    if (data.hasExtra("result"))
                    {
                        String result = data.getStringExtra("result");
                        int conversionType = data.getIntExtra("type", 0);
                        // Each created element is focused, and the callback opens its setting
                        // panel.
                        switch (conversionType)
                        {
                            case 0:
                                mViewStepsManager.createTextView(result, true, true, v -> initToolView(mViewStepsManager.getFocusView()));
                                break;
                            case 1:
                                mViewStepsManager.createBarCodeView(result, CreateCodeHelper.ShowBarCodeStringType.down, CreateCodeHelper.ShowBarCodeFormatType.Code128, true, true, v -> initToolView(mViewStepsManager.getFocusView()));
                                break;
                            //QR码
                            case 2:
                                mViewStepsManager.createQRCodeView(result, true, true, v -> initToolView(mViewStepsManager.getFocusView()));
                                break;
                        }
                    }
                }
                //自定义打印界面返回回调
                if (requestCode == REQUEST_PRINT_SETTING_CODE)
                {
                    // The print button's can't-print checks run again before a job is set up; a
                    // failing check returns with no job state changed.
                    if (MainPrintFlowCoordinator.isCanNotDoPrint(this, mainViewModel, mViewStepsManager,
                            createPrintConnectedDialogState(), null))
                    {
                        return;
                    }
                    // A job starts only when preview returned all three values.
                    if (data.hasExtra("startRowNum") && data.hasExtra("printRowNum") && data.hasExtra("printPaperNum"))
                    {
                        // Refresh is frozen and the time elements are set to the current time
                        // once, so they hold one value for the whole job.
                        suspendRealtimeTimeRefreshForPrint = true;
                        stopRealtimeTimeRefresh();
                        mViewStepsManager.refreshRealtimeTimeViews(System.currentTimeMillis());
                        getRowsStart = data.getIntExtra("startRowNum", 1);
                        getRowsEnd = data.getIntExtra("printRowNum", 1);
                        getRowsCount = getRowsEnd - getRowsStart + 1;
                        int copies = data.getIntExtra("printPaperNum", 1);
                        int ddfGap = -1;
                        // DDF models use the saved gap, where missing, non-numeric or negative
                        // text becomes 0; other models keep -1.
                        if (binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getModelIsDDF() == 1)
                        {
                            String savedGapText = getShareData(ShareKeyName.labelDDFGap);
                            if (!savedGapText.isEmpty() && isNumeric(savedGapText))
                            {
                                ddfGap = Integer.parseInt(savedGapText);
                            }
                            if (ddfGap < 0)
                            {
                                ddfGap = 0;
                            }
                        }
                        String shareData;
                        // Electric and manual cutters keep separate saved cut types; empty saved
                        // text means type 0.
                        if (getPrinterCuttingType(BaseApplication.operateApi.getPrinterName()) == PrinterCuttingType.electric)
                        {
                            shareData = getShareData(ShareKeyName.labelElectricCuttingType);
                        }
                        else
                        {
                            shareData = getShareData(ShareKeyName.labelManualCuttingType);
                        }
                        int labelCutType;
                        if (!shareData.isEmpty())
                        {
                            labelCutType = Integer.parseInt(shareData);
                        }
                        else labelCutType = 0;

                        int labelBlackness;
                        // Printers where hasDLPrint is true take a darkness of 1 to 20, default 5,
                        // shifted up by 20: 5 is sent as 25 and a saved 30 is capped to 20 and
                        // sent as 40. Other printers default to 15 with a floor of 1 and no cap,
                        // and label names containing YL get at least 16.
                        if (BaseApplication.operateApi.hasDLPrint())
                        {
                            shareData = getShareData(ShareKeyName.otherLabelBlackness);
                            if (!shareData.isEmpty())
                            {
                                labelBlackness = Integer.parseInt(shareData);
                            }
                            else
                            {
                                labelBlackness = 5;
                            }
                            if (labelBlackness < 1)
                            {
                                labelBlackness = 1;
                            }

                            if (labelBlackness > 20)
                            {
                                labelBlackness = 20;
                            }

                            labelBlackness += 20;
                        }
                        else
                        {
                            shareData = getShareData(ShareKeyName.labelBlackness);
                            if (!shareData.isEmpty())
                            {
                                labelBlackness = Integer.parseInt(shareData);
                            }
                            else
                            {
                                labelBlackness = 15;
                            }
                            if (labelBlackness < 1)
                            {
                                labelBlackness = 1;
                            }
                            if (labelName.toUpperCase().contains("YL"))
                            {
                                labelBlackness = Math.max(16, labelBlackness);
                            }
                        }

                        //厚度
                        int labelThickness;
                        // An unsaved thickness is sent as -1.
                        shareData = getShareData(ShareKeyName.labelThickness);
                        if (!shareData.isEmpty())
                        {
                            labelThickness = Integer.parseInt(shareData);
                        }
                        else
                        {
                            labelThickness = -1;
                        }
                        // createPrintLabelCount counts rows that would print something; 0 is
                        // raised to 1 so at least one page is requested.
                        int listSize = createPrintLabelCount();
                        if (listSize == 0)
                        {
                            listSize = 1;
                        }
                        //标签打印队列
                        // With a serial number each copy is a label of its own, so the number
                        // counts on per copy (index runs over rows x copies).
                        boolean copiesAsLabels = mViewStepsManager.getSerialNoCount() > 0;
                        // Example: 3 rows and 2 copies with a serial number give 6 pages printed
                        // once each; without one, 3 pages are each printed twice through
                        // setPrintCounts.
                        tempPrintLines = copiesAsLabels ? getRowsCount * copies : getRowsCount;
                        tempPrintCopies = copies;
                        // Per-job counters, the last-page copy and the interrupt state are reset
                        // here; SetLabelParamThread resets index and excelIndex again on page 1.
                        index = 1;
                        excelIndex = getRowsStart;
                        submittedPrintPageCount = 0;
                        printedPhysicalCount = 0;
                        recyclePrintBitmapQuietly(lastSuccessfulPrintBitmap);
                        lastSuccessfulPrintBitmap = null;
                        abortFurtherLabelGeneration = false;
                        suppressPrinterFailToast = false;
                        pendingPrintInterruptAction = null;
                        BaseApplication.operateApi.setDdfGap(ddfGap);
                        ixvodorPrinterOperateAPI.LabelClearanceType clearanceType = ixvodorPrinterOperateAPI.LabelClearanceType.none;
                        //空打间隙类型
                        switch (labelClearanceType)
                        {
                            case 1:
                                clearanceType = ixvodorPrinterOperateAPI.LabelClearanceType.translucent;
                                break;
                            case 2:
                                clearanceType = ixvodorPrinterOperateAPI.LabelClearanceType.blackmark;
                                break;
                            case 3:
                                clearanceType = ixvodorPrinterOperateAPI.LabelClearanceType.ddf;
                                break;
                            case 4:
                                clearanceType = ixvodorPrinterOperateAPI.LabelClearanceType.transparent;
                                break;
                        }
                        BaseApplication.operateApi.setLabelClearanceType(clearanceType);
                        BaseApplication.operateApi.setLabelCutType(labelCutType);
                        BaseApplication.operateApi.setDarkness(labelBlackness);
                        BaseApplication.operateApi.setCardThickMode(labelThickness);
                        BaseApplication.operateApi.setPrintListCount(copiesAsLabels ? listSize * copies : listSize);
                        BaseApplication.operateApi.setPrintCounts(copiesAsLabels ? 1 : copies);
                        // updateHistory, passed as the last argument of doOperatePrinter below,
                        // adds the keep-screen-on flag; this action clears it.
                        BaseApplication.operateApi.setDismissRunnable(() -> {
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        });
                        BaseApplication.operateApi.setShowLanguageType(LanguageTypeCoordinator.covertLanguageType());
                        BaseApplication.operateApi.setIPrinterSetLabelParamInterface(this);
                        BaseApplication.operateApi.setIPrinterOperationInterface(this);
                        // This activity is both the label-param and the operation callback for the
                        // job, so pages are rendered in SetLabelParamThread.
                        BaseApplication.operateApi.doOperatePrinter(this, this, this::updateHistory);
                    }
                }
            }
            return;
        }

        //相册选图后进入裁剪
        Uri uri = null;
        if (data != null)
        {
            uri = data.getData();
        }
        // No Uri means there is nothing to crop, so the upload error is shown.
        if (uri == null)
        {
            DialogUtils.ToastMessage(getString(R.string.graphic_upload_error), this);
            return;
        }
        // The crop result returns under CropImage's request code and is handled at the top of this
        // method.
        CropImage.activity(uri).setActivityTitle(getString(R.string.graphic_crop_title))
                .setCropShape(CropImageView.CropShape.RECTANGLE).start(this);
    }

    /**
     * Starts the once-per-second chain when refresh is allowed, not suspended for printing and the
     * canvas has realtime time elements; if any condition fails it stops the chain instead.
     */
    public void syncRealtimeTimeRefresh() {
        if (!allowRealtimeTimeRefresh || suspendRealtimeTimeRefreshForPrint || mViewStepsManager == null || !mViewStepsManager.hasRealtimeTimeViews()) {
            stopRealtimeTimeRefresh();
            return;
        }
        startRealtimeTimeRefresh();
    }

    private void startRealtimeTimeRefresh() {
        // removeCallbacks 避免重复 run() 时队列积压；首帧立即刷新一次。
        realtimeTimeHandler.removeCallbacks(realtimeTimeRefreshRunnable);
        realtimeTimeRefreshRunnable.run();
    }

    private void stopRealtimeTimeRefresh() {
        realtimeTimeHandler.removeCallbacks(realtimeTimeRefreshRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the rect setting panel shows, any touch other than a move that lands outside the
        // panel's screen bounds closes it; the event is still dispatched normally afterwards.
        if (PanelManager.getInstance().isShowingRectSettingLayout() && ev.getAction() != MotionEvent.ACTION_MOVE) {
            int rawX = (int) ev.getRawX();
            int rawY = (int) ev.getRawY();
            int[] location = new int[2];
            PanelManager.getInstance().getCurrentPanel().getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + PanelManager.getInstance().getCurrentPanel().getMeasuredWidth();
            int bottom = top + PanelManager.getInstance().getCurrentPanel().getMeasuredHeight();
            if (rawY < top || rawY > bottom || rawX < left || rawX > right) {
                CloseShowingSettingLayout();
            }
        }

        // On finger up or cancel the alignment guides, both rulers and the dashed background shown
        // while dragging are hidden.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (binding.lineViewCustom.isDrawLines()) {
                binding.lineViewCustom.setDrawLines(false);
                binding.lineViewCustom.invalidate();
                binding.verticalRulerView.setVisibility(View.GONE);
                binding.horizontalRulerView.setVisibility(View.GONE);
                binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getDashedLineBgView().setVisibility(View.GONE);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void ShowToolsAndTitleBar() {
        // The panel action handler lets the coordinator call back into this activity for
        // multi-select exit, popups and Excel state.
        MainPanelFlowCoordinator.showToolsAndTitleBar(
                binding,
                binding.createLayoutScroll,
                binding.viewsEditorLayout,
                mViewStepsManager,
                createPanelActionHandler()
        );
    }

    @Override
    public void HiddenToolsAndTitleBar(boolean isWillShowTitleBar) {
        MainPanelFlowCoordinator.hideToolsAndTitleBar(
                binding,
                binding.createLayoutScroll,
                isWillShowTitleBar
        );
    }

    /**
     * Hides the keyboard only when some source reports it open; keyboardManager is null after
     * onDestroy, which makes this a no-op.
     */
    @Override
    public void onHiddenKeyboard() {
        // 关闭已打开的键盘
        if (keyboardManager != null && (KeyboardManager.isShowKeyboard() || isImeVisibleFromInsets || isImeVisibleFromKeyboardListener)) {
            KeyboardManager.hideSoftKeyBoard(this);
        }

    }

    @Override
    public void onTabChange() {
        // Switching tabs in the text panel closes the single-selection popup.
        dismissPop();
    }

    @Override
    public void onConfirmClick() {
        // The selection coordinator gets fresh adapters, so any popup it creates is stored back
        // into this activity's fields.
        MainSelectionFlowCoordinator.onConfirmClick(
                this,
                binding.titleBar,
                binding.viewsEditorLayout,
                mViewStepsManager,
                highlight,
                currLabelInfo,
                createSelectionPopupState(),
                createSelectionUiState(),
                createSelectionActionHandler()
        );
    }

    @Override
    public void onTabChangeGuide() {
        // The guide callbacks below each pass a fresh state provider to
        // MainGuideInteractionCoordinator; onExitNotifyAgain and onExit also pass actions so it
        // can close panels, reopen popups or clear the canvas.
        MainGuideInteractionCoordinator.onTabChangeGuide(createGuideStateProvider());
    }

    @Override
    public void onNoChangeStyleFontAlign() {
        MainGuideInteractionCoordinator.onNoChangeStyleFontAlign(createGuideStateProvider());
    }

    @Override
    public void onExitNotifyAgain() {
        MainGuideInteractionCoordinator.onExitNotifyAgain(
                this,
                createGuideStateProvider(),
                createGuideActionHandler()
        );
    }

    @Override
    public void onTextEmpty() {
        MainGuideInteractionCoordinator.onTextEmpty(createGuideStateProvider());
    }

    @Override
    public void onShowEmptyHighlight() {
        MainGuideInteractionCoordinator.onShowEmptyHighlight(createGuideStateProvider());
    }

    @Override
    public void onAllRight() {
        MainGuideInteractionCoordinator.onAllRight(createGuideStateProvider());
    }

    @Override
    public void onExit() {
        MainGuideInteractionCoordinator.onExit(
                this,
                createGuideStateProvider(),
                createGuideActionHandler()
        );
    }

    @Override
    public void ViewSetLabelBasedAlign(ViewAlign type) {
        // Aligns the selection to the label edges and then scrolls to it. Right alignment returns
        // before the width step; every other type widens the canvas image to cover the rightmost
        // element, using the whole selection in multi-select mode (null) or the single selected
        // view.
        switch (type) {
            case LEFT:
                mViewStepsManager.setViewLabelBasedLeftAlign();
                break;
            case CENTER_HORIZONTAL:
                mViewStepsManager.setViewLabelBasedHorizontalCenterAlign();
                break;
            case CENTER_VERTICAL:
                mViewStepsManager.setViewLabelBasedVerticalCenterAlign();
                break;
            case RIGHT:
                mViewStepsManager.setViewLabelBasedRightAlign();
                break;
            case DOWN:
                mViewStepsManager.setViewLabelBasedDownAlign();
                break;
            case UP:
                mViewStepsManager.setViewLabelBasedUpAlign();
                break;
        }
        mViewStepsManager.scrollToViewByAlign(type != ViewAlign.RIGHT);
        if (type == ViewAlign.RIGHT) return;
        if (mViewStepsManager.hasMultiple()) {
            binding.viewsEditorLayout.adjustImageViewWidthToMaxXIntersectedView(null, true, false);
        } else {
            binding.viewsEditorLayout.adjustImageViewWidthToMaxXIntersectedView(mViewStepsManager.getSelectedCustomView(), true, false);
        }
    }

    @Override
    public void ViewSetObjectBasedAlign(ViewAlign type) {
        // Same flow as label-based alignment, but relative to the selected objects, with equal
        // horizontal and vertical spacing added.
        switch (type) {
            case LEFT:
                mViewStepsManager.setViewObjectBasedLeftAlign();
                break;
            case CENTER_HORIZONTAL:
                mViewStepsManager.setViewObjectBasedHorizontalCenterAlign();
                break;
            case CENTER_VERTICAL:
                mViewStepsManager.setViewObjectBasedVerticalCenterAlign();
                break;
            case RIGHT:
                mViewStepsManager.setViewObjectBasedRightAlign();
                break;
            case DOWN:
                mViewStepsManager.setViewObjectBasedDownAlign();
                break;
            case UP:
                mViewStepsManager.setViewObjectBasedUpAlign();
                break;
            case HORIZONTAL_EQUALIZATION:
                mViewStepsManager.setViewObjectBasedHorizontalEqualization();
                break;
            case VERTICAL_EQUALIZATION:
                mViewStepsManager.setViewObjectBasedVerticalEqualization();
                break;
        }
        mViewStepsManager.scrollToViewByAlign(type != ViewAlign.RIGHT);
        if (type == ViewAlign.RIGHT) return;
        if (mViewStepsManager.hasMultiple()) {
            binding.viewsEditorLayout.adjustImageViewWidthToMaxXIntersectedView(null, true, false);
        } else {
            binding.viewsEditorLayout.adjustImageViewWidthToMaxXIntersectedView(mViewStepsManager.getSelectedCustomView(), true, false);
        }
    }

    @Override
    public List<HashMap<CustomView, CustomAllAttributeManager>> ViewMovingPosition(ViewAlign type) {
        // Returns the before and after attribute maps of the move, which ViewMovingPositionOver
        // later records for undo.
        return mViewStepsManager.setViewMovePosition(type);
    }

    @Override
    public void ViewMovingPositionOver(List<HashMap<CustomView, CustomAllAttributeManager>> oldNewData) {
        // Index 0 holds the before map and index 1 the after map, recorded as one undo step; null
        // skips recording but still adjusts the canvas width.
        if (oldNewData != null) {
            mViewStepsManager.recordAttributeChange(oldNewData.get(0), oldNewData.get(1));
        }
        if (mViewStepsManager.hasMultiple()) {
            binding.viewsEditorLayout.adjustImageViewWidthToMaxXIntersectedView(null, true, false);
        } else {
            binding.viewsEditorLayout.adjustImageViewWidthToMaxXIntersectedView(mViewStepsManager.getSelectedCustomView(), true, false);
        }
    }

    @Override
    public void SetLabelParamThread(ixvodorPrinterLabelParamHelper labelParamHelper, final int printIndex) {
        // Page 1 resets the counters, so rendering always begins at the first selected row.
        if (printIndex == 1) {//第一张打印
            index = 1;
            if (getRowsStart > 0) {
                excelIndex = getRowsStart;
            }
        }
        // A null helper stops the job instead of rendering.
        if (labelParamHelper == null) {
            BaseApplication.operateApi.doStopOperatePrinter();
            return;
        }
        // After an interrupt nothing more is drawn; each further request gets a blank page sized
        // like the last good one.
        if (abortFurtherLabelGeneration) {
            attachLastSuccessfulPrintBitmap(labelParamHelper);
            return;
        }
        try {
            // Renders one page: the optional template background and all elements are drawn into a
            // bitmap of label size times dpi, which is rotated when vertical, cropped for
            // printing, dithered to black and white and attached with its size and DPI. RFID text,
            // when present, is attached with its storage area and byte type; excelIndex and index
            // then advance.
            float dpi = MainActivityHelper.createDpi(BaseApplication.operateApi);
            // The editor status carries the current row, the start row and the page index into
            // drawing and collects bar code encode errors.
            ViewsEditorStatus viewsEditorStatus = MainActivityHelper.createEditorStatus(context, excelIndex, getRowsStart, index, dpi, mViewStepsManager);
            UserInfoBean.UserInfoDTO userInfo = JSON.parseObject(CacheUtils.FLAG_USER_INFO.getValue(context), UserInfoBean.UserInfoDTO.class);
            // The user id from cached user info goes to drawing; missing info gives 0.
            int userId = userInfo == null ? 0 : userInfo.getUserId();
            // The bitmap size is the editor's label width and height times dpi, each passed
            // through ConversionUtils.MathFloat.
            Bitmap bitmap = Bitmap.createBitmap(ConversionUtils.MathFloat((binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getLabelWidth()) * dpi), ConversionUtils.MathFloat((binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getLabelHeight()) * dpi), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);

            //绘制模板背景
            if (binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getPrintModelBackground() == 1) {
                // The background is decoded from its hex stream, rotated when vertical (recycling
                // the unrotated bitmap if a new one was made), drawn scaled by dpi and then
                // recycled.
                Bitmap modelBitmap = BitmapHelper.HexString2Bitmap(binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getModelImageStream());
                if (modelBitmap != null) {
                    if (labelOrientationController.isVertical()) {
                        Bitmap rotated = EditorHelper.rotateBitmap90FromTopLeft(modelBitmap);
                        if (rotated != modelBitmap && !modelBitmap.isRecycled()) {
                            modelBitmap.recycle();
                        }
                        modelBitmap = rotated;
                    }
                    Matrix matrix = new Matrix();
                    matrix.setScale(dpi, dpi);
                    canvas.drawBitmap(modelBitmap, matrix, paint);
                    modelBitmap.recycle();
                }
            }

            //绘制所有 View
            binding.viewsEditorLayout.doDrawPrintBitmap(canvas, viewsEditorStatus, userId, true);

            // Read after drawing, because the encode failure is only known once the elements have
            // been drawn.
            boolean isBarcodeEncodeError = viewsEditorStatus.isBarcodeEncodeFailed();

            boolean isP31B = BaseApplication.operateApi.getPrinterName().toLowerCase(Locale.US).startsWith("p31");
            boolean isL200 = currLabelInfo.getLabelName().toUpperCase(Locale.US).startsWith("L");
            // 点阵裁剪只用于 P31 机型配 L 开头标签；条码编码失败时拦截打印。
            int pixelX = (int) (getShareDataInt(ShareKeyName.horizontalMove) * 8 * dpi);
            int pixelY = (int) (getShareDataInt(ShareKeyName.verticalMove) * 8 * dpi);
            // 竖版时在分发阶段旋转位图
            Bitmap allViewBitmap = EditorHelper.rotateDispatchBitmapIfVertical(bitmap);
            // The crop flag is true only for the printer and label pair above; the pixel offsets
            // apply in every case.
            Bitmap newBitmap = EditorHelper.cropBitmapToPrint(isP31B && isL200, currLabelInfo, pixelX, pixelY, dpi, allViewBitmap);
            // An encode failure stops the job with an alert that names the content and, for Excel
            // data, the column and row.
            if (isBarcodeEncodeError) {
                stopPrintForBarcodeEncodeError(labelParamHelper, newBitmap, viewsEditorStatus, excelIndex);
                return;
            }

            // RFID 打印
            CustomAllAttributeManager allAttr = viewsEditorStatus.getCustomRFIDAllAttributeManager();
            // Empty RFID text leaves the RFID fields unset. Any storage location other than
            // reserved, TID or user maps to EPC; HEX data is sent double-byte and all other data
            // single-byte.
            if (allAttr != null) {
                String rfidString = allAttr.getCustomRfidAttribute().getRfidString();
                if (rfidString != null && !rfidString.isEmpty()) {
                    labelParamHelper.setRfidString(rfidString);
                    ixvodorPrinterOperateAPI.RFIDStorageLocation rfidStorageLocation;
                    switch (allAttr.getCustomRfidAttribute().getRFIDStorageLocation()) {
                        case RESERVED:
                            rfidStorageLocation = ixvodorPrinterOperateAPI.RFIDStorageLocation.reserved;
                            break;
                        case TID:
                            rfidStorageLocation = ixvodorPrinterOperateAPI.RFIDStorageLocation.tid;
                            break;
                        case USER:
                            rfidStorageLocation = ixvodorPrinterOperateAPI.RFIDStorageLocation.user;
                            break;
                        default:
                            rfidStorageLocation = ixvodorPrinterOperateAPI.RFIDStorageLocation.epc;
                            break;
                    }
                    labelParamHelper.setRFIDStorageLocation(rfidStorageLocation);
                    ixvodorPrinterOperateAPI.RFIDStorageByteType rfidStorageByteType;
                    switch (allAttr.getCustomRfidAttribute().getRFIDStorageDataType()) {
                        case HEX:
                            rfidStorageByteType = ixvodorPrinterOperateAPI.RFIDStorageByteType.double_byte;
                            break;
                        default:
                            rfidStorageByteType = ixvodorPrinterOperateAPI.RFIDStorageByteType.single_byte;
                            break;
                    }
                    labelParamHelper.setRFIDStorageByteType(rfidStorageByteType);
                }
            }

            //设置位图数据
            ixvodorPrinterBlockParamHelper block = new ixvodorPrinterBlockParamHelper();
            block.setViewType(ixvodorPrinterBlockParamHelper.ViewTypeEnum.image);

            // 黑白模式抖动
            Bitmap finalBmp = PrintBitmapDither.toBlackWhiteBitmap(newBitmap);
            if (finalBmp != null && finalBmp != newBitmap) {
                if (!newBitmap.isRecycled()) newBitmap.recycle();
                newBitmap = finalBmp;
            }

            block.setBitmap(newBitmap);
            block.setWidth(newBitmap.getWidth());
            block.setHeight(newBitmap.getHeight());
            block.setImageScaleMultiple(1.0F);
            labelParamHelper.setBlockParam(block);

            labelParamHelper.setLabelWidth(newBitmap.getWidth());
            labelParamHelper.setLabelHeight(newBitmap.getHeight());
            labelParamHelper.setHorizontalDPI(BaseApplication.operateApi.getPrinterHorizontalDPI());
            labelParamHelper.setVerticalDPI(BaseApplication.operateApi.getPrinterHorizontalDPI());
            // Counted only after the page is fully attached, so an interrupt knows whether any
            // page reached the printer API.
            submittedPrintPageCount++;
            recyclePrintBitmapQuietly(lastSuccessfulPrintBitmap);
            // A separate copy is kept as the size source for placeholder pages.
            lastSuccessfulPrintBitmap = newBitmap.copy(Bitmap.Config.ARGB_8888, false);

            // Example with rows 3 to 5: excelIndex goes 3, 4, 5, 3 and so on, while index goes
            // from 1 up to tempPrintLines and back to 1.
            if (excelIndex == getRowsEnd) {
                excelIndex = getRowsStart;
            } else {
                excelIndex++;
            }

            if (index == tempPrintLines) {
                index = 1;
            } else {
                ++index;
            }
        } catch (Exception e) {
            // Any rendering exception interrupts the job with a generic print error; with no page
            // bitmap, the placeholder takes the size of the last good page.
            interruptPrintGeneration(
                    labelParamHelper,
                    null,
                    () -> DialogUtils.ToastMessage(getString(R.string.printErrorMessage3), MainActivity.this)
            );
        }
    }

    @Override
    public void OnPrinterOperateFailedEvent(final int progress, int errorCode, String errorMes) {
        // Marks failure for the print record and the survey; the printer's message is toasted only
        // when no interrupt action was pending and toasts are not suppressed, because a pending
        // interrupt shows its own error.
        isPrintFailed = true;
        if (!consumePendingPrintInterrupt() && !suppressPrinterFailToast) {
            DialogUtils.ToastMessage(errorMes, MainActivity.this);
        }
    }

    @Override
    public void OnPrinterOperateSuccessEvent(int progress) {
        // Counts each physical label and, while an interrupt is pending, stops the printer API
        // once the pages already submitted are done.
        printedPhysicalCount++;
        UserSurveyDataFactory.get().recordSuccessfulLabel();
        stopSdkPrintAfterSubmittedPages();
    }

    @Override
    public void OnPrinterOperateOverEvent() {
        // Ends the job: runs any leftover interrupt action, turns failure toasts and realtime
        // refresh back on, may show the survey, then saves a print record with the bitmap cached
        // for this job.
        consumePendingPrintInterrupt();
        if (suppressPrinterFailToast) {
            restorePrinterFailToastSetting();
        }
        suspendRealtimeTimeRefreshForPrint = false;
        syncRealtimeTimeRefresh();
        showSurveyPromptIfNeeded();
        // The token is cleared before use so it is handled once; a missing or recycled bitmap only
        // completes its cache entry.
        String recordBitmapToken = pendingPrintRecordBitmapToken;
        pendingPrintRecordBitmapToken = null;
        Bitmap recordBitmap = printRecordBitmapCache.get(recordBitmapToken);
        if (recordBitmap == null || recordBitmap.isRecycled()) {
            printRecordBitmapCache.complete(recordBitmapToken);
            return;
        }
        // The cache entry is completed only in the callback passed to savePrintRecord, after the
        // record no longer needs the bitmap.
        EditorHelper.savePrintRecord(
                (BaseApplication) BaseApplication.getInstance(),
                printSource,
                ddfLength,
                binding.viewsEditorLayout,
                currLabelInfo,
                tempPrintCopies,
                isPrintFailed ? "0" : "1",
                recordBitmap,
                () -> printRecordBitmapCache.complete(recordBitmapToken)
        );
    }

    @Override
    public void updateMainUIThread(final String strLabelName) {
        // Reacts to the label name the printer reports. Nothing happens unless printing is
        // enabled, the name is non-empty, a label is loaded and auto-adapt is on. A name equal to
        // the last one only shows the first-step guide when no auto-adapt dialog is open; a new
        // name is stored, and a different label goes to CheckTemplate unless the entry skip flag
        // absorbs it.
        binding.functionKeyMenu.post(() -> {
            if (isEnablePrintState() && !TextUtils.isEmpty(strLabelName) && currLabelInfo != null) {
                runOnUiThread(() -> {
                    if (!hasAutoAdapterLabel()) {
                        return;
                    }
                    if (strLabelName.equals(lastSDKLabelName)) {
                        if (!MainEditorLoadCoordinator.isAutoAdapterLabelDialogShowing(createEditorLoadDialogState())) {
                            showStepOneGuideIfNeeded();
                        }
                        return;
                    }
                    lastSDKLabelName = strLabelName;
                    boolean sameLabel = MainActivityHelper.isSameLabel(strLabelName, currLabelInfo.getLabelName());
                    if (sameLabel) {
                        // After a connection made from device search, a same-name label still goes
                        // through CheckTemplate when the recent-label record for that name is
                        // missing or has another label id.
                        if (isAdapterLabelByConnectDevice) {
                            isAdapterLabelByConnectDevice = false;
                            if (PanelManager.getInstance().getCurrentPanel() != null && PanelManager.getInstance().getCurrentPanel().IsShowingSettingLayout()) {
                                PanelManager.getInstance().hideAllPanel();
                            }
                            JingLabelInfo recentLabelInfo = MakeidDB.instance().getJingRecentLabelInfoDao().queryRecentByName(currLabelInfo.getLabelName());
                            if (recentLabelInfo == null || !recentLabelInfo.getLabelId().equals(currLabelInfo.getLabelId())) {
                                CheckTemplate(strLabelName);
                                return;
                            }
                        }
                        showStepOneGuideIfNeeded();
                    } else {
                        if (shouldSkipSwitchPromptOnEntry(strLabelName)) {
                            return;
                        }
                        if (PanelManager.getInstance().getCurrentPanel() != null && PanelManager.getInstance().getCurrentPanel().IsShowingSettingLayout()) {
                            PanelManager.getInstance().hideAllPanel();
                        }
                        CheckTemplate(strLabelName);
                    }
                });
            } else {
                // When the checks fail, the first-step guide may still show.
                showStepOneGuideIfNeeded();
            }
        });
    }

    /**
     * 判断是否需要忽略缓存与实际打印标签的不一致(仅生效一次)
     *
     * @return true:忽略弹窗
     */
    private boolean shouldSkipSwitchPromptOnEntry(String printerLabelName) {
        // The flag is consumed on the first reported name even when the labels match; only a
        // mismatch returns true.
        boolean skipByTemplate = pendingSkipSwitchPromptOnEntryOnce
                && currLabelInfo != null
                && !TextUtils.isEmpty(printerLabelName);
        if (!skipByTemplate) {
            return false;
        }
        pendingSkipSwitchPromptOnEntryOnce = false;
        return !MainActivityHelper.isSameLabel(printerLabelName, currLabelInfo.getLabelName());
    }

    /**
     * 更新连接按钮
     */
    @Override
    public void updateConnectUIThread() {
        super.updateConnectUIThread();
        // The base class updates its own state first; the coordinator then restyles the connect
        // button.
        ConnectionCoordinator.updateConnectUIThread(this, binding.connectPrinterButton);
    }

    @Override
    public void updateControlsUIThread(HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus, Object> controlStatusMap) {
        ConnectionCoordinator.updateConnectStatus(this, controlStatusMap, binding.connectPrinterButton);
    }

    @Override
    public void onRequestConnect() {
        // The print action handler lets the coordinator open print preview or start device search
        // through searchDeviceLauncher.
        MainPrintFlowCoordinator.requestConnect(this, mainViewModel, createPrintActionHandler());
    }

    @Override
    public void onLabelChanged(JingLabelInfo jingLabelInfo) {
        // The label panel, the load state and the action handlers let the coordinator ask the view
        // model for the new label and apply the result here.
        MainEditorLoadCoordinator.onLabelChanged(
                this,
                mainViewModel,
                binding.settingLabelLayout,
                createEditorLoadState(),
                createEditorLoadActionHandler(),
                jingLabelInfo
        );
    }

    @Override
    public void onFixLength(boolean isLock, int length) {
        // The stored DDF width and canvas length are length times 8; for example 50 gives 400. The
        // canvas content position is refreshed after the new length has been laid out.
        ddfLength = length;
        bindContinuousOrGapLabelSize();
        setLockLabel(isLock);
        int paperWidth = ddfLength * 8;
        BaseApplication.defaultDDFWidth = paperWidth;
        setShareData(BaseActivity.ShareKeyName.labelDDFWidth, String.valueOf(paperWidth));
        //标签长度变化标识
        mViewStepsManager.isRefreshModelParams = true;
        binding.viewsEditorLayout.changeDDFLabelLength(paperWidth);
        binding.viewsEditorLayout.post(() -> binding.viewsEditorLayout.updateContentViewLocation());
    }

    @Override
    public void onInputContent(CustomView customView, String result) {
        // Restarts the one-second quiet timer on the panel at every input, so runnable fires once
        // after typing stops.
        textInputting = true;
        PanelManager.getInstance().getCurrentPanel().removeCallbacks(runnable);
        PanelManager.getInstance().getCurrentPanel().postDelayed(runnable, 1000);
    }

    @Override
    public void onShowSinglePopupWindow() {
        showSingleChooseEditPopupWindow();
    }

    @Override
    public void onDismissSinglePopupWindow() {
        dismissPop();
    }

    @Override
    public void updateSinglePopupWindowLocation(CustomView customView) {
        // Moves the single-selection popup to follow the element.
        MainSelectionFlowCoordinator.updateSinglePopupWindowLocation(
                customView,
                binding.viewsEditorLayout,
                createSelectionPopupState()
        );
    }

    @Override
    public void onCloseSettingPanel() {
        CloseShowingSettingLayout();
    }

    @Override
    public void onStartActivity(Class<?> cls, Intent bundle, boolean isSave) {
        // The Excel list goes through launchExcelListFromEditor so that its result returns to
        // excelLauncher; other screens start normally and carry the canvas as template JSON when
        // isSave is true. The open panel closes in both cases.
        bundle.setClass(this, cls);
        if (ExcelListActivity.class.equals(cls)) {
            launchExcelListFromEditor(bundle, isSave);
            CloseShowingSettingLayout();
            return;
        }
        if (isSave) {
            TemplateDetailBean templateDetailBean = EditorHelper.covertToEditLayout(binding.viewsEditorLayout, currLabelInfo);
            IntentDataUtils.getInstance().clearData();
            IntentDataUtils.getInstance().putData("EXTRA_FILE_JSON_EXCEL_LIST", GsonUtils.toJson(templateDetailBean));
        }
        startActivity(bundle);
        // 关闭面板
        CloseShowingSettingLayout();
    }

    @Override
    public void onProgress(int progress, int total) {
        // The dialog is touched only inside runOnUiThread; it is created once per job, and its
        // cancel button cancels the Bluetooth print.
        runOnUiThread(() -> {
            if (dialog == null) {
                dialog = new BTPrinterHelper.ProgressDialog(context, view -> BTPrinterManager.getInstance().cancelPrint());
            }
            dialog.setProgressText(progress, total);
            dialog.show();
        });
    }

    @Override
    public void onError(String error) {
        runOnUiThread(() -> {
            // With an interrupt pending or toasts suppressed the error is not shown: the flag is
            // reset and the progress dialog closed. Otherwise the reason appears in the progress
            // dialog, which is created if needed.
            if (consumePendingPrintInterrupt() || suppressPrinterFailToast) {
                restorePrinterFailToastSetting();
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                return;
            }
            if (dialog != null) {
                dialog.setReason(error);
            } else {
                dialog = new BTPrinterHelper.ProgressDialog(context, view -> BTPrinterManager.getInstance().cancelPrint());
                dialog.setReason(error);
                dialog.show();
            }
        });
    }

    @Override
    public void onComplete() {
        // Closes the progress dialog and runs any interrupt action left over from this job.
        runOnUiThread(() -> {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            consumePendingPrintInterrupt();
            if (suppressPrinterFailToast) {
                restorePrinterFailToastSetting();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Before super the history load is cancelled, the guide skip flags in BaseApplication are
        // cleared, the pending and active AI images are deleted and the pending print record
        // bitmap is released; after super, EventBus is unregistered, the preview recycled and the
        // keyboard listener and panels dropped.
        if (binding != null) {
            MainEditorLoadCoordinator.cancelHistoryLoad(binding);
        }
        clearTempSkipGuideForSharedTemplate();
        clearTempSkipGuideForEditorEntry();
        deleteAiRecognitionImage(pendingAiRecognitionImagePath);
        pendingAiRecognitionImagePath = null;
        deleteAiRecognitionImage(activeAiRecognitionImagePath);
        activeAiRecognitionImagePath = null;
        printRecordBitmapCache.complete(pendingPrintRecordBitmapToken);
        pendingPrintRecordBitmapToken = null;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
        if (keyboardManager != null) {
            keyboardManager.removeKeyboardHeightListener();
            keyboardManager = null;
        }
        PanelManager.getInstance().clearPanel();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Guarded because onStart runs every time the screen returns, while unregistration happens
        // only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces getIntent and is handled like a launch; an excel flag also
        // reloads the template JSON left in IntentDataUtils after 200 ms, parsing it on the next
        // canvas post. Empty JSON or a template without size is ignored.
        setIntent(intent);
        if (intent == null) {
            return;
        }
        handleInitialIntent(intent);
        if (intent.getBooleanExtra("excel", false)) {
            String json = (String) IntentDataUtils.getInstance().getData("EXTRA_DATA_FROM_EXCEL");
            if (TextUtils.isEmpty(json)) {
                return;
            }
            new Handler().postDelayed(() -> {
                if (isFinishing()) {
                    return;
                }
                binding.viewsEditorLayout.post(() -> {
                    TemplateDetailBean templateDetailBean = GsonUtils.fromJson(json, TemplateDetailBean.class);
                    if (templateDetailBean != null && templateDetailBean.getSize() != null) {
                        mainViewModel.resolveHistoryLoad(templateDetailBean, printSource, currLabelInfo, true);
                    }
                });
            }, 200);
        }
    }

    @Override
    public void showConnectFailedUI() {
        super.showConnectFailedUI();
        ConnectionCoordinator.showConnectFailedUI(this, binding.connectPrinterButton);
    }

    @Override
    public void showConnectingUI() {
        super.showConnectingUI();
        ConnectionCoordinator.showConnectingUI(this, binding.connectPrinterButton);
    }

    @Override
    public void showDisconnectUI() {
        super.showDisconnectUI();
        // Clearing lastSDKLabelName makes the next connection's label count as new.
        ConnectionCoordinator.showDisconnectUI(this, binding.connectPrinterButton, () -> lastSDKLabelName = "");
    }

    public SettingBaseLayout getSetting_Base_Layout() {
        // The current panel is owned by PanelManager; this only exposes it.
        return PanelManager.getInstance().getCurrentPanel();
    }

    private void updateHistory() {
        // Passed to doOperatePrinter as a callback. It keeps the screen on, hides the focus
        // outline, renders a preview and stores two copies: one as previewBitmap and one in the
        // record cache under a new token, after the previous token is completed.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mViewStepsManager.getFocusView() != null) {
            mViewStepsManager.getFocusView().getCustomViewAttribute().setShowLine(false);
        }
        Bitmap bitmap = createPrintPreviewBitmap();
        // 创建成功才保存
        if (bitmap == null || bitmap.isRecycled()) {
            GlobalDialogManager.getInstance().make(this, getString(R.string.create_print_bitmap_fail)).showShortMessage();
            return;
        }
        printRecordBitmapCache.complete(pendingPrintRecordBitmapToken);
        pendingPrintRecordBitmapToken = null;
        previewBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap cacheBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            pendingPrintRecordBitmapToken = printRecordBitmapCache.cache(cacheBitmap);
        }
        // A non-empty token in shared preferences marks a signed-in user; only then is history
        // saved.
        if (!TextUtils.isEmpty(BaseApplication.gSharePreferences.getString("token", ""))) {
            //生成模板保存
            if (previewBitmap != null && !previewBitmap.isRecycled()) {
                BaseApplication context = (BaseApplication) BaseApplication.getInstance();
                EditorHelper.saveHistory(
                        context,
                        previewBitmap,
                        ddfLength,
                        context.getMachineType(),
                        currLabelInfo,
                        binding.viewsEditorLayout,
                        saveTempData,
                        null, null, null);
            }
        }
    }


    private Bitmap createPrintPreviewBitmap() {
        // Passes getRowsStart when it is positive, and 1 otherwise, as the count argument of
        // createPreview; a result without a bitmap at index 0 and a second entry gives null.
        int copies = getRowsStart > 0 ? getRowsStart : 1;
        ArrayList<Object> previewResult = EditorHelper.createPreview(
                currLabelInfo,
                this,
                copies,
                binding.viewsEditorLayout);
        if (previewResult == null
                || previewResult.size() < 2
                || !(previewResult.get(0) instanceof Bitmap)) {
            return null;
        }
        return (Bitmap) previewResult.get(0);
    }

    // ==================== UI 初始化主流程 ====================
    private void initView() {
        // 步骤管理与高亮
        mViewStepsManager = new ViewStepsManager(this, binding.viewsEditorLayout);
        // The step manager wraps the canvas and must exist before the panels, listeners and
        // adapters below use it.
        highlight = new HighlightHelper(this, mViewStepsManager);

        // 画布操作器样式
        binding.viewsEditorLayout.getViewsEditorLayoutAttribute().setStylePackage(stylePackage);

        // 顶部动作按钮
        binding.layoutChangeLabel.setOnClickListener(new OnCommonButtonClickListener());
        binding.labelSizeLayout.setOnClickListener(new OnCommonButtonClickListener());
        binding.buttonTemplate.setOnClickListener(new OnCommonButtonClickListener());
        binding.buttonSaveTemplate.setOnClickListener(new OnCommonButtonClickListener());
        binding.buttonPrint.setOnClickListener(new OnCommonButtonClickListener());
        binding.connectPrinterButton.setOnClickListener(new OnCommonButtonClickListener());
        FirmwareUpgradeAvailabilityChecker.bindDot(this, binding.firmwareUpdateDot);
        if (binding.firmwareUpdateDot != null) {
            binding.firmwareUpdateDot.setOnClickListener(v -> binding.connectPrinterButton.performClick());
        }
        binding.userButton.setOnClickListener(new OnCommonButtonClickListener());

        // 标签设置面板
        binding.settingLabelLayout.setISettingLayoutInterface(this);


        // 快捷键/标尺初始化
        int width = getResources().getDisplayMetrics().widthPixels;
        float scale = getResources().getDisplayMetrics().density;
        // dpWidth is the screen width in dp, from which the shortcut menu spacing is derived.
        // Example: 360 dp gives (360 - 152) × 52 / 208 = 52.
        int dpWidth = (int) (width / scale);

        // Main 快捷键菜单
        String[] hotKeyList = new String[]{
                getString(R.string.main_edit_hot_key_delete),
                getString(R.string.main_edit_hot_key_undo),
                getString(R.string.main_edit_hot_key_redo),
                getString(R.string.main_edit_hot_key_align),
                getString(R.string.main_edit_hot_key_rotate),
                getString(R.string.main_edit_hot_key_mirror),
                getString(R.string.main_edit_hot_key_single),
                getString(R.string.main_edit_hot_key_copy),
                getString(R.string.main_edit_hot_key_lock),
        };

        //设置快捷菜单相关(List格式的快捷菜单)
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.gridMenu.addItemDecoration(new SpacesItemDecoration((int) ((dpWidth - 152) * 52f / 208f)));
        binding.gridMenu.setLayoutManager(linearLayoutManager);
        mMainMenuAdapter = new MainMenuAdapter(this, hotKeyList);
        binding.gridMenu.setAdapter(mMainMenuAdapter);
        //快捷菜单点击事件监听
        mMainMenuAdapter.setListener((position, v) -> {
            // 快捷菜单
            MainSelectionFlowCoordinator.handleHotKeyMenuItemClick(
                    this, binding, binding.titleBar, binding.viewsEditorLayout,
                    mViewStepsManager, mMainMenuAdapter, highlight, currLabelInfo,
                    createSelectionPopupState(), createSelectionUiState(),
                    createSelectionActionHandler(), position
            );
        });

        //全局顶部操作按钮
        MainActivityHelper.initGlobalTopAction(binding.globalTopActionGroup);

        //设置观察者，观察撤销重做区间回调
        mViewStepsManager.obseverCheckUndoRedoCallBack((boolean canUndo, boolean canRedo) -> {
                    // Content counts as changed whenever an undo step exists; the top action group
                    // is enabled only for a non-empty canvas.
                    hasTemplateContentChanged = canUndo;
                    mMainMenuAdapter.updateItem(1, canUndo);
                    mMainMenuAdapter.updateItem(2, canRedo);
                    CheckHotKeyEnableAttribute();
                    // 更新顶部操作按钮状态
                    MainActivityHelper.updateGlobalTopActionState(
                            !mViewStepsManager.hasEmptyElement(), canUndo, canRedo, binding.globalTopActionGroup);
                }
        );

        //设置RecycView相关
        functionKeyadapter = new FunctionKeyAdapter(this, R.layout.item_function_key_page);
        // Function key taps go to handleFunctionClick; leaving multi-select mode from the adapter
        // calls exitMultiple.
        functionKeyadapter.setOnFunctionClickListener(this::handleFunctionClick);
        functionKeyadapter.setOnMultipleModeExitListener(this::exitMultiple);
        binding.functionKeyMenu.setAdapter(functionKeyadapter);
        //通过反射给ViewPager2内部的RecyclerView设置一个ID
        try {
            Field recyclerView = binding.functionKeyMenu.getClass().getDeclaredField("mRecyclerView");
            recyclerView.setAccessible(true);
            RecyclerView mRecyclerView = (RecyclerView) recyclerView.get(binding.functionKeyMenu);
            // Any reflection failure is only logged, and the pager keeps working without this id.
            mRecyclerView.setId(1000023);
        } catch (Exception exception) {
            Timber.e("ViewPager2 get RecyclerView is Error,msg = %s", exception.getMessage());
        }

        binding.functionKeyMenu.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // The dot indicator follows the function key pager's pages.
        binding.wormDotsIndicator.setViewPager2(binding.functionKeyMenu);

        //设置标尺方向
        binding.verticalRulerView.setOrientation(1);
        binding.horizontalRulerView.setOrientation(0);

        //设置打印预览布局相关(excel)
        binding.layoutCount.setOnClickListener((v -> MainExcelFlowCoordinator.initPreviewLayout(
                this, binding, mViewStepsManager,
                createExcelPreviewDialogState(),
                createExcelPreviewActionHandler()
        )));

        //画布监听处理以及一些初始化工作
        binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().setOnTouchListener((view, motionEvent) -> //覆写事件拦截处理
                false);

        // 初始化键盘/IME监听
        keyboardManager = new KeyboardManager();
        // Keyboard listener heights are clamped at 0 and recorded as the third source for
        // applyEditorImeLayout.
        keyboardManager.addKeyboardHeightListener(this, new KeyboardListener() {
            @Override
            public void onShowKeyboard(int keyboardHeight) {
                imeHeightFromKeyboardListener = Math.max(0, keyboardHeight);
                isImeVisibleFromKeyboardListener = imeHeightFromKeyboardListener > 0;
                applyEditorImeLayout();
            }

            @Override
            public void onHideKeyboard(int keyboardHeight) {
                isImeVisibleFromKeyboardListener = false;
                imeHeightFromKeyboardListener = 0;
                applyEditorImeLayout();
            }
        });

        //画布缩放监听
        binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().setmOnZoomListener(new ScaleLayout.OnZoomListener() {
            @Override
            public void onZoom(float scale) {
                binding.imageResetScale.setVisibility(View.VISIBLE);
                // The reset button shows after any zoom and hides again when the zoom is back at
                // its initial view.
                if (binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().isAtInitialViewState()) {
                    binding.imageResetScale.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScroll() {
                boolean atInitialViewState = binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().isAtInitialViewState();
                // 拖动也会改变画布位置，所以也要根据状态显示恢复按钮
                binding.imageResetScale.setVisibility(atInitialViewState ? View.GONE : View.VISIBLE);
            }
        });
        //画布点击监听
        binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().setOnBlankClickListener(() -> runOnUiThread(() -> {
            //多选模式下提示退出多选
            if (mViewStepsManager.hasMultiple()) {
                DialogHelper.createExitMultipleDialog(this, () -> {
                    binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().clearSelectViews();
                    //关闭设置布局
                    CloseShowingSettingLayout();
                    exitMultiple();
                });
            }
        }));

        //恢复画布
        binding.imageResetScale.setOnClickListener((v -> {
            binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().resetToInitialViewScale();
            binding.imageResetScale.setVisibility(View.GONE);
            CustomView focusSingleView = mViewStepsManager.getFocusView();
            // After a reset the single-selection popup is moved, since the element's screen
            // position changed.
            if (!mViewStepsManager.hasMultiple() && focusSingleView != null) {
                updateSingleChooseEditPopupWindow();
            }
        }));

        // Global top actions, such as undo, redo, clear and direction, reach the guide coordinator
        // with the action handler, which calls back here.
        binding.globalTopActionGroup.setOnGlobalActionItemListener(type ->
                MainGuideInteractionCoordinator.handleGlobalAction(
                        this, binding, binding.viewsEditorLayout,
                        mViewStepsManager, type, createGuideActionHandler()));

        // 延迟显示引导，但如果已连接打印机则不显示
        binding.functionKeyMenu.postDelayed(() -> {
            // 检查连接状态，如果已连接则不显示引导
            if (BaseApplication.operateApi != null && BaseApplication.operateApi.isConnected()) {
                return;
            }
            //判断引导状态是否显示引导
            showStepOneGuideIfNeeded();
        }, 200);
    }

    public void updateViewPagerScroll(boolean isCan) {
        // When disabled, the user can no longer swipe between function key pages.
        binding.functionKeyMenu.setUserInputEnabled(isCan);
    }

    /**
     * 判断是否需要显示第一步引导
     *
     * @return true 表示需要显示，false 表示不需要显示
     */
    private boolean shouldShowStepOneGuide() {
        return !((BaseApplication) BaseApplication.getInstance()).isHasFinishHomeEditGuide();
    }

    /**
     * 是否跳过引导高亮（共享模板或编辑器入口进入时）
     */
    private boolean shouldSkipGuideHighlight() {
        return tempSkipGuideForSharedTemplate || tempSkipGuideForEditorEntry;
    }

    /**
     * 显示第一步引导（如果需要显示）
     */
    private void showStepOneGuideIfNeeded() {
        // Also needs the highlight helper, the function key adapter and a loaded label; otherwise
        // nothing happens.
        if (shouldShowStepOneGuide()) {
            if (highlight != null && functionKeyadapter != null && currLabelInfo != null) {
                highlight.createStepOneHighlight(functionKeyadapter.getFirstItemView(), currLabelInfo);
            }
        }
    }

    private void initDefaultDDF(int choosePos, boolean isChooseExcel, boolean isCostLabel) {
        // Stores the DDF length and a width of length times 8; an Excel-driven load stops before
        // changing the global label lock.
        ddfLength = choosePos;
        BaseApplication.defaultDDFWidth = ddfLength * 8;
        setShareData(BaseActivity.ShareKeyName.labelDDFWidth, String.valueOf(ddfLength * 8));
        if (isChooseExcel) return;
        BaseApplication.isLockLabel = isCostLabel;
    }


    public void showRuler(CustomView customView, int widthMm, int heightMm) {
        // Places both rulers on the canvas image and shades the selected area on them. Ruler ends
        // round the label size up to the next multiple of 10 and stretch the pixel length to
        // match: a width of 43 shown at 430 px has a difference of 7 and 10 px per unit, so the
        // line ends at 50 and the width becomes 500 px. The shaded span is the selection clipped
        // to the label; with no overlap its start stays at -1.
        float scaleLay = binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().getViewsLayoutScale();
        // 获取两个视图的位置
        int[] customIvLoc = {0, 0};
        int[] rulerIvLoc = {0, 0};
        binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().getLocationOnScreen(customIvLoc);
        binding.verticalRulerView.getLocationOnScreen(rulerIvLoc);
        // 1. 设置标签线的起点（用于水平和垂直标尺）
        binding.horizontalRulerView.setStartX(customIvLoc[0]);
        int startY = customIvLoc[1] - rulerIvLoc[1];
        binding.verticalRulerView.setStartY(startY);
        // 2. 计算标签线的终点（用于水平和垂直标尺）
        int imageViewWidth = (int) (binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().getWidth() * scaleLay);
        int imageViewHeight = (int) (binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().getHeight() * scaleLay);
        int widthDiff = 0;
        if (widthMm % 10 != 0) {
            widthDiff = 10 - (widthMm % 10);
            imageViewWidth += (imageViewWidth / widthMm) * widthDiff;
        }
        int heightDiff = 0;
        if (heightMm % 10 != 0) {
            heightDiff = 10 - (heightMm % 10);
            imageViewHeight += (imageViewHeight / heightMm) * heightDiff;
        }
        //线的终点
        binding.horizontalRulerView.setLineEnd(widthMm + widthDiff);
        binding.verticalRulerView.setLineEnd(heightMm + heightDiff);

        // 3. 计算阴影的位置和大小
        Point customViewPoint = binding.viewsEditorLayout.getMultipleSelectedViewsLocation(true, customView);
        if (customViewPoint == null) {
            return;
        }
        int[] customViewLoc = {customViewPoint.x, customViewPoint.y};
        // customView的位置是左上角
        int cvViewImageIvLeft = (int) (customViewLoc[0] + customView.getViewButtonHalfWidth() * scaleLay);
        int cvViewImageIvTop = (int) (customViewLoc[1] + customView.getViewButtonHalfWidth() * scaleLay) - rulerIvLoc[1];
        Rect selectViewRect = binding.viewsEditorLayout.getMultipleSelectedViewsRect(true, customView);
        //阴影的宽高
        int cvViewImageIvWidth = (int) (selectViewRect.width() * scaleLay);
        int cvViewImageIvHeight = (int) (selectViewRect.height() * scaleLay);
        int cvViewImageIvRight = cvViewImageIvLeft + cvViewImageIvWidth;
        //阴影的起始位置
        int offstWith = -1;
        int offstHeight = -1;
        // 只有当阴影与标签在水平方向有重叠时，才进行宽度调整
        if (cvViewImageIvRight >= customIvLoc[0] && cvViewImageIvLeft <= customIvLoc[0] + imageViewWidth) {
            offstWith = Math.max(cvViewImageIvLeft, customIvLoc[0]);
            if (cvViewImageIvRight > customIvLoc[0] + imageViewWidth) {
                cvViewImageIvWidth -= cvViewImageIvRight - customIvLoc[0] - imageViewWidth;
            } else if (customIvLoc[0] < cvViewImageIvRight) {
                cvViewImageIvWidth = Math.min(cvViewImageIvWidth, cvViewImageIvRight - customIvLoc[0]);
            } else if (customIvLoc[0] == cvViewImageIvRight) {
                cvViewImageIvWidth = 0;
            }
            // 确保宽度不为负
            cvViewImageIvWidth = Math.max(0, cvViewImageIvWidth);
        }
        //垂直方向阴影的起点和高度
        int cvViewImageIvBottom = cvViewImageIvTop + cvViewImageIvHeight;
        // The same clipping is applied vertically against startY, and the height is also capped at
        // the label height.
        if (cvViewImageIvBottom >= startY && cvViewImageIvTop <= startY + imageViewHeight) {
            offstHeight = Math.max(cvViewImageIvTop, startY);
            if (cvViewImageIvBottom > startY + imageViewHeight) {
                cvViewImageIvHeight -= cvViewImageIvBottom - startY - imageViewHeight;
            } else if (startY < cvViewImageIvBottom) {
                cvViewImageIvHeight = Math.min(cvViewImageIvHeight, cvViewImageIvBottom - startY);
            } else if (startY == cvViewImageIvBottom) {
                cvViewImageIvHeight = 0;
            }
            // 确保高度不为负且不超过imageView
            cvViewImageIvHeight = Math.max(0, Math.min(cvViewImageIvHeight, imageViewHeight));
        }
        // 设置阴影偏移和大小
        binding.horizontalRulerView.setShadowPoint(new Point(offstWith, offstHeight));
        binding.verticalRulerView.setShadowPoint(new Point(offstWith, offstHeight));
        binding.horizontalRulerView.setShadowSize(new Size(cvViewImageIvWidth, cvViewImageIvHeight));
        binding.verticalRulerView.setShadowSize(new Size(cvViewImageIvWidth, cvViewImageIvHeight));
        binding.horizontalRulerView.setRealWith(imageViewWidth);
        binding.verticalRulerView.setRealHeight(imageViewHeight);
        // 显示标尺
        binding.horizontalRulerView.setVisibility(View.VISIBLE);
        binding.verticalRulerView.setVisibility(View.VISIBLE);
    }

    public void showLine(CustomView customView) {
        // Draws alignment guides for elements lined up with customView, in the line view's screen
        // coordinates; dispatchTouchEvent clears them on finger up.
        int selectHalfWidth = customView.getViewButtonHalfWidth();
        // 获取两个视图的位置
        int[] currentLoc = {0, 0};
        int[] targetLoc = {0, 0};
        customView.getLocationOnScreen(currentLoc);
        binding.lineViewCustom.getLocationOnScreen(targetLoc);
        PointF[] lines = binding.viewsEditorLayout.computeSameLocationView(customView, targetLoc, selectHalfWidth);

        binding.lineViewCustom.setLines(lines);
        binding.lineViewCustom.setDrawLines(true);
        binding.lineViewCustom.invalidate();
    }

    // ==================== 扫码/创建视图 ====================
    public void scanResultCreateView(String result, int subType) {
        // The scan popup, the step manager and the element handler go to the coordinator, which
        // creates the chosen code element from the scanned text.
        ElementCoordinator.scanResultCreateView(
                mViewStepsManager, scanResultPopupView, mainElementToolViewHandler, result, subType
        );
    }

    private void handleFunctionClick(int position) {
        // Position is the function key index; positions without a case, such as 12, do nothing.
        switch (position) {
            case 0:
                ElementCoordinator.functionTextClick(this, mViewStepsManager, mainElementToolViewHandler);
                break;
            case 1:
                ElementCoordinator.functionBarCodeClick(mViewStepsManager, currLabelInfo, mainElementToolViewHandler);
                break;
            case 2:
                ElementCoordinator.functionQRCodeClick(mViewStepsManager, currLabelInfo, mainElementToolViewHandler);
                break;
            case 3:
                ElementCoordinator.functionRFIDCodeClick(this, mViewStepsManager, currLabelInfo,
                        this::showSingleChooseEditPopupWindow, mainElementToolViewHandler);
                break;
            case 4:
                // OCR first asks for camera permission through requestCameraPermission, and its
                // result returns with REQUEST_OCR_CODE.
                ElementCoordinator.functionOCRClick(this, this::requestCameraPermission, REQUEST_OCR_CODE);
                break;
            case 5:
                MainActivityHelper.requestScan(this, scanRunnable);
                break;
            case 6:
                // Excel needs login: excelLoginLauncher receives the login result, and
                // initSettingExcelChangeLayout runs when the user is already signed in.
                ElementCoordinator.functionExcelClick(this, excelLoginLauncher, this::initSettingExcelChangeLayout);
                break;
            case 7:
                ElementCoordinator.functionFormClick(this, mViewStepsManager, this::CheckHotKeyEnableAttribute, mainElementToolViewHandler);
                break;
            case 8:
                ElementCoordinator.functionGraphicClick(mViewStepsManager);
                break;
            case 9:
                ElementCoordinator.functionBorderClick(this, mViewStepsManager, binding.viewsEditorLayout, currLabelInfo,
                        () -> {}, mainElementToolViewHandler);
                break;
            case 10:
                // Watermark and time elements are created by PanelManager with default content.
                PanelManager.getInstance().createDefaultWaterView();
                break;
            case 11:
                PanelManager.getInstance().createDefaultTimeView();
                break;
            case 13:
                ElementCoordinator.functionStickerClick(mViewStepsManager);
                break;
            default:
                break;
        }
    }

    // ==================== Popup / 面板管理 ====================
    /**
     * 更新 PopWindow 所在位置
     */
    public void updateSingleChooseEditPopupWindow() {
        // Moves the popup without rebuilding it, using the same popup state fields as the other
        // selection calls.
        MainSelectionFlowCoordinator.updateSingleChooseEditPopupWindow(
                binding.viewsEditorLayout, mViewStepsManager, createSelectionPopupState()
        );
    }

    public void showSingleChooseEditPopupWindow() {
        MainSelectionFlowCoordinator.showSingleChooseEditPopupWindow(
                this, binding.viewsEditorLayout, mViewStepsManager,
                highlight, currLabelInfo,
                createSelectionPopupState(),
                createSelectionUiState(),
                createSelectionActionHandler()
        );
    }

    public void dismissPop() {
        MainSelectionFlowCoordinator.dismissPop(createSelectionPopupState());
    }

    public boolean isShowSinglePop() {
        return MainSelectionFlowCoordinator.isShowSinglePop(createSelectionPopupState());
    }

    private void doCheckFormDataSource() {
        // Marks the table element as data-source driven when any cell has a data source path;
        // otherwise it clears the flag and resets every cell's data source end number to 0. The
        // print button runs this before each print setting.
        if (mViewStepsManager.getFormView() != null) {
            CustomFormView customFormView = (CustomFormView) mViewStepsManager.getFormView().getChildrenView();
            int sourceCount = 0;
            for (int i = 0; i < customFormView.getRowCount(); i++) {
                for (int j = 0; j < customFormView.getColumnCount(); j++) {
                    if (!customFormView.getCustomFormViewItem(j, i).getCustomFormItemAttribute().getDataSourcePath().isEmpty()) {
                        sourceCount++;
                    }
                }
            }
            if (sourceCount > 0) {
                mViewStepsManager.getFormView().getCustomViewAttribute().setDataSourceView(true);
            } else {
                mViewStepsManager.getFormView().getCustomViewAttribute().setDataSourceView(false);
                CustomFormView customFormView1 = (CustomFormView) mViewStepsManager.getFormView().getChildrenView();
                for (int i = 0; i < customFormView1.getRowCount(); i++) {
                    for (int j = 0; j < customFormView1.getColumnCount(); j++) {
                        customFormView.getCustomFormViewItem(j, i).getCustomViewDataSourceAttribute().setDataSourceEndNum(0);
                    }
                }
            }
        }
    }

    public boolean isShowingSettingLayout() {
        return MainPanelFlowCoordinator.isShowingSettingLayout();
    }

    public View getSettingLayout() {
        return MainPanelFlowCoordinator.getSettingLayout();
    }

    public void CloseShowingSettingLayout() {
        MainPanelFlowCoordinator.closeShowingSettingLayout();
    }

    public void CheckHotKeyEnableAttribute() {
        // Enables or disables the shortcut items for the current selection and label, and can call
        // back through the action handler.
        MainSelectionFlowCoordinator.checkHotKeyEnableAttribute(
                binding, binding.viewsEditorLayout, mViewStepsManager,
                mMainMenuAdapter, currLabelInfo,
                createSelectionActionHandler()
        );
    }

    public void initToolView(CustomView customViewChoose, SettingBaseLayout.SettingLayoutType settingLayoutTypeChoose) {
        MainPanelFlowCoordinator.initToolView(this, binding, binding.createLayoutScroll,
                binding.viewsEditorLayout, mViewStepsManager, customViewChoose, settingLayoutTypeChoose, createPanelActionHandler());
    }

    public void initToolView(final CustomView customViewChoose) {
        MainPanelFlowCoordinator.initToolView(this, binding, binding.createLayoutScroll,
                binding.viewsEditorLayout, mViewStepsManager, customViewChoose, createPanelActionHandler());
    }

    public void onSettingTextShow(List<View> boundViews) {
        MainPanelFlowCoordinator.onSettingTextShow(highlight, boundViews);
    }

    /**
     * 点击标签大小按钮
     *
     * @param isFromLabelSize 是否是从标签大小按钮触发的
     */
    private void initLabelToolView(boolean isFromLabelSize) {
        // Only the label size button opens the detail dialog for a custom label; the change-label
        // button always opens the label panel.
        if (isFromLabelSize && currLabelInfo != null && currLabelInfo.isCustom()) {
            showCustomLabelDetailDialog();
            return;
        }
        MainPanelFlowCoordinator.initLabelToolView(binding.settingLabelLayout, this,
                this, currLabelInfo, ddfLength, BaseApplication.isLockLabel, isFromLabelSize,
                multiChooseMenuView, createPanelActionHandler());
    }

    private void showCustomLabelDetailDialog() {
        // Using a label from the dialog goes through onLabelChanged, like a choice in the label
        // panel.
        CustomLabelDetailDialogFragment.show(getSupportFragmentManager(), currLabelInfo, new OnParentCallback() {
            @Override
            public void onUseLabel(JingLabelInfo labelInfo) {
                MainActivity.this.onLabelChanged(labelInfo);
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

    /**
     * 执行打印设置
     */
    public void doPrintSetting() {
        // Guards the opening of print preview: isStartPrintSetting blocks re-entry until preview
        // returns, the can't-print checks and the label mismatch dialog can stop it, and a
        // successful pass drops any pending reopen after a label switch.
        if (isStartPrintSetting) return;

        if (MainPrintFlowCoordinator.isCanNotDoPrint(this, mainViewModel, mViewStepsManager,
                createPrintConnectedDialogState(), null)) {
            return;
        }
        if (checkPrintPreviewLabelMismatchBeforeOpen()) {
            return;
        }

        isStartPrintSetting = true;
        pendingOpenPrintPreviewAfterLabelSwitch = false;
        MainPrintFlowCoordinator.doPrintSetting(mainViewModel, mViewStepsManager, currLabelInfo, createPrintActionHandler());
    }

    public void doOpenPrintSetting(MainPrintPreviewPayload payload) {
        JingLabelInfo labelInfoChoose = payload.getLabelInfo();
        // Without a label preview never opens and onActivityResult never clears the flag, so it is
        // cleared here.
        if (labelInfoChoose == null) {
            isStartPrintSetting = false;
            return;
        }

        // Preview renders pages through an editor render session over the live canvas, and its
        // result returns with REQUEST_PRINT_SETTING_CODE.
        PrintPreviewEntryHelper.open(
                this,
            payload,
            new MainEditorPrintRenderSession(this, labelInfoChoose, binding.viewsEditorLayout),
            REQUEST_PRINT_SETTING_CODE
        );
    }

    private void showSurveyPromptIfNeeded() {
        // Skipped after a failed job or while the activity ends; the prompt is marked before the
        // dialog opens.
        if (isPrintFailed || isFinishing() || isDestroyed()) return;
        if (!UserSurveyDataFactory.get().shouldShowEditorPrompt(ConfigLinkDataFactory.get().getConfig())) return;
        UserSurveyDataFactory.get().markEditorPrompted(ConfigLinkDataFactory.get().getConfig());
        UserSurveyPromptDialogFragment.show(getSupportFragmentManager());
    }

    private void initMainViewModel() {
        // The factory from AppUIFactory builds the view model; the three events it observes carry
        // the initial UI state, label change results and history load results.
        mainViewModel = new ViewModelProvider(this, AppUIFactory.get()).get(MainViewModel.class);
        mainViewModel.initialLabelEvent.observe(this, this::applyInitialMainUiState);
        mainViewModel.labelChangeEvent.observe(this, this::handleLabelChangeResult);
        mainViewModel.historyLoadEvent.observe(this, this::handleHistoryLoadResult);
    }

    private MainEditorLoadCoordinator.AutoAdapterDialogState createEditorLoadDialogState() {
        // Like the other create* methods, this builds a fresh adapter on each call that reads and
        // writes the activity field directly, so a dialog created by the coordinator is seen by
        // later checks here.
        return new MainEditorLoadCoordinator.AutoAdapterDialogState() {
            @Override
            public PopupDialog getAutoAdapterLabelDialog() {
                return autoAdapterLabelDialog;
            }

            @Override
            public void setAutoAdapterLabelDialog(PopupDialog dialog) {
                autoAdapterLabelDialog = dialog;
            }
        };
    }

    private MainEditorLoadCoordinator.EditorLoadState createEditorLoadState() {
        // Exposes the label, the guide skip state and the setters that the editor-load coordinator
        // uses to update label state here.
        return new MainEditorLoadCoordinator.EditorLoadState() {
            @Override
            public JingLabelInfo getCurrentLabelInfo() {
                return currLabelInfo;
            }

            @Override
            public boolean shouldSkipGuideHighlight() {
                return MainActivity.this.shouldSkipGuideHighlight();
            }

            @Override
            public boolean isInitLabel() {
                return isInitLabel;
            }

            @Override
            public void markInitLabel() {
                isInitLabel = true;
            }

            @Override
            public void setLastSdkLabelName(String labelName) {
                lastSDKLabelName = labelName;
            }

            @Override
            public void setDdfLength(int ddfLength) {
                MainActivity.this.ddfLength = ddfLength;
            }

            @Override
            public void clearSaveTempData() {
                saveTempData = null;
            }

            @Override
            public void setPrintSource(String printSource) {
                MainActivity.this.printSource = printSource;
            }
        };
    }

    private MainEditorLoadCoordinator.EditorLoadActionHandler createEditorLoadActionHandler() {
        // Each method forwards to the activity method of the same purpose, so the coordinator can
        // apply labels, orientation, DDF and UI updates without holding the activity's fields.
        return new MainEditorLoadCoordinator.EditorLoadActionHandler() {
            @Override
            public void applyCurrentLabelInfo(JingLabelInfo labelInfoChoose) {
                MainActivity.this.applyCurrentLabelInfo(labelInfoChoose);
            }

            @Override
            public void applyRestoredLabelOrientation() {
                MainActivity.this.applyRestoredLabelOrientation();
            }

            @Override
            public void restoreEditorOrientationFromTemplate(int pageDirect) {
                MainActivity.this.restoreEditorOrientationFromTemplate(pageDirect);
            }

            @Override
            public void setLockLabel(boolean isLockLabel) {
                MainActivity.this.setLockLabel(isLockLabel);
            }

            @Override
            public void initDefaultDDF(int ddfLength, boolean fromExcel, boolean isLockLabel) {
                MainActivity.this.initDefaultDDF(ddfLength, fromExcel, isLockLabel);
            }

            @Override
            public void recordHasExcelInEditor() {
                MainActivity.this.recordHasExcelInEditor();
            }

            @Override
            public void checkHotKeyEnableAttribute() {
                MainActivity.this.CheckHotKeyEnableAttribute();
            }

            @Override
            public void showLabelName(JingLabelInfo labelInfoChoose) {
                MainActivity.this.showLabelName(labelInfoChoose);
            }

            @Override
            public void showLabelSize(JingLabelInfo labelInfoChoose) {
                MainActivity.this.showLabelSize(labelInfoChoose);
            }

            @Override
            public void showLabelSize(float width, float height) {
                MainActivity.this.showLabelSize(width, height);
            }

            @Override
            public void showDialog(String content) {
                MainActivity.this.showDialog(content);
            }

            @Override
            public void dismissDialog() {
                MainActivity.this.dismissDialog();
            }

            @Override
            public void dismissPop() {
                MainActivity.this.dismissPop();
            }

            @Override
            public void exitMultiple() {
                MainActivity.this.exitMultiple();
            }

            @Override
            public void closeShowingSettingLayout() {
                MainActivity.this.CloseShowingSettingLayout();
            }

            @Override
            public boolean hasMultipleSelection() {
                return mViewStepsManager.hasMultiple();
            }

            @Override
            public void showChangeLabelFailed() {
                GlobalDialogManager.getInstance()
                        .make(MainActivity.this, getString(R.string.change_label_failed))
                        .showShortMessage();
            }

            @Override
            public void showErrorLabel() {
                GlobalDialogManager.getInstance()
                        .make(MainActivity.this, getString(R.string.error_label))
                        .showShortMessage();
            }

            @Override
            public void setExcelPreviewNum() {
                MainActivity.this.setExcelPreviewNum();
            }
        };
    }

    private MainPrintFlowCoordinator.ConnectedDialogState createPrintConnectedDialogState() {
        return new MainPrintFlowCoordinator.ConnectedDialogState() {
            @Override
            public PopupDialog getConnectedDialog() {
                return connectedDialog;
            }

            @Override
            public void setConnectedDialog(PopupDialog dialog) {
                connectedDialog = dialog;
            }
        };
    }

    private MainPrintFlowCoordinator.PrintActionHandler createPrintActionHandler() {
        // Preview opens through doOpenPrintSetting; device search results come back to
        // searchDeviceLauncher.
        return new MainPrintFlowCoordinator.PrintActionHandler() {
            @Override
            public void openPrintPreview(MainPrintPreviewPayload payload) {
                MainActivity.this.doOpenPrintSetting(payload);
            }

            @Override
            public void launchSearchDevice(Intent intent) {
                searchDeviceLauncher.launch(intent);
            }
        };
    }

    private MainExcelFlowCoordinator.PreviewDialogState createExcelPreviewDialogState() {
        return new MainExcelFlowCoordinator.PreviewDialogState() {
            @Override
            public BottomPopupDialog getExcelPreviewDialog() {
                return excelPreviewDialog;
            }

            @Override
            public void setExcelPreviewDialog(BottomPopupDialog dialog) {
                excelPreviewDialog = dialog;
            }

            @Override
            public void setExcelPreviewLayout(MainExcelPreviewLayout layout) {
            }
        };
    }

    private MainExcelFlowCoordinator.PreviewActionHandler createExcelPreviewActionHandler() {
        return new MainExcelFlowCoordinator.PreviewActionHandler() {
            @Override
            public void closeShowingSettingLayout() {
                MainActivity.this.CloseShowingSettingLayout();
            }

            @Override
            public void dismissPop() {
                MainActivity.this.dismissPop();
            }

            // Installs a handler that holds the activity weakly in the application; its messages
            // render a preview for the count in what and broadcast it.
            @Override
            public void attachExcelPreviewHandler() {
                ((BaseApplication) getApplication()).setMainActivityHandler(new mainHandler(MainActivity.this));
            }
        };
    }

    private MainSelectionFlowCoordinator.PopupState createSelectionPopupState() {
        // The popup views are created by the selection coordinator but stored here, so dismissPop
        // and the guide provider see the same instances.
        return new MainSelectionFlowCoordinator.PopupState() {
            @Override
            public PopupMenuView getSingleChooseMenuView() {
                return singleChooseMenuView;
            }

            @Override
            public void setSingleChooseMenuView(PopupMenuView popupMenuView) {
                singleChooseMenuView = popupMenuView;
            }

            @Override
            public PopupMenuView getMultiChooseMenuView() {
                return multiChooseMenuView;
            }

            @Override
            public void setMultiChooseMenuView(PopupMenuView popupMenuView) {
                multiChooseMenuView = popupMenuView;
            }
        };
    }

    private MainSelectionFlowCoordinator.SelectionUiState createSelectionUiState() {
        return new MainSelectionFlowCoordinator.SelectionUiState() {
            @Override
            public boolean isAlignHighlightEnabled() {
                return hasShowAlignHighlightEnable;
            }

            @Override
            public void setAlignHighlightEnabled(boolean enabled) {
                hasShowAlignHighlightEnable = enabled;
            }
        };
    }

    private MainSelectionFlowCoordinator.SelectionActionHandler createSelectionActionHandler() {
        return new MainSelectionFlowCoordinator.SelectionActionHandler() {
            @Override
            public void initToolView(CustomView focusView,
                                     SettingBaseLayout.SettingLayoutType clickCurrSetting) {
                MainActivity.this.initToolView(focusView, clickCurrSetting);
            }

            @Override
            public void closeShowingSettingLayout() {
                MainActivity.this.CloseShowingSettingLayout();
            }

            @Override
            public void clearAllElements() {
                MainActivity.this.onClear();
            }

            @Override
            public void recordHasExcelInEditor() {
                MainActivity.this.recordHasExcelInEditor();
            }

            @Override
            public void setExcelPreviewNum() {
                MainActivity.this.setExcelPreviewNum();
            }

            @Override
            public void setExcelPreviewLayout(boolean isShow) {
                MainActivity.this.setExcelPreviewLayout(isShow);
            }
        };
    }

    private MainPanelFlowCoordinator.PanelActionHandler createPanelActionHandler() {
        return new MainPanelFlowCoordinator.PanelActionHandler() {
            @Override
            public void exitMultiple() {
                MainActivity.this.exitMultiple();
            }

            @Override
            public void dismissPop() {
                MainActivity.this.dismissPop();
            }

            @Override
            public void recordHasExcelInEditor() {
                MainActivity.this.recordHasExcelInEditor();
            }

            @Override
            public void updateSingleChooseEditPopupWindow() {
                MainActivity.this.updateSingleChooseEditPopupWindow();
            }

            @Override
            public void resetPendingViewContentChanged() {
            }
        };
    }

    private MainGuideInteractionCoordinator.GuideStateProvider createGuideStateProvider() {
        return new MainGuideInteractionCoordinator.GuideStateProvider() {
            @Override
            public HighlightHelper getHighlightHelper() {
                return highlight;
            }

            @Override
            public CustomView getFocusView() {
                return mViewStepsManager.getFocusView();
            }

            @Override
            public PopupMenuView getSingleChooseMenuView() {
                return singleChooseMenuView;
            }

            @Override
            public JingLabelInfo getCurrentLabelInfo() {
                return currLabelInfo;
            }
        };
    }

    private MainGuideInteractionCoordinator.GuideActionHandler createGuideActionHandler() {
        return new MainGuideInteractionCoordinator.GuideActionHandler() {
            @Override
            public void closeShowingSettingLayout() {
                MainActivity.this.CloseShowingSettingLayout();
            }

            @Override
            public void showSingleChooseEditPopupWindow() {
                MainActivity.this.showSingleChooseEditPopupWindow();
            }

            @Override
            public void syncPopupAfterHistoryAction(boolean shouldExitMultipleWhenSingleFocus) {
                MainActivity.this.syncPopupAfterHistoryAction(shouldExitMultipleWhenSingleFocus);
            }

            @Override
            public void clearAllElements() {
                MainActivity.this.onClear();
            }

            @Override
            public void handleLabelDirection() {
                MainActivity.this.toggleLabelOrientation();
            }
        };
    }

    private MainTemplateFlowCoordinator.TemplateSaveState createTemplateSaveState() {
        return new MainTemplateFlowCoordinator.TemplateSaveState() {
            @Override
            public TemplateData getSaveTempData() {
                return saveTempData;
            }

            @Override
            public void setSaveTempData(TemplateData saveTempData) {
                MainActivity.this.saveTempData = saveTempData;
            }
        };
    }

    private MainTemplateFlowCoordinator.TemplateActionHandler createTemplateActionHandler() {
        return new MainTemplateFlowCoordinator.TemplateActionHandler() {
            // A login started by the save flow itself sets the skip flag, so the result only syncs
            // offline templates instead of saving again.
            @Override
            public void launchTemplateLogin(Intent intent) {
                skipTemplateSaveAfterLoginOnce = true;
                templateToLoginLauncher.launch(intent);
            }

            @Override
            public void startActivity(Intent intent) {
                MainActivity.this.startActivity(intent);
            }
        };
    }

    private void applyInitialMainUiState(MainUiState state) {
        // Applies the first label from the view model to the canvas, panels and guides through the
        // editor-load coordinator.
        MainEditorLoadCoordinator.applyInitialMainUiState(
                this,
                mainViewModel,
                binding,
                mViewStepsManager,
                highlight,
                createEditorLoadState(),
                createEditorLoadActionHandler(),
                state
        );
    }

    private void handleLabelChangeResult(MainLabelChangeResult result) {
        // After the coordinator applies the change, a print preview waiting on a label switch
        // opens only for a LOAD_LABEL result, and a null or other result drops the wait.
        // doPrintSetting is posted so that it runs after the canvas has taken the new label.
        MainEditorLoadCoordinator.handleLabelChangeResult(
            this,
            mainViewModel,
            binding,
            binding.viewsEditorLayout,
            mViewStepsManager,
            highlight,
            functionKeyadapter,
            createEditorLoadState(),
            createEditorLoadActionHandler(),
            result
        );
        if (!pendingOpenPrintPreviewAfterLabelSwitch) {
            return;
        }
        if (result == null) {
            pendingOpenPrintPreviewAfterLabelSwitch = false;
            return;
        }
        if (result.getAction() == MainLabelChangeResult.Action.LOAD_LABEL) {
            binding.viewsEditorLayout.post(this::doPrintSetting);
        } else {
            pendingOpenPrintPreviewAfterLabelSwitch = false;
        }
    }

    private void handleHistoryLoadResult(MainHistoryLoadResult result) {
        // After the template is applied, handleIncomingEditorContentLoaded runs as the completion
        // callback; a pending Excel retry or rebind prompt is then posted to run once the canvas
        // shows the template.
        MainEditorLoadCoordinator.handleHistoryLoadResult(
            mainViewModel,
            binding,
            binding.viewsEditorLayout,
            mViewStepsManager,
            highlight,
            createEditorLoadState(),
            createEditorLoadActionHandler(),
            result,
            this::handleIncomingEditorContentLoaded
        );
        if (pendingExcelLoginThenRetry || pendingExcelRebindPrompt) {
            binding.viewsEditorLayout.post(this::showExcelMissingSourceDialogIfNeeded);
        }
    }

    private void handleIncomingEditorContentLoaded() {
        // Real-time time elements of the loaded content start following the clock.
        syncRealtimeTimeRefresh();
        handleAiRecognitionEditorLoaded();
        // A preview requested by the launch intent opens once; it goes straight to the
        // coordinator, without doPrintSetting's re-entry and mismatch checks.
        if (!pendingOpenPrintPreviewOnTemplateLoad) return;
        pendingOpenPrintPreviewOnTemplateLoad = false;
        binding.viewsEditorLayout.post(() -> MainPrintFlowCoordinator.doPrintSetting(mainViewModel, mViewStepsManager,
                currLabelInfo, createPrintActionHandler()));
    }

    private void handleAiRecognitionEditorLoaded() {
        // Runs once per AI recognition entry and consumes the pending path. If privacy consent
        // allows requests, a preview of the editor is uploaded, and the callbacks given to
        // uploadPreviewUrl either delete the image or go on to uploadAiLog; a denied consent or a
        // missing preview deletes the image at once.
        if (!pendingAiRecognitionEditorLoad) return;
        pendingAiRecognitionEditorLoad = false;
        String aiRecognitionImagePath = pendingAiRecognitionImagePath;
        pendingAiRecognitionImagePath = null;
        if (TextUtils.isEmpty(aiRecognitionImagePath)) return;
        if (!PrivacyOpenFactory.get().shouldRequest()) {
            deleteAiRecognitionImage(aiRecognitionImagePath);
            return;
        }

        activeAiRecognitionImagePath = aiRecognitionImagePath;
        Bitmap previewBitmap = EditorHelper.createPreviewImage(this, binding.viewsEditorLayout);
        if (previewBitmap == null) {
            deleteAiRecognitionImage(aiRecognitionImagePath);
            return;
        }
        try {
            EditorHelper.uploadPreviewUrl(previewBitmap, null,
                    () -> deleteAiRecognitionImage(aiRecognitionImagePath),
                    recognitionPreviewUrl -> uploadAiLog(aiRecognitionImagePath, recognitionPreviewUrl));
        } finally {
            // The preview bitmap is recycled in finally, whether or not the call throws.
            if (!previewBitmap.isRecycled()) previewBitmap.recycle();
        }
    }

    private void uploadAiLog(String aiRecognitionImagePath, String recognitionPreviewUrl) {
        // Consent is checked again here and before the log request.
        if (!PrivacyOpenFactory.get().shouldRequest()) {
            deleteAiRecognitionImage(aiRecognitionImagePath);
            return;
        }
        UpLoadFile.uploadSingleImage("preview", aiRecognitionImagePath, new UpLoadFile.UploadElementListener() {
            @Override
            public void success(String path, String localPath) {
                // The local image is deleted once it is uploaded; its server path goes into the
                // log.
                deleteAiRecognitionImage(aiRecognitionImagePath);

                AiUploadData aiUploadData = new AiUploadData();
                aiUploadData.setRecognitionPreviewUrl(recognitionPreviewUrl);
                aiUploadData.setUserUploadImageUrl(path);
                String machineType = ((BaseApplication) getApplication()).getMachineType();
                aiUploadData.setMachineType(TextUtils.isEmpty(machineType) ? "" : machineType);
                // The printer name is sent only while connected; missing values are replaced by
                // empty strings.
                String printerName = BaseApplication.operateApi != null && BaseApplication.operateApi.isConnected() ? BaseApplication.operateApi.getPrinterName() : "";
                aiUploadData.setMachineSn(TextUtils.isEmpty(printerName) ? "" : printerName);
                aiUploadData.setLabelType(currLabelInfo != null ? String.valueOf((int) currLabelInfo.getLabelType()) : "");
                aiUploadData.setLanguageType(LanguageHelper.checkLanguageType());
                aiUploadData.setTerminalType("1");
                aiUploadData.setSystemType("1");
                if (!PrivacyOpenFactory.get().shouldRequest()) return;

                HttpCallRequest.getInstance().callRequest(HttpRepository.getInstance().uploadAiLog(aiUploadData), new HttpCallBack<JingBaseResponse<String>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onEnd() {
                    }

                    @Override
                    public void onSuccess(JingBaseResponse<String> response) {
                    }

                    @Override
                    public void onFailed() {
                    }

                    @Override
                    public void onError() {
                    }
                }, mainViewModel);
            }

            @Override
            public void failed() {
                deleteAiRecognitionImage(aiRecognitionImagePath);
            }
        });
    }

    private void deleteAiRecognitionImage(String aiRecognitionImagePath) {
        // Deletes the file if it exists and stops tracking it as the active path when it matches.
        if (!TextUtils.isEmpty(aiRecognitionImagePath)) {
            File aiRecognitionImage = new File(aiRecognitionImagePath);
            if (aiRecognitionImage.exists()) aiRecognitionImage.delete();
        }
        if (TextUtils.equals(activeAiRecognitionImagePath, aiRecognitionImagePath)) activeAiRecognitionImagePath = null;
    }

    private void handleTemplateSelectedInEditor(SavedTemplatePrepareHelper.PreparedSavedTemplateResult result, boolean searchMode, boolean isSavedTemplate) {
        // Loads a template picked in the in-editor list: its images are normalized, it is passed
        // with the current label, DDF length and lock to InEditorTemplateLabelKeeper, zoom is
        // reset, and the save data and Excel flags come from the result.
        if (isFinishing()) return;

        TemplateDetailBean templateDetailBean = result.detailBean;
        if (templateDetailBean == null || templateDetailBean.getSize() == null) {
            GlobalDialogManager.getInstance().make(this, getString(R.string.change_label_failed)).showShortMessage();
            return;
        }
        //模板加入模板图片高宽尺寸
        TemplateDetailBean normalizedTemplateDetailBean;
        try {
            String json = TemplateImageNormalizer.normalize(this, GsonUtils.toJson(templateDetailBean));
            normalizedTemplateDetailBean = ExcelRebindHelper.parseTemplateDetail(json);
        } catch (IOException e) {
            GlobalDialogManager.getInstance().make(this, getString(R.string.toast_error_load_temp_item)).showShortMessage();
            return;
        }
        if (normalizedTemplateDetailBean == null) {
            GlobalDialogManager.getInstance().make(this, getString(R.string.toast_error_load_temp_item)).showShortMessage();
            return;
        }

        InEditorTemplateLabelKeeper.keepCurrentLabel(normalizedTemplateDetailBean, currLabelInfo, ddfLength, binding.viewsEditorLayout.getViewsEditorLayoutAttribute().isLockLabel());
        binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().reset();
        saveTempData = result.templateData;
        pendingExcelRebindPrompt = result.needExcelRebind;
        pendingExcelLoginThenRetry = result.needLoginThenRetry;
        pendingExcelPrepareBean = normalizedTemplateDetailBean;
        //记录模板来源
        printSource = isSavedTemplate ? "1" : "4";
        // Loading goes through the label detail check, like an intent load.
        loadTemplateWithLatestLabelDetail(normalizedTemplateDetailBean);
    }

    private boolean checkPrintPreviewLabelMismatchBeforeOpen() {
        // Returns true when preview must wait. A one-time skip passes straight through; no check
        // is made unless a label is loaded, a printer is connected, hasDLPrint is false and
        // auto-adapt is on for that printer.
        if (skipPrintPreviewLabelMismatchOnce) {
            skipPrintPreviewLabelMismatchOnce = false;
            return false;
        }
        if (currLabelInfo == null || BaseApplication.operateApi == null || !BaseApplication.operateApi.isConnected() || BaseApplication.operateApi.hasDLPrint() || !checkAutoAdapterLabel(BaseApplication.operateApi.getPrinterName())) return false;

        String currentLabelName = BaseApplication.getCurrentRecognizedLabelName();
        if (TextUtils.isEmpty(currentLabelName) || TextUtils.isEmpty(currLabelInfo.getLabelName())) return false;
        if (MainActivityHelper.isSameLabel(currentLabelName, currLabelInfo.getLabelName())) return false;
        if (MainEditorLoadCoordinator.isAutoAdapterLabelDialogShowing(createEditorLoadDialogState())) return true;

        // On a mismatch the auto-adapt dialog opens, or is already open, and preview opens after
        // the switch; cancelling reopens preview once without this check.
        pendingOpenPrintPreviewAfterLabelSwitch = true;
        autoAdapterLabelDialog = MainActivityHelper.showAutoAdapterLabelDialog(this, currentLabelName,
                new MainActivityHelper.OnVerifyLabelCallback() {
                    @Override
                    public void onVerify(JingLabelInfo jingLabelInfo) {
                        if (highlight != null && highlight.isShowHighLight()) {
                            highlight.clear();
                        }
                        MainActivity.this.onLabelChanged(jingLabelInfo);
                    }

                    @Override
                    public void onCancel() {
                        pendingOpenPrintPreviewAfterLabelSwitch = false;
                        skipPrintPreviewLabelMismatchOnce = true;
                        binding.viewsEditorLayout.post(MainActivity.this::doPrintSetting);
                    }
                });
        autoAdapterLabelDialog.show();
        return true;
    }

    private void stopPrintForBarcodeEncodeError(ixvodorPrinterLabelParamHelper labelParam, Bitmap modelBitmap, ViewsEditorStatus viewsEditorStatus, int currentDataIndex1Based) {
        // The message is built before the interrupt so the alert shows the failing content and
        // row.
        String errMsg = buildBarcodeErrorMessage(viewsEditorStatus, currentDataIndex1Based);
        interruptPrintGeneration(labelParam, modelBitmap, () -> {
            DialogUtils.showAlertBox(MainActivity.this, getString(R.string.alertTitleString), errMsg, null, getString(R.string.confirm), null, null, null, false);
        });
    }

    private void interruptPrintGeneration(ixvodorPrinterLabelParamHelper labelParam, Bitmap modelBitmap, Runnable showErrorAction) {
        // Stops rendering further pages without a failure toast. The current request still gets a
        // white page sized from the failed bitmap, or else the last good page, and the failed
        // bitmap is recycled. The error action waits for the next printer callback; if no page was
        // submitted the printer API is stopped at once, otherwise stopSdkPrintAfterSubmittedPages
        // stops it when the submitted pages finish.
        abortFurtherLabelGeneration = true;
        suppressPrinterFailToast = true;
        int placeholderWidth = 0;
        int placeholderHeight = 0;
        if (modelBitmap != null && !modelBitmap.isRecycled()) {
            placeholderWidth = modelBitmap.getWidth();
            placeholderHeight = modelBitmap.getHeight();
        } else if (lastSuccessfulPrintBitmap != null && !lastSuccessfulPrintBitmap.isRecycled()) {
            placeholderWidth = lastSuccessfulPrintBitmap.getWidth();
            placeholderHeight = lastSuccessfulPrintBitmap.getHeight();
        }
        recyclePrintBitmapQuietly(modelBitmap);
        pendingPrintInterruptAction = showErrorAction;
        // Let the SDK finish the current page with a blank image.
        attachBlankPlaceholderBitmap(labelParam, placeholderWidth, placeholderHeight);
        if (submittedPrintPageCount <= 0 && BaseApplication.operateApi != null) {
            BaseApplication.operateApi.doStopOperatePrinter();
        }
    }

    private void attachLastSuccessfulPrintBitmap(ixvodorPrinterLabelParamHelper labelParam) {
        // Width and height stay 0 when there is no usable copy, which makes the placeholder step
        // skip.
        int width = 0;
        int height = 0;
        if (lastSuccessfulPrintBitmap != null && !lastSuccessfulPrintBitmap.isRecycled()) {
            width = lastSuccessfulPrintBitmap.getWidth();
            height = lastSuccessfulPrintBitmap.getHeight();
        }
        attachBlankPlaceholderBitmap(labelParam, width, height);
    }

    private void attachBlankPlaceholderBitmap(ixvodorPrinterLabelParamHelper labelParam, int width, int height) {
        // Skipped for a null helper, a zero size or a Bluetooth printer; otherwise a white image
        // of the given size becomes the page.
        if (labelParam == null || width <= 0 || height <= 0 || (BaseApplication.operateApi != null && BaseApplication.operateApi.isBTPrinter())) return;
        Bitmap blankBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blankBitmap.eraseColor(Color.WHITE);
        ixvodorPrinterBlockParamHelper blockParam = new ixvodorPrinterBlockParamHelper();
        blockParam.setViewType(ixvodorPrinterBlockParamHelper.ViewTypeEnum.image);
        blockParam.setBitmap(blankBitmap);
        blockParam.setWidth(blankBitmap.getWidth());
        blockParam.setHeight(blankBitmap.getHeight());
        blockParam.setImageScaleMultiple(1f);
        labelParam.setBlockParam(blockParam);
        labelParam.setLabelWidth(blankBitmap.getWidth());
        labelParam.setLabelHeight(blankBitmap.getHeight());
        labelParam.setHorizontalDPI(BaseApplication.operateApi.getPrinterHorizontalDPI());
        labelParam.setVerticalDPI(BaseApplication.operateApi.getPrinterHorizontalDPI());
    }

    private void stopSdkPrintAfterSubmittedPages() {
        // Acts only while an interrupt is pending and not for Bluetooth printers. Example: 3
        // submitted pages with 2 copies and no serial number expect 6 physical labels, and the
        // sixth success stops the printer API.
        if (pendingPrintInterruptAction == null || BaseApplication.operateApi == null || BaseApplication.operateApi.isBTPrinter()) return;
        // With a serial number every submitted page is a single copy.
        int expectedCompletedCount = submittedPrintPageCount * (mViewStepsManager.getSerialNoCount() > 0 ? 1 : Math.max(1, tempPrintCopies));
        if (printedPhysicalCount >= expectedCompletedCount) {
            BaseApplication.operateApi.doStopOperatePrinter();
        }
    }

    private String buildBarcodeErrorMessage(ViewsEditorStatus viewsEditorStatus, int currentDataIndex1Based) {
        // Excel-sourced failures name the column, the 1-based row and the content, others only the
        // content; null content is shown as empty.
        String contentText = viewsEditorStatus.getBarcodeEncodeFailedContent();
        if (contentText == null) contentText = "";
        if (viewsEditorStatus.isBarcodeEncodeFailedFromExcel()) {
            return getString(R.string.print_barCode_error,
                    viewsEditorStatus.getBarcodeEncodeFailedExcelColumn(),
                    currentDataIndex1Based,
                    contentText);
        }
        return getString(R.string.print_barCode_error_content, contentText);
    }

    private void recyclePrintBitmapQuietly(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    private boolean consumePendingPrintInterrupt() {
        // Runs the stored error action at most once: the action is cleared first, the abort flag
        // reset for the next job, the last page copy recycled and the job marked failed, which
        // also skips the survey. Returns false when nothing was pending.
        Runnable action = pendingPrintInterruptAction;
        if (action == null) return false;
        pendingPrintInterruptAction = null;
        abortFurtherLabelGeneration = false;
        recyclePrintBitmapQuietly(lastSuccessfulPrintBitmap);
        lastSuccessfulPrintBitmap = null;
        isPrintFailed = true;
        runOnUiThread(action);
        return true;
    }

    private void restorePrinterFailToastSetting() {
        suppressPrinterFailToast = false;
    }

    private int createPrintLabelCount() {
        return createPrintLabelCount(getRowsStart, getRowsEnd);
    }

    private int createPrintLabelCount(int startRow, int endRow) {
        // Counts the rows from startRow to endRow that would print something. A row counts when
        // the canvas has any element other than blank text; otherwise only when the RFID element
        // has text (read from that row's Excel cell when it is data-sourced) or the template
        // background is printed. An invalid range gives 0, and an exception returns the count so
        // far.
        int labelCount = 0;
        if (startRow <= 0 || endRow < startRow) {
            return labelCount;
        }

        try {
            CustomView currRfidView = mViewStepsManager.getRFIDView();
            for (int i = startRow; i <= endRow; i++) {
                int validViewCount = 0;
                for (int j = 0; j < binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); j++) {
                    View childView = binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(j);
                    if (childView instanceof CustomView) {
                        CustomView currView = (CustomView) childView;
                        if (currView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text) {
                            String currValue = currView.getCustomTextAttribute().getTextString().trim();
                            if (currValue.isEmpty()) {
                                continue;
                            }
                        }
                        validViewCount++;
                    }
                }
                if (validViewCount <= 0) {
                    String rfidString = "";
                    if (currRfidView != null) {
                        rfidString = currRfidView.getCustomRfidAttribute().getRfidString();
                        if (currRfidView.getCustomViewAttribute().isDataSourceView()) {
                            ExcelReaderUtil excelReaderUtil = BaseApplication.initExcelReaderUtil(this, currRfidView.getCustomViewDataSourceAttribute().getDataSourcePath());
                            if (excelReaderUtil != null) {
                                rfidString = excelReaderUtil.getCellValue(currRfidView.getCustomViewDataSourceAttribute().getDataSourceSheetNum(),
                                        currRfidView.getCustomViewDataSourceAttribute().getDataSourceColNum(), i, currRfidView.getCustomViewDataSourceAttribute().isDataSourceHasTitle());
                            }
                        }
                    }
                    // Without visible elements or RFID data a label only counts when printing on a background
                    if ((rfidString == null || rfidString.isEmpty()) && binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getPrintModelBackground() != 1) {
                        continue;
                    }
                }
                labelCount++;

            }
        } catch (Exception e) {
        }
        return labelCount;
    }


    private void CheckTemplate(final String labelName) {
        // The auto-adapt dialog offers to switch to the label the printer reports; the dialog
        // state adapter stores it in autoAdapterLabelDialog.
        MainViewModel targetVM = mainViewModel;
        ActivityMainBinding targetBinding = binding;
        MainEditorLoadCoordinator.showAutoAdapterLabelDialog(
                this,
                targetVM,
                targetBinding,
                targetBinding.viewsEditorLayout,
                mViewStepsManager,
                highlight,
                functionKeyadapter,
                createEditorLoadDialogState(),
                createEditorLoadState(),
                createEditorLoadActionHandler(),
                labelName
        );
    }

    //设置标签锁定功能
    private void setLockLabel(boolean isLock) {
        // Keeps the canvas and the global lock flag in step.
        binding.viewsEditorLayout.getViewsEditorLayoutAttribute().setLockLabel(isLock);
        BaseApplication.isLockLabel = isLock;
    }

    private void applyCurrentLabelInfo(JingLabelInfo jingLabelInfo) {
        // Also sets the selection color (null clears it), starts a fresh orientation session from
        // the label's size and direction, and pushes the label to PanelManager; a null label skips
        // the orientation step.
        currLabelInfo = jingLabelInfo;
        ElementSelectColorManager.getInstance().setColor(jingLabelInfo == null ? null : jingLabelInfo.getElementSelectColor());
        if (jingLabelInfo != null) {
            labelOrientationController.startSession(jingLabelInfo.getWidth(), jingLabelInfo.getHeight(), (int) jingLabelInfo.getDirection());
            updateLabelOrientationButton();
        }
        PanelManager.getInstance().setCurrLabelInfo(currLabelInfo);// 同步当前标签信息
    }

    private void restoreEditorOrientationFromTemplate(int pageOrientation) {
        // pageOrientation 1 restores vertical and any other value horizontal, on a session rebuilt
        // from the current label.
        if (currLabelInfo == null) {
            return;
        }
        labelOrientationController.restoreSession(currLabelInfo.getWidth(), currLabelInfo.getHeight(), (int) currLabelInfo.getDirection(),
                pageOrientation == 1 ? LabelOrientationController.Orientation.VERTICAL : LabelOrientationController.Orientation.HORIZONTAL);
        updateLabelOrientationButton();
    }

    private void toggleLabelOrientation() {
        // Needs a label and a started orientation session; toggling then re-renders the background
        // and the size text.
        if (currLabelInfo == null || labelOrientationController.getOrientation() == null) {
            return;
        }
        labelOrientationController.toggle();
        applyLabelOrientationToEditor();
    }


    /**
     * 应用当前恢复出来的标签方向。
     * <p>
     * 只有恢复状态为纵向时，才执行重新渲染和背景切换；横向保持默认状态。
     * </p>
     */
    private void applyRestoredLabelOrientation() {
        if (currLabelInfo == null || !labelOrientationController.isVertical()) {
            return;
        }
        labelOrientationController.markPreserveTextElementWidth();
        applyLabelOrientationToEditor();
    }

    /**
     * 将当前标签方向应用到编辑区背景、尺寸信息和方向按钮。
     */
    private void applyLabelOrientationToEditor() {
        // Rebuilds the canvas background from the stored hex image, rotated when vertical. An
        // unlocked DDF label takes its canvas bounds from the label height and width swapped,
        // otherwise from the bitmap size; a missing image leaves the background but still updates
        // the button and size text.
        if (currLabelInfo == null) {
            return;
        }

        // 使用当前编辑器中的原始画布图像作为基准源，纵向时再进行旋转。
        Bitmap labelBitmap = BitmapHelper.HexString2Bitmap(binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getModelImageStream());
        if (labelBitmap != null && labelOrientationController.isVertical()) {
            labelBitmap = rotateBitmapFromTopLeft(labelBitmap);
        }
        if (labelBitmap != null) {
            boolean useLabelSizeAsCanvasBounds = binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getModelIsDDF() == 1
                    && !binding.viewsEditorLayout.getViewsEditorLayoutAttribute().isLockLabel();
            int canvasWidth = useLabelSizeAsCanvasBounds
                    ? binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getLabelHeight()
                    : labelBitmap.getWidth();
            int canvasHeight = useLabelSizeAsCanvasBounds
                    ? binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getLabelWidth()
                    : labelBitmap.getHeight();
            binding.viewsEditorLayout.updateLabelOrientationBackground(
                    labelBitmap,
                    canvasWidth,
                    canvasHeight,
                    labelOrientationController.isVertical()
            );
        }

        updateLabelOrientationButton();
        showLabelSize(currLabelInfo);
    }

    /**
     * 以左上角为支点顺时针旋转位图90度。
     *
     * @param source 原始位图。
     * @return 旋转后的位图。
     */
    private Bitmap rotateBitmapFromTopLeft(Bitmap source) {
        // Rotating 90 degrees about the origin moves the content to negative x, so translating by
        // the source height brings it back into the new height-by-width bitmap. Example: a 300 ×
        // 100 source gives 100 × 300. The source is not recycled here.
        Bitmap rotatedBitmap = Bitmap.createBitmap(source.getHeight(), source.getWidth(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rotatedBitmap);
        Matrix matrix = new Matrix();
        matrix.setRotate(90f);
        matrix.postTranslate(source.getHeight(), 0f);
        canvas.drawBitmap(source, matrix, null);
        return rotatedBitmap;
    }

    /**
     * 根据当前方向更新方向按钮图标。
     */
    private void updateLabelOrientationButton() {
        if (binding == null || currLabelInfo == null) {
            return;
        }
        // The icon call takes true for horizontal.
        boolean isVertical = labelOrientationController.isVertical();
        binding.globalTopActionGroup.updateDirectionIcon(!isVertical);
    }

    /**
     * 更新编辑器顶部标签尺寸显示。
     *
     * @param width  标签宽度
     * @param height 标签长度
     */
    public void showLabelSize(final float width, final float height) {
        // Formatted in the user's chosen unit; onUnitChanged calls the label overload again so
        // that the text follows unit changes.
        binding.labelSizeText.setText(UnitUtils.formatLabelSizeForUserUnit(MainActivity.this,
                JingLabelInfo.covertLabelSizeByEditor(width, height)));
    }

    /**
     * 显示当前正在使用的标签尺寸
     */
    public void showLabelSize(JingLabelInfo jingLabelInfo) {
        if (jingLabelInfo == null) {
            return;
        }
        //间隙纸按标签尺寸显示
        if (jingLabelInfo.isGapLabel()) {
            binding.labelSizeText.setText(UnitUtils.formatLabelSizeForUserUnit(MainActivity.this,
                    JingLabelInfo.covertLabelSizeByEditor(jingLabelInfo)));
        } else {
            //连续纸使用DDF长度显示
            showLabelSize(ddfLength, jingLabelInfo.getHeight());
        }
    }

    private void bindContinuousOrGapLabelSize() {
        if (currLabelInfo == null) {
            return;
        }
        showLabelSize(currLabelInfo);
    }

    /**
     * 显示模板在显示区域中
     * 如果是自定义标签但是没有命名，设置标签命名为自定义
     */
    public void showLabelName(JingLabelInfo jingLabelInfo) {
        String labelName = jingLabelInfo.getLabelName();
        if (jingLabelInfo.isCustom() && TextUtils.isEmpty(labelName)) {
            labelName = getString(R.string.label_custom);
        }
        showLabelName(labelName);
    }

    public void showLabelName(String labelName) {
        // An empty name leaves the previous text and visibility in place.
        if (!TextUtils.isEmpty(labelName)) {
            binding.templateName.setText(labelName);
            binding.templateName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据intent中的模板数据，将模板数据解析、处理、渲染到页面中
     */
    private void loadHistoryByIntent(Intent ms) {
        //加载模板时重置打印机连接适配标签的标志位
        isAdapterLabelByConnectDevice = false;
        if (ms == null) {
            return;
        }
        updateAiRecognitionEntryState(ms);
        String historyRequestString = TemplateLaunchPayloadStore.read(this, ms);
        if (ms.hasExtra("EXTRA_HISTORY_JSON")
                && !ms.hasExtra("EXTRA_TEMPLATE_PAYLOAD_TOKEN")
                && !TextUtils.isEmpty(historyRequestString)) {
            try {
                historyRequestString = TemplateImageNormalizer.normalize(this, historyRequestString);
            } catch (IOException ignored) {
                GlobalDialogManager.getInstance()
                        .make(this, getString(R.string.toast_error_load_temp_item))
                        .showShortMessage();
                return;
            }
        }
        historyRequestString = ExcelRebindHelper.normalizeTemplateJson(historyRequestString);
        if (TextUtils.isEmpty(historyRequestString)) {
            GlobalDialogManager.getInstance()
                    .make(this, getString(R.string.toast_error_load_temp_item))
                    .showShortMessage();
            return;
        }

        //重置编辑区缩放
        binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().reset();
        //记录打印来源
        printSource = ms.getStringExtra("EXTRA_PRINT_SOURCE");
        //读取通过IntentDataUtils传递的模板数据
        saveTempData = (TemplateData) IntentDataUtils.getInstance().getData("EXTRA_TEMPLATE_DATA");
        pendingExcelRebindPrompt = ms.getBooleanExtra("EXTRA_EXCEL_REBIND_REQUIRED", false);
        pendingExcelLoginThenRetry = ms.getBooleanExtra("EXTRA_EXCEL_LOGIN_THEN_RETRY", false);

        TemplateDetailBean offerTemplateDetail = ExcelRebindHelper.parseTemplateDetail(historyRequestString);
        if (offerTemplateDetail == null) {
            GlobalDialogManager.getInstance()
                    .make(this, getString(R.string.toast_error_load_temp_item))
                    .showShortMessage();
            return;
        }
        // The payload is discarded only after a successful parse.
        TemplateLaunchPayloadStore.discard(this, ms);
        pendingExcelPrepareBean = offerTemplateDetail;
        if (offerTemplateDetail == null || offerTemplateDetail.getSize() == null) {
            MainActivityHelper.prepareIncomingEditorLoad(false, null,
                    this::dismissPop, mViewStepsManager.hasMultiple(), this::exitMultiple, this::CloseShowingSettingLayout);
            GlobalDialogManager.getInstance().make(this, getString(R.string.change_label_failed)).showShortMessage();
            // Elements are still created, and the undo history restarts with their creation as the
            // only step.
            JingTemplateHelper.get().createCustomView(mViewStepsManager, offerTemplateDetail, true, true, list -> {
                mViewStepsManager.clearRecord();
                mViewStepsManager.recordCreate(null, list);
            });
            return;
        }
        loadTemplateWithLatestLabelDetail(offerTemplateDetail);
    }

    /**
     * 标签编辑页打开前先确认预设标签在服务端是否仍然可用。
     */
    private void loadTemplateWithLatestLabelDetail(TemplateDetailBean templateDetailBean) {
        // When the resolver asks, the template's label id is verified with the server and its size
        // replaced from the reply before loading; a reply after the activity ends is dropped.
        if (!TemplateLabelDetailResolver.shouldRequestDetail(templateDetailBean)) {
            mainViewModel.resolveHistoryLoad(templateDetailBean, printSource, currLabelInfo, false);
            return;
        }
        LabelDataFactory.verifyLabelById(templateDetailBean.getSize().getLabelId(),
                (isOk, isValid, bean) -> {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    TemplateLabelDetailResolver.replaceSize(templateDetailBean, bean);
                    mainViewModel.resolveHistoryLoad(templateDetailBean, printSource, currLabelInfo, false);
                });
    }

    /**
     * 进入编辑页时处理传入的模板数据和引导标记。
     */
    private void handleInitialIntent(Intent intent) {
        // Both one-shot flags are reset on every intent. The editor guide runs only when allowed
        // and not told to skip, otherwise a temporary skip is set. A shared template also
        // suppresses the privacy dialog and may ask before replacing the canvas; any other intent
        // clears the share skips and loads its payload.
        if (intent == null) {
            pendingSkipSwitchPromptOnEntryOnce = false;
            pendingOpenPrintPreviewOnTemplateLoad = false;
            return;
        }
        pendingSkipSwitchPromptOnEntryOnce = intent.getBooleanExtra("EXTRA_SKIP_SWITCH_PROMPT_ON_ENTRY", false);
        pendingOpenPrintPreviewOnTemplateLoad = intent.getBooleanExtra("EXTRA_OPEN_PRINT_PREVIEW_ON_LOAD", false);
        boolean allowGuideOnEntry = intent.getBooleanExtra("EXTRA_ALLOW_EDITOR_GUIDE_ON_ENTRY", false);

        // 仅在明确允许且未要求跳过时恢复新手引导，否则临时跳过
        if (!intent.getBooleanExtra("EXTRA_SKIP_EDITOR_GUIDE_ON_ENTRY", false) && allowGuideOnEntry) {
            clearTempSkipGuideForEditorEntry();
        } else {
            prepareSkipGuideForEditorEntry();
        }

        if (intent.getBooleanExtra("EXTRA_FROM_SHARE_TEMPLATE", false)) {
            prepareSkipGuideForSharedTemplate();
            prepareSkipPrivacyDialogForSharedTemplate();
            handleShareTemplateIntent(intent);
            return;
        }

        clearTempSkipGuideForSharedTemplate();
        clearTempSkipPrivacyDialogForSharedTemplate();
        handleIncomingEditorIntent(intent);
    }

    private void updateAiRecognitionEntryState(Intent intent) {
        boolean fromAiRecognition = intent.getBooleanExtra("EXTRA_FROM_AI_RECOGNITION", false);
        String imagePath = fromAiRecognition
                ? intent.getStringExtra("EXTRA_AI_RECOGNITION_IMAGE_PATH")
                : null;
        // A different incoming path deletes the previous pending image, so the old file is not
        // left behind.
        if (!TextUtils.equals(pendingAiRecognitionImagePath, imagePath)) {
            deleteAiRecognitionImage(pendingAiRecognitionImagePath);
        }
        pendingAiRecognitionEditorLoad = fromAiRecognition;
        pendingAiRecognitionImagePath = imagePath;
    }

    /**
     * 处理普通进入编辑页时携带的模板数据。
     */
    private void handleIncomingEditorIntent(Intent intent) {
        if (!TemplateLaunchPayloadStore.hasPayload(intent)) {
            return;
        }
        // Clearing lastSDKLabelName makes the next reported printer label count as new for the
        // loaded template.
        lastSDKLabelName = "";
        binding.viewsEditorLayout.post(() -> loadHistoryByIntent(intent));
    }

    /**
     * 分享模板进入时，先决定是否需要覆盖确认，再加载模板。
     */
    private void handleShareTemplateIntent(Intent intent) {
        if (!TemplateLaunchPayloadStore.hasPayload(intent)) {
            return;
        }
        pendingShareTemplateIntent = intent;
        // Posted so that mViewStepsManager exists and the canvas content is known when deciding
        // whether to ask.
        binding.viewsEditorLayout.post(() -> {
            if (isFinishing()) {
                return;
            }
            if (shouldPromptBeforeReplacingTemplate()) {
                showShareTemplateCoverDialog();
            } else {
                replaceWithShareTemplate();
            }
        });
    }

    private boolean shouldPromptBeforeReplacingTemplate() {
        // Asks only when the canvas already has content.
        return mViewStepsManager != null && !mViewStepsManager.hasEmptyElement();
    }

    /**
     * 当前编辑器已有内容时，先确认是否允许用分享模板覆盖当前画布。
     */
    private void showShareTemplateCoverDialog() {
        // The first listener replaces the canvas at once; the second saves first, logging in when
        // needed, and replaces only after a successful save.
        PopupDialog dialog = DialogHelper.createCancelConfirmTitleDialog(
                this,
                getString(R.string.share_template_cover_save_tips),
                getString(R.string.alertTitleString),
                getString(R.string.disable_save),
                getString(R.string.confirm_save),
                v -> replaceWithShareTemplate(),
                v -> saveCurrentTemplateAuto(this::replaceWithShareTemplate)
        );
        dialog.setCanceledOnTouchOutside(false);

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 应用分享模板，并清除分享模板的临时跳过标记。
     */
    private void replaceWithShareTemplate() {
        Intent shareIntent = pendingShareTemplateIntent;
        pendingShareTemplateIntent = null;
        if (shareIntent == null) {
            clearTempSkipGuideForSharedTemplate();
            clearTempSkipPrivacyDialogForSharedTemplate();
            return;
        }
        // The flag is set false on the held intent so it loads as a normal template; with no held
        // intent only the skip flags are cleared.
        shareIntent.putExtra("EXTRA_FROM_SHARE_TEMPLATE", false);
        loadHistoryByIntent(shareIntent);
        clearTempSkipGuideForSharedTemplate();
        clearTempSkipPrivacyDialogForSharedTemplate();
    }

    /**
     * 分享模板进入时，未完成新手引导则临时跳过新手引导。
     */
    private void prepareSkipGuideForSharedTemplate() {
        // Both branches write the combined skip flag to BaseApplication, so the other skip source
        // is kept.
        if (((BaseApplication) BaseApplication.getInstance()).isHasFinishHomeEditGuide()) {
            tempSkipGuideForSharedTemplate = false;
            refreshTempSkipHomeEditGuide();
            return;
        }
        tempSkipGuideForSharedTemplate = true;
        refreshTempSkipHomeEditGuide();
    }

    /**
     * 清除分享模板的临时跳过标记，恢复后续编辑页新手引导。
     */
    private void clearTempSkipGuideForSharedTemplate() {
        if (!tempSkipGuideForSharedTemplate) {
            return;
        }
        tempSkipGuideForSharedTemplate = false;
        refreshTempSkipHomeEditGuide();
    }

    /**
     * 进入编辑页时，未完成新手引导则临时跳过本次新手引导。
     */
    private void prepareSkipGuideForEditorEntry() {
        if (((BaseApplication) BaseApplication.getInstance()).isHasFinishHomeEditGuide()) {
            tempSkipGuideForEditorEntry = false;
            refreshTempSkipHomeEditGuide();
            return;
        }
        tempSkipGuideForEditorEntry = true;
        refreshTempSkipHomeEditGuide();
    }

    /**
     * 清除进入编辑页的临时跳过标记，恢复后续编辑页新手引导。
     */
    private void clearTempSkipGuideForEditorEntry() {
        if (!tempSkipGuideForEditorEntry) {
            return;
        }
        tempSkipGuideForEditorEntry = false;
        refreshTempSkipHomeEditGuide();
    }

    /**
     * 合并分享模板和进入编辑页两类临时跳过标记，写入全局的跳过新手引导入口。
     */
    private void refreshTempSkipHomeEditGuide() {
        ((BaseApplication) BaseApplication.getInstance()).setTempSkipHomeEditGuide(
                tempSkipGuideForSharedTemplate || tempSkipGuideForEditorEntry);
    }

    /**
     * 分享模板来源临时跳过隐私弹窗。
     */
    private void prepareSkipPrivacyDialogForSharedTemplate() {
        ((BaseApplication) BaseApplication.getInstance()).setTempSkipPrivacyDialog(true);
    }

    /**
     * 恢复隐私弹窗逻辑。
     */
    private void clearTempSkipPrivacyDialogForSharedTemplate() {
        ((BaseApplication) BaseApplication.getInstance()).setTempSkipPrivacyDialog(false);
    }

    /**
     * 当模板依赖外部 Excel 时，进入主界面后继续展示缺失源提示。
     */
    private void showExcelMissingSourceDialogIfNeeded() {
        // Login-then-retry comes first: signed out shows the login dialog, signed in retries the
        // prepare. Otherwise the rebind tips dialog opens once; its first action disconnects the
        // Excel binding, and its second opens the rebind list, or asks to log in and remembers to
        // open the list afterwards.
        if (isFinishing()) {
            return;
        }
        if (pendingExcelLoginThenRetry) {
            pendingLaunchExcelRebindAfterLogin = false;
            if (!BaseApplication.isLogin()) {
                showExcelRebindLoginDialog();
                return;
            }
            retryExcelPrepareAfterLogin();
            return;
        }
        if (!pendingExcelRebindPrompt) {
            return;
        }
        if (excelMissingSourceDialog != null && excelMissingSourceDialog.isShowing()) {
            return;
        }
        excelMissingSourceDialog = DialogHelper.createRebindExcelTipsDialog(this, () -> {
            pendingExcelRebindPrompt = false;
            pendingLaunchExcelRebindAfterLogin = false;
            dismissExcelRebindLoginDialog();
            disconnectCurrentExcelBinding();
        }, () -> {
            if (!BaseApplication.isLogin()) {
                pendingLaunchExcelRebindAfterLogin = true;
                showExcelRebindLoginDialog();
                return;
            }
            pendingLaunchExcelRebindAfterLogin = false;
            launchExcelRebindList();
        });
        excelMissingSourceDialog.show();
    }

    private void showExcelRebindLoginDialog() {
        // Only one login dialog at a time; its login button sends the result to
        // excelLoginLauncher.
        if (excelRebindLoginDialog != null && excelRebindLoginDialog.isShowing()) {
            return;
        }
        String content = getString(R.string.dialog_excel_import_login_content);
        String loginText = getString(R.string.login_activity_login_btn_string);
        excelRebindLoginDialog = DialogHelper.createCancelConfirmTitleDialogColor(
                this,
                content,
                getString(R.string.dialog_personal_need_Login_history_title),
                loginText,
                v -> dismissExcelRebindLoginDialog(),
                v -> {
                    dismissExcelRebindLoginDialog();
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("parentType", UtilsConfig.LoginParent.personal);
                    intent.putExtras(bundle);
                    excelLoginLauncher.launch(intent);
                });
        excelRebindLoginDialog.setCanceledOnTouchOutside(false);
        excelRebindLoginDialog.show();
    }

    private void retryExcelPrepareAfterLogin() {
        // Prepares the Excel source for the pending template, or for the canvas converted to a
        // template when none is held; with nothing to prepare it falls back to the rebind prompt.
        TemplateDetailBean tmpExcelBean = pendingExcelPrepareBean;
        if (tmpExcelBean == null) {
            tmpExcelBean = EditorHelper.covertToEditLayout(binding.viewsEditorLayout, currLabelInfo);
        }
        if (tmpExcelBean == null) {
            pendingExcelLoginThenRetry = false;
            pendingExcelRebindPrompt = true;
            showExcelMissingSourceDialogIfNeeded();
            return;
        }
        // The loading dialog covers the asynchronous prepare. LOAD_OK reloads the template with
        // Excel data; any other result updates both flags and shows the prompt.
        showDialog("");
        final TemplateDetailBean _excelBean = tmpExcelBean;
        ExcelRebindHelper.prepareEditorExcelSource(this, _excelBean, null, result -> {
            dismissDialog();
            if (isFinishing() || isDestroyed()) {
                return;
            }
            pendingExcelPrepareBean = _excelBean;
            pendingExcelLoginThenRetry = result.needLoginThenRetry();
            pendingExcelRebindPrompt = result.needExcelRebind();
            if (result == ExcelPrepareResult.LOAD_OK) {
                mainViewModel.resolveHistoryLoad(_excelBean, printSource, currLabelInfo, true);
                return;
            }
            showExcelMissingSourceDialogIfNeeded();
        });
    }

    private void launchExcelListFromEditor(Intent intent, boolean carryTemplate) {
        // Scene 3 is the default when the caller set none. Shared intent data is cleared each
        // time; with carryTemplate the canvas template, its rebind selections and its Excel path
        // go along.
        if (!intent.hasExtra("EXTRA_EXCEL_FLOW_SCENE")) {
            intent.putExtra("EXTRA_EXCEL_FLOW_SCENE", 3);
        }
        TemplateDetailBean templateBeanToCarry = EditorHelper.covertToEditLayout(binding.viewsEditorLayout, currLabelInfo);
        IntentDataUtils.getInstance().clearData();
        if (carryTemplate && templateBeanToCarry != null) {
            String templateJson = GsonUtils.toJson(templateBeanToCarry);
            IntentDataUtils.getInstance().putData("EXTRA_FILE_JSON_EXCEL_LIST", templateJson);
            String rebindSelectionsJson = MainExcelFlowCoordinator.buildRebindSelectionsJsonFromTemplate(templateBeanToCarry);
            if (!TextUtils.isEmpty(rebindSelectionsJson)) {
                IntentDataUtils.getInstance().putData("EXTRA_REBIND_SELECTIONS", rebindSelectionsJson);
            }
            if (!intent.hasExtra("EXTRA_FILE_PATH") && !TextUtils.isEmpty(templateBeanToCarry.getExcelPath())) {
                intent.putExtra("EXTRA_FILE_PATH", templateBeanToCarry.getExcelPath());
            }
        }
        excelLauncher.launch(intent);
    }

    private void launchExcelRebindList() {
        // Unlike the editor launch, the canvas template is always carried and rebind mode is set,
        // with the scene from resolveExcelRebindScene.
        TemplateDetailBean sourceTemplate = EditorHelper.covertToEditLayout(binding.viewsEditorLayout, currLabelInfo);
        String rebindSelectionsJson = MainExcelFlowCoordinator.buildRebindSelectionsJsonFromTemplate(sourceTemplate);
        IntentDataUtils.getInstance().clearData();
        IntentDataUtils.getInstance().putData("EXTRA_FILE_JSON_EXCEL_LIST",
                GsonUtils.toJson(sourceTemplate));
        if (!TextUtils.isEmpty(rebindSelectionsJson)) {
            IntentDataUtils.getInstance().putData("EXTRA_REBIND_SELECTIONS",
                    rebindSelectionsJson);
        }
        Intent intent = new Intent(this, ExcelListActivity.class);
        intent.putExtra("EXTRA_FILE_PATH", sourceTemplate.getExcelPath());
        intent.putExtra("EXTRA_REBIND_MODE", true);
        intent.putExtra("EXTRA_EXCEL_FLOW_SCENE", resolveExcelRebindScene());
        excelLauncher.launch(intent);
    }

    private void handleExcelFlowResult(Intent data) {
        data.getIntExtra("EXTRA_EXCEL_FLOW_SCENE", 4);
        // A disconnect, by flag or by action, clears both Excel prompts and unbinds; import
        // success clears them, closes the missing-source dialog and reloads from the Excel JSON,
        // or else from the reload JSON. Other actions are ignored.
        String action = data.getStringExtra("EXTRA_EXCEL_FLOW_ACTION");
        boolean disconnectResult = data.getBooleanExtra("EXTRA_REBIND_DISCONNECT_RESULT", false);
        String excelJson = data.getStringExtra("EXTRA_DATA_FROM_EXCEL");
        String reloadJson = data.getStringExtra("EXTRA_RELOAD_DATA");
        if (disconnectResult || TextUtils.equals("ACTION_DISCONNECT_BINDING", action)) {
            pendingExcelRebindPrompt = false;
            pendingExcelLoginThenRetry = false;
            disconnectCurrentExcelBinding();
            return;
        }
        if (TextUtils.equals("ACTION_IMPORT_SUCCESS", action)) {
            pendingExcelRebindPrompt = false;
            pendingExcelLoginThenRetry = false;
            dismissExcelMissingSourceDialog();
            String resultJson = !TextUtils.isEmpty(excelJson) ? excelJson : reloadJson;
            dispatchExcelFlowResult(resultJson);
        }
    }

    private void dispatchExcelFlowResult(String resultJson) {
        if (TextUtils.isEmpty(resultJson)) {
            return;
        }
        TemplateDetailBean templateDetailBean = GsonUtils.fromJson(resultJson, TemplateDetailBean.class);
        // JSON without a size is ignored; before the reload the canvas Excel attribute is set to
        // null.
        if (templateDetailBean == null || templateDetailBean.getSize() == null) {
            return;
        }
        if (binding != null) {
            binding.viewsEditorLayout.getViewsEditorLayoutAttribute().setExcelAttributeBegin120(null);
        }
        mainViewModel.resolveHistoryLoad(templateDetailBean, printSource, currLabelInfo, true);
    }

    private int resolveExcelRebindScene() {
        // 2 while a shared template is waiting, otherwise 1.
        if (pendingShareTemplateIntent != null) {
            return 2;
        }
        return 1;
    }

    private void disconnectCurrentExcelBinding() {
        // Unbinds Excel from the canvas and closes both Excel dialogs.
        MainExcelFlowCoordinator.disconnectExcelBinding(binding, binding.viewsEditorLayout, mViewStepsManager, true);
        dismissExcelMissingSourceDialog();
    }

    private void dismissExcelMissingSourceDialog() {
        dismissExcelRebindLoginDialog();
        if (excelMissingSourceDialog != null && excelMissingSourceDialog.isShowing()) {
            excelMissingSourceDialog.dismiss();
        }
        excelMissingSourceDialog = null;
    }

    private void dismissExcelRebindLoginDialog() {
        if (excelRebindLoginDialog != null && excelRebindLoginDialog.isShowing()) {
            excelRebindLoginDialog.dismiss();
        }
        excelRebindLoginDialog = null;
    }

    public void showLabelTool() {
        // Opens the label panel from the size button, which opens the custom label detail dialog
        // for custom labels, and hides the new-size tip.
        isAdapterLabelByConnectDevice = false;
        AnalyticsUtils.getInstance(getApplicationContext()).logEventMultiParams(LogEventConstants.EDIT_FUNCTION_CLICK, "选择标签");
        initLabelToolView(true);
        binding.labelSizeNewTips.setVisibility(View.GONE);
    }

    /**
     * 选取的图片Uri转成可读取的文件路径
     */
    private String convertUriToFilePath(Uri uri) {
        return FileHelper.getRealPathFromUri(this, uri);
    }

    /**
     * 读取保存的整数值，未保存或不是整数时为0
     */
    private int getShareDataInt(ShareKeyName keyName) {
        String value = getShareData(keyName);
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 显示加载圈，标题为空时只显示加载圈；只能由dismissDialog关闭
     */
    public void showDialog(String title) {
        // Skipped while finishing. A dialog already showing is reused, so nested calls need only
        // one dismissDialog.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                return;
            }
            loadingDialog = DialogHelper.createLoadingDialog(this, title);
            if (TextUtils.isEmpty(title)) {
                loadingDialog.findViewById(R.id.text_load).setVisibility(View.GONE);
            }
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        });
    }

    /**
     * 隐藏加载圈
     */
    public void dismissDialog() {
        // Runs on the UI thread, so background callbacks such as the Excel prepare can call it.
        runOnUiThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        });
    }

    class OnCommonButtonClickListener implements
            View.OnClickListener {

        @Override
        public void onClick(View v) {
            // One listener class for all top buttons, dispatched by view id.
            int vId = v.getId();
            if (vId == R.id.labelSizeLayout) {
                // 重新选择大小
                showLabelTool();
            } else if (vId == R.id.layout_change_label) {
                //改变选择标签
                isAdapterLabelByConnectDevice = false;
                AnalyticsUtils.getInstance(getApplicationContext()).logEventMultiParams(LogEventConstants.EDIT_FUNCTION_CLICK, "选择标签");
                initLabelToolView(false);
            } else if (vId == R.id.buttonTemplate) {
                // 模板
                AnalyticsUtils.getInstance(getApplicationContext()).logEventMultiParams(LogEventConstants.EDIT_FUNCTION_CLICK, "模板");
                TemplateListDialogFragment.show(getSupportFragmentManager(), currLabelInfo,
                        (result, searchMode, isSavedTemplate) ->
                                handleTemplateSelectedInEditor(result, searchMode, isSavedTemplate));
            } else if (vId == R.id.buttonSaveTemplate) {
                // 保存模板
                AnalyticsUtils.getInstance(getApplicationContext()).logEventMultiParams(LogEventConstants.EDIT_FUNCTION_CLICK, "保存");
                MainTemplateFlowCoordinator.saveTemplate(MainActivity.this, mViewStepsManager,
                        binding.viewsEditorLayout, currLabelInfo, ddfLength,
                        createTemplateSaveState(), createTemplateActionHandler());
            } else if (vId == R.id.buttonPrint) {
                // 打印
                isAdapterLabelByConnectDevice = false;
                // Print tap: connection checks that can offer to connect, then a 500 ms double-tap
                // guard, a failure reset, the table data-source check and doPrintSetting.
                if (MainPrintFlowCoordinator.isCanNotDoPrint(MainActivity.this, mainViewModel,
                        mViewStepsManager, createPrintConnectedDialogState(),
                        () -> connectDevice(true))) {
                    return;
                }
                if (isClickPrintBtn) {
                    return;
                }
                isClickPrintBtn = true;
                new Handler().postDelayed(() -> isClickPrintBtn = false, 500);
                AnalyticsUtils.getInstance(getApplicationContext()).logEventMultiParams(LogEventConstants.EDIT_FUNCTION_CLICK, "立即打印");
                isPrintFailed = false;
                doCheckFormDataSource();
                doPrintSetting();
            } else if (vId == R.id.connectPrinterButton) {
                // 连接设备
                AnalyticsUtils.getInstance(getApplicationContext()).logEventMultiParams(LogEventConstants.EDIT_FUNCTION_CLICK, "连接机器");
                connectDevice(true);
            } else if (vId == R.id.userButton) {
                handleTopBackClick();
            }
        }
    }

    public void connectDevice(boolean autoSearch) {
        // isAutoConnecting comes from the base class, so the coordinator can avoid starting a
        // second connection.
        MainPrintFlowCoordinator.connectDevice(MainActivity.this, mainViewModel, autoSearch,
                isAutoConnecting, createPrintActionHandler());
    }

    private void initSettingExcelChangeLayout() {
        // Opens the Excel change panel; its list result returns through excelLauncher.
        MainExcelFlowCoordinator.initSettingExcelChangeLayout(this, binding.viewsEditorLayout, mViewStepsManager,
                currLabelInfo, excelLauncher::launch);
    }

    /**
     * reload the saved template data after a template was saved
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTemplateSavedRefreshEvent(TemplateSavedRefreshEvent event) {
        refreshEditorSaveTempDataFromStore();
    }

    private void refreshEditorSaveTempDataFromStore() {
        // Replaces saveTempData with the stored copy when the offline store has a match; no save
        // data or no match leaves it unchanged.
        if (saveTempData == null) {
            return;
        }
        JingTemplateEntity existing = TemplateOfflineStore.get().findByTemplateData(saveTempData);
        if (existing == null) {
            return;
        }
        saveTempData = TemplateOfflineStore.get().toTemplateData(existing);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnitChanged(UnitChangedEvent event) {
        // Redraws the size text in the new unit once a label and the binding exist.
        if (currLabelInfo != null && binding != null) {
            showLabelSize(currLabelInfo);
        }
    }

    /**
     * 收到删除excel文件的事件后交给协调器处理，回调时标记hasDeleteExcelFile为true
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteExcelEvent(DeleteExcelEvent event) {
        // The coordinator handles the deleted file, and its callback sets the flag shown on the
        // next resume.
        MainExcelFlowCoordinator.onDeleteExcelEvent(this, binding, binding.viewsEditorLayout,
                mViewStepsManager, event, () -> hasDeleteExcelFile = true);
    }

    public void recordHasExcelInEditor() {
        MainExcelFlowCoordinator.recordHasExcelInEditor(binding.viewsEditorLayout);
    }

    /**
     * change label Length
     *
     * @param length 宽度
     */
    public void changeLabelLength(int length) {
        // length is the full DDF width and ddfLength is length / 8 with integer division, so 405
        // gives 50. When the scaled width passes the screen limit (the height for vertical
        // continuous labels) and the user is neither typing nor in the label panel, the width
        // guide is highlighted.
        ddfLength = length / 8;
        BaseApplication.defaultDDFWidth = length;
        setShareData(BaseActivity.ShareKeyName.labelDDFWidth, String.valueOf(length));
        DisplayMetrics mainDM = getResources().getDisplayMetrics();
        int limitLength;
        if (mViewStepsManager.getmViewsEditorLayout().isContinuousLabelVertical()) {
            limitLength = mainDM.heightPixels;
        } else {
            limitLength = mainDM.widthPixels;
        }
        if (length * mViewStepsManager.getmViewsEditorLayout().getViewsEditorLayoutAttribute().getScaleMultiple() > limitLength
                && !textInputting && !binding.settingLabelLayout.isShown()) {
            // 标签宽度超出屏幕时高亮提示
            highlight.createContinueLabelWidthHighlight(mViewStepsManager.getmViewsEditorLayout()
                    .getViewsEditorLayoutAttribute().getEditorLayout());
        }
        bindContinuousOrGapLabelSize();
    }

    public void setExcelPreviewNum() {
        MainExcelFlowCoordinator.setExcelPreviewNum(this, binding, binding.viewsEditorLayout);
    }

    /**
     * 显示隐藏 excel预览控件
     */
    public void setExcelPreviewLayout(boolean isShow){
        MainExcelFlowCoordinator.setExcelPreviewLayout(binding, isShow);
    }

    @Override
    public void OnPrinterPausedEvent(int printIndex, int pauseType, String pauseReason) {

    }

    @Override
    public void OnPrinterRestoredEvent() {

    }



    private void onClear() {
        // Panels are hidden first; when a panel or the keyboard was open the removal waits 200 ms,
        // otherwise it runs on the next loop. All elements are removed, the popup and multi-select
        // closed and the zoom reset.
        int delay = 0;
        if (isShowingSettingLayout() || KeyboardManager.isShowKeyboard()) {
            // 设置面板或键盘显示时延迟执行
            delay = 1;
        }
        PanelManager.getInstance().hideAllPanel();
        new Handler().postDelayed(() -> {
            //删除所有元素
            mViewStepsManager.removeAllCustomView(true);
            mViewStepsManager.logEvent("删除全部元素");
            dismissPop();
            if (mViewStepsManager.hasMultiple()) {
                exitMultiple();
            }
            binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().resetToInitialViewScale();
        }, delay != 0 ? 200 : 0);
    }

    public void showMultiplePopWindow(CustomView customView) {
        // A null view is ignored; otherwise the coordinator shows the multi-select menu anchored
        // to it.
        if (customView != null) {
            MainSelectionFlowCoordinator.showMultiplePopWindow(MainActivity.this, binding.titleBar,
                    binding.viewsEditorLayout, mViewStepsManager, highlight, currLabelInfo,
                    createSelectionPopupState(), createSelectionUiState(),
                    createSelectionActionHandler(), customView);
        }
    }

    public void exitMultiple() {
        MainSelectionFlowCoordinator.exitMultiple(mViewStepsManager, createSelectionPopupState());
    }

    public void dismissMultiple() {
        MainSelectionFlowCoordinator.dismissMultiple(createSelectionPopupState());
    }

    private void syncPopupAfterHistoryAction(boolean shouldExitMultipleOnSingleFocus) {
        // After undo or redo the popups are rebuilt for whatever is now selected, optionally
        // leaving multi-select when one element keeps focus.
        MainSelectionFlowCoordinator.syncPopupAfterHistoryAction(MainActivity.this, binding.titleBar,
                binding.viewsEditorLayout, mViewStepsManager, highlight, currLabelInfo,
                createSelectionPopupState(), createSelectionUiState(),
                createSelectionActionHandler(), shouldExitMultipleOnSingleFocus);
    }

    private void handleTopBackClick() {
        handleBackNavigation();
    }

    private void handleBackNavigation() {
        // An open panel closes first; an unchanged or empty canvas leaves at once; otherwise the
        // save prompt asks.
        if (isShowingSettingLayout()) {
            CloseShowingSettingLayout();
            return;
        }
        if (!hasTemplateContentChanged || mViewStepsManager.hasEmptyElement()) {
            finishWithHomeFallback();
            return;
        }
        showSaveTemplateConfirmDialog();
    }

    private void finishWithHomeFallback() {
        // A cable editor directly below is finished too. If the home screen is in the stack this
        // only finishes; otherwise home is started with clear-top and single-top and every other
        // activity is finished.
        if (AppManager.getAppManager().isPreviousActivity(CableEditorActivity.class)) {
            AppManager.getAppManager().finishActivity(CableEditorActivity.class);
        }
        if (AppManager.getAppManager().hasActivity(HomeActivity.class)) {
            finish();
            return;
        }
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        AppManager.getAppManager().finishOtherActivity(HomeActivity.class);
    }

    private void showSaveTemplateConfirmDialog() {
        DialogTipsSaveTemplateDialogFragment.show(getSupportFragmentManager(), new DialogTipsSaveTemplateDialogFragment.OnSaveTemplateCallback() {
            @Override
            public void onSave() {
                AnalyticsUtils.getInstance(getApplicationContext()).logEventMultiParams(LogEventConstants.EDIT_FUNCTION_CLICK, "保存");
                // Leaving waits for the save to succeed; a failed save keeps the user in the
                // editor.
                saveCurrentTemplateAuto(() -> finishWithHomeFallback());
            }

            @Override
            public void onCancel() {
                finishWithHomeFallback();
            }
        });
    }

    private void saveCurrentTemplateAuto(Runnable successAction) {
        // Signed out: the action is kept for after login, and with no action the login only syncs.
        // Signed in: the coordinator saves, the action runs only on success, and a failure does
        // nothing.
        if (!BaseApplication.isLogin()) {
            pendingAutoSaveAfterLoginAction = successAction;
            skipTemplateSaveAfterLoginOnce = successAction == null;
            Intent loginIntent = new Intent(this, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("parentType", UtilsConfig.LoginParent.personal);
            loginIntent.putExtras(bundle);
            templateToLoginLauncher.launch(loginIntent);
            return;
        }
        MainTemplateFlowCoordinator.saveTemplateAuto(this, mViewStepsManager, binding.viewsEditorLayout,
                currLabelInfo, ddfLength, createTemplateSaveState(),
                createTemplateActionHandler(), new MainTemplateFlowCoordinator.TemplateAutoSaveCallback() {
                    @Override
                    public void onSuccess() {
                        if (successAction != null) {
                            successAction.run();
                        }
                    }

                    @Override
                    public void onFailed() {

                    }
                });
    }

    /**
     * Holds the activity weakly, so the handler kept by the application does not keep the activity
     * alive.
     */
    private static class mainHandler extends Handler {
        WeakReference<MainActivity> appReference;

        private mainHandler(MainActivity _mainActivity) {
            appReference = new WeakReference<>(_mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final int count = msg.what;
            // Messages with what below 1 are ignored; otherwise the preview is built on a new
            // thread, stored in the application and announced by a local broadcast posted back to
            // this handler's thread.
            if (count < 1) {
                return;
            }
            new Thread(() -> {
                ArrayList<Object> objects = EditorHelper.createPreview(appReference.get().currLabelInfo, appReference.get(), count,
                        appReference.get().binding.viewsEditorLayout);
                if (objects == null) {
                    return;
                }
                BaseApplication baseApplication = (BaseApplication) appReference.get().getApplication();
                baseApplication.setPreviewImage((Bitmap) objects.get(0));

                // Index 1 of the result tells whether any element extends past the label; the
                // print setting screen receives it in the bundle.
                boolean previewHasViewOverLabelSize = (boolean) objects.get(1);
                Intent intent = new Intent();
                Bundle previewBundle = new Bundle();
                previewBundle.putBoolean("previewHasViewOverLabelSize", previewHasViewOverLabelSize);
                intent.putExtra("previewBundle", previewBundle);
                intent.setAction("com.milalia.intl.printSetting");
                post(() -> LocalBroadcastManager.getInstance(appReference.get()).sendBroadcast(intent));
            }).start();

        }
    }
}
