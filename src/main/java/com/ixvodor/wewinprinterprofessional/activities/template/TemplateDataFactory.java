/*
 * Fronts the template server and the local stores for the template screens. It uploads saved
 * templates, and it lists the user's saved templates with an offline list cache and local drafts.
 * It lists, filters and searches cloud templates and loads a template's detail, offering a font
 * download before handing the template on. It also keeps the recently used cloud templates in the
 * Room database. Each network call builds a fresh BaseViewModel, runs through HttpCallRequest with
 * an HttpCallBack, and reports through one of the nested callback interfaces, most of which
 * receive null on failure. Detail loading runs from the public queryTemplateDetail overloads
 * through a private loader into usedTemplateCallback, which ends in OnUsedTemplateCallback.onUsed.
 */
package com.ixvodor.wewinprinterprofessional.activities.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.base.model.binding.dialog.AppDialogBuilder;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.constants.LogEventConstants;
import com.base.model.entity.JingBaseResponse;
import com.base.model.entity.JingLabelType;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.JingTemplateEntity;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.GsonUtils;
import com.base.model.utils.NetWorkUtils;
import com.base.model.utils.SharedPreferencesHelper;
import com.ixvodor.views_editor_layout.utils.LanguageUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.template.batch.RequestBatchTemplateData;
import com.ixvodor.wewinprinterprofessional.activities.template.cloud.CloudLeftTypeEntity;
import com.ixvodor.wewinprinterprofessional.activities.template.cloud.ResponseCloudTypeTemplateData;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.ExcelRebindHelper;
import com.ixvodor.wewinprinterprofessional.activities.template.offline.TemplateDetailCacheRule;
import com.ixvodor.wewinprinterprofessional.activities.template.offline.TemplateOfflineCacheReconcileRule;
import com.ixvodor.wewinprinterprofessional.activities.template.offline.TemplateOfflineMergeRule;
import com.ixvodor.wewinprinterprofessional.activities.template.offline.TemplateOfflineStore;
import com.ixvodor.wewinprinterprofessional.activities.template.offline.TemplateOfflineSyncManager;
import com.ixvodor.wewinprinterprofessional.activities.template.search.ResponseSearchTemplateData;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.entity.UploadCoverTemplateData;
import com.ixvodor.wewinprinterprofessional.entity.UploadNewTemplateData;
import com.ixvodor.wewinprinterprofessional.entity.UploadNewTemplateResponse;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.utils.FirebaseAnalyticsUtils;
import com.ixvodor.wewinprinterprofessional.utils.JingTemplateHelper;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 模板业务处理
 */

public class TemplateDataFactory {
    public static final String TEMPLATE_CLOUD = "1";//云模板
    public static final String TEMPLATE_SAVE = "0";//企业模板
    public static final String CONTINUE_LABEL_TYPE = "1";//云模板的筛选条件
    public static final String GAP_LABEL_TYPE = "2";//云模板的筛选条件
    /**
     * Built eagerly when the class loads; the constructor does no work, so creating it touches no
     * other static state.
     */
    private static final TemplateDataFactory INSTANCE = new TemplateDataFactory();
    /**
     * Prefix of the preferences file name that createSPName builds.
     */
    private static final String cacheName = "cache_name";
    private static final int pageSize = 20;
    /**
     * 云模板模板种类
     * RECENT_TYPE_ID = -10000 是最近操作种类的id
     */
    public static final String RECENT_TYPE_ID = "-10000";

    /**
     * Private, so get() is the only way to reach the shared instance.
     */
    private TemplateDataFactory() {

    }

    public static TemplateDataFactory get() {
        return INSTANCE;
    }

    /**
     * 上传封面保存到企业模板更新版本
     */
    public void uploadCoverSaveTemplate(UploadCoverTemplateData data, String name, OnRequestResponseCallback callback) {
        // The callback is optional. A null callback still sends the upload but reports nothing
        // back.
        BaseViewModel viewModel = new BaseViewModel(BaseApplication.getInstance(), HttpRepository.getInstance());
        HttpCallRequest.getInstance().callRequest(HttpRepository.getInstance().uploadCoverTemplate(data), new HttpCallBack<JingBaseResponse<UploadNewTemplateResponse>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JingBaseResponse<UploadNewTemplateResponse> response) {
                // An OK answer passes the server data and the caller's name through. A non-OK or
                // null answer reports null for both arguments.
                if (callback != null) {
                    if (response != null && response.isOk()) {
                        callback.onResult(response.getData(), name);
                    } else {
                        callback.onResult(null, null);
                    }
                }
            }

            @Override
            public void onFailed() {
                // Transport failure and error are reported the same way, as null for both
                // arguments.
                onError();
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onResult(null, null);
                }
            }

            @Override
            public void onEnd() {

            }

        }, viewModel);
    }

    /**
     * 上传新的模板到企业模板
     */
    public void uploadNewSaveTemplate(UploadNewTemplateData data, String name, OnRequestResponseCallback callback) {
        // Same flow as uploadCoverSaveTemplate above, but it sends the request for a new template
        // instead of a cover update.
        BaseViewModel viewModel = new BaseViewModel(BaseApplication.getInstance(), HttpRepository.getInstance());
        HttpCallRequest.getInstance().callRequest(HttpRepository.getInstance().uploadNewTemplate(data), new HttpCallBack<JingBaseResponse<UploadNewTemplateResponse>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JingBaseResponse<UploadNewTemplateResponse> response) {
                // On an OK answer the data and the caller's name are passed; on any other answer
                // both arguments are null.
                if (callback != null) {
                    if (response != null && response.isOk()) {
                        callback.onResult(response.getData(), name);
                    } else {
                        callback.onResult(null, null);
                    }
                }
            }

            @Override
            public void onFailed() {
                // Failure is routed into onError, so both failure kinds reach the callback as
                // null, null.
                onError();
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onResult(null, null);
                }
            }

            @Override
            public void onEnd() {

            }

        }, viewModel);
    }

    /**
     * As uploadCoverSaveTemplate above, reporting the server's code: on success the response, 200
     * and the name; on failure null, the code (41116: the template limit is reached) and the
     * server's message, or 0 when no answer came.
     */
    public void uploadCoverSaveTemplate(UploadCoverTemplateData data, String name, OnSaveTemplateResultCallback callback) {
        // Delegates to saveTemplate, which gives the caller the server code as well as the
        // response.
        saveTemplate(HttpRepository.getInstance().uploadCoverTemplate(data), name, callback);
    }

    /**
     * As uploadNewSaveTemplate above, reporting the server's code as uploadCoverSaveTemplate does.
     */
    public void uploadNewSaveTemplate(UploadNewTemplateData data, String name, OnSaveTemplateResultCallback callback) {
        // Delegates to saveTemplate with the new-template request, so codes and messages are
        // reported in the same way as the cover upload.
        saveTemplate(HttpRepository.getInstance().uploadNewTemplate(data), name, callback);
    }

    /**
     * Shared by both code-reporting uploads. The third callback argument changes meaning by case:
     * it carries the caller's name on success and the server message otherwise. Callers must
     * therefore test the response for null before reading it.
     */
    private void saveTemplate(Observable<JingBaseResponse<UploadNewTemplateResponse>> request, String name, OnSaveTemplateResultCallback callback) {
        BaseViewModel viewModel = new BaseViewModel(BaseApplication.getInstance(), HttpRepository.getInstance());
        HttpCallRequest.getInstance().callRequest(request, new HttpCallBack<JingBaseResponse<UploadNewTemplateResponse>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JingBaseResponse<UploadNewTemplateResponse> response) {
                if (callback == null) {
                    return;
                }
                // Success needs both an OK status and data. An OK answer with no data still goes
                // down the failure branch, carrying the server's code and message.
                if (response.isOk() && response.getData() != null) {
                    callback.onResult(response.getData(), response.getCode(), name);
                } else {
                    callback.onResult(null, response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailed() {
                // Transport failure is routed into onError, so it reports the same way as an
                // error.
                onError();
            }

            @Override
            public void onError() {
                if (callback != null) {
                    // Code 0 and an empty message mark "no answer from the server". This keeps the
                    // case apart from a server rejection, which always carries the server's own
                    // code.
                    callback.onResult(null, 0, "");
                }
            }

            @Override
            public void onEnd() {

            }

        }, viewModel);
    }

    /**
     * Plain online-only listing of saved templates. It has no offline cache and no drafts. The
     * label info steers which label size each row gets in coverTemplate. The label type list is
     * cleared on the caller's own filter object, so the caller sees that change afterwards.
     */
    public void querySaveTemplateList(Context context, JingLabelInfo labelInfo, RequestFilterTemplateData requestFilterTemplateData, OnTemplateListCallback callback) {
        //企业模板不传递模板种类列表
        requestFilterTemplateData.setLabelTypeList(null);
        // Offline, it shows a network-error toast and reports null without sending a request.
        if (NetWorkUtils.isNetworkConnected(context)) {
            BaseViewModel viewModel = new BaseViewModel(BaseApplication.getInstance(), HttpRepository.getInstance());
            HttpCallRequest.getInstance().callRequest(HttpRepository.getInstance().requestSaveTemplateList(requestFilterTemplateData), new HttpCallBack<JingBaseResponse<ResponseTemplateData>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(JingBaseResponse<ResponseTemplateData> response) {
                    if (requestFilterTemplateData.getPageNum() == 1 && response != null && response.isOk()) {
                        GsonUtils.toJson(response);
                    }
                    // An empty page is reported as null rather than an empty list, the same as a
                    // failure, so callers cannot tell "no templates" from "request failed".
                    if (response == null || !response.isOk() || response.getData() == null || response.getData().getRows() == null || response.getData().getRows().isEmpty()) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    } else {
                        //进行数据转换
                        if (callback != null) {
                            // A row whose label list contains the label info's size keeps that
                            // size; otherwise it takes its first label's size.
                            callback.onResult(coverTemplate(labelInfo, response));
                        }
                    }
                }

                @Override
                public void onFailed() {
                    onError();
                }

                @Override
                public void onError() {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                }

                @Override
                public void onEnd() {

                }

            }, viewModel);
        } else {
            // The toast needs a Context that can show UI. The callback is still answered with
            // null, so the caller's loading state can end.
            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onResult(null);
            }
        }
    }

    /**
     * The user's templates as Home and the template dialog list them: the offline-aware listing below
     * with local drafts included, so a logged-out user sees drafts only.
     */
    public void querySaveTemplateList(Context context, RequestFilterTemplateData requestFilterTemplateData, OnTemplateListCallback callback) {
        // Both withDrafts and updateCache are true, so this listing refreshes the offline list
        // cache and merges drafts on every call.
        querySaveTemplateList(context, requestFilterTemplateData, callback, true, true);
    }

    /**
     * Saved templates with the offline store. Logged in and online, the cloud page is fetched;
     * with updateCache it refreshes the list cache and, when the page holds every template, the
     * cloud total the sync manager reports. Offline or on failure, the cached cloud list stands
     * in. With withDrafts, the local drafts are merged in (TemplateOfflineMergeRule); logged out,
     * only drafts are listed. The result is cut to the page size.
     */
    public void querySaveTemplateList(Context context, RequestFilterTemplateData requestFilterTemplateData, OnTemplateListCallback callback,
                                      boolean withDrafts, boolean updateCache) {
        // The label type list is always cleared here, as in the online-only listing. It is cleared
        // on the caller's object before any branch runs.
        requestFilterTemplateData.setLabelTypeList(null);
        // The user id is read even when logged out, because deliverSavedList passes it on to the
        // draft lookup together with the last logged-in user id.
        boolean loggedIn = BaseApplication.isLogin();
        int userId = TemplateOfflineStore.get().currentUserId(context);
        if (!loggedIn || !NetWorkUtils.isNetworkConnected(context)) {
            // Logged out, the cloud cache is skipped entirely (null), so only drafts can appear.
            // Logged in but offline, the cached cloud list stands in for the server page.
            List<TemplateData> cache = loggedIn ? TemplateOfflineStore.get().loadCacheForDisplay(userId) : null;
            deliverSavedList(context, loggedIn, userId, cache, requestFilterTemplateData, withDrafts, callback);
            return;
        }
        BaseViewModel viewModel = new BaseViewModel(BaseApplication.getInstance(), HttpRepository.getInstance());
        HttpCallRequest.getInstance().callRequest(HttpRepository.getInstance().requestSaveTemplateList(requestFilterTemplateData), new HttpCallBack<JingBaseResponse<ResponseTemplateData>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JingBaseResponse<ResponseTemplateData> response) {
                // A non-OK answer takes the same path as a transport error: the cached cloud list
                // is delivered instead of nothing.
                if (response == null || !response.isOk()) {
                    onError();
                    return;
                }
                List<TemplateData> remote = coverTemplate(null, response);
                // coverTemplate returns null for a page with no rows. Replacing it with an empty
                // list lets the cache rules and the merge treat "server has none" as a real zero
                // rather than a missing answer.
                if (remote == null) {
                    remote = new ArrayList<>();
                }
                if (updateCache) {
                    // Fewer rows than asked for on the first page means the page holds them all.
                    if (requestFilterTemplateData.getPageNum() <= 1 && remote.size() < requestFilterTemplateData.getPageSize()) {
                        // Example: with page size 20, page 1 returning 7 rows records a cloud
                        // total of 7. A full page of 20, or any later page, leaves the recorded
                        // total unchanged.
                        TemplateOfflineSyncManager.get().setLastCloudTotal(remote.size());
                    }
                    // The recorded total may come from an earlier call. With this page's size, it
                    // decides whether the cached list is replaced wholesale (reconcileListCache)
                    // or only updated row by row (upsertListCache).
                    int cloudTotal = TemplateOfflineSyncManager.get().getLastCloudTotal();
                    if (TemplateOfflineCacheReconcileRule.shouldReplaceListCache(cloudTotal, remote.size())) {
                        TemplateOfflineStore.get().reconcileListCache(userId, remote);
                    } else {
                        TemplateOfflineStore.get().upsertListCache(userId, remote);
                    }
                }
                // With updateCache false the server page is still delivered; only the offline
                // store is left untouched.
                deliverSavedList(context, true, userId, remote, requestFilterTemplateData, withDrafts, callback);
            }

            @Override
            public void onFailed() {
                onError();
            }

            @Override
            public void onError() {
                // Both transport failure and a non-OK answer end here, falling back to the cached
                // cloud list for this user.
                deliverSavedList(context, true, userId, TemplateOfflineStore.get().loadCacheForDisplay(userId),
                        requestFilterTemplateData, withDrafts, callback);
            }

            @Override
            public void onEnd() {

            }

        }, viewModel);
    }

    /**
     * Common exit of every saved-list path. Drafts are loaded only when asked for, using the
     * current and the last logged-in user ids. TemplateOfflineMergeRule then combines them with
     * the cloud rows and caps the result at the filter's page size.
     */
    private void deliverSavedList(Context context, boolean loggedIn, int userId, List<TemplateData> remoteOrCache,
                                  RequestFilterTemplateData filter, boolean withDrafts, OnTemplateListCallback callback) {
        List<TemplateData> drafts = withDrafts
                ? TemplateOfflineStore.get().loadDraftsForDisplay(loggedIn, userId, TemplateOfflineStore.get().lastLoginUserId(context))
                : null;
        List<TemplateData> list = TemplateOfflineMergeRule.merge(loggedIn, remoteOrCache, drafts, filter.getPageSize());
        // The callback is optional here; a null callback discards the merged list.
        if (callback != null) {
            callback.onResult(list);
        }
    }

    /**
     * Cloud template rows as app templates; sizes fall back as in coverTemplate. Null when the
     * response holds no rows.
     */
    public List<TemplateData> mapResponseToTemplateData(JingBaseResponse<ResponseTemplateData> response) {
        // No label info is passed, so each row with labels takes its first label's size, and a row
        // without labels takes the default label's size.
        return coverTemplate(null, response);
    }

    /**
     * Cloud templates of one industry (template type) and/or one label size. An empty typeId
     * takes every type; an empty width or height takes every size. Null on failure or offline.
     */
    public void queryCloudTemplateBySizeOrIndustry(String width, String height, String typeId, OnTemplateListCallback callback) {
        // The callback is called without a null check, so it must be non-null. Only the first page
        // of up to 100 cloud templates is fetched and filtered.
        requestCloudTemplates(typeId, response -> {
            if (response == null) {
                callback.onResult(null);
                return;
            }
            // Example: width "40" and height "30" give "40*30", which parses to [40, 30]. If
            // either part is empty, as in "*30", the text no longer holds a pair. parseSize then
            // returns null and the rows are left unfiltered.
            float[] size = parseSize(width + "*" + height);
            if (size != null) {
                List<ResponseTemplateData.ListBean> rows = new ArrayList<>();
                for (ResponseTemplateData.ListBean row : response.getData().getRows()) {
                    // A row is kept if any of its labels parses to the same width and height.
                    // Because the sizes are compared as parsed numbers, "40mm*30mm" and "40.0*30"
                    // both match 40 by 30.
                    if (hasLabelSize(row, size[0], size[1])) {
                        rows.add(row);
                    }
                }
                // The filtered rows replace those in the response object itself, so the mapping
                // below sees only the kept rows.
                response.getData().setRows(rows);
            }
            // If no row matches, the filtered row list is empty and the mapping reports null, not
            // an empty list.
            callback.onResult(mapResponseToTemplateData(response));
        });
    }

    /**
     * Cloud templates found by the template search for these keywords. Null on failure or
     * offline.
     */
    public void queryCloudTemplateByKeywords(String keywords, OnTemplateListCallback callback) {
        // The network check is made here, because requestSearchTemplate itself sends without
        // checking. The callback must be non-null.
        if (!NetWorkUtils.isNetworkConnected(BaseApplication.getInstance())) {
            callback.onResult(null);
            return;
        }
        // A no-op progress Runnable is passed, because requestSearchTemplate runs it
        // unconditionally when the request starts.
        requestSearchTemplate(keywords, () -> {
        }, data -> {
            // Only the cloud part of the search answer is used; other parts of the search result
            // are ignored here.
            if (data == null || data.getCloud() == null) {
                callback.onResult(null);
                return;
            }
            List<TemplateData> list = new ArrayList<>();
            for (ResponseSearchTemplateData.ItemBean item : data.getCloud()) {
                if (item == null) {
                    continue;
                }
                // A template's custom label size takes priority. Only when that is empty does the
                // first label's size stand in. If both are missing, the size passed on stays empty
                // or null.
                String labelSize = item.getCustomLabelSize();
                if (TextUtils.isEmpty(labelSize) && item.getLabelList() != null && !item.getLabelList().isEmpty()
                        && item.getLabelList().get(0) != null) {
                    labelSize = item.getLabelList().get(0).getLabelSize();
                }
                list.add(TemplateData.createTemplateData(String.valueOf(item.getTemplateId()), item.getTemplateName(),
                        String.valueOf(item.getLabelType()), labelSize, item.getImageUrl(), "", LanguageUtils.checkLanguageType()));
            }
            callback.onResult(list);
        });
    }

    /**
     * The distinct label sizes the cloud templates are made for, ordered by width then height.
     * Null on failure or offline.
     */
    public void queryCloudTemplateSize(OnTemplateSizeCallback callback) {
        // An empty type id asks for all types, so the sizes come from the first page of up to 100
        // cloud templates of every type.
        requestCloudTemplates("", response -> {
            if (response == null) {
                callback.onResult(null);
                return;
            }
            List<TemplateSize> sizes = new ArrayList<>();
            // Keys already added, as width*height text, keep each size once even when many
            // templates or labels share it.
            List<String> seen = new ArrayList<>();
            for (ResponseTemplateData.ListBean row : response.getData().getRows()) {
                if (row.getLabelList() == null) {
                    continue;
                }
                for (ResponseTemplateData.ListBean.LabelListBean label : row.getLabelList()) {
                    // Null labels and size texts that hold no number pair are skipped, so they add
                    // no entry.
                    float[] size = label == null ? null : parseSize(label.getLabelSize());
                    if (size == null) {
                        continue;
                    }
                    // The parsed floats are turned back into text through checkZeroString. The key
                    // and the TemplateSize are both built from that text, so duplicates are judged
                    // on the formatted values.
                    String w = JingLabelInfo.checkZeroString(size[0]);
                    String h = JingLabelInfo.checkZeroString(size[1]);
                    if (!seen.contains(w + "*" + h)) {
                        seen.add(w + "*" + h);
                        sizes.add(new TemplateSize(w + "*" + h, w, h));
                    }
                }
            }
            // The comparator parses the stored width and height texts back into floats, so these
            // texts must stay numeric. Example: 40*30, 25*15 and 40*20 sort to 25*15, 40*20,
            // 40*30.
            Collections.sort(sizes, (a, b) -> {
                int byWidth = Float.compare(Float.parseFloat(a.width), Float.parseFloat(b.width));
                return byWidth != 0 ? byWidth : Float.compare(Float.parseFloat(a.height), Float.parseFloat(b.height));
            });
            callback.onResult(sizes);
        });
    }

    /**
     * The industry tabs: the cloud template types of the current language. Null on failure or
     * offline.
     */
    public void queryIndustryTemplateTabs(OnIndustryTabCallback callback) {
        // The callback is called on every path without a null check, so it must be non-null.
        if (!NetWorkUtils.isNetworkConnected(BaseApplication.getInstance())) {
            callback.onResult(null);
            return;
        }
        BaseViewModel viewModel = new BaseViewModel(BaseApplication.getInstance(), HttpRepository.getInstance());
        HttpCallRequest.getInstance().callRequest(HttpRepository.getInstance().requestTypeCloudTemplate(LanguageUtils.checkLanguageType(), "0"), new HttpCallBack<JingBaseResponse<List<ResponseCloudTypeTemplateData>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JingBaseResponse<List<ResponseCloudTypeTemplateData>> response) {
                // A non-OK answer and a null answer both report null, as transport failures do.
                callback.onResult(response != null && response.isOk() ? response.getData() : null);
            }

            @Override
            public void onFailed() {
                callback.onResult(null);
            }

            @Override
            public void onError() {
                callback.onResult(null);
            }

            @Override
            public void onEnd() {

            }

        }, viewModel);
    }

    /**
     * Internal hand-off from requestCloudTemplates to the size, industry and list helpers above.
     */
    private interface OnCloudListResponse {
        /**
         * An OK response with a row list, or null.
         */
        void onResult(JingBaseResponse<ResponseTemplateData> response);
    }

    /**
     * First page (up to 100) of the cloud templates of a type, or of all types when typeId is
     * empty.
     */
    private void requestCloudTemplates(String typeId, OnCloudListResponse callback) {
        // Offline, it answers null at once, so callers never need their own network check before
        // calling this.
        if (!NetWorkUtils.isNetworkConnected(BaseApplication.getInstance())) {
            callback.onResult(null);
            return;
        }
        // A fresh filter, so only the type, page, page size and language are sent. The page is
        // fixed at 1 with 100 rows, and later pages are never requested.
        RequestFilterTemplateData data = new RequestFilterTemplateData();
        if (!TextUtils.isEmpty(typeId)) {
            data.setTypeId(typeId);
        }
        data.setPageNum(1);
        data.setPageSize(100);
        data.setLanguageType(LanguageUtils.checkLanguageType());
        BaseViewModel viewModel = new BaseViewModel(BaseApplication.getInstance(), HttpRepository.getInstance());
        HttpCallRequest.getInstance().callRequest(HttpRepository.getInstance().requestCloudTemplateList(data), new HttpCallBack<JingBaseResponse<ResponseTemplateData>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JingBaseResponse<ResponseTemplateData> response) {
                // Data and rows are checked here so that callers can iterate getRows() on any
                // non-null response without checking it again.
                boolean ok = response != null && response.isOk() && response.getData() != null && response.getData().getRows() != null;
                callback.onResult(ok ? response : null);
            }

            @Override
            public void onFailed() {
                callback.onResult(null);
            }

            @Override
            public void onError() {
                callback.onResult(null);
            }

            @Override
            public void onEnd() {

            }

        }, viewModel);
    }

    /**
     * Width and height in millimetres from a size text such as "40*30", "40mm*30mm" or "40x30";
     * null when the text holds no such pair.
     */
    private static float[] parseSize(String text) {
        // A null text is treated as "no size", the same as text without a number pair.
        if (text == null) {
            return null;
        }
        // find() takes the first number pair anywhere in the text, so surrounding words are
        // allowed. Example: "Label 40.5 x 30mm" gives [40.5, 30].
        Matcher matcher = SIZE_PATTERN.matcher(text);
        if (!matcher.find()) {
            return null;
        }
        return new float[]{Float.parseFloat(matcher.group(1)), Float.parseFloat(matcher.group(2))};
    }

    /**
     * Two decimal numbers separated by *, x, X or the multiplication sign, with optional spaces
     * and an optional "mm" after the first. The patterns are used only at call time, after class
     * initialisation, so their place below INSTANCE has no effect.
     */
    private static final Pattern SIZE_PATTERN = Pattern.compile("(\\d+(?:\\.\\d+)?)\\s*(?:mm)?\\s*[*xX\u00D7]\\s*(\\d+(?:\\.\\d+)?)");

    /**
     * Exact float equality is used; both sides come from parseSize, so the same written number
     * yields the same float.
     */
    private static boolean hasLabelSize(ResponseTemplateData.ListBean row, float width, float height) {
        if (row.getLabelList() == null) {
            return false;
        }
        for (ResponseTemplateData.ListBean.LabelListBean label : row.getLabelList()) {
            float[] size = label == null ? null : parseSize(label.getLabelSize());
            if (size != null && size[0] == width && size[1] == height) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads one template's full detail by id, from the saved-template or the cloud endpoint
     * depending on isSave. A stored copy with JSON is served straight away for a recent cloud
     * template, and it is the fallback on failure or offline. fromNetwork is true only after a
     * successful fetch.
     */
    private void queryTemplateDetail(Context context, boolean isSave, boolean isRecentCloudTemplate, String id, OnResponseTemplateDetailCallback callback) {
        //先查询本地是否有模板的数据
        JingTemplateEntity entity = MakeidDB.instance().getJingTemplateDao().queryJingTemplateById(id);
        // For recently used cloud templates the stored copy wins even when online, so no request
        // is sent. Without a callback the method goes on to the network path.
        if (isRecentCloudTemplate && entity != null && !TextUtils.isEmpty(entity.getJson()) && callback != null) {
            callback.onResult(entity, false);
            return;
        }
        if (NetWorkUtils.isNetworkConnected(context)) {
            BaseViewModel viewModel = new BaseViewModel(BaseApplication.getInstance(), HttpRepository.getInstance());
            String language = LanguageUtils.checkLanguageType();
            Observable<JingBaseResponse<JingTemplateEntity>> observable;
            // Saved templates are fetched by id alone; cloud templates also carry the current
            // language.
            if (isSave) {
                observable = HttpRepository.getInstance().requestSaveTemplateDetail(id);
            } else {
                observable = HttpRepository.getInstance().requestCloudTemplateDetail(id, language);
            }
            HttpCallRequest.getInstance().callRequest(observable, new HttpCallBack<JingBaseResponse<JingTemplateEntity>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(JingBaseResponse<JingTemplateEntity> response) {
                    if (response != null && response.isOk() && response.getData() != null) {
                        JingTemplateEntity insertEntity = response.getData();
                        // The stored row's id is copied onto the fetched entity before it is
                        // written, so the stored copy and the fetched one share one id.
                        if (entity != null && !TextUtils.isEmpty(entity.getJson())) {
                            insertEntity.setId(entity.getId());
                        }
                        //存入数据库
                        MakeidDB.instance().getJingTemplateDao().insert(insertEntity);
                        // The fetched entity is handed on with fromNetwork true.
                        // usedTemplateCallback logs its analytics event only in this case.
                        if (callback != null) {
                            callback.onResult(response.getData(), true);
                        }
                    } else {
                        if (callback != null) {
                            // An OK-looking answer without data counts as "missing", not as a
                            // failure. Through onMissing's default or usedTemplateCallback it
                            // reaches missingRun.
                            callback.onMissing();
                        }
                    }
                }

                @Override
                public void onFailed() {
                    // On transport failure a stored copy with JSON is served as not from the
                    // network. Without one, the callback gets null, which usedTemplateCallback
                    // turns into showErrorRun.
                    if (entity != null && !TextUtils.isEmpty(entity.getJson())) {
                        if (callback != null) {
                            callback.onResult(entity, false);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(null, false);
                        }
                    }
                }

                @Override
                public void onError() {
                    // The error path mirrors onFailed, so either failure kind falls back to the
                    // stored copy in the same way.
                    if (entity != null && !TextUtils.isEmpty(entity.getJson())) {
                        if (callback != null) {
                            callback.onResult(entity, false);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(null, false);
                        }
                    }
                }

                @Override
                public void onEnd() {

                }

            }, viewModel);
        } else {
            // Offline, a stored copy is served silently. The network-error toast appears only when
            // there is nothing local to show.
            if (entity != null && !TextUtils.isEmpty(entity.getJson()) && callback != null) {
                callback.onResult(entity, false);
            } else {
                Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
                if (callback != null) {
                    callback.onResult(null, false);
                }
            }
        }
    }

    public void queryTemplateDetail(Context context, String typeName, boolean isRecentCloudTemplate, boolean isSaveTemplate, String templateId, Runnable showErrorRun, OnUsedTemplateCallback callback) {
        // showErrorRun is passed again as missingRun, so a deleted or withdrawn template shows the
        // same error as a failed load.
        queryTemplateDetail(context, typeName, isRecentCloudTemplate, isSaveTemplate, templateId, showErrorRun, callback, showErrorRun);
    }

    /**
     * As above; missingRun runs instead of showErrorRun when the server answers but holds no such
     * template (deleted or withdrawn).
     */
    public void queryTemplateDetail(Context context, String typeName, boolean isRecentCloudTemplate, boolean isSaveTemplate, String templateId,
                                    Runnable showErrorRun, OnUsedTemplateCallback callback, Runnable missingRun) {
        // The private loader picks the endpoint from isSaveTemplate. usedTemplateCallback then
        // turns its result into the error, missing or used outcome.
        queryTemplateDetail(context, isSaveTemplate, isRecentCloudTemplate, templateId,
                usedTemplateCallback(context, typeName, isRecentCloudTemplate, isSaveTemplate, showErrorRun, callback, missingRun));
    }

    /**
     * A saved template opened from its list entry, which may be a local draft or a cached cloud
     * row (see querySavedTemplateDetail). showErrorRun: nothing could be loaded; missingRun: there
     * is no openable template behind the entry.
     */
    public void queryTemplateDetail(Context context, String typeName, boolean isRecentCloudTemplate, boolean isSaveTemplate, TemplateData templateData,
                                    Runnable showErrorRun, OnUsedTemplateCallback callback, Runnable missingRun) {
        // This overload goes through querySavedTemplateDetail, which works from the list entry and
        // the offline store rather than the Room template table.
        querySavedTemplateDetail(context, templateData,
                usedTemplateCallback(context, typeName, isRecentCloudTemplate, isSaveTemplate, showErrorRun, callback, missingRun));
    }

    /**
     * Online and logged in, an entry that is not an unsaved draft is fetched from the server; a
     * detail with layers is written to the offline cache and served. Otherwise, or when the server
     * gives nothing usable, the stored copy is served if it has layers. The JSON is handed on
     * decoded (saved templates may store it as Base64).
     */
    private void querySavedTemplateDetail(Context context, TemplateData templateData, OnResponseTemplateDetailCallback callback) {
        // The stored copy's JSON is normalized in place before any decision is made, so the
        // emptiness checks below judge the normalized text.
        JingTemplateEntity local = TemplateOfflineStore.get().findByTemplateData(templateData);
        if (local != null) {
            local.setJson(ExcelRebindHelper.normalizeTemplateJson(local.getJson()));
        }
        String storedJson = local == null ? null : local.getJson();
        boolean online = NetWorkUtils.isNetworkConnected(context);
        // The local path is taken when the rule does not force a server fetch, or when the entry
        // has no cloud id to fetch by. An entry without an id is therefore always opened locally,
        // even online.
        if (!TemplateDetailCacheRule.shouldForceRemoteDetail(online, BaseApplication.isLogin(), templateData.isUnsaved())
                || TextUtils.isEmpty(templateData.getId())) {
            // The local copy is served when the rule says it can be opened. Otherwise an unsaved
            // draft counts as missing, while other entries fail. The failure shows a toast only
            // when it is due to being offline.
            if (!TemplateDetailCacheRule.shouldFailLocalOpen(storedJson)) {
                callback.onResult(local, false);
            } else if (templateData.isUnsaved()) {
                callback.onMissing();
            } else {
                if (!online) {
                    Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
                }
                callback.onResult(null, false);
            }
            return;
        }
        // The entry's own id is the cloud id both for the request and for the detail cache key.
        String cloudId = templateData.getId();
        BaseViewModel viewModel = new BaseViewModel(BaseApplication.getInstance(), HttpRepository.getInstance());
        HttpCallRequest.getInstance().callRequest(HttpRepository.getInstance().requestSaveTemplateDetail(cloudId), new HttpCallBack<JingBaseResponse<JingTemplateEntity>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JingBaseResponse<JingTemplateEntity> response) {
                // A non-OK answer leaves remote null, so it is judged by the same fallback rules
                // as an answer without data.
                JingTemplateEntity remote = response != null && response.isOk() ? response.getData() : null;
                if (remote != null) {
                    remote.setJson(ExcelRebindHelper.normalizeTemplateJson(remote.getJson()));
                }
                // A fetched detail is used only if its JSON holds an openable detail. Its label
                // list is then normalized against the size in the parsed JSON, cached for the
                // current user under the cloud id, and served as from the network.
                if (remote != null && TemplateDetailCacheRule.hasOpenableDetail(remote.getJson())) {
                    TemplateDetailBean bean = ExcelRebindHelper.parseTemplateDetail(remote.getJson());
                    remote.setLabelList(TemplateDetailCacheRule.normalizeSize(bean == null ? null : bean.getSize(),
                            remote.getLabelList()).labelList);
                    TemplateOfflineStore.get().upsertDetailCache(remote, TemplateOfflineStore.get().currentUserId(context), cloudId);
                    callback.onResult(remote, true);
                } else if (TemplateDetailCacheRule.shouldPreserveDetailJson(storedJson)) {
                    callback.onResult(local, false);
                } else {
                    callback.onMissing();
                }
            }

            @Override
            public void onFailed() {
                onError();
            }

            @Override
            public void onError() {
                // On transport failure or error the stored copy is served if the rule allows
                // opening it; otherwise the callback gets null, which means an error.
                callback.onResult(TemplateDetailCacheRule.shouldFailLocalOpen(storedJson) ? null : local, false);
            }

            @Override
            public void onEnd() {

            }

        }, viewModel);
    }

    /**
     * Adapts a detail result into the caller's outcome: null means showErrorRun, missing means
     * missingRun, and an entity goes to onUsed once its fonts are dealt with. Both Runnables are
     * run without null checks, so callers must pass non-null ones. The OnUsedTemplateCallback
     * itself may be null.
     */
    private OnResponseTemplateDetailCallback usedTemplateCallback(Context context, String typeName, boolean isRecentCloudTemplate, boolean isSaveTemplate,
                                                                  Runnable showErrorRun, OnUsedTemplateCallback callback, Runnable missingRun) {
        return new OnResponseTemplateDetailCallback() {
            @Override
            public void onMissing() {
                missingRun.run();
            }

            @Override
            public void onResult(JingTemplateEntity entity, boolean webRequested) {
                if (entity == null) {
                    showErrorRun.run();
                } else {
                    // The entity's JSON is parsed again here only to find the font ids it needs
                    // that still have to be downloaded.
                    TemplateDetailBean detailBean = GsonUtils.fromJson(entity.getJson(), TemplateDetailBean.class);
                    List<String> needDownFontIds = JingTemplateHelper.get().checkNeedDownFontIds(detailBean);
                    if (!needDownFontIds.isEmpty()) {
                        // For saved and recently used templates the user chooses. "Ignore" opens
                        // the template without its fonts, while "OK" downloads them first. Other
                        // cloud templates download their fonts without asking.
                        if (isSaveTemplate || isRecentCloudTemplate) {
                            // The dialog cannot be dismissed by tapping outside and shows no close
                            // button, so one of the two buttons must be pressed to continue.
                            new AppDialogBuilder(context)
                                    .setCancelOutOutSide(false)
                                    .setShowRightCloseImage(false)
                                    .setContent(context.getResources().getString(R.string.dialog_need_load_font))
                                    .setLeftString(R.string.igon)
                                    .setRightString(context.getResources().getString(R.string.dialog_load_font_ok))
                                    .setTitle(context.getResources().getString(R.string.dialog_load_font))
                                    .onViewClickListener(new AppDialogBuilder.OnViewClickListener() {
                                        @Override
                                        public void onLeftClick() {
                                            if (callback != null) {
                                                callback.onUsed(entity);
                                            }
                                        }

                                        @Override
                                        public void onRightClick() {
                                            // onUsed runs only once loadFontDetails calls back, so
                                            // the template opens after its fonts have been
                                            // fetched.
                                            JingTemplateHelper.get().loadFontDetails(needDownFontIds, new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (callback != null) {
                                                        callback.onUsed(entity);
                                                    }
                                                }
                                            });
                                        }
                                    }).build().show();

                        } else {
                            JingTemplateHelper.get().loadFontDetails(needDownFontIds, new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onUsed(entity);
                                    }
                                }
                            });
                        }
                    } else {
                        if (callback != null) {
                            callback.onUsed(entity);
                        }
                    }
                    // The event is logged as soon as the entity is handled, even while the font
                    // dialog is still open. It is not logged for copies served locally.
                    if (webRequested) {
                        //如果使用的是网络模板上传统计信息
                        Bundle bundle = new Bundle();
                        // The type and template name go into the analytics bundle together with a
                        // fixed event type string.
                        bundle.putString("type", typeName);
                        bundle.putString("value", entity.getTemplateName());
                        bundle.putString("eventType", "下载");
                        FirebaseAnalyticsUtils.getInstance(BaseApplication.getInstance()).logEvent(LogEventConstants.EDIT_TEMPLATE_USE, bundle);
                    }
                }
            }
        };
    }


    /**
     * 根据语言获取云端模板种类
     */
    public void queryCloudTypeTemplateList(Context context, String languageType, OnRequestCloudTypeCallback callback) {
        // The label of the recent-templates tab comes from a string resource, so it follows the
        // app language.
        String name = context.getResources().getString(R.string.graphic_radio_bar_button1);
        // Offline, the network-error toast is shown and the list holds only the recent tab, which
        // is read locally, instead of being null.
        if (!NetWorkUtils.isNetworkConnected(context)) {
            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
            List<CloudLeftTypeEntity> list = new ArrayList<>();
            list.add(CloudLeftTypeEntity.create(name, RECENT_TYPE_ID, true));
            if (callback != null) {
                callback.onResult(list);
            }
            return;
        }
        BaseViewModel viewModel = new BaseViewModel(BaseApplication.getInstance(), HttpRepository.getInstance());
        HttpCallRequest.getInstance().callRequest(HttpRepository.getInstance().requestTypeCloudTemplate(languageType, "0"), new HttpCallBack<JingBaseResponse<List<ResponseCloudTypeTemplateData>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JingBaseResponse<List<ResponseCloudTypeTemplateData>> response) {
                // A failed answer reports null, not even the recent tab. Callers therefore have to
                // handle this case apart from the offline one.
                if (response == null || !response.isOk()) {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                } else {
                    // The recent tab always comes first, marked true. Server types follow in the
                    // server's order, with numeric ids turned into strings.
                    ArrayList<CloudLeftTypeEntity> list = new ArrayList<>();
                    //第一个是最近操作的模板种类，不是后台获取的
                    list.add(CloudLeftTypeEntity.create(name, RECENT_TYPE_ID, true));
                    for (ResponseCloudTypeTemplateData dataBean : response.getData()) {
                        list.add(CloudLeftTypeEntity.create(dataBean.getTypeName(), String.valueOf(dataBean.getTypeId()), false));
                    }
                    if (callback != null) {
                        callback.onResult(list);
                    }
                }
            }

            @Override
            public void onFailed() {
                // Transport failure is handled like an error and reports null.
                onError();
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onEnd() {

            }

        }, viewModel);
    }


    /**
     * 查询云端模板
     */
    public void queryCloudTemplateListByTypeId(JingLabelInfo labelInfo, RequestFilterTemplateData requestFilterTemplateData, OnTemplateListCallback callback) {
        // The filter is copied through a JSON round trip, so clearing the label type list below
        // leaves the caller's object untouched. This differs from querySaveTemplateList, which
        // clears it on the caller's filter.
        RequestFilterTemplateData data = GsonUtils.fromJson(GsonUtils.toJson(requestFilterTemplateData), RequestFilterTemplateData.class);
        if (data != null) {
            data.setLabelTypeList(null);
        }
        BaseViewModel viewModel = new BaseViewModel(BaseApplication.getInstance(), HttpRepository.getInstance());
        // No network check is made first; being offline surfaces through onFailed or onError as
        // null.
        HttpCallRequest.getInstance().callRequest(HttpRepository.getInstance().requestCloudTemplateList(data), new HttpCallBack<JingBaseResponse<ResponseTemplateData>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JingBaseResponse<ResponseTemplateData> response) {
                if (response != null && response.isOk()) {
                    // A page with no rows converts to null, so the callback gets null for both an
                    // empty page and a failure.
                    List<TemplateData> dataList = coverTemplate(labelInfo, response);
                    if (callback != null) {
                        callback.onResult(dataList);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                }
            }

            @Override
            public void onFailed() {
                onError();
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onEnd() {

            }

        }, viewModel);
    }

    /**
     * The ids are sent in one request. Exactly one of the two Runnables runs afterwards, and
     * either may be null.
     */
    public void requestBatchDeleteTemplate(List<String> list, Runnable successRun, Runnable failedRun) {
        BaseViewModel viewModel = new BaseViewModel(BaseApplication.getInstance(), HttpRepository.getInstance());
        RequestBatchTemplateData data = new RequestBatchTemplateData();
        data.setIdList(list);
        HttpCallRequest.getInstance().callRequest(HttpRepository.getInstance().requestBatchDeleteTemplateByIds(data), new HttpCallBack<JingBaseResponse<Object>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JingBaseResponse<Object> response) {
                // A non-OK answer counts as failure, just as a transport error does.
                if (response != null && response.isOk()) {
                    if (successRun != null) {
                        successRun.run();
                    }
                } else {
                    if (failedRun != null) {
                        failedRun.run();
                    }
                }
            }

            @Override
            public void onFailed() {
                onError();
            }

            @Override
            public void onError() {
                if (failedRun != null) {
                    failedRun.run();
                }
            }

            @Override
            public void onEnd() {

            }

        }, viewModel);
    }

    /**
     * 获取对应搜索关键词对应的模板
     */
    public void requestSearchTemplate(String keyword, Runnable progress, OnResponseSearchCallback callback) {
        // The current language is sent with the keyword, so results follow the app language. No
        // network check is made here.
        String languageType = LanguageUtils.checkLanguageType();
        BaseViewModel viewModel = new BaseViewModel(BaseApplication.getInstance(), HttpRepository.getInstance());
        HttpCallRequest.getInstance().callRequest(HttpRepository.getInstance().requestSearchTemplate(languageType, keyword), new HttpCallBack<JingBaseResponse<ResponseSearchTemplateData>>() {
            @Override
            public void onStart() {
                // progress runs without a null check when the request starts, so callers must pass
                // a non-null Runnable, even a no-op.
                progress.run();
            }

            @Override
            public void onSuccess(JingBaseResponse<ResponseSearchTemplateData> response) {
                // A null, non-OK or data-less answer is reported as null, the same as a transport
                // failure.
                if (response == null || !response.isOk() || response.getData() == null) {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                    return;
                }
                ResponseSearchTemplateData data = response.getData();
                if (callback != null) {
                    callback.onResult(data);
                }
            }

            @Override
            public void onFailed() {
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onEnd() {

            }

        }, viewModel);
    }

    /**
     * 保存最近操作的模板
     */
    public void insertRecentCloudTemplate(String typeId, TemplateData data) {
        // Recent entries are kept per language, so the same template used in two languages is
        // stored as two rows.
        String languageType = LanguageUtils.checkLanguageType();
        //先查询模板是否已经存在数据库
        TemplateData localDB = MakeidDB.instance().getCloudTemplateRecentDao().queryCloudTemplateRecentById(data.getId(), languageType);
        // An existing row is looked up by template id and language. Its local id is copied over so
        // the insert updates that row rather than adding a duplicate.
        if (localDB != null) {
            //使数据库的id一致才会触发update
            data.setLocalId(localDB.getLocalId());
        }
        //保存数据语言
        data.setLanguageType(languageType);
        //保存数据模板种类id
        data.setLabelId(typeId);
        //保存插入数据时间戳
        data.setInsertTime(System.currentTimeMillis());
        // labelId is set to the type id above; the labelId filter in queryRecentCloudByFilter
        // compares against this value.
        MakeidDB.instance().getCloudTemplateRecentDao().insert(data);
    }

    /**
     * 查询最近操作的模板，根据筛选条件
     */
    public void queryRecentCloudByFilter(RequestFilterTemplateData filterTemplateData, OnTemplateListCallback callback) {
        String languageType = LanguageUtils.checkLanguageType();
        //查最近操作的模板是最多查20个
        List<TemplateData> list = MakeidDB.instance().getCloudTemplateRecentDao().queryCloudTemplateRecentLimit20(languageType);
        //当前没有数据
        if (list == null || list.isEmpty()) {
            // An empty recent table reports null, not an empty list.
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }
        // The filters are checked in order: no filter returns everything; a single label type
        // matches by type; a label type list matches by size; a label id matches by stored type
        // id. Example: with labelType "1" and everything else null, only recents whose type is "1"
        // are kept.
        if (filterTemplateData.getLabelId() == null && filterTemplateData.getLabelTypeIdList() == null && filterTemplateData.getLabelTypeList() == null && filterTemplateData.getLabelType() == null) {
            if (callback != null) {
                callback.onResult(list);
            }
        } else if (filterTemplateData.getLabelId() == null && filterTemplateData.getLabelTypeIdList() == null && filterTemplateData.getLabelType() != null) {
            String labelType = filterTemplateData.getLabelType();
            // An empty label type string reports null instead of matching nothing.
            if (TextUtils.isEmpty(labelType)) {
                if (callback != null) {
                    callback.onResult(null);
                }
                return;
            }
            List<TemplateData> tempList = new ArrayList<>();
            for (TemplateData item : list) {
                //模板种类相同，将item分配到当前的列表中
                if (labelType.equals(item.getType())) {
                    // The label type list is not checked in this branch, so a single label type
                    // takes priority over a list when the label id and label type id list are
                    // null.
                    tempList.add(item);
                }
            }
            if (callback != null) {
                callback.onResult(tempList);
            }
        } else if (filterTemplateData.getLabelId() == null && filterTemplateData.getLabelTypeList() != null) {
            // Reached when the label id is null and a label type list is given, and the branch
            // above did not apply. Each recent entry is kept when its size text equals a listed
            // label size exactly.
            List<TemplateData> tempList = new ArrayList<>();
            List<JingLabelType> labelTypeIdList = filterTemplateData.getLabelTypeList();
            for (TemplateData item : list) {
                String size = item.getSize();
                for (JingLabelType labelType : labelTypeIdList) {
                    if (labelType.getLabelSize().equals(size)) {
                        tempList.add(item);
                    }
                }
            }
            if (callback != null) {
                callback.onResult(tempList);
            }
        } else if (filterTemplateData.getLabelId() != null) {
            // The label id is compared with each entry's stored labelId, which
            // insertRecentCloudTemplate set to the template type id.
            List<TemplateData> tempList = new ArrayList<>();
            String labelId = filterTemplateData.getLabelId();
            for (TemplateData item : list) {
                //模板种类相同，将item分配到当前的列表中
                if (item.getLabelId().equals(labelId)) {
                    tempList.add(item);
                }
            }
            if (callback != null) {
                callback.onResult(tempList);
            }
        }
    }

    /**
     * 查询最近操作模板
     */
    public void queryRecentCloud(OnTemplateListCallback callback) {
        // Unlike the filtered query, this reads the recents of the current language through
        // queryCloudTemplateRecent rather than the limited query.
        String languageType = LanguageUtils.checkLanguageType();
        List<TemplateData> list = MakeidDB.instance().getCloudTemplateRecentDao().queryCloudTemplateRecent(languageType);
        if (callback != null) {
            callback.onResult(list);
        }
    }

    /**
     * 删除最近操作的模板
     */
    public void deleteRecentCloud(List<TemplateData> list) {
        // The given entries are handed straight to the DAO; nothing is looked up or checked first.
        MakeidDB.instance().getCloudTemplateRecentDao().deleteCloudTemplateRecent(list);
    }

    private static void saveCacheByTypeId(String content) {
        // The content is saved under key "key" in the preferences file for type id "0", which is
        // "cache_name_0".
        SharedPreferencesHelper.get().save(createSPName("0"), "key", content);
    }

    private static String createSPName(String typeId) {
        // Example: type id "5" gives "cache_name_5".
        return cacheName + "_" + typeId;
    }

    /**
     * 将网络请求的数据转为手机app端的数据格式
     */
    private List<TemplateData> coverTemplate(JingLabelInfo labelInfo, JingBaseResponse<ResponseTemplateData> response) {
        // Returns null, not an empty list, when there are no rows, so callers that need a list
        // must replace null themselves.
        List<TemplateData> list = new ArrayList<>();
        if (response.getData() == null || response.getData().getRows() == null || response.getData().getRows().isEmpty()) {
            return null;
        }
        String labelSize;
        //没有输入标签的时候为默认的标签尺寸
        if (labelInfo == null) {
            // Without label info, the default label's size is the fallback for rows that have no
            // label list at all.
            labelSize = JingLabelInfo.createDefaultLabel().getLabelSize();
        } else {
            labelSize = labelInfo.getLabelSize();
        }
        for (ResponseTemplateData.ListBean item : response.getData().getRows()) {
            // Example with label info "40*30": labels ["50*30", "40*30"] give "40*30"; labels
            // ["50*30"] give "50*30"; no labels give "40*30". Without label info, any row with
            // labels takes its first label's size.
            String label_size = labelSize;
            //没有标签信息，使用当前的模板尺寸
            if (item.getLabelList() != null && !item.getLabelList().isEmpty()) {
                boolean hasCurrentLabel = false;
                for (ResponseTemplateData.ListBean.LabelListBean itemLabel : item.getLabelList()) {
                    //模板中有当前的标签信息
                    if (labelInfo != null && labelInfo.getLabelSize().equals(itemLabel.getLabelSize())) {
                        label_size = labelInfo.getLabelSize();
                        hasCurrentLabel = true;
                        break;
                    }
                }
                //模板中没有当前的标签信息
                if (!hasCurrentLabel) {
                    //取第一个
                    label_size = item.getLabelList().get(0).getLabelSize();
                }
            }
            // Every row is built with an empty sixth field and the current app language, whatever
            // language the server answered in.
            TemplateData templateData = TemplateData.createTemplateData(String.valueOf(item.getTemplateId()), item.getTemplateName(), String.valueOf(item.getLabelType()), label_size, item.getImageUrl(), "", LanguageUtils.checkLanguageType());
            list.add(templateData);
        }
        return list;
    }

    public interface OnRequestTemplateDataCallback {
        /**
         * 封装到templateData里
         */
        void onResult(List<TemplateData> list);
    }

    public interface OnTemplateListCallback {
        /**
         * 封装到templateData里
         */
        void onResult(List<TemplateData> list);
    }

    public interface OnTemplateSizeCallback {
        void onResult(List<TemplateSize> sizeList);
    }

    public interface OnIndustryTabCallback {
        void onResult(List<ResponseCloudTypeTemplateData> tabList);
    }

    public interface OnRequestCloudTypeCallback {
        void onResult(List<CloudLeftTypeEntity> list);
    }

    public interface OnResponseSearchCallback {
        void onResult(ResponseSearchTemplateData list);
    }

    public interface OnUsedTemplateCallback {
        void onUsed(JingTemplateEntity jingTemplateEntity);
    }


    public interface OnResponseTemplateDetailCallback {
        /**
         * fromNetwork is true only on the two paths that served a freshly fetched entity. Served
         * local copies and failures pass false.
         */
        void onResult(JingTemplateEntity entity, boolean fromNetwork);

        /**
         * The server answered without the template; unless overridden, reported as no entity.
         */
        default void onMissing() {
            onResult(null, false);
        }
    }

    public interface OnRequestResponseCallback {
        void onResult(UploadNewTemplateResponse response, String name);
    }

    /**
     * The meaning of msg depends on the result: on success it is the name given to the save call,
     * and on failure it is the server message or an empty text.
     */
    public interface OnSaveTemplateResultCallback {
        void onResult(UploadNewTemplateResponse response, int code, String msg);
    }

    /**
     * A label size offered by the cloud templates: its text (e.g. "40*30") and width and height.
     */
    public static class TemplateSize {
        private String templateSize;
        private String width;
        private String height;

        /**
         * Package-private, so the sizes are built only inside this package; in the shown code that
         * is queryCloudTemplateSize.
         */
        TemplateSize(String templateSize, String width, String height) {
            this.templateSize = templateSize;
            this.width = width;
            this.height = height;
        }

        public String getTemplateSize() {
            return templateSize;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }
    }

}
