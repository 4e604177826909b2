/*
 * Backs the home record list, which shows either the signed-in user's print history (type "0") or
 * saved templates (any other type), with keyword filtering and deletion. loadData fixes the type
 * and keyword and sets the banner and empty-state texts. It then fetches history over HTTP or
 * templates through TemplateDataFactory. Each fetch refills a source cache, filters it, rebuilds
 * the observable item list and completes the caller's RefreshCompletionGate. A request token and
 * the stored gate let a newer load or cancelPendingLoad make a late result from an older load be
 * dropped. refreshDisplayData re-filters the cached sources without a request, and the delete
 * paths trim the cache and the shown items together.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.record;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.base.model.application.BaseModelApplication;
import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.NetWorkUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordListItemViewModel.OnItemRecordCallback;
import com.ixvodor.wewinprinterprofessional.activities.home.refresh.RefreshCompletionGate;
import com.ixvodor.wewinprinterprofessional.activities.template.RequestFilterTemplateData;
import com.ixvodor.wewinprinterprofessional.activities.template.TemplateDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.template.offline.TemplateOfflineConstants;
import com.ixvodor.wewinprinterprofessional.activities.template.offline.TemplateOfflineSyncManager;
import com.ixvodor.wewinprinterprofessional.entity.HistoryAllBean;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.http.request.DeleteHistoryRequest;
import com.ixvodor.wewinprinterprofessional.http.request.HistoryRequest;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class HomeRecordListViewModel extends BaseViewModel<HttpRepository> {

    /**
     * Label type sent with the history list request and with both history delete requests, so
     * fetch and delete address the same set of records.
     */
    private static int HISTORY_LABEL_TYPE = 2;
    /**
     * Both loads ask for page 1 only with this size; later pages are never requested here.
     */
    private static int PAGE_SIZE = 200;

    /**
     * "0" selects history; every other value, including the initial "", takes the template path,
     * though applyUiState treats only "1" as the template case.
     */
    private String currentType = "";
    /**
     * Stored trimmed but not lowercased; safeKeyword lowercases it at filter time.
     */
    private String currentKeyword = "";
    // Incremented on every new or cancelled load; results carrying an older token are ignored.
    private int loadRequestToken;
    /**
     * Gate of the load still in flight; set to null once that load completes or is cancelled.
     */
    private RefreshCompletionGate loadCompletion;
    /**
     * Unfiltered rows from the last history response, kept so keyword changes, offline loads and
     * failed requests can re-filter without a new request.
     */
    private final List<HistoryAllBean.RowsDTO> historySource = new ArrayList<>();
    /**
     * Unfiltered templates from the last template query, used the same way as historySource.
     */
    private final List<TemplateData> templateSource = new ArrayList<>();

    public ObservableField<String> showEmptyText = new ObservableField<>("");
    public ObservableField<Boolean> showListState = new ObservableField<>(true);
    public ObservableField<Boolean> showEmptyState = new ObservableField<>(false);
    public ObservableField<Boolean> showLoginState = new ObservableField<>(false);
    public ObservableField<Boolean> showOffLineState = new ObservableField<>(false);
    public ObservableField<Boolean> showTipsState = new ObservableField<>(true);
    public ObservableField<String> showTipsText = new ObservableField<>("");
    public ObservableField<String> loginTitle = new ObservableField<>("");
    public ObservableField<String> loginDesc = new ObservableField<>("");

    public ObservableList<HomeRecordListItemViewModel> data = new ObservableArrayList<>();
    /**
     * The layout is picked from currentType at the moment each row binds, not from the item
     * itself.
     */
    public ItemBinding<HomeRecordListItemViewModel> itemBinding = ItemBinding.of((itemBinding, position, item) -> {
        if ("0".equals(currentType)) {
            itemBinding.set(12, R.layout.item_home_record_history);
        } else {
            itemBinding.set(12, R.layout.item_home_record_template);
        }
    });
    /**
     * Carries true when the list ended up empty and false when it has rows.
     */
    public SingleLiveEvent<Boolean> loadDoneEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> loginEvent = new SingleLiveEvent<>();
    public BindingCommand<Object> loginCommand = new BindingCommand<>(loginEvent::call);

    public HomeRecordListViewModel(Application application, HttpRepository model) {
        super(application, model);
    }

    public void loadData(String type, OnItemRecordCallback callback) {
        loadData(type, "", callback, null);
    }

    public void loadData(String type, String keyword, OnItemRecordCallback callback) {
        loadData(type, keyword, callback, null);
    }

    /**
     * A previous load is cancelled first, which bumps the token once, and this load then takes the
     * next value. Example: with token 4 in flight, cancelling makes it 5 and this call takes 6, so
     * a late result tagged 4 is ignored.
     */
    public void loadData(String type, String keyword, OnItemRecordCallback callback, Runnable onCompleted) {
        cancelPendingLoad();
        int requestToken = ++loadRequestToken;
        loadCompletion = new RefreshCompletionGate(onCompleted);

        currentType = type == null ? "" : type;
        currentKeyword = keyword == null ? "" : keyword.trim();
        // Sets the banner before the fetch from counts already known; the template path sets it
        // again once the list arrives.
        refreshTemplateBanner();
        loginTitle.set(getString("0".equals(currentType) ? R.string.text_empty_history : R.string.delete_template_empty));
        loginDesc.set(getString("0".equals(currentType) ? R.string.dialog_personal_need_Login_history : R.string.save_need_login));
        showEmptyText.set(getString("0".equals(currentType) ? R.string.text_empty_history : R.string.delete_template_empty));

        // Guests get no history request: the list is cleared into the login state, and the gate is
        // still completed so a caller waiting on onCompleted is released.
        if (!BaseApplication.isLogin() && "0".equals(currentType)) {
            data.clear();
            applyUiState(false);
            loadDoneEvent.setValue(true);
            completeLoad(requestToken, loadCompletion);
            return;
        }

        if ("0".equals(currentType)) {
            loadHistory(requestToken, callback, loadCompletion);
        } else {
            loadTemplates(requestToken, callback, loadCompletion);
        }
    }

    /**
     * Re-filters the cached source with the current keyword; it takes no token and touches no
     * gate, so it can run while a load is pending.
     */
    public void refreshDisplayData(OnItemRecordCallback callback) {
        if (!BaseApplication.isLogin() && "0".equals(currentType)) {
            data.clear();
            applyUiState(false);
            loadDoneEvent.setValue(true);
            return;
        }

        if ("0".equals(currentType)) {
            bindHistoryData(filterHistory(historySource, currentKeyword), callback);
        } else {
            bindTemplateData(filterTemplates(templateSource, currentKeyword), callback);
        }
    }

    private void loadHistory(int requestToken, OnItemRecordCallback callback, RefreshCompletionGate completion) {
        // When offline, the rows cached from the last fetch are shown after the toast, and the
        // gate still completes.
        if (!NetWorkUtils.isNetworkAvailable(getApplication())) {
            showToast(R.string.network_error);
            bindHistoryData(filterHistory(historySource, currentKeyword), callback);
            completeLoad(requestToken, completion);
            return;
        }
        HistoryRequest request = new HistoryRequest(1, PAGE_SIZE, HISTORY_LABEL_TYPE, resolveMachineType());
        HttpCallRequest.getInstance().callRequest(model.requestHistory(request), new HttpCallBack<JingBaseResponse<HistoryAllBean>>() {
            @Override
            public void onStart() {
                // The dialog opens on start and closes in onEnd whatever the token, so a stale
                // request still dismisses it.
                showDialog("");
            }

            @Override
            public void onSuccess(JingBaseResponse<HistoryAllBean> response) {
                // A stale response is dropped whole, leaving the cache and the list as the newer
                // load set them.
                if (requestToken != loadRequestToken) {
                    return;
                }
                // The cache is cleared before checking the response, so a not-ok or row-less reply
                // empties it, while onFailed and onError keep the previous rows.
                historySource.clear();
                if (response != null && response.isOk() && response.getData() != null && response.getData().getRows() != null) {
                    historySource.addAll(response.getData().getRows());
                }
                bindHistoryData(filterHistory(historySource, currentKeyword), callback);
                completeLoad(requestToken, completion);
            }

            @Override
            public void onFailed() {
                if (requestToken == loadRequestToken) {
                    bindHistoryData(filterHistory(historySource, currentKeyword), callback);
                    completeLoad(requestToken, completion);
                }
            }

            @Override
            public void onError() {
                if (requestToken == loadRequestToken) {
                    bindHistoryData(filterHistory(historySource, currentKeyword), callback);
                    completeLoad(requestToken, completion);
                }
            }

            @Override
            public void onEnd() {
                dismissDialog();
            }
        }, this);
    }

    private void loadTemplates(int requestToken, OnItemRecordCallback callback, RefreshCompletionGate completion) {
        // This local request object shadows the data field that holds the list items.
        RequestFilterTemplateData data = new RequestFilterTemplateData();
        data.setPageNum(1);
        data.setPageSize(PAGE_SIZE);
        showDialog();
        querySaveTemplateList(getContext(), data, list -> {
            // The dialog is dismissed before the token check, so a stale callback still closes the
            // dialog it opened.
            dismissDialog();
            if (requestToken != loadRequestToken) {
                return;
            }
            templateSource.clear();
            if (list != null) {
                templateSource.addAll(list);
            }
            bindTemplateData(filterTemplates(templateSource, currentKeyword), callback);
            // Recomputed after the fetch so the banner reads the sync manager's counts as they
            // stand when the list arrives.
            refreshTemplateBanner();
            completeLoad(requestToken, completion);
        });
    }

    /**
     * History gets a fixed text. For templates, both counts are shown only when drafts are pending
     * and the cloud total has reached CLOUD_LIMIT. Example: 2 pending drafts at the limit give the
     * two-number tip; 0 pending gives the cloud-only text even at the limit.
     */
    private void refreshTemplateBanner() {
        if ("0".equals(currentType)) {
            showTipsText.set(getString(R.string.text_history_max_size));
            return;
        }
        int cloudTotal = TemplateOfflineSyncManager.get().getLastCloudTotal();
        int pendingCount = TemplateOfflineSyncManager.get().pendingDraftCount(getApplication());
        if (pendingCount > 0 && cloudTotal >= TemplateOfflineConstants.CLOUD_LIMIT) {
            showTipsText.set(getString(R.string.tip_list_max_size, cloudTotal, pendingCount));
        } else {
            showTipsText.set(getString(R.string.tip_list_max_size_cloud_only, cloudTotal));
        }
    }

    public void querySaveTemplateList(Context context, RequestFilterTemplateData requestFilterTemplateData, TemplateDataFactory.OnTemplateListCallback cb) {
        // Clears the label type filter on the caller's own request object before the query.
        requestFilterTemplateData.setLabelTypeList(null);
        TemplateDataFactory.get().querySaveTemplateList(context, requestFilterTemplateData, cb, true, true);
    }

    /**
     * Rebuilds the whole list; a null or empty rows list leaves it empty and selects the empty
     * state.
     */
    private void bindHistoryData(List<HistoryAllBean.RowsDTO> rows, OnItemRecordCallback callback) {
        data.clear();
        if (rows != null) {
            for (HistoryAllBean.RowsDTO row : rows) {
                data.add(new HomeRecordListItemViewModel(this, row, callback));
            }
        }
        boolean hasData = !data.isEmpty();
        applyUiState(hasData);
        loadDoneEvent.setValue(!hasData);
    }

    private void bindTemplateData(List<TemplateData> rows, OnItemRecordCallback callback) {
        data.clear();
        if (rows != null) {
            for (TemplateData model : rows) {
                // Null templates are skipped; history rows are added without a null check.
                if (model == null) {
                    continue;
                }
                data.add(new HomeRecordListItemViewModel(this, model, callback));
            }
        }
        boolean hasData = !data.isEmpty();
        applyUiState(hasData);
        loadDoneEvent.setValue(!hasData);
    }

    /**
     * Cancels any pending load so its results are ignored, then clears the keyword and the shown
     * list but keeps the type and both caches.
     */
    public void resetToInitialState() {
        cancelPendingLoad();
        currentKeyword = "";
        data.clear();
        applyUiState(false);
    }

    /**
     * Bumping the token makes every in-flight callback fail its token check; the gate is cancelled
     * and dropped so it can't be completed later.
     */
    public void cancelPendingLoad() {
        loadRequestToken++;
        if (loadCompletion != null) {
            loadCompletion.cancel();
            loadCompletion = null;
        }
    }

    /**
     * A gate is completed only for the current token. The field is cleared only while it still
     * points to this gate, so a newer load's gate is never dropped here.
     */
    private void completeLoad(int requestToken, RefreshCompletionGate completion) {
        if (requestToken != loadRequestToken) {
            return;
        }
        completion.complete();
        if (loadCompletion == completion) {
            loadCompletion = null;
        }
    }

    /**
     * Touches only the shown list; callers that delete on the server also remove the row from the
     * cache, as deleteHistory does first.
     */
    public void onDelete(HomeRecordListItemViewModel itemViewModel) {
        data.remove(itemViewModel);
        boolean hasData = !data.isEmpty();
        applyUiState(hasData);
        loadDoneEvent.setValue(!hasData);
    }

    public void deleteAll() {
        if ("0".equals(currentType)) {
            deleteAllHistory();
            return;
        }
        deleteAllTemplates();
    }

    public void deleteHistory(HomeRecordListItemViewModel itemViewModel) {
        // A null item, null row or null id sends no request.
        HistoryAllBean.RowsDTO row = itemViewModel == null ? null : itemViewModel.historyData.get();
        if (row == null || row.getId() == null) {
            return;
        }
        DeleteHistoryRequest request = new DeleteHistoryRequest();
        request.setLabelType(HISTORY_LABEL_TYPE);
        request.setMachineType(resolveMachineType());
        List<Integer> ids = new ArrayList<>();
        ids.add(row.getId());
        request.setHistoryIdList(ids);
        HttpCallRequest.getInstance().callRequest(model.requestDeleteHistory(request), new HttpCallBack<JingBaseResponse>() {
            @Override
            public void onStart() {
                showDialog("");
            }

            @Override
            public void onSuccess(JingBaseResponse response) {
                // Cache and list change only on an ok reply; the empty failure callbacks leave the
                // item in place.
                if (response != null && response.isOk()) {
                    historySource.remove(row);
                    onDelete(itemViewModel);
                }
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onEnd() {
                dismissDialog();
            }
        }, this);
    }

    private void deleteAllHistory() {
        // Ids come from the shown items only, so with a keyword active just the filtered rows are
        // deleted and hidden cached rows stay.
        List<Integer> ids = new ArrayList<>();
        for (HomeRecordListItemViewModel item : data) {
            HistoryAllBean.RowsDTO row = item.historyData.get();
            if (row != null && row.getId() != null) {
                ids.add(row.getId());
            }
        }
        if (ids.isEmpty()) {
            return;
        }
        DeleteHistoryRequest request = new DeleteHistoryRequest();
        request.setLabelType(HISTORY_LABEL_TYPE);
        request.setMachineType(resolveMachineType());
        request.setHistoryIdList(ids);
        HttpCallRequest.getInstance().callRequest(model.requestDeleteHistory(request), new HttpCallBack<JingBaseResponse>() {
            @Override
            public void onStart() {
                showDialog("");
            }

            @Override
            public void onSuccess(JingBaseResponse response) {
                if (response != null && response.isOk()) {
                    // Removes from the cache exactly the rows that were on screen, matching the
                    // ids that were sent.
                    historySource.removeAll(extractCurrentHistoryRows());
                    data.clear();
                    applyUiState(false);
                    loadDoneEvent.setValue(true);
                }
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onEnd() {
                dismissDialog();
            }
        }, this);
    }

    private void deleteAllTemplates() {
        // Collects template ids from the shown items, skipping those with an empty id; an empty
        // result sends no request.
        List<String> ids = new ArrayList<>();
        for (HomeRecordListItemViewModel item : data) {
            TemplateData model = item.templateData.get();
            if (model != null && !TextUtils.isEmpty(model.getId())) {
                ids.add(model.getId());
            }
        }
        if (ids.isEmpty()) {
            return;
        }
        // On success the shown templates leave the cache and the list becomes empty; on failure a
        // network toast appears and nothing changes.
        TemplateDataFactory.get().requestBatchDeleteTemplate(ids, () -> {
            templateSource.removeAll(extractCurrentTemplates());
            data.clear();
            applyUiState(false);
            loadDoneEvent.setValue(true);
        }, () -> showToast(R.string.network_error));
    }

    private void applyUiState(boolean hasData) {
        // The state depends on login, whether rows exist and whether the type is exactly "1".
        HomeRecordListUiStateRule.UiState uiState = HomeRecordListUiStateRule.calculate(
                BaseApplication.isLogin(),
                hasData,
                "1".equals(currentType)
        );
        showListState.set(uiState.showListState);
        showEmptyState.set(uiState.showEmptyState);
        showLoginState.set(uiState.showLoginState);
        showTipsState.set(uiState.showTipsState);
        showOffLineState.set(uiState.showOffLineState);
    }

    private List<HistoryAllBean.RowsDTO> extractCurrentHistoryRows() {
        List<HistoryAllBean.RowsDTO> rows = new ArrayList<>();
        for (HomeRecordListItemViewModel item : data) {
            HistoryAllBean.RowsDTO row = item.historyData.get();
            if (row != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    private List<TemplateData> extractCurrentTemplates() {
        List<TemplateData> templates = new ArrayList<>();
        for (HomeRecordListItemViewModel item : data) {
            TemplateData model = item.templateData.get();
            if (model != null) {
                templates.add(model);
            }
        }
        return templates;
    }

    /**
     * Case-insensitive substring match on label name, size or create time; an empty keyword
     * returns a copy of the whole source. Example: keyword "  Box " becomes "box" and matches
     * label name "Shipping Box".
     */
    private List<HistoryAllBean.RowsDTO> filterHistory(List<HistoryAllBean.RowsDTO> source, String keyword) {
        String word = safeKeyword(keyword);
        if (TextUtils.isEmpty(word)) {
            return new ArrayList<>(source);
        }
        List<HistoryAllBean.RowsDTO> result = new ArrayList<>();
        for (HistoryAllBean.RowsDTO row : source) {
            if (contains(row.getLabelName(), word)
                    || contains(row.getLabelSize(), word)
                    || contains(row.getCreateTime(), word)) {
                result.add(row);
            }
        }
        return result;
    }

    /**
     * Same matching for templates, over name, size and label name.
     */
    private List<TemplateData> filterTemplates(List<TemplateData> source, String keyword) {
        String word = safeKeyword(keyword);
        if (TextUtils.isEmpty(word)) {
            return new ArrayList<>(source);
        }
        List<TemplateData> result = new ArrayList<>();
        for (TemplateData row : source) {
            if (contains(row.getName(), word)
                    || contains(row.getSize(), word)
                    || contains(row.getLabelName(), word)) {
                result.add(row);
            }
        }
        return result;
    }

    private String safeKeyword(String keyword) {
        // Lowercasing uses the default locale, as contains does, so both sides fold the same way.
        return keyword == null ? "" : keyword.trim().toLowerCase();
    }

    private boolean contains(String value, String keyword) {
        // Null or empty field values never match.
        return !TextUtils.isEmpty(value) && value.toLowerCase().contains(keyword);
    }

    /**
     * Parses the app's machine type string; empty or non-numeric values fall back to 0. Example:
     * "12" gives 12 and "abc" gives 0.
     */
    private int resolveMachineType() {
        String machineType = ((BaseModelApplication) BaseModelApplication.getInstance()).getMachineType();
        if (TextUtils.isEmpty(machineType)) {
            return 0;
        }
        try {
            return Integer.parseInt(machineType);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
