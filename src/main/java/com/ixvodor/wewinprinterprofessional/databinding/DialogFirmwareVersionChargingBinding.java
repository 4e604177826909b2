/*
 * Binds the dialog_firmware_version_charging layout to typed fields. Both inflate overloads build
 * the view tree from that layout resource and pass its root to bind. bind looks up one ImageView
 * and one TextView by id and wraps them, together with the root, in an object whose fields cannot
 * be reassigned. Callers use getRoot() as the content view and the two public fields to reach the
 * child views. If either id is absent, bind throws a NullPointerException naming the resource, so
 * no field is ever left null.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class DialogFirmwareVersionChargingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogFirmwareChargingCancel;

  @NonNull
  public final TextView dialogFirmwareChargingConfirm;

  private DialogFirmwareVersionChargingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogFirmwareChargingCancel,
      @NonNull TextView dialogFirmwareChargingConfirm) {
    this.rootView = rootView;
    this.dialogFirmwareChargingCancel = dialogFirmwareChargingCancel;
    this.dialogFirmwareChargingConfirm = dialogFirmwareChargingConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirmwareVersionChargingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirmwareVersionChargingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be generated. Attach is always
    // false because LayoutInflater would otherwise return the parent instead of the inflated root,
    // and bind needs the root.
    View root = inflater.inflate(R.layout.dialog_firmware_version_charging, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirmwareVersionChargingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.dialogFirmwareChargingCancel;
      ImageView dialogFirmwareChargingCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogFirmwareChargingCancel == null) {
        break missingId;
      }

      id = R.id.dialogFirmwareChargingConfirm;
      TextView dialogFirmwareChargingConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogFirmwareChargingConfirm == null) {
        break missingId;
      }

      // This cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new DialogFirmwareVersionChargingBinding((LinearLayout) rootView,
          dialogFirmwareChargingCancel, dialogFirmwareChargingConfirm);
    }
    // id still holds the last value assigned before the break, which is the first view found
    // missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
