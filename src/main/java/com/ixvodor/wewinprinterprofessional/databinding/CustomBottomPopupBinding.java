/*
 * Binds the custom_bottom_popup layout, a LinearLayout root with four buttons (barcode, QR code,
 * text and cancel) and a result text view. inflate builds the tree and hands it to bind. bind
 * checks each child by id in a fixed order and constructs the binding only after all five are
 * found. Each final field is then non-null, so callers can attach click handlers and write into
 * resultTextView directly.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class CustomBottomPopupBinding implements ViewBinding {
  /**
   * Returned by getRoot; all five public views are its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button barcodeButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button qrcodeButton;

  /**
   * The only non-button child, typed as TextView.
   */
  @NonNull
  public final TextView resultTextView;

  @NonNull
  public final Button textButton;

  private CustomBottomPopupBinding(@NonNull LinearLayout rootView, @NonNull Button barcodeButton,
      @NonNull Button cancelButton, @NonNull Button qrcodeButton,
      @NonNull TextView resultTextView, @NonNull Button textButton) {
    this.rootView = rootView;
    this.barcodeButton = barcodeButton;
    this.cancelButton = cancelButton;
    this.qrcodeButton = qrcodeButton;
    this.resultTextView = resultTextView;
    this.textButton = textButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBottomPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBottomPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the returned view is the popup root itself; attaching is handled
    // below.
    View root = inflater.inflate(R.layout.custom_bottom_popup, parent, false);
    if (attachToParent) {
      // Runs only when attaching was requested, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBottomPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookups go barcodeButton, cancelButton, qrcodeButton, resultTextView, textButton. With
      // cancelButton and textButton both absent, only cancelButton is named.
      id = R.id.barcodeButton;
      Button barcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (barcodeButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.qrcodeButton;
      Button qrcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeButton == null) {
        break missingId;
      }

      id = R.id.resultTextView;
      TextView resultTextView = ViewBindings.findChildViewById(rootView, id);
      if (resultTextView == null) {
        break missingId;
      }

      id = R.id.textButton;
      Button textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new CustomBottomPopupBinding((LinearLayout) rootView, barcodeButton, cancelButton,
          qrcodeButton, resultTextView, textButton);
    }
    // id holds the first failed lookup, reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
