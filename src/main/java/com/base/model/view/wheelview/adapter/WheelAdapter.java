package com.base.model.view.wheelview.adapter;

/**
 * Items of a {@link com.base.model.view.wheelview.view.WheelView}; the wheel shows each item's
 * toString().
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
