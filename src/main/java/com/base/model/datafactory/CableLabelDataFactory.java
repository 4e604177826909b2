/*
 * Finds and pages labels of the cable scene by combining the server, a local label database and an
 * in-memory copy of the first page. Name lookups report a local match and then a network match,
 * and store each network match in the database. Paged queries use the network when connected and
 * fall back to the cached first page or the database on failure or when offline. Each page is
 * wrapped in a synthetic response for the callback. The first-page cache is static state guarded
 * by CACHE_LOCK, filled by a successful network page 1 and by local page 1 reads.
 */
package com.base.model.datafactory;

import com.base.model.application.BaseModelApplication;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.entity.JingBaseResponse;
import com.base.model.entity.JingLabelListBean;
import com.base.model.http.repository.AppHttpRepository;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.LanguageHelper;
import com.base.model.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CableLabelDataFactory {
    /**
     * Sent as the scene type in server requests and matched against each label's comma-separated
     * scene list.
     */
    public static final String SCENE_TYPE_CABLE = "10";
    private static final Object CACHE_LOCK = new Object();
    /**
     * Filtered cable labels from the last first-page load; null means nothing is cached. Read and
     * written only under CACHE_LOCK.
     */
    private static List<JingLabelInfo> cachedCableFirstPage;

    private CableLabelDataFactory() {
    }

    /**
     * Tells a lookup callback whether a result came from the local database or the server.
     */
    public enum LookupSource {
        LOCAL,
        NETWORK
    }

    public interface OnCableLabelLookupCallback {
        void onResult(LookupSource source, JingLabelInfo label);
    }

    /**
     * onStart fires first, onLocalPreview optionally carries a cached page early, and onEnd
     * carries the final page.
     */
    public interface OnQueryCableLabelCallback {
        void onStart();

        default void onLocalPreview(JingBaseResponse<JingLabelListBean> response) {
        }

        void onEnd(JingBaseResponse<JingLabelListBean> response);
    }

    // Reports the local database match first, then the network result.
    public static void findCableLabelByName(String labelName, OnCableLabelLookupCallback callback) {
        // A null or blank name short-circuits with a single NETWORK null on the caller's thread,
        // so no LOCAL result is sent in that case.
        String name = labelName == null ? "" : labelName.trim();
        if (name.isEmpty()) {
            if (callback != null) {
                callback.onResult(LookupSource.NETWORK, null);
            }
            return;
        }
        // The database query runs on a new thread; the LOCAL callback runs on that thread too, not
        // the caller's.
        new Thread(() -> {
            JingLabelInfo local = MakeidDB.instance().getJingLabelInfoDao().queryLabelByName(name);
            // A stored row that fails the usability test is reported as no match, not as a partial
            // label.
            if (!isUsableCableLabel(local)) {
                local = null;
            }
            if (callback != null) {
                callback.onResult(LookupSource.LOCAL, local);
            }
            // Runs after the LOCAL callback, so callers see two results per lookup: LOCAL first,
            // then NETWORK.
            refreshCableLabelByName(name, callback);
        }).start();
    }

    public static void refreshCableLabelByName(String labelName, OnCableLabelLookupCallback callback) {
        // Offline, the NETWORK result is null at once and no request is built.
        if (!NetWorkUtils.isNetworkConnected(BaseModelApplication.getInstance())) {
            if (callback != null) {
                callback.onResult(LookupSource.NETWORK, null);
            }
            return;
        }
        // A new view model is built per request only to reach the repository model and to hand to
        // callRequest.
        BaseViewModel<AppHttpRepository> viewModel = new BaseViewModel<>(BaseModelApplication.getInstance(), AppHttpRepository.get());
        try {
            HttpCallRequest.getInstance().callRequest(viewModel.model.searchSceneLabel(
                            labelName, SCENE_TYPE_CABLE, LanguageHelper.checkLanguageType()),
                    new HttpCallBack<JingBaseResponse<List<JingLabelInfo>>>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(JingBaseResponse<List<JingLabelInfo>> response) {
                            // Only a usable row whose trimmed name equals the query counts; the
                            // first such row wins.
                            JingLabelInfo network = findExactCableLabel(response == null ? null : response.getData(), labelName);
                            if (network != null) {
                                // Saving the match lets a later LOCAL lookup find it without the
                                // network.
                                MakeidDB.instance().getJingLabelInfoDao().insertLabelInfo(network);
                            }
                            if (callback != null) {
                                callback.onResult(LookupSource.NETWORK, network);
                            }
                        }

                        @Override
                        public void onFailed() {
                            if (callback != null) {
                                callback.onResult(LookupSource.NETWORK, null);
                            }
                        }

                        @Override
                        public void onError() {
                            if (callback != null) {
                                callback.onResult(LookupSource.NETWORK, null);
                            }
                        }

                        @Override
                        public void onEnd() {
                        }
                    }, viewModel);
        } catch (Exception e) {
            // A failure while building or sending the request still ends in a NETWORK null result
            // instead of an exception.
            if (callback != null) {
                callback.onResult(LookupSource.NETWORK, null);
            }
        }
    }

    /**
     * labelName must be non-null because it is trimmed here; the one caller passes a name already
     * trimmed and non-empty. Example: a row named " A1 " matches query "A1".
     */
    private static JingLabelInfo findExactCableLabel(List<JingLabelInfo> rows, String labelName) {
        if (rows == null) {
            return null;
        }
        String name = labelName.trim();
        for (JingLabelInfo row : rows) {
            if (!isUsableCableLabel(row)) {
                continue;
            }
            String rowName = row.getLabelName() == null ? "" : row.getLabelName().trim();
            if (name.equals(rowName)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Stricter than filterCableLabels: besides the cable scene it needs a non-blank name and
     * positive width and height, so a zero-size row is rejected.
     */
    private static boolean isUsableCableLabel(JingLabelInfo row) {
        return row != null
                && hasCableScene(row.getSceneType())
                && row.getLabelName() != null
                && !row.getLabelName().trim().isEmpty()
                && row.getWidth() > 0f
                && row.getHeight() > 0f;
    }

    /**
     * Network-first: onStart, then either the server page or, offline, a slice of the database,
     * always ending in onEnd.
     */
    public static void queryLabels(int page, int limit, OnQueryCableLabelCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        if (!NetWorkUtils.isNetworkConnected(BaseModelApplication.getInstance())) {
            deliverLocal(page, limit, callback);
            return;
        }
        requestNetworkLabels(page, limit, callback);
    }

    public static void warmupCableFirstPage() {
        // Page 1 with 15 rows and no callback; its only effect is filling the first-page cache
        // through a network success or a local read.
        queryLabelsLocalFirst(1, 15, null);
    }

    public static void queryLabelsLocalFirst(int page, int limit, OnQueryCableLabelCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        // Only page 1 (or lower) may use the cache; later pages get an empty list and skip the
        // preview.
        List<JingLabelInfo> cached = page <= 1 ? peekCachedCableFirstPage() : Collections.emptyList();
        if (!cached.isEmpty()) {
            // A cache hit goes to onLocalPreview so the UI can show it before the final onEnd
            // arrives.
            deliver(pageLabels(cached, page, limit), callback, true);
        }
        if (!NetWorkUtils.isNetworkConnected(BaseModelApplication.getInstance())) {
            if (cached.isEmpty()) {
                deliverLocal(page, limit, callback);
            } else {
                // Offline with a cache, the same page is sent again through onEnd, so the caller
                // sees preview and end with equal rows.
                deliver(pageLabels(cached, page, limit), callback, false);
            }
            return;
        }
        requestNetworkLabels(page, limit, callback);
    }

    private static void requestNetworkLabels(int page, int limit, OnQueryCableLabelCallback callback) {
        BaseViewModel<AppHttpRepository> viewModel = new BaseViewModel<>(BaseModelApplication.getInstance(), AppHttpRepository.get());
        try {
            HttpCallRequest.getInstance().callRequest(viewModel.model.querySceneLabelList(
                            LanguageHelper.checkLanguageType(), SCENE_TYPE_CABLE, String.valueOf(page), String.valueOf(limit)),
                    new HttpCallBack<JingBaseResponse<JingLabelListBean>>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(JingBaseResponse<JingLabelListBean> response) {
                            // A null, non-ok or data-less response yields an empty list that is
                            // still delivered through onEnd, without the fallback path.
                            List<JingLabelInfo> rows = response != null && response.isOk() && response.getData() != null
                                    ? filterCableLabels(response.getData().getRows())
                                    : Collections.emptyList();
                            if (!rows.isEmpty()) {
                                MakeidDB.instance().getJingLabelInfoDao().insertLabelInfo(rows);
                                // Only a non-empty first page replaces the cache, so an empty
                                // reply leaves the earlier cache in place.
                                if (page <= 1) {
                                    rememberCableFirstPage(rows);
                                }
                            }
                            deliver(rows, callback, false);
                        }

                        @Override
                        public void onFailed() {
                            // Failure and error take the same path: cached page 1 if present,
                            // otherwise the local database.
                            deliverFallback(page, limit, callback);
                        }

                        @Override
                        public void onError() {
                            deliverFallback(page, limit, callback);
                        }

                        @Override
                        public void onEnd() {
                        }
                    }, viewModel);
        } catch (Exception e) {
            deliverFallback(page, limit, callback);
        }
    }

    private static List<JingLabelInfo> pageLabels(List<JingLabelInfo> rows, int page, int limit) {
        if (rows == null) {
            rows = Collections.emptyList();
        }
        // Page and limit are clamped to at least 1 and the start is computed in long to avoid int
        // overflow. Example: page 2, limit 15, 20 rows gives from 15, to 20, so 5 rows; page 3
        // starts at 30 and yields an empty list.
        int safePage = Math.max(1, page);
        int safeLimit = Math.max(1, limit);
        long fromLong = (long) (safePage - 1) * safeLimit;
        if (fromLong >= rows.size()) {
            return Collections.emptyList();
        }
        int from = (int) fromLong;
        int to = Math.min(rows.size(), from + safeLimit);
        // Copies the slice so the result does not share the backing list.
        return new ArrayList<>(rows.subList(from, to));
    }

    /**
     * Keeps non-null rows whose scene list contains the cable type, keeping their order; unlike
     * isUsableCableLabel it does not check names or sizes.
     */
    static List<JingLabelInfo> filterCableLabels(List<JingLabelInfo> rows) {
        if (rows == null) {
            return Collections.emptyList();
        }
        List<JingLabelInfo> result = new ArrayList<>();
        for (JingLabelInfo row : rows) {
            if (row != null && hasCableScene(row.getSceneType())) {
                result.add(row);
            }
        }
        return result;
    }

    @Deprecated
    static List<JingLabelInfo> filterCableLabels(List<JingLabelInfo> rows, int page, int limit) {
        List<JingLabelInfo> all = filterCableLabels(rows);
        // Page 0 or below starts at row 0, and a limit below 1 becomes 1; a start past the end
        // returns an empty list.
        int from = Math.max(0, page - 1) * Math.max(1, limit);
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        int to = Math.min(all.size(), from + Math.max(1, limit));
        return new ArrayList<>(all.subList(from, to));
    }

    public static boolean hasCableScene(String sceneType) {
        if (sceneType == null || sceneType.isEmpty()) {
            return false;
        }
        // Full-width and ideographic commas also separate scene types.
        String normalized = sceneType.replace('\uFF0C', ',').replace('\u3001', ',');
        // Example: "3，10" becomes "3,10", splits into "3" and "10", and matches; "100" does not,
        // while " 10 " matches after trimming.
        String[] parts = normalized.split(",");
        for (String part : parts) {
            if (SCENE_TYPE_CABLE.equals(part.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Searches an existing page response, not the network; a null response, data, row list, or a
     * blank name returns null.
     */
    public static JingLabelInfo findByLabelName(JingBaseResponse<JingLabelListBean> response, String labelName) {
        if (response == null || response.getData() == null || labelName == null) {
            return null;
        }
        String name = labelName.trim();
        if (name.isEmpty() || response.getData().getRows() == null) {
            return null;
        }
        // Rows are filtered to the cable scene first, then compared by trimmed name, first match
        // winning.
        for (JingLabelInfo row : filterCableLabels(response.getData().getRows())) {
            String rowName = row.getLabelName() == null ? "" : row.getLabelName().trim();
            if (name.equals(rowName)) {
                return row;
            }
        }
        return null;
    }

    public static List<JingLabelInfo> peekCachedCableFirstPage() {
        // Hands out a copy, so callers can change the list without touching the cache; empty when
        // nothing is cached.
        synchronized (CACHE_LOCK) {
            return cachedCableFirstPage == null ? Collections.emptyList() : new ArrayList<>(cachedCableFirstPage);
        }
    }

    static void rememberCableFirstPage(List<JingLabelInfo> rows) {
        // Filters again so only cable rows are stored; an empty result keeps the old cache instead
        // of clearing it.
        List<JingLabelInfo> cable = filterCableLabels(rows);
        if (cable.isEmpty()) {
            return;
        }
        synchronized (CACHE_LOCK) {
            cachedCableFirstPage = new ArrayList<>(cable);
        }
    }

    static void clearCachedCableFirstPage() {
        synchronized (CACHE_LOCK) {
            // Setting null makes the next peek return empty, so page 1 falls back to the network
            // or database.
            cachedCableFirstPage = null;
        }
    }

    /**
     * Order matters: lists match only if equal in size and each pair at the same index is the same
     * label. Null is treated as empty, so null and an empty list match.
     */
    public static boolean isSameCablePage(List<JingLabelInfo> left, List<JingLabelInfo> right) {
        if (left == null) {
            left = Collections.emptyList();
        }
        if (right == null) {
            right = Collections.emptyList();
        }
        if (left.size() != right.size()) {
            return false;
        }
        for (int i = 0; i < left.size(); i++) {
            if (!sameCableLabel(left.get(i), right.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Identical references or two nulls match, while one null does not.
     */
    private static boolean sameCableLabel(JingLabelInfo left, JingLabelInfo right) {
        if (left == right) {
            return true;
        }
        if (left == null || right == null) {
            return false;
        }
        String leftId = left.getLabelId() == null ? "" : left.getLabelId();
        String rightId = right.getLabelId() == null ? "" : right.getLabelId();
        // If either side has a non-empty id, only ids decide; for example ids "" and "7" differ
        // even when names agree.
        if (!leftId.isEmpty() || !rightId.isEmpty()) {
            return leftId.equals(rightId);
        }
        String leftName = left.getLabelName() == null ? "" : left.getLabelName();
        String rightName = right.getLabelName() == null ? "" : right.getLabelName();
        // Without ids, the name plus exact width and height must all agree.
        return leftName.equals(rightName)
                && left.getWidth() == right.getWidth()
                && left.getHeight() == right.getHeight();
    }

    private static void deliverFallback(int page, int limit, OnQueryCableLabelCallback callback) {
        // Only page 1 can use the cache; any other page goes straight to the database.
        List<JingLabelInfo> cached = page <= 1 ? peekCachedCableFirstPage() : Collections.emptyList();
        if (!cached.isEmpty()) {
            deliver(pageLabels(cached, page, limit), callback, false);
        } else {
            deliverLocal(page, limit, callback);
        }
    }

    private static void deliverLocal(int page, int limit, OnQueryCableLabelCallback callback) {
        // Reads every stored cable label and filters again by scene, since the caller pages the
        // result in memory.
        List<JingLabelInfo> all = filterCableLabels(MakeidDB.instance().getJingLabelInfoDao().queryCableLabelInfo());
        if (page <= 1) {
            // The cache keeps the full filtered list, not just this slice, so later previews can
            // be paged from it.
            rememberCableFirstPage(all);
        }
        deliver(pageLabels(all, page, limit), callback, false);
    }

    private static void deliver(List<JingLabelInfo> rows, OnQueryCableLabelCallback callback) {
        // Shorthand for a final delivery through onEnd.
        deliver(rows, callback, false);
    }

    private static void deliver(List<JingLabelInfo> rows, OnQueryCableLabelCallback callback, boolean localPreview) {
        // Builds a synthetic response with code 200 for any rows, including an empty list.
        JingLabelListBean listBean = new JingLabelListBean();
        if (rows == null) {
            rows = Collections.emptyList();
        }
        listBean.setRows(rows);
        // total is the size of the delivered page, not the count of all matching labels.
        listBean.setTotal(rows.size());
        JingBaseResponse<JingLabelListBean> response = new JingBaseResponse<>();
        response.setCode(200);
        response.setData(listBean);
        if (callback != null) {
            if (localPreview) {
                callback.onLocalPreview(response);
            } else {
                callback.onEnd(response);
            }
        }
    }
}
