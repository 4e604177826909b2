/*
 * Gives typed access to the dialog_location_description layout: a LinearLayout root and two
 * TextViews. The inflate overloads create the tree and pass its root to bind, which finds both
 * children by ID. bind returns the binding only when both children are present; otherwise it
 * throws with the missing view's resource name.
 */
package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.model.R;

@SuppressWarnings("ALL")
public final class DialogLocationDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogLocationKnow;

  @NonNull
  public final TextView dialogLocationLink;

  private DialogLocationDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogLocationKnow, @NonNull TextView dialogLocationLink) {
    this.rootView = rootView;
    this.dialogLocationKnow = dialogLocationKnow;
    this.dialogLocationLink = dialogLocationLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root even when a parent is given, so
    // bind below receives the right view.
    View root = inflater.inflate(R.layout.dialog_location_description, parent, false);
    // A true flag with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the error.
    int id;
    // Lookups run in a fixed order, so if both children are missing the error names
    // dialog_location_know, because that lookup runs first.
    missingId: {
      id = R.id.dialog_location_know;
      TextView dialogLocationKnow = ViewBindings.findChildViewById(rootView, id);
      if (dialogLocationKnow == null) {
        break missingId;
      }

      id = R.id.dialog_location_link;
      TextView dialogLocationLink = ViewBindings.findChildViewById(rootView, id);
      if (dialogLocationLink == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with a different root type fails here with
      // ClassCastException.
      return new DialogLocationDescriptionBinding((LinearLayout) rootView, dialogLocationKnow,
          dialogLocationLink);
    }
    // id holds whichever lookup failed last, because each assignment precedes its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
