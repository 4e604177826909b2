package com.ixvodor.wewinprinterprofessional.activities;

import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.base.model.room.entity.JingLabelInfo;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import com.ixvodor.crop_transparent_layout.CropTransparentLayout;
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
import com.ixvodor.wewinprinterprofessional.adapter.FunctionKeyAdapter;
import com.ixvodor.wewinprinterprofessional.adapter.MyMenuViewAdapter;
import com.ixvodor.wewinprinterprofessional.adapter.TemplateListViewAdapter;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityMainBinding;
import com.ixvodor.wewinprinterprofessional.helper.ConversionUtils;
import com.ixvodor.wewinprinterprofessional.helper.EditorHelper;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.io.File;
import java.lang.reflect.Field;

/**
 * Main label editor screen. Each setting panel found in initView gets this activity as its
 * ISettingLayoutInterface, so panel events arrive here.
 */
public class mainActivity extends BaseActivity implements ISettingLayoutInterface,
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

    private LineViewCustom mLineViewCustom;

    private ViewsEditorLayout mViewsEditorLayout;


    private RulerViewCustom mHorizontalRulerView;
    private RulerViewCustom mVerticalRulerView;
    private View footBarView;
    private RelativeLayout mTitleBar;
    private LinearLayout mBottomBar;
    private RelativeLayout ddfPickerLayout;
    private ImageButton ddfLabelLenIncreaseButton, ddfLabelLenReduceButton;
    private Button ddfSetButton, mButtonSaveTemplate, mButtonPrint;
    private TextView mTemplateNameText;
    private Button mButtonTemplate;
    private ImageButton mButtonConnectPrinter, mButtonUser;
    private CropTransparentLayout cropTransparentLayout;
    private HorizontalScrollMenuView mHotKeyMenuBar;
    private ViewPager2 functionKeyViewPager;
    private SettingTextLayout mSetting_Text_Layout;
    private SettingBarCodeLayout mSetting_BarCode_Layout;
    private SettingQRCodeLayout mSetting_QRCode_Layout;
    private SettingRFIDCodeLayout mSetting_Code_RFIDCode_Layout;
    private SettingGraphicsLayout mSetting_Graphics_Layout;
    private SettingExcelColumnLayout mSetting_Excel_Column_Layout;
    private SettingAlignLayout mSetting_Align_Layout;
    private SettingRectLayout mSetting_Rect_Layout;
    private SettingBaseLayout mSetting_Base_Layout;
    private SettingWaterLayoutNew mSetting_Water_Layout;
    private SettingFormLayoutNew mSetting_Form_Layout;
    private SettingTimeLayoutNew mSetting_Time_Layout;
    private SettingModelLayout mSetting_Model_Layout;
    private SettingLabelLayout mSetting_Label_Layout;
    private SettingStickerLayout settingStickerLayout;
    private boolean loadDefaultModel = true;
    private boolean isDDFModel = false;
    private int nowRecordDataId, ddfLength;
    private ViewStepsManager mViewStepsManager;

    private ActivityMainBinding binding;

    private JingLabelInfo currLabelInfo = null;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a shown rect panel that allows outside closing reacts here. Any action except
        // ACTION_MOVE is tested, so a drag never closes it, but a down, up or cancel outside does.
        // The hit box is the bounds of mSetting_Base_Layout, not of the rect panel itself.
        if (mSetting_Rect_Layout.isShown() &&
                mSetting_Rect_Layout.isCanCloseTouchOutSide() &&
                ev.getAction() != MotionEvent.ACTION_MOVE) {
            // Raw coordinates and getLocationOnScreen are both screen based, so they compare
            // directly. A touch exactly on an edge counts as inside.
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
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            int[] location = new int[2];
            ddfPickerLayout.getLocationOnScreen(location);
            int left = location[0] - 100;
            int top = location[1] - 100;
            // left already holds location minus 100, so adding 200 puts the right edge 100 past
            // the view. For a view at x 300 and 400 wide, left is 200 and right is 800.
            int right = left + ddfPickerLayout.getMeasuredWidth() + 200;
            int bottom = top + ddfPickerLayout.getMeasuredHeight() + 200;
            if (y < top || y > bottom || x < left || x > right) {
                ddfPickerLayout.setVisibility(View.INVISIBLE);
            }
        }
        if (ev.getAction() == MotionEvent.ACTION_UP ||
                ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // On finger up or cancel, the guide lines and both rulers are hidden. This happens
            // before the event is dispatched, whether or not a child consumes it.
            if (mLineViewCustom.isDrawLines()) {
                mLineViewCustom.setDrawLines(false);
                mLineViewCustom.invalidate();
                mVerticalRulerView.setVisibility(View.GONE);
                mHorizontalRulerView.setVisibility(View.GONE);
            }
        }
        // The event is always passed on, so a tap that closes a panel or the picker still reaches
        // the view under it.
        return super.dispatchTouchEvent(ev);
    }

    //初始化一般布局
    private void initView() {
        mViewsEditorLayout = findViewById(R.id.viewsEditorLayout);
        // The steps manager is created right after the editor layout is found, because
        // initModelEvent and the DDF wheel callback both use it.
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
        // currLabelInfo starts as null and must be assigned before initView runs, or this line
        // throws. The DDF wheel is built only for labels that are not gap labels.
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
        float density = getResources().getDisplayMetrics().density;
        // Dividing pixels by density gives dp, so 1080px at density 3.0 becomes 360.
        int screenWidth = (int) (getResources().getDisplayMetrics().widthPixels / density);
        // screenWidth is in dp. On a 360dp screen the padding is (360 - 152) * 52 / 208 = 52.
        // Screens narrower than 152dp give a negative padding.
        mHotKeyMenuBar.setMenuItemMiddlePadding((int) ((screenWidth - 152) * 52f / 208f));
        MyMenuViewAdapter menuViewAdapter = new MyMenuViewAdapter(MyMenuViewAdapter.MenuType.common);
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
            // Reads the private "mRecyclerView" field of ViewPager2 by reflection. If the field is
            // missing or inaccessible, the exception is caught and printed, and the pager works
            // without the fixed id.
            Field mRecyclerView = functionKeyViewPager.getClass().getDeclaredField("mRecyclerView");
            mRecyclerView.setAccessible(true);
            RecyclerView instance = (RecyclerView) mRecyclerView.get(functionKeyViewPager);
            instance.setId(1000023);
        } catch (Exception e) {
            e.printStackTrace();
        }
        functionKeyViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        WormDotsIndicator wormDotsIndicator = findViewById(R.id.worm_dots_indicator);
        wormDotsIndicator.attachTo(functionKeyViewPager);
        mVerticalRulerView.setOrientation(1);
        mHorizontalRulerView.setOrientation(0);
        footBarView = findViewById(R.id.footBarView);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) footBarView.getLayoutParams();
        // The foot bar height is fixed at 16dp, converted to pixels for the layout params.
        params.height = (int) ConversionUtils.dp2px(this, 16.0F);
        footBarView.setLayoutParams(params);
        // The update check runs unless the stored flag is exactly "1". A missing or empty value
        // counts as not set.
        String firstAutoUpgrade = getShareData(ShareKeyName.firstAutoUpgrade);
        if (TextUtils.isEmpty(firstAutoUpgrade) || !firstAutoUpgrade.equals("1")) {
            //检查更新信息
            checkNewVersion();
        }
    }

    /**
     * Sets the starting DDF length in mm, for example 40. It then wires the wheel so each pick
     * updates the length, the stored width, the step button states and the label.
     */
    private void initDefaultDDF(int defaultDefaultLength) {
        ddfLength = defaultDefaultLength;
        // The width is written both to the static field and to shared data as a string. Both hold
        // the length times 8, so 40 stores 320.
        BaseApplication.defaultDDFWidth = defaultDefaultLength * 8;
        setShareData(ShareKeyName.labelDDFWidth, String.valueOf(ddfLength * 8));
        EditorHelper.initDdfWheel(this, defaultDefaultLength, binding.wheelOption, (index, option) -> {
            binding.ddfSetButton.setText(option.toString());
            // Takes the text before the first "mm" as the length, so "40mm" gives 40. Text with no
            // number before "mm" throws NumberFormatException.
            ddfLength = Integer.parseInt(option.toString().split("mm")[0]);
            BaseApplication.defaultDDFWidth = ddfLength * 8;
            setShareData(ShareKeyName.labelDDFWidth, String.valueOf(ddfLength * 8));
            // Only the button facing the reached end is disabled at 10 or 1000. Any value in
            // between enables both.
            if (ddfLength == 10) {
                ddfLabelLenReduceButton.setEnabled(false);
            } else if (ddfLength == 1000) {
                ddfLabelLenIncreaseButton.setEnabled(false);
            } else {
                ddfLabelLenIncreaseButton.setEnabled(true);
                ddfLabelLenReduceButton.setEnabled(true);
            }
            // Set before initLabel because initModelEvent returns at once while this flag is
            // false.
            mViewStepsManager.isRefreshModelParams = true;
            // All three callbacks are empty, so nothing runs after the label is rebuilt.
            EditorHelper.initLabel(mViewStepsManager, currLabelInfo, ddfLength * 8, () -> {
            }, () -> {
            }, () -> {
            });
        });
        // The button text uses the same "<n>mm" form that the wheel callback parses back.
        String labelLen = String.valueOf(defaultDefaultLength) + "mm";
        binding.ddfSetButton.setText(labelLen);
        binding.ddfSetLayout.setVisibility(View.VISIBLE);
    }

    public void setNowRecordDataId(int recordId) {
        nowRecordDataId = recordId;
    }

    /**
     * Polls once per second until both flags equal "1" and the guide layout is hidden. Each run
     * posts the next through a new Handler on the calling thread's looper. Nothing shown cancels
     * the posted runnable.
     */
    private void initConnectWifiShow() {
        String firstShow = getShareData(ShareKeyName.firstShow);
        String firstUpdateShow = getShareData(ShareKeyName.firstUpdateShow);
        if (("1".equals(firstShow))
                && ("1".equals(firstUpdateShow))
                && !cropTransparentLayout.isShown()) return;
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                initConnectWifiShow();
            }
        };
        handler.postDelayed(runnable, 1000);

    }

    /**
     * Runs only while isRefreshModelParams is true. It loads the saved default model file the
     * first time, and after that rebuilds the template from shared data.
     */
    private void initModelEvent() {
        if (!mViewStepsManager.isRefreshModelParams) return;

        File defaultTemplate = getSystemFile(SystemFileType.defaultModelDirectory, "defaultModel.data");
        // A missing file, or a default model that was already loaded once, sends this to the
        // shared data path.
        if (defaultTemplate == null || !defaultTemplate.exists() || !loadDefaultModel) {
            String controlId, modelName, saveName, type, path, directStr, isDDFStr, isShowPrintStr, url;
            // English reads the En keys, and every other language reads the plain keys. saveName
            // uses the same key for both.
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
            // An empty stored string leaves the value at 0. A non-empty value that is not numeric
            // throws NumberFormatException.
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
            String newDDF = getShareData(ShareKeyName.labelDDFWidth);
            int mDDF = BaseApplication.defaultDDFWidth;
            // A stored width that is not numeric keeps the current static width.
            mDDF = isNumeric(newDDF) ? Integer.parseInt(newDDF) : mDDF;
            BaseApplication.defaultDDFWidth = mDDF;
            // Only isDDF == 1 shows the DDF layout. Other values clear the flag but leave the
            // layout's visibility unchanged.
            if (isDDF == 1) {
                isDDFModel = true;
                binding.ddfSetLayout.setVisibility(View.VISIBLE);
            } else {
                isDDFModel = false;
            }
            mViewStepsManager.setBackgroundModelImage(controlId, modelName, saveName, type, path, direct, isDDF, isShowPrint, url, true, false, true);


            showLabelName(modelName);
        } else {
            // Cleared before reading, so every later call takes the shared data path. Nothing
            // shown sets it back to true.
            loadDefaultModel = false;
            mViewStepsManager.doReadDefaultModel(defaultTemplate);
        }

    }

}
