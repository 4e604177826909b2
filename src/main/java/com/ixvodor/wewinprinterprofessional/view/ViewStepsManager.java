package com.ixvodor.wewinprinterprofessional.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import com.alibaba.fastjson.JSON;
import com.base.model.constants.LogEventConstants;
import com.base.model.datafactory.FontDataFactory;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.ExcelFileInfo;
import com.base.model.room.entity.FontEntity;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.StickerRecentEntity;
import com.base.model.utils.CacheUtils;
import com.base.model.utils.GlideBitmapHelper;
import com.blankj.utilcode.util.LogUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.message_tip_view.MessageTipButton;
import com.ixvodor.message_tip_view.MessageTipView;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.ViewsEditorStatus;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewEventChangedListener;
import com.ixvodor.views_editor_layout.layouts.EditorLayout;
import com.ixvodor.views_editor_layout.manager.ViewStepsHashMap;
import com.ixvodor.views_editor_layout.undoRedo.Command;
import com.ixvodor.views_editor_layout.undoRedo.impl.AttributeChangeCommand;
import com.ixvodor.views_editor_layout.undoRedo.impl.CreateViewCommand;
import com.ixvodor.views_editor_layout.undoRedo.impl.DeleteViewCommand;
import com.ixvodor.views_editor_layout.undoRedo.impl.ImportExcelCommand;
import com.ixvodor.views_editor_layout.undoRedo.impl.SingleOrClickChangeCommand;
import com.ixvodor.views_editor_layout.utils.CommonUtils;
import com.ixvodor.views_editor_layout.utils.ContinuousLabelExtentCalculator;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.views_editor_layout.utils.FontSizeManager;
import com.ixvodor.views_editor_layout.utils.LanguageUtils;
import com.ixvodor.views_editor_layout.utils.SerialNumberUtils;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.CustomViewAttribute;
import com.ixvodor.views_editor_layout.views.child_view.CustomViewDataSourceAttribute;
import com.ixvodor.views_editor_layout.views.child_view.ExcelAttributeBegin120;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormItemAttribute;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormViewItem;
import com.ixvodor.views_editor_layout.views.child_view.rfid_view.CustomRfidView;
import com.ixvodor.views_editor_layout.views.child_view.text_view.CustomTextTimeAttribute;
import com.ixvodor.views_editor_layout.views.child_view.text_view.CustomTextWaterAttribute;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.mainActivity;
import com.ixvodor.wewinprinterprofessional.activities.main.MainActivity;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingAlignInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingCodeBarInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingAlignLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBaseLayout;
import com.ixvodor.wewinprinterprofessional.api.utils.FileUploadUtils;
import com.ixvodor.wewinprinterprofessional.entity.ExcelColumnTypeEntity;
import com.ixvodor.wewinprinterprofessional.entity.M_Model;
import com.ixvodor.wewinprinterprofessional.entity.ResponseTemplateBean;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.entity.XmlHelper;
import com.ixvodor.wewinprinterprofessional.helper.BitmapHelper;
import com.ixvodor.wewinprinterprofessional.helper.ByteHelper;
import com.ixvodor.wewinprinterprofessional.okhttp3.OkHttp3RequestManager;
import com.ixvodor.wewinprinterprofessional.sqlite.SQLiteService;
import com.ixvodor.wewinprinterprofessional.utils.AnalyticsUtils;
import com.ixvodor.wewinprinterprofessional.utils.DateUtils;
import com.ixvodor.wewinprinterprofessional.utils.DimenUtils;
import com.ixvodor.wewinprinterprofessional.utils.ElementCreateHelper;
import com.ixvodor.wewinprinterprofessional.utils.FirebaseAnalyticsUtils;
import com.ixvodor.wewinprinterprofessional.utils.JingDateTimeFormatHelper;
import com.ixvodor.wewinprinterprofessional.utils.JingTemplateHelper;
import com.ixvodor.wewinprinterprofessional.utils.MediaStyleDefaults;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import okhttp3.HttpUrl;

/**
 * Bridges the editor layout and the host activity: it loads label images and background templates
 * into the editor, mirrors the chosen template into shared data per language, and deletes selected
 * views. The public setters are synchronized on this instance.
 * <p>
 * Runs bulk operations on the CustomView children of the editor layout: remove, copy, mirror,
 * selection queries and text creation. A view counts as selected when its isShowLine flag is true.
 * Mirror pairs share one mirrorId. Only the half with isMirrorSelected true stands for the pair in
 * focus and count queries.
 * <p>
 * Builds the editor's child views: text, line, rectangle and QR code. It registers itself as the
 * event listener on every view it creates.
 * <p>
 * Builds barcode, QR code and image views for the editor canvas and registers itself as the event
 * listener on each one. There are two flows. Interactive inserts add the view hidden, place it
 * beside the focused view once laid out, then optionally save and run a callback. Template loads
 * build the view from a LayersDTO, show it at once and leave every view unfocused.
 * <p>
 * 自定义View步骤管理器，主要管理自定义的View的新增、修改和删除等事件
 * <p>
 * Replays saved undo/redo snapshots into the editor and listens to view events. Any location
 * change stores a new snapshot, so the history grows from those events.
 * <p>
 * Receives edit events from the editor layout. It handles long-press conversion menus, drag
 * rulers, mirror copies, removal of empty views and saving a step after each move.
 * <p>
 * Applies editing commands to the custom views in the editor layout. Each command acts only on
 * views whose selection line is shown, and afterwards saves one step through doOperateSave.
 * <p>
 * Aligns the views of the editor layout against each other in multiple-selection mode. Each
 * alignment has three passes: find the edge or centre from the taking-part views, move those
 * views, then re-place mirror followers.
 * <p>
 * Applies editing operations (alignment, nudging, code, image, text and form-cell settings) to the
 * CustomView children of the editor layout. An isSave flag, where present, decides whether
 * doOperateSave is called afterwards.
 */
public class ViewStepsManager implements ICustomViewEventChangedListener {

    /**
     * Main界面
     */
    private mainActivity mMainActivity;
    /**
     * 当前编辑器（main.MainActivity）；旧编辑器时为null
     */
    private MainActivity mEditorActivity;
    /**
     * 自定义View编辑器
     */
    private final ViewsEditorLayout mViewsEditorLayout;
    /**
     * 上下文
     */
    private final Context mContext;

    //获取主界面
    public mainActivity getMainActivity() {
        return mMainActivity;
    }

    //获取当前编辑器
    public MainActivity getEditorActivity() {
        return mEditorActivity;
    }

    /**
     * 标签图片加载完成后的后续操作：缩放图片并设置到编辑器
     * @param failRun 图片为空时执行
     * @param successRun 设置完成后执行
     * @param resource 加载到的图片
     */
    void onLabelImageLoaded(Runnable failRun,boolean isDDF,final float ddfWidthInPX,float labelWidthInPx, float labelHeightInPx, int printModelBackground, String saveLabelImageUrl, int imageDirect, float editLeft, float editTop, float editRight, float editBottom, String labelName, String labelId, Runnable successRun,Bitmap resource) {

        // A null bitmap ends here. failRun is the only signal, and the editor and printer state
        // stay unchanged.
        if (resource == null) {
            if (failRun!=null){
                failRun.run();
            }
            return;
        }

        // This is cleared here but never set back in this method. Only the template paths restore
        // it, through their finish callback.
        isRefreshModelParams = false;

        float realWidth=isDDF?ddfWidthInPX:labelWidthInPx;
        // The (int) casts truncate. If getDpiPx returned 8, a 50 by 30.5 label gives 400 by 244
        // px. For DDF the bitmap takes ddfWidthInPX as its width, not the label width.
        resource = Bitmap.createScaledBitmap(resource, (int) realWidth, (int) labelHeightInPx, true);
        // failRun is handed on, so the editor can report its own failure through the same callback
        // as a null bitmap.
        mViewsEditorLayout.setLabelInfo(isDDF,printModelBackground,resource, saveLabelImageUrl, imageDirect, ddfWidthInPX, labelWidthInPx, labelHeightInPx, editLeft, editTop, editRight, editBottom, labelName, labelId,null,failRun, () -> {

            if (successRun!=null){
                successRun.run();
            }
        });

        if (BaseApplication.operateApi != null) {
            // labelId must be a decimal integer string, or parseInt throws inside this load
            // callback.
            BaseApplication.operateApi.setModelId(Integer.parseInt(labelId));
        }

        if (BaseApplication.operateApi != null) {
            // Print direction is reset to 0 on every label or template change, whatever
            // imageDirect was passed.
            BaseApplication.operateApi.setPrintDirect(0);
        }
    }


    /**
     * 通用模板id
     */
    private final static String UNIVERSAL_TEMPLATE_ID="1";
    /**
     * 医疗模板id
     */
    private final static String MEDICAL_TEMPLATE_ID="561";


    //默认最大步骤数
    private static final int maxSize = 50;
    /**
     * 系统语言类型，如汉语、英语等
     */
    /**
     * This is fixed once in the constructor. A later locale change does not switch which share
     * keys or default template are used.
     */
    private SQLiteService.LanguageType systemLanguageType;
    /**
     * False while a template or label load is in flight. The template paths set it back to true
     * from the editor's finish callback.
     */
    public boolean isRefreshModelParams=true;

    /**
     * 自定义标签的view管理类
     * @param _context  上下文
     * @param _viewsEditorLayout 编辑工具
     */
    public ViewStepsManager(Context _context, ViewsEditorLayout _viewsEditorLayout) {
        mContext = _context;
        if (mContext instanceof mainActivity) {
            // Only the legacy editor is a mainActivity. For any other context (the current editor,
            // the Excel column editor) mMainActivity stays null.
            mMainActivity = (mainActivity) mContext;
        }
        if (mContext instanceof MainActivity) {
            mEditorActivity = (MainActivity) mContext;
        }
        mViewsEditorLayout = _viewsEditorLayout;
        // Undoing or redoing a create or delete puts the views back on the label or takes them off.
        mViewsEditorLayout.setmOnViewChangeListener(new ViewsEditorLayout.OnViewChangeListener() {
            @Override
            public void onAdd(CustomView customView) {
                if (customView.getParent() == null) {
                    mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customView);
                }
            }

            @Override
            public void onDelete(CustomView customView) {
                if (customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
            }

            @Override
            public void onExcelChange() {
                if (mEditorActivity == null) return;
                boolean hasExcel = mViewsEditorLayout.getViewsEditorLayoutAttribute().getExcelAttributeBegin120() != null;
                mEditorActivity.setExcelPreviewLayout(hasExcel);
                if (hasExcel) {
                    mEditorActivity.setExcelPreviewNum();
                }
            }
        });

        systemLanguageType = SQLiteService.LanguageType.chinese;
        // Every non-Chinese locale maps to english.
        if (!LanguageUtils.isChineseLanguage()) {
            systemLanguageType = SQLiteService.LanguageType.english;
        }
    }

    //保存数据到sharedPrencerence
    /**
     * 系统分享数据key
     * <p>
     * Each value equals its declared position, from 0 to 18. getValue returns it.
     * <p>
     * Stored keys come from the constant names through toString, not from these numbers.
     * Renaming a constant orphans its saved value, while changing the numbers changes nothing
     * stored.
     * <p>
     * Each stored value equals the declaration position, 0 through 18. A new entry needs its own
     * value, since reordering would not change existing ones.
     */
    public enum ShareKeyName {
        //所有语言通用字体
        publicFontName(0),
        //中文模板id
        templateId(1),
        //中文模板名称
        templateName(2),
        //中文模板类型
        templateType(3),
        //中文模板方向
        backgroundImageDirect(4),
        //中文模板是否是DDF模式
        backgroundImageIsDDF(5),
        //中文模板图片流
        backgroundImage(6),
        //中文打印背景设置
        backgroundImagePrint(7),
        //标签图片Url();
        backgroundImageUrl(8),
        //标签DDF宽度；
        labelDDFWidth(9),
        //英文模板id
        templateEnId(10),
        //英文模板名称
        templateEnName(11),
        //英文模板类型
        templateEnType(12),
        //英文模板方向
        backgroundImageEnDirect(13),
        //英文模板是否是DDF模式
        backgroundImageEnIsDDF(14),
        //英文模板图片流
        backgroundImageEn(15),
        //英文打印背景设置
        backgroundImageEnPrint(16),
        //标签图片Url；
        backgroundImageEnUrl(17),
        //保存名称
        saveName(18),
        ;

        /**
         * The int values follow declaration order from 0 to 18. getShareData looks keys up by
         * constant name, not by this value, so renaming a constant changes which stored entry it
         * reads.
         */
        private final int value;

        ShareKeyName(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Same flow as the overload that takes saveName, but it shows a non-cancelable progress ring
     * for the async load and never stores saveName.
     */
    public synchronized void setBackgroundModelImage(final String templateId, final String templateName, final String templateType, final String imageStream, final int imageDirect, final int isDDF, final int printModelBackground, final String imageUrl, final boolean isSave, final boolean isOperateStep, boolean isAsyncLoad) {
        try {
            isRefreshModelParams = false;
            // This is the step count before loading. The editor callback compares it against the
            // count afterwards to see whether loading the template added a step.
            int totalSaveCount = mViewsEditorLayout.getOperateStepsManager().getOperateStepCount();
            Runnable loadTemplate = () -> {
                String newTemplateId = templateId;
                String newTemplateName = templateName;
                String newTemplateType = templateType;
                String newImageStream = imageStream;
                int newImageDirect = imageDirect;
                int newIsDDF = isDDF;
                int newPrintModelBackground = printModelBackground;
                String newImageUrl = imageUrl;
                int ddfWidth = 0;

                SQLiteService sqLiteService = new SQLiteService(mContext);

                // A null or empty image stream means no template was given. The default for the
                // current language is loaded instead, and every other passed value is overwritten.
                if (newImageStream == null || newImageStream.isEmpty()) {
                    switch (systemLanguageType) {
                        // The default case covers chinese and any value other than english.
                        default:
                            newTemplateName = "P50-20";
                            newTemplateType = "universalTemplates";
                            newImageDirect = 0;
                            newIsDDF = 0;
                            newPrintModelBackground = 0;
                            //查询默认模板
                            M_Model tempModel = sqLiteService.getTemplateDataByNameAndType(newTemplateName, newTemplateType, systemLanguageType);
                            // tempModel is dereferenced directly, so the query must return an
                            // object even when no row matches.
                            newImageStream = tempModel.getImageStream();
                            newTemplateId = UNIVERSAL_TEMPLATE_ID;
                            // No stored image, so one is built from doLoadP50_20Template and saved
                            // to the database. The second lookup below then finds it.
                            if (newImageStream == null || newImageStream.isEmpty()) {
                                newImageUrl = "http://www.ixvodor.com.cn/downloads/template_list/universal/P50-20_0_0.png";
                                Bitmap bitmap = doLoadP50_20Template();
                                newImageStream = BitmapHelper.Bitmap2HexString(bitmap);

                                //保存模板
                                sqLiteService.saveTemplatesData("universalTemplates", "P50-20", "P", newImageUrl, 0, 0, 0, newImageStream, "Universal",
                                        "通用模板", Integer.parseInt(newTemplateId), 0, 0, systemLanguageType);
                            }
                            break;
                        case english:
                            newTemplateName = "P38-60";
                            newTemplateType = "medicalTemplates";
                            newImageDirect = 1;
                            newIsDDF = 0;
                            newPrintModelBackground = 0;
                            //查询默认模板
                            M_Model tempModel1 = sqLiteService.getTemplateDataByNameAndType(newTemplateName, newTemplateType, systemLanguageType);
                            newImageStream = tempModel1.getImageStream();
                            newTemplateId = MEDICAL_TEMPLATE_ID;
                            if (newImageStream == null || newImageStream.isEmpty()) {
                                newImageUrl = "http://www.ixvodor.com.cn/downloads/international/eng/template_list/medical/P38-60_1_0_0.png";
                                Bitmap bitmap = doLoadP38_60Template();
                                newImageStream = BitmapHelper.Bitmap2HexString(bitmap);

                                //保存模板
                                sqLiteService.saveTemplatesData("medicalTemplates", "P38-60", "P", newImageUrl, 1, 0, 0, newImageStream, "Medical",
                                        "医疗模板", Integer.parseInt(newTemplateId), 0, 0, systemLanguageType);
                            }
                            break;
                    }
                }
                // The lookup is repeated so it sees a template row that may just have been saved.
                // It is used for the transparency fields.
                M_Model newModel = sqLiteService.getTemplateDataByNameAndType(newTemplateName, newTemplateType, systemLanguageType);
                //设置模板
                mViewsEditorLayout.setBackgroundModelImage(newTemplateId, newTemplateName, newTemplateType, newImageStream, newImageDirect, newIsDDF == 1 ? BaseApplication.defaultDDFWidth : ddfWidth, newModel.hasTransparent(), newModel.getTransparentWidth(),newPrintModelBackground, newImageUrl, new Runnable() {
                    @Override
                    public void run() {
                        //操作步骤调用时直接返回
                        if (isOperateStep) {
                            return;
                        }

                        if (!isSave) {
                            return;
                        }
                        int operateCount = mViewsEditorLayout.getOperateStepsManager().getOperateStepCount();
                        //判断步骤是否一样
                        if (totalSaveCount == operateCount) {
                            return;
                        }
                        //只保留最新的一步
                        doRemoveLastStep();
                        doOperateSave();
                    }
                }, () -> isRefreshModelParams = true);

                if (BaseApplication.operateApi != null) {
                    BaseApplication.operateApi.setModelId(Integer.parseInt(newTemplateId));
                }

                if (BaseApplication.operateApi != null) {
                    BaseApplication.operateApi.setPrintDirect(0);
                }

                // Values are written only under the keys of the current language.
                switch (systemLanguageType) {
                    default:
                        setShareData(ShareKeyName.templateId, newTemplateId);
                        setShareData(ShareKeyName.templateName, newTemplateName);
                        setShareData(ShareKeyName.templateType, newTemplateType);
                        setShareData(ShareKeyName.backgroundImage, newImageStream);
                        setShareData(ShareKeyName.backgroundImagePrint, String.valueOf(newPrintModelBackground));
                        setShareData(ShareKeyName.backgroundImageDirect, String.valueOf(newImageDirect));
                        setShareData(ShareKeyName.backgroundImageIsDDF, String.valueOf(newIsDDF));
                        setShareData(ShareKeyName.backgroundImageUrl, String.valueOf(newImageUrl));
                        break;
                    case english:
                        setShareData(ShareKeyName.templateEnId, newTemplateId);
                        setShareData(ShareKeyName.templateEnName, newTemplateName);
                        setShareData(ShareKeyName.templateEnType, newTemplateType);
                        setShareData(ShareKeyName.backgroundImageEn, newImageStream);
                        setShareData(ShareKeyName.backgroundImageEnPrint, String.valueOf(newPrintModelBackground));
                        setShareData(ShareKeyName.backgroundImageEnDirect, String.valueOf(newImageDirect));
                        setShareData(ShareKeyName.backgroundImageEnIsDDF, String.valueOf(newIsDDF));
                        setShareData(ShareKeyName.backgroundImageEnUrl, String.valueOf(newImageUrl));
                        break;
                }
            };

            // Synchronous path: the template loads on the calling thread, and only the editor
            // callback above may save.
            if (!isAsyncLoad) {
                loadTemplate.run();
                return;
            }

            // After loadTemplate finishes, the second Runnable saves unless the call came from an
            // operation step or isSave is false.
            DialogUtils.progressRingNotCancel(mContext, mContext.getString(R.string.loadingstr), loadTemplate, () -> {
                if (isOperateStep) {
                    return;
                }

                if (!isSave) {
                    return;
                }

                doOperateSave();
            });
        } catch (Exception ex) {
            GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.setModelError)).showMessage();
        }
    }

    /**
     * 设置标签
     * @param bean
     * @param ddfWidthInPX 揭盖标的宽
     */
    public synchronized void setLabelInfo(JingLabelInfo bean,float ddfWidthInPX,Runnable startRun,Runnable failRun, Runnable successRun) {
        String saveLabelImageUrl = bean.getPreviewUrl();
        // Label sizes and margins are scaled by the same pixel factor. With a factor of 8, an edit
        // margin of 2 becomes 16 px.
        float pixels = DimenUtils.getDpiPx();
        float labelWidthInPx = bean.getWidth() * pixels;
        float labelHeightInPx = bean.getHeight() * pixels;
        float editLeft = bean.getEditLeft() * pixels;
        float editTop = bean.getEditTop() * pixels;
        float editRight = bean.getEditRight() * pixels;
        float editBottom = bean.getEditBottom() * pixels;
        int imageDirect = (int) bean.getDirection();
        // Any label that is not a gap label is treated as DDF.
        boolean isDDF = !bean.isGapLabel();
        // A DDF label with no DDF width falls back to its own scaled width. From here on the DDF
        // width is always set for such labels.
        if (!bean.isGapLabel()&&ddfWidthInPX==0){
            ddfWidthInPX=bean.getWidth()*pixels;
        }
        //如果是连续纸标签，宽替换揭盖标宽，所有后面所有步骤都不需要在判断是否是连续纸标签;
        setLabelInfo(isDDF,bean.getPrintBackground(),saveLabelImageUrl,imageDirect,ddfWidthInPX,labelWidthInPx,labelHeightInPx,editLeft,editTop,editRight,editBottom,bean.getLabelSize(),String.valueOf(bean.getLabelId()),startRun,failRun,successRun);
    }

    /**
     * 设置标签，标签图片加载完成后再设置到编辑器
     * @param isDDF 是否是揭盖标
     * @param printModelBackground 是否打印背景
     * @param saveLabelImageUrl
     * @param imageDirect
     * @param ddfWidthInPX 揭盖标的宽
     * @param labelWidthInPx 标签的宽
     * @param labelHeightInPx 标签的高
     * @param editLeft 标签的左边距
     * @param editTop
     * @param editRight 标签的右边距
     * @param editBottom
     * @param labelName 标签的名称
     * @param labelId
     * @param startRun 开始加载时执行
     * @param failRun 加载失败时执行
     * @param successRun 加载完成后执行
     */
    public synchronized void setLabelInfo(boolean isDDF,int printModelBackground, String saveLabelImageUrl, int imageDirect, float ddfWidthInPX, float labelWidthInPx, float labelHeightInPx, float editLeft, float editTop, float editRight, float editBottom, String labelName, String labelId,Runnable startRun, Runnable failRun,Runnable successRun) {
        // startRun runs before the load begins, even if loadBitmap then throws.
        if (startRun!=null){
            startRun.run();
        }

        try {
            // onLabelImageLoaded receives every value captured here, because the bitmap may arrive
            // after this method has returned.
            GlideBitmapHelper.loadBitmap(mContext, saveLabelImageUrl, (resource) -> onLabelImageLoaded(failRun,isDDF,ddfWidthInPX,labelWidthInPx,labelHeightInPx,printModelBackground,saveLabelImageUrl,imageDirect,editLeft,editTop,editRight,editBottom,labelName,labelId,successRun,resource));
        } catch (Exception e) {
            // failRun here covers only exceptions thrown while starting the load. A null bitmap is
            // handled in onLabelImageLoaded.
            e.printStackTrace();
            if (failRun!=null){
                failRun.run();
            }
        }

    }


    /**
     * 创建指定模板的步骤
     *
     * @param templateId      模板Id
     * @param templateName    模板名称
     * @param templateType    模板所属类别
     * @param imageStream     模板图片流
     * @param imageDirect     模板方向
     * @param isDDF           模板是否是DDF模式
     * @param isSave          本方法是否执行保存数据操作
     * @param isOperateStep   是否由操作步骤调用
     * @param isAsyncLoad     是否使用异步方式加载模板
     */
    public synchronized void setBackgroundModelImage(final String templateId, final String templateName, final String saveName, final String templateType, final String imageStream, final int imageDirect, final int isDDF, final int printModelBackground, final String imageUrl, final boolean isSave, final boolean isOperateStep, boolean isAsyncLoad) {
        // Same flow as the overload without saveName. It also stores saveName, and the async path
        // uses a plain thread instead of a progress dialog.
        try {
            isRefreshModelParams = false;
            // This is the step count before loading. The editor callback compares it against the
            // count afterwards.
            int totalSaveCount = mViewsEditorLayout.getOperateStepsManager().getOperateStepCount();
            Runnable loadTemplate = new Runnable() {
                @Override
                public void run() {
                    String newTemplateId = templateId;
                    String newTemplateName = templateName;
                    String newTemplateType = templateType;
                    String newSaveName = saveName;
                    String newImageStream = imageStream;
                    int newImageDirect = imageDirect;
                    int newIsDDF = isDDF;
                    int newPrintModelBackground = printModelBackground;
                    String newImageUrl = imageUrl;
                    int ddfWidth = 0;

                    SQLiteService sqLiteService = new SQLiteService(mContext);

                    // A null or empty image stream selects the default template for the language.
                    // The default also sets its own saveName, so any passed saveName is
                    // overwritten.
                    if (newImageStream == null || newImageStream.isEmpty()) {
                        switch (systemLanguageType) {
                            default:
                                newTemplateName = "P50-20";
                                newTemplateType = "universalTemplates";
                                newImageDirect = 0;
                                newIsDDF = 0;
                                newPrintModelBackground = 0;
                                //查询默认模板
                                M_Model tempModel = sqLiteService.getTemplateDataByNameAndType(newTemplateName, newTemplateType, systemLanguageType);
                                newImageStream = tempModel.getImageStream();
                                newTemplateId = UNIVERSAL_TEMPLATE_ID;
                                newSaveName = "P50-20cn";
                                // No stored image, so one is built and saved to the database
                                // before the lookup below.
                                if (newImageStream == null || newImageStream.isEmpty()) {
                                    newImageUrl = "http://www.ixvodor.com.cn/downloads/template_list/universal/P50-20_0_0.png";
                                    Bitmap bitmap = doLoadP50_20Template();
                                    newImageStream = BitmapHelper.Bitmap2HexString(bitmap);

                                    //保存模板
                                    sqLiteService.saveTemplatesData("universalTemplates", "P50-20", "P", newImageUrl, 0, 0, 0, newImageStream, "Universal",
                                            "通用模板", Integer.parseInt(newTemplateId), 0, 0, systemLanguageType);
                                }
                                break;
                            case english:
                                newTemplateName = "P38-60";
                                newTemplateType = "medicalTemplates";
                                newImageDirect = 1;
                                newIsDDF = 0;
                                newPrintModelBackground = 0;
                                //查询默认模板
                                M_Model tempModel1 = sqLiteService.getTemplateDataByNameAndType(newTemplateName, newTemplateType, systemLanguageType);
                                newImageStream = tempModel1.getImageStream();
                                newTemplateId = MEDICAL_TEMPLATE_ID;
                                newSaveName = "P38-60en";
                                if (newImageStream == null || newImageStream.isEmpty()) {
                                    newImageUrl = "http://www.ixvodor.com.cn/downloads/international/eng/template_list/medical/P38-60_1_0_0.png";
                                    Bitmap bitmap = doLoadP38_60Template();
                                    newImageStream = BitmapHelper.Bitmap2HexString(bitmap);

                                    //保存模板
                                    sqLiteService.saveTemplatesData("medicalTemplates", "P38-60", "P", newImageUrl, 1, 0, 0, newImageStream, "Medical",
                                            "医疗模板", Integer.parseInt(newTemplateId), 0, 0, systemLanguageType);
                                }
                                break;
                        }
                    }
                    // The lookup is repeated so it sees a row that may just have been saved. It is
                    // used for the transparency fields.
                    M_Model newModel = sqLiteService.getTemplateDataByNameAndType(newTemplateName, newTemplateType, systemLanguageType);
                    //设置模板
                    mViewsEditorLayout.setBackgroundModelImage(newTemplateId, newTemplateName,newSaveName, newTemplateType, newImageStream, newImageDirect, newIsDDF == 1 ? BaseApplication.defaultDDFWidth : ddfWidth, newModel.hasTransparent(), newModel.getTransparentWidth(),newPrintModelBackground, newImageUrl, new Runnable() {
                        @Override
                        public void run() {
                            //操作步骤调用时直接返回
                            if (isOperateStep) {
                                return;
                            }

                            if (!isSave) {
                                return;
                            }
                            int operateCount = mViewsEditorLayout.getOperateStepsManager().getOperateStepCount();
                            //判断步骤是否一样
                            if (totalSaveCount == operateCount) {
                                return;
                            }
                            //只保留最新的一步
                            doRemoveLastStep();
                            doOperateSave();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            isRefreshModelParams = true;
                        }
                    });

                    if (BaseApplication.operateApi != null) {
                        BaseApplication.operateApi.setModelId(Integer.parseInt(newTemplateId));
                    }

                    if (BaseApplication.operateApi != null) {
                        BaseApplication.operateApi.setPrintDirect(0);
                    }

                    switch (systemLanguageType) {
                        default:
                            setShareData(ShareKeyName.templateId, newTemplateId);
                            setShareData(ShareKeyName.templateName, newTemplateName);
                            // saveName has a single key, so both language branches write the same
                            // entry.
                            setShareData(ShareKeyName.saveName, newSaveName);
                            setShareData(ShareKeyName.templateType, newTemplateType);
                            setShareData(ShareKeyName.backgroundImage, newImageStream);
                            setShareData(ShareKeyName.backgroundImagePrint, String.valueOf(newPrintModelBackground));
                            setShareData(ShareKeyName.backgroundImageDirect, String.valueOf(newImageDirect));
                            setShareData(ShareKeyName.backgroundImageIsDDF, String.valueOf(newIsDDF));
                            setShareData(ShareKeyName.backgroundImageUrl, String.valueOf(newImageUrl));
                            break;
                        case english:
                            setShareData(ShareKeyName.templateEnId, newTemplateId);
                            setShareData(ShareKeyName.templateEnName, newTemplateName);
                            setShareData(ShareKeyName.saveName, newSaveName);
                            setShareData(ShareKeyName.templateEnType, newTemplateType);
                            setShareData(ShareKeyName.backgroundImageEn, newImageStream);
                            setShareData(ShareKeyName.backgroundImageEnPrint, String.valueOf(newPrintModelBackground));
                            setShareData(ShareKeyName.backgroundImageEnDirect, String.valueOf(newImageDirect));
                            setShareData(ShareKeyName.backgroundImageEnIsDDF, String.valueOf(newIsDDF));
                            setShareData(ShareKeyName.backgroundImageEnUrl, String.valueOf(newImageUrl));
                            break;
                    }
                }
            };

            // Synchronous path: the template loads on the calling thread, and only the editor
            // callback may save.
            if (!isAsyncLoad) {
                loadTemplate.run();
                return;
            }

            // loadTemplate and the follow-up doOperateSave run on this new thread, not the
            // caller's. An exception thrown here never reaches the catch below.
            new Thread(() -> {
                loadTemplate.run();
                if (isOperateStep) {
                    return;
                }

                if (!isSave) {
                    return;
                }

                doOperateSave();
            }).start();
        } catch (Exception e) {
            System.out.println("设置模板失败，原因：" + e.getMessage());
            GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.setModelError)).showMessage();
        }
    }



    //删除选中元素
    public void deleteSelectedCustomView(boolean isSave) {
        //没有选中控件
        if (!hasViewFocus()) {
            return;
        }

        //有元素被锁定时提示
        if (hasViewLocked()) {
            GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.has_view_locked)).showMessage();
            return;
        }

        // Mirror ids of the deleted views are collected so their partner views can be removed in a
        // second pass.
        List<String> removeList = new ArrayList<>();
        for (int j = 0; j < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); j++) {
            View view1 = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(j);
            if (view1 instanceof CustomView) {
                CustomView childCustomView = (CustomView) view1;
                // A view is removed only if it is selected, meaning its outline is shown, and not
                // locked.
                if (childCustomView.getCustomViewAttribute().isShowLine() && !childCustomView.getCustomViewAttribute().isLocked()) {
                    //记录镜像元素id，随后一并删除
                    if (!childCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
                        removeList.add(childCustomView.getCustomViewAttribute().getMirrorId());
                    }
                    // Removing at j moves later children down one index, so this forward pass can
                    // pass over the next child.
                    mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().removeViewAt(j);
                }
            }
        }

        for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
            View view1 = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if (view1 instanceof CustomView) {
                CustomView childCustomView = (CustomView) view1;
                for (int j = 0; j < removeList.size(); j++) {
                    // Every remaining view whose mirror id matches a removed one is deleted too.
                    if (childCustomView.getCustomViewAttribute().getMirrorId().equals(removeList.get(j))) {
                        mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().removeViewAt(i);
                    }
                }
            }
        }

        // This rescans after the passes above. If any selected, unlocked view is left, the whole
        // delete restarts, and it repeats until none remains. Only the last call saves.
        for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
            View view = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if (view instanceof CustomView) {
                CustomView customView = (CustomView) view;
                if (customView.getCustomViewAttribute().isShowLine() && !customView.getCustomViewAttribute().isLocked()) {
                    deleteSelectedCustomView(isSave);
                    return;
                }
            }
        }

        if (!isSave) {
            return;
        }

        //操作完成后，进行保存
        doOperateSave();
    }

    //删除指定控件
    public void deleteViewCustom(CustomView customView) {
        // Only this view is removed. Its mirror view stays, and nothing is saved.
        mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().removeView(customView);
    }
    //region 删除所有元素视图
    public void removeAllCustomView(boolean isSave) {
        // The RFID view goes first, with false passed so it does not save on its own. One save at
        // the end covers the whole removal.
        removeRFIDView(false);

        //循环删除子视图
        for(int i = 0;i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount();i++){
            if(mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i) instanceof CustomView){
                mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().removeViewAt(i);
            }
        }
        //循环判断是否删除子视图
        boolean isRemove = true;
        for(int i = 0;i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount();i++){
            if(mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i) instanceof CustomView){
                isRemove = false;
            }
        }

        // Saving happens once, at the innermost call that finds no CustomView left. With isSave
        // false, the views are removed but nothing is saved.
        if(isRemove){
            if(!isSave){
                return;
            }
            doOperateSave();
        }else{
            removeAllCustomView(isSave);
        }
    }
    //endregion
    //region 复制/镜像 元素视图
    public void copyCustomView(){
        if(!hasViewFocus()) return;
        if(hasViewLocked()){
            GlobalDialogManager.getInstance().make(mContext,mContext.getString(R.string.has_view_locked)).showMessage();
            return;
        }
        ViewStepsHashMap<String, Object> currOperateStep = mViewsEditorLayout.getOperateStepsManager().currOperateStep();
        // With no current step yet, one save is made to create it. If a step is still missing, the
        // copy is aborted with an error.
        if(currOperateStep == null) {
            doOperateSave();
            currOperateStep = mViewsEditorLayout.getOperateStepsManager().currOperateStep();
        }
        if(currOperateStep == null){
            GlobalDialogManager.getInstance().make(mContext,mContext.getString(R.string.copy_view_error)).showMessage();
            return;
        }
        ArrayList<?> sources = (ArrayList<?>)currOperateStep.get("views");
        // A step without a "views" entry aborts the copy before any view is touched.
        if(sources == null){
            GlobalDialogManager.getInstance().make(mContext,mContext.getString(R.string.copy_view_error)).showMessage();
            return;
        }
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        List<CustomView> newViews = new ArrayList<>();
        //克隆选中的元素视图
        int childCount = editorLayout.getChildCount();
        for(int i = 0;i < childCount;i++){
            View childView = editorLayout.getChildAt(i);

            if(childView instanceof CustomView){
                CustomView customView =((CustomView) childView);

                // Locked views are skipped here, but hasViewLocked above has already rejected any
                // selection that contains one.
                if(customView.getCustomViewAttribute().isShowLine()) {
                    if (customView.getCustomViewAttribute().isLocked()) {
                        //若为锁定元素视图，则不加入
                        continue;
                    }
                    if(customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID){
                        //若为RFID,则不克隆
                    }else{
                        CustomView newCustomView = createCustomViewByAttribute(customView.doCloneAllAttribute());
                        if(newCustomView == null) continue;
                        //设置原有视图为可用编辑
                        customView.getCustomViewAttribute().setShowLine(false);
                        customView.getCustomViewAttribute().setLocked(false);
                        //添加复制值
                        float locationX = customView.getCustomViewAttribute().getViewCenterPoint()[0] + customView.getViewButtonHalfWidth();
                        float locationY = customView.getCustomViewAttribute().getViewCenterPoint()[1] + customView.getViewButtonHalfHeight();
                        newCustomView.getCustomViewAttribute().setViewCenterPoint(new float[]{locationX, locationY});

                        newViews.add(newCustomView);
                    }
                }
            }
        }
        if(newViews.size() <=0 ){
            return;
        }
        //region 更新新元素的镜像Id
        for(int i = 0;i < newViews.size() - 1;i++){
            for(int j = i + 1;j < newViews.size();j++){
                if(newViews.get(i).getCustomViewAttribute().getMirrorId().isEmpty()){
                    continue;
                }
                if(newViews.get(i) == newViews.get(j)){
                    continue;
                }
                if(newViews.get(i).getCustomViewAttribute().getMirrorId().equals(newViews.get(j).getCustomViewAttribute().getMirrorId())){
                    String newMirrorId = UUID.randomUUID().toString().replaceAll("-", "");

                    // The first copy moves back by a full button size. For example, (112,58) with
                    // halves 12 and 8 becomes (88,42).
                    float locationX = newViews.get(i).getCustomViewAttribute().getViewCenterPoint()[0] - newViews.get(i).getViewButtonHalfWidth() * 2;
                    float locationY = newViews.get(i).getCustomViewAttribute().getViewCenterPoint()[1] - newViews.get(i).getViewButtonHalfHeight() * 2;
                    //设置镜像锁定第一个视图的坐标
                    newViews.get(i).getCustomViewAttribute().setViewCenterPoint(new float[]{locationX, locationY});

                    newViews.get(i).getCustomAllAttributeManager().getCustomViewAttribute().setMirrorId(newMirrorId);
                    newViews.get(j).getCustomAllAttributeManager().getCustomViewAttribute().setMirrorId(newMirrorId);
                }
            }
        }
        //endregion

        for(CustomView customView : newViews){
            //设置数据源单一
            customView.getCustomViewDataSourceAttribute().setDataSourceSelectedNum(1);
            customView.getCustomViewAttribute().setShowLine(true);
            customView.getCustomViewAttribute().setLocked(false);
            editorLayout.addView(customView);
        }

        doOperateSave();
    }

    /**
     * There are three cases, judged over selected, unlocked, non-RFID, non-Form views. If none is
     * mirrored, each one gets a mirrored partner. If all are mirrored, the selected halves are
     * unpaired and the other halves deleted. If the selection is mixed, only the unpaired views
     * get partners.
     */
    public void setMirrorCustomView(){
        //1或多元素时操作，包含镜像元素对，但未包含单独元素时；删除选中镜像元素，而目前非选中元素变为非镜像元素
        //当有选中项，但选中项全为非镜像元素，则生成镜像元素。
        if(!hasViewFocus()) return;
        if(hasViewLocked()){
            GlobalDialogManager.getInstance().make(mContext,mContext.getString(R.string.has_view_locked)).showMessage();
            return;
        }
        ViewStepsHashMap<String, Object> currOperateStep = mViewsEditorLayout.getOperateStepsManager().currOperateStep();
        if(currOperateStep == null) {
            doOperateSave();
            currOperateStep = mViewsEditorLayout.getOperateStepsManager().currOperateStep();
        }
        if(currOperateStep == null){
            GlobalDialogManager.getInstance().make(mContext,mContext.getString(R.string.copy_view_error)).showMessage();
            return;
        }
        ArrayList<?> sources = (ArrayList<?>)currOperateStep.get("views");
        if(sources == null){
            GlobalDialogManager.getInstance().make(mContext,mContext.getString(R.string.copy_view_error)).showMessage();
            return;
        }
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        List<CustomView> newViews = new ArrayList<>();
        List<CustomView> deleteViews = new ArrayList<>();
        //region 查询是否是单独选择或未选择，或者视图对数一致
        int viewCount = 0;
        int singleCount = 0;
        int mirrorCount = 0;
        for(int i = 0;i < editorLayout.getChildCount();i++){
            View childView = editorLayout.getChildAt(i);

            if(childView instanceof CustomView){
                CustomView customView =((CustomView) childView);
                if(customView.getCustomViewAttribute().isShowLine()) {
                    if (customView.getCustomViewAttribute().isLocked()) {
                        //若为锁定元素视图，则不加入
                        continue;
                    }
                    if(customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID){
                        //若为RFID,则不克隆
                        continue;
                    }
                    if(customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form){
                        //若为Form,则不克隆
                        continue;
                    }
                    viewCount++;
                    if(customView.getCustomViewAttribute().getMirrorId().isEmpty()){
                        singleCount++;
                    }else if(!customView.getCustomViewAttribute().getMirrorId().isEmpty()){
                        mirrorCount++;
                    }
                }
            }
        }
        //endregion

        //region 判断操作镜像方式执行
        //region 批量无镜像，每都有镜像

        if(singleCount == viewCount) {
            //设置镜像并克隆新视图
            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View childView = editorLayout.getChildAt(i);
                if (childView instanceof CustomView) {
                    CustomView customView = ((CustomView) childView);
                    if (customView.getCustomViewAttribute().isShowLine()) {
                        if (customView.getCustomViewAttribute().isLocked()) {
                            //若为锁定元素视图，则不加入
                            continue;
                        }
                        if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
                            //若为RFID,则不克隆
                            continue;
                        }
                        if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
                            //若为Form,则不克隆
                            continue;
                        }
                        CustomView newCustomView = createCustomViewByAttribute(customView.doCloneAllAttribute());
                        //添加坐标
                        float y = editorLayout.getHeight() - customView.getCustomViewAttribute().getViewCenterPoint()[1];
                        float x = editorLayout.getWidth() - customView.getCustomViewAttribute().getViewCenterPoint()[0];
                        newCustomView.getCustomViewAttribute().setViewCenterPoint(new float[]{x, y});
                        //添加角度
                        float newAngle = (newCustomView.getCustomViewAttribute().getViewDegree() + 180f) % 360;
                        newCustomView.getCustomViewAttribute().setViewDegree(newAngle,true);

                        String mirrorId = UUID.randomUUID().toString().replaceAll("-","");
                        customView.getCustomAllAttributeManager().getCustomViewAttribute().setMirrorId(mirrorId);
                        // The source keeps isMirrorSelected true and the new view gets false.
                        // getFocusView and getSelectedViewCount therefore report the source and
                        // count the pair once.
                        customView.getCustomViewAttribute().setMirrorSelected(true);
                        customView.setSelected(false);
                        customView.setSelected(true);
                        newCustomView.getCustomAllAttributeManager().getCustomViewAttribute().setMirrorId(mirrorId);
                        newCustomView.getCustomViewAttribute().setMirrorSelected(false);

                        newViews.add(newCustomView);

                    }
                }
            }
        }
        //endregion
        //region 批量有镜像，非批量无镜像
        else if(mirrorCount == viewCount){
            //选中的则设置相应的值为未选中状态
            int childCount = editorLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = editorLayout.getChildAt(i);
                if (childView instanceof CustomView) {
                    CustomView customView = ((CustomView) childView);
                    if (customView.getCustomViewAttribute().isShowLine()) {
                        if (customView.getCustomViewAttribute().isLocked()) {
                            //若为锁定元素视图，则不加入
                            continue;
                        }
                        if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
                            //若为RFID,则不克隆
                            continue;
                        }
                        if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
                            //若为Form,则不克隆
                            continue;
                        }
                        //1. 若选中镜像项，则全取消其两者的镜像，全取消选中状态
                        if(customView.getCustomViewAttribute().isMirrorSelected()){
                            customView.getCustomViewAttribute().setMirrorSelected(false);
                            customView.getCustomViewAttribute().setMirrorId("");
                            customView.setSelected(false);
                            customView.setSelected(true);
                        }
                        //2. 若未选中镜像项，则删除
                        else{
                            // Deletion waits until after the loop. Removing here would shift child
                            // indices mid-iteration.
                            deleteViews.add(customView);
                        }
                    }
                }
            }
        }
        //endregion
        //region 批量有镜像，批量无镜像
        else{
            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View childView = editorLayout.getChildAt(i);
                if (childView instanceof CustomView) {
                    CustomView customView = ((CustomView) childView);
                    if (customView.getCustomViewAttribute().isShowLine()) {
                        if (customView.getCustomViewAttribute().isLocked()) {
                            //若为锁定元素视图，则不加入
                            continue;
                        }
                        if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
                            //若为RFID,则不克隆
                            continue;
                        }
                        if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
                            //若为Form,则不克隆
                            continue;
                        }
                        //1. 若无镜像项，则设置为镜像
                        if(customView.getCustomViewAttribute().getMirrorId().isEmpty()){
                            CustomView newCustomView = createCustomViewByAttribute(customView.doCloneAllAttribute());
                            //添加坐标
                            float y = editorLayout.getHeight() - customView.getCustomViewAttribute().getViewCenterPoint()[1];
                            float x = editorLayout.getWidth() - customView.getCustomViewAttribute().getViewCenterPoint()[0];
                            newCustomView.getCustomViewAttribute().setViewCenterPoint(new float[]{x, y});
                            //添加角度
                            float newAngle = (newCustomView.getCustomViewAttribute().getViewDegree() + 180f) % 360;
                            newCustomView.getCustomViewAttribute().setViewDegree(newAngle,true);

                            String mirrorId = UUID.randomUUID().toString().replaceAll("-","");
                            customView.getCustomAllAttributeManager().getCustomViewAttribute().setMirrorId(mirrorId);
                            customView.getCustomViewAttribute().setMirrorSelected(true);
                            customView.setSelected(false);
                            customView.setSelected(true);
                            newCustomView.getCustomAllAttributeManager().getCustomViewAttribute().setMirrorId(mirrorId);
                            newCustomView.getCustomViewAttribute().setMirrorSelected(false);

                            newViews.add(newCustomView);
                        }

                    }
                }
            }
        }
        //endregion
        //endregion

        //region 操作结果
        //删除视图
        for(CustomView customView : deleteViews){
            deleteViewCustom(customView);
        }
        //添加创建的新视图
        for(CustomView customView : newViews){
            //设置数据源单一
            customView.getCustomViewDataSourceAttribute().setDataSourceSelectedNum(1);

            customView.getCustomViewAttribute().setShowRightCenterButton(false);
            customView.getCustomViewAttribute().setShowLine(true);
            customView.getCustomViewAttribute().setLocked(false);
            editorLayout.addView(customView);
        }
        // One save records the whole mirror operation, whichever branch ran.
        doOperateSave();
        //endregion
    }

    /**
     * 设置镜像文本线显示与否
     * @param mCustomView
     */
    public void setMirrorTextShowLine(CustomView mCustomView){
        for(int i = 0;i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount();i++){
            View childView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if(childView instanceof CustomView){
                CustomView activeView =((CustomView) childView);
                if(activeView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())
                    && activeView.getCustomViewAttribute().isMirrorSelected() == false){
                    activeView.getCustomViewAttribute().setShowLine(false);
                }
            }
        }
    }
    //endregion
    //region 获取元素焦点相关方法集
    public boolean hasViewFocus(){
        boolean result = false;
        for(int i = 0;i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount();i++){
            View childView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if(childView instanceof CustomView){
                CustomView customView =((CustomView) childView);
                CustomViewAttribute customViewAttribute = customView.getCustomViewAttribute();
                if(customViewAttribute.isShowLine()){
                    if(customViewAttribute.getCustomViewType() == EditorEnum.CustomViewType.RFID) continue;
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
    /**
     * Returns the lock state of the last selected non-RFID view it checks, stopping at the first
     * unlocked one. So it is true only when all are locked. With no selected view it returns
     * false.
     */
    public boolean hasAllViewsLocked(){
        boolean result = false;
        for(int i = 0;i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount();i++){
            View childView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if(childView instanceof CustomView){
                CustomView customView =((CustomView) childView);
                CustomViewAttribute customViewAttribute = customView.getCustomViewAttribute();
                if(customViewAttribute.isShowLine()){
                    if(customViewAttribute.getCustomViewType() == EditorEnum.CustomViewType.RFID) continue;
                    result = customViewAttribute.isLocked();
                    if(!result)break;
                }
            }
        }
        return result;
    }
    /**
     * True as soon as one selected non-RFID view is locked. Copy and mirror refuse to run in that
     * case.
     */
    public boolean hasViewLocked(){
        boolean result = false;
        for(int i = 0;i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount();i++){
            View childView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if(childView instanceof CustomView){
                CustomView customView =((CustomView) childView);
                CustomViewAttribute customViewAttribute = customView.getCustomViewAttribute();
                if(customViewAttribute.isShowLine()){
                    if(customViewAttribute.getCustomViewType() == EditorEnum.CustomViewType.RFID) continue;
                    result = customViewAttribute.isLocked();
                    if(result)break;
                }
            }
        }
        return result;
    }
    /**
     * 获取当前焦点的元素，null则是无焦点的元素
     * @return CustomView 或 null
     */
    public CustomView getFocusView(){
        CustomView result = null;
        for(int i = 0;i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount();i++){
            View childView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if(childView instanceof CustomView){
                CustomView customView =((CustomView) childView);
                CustomViewAttribute customViewAttribute = customView.getCustomViewAttribute();
                if(customViewAttribute.isShowLine()){
                    if(customViewAttribute.getCustomViewType() == EditorEnum.CustomViewType.RFID) continue;
                    if(!customViewAttribute.getMirrorId().isEmpty()){
                        if(customViewAttribute.isMirrorSelected() == false) continue;
                    }
                    result = customView;
                    break;
                }
            }
        }
        return result;
    }
    /**
     * A mirror pair counts once, through its mirrorSelected half. RFID views are not counted.
     */
    public int getSelectedViewCount(){
        int count = 0;
        //region 循环查询选中的镜像组
        for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
            View childView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if (childView instanceof CustomView) {
                CustomView customView = ((CustomView) childView);
                CustomViewAttribute customViewAttribute = customView.getCustomViewAttribute();
                if (customViewAttribute.isShowLine()) {
                    if (customViewAttribute.getCustomViewType() == EditorEnum.CustomViewType.RFID) continue;
                    if(!customViewAttribute.getMirrorId().isEmpty()){
                        if(customViewAttribute.isMirrorSelected() == false) continue;
                    }
                    count++;
                }
            }
        }
        //endregion
        return count;
    }
    /**
     * 获取当前编辑中的元素，null则是无编辑元素
     * @return CustomView 或 null
     */
    public CustomView getEditingView(){
        CustomView result = null;
        for(int i = 0;i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount();i++){
            View childView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if(childView instanceof CustomView){
                CustomView customView =((CustomView) childView);
                CustomViewAttribute customViewAttribute = customView.getCustomViewAttribute();
                if(customViewAttribute.isShowLine() && customViewAttribute.isEditing()){
                    result = customView;
                    break;
                }
            }
        }
        return result;
    }
    /**
     * 获取当前的RFID元素，null则是无RFID元素
     * @return CustomView 或 null
     */
    public CustomView getRFIDView(){
        CustomView result = null;
        for(int i = 0;i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount();i++){
            View childView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if(childView instanceof CustomView){
                CustomView customView =((CustomView) childView);
                if(customView.getChildAt(0) instanceof CustomRfidView) {
                    result = customView;
                    break;
                }
            }
        }
        return result;
    }
    /**
     * 获取当前的Form元素，null则是无Form元素
     * @return CustomView 或 null
     */
    public CustomView getFormView(){
        CustomView result = null;
        for(int i = 0;i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount();i++){
            View childView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if(childView instanceof CustomView){
                CustomView customView =((CustomView) childView);
                if(customView.getChildAt(0) instanceof CustomFormView) {
                    result = customView;
                    break;
                }
            }
        }
        return result;
    }
    //endregion
    //region 定制专用方法集
    //region 添加文本元素视图

    /**
     * 添加文本元素视图
     * @param content
     * @param isSave
     */
    public void createTextView(String content,final boolean isSave,final Runnable callBack){
        try {
            // This is read before the new view is added and selected, so it refers to the view
            // focused before the call.
            CustomView originCustomView = getFocusView();

            final CustomView customView = new CustomView(mContext,mViewsEditorLayout);
            customView.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.Text);
            //设置缩放比
            customView.getCustomViewAttribute().setViewScaleMultiple(
                    mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleMultiple(),false
            );
            //设置样式包
            customView.getCustomViewAttribute().setStylePackage(mViewsEditorLayout.getViewsEditorLayoutAttribute().getStylePackage());

            // This manager receives the new view's attribute change events.
            customView.getCustomAllAttributeManager().setICustomViewEventChangedListener(this);

            customView.setId(CommonUtils.generateViewId());
            customView.getCustomTextAttribute().setTextString(content);

            // If the font asset cannot be loaded, the exception goes to the catch below. In that
            // case the view is neither saved nor reported to the callback.
            Typeface mTypeface = Typeface. createFromAsset(customView.getContext().getAssets(), "font/typeface_default.ttf");
            customView.getCustomTextAttribute().setTextTypeface(mTypeface);

            customView.getCustomTextAttribute().setTextFontName(mContext.getResources().getString(R.string.def_font));
            customView.getCustomTextAttribute().setTextFontId("0");
            customView.getCustomTextAttribute().setTextFontUrl("");
            customView.getCustomTextAttribute().setTextSize(34f,false);

            // The view starts hidden so it does not show at its default spot before the posted
            // move. It is made visible at once only when there is no view to offset from.
            customView.setVisibility(View.GONE);

            mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customView);

            float x = 0f;
            float y = 0f;
            if(originCustomView != null) {
                x = originCustomView.getCustomViewAttribute().getViewCenterPoint()[0] + originCustomView.getViewButtonHalfWidth();
                y = originCustomView.getCustomViewAttribute().getViewCenterPoint()[1] + originCustomView.getViewButtonHalfHeight();
            }else {
                customView.setVisibility(View.VISIBLE);
            }

            // Multi-select is switched off before focusing, so the new view is the only selection.
            mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
            //聚焦当前元素视图
            setAllViewNoFocus(customView);
            final float otherPointX = x;
            final float otherPointY = y;
            customView.post(new Runnable() {
                @Override
                public void run() {
                    customView.setVisibility(View.VISIBLE);

                    // A (0,0) anchor means no focus view, and no move happens. An anchor computed
                    // as exactly (0,0) is treated the same way.
                    if(otherPointX != 0 ||  otherPointY != 0){
                        // The extra offset grows with the zoom. For example, a source at (100,50)
                        // with halves 12 and 8 at scale 2 places the new view at (132,78).
                        float offset = customView.getCustomViewAttribute().getViewScaleMultiple() * 10f;
                        float newPointX = otherPointX + offset;
                        float newPointY = otherPointY + offset;
                        // The move runs in post() so it happens after the view has been laid out
                        // in the editor.
                        customView.moveViewByCenterPoint(new PointF(newPointX,newPointY));
                    }

                    mViewsEditorLayout.ScrollToViewPosition(customView);

                    if(isSave){
                        doOperateSave();
                    }

                    if(callBack == null){
                        return;
                    }
                    callBack.run();
                }
            });
        }catch (Exception e){
            System.out.println("创建文本视图失败，原因：" + e.getMessage());
        }
    }

    public CustomView createTextView(TemplateDetailBean.LayersDTO layersDTO, Runnable runnable) {
        try {
            CustomAllAttributeManager customAllAttributeManager = JingTemplateHelper.get().createAllAttributeManager(this.mViewsEditorLayout, layersDTO);
            CustomView customTextView = new CustomView(this.mContext, this.mViewsEditorLayout, customAllAttributeManager);
            customTextView.getCustomAllAttributeManager().setICustomViewEventChangedListener(this);
            customTextView.setId(CommonUtils.generateViewId());
            customTextView.getCustomTextAttribute().loadCustomTextAttributes(layersDTO.getData(), 12 == layersDTO.getType());
            customTextView.setVisibility(View.VISIBLE);
            customTextView.setZ(layersDTO.getZIndex());
            // This brings a view loaded from a template to the editor's current image scale, so it
            // lines up with views already on screen.
            JingTemplateHelper.resetScaleMultiple(customTextView, mViewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().calcScaleMultiple(), 1);
            // The post is queued before addView, so the callback runs only after the view is
            // attached and laid out.
            customTextView.post(() -> {
                if (runnable != null) {
                    runnable.run();
                }
            });
            this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customTextView);
            // Template-loaded views pass null here. Interactively created views pass the new view
            // instead.
            setAllViewNoFocus(null);
            return customTextView;
        } catch (Exception e) {
            // Any failure is only printed, and the method returns null. Callers must handle a null
            // view.
            System.out.println("创建文本视图失败，原因：" + e.getMessage());
        }
        return null;
    }

    /**
     * This builds a text view without attaching it, without resetting its scale and without a
     * callback. Adding it to a layout is up to the caller. Exceptions are not caught here.
     */
    public CustomView createTextView(TemplateDetailBean.LayersDTO layersDTO) {
        CustomAllAttributeManager customAllAttributeManager = JingTemplateHelper.get().createAllAttributeManager(this.mViewsEditorLayout, layersDTO);
        CustomView customTextView = new CustomView(this.mContext, this.mViewsEditorLayout, customAllAttributeManager);
        customTextView.getCustomAllAttributeManager().setICustomViewEventChangedListener(this);
        customTextView.setId(CommonUtils.generateViewId());
        customTextView.getCustomTextAttribute().loadCustomTextAttributes(layersDTO.getData(), 12 == layersDTO.getType());
        customTextView.setVisibility(View.VISIBLE);
        customTextView.setZ(layersDTO.getZIndex());
        // The outline is turned off for views built this way.
        customTextView.getCustomViewAttribute().setShowLine(false);
        return customTextView;
    }

    /**
     * Adds a new line of default length near the focused view. When isOperateSave is true, it
     * saves once the line is placed, then runs the callback.
     */
    public void createLineView(JingLabelInfo printLabel, boolean isVerticalLine, boolean isOperateSave, final Runnable runnable) {
        try {
            CustomView fmCustomView = getFocusView();
            CustomView customViewLine = new CustomView(this.mContext, this.mViewsEditorLayout);
            customViewLine.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.Line);
            customViewLine.getCustomViewAttribute().setViewScaleMultiple(this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleMultiple(), false);
            customViewLine.getCustomViewAttribute().setStylePackage(this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getStylePackage());
            customViewLine.getCustomAllAttributeManager().setICustomViewEventChangedListener(this);
            // 打印线长度的计算逻辑
            float fmDpi = DimenUtils.getDpiPx();
            // The edit margins are converted with the same dpi factor as the label size, so all
            // lengths below are in the same units.
            float labelEditLeft = printLabel.getEditLeft() * fmDpi;
            float labelEditRight = printLabel.getEditRight() * fmDpi;
            float labelEditTop = printLabel.getEditTop() * fmDpi;
            float labelEditBottom = printLabel.getEditBottom() * fmDpi;
            // 标签本身宽度
            float labelWidth = getmViewsEditorLayout().getViewsEditorLayoutAttribute().getDefaultDDFLength();
            // 间隙宽度
            float gapLabelWidth = ((printLabel.getWidth() - 2) * fmDpi) - (labelEditLeft) - (labelEditRight);

            // Gap labels take their length from the label width less 2, converted by dpi. Other
            // labels use the editor's default length. Both subtract the left and right edit
            // margins. Example: width 40, dpi 8, margins of 1 each gives 38*8 - 8 - 8 = 288, which
            // the next step cuts to 100.
            float actualLabelWidth = printLabel.isGapLabel() ? gapLabelWidth : (labelWidth - labelEditLeft) - labelEditRight;
            // 线的初始长度最多为 100
            actualLabelWidth = Math.min(100, actualLabelWidth);


            float actualLabelHeight = ((printLabel.getHeight() - 2) * fmDpi) - (labelEditTop) - (labelEditBottom);
            float mScale = customViewLine.getCustomViewAttribute().getViewScaleMultiple();
            if (isVerticalLine) {
                // A vertical line is limited by the label height and also by the capped width, so
                // it is never longer than 100 before scaling.
                actualLabelHeight = Math.min(actualLabelHeight, actualLabelWidth);
                customViewLine.getCustomViewAttribute().setViewStartWidth((int) (actualLabelHeight * mScale), false);
            } else {
                customViewLine.getCustomViewAttribute().setViewStartWidth((int) (actualLabelWidth * mScale), false);
            }
            // The view height is a fixed 20 units times the view scale: a scale of 1.5 gives 30.
            // It does not depend on the label.
            customViewLine.getCustomViewAttribute().setViewStartHeight((int) (20 * mScale), false);
            customViewLine.setId(CommonUtils.generateViewId());
            customViewLine.getCustomLineAttribute().setLineWidth(1);
            customViewLine.getCustomLineAttribute().setLineType(EditorEnum.LineType.Line);
            if (isVerticalLine) {
                // The 90 degree rotation turns the start width into the vertical extent, which is
                // why the vertical branch above sets the width from the height.
                customViewLine.getCustomViewAttribute().setViewDegree(90, false);
            }

            this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customViewLine);
            float centerX = 0;
            float centerY = 0;
            if (fmCustomView != null) {
                // The new view is centred half a button below and to the right of the focused
                // view, so the two do not sit exactly on top of each other.
                centerX = fmCustomView.getCustomViewAttribute().getViewCenterPoint()[0] + fmCustomView.getViewButtonHalfWidth();
                centerY = fmCustomView.getCustomViewAttribute().getViewCenterPoint()[1] + fmCustomView.getViewButtonHalfHeight();
            }
            // Multi-select mode is switched off before focus is moved to the single new view.
            this.mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
            setAllViewNoFocus(customViewLine);
            float finalCenterX = centerX;
            float finalCenterY = centerY;
            customViewLine.post(() -> {
                float newCenterX = finalCenterX;
                float newCenterY = finalCenterY;
                customViewLine.setVisibility(View.VISIBLE);
                // A result of exactly 0,0 is read as "no anchor", so the view keeps its default
                // position. A focused view whose offset sums to 0,0 is handled the same way.
                if (newCenterX != 0 || newCenterY != 0) {
                    int mLayoutWidth = this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getWidth();
                    int mLayoutHeight = this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getHeight();
                    int mTempWidth = customViewLine.getWidth();
                    int mTempHeight = customViewLine.getHeight();
                    // The view's size is known only after layout, which is why this runs in the
                    // post. The clamp keeps the whole view inside the editor layout. For example,
                    // with a layout width of 300, a view width of 80 and a centre x of 280, x
                    // becomes 300 - 40 = 260.
                    if (newCenterX < mTempWidth / 2f) {
                        newCenterX = mTempWidth / 2f;
                    } else if (newCenterX + (mTempWidth / 2f) > mLayoutWidth) {
                        newCenterX = mLayoutWidth - (mTempWidth / 2f);
                    }
                    if (newCenterY < mTempHeight / 2f) {
                        newCenterY = mTempHeight / 2f;
                    } else if (newCenterY + (mTempHeight / 2f) > mLayoutHeight) {
                        newCenterY = mLayoutHeight - (mTempHeight / 2f);
                    }
                    customViewLine.moveViewByCenterPoint(new PointF(newCenterX, newCenterY));
                }
                this.mViewsEditorLayout.ScrollToViewPosition(customViewLine);
                // This second post runs after the move and scroll above have been applied. It
                // shifts the centre down by half the start width: a start width of 100 moves it 50
                // down.
                customViewLine.post(() -> {
                    float[] rotationCenterPoint = customViewLine.getCustomViewAttribute().getViewCenterPoint();
                    float[] cPointCenters = new float[rotationCenterPoint.length];
                    cPointCenters[0] = rotationCenterPoint[0];
                    cPointCenters[1] = rotationCenterPoint[1] + customViewLine.getCustomViewAttribute().getViewStartWidth() / 2f;
                    customViewLine.moveViewByCenterPoint(new PointF(cPointCenters[0], cPointCenters[1]));
                });

                // The save runs in this pass, before the inner post above applies its downward
                // shift.
                if (isOperateSave) {
                    doOperateSave();
                }
                if (null != runnable) {
                    runnable.run();
                }
            });
        } catch (Exception e) {
            System.out.println("创建线视图失败，原因：" + e.getMessage());
        }
    }

    /**
     * Builds a line from template layer data. It takes pattern, thickness and z-order from the
     * layer and uses no focus-relative placement.
     */
    public void createLineView(TemplateDetailBean.LayersDTO layersDTO, Runnable runnable) {
        try {
            CustomAllAttributeManager customAllAttributeManager = JingTemplateHelper.get().createAllAttributeManager(this.mViewsEditorLayout, layersDTO);
            CustomView customViewLine = new CustomView(this.mContext, this.mViewsEditorLayout, customAllAttributeManager);
            customViewLine.getCustomAllAttributeManager().setICustomViewEventChangedListener(this);
            customViewLine.setId(CommonUtils.generateViewId());
            customViewLine.getCustomLineAttribute().setLineType(EditorEnum.LineType.Line);
            customViewLine.getCustomLineAttribute().setShowLineType(JingTemplateHelper.get().createShowLineType(layersDTO.getPattern()));
            customViewLine.getCustomLineAttribute().setLineWidth(layersDTO.getThickness());
            customViewLine.setZ(layersDTO.getZIndex());
            JingTemplateHelper.resetScaleMultiple(customViewLine, mViewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().calcScaleMultiple(), 1);
            // The caller's runnable is queued before the view is attached. It only runs once the
            // view is in the layout.
            customViewLine.post(runnable);
            this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customViewLine);
            this.mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
            setAllViewNoFocus(null);
        } catch (Exception e) {
            System.out.println("创建线视图失败，原因：" + e.getMessage());
        }
    }

    /**
     * Adds a new rectangle near the focused view. It uses a default line width of 2, where the
     * default line uses 1.
     */
    public void createRectangleLineView(boolean isOperateSave, final Runnable runnable) {
        try {
            CustomView fmCustomView = getFocusView();
            CustomView customViewLine = new CustomView(this.mContext, this.mViewsEditorLayout);
            customViewLine.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.Line);
            customViewLine.getCustomViewAttribute().setViewScaleMultiple(this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleMultiple(), false);
            customViewLine.getCustomViewAttribute().setStylePackage(this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getStylePackage());
            customViewLine.getCustomAllAttributeManager().setICustomViewEventChangedListener(this);
            customViewLine.setId(CommonUtils.generateViewId());
            customViewLine.getCustomLineAttribute().setLineWidth(2);
            customViewLine.getCustomLineAttribute().setLineType(EditorEnum.LineType.Rectangle);
            // The view starts hidden when a focused view exists, so it does not appear at its
            // default spot before the post moves it. With no focused view it is shown at once.
            customViewLine.setVisibility(View.GONE);
            this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customViewLine);
            float centerX = 0;
            float centerY = 0;
            if (fmCustomView != null) {
                centerX = fmCustomView.getCustomViewAttribute().getViewCenterPoint()[0] + fmCustomView.getViewButtonHalfWidth();
                centerY = fmCustomView.getCustomViewAttribute().getViewCenterPoint()[1] + fmCustomView.getViewButtonHalfHeight();
            } else {
                customViewLine.setVisibility(View.VISIBLE);
            }
            // Multi-select mode is switched off before focus is moved to the new rectangle.
            this.mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
            setAllViewNoFocus(customViewLine);
            float finalCenterX = centerX;
            float finalCenterY = centerY;
            customViewLine.post(new Runnable() {
                @Override
                public void run() {
                    customViewLine.setVisibility(View.VISIBLE);
                    float newCenterX = finalCenterX;
                    float newCenterY = finalCenterY;
                    if (newCenterX != 0 || newCenterY != 0) {
                        int mLayoutWidth = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getWidth();
                        int mLayoutHeight = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getHeight();
                        int mTempWidth = customViewLine.getWidth();
                        int mTempHeight = customViewLine.getHeight();
                        if (newCenterX < mTempWidth / 2f) {
                            newCenterX = mTempWidth / 2f;
                        } else if (newCenterX + (mTempWidth / 2f) > mLayoutWidth) {
                            newCenterX = mLayoutWidth - (mTempWidth / 2f);
                        }
                        if (newCenterY < mTempHeight / 2f) {
                            newCenterY = mTempHeight / 2f;
                        } else if (newCenterY + (mTempHeight / 2f) > mLayoutHeight) {
                            newCenterY = mLayoutHeight - (mTempHeight / 2f);
                        }
                        customViewLine.moveViewByCenterPoint(new PointF(newCenterX, newCenterY));
                    }
                    mViewsEditorLayout.ScrollToViewPosition(customViewLine);
                    // The save happens only after the move and scroll, so the saved state includes
                    // the final position.
                    if (isOperateSave) {
                        doOperateSave();
                    }
                    if (null != runnable) {
                        runnable.run();
                    }
                }
            });
        } catch (Exception e) {
            System.out.println("创建线框视图失败，原因：" + e.getMessage());
        }
    }

    /**
     * Builds a rectangle from template layer data. It takes shape, thickness, pattern and z-order
     * from the layer.
     */
    public void createRectangleLineView(TemplateDetailBean.LayersDTO layersDTO, Runnable runnable) {
        try {
            CustomAllAttributeManager customAllAttributeManager = JingTemplateHelper.get().createAllAttributeManager(this.mViewsEditorLayout, layersDTO);
            CustomView customViewLine = new CustomView(this.mContext, this.mViewsEditorLayout, customAllAttributeManager);
            customViewLine.getCustomAllAttributeManager().setICustomViewEventChangedListener(this);
            customViewLine.setId(CommonUtils.generateViewId());
            customViewLine.getCustomLineAttribute().setLineType(EditorEnum.LineType.Rectangle);
            customViewLine.getCustomLineAttribute().setRectType(JingTemplateHelper.get().createRectType(layersDTO.getShape()));
            customViewLine.getCustomLineAttribute().setLineWidth(layersDTO.getThickness());
            customViewLine.getCustomLineAttribute().setShowLineType(JingTemplateHelper.get().createShowLineType(layersDTO.getPattern()));
            customViewLine.setZ(layersDTO.getZIndex());
            JingTemplateHelper.resetScaleMultiple(customViewLine, mViewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().calcScaleMultiple(), 1);
            customViewLine.post(runnable);
            this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customViewLine);
            this.mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
            setAllViewNoFocus(null);
        } catch (Exception e) {
            System.out.println("创建线框视图失败，原因：" + e.getMessage());
        }
    }

    /**
     * This builds a rectangle without attaching it. Its line width is fixed at 1 regardless of the
     * layer thickness, and its outline is turned off. Exceptions are not caught.
     */
    public CustomView createRectangleLineView(TemplateDetailBean.LayersDTO layersDTO) {
        CustomAllAttributeManager customAllAttributeManager = JingTemplateHelper.get().createAllAttributeManager(this.mViewsEditorLayout, layersDTO);
        CustomView customViewLine = new CustomView(this.mContext, this.mViewsEditorLayout, customAllAttributeManager);
        customViewLine.getCustomAllAttributeManager().setICustomViewEventChangedListener(this);
        customViewLine.setId(CommonUtils.generateViewId());
        customViewLine.getCustomLineAttribute().setLineType(EditorEnum.LineType.Rectangle);
        customViewLine.getCustomLineAttribute().setRectType(JingTemplateHelper.get().createRectType(layersDTO.getShape()));
        customViewLine.getCustomLineAttribute().setLineWidth(1);
        customViewLine.getCustomViewAttribute().setShowLine(false);
        return customViewLine;
    }

    /**
     * Adds a new QR code holding codeString near the focused view. Free zoom is on, so width and
     * height can be resized independently.
     */
    public void createQRCodeView(String codeString, boolean isOperateSave, final Runnable runnable) {
        try {
            CustomView fmCustomView = getFocusView();
            CustomView customViewQRCode = new CustomView(this.mContext, this.mViewsEditorLayout);
            customViewQRCode.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.Code);
            customViewQRCode.getCustomCodeAttribute().setFreeZoom(true);
            customViewQRCode.getCustomViewAttribute().setViewScaleMultiple(this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleMultiple(), false);
            customViewQRCode.getCustomViewAttribute().setStylePackage(this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getStylePackage());
            customViewQRCode.getCustomAllAttributeManager().setICustomViewEventChangedListener(this);
            customViewQRCode.setId(CommonUtils.generateViewId());
            customViewQRCode.getCustomCodeAttribute().setCodeType(EditorEnum.CodeType.QRCode);
            customViewQRCode.getCustomCodeAttribute().setCodeString(codeString);
            // Hidden until the post has moved it next to the focused view; shown at once when
            // nothing is focused.
            customViewQRCode.setVisibility(View.GONE);
            this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customViewQRCode);
            float centerX = 0;
            float centerY = 0;
            if (fmCustomView != null) {
                centerX = fmCustomView.getCustomViewAttribute().getViewCenterPoint()[0] + fmCustomView.getViewButtonHalfWidth();
                centerY = fmCustomView.getCustomViewAttribute().getViewCenterPoint()[1] + fmCustomView.getViewButtonHalfHeight();
            } else {
                customViewQRCode.setVisibility(View.VISIBLE);
            }
            // Multi-select mode is switched off before focus is moved to the new code view.
            this.mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
            setAllViewNoFocus(customViewQRCode);
            float finalCenterX = centerX;
            float finalCenterY = centerY;
            customViewQRCode.post(new Runnable() {
                @Override
                public void run() {
                    customViewQRCode.setVisibility(View.VISIBLE);
                    float newCenterX = finalCenterX;
                    float newCenterY = finalCenterY;
                    if (newCenterX != 0 || newCenterY != 0) {
                        int mLayoutWidth = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getWidth();
                        int mLayoutHeight = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getHeight();
                        int mTempWidth = customViewQRCode.getWidth();
                        int mTempHeight = customViewQRCode.getHeight();
                        if (newCenterX < mTempWidth / 2f) {
                            newCenterX = mTempWidth / 2f;
                        } else if (newCenterX + (mTempWidth / 2f) > mLayoutWidth) {
                            newCenterX = mLayoutWidth - (mTempWidth / 2f);
                        }
                        if (newCenterY < mTempHeight / 2f) {
                            newCenterY = mTempHeight / 2f;
                        } else if (newCenterY + (mTempHeight / 2f) > mLayoutHeight) {
                            newCenterY = mLayoutHeight - (mTempHeight / 2f);
                        }
                        customViewQRCode.moveViewByCenterPoint(new PointF(newCenterX, newCenterY));
                    }
                    mViewsEditorLayout.ScrollToViewPosition(customViewQRCode);
                    if (isOperateSave) {
                        doOperateSave();
                    }
                    if (null != runnable) {
                        runnable.run();
                    }
                }
            });
        } catch (Exception e) {
            System.out.println("创建二维码视图失败，原因：" + e.getMessage());
        }
    }

    public void createQRCodeView(TemplateDetailBean.LayersDTO layersDTO, Runnable runnable) {
        try {
            // A layer with a non-empty logo is built entirely by the logo overload, and nothing
            // below runs for it.
            if (null != layersDTO.getLogo() && !TextUtils.isEmpty(layersDTO.getLogo())) {
                createQRCodeView(layersDTO.getLogo(), layersDTO, runnable);
                return;
            }

            CustomAllAttributeManager customAllAttributeManager = JingTemplateHelper.get().createAllAttributeManager(this.mViewsEditorLayout, layersDTO);
            CustomView customViewQRCode = new CustomView(this.mContext, this.mViewsEditorLayout, customAllAttributeManager);
            customViewQRCode.getCustomAllAttributeManager().setICustomViewEventChangedListener(this);
            customViewQRCode.setId(CommonUtils.generateViewId());

            // The content string and the code type are both derived from the layer before being
            // loaded together.
            String codeString = JingTemplateHelper.get().createQrCodeValueByCodeType(layersDTO);
            EditorEnum.CodeType qrCodeType = JingTemplateHelper.get().createQrCodeType(layersDTO.getCodes());

            customViewQRCode.getCustomCodeAttribute().loadCustomCodeAttribute(qrCodeType, codeString);
            // Only a null or empty logo reaches this line.
            customViewQRCode.getCustomImageAttribute().setImageUrl(layersDTO.getLogo());
            // The layer's error correction level is converted into the editor's own form before it
            // is applied.
            customViewQRCode.getCustomCodeAttribute().setErrorCorrectionLevel(JingTemplateHelper.covertCorrectionLevel(layersDTO.getErrorCorrectionLevel()));

            customViewQRCode.setZ(layersDTO.getZIndex());
            JingTemplateHelper.resetScaleMultiple(customViewQRCode, mViewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().calcScaleMultiple(), 1);
            customViewQRCode.setVisibility(View.VISIBLE);
            // The caller's runnable is queued before attachment, so it runs after the code view is
            // in the layout.
            customViewQRCode.post(runnable);
            this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customViewQRCode);
            this.mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
            setAllViewNoFocus(null);
        } catch (Exception e) {
            System.out.println("创建二维码视图失败，原因：" + e.getMessage());
        }
    }


    /**
     * 创建二维码视图（带 logo 图片）
     */
    private void createQRCodeView(String edit_logo_url, TemplateDetailBean.LayersDTO layerBean, Runnable runnable) {
        try {
            // Everything below runs in the bitmap callback, so the view is created and added only
            // once the logo bitmap is delivered, and the runnable depends on that too. If the
            // callback runs after loadBitmap returns, an exception inside it is not caught by this
            // try.
            GlideBitmapHelper.loadBitmap(mContext, edit_logo_url, bitmap -> {
                CustomAllAttributeManager allAttributeManager = JingTemplateHelper.get().createAllAttributeManager(mViewsEditorLayout, layerBean);
                CustomView customView = new CustomView(mContext, mViewsEditorLayout, allAttributeManager);

                customView.getCustomAllAttributeManager().setICustomViewEventChangedListener(ViewStepsManager.this);
                customView.setId(CommonUtils.generateViewId());
                // 条形码和二维码
                String qrCodeStr = JingTemplateHelper.get().createQrCodeValueByCodeType(layerBean);
                EditorEnum.CodeType codeType = JingTemplateHelper.get().createQrCodeType(layerBean.getCodes());
                customView.getCustomCodeAttribute().loadCustomCodeAttribute(codeType, qrCodeStr);

                // 图片文件相关（logo 的 url 与 bitmap 的 hex）
                customView.getCustomImageAttribute().setImageUrl(edit_logo_url);
                // The logo is kept both as its URL and as a hex string of the loaded bitmap.
                String image_hex = com.ixvodor.views_editor_layout.utils.BitmapHelper.Bitmap2HexString(bitmap);
                customView.getCustomImageAttribute().setImageBitmapHexString(image_hex);

                // 纠错码水平
                customView.getCustomCodeAttribute().setErrorCorrectionLevel(
                        JingTemplateHelper.covertCorrectionLevel(layerBean.getErrorCorrectionLevel()));

                // Stacking order comes from the layer's z index.
                customView.setZ(layerBean.getZIndex());
                // 计算放大倍数
                JingTemplateHelper.resetScaleMultiple(customView, mViewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().calcScaleMultiple(), 1f);

                customView.setVisibility(View.VISIBLE);
                // A task posted to a view that is not attached yet is queued until attachment, so
                // the runnable runs after the addView below.
                customView.post(runnable);

                // 将自定义视图添加到画布
                mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customView);
                // 关闭多选模式
                mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
                // 所有视图均没有焦点
                setAllViewNoFocus(null);


            });
        } catch (Exception e) {
            System.out.println("创建二维码视图失败，原因：" + e.getMessage());
        }
    }
    /**
     * Builds a QR code view from a template layer without adding it to the canvas, so the caller
     * must add it. No logo is loaded and the scale multiple is not reset here.
     */
    public CustomView createQRCodeView(TemplateDetailBean.LayersDTO layerBean) {
        CustomAllAttributeManager allAttributeManager = JingTemplateHelper.get().createAllAttributeManager(mViewsEditorLayout, layerBean);
        CustomView customView = new CustomView(mContext, mViewsEditorLayout, allAttributeManager);

        customView.getCustomAllAttributeManager().setICustomViewEventChangedListener(ViewStepsManager.this);
        customView.setId(CommonUtils.generateViewId());
        // 条形码和二维码
        String qrCodeStr = JingTemplateHelper.get().createQrCodeValueByCodeType(layerBean);
        EditorEnum.CodeType codeType = JingTemplateHelper.get().createQrCodeType(layerBean.getCodes());
        customView.getCustomCodeAttribute().loadCustomCodeAttribute(codeType, qrCodeStr);
        customView.setZ(layerBean.getZIndex());
        // 不显示边框
        customView.getCustomViewAttribute().setShowLine(false);
        return customView;
    }

    public void createBarCodeView(JingLabelInfo jingLabelInfoBean, String text, CreateCodeHelper.ShowBarCodeStringType barcodeStringBttomType,
                                  CreateCodeHelper.ShowBarCodeFormatType barcodeFomat,
                                  boolean needSave, final Runnable action) {
        // Failures are only printed. If the exception comes after addView, the view stays on the
        // canvas, and if it comes before the post, neither the save nor the action runs.
        try {
            // 当前画布若有焦点视图，则选择插入的一维码需要与焦点视图在一侧
            final CustomView currFocusCustomView = getFocusView();

            // 界面显示的放大倍数
            float custom_view_screen_scale_rate = mViewsEditorLayout
                    .getViewsEditorLayoutAttribute().getScaleMultiple();

            float up_scale = DimenUtils.getDpiPx();

            // 创建自定义视图实体类（条形码）
            final CustomView customView = new CustomView(mContext, mViewsEditorLayout);

            // 根据打印参数计算画布各边距，该边距为画布实际有效边距
            float margin_left_value = jingLabelInfoBean.getEditLeft() * up_scale;

            float margin_right_value = jingLabelInfoBean.getEditRight() * up_scale;

            float margin_up_value = jingLabelInfoBean
                    .getEditTop() * up_scale;

            float margin_bottom_value = jingLabelInfoBean
                    .getEditBottom() * up_scale;

            // 计算画布的有效宽度
            float effective_canvas_width = ((jingLabelInfoBean.getWidth() - 1f) * up_scale)
                    - margin_left_value - margin_right_value;

            // 计算画布的有效高度
            float effective_canvas_height = (jingLabelInfoBean
                    .getHeight() * up_scale) - margin_up_value - margin_bottom_value;

            int width = customView.getInitBarCodeWidth(), height = customView.getInitBarCodeHeight();
            Math.min(width, effective_canvas_width);
            Math.min(height, effective_canvas_height);


            // 控件类型 条形码
            customView.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.Code);

            // 设置自定义视图的实施界面放大倍数
            customView.getCustomViewAttribute().setViewScaleMultiple(
                    custom_view_screen_scale_rate, false);
            // 设置自定义视图的样式包
            customView.getCustomViewAttribute().setStylePackage(
                    mViewsEditorLayout.getViewsEditorLayoutAttribute().getStylePackage());


            customView.getCustomAllAttributeManager().setICustomViewEventChangedListener(ViewStepsManager.this);
            // 视图ID
            customView.setId(CommonUtils.generateViewId());

            /*
             * 控件的根据外层盒子大小的自由缩放机制
             */
            customView.getCustomCodeAttribute().setFreeZoom(true);

            // 设置一维码
            customView.getCustomCodeAttribute().setCodeType(EditorEnum.CodeType.BarCode);
            // 条形码内容
            customView.getCustomCodeAttribute().setCodeString(text);
            // 设置条形码展示类型
            customView.getCustomCodeBarAttribute().setShowBarCodeStringType(barcodeStringBttomType);


            // 展示格式
            customView.getCustomCodeBarAttribute().setShowBarCodeFormatType(barcodeFomat);


            // 展示内容的自定义字体(Default 系统字体)
            customView.getCustomTextAttribute().setTextTypeface(Typeface.DEFAULT);

            // 设置一维码内容文字大小
            customView.getCustomTextAttribute().setTextSize(22f, false);
            // The size is set both as a number and as its display name, so keep "22" and 22f in
            // step.
            customView.getCustomTextAttribute().setTextSizeName("22",false);


            // 初始可视化属性设置为不可见
            customView.setVisibility(View.GONE);

            // 将自定义视图添加到画布
            mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customView);


            final float other_x;
            final float other_y;

            // 如果存在焦点视图，则判断需要另外增加的自定义视图与之的位置关系,判断依据为两者的中心点位置,待排布视图的x/y值
            if (null != currFocusCustomView) {
                // The target centre is the focused view's centre shifted by its half button width
                // and half button height.
                other_x = currFocusCustomView.getCustomViewAttribute()
                        .getViewCenterPoint()[0]
                        + currFocusCustomView.getViewButtonHalfWidth();

                other_y = currFocusCustomView.getCustomViewAttribute()
                        .getViewCenterPoint()[1]
                        + currFocusCustomView.getViewButtonHalfHeight();

            } else {
                // Zero on both axes is the signal for no focus view, and the posted task then
                // skips placement. A focused view whose shifted centre is exactly (0, 0) is also
                // left unplaced.
                other_x = other_y = 0;
                // With nothing to place it beside, the view can be shown right away.
                customView.setVisibility(View.VISIBLE);
            }


            // 关闭多选模式
            mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
            // 重置各视图焦点状态
            setAllViewNoFocus(customView);
            // Sizes are read inside a posted task because getWidth and getHeight return 0 before
            // the first layout pass.
            customView.post(new Runnable() {
                @Override
                public void run() {
                    customView.setVisibility(View.VISIBLE);

                    if (other_x != 0 || other_y != 0) {
                        final int editor_layout_width = mViewsEditorLayout
                                .getViewsEditorLayoutAttribute()
                                .getEditorLayout().getWidth();

                        final int editor_layout_height = mViewsEditorLayout
                                .getViewsEditorLayoutAttribute()
                                .getEditorLayout().getHeight();

                        final int single_width_value = customView.getWidth();

                        final int single_height_value = customView.getHeight();

                        float single_view_x = other_x;
                        float single_view_y = other_y;

                        // Clamps the centre so the view stays inside the editor layout. Example:
                        // with a layout 600 wide and a view 200 wide, x 50 becomes 100 and x 550
                        // becomes 500. If the view is wider than the layout, no centre fits both
                        // bounds and it overflows on one side.
                        if (single_view_x < (single_width_value / 2f)) {
                            single_view_x = single_width_value / 2f;
                        } else if ((single_view_x + (single_width_value / 2f)) > editor_layout_width) {
                            single_view_x = editor_layout_width
                                    - (single_width_value / 2f);
                        }

                        // Same clamp vertically, against the layout height.
                        if (single_view_y < (single_height_value / 2f)) {
                            single_view_y = single_height_value / 2f;
                        } else if ((single_view_y + (single_height_value / 2f)) > editor_layout_height) {
                            single_view_y = editor_layout_height
                                    - (single_height_value / 2f);
                        }


                        customView.moveViewByCenterPoint(new PointF(
                                single_view_x, single_view_y));
                    }

                    // 滑动至自定义控件位置
                    mViewsEditorLayout.ScrollToViewPosition(customView);

                    // 保存
                    if (needSave){
                        // Saved after placement, so the stored state has the view at its final
                        // position.
                        doOperateSave();
                    }
                    // A null action is allowed. When given, it runs last, after the save.
                    if (action==null)return;
                    action.run();

                }
            });
        }catch (Exception e){
            System.out.println("创建一维码视图失败，原因："+e.getMessage());
        }
    }

    /**
     * Same insert flow as the overload that takes a JingLabelInfo: hidden insert beside the
     * focused view, optional save, then the action.
     */
    public void createBarCodeView(String text, CreateCodeHelper.ShowBarCodeStringType barcodeStringBttomType,
                                  CreateCodeHelper.ShowBarCodeFormatType barcodeFomat,
                                  boolean needSave, final Runnable action) {
        try {
            // 当前画布若有焦点视图，则选择插入的一维码需要与焦点视图在一侧
            final CustomView currFocusCustomView = getFocusView();

            // 创建自定义视图实体类（条形码）
            final CustomView customView = new CustomView(mContext, mViewsEditorLayout);

            // 控件类型 条形码
            customView.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.Code);

            // 设置自定义视图的实施界面放大倍数
            customView.getCustomViewAttribute().setViewScaleMultiple(
                    mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleMultiple(), false);
            // 设置自定义视图的样式包
            customView.getCustomViewAttribute().setStylePackage(
                    mViewsEditorLayout.getViewsEditorLayoutAttribute().getStylePackage());


            customView.getCustomAllAttributeManager().setICustomViewEventChangedListener(ViewStepsManager.this);
            // 视图ID
            customView.setId(CommonUtils.generateViewId());

            /*
             * 控件的根据外层盒子大小的自由缩放机制
             */
            customView.getCustomCodeAttribute().setFreeZoom(true);

            // 设置一维码
            customView.getCustomCodeAttribute().setCodeType(EditorEnum.CodeType.BarCode);
            // 条形码内容
            customView.getCustomCodeAttribute().setCodeString(text);
            // 设置条形码展示类型
            customView.getCustomCodeBarAttribute().setShowBarCodeStringType(barcodeStringBttomType);

            // 展示格式
            customView.getCustomCodeBarAttribute().setShowBarCodeFormatType(barcodeFomat);


            // 展示内容的自定义字体(Default 系统字体)
            customView.getCustomTextAttribute().setTextTypeface(Typeface.DEFAULT);

            // 设置一维码内容文字大小
            customView.getCustomTextAttribute().setTextSize(22f, false);
            customView.getCustomTextAttribute().setTextSizeName("22",false);


            // 初始可视化属性设置为不可见
            customView.setVisibility(View.GONE);

            // 将自定义视图添加到画布
            mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customView);


            final float other_x;
            final float other_y;

            // 如果存在焦点视图，则判断需要另外增加的自定义视图与之的位置关系,判断依据为两者的中心点位置,待排布视图的x/y值
            if (null != currFocusCustomView) {
                other_x = currFocusCustomView.getCustomViewAttribute()
                        .getViewCenterPoint()[0]
                        + currFocusCustomView.getViewButtonHalfWidth();

                other_y = currFocusCustomView.getCustomViewAttribute()
                        .getViewCenterPoint()[1]
                        + currFocusCustomView.getViewButtonHalfHeight();

            } else {
                other_x = other_y = 0;
                customView.setVisibility(View.VISIBLE);
            }


            // 关闭多选模式
            mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
            // 重置各视图焦点状态
            setAllViewNoFocus(customView);
            // Runs after layout so the measured sizes are available. Zero offsets on both axes
            // mean there is no focus view to place it beside.
            customView.post(new Runnable() {
                @Override
                public void run() {
                    customView.setVisibility(View.VISIBLE);

                    if (other_x != 0 || other_y != 0) {
                        final int editor_layout_width = mViewsEditorLayout
                                .getViewsEditorLayoutAttribute()
                                .getEditorLayout().getWidth();

                        final int editor_layout_height = mViewsEditorLayout
                                .getViewsEditorLayoutAttribute()
                                .getEditorLayout().getHeight();

                        final int single_width_value = customView.getWidth();

                        final int single_height_value = customView.getHeight();

                        float single_view_x = other_x;
                        float single_view_y = other_y;

                        // Keeps the centre at least half the view's size from each layout edge, as
                        // in the label overload.
                        if (single_view_x < (single_width_value / 2f)) {
                            single_view_x = single_width_value / 2f;
                        } else if ((single_view_x + (single_width_value / 2f)) > editor_layout_width) {
                            single_view_x = editor_layout_width
                                    - (single_width_value / 2f);
                        }

                        if (single_view_y < (single_height_value / 2f)) {
                            single_view_y = single_height_value / 2f;
                        } else if ((single_view_y + (single_height_value / 2f)) > editor_layout_height) {
                            single_view_y = editor_layout_height
                                    - (single_height_value / 2f);
                        }


                        customView.moveViewByCenterPoint(new PointF(
                                single_view_x, single_view_y));
                    }

                    // 滑动至自定义控件位置
                    mViewsEditorLayout.ScrollToViewPosition(customView);

                    // 保存
                    if (needSave){
                        doOperateSave();
                    }
                    if (action==null)return;
                    action.run();

                }
            });
        }catch (Exception e){
            System.out.println("创建一维码视图失败，原因："+e.getMessage());
        }
    }


    /**
     * Builds a barcode view from a template layer and adds it directly. The layer's data is the
     * code content, its layout selects the text display type and its codes select the format.
     */
    public void createBarCodeView(TemplateDetailBean.LayersDTO layersDTO, Runnable runnable) {
        try {
            CustomAllAttributeManager customAllAttributeManager = JingTemplateHelper.get().createAllAttributeManager(mViewsEditorLayout, layersDTO);
            CustomView customView = new CustomView(mContext, mViewsEditorLayout, customAllAttributeManager);
            customView.getCustomAllAttributeManager().setICustomViewEventChangedListener(this);
            // 视图ID
            customView.setId(CommonUtils.generateViewId());

            /*
             * 控件的根据外层盒子大小的自由缩放机制
             */
            customView.getCustomCodeAttribute().setFreeZoom(true);


            // 设置一维码
            customView.getCustomCodeAttribute().loadCustomCodeAttribute(EditorEnum.CodeType.BarCode, layersDTO.getData());

            CreateCodeHelper.ShowBarCodeStringType showBarCodeStringType = JingTemplateHelper.get().createShowBarCodeStringType(layersDTO.getLayout());
            CreateCodeHelper.ShowBarCodeFormatType showBarCodeFormatType = JingTemplateHelper.get().createShowBarCodeFormatType(layersDTO.getCodes());
            // 设置条形码展示类型
            customView.getCustomCodeBarAttribute().loadCustomCodeBarAttribute(showBarCodeStringType, showBarCodeFormatType);


            //计算放大倍数
            JingTemplateHelper.resetScaleMultiple(customView, mViewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().calcScaleMultiple(), 1f);


            customView.setZ(layersDTO.getZIndex());
            customView.setVisibility(View.VISIBLE);
            // Posted before addView, so the runnable is queued until the view is attached.
            customView.post(runnable);

            // 将自定义视图添加到画布
            mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customView);
            // 关闭多选模式
            mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
            // 所有视图均没有焦点
            setAllViewNoFocus(null);
        }catch (Exception e){
            System.out.println("创建一维码视图失败，原因："+e.getMessage());
        }
    }

    public void createGraphicView(String selectCreateImageFilePath, String mImageClassNameKey, String mImageClassNameValue, boolean needSave, final Runnable action) {
        try {
            // A null or empty path, or a file that does not exist, returns silently: no view is
            // added, nothing is saved and the action never runs.
            if (selectCreateImageFilePath == null || selectCreateImageFilePath.isEmpty())
                return;
            if (!(new File(selectCreateImageFilePath)).exists()) {
                return;
            }
            // 当前画布若有焦点视图，则选择插入的图片需要与焦点视图在一侧
            final CustomView currFocusCustomView = getFocusView();

            // 创建自定义视图实体类
            final CustomView imageCustomView = new CustomView(mContext, mViewsEditorLayout);

            // 控件类型 图片
            imageCustomView.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.Image);


            // 设置自定义视图的实施界面放大倍数
            imageCustomView.getCustomViewAttribute().setViewScaleMultiple(
                    mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleMultiple(),
                    false
            );

            // 设置自定义视图的样式包
            imageCustomView.getCustomViewAttribute().setStylePackage(
                    mViewsEditorLayout.getViewsEditorLayoutAttribute().getStylePackage()
            );

            imageCustomView.getCustomAllAttributeManager().setICustomViewEventChangedListener(ViewStepsManager.this);

            // 视图ID
            imageCustomView.setId(CommonUtils.generateViewId());

            // The bitmap is decoded sampled from the file. Both its hex string and the file path
            // are stored on the view.
            Bitmap selectHandleBitmap =
                    com.ixvodor.views_editor_layout.utils.BitmapHelper.decodeInSampledBitmapFromFilePath(selectCreateImageFilePath);
            // 设置对应的位图属性
            String image_hex = com.ixvodor.views_editor_layout.utils.BitmapHelper.Bitmap2HexString(selectHandleBitmap);
            imageCustomView.getCustomImageAttribute().setImageBitmapHexString(image_hex);

            // 设置图片控件本地路径
            imageCustomView.getCustomImageAttribute().setImageUrl(selectCreateImageFilePath);


            // 设置图片名指定类标识
            imageCustomView.getCustomImageAttribute().setImageClassNameKey(mImageClassNameKey);

            // 设置图片名指定类名称
            imageCustomView.getCustomImageAttribute().setImageClassNameValue(mImageClassNameValue);


            // 初始可视化属性设置为不可见
            imageCustomView.setVisibility(View.GONE);

            // 将自定义视图添加到画布
            mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout()
                    .addView(imageCustomView);


            final float other_x;
            final float other_y;

            if (null != currFocusCustomView) {
                // 如果存在焦点视图，则判断需要另外增加的自定义视图与之的位置关系,判断依据为两者的中心点位置,待排布视图的x/y值
                other_x = currFocusCustomView.getCustomViewAttribute()
                        .getViewCenterPoint()[0]
                        + currFocusCustomView.getViewButtonHalfWidth();

                other_y = currFocusCustomView.getCustomViewAttribute()
                        .getViewCenterPoint()[1]
                        + currFocusCustomView.getViewButtonHalfHeight();


            } else {
                other_x = other_y = 0;
                imageCustomView.setVisibility(View.VISIBLE);
            }

            // 关闭多选模式
            mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
            // 重置各视图焦点状态
            setAllViewNoFocus(imageCustomView);
            // Same placement as the barcode inserts: it runs after layout and is skipped when both
            // offsets are zero.
            imageCustomView.post(new Runnable() {
                @Override
                public void run() {
                    imageCustomView.setVisibility(View.VISIBLE);

                    if (other_x != 0 || other_y != 0) {
                        final int editor_layout_width = mViewsEditorLayout
                                .getViewsEditorLayoutAttribute()
                                .getEditorLayout().getWidth();

                        final int editor_layout_height = mViewsEditorLayout
                                .getViewsEditorLayoutAttribute()
                                .getEditorLayout().getHeight();

                        final int single_width_value = imageCustomView.getWidth();

                        final int single_height_value = imageCustomView.getHeight();

                        float single_view_x = other_x;
                        float single_view_y = other_y;

                        // Clamps the centre into the layout. For example, with a layout 600 wide
                        // and a view 200 wide, x 550 becomes 500.
                        if (single_view_x < (single_width_value / 2f)) {
                            single_view_x = single_width_value / 2f;
                        } else if ((single_view_x + (single_width_value / 2f)) > editor_layout_width) {
                            single_view_x = editor_layout_width
                                    - (single_width_value / 2f);
                        }

                        if (single_view_y < (single_height_value / 2f)) {
                            single_view_y = single_height_value / 2f;
                        } else if ((single_view_y + (single_height_value / 2f)) > editor_layout_height) {
                            single_view_y = editor_layout_height
                                    - (single_height_value / 2f);
                        }


                        imageCustomView.moveViewByCenterPoint(new PointF(
                                single_view_x, single_view_y));
                    }

                    // 滑动至自定义控件位置
                    mViewsEditorLayout.ScrollToViewPosition(imageCustomView);

                    // 保存
                    if (needSave){
                        doOperateSave();
                    }
                    if (action==null)return;
                    action.run();

                }
            });
        }catch (Exception e){
            System.out.println("创建图形视图失败，原因："+e.getMessage());
        }
    }

    public void createGraphicView(TemplateDetailBean.LayersDTO layersDTO, Runnable runnable) {
        try {
            String glide_image_url = layersDTO.getData();
            // Empty layer data means there is no image to load, so nothing is added and the
            // runnable is never posted.
            if (TextUtils.isEmpty(glide_image_url)) return;
            //bitmap转hex
            GlideBitmapHelper.loadBitmap(mContext, glide_image_url, bitmap -> {
                CustomAllAttributeManager customAllAttributeManager = JingTemplateHelper.get().createAllAttributeManager(mViewsEditorLayout, layersDTO);
                // 创建自定义视图实体类,完成视图基本构造
                CustomView customView = new CustomView(mContext, mViewsEditorLayout, customAllAttributeManager);
                //计算放大倍数
                JingTemplateHelper.resetScaleMultiple(customView, mViewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().calcScaleMultiple(), 1f);
                // 视图注册到实体类
                customView.getCustomAllAttributeManager().setICustomViewEventChangedListener(ViewStepsManager.this);
                // 视图ID
                customView.setId(CommonUtils.generateViewId());

                // 设置Z轴位置
                customView.setZ(layersDTO.getZIndex());

                // 设置对应的位图属性
                String image_hex = com.ixvodor.views_editor_layout.utils.BitmapHelper.Bitmap2HexString(bitmap);
                // 设置图片控件路径
                customView.getCustomImageAttribute().setImageUrl(glide_image_url);
                // 设置图片
                customView.getCustomImageAttribute().loadImageAttribute(image_hex);


                customView.setVisibility(View.VISIBLE);
                // Posted before the view is attached, so it runs after addView.
                customView.post(runnable);
                // 将自定义视图添加到画布
                mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customView);
                // 关闭多选模式
                mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
                // 所有视图均没有焦点
                setAllViewNoFocus(null);
            });
        }catch (Exception e){
            System.out.println("创建图形视图失败，原因："+e.getMessage());
        }
    }


    /**
     * Returns the view at once, or null for empty layer data. It does not add the view to the
     * canvas. The bitmap hex is filled in by the callback, so the returned view may not have it
     * yet.
     */
    public CustomView createGraphicView(TemplateDetailBean.LayersDTO layersDTO) {
        String glide_image_url = layersDTO.getData();
        if (TextUtils.isEmpty(glide_image_url)) return null;
        CustomAllAttributeManager customAllAttributeManager = JingTemplateHelper.get().createAllAttributeManager(mViewsEditorLayout, layersDTO);
        // 创建自定义视图实体类,完成视图基本构造
        CustomView customView = new CustomView(mContext, mViewsEditorLayout, customAllAttributeManager);
        // 视图注册到实体类
        customView.getCustomAllAttributeManager().setICustomViewEventChangedListener(ViewStepsManager.this);
        // 视图ID
        customView.setId(CommonUtils.generateViewId());

        // 设置Z轴位置
        customView.setZ(layersDTO.getZIndex());
        JingTemplateHelper.resetScaleMultiple(customView, mViewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().calcScaleMultiple(), 1f);


        //bitmap转hex
        GlideBitmapHelper.loadBitmap(mContext, glide_image_url, bitmap -> {
            // 设置对应的位图属性
            String image_hex = com.ixvodor.views_editor_layout.utils.BitmapHelper.Bitmap2HexString(bitmap);
            // 设置图片
            customView.getCustomImageAttribute().setImageBitmapHexString(image_hex);
        });
        return customView;
    }

    /**
     * 创建把模板图片转换为自定义视图操作对象
     */
    public CustomView createStickerView(TemplateDetailBean.LayersDTO layersDTO){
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

    public void createStickerView(TemplateDetailBean.LayersDTO layersDTO, Runnable callBack){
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

    /**
     * 创建时间视图
     */
    public void createTimeView(TemplateDetailBean.LayersDTO layersDTO, Runnable callBack) {
        String timeValue = layersDTO.getData();
        // Empty data returns without adding a view or running the callback.
        if (TextUtils.isEmpty(timeValue)) {
            return;
        }
        try {
            /*创建属性*/
            CustomAllAttributeManager customAllAttributeManager = JingTemplateHelper.get().createAllAttributeManager(mViewsEditorLayout, layersDTO);
            /*创建View*/
            CustomView customView = new CustomView(mContext, mViewsEditorLayout, customAllAttributeManager);
            customView.getCustomAllAttributeManager().setICustomViewEventChangedListener(this);
            customView.setId(CommonUtils.generateViewId());
            customView.setZ(layersDTO.getZIndex());
            EditorEnum.TimeFormatType timeFormatType = JingDateTimeFormatHelper.get().formatLongTimeInTimeType(layersDTO.getFormatterTime());
            EditorEnum.DateFormatType dateFormatType = JingDateTimeFormatHelper.get().formatLongTimeInDateType(layersDTO.getFormatter());
            // Data that is not a number throws here. The catch only prints the message, so no view
            // is added and the callback never runs.
            long time = Long.parseLong(timeValue);
            String s = DateUtils.formatDateByJson(customView.getContext(), time,dateFormatType,timeFormatType);
            customView.getCustomTextAttribute().setTextString(s);
            customView.getCustomTextAttribute().setShowDateString(true);
            customView.getCustomTextTimeAttribute().setDate(new Date(time));
            customView.getCustomTextTimeAttribute().setDateFormatType(dateFormatType);
            customView.getCustomTextTimeAttribute().setTimeFormatType(timeFormatType);
            customView.getCustomTextTimeAttribute().setRealTime(layersDTO.isRealTime());
            customView.setVisibility(View.VISIBLE);
            //重置缩放倍数
            JingTemplateHelper.resetScaleMultiple(customView, mViewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().calcScaleMultiple(), 1f);
            // View.post on a view that is not yet attached waits until the view is attached.
            // Posting before addView still runs the callback after the view is in the layout.
            customView.post(callBack);
            /*添加View*/
            mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customView);
            setAllViewNoFocus(null);
        } catch (Exception e) {
            System.out.println("\u521b\u5efa\u65f6\u95f4\u89c6\u56fe\u5931\u8d25\uff0c\u539f\u56e0\uff1a" + e.getMessage());
        }
    }

    /**
     * 创建选择或修改流水，若是{@code __modifyView}不为空，则代表为修改，若是为空，则是创建
     *
     * @param __modifyView 被修改的视图（若参数为空，则代表是创建
     */
    public void createWaterView(CustomView __modifyView, final String listIndex, final String startPos, final String value, final String prefix, final String suffix, final boolean isNeededSave, final Runnable callBack) {
        try {
            if (__modifyView == null) {//如果被修改视图为空，则代表是在创建流水号
                createTextView("1", false, new Runnable() {
                    @Override
                    public void run() {
                        // The view made by createTextView is expected to be the focus view when
                        // this runs. It is passed back so the second call takes the modify branch.
                        CustomView focusView = getFocusView();
                        //对新建的焦点视图设置流水号属性
                        createWaterView(focusView, listIndex, startPos, value, prefix, suffix, isNeededSave, callBack);
                    }
                });
            } else {//否则在修改业务流水号
                // listIndex becomes the displayed text. startPos and value are stored as the start
                // and end values of the serial number attributes.
                __modifyView.getCustomTextAttribute().setTextString(listIndex);
                __modifyView.getCustomTextAttribute().setShowNumString(true);
                __modifyView.getCustomViewAttribute().setWaterView(true);
                __modifyView.getCustomTextWaterAttribute().setSValue(startPos);
                __modifyView.getCustomTextWaterAttribute().setEValue(value);
                __modifyView.getCustomTextWaterAttribute().setPrefix(prefix);
                __modifyView.getCustomTextWaterAttribute().setSuffix(suffix);
                __modifyView.invalidate();
                // Save and callback run only after every attribute is set. An exception above
                // skips both.
                if (isNeededSave) {
                    doOperateSave();
                }
                if (callBack != null) {
                    callBack.run();
                }
            }
        } catch (Exception e) {
            System.out.println("\u521b\u5efa\u6d41\u6c34\u53f7\u89c6\u56fe\u5931\u8d25\uff0c\u539f\u56e0\uff1a" + e.getMessage());
        }
    }

    /**
     * 创建表格视图，已存在表格视图时提示无法创建
     *
     * @param columns 设置列数
     * @param rows    设置行数
     */
    public void createFormView(final int columns, final int rows, final boolean isNeededSave, final Runnable callBack) {
        try {
            // Only one form view may exist in the editor. A second request only shows the tip and
            // never saves or runs the callback.
            if (getFormView() != null) {//若表格视图不为空，则提示无法创建
                GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.tool_form_params_error_tips4)).showMessage();
            } else {
                final CustomView customView = new CustomView(mContext, mViewsEditorLayout);
                customView.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.Form);
                customView.getCustomViewAttribute().setViewScaleMultiple(mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleMultiple(), false);
                customView.getCustomViewAttribute().setStylePackage(mViewsEditorLayout.getViewsEditorLayoutAttribute().getStylePackage());
                customView.getCustomAllAttributeManager().setICustomViewEventChangedListener(this);
                customView.setId(CommonUtils.generateViewId());
                customView.getCustomFormAttribute().setColumnNumbers(columns);
                customView.getCustomFormAttribute().setRowNumbers(rows);
                // The form starts GONE and is shown by the posted task once it is attached.
                // Scrolling to it, saving and the callback all happen after that point.
                customView.setVisibility(View.GONE);
                /*添加View*/
                mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customView);
                mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
                setAllViewNoFocus(customView);
                customView.post(new Runnable() {
                    @Override
                    public void run() {
                        customView.setVisibility(View.VISIBLE);
                        mViewsEditorLayout.ScrollToViewPosition(customView);
                        if (isNeededSave) {
                            doOperateSave();
                        }
                        if (callBack != null) {
                            callBack.run();
                        }
                    }
                });
            }
        } catch (Exception e) {
            LogUtils.e("\u521b\u5efa\u8868\u683c\u89c6\u56fe\u5931\u8d25\uff0c\u539f\u56e0\uff1a" + e.getMessage());
        }
    }

    /**
     * 编辑图形视图，视图为空或图片与分类均未变化时返回false
     */
    public boolean editGraphicView(CustomView __modifyView, String glbFileName, String GLBName, String GLBCustomName, final boolean isNeededSave) {
        if (__modifyView == null) {
            return false;
        } else {
            try {
                Bitmap bitmap = BitmapHelper.decodeInSampledBitmapFromFilePath(glbFileName);
                String bitmapHexString = BitmapHelper.Bitmap2HexString(bitmap);
                // A change in any one of the three values counts as a change. When all three
                // match, nothing is written and no save is scheduled.
                boolean isNotTheSame = !bitmapHexString.equals(__modifyView.getCustomImageAttribute().getImageBitmapHexString()) || !__modifyView.getCustomImageAttribute().getImageClassNameKey().equals(GLBName) || !__modifyView.getCustomImageAttribute().getImageClassNameValue().equals(GLBCustomName);
                if (isNotTheSame) {
                    __modifyView.getCustomImageAttribute().setImageClassNameKey(GLBName);
                    __modifyView.getCustomImageAttribute().setImageClassNameValue(GLBCustomName);
                    __modifyView.getCustomImageAttribute().setImageBitmapHexString(bitmapHexString);
                    __modifyView.getCustomImageAttribute().setImageUrl(glbFileName);
                    // The save is delayed by 200 ms on the main looper. The method returns true at
                    // once, before that save runs, and the isNeededSave check happens only when
                    // the delay ends.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isNeededSave) {
                                return;
                            }
                            doOperateSave();
                        }
                    }, 200);
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                // Any exception while decoding, encoding or comparing is printed and reported as
                // false.
                System.out.println("\u4fee\u6539\u56fe\u5f62\u89c6\u56fe\u5931\u8d25\uff0c\u539f\u56e0\uff1a" + e.getMessage());
                return false;
            }
        }
    }

    /**
     * 移除RFID视图
     */
    public void removeRFIDView(boolean isNeededSave) {
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        CustomView rfidView = getRFIDView();
        // With no RFID view, nothing is removed and nothing is saved.
        if (rfidView == null) {
            return;
        }
        // The RFID string and the child's bitmap are cleared before removal. Child 0 is cast to
        // CustomRfidView, and this method has no catch.
        rfidView.getCustomRfidAttribute().setRfidString("");
        CustomRfidView childAt = (CustomRfidView) rfidView.getChildAt(0);
        childAt.setImageBitmap(null);
        editorLayout.removeView(rfidView);
        if (!isNeededSave) {
            return;
        }
        doOperateSave();
    }

    /**
     * 移除编辑器中的所有视图
     */
    public void removeAllViews() {
        mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().removeAllViews();
    }

    /**
     * 生成历史操作记录数据
     */
    public int doCreateHistoryRecord(String saveName, String specName, final String recordDataId, Runnable startOperationRunnable, final Runnable callBack) {
        final ViewStepsHashMap<String, Object> customViewStep = createViewCustomSteps();
        //获取屏幕快照
        int width = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getWidth();
        int height = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getHeight();
        if (width == 0 || height == 0) {
            // This is the fallback when the layout has no size yet: label size times the scale
            // multiple, rounded by MathFloat. For example, a 400 × 300 label at scale 1.5 gives a
            // 600 × 450 snapshot.
            width = ConversionUtils.MathFloat(mViewsEditorLayout.getViewsEditorLayoutAttribute().getLabelWidth() * mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleMultiple());
            height = ConversionUtils.MathFloat(mViewsEditorLayout.getViewsEditorLayoutAttribute().getLabelHeight() * mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleMultiple());
            // The empty statement keeps the computed size. Only a zero width or height falls
            // through to the error dialog and returns 0.
            if (width != 0 && height != 0) ;
            else {
                GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.historyCreateError)).showMessage();
                return 0;
            }
        }
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        final Bitmap modelBitmap = BitmapHelper.HexString2Bitmap(mViewsEditorLayout.getViewsEditorLayoutAttribute().getModelImageStream());
        if (modelBitmap != null) {
            // The model image is drawn first and stretched to the whole snapshot, so the editor
            // layout drawn next lands on top of it.
            canvas.drawBitmap(modelBitmap, new Rect(0, 0, modelBitmap.getWidth(), modelBitmap.getHeight()), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Paint());
        }
        mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().draw(canvas);
        final String xmlSteps = XmlHelper.getInstance().createRecordXML(customViewStep, saveName);
        //当xml出现问题则直接结束
        if (xmlSteps.isEmpty()) {
            //创建不成功提示
            GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.historyCreateError)).showMessage();
            // Every path that returns right away recycles the snapshot itself. On the upload path
            // a listener recycles it instead.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return 0;
        } else {
            //recordDataId为空，则是新建保存
            if (recordDataId == null) {
                // An absent token reads as an empty string and takes the local-only branch.
                final String token = BaseApplication.gSharePreferences.getString("token", "");
                if (TextUtils.isEmpty(token)) {
                    // 未登录时只保存到本地数据库
                    final SQLiteService dataService = new SQLiteService(mContext);
                    // Without a token the record only goes to the local database. The snapshot is
                    // stored as an RGB_565 copy, which has no alpha.
                    int recordId = dataService.saveRecordData(BitmapHelper.Bitmap2HexString(bitmap.copy(Bitmap.Config.RGB_565, false)), saveName, specName, xmlSteps, null, systemLanguageType);
                    //保存操作记录的提示语
                    GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.historyCreateSuccess)).showMessage();
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    return recordId;
                } else {
                    final ResponseTemplateBean responseModelBean = new ResponseTemplateBean();
                    responseModelBean.setSpec(specName);
                    responseModelBean.setTemplateName(saveName);
                    responseModelBean.setDbID(0);
                    responseModelBean.setLanguageType(systemLanguageType);
                    // The upload bean gets its own mutable ARGB_8888 copy, because the snapshot
                    // stays alive until a listener recycles it. uploadSuccess still encodes the
                    // snapshot to hex before that happens.
                    final Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    responseModelBean.setBitmap(copy);
                    //上传模板
                    final FileUploadUtils fileUploadUtils = new FileUploadUtils();
                    LogUtils.i("upload template:" + responseModelBean.toString());
                    fileUploadUtils.setOnUploadTemplateListener(new FileUploadUtils.OnUploadTemplateListener() {
                        @Override
                        public void uploadSuccess(int id) {
                            //先在本地数据库创建
                            final SQLiteService dataService = new SQLiteService(mContext);
                            // The record is first created locally with a null record id, then
                            // linked to the id returned by the upload.
                            final int recordId = dataService.saveRecordData(BitmapHelper.Bitmap2HexString(bitmap), saveName, specName, xmlSteps, null, systemLanguageType);
                            //然后更新本地数据库：
                            dataService.saveRecordDataByID(recordId, id, systemLanguageType);
                            //更新当前操作的模板id
                            mMainActivity.setNowRecordDataId(recordId);
                            //保存操作记录的提示语
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.historyCreateSuccess)).showMessage();
                                    // Recycling waits for this posted task, so the hex encoding in
                                    // uploadSuccess is done with the snapshot before it is freed.
                                    if (!bitmap.isRecycled()) {
                                        bitmap.recycle();
                                    }
                                }
                            });
                        }

                        @Override
                        public void uploadFail() {
                            //提示上传失败
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.historyCreateError)).showMessage();
                                    if (!bitmap.isRecycled()) {
                                        bitmap.recycle();
                                    }
                                }
                            });
                        }
                    });
                    fileUploadUtils.uploadTemplateImageFile(mContext, responseModelBean);
                    // The upload finishes later, so this path returns 0, the same value as a
                    // failure. The saved record id reaches the main activity only through
                    // setNowRecordDataId in the success listener.
                    return 0;
                }
            } else {//若recordDataId不为空，则是代表要覆盖保存
                LogUtils.i("\u63a5\u6536\u8986\u76d6\u4fdd\u5b58\u64cd\u4f5c saveName\uff1a" + saveName, "templateName:" + specName, "recordDataId:" + recordDataId);

                // 保存操作记录
                // 更新到自己数据库
                final SQLiteService dataService = new SQLiteService(mContext);
                // Unlike the paths for a new record, this one passes recordDataId to
                // saveRecordData instead of null.
                final int recordId = dataService.saveRecordData(BitmapHelper.Bitmap2HexString(bitmap), saveName, specName, xmlSteps, recordDataId, systemLanguageType);
                //保存操作记录的提示语
                GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.historyCreateSuccess)).showMessage();
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                return recordId;
            }
        }
    }

    /**
     * 从历史操作记录中读取数据
     *
     * @param pathXml 被读取的记录XML内容
     */
    public void doReadHistoryRecord(String pathXml, final Runnable callBack) {
        final ViewStepsHashMap<String, Object> customViewStep = XmlHelper.getInstance().readRecordXML(mContext, pathXml, systemLanguageType);
        if (customViewStep == null) {
            GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.historyReadError)).showMessage();
        } else {
            // A missing key becomes an empty string. initDDF runs before the stored steps are
            // replaced.
            String isDDF = customViewStep.get("isDDF") != null ? customViewStep.get("isDDF").toString() : "";
            String ddLength = customViewStep.get("ddfLength") != null ? customViewStep.get("ddfLength").toString() : "";
            getMainActivity().initDDF(isDDF, ddLength);
            //移除所有操作步骤
            mViewsEditorLayout.getOperateStepsManager().doRemoveAllStep();
            // 保存操作步骤
            mViewsEditorLayout.getOperateStepsManager().saveOperateStep(customViewStep);
            doOperateStep(callBack, false);
            //在主线程刷新快捷键状态和分享模板
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    // The activity can be gone by the time this posted task runs, so the task
                    // returns early in that case.
                    if (getMainActivity() == null) {
                        return;
                    }
                    getMainActivity().CheckHotKeyEnableAttribute();
                    String templateCode = customViewStep.get("templateSaveName") != null ? customViewStep.get("templateSaveName").toString() : "";
                    Log.d("Bolero", "getMainActivity().initShareModel   false");
                    // doReadShareRecord follows the same flow but passes true here.
                    getMainActivity().initShareModel(templateCode, false);
                }
            });
        }
    }

    /**
     * 读取分享的记录文件
     *
     * @param pathXml 被读取的记录文件
     */
    public void doReadShareRecord(String pathXml, final Runnable callBack) throws FileNotFoundException {
        // This is the same flow as doReadHistoryRecord, except the XML is read from the file at
        // pathXml and initShareModel receives true.
        final ViewStepsHashMap<String, Object> customViewStep = XmlHelper.getInstance().readRecordXMLByFile(mContext, pathXml, systemLanguageType);
        if (customViewStep == null) {
            GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.historyReadError)).showMessage();
        } else {
            String isDDF = customViewStep.get("isDDF") != null ? customViewStep.get("isDDF").toString() : "";
            String ddLength = customViewStep.get("ddfLength") != null ? customViewStep.get("ddfLength").toString() : "";
            getMainActivity().initDDF(isDDF, ddLength);
            //移除所有操作步骤
            mViewsEditorLayout.getOperateStepsManager().doRemoveAllStep();
            // 保存操作步骤
            mViewsEditorLayout.getOperateStepsManager().saveOperateStep(customViewStep);
            doOperateStep(callBack, false);
            //在主线程刷新快捷键状态和分享模板
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    if (getMainActivity() == null) {
                        return;
                    }
                    getMainActivity().CheckHotKeyEnableAttribute();
                    String templateCode = customViewStep.get("templateSaveName") != null ? customViewStep.get("templateSaveName").toString() : "";
                    getMainActivity().initShareModel(templateCode, true);
                }
            });
        }
    }

    //读取默认model
    public void doReadDefaultModel(File defaultModelFile) {
        System.out.println("doReadDefaultModel-------------------------------->");
         // A null or missing file returns silently, without the read-error dialog.
         if (defaultModelFile == null||!defaultModelFile.exists()) {
           return;
         }
        if (defaultModelFile.exists()) {// 文件存在的时候
            // 读取历史操作步骤
            FileReader openFileInput = null;
            BufferedReader reader = null;
            StringBuilder stringBuilder = new StringBuilder();
            try {
                openFileInput = new FileReader(defaultModelFile);
                reader = new BufferedReader(openFileInput);
                //是否是第一行
                boolean isFirstLine = true;
                // readLine drops line terminators. Blank lines are skipped and the rest are joined
                // by "\n" with no trailing newline, so "a\n\nb\n" becomes "a\nb".
                for (String line = ""; (line = reader.readLine()) != null; ) {
                    if (line.isEmpty()) {
                        //跳过空行
                        continue;
                    }
                    if (!isFirstLine){//是否是第一行
                       stringBuilder.append("\n");
                    }
                    stringBuilder.append(line);
                    isFirstLine = false;
                }
            } catch (Exception e) {
                // A read error is only printed. The text read so far is still passed on below.
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (openFileInput != null) {
                    try {
                        openFileInput.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // No callback is passed, so nothing runs after the default model is applied.
            doReadHistoryRecord(stringBuilder.toString(), null);
        } else {
            // 历史文件不存在，则提示读取失败
            GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.historyReadError)).showMessage();
        }
    }

    /**
     * Returns null for null attributes. The listener is set to this manager, so edits to the
     * rebuilt view trigger saves. A fresh view id is generated each time.
     */
    private CustomView createCustomViewByAttribute(CustomAllAttributeManager customAllAttributeManager) {
        if (customAllAttributeManager == null) return null;
        CustomView tempCustomView = new CustomView(mContext, mViewsEditorLayout, customAllAttributeManager);
        tempCustomView.getCustomAllAttributeManager().setICustomViewEventChangedListener(this);

        String id = tempCustomView.getCustomTextAttribute().getTextFontId();
        // The typeface is applied in the lookup callback, not by this statement.
        FontDataFactory.queryLocalFontById(id, (tempTypeface, newId) -> tempCustomView.getCustomTextAttribute().setTextTypeface(tempTypeface));

        tempCustomView.setId(CommonUtils.generateViewId());

        if (tempCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
            int cols = tempCustomView.getCustomFormAttribute().getColumnNumbers();
            int rows = tempCustomView.getCustomFormAttribute().getRowNumbers();
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < cols; x++) {
                    CustomFormItemAttribute tempFormItemAttribute = tempCustomView.getCustomAllAttributeManager().getCustomFormItemAttribute(x, y);
                    String tempFontName2 = tempFormItemAttribute.getFontName();
                    Typeface tempTypeface2 = BaseApplication.fontStyleListCache.get(tempFontName2);
                    // A form cell whose font is not in the cache has its name cleared, and its
                    // typeface is set to null.
                    if (tempTypeface2 == null) {
                        tempFormItemAttribute.setFontName("");
                    }
                    tempFormItemAttribute.setTextTypeface(tempTypeface2);
                }
            }
        }
        return tempCustomView;
    }

    /**
     * The step number is moved first because the replay reads currOperateStep.
     */
    public synchronized void reDoOperateStep() {
        int tempStepNum = mViewsEditorLayout.getOperateStepsManager().getOperateStepNum() + 1;
        mViewsEditorLayout.getOperateStepsManager().setOperateStepNum(tempStepNum);
        doOperateStep(null, true);
    }

    public synchronized void unDoOperateStep() {
        int tempStepNum = mViewsEditorLayout.getOperateStepsManager().getOperateStepNum() - 1;
        mViewsEditorLayout.getOperateStepsManager().setOperateStepNum(tempStepNum);
        doOperateStep(null, true);
    }

    public void doRemoveFirstStep() {
        mViewsEditorLayout.getOperateStepsManager().doRemoveStep(0);
    }

    /**
     * Removes the step at index count - 1. With 5 steps this is index 4.
     */
    public void doRemoveLastStep() {
        int tempStepNum = mViewsEditorLayout.getOperateStepsManager().getOperateStepCount();
        mViewsEditorLayout.getOperateStepsManager().doRemoveStep(tempStepNum - 1);
    }

    /**
     * Rebuilds the editor from the current step. isOperateStep is true for undo/redo, which skips
     * the template-download prompt and the selected-count update. The optional runnable runs last,
     * after the views are added again.
     */
    private synchronized void doOperateStep(final Runnable runnable, final boolean isOperateStep) {
        if (getMainActivity() == null) return;
        final Handler handler = new Handler(Looper.getMainLooper());
        final EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        final List<CustomView> customViewList = new ArrayList<>();

        // The whole replay runs on the main looper. If there is no current step (for example, the
        // step number is out of range), the replay stops and nothing changes.
        new Handler(Looper.getMainLooper()).post(() -> {
            ViewStepsHashMap<String, Object> operateStep = mViewsEditorLayout.getOperateStepsManager().currOperateStep();
            if (operateStep == null) return;

            String modelId = "", modelImageStream = "", modelType = "", modelImageName = "", imageUrl = "";
            int modelDirect = 0, modelIsDDF = 0, printBackground = 0;
            // Template fields are read only when the step holds a non-null image. Otherwise the
            // background is set from empty strings and zeros.
            if (operateStep.containsKey("image") && operateStep.get("image") != null) {
                Object object;
                object = operateStep.get("templateId");
                modelId = object != null ? object.toString() : "";

                object = operateStep.get("templateType");
                modelType = (object != null) ? object.toString() : "";

                object = operateStep.get("templateName");
                modelImageName = (object != null) ? object.toString() : "";

                object = operateStep.get("image");
                modelImageStream = (object != null) ? object.toString() : "";

                if (operateStep.containsKey("imageUrl")) {
                    object = operateStep.get("imageUrl");
                    imageUrl = (object != null) ? object.toString() : "";
                } else {
                    imageUrl = "";
                }

                if (!isOperateStep) {
                    SQLiteService dbService = new SQLiteService(mContext);
                    final M_Model m_model;
                    // The built-in fallback depends on the system language. English replaces only
                    // P38-60, and every other language replaces only P50-20.
                    if (modelImageStream.isEmpty()) {
                        switch (systemLanguageType) {
                            case english:
                                if (modelImageName.equals("P38-60")) {
                                    modelImageStream = BitmapHelper.Bitmap2HexString(doLoadP38_60Template());
                                }
                                break;
                            default:
                                if (modelImageName.equals("P50-20")) {
                                    modelImageStream = BitmapHelper.Bitmap2HexString(doLoadP50_20Template());
                                }
                                break;
                        }

                        // If there is still no image, the local template record is found by name
                        // and type. If its URL is empty, the record is looked up again by name and
                        // URL. After that, the local template source is reinitialised once before
                        // matching by name.
                        if (modelImageStream == null || modelImageStream.isEmpty()) {
                            // 先在本地查找模板记录，再提示下载模板图片
                            M_Model templateModel = dbService.getTemplateDataByNameAndType(modelImageName, modelType, systemLanguageType);
                            if (templateModel.getUrl().isEmpty() && !imageUrl.isEmpty()) {
                                templateModel = dbService.getTemplateDataByNameAndUrl(modelImageName, imageUrl, systemLanguageType);
                            }

                            if (templateModel.getUrl().isEmpty()) {
                                M_Model new_m_model = doMatchModel(modelImageName, dbService);
                                if (new_m_model == null && getMainActivity() != null) {
                                    getMainActivity().initLocalTemplateDataSource();
                                    new_m_model = doMatchModel(modelImageName, dbService);
                                }
                                m_model = new_m_model != null ? new_m_model : templateModel;
                            } else {
                                m_model = templateModel;
                            }

                            // After the download finishes, the step is replayed with isOperateStep
                            // false. The replay is posted to the main thread.
                            DialogUtils.ButtonUtil buttonUtil = new DialogUtils.ButtonUtil(mContext.getString(R.string.downloadBtn), () -> {
                                DialogUtils.progressRingNotCancel(mContext, mContext.getString(R.string.downloadingTipString), new Runnable() {
                                    @Override
                                    public void run() {
                                        doDownloadModelImage(m_model, dbService, operateStep, new Runnable() {
                                            @Override
                                            public void run() {
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        doOperateStep(runnable, false);
                                                    }
                                                });
                                            }
                                        });
                                    }
                                }, null);
                            });
                            // The cancel button has no action. Cancelling leaves the current views
                            // and background unchanged.
                            DialogUtils.ButtonUtil buttonCancelUtil = new DialogUtils.ButtonUtil(null, null);
                            // "**" in the message is replaced by the template name.
                            DialogUtils.showCustomConfirmBox(mContext, null, mContext.getString(R.string.check_and_download_template_message).replace("**", modelImageName), null, buttonUtil, buttonCancelUtil);
                            // The replay is abandoned here. Views are restored only after the
                            // download runs.
                            return;
                        }
                    }
                    // The selected count is raised only when the template differs from the one
                    // already shown.
                    if (!modelImageName.equals(mViewsEditorLayout.getViewsEditorLayoutAttribute().getModelImageName())) {
                        dbService.updateTemplatesSelectedCount(modelImageName, modelType, systemLanguageType);
                    }
                }

                // These stored values are parsed as integers. A non-numeric value throws
                // NumberFormatException inside the posted message.
                if (operateStep.containsKey("direct")) {
                    object = operateStep.get("direct");
                    modelDirect = object != null ? Integer.parseInt(object.toString()) : 0;
                }

                if (operateStep.containsKey("isDDF")) {
                    object = operateStep.get("isDDF");
                    modelIsDDF = object != null ? Integer.parseInt(object.toString()) : 0;
                }

                if (operateStep.containsKey("ddfLength")) {
                    object = operateStep.get("ddfLength");
                    // A null ddfLength falls back to 320. The value is also written to the
                    // application default and to the shared labelDDFWidth key.
                    int ddfWidth = (object != null) ? Integer.parseInt(object.toString()) : 320;
                    BaseApplication.defaultDDFWidth = ddfWidth;
                    setShareData(ShareKeyName.labelDDFWidth, String.valueOf(ddfWidth));
                }

                if (operateStep.containsKey("printBackground")) {
                    object = operateStep.get("printBackground");
                    printBackground = object != null ? Integer.parseInt(object.toString()) : 0;
                }
            }

            if (operateStep.containsKey("multiple")) {
                Object object = operateStep.get("multiple");
                // A null value counts as false.
                boolean isMultiple = object != null && Boolean.parseBoolean(object.toString());
                mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(isMultiple);
            }

            // removeAllViews is posted rather than called. Because this code already runs in a
            // main-looper message, the removal happens only after the message ends. Every later
            // posted add is queued behind it, so the old views are gone before the new ones
            // arrive.
            if (operateStep.containsKey("views") && operateStep.get("views") != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        editorLayout.removeAllViews();
                    }
                });
                List<CustomAllAttributeManager> customAllAttributeManagerList = (List<CustomAllAttributeManager>) operateStep.get("views");
                int customAllAttributeManagerListSize = customAllAttributeManagerList != null ? customAllAttributeManagerList.size() : 0;
                for (int i = 0; i < customAllAttributeManagerListSize; i++) {
                    // The stored attributes are cloned so that later edits to the new views do not
                    // change the snapshot. Undo/redo can then replay the same step again.
                    CustomAllAttributeManager customAllAttributeManager = customAllAttributeManagerList.get(i).Clone();
                    final CustomView tempCustomView = createCustomViewByAttribute(customAllAttributeManager);
                    if (tempCustomView != null) {
                        // Data-source views reload their Excel source from their own path. Forms
                        // are excluded.
                        if (tempCustomView.getCustomViewAttribute().isDataSourceView() &&
                                tempCustomView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Form) {
                            // 重新初始化dataSource
                            BaseApplication.initExcelReaderUtil(mContext, tempCustomView.getCustomViewDataSourceAttribute().getDataSourcePath());
                        }
                        // RFID views are inserted at index 0 by their own posts, so they sit below
                        // the other views. Several RFID views end up in reverse list order.
                        if (tempCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    editorLayout.addView(tempCustomView,0);
                                }
                            });

                        } else {
                            // A view is marked as a water view only when both the S and E values
                            // are non-empty.
                            if (!"".equals(tempCustomView.getCustomTextWaterAttribute().getSValue()) && !"".equals(tempCustomView.getCustomTextWaterAttribute().getEValue())) {
                                tempCustomView.getCustomViewAttribute().setWaterView(true);
                            }
                            customViewList.add(tempCustomView);
                        }
                    }
                }
            }
            setBackgroundModelImage(modelId, modelImageName, modelType, modelImageStream, modelDirect, modelIsDDF, printBackground, imageUrl, false, isOperateStep, false);

            // 需要等待图片加载完成才能继续运行
            while (mViewsEditorLayout.isLoadingTemplate()) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // This post is queued after the removal and the RFID adds. Non-RFID views are appended
            // in snapshot order. doOperateCallBack runs only if at least one such view was added.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (customViewList.size() > 0) {
                        for (CustomView customView : customViewList) {
                            editorLayout.addView(customView);
                        }
                        mViewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().doOperateCallBack();
                    }
                    resumeMirror();
                    getMainActivity().CheckHotKeyEnableAttribute();
                    if (runnable == null) return;
                    runnable.run();
                }
            });
        });
    }

    /**
     * Stores a snapshot first, then refreshes the hotkey state on the main thread, if the activity
     * exists.
     */
    public void doOperateSave() {
        ViewStepsHashMap<String, Object> operateStep = createViewCustomSteps();
        mViewsEditorLayout.getOperateStepsManager().saveOperateStep(operateStep);
        // The current editor undoes by recorded commands, so the changes since its last step are
        // recorded here as well.
        if (mEditorActivity != null && !isRecordingStep) {
            recordChangesSinceLastStep();
        }

        new Handler(Looper.getMainLooper()).post(() -> {
            if (mEditorActivity != null) mEditorActivity.CheckHotKeyEnableAttribute();
            if (getMainActivity() == null) return;
            getMainActivity().CheckHotKeyEnableAttribute();
        });
    }

    /**
     * Builds a snapshot under the keys that doOperateStep reads back. Only CustomView children are
     * captured, in child order, and each one is cloned. saveName is stored but not read during
     * replay.
     */
    private synchronized ViewStepsHashMap<String, Object> createViewCustomSteps() {
        ViewStepsHashMap<String, Object> operateStep = new ViewStepsHashMap<>();
        operateStep.put("templateId", mViewsEditorLayout.getViewsEditorLayoutAttribute().getModelId());
        operateStep.put("templateType", mViewsEditorLayout.getViewsEditorLayoutAttribute().getModelType());
        operateStep.put("saveName", mViewsEditorLayout.getViewsEditorLayoutAttribute().getSaveName());
        operateStep.put("templateName", mViewsEditorLayout.getViewsEditorLayoutAttribute().getModelImageName());
        operateStep.put("image", mViewsEditorLayout.getViewsEditorLayoutAttribute().getModelImageStream());
        operateStep.put("direct", mViewsEditorLayout.getViewsEditorLayoutAttribute().getModelDirect());
        operateStep.put("isDDF", mViewsEditorLayout.getViewsEditorLayoutAttribute().getModelIsDDF());
        operateStep.put("ddfLength", mViewsEditorLayout.getViewsEditorLayoutAttribute().getDefaultDDFLength());
        operateStep.put("printBackground", mViewsEditorLayout.getViewsEditorLayoutAttribute().getPrintModelBackground());
        operateStep.put("imageUrl", mViewsEditorLayout.getViewsEditorLayoutAttribute().getModelImageUrl());
        operateStep.put("multiple", mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple());

        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        List<CustomAllAttributeManager> allViewAttributes = new ArrayList<>();
        for (int i = 0; i < editorLayout.getChildCount(); i++) {
            View view = editorLayout.getChildAt(i);
            if (view instanceof CustomView) {
                CustomView tempCustomView = (CustomView) view;
                allViewAttributes.add(tempCustomView.doCloneAllAttribute());
            }
        }
        operateStep.put("views", allViewAttributes);
        return operateStep;
    }

    /**
     * A snapshot is saved in both branches. When the view is editing and the settings panel is
     * open, the tool view is rebuilt for it. Otherwise any settings panel except the align panel
     * is closed, and the view is scrolled into sight.
     */
    @Override
    public void onLocationChangedEvent(CustomView customView) {
        if (mEditorActivity != null) {
            onViewChangedInEditor(customView);
            return;
        }
        if (getMainActivity() == null || customView == null || customView.getCustomViewAttribute().isEditing()) {
            doOperateSave();
            if (getMainActivity() != null && getMainActivity().isShowingSettingLayout()) {
                if (customView != null && customView.getCustomViewAttribute().isEditing()) {
                    getMainActivity().initToolView(customView);
                }
            }
        } else {
            getMainActivity().CheckHotKeyEnableAttribute();
            if (getMainActivity().isShowingSettingLayout() && !getMainActivity().isShowingAlignSettingLayout()) {
                getMainActivity().CloseShowingSettingLayout();
            }
            ScrollToViewPosition(customView);
            doOperateSave();
        }
    }

    /**
     * Clicks on an editing view are ignored unless it is a form. A form with the settings panel
     * open gets form status 0.
     */
    @Override
    public void onSingleClickEvent(final CustomView customView) {
        if (mEditorActivity != null) {
            onSingleClickInEditor(customView);
            return;
        }
        if (getMainActivity() == null) return;
        if (customView == null) return;
        if (customView.getCustomViewAttribute().isEditing() && customView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Form) return;
        getMainActivity().CheckHotKeyEnableAttribute();
        if (getMainActivity().isShowingSettingLayout() && customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
            getMainActivity().setFormStatus(0);
            getMainActivity().initToolView(customView);
        }
        // 300 ms later, the settings panel is closed if the view being edited is not this one. The
        // align layout stays open.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                final CustomView editingView = getEditingView();
                if (getMainActivity().isShowingSettingLayout() && (editingView == null || editingView != customView)) {
                    if (!(getMainActivity().getSetting_Base_Layout() instanceof SettingAlignLayout)) {
                        getMainActivity().CloseShowingSettingLayout();
                    }
                }
            }
        }, 300);
        ScrollToViewPosition(customView);
    }

    /**
     * A double click ends multi-selection and unfocuses the other views. Forms skip the
     * data-source check and get form status 1 before the tool view opens.
     */
    @Override
    public void onDoubleClickEvent(CustomView customView) {
        if (mEditorActivity != null) {
            onDoubleClickInEditor(customView);
            return;
        }
        if (getMainActivity() == null) return;
        if (customView == null) return;
        mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
        setAllViewNoFocus(customView);
        getMainActivity().CheckHotKeyEnableAttribute();
        if (customView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Form) {
            onCheckDataSourceViewEvent(customView);
        }
        getMainActivity().setFormStatus(1);
        getMainActivity().initToolView(customView);
        ScrollToViewPosition(customView);
    }

    @Override
    public void onLongPressEvent(final CustomView customView) {
        // Events that arrive with no main activity or no view are ignored.
        if (getMainActivity() == null) {
            return;
        }
        if (customView == null) {
            return;
        }
        //如果已经在编辑，返回
        if (customView.getCustomViewAttribute().isEditing()) {
            return;
        }
        // Views that are not showing their line get no conversion menu.
        if (!customView.getCustomViewAttribute().isShowLine()) {
            return;
        }

        //还原样式布局
        if (getMainActivity().isShowingSettingLayout()) {
            if (!customView.getCustomViewAttribute().isEditing()) {
                getMainActivity().CloseShowingSettingLayout();
                // While the settings panel is open, close it first and run this handler again
                // after 200 ms. The retry goes through the same checks from the top.
                getMainActivity().getSetting_Base_Layout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onLongPressEvent(customView);
                    }
                }, 200);
            }
            return;
        }

        //滚动到视图位置
        ScrollToViewPosition(customView);

        //恢复多选项及无焦点
        mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
        setAllViewNoFocus(customView);

        getMainActivity().CheckHotKeyEnableAttribute();

        EditorEnum.CustomViewType customViewType = customView.getCustomViewAttribute().getCustomViewType();

        //文字、条码转化
        if (customViewType == EditorEnum.CustomViewType.Text || (customViewType == EditorEnum.CustomViewType.Code)) {
            // Locked text and code views are not converted; a message is shown instead.
            if (customView.getCustomViewAttribute().isLocked()) {
                GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.has_view_locked)).showMessage();
                return;
            }
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    MessageTipButton button1 = new MessageTipButton(mContext.getString(R.string.createTextFromCode), new Runnable() {
                        @Override
                        public void run() {
                            if (customView.getCustomViewAttribute().isDataSourceView()) {
                                // The int before the newline mode picks the kind of view built
                                // from the source. It is 0 here for text, 1 for bar code and 2 for
                                // QR code, matching the three buttons.
                                createDataSourceView(null, customView.getCustomViewDataSourceAttribute().getDataSourcePath(), BaseApplication.initExcelReaderUtil(mContext, customView.getCustomViewDataSourceAttribute().getDataSourcePath()), customView.getCustomViewDataSourceAttribute().getDataSourceColNum(), customView.getCustomViewDataSourceAttribute().isDataSourceHasTitle(), customView.getCustomViewDataSourceAttribute().getDataSourceStartNum(), customView.getCustomViewDataSourceAttribute().getDataSourceEndNum(), customView.getCustomViewDataSourceAttribute().getDataSourceSheetNum(), 0, customView.getCustomViewDataSourceAttribute().getDataSourceNewlineMode(), true, null);
                            } else {
                                createTextView(customView.getCustomCodeAttribute().getCodeString(), true, null);
                            }
                        }
                    });

                    MessageTipButton button2 = new MessageTipButton(mContext.getString(R.string.createBarCodeFromText), new Runnable() {
                        @Override
                        public void run() {
                            String content = customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text ? customView.getCustomTextAttribute().getTextString() : customView.getCustomCodeAttribute().getCodeString();
                            CreateCodeHelper codeHelper = new CreateCodeHelper();
                            // A width of zero or less means the content cannot be drawn as
                            // Code128. This check also guards the data-source branch, using the
                            // content shown at that moment.
                            if (codeHelper.GetBarCodeMapMinWidth(content, CreateCodeHelper.ShowBarCodeFormatType.Code128) <= 0) {
                                GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.createBarCodeError)).showMessage();
                                return;
                            }
                            if (customView.getCustomViewAttribute().isDataSourceView()) {
                                createDataSourceView(null, customView.getCustomViewDataSourceAttribute().getDataSourcePath(), BaseApplication.initExcelReaderUtil(mContext, customView.getCustomViewDataSourceAttribute().getDataSourcePath()), customView.getCustomViewDataSourceAttribute().getDataSourceColNum(), customView.getCustomViewDataSourceAttribute().isDataSourceHasTitle(), customView.getCustomViewDataSourceAttribute().getDataSourceStartNum(), customView.getCustomViewDataSourceAttribute().getDataSourceEndNum(), customView.getCustomViewDataSourceAttribute().getDataSourceSheetNum(), 1, customView.getCustomViewDataSourceAttribute().getDataSourceNewlineMode(), true, null);
                            } else {
                                createBarCodeView(content, CreateCodeHelper.ShowBarCodeStringType.down, CreateCodeHelper.ShowBarCodeFormatType.Code128, true, null);
                            }
                        }
                    });

                    MessageTipButton button3 = new MessageTipButton(mContext.getString(R.string.createQRCodeFromText), new Runnable() {
                        @Override
                        public void run() {
                            if (customView.getCustomViewAttribute().isDataSourceView()) {
                                createDataSourceView(null, customView.getCustomViewDataSourceAttribute().getDataSourcePath(), BaseApplication.initExcelReaderUtil(mContext, customView.getCustomViewDataSourceAttribute().getDataSourcePath()), customView.getCustomViewDataSourceAttribute().getDataSourceColNum(), customView.getCustomViewDataSourceAttribute().isDataSourceHasTitle(), customView.getCustomViewDataSourceAttribute().getDataSourceStartNum(), customView.getCustomViewDataSourceAttribute().getDataSourceEndNum(), customView.getCustomViewDataSourceAttribute().getDataSourceSheetNum(), 2, customView.getCustomViewDataSourceAttribute().getDataSourceNewlineMode(), true, null);
                            } else {
                                String content = customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text ? customView.getCustomTextAttribute().getTextString() : customView.getCustomCodeAttribute().getCodeString();
                                createQRCodeView(content, true, null);
                            }
                        }
                    });
                    // buttons stays null for a text view showing a date or number string, and for
                    // any code type not listed below. Later checks overwrite earlier ones.
                    MessageTipButton[] buttons = null;
                    //文字转化
                    if (customViewType == EditorEnum.CustomViewType.Text && (!customView.getCustomTextAttribute().isShowDateString()) && (!customView.getCustomTextAttribute().isShowNumString())) {
                        buttons = new MessageTipButton[]{button2, button3};
                    }
                    //一维码转化
                    if (customViewType == EditorEnum.CustomViewType.Code && customView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode) {
                        buttons = new MessageTipButton[]{button1, button3};
                    }
                    //二维码转化
                    if (customViewType == EditorEnum.CustomViewType.Code && (customView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode || customView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode || customView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode)) {
                        buttons = new MessageTipButton[]{button1, button2};
                    }

                    MessageTipView.ShowMessageTip(mContext, customView, MessageTipView.ShowTipPosition.center_top, 0, 0, false, false, 0, buttons);
                }
            }, getMainActivity().isShowingSettingLayout() ? 400 : 0);
        }
    }

    @Override
    public void onDraggingEvent(CustomView customView) {
        if (mEditorActivity != null) {
            onDraggingInEditor(customView);
            return;
        }
        if (hasViewLocked()) {
            GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.has_view_locked)).showMessage();
            return;
        }
        if (getMainActivity() == null) return;
        //拖动时，显示标尺
        int rloutHeight = mViewsEditorLayout.getViewsEditorLayoutAttribute().getLabelWidth() / 8;
        int rloutWidth = mViewsEditorLayout.getViewsEditorLayoutAttribute().getLabelHeight() / 8;
        getMainActivity().showRuler(customView, rloutHeight, rloutWidth);
        //关闭消息
        MessageTipView.CloseMessageTip();
        getMainActivity().showLine(customView);
    }

    @Override
    public void onDragFailedEvent(CustomView customView) {
        GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.has_view_locked)).showMessage();
    }

    @Override
    public void onViewHandleMovedEvent(final CustomView customView, int moveMode) {
        if (mEditorActivity != null && customView != null) {
            // The mirror partner is rebuilt from the resized view before the step is recorded.
            if (!customView.getCustomViewAttribute().getMirrorId().isEmpty()) {
                resumeText(customView);
            }
            onViewChangedInEditor(customView);
            return;
        }
        if (getMainActivity() == null) {
            return;
        }
        if (customView == null) {
            return;
        }

        if (getMainActivity().isShowingSettingLayout()) {
            if (customView.getCustomViewAttribute().isEditing()) {
                //重新定位样式设置
                getMainActivity().initToolView(customView);
                ScrollToViewPosition(customView);
            }
        }

        // An empty mirror id means the view has no mirrored partner. With a non-empty id, the old
        // copy is thrown away and rebuilt from the current state after every handle move.
        if (!customView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
            for (int r = 0; r < editorLayout.getChildCount(); r++) {
                View childView = editorLayout.getChildAt(r);
                if (childView instanceof CustomView) {
                    CustomView childCustomView = (CustomView) childView;
                    if (childCustomView.getCustomViewAttribute().getMirrorId().equals(customView.getCustomViewAttribute().getMirrorId())) {
                        if (!childCustomView.getCustomViewAttribute().isMirrorSelected()) {
                            editorLayout.removeView(childCustomView);
                        }
                    }
                }
            }
            CustomView newCustomView = createCustomViewByAttribute(customView.doCloneAllAttribute());
            // The copy is placed at the point reflected through the layout centre. In an 800×400
            // layout a centre of (100, 50) becomes (700, 350). With the 180° turn below, this is a
            // half-turn of the whole label.
            float nH = editorLayout.getHeight() - customView.getCustomViewAttribute().getViewCenterPoint()[1];
            float nW = editorLayout.getWidth() - customView.getCustomViewAttribute().getViewCenterPoint()[0];
            newCustomView.getCustomViewAttribute().setViewCenterPoint(new float[]{nW, nH});
            float angle = newCustomView.getCustomViewAttribute().getViewDegree();
            // Adding 180 and taking the remainder keeps an angle that starts in 0–360 inside that
            // range. 270 becomes 90, and 90 becomes 270.
            angle = (angle + 180) % 360;
            newCustomView.getCustomViewAttribute().setViewDegree(angle, true);

            // Both views get the same fresh 32-hex-digit id, and from here on the pair is found by
            // matching ids. The old id is discarded.
            String mirrorId = UUID.randomUUID().toString().replaceAll("-", "");
            customView.getCustomAllAttributeManager().getCustomViewAttribute().setMirrorId(mirrorId);
            // Only the original has mirrorSelected set to true. Every pass that removes copies
            // matches on it being false, so swapping the two flags would delete the original
            // instead of the copy.
            customView.getCustomViewAttribute().setMirrorSelected(true);
            customView.setSelected(false);
            // Clearing the selection and setting it again makes the selected state go through a
            // change, instead of being set to the value it already has.
            customView.setSelected(true);

            newCustomView.getCustomAllAttributeManager().getCustomViewAttribute().setMirrorId(mirrorId);
            newCustomView.getCustomViewAttribute().setMirrorSelected(false);
            newCustomView.getCustomViewDataSourceAttribute().setDataSourceSelectedNum(1);
            newCustomView.getCustomViewAttribute().setShowRightCenterButton(false);
            newCustomView.getCustomViewAttribute().setShowLine(true);
            newCustomView.getCustomViewAttribute().setLocked(false);
            editorLayout.addView(newCustomView);
        }

        //样式改变控制，日志输出
        if (getMainActivity().isChangeViewContent()) {
            return;
        }
        // Only modes 1 and 3 are logged. Every other mode still reaches the save below.
        if (moveMode == 1) {
            FirebaseAnalyticsUtils.getInstance(mContext).logEventMultiParams(LogEventConstants.EDIT_OPERATION_CLICK, "横向缩放");
        }
        if (moveMode == 3) {
            FirebaseAnalyticsUtils.getInstance(mContext).logEventMultiParams(LogEventConstants.EDIT_OPERATION_CLICK, "纵向缩放");
        }
        //view移动完成时加入步骤中
        doOperateSave();
    }

    /**
     * Replaces the existing copy of this view's mirror pair with a fresh one built from the view's
     * current attributes. If no copy exists, nothing is added.
     */
    public void resumeText(CustomView textCustomView) {
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        for (int r = 0; r < editorLayout.getChildCount(); r++) {
            View childView = editorLayout.getChildAt(r);
            if (childView instanceof CustomView) {
                CustomView childCustomView = (CustomView) childView;
                if (childCustomView.getCustomViewAttribute().getMirrorId().equals(textCustomView.getCustomViewAttribute().getMirrorId())) {
                    if (!childCustomView.getCustomViewAttribute().isMirrorSelected()) {
                        editorLayout.removeView(childCustomView);
                        CustomView newCustomView = createCustomViewByAttribute(textCustomView.doCloneAllAttribute());
                        float nH = editorLayout.getHeight() - textCustomView.getCustomViewAttribute().getViewCenterPoint()[1];
                        float nW = editorLayout.getWidth() - textCustomView.getCustomViewAttribute().getViewCenterPoint()[0];
                        newCustomView.getCustomViewAttribute().setViewCenterPoint(new float[]{nW, nH});
                        float angle = newCustomView.getCustomViewAttribute().getViewDegree();
                        angle = (angle + 180) % 360;
                        newCustomView.getCustomViewAttribute().setViewDegree(angle, true);

                        String mirrorId = UUID.randomUUID().toString().replaceAll("-", "");
                        textCustomView.getCustomAllAttributeManager().getCustomViewAttribute().setMirrorId(mirrorId);
                        textCustomView.getCustomViewAttribute().setMirrorSelected(true);

                        newCustomView.getCustomAllAttributeManager().getCustomViewAttribute().setMirrorId(mirrorId);
                        newCustomView.getCustomViewAttribute().setMirrorSelected(false);
                        newCustomView.getCustomViewDataSourceAttribute().setDataSourceSelectedNum(1);
                        newCustomView.getCustomViewAttribute().setShowRightCenterButton(false);
                        newCustomView.getCustomViewAttribute().setShowLine(true);
                        newCustomView.getCustomViewAttribute().setLocked(false);
                        newCustomView.getCustomViewAttribute().setHasMovedHandleButton(true);
                        editorLayout.addView(newCustomView);
                        newCustomView.postInvalidate();
                    }
                }
            }
        }

    }

    /**
     * Rebuilds every mirror pair in two passes. First all copies are removed, then each remaining
     * original gets a fresh copy and a new shared id. Running it twice gives the same layout, only
     * with new ids.
     */
    public void resumeMirror() {
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        List<CustomView> newMirrorViews = new ArrayList<>();
        List<CustomView> customViewList = new ArrayList<>();
        for (int r = 0; r < editorLayout.getChildCount(); r++) {
            View childView = editorLayout.getChildAt(r);
            if (childView instanceof CustomView) {
                CustomView childCustomView = (CustomView) childView;
                if (!childCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
                    if (!childCustomView.getCustomViewAttribute().isMirrorSelected()) {
                        customViewList.add(childCustomView);
                    }
                }
            }
        }
        // Copies are removed only after the scan, so removal does not shift child indices while
        // the loop is walking them.
        for (CustomView item : customViewList) {
            editorLayout.removeView(item);
        }

        editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        for (int r = 0; r < editorLayout.getChildCount(); r++) {
            View childView = editorLayout.getChildAt(r);
            if (childView instanceof CustomView) {
                CustomView childCustomView = (CustomView) childView;
                if (!childCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
                    if (childCustomView.getCustomViewAttribute().isMirrorSelected()) {
                        CustomView newCustomView = createCustomViewByAttribute(childCustomView.doCloneAllAttribute());
                        float nH = editorLayout.getHeight() - childCustomView.getCustomViewAttribute().getViewCenterPoint()[1];
                        float nW = editorLayout.getWidth() - childCustomView.getCustomViewAttribute().getViewCenterPoint()[0];
                        newCustomView.getCustomViewAttribute().setViewCenterPoint(new float[]{nW, nH});
                        float angle = newCustomView.getCustomViewAttribute().getViewDegree();
                        angle = (angle + 180) % 360;
                        newCustomView.getCustomViewAttribute().setViewDegree(angle, true);

                        String mirrorId = UUID.randomUUID().toString().replaceAll("-", "");
                        childCustomView.getCustomAllAttributeManager().getCustomViewAttribute().setMirrorId(mirrorId);
                        childCustomView.getCustomViewAttribute().setMirrorSelected(true);
                        childCustomView.setSelected(false);
                        childCustomView.setSelected(true);

                        newCustomView.getCustomAllAttributeManager().getCustomViewAttribute().setMirrorId(mirrorId);
                        newCustomView.getCustomViewAttribute().setMirrorSelected(false);

                        // The lock is carried over only when it is set; otherwise the copy keeps
                        // whatever lock state came from the clone.
                        if (childCustomView.getCustomViewAttribute().isLocked()) {
                            newCustomView.getCustomViewAttribute().setLocked(true);
                        }
                        newMirrorViews.add(newCustomView);
                    }
                }
            }
        }
        // Copies are added after the second scan, so the loop neither visits them nor sees the
        // child count grow.
        for (CustomView item : newMirrorViews) {
            item.getCustomViewDataSourceAttribute().setDataSourceSelectedNum(1);
            item.getCustomViewAttribute().setShowRightCenterButton(false);
            editorLayout.addView(item);
        }

    }


    @Override
    public void onViewLoseFocusEvent(CustomView customView) {
        if (getMainActivity() == null && mEditorActivity == null) {
            return;
        }
        if (customView == null) {
            return;
        }
        if (mEditorActivity != null) {
            mEditorActivity.CheckHotKeyEnableAttribute();
        } else {
            getMainActivity().CheckHotKeyEnableAttribute();
        }
        //文字、条码、rfid自动删除
        EditorEnum.CustomViewType customViewType = customView.getCustomViewAttribute().getCustomViewType();
        // Only text, code and RFID views are removed when their content is empty. Views of other
        // types stay even with no content.
        if (customViewType != EditorEnum.CustomViewType.Text && customViewType != EditorEnum.CustomViewType.Code && customViewType != EditorEnum.CustomViewType.RFID) {
            return;
        }
        if (customViewType == EditorEnum.CustomViewType.Text) {
            String s = customView.getCustomTextAttribute().getTextString();
            if (!s.isEmpty()) {
                return;
            }
        }
        if (customViewType == EditorEnum.CustomViewType.Code) {
            String s = customView.getCustomCodeAttribute().getCodeString();
            if (!s.isEmpty()) {
                return;
            }
        }
        if (customViewType == EditorEnum.CustomViewType.RFID) {
            String s = customView.getCustomRfidAttribute().getRfidString();
            if (!s.isEmpty()) {
                return;
            }
        }
        //删除View
        deleteViewCustom(customView);
    }

    /**
     * Counts the selected bar codes and texts whose font is not yet at its maximum size. If none
     * are left, the last saved step is removed and a tip is shown.
     */
    @Override
    public void onBarCodeFontSizeMaxEvent(CustomView customView) {
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        int iViewCount = 0;
        //多选
        if (mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple()) {
            for (int r = 0; r < editorLayout.getChildCount(); r++) {
                View childView = editorLayout.getChildAt(r);
                if (childView instanceof CustomView) {
                    CustomView childCustomView = (CustomView) childView;
                    if (childCustomView.getCustomViewAttribute().isShowLine()) {
                        if ((childCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code && childCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode) || childCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text) {
                            // Incrementing and then decrementing makes views already at maximum
                            // size count as zero. With three selected and two at maximum, the
                            // count is 1 and the method returns.
                            iViewCount++;
                            if (childCustomView.getCustomCodeBarAttribute().isBarCodeMaxFontSize()) {
                                iViewCount--;
                            }
                        }
                    }
                }
            }
        } else {
            //单选
            if (!customView.getCustomCodeBarAttribute().isBarCodeMaxFontSize()) {
                iViewCount++;
            }
        }
        //还有未撑满的条码
        if (iViewCount > 0) {
            return;
        }
        doRemoveLastStep();
        GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.main_edit_hot_key_barcode_tips1)).showMessage();
    }

    @Override
    public void onCodeMapSizeMultipleChangedEvent(CustomView customView, int newCodeWidth) {
        if (getMainActivity() == null) {
            return;
        }
        if (customView == null) {
            return;
        }
        if (getMainActivity().isShowingCodeViewSettingLayout()) {
            if (customView.getCustomViewAttribute().isEditing()) {
                // Code views are not re-initialised here. The scroll still happens for every view
                // that is being edited.
                if (customView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Code) {
                    getMainActivity().initToolView(customView);
                }
                ScrollToViewPosition(customView);
            }
        }
    }

    @Override
    public void onCheckDataSourceViewEvent(CustomView customView) {
        if (customView == null) {
            return;
        }
        String url = customView.getCustomViewDataSourceAttribute().getDataSourcePath();
        // When the source file is gone, the view loses its data-source link: the attribute is
        // replaced by a fresh one and the flag is cleared.
        if (!BaseApplication.isExcelReaderUtilExists(mContext, url)) {
            customView.getCustomAllAttributeManager().setCustomViewDataSourceAttribute(new CustomViewDataSourceAttribute());
            customView.getCustomAllAttributeManager().getCustomViewAttribute().setDataSourceView(false);
        }
    }

    /**
     * Writes with a synchronous commit and retries on failure, up to seven commits with six 200 ms
     * sleeps. A write that keeps failing blocks the caller for about 1.2 s and is then dropped
     * without telling the caller.
     */
    public void setShareData(ShareKeyName _keyName, String value) {

        String keyName = _keyName.toString();
        SharedPreferences prefs = mContext.getSharedPreferences("wewinprinterParam", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(keyName, value);
        int iReset = 6;
        while (!edit.commit()) {
            iReset--;
            if (iReset < 0) {
                break;
            }
            try {
                // An interrupt is only printed, and the loop keeps retrying.
                Thread.sleep(200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //region 字体缩放；
    /**
    * 字体缩放；
    * Each value is stored explicitly and matches the declaration position.
    **/
    public enum ScaleViewType
    {
        /**
         * 增大；
         **/
        big(0),
        /**
         * 缩小；
         **/
        small(1);

        private final int value;

        ScaleViewType(final int newValue) {
            value = newValue;
        }

        public int getValue() { return value; }
    }

    /**
    * 获取共享属性值；
     * @param _keyName key；
     * @return 属性值
    **/
    public String getShareData(ShareKeyName _keyName){
        // The key is the enum constant's name, read from the private "wewinprinterParam"
        // preferences file. A key that was never written gives an empty string, not null.
        String key = _keyName.toString();
        return mContext.getSharedPreferences("wewinprinterParam", Context.MODE_PRIVATE).getString(key,"");
    }

    /**
     * Clears the selection line on every custom view except _customView. Views that share
     * _customView's non-empty mirror id keep their line on, so a mirrored pair stays selected
     * together. Passing null clears every view.
     */
    public void setAllViewNoFocus(CustomView _customView)
    {
        for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++)
        {
            View view = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);

            if (view instanceof CustomView)
            {
                if (_customView == null || !_customView.equals(view))
                {
                    // The isEmpty check stops views that have no mirror id from all matching each
                    // other and staying selected.
                    if (_customView != null && !_customView.getCustomViewAttribute().getMirrorId().isEmpty() &&
                            _customView.getCustomViewAttribute().getMirrorId().equals(((CustomView) view).getCustomViewAttribute().getMirrorId()))
                    {
                        ((CustomView) view).getCustomViewAttribute().setShowLine(true);
                    }
                    else
                    {
                        ((CustomView) view).getCustomViewAttribute().setShowLine(false);
                        view.postInvalidate();
                    }
                }
            }
        }
    }

    /**
     * Switching multiple-selection mode always drops the current selection, in either direction.
     */
    public void setAllViewFocusChange(boolean _isSelected)
    {
        mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(_isSelected);
        setAllViewNoFocus(null);
    }

    /**
    * 设置文本对齐方式
     * @param _customView 自定控件
     * @param _align 对齐枚举
     * @param _isSave 是否保存
    **/
    public void setViewContentAlign(CustomView _customView, Paint.Align _align, boolean _isSave)
    {
        // A null view is ignored. An unchanged alignment returns before the redraw and the save,
        // so no step is recorded for it.
        if (_customView == null)
        {
            return;
        }
        Paint.Align align = _customView.getCustomTextAttribute().getTextAlign();
        //变更对齐方式；
        if (_align == align)
        {
            return;
        }

        _customView.getCustomTextAttribute().setTextAlign(_align, false);
        _customView.postInvalidate();

        // With _isSave false the new alignment is drawn but not saved as a step.
        if (!_isSave)
        {
            return;
        }

        doOperateSave();
    }

    public void setViewRotate()
    {
        // Nothing happens without a focused view. If hasViewLocked reports a locked view, a
        // message is shown and nothing is rotated.
        if (!hasViewFocus())
        {
            return;
        }

        //如果含有选中锁定的控件
        if (hasViewLocked())
        {
            GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.has_view_locked)).showMessage();
            return;
        }

        // Holds mirror ids whose pair was already rotated in this pass. When the loop reaches the
        // other member, the continue skips it entirely, including its own rotation. This way the
        // pair turns by 90 degrees once, not twice.
        List<String> mirrorList = new ArrayList<>();
        for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++)
        {
            View view = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if (view instanceof CustomView)
            {
                if (((CustomView) view).getCustomViewAttribute().isShowLine() && !((CustomView) view).getCustomViewAttribute().isLocked()) {
                    // Each command adds 90 degrees and wraps at 360, so 270 becomes 0.
                    float degree = (((CustomView)view).getCustomViewAttribute().getViewDegree() + 90);
                    degree = degree % 360;
                    if (!((CustomView)view).getCustomViewAttribute().getMirrorId().isEmpty())
                    {
                        if (!mirrorList.contains(((CustomView)view).getCustomViewAttribute().getMirrorId()))
                        {
                            for (int j = 0; j < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); j++)
                            {
                                View view1 = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(j);
                                if (view1 instanceof CustomView)
                                {
                                    // The partner is set to the new angle plus 180, so a view
                                    // turned to 90 leaves its mirror at 270.
                                    if (view != view1 &&
                                            ((CustomView)view).getCustomViewAttribute().getMirrorId().equals(((CustomView)view1).getCustomViewAttribute().getMirrorId()))
                                    {
                                        ((CustomView)view1).getCustomViewAttribute().setViewDegree(180 + degree,true);
                                        view1.postInvalidate();

                                        mirrorList.add(((CustomView)view).getCustomViewAttribute().getMirrorId());
                                    }
                                }
                            }
                        } else {
                            continue;
                        }
                    }
                    ((CustomView)view).getCustomViewAttribute().setViewDegree(degree,true);
                    view.postInvalidate();
                }
            }
        }

        //延迟保存一步
        Handler handler = new Handler(Looper.getMainLooper());
        // The save is posted to the main looper with a 200 ms delay instead of running inline, so
        // it comes after the redraws queued by postInvalidate above.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //保存一步；
                doOperateSave();
            }
        }, 200L);
    }

    /**
     * Toggles the lock on the selected views and always saves one step.
     */
    public void setViewLocked()
    {
        if (!hasViewFocus())
        {
            return;
        }

        // Both flags are read once before the loop, so locks changed inside it don't alter the
        // decision for later views.
        boolean allLocked = hasAllViewsLocked();
        boolean hasLocked = hasViewLocked();

        for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++)
        {
            View view = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if (view instanceof CustomView)
            {
                if (((CustomView) view).getCustomViewAttribute().isShowLine())
                {
                    boolean isLocked = ((CustomView)view).getCustomViewAttribute().isLocked();
                    // In multiple-selection mode every selected view ends up in the same state. If
                    // all were locked, all become unlocked; otherwise all are locked when
                    // hasLocked is false and unlocked when it is true. In single mode each view
                    // simply flips.
                    if (mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple())
                    {
                        if (allLocked)
                        {
                            ((CustomView) view).getCustomViewAttribute().setLocked(false);
                        }
                        else
                        {
                            ((CustomView) view).getCustomViewAttribute().setLocked(!hasLocked);
                        }
                    }
                    else
                    {
                        ((CustomView) view).getCustomViewAttribute().setLocked(!isLocked);
                    }

                    view.postInvalidate();
                }
            }
        }

        //保存一步；
        doOperateSave();
    }

    /**
    * 设置字体缩放
     * @param _type 缩放类型
     * @return String
    **/
    public String setViewFontScale(ScaleViewType _type)
    {
        // Moves the font size of selected, unlocked Text and Code views to the next different size
        // up or down, and always saves one step. Returns the shared size name. Returns an empty
        // string when the names differed, when no view was scaled, or when a locked view blocked
        // the command.
        if (hasViewLocked())
        {
            GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.has_view_locked)).showMessage();
            return "";
        }
        String fontSizeName = "";
        // Stays true only while every size name seen before scaling matches the first non-empty
        // one, which seeds fontSizeName.
        boolean isEqualTextSizeBuffer = true;

        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        FontSizeManager fontSizeManager = new FontSizeManager();
        // Holds mirror ids whose partner was already scaled. A later member of the same pair hits
        // the continue and is not scaled twice.
        List<String> mirrorList = new ArrayList<>();

        for (int i = 0; i < editorLayout.getChildCount(); i++)
        {
            View view = editorLayout.getChildAt(i);
            if (view instanceof CustomView)
            {
                if (((CustomView) view).getCustomViewAttribute().isShowLine() &&
                        !((CustomView) view).getCustomViewAttribute().isLocked() &&
                        (((CustomView) view).getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text ||
                                ((CustomView) view).getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code))
                {
                    FontSizeManager.FontSizeParam fontSizeParam;
                    FontSizeManager.FontSizeParam fontSizeParamCopy;
                    if (!((CustomView)view).getCustomViewAttribute().getMirrorId().isEmpty())
                    {
                        if (!mirrorList.contains(((CustomView)view).getCustomViewAttribute().getMirrorId()))
                        {
                            for (int j = 0; j < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); j++)
                            {
                                View view1 = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(j);
                                if (view1 instanceof CustomView)
                                {
                                    // The mirror partner gets the same step as the view itself.
                                    // Its own selection, lock state and type are not checked.
                                    if (view != view1 &&
                                            ((CustomView)view).getCustomViewAttribute().getMirrorId().equals(((CustomView)view1).getCustomViewAttribute().getMirrorId()))
                                    {
                                        //验证控件文本类型是否一样；
                                        if (isEqualTextSizeBuffer)
                                        {
                                            if (fontSizeName.isEmpty())
                                            {
                                                fontSizeName = ((CustomView)view1).getCustomTextAttribute().getTextSizeName();
                                            }
                                            else
                                            {
                                                isEqualTextSizeBuffer = fontSizeName.equals(((CustomView)view1).getCustomTextAttribute().getTextSizeName());
                                            }
                                        }

                                        fontSizeParam = fontSizeManager.getFontSizeParam(((CustomView)view1).getCustomTextAttribute().getTextSizeName());
                                        if (_type == ScaleViewType.big)
                                        {
                                            fontSizeParamCopy = fontSizeManager.getNextFontSizeParam(fontSizeParam);

                                            // Several entries can share one size, so the loop
                                            // walks past them until the size really grows. It
                                            // stops once the maximum size is reached.
                                            while (fontSizeParamCopy.getSize() == fontSizeParam.getSize() && fontSizeParamCopy.getSize() != fontSizeManager.getMaxFontSize())
                                            {
                                                fontSizeParamCopy = fontSizeManager.getNextFontSizeParam(fontSizeParamCopy);
                                            }
                                        }
                                        else
                                        {
                                            //获取前一个字体枚举；
                                            fontSizeParamCopy = fontSizeManager.getLastFontSizeParam(fontSizeParam);

                                            // Same walk downwards, stopping at the minimum size.
                                            while (fontSizeParamCopy.getSize() == fontSizeParam.getSize() && fontSizeParamCopy.getSize() != fontSizeManager.getMinFontSize())
                                            {
                                                fontSizeParamCopy = fontSizeManager.getLastFontSizeParam(fontSizeParamCopy);
                                            }
                                        }

                                        ((CustomView)view1).getCustomTextAttribute().setTextSize(fontSizeParamCopy.getSize(), false);
                                        ((CustomView)view1).getCustomTextAttribute().setTextSizeName(fontSizeParamCopy.getName(),true);

                                        // A view flagged with the bar-code maximum font size has
                                        // the flag cleared and is then stepped back one entry. Its
                                        // net result is one entry below what the loop picked.
                                        if (_type == ScaleViewType.big)
                                        {
                                            //当最大字体的时候需要判断是否是条码类型的控件，如果是条码最大字体的设置为false；
                                            if (((CustomView)view1).getCustomCodeBarAttribute().isBarCodeMaxFontSize())
                                            {
                                                ((CustomView)view1).getCustomCodeBarAttribute().setBarCodeMaxFontSize(false);
                                                FontSizeManager.FontSizeParam curFontSizeParam = fontSizeManager.getLastFontSizeParam(fontSizeParamCopy);
                                                ((CustomView)view1).getCustomTextAttribute().setTextSize(curFontSizeParam.getSize(), false);
                                                ((CustomView)view1).getCustomTextAttribute().setTextSizeName(curFontSizeParam.getName(),true);
                                            }
                                        }

                                        view1.postInvalidate();

                                        mirrorList.add(((CustomView)view).getCustomViewAttribute().getMirrorId());
                                    }
                                }
                            }
                        } else {
                            //已处理则跳过；
                            continue;
                        }
                    }

                    //关闭自由缩放功能；
                    ((CustomView) view).getCustomCodeAttribute().setFreeZoom(false);

                    //验证控件文本类型是否一样；
                    if (isEqualTextSizeBuffer)
                    {
                        if (fontSizeName.isEmpty())
                        {
                            fontSizeName = ((CustomView)view).getCustomTextAttribute().getTextSizeName();
                        }
                        else
                        {
                            isEqualTextSizeBuffer = fontSizeName.equals(((CustomView)view).getCustomTextAttribute().getTextSizeName());
                        }
                    }

                    //获取当前字号所在枚举；
                    fontSizeParam = fontSizeManager.getFontSizeParam(((CustomView)view).getCustomTextAttribute().getTextSizeName());

                    if (_type == ScaleViewType.big)
                    {
                        fontSizeParamCopy = fontSizeManager.getNextFontSizeParam(fontSizeParam);

                        while (fontSizeParamCopy.getSize() == fontSizeParam.getSize() && fontSizeParamCopy.getSize() != fontSizeManager.getMaxFontSize())
                        {
                            fontSizeParamCopy = fontSizeManager.getNextFontSizeParam(fontSizeParamCopy);
                        }
                    }
                    else
                    {
                        //获取前一个字体枚举；
                        fontSizeParamCopy = fontSizeManager.getLastFontSizeParam(fontSizeParam);

                        while (fontSizeParamCopy.getSize() == fontSizeParam.getSize() && fontSizeParamCopy.getSize() != fontSizeManager.getMinFontSize())
                        {
                            fontSizeParamCopy = fontSizeManager.getLastFontSizeParam(fontSizeParamCopy);
                        }
                    }

                    ((CustomView)view).getCustomTextAttribute().setTextSize(fontSizeParamCopy.getSize(), false);
                    ((CustomView)view).getCustomTextAttribute().setTextSizeName(fontSizeParamCopy.getName(),true);

                    if (_type == ScaleViewType.big)
                    {
                        //当最大字体的时候需要判断是否是条码类型的控件，如果是条码最大字体的设置为false；
                        if (((CustomView)view).getCustomCodeBarAttribute().isBarCodeMaxFontSize())
                        {
                            ((CustomView)view).getCustomCodeBarAttribute().setBarCodeMaxFontSize(false);
                            // Reassigning fontSizeParamCopy matters here, because the name taken
                            // from it further down is the stepped-back one.
                            fontSizeParamCopy = fontSizeManager.getLastFontSizeParam(fontSizeParamCopy);
                            ((CustomView)view).getCustomTextAttribute().setTextSize(fontSizeParamCopy.getSize(), false);
                            ((CustomView)view).getCustomTextAttribute().setTextSizeName(fontSizeParamCopy.getName(),true);
                        }
                    }

                    //打开自由缩放功能；
                    if (((CustomView) view).getCustomViewAttribute().getCustomViewType() ==
                            EditorEnum.CustomViewType.Code)
                    {
                        ((CustomView) view).post(() -> ((CustomView)view).getCustomCodeAttribute().setFreeZoom(true));

                    }

                    // Free zoom was switched off before resizing. For Code views only, it is
                    // turned back on in a posted task rather than inline; Text views keep it off.
                    view.postInvalidate();

                    if (i == editorLayout.getChildCount() - 1)
                    {
                        fontSizeName = fontSizeParamCopy.getName();
                    }
                }
            }
        }

        //保存一步；
        doOperateSave();

        return isEqualTextSizeBuffer ? fontSizeName : "";
    }
    //endregion

    //region 内容居中；
    public void setViewLabelBasedHorizontalCenterAlign()
    {
        // Moves every selected, unlocked view so its center sits at half the layout width, keeping
        // its y. For example, x = 200 in a 400-wide layout. A step is saved only if at least one
        // center actually moved.
        if (!hasViewFocus())
        {
            return;
        }

        //如果含有选中锁定的控件
        if (hasViewLocked())
        {
            GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.has_view_locked)).showMessage();
            return;
        }

        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        //验证是否变更；
        int changeBuffer = 0;

        for (int i = 0; i < editorLayout.getChildCount(); i++)
        {
            View view = editorLayout.getChildAt(i);
            if (view instanceof CustomView)
            {
                if (((CustomView) view).getCustomViewAttribute().isShowLine() &&
                        !((CustomView) view).getCustomViewAttribute().isLocked())
                {
                    float targetX = editorLayout.getWidth() / 2.0f;
                    float currentX = ((CustomView) view).getCustomViewAttribute().getViewCenterPoint()[0];
                    ((CustomView) view).moveViewByCenterPoint(new PointF(targetX, ((CustomView)view).getCustomViewAttribute().getViewCenterPoint()[1]));
                    view.postInvalidate();
                    
                    // The comparison uses the center read before the move. Views already in place
                    // don't count, so repeating the command saves nothing.
                    if (targetX != currentX)
                    {
                        changeBuffer++;
                    }
                }
            }
        }

        if (changeBuffer <=0)
        {
            return;
        }
        
        //保存一步；
        doOperateSave();
    }
    
    /**
     * Same as the horizontal case on the y axis: centers go to half the layout height, and a step
     * is saved only if one moved.
     */
    public void setViewLabelBasedVerticalCenterAlign()
    {
        if (!hasViewFocus())
        {
            return;
        }

        //如果含有选中锁定的控件
        if (hasViewLocked())
        {
            GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.has_view_locked)).showMessage();
            return;
        }

        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        //验证是否变更；
        int changeBuffer = 0;
        for (int i = 0; i < editorLayout.getChildCount(); i++)
        {
            View view = editorLayout.getChildAt(i);
            if (view instanceof CustomView)
            {
                if (((CustomView) view).getCustomViewAttribute().isShowLine() &&
                        !((CustomView) view).getCustomViewAttribute().isLocked())
                {
                    float targetY = editorLayout.getHeight() / 2.0f;
                    float currentY = ((CustomView) view).getCustomViewAttribute().getViewCenterPoint()[1];
                    ((CustomView) view).moveViewByCenterPoint(new PointF(((CustomView)view).getCustomViewAttribute().getViewCenterPoint()[0], targetY));
                    view.postInvalidate();

                    if (targetY != currentY)
                    {
                        changeBuffer++;
                    }
                }
            }
        }

        if (changeBuffer <=0)
        {
            return;
        }

        //保存一步；
        doOperateSave();
    }


    /**
     * Aligns selected, unlocked views to the left edge of the layout. A step is saved only if a
     * center moved.
     */
    public void setViewLabelBasedLeftAlign()
    {
        if (!hasViewFocus())
        {
            return;
        }

        //如果含有选中锁定的控件
        if (hasViewLocked())
        {
            GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.has_view_locked)).showMessage();
            return;
        }

        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        //验证是否变更；
        int changeBuffer = 0;

        for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++)
        {
            View view = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if (view instanceof CustomView)
            {
                if (((CustomView) view).getCustomViewAttribute().isShowLine() &&
                        !((CustomView) view).getCustomViewAttribute().isLocked())
                {
                    // The center is pulled in by half a button width. A 100-wide view with a half
                    // button of 10 gets center 40, so its bounds run from -10 to 90.
                    float targetX = ((CustomView) view).getWidth() / 2.0f - ((CustomView) view).getViewButtonHalfWidth();
                    if (!((CustomView)view).getCustomViewAttribute().getMirrorId().isEmpty())
                    {
                        // A mirror partner that is not the mirror-selected one goes to the
                        // opposite edge, so the pair stays mirrored across the layout. In a
                        // 400-wide layout that same view is centered at 400 - 50 + 10 = 360.
                        if (!((CustomView)view).getCustomViewAttribute().isMirrorSelected())
                        {
                            targetX = editorLayout.getWidth() - ((CustomView)view).getWidth() / 2.0f + ((CustomView)view).getViewButtonHalfWidth();
                        }
                    }
                    
                    float currentX = ((CustomView) view).getCustomViewAttribute().getViewCenterPoint()[0];
                    ((CustomView) view).moveViewByCenterPoint(new PointF(targetX, ((CustomView)view).getCustomViewAttribute().getViewCenterPoint()[1]));
                    view.postInvalidate();

                    if (targetX != currentX)
                    {
                        changeBuffer++;
                    }
                }
            }
        }

        if (changeBuffer <=0)
        {
            return;
        }

        //保存一步；
        doOperateSave();
    }


    public void setViewLabelBasedRightAlign()
    {
        if (!hasViewFocus())
        {
            return;
        }

        //如果含有选中锁定的控件
        if (hasViewLocked())
        {
            GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.has_view_locked)).showMessage();
            return;
        }

        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        //验证是否变更；
        int changeBuffer = 0;
        for (int i = 0; i < editorLayout.getChildCount(); i++)
        {
            View view = editorLayout.getChildAt(i);
            if (view instanceof CustomView)
            {
                if (((CustomView) view).getCustomViewAttribute().isShowLine() &&
                        !((CustomView) view).getCustomViewAttribute().isLocked())
                {
                    // Right edge: a 100-wide view with a half button of 10 is centered at 360 in a
                    // 400-wide layout. A mirror partner that is not mirror-selected gets the left
                    // position instead.
                    float targetX = editorLayout.getWidth() - ((CustomView) view).getWidth() / 2.0f + ((CustomView) view).getViewButtonHalfWidth();
                    if (!((CustomView)view).getCustomViewAttribute().getMirrorId().isEmpty())
                    {
                        if (!((CustomView)view).getCustomViewAttribute().isMirrorSelected())
                        {
                            targetX = ((CustomView)view).getWidth() / 2.0f - ((CustomView)view).getViewButtonHalfWidth();
                        }
                    }
                    float currentX = ((CustomView) view).getCustomViewAttribute().getViewCenterPoint()[0];
                    ((CustomView) view).moveViewByCenterPoint(new PointF(targetX, ((CustomView)view).getCustomViewAttribute().getViewCenterPoint()[1]));
                    view.postInvalidate();
                    
                    if (targetX != currentX)
                    {
                        changeBuffer++;
                    }
                }
            }
        }

        if (changeBuffer <=0)
        {
            return;
        }

        //保存一步；
        doOperateSave();
    }


    public void setViewLabelBasedDownAlign()
    {
        if (!hasViewFocus())
        {
            return;
        }

        //如果含有选中锁定的控件
        if (hasViewLocked())
        {
            GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.has_view_locked)).showMessage();
            return;
        }

        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        //验证是否变更；
        int changeBuffer = 0;
        for (int i = 0; i < editorLayout.getChildCount(); i++)
        {
            View view = editorLayout.getChildAt(i);
            if (view instanceof CustomView)
            {
                if (((CustomView) view).getCustomViewAttribute().isShowLine() &&
                        !((CustomView) view).getCustomViewAttribute().isLocked())
                {
                    // Bottom edge: layout height minus half the view height plus half a button,
                    // e.g. 300 - 40 + 10 = 270 for an 80-high view. A partner that is not
                    // mirror-selected goes to the top position.
                    float targetY = editorLayout.getHeight() - ((CustomView) view).getHeight() / 2.0f + ((CustomView) view).getViewButtonHalfHeight();
                    if (!((CustomView)view).getCustomViewAttribute().getMirrorId().isEmpty())
                    {
                        if (!((CustomView)view).getCustomViewAttribute().isMirrorSelected())
                        {
                            targetY = ((CustomView)view).getHeight() / 2.0f - ((CustomView) view).getViewButtonHalfHeight();
                        }
                    }
                    float currentY = ((CustomView) view).getCustomViewAttribute().getViewCenterPoint()[1];
                    ((CustomView) view).moveViewByCenterPoint(new PointF(((CustomView)view).getCustomViewAttribute().getViewCenterPoint()[0], targetY));
                    view.postInvalidate();
                    
                    if (targetY != currentY)
                    {
                        changeBuffer++;
                    }
                }
            }
        }

        if (changeBuffer <= 0)
        {
            return;
        }

        //保存一步；
        doOperateSave();
    }

    public void setViewLabelBasedUpAlign()
    {
        if (!hasViewFocus())
        {
            return;
        }

        //如果含有选中锁定的控件
        if (hasViewLocked())
        {
            GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.has_view_locked)).showMessage();
            return;
        }

        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        //验证是否变更；
        int changeBuffer = 0;
        for (int i = 0; i < editorLayout.getChildCount(); i++)
        {
            View view = editorLayout.getChildAt(i);
            if (view instanceof CustomView)
            {
                if (((CustomView) view).getCustomViewAttribute().isShowLine() &&
                        !((CustomView) view).getCustomViewAttribute().isLocked())
                {
                    // Top edge: half the view height minus half a button, e.g. 40 - 10 = 30 for an
                    // 80-high view. A partner that is not mirror-selected goes to the bottom
                    // position.
                    float targetY = ((CustomView) view).getHeight() / 2.0f - ((CustomView) view).getViewButtonHalfHeight();
                    if (!((CustomView)view).getCustomViewAttribute().getMirrorId().isEmpty())
                    {
                        if (!((CustomView)view).getCustomViewAttribute().isMirrorSelected())
                        {
                            targetY = editorLayout.getHeight() - ((CustomView) view).getHeight() / 2.0f + ((CustomView) view).getViewButtonHalfHeight();
                        }
                    }
                    float currentY = ((CustomView) view).getCustomViewAttribute().getViewCenterPoint()[1];
                    ((CustomView) view).moveViewByCenterPoint(new PointF(((CustomView)view).getCustomViewAttribute().getViewCenterPoint()[0], targetY));
                    view.postInvalidate();

                    if (targetY != currentY)
                    {
                        changeBuffer++;
                    }
                }
            }
        }

        if (changeBuffer <= 0)
        {
            return;
        }

        //保存一步；
        doOperateSave();
    }

    /**
     * Aligns the left edges of the taking-part views to the leftmost one. It does nothing unless
     * the layout has more than one child, hasViewFocus() is true and multiple selection is on.
     */
    @SuppressWarnings("unused")
    public void setViewObjectBasedLeftAlign()
    {
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        if(editorLayout.getChildCount() > 1 && hasViewFocus() && mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple())
        {
            // One locked view refuses the whole alignment with a message, rather than moving only
            // the unlocked views.
            if(hasViewLocked())
            {
                GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.has_view_locked)).showMessage();
                return;
            }

            int baseLeft = 0;
            boolean isSet = false;

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    // A view takes part only if isShowLine() is true, it is not locked, and it
                    // either has no mirror id or is mirror-selected. The move pass repeats the
                    // same test, so both passes see the same set of views.
                    if (customView.getCustomViewAttribute().isShowLine() &&
                            !customView.getCustomViewAttribute().isLocked() &&
                            (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected())) {
                        // The first matching view seeds baseLeft, so the 0 default never becomes
                        // an edge. With no match nothing moves, because the move pass uses the
                        // same filter.
                        if (!isSet) {
                            baseLeft = customView.getLeft();
                            isSet = true;
                        } else {
                            // This keeps the leftmost edge, e.g. lefts of 40, 25 and 70 give 25.
                            baseLeft = Math.min(customView.getLeft(), baseLeft);
                        }
                    }
                }
            }

            boolean hasProcessViewStep = false;
            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (customView.getCustomViewAttribute().isShowLine() &&
                            !customView.getCustomViewAttribute().isLocked() &&
                            (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected())) {

                        // Views already on the edge are skipped and count as no change.
                        if (baseLeft != customView.getLeft()) {
                            float oldX, newX;

                            oldX = customView.getCustomViewAttribute().getViewCenterPoint()[0];

                            // The centre y stays as it is, and the centre x becomes baseLeft plus
                            // half the width. For example, a view 30 wide gets a centre x of 25 +
                            // 15 = 40. Dividing by 2f keeps odd widths at a half pixel instead of
                            // truncating.
                            customView.moveViewByCenterPoint(new PointF(baseLeft + customView.getWidth() / 2f, customView.getCustomViewAttribute().getViewCenterPoint()[1]));

                            customView.postInvalidate();

                            // Index 0 of the centre point is x. A change is recorded only if the
                            // move actually shifted it.
                            newX = customView.getCustomViewAttribute().getViewCenterPoint()[0];
                            if (oldX != newX) {
                                hasProcessViewStep = true;
                            }
                        }
                    }
                }
            }

            // This pass runs after the move pass, so each follower reflects its partner's final
            // centre. A follower is a view that has a mirror id but is not mirror-selected.
            // Followers were left out of the bounds and the move, so they never set the edge
            // themselves.
            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (!customView.getCustomViewAttribute().getMirrorId().isEmpty() && !customView.getCustomViewAttribute().isMirrorSelected()) {
                        for (int j = 0; j < editorLayout.getChildCount(); j++) {
                            View v = editorLayout.getChildAt(j);
                            if (v instanceof CustomView) {
                                CustomView cv = (CustomView) v;
                                if (cv.getCustomViewAttribute().getMirrorId().equals(customView.getCustomViewAttribute().getMirrorId())) {
                                    if (cv.getCustomViewAttribute().isMirrorSelected()) {
                                        float newViewCenterY, newViewCenterX;
                                        // The follower's centre is its partner's centre reflected
                                        // through the layout centre. For example, in a 400 x 300
                                        // layout a partner at (100, 50) puts the follower at (300,
                                        // 250).
                                        newViewCenterY = editorLayout.getHeight() - cv.getCustomViewAttribute().getViewCenterPoint()[1];
                                        newViewCenterX = editorLayout.getWidth() - cv.getCustomViewAttribute().getViewCenterPoint()[0];
                                        customView.moveViewByCenterPoint(new PointF(newViewCenterX, newViewCenterY));
                                        // This is set without comparing positions, so a save
                                        // follows whenever a follower has a mirror-selected
                                        // partner, even if nothing shifted.
                                        hasProcessViewStep = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The save runs only when some view or follower was marked as moved.
            if (hasProcessViewStep) {
                doOperateSave();
            }
        }
    }

    /**
     * Centres the taking-part views horizontally on the middle of their joint span, from the
     * smallest left to the largest right. It has the same preconditions and lock check as the left
     * alignment.
     */
    @SuppressWarnings("unused")
    public void setViewObjectBasedHorizontalCenterAlign()
    {
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        if(editorLayout.getChildCount() > 1 && hasViewFocus() && mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple())
        {
            if(hasViewLocked())
            {
                GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.has_view_locked)).showMessage();
                return;
            }

            int baseLeft = 0;
            int baseRight = 0;

            boolean isSet = false;

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (customView.getCustomViewAttribute().isShowLine() &&
                            !customView.getCustomViewAttribute().isLocked() &&
                            (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected())) {
                        if (!isSet) {
                            baseLeft = customView.getLeft();
                            baseRight = customView.getRight();
                            isSet = true;
                        } else {
                            baseLeft = Math.min(customView.getLeft(), baseLeft);
                            baseRight = Math.max(customView.getRight(), baseRight);
                        }
                    }
                }
            }

            boolean hasProcessViewStep = false;
            // Float division keeps half pixels. For example, lefts of 10 and 50 with rights of 40
            // and 111 give (10 + 111) / 2 = 60.5.
            float newCenterX = (baseLeft + baseRight) / 2f;

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (customView.getCustomViewAttribute().isShowLine() &&
                            !customView.getCustomViewAttribute().isLocked() &&
                            (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected())) {
                        float oldX, newX;
                        oldX = customView.getCustomViewAttribute().getViewCenterPoint()[0];

                        // Every taking-part view is moved, even one already centred. A change is
                        // counted only if its centre x differs afterwards.
                        customView.moveViewByCenterPoint(new PointF(newCenterX, customView.getCustomViewAttribute().getViewCenterPoint()[1]));

                        customView.postInvalidate();

                        newX = customView.getCustomViewAttribute().getViewCenterPoint()[0];

                        if (oldX != newX) {
                            hasProcessViewStep = true;
                        }
                    }
                }
            }

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (!customView.getCustomViewAttribute().getMirrorId().isEmpty() && !customView.getCustomViewAttribute().isMirrorSelected()) {
                        for (int j = 0; j < editorLayout.getChildCount(); j++) {
                            View v = editorLayout.getChildAt(j);
                            if (v instanceof CustomView) {
                                CustomView cv = (CustomView) v;
                                if (cv.getCustomViewAttribute().getMirrorId().equals(customView.getCustomViewAttribute().getMirrorId())) {
                                    if (cv.getCustomViewAttribute().isMirrorSelected()) {
                                        float newViewCenterY, newViewCenterX;
                                        newViewCenterY = editorLayout.getHeight() - cv.getCustomViewAttribute().getViewCenterPoint()[1];
                                        newViewCenterX = editorLayout.getWidth() - cv.getCustomViewAttribute().getViewCenterPoint()[0];
                                        customView.moveViewByCenterPoint(new PointF(newViewCenterX, newViewCenterY));
                                        hasProcessViewStep = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (hasProcessViewStep) {
                doOperateSave();
            }
        }
    }

    /**
     * Centres the taking-part views vertically on the middle of their joint span, from the
     * smallest top to the largest bottom. It has the same preconditions and lock check as the left
     * alignment.
     */
    @SuppressWarnings("unused")
    public void setViewObjectBasedVerticalCenterAlign()
    {
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        if(editorLayout.getChildCount() > 1 && hasViewFocus() && mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple())
        {
            if(hasViewLocked())
            {
                GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.has_view_locked)).showMessage();
                return;
            }

            int baseTop = 0;
            int baseBottom = 0;

            boolean isSet = false;

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (customView.getCustomViewAttribute().isShowLine() &&
                            !customView.getCustomViewAttribute().isLocked() &&
                            (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected())) {
                        if (!isSet) {
                            baseTop = customView.getTop();
                            baseBottom = customView.getBottom();
                            isSet = true;
                        } else {
                            baseTop = Math.min(customView.getTop(), baseTop);
                            baseBottom = Math.max(customView.getBottom(), baseBottom);
                        }
                    }
                }
            }

            boolean hasProcessViewStep = false;
            // For example, tops of 20 and 60 with bottoms of 50 and 100 give a centre y of 60.
            float newCenterY = (baseTop + baseBottom) / 2f;

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (customView.getCustomViewAttribute().isShowLine() &&
                            !customView.getCustomViewAttribute().isLocked() &&
                            (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected())) {
                        float oldY;
                        oldY = customView.getCustomViewAttribute().getViewCenterPoint()[1];

                        customView.moveViewByCenterPoint(new PointF(customView.getCustomViewAttribute().getViewCenterPoint()[0], newCenterY));

                        customView.postInvalidate();

                        // This compares the target with the old centre rather than rereading the
                        // centre after the move, so a change is counted whenever the two differ.
                        if (newCenterY != oldY) {
                            hasProcessViewStep = true;
                        }
                    }
                }
            }

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (!customView.getCustomViewAttribute().getMirrorId().isEmpty() && !customView.getCustomViewAttribute().isMirrorSelected()) {
                        for (int j = 0; j < editorLayout.getChildCount(); j++) {
                            View v = editorLayout.getChildAt(j);
                            if (v instanceof CustomView) {
                                CustomView cv = (CustomView) v;
                                if (cv.getCustomViewAttribute().getMirrorId().equals(customView.getCustomViewAttribute().getMirrorId())) {
                                    if (cv.getCustomViewAttribute().isMirrorSelected()) {
                                        float newViewCenterY, newViewCenterX;
                                        newViewCenterY = editorLayout.getHeight() - cv.getCustomViewAttribute().getViewCenterPoint()[1];
                                        newViewCenterX = editorLayout.getWidth() - cv.getCustomViewAttribute().getViewCenterPoint()[0];
                                        customView.moveViewByCenterPoint(new PointF(newViewCenterX, newViewCenterY));
                                        hasProcessViewStep = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (hasProcessViewStep) {
                doOperateSave();
            }
        }
    }

    /**
     * Aligns the right edges of the taking-part views to the largest getRight() among them. It has
     * the same preconditions and lock check as the left alignment.
     */
    @SuppressWarnings("unused")
    public void setViewObjectBasedRightAlign()
    {
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        if(editorLayout.getChildCount() > 1 && hasViewFocus() && mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple())
        {
            if(hasViewLocked())
            {
                GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.has_view_locked)).showMessage();
                return;
            }

            int baseRight = 0;
            boolean isSet = false;

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (customView.getCustomViewAttribute().isShowLine() &&
                            !customView.getCustomViewAttribute().isLocked() &&
                            (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected())) {
                        if (!isSet) {
                            baseRight = customView.getRight();
                            isSet = true;
                        } else {
                            baseRight = Math.max(customView.getRight(), baseRight);
                        }
                    }
                }
            }

            boolean hasProcessViewStep = false;

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (customView.getCustomViewAttribute().isShowLine() &&
                            !customView.getCustomViewAttribute().isLocked() &&
                            (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected())) {

                        if (baseRight != customView.getRight()) {
                            float oldX, newX;

                            // Index 0 of the centre point is x, the only axis this alignment
                            // moves.
                            oldX = customView.getCustomViewAttribute().getViewCenterPoint()[0];

                            // This shifts by the gap instead of setting a centre, and the centre y
                            // stays unchanged. For example, rights of 80 and 120 move the first
                            // view by +40.
                            customView.moveViewByCenterOffset(baseRight - customView.getRight(), 0);

                            customView.postInvalidate();

                            newX = customView.getCustomViewAttribute().getViewCenterPoint()[0];
                            if (oldX != newX) {
                                hasProcessViewStep = true;
                            }
                        }
                    }
                }
            }

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (!customView.getCustomViewAttribute().getMirrorId().isEmpty() && !customView.getCustomViewAttribute().isMirrorSelected()) {
                        for (int j = 0; j < editorLayout.getChildCount(); j++) {
                            View v = editorLayout.getChildAt(j);
                            if (v instanceof CustomView) {
                                CustomView cv = (CustomView) v;
                                if (cv.getCustomViewAttribute().getMirrorId().equals(customView.getCustomViewAttribute().getMirrorId())) {
                                    if (cv.getCustomViewAttribute().isMirrorSelected()) {
                                        float newViewCenterY, newViewCenterX;
                                        newViewCenterY = editorLayout.getHeight() - cv.getCustomViewAttribute().getViewCenterPoint()[1];
                                        newViewCenterX = editorLayout.getWidth() - cv.getCustomViewAttribute().getViewCenterPoint()[0];
                                        customView.moveViewByCenterPoint(new PointF(newViewCenterX, newViewCenterY));
                                        hasProcessViewStep = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (hasProcessViewStep) {
                doOperateSave();
            }
        }
    }

    /**
     * Aligns the bottom edges of the taking-part views to the largest getBottom(), which is the
     * lowest edge since Android view y grows downward. It has the same preconditions and lock
     * check as the left alignment.
     */
    @SuppressWarnings("unused")
    public void setViewObjectBasedDownAlign()
    {
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        if(editorLayout.getChildCount() > 1 && hasViewFocus() && mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple()) {
            if(hasViewLocked()) {
                GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.has_view_locked)).showMessage();
                return;
            }

            int baseBottom = 0;
            boolean isSet = false;

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (customView.getCustomViewAttribute().isShowLine() &&
                            !customView.getCustomViewAttribute().isLocked() &&
                            (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected())) {
                        if (!isSet) {
                            baseBottom = customView.getBottom();
                            isSet = true;
                        } else {
                            baseBottom = Math.max(customView.getBottom(), baseBottom);
                        }
                    }
                }
            }

            boolean hasProcessViewStep = false;

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (customView.getCustomViewAttribute().isShowLine() &&
                            !customView.getCustomViewAttribute().isLocked() &&
                            (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected())) {

                        if (baseBottom != customView.getBottom()) {
                            float oldY, newY;
                            oldY = customView.getCustomViewAttribute().getViewCenterPoint()[1];

                            // For example, bottoms of 90 and 150 move the first view down by 60,
                            // with the centre x unchanged.
                            customView.moveViewByCenterOffset(0, baseBottom - customView.getBottom());

                            customView.postInvalidate();

                            newY = customView.getCustomViewAttribute().getViewCenterPoint()[1];
                            if (oldY != newY) {
                                hasProcessViewStep = true;
                            }
                        }
                    }
                }
            }

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (!customView.getCustomViewAttribute().getMirrorId().isEmpty() && !customView.getCustomViewAttribute().isMirrorSelected()) {
                        for (int j = 0; j < editorLayout.getChildCount(); j++) {
                            View v = editorLayout.getChildAt(j);
                            if (v instanceof CustomView) {
                                CustomView cv = (CustomView) v;
                                if (cv.getCustomViewAttribute().getMirrorId().equals(customView.getCustomViewAttribute().getMirrorId())) {
                                    if (cv.getCustomViewAttribute().isMirrorSelected()) {
                                        float newViewCenterY, newViewCenterX;
                                        newViewCenterY = editorLayout.getHeight() - cv.getCustomViewAttribute().getViewCenterPoint()[1];
                                        newViewCenterX = editorLayout.getWidth() - cv.getCustomViewAttribute().getViewCenterPoint()[0];
                                        customView.moveViewByCenterPoint(new PointF(newViewCenterX, newViewCenterY));
                                        hasProcessViewStep = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (hasProcessViewStep) {
                doOperateSave();
            }
        }
    }

    /**
     * Aligns the top edges of the taking-part views to the smallest getTop(), which is the highest
     * edge on screen. It has the same preconditions and lock check as the left alignment.
     */
    @SuppressWarnings("unused")
    public void setViewObjectBasedUpAlign()
    {
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        if(editorLayout.getChildCount() > 1 && hasViewFocus() && mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple()) {
            if(hasViewLocked()) {
                GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.has_view_locked)).showMessage();
                return;
            }

            int baseTop = 0;
            boolean isSet = false;

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (customView.getCustomViewAttribute().isShowLine() &&
                            !customView.getCustomViewAttribute().isLocked() &&
                            (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected())) {
                        if (!isSet) {
                            baseTop = customView.getTop();
                            isSet = true;
                        } else {
                            baseTop = Math.min(customView.getTop(), baseTop);
                        }
                    }
                }
            }

            boolean hasProcessViewStep = false;

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (customView.getCustomViewAttribute().isShowLine() &&
                            !customView.getCustomViewAttribute().isLocked() &&
                            (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected())) {

                        if (baseTop != customView.getTop()) {
                            float oldY, newY;
                            oldY = customView.getCustomViewAttribute().getViewCenterPoint()[1];

                            // The centre x stays as it is, and the centre y becomes baseTop plus
                            // half the height. For example, a top of 15 and a height of 40 give a
                            // centre y of 35.
                            customView.moveViewByCenterPoint(new PointF(customView.getCustomViewAttribute().getViewCenterPoint()[0], baseTop + customView.getHeight() / 2f));

                            customView.postInvalidate();

                            newY = customView.getCustomViewAttribute().getViewCenterPoint()[1];
                            if (oldY != newY) {
                                hasProcessViewStep = true;
                            }
                        }
                    }
                }
            }

            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    if (!customView.getCustomViewAttribute().getMirrorId().isEmpty() && !customView.getCustomViewAttribute().isMirrorSelected()) {
                        for (int j = 0; j < editorLayout.getChildCount(); j++) {
                            View v = editorLayout.getChildAt(j);
                            if (v instanceof CustomView) {
                                CustomView cv = (CustomView) v;
                                if (cv.getCustomViewAttribute().getMirrorId().equals(customView.getCustomViewAttribute().getMirrorId())) {
                                    if (cv.getCustomViewAttribute().isMirrorSelected()) {
                                        float newViewCenterY, newViewCenterX;
                                        newViewCenterY = editorLayout.getHeight() - cv.getCustomViewAttribute().getViewCenterPoint()[1];
                                        newViewCenterX = editorLayout.getWidth() - cv.getCustomViewAttribute().getViewCenterPoint()[0];
                                        customView.moveViewByCenterPoint(new PointF(newViewCenterX, newViewCenterY));
                                        hasProcessViewStep = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (hasProcessViewStep) {
                doOperateSave();
            }
        }
    }

    /**
     * 元素对象移动定位 根据水平平均等距线
     */
    public void setViewObjectBasedHorizontalEqualization() {
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        // 获取到布局中有几个子视图
        int childCount = editorLayout.getChildCount();
        // The method needs more than one child, a focused view and multiple-selection mode.
        // Otherwise it does nothing and shows no message.
        if (childCount > 1 && hasViewFocus() && mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple()) {
            // 判断是否存在已锁定的元素
            if (hasViewLocked()) {
                // The whole operation is refused while hasViewLocked reports true, even if the
                // locked view would not take part.
                GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.has_view_locked)).showMessage();
                return;
            }
            // Candidates are kept sorted by left edge through insertion. The strict comparison
            // places equal left edges after the existing entries, so the layout order is kept
            // among ties.
            List<CustomView> list = new ArrayList<>();
            int total = 0;
            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View childAt = editorLayout.getChildAt(i);
                if (childAt instanceof CustomView) {
                    CustomView customView = (CustomView) childAt;
                    // 显示边框
                    if (customView.getCustomViewAttribute().isShowLine() && !customView.getCustomViewAttribute().isLocked()) {
                        // 镜像读取有效镜像
                        if (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected()) {
                            // 按距离顺序进行插入
                            if (list.size() == 0) list.add(customView);
                            else {
                                int selectedIndex = list.size();
                                for (int j = 0; j < list.size(); j++) {
                                    // 先计算需要插入的位置
                                    if (customView.getLeft() < list.get(j).getLeft()) {
                                        selectedIndex = j;
                                        break;
                                    }
                                }
                                list.add(selectedIndex, customView);
                            }
                            total++;
                        }
                    }
                }
            }
            // With two or fewer candidates there is no middle view to space out.
            if (list.size() <= 2) {
                return;
            }
            // Sums the gaps between horizontal neighbours. Overlapping neighbours add negative
            // gaps. Example: A[0,10], B[15,25], C[40,50] gives 5 + 15 = 20, so the average is 10,
            // and B is moved so that its left edge is at 10 + 10 = 20 (centre 25).
            int Left_Right = 0;
            // 先计算出所有元素的距离
            for (int k = 0; k < list.size() - 1; k++) {
                int i1 = k + 1;
                if (i1 < list.size()) {
                    Left_Right += (list.get(i1).getLeft() - list.get(k).getRight());
                }
            }
            // 计算平均间距
            int averageDistance = ConversionUtils.MathFloat(Left_Right / (float) (total - 1));
            int move = 0;
            for (int s = 0; s < list.size(); s++) {
                // The leftmost and rightmost views are fixed anchors. Only the views between them
                // are spaced out.
                if (s != 0 && s != list.size() - 1) {
                    // 获取前一个元素和当前元素
                    CustomView previousView = list.get(s - 1);
                    CustomView currentView = list.get(s);

                    // The centre is captured before moving so that move only counts views whose
                    // position actually changed.
                    float x = currentView.getCustomViewAttribute().getViewCenterPoint()[0];

                    if (currentView.getCustomViewAttribute().getMirrorId().isEmpty() || currentView.getCustomViewAttribute().isMirrorSelected()) {
                        // 移动元素
                        currentView.moveViewByCenterPoint(new PointF(previousView.getRight() + averageDistance + (currentView.getWidth() / 2f), currentView.getCustomViewAttribute().getViewCenterPoint()[1]));

                        if (x != currentView.getCustomViewAttribute().getViewCenterPoint()[0]) {
                            move++;
                        }
                    }
                }
            }
            // 判断是否存在未选中的镜像，重新计算其位置
            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View childAt = editorLayout.getChildAt(i);
                if (childAt instanceof CustomView) {
                    CustomView customView = (CustomView) childAt;
                    // 读取未选中的镜像
                    if ((!customView.getCustomViewAttribute().getMirrorId().isEmpty() && !customView.getCustomViewAttribute().isMirrorSelected())) {
                        for (int j = 0; j < editorLayout.getChildCount(); j++) {
                            View view = editorLayout.getChildAt(j);
                            if (view instanceof CustomView) {
                                CustomView view1 = (CustomView) view;
                                if (view1.getCustomViewAttribute().getMirrorId().equals(customView.getCustomViewAttribute().getMirrorId())) {
                                    // 计算中心点位置
                                    if (view1.getCustomViewAttribute().isMirrorSelected()) {
                                        float y = editorLayout.getHeight() - view1.getCustomViewAttribute().getViewCenterPoint()[1];
                                        float x = editorLayout.getWidth() - view1.getCustomViewAttribute().getViewCenterPoint()[0];
                                        customView.moveViewByCenterPoint(new PointF(x, y));
                                        // This counts even when the mirror was already in place,
                                        // so the save runs whenever a selected partner exists.
                                        move++;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Nothing is saved when no view or mirror was repositioned.
            if (move <= 0) return;
            doOperateSave();
        }
    }

    /**
     * 元素对象移动定位 根据垂直平均等距线
     */
    public void setViewObjectBasedVerticalEqualization() {
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        // 获取到布局中有几个子视图
        int childCount = editorLayout.getChildCount();
        if (childCount > 1 && hasViewFocus() && mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple()) {
            // 判断是否存在不可移动的元素
            if (hasViewLocked()) {
                GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.has_view_locked)).showMessage();
                return;
            }
            List<CustomView> list = new ArrayList<>();
            int total = 0;
            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View childAt = editorLayout.getChildAt(i);
                if (childAt instanceof CustomView) {
                    CustomView customView = (CustomView) childAt;
                    // 显示边框
                    if (customView.getCustomViewAttribute().isShowLine() && !customView.getCustomViewAttribute().isLocked()) {
                        // 镜像读取有效镜像
                        if (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected()) {
                            // 按Y轴进行距离进行排序
                            if (list.size() == 0) list.add(customView);
                            else {
                                int selectedIndex = list.size();
                                for (int j = 0; j < list.size(); j++) {
                                    // 先计算需要插入的位置
                                    if (customView.getTop() < list.get(j).getTop()) {
                                        selectedIndex = j;
                                        break;
                                    }
                                }
                                list.add(selectedIndex, customView);
                            }
                            total++;
                        }
                    }
                }
            }
            if (list.size() <= 2) {
                return;
            }
            // 计算元素总间距
            int Top_Bottom = 0;
            for (int k = 0; k < list.size() - 1; k++) {
                int i2 = k + 1;
                if (i2 < list.size()) {
                    Top_Bottom += (list.get(i2).getTop() - list.get(k).getBottom());
                }
            }
            // 获取到平均元素总间距
            int averageDistance = ConversionUtils.MathFloat(Top_Bottom / (float) (total - 1));
            int move = 0;
            for (int s = 0; s < list.size(); s++) {
                // The topmost and bottommost views stay in place as anchors.
                if (s != 0 && s != list.size() - 1) {
                    // 获取前一个元素和当前元素
                    CustomView previousView = list.get(s - 1);
                    CustomView currentView = list.get(s);
                    float y = currentView.getCustomViewAttribute().getViewCenterPoint()[1];
                    if (currentView.getCustomViewAttribute().getMirrorId().isEmpty() || currentView.getCustomViewAttribute().isMirrorSelected()) {
                        // 移动元素
                        currentView.moveViewByCenterPoint(new PointF(currentView.getCustomViewAttribute().getViewCenterPoint()[0], previousView.getBottom() + averageDistance + (currentView.getHeight() / 2f)));
                        if (y != currentView.getCustomViewAttribute().getViewCenterPoint()[1]) {
                            move++;
                        }
                    }
                }
            }
            // 判断是否存在未选中的镜像，重新计算其位置
            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View childAt = editorLayout.getChildAt(i);
                if (childAt instanceof CustomView) {
                    CustomView customView = (CustomView) childAt;
                    // Unselected mirrors are reflected through the layout centre from their
                    // selected partner, as in the horizontal version.
                    if ((!customView.getCustomViewAttribute().getMirrorId().isEmpty() && !customView.getCustomViewAttribute().isMirrorSelected())) {
                        for (int j = 0; j < editorLayout.getChildCount(); j++) {
                            View view = editorLayout.getChildAt(j);
                            if (view instanceof CustomView) {
                                CustomView view1 = (CustomView) view;
                                if (view1.getCustomViewAttribute().getMirrorId().equals(customView.getCustomViewAttribute().getMirrorId())) {
                                    // 计算中心点位置
                                    if (view1.getCustomViewAttribute().isMirrorSelected()) {
                                        float h = editorLayout.getHeight() - view1.getCustomViewAttribute().getViewCenterPoint()[1];
                                        float w = editorLayout.getWidth() - view1.getCustomViewAttribute().getViewCenterPoint()[0];
                                        customView.moveViewByCenterPoint(new PointF(w, h));
                                        move++;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // A save happens only if something was moved or re-mirrored.
            if (move <= 0) return;
            doOperateSave();
        }
    }

    /**
     * 移动选中对象（上下左右）
     *
     * @param align 移动方向
     * @return 有元素移动时为移动前、移动后的属性（含镜像元素），否则为null
     */
    public List<HashMap<CustomView, CustomAllAttributeManager>> setViewMovePosition(ISettingAlignInterface.ViewAlign align) {
        if (!hasViewFocus()) return null;
        // 判断是否存在不可移动的元素
        if (hasViewLocked()) {
            GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.has_view_locked)).showMessage();
            return null;
        }
        HashMap<CustomView, CustomAllAttributeManager> oldValue = new HashMap<>();
        for (CustomView customView : getAllViews()) {
            oldValue.put(customView, customView.doCloneAllAttribute());
        }
        // Produces a unit step on one axis. Any other align value leaves (0, 0).
        int x = 0, y = 0;
        switch (align) {
            case LEFT:
                x = -1;
                break;
            case RIGHT:
                x = 1;
                break;
            case UP:
                y = -1;
                break;
            case DOWN:
                y = 1;
                break;
        }
        // The offset that is applied is the point returned here, not the raw unit step.
        Point movePoint = mViewsEditorLayout.doCheckDraggingCenterPoint(x, y);
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        int move = 0;
        for (int j = 0; j < editorLayout.getChildCount(); j++) {
            View childAt = editorLayout.getChildAt(j);
            if (childAt instanceof CustomView) {
                CustomView customView = (CustomView) childAt;
                // 显示边框
                if (customView.getCustomViewAttribute().isShowLine() && !customView.getCustomViewAttribute().isLocked()) {

                    float x1 = customView.getCustomViewAttribute().getViewCenterPoint()[0];
                    float y1 = customView.getCustomViewAttribute().getViewCenterPoint()[1];

                    // move全局移动
                    float x2 = x1 + movePoint.x;
                    float y2 = y1 + movePoint.y;
                    customView.moveViewByCenterPoint(new PointF(x2, y2));
                    customView.postInvalidate();

                    // 如果存在镜像 全部一次移动在一起
                    for (int k = 0; k < editorLayout.getChildCount(); k++) {
                        View childAt1 = editorLayout.getChildAt(k);
                        if (childAt1 instanceof CustomView) {
                            CustomView customView1 = ((CustomView) childAt1);
                            if ((!customView1.getCustomViewAttribute().getMirrorId().isEmpty() && !customView1.getCustomViewAttribute().isMirrorSelected())) {
                                if (customView1.getCustomViewAttribute().getMirrorId().equals(customView.getCustomViewAttribute().getMirrorId())) {
                                    // 计算中心点位置
                                    float mirrorX1 = customView1.getCustomViewAttribute().getViewCenterPoint()[0];
                                    float mirrorY1 = customView1.getCustomViewAttribute().getViewCenterPoint()[1];

                                    // move镜像移动（反向移动）
                                    float mirrorX2 = mirrorX1 - movePoint.x;
                                    float mirrorY2 = mirrorY1 - movePoint.y;
                                    customView1.moveViewByCenterPoint(new PointF(mirrorX2, mirrorY2));
                                    customView1.postInvalidate();
                                }
                            }
                        }
                    }


                    // Only changes to the selected views decide whether anything moved. Mirror moves
                    // do not count, and this method does not call doOperateSave.
                    if (x1 != customView.getCustomViewAttribute().getViewCenterPoint()[0] || y1 != customView.getCustomViewAttribute().getViewCenterPoint()[1]) {
                        move++;
                    }
                }
            }
        }
        if (move == 0) {
            return null;
        }
        HashMap<CustomView, CustomAllAttributeManager> beforeValue = new HashMap<>();
        HashMap<CustomView, CustomAllAttributeManager> afterValue = new HashMap<>();
        for (CustomView customView : getAllViews()) {
            CustomAllAttributeManager after = customView.doCloneAllAttribute();
            CustomAllAttributeManager before = oldValue.get(customView);
            if (before != null && !isSameAttributes(before, after)) {
                beforeValue.put(customView, before);
                afterValue.put(customView, after);
            }
        }
        List<HashMap<CustomView, CustomAllAttributeManager>> result = new ArrayList<>();
        result.add(beforeValue);
        result.add(afterValue);
        return result;
    }

    /**
     * 设置二维码（条形码）宽度
     */
    public boolean setCodeViewScaleWidth(CustomView mCustomView, int codeWidth, boolean isSave) {
        // Unlike its siblings, this method has no null or view-type check, so the caller must pass
        // a code view. It always returns true.
        if (mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode) {
            // 按原始比例计算高度
            mCustomView.getCustomViewAttribute().setViewStartHeight(ConversionUtils.MathFloat(codeWidth / mCustomView.getCustomImageAttribute().getImageOriginalProportion()), false);
        }
        // QR and DM codes are kept square, so the height equals the width.
        if (mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode || mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode) {
            mCustomView.getCustomViewAttribute().setViewStartHeight(codeWidth, false);
        }
        // The width is set last and is the only setter called with true, the same pattern used in
        // setImageViewScaleWidth and setViewTextSize.
        mCustomView.getCustomViewAttribute().setViewStartWidth(codeWidth, true);
        mCustomView.postInvalidate();
        if (isSave) doOperateSave();
        return true;
    }

    public void setCodeViewAntiWhite(CustomView mCustomView, boolean antiWhite, boolean isSave) {
        if (mCustomView == null) return;
        if (mCustomView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Code) {
            return;
        }
        mCustomView.getCustomCodeAttribute().setCodeAntiWhite(antiWhite);
        mCustomView.postInvalidate();
        if (isSave) doOperateSave();
    }

    public void setCodeViewFreeZoom(CustomView mCustomView, boolean freeZoom, boolean isSave) {
        if (mCustomView == null) return;
        if (mCustomView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Code) {
            return;
        }
        mCustomView.getCustomCodeAttribute().setFreeZoom(freeZoom);
        if (isSave) doOperateSave();
    }

    public void setCodeViewFaultTolerance(CustomView mCustomView, ErrorCorrectionLevel level, boolean isSave) {
        if (mCustomView == null) return;
        if (mCustomView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Code) {
            return;
        }
        mCustomView.getCustomCodeAttribute().setErrorCorrectionLevel(level);
        mCustomView.postInvalidate();
        if (isSave) doOperateSave();
    }

    /**
     * 设置参数（图片、贴纸）
     */
    public void setImageViewScaleWidth(CustomView customView, int viewStartWidth, int viewStartHeight, boolean isSave) {
        if (customView == null) return;
        if (customView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Image && customView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Sticker) {
            return;
        }
        customView.getCustomViewAttribute().setViewStartWidth(viewStartWidth, false);
        customView.getCustomViewAttribute().setViewStartHeight(viewStartHeight, true);
        customView.postInvalidate();
        if (isSave) doOperateSave();
    }

    /**
     * 设置字体样式 fontName 字体名称
     */
    public void setViewTextTypeface(CustomView customView, String fontName, boolean isSave) {
        if (customView == null) return;
        // The untrimmed name is compared with the stored trimmed name. A name with surrounding
        // spaces therefore never matches and is always applied again.
        if (fontName.equals(customView.getCustomTextAttribute().getTextFontName())) {
            return;
        }
        Typeface tf = BaseApplication.fontStyleListCache.get(fontName.trim());

        customView.getCustomTextAttribute().setTextFontName(fontName.trim());
        customView.getCustomTextAttribute().setTextTypeface(tf);
        customView.postInvalidate();
        if (isSave) doOperateSave();
    }

    /**
     * This overload never calls doOperateSave.
     */
    public void setViewTextTypeface(CustomView customView, FontEntity entity) {
        if (customView == null) return;
        Typeface t = null;
        String localPath = entity.getLocalPath();
        // Font id "0" selects the bundled default asset font and clears the font URL.
        if (entity.getFontId().equals("0")) {
            //默认字体处理
            customView.getCustomTextAttribute().setTextFontId("0");
            customView.getCustomTextAttribute().setTextFontUrl("");
            customView.getCustomTextAttribute().setTextFontName(mContext.getResources().getString(R.string.def_font));
            t = Typeface.createFromAsset(customView.getContext().getAssets(), "font/typeface_default.ttf");
        } else {
            // With no local path, the name and URL are left unchanged, but the id is still
            // overwritten below and the old typeface is kept.
            if (!TextUtils.isEmpty(localPath)) {
                t = Typeface.createFromFile(localPath);
                customView.getCustomTextAttribute().setTextFontId(entity.getFontId());
                customView.getCustomTextAttribute().setTextFontUrl(entity.getResourceUrl());
                customView.getCustomTextAttribute().setTextFontName(entity.getFontName());
            }
        }
        customView.getCustomTextAttribute().setTextFontId(entity.getFontId());
        if (t != null) customView.getCustomTextAttribute().setTextTypeface(t);
        customView.postInvalidate();
    }


    /**
     * 设置标签编辑器子视图字体大小 fontSizeName 字体大小名称
     */
    public void setViewTextSize(CustomView customView, float fontSize, String fontSizeName, boolean isSave) {
        // Input is rejected before the null check, so a non-positive size or an empty name ends
        // the call even for a null view.
        if (fontSize <= 0 || fontSizeName.isEmpty()) return;
        if (customView == null) return;
        customView.getCustomTextAttribute().setTextSize(fontSize, false);
        customView.getCustomTextAttribute().setTextSizeName(fontSizeName, true);
        if (isSave) doOperateSave();
    }

    /**
     * 设置字体样式
     */
    public void setViewTextFontStyle(CustomView customView, boolean isBold, boolean isItalic, boolean isUnderLine, boolean isDeleteLine, boolean isSave) {
        if (customView == null) return;
        customView.getCustomTextAttribute().setTextBold(isBold);
        customView.getCustomTextAttribute().setTextItalic(isItalic);
        customView.getCustomTextAttribute().setTextUnderLine(isUnderLine);
        customView.getCustomTextAttribute().setTextDeleteLine(isDeleteLine);
        customView.postInvalidate();
        if (isSave) doOperateSave();
    }

    /**
     * 设置表格文本 - （排列方式）
     */
    public void setFormViewTextHorizontalAlign(CustomView customView, EditorEnum.HorizontalAlign align, boolean isSave) {
        if (customView == null) return;
        // The cast requires a form view. Any other child view throws ClassCastException.
        CustomFormView formView = (CustomFormView) customView.getChildrenView();
        List<CustomFormViewItem> list = formView.getCustomFormViewItemSelectedList();
        // Only the selected cells change. With an empty selection the method still redraws and, if
        // isSave is set, saves.
        for (CustomFormViewItem item : list) {
            CustomFormItemAttribute itemAttribute = item.getCustomFormItemAttribute();
            if (itemAttribute.getHorizontalAlign() == align) continue;
            itemAttribute.setHorizontalAlign(align);
        }
        customView.postInvalidate();
        if (isSave) doOperateSave();
    }

    /**
     * 设置表格文本 - （垂直对齐方式）
     */
    public void setFormViewTextVerticalAlign(CustomView customView, EditorEnum.VerticalAlign align, boolean isSave) {
        if (customView == null) return;
        CustomFormView formView = (CustomFormView) customView.getChildrenView();
        List<CustomFormViewItem> list = formView.getCustomFormViewItemSelectedList();
        for (CustomFormViewItem item : list) {
            CustomFormItemAttribute itemAttribute = item.getCustomFormItemAttribute();
            if (itemAttribute.getVerticalAlign() == align) continue;
            itemAttribute.setVerticalAlign(align);
        }
        customView.postInvalidate();
        if (isSave) doOperateSave();
    }

    /**
     * 设置表格文本 - （文本大小）
     */
    public void setFormViewTextSize(CustomView customView, String fontSizeName, boolean isSave) {
        // An empty size name is rejected before the view is examined.
        if (fontSizeName.isEmpty()) return;
        if (customView == null) return;
        CustomFormView formView = (CustomFormView) customView.getChildrenView();
        List<CustomFormViewItem> formViewItems = formView.getCustomFormViewItemSelectedList();
        for (CustomFormViewItem formViewItem : formViewItems) {
            formViewItem.getCustomFormItemAttribute().setFontSizeName(fontSizeName);
        }
        customView.postInvalidate();
        if (isSave) doOperateSave();
    }

    /**
     * 设置表格文本 - （文本样式）
     */
    public void setFormViewTextFontStyle(CustomView customView, boolean isBold, boolean isItalic, boolean isUnderLine, boolean isDeleteLine, boolean isSave) {
        if (customView == null) return;
        // 获取选中的文本单元格
        CustomFormView formView = (CustomFormView) customView.getChildrenView();
        List<CustomFormViewItem> formViewItems = formView.getCustomFormViewItemSelectedList();
        for (CustomFormViewItem formViewItem : formViewItems) {
            CustomFormItemAttribute attribute = formViewItem.getCustomFormItemAttribute();
            attribute.setBold(isBold);
            attribute.setItalic(isItalic);
            attribute.setUnderLine(isUnderLine);
            attribute.setDeleteLine(isDeleteLine);
        }
        customView.postInvalidate();
        if (isSave) doOperateSave();
    }

    /**
     * 设置表格文本 - （字体样式）
     */
    public void setFormViewTextTypeface(CustomView customView, String fontName, boolean isSave) {
        if (customView == null) return;
        // 获取选中的文本单元格
        CustomFormView formView = (CustomFormView) customView.getChildrenView();
        List<CustomFormViewItem> formViewItems = formView.getCustomFormViewItemSelectedList();
        for (CustomFormViewItem formViewItem : formViewItems) {
            CustomFormItemAttribute attribute = formViewItem.getCustomFormItemAttribute();
            // 判断相同没
            if (fontName.equals(attribute.getFontName())) continue;
            // 从缓存中获取Typeface
            Typeface tf = BaseApplication.fontStyleListCache.get(fontName.trim());
            attribute.setFontName(fontName.trim());
            attribute.setTextTypeface(tf);
        }
        customView.postInvalidate();
        if (isSave) doOperateSave();
    }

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
                        mContext,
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
                        mContext,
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
        // Elements bound to a column of the label's Excel sheet print its data rows: as many as
        // the user's copy of the sheet holds.
        ExcelAttributeBegin120 excelAttribute = this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getExcelAttributeBegin120();
        UserInfoBean.UserInfoDTO user = JSON.parseObject(CacheUtils.FLAG_USER_INFO.getValue(mContext), UserInfoBean.UserInfoDTO.class);
        if (excelAttribute != null && user != null && getExcelInEditorColumnCount() > 0) {
            ExcelFileInfo excelFile = MakeidDB.instance().getExcelFileDao().queryExcelFile(excelAttribute.getExcelPath(), user.getUserId());
            ExcelReaderUtil excelReader = excelFile == null ? null : BaseApplication.initExcelReaderUtil(mContext, excelFile.getLocalPath());
            if (excelReader != null) {
                dataSourceTotalCount = Math.max(dataSourceTotalCount, excelReader.getRowsCount(excelAttribute.getExcelSelectedSheet(), true));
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
                    ExcelReaderUtil excelReaderUtil = BaseApplication.initExcelReaderUtil(mContext, dataSourcePath);
                    if (excelReaderUtil == null) {
                        return null;
                    }
                    // rowIndex selects the spreadsheet row, so each preview page reads its own
                    // data row.
                    return excelReaderUtil.getCellValue(oneExcelCurrSelectTable, oneExcelText_colNum, rowIndex, oneExcelText_colIsName);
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

    /**
     * Reads raw resource model0 fully into memory and returns a mutable ARGB_8888 copy of the
     * decoded image. Any failure returns null.
     */
    private Bitmap doLoadP50_20Template() {
        BufferedInputStream bis = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bis = new BufferedInputStream(mContext.getResources().openRawResource(R.raw.model0));

            byte[] buffertemp = new byte[20 * 1024];
            int len = -1;
            while ((len = bis.read(buffertemp)) > 0) {
                baos.write(buffertemp, 0, len);
            }
            // decodeByteArray returns null for data it cannot decode. The chained copy then
            // throws, which the catch below turns into a null result.
            return BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length).copy(Bitmap.Config.ARGB_8888, true);
        } catch (Exception e) {
            System.out.println("加载P50-20默认模板失败，原因：" + e.getMessage());
            return null;
        } finally {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same as the P50-20 loader, but reads raw resource model1.
     */
    private Bitmap doLoadP38_60Template() {
        BufferedInputStream bis = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bis = new BufferedInputStream(mContext.getResources().openRawResource(R.raw.model1));

            byte[] buffertemp = new byte[20 * 1024];
            int len = -1;
            while ((len = bis.read(buffertemp)) > 0) {
                baos.write(buffertemp, 0, len);
            }
            return BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length).copy(Bitmap.Config.ARGB_8888, true);
        } catch (Exception e) {
            System.out.println("加载P38-60默认模板失败，原因：" + e.getMessage());
            return null;
        } finally {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Downloads the template image, checks that it decodes, stores it as hex in the templates
     * table and in the steps map under "image", then runs the action. Every failure path shows the
     * same download error dialog.
     */
    private void doDownloadModelImage(M_Model modelData, SQLiteService mLiteService, ViewStepsHashMap<String, Object> mViewStepsHashMap, Runnable action) {
        if (modelData != null && !modelData.getUrl().isEmpty()) {
            if (HttpUrl.parse(modelData.getUrl()) == null) {
                System.out.println("加载历史记录时，待下载模板路径异常!");
                GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.downloadModelError)).showMessage();
                return;
            }
            OkHttp3RequestManager.getInstance(mContext).downloadFileForStream(modelData.getUrl(), new OkHttp3RequestManager.ReqCallBack<byte[]>() {
                @Override
                public void onReqSuccess(final byte[] result) {
                    // Hex conversion and the decode check run on a new worker thread, so the
                    // action also runs on that thread rather than on the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String modelHex = ByteHelper.Bytes2HexString(result);
                            boolean isTrue = false;
                            // Verify the downloaded data decodes to a complete image
                            try {
                                // The bitmap is only a probe. Once it decodes, it is recycled
                                // straight away because only its validity is needed.
                                Bitmap modelImage = BitmapHelper.HexString2Bitmap(modelHex);
                                if (modelImage != null) {
                                    modelImage.recycle();
                                    isTrue = true;
                                }
                            } catch (Exception ignore) {
                            }
                            if (!isTrue) {
                                System.out.println("下载模板失败，原因：下载不完整！");
                                GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.downloadModelError)).showMessage();
                            } else {
                                Map<String, String> url = new HashMap<>();
                                url.put("imageStream", modelHex);
                                mLiteService.updateTemplatesColumnByNameAndType(url, modelData.getName(), modelData.getType(), systemLanguageType);

                                mViewStepsHashMap.put("image", modelHex);

                                // The action is optional. When it is null the data is still stored
                                // and placed in the map.
                                if (action == null) return;
                                action.run();
                            }
                        }
                    }).start();
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    System.out.println("下载模板失败，原因：" + errorMsg);
                    GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.downloadModelError)).showMessage();
                }
            });
        } else {
            System.out.println("加载历史记录时，待下载模板路径异常!");
            GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.downloadModelError)).showMessage();
        }
    }

    /**
     * Returns the stored template when its image stream is non-empty. Otherwise it searches by
     * progressively shorter names and returns the first hit, or null when nothing matches.
     */
    public M_Model doMatchModel(String modelName, SQLiteService mLiteService) {
        M_Model modelData = mLiteService.getTemplateDataByName(modelName, systemLanguageType);
        if (!modelData.getImageStream().isEmpty()) return modelData;

        String mModelName = modelName;
        List<M_Model> mSearchList;
        // Shorten the model name step by step until a template matches
        do {
            mSearchList = mLiteService.getTemplatesDataBySearchKey(mModelName, systemLanguageType);
            if (mSearchList.size() > 0) break;
            // Locale.US keeps the "vd" prefix test independent of the device language. Such names
            // are cut at the first "-" in one step, e.g. "VD1-20" becomes "VD1", and the next pass
            // then drops trailing characters.
            if (mModelName.toLowerCase(Locale.US).startsWith("vd") && mModelName.contains("-")) {
                mModelName = mModelName.split("-", 2)[0];
            } else {
                // Stops at one character so the name never shrinks to an empty search key.
                if (mModelName.length() <= 1) break;
                String lastChar = mModelName.substring(mModelName.length() - 1);
                // Trimming halts once the name ends in a digit, "-", or an uppercase "F" or "T",
                // so those suffixes are never removed. For example, "P50ab" becomes "P50a" and
                // then "P50", and searching stops after "P50" misses.
                if (CommonUtils.isNumeric(lastChar) || lastChar.equals("-") || lastChar.equals("F") || lastChar.equals("T"))
                    break;
                mModelName = mModelName.substring(0, mModelName.length() - 1);
            }
        } while (true);
        return mSearchList.size() <= 0 ? null : mSearchList.get(0);
    }

    /**
     * Builds a summary of the editor's CustomView children. Text entries hold distinct values
     * joined by "、" and are omitted when no value was found. Count entries are always present,
     * even at zero. Text values are stored as StringBuffer objects, not String.
     */
    public Map<String, Object> getPrintBoundDifferentParamsCount() {
        EditorLayout mEditorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        List<String> mFolderPath = new ArrayList<>();
        StringBuffer mFontName = new StringBuffer();
        StringBuffer mBarCodeType = new StringBuffer();
        StringBuffer mQRCodeType = new StringBuffer();
        StringBuffer mPictureType = new StringBuffer();
        StringBuffer mLineWidth = new StringBuffer();
        StringBuffer mLineType = new StringBuffer();

        int mVerticalTextCount = 0, tileBarCodeCount = 0, mBarCodeAntiWhiteCount = 0, mQRCodeAntiWhiteCount = 0, mTimeElementCount = 0, mWaterElementCount = 0;
        for (int i = 0; i < mEditorLayout.getChildCount(); i++) {
            View view = mEditorLayout.getChildAt(i);
            if (view instanceof CustomView) {
                CustomView mCustomView = (CustomView) view;
                EditorEnum.CustomViewType mCustomViewType = mCustomView.getCustomViewAttribute().getCustomViewType();
                if (mCustomViewType == EditorEnum.CustomViewType.Text) {
                    if (!mFontName.toString().contains(mCustomView.getCustomTextAttribute().getTextFontName())) {
                        if (mFontName.toString().isEmpty())
                            mFontName.append(mCustomView.getCustomTextAttribute().getTextFontName());
                        else if (!("、" + mFontName + "、").contains("、" + mCustomView.getCustomTextAttribute().getTextFontName() + "、"))
                            mFontName.append(String.format("、%s", mCustomView.getCustomTextAttribute().getTextFontName()));
                    }
                    if (mCustomView.getCustomTextAttribute().isShowTextByVertical())
                        mVerticalTextCount++;
                    if (mCustomView.getCustomTextAttribute().isShowDateString())
                        mTimeElementCount++;
                    if (mCustomView.getCustomTextAttribute().isShowNumString())
                        mWaterElementCount++;
                }
                if (mCustomViewType == EditorEnum.CustomViewType.Code && mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode) {
                    if (mCustomView.getCustomCodeBarAttribute().getShowBarCodeAlignType() == CreateCodeHelper.ShowBarCodeAlignType.tile)
                        tileBarCodeCount++;
                    // Code128 barcodes are counted for tiling and anti-white but are never listed
                    // in BarCodeValue.
                    if (mCustomView.getCustomCodeBarAttribute().getShowBarCodeFormatType() != CreateCodeHelper.ShowBarCodeFormatType.Code128) {
                        if (mBarCodeType.toString().isEmpty())
                            mBarCodeType.append(mCustomView.getCustomCodeBarAttribute().getShowBarCodeFormatType().toString());
                        else if (!("、" + mBarCodeType + "、").contains("、" + mCustomView.getCustomCodeBarAttribute().getShowBarCodeFormatType() + "、"))
                            mBarCodeType.append(String.format("、%s", mCustomView.getCustomCodeBarAttribute().getShowBarCodeFormatType()));
                    }
                    if (mCustomView.getCustomCodeAttribute().isCodeAntiWhite()) mBarCodeAntiWhiteCount++;
                }
                if ((mCustomViewType == EditorEnum.CustomViewType.Code && (mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode || mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode)) || mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode) {
                    String mCodeName = mCustomView.getCustomCodeAttribute().getCodeType().toString();
                    if (mQRCodeType.toString().isEmpty())
                        mQRCodeType.append(mCodeName.substring(mCodeName.lastIndexOf("_") + 1));
                    else if (!("、" + mQRCodeType + "、").contains("、" + mCodeName.substring(mCodeName.lastIndexOf("_") + 1) + "、"))
                        mQRCodeType.append(String.format("、%s", mCodeName.substring(mCodeName.lastIndexOf("_") + 1)));
                    if (mCustomView.getCustomCodeAttribute().isCodeAntiWhite()) mQRCodeAntiWhiteCount++;
                }
                if (mCustomViewType == EditorEnum.CustomViewType.Image) {
                    if (mPictureType.toString().isEmpty())
                        mPictureType.append(mCustomView.getCustomImageAttribute().getImageClassNameValue());
                    else if (!("、" + mPictureType + "、").contains("、" + mCustomView.getCustomImageAttribute().getImageClassNameValue() + "、"))
                        mPictureType.append(String.format("、%s", mCustomView.getCustomImageAttribute().getImageClassNameValue()));
                }
                // ExcelCount is the number of distinct data source paths. Views sharing a path
                // count once.
                if (mCustomView.getCustomViewAttribute().isDataSourceView() && !mFolderPath.contains(mCustomView.getCustomViewDataSourceAttribute().getDataSourcePath()))
                    mFolderPath.add(mCustomView.getCustomViewDataSourceAttribute().getDataSourcePath());
                if (mCustomViewType == EditorEnum.CustomViewType.Line) {
                    if (mLineWidth.toString().isEmpty())
                        mLineWidth.append(mCustomView.getCustomLineAttribute().getLineWidth());
                    else if (!("、" + mLineWidth + "、").contains("、" + mCustomView.getCustomLineAttribute().getLineWidth() + "、"))
                        mLineWidth.append(String.format("、%s", mCustomView.getCustomLineAttribute().getLineWidth()));
                    // Solid lines map to the first label, and every other line type maps to the
                    // second.
                    String LineType = mCustomView.getCustomLineAttribute().getShowLineType() == EditorEnum.ShowLineType.Solid ? "实线" : "虚线";
                    if (mLineType.toString().isEmpty())
                        mLineType.append(LineType);
                    else if (!("、" + mLineType + "、").contains("、" + LineType + "、"))
                        mLineType.append(String.format("、%s", LineType));
                }
            }
        }
        Map<String, Object> map = new HashMap<>();
        if (!mFontName.toString().isEmpty()) map.put("Font", mFontName);
        map.put("VerticalTextCount", mVerticalTextCount);
        map.put("TileBarCodeCount", tileBarCodeCount);
        if (!mBarCodeType.toString().isEmpty()) map.put("BarCodeValue", mBarCodeType);
        map.put("BarCodeAntiWhiteCount", mBarCodeAntiWhiteCount);
        if (!mQRCodeType.toString().isEmpty()) map.put("QRCodeValue", mQRCodeType);
        map.put("QRCodeAntiWhiteCount", mQRCodeAntiWhiteCount);
        if (!mPictureType.toString().isEmpty()) map.put("PictureType", mPictureType);
        map.put("ExcelCount", mFolderPath.size());
        if (!mLineWidth.toString().isEmpty()) map.put("LineWidth", mLineWidth);
        if (!mLineType.toString().isEmpty()) map.put("LineType", mLineType);
        map.put("TimeElementCount", mTimeElementCount);
        map.put("WaterElementCount", mWaterElementCount);
        // LabelType is always present and is taken from the layout attribute, not from the
        // children.
        map.put("LabelType", mViewsEditorLayout.getViewsEditorLayoutAttribute().getModelImageName());
        return map;
    }

    /**
     * Counts the CustomView children whose show-line flag is set. Other child views are ignored.
     */
    public int getFocusViewCount() {
        int mCount = 0;
        for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
            View mView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if (mView instanceof CustomView) {
                if (((CustomView) mView).getCustomViewAttribute().isShowLine()) {
                    ++mCount;
                }
            }
        }
        return mCount;
    }

    /**
     * Does nothing without a main activity or a view. Otherwise, after 500 ms on the main thread,
     * it scrolls to the view's top.
     */
    public void ScrollToViewPosition(final CustomView view) {
        if (getMainActivity() == null && mEditorActivity == null) return;
        if (view == null) return;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The horizontal target is the layout's own X position converted by MathFloat, so
                // only the vertical position follows the view.
                int page = ConversionUtils.MathFloat(mViewsEditorLayout.getX());
                // The top is read when the delayed task runs, not when it is posted.
                int top = view.getTop();
                mViewsEditorLayout.smoothScrollTo(page, top);
            }
        }, 500);
    }
    //endregion

    //endregion
    //endregion
    //region 当前编辑器：撤销/重做记录与编辑状态
    /**
     * 撤销/重做区间变化的回调
     */
    public interface CheckUndoRedoCallBack {
        void onCheck(boolean canUndo, boolean canRedo);
    }

    /**
     * Several commands recorded as one step: execute and redo run them in order, undo runs them in
     * reverse order.
     */
    private static class CompositeCommand implements Command {
        private final List<Command> commands;

        CompositeCommand(List<Command> commands) {
            this.commands = new ArrayList<>(commands);
        }

        @Override
        public void execute() {
            for (Command command : commands) {
                command.execute();
            }
        }

        @Override
        public void undo() {
            for (int i = commands.size() - 1; i >= 0; i--) {
                commands.get(i).undo();
            }
        }

        @Override
        public void redo() {
            for (Command command : commands) {
                command.redo();
            }
        }

        @Override
        public boolean merge(Command newCommand) {
            return false;
        }
    }

    // 已记录的步骤（最多maxSize步）与撤销后可恢复的步骤
    private final LinkedList<Command> undoCommands = new LinkedList<>();
    private final LinkedList<Command> redoCommands = new LinkedList<>();
    private CheckUndoRedoCallBack checkUndoRedoCallBack;
    // A caller that records its own command sets this, so doOperateSave inside does not record it again.
    private boolean isRecordingStep;
    // Excel数据源新建元素的排布锚点，新元素排在它下方
    private CustomView excelFocusView;
    // 被替换的旧元素，新建的Excel元素取代它的位置
    private CustomView oldTargetCustomView;

    /**
     * 观察撤销/重做区间，记录、撤销、重做或清空后回调
     */
    public void obseverCheckUndoRedoCallBack(CheckUndoRedoCallBack callBack) {
        checkUndoRedoCallBack = callBack;
    }

    private void notifyUndoRedoState() {
        if (checkUndoRedoCallBack != null) {
            checkUndoRedoCallBack.onCheck(!undoCommands.isEmpty(), !redoCommands.isEmpty());
        }
    }

    /**
     * 记录一步已完成的操作（不再执行）。新的一步清空可恢复的步骤，超过maxSize时丢弃最早的一步。
     */
    private void recordCommand(Command command) {
        if (command == null) {
            return;
        }
        if (undoCommands.isEmpty() || !undoCommands.getLast().merge(command)) {
            undoCommands.addLast(command);
        }
        while (undoCommands.size() > maxSize) {
            undoCommands.removeFirst();
        }
        redoCommands.clear();
        refreshLastStepAttributes();
        notifyUndoRedoState();
    }

    // 清空撤销/重做记录
    public void clearRecord() {
        undoCommands.clear();
        redoCommands.clear();
        refreshLastStepAttributes();
        notifyUndoRedoState();
    }

    public void undo() {
        if (undoCommands.isEmpty()) {
            return;
        }
        Command command = undoCommands.removeLast();
        command.undo();
        redoCommands.addLast(command);
        refreshLastStepAttributes();
        notifyUndoRedoState();
    }

    public void redo() {
        if (redoCommands.isEmpty()) {
            return;
        }
        Command command = redoCommands.removeLast();
        command.redo();
        undoCommands.addLast(command);
        refreshLastStepAttributes();
        notifyUndoRedoState();
    }

    /**
     * 记录新建的元素；excelAttributeBegin120为新建时编辑器的Excel属性
     */
    public void recordCreate(ExcelAttributeBegin120 excelAttributeBegin120, List<CustomView> views) {
        if (views == null || views.isEmpty()) {
            return;
        }
        // A view already in the last step was recorded by doOperateSave when it was created.
        List<CustomView> newViews = new ArrayList<>(views);
        newViews.removeAll(lastStepAttributes.keySet());
        if (newViews.isEmpty()) {
            return;
        }
        recordCommand(new CreateViewCommand(excelAttributeBegin120, excelAttributeBegin120, newViews, mViewsEditorLayout, this));
    }

    /**
     * 记录属性修改：oldValue为修改前的属性，newValue为修改后的属性
     */
    public void recordAttributeChange(HashMap<CustomView, CustomAllAttributeManager> oldValue, HashMap<CustomView, CustomAllAttributeManager> newValue) {
        if (oldValue == null || newValue == null || (oldValue.isEmpty() && newValue.isEmpty())) {
            return;
        }
        recordCommand(new AttributeChangeCommand(oldValue, newValue, mViewsEditorLayout, this));
    }

    /**
     * 多个操作记录为一步
     */
    public void recordCompositeCommand(List<Command> commands) {
        if (commands == null || commands.isEmpty()) {
            return;
        }
        recordCommand(commands.size() == 1 ? commands.get(0) : new CompositeCommand(commands));
    }

    /**
     * 记录Excel导入：导入前的Excel属性和元素属性，导入后的为编辑器当前的Excel属性和newValue
     */
    public void recordImportExcel(ExcelAttributeBegin120 oldExcelAttributeBegin120, HashMap<CustomView, CustomAllAttributeManager> oldValue, HashMap<CustomView, CustomAllAttributeManager> newValue) {
        recordCommand(new ImportExcelCommand(oldExcelAttributeBegin120, mViewsEditorLayout.getViewsEditorLayoutAttribute().getExcelAttributeBegin120(),
                mViewsEditorLayout, oldValue, newValue, this));
    }

    public boolean hasMultiple() {
        return mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple();
    }

    /**
     * 切换单选/多选模式，模式改变时记录为一步
     */
    public void changeEditorMultiple(boolean isMultiple) {
        boolean oldMultiple = hasMultiple();
        if (oldMultiple == isMultiple) {
            return;
        }
        Command command = new SingleOrClickChangeCommand(oldMultiple, isMultiple, mViewsEditorLayout);
        command.execute();
        recordCommand(command);
    }

    // 编辑操作统计
    public void logEvent(String operation) {
        AnalyticsUtils.getInstance(mContext).logEventMultiParams(LogEventConstants.EDIT_OPERATION_CLICK, operation);
    }

    // 编辑器中的全部元素
    public List<CustomView> getAllViews() {
        List<CustomView> views = new ArrayList<>();
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        for (int i = 0; i < editorLayout.getChildCount(); i++) {
            View childView = editorLayout.getChildAt(i);
            if (childView instanceof CustomView) {
                views.add((CustomView) childView);
            }
        }
        return views;
    }

    // 编辑器中没有任何元素
    public boolean hasEmptyElement() {
        return getAllViews().isEmpty();
    }

    /**
     * 可编辑元素的个数：不含RFID，镜像元素对只算一个
     */
    public int getEditElementSize() {
        int count = 0;
        for (CustomView customView : getAllViews()) {
            CustomViewAttribute customViewAttribute = customView.getCustomViewAttribute();
            if (customViewAttribute.getCustomViewType() == EditorEnum.CustomViewType.RFID) continue;
            if (!customViewAttribute.getMirrorId().isEmpty() && !customViewAttribute.isMirrorSelected()) continue;
            count++;
        }
        return count;
    }

    // 当前选中的元素
    public CustomView getSelectedCustomView() {
        return getFocusView();
    }

    // 选中的表格元素，没有则为null
    public CustomView getChooseFormView() {
        for (CustomView customView : getAllViews()) {
            if (customView.getCustomViewAttribute().isShowLine()
                    && customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
                return customView;
            }
        }
        return null;
    }

    /**
     * 选中的元素（不含锁定、RFID、表格）全部是镜像元素时，镜像操作为取消镜像
     */
    public boolean shouldShowCancelMirrorText() {
        int viewCount = 0;
        int mirrorCount = 0;
        for (CustomView customView : getAllViews()) {
            CustomViewAttribute customViewAttribute = customView.getCustomViewAttribute();
            if (!customViewAttribute.isShowLine() || customViewAttribute.isLocked()) continue;
            if (customViewAttribute.getCustomViewType() == EditorEnum.CustomViewType.RFID
                    || customViewAttribute.getCustomViewType() == EditorEnum.CustomViewType.Form) continue;
            viewCount++;
            if (!customViewAttribute.getMirrorId().isEmpty()) mirrorCount++;
        }
        return viewCount > 0 && mirrorCount == viewCount;
    }

    /**
     * 取消全部镜像：删除镜像生成的元素，原元素不再是镜像元素
     */
    public void clearMirror() {
        for (CustomView customView : getAllViews()) {
            CustomViewAttribute customViewAttribute = customView.getCustomViewAttribute();
            if (customViewAttribute.getMirrorId().isEmpty()) continue;
            if (customViewAttribute.isMirrorSelected()) {
                customViewAttribute.setMirrorSelected(false);
                customViewAttribute.setMirrorId("");
                customView.invalidate();
            } else {
                deleteViewCustom(customView);
            }
        }
    }

    /**
     * 删除选中元素并记录为一步；删除后回调编辑器中是否还有绑定Excel的元素
     */
    public void deleteSelectedCustomView(boolean isSave, Consumer<Boolean> hasExcelCallBack) {
        if (hasViewFocus() && !hasViewLocked()) {
            Set<String> mirrorIds = new HashSet<>();
            List<CustomView> removeViews = new ArrayList<>();
            for (CustomView customView : getAllViews()) {
                if (customView.getCustomViewAttribute().isShowLine() && !customView.getCustomViewAttribute().isLocked()) {
                    removeViews.add(customView);
                    if (!customView.getCustomViewAttribute().getMirrorId().isEmpty()) {
                        mirrorIds.add(customView.getCustomViewAttribute().getMirrorId());
                    }
                }
            }
            for (CustomView customView : getAllViews()) {
                if (!removeViews.contains(customView) && mirrorIds.contains(customView.getCustomViewAttribute().getMirrorId())) {
                    removeViews.add(customView);
                }
            }
            ExcelAttributeBegin120 excelAttributeBegin120 = mViewsEditorLayout.getViewsEditorLayoutAttribute().getExcelAttributeBegin120();
            Command command = new DeleteViewCommand(excelAttributeBegin120, excelAttributeBegin120, removeViews, mViewsEditorLayout, this);
            isRecordingStep = true;
            deleteSelectedCustomView(isSave);
            isRecordingStep = false;
            recordCommand(command);
        } else {
            deleteSelectedCustomView(isSave);
        }
        if (hasExcelCallBack == null) {
            return;
        }
        boolean hasExcel = false;
        for (CustomView customView : getAllViews()) {
            if (customView.getCustomViewAttribute().isMatchExcel()) {
                hasExcel = true;
                break;
            }
        }
        hasExcelCallBack.accept(hasExcel);
    }

    /**
     * 对选中元素做镜像（或取消镜像），与commands一起记录为一步
     *
     * @param commands       同一步中已完成的其他操作，可为null
     * @param showLockedTips 选中元素有锁定时是否提示
     */
    public void setMirrorCustomView(List<Command> commands, boolean showLockedTips) {
        List<Command> stepCommands = commands == null ? new ArrayList<>() : commands;
        if (!hasViewFocus() || hasViewLocked()) {
            if (hasViewLocked() && showLockedTips) {
                GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.has_view_locked)).showMessage();
            }
            recordCompositeCommand(stepCommands);
            return;
        }
        List<CustomView> beforeViews = getAllViews();
        List<CustomView> deleteViews = new ArrayList<>();
        HashMap<CustomView, CustomAllAttributeManager> oldValue = new HashMap<>();
        boolean allMirror = shouldShowCancelMirrorText();
        for (CustomView customView : beforeViews) {
            CustomViewAttribute customViewAttribute = customView.getCustomViewAttribute();
            if (!customViewAttribute.isShowLine() || customViewAttribute.isLocked()) continue;
            if (customViewAttribute.getCustomViewType() == EditorEnum.CustomViewType.RFID
                    || customViewAttribute.getCustomViewType() == EditorEnum.CustomViewType.Form) continue;
            // 全部为镜像时，未选中的一半被删除，另一半取消镜像
            if (allMirror && !customViewAttribute.isMirrorSelected()) {
                deleteViews.add(customView);
            } else {
                oldValue.put(customView, customView.doCloneAllAttribute());
            }
        }
        ExcelAttributeBegin120 excelAttributeBegin120 = mViewsEditorLayout.getViewsEditorLayoutAttribute().getExcelAttributeBegin120();
        if (!deleteViews.isEmpty()) {
            stepCommands.add(new DeleteViewCommand(excelAttributeBegin120, excelAttributeBegin120, deleteViews, mViewsEditorLayout, this));
        }
        isRecordingStep = true;
        setMirrorCustomView();
        isRecordingStep = false;
        HashMap<CustomView, CustomAllAttributeManager> newValue = new HashMap<>();
        for (CustomView customView : oldValue.keySet()) {
            newValue.put(customView, customView.doCloneAllAttribute());
        }
        if (!oldValue.isEmpty()) {
            stepCommands.add(new AttributeChangeCommand(oldValue, newValue, mViewsEditorLayout, this));
        }
        List<CustomView> newViews = getAllViews();
        newViews.removeAll(beforeViews);
        if (!newViews.isEmpty()) {
            stepCommands.add(new CreateViewCommand(excelAttributeBegin120, excelAttributeBegin120, newViews, mViewsEditorLayout, this));
        }
        recordCompositeCommand(stepCommands);
    }

    /**
     * 新建文本元素，创建后聚焦；isRecord为true时记录为一步
     */
    public void createTextView(String content, boolean isSave, boolean isRecord, Consumer<CustomView> callBack) {
        createTextView(content, isSave, () -> onViewCreated(getFocusView(), isRecord, callBack));
    }

    public void createBarCodeView(String text, CreateCodeHelper.ShowBarCodeStringType barcodeStringBttomType,
                                  CreateCodeHelper.ShowBarCodeFormatType barcodeFomat,
                                  boolean isSave, boolean isRecord, Consumer<CustomView> callBack) {
        createBarCodeView(text, barcodeStringBttomType, barcodeFomat, isSave, () -> onViewCreated(getFocusView(), isRecord, callBack));
    }

    public void createQRCodeView(String codeString, boolean isSave, boolean isRecord, Consumer<CustomView> callBack) {
        createQRCodeView(codeString, isSave, () -> onViewCreated(getFocusView(), isRecord, callBack));
    }

    /**
     * RFID元素只有一个：已存在时只更新内容，新建时isRecord为true则记录为一步
     */
    public void createRFIDView(String rfidString, boolean isSave, boolean isRecord) {
        boolean isNew = getRFIDView() == null;
        createRFIDView(rfidString, isSave);
        if (isNew) {
            onViewCreated(getRFIDView(), isRecord, null);
        }
    }

    private void onViewCreated(CustomView customView, boolean isRecord, Consumer<CustomView> callBack) {
        if (customView != null && isRecord) {
            recordCreate(mViewsEditorLayout.getViewsEditorLayoutAttribute().getExcelAttributeBegin120(), Collections.singletonList(customView));
        }
        if (callBack != null) {
            callBack.accept(customView);
        }
    }

    /**
     * 滚动到对齐后的选中元素；右对齐（false）保持当前滚动位置
     */
    public void scrollToViewByAlign(boolean isScroll) {
        if (!isScroll) {
            return;
        }
        mViewsEditorLayout.ScrollToViewPosition(getFocusView());
    }

    // 关闭元素上的转换提示，其位置已随面板变化
    public void updatePopMenuView() {
        MessageTipView.CloseMessageTip();
    }

    /**
     * 元素内容最右侧的X坐标（编辑器像素），不含RFID；没有元素时为0
     */
    private int getMaxContentRight() {
        int maxRight = 0;
        for (CustomView customView : getAllViews()) {
            if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) continue;
            maxRight = Math.max(maxRight, customView.getRight() - customView.getViewButtonHalfWidth());
        }
        return maxRight;
    }

    /**
     * 连续纸标签上新元素的起始X：已有元素的最右侧；非连续纸标签为0（新元素位置不变）
     */
    public int getMaxXLocationFromEditor() {
        if (mViewsEditorLayout.getViewsEditorLayoutAttribute().getModelIsDDF() != 1) {
            return 0;
        }
        return getMaxContentRight();
    }

    /**
     * 连续纸标签长度（点，每毫米8点）：不小于请求的长度，并能容下已有元素，最长500毫米
     */
    public int getMaxXWidthLabel(int requestedWidth) {
        float scaleMultiple = mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleMultiple();
        int elementsWidth = 0;
        if (scaleMultiple > 0) {
            elementsWidth = (int) Math.ceil(getMaxContentRight() / scaleMultiple * ContinuousLabelExtentCalculator.PX_PER_MM);
        }
        return ContinuousLabelExtentCalculator.clampLabelLengthPx(Math.max(requestedWidth, elementsWidth));
    }

    /**
     * 更换标签后编辑器缩放比改变：元素按新缩放比重新设置大小和位置
     */
    public void refreshViewScaleAfterChangeLabel() {
        float newScale = mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleMultiple();
        if (newScale <= 0) {
            return;
        }
        for (CustomView customView : getAllViews()) {
            float oldScale = customView.getCustomViewAttribute().getViewScaleMultiple();
            if (oldScale <= 0 || oldScale == newScale) continue;
            JingTemplateHelper.resetScaleMultiple(customView, newScale, oldScale);
            customView.getCustomViewAttribute().setViewScaleMultiple(newScale, true);
            float[] center = customView.getCustomViewAttribute().getViewCenterPoint();
            customView.moveViewByCenterPoint(new PointF(center[0], center[1]));
            customView.invalidate();
        }
    }

    /**
     * 已删除的字体恢复为默认字体（字体库中没有该字体，或字体文件已不存在）
     */
    public void resetDefaultFontByDelete(CustomView customView) {
        if (customView == null) {
            return;
        }
        String fontId = customView.getCustomTextAttribute().getTextFontId();
        if (TextUtils.isEmpty(fontId) || FontDataFactory.FONT_DEFAULT_ID.equals(fontId) || fontId.startsWith("-")) {
            return;
        }
        FontEntity fontEntity = MakeidDB.instance().getJingFontInfoDao().queryFontByFontId(fontId);
        String localPath = fontEntity == null ? "" : fontEntity.getLocalPath();
        boolean deleted = fontEntity == null
                || (!TextUtils.isEmpty(localPath) && !localPath.startsWith("http") && !new File(localPath).exists());
        if (!deleted) {
            return;
        }
        customView.getCustomTextAttribute().setTextFontId(FontDataFactory.FONT_DEFAULT_ID);
        customView.getCustomTextAttribute().setTextFontUrl("");
        customView.getCustomTextAttribute().setTextFontName(mContext.getResources().getString(R.string.def_font));
        customView.getCustomTextAttribute().setTextTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/typeface_default.ttf"));
        customView.postInvalidate();
    }
    //endregion

    //region 当前编辑器：实时时间
    private List<CustomView> getRealtimeTimeViews() {
        List<CustomView> views = new ArrayList<>();
        for (CustomView customView : getAllViews()) {
            if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text
                    && customView.getCustomTextAttribute().isShowDateString()
                    && customView.getCustomTextTimeAttribute().isRealTime()) {
                views.add(customView);
            }
        }
        return views;
    }

    // 编辑器中是否有实时时间元素
    public boolean hasRealtimeTimeViews() {
        return !getRealtimeTimeViews().isEmpty();
    }

    /**
     * 实时时间元素改为指定时间，返回内容有变化的元素
     */
    private List<CustomView> applyRealtimeTime(long time) {
        List<CustomView> changedViews = new ArrayList<>();
        for (CustomView customView : getRealtimeTimeViews()) {
            CustomTextTimeAttribute timeAttribute = customView.getCustomTextTimeAttribute();
            timeAttribute.setDate(new Date(time));
            String timeString = DateUtils.formatDateByJson(customView.getContext(), time, timeAttribute.getDateFormatType(), timeAttribute.getTimeFormatType());
            if (!timeString.equals(customView.getCustomTextAttribute().getTextString())) {
                customView.getCustomTextAttribute().setTextString(timeString);
                changedViews.add(customView);
            }
        }
        return changedViews;
    }

    // 打印前把实时时间元素设为打印时间
    public void refreshRealtimeTimeViews(long time) {
        applyRealtimeTime(time);
    }

    // 编辑中每秒刷新实时时间元素
    public void refreshRealtimeTimeViewsInEditor(long time) {
        for (CustomView customView : applyRealtimeTime(time)) {
            customView.invalidate();
        }
    }
    //endregion

    //region 当前编辑器：Excel数据源元素
    public void setExcelFocusView(CustomView customView) {
        excelFocusView = customView;
    }

    public void setOldTargetCustomView(CustomView customView) {
        oldTargetCustomView = customView;
    }

    /**
     * 编辑器中绑定的Excel列数（不同列的个数）
     */
    public int getExcelInEditorColumnCount() {
        Set<Integer> columns = new HashSet<>();
        for (CustomView customView : getAllViews()) {
            if (customView.getCustomViewAttribute().isMatchExcel() && customView.getCustomViewAttribute().getExcelTextColumn() >= 0) {
                columns.add(customView.getCustomViewAttribute().getExcelTextColumn());
            }
        }
        return columns.size();
    }

    /**
     * Excel全部删除后，流水号元素改用标签预览序号
     */
    public void changeWaterViewAfterDeleteExcelAll() {
        String index = String.valueOf(mViewsEditorLayout.getViewsEditorLayoutAttribute().getLabelPreviewIndex());
        for (CustomView customView : getAllViews()) {
            if (customView.getCustomViewAttribute().isWaterView()) {
                customView.getCustomTextAttribute().setTextString(index);
                customView.invalidate();
            }
        }
    }

    /**
     * 未固定宽度的Excel文本元素按新内容重算宽度
     */
    public void refreshUnfixedExcelTextWidth(CustomView customView) {
        if (customView == null || customView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Text) {
            return;
        }
        if (!customView.getCustomViewAttribute().isMatchExcel() || customView.getCustomViewAttribute().isHasMovedHandleButton()) {
            return;
        }
        customView.OnTextAttributeChanged();
        customView.invalidate();
    }

    /**
     * 内容变化后元素沿书写方向（横排为水平，竖排或旋转90°为垂直）超出标签时移回标签内
     */
    public void updateCustomViewHorizontalOrVerticalAlign(CustomView customView) {
        if (customView == null) {
            return;
        }
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        boolean isVerticalText = customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text
                && customView.getCustomTextAttribute().isShowTextByVertical();
        boolean isRotated = customView.getCustomViewAttribute().getViewDegree() / 90.0 % 2 == 1.0;
        int halfWidth = customView.getViewButtonHalfWidth();
        int halfHeight = customView.getViewButtonHalfHeight();
        if (isVerticalText != isRotated) {
            int overBottom = customView.getBottom() - halfHeight - editorLayout.getHeight();
            if (overBottom > 0) {
                customView.moveViewByCenterOffset(0, -Math.min(overBottom, customView.getTop() + halfHeight));
            }
        } else {
            int overRight = customView.getRight() - halfWidth - editorLayout.getWidth();
            if (overRight > 0) {
                customView.moveViewByCenterOffset(-Math.min(overRight, customView.getLeft() + halfWidth), 0);
            }
        }
    }

    /**
     * 由源元素的属性生成一个不在编辑器中的副本
     */
    public CustomView buildDetachedCustomViewBySource(CustomView sourceView) {
        if (sourceView == null) {
            return null;
        }
        return createCustomViewByAttribute(sourceView.doCloneAllAttribute());
    }

    /**
     * 按源元素（通常是脱离编辑器的副本）在编辑器中恢复一个元素；源元素本身保持不变可再次使用
     */
    public CustomView restoreCustomViewBySource(CustomView sourceView) {
        if (sourceView == null) {
            return null;
        }
        CustomView customView = createCustomViewByAttribute(sourceView.doCloneAllAttribute());
        if (customView == null) {
            return null;
        }
        customView.setZ(sourceView.getZ());
        customView.getCustomViewAttribute().setShowLine(false);
        if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
            removeRFIDView(false);
            mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customView, 0);
        } else {
            mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customView);
        }
        return customView;
    }

    /**
     * 为Excel的一列新建一个数据源元素：类型取自columnType（0文本、1条码、2二维码、3RFID），内容为选中行的单元格，
     * 文本在首行为表头时为“表头:内容”。有被替换的旧元素时取代它的位置，否则排在排布锚点（referenceView或上一个新建元素）下方。
     */
    public void createExcelDataSourceView(CustomView referenceView, String excelFile, ExcelReaderUtil excelReader, int columnIndex, int selectedRowIndex,
                                          boolean isExcelFirstRowAsHeader, int selectedSheet, ExcelColumnTypeEntity columnType, Consumer<CustomView> callBack) {
        if (excelReader == null) {
            excelReader = BaseApplication.initExcelReaderUtil(mContext, excelFile);
        }
        String value = excelReader != null ? excelReader.getCellValue(selectedSheet, columnIndex, selectedRowIndex, true) : "";
        final CustomView anchorView = referenceView != null ? referenceView : excelFocusView;
        final CustomView targetView = oldTargetCustomView;
        oldTargetCustomView = null;
        final ExcelReaderUtil reader = excelReader;
        Runnable onCreated = () -> {
            CustomView customView = columnType.getType() == 3 ? getRFIDView() : getFocusView();
            if (customView == null) {
                if (callBack != null) callBack.accept(null);
                return;
            }
            customView.getCustomViewAttribute().setMatchExcel(true);
            customView.getCustomViewAttribute().setExcelTextColumn(columnIndex);
            customView.getCustomViewDataSourceAttribute().setDataSourcePath(excelFile);
            customView.getCustomViewDataSourceAttribute().setDataSourceSheetNum(selectedSheet);
            customView.getCustomViewDataSourceAttribute().setDataSourceColNum(columnIndex);
            customView.getCustomViewDataSourceAttribute().setDataSourceHasTitle(isExcelFirstRowAsHeader);
            customView.getCustomViewAttribute().setDataSourceView(reader != null && reader.isExcelReaderExists());
            if (columnType.getType() != 3) {
                if (targetView != null) {
                    float[] center = targetView.getCustomViewAttribute().getViewCenterPoint();
                    customView.moveViewByCenterPoint(new PointF(center[0], center[1]));
                    customView.setZ(targetView.getZ());
                } else if (anchorView != null && anchorView != customView) {
                    int offsetX = anchorView.getLeft() + anchorView.getViewButtonHalfWidth() - (customView.getLeft() + customView.getViewButtonHalfWidth());
                    int offsetY = anchorView.getBottom() - anchorView.getViewButtonHalfHeight() - (customView.getTop() + customView.getViewButtonHalfHeight());
                    customView.moveViewByCenterOffset(offsetX, offsetY);
                }
                excelFocusView = customView;
            }
            customView.invalidate();
            if (callBack != null) callBack.accept(customView);
        };
        switch (columnType.getType()) {
            case 1:
                createBarCodeView(value, CreateCodeHelper.ShowBarCodeStringType.down,
                        JingTemplateHelper.get().createShowBarCodeFormatType(columnType.getCodeType() + ""), false, onCreated);
                break;
            case 2:
                createQRCodeView(value, false, () -> {
                    CustomView customView = getFocusView();
                    if (customView != null) {
                        customView.getCustomCodeAttribute().setCodeType(JingTemplateHelper.get().createQrCodeType(columnType.getCodeType() + ""));
                    }
                    onCreated.run();
                });
                break;
            case 3:
                createRFIDView(value, false);
                onCreated.run();
                break;
            default:
                String text = value;
                if (isExcelFirstRowAsHeader && excelReader != null) {
                    String header = excelReader.getCellValue(selectedSheet, columnIndex, 1, false);
                    if (!TextUtils.isEmpty(header)) text = header + ":" + value;
                }
                createTextView(text, false, onCreated);
                break;
        }
    }
    //endregion

    //region 当前编辑器：设置面板修改元素属性
    /**
     * 元素与同一镜像对中的元素（mirrorId相同），镜像对的两半一起修改
     */
    private List<CustomView> getMirrorGroup(CustomView customView) {
        List<CustomView> views = new ArrayList<>();
        if (customView == null) {
            return views;
        }
        views.add(customView);
        String mirrorId = customView.getCustomViewAttribute().getMirrorId();
        if (mirrorId.isEmpty()) {
            return views;
        }
        for (CustomView childView : getAllViews()) {
            if (childView != customView && mirrorId.equals(childView.getCustomViewAttribute().getMirrorId())) {
                views.add(childView);
            }
        }
        return views;
    }

    // 多个元素及它们的镜像元素，不重复
    private List<CustomView> getMirrorGroup(List<CustomView> customViews) {
        List<CustomView> views = new ArrayList<>();
        if (customViews == null) {
            return views;
        }
        for (CustomView customView : customViews) {
            for (CustomView groupView : getMirrorGroup(customView)) {
                if (!views.contains(groupView)) {
                    views.add(groupView);
                }
            }
        }
        return views;
    }

    /**
     * 逐个修改元素并重绘；isRecord为true时修改前后的属性记录为一步
     */
    private void changeViews(List<CustomView> views, boolean isRecord, Consumer<CustomView> change) {
        HashMap<CustomView, CustomAllAttributeManager> oldValue = new HashMap<>();
        HashMap<CustomView, CustomAllAttributeManager> newValue = new HashMap<>();
        for (CustomView customView : views) {
            if (isRecord) {
                oldValue.put(customView, customView.doCloneAllAttribute());
            }
            change.accept(customView);
            customView.postInvalidate();
            if (isRecord) {
                newValue.put(customView, customView.doCloneAllAttribute());
            }
        }
        if (isRecord && !newValue.isEmpty()) {
            recordAttributeChange(oldValue, newValue);
        }
    }

    private static Paint.Align toPaintAlign(EditorEnum.TextAlign align) {
        if (align == EditorEnum.TextAlign.CENTER) {
            return Paint.Align.CENTER;
        }
        return align == EditorEnum.TextAlign.RIGHT ? Paint.Align.RIGHT : Paint.Align.LEFT;
    }

    private static EditorEnum.HorizontalAlign toHorizontalAlign(EditorEnum.TextAlign align) {
        if (align == EditorEnum.TextAlign.CENTER) {
            return EditorEnum.HorizontalAlign.Center;
        }
        return align == EditorEnum.TextAlign.RIGHT ? EditorEnum.HorizontalAlign.Right : EditorEnum.HorizontalAlign.Left;
    }

    public void TextSetAlign(CustomView customView, EditorEnum.TextAlign align) {
        TextSetAlign(customView, toPaintAlign(align));
    }

    public void TextSetAlign(CustomView customView, Paint.Align align) {
        if (customView == null || customView.getCustomTextAttribute().getTextAlign() == align) {
            return;
        }
        changeViews(getMirrorGroup(customView), true, view -> view.getCustomTextAttribute().setTextAlign(align, false));
    }

    public void TextSetAlignMultipleText(List<CustomView> customViews, EditorEnum.TextAlign align) {
        TextSetAlignMultipleText(customViews, toPaintAlign(align));
    }

    public void TextSetAlignMultipleText(List<CustomView> customViews, Paint.Align align) {
        changeViews(getMirrorGroup(customViews), true, view -> view.getCustomTextAttribute().setTextAlign(align, false));
    }

    /**
     * 输入时修改文本内容，不记录（失去焦点时由面板记录为一步）
     */
    public void TextSetContent(CustomView customView, String text) {
        if (customView == null || text == null || text.equals(customView.getCustomTextAttribute().getTextString())) {
            return;
        }
        changeViews(getMirrorGroup(customView), false, view -> {
            view.getCustomTextAttribute().setTextStringList(text.isEmpty() ? null : new String[]{text});
            view.getCustomTextAttribute().setHintString(" ");
            view.getCustomTextAttribute().setTextString(text);
        });
    }

    public void TextSetFont(CustomView customView, String fontName) {
        if (customView == null || fontName == null || fontName.equals(customView.getCustomTextAttribute().getTextFontName())) {
            return;
        }
        changeViews(getMirrorGroup(customView), true, view -> setViewTextTypeface(view, fontName, false));
    }

    public void TextSetFont(CustomView customView, FontEntity fontEntity) {
        if (customView == null || fontEntity == null) {
            return;
        }
        if (fontEntity.getFontId().equals(customView.getCustomTextAttribute().getTextFontId())
                && fontEntity.getFontName().equals(customView.getCustomTextAttribute().getTextFontName())) {
            return;
        }
        changeViews(getMirrorGroup(customView), true, view -> setViewTextTypeface(view, fontEntity));
    }

    /**
     * 修改字号；isSave为false时只预览（拖动中），由面板在结束时记录
     */
    public void TextSetFontSize(CustomView customView, float fontSize, String fontSizeName, boolean isSave) {
        if (customView == null) {
            return;
        }
        if (customView.getCustomTextAttribute().getTextSize() == fontSize
                && fontSizeName != null && fontSizeName.equals(customView.getCustomTextAttribute().getTextSizeName())) {
            return;
        }
        changeViews(getMirrorGroup(customView), isSave, view -> setViewTextSize(view, fontSize, fontSizeName, false));
    }

    public void TextSetFontStyle(CustomView customView, boolean isBold, boolean isItalic, boolean isUnderLine, boolean isDeleteLine) {
        if (customView == null) {
            return;
        }
        if (isBold == customView.getCustomTextAttribute().isTextBold()
                && isItalic == customView.getCustomTextAttribute().isTextItalic()
                && isUnderLine == customView.getCustomTextAttribute().isTextUnderLine()
                && isDeleteLine == customView.getCustomTextAttribute().isTextDeleteLine()) {
            return;
        }
        changeViews(getMirrorGroup(customView), true, view -> setViewTextFontStyle(view, isBold, isItalic, isUnderLine, isDeleteLine, false));
    }

    public void TextSetIsShowByVertical(CustomView customView, boolean isVertical) {
        if (customView == null || isVertical == customView.getCustomTextAttribute().isShowTextByVertical()) {
            return;
        }
        changeViews(getMirrorGroup(customView), true, view -> view.getCustomTextAttribute().setShowTextByVertical(isVertical));
    }

    public void TextSetMultipleFont(List<CustomView> customViews, String fontName) {
        if (fontName == null) {
            return;
        }
        changeViews(getMirrorGroup(customViews), true, view -> setViewTextTypeface(view, fontName, false));
    }

    public void TextSetMultipleFont(List<CustomView> customViews, FontEntity fontEntity) {
        if (fontEntity == null) {
            return;
        }
        changeViews(getMirrorGroup(customViews), true, view -> setViewTextTypeface(view, fontEntity));
    }

    public void TextSetMultipleFontSize(List<CustomView> customViews, float fontSize, String fontSizeName, boolean isSave) {
        changeViews(getMirrorGroup(customViews), isSave, view -> setViewTextSize(view, fontSize, fontSizeName, false));
    }

    public void TextSetMultipleFontStyle(List<CustomView> customViews, boolean isBold, boolean isItalic, boolean isUnderLine, boolean isDeleteLine) {
        changeViews(getMirrorGroup(customViews), true, view -> setViewTextFontStyle(view, isBold, isItalic, isUnderLine, isDeleteLine, false));
    }

    public void TextSetMultipleIsShowByVertical(List<CustomView> customViews, boolean isVertical) {
        changeViews(getMirrorGroup(customViews), true, view -> view.getCustomTextAttribute().setShowTextByVertical(isVertical));
    }

    // 文字反白（高亮）显示
    public void setTextHighlight(CustomView customView, boolean isHighlight) {
        if (customView == null || isHighlight == customView.getCustomTextAttribute().isHighlight()) {
            return;
        }
        changeViews(getMirrorGroup(customView), true, view -> view.getCustomTextAttribute().setHighlight(isHighlight));
    }

    public void setTextHighlight(List<CustomView> customViews, boolean isHighlight) {
        changeViews(getMirrorGroup(customViews), true, view -> view.getCustomTextAttribute().setHighlight(isHighlight));
    }

    /**
     * 字间距、行间距随滑块变化，不记录（面板在拖动结束时记录为一步）
     */
    public void setTextLetterSpace(CustomView customView, float letterSpace) {
        if (customView == null || customView.getCustomTextAttribute().getLetterSpace() == letterSpace) {
            return;
        }
        changeViews(getMirrorGroup(customView), false, view -> view.getCustomTextAttribute().setLetterSpace(letterSpace));
    }

    public void setTextLineSpace(CustomView customView, float lineSpace) {
        if (customView == null || customView.getCustomTextAttribute().getLineSpace() == lineSpace) {
            return;
        }
        changeViews(getMirrorGroup(customView), false, view -> view.getCustomTextAttribute().setLineSpace(lineSpace));
    }

    /**
     * 条码内容；isRecord为false时输入中不记录（失去焦点时由面板记录）
     */
    public void BarCodeSetContent(CustomView customView, String codeString, boolean isRecord) {
        if (customView == null || codeString == null || codeString.equals(customView.getCustomCodeAttribute().getCodeString())) {
            return;
        }
        changeViews(getMirrorGroup(customView), isRecord, view -> {
            view.getCustomCodeAttribute().setHintString("");
            view.getCustomCodeAttribute().setCodeString(codeString);
        });
    }

    public void BarCodeSetType(CustomView customView, CreateCodeHelper.ShowBarCodeFormatType formatType) {
        if (customView == null || formatType == customView.getCustomCodeBarAttribute().getShowBarCodeFormatType()) {
            return;
        }
        String codeString = customView.getCustomCodeAttribute().getCodeString();
        changeViews(getMirrorGroup(customView), true, view -> {
            view.getCustomCodeBarAttribute().setShowBarCodeFormatType(formatType);
            view.getCustomCodeAttribute().setCodeString(codeString);
        });
    }

    // 条码、二维码反白
    public void BarCodeSetWhite(CustomView customView, boolean isWhite) {
        if (customView == null || isWhite == customView.getCustomCodeAttribute().isCodeAntiWhite()) {
            return;
        }
        changeViews(getMirrorGroup(customView), true, view -> setCodeViewAntiWhite(view, isWhite, false));
    }

    /**
     * 条码宽度随滑块变化，不记录（面板在拖动结束时记录）
     */
    public void BarCodeSetScaleWidth(CustomView customView, int scaleWidth) {
        if (customView == null) {
            return;
        }
        changeViews(getMirrorGroup(customView), false, view -> setCodeViewScaleWidth(view, scaleWidth, false));
    }

    public void BarCodeSetContentPosition(CustomView customView, ISettingCodeBarInterface.SetBarCodeShowType showType) {
        if (customView == null) {
            return;
        }
        CreateCodeHelper.ShowBarCodeStringType stringType = showType == ISettingCodeBarInterface.SetBarCodeShowType.up
                ? CreateCodeHelper.ShowBarCodeStringType.up
                : showType == ISettingCodeBarInterface.SetBarCodeShowType.none
                ? CreateCodeHelper.ShowBarCodeStringType.none : CreateCodeHelper.ShowBarCodeStringType.down;
        if (stringType == customView.getCustomCodeBarAttribute().getShowBarCodeStringType()) {
            return;
        }
        changeViews(getMirrorGroup(customView), true, view -> view.getCustomCodeBarAttribute().setShowBarCodeStringType(stringType));
    }

    // 条码文字居中或两端分散（左、右按分散处理，与旧编辑器一致）
    public void BarCodeSetContentAlign(CustomView customView, ISettingCodeBarInterface.SetBarCodeAlignType alignType) {
        if (customView == null) {
            return;
        }
        CreateCodeHelper.ShowBarCodeAlignType showAlignType = alignType == ISettingCodeBarInterface.SetBarCodeAlignType.center
                ? CreateCodeHelper.ShowBarCodeAlignType.center : CreateCodeHelper.ShowBarCodeAlignType.tile;
        if (showAlignType == customView.getCustomCodeBarAttribute().getShowBarCodeAlignType()) {
            return;
        }
        changeViews(getMirrorGroup(customView), true, view -> view.getCustomCodeBarAttribute().setShowBarCodeAlignType(showAlignType));
    }

    // 二维码类型（QR、DataMatrix、PDF417）
    public void setQrCodeType(CustomView customView, EditorEnum.CodeType codeType) {
        if (customView == null || codeType == null || codeType == customView.getCustomCodeAttribute().getCodeType()) {
            return;
        }
        changeViews(getMirrorGroup(customView), true, view -> view.getCustomCodeAttribute().setCodeType(codeType));
    }

    public void setQrcodeContent(CustomView customView, String codeString) {
        BarCodeSetContent(customView, codeString, false);
    }

    // 拖动字号滑块前的属性，结束时与当前属性一起记录为一步
    private HashMap<CustomView, CustomAllAttributeManager> fontScaleOriginAll;

    /**
     * 选中的文本、条码元素（不含锁定）的字号设为fontSize；isEnd为true时从第一次修改前到现在记录为一步
     */
    public void setViewFontScale(float fontSize, boolean isEnd) {
        List<CustomView> views = new ArrayList<>();
        for (CustomView customView : getAllViews()) {
            CustomViewAttribute attribute = customView.getCustomViewAttribute();
            if (attribute.isShowLine() && !attribute.isLocked()
                    && (attribute.getCustomViewType() == EditorEnum.CustomViewType.Text || attribute.getCustomViewType() == EditorEnum.CustomViewType.Code)) {
                views.add(customView);
            }
        }
        views = getMirrorGroup(views);
        if (fontScaleOriginAll == null) {
            fontScaleOriginAll = new HashMap<>();
            for (CustomView customView : views) {
                fontScaleOriginAll.put(customView, customView.doCloneAllAttribute());
            }
        }
        changeViews(views, false, view -> view.getCustomTextAttribute().setTextSize(fontSize, true));
        if (!isEnd) {
            return;
        }
        HashMap<CustomView, CustomAllAttributeManager> newValue = new HashMap<>();
        for (CustomView customView : fontScaleOriginAll.keySet()) {
            newValue.put(customView, customView.doCloneAllAttribute());
        }
        recordAttributeChange(fontScaleOriginAll, newValue);
        fontScaleOriginAll = null;
    }

    /**
     * Excel列新建的元素：绑定当前Excel的列，有被替换的旧元素时取代它的位置，否则排在referenceView或上一个新建元素下方
     */
    private void onExcelViewCreated(CustomView customView, CustomView referenceView, int columnIndex, Consumer<CustomView> callBack) {
        if (customView == null) {
            if (callBack != null) callBack.accept(null);
            return;
        }
        ExcelAttributeBegin120 excelAttributeBegin120 = mViewsEditorLayout.getViewsEditorLayoutAttribute().getExcelAttributeBegin120();
        customView.getCustomViewAttribute().setMatchExcel(true);
        customView.getCustomViewAttribute().setExcelTextColumn(columnIndex);
        if (excelAttributeBegin120 != null) {
            customView.getCustomViewDataSourceAttribute().setDataSourcePath(excelAttributeBegin120.getExcelPath());
            customView.getCustomViewDataSourceAttribute().setDataSourceSheetNum(excelAttributeBegin120.getExcelSelectedSheet());
            customView.getCustomViewDataSourceAttribute().setDataSourceHasTitle(excelAttributeBegin120.isExcelFirstRowAsHeader());
        }
        customView.getCustomViewDataSourceAttribute().setDataSourceColNum(columnIndex);
        if (customView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.RFID) {
            CustomView targetView = oldTargetCustomView;
            CustomView anchorView = referenceView != null ? referenceView : excelFocusView;
            if (targetView != null) {
                float[] center = targetView.getCustomViewAttribute().getViewCenterPoint();
                customView.moveViewByCenterPoint(new PointF(center[0], center[1]));
                customView.setZ(targetView.getZ());
            } else if (anchorView != null && anchorView != customView && anchorView.getParent() != null) {
                int offsetX = anchorView.getLeft() + anchorView.getViewButtonHalfWidth() - (customView.getLeft() + customView.getViewButtonHalfWidth());
                int offsetY = anchorView.getBottom() - anchorView.getViewButtonHalfHeight() - (customView.getTop() + customView.getViewButtonHalfHeight());
                customView.moveViewByCenterOffset(offsetX, offsetY);
            }
            excelFocusView = customView;
        }
        customView.invalidate();
        if (callBack != null) callBack.accept(customView);
    }

    public void createExcelTextView(CustomView referenceView, String content, int columnIndex, Consumer<CustomView> callBack) {
        createTextView(content, false, false, customView -> onExcelViewCreated(customView, referenceView, columnIndex, callBack));
    }

    public void createExcelBarCodeView(CustomView referenceView, String content, int columnIndex, CreateCodeHelper.ShowBarCodeStringType stringType,
                                       CreateCodeHelper.ShowBarCodeFormatType formatType, boolean isSave, Consumer<CustomView> callBack) {
        createBarCodeView(content, stringType, formatType, isSave, false, customView -> onExcelViewCreated(customView, referenceView, columnIndex, callBack));
    }

    public void createExcelQRCodeView(CustomView referenceView, String content, int columnIndex, EditorEnum.CodeType codeType, Consumer<CustomView> callBack) {
        createQRCodeView(content, false, false, customView -> {
            if (customView != null && codeType != null) {
                customView.getCustomCodeAttribute().setCodeType(codeType);
            }
            onExcelViewCreated(customView, referenceView, columnIndex, callBack);
        });
    }

    /**
     * RFID元素只有一个：已存在时改为这一列的内容
     */
    public void createExcelRfidView(String content, int columnIndex, EditorEnum.RFIDStorageDataType dataType, boolean isSave, Consumer<CustomView> callBack) {
        createRFIDView(content, isSave, false);
        CustomView rfidView = getRFIDView();
        if (rfidView != null && dataType != null) {
            rfidView.getCustomRfidAttribute().setRFIDStorageDataType(dataType);
        }
        onExcelViewCreated(rfidView, null, columnIndex, callBack);
    }

    // 流水号元素（载体可为文本、条码或RFID）当前显示的内容
    private static String getCarrierString(CustomView customView) {
        EditorEnum.CustomViewType type = customView.getCustomViewAttribute().getCustomViewType();
        if (type == EditorEnum.CustomViewType.Code) {
            return customView.getCustomCodeAttribute().getCodeString();
        }
        if (type == EditorEnum.CustomViewType.RFID) {
            return customView.getCustomRfidAttribute().getRfidString();
        }
        return customView.getCustomTextAttribute().getTextString();
    }

    private static void setCarrierString(CustomView customView, String content) {
        EditorEnum.CustomViewType type = customView.getCustomViewAttribute().getCustomViewType();
        if (type == EditorEnum.CustomViewType.Code) {
            customView.getCustomCodeAttribute().setCodeString(content);
        } else if (type == EditorEnum.CustomViewType.RFID) {
            customView.getCustomRfidAttribute().setRfidString(content);
        } else {
            customView.getCustomTextAttribute().setTextStringList(null);
            customView.getCustomTextAttribute().setTextString(content);
        }
    }

    /**
     * 修改流水号：显示内容、起始值、步长、前缀、后缀，记录为一步
     */
    public void changeWaterView(CustomView customView, String content, String sValue, String eValue, String prefix, String suffix) {
        if (customView == null) {
            return;
        }
        changeViews(getMirrorGroup(customView), true, view -> {
            view.getCustomViewAttribute().setWaterView(true);
            view.getCustomTextWaterAttribute().setSValue(sValue);
            view.getCustomTextWaterAttribute().setEValue(eValue);
            view.getCustomTextWaterAttribute().setPrefix(prefix);
            view.getCustomTextWaterAttribute().setSuffix(suffix);
            setCarrierString(view, content);
        });
    }

    /**
     * 流水号位数（不足补0）；显示内容按当前的行序号重新生成
     */
    public void changeWaterViewLength(CustomView customView, int length, boolean isSave) {
        if (customView == null) {
            return;
        }
        ExcelAttributeBegin120 excelAttributeBegin120 = mViewsEditorLayout.getViewsEditorLayoutAttribute().getExcelAttributeBegin120();
        int rowIndex = excelAttributeBegin120 != null ? excelAttributeBegin120.getExcelSelectedRowIndex()
                : mViewsEditorLayout.getViewsEditorLayoutAttribute().getLabelPreviewIndex();
        changeViews(getMirrorGroup(customView), isSave, view -> {
            CustomTextWaterAttribute waterAttribute = view.getCustomTextWaterAttribute();
            waterAttribute.setSerialNoLength(length);
            try {
                int number = Integer.parseInt(waterAttribute.getSValue()) + (Math.max(rowIndex, 1) - 1) * Integer.parseInt(waterAttribute.getEValue());
                setCarrierString(view, SerialNumberUtils.generate(String.valueOf(number), length, waterAttribute.getPrefix(), waterAttribute.getSuffix()));
            } catch (NumberFormatException e) {
                LogUtils.e("流水号起始值或步长不是数字：" + e.getMessage());
            }
        });
    }

    /**
     * 流水号换载体：按目标面板类型（文本、条码、二维码、RFID）新建元素取代原元素，带上流水号属性，记录为一步
     */
    public void switchWaterCarrier(CustomView customView, PanelManager.PanelType targetType, Consumer<CustomView> callBack) {
        if (customView == null) {
            if (callBack != null) callBack.accept(null);
            return;
        }
        String content = getCarrierString(customView);
        CustomTextWaterAttribute waterAttribute = customView.getCustomTextWaterAttribute();
        ExcelAttributeBegin120 excelAttributeBegin120 = mViewsEditorLayout.getViewsEditorLayoutAttribute().getExcelAttributeBegin120();
        float[] center = customView.getCustomViewAttribute().getViewCenterPoint();
        Consumer<CustomView> onCreated = newView -> {
            if (newView == null) {
                if (callBack != null) callBack.accept(null);
                return;
            }
            newView.getCustomViewAttribute().setWaterView(true);
            newView.getCustomTextWaterAttribute().setSValue(waterAttribute.getSValue());
            newView.getCustomTextWaterAttribute().setEValue(waterAttribute.getEValue());
            newView.getCustomTextWaterAttribute().setPrefix(waterAttribute.getPrefix());
            newView.getCustomTextWaterAttribute().setSuffix(waterAttribute.getSuffix());
            newView.getCustomTextWaterAttribute().setSerialNoLength(waterAttribute.getSerialNoLength());
            if (newView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.RFID) {
                newView.moveViewByCenterPoint(new PointF(center[0], center[1]));
            }
            List<Command> commands = new ArrayList<>();
            commands.add(new DeleteViewCommand(excelAttributeBegin120, excelAttributeBegin120, Collections.singletonList(customView), mViewsEditorLayout, this));
            commands.add(new CreateViewCommand(excelAttributeBegin120, excelAttributeBegin120, Collections.singletonList(newView), mViewsEditorLayout, this));
            deleteViewCustom(customView);
            recordCompositeCommand(commands);
            if (callBack != null) callBack.accept(newView);
        };
        switch (targetType) {
            case TEXT:
                createTextView(content, false, false, onCreated);
                break;
            case CODE_BAR:
                createBarCodeView(content, CreateCodeHelper.ShowBarCodeStringType.down, CreateCodeHelper.ShowBarCodeFormatType.Code128, false, false, onCreated);
                break;
            case CODE_QR:
                createQRCodeView(content, false, false, onCreated);
                break;
            case RFID:
                createRFIDView(content, false, false);
                onCreated.accept(getRFIDView());
                break;
            default:
                if (callBack != null) callBack.accept(null);
                break;
        }
    }

    /**
     * 修改时间元素的内容、日期与时间格式、时间，记录为一步
     */
    public void changeTimeView(CustomView customView, String timeString, EditorEnum.DateFormatType dateFormatType, EditorEnum.TimeFormatType timeFormatType, Date date) {
        if (customView == null) {
            return;
        }
        changeViews(getMirrorGroup(customView), true, view -> {
            view.getCustomTextAttribute().setTextString(timeString);
            view.getCustomTextAttribute().setShowDateString(true);
            view.getCustomTextTimeAttribute().setDateFormatType(dateFormatType);
            view.getCustomTextTimeAttribute().setTimeFormatType(timeFormatType);
            if (date != null) {
                view.getCustomTextTimeAttribute().setDate(date);
            }
        });
    }

    /**
     * 使用贴纸：选中的是贴纸时替换其图片，否则新建贴纸元素；都记录为一步
     */
    public void loadSticker(Context context, StickerRecentEntity stickerInfo, JingLabelInfo labelInfo) {
        if (stickerInfo == null) {
            return;
        }
        CustomView focusView = getFocusView();
        if (focusView != null && focusView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Sticker) {
            HashMap<CustomView, CustomAllAttributeManager> oldValue = new HashMap<>();
            oldValue.put(focusView, focusView.doCloneAllAttribute());
            ElementCreateHelper.replaceStickerElement(focusView, stickerInfo, () -> {
                HashMap<CustomView, CustomAllAttributeManager> newValue = new HashMap<>();
                newValue.put(focusView, focusView.doCloneAllAttribute());
                recordAttributeChange(oldValue, newValue);
            });
        } else {
            ElementCreateHelper.createStickerElement(context, this, mViewsEditorLayout, labelInfo, stickerInfo,
                    () -> onViewCreated(getFocusView(), true, null));
        }
    }

    public void setStickerAspectRatio(CustomView customView, boolean isAspectRatio) {
        if (customView == null || isAspectRatio == customView.getCustomStickerAttribute().isAspectRatio()) {
            return;
        }
        changeViews(getMirrorGroup(customView), true, view -> view.getCustomStickerAttribute().setAspectRatio(isAspectRatio));
    }

    public void setStickerFill(CustomView customView, boolean isFill) {
        if (customView == null || isFill == customView.getCustomStickerAttribute().isFill()) {
            return;
        }
        changeViews(getMirrorGroup(customView), true, view -> view.getCustomStickerAttribute().setFill(isFill));
    }

    // 拖动贴纸线宽前的属性
    private HashMap<CustomView, CustomAllAttributeManager> stickerStrokeOriginAll;

    public void beginStickerStrokeWidthChange(CustomView customView) {
        stickerStrokeOriginAll = new HashMap<>();
        for (CustomView view : getMirrorGroup(customView)) {
            stickerStrokeOriginAll.put(view, view.doCloneAllAttribute());
        }
    }

    public void previewStickerStrokeWidth(CustomView customView, int strokeWidth) {
        if (customView == null) {
            return;
        }
        changeViews(getMirrorGroup(customView), false, view -> view.getCustomStickerAttribute().setStrokeWidth(MediaStyleDefaults.clampStrokeWidth(strokeWidth)));
    }

    /**
     * 线宽拖动结束：从beginStickerStrokeWidthChange时的属性到当前记录为一步
     */
    public void setStickerStrokeWidth(CustomView customView, int strokeWidth) {
        if (customView == null) {
            return;
        }
        if (stickerStrokeOriginAll == null) {
            beginStickerStrokeWidthChange(customView);
        }
        previewStickerStrokeWidth(customView, strokeWidth);
        HashMap<CustomView, CustomAllAttributeManager> newValue = new HashMap<>();
        for (CustomView view : stickerStrokeOriginAll.keySet()) {
            newValue.put(view, view.doCloneAllAttribute());
        }
        recordAttributeChange(stickerStrokeOriginAll, newValue);
        stickerStrokeOriginAll = null;
    }

    public void setImageAspectRatio(CustomView customView, boolean isAspectRatio) {
        if (customView == null || isAspectRatio == customView.getCustomImageAttribute().isAspectRatio()) {
            return;
        }
        changeViews(getMirrorGroup(customView), true, view -> view.getCustomImageAttribute().setAspectRatio(isAspectRatio));
    }

    // 图片滤镜：0灰度，1黑白
    public void setImageFilterType(CustomView customView, int filterType) {
        if (customView == null || filterType == customView.getCustomImageAttribute().getFilterType()) {
            return;
        }
        changeViews(getMirrorGroup(customView), true, view -> view.getCustomImageAttribute().setFilterType(filterType));
    }

    // 拖动中预览对比度，不记录
    public void previewImageContrast(CustomView customView, int contrast) {
        if (customView == null) {
            return;
        }
        changeViews(getMirrorGroup(customView), false, view -> view.getCustomImageAttribute().setContrast(contrast));
    }

    /**
     * 对比度拖动结束：元素上仍是拖动前的对比度（面板已还原），改为contrast并记录为一步
     */
    public void setImageContrast(CustomView customView, int contrast) {
        if (customView == null || contrast == customView.getCustomImageAttribute().getContrast()) {
            return;
        }
        changeViews(getMirrorGroup(customView), true, view -> view.getCustomImageAttribute().setContrast(contrast));
    }

    /**
     * 把选中的线条换成另一种：0横线，1竖线，2起为矩形类型（type - 2），位置不变，记录为一步
     */
    public void replaceLineView(int type) {
        CustomView customView = getFocusView();
        if (customView == null || customView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Line) {
            return;
        }
        changeViews(getMirrorGroup(customView), true, view -> {
            if (type == 0 || type == 1) {
                view.getCustomLineAttribute().setLineType(EditorEnum.LineType.Line);
                float degree = type == 1 ? 90 : 0;
                view.getCustomViewAttribute().setViewDegree(degree, true);
            } else {
                view.getCustomLineAttribute().setLineType(EditorEnum.LineType.Rectangle);
                view.getCustomLineAttribute().setRectType(JingTemplateHelper.get().createRectType(String.valueOf(type - 2)));
            }
        });
    }

    /**
     * 线宽随滑块变化，不记录（结束时面板调用onLineWidthChangeEnd记录）；needAdjustWidth时把标签宽度调整到能容下元素
     */
    public void setLineWidth(CustomView customView, int lineWidth, boolean needAdjustWidth) {
        if (customView == null || customView.getCustomLineAttribute().getLineWidth() == lineWidth) {
            return;
        }
        changeViews(getMirrorGroup(customView), false, view -> view.getCustomLineAttribute().setLineWidth(lineWidth));
        if (needAdjustWidth) {
            customView.post(() -> mViewsEditorLayout.adjustImageViewWidthToMaxXIntersectedView(customView, false, true));
        }
    }

    // 线型：ShowLineType的值（实线、虚线等）
    public void setLineStyle(CustomView customView, int style) {
        EditorEnum.ShowLineType lineType = EditorEnum.ShowLineType.create(style);
        if (customView == null || customView.getCustomLineAttribute().getShowLineType() == lineType) {
            return;
        }
        changeViews(getMirrorGroup(customView), true, view -> view.getCustomLineAttribute().setShowLineType(lineType));
    }

    // 表格选中的单元格
    private static List<CustomFormViewItem> getSelectedFormItems(CustomView customView) {
        return ((CustomFormView) customView.getChildrenView()).getCustomFormViewItemSelectedList();
    }

    public void setFormViewTextHorizontalAlign(CustomView customView, EditorEnum.TextAlign align, boolean isSave) {
        setFormViewTextHorizontalAlign(customView, toHorizontalAlign(align), isSave);
    }

    public void setFormTextSetFont(CustomView customView, FontEntity fontEntity) {
        if (customView == null || fontEntity == null) {
            return;
        }
        Typeface typeface = null;
        if (FontDataFactory.FONT_DEFAULT_ID.equals(fontEntity.getFontId())) {
            typeface = Typeface.createFromAsset(customView.getContext().getAssets(), "font/typeface_default.ttf");
        } else if (!TextUtils.isEmpty(fontEntity.getLocalPath()) && new File(fontEntity.getLocalPath()).exists()) {
            typeface = Typeface.createFromFile(fontEntity.getLocalPath());
        }
        final Typeface finalTypeface = typeface;
        changeViews(Collections.singletonList(customView), true, view -> {
            for (CustomFormViewItem item : getSelectedFormItems(view)) {
                CustomFormItemAttribute attribute = item.getCustomFormItemAttribute();
                attribute.setFontName(fontEntity.getFontName());
                attribute.setTextFontId(fontEntity.getFontId());
                attribute.setTextFontUrl(fontEntity.getResourceUrl());
                if (finalTypeface != null) attribute.setTextTypeface(finalTypeface);
                item.invalidate();
            }
        });
    }

    // 表格单元格字间距、行间距；isSave为false时拖动中不记录
    public void setFormTextLetterSpace(CustomView customView, float letterSpace, boolean isSave) {
        if (customView == null) {
            return;
        }
        changeViews(Collections.singletonList(customView), isSave, view -> {
            for (CustomFormViewItem item : getSelectedFormItems(view)) {
                item.getCustomFormItemAttribute().setLetterSpace(letterSpace);
                item.invalidate();
            }
        });
    }

    public void setFormTextLineSpace(CustomView customView, float lineSpace, boolean isSave) {
        if (customView == null) {
            return;
        }
        changeViews(Collections.singletonList(customView), isSave, view -> {
            for (CustomFormViewItem item : getSelectedFormItems(view)) {
                item.getCustomFormItemAttribute().setLineSpace(lineSpace);
                item.invalidate();
            }
        });
    }

    /**
     * 选中单元格所在行的行高（编辑器像素），不记录（拖动结束时面板记录）；没有选中的单元格时返回false
     */
    public boolean setFormRowHeight(CustomView customView, int rowHeight, boolean fontAutoSize) {
        if (customView == null || rowHeight <= 0) {
            return false;
        }
        List<CustomFormViewItem> items = getSelectedFormItems(customView);
        if (items.isEmpty()) {
            return false;
        }
        CustomFormView formView = (CustomFormView) customView.getChildrenView();
        Set<Integer> rows = new HashSet<>();
        for (CustomFormViewItem item : items) {
            rows.add(item.getCustomFormItemAttribute().getRowNum());
        }
        for (int row : rows) {
            for (int column = 0; column < formView.getColumnCount(); column++) {
                formView.getCustomFormViewItem(column, row).getCustomFormItemAttribute().setHeight(rowHeight, true);
            }
        }
        customView.getCustomFormAttribute().setAverageRowHeight(false, false);
        customView.OnFormAttributeChanged();
        customView.postInvalidate();
        return true;
    }

    public boolean setFormColumnWidth(CustomView customView, int columnWidth, boolean fontAutoSize) {
        if (customView == null || columnWidth <= 0) {
            return false;
        }
        List<CustomFormViewItem> items = getSelectedFormItems(customView);
        if (items.isEmpty()) {
            return false;
        }
        CustomFormView formView = (CustomFormView) customView.getChildrenView();
        Set<Integer> columns = new HashSet<>();
        for (CustomFormViewItem item : items) {
            columns.add(item.getCustomFormItemAttribute().getColNum());
        }
        for (int column : columns) {
            for (int row = 0; row < formView.getRowCount(); row++) {
                formView.getCustomFormViewItem(column, row).getCustomFormItemAttribute().setWidth(columnWidth, true);
            }
        }
        customView.getCustomFormAttribute().setAverageColumnWidth(false, false);
        customView.OnFormAttributeChanged();
        customView.postInvalidate();
        return true;
    }
    //endregion

    //region 当前编辑器：元素事件与撤销记录
    /**
     * 上一步记录后各元素的属性。当前编辑器中doOperateSave（旧编辑器的快照步骤）把此后的变化记录为一步，
     * 使复制、旋转、对齐、拖动等旧操作也能撤销。
     */
    private final HashMap<CustomView, CustomAllAttributeManager> lastStepAttributes = new HashMap<>();
    // 拖动中（第一次拖动事件时关闭悬浮菜单）
    private boolean isDragging;

    private void refreshLastStepAttributes() {
        lastStepAttributes.clear();
        for (CustomView customView : getAllViews()) {
            lastStepAttributes.put(customView, customView.doCloneAllAttribute());
        }
    }

    // 属性的序列化内容相同即为没有变化
    private static boolean isSameAttributes(CustomAllAttributeManager before, CustomAllAttributeManager after) {
        byte[] beforeBytes = toBytes(before);
        byte[] afterBytes = toBytes(after);
        return beforeBytes != null && afterBytes != null && Arrays.equals(beforeBytes, afterBytes);
    }

    private static byte[] toBytes(CustomAllAttributeManager attributeManager) {
        try (ByteArrayOutputStream out = new ByteArrayOutputStream(); ObjectOutputStream objectOut = new ObjectOutputStream(out)) {
            objectOut.writeObject(attributeManager);
            objectOut.flush();
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 把上一步以来的变化（新建、删除、属性修改）记录为一步；没有变化时不记录
     */
    private void recordChangesSinceLastStep() {
        List<CustomView> views = getAllViews();
        ExcelAttributeBegin120 excelAttributeBegin120 = mViewsEditorLayout.getViewsEditorLayoutAttribute().getExcelAttributeBegin120();
        HashMap<CustomView, CustomAllAttributeManager> oldValue = new HashMap<>();
        HashMap<CustomView, CustomAllAttributeManager> newValue = new HashMap<>();
        List<CustomView> createdViews = new ArrayList<>();
        for (CustomView customView : views) {
            CustomAllAttributeManager before = lastStepAttributes.get(customView);
            if (before == null) {
                createdViews.add(customView);
                continue;
            }
            CustomAllAttributeManager after = customView.doCloneAllAttribute();
            if (!isSameAttributes(before, after)) {
                oldValue.put(customView, before);
                newValue.put(customView, after);
            }
        }
        List<CustomView> deletedViews = new ArrayList<>();
        for (CustomView customView : lastStepAttributes.keySet()) {
            if (!views.contains(customView)) {
                deletedViews.add(customView);
            }
        }
        List<Command> commands = new ArrayList<>();
        if (!deletedViews.isEmpty()) {
            commands.add(new DeleteViewCommand(excelAttributeBegin120, excelAttributeBegin120, deletedViews, mViewsEditorLayout, this));
        }
        if (!oldValue.isEmpty()) {
            commands.add(new AttributeChangeCommand(oldValue, newValue, mViewsEditorLayout, this));
        }
        if (!createdViews.isEmpty()) {
            commands.add(new CreateViewCommand(excelAttributeBegin120, excelAttributeBegin120, createdViews, mViewsEditorLayout, this));
        }
        recordCompositeCommand(commands);
    }

    private void onSingleClickInEditor(CustomView customView) {
        if (customView == null) return;
        if (customView.getCustomViewAttribute().isEditing() && customView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Form) return;
        mEditorActivity.CheckHotKeyEnableAttribute();
        if (hasMultiple()) {
            mEditorActivity.showMultiplePopWindow(customView);
            if (mEditorActivity.isShowingSettingLayout()) {
                mEditorActivity.initToolView(customView, SettingBaseLayout.SettingLayoutType.SINGLE_CLICK);
            }
        } else if (customView.getCustomViewAttribute().isShowLine()) {
            if (mEditorActivity.isShowingSettingLayout()) {
                mEditorActivity.initToolView(customView, SettingBaseLayout.SettingLayoutType.SINGLE_CLICK);
            }
            mEditorActivity.showSingleChooseEditPopupWindow();
        } else {
            mEditorActivity.dismissPop();
            mEditorActivity.CloseShowingSettingLayout();
        }
        ScrollToViewPosition(customView);
    }

    // 双击：退出多选，打开元素的设置面板（文本与条码弹出键盘）
    private void onDoubleClickInEditor(CustomView customView) {
        if (customView == null) return;
        if (hasMultiple()) {
            mEditorActivity.dismissMultiple();
            mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
        }
        setAllViewNoFocus(customView);
        mEditorActivity.CheckHotKeyEnableAttribute();
        if (customView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Form) {
            onCheckDataSourceViewEvent(customView);
        }
        mEditorActivity.initToolView(customView, SettingBaseLayout.SettingLayoutType.DOUBLE_CLICK);
        mEditorActivity.showSingleChooseEditPopupWindow();
        ScrollToViewPosition(customView);
    }

    // 拖动中显示标尺与对齐线；松手后位置变化时整个拖动记录为一步
    private void onDraggingInEditor(CustomView customView) {
        if (hasViewLocked()) {
            GlobalDialogManager.getInstance().make(mContext, mContext.getString(R.string.has_view_locked)).showMessage();
            return;
        }
        if (!isDragging) {
            isDragging = true;
            mEditorActivity.dismissPop();
        }
        int rulerHeight = mViewsEditorLayout.getViewsEditorLayoutAttribute().getLabelWidth() / 8;
        int rulerWidth = mViewsEditorLayout.getViewsEditorLayoutAttribute().getLabelHeight() / 8;
        mEditorActivity.showRuler(customView, rulerHeight, rulerWidth);
        MessageTipView.CloseMessageTip();
        mEditorActivity.showLine(customView);
        mViewsEditorLayout.getViewsEditorLayoutAttribute().getDashedLineBgView().setVisibility(View.VISIBLE);
    }

    // 位置或大小变化结束：记录为一步，面板与悬浮菜单跟随元素
    private void onViewChangedInEditor(CustomView customView) {
        isDragging = false;
        doOperateSave();
        if (customView == null) return;
        if (customView.getCustomViewAttribute().isEditing() && mEditorActivity.isShowingSettingLayout()) {
            mEditorActivity.initToolView(customView);
        }
        if (hasMultiple()) {
            mEditorActivity.showMultiplePopWindow(customView);
        } else {
            mEditorActivity.updateSingleChooseEditPopupWindow();
        }
    }
    //endregion
}
