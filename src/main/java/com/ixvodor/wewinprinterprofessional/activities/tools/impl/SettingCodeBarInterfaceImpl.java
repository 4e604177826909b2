/*
 * Bar-code panel handler that mostly forwards each setting to the matching ViewStepsManager
 * method. Setting the type also shows a parameter tip toast, and setting content also notifies the
 * interactive interface. Text size is guarded before being applied. Focus changes and seek-bar
 * releases go to the base recording routine, with no flags or with the size flag respectively.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools.impl;

import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingCodeBarInterface;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.util.HashMap;

public class SettingCodeBarInterfaceImpl extends SettingBaseInterface implements ISettingCodeBarInterface {

    public SettingCodeBarInterfaceImpl(ViewStepsManager mViewStepsManager) {
        super(mViewStepsManager);
    }

    @Override
    public void BarCodeSetType(CustomView mCustomView, CreateCodeHelper.ShowBarCodeFormatType _type) {
        // The toast follows every type call, whether or not the type changed; mCustomView must be
        // non-null to supply the context.
        getViewStepsManager().BarCodeSetType(mCustomView, _type);
        DialogUtils.ToastMessage(mCustomView.getContext().getString(R.string.tool_code_barcode_params_tips), mCustomView.getContext());
    }

    @Override
    public void BarCodeSetContent(CustomView mCustomView, String _codeString) {
        // The interactive interface is told the new content after it is set, so that interface
        // must be assigned beforehand.
        getViewStepsManager().BarCodeSetContent(mCustomView, _codeString, false);
        getSettingInteractiveInterface().onInputContent(mCustomView, _codeString);
    }

    @Override
    public void BarCodeSetWhite(CustomView mCustomView, boolean _bisAntiWhite) {
        getViewStepsManager().BarCodeSetWhite(mCustomView, _bisAntiWhite);
    }

    @Override
    public void BarCodeSetScaleWidth(CustomView mCustomView, int scale) {
        getViewStepsManager().BarCodeSetScaleWidth(mCustomView, scale);
    }

    @Override
    public void BarCodeSetContentPosition(CustomView mCustomView, SetBarCodeShowType type) {
        getViewStepsManager().BarCodeSetContentPosition(mCustomView, type);
    }

    @Override
    public void BarCodeSetContentAlign(CustomView mCustomView, SetBarCodeAlignType type) {
        getViewStepsManager().BarCodeSetContentAlign(mCustomView, type);
    }

    @Override
    public void BarCodeSetFreeZoom(CustomView mCustomView, boolean isFreeZoom) {}

    @Override
    public void onFocusChange(HashMap<CustomView, CustomAllAttributeManager> originAll, CustomView customView) {
        // No flags: only the code-content comparison in the base routine can skip recording.
        onSizeLineLetterFocusChangeFromView(originAll, customView, false, false, false, false);
    }

    @Override
    public void setBarCodeTextSize(CustomView mCustomView, int value, boolean isEnd) {
        if(null == mCustomView){
            return;
        }
        // An equal size returns early; otherwise the value goes to setViewFontScale without the
        // view, with isEnd forwarded.
        if(value == mCustomView.getCustomTextAttribute().getTextSize()){
            return;
        }
        getViewStepsManager().setViewFontScale(value, isEnd);
    }

    @Override
    public void recordSeekbar(HashMap<CustomView, CustomAllAttributeManager> originAll, CustomView customView) {
        // Size flag set: recorded only when the text size differs, and the code-content check is
        // bypassed.
        onSizeLineLetterFocusChangeFromView(originAll, customView, true, false, false, false);
    }
}
