/*
 * Gives typed access to the dialog_time_picker layout: six WheelView columns, a timepicker
 * LinearLayout container, a title TextView and two TextViews for cancel and confirm, under a
 * LinearLayout root. Both inflate overloads finish in bind, which resolves all ten children in a
 * fixed order before building the holder. A returned binding therefore has every field non-null,
 * and a layout missing any of these IDs causes a NullPointerException naming the first one checked
 * that is absent.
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
import com.base.model.view.wheelview.view.WheelView;

public final class DialogTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView day;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogName;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView second;

  @NonNull
  public final TextView textOk;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final WheelView year;

  /**
   * Six of the parameters share the type WheelView, so a call with two of them swapped would still
   * compile; the order here is the only thing tying each wheel to its field.
   */
  private DialogTimePickerBinding(@NonNull LinearLayout rootView, @NonNull WheelView day,
      @NonNull TextView dialogCancel, @NonNull TextView dialogName, @NonNull WheelView hour,
      @NonNull WheelView min, @NonNull WheelView month, @NonNull WheelView second,
      @NonNull TextView textOk, @NonNull LinearLayout timepicker, @NonNull WheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.dialogCancel = dialogCancel;
    this.dialogName = dialogName;
    this.hour = hour;
    this.min = min;
    this.month = month;
    this.second = second;
    this.textOk = textOk;
    this.timepicker = timepicker;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because the root is added manually
    // and must be what bind receives.
    View root = inflater.inflate(R.layout.dialog_time_picker, parent, false);
    if (attachToParent) {
      // parent is annotated nullable, but this branch dereferences it, so a null parent with
      // attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Failures are reported in lookup order: day, dialog_cancel, dialog_name, hour, min, month,
    // second, text_ok, timepicker, year. For example, if both hour and year are absent, only hour
    // appears in the message.
    missingId: {
      WheelView day = ViewBindings.findChildViewById(rootView, R.id.day);
      if (day == null) {
        id = R.id.day;
        break missingId;
      }
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, R.id.dialog_cancel);
      if (dialogCancel == null) {
        id = R.id.dialog_cancel;
        break missingId;
      }
      TextView dialogName = ViewBindings.findChildViewById(rootView, R.id.dialog_name);
      if (dialogName == null) {
        id = R.id.dialog_name;
        break missingId;
      }
      WheelView hour = ViewBindings.findChildViewById(rootView, R.id.hour);
      if (hour == null) {
        id = R.id.hour;
        break missingId;
      }
      WheelView min = ViewBindings.findChildViewById(rootView, R.id.min);
      if (min == null) {
        id = R.id.min;
        break missingId;
      }
      WheelView month = ViewBindings.findChildViewById(rootView, R.id.month);
      if (month == null) {
        id = R.id.month;
        break missingId;
      }
      WheelView second = ViewBindings.findChildViewById(rootView, R.id.second);
      if (second == null) {
        id = R.id.second;
        break missingId;
      }
      TextView textOk = ViewBindings.findChildViewById(rootView, R.id.text_ok);
      if (textOk == null) {
        id = R.id.text_ok;
        break missingId;
      }
      // timepicker is looked up like any other child, so it is a descendant of the root and not
      // the root itself.
      LinearLayout timepicker = ViewBindings.findChildViewById(rootView, R.id.timepicker);
      if (timepicker == null) {
        id = R.id.timepicker;
        break missingId;
      }
      WheelView year = ViewBindings.findChildViewById(rootView, R.id.year);
      if (year == null) {
        id = R.id.year;
        break missingId;
      }
      // The arguments are positional. Passing min where hour belongs would bind the wrong wheels
      // without any error, since both are WheelView. The cast requires a LinearLayout root.
      return new DialogTimePickerBinding((LinearLayout) rootView, day, dialogCancel, dialogName,
          hour, min, month, second, textOk, timepicker, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
