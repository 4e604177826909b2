/*
 * Gives typed access to the custom_loading_dialog layout, whose LinearLayout root holds a single
 * hint TextView. inflate loads the layout, optionally adds it to a parent and passes it to bind.
 * bind requires the hint view and throws naming its id if it is absent.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class CustomLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLoadingDialogHint;

  private CustomLoadingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLoadingDialogHint) {
    this.rootView = rootView;
    this.tvLoadingDialogHint = tvLoadingDialogHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Loaded unattached so the returned view is the layout root that bind expects; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.custom_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLoadingDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_loading_dialog_hint;
      TextView tvLoadingDialogHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingDialogHint == null) {
        break missingId;
      }

      // The root is cast only after the hint is found, so a root of another type throws
      // ClassCastException here rather than the missing-id error.
      return new CustomLoadingDialogBinding((LinearLayout) rootView, tvLoadingDialogHint);
    }
    // There is only one lookup, so a failure here always reports tv_loading_dialog_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
