/*
 * Backs one template list page in a dialog with observable state for data binding: three mutually
 * exclusive panes (list, empty, login prompt), the empty and login texts, and the card items. The
 * owning view calls updateTemplateTabState first, because both updateContentState and
 * submitTemplateItems read isMyTemplateTab to decide what to show. Card clicks reach
 * onTemplateItemClick and onTemplateDeleteClick and leave as single-shot events. The login and
 * feedback buttons are bound to commands that only fire their matching events.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.dialog;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.room.entity.TemplateData;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class TemplateDialogItemListViewModel
        extends BaseViewModel<HttpRepository> {
    /**
     * Starts true so the list pane shows before any state update arrives.
     */
    public final ObservableField<Boolean> showListState;
    public final ObservableField<Boolean> showEmptyState;
    public final ObservableField<Boolean> showLoginState;
    public final ObservableField<String> emptyTitle;
    public final ObservableField<String> emptyDesc;
    public final ObservableField<Boolean> showEmptyDesc;
    public final ObservableField<Boolean> showEmptyFeedback;
    public final ObservableField<String> loginDesc;
    public final ObservableField<String> loginTitle;
    public final ObservableField<Boolean> isMyTemplateTab;

    public final ObservableList<TemplateDialogCardItemViewModel> items;
    public final ItemBinding<TemplateDialogCardItemViewModel> itemBinding;

    /**
     * Login and feedback taps carry no payload. The view observes these events and decides what to
     * open.
     */
    public final SingleLiveEvent<Object> loginEvent;
    public final SingleLiveEvent<Object> feedbackEvent;

    public final SingleLiveEvent<TemplateData> itemClickEvent;
    public final SingleLiveEvent<TemplateData> itemDeleteEvent;

    public final BindingCommand<Object> loginCommand;
    public final BindingCommand<Object> feedbackCommand;

    public TemplateDialogItemListViewModel(Application application, HttpRepository model) {
        super(application, model);
        showListState = new ObservableField<>(true);
        showEmptyState = new ObservableField<>(false);
        showLoginState = new ObservableField<>(false);
        emptyTitle = new ObservableField<>("");
        emptyDesc = new ObservableField<>("");
        showEmptyDesc = new ObservableField<>(true);
        showEmptyFeedback = new ObservableField<>(true);
        loginDesc = new ObservableField<>(getString(R.string.save_need_login));
        loginTitle = new ObservableField<>(getString(R.string.delete_template_empty));
        isMyTemplateTab = new ObservableField<>(false);

        items = new ObservableArrayList<>();
        itemBinding = ItemBinding.of(12, R.layout.item_template_dialog_card);

        loginEvent = new SingleLiveEvent<>();
        feedbackEvent = new SingleLiveEvent<>();
        itemClickEvent = new SingleLiveEvent<>();
        itemDeleteEvent = new SingleLiveEvent<>();

        // Each command only forwards to its event's call method, so the view model itself does no
        // navigation.
        loginCommand = new BindingCommand<>(loginEvent::call);
        feedbackCommand = new BindingCommand<>(feedbackEvent::call);
    }

    /**
     * The list pane shows only when neither other pane does. For example, loginState=false and
     * emptyState=true shows just the empty pane. Null texts become empty strings so the bound text
     * views never receive null.
     */
    public void updateContentState(boolean loginState, boolean emptyState, String title, String desc) {
        showLoginState.set(loginState);
        showEmptyState.set(emptyState);
        showListState.set(!loginState && !emptyState);
        emptyTitle.set(title == null ? "" : title);
        emptyDesc.set(desc == null ? "" : desc);
        showEmptyDesc.set(true);
        // Feedback shows only when the tab flag is exactly FALSE; a null flag hides it as the "my
        // templates" tab does.
        showEmptyFeedback.set(Boolean.FALSE.equals(isMyTemplateTab.get()));
    }

    /**
     * Replaces the whole list, not appends. Each card gets this view model so it can report clicks
     * back through the two handlers below.
     */
    public void submitTemplateItems(List<TemplateData> dataList) {
        items.clear();
        boolean myTemplate = Boolean.TRUE.equals(isMyTemplateTab.get());
        // Only on the "my templates" tab, and only from 50 items up. With 50 items every card
        // hides the count, with 49 none does, and on other tabs it is never hidden.
        boolean hideFavoriteCount = myTemplate && dataList.size() >= 50;

        for (TemplateData data : dataList) {
            items.add(new TemplateDialogCardItemViewModel(this, data, hideFavoriteCount));
        }
    }

    public void updateTemplateTabState(boolean myTemplateTab) {
        isMyTemplateTab.set(myTemplateTab);
    }

    /**
     * Hides all three panes and resets the empty-state options to their defaults, giving a blank
     * page before a search has results.
     */
    public void showInitialSearchState() {
        showLoginState.set(false);
        showEmptyState.set(false);
        showListState.set(false);
        emptyTitle.set("");
        emptyDesc.set("");
        showEmptyDesc.set(true);
        showEmptyFeedback.set(true);
    }

    /**
     * Lets a search overrule the description and feedback flags that updateContentState just set.
     */
    public void updateSearchEmptyUi(boolean showDesc, boolean showFeedback) {
        showEmptyDesc.set(showDesc);
        showEmptyFeedback.set(showFeedback);
    }

    /**
     * Null data is dropped so observers never get an empty click.
     */
    public void onTemplateItemClick(TemplateData data) {
        if (data != null) {
            itemClickEvent.setValue(data);
        }
    }
    public void onTemplateDeleteClick(TemplateData data) {
        if (data != null) {
            itemDeleteEvent.setValue(data);
        }
    }

    /**
     * Empties the cards but leaves the pane flags as they are.
     */
    public void clearItems() {
        items.clear();
    }
}
