/*
 * Edits water views, whose number may be shown by a text, Code or RFID view. The class inherits
 * the text setters and implements the bar, QR and RFID interfaces by forwarding to one instance of
 * each code setter, all built on the same ViewStepsManager, so a single object serves every type
 * of view. CreateWaterView skips the update when the settings and the shown number are both
 * unchanged. recordWaterView records the edited view plus any mirror partners whose selection flag
 * differs. Setting the interactive listener also passes it on to all three delegates.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools.impl;

import android.text.TextUtils;
import android.view.View;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingCodeBarInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingCodeQRInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingCodeRFIDInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingInteractiveInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingTextInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingWaterInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBaseLayout;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.util.HashMap;
import java.util.Objects;

public class SettingWaterInterfaceImpl extends SettingTextInterfaceImpl implements ISettingWaterInterface, ISettingTextInterface, ISettingCodeBarInterface, ISettingCodeQRInterface, ISettingCodeRFIDInterface {

    /**
     * Each delegate keeps its own listener, which is why setSettingInteractiveInterface must reach
     * all three.
     */
    private final SettingCodeBarInterfaceImpl barDelegate;
    private final SettingCodeQRInterfaceImpl qrDelegate;
    private final SettingCodeRFIDInterfaceImpl rfidDelegate;

    public SettingWaterInterfaceImpl(ViewStepsManager viewStepsManager) {
        super(viewStepsManager);
        // All delegates share the manager given to this constructor, so their edits and this
        // class's edits go through the same ViewStepsManager.
        barDelegate = new SettingCodeBarInterfaceImpl(viewStepsManager);
        qrDelegate = new SettingCodeQRInterfaceImpl(viewStepsManager);
        rfidDelegate = new SettingCodeRFIDInterfaceImpl(viewStepsManager);
    }

    @Override
    public void CreateWaterView(CustomView mCustomView, String numString, String sValue, String eValue, String prefix, String suffix) {
        if (mCustomView == null){
            return;
        }
        // The four settings are compared with null-safe equality, so a stored null and a passed
        // null count as equal.
        boolean isSameValue = Objects.equals(mCustomView.getCustomTextWaterAttribute().getSValue(), sValue) &&
                Objects.equals(mCustomView.getCustomTextWaterAttribute().getEValue(), eValue) &&
                Objects.equals(mCustomView.getCustomTextWaterAttribute().getPrefix(), prefix) &&
                Objects.equals(mCustomView.getCustomTextWaterAttribute().getSuffix(), suffix);
        // The shown number depends on the view type, so it is read through getCurrentNumString and
        // not always from the text attribute.
        String currentNumString = getCurrentNumString(mCustomView);
        // The method returns early only when all four settings and the shown number match; a
        // change to any one of them, for example a new suffix alone, reaches changeWaterView.
        if (isSameValue && Objects.equals(currentNumString, numString)) {
            return;
        }
        getViewStepsManager().changeWaterView(mCustomView, numString, sValue, eValue, prefix, suffix);
    }

    /**
     * Picks the string the view currently shows: Code views give the code string, RFID views the
     * RFID string, and any other type gives the text string.
     */
    private static String getCurrentNumString(CustomView mCustomView) {
        return mCustomView.getCustomViewAttribute().getCustomViewType()
                == EditorEnum.CustomViewType.Code
                ? mCustomView.getCustomCodeAttribute().getCodeString()

                : mCustomView.getCustomViewAttribute().getCustomViewType()
                == EditorEnum.CustomViewType.RFID
                ? mCustomView.getCustomRfidAttribute().getRfidString()

                : mCustomView.getCustomTextAttribute().getTextString();
    }

    @Override
    public void recordWaterView(HashMap<CustomView, CustomAllAttributeManager> old, CustomView mCustomView) {
        if (mCustomView == null){
            return;
        }
        HashMap<CustomView, CustomAllAttributeManager> newHashMap = new HashMap<>();
        // The edited view is always recorded with a clone of its current attributes.
        newHashMap.put(mCustomView, mCustomView.doCloneAllAttribute());
        boolean mirrorSelected = mCustomView.getCustomViewAttribute().isMirrorSelected();
        // A null or empty mirror id skips the scan, so only the edited view is recorded.
        if (!TextUtils.isEmpty(mCustomView.getCustomViewAttribute().getMirrorId())) {
            // Walks every child of the editor layout, ignoring children that are not CustomView,
            // to find views with the same mirror id.
            for (int i = 0; i < getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View childAt = getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (childAt instanceof CustomView) {
                    CustomView childView = (CustomView) childAt;
                    if (childView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        // Only partners whose mirror-selected flag differs from the edited view's
                        // flag are added; the edited view always has the same flag as itself, so
                        // this check never adds it.
                        if (mirrorSelected != childView.getCustomViewAttribute().isMirrorSelected()) {
                            newHashMap.put(childView, childView.doCloneAllAttribute());
                        }
                    }
                }
            }
        }
        // The caller's old snapshot is passed as given, together with the collected new states.
        getViewStepsManager().recordAttributeChange(old, newHashMap);
    }

    /**
     * 修改水印View 字符串长度
     *
     * @param mCustomView
     * @param value
     */
    @Override
    public void updateWaterViewLength(CustomView mCustomView, int value, boolean isSave) {
        // The new length and the isSave flag are passed through to the manager unchanged.
        getViewStepsManager().changeWaterViewLength(mCustomView, value, isSave);
    }

    @Override
    public void switchWaterCarrier(CustomView customView, PanelManager.PanelType targetType) {
        // A null view or a null target type returns before the manager is called.
        if (customView == null || targetType == null) {
            return;
        }
        // The manager reports the resulting view through the callback; a null result leaves the
        // panel as it is.
        getViewStepsManager().switchWaterCarrier(customView, targetType, switchedView -> {
            if (switchedView == null) {
                return;
            }
            // The panel is rebuilt for the switched view with layout type NONE.
            PanelManager.getInstance().initPanel(switchedView, SettingBaseLayout.SettingLayoutType.NONE);
        });
    }

    @Override
    public void setSettingInteractiveInterface(ISettingInteractiveInterface settingInteractiveInterface) {
        // The same listener is set on this object and on every delegate, so each one reports
        // through it.
        super.setSettingInteractiveInterface(settingInteractiveInterface);
        barDelegate.setSettingInteractiveInterface(settingInteractiveInterface);
        qrDelegate.setSettingInteractiveInterface(settingInteractiveInterface);
        rfidDelegate.setSettingInteractiveInterface(settingInteractiveInterface);
    }

    @Override
    public void BarCodeSetType(CustomView mCustomView, CreateCodeHelper.ShowBarCodeFormatType formatType) {
        // The bar-code setters from here on forward one to one to barDelegate.
        barDelegate.BarCodeSetType(mCustomView, formatType);
    }

    @Override
    public void BarCodeSetContent(CustomView mCustomView, String _codeString) {
        barDelegate.BarCodeSetContent(mCustomView, _codeString);
    }

    @Override
    public void BarCodeSetWhite(CustomView mCustomView, boolean isWhite) {
        barDelegate.BarCodeSetWhite(mCustomView, isWhite);
    }

    @Override
    public void BarCodeSetScaleWidth(CustomView mCustomView, int scaleWidth) {
        barDelegate.BarCodeSetScaleWidth(mCustomView, scaleWidth);
    }

    @Override
    public void BarCodeSetContentPosition(CustomView mCustomView, ISettingCodeBarInterface.SetBarCodeShowType mSetBarCodeShowType) {
        barDelegate.BarCodeSetContentPosition(mCustomView, mSetBarCodeShowType);
    }

    @Override
    public void BarCodeSetContentAlign(CustomView mCustomView, ISettingCodeBarInterface.SetBarCodeAlignType mSetBarCodeAlignType) {
        barDelegate.BarCodeSetContentAlign(mCustomView, mSetBarCodeAlignType);
    }

    @Override
    public void BarCodeSetFreeZoom(CustomView mCustomView, boolean isFreeZoom) {
        barDelegate.BarCodeSetFreeZoom(mCustomView, isFreeZoom);
    }

    @Override
    public void setBarCodeTextSize(CustomView mCustomView, int size, boolean save) {
        barDelegate.setBarCodeTextSize(mCustomView, size, save);
    }

    @Override
    public void recordSeekbar(HashMap<CustomView, CustomAllAttributeManager> old, CustomView customView) {
        // Seekbar changes are recorded through the bar delegate.
        barDelegate.recordSeekbar(old, customView);
    }

    @Override
    public void QRCodeSetType(CustomView mCustomView, EditorEnum.CodeType mSetQRCodeType) {
        // The QR-code setters from here on forward one to one to qrDelegate.
        qrDelegate.QRCodeSetType(mCustomView, mSetQRCodeType);
    }

    @Override
    public void QRCodeSetContent(CustomView mCustomView, String _codeString) {
        qrDelegate.QRCodeSetContent(mCustomView, _codeString);
    }

    @Override
    public void QRCodeSetWhite(CustomView mCustomView, boolean isWhite) {
        qrDelegate.QRCodeSetWhite(mCustomView, isWhite);
    }

    @Override
    public void QRCodeSetScaleWidth(CustomView mCustomView, int scaleWidth) {
        qrDelegate.QRCodeSetScaleWidth(mCustomView, scaleWidth);
    }

    @Override
    public void QRCodeSetFreeZoom(CustomView mCustomView, boolean isFreeZoom) {
        qrDelegate.QRCodeSetFreeZoom(mCustomView, isFreeZoom);
    }

    @Override
    public void QRCodeSetFaultTolerance(CustomView mCustomView, ErrorCorrectionLevel errorCorrectionLevel) {
        qrDelegate.QRCodeSetFaultTolerance(mCustomView, errorCorrectionLevel);
    }

    @Override
    public void QRCodeSetLogo(CustomView mCustomView) {
        qrDelegate.QRCodeSetLogo(mCustomView);
    }

    /**
     * 创建RFID
     *
     * @param mCustomView mCustomView
     * @param rfidString  rfidString
     */
    @Override
    public void CreateRFIDCode(CustomView mCustomView, String rfidString) {
        // The RFID calls from here on forward one to one to rfidDelegate.
        rfidDelegate.CreateRFIDCode(mCustomView, rfidString);
    }

    /**
     * 删除RFID
     */
    @Override
    public void DeleteRFIDCode() {
        // Takes no view argument and is forwarded as is.
        rfidDelegate.DeleteRFIDCode();
    }

    @Override
    public void SetRFIDStorageLocation(CustomView mCustomView, EditorEnum.RFIDStorageLocation rfidStorageLocation) {
        rfidDelegate.SetRFIDStorageLocation(mCustomView, rfidStorageLocation);
    }

    @Override
    public void SetRFIDStorageDataType(CustomView mCustomView, EditorEnum.RFIDStorageDataType rfidStorageDataType) {
        rfidDelegate.SetRFIDStorageDataType(mCustomView, rfidStorageDataType);
    }


    @Override
    public void onFocusChange(HashMap<CustomView, CustomAllAttributeManager> old, CustomView mCustomView) {
        // Focus changes go to the bar delegate for every type of view; the QR and RFID delegates
        // are not called here.
        barDelegate.onFocusChange(old, mCustomView);
    }


}
