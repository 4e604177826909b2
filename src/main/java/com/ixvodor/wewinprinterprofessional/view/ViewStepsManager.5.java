package com.ixvodor.wewinprinterprofessional.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import com.base.model.utils.GlideBitmapHelper;
import com.blankj.utilcode.util.LogUtils;
import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewEventChangedListener;
import com.ixvodor.views_editor_layout.utils.CommonUtils;
import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.views_editor_layout.utils.FontSizeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.CustomViewAttribute;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormViewItem;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.entity.JingTemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.helper.ConversionUtils;
import com.ixvodor.wewinprinterprofessional.utils.ElementCreateHelper;
import com.ixvodor.wewinprinterprofessional.utils.JingTemplateHelper;
import java.util.List;

public class ViewStepsManager implements ICustomViewEventChangedListener {
    private final ViewsEditorLayout mViewsEditorLayout;
    private final Context mContext;

    /**
     * 创建把模板图片转换为自定义视图操作对象
     */
    public CustomView createStickerView(JingTemplateDetailBean.LayersDTO layersDTO){
        String url = layersDTO.getData();
        // A layer without image data produces no view.
        if (TextUtils.isEmpty(url)){
            return null;
        }
        CustomAllAttributeManager customAllAttributeManager = JingTemplateHelper.get().createAllAttributeManager(mViewsEditorLayout, layersDTO);
        CustomView customView = new CustomView(mContext, mViewsEditorLayout, customAllAttributeManager);
        customView.getCustomAllAttributeManager().setICustomViewEventChangedListener(this);
        customView.setId(CommonUtils.generateViewId());
        // Stacking order comes from the template layer's z index.
        customView.setZ(layersDTO.getZIndex());

        customView.setCopyView(false);
        customView.getCustomViewAttribute().setShowLine(true);

        float imageViewMultiple = mViewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().calcScaleMultiple();
        JingTemplateHelper.resetScaleMultiple(customView, imageViewMultiple, 1);

        GlideBitmapHelper.loadBitmap(mContext, url, bitmap -> {
            // The bitmap is scaled to the layer size times the multiple. For example, 100x50 at
            // 2.0 gives 200x100, and the int casts truncate fractions.
            Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, (int) (layersDTO.getWidth()*imageViewMultiple), (int) (layersDTO.getHeight()*imageViewMultiple), true);
            String hexString = com.ixvodor.views_editor_layout.utils.BitmapHelper.Bitmap2HexString(scaleBitmap);
            // The image data is set inside the callback, so the returned view may not hold it yet.
            customView.getCustomStickerAttribute().setImageBitmapHexString(hexString);
        });

        return customView;
    }

    public void createStickerView(JingTemplateDetailBean.LayersDTO layersDTO, Runnable callBack){
        ElementCreateHelper.createStickerElement(mViewsEditorLayout, this, layersDTO, callBack);
    }

    public void loadViews(List<CustomView> customViewList) {
        // Focus is cleared even for a null or empty list. The existing children are kept in that
        // case.
        setAllViewNoFocus(null);
        if (customViewList == null || customViewList.isEmpty()){
            return;
        }
        // A non-empty list replaces every current child of the editor layout.
        mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().removeAllViews();
        for (CustomView customView : customViewList) {
            if (customView == null){
                continue;
            }

            // Each view is rescaled to the current image view multiple before it is added.
            float imageViewMultiple = mViewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().calcScaleMultiple();
            JingTemplateHelper.resetScaleMultiple(customView, imageViewMultiple, 1);

            mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customView);
        }
    }

    // 创建RFID视图
    public void createRFIDView(String rfidString, final boolean isDoOperateSave) {
        try {
            // At most one RFID view is kept. An existing one is reused and only its string is
            // updated.
            CustomView customViewRFID = getRFIDView();
            if (customViewRFID == null) {
                customViewRFID = new CustomView(mContext, mViewsEditorLayout);
                customViewRFID.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.RFID);
                customViewRFID.getCustomViewAttribute().setViewScaleMultiple(mViewsEditorLayout
                        .getViewsEditorLayoutAttribute().getScaleMultiple(), false);
                customViewRFID.getCustomViewAttribute().setStylePackage(mViewsEditorLayout
                        .getViewsEditorLayoutAttribute().getStylePackage());
                customViewRFID.setId(CommonUtils.generateViewId()); // 动态创建的view需要为其重新生成id
                // A new RFID view is inserted as the first child of the editor layout.
                mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customViewRFID, 0);
            }

            customViewRFID.getCustomRfidAttribute().setRfidString(rfidString);
            customViewRFID.getCustomViewAttribute().setShowLine(false);
            if (isDoOperateSave) {
                doOperateSave();
            }

        } catch (Exception exception) {
            System.out.println("创建RFID视图失败，原因：" + exception.getMessage());
        }


    }

    // 生成数据源视图
    public void createDataSourceView(CustomView customView, String dataSourcePath, ExcelReaderUtil excelReaderUtil, int colNum, boolean hasColName, int startNum, int endNum, int selSheetNum, int dataSourceSouType, EditorEnum.DataSourceNewlineMode dataSourceNewlineMode, final boolean isDoOperateSave, final Runnable callBack) {
        try {
            if (excelReaderUtil == null) {
                excelReaderUtil = BaseApplication.initExcelReaderUtil(mContext, dataSourcePath);
            }
            // Only row 1 of the chosen column is shown. Without a reader the content is an empty
            // string.
            String newString = (excelReaderUtil != null) ? excelReaderUtil.getCellValue(selSheetNum, colNum, 1, hasColName) : "";
            EditorEnum.CustomViewType customViewType = null;
            EditorEnum.CodeType codeType = null;
            CustomView newCustomView = null;
            boolean needAddView = false;
            int left = 0;
            int top = 0;
            int right = 0;
            int bottom = 0;
            // An existing view is reused only when it is RFID exactly when the source type is 3.
            // Otherwise, or when no view is given, a new view is created.
            if (customView != null && (customView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.RFID || dataSourceSouType == 3) && (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID || dataSourceSouType != 3)) {
                LogUtils.i("*************");
                // Source types: 1 barcode, 2 QR code, 3 RFID, 4 PDF417, 5 DataMatrix, anything
                // else text.
                if (dataSourceSouType == 1) { // 条码
                    customViewType = EditorEnum.CustomViewType.Code;
                    codeType = EditorEnum.CodeType.BarCode;
                } else if (dataSourceSouType == 2) { // QRCode
                    customViewType = EditorEnum.CustomViewType.Code;
                    codeType = EditorEnum.CodeType.QRCode;
                } else if (dataSourceSouType == 3) { // RFID
                    customViewType = EditorEnum.CustomViewType.RFID;
                } else if (dataSourceSouType == 4) { // PDF417
                    customViewType = EditorEnum.CustomViewType.Code;
                    codeType = EditorEnum.CodeType.PDFCode;
                } else if (dataSourceSouType == 5) { // DataMatrix
                    customViewType = EditorEnum.CustomViewType.Code;
                    codeType = EditorEnum.CodeType.DMCode;
                } else {
                    customViewType = EditorEnum.CustomViewType.Text;
                }

                // 1. 模式不一致，重新生成当前CustomView对象为数据源视图
                // 2. 都是一维码，但是选择的编码方式不一致，也需要重新生成当前CustomView对象为数据源视图
                if ((customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code || customView.getCustomViewAttribute().getCustomViewType() != customViewType) && (customView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Code || customView.getCustomCodeAttribute().getCodeType() != codeType)) {
                    newCustomView = createCustomViewByAttribute(customView.doCloneAllAttribute());
                    needAddView = true;//自定义标记, true:需要将该自定义视图添加到父容器
                } else {
                    newCustomView = customView; // 1. 当前CustomView的模式与数据源视图的模式一致，则不用重新生成，直接使用当前CustomView即可 2. 都是一维码
                }

                // Only whole, non-negative multiples of 90 degrees match a branch here. For
                // example, 270 gives 3.0 and keeps the left-bottom corner, and 450 gives 1.0. Any
                // other angle leaves left, top, right and bottom at 0.
                if (newCustomView.getCustomViewAttribute().getViewDegree() / 90.0 % 4.0 == 0.0) { // 左上角不变
                    left = customView.getLeft();
                    top = customView.getTop();
                } else if (newCustomView.getCustomViewAttribute().getViewDegree() / 90.0 % 4.0 == 1.0) {// 右上角不变
                    right = customView.getRight();
                    top = customView.getTop();
                } else if (customView.getCustomViewAttribute().getViewDegree() / 90.0 % 4.0 == 2.0) { // 右下角不变
                    right = customView.getRight();
                    bottom = customView.getBottom();
                } else if (customView.getCustomViewAttribute().getViewDegree() / 90.0 % 4.0 == 3.0) { // 左下角不变
                    left = customView.getLeft();
                    bottom = customView.getBottom();
                }
            } else { // 生成新的数据源视图
                LogUtils.i("*************************************");
                // Mapping in this branch: 1 barcode (Code128), 2 and 5 QR code, 3 RFID, and every
                // other value, including 4, a text view.
                if (dataSourceSouType == 1) { // 条码
                    createBarCodeView(newString, CreateCodeHelper.ShowBarCodeStringType.down, CreateCodeHelper.ShowBarCodeFormatType.Code128, false, null);
                } else if (dataSourceSouType == 2) { // QRCode
                    createQRCodeView(newString, false, null);
                } else if (dataSourceSouType == 3) { // RFID
                    createRFIDView(newString, false);
                } else if (dataSourceSouType == 5) {
                    createQRCodeView(newString, false,null);
                } else {
                    createTextView(newString, false, null);
                }


                // The view to configure is picked here: the RFID view for source type 3, otherwise
                // the focused view. If neither exists, the null check below ends the method.
                newCustomView = (dataSourceSouType == 3) ? getRFIDView() : getFocusView();
                // Type and code type are read back from the view that was actually built, so the
                // checks below compare against it.
                customViewType = newCustomView.getCustomViewAttribute().getCustomViewType();
                codeType = newCustomView.getCustomCodeAttribute().getCodeType();
                needAddView = false;
            }

            if (newCustomView == null) {
                return;
            }

            LogUtils.i("**********");
            // Size and font are reset only for a new view or one whose type or code type changed.
            // A reused view of the same kind keeps its current size and font.
            if (customView == null || customViewType != newCustomView.getCustomViewAttribute().getCustomViewType() || (customViewType == EditorEnum.CustomViewType.Code && newCustomView.getCustomCodeAttribute().getCodeType() != codeType)) {
                FontSizeManager fontSizeHelper = new FontSizeManager();
                FontSizeManager.FontSizeParam fontSizeParam = fontSizeHelper.getFontSizeParam(6.5f);
                newCustomView.getCustomTextAttribute().setTextSize(fontSizeParam.getSize(), false);
                newCustomView.getCustomTextAttribute().setTextSizeName(fontSizeParam.getName(), false);
                newCustomView.getCustomTextAttribute().getTextPaint().setTextSize(fontSizeParam.getSize());
                if (dataSourceSouType == 1) { // 条码
                    int initBarCodeWidth = newCustomView.getInitBarCodeWidth();
                    int initBarCodeHeight = newCustomView.getInitBarCodeHeight();
                    // Start size is the initial barcode size times the layout scale. For example,
                    // an initial width of 200 at scale 1.5 gives 300 before
                    // ConversionUtils.MathFloat.
                    newCustomView.getCustomViewAttribute().setViewStartWidth(ConversionUtils.MathFloat(initBarCodeWidth * mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleMultiple()), false);
                    newCustomView.getCustomViewAttribute().setViewStartHeight(ConversionUtils.MathFloat(initBarCodeHeight * mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleMultiple()), false);
                    newCustomView.getCustomTextAttribute().setTextAlign(Paint.Align.CENTER, false);
                }
                if (dataSourceSouType == 2) { // QRCode
                    int initQRCodeSize = newCustomView.getInitQRCodeSize();
                    CustomViewAttribute customViewAttribute = newCustomView.getCustomViewAttribute();
                    customViewAttribute.setViewStartWidth(ConversionUtils.MathFloat(initQRCodeSize * mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleMultiple()), false);
                    newCustomView.getCustomViewAttribute().setViewStartHeight(ConversionUtils.MathFloat(initQRCodeSize * mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleMultiple()), false);
                }
                if (dataSourceSouType == 4) { // PDF417
                    int initPDFCodeWidth = newCustomView.getInitPDFCodeWidth();
                    int initPDFCodeHeight = newCustomView.getInitPDFCodeHeight();
                    newCustomView.getCustomViewAttribute().setViewStartWidth(ConversionUtils.MathFloat(initPDFCodeWidth * mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleMultiple()), false);
                    newCustomView.getCustomViewAttribute().setViewStartHeight(ConversionUtils.MathFloat(initPDFCodeHeight * mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleMultiple()), false);
                }
                if (dataSourceSouType == 0) { // 文本
                    fontSizeParam = fontSizeHelper.getFontSizeParam(0f);
                    newCustomView.getCustomTextAttribute().setTextSize(fontSizeParam.getSize(), false);
                    newCustomView.getCustomTextAttribute().setTextSizeName(fontSizeParam.getName(), false);
                    newCustomView.getCustomTextAttribute().getTextPaint().setTextSize(fontSizeParam.getSize());
                    // 固定文本宽度
                    int width = ConversionUtils.MathFloat(newCustomView.getCustomTextAttribute().getTextPaint().measureText(newString)); // 文本宽度
                    newCustomView.getCustomViewAttribute().setViewStartWidth(width, false);
                    newCustomView.getCustomTextAttribute().setTextAlign(Paint.Align.LEFT, false);
                }
            }

            LogUtils.i("******************************************");
            // 设置模式
            newCustomView.getCustomViewAttribute().setCustomViewType(customViewType);
            if (newCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code) {
                newCustomView.getCustomCodeAttribute().setCodeType(codeType);
                newCustomView.getCustomCodeAttribute().setCodeString(newString);
                // The unused content string is cleared, so only the field matching the view type
                // carries the cell value.
                newCustomView.getCustomTextAttribute().setTextString("");
            }
            if (newCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text) {
                newCustomView.getCustomTextAttribute().setTextString(newString);
                newCustomView.getCustomCodeAttribute().setCodeString("");
            }
            if (newCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
                newCustomView.getCustomRfidAttribute().setRfidString(newString);
            }

            LogUtils.i("**********************************************************");
            // 设置数据为数据源视图
            newCustomView.getCustomViewDataSourceAttribute().setDataSourcePath(dataSourcePath);
            newCustomView.getCustomViewDataSourceAttribute().setDataSourceSheetNum(selSheetNum);
            newCustomView.getCustomViewDataSourceAttribute().setDataSourceColNum(colNum);
            newCustomView.getCustomViewDataSourceAttribute().setDataSourceHasTitle(hasColName);
            // The selected row is fixed at 1, matching the row read for the preview above.
            newCustomView.getCustomViewDataSourceAttribute().setDataSourceSelectedNum(1);
            newCustomView.getCustomViewDataSourceAttribute().setDataSourceStartNum(startNum);
            newCustomView.getCustomViewDataSourceAttribute().setDataSourceEndNum(endNum);
            newCustomView.getCustomViewDataSourceAttribute().setDataSourceNewlineMode(dataSourceNewlineMode);
            // The view is flagged as a data source only when a reader exists and reports its file
            // as present.
            newCustomView.getCustomViewAttribute().setDataSourceView(excelReaderUtil != null && excelReaderUtil.isExcelReaderExists());
            LogUtils.i("*******************************************");

            // The old view is removed only when it was replaced. An RFID view goes through
            // removeRFIDView instead of a direct removeView.
            if (customView != null && newCustomView != customView) {
                if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
                    removeRFIDView(false);
                } else {
                    mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().removeView(customView);
                }
            }

            // 重新调整左上右下坐标
            if (newCustomView.getCustomViewAttribute().getViewDegree() / 90.0 % 4.0 == 0.0) { // 左上角不变
                newCustomView.setLeft(left);
                newCustomView.setTop(top);
            } else if (newCustomView.getCustomViewAttribute().getViewDegree() / 90.0 % 4.0 == 1.0) {// 右上角不变
                newCustomView.setRight(right);
                newCustomView.setTop(top);
            } else if (newCustomView.getCustomViewAttribute().getViewDegree() / 90.0 % 4.0 == 2.0) { // 右下角不变
                newCustomView.setRight(right);
                newCustomView.setBottom(bottom);
            } else if (newCustomView.getCustomViewAttribute().getViewDegree() / 90.0 % 4.0 == 3.0) { // 左下角不变
                newCustomView.setLeft(left);
                newCustomView.setBottom(bottom);
            }

            if (needAddView) {
                LogUtils.i("******************");
                if (dataSourceSouType == 3) {
                    // RFID views are inserted at index 0, the same position createRFIDView uses.
                    mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(newCustomView, 0);
                } else {
                    mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(newCustomView);
                }
            } else {
                newCustomView.invalidate();
            }

            LogUtils.i("************************");
            // Saving and the callback run 200 ms later on the view's queue. The surrounding try
            // does not cover exceptions thrown in this runnable.
            newCustomView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isDoOperateSave) {
                        doOperateSave();
                    }

                    if (callBack == null) {
                        return;
                    }
                    callBack.run();
                }
            }, 200);
        } catch (Exception e) {
            LogUtils.e("创建数据源视图失败，原因：" + e.getMessage());
        }
    }

    // 创建数据源窗体视图
    public void createFormDataSourceView(CustomView customView, CustomFormViewItem customFormViewItem, String dataSourcePath, ExcelReaderUtil excelReaderUtil, int colNum, boolean hasColName, int startNum, int endNum, int selSheetNum, int dataSourceSouType, EditorEnum.DataSourceNewlineMode dataSourceNewlineMode, final boolean isDoOperateSave, final Runnable callBack) {
        try {
            if (excelReaderUtil == null) {
                excelReaderUtil = BaseApplication.initExcelReaderUtil(mContext, dataSourcePath);
            }
            String newString = (excelReaderUtil != null) ? excelReaderUtil.getCellValue(selSheetNum, colNum, 1, hasColName) : "";
            // customFormViewItem must not be null. Otherwise the exception is caught and only
            // logged.
            customFormViewItem.getCustomFormItemAttribute().setText(newString);
            customFormViewItem.getCustomViewDataSourceAttribute().setDataSourcePath(dataSourcePath);
            customFormViewItem.getCustomViewDataSourceAttribute().setDataSourceSheetNum(selSheetNum);
            customFormViewItem.getCustomViewDataSourceAttribute().setDataSourceColNum(colNum);
            customFormViewItem.getCustomViewDataSourceAttribute().setDataSourceHasTitle(hasColName);
            customFormViewItem.getCustomViewDataSourceAttribute().setDataSourceSelectedNum(1);
            customFormViewItem.getCustomViewDataSourceAttribute().setDataSourceStartNum(startNum);
            customFormViewItem.getCustomViewDataSourceAttribute().setDataSourceEndNum(endNum);
            customFormViewItem.getCustomViewDataSourceAttribute().setDataSourceNewlineMode(dataSourceNewlineMode);

            // As in createDataSourceView, saving and the callback run 200 ms later, outside this
            // try.
            customFormViewItem.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isDoOperateSave) {
                        doOperateSave();
                    }

                    if (callBack == null) {
                        return;
                    }
                    callBack.run();
                }
            }, 200);
        } catch (Exception e) {
            LogUtils.e("创建数据源视图失败，原因：" + e.getMessage());
        }
    }

    // 创建时间视图
    public void createTimeView(CustomView customView, final String newString, final EditorEnum.DateFormatType dateFormatType, EditorEnum.TimeFormatType timeFormatType, final boolean isDoOperateSave, final Runnable callBack) {
        try {
            // Without a view, an empty text view is created first. The method then runs again from
            // its callback with whatever view has focus at that moment.
            if (customView == null) {
                createTextView("", false, new Runnable() {
                    @Override
                    public void run() {
                        createTimeView(getFocusView(), newString, dateFormatType, timeFormatType, isDoOperateSave, callBack);
                    }
                });
            } else {
                customView.getCustomTextAttribute().setTextString(newString);
                // Date display is switched on so the formats set below take effect. invalidate
                // then redraws with them.
                customView.getCustomTextAttribute().setShowDateString(true);
                customView.getCustomTextTimeAttribute().setDateFormatType(dateFormatType);
                customView.getCustomTextTimeAttribute().setTimeFormatType(timeFormatType);
                customView.invalidate();
                if (isDoOperateSave) {
                    doOperateSave();
                }

                if (callBack == null) {
                    return;
                }
                callBack.run();
            }
        } catch (Exception e) {
            System.out.println("创建时间视图失败，原因：" + e.getMessage());
        }
    }


}
