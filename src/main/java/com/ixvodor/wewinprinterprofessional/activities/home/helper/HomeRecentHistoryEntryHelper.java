/*
 * Opens one recent history record in the editor through a chain of asynchronous steps. The history
 * detail is requested on an IO thread and handled on the main thread. Its template JSON is parsed
 * and passed, with the Excel file, to EditorEntryPrepareHelper, and the corrected JSON is written
 * back into the detail bean. Any fonts the template needs are downloaded, and then the editor
 * starts. Each method is called from the previous one's success path, while request and
 * preparation failures show a short toast on the activity.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.helper;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.base.model.application.BaseModelApplication;
import com.base.model.utils.GsonUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.ExcelPrepareResult;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.ExcelRebindHelper;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.MainEditorEntryHelper;
import com.ixvodor.wewinprinterprofessional.activities.template.helper.EditorEntryPrepareHelper;
import com.ixvodor.wewinprinterprofessional.entity.HistoryAllBean;
import com.ixvodor.wewinprinterprofessional.entity.HistoryDetailsBean;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.utils.JingTemplateHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * 首页“最近历史记录”入口 Helper。
 *
 * <p>把“拉详情 -> 准备 Excel -> 字体下载 -> 进入编辑页”的流程集中到这里。
 */
public final class HomeRecentHistoryEntryHelper {

    /**
     * Sent as the integer label type of the detail request and again, as the string "2", to
     * openHistoryRecord, so both steps use the same value.
     */
    private static final int HISTORY_LABEL_TYPE = 2;

    private HomeRecentHistoryEntryHelper() {
        // Helper 为静态工具类，禁止实例化
    }

    /**
     * 打开一条最近历史记录。
     *
     * @param activity    宿主页面
     * @param rowsBean    最近历史记录项
     * @param entrySource 当前入口来源
     */
    public static void openHistory(FragmentActivity activity,
                                   HistoryAllBean.RowsDTO rowsBean,
                                   String entrySource) {
        // rowsBean must be non-null. Its id selects the record, and the machine type comes from
        // the application.
        HttpRepository.getInstance().requestHistoryDetails(HISTORY_LABEL_TYPE,
                        resolveMachineType(),
                        rowsBean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(historyDetails -> {
                    // An empty response, a not-ok result and missing data all show the same load
                    // error; a thrown error shows the network error instead.
                    if (historyDetails == null || !historyDetails.isOk() || historyDetails.getData() == null) {
                        GlobalDialogManager.getInstance().showShortMessage(activity, R.string.toast_error_load_temp_item);
                        return;
                    }
                    prepareHistoryDetail(activity, historyDetails.getData(), entrySource);
                }, throwable -> GlobalDialogManager.getInstance().showShortMessage(activity, R.string.network_error));
    }

    /**
     * 对最近历史记录详情做一次入口预处理。
     */
    private static void prepareHistoryDetail(FragmentActivity activity,
                                             HistoryDetailsBean historyDetailsBean,
                                             String entrySource) {
        // The JSON is parsed here and the Excel file passed alongside it. The prepare helper
        // reports back whether an Excel rebind is needed and whether the editor guide is skipped.
        EditorEntryPrepareHelper.prepare(
                activity,
                ExcelRebindHelper.parseTemplateDetail(historyDetailsBean.getJson()),
                historyDetailsBean.getExcelFile(),
                new EditorEntryPrepareHelper.Callback() {
                    @Override
                    public void onSuccess(TemplateDetailBean detailBean,
                                          ExcelPrepareResult excelPrepareResult,
                                          boolean skipEditorGuideOnEntry) {
                        // The corrected bean is serialized back into the detail, because
                        // launchHistoryEditor reads the JSON from that bean.
                        String fixedJson = GsonUtils.toJson(detailBean);
                        historyDetailsBean.setJson(fixedJson);
                        launchHistoryEditor(activity, historyDetailsBean, entrySource,
                                excelPrepareResult, skipEditorGuideOnEntry);
                    }

                    @Override
                    public void onError() {
                        GlobalDialogManager.getInstance().showShortMessage(activity, R.string.toast_error_load_temp_item);
                    }
                });
    }

    /**
     * 继续走“字体下载 -> 打开编辑页”的后半段流程。
     */
    private static void launchHistoryEditor(FragmentActivity activity,
                                            HistoryDetailsBean historyDetailsBean,
                                            String entrySource,
                                            ExcelPrepareResult excelPrepareResult,
                                            boolean skipEditorGuideOnEntry) {
        String json = historyDetailsBean.getJson();
        // Empty JSON or a closing activity ends the flow silently, without a toast.
        if (TextUtils.isEmpty(json) || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        TemplateDetailBean templateDetailBean = GsonUtils.fromJson(json, TemplateDetailBean.class);
        // A null or empty list means there are no fonts to download, so the editor opens at once.
        List<String> needDownFontIds = JingTemplateHelper.get().checkNeedDownFontIds(templateDetailBean);
        if (needDownFontIds == null || needDownFontIds.isEmpty()) {
            // openHistoryRecord builds the entry from the JSON, applyExcelPrepareResult adds the
            // Excel outcome, and startEditor launches it. The same chain repeats after fonts load.
            MainEditorEntryHelper.startEditor(activity,
                    MainEditorEntryHelper.applyExcelPrepareResult(MainEditorEntryHelper.openHistoryRecord(
                            activity,
                            json,
                            String.valueOf(HISTORY_LABEL_TYPE),
                            entrySource,
                            excelPrepareResult.needExcelRebind(),
                            skipEditorGuideOnEntry
                    ), excelPrepareResult));
            return;
        }
        JingTemplateHelper.get().loadFontDetails(needDownFontIds, () -> {
            // Font loading may finish after the user has left, so the activity is checked again
            // before the editor starts.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            MainEditorEntryHelper.startEditor(activity,
                    MainEditorEntryHelper.applyExcelPrepareResult(MainEditorEntryHelper.openHistoryRecord(
                            activity,
                            json,
                            String.valueOf(HISTORY_LABEL_TYPE),
                            entrySource,
                            excelPrepareResult.needExcelRebind(),
                            skipEditorGuideOnEntry
                    ), excelPrepareResult));
        });
    }

    /**
     * 把当前机器类型转换为整数，用于历史记录详情接口。
     */
    private static int resolveMachineType() {
        // For example, "3" gives 3, while null, empty or non-numeric text such as "x3" gives 0.
        // The cast requires the application instance to be a BaseModelApplication.
        String machineType = ((BaseModelApplication) BaseModelApplication.getInstance()).getMachineType();
        if (TextUtils.isEmpty(machineType)) {
            return 0;
        }
        try {
            return Integer.parseInt(machineType);
        } catch (NumberFormatException ignore) {
            return 0;
        }
    }
}
