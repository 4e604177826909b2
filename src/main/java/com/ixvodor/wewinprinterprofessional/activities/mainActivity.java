package com.ixvodor.wewinprinterprofessional.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;
import com.base.model.datafactory.LabelDataFactory;
import com.base.model.datafactory.PrintTypeDataFactory;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.BroadcastHelper;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.ixvodor.crop_transparent_layout.CropTransparentLayout;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.horizontal_scroll_menu.HorizontalScrollMenuView;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.custom.ruler.LineViewCustom;
import com.ixvodor.wewinprinterprofessional.activities.custom.ruler.RulerViewCustom;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingAlignInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingBorderInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingCodeBarInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingCodeInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingCodeQRInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingCodeRFIDInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingExcelInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingFormInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingGraphicsInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingLayoutInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingStickerInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingTextInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingTimeInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingWaterInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingAlignLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBarCodeLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBaseLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingExcelColumnLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingFormLayoutNew;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingGraphicsLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingModelLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingQRCodeLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingRFIDCodeLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingRectLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingStickerLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTextLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTimeLayoutNew;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingWaterLayoutNew;
import com.ixvodor.wewinprinterprofessional.adapter.MyMenuViewAdapter;
import com.ixvodor.wewinprinterprofessional.adapter.TemplateListViewAdapter;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityMainBinding;
import com.ixvodor.wewinprinterprofessional.entity.ApkVersionBean;
import com.ixvodor.wewinprinterprofessional.helper.EditorHelper;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;
import java.util.Date;

public class mainActivity extends BaseActivity implements
        ISettingLayoutInterface,
        ISettingAlignInterface,
        ISettingTextInterface,
        ISettingGraphicsInterface,
        ISettingBorderInterface,
        ISettingCodeInterface,
        ISettingCodeQRInterface,
        ISettingCodeRFIDInterface,
        ISettingCodeBarInterface,
        ISettingExcelInterface,
        ISettingFormInterface,
        ISettingTimeInterface,
        ISettingWaterInterface,
        ixvodorPrinterOperateAPI.IPrinterSetLabelParamInterface,
        TemplateListViewAdapter.TemplateItemListener,
        ixvodorPrinterOperateAPI.IPrinterAutoPauseInterface,
        ixvodorPrinterOperateAPI.IPrinterOperationInterface,
        SettingLabelLayout.OnLabelOperateCallback,
        ISettingStickerInterface {

    public static final String EXTRA_TEMPLATE_NAME = "EXTRA_TEMPLATE_NAME";
    public static final String EXTRA_TEMPLATE_ID = "EXTRA_TEMPLATE_ID";
    public static final String EXTRA_TEMPLATE_RECENT = "EXTRA_TEMPLATE_RECENT";
    public static final String EXTRA_PRINT_SOURCE = "EXTRA_PRINT_SOURCE";
    public static final String EXTRA_HISTORY_JSON = "EXTRA_HISTORY_JSON";
    public static final int MULTIPROCESSOR_SYN_CODE = 444;
    public static final int MULTIPROCESSOR_ASYN_CODE = 555;
    public static final int BITMAP_CODE = 333;
    public static final String DECODE_MODE = "decode_mode";
    /**
     * Each request code must stay distinct from the others so results can be told apart.
     */
    private static final int REQUEST_TEMPLATE_CODE = 0;
    private static final int REQUEST_SETTING_CODE = 1;
    private static final int REQUEST_SCAN_CODE = 3;
    private static final int REQUEST_EXCEL_IMPORT_CODE = 4;
    private static final int REQUEST_PRINT_SETTING_CODE = 5;
    private static final int REQUEST_FORM_EXCEL_IMPORT_CODE = 6;
    private static final int REQUEST_EXCEL_REIMPORT_CODE = 7;
    private static final int GET_PIC_FROM_GALLERY = 1000;
    private static final int GET_PIC_FROM_TAKE_PHOTO = 1001;
    private static final int REQUEST_CODE_SCAN_MULTI = 17;
    private static final int REQUEST_LOAD_HISTORY = 1125;
    private static final int REQUEST_OCR_CODE = 8;
    private ApkVersionBean apkVersionBean;
    private ActivityMainBinding binding;
    private CropTransparentLayout cropTransparentLayout;
    private ImageButton ddfLabelLenIncreaseButton;
    private ImageButton ddfLabelLenReduceButton;
    private int ddfLength;
    private RelativeLayout ddfPickerLayout;
    private Button ddfSetButton;
    private int excelIndex;
    private int excelIndex2;
    private View footBarView;
    private ViewPager2 functionKeyViewPager;
    private boolean isClickPrintBtn;
    private boolean isInitLabel;
    private boolean isShowConnectFailure;
    private ImageButton mButtonConnectPrinter;
    private Button mButtonPrint;
    private Button mButtonSaveTemplate;
    private Button mButtonTemplate;
    private ImageButton mButtonUser;
    private MyMenuViewAdapter mFunctionMenuAdapter;
    private RulerViewCustom mHorizontalRulerView;
    private HorizontalScrollMenuView mHotKeyMenuBar;
    private LineViewCustom mLineViewCustom;
    private SettingAlignLayout mSetting_Align_Layout;
    private SettingBarCodeLayout mSetting_BarCode_Layout;
    private SettingBaseLayout mSetting_Base_Layout;
    private SettingRFIDCodeLayout mSetting_Code_RFIDCode_Layout;
    private SettingExcelColumnLayout mSetting_Excel_Column_Layout;
    private SettingFormLayoutNew mSetting_Form_Layout;
    private SettingGraphicsLayout mSetting_Graphics_Layout;
    private SettingLabelLayout mSetting_Label_Layout;
    private SettingModelLayout mSetting_Model_Layout;
    private SettingQRCodeLayout mSetting_QRCode_Layout;
    private SettingRectLayout mSetting_Rect_Layout;
    private SettingTextLayout mSetting_Text_Layout;
    private SettingTimeLayoutNew mSetting_Time_Layout;
    private SettingWaterLayoutNew mSetting_Water_Layout;
    private TextView mTemplateNameText;
    private RelativeLayout mTitleBar;
    private RulerViewCustom mVerticalRulerView;
    private ViewStepsManager mViewStepsManager;
    private ViewsEditorLayout mViewsEditorLayout;
    private int nowRecordDataId;
    private BasePopupView scanResultPopupView;
    private SettingStickerLayout settingStickerLayout;
    private Uri takePhotoUri;
    private boolean loadDefaultModel = true;
    private int index;
    /**
     * 内容改变标志
     */
    private boolean isChangeViewContent = false;
    private String nowSaveName = "";
    private boolean isShareModel = false;
    private boolean isCheckingTemplate = false;
    private String p30SeriesModelName = "";
    private int tempPrinterElectricity = -1;
    private int tempPrinterStatus = -1;
    private String graphicCustomViewId = "";
    private boolean isRequestTemplate = false;
    private boolean isDDFModel = false;
    private int formStatus = 0;
    /**
     * 双击退出
     */
    private int clickCancelNum = 1;
    private long clickCancelTime = 0;
    private int getRowsStart = -1;
    private int getRowsCount = -1;
    private boolean isStartPrintSetting = false;
    /**
     * 印刷信息备份
     */
    private int tempPrintIndex = 0;
    private int tempPrintLines = 0;
    private int tempPrintCopies = 0;
    private JingLabelInfo currLabelInfo = null;
    private boolean isPrintFailed = false;
    private Bitmap previewBitmap = null;
    private String saveTemplateId = "";
    private String saveTemplateName = "";
    private String lastSDKLabelName = "";
    private String printSource = "1";
    private boolean isLoadClodRecent = false;
    private boolean isAdapterLabelByConnectDevice = false;
    private LinearLayout mBottomBar;
    /**
     * The result launchers are created as field initializers because registerForActivityResult
     * must be called before the activity reaches STARTED. The result data is passed on even when
     * the called screen was cancelled, in which case it may be null.
     */
    private final ActivityResultLauncher<Intent> personalResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        loadHistoryByIntent(result.getData());
    });
    private final ActivityResultLauncher<Intent> templateResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        loadHistoryByIntent(result.getData());
    });
    /**
     * Returning from login replays the save button whatever the result code was, so the save flow
     * runs again with the new login state.
     */
    private final ActivityResultLauncher<Intent> templateToLoginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        mButtonSaveTemplate.performClick();
    });
    private final ActivityResultLauncher<Intent> searchDeviceLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // The connect-device flag is raised only on RESULT_OK, so backing out of the device search
        // leaves it unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            isAdapterLabelByConnectDevice = true;
        }
    });

    /**
     * This reports whether the editor content has changed since the flag was last cleared.
     */
    public boolean isChangeViewContent() {
        return isChangeViewContent;
    }

    public SettingBaseLayout getSetting_Base_Layout() {
        return mSetting_Base_Layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // currLabelInfo must be set before initView and before the first focus change, which
        // passes it to EditorHelper.initLabel.
        currLabelInfo = LabelDataFactory.initLabelByRecent();
        PrintTypeDataFactory.get().loadPrintTypeList(this);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            String json = intent.getStringExtra(EXTRA_HISTORY_JSON);
            System.out.println("-------------------------------->json=" + json);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e("MainActivity:onResume");
        CheckHotKeyEnableAttribute();
        initConnectWifiShow();
        BroadcastHelper.get().registerNetworkChangeReceiver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.e("MainActivity:onPause");
        // Both values go back to the -1 they start with, so no printer status or battery value
        // cached before the pause carries over after resume.
        tempPrinterStatus = -1;
        tempPrinterElectricity = -1;
        // This pairs with the registration in onResume, so the receiver is held only while the
        // activity is in the foreground.
        BroadcastHelper.get().unregisterNetworkChangeReceiver(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) return;
        // The label is set up once, on the first focus gain only. Later focus changes, such as
        // returning from dialogs or other activities, must not rebuild it over the user's edits.
        if (isInitLabel) return;
        isInitLabel = true;
        // This relies on currLabelInfo from onCreate and on the views created in initView, both of
        // which exist before the window can first gain focus.
        EditorHelper.initLabel(mViewStepsManager, currLabelInfo, 320f, () -> {
        }, () -> {
        }, () -> showLabelName(currLabelInfo));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press counts: held-key repeats (repeat count above 0) fall through
        // to the default handling. Back or home first closes any open setting panel, and only then
        // starts the double-press exit.
        if ((keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) || keyCode == KeyEvent.KEYCODE_HOME) {
            if (isShowingSettingLayout()) {
                CloseShowingSettingLayout();
                // Returning without calling super keeps the default back handling from running, so
                // the activity stays open.
                return false;
            }
            // The two-second window runs from the first press of a pair, not from the most recent
            // one. For example, presses at 0 s and 1.5 s close the app, while a press at 2.5 s
            // starts a new pair with the count reset to 1.
            long now = new Date().getTime();
            if (this.clickCancelTime == 0) {
                this.clickCancelTime = now;
                this.clickCancelNum = 1;
            } else {
                //超过2秒之后的点击无效
                if (now - this.clickCancelTime > 2 * 1000L) {
                    this.clickCancelTime = now;
                    this.clickCancelNum = 1;
                }
            }
            // The first press of a pair only shows the hint toast and raises the count to 2. The
            // next press inside the window reaches closeApplication.
            if (clickCancelNum < 2) {
                DialogUtils.ToastMessage(getString(R.string.cancel_Message), this, DialogUtils.PositionType.center);
                clickCancelNum++;
                return false;
            } else {
                closeApplication();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
