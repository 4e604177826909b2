/*
 * Opens a cloud industry template in the editor once its detail entity is available. openTemplate
 * records the template as recent, logs the click, parses the detail JSON and hands it to
 * EditorEntryPrepareHelper. Its success callback goes to handlePreparedTemplate, which either
 * launches at once or first loads the fonts the template needs. launchEditor then builds and
 * starts the editor intent. Only the first label in the entity's label list is used, both for the
 * recent entry and for the template size.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.industry;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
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
import com.ixvodor.wewinprinterprofessional.analytics.AnalyticsRequirementTracker;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.utils.JingTemplateHelper;

import java.util.List;

final class IndustryTemplateOpenHelper {

    private IndustryTemplateOpenHelper() {
    }

    static void openTemplate(
            @NonNull FragmentActivity activity,
            @NonNull String industryName,
            @NonNull TemplateData template,
            @NonNull JingTemplateEntity detailEntity) {
        List<JingLabelInfo> labelList = detailEntity.getLabelList();
        // A null or empty label list leaves labelInfo null, which turns the label id and name
        // below into empty strings.
        JingLabelInfo labelInfo = labelList == null || labelList.isEmpty() ? null : labelList.get(0);
        String labelId = labelInfo == null ? "" : labelInfo.getLabelId();
        // Without a label id nothing is added to the recent list, but the rest of the flow still
        // runs.
        if (!TextUtils.isEmpty(labelId)) {
            TemplateDataFactory.get().insertRecentCloudTemplate(labelId, template);
        }

        String labelName = labelInfo == null ? "" : labelInfo.getLabelName();
        System.out.println("bbd----> typeValue --->" + industryName);
        AnalyticsRequirementTracker.logIndustryTemplateClick(activity, industryName, labelName, template.getName());
        TemplateDetailBean templateDetail = ExcelRebindHelper.parseTemplateDetail(detailEntity.getJson());
        // The size is copied from the first label only when parsing succeeded; otherwise the
        // possibly null detail goes to prepare unchanged.
        if (templateDetail != null && detailEntity.getLabelList() != null && !detailEntity.getLabelList().isEmpty()) {
            templateDetail.setSize(detailEntity.getLabelList().get(0));
        }

        EditorEntryPrepareHelper.prepare(activity, templateDetail, detailEntity.getExcelFile(), new EditorEntryPrepareHelper.Callback() {
            @Override
            public void onSuccess(@NonNull TemplateDetailBean preparedTemplateDetail, @NonNull ExcelPrepareResult excelPrepareResult, boolean skipEditorGuideOnEntry) {
                handlePreparedTemplate(activity, preparedTemplateDetail, excelPrepareResult);
            }

            @Override
            public void onError() {
                // On failure only a short message is shown and the editor is not opened.
                GlobalDialogManager.getInstance().showShortMessage(
                        activity,
                        R.string.toast_error_load_temp_item
                );
            }
        });
    }

    private static void handlePreparedTemplate(
            @NonNull Activity activity,
            @NonNull TemplateDetailBean templateDetail,
            @NonNull ExcelPrepareResult excelPrepareResult) {
        // The template is serialized before the font check, so the editor gets this exact JSON
        // whether or not fonts are loaded first.
        String templateJson = GsonUtils.toJson(templateDetail);
        List needDownFontIds = JingTemplateHelper.get().checkNeedDownFontIds(templateDetail);
        IndustryTemplateFontDownloadRule.Action action = IndustryTemplateFontDownloadRule.resolveAction(needDownFontIds);
        // Any action other than LAUNCH_EDITOR means the listed fonts are loaded before the editor
        // starts.
        if (action == IndustryTemplateFontDownloadRule.Action.LAUNCH_EDITOR) {
            launchEditor(activity, templateJson, excelPrepareResult);
            return;
        }
        JingTemplateHelper.get().loadFontDetails(needDownFontIds, () -> {
            // The font load may finish after the user has left the screen, so a finishing or
            // destroyed activity stops the launch here.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            launchEditor(activity, templateJson, excelPrepareResult);
        });
    }

    private static void launchEditor(
            @NonNull Activity activity,
            @NonNull String templateJson,
            @NonNull ExcelPrepareResult excelPrepareResult) {
        // The check is repeated here because the direct path from handlePreparedTemplate reaches
        // this point without the font callback's check.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        Intent intent = MainEditorEntryHelper.openTemplate(
                activity,
                templateJson,
                "4",
                "template_center_cloud",
                null,
                excelPrepareResult.needExcelRebind()
        );
        // applyExcelPrepareResult returns the intent to start, so its result replaces the local
        // reference.
        intent = MainEditorEntryHelper.applyExcelPrepareResult(intent, excelPrepareResult);
        MainEditorEntryHelper.startEditor(activity, intent);
    }
}
