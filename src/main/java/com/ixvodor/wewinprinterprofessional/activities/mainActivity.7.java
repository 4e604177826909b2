package com.ixvodor.wewinprinterprofessional.activities;

import android.view.View;
import com.base.model.room.entity.FontEntity;
import com.base.model.room.entity.JingLabelInfo;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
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
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout;
import com.ixvodor.wewinprinterprofessional.adapter.TemplateListViewAdapter;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

public class mainActivity extends BaseActivity implements
        ISettingLayoutInterface, ISettingAlignInterface, ISettingTextInterface, ISettingGraphicsInterface, ISettingBorderInterface, ISettingCodeInterface,
        ISettingCodeQRInterface, ISettingCodeRFIDInterface, ISettingCodeBarInterface, ISettingExcelInterface, ISettingFormInterface,
        ISettingTimeInterface, ISettingWaterInterface, ixvodorPrinterOperateAPI.IPrinterSetLabelParamInterface, TemplateListViewAdapter.TemplateItemListener,
        ixvodorPrinterOperateAPI.IPrinterAutoPauseInterface, ixvodorPrinterOperateAPI.IPrinterOperationInterface, SettingLabelLayout.OnLabelOperateCallback, ISettingStickerInterface {

    /**
     * view操作管理类
     */
    private ViewStepsManager mViewStepsManager;
    /**
     * 整个画板布局
     */
    private ViewsEditorLayout mViewsEditorLayout;
    private boolean isChangeViewContent = false;
    private JingLabelInfo currLabelInfo = null;

    @Override
    public void TextSetFont(CustomView mCustomView, FontEntity font) {
        // The font is dereferenced before the view null check, so a null font throws even when
        // there is no view to change.
        final String fontName = font.getFontName();
        if (mCustomView == null) return;
        String currFontName = mCustomView.getCustomTextAttribute().getTextFontName();
        // Choosing the font already in use returns early and leaves isChangeViewContent untouched.
        if (fontName.equals(currFontName)) return;

        // An empty mirror id marks a standalone view, so only this view is restyled.
        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            mViewStepsManager.setViewTextTypeface(mCustomView, font);
            mCustomView.postInvalidate();
        }
        // A mirrored view is edited only while its mirror is selected. An unselected mirrored view
        // gets no change, but the flag below is still set.
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty() && mCustomView.getCustomViewAttribute().isMirrorSelected()) {
            mViewStepsManager.setViewTextTypeface(mCustomView, font);
            mCustomView.postInvalidate();
            //字体修改
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View child = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (child instanceof CustomView) {
                    CustomView mView = (CustomView) child;
                    // The view passed in also matches its own mirror id, so it receives the
                    // typeface a second time here.
                    if (mView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mViewStepsManager.setViewTextTypeface(mView, font);
                        mView.postInvalidate();
                    }
                }
            }
        }
        // Set on every path that gets past the early returns, whether or not any view was actually
        // changed.
        isChangeViewContent = true;
    }

    @Override
    public void TextSetFontStyle(CustomView mCustomView, boolean fontTextBold, boolean fontTextItalic, boolean fontTextUnderLine, boolean fontTextDeleteLine) {
        if (mCustomView == null) return;
        // Returns early only when all four flags already match. A change to any single flag
        // restyles the whole group.
        if (fontTextBold == mCustomView.getCustomTextAttribute().isTextBold() &&
                fontTextItalic == mCustomView.getCustomTextAttribute().isTextItalic() &&
                fontTextUnderLine == mCustomView.getCustomTextAttribute().isTextUnderLine() &&
                fontTextDeleteLine == mCustomView.getCustomTextAttribute().isTextDeleteLine())
            return;

        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            mViewStepsManager.setViewTextFontStyle(mCustomView, fontTextBold, fontTextItalic, fontTextUnderLine, fontTextDeleteLine, false);
            mCustomView.postInvalidate();
        }
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty() && mCustomView.getCustomViewAttribute().isMirrorSelected()) {
            mViewStepsManager.setViewTextFontStyle(mCustomView, fontTextBold, fontTextItalic, fontTextUnderLine, fontTextDeleteLine, false);
            mCustomView.postInvalidate();
            //样式修改
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View child = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (child instanceof CustomView) {
                    CustomView mView = (CustomView) child;
                    // Unlike the font and vertical handlers, selected mirror views are skipped
                    // here, so the view passed in is styled only once.
                    if (!mView.getCustomViewAttribute().isMirrorSelected() && mView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mViewStepsManager.setViewTextFontStyle(mView, fontTextBold, fontTextItalic, fontTextUnderLine, fontTextDeleteLine, false);
                        mView.postInvalidate();
                    }
                }
            }
        }
        isChangeViewContent = true;
    }

    @Override
    public void TextSetIsShowByVertical(CustomView mCustomView, boolean isTextShowByVertical) {
        if (mCustomView == null) return;
        // Returns early when the orientation is unchanged, leaving isChangeViewContent as it was.
        if (isTextShowByVertical == mCustomView.getCustomTextAttribute().isShowTextByVertical())
            return;
        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            mCustomView.getCustomTextAttribute().setShowTextByVertical(isTextShowByVertical);
            mCustomView.postInvalidate();
        }
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty() && mCustomView.getCustomViewAttribute().isMirrorSelected()) {
            mCustomView.getCustomTextAttribute().setShowTextByVertical(isTextShowByVertical);
            mCustomView.postInvalidate();
            //显示修改
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View child = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (child instanceof CustomView) {
                    CustomView mView = (CustomView) child;
                    // Every view sharing the mirror id is updated, including the one passed in,
                    // which was already set above.
                    if (mView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mView.getCustomTextAttribute().setShowTextByVertical(isTextShowByVertical);
                        mView.postInvalidate();
                    }
                }
            }
        }
        isChangeViewContent = true;
    }

    @Override
    public void ViewSetLabelBasedAlign(ISettingAlignInterface.ViewAlign align) {
        // HORIZONTAL_EQUALIZATION and VERTICAL_EQUALIZATION have no case here, so they do nothing
        // when aligning against the label. A null align throws from the switch.
        switch (align) {
            case LEFT:
                mViewStepsManager.setViewLabelBasedLeftAlign();
                break;
            case CENTER_HORIZONTAL:
                mViewStepsManager.setViewLabelBasedHorizontalCenterAlign();
                break;
            case CENTER_VERTICAL:
                mViewStepsManager.setViewLabelBasedVerticalCenterAlign();
                break;
            case RIGHT:
                mViewStepsManager.setViewLabelBasedRightAlign();
                break;
            case DOWN:
                mViewStepsManager.setViewLabelBasedDownAlign();
                break;
            case UP:
                mViewStepsManager.setViewLabelBasedUpAlign();
                break;
        }
    }

    @Override
    public void ViewSetObjectBasedAlign(ISettingAlignInterface.ViewAlign align) {
        switch (align) {
            case LEFT:
                mViewStepsManager.setViewObjectBasedLeftAlign();
                break;
            case CENTER_HORIZONTAL:
                mViewStepsManager.setViewObjectBasedHorizontalCenterAlign();
                break;
            case CENTER_VERTICAL:
                mViewStepsManager.setViewObjectBasedVerticalCenterAlign();
                break;
            case RIGHT:
                mViewStepsManager.setViewObjectBasedRightAlign();
                break;
            case DOWN:
                mViewStepsManager.setViewObjectBasedDownAlign();
                break;
            case UP:
                mViewStepsManager.setViewObjectBasedUpAlign();
                break;
            case HORIZONTAL_EQUALIZATION:
                mViewStepsManager.setViewObjectBasedHorizontalEqualization();
                break;
            case VERTICAL_EQUALIZATION:
                mViewStepsManager.setViewObjectBasedVerticalEqualization();
                break;
        }
    }

    @Override
    public boolean ViewMovingPosition(ViewAlign viewAlign) {
        return mViewStepsManager.setViewMovePosition(viewAlign);
    }

    @Override
    public void ViewMovingPositionOver() {
        mViewStepsManager.doOperateSave();
    }


    @Override
    public void OpenCodeView(EditorEnum.CodeType mCodeType) {
        // DMCode shares the QR branch, and any other code type is ignored.
        switch (mCodeType) {
            case BarCode:
                //生成默认条形码
                mViewStepsManager.createBarCodeView(currLabelInfo, "", CreateCodeHelper.ShowBarCodeStringType.down, CreateCodeHelper.ShowBarCodeFormatType.Code128, true, new Runnable() {
                    @Override
                    public void run() {
                        // Runs after creation and relies on the new code view being the focus view
                        // by then.
                        initBarCodeView(mViewStepsManager.getFocusView());
                    }
                });
                break;
            case DMCode:
            case QRCode:
                //生成默认二维码
                mViewStepsManager.createQRCodeView("", true, new Runnable() {
                    @Override
                    public void run() {
                        initQRCodeView(mViewStepsManager.getFocusView(), false);
                    }
                });
                break;
        }
    }
}
