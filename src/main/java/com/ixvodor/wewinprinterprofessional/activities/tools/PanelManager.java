/*
 * Shows one settings panel at a time in the editor's bottom container, choosing which panel fits
 * the selected editor view or the requested action. Callers go through the singleton and must call
 * init first, which binds the activity, the container and the ViewStepsManager. Each public entry
 * point resolves a panel class, gets it from a per-class cache or creates it by reflection,
 * configures it and passes it to switchToPanel, which hides the previous panel and shows the new
 * one. The current panel and the cache are shared state read by the query methods, and clearPanel
 * or a new init resets them.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.MultiLanguageUtils;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.ExcelAttributeBegin120;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.main.MainActivity;
import com.ixvodor.wewinprinterprofessional.activities.tools.dialog.RealTimeDialogFragment;
import com.ixvodor.wewinprinterprofessional.utils.DateUtils;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PanelManager {
    /**
     * The panel last passed to switchToPanel; it stays set after the panel is hidden, so callers
     * check isShown on it rather than testing for null.
     */
    private SettingBaseLayout currentPanel;
    private Map<Integer, Class<? extends SettingBaseLayout>> panelMap = new HashMap<>();
    /**
     * Cache holding one panel instance per class, so EXCEL_PREVIEW and EXCEL_CHANGE share one
     * SettingExcelChangeLayout and every cached panel stays a child of the container.
     */
    private Map<Class<? extends SettingBaseLayout>, SettingBaseLayout> panelViewMap = new HashMap<>();
    private FrameLayout bottomPanelContainer;
    /**
     * Set only by init; every method that uses it or the steps manager expects init to have run
     * first.
     */
    private MainActivity context;

    private JingLabelInfo currLabelInfo = null;
    private ViewStepsManager mViewStepsManager;

    public JingLabelInfo getCurrLabelInfo() {
        return currLabelInfo;
    }

    public void setCurrLabelInfo(JingLabelInfo currLabelInfo) {
        this.currLabelInfo = currLabelInfo;
    }

    // 单例模式的私有构造函数
    private PanelManager() {
    }

    // 获取单例实例
    public static PanelManager getInstance() {
        return PanelManagerHolder.INSTANCE;
    }

    // 初始化方法
    public void init(MainActivity context, int bottomPanelContainerId, ViewStepsManager viewStepsManager) {
        // Context and steps manager are stored before the container is looked up, because panels
        // created later take both from these fields.
        this.context = context;
        this.mViewStepsManager = viewStepsManager;
        bottomPanelContainer = context.findViewById(bottomPanelContainerId);
        // Calling init again drops every cached panel and all views in the container, so panels
        // built for an earlier activity are never reused.
        bottomPanelContainer.removeAllViews();
        panelMap.clear();
        panelViewMap.clear();
        currentPanel = null;
    }

    // 单例持有者实现
    public static class PanelManagerHolder {
        /**
         * Holder idiom: the instance is created the first time getInstance loads this class, and
         * the JVM's class initialization makes that creation happen once.
         */
        private static final PanelManager INSTANCE = new PanelManager();
    }

    // 构建器类
    public static class Builder {

    }

    // 枚举
    public enum PanelType {
        TEXT, TEXT_MULTIPLE, GRAPHICS, BORDER, CODE_QR, RFID, CODE_BAR, EXCEL, EXCEL_PREVIEW, FORM,
        TIME, WATER, LABEL, STICKER, SHAPE, ALIGN, EXCEL_CHANGE, SETTING_MORE
    }

    public MainActivity getContext() {
        return context;
    }

    public SettingBaseLayout getCurrentPanel() {
        return currentPanel;
    }

    // 根据控件显示对应的设置面板
    public void initPanel(CustomView mCustomView, SettingBaseLayout.SettingLayoutType settingLayoutType) {
        if (mCustomView == null){
            return;
        }
        PanelType panelType = getPanelType(mCustomView);
        Class<? extends SettingBaseLayout> panelClass = getPanelClass(panelType);
        SettingBaseLayout targetPanel = createOrGetPanel(panelClass);
        if (targetPanel == null)return;
        targetPanel.setSettingLayoutType(settingLayoutType);
        targetPanel.refreshView(mCustomView);
        switchToPanel(targetPanel);
        // Listener setup runs after switchToPanel, so it acts on a panel that is already visible.
        handleSpecialPanelTypes(panelType, targetPanel);
    }

    // 处理特殊面板类型
    private void handleSpecialPanelTypes(PanelType panelType, SettingBaseLayout targetPanel) {
        switch (panelType) {
            // Cases not listed in this switch statement fall through with no listener set.
            case TEXT -> ((SettingTextLayout) targetPanel).setOnTabChangeListener(context);
            case TIME -> ((SettingTimeLayoutNew) targetPanel).setOnRealTimeTipsCallback(() ->
                    RealTimeDialogFragment.show(getContext().getSupportFragmentManager()));
        }
        // 文本面板：延迟通知文本设置面板已显示
        if (panelType == PanelType.TEXT) {
            SettingTextLayout targetTextPanel = (SettingTextLayout) targetPanel;
            List<View> mCustomView = targetTextPanel.getHighlightViews();
            // 延迟200ms
            targetTextPanel.postDelayed(() -> context.onSettingTextShow(mCustomView), 200);
        }
    }

    // 创建或获取面板
    private SettingBaseLayout createOrGetPanel(Class<? extends SettingBaseLayout> panelClass) {
        // Lookup by class: a second request for the same class returns the cached instance instead
        // of building a new one.
        SettingBaseLayout panel = panelViewMap.get(panelClass);
        if (panel == null) {
            try {
                // Reflection needs a public constructor taking a single Context; if it is missing
                // or throws, the exception is printed, null is returned, nothing is cached and the
                // next request tries again.
                panel = panelClass.getConstructor(Context.class).newInstance(context);
                panel.setViewStepsManager(mViewStepsManager);
                panelViewMap.put(panelClass, panel);
                bottomPanelContainer.addView(panel);
                // New panels are added hidden so that switchToPanel decides when and how they
                // appear.
                panel.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return panel;
    }

    // 切换到指定面板
    private void switchToPanel(SettingBaseLayout targetPanel) {
        // Records whether another panel was on screen; if so, the new panel appears without its
        // show animation, so switching between panels does not replay it.
        boolean lastShowingAnim = false;

        // Re-showing the same panel skips hiding it, so lastShowingAnim stays false and the
        // animation runs only if that panel was not visible.
        if (currentPanel != null && currentPanel != targetPanel) {
            lastShowingAnim = currentPanel.isShown();
            currentPanel.setVisibility(View.GONE);
        }
        currentPanel = targetPanel;
        // Interfaces are re-bound on every switch, including for cached panels, so each panel
        // always points at the current activity.
        setupPanelInterfaces(targetPanel);

        // isShown is false while the panel or any ancestor, including a hidden container, is not
        // visible, so a newly created GONE panel always goes through ShowLayout.
        if (!targetPanel.isShown()) {
            targetPanel.ShowLayout();
            if (!lastShowingAnim) {
                targetPanel.startShowAnimation();
            }
        }
        // The container may have been hidden elsewhere; it is made visible after the panel so the
        // panel is ready when it appears.
        if (bottomPanelContainer.getVisibility() != View.VISIBLE) {
            bottomPanelContainer.setVisibility(View.VISIBLE);
        }
        context.onEditorPanelVisibilityChanged();
    }

    // Setting 各种接口配置
    private void setupPanelInterfaces(SettingBaseLayout targetPanel) {
        targetPanel.setISettingAlignInterface(context);
        targetPanel.setISettingLayoutInterface(context);
        if (targetPanel.getSettingBaseInterface() != null) {
            targetPanel.getSettingBaseInterface().setSettingInteractiveInterface(context);
        }
    }

    // 获取面板类
    private Class<? extends SettingBaseLayout> getPanelClass(PanelType panelType) {
        // A switch expression must cover every PanelType constant, so adding a type needs a panel
        // class here.
        return switch (panelType) {
            case TEXT -> SettingTextLayout.class;
            case TEXT_MULTIPLE -> SettingMultipleTextLayout.class;
            case GRAPHICS -> SettingGraphicsLayout.class;
            case BORDER -> SettingBorderLayout.class;
            case CODE_QR -> SettingQRCodeLayout.class;
            case RFID -> SettingRFIDCodeLayout.class;
            case CODE_BAR -> SettingBarCodeLayout.class;
            case EXCEL -> SettingExcelColumnLayout.class;
            case EXCEL_PREVIEW, EXCEL_CHANGE -> SettingExcelChangeLayout.class;
            case WATER -> SettingWaterLayoutNew.class;
            case TIME -> SettingTimeLayoutNew.class;
            case FORM -> SettingFormLayoutNew.class;
            case LABEL -> SettingLabelLayout.class;
            case STICKER -> SettingStickerLayout.class;
            case SHAPE -> SettingRectLayout.class;
            case ALIGN -> SettingAlignLayout.class;
            case SETTING_MORE -> SettingMoreLayout.class;
        };
    }

    // 获取面板类型
    private PanelType getPanelType(CustomView mCustomView) {
        // The water flag is checked before the view type, so a water text view opens the water
        // panel, not the text or time panel.
        if (mCustomView.getCustomViewAttribute().isWaterView()) {
            if (mCustomView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text) {
                mViewStepsManager.resetDefaultFontByDelete(mCustomView);
            }
            return PanelType.WATER;
        }

        // For text, a date string takes priority over Excel matching; for code and RFID, Excel
        // matching takes priority over the code kind, and a code view goes to the bar code panel
        // only when its code type is BarCode, with every other code type going to the QR panel.
        return switch (mCustomView.getCustomViewAttribute().getCustomViewType()) {
            case Text -> {
                // Resetting the default font happens here as a side effect of choosing the panel,
                // once for each text view that is opened.
                mViewStepsManager.resetDefaultFontByDelete(mCustomView);
                if (mCustomView.getCustomTextAttribute().isShowDateString()) {
                    yield PanelType.TIME;
                } else if (mCustomView.getCustomViewAttribute().isMatchExcel()) {
                    yield PanelType.EXCEL;
                }
                else {
                    yield PanelType.TEXT;
                }
            }
            case Sticker -> PanelType.STICKER;
            case Image -> PanelType.GRAPHICS;
            case Form -> PanelType.FORM;
            case Code -> {
                if (mCustomView.getCustomViewAttribute().isMatchExcel()) {
                    yield PanelType.EXCEL;
                } else {
                    yield mCustomView.getCustomCodeAttribute().getCodeType() ==
                            EditorEnum.CodeType.BarCode ? PanelType.CODE_BAR : PanelType.CODE_QR;
                }
            }
            case RFID -> mCustomView.getCustomViewAttribute().isMatchExcel() ?
                    PanelType.EXCEL : PanelType.RFID;
            case Line -> PanelType.SHAPE;
        };
    }

    // 创建默认时间控件
    public void createDefaultTimeView() {
        // Builds the initial text from the current moment: the date part uses a different format
        // resource and DateFormatType depending on whether the language code equals 1, and the
        // time part always uses the 24-hour format.
        Date date = new Date();
        String timeTxt;
        int lang = MultiLanguageUtils.getInstance(context).getCurrentLanguage();
        boolean isChina = lang == 1;
        String timeFormat = context.getString(isChina ? R.string.tool_time_params_date_china_format1 : R.string.tool_time_params_date_format1);
        String dateStr = DateUtils.getDate(context, date, timeFormat, isChina);
        String timeFormat2 = context.getString(R.string.tool_time_params_time_format1);
        String timeStr = DateUtils.getTime(context, date, timeFormat2);
        timeTxt = dateStr + " " + timeStr;
        mViewStepsManager.createTimeView(null, timeTxt,
                isChina ? EditorEnum.DateFormatType.YYYYMMDDDDDD : EditorEnum.DateFormatType.DDDDMMMMDDYYYY,
                EditorEnum.TimeFormatType.H24MMSS, true, () -> {
                    CustomView customView = mViewStepsManager.getFocusView();
                    initPanel(customView, SettingBaseLayout.SettingLayoutType.NONE);
                });
    }

    // 创建默认的水印控件
    public void createDefaultWaterView() {
        // The text is the decimal form of a row number: the selected Excel row when Excel
        // attributes exist, otherwise the label preview index, for example index 3 gives "3".
        String timeTxt = "";
        ExcelAttributeBegin120 excelAttributeBegin120 = mViewStepsManager.getmViewsEditorLayout().getViewsEditorLayoutAttribute().getExcelAttributeBegin120();
        if (excelAttributeBegin120 != null) {
            timeTxt = timeTxt + excelAttributeBegin120.getExcelSelectedRowIndex();
        } else {
            int previewIndex = mViewStepsManager.getmViewsEditorLayout().getViewsEditorLayoutAttribute().getLabelPreviewIndex();
            timeTxt = timeTxt + previewIndex;
        }
        // 创建水印View
        mViewStepsManager.createWaterView(null, timeTxt, "1", "1", "", "", true, () -> {
            CustomView customView = mViewStepsManager.getFocusView();
            // The water flag is set before initPanel, because getPanelType checks it first and
            // would otherwise choose a panel by view type.
            customView.getCustomViewAttribute().setWaterView(true);
            initPanel(customView, SettingBaseLayout.SettingLayoutType.NONE);
        });
    }


    /**
     * Opens a panel with no view selected: it is refreshed with null, and only the sticker and
     * align panels get extra setup after being shown.
     */
    public void createEmptyViewPanel(PanelType type, SettingBaseLayout.SettingLayoutType settingLayoutType) {
        Class<? extends SettingBaseLayout> panelClass = getPanelClass(type);
        SettingBaseLayout targetPanel = createOrGetPanel(panelClass);
        if (targetPanel == null)return;
        targetPanel.setSettingLayoutType(settingLayoutType);
        targetPanel.refreshView(null);
        switchToPanel(targetPanel);
        if (targetPanel instanceof SettingStickerLayout) {
            ((SettingStickerLayout) targetPanel).selectChooseRecentType();
        } else if (targetPanel instanceof SettingAlignLayout) {
            SettingAlignLayout panel = (SettingAlignLayout) targetPanel;
            // Counts editor children with their line shown, leaving out those that have a mirror
            // id and are mirror-selected; for example three such children, one of them a selected
            // mirror, give a count of 2.
            List<CustomView> alignViewList = new ArrayList<>();
            int count = mViewStepsManager.getmViewsEditorLayout().getViewsEditorLayoutAttribute().getEditorLayout().getChildCount();
            for (int i = 0; i < count; i++) {
                // Every child of the editor layout is cast to CustomView.
                CustomView childView = (CustomView) mViewStepsManager.getmViewsEditorLayout()
                        .getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (childView.getCustomViewAttribute().isShowLine()) {
                    if (TextUtils.isEmpty(childView.getCustomViewAttribute().getMirrorId()) ||
                            !childView.getCustomViewAttribute().isMirrorSelected()) {
                        alignViewList.add(childView);
                    }
                }
            }
            panel.updateViewCount(alignViewList.size());
        }
    }

    /**
     * Fills the multi-text panel from both lists before switching, so it shows the current
     * selection when it appears.
     */
    public void initMultiTextPanel(List<CustomView> mCustomViewText, List<CustomView> mCustomViewTextNoMirror, SettingBaseLayout.SettingLayoutType settingLayoutType) {
        Class<? extends SettingBaseLayout> panelClass = getPanelClass(PanelType.TEXT_MULTIPLE);
        SettingBaseLayout targetPanel = createOrGetPanel(panelClass);
        if (targetPanel == null)return;
        targetPanel.setSettingLayoutType(settingLayoutType);
        SettingMultipleTextLayout targetTextPanel = (SettingMultipleTextLayout) targetPanel;
        targetTextPanel.RefreshTextView(mCustomViewText, mCustomViewTextNoMirror, mViewStepsManager);
        switchToPanel(targetPanel);
    }

    /**
     * 显示Excel修改布局
     *
     * @param path            Excel数据名称
     * @param selectPos       列位置
     * @param dataChangeOkInterface 数据更改的回调接口
     */
    public void initExcelChangeViewPanel(String path, int selectPos, SettingExcelChangeLayout.OnSettingExcelChangeListener dataChangeOkInterface) {
        // EXCEL_CHANGE maps to the same class as EXCEL_PREVIEW, so both reuse the one cached
        // instance.
        Class<? extends SettingBaseLayout> panelClass = getPanelClass(PanelType.EXCEL_CHANGE);
        SettingBaseLayout targetPanel = createOrGetPanel(panelClass);
        if (targetPanel == null) {
            return;
        }
        targetPanel.setSettingLayoutType(SettingBaseLayout.SettingLayoutType.NONE);
        SettingExcelChangeLayout startPanel = (SettingExcelChangeLayout) targetPanel;
        // Data and callback are handed over before the panel is shown, and each call replaces the
        // callback given by the previous one.
        startPanel.showData(path, selectPos, dataChangeOkInterface);
        switchToPanel(targetPanel);
    }

    /**
     * 显示设置更多界面
     *
     * @param callback 回调接口实例，用于处理界面中的回调事件
     */
    public void initSettingMoreViewPanel(SettingMoreLayout.OnItemClickCallback callback) {
        Class<? extends SettingBaseLayout> panelClass = getPanelClass(PanelType.SETTING_MORE);
        SettingBaseLayout targetPanel = createOrGetPanel(panelClass);
        if (targetPanel == null){
            return;
        }
        SettingMoreLayout targetSettingPanel = (SettingMoreLayout) targetPanel;
        // 设置回调接口
        targetSettingPanel.setOnItemClickCallback(callback);
        // More than one edit element counts as having elements to edit: a size of 1 gives false
        // and 2 gives true.
        boolean hasEditElement = mViewStepsManager.getEditElementSize() > 1;
        boolean hasMultiSelect = mViewStepsManager.hasMultiple();
        targetSettingPanel.setSettingLayoutType(SettingBaseLayout.SettingLayoutType.NONE);
        // The callback is set before refresh so that the refreshed items report clicks to this
        // call's callback.
        targetSettingPanel.refresh(hasMultiSelect, hasEditElement, mViewStepsManager);
        switchToPanel(targetPanel);
    }

    /**
     * 刷新设置更多界面
     */
    public void refreshSettingMoreViewPanel() {
        // Refreshes only when the more-settings panel is current and on screen; otherwise the
        // state is read again the next time initSettingMoreViewPanel runs.
        if (currentPanel instanceof SettingMoreLayout) {
            SettingMoreLayout settingMoreLayout = (SettingMoreLayout) currentPanel;
            if (currentPanel.isShown()) {
                boolean hasEditElement = mViewStepsManager.getEditElementSize() > 1;
                boolean hasMultiSelect = mViewStepsManager.hasMultiple();
                settingMoreLayout.refresh(hasMultiSelect, hasEditElement, mViewStepsManager);
            }
        }
    }

    /**
     * 处理图片
     *
     * @param imagePath 图片的路径
     */
    public void progressImage(String imagePath) {
        // The image is forwarded only when the graphics panel is current, whether or not it is on
        // screen; otherwise it is ignored.
        if (currentPanel == null) {
            return;
        }
        if (currentPanel instanceof SettingGraphicsLayout) {
            SettingGraphicsLayout settingGraphicsLayout = (SettingGraphicsLayout) currentPanel;
            settingGraphicsLayout.getSettingBaseInterface().doProcessGraphic(imagePath);
        }
    }

    /**
     * 当前是否处于编码界面状态
     *
     * @return true表示处于编码界面，false表示不处于
     */
    public boolean isShowingCodeViewSettingLayout() {
        if (currentPanel == null) {
            return false;
        }
        // Both the bar code and the QR panel count as the code panel, and either counts only while
        // on screen.
        if (currentPanel instanceof SettingBarCodeLayout || currentPanel instanceof SettingQRCodeLayout) {
            return currentPanel.isShown();
        } else {
            return false;
        }
    }

    /**
     * 当前是否处于对齐界面状态
     *
     * @return true表示处于对齐界面，false表示不处于
     */
    public boolean isShowingAlignSettingLayout() {
        if (currentPanel == null) {
            return false;
        }
        // Is true only while the align panel is current and on screen.
        if (currentPanel instanceof SettingAlignLayout) {
            return currentPanel.isShown();
        } else {
            return false;
        }
    }


    /**
     * 当前是否处于文字界面状态
     *
     * @return true表示处于文字界面，false表示不处于
     */
    public boolean isShowingTextSettingLayout() {
        if (currentPanel == null) {
            return false;
        }
        // Is true only while the single-text panel is current and on screen; the multi-text panel
        // has its own check below.
        if (currentPanel instanceof SettingTextLayout) {
            return currentPanel.isShown();
        } else {
            return false;
        }
    }

    /**
     * 当前是否处于多合一界面状态
     *
     * @return true表示处于多合一界面，false表示不处于
     */
    public boolean isShowingTextMultiSettingLayout() {
        if (currentPanel == null) {
            return false;
        }
        // Is true only while the multi-text panel is current and on screen.
        if (currentPanel instanceof SettingMultipleTextLayout) {
            return currentPanel.isShown();
        } else {
            return false;
        }
    }

    /**
     * 当前是否处于形状界面状态，但是当前不允许，点击外部区域消失
     *
     * @return true表示处于形状界面，false表示不处于
     */
    public boolean isShowingRectSettingLayout() {
        if (currentPanel == null) {
            return false;
        }
        if (currentPanel instanceof SettingRectLayout) {
            if (currentPanel.isShown()) {
                // Returns the panel's own close-on-outside-touch setting, so a visible shape panel
                // can still yield false.
                return ((SettingRectLayout) currentPanel).isCanCloseTouchOutSide();
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 刷新已经存在的条码view的最大文本长度
     */
    public void refreshMaxTextSize() {
        // Only looks in the cache, so a bar code panel that was never opened is not created just
        // to be refreshed.
        SettingBaseLayout settingBaseLayout = panelViewMap.get(getPanelClass(PanelType.CODE_BAR));
        if (settingBaseLayout == null) {
            return;
        }
        if (settingBaseLayout instanceof SettingBarCodeLayout){
            SettingBarCodeLayout settingBarCodeLayout = (SettingBarCodeLayout) settingBaseLayout;
            settingBarCodeLayout.refreshMaxTextSize();
        }
    }

    /**
     * 当前是否在编辑中
     *
     * @return true表示在编辑中，false表示不在编辑中
     */
    public boolean hasShowing() {
        // Is true when the current panel is on screen, whichever type it is.
        if (currentPanel != null) {
            return currentPanel.isShown();
        }
        return false;
    }

    /**
     * 关掉所有的界面
     */
    public void hideAllPanel() {
        if (currentPanel != null) {
            // Only the current panel is hidden, and only when its own showing check passes;
            // currentPanel stays set and the container's visibility is left as it is.
            if (currentPanel.IsShowingSettingLayout()) {
                currentPanel.HiddenLayout();
            }
        }
    }

    /**
     * 关闭设置更多界面
     */
    public void hideSettingMore() {
        if (currentPanel == null) {
            return;
        }
        // Hides the panel only when the more-settings panel is current and visible, leaving any
        // other panel alone.
        if (currentPanel instanceof SettingMoreLayout) {
            if (currentPanel.isShown()) {
                currentPanel.HiddenLayout();
            }
        }
    }

    public void clearPanel(){
        // The null check covers calls made before init has bound a container.
        if (bottomPanelContainer != null) {
            bottomPanelContainer.removeAllViews();
        }
        // Resets the same state as init without rebinding the activity or steps manager, so the
        // next request builds panels again in the same container.
        panelMap.clear();
        panelViewMap.clear();
        currentPanel = null;
    }
}
