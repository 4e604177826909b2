/*
 * Contract for a highlight overlay. Implementers show a HightLightView, step it to the next target
 * or remove it, each returning the HighLight; the nested one-method callbacks report those events,
 * page layout completion and clicks.
 */
package com.base.model.lib.highlight.interfaces;

import android.view.View;

import com.base.model.lib.highlight.HighLight;
import com.base.model.lib.highlight.view.HightLightView;

public interface HighLightInterface {
    HightLightView getHightLightView();

    HighLight show();

    HighLight next();

    HighLight remove();

    View getAnchor();

    interface OnNextCallback {
        void onNext(HightLightView hightLightView, View nextView, View targetView);
    }

    interface OnRemoveCallback {
        void onRemove();
    }

    interface OnShowCallback {
        void onShow(HightLightView hightLightView);
    }

    interface OnLayoutCallback {
        void onPageLoadFinish();
    }

    interface OnClickCallback {
        void onClick();
    }
}
