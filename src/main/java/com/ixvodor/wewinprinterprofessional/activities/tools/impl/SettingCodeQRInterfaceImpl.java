/*
 * QR-code panel handler that applies type, content, inversion, scale and error-correction level
 * through ViewStepsManager. The content, inversion, scale and fault-tolerance setters return on a
 * null view. Inversion and fault tolerance also return when the value is unchanged. Type changes
 * rebuild the settings panel, and scale reaches views sharing the mirror id, while inversion is
 * applied only to views without one. The free-zoom and logo setters do nothing, and focus changes
 * go to the base recording routine with no flags.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools.impl;

import android.view.View;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingCodeQRInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBaseLayout;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.util.HashMap;

public class SettingCodeQRInterfaceImpl extends SettingBaseInterface implements ISettingCodeQRInterface {

    public SettingCodeQRInterfaceImpl(ViewStepsManager mViewStepsManager) {
        super(mViewStepsManager);
    }

    @Override
    public void QRCodeSetType(CustomView mCustomView, EditorEnum.CodeType _type) {
        // No null guard here; after the type changes the panel is rebuilt with layout type NONE.
        getViewStepsManager().setQrCodeType(mCustomView, _type);
        PanelManager.getInstance().initPanel(mCustomView, SettingBaseLayout.SettingLayoutType.NONE);
    }

    @Override
    public void QRCodeSetContent(CustomView mCustomView, String _codeString) {
        if(null == mCustomView){
            return;
        }
        // Content is forwarded without an equality check.
        getViewStepsManager().setQrcodeContent(mCustomView, _codeString);
    }

    @Override
    public void QRCodeSetWhite(CustomView mCustomView, boolean _bisAntiWhite) {
        if(null == mCustomView){
            return;
        }
        // An unchanged inversion state returns early.
        if (_bisAntiWhite == mCustomView.getCustomCodeAttribute().isCodeAntiWhite()) {
            return;
        }
        // Only a view with an empty mirror id is changed; a mirrored view keeps its inversion
        // state.
        if(mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()){
            getViewStepsManager().BarCodeSetWhite(mCustomView, _bisAntiWhite);
        }
    }

    @Override
    public void QRCodeSetScaleWidth(CustomView mCustomView, int scale) {
        if(null == mCustomView){
            return;
        }
        // Scale is set here for any view, set again when there is no mirror id, and applied below
        // to every editor child with the same mirror id. That loop has no identity check, so
        // mCustomView is included.
        getViewStepsManager().setCodeViewScaleWidth(mCustomView, scale, false);
        if(mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()){
            getViewStepsManager().setCodeViewScaleWidth(mCustomView, scale, false);
        }
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            for (int i = 0; i < getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View childView = getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (childView instanceof CustomView) {
                    CustomView customView = (CustomView) childView;
                    if (customView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        getViewStepsManager().setCodeViewScaleWidth(customView, scale, false);
                    }
                }
            }
        }
    }

    @Override
    public void QRCodeSetFaultTolerance(CustomView mCustomView, ErrorCorrectionLevel errorCorrectionLevel) {
        if(null == mCustomView){
            return;
        }
        // The same level returns early; true is forwarded unchanged.
        if (errorCorrectionLevel == mCustomView.getCustomCodeAttribute().getErrorCorrectionLevel()) {
            return;
        }

        getViewStepsManager().setCodeViewFaultTolerance(mCustomView, errorCorrectionLevel, true);
    }

    /**
     * Does nothing for QR codes.
     */
    @Override
    public void QRCodeSetFreeZoom(CustomView mCustomView, boolean isFreeZoom) {}

    /**
     * Does nothing for QR codes.
     */
    @Override
    public void QRCodeSetLogo(CustomView mCustomView) {}
    @Override
    public void onFocusChange(HashMap<CustomView, CustomAllAttributeManager> originAll, CustomView customView) {
        // No flags: for a code view only an unchanged code string skips recording.
        onSizeLineLetterFocusChangeFromView(originAll, customView, false, false, false, false);
    }
}
