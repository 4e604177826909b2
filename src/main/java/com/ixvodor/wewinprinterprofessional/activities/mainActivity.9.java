package com.ixvodor.wewinprinterprofessional.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import com.blankj.utilcode.util.LogUtils;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.CustomViewDataSourceAttribute;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.excelactivities.excelReimportActivity;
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
import com.ixvodor.wewinprinterprofessional.helper.BitmapHelper;
import com.ixvodor.wewinprinterprofessional.sqlite.SQLiteService;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

/**
 * Views that share a non-empty mirror id form a group. Edits made through these listeners are
 * copied to every view in that group, so the group stays identical.
 */
public class mainActivity extends BaseActivity implements
        ISettingLayoutInterface,//布局设置选择监听
        ISettingAlignInterface,//对齐方式监听
        ISettingTextInterface,//设置文字监听
        ISettingGraphicsInterface,//设置图形监听
        ISettingBorderInterface,//设置边框监听
        ISettingCodeInterface,//设置编码监听
        ISettingCodeQRInterface,//设置二维码监听
        ISettingCodeRFIDInterface,//设置RFID监听
        ISettingCodeBarInterface,//更新条形码参数监听
        ISettingExcelInterface,//设置Excel监听
        ISettingFormInterface,//设置表格监听
        ISettingTimeInterface,//设置时间信息监听
        ISettingWaterInterface,//设置水印监听
        ixvodorPrinterOperateAPI.IPrinterSetLabelParamInterface,
        TemplateListViewAdapter.TemplateItemListener, ixvodorPrinterOperateAPI.IPrinterAutoPauseInterface, ixvodorPrinterOperateAPI.IPrinterOperationInterface,
        SettingLabelLayout.OnLabelOperateCallback, ISettingStickerInterface {

    private ViewsEditorLayout mViewsEditorLayout;
    private ViewStepsManager mViewStepsManager;

    private SettingExcelColumnLayout mSetting_Excel_Column_Layout;

    /**
     * Set only after a setter has actually changed a view; setters whose value is unchanged return
     * before reaching it.
     */
    private boolean isChangeViewContent = false;

    /*************************************************** RFID界面 ***************************************************/

    /**
     * RFID 设置存储数据类型
     */
    @Override
    public void SetRFIDStorageDataType(CustomView mCustomView, EditorEnum.RFIDStorageByteType rfidStorageByteType) {
        // With an unchanged byte type the method returns early, leaving the change flag as it was.
        if (mCustomView == null) return;

        //设置无效 不触发更改
        if (mCustomView.getCustomRfidAttribute().getRFIDStorageByteType() == rfidStorageByteType)
            return;

        //改变参数
        mCustomView.getCustomRfidAttribute().setRFIDStorageByteType(rfidStorageByteType);

        isChangeViewContent = true;
    }

    /*************************************************** 条形码界面 ***************************************************/

    /**
     * 条形码 设置条形码格式为
     */
    @Override
    public void BarCodeSetType(final CustomView mCustomView, ISettingCodeBarInterface.SetBarCodeType _SetBarCodeType) {
        if (mCustomView == null) return;

        //设置无效 不触发更改
        CreateCodeHelper.ShowBarCodeFormatType mShowBarCodeFormatType = mCustomView.getCustomCodeBarAttribute().getShowBarCodeFormatType();
        if (mShowBarCodeFormatType.toString().equals(_SetBarCodeType.toString()))
            return;

        //改变参数
        CreateCodeHelper.ShowBarCodeFormatType mNewShowBarCodeFormatType;
        // Any type other than code39, code93, ean13 or ean8 maps to Code128.
        switch (_SetBarCodeType) {
            case code39:
                mNewShowBarCodeFormatType = CreateCodeHelper.ShowBarCodeFormatType.Code39;
                break;
            case code93:
                mNewShowBarCodeFormatType = CreateCodeHelper.ShowBarCodeFormatType.Code93;
                break;
            case ean13:
                mNewShowBarCodeFormatType = CreateCodeHelper.ShowBarCodeFormatType.Ean13;
                break;
            case ean8:
                mNewShowBarCodeFormatType = CreateCodeHelper.ShowBarCodeFormatType.Ean8;
                break;
            default:
                mNewShowBarCodeFormatType = CreateCodeHelper.ShowBarCodeFormatType.Code128;
                break;
        }

        mCustomView.getCustomCodeBarAttribute().setShowBarCodeFormatType(mNewShowBarCodeFormatType);

        //如果是镜像界面
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View mView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (mView instanceof CustomView) {
                    CustomView mCustomViewItem = (CustomView) mView;
                    // The source view already has the new format, so it is skipped.
                    if (mCustomViewItem == mCustomView) continue;
                    if (mCustomViewItem.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mCustomViewItem.getCustomCodeBarAttribute().setShowBarCodeFormatType(mNewShowBarCodeFormatType);

                        // Mirrors also take the source's current code string along with the
                        // format, so every view in the group renders the same content.
                        mCustomViewItem.getCustomCodeAttribute().setCodeString(mCustomView.getCustomCodeAttribute().getCodeString());
                    }
                }
            }
        }


        //提示
        DialogUtils.ToastMessage(getString(R.string.tool_code_barcode_params_tips), mainActivity.this);


        isChangeViewContent = true;
    }

    /**
     * 条形码 设置条形码内容
     */
    @Override
    public void BarCodeSetContent(final CustomView mCustomView, final String _codeString) {
        if (mCustomView == null) return;

        //设置无效 不触发更改
        if (mCustomView.getCustomCodeAttribute().getCodeString().equals(_codeString))
            return;


        //改变参数
        mCustomView.getCustomCodeAttribute().setHintString("");
        mCustomView.getCustomCodeAttribute().setCodeString(_codeString);
        // postInvalidate queues the redraw and can be called off the UI thread; the mirrors below
        // are redrawn the same way.
        mCustomView.postInvalidate();

        //如果是镜像界面
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View mView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (mView instanceof CustomView) {
                    CustomView mCustomViewItem = (CustomView) mView;
                    // The source view was already given the new content above, so it is skipped.
                    if (mCustomViewItem == mCustomView) continue;
                    if (mCustomViewItem.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mCustomViewItem.getCustomCodeAttribute().setHintString("");
                        mCustomViewItem.getCustomCodeAttribute().setCodeString(_codeString);
                        mCustomViewItem.postInvalidate();
                    }
                }
            }
        }

        isChangeViewContent = true;
    }

    /**
     * 条形码 是否反白
     */
    @Override
    public void BarCodeSetWhite(final CustomView mCustomView, final boolean _isWhite) {
        if (mCustomView == null) return;

        //设置无效 不触发更改
        if (_isWhite == mCustomView.getCustomCodeAttribute().isCodeAntiWhite())
            return;


        //改变参数
        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty())
            mViewStepsManager.setCodeViewAntiWhite(mCustomView, _isWhite, false);

        //如果是镜像界面
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            // There is no self-skip here, unlike BarCodeSetType: the source view carries its own
            // mirror id and is updated by this loop, which is why the direct call above runs only
            // for views that are not mirrored.
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View mView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (mView instanceof CustomView) {
                    CustomView mCustomViewItem = (CustomView) mView;
                    if (mCustomViewItem.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mViewStepsManager.setCodeViewAntiWhite(mCustomViewItem, _isWhite, false);
                    }
                }
            }
        }


        isChangeViewContent = true;
    }

    /**
     * 条形码 缩放
     */
    @Override
    public void BarCodeSetScaleWidth(final CustomView mCustomView, final int scaleWidth) {
        // There is no unchanged-value check here, so every call marks the content changed, even
        // with the current width.
        if (mCustomView == null) return;

        //改变参数
        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty())
            mViewStepsManager.setCodeViewScaleWidth(mCustomView, scaleWidth, false);

        //如果是镜像界面
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            // The source view matches its own mirror id and is scaled inside this loop; no view in
            // the group is scaled twice.
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View mView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (mView instanceof CustomView) {
                    CustomView mCustomViewItem = (CustomView) mView;
                    if (mCustomViewItem.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mViewStepsManager.setCodeViewScaleWidth(mCustomViewItem, scaleWidth, false);
                    }
                }
            }
        }


        isChangeViewContent = true;
    }

    /**
     * 条形码 设置字符位置
     */
    @Override
    public void BarCodeSetContentPosition(final CustomView mCustomView, final ISettingCodeBarInterface.SetBarCodeShowType _SetBarCodeContentType) {
        if (mCustomView == null) return;

        //设置无效 不触发更改
        CreateCodeHelper.ShowBarCodeStringType mShowBarCodeStringType = mCustomView.getCustomCodeBarAttribute().getShowBarCodeStringType();
        // The early return compares the constant names of two different enum types, so it only
        // holds while both use the same names (up, none, down); a renamed constant would never be
        // seen as unchanged.
        if (mShowBarCodeStringType.toString().equals(_SetBarCodeContentType.toString()))
            return;

        //改变参数
        CreateCodeHelper.ShowBarCodeStringType mNewShowBarCodeStringType;
        // Any content position other than up or none maps to down.
        switch (_SetBarCodeContentType) {
            case up:
                mNewShowBarCodeStringType = CreateCodeHelper.ShowBarCodeStringType.up;
                break;
            case none:
                mNewShowBarCodeStringType = CreateCodeHelper.ShowBarCodeStringType.none;
                break;
            default:
                mNewShowBarCodeStringType = CreateCodeHelper.ShowBarCodeStringType.down;
                break;
        }

        //如果非镜像界面
        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            mCustomView.getCustomCodeBarAttribute().setShowBarCodeStringType(mNewShowBarCodeStringType);
            mCustomView.postInvalidate();
        }

        //如果是镜像界面
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            // The source view is included in this loop, so the non-mirror branch above and this
            // loop never both touch the same view.
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View mView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (mView instanceof CustomView) {
                    CustomView mCustomViewItem = (CustomView) mView;
                    if (mCustomViewItem.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mCustomViewItem.getCustomCodeBarAttribute().setShowBarCodeStringType(mNewShowBarCodeStringType);
                        mCustomViewItem.postInvalidate();
                    }
                }
            }
        }


        isChangeViewContent = true;
    }

    /**
     * 条形码 设置字符是否居中
     */
    @Override
    public void BarCodeSetContentAlign(final CustomView mCustomView, final ISettingCodeBarInterface.SetBarCodeAlignType _SetBarCodeContentAlignType) {
        if (mCustomView == null) return;

        //设置无效 不触发更改
        CreateCodeHelper.ShowBarCodeAlignType mShowBarCodeAlignType = mCustomView.getCustomCodeBarAttribute().getShowBarCodeAlignType();
        if (mShowBarCodeAlignType.toString().equals(_SetBarCodeContentAlignType.toString()))
            return;

        //改变参数
        CreateCodeHelper.ShowBarCodeAlignType mNewShowBarCodeAlignType;
        // Any align type other than center maps to tile.
        switch (_SetBarCodeContentAlignType) {
            case center:
                mNewShowBarCodeAlignType = CreateCodeHelper.ShowBarCodeAlignType.center;
                break;
            default:
                mNewShowBarCodeAlignType = CreateCodeHelper.ShowBarCodeAlignType.tile;
                break;
        }

        //如果非镜像界面
        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            mCustomView.getCustomCodeBarAttribute().setShowBarCodeAlignType(mNewShowBarCodeAlignType);
            mCustomView.postInvalidate();
        }

        //如果是镜像界面
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            // The source view is included here, so alignment is applied once per group member,
            // source included.
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View mView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (mView instanceof CustomView) {
                    CustomView mCustomViewItem = (CustomView) mView;
                    if (mCustomViewItem.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mCustomViewItem.getCustomCodeBarAttribute().setShowBarCodeAlignType(mNewShowBarCodeAlignType);
                        mCustomViewItem.postInvalidate();
                    }
                }
            }
        }


        isChangeViewContent = true;
    }

    /**
     * 条形码 设置是否自由缩放
     */
    @Override
    public void BarCodeSetFreeZoom(final CustomView mCustomView, final boolean _isFreeZoom) {
        if (mCustomView == null) return;

        //设置无效 不触发更改
        if (_isFreeZoom == mCustomView.getCustomCodeAttribute().isFreeZoom())
            return;

        //改变参数
        if (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            mViewStepsManager.setCodeViewFreeZoom(mCustomView, _isFreeZoom, false);
            // The tool panel is re-initialised after the free-zoom change, so it shows the
            // controls for the new mode.
            initToolView(mCustomView);
        }

        //如果是镜像界面
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            // Each mirror, the source included, gets its free-zoom flag set and its tool panel
            // re-initialised, so initToolView runs once per group member.
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View mView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (mView instanceof CustomView) {
                    CustomView mCustomViewItem = (CustomView) mView;
                    if (mCustomViewItem.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mViewStepsManager.setCodeViewFreeZoom(mCustomViewItem, _isFreeZoom, false);
                        initToolView(mCustomViewItem);
                    }
                }
            }
        }


        isChangeViewContent = true;
    }

    /***********************************************excel/table数据源**********************************************/

    /**
     * 创建Excel数据源界面
     * path 创建时 数据源路径
     */
    @Override
    public void DataSourceCreate(final CustomView customView, final String dataSourcePath, final ExcelReaderUtil mExcelReaderUtil, final int colNum, final boolean hasColName, final int startNum, final int endNum, final int selSheetNum, final int createType, int dataSourceNewlineMode) {
        // With createType 3, a non-RFID target cannot be turned into a second RFID source while an
        // RFID view already exists; the Excel tool view is re-initialised and nothing is created.
        if (createType == 3 && customView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.RFID && mViewStepsManager.getRFIDView() != null) {
            initExcelToolViewNew(customView, dataSourcePath);

            //RFID标签唯一提示
            DialogUtils.ToastMessage(getString(R.string.rfid_add_error_tips), mainActivity.this);
            return;
        }
        // Mapping: 1 gives Hidden, 2 gives ReducedFontSize, 3 gives CompressedText, and any other
        // value, e.g. 0 or 7, keeps FixedLengthNewline.
        EditorEnum.DataSourceNewlineMode newlineMode = EditorEnum.DataSourceNewlineMode.FixedLengthNewline;
        switch (dataSourceNewlineMode) {
            case 1:
                newlineMode = EditorEnum.DataSourceNewlineMode.FixedLengthHidden;
                break;
            case 2:
                newlineMode = EditorEnum.DataSourceNewlineMode.FixedLengthReducedFontSize;
                break;
            case 3:
                newlineMode = EditorEnum.DataSourceNewlineMode.FixedLengthCompressedText;
                break;
            default:
                break;
        }

        //如果创建的是新的数据源
        if (customView == null) {
            // A null view means a brand-new data source. A mirrored view that is not the selected
            // one falls through every branch, so nothing is created, but the refresh below still
            // runs.
            mViewStepsManager.createDataSourceView(customView, dataSourcePath, mExcelReaderUtil, colNum, hasColName, startNum, endNum, selSheetNum, createType, newlineMode, true, null);
        } else if (customView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            //如果是非镜像数据源
            mViewStepsManager.createDataSourceView(customView, dataSourcePath, mExcelReaderUtil, colNum, hasColName, startNum, endNum, selSheetNum, createType, newlineMode, true, null);
        } else if (customView.getCustomViewAttribute().isMirrorSelected()) {
            //如果创建的数据源是主界面的  要同步修改数据源
            mViewStepsManager.createDataSourceView(customView, dataSourcePath, mExcelReaderUtil, colNum, hasColName, startNum, endNum, selSheetNum, createType, newlineMode, true, null);
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View mView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (mView instanceof CustomView) {
                    CustomView mCustomView = (CustomView) mView;
                    // The selected mirror was already rebuilt above; skipping it avoids creating
                    // its data source twice.
                    if (mCustomView.getCustomViewAttribute().isMirrorSelected()) continue;
                    if (customView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mViewStepsManager.createDataSourceView(mCustomView, dataSourcePath, mExcelReaderUtil, colNum, hasColName, startNum, endNum, selSheetNum, createType, newlineMode, true, null);
                    }
                }
            }
        }

        //刷新显示界面
        CustomView focusView;
        // For createType 3 the panel is refreshed against the RFID view rather than the focused
        // one, since the RFID source is not necessarily focused.
        if (createType == 3)
            focusView = mViewStepsManager.getRFIDView();
        else
            focusView = mViewStepsManager.getFocusView();
        // Nothing is selected or no RFID view exists, so there is nothing to refresh.
        if (focusView == null) return;

        focusView.getCustomViewAttribute().setEditing(true);
        int minSize = mViewStepsManager.getSelectedViewMinWidth(focusView);
        // The same width query is made twice, with false for the header column and true for the
        // value column; both values, plus the minimum, go to the column layout.
        int YColSize = mViewStepsManager.getSelectedViewMaxWidth(focusView, false);
        int ValueColSize = mViewStepsManager.getSelectedViewMaxWidth(focusView, true);
        mSetting_Excel_Column_Layout.RefreshDataSourceView(focusView, minSize, YColSize, ValueColSize);
    }

    //重新导入界面
    @Override
    public void DataSourceReImport(boolean isCreate) {
        // Stays 0 for any view type not handled below.
        int type = 0;

        Intent mExcelImportIntent = new Intent();
        mExcelImportIntent.setClass(mainActivity.this, excelReimportActivity.class);
        mExcelImportIntent.putExtra("isCreate", isCreate);

        // With no focused view, the RFID view's data source is re-imported; with neither, no
        // activity is started.
        CustomView mFocusView = mViewStepsManager.getFocusView();
        if (mFocusView == null)
            mFocusView = mViewStepsManager.getRFIDView();
        if (mFocusView == null) {
            LogUtils.e("获取不到界面视图");
            return;
        }

        CustomViewDataSourceAttribute mCustomViewDataSourceAttribute = mFocusView.getCustomViewDataSourceAttribute();
        mExcelImportIntent.putExtra("excelFilePath", mCustomViewDataSourceAttribute.getDataSourcePath());
        mExcelImportIntent.putExtra("sheetIndex", mCustomViewDataSourceAttribute.getDataSourceSheetNum());
        mExcelImportIntent.putExtra("colNum", mCustomViewDataSourceAttribute.getDataSourceColNum());
        mExcelImportIntent.putExtra("hasColumnName", mCustomViewDataSourceAttribute.isDataSourceHasTitle());


        //按视图类型值和编码类型值确定导入类型
        int viewTypeValue = mFocusView.getCustomViewAttribute().getCustomViewType().getValue();
        // Import type comes from the view type value. View type 1 with code type value 0 gives 1,
        // view type 1 with any non-zero code type gives 2, view type 4 gives 3, and any other view
        // type keeps 0.
        if (viewTypeValue == 1) {
            if (mFocusView.getCustomCodeAttribute().getCodeType().getValue() != 0) {
                type = 2;
            } else {
                type = 1;
            }
        } else if (viewTypeValue == 4) {
            type = 3;
        }
        mExcelImportIntent.putExtra("type", type);

        // The result comes back through onActivityResult tagged with request code 7.
        startActivityForResult(mExcelImportIntent, 7);
    }


    /*********************************************删除RFID界面********************************************/
    @Override
    public void DeleteRFID() {
        // RFID removal goes through the steps manager, which is passed true.
        mViewStepsManager.removeRFIDView(true);
    }

    /*************************************************图形界面**********************************************/

    @Override
    public void GraphicCreate(CustomView customView, String builderUrl, String classKey, String classValue) {
        boolean isRefresh = false;
        // A null view means a new graphic; it is then taken from the focus view, so the tool view
        // and flag below refer to the created view. A new graphic always counts as a change.
        if (customView == null) {
            //如果创建的是新的图形
            mViewStepsManager.createGraphicView(builderUrl, classKey, classValue, false, null);
            customView = mViewStepsManager.getFocusView();
            isRefresh = true;
        } else {
            //如果视图不是图形
            if (customView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Image) {
                String bitmapHexString = "";
                // The hex string is built from this downsampled bitmap, so the comparison below
                // and the stored cache both refer to the reduced image, not the full file.
                Bitmap mBitmap = BitmapHelper.decodeInSampledBitmapFromFilePath(builderUrl, 50, 50);//压缩下 加快计算
                if (mBitmap == null) {
                    LogUtils.i("获取不到bitmap");
                } else {
                    LogUtils.i("获取到bitmap height:" + mBitmap.getHeight());
                }

                // The bitmap may be null here. A null hex result is turned into an empty string so
                // that equals() below cannot throw.
                bitmapHexString = BitmapHelper.Bitmap2HexString(mBitmap);
                if (bitmapHexString == null)
                    bitmapHexString = "";


                //对比图形参数是否有改变
                boolean isNewGraphics = !bitmapHexString.equals(customView.getCustomImageAttribute().getImageBitmapHexString());
                if (!isNewGraphics) {
                    isNewGraphics = !customView.getCustomImageAttribute().getImageClassNameKey().equals(classKey);
                }
                if (!isNewGraphics) {
                    isNewGraphics = !customView.getCustomImageAttribute().getImageClassNameValue().equals(classValue);
                }
                //图形对比修改结束


                customView.getCustomImageAttribute().setImageUrl(builderUrl);//修改默认地址
                customView.getCustomImageAttribute().setImageClassNameKey(classKey);//修改图片key
                customView.getCustomImageAttribute().setImageClassNameValue(classValue);//修改图片value
                customView.getCustomImageAttribute().setImageBitmapHexString(bitmapHexString);//修改16进制图像缓存

                // For a non-image view the refresh depends only on the comparison above, although
                // the new values are written either way.
                isRefresh = isNewGraphics;

                //如果是镜像对象 则编辑所有的镜像
                if (!customView.getCustomViewAttribute().getMirrorId().isEmpty()) {
                    for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                        View mView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                        if (mView instanceof CustomView) {
                            CustomView mCustomView = (CustomView) mView;
                            // The source view was already updated above, so it is skipped here.
                            if (mCustomView == customView) continue;
                            if (customView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                                mCustomView.getCustomImageAttribute().setImageClassNameKey(classKey);//修改图片key
                                mCustomView.getCustomImageAttribute().setImageClassNameValue(classValue);//修改图片value
                                mCustomView.getCustomImageAttribute().setImageBitmapHexString(bitmapHexString);
                            }
                        }
                    }
                }
            } else {
                //如果修改的视图是图形 则重新制作数据源
                isRefresh = mViewStepsManager.editGraphicView(customView, builderUrl, classKey, classValue, false);

                //如果是镜像对象 则编辑所有的镜像
                if (!customView.getCustomViewAttribute().getMirrorId().isEmpty()) {
                    for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                        View mView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                        if (mView instanceof CustomView) {
                            CustomView mCustomView = (CustomView) mView;
                            if (mCustomView == customView) continue;
                            if (customView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                                // Each matching mirror overwrites isRefresh, so after the loop it
                                // holds the result for the last mirror visited, not for the source
                                // view.
                                isRefresh = mViewStepsManager.editGraphicView(mCustomView, builderUrl, classKey, classValue, false);
                            }
                        }
                    }
                }
            }

        }


        //存储到本地
        SQLiteService mSQLiteService = new SQLiteService(this);
        mSQLiteService.saveGraphicData(builderUrl, systemLanguageType);


        // In the creation case customView has been replaced by the focus view, so this may receive
        // null if nothing gained focus.
        initGraphicsToolView(customView, true);
        // This assigns rather than ORs, so a call that changes nothing clears a change flag left
        // pending by an earlier edit.
        isChangeViewContent = isRefresh;
    }


}
