/*
 * Turns one TemplateData into observable display fields for a template card and passes card clicks
 * to a callback. The constructor stores the template in data and then fills the name, size, cover
 * and Excel flag from it. refreshDisplaySize can be called again later to reformat the size from
 * data. createDiffSnapshot freezes the current field values for the list's diff rule and reads
 * null flags as false.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.industry;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.UnitUtils;

/**
 * 行业模板卡片 ViewModel。
 * <p>
 * 该类负责把 {@link TemplateData} 转成 UI 直接消费的可观察字段，
 * 内部完成尺寸单位处理和 Excel 绑定标记。
 */
public class IndustryTemplateItemModel extends ItemViewModel<IndustryTemplateViewModel> {

    /** 原始模板数据。 */
    public final ObservableField<TemplateData> data = new ObservableField<>();

    /** 模板展示名称。 */
    public final ObservableField<String> displayName = new ObservableField<>("");

    /** 已按用户单位换算后的尺寸文案。 */
    public final ObservableField<String> displaySize = new ObservableField<>("");

    /** 封面地址，取自模板 URL。 */
    public final ObservableField<String> coverPath = new ObservableField<>("");

    /** 是否绑定了 Excel。 */
    public final ObservableField<Boolean> hasExcel = new ObservableField<>(false);

    /** 下载态标记，默认 false。 */
    public final ObservableField<Boolean> downloadingState = new ObservableField<>(false);

    /** 点击卡片时把当前 item 交给回调处理。 */
    public final BindingCommand<Object> onClickCommand = new BindingCommand<>(() -> {
        // The lambda runs at click time, after the constructor has assigned callback, so it sees
        // the value passed in; a null callback makes the click do nothing.
        OnItemClick listener = this.callback;
        if (listener != null) {
            listener.onClick(this);
        }
    });

    /** 点击回调接口，避免 ViewModel 直接依赖 Activity 跳转逻辑。 */
    private OnItemClick callback;

    public IndustryTemplateItemModel(IndustryTemplateViewModel viewModel, TemplateData data, OnItemClick callback) {
        super(viewModel);
        this.callback = callback;
        // data must be set before bindTemplate, because refreshDisplaySize reads the template from
        // data rather than from the parameter.
        this.data.set(data);
        bindTemplate(data);
    }

    /**
     * 把模板对象拆成可观察展示字段。
     */
    private void bindTemplate(TemplateData source) {
        // With a null template every display field keeps its default: empty text and false flags.
        if (source == null) {
            return;
        }
        displayName.set(safeText(source.getName()));
        refreshDisplaySize();
        coverPath.set(safeText(source.getUrl()));
        // Only a flag of exactly 1 counts as bound; 0 or any other value gives false.
        hasExcel.set(source.getExcelFileFlag() == 1);
    }

    /**
     * 按当前用户单位重算展示尺寸。
     */
    public void refreshDisplaySize() {
        String size = data.get() == null ? "" : data.get().getSize();
        // An empty or missing size string yields an empty label without calling the unit
        // formatter.
        displaySize.set(TextUtils.isEmpty(size)
                ? ""
                : UnitUtils.formatLabelSizeForUserUnit(viewModel.getApplication(), size));
    }

    /**
     * 供列表差量刷新使用的状态快照。
     */
    IndustryTemplateItemDiffRule.ItemSnapshot createDiffSnapshot() {
        TemplateData source = data.get();
        return new IndustryTemplateItemDiffRule.ItemSnapshot(
                this,
                source == null ? null : source.getId(),
                displayName.get(),
                displaySize.get(),
                coverPath.get(),
                Boolean.TRUE.equals(hasExcel.get()),
                Boolean.TRUE.equals(downloadingState.get())
        );
    }

    private String safeText(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public interface OnItemClick {
        void onClick(IndustryTemplateItemModel model);
    }
}
