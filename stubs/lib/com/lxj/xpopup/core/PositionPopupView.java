// Stand-in for XPopup (com.lxj.xpopup), which the registry does not serve: only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A popup whose content's top-left corner sits at the builder's offsetX / offsetY, in window pixels.
 */
public class PositionPopupView extends BasePopupView {

    public PositionPopupView(@NonNull Context context) {
        super(context);
    }

    /** The offsets are window coordinates, so the content is placed without any inset. */
    @Override
    protected boolean keepsClearOfSystemBars() {
        return false;
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams(ViewGroup.LayoutParams fromLayout) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(fromLayout.width, fromLayout.height,
                Gravity.TOP | Gravity.START);
        params.leftMargin = popupInfo.offsetX;
        params.topMargin = popupInfo.offsetY;
        return params;
    }
}
