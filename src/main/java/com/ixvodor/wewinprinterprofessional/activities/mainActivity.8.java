package com.ixvodor.wewinprinterprofessional.activities;

import android.view.View;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingAlignInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingBorderInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingCodeBarInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingCodeInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingCodeQRInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingCodeRFIDInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingExcelInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingFormInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingGraphicsInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingLayoutInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingStickerInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingTextInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingTimeInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingWaterInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingExcelColumnLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout;
import com.ixvodor.wewinprinterprofessional.adapter.TemplateListViewAdapter;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

/**
 * Activity behind the label editor. It receives callbacks from every setting panel and from the
 * printer API. Views that share a non-empty mirror id are treated as copies: most setters below
 * apply a change to every editor child with that id.
 */
public class mainActivity extends BaseActivity implements ISettingLayoutInterface,
        ISettingAlignInterface, ISettingTextInterface,
        ISettingGraphicsInterface, ISettingBorderInterface, ISettingCodeInterface,
        ISettingCodeQRInterface, ISettingCodeRFIDInterface, ISettingCodeBarInterface,
        ISettingExcelInterface,
        ISettingFormInterface,
        ISettingTimeInterface,
        ISettingWaterInterface,
        ixvodorPrinterOperateAPI.IPrinterSetLabelParamInterface, TemplateListViewAdapter.TemplateItemListener, ixvodorPrinterOperateAPI.IPrinterAutoPauseInterface, ixvodorPrinterOperateAPI.IPrinterOperationInterface, SettingLabelLayout.OnLabelOperateCallback, ISettingStickerInterface {

    private ViewStepsManager mViewStepsManager;
    private ViewsEditorLayout mViewsEditorLayout;
    /**
     * Only setters that really change something set this, and RFID deletion does not.
     */
    private boolean isChangeViewContent = false;// 当设置界面更改视图内容时，将值设置为true
    private SettingExcelColumnLayout mSetting_Excel_Column_Layout;// Excel数据源列控件

    /**
     * 设置二维码（条码）类型
     */
    @Override
    public void QRCodeSetType(CustomView mCustomView, EditorEnum.CodeType mSetQRCodeType) {
        // A null view means nothing is selected, and every callback below ignores it the same way.
        if (mCustomView == null) {
            return;
        }

        // The three type checks below run one after another, but each needs a different target
        // type, so at most one of them fires per call. A view converted by one branch therefore
        // never cascades into the next. Setting the type it already has changes nothing, and only
        // PDF, DM and QR codes are converted here.
        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            if (mCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code
                    && (mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode || mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode)
                    && mSetQRCodeType == EditorEnum.CodeType.QRCode) {
                if (mCustomView.getCustomViewAttribute().isDataSourceView()) {
                    // A data-source view is rebuilt through createDataSourceView from its own
                    // path, column, title, row range, sheet and newline settings, rather than
                    // having its type set in place. The numeric argument is the one this branch
                    // passes; the DM and PDF branches pass 5 and 4.
                    mViewStepsManager.createDataSourceView(mCustomView,
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourcePath(),
                            null,
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceColNum(),
                            mCustomView.getCustomViewDataSourceAttribute().isDataSourceHasTitle(),
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceStartNum(),
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceEndNum(),
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceSheetNum(),
                            2,
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceNewlineMode(),
                            true, null);
                } else {
                    mCustomView.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.Code);
                    mCustomView.getCustomCodeAttribute().setCodeType(mSetQRCodeType);
                    mCustomView.invalidate();
                }
                // The start width is capped at the selected view's maximum width minus half the
                // handle button width. For example, a max of 300 and a half-button of 12 cap a
                // start width of 320 to 288, while 250 stays 250.
                int mMaxWidth = mViewStepsManager.getSelectedViewMaxWidth(mCustomView, true);
                mCustomView.getCustomViewAttribute().setViewStartWidth(Math.min(mMaxWidth - mCustomView.getViewButtonHalfWidth(), mCustomView.getCustomViewAttribute().getViewStartWidth()), true);

            }
            if (mCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code
                    && (mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode || mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode)
                    && mSetQRCodeType == EditorEnum.CodeType.DMCode) {
                if (mCustomView.getCustomViewAttribute().isDataSourceView()) {
                    mViewStepsManager.createDataSourceView(mCustomView,
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourcePath(),
                            null,
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceColNum(),
                            mCustomView.getCustomViewDataSourceAttribute().isDataSourceHasTitle(),
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceStartNum(),
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceEndNum(),
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceSheetNum(),
                            5,
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceNewlineMode(),
                            true, null);
                } else {
                    mCustomView.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.Code);
                    mCustomView.getCustomCodeAttribute().setCodeType(mSetQRCodeType);
                    mCustomView.invalidate();
                }
                int mMaxWidth = mViewStepsManager.getSelectedViewMaxWidth(mCustomView, true);
                mCustomView.getCustomViewAttribute().setViewStartWidth(Math.min(mMaxWidth - mCustomView.getViewButtonHalfWidth(), mCustomView.getCustomViewAttribute().getViewStartWidth()), true);

            }
            if (mCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code
                    && (mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode || mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode)
                    && mSetQRCodeType == EditorEnum.CodeType.PDFCode) {
                if (mCustomView.getCustomViewAttribute().isDataSourceView()) {
                    mViewStepsManager.createDataSourceView(mCustomView,
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourcePath(),
                            null,
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceColNum(),
                            mCustomView.getCustomViewDataSourceAttribute().isDataSourceHasTitle(),
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceStartNum(),
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceEndNum(),
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceSheetNum(),
                            4,
                            mCustomView.getCustomViewDataSourceAttribute().getDataSourceNewlineMode(),
                            true, null);
                } else {
                    mCustomView.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.Code);
                    mCustomView.getCustomCodeAttribute().setCodeType(EditorEnum.CodeType.PDFCode);
                    mCustomView.invalidate();
                }
            }
        }
        // With a mirror id, the loop covers every editor child sharing that id, including
        // mCustomView itself, since its own id matches. So the view is converted here rather than
        // in the block above.
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View v = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (v instanceof CustomView) {
                    CustomView mView = (CustomView) v;

                    if (mView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        if (mView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code
                                && (mView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode || mView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode)
                                && mSetQRCodeType == EditorEnum.CodeType.QRCode) {
                            if (mView.getCustomViewAttribute().isDataSourceView()) {
                                mViewStepsManager.createDataSourceView(mView,
                                        mView.getCustomViewDataSourceAttribute().getDataSourcePath(),
                                        null,
                                        mView.getCustomViewDataSourceAttribute().getDataSourceColNum(),
                                        mView.getCustomViewDataSourceAttribute().isDataSourceHasTitle(),
                                        mView.getCustomViewDataSourceAttribute().getDataSourceStartNum(),
                                        mView.getCustomViewDataSourceAttribute().getDataSourceEndNum(),
                                        mView.getCustomViewDataSourceAttribute().getDataSourceSheetNum(),
                                        2,
                                        mView.getCustomViewDataSourceAttribute().getDataSourceNewlineMode(),
                                        true, null);
                            } else {
                                mView.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.Code);
                                mView.getCustomCodeAttribute().setCodeType(mSetQRCodeType);

                                // Only the selected mirror keeps its right-bottom and right-center
                                // handles. Every other copy has them hidden so it cannot be
                                // resized on its own.
                                if (!mView.getCustomViewAttribute().getMirrorId().isEmpty() && !mView.getCustomViewAttribute().isMirrorSelected()) {
                                    mView.getCustomViewAttribute().setShowRightBottomButton(false);
                                    mView.getCustomViewAttribute().setShowRightCenterButton(false);
                                }
                                mView.invalidate();
                            }
                            int mMaxWidth = mViewStepsManager.getSelectedViewMaxWidth(mView, true);
                            mView.getCustomViewAttribute().setViewStartWidth(Math.min(mMaxWidth - mView.getViewButtonHalfWidth(), mView.getCustomViewAttribute().getViewStartWidth()), true);

                        }
                        if (mView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code
                                && (mView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode || mView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode)
                                && mSetQRCodeType == EditorEnum.CodeType.DMCode) {
                            if (mView.getCustomViewAttribute().isDataSourceView()) {
                                mViewStepsManager.createDataSourceView(mView,
                                        mView.getCustomViewDataSourceAttribute().getDataSourcePath(),
                                        null,
                                        mView.getCustomViewDataSourceAttribute().getDataSourceColNum(),
                                        mView.getCustomViewDataSourceAttribute().isDataSourceHasTitle(),
                                        mView.getCustomViewDataSourceAttribute().getDataSourceStartNum(),
                                        mView.getCustomViewDataSourceAttribute().getDataSourceEndNum(),
                                        mView.getCustomViewDataSourceAttribute().getDataSourceSheetNum(),
                                        5,
                                        mView.getCustomViewDataSourceAttribute().getDataSourceNewlineMode(),
                                        true, null);
                            } else {
                                mView.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.Code);
                                mView.getCustomCodeAttribute().setCodeType(mSetQRCodeType);

                                if (!mView.getCustomViewAttribute().getMirrorId().isEmpty() && !mView.getCustomViewAttribute().isMirrorSelected()) {
                                    mView.getCustomViewAttribute().setShowRightBottomButton(false);
                                    mView.getCustomViewAttribute().setShowRightCenterButton(false);
                                }
                                mView.invalidate();
                            }
                            int mMaxWidth = mViewStepsManager.getSelectedViewMaxWidth(mView, true);
                            mView.getCustomViewAttribute().setViewStartWidth(Math.min(mMaxWidth - mView.getViewButtonHalfWidth(), mView.getCustomViewAttribute().getViewStartWidth()), true);

                        }
                        if (mView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code
                                && (mView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode || mView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode)
                                && mSetQRCodeType == EditorEnum.CodeType.PDFCode) {
                            if (mView.getCustomViewAttribute().isDataSourceView()) {
                                mViewStepsManager.createDataSourceView(mView,
                                        mView.getCustomViewDataSourceAttribute().getDataSourcePath(),
                                        null,
                                        mView.getCustomViewDataSourceAttribute().getDataSourceColNum(),
                                        mView.getCustomViewDataSourceAttribute().isDataSourceHasTitle(),
                                        mView.getCustomViewDataSourceAttribute().getDataSourceStartNum(),
                                        mView.getCustomViewDataSourceAttribute().getDataSourceEndNum(),
                                        mView.getCustomViewDataSourceAttribute().getDataSourceSheetNum(),
                                        4,
                                        mView.getCustomViewDataSourceAttribute().getDataSourceNewlineMode(),
                                        true, null);
                            } else {
                                mView.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.Code);
                                mView.getCustomCodeAttribute().setCodeType(EditorEnum.CodeType.PDFCode);

                                if (!mView.getCustomViewAttribute().getMirrorId().isEmpty() && !mView.getCustomViewAttribute().isMirrorSelected()) {
                                    mView.getCustomViewAttribute().setShowRightBottomButton(false);
                                    mView.getCustomViewAttribute().setShowRightCenterButton(false);
                                }
                                mView.invalidate();
                            }
                        }
                    }
                }
            }
        }

        // The open setting panel is refreshed after conversion. If the Excel column panel is
        // showing, it gets fresh min and max widths, the second maximum computed with true as in
        // the clamps above; otherwise the QR tool panel is rebuilt. mSetting_Excel_Column_Layout
        // must already be set when a focus view exists.
        CustomView focusView = mViewStepsManager.getFocusView();
        if (focusView != null) {
            if (mSetting_Excel_Column_Layout.isShown()) {
                int mMinWidth = mViewStepsManager.getSelectedViewMinWidth(focusView);
                int mMaxWidth1 = mViewStepsManager.getSelectedViewMaxWidth(focusView, false);
                int mMaxWidth2 = mViewStepsManager.getSelectedViewMaxWidth(focusView, true);
                mSetting_Excel_Column_Layout.RefreshDataSourceView(focusView, mMinWidth, mMaxWidth1, mMaxWidth2);
            } else {
                initQRCodeView(focusView, false);
            }
        }
        // The flag is set even when no branch matched, for example when a code is set to its
        // current type.
        isChangeViewContent = true;
    }

    /**
     * 设置二维码（条码）内容
     */
    @Override
    public void QRCodeSetContent(CustomView mCustomView, String _codeString) {
        if (mCustomView == null) {
            return;
        }

        // Identical content returns early, so the change flag stays untouched when nothing was
        // edited. A null _codeString never equals the stored string and goes on to be stored.
        if (mCustomView.getCustomCodeAttribute().getCodeString().equals(_codeString)) {
            return;
        }

        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            // The hint is cleared once real content is written, so the view shows the code string
            // instead of its placeholder.
            mCustomView.getCustomCodeAttribute().setHintString("");
            mCustomView.getCustomCodeAttribute().setCodeString(_codeString);
            mCustomView.postInvalidate();
        }

        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View v = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (v instanceof CustomView) {
                    CustomView mView = (CustomView) v;

                    if (mView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mView.getCustomCodeAttribute().setHintString("");
                        mView.getCustomCodeAttribute().setCodeString(_codeString);
                        mView.postInvalidate();
                    }
                }
            }
        }

        // The flag is set whether the change went to one view or to a group of mirrors.
        isChangeViewContent = true;
    }

    /**
     * 设置二维码（条形码）反白
     */
    @Override
    public void QRCodeSetWhite(CustomView mCustomView, boolean isWhite) {
        if (mCustomView == null) {
            return;
        }

        // Returning when the value already matches keeps isChangeViewContent from being set for a
        // no-op.
        if (isWhite == mCustomView.getCustomCodeAttribute().isCodeAntiWhite()) {
            return;
        }

        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            // With no mirror id, only this view is switched; the false argument matches every
            // other setter call here.
            mViewStepsManager.setCodeViewAntiWhite(mCustomView, isWhite, false);
        }

        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View v = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);

                if (v instanceof CustomView) {
                    CustomView mView = (CustomView) v;

                    if (mView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mViewStepsManager.setCodeViewAntiWhite(mView, isWhite, false);
                    }
                }
            }
        }

        isChangeViewContent = true;
    }

    /**
     * 设置二维码（条形码）缩放比例
     */
    @Override
    public void QRCodeSetScaleWidth(CustomView mCustomView, int scaleWidth) {
        if (mCustomView == null) {
            return;
        }

        // isChangeViewContent is overwritten by each call, so after the loop it holds the result
        // for the last mirrored view processed, not for all of them.
        isChangeViewContent = mViewStepsManager.setCodeViewScaleWidth(mCustomView, scaleWidth, false);

        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            isChangeViewContent = mViewStepsManager.setCodeViewScaleWidth(mCustomView, scaleWidth, false);
        }

        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View v = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);

                if (v instanceof CustomView) {
                    CustomView mView = (CustomView) v;

                    if (mView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        isChangeViewContent = mViewStepsManager.setCodeViewScaleWidth(mView, scaleWidth, false);
                    }
                }
            }
        }
    }

    /**
     * 设置二维码（条形码）自由缩放
     */
    @Override
    public void QRCodeSetFreeZoom(CustomView mCustomView, boolean isFreeZoom) {
        if (mCustomView == null) {
            return;
        }

        // An unchanged free-zoom flag returns before any tool panel is rebuilt.
        if (isFreeZoom == mCustomView.getCustomCodeAttribute().isFreeZoom()) {
            return;
        }

        mViewStepsManager.setCodeViewFreeZoom(mCustomView, isFreeZoom, false);
        initToolView(mCustomView);

        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            mViewStepsManager.setCodeViewFreeZoom(mCustomView, isFreeZoom, false);
            initToolView(mCustomView);
        }

        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View v = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);

                if (v instanceof CustomView) {
                    CustomView mView = (CustomView) v;

                    if (mView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mViewStepsManager.setCodeViewFreeZoom(mView, isFreeZoom, false);
                        // The tool panel is rebuilt for each mirror so its controls match the new
                        // zoom mode.
                        initToolView(mView);
                    }
                }
            }
        }

        isChangeViewContent = true;
    }

    /**
     * 设置二维码（条形码）容错率
     */
    @Override
    public void QRCodeSetFaultTolerance(CustomView mCustomView, ErrorCorrectionLevel errorCorrectionLevel) {
        if (mCustomView == null) {
            return;
        }

        // An unchanged level returns before any mirror is touched.
        if (errorCorrectionLevel == mCustomView.getCustomCodeAttribute().getErrorCorrectionLevel()) {
            return;
        }

        mViewStepsManager.setCodeViewFaultTolerance(mCustomView, errorCorrectionLevel, false);

        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View v = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);

                if (v instanceof CustomView) {
                    CustomView mView = (CustomView) v;

                    // The source view was already updated above, so it is skipped here and set
                    // only once, unlike the other setters, which reach it again through the mirror
                    // loop.
                    if (mView != mCustomView && mView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mViewStepsManager.setCodeViewFaultTolerance(mView, errorCorrectionLevel, false);
                    }
                }
            }
        }

        isChangeViewContent = true;
    }

    /**
     * 设置二维码（条形码）logo
     */
    @Override
    public void QRCodeSetLogo(CustomView mCustomView) {
        if (mCustomView == null) {
            return;
        }

        // The logo is configured through the graphics tool panel, opened for this code view with
        // false.
        initGraphicsToolView(mCustomView, false);
    }

    /**
     * 创建RFID码
     */
    @Override
    public void CreateRFIDCode(CustomView mCustomView, String rfidString) {
        if (mCustomView == null) {
            return;
        }

        // The input is trimmed before comparing and storing, so text that differs only in
        // surrounding whitespace counts as unchanged. A null rfidString throws here.
        if (mCustomView.getCustomRfidAttribute().getRfidString().equals(rfidString.trim())) {
            return;
        }

        mCustomView.getCustomRfidAttribute().setRfidString(rfidString.trim());
        // The attribute is stored first, then the RFID view is created from the same trimmed
        // string.
        mViewStepsManager.createRFIDView(rfidString.trim(), true);
        isChangeViewContent = true;
    }

    /**
     * 删除RFID码
     */
    @Override
    public void DeleteRFIDCode() {
        // The RFID view is removed before the panel that edited it is closed.
        mViewStepsManager.removeRFIDView(false);
        CloseShowingSettingLayout();
    }

    /**
     * 设置RFID码存储位置
     */
    @Override
    public void SetRFIDStorageLocation(CustomView mCustomView, EditorEnum.RFIDStorageLocation rfidStorageLocation) {
        if (mCustomView == null) {
            return;
        }

        // Storage location is kept per view only; no mirror copies are updated and no redraw is
        // requested.
        if (mCustomView.getCustomRfidAttribute().getRFIDStorageLocation() == rfidStorageLocation) {
            return;
        }

        mCustomView.getCustomRfidAttribute().setRFIDStorageLocation(rfidStorageLocation);
        isChangeViewContent = true;
    }
}
