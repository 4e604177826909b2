/*
 * Binding for the dialog_dis_adapter_cable_tips layout: a LinearLayout root and three required
 * TextViews. inflate inflates without attaching, optionally adds the view to the parent, and hands
 * it to bind. bind looks up each child by id in a fixed order and stops at the first one that is
 * absent. In that case it throws with the resource name of that id, so a binding is only ever
 * built with all three views present.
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

public final class DialogDisAdapterCableTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cableToCommon;

  @NonNull
  public final TextView cableToContinue;

  @NonNull
  public final TextView cableToExit;

  private DialogDisAdapterCableTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cableToCommon, @NonNull TextView cableToContinue,
      @NonNull TextView cableToExit) {
    this.rootView = rootView;
    this.cableToCommon = cableToCommon;
    this.cableToContinue = cableToContinue;
    this.cableToExit = cableToExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisAdapterCableTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisAdapterCableTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false keeps the parent's layout params while the return value
    // stays the inflated view; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_dis_adapter_cable_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisAdapterCableTipsBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found when the block is left early
    int id;
    // Leaving the labelled block early skips the constructor and falls through to the error path
    // with id set to the first missing view.
    missingId: {
      id = R.id.cableToCommon;
      // findChildViewById searches the root's descendants for the id and returns null if none
      // matches.
      TextView cableToCommon = ViewBindings.findChildViewById(rootView, id);
      if (cableToCommon == null) {
        break missingId;
      }

      id = R.id.cableToContinue;
      TextView cableToContinue = ViewBindings.findChildViewById(rootView, id);
      if (cableToContinue == null) {
        break missingId;
      }

      id = R.id.cableToExit;
      TextView cableToExit = ViewBindings.findChildViewById(rootView, id);
      if (cableToExit == null) {
        break missingId;
      }

      // The root is cast unchecked, so a non-LinearLayout root throws ClassCastException here.
      return new DialogDisAdapterCableTipsBinding((LinearLayout) rootView, cableToCommon,
          cableToContinue, cableToExit);
    }
    // For example, if cableToContinue is absent, id still holds R.id.cableToContinue, and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
