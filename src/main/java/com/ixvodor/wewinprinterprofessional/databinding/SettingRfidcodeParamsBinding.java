/*
 * Wraps the setting_rfidcode_params layout, a RelativeLayout root holding one LinearLayout and two
 * Buttons. Both inflate overloads inflate the layout and pass its root to bind, which looks up the
 * three children by id. It builds the binding only if all three are found, and otherwise throws an
 * exception that names the first missing id.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class SettingRfidcodeParamsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout rfidCodeAllParamsLayout;

  @NonNull
  public final Button rfidStorageDataType;

  @NonNull
  public final Button rfidStorageLocation;

  private SettingRfidcodeParamsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout rfidCodeAllParamsLayout, @NonNull Button rfidStorageDataType,
      @NonNull Button rfidStorageLocation) {
    this.rootView = rootView;
    this.rfidCodeAllParamsLayout = rfidCodeAllParamsLayout;
    this.rfidStorageDataType = rfidStorageDataType;
    this.rfidStorageLocation = rfidStorageLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingRfidcodeParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingRfidcodeParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only to get layout params, and the inflater never
    // attaches it; attachment happens below and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.setting_rfidcode_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingRfidcodeParamsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run in field order, and id still holds the failing id after a break. For example, if
    // rfidStorageDataType is absent, the message names that id and rfidStorageLocation is never
    // searched.
    missingId: {
      id = R.id.rfidCodeAllParamsLayout;
      LinearLayout rfidCodeAllParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rfidCodeAllParamsLayout == null) {
        break missingId;
      }

      id = R.id.rfidStorageDataType;
      Button rfidStorageDataType = ViewBindings.findChildViewById(rootView, id);
      if (rfidStorageDataType == null) {
        break missingId;
      }

      id = R.id.rfidStorageLocation;
      Button rfidStorageLocation = ViewBindings.findChildViewById(rootView, id);
      if (rfidStorageLocation == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, and any other type fails with ClassCastException.
      return new SettingRfidcodeParamsBinding((RelativeLayout) rootView, rfidCodeAllParamsLayout,
          rfidStorageDataType, rfidStorageLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
