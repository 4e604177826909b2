/*
 * Edits an element whose content is bound to an Excel column: it loads the element's column,
 * sheet, start row and newline mode, checks and loads an Excel file on a background thread, and
 * shows the parameter sub-panel that matches the element's kind (text, barcode, QR/PDF or RFID).
 * createSettingBaseInterface registers one handler object for text, barcode, QR and RFID edits.
 * Edits from the sub-panels pass through this class to that handler. refreshView is the usual
 * entry: it calls RefreshDataSourceView to copy the element's settings and then SetDataSourcePath
 * for the editor's file. ShowLayout then picks the panel, and HiddenLayout wipes every field back
 * to its initial value, so a new refreshView is needed before the next use.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.ixvodor.views_editor_layout.views.child_view.ExcelAttributeBegin120;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.impl.SettingExcelChangeInterfaceImpl;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.base.model.room.entity.ExcelFileInfo;
import com.base.model.room.entity.FontEntity;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ixvodor.TabRadioButton.TabRadioButton;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainExcelFlowCoordinator;
import com.ixvodor.wewinprinterprofessional.helper.ButtonUtils;

import java.io.File;
import java.util.Locale;

/**
 * Acts as the listener for all four sub-panels, so each sub-panel edit reaches the matching
 * handler field through one of the forwarding methods below.
 */
public class SettingExcelColumnLayout extends SettingBaseLayout implements ISettingTextParamsInterface, ISettingCodeBarParamsInterface, ISettingCodeQRParamsInterface, ISettingCodeRFIDParamsInterface {
    private View mRootView;
    /**
     * Element being edited; null in create mode and after HiddenLayout, in which case no sub-panel
     * is shown.
     */
    private CustomView mCustomView;
    /**
     * Not set by createSettingBaseInterface; DeleteRFID and DataSourceReImport reach an owner only
     * if setISettingExcelInterface was called separately.
     */
    private ISettingExcelInterface mISettingExcelInterface;
    private ISettingTextInterface mISettingTextInterface;
    private ISettingCodeBarInterface mISettingCodeBarInterface;
    private ISettingCodeQRInterface mISettingCodeQRInterface;
    private ISettingCodeRFIDInterface mISettingCodeRFIDInterface;
    private SettingTextParamsLayout textParamsLayout;
    private SettingTextFontLayout textFontLayout;
    private SettingQRCodeParamsLayout qrCodeParamsLayout;
    private SettingBarCodeParamsLayout barCodeParamsLayout;
    private SettingRFIDCodeParamsLayout rfidCodeParamsLayout;
    private ImageButton deleteRFIDButton;

    private Button selCodeName = null;

    /**
     * Path of the file last accepted by SetDataSourcePath, or the path the reader reports once
     * loading ends; compared there to skip reloading the same file.
     */
    private String excelFilePath = "";
    /**
     * The next four fields hold 1-based start row and column, 0-based sheet index and newline mode
     * index 0..3, as filled by RefreshDataSourceView.
     */
    private int startNum = 1;
    private int selColNum = 1;
    private int selSheetNum = 0;
    private int selTextNewlineModeNum = 0;
    private RelativeLayout titleBar;
    private TabRadioButton styleParamsRadio;
    private TabRadioButton fontParamsRadio;
    private TabRadioButton barCodeParamsRadio;
    private TabRadioButton qrCodeParamsRadio;
    private TabRadioButton rfidParamsRadio;
    private RadioGroup paramsRadioGroup;

    private ProgressBar loadingSheetProgressBar;
    private ProgressBar loadingColProgressBar;
    private ImageButton excelReimport;

    public SettingExcelColumnLayout(Context context) {
        this(context, null);
    }

    public SettingExcelColumnLayout(Context mContext, AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    public SettingExcelColumnLayout(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        // Stored before initView because inflation and DialogUtils toasts use mContext.
        this.mContext = mContext;
        initView();
    }

    @Override
    public SettingExcelChangeInterfaceImpl createSettingBaseInterface() {
        // A single implementation object takes text, barcode, QR and RFID edits, so all four
        // handler fields refer to the same instance after this call.
        SettingExcelChangeInterfaceImpl settingExcelInterface = new SettingExcelChangeInterfaceImpl(getViewStepsManager());
        setISettingTextInterface(settingExcelInterface);
        setISettingCodeBarInterface(settingExcelInterface);
        setISettingCodeQRInterface(settingExcelInterface);
        setISettingCodeRFIDInterface(settingExcelInterface);
        return settingExcelInterface;
    }

    /**
     * Loads an element bound to an Excel column, with its size limits and the Excel file of the
     * editor.
     */
    @Override
    public void refreshView(CustomView customView) {
        super.refreshView(customView);
        // The base refresh runs first even for null, but none of the size limits or file lookup is
        // done without an element.
        if (customView == null) {
            return;
        }
        ViewStepsManager viewStepsManager = getViewStepsManager();
        // Passes the element's minimum width and two maximum widths (the second with the flag
        // set), which RefreshDataSourceView stores as minProgress, maxProgress and maxWidth.
        RefreshDataSourceView(customView, viewStepsManager.getSelectedViewMinWidth(customView),
                viewStepsManager.getSelectedViewMaxWidth(customView, false), viewStepsManager.getSelectedViewMaxWidth(customView, true));
        ExcelAttributeBegin120 excelAttributeBegin120 = viewStepsManager.getmViewsEditorLayout().getViewsEditorLayoutAttribute().getExcelAttributeBegin120();
        if (excelAttributeBegin120 != null) {
            // The panel reads the copy the Excel list downloaded, not the file's address at the backend.
            ExcelFileInfo excelFileInfo = MainExcelFlowCoordinator.findCurrentExcelFile((Activity) mContext, excelAttributeBegin120);
            // When no file is found, null reaches SetDataSourcePath, which shows the missing-file
            // toast and leaves the current path unchanged.
            SetDataSourcePath(excelFileInfo == null ? null : excelFileInfo.getLocalPath());
        }
    }

    @Override
    public void setBarCodeTextSize(CustomView customView, int textSize, boolean fromUser) {
        // Forwards unchanged; does nothing until a barcode handler is registered.
        if (mISettingCodeBarInterface != null) {
            mISettingCodeBarInterface.setBarCodeTextSize(customView, textSize, fromUser);
        }
    }

    public void setISettingExcelInterface(ISettingExcelInterface _mISettingExcelInterface) {
        this.mISettingExcelInterface = _mISettingExcelInterface;
    }

    public void setISettingTextInterface(ISettingTextInterface _mISettingTextInterface) {
        this.mISettingTextInterface = _mISettingTextInterface;
    }

    public void setISettingCodeBarInterface(ISettingCodeBarInterface _mISettingCodeBarInterface) {
        this.mISettingCodeBarInterface = _mISettingCodeBarInterface;
    }

    public void setISettingCodeQRInterface(ISettingCodeQRInterface _mISettingCodeQRInterface) {
        this.mISettingCodeQRInterface = _mISettingCodeQRInterface;
    }

    public void setISettingCodeRFIDInterface(ISettingCodeRFIDInterface _mISettingCodeRFIDInterface) {
        this.mISettingCodeRFIDInterface = _mISettingCodeRFIDInterface;
    }

    ///////////////////////////////// 初始化视图组件 ////////////////////////////

    private void initView() {
        // Attaching to this layout (third argument true) makes mRootView the container itself, so
        // all later findViewById calls search this panel's children.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.setting_excel_column, this, true);
        textParamsLayout = mRootView.findViewById(R.id.textParamsLayout);
        // Text, QR, barcode and RFID panels report back to this class; the font panel gets no
        // listener here.
        textParamsLayout.setISettingTextParamsInterface(this);
        textFontLayout = mRootView.findViewById(R.id.textFontLayout);
        qrCodeParamsLayout = mRootView.findViewById(R.id.qrCodeParamsLayout);
        qrCodeParamsLayout.setISettingCodeQRParamsInterface(this);
        barCodeParamsLayout = mRootView.findViewById(R.id.barCodeParamsLayout);
        barCodeParamsLayout.setISettingCodeBarParamsInterface(this);
        rfidCodeParamsLayout = mRootView.findViewById(R.id.rfidCodeParamsLayout);
        rfidCodeParamsLayout.setISettingCodeRFIDParamsInterface(this);
        titleBar = mRootView.findViewById(R.id.titleBar);
        styleParamsRadio = mRootView.findViewById(R.id.styleParamsRadio);
        fontParamsRadio = mRootView.findViewById(R.id.fontParamsRadio);
        barCodeParamsRadio = mRootView.findViewById(R.id.barCodeParamsRadio);
        qrCodeParamsRadio = mRootView.findViewById(R.id.qrCodeParamsRadio);
        rfidParamsRadio = mRootView.findViewById(R.id.rfidParamsRadio);
        paramsRadioGroup = mRootView.findViewById(R.id.paramsRadioGroup);
        // Tab changes are handled by OnParamsRadioCheckListener, which only switches between the
        // text style and font panels.
        paramsRadioGroup.setOnCheckedChangeListener(OnParamsRadioCheckListener);
        deleteRFIDButton = mRootView.findViewById(R.id.deleteRFIDButton);
        // Deleting the RFID binding also closes the panel, which resets all state through
        // HiddenLayout.
        deleteRFIDButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mISettingExcelInterface != null) {
                    mISettingExcelInterface.DeleteRFID();
                }
                HiddenLayout();
            }
        });
        // Hidden until ShowLayout finds an RFID element.
        deleteRFIDButton.setVisibility(GONE);

        loadingSheetProgressBar = mRootView.findViewById(R.id.loadingSheetProgressBar);
        loadingColProgressBar = mRootView.findViewById(R.id.loadingColProgressBar);
        excelReimport = mRootView.findViewById(R.id.excelReimport);
        // Reimport and confirm share one listener that branches on the view id.
        excelReimport.setOnClickListener(OnCommonButtonClickListener);
        mRootView.findViewById(R.id.confirm).setOnClickListener(OnCommonButtonClickListener);
    }

    RadioGroup.OnCheckedChangeListener OnParamsRadioCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int selectorId) {
            // 按选中页签的tag切换文本样式/字体面板
            if (radioGroup.getId() == R.id.paramsRadioGroup) {
                RadioButton selectedRadioButton = mRootView.findViewById(selectorId);
                // Only tags "0" and "1" change panels; a tab with any other tag leaves the visible
                // panels as they are.
                switch (selectedRadioButton.getTag().toString()) {
                    case "0":
                        textFontLayout.HiddenLayout();
                        textParamsLayout.ShowLayout(mCustomView);
                        break;
                    case "1":
                        textParamsLayout.HiddenLayout();
                        textFontLayout.ShowLayout(mCustomView);
                        break;
                }
            }
        }
    };

    /**
     * 重置Excel数据源编辑视图
     */
    private void resetDataSourceParamsView() {
        // Hides every sub-panel first so at most one shows after the type checks below, for
        // example a BarCode element ends with only barCodeParamsLayout visible.
        textParamsLayout.HiddenLayout();
        textFontLayout.HiddenLayout();
        barCodeParamsLayout.HiddenLayout();
        qrCodeParamsLayout.HiddenLayout();
        rfidCodeParamsLayout.HiddenLayout();
        deleteRFIDButton.setVisibility(GONE);//默认隐藏删除rfid绑定按钮
        if (mCustomView != null && mCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text) {
            textParamsLayout.ShowLayout(mCustomView);
        }

        if (mCustomView != null && mCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code &&
                mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode) {
            barCodeParamsLayout.ShowLayout(mCustomView);
        }

        // On this path DMCode elements also get the QR panel.
        if (mCustomView != null && mCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code &&
                (mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode ||
                        mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode ||
                        mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode)) {
            qrCodeParamsLayout.ShowLayout(mCustomView);
        }

        // Unlike ShowLayout, this path leaves the RFID delete button hidden while the RFID panel
        // is shown.
        if (mCustomView != null && mCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
            deleteRFIDButton.setVisibility(GONE);
            rfidCodeParamsLayout.ShowLayout(mCustomView);
        }
    }

    /**
     * 恢复Excel数据源编辑视图
     */
    private void restoreDataSourceView() {
        // Returns every field to its declared initial value, so state from one element cannot leak
        // into the next refreshView.
        mCustomView = null;
        selColNum = 1;
        selSheetNum = 0;
        startNum = 1;
        isCreateView = true;
        selTextNewlineModeNum = 0;
        // An empty path makes the equality shortcut in SetDataSourcePath miss for any real path,
        // so the next call loads the file again.
        excelFilePath = "";
        isImportingExcel = false;
        isEditMode = false;
        // Dropping the reader means a later SetDataSourcePath must build a new one on its
        // background thread.
        mExcelReaderUtil = null;

        minProgress = 1;
        maxProgress = 1;
        maxWidth = 1;

        textParamsLayout.HiddenLayout();
        barCodeParamsLayout.HiddenLayout();
        qrCodeParamsLayout.HiddenLayout();
        rfidCodeParamsLayout.HiddenLayout();
        deleteRFIDButton.setVisibility(GONE);
    }

    /**
     * 更新数据源视图
     */
    public void RefreshDataSourceView(CustomView _mCustomView, int _minProgress, int _maxProgress, int _maxWidth) {
        // A null element marks create mode; the stored indexes and size limits then keep their
        // current values.
        if (_mCustomView != null) {
            this.mCustomView = _mCustomView;
            isCreateView = false;
            // Stored numbers of zero or less fall back to defaults: a column of 0 becomes 1, a
            // sheet of -2 becomes 0, a start row of 0 becomes 1.
            selColNum = mCustomView.getCustomViewDataSourceAttribute().getDataSourceColNum() > 0 ? mCustomView.getCustomViewDataSourceAttribute().getDataSourceColNum() : 1;
            selSheetNum = Math.max(mCustomView.getCustomViewDataSourceAttribute().getDataSourceSheetNum(), 0);
            startNum = mCustomView.getCustomViewDataSourceAttribute().getDataSourceStartNum() > 0 ? mCustomView.getCustomViewDataSourceAttribute().getDataSourceStartNum() : 1;
            // Maps the element's newline mode to an index: FixedLengthHidden 1,
            // FixedLengthReducedFontSize 2, FixedLengthCompressedText 3, any other mode 0.
            switch (mCustomView.getCustomViewDataSourceAttribute().getDataSourceNewlineMode()) {
                case FixedLengthHidden:
                    selTextNewlineModeNum = 1;
                    break;
                case FixedLengthReducedFontSize:
                    selTextNewlineModeNum = 2;
                    break;
                case FixedLengthCompressedText:
                    selTextNewlineModeNum = 3;
                    break;
                default:
                    selTextNewlineModeNum = 0;
                    break;
            }

            this.minProgress = _minProgress;
            this.maxProgress = _maxProgress;
            this.maxWidth = _maxWidth;
        } else {
            isCreateView = true;
        }
        // Shown in both branches, undoing any earlier hide requested by a sub-panel.
        titleBar.setVisibility(VISIBLE);
    }

    private boolean isEditMode = false;
    /**
     * Passed to DataSourceReImport so the owner can tell a new element (true) from an existing one
     * (false).
     */
    private boolean isCreateView = true;
    /**
     * Set before the loader thread starts and cleared on that thread once the reader is built.
     */
    private boolean isImportingExcel = false;
    private int minProgress = 1;
    private int maxProgress = 1;
    private int maxWidth = 1;


    /**
     * 显示组件（并执行初始化组件）
     */

    @Override
    public void ShowLayout() {
        // Asks the owner to hide its tools and title bar while this panel is open; HiddenLayout
        // shows them again.
        super.ShowLayout();
        if (mISettingLayoutInterface != null) {
            mISettingLayoutInterface.HiddenToolsAndTitleBar(false);
        }

        // All sub-panels and tabs are hidden first; each check below then shows one panel and
        // makes only its tabs visible.
        textParamsLayout.HiddenLayout();
        textFontLayout.HiddenLayout();
        barCodeParamsLayout.HiddenLayout();
        qrCodeParamsLayout.HiddenLayout();
        rfidCodeParamsLayout.HiddenLayout();

        styleParamsRadio.setVisibility(GONE);
        fontParamsRadio.setVisibility(GONE);
        barCodeParamsRadio.setVisibility(GONE);
        qrCodeParamsRadio.setVisibility(GONE);
        rfidParamsRadio.setVisibility(GONE);
        if (mCustomView != null && mCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text) {
            textParamsLayout.ShowLayout(mCustomView);
            styleParamsRadio.setVisibility(VISIBLE);
            fontParamsRadio.setVisibility(VISIBLE);
            // Text elements get two tabs, style and font; checking the style tab selects it as the
            // starting tab.
            styleParamsRadio.setChecked(true);
        }
        if (mCustomView != null && mCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
            rfidCodeParamsLayout.ShowLayout(mCustomView);
            rfidParamsRadio.setVisibility(VISIBLE);
            deleteRFIDButton.setVisibility(VISIBLE);//显示删除rfid绑定按钮
            rfidParamsRadio.setChecked(true);
        }

        if (mCustomView != null && mCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code &&
                mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode) {
            barCodeParamsLayout.ShowLayout(mCustomView);
            barCodeParamsRadio.setVisibility(VISIBLE);
            barCodeParamsRadio.setChecked(true);
        }

        // This check lists QRCode and PDFCode only, so a DMCode element gets no sub-panel when
        // opened through ShowLayout.
        if (mCustomView != null && mCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code &&
                (mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode ||
                        mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode)) {
            qrCodeParamsLayout.ShowLayout(mCustomView);
            qrCodeParamsRadio.setVisibility(VISIBLE);
            qrCodeParamsRadio.setChecked(true);
        }
    }

    @Override
    public void HiddenLayout() {
        // Order matters: the owner's bars come back first, then all editing state is cleared, so
        // later calls see create mode with no element.
        super.HiddenLayout();
        if (mISettingLayoutInterface != null) {
            mISettingLayoutInterface.ShowToolsAndTitleBar();
        }
        restoreDataSourceView();
    }

    private ExcelReaderUtil mExcelReaderUtil = null;

    public void SetDataSourcePath(final String excelPath) {
        // Same file as before: the sub-panels are rebuilt without reading the file again. A null
        // path never matches here and falls to the check below.
        if (excelFilePath.equals(excelPath)) {
            // If the text style panel is showing, the full ShowLayout rebuild runs, tabs included;
            // otherwise only the sub-panels are reset.
            if (textParamsLayout.isShown()) {
                ShowLayout();
            } else {
                resetDataSourceParamsView();
            }
            return;
        }
        // Null, empty or missing paths end with a toast and leave the current path and reader as
        // they are.
        if (excelPath == null || excelPath.isEmpty() || !new File(excelPath).exists()) {
            DialogUtils.ToastMessage(mContext.getString(R.string.excelReadMessageToast6), mContext);
            return;
        }

        //判断是否是Excel,目前支持office-2007以下版本（xls）和office-2007版本文件（xlsx）
        int dotIndex = excelPath.lastIndexOf(".");
        // The extension is taken from the last dot and lower-cased with Locale.US, so "Book.XLSX"
        // gives ".xlsx"; a path with no dot gives "" and is rejected.
        String extensionName = dotIndex >= 0 ? excelPath.substring(dotIndex).toLowerCase(Locale.US) : "";
        if (!extensionName.equals(".xls") && !extensionName.equals(".xlsx")) {
            DialogUtils.ToastMessage(mContext.getString(R.string.excelReadMessageToast2), mContext);
            return;
        }
        //判断Excel文件是否过大(目前读取最大5M内容)
        if (new File(excelPath).length() > 1024 * 1024 * 5) {
            DialogUtils.ToastMessage(mContext.getString(R.string.excelReadMessageToast12), mContext);
            return;
        }
        isEditMode = true;//设置可编辑
        // The path is recorded before loading starts, so a repeat call with the same path during
        // the import takes the shortcut above instead of starting a second thread.
        this.excelFilePath = excelPath;
        // The reader is built off the calling thread, and nothing here updates the views when it
        // finishes.
        isImportingExcel = true;
        //重载工具类

        new Thread(new Runnable() {
            @Override
            public void run() {
                // BaseApplication builds the reader for this context and path; the result replaces
                // any earlier reader.
                mExcelReaderUtil = BaseApplication.initExcelReaderUtil(mContext, excelPath);
                isImportingExcel = false;
                // Takes the path as the reader reports it, which is what the equality check in
                // later SetDataSourcePath calls compares against.
                excelFilePath = mExcelReaderUtil.getExcelFilePath();
            }
        }).start();
    }

    @Override
    public void SetParentViewTitleBarVisibility(boolean isVisibility) {
        // Sub-panels call this to give themselves more room; RefreshDataSourceView shows the bar
        // again.
        titleBar.setVisibility(isVisibility ? VISIBLE : GONE);
    }

    ////////////文本处理标签

    @Override
    public void SetTextAlign(CustomView mCustomView, Paint.Align netFontAlign) {
        // Text edits are forwarded with the panel's own arguments; every text method here does
        // nothing while no text handler is registered.
        if (mISettingTextInterface != null) {
            mISettingTextInterface.TextSetAlign(mCustomView, netFontAlign);
        }
    }

    @Override
    public void SetTextFontSize(CustomView mCustomView, float _fontSize, String _fontSizeName) {
        if (mISettingTextInterface != null) {
            mISettingTextInterface.TextSetFontSize(mCustomView, _fontSize, _fontSizeName);
        }
    }

    @Override
    public void SetTextFont(CustomView mCustomView, String netFontPath) {
        if (mISettingTextInterface != null) {
            mISettingTextInterface.TextSetFont(mCustomView, netFontPath);
        }
    }

    @Override
    public void SetTextFont(CustomView mCustomView, FontEntity fontEntity) {
        if (mISettingTextInterface != null) {
            mISettingTextInterface.TextSetFont(mCustomView, fontEntity);
        }
    }

    @Override
    public void SetTextFontStyle(CustomView mCustomView, boolean isBold, boolean isItalic, boolean isUnderline, boolean isStrike) {
        if (mISettingTextInterface != null) {
            mISettingTextInterface.TextSetFontStyle(mCustomView, isBold, isItalic, isUnderline, isStrike);
        }
    }

    @Override
    public void SetTextIsShowByVertical(CustomView mCustomView, boolean isShowByVertical) {
        if (mISettingTextInterface != null) {
            mISettingTextInterface.TextSetIsShowByVertical(mCustomView, isShowByVertical);
        }
    }


    /////////////////// 条形码绑定 /////////////////////

    @Override
    public void SetBarCodeParamsType(CustomView mCustomView, BarCodeType mBarCodeType) {
        // Converts the panel's barcode type to the handler's enum of the same names; the
        // conversion runs even when no handler is set.
        ISettingCodeBarInterface.SetBarCodeType setBarCodeType;
        switch (mBarCodeType) {
            case ean8:
                setBarCodeType = ISettingCodeBarInterface.SetBarCodeType.ean8;
                break;
            case ean13:
                setBarCodeType = ISettingCodeBarInterface.SetBarCodeType.ean13;
                break;
            case code128:
                setBarCodeType = ISettingCodeBarInterface.SetBarCodeType.code128;
                break;
            case code39:
                setBarCodeType = ISettingCodeBarInterface.SetBarCodeType.code39;
                break;
            case code93:
                setBarCodeType = ISettingCodeBarInterface.SetBarCodeType.code93;
                break;
            // Any type outside ean8, ean13, code128, code39 and code93 is sent as code128.
            default:
                setBarCodeType = ISettingCodeBarInterface.SetBarCodeType.code128;
        }
        if (mISettingCodeBarInterface != null) {
            mISettingCodeBarInterface.BarCodeSetType(mCustomView, setBarCodeType);
        }
    }

    @Override
    public void SetBarCodeParamsAntiWhite(CustomView mCustomView, boolean isWhite) {
        if (mISettingCodeBarInterface != null) {
            mISettingCodeBarInterface.BarCodeSetWhite(mCustomView, isWhite);
        }
    }

    @Override
    public void SetBarCodeParamsScaleWidth(CustomView mCustomView, int scaleWidth) {
        if (mISettingCodeBarInterface != null) {
            mISettingCodeBarInterface.BarCodeSetScaleWidth(mCustomView, scaleWidth);
        }
    }

    @Override
    public void SetBarCodeParamsContentPosition(CustomView mCustomView, BarCodeShowType mSetBarCodeShowType) {
        ISettingCodeBarInterface.SetBarCodeShowType setBarCodeShowType;
        // up and none map directly; any other position, including down, is sent as down.
        switch (mSetBarCodeShowType) {
            case up:
                setBarCodeShowType = ISettingCodeBarInterface.SetBarCodeShowType.up;
                break;
            case none:
                setBarCodeShowType = ISettingCodeBarInterface.SetBarCodeShowType.none;
                break;
            default:
                setBarCodeShowType = ISettingCodeBarInterface.SetBarCodeShowType.down;
                break;
        }
        if (mISettingCodeBarInterface != null) {
            mISettingCodeBarInterface.BarCodeSetContentPosition(mCustomView, setBarCodeShowType);
        }
    }

    @Override
    public void SetBarCodeParamsContentAlign(CustomView mCustomView, BarCodeAlignType mSetBarCodeAlignType) {
        ISettingCodeBarInterface.SetBarCodeAlignType setBarCodeAlignType;
        // Only center maps directly; every other alignment is sent as tile.
        switch (mSetBarCodeAlignType) {
            case center:
                setBarCodeAlignType = ISettingCodeBarInterface.SetBarCodeAlignType.center;
                break;
            default:
                setBarCodeAlignType = ISettingCodeBarInterface.SetBarCodeAlignType.tile;
                break;
        }
        if (mISettingCodeBarInterface != null) {
            mISettingCodeBarInterface.BarCodeSetContentAlign(mCustomView, setBarCodeAlignType);
        }
    }

    @Override
    public void SetBarCodeParamsFreeZoom(CustomView mCustomView, boolean isOpenFreeZoom) {
        if (mISettingCodeBarInterface != null) {
            mISettingCodeBarInterface.BarCodeSetFreeZoom(mCustomView, isOpenFreeZoom);
        }
    }

    ////////////////////// 二维码绑定 ////////////////////////

    @Override
    public void SetQRCodeParamsType(CustomView mCustomView, EditorEnum.CodeType mCodeType) {
        // QR edits pass the editor's code type and ZXing's ErrorCorrectionLevel through unchanged;
        // each is skipped while no QR handler is set.
        if (mISettingCodeQRInterface != null) {
            mISettingCodeQRInterface.QRCodeSetType(mCustomView, mCodeType);
        }
    }

    @Override
    public void SetQRCodeParamsAntiWhite(CustomView mCustomView, boolean isWhite) {
        if (mISettingCodeQRInterface != null) {
            mISettingCodeQRInterface.QRCodeSetWhite(mCustomView, isWhite);
        }
    }

    @Override
    public void SetQRCodeParamsScaleWidth(CustomView mCustomView, int scaleWidth) {
        if (mISettingCodeQRInterface != null) {
            mISettingCodeQRInterface.QRCodeSetScaleWidth(mCustomView, scaleWidth);
        }
    }

    @Override
    public void SetQRCodeTitleBarVisibility(boolean isShowTitleBar) {
        // Same effect as SetParentViewTitleBarVisibility, offered through the QR panel's
        // interface.
        if (isShowTitleBar) {
            titleBar.setVisibility(VISIBLE);
        } else {
            titleBar.setVisibility(GONE);
        }
    }

    @Override
    public void SetQRCodeParamsFreeZoom(CustomView mCustomView, boolean isOpenFreeZoom) {
        if (mISettingCodeQRInterface != null) {
            mISettingCodeQRInterface.QRCodeSetFreeZoom(mCustomView, isOpenFreeZoom);
        }
    }

    @Override
    public void SetQRCodeParamsFaultTolerance(CustomView mCustomView, ErrorCorrectionLevel mSetECLevel) {
        if (mISettingCodeQRInterface != null) {
            mISettingCodeQRInterface.QRCodeSetFaultTolerance(mCustomView, mSetECLevel);
        }
    }

    @Override
    public void SetQRCodeSetLogo(CustomView mCustomView) {
        if (mISettingCodeQRInterface != null) {
            mISettingCodeQRInterface.QRCodeSetLogo(mCustomView);
        }
    }


    ///////////////////////////////////// RFID相关操作函数 //////////////////////////////

    @Override
    public void SetRFIDStorageLocation(CustomView mCustomView, EditorEnum.RFIDStorageLocation netRFIDStorageLocation) {
        // RFID storage location and data type go straight to the RFID handler when one is set.
        if (mISettingCodeRFIDInterface != null) {
            mISettingCodeRFIDInterface.SetRFIDStorageLocation(mCustomView, netRFIDStorageLocation);
        }
    }

    @Override
    public void SetRFIDStorageDataType(CustomView mCustomView, EditorEnum.RFIDStorageDataType rfidStorageDataType) {
        if (mISettingCodeRFIDInterface != null) {
            mISettingCodeRFIDInterface.SetRFIDStorageDataType(mCustomView, rfidStorageDataType);
        }
    }

    View.OnClickListener OnCommonButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Reimport: the owner is told at most once per 1000 ms per button, but the panel
            // closes on every click, even a filtered one.
            if (id == R.id.excelReimport) {
                // 双击过滤
                if (!ButtonUtils.isFastDoubleClick(v.getId(), 1000)) {
                    if (mISettingExcelInterface != null) {
                        // isCreateView is read here before HiddenLayout resets it to true.
                        mISettingExcelInterface.DataSourceReImport(isCreateView);
                    }
                }
                HiddenLayout();
            } else if (id == R.id.confirm) {
                // With no element (create mode) confirm only closes the panel.
                if (mCustomView != null) {
                    mCustomView.getCustomViewAttribute().setEditing(false);
                    // When the element holds neither text nor code content, its line display is
                    // turned off as editing ends.
                    if (mCustomView.getCustomTextAttribute().getTextString().isEmpty() && mCustomView.getCustomCodeAttribute().getCodeString().isEmpty()) {
                        mCustomView.getCustomViewAttribute().setShowLine(false);
                    }
                }
                // Closing clears mCustomView and the other editing fields, so this must come after
                // the element updates above.
                HiddenLayout();
            }
        }
    };
}
