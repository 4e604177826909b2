// Stand-in for XPopup (com.lxj.xpopup), which the registry does not serve: only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A popup whose content spans the window's width at its bottom edge and slides up into view.
 */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    /** Full width; as tall as the content needs (a full-height layout shrinks to its content). */
    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams(ViewGroup.LayoutParams fromLayout) {
        int height = fromLayout.height == ViewGroup.LayoutParams.MATCH_PARENT
                ? ViewGroup.LayoutParams.WRAP_CONTENT : fromLayout.height;
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM);
    }

    @Override
    protected void animateIn(View content) {
        if (popupInfo.popupAnimation != null) {
            super.animateIn(content);
            return;
        }
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                content.getViewTreeObserver().removeOnPreDrawListener(this);
                content.setTranslationY(content.getHeight());
                content.animate().translationY(0f).setDuration(200).start();
                return true;
            }
        });
    }
}
