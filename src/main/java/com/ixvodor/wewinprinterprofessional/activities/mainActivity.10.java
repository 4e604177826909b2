package com.ixvodor.wewinprinterprofessional.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.MultiLanguageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormItemAttribute;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormViewItem;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.excelactivities.excelListActivity;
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
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingGraphicsLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout;
import com.ixvodor.wewinprinterprofessional.adapter.TemplateListViewAdapter;
import com.ixvodor.wewinprinterprofessional.image.MeOnPermissionDeniedListener;
import com.ixvodor.wewinprinterprofessional.image.MyGraphicsCropFileEngine;
import com.ixvodor.wewinprinterprofessional.utils.GlideEngine;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This is the label editor screen. It receives callbacks from every tool settings layout and from
 * the printer API. Most handlers change a view through mViewStepsManager and then set
 * isChangeViewContent.
 */
public class mainActivity extends BaseActivity implements
        ISettingLayoutInterface,
        ISettingAlignInterface,
        ISettingTextInterface,
        ISettingGraphicsInterface,
        ISettingBorderInterface,
        ISettingCodeInterface,
        ISettingCodeQRInterface,
        ISettingCodeRFIDInterface,
        ISettingCodeBarInterface,
        ISettingExcelInterface,
        ISettingFormInterface,
        ISettingTimeInterface,
        ISettingWaterInterface,
        ixvodorPrinterOperateAPI.IPrinterSetLabelParamInterface,
        TemplateListViewAdapter.TemplateItemListener,
        ixvodorPrinterOperateAPI.IPrinterAutoPauseInterface,
        ixvodorPrinterOperateAPI.IPrinterOperationInterface,
        SettingLabelLayout.OnLabelOperateCallback,
        ISettingStickerInterface {

    //布局
    private ViewsEditorLayout mViewsEditorLayout;
    //设置工具布局
    private SettingBaseLayout mSetting_Base_Layout;
    //图形设置布局
    private SettingGraphicsLayout mSetting_Graphics_Layout;
    //设置是否对滚动布局内容进行改变(比如文本、生成条码等)
    private boolean isChangeViewContent = false;

    //选择图片为了区分生成二维码的标记
    private String graphicCustomViewId = "";


    //布局操作类
    private ViewStepsManager mViewStepsManager;


    /**
     * This is a guard against starting print setup twice at the same time.
     */
    private boolean isStartPrintSetting=false;//是否在进行打印设置

    private JingLabelInfo currLabelInfo=null;

    /**
     * 设置缩放尺寸（图形设置）
     */
    @Override
    public void GraphicSetScaleWidth(CustomView mCustomView, int scaleWidth, int scaleHeight) {
        if (mCustomView == null) {
            return;
        }
        mViewStepsManager.setImageViewScaleWidth(mCustomView,scaleWidth,scaleHeight,false);
        // An empty mirror id means the view stands alone and only it changes. Otherwise every
        // other CustomView in the editor with the same mirror id receives the same scale, so
        // mirrored copies stay identical.
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            //还有镜像id，需要进行批量操作
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View mCustomView1 = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (mCustomView1 instanceof CustomView) {
                    CustomView mChildCustomView = (CustomView) mCustomView1;
                    if (mCustomView == mChildCustomView) {
                        // The source view was already updated above, so it is skipped by identity.
                        continue;
                    } else {
                        //这两个对象中的镜像id完全相同，所以内容也应一致，只是显示在界面上的位置不同
                        if (mCustomView.getCustomViewAttribute().getMirrorId().equals(mChildCustomView.getCustomViewAttribute().getMirrorId())) {
                            mViewStepsManager.setImageViewScaleWidth(mChildCustomView,scaleWidth,scaleHeight,false);
                        }
                    }
                }
            }
        }
        // This marks the layout as edited since it was last saved or loaded.
        isChangeViewContent = true;
    }

    /**
     * 上传图形
     */
    @Override
    public void GraphicUpload(CustomView mCustomView) {
        int currLanguage = MultiLanguageUtils.getInstance(this).getCurrentLanguage();
        // The id is kept in a field because the picker result arrives later through a callback
        // that reads this field. An empty string is stored when no view is given.
        graphicCustomViewId=(mCustomView==null?"":String.valueOf(mCustomView.getId()));
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();


        //打开相册
        BaseApplication.isJumpCamera=true;

        // This is computed before the picker opens so the cancel callback knows whether the view
        // was a code view.
        final boolean isQRCode = (mCustomView!=null&&
                mCustomView.getCustomViewAttribute().getCustomViewType()== EditorEnum.CustomViewType.Code);
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(selectorStyle)
                .isDirectReturnSingle(true)
                .setQueryOnlyMimeType("image/png", "image/jpg", "image/jpeg", "image/bmp")
                .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                .setCropEngine(new MyGraphicsCropFileEngine())
                .setDefaultLanguage(2)
                .setLanguage(currLanguage == 3 ? 2 : 0)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        BaseApplication.isJumpCamera=false;
                        // Single selection with direct return is configured, so only the first
                        // result item is used. Its crop path is passed as both arguments.
                        LogUtils.i("real path:"+result.get(0).getRealPath(),"cut path:"+result.get(0).getCutPath());
                        doProcessGraphic(result.get(0).getCutPath(), result.get(0).getCutPath(), graphicCustomViewId);
                    }
                    @Override
                    public void onCancel() {
                        BaseApplication.isJumpCamera=false;
                        // For code views, cancelling returns without reopening the graphics
                        // settings layout.
                        if(isQRCode){return;}//如果是二维码，取消选择后不再显示图形设置布局

                        // The graphics layout is re-shown through a main-looper Handler after 200
                        // ms, so it runs on the UI thread after the picker callback has returned.
                        // It also becomes the current setting layout.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(() -> {
                            mSetting_Graphics_Layout.ShowLayout();
                            mSetting_Graphics_Layout.showSelectedClassName("localGraphics", getString(R.string.graphic_radio_bar_button2), true);
                            mSetting_Base_Layout = mSetting_Graphics_Layout;
                        }, 200);
                    }
                });
    }

    @Override
    public void GraphicTakePhoto(CustomView mCustomView) {
        int currLanguage = MultiLanguageUtils.getInstance(this).getCurrentLanguage();
        graphicCustomViewId=(mCustomView==null?"":String.valueOf(mCustomView.getId()));

        //打开相机
        BaseApplication.isJumpCamera=true;
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setCameraImageFormat(".jpeg")
                .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                .setCropEngine(new MyGraphicsCropFileEngine())
                .setDefaultLanguage(2)
                .setLanguage(currLanguage == 3 ? 2 : 0)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        BaseApplication.isJumpCamera=false;
                        LogUtils.i("real path:"+result.get(0).getRealPath(),"cut path:"+result.get(0).getCutPath());
                        doProcessGraphic(result.get(0).getCutPath(), result.get(0).getCutPath(), graphicCustomViewId);
                    }
                    @Override
                    public void onCancel() {
                        // Unlike the gallery path, cancelling the camera always reopens the
                        // graphics layout, even for code views.
                        BaseApplication.isJumpCamera=false;

                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(() -> {
                            mSetting_Graphics_Layout.ShowLayout();
                            mSetting_Graphics_Layout.showSelectedClassName("localGraphics", getString(R.string.graphic_radio_bar_button2), true);
                            mSetting_Base_Layout = mSetting_Graphics_Layout;
                        }, 200);
                    }
                });
    }

    /**
     * 二维码等界面点返回按钮进入重新加载大布局
     */
    @Override
    public void GraphicLayoutClose(CustomView mCustomView) {
        //判断当前自定义组件属于哪个类型的显示界面
        if(mCustomView.getCustomViewAttribute().isDataSourceView()){
                //设置的是数据源信息，打开数据源表格操作界面
                initExcelToolViewNew(mCustomView,mCustomView.getCustomViewDataSourceAttribute().getDataSourcePath());

        }else {
            //需要加载二维码设置界面
            initQRCodeView(mCustomView,true);
        }
    }

    /**
     * 添加线条
     *
     * @param isVertical 是否为垂直线条
     */
    @Override
    public void LineCreate(boolean isVertical) {
        // After the line is created, the layout is marked changed and the tool view opens for the
        // view that now has focus.
        mViewStepsManager.createLineView(currLabelInfo, isVertical, true, () -> {
            isChangeViewContent=true;
            initToolView(mViewStepsManager.getFocusView());
        });
    }

    /**
     * 添加矩形线条
     */
    @Override
    public void LineRectangleCreate() {
        mViewStepsManager.createRectangleLineView(true,this::CloseShowingSettingLayout);
    }

    /**
     * 设置粗细(线条设置)
     */
    @Override
    public void LineSetWidth(CustomView mCustomView, float progress) {
        if (mCustomView == null) {
            return;
        }
        mCustomView.getCustomLineAttribute().setLineWidth(progress);
        mCustomView.invalidate();
        // Line width is mirrored to every other view sharing the same non-empty mirror id.
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            //还有镜像id，需要进行批量操作
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View mCustomView1 = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (mCustomView1 instanceof CustomView) {
                    CustomView mChildCustomView = (CustomView) mCustomView1;
                    if (mCustomView == mChildCustomView) {
                        continue;
                    } else {
                        //这两个对象中的镜像id完全相同，所以内容也应一致，只是显示在界面上的位置不同
                        if (mCustomView.getCustomViewAttribute().getMirrorId().equals(mChildCustomView.getCustomViewAttribute().getMirrorId())) {
                            mChildCustomView.getCustomLineAttribute().setLineWidth(progress);
                            mChildCustomView.invalidate();
                        }
                    }
                }
            }
        }
        isChangeViewContent = true;
    }

    /**
     * 设置样式(线条设置)
     */
    @Override
    public void LineSetType(CustomView mCustomView, EditorEnum.ShowLineType mShowLineType) {
        if (mCustomView == null) {
            return;
        }
        mCustomView.getCustomLineAttribute().setShowLineType(mShowLineType);
        mCustomView.invalidate();
        // Line style is mirrored to every other view sharing the same non-empty mirror id.
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            //还有镜像id，需要进行批量操作
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View mCustomView1 = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (mCustomView1 instanceof CustomView) {
                    CustomView mChildCustomView = (CustomView) mCustomView1;
                    if (mCustomView == mChildCustomView) {
                        continue;
                    } else {
                        //这两个对象中的镜像id完全相同，所以内容也应一致，只是显示在界面上的位置不同
                        if (mCustomView.getCustomViewAttribute().getMirrorId().equals(mChildCustomView.getCustomViewAttribute().getMirrorId())) {
                            mChildCustomView.getCustomLineAttribute().setShowLineType(mShowLineType);
                            mChildCustomView.invalidate();
                        }
                    }
                }
            }
        }
        isChangeViewContent = true;
    }

    /**
     * 设置选中表格项的显示内容
     *
     * @param mCustomView 选中的表格
     * @param formParams  表格项内容
     */
    @Override
    public void FormParamsContent(CustomView mCustomView, String formParams) {
        if (mCustomView == null) {
            return;
        }
        // The view's child must be a CustomFormView, or the cast throws ClassCastException. Every
        // selected cell receives the same text.
        CustomFormView mChildrenView = (CustomFormView) mCustomView.getChildrenView();
        List<CustomFormViewItem> selList= mChildrenView.getCustomFormViewItemSelectedList();
        for (CustomFormViewItem mCustomFormViewColumn:selList) {
            //更改部分数据
            mCustomFormViewColumn.getCustomFormItemAttribute().setText(formParams);
        }

        isChangeViewContent = true;
    }

    /**
     * 设置表格的列数
     *
     * @param mCustomView 表格对象
     * @param columnNum   列数
     */
    @Override
    public boolean FormParamsColumn(CustomView mCustomView, int columnNum) {
        // The return value tells the caller whether the column count was applied. The change flag
        // follows that result.
        boolean isSuc=mViewStepsManager.setFormViewColumnCount(mCustomView,columnNum,false);
        isChangeViewContent = isSuc;
        return isSuc;
    }

    /**
     * 设置表格的行数
     *
     * @param mCustomView 表格对象
     * @param rowNum      行数
     */
    @Override
    public boolean FormParamsRow(CustomView mCustomView, int rowNum) {
        // The return value tells the caller whether the row count was applied. The change flag
        // follows that result.
        boolean isSuc=mViewStepsManager.setFormViewRowCount(mCustomView,rowNum,false);
        isChangeViewContent = isSuc;
        return isSuc;
    }

    /**
     * 设置行均分
     *
     * @param mCustomView        表格对象
     * @param isAverageRowHeight 是否行均分
     */
    @Override
    public void FormParamsAverageRowHeight(CustomView mCustomView, boolean isAverageRowHeight) {
        // No null check is made here, so mCustomView must be non-null.
        mCustomView.getCustomFormAttribute().setAverageRowHeight(isAverageRowHeight, true);
        isChangeViewContent = true;
    }

    /**
     * 设置列均分
     *
     * @param mCustomView           表格对象
     * @param isAverageColumnWidth 是否列均分
     */
    @Override
    public void FormParamsAverageColumnWidth(CustomView mCustomView, boolean isAverageColumnWidth) {
        mCustomView.getCustomFormAttribute().setAverageColumnWidth(isAverageColumnWidth, true);
        isChangeViewContent = true;
    }

    /**
     * 设置多重选择
     *
     * @param mCustomView        表格对象
     * @param isMultipleChoice   是否多重选择
     */
    @Override
    public void FormParamsChoice(CustomView mCustomView, boolean isMultipleChoice) {
        mCustomView.getCustomFormAttribute().setMultipleChoice(isMultipleChoice, true);
        isChangeViewContent = true;
    }

    /**
     * 表格点选中触发后显示的工具界面调用此方法
     *
     * @param mCustomView 表格对象
     */
    @Override
    public void initSelectedForm(CustomView mCustomView) {
        CustomFormView childrenView= (CustomFormView)mCustomView.getChildrenView();
        CustomFormItemAttribute mCustomDataSourceAttribute = childrenView.getCustomFormViewItemBySelected().getCustomViewDataSourceAttribute();
        // The currently selected cell decides which tool view opens. A cell with no data source
        // path is a plain form cell. Otherwise the Excel tool is reloaded with the sheet, column
        // and title setting stored on that cell.
        if (mCustomDataSourceAttribute.getDataSourcePath().isEmpty()) {
            //普通表格对象，正常初始化
            initFormToolView(mCustomView);
        }else{
            //数据源表格，重新加载原始属性参数
            initFormExcelToolView(mCustomView,mCustomDataSourceAttribute.getDataSourcePath(),mCustomDataSourceAttribute.getDataSourceSheetNum(),mCustomDataSourceAttribute.getDataSourceColNum(),mCustomDataSourceAttribute.isDataSourceHasTitle());
        }
    }

    /**
     * 合并表格单元
     */
    @Override
    public void FormParamsMergeFormItems(CustomView mCustomView) {
        // Only the success callback marks the layout as changed. Each of the two failure callbacks
        // shows its own error message.
        mCustomView.doMergeFormViewItem(new Runnable() {
            @Override
            public void run() {
                isChangeViewContent=true;
            }
        }, new Runnable() {
            @Override
            public void run() {
                DialogUtils.ToastMessage(getString(R.string.tool_form_params_error_tips1),mainActivity.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                DialogUtils.ToastMessage(getString(R.string.tool_form_params_error_tips2),mainActivity.this);
            }
        });
    }

    /**
     * 拆分表格单元
     */
    @Override
    public void FormParamsSplitFormItems(CustomView mCustomView) {
        // A successful split marks the layout as changed. A failed split only shows a message.
        mCustomView.doSplitFormViewItem(() -> isChangeViewContent=true, () -> {
            DialogUtils.ToastMessage(getString(R.string.tool_form_params_error_tips3),mainActivity.this);
        });
    }

    /**
     * 选中表格文本水平位置时调用
     */
    @Override
    public void FormTextSetHorizontalAlign(CustomView mCustomView, EditorEnum.HorizontalAlign horizontalAlign) {
        Log.i("mainActivity","执行setFormViewTextHorizontalAlign方法 horizontalAlign："+horizontalAlign);
        mViewStepsManager.setFormViewTextHorizontalAlign(mCustomView,horizontalAlign,false);
        isChangeViewContent=true;
    }
    /**
     * 选中表格文本垂直位置时调用
     */
    @Override
    public void FormTextSetVerticalAlign(CustomView mCustomView, EditorEnum.VerticalAlign verticalAlign) {
        Log.i("mainActivity","执行setFormViewTextVerticalAlign方法 verticalAlign："+verticalAlign);
        mViewStepsManager.setFormViewTextVerticalAlign(mCustomView,verticalAlign,false);
        isChangeViewContent=true;
    }


    /**
     * 设置字号
     *
     * @param mCustomView   选中的组件
     * @param _fontSizeName 点击的对字号的文本
     */
    @Override
    public void FormTextSetFontSize(CustomView mCustomView, String _fontSizeName) {
        if (mCustomView == null) {
            return;
        }
        mViewStepsManager.setFormViewTextSize(mCustomView,_fontSizeName,false);
        isChangeViewContent = true;
    }

    /**
     * 设置字体
     *
     * @param mCustomView  选中的组件
     * @param _textFontPath     选中字体文件路径
     */
    @Override
    public void FormTextSetFont(CustomView mCustomView, String _textFontPath) {
        mViewStepsManager.setFormViewTextTypeface(mCustomView,_textFontPath,false);
        isChangeViewContent = true;
    }

    /**
     * 设置字体样式
     *
     * @param mCustomView         选中的组件
     * @param fontTextBold        是否加粗
     * @param fontTextItalic      是否倾斜
     * @param fontTextUnderLine   是否下划线
     * @param fontTextDeleteLine  是否中划线
     */
    @Override
    public void FormTextSetFontStyle(CustomView mCustomView, boolean fontTextBold, boolean fontTextItalic, boolean fontTextUnderLine, boolean fontTextDeleteLine) {
        mViewStepsManager.setFormViewTextFontStyle(mCustomView,fontTextBold,
                fontTextItalic,fontTextUnderLine, fontTextDeleteLine,false);
        isChangeViewContent = true;
    }

    @Override
    public void clickAddDataSource(CustomView mCustomView) {
        Intent intent = new Intent();
        intent.setClass(this, excelListActivity.class);
        // The Excel list is opened in create mode for a form. Request code 6 routes its result
        // back to this activity.
        intent.putExtra("isCreate", true);
        intent.putExtra("isForm", true);
        startActivityForResult(intent,6);
    }

    @Override
    public void clickRemoveDataSource(CustomView mCustomView) {
        CustomFormView mChildrenView=((CustomFormView)mCustomView.getChildrenView());
        for (int i = 0; i < mChildrenView.getRowCount(); i++) {
            for (int j = 0; j < mChildrenView.getColumnCount(); j++) {
                // The getter takes the column index first and the row index second, the reverse of
                // the loop nesting. Swapping them breaks non-square forms.
                CustomFormViewItem mCustomFormViewColumn=mChildrenView.getCustomFormViewItem(j,i);
                // Every cell of the form gets its end number set to 0, not just the selected ones.
                // The data source path on each cell is left as it is.
                mCustomFormViewColumn.getCustomViewDataSourceAttribute().setDataSourceEndNum(0);
            }
        }
    }

    @Override
    public void FormDataSourceCreate(CustomView customView, String dataSourcePath, ExcelReaderUtil mExcelReaderUtil, int colNum, boolean hasColName, int startNum, int endNum, int selSheetNum, int dataSourceType, int dataSourceNewlineMode) {
        //设置自动换行模式
        EditorEnum.DataSourceNewlineMode newlineMode;
        // The setting code maps 1, 2 and 3 to the hidden, reduced-font and compressed modes. Any
        // other value, including 0, falls back to FixedLengthNewline.
        switch (dataSourceNewlineMode){
            case 1:
                newlineMode= EditorEnum.DataSourceNewlineMode.FixedLengthHidden;
                break;
            case 2:
                newlineMode= EditorEnum.DataSourceNewlineMode.FixedLengthReducedFontSize;
                break;
            case 3:
                newlineMode= EditorEnum.DataSourceNewlineMode.FixedLengthCompressedText;
                break;
            default:
                newlineMode= EditorEnum.DataSourceNewlineMode.FixedLengthNewline;
                break;
        }
        // Selected cells are read from the form returned by mViewStepsManager.getFormView(), not
        // from the customView argument. Only the first selected cell gets the data source, and
        // nothing happens when no cell is selected.
        List<CustomFormViewItem> mSelCustomFormViewItemList=((CustomFormView)mViewStepsManager.getFormView().getChildrenView()).getCustomFormViewItemSelectedList();
        if(mSelCustomFormViewItemList.size()>0){
            mViewStepsManager.createFormDataSourceView(customView,mSelCustomFormViewItemList.get(0),
                    dataSourcePath,mExcelReaderUtil,colNum,hasColName,startNum,endNum,selSheetNum,dataSourceType,
                    newlineMode,true,null);
        }
    }



    @Override
    public void FormDataSourceReImport(boolean isCreate) {
        Intent intent = new Intent();
        intent.setClass(this, excelListActivity.class);
        // Request code 6 is the same one used when adding a data source, so both return through
        // the same result branch.
        intent.putExtra("isCreate", isCreate);
        startActivityForResult(intent,6);
    }

    /*********************时间********************************/
    /**
     * 创建时间条码
     * @param mCustomView 时间条码控件对象
     * @param timeString 时间内容
     * @param mDateFormatType 日期显示样式
     * @param mTimeFormatType 时间显示样式
     */
    @Override
    public void CreateTimeView(CustomView mCustomView,String timeString,EditorEnum.DateFormatType mDateFormatType, EditorEnum.TimeFormatType mTimeFormatType, Date timeDate) {
        if (mCustomView == null) {
            return;
        }
        mViewStepsManager.createTimeView(mCustomView,timeString,mDateFormatType,mTimeFormatType,false,null);
        // Views sharing the mirror id are rebuilt with the same time content and formats.
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            //还有镜像id，需要进行批量操作
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View mCustomView1 = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (mCustomView1 instanceof CustomView) {
                    CustomView mChildCustomView = (CustomView) mCustomView1;
                    if (mCustomView == mChildCustomView) {
                        continue;
                    } else {
                        //这两个对象中的镜像id完全相同，所以内容也应一致，只是显示在界面上的位置不同
                        if (mCustomView.getCustomViewAttribute().getMirrorId().equals(mChildCustomView.getCustomViewAttribute().getMirrorId())) {
                            mViewStepsManager.createTimeView(mChildCustomView,timeString,mDateFormatType,mTimeFormatType,false,null);
                        }
                    }
                }
            }
        }
        isChangeViewContent = true;
    }

    /*****************************打印相关属性**********************************************/

    /**
     * 执行打印设置
     */
    public void doPrintSetting() {
        // A second call while the flag is set returns at once, so repeated taps cannot open the
        // preview twice. The flag is cleared here only when printing is refused. On the success
        // path it stays set after this method returns.
        if (isStartPrintSetting) return;
        isStartPrintSetting = true;
        if(isCanNotDoPrint()){
            isStartPrintSetting = false;
            return;
        }
        doOpenPrintSetting();
    }

    /**
     * 执行打印参数设置
     */
    public void doOpenPrintSetting() {
        ((BaseApplication) getApplication()).setMainActivityHandler(new mainHandler(mainActivity.this));

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        //设置数据源的总计录数
        bundle.putInt("previewDataSourceTotalCount", mViewStepsManager.getDataSourceTotalCount());
        //设置流水号的总计录数
        bundle.putInt("serialNoCount", mViewStepsManager.getSerialNoCount());
        // This screen always reports that no view exceeds the label size.
        bundle.putBoolean("previewHasViewOverLabelSize", false);
        //设置标签数据
        bundle.putSerializable("label", currLabelInfo);
        //标签份数
        String labelCopiesStr=getShareData(ShareKeyName.labelCopies);
        // An empty stored copy count is treated as one copy. A value that is not a number makes
        // parseInt throw NumberFormatException.
        if(labelCopiesStr.isEmpty()){labelCopiesStr="1";}
        // The printPaperNum extra is added only for counts other than one, so a single copy leaves
        // the key absent and the preview uses its own default.
        if (!labelCopiesStr.equals("1")) {
            bundle.putInt("printPaperNum", Integer.parseInt(labelCopiesStr));
        }

        LogUtils.i("数据源总记录数previewDataSourceTotalCount："+mViewStepsManager.getDataSourceTotalCount(),"流水号数serialNoCount："+mViewStepsManager.getSerialNoCount());
        intent.putExtras(bundle);
        intent.setClass(this, settingPrintPreviewActivity.class);
        // Request code 5 identifies the return from the print preview screen.
        startActivityForResult(intent, 5);
    }
}
