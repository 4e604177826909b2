package com.ixvodor.horizontal_scroll_menu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Supplies the items of a HorizontalScrollMenuView: how many there are, the icon and title of
 * each (set on the views the menu made for it) and the height of the menu in dp.
 */
public abstract class BaseMenuAdapter {

    public abstract int getCount();

    /**
     * Fills the icon and the title of the item at position; both sit in one item layout, the
     * parent of iv, which takes the item's clicks.
     */
    public abstract void getView(int position, ImageView iv, TextView tv);

    /**
     * The menu's height in dp.
     */
    public abstract int getViewHeight();
}
