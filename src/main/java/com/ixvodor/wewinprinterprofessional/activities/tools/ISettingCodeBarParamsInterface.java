/*
 * Declares the barcode parameter settings a parameter panel applies to a view: symbology, text
 * position and alignment, zoom, anti-white, bar width and text size. It mirrors the barcode
 * settings interface with its own enums. Its two default type setters convert between the panel's
 * five formats and the editor's format enum by name.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

public interface ISettingCodeBarParamsInterface {
    /*条形码*/
    default void SetBarCodeParamsType(CustomView customView, CreateCodeHelper.ShowBarCodeFormatType barCodeFormatType) {
        // Starts at code128, so an editor format with no panel counterpart still yields a type.
        // Matching ignores case.
        BarCodeType type = BarCodeType.code128;
        for (BarCodeType value : BarCodeType.values()) {
            if (value.name().equalsIgnoreCase(barCodeFormatType.name())) type = value;
        }
        SetBarCodeParamsType(customView, type);
    }

    /**
     * The five basic formats of the parameter panel; an implementer overrides one of the two forms.
     */
    default void SetBarCodeParamsType(CustomView customView, BarCodeType barCodeType) {
        // Reverse mapping: code39 picks the editor constant whose name is code39 in any case;
        // otherwise Code128 stays.
        CreateCodeHelper.ShowBarCodeFormatType type = CreateCodeHelper.ShowBarCodeFormatType.Code128;
        for (CreateCodeHelper.ShowBarCodeFormatType value : CreateCodeHelper.ShowBarCodeFormatType.values()) {
            if (value.name().equalsIgnoreCase(barCodeType.name())) type = value;
        }
        // Hands over to the panel-enum overload, so the implementer must override one of the two
        // forms or these defaults call each other without end.
        SetBarCodeParamsType(customView, type);
    }

    void SetBarCodeParamsContentPosition(CustomView customView, BarCodeShowType setBarCodeShowType);

    void SetBarCodeParamsContentAlign(CustomView customView, BarCodeAlignType setBarCodeAlignType);

    void SetBarCodeParamsFreeZoom(CustomView customView, boolean isCheck);

    void SetBarCodeParamsAntiWhite(CustomView customView, boolean isCheck);

    void SetBarCodeParamsScaleWidth(CustomView customView, int progress);

    void setBarCodeTextSize(CustomView customView,int process,boolean fromUser);

    enum BarCodeShowType {
        up, down, none
    }

    enum BarCodeAlignType {
        center, tile, left, right
    }

    enum BarCodeType {
        code128, code39, code93, ean8, ean13
    }
}
