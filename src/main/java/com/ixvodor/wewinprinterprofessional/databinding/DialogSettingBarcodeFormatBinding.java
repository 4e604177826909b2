/*
 * Binds the barcode format setting dialog: a FrameLayout root with cancel and confirm text views
 * and a WheelView. The inflate overloads inflate dialog_setting_barcode_format and forward the
 * root to bind. bind resolves cancel, confirm and wheel in that order and returns a binding only
 * when all three exist.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.model.view.wheelview.view.WheelView;
import com.ixvodor.wewinprinterprofessional.R;

public final class DialogSettingBarcodeFormatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView barcodeFormatCancel;

  @NonNull
  public final TextView barcodeFormatConfirm;

  /**
   * Typed as the custom WheelView; bind assigns its lookup to this type, so a view of another
   * class under barcodeFormatWheel fails with a ClassCastException.
   */
  @NonNull
  public final WheelView barcodeFormatWheel;

  private DialogSettingBarcodeFormatBinding(@NonNull FrameLayout rootView,
      @NonNull TextView barcodeFormatCancel, @NonNull TextView barcodeFormatConfirm,
      @NonNull WheelView barcodeFormatWheel) {
    this.rootView = rootView;
    this.barcodeFormatCancel = barcodeFormatCancel;
    this.barcodeFormatConfirm = barcodeFormatConfirm;
    this.barcodeFormatWheel = barcodeFormatWheel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingBarcodeFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingBarcodeFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_setting_barcode_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingBarcodeFormatBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the error names the missing view.
    int id;
    missingId: {
      // If the layout lacks both barcodeFormatCancel and barcodeFormatWheel, the thrown message
      // names barcodeFormatCancel, because the block exits at the first null.
      id = R.id.barcodeFormatCancel;
      TextView barcodeFormatCancel = ViewBindings.findChildViewById(rootView, id);
      if (barcodeFormatCancel == null) {
        break missingId;
      }

      id = R.id.barcodeFormatConfirm;
      TextView barcodeFormatConfirm = ViewBindings.findChildViewById(rootView, id);
      if (barcodeFormatConfirm == null) {
        break missingId;
      }

      id = R.id.barcodeFormatWheel;
      WheelView barcodeFormatWheel = ViewBindings.findChildViewById(rootView, id);
      if (barcodeFormatWheel == null) {
        break missingId;
      }

      return new DialogSettingBarcodeFormatBinding((FrameLayout) rootView, barcodeFormatCancel,
          barcodeFormatConfirm, barcodeFormatWheel);
    }
    // Reached only through a break, so id here is a real layout id, and getResourceName can turn
    // it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
