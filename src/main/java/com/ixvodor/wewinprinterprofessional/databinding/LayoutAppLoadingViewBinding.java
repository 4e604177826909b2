/*
 * Wraps the loading-view layout, whose root is a LinearLayout and whose binding keeps no child
 * views, only that root. inflate inflates unattached, optionally adds the view to a parent, and
 * then hands it to bind, which checks for null and casts.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvodor.wewinprinterprofessional.R;

public final class LayoutAppLoadingViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutAppLoadingViewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAppLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAppLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_app_loading_view, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent makes addView throw.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAppLoadingViewBinding bind(@NonNull View rootView) {
        // The parameter is annotated @NonNull, but a null still gets this explicit
        // NullPointerException with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a LinearLayout throws ClassCastException here.
        return new LayoutAppLoadingViewBinding((LinearLayout) rootView);
    }
}
