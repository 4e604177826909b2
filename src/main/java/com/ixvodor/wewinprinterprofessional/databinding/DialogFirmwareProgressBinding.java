/*
 * Holds a firmware progress dialog whose ConstraintLayout root must contain one
 * FirmwareProgressBar. Both inflate overloads inflate the layout unattached, optionally add it to
 * the parent, and pass the root to bind. bind finds the progress bar by id or throws a
 * NullPointerException naming that id.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.view.FirmwareProgressBar;

public final class DialogFirmwareProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FirmwareProgressBar dialogFirmwareProgressBar;

  private DialogFirmwareProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull FirmwareProgressBar dialogFirmwareProgressBar) {
    this.rootView = rootView;
    this.dialogFirmwareProgressBar = dialogFirmwareProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirmwareProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirmwareProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view by hand keeps root as the inflated view; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.dialog_firmware_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirmwareProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialogFirmwareProgressBar;
      // The result is assigned as a FirmwareProgressBar, so a view with this id of another type
      // fails with ClassCastException instead of reaching the null check.
      FirmwareProgressBar dialogFirmwareProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogFirmwareProgressBar == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout.
      return new DialogFirmwareProgressBinding((ConstraintLayout) rootView,
          dialogFirmwareProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
