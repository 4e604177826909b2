/*
 * Holds the template search state, runs searches and turns responses into result rows.
 * requestSearch trims the keyword, marks the screen as searching and asks TemplateDataFactory for
 * results. The response rebuilds childList from saved then cloud templates and shows either the
 * list or the empty state. A generation counter makes responses from superseded searches, or
 * arriving after the input was cleared, do nothing. Rows take their label name and size from the
 * response, falling back to the label passed in from the activity or a default label.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.search;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.TemplateData;
import com.ixvodor.views_editor_layout.utils.LanguageUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.TemplateDataFactory;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class TemplateRecordSearchViewModel extends BaseViewModel<HttpRepository> {

    public final ObservableField<Boolean> showDeleteInput = new ObservableField<>(false);
    public final ObservableField<Boolean> showSearchState = new ObservableField<>(false);
    public final ObservableField<Boolean> showEmptyState = new ObservableField<>(false);
    public final ObservableField<Boolean> showNormalState = new ObservableField<>(false);
    public final ObservableField<String> inputText = new ObservableField<>("");

    /**
     * Fired by cancelSearchCommand; the activity hides the keyboard and finishes.
     */
    public final SingleLiveEvent<Object> cancelSearchEvent = new SingleLiveEvent<>();
    public final BindingCommand<String> textChangedCommand;
    public final BindingCommand<Object> cancelSearchCommand;
    public final BindingCommand<Object> deleteInputCommand;
    /**
     * Carries the text that the activity turns into a search, or a toast when it is empty.
     */
    public final SingleLiveEvent<String> actionDoneEvent = new SingleLiveEvent<>();

    public final ObservableList<TemplateRecordSearchItemViewModel> childList = new ObservableArrayList<>();
    /**
     * Row layout bound with variable id 12, the same id the activity returns from initVariableId.
     */
    public final ItemBinding<TemplateRecordSearchItemViewModel> itemBinding =
            ItemBinding.of(12, R.layout.item_template_record_search);

    /**
     * Copied into each row when it is created in appendItems, so it must be set before the first
     * search.
     */
    private TemplateRecordSearchItemViewModel.OnItemCallback itemCallback;
    private JingLabelInfo labelInfo;
    /**
     * Last trimmed keyword searched, reused by refreshCurrentSearch; empty after the input is
     * cleared.
     */
    private String currentKeyword = "";
    /**
     * Incremented for every search and every clear. A response is applied only while it matches.
     */
    private int searchGeneration;

    public TemplateRecordSearchViewModel(Application application, HttpRepository model) {
        super(application, model);
        textChangedCommand = new BindingCommand<>((String value) -> {
            // Each value passed in is also posted to actionDoneEvent, so the activity searches on
            // it or shows a toast when it is empty.
            showDeleteInput.set(!TextUtils.isEmpty(value));
            actionDoneEvent.setValue(value);
        });
        cancelSearchCommand = new BindingCommand<>(cancelSearchEvent::call);
        deleteInputCommand = new BindingCommand<>(() -> {
            showDeleteInput.set(false);
            inputText.set("");
            currentKeyword = "";
            // Bumping the generation drops any response still in flight, so a cleared screen is
            // not refilled by an earlier search.
            searchGeneration++;
            childList.clear();
            showSearchState.set(false);
            showNormalState.set(false);
            showEmptyState.set(false);
        });
    }

    public void requestSearch(String keys) {
        currentKeyword = keys == null ? "" : keys.trim();
        // Each search gets a new generation. If "a" runs as 1 and "ab" as 2, the response for "a"
        // arrives with 1 != 2 and is dropped.
        final int generation = ++searchGeneration;
        showSearchState.set(true);
        showNormalState.set(false);
        showEmptyState.set(false);
        // The first callback is given a no-op; only the result callback changes state.
        TemplateDataFactory.get().requestSearchTemplate(currentKeyword,
                () -> {
                },
                data -> {
                    if (generation != searchGeneration) {
                        return;
                    }
                    // A null response still clears the list and ends in the empty state.
                    childList.clear();
                    showSearchState.set(false);
                    if (data != null) {
                        appendItems(data.getSaved());
                        appendItems(data.getCloud());
                    }
                    // Once a response is applied, exactly one of the normal and empty flags is
                    // true and searching is false.
                    if (childList.isEmpty()) {
                        showNormalState.set(false);
                        showEmptyState.set(true);
                    } else {
                        showNormalState.set(true);
                        showEmptyState.set(false);
                    }
                });
    }

    public void refreshDisplayByUnit() {
        for (TemplateRecordSearchItemViewModel item : childList) {
            item.refreshDisplaySize();
        }
    }

    public void refreshCurrentSearch() {
        // Nothing is rerun while the keyword is empty, so actions taken after clearing the input
        // do not start an empty search.
        if (!TextUtils.isEmpty(currentKeyword)) {
            requestSearch(currentKeyword);
        }
    }

    public void setLabelInfo(JingLabelInfo labelInfo) {
        this.labelInfo = labelInfo;
    }

    public JingLabelInfo getLabelInfo() {
        return labelInfo;
    }

    public void setItemCallback(TemplateRecordSearchItemViewModel.OnItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    private void appendItems(List<ResponseSearchTemplateData.ItemBean> source) {
        // Null or empty result lists add no rows.
        if (source == null || source.isEmpty()) {
            return;
        }
        for (ResponseSearchTemplateData.ItemBean bean : source) {
            TemplateData data = convertTemplate(bean);
            TemplateRecordSearchItemViewModel item = new TemplateRecordSearchItemViewModel(this, data, itemCallback);
            childList.add(item);
        }
    }

    private TemplateData convertTemplate(ResponseSearchTemplateData.ItemBean bean) {
        // Label name and size are chosen in order: the screen's label or a default, then non-empty
        // values from the first entry of labelList, then non-empty custom values, with each later
        // source winning. For example, with a default size A, first-entry size B and an empty
        // custom size, the row uses B.
        JingLabelInfo currentLabel = labelInfo == null ? JingLabelInfo.createDefaultLabel() : labelInfo;
        String labelName = currentLabel.getLabelName();
        String labelSize = currentLabel.getLabelSize();
        if (bean.getLabelList() != null && !bean.getLabelList().isEmpty()) {
            ResponseSearchTemplateData.ItemBean.LabelListBean labelBean =
                    (ResponseSearchTemplateData.ItemBean.LabelListBean) bean.getLabelList().get(0);
            if (labelBean != null) {
                if (!TextUtils.isEmpty(labelBean.getLabelName())) {
                    labelName = labelBean.getLabelName();
                }
                if (!TextUtils.isEmpty(labelBean.getLabelSize())) {
                    labelSize = labelBean.getLabelSize();
                }
            }
        }
        // Custom label name/size takes precedence
        if (!TextUtils.isEmpty(bean.getCustomLabelName())) {
            labelName = bean.getCustomLabelName();
        }
        if (!TextUtils.isEmpty(bean.getCustomLabelSize())) {
            labelSize = bean.getCustomLabelSize();
        }
        // The id and label type are turned into strings, and the current app language comes from
        // LanguageUtils. The raw custom name and size are also passed unchanged, even when empty.
        return TemplateData.createTemplateData(
                String.valueOf(bean.getTemplateId()),
                bean.getTemplateName(),
                String.valueOf(bean.getLabelType()),
                labelName,
                labelSize,
                bean.getImageUrl(),
                "",
                LanguageUtils.checkLanguageType(),
                bean.getExcelFileFlag(),
                bean.getCustomLabelName(),
                bean.getCustomLabelSize()
        );
    }
}
