/*
 * Binds the search_device_list_item resource, a LinearLayout root containing three LinearLayout
 * groups and fourteen TextViews, among them ten numbered error texts. Each child becomes a final
 * public field. Both inflate overloads hand the inflated tree to bind. bind checks all seventeen
 * children one by one and either passes them to the private constructor or throws, naming the
 * first one missing, so a returned binding has no null field. Fields, constructor parameters and
 * lookups all share one order.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class SearchDeviceListItemBinding implements ViewBinding {
  /**
   * The root itself, separate from the three LinearLayout fields below, which bind finds as
   * descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearlayoutConnect;

  @NonNull
  public final LinearLayout linearlayoutError;

  @NonNull
  public final LinearLayout linearlayoutPrinterStatus;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * tvErrorText1 to tvErrorText10 are ten independent required views; bind fails if even one is
   * absent from the layout.
   */
  @NonNull
  public final TextView tvErrorText1;

  /**
   * Sorted as text, so tvErrorText10 sits between tvErrorText1 and tvErrorText2 here and in every
   * later list.
   */
  @NonNull
  public final TextView tvErrorText10;

  @NonNull
  public final TextView tvErrorText2;

  @NonNull
  public final TextView tvErrorText3;

  @NonNull
  public final TextView tvErrorText4;

  @NonNull
  public final TextView tvErrorText5;

  @NonNull
  public final TextView tvErrorText6;

  @NonNull
  public final TextView tvErrorText7;

  @NonNull
  public final TextView tvErrorText8;

  @NonNull
  public final TextView tvErrorText9;

  @NonNull
  public final TextView tvPrinterBattery;

  @NonNull
  public final TextView tvPrinterLabel;

  /**
   * Eighteen positional parameters, fourteen of them TextView. The compiler cannot catch two
   * swapped TextView arguments, so any change must keep this list and the call in bind in the same
   * order.
   */
  private SearchDeviceListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearlayoutConnect, @NonNull LinearLayout linearlayoutError,
      @NonNull LinearLayout linearlayoutPrinterStatus, @NonNull TextView tvConnectStatus,
      @NonNull TextView tvDeviceName, @NonNull TextView tvErrorText1,
      @NonNull TextView tvErrorText10, @NonNull TextView tvErrorText2,
      @NonNull TextView tvErrorText3, @NonNull TextView tvErrorText4,
      @NonNull TextView tvErrorText5, @NonNull TextView tvErrorText6,
      @NonNull TextView tvErrorText7, @NonNull TextView tvErrorText8,
      @NonNull TextView tvErrorText9, @NonNull TextView tvPrinterBattery,
      @NonNull TextView tvPrinterLabel) {
    this.rootView = rootView;
    this.linearlayoutConnect = linearlayoutConnect;
    this.linearlayoutError = linearlayoutError;
    this.linearlayoutPrinterStatus = linearlayoutPrinterStatus;
    this.tvConnectStatus = tvConnectStatus;
    this.tvDeviceName = tvDeviceName;
    this.tvErrorText1 = tvErrorText1;
    this.tvErrorText10 = tvErrorText10;
    this.tvErrorText2 = tvErrorText2;
    this.tvErrorText3 = tvErrorText3;
    this.tvErrorText4 = tvErrorText4;
    this.tvErrorText5 = tvErrorText5;
    this.tvErrorText6 = tvErrorText6;
    this.tvErrorText7 = tvErrorText7;
    this.tvErrorText8 = tvErrorText8;
    this.tvErrorText9 = tvErrorText9;
    this.tvPrinterBattery = tvPrinterBattery;
    this.tvPrinterLabel = tvPrinterLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so only layout params come from parent. The root is added next
    // only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.search_device_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDeviceListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seventeen lookups in a row. Each stores its id first, so a failed one breaks out with id
    // still naming it, and later lookups are skipped.
    missingId: {
      id = R.id.linearlayout_connect;
      LinearLayout linearlayoutConnect = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutConnect == null) {
        break missingId;
      }

      id = R.id.linearlayout_error;
      LinearLayout linearlayoutError = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutError == null) {
        break missingId;
      }

      id = R.id.linearlayout_printer_status;
      LinearLayout linearlayoutPrinterStatus = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutPrinterStatus == null) {
        break missingId;
      }

      id = R.id.tv_connect_status;
      TextView tvConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_error_text1;
      TextView tvErrorText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText1 == null) {
        break missingId;
      }

      // Checked right after tv_error_text1, so if tv_error_text2 and tv_error_text10 are both
      // missing the message names tv_error_text10.
      id = R.id.tv_error_text10;
      TextView tvErrorText10 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText10 == null) {
        break missingId;
      }

      id = R.id.tv_error_text2;
      TextView tvErrorText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText2 == null) {
        break missingId;
      }

      id = R.id.tv_error_text3;
      TextView tvErrorText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText3 == null) {
        break missingId;
      }

      id = R.id.tv_error_text4;
      TextView tvErrorText4 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText4 == null) {
        break missingId;
      }

      id = R.id.tv_error_text5;
      TextView tvErrorText5 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText5 == null) {
        break missingId;
      }

      id = R.id.tv_error_text6;
      TextView tvErrorText6 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText6 == null) {
        break missingId;
      }

      id = R.id.tv_error_text7;
      TextView tvErrorText7 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText7 == null) {
        break missingId;
      }

      id = R.id.tv_error_text8;
      TextView tvErrorText8 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText8 == null) {
        break missingId;
      }

      id = R.id.tv_error_text9;
      TextView tvErrorText9 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText9 == null) {
        break missingId;
      }

      id = R.id.tv_printer_battery;
      TextView tvPrinterBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterBattery == null) {
        break missingId;
      }

      id = R.id.tv_printer_label;
      TextView tvPrinterLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterLabel == null) {
        break missingId;
      }

      // Reached only when all seventeen views exist. The root must be a LinearLayout for this
      // cast, and the arguments follow the constructor's order exactly.
      return new SearchDeviceListItemBinding((LinearLayout) rootView, linearlayoutConnect,
          linearlayoutError, linearlayoutPrinterStatus, tvConnectStatus, tvDeviceName,
          tvErrorText1, tvErrorText10, tvErrorText2, tvErrorText3, tvErrorText4, tvErrorText5,
          tvErrorText6, tvErrorText7, tvErrorText8, tvErrorText9, tvPrinterBattery, tvPrinterLabel);
    }
    // getResourceName gives the package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
