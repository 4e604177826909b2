/*
 * Turns a stored template record into what the editor needs. It parses the record's JSON, seeds
 * the label from the record's label list, runs EditorEntryPrepareHelper, and packages the outcome
 * into PreparedSavedTemplateResult. On success, the record's JSON is rewritten in place with the
 * prepared detail, so the entity passed back already carries it.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.helper;

import androidx.fragment.app.FragmentActivity;

import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.JingTemplateEntity;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.GsonUtils;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.ExcelPrepareResult;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.ExcelRebindHelper;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;

/**
 * 已保存模板入口准备协调器。
 * 负责把模板 JSON 解析成编辑器入口可直接消费的准备结果，不直接拉起编辑器。
 */
public final class SavedTemplatePrepareHelper {

    private SavedTemplatePrepareHelper() {
    }

    public interface Callback {
        void onSuccess(PreparedSavedTemplateResult result);

        void onError();
    }

    /**
     * Immutable bundle for the caller; excelPrepareResult must be non-null, because the
     * constructor reads both need flags from it.
     */
    public static final class PreparedSavedTemplateResult {
        public final TemplateData templateData;
        public final JingTemplateEntity detail;
        public final TemplateDetailBean detailBean;
        public final ExcelPrepareResult excelPrepareResult;
        public final boolean needExcelRebind;
        public final boolean needLoginThenRetry;
        public final boolean skipEditorGuideOnEntry;

        public PreparedSavedTemplateResult(TemplateData templateData,
                                           JingTemplateEntity detail,
                                           TemplateDetailBean detailBean,
                                           ExcelPrepareResult excelPrepareResult,
                                           boolean skipEditorGuideOnEntry) {
            this.templateData = templateData;
            this.detail = detail;
            this.detailBean = detailBean;
            this.excelPrepareResult = excelPrepareResult;
            this.needExcelRebind = excelPrepareResult.needExcelRebind();
            this.needLoginThenRetry = excelPrepareResult.needLoginThenRetry();
            this.skipEditorGuideOnEntry = skipEditorGuideOnEntry;
        }
    }

    /**
     * If parsing yields a null detail, prepare reports onError through the callback.
     */
    public static void prepareSavedTemplateDetail(FragmentActivity activity,
                                                  TemplateData templateData,
                                                  JingTemplateEntity detail,
                                                  Callback callback) {
        TemplateDetailBean detailBean = ExcelRebindHelper.parseTemplateDetail(detail.getJson());
        // The first stored label becomes the size before verification, so the network check looks
        // up that label's name.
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
                        // Verification may have replaced the size with the fetched label; the
                        // first stored label is put back and the detail is serialized again, so
                        // the saved JSON keeps the record's own label. With no stored labels, the
                        // verified size is kept.
                        String serializedDetail = GsonUtils.toJson(detailBean);
                        JingLabelInfo jingLabelInfo = detail.getLabelList() != null && !detail.getLabelList().isEmpty()
                                ? detail.getLabelList().get(0)
                                : null;
                        if (jingLabelInfo != null) {
                            detailBean.setSize(jingLabelInfo);
                            serializedDetail = GsonUtils.toJson(detailBean);
                        }
                        // Changes the caller's entity: its JSON now holds the prepared detail.
                        detail.setJson(serializedDetail);
                        callback.onSuccess(new PreparedSavedTemplateResult(
                                templateData,
                                detail,
                                detailBean,
                                excelPrepareResult,
                                skipEditorGuideOnEntry
                        ));
                    }

                    @Override
                    public void onError() {
                        // Failures are passed on unchanged, and the detail's JSON is left as it
                        // was.
                        callback.onError();
                    }
                }
        );
    }
}
