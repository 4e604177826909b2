/*
 * Keeps label templates available offline by storing them as rows through one database DAO, with a
 * per-user cloud list total kept in private SharedPreferences and cover images kept as PNG files
 * in a dedicated cover directory. Edited templates are saved as pending drafts, cloud list and
 * detail responses are written back as cache rows, and the rows are mapped to TemplateData for
 * display. Login runs in a fixed order: reset the sync manager's cloud total, claim guest drafts,
 * remember the user, then sync. Revoking the privacy agreement collects guest and account rows
 * first, so their cover files can be deleted before the rows are.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.offline;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.base.model.application.BaseModelApplication;
import com.base.model.entity.ExcelListBean;
import com.base.model.room.MakeidDB;
import com.base.model.room.dao.JingTemplateDao;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.JingTemplateEntity;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.CacheUtils;
import com.base.model.utils.FileUtils;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * A singleton with no mutable fields, so every piece of state it touches lives in the DAO, the
 * preferences file or the cover directory.
 */
public final class TemplateOfflineStore {
    private static final TemplateOfflineStore INSTANCE = new TemplateOfflineStore();
    private static final String PREF_NAME = "template_offline";
    /**
     * The user id is appended to this prefix, so user 42's total is stored under
     * "last_cloud_total_42".
     */
    private static final String KEY_LAST_CLOUD_TOTAL_PREFIX = "last_cloud_total_";

    private TemplateOfflineStore() {
    }

    public static TemplateOfflineStore get() {
        return INSTANCE;
    }

    /**
     * Parses the cached user-info JSON. A missing value, a parse failure or a null result all give
     * 0, which the userId <= 0 guards elsewhere treat as no account.
     */
    public int currentUserId(Context context) {
        // A null context falls back to the application instance. Otherwise the application context
        // is used, so no Activity reference is held.
        Context ctx = context == null ? BaseModelApplication.getInstance() : context.getApplicationContext();
        int uid = 0;
        try {
            UserInfoBean.UserInfoDTO u = JSON.parseObject(CacheUtils.FLAG_USER_INFO.getValue(ctx), UserInfoBean.UserInfoDTO.class);
            if (u != null) {
                uid = u.getUserId();
            }
        } catch (Exception ignore) {
        }
        return uid;
    }

    public int lastLoginUserId(Context context) {
        Context ctx = context == null ? BaseModelApplication.getInstance() : context.getApplicationContext();
        // A missing stored value is reported as 0, just like a logged-out user.
        Integer uid = CacheUtils.LAST_LOGIN_USER_ID.getValue(ctx);
        return uid == null ? 0 : uid;
    }

    public void rememberLastLoginUserId(Context context, int userId) {
        // Only positive ids are stored, so a 0 or negative id leaves the previously remembered
        // user unchanged.
        if (userId > 0) {
            CacheUtils.LAST_LOGIN_USER_ID.putValue(userId, context.getApplicationContext());
        }
    }

    // 保存/读取上次拉取云端列表 total。
    public void saveLastCloudTotal(Context context, int userId, int total) {
        if (userId <= 0) {
            return;
        }
        // Negative totals are clamped, so saving -3 stores 0.
        prefs(context).edit().putInt(KEY_LAST_CLOUD_TOTAL_PREFIX + userId, Math.max(total, 0)).apply();
    }

    /**
     * Returns -1 for a non-positive user or a key that was never written, and otherwise the stored
     * total, which is never below 0.
     */
    public int loadLastCloudTotal(Context context, int userId) {
        if (userId <= 0) {
            return -1;
        }
        String key = KEY_LAST_CLOUD_TOTAL_PREFIX + userId;
        // 用 contains 区分"从未保存"(返回 -1)与"上次拉取结果为 0 条"(返回 0)
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains(key)) {
            return -1;
        }
        return Math.max(prefs.getInt(key, 0), 0);
    }

    // 清除已保存的 last_cloud_total（若曾保存）
    public void clearLastCloudTotal(Context context, int userId) {
        if (userId <= 0) {
            return;
        }
        prefs(context).edit().remove(KEY_LAST_CLOUD_TOTAL_PREFIX + userId).apply();
    }

    private SharedPreferences prefs(Context context) {
        Context ctx = context == null ? BaseModelApplication.getInstance() : context.getApplicationContext();
        // All three cloud-total methods share this one private preferences file.
        return ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    // 登录成功入口：复位云端 total → 认领未归属的未登录草稿 → 记录最近登录用户 → 触发同步。
    public void onLoginSuccess(Context context, int userId) {
        if (userId <= 0) {
            return;
        }
        // The cloud total is reset before anything else, and sync is triggered last, so the sync
        // sees the drafts that the claim step has just reassigned to this user.
        TemplateOfflineSyncManager.get().resetCloudTotal();
        dao().claimUnownedUnloggedDrafts(userId);
        rememberLastLoginUserId(context, userId);
        TemplateOfflineSyncManager.get().trySync(context, userId);
    }

    // 隐私协议撤销时的一次性清理：删除所有未登录草稿、当前账号缓存、对应封面文件，并清空最近登录账号。
    public void clearOnPrivacyRevoke(Context context, int userId) {
        // Rows are gathered before any delete because the cover file paths exist only in those
        // rows. addAll skips ids that are already collected, so a row returned by both queries is
        // handled once.
        JingTemplateDao dao = dao();
        // 删除前先收集待删实体(含 imageUrl),以便清理封面目录下的文件;
        // 只删封面目录下的文件，避免误删相册原图。
        List<JingTemplateEntity> all = new ArrayList<>();
        addAll(all, dao.queryGuestTemplates());
        if (userId > 0) {
            addAll(all, dao.queryAccountTemplates(userId));
        }
        // Files are removed before the rows are deleted. After the delete there would be no record
        // of which covers belonged to them.
        deleteCoverFiles(context, all);
        dao.deleteGuestTemplates();
        if (userId > 0) {
            dao.deleteAccountTemplates(userId);
            clearLastCloudTotal(context, userId);
        }
        // The remembered login is cleared even when userId is 0, so a guest revoke also forgets
        // the last account.
        CacheUtils.LAST_LOGIN_USER_ID.remove(context.getApplicationContext());
    }

    /**
     * Writes the bitmap as a PNG under a fresh UUID name, so every call creates a new file. It
     * returns the absolute path, or "" for a null bitmap or an I/O failure.
     */
    public String saveCoverFile(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        File coverDir = FileUtils.createTemplateCoverDir(context);
        File coverFile = new File(coverDir, UUID.randomUUID().toString() + ".png");
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(coverFile);
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            return coverFile.getAbsolutePath();
        } catch (IOException ignore) {
            return "";
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    /**
     * A plain field carrier for saveOrUpdateDraft. A userId of 0 marks a guest draft, and for
     * those loadDraftsForSync decides eligibility by ownerUserId.
     */
    public static final class DraftSaveRequest {
        public String cloudId;
        public String localTemplateId;
        public String templateName;
        public int labelType;
        public String imageUrl;
        public String json;
        public List<JingLabelInfo> labelList;
        public ExcelListBean excelFile;
        public String displaySize;
        public int excelFileFlag;
        public int userId;
        public int ownerUserId;
    }

    /**
     * Reuses an existing row found by local id or by the cloud detail row, overwrites every
     * content field, and resets the row to a pending draft with retry count 0 and the current
     * time. The row is then read back by local id so the caller gets the stored version.
     */
    public JingTemplateEntity saveOrUpdateDraft(DraftSaveRequest request) {
        JingTemplateDao dao = dao();
        JingTemplateEntity local = findExistingDraft(request);
        boolean isNew = local == null;
        if (isNew) {
            local = new JingTemplateEntity();
        }
        if (isNew) {
            // 新草稿分配 localTemplateId；已存在则保留原 id
            local.setLocalTemplateId(TextUtils.isEmpty(request.localTemplateId)
                    ? UUID.randomUUID().toString() : request.localTemplateId);
        }
        // The numeric template id is parsed from the cloud id. For example, "1024" gives 1024 and
        // a non-numeric id gives 0.
        if (!TextUtils.isEmpty(request.cloudId)) {
            local.setCloudId(request.cloudId);
            int templateId;
            try {
                templateId = Integer.parseInt(request.cloudId);
            } catch (NumberFormatException ignore) {
                templateId = 0;
            }
            local.setTemplateId(templateId);
        } else if (isNew) {
            local.setCloudId("");
            local.setTemplateId(0);
        }
        local.setTemplateName(safe(request.templateName));
        local.setLabelType(request.labelType);
        local.setImageUrl(safe(request.imageUrl));
        local.setJson(safe(request.json));
        local.setLabelList(request.labelList);
        local.setExcelFile(request.excelFile);
        local.setDisplaySize(safe(request.displaySize));
        local.setExcelFileFlag(request.excelFileFlag);
        local.setUserId(request.userId);
        local.setOwnerUserId(request.ownerUserId);
        // Any row found here becomes a pending draft, including a cloud cache row that was matched
        // by its cloudId.
        local.setSourceType(TemplateOfflineConstants.SOURCE_DRAFT);
        local.setSyncStatus(TemplateOfflineConstants.SYNC_PENDING);
        local.setRetryCount(0);
        local.setTimeStamp(System.currentTimeMillis());
        dao.insert(local);
        JingTemplateEntity saved = dao.queryByLocalTemplateId(local.getLocalTemplateId());
        // If the read-back finds nothing, the in-memory entity is returned instead.
        return saved != null ? saved : local;
    }

    /**
     * Lookup order: local template id, then this user's detail row, then list row, and finally a
     * plain lookup by the template id. A null argument or two empty ids give null.
     */
    public JingTemplateEntity findByTemplateData(TemplateData templateData) {
        if (templateData == null) {
            return null;
        }
        JingTemplateDao dao = dao();
        if (!TextUtils.isEmpty(templateData.getLocalTemplateId())) {
            JingTemplateEntity local = dao.queryByLocalTemplateId(templateData.getLocalTemplateId());
            if (local != null) {
                return local;
            }
        }
        if (!TextUtils.isEmpty(templateData.getId())) {
            // With a null context this reads through the application instance. A logged-out user
            // gives 0, so the cache rows are looked up under user 0.
            int userId = currentUserId(null);
            JingTemplateEntity detail = dao.queryByCloudId(userId, templateData.getId(), 2);
            if (detail != null) {
                return detail;
            }
            JingTemplateEntity list = dao.queryByCloudId(userId, templateData.getId(), 1);
            if (list != null) {
                return list;
            }
            return dao.queryJingTemplateById(templateData.getId());
        }
        return null;
    }

    /**
     * Uses the same numeric parse as saveOrUpdateDraft, so a non-numeric cloud id is recorded with
     * template id 0.
     */
    public void markSynced(JingTemplateEntity entity, String cloudId, int userId) {
        int templateId;
        try {
            templateId = Integer.parseInt(cloudId);
        } catch (NumberFormatException ignore) {
            templateId = 0;
        }
        dao().markSynced(entity.getId(), cloudId, templateId, 1, 0, userId);
    }

    public void markSyncState(JingTemplateEntity entity, int syncStatus, int retryCount) {
        dao().updateSyncState(entity.getId(), syncStatus, retryCount);
    }

    /**
     * Updates the caller's entity and the stored row with the same value, so the two never
     * disagree.
     */
    public void updateDraftJson(JingTemplateEntity entity, String json) {
        // 防御性兜底为空串
        String safeJson = json == null ? "" : json;
        entity.setJson(safeJson);
        dao().updateJson(entity.getId(), safeJson);
    }

    public void deleteById(int id) {
        dao().deleteById(id);
    }

    /**
     * Unlike saveOrUpdateDraft, the name is passed through without replacing null.
     */
    public void renameDraft(int id, String name) {
        dao().renameTemplate(id, name);
    }

    // 把草稿封面文件拷入本地 cover 目录，返回落盘绝对路径；
    // 已是远程 URL / 非文件 / 拷贝失败时原样返回 src。
    public String copyCoverFile(Context context, String src) {
        if (TextUtils.isEmpty(src)) {
            return src;
        }
        // Only these two prefixes count as remote. Any other non-file string falls through to the
        // existence check and is returned unchanged.
        if (src.startsWith("http://") || src.startsWith("https://")) {
            return src;
        }
        File from = new File(src);
        if (!from.exists() || !from.isFile()) {
            return src;
        }
        File coverDir = FileUtils.createTemplateCoverDir(context);
        File to = new File(coverDir, UUID.randomUUID().toString() + ".png");
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            // Streams the file in 8 KB chunks until read returns -1. The copy gets a new UUID
            // name, so the source file is never overwritten.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) >= 0) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return to.getAbsolutePath();
        } catch (IOException ignore) {
            return src;
        } finally {
            if (in != null) {
                try { in.close(); } catch (IOException ignore) { }
            }
            if (out != null) {
                try { out.close(); } catch (IOException ignore) { }
            }
        }
    }

    /**
     * An empty id returns null without querying the database.
     */
    public JingTemplateEntity findByLocalTemplateId(String localTemplateId) {
        if (TextUtils.isEmpty(localTemplateId)) {
            return null;
        }
        return dao().queryByLocalTemplateId(localTemplateId);
    }

    // ---- 云端列表缓存 / 页面加载 ----

    public TemplateData toTemplateData(JingTemplateEntity entity) {
        TemplateData d = new TemplateData();
        String cloudId = entity.getCloudId();
        d.setId(TextUtils.isEmpty(cloudId) ? entity.getLocalTemplateId() : cloudId);
        d.setLocalTemplateId(entity.getLocalTemplateId());
        d.setSourceType(entity.getSourceType());
        d.setSyncStatus(entity.getSyncStatus());
        d.setTimeStamp(entity.getTimeStamp());
        d.setName(entity.getTemplateName());
        d.setUrl(entity.getImageUrl());
        d.setSize(entity.getDisplaySize());
        d.setType(String.valueOf(entity.getLabelType()));
        d.setExcelFileFlag(entity.getExcelFileFlag());
        d.setJson(entity.getJson());
        if (entity.getLabelList() != null && !entity.getLabelList().isEmpty()) {
            JingLabelInfo label = entity.getLabelList().get(0);
            if (label != null) {
                d.setLabelId(label.getLabelId());
                d.setLabelName(label.getLabelName());
                // The custom label name and size mirror the label name and the row's display size.
                d.setCustomLabelName(label.getLabelName());
                d.setCustomLabelSize(entity.getDisplaySize());
            }
        }
        return d;
    }

    // 用云端列表刷新列表缓存：先 upsert 云端项，再删除列表缓存中未出现在云端的记录。
    public void reconcileListCache(int userId, List<TemplateData> remoteAll) {
        // 1) upsert 云端全量
        upsertListCache(userId, remoteAll);
        Set<String> cloudIds = new HashSet<>();
        for (TemplateData d : remoteAll) {
            if (d != null && !TextUtils.isEmpty(d.getId())) {
                cloudIds.add(d.getId());
            }
        }
        // 2) 删缓存侧陈旧项：cloudId 为空或不在云端 cloudId 集合中即视为陈旧删除。
        List<JingTemplateEntity> cached = dao().queryListCache(userId);
        if (cached == null) {
            return;
        }
        for (JingTemplateEntity e : cached) {
            if (e == null) {
                continue;
            }
            String cid = e.getCloudId();
            // A cached row with an empty cloudId can never match a remote id, so it is always
            // deleted here.
            if (TextUtils.isEmpty(cid) || !cloudIds.contains(cid)) {
                dao().deleteById(e.getId());
            }
        }
    }

    // 按云端列表顺序插入或刷新列表缓存行；时间戳按列表顺序递减以保持排序。
    public void upsertListCache(int userId, List<TemplateData> remoteAll) {
        JingTemplateDao dao = dao();
        long baseTime = System.currentTimeMillis();
        for (int i = 0; i < remoteAll.size(); i++) {
            TemplateData item = remoteAll.get(i);
            // Null items and items without an id are skipped, but they still use up their index,
            // so the later offsets stay tied to their list positions.
            if (item == null || TextUtils.isEmpty(item.getId())) {
                continue;
            }
            JingTemplateEntity existing = dao.queryByCloudId(userId, item.getId(), 1);
            if (existing == null) {
                JingTemplateEntity e = new JingTemplateEntity();
                // A user 42 with cloud id "88" gets local id "c_42_88". upsertDetailCache builds
                // ids the same way.
                e.setLocalTemplateId("c_" + userId + "_" + item.getId());
                e.setUserId(userId);
                e.setCloudId(item.getId());
                int tid;
                try {
                    tid = Integer.parseInt(item.getId());
                } catch (NumberFormatException ignore) {
                    tid = 0;
                }
                e.setTemplateId(tid);
                e.setTemplateName(safe(item.getName()));
                e.setImageUrl(TemplateCoverPathRule.keepStoredCover("", safe(item.getUrl())));
                // The custom label size wins over the plain size. If both are empty, the result is
                // "".
                e.setDisplaySize(firstNonEmpty(item.getCustomLabelSize(), item.getSize()));
                e.setExcelFileFlag(item.getExcelFileFlag());
                int labelType;
                try {
                    labelType = TextUtils.isEmpty(item.getType()) ? 0 : Integer.parseInt(item.getType());
                } catch (NumberFormatException ignore) {
                    labelType = 0;
                }
                e.setLabelType(labelType);
                // List rows carry no template JSON. Only upsertDetailCache fills it in.
                e.setJson("");
                e.setSourceType(TemplateOfflineConstants.SOURCE_CLOUD_CACHE);
                e.setSyncStatus(TemplateOfflineConstants.SYNC_NONE);
                e.setTimeStamp(baseTime - i);
                dao.insert(e);
            } else {
                // 仅刷新展示字段
                dao.updateListDisplayFields(existing.getId(),
                        safe(item.getName()),
                        TemplateCoverPathRule.keepStoredCover(existing.getImageUrl(), safe(item.getUrl())),
                        firstNonEmpty(item.getCustomLabelSize(), item.getSize()),
                        item.getExcelFileFlag(),
                        existing.getLabelType(),
                        baseTime - i);
            }
        }
    }

    // 详情回写缓存。
    // 仅当详情自带非空 imageUrl 才覆盖封面；否则保留已有封面，避免写入空串。
    public void upsertDetailCache(JingTemplateEntity data, int userId, String cloudId) {
        JingTemplateDao dao = dao();
        // When cloudId is empty, the key is the template id as text. For example, template id 88
        // becomes "88", the same format the list cache uses.
        String key = TextUtils.isEmpty(cloudId) ? String.valueOf(data.getTemplateId()) : cloudId;
        // 先查列表行，再查详情行
        JingTemplateEntity listRow = dao.queryByCloudId(userId, key, 1);
        JingTemplateEntity detailRow = dao.queryByCloudId(userId, key, 2);
        JingTemplateEntity target;
        if (listRow != null) {
            target = listRow;
        } else if (detailRow != null) {
            target = detailRow;
        } else {
            target = new JingTemplateEntity();
        }
        // A new row gets its id and timestamp here. Existing rows keep their timestamp, so their
        // place in the list order does not move.
        if (listRow == null && detailRow == null) {
            target.setLocalTemplateId("c_" + userId + "_" + key);
            target.setTimeStamp(System.currentTimeMillis());
        }
        target.setUserId(userId);
        target.setCloudId(key);
        target.setTemplateId(data.getTemplateId());
        target.setTemplateName(safe(data.getTemplateName()));
        if (!TextUtils.isEmpty(data.getImageUrl())) {
            target.setImageUrl(data.getImageUrl());
        }
        target.setJson(safe(data.getJson()));
        target.setLabelList(data.getLabelList());
        target.setExcelFile(data.getExcelFile());
        target.setLabelType(data.getLabelType());
        target.setDisplaySize(resolveDisplaySize(data));
        // An attached Excel file forces the flag to 1. Otherwise the detail's own flag is kept.
        target.setExcelFileFlag(data.getExcelFile() == null ? data.getExcelFileFlag() : 1);
        target.setSourceType(TemplateOfflineConstants.SOURCE_CLOUD_CACHE);
        target.setSyncStatus(TemplateOfflineConstants.SYNC_NONE);
        target.setRetryCount(0);
        dao.insert(target);
    }

    public List<TemplateData> loadCacheForDisplay(int userId) {
        return mapList(dao().queryListCache(userId));
    }

    // 草稿附加到展示列表：
    // 已登录取该用户的草稿与绑定该用户的未登录草稿；未登录取绑定 lastLoginUserId 的未登录草稿。
    public List<TemplateData> loadDraftsForDisplay(boolean loggedIn, int userId, int lastLoginUserId) {
        JingTemplateDao dao = dao();
        List<JingTemplateEntity> drafts = new ArrayList<>();
        if (loggedIn) {
            addAll(drafts, dao.queryDraftsByUserId(userId));
            addAll(drafts, dao.queryUnloggedDrafts(userId));
        } else {
            addAll(drafts, dao.queryUnloggedDrafts(lastLoginUserId));
        }
        return mapList(drafts);
    }

    // 待同步草稿查询；是否可同步由 TemplateOfflineSyncRule 判定。
    public List<JingTemplateEntity> loadDraftsForSync(int userId) {
        // The same user id is passed for both query parameters, and each returned row is then
        // filtered again by the sync rules.
        List<JingTemplateEntity> drafts = dao().queryDraftsForSync(userId, userId);
        List<JingTemplateEntity> filtered = new ArrayList<>();
        for (JingTemplateEntity entity : drafts) {
            if (entity == null) {
                continue;
            }
            // 未登录草稿按 ownerUserId 判定归属
            if (entity.getUserId() == 0) {
                boolean sameGuestLifecycle = TemplateOfflineSyncRule.canSyncUnloggedDraft(entity.getOwnerUserId(), userId);
                if (sameGuestLifecycle) {
                    filtered.add(entity);
                }
                continue;
            }
            if (TemplateOfflineSyncRule.canSyncLoggedInDraft(entity.getUserId(), userId)) {
                filtered.add(entity);
            }
        }
        return filtered;
    }

    // ---- 内部辅助 ----

    private JingTemplateEntity findExistingDraft(DraftSaveRequest request) {
        JingTemplateDao dao = dao();
        if (!TextUtils.isEmpty(request.localTemplateId)) {
            JingTemplateEntity local = dao.queryByLocalTemplateId(request.localTemplateId);
            if (local != null) {
                return local;
            }
        }
        if (!TextUtils.isEmpty(request.cloudId)) {
            JingTemplateEntity cloudDetail = dao.queryByCloudId(request.userId, request.cloudId, 2);
            if (cloudDetail != null) {
                return cloudDetail;
            }
            if (request.userId == 0) {
                // 未登录时按 userId=0 再查一次
                return dao.queryByCloudId(0, request.cloudId, 2);
            }
        }
        return null;
    }

    /**
     * A null list gives an empty result, and null entries are dropped.
     */
    private List<TemplateData> mapList(List<JingTemplateEntity> entities) {
        List<TemplateData> result = new ArrayList<>();
        if (entities == null) {
            return result;
        }
        for (JingTemplateEntity entity : entities) {
            if (entity != null) {
                result.add(toTemplateData(entity));
            }
        }
        return result;
    }

    // 删除一组实体持有的封面文件。仅删除位于封面目录下的文件，避免误删用户相册中的原图。
    private void deleteCoverFiles(Context context, List<JingTemplateEntity> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        try {
            File coverDir = FileUtils.createTemplateCoverDir(context).getCanonicalFile();
            for (JingTemplateEntity entity : entities) {
                if (entity == null || TextUtils.isEmpty(entity.getImageUrl())) {
                    continue;
                }
                try {
                    File image = new File(entity.getImageUrl()).getCanonicalFile();
                    File parent = image.getParentFile();
                    if (parent != null && parent.equals(coverDir)) {
                        image.delete();
                    }
                } catch (Exception ignore) {
                    // 单个封面删除失败不影响其他文件
                }
            }
        } catch (Exception ignore) {
            // 目录解析失败时跳过文件清理
        }
    }

    /**
     * De-duplicates by primary id with a linear scan over target. The first occurrence is kept,
     * and null source entries are skipped.
     */
    private void addAll(List<JingTemplateEntity> target, List<JingTemplateEntity> source) {
        if (source == null) {
            return;
        }
        for (JingTemplateEntity entity : source) {
            if (entity == null) {
                continue;
            }
            boolean exists = false;
            for (JingTemplateEntity item : target) {
                if (item.getId() == entity.getId()) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                target.add(entity);
            }
        }
    }

    /**
     * Display size comes from the row itself, then from the first label's size, and is otherwise
     * "".
     */
    private static String resolveDisplaySize(JingTemplateEntity data) {
        if (!TextUtils.isEmpty(data.getDisplaySize())) {
            return data.getDisplaySize();
        }
        if (data.getLabelList() != null && !data.getLabelList().isEmpty()
                && data.getLabelList().get(0) != null) {
            return safe(data.getLabelList().get(0).getLabelSize());
        }
        return "";
    }

    private static String firstNonEmpty(String primary, String fallback) {
        return !TextUtils.isEmpty(primary) ? primary : safe(fallback);
    }

    private static String safe(String value) {
        return value == null ? "" : value;
    }

    /**
     * The DAO is fetched from the database singleton on every call, and none is cached in a field.
     */
    private JingTemplateDao dao() {
        return MakeidDB.instance().getJingTemplateDao();
    }
}
