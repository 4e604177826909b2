/*
 * Drives the search screen's state. Edits only update the keyword and the delete button, and
 * clearing the text resets the results. A submit with non-empty trimmed text logs analytics and
 * starts a search. searchRequestId versions each request: every reset and every new search bumps
 * it, and a response is rendered only if its id still matches, so stale responses are dropped.
 * Loading, content and empty-state flags are derived together in applyListUiState. Opening a card
 * fetches the template detail and emits openTemplateEvent.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.industry;

import android.app.Application;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.room.entity.TemplateData;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.TemplateDataFactory;
import com.ixvodor.wewinprinterprofessional.analytics.AnalyticsRequirementTracker;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 行业“全部”搜索页 ViewModel，负责搜索输入交互与搜索结果列表刷新。
 */
public class IndustrySearchViewModel extends BaseViewModel<HttpRepository> {
    public final ObservableList<IndustrySearchItemModel> templateList = new ObservableArrayList<>();
    /**
     * Uses variable id 12, matching the id the activity returns from initVariableId.
     */
    public final ItemBinding<IndustrySearchItemModel> itemBinding =
            ItemBinding.of(12, R.layout.item_industry_search);
    public final ObservableField<Boolean> showLoading = new ObservableField<>(false);
    public final ObservableField<Boolean> showContent = new ObservableField<>(false);
    public final ObservableField<Boolean> showEmptyState = new ObservableField<>(false);
    public final ObservableField<Boolean> showDeleteInput = new ObservableField<>(false);
    public final ObservableField<String> inputText = new ObservableField<>("");
    public final SingleLiveEvent<Object> backEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> feedbackEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<IndustryTemplateViewModel.TemplateOpenEvent> openTemplateEvent = new SingleLiveEvent<>();

    public final BindingCommand<Object> backCommand = new BindingCommand<>(backEvent::call);
    public final BindingCommand<Object> feedbackCommand = new BindingCommand<>(feedbackEvent::call);
    public final BindingCommand<Object> deleteInputCommand = new BindingCommand<>(this::clearSearchInput);
    public final BindingCommand<Object> cancelSearchCommand = new BindingCommand<>(this::cancelSearch);
    /**
     * Example: search A takes id 1, then clearing the input raises the counter to 2, so A's later
     * response (id 1) is ignored.
     */
    private int searchRequestId;

    public IndustrySearchViewModel(Application application, HttpRepository model) {
        super(application, model);
    }

    public void onInputChanged(String text) {
        String keywords = text == null ? "" : text.trim();
        updateKeyword(keywords);
        // Non-empty text does not search, so the last submitted results stay visible while the
        // text changes.
        if (TextUtils.isEmpty(keywords)) {
            resetSearchResult();
        }
    }

    public void submitSearch(String text) {
        String keywords = text == null ? "" : text.trim();
        updateKeyword(keywords);
        if (TextUtils.isEmpty(keywords)) {
            resetSearchResult();
            return;
        }
        // Logged only for non-empty submits, and before the request is sent.
        AnalyticsRequirementTracker.logIndustryTemplateSearch(getContext(), keywords);
        requestSearch(keywords);
    }

    private void updateKeyword(String keywords) {
        // inputText holds the trimmed keyword, which applyListUiState later reads to decide
        // whether to show the empty state.
        inputText.set(keywords);
        showDeleteInput.set(!TextUtils.isEmpty(keywords));
    }

    private void clearSearchInput() {
        updateKeyword("");
        resetSearchResult();
    }

    private void cancelSearch() {
        clearSearchInput();
        // Results are cleared and any in-flight search is invalidated before the screen is asked
        // to close.
        backEvent.call();
    }

    public void refreshDisplayByUnit() {
        for (IndustrySearchItemModel item : templateList) {
            item.refreshDisplaySize();
        }
    }

    private void resetSearchResult() {
        // Raising the id makes any search still in flight render nothing when its response
        // arrives.
        searchRequestId++;
        templateList.clear();
        applyListUiState(false, 0);
    }

    private void requestSearch(String keywords) {
        // The loading state hides both the content and the empty state until a response arrives.
        applyListUiState(true, 0);
        final int requestId = ++searchRequestId;
        IndustryDataFactory.get().searchIndustryTemplateList(keywords, templateDataList -> {
            // Only the latest request's response may replace the list.
            if (requestId == searchRequestId) {
                renderTemplateItems(templateDataList);
            }
        });
    }

    private void renderTemplateItems(List<TemplateData> templateDataList) {
        templateList.clear();
        // The list is never null here, because IndustryDataFactory turns a null result into an
        // empty list.
        for (TemplateData templateData : templateDataList) {
            templateList.add(new IndustrySearchItemModel(this, templateData, this::openTemplate));
        }
        applyListUiState(false, templateDataList.size());
    }

    private void applyListUiState(boolean loading, int itemSize) {
        showLoading.set(loading);
        showContent.set(!loading && itemSize > 0);
        // For example, keyword "abc" with 0 results shows the empty state, while an empty keyword
        // with 0 results shows neither content nor the empty state.
        showEmptyState.set(!loading && itemSize == 0 && !TextUtils.isEmpty(inputText.get()));
    }

    private void openTemplate(IndustrySearchItemModel model) {
        TemplateData templateData = model.data.get();
        if (templateData == null) {
            return;
        }
        // The card shows as downloading until the failure, success or third callback clears the
        // flag.
        model.downloadingState.set(true);
        TemplateDataFactory.get().queryTemplateDetail(getContext(), "", false, false,
                templateData.getId(),
                () -> {
                    model.downloadingState.set(false);
                    Toast.makeText(getContext(), R.string.template_down_failed, Toast.LENGTH_SHORT).show();
                },
                jingTemplateEntity -> {
                    model.downloadingState.set(false);
                    // The activity receives the template and its loaded detail and opens the
                    // editor screen.
                    openTemplateEvent.setValue(new IndustryTemplateViewModel.TemplateOpenEvent(templateData, jingTemplateEntity));
                },
                () -> model.downloadingState.set(false));
    }
}
