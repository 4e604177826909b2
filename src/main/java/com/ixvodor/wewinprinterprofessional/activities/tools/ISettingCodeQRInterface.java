/*
 * Declares the QR code settings a panel applies to a view through its host: content, code type,
 * logo, ZXing error-correction level, zoom, white and width scale. onFocusChange receives a map
 * from views to their attribute managers when an input's focus changes.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

import java.util.HashMap;

public interface ISettingCodeQRInterface {
    /*二维码*/
    void QRCodeSetContent(CustomView customView, String s);

    void QRCodeSetType(CustomView customView, EditorEnum.CodeType codeType);

    void QRCodeSetLogo(CustomView customView);

    void QRCodeSetFaultTolerance(CustomView customView, ErrorCorrectionLevel level);

    void QRCodeSetFreeZoom(CustomView customView, boolean isCheck);

    void QRCodeSetWhite(CustomView customView, boolean isCheck);

    void QRCodeSetScaleWidth(CustomView customView, int progress);

    void onFocusChange(HashMap<CustomView, CustomAllAttributeManager> hashMap, CustomView customView);
}
