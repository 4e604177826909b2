/*
 * An ImageView subclass that adds no behaviour of its own; the one- and two-argument constructors
 * chain to the three-argument one, passing null attributes and default style 0.
 */
package com.ixvodor.popup_menu_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class OptionItemView extends ImageView {
    public OptionItemView(Context context) {
        this(context,null);
    }

    public OptionItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public OptionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }
}
