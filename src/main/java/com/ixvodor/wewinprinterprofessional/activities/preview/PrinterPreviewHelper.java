/*
 * Builds the cutting-mode picker for the connected printer. From the printer name's prefix it
 * picks a list of CuttingType values and a parallel list of display labels. It maps a saved code
 * to a list position and shows a bottom list popup. Picking an entry updates the button text,
 * sends a tear or manual cut command for p50 names, saves the chosen code under the manual or
 * electric cutting key, and reports the code to the callback. The two lists are matched by
 * position, so their branches must stay in step.
 */
package com.ixvodor.wewinprinterprofessional.activities.preview;

import android.content.Context;
import android.widget.TextView;

import com.base.model.utils.ResUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.popup.CommonPickerPopup;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;

import java.util.Arrays;
import java.util.Locale;

public class PrinterPreviewHelper {
    /**
     * Expects a non-null name. startsWith is case-sensitive, so a name beginning with P70 falls
     * through to the last branch. A name matching no prefix, for example one starting with p20,
     * gets codes 0, 1, 2 and 3 in that order.
     */
    public static CuttingType[] cuttingTypeArrayCreate(String bleName) {
        CuttingType[] cuttingType;
        if (bleName.startsWith("p70") || bleName.startsWith("i70") || bleName.startsWith("d70")) {
            cuttingType = new CuttingType[]{CuttingType.DefaultSetting, CuttingType.EventOverToTearPaper
                    , CuttingType.EventOverToCutPaper, CuttingType.PageOverAutoCutPaper, CuttingType.EventOverAutoCutPaper};
        } else if (bleName.startsWith("p51") || bleName.startsWith("p50")) {
            cuttingType = new CuttingType[]{CuttingType.EventOverToTearPaper, CuttingType.EventOverToCutPaper};
        } else if (bleName.startsWith("d50")) {
            cuttingType = new CuttingType[]{CuttingType.DefaultSetting, CuttingType.EventOverToCutPaper
                    , CuttingType.PageOverAutoCutPaper, CuttingType.EventOverAutoCutPaper};
        } else if (bleName.startsWith("p54")) {
            cuttingType = new CuttingType[]{CuttingType.PageOverToCutPaper, CuttingType.EventOverAutoCutPaper
                    , CuttingType.PageOverAutoCutPaper, CuttingType.EventOverToCutPaper};
        }else if (bleName.startsWith("p32")) {
            cuttingType = new CuttingType[]{CuttingType.PageOverToCutPaper, CuttingType.EventOverAutoCutPaper};
        } else {
            cuttingType = new CuttingType[]{CuttingType.EventOverToTearPaper, CuttingType.EventOverToCutPaper
                    , CuttingType.PageOverAutoCutPaper, CuttingType.EventOverAutoCutPaper};
        }
        return cuttingType;
    }

    /**
     * Branches and ordering mirror cuttingTypeArrayCreate, so for the same name label i describes
     * cuttingTypeArrayCreate(name)[i]. Both lists have equal lengths in every branch: 5, 2, 4, 4,
     * 2 and 4.
     */
    public static String[] cuttingArrayNameCreate(Context context, String bleName) {
        String[] cuttingArrayName;
        if (bleName.startsWith("p70") || bleName.startsWith("i70") || bleName.startsWith("d70")) {
            cuttingArrayName = new String[]{ResUtils.getString(R.string.setting_cutting_options0, context)
                    , ResUtils.getString(R.string.setting_cutting_options3, context)
                    , ResUtils.getString(R.string.setting_cutting_options4, context)
                    , ResUtils.getString(R.string.setting_cutting_options6, context)
                    , ResUtils.getString(R.string.setting_cutting_options5, context)};

        } else if (bleName.startsWith("p51") || bleName.startsWith("p50")) {
            cuttingArrayName = new String[]{ResUtils.getString(R.string.setting_cutting_options3, context)
                    , ResUtils.getString(R.string.setting_cutting_options4, context)};

        } else if (bleName.startsWith("d50")) {
            cuttingArrayName = new String[]{ResUtils.getString(R.string.setting_cutting_options0, context)
                    , ResUtils.getString(R.string.setting_cutting_options4, context)
                    , ResUtils.getString(R.string.setting_cutting_options6, context)
                    , ResUtils.getString(R.string.setting_cutting_options5, context)};
        } else if (bleName.startsWith("p54")) {
            cuttingArrayName = new String[]{ResUtils.getString(R.string.setting_cutting_options7, context)
                    , ResUtils.getString(R.string.setting_cutting_options8, context)
                    , ResUtils.getString(R.string.setting_cutting_options9, context)
                    , ResUtils.getString(R.string.closeButton, context)};
        } else if (bleName.startsWith("p32")) {
            cuttingArrayName = new String[]{ResUtils.getString(R.string.printer_model_single, context)
                    , ResUtils.getString(R.string.printer_model_ddf, context)};
        } else {
            cuttingArrayName = new String[]{ResUtils.getString(R.string.setting_cutting_options3, context)
                    , ResUtils.getString(R.string.setting_cutting_options4, context)
                    , ResUtils.getString(R.string.setting_cutting_options6, context)
                    , ResUtils.getString(R.string.setting_cutting_options5, context)};
        }
        return cuttingArrayName;
    }

    /**
     * Does a linear search for the position whose code equals typeInt, and falls back to position
     * 0 when no code matches. Example: for the p50 list {0, 1}, code 1 gives 1, while code 3 gives
     * 0.
     */
    public static int cuttingArraySelect(int typeInt, CuttingType[] cuttingType) {
        for (int i = 0; i < cuttingType.length; i++) {
            if (cuttingType[i].getValue() == typeInt) {
                return i;
            }
        }
        return 0;
    }

    public interface OnCuttingCallback {
        void onCutting(int cuttingValue);
    }

    public static void cuttingDialogShow(BaseActivity activity,int bleCuttingType, CuttingType[] cuttingType, String[]cuttingArrayName, TextView cutWaySelectedButton, OnCuttingCallback onCuttingCallback) {
        CommonPickerPopup cuttingPopup = new CommonPickerPopup(activity);
        int selectCutDefaultIndex = PrinterPreviewHelper.cuttingArraySelect(bleCuttingType, cuttingType);
        cuttingPopup.setPickerData(Arrays.asList(cuttingArrayName))
                .setCurrentItem(selectCutDefaultIndex);
        // The button shows the saved choice's label before the popup opens, so it is already
        // correct if the user closes the popup without picking.
        cutWaySelectedButton.setText(cuttingArrayName[selectCutDefaultIndex]);
        new XPopup.Builder(activity) // 弹窗使用浅色主题
                .isDarkTheme(false)
                .hasShadowBg(true)
                .moveUpToKeyboard(false)
                .isCoverSoftInput(true)
                .isDestroyOnDismiss(true)
                .asBottomList(activity.getResources().getString(R.string.printer_model), cuttingArrayName, null, selectCutDefaultIndex, (position, text) -> {
                    // position indexes both cuttingArrayName and cuttingType, so the two arrays
                    // must come from the same printer name.
                    cutWaySelectedButton.setText(cuttingArrayName[position]);
                    // The name is read fresh from operateApi rather than taken from the bleName
                    // that built the arrays. It is lowercased with Locale.US so locale rules such
                    // as the Turkish dotted i cannot break the prefix match.
                    String printerName = (BaseApplication.operateApi.getPrinterName().toLowerCase(Locale.US));
                    // For p50 names the command follows the p50 list order: position 0 is tear and
                    // sends a tear command at once, and position 1 is cut and sends a manual cut
                    // command.
                    if (printerName.startsWith("p50")) {
                        if (position == 0) {
                            BaseApplication.operateApi.doOperatePrinterCommand(ixvodorPrinterOperateAPI.OperatePrinterType.operateTearPaper);
                        } else if (position == 1) {
                            BaseApplication.operateApi.doOperatePrinterCommand(ixvodorPrinterOperateAPI.OperatePrinterType.operateManualCuttingPaper);
                        }
                        activity.setShareData(BaseActivity.ShareKeyName.labelManualCuttingType, String.valueOf(cuttingType[position].getValue()));
                    } else if (printerName.startsWith("p51")
                            || printerName.startsWith("p32")) {
                        activity.setShareData(BaseActivity.ShareKeyName.labelManualCuttingType, String.valueOf(cuttingType[position].getValue()));
                    } else {
                        // p50, p51 and p32 names save under the manual cutting key, and other
                        // printers save under the electric key. The value is the code as a decimal
                        // string, such as "4" for PageOverToCutPaper.
                        activity.setShareData(BaseActivity.ShareKeyName.labelElectricCuttingType, String.valueOf(cuttingType[position].getValue()));
                    }
                    // The callback receives the raw code, not the position, so picking
                    // DefaultSetting reports -1. A null callback is skipped.
                    int cuttingValue = cuttingType[position].getValue();
                    if (onCuttingCallback != null) {
                        onCuttingCallback.onCutting(cuttingValue);
                    }
                }, R.layout.bottom_list_popup_layout, R.layout.bottom_list_popup_item)
                .show();
    }
}
