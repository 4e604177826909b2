/*
 * Uploads a signed-in user's offline template drafts to the cloud one at a time, and only after
 * login, privacy consent and network checks pass. trySync snapshots the store's drafts as
 * SyncItems and lets TemplateOfflineSyncRule choose those that fit the remaining cloud quota.
 * syncNext then walks that list by index: it turns the cover into a remote URL, batch-uploads
 * local layer images, and posts the template as new or as an overwrite, and each callback moves on
 * to the next index. The running flag gives the work to one run at a time; calls made meanwhile
 * set pendingRetry, and finishRun starts a single rerun. While the network is down, delayed
 * retries are posted on the main thread.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.offline;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.JingTemplateEntity;
import com.base.model.utils.GsonUtils;
import com.base.model.utils.NetWorkUtils;
import com.ixvodor.views_editor_layout.utils.LanguageUtils;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.template.TemplateDataFactory;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.entity.UploadCoverTemplateData;
import com.ixvodor.wewinprinterprofessional.entity.UploadNewTemplateData;
import com.ixvodor.wewinprinterprofessional.event.TemplateSavedRefreshEvent;
import com.ixvodor.wewinprinterprofessional.helper.EditorHelper;
import com.ixvodor.wewinprinterprofessional.privacy.PrivacyConsentRepository;
import com.ixvodor.wewinprinterprofessional.upFile.UpLoadFile;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

/**
 * 模板离线保存后台同步管理器。
 * <p>
 * 仅在用户已登录且隐私协议已同意的前提下，将本地草稿上传到云端。
 * </p>
 */
public final class TemplateOfflineSyncManager {

    private static final TemplateOfflineSyncManager INSTANCE = new TemplateOfflineSyncManager();
    /**
     * Backoff delays, indexed by networkNotReadyAttempt. Once all three are used, no more retries
     * are scheduled until clearNetworkNotReadyRetry resets the counter, which happens when a run
     * starts or the state is reset.
     */
    private static final long[] NETWORK_NOT_READY_RETRY_DELAYS_MS = {500L, 1500L, 3000L};

    /**
     * Lock for a sync run. trySync takes it by compareAndSet; finishRun, resetSyncState and the
     * no-user exit in trySync release it.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Records that trySync was called while a run held the lock, so that finishRun starts one more
     * run.
     */
    private final AtomicBoolean pendingRetry = new AtomicBoolean(false);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable networkNotReadyRetryRunnable = this::runNetworkNotReadyRetry;
    /**
     * -1 means not loaded yet; ensureCloudTotalLoaded fills it from the store for the current
     * user.
     */
    private int lastCloudTotal = -1;
    /**
     * Per-run flags, cleared when a run starts; if either is set, finishRun posts a refresh event.
     */
    private boolean syncedAny;
    private boolean listNeedsRefresh;
    /**
     * Allows only one delayed retry callback to be pending at a time.
     */
    private boolean networkNotReadyRetryPosted;
    private int networkNotReadyAttempt;
    private Context retryContext;
    /**
     * Selection list of the run that currently owns the lock; null after a reset. A run whose list
     * no longer matches stops at its next step.
     */
    private volatile List<TemplateOfflineSyncRule.SyncItem> activeRun;

    private TemplateOfflineSyncManager() {
    }

    public static TemplateOfflineSyncManager get() {
        return INSTANCE;
    }

    /** 设置云端模板数量并持久化 */
    public void setLastCloudTotal(int total) {
        // Negative totals are clamped to 0, so persistLastCloudTotal, which skips only values
        // below 0, always writes here.
        lastCloudTotal = Math.max(total, 0);
        persistLastCloudTotal();
    }

    /** 清除云端数量缓存 */
    public void resetCloudTotal() {
        // This does not persist anything; the next getLastCloudTotal reloads the stored value for
        // the current user.
        lastCloudTotal = -1;
    }

    /** 重置内存态并取消网络重试调度 */
    public void resetSyncState() {
        // Also releases the run lock and drops any queued rerun, so the next trySync starts a
        // fresh run. A run still in progress stops at its next step.
        lastCloudTotal = -1;
        activeRun = null;
        pendingRetry.set(false);
        running.set(false);
        clearNetworkNotReadyRetry();
    }

    /** 获取缓存的云端模板数量 */
    public int getLastCloudTotal() {
        ensureCloudTotalLoaded();
        // The clamp reports 0 if the loaded value is still negative.
        return Math.max(lastCloudTotal, 0);
    }

    private void ensureCloudTotalLoaded() {
        // Loads only while the cache is negative, so a cached value from one user stays in place
        // until resetCloudTotal or resetSyncState clears it.
        if (lastCloudTotal >= 0) {
            return;
        }
        Application application = BaseApplication.getInstance();
        int userId = TemplateOfflineStore.get().currentUserId(application);
        lastCloudTotal = TemplateOfflineStore.get().loadLastCloudTotal(application, userId);
    }

    private void persistLastCloudTotal() {
        if (lastCloudTotal < 0) {
            return;
        }
        Application application = BaseApplication.getInstance();
        int userId = TemplateOfflineStore.get().currentUserId(application);
        TemplateOfflineStore.get().saveLastCloudTotal(application, userId, lastCloudTotal);
    }

    /**
     * 统计当前可展示/可同步的本地草稿数量。
     * <p>
     * 已登录走当前用户草稿；未登录但已登录过一次时兜底同账号草稿。
     * </p>
     */
    public int pendingDraftCount(Context context) {
        // scheduleNetworkNotReadyRetry also uses this count, to skip retries when nothing is
        // waiting.
        if (!BaseApplication.isLogin()) {
            int ownerUserId = TemplateOfflineStore.get().lastLoginUserId(context);
            return TemplateOfflineStore.get()
                    .loadDraftsForDisplay(false, 0, ownerUserId).size();
        }
        int userId = TemplateOfflineStore.get().currentUserId(context);
        return TemplateOfflineStore.get().loadDraftsForSync(userId).size();
    }

    /**
     * 触发后台同步。
     */
    public void trySync(Context context) {
        trySync(context, TemplateOfflineStore.get().currentUserId(context));
    }

    /**
     * 触发后台同步；userId &lt;= 0 时取当前用户。
     */
    public void trySync(Context context, int userId) {
        // The gates run before the lock is taken, so a rejected or offline call never queues a
        // rerun through pendingRetry.
        if (!BaseApplication.isLogin()) {
            return;
        }
        // The application context is used because it is stored in retryContext and carried through
        // asynchronous upload callbacks.
        Context appContext = context == null ? BaseApplication.getInstance() : context.getApplicationContext();
        if (appContext == null) {
            return;
        }
        if (!PrivacyConsentRepository.INSTANCE.isAccepted(appContext)) {
            return;
        }
        if (!NetWorkUtils.isNetworkConnected(appContext)) {
            // 网络暂未就绪时按退避间隔延迟重试
            scheduleNetworkNotReadyRetry(appContext);
            return;
        }
        // Only the caller that flips running from false to true continues; any other caller just
        // asks for one rerun after the current run.
        if (!running.compareAndSet(false, true)) {
            pendingRetry.set(true);
            return;
        }
        // Starting a run cancels any posted network retry and resets the backoff to its first
        // delay.
        clearNetworkNotReadyRetry();
        if (userId <= 0) {
            userId = TemplateOfflineStore.get().currentUserId(appContext);
        }
        if (userId <= 0) {
            // The lock is released here because finishRun will not be reached on this path;
            // pendingRetry stays set.
            running.set(false);
            return;
        }
        syncedAny = false;
        listNeedsRefresh = false;
        // Snapshot taken for this run. hasCloudId marks drafts already in the cloud, which
        // selectForSync lets past the quota.
        List<JingTemplateEntity> drafts = TemplateOfflineStore.get().loadDraftsForSync(userId);
        List<TemplateOfflineSyncRule.SyncItem> rules = new ArrayList<>();
        for (JingTemplateEntity draft : drafts) {
            rules.add(new TemplateOfflineSyncRule.SyncItem(draft.getLocalTemplateId(), draft.getTimeStamp(),
                    draft.getSyncStatus(), !TextUtils.isEmpty(draft.getCloudId())));
        }
        // Example: with a limit of 50 and a cached total of 48, at most two drafts without a cloud
        // id are chosen, plus every candidate that has one.
        List<TemplateOfflineSyncRule.SyncItem> selected = TemplateOfflineSyncRule.selectForSync(
                rules, getLastCloudTotal(), TemplateOfflineConstants.CLOUD_LIMIT);
        // Marks this run. syncNext and handleUploadResult compare by reference, so after a reset
        // (null) or a newer run this list stops matching.
        activeRun = selected;
        syncNext(appContext, userId, drafts, selected, 0);
    }

    private void syncNext(Context context, int currentUserId, List<JingTemplateEntity> drafts,
                          List<TemplateOfflineSyncRule.SyncItem> selected, int index) {
        if (selected != activeRun) {
            // This run was reset; the lock now belongs to a newer run.
            return;
        }
        if (index >= selected.size()) {
            finishRun(context);
            return;
        }
        TemplateOfflineSyncRule.SyncItem item = selected.get(index);
        // findDraft falls back to the store if the snapshot lacks the id; if it is still not
        // found, the item is skipped.
        JingTemplateEntity entity = findDraft(drafts, item.localTemplateId);
        if (entity == null) {
            syncNext(context, currentUserId, drafts, selected, index + 1);
            return;
        }
        // SYNC_ING is set before the asynchronous work, keeping the retry count. selectForSync
        // still accepts SYNC_ING, so a draft left in this state by an interrupted run is picked up
        // again.
        TemplateOfflineStore.get().markSyncState(entity, TemplateOfflineConstants.SYNC_ING, entity.getRetryCount());
        // The steps chain through callbacks: cover, then layer images, then upload, then
        // handleUploadResult, then syncNext(index + 1). Each draft finishes before the next one
        // starts.
        ensureRemoteCover(context, entity, imageUrl ->
                ensureRemoteLayerImages(context, currentUserId, drafts, selected, index, entity, imageUrl));
    }

    /**
     * 上传前补齐封面：本地路径需先上传得到 http 地址。
     */
    private void ensureRemoteCover(Context context, JingTemplateEntity entity, OnCoverReady onCoverReady) {
        String imageUrl = entity.getImageUrl();
        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("http://") && !imageUrl.startsWith("https://")) {
            File file = new File(imageUrl);
            // A missing or undecodable cover file does not fail the draft; the upload continues
            // with an empty cover.
            if (!file.exists()) {
                onCoverReady.onReady("");
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(imageUrl);
            if (bitmap == null) {
                onCoverReady.onReady("");
                return;
            }
            // The first callback does nothing, the second continues with an empty cover, and the
            // third forwards the URL it receives.
            EditorHelper.uploadPreviewUrl(bitmap, () -> {
            }, () -> onCoverReady.onReady(""), onCoverReady::onReady);
            return;
        }
        onCoverReady.onReady(imageUrl);
    }

    private void ensureRemoteLayerImages(Context context, int currentUserId, List<JingTemplateEntity> drafts,
                                         List<TemplateOfflineSyncRule.SyncItem> selected, int index,
                                         JingTemplateEntity entity, String imageUrl) {
        // Stored JSON may be Base64; decodeJson gives plain JSON when it can, and parseDetail
        // returns null for anything else.
        String rawJson = decodeJson(entity.getJson());
        TemplateDetailBean detailBean = parseDetail(rawJson);
        List<String> localPaths = EditorHelper.collectLocalImagePaths(detailBean);
        // If there are no local images to upload, the template is uploaded straight away with the
        // decoded JSON.
        if (localPaths.isEmpty()) {
            uploadEntity(context, currentUserId, drafts, selected, index, entity, imageUrl, rawJson);
            return;
        }
        // Makes the listener advance the chain at most once, even if success and failed both fire
        // or one fires twice.
        AtomicBoolean notified = new AtomicBoolean(false);
        UpLoadFile.uploadBatchImage(rawJson, "image", localPaths, new UpLoadFile.UploadBatchListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String json) {
                if (!notified.compareAndSet(false, true)) {
                    return;
                }
                // An empty response falls back to rawJson. The result is saved to the draft first,
                // so the stored draft keeps it even if the template upload then fails.
                String resolvedJson = TextUtils.isEmpty(json) ? rawJson : json;
                TemplateOfflineStore.get().updateDraftJson(entity, resolvedJson);
                uploadEntity(context, currentUserId, drafts, selected, index, entity, imageUrl, resolvedJson);
            }

            @Override
            public void failed() {
                if (!notified.compareAndSet(false, true)) {
                    return;
                }
                // A failed image upload counts as a failed attempt: the retry count goes up by
                // one, the draft is marked SYNC_FAIL, and the run moves on.
                int retryCount = TemplateOfflineSyncRule.nextRetryCount(entity.getRetryCount());
                TemplateOfflineStore.get().markSyncState(entity, TemplateOfflineConstants.SYNC_FAIL, retryCount);
                syncNext(context, currentUserId, drafts, selected, index + 1);
            }
        });
    }

    private static TemplateDetailBean parseDetail(String json) {
        // Only text starting with "{" is parsed; Gson errors give null.
        if (TextUtils.isEmpty(json) || !json.startsWith("{")) {
            return null;
        }
        try {
            return GsonUtils.fromJson(json, TemplateDetailBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    private static String decodeJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        if (json.startsWith("{")) {
            return json;
        }
        try {
            // An invalid Base64 string makes decode throw; that is caught, and the input is
            // returned unchanged.
            String decoded = new String(Base64.decode(json, Base64.NO_WRAP), StandardCharsets.UTF_8);
            if (!TextUtils.isEmpty(decoded) && decoded.startsWith("{")) {
                return decoded;
            }
        } catch (Exception ignored) {
        }
        return json;
    }

    private void uploadEntity(Context context, int currentUserId, List<JingTemplateEntity> drafts,
                              List<TemplateOfflineSyncRule.SyncItem> selected, int index,
                              JingTemplateEntity entity, String imageUrl, String json) {
        // Reverses decodeJson: plain JSON becomes NO_WRAP Base64, and text not starting with "{"
        // passes through. Only the new-template request uses uploadJson; the overwrite request
        // below passes json.
        String uploadJson = encodeJson(json);
        // Only the first label in the list is used.
        JingLabelInfo labelInfo = entity.getLabelList() == null || entity.getLabelList().isEmpty()
                ? null : entity.getLabelList().get(0);

        // A draft without a cloud id is created as a new cloud template; otherwise it overwrites
        // the cloud template with that id.
        if (TextUtils.isEmpty(entity.getCloudId())) {
            UploadNewTemplateData data = new UploadNewTemplateData();
            data.setLanguageType(LanguageUtils.checkLanguageType());
            data.setTemplateName(entity.getTemplateName());
            data.setImageUrl(imageUrl);
            data.setJson(uploadJson);
            data.setLabelType(String.valueOf(entity.getLabelType()));
            data.setExcelFileFlag(entity.getExcelFileFlag());
            // An attached Excel file forces the flag to 1, whatever the stored flag was.
            if (entity.getExcelFile() != null) {
                data.setExcelFileId(entity.getExcelFile().getFileId());
                data.setExcelFileFlag(1);
            }
            if (labelInfo != null) {
                // A custom label sends id "0" and its own name; a standard label sends its id and
                // an empty name.
                data.setLabelId(labelInfo.isCustom() ? "0" : labelInfo.getLabelId());
                data.setLabelWidth(labelInfo.getWidth());
                data.setLabelHeight(labelInfo.getHeight());
                data.setCustomLabelName(labelInfo.isCustom() ? labelInfo.getLabelName() : "");
                data.setCustomLabelSize(!TextUtils.isEmpty(entity.getDisplaySize())
                        ? entity.getDisplaySize() : EditorHelper.buildCustomLabelSize(labelInfo, labelInfo.getWidth()));
            }
            // Success means a non-null response, and the new template id becomes the draft's cloud
            // id.
            TemplateDataFactory.get().uploadNewSaveTemplate(data, entity.getTemplateName(),
                    (response, code, errorMessage) -> handleUploadResult(context, currentUserId, drafts, selected, index,
                            entity, response != null, response == null ? null : response.getTemplateId(), code));
            return;
        }

        // With no label, the overwrite sends width and height 0 and size value "0".
        float width = labelInfo == null ? 0 : labelInfo.getWidth();
        float height = labelInfo == null ? 0 : labelInfo.getHeight();
        String sizeValue = labelInfo == null ? "0" : labelInfo.isCustom() ? "0" : labelInfo.getLabelId();
        UploadCoverTemplateData data = UploadCoverTemplateData.create(width, height, sizeValue,
                entity.getCloudId(), entity.getTemplateName(), imageUrl, json == null ? "" : json,
                labelInfo != null && labelInfo.isCustom() ? labelInfo.getLabelName() : "",
                !TextUtils.isEmpty(entity.getDisplaySize()) ? entity.getDisplaySize()
                        : labelInfo == null ? "" : EditorHelper.buildCustomLabelSize(labelInfo, labelInfo.getWidth()));
        data.setExcelFileFlag(entity.getExcelFileFlag());
        if (entity.getExcelFile() != null) {
            data.setExcelFileId(entity.getExcelFile().getFileId());
            data.setExcelFileFlag(1);
        }
        TemplateDataFactory.get().uploadCoverSaveTemplate(data, entity.getTemplateName(),
                (response, code, errorMessage) -> handleUploadResult(context, currentUserId, drafts, selected, index,
                        entity, response != null, entity.getCloudId(), code));
    }

    private void handleUploadResult(Context context, int currentUserId, List<JingTemplateEntity> drafts,
                                    List<TemplateOfflineSyncRule.SyncItem> selected, int index,
                                    JingTemplateEntity entity, boolean success, String cloudId, int code) {
        // Success needs a response, a non-empty cloud id, and a code that is not the cloud-limit
        // code.
        if (success && !TextUtils.isEmpty(cloudId) && !TemplateOfflineSyncRule.isCloudLimitReached(code)) {
            boolean wasLocalDraft = TextUtils.isEmpty(entity.getCloudId());
            TemplateOfflineStore.get().markSynced(entity, cloudId, currentUserId);
            // Only a draft that had no cloud id takes up a cloud slot, so only then is the cached
            // total incremented and persisted.
            if (wasLocalDraft) {
                ensureCloudTotalLoaded();
                if (lastCloudTotal >= 0) {
                    setLastCloudTotal(lastCloudTotal + 1);
                }
            }
            syncedAny = true;
            syncNext(context, currentUserId, drafts, selected, index + 1);
            return;
        }
        // Quota full: the total is pinned to the limit, and the draft goes back to SYNC_PENDING
        // without a retry increment. The run then ends, skipping the remaining selected items,
        // overwrites included.
        if (TemplateOfflineSyncRule.isCloudLimitReached(code)) {
            setLastCloudTotal(TemplateOfflineConstants.CLOUD_LIMIT);
            TemplateOfflineStore.get().markSyncState(entity, TemplateOfflineConstants.SYNC_PENDING, entity.getRetryCount());
            listNeedsRefresh = true;
            // Finishes only if this run still owns the lock, so a reset run cannot release a newer
            // run's lock.
            if (selected == activeRun) {
                finishRun(context);
            }
            return;
        }
        int retryCount = TemplateOfflineSyncRule.nextRetryCount(entity.getRetryCount());
        TemplateOfflineStore.get().markSyncState(entity, TemplateOfflineConstants.SYNC_FAIL, retryCount);
        syncNext(context, currentUserId, drafts, selected, index + 1);
    }

    private void finishRun(Context context) {
        // The lock is released before the rerun so that trySync can take it again.
        running.set(false);
        if (syncedAny || listNeedsRefresh) {
            EventBus.getDefault().post(new TemplateSavedRefreshEvent());
        }
        // compareAndSet consumes the flag, so any number of calls queued during the run lead to a
        // single rerun for the current user.
        if (pendingRetry.compareAndSet(true, false)) {
            trySync(context);
        }
    }

    private void scheduleNetworkNotReadyRetry(Context context) {
        // Example: the first offline call waits 500 ms, the next ones 1500 ms and 3000 ms, and a
        // fourth call schedules nothing.
        if (networkNotReadyRetryPosted
                || networkNotReadyAttempt >= NETWORK_NOT_READY_RETRY_DELAYS_MS.length
                || pendingDraftCount(context) <= 0) {
            return;
        }
        retryContext = context.getApplicationContext();
        long delayMs = NETWORK_NOT_READY_RETRY_DELAYS_MS[networkNotReadyAttempt];
        networkNotReadyAttempt++;
        networkNotReadyRetryPosted = true;
        mainHandler.postDelayed(networkNotReadyRetryRunnable, delayMs);
    }

    private void runNetworkNotReadyRetry() {
        // The flag is cleared before trySync, so if the network is still down that call can post
        // the next delay.
        networkNotReadyRetryPosted = false;
        Context context = retryContext == null ? BaseApplication.getInstance() : retryContext;
        trySync(context);
    }

    private void clearNetworkNotReadyRetry() {
        mainHandler.removeCallbacks(networkNotReadyRetryRunnable);
        networkNotReadyRetryPosted = false;
        networkNotReadyAttempt = 0;
        retryContext = null;
    }

    private JingTemplateEntity findDraft(List<JingTemplateEntity> drafts, String localTemplateId) {
        for (JingTemplateEntity entity : drafts) {
            // localTemplateId must not be null, since equals is called on it.
            if (localTemplateId.equals(entity.getLocalTemplateId())) {
                return entity;
            }
        }
        return TemplateOfflineStore.get().findByLocalTemplateId(localTemplateId);
    }

    private static String encodeJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        if (!json.startsWith("{")) {
            return json;
        }
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private interface OnCoverReady {
        void onReady(String imageUrl);
    }
}
