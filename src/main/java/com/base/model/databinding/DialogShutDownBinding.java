/*
 * Gives typed access to the dialog_shut_down layout: a RelativeLayout root, a cancel TextView and
 * three LinearLayout buttons. The inflate overloads build the tree and pass its root to bind. bind
 * finds each child by ID and returns the binding, or throws naming the first missing ID. The root
 * view is also stored a second time as dialogShutdownLayout, so that field and getRoot() return
 * the same object.
 */
package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.model.R;

@SuppressWarnings("ALL")
public final class DialogShutDownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogShutdownBtnCancel;

  @NonNull
  public final LinearLayout dialogShutdownBtnOne;

  @NonNull
  public final LinearLayout dialogShutdownBtnThree;

  @NonNull
  public final LinearLayout dialogShutdownBtnTwo;

  @NonNull
  public final RelativeLayout dialogShutdownLayout;

  private DialogShutDownBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogShutdownBtnCancel, @NonNull LinearLayout dialogShutdownBtnOne,
      @NonNull LinearLayout dialogShutdownBtnThree, @NonNull LinearLayout dialogShutdownBtnTwo,
      @NonNull RelativeLayout dialogShutdownLayout) {
    this.rootView = rootView;
    this.dialogShutdownBtnCancel = dialogShutdownBtnCancel;
    this.dialogShutdownBtnOne = dialogShutdownBtnOne;
    this.dialogShutdownBtnThree = dialogShutdownBtnThree;
    this.dialogShutdownBtnTwo = dialogShutdownBtnTwo;
    this.dialogShutdownLayout = dialogShutdownLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShutDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShutDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new root even when parent is given, which bind
    // relies on.
    View root = inflater.inflate(R.layout.dialog_shut_down, parent, false);
    // Needs a non-null parent when true; the single-argument overload passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShutDownBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the error.
    int id;
    // Lookups run in the order Cancel, One, Three, Two; each failure exits with id still set to
    // the ID being searched.
    missingId: {
      id = R.id.dialogShutdownBtnCancel;
      TextView dialogShutdownBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogShutdownBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialogShutdownBtnOne;
      LinearLayout dialogShutdownBtnOne = ViewBindings.findChildViewById(rootView, id);
      if (dialogShutdownBtnOne == null) {
        break missingId;
      }

      // Three is checked before Two, so if both are missing the error names
      // dialogShutdownBtnThree.
      id = R.id.dialogShutdownBtnThree;
      LinearLayout dialogShutdownBtnThree = ViewBindings.findChildViewById(rootView, id);
      if (dialogShutdownBtnThree == null) {
        break missingId;
      }

      id = R.id.dialogShutdownBtnTwo;
      LinearLayout dialogShutdownBtnTwo = ViewBindings.findChildViewById(rootView, id);
      if (dialogShutdownBtnTwo == null) {
        break missingId;
      }

      // The root view itself doubles as the shutdown layout.
      RelativeLayout dialogShutdownLayout = (RelativeLayout) rootView;

      // Reached only when all four children were found; the root cast requires the layout's root
      // to be a RelativeLayout.
      return new DialogShutDownBinding((RelativeLayout) rootView, dialogShutdownBtnCancel,
          dialogShutdownBtnOne, dialogShutdownBtnThree, dialogShutdownBtnTwo, dialogShutdownLayout);
    }
    // getResourceName turns the numeric ID into its resource name for the message, and can itself
    // throw if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
