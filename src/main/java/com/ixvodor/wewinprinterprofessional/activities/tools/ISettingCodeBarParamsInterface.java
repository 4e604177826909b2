package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

/**
 * Barcode parameter callbacks. setBarCodeTextSize has the same signature as in
 * ISettingCodeBarInterface, so a class implementing both supplies one method for both.
 */
public interface ISettingCodeBarParamsInterface {
    /*条形码*/
    void SetBarCodeParamsType(CustomView customView, CreateCodeHelper.ShowBarCodeFormatType barCodeFormatType);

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
