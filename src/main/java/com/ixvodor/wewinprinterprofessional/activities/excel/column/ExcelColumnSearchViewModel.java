/*
 * Drives a column search panel: the user filters a fixed set of spreadsheet columns by keyword,
 * ticks columns and picks formats for them. initData loads the columns into sourceStates, the
 * master state that outlives each filter pass, and applyFilter rebuilds the visible rows from it,
 * so ticks and formats survive keyword changes. The row models call back into toggleItem,
 * openFormatPanel, syncFormats and removeRfidFormatFromOthers, which update both the visible row
 * and the source state with the same index. The visibility flags and confirmEnabled are recomputed
 * after each change, and confirmCommand emits the ticked visible rows through confirmEvent.
 */
package com.ixvodor.wewinprinterprofessional.activities.excel.column;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.ixvodor.wewinprinterprofessional.BR;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.entity.ExcelColumnTypeEntity;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ExcelColumnSearchViewModel extends BaseViewModel<HttpRepository> {
    public final ObservableField<String> inputText = new ObservableField<>("");
    public final ObservableField<Boolean> showDeleteInput = new ObservableField<>(false);
    public final ObservableField<Boolean> showEmptyState = new ObservableField<>(false);
    public final ObservableField<Boolean> showListState = new ObservableField<>(false);
    public final ObservableField<Boolean> showConfirmState = new ObservableField<>(false);
    public final ObservableField<Boolean> confirmEnabled = new ObservableField<>(false);

    public final ObservableList<ExcelColumnSearchItemViewModel> searchList = new ObservableArrayList<>();
    // 12 is the generated binding variable id for the item view model
    public final ItemBinding<ExcelColumnSearchItemViewModel> itemBinding = ItemBinding.of(BR.model, R.layout.item_excel_column_search);

    public final SingleLiveEvent<Object> closeEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<List<ExcelColumnSearchResult>> confirmEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<ExcelColumnSearchItemViewModel> changeFormatEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> refreshItemEvent = new SingleLiveEvent<>();

    /**
     * Master copy of every column, matched to rows by index string; rows in searchList are rebuilt
     * from it on each filter pass.
     */
    private final List<ExcelColumnSearchRule.ColumnState> sourceStates = new ArrayList<>();
    /**
     * When true, ticking a row unticks every other visible row.
     */
    private boolean singleMode;

    /**
     * Each keystroke refilters at once, so the list always matches the current text.
     */
    public final BindingCommand<String> textChangedCommand = new BindingCommand<>(s -> {
        inputText.set(s);
        showDeleteInput.set(!TextUtils.isEmpty(s));
        applyFilter(s);
    });

    public final BindingCommand<Object> cancelSearchCommand = new BindingCommand<>(closeEvent::call);
    /**
     * Clearing the input goes through applyFilter with an empty keyword, which returns the panel
     * to its idle state.
     */
    public final BindingCommand<Object> deleteInputCommand = new BindingCommand<>(() -> {
        inputText.set("");
        showDeleteInput.set(false);
        applyFilter("");
    });

    /**
     * Collects only the visible rows, so a column ticked earlier but hidden by the current keyword
     * is not emitted; if nothing visible is ticked, no event fires.
     */
    public final BindingCommand<Object> confirmCommand = new BindingCommand<>(() -> {
        if (searchList.isEmpty()) {
            return;
        }
        List<ExcelColumnSearchResult> result = new ArrayList<>();
        for (ExcelColumnSearchItemViewModel item : searchList) {
            if (item == null || !Boolean.TRUE.equals(item.itemCheck.get())) {
                continue;
            }
            // Each format list is copied, so later edits to a row do not change a result already
            // sent.
            result.add(new ExcelColumnSearchResult(
                    item.indexField.get(),
                    item.nameField.get(),
                    item.secondNameField.get(),
                    true,
                    item.formatList.get() == null ? new ArrayList<>() : new ArrayList<>(item.formatList.get())
            ));
        }
        if (result.isEmpty()) {
            return;
        }
        confirmEvent.setValue(result);
    });

    public ExcelColumnSearchViewModel(Application application, HttpRepository httpRepository) {
        super(application, httpRepository);
    }

    public void initData(List<ExcelColumnSearchResult> options, boolean singleMode) {
        this.singleMode = singleMode;
        sourceStates.clear();
        if (options != null) {
            for (ExcelColumnSearchResult option : options) {
                // Every column starts unticked with no formats, whatever flags or formats the
                // passed options carry.
                sourceStates.add(new ExcelColumnSearchRule.ColumnState(
                        option.getIndex(),
                        option.getName(),
                        option.getSecondName(),
                        false,
                        new ArrayList<>()
                ));
            }
        }
        // No keyword exists yet, so the list stays empty and confirm stays disabled until the user
        // types.
        applyIdleState();
        updateConfirmEnabled();
    }

    /**
     * Rows whose name fails isSelectableColumnName are ignored. Ticking a row also gives it a text
     * format through ensureTextFormat.
     */
    public void toggleItem(ExcelColumnSearchItemViewModel item) {
        if (item == null || !ExcelRebindFlowRule.isSelectableColumnName(item.nameField.get())) {
            return;
        }
        boolean current = Boolean.TRUE.equals(item.itemCheck.get());
        if (singleMode) {
            for (ExcelColumnSearchItemViewModel child : searchList) {
                // Only the clicked row can end up ticked, and clicking an already ticked row
                // unticks it. Example: A ticked, click B gives A false and B true; click B again
                // gives all false.
                boolean nextChecked = child == item && !current;
                child.itemCheck.set(nextChecked);
                syncSourceChecked(child.indexField.get(), nextChecked);
                if (nextChecked) {
                    ensureTextFormat(child);
                }
            }
            updateConfirmEnabled();
            return;
        }
        // Multi mode flips just this row and leaves the others as they are.
        boolean nextChecked = !current;
        item.itemCheck.set(nextChecked);
        syncSourceChecked(item.indexField.get(), nextChecked);
        if (nextChecked) {
            ensureTextFormat(item);
        }
        updateConfirmEnabled();
    }

    private void applyFilter(String keyword) {
        // When hasKeyword rejects the keyword, the list is cleared instead of showing every
        // column.
        if (!ExcelColumnSearchRule.hasKeyword(keyword)) {
            applyIdleState();
            return;
        }
        // Rows are rebuilt from each state's checked flag and a copy of its formats.
        List<ExcelColumnSearchRule.ColumnState> filtered = ExcelColumnSearchRule.filterByKeyword(sourceStates, keyword);
        searchList.clear();
        for (ExcelColumnSearchRule.ColumnState state : filtered) {
            searchList.add(new ExcelColumnSearchItemViewModel(
                    this,
                    new ExcelColumnSearchResult(
                            state.index,
                            state.name,
                            state.secondName,
                            state.checked,
                            state.formats == null ? new ArrayList<>() : new ArrayList<>(state.formats)
                    )
            ));
        }
        // An empty match shows the empty state and hides both the list and the confirm area; any
        // match shows the list and the confirm area.
        boolean empty = searchList.isEmpty();
        showEmptyState.set(empty);
        showListState.set(!empty);
        showConfirmState.set(!empty);
        updateConfirmEnabled();
    }

    /**
     * Besides hiding everything, this forces confirm off directly, since updateConfirmEnabled
     * would also return false with an empty list.
     */
    private void applyIdleState() {
        searchList.clear();
        showEmptyState.set(false);
        showListState.set(false);
        showConfirmState.set(false);
        confirmEnabled.set(false);
    }

    /**
     * Only the first state whose index equals the given one is changed; a null index matches
     * nothing.
     */
    public void syncSourceChecked(String index, boolean checked) {
        for (ExcelColumnSearchRule.ColumnState state : sourceStates) {
            if (state == null || index == null || !index.equals(state.index)) {
                continue;
            }
            state.checked = checked;
            return;
        }
    }

    /**
     * Stores a copy of the list, so the caller's list and the state never share one object. It
     * then fires refreshItemEvent with the index so the view can redraw that row.
     */
    public void syncFormats(String index, List<ExcelColumnTypeEntity> formats) {
        if (index == null) {
            return;
        }
        for (ExcelColumnSearchRule.ColumnState state : sourceStates) {
            if (state == null || !index.equals(state.index)) {
                continue;
            }
            state.formats = formats == null ? new ArrayList<>() : new ArrayList<>(formats);
            refreshItemEvent.setValue(index);
            return;
        }
    }

    public void openFormatPanel(ExcelColumnSearchItemViewModel item) {
        if (item == null || !ExcelRebindFlowRule.isSelectableColumnName(item.nameField.get())) {
            return;
        }
        changeFormatEvent.setValue(item);
    }

    /**
     * Works in two passes: first over sourceStates, which includes hidden columns, then over the
     * visible rows. Each pass leaves the target row alone.
     */
    public void removeRfidFormatFromOthers(ExcelColumnSearchItemViewModel target) {
        if (target == null) {
            return;
        }
        String targetIndex = target.indexField.get();
        for (ExcelColumnSearchRule.ColumnState state : sourceStates) {
            if (state == null || state.index == null || state.index.equals(targetIndex) || state.formats == null) {
                continue;
            }
            // The loop walks a copy while removing from state.formats, so the list being iterated
            // is not changed under it. Only the first matching format is removed, because of the
            // break.
            List<ExcelColumnTypeEntity> keep = new ArrayList<>(state.formats);
            for (ExcelColumnTypeEntity format : keep) {
                // type 3 is the RFID format
                if (format.getType() == 3) {
                    state.formats.remove(format);
                    // A column left with no formats is unticked in the source state.
                    if (state.formats.isEmpty()) {
                        state.checked = false;
                    }
                    break;
                }
            }
        }
        // Visible rows are changed through the row's own removeFormat rather than by editing their
        // lists here.
        for (ExcelColumnSearchItemViewModel child : searchList) {
            if (child == target || child.formatList.get() == null) {
                continue;
            }
            List<ExcelColumnTypeEntity> keep = new ArrayList<>(child.formatList.get());
            for (ExcelColumnTypeEntity format : keep) {
                if (format.getType() == 3) {
                    child.removeFormat(format);
                    break;
                }
            }
        }
        updateConfirmEnabled();
    }

    /**
     * Works on a copy of the row's formats. If a text format is already there, the copy is
     * republished unchanged. If not, one text entry is appended. Either way the result is pushed
     * to the source state through syncFormats.
     */
    private void ensureTextFormat(ExcelColumnSearchItemViewModel item) {
        if (item == null) {
            return;
        }
        List<ExcelColumnTypeEntity> list = item.formatList.get() == null
                ? new ArrayList<>()
                : new ArrayList<>(item.formatList.get());
        for (ExcelColumnTypeEntity format : list) {
            // type 0 is the plain text format
            if (format != null && format.getType() == 0) {
                item.formatList.set(list);
                syncFormats(item.indexField.get(), list);
                return;
            }
        }
        // The label comes from a string resource, so it follows the app's language.
        list.add(new ExcelColumnTypeEntity(getApplication().getString(R.string.function_key_text), 0, 0));
        item.formatList.set(list);
        syncFormats(item.indexField.get(), list);
    }

    private void removeTextFormat(ExcelColumnSearchItemViewModel item) {
        if (item == null || item.formatList.get() == null) {
            return;
        }
        List<ExcelColumnTypeEntity> list = new ArrayList<>(item.formatList.get());
        for (int i = list.size() - 1; i >= 0; i--) {
            ExcelColumnTypeEntity format = list.get(i);
            if (format != null && format.getType() == 0) {
                list.remove(i);
            }
        }
        item.formatList.set(list);
        syncFormats(item.indexField.get(), list);
    }

    /**
     * Confirm is enabled only when the confirm area is shown, the list is not empty and at least
     * one visible row is ticked. Example: three rows with none ticked gives false; tick one and it
     * gives true.
     */
    public void updateConfirmEnabled() {
        if (!Boolean.TRUE.equals(showConfirmState.get()) || searchList.isEmpty()) {
            confirmEnabled.set(false);
            return;
        }
        for (ExcelColumnSearchItemViewModel item : searchList) {
            if (item != null && Boolean.TRUE.equals(item.itemCheck.get())) {
                confirmEnabled.set(true);
                return;
            }
        }
        confirmEnabled.set(false);
    }
}
