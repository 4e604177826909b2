/*
 * Drives an editor panel that edits the barcode settings of one selected CustomView: whether the
 * number text is shown below the bars or hidden, centred or tiled alignment, anti-white, free
 * zoom, and the symbology (Code128, Code39, Code93, EAN-13, EAN-8). ShowLayout copies the view's
 * current attributes into the controls and makes the panel visible. Each user change is then sent
 * out through ISettingCodeBarParamsInterface together with that view. isInitView is raised while
 * ShowLayout writes the controls, so the checkbox listener and the type-list callback ignore those
 * programmatic changes. Before a symbology switch, the stored code text is checked, and for EAN
 * types it is padded or cut and given a check digit. HiddenLayout drops the view and hides the
 * panel again.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;

import java.util.regex.Pattern;

/**
 * Inflates its content into itself and starts hidden. Callers should pass a callback with
 * setISettingCodeBarParamsInterface before ShowLayout, because some listeners below use it without
 * a null check.
 */
public class SettingBarCodeParamsLayout extends LinearLayout {
    private final Context mContext;
    private LinearLayout barCodeParamsLayout;
    private RadioButton barcodeWithNumberRadio;
    private RadioButton barcodeWithoutNumberRadio;
    private RadioButton barcodeAlignCenterRadio;
    private RadioButton barcodeAlignTileRadio;
    private LinearLayout barcodeWithNumberLayout;
    private LinearLayout barcodeWithoutNumberLayout;
    private LinearLayout barcodeAlignCenterLayout;
    private LinearLayout barcodeAlignTileLayout;
    /**
     * Created at the end of initView and shared by the two number-position radios, so each pair
     * works through one switch on the button id.
     */
    private CompoundButton.OnCheckedChangeListener onWithNumberCheckedChangeListener;
    private CompoundButton.OnCheckedChangeListener onAlignCheckedChangeListener;
    /**
     * Receives every change. The radio listeners call it directly, while the checkbox and
     * type-list paths skip the call when it is null.
     */
    private ISettingCodeBarParamsInterface mISettingCodeBarParamsInterface;
    /**
     * The view whose settings are being edited. ShowLayout sets it, HiddenLayout clears it, and it
     * is passed as the first argument of every callback.
     */
    private CustomView mCustomView;
    private Button codeTypeButton;
    private CheckBox codeSetWhiteRadio;
    private CheckBox codeFreeZoomRadio;
    /**
     * Kept in a field so a tap on the type button while the list is still showing does nothing. A
     * new popup is built on each open.
     */
    BottomListPopupView bottomListPopupView;
    /**
     * Index into the type list, in the order 0 Code128, 1 Code39, 2 Code93, 3 EAN-13, 4 EAN-8.
     */
    private int selectedCodeTypeIndex = 0;
    /**
     * Copy of the view's code text taken in ShowLayout. The type-switch checks read this copy
     * rather than reading the view again.
     */
    private String codeString = "";
    /**
     * True only while ShowLayout is writing control states. It is cleared at the end of that
     * method.
     */
    private boolean isInitView = false;
    public SettingBarCodeParamsLayout(Context context) {
        this(context, null);
    }

    public SettingBarCodeParamsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The radio listeners are attached only after initView, because initView creates them at its
     * very end and they are null before that. OnCheckBoxCheckedListener is a field initializer, so
     * it already exists when initView hands it to the checkboxes.
     */
    public SettingBarCodeParamsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext =  context;
        initView();
        barcodeWithNumberRadio.setOnCheckedChangeListener(onWithNumberCheckedChangeListener);
        barcodeWithoutNumberRadio.setOnCheckedChangeListener(onWithNumberCheckedChangeListener);
        barcodeAlignCenterRadio.setOnCheckedChangeListener(onAlignCheckedChangeListener);
        barcodeAlignTileRadio.setOnCheckedChangeListener(onAlignCheckedChangeListener);
    }
    public void setISettingCodeBarParamsInterface(ISettingCodeBarParamsInterface iSettingCodeBarParamsInterface) {
        this.mISettingCodeBarParamsInterface = iSettingCodeBarParamsInterface;
    }
    /**
     * 初始化控件
     */
    @SuppressLint("ResourceType")
    private void initView() {
        // With attachToRoot set to true, inflate returns this layout itself, so the findViewById
        // calls below search this panel's own children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.setting_barcode_params_layout, this, true);
        // dbg marks the selected option of a pair and ebg marks the other one. Both locals are
        // captured by the two radio listeners created below.
        Drawable dbg = getResources().getDrawable(R.drawable.text_align_activated_background);
        Drawable ebg =  getResources().getDrawable(R.drawable.text_biu_background);
        // 参数布局
        barCodeParamsLayout = view.findViewById(R.id.barCodeParamsLayout);
        // The panel stays hidden until ShowLayout fills it for a selected view.
        barCodeParamsLayout.setVisibility(GONE);

        barcodeWithNumberLayout = view.findViewById(R.id.barcodeWithNumberLayout);
        barcodeWithoutNumberLayout = view.findViewById(R.id.barcodeWithoutNumberLayout);
        barcodeAlignCenterLayout = view.findViewById(R.id.barcodeAlignCenterLayout);
        barcodeAlignTileLayout = view.findViewById(R.id.barcodeAlignTileLayout);
        codeTypeButton = view.findViewById(R.id.codeTypeButton);

        barcodeWithNumberRadio = view.findViewById(R.id.barcodeWithNumberRadio);
        barcodeWithoutNumberRadio = view.findViewById(R.id.barcodeWithoutNumberRadio);
        barcodeAlignCenterRadio = view.findViewById(R.id.barcodeAlignCenterRadio);
        barcodeAlignTileRadio = view.findViewById(R.id.barcodeAlignTileRadio);

        codeSetWhiteRadio = (CheckBox) view.findViewById(R.id.codeSetWhiteRadio);
        codeSetWhiteRadio.setOnCheckedChangeListener(OnCheckBoxCheckedListener);
        codeFreeZoomRadio = (CheckBox) view.findViewById(R.id.codeFreeZoomRadio);
        codeFreeZoomRadio.setOnCheckedChangeListener(OnCheckBoxCheckedListener);

        // Acts only on a check. Unchecking the partner radio re-enters this listener with
        // isChecked false, and that call changes nothing.
        onWithNumberCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // 获取当前选中的选项ID
                int selectedId = compoundButton.getId();
                switch (selectedId) {
                    case R.id.barcodeWithNumberRadio:
                        if (isChecked) {
                            // The two radios are kept mutually exclusive here by hand. Checking
                            // one clears the other and swaps the highlight backgrounds.
                            barcodeWithoutNumberRadio.setChecked(false);
                            barcodeWithNumberLayout.setBackground(dbg);
                            barcodeWithoutNumberLayout.setBackground(ebg);
                            // No null check here, so the callback must already be set whenever
                            // this radio changes state. That includes the setChecked calls in
                            // ShowLayout.
                            mISettingCodeBarParamsInterface.SetBarCodeParamsContentPosition(mCustomView, ISettingCodeBarParamsInterface.BarCodeShowType.down);
                        }
                        break;
                    case R.id.barcodeWithoutNumberRadio:
                        if (isChecked) {
                            barcodeWithNumberRadio.setChecked(false);
                            barcodeWithNumberLayout.setBackground(ebg);
                            barcodeWithoutNumberLayout.setBackground(dbg);
                            mISettingCodeBarParamsInterface.SetBarCodeParamsContentPosition(mCustomView, ISettingCodeBarParamsInterface.BarCodeShowType.none);
                        }
                        break;
                }
            }
        };
        // Same pattern as the number-position listener, but for the centred and tiled alignment
        // pair. It reports through SetBarCodeParamsContentAlign.
        onAlignCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // 获取当前选中的选项ID
                int selectedId = compoundButton.getId();
                switch (selectedId) {
                    case R.id.barcodeAlignCenterRadio:
                        if (isChecked) {
                            barcodeAlignTileRadio.setChecked(false);
                            barcodeAlignCenterLayout.setBackground(dbg);
                            barcodeAlignTileLayout.setBackground(ebg);
                            mISettingCodeBarParamsInterface.SetBarCodeParamsContentAlign(mCustomView, ISettingCodeBarParamsInterface.BarCodeAlignType.center);
                        }
                        break;
                    case R.id.barcodeAlignTileRadio:
                        if (isChecked) {
                            barcodeAlignCenterRadio.setChecked(false);
                            barcodeAlignCenterLayout.setBackground(ebg);
                            barcodeAlignTileLayout.setBackground(dbg);
                            mISettingCodeBarParamsInterface.SetBarCodeParamsContentAlign(mCustomView, ISettingCodeBarParamsInterface.BarCodeAlignType.tile);
                        }
                        break;
                }
            }
        };
    }

    /**
     * Shared by both checkboxes. Because it is a field initializer, it runs before the constructor
     * body and is ready when initView attaches it.
     */
    CompoundButton.OnCheckedChangeListener OnCheckBoxCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Skips everything while ShowLayout restores the saved state. Without this, showing a
            // view with anti-white on would open the confirmation dialog.
            if (isInitView == true){
                return;
            }
            if (compoundButton.getId() == R.id.codeSetWhiteRadio){
                // Turning anti-white on asks first, and the box stays checked while the dialog is
                // open. Confirm sends true. Cancel unchecks the box, which re-enters this listener
                // with false and sends SetBarCodeParamsAntiWhite(view, false).
                if (isChecked){
                    // Touching outside the dialog does not close it, so the user must press one of
                    // its two buttons, and one of the two listeners below always runs.
                    XPopup.Builder builder = new XPopup.Builder(mContext)
                            .dismissOnTouchOutside(false);
                    builder.asConfirm("", mContext.getString(R.string.tool_code_params_confirm1), mContext.getString(R.string.cancelbtn),
                            mContext.getString(R.string.openBtn), new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    if (mISettingCodeBarParamsInterface != null){
                                        mISettingCodeBarParamsInterface.SetBarCodeParamsAntiWhite(mCustomView, true);
                                    }
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    codeSetWhiteRadio.setChecked(false);
                                }
                            }, false,
                            R.layout.dialog_tips
                    ).show();
                }else{
                    // Turning anti-white off is applied at once, with no confirmation.
                    if (mISettingCodeBarParamsInterface != null){
                        mISettingCodeBarParamsInterface.SetBarCodeParamsAntiWhite(mCustomView, false);
                    }
                }
            }
            // This box is inverted: checked means free zoom is off, as ShowLayout sets it from
            // !isFreeZoom(). Checking it sends false at once. Unchecking it asks first; confirm
            // sends true, and cancel re-checks the box, which re-enters here and sends false
            // again.
            if (compoundButton.getId() == R.id.codeFreeZoomRadio){
                if (isChecked){
                    if (mISettingCodeBarParamsInterface != null){
                        mISettingCodeBarParamsInterface.SetBarCodeParamsFreeZoom(mCustomView, false);
                    }
                }else{
                    XPopup.Builder builder = new XPopup.Builder(mContext)
                            .dismissOnTouchOutside(false);
                    builder.asConfirm("", mContext.getString(R.string.tool_code_params_confirm2), mContext.getString(R.string.cancelbtn),
                            mContext.getString(R.string.closeButton), new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    if (mISettingCodeBarParamsInterface != null) {
                                        mISettingCodeBarParamsInterface.SetBarCodeParamsFreeZoom(mCustomView, true);
                                    }
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    codeFreeZoomRadio.setChecked(true);
                                }
                            }, false,
                            R.layout.dialog_tips
                    ).show();
                }
            }
        }
    };

    /**
     * 显示布局
     *
     * @param customView 选中的view
     */
    public void ShowLayout(CustomView customView) {
        // A null view is ignored, and the panel keeps whatever state and visibility it already
        // had.
        if (customView == null) {
            return;
        }
        // Raised before any setChecked call, so the checkbox listener and the type-list callback
        // treat the writes below as restores and do nothing.
        isInitView = true;
        mCustomView = customView;
        Drawable dbg = getResources().getDrawable(R.drawable.text_align_activated_background);
        Drawable ebg =  getResources().getDrawable(R.drawable.text_biu_background);
        // setChecked fires a listener only when the state actually changes. Because isInitView is
        // set, neither checkbox change opens a dialog or reaches the callback.
        codeSetWhiteRadio.setChecked(mCustomView.getCustomCodeAttribute().isCodeAntiWhite());
        codeFreeZoomRadio.setChecked(!mCustomView.getCustomCodeAttribute().isFreeZoom());
        // The radio listeners do not check isInitView. When a radio's state changes here, its
        // listener runs and sends this same value back through the interface for mCustomView. Any
        // position other than down is shown as without number.
        if (customView.getCustomCodeBarAttribute().getShowBarCodeStringType() == CreateCodeHelper.ShowBarCodeStringType.down) {
            barcodeWithNumberRadio.setChecked(true);
            barcodeWithoutNumberRadio.setChecked(false);
            barcodeWithNumberLayout.setBackground(dbg);
            barcodeWithoutNumberLayout.setBackground(ebg);
        } else {
            barcodeWithNumberRadio.setChecked(false);
            barcodeWithoutNumberRadio.setChecked(true);
            barcodeWithNumberLayout.setBackground(ebg);
            barcodeWithoutNumberLayout.setBackground(dbg);
        }

        // Any alignment other than center is shown as tiled.
        if (customView.getCustomCodeBarAttribute().getShowBarCodeAlignType() == CreateCodeHelper.ShowBarCodeAlignType.center) {
            barcodeAlignCenterRadio.setChecked(true);
            barcodeAlignTileRadio.setChecked(false);
            barcodeAlignCenterLayout.setBackground(dbg);
            barcodeAlignTileLayout.setBackground(ebg);
        } else {
            barcodeAlignCenterRadio.setChecked(false);
            barcodeAlignTileRadio.setChecked(true);
            barcodeAlignCenterLayout.setBackground(ebg);
            barcodeAlignTileLayout.setBackground(dbg);
        }
        // Copy of the code text that the Code39, Code93, EAN-13 and EAN-8 checks use when the user
        // later picks a type.
        codeString = customView.getCustomCodeAttribute().getCodeString();
        String codeTypeString = "";
        // Maps the current format to its list index and button label. Code128, and any format not
        // listed, falls to index 0 with the type A label.
        switch (customView.getCustomCodeBarAttribute().getShowBarCodeFormatType()){
            case Code39:
                selectedCodeTypeIndex = 1;
                codeTypeString = mContext.getString(R.string.tool_code_barcode_params_code_type_B);
                break;
            case Code93:
                selectedCodeTypeIndex = 2;
                codeTypeString = mContext.getString(R.string.tool_code_barcode_params_code_type_C);
                break;
            case Ean13:
                selectedCodeTypeIndex = 3;
                codeTypeString = mContext.getString(R.string.tool_code_barcode_params_code_type_D);
                break;
            case Ean8:
                selectedCodeTypeIndex = 4;
                codeTypeString = mContext.getString(R.string.tool_code_barcode_params_code_type_E);
                break;
            default:
                selectedCodeTypeIndex = 0;
                codeTypeString = mContext.getString(R.string.tool_code_barcode_params_code_type_A);
                break;
        }
        codeTypeButton.setText(codeTypeString);
        // A new listener replaces the old one on each ShowLayout, so the lambda's customView is
        // always the most recently shown view.
        codeTypeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops a second popup from stacking over one that is already open.
                if (bottomListPopupView != null && bottomListPopupView.isShow()){
                    return;
                }
                // The order of these labels sets the positions handled in the callback: 0 Code128,
                // 1 Code39, 2 Code93, 3 EAN-13, 4 EAN-8.
                String[] listArrays = {getResources().getString(R.string.tool_code_barcode_params_code_type_A),
                        getResources().getString(R.string.tool_code_barcode_params_code_type_B),
                        getResources().getString(R.string.tool_code_barcode_params_code_type_C),
                        getResources().getString(R.string.tool_code_barcode_params_code_type_D),
                        getResources().getString(R.string.tool_code_barcode_params_code_type_E)};

                // isDestroyOnDismiss(true) throws the popup away when it closes, which is why one
                // is rebuilt on every tap.
                bottomListPopupView = new XPopup.Builder(getContext())
                        .isDarkTheme(false) // 设置是否暗黑主题
                        .hasShadowBg(true) // 背景阴影
                        .moveUpToKeyboard(false) // 是否移动到软键盘上面
                        .isCoverSoftInput(true)// 是否覆盖软键盘
                        .isDestroyOnDismiss(true)
                        .asBottomList(getResources().getString(R.string.tool_code_qrcode_params_title8),
                                listArrays,
                                null,
                                -1,
                                (position, text) -> {
                                    // Ignores a pick that arrives while ShowLayout is running.
                                    if (isInitView){
                                        return;
                                    }
                                    // Dismissed before any check, so each early return below still
                                    // leaves the list closed.
                                    bottomListPopupView.dismiss();
                                    // Set before validation, so a pick that is rejected below
                                    // still leaves the index at the rejected position.
                                    selectedCodeTypeIndex = position;
                                    // 0:Code128 1:Code39 2:Code93 3:EAN-13 4:EAN-8
                                    if (position == 0){
                                        // Picking the current type is a no-op. Code128 has no
                                        // content check before it is applied.
                                        if (customView.getCustomCodeBarAttribute().getShowBarCodeFormatType() == CreateCodeHelper.ShowBarCodeFormatType.Code128){
                                            return;
                                        }
                                        selectedCodeTypeIndex = 0;
                                        codeTypeButton.setText(mContext.getString(R.string.tool_code_barcode_params_code_type_A));
                                        if (mISettingCodeBarParamsInterface != null){
                                            mISettingCodeBarParamsInterface.SetBarCodeParamsType(customView, ISettingCodeBarParamsInterface.BarCodeType.code128);
                                        }
                                     }
                                     if (position == 1){
                                         if (customView.getCustomCodeBarAttribute().getShowBarCodeFormatType() == CreateCodeHelper.ShowBarCodeFormatType.Code39){
                                             return;
                                         }
                                         // The pattern is matched against one character at a time,
                                         // so it is true only for an ASCII letter a to z. Empty
                                         // text is also rejected. Digits, capitals and other
                                         // characters pass.
                                         boolean islower = false;
                                         String code = codeString;
                                         if (!code.isEmpty()) {
                                             char[] charArray = code.toCharArray();
                                             for (char charText : charArray) {
                                                 String singleCharacter = String.valueOf(charText);
                                                 String containLowerCasePattern = "^[a-z]+$";
                                                 if (Pattern.matches(containLowerCasePattern, singleCharacter)) {
                                                     islower = true;
                                                     break;
                                                 }
                                             }
                                         } else islower = true;
                                         // On rejection a toast is shown and no callback runs, so
                                         // the view keeps its current type.
                                         if (islower){
                                             DialogUtils.ToastMessage(mContext.getString(R.string.codeWrongMsg1), mContext.getApplicationContext());
                                             return;
                                         }
                                         selectedCodeTypeIndex = 1;
                                         codeTypeButton.setText(mContext.getString(R.string.tool_code_barcode_params_code_type_B));
                                         if (mISettingCodeBarParamsInterface != null){
                                             mISettingCodeBarParamsInterface.SetBarCodeParamsType(customView, ISettingCodeBarParamsInterface.BarCodeType.code39);
                                         }
                                     }
                                     // Code93 uses the same lowercase and empty-text check as
                                     // Code39.
                                     if (position == 2){
                                         if (customView.getCustomCodeBarAttribute().getShowBarCodeFormatType() == CreateCodeHelper.ShowBarCodeFormatType.Code93){
                                             return;
                                         }
                                         boolean islower = false;
                                         String code = codeString;
                                         if (!code.isEmpty()) {
                                             char[] charArray = code.toCharArray();
                                             for (char charText : charArray) {
                                                 String singleCharacter = String.valueOf(charText);
                                                 String containLowerCasePattern = "^[a-z]+$";
                                                 if (Pattern.matches(containLowerCasePattern, singleCharacter)) {
                                                     islower = true;
                                                     break;
                                                 }
                                             }
                                         } else islower = true;
                                         if (islower){
                                             DialogUtils.ToastMessage(mContext.getString(R.string.codeWrongMsg1), mContext.getApplicationContext());
                                             return;
                                         }
                                         selectedCodeTypeIndex = 2;
                                         codeTypeButton.setText(mContext.getString(R.string.tool_code_barcode_params_code_type_C));
                                         if (mISettingCodeBarParamsInterface != null){
                                             mISettingCodeBarParamsInterface.SetBarCodeParamsType(customView, ISettingCodeBarParamsInterface.BarCodeType.code93);
                                         }
                                     }
                                     if (position == 3){
                                         if (customView.getCustomCodeBarAttribute().getShowBarCodeFormatType() == CreateCodeHelper.ShowBarCodeFormatType.Ean13){
                                             return;
                                         }
                                         // Becomes true when the text is empty or has any
                                         // character outside 0 to 9, which keeps
                                         // GetCodeCheckDigit's Integer.parseInt from failing.
                                         boolean isnumber = false;
                                         String code = codeString;
                                         if (!code.isEmpty()) {
                                             char[] charArray = code.toCharArray();
                                             for (char charText : charArray) {
                                                 String singleCharacter =  String.valueOf(charText);
                                                 if (!isNumeric(singleCharacter)){
                                                     isnumber = true;
                                                     break;
                                                 }
                                             }
                                         } else isnumber = true;
                                         if (isnumber){
                                             DialogUtils.ToastMessage(mContext.getString(R.string.tool_code_barcode_params_error1), mContext.getApplicationContext());
                                             return;
                                         }
                                         selectedCodeTypeIndex = 3;
                                         codeTypeButton.setText(mContext.getString(R.string.tool_code_barcode_params_code_type_D));
                                         // Pads on the right with zeros to 12 digits, or cuts to
                                         // 12. For example, "123" becomes "123000000000": the loop
                                         // bound stays 9 because code is reassigned only after the
                                         // loop.
                                         int codemax = 12;
                                         if (code.length() < codemax){
                                             StringBuilder bcodeString = new StringBuilder();
                                             for (int z = 0 ; z < codemax - code.length() ; z ++){
                                                 bcodeString.append("0");
                                             }
                                             code = code + bcodeString.toString();
                                         }
                                         if (code.length() > codemax){
                                             code = code.substring(0, codemax);
                                         }
                                         // Appends the 13th digit. For "123000000000" the
                                         // odd-position sum is 4 and the even-position sum is
                                         // 2×3=6, giving 10, so the check digit is 0 and the code
                                         // becomes "1230000000000".
                                         code = GetCodeCheckDigit(code, CreateCodeHelper.ShowBarCodeFormatType.Ean13);
                                         // 数据源条码不需要回传条码内容
                                         if (customView.getCustomViewAttribute().isDataSourceView() == false) {
                                             customView.getCustomCodeAttribute().setCodeString(code);
                                         }
                                         if (mISettingCodeBarParamsInterface != null){
                                             mISettingCodeBarParamsInterface.SetBarCodeParamsType(customView, ISettingCodeBarParamsInterface.BarCodeType.ean13);
                                         }

                                     }
                                     if (position == 4){
                                         if (customView.getCustomCodeBarAttribute().getShowBarCodeFormatType() == CreateCodeHelper.ShowBarCodeFormatType.Ean8){
                                             return;
                                         }
                                         boolean isnumber = false;
                                         String code = codeString;
                                         if (!code.isEmpty()) {
                                             char[] charArray = code.toCharArray();
                                             for (char charText : charArray) {
                                                 String singleCharacter =  String.valueOf(charText);
                                                 if (!isNumeric(singleCharacter)){
                                                     isnumber = true;
                                                     break;
                                                 }
                                             }
                                         } else isnumber = true;
                                         if (isnumber){
                                             DialogUtils.ToastMessage(mContext.getString(R.string.tool_code_barcode_params_error1), mContext.getApplicationContext());
                                             return;
                                         }
                                         selectedCodeTypeIndex = 4;
                                         codeTypeButton.setText(mContext.getString(R.string.tool_code_barcode_params_code_type_E));
                                         // EAN-8 pads or cuts to 7 digits. For example, "1234567":
                                         // odd positions 1+3+5+7=16, times 3 is 48; even positions
                                         // 2+4+6=12; the total 60 gives check digit 0 and the code
                                         // "12345670".
                                         int codemax = 7;
                                         if (code.length() < codemax){
                                             StringBuilder bcodeString = new StringBuilder();
                                             for (int z = 0 ; z < codemax - code.length() ; z ++){
                                                 bcodeString.append("0");
                                             }
                                             code = code + bcodeString.toString();
                                         }
                                         if (code.length() > codemax){
                                             code = code.substring(0, codemax);
                                         }
                                         // The same check-digit routine as EAN-13, with the weight
                                         // of 3 on the odd positions instead.
                                         code = GetCodeCheckDigit(code, CreateCodeHelper.ShowBarCodeFormatType.Ean8);
                                         // 数据源条码不需要回传条码内容
                                         if (customView.getCustomViewAttribute().isDataSourceView() == false) {
                                             customView.getCustomCodeAttribute().setCodeString(code);
                                         }
                                         if (mISettingCodeBarParamsInterface != null){
                                             mISettingCodeBarParamsInterface.SetBarCodeParamsType(customView, ISettingCodeBarParamsInterface.BarCodeType.ean8);
                                         }
                                     }
                                }, R.layout.bottom_list_popup_layout,
                                R.layout.bottom_list_popup_item);
                // Shown only after it is fully built. The callback above runs later, when the user
                // picks an item.
                bottomListPopupView.show();
            }
        });
        // Made visible and then the flag is lowered. From this point, user changes to the
        // checkboxes and the type list reach the callback.
        barCodeParamsLayout.setVisibility(VISIBLE);
        isInitView = false;
    }

    /**
     * 隐藏布局
     */
    public void HiddenLayout() {
        // mCustomView is cleared before the checkboxes are reset, and isInitView is not raised. If
        // either box changes state, its listener runs and passes null as the view. The free-zoom
        // box returns to checked, which means free zoom off.
        mCustomView = null;
        codeString = "";
        codeSetWhiteRadio.setChecked(false);
        codeFreeZoomRadio.setChecked(true);
        barCodeParamsLayout.setVisibility(GONE);
    }

    /**
     * Meant for a single character, and true only for an ASCII digit. The pattern's * would also
     * accept an empty string, but the callers never pass one.
     */
    private boolean isNumeric(String numberText) {
        return Pattern.compile("[0-9]*").matcher(numberText).matches();
    }

    /**
     * 获取校验位
     */
    public String GetCodeCheckDigit(String CodeString, CreateCodeHelper.ShowBarCodeFormatType showBarCodeFormatType) {
        // Expects digits only. For EAN-13 and EAN-8 it cuts the data to 12 or 7 digits and appends
        // one check digit. For any other format the string is returned unchanged. Shorter input is
        // not padded here.
        if (showBarCodeFormatType == CreateCodeHelper.ShowBarCodeFormatType.Ean13){
            if (CodeString.length() > 12) {
                CodeString = CodeString.substring(0, 12);
            }
        }
        if (showBarCodeFormatType == CreateCodeHelper.ShowBarCodeFormatType.Ean8){
            if (CodeString.length() > 7) {
                CodeString = CodeString.substring(0, 7);
            }
        }

        // Positions are counted from 1 at the left. The digits at odd and even positions are
        // summed separately, and one of the two sums is then tripled depending on the format.
        if (showBarCodeFormatType == CreateCodeHelper.ShowBarCodeFormatType.Ean8 || showBarCodeFormatType == CreateCodeHelper.ShowBarCodeFormatType.Ean13) {
            char[] charArray = CodeString.toCharArray();
            int oddSum = 0;
            int evenSum = 0;
            int count = 1;
            for (char charText : charArray) {
                String stringText = String.valueOf(charText);
                // count starts at 1, so the 2nd, 4th, … characters go into evenSum and the 1st, 3rd,
                // … into oddSum. Every character must be an ASCII digit or Integer.parseInt throws
                // NumberFormatException; the picker callbacks check this before calling.
                if (count % 2 == 0) {
                    evenSum += Integer.parseInt(stringText);

                } else {
                    oddSum += Integer.parseInt(stringText);
                }
                count = count + 1;
            }

            // EAN-13 triples the even-position sum and EAN-8 triples the odd-position sum. For
            // "400638133393", odd gives 4+0+3+1+3+9=20 and even gives (0+6+8+3+3+3)×3=69, for a
            // total of 89.
            if (showBarCodeFormatType == CreateCodeHelper.ShowBarCodeFormatType.Ean13){
                evenSum = evenSum * 3;
            }
            if (showBarCodeFormatType == CreateCodeHelper.ShowBarCodeFormatType.Ean8){
                oddSum = oddSum * 3;
            }

            String checkSum = String.valueOf(oddSum + evenSum);

            // The last decimal character of the non-negative total equals the total mod 10. For 89
            // that is 9.
            String checkLast = String.valueOf(checkSum).substring(checkSum.length() - 1);
            int checkDigit = Integer.parseInt(checkLast);
            // 10−9=1, so "400638133393" becomes "4006381333931". A total ending in 0 gives 10,
            // which the next check maps to 0.
            checkDigit = 10 - checkDigit;
            if (checkDigit == 10) {
                checkDigit = 0;
            }
            // With a full-length digit input, the result has 13 digits for EAN-13 and 8 for EAN-8.
            CodeString = CodeString + String.valueOf(checkDigit);
        }
        return CodeString;
    }
}
