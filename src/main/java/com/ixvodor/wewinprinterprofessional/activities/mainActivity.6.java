package com.ixvodor.wewinprinterprofessional.activities;

import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import com.base.model.room.entity.JingLabelInfo;
import com.blankj.utilcode.util.LogUtils;
import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormView;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.R;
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
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBaseLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingExcelColumnLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingFormLayoutNew;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingQRCodeLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingRectLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTimeLayoutNew;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingWaterLayoutNew;
import com.ixvodor.wewinprinterprofessional.adapter.TemplateListViewAdapter;
import com.ixvodor.wewinprinterprofessional.utils.DateUtils;
import com.ixvodor.wewinprinterprofessional.utils.ElementCreateHelper;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Editor screen that hosts the label canvas and acts as the callback target for every setting
 * panel. Each init method opens one panel and records it in mSetting_Base_Layout.
 */
public class mainActivity extends BaseActivity implements ISettingLayoutInterface,
        ISettingAlignInterface,
        ISettingTextInterface,
        ISettingGraphicsInterface, ISettingBorderInterface, ISettingCodeInterface,
        ISettingCodeQRInterface, ISettingCodeRFIDInterface, ISettingCodeBarInterface,
        ISettingExcelInterface, ISettingFormInterface,
        ISettingTimeInterface, ISettingWaterInterface,
        ixvodorPrinterOperateAPI.IPrinterSetLabelParamInterface,
        TemplateListViewAdapter.TemplateItemListener,
        ixvodorPrinterOperateAPI.IPrinterAutoPauseInterface,
        ixvodorPrinterOperateAPI.IPrinterOperationInterface, SettingLabelLayout.OnLabelOperateCallback, ISettingStickerInterface {

    //this main layout , to show editor views
    private ViewsEditorLayout mViewsEditorLayout;
    //the manager view steps
    private ViewStepsManager mViewStepsManager;
    //a base setting layout
    private SettingBaseLayout mSetting_Base_Layout;
    //qr code setting new layout
    private SettingQRCodeLayout mSetting_QRCode_Layout;

    //excel data source setting new layout
    private SettingExcelColumnLayout mSetting_Excel_Column_Layout;

    //the table setting new layout
    private SettingFormLayoutNew mSetting_Form_Layout;

    //rect layout
    private SettingRectLayout mSetting_Rect_Layout;

    //time layout
    private SettingTimeLayoutNew mSetting_Time_Layout;

    //water layout
    private SettingWaterLayoutNew mSetting_Water_Layout;

    //label layout
    private SettingLabelLayout mSetting_Label_Layout;


    /**
     * Set after edits that change a view's content or layout.
     */
    private boolean isChangeViewContent = false;

    /**
     * Passed to the label panel on reset and to rectangle creation. It stays null until assigned.
     */
    private JingLabelInfo currLabelInfo = null;


    //qr code setting view
    private void initQRCodeView(CustomView mCustomView, boolean isEditingCodeParams) {

        // A null view skips the checks and opens the panel for no element.
        if (mCustomView != null) {
            if (mCustomView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Code) {
                return;
            }

            // Only PDF, QR and DM codes use this panel. Other code types and non-code views are
            // ignored.
            if (mCustomView.getCustomCodeAttribute().getCodeType() != EditorEnum.CodeType.PDFCode
                    && mCustomView.getCustomCodeAttribute().getCodeType() != EditorEnum.CodeType.QRCode
                    && mCustomView.getCustomCodeAttribute().getCodeType() != EditorEnum.CodeType.DMCode) {
                return;
            }
            // An empty code string gets the default "12345678" so the code has content to render.
            if (mCustomView.getCustomCodeAttribute().getCodeString().isEmpty()) {
                mCustomView.getCustomCodeAttribute().setCodeString("12345678");
            }
            mCustomView.getCustomViewAttribute().setEditing(true);
        }
        // The callback is registered before refreshing so the panel reports back to this activity.
        mSetting_QRCode_Layout.setISettingCodeQRInterface(this);


        mSetting_QRCode_Layout.RefreshQRCodeView(mCustomView, isEditingCodeParams);
        // Another panel is closed only when this one is not already visible, so reopening it
        // leaves the layout in place.
        if (mSetting_QRCode_Layout.isShown() == false) {
            CloseShowingSettingLayout();
            mSetting_QRCode_Layout.ShowLayout();
        }
        // mSetting_Base_Layout always records the panel opened last.
        mSetting_Base_Layout = mSetting_QRCode_Layout;
    }

    //excel data source setting view
    private void initExcelToolViewNew(CustomView mCustomView, String excelPath) {

        Log.d("Bolero", "initExcelToolViewNew" + mCustomView.getCustomViewAttribute().getCustomViewType().getValue());

        if (mCustomView != null) {
            mCustomView.getCustomViewAttribute().setEditing(true);
        }
        // Both maximum widths come from the same call and differ only in the boolean flag.
        int minWidth = mViewStepsManager.getSelectedViewMinWidth(mCustomView);
        int maxWidthOfRFID = mViewStepsManager.getSelectedViewMaxWidth(mCustomView, false);
        int maxWidthOfCanvas = mViewStepsManager.getSelectedViewMaxWidth(mCustomView, true);

        // Widths are passed before the path and callbacks are set.
        mSetting_Excel_Column_Layout.RefreshDataSourceView(mCustomView, minWidth, maxWidthOfRFID, maxWidthOfCanvas);
        mSetting_Excel_Column_Layout.SetDataSourcePath(excelPath);
        mSetting_Excel_Column_Layout.setISettingExcelInterface(this);
        mSetting_Excel_Column_Layout.setISettingTextInterface(this);
        mSetting_Excel_Column_Layout.setISettingCodeBarInterface(this);
        mSetting_Excel_Column_Layout.setISettingCodeQRInterface(this);
        mSetting_Excel_Column_Layout.setISettingCodeRFIDInterface(this);
        if (mSetting_Excel_Column_Layout.isShown() == false) {
            CloseShowingSettingLayout();
            mSetting_Excel_Column_Layout.ShowLayout();
        }
        mSetting_Base_Layout = mSetting_Excel_Column_Layout;
    }

    private void createExcelColumnView(String excelPath, ArrayList<HashMap<java.lang.String, java.lang.Object>> list) {

        // An empty list creates nothing.
        if (list.size() <= 0) {
            return;
        }
        Integer index;
        Integer type;
        Boolean hasColumnName;
        Integer sheetIndex;
        //create a data source view for each checked column
        for (HashMap<String, Object> map : list) {
            // Every map must carry columnChecked, index, type, hasColumnName and sheetIndex. A
            // missing columnChecked throws NullPointerException when it is unboxed.
            boolean isSelected = (Boolean) map.get("columnChecked");
            if (isSelected) {
                index = (Integer) map.get("index");
                type = (Integer) map.get("type");
                hasColumnName = (Boolean) map.get("hasColumnName");
                sheetIndex = (Integer) map.get("sheetIndex");
                LogUtils.i("select index:" + index);
                // A reader is built for each checked column, and rows are counted for that
                // column's sheet and header setting.
                ExcelReaderUtil excelReaderUtil = BaseApplication.initExcelReaderUtil(context, excelPath);
                int maxLine = excelReaderUtil.getRowsCount(sheetIndex, hasColumnName);
                // Type 3 columns first remove the existing RFID view, so adding a new one replaces
                // it instead of stacking a second.
                if (type == 3) {
                    mViewStepsManager.removeRFIDView(true);
                }
                // Rows are requested from 1 up to the sheet's row count. The new view becomes the
                // focus view, so its line display is switched off right after it is created.
                mViewStepsManager.createDataSourceView(null, excelPath, excelReaderUtil, index, hasColumnName, 1, maxLine, sheetIndex, type, EditorEnum.DataSourceNewlineMode.FixedLengthNewline, true, null);
                if (mViewStepsManager.getFocusView() != null) {
                    mViewStepsManager.getFocusView().getCustomViewAttribute().setShowLine(false);
                }
            }
        }
    }

    private void reCreateExcelColumnView(String excelPath, ArrayList<HashMap<java.lang.String, java.lang.Object>> list) {

        // An empty list rebuilds nothing.
        if (list.size() <= 0) {
            return;
        }
        Integer index;
        Integer checkPositon;
        Integer type;
        Boolean hasColumnName;
        Integer sheetIndex;
        for (int i = 0; i < list.size() ; i++) {
            HashMap<String, Object> map = list.get(i);
            checkPositon = (Integer) map.get("checkedPosition");

            // Only entries whose checkedPosition equals their own list position are rebuilt. For
            // example, the entry at position 2 with checkedPosition 2 is rebuilt, and one with
            // checkedPosition 5 is skipped. Unlike createExcelColumnView, no existing RFID view is
            // removed here.
            if (checkPositon == i) {
                index = (Integer) map.get("index");
                type = (Integer) map.get("type");
                hasColumnName = (Boolean) map.get("hasColumnName");
                sheetIndex = (Integer) map.get("sheetIndex");

                ExcelReaderUtil excelReaderUtil = BaseApplication.initExcelReaderUtil(context, excelPath);
                int maxLine = excelReaderUtil.getRowsCount(sheetIndex, hasColumnName);



                mViewStepsManager.createDataSourceView(null, excelPath, excelReaderUtil, index, hasColumnName, 1, maxLine, sheetIndex, type, EditorEnum.DataSourceNewlineMode.FixedLengthNewline, true, null);
                if (mViewStepsManager.getFocusView() != null) {
                    mViewStepsManager.getFocusView().getCustomViewAttribute().setShowLine(false);
                }
            }
        }

    }

    //table excel data source view
    private void initFormExcelToolView(CustomView mCustomView, String excelPath, Integer sheetIndex, Integer columnIndex, boolean hasColumnName) {
        File xlsxFile = new File(excelPath);
        // If the Excel file is gone, the selected form cell loses its data source flag and path,
        // and the plain form panel is shown instead.
        if (!xlsxFile.exists()) {
            mCustomView.getCustomViewAttribute().setDataSourceView(false);
            ((CustomFormView) mCustomView.getChildrenView()).getCustomFormViewItemBySelected().getCustomViewDataSourceAttribute().setDataSourcePath("");
            initFormToolView(mCustomView);
            return;
        }
        // A null view skips the Form type check.
        if (mCustomView != null) {
            if (mCustomView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Form) {
                return;
            }
            mCustomView.getCustomViewAttribute().setEditing(true);
        }
        LogUtils.i("excelPath:" + excelPath, "sheet num:" + sheetIndex, "col num:" + columnIndex);
        mSetting_Form_Layout.setISettingFormInterface(this);

        mSetting_Form_Layout.RefreshFormView(mCustomView);

        mSetting_Form_Layout.RefreshDataSourceView(mCustomView, sheetIndex, columnIndex, hasColumnName);
        mSetting_Form_Layout.SetDataSourcePath(excelPath);


        if (mSetting_Form_Layout.isShown() == false) {
            CloseShowingSettingLayout();
            mSetting_Form_Layout.ShowFormExcelLayout();
        }
        mSetting_Base_Layout = mSetting_Form_Layout;
        // This call is repeated outside the isShown check, so the Excel section also appears when
        // the form panel was already open.
        mSetting_Form_Layout.ShowFormExcelLayout();
    }

    // form setting view
    private void initFormToolView(CustomView mCustomView) {
        if (mCustomView != null) {
            if (mCustomView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Form) {
                return;
            }
            mCustomView.getCustomViewAttribute().setEditing(true);
        }
        mSetting_Form_Layout.setISettingFormInterface(this);
        mSetting_Form_Layout.RefreshFormView(mCustomView);
        if (mSetting_Form_Layout.isShown() == false) {
            CloseShowingSettingLayout();
            mSetting_Form_Layout.ShowLayout();
        }
        mSetting_Base_Layout = mSetting_Form_Layout;
    }

    //line setting view
    private void initRectToolView(CustomView mCustomView) {

        // A null view restores the text part of the panel instead of loading a line's values.
        if (mCustomView != null) {
            if (mCustomView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Line) {
                return;
            }
            mCustomView.getCustomViewAttribute().setEditing(true);
            mSetting_Rect_Layout.RefreshLineView(mCustomView);
        } else {
            mSetting_Rect_Layout.restoreTextView();
        }
        mSetting_Rect_Layout.setISettingBorderInterface(this);
        if (mSetting_Rect_Layout.isShown() == false) {
            CloseShowingSettingLayout();
            mSetting_Rect_Layout.ShowLayout();
        }
        mSetting_Base_Layout = mSetting_Rect_Layout;
        // The callback is set on every call, replacing the one registered earlier.
        mSetting_Rect_Layout.setOnRectCallback(new SettingRectLayout.OnRectCallback() {
            @Override
            public void onSelect(int position) {
                // Positions 0 and 1 create the two line variants. Every later position creates a
                // rectangle whose style index is the position minus 2, so position 4 passes "2".
                if (position == 0) {
                    LineCreate(false);
                } else if  (position == 1) {
                    LineCreate(true);
                } else {
                    ElementCreateHelper.createRectangleLineView(mainActivity.this,
                            mViewStepsManager,
                            mViewsEditorLayout,
                            currLabelInfo,
                            String.valueOf(position - 2),
                            () -> {
                                // After a rectangle is created, the change flag is set and the
                                // tool panel is reopened for the new focus view.
                                isChangeViewContent = true;
                                initToolView(mViewStepsManager.getFocusView());
                            });
                }
            }

            @Override
            public void setLineWidth(CustomView childView, int width) {
                // Views without line attributes are left unchanged.
                if (childView.getCustomLineAttribute() != null) {
                    childView.getCustomLineAttribute().setLineWidth(width);
                    childView.invalidate();
                }
            }

            @Override
            public void setLineStyle(CustomView childView, int lineType) {
                if (childView.getCustomLineAttribute() != null) {
                    // The integer line type is mapped through ShowLineType.create before it is
                    // stored.
                    childView.getCustomLineAttribute().setShowLineType(EditorEnum.ShowLineType.create(lineType));
                    childView.invalidate();
                }
            }
        });
    }

    //time setting view
    private void initTimeToolView(CustomView mCustomView) {
        if (mCustomView == null) {
            Date date = new Date();
            String date5 = DateUtils.getDate(this, date, getString(R.string.tool_time_params_date_format5));
            String time1 = DateUtils.getTime(this, date, getString(R.string.tool_time_params_time_format1));
            String showDateString = date5 + " " + time1;
            // With no view, a time view is created from the current date and time. Its callback
            // re-enters with the new focus view, which takes the else branch below.
            mViewStepsManager.createTimeView(null,
                    showDateString,
                    EditorEnum.DateFormatType.MMDDYYYY,
                    EditorEnum.TimeFormatType.H24MMSS,
                    true,
                    new Runnable() {
                        @Override
                        public void run() {
                            CustomView focusView = mViewStepsManager.getFocusView();
                            initTimeToolView(focusView);
                        }
                    });
        } else {
            // Time views are Text views, so any other type is ignored.
            if (mCustomView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Text) {
                return;
            }
            mCustomView.getCustomViewAttribute().setEditing(true);
            mSetting_Time_Layout.setISettingTimeInterface(this);
            mSetting_Time_Layout.setISettingTextInterface(this);
            mSetting_Time_Layout.RefreshTimeView(mCustomView);
            if (mSetting_Time_Layout.isShown() == false) {
                CloseShowingSettingLayout();
                mSetting_Time_Layout.ShowLayout();
            }
            mSetting_Base_Layout = mSetting_Time_Layout;
        }
    }

    //water setting view
    private void initWaterToolView(CustomView mCustomView) {
        if (mCustomView == null) {
            // With no view, a water view is created with "1" for its first three values. The
            // callback marks it as a water view and re-enters with the focus view, which must be
            // non-null there.
            mViewStepsManager.createWaterView(null, "1", "1", "1", "", "", true, new Runnable() {
                @Override
                public void run() {
                    CustomView focusView = mViewStepsManager.getFocusView();
                    focusView.getCustomViewAttribute().setWaterView(true);
                    initWaterToolView(focusView);
                }
            });
        } else {
            if (mCustomView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Text) {
                return;
            }
            mCustomView.getCustomViewAttribute().setEditing(true);
            mSetting_Water_Layout.setISettingWaterInterface(this);
            mSetting_Water_Layout.setISettingTextInterface(this);

            mSetting_Water_Layout.RefreshWaterView(mCustomView);
            if (mSetting_Water_Layout.isShown() == false) {
                CloseShowingSettingLayout();
                mSetting_Water_Layout.ShowLayout();
            }
            mSetting_Base_Layout = mSetting_Water_Layout;
        }
    }

    /**
     * 标签设置
     */
    private void initLabelToolView() {
        mSetting_Label_Layout.setISettingLayoutInterface(this);
        mSetting_Label_Layout.setOnLabelOperateCallback(this);
        // resetInit runs only when the panel is hidden, so reopening a panel that is already
        // showing keeps its current state.
        if (mSetting_Label_Layout.isShown() == false) {
            CloseShowingSettingLayout();
            BaseApplication.operateApi.isConnected();
            mSetting_Label_Layout.resetInit(currLabelInfo);
            mSetting_Label_Layout.ShowLayout();
        }
        mSetting_Base_Layout = mSetting_Label_Layout;
    }

    //alignment attribute interface
    @Override
    public void TextSetAlign(CustomView mCustomView, Paint.Align align) {

        // A view without a mirror id is changed on its own. A mirrored view propagates only when
        // it is the selected mirror. It is changed first, then every editor child sharing its
        // mirror id is changed too, which includes itself if it is one of those children.
        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            mViewStepsManager.setViewContentAlign(mCustomView, align, false);
            mCustomView.postInvalidate();
        }

        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            if (mCustomView.getCustomViewAttribute().isMirrorSelected()) {
                mViewStepsManager.setViewContentAlign(mCustomView, align, false);
                mCustomView.postInvalidate();
                for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                    View view = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                    if (view instanceof CustomView) {

                        CustomView childView = (CustomView) view;

                        if (childView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                            mViewStepsManager.setViewContentAlign(childView, align, false);
                            childView.postInvalidate();
                        }
                    }
                }
            }
        }

        // The change flag is set even when the mirror branch changed nothing.
        isChangeViewContent = true;
    }

    //for the text string content interface
    @Override
    public void TextSetContent(CustomView mCustomView, String text) {


        if (mCustomView == null) {
            return;
        }


        // Setting the same text returns before the change flag is touched.
        if (mCustomView.getCustomTextAttribute().getTextString().equals(text)) {
            return;
        }

        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {

            // Empty text clears the string list to null. Any other text becomes a one-element
            // list.
            if (text.isEmpty() == false) {
                mCustomView.getCustomTextAttribute().setTextStringList(new String[]{text});
            } else {
                mCustomView.getCustomTextAttribute().setTextStringList(null);
            }
            mCustomView.getCustomTextAttribute().setHintString(" ");
            mCustomView.getCustomTextAttribute().setTextString(text);
            mCustomView.postInvalidate();
        }

        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            if (mCustomView.getCustomViewAttribute().isMirrorSelected()) {
                if (text.isEmpty() == false) {
                    mCustomView.getCustomTextAttribute().setTextStringList(new String[]{text});
                } else {
                    mCustomView.getCustomTextAttribute().setTextStringList(null);
                }
                mCustomView.getCustomTextAttribute().setHintString(" ");
                mCustomView.getCustomTextAttribute().setTextString(text);
                mCustomView.postInvalidate();

                for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                    View view = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                    if (view instanceof CustomView) {

                        CustomView childView = (CustomView) view;


                        if (childView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                            if (text.isEmpty() == false) {
                                childView.getCustomTextAttribute().setTextStringList(new String[]{text});
                            } else {
                                childView.getCustomTextAttribute().setTextStringList(null);
                            }
                            childView.getCustomTextAttribute().setHintString(" ");
                            childView.getCustomTextAttribute().setTextString(text);
                            childView.postInvalidate();
                        }
                    }
                }
            }
        }
        isChangeViewContent = true;
    }

    //mirror text show line
    @Override
    public void TextSetMirrorShowLine(CustomView mCustomView) {
        mViewStepsManager.setMirrorTextShowLine(mCustomView);
    }

    //set view text size
    @Override
    public void TextSetFontSize(CustomView mCustomView, float fontSize, String _fontSizeName) {
        if (mCustomView != null) {
            // Exact float comparison. Any size that differs even slightly goes through. A null
            // view changes nothing and leaves the change flag alone.
            if (mCustomView.getCustomTextAttribute().getTextSize() == fontSize) {
                return;
            }
            if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
                mViewStepsManager.setViewTextSize(mCustomView, fontSize, _fontSizeName, false);
                mCustomView.postInvalidate();
            }

            // Unlike alignment, content and font, a mirrored view here updates every view with the
            // same mirror id whether or not it is the selected mirror.
            if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {

                for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                    View view = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                    if (view instanceof CustomView) {

                        CustomView childView = (CustomView) view;


                        if (childView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {

                            mViewStepsManager.setViewTextSize(childView, fontSize, _fontSizeName, false);
                            childView.postInvalidate();
                        }
                    }
                }
            }
            isChangeViewContent = true;
        }
    }

    //set view text typeface
    @Override
    public void TextSetFont(CustomView mCustomView, String textFontName) {
        if (mCustomView != null) {
            // textFontName must be non-null, since equals is called on it. An unchanged font
            // returns without setting the change flag.
            if (textFontName.equals(mCustomView.getCustomTextAttribute().getTextFontName())){
                return;
            }
            if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
                mViewStepsManager.setViewTextTypeface(mCustomView, textFontName, false);
                mCustomView.postInvalidate();
            }

            if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
                // Font changes on a mirrored view apply only when it is the selected mirror, and
                // then to all views sharing its mirror id.
                if (mCustomView.getCustomViewAttribute().isMirrorSelected()) {
                    mViewStepsManager.setViewTextTypeface(mCustomView, textFontName, false);
                    mCustomView.postInvalidate();

                    for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                        View view = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                        if (view instanceof CustomView) {

                            CustomView childView = (CustomView) view;


                            if (childView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {

                                mViewStepsManager.setViewTextTypeface(childView, textFontName, false);
                                childView.postInvalidate();
                            }
                        }
                    }
                }
            }
            isChangeViewContent = true;
        }
    }


}
