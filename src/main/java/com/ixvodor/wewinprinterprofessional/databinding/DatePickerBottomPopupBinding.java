/*
 * Binds the date_picker_bottom_popup layout, a LinearLayout root holding cancel and confirm
 * buttons and a DatePickerView from the separate date_picker_view package, to typed fields.
 * Inflation and binding follow one path. inflate loads the layout and attaches it when asked. bind
 * then looks up the three children in a fixed order and either builds the holder or throws naming
 * the first missing id.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.date_picker_view.DatePickerView;
import com.ixvodor.wewinprinterprofessional.R;

public final class DatePickerBottomPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  /**
   * The view under datePickerView in the layout must be a DatePickerView or a subclass; the
   * generic lookup is assigned without a check in the library, so a mismatch surfaces as
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final DatePickerView datePickerView;

  private DatePickerBottomPopupBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull Button confirmButton,
      @NonNull DatePickerView datePickerView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.datePickerView = datePickerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerBottomPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerBottomPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.date_picker_bottom_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerBottomPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The order cancelButton, confirmButton, datePickerView decides which id is reported: with
    // both buttons present and no picker, id ends as R.id.datePickerView when the break leaves the
    // block.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.datePickerView;
      DatePickerView datePickerView = ViewBindings.findChildViewById(rootView, id);
      if (datePickerView == null) {
        break missingId;
      }

      return new DatePickerBottomPopupBinding((LinearLayout) rootView, cancelButton, confirmButton,
          datePickerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
