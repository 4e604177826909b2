/*
 * Holds typed references to the views of the setting_time_new layout so callers can reach them
 * without repeated lookups. Callers either use an inflate overload, which builds the view tree
 * from the layout resource and passes its root to bind, or call bind directly on a tree they
 * already have. bind looks up every required child by ID in a fixed order. It constructs the
 * binding only once all of them are found; otherwise it throws an exception naming the first
 * missing ID. Every view reference is final and set once by the private constructor, so an
 * instance never changes after bind returns it.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.TabRadioButton.TabRadioButton;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTextParamsLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTimeFontLayout;

public final class SettingTimeNewBinding implements ViewBinding {
  /**
   * This is the top view of the tree, returned by getRoot. Unlike the other fields it is not found
   * by ID: it is the view handed to bind, which must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout confirm;

  @NonNull
  public final View confirmSplit;

  @NonNull
  public final Button currentTimeButton;

  @NonNull
  public final Button dataPickerButton;

  @NonNull
  public final TabRadioButton font;

  @NonNull
  public final RadioGroup paramsRadioGroup;

  @NonNull
  public final Button splitStyleButton;

  @NonNull
  public final LinearLayout splitStyleLayout;

  @NonNull
  public final TabRadioButton style;

  @NonNull
  public final SettingTimeFontLayout textFontLayout;

  @NonNull
  public final SettingTextParamsLayout textParamsLayout;

  @NonNull
  public final Button timeFormatButton;

  @NonNull
  public final LinearLayout timeFormatLayout;

  @NonNull
  public final Button timeFormatTimeButton;

  @NonNull
  public final LinearLayout timeFormatTimeLayout;

  @NonNull
  public final LinearLayout timeParamsLayout;

  @NonNull
  public final LinearLayout timePickerLayout;

  @NonNull
  public final TabRadioButton timeRadio;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Only bind calls this, and only after checking that every argument is non-null, so the
   * constructor stores the references without validating them again.
   */
  private SettingTimeNewBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout confirm,
      @NonNull View confirmSplit, @NonNull Button currentTimeButton,
      @NonNull Button dataPickerButton, @NonNull TabRadioButton font,
      @NonNull RadioGroup paramsRadioGroup, @NonNull Button splitStyleButton,
      @NonNull LinearLayout splitStyleLayout, @NonNull TabRadioButton style,
      @NonNull SettingTimeFontLayout textFontLayout,
      @NonNull SettingTextParamsLayout textParamsLayout, @NonNull Button timeFormatButton,
      @NonNull LinearLayout timeFormatLayout, @NonNull Button timeFormatTimeButton,
      @NonNull LinearLayout timeFormatTimeLayout, @NonNull LinearLayout timeParamsLayout,
      @NonNull LinearLayout timePickerLayout, @NonNull TabRadioButton timeRadio,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.confirmSplit = confirmSplit;
    this.currentTimeButton = currentTimeButton;
    this.dataPickerButton = dataPickerButton;
    this.font = font;
    this.paramsRadioGroup = paramsRadioGroup;
    this.splitStyleButton = splitStyleButton;
    this.splitStyleLayout = splitStyleLayout;
    this.style = style;
    this.textFontLayout = textFontLayout;
    this.textParamsLayout = textParamsLayout;
    this.timeFormatButton = timeFormatButton;
    this.timeFormatLayout = timeFormatLayout;
    this.timeFormatTimeButton = timeFormatTimeButton;
    this.timeFormatTimeLayout = timeFormatTimeLayout;
    this.timeParamsLayout = timeParamsLayout;
    this.timePickerLayout = timePickerLayout;
    this.timeRadio = timeRadio;
    this.titleBar = titleBar;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the root with its
   * concrete type and need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is returned
   * detached.
   */
  @NonNull
  public static SettingTimeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. When it is false, a non-null parent only supplies layout params for the root.
   */
  @NonNull
  public static SettingTimeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of the parent. bind
    // needs that root because it casts it to LinearLayout. Attaching then happens separately, in
    // the next step.
    View root = inflater.inflate(R.layout.setting_time_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException when a required ID is absent. It fails with ClassCastException
   * when the root, or a view found by ID, is not of the type its field expects.
   */
  @NonNull
  public static SettingTimeNewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a failed lookup breaks out of the labeled block it
    // still holds the missing ID. For example, if confirm and confirmSplit are found but
    // currentTimeButton is not, id equals R.id.currentTimeButton when the error path runs.
    int id;
    // The labeled block gives every failed lookup one shared exit. A break skips the remaining
    // lookups and the constructor call, and lands on the throw after the block.
    missingId: {
      id = R.id.confirm;
      RelativeLayout confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirmSplit;
      View confirmSplit = ViewBindings.findChildViewById(rootView, id);
      if (confirmSplit == null) {
        break missingId;
      }

      id = R.id.currentTimeButton;
      Button currentTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeButton == null) {
        break missingId;
      }

      id = R.id.dataPickerButton;
      Button dataPickerButton = ViewBindings.findChildViewById(rootView, id);
      if (dataPickerButton == null) {
        break missingId;
      }

      id = R.id.font;
      TabRadioButton font = ViewBindings.findChildViewById(rootView, id);
      if (font == null) {
        break missingId;
      }

      // The resource ID is params_radio_group while the field is paramsRadioGroup, so when
      // renaming, search for both spellings.
      id = R.id.params_radio_group;
      RadioGroup paramsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (paramsRadioGroup == null) {
        break missingId;
      }

      id = R.id.splitStyleButton;
      Button splitStyleButton = ViewBindings.findChildViewById(rootView, id);
      if (splitStyleButton == null) {
        break missingId;
      }

      id = R.id.splitStyleLayout;
      LinearLayout splitStyleLayout = ViewBindings.findChildViewById(rootView, id);
      if (splitStyleLayout == null) {
        break missingId;
      }

      id = R.id.style;
      TabRadioButton style = ViewBindings.findChildViewById(rootView, id);
      if (style == null) {
        break missingId;
      }

      id = R.id.textFontLayout;
      SettingTimeFontLayout textFontLayout = ViewBindings.findChildViewById(rootView, id);
      if (textFontLayout == null) {
        break missingId;
      }

      id = R.id.textParamsLayout;
      SettingTextParamsLayout textParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (textParamsLayout == null) {
        break missingId;
      }

      id = R.id.timeFormatButton;
      Button timeFormatButton = ViewBindings.findChildViewById(rootView, id);
      if (timeFormatButton == null) {
        break missingId;
      }

      id = R.id.timeFormatLayout;
      LinearLayout timeFormatLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeFormatLayout == null) {
        break missingId;
      }

      id = R.id.timeFormatTimeButton;
      Button timeFormatTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (timeFormatTimeButton == null) {
        break missingId;
      }

      id = R.id.timeFormatTimeLayout;
      LinearLayout timeFormatTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeFormatTimeLayout == null) {
        break missingId;
      }

      id = R.id.timeParamsLayout;
      LinearLayout timeParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeParamsLayout == null) {
        break missingId;
      }

      id = R.id.timePickerLayout;
      LinearLayout timePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timePickerLayout == null) {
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

      // Reached only when all nineteen lookups have succeeded. The cast requires the layout's root
      // element to be a LinearLayout.
      return new SettingTimeNewBinding((LinearLayout) rootView, confirm, confirmSplit,
          currentTimeButton, dataPickerButton, font, paramsRadioGroup, splitStyleButton,
          splitStyleLayout, style, textFontLayout, textParamsLayout, timeFormatButton,
          timeFormatLayout, timeFormatTimeButton, timeFormatTimeLayout, timeParamsLayout,
          timePickerLayout, timeRadio, titleBar);
    }
    // Turns the numeric ID into its full resource name, in the package:id/entry form, so the error
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
