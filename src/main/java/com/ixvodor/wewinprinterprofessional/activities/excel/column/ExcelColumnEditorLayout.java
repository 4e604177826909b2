/*
 * Builds a label-editor preview in which chosen spreadsheet columns become bound text, barcode, QR
 * and RFID controls, and lets the user rebind those columns. The create path deletes every bound
 * control and queues fresh ones. The replace path works column by column: it keeps, retypes,
 * deletes or queues controls, then deletes controls of columns no longer chosen. Creation runs
 * inside AsyncLoopController instances tracked in activeControllers, which post each step to the
 * UI thread; a single optional callback fires when the last one finishes. Removed or re-added
 * columns can be brought back from one of three caches keyed "column_type_codeType": detached
 * clones, deleted views or externally supplied positions. After each change the content bounding
 * box is measured and reported to the height listener.
 */
package com.ixvodor.wewinprinterprofessional.activities.excel.column;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.base.model.datafactory.LabelDataFactory;
import com.base.model.datafactory.PrintTypeDataFactory;
import com.base.model.entity.ExcelListBean;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.ExcelFileInfo;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.CacheUtils;
import com.base.model.utils.GsonUtils;
import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.layouts.EditorLayout;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.ExcelAttributeBegin120;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.main.LabelOrientationController;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutExcelColumnEditorBinding;
import com.ixvodor.wewinprinterprofessional.entity.ExcelColumnTypeEntity;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.helper.BitmapHelper;
import com.ixvodor.wewinprinterprofessional.helper.EditorHelper;
import com.ixvodor.wewinprinterprofessional.utils.JingTemplateHelper;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;

public class ExcelColumnEditorLayout extends FrameLayout {
    /**
     * Inflated in initView; its root is added as the content of this FrameLayout, and its
     * viewsEditorLayout is the canvas every method reads and edits.
     */
    private LayoutExcelColumnEditorBinding binding;
    /**
     * Performs every creation, deletion, restore and width refresh on the canvas; built in
     * initView around binding.viewsEditorLayout, so it exists before any public method can run.
     */
    private ViewStepsManager viewStepsManager;
    /**
     * Label loaded in initView; it is handed to setLabelInfo and later serialised alongside the
     * canvas by getCurrentEditorInfo.
     */
    private JingLabelInfo currLabelInfo = null;
    /**
     * Receives loadData once the label callback chain in initView finishes and the overflow flag
     * from every countEditorAllElementHeight call; both calls are skipped while it is null.
     */
    private OnEditorLayoutHeightListener onEditorLayoutHeightListener;
    /** 原始有效 Excel 列集合 */
    private Set<Integer> originalColumnIndexSet = new HashSet<>();
    /**
     * 新增列是否按“首次导入”的方式排布：
     * 为 true 时只沿本轮最后新建的列控件向下堆叠，否则还会参考画布中最靠下的 Excel 控件。
     */
    private boolean layoutNewColumnsLikeFirstImport;

    /**
     * 本轮最后一个新建的 Excel 列控件，作为后续新列的堆叠锚点。
     * <p>
     * 该字段只服务于当前这一轮编辑，不持久化进模板。
     */
    private CustomView lastNewExcelColumnView;

    /**
     * 当前页面允许“删除后还原”的列集合。
     */
    private final Set<Integer> restorableColumnIndexSet = new HashSet<>();

    /**
     * 是否将不在 {@link #originalColumnIndexSet} 中的 Excel 绑定控件降级为普通控件。
     */
    private boolean downgradeUncheckedOriginalColumns = true;
    /** 模板 JSON 关联的列集合。 */
    private final Set<Integer> templateJsonColumnIndexSet = new HashSet<>();

    /** 删除列前缓存的“列索引 + 类型”锚点，供稍后重新绑定时恢复原位。 */
    private final HashMap<String, CustomView> removedColumnAnchorMap = new HashMap<>();

    /**
     * 初始预览态列的源实例缓存。
     * <p>
     * key 与 `removedColumnAnchorMap` 相同，为“列索引 + 类型 + 子类型”；
     * value 是从画布拷出来的独立源 View，用于后续恢复。
     */
    private final HashMap<String, CustomView> initialPreviewSourceViewMap = new HashMap<>();

    /** 外层注入的边界锚点缓存。 */
    private final HashMap<String, ExcelColumnSearchResult.RestoreAnchor> externalRestoreAnchorMap = new HashMap<>();

    /**
     * One-shot callback: onProcessControllerFinished runs and clears it when the set of active
     * controllers becomes empty, and cancelCurrentProcess drops it without running it.
     */
    private Runnable onAllProcessesComplete;
    /**
     * Controllers that have started but neither finished nor been cancelled; a non-empty set means
     * creation work is still in flight.
     */
    private final Set<AsyncLoopController> activeControllers = new HashSet<>();

    /**
     * All three constructors end in initView, so the binding, label and steps manager are ready
     * however the view is inflated.
     */
    public ExcelColumnEditorLayout(Context context) {
        this(context, null);
    }

    public ExcelColumnEditorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExcelColumnEditorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 设置外层定义好的“原始有效列”集合。
     * <p>
     * 替换绑定时，不在该集合中的 Excel 绑定控件可能会被降级为普通控件。
     */
    public void setOriginalColumnIndexSet(Set<Integer> set) {
        // The caller's set object is kept as is rather than copied into a field of its own, so
        // later changes by the caller reach the downgrade check in drawExcelColumnFromReplace,
        // which calls contains on it.
        originalColumnIndexSet = set;
    }

    /**
     * 读取外层注入的“原始有效列”集合。
     */
    public Set<Integer> getOriginalColumnIndexSet() {
        return originalColumnIndexSet;
    }

    /**
     * 决定替换绑定时，是否把画布中不在原始有效列集合内的 Excel 绑定控件降级为普通控件。
     */
    public void setDowngradeUncheckedOriginalColumns(boolean downgradeUncheckedOriginalColumns) {
        this.downgradeUncheckedOriginalColumns = downgradeUncheckedOriginalColumns;
    }

    /**
     * 设置模板 JSON 关联的列集合。
     */
    public void setTemplateJsonColumnIndexSet(Set<Integer> set) {
        // Copied into the final set so the caller's collection is not shared; passing null just
        // empties it.
        templateJsonColumnIndexSet.clear();
        if (set != null) {
            templateJsonColumnIndexSet.addAll(set);
        }
    }

    /**
     * 设置当前页面允许“删除后恢复”的列集合。
     * <p>
     * 集合非空时关闭“首次导入”排布方式；
     * 同时移除不属于该集合的删除锚点与初始预览源实例缓存。
     */
    public void setRestorableColumnIndexSet(Set<Integer> set) {
        // Copied in like the template set; null leaves the restorable set empty.
        restorableColumnIndexSet.clear();
        if (set != null) {
            restorableColumnIndexSet.addAll(set);
        }
        // A non-empty set switches new-column stacking to the mode that also considers the lowest
        // bound control on the canvas, and forgets this round's anchor.
        if (!restorableColumnIndexSet.isEmpty()) {
            layoutNewColumnsLikeFirstImport = false;
            lastNewExcelColumnView = null;
        }
        // Keys have the form "column_type_codeType"; an entry survives only if it splits into
        // exactly three parts and its first part parses to a column still in the restorable set.
        // For example "3_0_0" is kept when 3 is restorable, while "abc_0_0" or "3_0" is dropped.
        removedColumnAnchorMap.entrySet().removeIf(entry -> {
            String key = entry.getKey();
            if (TextUtils.isEmpty(key)) {
                return true;
            }
            String[] parts = key.split("_");
            if (parts.length != 3) {
                return true;
            }
            try {
                return !restorableColumnIndexSet.contains(Integer.parseInt(parts[0]));
            } catch (NumberFormatException ignored) {
                return true;
            }
        });
        // The same pruning is applied to the clone cache so both caches only ever hold columns
        // that may still be restored.
        initialPreviewSourceViewMap.entrySet().removeIf(entry -> {
            String key = entry.getKey();
            if (TextUtils.isEmpty(key)) {
                return true;
            }
            String[] parts = key.split("_");
            if (parts.length != 3) {
                return true;
            }
            try {
                return !restorableColumnIndexSet.contains(Integer.parseInt(parts[0]));
            } catch (NumberFormatException ignored) {
                return true;
            }
        });
    }

    public void setExternalRestoreAnchorMap(HashMap<String, ExcelColumnSearchResult.RestoreAnchor> anchorMap) {
        // Anchors are copied in; null clears them. In processInnerItems they are used only when
        // neither a clone nor an old view matches.
        externalRestoreAnchorMap.clear();
        if (anchorMap != null) {
            externalRestoreAnchorMap.putAll(anchorMap);
        }
    }

    /**
     * 清空当前编辑页内部积累的“列恢复相关状态”：
     * 初始预览态源实例缓存与删除列锚点缓存。
     */
    public void clearPreviewRestoreState() {
        // Leaves restorableColumnIndexSet and the external anchors in place;
        // resetNewColumnLayoutState clears those as well.
        initialPreviewSourceViewMap.clear();
        removedColumnAnchorMap.clear();
    }

    /**
     * Puts stacking back to first-import mode and drops all restore state, including the
     * restorable set itself, so later deletions no longer cache anchors.
     */
    private void resetNewColumnLayoutState() {
        lastNewExcelColumnView = null;
        layoutNewColumnsLikeFirstImport = true;
        if (viewStepsManager != null) {
            viewStepsManager.setExcelFocusView(null);
        }
        clearPreviewRestoreState();
        restorableColumnIndexSet.clear();
        externalRestoreAnchorMap.clear();
    }

    private boolean isAttachedExcelView(CustomView customView) {
        // A control that viewStepsManager has deleted can still be referenced by
        // lastNewExcelColumnView; a null parent marks it as no longer on the canvas.
        return customView != null && customView.getParent() != null;
    }

    private boolean isStackableExcelView(CustomView customView) {
        // Only bound controls that are not mirror-selected and not RFID can anchor the stacking of
        // new columns, so mirror copies and RFID controls are never returned as anchors.
        return customView != null
                && customView.getCustomViewAttribute().isMatchExcel()
                && !customView.getCustomViewAttribute().isMirrorSelected()
                && customView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.RFID;
    }

    /**
     * Linear scan of the canvas children; the largest getBottom wins and, because the comparison
     * is strict, the first control found wins a tie. Returns null when no control is stackable.
     */
    private CustomView findBottomMostStackableExcelView() {
        EditorLayout editorLayout = binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        CustomView bottomMostExcelView = null;
        int childCount = editorLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = editorLayout.getChildAt(i);
            if (!(child instanceof CustomView)) {
                continue;
            }
            CustomView customView = (CustomView) child;
            if (!isStackableExcelView(customView)) {
                continue;
            }
            if (bottomMostExcelView == null || customView.getBottom() > bottomMostExcelView.getBottom()) {
                bottomMostExcelView = customView;
            }
        }
        return bottomMostExcelView;
    }

    private CustomView resolveNewColumnStackAnchor() {
        // In first-import mode only this round's own last control counts, so before any column is
        // created the anchor is null and the first new column gets no stack reference.
        if (layoutNewColumnsLikeFirstImport) {
            return isAttachedExcelView(lastNewExcelColumnView)
                    && isStackableExcelView(lastNewExcelColumnView) ? lastNewExcelColumnView : null;
        }
        // Otherwise the lower of the two candidates is used. For example, if lastNew has bottom
        // 300 and the lowest bound control has bottom 280, lastNew is returned; if the lowest has
        // bottom 320, that control is returned.
        CustomView bottomMostExcelView = findBottomMostStackableExcelView();
        if (isAttachedExcelView(lastNewExcelColumnView)
                && isStackableExcelView(lastNewExcelColumnView)
                && (bottomMostExcelView == null
                || lastNewExcelColumnView.getBottom() >= bottomMostExcelView.getBottom())) {
            return lastNewExcelColumnView;
        }
        return bottomMostExcelView;
    }

    /**
     * Called only by controllers started with stackAsNewColumns, so each new control becomes the
     * anchor for the next one only while it is still stackable and attached.
     */
    private void rememberNewColumnStackView(CustomView customView) {
        if (isStackableExcelView(customView) && isAttachedExcelView(customView)) {
            lastNewExcelColumnView = customView;
        }
    }

    private void initView() {
        // The binding must be inflated and attached before the steps manager is built around its
        // editor.
        binding = LayoutExcelColumnEditorBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());
        currLabelInfo = LabelDataFactory.initLabelByRecent();
        PrintTypeDataFactory.get().loadPrintTypeList(getContext());
        viewStepsManager = new ViewStepsManager(getContext(), binding.viewsEditorLayout);
        binding.viewsEditorLayout.getViewsEditorLayoutAttribute().setLockLabel(BaseApplication.isLockLabel);
        // Label setup is posted so it runs after the editor has been laid out and has real
        // dimensions.
        binding.viewsEditorLayout.post(() -> {
            int ddfWidth = BaseApplication.defaultDDFWidth;
            viewStepsManager.setLabelInfo(currLabelInfo, ddfWidth, () -> {
            }, () -> {
            }, () -> {
                // The third callback given to setLabelInfo first rotates the background, then lets
                // the listener load data, and only then syncs the container height, so the height
                // is taken from the final layout.
                applyLabelOrientationToPreview();
                if (onEditorLayoutHeightListener != null) onEditorLayoutHeightListener.loadData();
                updatePreviewContainerHeight();
            });
        });
    }

    /**
     * 将已加载到预览画布中的标签背景按当前横竖向模式旋转展示。
     */
    private void applyLabelOrientationToPreview() {
        // In horizontal mode the background is left as setLabelInfo drew it.
        if (!LabelOrientationController.getInstance().isVertical()) {
            return;
        }

        ViewsEditorLayout viewsEditorLayout = binding.viewsEditorLayout;
        // The background is kept on the canvas as a hex string; if it does not decode, nothing is
        // rotated.
        Bitmap modelBitmap = BitmapHelper.HexString2Bitmap(viewsEditorLayout.getViewsEditorLayoutAttribute().getModelImageStream());
        if (modelBitmap == null) {
            return;
        }

        Bitmap rotatedBitmap = EditorHelper.rotateBitmap90FromTopLeft(modelBitmap);
        // When the model flag is 1 and the label is not locked, the target size swaps the label
        // dimensions (for example a 400×300 label becomes 300×400); otherwise the rotated bitmap's
        // own size is used.
        boolean ddf = viewsEditorLayout.getViewsEditorLayoutAttribute().getModelIsDDF() == 1 && !viewsEditorLayout.getViewsEditorLayoutAttribute().isLockLabel();
        int targetWidth = ddf ? viewsEditorLayout.getViewsEditorLayoutAttribute().getLabelHeight() : rotatedBitmap.getWidth();
        int targetHeight = ddf ? viewsEditorLayout.getViewsEditorLayoutAttribute().getLabelWidth() : rotatedBitmap.getHeight();
        viewsEditorLayout.updateLabelOrientationBackground(rotatedBitmap, targetWidth, targetHeight, true);
    }

    /**
     * 将预览容器外层高度同步为当前内容真实高度。
     */
    private void updatePreviewContainerHeight() {
        // Both casts require this view to sit in a RelativeLayout and the preview image to use
        // RelativeLayout params. The new height is the image height plus its top and bottom
        // margins, for example 500 + 20 + 20 = 540.
        RelativeLayout.LayoutParams containerLayoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        RelativeLayout.LayoutParams previewLayoutParams = (RelativeLayout.LayoutParams) binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().getLayoutParams();
        containerLayoutParams.height = previewLayoutParams.height + previewLayoutParams.bottomMargin + previewLayoutParams.topMargin;
        setLayoutParams(containerLayoutParams);

        // In vertical mode the inner editor is also stretched to the same height so the rotated
        // preview is not clipped by its old height.
        if (LabelOrientationController.getInstance().isVertical()) {
            FrameLayout.LayoutParams editorLayoutParams = (FrameLayout.LayoutParams) binding.viewsEditorLayout.getLayoutParams();
            editorLayoutParams.height = containerLayoutParams.height;
            binding.viewsEditorLayout.setLayoutParams(editorLayoutParams);
        }
    }

    /**
     * 设置编辑框高度监听接口。
     *
     * @param onEditorLayoutHeightListener 高度变化监听回调。
     */
    public void setOnEditorLayoutHeightListener(OnEditorLayoutHeightListener onEditorLayoutHeightListener) {
        this.onEditorLayoutHeightListener = onEditorLayoutHeightListener;
    }

    /**
     * 终止所有当前正在执行的处理链路
     */
    public void cancelCurrentProcess() {
        // 取消所有正在执行的控制器
        ArrayList<AsyncLoopController> controllersToCancel = new ArrayList<>(activeControllers);
        // A snapshot is iterated. A cancelled controller never reaches finishProcess, so it never
        // removes itself; clearing the set here is what empties it. Dropping the pending callback
        // ensures it will not fire for work that was abandoned.
        for (AsyncLoopController controller : controllersToCancel) {
            controller.cancel();
        }
        activeControllers.clear();
        onAllProcessesComplete = null;
    }

    /**
     * 在全部处理结束后执行一个回调；当前没有处理中的链路时返回 false
     */
    public boolean runAfterCurrentProcesses(Runnable runnable) {
        // Returns false when nothing is running, so the caller has to run the work itself. Only
        // one callback is held, and a second call replaces the first.
        if (activeControllers.isEmpty()) return false;
        onAllProcessesComplete = runnable;
        return true;
    }

    private void startProcessController(AsyncLoopController controller) {
        // The controller must be registered before start: with an empty queue, start reaches
        // finishProcess synchronously, and that removal has to find the controller already in the
        // set, or it would stay in the set permanently.
        activeControllers.add(controller);
        controller.start();
    }

    private void onProcessControllerFinished(AsyncLoopController controller) {
        activeControllers.remove(controller);
        if (!activeControllers.isEmpty()) {
            return;
        }
        // The callback is read and cleared before it runs, so each callback runs only once even if
        // it starts new controllers.
        Runnable runnable = onAllProcessesComplete;
        onAllProcessesComplete = null;
        if (runnable != null) runnable.run();
    }

    /**
     * 删除画布中已有的 Excel 绑定控件（Text、Code、RFID），
     * 再按所选列重新创建 Excel 数据源控件。
     *
     * @param newExcelRowAsHeaderBinds 选择的列
     * @param selectedSheet            选定的 Sheet 页
     * @param selectedRowIndex         选定的数据行
     * @param selectedExcel            选定的 Excel 文件
     * @param isExcelFirstRowAsHeader  首行是否作为表头
     */
    public void drawExcelColumnFromCreate(List<ItemExcelColumnViewModel> newExcelRowAsHeaderBinds, int selectedSheet, int selectedRowIndex, ExcelListBean selectedExcel, boolean isExcelFirstRowAsHeader) {
        // The current user is parsed from cached JSON. A missing user, a missing file record for
        // this URL and user, an empty local path or a file absent from disk each end the call
        // before the canvas is touched.
        UserInfoBean.UserInfoDTO currentUser = JSON.parseObject(CacheUtils.FLAG_USER_INFO.getValue(this.getContext()), UserInfoBean.UserInfoDTO.class);
        if (currentUser == null) return;
        ExcelFileInfo excelFile = MakeidDB.instance().getExcelFileDao().queryExcelFile(selectedExcel.getFileUrl(), currentUser.getUserId());
        if (excelFile == null ||
                TextUtils.isEmpty(excelFile.getLocalPath()) ||
                !new File(excelFile.getLocalPath()).exists()) {
            System.out.println("提示Excel文件不存在");
            return;
        }
        // 1. 终止遗留的异步操作
        cancelCurrentProcess();
        // Bound controls are collected first and deleted afterwards, because deleting while
        // walking child indices would shift the indices and skip neighbours.
        List<CustomView> customViews = new ArrayList<>();
        for (int i = 0; i < binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
            View view = binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if (!(view instanceof CustomView)) continue;
            CustomView customView = (CustomView) view;
            if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code) {
                if (customView.getCustomViewAttribute().isMatchExcel()) customViews.add(customView);
            }
            if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text) {
                if (customView.getCustomViewAttribute().isMatchExcel()) customViews.add(customView);
            }
            if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
                if (customView.getCustomViewAttribute().isMatchExcel()) customViews.add(customView);
            }
        }
        // 2. 删除此前绑定 Excel 的控件
        for (CustomView customView : customViews) {
            viewStepsManager.deleteViewCustom(customView);
        }

        // 3. 设置新的 Excel 配置
        ExcelAttributeBegin120 excelAttributeBegin120 = new ExcelAttributeBegin120();
        // The canvas configuration stores the file's URL path, while reading below uses the local
        // path.
        excelAttributeBegin120.setExcelPath(excelFile.getUrlPath());
        excelAttributeBegin120.setExcelFirstRowAsHeader(isExcelFirstRowAsHeader);
        excelAttributeBegin120.setExcelSelectedSheet(selectedSheet);
        excelAttributeBegin120.setExcelSelectedRowIndex(selectedRowIndex);
        binding.viewsEditorLayout.getViewsEditorLayoutAttribute().setExcelAttributeBegin120(excelAttributeBegin120);
        // 4. 初始化表格读取器
        ExcelReaderUtil mExcelReaderUtil = BaseApplication.initExcelReaderUtil(this.getContext(), excelFile.getLocalPath());
        // 5. 清空本轮新列锚点，并按“首次导入”方式排布新列
        viewStepsManager.setExcelFocusView(null);
        // Stacking restarts from nothing, so the first recreated column has no anchor and each
        // later one stacks under the previous one.
        lastNewExcelColumnView = null;
        layoutNewColumnsLikeFirstImport = true;
        // 6. 交给异步队列创建控件
        if (newExcelRowAsHeaderBinds != null && !newExcelRowAsHeaderBinds.isEmpty()) {
            // With no columns chosen, no controller is started and only the overflow check runs,
            // after every bound control has already been deleted.
            processWithCallback(newExcelRowAsHeaderBinds, selectedSheet, selectedRowIndex, excelFile.getLocalPath(), mExcelReaderUtil,
                    isExcelFirstRowAsHeader, false, null);
        } else {
            countEditorAllElementHeight();
        }
    }

    /**
     * Performs the same file checks as the create path; unlike that path, it calls size() on
     * newExcelRowAsHeaderBinds directly, so the list must not be null. Steps run in this order:
     * set the canvas configuration, downgrade controls of columns outside the original set, group
     * the remaining bound controls by column, reconcile each chosen column, queue the new columns,
     * then delete the controls of columns that were not chosen.
     */
    public void drawExcelColumnFromReplace(List<ItemExcelColumnViewModel> newExcelRowAsHeaderBinds, int selectedSheet, int selectedRowIndex, ExcelListBean selectedExcel, boolean isExcelFirstRowAsHeader) {
        UserInfoBean.UserInfoDTO currentUser = JSON.parseObject(CacheUtils.FLAG_USER_INFO.getValue(this.getContext()), UserInfoBean.UserInfoDTO.class);
        if (currentUser == null) return;
        ExcelFileInfo excelFile = MakeidDB.instance().getExcelFileDao().queryExcelFile(selectedExcel.getFileUrl(), currentUser.getUserId());
        if (excelFile == null ||
                TextUtils.isEmpty(excelFile.getLocalPath()) ||
                !new File(excelFile.getLocalPath()).exists()) {
            System.out.println("提示Excel文件不存在");
            return;
        }
        cancelCurrentProcess();
        // 将本次的 Excel 配置设定入画布
        ExcelAttributeBegin120 excelAttributeBegin120 = new ExcelAttributeBegin120();
        excelAttributeBegin120.setExcelPath(excelFile.getUrlPath());
        excelAttributeBegin120.setExcelFirstRowAsHeader(isExcelFirstRowAsHeader);
        excelAttributeBegin120.setExcelSelectedSheet(selectedSheet);
        excelAttributeBegin120.setExcelSelectedRowIndex(selectedRowIndex);

        binding.viewsEditorLayout.getViewsEditorLayoutAttribute().setExcelAttributeBegin120(excelAttributeBegin120);
        // 将列不在原始有效列集合中的 Excel 绑定控件降级为普通控件
        for (int i = 0; i < binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
            View view = binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if (!(view instanceof CustomView)) continue;
            CustomView customView = (CustomView) view;
            boolean isMatchExcel = customView.getCustomViewAttribute().isMatchExcel();
            int excelTextColumn = customView.getCustomViewAttribute().getExcelTextColumn();
            // For example, with an original set of {1, 2}, a control bound to column 4 becomes a
            // plain control with column -1. This pass runs before grouping, so downgraded controls
            // are neither reused nor deleted below.
            if (downgradeUncheckedOriginalColumns &&
                    isMatchExcel &&
                    !originalColumnIndexSet.contains(excelTextColumn)) {
                customView.getCustomViewAttribute().setMatchExcel(false);
                customView.getCustomViewAttribute().setExcelTextColumn(-1);
                customView.getCustomViewAttribute().setDataSourceView(false);
                customView.invalidate();
            }
        }
        // 列索引 -> 绑定该列的控件
        HashMap<String, List<CustomView>> checkMap = new HashMap<>();

        ExcelReaderUtil mExcelReaderUtil = BaseApplication.initExcelReaderUtil(this.getContext(), excelFile.getLocalPath());
        //  1. 统计：当前界面绑定了哪些 Excel 列
        for (int i = 0; i < binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
            View view = binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if (!(view instanceof CustomView)) continue;
            CustomView customView = (CustomView) view;
            boolean isMatchExcel = false;
            int excelTextColumn = -1;
            if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code) {
                isMatchExcel = customView.getCustomViewAttribute().isMatchExcel();
                excelTextColumn = customView.getCustomViewAttribute().getExcelTextColumn();
            }
            if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text) {
                isMatchExcel = customView.getCustomViewAttribute().isMatchExcel();
                excelTextColumn = customView.getCustomViewAttribute().getExcelTextColumn();
            }
            if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
                isMatchExcel = customView.getCustomViewAttribute().isMatchExcel();
                excelTextColumn = customView.getCustomViewAttribute().getExcelTextColumn();
            }
            if (isMatchExcel) {
                // Keys are the column number as a string, so they can be compared directly with
                // indexField; for example "3" might map to a text control and a barcode control.
                if (checkMap.containsKey(String.valueOf(excelTextColumn))) {
                    List<CustomView> customViews = checkMap.get(String.valueOf(excelTextColumn));
                    if (customViews != null) {
                        customViews.add(customView);
                    }
                } else {
                    List<CustomView> customViews = new ArrayList<>();
                    customViews.add(customView);
                    checkMap.put(String.valueOf(excelTextColumn), customViews);
                }
            }
        }
        List<CustomView> removeViews = new ArrayList<>();
        boolean hasReuseExcelView = false;
        List<ItemExcelColumnViewModel> reuseExcelRemainingList = new ArrayList<>();
        //  2. 用当前选择的列核对画布中已有的控件
        for (int i = 0; i < newExcelRowAsHeaderBinds.size(); i++) {
            ItemExcelColumnViewModel itemExcelColumnViewModel = newExcelRowAsHeaderBinds.get(i);
            String excelIndex = itemExcelColumnViewModel.indexField.get();
            // The match is an exact string comparison, so a column found here has a key produced
            // from getExcelTextColumn.
            if (excelIndex != null && checkMap.containsKey(excelIndex)) {// 复用
                //按类型拆分该列已有的控件
                List<CustomView> removeTextViews = new ArrayList<>();
                List<CustomView> removeBarViews = new ArrayList<>();
                List<CustomView> removeQrViews = new ArrayList<>();
                List<CustomView> removeRfidViews = new ArrayList<>();

                List<CustomView> repeatViews = checkMap.get(excelIndex);
                if (repeatViews != null) {
                    for (CustomView customView : repeatViews) {
                        if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text) {
                            removeTextViews.add(customView);
                        }
                        if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code) {
                            // Any Code control whose code type is not BarCode is grouped as QR.
                            if (customView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode) {
                                removeBarViews.add(customView);
                            } else {
                                removeQrViews.add(customView);
                            }
                        }
                        if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
                            removeRfidViews.add(customView);
                        }
                    }
                }
                List<ExcelColumnTypeEntity> lists = itemExcelColumnViewModel.formatList.get();
                ExcelColumnTypeEntity codeBean_text = null;
                ExcelColumnTypeEntity codeBean_bar = null;
                ExcelColumnTypeEntity codeBean_qr = null;
                ExcelColumnTypeEntity codeBean_rfid = null;
                boolean hasPreCodeBean_text = false;
                boolean hasPreCodeBean_bar = false;
                boolean hasPreCodeBean_qr = false;
                boolean hasPreCodeBean_rfid = false;
                if (lists != null) {
                    for (int j = 0; j < lists.size(); j++) {
                        ExcelColumnTypeEntity codeBean = lists.get(j);
                        // Type numbers follow the scheme used by buildRestoreKey: 0 text, 1
                        // barcode, 2 QR, 3 RFID. If a type appears twice in the list, the later
                        // entry wins.
                        if (codeBean.getType() == 0) {
                            codeBean_text = codeBean;
                            hasPreCodeBean_text = true;
                        }
                        if (codeBean.getType() == 1) {
                            codeBean_bar = codeBean;
                            hasPreCodeBean_bar = true;
                        }
                        if (codeBean.getType() == 2) {
                            codeBean_qr = codeBean;
                            hasPreCodeBean_qr = true;
                        }
                        if (codeBean.getType() == 3) {
                            codeBean_rfid = codeBean;
                            hasPreCodeBean_rfid = true;
                        }
                    }
                }
                // 2.1 已有控件的类型不在新选择的类型中时，加入待删除列表
                if (!hasPreCodeBean_text && !removeTextViews.isEmpty()) removeViews.addAll(removeTextViews);
                if (!hasPreCodeBean_bar && !removeBarViews.isEmpty()) removeViews.addAll(removeBarViews);
                if (!hasPreCodeBean_qr && !removeQrViews.isEmpty()) removeViews.addAll(removeQrViews);
                if (!hasPreCodeBean_rfid && !removeRfidViews.isEmpty()) removeViews.addAll(removeRfidViews);
                // 2.2 缓存被删除控件的锚点后删除
                if (!removeViews.isEmpty()) {
                    // The key is numeric because it matched a checkMap key. removeViews is cleared
                    // after deletion so one column's deletions never carry into the next column.
                    int columnIndex = Integer.parseInt(excelIndex);
                    cacheRemovedColumnAnchor(columnIndex, removeViews);
                    for (CustomView customView : removeViews) {
                        viewStepsManager.deleteViewCustom(customView);
                    }
                    removeViews.clear();
                }
                // 3. 仍需保留的已有控件：刷新其内容或码制
                CustomView codeBackCustomView = null;
                if (hasPreCodeBean_text) {
                    if (!removeTextViews.isEmpty()) {
                        for (CustomView customView : removeTextViews) {
                            if (!customView.getCustomViewAttribute().isMirrorSelected()) codeBackCustomView = customView;
                            String columnValue = "";
                            // With a header row, row 1 supplies the column title and the text
                            // becomes "title:value", for example "Price:12"; without a header, or
                            // with an empty title, only the row value is used.
                            if (isExcelFirstRowAsHeader) columnValue = mExcelReaderUtil.getCellValue(selectedSheet, Integer.parseInt(excelIndex), 1, false);
                            String rowValue = mExcelReaderUtil.getCellValue(selectedSheet, Integer.parseInt(excelIndex), selectedRowIndex, true);
                            String textValue = rowValue;
                            if (!TextUtils.isEmpty(columnValue)) textValue = columnValue + ":" + rowValue;
                            // 已手动调整过宽度的控件只替换文本，不重算宽度
                            if (customView.getCustomViewAttribute().isHasMovedHandleButton()) {
                                customView.getCustomTextAttribute().setTextString(textValue);
                            } else {
                                // 未固定宽度的控件刷新文本后重算宽度
                                customView.getCustomTextAttribute().changeTextStringFromExcel(textValue);
                                viewStepsManager.refreshUnfixedExcelTextWidth(customView);
                            }
                        }
                    }
                }
                if (hasPreCodeBean_bar) {
                    if (!removeBarViews.isEmpty()) {
                        for (CustomView customView : removeBarViews) {
                            if (!customView.getCustomViewAttribute().isMirrorSelected() && (codeBackCustomView == null ||
                                    customView.getCustomViewAttribute().getViewCenterPoint()[1] > codeBackCustomView.getCustomViewAttribute().getViewCenterPoint()[1]))
                                codeBackCustomView = customView;
                            // The chosen barcode sub-type is passed as a string to build the
                            // control's display format; only the format changes, and the control
                            // keeps its place.
                            String barcodeValue = codeBean_bar.getCodeType() + "";
                            customView.getCustomCodeBarAttribute().setShowBarCodeFormatType(JingTemplateHelper.createShowBarCodeFormatType(barcodeValue));
                        }
                    }
                }
                if (hasPreCodeBean_qr) {
                    if (!removeQrViews.isEmpty()) {
                        for (CustomView customView : removeQrViews) {
                            if (!customView.getCustomViewAttribute().isMirrorSelected() && (codeBackCustomView == null ||
                                    customView.getCustomViewAttribute().getViewCenterPoint()[1] > codeBackCustomView.getCustomViewAttribute().getViewCenterPoint()[1]))
                                codeBackCustomView = customView;
                            String qrcodeValue = codeBean_qr.getCodeType() + "";
                            customView.getCustomCodeAttribute().setCodeType(JingTemplateHelper.get().createQrCodeType(qrcodeValue));
                        }
                    }
                }
                if (hasPreCodeBean_rfid) {
                    if (!removeRfidViews.isEmpty()) {
                        // Only the first RFID control of the column is updated; any others keep
                        // their current storage type.
                        codeBackCustomView = removeRfidViews.get(0);
                        String rfidValue = codeBean_rfid.getCodeType() + "";
                        removeRfidViews.get(0).getCustomRfidAttribute().setRFIDStorageDataType(JingTemplateHelper.get().createRfidCodeType(rfidValue));
                    }
                }
                // 3.1 新选择的类型在该列还没有控件时，交给异步队列创建
                List<ExcelColumnTypeEntity> excelColumnTypeEntities = new ArrayList<>();
                if (hasPreCodeBean_text && removeTextViews.isEmpty()) excelColumnTypeEntities.add(codeBean_text);
                if (hasPreCodeBean_bar && removeBarViews.isEmpty()) {
                    excelColumnTypeEntities.add(codeBean_bar);
                }
                if (hasPreCodeBean_qr && removeQrViews.isEmpty()) {
                    excelColumnTypeEntities.add(codeBean_qr);
                }
                if (hasPreCodeBean_rfid && removeRfidViews.isEmpty()) {
                    excelColumnTypeEntities.add(codeBean_rfid);
                }
                HashMap<String, List<ExcelColumnTypeEntity>> excelColumnTypeEntityMap = new HashMap<>();
                if (!excelColumnTypeEntities.isEmpty()) {
                    excelColumnTypeEntityMap.put(itemExcelColumnViewModel.indexField.get(), excelColumnTypeEntities);
                    //以该列保留下来的控件作为参考视图进行创建
                    startProcessController(new AsyncLoopController(codeBackCustomView, List.of(itemExcelColumnViewModel), excelColumnTypeEntityMap, selectedSheet, selectedRowIndex, excelFile.getLocalPath(), mExcelReaderUtil,
                            isExcelFirstRowAsHeader, false, null, false));
                }
                // 已处理的列从统计中移除
                checkMap.remove(itemExcelColumnViewModel.indexField.get());
                hasReuseExcelView = true;
            } else {
                //无，则新增
                reuseExcelRemainingList.add(itemExcelColumnViewModel);
            }
        }
        // After a reset the restorable set is empty, so the deletions below cache no anchors and
        // new columns stack as on first import.
        if (ExcelRebindFlowRule.shouldResetNewColumnOrigin(hasReuseExcelView)) {
            resetNewColumnLayoutState();
        }
        if (!reuseExcelRemainingList.isEmpty()) {
            // The anchor is resolved once for the whole batch; because stackAsNewColumns is true,
            // each created or restored control then becomes the anchor for the next one.
            viewStepsManager.setExcelFocusView(resolveNewColumnStackAnchor());
            processWithCallback(reuseExcelRemainingList, selectedSheet, selectedRowIndex, excelFile.getLocalPath(), mExcelReaderUtil, isExcelFirstRowAsHeader, false, null, true);
        }
        //  不再被选择的列：缓存锚点后删除其控件
        for (int i = 0; i < checkMap.size(); i++) {
            // checkMap is not modified inside this loop, so indexing into a fresh key array each
            // pass stays consistent.
            Object obj = checkMap.keySet().toArray()[i];
            if (obj != null) {
                List<CustomView> customViews = checkMap.get(obj.toString());
                if (customViews != null) {
                    try {
                        // A non-numeric key skips caching but still deletes its controls; a key of
                        // -1 or 0 is ignored inside cacheRemovedColumnAnchor.
                        cacheRemovedColumnAnchor(Integer.parseInt(obj.toString()), customViews);
                    } catch (NumberFormatException ignored) {
                    }
                    for (int j = 0; j < customViews.size(); j++) {
                        CustomView customView = customViews.get(j);
                        viewStepsManager.deleteViewCustom(customView);
                    }
                }

            }
        }
        // Measured right away, while queued creations may still be running; each completed item
        // measures again.
        countEditorAllElementHeight();
    }

    /**
     * 公共处理逻辑封装
     *
     * @param list                       需要创建控件的列
     * @param selectedSheet              选定的 Sheet 页
     * @param selectedRowIndex           选定的数据行
     * @param excelFile                  Excel 文件本地路径
     * @param mExcelReaderUtil           表格读取器
     * @param isExcelFirstRowAsHeader    首行是否作为表头
     * @param isCreateExcelFromFileAgain 每项创建前是否清空 Excel 焦点视图
     * @param singleOldItem              可复用的旧控件
     */
    public void processWithCallback(List<ItemExcelColumnViewModel> list, int selectedSheet, int selectedRowIndex, String excelFile, ExcelReaderUtil mExcelReaderUtil,
                                    boolean isExcelFirstRowAsHeader, boolean isCreateExcelFromFileAgain, CustomView singleOldItem) {
        // Stacking is off by default, so created controls are not remembered as anchors.
        processWithCallback(list, selectedSheet, selectedRowIndex, excelFile, mExcelReaderUtil,
                isExcelFirstRowAsHeader, isCreateExcelFromFileAgain, singleOldItem, false);
    }

    /**
     * 按列及其类型依次异步创建 Excel 数据源控件。
     * <p>
     * 排布基线由调用者事先决定，这里只负责执行。
     */
    public void processWithCallback(List<ItemExcelColumnViewModel> list, int selectedSheet, int selectedRowIndex, String excelFile, ExcelReaderUtil mExcelReaderUtil,
                                    boolean isExcelFirstRowAsHeader, boolean isCreateExcelFromFileAgain, CustomView singleOldItem,
                                    boolean stackAsNewColumns) {
        // Column string maps to its chosen types; a column whose formatList is null is skipped by
        // the controller.
        HashMap<String, List<ExcelColumnTypeEntity>> stringListHashMap = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            ItemExcelColumnViewModel itemExcelColumnViewModel = list.get(i);
            stringListHashMap.put(itemExcelColumnViewModel.indexField.get(), itemExcelColumnViewModel.formatList.get());
        }
        // No reference view is passed, so the first created control has no explicit reference.
        startProcessController(new AsyncLoopController(null, list, stringListHashMap, selectedSheet, selectedRowIndex, excelFile, mExcelReaderUtil,
                isExcelFirstRowAsHeader, isCreateExcelFromFileAgain, singleOldItem, stackAsNewColumns));
    }

    /**
     * 缓存当前画布中可恢复列控件的初始源实例。
     */
    public void cacheInitialPreviewSourceViews() {
        // Both caches are cleared first, so the snapshot reflects only the canvas as it is now;
        // restorableColumnIndexSet must be set before this is called, because it filters the
        // controls.
        clearPreviewRestoreState();
        EditorLayout editorLayout = binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        for (int i = 0; i < editorLayout.getChildCount(); i++) {
            View child = editorLayout.getChildAt(i);
            if (!(child instanceof CustomView)) {
                continue;
            }
            CustomView customView = (CustomView) child;
            if (!isSupportedExcelCustomView(customView)) {
                continue;
            }
            if (customView.getCustomViewAttribute().isMirrorSelected()) {
                continue;
            }
            int excelColumnIndex = customView.getCustomViewAttribute().getExcelTextColumn();
            if (!restorableColumnIndexSet.contains(excelColumnIndex)) {
                continue;
            }
            String restoreKey = buildRestoreKey(excelColumnIndex, customView);
            // The first control for each key wins, so a second control with the same column and
            // type is not cached.
            if (TextUtils.isEmpty(restoreKey) || initialPreviewSourceViewMap.containsKey(restoreKey)) {
                continue;
            }
            //缓存的是脱离画布的克隆体，而不是当前画布中的活对象，避免被后续编辑修改。
            CustomView sourceView = viewStepsManager.buildDetachedCustomViewBySource(customView);
            if (sourceView == null) {
                continue;
            }
            //保持与源控件一致的 Z 轴层级
            sourceView.setZ(customView.getZ());
            initialPreviewSourceViewMap.put(restoreKey, sourceView);
        }
    }

    /**
     * 缓存本轮即将删除的列视图锚点。
     * <p>
     * 删除本身仍由现有链路负责，这里只记录“列索引 + 旧类型”到旧视图的映射关系，
     * 供稍后新增同列同类型时做重新绑定和位置恢复。
     */
    private void cacheRemovedColumnAnchor(int columnIndex, List<CustomView> removeViews) {
        // Column indexes of 0 or below, such as the -1 given to downgraded controls, are never
        // cached. A later deletion with the same key overwrites the earlier entry, and the entry
        // is the deleted view itself.
        if (columnIndex <= 0 || removeViews == null || removeViews.isEmpty()) {
            return;
        }
        if (!restorableColumnIndexSet.contains(columnIndex)) {
            return;
        }
        for (CustomView customView : removeViews) {
            if (customView == null || customView.getCustomViewAttribute().isMirrorSelected()) {
                continue;
            }
            String restoreKey = buildRestoreKey(columnIndex, customView);
            if (TextUtils.isEmpty(restoreKey)) {
                continue;
            }
            removedColumnAnchorMap.put(restoreKey, customView);
        }
    }

    /**
     * 仅当当前新增列能精确命中被删除的同列同类型旧控件时，才走恢复分支。
     * <p>
     * 判断条件包含两部分：
     * 1. 仍然处于当前页面的可恢复列集合；
     * 2. 确实删除过相同 key 的旧视图。
     */
    private boolean shouldRestoreRemovedColumn(ItemExcelColumnViewModel itemExcelColumnViewModel, ExcelColumnTypeEntity excelColumnTypeEntity) {
        // Both a restorable column and an existing key are required; an empty or non-numeric
        // indexField gives false.
        if (itemExcelColumnViewModel == null || excelColumnTypeEntity == null || TextUtils.isEmpty(itemExcelColumnViewModel.indexField.get())) {
            return false;
        }
        try {
            int columnIndex = Integer.parseInt(itemExcelColumnViewModel.indexField.get());
            if (!restorableColumnIndexSet.contains(columnIndex)) {
                return false;
            }
            String restoreKey = buildRestoreKey(columnIndex, excelColumnTypeEntity.getType(), excelColumnTypeEntity.getCodeType());
            return removedColumnAnchorMap.containsKey(restoreKey);
        } catch (NumberFormatException ignored) {
            return false;
        }
    }

    /**
     * 生成“列索引 + 类型 + 子类型”格式的唯一键。
     * <p>
     * 该键同时用于删除锚点缓存、初始预览态源实例缓存与外部锚点缓存。
     */
    private String buildRestoreKey(int columnIndex, int type, int codeType) {
        // For example, column 3 as text gives "3_0_0"; the same format is used for all three
        // caches, so one key finds the same column and type in each.
        return columnIndex + "_" + type + "_" + codeType;
    }

    /**
     * 判断当前画布控件是否属于 Excel 数据源列控件（Text、Code、RFID）。
     */
    private boolean isSupportedExcelCustomView(CustomView customView) {
        if (customView == null || !customView.getCustomViewAttribute().isMatchExcel()) {
            return false;
        }
        EditorEnum.CustomViewType customViewType = customView.getCustomViewAttribute().getCustomViewType();
        return customViewType == EditorEnum.CustomViewType.Text
                || customViewType == EditorEnum.CustomViewType.Code
                || customViewType == EditorEnum.CustomViewType.RFID;
    }

    /**
     * 根据现有画布控件反推“列索引 + 类型 + 子类型”的缓存键。
     * <p>
     * 类型：0 文本，1 条码，2 二维码，3 RFID；不支持的控件返回 null。
     */
    private String buildRestoreKey(int columnIndex, CustomView customView) {
        if (customView == null) {
            return null;
        }
        EditorEnum.CustomViewType customViewType = customView.getCustomViewAttribute().getCustomViewType();
        int codeType;
        int type;
        // The sub-type comes from a converter's string and goes through parseInt without a catch
        // here, so those converters must return numeric strings. Text always uses sub-type 0.
        if (customViewType == EditorEnum.CustomViewType.Code) {
            if (customView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode) {
                type = 1;
                codeType = Integer.parseInt(JingTemplateHelper.covertBarCode(customView.getCustomCodeBarAttribute().getShowBarCodeFormatType()));
            } else {
                type = 2;
                codeType = Integer.parseInt(JingTemplateHelper.covertQrCodeType(customView.getCustomCodeAttribute().getCodeType()));
            }
        } else if (customViewType == EditorEnum.CustomViewType.RFID) {
            type = 3;
            codeType = Integer.parseInt(JingTemplateHelper.covertRfidCode(customView.getCustomRfidAttribute().getRFIDStorageDataType()));
        } else if (customViewType == EditorEnum.CustomViewType.Text) {
            type = 0;
            codeType = 0;
        } else {
            return null;
        }
        return buildRestoreKey(columnIndex, type, codeType);
    }

    /**
     * 根据新增列信息取回此前删除前缓存住的旧控件。
     * <p>
     * 这里只做“命中查询”，不负责真正恢复与重绑。
     */
    private CustomView resolveRemovedColumnAnchor(ItemExcelColumnViewModel itemExcelColumnViewModel, ExcelColumnTypeEntity excelColumnTypeEntity) {
        if (!shouldRestoreRemovedColumn(itemExcelColumnViewModel, excelColumnTypeEntity)) {
            return null;
        }
        if (itemExcelColumnViewModel == null || excelColumnTypeEntity == null) {
            return null;
        }
        try {
            int columnIndex = Integer.parseInt(itemExcelColumnViewModel.indexField.get());
            // A hit returns the deleted view itself, which processInnerItems hands to
            // viewStepsManager as the old target for the new control.
            return removedColumnAnchorMap.get(buildRestoreKey(columnIndex, excelColumnTypeEntity.getType(), excelColumnTypeEntity.getCodeType()));
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * 当前新增列命中初始预览态缓存时，取回对应的源实例。
     */
    private CustomView resolveInitialPreviewSourceView(ItemExcelColumnViewModel itemExcelColumnViewModel, ExcelColumnTypeEntity excelColumnTypeEntity) {
        if (itemExcelColumnViewModel == null || excelColumnTypeEntity == null || TextUtils.isEmpty(itemExcelColumnViewModel.indexField.get())) {
            return null;
        }
        try {
            int columnIndex = Integer.parseInt(itemExcelColumnViewModel.indexField.get());
            if (!restorableColumnIndexSet.contains(columnIndex)) {
                return null;
            }
            String restoreKey = buildRestoreKey(columnIndex, excelColumnTypeEntity.getType(), excelColumnTypeEntity.getCodeType());
            // A hit returns the detached clone taken in cacheInitialPreviewSourceViews, which is
            // preferred over every other restore source.
            return initialPreviewSourceViewMap.get(restoreKey);
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * 判断该列是否属于模板 JSON 关联列。
     */
    private boolean shouldUseInitialPreviewSourceView(ItemExcelColumnViewModel itemExcelColumnViewModel) {
        if (itemExcelColumnViewModel == null || TextUtils.isEmpty(itemExcelColumnViewModel.indexField.get())) {
            return false;
        }
        try {
            // The emptiness check above keeps requireNonNull from throwing; a non-numeric index
            // gives false.
            return templateJsonColumnIndexSet.contains(Integer.parseInt(Objects.requireNonNull(itemExcelColumnViewModel.indexField.get())));
        } catch (NumberFormatException ignored) {
            return false;
        }
    }

    /**
     * 取回外层注入的边界锚点，仅限可恢复列。
     */
    private ExcelColumnSearchResult.RestoreAnchor resolveExternalRestoreAnchor(ItemExcelColumnViewModel itemExcelColumnViewModel, ExcelColumnTypeEntity excelColumnTypeEntity) {
        if (itemExcelColumnViewModel == null || excelColumnTypeEntity == null || TextUtils.isEmpty(itemExcelColumnViewModel.indexField.get())) {
            return null;
        }
        try {
            int columnIndex = Integer.parseInt(itemExcelColumnViewModel.indexField.get());
            if (!restorableColumnIndexSet.contains(columnIndex)) {
                return null;
            }
            String restoreKey = buildRestoreKey(columnIndex, excelColumnTypeEntity.getType(), excelColumnTypeEntity.getCodeType());
            // Only columns still in the restorable set can use an anchor; the result supplies the
            // target top-left coordinates used after creation.
            return externalRestoreAnchorMap.get(restoreKey);
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * 加载二次编辑的数据
     *
     * @param templateDetailBean     模板内容
     * @param onCreateFinishCallback 加载完成后的回调
     */
    public void loadOtherSecondData(TemplateDetailBean templateDetailBean, JingTemplateHelper.OnCreateFinishCallback onCreateFinishCallback) {
        // The canvas configuration is set from the template before any control is created, and
        // text widths are refreshed in the completion callback before the caller's callback runs.
        ExcelAttributeBegin120 excelAttributeBegin120 = new ExcelAttributeBegin120();
        excelAttributeBegin120.setExcelPath(templateDetailBean.getExcelPath());
        excelAttributeBegin120.setExcelFirstRowAsHeader(templateDetailBean.isExcelFirstRowAsHeader());
        excelAttributeBegin120.setExcelSelectedSheet(templateDetailBean.getExcelSelectedSheet());
        excelAttributeBegin120.setExcelSelectedRowIndex(templateDetailBean.getExcelSelectedRowIndex());
        binding.viewsEditorLayout.getViewsEditorLayoutAttribute().setExcelAttributeBegin120(excelAttributeBegin120);
        JingTemplateHelper.get().createCustomView(viewStepsManager, templateDetailBean, false, true, false,
                list -> {
                    //恢复模板后，重算一遍非固定宽度的 Excel 文本控件
                    refreshUnfixedExcelTextViews();
                    if (onCreateFinishCallback != null) {
                        onCreateFinishCallback.onFinish(list);
                    }
                });
    }

    /**
     * 对当前画布中的每个控件刷新非固定宽度的 Excel 文本宽度。
     */
    private void refreshUnfixedExcelTextViews() {
        EditorLayout editorLayout = binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        // Every child CustomView is passed on; refreshUnfixedExcelTextWidth decides which of them
        // change.
        for (int i = 0; i < editorLayout.getChildCount(); i++) {
            View child = editorLayout.getChildAt(i);
            if (!(child instanceof CustomView)) {
                continue;
            }
            CustomView customView = (CustomView) child;
            viewStepsManager.refreshUnfixedExcelTextWidth(customView);
        }
    }

    /**
     * 加载普通数据
     *
     * @param templateDetailBean     模板内容
     * @param onCreateFinishCallback 加载完后的回调
     */
    public void loadNormalData(TemplateDetailBean templateDetailBean, JingTemplateHelper.OnCreateFinishCallback onCreateFinishCallback) {
        // Unlike loadOtherSecondData, this sets no spreadsheet configuration and refreshes no
        // widths.
        JingTemplateHelper.get().createCustomView(viewStepsManager, templateDetailBean, false, true, false, onCreateFinishCallback);
    }

    /**
     * 获得编辑层的信息
     *
     * @return JsonString
     */
    public String getCurrentEditorInfo() {
        // Serialises the canvas together with the current label into a JSON string.
        return GsonUtils.toJson(EditorHelper.covertToEditLayout(binding.viewsEditorLayout, currLabelInfo));
    }

    /**
     * 重新计算编辑区内容包围盒高度，并通知上层是否超出编辑区高度。
     */
    public void countEditorAllElementHeight() {
        // Each non-RFID control's box is inset by its half button size on every side, and Form
        // controls grow back by half their scaled line width. For example, left 100 and right 200
        // with a half width of 10, line width 4 and scale 2 give an inset of 10 - 4, so the box
        // spans 106 to 194.
        EditorLayout editorLayout = binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        Rect rect = new Rect();
        int count = 0;
        for (int i = 0; i < editorLayout.getChildCount(); i++) {
            View view = editorLayout.getChildAt(i);
            if (view instanceof CustomView) {
                CustomView customView = (CustomView) view;
                //默认不计算RFID
                if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) continue;
                int decWidth = customView.getViewButtonHalfWidth();
                int decHeight = customView.getViewButtonHalfHeight();
                //如果控件是形状的话，需要计入线宽的一半
                int decShapeLine = 0;
                if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form) {
                    decShapeLine = ConversionUtils.MathFloat(customView.getCustomFormAttribute().getLineWidth() * customView.getCustomViewAttribute().getViewScaleMultiple() / 2.0F);
                }
                // The first counted control sets the box; the rest widen it with min and max. With
                // no counted controls the box stays empty, its height is 0, and false is reported.
                if (count == 0) {
                    rect = new Rect(customView.getLeft() + decWidth - decShapeLine, customView.getTop() + decHeight - decShapeLine, customView.getRight() - decWidth + decShapeLine, customView.getBottom() - decHeight + decShapeLine);
                } else {
                    rect.left = Math.min(rect.left, customView.getLeft() + decWidth - decShapeLine);
                    rect.top = Math.min(rect.top, customView.getTop() + decHeight - decShapeLine);
                    rect.right = Math.max(rect.right, customView.getRight() - decWidth + decShapeLine);
                    rect.bottom = Math.max(rect.bottom, customView.getBottom() - decHeight + decShapeLine);
                }
                count++;
            }
        }
        // True means the content is taller than the editor area.
        if (onEditorLayoutHeightListener != null)
            onEditorLayoutHeightListener.onEditorLayoutChange(rect.height() > binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getHeight());
    }

    /**
     * 获得控件
     *
     * @return ViewsEditorLayout
     */
    public ViewsEditorLayout getEditor() {
        return binding.viewsEditorLayout;
    }

    /**
     * Works through a two-level loop, columns and then each column's types, driven by callbacks
     * rather than a plain loop. Each created or restored control posts the next step to the UI
     * thread, so one controller handles its items strictly one after another. Cancellation is
     * checked at each step, and the finish notice is sent once.
     */
    private class AsyncLoopController {
        /**
         * Iterator over the current column's types; it is replaced each time a new column is
         * polled.
         */
        private Iterator<ExcelColumnTypeEntity> innerIterator;
        private final Queue<ItemExcelColumnViewModel> outerQueue;
        private final HashMap<String, List<ExcelColumnTypeEntity>> stringListHashMap;
        private final int selectedSheet;
        private final int selectedRowIndex;
        private final String excelFile;
        private final ExcelReaderUtil excelReader;
        private final boolean isExcelFirstRowAsHeader;
        /**
         * Reference view for the first created item only; it is nulled after the first item is
         * dispatched.
         */
        private CustomView customView;
        private boolean isFinished;
        /**
         * Marked volatile so a cancel from another thread is seen by the posted steps.
         */
        private volatile boolean isCancelled = false;
        /** 为 true 时每项创建前清空 Excel 焦点视图 */
        private boolean createExcelFromFileAgain = false;
        /**
         * Restore target for the first item only; like customView, it is nulled after the first
         * dispatch.
         */
        private CustomView oldTargetCustomView;
        private final boolean stackAsNewColumns;

        AsyncLoopController(CustomView customView, List<ItemExcelColumnViewModel> list, HashMap<String, List<ExcelColumnTypeEntity>> stringListHashMap, int selectedSheet, int selectedRowIndex, String excelFile, ExcelReaderUtil mExcelReaderUtil, boolean isExcelFirstRowAsHeader, boolean createExcelFromFileAgain, CustomView oldTargetCustomView, boolean stackAsNewColumns) {
            this.outerQueue = new LinkedList<>(list);
            this.selectedRowIndex = selectedRowIndex;
            this.selectedSheet = selectedSheet;
            this.excelFile = excelFile;
            this.excelReader = mExcelReaderUtil;
            this.isExcelFirstRowAsHeader = isExcelFirstRowAsHeader;
            this.stringListHashMap = stringListHashMap;
            this.customView = customView;
            this.createExcelFromFileAgain = createExcelFromFileAgain;
            this.oldTargetCustomView = oldTargetCustomView;
            this.stackAsNewColumns = stackAsNewColumns;
        }

        void cancel() {
            isCancelled = true;
            // Clearing the queue means that even a step already posted cannot move on to another
            // column.
            outerQueue.clear();
        }

        void start() {
            processNextOuterItem();
        }

        //  处理下一个外部项
        private void processNextOuterItem() {
            // A cancelled controller returns without calling finishProcess, so it never notifies;
            // cancelCurrentProcess removes it from the set instead.
            if (isCancelled) return;
            if (outerQueue.isEmpty()) {
                finishProcess();
                return;
            }

            // A null element in the list is skipped, and the queue moves on.
            ItemExcelColumnViewModel outerItem = this.outerQueue.poll();
            if (outerItem == null) {
                processNextOuterItem();
                return;
            }

            List<ExcelColumnTypeEntity> row = this.stringListHashMap.get(outerItem.indexField.get());
            // A column with no types in the map is skipped.
            if (row == null) {
                processNextOuterItem();
                return;
            }
            this.innerIterator = row.iterator();
            processInnerItems(outerItem);
        }

        // 处理内部项
        private void processInnerItems(ItemExcelColumnViewModel outerItem) {
            if (isCancelled) return;
            if (innerIterator.hasNext()) {
                ExcelColumnTypeEntity inner = innerIterator.next();
                // If cancellation arrives between the two checks, the recursive call returns at
                // its first line.
                if (isCancelled) {
                    // 取消后处理下一个元素
                    processInnerItems(outerItem);
                    return;
                }
                if (createExcelFromFileAgain) {
                    viewStepsManager.setExcelFocusView(null);
                }
                // Restore sources in priority order: a clone from the initial snapshot, then the
                // controller's own old target, then a deleted view with the same key, then an
                // external position; with none of these, a plain new control is created.
                CustomView initialPreviewSourceView = resolveInitialPreviewSourceView(outerItem, inner);
                CustomView restorePreviewView = initialPreviewSourceView == null ? oldTargetCustomView : null;
                if (initialPreviewSourceView == null && restorePreviewView == null) {
                    restorePreviewView = resolveRemovedColumnAnchor(outerItem, inner);
                }
                ExcelColumnSearchResult.RestoreAnchor externalRestoreAnchor = null;
                if (initialPreviewSourceView == null && restorePreviewView == null) {
                    externalRestoreAnchor = resolveExternalRestoreAnchor(outerItem, inner);
                }
                //可复用的旧控件交给viewStepsManager，由其进行相关的绑定操作
                viewStepsManager.setOldTargetCustomView(restorePreviewView);
                int customViewIndex = 0;
                String indexField = outerItem.indexField.get();
                // A null index creates against column 0; a non-numeric index makes parseInt throw
                // here.
                if (indexField != null) customViewIndex = Integer.parseInt(indexField);
                if (initialPreviewSourceView != null) {
                    // The restore is posted as well, so the next item always starts in a later UI
                    // message rather than recursing straight away.
                    runOnUiThread(() -> {
                        if (isCancelled) return;
                        CustomView restoredView = viewStepsManager.restoreCustomViewBySource(initialPreviewSourceView);
                        if (restoredView != null) {
                            viewStepsManager.setExcelFocusView(restoredView);
                            if (stackAsNewColumns) {
                                rememberNewColumnStackView(restoredView);
                            }
                        }
                        countEditorAllElementHeight();
                        processInnerItems(outerItem);
                    });
                    // The reference and old target are used up even on the restore path, so they
                    // apply to at most one item.
                    customView = null;
                    this.oldTargetCustomView = null;
                    return;
                }
                ExcelColumnSearchResult.RestoreAnchor finalExternalRestoreAnchor = externalRestoreAnchor;
                //  创建完成后递归处理下一个 inner
                viewStepsManager.createExcelDataSourceView(customView, excelFile, excelReader, customViewIndex, selectedRowIndex, isExcelFirstRowAsHeader,
                        selectedSheet, inner, createdView -> runOnUiThread(() -> {
                            // Moves the new control by the difference between the anchor and its
                            // current top-left; for example, an anchor at (120, 80) and a control
                            // at (100, 50) give a move of (20, 30).
                            if (finalExternalRestoreAnchor != null) {
                                int currentX = createdView.getLeft();
                                int currentY = createdView.getTop();
                                createdView.moveViewByCenterOffset(finalExternalRestoreAnchor.getX() - currentX, finalExternalRestoreAnchor.getY() - currentY);
                            }
                            if (stackAsNewColumns) {
                                rememberNewColumnStackView(createdView);
                            }
                            countEditorAllElementHeight();
                            processInnerItems(outerItem);
                        }));
                customView = null;
                this.oldTargetCustomView = null;
            } else {
                //内层循环处理完毕，继续下一个outerItem
                processNextOuterItem();
            }

        }

        private void finishProcess() {
            // Both guards keep a controller from reporting completion twice or after a cancel.
            if (isCancelled || isFinished) return;
            isFinished = true;
            onProcessControllerFinished(this);
        }

        private void runOnUiThread(Runnable r) {
            // Posts to this layout's message queue, so continuations run on the main thread in the
            // order they were posted.
            ExcelColumnEditorLayout.this.post(r);
        }
    }

    /**
     * Implemented by the host: loadData is called once the label has loaded, and
     * onEditorLayoutChange is called after every measurement.
     */
    public interface OnEditorLayoutHeightListener {
        void onEditorLayoutChange(boolean isExpansion);

        void loadData();
    }
}
