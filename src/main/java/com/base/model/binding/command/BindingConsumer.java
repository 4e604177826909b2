package com.base.model.binding.command;

/**
 * A command body that receives the value the view reports (text, checked state, the view...).
 */
public interface BindingConsumer<T> {
    void call(T t);
}
