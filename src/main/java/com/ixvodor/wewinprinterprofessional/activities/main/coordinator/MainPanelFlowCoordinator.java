/*
 * Static helpers that run the main editor's tool area: they pick and open the setting panel for
 * the selected element, fade the grid menu and bottom bar in, hide them, and open the label
 * settings panel. In initToolView, the selection is first filtered for null, hidden, locked,
 * multi-select, focused form cell, double-click editing and align mode. The bars are then hidden
 * and PanelManager.initPanel is posted after a delay; any early return that skips the panel posts
 * showToolsAndTitleBar to bring the bars back. Panel state lives in the PanelManager singleton's
 * current panel, and activity-side state is changed only through PanelActionHandler callbacks.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.coordinator;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.alibaba.fastjson.JSON;
import com.base.model.keyboard.KeyboardManager;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.ExcelFileInfo;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.CacheUtils;
import com.ixvodor.popup_menu_view.PopupMenuView;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.ExcelAttributeBegin120;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.HighlightHelper;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingLayoutInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBaseLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityMainBinding;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面工具区 UI 流转协调器。封装 {@link PanelManager} 的模式判断与节点初始化、
 * 工具条/标题栏显隐与动画、设置面板与标签设置面板的打开关闭。
 */
public final class MainPanelFlowCoordinator {

    /**
     * Only static methods are offered, so instances are blocked.
     */
    private MainPanelFlowCoordinator() {
    }

    /**
     * 显示工具条、标题栏和步骤按钮并执行后续状态同步。
     *
     * @param binding            主界面绑定对象
     * @param llBottom           底部选项容器
     * @param viewsEditorLayout  编辑器布局
     * @param viewStepsManager   步骤管理器
     * @param panelActionHandler 主界面面板动作处理器
     */
    public static void showToolsAndTitleBar(ActivityMainBinding binding,
                                     View llBottom,
                                     ViewsEditorLayout viewsEditorLayout,
                                     ViewStepsManager viewStepsManager,
                                     PanelActionHandler panelActionHandler) {
        // The fade-in runs only when the grid menu is not visible, so the bottom bar is re-shown
        // and animated only together with it; if the menu is already visible, nothing here makes
        // the bottom bar visible.
        if (binding.gridMenu.getVisibility() != View.VISIBLE) {
            // Alpha is dropped to 0 before the view becomes VISIBLE so it does not flash at full
            // opacity before the 100 ms fade starts.
            binding.gridMenu.setAlpha(0f);
            binding.gridMenu.setVisibility(View.VISIBLE);
            //显示动画
            binding.gridMenu.animate()
                    .alpha(1f)
                    .setDuration(100)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();

            llBottom.setAlpha(0f);
            llBottom.setVisibility(View.VISIBLE);
            //显示动画
            llBottom.animate()
                    .alpha(1f)
                    .setDuration(100)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();

        }
        // The reset-scale button is only ever shown here, when the scale layout has moved from its
        // initial state; it is hidden again by hideToolsAndTitleBar.
        if (!viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().isAtInitialViewState())
            binding.imageResetScale.setVisibility(View.VISIBLE);
        // The pending content-change flag is cleared before the popups are resynced below.
        panelActionHandler.resetPendingViewContentChanged();
        // The popup sync is queued on the grid menu, so it runs on a later main-thread pass, after
        // the visibility changes made above.
        binding.gridMenu.post(() -> {
            panelActionHandler.updateSingleChooseEditPopupWindow();
            viewStepsManager.updatePopMenuView();
        });
    }

    /**
     * 隐藏底部工具区，按参数决定是否隐藏工具标题栏。
     *
     * @param binding        主界面绑定对象
     * @param llBottom       底部选项容器
     * @param isWillShowTitleBar 是否接下来要显示新的标题栏
     */
    public static void hideToolsAndTitleBar(ActivityMainBinding binding, View llBottom, boolean isWillShowTitleBar) {
        // A zero-delay post still defers the hide to a later main-looper pass. Posts run in order,
        // so a showToolsAndTitleBar posted afterwards by initToolView runs after this hide and
        // wins.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            llBottom.setVisibility(View.GONE);
            binding.imageResetScale.setVisibility(View.GONE);
            // When a new title bar is about to show, only the bottom bar and reset button are
            // hidden, and the grid menu stays visible.
            if (isWillShowTitleBar)
                return;
            binding.gridMenu.setVisibility(View.GONE);
        }, 0L);
    }

    /**
     * 判断当前是否有配置编辑面板展开。
     *
     * @return 配置编辑面板存在时返回 true
     */
    public static boolean isShowingSettingLayout() {
        // With no current panel, nothing counts as showing, so false is returned.
        if (PanelManager.getInstance().getCurrentPanel() == null)
            return false;
        return PanelManager.getInstance().getCurrentPanel().IsShowingSettingLayout();
    }

    /**
     * 获取当前显示的配置面板视图。
     *
     * @return 当前配置面板；不存在时返回 null
     */
    public static View getSettingLayout() {
        // The current panel is itself the View that is returned; null means no panel.
        if (PanelManager.getInstance().getCurrentPanel() == null)
            return null;
        return PanelManager.getInstance().getCurrentPanel();
    }

    /**
     * 关闭当前显示的配置面板。
     */
    public static void closeShowingSettingLayout() {
        // Closing hides every panel known to PanelManager, not just the current one.
        PanelManager.getInstance().hideAllPanel();
    }

    /**
     * 根据当前选中视图和采集到的编辑状态初始化配置面板和底部工具条。
     *
     * @param activity                 当前主界面 Activity
     * @param binding                  主界面绑定对象
     * @param llBottom                 底部选项容器
     * @param viewsEditorLayout        编辑器布局
     * @param viewStepsManager         步骤管理器
     * @param customViewChoose         当前选中的编辑节点
     * @param settingLayoutTypeChoose  当前操作类型
     * @param panelActionHandler       主界面面板动作处理器
     */
    public static void initToolView(Activity activity,
                             ActivityMainBinding binding,
                             View llBottom,
                             ViewsEditorLayout viewsEditorLayout,
                             ViewStepsManager viewStepsManager,
                             CustomView customViewChoose,
                             SettingBaseLayout.SettingLayoutType settingLayoutTypeChoose,
                             PanelActionHandler panelActionHandler) {
        // With no selection, the panels and bars are left exactly as they are.
        if (null == customViewChoose) {
            // 无选择对象
            return;
        }

        // Panels close when a hidden element is the only selection, or when the element is locked
        // in any selection mode; only the locked case shows a message.
        if ((!customViewChoose.getCustomViewAttribute().isShowLine() && !viewStepsManager.hasMultiple())
                || customViewChoose.getCustomViewAttribute().isLocked()) {
            //已隐藏|无锁定选择时或是锁定对象
            closeShowingSettingLayout();
            if (customViewChoose.getCustomViewAttribute().isLocked()) {
                GlobalDialogManager.getInstance().showShortMessage(activity, R.string.has_view_locked);
            }
            return;
        }

        // While the soft keyboard is up, panel setup waits 200 ms, giving the keyboard hidden
        // below time to go before the panel is built.
        int delayTime = 0;
        if (KeyboardManager.isShowKeyboard()) {
            delayTime = 200;
        }

        // 是否初始化配置界面
        boolean isInitSettingLayout = true;

        //显示键盘(获取焦点)
        if (customViewChoose.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form
                && !viewStepsManager.hasMultiple()
                && ((CustomFormView) customViewChoose.getChildrenView()).getCustomFormViewItemBySelected() != null) {
            //表格获得焦点
            isInitSettingLayout = false; // 不初始化配置界面
            // When a single-selected form has a focused cell, the cell keeps focus: no panel is
            // set up and no delay is used.
            delayTime = 0;
        }

        // 双击显示键盘。因为对齐模式下需要单击区别
        boolean isShowKeyBoard = (customViewChoose.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text
                && !customViewChoose.getCustomViewAttribute().isWaterView() && !customViewChoose.getCustomViewAttribute().isMatchExcel()
                && !customViewChoose.getCustomTextAttribute().isShowDateString()
                || customViewChoose.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code
                && !customViewChoose.getCustomViewAttribute().isWaterView()) && !viewStepsManager.hasMultiple()
                && settingLayoutTypeChoose == SettingBaseLayout.SettingLayoutType.DOUBLE_CLICK;

        // 是否是对齐模式
        boolean isAlignment = settingLayoutTypeChoose == SettingBaseLayout.SettingLayoutType.ALIGN;

        // 当前配置界面是否已显示
        boolean isShownSettingLayout = PanelManager.getInstance().getCurrentPanel() != null && PanelManager.getInstance().getCurrentPanel().isSameViewAndShown(customViewChoose);

        // 重复双击或单击无需捕获焦点
        if (isShowKeyBoard || isShownSettingLayout) {
            // isShowKeyBoard is true for a single double-clicked text that is not a watermark, not
            // Excel-matched and not a date, or for a double-clicked code that is not a watermark.
            // In that case, or when the panel already shows this same view, the panel is not
            // rebuilt.
            isInitSettingLayout = false;
        }

        // 对齐模式下单击需捕获焦点
        if (isAlignment) {
            // Align mode overrides every skip above, so even a focused form cell or a repeated
            // click rebuilds the panel.
            isInitSettingLayout = true;
        }

        // The keyboard is hidden only when a panel will be built, so double-click text editing
        // keeps it open.
        if (isInitSettingLayout) {
            //是否需要隐藏键盘（是否是表格双击），对齐模式需要隐藏键盘
            KeyboardManager.hideSoftKeyBoard(activity);
        }

        //隐藏布局
        hideToolsAndTitleBar(binding, llBottom, false);

        //多选时
        if (viewStepsManager.hasMultiple()) {
            // mirrorSourceViewList takes every visible child, including mirror-selected mirrors;
            // customViewList drops those mirrors and holds the elements that are actually edited.
            List<CustomView> mirrorSourceViewList = new ArrayList<>();

            List<CustomView> customViewList = new ArrayList<>();
            boolean isAllText = true;
            // 重新查找真实数据
            for (int i = 0; i < viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                // The selection is rebuilt by scanning every child of the editor layout, so each
                // child must be a CustomView for this cast.
                CustomView viewChild = (CustomView) viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                // 未隐藏的加入多选列表
                if (viewChild.getCustomViewAttribute().isShowLine()) {
                    mirrorSourceViewList.add(viewChild);

                    if (!TextUtils.isEmpty(viewChild.getCustomViewAttribute().getMirrorId())) {
                        // 镜像对象
                        if (viewChild.getCustomViewAttribute().isMirrorSelected()) {
                            // A mirror-selected mirror is skipped before the text check, so it
                            // neither joins the edit list nor clears isAllText.
                            continue; // 镜像编辑
                        }
                    }

                    if (viewChild.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Text) {
                        isAllText = false; // 非文本
                    }
                    customViewList.add(viewChild);
                }
            }

            // Two or more all-text elements open the multi-text panel, and exactly one becomes a
            // single selection. Anything else opens the non-editable align panel: for example, two
            // texts and one image give isAllText false with size 3, so the empty panel is shown.
            if (!customViewList.isEmpty()) {
                // 当只选择到一个文本元素时特殊处理
                if (isAllText && customViewList.size() > 1) {
                    //当均为文本元素时，弹出多操作界面
                    PanelManager.getInstance().initMultiTextPanel(mirrorSourceViewList, customViewList, settingLayoutTypeChoose);
                    return;
                } else if (customViewList.size() == 1) {
                    // The single visible element replaces the passed selection. The mode becomes
                    // SINGLE_CLICK unless it is ALIGN, so align mode survives the narrowing.
                    customViewChoose = customViewList.get(0);
                    if (settingLayoutTypeChoose != SettingBaseLayout.SettingLayoutType.ALIGN) {
                        settingLayoutTypeChoose = SettingBaseLayout.SettingLayoutType.SINGLE_CLICK;
                    }
                } else {
                    // 显示不可选择的多选弹窗
                    PanelManager.getInstance().createEmptyViewPanel(PanelManager.PanelType.ALIGN, settingLayoutTypeChoose);
                    return;
                }
            } else {
                // When no visible element is left, setup goes on with the original selection only
                // if that element is itself visible.
                if (!customViewChoose.getCustomViewAttribute().isShowLine()) {
                    // 点击的是已隐藏元素（且已找不到可编辑元素），关闭界面
                    closeShowingSettingLayout();
                    return;
                }
            }
        }

        // Focus moves to the chosen element, and every other element drops its focus border.
        viewStepsManager.setAllViewNoFocus(customViewChoose);
        //重置所有元素的状态
        //显示用户选择的元素边框

        if (customViewChoose.getCustomViewAttribute().isDataSourceView()) {
            // A data-source element needs both a stored Excel attribute and a non-zero column
            // count. Otherwise the attribute is cleared, the state is recorded and only the bars
            // are restored.
            int columnCount = viewStepsManager.getExcelInEditorColumnCount();
            ExcelAttributeBegin120 excelAttribute = viewsEditorLayout.getViewsEditorLayoutAttribute().getExcelAttributeBegin120();
            if (excelAttribute == null || columnCount == 0) {
                // 空数据重置EXCEL
                viewsEditorLayout.getViewsEditorLayoutAttribute().setExcelAttributeBegin120(null);
                panelActionHandler.recordHasExcelInEditor();
                // The restore is posted so it runs after the hide already posted by
                // hideToolsAndTitleBar; run directly, it would be undone by that hide.
                new Handler(Looper.getMainLooper()).post(() -> showToolsAndTitleBar(binding, llBottom, viewsEditorLayout, viewStepsManager, panelActionHandler));
                return;
            }

            // The user is read from the cached JSON profile; without one, the Excel record cannot
            // be looked up, so the bars come back and no panel opens.
            UserInfoBean.UserInfoDTO userInfo = JSON.parseObject(CacheUtils.FLAG_USER_INFO.getValue(activity), UserInfoBean.UserInfoDTO.class);
            if (userInfo == null) {
                new Handler(Looper.getMainLooper()).post(() -> showToolsAndTitleBar(binding, llBottom, viewsEditorLayout, viewStepsManager, panelActionHandler));
                return;
            }

            // 校验 EXCEL 文件是否存在
            ExcelFileInfo excelFileInfo = MakeidDB.instance().getExcelFileDao().queryExcelFile(excelAttribute.getExcelPath(), userInfo.getUserId());
            // A missing database record, or one with an empty local path, means the data file is
            // gone. The panel is skipped and only the bars are restored.
            if (excelFileInfo == null || TextUtils.isEmpty(excelFileInfo.getLocalPath())) {
                // EXCEL 数据文件被删除时禁用属性面板不执行任何操作
                new Handler(Looper.getMainLooper()).post(() -> showToolsAndTitleBar(binding, llBottom, viewsEditorLayout, viewStepsManager, panelActionHandler));
                return;
            }
            // 有正确采集到数据
            panelActionHandler.recordHasExcelInEditor();
        }

        //初始化配置界面或全局按钮选项界面
        SettingBaseLayout.SettingLayoutType finalType = settingLayoutTypeChoose;
        // Final copies are needed because customViewChoose and settingLayoutTypeChoose may have
        // been reassigned above, and the lambda needs effectively final values.
        final CustomView finalCustomViewChoose = customViewChoose;
        // Panel setup is posted on the chosen view after delayTime, either 0 or 200 ms, so it runs
        // after the queued hide of the bars.
        customViewChoose.postDelayed(() -> PanelManager.getInstance().initPanel(finalCustomViewChoose, finalType), delayTime);
    }

    /**
     * 根据当前选中视图初始化配置面板，使用默认空配置类型。
     *
     * @param activity                 当前主界面 Activity
     * @param binding                  主界面绑定对象
     * @param llBottom                 底部选项容器
     * @param viewsEditorLayout        编辑器布局
     * @param viewStepsManager         步骤管理器
     * @param customViewChoose         当前选中的编辑节点
     * @param panelActionHandler       主界面面板动作处理器
     */
    public static void initToolView(Activity activity,
                             ActivityMainBinding binding,
                             View llBottom,
                             ViewsEditorLayout viewsEditorLayout,
                             ViewStepsManager viewStepsManager,
                             CustomView customViewChoose,
                             PanelActionHandler panelActionHandler) {
        // With no click or align context, the mode is NONE.
        initToolView(activity,
                binding,
                llBottom,
                viewsEditorLayout,
                viewStepsManager,
                customViewChoose,
                SettingBaseLayout.SettingLayoutType.NONE,
                panelActionHandler);
    }

    /**
     * 响应设置文本面板显示后的引导高亮更新。
     *
     * @param highlightHelper 高亮步骤辅助类
     * @param highlightViews  需要重新添加高亮的原生视图；传空时跳过
     */
    public static void onSettingTextShow(HighlightHelper highlightHelper, List<View> highlightViews) {
        // Without a helper or a view list there is nothing to highlight, so the call does nothing.
        if (highlightHelper == null || highlightViews == null) {
            return;
        }

        highlightHelper.createStepTwoHighlight(highlightViews);
    }

    /**
     * 绑定并显示标签工具面板，同时按调用来源初始化标签状态。
     *
     * @param settingLabelLayout       标签工具面板
     * @param settingLayoutInterface    底部配置面板显示状态监听
     * @param labelOperateCallback      标签工具面板回调
     * @param labelInformation          当前打开的标签信息
     * @param ddfNumber                 传给标签工具面板的长度参数
     * @param isLockLabel               标签是否被锁定
     * @param isModifyLabelSize         是否从修改标签尺寸入口打开
     * @param mPopMenuView              多选菜单，用于关闭已打开的多选状态
     * @param panelActionHandler        主界面面板动作处理器
     */
    public static void initLabelToolView(SettingLabelLayout settingLabelLayout,
                                  ISettingLayoutInterface settingLayoutInterface,
                                  SettingLabelLayout.OnLabelOperateCallback labelOperateCallback,
                                  JingLabelInfo labelInformation,
                                  int ddfNumber,
                                  boolean isLockLabel,
                                  boolean isModifyLabelSize,
                                  PopupMenuView mPopMenuView,
                                  PanelActionHandler panelActionHandler) {
        // Listeners are set before the shown check, so a repeat call still swaps in the latest
        // callbacks.
        settingLabelLayout.setISettingLayoutInterface(settingLayoutInterface);
        settingLabelLayout.setOnLabelOperateCallback(labelOperateCallback);

        // An already visible label panel is not re-initialised, which keeps its current edits.
        if (settingLabelLayout.isShown()) {
            return;
        }

        //关闭当前正在显示的布局
        closeShowingSettingLayout();
        // With no label, other panels are still closed, but the label panel is never shown.
        if (labelInformation == null) {
            return;
        }
        // The modify-size entry also passes ddfNumber and the lock state; any other entry seeds
        // the panel from the label alone.
        if (isModifyLabelSize) {
            settingLabelLayout.resetInitFromEdit(labelInformation, ddfNumber, isLockLabel);
        } else {
            settingLabelLayout.resetInit(labelInformation);
        }
        settingLabelLayout.ShowLayout();

        //退出多选状态
        if (mPopMenuView != null && mPopMenuView.isShowing()) {
            // Multi-select is exited only while its popup menu is showing.
            panelActionHandler.exitMultiple();
        }

        //取消矩阵pop
        panelActionHandler.dismissPop();
    }

    /**
     * 主界面面板流转动作处理器。
     */
    public interface PanelActionHandler {
        /**
         * 重置待提交的视图内容变更状态。
         */
        void resetPendingViewContentChanged();

        /**
         * 触发主界面单选面板的弹窗状态同步。
         */
        void updateSingleChooseEditPopupWindow();

        /**
         * 记录当前编辑器已经确认存在数据源元素。
         */
        void recordHasExcelInEditor();

        /**
         * 关闭主界面当前打开的操作菜单。
         */
        void dismissPop();

        /**
         * 退出主界面现有多选状态。
         */
        void exitMultiple();
    }
}
