package com.ixvodor.wewinprinterprofessional.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;
import com.google.zxing.BarcodeFormat;
import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.ViewsEditorStatus;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewEventChangedListener;
import com.ixvodor.views_editor_layout.layouts.EditorLayout;
import com.ixvodor.views_editor_layout.manager.ViewStepsHashMap;
import com.ixvodor.views_editor_layout.utils.CommonUtils;
import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormViewItem;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.mainActivity;
import com.ixvodor.wewinprinterprofessional.helper.BitmapHelper;
import com.ixvodor.wewinprinterprofessional.helper.ConversionUtils;
import java.util.ArrayList;

public class ViewStepsManager implements ICustomViewEventChangedListener {
    private final Context mContext;
    private final ViewsEditorLayout mViewsEditorLayout;
    private mainActivity mMainActivity;

    /**
     * 表格设置列数
     */
    public boolean setFormViewColumnCount(CustomView selectedCustomFormView, int columnNumber, boolean isOperateSave) {
        if (selectedCustomFormView == null) {
            return false;
        }
        int oldColumnNumber = ((CustomFormView) selectedCustomFormView.getChildrenView()).getColumnCount();
        // An unchanged count returns false, the same as a rejected change, and shows no message.
        if (oldColumnNumber == columnNumber) {
            return false;
        }

        //获取表格的最后一个列的宽度
        int lastColumnWidth = ((CustomFormView) selectedCustomFormView.getChildrenView()).getCustomFormViewItem(oldColumnNumber - 1, 0).getCustomFormItemAttribute().getWidth();

        if (columnNumber > oldColumnNumber) {//增加列数时，判断是否有足够的空间来显示表格
            // Only room for one more column of the last column's width is checked against the
            // editor's right edge.
            if (this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getWidth() - selectedCustomFormView.getRight() < lastColumnWidth) {
                GlobalDialogManager.getInstance().make(
                        mMainActivity,
                        mContext.getString(R.string.tool_form_params_error_tips5))
                        .showMessage();
                return false;
            }
        } else {//减少列数时，判断列数是否大于1
            // A table keeps at least one column.
            if (oldColumnNumber < 2) {
                return false;
            }
        }

        // The column count is changed through the view's attribute, and a redraw is posted so the
        // new layout shows.
        selectedCustomFormView.getCustomFormAttribute().setColumnNumbers(columnNumber);
        selectedCustomFormView.postInvalidate();//重绘视图
        // doOperateSave runs only when the caller asks for it.
        if (isOperateSave) doOperateSave();
        return true;
    }

    /**
     * 表格设置行数
     */
    public boolean setFormViewRowCount(CustomView selectedCustomFormView, int rowNumber, boolean isOperateSave) {
        if (selectedCustomFormView == null) {
            return false;
        }
        int oldRowNumber = ((CustomFormView) selectedCustomFormView.getChildrenView()).getRowCount();
        if (oldRowNumber == rowNumber) {
            return false;
        }

        //获取表格的最后一行的高度
        int lastRowHeight = ((CustomFormView) selectedCustomFormView.getChildrenView()).getCustomFormViewItem(0, oldRowNumber - 1).getCustomFormItemAttribute().getHeight();

        if (rowNumber > oldRowNumber) {//增加行数时，判断是否有足够的空间来显示表格
            // Only room for one more row of the last row's height is checked against the editor's
            // bottom edge.
            if (this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getHeight() - selectedCustomFormView.getBottom() < lastRowHeight) {
                GlobalDialogManager.getInstance().make(
                        mMainActivity,
                        mContext.getString(R.string.tool_form_params_error_tips6))
                        .showMessage();
                return false;
            }
        } else {//减少行数时，判断行数是否大于1
            // A table keeps at least one row.
            if (oldRowNumber < 2) {
                return false;
            }
        }

        selectedCustomFormView.getCustomFormAttribute().setRowNumbers(rowNumber);
        selectedCustomFormView.postInvalidate();//重绘视图
        if (isOperateSave) doOperateSave();
        return true;
    }

    /**
     * 返回视图编辑器对象
     */
    public ViewsEditorLayout getmViewsEditorLayout() {
        return mViewsEditorLayout;
    }

    /**
     * 返回选中视图的最小宽度
     */
    public int getSelectedViewMinWidth(CustomView selectedCustomView) {
        int minWidth = 1;
        if (selectedCustomView == null) {
            return minWidth;
        }
        EditorEnum.CustomViewType customViewType = selectedCustomView.getCustomViewAttribute().getCustomViewType();
        minWidth = selectedCustomView.getViewButtonHalfWidth() * 2;

        if (customViewType == EditorEnum.CustomViewType.Image || customViewType == EditorEnum.CustomViewType.Sticker) {
            if (selectedCustomView.getCustomImageAttribute().getImageOriginalProportion() > 0) {
                if (selectedCustomView.getCustomImageAttribute().getImageOriginalProportion() <= 1) {
                    minWidth = selectedCustomView.getViewButtonHalfWidth() * 2;
                } else {
                    // For wide images (proportion above 1) the minimum width follows the minimum
                    // height times the proportion, e.g. half height 20 and proportion 2.5 give 50.
                    minWidth = ConversionUtils.MathFloat(selectedCustomView.getViewButtonHalfHeight() * selectedCustomView.getCustomImageAttribute().getImageOriginalProportion());
                }
            }
        } else if (customViewType == EditorEnum.CustomViewType.Code) {
            if (!selectedCustomView.getCustomCodeAttribute().isFreeZoom()) {
                CreateCodeHelper codeHelper = new CreateCodeHelper();
                String codeString;

                // An empty code falls back to the hint text, so the code can still be measured.
                if (selectedCustomView.getCustomCodeAttribute().getCodeString().isEmpty()) {
                    codeString = selectedCustomView.getCustomCodeAttribute().getHintString();
                } else {
                    codeString = selectedCustomView.getCustomCodeAttribute().getCodeString();
                }

                if (selectedCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode) {//条形码
                    minWidth = codeHelper.GetBarCodeMapMinWidth(codeString, selectedCustomView.getCustomCodeBarAttribute().getShowBarCodeFormatType());

                    int i = 1;
                    // Rounds up to the smallest whole multiple of the base width that reaches the
                    // minimum barcode width. Example: base 70, minimum 200 gives i = 3 and 210.
                    while (minWidth * i < selectedCustomView.getMinBarCodeWidth()) {
                        i++;
                    }
                    minWidth = minWidth * i;
                }

                if (selectedCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode) {//二维码
                    minWidth = codeHelper.GetQRCodeMapMinWidth(codeString, selectedCustomView.getCustomCodeAttribute().getErrorCorrectionLevel(), BarcodeFormat.QR_CODE);

                    int i = 1;
                    while (minWidth * i < selectedCustomView.getMinQRCodeSize()) {
                        i++;
                    }
                    minWidth = minWidth * i;
                }

                if (selectedCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode) {//Data Matrix
                    minWidth = codeHelper.GetQRCodeMapMinWidth(codeString, selectedCustomView.getCustomCodeAttribute().getErrorCorrectionLevel(), BarcodeFormat.DATA_MATRIX);

                    int i = 1;
                    while (minWidth * i < selectedCustomView.getMinQRCodeSize()) {
                        i++;
                    }
                    minWidth = minWidth * i;
                }

                if (selectedCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode) {//PDF417
                    minWidth = codeHelper.GetPDFCodeMapMinWidth(codeString);
                }

                // The view scale is applied after the multiple is chosen; PDF417 gets no multiple,
                // only this scaling.
                minWidth = ConversionUtils.MathFloat(minWidth * selectedCustomView.getCustomViewAttribute().getViewScaleMultiple());//加上缩放倍数计算最小的宽度
            } else {//自由缩放
                minWidth = selectedCustomView.getViewButtonHalfWidth() * 2;
            }
        }

        // Whatever the type, the result is never below the width of the two resize buttons.
        if (minWidth < selectedCustomView.getViewButtonHalfWidth() * 2) minWidth = selectedCustomView.getViewButtonHalfWidth() * 2;
        return minWidth;
    }

    /**
     * 返回选中视图的最大宽度
     * isCheckViewPosition:true(判断视图位置),false(不判断实际位置)
     */
    public int getSelectedViewMaxWidth(CustomView selectedCustomView, boolean isCheckViewPosition) {
        if (selectedCustomView == null) {
            return 1;
        }
        int maxWidth = 1;
        EditorLayout editorLayout = this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        int editorWidth = editorLayout.getWidth();
        int editorHeight = editorLayout.getHeight();
        EditorEnum.CustomViewType customViewType = selectedCustomView.getCustomViewAttribute().getCustomViewType();

        if (customViewType == EditorEnum.CustomViewType.Image || customViewType == EditorEnum.CustomViewType.Sticker) {
            // Views that are not over the label size and whose position is checked are limited by
            // their position in the editor; otherwise the editor's bounds limit them.
            if (!selectedCustomView.getCustomViewAttribute().isOverLabelSize() && isCheckViewPosition) {
                if (selectedCustomView.getCustomImageAttribute().getImageOriginalProportion() > 1) {
                    // Wide images are limited by the maximum height times their proportion, so the
                    // aspect ratio is kept.
                    maxWidth = ConversionUtils.MathFloat(selectedCustomView.checkViewMaxHeight() * selectedCustomView.getCustomImageAttribute().getImageOriginalProportion());

                } else {
                    maxWidth = selectedCustomView.checkViewMaxWidth();
                }
            } else {
                // Rotates the editor's far corner by the negative view angle; the absolute
                // coordinates give the extent the rotated view can span.
                Point leftTop = CommonUtils.rotationPoint(new Point(0, 0), new Point(editorWidth, editorHeight), -selectedCustomView.getCustomViewAttribute().getViewDegree());
                leftTop.set(Math.abs(leftTop.x), Math.abs(leftTop.y));
                maxWidth = leftTop.x;//获得相对于编辑区域宽度的最大值
            }
        } else if (customViewType == EditorEnum.CustomViewType.Code) {

            CreateCodeHelper codeHelper = new CreateCodeHelper();
            String codeString;
            int minCodeWidth = 1;

            if (selectedCustomView.getCustomCodeAttribute().getCodeString().isEmpty()) {
                codeString = selectedCustomView.getCustomCodeAttribute().getHintString();
            } else {
                codeString = selectedCustomView.getCustomCodeAttribute().getCodeString();
            }

            if (selectedCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode) {
                minCodeWidth = codeHelper.GetQRCodeMapMinWidth(codeString, selectedCustomView.getCustomCodeAttribute().getErrorCorrectionLevel(), BarcodeFormat.QR_CODE);
                if (!selectedCustomView.getCustomViewAttribute().isOverLabelSize() && isCheckViewPosition) {
                    maxWidth = Math.min(selectedCustomView.checkViewMaxHeight(), selectedCustomView.checkViewMaxWidth());
                } else {
                    Point leftTop = CommonUtils.rotationPoint(new Point(0, 0), new Point(editorWidth, editorHeight), -selectedCustomView.getCustomViewAttribute().getViewDegree());
                    leftTop.set(Math.abs(leftTop.x), Math.abs(leftTop.y));
                    // QR codes are square, so the maximum is bounded by the smaller of both
                    // extents.
                    maxWidth = Math.min(leftTop.x, leftTop.y);
                }
            } else if (selectedCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode) {
                minCodeWidth = codeHelper.GetQRCodeMapMinWidth(codeString, selectedCustomView.getCustomCodeAttribute().getErrorCorrectionLevel(), BarcodeFormat.DATA_MATRIX);
                if (!selectedCustomView.getCustomViewAttribute().isOverLabelSize() && isCheckViewPosition) {
                    maxWidth = Math.min(selectedCustomView.checkViewMaxHeight(), selectedCustomView.checkViewMaxWidth());
                } else {
                    Point leftTop = CommonUtils.rotationPoint(new Point(0, 0), new Point(editorWidth, editorHeight), -selectedCustomView.getCustomViewAttribute().getViewDegree());
                    leftTop.set(Math.abs(leftTop.x), Math.abs(leftTop.y));
                    maxWidth = Math.min(leftTop.x, leftTop.y);
                }
            } else {
                if (selectedCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode) {
                    minCodeWidth = codeHelper.GetBarCodeMapMinWidth(codeString, selectedCustomView.getCustomCodeBarAttribute().getShowBarCodeFormatType());
                }
                if (selectedCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode) {
                    minCodeWidth = codeHelper.GetPDFCodeMapMinWidth(codeString);
                }
                if (!selectedCustomView.getCustomViewAttribute().isOverLabelSize() && isCheckViewPosition) {
                    maxWidth = selectedCustomView.checkViewMaxWidth();
                } else {
                    Point leftTop = CommonUtils.rotationPoint(new Point(0, 0), new Point(editorWidth, editorHeight), -selectedCustomView.getCustomViewAttribute().getViewDegree());
                    leftTop.set(Math.abs(leftTop.x), Math.abs(leftTop.y));
                    maxWidth = leftTop.x;//获得相对于编辑区域宽度的最大值
                }
            }

            // Fixed-zoom codes get a maximum width that is a whole multiple of their base module
            // width times the view scale. This only happens when the base width is known (above 1)
            // and the view position is checked.
            if (minCodeWidth > 1 && !selectedCustomView.getCustomCodeAttribute().isFreeZoom() && isCheckViewPosition) {//判断条码图片的最大宽度
                int i = 1;
                while (minCodeWidth * i * selectedCustomView.getCustomViewAttribute().getViewScaleMultiple() <= maxWidth) {
                    i++;
                }
                // The loop above stops at the first multiple that exceeds maxWidth, so this steps
                // back one; an overshoot of one pixel or less is kept. Example: minCodeWidth 50,
                // scale 1, maxWidth 180 gives i = 4 (200), overshoot 20, so i = 3 and the width is
                // 150; with maxWidth 199 the overshoot is 1 and 200 stays. If even one multiple
                // exceeds maxWidth, i stays 1 and the result is larger than maxWidth.
                if (i > 1 && (minCodeWidth * i * selectedCustomView.getCustomViewAttribute().getViewScaleMultiple()) - maxWidth > 1)
                    i--;

                int viewMaxWidth = ConversionUtils.MathFloat(minCodeWidth * i * selectedCustomView.getCustomViewAttribute().getViewScaleMultiple());//加上缩放倍数计算最大的宽度
                maxWidth = viewMaxWidth;
            }
        } else {
            if (!selectedCustomView.getCustomViewAttribute().isOverLabelSize() && isCheckViewPosition) {
                maxWidth = selectedCustomView.checkViewMaxWidth();
            } else {
                // Other view types ignore rotation and use the longer editor side.
                maxWidth = Math.max(editorWidth, editorHeight);
            }
        }
        return maxWidth;
    }

    /**
     * 获取数据源表格总条数
     */
    public int getDataSourceTotalCount() {
        int dataSourceTotalCount = 0;
        EditorLayout editorLayout = this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        //获取视图的数据源条数
        for (int j = 0; j < editorLayout.getChildCount(); j++) {
            View view = editorLayout.getChildAt(j);
            if (view instanceof CustomView) {
                CustomView customView = (CustomView) view;
                if (customView.getCustomViewAttribute().isDataSourceView()
                        || customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
                    if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
                        CustomFormView customFormView = (CustomFormView) customView.getChildrenView();
                        for (int curRowIndex = 0; curRowIndex < customFormView.getRowCount(); curRowIndex++) {
                            for (int curColIndex = 0; curColIndex < customFormView.getColumnCount(); curColIndex++) {
                                CustomFormViewItem customFormViewItem = customFormView.getCustomFormViewItem(curColIndex, curRowIndex);
                                // Form cells count only when they have a data source path.
                                if (!customFormViewItem.getCustomViewDataSourceAttribute().getDataSourcePath().isEmpty()) {
                                    // The start and end rows are both included: start 2 and end 10
                                    // give 9 rows.
                                    int rowCount = (customFormViewItem.getCustomViewDataSourceAttribute().getDataSourceEndNum() - customFormViewItem.getCustomViewDataSourceAttribute().getDataSourceStartNum() + 1);
                                    // The total is the largest row count over all views and cells,
                                    // not a sum; it is 0 when no view uses a data source.
                                    if (dataSourceTotalCount < rowCount) {
                                        dataSourceTotalCount = rowCount;
                                    }
                                }
                            }
                        }
                    } else {
                        // Non-form data source views are counted without checking their path.
                        int rowCount = (customView.getCustomViewDataSourceAttribute().getDataSourceEndNum() - customView.getCustomViewDataSourceAttribute().getDataSourceStartNum() + 1);
                        if (dataSourceTotalCount < rowCount) {
                            dataSourceTotalCount = rowCount;
                        }
                    }
                }
            }
        }
        return dataSourceTotalCount;
    }

    /**
     * 获取流水号条数
     */
    public int getSerialNoCount() {
        int serialNoCount = 0;
        EditorLayout editorLayout = this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        //统计设置了起止值的视图数量
        for (int j = 0; j < editorLayout.getChildCount(); j++) {
            View view = editorLayout.getChildAt(j);
            if (view instanceof CustomView) {
                CustomView customView = (CustomView) view;
                // A view counts only when both its start and end values are non-empty.
                if (!"".equals(customView.getCustomTextWaterAttribute().getSValue()) && !"".equals(customView.getCustomTextWaterAttribute().getEValue())) {
                    serialNoCount += 1;
                }
            }
        }
        return serialNoCount;
    }

    /**
     * 获取打印视图的总数量
     */
    public int getPrintViewCount() {
        int printViewCount = 0;
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        for (int j = 0; j < editorLayout.getChildCount(); j++) {
            View view = editorLayout.getChildAt(j);
            if (view instanceof CustomView) {
                CustomView customView = (CustomView) view;

                if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text) {//文本类型需要修剪参数
                    // Text views whose text is only whitespace are not counted as printed.
                    if (customView.getCustomTextAttribute().getTextString().trim().isEmpty()) continue;

                    printViewCount++;
                } else {
                    printViewCount++;
                }
            }
        }
        return printViewCount;
    }

    /**
     * 生成打印预览图
     */
    public ArrayList<Object> doCreatePreviewImage(final int rowIndex) {
        ArrayList<Object> backObject = null;
        Bitmap previewBitmap = null;

        // Without a current step there is nothing to render, so null is returned.
        ViewStepsHashMap<String, Object> viewStep = this.mViewsEditorLayout.getOperateStepsManager().currOperateStep();
        if (viewStep == null) {
            return null;
        }

        try {
            ArrayList<Object> previewObject = new ArrayList<>();

            //设置预览图的比例
            float canvasAreaDPI = 1f;
            Bitmap canvasArea = BitmapHelper.HexString2Bitmap(viewStep.get("image") != null ? viewStep.get("image").toString() : "");
            if (canvasArea == null) return null;

            // The scale factor depends only on the printer's horizontal DPI; any DPI not listed
            // keeps 1.
            switch (BaseApplication.operateApi.getPrinterHorizontalDPI()) {
                case DPI_180:
                    canvasAreaDPI = 0.8866995F;
                    break;
                case DPI_288:
                    canvasAreaDPI = 1.4187192F;
                    break;
                case DPI_300:
                case DPI_300_FontArea:
                    canvasAreaDPI = 1.4778326F;
                    break;
                case DPI_600:
                    canvasAreaDPI = 2.955665F;
                    break;
            }

            //DDF模板且不打印背景时，按指定宽度生成画布
            if (mViewsEditorLayout.getViewsEditorLayoutAttribute().getModelIsDDF() == 1 &&
                    mViewsEditorLayout.getViewsEditorLayoutAttribute().getPrintModelBackground() != 1 &&
                    BaseApplication.defaultDDFWidth > 0) {
                // DDF templates that do not print the background take their width from
                // defaultDDFWidth; the height always comes from the captured canvas.
                previewBitmap = Bitmap.createScaledBitmap(canvasArea.copy(Bitmap.Config.ARGB_8888, true), ConversionUtils.MathFloat(BaseApplication.defaultDDFWidth * canvasAreaDPI), ConversionUtils.MathFloat(canvasArea.getHeight() * canvasAreaDPI), true);
            } else {
                previewBitmap = Bitmap.createScaledBitmap(canvasArea.copy(Bitmap.Config.ARGB_8888, true), ConversionUtils.MathFloat(canvasArea.getWidth() * canvasAreaDPI), ConversionUtils.MathFloat(canvasArea.getHeight() * canvasAreaDPI), true);
            }
            // The scaled bitmap comes from a copy, so recycling the decoded source cannot recycle
            // previewBitmap, even when createScaledBitmap returns its input unchanged.
            canvasArea.recycle();

            if (previewBitmap == null) {
                return null;
            }

            Canvas canvas = new Canvas(previewBitmap);

            // The anonymous status object needs an effectively final copy of the scale factor.
            float finalCanvasAreaDPI = canvasAreaDPI;
            ViewsEditorStatus viewsEditorStatus = new ViewsEditorStatus() {
                @Override
                public String getDataSourceValue(String dataSourcePath, int oneExcelText_startNum, int oneExcelText_colNum, boolean oneExcelText_colIsName, int oneExcelCurrSelectTable) {
                    String contentString;
                    ExcelReaderUtil excelReaderUtil = BaseApplication.initExcelReaderUtil(mContext, dataSourcePath);
                    if (excelReaderUtil == null) {
                        return null;
                    }
                    // rowIndex selects the spreadsheet row, so each preview page reads its own
                    // data row.
                    contentString = excelReaderUtil.getCellValue(oneExcelCurrSelectTable, oneExcelText_colNum, rowIndex, oneExcelText_colIsName);
                    return contentString;
                }

                @Override
                public String getWaterValue(String sValue, String eValue, String prefix, String suffix) {
                    // The preview shows the start value only, wrapped in prefix and suffix.
                    return prefix + sValue + suffix;
                }

                @Override
                public float getPrinterHorizontalDPI() {
                    return finalCanvasAreaDPI;
                }
            };

            this.mViewsEditorLayout.doDrawPrintBitmap(canvas, viewsEditorStatus);
            if (!viewsEditorStatus.isProcessSuccess()) {
                return null;
            }

            // The list always holds the bitmap first and the over-label-size flag second; callers
            // read it by position.
            previewObject.add(previewBitmap);
            previewObject.add(viewsEditorStatus.isOverLabelSize());
            backObject = previewObject;

        } catch (Exception e) {
            System.out.println("生成预览图像失败，原因：" + e.getMessage());
            // Any exception yields null, and the partly drawn bitmap is recycled.
            if (previewBitmap != null && !previewBitmap.isRecycled()) {
                previewBitmap.recycle();//回收位图
            }
        }

        return backObject;
    }
}
