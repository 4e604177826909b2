/*
 * Wraps the RFID parameters panel, whose root is a RelativeLayout, exposing its container, two
 * value labels for storage data type and storage location, and the two rows that hold them.
 * inflate builds the tree from R.layout.setting_code_rfidcode_params, and bind checks the five
 * children in field order, constructing the object only when every one is present.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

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

import com.ixvodor.wewinprinterprofessional.R;

public final class SettingCodeRfidcodeParamsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field refers to the descendant with the matching ID and is non-null on any constructed
   * instance, because bind throws rather than build a partial object.
   */
  @NonNull
  public final LinearLayout rfidCodeAllParamsLayout;

  @NonNull
  public final TextView rfidStorageDataType;

  @NonNull
  public final RelativeLayout rfidStorageDataTypeLayout;

  @NonNull
  public final TextView rfidStorageLocation;

  @NonNull
  public final RelativeLayout rfidStorageLocationLayout;

  private SettingCodeRfidcodeParamsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout rfidCodeAllParamsLayout, @NonNull TextView rfidStorageDataType,
      @NonNull RelativeLayout rfidStorageDataTypeLayout, @NonNull TextView rfidStorageLocation,
      @NonNull RelativeLayout rfidStorageLocationLayout) {
    this.rootView = rootView;
    this.rfidCodeAllParamsLayout = rfidCodeAllParamsLayout;
    this.rfidStorageDataType = rfidStorageDataType;
    this.rfidStorageDataTypeLayout = rfidStorageDataTypeLayout;
    this.rfidStorageLocation = rfidStorageLocation;
    this.rfidStorageLocationLayout = rfidStorageLocationLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingCodeRfidcodeParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingCodeRfidcodeParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the new root that bind must search. Adding it to
    // the parent afterwards requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.setting_code_rfidcode_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingCodeRfidcodeParamsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, leaving that ID in id for the message below. For example, if
    // rfidStorageDataType is found but rfidStorageDataTypeLayout is not, the error names
    // rfidStorageDataTypeLayout and the two location views are not checked.
    missingId: {
      id = R.id.rfidCodeAllParamsLayout;
      LinearLayout rfidCodeAllParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rfidCodeAllParamsLayout == null) {
        break missingId;
      }

      id = R.id.rfidStorageDataType;
      TextView rfidStorageDataType = ViewBindings.findChildViewById(rootView, id);
      if (rfidStorageDataType == null) {
        break missingId;
      }

      id = R.id.rfidStorageDataTypeLayout;
      RelativeLayout rfidStorageDataTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rfidStorageDataTypeLayout == null) {
        break missingId;
      }

      id = R.id.rfidStorageLocation;
      TextView rfidStorageLocation = ViewBindings.findChildViewById(rootView, id);
      if (rfidStorageLocation == null) {
        break missingId;
      }

      id = R.id.rfidStorageLocationLayout;
      RelativeLayout rfidStorageLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (rfidStorageLocationLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind only accepts a tree whose top view is that
      // class. Any other root throws ClassCastException here.
      return new SettingCodeRfidcodeParamsBinding((RelativeLayout) rootView,
          rfidCodeAllParamsLayout, rfidStorageDataType, rfidStorageDataTypeLayout,
          rfidStorageLocation, rfidStorageLocationLayout);
    }
    // Converts the failing ID into its full resource name, so the exception identifies the missing
    // entry by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
