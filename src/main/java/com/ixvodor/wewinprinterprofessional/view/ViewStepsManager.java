package com.ixvodor.wewinprinterprofessional.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.GlideBitmapHelper;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewEventChangedListener;
import com.ixvodor.views_editor_layout.utils.LanguageUtils;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.mainActivity;
import com.ixvodor.wewinprinterprofessional.entity.M_Model;
import com.ixvodor.wewinprinterprofessional.helper.BitmapHelper;
import com.ixvodor.wewinprinterprofessional.sqlite.SQLiteService;
import com.ixvodor.wewinprinterprofessional.utils.DimenUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Bridges the editor layout and the host activity: it loads label images and background templates
 * into the editor, mirrors the chosen template into shared data per language, and deletes selected
 * views. The public setters are synchronized on this instance.
 */
public class ViewStepsManager implements ICustomViewEventChangedListener {

    private mainActivity mMainActivity;
    private final ViewsEditorLayout mViewsEditorLayout;
    private final Context mContext;

    //获取主界面
    public mainActivity getMainActivity() {
        return mMainActivity;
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
        if (mContext != null) {
            // A non-null context must be a mainActivity, or this cast throws ClassCastException.
            // With a null context, mMainActivity stays null.
            mMainActivity = (mainActivity) mContext;
        }
        mViewsEditorLayout = _viewsEditorLayout;

        systemLanguageType = SQLiteService.LanguageType.chinese;
        // Every non-Chinese locale maps to english.
        if (!LanguageUtils.isChineseLanguage()) {
            systemLanguageType = SQLiteService.LanguageType.english;
        }
    }

    /**
     * 系统分享数据key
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
        backgroundImageUrl(8),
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
        backgroundImageEnUrl(17),
        //保存名称
        saveName(18),
        ;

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
            GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.setModelError)).showMessage();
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
            GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.setModelError)).showMessage();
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
            GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.has_view_locked)).showMessage();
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

}
