package com.ixvodor.wewinprinterprofessional.activities.template.offline;

import com.base.model.room.entity.TemplateData;

/**
 * 保存模板路由与封面接口判定 —— 纯业务规则，不依赖 Android。
 *
 * 规则：
 *   有 saveTempData                     → 让用户选择覆盖/另存
 *   无 saveTempData 且可保存到云端      → 直接新建云端
 *   无 saveTempData 且不可保存到云端    → 本地暂存
 *   已有云端 id                         → 走覆盖接口，否则走新建接口
 */
public final class TemplateSaveRouteRule {

    private TemplateSaveRouteRule() {
    }

    /** 保存模板流程最终应走的分支 */
    public enum Action {
        /** 直接走本地暂存（无需选择） */
        STAGE_LOCAL,
        /** 直接走新建云端上传（跳过弹窗） */
        CREATE_NEW,
        /** 需让用户选择覆盖或另存 */
        COVER_CHOICE
    }

    /**
     * 决定保存模板应走的最终分支。
     *
     * @param canSaveToCloud 是否可保存到云端
     * @param saveTempData   当前编辑中已加载的模板数据；为 null 表示无已加载模板
     */
    public static Action resolve(boolean canSaveToCloud, TemplateData saveTempData) {
        if (saveTempData != null) {
            // 有 saveTempData 时总是让用户选择覆盖/另存（无论配额）
            return Action.COVER_CHOICE;
        }
        return canSaveToCloud ? Action.CREATE_NEW : Action.STAGE_LOCAL;
    }

    /**
     * 是否走云端"覆盖保存"接口。语义等价 {@link #hasCloudId(TemplateData)}。
     */
    public static boolean shouldUseCoverApi(TemplateData data) {
        // Same result as hasCloudId.
        return hasCloudId(data);
    }

    /**
     * 模板是否已经存在云端。
     *
     * @param data 当前待保存的模板数据
     * @return true  → 已有云端 id
     *         false → 尚无云端 id
     */
    public static boolean hasCloudId(TemplateData data) {
        if (data == null) {
            return false;
        }
        String id = data.getId();
        if (id == null || id.isEmpty()) {
            return false;
        }
        // A saved template with a non-empty id counts as being in the cloud.
        if (!data.isUnsaved()) {
            return true;
        }
        String localId = data.getLocalTemplateId();
        // For an unsaved template, the id counts only if it differs from the local id. When they
        // are equal, the template is local-only and goes through the new-template API.
        return localId != null && !localId.isEmpty() && !id.equals(localId);
    }
}
