/*
 * Binds the dialog_main_excel_setting_type layout, whose LinearLayout root holds five TextViews
 * and one RelativeLayout. inflate creates the tree and passes its root to bind. bind looks up the
 * six views by id in a fixed order: barcode, cancel, qrcode, rfid, text, tile. The first id not
 * found is reported by resource name in a NullPointerException. Otherwise all six views and the
 * root are stored in one object for callers to reach through the public fields.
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

public final class DialogMainExcelSettingTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView layoutBarcode;

  @NonNull
  public final TextView layoutCancel;

  @NonNull
  public final TextView layoutQrcode;

  @NonNull
  public final TextView layoutRfid;

  @NonNull
  public final TextView layoutText;

  @NonNull
  public final RelativeLayout layoutTile;

  private DialogMainExcelSettingTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView layoutBarcode, @NonNull TextView layoutCancel,
      @NonNull TextView layoutQrcode, @NonNull TextView layoutRfid, @NonNull TextView layoutText,
      @NonNull RelativeLayout layoutTile) {
    this.rootView = rootView;
    this.layoutBarcode = layoutBarcode;
    this.layoutCancel = layoutCancel;
    this.layoutQrcode = layoutQrcode;
    this.layoutRfid = layoutRfid;
    this.layoutText = layoutText;
    this.layoutTile = layoutTile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainExcelSettingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and its layout params unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainExcelSettingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets LayoutInflater attach, because with attach true it would return the parent and
    // bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_main_excel_setting_type, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainExcelSettingTypeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.layout_barcode;
      // A view of a type other than TextView under this id causes a ClassCastException here, not a
      // missing-view report.
      TextView layoutBarcode = ViewBindings.findChildViewById(rootView, id);
      if (layoutBarcode == null) {
        break missingId;
      }

      id = R.id.layout_cancel;
      TextView layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = R.id.layout_qrcode;
      TextView layoutQrcode = ViewBindings.findChildViewById(rootView, id);
      if (layoutQrcode == null) {
        break missingId;
      }

      id = R.id.layout_rfid;
      TextView layoutRfid = ViewBindings.findChildViewById(rootView, id);
      if (layoutRfid == null) {
        break missingId;
      }

      id = R.id.layout_text;
      TextView layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      // This is the only lookup typed as RelativeLayout; the other five are TextViews.
      id = R.id.layout_tile;
      RelativeLayout layoutTile = ViewBindings.findChildViewById(rootView, id);
      if (layoutTile == null) {
        break missingId;
      }

      // Requires the root element to be a LinearLayout. The six children are passed in constructor
      // parameter order, which is alphabetical by field name and matches the lookup order.
      return new DialogMainExcelSettingTypeBinding((LinearLayout) rootView, layoutBarcode,
          layoutCancel, layoutQrcode, layoutRfid, layoutText, layoutTile);
    }
    // Names only the first missing id. For example, if both layout_qrcode and layout_text were
    // absent, only layout_qrcode is reported, because the search stopped there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
