package com.base.model.view.wheelview.listener;

/**
 * Called when a wheel comes to rest on an item other than the one selected before.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
