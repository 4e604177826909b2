package com.base.model.binding.viewadapter.checkbox;

import android.widget.CompoundButton;

import com.base.model.binding.command.BindingCommand;

/**
 * Binding adapter of checkable views: the command receives the new checked state.
 */
public class ViewAdapter {

    public static void setCheckedChanged(CompoundButton button, final BindingCommand<Boolean> bindingCommand) {
        button.setOnCheckedChangeListener((view, isChecked) -> {
            if (bindingCommand != null) {
                bindingCommand.execute(isChecked);
            }
        });
    }
}
