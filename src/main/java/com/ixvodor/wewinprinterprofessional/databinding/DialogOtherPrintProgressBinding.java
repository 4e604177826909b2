/*
 * Holds typed references to the print progress dialog layout: a FrameLayout root with a cancel
 * button and a progress text view. The inflate overloads load the layout and pass its root to
 * bind. Callers can also call bind directly with a view they inflated themselves. bind looks up
 * each child by id and throws as soon as one is absent.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class DialogOtherPrintProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button printCancel;

  @NonNull
  public final TextView printProgress;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private DialogOtherPrintProgressBinding(@NonNull FrameLayout rootView,
      @NonNull Button printCancel, @NonNull TextView printProgress) {
    this.rootView = rootView;
    this.printCancel = printCancel;
    this.printProgress = printProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtherPrintProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtherPrintProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching the root; attaching happens below, and only when asked for.
    View root = inflater.inflate(R.layout.dialog_other_print_progress, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtherPrintProgressBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the error names the missing view.
    int id;
    missingId: {
      id = R.id.printCancel;
      Button printCancel = ViewBindings.findChildViewById(rootView, id);
      if (printCancel == null) {
        break missingId;
      }

      id = R.id.printProgress;
      TextView printProgress = ViewBindings.findChildViewById(rootView, id);
      if (printProgress == null) {
        break missingId;
      }

      return new DialogOtherPrintProgressBinding((FrameLayout) rootView, printCancel,
          printProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
