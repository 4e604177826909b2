/*
 * Presents one TemplateData as a bound search-result row. The constructor copies name, image url,
 * Excel flag and formatted size into observable fields for the row layout. The more button first
 * reports its view through onMoreAnchorCommand, and onMoreCommand then passes that view to the
 * callback with moreType true. A plain row tap passes false and no anchor. refreshDisplaySize
 * reformats the size in the user's current unit using the parent view model's Application.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.search;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.UnitUtils;
import com.ixvodor.wewinprinterprofessional.R;

public class TemplateRecordSearchItemViewModel extends ItemViewModel<TemplateRecordSearchViewModel> {

    public final ObservableField<String> name = new ObservableField<>("");
    public final ObservableField<String> size = new ObservableField<>("");
    public final ObservableField<String> url = new ObservableField<>("");
    public final ObservableField<Boolean> isExcel = new ObservableField<>(false);
    public final ObservableField<TemplateData> templateData = new ObservableField<>();

    public final BindingCommand<Object> onClickCommand;
    public final BindingCommand<Object> onMoreCommand;
    public final BindingCommand<View> onMoreAnchorCommand;

    /**
     * May be null, in which case both click commands do nothing.
     */
    private OnItemCallback callback;
    /**
     * Stays null until the layout runs onMoreAnchorCommand; the activity then anchors the popup to
     * the result list.
     */
    private View moreAnchorView;

    public TemplateRecordSearchItemViewModel(TemplateRecordSearchViewModel viewModel,
                                             TemplateData data,
                                             OnItemCallback callback) {
        super(viewModel);
        this.callback = callback;
        this.onMoreAnchorCommand = new BindingCommand<>((View anchorView) -> moreAnchorView = anchorView);
        this.onMoreCommand = new BindingCommand<>(() -> {
            if (this.callback != null) {
                this.callback.onClick(this, true, moreAnchorView);
            }
        });
        this.onClickCommand = new BindingCommand<>(() -> {
            if (this.callback != null) {
                this.callback.onClick(this, false, null);
            }
        });
        // data must be non-null, since its getters are called directly here.
        templateData.set(data);
        name.set(safeText(data.getName()));
        url.set(safeText(data.getUrl()));
        // Only a flag value of exactly 1 marks the row as an Excel template.
        isExcel.set(data.getExcelFileFlag() == 1);
        refreshDisplaySize();
    }

    public int getActionIconRes() {
        return R.drawable.icon_recent_more;
    }

    public void refreshDisplaySize() {
        TemplateData data = templateData.get();
        // A missing template or empty size string shows an empty size.
        size.set(formatSize(data == null ? null : data.getSize()));
    }

    private String safeText(String value) {
        return value == null ? "" : value;
    }

    private String formatSize(String sizeValue) {
        if (TextUtils.isEmpty(sizeValue)) {
            return "";
        }
        // The cast relies on every row being built by TemplateRecordSearchViewModel, which is the
        // only parent this constructor accepts.
        return UnitUtils.formatLabelSizeForUserUnit(((TemplateRecordSearchViewModel) viewModel).getApplication(),
                sizeValue);
    }

    public interface OnItemCallback {
        void onClick(TemplateRecordSearchItemViewModel itemViewModel, boolean moreType, View anchorView);
    }
}
