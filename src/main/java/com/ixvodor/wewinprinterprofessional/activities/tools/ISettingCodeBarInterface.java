/*
 * Declares the barcode settings a panel applies to a view through its host: content, symbology,
 * text position and alignment, zoom, white, bar width and text size. The two default type setters
 * translate between the panel's five-format enum and the editor's format enum by name, so panels
 * may call either one.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

import java.util.HashMap;

public interface ISettingCodeBarInterface {

    /*条形码*/
    void BarCodeSetContent(CustomView customView, String content);

    /**
     * Maps a format by name, ignoring case, onto the five panel formats. Code128 maps to code128,
     * and any format without a matching name falls back to code128. A null format throws on
     * name().
     */
    default void BarCodeSetType(CustomView customView, CreateCodeHelper.ShowBarCodeFormatType barCodeFormatType) {
        SetBarCodeType type = SetBarCodeType.code128;
        for (SetBarCodeType value : SetBarCodeType.values()) {
            if (value.name().equalsIgnoreCase(barCodeFormatType.name())) type = value;
        }
        // Calls the panel-enum overload. If an implementer overrides neither overload, the two
        // defaults keep calling each other.
        BarCodeSetType(customView, type);
    }

    /**
     * The five basic formats of the older panels; an implementer overrides this form or the
     * format-type form, and the other hands over to it.
     */
    default void BarCodeSetType(CustomView customView, SetBarCodeType setBarCodeType) {
        // Same name match in the other direction: ean13 picks the editor constant named ean13 in
        // any case, and a name with no match leaves Code128.
        CreateCodeHelper.ShowBarCodeFormatType type = CreateCodeHelper.ShowBarCodeFormatType.Code128;
        for (CreateCodeHelper.ShowBarCodeFormatType value : CreateCodeHelper.ShowBarCodeFormatType.values()) {
            if (value.name().equalsIgnoreCase(setBarCodeType.name())) type = value;
        }
        BarCodeSetType(customView, type);
    }

    void BarCodeSetContentPosition(CustomView customView, SetBarCodeShowType setBarCodeShowType);

    void BarCodeSetContentAlign(CustomView customView, SetBarCodeAlignType setBarCodeAlignType);

    void BarCodeSetFreeZoom(CustomView customView, boolean isCheck);

    void BarCodeSetWhite(CustomView customView, boolean isCheck);

    void BarCodeSetScaleWidth(CustomView customView, int progress);

    void onFocusChange(HashMap<CustomView, CustomAllAttributeManager> hashMap, CustomView customView);

    void recordSeekbar(HashMap<CustomView, CustomAllAttributeManager> hashMap, CustomView customView);

    void setBarCodeTextSize(CustomView customView,int process,boolean fromUser);

    enum SetBarCodeShowType{up,down,none}

    enum SetBarCodeAlignType{center,tile,left,right}

    /**
     * These names must equal editor format names apart from case, or the default overloads fall
     * back to code128.
     */
    enum SetBarCodeType{code128,code39,code93,ean8,ean13}
}
