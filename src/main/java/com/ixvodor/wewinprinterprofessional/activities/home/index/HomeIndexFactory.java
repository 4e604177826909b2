/*
 * Singleton that carries out the home page's template operations: the recent-template query and
 * rename and delete. The query returns an empty list without consent, or else asks
 * TemplateDataFactory for the first page of 10 saved templates. For rename and delete, unsaved
 * drafts with a local entity are changed in TemplateOfflineStore with no network. Other templates
 * need a connection and go through TemplateDataFactory. successRun runs on success, and a toast is
 * shown for bad input, no network or a failed request.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.index;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.model.room.entity.JingTemplateEntity;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.NetWorkUtils;
import com.ixvodor.views_editor_layout.utils.LanguageUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.RequestFilterTemplateData;
import com.ixvodor.wewinprinterprofessional.activities.template.TemplateDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.template.offline.TemplateOfflineStore;
import com.ixvodor.wewinprinterprofessional.entity.UploadCoverTemplateData;
import com.ixvodor.wewinprinterprofessional.privacy.PrivacyConsentRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页能力工厂：封装最近模板查询、重命名和删除。
 */
final class HomeIndexFactory {

    private static final HomeIndexFactory INSTANCE = new HomeIndexFactory();

    private HomeIndexFactory() {
    }

    static HomeIndexFactory get() {
        return INSTANCE;
    }

    public void queryRecentTemplateList(@NonNull Context context, @NonNull TemplateDataFactory.OnTemplateListCallback callback) {
        // Without privacy consent the callback gets an empty list at once and no request is made.
        if (!PrivacyConsentRepository.INSTANCE.isAccepted(context)) {
            callback.onResult(new ArrayList<>());
            return;
        }
        RequestFilterTemplateData requestFilterTemplateData = new RequestFilterTemplateData();
        // The first page of 10 matches the 10-card limit in HomeIndexLocalTemplateRule.
        requestFilterTemplateData.setPageNum(1);
        requestFilterTemplateData.setPageSize(10);
        TemplateDataFactory.get().querySaveTemplateList(context, requestFilterTemplateData, callback);
    }

    /**
     * 重命名模板：未保存到服务端的草稿直接更新本地草稿名称；已保存模板走云端重命名接口。
     */
    void renameTemplate(
            @NonNull Context context,
            @NonNull String newName,
            @NonNull TemplateData template,
            @Nullable Runnable successRun
    ) {
        // A name that is blank after trimming (for example "   ") is rejected with the save-failed
        // toast, just like a missing id.
        if (template == null || TextUtils.isEmpty(template.getId()) || TextUtils.isEmpty(newName.trim())) {
            Toast.makeText(context, R.string.toast_save_template_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        String trimmedName = newName.trim();
        // ★ 未保存草稿：直接更新本地草稿实体名称，无需网络请求
        if (template.isUnsaved()) {
            // If the unsaved draft has no local entity, control falls through to the cloud rename
            // path below.
            JingTemplateEntity offline = TemplateOfflineStore.get().findByTemplateData(template);
            if (offline != null) {
                TemplateOfflineStore.get().renameDraft(offline.getId(), trimmedName);
                if (successRun != null) successRun.run();
                return;
            }
        }
        // Saved templates need a connection; without one only a toast is shown and successRun does
        // not run.
        if (!NetWorkUtils.isNetworkConnected(context)) {
            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // The rename is sent as a cover-save payload. Optional fields are copied only when
        // non-empty, and an empty language type falls back to LanguageUtils.checkLanguageType().
        UploadCoverTemplateData data = new UploadCoverTemplateData();
        data.setTemplateId(template.getId());
        data.setTemplateName(trimmedName);
        data.setLanguageType(TextUtils.isEmpty(template.getLanguageType()) ? LanguageUtils.checkLanguageType() : template.getLanguageType());
        if (!TextUtils.isEmpty(template.getUrl())) {
            data.setImageUrl(template.getUrl());
        }
        if (!TextUtils.isEmpty(template.getLabelId())) {
            data.setLabelId(template.getLabelId());
        }
        data.setExcelFileFlag(template.getExcelFileFlag());
        if (!TextUtils.isEmpty(template.getCustomLabelName())) {
            data.setCustomLabelName(template.getCustomLabelName());
        }
        if (!TextUtils.isEmpty(template.getCustomLabelSize())) {
            data.setCustomLabelSize(template.getCustomLabelSize());
        }
        TemplateDataFactory.get().uploadCoverSaveTemplate(
                data,
                trimmedName,
                (response, code, msg) -> {
                    // A non-null response counts as success; code and msg are not inspected.
                    if (response != null) {
                        if (successRun != null) {
                            successRun.run();
                        }
                    } else {
                        Toast.makeText(context, R.string.toast_save_template_fail, Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    /**
     * 从最近模板中删除模板：未保存的草稿直接删本地；已保存的调批量删除接口。
     */
    void deleteTemplate(
            @NonNull Context context,
            @NonNull TemplateData template,
            @Nullable Runnable successRun
    ) {
        // ★ 未保存到服务端的草稿：直接从本地草稿实体删除，无需网络请求
        if (template != null && template.isUnsaved()) {
            JingTemplateEntity offline = TemplateOfflineStore.get().findByTemplateData(template);
            if (offline != null) {
                TemplateOfflineStore.get().deleteById(offline.getId());
            }
            if (successRun != null) {
                successRun.run();
            }
            return;
        }
        if (!NetWorkUtils.isNetworkConnected(context)) {
            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> ids = new ArrayList<>();
        // The single template id is sent as a one-element list to the batch delete request; its
        // failure callback shows the network-error toast.
        ids.add(template == null ? "" : template.getId());
        TemplateDataFactory.get().requestBatchDeleteTemplate(
                ids,
                () -> {
                    if (successRun != null) {
                        successRun.run();
                    }
                },
                () -> Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show()
        );
    }
}
