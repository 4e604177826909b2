package com.ixvodor.wewinprinterprofessional.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.blankj.utilcode.util.LogUtils;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewEventChangedListener;
import com.ixvodor.views_editor_layout.layouts.EditorLayout;
import com.ixvodor.views_editor_layout.manager.ViewStepsHashMap;
import com.ixvodor.views_editor_layout.utils.CommonUtils;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.rfid_view.CustomRfidView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.mainActivity;
import com.ixvodor.wewinprinterprofessional.api.utils.FileUploadUtils;
import com.ixvodor.wewinprinterprofessional.entity.JingTemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.entity.ResponseTemplateBean;
import com.ixvodor.wewinprinterprofessional.entity.XmlHelper;
import com.ixvodor.wewinprinterprofessional.helper.BitmapHelper;
import com.ixvodor.wewinprinterprofessional.helper.ConversionUtils;
import com.ixvodor.wewinprinterprofessional.sqlite.SQLiteService;
import com.ixvodor.wewinprinterprofessional.utils.DateUtils;
import com.ixvodor.wewinprinterprofessional.utils.JingDateTimeFormatHelper;
import com.ixvodor.wewinprinterprofessional.utils.JingTemplateHelper;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.Date;

/**
 * 自定义View步骤管理器，主要管理自定义的View的新增、修改和删除等事件
 */
public class ViewStepsManager implements ICustomViewEventChangedListener {

    /**
     * 上下文
     */
    private final Context mContext;

    /**
     * Main界面
     */
    private mainActivity mMainActivity;

    /**
     * 自定义View编辑器
     */
    private final ViewsEditorLayout mViewsEditorLayout;

    /**
     * 系统语言类型，如汉语、英语等
     */
    private SQLiteService.LanguageType systemLanguageType;

    /**
     * 创建时间视图
     */
    public void createTimeView(JingTemplateDetailBean.LayersDTO layersDTO, Runnable callBack) {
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
                GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.tool_form_params_error_tips4)).showMessage();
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
                GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.historyCreateError)).showMessage();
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
            GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.historyCreateError)).showMessage();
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
                    GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.historyCreateSuccess)).showMessage();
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
                                    GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.historyCreateSuccess)).showMessage();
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
                                    GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.historyCreateError)).showMessage();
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
                GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.historyCreateSuccess)).showMessage();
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
            GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.historyReadError)).showMessage();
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
            GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.historyReadError)).showMessage();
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
            GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.historyReadError)).showMessage();
        }
    }

}
