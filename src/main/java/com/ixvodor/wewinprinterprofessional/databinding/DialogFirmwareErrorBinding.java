/*
 * Holds a firmware error dialog whose ConstraintLayout root must contain one confirm text view.
 * inflate inflates the layout unattached, adds it to the parent if asked, and hands the root to
 * bind. bind finds the view by id or throws a NullPointerException naming that id.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class DialogFirmwareErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogFirmwareErrorConfirm;

  private DialogFirmwareErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogFirmwareErrorConfirm) {
    this.rootView = rootView;
    this.dialogFirmwareErrorConfirm = dialogFirmwareErrorConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirmwareErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirmwareErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_firmware_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirmwareErrorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so after the break the error message can name the view that was
    // not found.
    missingId: {
      id = R.id.dialogFirmwareErrorConfirm;
      TextView dialogFirmwareErrorConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogFirmwareErrorConfirm == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout.
      return new DialogFirmwareErrorBinding((ConstraintLayout) rootView,
          dialogFirmwareErrorConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
