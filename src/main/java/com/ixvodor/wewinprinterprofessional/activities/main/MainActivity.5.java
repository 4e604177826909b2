package com.ixvodor.wewinprinterprofessional.activities.main;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Size;
import android.view.View;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.base.model.dialog.DialogHelper;
import com.base.model.keyboard.KeyboardListener;
import com.base.model.keyboard.KeyboardManager;
import com.base.model.room.entity.JingLabelInfo;
import com.lxj.xpopup.core.BasePopupView;
import com.ixvodor.views_editor_layout.layouts.ScaleLayout;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormView;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.PrintCoreApi;
import com.ixvodor.wewinprinterprofessional.activities.device.FirmwareUpgradeAvailabilityChecker;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.ElementCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainExcelFlowCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainGuideInteractionCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainPanelFlowCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainSelectionFlowCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.HighlightHelper;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.MainActivityHelper;
import com.ixvodor.wewinprinterprofessional.activities.main.menu.MainMenuAdapter;
import com.ixvodor.wewinprinterprofessional.activities.main.menu.SpacesItemDecoration;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingAlignInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingInteractiveInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingLayoutInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTextLayout;
import com.ixvodor.wewinprinterprofessional.adapter.FunctionKeyAdapter;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityMainBinding;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;
import java.lang.reflect.Field;

import timber.log.Timber;

/**
 * Main label editor screen. It receives label-setting, alignment, printer and print callbacks, and
 * hands most flows to coordinator classes.
 */
public class MainActivity extends BaseActivity implements ISettingLayoutInterface, ISettingAlignInterface,
        ixvodorPrinterOperateAPI.IPrinterSetLabelParamInterface,
        ixvodorPrinterOperateAPI.IPrinterAutoPauseInterface,
        ixvodorPrinterOperateAPI.IPrinterOperationInterface,
        SettingLabelLayout.OnLabelOperateCallback,
        ISettingInteractiveInterface,
        SettingTextLayout.OnTabChangeListener,
        PrintCoreApi.BTPrintCallback {

    // ==================== ViewBinding ====================
    private ActivityMainBinding binding;
    // 键盘/高度监听相关
    private KeyboardManager keyboardManager;
    private boolean isImeVisibleFromKeyboardListener = false;
    private int imeHeightFromKeyboardListener = 0;
    // 快捷键/DDF 宽度
    private int ddfLength;
    // 快捷键/菜单/步骤控制
    private MainMenuAdapter mMainMenuAdapter;
    private FunctionKeyAdapter functionKeyadapter;
    private ViewStepsManager mViewStepsManager;
    private HighlightHelper highlight;
    //扫码结果创建相关
    private BasePopupView scanResultPopupView;
    // 引导相关
    private boolean tempSkipGuideForSharedTemplate = false;
    private boolean tempSkipGuideForEditorEntry = false;
    // 模板保存/创建相关
    private boolean hasTemplateContentChanged = false;
    private JingLabelInfo currLabelInfo;
    // ==================== Launchers ====================
    private final ActivityResultLauncher<Intent> excelLoginLauncher;
    private final ElementCoordinator.ToolViewHandler mainElementToolViewHandler;
    private final Runnable scanRunnable;
    private final Runnable runnable;

    // ==================== UI 初始化主流程 ====================
    private void initView() {
        // 步骤管理与高亮
        mViewStepsManager = new ViewStepsManager(this, binding.viewsEditorLayout);
        highlight = new HighlightHelper(this, mViewStepsManager);

        // 画布操作器样式
        binding.viewsEditorLayout.getViewsEditorLayoutAttribute().setStylePackage(stylePackage);

        // 顶部动作按钮
        binding.layoutChangeLabel.setOnClickListener(new OnCommonButtonClickListener());
        binding.labelSizeLayout.setOnClickListener(new OnCommonButtonClickListener());
        binding.buttonTemplate.setOnClickListener(new OnCommonButtonClickListener());
        binding.buttonSaveTemplate.setOnClickListener(new OnCommonButtonClickListener());
        binding.buttonPrint.setOnClickListener(new OnCommonButtonClickListener());
        binding.connectPrinterButton.setOnClickListener(new OnCommonButtonClickListener());
        FirmwareUpgradeAvailabilityChecker.bindDot(this, binding.firmwareUpdateDot);
        if (binding.firmwareUpdateDot != null) {
            // Tapping the update dot acts as a tap on the connect-printer button. The null check
            // allows layouts without the dot.
            binding.firmwareUpdateDot.setOnClickListener(v -> binding.connectPrinterButton.performClick());
        }
        binding.userButton.setOnClickListener(new OnCommonButtonClickListener());

        // 标签设置面板
        binding.settingLabelLayout.setISettingLayoutInterface(this);


        // 快捷键/标尺初始化
        int width = getResources().getDisplayMetrics().widthPixels;
        float scale = getResources().getDisplayMetrics().density;
        // Screen width in dp. Example: 1080 px at density 3.0 gives 360.
        int dpWidth = (int) (width / scale);

        // Main 快捷键菜单
        String[] hotKeyList = new String[]{
                getString(R.string.main_edit_hot_key_delete),
                getString(R.string.main_edit_hot_key_undo),
                getString(R.string.main_edit_hot_key_redo),
                getString(R.string.main_edit_hot_key_align),
                getString(R.string.main_edit_hot_key_rotate),
                getString(R.string.main_edit_hot_key_mirror),
                getString(R.string.main_edit_hot_key_single),
                getString(R.string.main_edit_hot_key_copy),
                getString(R.string.main_edit_hot_key_lock),
        };

        //设置快捷菜单相关(List格式的快捷菜单)
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Item spacing grows linearly with screen width in dp. Example: 360 dp gives (360 - 152) *
        // 52 / 208 = 52. At 152 dp or narrower the value is 0 or negative.
        binding.gridMenu.addItemDecoration(new SpacesItemDecoration((int) ((dpWidth - 152) * 52f / 208f)));
        binding.gridMenu.setLayoutManager(linearLayoutManager);
        mMainMenuAdapter = new MainMenuAdapter(this, hotKeyList);
        binding.gridMenu.setAdapter(mMainMenuAdapter);
        //快捷菜单点击事件监听
        mMainMenuAdapter.setListener((position, v) -> {
            // 快捷菜单
            MainSelectionFlowCoordinator.handleHotKeyMenuItemClick(
                    this, binding, binding.titleBar, binding.viewsEditorLayout,
                    mViewStepsManager, mMainMenuAdapter, highlight, currLabelInfo,
                    createSelectionPopupState(), createSelectionUiState(),
                    createSelectionActionHandler(), position
            );
        });

        //全局顶部操作按钮
        MainActivityHelper.initGlobalTopAction(binding.globalTopActionGroup);

        //设置观察者，观察撤销重做区间回调
        mViewStepsManager.obseverCheckUndoRedoCallBack((boolean canUndo, boolean canRedo) -> {
                    // The unsaved-changes flag follows canUndo. Undoing all the way back to the
                    // first step clears it again.
                    hasTemplateContentChanged = canUndo;
                    // Indices 1 and 2 are the undo and redo entries in hotKeyList. Reordering that
                    // array requires changing these indices.
                    mMainMenuAdapter.updateItem(1, canUndo);
                    mMainMenuAdapter.updateItem(2, canRedo);
                    CheckHotKeyEnableAttribute();
                    // 更新顶部操作按钮状态
                    MainActivityHelper.updateGlobalTopActionState(
                            !mViewStepsManager.hasEmptyElement(), canUndo, canRedo, binding.globalTopActionGroup);
                }
        );

        //设置RecycView相关
        functionKeyadapter = new FunctionKeyAdapter(this, R.layout.item_function_key_page);
        functionKeyadapter.setOnFunctionClickListener(this::handleFunctionClick);
        functionKeyadapter.setOnMultipleModeExitListener(this::exitMultiple);
        binding.functionKeyMenu.setAdapter(functionKeyadapter);
        //通过反射给ViewPager2内部的RecyclerView设置一个ID
        try {
            // Reads ViewPager2's private mRecyclerView field by reflection to give the inner list
            // a fixed id. If the field is missing or inaccessible, the error is only logged and
            // setup continues without the id.
            Field recyclerView = binding.functionKeyMenu.getClass().getDeclaredField("mRecyclerView");
            recyclerView.setAccessible(true);
            RecyclerView mRecyclerView = (RecyclerView) recyclerView.get(binding.functionKeyMenu);
            mRecyclerView.setId(1000023);
        } catch (Exception exception) {
            Timber.e("ViewPager2 get RecyclerView is Error,msg = %s", exception.getMessage());
        }

        binding.functionKeyMenu.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        binding.wormDotsIndicator.attachTo(binding.functionKeyMenu);

        //设置标尺方向
        binding.verticalRulerView.setOrientation(1);
        binding.horizontalRulerView.setOrientation(0);

        //设置打印预览布局相关(excel)
        binding.layoutCount.setOnClickListener((v -> MainExcelFlowCoordinator.initPreviewLayout(
                this, binding, mViewStepsManager,
                createExcelPreviewDialogState(),
                createExcelPreviewActionHandler()
        )));

        //画布监听处理以及一些初始化工作
        binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().setOnTouchListener((view, motionEvent) -> //覆写事件拦截处理
                false);

        // 初始化键盘/IME监听
        keyboardManager = new KeyboardManager();
        keyboardManager.addKeyboardHeightListener(this, new KeyboardListener() {
            @Override
            public void onShowKeyboard(int keyboardHeight) {
                // Negative heights are clamped to 0. Visibility is derived from the clamped
                // height, so a zero-height report counts as hidden.
                imeHeightFromKeyboardListener = Math.max(0, keyboardHeight);
                isImeVisibleFromKeyboardListener = imeHeightFromKeyboardListener > 0;
                applyEditorImeLayout();
            }

            @Override
            public void onHideKeyboard(int keyboardHeight) {
                // Hiding always resets both the visibility flag and the height, whatever height is
                // reported.
                isImeVisibleFromKeyboardListener = false;
                imeHeightFromKeyboardListener = 0;
                applyEditorImeLayout();
            }
        });

        //画布缩放监听
        binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().setmOnZoomListener(new ScaleLayout.OnZoomListener() {
            @Override
            public void onZoom(float scale) {
                binding.imageResetScale.setVisibility(View.VISIBLE);
                // Shows the reset button first, then hides it again if the zoom has returned to
                // the initial view.
                if (binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().isAtInitialViewState()) {
                    binding.imageResetScale.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScroll() {
                boolean atInitialViewState = binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().isAtInitialViewState();
                // 拖动也会改变画布位置，所以也要根据状态显示恢复按钮
                binding.imageResetScale.setVisibility(atInitialViewState ? View.GONE : View.VISIBLE);
            }
        });
        //画布点击监听
        binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().setOnBlankClickListener(() -> runOnUiThread(() -> {
            //多选模式下提示退出多选
            if (mViewStepsManager.hasMultiple()) {
                DialogHelper.createExitMultipleDialog(this, () -> {
                    // Selections are cleared and the settings panel is closed before multi-select
                    // mode is left.
                    binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().clearSelectViews();
                    //关闭设置布局
                    CloseShowingSettingLayout();
                    exitMultiple();
                });
            }
        }));

        //恢复画布
        binding.imageResetScale.setOnClickListener((v -> {
            binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().resetToInitialViewScale();
            binding.imageResetScale.setVisibility(View.GONE);
            CustomView focusSingleView = mViewStepsManager.getFocusView();
            // Resetting the zoom moves the selected view, so the single-selection popup is
            // repositioned. This happens only for one focused view, not in multi-select.
            if (!mViewStepsManager.hasMultiple() && focusSingleView != null) {
                updateSingleChooseEditPopupWindow();
            }
        }));

        binding.globalTopActionGroup.setOnGlobalActionItemListener(type ->
                MainGuideInteractionCoordinator.handleGlobalAction(
                        this, binding, binding.viewsEditorLayout,
                        mViewStepsManager, type, createGuideActionHandler()));

        // 延迟显示引导，但如果已连接打印机则不显示
        binding.functionKeyMenu.postDelayed(() -> {
            // 检查连接状态，如果已连接则不显示引导
            if (BaseApplication.operateApi != null && BaseApplication.operateApi.isConnected()) {
                return;
            }
            //判断引导状态是否显示引导
            showStepOneGuideIfNeeded();
        }, 200);
    }

    public void updateViewPagerScroll(boolean isCan) {
        // False stops the function-key pager from being swiped by the user.
        binding.functionKeyMenu.setUserInputEnabled(isCan);
    }

    /**
     * 判断是否需要显示第一步引导
     *
     * @return true 表示需要显示，false 表示不需要显示
     */
    private boolean shouldShowStepOneGuide() {
        return !((BaseApplication) BaseApplication.getInstance()).isHasFinishHomeEditGuide();
    }

    /**
     * 是否跳过引导高亮（共享模板或编辑器入口进入时）
     */
    private boolean shouldSkipGuideHighlight() {
        // Either entry flag alone is enough to suppress the guide highlight.
        return tempSkipGuideForSharedTemplate || tempSkipGuideForEditorEntry;
    }

    /**
     * 显示第一步引导（如果需要显示）
     */
    private void showStepOneGuideIfNeeded() {
        if (shouldShowStepOneGuide()) {
            // The guide is silently skipped if the highlight, the adapter or the current label is
            // still null when this runs.
            if (highlight != null && functionKeyadapter != null && currLabelInfo != null) {
                highlight.createStepOneHighlight(functionKeyadapter.getFirstItemView(), currLabelInfo);
            }
        }
    }

    /**
     * The stored DDF width is choosePos times 8. Example: choosePos 5 stores 40 in BaseApplication
     * and "40" in shared data. For Excel labels the method returns before isLockLabel is touched,
     * so it keeps its previous value.
     */
    private void initDefaultDDF(int choosePos, boolean isChooseExcel, boolean isCostLabel) {
        ddfLength = choosePos;
        BaseApplication.defaultDDFWidth = ddfLength * 8;
        setShareData(BaseActivity.ShareKeyName.labelDDFWidth, String.valueOf(ddfLength * 8));
        if (isChooseExcel) return;
        BaseApplication.isLockLabel = isCostLabel;
    }


    public void showRuler(CustomView customView, int widthMm, int heightMm) {
        float scaleLay = binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().getViewsLayoutScale();
        // 获取两个视图的位置
        int[] customIvLoc = {0, 0};
        int[] rulerIvLoc = {0, 0};
        binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().getLocationOnScreen(customIvLoc);
        binding.verticalRulerView.getLocationOnScreen(rulerIvLoc);
        // 1. 设置标签线的起点（用于水平和垂直标尺）
        binding.horizontalRulerView.setStartX(customIvLoc[0]);
        // The vertical ruler gets its start relative to its own top on screen, while the
        // horizontal ruler receives the absolute screen X.
        int startY = customIvLoc[1] - rulerIvLoc[1];
        binding.verticalRulerView.setStartY(startY);
        // 2. 计算标签线的终点（用于水平和垂直标尺）
        int imageViewWidth = (int) (binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().getWidth() * scaleLay);
        int imageViewHeight = (int) (binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().getHeight() * scaleLay);
        int widthDiff = 0;
        if (widthMm % 10 != 0) {
            widthDiff = 10 - (widthMm % 10);
            // Rounds the label width up to the next multiple of 10 mm so the ruler ends on a whole
            // tick, growing the pixel width by the same per-mm ratio. Example: widthMm 43 and 430
            // px gives widthDiff 7, 10 px per mm, width 500 px and line end 50. The px-per-mm step
            // uses integer division, so a fractional ratio is truncated.
            imageViewWidth += (imageViewWidth / widthMm) * widthDiff;
        }
        int heightDiff = 0;
        if (heightMm % 10 != 0) {
            heightDiff = 10 - (heightMm % 10);
            // Same round-up for the height. Example: heightMm 25 and 250 px gives heightDiff 5, 10
            // px per mm, height 300 px and line end 30.
            imageViewHeight += (imageViewHeight / heightMm) * heightDiff;
        }
        //线的终点
        binding.horizontalRulerView.setLineEnd(widthMm + widthDiff);
        binding.verticalRulerView.setLineEnd(heightMm + heightDiff);

        // 3. 计算阴影的位置和大小
        Point customViewPoint = binding.viewsEditorLayout.getMultipleSelectedViewsLocation(true, customView);
        // With no selection location, the method returns before the shadow is set and before the
        // rulers are made visible. Only the label start and end points have been updated by then.
        if (customViewPoint == null) {
            return;
        }
        int[] customViewLoc = {customViewPoint.x, customViewPoint.y};
        // customView的位置是左上角
        int cvViewImageIvLeft = (int) (customViewLoc[0] + customView.getViewButtonHalfWidth() * scaleLay);
        // Both edges are shifted inward by half the control-button width at the current scale. The
        // top is also made relative to the vertical ruler, so it matches startY.
        int cvViewImageIvTop = (int) (customViewLoc[1] + customView.getViewButtonHalfWidth() * scaleLay) - rulerIvLoc[1];
        Rect selectViewRect = binding.viewsEditorLayout.getMultipleSelectedViewsRect(true, customView);
        //阴影的宽高
        int cvViewImageIvWidth = (int) (selectViewRect.width() * scaleLay);
        int cvViewImageIvHeight = (int) (selectViewRect.height() * scaleLay);
        int cvViewImageIvRight = cvViewImageIvLeft + cvViewImageIvWidth;
        //阴影的起始位置
        int offstWith = -1;
        int offstHeight = -1;
        // 只有当阴影与标签在水平方向有重叠时，才进行宽度调整
        if (cvViewImageIvRight >= customIvLoc[0] && cvViewImageIvLeft <= customIvLoc[0] + imageViewWidth) {
            offstWith = Math.max(cvViewImageIvLeft, customIvLoc[0]);
            if (cvViewImageIvRight > customIvLoc[0] + imageViewWidth) {
                // Trims the part that sticks out past the label's right edge. Example: label spans
                // 100..600 and shadow spans 550..700, so the width 150 becomes 50.
                cvViewImageIvWidth -= cvViewImageIvRight - customIvLoc[0] - imageViewWidth;
            } else if (customIvLoc[0] < cvViewImageIvRight) {
                cvViewImageIvWidth = Math.min(cvViewImageIvWidth, cvViewImageIvRight - customIvLoc[0]);
            } else if (customIvLoc[0] == cvViewImageIvRight) {
                cvViewImageIvWidth = 0;
            }
            // 确保宽度不为负
            cvViewImageIvWidth = Math.max(0, cvViewImageIvWidth);
        }
        //垂直方向阴影的起点和高度
        int cvViewImageIvBottom = cvViewImageIvTop + cvViewImageIvHeight;
        if (cvViewImageIvBottom >= startY && cvViewImageIvTop <= startY + imageViewHeight) {
            offstHeight = Math.max(cvViewImageIvTop, startY);
            if (cvViewImageIvBottom > startY + imageViewHeight) {
                cvViewImageIvHeight -= cvViewImageIvBottom - startY - imageViewHeight;
            } else if (startY < cvViewImageIvBottom) {
                cvViewImageIvHeight = Math.min(cvViewImageIvHeight, cvViewImageIvBottom - startY);
            } else if (startY == cvViewImageIvBottom) {
                cvViewImageIvHeight = 0;
            }
            // 确保高度不为负且不超过imageView
            cvViewImageIvHeight = Math.max(0, Math.min(cvViewImageIvHeight, imageViewHeight));
        }
        // 设置阴影偏移和大小
        binding.horizontalRulerView.setShadowPoint(new Point(offstWith, offstHeight));
        binding.verticalRulerView.setShadowPoint(new Point(offstWith, offstHeight));
        binding.horizontalRulerView.setShadowSize(new Size(cvViewImageIvWidth, cvViewImageIvHeight));
        binding.verticalRulerView.setShadowSize(new Size(cvViewImageIvWidth, cvViewImageIvHeight));
        binding.horizontalRulerView.setRealWith(imageViewWidth);
        binding.verticalRulerView.setRealHeight(imageViewHeight);
        // 显示标尺
        binding.horizontalRulerView.setVisibility(View.VISIBLE);
        binding.verticalRulerView.setVisibility(View.VISIBLE);
    }

    public void showLine(CustomView customView) {
        int selectHalfWidth = customView.getViewButtonHalfWidth();
        // 获取两个视图的位置
        int[] currentLoc = {0, 0};
        int[] targetLoc = {0, 0};
        customView.getLocationOnScreen(currentLoc);
        binding.lineViewCustom.getLocationOnScreen(targetLoc);
        // The target's screen position is passed so the alignment lines are computed relative to
        // lineViewCustom.
        PointF[] lines = binding.viewsEditorLayout.computeSameLocationView(customView, targetLoc, selectHalfWidth);

        binding.lineViewCustom.setLines(lines);
        binding.lineViewCustom.setDrawLines(true);
        binding.lineViewCustom.invalidate();
    }

    // ==================== 扫码/创建视图 ====================
    public void scanResultCreateView(String result, int subType) {
        ElementCoordinator.scanResultCreateView(
                mViewStepsManager, scanResultPopupView, mainElementToolViewHandler, result, subType
        );
    }

    private void handleFunctionClick(int position) {
        // Positions follow the function-key page order. Position 12 has no case, so it falls to
        // default and does nothing.
        switch (position) {
            case 0:
                ElementCoordinator.functionTextClick(this, mViewStepsManager, mainElementToolViewHandler);
                break;
            case 1:
                ElementCoordinator.functionBarCodeClick(mViewStepsManager, currLabelInfo, mainElementToolViewHandler);
                break;
            case 2:
                ElementCoordinator.functionQRCodeClick(mViewStepsManager, currLabelInfo, mainElementToolViewHandler);
                break;
            case 3:
                ElementCoordinator.functionRFIDCodeClick(this, mViewStepsManager, currLabelInfo,
                        this::showSingleChooseEditPopupWindow, mainElementToolViewHandler);
                break;
            case 4:
                ElementCoordinator.functionOCRClick(this, this::requestCameraPermission, 8);
                break;
            case 5:
                MainActivityHelper.requestScan(this, scanRunnable);
                break;
            case 6:
                ElementCoordinator.functionExcelClick(this, excelLoginLauncher, this::initSettingExcelChangeLayout);
                break;
            case 7:
                ElementCoordinator.functionFormClick(this, mViewStepsManager, this::CheckHotKeyEnableAttribute, mainElementToolViewHandler);
                break;
            case 8:
                ElementCoordinator.functionGraphicClick(mViewStepsManager);
                break;
            case 9:
                ElementCoordinator.functionBorderClick(this, mViewStepsManager, binding.viewsEditorLayout, currLabelInfo,
                        () -> {}, mainElementToolViewHandler);
                break;
            case 10:
                PanelManager.getInstance().createDefaultWaterView();
                break;
            case 11:
                PanelManager.getInstance().createDefaultTimeView();
                break;
            case 13:
                ElementCoordinator.functionStickerClick(mViewStepsManager);
                break;
            default:
                break;
        }
    }

    // ==================== Popup / 面板管理 ====================
    /**
     * 更新 PopWindow 所在位置
     */
    public void updateSingleChooseEditPopupWindow() {
        MainSelectionFlowCoordinator.updateSingleChooseEditPopupWindow(
                binding.viewsEditorLayout, mViewStepsManager, createSelectionPopupState()
        );
    }

    public void showSingleChooseEditPopupWindow() {
        MainSelectionFlowCoordinator.showSingleChooseEditPopupWindow(
                this, binding.viewsEditorLayout, mViewStepsManager,
                highlight, currLabelInfo,
                createSelectionPopupState(),
                createSelectionUiState(),
                createSelectionActionHandler()
        );
    }

    public void dismissPop() {
        MainSelectionFlowCoordinator.dismissPop(createSelectionPopupState());
    }

    public boolean isShowSinglePop() {
        return MainSelectionFlowCoordinator.isShowSinglePop(createSelectionPopupState());
    }

    private void doCheckFormDataSource() {
        if (mViewStepsManager.getFormView() != null) {
            // The form view's child is cast to CustomFormView, so the form view must wrap one.
            CustomFormView customFormView = (CustomFormView) mViewStepsManager.getFormView().getChildrenView();
            int sourceCount = 0;
            for (int i = 0; i < customFormView.getRowCount(); i++) {
                for (int j = 0; j < customFormView.getColumnCount(); j++) {
                    // Cells are addressed as (column, row). A cell counts as a data source when
                    // its path is non-empty.
                    if (!customFormView.getCustomFormViewItem(j, i).getCustomFormItemAttribute().getDataSourcePath().isEmpty()) {
                        sourceCount++;
                    }
                }
            }
            if (sourceCount > 0) {
                mViewStepsManager.getFormView().getCustomViewAttribute().setDataSourceView(true);
            } else {
                // With no data source in any cell, the form loses its data-source mark and every
                // cell's end number is reset to 0.
                mViewStepsManager.getFormView().getCustomViewAttribute().setDataSourceView(false);
                CustomFormView customFormView1 = (CustomFormView) mViewStepsManager.getFormView().getChildrenView();
                for (int i = 0; i < customFormView1.getRowCount(); i++) {
                    for (int j = 0; j < customFormView1.getColumnCount(); j++) {
                        customFormView.getCustomFormViewItem(j, i).getCustomViewDataSourceAttribute().setDataSourceEndNum(0);
                    }
                }
            }
        }
    }

    public boolean isShowingSettingLayout() {
        return MainPanelFlowCoordinator.isShowingSettingLayout();
    }

    public View getSettingLayout() {
        return MainPanelFlowCoordinator.getSettingLayout();
    }

    public void CloseShowingSettingLayout() {
        MainPanelFlowCoordinator.closeShowingSettingLayout();
    }

    public void CheckHotKeyEnableAttribute() {
        MainSelectionFlowCoordinator.checkHotKeyEnableAttribute(
                binding, binding.viewsEditorLayout, mViewStepsManager,
                mMainMenuAdapter, currLabelInfo,
                createSelectionActionHandler()
        );
    }
}
