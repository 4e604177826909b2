package com.ixvodor.wewinprinterprofessional.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.base.model.datafactory.FontDataFactory;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewEventChangedListener;
import com.ixvodor.views_editor_layout.layouts.EditorLayout;
import com.ixvodor.views_editor_layout.manager.ViewStepsHashMap;
import com.ixvodor.views_editor_layout.utils.CommonUtils;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormItemAttribute;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingAlignLayout;
import com.ixvodor.wewinprinterprofessional.entity.M_Model;
import com.ixvodor.wewinprinterprofessional.helper.BitmapHelper;
import com.ixvodor.wewinprinterprofessional.sqlite.SQLiteService;
import java.util.ArrayList;
import java.util.List;

/**
 * Replays saved undo/redo snapshots into the editor and listens to view events. Any location
 * change stores a new snapshot, so the history grows from those events.
 */
public class ViewStepsManager implements ICustomViewEventChangedListener {

    private final Context mContext;
    private final ViewsEditorLayout mViewsEditorLayout;
    private SQLiteService.LanguageType systemLanguageType;

    /**
     * Each value equals its declared position, from 0 to 18. getValue returns it.
     */
    public enum ShareKeyName {
        publicFontName(0), templateId(1), templateName(2), templateType(3),
        backgroundImageDirect(4), backgroundImageIsDDF(5), backgroundImage(6),
        backgroundImagePrint(7), backgroundImageUrl(8), labelDDFWidth(9),
        templateEnId(10), templateEnName(11), templateEnType(12),
        backgroundImageEnDirect(13), backgroundImageEnIsDDF(14), backgroundImageEn(15),
        backgroundImageEnPrint(16), backgroundImageEnUrl(17), saveName(18);

        private final int value;

        ShareKeyName(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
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

        int id = tempCustomView.getCustomTextAttribute().getTextFontId();
        // The typeface is applied in the lookup callback, not by this statement.
        FontDataFactory.queryLocalFontById(id, (tempTypeface, newId) -> tempCustomView.getCustomTextAttribute().setTextTypeface(tempTypeface));

        int ViewId = CommonUtils.generateViewId();
        tempCustomView.setId(ViewId);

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

        new Handler(Looper.getMainLooper()).post(() -> {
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
                CustomAllAttributeManager tempCustomAllAttributeManager = tempCustomView.doCloneAllAttribute();
                allViewAttributes.add(tempCustomAllAttributeManager);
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
}
