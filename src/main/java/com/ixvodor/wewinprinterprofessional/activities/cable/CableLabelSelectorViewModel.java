/*
 * Keeps the state of the cable label selector: a paged default list of cable labels and a keyword
 * search that replaces it. The default list starts from a cached first page bound in the
 * constructor and is refreshed by a local-first query. It then grows page by page through
 * loadPage. Search swaps in results from a separate scene-label request and turns off refresh and
 * load-more until clearSearch restores paging. Every asynchronous response compares
 * requestGeneration with the value it captured, so bumping that counter silences older requests.
 * Item clicks keep one selected item and are forwarded through the Callback that the hosting
 * dialog sets.
 */
package com.ixvodor.wewinprinterprofessional.activities.cable;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.base.model.binding.model.BaseRefreshModel;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.datafactory.CableLabelDataFactory;
import com.base.model.entity.JingBaseResponse;
import com.base.model.entity.JingLabelListBean;
import com.base.model.http.repository.AppHttpRepository;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.LanguageHelper;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public final class CableLabelSelectorViewModel extends BaseRefreshModel<HttpRepository> {
    /**
     * Rows per page; a page with fewer than 15 rows ends paging, e.g. 15 rows keep hasMore true
     * and 9 rows set it false.
     */
    private static final int PAGE_SIZE = 15;

    /**
     * The list on screen: rebuilt from allLabels in default mode, filled straight from search
     * results in search mode.
     */
    public final ObservableList<CableLabelItemModel> labels = new ObservableArrayList<>();
    public final ItemBinding<CableLabelItemModel> itemBinding = ItemBinding.of((itemBinding, position, item) ->
            itemBinding.set(12, R.layout.item_cable_label_selector));
    /**
     * True only while a loadPage request is in flight; loadPage refuses to start another while it
     * is set.
     */
    public final ObservableField<Boolean> loading = new ObservableField<>(false);
    public final ObservableField<Boolean> empty = new ObservableField<>(false);
    /**
     * Reset to false when a page request starts, and set true when a default load or search has
     * settled, including when cached rows are kept unchanged.
     */
    public final ObservableField<Boolean> moreRefreshComplete = new ObservableField<>(false);
    /**
     * Progress flag for searches and for a first-page load that starts with nothing on screen.
     */
    public final ObservableField<Boolean> searching = new ObservableField<>(false);
    /**
     * While true, each default-list path and its responses return early, and search responses are
     * accepted only in this mode.
     */
    public final ObservableField<Boolean> searchMode = new ObservableField<>(false);
    public final ObservableField<Boolean> emptyState = new ObservableField<>(false);

    /**
     * Default-list items accumulated across pages; search results are never added here.
     */
    private final List<CableLabelItemModel> allLabels = new ArrayList<>();
    private CableLabelSelectorViewModel.Callback callback;
    /**
     * The item clicked last; the click handler clears the previous one's choose flag before
     * setting this one's.
     */
    private CableLabelItemModel selectedItem;
    /**
     * Next page number to request; it is 2 once a first page is bound.
     */
    private int page = 1;
    private boolean hasMore = true;
    /**
     * Incremented by onRefresh, search and clearSearch. Each response compares it with the value
     * captured when its request started and drops itself on a mismatch, so a slow old request
     * cannot overwrite newer state.
     */
    private long requestGeneration;

    public interface Callback {
        void onLabelSelected(JingLabelInfo info);

        /**
         * Default no-op, so a caller only has to handle selection.
         */
        default void onLabelDetail(JingLabelInfo info) {
        }
    }

    public CableLabelSelectorViewModel(@NonNull Application application, HttpRepository model) {
        super(application, model);
        // Binds any cached first page synchronously, so rows can appear before any query returns.
        bindCachedFirstPage();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onRefresh() {
        // 每次刷新都创建新的请求代次，旧请求即使延迟返回也不能覆盖 ViewModel。
        requestGeneration++;
        page = 1;
        hasMore = true;
        loading.set(false);
        allLabels.clear();
        labels.clear();
        loadPage(true);
    }

    @Override
    public void onLoadMore() {
        loadPage(false);
    }

    public void loadNextPage() {
        loadFirstPageLocalFirst();
    }

    private void loadFirstPageLocalFirst() {
        if (Boolean.TRUE.equals(searchMode.get())) {
            return;
        }
        // The generation is captured without incrementing it, so these responses still apply
        // unless a refresh, search or clearSearch happens in the meantime.
        long generation = requestGeneration;
        loading.set(false);
        CableLabelDataFactory.queryLabelsLocalFirst(1, PAGE_SIZE, new CableLabelDataFactory.OnQueryCableLabelCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLocalPreview(JingBaseResponse<JingLabelListBean> response) {
                if (generation != requestGeneration || Boolean.TRUE.equals(searchMode.get())) {
                    return;
                }
                List<JingLabelInfo> firstPage = firstPageRows(response);
                // An empty local preview is ignored so it cannot wipe rows already shown; onEnd
                // settles the final state.
                if (firstPage.isEmpty()) {
                    return;
                }
                searching.set(false);
                bindFirstPage(firstPage, false);
            }

            @Override
            public void onEnd(JingBaseResponse<JingLabelListBean> response) {
                if (generation != requestGeneration || Boolean.TRUE.equals(searchMode.get())) {
                    return;
                }
                searching.set(false);
                List<JingLabelInfo> firstPage = firstPageRows(response);
                if (firstPage.isEmpty() && !labels.isEmpty()) {
                    // 远端没有返回新数据时保留已显示的缓存，但刷新完成信号仍必须收口。
                    moreRefreshComplete.set(true);
                    return;
                }
                // Remote rows, or an empty result with nothing on screen, rebind the list; the
                // empty case sets empty and emptyState true.
                bindFirstPage(firstPage, true);
            }
        });
        // The searching indicator is raised only when no rows are on screen, so a cached list does
        // not trigger it.
        if (labels.isEmpty()) {
            searching.set(true);
        }
    }

    private void bindCachedFirstPage() {
        List<JingLabelInfo> cachedFirstPage = CableLabelDataFactory.peekCachedCableFirstPage();
        if (cachedFirstPage.isEmpty()) {
            return;
        }
        bindFirstPage(cachedFirstPage, false);
    }

    /**
     * Consumes a first page: afterwards page is 2 and hasMore tells whether the page was full.
     * finishRefresh is true only for the final remote result, so a local preview does not report a
     * settled refresh.
     */
    private void bindFirstPage(List<JingLabelInfo> firstPage, boolean finishRefresh) {
        // 首页结果和当前列表完全一致时保持 adapter 原状。
        if (CableLabelDataFactory.isSameCablePage(currentPageInfos(), firstPage)) {
            // Paging state is still reset exactly as for a fresh bind.
            page = 2;
            hasMore = firstPage.size() >= PAGE_SIZE;
            loading.set(false);
            empty.set(false);
            emptyState.set(false);
            if (finishRefresh) {
                moreRefreshComplete.set(true);
            }
            return;
        }
        allLabels.clear();
        for (JingLabelInfo info : firstPage) {
            allLabels.add(createItem(info));
        }
        page = 2;
        hasMore = firstPage.size() >= PAGE_SIZE;
        loading.set(false);
        empty.set(allLabels.isEmpty());
        emptyState.set(allLabels.isEmpty());
        labels.clear();
        labels.addAll(allLabels);
        if (finishRefresh) {
            moreRefreshComplete.set(true);
        }
    }

    private List<JingLabelInfo> firstPageRows(JingBaseResponse<JingLabelListBean> response) {
        // Null data or null rows count as an empty page.
        return response.getData() != null && response.getData().getRows() != null ? response.getData().getRows() : Collections.emptyList();
    }

    private List<JingLabelInfo> currentPageInfos() {
        List<JingLabelInfo> infos = new ArrayList<>();
        for (CableLabelItemModel item : allLabels) {
            // Null items are skipped, so the comparison sees only real label infos.
            if (item != null) {
                infos.add(item.getInfo());
            }
        }
        return infos;
    }

    /**
     * Appends the next page, or with isRefresh restarts the list from page 1.
     */
    private void loadPage(boolean isRefresh) {
        // 搜索状态下不再追加默认线缆页面。
        if (Boolean.TRUE.equals(searchMode.get())) {
            return;
        }
        // Skips when a request is already in flight or the previous page came back short.
        if (Boolean.TRUE.equals(loading.get()) || !hasMore) {
            return;
        }
        long generation = requestGeneration;
        loading.set(true);
        emptyState.set(false);
        moreRefreshComplete.set(false);
        CableLabelDataFactory.queryLabels(page, PAGE_SIZE, new CableLabelDataFactory.OnQueryCableLabelCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(JingBaseResponse<JingLabelListBean> response) {
                if (generation != requestGeneration || Boolean.TRUE.equals(searchMode.get())) {
                    return;
                }
                List<JingLabelInfo> rows = response.getData() != null && response.getData().getRows() != null ? response.getData().getRows() : Collections.emptyList();
                // A refresh restarts numbering: page becomes 1 here and 2 after the increment
                // below.
                if (isRefresh) {
                    allLabels.clear();
                    page = 1;
                }
                for (JingLabelInfo info : rows) {
                    allLabels.add(createItem(info));
                }
                // For example, page 3 returning 15 rows moves page to 4 and keeps hasMore; 7 rows
                // would end paging.
                page++;
                hasMore = rows.size() >= PAGE_SIZE;
                loading.set(false);
                empty.set(allLabels.isEmpty());
                emptyState.set(allLabels.isEmpty());
                labels.clear();
                labels.addAll(allLabels);
                moreRefreshComplete.set(true);
            }
        });
    }

    /**
     * Replaces the list with search results for the trimmed keyword; a blank or null value falls
     * back to clearSearch.
     */
    public void search(String value) {
        String keyword = value == null ? "" : value.trim();
        if (keyword.isEmpty()) {
            clearSearch(null);
            return;
        }
        // The pre-increment makes this request the current one and invalidates every earlier
        // response, including pending page loads.
        long generation = ++requestGeneration;
        searchMode.set(true);
        searching.set(true);
        loading.set(false);
        // Paging is marked settled, and refresh and load-more are switched off so default pages
        // cannot be appended to the results.
        moreRefreshComplete.set(true);
        emptyState.set(false);
        labels.clear();
        enableRefresh.set(false);
        enableLoadMore.set(false);
        // A separate BaseViewModel is handed to the request and dismissed in onEnd.
        BaseViewModel requestModel = new BaseViewModel(getApplication(), AppHttpRepository.get());
        HttpCallRequest.getInstance().callRequest(AppHttpRepository.get().searchSceneLabel(keyword, "10", LanguageHelper.checkLanguageType()), new HttpCallBack<JingBaseResponse<List<JingLabelInfo>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JingBaseResponse<List<JingLabelInfo>> response) {
                // Accepted only if no later search or clearSearch has run and search mode is still
                // on.
                if (generation != requestGeneration || !Boolean.TRUE.equals(searchMode.get())) {
                    return;
                }
                labels.clear();
                List<JingLabelInfo> rows = response != null && response.getData() != null ? response.getData() : Collections.emptyList();
                for (JingLabelInfo info : rows) {
                    // addItem skips null entries.
                    addItem(info);
                }
                emptyState.set(rows.isEmpty());
                empty.set(rows.isEmpty());
            }

            @Override
            public void onFailed() {
                showSearchEmpty(generation);
            }

            @Override
            public void onError() {
                showSearchEmpty(generation);
            }

            @Override
            public void onEnd() {
                // Only the current search clears the indicator, so an older request that finishes
                // late does not hide a newer search's progress.
                if (generation == requestGeneration) {
                    searching.set(false);
                }
                requestModel.dismissDialog();
            }
        }, requestModel);
    }

    /**
     * Failure and error both show the empty state, under the same generation and mode check as
     * success.
     */
    private void showSearchEmpty(long generation) {
        if (generation != requestGeneration || !Boolean.TRUE.equals(searchMode.get())) {
            return;
        }
        labels.clear();
        empty.set(true);
        emptyState.set(true);
    }

    private void addItem(JingLabelInfo info) {
        if (info == null) {
            return;
        }
        labels.add(createItem(info));
    }

    private CableLabelItemModel createItem(JingLabelInfo info) {
        // The one-slot array lets the click lambda refer to the item it is being passed to, which
        // a local variable could not do inside its own initializer.
        final CableLabelItemModel[] holder = new CableLabelItemModel[1];
        // 点击条目时切换选中状态并通知回调。
        holder[0] = new CableLabelItemModel(info, () -> {
            // Unchecks the previous selection first, so among items made here at most one has
            // choose set by this handler.
            if (selectedItem != null) {
                selectedItem.choose.set(false);
            }
            selectedItem = holder[0];
            selectedItem.choose.set(true);
            if (callback != null) {
                callback.onLabelSelected(info);
            }
        }, () -> {
            if (callback != null) {
                callback.onLabelDetail(info);
            }
        });
        return holder[0];
    }

    /**
     * The argument is not read; callers pass null.
     */
    public void clearSearch(Object ignored) {
        // 失效旧的底图搜索请求，取消搜索后必须恢复完整的本地优先分页流程。
        requestGeneration++;
        searchMode.set(false);
        searching.set(false);
        loading.set(false);
        enableRefresh.set(true);
        enableLoadMore.set(true);
        page = 1;
        hasMore = true;
        allLabels.clear();
        labels.clear();
        emptyState.set(false);
        // Runs with labels empty, so the first-page load raises the searching indicator.
        loadFirstPageLocalFirst();
    }
}
