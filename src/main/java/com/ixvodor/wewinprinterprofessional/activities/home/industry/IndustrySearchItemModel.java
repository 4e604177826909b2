/*
 * Binding model for one search result card. The constructor keeps the template in data and copies
 * its name, cover URL, Excel flag and unit-formatted size into observable fields. The click
 * command hands the card to the callback. The view model toggles downloadingState while the card's
 * template detail loads, and calls refreshDisplaySize again whenever the display unit changes.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.industry;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.UnitUtils;

/**
 * 行业“全部”搜索结果中的单个模板卡片 Item 绑定模型。
 */
public class IndustrySearchItemModel extends ItemViewModel<IndustrySearchViewModel> {
    public interface OnItemClick {
        void onClick(IndustrySearchItemModel model);
    }

    public final ObservableField<TemplateData> data = new ObservableField<>();
    public final ObservableField<String> displayName = new ObservableField<>("");
    public final ObservableField<String> displaySize = new ObservableField<>("");
    public final ObservableField<String> coverPath = new ObservableField<>("");
    public final ObservableField<Boolean> hasExcel = new ObservableField<>(false);
    public final ObservableField<Boolean> downloadingState = new ObservableField<>(false);
    public final BindingCommand<Object> onClickCommand;

    private OnItemClick callback;

    public IndustrySearchItemModel(IndustrySearchViewModel viewModel, TemplateData templateData, OnItemClick callback) {
        super(viewModel);
        // The lambda reads the callback field when it is clicked, not when it is created, so it
        // sees the callback assigned on the next line; with a null callback, clicks do nothing.
        onClickCommand = new BindingCommand<>(() -> {
            if (this.callback != null) {
                this.callback.onClick(this);
            }
        });
        this.callback = callback;
        data.set(templateData);
        bindTemplate(templateData);
    }

    private void bindTemplate(TemplateData templateData) {
        // With a null template, every field keeps its default: empty text and false flags.
        if (templateData == null) {
            return;
        }
        displayName.set(safeText(templateData.getName()));
        refreshDisplaySize();
        coverPath.set(safeText(templateData.getUrl()));
        // Only an Excel flag value of exactly 1 counts as having Excel data.
        hasExcel.set(templateData.getExcelFileFlag() == 1);
    }

    /**
     * Reads the template back from data, so it can be called again later, for example after a unit
     * change.
     */
    public void refreshDisplaySize() {
        TemplateData templateData = data.get();
        String size = templateData == null ? "" : templateData.getSize();
        // A null template or an empty size gives an empty label; otherwise UnitUtils formats the
        // size in the user's current unit.
        displaySize.set(TextUtils.isEmpty(size)
                ? ""
                : UnitUtils.formatLabelSizeForUserUnit(viewModel.getApplication(), size));
    }

    private String safeText(String text) {
        // Both null and "" come back as "".
        return TextUtils.isEmpty(text) ? "" : text;
    }
}
