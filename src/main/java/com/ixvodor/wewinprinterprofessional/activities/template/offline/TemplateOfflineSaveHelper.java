/*
 * Turns the editor's current layout into stored template rows through TemplateOfflineStore, either
 * as a local draft or as a detail cache entry after a cloud upload. saveDraft renders a cover,
 * serializes the layout to JSON, carries over the local and cloud ids of the template being
 * edited, and returns the saved row as TemplateData. cacheCloudSuccess first marks a matching
 * draft row synced with the new cloud id, then builds an entity from the same editor state and
 * upserts it for the current user. Both use resolveExcel to attach the Excel data source.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.offline;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.base.model.entity.ExcelListBean;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.ExcelFileInfo;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.JingTemplateEntity;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.CacheUtils;
import com.base.model.utils.GsonUtils;
import com.base.model.utils.NetWorkUtils;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.views.child_view.ExcelAttributeBegin120;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.helper.EditorHelper;
import com.ixvodor.wewinprinterprofessional.utils.DimenUtils;

import java.util.Collections;

/** 模板保存与离线草稿辅助方法。 */
public final class TemplateOfflineSaveHelper {

    private TemplateOfflineSaveHelper() {
    }

    /** 已登录且网络可用时可上传云端。 */
    public static boolean canSaveToCloud(Context context) {
        // Login is checked first, so the network check is skipped when logged out.
        return BaseApplication.isLogin() && NetWorkUtils.isNetworkConnected(context);
    }

    public static boolean hasCloudId(TemplateData template) {
        return TemplateSaveRouteRule.hasCloudId(template);
    }

    /**
     * 写本地草稿。
     *
     * @return 草稿模板
     */
    public static TemplateData saveDraft(Context context, ViewsEditorLayout editorLayout,
                                         JingLabelInfo currentLabel, int localDdfLength,
                                         TemplateData loadedTemplate, String templateName) {
        Bitmap preview = EditorHelper.createPreviewImage(context, editorLayout);
        // The string returned by saveCoverFile becomes the request's imageUrl.
        String coverPath = TemplateOfflineStore.get().saveCoverFile(context, preview);

        TemplateDetailBean detailBean = EditorHelper.covertToEditLayout(editorLayout, currentLabel);
        TemplateOfflineStore.DraftSaveRequest request = new TemplateOfflineStore.DraftSaveRequest();
        if (loadedTemplate != null) {
            request.localTemplateId = loadedTemplate.getLocalTemplateId();
            if (loadedTemplate.isUnsaved()) {
                // 草稿的 id 与 localTemplateId 不同时，该 id 即云端 id
                if (!TextUtils.isEmpty(loadedTemplate.getId())
                        && !loadedTemplate.getId().equals(loadedTemplate.getLocalTemplateId())) {
                    request.cloudId = loadedTemplate.getId();
                }
            } else if (!TextUtils.isEmpty(loadedTemplate.getId())) {
                // 已同步云端：保留云端 id
                request.cloudId = loadedTemplate.getId();
            }
        }
        request.templateName = templateName;
        // With no current label the label type is 0, and labelList and displaySize stay unset.
        request.labelType = currentLabel == null ? 0 : (int) currentLabel.getLabelType();
        request.imageUrl = coverPath;
        request.json = GsonUtils.toJson(detailBean);
        if (currentLabel != null) {
            request.labelList = Collections.singletonList(currentLabel);
            // Here the DDF length comes from the caller, whereas cacheCloudSuccess derives it from
            // the layout via resolveDdfLengthMm.
            request.displaySize = EditorHelper.buildCustomLabelSize(currentLabel, localDdfLength);
        }
        request.excelFile = resolveExcel(context, editorLayout);
        request.excelFileFlag = request.excelFile != null ? 1 : 0;
        // The flag is also 1 when no Excel bean was resolved but the serialized detail still
        // carries a non-empty Excel path.
        if (request.excelFileFlag == 0 && detailBean != null && !TextUtils.isEmpty(detailBean.getExcelPath())) {
            request.excelFileFlag = 1;
        }
        boolean login = BaseApplication.isLogin();
        int currentUserId = TemplateOfflineStore.get().currentUserId(context);
        // Logged in, the row gets the current user and ownerUserId 0; logged out, userId is 0 and
        // ownerUserId holds the last logged-in user.
        request.userId = login ? currentUserId : 0;
        request.ownerUserId = login
                ? 0 : TemplateOfflineStore.get().lastLoginUserId(context);

        JingTemplateEntity entity = TemplateOfflineStore.get().saveOrUpdateDraft(request);
        // The entity returned by saveOrUpdateDraft, not the request, is what the caller receives
        // as TemplateData.
        return TemplateOfflineStore.get().toTemplateData(entity);
    }

    /**
     * 云端保存成功后写入本地详情缓存（无原草稿）。
     */
    public static void cacheCloudSuccess(Context context, ViewsEditorLayout editorLayout,
                                         JingLabelInfo currentLabel, String cloudTemplateId,
                                         String templateName) {
        // With no loaded template, no draft row is marked synced.
        cacheCloudSuccess(context, editorLayout, currentLabel, cloudTemplateId, templateName, null);
    }

    /**
     * 模板上传云端成功：
     * 1) 若 loadedTemplate 为草稿，标记原行 synced 并绑定 cloudId；
     * 2) 写入/更新本地详情缓存。
     */
    public static void cacheCloudSuccess(Context context, ViewsEditorLayout editorLayout,
                                         JingLabelInfo currentLabel, String cloudTemplateId,
                                         String templateName, TemplateData loadedTemplate) {
        // Only a loaded unsaved template with a localTemplateId is looked up, and only a row whose
        // source type is SOURCE_DRAFT is marked synced with the cloud id and current user.
        if (loadedTemplate != null && loadedTemplate.isUnsaved()
                && !TextUtils.isEmpty(loadedTemplate.getLocalTemplateId())) {
            JingTemplateEntity draftRow =
                    TemplateOfflineStore.get().findByLocalTemplateId(loadedTemplate.getLocalTemplateId());
            if (draftRow != null && draftRow.getSourceType() == TemplateOfflineConstants.SOURCE_DRAFT) {
                TemplateOfflineStore.get().markSynced(draftRow, cloudTemplateId,
                        TemplateOfflineStore.get().currentUserId(context));
            }
        }

        TemplateDetailBean detailBean = EditorHelper.covertToEditLayout(editorLayout, currentLabel);
        JingTemplateEntity entity = new JingTemplateEntity();
        try {
            // A cloud id that is null or not a decimal int stores template id 0; the raw string is
            // still passed to upsertDetailCache.
            entity.setTemplateId(Integer.parseInt(cloudTemplateId));
        } catch (NumberFormatException e) {
            entity.setTemplateId(0);
        }
        entity.setTemplateName(templateName);
        entity.setJson(GsonUtils.toJson(detailBean));
        if (currentLabel != null) {
            entity.setLabelList(Collections.singletonList(currentLabel));
            entity.setLabelType((int) currentLabel.getLabelType());
            entity.setDisplaySize(EditorHelper.buildCustomLabelSize(currentLabel,
                    resolveDdfLengthMm(editorLayout)));
        }
        entity.setExcelFile(resolveExcel(context, editorLayout));
        entity.setExcelFileFlag(entity.getExcelFile() != null ? 1 : 0);
        if (entity.getExcelFileFlag() == 0 && detailBean != null && !TextUtils.isEmpty(detailBean.getExcelPath())) {
            entity.setExcelFileFlag(1);
        }
        // A fresh preview is rendered here and saved as this entry's cover file.
        Bitmap preview = EditorHelper.createPreviewImage(context, editorLayout);
        entity.setImageUrl(TemplateOfflineStore.get().saveCoverFile(context, preview));

        TemplateOfflineStore.get().upsertDetailCache(entity,
                TemplateOfflineStore.get().currentUserId(context),
                cloudTemplateId);
    }

    /** 当前 DDF 长度换算为毫米。 */
    private static int resolveDdfLengthMm(ViewsEditorLayout editorLayout) {
        int ddfLength = editorLayout.getViewsEditorLayoutAttribute().getDefaultDDFLength();
        float dpiPx = DimenUtils.getDpiPx();
        // A non-positive length returns 0 before dividing; otherwise the length is divided by
        // getDpiPx(), or by 8 when that is not positive, and rounded; e.g. 400 / 8 = 50.
        if (ddfLength <= 0) {
            return 0;
        }
        return Math.round(ddfLength / (dpiPx <= 0 ? 8f : dpiPx));
    }

    private static ExcelListBean resolveExcel(Context context,
                                              ViewsEditorLayout editorLayout) {
        ExcelAttributeBegin120 attr = editorLayout.getViewsEditorLayoutAttribute()
                .getExcelAttributeBegin120();
        // With no Excel path on the layout there is no bean, so callers fall back to the detail's
        // Excel path for the flag.
        if (attr == null || TextUtils.isEmpty(attr.getExcelPath())) {
            return null;
        }
        ExcelListBean bean = new ExcelListBean();
        bean.setFileUrl(attr.getExcelPath());
        try {
            // User info is parsed from the cached user JSON; any exception during lookup is
            // swallowed and the bean keeps only the layout's path.
            UserInfoBean.UserInfoDTO userInfo = JSON.parseObject(
                    CacheUtils.FLAG_USER_INFO.getValue(context), UserInfoBean.UserInfoDTO.class);
            if (userInfo != null) {
                ExcelFileInfo excelInfo = MakeidDB.instance()
                        .getExcelFileDao().queryExcelFile(attr.getExcelPath(), userInfo.getUserId());
                if (excelInfo != null) {
                    bean.setFileId(excelInfo.getFileId());
                    bean.setFileName(excelInfo.getExcelName());
                    bean.setFileOriginalName(excelInfo.getFileOriginalName());
                    // A non-empty stored URL path replaces the layout's local path as fileUrl.
                    if (!TextUtils.isEmpty(excelInfo.getUrlPath())) {
                        bean.setFileUrl(excelInfo.getUrlPath());
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return bean;
    }
}
