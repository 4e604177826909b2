/*
 * Opens one saved recent template in the editor through nested callbacks. The template detail is
 * queried, and SavedTemplatePrepareHelper adjusts the saved state. EditorEntryPrepareHelper then
 * checks the template against its Excel file, and the editor starts with JSON whose size comes
 * from the template's first label. Failure callbacks show the same load error toast, while a
 * finishing activity stops the flow silently.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.helper;

import androidx.fragment.app.FragmentActivity;

import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.JingTemplateEntity;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.GsonUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.ExcelPrepareResult;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.ExcelRebindHelper;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.MainEditorEntryHelper;
import com.ixvodor.wewinprinterprofessional.activities.template.TemplateDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.template.helper.EditorEntryPrepareHelper;
import com.ixvodor.wewinprinterprofessional.activities.template.helper.SavedTemplatePrepareHelper;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;

/**
 * 首页“最近编辑模板”入口 Helper。
 *
 * <p>按顺序完成“模板详情 -> 保存态修正 -> Excel 校验 -> 进入编辑页”。
 */
public final class HomeRecentTemplateEntryHelper {

    private HomeRecentTemplateEntryHelper() {
        // Helper 为静态工具类，禁止实例化
    }

    /**
     * 打开一条首页最近模板记录。
     *
     * @param activity     宿主页面
     * @param templateData 最近模板记录
     * @param entrySource  当前入口来源
     */
    public static void openSavedTemplate(FragmentActivity activity,
                                         TemplateData templateData,
                                         String entrySource) {
        // Both failure lambdas show the same toast as a prepare error. The success lambda hands
        // the queried entity to the saved-template preparation.
        TemplateDataFactory.get().queryTemplateDetail(
                activity,
                "",
                false,
                true,
                templateData,
                () -> GlobalDialogManager.getInstance().showShortMessage(activity, R.string.toast_error_load_temp_item),
                jingTemplateEntity -> SavedTemplatePrepareHelper.prepareSavedTemplateDetail(
                        activity,
                        templateData,
                        jingTemplateEntity,
                        new SavedTemplatePrepareHelper.Callback() {
                            @Override
                            public void onSuccess(SavedTemplatePrepareHelper.PreparedSavedTemplateResult payload) {
                                // From here on, the prepared payload's template data and detail
                                // are used, not the values passed to openSavedTemplate.
                                launchEditor(activity, payload.templateData, payload.detail, entrySource);
                            }

                            @Override
                            public void onError() {
                                GlobalDialogManager.getInstance().showShortMessage(activity, R.string.toast_error_load_temp_item);
                            }
                        }
                ),
                () -> GlobalDialogManager.getInstance().showShortMessage(activity, R.string.toast_error_load_temp_item)
        );
    }

    /**
     * 继续走“Excel 准备 -> 写回标签尺寸 -> 打开编辑页”的后半段流程。
     */
    private static void launchEditor(FragmentActivity activity,
                                     TemplateData templateData,
                                     JingTemplateEntity detail,
                                     String entrySource) {
        // The preceding steps arrive through callbacks, so the activity may already be closing;
        // nothing is shown in that case.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // The first label's size is set before preparation starts. A null bean, or a null or empty
        // label list, skips this step.
        TemplateDetailBean detailBean = ExcelRebindHelper.parseTemplateDetail(detail.getJson());
        if (detailBean != null && detail.getLabelList() != null && !detail.getLabelList().isEmpty()) {
            detailBean.setSize(detail.getLabelList().get(0));
        }
        EditorEntryPrepareHelper.prepare(
                activity,
                detailBean,
                detail.getExcelFile(),
                new EditorEntryPrepareHelper.Callback() {
                    @Override
                    public void onSuccess(TemplateDetailBean detailBean,
                                          ExcelPrepareResult excelPrepareResult,
                                          boolean skipEditorGuideOnEntry) {
                        String fixedJson = GsonUtils.toJson(detailBean);
                        // The size is applied again to the bean that prepare returned, so the
                        // serialized JSON carries the first label's size whatever that bean held.
                        // Without a label, the prepared JSON is used unchanged.
                        JingLabelInfo targetLabelInfo = detail.getLabelList() == null || detail.getLabelList().isEmpty()
                                ? null
                                : detail.getLabelList().get(0);
                        if (targetLabelInfo != null) {
                            detailBean.setSize(targetLabelInfo);
                            fixedJson = GsonUtils.toJson(detailBean);
                        }
                        // openTemplate below reads the JSON back from detail, so it must be
                        // written first.
                        detail.setJson(fixedJson);
                        // This is the same build, apply and start chain as the history entry, here
                        // with the literal "1" where the history entry passes "2", plus the
                        // record's template data.
                        MainEditorEntryHelper.startEditor(activity,
                                MainEditorEntryHelper.applyExcelPrepareResult(MainEditorEntryHelper.openTemplate(
                                        activity,
                                        detail.getJson(),
                                        "1",
                                        entrySource,
                                        templateData,
                                        excelPrepareResult.needExcelRebind(),
                                        skipEditorGuideOnEntry
                                ), excelPrepareResult));
                    }

                    @Override
                    public void onError() {
                        GlobalDialogManager.getInstance().showShortMessage(activity, R.string.toast_error_load_temp_item);
                    }
                }
        );
    }
}
