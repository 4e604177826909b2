/*
 * Binds the setting_barcode_params_layout tree to typed fields: two LinearLayout containers per
 * option, with a TabRadioButton for each option, two CheckBox controls and a Button. The inflate
 * overloads build the layout and pass its root to bind, and bind can also be called on a tree that
 * is already inflated. bind resolves twelve child views in a fixed order and stops at the first id
 * with no view. It then reports that id by resource name, so an instance is created only when all
 * twelve views exist.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.TabRadioButton.TabRadioButton;
import com.ixvodor.wewinprinterprofessional.R;

public final class SettingBarcodeParamsLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound here as a LinearLayout. The setting_barcode layout's binding holds a view with the same
   * id name as a different class, and each binding searches only under its own root.
   */
  @NonNull
  public final LinearLayout barCodeParamsLayout;

  @NonNull
  public final LinearLayout barcodeAlignCenterLayout;

  @NonNull
  public final TabRadioButton barcodeAlignCenterRadio;

  @NonNull
  public final LinearLayout barcodeAlignTileLayout;

  @NonNull
  public final TabRadioButton barcodeAlignTileRadio;

  @NonNull
  public final LinearLayout barcodeWithNumberLayout;

  @NonNull
  public final TabRadioButton barcodeWithNumberRadio;

  @NonNull
  public final LinearLayout barcodeWithoutNumberLayout;

  @NonNull
  public final TabRadioButton barcodeWithoutNumberRadio;

  /**
   * Both codeFreeZoomRadio and codeSetWhiteRadio are typed CheckBox, so the layout must declare
   * CheckBox views (or subclasses) under these ids or bind throws a ClassCastException.
   */
  @NonNull
  public final CheckBox codeFreeZoomRadio;

  @NonNull
  public final CheckBox codeSetWhiteRadio;

  @NonNull
  public final Button codeTypeButton;

  private SettingBarcodeParamsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout barCodeParamsLayout, @NonNull LinearLayout barcodeAlignCenterLayout,
      @NonNull TabRadioButton barcodeAlignCenterRadio, @NonNull LinearLayout barcodeAlignTileLayout,
      @NonNull TabRadioButton barcodeAlignTileRadio, @NonNull LinearLayout barcodeWithNumberLayout,
      @NonNull TabRadioButton barcodeWithNumberRadio,
      @NonNull LinearLayout barcodeWithoutNumberLayout,
      @NonNull TabRadioButton barcodeWithoutNumberRadio, @NonNull CheckBox codeFreeZoomRadio,
      @NonNull CheckBox codeSetWhiteRadio, @NonNull Button codeTypeButton) {
    this.rootView = rootView;
    this.barCodeParamsLayout = barCodeParamsLayout;
    this.barcodeAlignCenterLayout = barcodeAlignCenterLayout;
    this.barcodeAlignCenterRadio = barcodeAlignCenterRadio;
    this.barcodeAlignTileLayout = barcodeAlignTileLayout;
    this.barcodeAlignTileRadio = barcodeAlignTileRadio;
    this.barcodeWithNumberLayout = barcodeWithNumberLayout;
    this.barcodeWithNumberRadio = barcodeWithNumberRadio;
    this.barcodeWithoutNumberLayout = barcodeWithoutNumberLayout;
    this.barcodeWithoutNumberRadio = barcodeWithoutNumberRadio;
    this.codeFreeZoomRadio = codeFreeZoomRadio;
    this.codeSetWhiteRadio = codeSetWhiteRadio;
    this.codeTypeButton = codeTypeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach; the caller places the returned root itself.
   */
  @NonNull
  public static SettingBarcodeParamsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBarcodeParamsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching stays false so bind gets the layout's
    // root rather than the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.setting_barcode_params_layout, parent, false);
    if (attachToParent) {
      // The parent must be non-null here, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBarcodeParamsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block, skipping the return, with id left at the failed
    // lookup so the error below names that view.
    missingId: {
      id = R.id.barCodeParamsLayout;
      LinearLayout barCodeParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (barCodeParamsLayout == null) {
        break missingId;
      }

      id = R.id.barcodeAlignCenterLayout;
      LinearLayout barcodeAlignCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeAlignCenterLayout == null) {
        break missingId;
      }

      id = R.id.barcodeAlignCenterRadio;
      // The result type comes from the local variable, so a view of a different class under this
      // id fails with a ClassCastException rather than the missing-view error.
      TabRadioButton barcodeAlignCenterRadio = ViewBindings.findChildViewById(rootView, id);
      if (barcodeAlignCenterRadio == null) {
        break missingId;
      }

      id = R.id.barcodeAlignTileLayout;
      LinearLayout barcodeAlignTileLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeAlignTileLayout == null) {
        break missingId;
      }

      id = R.id.barcodeAlignTileRadio;
      TabRadioButton barcodeAlignTileRadio = ViewBindings.findChildViewById(rootView, id);
      if (barcodeAlignTileRadio == null) {
        break missingId;
      }

      id = R.id.barcodeWithNumberLayout;
      LinearLayout barcodeWithNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeWithNumberLayout == null) {
        break missingId;
      }

      id = R.id.barcodeWithNumberRadio;
      TabRadioButton barcodeWithNumberRadio = ViewBindings.findChildViewById(rootView, id);
      if (barcodeWithNumberRadio == null) {
        break missingId;
      }

      id = R.id.barcodeWithoutNumberLayout;
      LinearLayout barcodeWithoutNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeWithoutNumberLayout == null) {
        break missingId;
      }

      id = R.id.barcodeWithoutNumberRadio;
      TabRadioButton barcodeWithoutNumberRadio = ViewBindings.findChildViewById(rootView, id);
      if (barcodeWithoutNumberRadio == null) {
        break missingId;
      }

      id = R.id.codeFreeZoomRadio;
      CheckBox codeFreeZoomRadio = ViewBindings.findChildViewById(rootView, id);
      if (codeFreeZoomRadio == null) {
        break missingId;
      }

      id = R.id.codeSetWhiteRadio;
      CheckBox codeSetWhiteRadio = ViewBindings.findChildViewById(rootView, id);
      if (codeSetWhiteRadio == null) {
        break missingId;
      }

      id = R.id.codeTypeButton;
      Button codeTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (codeTypeButton == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root cast throws a ClassCastException
      // if the inflated root is not a RelativeLayout.
      return new SettingBarcodeParamsLayoutBinding((RelativeLayout) rootView, barCodeParamsLayout,
          barcodeAlignCenterLayout, barcodeAlignCenterRadio, barcodeAlignTileLayout,
          barcodeAlignTileRadio, barcodeWithNumberLayout, barcodeWithNumberRadio,
          barcodeWithoutNumberLayout, barcodeWithoutNumberRadio, codeFreeZoomRadio,
          codeSetWhiteRadio, codeTypeButton);
    }
    // Example: if codeTypeButton is the only view absent, the eleven lookups before it pass, id
    // stays R.id.codeTypeButton, and the message ends with a name of the form
    // package:id/codeTypeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
