/*
 * Turns one list entry into observable fields for a row: either a locally stored TemplateData or a
 * history row from HistoryAllBean, picked by the constructor used, with isTemplate marking which.
 * Each constructor fills the name, time, url, Excel flag and unsaved flag, then formats the size
 * through UnitUtils in the user's unit. refreshDisplaySize() redoes that formatting when the unit
 * changes. Row taps and taps on the "more" button go to the shared OnItemRecordCallback, and the
 * button's anchor view is captured by a binding command first so it can be handed over with the
 * tap.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.record;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.UnitUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.entity.HistoryAllBean;

public class HomeRecordListItemViewModel extends ItemViewModel<HomeRecordListViewModel> {

    public final ObservableField<String> name = new ObservableField<>("");
    public final ObservableField<String> time = new ObservableField<>("");
    public final ObservableField<String> size = new ObservableField<>("");
    public final ObservableField<String> url = new ObservableField<>("");
    public final ObservableField<Boolean> isExcel = new ObservableField<>(false);
    public final ObservableField<Boolean> isUnsaved = new ObservableField<>(false);
    public final ObservableField<Boolean> isTemplate = new ObservableField<>(false);
    /**
     * Only one of historyData and templateData is set, matching the constructor that built this
     * item.
     */
    public final ObservableField<HistoryAllBean.RowsDTO> historyData = new ObservableField<>();
    public final ObservableField<TemplateData> templateData = new ObservableField<>();
    private OnItemRecordCallback callback;
    private View moreAnchorView;
    /**
     * The binding hands over the "more" button's view here; onMoreCommand passes along whatever
     * view was stored last, which is null if none was ever bound.
     */
    public final BindingCommand<View> onMoreAnchorCommand = new BindingCommand<>(anchorView -> moreAnchorView = anchorView);
    public final BindingCommand<Object> onMoreCommand = new BindingCommand<>(() -> {
        if (callback != null) {
            callback.onClick(HomeRecordListItemViewModel.this, true, moreAnchorView);
        }
    });
    public final BindingCommand<Object> onClickCommand = new BindingCommand<>(() -> {
        if (callback != null) {
            // A plain row tap reports more=false and no anchor view.
            callback.onClick(HomeRecordListItemViewModel.this, false, null);
        }
    });

    /**
     * 模板项。
     */
    public HomeRecordListItemViewModel(HomeRecordListViewModel itemData, TemplateData templateData, OnItemRecordCallback callback) {
        super(itemData);
        this.callback = callback;
        this.templateData.set(templateData);
        this.isTemplate.set(true);
        this.name.set(safeText(templateData.getName()));
        // Template items show no time.
        this.time.set("");
        this.url.set(safeText(templateData.getUrl()));
        // Only a flag equal to 1 sets isExcel; any other value leaves it false.
        this.isExcel.set(templateData.getExcelFileFlag() == 1);
        this.isUnsaved.set(templateData.isUnsaved());
        refreshDisplaySize();
    }

    public HomeRecordListItemViewModel(HomeRecordListViewModel itemData, HistoryAllBean.RowsDTO historyData, OnItemRecordCallback callback) {
        super(itemData);
        this.callback = callback;
        this.historyData.set(historyData);
        this.isTemplate.set(false);
        // A history row with no label name is shown under the label_custom string instead.
        this.name.set(TextUtils.isEmpty(historyData.getLabelName())
                ? itemData.getString(R.string.label_custom)
                : historyData.getLabelName());
        this.time.set(safeText(historyData.getCreateTime()));
        this.url.set(safeText(historyData.getViewUrl()));
        this.isExcel.set(historyData.getExcelFileFlag() == 1);
        this.isUnsaved.set(false);
        refreshDisplaySize();
    }

    public int getActionIconRes() {
        // Template rows get the "more" icon and history rows get the delete icon.
        return Boolean.TRUE.equals(isTemplate.get()) ? R.drawable.icon_recent_more : R.drawable.icon_more_delete;
    }

    public void refreshDisplaySize() {
        // Boolean.TRUE.equals also treats a null flag as false, so such an item is handled as a
        // history row.
        if (Boolean.TRUE.equals(isTemplate.get())) {
            TemplateData currentTemplateData = templateData.get();
            size.set(formatSize(currentTemplateData != null ? currentTemplateData.getSize() : null));
            return;
        }
        HistoryAllBean.RowsDTO row = historyData.get();
        // If no row is set, the size is passed as null and comes out as "".
        size.set(formatSize(row != null ? row.getLabelSize() : null));
    }

    private String safeText(String value) {
        return value == null ? "" : value;
    }

    private String formatSize(String rawSize) {
        // A null or empty size becomes "" without calling UnitUtils.
        if (TextUtils.isEmpty(rawSize)) {
            return "";
        }
        // The list view model passed to super() supplies the application context for the unit
        // conversion.
        return UnitUtils.formatLabelSizeForUserUnit(viewModel.getApplication(), rawSize);
    }

    public interface OnItemRecordCallback {
        /**
         * more 为 true 表示点击了“更多”按钮，此时 anchorView 为其锚点视图。
         */
        void onClick(HomeRecordListItemViewModel itemViewModel, boolean more, View anchorView);
    }
}
