package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

/**
 * 2D code parameter callbacks from the code parameter panels to the panel that hosts them.
 */
public interface ISettingCodeQRParamsInterface {
    void SetQRCodeParamsType(CustomView customView, EditorEnum.CodeType codeType);

    void SetQRCodeParamsFaultTolerance(CustomView customView, ErrorCorrectionLevel level);

    void SetQRCodeParamsAntiWhite(CustomView customView, boolean isWhite);

    void SetQRCodeParamsFreeZoom(CustomView customView, boolean isOpenFreeZoom);

    void SetQRCodeParamsScaleWidth(CustomView customView, int scaleWidth);

    void SetQRCodeSetLogo(CustomView customView);

    /**
     * Shows or hides the host panel's title bar while the parameter panel edits the content.
     */
    void SetQRCodeTitleBarVisibility(boolean isShowTitleBar);
}
