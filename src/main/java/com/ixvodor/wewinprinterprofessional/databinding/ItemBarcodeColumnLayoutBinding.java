/*
 * Gives typed access to the radio_barcode RadioButton inside the item_barcode_column_layout
 * layout, whose root is a RelativeLayout. Inflation always goes through bind, which looks the
 * button up by id and throws if it is missing, so a returned binding always holds a non-null
 * button.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class ItemBarcodeColumnLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton radioBarcode;

  private ItemBarcodeColumnLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton radioBarcode) {
    this.rootView = rootView;
    this.radioBarcode = radioBarcode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBarcodeColumnLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBarcodeColumnLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only; the view is added by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_barcode_column_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBarcodeColumnLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radio_barcode;
      RadioButton radioBarcode = ViewBindings.findChildViewById(rootView, id);
      if (radioBarcode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a RelativeLayout.
      return new ItemBarcodeColumnLayoutBinding((RelativeLayout) rootView, radioBarcode);
    }
    // Reached only through the break, when the button was not found; the resource name makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
