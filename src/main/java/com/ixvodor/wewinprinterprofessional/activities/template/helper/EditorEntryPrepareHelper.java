/*
 * Prepares a template for the editor in two chained steps. First the label is verified, over the
 * network only when the rule requires it; then the template's Excel data source is prepared.
 * Results are reported through Callback.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.helper;

import androidx.fragment.app.FragmentActivity;

import com.base.model.datafactory.LabelDataFactory;
import com.base.model.entity.ExcelListBean;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.ExcelPrepareResult;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.ExcelRebindHelper;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;

/**
 * 编辑器入口准备协调器。
 * 在打开编辑器前统一完成标签校验与 Excel 源恢复，只负责准备，不负责 UI 拉起。
 */
public final class EditorEntryPrepareHelper {

    private EditorEntryPrepareHelper() {
    }

    public interface Callback {
        void onSuccess(TemplateDetailBean detailBean,
                       ExcelPrepareResult excelPrepareResult,
                       boolean skipEditorGuideOnEntry);

        void onError();
    }

    /**
     * A null detail fails immediately; otherwise Excel preparation starts only after label
     * verification passes.
     */
    public static void prepare(FragmentActivity activity,
                               TemplateDetailBean detailBean,
                               ExcelListBean excelFile,
                               Callback callback) {
        if (detailBean == null) {
            callback.onError();
            return;
        }
        verifyLabelIfNeeded(detailBean, () -> prepareExcelSource(activity, detailBean, excelFile, callback), callback);
    }

    private static void verifyLabelIfNeeded(TemplateDetailBean detailBean,
                                            Runnable onVerified,
                                            Callback callback) {
        // When this returns false, getSize() is non-null, so the lookup below can read its label
        // name.
        if (EditorEntryLabelVerifyRule.shouldSkipNetworkVerify(detailBean.getSize())) {
            onVerified.run();
            return;
        }
        LabelDataFactory.verifyLabelByName(detailBean.getSize().getLabelName(), (notFound, isError, label) -> {
            // A found, error-free label replaces the template's size before continuing.
            if (label != null && !isError && !notFound) {
                detailBean.setSize(label);
                onVerified.run();
                return;
            }
            // On a lookup error or not-found, the unchanged local size is still accepted if its
            // width and height are both positive; otherwise the entry fails.
            if (EditorEntryLabelVerifyRule.shouldContinueWithLocalSize(detailBean.getSize())) {
                onVerified.run();
                return;
            }
            callback.onError();
        });
    }

    private static void prepareExcelSource(FragmentActivity activity,
                                           TemplateDetailBean detailBean,
                                           ExcelListBean excelFile,
                                           Callback callback) {
        // A template without an Excel binding succeeds at once with LOAD_OK and does not skip the
        // editor guide.
        if (!ExcelRebindHelper.hasExcelBinding(detailBean)) {
            callback.onSuccess(detailBean, ExcelPrepareResult.LOAD_OK, false);
            return;
        }

        BaseApplication application = (BaseApplication) BaseApplication.getInstance();
        // Computed before Excel preparation starts, from the application's record of whether the
        // home edit guide has been finished.
        boolean skipGuideOnEntry = ExcelRebindHelper.shouldSkipEditorGuideOnEntry(
                true,
                application.isHasFinishHomeEditGuide()
        );
        // The Excel preparation outcome is passed on as it is, together with the verified detail
        // and the guide flag.
        ExcelRebindHelper.prepareEditorExcelSource(activity, detailBean, excelFile, excelPrepareResult ->
                callback.onSuccess(detailBean, excelPrepareResult, skipGuideOnEntry));
    }
}
