/*
 * Gives typed access to the thirteen required child views of the setting_time layout, whose root
 * is a LinearLayout. inflate builds the tree and hands its root to bind. bind looks up every id in
 * a fixed order and constructs the instance only if all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing id. Platform widgets and the project views
 * DatePickerView, TabRadioButton and SettingTextParamsLayout are all resolved by the same lookup.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.TabRadioButton.TabRadioButton;
import com.ixvodor.date_picker_view.DatePickerView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTextParamsLayout;

public final class SettingTimeBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RelativeLayout rather than a Button, so only ViewGroup and View methods are available on it.
   */
  @NonNull
  public final RelativeLayout confirm;

  @NonNull
  public final Button currentTimeButton;

  @NonNull
  public final DatePickerView datePickerView;

  @NonNull
  public final TabRadioButton fontRadio;

  /**
   * Typed TextView, as is timeFormatButton, regardless of the name; casting either to Button would
   * fail unless the layout declares a Button there.
   */
  @NonNull
  public final TextView splitStyleButton;

  @NonNull
  public final RelativeLayout splitStyleLayout;

  /**
   * A project view class. If the layout declares another class under this id, the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final SettingTextParamsLayout textParamsLayout;

  @NonNull
  public final RadioGroup textParamsRadioGroup;

  @NonNull
  public final TextView timeFormatButton;

  @NonNull
  public final RelativeLayout timeFormatLayout;

  @NonNull
  public final LinearLayout timeParamsLayout;

  @NonNull
  public final TabRadioButton timeRadio;

  @NonNull
  public final RelativeLayout titleBar;

  private SettingTimeBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout confirm,
      @NonNull Button currentTimeButton, @NonNull DatePickerView datePickerView,
      @NonNull TabRadioButton fontRadio, @NonNull TextView splitStyleButton,
      @NonNull RelativeLayout splitStyleLayout, @NonNull SettingTextParamsLayout textParamsLayout,
      @NonNull RadioGroup textParamsRadioGroup, @NonNull TextView timeFormatButton,
      @NonNull RelativeLayout timeFormatLayout, @NonNull LinearLayout timeParamsLayout,
      @NonNull TabRadioButton timeRadio, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.currentTimeButton = currentTimeButton;
    this.datePickerView = datePickerView;
    this.fontRadio = fontRadio;
    this.splitStyleButton = splitStyleButton;
    this.splitStyleLayout = splitStyleLayout;
    this.textParamsLayout = textParamsLayout;
    this.textParamsRadioGroup = textParamsRadioGroup;
    this.timeFormatButton = timeFormatButton;
    this.timeFormatLayout = timeFormatLayout;
    this.timeParamsLayout = timeParamsLayout;
    this.timeRadio = timeRadio;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching is done separately so that bind receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.setting_time, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingTimeBinding bind(@NonNull View rootView) {
    // Records the id currently being looked up so the code after the block can report which one
    // was absent.
    int id;
    // Lookups run in this order, so when several views are missing, only the earliest in this
    // sequence is reported.
    missingId: {
      id = R.id.confirm;
      RelativeLayout confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.currentTimeButton;
      Button currentTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeButton == null) {
        break missingId;
      }

      id = R.id.datePickerView;
      DatePickerView datePickerView = ViewBindings.findChildViewById(rootView, id);
      if (datePickerView == null) {
        break missingId;
      }

      id = R.id.fontRadio;
      TabRadioButton fontRadio = ViewBindings.findChildViewById(rootView, id);
      if (fontRadio == null) {
        break missingId;
      }

      id = R.id.splitStyleButton;
      TextView splitStyleButton = ViewBindings.findChildViewById(rootView, id);
      if (splitStyleButton == null) {
        break missingId;
      }

      id = R.id.splitStyleLayout;
      RelativeLayout splitStyleLayout = ViewBindings.findChildViewById(rootView, id);
      if (splitStyleLayout == null) {
        break missingId;
      }

      id = R.id.textParamsLayout;
      SettingTextParamsLayout textParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (textParamsLayout == null) {
        break missingId;
      }

      // This id is snake case (text_params_radio_group) and does not match the field name
      // textParamsRadioGroup.
      id = R.id.text_params_radio_group;
      RadioGroup textParamsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (textParamsRadioGroup == null) {
        break missingId;
      }

      id = R.id.timeFormatButton;
      TextView timeFormatButton = ViewBindings.findChildViewById(rootView, id);
      if (timeFormatButton == null) {
        break missingId;
      }

      id = R.id.timeFormatLayout;
      RelativeLayout timeFormatLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeFormatLayout == null) {
        break missingId;
      }

      id = R.id.timeParamsLayout;
      LinearLayout timeParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeParamsLayout == null) {
        break missingId;
      }

      id = R.id.timeRadio;
      TabRadioButton timeRadio = ViewBindings.findChildViewById(rootView, id);
      if (timeRadio == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all thirteen lookups succeed, so a root of
      // another class throws ClassCastException rather than the missing-view exception.
      return new SettingTimeBinding((LinearLayout) rootView, confirm, currentTimeButton,
          datePickerView, fontRadio, splitStyleButton, splitStyleLayout, textParamsLayout,
          textParamsRadioGroup, timeFormatButton, timeFormatLayout, timeParamsLayout, timeRadio,
          titleBar);
    }
    // For example, if only timeRadio is absent, the first eleven lookups succeed, the break leaves
    // id at R.id.timeRadio, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
