/*
 * Builds the settings panel for a two-dimensional code on a label. The panel has a size seek bar,
 * a typed size shown with an "mm" suffix, code-type and error-correction pickers, and logo,
 * anti-white and free-zoom controls. ShowLayout binds the panel to one CustomView, stores its
 * progress bounds and scale, fills the controls from that view's attributes and makes the panel
 * visible; HiddenLayout drops the binding. Edits are not applied to the view here but are passed
 * out through ISettingCodeQRParamsInterface callbacks, each skipped when no listener is set. The
 * seek-bar, typed-size and checkbox paths share the stored bounds, scale and the isRefreshing and
 * isInitView flags, so ShowLayout must run before those controls act on a view.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.base.model.keyboard.KeyboardManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.message_tip_view.MessageTipButton;
import com.ixvodor.message_tip_view.MessageTipView;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.views_editor_layout.utils.LanguageUtils;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;

/**
 * Compound view that inflates its own layout and keeps two panels: the main parameter panel and a
 * separate typed-size editor. Only one of the two is visible at a time.
 */
public class SettingCodeQRParamsLayout extends LinearLayout {

    private final Context mContext;

    /**
     * Receives every change the user makes; it may be null, and each call site checks for that
     * before calling it.
     */
    private ISettingCodeQRParamsInterface mISettingCodeQRParamsInterface;

    private LinearLayout qrCodeAllParamsLayout;
    private SeekBar codeZoomSeekBar;
    private RelativeLayout codeTypeLayout;
    private TextView codeTypeButton;
    private RelativeLayout faultToleranceLayout;
    private TextView faultTolerance;
    private RelativeLayout antiWhiteLayout;
    private CheckBox codeSetWhiteRadio;
    private RelativeLayout freeZoomLayout;
    private CheckBox codeFreeZoomRadio;
    private RelativeLayout codeSetValueEditLayout;
    private TextView codeSetValueButton;
    private EditText textEdit;

    /**
     * The progress bounds, current progress and scale all hold 1 until ShowLayout sets them, and
     * HiddenLayout puts them back to 1.
     */
    private int minProgress = 1;
    private int maxProgress = 1;
    private int maxWidth = 1;
    private int currentProgress = 1;
    private float viewScaleMultiple = 1;
    private CustomView mCustomView;
    /**
     * Set just before a programmatic setProgress so that onProgressChanged still refreshes the
     * size labels for a change that did not come from the user.
     */
    private boolean isRefreshing = false;
    /**
     * Limits, in displayed size units, that onFinishEdit clamps a typed value to; ShowLayout
     * derives them from the progress bounds.
     */
    private float codeMinSize = 1;
    private float codeMaxSize = 1;
    /**
     * True only while ShowLayout sets the checkboxes, so their listener ignores those programmatic
     * changes and sends no callbacks.
     */
    private boolean isInitView = false;
    /**
     * Index of the current error-correction level (0 to 3 for L, M, Q, H), passed to the picker as
     * the highlighted entry and updated when a new level is picked.
     */
    private int selectedFaultToleranceIndex = 0;


    public SettingCodeQRParamsLayout(Context context) {
        this(context, null);
    }

    public SettingCodeQRParamsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the child views exist and their listeners are attached before
     * any public method can be called.
     */
    public SettingCodeQRParamsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public void setISettingCodeQRParamsInterface(ISettingCodeQRParamsInterface iSettingCodeQRParamsInterface) {
        this.mISettingCodeQRParamsInterface = iSettingCodeQRParamsInterface;
    }

    /**
     * Attaching the layout to this view with the third argument true lets the child lookups below
     * search the inflated tree. Both panels start hidden until ShowLayout runs.
     */
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.setting_code_qrcode_params, this, true);

        qrCodeAllParamsLayout = (LinearLayout) view.findViewById(R.id.qrCodeAllParamsLayout);
        qrCodeAllParamsLayout.setVisibility(View.GONE);
        codeZoomSeekBar = (SeekBar) view.findViewById(R.id.codeZoomSeekBar);
        codeZoomSeekBar.setOnSeekBarChangeListener(OnZoomSeekBarChangeListener);
        codeTypeLayout = (RelativeLayout) view.findViewById(R.id.codeTypeLayout);
        codeTypeButton = (TextView) view.findViewById(R.id.codeTypeButton);
        faultToleranceLayout = (RelativeLayout) view.findViewById(R.id.faultToleranceLayout);
        faultTolerance = (TextView) view.findViewById(R.id.faultToleranceButton);
        RelativeLayout addLogoLayout = (RelativeLayout) view.findViewById(R.id.addLogoLayout);
        addLogoLayout.setOnClickListener(OnButtonClickListener);
        antiWhiteLayout = (RelativeLayout) view.findViewById(R.id.antiWhiteLayout);
        codeSetWhiteRadio = (CheckBox) view.findViewById(R.id.codeSetWhiteRadio);
        codeSetWhiteRadio.setOnCheckedChangeListener(OnCheckBoxCheckedListener);
        freeZoomLayout = (RelativeLayout) view.findViewById(R.id.freeZoomLayout);
        codeFreeZoomRadio = (CheckBox) view.findViewById(R.id.codeFreeZoomRadio);
        codeFreeZoomRadio.setOnCheckedChangeListener(OnCheckBoxCheckedListener);
        RelativeLayout codeSetValueLayout = (RelativeLayout) view.findViewById(R.id.codeSetValueLayout);
        codeSetValueButton = (TextView) view.findViewById(R.id.codeSetValueButton);
        codeSetValueLayout.setOnClickListener(OnButtonClickListener);
        codeSetValueEditLayout = (RelativeLayout) view.findViewById(R.id.codeSetValueEditLayout);
        codeSetValueEditLayout.setVisibility(View.GONE);

        textEdit = (EditText) view.findViewById(R.id.textEdit);

        RelativeLayout finishButton = (RelativeLayout) view.findViewById(R.id.finishButton);
        finishButton.setOnClickListener(OnButtonClickListener);
    }

    /**
     * Binds the panel to customView and fills it. min and max become the seek-bar bounds and
     * maxWidth a further upper cap; the view's start width is taken as the current progress. A
     * null view leaves the panel unchanged.
     */
    public void ShowLayout(CustomView customView, int min, int max, int maxWidth) {
        if (customView == null) return;
        // Raised for the whole fill so that the setChecked calls below do not reach the checkbox
        // listener as user edits.
        isInitView = true;
        mCustomView = customView;
        minProgress = min;
        maxProgress = max;
        currentProgress = customView.getCustomViewAttribute().getViewStartWidth();
        this.maxWidth = maxWidth;

        viewScaleMultiple = customView.getCustomViewAttribute().getViewScaleMultiple();

        // SeekBar.setMin only exists from API 28, so on older devices the bar starts at 0; the
        // clamping in the seek-bar listener keeps the result at or above min there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            codeZoomSeekBar.setMin(min);
        }
        codeZoomSeekBar.setMax(max);
        // Secondary progress is set to the full range, so that track is drawn across the whole
        // bar.
        codeZoomSeekBar.setSecondaryProgress(max);
        codeZoomSeekBar.setProgress(currentProgress);
        codeZoomSeekBar.refreshDrawableState();
        // Size limits for typed values, in the units shown to the user: progress divided by the
        // scale multiple and then by 8. For example, min 40 with scale 2 gives 40 / 2 / 8 = 2.5
        // before MathFloat with 1.
        codeMinSize = ConversionUtils.MathFloat((min / viewScaleMultiple / 8), 1);
        codeMaxSize = ConversionUtils.MathFloat((max / viewScaleMultiple / 8), 1);
        // An empty code string falls back to the hint text, so the module count is measured on
        // what is actually drawn.
        String codeString = (customView.getCustomCodeAttribute().getCodeString().isEmpty()) ?
                customView.getCustomCodeAttribute().getHintString() : customView.getCustomCodeAttribute().getCodeString();

        //设置数值
        float showCodeSize = 0;
        // With free zoom, the size follows the width directly. Otherwise the size is snapped to a
        // whole number of cells per module, using the minimum module width that CreateCodeHelper
        // reports for the code type.
        if (customView.getCustomCodeAttribute().isFreeZoom()) {
            showCodeSize = ConversionUtils.MathFloat((customView.getCustomViewAttribute().getViewStartWidth() / customView.getCustomViewAttribute().getViewScaleMultiple() / 8), 1);
        } else {
            int min_width = 1;
            CreateCodeHelper createCodeHelper = new CreateCodeHelper();
            if (customView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode) {
                min_width = createCodeHelper.GetQRCodeMapMinWidth(codeString, customView.getCustomCodeAttribute().getErrorCorrectionLevel(), BarcodeFormat.QR_CODE);
            }
            if (customView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode) {
                min_width = createCodeHelper.GetQRCodeMapMinWidth(codeString, customView.getCustomCodeAttribute().getErrorCorrectionLevel(), BarcodeFormat.DATA_MATRIX);
            }
            if (customView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode) {
                min_width = createCodeHelper.GetPDFCodeMapMinWidth(codeString);
            }

            // The default of 8 cells is kept if the division below throws.
            int showCellSize = 8;
            try {
                // Cell size is progress divided by the scale, then by the module width; the int
                // result comes from MathFloat.
                showCellSize = ConversionUtils.MathFloat((currentProgress / viewScaleMultiple) / min_width);
            } catch (Exception ignored) {
            }
            // Displayed size is modules times cell size over 8. For example, 25 modules at 3 cells
            // give 75 / 8 = 9.375 before MathFloat with 1.
            showCodeSize = ConversionUtils.MathFloat(((float) min_width * showCellSize / 8), 1);
        }

        textEdit.setText(String.valueOf(showCodeSize));
        String showCodeSizeString = showCodeSize + "mm";
        codeSetValueButton.setText(showCodeSizeString);
        // Moves the cursor to the end of the new text, so typing in the size editor appends to it.
        textEdit.setSelection(textEdit.getEditableText().length());

        // The anti-white and free-zoom rows are shown only for the Chinese locale; in other
        // locales they stay hidden and their checkboxes are not refreshed here.
        if (LanguageUtils.isChineseLanguage()) {
            antiWhiteLayout.setVisibility(View.VISIBLE);
            codeSetWhiteRadio.setChecked(customView.getCustomCodeAttribute().isCodeAntiWhite());
            freeZoomLayout.setVisibility(View.VISIBLE);
            // The free-zoom checkbox is inverted: checked means free zoom is off. The checkbox
            // listener follows the same rule.
            codeFreeZoomRadio.setChecked(!customView.getCustomCodeAttribute().isFreeZoom());
        } else {
            antiWhiteLayout.setVisibility(View.GONE);
            freeZoomLayout.setVisibility(View.GONE);
        }

        qrCodeAllParamsLayout.setVisibility(View.VISIBLE);
        codeSetValueEditLayout.setVisibility(View.GONE);
        // The cast requires the context passed to the constructor to be an Activity.
        KeyboardManager.hideSoftKeyBoard((Activity) mContext);

        //选择码类型
        codeTypeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageTipButton buttonA = new MessageTipButton(mContext.getString(R.string.tool_code_qrcode_params_code_type_A), new Runnable() {
                    @Override
                    public void run() {
                        // Choosing the type the view already has does nothing. Otherwise the
                        // change goes only to the callback, and the button label is left unchanged
                        // here.
                        if (customView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode)
                            return;
                        if (mISettingCodeQRParamsInterface != null)
                            mISettingCodeQRParamsInterface.SetQRCodeParamsType(customView, EditorEnum.CodeType.QRCode);
                    }
                });
                MessageTipButton buttonB = new MessageTipButton(mContext.getString(R.string.tool_code_qrcode_params_code_type_B), new Runnable() {
                    @Override
                    public void run() {
                        if (customView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode)
                            return;
                        if (mISettingCodeQRParamsInterface != null)
                            mISettingCodeQRParamsInterface.SetQRCodeParamsType(customView, EditorEnum.CodeType.PDFCode);
                    }
                });
                MessageTipButton buttonC = new MessageTipButton(mContext.getString(R.string.tool_code_qrcode_params_code_type_C), new Runnable() {
                    @Override
                    public void run() {
                        if (customView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode)
                            return;
                        if (mISettingCodeQRParamsInterface != null)
                            mISettingCodeQRParamsInterface.SetQRCodeParamsType(customView, EditorEnum.CodeType.DMCode);
                    }
                });

                // The highlighted entry follows the button order A, B, C; any type other than PDF
                // or DM is treated as QR and highlights 0.
                int selectIndex = 0;
                switch (customView.getCustomCodeAttribute().getCodeType()) {
                    case QRCode:
                    default:
                        selectIndex = 0;
                        break;
                    case PDFCode:
                        selectIndex = 1;
                        break;
                    case DMCode:
                        selectIndex = 2;
                        break;
                }

                // The popup opens below the button for Chinese and above it otherwise.
                MessageTipView.ShowTipPosition showTipPosition = (LanguageUtils.isChineseLanguage()) ? MessageTipView.ShowTipPosition.right_bottom : MessageTipView.ShowTipPosition.right_top;
                MessageTipView.ShowMessageTip(mContext, codeTypeButton, showTipPosition, -130, 0, false, true,
                        selectIndex, buttonA, buttonB, buttonC);
            }
        });

        // The label is set only for the three known types; any other type leaves the previous text
        // in place.
        switch (customView.getCustomCodeAttribute().getCodeType()) {
            case QRCode:
                codeTypeButton.setText(mContext.getString(R.string.tool_code_qrcode_params_code_type_A));
                break;
            case PDFCode:
                codeTypeButton.setText(mContext.getString(R.string.tool_code_qrcode_params_code_type_B));
                break;
            case DMCode:
                codeTypeButton.setText(mContext.getString(R.string.tool_code_qrcode_params_code_type_C));
                break;
            default:
                break;
        }

        //选择容错率
        String faultToleranceName = "";
        // Maps the view's level to the picker index and label. An unlisted level falls back to L,
        // index 0.
        switch (customView.getCustomCodeAttribute().getErrorCorrectionLevel()) {
            case L:
                selectedFaultToleranceIndex = 0;
                faultToleranceName = mContext.getString(R.string.tool_code_qrcode_params_fault_tolerance_A);
                break;
            case M:
                selectedFaultToleranceIndex = 1;
                faultToleranceName = mContext.getString(R.string.tool_code_qrcode_params_fault_tolerance_B);
                break;
            case Q:
                selectedFaultToleranceIndex = 2;
                faultToleranceName = mContext.getString(R.string.tool_code_qrcode_params_fault_tolerance_C);
                break;
            case H:
                selectedFaultToleranceIndex = 3;
                faultToleranceName = mContext.getString(R.string.tool_code_qrcode_params_fault_tolerance_D);
                break;
            default:
                selectedFaultToleranceIndex = 0;
                faultToleranceName = mContext.getString(R.string.tool_code_qrcode_params_fault_tolerance_A);
                break;
        }
        // Unlike the type picker, these buttons update the label and the stored index at once,
        // before calling back, so the next popup highlights the new choice.
        faultToleranceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageTipButton buttonA = new MessageTipButton(mContext.getString(R.string.tool_code_qrcode_params_fault_tolerance_A), new Runnable() {
                    @Override
                    public void run() {
                        // Picking the current level is ignored, so no callback is sent.
                        if (customView.getCustomCodeAttribute().getErrorCorrectionLevel() == ErrorCorrectionLevel.L)
                            return;
                        selectedFaultToleranceIndex = 0;
                        faultTolerance.setText(mContext.getString(R.string.tool_code_qrcode_params_fault_tolerance_A));
                        if (mISettingCodeQRParamsInterface != null)
                            mISettingCodeQRParamsInterface.SetQRCodeParamsFaultTolerance(customView, ErrorCorrectionLevel.L);
                    }
                });
                MessageTipButton buttonB = new MessageTipButton(mContext.getString(R.string.tool_code_qrcode_params_fault_tolerance_B), new Runnable() {
                    @Override
                    public void run() {
                        if (customView.getCustomCodeAttribute().getErrorCorrectionLevel() == ErrorCorrectionLevel.M)
                            return;
                        selectedFaultToleranceIndex = 1;
                        faultTolerance.setText(mContext.getString(R.string.tool_code_qrcode_params_fault_tolerance_B));
                        if (mISettingCodeQRParamsInterface != null)
                            mISettingCodeQRParamsInterface.SetQRCodeParamsFaultTolerance(customView, ErrorCorrectionLevel.M);
                    }
                });
                MessageTipButton buttonC = new MessageTipButton(mContext.getString(R.string.tool_code_qrcode_params_fault_tolerance_C), new Runnable() {
                    @Override
                    public void run() {
                        if (customView.getCustomCodeAttribute().getErrorCorrectionLevel() == ErrorCorrectionLevel.Q)
                            return;
                        selectedFaultToleranceIndex = 2;
                        faultTolerance.setText(mContext.getString(R.string.tool_code_qrcode_params_fault_tolerance_C));
                        if (mISettingCodeQRParamsInterface != null)
                            mISettingCodeQRParamsInterface.SetQRCodeParamsFaultTolerance(customView, ErrorCorrectionLevel.Q);
                    }
                });
                MessageTipButton buttonD = new MessageTipButton(mContext.getString(R.string.tool_code_qrcode_params_fault_tolerance_D), new Runnable() {
                    @Override
                    public void run() {
                        if (customView.getCustomCodeAttribute().getErrorCorrectionLevel() == ErrorCorrectionLevel.H)
                            return;
                        selectedFaultToleranceIndex = 3;
                        faultTolerance.setText(mContext.getString(R.string.tool_code_qrcode_params_fault_tolerance_D));
                        if (mISettingCodeQRParamsInterface != null)
                            mISettingCodeQRParamsInterface.SetQRCodeParamsFaultTolerance(customView, ErrorCorrectionLevel.H);
                    }
                });

                MessageTipView.ShowMessageTip(mContext, faultTolerance, MessageTipView.ShowTipPosition.right_top, -130, 0, false, true,
                        selectedFaultToleranceIndex, buttonA, buttonB, buttonC, buttonD);
            }
        });
        faultTolerance.setText(faultToleranceName);
        // Cleared only at the end of the fill, so from here on, checkbox changes count as user
        // edits.
        isInitView = false;
    }

    /**
     * Unbinds the view and restores the default bounds. With mCustomView null, the seek-bar
     * listener returns at once until ShowLayout runs again. The free-zoom box goes back to
     * checked, which under the inverted rule means free zoom is off.
     */
    public void HiddenLayout() {
        minProgress = 1;
        maxProgress = 1;
        currentProgress = 1;
        maxWidth = 1;
        viewScaleMultiple = 1;
        mCustomView = null;
        codeSetWhiteRadio.setChecked(false);
        codeFreeZoomRadio.setChecked(true);
        qrCodeAllParamsLayout.setVisibility(View.GONE);
        codeSetValueEditLayout.setVisibility(View.GONE);
    }

    /**
     * isShown is true only if the typed-size editor and all of its ancestors are visible.
     */
    public boolean isShowingCodeWidthSetting() {
        return codeSetValueEditLayout.isShown();
    }

    /**
     * Turns seek-bar progress into a displayed size and reports the new width. It works on user
     * drags and on programmatic moves flagged by isRefreshing, but it calls back only for user
     * drags.
     */
    SeekBar.OnSeekBarChangeListener OnZoomSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            if (mCustomView == null) return;
            // Programmatic changes are ignored unless isRefreshing is set; the flag is reset at
            // once, so it covers only one change.
            if (!b && !isRefreshing) return;
            isRefreshing = false;
            // Clamped to min, then max, then maxWidth. The last bound applied wins, so maxWidth
            // can pull a value below min.
            if (i < minProgress) {
                i = minProgress;
            }

            if (i > maxProgress) {
                i = maxProgress;
            }

            if (i > maxWidth) {
                i = maxWidth;
            }

            float showCodeSize = 0;
            if (mCustomView.getCustomCodeAttribute().isFreeZoom()) {
                showCodeSize = ConversionUtils.MathFloat((i / mCustomView.getCustomViewAttribute().getViewScaleMultiple() / 8), 1);
            } else {
                //获取码内容
                String codeString = (mCustomView.getCustomCodeAttribute().getCodeString().isEmpty()) ?
                        mCustomView.getCustomCodeAttribute().getHintString() : mCustomView.getCustomCodeAttribute().getCodeString();

                int min_width = 1;
                CreateCodeHelper createCodeHelper = new CreateCodeHelper();
                if (mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode) {
                    min_width = createCodeHelper.GetQRCodeMapMinWidth(codeString, mCustomView.getCustomCodeAttribute().getErrorCorrectionLevel(), BarcodeFormat.QR_CODE);
                }
                if (mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode) {
                    min_width = createCodeHelper.GetQRCodeMapMinWidth(codeString, mCustomView.getCustomCodeAttribute().getErrorCorrectionLevel(), BarcodeFormat.DATA_MATRIX);
                }
                if (mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode) {
                    min_width = createCodeHelper.GetPDFCodeMapMinWidth(codeString);
                }
                // Cells per module from the clamped progress. For example, progress 150 with scale
                // 2 and 25 modules gives 150 / 2 / 25 = 3 before MathFloat.
                int showCellSize = ConversionUtils.MathFloat(((i / viewScaleMultiple)) / (float) min_width);
                // Below one cell per module the code cannot be drawn. The bar is moved back to
                // exactly one cell's width, with isRefreshing set so the nested call refreshes the
                // labels, and the size here is computed with one cell.
                if (showCellSize < 1) {
                    isRefreshing = true;
                    showCellSize = 1;
                    seekBar.setProgress((int) (min_width * viewScaleMultiple));
                }
                showCodeSize = ConversionUtils.MathFloat(((float) min_width * showCellSize / 8), 1);
                // The reported width is snapped to whole cells: for example 25 × 3 × 2 = 150
                // before MathFloat. It is not the raw drag position.
                i = ConversionUtils.MathFloat(min_width * showCellSize * viewScaleMultiple);
            }

            textEdit.setText(String.valueOf(showCodeSize));
            String showCodeSizeString = showCodeSize + "mm";
            codeSetValueButton.setText(showCodeSizeString);
            textEdit.setSelection(textEdit.getEditableText().length());

            // Only user drags reach the callback; refresh passes update the labels alone.
            if (mISettingCodeQRParamsInterface != null && b)
                mISettingCodeQRParamsInterface.SetQRCodeParamsScaleWidth(mCustomView, i);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // On release, the final progress is clamped to the same three bounds. If that changes it,
        // the bar is moved there with isRefreshing set, so the labels follow. An unchanged value
        // returns before any programmatic move.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            currentProgress = seekBar.getProgress();
            if (currentProgress < minProgress) {
                currentProgress = minProgress;
                isRefreshing = true;
            }
            if (currentProgress > maxProgress) {
                currentProgress = maxProgress;
                isRefreshing = true;
            }
            if (currentProgress > maxWidth) {
                currentProgress = maxWidth;
                isRefreshing = true;
            }
            if (seekBar.getProgress() == currentProgress) return;
            seekBar.setProgress(currentProgress);
        }
    };

    /**
     * CheckBox监听
     */
    CompoundButton.OnCheckedChangeListener OnCheckBoxCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (isInitView) return;
            if (compoundButton.getId() == R.id.codeSetWhiteRadio) {
                // Checking anti-white applies it only after the user confirms. Cancel unchecks the
                // box, which re-enters this listener with false and sends the off callback.
                if (b) {
                    DialogUtils.ButtonUtil openButton = new DialogUtils.ButtonUtil(mContext.getString(R.string.openBtn), new Runnable() {
                        @Override
                        public void run() {
                            if (mISettingCodeQRParamsInterface != null)
                                mISettingCodeQRParamsInterface.SetQRCodeParamsAntiWhite(mCustomView, true);
                        }
                    });
                    DialogUtils.ButtonUtil closeButton = new DialogUtils.ButtonUtil(mContext.getString(R.string.cancelbtn), new Runnable() {
                        @Override
                        public void run() {
                            codeSetWhiteRadio.setChecked(false);
                        }
                    });
                    DialogUtils.showCustomConfirmBox(mContext, "", mContext.getString(R.string.tool_code_params_confirm1), "", openButton, closeButton);
                } else {
                    if (mISettingCodeQRParamsInterface != null)
                        mISettingCodeQRParamsInterface.SetQRCodeParamsAntiWhite(mCustomView, false);
                }
            }
            if (compoundButton.getId() == R.id.codeFreeZoomRadio) {
                // Unchecked means free zoom is being turned on, so confirmation is needed. Cancel
                // re-checks the box, which sends SetQRCodeParamsFreeZoom with false through the
                // else branch.
                if (!b) {
                    DialogUtils.ButtonUtil openButton = new DialogUtils.ButtonUtil(mContext.getString(R.string.cancelbtn), new Runnable() {
                        @Override
                        public void run() {
                            codeFreeZoomRadio.setChecked(true);
                        }
                    });
                    DialogUtils.ButtonUtil closeButton = new DialogUtils.ButtonUtil(mContext.getString(R.string.closeButton), new Runnable() {
                        @Override
                        public void run() {
                            if (mISettingCodeQRParamsInterface != null)
                                mISettingCodeQRParamsInterface.SetQRCodeParamsFreeZoom(mCustomView, true);
                        }
                    });
                    DialogUtils.showCustomConfirmBox(mContext, "", mContext.getString(R.string.tool_code_params_confirm2), "", openButton, closeButton);
                } else {
                    if (mISettingCodeQRParamsInterface != null)
                        mISettingCodeQRParamsInterface.SetQRCodeParamsFreeZoom(mCustomView, false);
                }
            }
        }
    };

    /**
     * 按钮点击监听
     */
    OnClickListener OnButtonClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.addLogoLayout:
                    if (mISettingCodeQRParamsInterface != null)
                        mISettingCodeQRParamsInterface.SetQRCodeSetLogo(mCustomView);
                    break;
                case R.id.codeSetValueLayout:
                    if (mISettingCodeQRParamsInterface != null)
                        mISettingCodeQRParamsInterface.SetQRCodeTitleBarVisibility(false);
                    // Swaps to the size editor, puts the cursor at the end of the current value,
                    // and opens the keyboard on it.
                    codeSetValueEditLayout.setVisibility(View.VISIBLE);
                    qrCodeAllParamsLayout.setVisibility(View.GONE);

                    textEdit.setSelection(textEdit.getEditableText().length());
                    textEdit.requestFocus();
                    KeyboardManager.showSoftKeyBoard((Activity) mContext, textEdit);
                    break;
                case R.id.finishButton:
                    if (mISettingCodeQRParamsInterface != null)
                        mISettingCodeQRParamsInterface.SetQRCodeTitleBarVisibility(true);
                    onFinishEdit();
                    KeyboardManager.hideSoftKeyBoard((Activity) mContext);
                    break;
            }
        }
    };

    /**
     * 完成设置当前代码的宽度
     */
    private void onFinishEdit() {
        try {
            // The panels are swapped before parsing, so the main panel comes back even if the text
            // is invalid.
            codeSetValueEditLayout.setVisibility(View.GONE);
            qrCodeAllParamsLayout.setVisibility(View.VISIBLE);

            // Empty or non-numeric text throws here and skips the callbacks. The user then gets a
            // toast instead.
            float value = Float.parseFloat(textEdit.getText().toString());
            if (value > codeMaxSize) {
                value = codeMaxSize;
            }

            if (value < codeMinSize) {
                value = codeMinSize;
            }

            float showValue = ConversionUtils.MathFloat(value, 1);
            textEdit.setText(String.valueOf(showValue));
            String showCodeSizeString = showValue + "mm";
            codeSetValueButton.setText(showCodeSizeString);
            textEdit.setSelection(textEdit.getEditableText().length());
            textEdit.clearFocus();

            // Unlike the seek bar, this width is not snapped to whole cells, even when free zoom
            // is off.
            float width = value * viewScaleMultiple * 8;
            if (mISettingCodeQRParamsInterface != null) {
                mISettingCodeQRParamsInterface.SetQRCodeParamsScaleWidth(mCustomView, ConversionUtils.MathFloat(width));
                mISettingCodeQRParamsInterface.SetQRCodeTitleBarVisibility(true);
            }
        } catch (Exception e) {
            System.out.println("获取二维码缩放值异常，原因：" + e.getMessage());
            // The message text holds the placeholders minSize and maxSize, which are replaced with
            // the current limits so the toast shows the allowed range.
            DialogUtils.ToastMessage(mContext.getString(R.string.tool_attribute_errorMessage)
                    .replace("minSize", String.valueOf(codeMinSize))
                    .replace("maxSize", String.valueOf(codeMaxSize)), mContext.getApplicationContext());
        }
    }
}
