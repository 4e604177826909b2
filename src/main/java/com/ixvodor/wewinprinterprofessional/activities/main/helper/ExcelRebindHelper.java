/*
 * Decides whether a template bound to an Excel source can open with a usable local copy, and if
 * not, tries to find that file in the user's cloud Excel list and download it before the editor
 * opens. prepareEditorExcelSource is the entry point. It feeds the binding, login and local-cache
 * checks into decideBeforeCloudLookup, then either reports at once or queries the cloud list,
 * matches an entry with findCloudExcel and downloads it in downloadExcelSource, which records the
 * file in the Excel file table. Every result reaches the caller through notifyPrepareResult, which
 * posts to one main-looper Handler that is created lazily and shared by all calls. The class also
 * turns raw template text, plain or Base64, into a TemplateDetailBean.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.base.model.download.DownLoadManager;
import com.base.model.download.ProgressCallBack;
import com.base.model.entity.ExcelListBean;
import com.base.model.entity.ExcelRowBean;
import com.base.model.entity.JingBaseResponse;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.ExcelFileInfo;
import com.base.model.utils.CacheUtils;
import com.base.model.utils.FileUtils;
import com.base.model.utils.GsonUtils;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

/**
 * 统一处理模板带 Excel 源缺失时的重绑流程
 */
public final class ExcelRebindHelper {
    /**
     * The boolean passed by the prepareExcelSource wrappers is true when the result was
     * NEED_REBIND or NEED_LOGIN_THEN_RETRY, and false for LOAD_OK.
     */
    public interface ExcelSourcePrepareCallback {
        void onComplete(boolean needsActionDialog);
    }

    public interface ExcelPrepareCallback {
        void onComplete(ExcelPrepareResult result);
    }

    /**
     * Created lazily by getMainHandler and reused for every result post.
     */
    private static Handler mainHandler;

    private ExcelRebindHelper() {
    }

    /**
     * A template counts as bound when it has a non-empty excelPath or when any non-null layer
     * reports isMatchExcel; a null template is never bound.
     */
    public static boolean hasExcelBinding(TemplateDetailBean templateDetailBean) {
        if (templateDetailBean == null) {
            return false;
        }
        if (!isStringEmpty(templateDetailBean.getExcelPath())) {
            return true;
        }
        if (templateDetailBean.getLayers() == null) {
            return false;
        }
        for (TemplateDetailBean.LayersDTO layer : templateDetailBean.getLayers()) {
            if (layer != null && layer.isMatchExcel()) {
                return true;
            }
        }
        return false;
    }


    public static boolean isRemoteExcelPath(String excelPath) {
        if (isStringEmpty(excelPath)) {
            return false;
        }
        String normalizedPath = excelPath.trim();
        return normalizedPath.regionMatches(true, 0, "http://", 0, 7)
                || normalizedPath.regionMatches(true, 0, "https://", 0, 8);
    }

    /**
     * 判断模板是否引用了云端Excel资源。
     *
     * @param templateDetailBean 模板详情
     * @param excelListBean      云端Excel匹配结果
     * @return true 表示模板引用了云端Excel
     */
    public static boolean hasCloudHint(TemplateDetailBean templateDetailBean, ExcelListBean excelListBean) {
        // A cloud hint exists when the entry carries a remote fileUrl or any non-empty fileId;
        // failing that, the template's own excelPath must be remote.
        if (excelListBean != null && (isRemoteExcelPath(excelListBean.getFileUrl()) || !isStringEmpty(excelListBean.getFileId()))) {
            return true;
        }
        return templateDetailBean != null && isRemoteExcelPath(templateDetailBean.getExcelPath());
    }

    /**
     * 根据登录态、本地可用性和云端引用情况，决定预加载阶段的下一步动作。
     *
     * @param hasExcelBinding 模板是否绑定了Excel
     * @param isLogin         当前是否已登录
     * @param localExcelAvailable 本地Excel是否可用
     * @param hasCloudExcelHint   是否存在可查询的云端Excel
     * @return Excel预加载结果
     */
    public static ExcelPrepareResult decideBeforeCloudLookup(
            boolean hasExcelBinding,
            boolean isLogin,
            boolean localExcelAvailable,
            boolean hasCloudExcelHint) {
        // The order matters. No binding, or a usable local file, ends with LOAD_OK before login is
        // even checked. When logged out, a cloud hint asks for login and no hint asks for a
        // rebind. When logged in with nothing local, the flow goes on to the cloud lookup. For
        // example, bound, logged out, not local and with a hint gives NEED_LOGIN_THEN_RETRY.
        if (!hasExcelBinding || localExcelAvailable) {
            return ExcelPrepareResult.LOAD_OK;
        }
        if (!isLogin) {
            return hasCloudExcelHint
                    ? ExcelPrepareResult.NEED_LOGIN_THEN_RETRY
                    : ExcelPrepareResult.NEED_REBIND;
        }
        return ExcelPrepareResult.LOOKUP_CLOUD;
    }

    /**
     * 解析用于查询本地 Excel 缓存记录的主键地址。
     */
    public static String resolveQueryPath(TemplateDetailBean templateDetailBean, ExcelListBean excelListBean) {
        // The cache key prefers the entry's fileUrl even when it is not remote, then falls back to
        // the template's excelPath, then to an empty string. isExcelSourceMissing and
        // downloadExcelSource both treat the empty string as having no key.
        if (excelListBean != null && !isStringEmpty(excelListBean.getFileUrl())) {
            return excelListBean.getFileUrl();
        }
        return templateDetailBean != null && !isStringEmpty(templateDetailBean.getExcelPath())
                ? templateDetailBean.getExcelPath()
                : "";
    }

    /**
     * 解析真正用于下载的远程 Excel 地址。
     * 优先沿用 excelListBean 已匹配到的远程地址。
     */
    public static String resolveDownloadUrl(TemplateDetailBean templateDetailBean, ExcelListBean excelListBean) {
        // Unlike resolveQueryPath, this accepts only remote addresses, so an entry with a local
        // fileUrl is skipped in favour of a remote template excelPath; an empty result means there
        // is nothing to download.
        if (excelListBean != null && isRemoteExcelPath(excelListBean.getFileUrl())) {
            return excelListBean.getFileUrl();
        }
        if (templateDetailBean != null && isRemoteExcelPath(templateDetailBean.getExcelPath())) {
            return templateDetailBean.getExcelPath();
        }
        return "";
    }

    /**
     * 将已经匹配到的云端Excel地址同步回模板详情。
     *
     * @param templateDetailBean 模板详情
     * @param cloudExcelBean     匹配到的云端Excel
     */
    public static void applyMatchedCloudExcelPath(TemplateDetailBean templateDetailBean, ExcelListBean cloudExcelBean) {
        // The path is written only when the matched URL is remote and differs from the current
        // one, so an entry with a local path never overwrites the template.
        if (templateDetailBean != null
                && cloudExcelBean != null
                && isRemoteExcelPath(cloudExcelBean.getFileUrl())
                && !sameText(templateDetailBean.getExcelPath(), cloudExcelBean.getFileUrl())) {
            templateDetailBean.setExcelPath(cloudExcelBean.getFileUrl());
        }
    }

    /**
     * With no preferred entry, only the two template-path passes of findCloudExcel apply.
     */
    public static ExcelListBean findExcelFileByTemplatePath(String excelPath, List<ExcelListBean> excelListBeans) {
        return findCloudExcel(excelPath, null, excelListBeans);
    }

    /**
     * 在云端Excel列表中匹配当前模板绑定的Excel。
     *
     * @param excelPath     模板自身记录的Excel地址
     * @param preferredBean 图层上已持有的云端Excel
     * @param excelListBeans 云端Excel列表
     * @return 匹配到的Excel，未匹配时返回 null
     */
    public static ExcelListBean findCloudExcel(String excelPath, ExcelListBean preferredBean, List<ExcelListBean> excelListBeans) {
        if (excelListBeans == null) {
            return null;
        }
        // The passes run in priority order and each returns its first hit, skipping null entries:
        // the preferred fileId, then the preferred remote fileUrl, then the template's remote path
        // against fileUrl, then the local file name.
        if (preferredBean != null && !isStringEmpty(preferredBean.getFileId())) {
            for (ExcelListBean excelListBean : excelListBeans) {
                if (excelListBean != null && sameText(preferredBean.getFileId(), excelListBean.getFileId())) {
                    return excelListBean;
                }
            }
        }
        if (preferredBean != null && isRemoteExcelPath(preferredBean.getFileUrl())) {
            for (ExcelListBean excelListBean : excelListBeans) {
                if (excelListBean != null && sameText(preferredBean.getFileUrl(), excelListBean.getFileUrl())) {
                    return excelListBean;
                }
            }
        }
        if (isRemoteExcelPath(excelPath)) {
            for (ExcelListBean excelListBean : excelListBeans) {
                if (excelListBean != null && sameText(excelPath, excelListBean.getFileUrl())) {
                    return excelListBean;
                }
            }
        }
        // A local path is cut to its last segment and compared with both name fields, so
        // "C:\data\list.xlsx" matches an entry whose fileName or fileOriginalName is "list.xlsx".
        if (!isRemoteExcelPath(excelPath) && !isStringEmpty(excelPath)) {
            String targetFileName = resolveLocalFileName(excelPath);
            for (ExcelListBean excelListBean : excelListBeans) {
                if (excelListBean != null
                        && (sameText(targetFileName, excelListBean.getFileName())
                        || sameText(targetFileName, excelListBean.getFileOriginalName()))) {
                    return excelListBean;
                }
            }
        }
        return null;
    }

    public static boolean isExcelSourceMissing(Context context, TemplateDetailBean templateDetailBean) {
        return isExcelSourceMissing(context, templateDetailBean, null);
    }

    /**
     * The file counts as missing if any link fails for a bound template: no cached user info, no
     * query key, no row for that key and user id, an empty localPath, or a localPath whose file is
     * gone. An unbound template is never missing.
     */
    public static boolean isExcelSourceMissing(Context context, TemplateDetailBean templateDetailBean, ExcelListBean excelListBean) {
        boolean hasExcelBinding = hasExcelBinding(templateDetailBean);
        if (!hasExcelBinding) return false;
        UserInfoBean.UserInfoDTO userInfo = readUserInfo(context);
        if (userInfo == null) return true;
        String excelPath = resolveQueryPath(templateDetailBean, excelListBean);
        if (isStringEmpty(excelPath)) return true;
        ExcelFileInfo excelFileInfo = MakeidDB.instance().getExcelFileDao().queryExcelFile(excelPath, userInfo.getUserId());
        if (excelFileInfo == null || TextUtils.isEmpty(excelFileInfo.getLocalPath())) return true;
        return !FileUtils.isFileExists(excelFileInfo.getLocalPath());
    }

    /**
     * Collapses the result to a boolean, because LOOKUP_CLOUD is never delivered to a callback.
     */
    public static void prepareExcelSource(Context context, TemplateDetailBean templateDetailBean, ExcelSourcePrepareCallback callback) {
        prepareEditorExcelSource(context, templateDetailBean, null,
                result -> callback.onComplete(result.needExcelRebind() || result.needLoginThenRetry()));
    }

    public static void prepareExcelSource(Context context, TemplateDetailBean templateDetailBean, ExcelListBean excelListBean, ExcelSourcePrepareCallback callback) {
        prepareEditorExcelSource(context, templateDetailBean, excelListBean,
                result -> callback.onComplete(result.needExcelRebind() || result.needLoginThenRetry()));
    }

    /**
     * Delegates exactly as prepareExcelSource does, without an entry hint.
     */
    public static void prepareSharedTemplateExcelSource(Context context, TemplateDetailBean templateDetailBean, ExcelSourcePrepareCallback callback) {
        prepareEditorExcelSource(context, templateDetailBean, null,
                result -> callback.onComplete(result.needExcelRebind() || result.needLoginThenRetry()));
    }

    /**
     * 模板打开编辑器前的统一Excel预处理入口。
     * 已登录时会按“本地源有效 -> 云端匹配 -> 下载更新”的顺序处理，并在结果可用时把远程地址写回模板数据。
     *
     * @param context            上下文
     * @param templateDetailBean 模板详情
     * @param excelListBean      打开入口携带的Excel提示
     * @param callback           处理结果回调
     */
    public static void prepareEditorExcelSource(Context context, TemplateDetailBean templateDetailBean, ExcelListBean excelListBean, ExcelPrepareCallback callback) {
        // Because of the &&, an unbound template skips the user-info and database reads that the
        // local check would otherwise do.
        boolean hasExcelBinding = hasExcelBinding(templateDetailBean);
        ExcelPrepareResult prepareResult = decideBeforeCloudLookup(
                hasExcelBinding,
                BaseApplication.isLogin(),
                hasExcelBinding && !isExcelSourceMissing(context, templateDetailBean, excelListBean),
                hasCloudHint(templateDetailBean, excelListBean));
        // Every result except LOOKUP_CLOUD is final here; on LOAD_OK, a remote URL carried by the
        // entry is still written back into the template.
        if (prepareResult != ExcelPrepareResult.LOOKUP_CLOUD) {
            if (prepareResult == ExcelPrepareResult.LOAD_OK) {
                applyMatchedCloudExcelPath(templateDetailBean, excelListBean);
            }
            notifyPrepareResult(callback, prepareResult);
            return;
        }

        // A remote URL already carried by the entry skips the list query and goes straight to the
        // download step.
        if (excelListBean != null && isRemoteExcelPath(excelListBean.getFileUrl())) {
            applyMatchedCloudExcelPath(templateDetailBean, excelListBean);
            downloadExcelSource(context, templateDetailBean, excelListBean, callback);
            return;
        }

        // The list is requested on the io scheduler and handled on the main thread; a failed
        // request is reported as NEED_REBIND.
        HttpRepository.getInstance().queryExcelList(1, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> handleCloudExcelListResponse(context, templateDetailBean, excelListBean, callback, rsp),
                        throwable -> notifyPrepareResult(callback, ExcelPrepareResult.NEED_REBIND));
    }

    /**
     * True only when logged in, bound, and the template has its own non-empty excelPath; a binding
     * that exists only through layers is not enough.
     */
    static boolean requiresSharedExcelDownload(TemplateDetailBean templateDetailBean, boolean isLogin) {
        return isLogin && hasExcelBinding(templateDetailBean) && !isStringEmpty(templateDetailBean.getExcelPath());
    }

    public static String normalizeTemplateJson(String rawContent) {
        if (TextUtils.isEmpty(rawContent)) {
            return "";
        }
        // Every BOM character and the surrounding whitespace are removed first. Text starting with
        // '{' is returned as it is; otherwise a Base64 decode is tried, and then a Gson parse.
        String normalized = rawContent.replace("\uFEFF", "").trim();
        if (TextUtils.isEmpty(normalized)) {
            return "";
        }
        if (normalized.startsWith("{")) {
            return normalized;
        }
        try {
            // The decoded bytes use the platform default charset; a decode error falls through to
            // the Gson check.
            String decoded = new String(Base64.decode(normalized, Base64.NO_WRAP)).replace("\uFEFF", "").trim();
            if (decoded.startsWith("{")) {
                return decoded;
            }
        } catch (Exception ignored) {
        }
        try {
            // This parse only tests validity; the bean is discarded, and parseTemplateDetail
            // parses the text again.
            GsonUtils.fromJson(normalized, TemplateDetailBean.class);
            return normalized;
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Returns null rather than throwing for empty, undecodable or unparsable text.
     */
    public static TemplateDetailBean parseTemplateDetail(String rawContent) {
        String normalizedJson = normalizeTemplateJson(rawContent);
        if (TextUtils.isEmpty(normalizedJson)) {
            return null;
        }
        try {
            return GsonUtils.fromJson(normalizedJson, TemplateDetailBean.class);
        } catch (Exception ignored) {
            return null;
        }
    }

    private static void downloadExcelSource(Context context, TemplateDetailBean templateDetailBean, ExcelListBean excelListBean, ExcelPrepareCallback callback) {
        String excelPath = resolveQueryPath(templateDetailBean, excelListBean);
        String downloadUrl = resolveDownloadUrl(templateDetailBean, excelListBean);
        // Both a cache key and a remote URL are needed; if either is missing, the result is
        // NEED_REBIND.
        if (TextUtils.isEmpty(excelPath) || !isRemoteExcelPath(downloadUrl)) {
            notifyPrepareResult(callback, ExcelPrepareResult.NEED_REBIND);
            return;
        }

        UserInfoBean.UserInfoDTO userInfo = readUserInfo(context);
        // Without cached user info there is no user id to key the file on, so a login is
        // requested.
        if (userInfo == null) {
            notifyPrepareResult(callback, ExcelPrepareResult.NEED_LOGIN_THEN_RETRY);
            return;
        }

        ExcelFileInfo dataInsert = MakeidDB.instance().getExcelFileDao().queryExcelFile(excelPath, userInfo.getUserId());
        String localPath = dataInsert == null ? "" : dataInsert.getLocalPath();
        // A row whose file still exists is reused without downloading.
        if (!TextUtils.isEmpty(localPath) && FileUtils.isFileExists(localPath)) {
            notifyPrepareResult(callback, ExcelPrepareResult.LOAD_OK);
            return;
        }

        ExcelFileInfo resultInfo = new ExcelFileInfo();
        // On a first download localId stays unset; otherwise the new record carries the id of the
        // row found above.
        if (dataInsert != null) {
            resultInfo.setLocalId(dataInsert.getLocalId());
        }

        String afterPath = FileUtils.createExcelDir(context, String.valueOf(userInfo.getUserId())).getAbsolutePath();
        String afterName = UUID.randomUUID() + resolveFileSuffix(downloadUrl);
        String excelName = resolveDisplayFileName(excelListBean, downloadUrl, afterName);
        DownLoadManager.get().load(downloadUrl, new ProgressCallBack<ResponseBody>(afterPath, afterName) {
            @Override
            public void progress(long progress, long total) {
            }

            @Override
            public void onSuccess(ResponseBody response) {
                // The record is written only after a successful download. It is keyed by the query
                // path, not the download URL, and its localPath points at the saved file; without
                // an entry, fileId and the original name stay null.
                resultInfo.setUserId(userInfo.getUserId());
                resultInfo.setUrlPath(excelPath);
                resultInfo.setFileId(excelListBean == null ? null : excelListBean.getFileId());
                resultInfo.setFileOriginalName(excelListBean == null ? null : excelListBean.getFileOriginalName());
                resultInfo.setExcelName(excelName);
                resultInfo.setLocalPath(afterPath + "/" + afterName);
                MakeidDB.instance().getExcelFileDao().insertExcelFile(resultInfo);
                notifyPrepareResult(callback, ExcelPrepareResult.LOAD_OK);
            }

            @Override
            public void onError(Throwable e) {
                // Any download error becomes NEED_REBIND.
                notifyPrepareResult(callback, ExcelPrepareResult.NEED_REBIND);
            }
        });
    }

    private static void handleCloudExcelListResponse(Context context, TemplateDetailBean templateDetailBean, ExcelListBean excelListBean, ExcelPrepareCallback callback, JingBaseResponse<ExcelRowBean> response) {
        // A failed response or a missing data object both end as NEED_REBIND.
        if (response == null || !response.isOk() || response.getData() == null) {
            notifyPrepareResult(callback, ExcelPrepareResult.NEED_REBIND);
            return;
        }
        // The entry hint is matched first and the template path second, against the rows of this
        // response.
        ExcelListBean cloudExcelBean = findCloudExcel(templateDetailBean == null ? null : templateDetailBean.getExcelPath(), excelListBean, response.getData().getRows());
        if (cloudExcelBean == null) {
            notifyPrepareResult(callback, ExcelPrepareResult.NEED_REBIND);
            return;
        }
        // The match is written into the template before downloading, so the template keeps the
        // remote URL even if the download then fails.
        applyMatchedCloudExcelPath(templateDetailBean, cloudExcelBean);
        downloadExcelSource(context, templateDetailBean, cloudExcelBean, callback);
    }

    private static void notifyPrepareResult(ExcelPrepareCallback callback, ExcelPrepareResult result) {
        // Posting to the main looper means the callback runs on the main thread, whatever thread
        // the download or Rx callback used.
        getMainHandler().post(() -> callback.onComplete(result));
    }

    /**
     * synchronized keeps the lazy creation to one Handler even when results are posted from
     * several threads.
     */
    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Cached user info supplies the user id that keys every Excel file row and names the download
     * directory.
     */
    private static UserInfoBean.UserInfoDTO readUserInfo(Context context) {
        return JSON.parseObject(CacheUtils.FLAG_USER_INFO.getValue(context.getApplicationContext()), UserInfoBean.UserInfoDTO.class);
    }

    /**
     * A string of only whitespace counts as non-empty here.
     */
    private static boolean isStringEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * The comparison is case-sensitive, and two nulls compare equal.
     */
    private static boolean sameText(String left, String right) {
        return left == null ? right == null : left.equals(right);
    }

    private static String resolveLocalFileName(String excelPath) {
        // Takes the text after the last '/' or '\'; a path with no separator, or one that ends in
        // a separator such as "dir/", is returned whole.
        int slashIndex = Math.max(excelPath.lastIndexOf('/'), excelPath.lastIndexOf('\\'));
        if (slashIndex >= 0 && slashIndex < excelPath.length() - 1) {
            return excelPath.substring(slashIndex + 1);
        }
        return excelPath;
    }

    private static String resolveDisplayFileName(ExcelListBean excelListBean, String downloadUrl, String fallbackName) {
        // Prefers the entry's fileName, then the last URL segment with any query kept, then the
        // UUID name, which a URL ending in "/" falls back to.
        if (excelListBean != null && !TextUtils.isEmpty(excelListBean.getFileName())) {
            return excelListBean.getFileName();
        }
        int slashIndex = downloadUrl.lastIndexOf("/");
        if (slashIndex >= 0 && slashIndex < downloadUrl.length() - 1) {
            return downloadUrl.substring(slashIndex + 1);
        }
        return fallbackName;
    }

    private static String resolveFileSuffix(String downloadUrl) {
        String path = downloadUrl.split("[?#]", 2)[0];
        int pathStart = path.indexOf('/', path.indexOf("://") + 3);
        String segment = pathStart < 0 ? "" : path.substring(path.lastIndexOf('/') + 1);
        int dotIndex = segment.lastIndexOf(".");
        if (dotIndex >= 0 && dotIndex < segment.length() - 1) {
            return segment.substring(dotIndex);
        }
        return ".xlsx";
    }

    /**
     * 存在Excel绑定且尚未完成首页编辑引导时，进入编辑器跳过引导。
     */
    public static boolean shouldSkipEditorGuideOnEntry(boolean hasExcelBinding, boolean finishHomeEditGuide) {
        return hasExcelBinding && !finishHomeEditGuide;
    }
}
