/*
 * Backs one label row in a list. The label's name and size are copied into observable fields once,
 * at construction, and choose starts false for the caller to toggle. The two binding commands run
 * the given click and detail callbacks, and the two-argument constructor passes a detail callback
 * that does nothing.
 */
package com.ixvodor.wewinprinterprofessional.activities.cable;

import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.room.entity.JingLabelInfo;

public final class CableLabelItemModel {
    private final JingLabelInfo info;
    private final Runnable click;
    public final ObservableField<String> labelName = new ObservableField<>("");
    public final ObservableField<String> labelSize = new ObservableField<>("");
    public final ObservableField<Boolean> choose = new ObservableField<>(false);
    public final BindingCommand<Object> clickCommand;
    public final BindingCommand<Object> detailCommand;

    public CableLabelItemModel(JingLabelInfo info, Runnable click, Runnable detail) {
        this.info = info;
        this.click = click;
        labelName.set(info.getLabelName());
        labelSize.set(info.getLabelSize());
        clickCommand = new BindingCommand<>(() -> this.click.run());
        detailCommand = new BindingCommand<>(() -> detail.run());
    }

    public CableLabelItemModel(JingLabelInfo info, Runnable click) {
        this(info, click, () -> {
        });
    }

    public JingLabelInfo getInfo() {
        return info;
    }
}
