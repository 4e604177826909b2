package com.base.model.binding.command;

/**
 * A command body that takes no value.
 */
public interface BindingAction {
    void call();
}
