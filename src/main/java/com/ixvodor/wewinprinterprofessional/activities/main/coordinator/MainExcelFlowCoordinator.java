/*
 * Drives the layout page's Excel binding from static helpers that the main screen calls with its
 * editor, undo manager, view binding and callbacks. It opens the Excel list or column screens,
 * handing them a template snapshot and rebind selections through the IntentDataUtils singleton. It
 * also opens a bottom preview dialog whose row changes write cell values into bound controls,
 * unbinds every control when the bound file is deleted, and keeps the static
 * excelPathInMainActivity field in step with the editor's ExcelAttributeBegin120. The current file
 * is always resolved from the editor's Excel path plus the cached user id. The preview update
 * walks child views one at a time through posted callbacks and records a single undo step when the
 * walk ends.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.coordinator;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.base.model.application.BaseModelApplication;
import com.base.model.binding.dialog.BottomPopupDialog;
import com.base.model.entity.ExcelListBean;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.ExcelFileInfo;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.CacheUtils;
import com.base.model.utils.GsonUtils;
import com.base.model.utils.data.IntentDataUtils;
import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.utils.SerialNumberUtils;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.ExcelAttributeBegin120;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnActivity;
import com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnHeaderNameHelper;
import com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnSearchResult;
import com.ixvodor.wewinprinterprofessional.activities.excel.list.ExcelListActivity;
import com.ixvodor.wewinprinterprofessional.activities.main.excelPreview.MainExcelPreviewLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingExcelChangeLayout;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityMainBinding;
import com.ixvodor.wewinprinterprofessional.entity.ExcelColumnTypeEntity;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.event.DeleteExcelEvent;
import com.ixvodor.wewinprinterprofessional.helper.EditorHelper;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 主界面的 Excel 编排流程聚合。
 * <p>
 * 这里集中处理排版页里与 Excel 绑定相关的入口逻辑，包括：
 * 1. 设置 Excel 变更侧边栏展示与入口跳转；
 * 2. 打开/关闭 Excel 预览并批量刷新控件内容；
 * 3. 处理 Excel 删除后的解绑；
 * 4. 为“再次绑定 Excel”生成恢复数据；
 * 5. 维护预览索引与页面展示状态。
 * <p>
 * 调用方只需要把编辑器状态、页面控制器和回调接口传进来。
 */
public final class MainExcelFlowCoordinator {

    /**
     * 预览流程中需要调用方执行的页面操作回调。
     */
    public interface PreviewActionHandler {
        /** 打开预览前，绑定页面所需的预览处理器。 */
        void attachExcelPreviewHandler();

        /** 打开预览时，关闭当前可能正在展示的设置侧边栏。 */
        void closeShowingSettingLayout();

        /** 切换预览行号前，关闭编辑区里的弹窗。 */
        void dismissPop();
    }

    /**
     * 持有主页面里预览弹窗及相关视图的可变引用。
     * <p>
     * 由协调器通过这组 setter 回写最新状态。
     */
    public interface PreviewDialogState {
        /**
         * Read first by initPreviewLayout: if this returns a dialog that is still showing, that
         * call returns without building a second one.
         */
        BottomPopupDialog getExcelPreviewDialog();

        /**
         * Set to the new dialog when a preview opens, and set back to null by that dialog's
         * dismiss listener, which lets the next initPreviewLayout call proceed.
         */
        void setExcelPreviewDialog(BottomPopupDialog dialog);

        /**
         * Follows the same lifecycle as the dialog: it is set right after the dialog is built and
         * cleared to null on dismiss.
         */
        void setExcelPreviewLayout(MainExcelPreviewLayout layout);
    }

    /**
     * 负责真正拉起 Excel 列表/列配置页面的入口代理。
     */
    public interface ExcelLauncher {
        /**
         * Receives each Intent this coordinator builds for the list and column screens, after any
         * large payload has already been put into IntentDataUtils.
         */
        void launchExcel(Intent intent);
    }

    /**
     * All members are static, so no instance is ever created.
     */
    private MainExcelFlowCoordinator() {
    }

    /**
     * 构建与当前排版模板匹配的恢复选择。
     * <p>
     * 再次绑定 Excel 时，需要根据当前模板里控件绑定关系回填列名项。这里会按
     * {@code excelTextColumn} 聚合出唯一列，并把同一列对应的多种控件格式（文本/条码/二维码/RFID）
     * 合并到同一条恢复数据里。
     *
     * @param template 当前排版模板
     * @return 恢复选择 JSON；当模板不存在或没有可恢复的 Excel 绑定时返回 {@code null}
     */
    public static String buildRebindSelectionsJsonFromTemplate(TemplateDetailBean template) {
        // A null template yields null before any sheet or row index is read from it.
        if (template == null) {
            return null;
        }
        // Passes a null local path, so no workbook is opened: results carry no header name or
        // sample value, and column numbers are checked only for being positive, not against the
        // sheet width.
        return buildRebindSelectionsJson(template, null, template.getExcelSelectedSheet(), template.getExcelSelectedRowIndex());
    }

    /**
     * 初始化或展开设置 Excel 的侧边栏入口。
     * <p>
     * 这个入口不仅负责展示“修改 Excel”的侧边栏，还会在未绑定 Excel 时把用户带到 Excel 列表页，
     * 同时向 Excel 子页面透传当前模板和列恢复数据。
     *
     * @param activity            当前界面
     * @param ivDesignerView      编辑器布局
     * @param stepsManager        撤销/重做与当前 Excel 绑定快照状态管理
     * @param jingLabelInfo       当前标签信息
     * @param launcher            Excel 页面入口代理
     */
    public static void initSettingExcelChangeLayout(Activity activity,
                                                    ViewsEditorLayout ivDesignerView,
                                                    ViewStepsManager stepsManager,
                                                    JingLabelInfo jingLabelInfo,
                                                    ExcelLauncher launcher) {
        // The editor counts as unbound when either the attribute is missing or the step manager
        // reports zero bound columns; both cases take the same redirect branch.
        int excelInEditorColumnCount = stepsManager.getExcelInEditorColumnCount();
        ExcelAttributeBegin120 excelAttributeBegin120 = ivDesignerView.getViewsEditorLayoutAttribute().getExcelAttributeBegin120();
        if (excelAttributeBegin120 == null || excelInEditorColumnCount == 0) {
            // 编辑区已经不存在 Excel 绑定了，直接清空缓存并把流程重定向到列表页。
            ivDesignerView.getViewsEditorLayoutAttribute().setExcelAttributeBegin120(null);
            // Runs after the attribute is nulled, so the global path becomes the empty string.
            recordHasExcelInEditor(ivDesignerView);
            Intent intent = new Intent(activity, ExcelListActivity.class);
            intent.putExtra("isCreate", true);
            // This branch uses scene value 4 and the flag isCreate, while both listener paths
            // below use scene 3 for an existing binding.
            intent.putExtra("EXTRA_EXCEL_FLOW_SCENE", 4);
            // The template snapshot is built before the shared data store is cleared, so only this
            // payload is present when the list screen opens.
            TemplateDetailBean detailBean = EditorHelper.covertToEditLayout(ivDesignerView, jingLabelInfo);
            IntentDataUtils.getInstance().clearData();
            IntentDataUtils.getInstance().putData("EXTRA_FILE_JSON_EXCEL_LIST", GsonUtils.toJson(detailBean));
            launcher.launchExcel(intent);
            // Deselects the form button so it does not stay highlighted after the redirect.
            if (stepsManager.getFormView() != null) {
                stepsManager.getFormView().setSelected(false);
            }
            return;
        }
        ExcelFileInfo excelFileInfo = findCurrentExcelFile(activity, excelAttributeBegin120);
        // Without a database record or a local file path nothing is shown and no screen is
        // launched.
        if (excelFileInfo == null || TextUtils.isEmpty(excelFileInfo.getLocalPath())) {
            return;
        }
        recordHasExcelInEditor(ivDesignerView);
        // The listener captures excelFileInfo and excelAttributeBegin120 as they are now, so both
        // jump targets use the file that was bound when the panel was built.
        PanelManager.getInstance().initExcelChangeViewPanel(excelFileInfo.getExcelName(), excelInEditorColumnCount,
                new SettingExcelChangeLayout.OnSettingExcelChangeListener() {
                    /**
                     * 跳回 Excel 列表重新选择文件或 Sheet，同时带上当前模板和列回填数据。
                     */
                    @Override
                    public void jumpExcelList() {
                        // Rebuilds the template on each tap, so the payload reflects edits made
                        // after the panel opened.
                        TemplateDetailBean detailBean = EditorHelper.covertToEditLayout(ivDesignerView, jingLabelInfo);
                        IntentDataUtils.getInstance().clearData();
                        Intent intent = new Intent(activity, ExcelListActivity.class);
                        // The current file path lets the list screen start from the file that is
                        // already bound.
                        intent.putExtra("EXTRA_FILE_PATH", excelAttributeBegin120.getExcelPath());
                        intent.putExtra("EXTRA_EXCEL_FLOW_SCENE", 3);
                        IntentDataUtils.getInstance().putData("EXTRA_FILE_JSON_EXCEL_LIST", GsonUtils.toJson(detailBean));
                        // Derived from the fresh snapshot; when no layer has a usable binding the
                        // result is null and no rebind key is stored.
                        String rebindSelectionsJson = MainExcelFlowCoordinator.buildRebindSelectionsJsonFromTemplate(detailBean);
                        if (!TextUtils.isEmpty(rebindSelectionsJson)) {
                            IntentDataUtils.getInstance().putData("EXTRA_REBIND_SELECTIONS", rebindSelectionsJson);
                        }
                        intent.putExtra("EXTRA_FILE_SINGLE", false);
                        launcher.launchExcel(intent);
                    }

                    /**
                     * 直接跳到列配置页，允许用户重新调整列与控件的绑定关系。
                     */
                    @Override
                    public void jumpExcelColumnData() {
                        // Same snapshot step as the list jump, but here it is stored under the
                        // reload key that the column screen reads.
                        TemplateDetailBean detailBean = EditorHelper.covertToEditLayout(ivDesignerView, jingLabelInfo);
                        IntentDataUtils.getInstance().clearData();
                        Intent intent = new Intent(activity, ExcelColumnActivity.class);
                        // The column screen gets the file's URL path and name, taken from the
                        // database record, instead of the local path.
                        ExcelListBean excelListBean = new ExcelListBean();
                        excelListBean.setFileUrl(excelFileInfo.getUrlPath());
                        excelListBean.setFileName(excelFileInfo.getExcelName());
                        intent.putExtra("EXTRA_SINGLE_MODE", false);
                        intent.putExtra("EXTRA_FILE_JSON_COLUMN", GsonUtils.toJson(excelListBean));
                        intent.putExtra("EXTRA_EXCEL_FLOW_SCENE", 3);
                        IntentDataUtils.getInstance().putData("EXTRA_RELOAD_DATA", GsonUtils.toJson(detailBean));
                        String rebindSelectionsJson = MainExcelFlowCoordinator.buildRebindSelectionsJsonFromTemplate(detailBean);
                        if (!TextUtils.isEmpty(rebindSelectionsJson)) {
                            IntentDataUtils.getInstance().putData("EXTRA_REBIND_SELECTIONS", rebindSelectionsJson);
                        }
                        launcher.launchExcel(intent);
                    }
                });
    }

    /**
     * 打开 Excel 预览弹窗。
     * <p>
     * 预览阶段会读取当前 Excel 行值，并更新编辑区里的文本、条码、二维码、RFID 内容。
     * 切换行号时还会保存 undo/redo 步骤，保证预览带来的属性变化可以回退。
     */
    public static void initPreviewLayout(Activity activity,
                                         ActivityMainBinding iBind,
                                         ViewStepsManager stepsManager,
                                         PreviewDialogState state,
                                         PreviewActionHandler handler) {
        // Guards against stacking a second preview dialog on top of one that is still showing.
        if (state.getExcelPreviewDialog() != null && state.getExcelPreviewDialog().isShowing()) {
            // 避免重复弹出同一个预览窗口。
            return;
        }
        int excelInEditorColumnCount = stepsManager.getExcelInEditorColumnCount();
        ExcelAttributeBegin120 excelAttributeBegin120 = iBind.viewsEditorLayout.getViewsEditorLayoutAttribute().getExcelAttributeBegin120();
        // Mirrors the unbound check in initSettingExcelChangeLayout, but only resets state and
        // deselects the button; nothing is launched.
        if (excelAttributeBegin120 == null || excelInEditorColumnCount == 0) {
            // Excel 绑定被清空后，预览按钮回退为未选中态，避免界面仍停留在预览模式。
            iBind.viewsEditorLayout.getViewsEditorLayoutAttribute().setExcelAttributeBegin120(null);
            recordHasExcelInEditor(iBind.viewsEditorLayout);
            if (stepsManager.getFormView() != null) {
                stepsManager.getFormView().setSelected(false);
            }
            return;
        }
        ExcelFileInfo excelFileInfo = findCurrentExcelFile(activity, excelAttributeBegin120);
        if (excelFileInfo == null || TextUtils.isEmpty(excelFileInfo.getLocalPath())) {
            return;
        }
        // Called before the dialog is built, so the page's preview handler is in place before any
        // preview callback can fire.
        handler.attachExcelPreviewHandler();
        BottomPopupDialog excelPreviewDialog = new BottomPopupDialog(activity, R.layout.dialog_main_preview_layout, true);
        MainExcelPreviewLayout mainExcelPreviewLayout = (MainExcelPreviewLayout) excelPreviewDialog.findViewById(R.id.layout_preview);
        // State is published before show() so the page can reach the dialog and layout while they
        // are open.
        state.setExcelPreviewDialog(excelPreviewDialog);
        state.setExcelPreviewLayout(mainExcelPreviewLayout);
        // The setting side panel is closed only when the preview layout is actually being
        // revealed.
        if (mainExcelPreviewLayout != null && !mainExcelPreviewLayout.isShown()) {
            handler.closeShowingSettingLayout();
            mainExcelPreviewLayout.ShowLayout();
        }
        // Hides the layout and nulls both state references on every dismiss path, including the
        // dismiss triggered from onVisibleChange below.
        excelPreviewDialog.setOnDismissListener(dialog -> {
            if (mainExcelPreviewLayout != null) {
                mainExcelPreviewLayout.HiddenLayout();
            }
            state.setExcelPreviewDialog(null);
            state.setExcelPreviewLayout(null);
        });
        excelPreviewDialog.show();
        // The window height fraction is applied after show(), 0.87 when SDK_INT is above 34 and
        // 0.95 otherwise.
        if (Build.VERSION.SDK_INT > 34) {
            excelPreviewDialog.setWindowHeight(0.87f);
        } else {
            excelPreviewDialog.setWindowHeight(0.95f);
        }
        recordHasExcelInEditor(iBind.viewsEditorLayout);
        // A layout missing from the dialog still leaves the dialog shown, but no data is loaded
        // into it.
        if (mainExcelPreviewLayout == null) {
            return;
        }
        // The live attribute object is passed in, so onRowIndexChange below mutates the same
        // instance that the editor holds.
        mainExcelPreviewLayout.showData(excelFileInfo.getLocalPath(), excelAttributeBegin120, new MainExcelPreviewLayout.onVisibleChangeListener() {
            /**
             * 预览布局可见性变化时，关闭整个对话框。
             */
            @Override
            public void onVisibleChange(boolean isVisibility) {
                // Any visibility change dismisses the dialog, whatever the flag's value.
                excelPreviewDialog.dismiss();
            }

            /**
             * 用户切换预览行号后，把新行数据写回编辑区中的所有绑定控件。
             */
            @Override
            public void onRowIndexChange(int rowIndex) {
                // Selecting the row that is already shown changes nothing and records no undo
                // step.
                if (excelAttributeBegin120.getExcelSelectedRowIndex() == rowIndex) {
                    return;
                }
                handler.dismissPop();
                HashMap<CustomView, CustomAllAttributeManager> newVal = new HashMap<>();
                HashMap<CustomView, CustomAllAttributeManager> oldVal = new HashMap<>();
                // The clone is taken before the row index is changed, so the undo record keeps the
                // previous row.
                ExcelAttributeBegin120 oldExcelAttributeBegin120 = excelAttributeBegin120.doClone();
                excelAttributeBegin120.setExcelSelectedRowIndex(rowIndex);
                iBind.viewsEditorLayout.getViewsEditorLayoutAttribute().setExcelAttributeBegin120(excelAttributeBegin120);
                // The reader is opened from the local path; a null reader ends the update without
                // touching any control.
                ExcelReaderUtil excelReaderUtil = BaseApplication.initExcelReaderUtil(activity.getApplicationContext(), excelFileInfo.getLocalPath());
                if (excelReaderUtil == null) {
                    return;
                }
                // Starts the walk at child 0 with empty old and new maps, which detailsPreview
                // fills as it goes.
                detailsPreview(0, activity, iBind, iBind.viewsEditorLayout, stepsManager, newVal, oldVal, excelAttributeBegin120, oldExcelAttributeBegin120, excelReaderUtil, rowIndex);
            }
        });
    }

    /**
     * Excel 删除后，检查当前编辑区里的绑定是否受影响。
     * <p>
     * 只要列表中的删除项命中了当前正在绑定的 Excel 文件，就立即执行一次“脱离 Excel 绑定”流程，
     * 将所有文本/条码/二维码/RFID 控件恢复为未绑定状态。
     */
    public static void onDeleteExcelEvent(Activity activity,
                                          ActivityMainBinding iBind,
                                          ViewsEditorLayout ivDesignerView,
                                          ViewStepsManager stepsManager,
                                          DeleteExcelEvent deleteExcelEvent,
                                          Runnable onExcelDeleted) {
        // Skips all work while the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        List<ExcelListBean> deleteList = deleteExcelEvent.getExcelList();
        ExcelAttributeBegin120 excelAttributeBegin120 = ivDesignerView.getViewsEditorLayoutAttribute().getExcelAttributeBegin120();
        // With no binding, or an empty or null delete list, nothing is checked.
        if (excelAttributeBegin120 == null || deleteList == null || deleteList.isEmpty()) {
            return;
        }
        for (ExcelListBean x : deleteList) {
            // Matches on the bound Excel path against each deleted item's file URL; the break
            // stops after the first hit, so unbinding and the callback run at most once.
            if (excelAttributeBegin120.getExcelPath().equals(x.getFileUrl())) {
                // Passes true, so the undo/redo record is cleared before the controls are unbound.
                disconnectExcelBinding(iBind, ivDesignerView, stepsManager, true);
                onExcelDeleted.run();
                break;
            }
        }
    }

    /**
     * 解除当前排版布局上所有文本/条码/二维码/RFID 控件的 Excel 绑定。
     */
    public static void disconnectExcelBinding(ActivityMainBinding iBind,
                                              ViewsEditorLayout ivDesignerView,
                                              ViewStepsManager stepsManager,
                                              boolean clearUndoRedo) {
        if (clearUndoRedo) {
            // When requested, history is cleared first, so no earlier step remains once the
            // binding has been removed.
            stepsManager.clearRecord();
        }
        ivDesignerView.getViewsEditorLayoutAttribute().setExcelAttributeBegin120(null);
        recordHasExcelInEditor(ivDesignerView);
        // Only direct children of the editor layout are visited; each Text, Code or RFID view
        // loses its Excel match, gets column -1 and stops being a data source.
        for (int i = 0; i < ivDesignerView.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
            View childAt = ivDesignerView.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if (childAt instanceof CustomView) {
                CustomView customView = (CustomView) childAt;
                if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text
                        || customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code
                        || customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
                    customView.getCustomViewAttribute().setMatchExcel(false);
                    customView.getCustomViewAttribute().setExcelTextColumn(-1);
                    customView.getCustomViewAttribute().setDataSourceView(false);
                    customView.invalidate();
                }
            }
        }
        // Called after the loop, once no control is left bound.
        stepsManager.changeWaterViewAfterDeleteExcelAll();
        // Hides the preview count badge, since no file is bound any more.
        setExcelPreviewLayout(iBind, false);
    }

    /**
     * 记录当前编辑器里绑定的 Excel 路径，未绑定时记为空字符串。
     */
    public static void recordHasExcelInEditor(ViewsEditorLayout ivDesignerView) {
        // Global state read outside this class; it is an empty string, never null, whenever the
        // editor has no ExcelAttributeBegin120.
        BaseModelApplication.excelPathInMainActivity = ivDesignerView.getViewsEditorLayoutAttribute().getExcelAttributeBegin120() != null
                ? ivDesignerView.getViewsEditorLayoutAttribute().getExcelAttributeBegin120().getExcelPath() : "";
    }

    /**
     * 根据排版页当前控件绑定关系生成“再次绑定 Excel”所需的恢复选择。
     * <p>
     * 输出是一组 {@link ExcelColumnSearchResult}，记录每一列对应的控件格式与位置。
     */
    private static String buildRebindSelectionsJson(TemplateDetailBean detailBean, String localPath, int sheetIndex, int previewRowIndex) {
        // A null template or a null layer list gives null, the same as having no restorable
        // binding.
        if (detailBean == null || detailBean.getLayers() == null) {
            return null;
        }
        ExcelReaderUtil excelReaderUtil = null;
        List<String> headerNameList = new ArrayList<>();
        List<String> headerHintNameList = null;
        // Only with a local path are header hints, header names and sample values read. With the
        // hint list left null, the upper column bound below is skipped.
        if (!TextUtils.isEmpty(localPath)) {
            // 有本地文件时读取列名列表、列头名，以及当前预览行的示例值。
            excelReaderUtil = BaseApplication.initExcelReaderUtil(BaseApplication.getInstance(), localPath);
            if (excelReaderUtil != null) {
                headerHintNameList = excelReaderUtil.getColNameList(sheetIndex, false);
                headerNameList = ExcelColumnHeaderNameHelper.readHeaderNames(excelReaderUtil, sheetIndex);
            }
        }
        HashMap<Integer, ExcelColumnSearchResult> resultMap = new HashMap<>();
        HashMap<Integer, HashSet<String>> formatKeyMap = new HashMap<>();
        // Clamps the sample row to at least 1, so a stored preview row of 0 reads row 1.
        int rowIndex = Math.max(previewRowIndex, 1);
        for (TemplateDetailBean.LayersDTO layer : detailBean.getLayers()) {
            // Null layers, layers not matched to Excel, and types outside 4, 9, 5 and 14 add
            // nothing.
            if (layer == null || !layer.isMatchExcel() || !isSupportedExcelBindingLayer(layer)) {
                continue;
            }
            // A layer with a mirror id and a selected mirror is skipped, so only the other side of
            // that pair can add entries.
            if (!TextUtils.isEmpty(layer.getMirrorId()) && layer.hasMirrorSelected()) {
                // 已选中镜像关系的镜像图层不单独生成恢复项。
                continue;
            }
            int excelTextColumn = layer.getExcelTextColumn();
            // Columns are 1-based here: 0 or below is dropped, and so is a column beyond the hint
            // list when that list was read.
            if (excelTextColumn <= 0 || (headerHintNameList != null && excelTextColumn > headerHintNameList.size())) {
                continue;
            }
            // Results are keyed by column, so every layer bound to, say, column 2 feeds a single
            // result.
            ExcelColumnSearchResult result = resultMap.get(excelTextColumn);
            if (result == null) {
                // 列级别只生成一条恢复项，控件类型由 formatList/restoreAnchors 继续细分。
                result = new ExcelColumnSearchResult();
                result.setIndex(String.valueOf(excelTextColumn));
                if (excelReaderUtil != null) {
                    // Index column - 1 follows from the 1-based column; a column past the header
                    // list leaves the name unset.
                    if (excelTextColumn <= headerNameList.size()) {
                        result.setName(headerNameList.get(excelTextColumn - 1));
                    }
                    // The sample value comes from the clamped row, so the list can show an example
                    // cell for the column.
                    result.setSecondName(excelReaderUtil.getCellValue(sheetIndex, excelTextColumn, rowIndex, true));
                }
                result.setChecked(true);
                result.setFormatList(new ArrayList<>());
                result.setRestoreAnchors(new ArrayList<>());
                resultMap.put(excelTextColumn, result);
                formatKeyMap.put(excelTextColumn, new HashSet<>());
            }
            // The format and sub-type form the dedup key; a text layer gives 0 and 0, so its key
            // is "0_0".
            int formatType = resolveLayerFormatType(layer);
            int barcodeType = resolveLayerCodeType(layer);
            String formatKey = buildFormatKey(formatType, barcodeType);
            HashSet<String> formatKeys = formatKeyMap.get(excelTextColumn);
            // formatKeys is created together with each new result, so it is present here; a
            // repeated key is skipped, and only the first layer's coordinates are kept for that
            // format in the column.
            if (formatKeys != null && !formatKeys.contains(formatKey)) {
                formatKeys.add(formatKey);
                result.getFormatList().add(new ExcelColumnTypeEntity(resolveFormatNameByType(formatType), formatType, barcodeType));
                // restoreAnchors 记录原图层的格式与坐标。
                result.getRestoreAnchors().add(new ExcelColumnSearchResult.RestoreAnchor(formatType, barcodeType, layer.getX(), layer.getY()));
            }
        }
        // Returning null lets both callers skip storing the rebind key.
        if (resultMap.isEmpty()) {
            return null;
        }
        // Order follows HashMap iteration, not ascending column number.
        ArrayList<ExcelColumnSearchResult> results = new ArrayList<>(resultMap.values());
        return GsonUtils.toJson(results);
    }

    /**
     * 是否属于当前需要导出为 Excel 恢复数据的图层类型。
     */
    private static boolean isSupportedExcelBindingLayer(TemplateDetailBean.LayersDTO layer) {
        // Only these four template layer types can produce rebind entries; every other type is
        // ignored by buildRebindSelectionsJson.
        return layer.getType() == 4
                || layer.getType() == 9
                || layer.getType() == 5
                || layer.getType() == 14;
    }

    /**
     * 将模板图层类型映射为协调器内部统一使用的格式标识（0 文本、1 条码、2 二维码、3 RFID）。
     */
    private static int resolveLayerFormatType(TemplateDetailBean.LayersDTO layer) {
        // Type 9 maps to 1, 5 to 2 and 14 to 3; type 4, and any other type, falls through to 0,
        // which names the text format.
        if (layer.getType() == 9) {
            return 1;
        }
        if (layer.getType() == 5) {
            return 2;
        }
        if (layer.getType() == 14) {
            return 3;
        }
        return 0;
    }

    /**
     * 提取条码/二维码/RFID 图层里的进一步细分类型。
     */
    private static int resolveLayerCodeType(TemplateDetailBean.LayersDTO layer) {
        // Barcode and QR layers use their codes value, RFID layers use their RFID data type, and
        // all other layers use 0.
        if (layer.getType() == 9
                || layer.getType() == 5) {
            return layer.getCodes();
        }
        if (layer.getType() == 14) {
            return layer.getRfidDataType();
        }
        return 0;
    }

    /**
     * 把内部格式标识转换为列名项要展示给用户的名称。
     */
    private static String resolveFormatNameByType(int type) {
        // An unknown type number gets the text name, matching the fallback in
        // resolveLayerFormatType.
        if (type == 1) {
            return BaseApplication.getInstance().getString(R.string.function_key_barcode);
        }
        if (type == 2) {
            return BaseApplication.getInstance().getString(R.string.function_key_qrcode);
        }
        if (type == 3) {
            return BaseApplication.getInstance().getString(R.string.function_key_rfid);
        }
        return BaseApplication.getInstance().getString(R.string.function_key_text);
    }

    /**
     * 构造“格式标识 + 细分类型”的组合键，避免同一列的同种格式被重复添加。
     */
    private static String buildFormatKey(int type, int barcodeType) {
        // For example, a barcode layer whose codes value is 3 gives "1_3", so a QR layer with the
        // same codes value ("2_3") stays a separate entry.
        return type + "_" + barcodeType;
    }

    /**
     * 刷新预览角标里展示的“当前行 / 总行数”。
     */
    public static void setExcelPreviewNum(Activity activity,
                                          ActivityMainBinding iBind,
                                          ViewsEditorLayout ivDesignerView) {
        ExcelAttributeBegin120 excelAttributeBegin120 = ivDesignerView.getViewsEditorLayoutAttribute().getExcelAttributeBegin120();
        // User info is parsed from the cached JSON; without it, or without a binding, the badge is
        // left unchanged.
        UserInfoBean.UserInfoDTO userInfoBean = JSON.parseObject(CacheUtils.FLAG_USER_INFO.getValue(activity), UserInfoBean.UserInfoDTO.class);
        if (userInfoBean == null || excelAttributeBegin120 == null) {
            return;
        }
        // Looked up by Excel path and user id, the same query findCurrentExcelFile runs.
        ExcelFileInfo excelFileInfo = MakeidDB.instance().getExcelFileDao().queryExcelFile(excelAttributeBegin120.getExcelPath(), userInfoBean.getUserId());
        if (excelFileInfo == null || TextUtils.isEmpty(excelFileInfo.getLocalPath())) {
            return;
        }
        ExcelReaderUtil excelReaderUtil = BaseApplication.initExcelReaderUtil(activity.getApplicationContext(), excelFileInfo.getLocalPath());
        if (excelReaderUtil == null) {
            return;
        }
        // For example, with row index 3 and a sheet count of 20, the badge shows "3" and "/20".
        int rowCount = excelReaderUtil.getRowsCount(excelAttributeBegin120.getExcelSelectedSheet(), true);
        iBind.textExcelPreviewNumIndex.setText(String.valueOf(excelAttributeBegin120.getExcelSelectedRowIndex()));
        iBind.textExcelPreviewNum.setText("/" + rowCount);
    }

    /**
     * 切换预览角标布局的显示状态。
     *
     * @param iBind 视图绑定
     * @param show  是否展示预览角标
     */
    public static void setExcelPreviewLayout(ActivityMainBinding iBind, boolean show) {
        // GONE rather than INVISIBLE, so the hidden badge takes no layout space.
        iBind.layoutCount.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 按当前用户查询编辑区绑定的 Excel 文件信息，用户信息缺失时返回 {@code null}。
     */
    public static ExcelFileInfo findCurrentExcelFile(Activity activity, ExcelAttributeBegin120 excelAttributeBegin120) {
        // The path is read without a null check on the attribute, so callers pass a non-null
        // ExcelAttributeBegin120, as both in-file callers do after their own checks.
        UserInfoBean.UserInfoDTO userInfoBean = JSON.parseObject(CacheUtils.FLAG_USER_INFO.getValue(activity), UserInfoBean.UserInfoDTO.class);
        if (userInfoBean == null) {
            return null;
        }
        return MakeidDB.instance().getExcelFileDao().queryExcelFile(excelAttributeBegin120.getExcelPath(), userInfoBean.getUserId());
    }

    /**
     * 使用递归的方式为预览数据处理控件内容。
     * <p>
     * 控件逐个更新，每个控件在 post 回调中记录新值后再处理下一个；
     * 全部处理完后刷新行号并记录撤销步骤。
     */
    private static void detailsPreview(int index,
                                       Activity activity,
                                       ActivityMainBinding iBind,
                                       ViewsEditorLayout ivDesignerView,
                                       ViewStepsManager stepsManager,
                                       HashMap<CustomView, CustomAllAttributeManager> newVal,
                                       HashMap<CustomView, CustomAllAttributeManager> oldVal,
                                       ExcelAttributeBegin120 excelAttributeBegin120,
                                       ExcelAttributeBegin120 oldExcelAttributeBegin120,
                                       ExcelReaderUtil excelReaderUtil,
                                       int rowIndex) {
        // The end case is reached once index equals the child count. It refreshes the badge,
        // records one undo step only if at least one control was changed, and posts the image
        // width adjustment.
        if (index == ivDesignerView.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount()) {
            setExcelPreviewNum(activity, iBind, ivDesignerView);
            if (!oldVal.isEmpty()) {
                stepsManager.recordImportExcel(oldExcelAttributeBegin120, oldVal, newVal);
            }
            ivDesignerView.post(() -> {
                // 在布局更新后再调整图片宽度。
                ivDesignerView.adjustImageViewWidthToMaxXIntersectedView(null);
            });
            return;
        }
        // Children are read by index on each step, so the walk assumes the child list does not
        // change while posted steps are pending.
        View view = ivDesignerView.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(index);
        if (view instanceof CustomView) {
            CustomView customView = (CustomView) view;
            // Text controls bound to Excel take priority over the water-view branch below.
            if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text && customView.getCustomViewAttribute().isMatchExcel()) {
                // Row 1 is read as the column's header key, and it is used only when the first row
                // is marked as the header.
                String cellKey = excelReaderUtil.getCellValue(excelAttributeBegin120.getExcelSelectedSheet(), customView.getCustomViewAttribute().getExcelTextColumn(), 1, false);
                String cellValue = excelReaderUtil.getCellValue(excelAttributeBegin120.getExcelSelectedSheet(), customView.getCustomViewAttribute().getExcelTextColumn(), excelAttributeBegin120.getExcelSelectedRowIndex(), true);
                // For example, header "Name" and cell "Ann" display as "Name:Ann"; otherwise only
                // "Ann" is shown.
                if (excelAttributeBegin120.isExcelFirstRowAsHeader()) {
                    // 首行作为表头时，按“列名:内容”展示。
                    cellValue = cellKey + ":" + cellValue;
                }
                // The old snapshot is taken before any change, so undo restores the earlier row's
                // content.
                oldVal.put(customView, customView.doCloneAllAttribute());
                customView.getCustomTextAttribute().changeTextStringFromExcel(cellValue);
                customView.invalidate();
                // The hint string is set to the same value as the shown text.
                customView.getCustomTextAttribute().setHintString(cellValue);
                // Alignment and the new snapshot run in a posted task, so they see the view after
                // its text change is processed, and only then does the walk move on to the next
                // child.
                customView.post(() -> {
                    // 文本内容变化后需要先重新对齐，再记录“新值快照”用于步骤回退。
                    stepsManager.updateCustomViewHorizontalOrVerticalAlign(customView);
                    newVal.put(customView, customView.doCloneAllAttribute());
                    detailsPreview(index + 1, activity, iBind, ivDesignerView, stepsManager, newVal, oldVal, excelAttributeBegin120, oldExcelAttributeBegin120, excelReaderUtil, rowIndex);
                });
                return;
            }
            // Barcode/QR controls take the raw cell value with no header prefix.
            if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code && customView.getCustomViewAttribute().isMatchExcel()) {
                String cellValue = excelReaderUtil.getCellValue(excelAttributeBegin120.getExcelSelectedSheet(), customView.getCustomViewAttribute().getExcelTextColumn(), excelAttributeBegin120.getExcelSelectedRowIndex(), true);
                oldVal.put(customView, customView.doCloneAllAttribute());
                customView.getCustomCodeAttribute().setCodeString(cellValue);
                customView.invalidate();
                customView.post(() -> {
                    stepsManager.updateCustomViewHorizontalOrVerticalAlign(customView);
                    newVal.put(customView, customView.doCloneAllAttribute());
                    detailsPreview(index + 1, activity, iBind, ivDesignerView, stepsManager, newVal, oldVal, excelAttributeBegin120, oldExcelAttributeBegin120, excelReaderUtil, rowIndex);
                });
                return;
            }
            // RFID controls get the raw value too, but no alignment call is made before their
            // snapshot.
            if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID && customView.getCustomViewAttribute().isMatchExcel()) {
                String cellValue = excelReaderUtil.getCellValue(excelAttributeBegin120.getExcelSelectedSheet(), customView.getCustomViewAttribute().getExcelTextColumn(), excelAttributeBegin120.getExcelSelectedRowIndex(), true);
                oldVal.put(customView, customView.doCloneAllAttribute());
                customView.getCustomRfidAttribute().setRfidString(cellValue);
                customView.invalidate();
                customView.post(() -> {
                    newVal.put(customView, customView.doCloneAllAttribute());
                    detailsPreview(index + 1, activity, iBind, ivDesignerView, stepsManager, newVal, oldVal, excelAttributeBegin120, oldExcelAttributeBegin120, excelReaderUtil, rowIndex);
                });
                return;
            }
            // Serial-number views are only reached here when they are not Excel-matched Text, Code
            // or RFID controls.
            if (customView.getCustomViewAttribute().isWaterView()) {
                oldVal.put(customView, customView.doCloneAllAttribute());
                String sValue = customView.getCustomTextWaterAttribute().getSValue();
                String eValue = customView.getCustomTextWaterAttribute().getEValue();
                String prefix = customView.getCustomTextWaterAttribute().getPrefix();
                String suffix = customView.getCustomTextWaterAttribute().getSuffix();
                // The number starts at sValue and steps by eValue per row; with sValue 5, eValue 2
                // and row 3 it is 5 + (3 - 1) * 2 = 9.
                int seriesNow = (Integer.parseInt(sValue)) + ((rowIndex - 1) * Integer.parseInt(eValue));
                String s = String.valueOf(seriesNow);
                int length = customView.getCustomTextWaterAttribute().getSerialNoLength();
                // The string is then padded and wrapped by SerialNumberUtils with the configured
                // length, prefix and suffix.
                String series = SerialNumberUtils.generate(s, length, prefix, suffix);
                if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text) {
                    // The text list is cleared before the single serial string is applied, and
                    // OnTextAttributeChanged is called only for text views.
                    customView.getCustomTextAttribute().setTextStringList(null);
                    customView.getCustomTextAttribute().changeTextStringFromExcel(series);
                    customView.OnTextAttributeChanged();
                } else if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code) {
                    customView.getCustomCodeAttribute().setCodeString(series);
                } else if (customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.RFID) {
                    customView.getCustomRfidAttribute().setRfidString(series);
                }
                customView.invalidate();
                customView.post(() -> {
                    stepsManager.updateCustomViewHorizontalOrVerticalAlign(customView);
                    newVal.put(customView, customView.doCloneAllAttribute());
                    detailsPreview(index + 1, activity, iBind, ivDesignerView, stepsManager, newVal, oldVal, excelAttributeBegin120, oldExcelAttributeBegin120, excelReaderUtil, rowIndex);
                });
                return;
            }
        }
        // Other children, and custom views that none of the branches handle, are passed over at
        // once, without a post or a snapshot.
        detailsPreview(index + 1, activity, iBind, ivDesignerView, stepsManager, newVal, oldVal, excelAttributeBegin120, oldExcelAttributeBegin120, excelReaderUtil, rowIndex);
    }

}
