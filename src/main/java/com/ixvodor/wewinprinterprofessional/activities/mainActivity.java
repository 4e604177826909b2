/*
 * Runs the label editor: it hosts the editing canvas, the rulers and the setting panels, and it
 * receives callbacks from every panel, the printer API and the template list. A tap on an element
 * goes through initToolView, which opens the panel that matches the element type and records it in
 * mSetting_Base_Layout; the panel's callbacks then change the element through ViewStepsManager,
 * copy the change to views that share its mirror id, and set isChangeViewContent. That flag is
 * saved by ShowToolsAndTitleBar when the panel closes. Results from other screens (gallery, crop,
 * scan, OCR, templates, Excel import, print settings) all arrive in onActivityResult. Printing
 * configures the shared operateApi, and the API then calls SetLabelParamThread once per label to
 * render it.
 */
package com.ixvodor.wewinprinterprofessional.activities;

import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.base.model.application.BaseModelApplication;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.constants.LogEventConstants;
import com.base.model.datafactory.LabelDataFactory;
import com.base.model.datafactory.PrintTypeDataFactory;
import com.base.model.dialog.DialogHelper;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.keyboard.KeyboardManager;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.FontEntity;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.StickerRecentEntity;
import com.base.model.room.entity.StickerTypeEntity;
import com.base.model.utils.BroadcastHelper;
import com.base.model.utils.GsonUtils;
import com.base.model.utils.MultiLanguageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ixvodor.crop_transparent_layout.CropTransparentLayout;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.horizontal_scroll_menu.HorizontalScrollMenuView;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.ViewsEditorStatus;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.layouts.EditorLayout;
import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.views_editor_layout.utils.LanguageUtils;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.CustomViewDataSourceAttribute;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormItemAttribute;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormViewItem;
import com.ixvodor.wewinprinter_api.ixvodorPrinterLabelParamHelper;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.custom.CustomNewVersionDialog;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.custom.ZhihuCommentPopup;
import com.ixvodor.wewinprinterprofessional.activities.custom.ruler.LineViewCustom;
import com.ixvodor.wewinprinterprofessional.activities.custom.ruler.RulerViewCustom;
import com.ixvodor.wewinprinterprofessional.activities.device.SearchDeviceListActivity;
import com.ixvodor.wewinprinterprofessional.activities.excelactivities.excelImportActivity;
import com.ixvodor.wewinprinterprofessional.activities.excelactivities.excelListActivity;
import com.ixvodor.wewinprinterprofessional.activities.excelactivities.excelReimportActivity;
import com.ixvodor.wewinprinterprofessional.activities.hwscan.ScanCommonActivity;
import com.ixvodor.wewinprinterprofessional.activities.ocractivities.CameraActivity;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.LoginActivity;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.PersonalCenterActivity;
import com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateActivity;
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
import com.ixvodor.wewinprinterprofessional.adapter.FunctionKeyAdapter;
import com.ixvodor.wewinprinterprofessional.adapter.MyMenuViewAdapter;
import com.ixvodor.wewinprinterprofessional.adapter.TemplateListViewAdapter;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityMainBinding;
import com.ixvodor.wewinprinterprofessional.entity.ApkVersionBean;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.entity.M_Model;
import com.ixvodor.wewinprinterprofessional.entity.RecordModel;
import com.ixvodor.wewinprinterprofessional.entity.XmlHelper;
import com.ixvodor.wewinprinterprofessional.helper.BitmapHelper;
import com.ixvodor.wewinprinterprofessional.helper.CommonUtils;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.wewinprinterprofessional.helper.EditorHelper;
import com.ixvodor.wewinprinterprofessional.helper.FileHelper;
import com.ixvodor.wewinprinterprofessional.helper.MessageTip;
import com.ixvodor.wewinprinterprofessional.helper.SerializableMap;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.image.MeOnPermissionDeniedListener;
import com.ixvodor.wewinprinterprofessional.image.MyGraphicsCropFileEngine;
import com.ixvodor.wewinprinterprofessional.sqlite.SQLiteService;
import com.ixvodor.wewinprinterprofessional.utils.DateUtils;
import com.ixvodor.wewinprinterprofessional.utils.DimenUtils;
import com.ixvodor.wewinprinterprofessional.utils.ElementCreateHelper;
import com.ixvodor.wewinprinterprofessional.utils.FirebaseAnalyticsUtils;
import com.ixvodor.wewinprinterprofessional.utils.GlideEngine;
import com.ixvodor.wewinprinterprofessional.utils.JingTemplateHelper;
import com.ixvodor.wewinprinterprofessional.utils.StringUtils;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageThresholdEdgeDetection;

/**
 * Main label editor screen. Each setting panel found in initView gets this activity as its
 * ISettingLayoutInterface, so panel events arrive here.
 * <p>
 * Main activity: works out which hot-key menu items are enabled for the current selection
 * and opens the matching tool settings panel for a chosen view.
 * <p>
 * Editor screen that hosts the label canvas and acts as the callback target for every setting
 * panel. Each init method opens one panel and records it in mSetting_Base_Layout.
 * <p>
 * Activity behind the label editor. It receives callbacks from every setting panel and from the
 * printer API. Views that share a non-empty mirror id are treated as copies: most setters below
 * apply a change to every editor child with that id.
 * <p>
 * Views that share a non-empty mirror id form a group. Edits made through these listeners are
 * copied to every view in that group, so the group stays identical.
 * <p>
 * This is the label editor screen. It receives callbacks from every tool settings layout and from
 * the printer API. Most handlers change a view through mViewStepsManager and then set
 * isChangeViewContent.
 * <p>
 * Editor screen that loads labels, templates and stickers into the shared ViewStepsManager and
 * reacts to label, printer and template-list callbacks; many of those callbacks are intentionally
 * empty here.
 * <p>
 * Label editor screen. It receives callbacks from every settings panel, the printer API and the
 * template list, and drives editing through ViewStepsManager.
 */
public class mainActivity extends BaseActivity implements
        ISettingLayoutInterface,//布局设置选择监听
        ISettingAlignInterface,//对齐方式监听
        ISettingTextInterface,//设置文字监听
        ISettingGraphicsInterface,//设置图形监听
        ISettingBorderInterface,//设置边框监听
        ISettingCodeInterface,//设置编码监听
        ISettingCodeQRInterface,//设置二维码监听
        ISettingCodeRFIDInterface,//设置RFID监听
        ISettingCodeBarInterface,//更新条形码参数监听
        ISettingExcelInterface,//设置Excel监听
        ISettingFormInterface,//设置表格监听
        ISettingTimeInterface,//设置时间信息监听
        ISettingWaterInterface,//设置水印监听
        ixvodorPrinterOperateAPI.IPrinterSetLabelParamInterface,
        TemplateListViewAdapter.TemplateItemListener, ixvodorPrinterOperateAPI.IPrinterAutoPauseInterface, ixvodorPrinterOperateAPI.IPrinterOperationInterface,
        SettingLabelLayout.OnLabelOperateCallback, ISettingStickerInterface {

    /**
     * Intent extra keys for history and template hand-off. loadHistoryByIntent reads the same text
     * as literals, so a change to one of these values must also be made there.
     */
    public static final String EXTRA_TEMPLATE_NAME = "EXTRA_TEMPLATE_NAME";
    public static final String EXTRA_TEMPLATE_ID = "EXTRA_TEMPLATE_ID";
    public static final String EXTRA_TEMPLATE_RECENT = "EXTRA_TEMPLATE_RECENT";
    public static final String EXTRA_PRINT_SOURCE = "EXTRA_PRINT_SOURCE";
    public static final String EXTRA_HISTORY_JSON = "EXTRA_HISTORY_JSON";
    /**
     * Passed as the "decode_mode" extra when the scan screen is opened from functionScanClick.
     */
    public static final int MULTIPROCESSOR_SYN_CODE = 444;
    public static final int MULTIPROCESSOR_ASYN_CODE = 555;
    public static final int BITMAP_CODE = 333;
    public static final String DECODE_MODE = "decode_mode";
    /**
     * Request codes for startActivityForResult; onActivityResult dispatches on them. Gallery,
     * photo and crop results are handled first and return before the generic RESULT_OK switch is
     * reached.
     */
    private static final int REQUEST_TEMPLATE_CODE = 0;
    private static final int REQUEST_SETTING_CODE = 1;
    private static final int REQUEST_SCAN_CODE = 3;
    private static final int REQUEST_EXCEL_IMPORT_CODE = 4;
    private static final int REQUEST_PRINT_SETTING_CODE = 5;
    private static final int REQUEST_FORM_EXCEL_IMPORT_CODE = 6;
    private static final int REQUEST_EXCEL_REIMPORT_CODE = 7;
    /**
     * Both picture codes lead into the crop screen; the cropped result then comes back under the
     * crop library's own request code.
     */
    private static final int GET_PIC_FROM_GALLERY = 1000;
    private static final int GET_PIC_FROM_TAKE_PHOTO = 1001;
    private static final int REQUEST_CODE_SCAN_MULTI = 17;
    private static final int REQUEST_LOAD_HISTORY = 1125;
    private static final int REQUEST_OCR_CODE = 8;
    /**
     * Holds the server reply from checkNewVersion; it is read only inside that callback to build
     * the update dialog.
     */
    private ApkVersionBean apkVersionBean;
    private ActivityMainBinding binding;
    private CropTransparentLayout cropTransparentLayout;
    private ImageButton ddfLabelLenIncreaseButton;
    private ImageButton ddfLabelLenReduceButton;
    //间隙纸打印时长度
    //当前DDF设置长度
    private int ddfLength;
    private RelativeLayout ddfPickerLayout;
    /**按钮*/
    private Button ddfSetButton;
    /**
     * Data-row offset used while printing. It starts at 1 and SetLabelParamThread moves it forward
     * by one after every tempPrintCopies labels, so each Excel row is printed as many times as
     * there are copies.
     */
    private int excelIndex;
    /**
     * Counts copies of the current Excel row, from 1 up to tempPrintCopies, before excelIndex
     * advances.
     */
    private int excelRowCopyIndex;
    private View footBarView;
    private ViewPager2 functionKeyViewPager;
    /**
     * Print-button debounce: set on a click and cleared by a handler 500 ms later, so a second tap
     * inside that window is ignored.
     */
    private boolean isClickPrintBtn;
    /**
     * Makes onWindowFocusChanged initialise the label only once, on the first time the window
     * gains focus.
     */
    private boolean isInitLabel;
    /**
     * Set the first time CheckConnect finds the printer disconnected; after that the method
     * returns before going further.
     */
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
    // 对齐层
    private SettingAlignLayout mSetting_Align_Layout;
    private SettingBarCodeLayout mSetting_BarCode_Layout;
    //a base setting layout
    //设置工具布局
    private SettingBaseLayout mSetting_Base_Layout;
    // 不同功能的模块
    private SettingRFIDCodeLayout mSetting_Code_RFIDCode_Layout;
    //excel data source setting new layout
    // Excel数据源列控件
    private SettingExcelColumnLayout mSetting_Excel_Column_Layout;
    //the table setting new layout
    private SettingFormLayoutNew mSetting_Form_Layout;
    //图形设置布局
    private SettingGraphicsLayout mSetting_Graphics_Layout;
    //label layout
    private SettingLabelLayout mSetting_Label_Layout;
    private SettingModelLayout mSetting_Model_Layout;
    //qr code setting new layout
    private SettingQRCodeLayout mSetting_QRCode_Layout;
    //rect layout
    private SettingRectLayout mSetting_Rect_Layout;
    private SettingTextLayout mSetting_Text_Layout;
    //time layout
    private SettingTimeLayoutNew mSetting_Time_Layout;
    //water layout
    private SettingWaterLayoutNew mSetting_Water_Layout;
    private TextView mTemplateNameText;
    private RelativeLayout mTitleBar;
    private RulerViewCustom mVerticalRulerView;
    //the manager view steps
    /**
     * view操作管理类
     */
    //布局操作类
    private ViewStepsManager mViewStepsManager;
    //this main layout , to show editor views
    /**
     * 整个画板布局
     */
    //布局
    /*标签元素编辑*/
    private ViewsEditorLayout mViewsEditorLayout;
    /**
     * Record id of the history entry last loaded from the record list; it is kept here and is set
     * from outside through setNowRecordDataId.
     */
    private int nowRecordDataId;
    /**
     * Scan-result popup made in onActivityResult; scanResultCreateView dismisses it, so that
     * method must run only after a scan result has created it.
     */
    private BasePopupView scanResultPopupView;
    private SettingStickerLayout settingStickerLayout;
    /**
     * Photo URI read when a take-photo result returns. It is the crop source, and after cropping
     * its file and the same-named copy in the graphic directory are deleted.
     */
    private Uri takePhotoUri;
    /**
     * Lets initModelEvent read the stored default template file once; after the first read it is
     * set to false and the shared-preference template is used instead.
     */
    private boolean loadDefaultModel = true;
    /**
     * Serial-number position for the label being rendered. It cycles from 1 to tempPrintCopies and
     * feeds getWaterValue in SetLabelParamThread.
     */
    private int index;
    /**
     * Only setters that really change something set this, and RFID deletion does not.
     */
    // 当设置界面更改视图内容时，将值设置为true
    /**
     * Set only after a setter has actually changed a view; setters whose value is unchanged return
     * before reaching it.
     */
    //设置是否对滚动布局内容进行改变(比如文本、生成条码等)
    /**
     * 内容改变标志
     */
    private boolean isChangeViewContent = false;
    /**
     * Save name of the loaded template or record. It is shown as the title and falls back to the
     * "unknown" string when a record has none.
     */
    private String nowSaveName = "";
    private boolean isShareModel = false;
    private boolean isCheckingTemplate = false;
    /**
     * Last label name the printer SDK reported while auto-adapt is on. A new name re-enables the
     * change-label prompt in updateMainUIThread.
     */
    private String p30SeriesModelName = "";
    /**
     * Last battery percentage and status drawn on the connect icon. -1 means unknown; onPause and
     * a disconnect reset both so that the next report is redrawn.
     */
    private int tempPrinterElectricity = -1;
    private int tempPrinterStatus = -1;
    //选择图片为了区分生成二维码的标记
    private String graphicCustomViewId = "";
    /**
     * Set when the template screen is opened; cleared at the end of onActivityResult or after a
     * print started from a history record.
     */
    private boolean isRequestTemplate = false;
    /**
     * True while a continuous-paper (DDF) template is loaded. showRuler and showLine return early
     * in this mode.
     */
    private boolean isDDFModel = false;
    /**
     * Set from outside through setFormStatus. For a form in multiple-choice mode, initToolView
     * opens a form panel only when this equals 1.
     */
    private int formStatus = 0;
    /**
     * 双击退出
     */
    private int clickCancelNum = 1;
    /**
     * Time of the first back press in the double-press exit check; presses more than 2 seconds
     * apart start the count again.
     */
    private long clickCancelTime = 0;
    /**
     * First Excel row and row count chosen in print settings. Both stay -1 until then, and
     * createPrintLabelCount returns 0 while either is not positive.
     */
    private int getRowsStart = -1;
    private int getRowsCount = -1;
    /**
     * This is a guard against starting print setup twice at the same time.
     */
    //是否在进行打印设置
    private boolean isStartPrintSetting = false;
    /**
     * 印刷信息备份
     */
    private int tempPrintIndex = 0;
    //全局临时值：打印行数
    private int tempPrintLines = 0;
    //全局临时值：每行打印张数
    /**
     * 临时打印份数
     */
    private int tempPrintCopies = 0;
    /**
     * 当前打印标签的配置信息
     */
    /**
     * Passed to the label panel on reset and to rectangle creation. It stays null until assigned.
     */
    //当前标签
    private JingLabelInfo currLabelInfo = null;
    //设置打印失败
    private boolean isPrintFailed = false;
    /**
     * Private ARGB_8888 copy of the preview bitmap taken when printing starts. It is used for the
     * history and print-record saves and is recycled in onDestroy.
     */
    private Bitmap previewBitmap = null;
    /*保存模板*/
    private String saveTemplateId = "";
    /**
     * Id and title of the cloud template this canvas was last saved as. An empty id makes the next
     * save create a new template; changing the label clears both.
     */
    private String saveTemplateName = "";
    /**
     * Last label name the printer SDK reported. updateMainUIThread compares against it so that the
     * same name does not raise the prompt twice.
     */
    private String lastSDKLabelName = "";
    /**
     * Print source written into the print record; "1" unless a history intent supplies another
     * value.
     */
    private String printSource = "1";
    /**
     * From the EXTRA_TEMPLATE_RECENT extra. When true, loadHistory uses the label stored in the
     * history as it is; otherwise it first checks the label name with the server.
     */
    private boolean isLoadClodRecent = false;
    /**
     * Set when the device-search screen returns RESULT_OK. updateMainUIThread uses it once to
     * compare the printer's label with the current one, and several user actions clear it.
     */
    private boolean isAdapterLabelByConnectDevice = false;
    /**
     * Main-looper handler that drives the one-second poll in initConnectWifiShow; onPause removes
     * all of its callbacks.
     */
    private final Handler connectWifiShowHandler = new Handler(Looper.getMainLooper());
    private LinearLayout mBottomBar;
    /**
     * The personal-centre and template screens can both return a history JSON, so both launchers
     * hand their result to loadHistoryByIntent. That method accepts null data.
     */
    private final ActivityResultLauncher<Intent> personalResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        loadHistoryByIntent(result.getData());
    });
    /**
     * Result of the template screen opened by the template button.
     */
    private final ActivityResultLauncher<Intent> templateResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        loadHistoryByIntent(result.getData());
    });
    // 登录返回后重新触发保存模板
    private final ActivityResultLauncher<Intent> templateToLoginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Runs after the login screen returns, whatever its result code, and simulates a tap on
        // Save so that the save flow checks login again.
        mButtonSaveTemplate.performClick();
    });
    /**
     * The launcher is registered in a field initializer because registerForActivityResult must be
     * called before the activity is started.
     */
    // The flag is set only when the device screen returns RESULT_OK. Cancelling
    private final ActivityResultLauncher<Intent> searchDeviceLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Other result codes leave the flag unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            isAdapterLabelByConnectDevice = true;
        }
    });

    /**
     * Lets panels and helpers ask whether there are unsaved edits since the last save.
     */
    public boolean isChangeViewContent() {
        return isChangeViewContent;
    }

    /**
     * The panel most recently opened by one of the init...ToolView methods, or null before any has
     * been opened.
     */
    public SettingBaseLayout getSetting_Base_Layout() {
        return mSetting_Base_Layout;
    }

    /**
     * Order matters here: the binding must exist and currLabelInfo must be loaded before initView,
     * because initView reads currLabelInfo.isGapLabel() and initDefaultDDF uses
     * binding.wheelOption.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // The most recent label becomes the starting label; later code dereferences it without a
        // null check.
        currLabelInfo = LabelDataFactory.initLabelByRecent();
        PrintTypeDataFactory.get().loadPrintTypeList(this);
        initView();
    }

    /**
     * The intent is stored with setIntent so that onResume passes it to
     * onReceiveFileIntentListener; the history JSON extra is only printed here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A file handed in while the editor is open is picked up by the next onResume.
        setIntent(intent);
        if (intent.getExtras() != null) {
            String json = intent.getStringExtra(EXTRA_HISTORY_JSON);
            System.out.println("-------------------------------->json=" + json);
        }
    }

    /**
     * The incoming file is handled first, then the hot-key states are refreshed, the poll is
     * started and the network receiver is registered; onPause undoes the last two.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e("MainActivity:onResume");
        onReceiveFileIntentListener();
        CheckHotKeyEnableAttribute();
        initConnectWifiShow();
        BroadcastHelper.get().registerNetworkChangeReceiver(this);
    }

    /**
     * Setting both cached printer values to -1 forces the next status report to redraw the connect
     * icon after the screen returns.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.e("MainActivity:onPause");
        tempPrinterStatus = -1;
        tempPrinterElectricity = -1;
        BroadcastHelper.get().unregisterNetworkChangeReceiver(this);
        connectWifiShowHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Label setup waits for the first window focus so that the editor has been laid out;
     * isInitLabel keeps later focus changes from rebuilding the canvas.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) return;
        if (isInitLabel) return;
        isInitLabel = true;
        // 320 is the default width, equal to initDefaultDDF's 40 mm times the factor 8 used
        // throughout this class. The first two callbacks are empty and the third shows the label
        // name.
        EditorHelper.initLabel(mViewStepsManager, currLabelInfo, 320f, () -> {
        }, () -> {
        }, () -> showLabelName(currLabelInfo));
    }

    /**
     * Back (first press only, not key repeats) or Home first closes an open setting panel.
     * Otherwise a second press within 2 seconds closes the app and the first shows a toast. The
     * early returns skip super, so the default back action does not run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) || keyCode == KeyEvent.KEYCODE_HOME) {
            if (isShowingSettingLayout()) {
                CloseShowingSettingLayout();
                return false;
            }
            // Example: a first press at t sets clickCancelTime = t and count 1, then shows the
            // toast and raises the count to 2. A press at t+1.5 s reaches closeApplication; a
            // press at t+3 s resets the count to 1 and shows the toast again.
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

    /**
     * Result callback for ChangeTemplate: changeFail when the template has no name or element
     * data, changeSuccess after it has been applied.
     */
    private interface ChangeTemplateInterface {
        void changeFail();

        void changeSuccess();
    }

    /**
     * Flags are cleared first because they must be reset even when a result is cancelled. Image
     * and crop results are handled and return. Everything else needs RESULT_OK and non-null data,
     * and isRequestTemplate is cleared at the end unless a branch returned earlier.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000：选择图片，1001：拍照
        if (requestCode == GET_PIC_FROM_GALLERY || requestCode == GET_PIC_FROM_TAKE_PHOTO) {
            // isWaitingForResult comes from the base activity; clearing it marks that the picker
            // has returned.
            isWaitingForResult = false;
        }
        // 5：打印设置
        if (requestCode == REQUEST_PRINT_SETTING_CODE) {
            // Clearing the guard here lets doPrintSetting open the settings screen again even when
            // the user backed out without printing.
            isStartPrintSetting = false;
        }

        if (requestCode == GET_PIC_FROM_GALLERY || requestCode == GET_PIC_FROM_TAKE_PHOTO) {
            // 选择或拍摄的图片进入裁剪
            Uri uri = requestCode == GET_PIC_FROM_TAKE_PHOTO ? takePhotoUri : null;
            // A photo result uses takePhotoUri and a gallery result uses the returned data URI; if
            // neither gives a URI, an upload-error toast is shown.
            if (requestCode == GET_PIC_FROM_GALLERY && data != null) {
                uri = data.getData();
            }
            if (uri == null) {
                System.out.println("获取上传图片失败！");
                DialogUtils.ToastMessage(getString(R.string.graphic_upload_error), mainActivity.this);
                return;
            }
            // The crop screen returns through CROP_IMAGE_ACTIVITY_REQUEST_CODE, which the next
            // branch handles.
            CropImage.activity(uri)
                    .setActivityTitle(getString(R.string.graphic_crop_title))
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .start(this);
            return;
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // 裁剪图片返回
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // A crop error or a missing result only shows a toast; the error detail is printed
            // when a result object exists.
            if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE || result == null) {
                DialogUtils.ToastMessage(getString(R.string.graphic_upload_error), mainActivity.this);
                if (result != null) {
                    Exception error = result.getError();
                    System.out.println("获取裁剪图片失败，原因：" + error.getMessage());
                }
                return;
            }

            // Only an accepted crop is processed. A cancelled crop falls through to the generic
            // block, which needs RESULT_OK, so nothing else happens.
            if (resultCode == Activity.RESULT_OK) {
                String realGraphicPath = "";
                String tempSavePath = "";
                // 删除拍照的原图
                if (takePhotoUri != null) {
                    // Deletes the original photo and its same-named copy in the graphic directory.
                    // For a photo at ".../IMG_1.jpg" the copy removed is graphic directory +
                    // "/IMG_1.jpg".
                    realGraphicPath = FileHelper.getRealPathFromUri(mainActivity.this, takePhotoUri);
                    FileHelper.deleteFile(realGraphicPath);
                    try {
                        tempSavePath = getSystemDirectory(SystemFileType.graphic) + realGraphicPath.substring(realGraphicPath.lastIndexOf("/"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // 删除保存图
                    FileHelper.deleteFile(tempSavePath);
                }

                // 处理图片
                realGraphicPath = FileHelper.getRealPathFromUri(mainActivity.this, result.getUri());
                // Without a file path for the cropped image there is nothing to filter, so the
                // user sees the upload-error toast.
                if (realGraphicPath == null || realGraphicPath.isEmpty()) {
                    System.out.println("获取裁剪图片失败，原因：未获取到路径！");
                    DialogUtils.ToastMessage(getString(R.string.graphic_upload_error), mainActivity.this);
                    return;
                }
                // Source and destination are the same path, so doProcessGraphic overwrites the
                // cropped file with its filtered version before moving it.
                tempSavePath = realGraphicPath;

                doProcessGraphic(realGraphicPath, tempSavePath, graphicCustomViewId);
                return;
            }
        }

        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                // The scan screen returns its text under "scanResult"; the popup lets the user
                // choose what to create, and the choice arrives in scanResultCreateView.
                case REQUEST_SCAN_CODE: // 获取扫描结果
                    if (data.hasExtra("scanResult")) {
                        String scanResult = data.getStringExtra("scanResult");
                        scanResultPopupView = new ZhihuCommentPopup(context, scanResult);
                        new XPopup.Builder(context)
                                .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                                .isViewMode(true)
                                .isDestroyOnDismiss(true)
                                .asCustom(scanResultPopupView)
                                .show();
                    }
                    break;
                // OCR result: type 0 makes a text box, 1 a Code128 barcode with text below, 2 a QR
                // code; other types create nothing. Each creation callback opens the panel for the
                // new focused view.
                case REQUEST_OCR_CODE: { // 创建识别结果的视图
                    if (data.hasExtra("result")) {
                        String result = data.getStringExtra("result");
                        int type = data.getIntExtra("type", 0);
                        switch (type) {
                            case 0: // 创建文本框
                                mViewStepsManager.createTextView(result, true, new Runnable() {
                                    @Override
                                    public void run() {
                                        initToolView(mViewStepsManager.getFocusView());
                                    }
                                });
                                break;
                            case 1: // 创建条形码
                                mViewStepsManager.createBarCodeView(result, CreateCodeHelper.ShowBarCodeStringType.down,
                                        CreateCodeHelper.ShowBarCodeFormatType.Code128, true, new Runnable() {
                                            @Override
                                            public void run() {
                                                initToolView(mViewStepsManager.getFocusView());
                                            }
                                        });
                                break;
                            case 2: // 创建二维码
                                mViewStepsManager.createQRCodeView(result, true, new Runnable() {
                                    @Override
                                    public void run() {
                                        initToolView(mViewStepsManager.getFocusView());
                                    }
                                });
                                break;
                        }
                    }
                }
                break;
                // A template pick is handled only when all seven extras are present; a record pick
                // is checked separately below.
                case REQUEST_TEMPLATE_CODE:
                    // 获取打开的模板数据
                    if (data.hasExtra("imageDirect")
                            && data.hasExtra("isDDF")
                            && data.hasExtra("printBackground")
                            && data.hasExtra("templateType")
                            && data.hasExtra("templateName")
                            && data.hasExtra("templateId")
                            && data.hasExtra("imageUrl")) {
                        // Template parameters are refreshed for a normal template; a
                        // continuous-paper (DDF) template turns the refresh back off so the chosen
                        // paper length is kept.
                        mViewStepsManager.isRefreshModelParams = true;
                        int templateId = data.getIntExtra("templateId", 0);
                        String templateName = data.getStringExtra("templateName");
                        String templateType = data.getStringExtra("templateType");
                        // The template is looked up by name and type for the current language and
                        // is used without a null check.
                        M_Model mModel = new SQLiteService(mainActivity.this).getTemplateDataByNameAndType(templateName, templateType,
                                systemLanguageType);
                        LogUtils.i("设置新模板：" + mModel.getSaveName(), "template:" + mModel.getName());
                        nowSaveName = mModel.getSaveName();
                        runOnUiThread(() -> {
                            if (!TextUtils.isEmpty(nowSaveName)) {
                                showLabelName(nowSaveName);
                            } else {
                                showLabelName(mModel.getName());
                            }
                            mTemplateNameText.setVisibility(View.VISIBLE);
                        });
                        // The stored element stream is handed to ChangeTemplate, which loads it as
                        // the template background.
                        String modelXml = mModel.getImageStream();
                        int isImageDirect = data.getIntExtra("imageDirect", 0);
                        int isDDF = data.getIntExtra("isDDF", 0);
                        if (isDDF == 1) { // 间隙纸不刷新模板参数
                            isDDFModel = true;
                            mViewStepsManager.isRefreshModelParams = false;
                        }
                        int printBackground = data.getIntExtra("printBackground", 0);
                        String imageUrl = data.getStringExtra("imageUrl");
                        mainActivity.this.ChangeTemplate(new SQLiteService(mainActivity.this), isDDF, templateId, templateName,
                                "", templateType,
                                modelXml, isImageDirect, printBackground, imageUrl, new ChangeTemplateInterface() {
                                    @Override
                                    public void changeSuccess() {

                                    }

                                    @Override
                                    public void changeFail() {
                                        DialogUtils.ToastMessage(getString(R.string.setModelError), mainActivity.this);
                                    }
                                });
                        // isShowChangeModelTips is a base-class flag; clearing it lets the next
                        // printer label report prompt again.
                        isShowChangeModelTips = false;
                    }
                    // 获取历史记录中得数据
                    if (data.hasExtra("recordDataId") && data.hasExtra("doPrint")) {
                        // A history record is replayed onto the canvas. With doPrint true, print
                        // settings open after loading and the method returns before the final
                        // reset, because the runnable clears isRequestTemplate itself.
                        int recordDataId = data.getIntExtra("recordDataId", 0);
                        SQLiteService sqLiteService = new SQLiteService(mainActivity.this);
                        RecordModel recordModel = sqLiteService.getRecordDataByID(String.valueOf(recordDataId), systemLanguageType);
                        boolean isDoPrint = data.getBooleanExtra("doPrint", false);
                        Runnable run = null;
                        if (isDoPrint) {
                            run = () -> {
                                mainActivity.this.doPrintSetting();
                                isRequestTemplate = false;
                            };
                        }
                        mViewStepsManager.doReadHistoryRecord(recordModel.getRecordDataXml(), run);
                        this.showLabelName(recordModel.getSaveName());
                        nowSaveName = recordModel.getSaveName();
                        // Records saved without a name are titled "unknown", and the template name
                        // is shown instead.
                        if (nowSaveName == null) {
                            nowSaveName = getString(R.string.unknown);
                            showLabelName(recordModel.getTemplateName());
                        }
                        nowRecordDataId = recordDataId;
                        if (isDoPrint) {
                            return;
                        }
                    }
                    break;
            }
            // Excel import returns the column list as a serialized list of maps; any cast or read
            // failure is logged and reported with a toast.
            if (requestCode == REQUEST_EXCEL_IMPORT_CODE) { // 获取Excel数据源
                try {
                    ArrayList<HashMap<String, Object>> list;
                    Log.d("MainTag", "回到首页");
                    list = (ArrayList<HashMap<String, Object>>) data.getSerializableExtra("list");
                    createExcelColumnView(data.getStringExtra("filePath"), list);
                } catch (Exception ex) {
                    LogUtils.e("创建数据源视图失败，原因：" + ex.getMessage());
                    DialogUtils.ToastMessage(getString(R.string.excelReadMessageToast2), mainActivity.this);
                }
            }
            // Re-import replaces the focused data-source view, or the RFID view when nothing has
            // focus, then rebuilds it from the newly chosen column.
            if (requestCode == REQUEST_EXCEL_REIMPORT_CODE) { // 重新导入Excel数据源
                try {
                    ArrayList<HashMap<String, Object>> list;
                    Log.d("MainTag", "重新导入Excel");
                    CustomView customView = mViewStepsManager.getFocusView();
                    if (customView == null) {
                        mViewStepsManager.removeRFIDView(true);
                    } else {
                        mViewStepsManager.deleteViewCustom(customView);
                    }
                    list = (ArrayList<HashMap<String, Object>>) data.getSerializableExtra("list");
                    reCreateExcelColumnView(data.getStringExtra("filePath"), list);
                } catch (Exception ex) {
                    LogUtils.e("创建数据源视图失败，原因：" + ex.getMessage());
                    DialogUtils.ToastMessage(getString(R.string.excelReadMessageToast2), mainActivity.this);
                }
            }

            // Form data source: the list entry whose checkedPosition equals its own index is the
            // selected column. The defaults are column index 1, sheet 0 and no header row.
            if (requestCode == REQUEST_FORM_EXCEL_IMPORT_CODE) { // 获取表格的Excel数据源
                try {
                    String filePath = null;
                    ArrayList<HashMap<String, Object>> list;
                    Integer index = 1;
                    Integer sheetIndex = 0;
                    boolean hasColumnName = false;
                    if (data.hasExtra("filePath")) {
                        filePath = data.getStringExtra("filePath");
                    }
                    if (data.hasExtra("list")) {
                        list = (ArrayList<HashMap<String, Object>>) data.getSerializableExtra("list");
                        for (int i = 0; i < list.size(); i++) {
                            HashMap<String, Object> map = list.get(i);
                            if (!map.containsKey("checkedPosition")) {
                                continue;
                            }
                            // Example: for entries [{checkedPosition:1}, {checkedPosition:1,
                            // index:3}] only the second matches (position 1 at index 1), so column
                            // 3 is used.
                            int position = (Integer) map.get("checkedPosition");
                            if (i == position) {
                                if (map.containsKey("index")) {
                                    index = (Integer) map.get("index");
                                }
                                if (map.containsKey("sheetIndex")) {
                                    sheetIndex = (Integer) map.get("sheetIndex");
                                }
                                if (map.containsKey("hasColumnName")) {
                                    hasColumnName = (boolean) map.get("hasColumnName");
                                }

                                if (filePath != null && !filePath.isEmpty()) {
                                    // isCreate defaults to true. When a new source is created
                                    // while more than one cell is selected, a toast refuses it; a
                                    // re-import skips that check.
                                    boolean isCreate = true;
                                    if (data.hasExtra("isCreate")) {
                                        isCreate = data.getBooleanExtra("isCreate", true);
                                    }
                                    CustomView customView = mViewStepsManager.getFormView();
                                    CustomFormView tempFormView = (CustomFormView) customView.getChildrenView();
                                    List<CustomFormViewItem> customFormViewItemSelectedList = tempFormView.getCustomFormViewItemSelectedList();
                                    if (!isCreate) {
                                        initFormExcelToolView(customView, filePath, sheetIndex, index, hasColumnName);
                                    }else {
                                        if (customFormViewItemSelectedList.size() > 1) {
                                            DialogUtils.ToastMessage("只可在单选时操作数据源", mainActivity.this);
                                        } else {
                                            //同步Excel的内容到编辑器
                                            initFormExcelToolView(customView, filePath, sheetIndex, index, hasColumnName);
                                        }
                                    }

                                } else {
                                    DialogUtils.ToastMessage(getString(R.string.excelReadMessageToast2), mainActivity.this);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    System.out.println("创建数据源视图失败，原因：" + ex.getMessage());
                    DialogUtils.ToastMessage(getString(R.string.excelReadMessageToast2), mainActivity.this);
                }
            }

            // Print-settings result: the printer is checked again because it may have changed
            // while the settings screen was open, and all three count extras must be present
            // before anything is sent.
            if (requestCode == REQUEST_PRINT_SETTING_CODE) { // 获取打印参数
                if (isCanNotDoPrint()) return;
                if (!data.hasExtra("startRowNum") || !data.hasExtra("printRowNum") || !data.hasExtra("printPaperNum")) {
                    return;
                }
                getRowsStart = data.getIntExtra("startRowNum", 1);
                // Example: startRowNum 3 and printRowNum 7 give getRowsStart 3 and getRowsCount 7
                // - 3 + 1 = 5 rows.
                getRowsCount = data.getIntExtra("printRowNum", 1) - getRowsStart + 1;
                int getPrintPaperNum = data.getIntExtra("printPaperNum", 1);
                // The gap stays -1 unless the model is continuous paper; for such a model a stored
                // numeric gap is used, and a negative or missing value becomes 0.
                int ddfGap = -1;
                if (mViewsEditorLayout.getViewsEditorLayoutAttribute().getModelIsDDF() == 1) {//间隙纸设置间隙值
                    String sGap = getShareData(ShareKeyName.labelDDFGap);
                    if (sGap.length() > 0 && isNumeric(sGap)){
                        ddfGap = Integer.parseInt(sGap);
                    }
                    if (ddfGap < 0) {
                        ddfGap = 0;
                    }
                }
                int cutType = 0; // 切刀类型
                // The cutter type is read from the electric-cutter or manual-cutter setting
                // depending on the printer's cutting type; an empty setting means 0.
                if (getPrinterCuttingType(BaseApplication.operateApi.getPrinterName()) == PrinterCuttingType.electric) {
                    String share = getShareData(ShareKeyName.labelElectricCuttingType);
                    cutType = share.isEmpty() ? 0 : Integer.parseInt(share);
                } else {
                    String share = getShareData(ShareKeyName.labelManualCuttingType);
                    cutType = share.isEmpty() ? 0 : Integer.parseInt(share);
                }

                String share = getShareData(ShareKeyName.labelBlackness);
                // Darkness defaults to 15 and is raised to at least 1; for label names containing
                // "YL" it is raised to at least 16. Example: a stored 10 with a "YL" label gives
                // 16.
                int darkness = share.isEmpty() ? 15 : Integer.parseInt(share);
                if (darkness < 1) {
                    darkness = 1;
                }
                // YL标签的黑度至少为16
                if (labelName.toUpperCase().contains("YL")) {
                    darkness = Math.max(16, darkness);
                }

                String thickMode = getShareData(ShareKeyName.labelThickness);
                // Card thickness mode is -1 when no setting is stored.
                int thick = thickMode.isEmpty() ? -1 : Integer.parseInt(thickMode);//名片厚度

                // At least one label is always sent, even when the row scan finds none to print.
                int printListCount = createPrintLabelCount();
                if (printListCount == 0) {
                    printListCount = 1;
                }
                // The print counters start fresh: rows and copies are kept for SetLabelParamThread
                // and every index restarts at 1.
                tempPrintLines = getRowsCount;
                tempPrintCopies = getPrintPaperNum;
                index = 1;
                excelIndex = 1;//数据源索引
                excelRowCopyIndex = 1;

                BaseApplication.operateApi.setDdfGap(ddfGap);
                ixvodorPrinterOperateAPI.LabelClearanceType mClearanceType = ixvodorPrinterOperateAPI.LabelClearanceType.none;
                // Stored clearance codes 0 to 4 map to none, translucent, blackmark, ddf and
                // transparent; any other value keeps none.
                switch (mainActivity.labelClearanceType) {
                    case 0:
                        mClearanceType = ixvodorPrinterOperateAPI.LabelClearanceType.none;
                        break;
                    case 1:
                        mClearanceType = ixvodorPrinterOperateAPI.LabelClearanceType.translucent;
                        break;
                    case 2:
                        mClearanceType = ixvodorPrinterOperateAPI.LabelClearanceType.blackmark;
                        break;
                    case 3:
                        mClearanceType = ixvodorPrinterOperateAPI.LabelClearanceType.ddf;
                        break;
                    case 4:
                        mClearanceType = ixvodorPrinterOperateAPI.LabelClearanceType.transparent;
                        break;
                }
                BaseApplication.operateApi.setLabelClearanceType(mClearanceType);
                BaseApplication.operateApi.setLabelCutType(cutType);
                BaseApplication.operateApi.setDarkness(darkness);
                BaseApplication.operateApi.setCardThickMode(thick);

                // With serial numbers every copy is a separate list entry. Example: 5 labels and 3
                // copies give 15 entries of 1 copy, while without serial numbers the result is 5
                // entries of 3 copies.
                if (mViewStepsManager.getSerialNoCount() > 0) {//存在序列号时，直接使用列表的长度
                    BaseApplication.operateApi.setPrintListCount(printListCount * getPrintPaperNum);
                    BaseApplication.operateApi.setPrintCounts(1);
                } else {
                    BaseApplication.operateApi.setPrintListCount(printListCount);
                    BaseApplication.operateApi.setPrintCounts(getPrintPaperNum);
                }

                // The keep-screen-on flag added below is removed by this dismiss callback when the
                // printer operation ends.
                BaseApplication.operateApi.setDismissRunnable(() -> getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));

                // App language codes 1, 4, 6, 5 and 7 choose the matching printer dialog language;
                // any other code keeps English.
                ixvodorPrinterOperateAPI.LanguageType language = ixvodorPrinterOperateAPI.LanguageType.English;
                MultiLanguageUtils languageUtils = MultiLanguageUtils.getInstance(BaseModelApplication.getInstance());
                int currentLanguage = languageUtils.getCurrentLanguage();
                language = currentLanguage == 1 ? ixvodorPrinterOperateAPI.LanguageType.Chinese_Simplified : language;
                language = currentLanguage == 4 ? ixvodorPrinterOperateAPI.LanguageType.Fa : language;
                language = currentLanguage == 6 ? ixvodorPrinterOperateAPI.LanguageType.De : language;
                language = currentLanguage == 5 ? ixvodorPrinterOperateAPI.LanguageType.It : language;
                language = currentLanguage == 7 ? ixvodorPrinterOperateAPI.LanguageType.Es : language;
                BaseApplication.operateApi.setShowLanguageType(language);

                // Both listeners are registered before doOperatePrinter so that label rendering
                // and result events reach this activity.
                BaseApplication.operateApi.setIPrinterSetLabelParamInterface(mainActivity.this);
                BaseApplication.operateApi.setIPrinterOperationInterface(mainActivity.this);
                BaseApplication.operateApi.doOperatePrinter(mainActivity.this);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                // 复制生成的预览图
                BaseApplication mBaseApplication = (BaseApplication) BaseApplication.getInstance();
                // The preview is stored on the application by mainHandler when settings open. If
                // it is missing or recycled, the print job started above continues but the history
                // save and the analytics below are skipped.
                Bitmap bitmap = mBaseApplication.getPreviewImage();
                if (bitmap == null || bitmap.isRecycled()) {
                    Toast.makeText(this, R.string.create_print_bitmap_fail, Toast.LENGTH_SHORT).show();
                    return;
                }

                // A private copy is kept because the application's bitmap can be replaced or
                // recycled by a later preview.
                previewBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

                // History is saved to the account only when a login token exists.
                String token = BaseApplication.gSharePreferences.getString("token", "");
                if (!TextUtils.isEmpty(token)) {
                    if (previewBitmap != null && !previewBitmap.isRecycled()) {
                        BaseApplication baseApp = (BaseApplication) BaseApplication.getInstance();
                        EditorHelper.saveHistory(baseApp, previewBitmap, ddfLength, baseApp.getMachineType(), currLabelInfo,
                                mViewsEditorLayout, () -> {

                                }, () -> {

                                }, () -> {

                                });
                    }
                }

                // Total labels for this job, used for logging and analytics; for example 5 labels
                // times 3 copies gives 15.
                int curPrintNum = printListCount * getPrintPaperNum;
                LogUtils.i("此次打印张数：" + curPrintNum);

                //埋点 打印数
                String connectTypeName = "";
                // Analytics start from the manager's parameter counts, then the job count,
                // connection type, printer name and type are added.
                Map<String, Object> map = mViewStepsManager.getPrintBoundDifferentParamsCount();
                switch (BaseApplication.operateApi.getOperatePrinterType()) {
                    case usb:
                        connectTypeName = "USB";
                        break;
                    case bluetooth_ble:
                    case bluetooth:
                        connectTypeName = "蓝牙";
                        break;
                    case network:
                        connectTypeName = "局域网";
                        break;
                    case serialport:
                        connectTypeName = "串口";
                        break;
                    case wifi:
                        connectTypeName = "WIFI";
                        break;
                    default:
                        connectTypeName = "未知";
                        break;
                }
                map.put("PrintCount", curPrintNum);
                map.put("ConnectType", connectTypeName);
                map.put("PrinterSerialNumber", BaseApplication.operateApi.getPrinterName());
                map.put("PrinterType", printerTypeNumber);
                //按批拆分
                if (CommonUtils.doSplitMap(map, 10).size() < 1) {
                    // When splitting the map into batches of 10 produces no batch, the method
                    // returns before the final reset.
                    return;
                }
            }
        }
        // Reached by every path that did not return earlier.
        isRequestTemplate = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The rectangle panel closes on any non-move touch outside the bounds of the panel
        // currently recorded in mSetting_Base_Layout, if that panel allows closing from outside.
        if (mSetting_Rect_Layout.isShown() &&
                mSetting_Rect_Layout.isCanCloseTouchOutSide() &&
                ev.getAction() != MotionEvent.ACTION_MOVE) {
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            int[] location = new int[2];
            mSetting_Base_Layout.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + mSetting_Base_Layout.getMeasuredWidth();
            int bottom = top + mSetting_Base_Layout.getMeasuredHeight();
            if (y < top || y > bottom || x < left || x > right) {
                CloseShowingSettingLayout();
            }
        }
        // Hide the DDF picker when touching outside it, with a 100px tolerance on each side
        if (ddfPickerLayout.isShown() &&
                ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Example: a picker at screen (200, 800) sized 300x200 accepts touches with x from 100
            // to 600 and y from 700 to 1100; a touch outside that box hides it.
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            int[] location = new int[2];
            ddfPickerLayout.getLocationOnScreen(location);
            int left = location[0] - 100;
            int top = location[1] - 100;
            int right = left + ddfPickerLayout.getMeasuredWidth() + 200;
            int bottom = top + ddfPickerLayout.getMeasuredHeight() + 200;
            if (y < top || y > bottom || x < left || x > right) {
                ddfPickerLayout.setVisibility(View.INVISIBLE);
            }
        }
        // Rulers and the diagonal line are shown only while a finger is down, so lifting or
        // cancelling the gesture hides them.
        if (ev.getAction() == MotionEvent.ACTION_UP ||
                ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mLineViewCustom.isDrawLines()) {
                mLineViewCustom.setDrawLines(false);
                mLineViewCustom.invalidate();
                mVerticalRulerView.setVisibility(View.GONE);
                mHorizontalRulerView.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //初始化一般布局
    private void initView() {
        // The steps manager wraps the editor layout; every later edit goes through it, so it must
        // be created before any panel or callback can run.
        mViewsEditorLayout = findViewById(R.id.viewsEditorLayout);
        mViewStepsManager = new ViewStepsManager(this, mViewsEditorLayout);
        mViewsEditorLayout.getViewsEditorLayoutAttribute().setStylePackage(stylePackage);
        mHorizontalRulerView = findViewById(R.id.horizontalRulerView);
        mVerticalRulerView = findViewById(R.id.verticalRulerView);
        mLineViewCustom = findViewById(R.id.line_view_custom);
        mTitleBar = findViewById(R.id.titleBar);
        mBottomBar = findViewById(R.id.createLayoutScroll);
        cropTransparentLayout = findViewById(R.id.initFirstGuidLayout);
        ddfPickerLayout = findViewById(R.id.ddfPickerLayout);
        ddfLabelLenIncreaseButton = findViewById(R.id.ddfLabelLenIncreaseButton);
        ddfLabelLenReduceButton = findViewById(R.id.ddfLabelLenReduceButton);
        ddfSetButton = findViewById(R.id.ddfSetButton);
        mTemplateNameText = findViewById(R.id.templateName);
        mButtonTemplate = findViewById(R.id.buttonTemplate);
        // Gap labels have no adjustable length, so the continuous-paper length picker is set up
        // only for other labels.
        if (!currLabelInfo.isGapLabel()) {
            initDefaultDDF(40);
        }
        ddfLabelLenIncreaseButton.setOnClickListener(new OnDDFButtonClickListener());
        ddfLabelLenReduceButton.setOnClickListener(new OnDDFButtonClickListener());
        ddfSetButton.setOnClickListener(new OnCommonButtonClickListener());
        mTemplateNameText.setOnClickListener(new OnCommonButtonClickListener());
        mButtonTemplate.setOnClickListener(new OnCommonButtonClickListener());
        mButtonSaveTemplate = findViewById(R.id.buttonSaveTemplate);
        mButtonSaveTemplate.setOnClickListener(new OnCommonButtonClickListener());
        mButtonPrint = findViewById(R.id.buttonPrint);
        mButtonPrint.setOnClickListener(new OnCommonButtonClickListener());
        mButtonConnectPrinter = findViewById(R.id.connectPrinterButton);
        mButtonConnectPrinter.setOnClickListener(new OnCommonButtonClickListener());
        mButtonUser = findViewById(R.id.userButton);
        mButtonUser.setOnClickListener(new OnCommonButtonClickListener());
        //初始化SettingBaseLayout控件
        mSetting_Text_Layout = findViewById(R.id.setting_text_layout);
        // Each panel reports show, hide and confirm events back to this activity; the
        // panel-specific listeners are attached later, when a panel is opened.
        mSetting_Text_Layout.setISettingLayoutInterface(this);
        mSetting_BarCode_Layout = findViewById(R.id.setting_barcode_layout);
        mSetting_BarCode_Layout.setISettingLayoutInterface(this);
        mSetting_QRCode_Layout = findViewById(R.id.setting_qrcode_layout);
        mSetting_QRCode_Layout.setISettingLayoutInterface(this);
        mSetting_Code_RFIDCode_Layout = findViewById(R.id.setting_code_rfidcode_layout);
        mSetting_Code_RFIDCode_Layout.setISettingLayoutInterface(this);
        mSetting_Graphics_Layout = findViewById(R.id.setting_graphics_layout);
        mSetting_Graphics_Layout.setISettingLayoutInterface(this);
        settingStickerLayout = findViewById(R.id.setting_sticker_layout);
        settingStickerLayout.setISettingLayoutInterface(this);
        mSetting_Excel_Column_Layout = findViewById(R.id.setting_excel_column_layout);
        mSetting_Excel_Column_Layout.setISettingLayoutInterface(this);
        mSetting_Align_Layout = findViewById(R.id.setting_align_layout);
        mSetting_Align_Layout.setISettingLayoutInterface(this);
        mSetting_Rect_Layout = findViewById(R.id.setting_rect_layout);
        mSetting_Rect_Layout.setISettingLayoutInterface(this);
        mSetting_Water_Layout = findViewById(R.id.setting_water_layout);
        mSetting_Water_Layout.setISettingLayoutInterface(this);
        mSetting_Form_Layout = findViewById(R.id.setting_form_layout);
        mSetting_Form_Layout.setISettingLayoutInterface(this);
        mSetting_Time_Layout = findViewById(R.id.setting_time_layout);
        mSetting_Time_Layout.setISettingLayoutInterface(this);
        mSetting_Model_Layout = findViewById(R.id.setting_model_layout);
        mSetting_Model_Layout.setISettingLayoutInterface(this);
        mSetting_Label_Layout = findViewById(R.id.setting_label_layout);
        mSetting_Label_Layout.setISettingLayoutInterface(this);
        mHotKeyMenuBar = findViewById(R.id.hot_key_menu);
        // Screen width in dp drives the hot-key spacing. Example: 360 dp gives (360 - 152) * 52 /
        // 208 = 52.
        float density = getResources().getDisplayMetrics().density;
        int screenWidth = (int) (getResources().getDisplayMetrics().widthPixels / density);
        mHotKeyMenuBar.setMenuItemMiddlePadding((int) ((screenWidth - 152) * 52f / 208f));
        MyMenuViewAdapter menuViewAdapter = new MyMenuViewAdapter(MyMenuViewAdapter.MenuType.common);
        // The order of these titles and icons fixes the positions 0 to 7 that
        // OnHotKeyMenuItemClickListener and CheckHotKeyEnableAttribute refer to.
        String[] menuTitles = new String[]{
                getString(R.string.main_edit_hot_key_delete),
                getString(R.string.main_edit_hot_key_enlarge),
                getString(R.string.main_edit_hot_key_shrink),
                getString(R.string.main_edit_hot_key_copy),
                getString(R.string.main_edit_hot_key_single),
                getString(R.string.main_edit_hot_key_rotate),
                getString(R.string.main_edit_hot_key_align),
                getString(R.string.main_edit_hot_key_lock)
        };
        menuViewAdapter.setMenuItemTitle(menuTitles);
        int[] menuIcons = new int[]{
                R.drawable.main_hot_key_delete_background_selector,
                R.drawable.main_hot_key_enlarge_font_background_selector,
                R.drawable.main_hot_key_shrink_font_background_selector,
                R.drawable.main_hot_key_copy_background_selector,
                R.drawable.main_hot_key_single_select_background_selector,
                R.drawable.main_hot_key_rotate_background_selector,
                R.drawable.main_hot_key_align_background_selector,
                R.drawable.main_hot_key_lock_background_selector
        };
        menuViewAdapter.setMenuItemIcon(menuIcons);
        menuViewAdapter.setOnItemClickListener(new OnHotKeyMenuItemClickListener());
        mHotKeyMenuBar.setAdapter(menuViewAdapter);
        mHotKeyMenuBar.notifyDataSetChanged();
        functionKeyViewPager = findViewById(R.id.function_key_menu);
        FunctionKeyAdapter functionKeyAdapter = new FunctionKeyAdapter(this, R.layout.item_function_key_page);
        functionKeyViewPager.setAdapter(functionKeyAdapter);
        // Give the ViewPager2's internal RecyclerView a fixed id
        try {
            // Reads ViewPager2's private mRecyclerView field by reflection to give it a fixed view
            // id; if the field cannot be read, the error is only printed.
            Field mRecyclerView = functionKeyViewPager.getClass().getDeclaredField("mRecyclerView");
            mRecyclerView.setAccessible(true);
            RecyclerView instance = (RecyclerView) mRecyclerView.get(functionKeyViewPager);
            instance.setId(1000023);
        } catch (Exception e) {
            e.printStackTrace();
        }
        functionKeyViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        WormDotsIndicator wormDotsIndicator = findViewById(R.id.worm_dots_indicator);
        wormDotsIndicator.setViewPager2(functionKeyViewPager);
        // Orientation 1 is set on the vertical ruler and 0 on the horizontal one.
        mVerticalRulerView.setOrientation(1);
        mHorizontalRulerView.setOrientation(0);
        footBarView = findViewById(R.id.footBarView);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) footBarView.getLayoutParams();
        params.height = (int) ConversionUtils.dp2px(this, 16.0F);
        footBarView.setLayoutParams(params);
        // The update check is skipped once the user has chosen not to be shown updates, which
        // stores "1" under firstAutoUpgrade.
        String firstAutoUpgrade = getShareData(ShareKeyName.firstAutoUpgrade);
        if (TextUtils.isEmpty(firstAutoUpgrade) || !firstAutoUpgrade.equals("1")) {
            //检查更新信息
            checkNewVersion();
        }
    }

    /**
     * Sets the continuous-paper length in mm, stores eight times that value as the width, and
     * wires the wheel. Example: 40 gives ddfLength 40 and a width of 320.
     */
    private void initDefaultDDF(int defaultDefaultLength) {
        ddfLength = defaultDefaultLength;
        BaseApplication.defaultDDFWidth = defaultDefaultLength * 8;
        setShareData(ShareKeyName.labelDDFWidth, String.valueOf(ddfLength * 8));
        // The wheel callback parses text such as "60mm" to 60, stores 480, disables the reduce
        // button at 10 and the increase button at 1000, enables both otherwise, and re-initialises
        // the label at the new width.
        EditorHelper.initDdfWheel(this, defaultDefaultLength, binding.wheelOption, (index, option) -> {
            binding.ddfSetButton.setText(option.toString());
            ddfLength = Integer.parseInt(option.toString().split("mm")[0]);
            BaseApplication.defaultDDFWidth = ddfLength * 8;
            setShareData(ShareKeyName.labelDDFWidth, String.valueOf(ddfLength * 8));
            if (ddfLength == 10) {
                ddfLabelLenReduceButton.setEnabled(false);
            } else if (ddfLength == 1000) {
                ddfLabelLenIncreaseButton.setEnabled(false);
            } else {
                ddfLabelLenIncreaseButton.setEnabled(true);
                ddfLabelLenReduceButton.setEnabled(true);
            }
            // The refresh flag is raised before initLabel so that the manager applies the new size
            // to the model.
            mViewStepsManager.isRefreshModelParams = true;
            EditorHelper.initLabel(mViewStepsManager, currLabelInfo, ddfLength * 8, () -> {
            }, () -> {
            }, () -> {
            });
        });
        // The button shows the starting length, for example "40mm", and the picker row is made
        // visible.
        String labelLen = String.valueOf(defaultDefaultLength) + "mm";
        binding.ddfSetButton.setText(labelLen);
        binding.ddfSetLayout.setVisibility(View.VISIBLE);
    }

    public void setNowRecordDataId(int recordId) {
        nowRecordDataId = recordId;
    }

    /**
     * Polls once per second until both flags equal "1" and the guide layout is hidden. Each run
     * drops any pending run and posts the next through one main-looper handler, which onPause
     * clears.
     */
    private void initConnectWifiShow() {
        // Pending polls are dropped first, so the method can be called again without posting
        // duplicate runnables.
        connectWifiShowHandler.removeCallbacksAndMessages(null);
        String firstShow = getShareData(ShareKeyName.firstShow);
        String firstUpdateShow = getShareData(ShareKeyName.firstUpdateShow);
        if (("1".equals(firstShow))
                && ("1".equals(firstUpdateShow))
                && !cropTransparentLayout.isShown()) return;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                initConnectWifiShow();
            }
        };
        connectWifiShowHandler.postDelayed(runnable, 1000);

    }

    /**
     * Loads the starting template only when the manager asks for a parameter refresh. A stored
     * default template file is read once; otherwise the template saved in shared preferences for
     * the current language is applied.
     */
    private void initModelEvent() {
        if (!mViewStepsManager.isRefreshModelParams) return;

        File defaultTemplate = getSystemFile(SystemFileType.defaultModelDirectory, "defaultModel.data");
        if (defaultTemplate == null || !defaultTemplate.exists() || !loadDefaultModel) {
            String controlId, modelName, saveName, type, path, directStr, isDDFStr, isShowPrintStr, url;
            // English uses its own set of keys; every other language reads the default keys.
            // saveName is shared by both.
            switch (systemLanguageType) {
                case english:
                    controlId = getShareData(ShareKeyName.templateEnId);
                    modelName = getShareData(ShareKeyName.templateEnName);
                    saveName = getShareData(ShareKeyName.saveName);
                    type = getShareData(ShareKeyName.templateEnType);
                    path = getShareData(ShareKeyName.backgroundImageEn);
                    directStr = getShareData(ShareKeyName.backgroundImageEnDirect);
                    isDDFStr = getShareData(ShareKeyName.backgroundImageEnIsDDF);
                    isShowPrintStr = getShareData(ShareKeyName.backgroundImageEnPrint);
                    url = getShareData(ShareKeyName.backgroundImageEnUrl);
                    break;
                default:
                    controlId = getShareData(ShareKeyName.templateId);
                    modelName = getShareData(ShareKeyName.templateName);
                    saveName = getShareData(ShareKeyName.saveName);
                    type = getShareData(ShareKeyName.templateType);
                    path = getShareData(ShareKeyName.backgroundImage);
                    directStr = getShareData(ShareKeyName.backgroundImageDirect);
                    isDDFStr = getShareData(ShareKeyName.backgroundImageIsDDF);
                    isShowPrintStr = getShareData(ShareKeyName.backgroundImagePrint);
                    url = getShareData(ShareKeyName.backgroundImageUrl);
                    break;
            }
            // Missing numbers default to 0, so a template with no stored flags is treated as
            // horizontal, not continuous paper, and not printing its background.
            int direct = 0, isDDF = 0, isShowPrint = 0;
            if (!directStr.isEmpty()) {
                direct = Integer.parseInt(directStr);
            }
            if (!isDDFStr.isEmpty()) {
                isDDF = Integer.parseInt(isDDFStr);
            }
            if (!isShowPrintStr.isEmpty()) {
                isShowPrint = Integer.parseInt(isShowPrintStr);
            }
            // The stored width replaces the global width only when it is numeric; otherwise the
            // current global value is kept.
            String newDDF = getShareData(ShareKeyName.labelDDFWidth);
            int mDDF = BaseApplication.defaultDDFWidth;
            mDDF = isNumeric(newDDF) ? Integer.parseInt(newDDF) : mDDF;
            BaseApplication.defaultDDFWidth = mDDF;
            if (isDDF == 1) {
                isDDFModel = true;
                binding.ddfSetLayout.setVisibility(View.VISIBLE);
            } else {
                isDDFModel = false;
            }
            // The three trailing boolean flags are passed through to the manager unchanged.
            mViewStepsManager.setBackgroundModelImage(controlId, modelName, saveName, type, path, direct, isDDF, isShowPrint, url, true, false, true);


            showLabelName(modelName);
        } else {
            // The flag is cleared before reading so that later calls use the shared-preference
            // template instead of the file.
            loadDefaultModel = false;
            mViewStepsManager.doReadDefaultModel(defaultTemplate);
        }

    }

    /**
     * 根据编辑区域位置显示尺子
     *
     * @param mCustomView 组件
     */
    public void showRuler(CustomView mCustomView, int labelWidth, int labelHeight) {
        // Rulers are hidden for continuous paper. Otherwise both rulers start at the editor's
        // screen position, and label sizes are padded up to the next multiple of 10 so the scale
        // ends on a full mark.
        if (isDDFModel) return;
        int[] child_location = {0, 0};
        int[] ruler_location = {0, 0};
        float scale = mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().getViewsLayoutScale();
        mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getLocationOnScreen(child_location);//获取编辑区域位置
        mVerticalRulerView.getLocationOnScreen(ruler_location);
        Log.i("TAG", "startX:" + child_location[0]);
        Log.i("TAG", "startY:" + child_location[1]);
        mHorizontalRulerView.setStartX(child_location[0]);
        mVerticalRulerView.setStartY(child_location[1] - ruler_location[1]);

        // The drawn width and height are the editor's size times the current zoom scale.
        int width = (int) (mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getWidth() * scale);
        int height = (int) (mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getHeight() * scale);
        int addWidth = 0;
        int addHeight = 0;
        // Example: a label 43 wide drawn at 430 px gets addWidth 7, so the width becomes 430 +
        // (430 / 43) * 7 = 500 px and the ruler ends at 50.
        if (labelWidth % 10 != 0) {
            addWidth = 10 - (labelWidth % 10);
            width += (width / labelWidth) * addWidth;
        }
        if (labelHeight % 10 != 0) {
            addHeight = 10 - (labelHeight % 10);
            height += (height / labelHeight) * addHeight;
        }
        Log.i("TAG", "add width:" + addWidth + " add height:" + addHeight);
        mHorizontalRulerView.setLineEnd(labelWidth + addWidth);
        mVerticalRulerView.setLineEnd(labelHeight + addHeight);
        mHorizontalRulerView.setRealWith(width);
        mVerticalRulerView.setRealHeight(height);

        mHorizontalRulerView.setVisibility(View.VISIBLE);
        mVerticalRulerView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示对角线
     *
     * @param mCustomView 组件
     */
    public void showLine(CustomView mCustomView) {
        // Draws the diagonal of the touched view from its inset top-left corner to its inset
        // bottom-right corner; the insets are the view's button half-sizes times the zoom scale.
        if (isDDFModel) return;
        float scale = mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().getViewsLayoutScale();
        int width = mCustomView.getWidth();
        int height = mCustomView.getHeight();
        int viewBtnHalfWidth = mCustomView.getViewButtonHalfWidth();
        int viewBtnHalfHeight = mCustomView.getViewButtonHalfHeight();
        int[] viewLocation = {0, 0};
        int[] lineViewLocation = {0, 0};
        mCustomView.getLocationOnScreen(viewLocation);//获取组件位置
        mLineViewCustom.getLocationOnScreen(lineViewLocation);

        Log.i("TAG", "start2 X:" + viewLocation[0]);
        Log.i("TAG", "start2 Y:" + viewLocation[1]);
        // The y values are taken relative to the line overlay because the overlay is not at the
        // top of the screen; x uses raw screen positions.
        Point startPoint = new Point((int) (viewLocation[0] + viewBtnHalfWidth * scale), (int) (viewLocation[1] - lineViewLocation[1] + viewBtnHalfHeight * scale));
        Point endPoint = new Point((int) (viewLocation[0] + (width - viewBtnHalfWidth) * scale), (int) (viewLocation[1] - lineViewLocation[1] + (height - viewBtnHalfHeight) * scale));
        mLineViewCustom.setLines(new float[]{startPoint.x, startPoint.y, endPoint.x, endPoint.y});
        mLineViewCustom.setDrawLines(true);
        mLineViewCustom.invalidate();

    }

    /**
     * 处理接收文件监听器
     */
    private void onReceiveFileIntentListener() {
        // 接收打印文件
        Intent intent = getIntent();
        // The intent is cleared before handling, so the same shared file is not imported again on
        // the next onResume.
        if (intent == null) return;
        setIntent(null);
        String action = intent.getAction();
        if (action != null) {
            if (action.equals(Intent.ACTION_SEND) || action.equals(Intent.ACTION_VIEW)) {
                // 如果收到文件了，则不等待返回结果了
                isWaitingForResult = false;
                // 开始处理收到的文件
                doOperateReceiveFile(intent);

            }
        }
    }

    /**
     * 处理从外部应用过来的打印文件
     * @param tempReceiveFileIntent intent
     */
    private void doOperateReceiveFile(Intent tempReceiveFileIntent) {
        // Imports a file sent or opened from another app. It needs both a MIME type and a URI,
        // asks for storage permission and retries itself after a grant, refuses while printing,
        // sends Excel files to the import screen and treats anything else as a saved record.
        String receiveIntent = tempReceiveFileIntent.getType();
        Uri uri = tempReceiveFileIntent.getData();
        if (uri == null) return;
        if (receiveIntent == null) return;
        try {
            // 申请SD卡读写权限
            if (!isEnabledStoragePermission()) {
                requestStoragePermission(new Runnable() {
                    @Override
                    public void run() {
                        doOperateReceiveFile(tempReceiveFileIntent);
                    }
                }, null);
                return;
            }
            // The URI is turned into a file path; if that fails, nothing further happens.
            String receiveFilePath = FileHelper.getRealPathFromUri(this, uri);
            if (receiveFilePath != null && !receiveFilePath.isEmpty()) {
                if (BaseApplication.operateApi.isPrinting()) {
                    DialogUtils.ToastMessage(getString(R.string.excelReadMessageToast13), this);
                    return;
                }

                // Both legacy and modern spreadsheet MIME types go to the Excel import screen,
                // whose result comes back as REQUEST_EXCEL_IMPORT_CODE.
                if (receiveIntent.contains("application/vnd.ms-excel")
                        || receiveIntent.contains("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")) {
                    //文件为Excel格式
                    Intent mIntent = new Intent();
                    mIntent.setClass(this, excelImportActivity.class);
                    mIntent.putExtra("isCreate", true);
                    mIntent.putExtra("excelFilePath", receiveFilePath == null ? "" : receiveFilePath.toString());
                    startActivityForResult(mIntent, REQUEST_EXCEL_IMPORT_CODE);
                } else {
                    //非Excel文件，按模板记录文件读取
                    LogUtils.i("receiveFilePath:" + receiveFilePath);
                    if (!TextUtils.isEmpty(receiveFilePath)) {
                        LogUtils.e("直接读取文件流，读取模板名称");
                        // A missing or unreadable file throws here and is handled by the outer
                        // catch.
                        String modelName = XmlHelper.getInstance().readModelNameFromRecordXML(new FileInputStream(receiveFilePath));
                        // A record file without a readable model name is rejected with the
                        // import-error dialog.
                        if (TextUtils.isEmpty(modelName)) {
                            GlobalDialogManager
                                    .getInstance()
                                    .make(mainActivity.this, getString(R.string.import_file_from_other_app_error_tips))
                                    .showMessage();
                            return;
                        }
                        LogUtils.e("直接读取文件流，读取模板名称:" + modelName);

                        DialogUtils.showConfirmBox(this, "",
                                String.format(getString(R.string.historyReadConfirm), modelName),
                                "", new Runnable() {
                                    @Override
                                    public void run() {

                                        // Loading a record made for another template raises the
                                        // application flag that asks for the serial template
                                        // check.
                                        if (!modelName.equals(mViewsEditorLayout.getViewsEditorLayoutAttribute().getModelImageName())) {
                                            BaseApplication.isCheckP30SerialTemplate = true;
                                        }
                                        try {
                                            mViewStepsManager.doReadShareRecord(receiveFilePath, null);
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, null);
                    } else {
                        LogUtils.e("处理接收文件异常，文件为空,file path:" + receiveFilePath);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in the import ends here with a log entry and an error dialog.
            LogUtils.e("处理接收文件异常，原因：" + e.getMessage());
            GlobalDialogManager
                    .getInstance()
                    .make(mainActivity.this, getString(R.string.import_file_from_other_app_error_tips))
                    .showMessage();
        }
    }

    /**
     * 流水号工具栏返回事件
     *
     * @param mCustomView 流水号组件
     * @param numString   数字部分
     * @param sValue      起始码
     * @param eValue      终止码
     * @param prefix      前缀
     * @param suffix      后缀
     */
    @Override
    public void CreateWaterView(CustomView mCustomView, String numString, String sValue, String eValue, String prefix, String suffix) {
        // The target view is edited first; the loop then skips it by identity and edits every
        // other child with the same non-empty mirror id.
        if (mCustomView == null) return;

        // 编辑当前组件内容
        mViewStepsManager.createWaterView(mCustomView, numString, sValue, eValue, prefix, suffix, false, null);
        // 同步编辑镜像关系组件内容
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View mView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (mView instanceof CustomView) {
                    CustomView currChildView = (CustomView) mView;
                    if (currChildView == mCustomView) {
                        continue;
                    } else if (currChildView.getCustomViewAttribute().getMirrorId()
                            .equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mViewStepsManager.createWaterView(currChildView, numString, sValue, eValue, prefix, suffix, false, null);
                    }
                }
            }
        }

        isChangeViewContent = true;
    }


    public void initDDF(String ddfType, String ddfLengthStr) {
        // Type "1" shows the length picker and converts the stored width back to mm, for example
        // "480" / 8 = 60; any other type hides it and uses 40 mm.
        if (ddfType.equals("1")) {
            binding.ddfSetLayout.setVisibility(View.VISIBLE);
            ddfLength = Integer.parseInt(ddfLengthStr) / 8;
        } else {
            binding.ddfSetLayout.setVisibility(View.GONE);
            ddfLength = 40;
        }
        ddfSetButton.setText(ddfLength + "mm");
        BaseApplication.defaultDDFWidth = ddfLength * 8;
        setShareData(ShareKeyName.labelDDFWidth, String.valueOf(BaseApplication.defaultDDFWidth));
        binding.wheelOption.setDefaultValue(ddfLength + "mm");
    }

    public void initShareModel(String saveName, boolean shareModel) {
        nowSaveName = saveName;
        isShareModel = shareModel;
        showLabelName(saveName);
    }


    /**
     * 处理自动扫描后返回的结果
     * @param scanResult 扫描结果
     * @param type 处理类型
     */
    public void scanResultCreateView(String scanResult, int type) {
        // Choice 0 creates a text box, 1 a Code128 barcode, 2 a QR code and 3 only closes the
        // popup; any other value leaves the popup open.
        if (type == 0) {
            scanResultPopupView.dismiss();
            mViewStepsManager.createTextView(scanResult, true, () -> initToolView(mViewStepsManager.getFocusView()));
        } else if (type == 1) {
            scanResultPopupView.dismiss();
            // 生成一维码
            mViewStepsManager.createBarCodeView(scanResult, CreateCodeHelper.ShowBarCodeStringType.down, CreateCodeHelper.ShowBarCodeFormatType.Code128, true, new Runnable() {
                @Override
                public void run() {
                    initToolView(mViewStepsManager.getFocusView());
                }
            });
        } else if (type == 2) {
            scanResultPopupView.dismiss();
            // 生成二维码
            mViewStepsManager.createQRCodeView(scanResult, true, new Runnable() {
                @Override
                public void run() {
                    initToolView(mViewStepsManager.getFocusView());
                }
            });
        } else if (type == 3) {
            scanResultPopupView.dismiss();
        }
    }

    /**
     * 快捷键工具栏按键操作
     */

    public void functionTextClick() {
        // 文本组件
        mViewStepsManager.createTextView(getString(R.string.tool_edit_text_hint), true, new Runnable() {
            // New text boxes start with the hint string and open the text panel for the new
            // focused view once creation completes.
            @Override
            public void run() {
                initTextToolView(mViewStepsManager.getFocusView());
            }
        });
    }


    /**
     * Creation and panel opening are shared with the code-type switch in OpenCodeView.
     */
    public void functionBarCodeClick() {
        // 一维码
        OpenCodeView(EditorEnum.CodeType.BarCode);
    }

    public void functionQRCodeClick() {
        // 二维码
        OpenCodeView(EditorEnum.CodeType.QRCode);
    }

    /**
     * A label holds at most one RFID element: an existing one is reused, otherwise one is created
     * with placeholder content.
     */
    public void functionRFIDCodeClick() {
        // 生成rfid
        CustomView mRFIDCustomView = mViewStepsManager.getRFIDView();
        if (mRFIDCustomView == null) {
            mViewStepsManager.createRFIDView("123456", true);
            mRFIDCustomView = mViewStepsManager.getRFIDView();
        }
        // 设置所有组件无焦点
        mViewStepsManager.setAllViewNoFocus(null);

        CustomView finalMRFIDCustomView = mRFIDCustomView;
        // The 200 ms delay gives the new view time to be laid out before its data source is
        // checked; a data-source RFID opens the Excel panel, otherwise the RFID panel opens.
        mRFIDCustomView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 如果是RFID，检测Excel数据源，如果有数据源的话，则弹出Excel编辑弹窗
                mViewStepsManager.onCheckDataSourceViewEvent(finalMRFIDCustomView);
                if (finalMRFIDCustomView.getCustomViewAttribute().isDataSourceView()) {
                    initExcelToolViewNew(finalMRFIDCustomView, finalMRFIDCustomView.getCustomViewDataSourceAttribute().getDataSourcePath());
                } else {
                    initRFIDCodeToolView(finalMRFIDCustomView);
                }
            }
        }, 200);
    }

    /**
     * The focused view's outline is hidden before the graphics panel opens with no target, so a
     * picked image creates a new element.
     */
    public void functionGraphicClick() {
        if (mViewStepsManager.getFocusView() != null) {
            mViewStepsManager.getFocusView().getCustomViewAttribute().setShowLine(false);
        }
        initGraphicsToolView(null, false);
    }

    public void functionStickerClick() {
        if (mViewStepsManager.getFocusView() != null) {
            mViewStepsManager.getFocusView().getCustomViewAttribute().setShowLine(false);
        }
        initStickerToolView(null);
    }

    /**
     * The Excel list is opened from either permission callback as well as directly when permission
     * is already granted; each path deselects the form so the import does not go into it.
     */
    public void functionExcelClick() {
        // Excel
        if (!isEnabledStoragePermission()) {
            requestStoragePermission(new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent();
                    mIntent.setClass(mainActivity.this, excelListActivity.class);
                    mIntent.putExtra("isCreate", true);
                    startActivityForResult(mIntent, REQUEST_EXCEL_IMPORT_CODE);
                    if (mViewStepsManager.getFormView() != null) {
                        mViewStepsManager.getFormView().setSelected(false);
                    }
                }
            }, new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent();
                    mIntent.setClass(mainActivity.this, excelListActivity.class);
                    mIntent.putExtra("isCreate", true);
                    startActivityForResult(mIntent, REQUEST_EXCEL_IMPORT_CODE);
                    if (mViewStepsManager.getFormView() != null) {
                        mViewStepsManager.getFormView().setSelected(false);
                    }
                }
            });
        } else {
            Intent mIntent = new Intent();
            mIntent.setClass(this, excelListActivity.class);
            mIntent.putExtra("isCreate", true);
            startActivityForResult(mIntent, REQUEST_EXCEL_IMPORT_CODE);
            if (mViewStepsManager.getFormView() != null) {
                mViewStepsManager.getFormView().setSelected(false);
            }
        }
    }


    public void functionBorderClick() {
        if (mViewStepsManager.getFocusView() != null) {
            mViewStepsManager.getFocusView().getCustomViewAttribute().setShowLine(false);
        }
        initRectToolView(null);
    }

    public void functionWaterClick() {
        initWaterToolView(null);
    }

    /**
     * New forms start as 2 rows by 2 columns.
     */
    public void functionFormClick() {
        mViewStepsManager.createFormView(2, 2, true, null);
    }

    /**
     * The scan screen is opened only after camera permission is granted; nothing happens on
     * denial.
     */
    public void functionScanClick() {
        requestCameraPermission(() -> {
            Intent mIntentAuto = new Intent(mainActivity.this, ScanCommonActivity.class);
            mIntentAuto.putExtra("decode_mode", MULTIPROCESSOR_SYN_CODE);

            startActivityForResult(mIntentAuto, REQUEST_SCAN_CODE);
        }, null);
    }

    public void functionTimeClick() {
        initTimeToolView(null);
    }

    /**
     * OCR needs a login token; without one the login screen opens with the personal-centre parent
     * type instead.
     */
    public void functionOCRClick() {
        // 判断是否登录
        if (TextUtils.isEmpty(BaseApplication.gSharePreferences.getString("token", ""))) {
            Intent mIntent = new Intent(this, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("parentType", UtilsConfig.LoginParent.personal);
            mIntent.putExtras(bundle);
            startActivity(mIntent);
        } else {
            requestCameraPermission(new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent(mainActivity.this, CameraActivity.class);
                    startActivityForResult(mIntent, REQUEST_OCR_CODE);
                }
            }, null);
        }
    }

    /**
     * 从子组件界面，回到主界面时显示主界面组件
     */
    @Override
    public void ShowToolsAndTitleBar() {
        // Restores the bars hidden while a panel was open. The continuous-paper row returns only
        // for non-gap labels, and pending edits are saved once, with the flag cleared before the
        // save.
        mTitleBar.setVisibility(View.VISIBLE);
        mHotKeyMenuBar.setVisibility(View.VISIBLE);
        mBottomBar.setVisibility(View.VISIBLE);

        if (!currLabelInfo.isGapLabel()) {
            binding.ddfSetLayout.setVisibility(View.VISIBLE);
        }

        if (isChangeViewContent) {
            isChangeViewContent = false;
            // 执行保存
            mViewStepsManager.doOperateSave();
        }
    }

    // 设置面板切换标签页：关闭元素上的转换提示
    @Override
    public void onTabChange() {
        mViewStepsManager.updatePopMenuView();
    }

    // 设置面板确认：刷新快捷键可用状态
    @Override
    public void onConfirmClick() {
        CheckHotKeyEnableAttribute();
    }

    @Override
    public void onHiddenKeyboard() {
        KeyboardManager.hideSoftKeyBoard(mainActivity.this);
    }

    /**
     * 从主界面点击相关组件时，隐藏主界面组件
     */
    @Override
    public void HiddenToolsAndTitleBar(boolean ShowTitleBar) {
        // The bottom bar is always hidden; with ShowTitleBar true the title bar, hot-key bar and
        // length picker stay visible.
        mBottomBar.setVisibility(View.GONE);
        if (ShowTitleBar) return;
        binding.ddfSetLayout.setVisibility(View.GONE);
        mTitleBar.setVisibility(View.GONE);
        mHotKeyMenuBar.setVisibility(View.GONE);
    }

    /**
     * 查找form组件中的数据源绑定列
     */
    private void doCheckFormDataSource() {
        // Before printing, the form is marked as a data source only if at least one cell has a
        // source path. When none has, every cell's end row is reset to 0.
        if (mViewStepsManager.getFormView() != null) {
            CustomFormView mCustomFormView = (CustomFormView) mViewStepsManager.getFormView().getChildrenView();
            int mBindValueNum = 0;
            for (int rowNum = 0; rowNum < mCustomFormView.getRowCount(); rowNum++) {
                for (int colNum = 0; colNum < mCustomFormView.getColumnCount(); colNum++) {
                    if (!mCustomFormView.getCustomFormViewItem(colNum, rowNum).getCustomFormItemAttribute().getDataSourcePath().isEmpty()) {
                        mBindValueNum++;
                    }
                }
            }
            // 设置数据源标记
            if (mBindValueNum > 0) {
                mViewStepsManager.getFormView().getCustomViewAttribute().setDataSourceView(true);
            } else {
                mViewStepsManager.getFormView().getCustomViewAttribute().setDataSourceView(false);
                // 表格内容无数据源，则重置各单元格的数据源结束序号
                CustomFormView mParentFormView = (CustomFormView) mViewStepsManager.getFormView().getChildrenView();
                for (int rowNum = 0; rowNum < mParentFormView.getRowCount(); rowNum++) {
                    for (int colNum = 0; colNum < mParentFormView.getColumnCount(); colNum++) {
                        mCustomFormView.getCustomFormViewItem(colNum, rowNum).getCustomViewDataSourceAttribute().setDataSourceEndNum(0);
                    }
                }
            }
        }
    }

    /**
     * True while the barcode or the QR-code panel is on screen.
     */
    public boolean isShowingCodeViewSettingLayout() {
        return mSetting_BarCode_Layout.isShown() || mSetting_QRCode_Layout.isShown();
    }

    public boolean isShowingAlignSettingLayout() {
        return mSetting_Align_Layout.isShown();
    }

    /**
     * Returns false before any panel has been opened, because mSetting_Base_Layout is still null
     * then.
     */
    public boolean isShowingSettingLayout() {
        if (mSetting_Base_Layout == null) return false;
        return mSetting_Base_Layout.IsShowingSettingLayout();
    }

    public void CloseShowingSettingLayout() {
        if (!isShowingSettingLayout()) return;
        mSetting_Base_Layout.HiddenLayout();
    }

    public void setFormStatus(int status) {
        formStatus = status;
    }

    /**
     * @Description 初始化选中的
     */
    public void initToolView(CustomView mCustomView) {
        // Opens the panel that fits the tapped view. It does nothing while the align panel is
        // open; views without an outline or locked views close the current panel, and locked ones
        // also show a toast.
        if (mCustomView == null) return;
        if (mSetting_Align_Layout.isShown()) {
            return;
        }
        if ((!mCustomView.getCustomViewAttribute().isShowLine()) || mCustomView.getCustomViewAttribute().isLocked()) {
            CloseShowingSettingLayout();
            if (mCustomView.getCustomViewAttribute().isLocked()) {
                DialogUtils.ToastMessage(getString(R.string.has_view_locked), mainActivity.this);
            }
            return;
        }
        // 防止有默认选中
        mViewStepsManager.setAllViewNoFocus(mCustomView);
        // Each branch opens its panel after 200 ms, giving selection and mirror state time to
        // settle. Data-source text, barcodes and 2D codes skip their own branches and reach the
        // Excel panel at the end.
        EditorEnum.CustomViewType mCustomType = mCustomView.getCustomViewAttribute().getCustomViewType();
        if (mCustomType == EditorEnum.CustomViewType.Text && !mCustomView.getCustomViewAttribute().isDataSourceView()) {
            // 这里延时用来处理镜像选择
            mCustomView.postDelayed(() -> {
                // Tapping an unselected mirror copy opens the text panel for the selected member
                // of the same group, so edits start from that view.
                if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty() && !mCustomView.getCustomViewAttribute().isMirrorSelected()) {
                    EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
                    for (int i = 0; i < editorLayout.getChildCount(); i++) {
                        View mChooseView = editorLayout.getChildAt(i);
                        if (mChooseView instanceof CustomView) {
                            CustomView mChooseCustomView = ((CustomView) mChooseView);
                            if (mChooseCustomView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId()) && mChooseCustomView.getCustomViewAttribute().isMirrorSelected()) {
                                initTextToolView(mChooseCustomView);
                            }
                        }
                    }
                } else {
                    initTextToolView(mCustomView);
                }
            }, 200);
        } else if (mCustomType == EditorEnum.CustomViewType.Code && mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode && !mCustomView.getCustomViewAttribute().isDataSourceView()) {
            // Barcodes with an empty code string get no panel.
            mCustomView.postDelayed(() -> {
                if (!TextUtils.isEmpty(mCustomView.getCustomCodeAttribute().getCodeString())) {
                    initBarCodeView(mCustomView);
                }
            }, 200);
        } else if (mCustomType == EditorEnum.CustomViewType.Code && (mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode || mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode || mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode) && !mCustomView.getCustomViewAttribute().isDataSourceView()) {
            // QR, DataMatrix and PDF417 views share the QR panel.
            mCustomView.postDelayed(() -> initQRCodeView(mCustomView, false), 200);
        } else if (mCustomType == EditorEnum.CustomViewType.Form) {
            mCustomView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CustomFormItemAttribute mFormItemAttribute = null;
                    // In multiple-choice mode the panel opens only when formStatus is 1; the form
                    // then switches to single choice and the selected cell decides between the
                    // plain and the Excel form panel.
                    if (mCustomView.getCustomFormAttribute().isMultipleChoice()) {
                        // 多选
                        if (formStatus == 1) {
                            mCustomView.getCustomFormAttribute().setMultipleChoice(false, false);
                            mFormItemAttribute = ((CustomFormView) mCustomView.getChildrenView()).getCustomFormViewItemBySelected().getCustomViewDataSourceAttribute();


                            if (mFormItemAttribute.getDataSourcePath().isEmpty()) {
                                initFormToolView(mCustomView);
                            } else {
                                initFormExcelToolView(mCustomView, mFormItemAttribute.getDataSourcePath(), mFormItemAttribute.getDataSourceSheetNum(), mFormItemAttribute.getDataSourceColNum(), mFormItemAttribute.isDataSourceHasTitle());
                            }
                        }
                    } else {
                        CustomFormViewItem item = ((CustomFormView) mCustomView.getChildrenView()).getCustomFormViewItemBySelected();
                        // The data-source attribute is tried first and the cell's own attribute is
                        // used if reading it throws.
                        try {
                            mFormItemAttribute = item.getCustomViewDataSourceAttribute();
                        } catch (Exception e) {
                            mFormItemAttribute = item.getCustomFormItemAttribute();
                        }
                        if (item.getCustomViewDataSourceAttribute().getDataSourcePath().isEmpty()) {
                            initFormToolView(mCustomView);
                        } else {
                            if (mFormItemAttribute == null) {
                                initFormToolView(mCustomView);
                            } else {
                                initFormExcelToolView(mCustomView, mFormItemAttribute.getDataSourcePath(), mFormItemAttribute.getDataSourceSheetNum(), mFormItemAttribute.getDataSourceColNum(), mFormItemAttribute.isDataSourceHasTitle());
                            }

                        }
                    }
                }
            }, 200);
        } else {
            // The keyboard is hidden before non-text panels open.
            KeyboardManager.hideSoftKeyBoard(mainActivity.this);
            if (mCustomType == EditorEnum.CustomViewType.Line) {
                mCustomView.postDelayed(() -> initRectToolView(mCustomView), 200);
            } else if (mCustomType == EditorEnum.CustomViewType.Image && !mCustomView.getCustomViewAttribute().isDataSourceView()) {
                mCustomView.postDelayed(() -> initGraphicsToolView(mCustomView, false), 200);
            } else if (mCustomType == EditorEnum.CustomViewType.Sticker && !mCustomView.getCustomViewAttribute().isDataSourceView()) {
                mCustomView.postDelayed(() -> initStickerToolView(mCustomView), 200);
            } else {
                // Any remaining view that is bound to Excel opens the data-source panel with its
                // stored file path.
                if (mCustomView.getCustomViewAttribute().isDataSourceView()) {
                    mCustomView.postDelayed(() -> initExcelToolViewNew(mCustomView, mCustomView.getCustomViewDataSourceAttribute().getDataSourcePath()), 200);
                }
            }
        }
    }

    private void initTextToolView(CustomView mCustomView) {
        // Date texts are routed to the time panel and numbering texts to the numbering panel; a
        // null view opens the text panel with no target.
        if (mCustomView != null && mCustomView.getCustomTextAttribute().isShowDateString()) {
            initTimeToolView(mCustomView);
            return;
        }
        if (mCustomView != null && mCustomView.getCustomTextAttribute().isShowNumString()) {
            initWaterToolView(mCustomView);
            return;
        }
        if (mCustomView != null) {
            if (mCustomView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Text)
                return;
            mCustomView.getCustomViewAttribute().setEditing(true);
        }
        // The listener is attached before the refresh so that panel events already reach this
        // activity; the text panel becomes the recorded panel.
        mSetting_Text_Layout.setISettingTextInterface(mainActivity.this);
        mSetting_Text_Layout.RefreshTextView(mCustomView);
        if (!mSetting_Text_Layout.isShown()) {
            CloseShowingSettingLayout();
            mSetting_Text_Layout.ShowLayout();
        }
        mSetting_Base_Layout = mSetting_Text_Layout;
    }

    private void initAlignToolView() {
        mSetting_Align_Layout.setISettingAlignInterface(mainActivity.this);
        if (!mSetting_Align_Layout.isShown()) {
            CloseShowingSettingLayout();
            mSetting_Align_Layout.ShowLayout();
        }
        mSetting_Base_Layout = mSetting_Align_Layout;
    }

    private void initGraphicsToolView(CustomView mCustomView, boolean isRefreshGraphicsParams) {
        // Accepts Image views and Code views (a code's logo image); any other type returns without
        // showing the panel.
        if (mCustomView != null) {
            EditorEnum.CustomViewType mType = mCustomView.getCustomViewAttribute().getCustomViewType();
            if (mType != EditorEnum.CustomViewType.Image && mType != EditorEnum.CustomViewType.Code)
                return;
            mCustomView.getCustomViewAttribute().setEditing(true);
            String classNameKey = mCustomView.getCustomImageAttribute().getImageClassNameKey();
            String classNameValue = mCustomView.getCustomImageAttribute().getImageClassNameValue();
            // Size limits from the manager bound the width and height controls; the second flag of
            // getSelectedViewMaxWidth selects the height limit.
            int min_Width = mViewStepsManager.getSelectedViewMinWidth(mCustomView);
            int max_Width = mViewStepsManager.getSelectedViewMaxWidth(mCustomView, false);
            int max_Height = mViewStepsManager.getSelectedViewMaxWidth(mCustomView, true);
            mSetting_Graphics_Layout.RefreshGraphicsView(mCustomView, classNameKey, classNameValue, min_Width, max_Width, max_Height,
                    mCustomView.getCustomViewAttribute().getViewStartWidth(),
                    mCustomView.getCustomImageAttribute().getImageOriginalProportion(), isRefreshGraphicsParams);
        }
        mSetting_Graphics_Layout.setISettingGraphicsInterface(mainActivity.this);
        if (!mSetting_Graphics_Layout.isShown()) {
            CloseShowingSettingLayout();
            mSetting_Graphics_Layout.ShowLayout();
        }
        mSetting_Base_Layout = mSetting_Graphics_Layout;
    }

    /**
     * Both a sticker target and no target show the recent-stickers tab; other view types return
     * without showing the panel.
     */
    private void initStickerToolView(CustomView mCustomView) {
        if (mCustomView != null) {
            if (mCustomView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Sticker)
                return;
            mCustomView.getCustomViewAttribute().setEditing(true);
            mCustomView.getCustomStickerAttribute().getImageClassNameKey();
            settingStickerLayout.selectChooseRecentType();
        } else {
            settingStickerLayout.selectChooseRecentType();
        }
        settingStickerLayout.setISettingStickerInterface(mainActivity.this);
        if (!settingStickerLayout.isShown()) {
            CloseShowingSettingLayout();
            settingStickerLayout.ShowLayout();
        }
        mSetting_Base_Layout = settingStickerLayout;
    }

    /**
     * Only RFID views, or no view, open the RFID panel.
     */
    private void initRFIDCodeToolView(CustomView mCustomView) {
        if (mCustomView != null) {
            if (mCustomView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.RFID)
                return;
            mCustomView.getCustomViewAttribute().setEditing(true);
        }
        mSetting_Code_RFIDCode_Layout.setISettingCodeRFIDInterface(mainActivity.this);
        mSetting_Code_RFIDCode_Layout.RefreshRFIDCodeView(mCustomView);
        if (!mSetting_Code_RFIDCode_Layout.isShown()) {
            CloseShowingSettingLayout();
            mSetting_Code_RFIDCode_Layout.ShowLayout();
        }
        mSetting_Base_Layout = mSetting_Code_RFIDCode_Layout;
    }

    private void initBarCodeView(CustomView mCustomView) {
        // Only Code views of barcode type are accepted; an empty code string is replaced by
        // "12345678" so the panel has content to show.
        if (mCustomView != null) {
            if (mCustomView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Code || mCustomView.getCustomCodeAttribute().getCodeType() != EditorEnum.CodeType.BarCode)
                return;
            if (mCustomView.getCustomCodeAttribute().getCodeString().isEmpty())
                mCustomView.getCustomCodeAttribute().setCodeString("12345678");
            mCustomView.getCustomViewAttribute().setEditing(true);
        }
        mSetting_BarCode_Layout.setISettingCodeBarInterface(mainActivity.this);
        // Limits are computed from the given view, which may be null here.
        int min_Width = mViewStepsManager.getSelectedViewMinWidth(mCustomView);
        int max_Width = mViewStepsManager.getSelectedViewMaxWidth(mCustomView, false);
        int max_Height = mViewStepsManager.getSelectedViewMaxWidth(mCustomView, true);
        mSetting_BarCode_Layout.RefreshBarCodeView(mCustomView, min_Width, max_Width, max_Height);

        if (!mSetting_BarCode_Layout.isShown()) {
            CloseShowingSettingLayout();
            mSetting_BarCode_Layout.ShowLayout();
        }
        mSetting_Base_Layout = mSetting_BarCode_Layout;
    }

    // 检测热键启用状态
    public void CheckHotKeyEnableAttribute() {
        // Recomputes the enabled state of hot keys 0 to 7 from the current selection: delete,
        // enlarge, shrink, copy, select mode, rotate, align and lock.
        CustomView mSelectedView = mViewStepsManager.getFocusView();
        // 选中的是否有文本或条码类型
        int settingObjectEnableTag = 0;
        // Copy and rotate are allowed only when the focused view is not a form; any form in a
        // multiple selection turns both off.
        boolean enableAlign = false;
        boolean enableFrom = false;
        // 有选中控件
        boolean hasSelectedView = false;
        // 是否可以放大
        boolean canEnlarge = true;
        // 是否可以缩小
        boolean canShrink = true;
        if (mSelectedView != null) {
            hasSelectedView = true;
            enableFrom = mSelectedView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Form;
            enableAlign = enableFrom;
            /****************************** 判断是否为多选状态 ************************************/
            if (mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple()) {
                // In multiple-selection mode only outlined views count. RFID views and unselected
                // mirror copies are left out of the alignment count, and enlarge or shrink stays
                // on while at least one text or barcode is not at its limit.
                int alignCodeMaxSizeCount = 0;
                int alignCodeMinSizeCount = 0;
                // 可设置对齐的控件数
                int alignTotalCount = 0;
                int settingTextTotalCount = 0;
                for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                    View mCheckView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                    if (mCheckView instanceof CustomView) {
                        CustomView mCustomView = (CustomView) mCheckView;
                        if (!mCustomView.getCustomViewAttribute().isShowLine()) {
                            continue;
                        }
                        EditorEnum.CustomViewType mType = mCustomView.getCustomViewAttribute().getCustomViewType();
                        if (mType != EditorEnum.CustomViewType.RFID && (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty() || mCustomView.getCustomViewAttribute().isMirrorSelected())) {
                            // 可对齐的控件（不含RFID控件）
                            alignTotalCount++;
                        }
                        if (mType == EditorEnum.CustomViewType.Form) {
                            enableFrom = false;
                            enableAlign = false;
                        }// 是否含有文本控件或者条码控件
                        if (mType == EditorEnum.CustomViewType.Text || (mType == EditorEnum.CustomViewType.Code && mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode)) {
                            // 有可被设置放大类型
                            settingTextTotalCount++;
                            // Barcodes are limited by their own maximum font size; text uses the
                            // shared font size manager's maximum. Both use the same minimum.
                            if (mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode) {
                                // 是否可以放大
                                if (mCustomView.getCustomTextAttribute().getTextSize() != mCustomView.getCustomCodeBarAttribute().getMaxFontSize()) {
                                    alignCodeMaxSizeCount++;
                                }
                                // 是否可以缩小
                                if (mCustomView.getCustomTextAttribute().getTextSize() != fontSizeManager.getMinFontSize()) {
                                    alignCodeMinSizeCount++;
                                }
                            } else {
                                // 是否可以放大
                                if (mCustomView.getCustomTextAttribute().getTextSize() != fontSizeManager.getMaxFontSize()) {
                                    alignCodeMaxSizeCount++;
                                }
                                // 是否可以缩小
                                if (mCustomView.getCustomTextAttribute().getTextSize() != fontSizeManager.getMinFontSize()) {
                                    alignCodeMinSizeCount++;
                                }
                            }
                        }
                    }
                }
                // Example: two texts, one at the maximum size and one below it, give
                // alignCodeMaxSizeCount 1, so enlarge stays enabled.
                canEnlarge = alignCodeMaxSizeCount != 0;
                canShrink = alignCodeMinSizeCount != 0;
                settingObjectEnableTag = settingTextTotalCount > 0 ? 1 : 0;
                // 判断是否可以设置对齐
                if (alignTotalCount > 1) {
                    // Object-based alignment needs at least two alignable views.
                    mSetting_Align_Layout.setObjectButtonStatus(true);
                } else {
                    mSetting_Align_Layout.setObjectButtonStatus(false);
                }

            } else {
                // In single selection object alignment is always off.
                mSetting_Align_Layout.setObjectButtonStatus(false);
                // 判断选中的是否有条码类型
                EditorEnum.CustomViewType mType = mSelectedView.getCustomViewAttribute().getCustomViewType();
                if (mType == EditorEnum.CustomViewType.Text || (mType == EditorEnum.CustomViewType.Code && mSelectedView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode)) {
                    settingObjectEnableTag = 1;
                }

                // Enlarge and shrink stop exactly at the limit value, because the size is compared
                // with != rather than a range test.
                if (mType == EditorEnum.CustomViewType.Code && mSelectedView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode) {
                    // 是否可以放大
                    canEnlarge = mSelectedView.getCustomTextAttribute().getTextSize() != mSelectedView.getCustomCodeBarAttribute().getMaxFontSize();
                    // 是否可以缩小
                    canShrink = mSelectedView.getCustomTextAttribute().getTextSize() != fontSizeManager.getMinFontSize();
                } else {
                    // 是否可以放大
                    canEnlarge = mSelectedView.getCustomTextAttribute().getTextSize() != fontSizeManager.getMaxFontSize();
                    // 是否可以缩小
                    canShrink = mSelectedView.getCustomTextAttribute().getTextSize() != fontSizeManager.getMinFontSize();
                }
            }

        }
        // 主热键栏
        mHotKeyMenuBar.setMenuItemEnabled(0, hasSelectedView);
        // Enlarge and shrink also need a text or barcode in the selection.
        mHotKeyMenuBar.setMenuItemEnabled(1, settingObjectEnableTag == 1 && canEnlarge);
        mHotKeyMenuBar.setMenuItemEnabled(2, settingObjectEnableTag == 1 && canShrink);
        mHotKeyMenuBar.setMenuItemEnabled(3, enableFrom);
        mHotKeyMenuBar.setMenuItemEnabled(6, hasSelectedView);
        // Rotate uses the same rule as copy, while align (6) only needs any selection.
        mHotKeyMenuBar.setMenuItemEnabled(5, enableAlign);
        String tip = getResources().getString(R.string.main_edit_hot_key_lock);
        int rosource_Int;
        // The lock key becomes an unlock key while any view is locked, and it is enabled only when
        // a view has focus.
        if (mViewStepsManager.hasViewLocked()) {
            tip = getResources().getString(R.string.main_edit_hot_key_unlock);
            rosource_Int = R.drawable.main_hot_key_unlock_background_selector;
        } else {
            rosource_Int = R.drawable.main_hot_key_lock_background_selector;
        }
        mHotKeyMenuBar.setMenuItem(7, rosource_Int, tip);
        mHotKeyMenuBar.setMenuItemEnabled(7, mViewStepsManager.hasViewFocus());
        String hotKeytip = getResources().getString(R.string.main_edit_hot_key_single);
        int hotKeyIcon;
        // The select-mode key shows the mode that is active now and is always enabled.
        if (mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple()) {
            hotKeytip = getResources().getString(R.string.main_edit_hot_key_multiple);
            hotKeyIcon = R.drawable.main_hot_key_multiple_select_background_selector;
        } else {
            hotKeyIcon = R.drawable.main_hot_key_single_select_background_selector;
        }
        mHotKeyMenuBar.setMenuItem(4, hotKeyIcon, hotKeytip);
        mHotKeyMenuBar.setMenuItemEnabled(4, true);
    }


    //qr code setting view
    private void initQRCodeView(CustomView mCustomView, boolean isEditingCodeParams) {

        // Only QR, DataMatrix and PDF417 code views, or no view, are accepted. An empty code gets
        // "12345678" so it can be drawn.
        if (mCustomView != null) {
            if (mCustomView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Code) {
                return;
            }

            if (mCustomView.getCustomCodeAttribute().getCodeType() != EditorEnum.CodeType.PDFCode
                    && mCustomView.getCustomCodeAttribute().getCodeType() != EditorEnum.CodeType.QRCode
                    && mCustomView.getCustomCodeAttribute().getCodeType() != EditorEnum.CodeType.DMCode) {
                return;
            }
            if (mCustomView.getCustomCodeAttribute().getCodeString().isEmpty()) {
                mCustomView.getCustomCodeAttribute().setCodeString("12345678");
            }
            mCustomView.getCustomViewAttribute().setEditing(true);
        }
        mSetting_QRCode_Layout.setISettingCodeQRInterface(this);


        mSetting_QRCode_Layout.RefreshQRCodeView(mCustomView, isEditingCodeParams);
        if (mSetting_QRCode_Layout.isShown() == false) {
            CloseShowingSettingLayout();
            mSetting_QRCode_Layout.ShowLayout();
        }
        mSetting_Base_Layout = mSetting_QRCode_Layout;
    }

    //excel data source setting view
    private void initExcelToolViewNew(CustomView mCustomView, String excelPath) {

        // Opens the data-source panel; it also forwards text, barcode, QR and RFID edits from the
        // same panel to this activity.
        Log.d("Bolero", "initExcelToolViewNew" + mCustomView.getCustomViewAttribute().getCustomViewType().getValue());

        if (mCustomView != null) {
            mCustomView.getCustomViewAttribute().setEditing(true);
        }
        // The limits are the minimum width, the width limit and the height limit, in the order
        // getSelectedViewMaxWidth uses them in the other panels.
        int minWidth = mViewStepsManager.getSelectedViewMinWidth(mCustomView);
        int maxWidthOfRFID = mViewStepsManager.getSelectedViewMaxWidth(mCustomView, false);
        int maxWidthOfCanvas = mViewStepsManager.getSelectedViewMaxWidth(mCustomView, true);

        mSetting_Excel_Column_Layout.RefreshDataSourceView(mCustomView, minWidth, maxWidthOfRFID, maxWidthOfCanvas);
        mSetting_Excel_Column_Layout.SetDataSourcePath(excelPath);
        mSetting_Excel_Column_Layout.setISettingExcelInterface(this);
        mSetting_Excel_Column_Layout.setISettingTextInterface(this);
        mSetting_Excel_Column_Layout.setISettingCodeBarInterface(this);
        mSetting_Excel_Column_Layout.setISettingCodeQRInterface(this);
        mSetting_Excel_Column_Layout.setISettingCodeRFIDInterface(this);
        if (mSetting_Excel_Column_Layout.isShown() == false) {
            CloseShowingSettingLayout();
            mSetting_Excel_Column_Layout.ShowLayout();
        }
        mSetting_Base_Layout = mSetting_Excel_Column_Layout;
    }

    private void createExcelColumnView(String excelPath, ArrayList<HashMap<java.lang.String, java.lang.Object>> list) {

        // Creates one data-source view for each checked column, covering rows 1 to the sheet's row
        // count. An empty list does nothing.
        if (list.size() <= 0) {
            return;
        }
        Integer index;
        Integer type;
        Boolean hasColumnName;
        Integer sheetIndex;
        //create a data source view for each checked column
        for (HashMap<String, Object> map : list) {
            // "columnChecked" is cast straight to Boolean, so every entry must carry it.
            boolean isSelected = (Boolean) map.get("columnChecked");
            if (isSelected) {
                index = (Integer) map.get("index");
                type = (Integer) map.get("type");
                hasColumnName = (Boolean) map.get("hasColumnName");
                sheetIndex = (Integer) map.get("sheetIndex");
                LogUtils.i("select index:" + index);
                // A reader is opened for every checked column; its row count excludes the header
                // when hasColumnName is set.
                ExcelReaderUtil excelReaderUtil = BaseApplication.initExcelReaderUtil(context, excelPath);
                int maxLine = excelReaderUtil.getRowsCount(sheetIndex, hasColumnName);
                // Type 3 is an RFID source; the existing RFID view is removed first because a
                // label holds only one.
                if (type == 3) {
                    mViewStepsManager.removeRFIDView(true);
                }
                // The new view becomes the focus view, and its outline is hidden so no panel opens
                // by itself.
                mViewStepsManager.createDataSourceView(null, excelPath, excelReaderUtil, index, hasColumnName, 1, maxLine, sheetIndex, type, EditorEnum.DataSourceNewlineMode.FixedLengthNewline, true, null);
                if (mViewStepsManager.getFocusView() != null) {
                    mViewStepsManager.getFocusView().getCustomViewAttribute().setShowLine(false);
                }
            }
        }
    }

    private void reCreateExcelColumnView(String excelPath, ArrayList<HashMap<java.lang.String, java.lang.Object>> list) {

        // Re-import builds views only for entries whose checkedPosition equals their own index in
        // the list.
        if (list.size() <= 0) {
            return;
        }
        Integer index;
        Integer checkPositon;
        Integer type;
        Boolean hasColumnName;
        Integer sheetIndex;
        for (int i = 0; i < list.size() ; i++) {
            HashMap<String, Object> map = list.get(i);
            checkPositon = (Integer) map.get("checkedPosition");

            if (checkPositon == i) {
                index = (Integer) map.get("index");
                type = (Integer) map.get("type");
                hasColumnName = (Boolean) map.get("hasColumnName");
                sheetIndex = (Integer) map.get("sheetIndex");

                ExcelReaderUtil excelReaderUtil = BaseApplication.initExcelReaderUtil(context, excelPath);
                int maxLine = excelReaderUtil.getRowsCount(sheetIndex, hasColumnName);



                mViewStepsManager.createDataSourceView(null, excelPath, excelReaderUtil, index, hasColumnName, 1, maxLine, sheetIndex, type, EditorEnum.DataSourceNewlineMode.FixedLengthNewline, true, null);
                if (mViewStepsManager.getFocusView() != null) {
                    mViewStepsManager.getFocusView().getCustomViewAttribute().setShowLine(false);
                }
            }
        }

    }

    //table excel data source view
    private void initFormExcelToolView(CustomView mCustomView, String excelPath, Integer sheetIndex, Integer columnIndex, boolean hasColumnName) {
        // A missing Excel file unbinds the selected cell and falls back to the plain form panel.
        File xlsxFile = new File(excelPath);
        if (!xlsxFile.exists()) {
            mCustomView.getCustomViewAttribute().setDataSourceView(false);
            ((CustomFormView) mCustomView.getChildrenView()).getCustomFormViewItemBySelected().getCustomViewDataSourceAttribute().setDataSourcePath("");
            initFormToolView(mCustomView);
            return;
        }
        // Non-form views return here, after the file check.
        if (mCustomView != null) {
            if (mCustomView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Form) {
                return;
            }
            mCustomView.getCustomViewAttribute().setEditing(true);
        }
        LogUtils.i("excelPath:" + excelPath, "sheet num:" + sheetIndex, "col num:" + columnIndex);
        mSetting_Form_Layout.setISettingFormInterface(this);

        // The form controls are refreshed before the data-source controls, and the file path is
        // set last.
        mSetting_Form_Layout.RefreshFormView(mCustomView);

        mSetting_Form_Layout.RefreshDataSourceView(mCustomView, sheetIndex, columnIndex, hasColumnName);
        mSetting_Form_Layout.SetDataSourcePath(excelPath);


        if (mSetting_Form_Layout.isShown() == false) {
            CloseShowingSettingLayout();
            mSetting_Form_Layout.ShowFormExcelLayout();
        }
        // The form panel is recorded and its Excel view is shown, whether or not it was already on
        // screen.
        mSetting_Base_Layout = mSetting_Form_Layout;
        mSetting_Form_Layout.ShowFormExcelLayout();
    }

    // form setting view
    private void initFormToolView(CustomView mCustomView) {
        // Only form views, or no view, open the plain form panel.
        if (mCustomView != null) {
            if (mCustomView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Form) {
                return;
            }
            mCustomView.getCustomViewAttribute().setEditing(true);
        }
        mSetting_Form_Layout.setISettingFormInterface(this);
        mSetting_Form_Layout.RefreshFormView(mCustomView);
        if (mSetting_Form_Layout.isShown() == false) {
            CloseShowingSettingLayout();
            mSetting_Form_Layout.ShowLayout();
        }
        mSetting_Base_Layout = mSetting_Form_Layout;
    }

    //line setting view
    private void initRectToolView(CustomView mCustomView) {

        // A line view loads its settings; with no view the panel resets its text and a tap on a
        // shape creates a new element.
        if (mCustomView != null) {
            if (mCustomView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Line) {
                return;
            }
            mCustomView.getCustomViewAttribute().setEditing(true);
            mSetting_Rect_Layout.RefreshLineView(mCustomView);
        } else {
            mSetting_Rect_Layout.restoreTextView();
        }
        mSetting_Rect_Layout.setISettingBorderInterface(this);
        if (mSetting_Rect_Layout.isShown() == false) {
            CloseShowingSettingLayout();
            mSetting_Rect_Layout.ShowLayout();
        }
        mSetting_Base_Layout = mSetting_Rect_Layout;
        mSetting_Rect_Layout.setOnRectCallback(new SettingRectLayout.OnRectCallback() {
            @Override
            public void onSelect(int position) {
                // Position 0 adds a horizontal line, 1 a vertical line, and 2 or higher a
                // rectangle style given as position - 2; for example position 4 passes "2".
                if (position == 0) {
                    LineCreate(false);
                } else if  (position == 1) {
                    LineCreate(true);
                } else {
                    ElementCreateHelper.createRectangleLineView(mainActivity.this,
                            mViewStepsManager,
                            mViewsEditorLayout,
                            currLabelInfo,
                            String.valueOf(position - 2),
                            () -> {
                                isChangeViewContent = true;
                                initToolView(mViewStepsManager.getFocusView());
                            });
                }
            }

            @Override
            public void setLineWidth(CustomView childView, int width) {
                if (childView.getCustomLineAttribute() != null) {
                    childView.getCustomLineAttribute().setLineWidth(width);
                    childView.invalidate();
                }
            }

            @Override
            public void setLineStyle(CustomView childView, int lineType) {
                if (childView.getCustomLineAttribute() != null) {
                    childView.getCustomLineAttribute().setShowLineType(EditorEnum.ShowLineType.create(lineType));
                    childView.invalidate();
                }
            }
        });
    }

    //time setting view
    private void initTimeToolView(CustomView mCustomView) {
        // With no view, a time text is created from the current date and time in the configured
        // formats, and the method runs again for the new focused view.
        if (mCustomView == null) {
            Date date = new Date();
            String date5 = DateUtils.getDate(this, date, getString(R.string.tool_time_params_date_format5));
            String time1 = DateUtils.getTime(this, date, getString(R.string.tool_time_params_time_format1));
            String showDateString = date5 + " " + time1;
            mViewStepsManager.createTimeView(null,
                    showDateString,
                    EditorEnum.DateFormatType.MMDDYYYY,
                    EditorEnum.TimeFormatType.H24MMSS,
                    true,
                    new Runnable() {
                        @Override
                        public void run() {
                            CustomView focusView = mViewStepsManager.getFocusView();
                            initTimeToolView(focusView);
                        }
                    });
        } else {
            // Only text views open the time panel; both time and text edits from it arrive here.
            if (mCustomView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Text) {
                return;
            }
            mCustomView.getCustomViewAttribute().setEditing(true);
            mSetting_Time_Layout.setISettingTimeInterface(this);
            mSetting_Time_Layout.setISettingTextInterface(this);
            mSetting_Time_Layout.RefreshTimeView(mCustomView);
            if (mSetting_Time_Layout.isShown() == false) {
                CloseShowingSettingLayout();
                mSetting_Time_Layout.ShowLayout();
            }
            mSetting_Base_Layout = mSetting_Time_Layout;
        }
    }

    //water setting view
    private void initWaterToolView(CustomView mCustomView) {
        if (mCustomView == null) {
            // With no view, a numbering text is created with start, end and step all "1" and no
            // prefix or suffix; the new view is marked as a numbering view before its panel opens.
            mViewStepsManager.createWaterView(null, "1", "1", "1", "", "", true, new Runnable() {
                @Override
                public void run() {
                    CustomView focusView = mViewStepsManager.getFocusView();
                    focusView.getCustomViewAttribute().setWaterView(true);
                    initWaterToolView(focusView);
                }
            });
        } else {
            if (mCustomView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Text) {
                return;
            }
            mCustomView.getCustomViewAttribute().setEditing(true);
            mSetting_Water_Layout.setISettingWaterInterface(this);
            mSetting_Water_Layout.setISettingTextInterface(this);

            mSetting_Water_Layout.RefreshWaterView(mCustomView);
            if (mSetting_Water_Layout.isShown() == false) {
                CloseShowingSettingLayout();
                mSetting_Water_Layout.ShowLayout();
            }
            mSetting_Base_Layout = mSetting_Water_Layout;
        }
    }

    /**
     * 标签设置
     */
    private void initLabelToolView() {
        // The panel is reset with the current label only when it was not already showing, so an
        // open panel keeps its state.
        mSetting_Label_Layout.setISettingLayoutInterface(this);
        mSetting_Label_Layout.setOnLabelOperateCallback(this);
        if (mSetting_Label_Layout.isShown() == false) {
            CloseShowingSettingLayout();
            BaseApplication.operateApi.isConnected();
            mSetting_Label_Layout.resetInit(currLabelInfo);
            mSetting_Label_Layout.ShowLayout();
        }
        mSetting_Base_Layout = mSetting_Label_Layout;
    }

    //alignment attribute interface
    @Override
    public void TextSetAlign(CustomView mCustomView, Paint.Align align) {

        // A view without a mirror id is aligned alone. A mirrored view is handled only when it is
        // the selected member, and then every child with the same id is aligned; the selected one
        // is aligned twice. The change flag is set in every case.
        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            mViewStepsManager.setViewContentAlign(mCustomView, align, false);
            mCustomView.postInvalidate();
        }

        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            if (mCustomView.getCustomViewAttribute().isMirrorSelected()) {
                mViewStepsManager.setViewContentAlign(mCustomView, align, false);
                mCustomView.postInvalidate();
                for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                    View view = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                    if (view instanceof CustomView) {

                        CustomView childView = (CustomView) view;

                        if (childView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                            mViewStepsManager.setViewContentAlign(childView, align, false);
                            childView.postInvalidate();
                        }
                    }
                }
            }
        }

        isChangeViewContent = true;
    }

    //for the text string content interface
    @Override
    public void TextSetContent(CustomView mCustomView, String text) {


        // Unchanged text returns before the flag is set.
        if (mCustomView == null) {
            return;
        }


        if (mCustomView.getCustomTextAttribute().getTextString().equals(text)) {
            return;
        }

        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {

            // Empty text clears the string list. The hint is set to a single space so the empty
            // box shows no placeholder.
            if (text.isEmpty() == false) {
                mCustomView.getCustomTextAttribute().setTextStringList(new String[]{text});
            } else {
                mCustomView.getCustomTextAttribute().setTextStringList(null);
            }
            mCustomView.getCustomTextAttribute().setHintString(" ");
            mCustomView.getCustomTextAttribute().setTextString(text);
            mCustomView.postInvalidate();
        }

        // A mirrored view applies the text only when it is the selected member; every child with
        // the same id then gets the same text.
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            if (mCustomView.getCustomViewAttribute().isMirrorSelected()) {
                if (text.isEmpty() == false) {
                    mCustomView.getCustomTextAttribute().setTextStringList(new String[]{text});
                } else {
                    mCustomView.getCustomTextAttribute().setTextStringList(null);
                }
                mCustomView.getCustomTextAttribute().setHintString(" ");
                mCustomView.getCustomTextAttribute().setTextString(text);
                mCustomView.postInvalidate();

                for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                    View view = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                    if (view instanceof CustomView) {

                        CustomView childView = (CustomView) view;


                        if (childView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                            if (text.isEmpty() == false) {
                                childView.getCustomTextAttribute().setTextStringList(new String[]{text});
                            } else {
                                childView.getCustomTextAttribute().setTextStringList(null);
                            }
                            childView.getCustomTextAttribute().setHintString(" ");
                            childView.getCustomTextAttribute().setTextString(text);
                            childView.postInvalidate();
                        }
                    }
                }
            }
        }
        isChangeViewContent = true;
    }

    //mirror text show line
    @Override
    public void TextSetMirrorShowLine(CustomView mCustomView) {
        // Passed straight to the manager.
        mViewStepsManager.setMirrorTextShowLine(mCustomView);
    }

    //set view text size
    @Override
    public void TextSetFontSize(CustomView mCustomView, float fontSize, String _fontSizeName) {
        // A null view or an unchanged size does nothing. Mirrored views update every child with
        // the same id, without checking which one is selected.
        if (mCustomView != null) {
            if (mCustomView.getCustomTextAttribute().getTextSize() == fontSize) {
                return;
            }
            if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
                mViewStepsManager.setViewTextSize(mCustomView, fontSize, _fontSizeName, false);
                mCustomView.postInvalidate();
            }

            if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {

                for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                    View view = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                    if (view instanceof CustomView) {

                        CustomView childView = (CustomView) view;


                        if (childView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {

                            mViewStepsManager.setViewTextSize(childView, fontSize, _fontSizeName, false);
                            childView.postInvalidate();
                        }
                    }
                }
            }
            isChangeViewContent = true;
        }
    }

    //set view text typeface
    @Override
    public void TextSetFont(CustomView mCustomView, String textFontName) {
        if (mCustomView != null) {
            // A font name equal to the current one returns early. Mirror copies are updated only
            // from the selected member.
            if (textFontName.equals(mCustomView.getCustomTextAttribute().getTextFontName())){
                return;
            }
            if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
                mViewStepsManager.setViewTextTypeface(mCustomView, textFontName, false);
                mCustomView.postInvalidate();
            }

            if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
                if (mCustomView.getCustomViewAttribute().isMirrorSelected()) {
                    mViewStepsManager.setViewTextTypeface(mCustomView, textFontName, false);
                    mCustomView.postInvalidate();

                    for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                        View view = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                        if (view instanceof CustomView) {

                            CustomView childView = (CustomView) view;


                            if (childView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {

                                mViewStepsManager.setViewTextTypeface(childView, textFontName, false);
                                childView.postInvalidate();
                            }
                        }
                    }
                }
            }
            isChangeViewContent = true;
        }
    }

    @Override
    public void TextSetFont(CustomView mCustomView, FontEntity font) {
        // Same as the name-based overload, but the FontEntity lets the manager load the font
        // itself.
        final String fontName = font.getFontName();
        if (mCustomView == null) return;
        String currFontName = mCustomView.getCustomTextAttribute().getTextFontName();
        if (fontName.equals(currFontName)) return;

        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            mViewStepsManager.setViewTextTypeface(mCustomView, font);
            mCustomView.postInvalidate();
        }
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty() && mCustomView.getCustomViewAttribute().isMirrorSelected()) {
            mViewStepsManager.setViewTextTypeface(mCustomView, font);
            mCustomView.postInvalidate();
            //字体修改
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View child = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (child instanceof CustomView) {
                    CustomView mView = (CustomView) child;
                    if (mView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mViewStepsManager.setViewTextTypeface(mView, font);
                        mView.postInvalidate();
                    }
                }
            }
        }
        isChangeViewContent = true;
    }

    @Override
    public void TextSetFontStyle(CustomView mCustomView, boolean fontTextBold, boolean fontTextItalic, boolean fontTextUnderLine, boolean fontTextDeleteLine) {
        // Nothing happens when all four style flags already match.
        if (mCustomView == null) return;
        if (fontTextBold == mCustomView.getCustomTextAttribute().isTextBold() &&
                fontTextItalic == mCustomView.getCustomTextAttribute().isTextItalic() &&
                fontTextUnderLine == mCustomView.getCustomTextAttribute().isTextUnderLine() &&
                fontTextDeleteLine == mCustomView.getCustomTextAttribute().isTextDeleteLine())
            return;

        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            mViewStepsManager.setViewTextFontStyle(mCustomView, fontTextBold, fontTextItalic, fontTextUnderLine, fontTextDeleteLine, false);
            mCustomView.postInvalidate();
        }
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty() && mCustomView.getCustomViewAttribute().isMirrorSelected()) {
            mViewStepsManager.setViewTextFontStyle(mCustomView, fontTextBold, fontTextItalic, fontTextUnderLine, fontTextDeleteLine, false);
            mCustomView.postInvalidate();
            //样式修改
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View child = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (child instanceof CustomView) {
                    CustomView mView = (CustomView) child;
                    // The selected member was styled just above, so the loop skips selected views
                    // and styles only the copies.
                    if (!mView.getCustomViewAttribute().isMirrorSelected() && mView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mViewStepsManager.setViewTextFontStyle(mView, fontTextBold, fontTextItalic, fontTextUnderLine, fontTextDeleteLine, false);
                        mView.postInvalidate();
                    }
                }
            }
        }
        isChangeViewContent = true;
    }

    @Override
    public void TextSetIsShowByVertical(CustomView mCustomView, boolean isTextShowByVertical) {
        // Vertical text is applied to the view, or from the selected mirror member to every view
        // with the same id.
        if (mCustomView == null) return;
        if (isTextShowByVertical == mCustomView.getCustomTextAttribute().isShowTextByVertical())
            return;
        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            mCustomView.getCustomTextAttribute().setShowTextByVertical(isTextShowByVertical);
            mCustomView.postInvalidate();
        }
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty() && mCustomView.getCustomViewAttribute().isMirrorSelected()) {
            mCustomView.getCustomTextAttribute().setShowTextByVertical(isTextShowByVertical);
            mCustomView.postInvalidate();
            //显示修改
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View child = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (child instanceof CustomView) {
                    CustomView mView = (CustomView) child;
                    if (mView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mView.getCustomTextAttribute().setShowTextByVertical(isTextShowByVertical);
                        mView.postInvalidate();
                    }
                }
            }
        }
        isChangeViewContent = true;
    }

    /**
     * Alignment relative to the label edges; each direction maps to one manager call.
     */
    @Override
    public void ViewSetLabelBasedAlign(ISettingAlignInterface.ViewAlign align) {
        switch (align) {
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
    }

    /**
     * Alignment relative to the selected objects, including equal horizontal or vertical spacing.
     */
    @Override
    public void ViewSetObjectBasedAlign(ISettingAlignInterface.ViewAlign align) {
        switch (align) {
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
    }

    /**
     * Moves the selection one step and returns old and new attribute snapshots per view for the
     * panel to keep.
     */
    @Override
    public List<HashMap<CustomView, CustomAllAttributeManager>> ViewMovingPosition(ViewAlign viewAlign) {
        return mViewStepsManager.setViewMovePosition(viewAlign);
    }

    /**
     * The snapshots are not used here; the finished move is saved directly.
     */
    @Override
    public void ViewMovingPositionOver(List<HashMap<CustomView, CustomAllAttributeManager>> oldNewData) {
        mViewStepsManager.doOperateSave();
    }


    /**
     * A barcode starts empty, with Code128 and text below, for the current label; DataMatrix and
     * QR both create a QR view; other types create nothing.
     */
    @Override
    public void OpenCodeView(EditorEnum.CodeType mCodeType) {
        switch (mCodeType) {
            case BarCode:
                //生成默认条形码
                mViewStepsManager.createBarCodeView(currLabelInfo, "", CreateCodeHelper.ShowBarCodeStringType.down, CreateCodeHelper.ShowBarCodeFormatType.Code128, true, new Runnable() {
                    @Override
                    public void run() {
                        initBarCodeView(mViewStepsManager.getFocusView());
                    }
                });
                break;
            case DMCode:
            case QRCode:
                //生成默认二维码
                mViewStepsManager.createQRCodeView("", true, new Runnable() {
                    @Override
                    public void run() {
                        initQRCodeView(mViewStepsManager.getFocusView(), false);
                    }
                });
                break;
        }
    }

    /**
     * 设置二维码（条码）类型
     */
    @Override
    public void QRCodeSetType(CustomView mCustomView, EditorEnum.CodeType mSetQRCodeType) {
        // Converts a code view between QR, DataMatrix and PDF417. Data-source views are rebuilt
        // with create type 2 for QR, 5 for DataMatrix and 4 for PDF417; other views just change
        // their code type.
        if (mCustomView == null) {
            return;
        }

        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            if (mCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code
                    && (mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode || mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode)
                    && mSetQRCodeType == EditorEnum.CodeType.QRCode) {
                if (mCustomView.getCustomViewAttribute().isDataSourceView()) {
                    mViewStepsManager.createDataSourceView(mCustomView,
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourcePath(),
                            null,
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceColNum(),
                            mCustomView.getCustomViewDataSourceAttribute().isDataSourceHasTitle(),
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceStartNum(),
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceEndNum(),
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceSheetNum(),
                            2,
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceNewlineMode(),
                            true, null);
                } else {
                    mCustomView.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.Code);
                    mCustomView.getCustomCodeAttribute().setCodeType(mSetQRCodeType);
                    mCustomView.invalidate();
                }
                int mMaxWidth = mViewStepsManager.getSelectedViewMaxWidth(mCustomView, true);
                // After a conversion the start width is capped. Example: a height limit of 300, a
                // button half-width of 20 and a width of 320 give min(280, 320) = 280.
                mCustomView.getCustomViewAttribute().setViewStartWidth(Math.min(mMaxWidth - mCustomView.getViewButtonHalfWidth(), mCustomView.getCustomViewAttribute().getViewStartWidth()), true);

            }
            if (mCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code
                    && (mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode || mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode)
                    && mSetQRCodeType == EditorEnum.CodeType.DMCode) {
                if (mCustomView.getCustomViewAttribute().isDataSourceView()) {
                    mViewStepsManager.createDataSourceView(mCustomView,
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourcePath(),
                            null,
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceColNum(),
                            mCustomView.getCustomViewDataSourceAttribute().isDataSourceHasTitle(),
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceStartNum(),
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceEndNum(),
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceSheetNum(),
                            5,
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceNewlineMode(),
                            true, null);
                } else {
                    mCustomView.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.Code);
                    mCustomView.getCustomCodeAttribute().setCodeType(mSetQRCodeType);
                    mCustomView.invalidate();
                }
                int mMaxWidth = mViewStepsManager.getSelectedViewMaxWidth(mCustomView, true);
                mCustomView.getCustomViewAttribute().setViewStartWidth(Math.min(mMaxWidth - mCustomView.getViewButtonHalfWidth(), mCustomView.getCustomViewAttribute().getViewStartWidth()), true);

            }
            if (mCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code
                    && (mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode || mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode)
                    && mSetQRCodeType == EditorEnum.CodeType.PDFCode) {
                if (mCustomView.getCustomViewAttribute().isDataSourceView()) {
                    mViewStepsManager.createDataSourceView(mCustomView,
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourcePath(),
                            null,
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceColNum(),
                            mCustomView.getCustomViewDataSourceAttribute().isDataSourceHasTitle(),
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceStartNum(),
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceEndNum(),
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceSheetNum(),
                            4,
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceNewlineMode(),
                            true, null);
                } else {
                    mCustomView.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.Code);
                    mCustomView.getCustomCodeAttribute().setCodeType(EditorEnum.CodeType.PDFCode);
                    mCustomView.invalidate();
                }
            }
        }
        // Every child with the same mirror id, the target included, gets the same conversion;
        // unselected copies also lose their right-side resize buttons.
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View v = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (v instanceof CustomView) {
                    CustomView mView = (CustomView) v;

                    if (mView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        if (mView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code
                                && (mView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode || mView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode)
                                && mSetQRCodeType == EditorEnum.CodeType.QRCode) {
                            if (mView.getCustomViewAttribute().isDataSourceView()) {
                                mViewStepsManager.createDataSourceView(mView,
                                        mView.getCustomViewDataSourceAttribute().getDataSourcePath(),
                                        null,
                                        mView.getCustomViewDataSourceAttribute().getDataSourceColNum(),
                                        mView.getCustomViewDataSourceAttribute().isDataSourceHasTitle(),
                                        mView.getCustomViewDataSourceAttribute().getDataSourceStartNum(),
                                        mView.getCustomViewDataSourceAttribute().getDataSourceEndNum(),
                                        mView.getCustomViewDataSourceAttribute().getDataSourceSheetNum(),
                                        2,
                                        mView.getCustomViewDataSourceAttribute().getDataSourceNewlineMode(),
                                        true, null);
                            } else {
                                mView.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.Code);
                                mView.getCustomCodeAttribute().setCodeType(mSetQRCodeType);

                                if (!mView.getCustomViewAttribute().getMirrorId().isEmpty() && !mView.getCustomViewAttribute().isMirrorSelected()) {
                                    mView.getCustomViewAttribute().setShowRightBottomButton(false);
                                    mView.getCustomViewAttribute().setShowRightCenterButton(false);
                                }
                                mView.invalidate();
                            }
                            int mMaxWidth = mViewStepsManager.getSelectedViewMaxWidth(mView, true);
                            mView.getCustomViewAttribute().setViewStartWidth(Math.min(mMaxWidth - mView.getViewButtonHalfWidth(), mView.getCustomViewAttribute().getViewStartWidth()), true);

                        }
                        if (mView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code
                                && (mView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode || mView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode)
                                && mSetQRCodeType == EditorEnum.CodeType.DMCode) {
                            if (mView.getCustomViewAttribute().isDataSourceView()) {
                                mViewStepsManager.createDataSourceView(mView,
                                        mView.getCustomViewDataSourceAttribute().getDataSourcePath(),
                                        null,
                                        mView.getCustomViewDataSourceAttribute().getDataSourceColNum(),
                                        mView.getCustomViewDataSourceAttribute().isDataSourceHasTitle(),
                                        mView.getCustomViewDataSourceAttribute().getDataSourceStartNum(),
                                        mView.getCustomViewDataSourceAttribute().getDataSourceEndNum(),
                                        mView.getCustomViewDataSourceAttribute().getDataSourceSheetNum(),
                                        5,
                                        mView.getCustomViewDataSourceAttribute().getDataSourceNewlineMode(),
                                        true, null);
                            } else {
                                mView.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.Code);
                                mView.getCustomCodeAttribute().setCodeType(mSetQRCodeType);

                                if (!mView.getCustomViewAttribute().getMirrorId().isEmpty() && !mView.getCustomViewAttribute().isMirrorSelected()) {
                                    mView.getCustomViewAttribute().setShowRightBottomButton(false);
                                    mView.getCustomViewAttribute().setShowRightCenterButton(false);
                                }
                                mView.invalidate();
                            }
                            int mMaxWidth = mViewStepsManager.getSelectedViewMaxWidth(mView, true);
                            mView.getCustomViewAttribute().setViewStartWidth(Math.min(mMaxWidth - mView.getViewButtonHalfWidth(), mView.getCustomViewAttribute().getViewStartWidth()), true);

                        }
                        if (mView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code
                                && (mView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode || mView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode)
                                && mSetQRCodeType == EditorEnum.CodeType.PDFCode) {
                            if (mView.getCustomViewAttribute().isDataSourceView()) {
                                mViewStepsManager.createDataSourceView(mView,
                                        mView.getCustomViewDataSourceAttribute().getDataSourcePath(),
                                        null,
                                        mView.getCustomViewDataSourceAttribute().getDataSourceColNum(),
                                        mView.getCustomViewDataSourceAttribute().isDataSourceHasTitle(),
                                        mView.getCustomViewDataSourceAttribute().getDataSourceStartNum(),
                                        mView.getCustomViewDataSourceAttribute().getDataSourceEndNum(),
                                        mView.getCustomViewDataSourceAttribute().getDataSourceSheetNum(),
                                        4,
                                        mView.getCustomViewDataSourceAttribute().getDataSourceNewlineMode(),
                                        true, null);
                            } else {
                                mView.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.Code);
                                mView.getCustomCodeAttribute().setCodeType(EditorEnum.CodeType.PDFCode);

                                if (!mView.getCustomViewAttribute().getMirrorId().isEmpty() && !mView.getCustomViewAttribute().isMirrorSelected()) {
                                    mView.getCustomViewAttribute().setShowRightBottomButton(false);
                                    mView.getCustomViewAttribute().setShowRightCenterButton(false);
                                }
                                mView.invalidate();
                            }
                        }
                    }
                }
            }
        }

        // The panel that is open is refreshed: the data-source panel if shown, otherwise the QR
        // panel is reopened for the focused view.
        CustomView focusView = mViewStepsManager.getFocusView();
        if (focusView != null) {
            if (mSetting_Excel_Column_Layout.isShown()) {
                int mMinWidth = mViewStepsManager.getSelectedViewMinWidth(focusView);
                int mMaxWidth1 = mViewStepsManager.getSelectedViewMaxWidth(focusView, false);
                int mMaxWidth2 = mViewStepsManager.getSelectedViewMaxWidth(focusView, true);
                mSetting_Excel_Column_Layout.RefreshDataSourceView(focusView, mMinWidth, mMaxWidth1, mMaxWidth2);
            } else {
                initQRCodeView(focusView, false);
            }
        }
        isChangeViewContent = true;
    }

    /**
     * 设置二维码（条码）内容
     */
    @Override
    public void QRCodeSetContent(CustomView mCustomView, String _codeString) {
        // A null view or identical content does nothing. Mirrored views set the content on every
        // child with the same id and clear the hint.
        if (mCustomView == null) {
            return;
        }

        if (mCustomView.getCustomCodeAttribute().getCodeString().equals(_codeString)) {
            return;
        }

        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            mCustomView.getCustomCodeAttribute().setHintString("");
            mCustomView.getCustomCodeAttribute().setCodeString(_codeString);
            mCustomView.postInvalidate();
        }

        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View v = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (v instanceof CustomView) {
                    CustomView mView = (CustomView) v;

                    if (mView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mView.getCustomCodeAttribute().setHintString("");
                        mView.getCustomCodeAttribute().setCodeString(_codeString);
                        mView.postInvalidate();
                    }
                }
            }
        }

        isChangeViewContent = true;
    }

    /**
     * 设置二维码（条形码）反白
     */
    @Override
    public void QRCodeSetWhite(CustomView mCustomView, boolean isWhite) {
        // Reverse (white on black) is set through the manager, which also redraws; mirrored views
        // set it on every child with the same id.
        if (mCustomView == null) {
            return;
        }

        if (isWhite == mCustomView.getCustomCodeAttribute().isCodeAntiWhite()) {
            return;
        }

        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            mViewStepsManager.setCodeViewAntiWhite(mCustomView, isWhite, false);
        }

        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View v = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);

                if (v instanceof CustomView) {
                    CustomView mView = (CustomView) v;

                    if (mView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mViewStepsManager.setCodeViewAntiWhite(mView, isWhite, false);
                    }
                }
            }
        }

        isChangeViewContent = true;
    }

    /**
     * 设置二维码（条形码）缩放比例
     */
    @Override
    public void QRCodeSetScaleWidth(CustomView mCustomView, int scaleWidth) {
        // The change flag takes the return value of the last manager call made here.
        if (mCustomView == null) {
            return;
        }

        isChangeViewContent = mViewStepsManager.setCodeViewScaleWidth(mCustomView, scaleWidth, false);

        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            isChangeViewContent = mViewStepsManager.setCodeViewScaleWidth(mCustomView, scaleWidth, false);
        }

        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View v = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);

                if (v instanceof CustomView) {
                    CustomView mView = (CustomView) v;

                    if (mView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        isChangeViewContent = mViewStepsManager.setCodeViewScaleWidth(mView, scaleWidth, false);
                    }
                }
            }
        }
    }

    /**
     * 设置二维码（条形码）自由缩放
     */
    @Override
    public void QRCodeSetFreeZoom(CustomView mCustomView, boolean isFreeZoom) {
        // Changing free zoom reopens the panel through initToolView, since the size controls
        // depend on it; mirrored copies are refreshed the same way.
        if (mCustomView == null) {
            return;
        }

        if (isFreeZoom == mCustomView.getCustomCodeAttribute().isFreeZoom()) {
            return;
        }

        mViewStepsManager.setCodeViewFreeZoom(mCustomView, isFreeZoom, false);
        initToolView(mCustomView);

        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            mViewStepsManager.setCodeViewFreeZoom(mCustomView, isFreeZoom, false);
            initToolView(mCustomView);
        }

        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View v = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);

                if (v instanceof CustomView) {
                    CustomView mView = (CustomView) v;

                    if (mView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mViewStepsManager.setCodeViewFreeZoom(mView, isFreeZoom, false);
                        initToolView(mView);
                    }
                }
            }
        }

        isChangeViewContent = true;
    }

    /**
     * 设置二维码（条形码）容错率
     */
    @Override
    public void QRCodeSetFaultTolerance(CustomView mCustomView, ErrorCorrectionLevel errorCorrectionLevel) {
        // The view is updated first, then each other child with the same mirror id, with the view
        // itself skipped by identity.
        if (mCustomView == null) {
            return;
        }

        if (errorCorrectionLevel == mCustomView.getCustomCodeAttribute().getErrorCorrectionLevel()) {
            return;
        }

        mViewStepsManager.setCodeViewFaultTolerance(mCustomView, errorCorrectionLevel, false);

        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View v = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);

                if (v instanceof CustomView) {
                    CustomView mView = (CustomView) v;

                    if (mView != mCustomView && mView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mViewStepsManager.setCodeViewFaultTolerance(mView, errorCorrectionLevel, false);
                    }
                }
            }
        }

        isChangeViewContent = true;
    }

    /**
     * 设置二维码（条形码）logo
     */
    @Override
    public void QRCodeSetLogo(CustomView mCustomView) {
        // A QR logo is chosen through the graphics panel opened for the code view.
        if (mCustomView == null) {
            return;
        }

        initGraphicsToolView(mCustomView, false);
    }

    /**
     * 创建RFID码
     */
    @Override
    public void CreateRFIDCode(CustomView mCustomView, String rfidString) {
        // Input is trimmed before the comparison and before storing, so text that differs only by
        // spaces counts as unchanged.
        if (mCustomView == null) {
            return;
        }

        if (mCustomView.getCustomRfidAttribute().getRfidString().equals(rfidString.trim())) {
            return;
        }

        mCustomView.getCustomRfidAttribute().setRfidString(rfidString.trim());
        // The manager is asked to create the RFID view with the new text, so the element shows the
        // updated content.
        mViewStepsManager.createRFIDView(rfidString.trim(), true);
        isChangeViewContent = true;
    }

    /**
     * 删除RFID码
     */
    @Override
    public void DeleteRFIDCode() {
        // Removes the RFID element and closes the panel; the change flag is left as it is.
        mViewStepsManager.removeRFIDView(false);
        CloseShowingSettingLayout();
    }

    /**
     * 设置RFID码存储位置
     */
    @Override
    public void SetRFIDStorageLocation(CustomView mCustomView, EditorEnum.RFIDStorageLocation rfidStorageLocation) {
        // An unchanged location returns before the flag is set.
        if (mCustomView == null) {
            return;
        }

        if (mCustomView.getCustomRfidAttribute().getRFIDStorageLocation() == rfidStorageLocation) {
            return;
        }

        mCustomView.getCustomRfidAttribute().setRFIDStorageLocation(rfidStorageLocation);
        isChangeViewContent = true;
    }

    /*************************************************** RFID界面 ***************************************************/

    /**
     * RFID 设置存储数据类型
     */
    @Override
    public void SetRFIDStorageDataType(CustomView mCustomView, EditorEnum.RFIDStorageDataType rfidStorageDataType) {
        // With an unchanged data type the method returns early, leaving the change flag as it was.
        if (mCustomView == null) return;

        //设置无效 不触发更改
        if (mCustomView.getCustomRfidAttribute().getRFIDStorageDataType() == rfidStorageDataType)
            return;

        //改变参数
        mCustomView.getCustomRfidAttribute().setRFIDStorageDataType(rfidStorageDataType);

        isChangeViewContent = true;
    }

    /*************************************************** 条形码界面 ***************************************************/

    /**
     * 条形码 设置条形码格式为
     */
    @Override
    public void BarCodeSetType(final CustomView mCustomView, ISettingCodeBarInterface.SetBarCodeType _SetBarCodeType) {
        // The current and requested formats are compared by their enum names, so a request whose
        // name matches the current format does nothing.
        if (mCustomView == null) return;

        //设置无效 不触发更改
        CreateCodeHelper.ShowBarCodeFormatType mShowBarCodeFormatType = mCustomView.getCustomCodeBarAttribute().getShowBarCodeFormatType();
        if (mShowBarCodeFormatType.toString().equals(_SetBarCodeType.toString()))
            return;

        //改变参数
        CreateCodeHelper.ShowBarCodeFormatType mNewShowBarCodeFormatType;
        // code39, code93, ean13 and ean8 map to their formats; any other request becomes Code128.
        switch (_SetBarCodeType) {
            case code39:
                mNewShowBarCodeFormatType = CreateCodeHelper.ShowBarCodeFormatType.Code39;
                break;
            case code93:
                mNewShowBarCodeFormatType = CreateCodeHelper.ShowBarCodeFormatType.Code93;
                break;
            case ean13:
                mNewShowBarCodeFormatType = CreateCodeHelper.ShowBarCodeFormatType.Ean13;
                break;
            case ean8:
                mNewShowBarCodeFormatType = CreateCodeHelper.ShowBarCodeFormatType.Ean8;
                break;
            default:
                mNewShowBarCodeFormatType = CreateCodeHelper.ShowBarCodeFormatType.Code128;
                break;
        }

        mCustomView.getCustomCodeBarAttribute().setShowBarCodeFormatType(mNewShowBarCodeFormatType);

        //如果是镜像界面
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View mView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (mView instanceof CustomView) {
                    CustomView mCustomViewItem = (CustomView) mView;
                    if (mCustomViewItem == mCustomView) continue;
                    if (mCustomViewItem.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mCustomViewItem.getCustomCodeBarAttribute().setShowBarCodeFormatType(mNewShowBarCodeFormatType);

                        // Each mirror copy also gets the target's code string, so all copies
                        // encode the same content in the new format.
                        mCustomViewItem.getCustomCodeAttribute().setCodeString(mCustomView.getCustomCodeAttribute().getCodeString());
                    }
                }
            }
        }


        //提示
        DialogUtils.ToastMessage(getString(R.string.tool_code_barcode_params_tips), mainActivity.this);


        // A toast shows the barcode tip each time the format changes.
        isChangeViewContent = true;
    }

    /**
     * 条形码 设置条形码内容
     */
    @Override
    public void BarCodeSetContent(final CustomView mCustomView, final String _codeString) {
        // Content is set on the view, and then on each other child with the same mirror id.
        if (mCustomView == null) return;

        //设置无效 不触发更改
        if (mCustomView.getCustomCodeAttribute().getCodeString().equals(_codeString))
            return;


        //改变参数
        mCustomView.getCustomCodeAttribute().setHintString("");
        mCustomView.getCustomCodeAttribute().setCodeString(_codeString);
        mCustomView.postInvalidate();

        //如果是镜像界面
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View mView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (mView instanceof CustomView) {
                    CustomView mCustomViewItem = (CustomView) mView;
                    if (mCustomViewItem == mCustomView) continue;
                    if (mCustomViewItem.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mCustomViewItem.getCustomCodeAttribute().setHintString("");
                        mCustomViewItem.getCustomCodeAttribute().setCodeString(_codeString);
                        mCustomViewItem.postInvalidate();
                    }
                }
            }
        }

        isChangeViewContent = true;
    }

    /**
     * 条形码 是否反白
     */
    @Override
    public void BarCodeSetWhite(final CustomView mCustomView, final boolean _isWhite) {
        // A mirrored view is changed only through the loop, which includes the view itself.
        if (mCustomView == null) return;

        //设置无效 不触发更改
        if (_isWhite == mCustomView.getCustomCodeAttribute().isCodeAntiWhite())
            return;


        //改变参数
        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty())
            mViewStepsManager.setCodeViewAntiWhite(mCustomView, _isWhite, false);

        //如果是镜像界面
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View mView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (mView instanceof CustomView) {
                    CustomView mCustomViewItem = (CustomView) mView;
                    if (mCustomViewItem.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mViewStepsManager.setCodeViewAntiWhite(mCustomViewItem, _isWhite, false);
                    }
                }
            }
        }


        isChangeViewContent = true;
    }

    /**
     * 条形码 缩放
     */
    @Override
    public void BarCodeSetScaleWidth(final CustomView mCustomView, final int scaleWidth) {
        // There is no unchanged-value check here, so every call sets the change flag.
        if (mCustomView == null) return;

        //改变参数
        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty())
            mViewStepsManager.setCodeViewScaleWidth(mCustomView, scaleWidth, false);

        //如果是镜像界面
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View mView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (mView instanceof CustomView) {
                    CustomView mCustomViewItem = (CustomView) mView;
                    if (mCustomViewItem.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mViewStepsManager.setCodeViewScaleWidth(mCustomViewItem, scaleWidth, false);
                    }
                }
            }
        }


        isChangeViewContent = true;
    }

    /**
     * 条形码 设置字符位置
     */
    @Override
    public void BarCodeSetContentPosition(final CustomView mCustomView, final ISettingCodeBarInterface.SetBarCodeShowType _SetBarCodeContentType) {
        // up and none map to their own positions; any other request puts the text below.
        if (mCustomView == null) return;

        //设置无效 不触发更改
        CreateCodeHelper.ShowBarCodeStringType mShowBarCodeStringType = mCustomView.getCustomCodeBarAttribute().getShowBarCodeStringType();
        if (mShowBarCodeStringType.toString().equals(_SetBarCodeContentType.toString()))
            return;

        //改变参数
        CreateCodeHelper.ShowBarCodeStringType mNewShowBarCodeStringType;
        switch (_SetBarCodeContentType) {
            case up:
                mNewShowBarCodeStringType = CreateCodeHelper.ShowBarCodeStringType.up;
                break;
            case none:
                mNewShowBarCodeStringType = CreateCodeHelper.ShowBarCodeStringType.none;
                break;
            default:
                mNewShowBarCodeStringType = CreateCodeHelper.ShowBarCodeStringType.down;
                break;
        }

        //如果非镜像界面
        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            mCustomView.getCustomCodeBarAttribute().setShowBarCodeStringType(mNewShowBarCodeStringType);
            mCustomView.postInvalidate();
        }

        //如果是镜像界面
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View mView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (mView instanceof CustomView) {
                    CustomView mCustomViewItem = (CustomView) mView;
                    if (mCustomViewItem.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mCustomViewItem.getCustomCodeBarAttribute().setShowBarCodeStringType(mNewShowBarCodeStringType);
                        mCustomViewItem.postInvalidate();
                    }
                }
            }
        }


        isChangeViewContent = true;
    }

    /**
     * 条形码 设置字符是否居中
     */
    @Override
    public void BarCodeSetContentAlign(final CustomView mCustomView, final ISettingCodeBarInterface.SetBarCodeAlignType _SetBarCodeContentAlignType) {
        // center keeps centered text; any other request gives tiled text.
        if (mCustomView == null) return;

        //设置无效 不触发更改
        CreateCodeHelper.ShowBarCodeAlignType mShowBarCodeAlignType = mCustomView.getCustomCodeBarAttribute().getShowBarCodeAlignType();
        if (mShowBarCodeAlignType.toString().equals(_SetBarCodeContentAlignType.toString()))
            return;

        //改变参数
        CreateCodeHelper.ShowBarCodeAlignType mNewShowBarCodeAlignType;
        switch (_SetBarCodeContentAlignType) {
            case center:
                mNewShowBarCodeAlignType = CreateCodeHelper.ShowBarCodeAlignType.center;
                break;
            default:
                mNewShowBarCodeAlignType = CreateCodeHelper.ShowBarCodeAlignType.tile;
                break;
        }

        //如果非镜像界面
        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            mCustomView.getCustomCodeBarAttribute().setShowBarCodeAlignType(mNewShowBarCodeAlignType);
            mCustomView.postInvalidate();
        }

        //如果是镜像界面
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View mView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (mView instanceof CustomView) {
                    CustomView mCustomViewItem = (CustomView) mView;
                    if (mCustomViewItem.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mCustomViewItem.getCustomCodeBarAttribute().setShowBarCodeAlignType(mNewShowBarCodeAlignType);
                        mCustomViewItem.postInvalidate();
                    }
                }
            }
        }


        isChangeViewContent = true;
    }

    /**
     * 条形码 设置是否自由缩放
     */
    @Override
    public void BarCodeSetFreeZoom(final CustomView mCustomView, final boolean _isFreeZoom) {
        // Free zoom reopens the matching panel for each changed view.
        if (mCustomView == null) return;

        //设置无效 不触发更改
        if (_isFreeZoom == mCustomView.getCustomCodeAttribute().isFreeZoom())
            return;

        //改变参数
        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            mViewStepsManager.setCodeViewFreeZoom(mCustomView, _isFreeZoom, false);
            initToolView(mCustomView);
        }

        //如果是镜像界面
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View mView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (mView instanceof CustomView) {
                    CustomView mCustomViewItem = (CustomView) mView;
                    if (mCustomViewItem.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mViewStepsManager.setCodeViewFreeZoom(mCustomViewItem, _isFreeZoom, false);
                        initToolView(mCustomViewItem);
                    }
                }
            }
        }


        isChangeViewContent = true;
    }

    /***********************************************excel/table数据源**********************************************/

    /**
     * 创建Excel数据源界面
     * path 创建时 数据源路径
     */
    @Override
    public void DataSourceCreate(final CustomView customView, final String dataSourcePath, final ExcelReaderUtil mExcelReaderUtil, final int colNum, final boolean hasColName, final int startNum, final int endNum, final int selSheetNum, final int createType, int dataSourceNewlineMode) {
        // Create type 3 means RFID. A non-RFID view cannot become RFID while an RFID view exists,
        // so the panel is reopened and a toast is shown.
        if (createType == 3 && customView != null && customView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.RFID && mViewStepsManager.getRFIDView() != null) {
            initExcelToolViewNew(customView, dataSourcePath);

            //RFID标签唯一提示
            DialogUtils.ToastMessage(getString(R.string.rfid_add_error_tips), mainActivity.this);
            return;
        }
        // Newline mode codes 1, 2 and 3 map to hidden, reduced font size and compressed text;
        // anything else keeps fixed-length newline.
        EditorEnum.DataSourceNewlineMode newlineMode = EditorEnum.DataSourceNewlineMode.FixedLengthNewline;
        switch (dataSourceNewlineMode) {
            case 1:
                newlineMode = EditorEnum.DataSourceNewlineMode.FixedLengthHidden;
                break;
            case 2:
                newlineMode = EditorEnum.DataSourceNewlineMode.FixedLengthReducedFontSize;
                break;
            case 3:
                newlineMode = EditorEnum.DataSourceNewlineMode.FixedLengthCompressedText;
                break;
            default:
                break;
        }

        //如果创建的是新的数据源
        if (customView == null) {
            // A new view or a non-mirrored one is rebuilt alone. The selected mirror member is
            // rebuilt first, then every unselected copy with the same id.
            mViewStepsManager.createDataSourceView(customView, dataSourcePath, mExcelReaderUtil, colNum, hasColName, startNum, endNum, selSheetNum, createType, newlineMode, true, null);
        } else if (customView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            //如果是非镜像数据源
            mViewStepsManager.createDataSourceView(customView, dataSourcePath, mExcelReaderUtil, colNum, hasColName, startNum, endNum, selSheetNum, createType, newlineMode, true, null);
        } else if (customView.getCustomViewAttribute().isMirrorSelected()) {
            //如果创建的数据源是主界面的  要同步修改数据源
            mViewStepsManager.createDataSourceView(customView, dataSourcePath, mExcelReaderUtil, colNum, hasColName, startNum, endNum, selSheetNum, createType, newlineMode, true, null);
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View mView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (mView instanceof CustomView) {
                    CustomView mCustomView = (CustomView) mView;
                    if (mCustomView.getCustomViewAttribute().isMirrorSelected()) continue;
                    if (customView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mViewStepsManager.createDataSourceView(mCustomView, dataSourcePath, mExcelReaderUtil, colNum, hasColName, startNum, endNum, selSheetNum, createType, newlineMode, true, null);
                    }
                }
            }
        }

        //刷新显示界面
        CustomView focusView;
        // The panel is refreshed for the RFID view after an RFID creation and for the focused view
        // otherwise; if neither exists, nothing is refreshed.
        if (createType == 3)
            focusView = mViewStepsManager.getRFIDView();
        else
            focusView = mViewStepsManager.getFocusView();
        if (focusView == null) return;

        focusView.getCustomViewAttribute().setEditing(true);
        int minSize = mViewStepsManager.getSelectedViewMinWidth(focusView);
        int YColSize = mViewStepsManager.getSelectedViewMaxWidth(focusView, false);
        int ValueColSize = mViewStepsManager.getSelectedViewMaxWidth(focusView, true);
        mSetting_Excel_Column_Layout.RefreshDataSourceView(focusView, minSize, YColSize, ValueColSize);
    }

    //重新导入界面
    @Override
    public void DataSourceReImport(boolean isCreate) {
        // Re-import starts from the focused view, or the RFID view when nothing has focus, and
        // passes its file, sheet, column and header settings to the re-import screen.
        int type = 0;

        Intent mExcelImportIntent = new Intent();
        mExcelImportIntent.setClass(mainActivity.this, excelReimportActivity.class);
        mExcelImportIntent.putExtra("isCreate", isCreate);

        CustomView mFocusView = mViewStepsManager.getFocusView();
        if (mFocusView == null)
            mFocusView = mViewStepsManager.getRFIDView();
        if (mFocusView == null) {
            LogUtils.e("获取不到界面视图");
            return;
        }

        CustomViewDataSourceAttribute mCustomViewDataSourceAttribute = mFocusView.getCustomViewDataSourceAttribute();
        mExcelImportIntent.putExtra("excelFilePath", mCustomViewDataSourceAttribute.getDataSourcePath());
        mExcelImportIntent.putExtra("sheetIndex", mCustomViewDataSourceAttribute.getDataSourceSheetNum());
        mExcelImportIntent.putExtra("colNum", mCustomViewDataSourceAttribute.getDataSourceColNum());
        mExcelImportIntent.putExtra("hasColumnName", mCustomViewDataSourceAttribute.isDataSourceHasTitle());


        //按视图类型值和编码类型值确定导入类型
        int viewTypeValue = mFocusView.getCustomViewAttribute().getCustomViewType().getValue();
        // Import type: view type value 1 with code type value 0 gives 1, view type 1 with any
        // other code type gives 2, view type 4 gives 3, and anything else stays 0.
        if (viewTypeValue == 1) {
            if (mFocusView.getCustomCodeAttribute().getCodeType().getValue() != 0) {
                type = 2;
            } else {
                type = 1;
            }
        } else if (viewTypeValue == 4) {
            type = 3;
        }
        mExcelImportIntent.putExtra("type", type);

        startActivityForResult(mExcelImportIntent, REQUEST_EXCEL_REIMPORT_CODE);
    }


    /*********************************************删除RFID界面********************************************/
    @Override
    public void DeleteRFID() {
        // Unlike DeleteRFIDCode, this passes true and does not close the panel.
        mViewStepsManager.removeRFIDView(true);
    }

    /*************************************************图形界面**********************************************/

    @Override
    public void GraphicCreate(CustomView customView, String builderUrl, String classKey, String classValue) {
        // A null view creates a new image element, which becomes the focus view and is always
        // treated as changed.
        boolean isRefresh = false;
        if (customView == null) {
            //如果创建的是新的图形
            mViewStepsManager.createGraphicView(builderUrl, classKey, classValue, false, null);
            customView = mViewStepsManager.getFocusView();
            isRefresh = true;
        } else {
            //如果视图不是图形
            if (customView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Image) {
                // A non-image view here is a code whose logo is being set. A 50x50 sampled copy is
                // hashed to hex and compared with the stored hex, key and value; any difference
                // counts as a new graphic.
                String bitmapHexString = "";
                Bitmap mBitmap = BitmapHelper.decodeInSampledBitmapFromFilePath(builderUrl, 50, 50);//压缩下 加快计算
                if (mBitmap == null) {
                    LogUtils.i("获取不到bitmap");
                } else {
                    LogUtils.i("获取到bitmap height:" + mBitmap.getHeight());
                }

                bitmapHexString = BitmapHelper.Bitmap2HexString(mBitmap);
                if (bitmapHexString == null)
                    bitmapHexString = "";


                //对比图形参数是否有改变
                boolean isNewGraphics = !bitmapHexString.equals(customView.getCustomImageAttribute().getImageBitmapHexString());
                if (!isNewGraphics) {
                    isNewGraphics = !customView.getCustomImageAttribute().getImageClassNameKey().equals(classKey);
                }
                if (!isNewGraphics) {
                    isNewGraphics = !customView.getCustomImageAttribute().getImageClassNameValue().equals(classValue);
                }
                //图形对比修改结束


                customView.getCustomImageAttribute().setImageUrl(builderUrl);//修改默认地址
                // Mirror copies receive the key, value and hex but not the URL, which is set only
                // on this view.
                customView.getCustomImageAttribute().setImageClassNameKey(classKey);//修改图片key
                customView.getCustomImageAttribute().setImageClassNameValue(classValue);//修改图片value
                customView.getCustomImageAttribute().setImageBitmapHexString(bitmapHexString);//修改16进制图像缓存

                isRefresh = isNewGraphics;

                //如果是镜像对象 则编辑所有的镜像
                if (!customView.getCustomViewAttribute().getMirrorId().isEmpty()) {
                    for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                        View mView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                        if (mView instanceof CustomView) {
                            CustomView mCustomView = (CustomView) mView;
                            if (mCustomView == customView) continue;
                            if (customView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                                mCustomView.getCustomImageAttribute().setImageClassNameKey(classKey);//修改图片key
                                mCustomView.getCustomImageAttribute().setImageClassNameValue(classValue);//修改图片value
                                mCustomView.getCustomImageAttribute().setImageBitmapHexString(bitmapHexString);
                            }
                        }
                    }
                }
            } else {
                //如果修改的视图是图形 则重新制作数据源
                isRefresh = mViewStepsManager.editGraphicView(customView, builderUrl, classKey, classValue, false);

                //如果是镜像对象 则编辑所有的镜像
                if (!customView.getCustomViewAttribute().getMirrorId().isEmpty()) {
                    for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                        View mView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                        if (mView instanceof CustomView) {
                            CustomView mCustomView = (CustomView) mView;
                            if (mCustomView == customView) continue;
                            if (customView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                                // For image views the flag keeps the result of the last edit in
                                // the mirror loop, or of the view's own edit when there are no
                                // copies.
                                isRefresh = mViewStepsManager.editGraphicView(mCustomView, builderUrl, classKey, classValue, false);
                            }
                        }
                    }
                }
            }

        }


        //存储到本地
        SQLiteService mSQLiteService = new SQLiteService(this);
        // Every applied picture path is also written to the local graphics table for the current
        // language.
        mSQLiteService.saveGraphicData(builderUrl, systemLanguageType);


        // The panel is refreshed with the graphics parameters reloaded, and the flag records
        // whether anything changed.
        initGraphicsToolView(customView, true);
        isChangeViewContent = isRefresh;
    }

    /**
     * 设置缩放尺寸（图形设置）
     */
    @Override
    public void GraphicSetScaleWidth(CustomView mCustomView, int scaleWidth, int scaleHeight) {
        // The size is applied to the view, then to each other child with the same mirror id.
        if (mCustomView == null) {
            return;
        }
        mViewStepsManager.setImageViewScaleWidth(mCustomView,scaleWidth,scaleHeight,false);
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            //还有镜像id，需要进行批量操作
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View childView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (childView instanceof CustomView) {
                    CustomView mChildCustomView = (CustomView) childView;
                    if (mCustomView == mChildCustomView) {
                        continue;
                    } else {
                        //这两个对象中的镜像id完全相同，所以内容也应一致，只是显示在界面上的位置不同
                        if (mCustomView.getCustomViewAttribute().getMirrorId().equals(mChildCustomView.getCustomViewAttribute().getMirrorId())) {
                            mViewStepsManager.setImageViewScaleWidth(mChildCustomView,scaleWidth,scaleHeight,false);
                        }
                    }
                }
            }
        }
        isChangeViewContent = true;
    }

    /**
     * 上传图形
     */
    @Override
    public void GraphicUpload(CustomView mCustomView) {
        // Remembers which view asked for the picture (an empty string means a new element) and
        // opens a single-image gallery limited to png, jpg, jpeg and bmp, with cropping.
        int currLanguage = MultiLanguageUtils.getInstance(this).getCurrentLanguage();
        graphicCustomViewId=(mCustomView==null?"":String.valueOf(mCustomView.getId()));
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();


        //打开相册
        BaseApplication.isJumpCamera=true;

        // For a code view, cancelling leaves the graphics panel closed; any other cancel reopens
        // it on the local-graphics tab after 200 ms.
        final boolean isQRCode = (mCustomView!=null&&
                mCustomView.getCustomViewAttribute().getCustomViewType()== EditorEnum.CustomViewType.Code);
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(selectorStyle)
                .isDirectReturnSingle(true)
                .setQueryOnlyMimeType("image/png", "image/jpg", "image/jpeg", "image/bmp")
                .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                .setCropEngine(new MyGraphicsCropFileEngine())
                .setDefaultLanguage(2)
                .setLanguage(currLanguage == 3 ? 2 : 0)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        BaseApplication.isJumpCamera=false;
                        LogUtils.i("real path:"+result.get(0).getRealPath(),"cut path:"+result.get(0).getCutPath());
                        // The cropped file is both source and destination, so doProcessGraphic
                        // replaces it with the filtered result.
                        doProcessGraphic(result.get(0).getCutPath(), result.get(0).getCutPath(), graphicCustomViewId);
                    }
                    @Override
                    public void onCancel() {
                        BaseApplication.isJumpCamera=false;
                        if(isQRCode){return;}//如果是二维码，取消选择后不再显示图形设置布局

                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(() -> {
                            mSetting_Graphics_Layout.ShowLayout();
                            mSetting_Graphics_Layout.showSelectedClassName("localGraphics", getString(R.string.graphic_radio_bar_button2), true);
                            mSetting_Base_Layout = mSetting_Graphics_Layout;
                        }, 200);
                    }
                });
    }

    /**
     * Same flow as GraphicUpload, with the camera and jpeg output; a cancel here always reopens
     * the graphics panel.
     */
    @Override
    public void GraphicTakePhoto(CustomView mCustomView) {
        int currLanguage = MultiLanguageUtils.getInstance(this).getCurrentLanguage();
        graphicCustomViewId=(mCustomView==null?"":String.valueOf(mCustomView.getId()));

        //打开相机
        BaseApplication.isJumpCamera=true;
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setCameraImageFormat(".jpeg")
                .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                .setCropEngine(new MyGraphicsCropFileEngine())
                .setDefaultLanguage(2)
                .setLanguage(currLanguage == 3 ? 2 : 0)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        BaseApplication.isJumpCamera=false;
                        LogUtils.i("real path:"+result.get(0).getRealPath(),"cut path:"+result.get(0).getCutPath());
                        doProcessGraphic(result.get(0).getCutPath(), result.get(0).getCutPath(), graphicCustomViewId);
                    }
                    @Override
                    public void onCancel() {
                        BaseApplication.isJumpCamera=false;

                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(() -> {
                            mSetting_Graphics_Layout.ShowLayout();
                            mSetting_Graphics_Layout.showSelectedClassName("localGraphics", getString(R.string.graphic_radio_bar_button2), true);
                            mSetting_Base_Layout = mSetting_Graphics_Layout;
                        }, 200);
                    }
                });
    }

    /**
     * 二维码等界面点返回按钮进入重新加载大布局
     */
    @Override
    public void GraphicLayoutClose(CustomView mCustomView) {
        //判断当前自定义组件属于哪个类型的显示界面
        if(mCustomView.getCustomViewAttribute().isDataSourceView()){
                //设置的是数据源信息，打开数据源表格操作界面
                initExcelToolViewNew(mCustomView,mCustomView.getCustomViewDataSourceAttribute().getDataSourcePath());

        }else {
            //需要加载二维码设置界面
            initQRCodeView(mCustomView,true);
        }
    }

    /**
     * 添加线条
     *
     * @param isVertical 是否为垂直线条
     */
    @Override
    public void LineCreate(boolean isVertical) {
        // The line is created for the current label; once it exists the change flag is set and its
        // panel opens.
        mViewStepsManager.createLineView(currLabelInfo, isVertical, true, () -> {
            isChangeViewContent=true;
            initToolView(mViewStepsManager.getFocusView());
        });
    }

    /**
     * 添加矩形线条
     */
    @Override
    public void LineRectangleCreate() {
        // The panel closes when the rectangle has been created.
        mViewStepsManager.createRectangleLineView(true,this::CloseShowingSettingLayout);
    }

    /**
     * 设置粗细(线条设置)
     */
    @Override
    public void LineSetWidth(CustomView mCustomView, float progress) {
        // Width and style changes go directly to the line attribute and trigger a redraw, for the
        // view and each other child with the same mirror id.
        if (mCustomView == null) {
            return;
        }
        mCustomView.getCustomLineAttribute().setLineWidth(progress);
        mCustomView.invalidate();
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            //还有镜像id，需要进行批量操作
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View childView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (childView instanceof CustomView) {
                    CustomView mChildCustomView = (CustomView) childView;
                    if (mCustomView == mChildCustomView) {
                        continue;
                    } else {
                        //这两个对象中的镜像id完全相同，所以内容也应一致，只是显示在界面上的位置不同
                        if (mCustomView.getCustomViewAttribute().getMirrorId().equals(mChildCustomView.getCustomViewAttribute().getMirrorId())) {
                            mChildCustomView.getCustomLineAttribute().setLineWidth(progress);
                            mChildCustomView.invalidate();
                        }
                    }
                }
            }
        }
        isChangeViewContent = true;
    }

    /**
     * 设置样式(线条设置)
     */
    @Override
    public void LineSetType(CustomView mCustomView, EditorEnum.ShowLineType mShowLineType) {
        if (mCustomView == null) {
            return;
        }
        mCustomView.getCustomLineAttribute().setShowLineType(mShowLineType);
        mCustomView.invalidate();
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            //还有镜像id，需要进行批量操作
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View childView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (childView instanceof CustomView) {
                    CustomView mChildCustomView = (CustomView) childView;
                    if (mCustomView == mChildCustomView) {
                        continue;
                    } else {
                        //这两个对象中的镜像id完全相同，所以内容也应一致，只是显示在界面上的位置不同
                        if (mCustomView.getCustomViewAttribute().getMirrorId().equals(mChildCustomView.getCustomViewAttribute().getMirrorId())) {
                            mChildCustomView.getCustomLineAttribute().setShowLineType(mShowLineType);
                            mChildCustomView.invalidate();
                        }
                    }
                }
            }
        }
        isChangeViewContent = true;
    }

    /**
     * 设置选中表格项的显示内容
     *
     * @param mCustomView 选中的表格
     * @param formParams  表格项内容
     */
    @Override
    public void FormParamsContent(CustomView mCustomView, String formParams) {
        // The text goes to every selected cell of the form.
        if (mCustomView == null) {
            return;
        }
        CustomFormView mChildrenView = (CustomFormView) mCustomView.getChildrenView();
        List<CustomFormViewItem> selList= mChildrenView.getCustomFormViewItemSelectedList();
        for (CustomFormViewItem mCustomFormViewColumn:selList) {
            //更改部分数据
            mCustomFormViewColumn.getCustomFormItemAttribute().setText(formParams);
        }

        isChangeViewContent = true;
    }

    /**
     * 设置表格的列数
     *
     * @param mCustomView 表格对象
     * @param columnNum   列数
     */
    @Override
    public boolean FormParamsColumn(CustomView mCustomView, int columnNum) {
        // The change flag follows the manager's result, so a column count the manager rejects
        // leaves the flag false.
        boolean isSuc=mViewStepsManager.setFormViewColumnCount(mCustomView,columnNum,false);
        isChangeViewContent = isSuc;
        return isSuc;
    }

    /**
     * 设置表格的行数
     *
     * @param mCustomView 表格对象
     * @param rowNum      行数
     */
    @Override
    public boolean FormParamsRow(CustomView mCustomView, int rowNum) {
        // The change flag follows the manager's result for the new row count.
        boolean isSuc=mViewStepsManager.setFormViewRowCount(mCustomView,rowNum,false);
        isChangeViewContent = isSuc;
        return isSuc;
    }

    /**
     * 设置行均分
     *
     * @param mCustomView        表格对象
     * @param isAverageRowHeight 是否行均分
     */
    @Override
    public void FormParamsAverageRowHeight(CustomView mCustomView, boolean isAverageRowHeight) {
        // The second argument is passed as true in all three layout toggles below.
        mCustomView.getCustomFormAttribute().setAverageRowHeight(isAverageRowHeight, true);
        isChangeViewContent = true;
    }

    /**
     * 设置列均分
     *
     * @param mCustomView           表格对象
     * @param isAverageColumnWidth 是否列均分
     */
    @Override
    public void FormParamsAverageColumnWidth(CustomView mCustomView, boolean isAverageColumnWidth) {
        mCustomView.getCustomFormAttribute().setAverageColumnWidth(isAverageColumnWidth, true);
        isChangeViewContent = true;
    }

    /**
     * 设置多重选择
     *
     * @param mCustomView        表格对象
     * @param isMultipleChoice   是否多重选择
     */
    @Override
    public void FormParamsChoice(CustomView mCustomView, boolean isMultipleChoice) {
        mCustomView.getCustomFormAttribute().setMultipleChoice(isMultipleChoice, true);
        isChangeViewContent = true;
    }

    /**
     * 表格点选中触发后显示的工具界面调用此方法
     *
     * @param mCustomView 表格对象
     */
    @Override
    public void initSelectedForm(CustomView mCustomView) {
        // The selected cell's binding decides the panel: a cell without a source path gets the
        // plain form panel, a bound cell the Excel form panel with its stored sheet, column and
        // header values.
        CustomFormView childrenView= (CustomFormView)mCustomView.getChildrenView();
        CustomFormItemAttribute mCustomDataSourceAttribute = childrenView.getCustomFormViewItemBySelected().getCustomViewDataSourceAttribute();
        if (mCustomDataSourceAttribute.getDataSourcePath().isEmpty()) {
            //普通表格对象，正常初始化
            initFormToolView(mCustomView);
        }else{
            //数据源表格，重新加载原始属性参数
            initFormExcelToolView(mCustomView,mCustomDataSourceAttribute.getDataSourcePath(),mCustomDataSourceAttribute.getDataSourceSheetNum(),mCustomDataSourceAttribute.getDataSourceColNum(),mCustomDataSourceAttribute.isDataSourceHasTitle());
        }
    }

    /**
     * 合并表格单元
     */
    @Override
    public void FormParamsMergeFormItems(CustomView mCustomView) {
        // Callbacks in order: success sets the flag, and two failure cases show different error
        // toasts.
        mCustomView.doMergeFormViewItem(new Runnable() {
            @Override
            public void run() {
                isChangeViewContent=true;
            }
        }, new Runnable() {
            @Override
            public void run() {
                DialogUtils.ToastMessage(getString(R.string.tool_form_params_error_tips1),mainActivity.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                DialogUtils.ToastMessage(getString(R.string.tool_form_params_error_tips2),mainActivity.this);
            }
        });
    }

    /**
     * 拆分表格单元
     */
    @Override
    public void FormParamsSplitFormItems(CustomView mCustomView) {
        // Success sets the flag; a failed split shows the error toast.
        mCustomView.doSplitFormViewItem(() -> isChangeViewContent=true, () -> {
            DialogUtils.ToastMessage(getString(R.string.tool_form_params_error_tips3),mainActivity.this);
        });
    }

    /**
     * 选中表格文本水平位置时调用
     */
    @Override
    public void FormTextSetHorizontalAlign(CustomView mCustomView, EditorEnum.HorizontalAlign horizontalAlign) {
        // Horizontal and vertical alignment go to the manager for the form and set the flag
        // without checking for a change.
        Log.i("mainActivity","执行setFormViewTextHorizontalAlign方法 horizontalAlign："+horizontalAlign);
        mViewStepsManager.setFormViewTextHorizontalAlign(mCustomView,horizontalAlign,false);
        isChangeViewContent=true;
    }
    /**
     * 选中表格文本垂直位置时调用
     */
    @Override
    public void FormTextSetVerticalAlign(CustomView mCustomView, EditorEnum.VerticalAlign verticalAlign) {
        Log.i("mainActivity","执行setFormViewTextVerticalAlign方法 verticalAlign："+verticalAlign);
        mViewStepsManager.setFormViewTextVerticalAlign(mCustomView,verticalAlign,false);
        isChangeViewContent=true;
    }


    /**
     * 设置字号
     *
     * @param mCustomView   选中的组件
     * @param _fontSizeName 点击的对字号的文本
     */
    @Override
    public void FormTextSetFontSize(CustomView mCustomView, String _fontSizeName) {
        // Form font changes are passed to the manager by size name, font path or style flags.
        if (mCustomView == null) {
            return;
        }
        mViewStepsManager.setFormViewTextSize(mCustomView,_fontSizeName,false);
        isChangeViewContent = true;
    }

    /**
     * 设置字体
     *
     * @param mCustomView  选中的组件
     * @param _textFontPath     选中字体文件路径
     */
    @Override
    public void FormTextSetFont(CustomView mCustomView, String _textFontPath) {
        mViewStepsManager.setFormViewTextTypeface(mCustomView,_textFontPath,false);
        isChangeViewContent = true;
    }

    /**
     * 设置字体样式
     *
     * @param mCustomView         选中的组件
     * @param fontTextBold        是否加粗
     * @param fontTextItalic      是否倾斜
     * @param fontTextUnderLine   是否下划线
     * @param fontTextDeleteLine  是否中划线
     */
    @Override
    public void FormTextSetFontStyle(CustomView mCustomView, boolean fontTextBold, boolean fontTextItalic, boolean fontTextUnderLine, boolean fontTextDeleteLine) {
        mViewStepsManager.setFormViewTextFontStyle(mCustomView,fontTextBold,
                fontTextItalic,fontTextUnderLine, fontTextDeleteLine,false);
        isChangeViewContent = true;
    }

    /**
     * Opens the Excel list in form mode; the result returns as REQUEST_FORM_EXCEL_IMPORT_CODE.
     */
    @Override
    public void clickAddDataSource(CustomView mCustomView) {
        Intent intent = new Intent();
        intent.setClass(this, excelListActivity.class);
        intent.putExtra("isCreate", true);
        intent.putExtra("isForm", true);
        startActivityForResult(intent,REQUEST_FORM_EXCEL_IMPORT_CODE);
    }

    /**
     * Resets the end row of every cell to 0; source paths and the change flag are left as they
     * are.
     */
    @Override
    public void clickRemoveDataSource(CustomView mCustomView) {
        CustomFormView mChildrenView=((CustomFormView)mCustomView.getChildrenView());
        for (int i = 0; i < mChildrenView.getRowCount(); i++) {
            for (int j = 0; j < mChildrenView.getColumnCount(); j++) {
                CustomFormViewItem mCustomFormViewColumn=mChildrenView.getCustomFormViewItem(j,i);
                mCustomFormViewColumn.getCustomViewDataSourceAttribute().setDataSourceEndNum(0);
            }
        }
    }

    /**
     * The data source is bound to the first selected cell only; with no cell selected nothing is
     * created.
     */
    @Override
    public void FormDataSourceCreate(CustomView customView, String dataSourcePath, ExcelReaderUtil mExcelReaderUtil, int colNum, boolean hasColName, int startNum, int endNum, int selSheetNum, int dataSourceType, int dataSourceNewlineMode) {
        //设置自动换行模式
        EditorEnum.DataSourceNewlineMode newlineMode;
        switch (dataSourceNewlineMode){
            case 1:
                newlineMode= EditorEnum.DataSourceNewlineMode.FixedLengthHidden;
                break;
            case 2:
                newlineMode= EditorEnum.DataSourceNewlineMode.FixedLengthReducedFontSize;
                break;
            case 3:
                newlineMode= EditorEnum.DataSourceNewlineMode.FixedLengthCompressedText;
                break;
            default:
                newlineMode= EditorEnum.DataSourceNewlineMode.FixedLengthNewline;
                break;
        }
        List<CustomFormViewItem> mSelCustomFormViewItemList=((CustomFormView)mViewStepsManager.getFormView().getChildrenView()).getCustomFormViewItemSelectedList();
        if(mSelCustomFormViewItemList.size()>0){
            mViewStepsManager.createFormDataSourceView(customView,mSelCustomFormViewItemList.get(0),
                    dataSourcePath,mExcelReaderUtil,colNum,hasColName,startNum,endNum,selSheetNum,dataSourceType,
                    newlineMode,true,null);
        }
    }



    /**
     * Opens the same Excel list without the form marker, passing whether a new source is being
     * created.
     */
    @Override
    public void FormDataSourceReImport(boolean isCreate) {
        Intent intent = new Intent();
        intent.setClass(this, excelListActivity.class);
        intent.putExtra("isCreate", isCreate);
        startActivityForResult(intent,REQUEST_FORM_EXCEL_IMPORT_CODE);
    }

    /*********************时间********************************/
    /**
     * 创建时间条码
     * @param mCustomView 时间条码控件对象
     * @param timeString 时间内容
     * @param mDateFormatType 日期显示样式
     * @param mTimeFormatType 时间显示样式
     */
    @Override
    public void CreateTimeView(CustomView mCustomView,String timeString,EditorEnum.DateFormatType mDateFormatType, EditorEnum.TimeFormatType mTimeFormatType, Date timeDate) {
        // The time is rebuilt on the view, then on each other child with the same mirror id.
        if (mCustomView == null) {
            return;
        }
        mViewStepsManager.createTimeView(mCustomView,timeString,mDateFormatType,mTimeFormatType,false,null);
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            //还有镜像id，需要进行批量操作
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View childView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (childView instanceof CustomView) {
                    CustomView mChildCustomView = (CustomView) childView;
                    if (mCustomView == mChildCustomView) {
                        continue;
                    } else {
                        //这两个对象中的镜像id完全相同，所以内容也应一致，只是显示在界面上的位置不同
                        if (mCustomView.getCustomViewAttribute().getMirrorId().equals(mChildCustomView.getCustomViewAttribute().getMirrorId())) {
                            mViewStepsManager.createTimeView(mChildCustomView,timeString,mDateFormatType,mTimeFormatType,false,null);
                        }
                    }
                }
            }
        }
        isChangeViewContent = true;
    }

    /*****************************打印相关属性**********************************************/

    /**
     * 执行打印设置
     */
    public void doPrintSetting() {
        // The guard stops a second settings screen from opening while one is pending; it is
        // cleared when printing is refused or when the settings result returns.
        if (isStartPrintSetting) return;
        isStartPrintSetting = true;
        if(isCanNotDoPrint()){
            isStartPrintSetting = false;
            return;
        }
        doOpenPrintSetting();
    }

    /**
     * 执行打印参数设置
     */
    public void doOpenPrintSetting() {
        ((BaseApplication) getApplication()).setMainActivityHandler(new mainHandler(mainActivity.this));

        // A fresh mainHandler has just been registered on the application, so preview requests
        // made by the settings screen render this canvas. The bundle carries the data-source and
        // serial counts and the label.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        //设置数据源的总计录数
        bundle.putInt("previewDataSourceTotalCount", mViewStepsManager.getDataSourceTotalCount());
        //设置流水号的总计录数
        bundle.putInt("serialNoCount", mViewStepsManager.getSerialNoCount());
        bundle.putBoolean("previewHasViewOverLabelSize", false);
        //设置标签数据
        bundle.putSerializable("label", currLabelInfo);
        //标签份数
        String labelCopiesStr=getShareData(ShareKeyName.labelCopies);
        // A missing copies setting counts as "1", and a value of "1" is not sent at all.
        if(labelCopiesStr.isEmpty()){labelCopiesStr="1";}
        if (!labelCopiesStr.equals("1")) {
            bundle.putInt("printPaperNum", Integer.parseInt(labelCopiesStr));
        }

        LogUtils.i("数据源总记录数previewDataSourceTotalCount："+mViewStepsManager.getDataSourceTotalCount(),"流水号数serialNoCount："+mViewStepsManager.getSerialNoCount());
        intent.putExtras(bundle);
        intent.setClass(this, settingPrintPreviewActivity.class);
        startActivityForResult(intent, REQUEST_PRINT_SETTING_CODE);
    }

    /**
     * 判断是否可以打印 printErrorMessage
     */
    private boolean isCanNotDoPrint() {
        // Returns true when printing must not start. Checks in order: not connected (offers device
        // search), serial port busy, already printing, RFID content on a non-RFID printer, and for
        // new-protocol printers a status query with a 1000 ms limit.
        boolean result = false;
        if (!BaseApplication.operateApi.isConnected()) {
            new XPopup.Builder(context)
                    .dismissOnTouchOutside(false)
                    .asConfirm(getString(R.string.change_label_tips),
                            getString(R.string.printErrorMessage2),
                            getString(R.string.cancelbtn),
                            getString(R.string.confirmbtn),
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // The confirm action opens device search with the saved
                                    // connection type and, when name and address exist, the saved
                                    // printer as a one-item list.
                                    Intent intent = new Intent();
                                    String devicesName = getShareData(ShareKeyName.printerName);
                                    String connectType = getShareData(ShareKeyName.printerConnectType);
                                    String deviceAddress = getShareData(ShareKeyName.printerConnectAddress);
                                    String devicePort = getShareData(ShareKeyName.printerConnectPort);
                                    // Connection type "network" maps to 3, "wifi" to 2,
                                    // "bluetooth_ble" to 1 and anything else to 0.
                                    if (!connectType.isEmpty()) {
                                        intent.putExtra("searchType", connectType.equals("network") ? 3
                                                : connectType.equals("wifi") ? 2
                                                : connectType.equals("bluetooth_ble") ? 1 : 0);
                                    }
                                    if (!devicesName.isEmpty() && !deviceAddress.isEmpty()) {
                                        ArrayList<SerializableMap> list = new ArrayList<>();
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("deviceName", devicesName);
                                        map.put("deviceAddress", deviceAddress);
                                        map.put("devicePort", devicePort);
                                        SerializableMap serializableMap = new SerializableMap();
                                        serializableMap.setMap(map);
                                        list.add(serializableMap);
                                        intent.putExtra("deviceList", list);
                                    }
                                    intent.putExtra("isSavedPrinter", true);
                                    intent.setClass(mainActivity.this, SearchDeviceListActivity.class);
                                    searchDeviceLauncher.launch(intent);
                                }
                            },
                            new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                }
                            },
                            false, R.layout.dialog_change_model)
                    .show();
            result = true;
        } else if (BaseApplication.operateApi.isSerialWorking()) {
            DialogUtils.ToastMessage(getString(R.string.printErrorMessage5), this);
            result = true;
        } else if (BaseApplication.operateApi.isPrinting()) {
            DialogUtils.ToastMessage(getString(R.string.printErrorMessage7), this);
            result = true;
        } else {
            boolean isUseRfid = false;
            // RFID is required only when the RFID element has a non-empty string.
            CustomView rfidView = mViewStepsManager.getRFIDView();
            // 模板中是否存在非空的 RFID 编码
            if (rfidView != null &&
                    rfidView.getCustomRfidAttribute().getRfidString() != null &&
                    !rfidView.getCustomRfidAttribute().getRfidString().isEmpty()) {
                isUseRfid = true;
            }
            // 如果当前选中的打印机不支持 RFID ，但模板需要写入 RFID ，那么提醒当前打印机不支持导入
            if (!BaseApplication.operateApi.isRFIDPrinter() && isUseRfid) {
                DialogUtils.ToastMessage(getString(R.string.printErrorMessage8), this, DialogUtils.TimeType.longTime);
                result = true;
            } else {
                String printerName = BaseApplication.operateApi.getPrinterName();
                if (isNewProtocolPrinter(printerName)) {
                    // Lower-cased with a fixed locale so the "cp50" prefix checks below do not
                    // depend on the device language.
                    printerName = printerName.toLowerCase(Locale.US);
                    int errorCode = -1;
                    List<ixvodorPrinterOperateAPI.OperateCheckStatus> list = new ArrayList<>();
                    list.add(ixvodorPrinterOperateAPI.OperateCheckStatus.printerStatus);
                    Object code = BaseApplication.operateApi.doOperateCheckPrinter(list, 1000)
                            .get(ixvodorPrinterOperateAPI.OperateCheckStatus.printerStatus);
                    // A missing or empty status keeps errorCode at -1, which is non-zero, so
                    // printing is refused with the default message.
                    if (code != null && !code.toString().isEmpty()) {
                        errorCode = Integer.parseInt(code.toString());
                    }
                    if (errorCode != 0) {
                        result = true;
                        String title, alert, solution;
                        // Each status code chooses a title, description and solution text, with
                        // model-specific wording for "cp50" and series checks; codes not listed
                        // use the generic status message.
                        switch (errorCode) {
                            case 1:
                            case 5:
                                title = getString(R.string.connect_error1);
                                if (!printerName.startsWith("cp50")) {
                                    title = getString(R.string.connect_error8);
                                }
                                alert = printerName.startsWith("cp50") ? String.format(getString(R.string.connect_error1_1_1), "") :
                                        (isP30SeriesPrinter(printerName)) ? String.format(getString(R.string.connect_error1_1_2), "") :
                                                String.format(getString(R.string.connect_error1_1_3), "");
                                solution = printerName.startsWith("cp50") ? getString(R.string.connect_error_solve_1_1) :
                                        (isP30SeriesPrinter(printerName)) ? getString(R.string.connect_error_solve_1_2) :
                                                getString(R.string.connect_error_solve_1_3);
                                break;
                            case 3:
                                title = printerName.startsWith("cp50") ? getString(R.string.connect_error1) :
                                        (isP30SeriesPrinter(printerName)) ? getString(R.string.connect_error9) :
                                                getString(R.string.connect_error8);
                                alert = printerName.startsWith("cp50") ? String.format(getString(R.string.connect_error1_1_1), "") :
                                        String.format(getString(R.string.connect_error1_1_4), "");
                                solution = printerName.startsWith("cp50") ? getString(R.string.connect_error_solve_1_1) :
                                        (isP30SeriesPrinter(printerName)) ? getString(R.string.connect_error_solve_1_4) :
                                                getString(R.string.connect_error_solve_1_5);
                                break;
                            case 4:
                            case 7:
                                title = getString(R.string.connect_error9);
                                alert = String.format(getString(R.string.connect_error1_2), "");
                                solution = getString(R.string.connect_error_solve_2);
                                break;
                            case 6:
                                title = getString(R.string.connect_error2);
                                alert = (isP30SeriesPrinter(printerName)) ? String.format(getString(R.string.connect_error2_1_2), "") :
                                        (isP50SeriesPrinter(printerName) || isI70SeriesPrinter(printerName)) ? String.format(getString(R.string.connect_error2_1_3), "") :
                                                String.format(getString(R.string.connect_error2_1_1), "");
                                solution = (isP30SeriesPrinter(printerName)) ? getString(R.string.connect_error_solve_3_2) :
                                        (isP50SeriesPrinter(printerName) || isI70SeriesPrinter(printerName)) ? getString(R.string.connect_error_solve_3_3) :
                                                getString(R.string.connect_error_solve_3_1);
                                break;
                            case 8:
                                title = getString(R.string.connect_error3);
                                alert = String.format(getString(R.string.connect_error3_1), "");
                                solution = getString(R.string.connect_error_solve_4);
                                break;
                            case 9:
                                title = getString(R.string.connect_error3);
                                alert = String.format(getString(R.string.connect_error3_2), "");
                                solution = getString(R.string.connect_error_solve_5);
                                break;
                            case 15:
                                title = getString(R.string.connect_error8);
                                alert = String.format(getString(R.string.connect_error8_1), "");
                                solution = getString(R.string.connect_printer_solution_1);
                                break;
                            case 16:
                                title = getString(R.string.connect_error6);
                                alert = String.format(getString(R.string.connect_error6_1), "");
                                solution = getString(R.string.connect_error_solve_8);
                                break;
                            case 10:
                            case 18:
                            case 19:
                            case 20:
                                title = getString(R.string.connect_error7);
                                alert = String.format(getString(R.string.connect_error7_1), "");
                                solution = getString(R.string.connect_printer_solution_3);
                                break;
                            case 11:
                                title = getString(R.string.connect_error2);
                                alert = String.format(getString(R.string.connect_error2_1_4), "");
                                solution = getString(R.string.connect_printer_solution_5);
                                break;
                            case 21:
                                title = getString(R.string.connect_error3);
                                alert = String.format(getString(R.string.connect_error11_1), "");
                                solution = getString(R.string.connect_printer_solution_11);
                                break;
                            case 22:
                                title = getString(R.string.connect_error7);
                                alert = String.format(getString(R.string.connect_error10_1), "");
                                solution = getString(R.string.connect_printer_solution_9);
                                break;
                            case 13:
                                title = printerName.startsWith("cp50") ? getString(R.string.connect_error1) :
                                        (isP30SeriesPrinter(printerName)) ? getString(R.string.connect_error9) :
                                                getString(R.string.connect_error8);
                                alert = printerName.startsWith("cp50") ? String.format(getString(R.string.connect_error1_1_5), "") :
                                        String.format(getString(R.string.connect_error8_2), "");
                                solution = printerName.startsWith("cp50") ? getString(R.string.connect_error_solve_1_6) :
                                        (isP30SeriesPrinter(printerName)) ? getString(R.string.connect_error_solve_1_7) :
                                                getString(R.string.connect_error_solve_1_8);
                                break;
                            case 12:
                                title = getString(R.string.connect_error3);
                                alert = String.format(getString(R.string.connect_error3_3), "");
                                solution = getString(R.string.connect_error_solve_6);
                                break;
                            default:
                                title = getString(R.string.connect_error2);
                                alert = String.format(getString(R.string.connect_printer_error_status_5), "");
                                solution = getString(R.string.connect_printer_solution_5);
                                break;
                        }
                        DialogUtils.showAlertBox(this, title, alert, solution,
                                getString(R.string.confirm), null, null, null, false);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Called by the printer API for each label, with printNumber starting at 1. It draws the
     * canvas at the printer's resolution, fills the helper with the bitmap and RFID data, and
     * advances the row and copy counters; any failure stops the job.
     */
    @Override
    public void SetLabelParamThread(ixvodorPrinterLabelParamHelper labelParamHelper, int printNumber) {
        // The first label resets all counters, so a new job never continues from an old one.
        if (printNumber == 1) {
            this.excelIndex = 1;
            this.index = 1;
            this.excelRowCopyIndex = 1;
        }

        // A null helper means there is nothing to fill, and the job is stopped.
        if (labelParamHelper == null) {
            BaseApplication.operateApi.doStopOperatePrinter();
            return;
        }

        try {
            // Each DPI class has its own fixed multiplier; any other class keeps 1.0. The bitmap
            // is the label size times that multiplier, rounded by MathFloat.
            float dpiMultiple = 1.0f;
            switch (BaseApplication.operateApi.getPrinterHorizontalDPI()) {
                case DPI_300:
                case DPI_300_FontArea:
                    dpiMultiple = 1.4778326f;
                    break;
                case DPI_600:
                    dpiMultiple = 2.955665f;
                    break;
                case DPI_180:
                    dpiMultiple = 0.8866995f;
                    break;
                case DPI_288:
                    dpiMultiple = 1.4187192f;
                    break;
            }

            Bitmap drawBitmap = Bitmap.createBitmap(
                    ConversionUtils.MathFloat(mViewsEditorLayout.getViewsEditorLayoutAttribute().getLabelWidth() * dpiMultiple),
                    ConversionUtils.MathFloat(mViewsEditorLayout.getViewsEditorLayoutAttribute().getLabelHeight() * dpiMultiple),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(drawBitmap);
            // The draw filter sets no flags and clears bitmap filtering, and the paint has no
            // anti-aliasing or dithering.
            PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);
            canvas.setDrawFilter(pfd);

            Paint paint = new Paint();
            paint.setAntiAlias(false);
            paint.setDither(false);

            // When the template prints its background, the stored hex image is decoded, scaled by
            // the same multiplier, drawn first and then recycled.
            if (mViewsEditorLayout.getViewsEditorLayoutAttribute().getPrintModelBackground() == 1) {
                Bitmap bitmap = BitmapHelper.HexString2Bitmap(
                        mViewsEditorLayout.getViewsEditorLayoutAttribute().getModelImageStream());
                if (bitmap != null) {
                    Matrix matrix = new Matrix();
                    matrix.setScale(dpiMultiple, dpiMultiple);
                    canvas.drawBitmap(bitmap, matrix, paint);
                    bitmap.recycle();
                }
            }

            final float finalDpiMultiple = dpiMultiple;
            ViewsEditorStatus editorStatus;
            // With serial numbers each label reads data row currLineIndex + getRowsStart +
            // excelIndex - 2. Example: getRowsStart 3, excelIndex 2 and currLineIndex 1 read row
            // 4.
            if (mViewStepsManager.getSerialNoCount() > 0) {
                editorStatus = new ViewsEditorStatus() {
                    @Override
                    public String getDataSourceValue(String dataSourcePath, int currLineIndex, int colNum, boolean hasTitle, int sheetNum) {
                        ExcelReaderUtil excelUtil = BaseApplication.initExcelReaderUtil(mainActivity.this, dataSourcePath);
                        if (excelUtil == null) {
                            return "";
                        }
                        return excelUtil.getCellValue(sheetNum, colNum, currLineIndex + getRowsStart + excelIndex - 2, hasTitle);
                    }

                    @Override
                    public String getWaterValue(String sValue, String eValue, String cValue, String rValue) {
                        // The numbering value is cValue + (sValue + eValue * (index - 1)) +
                        // rValue. Example: "A", "10", "2", "" with index 3 gives "A14".
                        return cValue + (Integer.parseInt(sValue) + Integer.parseInt(eValue) * (mainActivity.this.index - 1)) + rValue;
                    }

                    @Override
                    public float getPrinterHorizontalDPI() {
                        return finalDpiMultiple;
                    }
                };
            } else {
                // Without serial numbers the print number picks the row instead: printNumber 1
                // with getRowsStart 3 and currLineIndex 1 reads row 3, and the numbering value is
                // null.
                int finalIndex = printNumber;
                editorStatus = new ViewsEditorStatus() {
                    @Override
                    public String getDataSourceValue(String dataSourcePath, int currLineIndex, int colNum, boolean hasTitle, int sheetNum) {
                        ExcelReaderUtil excelUtil = BaseApplication.initExcelReaderUtil(mainActivity.this, dataSourcePath);
                        if (excelUtil == null) {
                            return "";
                        }
                        return excelUtil.getCellValue(sheetNum, colNum, currLineIndex + getRowsStart + finalIndex - 2, hasTitle);
                    }

                    @Override
                    public float getPrinterHorizontalDPI() {
                        return finalDpiMultiple;
                    }

                    @Override
                    public String getWaterValue(String sValue, String eValue, String cValue, String rValue) {
                        return null;
                    }
                };
            }
            mViewsEditorLayout.doDrawPrintBitmap(canvas, editorStatus);

            // If drawing fails, the job stops before the helper receives anything.
            if (!editorStatus.isProcessSuccess()) {
                BaseApplication.operateApi.doStopOperatePrinter();
                return;
            }

            //remove margin white bitmap
            boolean isCP30Printer = BaseApplication.operateApi.getPrinterName().toLowerCase(Locale.US).startsWith("p31");
            // Margins are cropped for the current label; printers whose name starts with "p31" use
            // a different cropping path.
            Bitmap printBitmap = EditorHelper.cropBitmapToPrint(isCP30Printer, currLabelInfo, dpiMultiple, drawBitmap);

            labelParamHelper.setBackground(printBitmap);
            // RFID data is added only when the drawn RFID element has text. The location maps TID,
            // USER and RESERVED to their API values and anything else to EPC; the byte type is
            // double only for Double_Byte.
            CustomAllAttributeManager customRFIDAllAttributeManager = editorStatus.getCustomRFIDAllAttributeManager();
            if (customRFIDAllAttributeManager != null) {
                String rfidString = customRFIDAllAttributeManager.getCustomRfidAttribute().getRfidString();
                if (rfidString != null && !rfidString.isEmpty()) {
                    labelParamHelper.setRfidString(rfidString);
                    ixvodorPrinterOperateAPI.RFIDStorageLocation storageLocation;
                    switch (customRFIDAllAttributeManager.getCustomRfidAttribute().getRFIDStorageLocation()) {
                        case TID:
                            storageLocation = ixvodorPrinterOperateAPI.RFIDStorageLocation.tid;
                            break;
                        case USER:
                            storageLocation = ixvodorPrinterOperateAPI.RFIDStorageLocation.user;
                            break;
                        case RESERVED:
                            storageLocation = ixvodorPrinterOperateAPI.RFIDStorageLocation.reserved;
                            break;
                        default:
                            storageLocation = ixvodorPrinterOperateAPI.RFIDStorageLocation.epc;
                            break;
                    }
                    labelParamHelper.setRFIDStorageLocation(storageLocation);

                    ixvodorPrinterOperateAPI.RFIDStorageByteType rfidStorageByteType;
                    switch (customRFIDAllAttributeManager.getCustomRfidAttribute().getRFIDStorageByteType()) {
                        default:
                            rfidStorageByteType = ixvodorPrinterOperateAPI.RFIDStorageByteType.single_byte;
                            break;
                        case Double_Byte:
                            rfidStorageByteType = ixvodorPrinterOperateAPI.RFIDStorageByteType.double_byte;
                            break;
                    }
                    labelParamHelper.setRFIDStorageByteType(rfidStorageByteType);
                }
            }

            // The label size sent is the cropped bitmap's size, and both DPI fields receive the
            // horizontal DPI.
            labelParamHelper.setLabelWidth(printBitmap.getWidth());
            labelParamHelper.setLabelHeight(printBitmap.getHeight());

            labelParamHelper.setHorizontalDPI(
                    BaseApplication.operateApi.getPrinterHorizontalDPI());
            labelParamHelper.setVerticalDPI(
                    BaseApplication.operateApi.getPrinterHorizontalDPI());

            // excelIndex：每打印满 tempPrintCopies 份后加1，切换到下一行数据
            if (this.excelRowCopyIndex == tempPrintCopies) {
                // Example with tempPrintCopies 2: labels 1 and 2 use excelIndex 1 and label 3 uses
                // 2. With 1 copy, excelIndex advances after every label.
                excelIndex++;
                this.excelRowCopyIndex = 1;
            } else {
                this.excelRowCopyIndex++;
            }
            // index：在 1 到 tempPrintCopies 之间循环
            if (this.index == tempPrintCopies) {
                // index cycles 1, 2, ..., tempPrintCopies and back to 1; with 1 copy it stays at
                // 1.
                this.index = 1;
            } else {
                this.index++;
            }

        } catch (Exception e) {
            // A failure logs the print number, stops the job and shows the print-error toast.
            System.out.println("循环获取第" + printNumber + "行待打印内容异常，原因：" + e.getMessage());
            BaseApplication.operateApi.doStopOperatePrinter();
            DialogUtils.ToastMessage(getString(R.string.printErrorMessage3), this);
        }
    }

    // 待打印标签数量
    private int createPrintLabelCount() {
        // Counts the rows in the chosen range that would print anything; it returns 0 before a
        // range is set or when the scan throws.
        int labelCount = 0;
        if (getRowsCount > 0 && getRowsStart > 0) {
            try {
                CustomView rfidView = mViewStepsManager.getRFIDView();

                int rowLabelCount = 0;
                // Example: getRowsStart 2 and getRowsCount 3 check rows 2, 3 and 4.
                for (int row = getRowsStart; row <= getRowsStart + getRowsCount - 1; row++) {
                    int labelEditItemView = 0;
                    // Any child that is not a blank text counts the row. Since this does not
                    // depend on the row, such an element makes every row count.
                    for (int i = 0;
                         i < this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                        View childView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                        if (childView instanceof CustomView) {
                            CustomView customView = (CustomView) childView;
                            if (customView.getCustomViewAttribute().getCustomViewType() ==
                                    EditorEnum.CustomViewType.Text &&
                                    customView.getCustomTextAttribute().getTextString().trim().isEmpty()) {
                                continue;
                            }
                            labelEditItemView++;
                        }
                    }
                    if (labelEditItemView > 0) {
                        rowLabelCount++;
                        continue;
                    }
                    // Otherwise a row counts when its RFID text, read from the Excel cell for that
                    // row if the RFID is bound, is non-empty, or when the background is printed.
                    String rfidStr = "";
                    if (rfidView != null) {
                        rfidStr = rfidView.getCustomRfidAttribute().getRfidString();
                        if (rfidView.getCustomViewAttribute().isDataSourceView()) {
                            ExcelReaderUtil excelUtil = BaseApplication.initExcelReaderUtil(this,
                                    rfidView.getCustomViewDataSourceAttribute().getDataSourcePath());
                            if (excelUtil != null) {
                                rfidStr = excelUtil.getCellValue(
                                        rfidView.getCustomViewDataSourceAttribute().getDataSourceSheetNum(),
                                        rfidView.getCustomViewDataSourceAttribute().getDataSourceColNum(),
                                        row,
                                        rfidView.getCustomViewDataSourceAttribute().isDataSourceHasTitle());
                            }
                        }
                    }
                    if (!(rfidStr == null || rfidStr.isEmpty()) ||
                            mViewsEditorLayout.getViewsEditorLayoutAttribute().getPrintModelBackground() == 1) {
                        rowLabelCount++;
                        continue;
                    }
                }
                labelCount = rowLabelCount;
            } catch (Exception e) {
                System.out.println("循环获取待打印标签数量异常，原因：" + e.getMessage());
            }
        }
        return labelCount;
    }

    /**
     * 以指定的进度继续上次的打印
     */
    public void continueLastPrint(int printIndex, int printLines, int printCopies) {
        // The stored progress values are in place only while the simulated print tap runs, and are
        // zeroed right after it returns.
        tempPrintIndex = printIndex;
        tempPrintLines = printLines;
        tempPrintCopies = printCopies;
        mButtonPrint.performClick();
        tempPrintIndex = 0;
        tempPrintLines = 0;
        tempPrintCopies = 0;
    }

    /**
     * 打印操作失败事件
     *
     * @param index  第几份
     */
    @Override
    public void OnPrinterOperateFailedEvent(int index, int result, final String tip) {
        // Marks the job as failed so the finish handler records it that way, and shows the
        // printer's message.
        isPrintFailed = true;
        DialogUtils.ToastMessage(tip, this);
    }

    /**
     * 打印结束事件
     */
    @Override
    public void OnPrinterOperateOverEvent() {
        // A print record is written only when a preview copy exists; the result is "1" unless a
        // failure was reported.
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            boolean printResult = !isPrintFailed;
            EditorHelper.savePrintRecord((BaseApplication) (BaseApplication.getInstance()), printSource, ddfLength, mViewsEditorLayout, currLabelInfo, tempPrintCopies, printResult ? "1" : "0");
        }
    }

    /**
     * Only the downloaded template's name is shown.
     */
    @Override
    public void setOnDownloadModelListener(M_Model dModel, View selectView, int position) {
        showLabelName(dModel.getName());
    }

    @Override
    public void setOnChangeModelListener(M_Model cModel) {
        // After confirmation a different template's use count is raised and the serial template
        // check is flagged; an empty element stream is reloaded from the database before
        // ChangeTemplate runs.
        DialogUtils.showConfirmBox(this, getString(R.string.template_change_title),
                getString(R.string.template_change_message).replace("**", cModel.getName()), null, new Runnable() {
                    @Override
                    public void run() {
                        SQLiteService dbService = new SQLiteService(mainActivity.this);
                        if (!cModel.getName().equals(mViewsEditorLayout.getViewsEditorLayoutAttribute().getModelImageName())) {
                            BaseApplication.isCheckP30SerialTemplate = true;
                            dbService.updateTemplatesSelectedCount(cModel.getName(), cModel.getType(), systemLanguageType);
                        }
                        String srcImageStream = cModel.getImageStream();
                        String cImageStream;
                        if (srcImageStream == null || srcImageStream.isEmpty()) {
                            M_Model dtModel = dbService.getTemplateDataByNameAndType(cModel.getName(), cModel.getType(), systemLanguageType);
                            cImageStream = dtModel.getImageStream();
                        } else
                            cImageStream = srcImageStream;
                        ChangeTemplate(dbService, cModel.isIsDDF(), cModel.getId(), cModel.getName(),
                                cModel.getSaveName(), cModel.getType(), cImageStream, cModel.getDirect(),
                                cModel.getPrintBackground(), cModel.getUrl(), new ChangeTemplateInterface() {
                                    @Override
                                    public void changeSuccess() {
                                        showLabelName(cModel.getName());
                                    }

                                    @Override
                                    public void changeFail() {
                                        DialogUtils.ToastMessage(getString(R.string.setModelError), mainActivity.this);
                                    }
                                });
                        isShowChangeModelTips = false;
                    }
                }, null);
    }

    /**
     * 根据SDK反馈的标签名称来切换标签
     */
    @Override
    public void updateMainUIThread(String labelName) {
        // Handles a label name reported by the printer. It needs print state and a non-empty name,
        // remembers the series name when auto-adapt is on, and stays quiet while a change prompt
        // is already up.
        if (!isEnablePrintState()) return;
        if (TextUtils.isEmpty(labelName)) {
            return;
        }
        if (hasAutoAdapterLabel()) {
            if (!p30SeriesModelName.equals(labelName)) {
                isShowChangeModelTips = false;
            }
            p30SeriesModelName = labelName;
        } else {
            p30SeriesModelName = "";
        }
        if (isShowChangeModelTips) return;
        // The last reported name starts as the current label's name, so the first report matching
        // the current label does not prompt.
        if (TextUtils.isEmpty(lastSDKLabelName)) {
            lastSDKLabelName = currLabelInfo.getLabelName();
        }
        // A repeated name prompts only once after a device connection, and only when the saved
        // recent label for that name has a different id from the current label.
        if (labelName.equals(lastSDKLabelName)) {
            //当前连接了一个已保存在数据库的打印机，获取了打印机上的标签
            if (isAdapterLabelByConnectDevice) {
                isAdapterLabelByConnectDevice = false;
                JingLabelInfo info = MakeidDB.instance().getJingRecentLabelInfoDao().queryRecentByName(labelName);
                if (info == null || !info.getLabelId().equals(currLabelInfo.getLabelId())) {
                    //和当前标签主键不一致，尝试替换
                    CheckTemplate(labelName);
                }
            }
            return;
        } else {
            // A new name is remembered, and the user is asked to switch unless it already equals
            // the current label.
            lastSDKLabelName = labelName;
        }
        if (labelName.equals(currLabelInfo.getLabelName())) {
            return;
        }
        CheckTemplate(labelName);
    }

    private void CheckTemplate(final String labelName) {
        // Marks a prompt as showing and clears the serial check flag. Confirming in the dialog
        // checks the name with the server before switching.
        BaseApplication.isCheckP30SerialTemplate = false;
        isShowChangeModelTips = true;
        runOnUiThread(() -> DialogHelper.createAutoAdapterDialog(mainActivity.this, labelName,
                v -> LabelDataFactory.verifyLabelByName(labelName, new LabelDataFactory.OnQueryLabelDataCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onEnd(boolean isNetworkError, boolean isNoMatch, JingLabelInfo info) {
                        // On a match the label becomes current and recent, all views and the cloud
                        // template link are cleared, and the label is applied at width 320; gap
                        // labels hide the length picker.
                        if (info != null && !isNoMatch && !isNetworkError) {
                            LabelDataFactory.insertUpdateRecent(info);
                            currLabelInfo = info;
                            showLabelName(currLabelInfo);
                            mViewStepsManager.removeAllViews();
                            saveTemplateName = "";
                            saveTemplateId = "";
                            mViewStepsManager.setLabelInfo(info, 320f, null, () -> Toast.makeText(mainActivity.this, R.string.error_label, Toast.LENGTH_SHORT).show(), () -> {
                                if (info.isGapLabel()) {
                                    binding.ddfSetLayout.setVisibility(View.GONE);
                                    ddfLength = 0;
                                } else {
                                    initDefaultDDF(40);
                                }
                                printSource = "1";
                            });
                        } else {
                            // Network errors and unknown labels show different toasts; the current
                            // label stays in place.
                            if (isNetworkError) {
                                Toast.makeText(mainActivity.this, R.string.change_label_failed, Toast.LENGTH_SHORT).show();
                            } else if (isNoMatch) {
                                Toast.makeText(mainActivity.this, R.string.error_label, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                })).show());
    }


    /**
     * 修改模板
     *
     * @param templateName        模板名称
     * @param templateImageStream 模板编辑元素数据信息流
     * @param templateDirect      横版/竖版
     * @param imageUrl            模板图片的URL
     * @param callBack            回调
     */
    private void ChangeTemplate(final SQLiteService dbService, final int isDDF, final int templateId, final String templateName,
                                final String saveName, final String templateType, final String templateImageStream,
                                final int templateDirect, final int templatePrintBackground, final String imageUrl, final ChangeTemplateInterface callBack) {
        // Needs a non-empty element stream and name, otherwise changeFail is called. The title
        // prefers the save name over the template name.
        if (templateImageStream != null && !templateImageStream.isEmpty() && templateName != null && !templateName.isEmpty()) {
            if (!TextUtils.isEmpty(saveName)) {
                showLabelName(saveName);
            } else {
                showLabelName(templateName);
            }
            mTemplateNameText.setVisibility(View.VISIBLE);
            if (isDDF == 1)
                isDDFModel = true;
            else
                isDDFModel = false;

            // A continuous-paper template that does not print its background resets the length to
            // 40 mm (width 320), applies the background, counts the use, then removes all
            // elements.
            if (isDDF == 1 && templatePrintBackground != 1) {//判断是否是DDF标签
                binding.ddfSetLayout.setVisibility(View.VISIBLE);
                ddfLength = 40;
                ddfSetButton.setText(ddfLength + "mm");//设置DDF长度
                binding.wheelOption.setDefaultValue(ddfLength + "mm");
                BaseApplication.defaultDDFWidth = 320;
                setShareData(ShareKeyName.labelDDFWidth, "320");
                mViewStepsManager.setBackgroundModelImage("" + templateId, templateName,
                        saveName, templateType, templateImageStream, templateDirect,
                        isDDF, templatePrintBackground, imageUrl, true, false, true);
                dbService.updateTemplatesSelectedCount(templateName, templateType, systemLanguageType);
                mViewStepsManager.removeAllCustomView(false);
                if (callBack == null) return;
                callBack.changeSuccess();
            } else {
                // Other templates hide the length picker and remove elements first. If the same
                // template is already loaded, the method returns without calling any callback.
                binding.ddfSetLayout.setVisibility(View.GONE);
                mViewStepsManager.removeAllCustomView(false);
                if (templateName.equals(mViewsEditorLayout.getViewsEditorLayoutAttribute().getModelImageName())) {
                    return;
                }
                mViewStepsManager.setBackgroundModelImage("" + templateId, templateName,
                        saveName, templateType, templateImageStream, templateDirect,
                        isDDF, templatePrintBackground, imageUrl, true, false, true);
                initShareModel(saveName, false);
                dbService.updateTemplatesSelectedCount(templateName, templateType, systemLanguageType);
                if (callBack == null) return;
                callBack.changeSuccess();
            }
        } else {
            if (callBack != null) {
                callBack.changeFail();
            }
        }
    }

    @Override
    public void updateConnectUIThread() {
        // The base class updates first, then the connect icon is refreshed on the UI thread.
        super.updateConnectUIThread();
        CheckConnect();
    }

    /**
     * 检查连接情况
     */
    private void CheckConnect() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.i("tempPrinterStatus:" + tempPrinterStatus, "tempPrinterElectricity:" + tempPrinterElectricity);
                    // While connected, the plain connected icon is drawn only while no status
                    // report has arrived; after that, updateControlsUIThread owns the icon.
                    if (BaseApplication.operateApi.isConnected()) {
                        if (tempPrinterStatus == -1 || tempPrinterElectricity == -1) {
                            Drawable drawable = resources.getDrawable(R.drawable.icon_printer_connected);
                            mButtonConnectPrinter.setBackground(drawable);
                        }
                    } else {
                        // A disconnect clears the cached status so the next report redraws, shows
                        // the unconnected icon and sets the failure flag once.
                        tempPrinterStatus = -1;
                        tempPrinterElectricity = -1;
                        Drawable drawable = resources.getDrawable(R.drawable.icon_printer_unconnected);
                        mButtonConnectPrinter.setBackground(drawable);
                        if (isShowConnectFailure) return;
                        isShowConnectFailure = true;
                    }
                }
            });
        } catch (Exception ex) {
            System.out.println("检查连接异常，原因：" + ex.getMessage());
        }
    }

    @Override
    public void updateControlsUIThread(HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus, Object> controlInfoResult) {
        // Reads status and battery from the report; a missing status counts as 0 and a missing
        // battery as 100, and nothing happens if both are missing.
        if (controlInfoResult == null) return;
        String printerMsgInfo = "";
        Object printerStatus = controlInfoResult.get(ixvodorPrinterOperateAPI.OperateCheckStatus.printerStatus);
        if (printerStatus != null) {
            printerMsgInfo = printerStatus.toString();
        }
        String printerElectricity = "";
        Object printerElec = controlInfoResult.get(ixvodorPrinterOperateAPI.OperateCheckStatus.electricityPercent);
        if (printerElec != null) {
            printerElectricity = printerElec.toString();
        }
        if (printerMsgInfo.isEmpty() && printerElectricity.isEmpty()) return;
        int tStatus = 0;
        if (!printerMsgInfo.isEmpty())
            tStatus = Integer.parseInt(printerMsgInfo);
        int tElec = 100;
        if (!printerElectricity.isEmpty())
            tElec = Integer.parseInt(printerElectricity);
        // Identical values to the last report are skipped, so the icon is not redrawn for every
        // poll.
        if (tempPrinterElectricity == tElec && tempPrinterStatus == tStatus) return;//值未更改退出
        this.tempPrinterStatus = tStatus;
        this.tempPrinterElectricity = tElec;
        runOnUiThread(() -> {
            LogUtils.i("tempPrinterStatus:" + tempPrinterStatus, "tempPrinterElectricity:" + tempPrinterElectricity);
            // Status 0 with more than 20 percent battery shows the connected icon. Example: status
            // 0 with 15 percent shows the abnormal icon while connected, or the unconnected icon
            // otherwise.
            if (tempPrinterStatus == 0 && tempPrinterElectricity > 20) {
                Drawable drawable = resources.getDrawable(R.drawable.icon_printer_connected);
                mButtonConnectPrinter.setBackground(drawable);
            } else {//状态异常或电量不足
                if (BaseApplication.operateApi.isConnected()) {
                    Drawable drawable = resources.getDrawable(R.drawable.icon_printer_abnormal);
                    mButtonConnectPrinter.setBackground(drawable);
                } else {
                    Drawable drawable = resources.getDrawable(R.drawable.icon_printer_unconnected);
                    mButtonConnectPrinter.setBackground(drawable);
                }
            }
        });
    }

    private void doProcessGraphic(final String realGraphicPath, final String tempSavePath, final String graphicCustomViewId) {
        // The first runnable filters the picture while a progress ring is shown; the second moves
        // the result and applies it to the canvas.
        DialogUtils.progressRingNotCancel(mainActivity.this, getString(R.string.loadingstr), new Runnable() {
            @Override
            public void run() {
                GPUImage mGPUImage = null;
                Bitmap bitmap = null;
                Bitmap savedBitmap = null;
                try {
                    // The first filter of the threshold edge-detection group is applied to a copy
                    // sampled down to about 300x300, and the result is saved to tempSavePath; both
                    // bitmaps are recycled in finally.
                    GPUImageThresholdEdgeDetection mThresholdEdgeDetectionFilter = new GPUImageThresholdEdgeDetection();
                    mGPUImage = new GPUImage(mainActivity.this);
                    final GPUImageFilter gpuImageFilter = mThresholdEdgeDetectionFilter.getFilters().get(0);
                    mGPUImage.setFilter(gpuImageFilter);
                    bitmap = BitmapHelper.decodeInSampledBitmapFromFilePath(realGraphicPath, 300, 300);
                    if (bitmap != null) {
                        savedBitmap = mGPUImage.getBitmapWithFilterApplied(bitmap);
                        BitmapHelper.savePic(savedBitmap, tempSavePath);
                    }
                } catch (Exception ex) {
                    System.out.println("滤镜生成图片失败，原因：" + ex.getMessage());
                } finally {
                    if (bitmap != null && !bitmap.isRecycled())
                        bitmap.recycle();
                    if (savedBitmap != null && !savedBitmap.isRecycled())
                        savedBitmap.recycle();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                // If filtering produced no file, an upload-error toast is shown and nothing is
                // created.
                File tempFile = new File(tempSavePath);
                if (!tempFile.exists()) {
                    DialogUtils.ToastMessage(getString(R.string.graphic_upload_error), mainActivity.this);
                    return;
                }
                String localGraphicDirPath = getSystemDirectory(SystemFileType.graphic).getPath();
                String copyPath = "/localGraphics/";
                // The file name is the part after the last underscore. Example: ".../crop_abc.png"
                // is copied to graphic directory + "/localGraphics/abc.png" and the temporary file
                // is deleted.
                String fileName = tempSavePath.substring(tempSavePath.lastIndexOf("_") + 1);
                String newLocalPath = localGraphicDirPath + copyPath + fileName;
                FileHelper.CopyFile(tempFile.getPath(), newLocalPath);
                FileHelper.deleteFile(tempFile.getPath());
                CustomView view = mViewStepsManager.getFocusView();
                if (view != null) {
                    EditorEnum.CustomViewType viewType = view.getCustomViewAttribute().getCustomViewType();
                    // The focused view is reused only if it is an image or code view whose id
                    // matches the one recorded when the picker opened; otherwise a new image
                    // element is created.
                    if (((viewType == EditorEnum.CustomViewType.Image
                            || viewType == EditorEnum.CustomViewType.Code)
                            && String.valueOf(view.getId()).equals(graphicCustomViewId)) == false) {
                        view = null;
                    }
                }
                mainActivity.this.graphicCustomViewId = "";
                GraphicCreate(view, newLocalPath, "localGraphics", getString(R.string.graphic_radio_bar_button2));
            }
        });
    }

    /**
     * Opens device search marked for saved printers; a successful return sets
     * isAdapterLabelByConnectDevice.
     */
    @Override
    public void onRequestConnect() {
        Intent goCom = new Intent();
        goCom.putExtra("isSavedPrinter", true);
        goCom.setClass(this, SearchDeviceListActivity.class);
        searchDeviceLauncher.launch(goCom);
    }

    /**
     * Switching to the label that is already current does nothing. Other labels are applied after
     * the user confirms in the dialog.
     */
    @Override
    public void onLabelChanged(JingLabelInfo info) {
        if (info != null) {
            if (info.getLabelId().equals(currLabelInfo.getLabelId())) {
                return;
            }
            DialogHelper.createChangeLabelDialog(mainActivity.this, v -> {
                // Labels with type id "-10000" are loaded directly; all others are first checked
                // by name with the server.
                if (info.getTypeId().equals("-10000")) {
                    loadLabelInfo(info);
                } else {
                    LabelDataFactory.verifyLabelByName(info.getLabelName(), new LabelDataFactory.OnQueryLabelDataCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onEnd(boolean isNetworkError, boolean isNoMatch, JingLabelInfo info) {
                            if (info != null && !isNoMatch && !isNetworkError) {
                                loadLabelInfo(info);
                            } else {
                                if (isNetworkError) {
                                    Toast.makeText(mainActivity.this, R.string.change_label_failed, Toast.LENGTH_SHORT).show();
                                } else if (isNoMatch) {
                                    Toast.makeText(mainActivity.this, R.string.error_label, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                }
            }).show();
        }
    }

    private void loadLabelInfo(JingLabelInfo labelInfo) {
        // The label becomes current and recent, and all views and the cloud template link are
        // cleared. Gap labels use length 0 and others 40, so initLabel receives width 0 or 320.
        LabelDataFactory.insertUpdateRecent(labelInfo);
        currLabelInfo = labelInfo;
        mViewStepsManager.removeAllViews();
        if (labelInfo.isGapLabel()) {
            ddfLength = 0;
        } else {
            ddfLength = 40;
        }
        saveTemplateId = "";
        saveTemplateName = "";
        // On success the change prompt is re-enabled, the length picker is set up or hidden, the
        // name is shown and the print source returns to "1".
        EditorHelper.initLabel(mViewStepsManager, labelInfo, ddfLength * 8, null, () -> {
            Toast.makeText(mainActivity.this, R.string.error_label, Toast.LENGTH_SHORT).show();
        }, () -> {
            isShowChangeModelTips = false;
            if (labelInfo.isGapLabel()) {
                binding.ddfSetLayout.setVisibility(View.GONE);
                ddfLength = 0;
            } else {
                initDefaultDDF(40);
            }
            showLabelName(labelInfo);
            printSource = "1";
        });
    }

    @Override
    public void loadSticker(StickerRecentEntity stickerInfo, StickerTypeEntity entity) {
        // The sticker use is logged. A focused sticker is replaced in place; otherwise a new
        // sticker element is created for the current label.
        Bundle bundle = new Bundle();
        bundle.putString("type", entity == null ? "" : entity.getTypeName());
        bundle.putString("value", stickerInfo.getStickerName());
        FirebaseAnalyticsUtils.getInstance(this).logEvent(LogEventConstants.EDIT_STICKER_USE, bundle);
        CustomView customView = mViewStepsManager.getFocusView();
        isChangeViewContent = true;
        if (customView != null && customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Sticker) {
            ElementCreateHelper.replaceStickerElement(customView, stickerInfo);
        } else {
            ElementCreateHelper.createStickerElement(this, mViewStepsManager, mViewsEditorLayout, currLabelInfo, stickerInfo, () -> {
            });
        }
    }

    /**
     * Shows the label's name through the text overload below.
     */
    public void showLabelName(JingLabelInfo labelInfo) {
        showLabelName(labelInfo.getLabelName());
    }

    public void showLabelName(String labelName) {
        // An empty name leaves the previous title on screen.
        if (!TextUtils.isEmpty(labelName)) {
            mTemplateNameText.setText(labelName);
            mTemplateNameText.setVisibility(View.VISIBLE);
        }
    }

    private void loadHistoryByIntent(Intent data) {
        // Any return from these screens cancels the pending device-label comparison, even when no
        // history is delivered.
        isAdapterLabelByConnectDevice = false;
        if (data == null) return;
        // The extras read here use the same text as the EXTRA_ constants at the top of the class.
        String historyJson = data.getStringExtra("EXTRA_HISTORY_JSON");
        if (TextUtils.isEmpty(historyJson)) return;
        printSource = data.getStringExtra("EXTRA_PRINT_SOURCE");
        saveTemplateName = data.getStringExtra("EXTRA_TEMPLATE_NAME");
        saveTemplateId = data.getStringExtra("EXTRA_TEMPLATE_ID");
        isLoadClodRecent = data.getBooleanExtra("EXTRA_TEMPLATE_RECENT", false);
        TemplateDetailBean detailBean = GsonUtils.fromJson(historyJson, TemplateDetailBean.class);
        // Without a label size, the elements are still created on the current label after a
        // failure toast.
        if (detailBean == null || detailBean.getSize() == null) {
            Toast.makeText(mainActivity.this, R.string.change_label_failed, Toast.LENGTH_SHORT).show();
            JingTemplateHelper.get().createCustomView(mViewStepsManager, detailBean, null);
            return;
        }
        JingLabelInfo labelInfo = detailBean.getSize();
        // When the printer is disconnected, or its label name differs from the current one, the
        // full load switches the label first; with the same label only the elements are created.
        if (!BaseApplication.operateApi.isConnected()) {
            loadHistory(detailBean);
            return;
        }
        if (!Objects.equals(labelInfo.getLabelName(), currLabelInfo.getLabelName())) {
            loadHistory(detailBean);
        } else {
            JingTemplateHelper.get().createCustomView(mViewStepsManager, detailBean, null);
        }
    }

    private void loadHistory(TemplateDetailBean detailBean) {
        // The stored width is taken in mm, 0 becomes 40, and the pixel width is that value times
        // DimenUtils.getDpiPx().
        JingLabelInfo finalLabelInfo = detailBean.getSize();
        int ddfInMM = (int) detailBean.getWidth();
        if (ddfInMM == 0) ddfInMM = 40;
        final int tempDdfInMM = ddfInMM;
        final float ddfWidth = tempDdfInMM * DimenUtils.getDpiPx();
        // A recent cloud history trusts its stored label. Otherwise the name is checked with the
        // server, and on failure the elements are created on the current label.
        if (isLoadClodRecent) {
            currLabelInfo = finalLabelInfo;
            LabelDataFactory.insertUpdateRecent(finalLabelInfo);
            EditorHelper.initLabel(mViewStepsManager, finalLabelInfo, ddfWidth, null, () -> {
                Toast.makeText(mainActivity.this, R.string.change_label_failed, Toast.LENGTH_SHORT).show();
                JingTemplateHelper.get().createCustomView(mViewStepsManager, detailBean, null);
            }, () -> {
                if (finalLabelInfo.isGapLabel()) {
                    binding.ddfSetLayout.setVisibility(View.GONE);
                    ddfLength = 0;
                } else {
                    initDefaultDDF(tempDdfInMM);
                }
                showLabelName(finalLabelInfo);
                JingTemplateHelper.get().createCustomView(mViewStepsManager, detailBean, null);
            });
        } else {
            LabelDataFactory.verifyLabelByName(finalLabelInfo.getLabelName(), new LabelDataFactory.OnQueryLabelDataCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onEnd(boolean isNetworkError, boolean isNoMatch, JingLabelInfo labelInfo) {
                    // A failed check still creates the elements, then shows a toast for a network
                    // error or an unknown label.
                    if (labelInfo == null || isNoMatch || isNetworkError) {
                        JingTemplateHelper.get().createCustomView(mViewStepsManager, detailBean, null);
                        if (isNetworkError) {
                            Toast.makeText(mainActivity.this, R.string.change_label_failed, Toast.LENGTH_SHORT).show();
                        } else if (isNoMatch) {
                            Toast.makeText(mainActivity.this, R.string.error_label, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        currLabelInfo = labelInfo;
                        LabelDataFactory.insertUpdateRecent(labelInfo);
                        EditorHelper.initLabel(mViewStepsManager, labelInfo, ddfWidth, null, () -> {
                            Toast.makeText(mainActivity.this, R.string.change_label_failed, Toast.LENGTH_SHORT).show();
                            JingTemplateHelper.get().createCustomView(mViewStepsManager, detailBean, null);
                        }, () -> {
                            if (labelInfo.isGapLabel()) {
                                binding.ddfSetLayout.setVisibility(View.GONE);
                                ddfLength = 0;
                            } else {
                                initDefaultDDF(tempDdfInMM);
                            }
                            showLabelName(labelInfo);
                            JingTemplateHelper.get().createCustomView(mViewStepsManager, detailBean, null);
                        });
                    }
                }
            });
        }
    }

    public void connectDevice() {
        // Refused while an automatic connection is running. Otherwise device search opens with the
        // saved connection type and the saved printer; any exception is shown in a dialog.
        try {
            Intent intent = new Intent();
            if (isAutoConnecting) {
                DialogUtils.ToastMessage(getString(R.string.tip_connecting), this);
                return;
            }
            String deviceName = this.getShareData(BaseActivity.ShareKeyName.printerName);
            String deviceType = this.getShareData(BaseActivity.ShareKeyName.printerConnectType);
            String deviceAddress = this.getShareData(BaseActivity.ShareKeyName.printerConnectAddress);
            String devicePort = this.getShareData(BaseActivity.ShareKeyName.printerConnectPort);
            // Connection type "network" maps to 3, "wifi" to 2, "bluetooth_ble" to 1 and anything
            // else to 0.
            if (!deviceType.isEmpty()) {
                int interFaceType = 0;
                if (deviceType.equals("network")) {
                    interFaceType = 3;
                } else if (deviceType.equals("wifi")) {
                    interFaceType = 2;
                } else if (deviceType.equals("bluetooth_ble")) {
                    interFaceType = 1;
                }
                intent.putExtra("searchType", interFaceType);
            }
            if (!deviceName.isEmpty() && !deviceAddress.isEmpty()) {
                ArrayList<SerializableMap> list = new ArrayList<>();
                HashMap<String, Object> map = new HashMap<>();
                map.put("deviceName", deviceName);
                map.put("deviceAddress", deviceAddress);
                map.put("devicePort", devicePort);
                SerializableMap savedPrinterMap = new SerializableMap();
                savedPrinterMap.setMap(map);
                list.add(savedPrinterMap);
                intent.putExtra("deviceList", list);
            }
            intent.putExtra("isSavedPrinter", true);
            intent.setClass(mainActivity.this, SearchDeviceListActivity.class);
            searchDeviceLauncher.launch(intent);
        } catch (Exception ex) {
            GlobalDialogManager.getInstance().make(mainActivity.this, ex.getMessage()).showMessage();
        }
    }

    @Override
    protected void onDestroy() {
        // The preview copy is the only bitmap this activity keeps for itself, so it is recycled
        // here.
        super.onDestroy();
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 检测新版本
     */
    private void checkNewVersion() {
        // 检测网络连接
        if (!UtilsConfig.isNetworkConnected(this)) return;
        // 检测应用版本更新
        final String language = LanguageUtils.checkLanguageType();
        // Asks the server for the app version in the current language, but only when a network is
        // connected; failures and errors are ignored.
        HttpCallRequest.getInstance().callRequest(HttpRepository.getInstance().requestApkVersion(1, language), new HttpCallBack<JingBaseResponse<ApkVersionBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JingBaseResponse<ApkVersionBean> apkVersionBeanJingBaseResponse) {
                if (apkVersionBeanJingBaseResponse.isOk() && apkVersionBeanJingBaseResponse.getData() != null) {
                    // 更新
                    apkVersionBean = apkVersionBeanJingBaseResponse.getData();
                    // The dialog appears only when StringUtils.compareVersion returns true for the
                    // fixed local version string and the server's version.
                    if (StringUtils.compareVersion("1.0.6", apkVersionBeanJingBaseResponse.getData().getVersionNum())) {
                        String title = getString(R.string.about_make_id_update_new_version_title) + apkVersionBean.getVersionNum();
                        CustomNewVersionDialog newVersionDialog = new CustomNewVersionDialog(mainActivity.this, apkVersionBean.getVersionNum(), apkVersionBean.getNote(), new CustomNewVersionDialog.OnUpdateListener() {
                            @Override
                            public void update() {
                                try {
                                    // Update opens the store page, targeting the store app package
                                    // when it is installed, or any app that can view the link
                                    // otherwise.
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.milalia.intl"));
                                    PackageInfo packageInfo = null;
                                    try {
                                        packageInfo = getPackageManager().getPackageInfo("com.android.vending", 0);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    if (packageInfo != null) {
                                        intent.setPackage("com.android.vending");
                                    }
                                    mainActivity.this.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void notShow() {
                                // "Don't show" stores "1", which makes initView skip the check on
                                // later launches.
                                setShareData(ShareKeyName.firstAutoUpgrade, "1");
                            }
                        });
                        // With force flag 1 the dialog gets true for setShowNotView and cannot be
                        // cancelled by back or an outside tap; with flag 0 it can be cancelled.
                        newVersionDialog.setShowNotView(apkVersionBean.getForceFlag() == 1);
                        newVersionDialog.setCanceledOnTouchOutside(apkVersionBean.getForceFlag() == 0);
                        newVersionDialog.setCancelable(apkVersionBean.getForceFlag() == 0);
                        newVersionDialog.show();
                    }
                }
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onEnd() {
            }

            @Override
            public void onError() {
            }
        }, new BaseViewModel<>(getApplication()));
    }

    public void functionModelClick() {
    }

    @Override
    public void setOnShareHistoryListener(M_Model mModel) {
    }

    @Override
    public void setOnPrintHistoryListener(M_Model mModel) {
    }

    @Override
    public void setOnDeleteModelListener(M_Model mModel) {
    }

    @Override
    public void setOnChangeHistoryListener(M_Model mModel) {
    }

    @Override
    public void setOnDeleteHistoryListener(M_Model mModel) {
    }

    @Override
    public void OnPrinterPausedEvent(int printIndex, int pauseType, String pauseReason) {
    }

    @Override
    public void OnPrinterRestoredEvent() {
    }

    @Override
    public void OnPrinterOperateSuccessEvent(int printIndex) {
    }

    /**
     * The plus and minus buttons return the new length from the helper, store eight times it as
     * the width, and re-initialise the label at that width with a parameter refresh.
     */
    class OnDDFButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ddfLabelLenReduceButton) {
                ddfLength = EditorHelper.ddfReduce(ddfLength, ddfSetButton, ddfLabelLenReduceButton, ddfLabelLenIncreaseButton, binding.wheelOption);
                setShareData(ShareKeyName.labelDDFWidth, String.valueOf(ddfLength * 8));
                mViewStepsManager.isRefreshModelParams = true;
                EditorHelper.initLabel(mViewStepsManager, currLabelInfo, ddfLength * 8, () -> {
                }, () -> {
                }, () -> {
                });
            } else if (id == R.id.ddfLabelLenIncreaseButton) {
                ddfLength = EditorHelper.ddfIncrease(ddfLength, ddfSetButton, ddfLabelLenReduceButton, ddfLabelLenIncreaseButton, binding.wheelOption);
                setShareData(ShareKeyName.labelDDFWidth, String.valueOf(ddfLength * 8));
                mViewStepsManager.isRefreshModelParams = true;
                EditorHelper.initLabel(mViewStepsManager, currLabelInfo, ddfLength * 8, () -> {
                }, () -> {
                }, () -> {
                });
            }
        }
    }
    /**
     * Handles the title-bar and bottom-bar buttons: personal centre, print, connect, label picker,
     * template list, length picker and save.
     */
    class OnCommonButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.userButton:
                    FirebaseAnalyticsUtils.getInstance(getApplicationContext()).logEventMultiParams(LogEventConstants.EDIT_FUNCTION_CLICK, "个人中心");
                    Intent intentPersonalCenter = new Intent(mainActivity.this, PersonalCenterActivity.class);
                    //个人中心
                    intentPersonalCenter.putExtra("EXTRA_LABEL_JSON", GsonUtils.toJson(currLabelInfo));
                    personalResult.launch(intentPersonalCenter);
                    break;
                // 立即打印
                case R.id.buttonPrint:
                    // Printing checks the printer first, then the 500 ms debounce, then marks form
                    // data sources before opening print settings.
                    isAdapterLabelByConnectDevice = false;
                    if(isCanNotDoPrint()) {
                        return;
                    }
                    if(isClickPrintBtn) {
                        return;
                    }
                    isClickPrintBtn = true;
                    new Handler().postDelayed(() -> isClickPrintBtn = false, 500);
                    FirebaseAnalyticsUtils.getInstance(getApplicationContext()).logEventMultiParams(LogEventConstants.EDIT_FUNCTION_CLICK, "立即打印");
                    doCheckFormDataSource();
                    LogUtils.i("mainActivity:doCheckFormDataSource complete!");
                    doPrintSetting();
                    break;
                // 连接设备
                case R.id.connectPrinterButton:
                    FirebaseAnalyticsUtils.getInstance(getApplicationContext()).logEventMultiParams(LogEventConstants.EDIT_FUNCTION_CLICK, "连接机器");
                    connectDevice();
                    break;
                // 选择标签
                case R.id.templateName:
                    isAdapterLabelByConnectDevice = false;
                    FirebaseAnalyticsUtils.getInstance(getApplicationContext()).logEventMultiParams(LogEventConstants.EDIT_FUNCTION_CLICK, "选择标签");
                    initLabelToolView();
                    break;
                // 模板
                case R.id.buttonTemplate:
                    FirebaseAnalyticsUtils.getInstance(getApplicationContext()).logEventMultiParams(LogEventConstants.EDIT_FUNCTION_CLICK, "模板");
                    isRequestTemplate = true;
                    Intent intentTemplate = new Intent(mainActivity.this, JingTemplateActivity.class);
                    intentTemplate.putExtra("EXTRA_LABEL", GsonUtils.toJson(currLabelInfo));
                    templateResult.launch(intentTemplate);
                    break;
                // ddf设置
                case R.id.ddfSetButton:
                    // The picker stays visible until a touch outside its padded area hides it.
                    ddfPickerLayout.setVisibility(View.VISIBLE);
                    break;
                // 保存模板
                case R.id.buttonSaveTemplate:
                    // An empty canvas is not saved.
                    if(mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount() <= 0) { //保存时拦截
                        Toast.makeText(mainActivity.this, R.string.toast_empty_editor_save_failed, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    FirebaseAnalyticsUtils.getInstance(getApplicationContext()).logEventMultiParams(LogEventConstants.EDIT_FUNCTION_CLICK, "保存");
                    // Without a login the dialog leads to the login screen, whose return taps Save
                    // again.
                    if (!BaseApplication.isLogin()) { //没有登录先登录
                        DialogHelper.createLoginDialog(mainActivity.this, view -> {
                            Intent intent = new Intent(mainActivity.this, LoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("parentType", UtilsConfig.LoginParent.main);
                            intent.putExtras(bundle);
                            templateToLoginLauncher.launch(intent);
                        }).show();
                    }else { //登录后保存模板
                        mViewStepsManager.setAllViewNoFocus(null);
                        // The first save creates a cloud template and remembers its id and title;
                        // later saves overwrite that template.
                        if(TextUtils.isEmpty(saveTemplateId)) { //第一次保存,创建新模板
                            EditorHelper.uploadNewSaveOperation(mainActivity.this,
                                    currLabelInfo,
                                    mViewsEditorLayout,
                                    new EditorHelper.OnKeyboardCallback() {
                                        @Override
                                        public void showKeyboard(EditText editText) {
                                            KeyboardManager.showSoftKeyBoard(mainActivity.this, editText);
                                        }

                                        @Override
                                        public void hideKeyboard() {
                                            KeyboardManager.hideSoftKeyBoard(mainActivity.this);
                                        }
                                    }, (response, title) ->
                                            runOnUiThread(() -> {
                                                if (response != null) { //保存成功
                                                    Toast.makeText(mainActivity.this, getString(R.string.toast_save_template_success), Toast.LENGTH_SHORT).show();
                                                    saveTemplateId = response.getTemplateId();
                                                    saveTemplateName = title;
                                                } else {
                                                    Toast.makeText(mainActivity.this, getString(R.string.toast_save_template_fail), Toast.LENGTH_SHORT).show();
                                                }
                                            })
                            );
                        }else { //已经保存过模板,按已有模板id上传
                            EditorHelper.uploadCoverOperation(mainActivity.this,
                                    saveTemplateId,
                                    saveTemplateName,
                                    currLabelInfo,
                                    mViewsEditorLayout,
                                    new EditorHelper.OnKeyboardCallback() {
                                        @Override
                                        public void showKeyboard(EditText editText) {
                                            KeyboardManager.showSoftKeyBoard(mainActivity.this, editText);
                                        }

                                        @Override
                                        public void hideKeyboard() {
                                            KeyboardManager.hideSoftKeyBoard(mainActivity.this);
                                        }
                                    }, (response, title) ->
                                            runOnUiThread(() -> {
                                                if (response != null) { //保存成功
                                                    Toast.makeText(mainActivity.this, getString(R.string.toast_save_template_success), Toast.LENGTH_SHORT).show();
                                                    saveTemplateId = response.getTemplateId();
                                                    saveTemplateName = title;
                                                } else {
                                                    Toast.makeText(mainActivity.this, getString(R.string.toast_save_template_fail), Toast.LENGTH_SHORT).show();
                                                }
                                            })
                            );
                        }
                    }
                    break;
            }
        }
    }
    /**
     * Runs the manager action for the tapped hot key, logs it, and then re-evaluates every key's
     * enabled state.
     */
    class OnHotKeyMenuItemClickListener implements MyMenuViewAdapter.OnItemClickListener {
        @Override
        public void OnClick(int pos, View view) {
            //0：删除
            //1：放大
            //2：缩小
            //3：复制
            //4：单选多选切换
            //5：旋转
            //6：对齐
            //7：锁定
            //9：撤销
            //10：恢复
            LogUtils.i("hot key menu item width:" + view.getWidth());
            switch (pos) {
                case 0:
                    mViewStepsManager.deleteSelectedCustomView(true);
                    FirebaseAnalyticsUtils.getInstance(mainActivity.this).logEventMultiParams(LogEventConstants.EDIT_OPERATION_CLICK, "删除");
                    break;
                case 1:
                    // Enlarge and shrink can return a message, such as a size limit, which is
                    // shown above the tapped key.
                    String outInfo = mViewStepsManager.setViewFontScale(ViewStepsManager.ScaleViewType.big);
                    if(!outInfo.isEmpty()) {
                        MessageTip.showMessageTipCenterTop(mainActivity.this, outInfo, view, 0, 0, true);
                    }
                    FirebaseAnalyticsUtils.getInstance(mainActivity.this).logEventMultiParams(LogEventConstants.EDIT_OPERATION_CLICK, "放大");
                    break;
                case 2:
                    String outInfo1 = mViewStepsManager.setViewFontScale(ViewStepsManager.ScaleViewType.small);
                    if(!outInfo1.isEmpty()) {
                        MessageTip.showMessageTipCenterTop(mainActivity.this, outInfo1, view, 0, 0, true);
                    }
                    FirebaseAnalyticsUtils.getInstance(mainActivity.this).logEventMultiParams(LogEventConstants.EDIT_OPERATION_CLICK, "缩小");
                    break;
                case 3:
                    mViewStepsManager.copyCustomView();
                    FirebaseAnalyticsUtils.getInstance(mainActivity.this).logEventMultiParams(LogEventConstants.EDIT_OPERATION_CLICK, "复制");
                    break;
                case 4:
                    if(mSetting_Align_Layout.isShown()) {
                        CloseShowingSettingLayout();
                    }
                    // Toggles between single and multiple selection; an open align panel is closed
                    // first because its options depend on the mode.
                    boolean isChecked = !mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple();
                    mViewStepsManager.setAllViewFocusChange(isChecked);
                    FirebaseAnalyticsUtils.getInstance(mainActivity.this).logEventMultiParams(LogEventConstants.EDIT_OPERATION_CLICK, isChecked ? "多选模式" : "单选模式");
                    break;
                case 5: //旋转
                    mViewStepsManager.setViewRotate();
                    FirebaseAnalyticsUtils.getInstance(mainActivity.this).logEventMultiParams(LogEventConstants.EDIT_OPERATION_CLICK, "旋转90");
                    break;
                case 6:
                    initAlignToolView();
                    FirebaseAnalyticsUtils.getInstance(mainActivity.this).logEventMultiParams(LogEventConstants.EDIT_OPERATION_CLICK, "对齐");
                    break;
                case 7:
                    mViewStepsManager.setViewLocked();
                    FirebaseAnalyticsUtils.getInstance(mainActivity.this).logEventMultiParams(LogEventConstants.EDIT_OPERATION_CLICK, "锁定");
                    break;
                case 9:
                    mViewStepsManager.unDoOperateStep();
                    FirebaseAnalyticsUtils.getInstance(mainActivity.this).logEventMultiParams(LogEventConstants.EDIT_OPERATION_CLICK, "撤销");
                    break;
                case 10:
                    mViewStepsManager.reDoOperateStep();
                    FirebaseAnalyticsUtils.getInstance(mainActivity.this).logEventMultiParams(LogEventConstants.EDIT_OPERATION_CLICK, "恢复");
                    break;
            }
            CheckHotKeyEnableAttribute();
        }
    }
    /**
     * Static handler holding the activity only through a WeakReference, so queued preview messages
     * do not keep a finished activity alive.
     */
    //region 新版设置面板的回调：修改经步骤管理器完成，记录留到返回主界面时保存
    @Override
    public void setLetterSpace(CustomView customView, float letterSpace) {
        // Text spacing and highlight go through the manager, and the change flag is set for the
        // save that runs when the panel closes.
        mViewStepsManager.setTextLetterSpace(customView, letterSpace);
        isChangeViewContent = true;
    }

    @Override
    public void setLineSpace(CustomView customView, float lineSpace) {
        mViewStepsManager.setTextLineSpace(customView, lineSpace);
        isChangeViewContent = true;
    }

    @Override
    public void setHighlight(CustomView customView, boolean isHighlight) {
        mViewStepsManager.setTextHighlight(customView, isHighlight);
        isChangeViewContent = true;
    }

    @Override
    public void onSizeLineLetterFocusChange(HashMap<CustomView, CustomAllAttributeManager> old, CustomView customView,
                                            boolean isSizeChange, boolean isLineChange, boolean isLetterChange, boolean isFocusChange) {
        // These record callbacks receive the old attribute snapshots but only mark the canvas as
        // changed.
        isChangeViewContent = true;
    }

    @Override
    public void onFocusChange(HashMap<CustomView, CustomAllAttributeManager> old, CustomView customView) {
        isChangeViewContent = true;
    }

    @Override
    public void recordSeekbar(HashMap<CustomView, CustomAllAttributeManager> old, CustomView customView) {
        isChangeViewContent = true;
    }

    @Override
    public void setBarCodeTextSize(CustomView customView, int textSize, boolean isEnd) {
        // A null view or an unchanged size does nothing. The manager call takes only the size and
        // the end-of-drag flag and acts on its own selection.
        if (customView == null || textSize == customView.getCustomTextAttribute().getTextSize()) {
            return;
        }
        mViewStepsManager.setViewFontScale(textSize, isEnd);
        isChangeViewContent = true;
    }

    @Override
    public void setImageFilterType(CustomView customView, int filterType) {
        // Image filter, contrast and aspect changes are applied and flagged; the contrast preview
        // below only redraws and does not set the flag.
        mViewStepsManager.setImageFilterType(customView, filterType);
        isChangeViewContent = true;
    }

    @Override
    public void setImageContrast(CustomView customView, int contrast) {
        mViewStepsManager.setImageContrast(customView, contrast);
        isChangeViewContent = true;
    }

    @Override
    public void setImageAspectRatio(CustomView customView, boolean isAspectRatio) {
        mViewStepsManager.setImageAspectRatio(customView, isAspectRatio);
        isChangeViewContent = true;
    }

    @Override
    public void previewImageContrast(CustomView customView, int contrast) {
        mViewStepsManager.previewImageContrast(customView, contrast);
    }

    @Override
    public void onSelect(CustomView customView, int style) {
        // With a view, the line style is replaced. Without one, 0 adds a horizontal line, 1 a
        // vertical line, and higher values a rectangle of style - 2 that is saved as soon as it is
        // created.
        if (customView != null) {
            mViewStepsManager.replaceLineView(style);
            isChangeViewContent = true;
        } else if (style == 0 || style == 1) {
            LineCreate(style == 1);
        } else {
            ElementCreateHelper.createRectangleLineView(mainActivity.this, mViewStepsManager, mViewsEditorLayout, currLabelInfo,
                    String.valueOf(style - 2), () -> mViewStepsManager.doOperateSave());
        }
    }

    @Override
    public void onLineWidthChangeEnd(HashMap<CustomView, CustomAllAttributeManager> old, CustomView customView) {
        isChangeViewContent = true;
    }

    @Override
    public void setLineWidth(CustomView customView, int lineWidth, boolean needAdjustWidth) {
        // Width and style changes from the new line panel go through the manager, unlike the older
        // LineSetWidth path.
        mViewStepsManager.setLineWidth(customView, lineWidth, needAdjustWidth);
        isChangeViewContent = true;
    }

    @Override
    public void setLineStyle(CustomView customView, int style) {
        mViewStepsManager.setLineStyle(customView, style);
        isChangeViewContent = true;
    }

    @Override
    public void switchWaterCarrier(CustomView customView, PanelManager.PanelType targetType) {
        // The numbering can move to another element type; the flag is set and the new element's
        // panel opens only when the manager returns a new view.
        mViewStepsManager.switchWaterCarrier(customView, targetType, newView -> {
            if (newView != null) {
                isChangeViewContent = true;
                initToolView(newView);
            }
        });
    }

    @Override
    public void updateWaterViewLength(CustomView customView, int length, boolean fromUser) {
        // The manager call is made with false, whatever fromUser holds.
        mViewStepsManager.changeWaterViewLength(customView, length, false);
        isChangeViewContent = true;
    }

    @Override
    public void recordWaterView(HashMap<CustomView, CustomAllAttributeManager> old, CustomView customView) {
        isChangeViewContent = true;
    }

    @Override
    public void setStickerAspectRatio(CustomView customView, boolean isAspectRatio) {
        mViewStepsManager.setStickerAspectRatio(customView, isAspectRatio);
        isChangeViewContent = true;
    }

    @Override
    public void setStickerFill(CustomView customView, boolean isFill) {
        mViewStepsManager.setStickerFill(customView, isFill);
        isChangeViewContent = true;
    }

    @Override
    public void beginStickerStrokeWidthChange(CustomView customView) {
        // Stroke width uses begin, preview and commit steps; only the commit sets the change flag.
        mViewStepsManager.beginStickerStrokeWidthChange(customView);
    }

    @Override
    public void previewStickerStrokeWidth(CustomView customView, int strokeWidth) {
        mViewStepsManager.previewStickerStrokeWidth(customView, strokeWidth);
    }

    @Override
    public void setStickerStrokeWidth(CustomView customView, int strokeWidth) {
        mViewStepsManager.setStickerStrokeWidth(customView, strokeWidth);
        isChangeViewContent = true;
    }

    @Override
    public void FormTextSetFont(CustomView customView, FontEntity fontEntity) {
        mViewStepsManager.setFormTextSetFont(customView, fontEntity);
        isChangeViewContent = true;
    }

    @Override
    public void setFormLetterSpace(CustomView customView, float letterSpace) {
        mViewStepsManager.setFormTextLetterSpace(customView, letterSpace, false);
        isChangeViewContent = true;
    }

    @Override
    public void setFormLineSpace(CustomView customView, float lineSpace) {
        mViewStepsManager.setFormTextLineSpace(customView, lineSpace, false);
        isChangeViewContent = true;
    }

    @Override
    public void changeFormRowHeight(CustomView customView, int rowHeight, boolean fontAutoSize) {
        // Row height and column width set the flag only when the manager reports a change.
        if (mViewStepsManager.setFormRowHeight(customView, rowHeight, fontAutoSize)) {
            isChangeViewContent = true;
        }
    }

    @Override
    public void changeFormColumnWidth(CustomView customView, int columnWidth, boolean fontAutoSize) {
        if (mViewStepsManager.setFormColumnWidth(customView, columnWidth, fontAutoSize)) {
            isChangeViewContent = true;
        }
    }

    @Override
    public void changeRowSeekBarEnd(HashMap<CustomView, CustomAllAttributeManager> old, CustomView customView, int end) {
        isChangeViewContent = true;
    }

    @Override
    public void changeColumnSeekBarEnd(HashMap<CustomView, CustomAllAttributeManager> old, CustomView customView, int end) {
        isChangeViewContent = true;
    }

    @Override
    public void onFormSizeLineLetterFocusChange(HashMap<CustomView, CustomAllAttributeManager> old, CustomView customView,
                                                CustomFormViewItem formViewItem, boolean isFontAutoSize, boolean isLineSeekBar,
                                                boolean isLetterSeekBar, boolean isEditText) {
        isChangeViewContent = true;
    }

    @Override
    public void onFormItemChangeContent(HashMap<CustomView, CustomAllAttributeManager> old, CustomView customView, CustomFormViewItem formViewItem) {
        isChangeViewContent = true;
    }

    //endregion

    private static class mainHandler extends Handler {
        /**
         * The activity is held weakly, so a pending preview message does not keep a closed screen
         * alive.
         */
        WeakReference<mainActivity> appReference;
        private mainHandler(mainActivity _mainActivity) {
            appReference = new WeakReference<>(_mainActivity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with a what below 1 are ignored; other values are passed to the preview
            // builder.
            if(msg.what < 1) {
                return;
            }
            // 界面已被回收时不再生成预览
            if(appReference.get() == null) {
                return;
            }
            // The builder returns the preview bitmap and a flag for elements outside the label.
            // The bitmap is stored on the application, where the print-settings result later
            // copies it.
            ArrayList<Object> bundleArray = EditorHelper.createPreview(appReference.get().currLabelInfo, appReference.get(), msg.what, appReference.get().mViewsEditorLayout);
            if(bundleArray != null) {
                Bitmap bitmap = (Bitmap)bundleArray.get(0);
                ((BaseApplication) appReference.get().getApplication()).setPreviewImage(bitmap);
                boolean hasViewOverstepLabel = (boolean)bundleArray.get(1);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("previewHasViewOverLabelSize", hasViewOverstepLabel);
                intent.putExtra("previewBundle", bundle);
                // The overstep flag is broadcast to the settings screen, and receivers must hold
                // the named permission.
                intent.setAction("com.ixvodor.wewinprofessional.printSetting");
                appReference.get().sendBroadcast(intent, "com.ixvodor.pro.permissionsPRINT_PREVIEW");
            }
        }
    }
}
