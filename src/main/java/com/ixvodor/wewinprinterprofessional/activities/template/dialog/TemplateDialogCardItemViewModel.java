/*
 * Presents one TemplateData as a bindable card inside a TemplateDialogItemListViewModel. The
 * constructor copies the template's flags, name, URL and a unit-formatted size into observable
 * fields once, and the two click commands hand the same TemplateData back to the parent list.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.dialog;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.UnitUtils;

public class TemplateDialogCardItemViewModel extends ItemViewModel<TemplateDialogItemListViewModel> {

    public final ObservableField<Boolean> hasUnsaved = new ObservableField<>(false);
    public final ObservableField<Boolean> hasExcel = new ObservableField<>(false);
    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableField<String> size = new ObservableField<>("");
    public final ObservableField<String> url = new ObservableField<>("");
    public final ObservableField<Boolean> showDelete = new ObservableField<>(false);
    public final BindingCommand<Object> onItemClickCommand;
    public final BindingCommand<Object> onMoreClickCommand;

    private final TemplateData templateData;

    /**
     * templateData must be non-null; the constructor reads it directly.
     */
    public TemplateDialogCardItemViewModel(TemplateDialogItemListViewModel viewModel, TemplateData templateData, boolean showDelete) {
        super(viewModel);
        onItemClickCommand = new BindingCommand<>(this::openTemplate);
        onMoreClickCommand = new BindingCommand<>(this::handleMoreClick);
        // Must be assigned before refreshDisplaySize below, which reads this field.
        this.templateData = templateData;

        hasUnsaved.set(templateData.isUnsaved());
        // Only a flag of exactly 1 counts; any other value shows no Excel marker.
        hasExcel.set(templateData.getExcelFileFlag() == 1);
        // Null names and URLs become "" so bound views never receive null.
        title.set(safeText(templateData.getName()));
        url.set(safeText(templateData.getUrl()));
        this.showDelete.set(showDelete);
        refreshDisplaySize();
    }

    /**
     * Prefers getSize and falls back to getCustomLabelSize; if both are empty the size field keeps
     * its previous value, "" at first. Calling it again reruns the formatting from the current
     * template values.
     */
    public void refreshDisplaySize() {
        String displaySize = templateData.getSize();
        if (TextUtils.isEmpty(displaySize)) {
            displaySize = templateData.getCustomLabelSize();
        }
        if (!TextUtils.isEmpty(displaySize)) {
            size.set(formatSize(displaySize));
        }
    }

    private void openTemplate() {
        viewModel.onTemplateItemClick(templateData);
    }

    private void handleMoreClick() {
        // The "more" button forwards the template to the parent's delete handler.
        viewModel.onTemplateDeleteClick(templateData);
    }

    private String safeText(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    private String formatSize(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        // Formatting uses the parent view model's Application as context to pick the user's size
        // unit.
        return UnitUtils.formatLabelSizeForUserUnit(viewModel.getApplication(), value);
    }
}
