/*
 * Inflates a panel of 2D-code settings and forwards each user choice to an
 * ISettingCodeQRParamsInterface callback together with the CustomView being edited. ShowLayout
 * binds a CustomView, copies its code type, error correction level, anti-white flag and free-zoom
 * flag into the controls, and makes the panel visible. HiddenLayout clears that binding and hides
 * the panel. The four tolerance radios form one exclusive group kept by hand and report ZXing's L,
 * M, Q or H level. The anti-white, free-zoom and add-logo actions can go through confirmation
 * dialogs first, and the isInitView flag keeps ShowLayout's own checkbox updates from being
 * reported.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.base.model.keyboard.KeyboardManager;
import com.blankj.utilcode.util.LogUtils;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lxj.xpopup.XPopup;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.utils.CommonUtils;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.custom.CustomAlterDialog;

public class SettingQRCodeParamsLayout extends LinearLayout {
    private final Context mContext;
    /**
     * Receiver of every parameter change. It stays null until setISettingCodeQRParamsInterface is
     * called, and each send site checks for null, so changes made before then reach nobody while
     * the controls still update.
     */
    private ISettingCodeQRParamsInterface mISettingCodeQRParamsInterface;
    /**
     * Element being edited, assigned by ShowLayout and cleared by HiddenLayout. The tolerance
     * listener reads its current error correction level, so it must be non-null whenever a
     * tolerance radio changes, or that listener throws NullPointerException.
     */
    private CustomView mCustomView;
    /**
     * True only while ShowLayout copies the element's flags into the two checkboxes.
     * OnCheckBoxCheckedListener ignores those programmatic changes instead of opening dialogs or
     * sending callbacks.
     */
    private boolean isInitView=false;
    private LinearLayout qrCodeAllParamsLayout;
    private LinearLayout toleranceLayout1, toleranceLayout2, toleranceLayout3, toleranceLayout4;
    private Button codeTypeButton;
    private ImageButton addPictureButton;
    private RadioButton toleranceRadio1, toleranceRadio2, toleranceRadio3, toleranceRadio4;
    /**
     * Created inside initView rather than at its declaration, so the constructor can attach it to
     * the radios only after initView has run.
     */
    private CompoundButton.OnCheckedChangeListener onToleranceCheckedChangeLister;
    /**
     * codeFreeZoomRadio is shown inverted: checked means the element's free zoom is off, because
     * ShowLayout sets it from !isFreeZoom().
     */
    private CheckBox codeSetWhiteRadio, codeFreeZoomRadio;
    /**
     * Index 0 to 3 of the last level chosen by the user, in the order L, M, Q, H, which matches
     * toleranceRadio1 to toleranceRadio4.
     */
    private int selectedFaultToleranceIndex = 0;

    public SettingQRCodeParamsLayout(Context context) {
        this(context, null);
    }

    public SettingQRCodeParamsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here. initView must run first because it finds the radio and button views and
     * also creates onToleranceCheckedChangeLister; attaching listeners before that would hit null
     * views or pass a null listener. OnButtonClickListener is a field initializer, so it already
     * exists when this body runs.
     */
    public SettingQRCodeParamsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        // 错误容错率点击监听
        toleranceRadio1.setOnCheckedChangeListener(onToleranceCheckedChangeLister);
        toleranceRadio2.setOnCheckedChangeListener(onToleranceCheckedChangeLister);
        toleranceRadio3.setOnCheckedChangeListener(onToleranceCheckedChangeLister);
        toleranceRadio4.setOnCheckedChangeListener(onToleranceCheckedChangeLister);
        // The add-logo button is wired once here, while the code-type button gets a fresh listener
        // on each ShowLayout call.
        addPictureButton.setOnClickListener(OnButtonClickListener);
    }

    public void setISettingCodeQRParamsInterface(ISettingCodeQRParamsInterface iSettingCodeQRParamsInterface) {
        this.mISettingCodeQRParamsInterface = iSettingCodeQRParamsInterface;
    }

    /**
     * Inflates the layout into this view, caches its controls and keeps the panel hidden until
     * ShowLayout. OnCheckBoxCheckedListener can be attached here because field initializers run
     * after super() and before the constructor body calls initView.
     */
    private void initView() {
        View parent        = LayoutInflater.from(mContext).inflate(R.layout.setting_qrcode_params, this, true);
        qrCodeAllParamsLayout = parent.findViewById(R.id.qrCodeAllParamsLayout);
        qrCodeAllParamsLayout.setVisibility(GONE);
        toleranceLayout1 = parent.findViewById(R.id.toleranceLayout1);
        toleranceLayout2 = parent.findViewById(R.id.toleranceLayout2);
        toleranceLayout3 = parent.findViewById(R.id.toleranceLayout3);
        toleranceLayout4 = parent.findViewById(R.id.toleranceLayout4);
        codeTypeButton = parent.findViewById(R.id.codeTypeButton);
        addPictureButton = parent.findViewById(R.id.addPictureButton);
        toleranceRadio1 = parent.findViewById(R.id.toleranceRadio1);
        toleranceRadio2 = parent.findViewById(R.id.toleranceRadio2);
        toleranceRadio3 = parent.findViewById(R.id.toleranceRadio3);
        toleranceRadio4 = parent.findViewById(R.id.toleranceRadio4);
        codeSetWhiteRadio = parent.findViewById(R.id.codeSetWhiteRadio);
        codeFreeZoomRadio = parent.findViewById(R.id.codeFreeZoomRadio);
        codeSetWhiteRadio.setOnCheckedChangeListener(OnCheckBoxCheckedListener);
        codeFreeZoomRadio.setOnCheckedChangeListener(OnCheckBoxCheckedListener);
        // These drawables and colors are captured as finals by the listener below. ShowLayout
        // loads the same four resources again for its own switch.
        final Drawable focusDrawable = getResources().getDrawable(R.drawable.text_align_activated_background);
        final Drawable noFocusDrawable = getResources().getDrawable(R.drawable.text_biu_background);
        final int faultToleranceCheckedColor = getResources().getColor(R.color.tolerance_number_checked);
        final int faultToleranceNoCheckedColor = getResources().getColor(R.color.text_style_text);
        // Exclusive group built by hand. Checking one radio unchecks the other three, which
        // re-enters this listener with isChecked false and does nothing more. The checked radio
        // then gets the highlight color and focus background. Only when the element's level
        // differs is the index stored and the new level reported, so re-checking the current
        // level, as happens in ShowLayout, sends nothing.
        onToleranceCheckedChangeLister = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch (buttonView.getId()){
                    case R.id.toleranceRadio1:
                        if (isChecked){
                            toleranceRadio2.setChecked(false);
                            toleranceRadio3.setChecked(false);
                            toleranceRadio4.setChecked(false);
                            toleranceRadio1.setTextColor(faultToleranceCheckedColor);
                            toleranceRadio2.setTextColor(faultToleranceNoCheckedColor);
                            toleranceRadio3.setTextColor(faultToleranceNoCheckedColor);
                            toleranceRadio4.setTextColor(faultToleranceNoCheckedColor);
                            toleranceLayout1.setBackground(focusDrawable);
                            toleranceLayout2.setBackground(noFocusDrawable);
                            toleranceLayout3.setBackground(noFocusDrawable);
                            toleranceLayout4.setBackground(noFocusDrawable);
                            // Example: the element is at M and the user taps toleranceRadio1. M
                            // differs from L, so the index becomes 0 and L is sent. If the element
                            // were already at L, the method would return here after the repaint.
                            if (mCustomView.getCustomCodeAttribute().getErrorCorrectionLevel()==ErrorCorrectionLevel.L) return;
                            selectedFaultToleranceIndex = 0;
                            // The radios still repaint and the index still updates even when no
                            // callback receiver has been set.
                            if (mISettingCodeQRParamsInterface!=null){
                                mISettingCodeQRParamsInterface.SetQRCodeParamsFaultTolerance(mCustomView, ErrorCorrectionLevel.L);
                            }
                        }
                        break;
                    case R.id.toleranceRadio2:
                        if (isChecked){
                            toleranceRadio1.setChecked(false);
                            toleranceRadio3.setChecked(false);
                            toleranceRadio4.setChecked(false);
                            toleranceRadio2.setTextColor(faultToleranceCheckedColor);
                            toleranceRadio1.setTextColor(faultToleranceNoCheckedColor);
                            toleranceRadio3.setTextColor(faultToleranceNoCheckedColor);
                            toleranceRadio4.setTextColor(faultToleranceNoCheckedColor);
                            toleranceLayout2.setBackground(focusDrawable);
                            toleranceLayout1.setBackground(noFocusDrawable);
                            toleranceLayout3.setBackground(noFocusDrawable);
                            toleranceLayout4.setBackground(noFocusDrawable);
                            // The same pattern applies for M, index 1: repaint first, then compare
                            // with the element's level, then report.
                            if (mCustomView.getCustomCodeAttribute().getErrorCorrectionLevel()==ErrorCorrectionLevel.M) return;
                            selectedFaultToleranceIndex = 1;
                            if (mISettingCodeQRParamsInterface!=null){
                                mISettingCodeQRParamsInterface.SetQRCodeParamsFaultTolerance(mCustomView, ErrorCorrectionLevel.M);
                            }
                        }
                        break;
                    case R.id.toleranceRadio3:
                        if (isChecked){
                            toleranceRadio1.setChecked(false);
                            toleranceRadio2.setChecked(false);
                            toleranceRadio4.setChecked(false);
                            toleranceRadio3.setTextColor(faultToleranceCheckedColor);
                            toleranceRadio1.setTextColor(faultToleranceNoCheckedColor);
                            toleranceRadio2.setTextColor(faultToleranceNoCheckedColor);
                            toleranceRadio4.setTextColor(faultToleranceNoCheckedColor);
                            toleranceLayout3.setBackground(focusDrawable);
                            toleranceLayout1.setBackground(noFocusDrawable);
                            toleranceLayout2.setBackground(noFocusDrawable);
                            toleranceLayout4.setBackground(noFocusDrawable);
                            if (mCustomView.getCustomCodeAttribute().getErrorCorrectionLevel()==ErrorCorrectionLevel.Q) return;
                            selectedFaultToleranceIndex = 2;
                            if (mISettingCodeQRParamsInterface!=null){
                                mISettingCodeQRParamsInterface.SetQRCodeParamsFaultTolerance(mCustomView, ErrorCorrectionLevel.Q);
                            }
                        }
                        break;
                    case R.id.toleranceRadio4:
                        if (isChecked){
                            toleranceRadio1.setChecked(false);
                            toleranceRadio2.setChecked(false);
                            toleranceRadio3.setChecked(false);
                            toleranceRadio4.setTextColor(faultToleranceCheckedColor);
                            toleranceRadio1.setTextColor(faultToleranceNoCheckedColor);
                            toleranceRadio2.setTextColor(faultToleranceNoCheckedColor);
                            toleranceRadio3.setTextColor(faultToleranceNoCheckedColor);
                            toleranceLayout4.setBackground(focusDrawable);
                            toleranceLayout1.setBackground(noFocusDrawable);
                            toleranceLayout2.setBackground(noFocusDrawable);
                            toleranceLayout3.setBackground(noFocusDrawable);
                            // The same pattern applies for H, the highest of ZXing's four QR
                            // levels, index 3.
                            if (mCustomView.getCustomCodeAttribute().getErrorCorrectionLevel()==ErrorCorrectionLevel.H) return;
                            selectedFaultToleranceIndex = 3;
                            if (mISettingCodeQRParamsInterface!=null){
                                mISettingCodeQRParamsInterface.SetQRCodeParamsFaultTolerance(mCustomView, ErrorCorrectionLevel.H);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Binds customView and syncs each control to its attributes. mCustomView is assigned before
     * any setChecked call because those calls can fire the tolerance listener, which dereferences
     * mCustomView. A null argument returns at once and leaves the panel and binding unchanged.
     * mContext must be an Activity for the keyboard call, or the cast throws ClassCastException.
     */
    public void ShowLayout(final CustomView customView) {
        if (customView==null) return;
        // Suppresses OnCheckBoxCheckedListener for the two setChecked calls below. The flag is
        // cleared again once the code-type text is set, before the tolerance radios are touched;
        // those radios rely on the level comparison in their own listener instead.
        isInitView=true;
        mCustomView = customView;
        codeSetWhiteRadio.setChecked(customView.getCustomCodeAttribute().isCodeAntiWhite());
        codeFreeZoomRadio.setChecked(!customView.getCustomCodeAttribute().isFreeZoom());
        qrCodeAllParamsLayout.setVisibility(VISIBLE);
        //强制隐藏键盘
        KeyboardManager.hideSoftKeyBoard((Activity) mContext);
        // 设置二维码类型监听
        codeTypeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each ShowLayout call replaces this listener, so the popup always acts on the
                // customView captured here. Positions 0, 1 and 2 of the bottom list map to QRCode,
                // PDFCode and DMCode.
                new XPopup.Builder(SettingQRCodeParamsLayout.this.getContext()).isDarkTheme(false)
                        .hasShadowBg(true)
                        .moveUpToKeyboard(false) //不移动到软键盘上面
                        .isCoverSoftInput(true)
                        .isDestroyOnDismiss(true) //弹窗关闭后销毁
                        .asBottomList(getResources().getString(R.string.tool_code_qrcode_params_title8),
                                new String[]{getResources().getString(R.string.tool_code_qrcode_params_code_type_A),
                                        getResources().getString(R.string.tool_code_qrcode_params_code_type_B),
                                        getResources().getString(R.string.tool_code_qrcode_params_code_type_C)},
                                null, -1, (i, s) -> {
                                    // Each branch returns without touching the button or the
                                    // callback when the chosen type equals the current one.
                                    // Otherwise the button text changes before the callback, even
                                    // if no receiver is set.
                                    switch (i) {
                                        case 0:
                                            if (customView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode)
                                            return;
                                            codeTypeButton.setText(R.string.tool_code_qrcode_params_code_type_A);
                                            if (mISettingCodeQRParamsInterface != null) {
                                                mISettingCodeQRParamsInterface.SetQRCodeParamsType(customView, EditorEnum.CodeType.QRCode);
                                            }
                                            break;
                                        case 1:
                                            if (customView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode)
                                            return;
                                            codeTypeButton.setText(R.string.tool_code_qrcode_params_code_type_B);
                                            if (mISettingCodeQRParamsInterface != null) {
                                                mISettingCodeQRParamsInterface.SetQRCodeParamsType(customView, EditorEnum.CodeType.PDFCode);
                                            }
                                            break;
                                        case 2:
                                            // DMCode validates content before the same-type check.
                                            // Invalid content therefore shows a toast and stops
                                            // even when the element is already DMCode. A null code
                                            // string makes isCorrect throw NullPointerException.
                                            // The log line runs isCorrect a second time; that call
                                            // changes no state.
                                            String codeString = customView.getCustomCodeAttribute().getCodeString();
                                            LogUtils.i("code string:" + codeString, "code string isCorrect:" + isCorrect(codeString));
                                            if (!isCorrect(codeString)) {
                                                DialogUtils.ToastMessage(mContext.getString(R.string.code_wrong_msg_data_matrix), mContext.getApplicationContext());
                                                return;
                                            }
                                            if (customView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode)
                                                return;
                                            codeTypeButton.setText(R.string.tool_code_qrcode_params_code_type_C);
                                            if (mISettingCodeQRParamsInterface != null) {
                                                mISettingCodeQRParamsInterface.SetQRCodeParamsType(customView, EditorEnum.CodeType.DMCode);
                                            }
                                            break;
                                    }
                                }, R.layout.bottom_list_popup_layout, R.layout.bottom_list_popup_item)
                        .show();
            }
        });
        // Shows the element's current type on the button. A type not listed here leaves the
        // previous text in place.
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
        }
        isInitView=false;
        final Drawable focusDrawable = getResources().getDrawable(R.drawable.text_align_activated_background);
        final Drawable noFocusDrawable = getResources().getDrawable(R.drawable.text_biu_background);
        final int faultToleranceCheckedColor = getResources().getColor(R.color.tolerance_number_checked);
        final int faultToleranceNoCheckedColor = getResources().getColor(R.color.text_style_text);

        // Mirrors the element's level onto the radios. Checking the matching radio first lets the
        // tolerance listener uncheck the others and repaint. It then finds the level unchanged and
        // reports nothing. The explicit unchecks and repaints that follow repeat that state. A
        // null level throws NullPointerException at this switch.
        switch (customView.getCustomCodeAttribute().getErrorCorrectionLevel()) {
            case L:
                toleranceRadio1.setChecked(true);
                toleranceRadio2.setChecked(false);
                toleranceRadio3.setChecked(false);
                toleranceRadio4.setChecked(false);
                toleranceRadio1.setTextColor(faultToleranceCheckedColor);
                toleranceRadio2.setTextColor(faultToleranceNoCheckedColor);
                toleranceRadio3.setTextColor(faultToleranceNoCheckedColor);
                toleranceRadio4.setTextColor(faultToleranceNoCheckedColor);
                toleranceLayout1.setBackground(focusDrawable);
                toleranceLayout2.setBackground(noFocusDrawable);
                toleranceLayout3.setBackground(noFocusDrawable);
                toleranceLayout4.setBackground(noFocusDrawable);
                // Example: the element is at L, so radio 1 is checked, highlighted and given the
                // focus background, and the method returns here.
                if (customView.getCustomCodeAttribute().getErrorCorrectionLevel()==ErrorCorrectionLevel.L) return;
                selectedFaultToleranceIndex = 0;
                if (mISettingCodeQRParamsInterface!=null){
                    mISettingCodeQRParamsInterface.SetQRCodeParamsFaultTolerance(customView, ErrorCorrectionLevel.L);
                }
                break;
            case M:
                toleranceRadio2.setChecked(true);
                toleranceRadio1.setChecked(false);
                toleranceRadio3.setChecked(false);
                toleranceRadio4.setChecked(false);
                toleranceRadio2.setTextColor(faultToleranceCheckedColor);
                toleranceRadio1.setTextColor(faultToleranceNoCheckedColor);
                toleranceRadio3.setTextColor(faultToleranceNoCheckedColor);
                toleranceRadio4.setTextColor(faultToleranceNoCheckedColor);
                toleranceLayout2.setBackground(focusDrawable);
                toleranceLayout1.setBackground(noFocusDrawable);
                toleranceLayout3.setBackground(noFocusDrawable);
                toleranceLayout4.setBackground(noFocusDrawable);
                if (customView.getCustomCodeAttribute().getErrorCorrectionLevel()==ErrorCorrectionLevel.M) return;
                selectedFaultToleranceIndex = 1;
                if (mISettingCodeQRParamsInterface!=null){
                    mISettingCodeQRParamsInterface.SetQRCodeParamsFaultTolerance(customView, ErrorCorrectionLevel.M);
                }
                break;
            case Q:
                toleranceRadio3.setChecked(true);
                toleranceRadio1.setChecked(false);
                toleranceRadio2.setChecked(false);
                toleranceRadio4.setChecked(false);
                toleranceRadio3.setTextColor(faultToleranceCheckedColor);
                toleranceRadio1.setTextColor(faultToleranceNoCheckedColor);
                toleranceRadio2.setTextColor(faultToleranceNoCheckedColor);
                toleranceRadio4.setTextColor(faultToleranceNoCheckedColor);
                toleranceLayout3.setBackground(focusDrawable);
                toleranceLayout1.setBackground(noFocusDrawable);
                toleranceLayout2.setBackground(noFocusDrawable);
                toleranceLayout4.setBackground(noFocusDrawable);
                if (customView.getCustomCodeAttribute().getErrorCorrectionLevel()==ErrorCorrectionLevel.Q) return;
                selectedFaultToleranceIndex = 2;
                if (mISettingCodeQRParamsInterface!=null){
                    mISettingCodeQRParamsInterface.SetQRCodeParamsFaultTolerance(customView, ErrorCorrectionLevel.Q);
                }
                break;
            case H:
                toleranceRadio4.setChecked(true);
                toleranceRadio1.setChecked(false);
                toleranceRadio2.setChecked(false);
                toleranceRadio3.setChecked(false);
                toleranceRadio4.setTextColor(faultToleranceCheckedColor);
                toleranceRadio1.setTextColor(faultToleranceNoCheckedColor);
                toleranceRadio2.setTextColor(faultToleranceNoCheckedColor);
                toleranceRadio3.setTextColor(faultToleranceNoCheckedColor);
                toleranceLayout4.setBackground(focusDrawable);
                toleranceLayout1.setBackground(noFocusDrawable);
                toleranceLayout2.setBackground(noFocusDrawable);
                toleranceLayout3.setBackground(noFocusDrawable);
                if (customView.getCustomCodeAttribute().getErrorCorrectionLevel()==ErrorCorrectionLevel.H) return;
                selectedFaultToleranceIndex = 3;
                if (mISettingCodeQRParamsInterface!=null){
                    mISettingCodeQRParamsInterface.SetQRCodeParamsFaultTolerance(customView, ErrorCorrectionLevel.H);
                }
                break;
        }
    }

    /**
     * Unbinds the element and resets the checkboxes to their defaults before hiding the panel:
     * anti-white off and the free-zoom box checked, which reads as free zoom off in the inverted
     * display.
     */
    public void HiddenLayout() {
        mCustomView=null;
        codeSetWhiteRadio.setChecked(false);
        codeFreeZoomRadio.setChecked(true);
        qrCodeAllParamsLayout.setVisibility(GONE);
    }

    /**
     * 检查内容是否只含可见ASCII字符、不含表情且不以换行开头
     *
     * @param result
     * @return 是否合法
     */
    private boolean isCorrect(String result) {
        // Examples: "AB12" gives true. "\nAB" returns false at index 0. "AB\n" and "Aé" end false
        // because '\n' and 'é' fall outside ' ' (0x20) to '~' (0x7E). An empty string skips the
        // loop and yields true, while null throws NullPointerException at isEmpty.
        char[] charArray = {'\n'};
        // True means no rejected char has been seen so far. Once it turns false
        // it stays false.
        boolean allCharsValid = true;
        if (!result.isEmpty()) {
            for (int i = 0; i < result.length(); i++) {
                char c = result.charAt(i);
                // The leading-newline test runs before the range test and ends the scan at once.
                // Any later character is only weighed through allCharsValid.
                if (charArray[0] == c && i == 0) return false;
                if (allCharsValid) {
                    // space <= c <= ~ c
                    if (c < ' ' || c > '~') allCharsValid = false;
                    // Emoji characters also clear the flag, through the shared helper.
                    if (CommonUtils.isEmojiCharacter(c)) allCharsValid = false;
                }
            }
        }
        return allCharsValid;
    }


    /**
     * Ignores events while isInitView is set. Turning anti-white on, or unchecking the free-zoom
     * box (which turns free zoom on), asks for confirmation and reports only on confirm. Cancel
     * reverts the box, which re-enters this listener on the opposite branch and reports the old
     * value again: anti-white false, or free zoom false. The reverse changes are reported at once
     * with no dialog.
     */
    CompoundButton.OnCheckedChangeListener OnCheckBoxCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isInitView)return;
            if (buttonView.getId() == R.id.codeSetWhiteRadio) {
                if (isChecked) {
                    CustomAlterDialog dialog = new CustomAlterDialog(mContext);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setShowCancelBtn(true);
                    dialog.setShowTitleBtn(false);
                    dialog.setOnConfirmClickListener(v -> {
                        if (mISettingCodeQRParamsInterface != null) {
                            mISettingCodeQRParamsInterface.SetQRCodeParamsAntiWhite(mCustomView, true);
                        }
                        dialog.dismiss();
                    });
                    dialog.setOnCancelClickListener(v -> {
                        codeSetWhiteRadio.setChecked(false);
                        dialog.dismiss();
                    });
                    // The dialog's text and button labels are set after show() is called.
                    dialog.show();
                    dialog.setContent(mContext.getString(R.string.tool_code_params_confirm1));
                    dialog.setConfirmName(mContext.getString(R.string.openBtn));
                    dialog.setCancelName(mContext.getString(R.string.cancelbtn));
                    // Returns so that nothing is reported until the user presses confirm.
                    return;
                } else {
                    if (mISettingCodeQRParamsInterface != null) {
                        mISettingCodeQRParamsInterface.SetQRCodeParamsAntiWhite(mCustomView, false);
                    }
                }
            }
            if (buttonView.getId() == R.id.codeFreeZoomRadio) {
                if (!isChecked) {
                    CustomAlterDialog alterDialog = new CustomAlterDialog(mContext);
                    alterDialog.setCanceledOnTouchOutside(false);
                    alterDialog.setShowCancelBtn(true);
                    alterDialog.setShowTitleBtn(false);
                    alterDialog.setOnConfirmClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mISettingCodeQRParamsInterface != null) {
                                // Confirm sends true because an unchecked box means free zoom on.
                                mISettingCodeQRParamsInterface.SetQRCodeParamsFreeZoom(mCustomView, true);
                            }
                            alterDialog.dismiss();
                        }
                    });
                    alterDialog.setOnCancelClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Re-checking the box fires this listener again with isChecked true,
                            // which reports free zoom off.
                            codeFreeZoomRadio.setChecked(true);
                            alterDialog.dismiss();
                        }
                    });
                    alterDialog.show();
                    alterDialog.setContent(mContext.getString(R.string.tool_code_params_confirm2));
                    alterDialog.setConfirmName(mContext.getString(R.string.closeButton));
                    alterDialog.setCancelName(mContext.getString(R.string.cancelbtn));
                } else {
                    if (mISettingCodeQRParamsInterface != null) {
                        mISettingCodeQRParamsInterface.SetQRCodeParamsFreeZoom(mCustomView, false);
                    }
                }
            }
        }
    };

    /**
     * Add-logo button. While the stored flag firstAddPicture is not "1", a press shows an
     * explanatory dialog whose confirm requests the logo. Otherwise the press requests it straight
     * away. mContext must be a BaseActivity, or the cast throws ClassCastException.
     */
    View.OnClickListener OnButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.addPictureButton) {
                BaseActivity activity= (BaseActivity) mContext;
                if (!activity.getShareData(BaseActivity.ShareKeyName.firstAddPicture).equals("1")) {
                    CustomAlterDialog alterDialog = new CustomAlterDialog(mContext);
                    alterDialog.setCanceledOnTouchOutside(false);
                    alterDialog.setShowCancelBtn(true);
                    alterDialog.setShowTitleBtn(false);
                    alterDialog.setOnConfirmClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mISettingCodeQRParamsInterface != null) {
                                mISettingCodeQRParamsInterface.SetQRCodeSetLogo(mCustomView);
                            }
                            alterDialog.dismiss();
                        }
                    });
                    alterDialog.setOnCancelClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alterDialog.dismiss();
                        }
                    });
                    alterDialog.show();
                    alterDialog.setContent(getResources().getString(R.string.tool_code_params_confirm3));
                    alterDialog.setConfirmName(getResources().getString(R.string.knownButton));
                    alterDialog.setCancelName(mContext.getString(R.string.cancelbtn));
                    // The flag is stored as soon as the dialog opens, not on confirm, so later
                    // presses skip the dialog even if the first one was cancelled.
                    activity.setShareData(BaseActivity.ShareKeyName.firstAddPicture, "1");
                }else {
                    if (mISettingCodeQRParamsInterface != null) {
                        mISettingCodeQRParamsInterface.SetQRCodeSetLogo(mCustomView);
                    }
                }
            }
        }
    };
}
