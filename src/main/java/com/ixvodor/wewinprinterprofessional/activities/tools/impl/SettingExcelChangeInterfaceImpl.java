/*
 * Handles settings for views bound to a spreadsheet column, covering text, bar code, QR code and
 * RFID views. A new column or format is applied in one of two ways. updateCustomView rewrites the
 * view's attributes in place. reCreateCustomView deletes the view and any mirror partner, builds a
 * new view, and collects delete, create or attribute-change commands into one composite undo
 * record. Mirror partners are found by scanning the editor layout's children for a view with the
 * same non-empty mirror id. Most code setters hand off to the steps manager, and the RFID methods
 * repeat the standalone RFID handler's logic.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools.impl;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.undoRedo.impl.AttributeChangeCommand;
import com.ixvodor.views_editor_layout.undoRedo.impl.CreateViewCommand;
import com.ixvodor.views_editor_layout.undoRedo.impl.DeleteViewCommand;
import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.ExcelAttributeBegin120;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.excel.list.ExcelListActivity;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingCodeBarInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingCodeQRInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingCodeRFIDInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingExcelChangeInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBaseLayout;
import com.ixvodor.wewinprinterprofessional.utils.JingTemplateHelper;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Extends the text handler so that text settings stay available, and also implements the bar code,
 * QR code and RFID interfaces, because reCreateCustomView can produce any of these four view
 * types.
 */
public class SettingExcelChangeInterfaceImpl extends SettingTextInterfaceImpl implements ISettingExcelChangeInterface, ISettingCodeBarInterface, ISettingCodeQRInterface, ISettingCodeRFIDInterface {

    public SettingExcelChangeInterfaceImpl(ViewStepsManager viewStepsManager) {
        super(viewStepsManager);
    }

    /**
     * Replaces oldCustomView with a new view of the given type: 0 is text, 1 is bar code, 2 is QR
     * code and 3 is RFID. formatType is turned into a string for JingTemplateHelper to choose the
     * code format, so formatType 5 is passed as "5". The new view is built asynchronously, and the
     * undo record is completed in the callback.
     */
    @Override
    public void reCreateCustomView(CustomView oldCustomView, int type, int formatType, int index, String data) {
        // This value is read before any deletion. Each DeleteViewCommand receives it together with
        // the value read again when that command is constructed.
        ExcelAttributeBegin120 excelAttributeBegin120 = getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getExcelAttributeBegin120();
        // The old view is set as the previous target before it is deleted. The creation callback
        // resets this to null once the new view exists.
        getViewStepsManager().setOldTargetCustomView(oldCustomView);
        getViewStepsManager().deleteViewCustom(oldCustomView);
        // Collects every command for this replacement. The deletes are added now, and the callback
        // adds the create or attribute-change command before the whole list is recorded as one
        // step.
        List loadHistoryRecordCommands = new ArrayList<>();
        loadHistoryRecordCommands.add(new DeleteViewCommand(excelAttributeBegin120, getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getExcelAttributeBegin120(), Collections.singletonList(oldCustomView), getViewStepsManager().getmViewsEditorLayout(), getViewStepsManager()));
        // The mirror id and flag are read from the old view before the scan. A partner must have
        // the same non-empty id and the opposite flag, and if several children match, the last one
        // in child order is kept.
        String mirrorId = oldCustomView.getCustomViewAttribute().getMirrorId();
        boolean isMirror = oldCustomView.getCustomViewAttribute().isMirrorSelected();
        CustomView _mirrorCustomView = null;
        if (!TextUtils.isEmpty(mirrorId)) {
            for (int i = 0; i < getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View view = getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (!(view instanceof CustomView)) {
                    continue;
                }
                CustomView customView = (CustomView) view;
                if (!TextUtils.isEmpty(customView.getCustomViewAttribute().getMirrorId()) && customView.getCustomViewAttribute().getMirrorId().equals(mirrorId) && customView.getCustomViewAttribute().isMirrorSelected() != isMirror) {
                    _mirrorCustomView = customView;
                }
            }
        }
        // When the old view was the mirrored copy, its partner becomes the previous target
        // instead. That target is null if no partner was found.
        if (isMirror) {
            getViewStepsManager().setOldTargetCustomView(_mirrorCustomView);
        }
        // A found partner is deleted as well, and its delete command is queued after the old
        // view's so that the composite step holds both deletions.
        if (_mirrorCustomView != null) {
            loadHistoryRecordCommands.add(new DeleteViewCommand(excelAttributeBegin120, getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getExcelAttributeBegin120(), Collections.singletonList(_mirrorCustomView), getViewStepsManager().getmViewsEditorLayout(), getViewStepsManager()));
            getViewStepsManager().deleteViewCustom(_mirrorCustomView);
        }
        HashMap<CustomView, CustomAllAttributeManager> before = new HashMap<>();
        // For RFID, any existing RFID view is snapshotted before creation. A non-empty before map
        // later makes the callback record an attribute change instead of a view creation.
        if (type == 3) {
            CustomView customView = getViewStepsManager().getRFIDView();
            if (customView != null) {
                before.put(customView, customView.doCloneAllAttribute());
            }
        }
        // Records the undo history once the replacement view has been created
        BiConsumer<CustomView, CustomView> consumer = (mirrorView, newView) -> {
            // Runs when a create call reports its new view. It receives the partner found above,
            // or null, together with that new view.
            getViewStepsManager().setOldTargetCustomView(null);
            newView.getCustomViewAttribute().setShowLine(true);
            if (!before.isEmpty()) {
                HashMap<CustomView, CustomAllAttributeManager> after = new HashMap<>();
                // The after snapshot is taken from newView once creation has finished, so it
                // reflects the new RFID content and format.
                after.put(newView, newView.doCloneAllAttribute());
                loadHistoryRecordCommands.add(new AttributeChangeCommand(before, after, getViewStepsManager().getmViewsEditorLayout(), getViewStepsManager()));
            } else {
                // The double-brace initialiser makes an anonymous ArrayList subclass that holds
                // only newView.
                loadHistoryRecordCommands.add(new CreateViewCommand(excelAttributeBegin120, getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getExcelAttributeBegin120(), new ArrayList<CustomView>() {{
                    add(newView);
                }}, getViewStepsManager().getmViewsEditorLayout(), getViewStepsManager()));
            }
            // Re-initialises the panel for the new view with layout type NONE before the history
            // is recorded.
            PanelManager.getInstance().initPanel(newView, SettingBaseLayout.SettingLayoutType.NONE);
            // With a partner, the collected list is handed to setMirrorCustomView with false
            // instead of being recorded here. Without a partner, it becomes a single composite
            // command.
            if (mirrorView != null) {
                getViewStepsManager().setMirrorCustomView(loadHistoryRecordCommands, false);
            } else {
                getViewStepsManager().recordCompositeCommand(loadHistoryRecordCommands);
            }
            // Dismisses the single popup and then shows it again once the replacement is in place.
            getSettingInteractiveInterface().onDismissSinglePopupWindow();
            getSettingInteractiveInterface().onShowSinglePopupWindow();
        };
        // Copied into a final local because the lambdas below may capture only effectively final
        // variables, and _mirrorCustomView is reassigned inside the loop.
        final CustomView mirrorCustomView = _mirrorCustomView;
        switch (type) {
            case 0:
                getViewStepsManager().createExcelTextView(null, data, index, newView -> consumer.accept(mirrorCustomView, newView));
                break;
            case 1:
                // Bar code text is always placed below the bars (down). Only the bar code format
                // comes from formatType.
                getViewStepsManager().createExcelBarCodeView(null, data, index, CreateCodeHelper.ShowBarCodeStringType.down, JingTemplateHelper.get().createShowBarCodeFormatType(formatType + ""), false, newView -> consumer.accept(mirrorCustomView, newView));
                break;
            case 2:
                getViewStepsManager().createExcelQRCodeView(null, data, index, JingTemplateHelper.get().createQrCodeType(formatType + ""), newView -> consumer.accept(mirrorCustomView, newView));

                break;
            case 3:
                // Unlike the other three create calls, RFID creation takes no leading view
                // argument.
                getViewStepsManager().createExcelRfidView(data, index, JingTemplateHelper.get().createRfidCodeType(formatType + ""), true, newView -> consumer.accept(mirrorCustomView, newView));

                break;
        }
    }

    @Override
    public void jumpExcelList() {
        // May be null when no spreadsheet is bound. In that case no file path extra is added.
        ExcelAttributeBegin120 excelAttributeBegin120 = getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getExcelAttributeBegin120();
        Intent intent = new Intent();
        if (excelAttributeBegin120 != null) {
            intent.putExtra("EXTRA_FILE_PATH", excelAttributeBegin120.getExcelPath());
        }
        // The flow scene extra is fixed, so the list screen always opens in this scene from this
        // handler. The final true is passed through to onStartActivity.
        intent.putExtra("EXTRA_EXCEL_FLOW_SCENE", 3);
        getSettingInteractiveInterface().onStartActivity(ExcelListActivity.class, intent, true);

    }

    /**
     * Rebinds the view to column index with the new data, with snapshots taken before and after
     * the change. Mirror partners with the same id and the opposite mirror flag get the
     * same text and code changes in the same maps, so one undo step covers both.
     */
    @Override
    public void updateCustomView(CustomView callbackCustomView, CharSequence data, int index, int formatType) {
        HashMap<CustomView, CustomAllAttributeManager> before, after;
        before = new HashMap<>();
        after = new HashMap<>();
        // Cloned before any setter runs, so undo restores the previous column and content.
        before.put(callbackCustomView, callbackCustomView.doCloneAllAttribute());
        // Text and RFID views get the new column and new text. Code views also get a new format: a
        // bar code keeps its type and changes its display format, while any other code type is
        // replaced with the QR type built from formatType.
        if (callbackCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text) {
            callbackCustomView.getCustomViewAttribute().setExcelTextColumn(index);
            callbackCustomView.getCustomTextAttribute().setTextString(data.toString());
        }
        if (callbackCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code) {
            callbackCustomView.getCustomViewAttribute().setExcelTextColumn(index);
            callbackCustomView.getCustomCodeAttribute().setCodeString(data.toString());
            if (callbackCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode) {
                callbackCustomView.getCustomCodeBarAttribute().setShowBarCodeFormatType(JingTemplateHelper.get().createShowBarCodeFormatType(formatType + ""));
            } else {
                callbackCustomView.getCustomCodeAttribute().setCodeType(JingTemplateHelper.get().createQrCodeType(formatType + ""));
            }
        }
        if (callbackCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
            callbackCustomView.getCustomViewAttribute().setExcelTextColumn(index);
            callbackCustomView.getCustomRfidAttribute().setRfidString(data.toString());
        }
        // Redraws this view with its new content before the after snapshot is cloned.
        callbackCustomView.invalidate();
        after.put(callbackCustomView, callbackCustomView.doCloneAllAttribute());
        String mirrorId = callbackCustomView.getCustomViewAttribute().getMirrorId();
        boolean isMirror = callbackCustomView.getCustomViewAttribute().isMirrorSelected();
        // With no mirror id, only this view changed, so its pair of snapshots is recorded alone
        // and the popup is closed.
        if (TextUtils.isEmpty(mirrorId)) {
            //非镜像
            getViewStepsManager().recordAttributeChange(before, after);
            //关闭弹框
            getSettingInteractiveInterface().onDismissSinglePopupWindow();
            return;
        }
        // Uses the same partner test as reCreateCustomView, but every matching child is updated
        // and added to the maps, not just the last one.
        for (int i = 0; i < getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
            View view = getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if (!(view instanceof CustomView)) {
                continue;
            }
            CustomView customView = (CustomView) view;
            if (!TextUtils.isEmpty(customView.getCustomViewAttribute().getMirrorId()) && customView.getCustomViewAttribute().getMirrorId().equals(mirrorId) && customView.getCustomViewAttribute().isMirrorSelected() != isMirror) {
                // Each partner is cloned into before ahead of its setters and into after once it
                // is redrawn. Only Text and Code partners have their content changed here.
                before.put(customView, customView.doCloneAllAttribute());
                if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text) {
                    customView.getCustomViewAttribute().setExcelTextColumn(index);
                    customView.getCustomTextAttribute().setTextString(data.toString());
                }
                if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code) {
                    customView.getCustomViewAttribute().setExcelTextColumn(index);
                    customView.getCustomCodeAttribute().setCodeString(data.toString());
                    if (customView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode) {
                        customView.getCustomCodeBarAttribute().setShowBarCodeFormatType(JingTemplateHelper.get().createShowBarCodeFormatType(formatType + ""));
                    } else {
                        customView.getCustomCodeAttribute().setCodeType(JingTemplateHelper.get().createQrCodeType(formatType + ""));
                    }
                }
                customView.invalidate();
                after.put(customView, customView.doCloneAllAttribute());
            }
        }
        //关闭弹框
        getSettingInteractiveInterface().onDismissSinglePopupWindow();
        // Records the source view and all its partners in one call, after the popup has been
        // dismissed.
        getViewStepsManager().recordAttributeChange(before, after);
    }

    @Override
    public void BarCodeSetContent(CustomView mCustomView, String codeString) {

    }

    @Override
    public void BarCodeSetType(CustomView mCustomView, CreateCodeHelper.ShowBarCodeFormatType mShowBarCodeFormatType) {
        // The steps manager applies the format change, and then a toast shows the
        // tool_code_barcode_params_tips string using the view's context.
        getViewStepsManager().BarCodeSetType(mCustomView, mShowBarCodeFormatType);
        DialogUtils.ToastMessage(mCustomView.getContext().getString(R.string.tool_code_barcode_params_tips), mCustomView.getContext());
    }

    @Override
    public void BarCodeSetWhite(CustomView mCustomView, boolean isWhite) {
        // This setter and the next three bar code setters pass straight to the steps manager, with
        // no null or unchanged-value check in this class.
        getViewStepsManager().BarCodeSetWhite(mCustomView, isWhite);
    }

    @Override
    public void BarCodeSetScaleWidth(CustomView mCustomView, int scaleWidth) {
        getViewStepsManager().BarCodeSetScaleWidth(mCustomView, scaleWidth);
    }

    @Override
    public void BarCodeSetContentPosition(CustomView mCustomView, SetBarCodeShowType mSetBarCodeShowType) {
        getViewStepsManager().BarCodeSetContentPosition(mCustomView, mSetBarCodeShowType);
    }

    @Override
    public void BarCodeSetContentAlign(CustomView mCustomView, SetBarCodeAlignType mSetBarCodeAlignType) {
        getViewStepsManager().BarCodeSetContentAlign(mCustomView, mSetBarCodeAlignType);
    }

    @Override
    public void BarCodeSetFreeZoom(CustomView mCustomView, boolean isFreeZoom) {

    }

    @Override
    public void setBarCodeTextSize(CustomView mCustomView, int scale, boolean canUndo) {
        // Returns early for a null view, or when scale already equals the view's text size.
        // setViewFontScale is not given mCustomView, and canUndo is passed through as received.
        if (mCustomView == null) {
            return;
        }
        if (scale == mCustomView.getCustomTextAttribute().getTextSize())
            return;
        getViewStepsManager().setViewFontScale(scale, canUndo);
    }

    @Override
    public void recordSeekbar(HashMap<CustomView, CustomAllAttributeManager> map, CustomView mCustomView) {
        // Calls the same helper as onFocusChange, differing only in that the first flag is true.
        onSizeLineLetterFocusChangeFromView(map, mCustomView, true, false, false, false);
    }

    @Override
    public void QRCodeSetType(CustomView mCustomView, EditorEnum.CodeType mSetQRCodeType) {
        // The type is applied through the steps manager, and the panel is then re-initialised for
        // the view with layout type NONE.
        getViewStepsManager().setQrCodeType(mCustomView, mSetQRCodeType);
        //刷新panel
        PanelManager.getInstance().initPanel(mCustomView, SettingBaseLayout.SettingLayoutType.NONE);

    }

    @Override
    public void QRCodeSetContent(CustomView mCustomView, String _codeString) {
        // The null guard is the only check here, so the steps manager receives every content
        // change, including unchanged ones.
        if (mCustomView == null)
            return;
        getViewStepsManager().setQrcodeContent(mCustomView, _codeString);
    }

    @Override
    public void QRCodeSetWhite(CustomView mCustomView, boolean isWhite) {
        if (mCustomView == null) {
            return;
        }
        // Returns when the anti-white flag already matches the request.
        if (isWhite == mCustomView.getCustomCodeAttribute().isCodeAntiWhite()) {
            return;
        }
        // The setting is applied only when the mirror id is empty, so for a mirrored view the call
        // changes nothing. It uses BarCodeSetWhite, the same manager method that the bar code
        // setter uses.
        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            getViewStepsManager().BarCodeSetWhite(mCustomView, isWhite);
        }
    }

    @Override
    public void QRCodeSetFreeZoom(CustomView mCustomView, boolean isFreeZoom) {

    }

    @Override
    public void QRCodeSetScaleWidth(CustomView mCustomView, int scaleWidth) {
        if (mCustomView == null) {
            return;
        }
        // The scale width is applied to the passed view first, with false as the last argument.
        getViewStepsManager().setCodeViewScaleWidth(mCustomView, scaleWidth, false);
        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            getViewStepsManager().setCodeViewScaleWidth(mCustomView, scaleWidth, false);
        }
        // For a mirrored view, every child whose mirror id equals this one gets the width,
        // whatever its mirror flag. Unlike the partner searches above, this includes the view
        // itself if it is still in the layout.
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            for (int j = 0; j < getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); j++) {
                View child = getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(j);
                if (child instanceof CustomView) {
                    CustomView childView = (CustomView) child;
                    if (childView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        getViewStepsManager().setCodeViewScaleWidth(childView, scaleWidth, false);
                    }
                }
            }
        }
    }

    @Override
    public void QRCodeSetLogo(CustomView mCustomView) {

    }

    @Override
    public void QRCodeSetFaultTolerance(CustomView mCustomView, ErrorCorrectionLevel errorCorrectionLevel) {
        // Returns early for a null view or an unchanged level. This setter passes true as its last
        // argument, where the scale-width calls pass false.
        if (mCustomView == null) {
            return;
        }
        if (errorCorrectionLevel == mCustomView.getCustomCodeAttribute().getErrorCorrectionLevel()) {
            return;
        }
        getViewStepsManager().setCodeViewFaultTolerance(mCustomView, errorCorrectionLevel, true);
    }


    /**
     * Behaves like the standalone RFID handler: the text is trimmed, an unchanged value is
     * skipped, and the new value is set without an undo record.
     */
    @Override
    public void CreateRFIDCode(CustomView mCustomView, String rfidString) {
        if (mCustomView == null)
            return;
        if (mCustomView.getCustomRfidAttribute().getRfidString().equals(rfidString.trim())) {
            return;
        }
        mCustomView.getCustomRfidAttribute().setRfidString(rfidString.trim());
    }

    @Override
    public void DeleteRFIDCode() {
        // Removes the RFID view first, then closes the settings panel and the single popup window.
        getViewStepsManager().removeRFIDView(true);
        getSettingInteractiveInterface().onCloseSettingPanel();
        getSettingInteractiveInterface().onDismissSinglePopupWindow();
    }


    @Override
    public void SetRFIDStorageLocation(CustomView mCustomView, EditorEnum.RFIDStorageLocation rfidStorageLocation) {
        if (mCustomView == null) {
            return;
        }
        // Skipping an unchanged location avoids recording a step whose two snapshots are
        // identical.
        if (mCustomView.getCustomRfidAttribute().getRFIDStorageLocation() == rfidStorageLocation) {
            return;
        }
        // The snapshot taken before the change is passed first, so
        // recordAttributeChange receives (before, after).
        HashMap<CustomView, CustomAllAttributeManager> after, before;
        after = new HashMap<>();
        before = new HashMap<>();
        before.put(mCustomView, mCustomView.doCloneAllAttribute());
        mCustomView.getCustomRfidAttribute().setRFIDStorageLocation(rfidStorageLocation);
        after.put(mCustomView, mCustomView.doCloneAllAttribute());
        getViewStepsManager().recordAttributeChange(before, after);
    }

    @Override
    public void SetRFIDStorageDataType(CustomView mCustomView, EditorEnum.RFIDStorageDataType rfidStorageDataType) {
        if (mCustomView == null) {
            return;
        }
        if (mCustomView.getCustomRfidAttribute().getRFIDStorageDataType() == rfidStorageDataType) {
            return;
        }
        // The before snapshot is passed first, as in SetRFIDStorageLocation.
        HashMap<CustomView, CustomAllAttributeManager> after, before;
        after = new HashMap<>();
        before = new HashMap<>();
        // The setter runs between the two clones, so each snapshot holds a different data type.
        before.put(mCustomView, mCustomView.doCloneAllAttribute());
        mCustomView.getCustomRfidAttribute().setRFIDStorageDataType(rfidStorageDataType);
        after.put(mCustomView, mCustomView.doCloneAllAttribute());
        getViewStepsManager().recordAttributeChange(before, after);
    }

    @Override
    public void onFocusChange(HashMap<CustomView, CustomAllAttributeManager> map, CustomView mCustomView) {
        // Forwards with all four flags false, whereas recordSeekbar sets the first flag.
        onSizeLineLetterFocusChangeFromView(map, mCustomView, false, false, false, false);

    }
}
