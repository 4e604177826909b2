/*
 * Edits the RFID storage settings of one editor view through two buttons that open bottom popup
 * lists. ShowLayout makes the panel visible, hides the soft keyboard, labels each button from the
 * view's current storage location and byte type, and attaches listeners bound to that view. A pick
 * equal to the current value does nothing. Other picks relabel the button and report through
 * ISettingCodeRFIDParamsInterface. Switching the data type to option B first requires the RFID
 * text to be hexadecimal. HiddenLayout hides the panel again.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.base.model.keyboard.KeyboardManager;
import com.lxj.xpopup.XPopup;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;

import java.util.regex.Pattern;

/**
 * RFID 码属性布局
 */
public class SettingRFIDCodeParamsLayout extends LinearLayout {

    /**
     * ShowLayout casts this context to Activity, so the layout must be created with an Activity
     * context.
     */
    private Context mContext;
    private LinearLayout rfidCodeAllParamsLayout;
    /**
     * Optional listener. While it is null, a pick changes only the button label.
     */
    private ISettingCodeRFIDParamsInterface mISettingCodeRFIDParamsInterface;
    private Button rfidStorageLocation,rfidStorageDataType;

    public SettingRFIDCodeParamsLayout(Context context) {
        this(context, null);
    }

    public SettingRFIDCodeParamsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingRFIDCodeParamsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public void setISettingCodeRFIDParamsInterface(ISettingCodeRFIDParamsInterface mISettingCodeRFIDParamsInterface) {
        this.mISettingCodeRFIDParamsInterface = mISettingCodeRFIDParamsInterface;
    }

    private void initView() {
        // attachToRoot is true, so the returned view is this layout, and the lookups below search
        // its inflated children.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.setting_rfidcode_params, this, true);
        rfidCodeAllParamsLayout = inflate.findViewById(R.id.rfidCodeAllParamsLayout);
        // The parameters stay hidden until ShowLayout is given a view.
        rfidCodeAllParamsLayout.setVisibility(View.GONE);
        rfidStorageLocation = inflate.findViewById(R.id.rfidStorageLocation);
        rfidStorageDataType = inflate.findViewById(R.id.rfidStorageDataType);
    }

    public void ShowLayout(CustomView mCustomView) {
        // A null view leaves the panel and its listeners as they were.
        if (mCustomView == null){
            return;
        }
        rfidCodeAllParamsLayout.setVisibility(View.VISIBLE);
        // Throws ClassCastException if mContext is not an Activity.
        KeyboardManager.hideSoftKeyBoard((Activity) mContext);
        String location;
        // Only USER gets label B; every other location falls to the default and shows label A.
        switch (mCustomView.getCustomRfidAttribute().getRFIDStorageLocation()){
            case USER:
                location = mContext.getString(R.string.tool_code_rfid_params_location_B);
                break;
            default:
                location = mContext.getString(R.string.tool_code_rfid_params_location_A);
        }
        rfidStorageLocation.setText(location);
        // Each ShowLayout replaces the listener, and the new one captures the view just passed in,
        // so picks always apply to the most recently shown view.
        rfidStorageLocation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(true)
                        .asBottomList("",new String[]{getResources().getString(R.string.tool_code_rfid_params_location_A),getResources().getString(R.string.tool_code_rfid_params_location_B)}, null, -1, (index, text) -> {
                            switch (index){
                                case 1: {
                                    // Compares against the view's stored value, which the popup
                                    // itself never changes. The label and callback change only
                                    // when the interface has not already applied USER.
                                    if (mCustomView.getCustomRfidAttribute().getRFIDStorageLocation() == EditorEnum.RFIDStorageLocation.USER){
                                        return;
                                    }
                                    rfidStorageLocation.setText(mContext.getString(R.string.tool_code_rfid_params_location_B));
                                    if (mISettingCodeRFIDParamsInterface != null) {
                                        mISettingCodeRFIDParamsInterface.SetRFIDStorageLocation(mCustomView, EditorEnum.RFIDStorageLocation.USER);
                                    }
                                    break;
                                }
                                case 0:
                                    if (mCustomView.getCustomRfidAttribute().getRFIDStorageLocation() == EditorEnum.RFIDStorageLocation.EPC){
                                        return;
                                    }
                                    rfidStorageLocation.setText(mContext.getString(R.string.tool_code_rfid_params_location_A));
                                    if (mISettingCodeRFIDParamsInterface != null) {
                                        mISettingCodeRFIDParamsInterface.SetRFIDStorageLocation(mCustomView, EditorEnum.RFIDStorageLocation.EPC);
                                    }
                            }
                        },R.layout.bottom_list_popup_layout,R.layout.bottom_list_popup_item)
                        .show();
            }
        });
        String byteType;
        // Only Double_Byte gets label B; any other byte type shows label A.
        switch (mCustomView.getCustomRfidAttribute().getRFIDStorageByteType()){
            case Double_Byte:
                byteType = mContext.getString(R.string.tool_code_rfid_params_data_type_B);
                break;
            default:
                byteType = mContext.getString(R.string.tool_code_rfid_params_data_type_A);
        }
        rfidStorageDataType.setText(byteType);
        rfidStorageDataType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(true)
                        .asBottomList("",new String[]{getResources().getString(R.string.tool_code_rfid_params_data_type_A),getResources().getString(R.string.tool_code_rfid_params_data_type_B)}, null, -1, (index, text) -> {
                            switch (index){
                                case 1: {
                                    if (mCustomView.getCustomRfidAttribute().getRFIDStorageByteType() == EditorEnum.RFIDStorageByteType.Double_Byte){
                                        return;
                                    }
                                    // Calls length on the string, so the view's RFID string must
                                    // not be null here.
                                    String rfidString = mCustomView.getCustomRfidAttribute().getRfidString();
                                    boolean matchResult = true;
                                    // Tests the string one character at a time and stops at the
                                    // first non-hex character: "1A2F" passes, while "12G4" stops
                                    // at G. An empty string skips the loop and passes.
                                    for (int i = 0;i < rfidString.length();i++){
                                        matchResult = Pattern.matches("^[0-9a-fA-F]$", String.valueOf(rfidString.charAt(i)));
                                        if (!matchResult){
                                            break;
                                        }
                                    }
                                    // On failure a toast is shown and both the label and the
                                    // stored type stay unchanged.
                                    if (!matchResult){
                                        DialogUtils.ToastMessage(mContext.getString(R.string.tool_code_rfid_params_16_error_A),mContext.getApplicationContext());
                                        return;
                                    }
                                    rfidStorageDataType.setText(R.string.tool_code_rfid_params_data_type_B);
                                    if (mISettingCodeRFIDParamsInterface != null) {
                                        mISettingCodeRFIDParamsInterface.SetRFIDStorageDataType(mCustomView, EditorEnum.RFIDStorageDataType.HEX);
                                    }
                                    break;
                                }
                                case 0:
                                    // Moving back to option A needs no content check, since ASCII
                                    // is not limited to hex digits.
                                    if (mCustomView.getCustomRfidAttribute().getRFIDStorageByteType() == EditorEnum.RFIDStorageByteType.Single_Byte){
                                        return;
                                    }
                                    rfidStorageDataType.setText(R.string.tool_code_rfid_params_data_type_A);
                                    if (mISettingCodeRFIDParamsInterface != null) {
                                        mISettingCodeRFIDParamsInterface.SetRFIDStorageDataType(mCustomView, EditorEnum.RFIDStorageDataType.ASCII);
                                    }
                            }
                        },R.layout.bottom_list_popup_layout,R.layout.bottom_list_popup_item)
                        .show();
            }
        });
    }

    public void HiddenLayout(){
        // Hides only the inner parameter layout. Labels and listeners stay in place until the next
        // ShowLayout replaces them.
        rfidCodeAllParamsLayout.setVisibility(View.GONE);
    }

}
