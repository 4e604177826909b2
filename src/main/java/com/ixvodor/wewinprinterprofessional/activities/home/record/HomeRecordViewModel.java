/*
 * Holds the record screen's header state: which of the two tabs is selected (0 history, 1
 * template), their colors and bold flags, the search hint, and events the view observes for tab
 * changes, delete-all and search. A tab tap runs selectPosition, which restyles both tabs and then
 * posts the position. updateSelectedState can be called alone to restyle without emitting an
 * event.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.record;

import android.app.Application;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.databinding.ObservableField;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

public class HomeRecordViewModel extends BaseViewModel<HttpRepository> {

    public final ObservableField<Integer> recordColor = new ObservableField<>();
    public final ObservableField<Boolean> recordSelect = new ObservableField<>(false);
    public final ObservableField<Boolean> recordBold = new ObservableField<>(false);
    public final ObservableField<Integer> templateColor = new ObservableField<>();
    public final ObservableField<Boolean> templateSelect = new ObservableField<>(false);
    public final ObservableField<Boolean> templateBold = new ObservableField<>(false);
    public final ObservableField<String> searchHint = new ObservableField<>("");
    public final ObservableField<String> searchInput = new ObservableField<>("");
    public final ObservableField<Boolean> showCancelSearch = new ObservableField<>(false);
    public final ObservableField<Boolean> showSearch = new ObservableField<>(false);
    public final ObservableField<Boolean> showEmpty = new ObservableField<>(false);

    public final SingleLiveEvent<Integer> positionEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> deleteEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> cancelSearchEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> openSearchEvent = new SingleLiveEvent<>();

    public final BindingCommand<Object> historyRecordCommand = new BindingCommand<>(() -> selectPosition(0));
    public final BindingCommand<Object> templateRecordCommand = new BindingCommand<>(() -> selectPosition(1));
    public final BindingCommand<Object> deleteRecordCommand = new BindingCommand<>(deleteEvent::call);
    public final BindingCommand<Object> searchRecordCommand = new BindingCommand<>(openSearchEvent::call);

    public HomeRecordViewModel(Application application, HttpRepository model) {
        super(application, model);
    }

    /**
     * Fields are set before the event fires, so observers reading them see the new selection.
     */
    public void selectPosition(int position) {
        updateSelectedState(position);
        positionEvent.setValue(position);
    }

    public void updateSelectedState(int position) {
        recordSelect.set(position == 0);
        templateSelect.set(position == 1);
        // The selected tab takes the accent color and the other the dark default; any position
        // other than 0 or 1 leaves both dark.
        recordColor.set(position == 0 ? Color.parseColor("#1FABA5") : Color.parseColor("#222529"));
        templateColor.set(position == 1 ? Color.parseColor("#1FABA5") : Color.parseColor("#222529"));
        searchHint.set(getString(position == 0 ? R.string.history_search_text : R.string.template_search_text));
        recordBold.set(position == 0);
        templateBold.set(position == 1);
        // Search shows only on the template tab for logged-in users; login is read at call time,
        // so a later login change needs another call.
        showSearch.set(position == 1 && BaseApplication.isLogin());
    }

    public static class BindingAdapter {
        /**
         * Applies bold or normal weight of the default typeface, replacing whatever typeface the
         * view had.
         */
        public static void bindTextStyle(TextView view, boolean isBold) {
            view.setTypeface(Typeface.DEFAULT, isBold ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
