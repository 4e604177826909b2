/*
 * Binds the views of the setting_text layout to typed final fields, so callers reach them by name
 * instead of by id. Either inflate method builds the view tree and hands it to bind, or a caller
 * passes an already inflated root straight to bind. bind looks up ten required children in a fixed
 * order and builds the instance only when all of them exist. The first absent child stops the
 * checks and raises a NullPointerException naming its resource.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.TabRadioButton.TabRadioButton;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTextFontLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTextParamsLayout;

public final class SettingTextBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view it receives to RelativeLayout after the
   * lookups, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout confirm;

  @NonNull
  public final TabRadioButton font;

  @NonNull
  public final TabRadioButton keyboard;

  @NonNull
  public final TabRadioButton style;

  @NonNull
  public final EditText textEdit;

  @NonNull
  public final SettingTextFontLayout textFontLayout;

  @NonNull
  public final RelativeLayout textParamsBarLayout;

  @NonNull
  public final SettingTextParamsLayout textParamsLayout;

  @NonNull
  public final View textParamsLine;

  @NonNull
  public final RadioGroup textParamsRadioGroup;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private SettingTextBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout confirm,
      @NonNull TabRadioButton font, @NonNull TabRadioButton keyboard,
      @NonNull TabRadioButton style, @NonNull EditText textEdit,
      @NonNull SettingTextFontLayout textFontLayout, @NonNull RelativeLayout textParamsBarLayout,
      @NonNull SettingTextParamsLayout textParamsLayout, @NonNull View textParamsLine,
      @NonNull RadioGroup textParamsRadioGroup) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.font = font;
    this.keyboard = keyboard;
    this.style = style;
    this.textEdit = textEdit;
    this.textFontLayout = textFontLayout;
    this.textParamsBarLayout = textParamsBarLayout;
    this.textParamsLayout = textParamsLayout;
    this.textParamsLine = textParamsLine;
    this.textParamsRadioGroup = textParamsRadioGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static SettingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root rather than the parent, while parent,
    // when given, still supplies the root's layout params; attaching is then done by hand.
    View root = inflater.inflate(R.layout.setting_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // Every failed lookup leaves by the same break, which skips the return and falls through to
    // the throw with id still set. For example, if confirm is found but font is not, the block
    // ends with id equal to R.id.font and the later eight views are never searched.
    missingId: {
      id = R.id.confirm;
      RelativeLayout confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.font;
      TabRadioButton font = ViewBindings.findChildViewById(rootView, id);
      if (font == null) {
        break missingId;
      }

      id = R.id.keyboard;
      TabRadioButton keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.style;
      TabRadioButton style = ViewBindings.findChildViewById(rootView, id);
      if (style == null) {
        break missingId;
      }

      id = R.id.textEdit;
      EditText textEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      id = R.id.textFontLayout;
      SettingTextFontLayout textFontLayout = ViewBindings.findChildViewById(rootView, id);
      if (textFontLayout == null) {
        break missingId;
      }

      id = R.id.text_params_bar_layout;
      RelativeLayout textParamsBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (textParamsBarLayout == null) {
        break missingId;
      }

      id = R.id.textParamsLayout;
      SettingTextParamsLayout textParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (textParamsLayout == null) {
        break missingId;
      }

      id = R.id.text_params_line;
      View textParamsLine = ViewBindings.findChildViewById(rootView, id);
      if (textParamsLine == null) {
        break missingId;
      }

      id = R.id.text_params_radio_group;
      RadioGroup textParamsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (textParamsRadioGroup == null) {
        break missingId;
      }

      return new SettingTextBinding((RelativeLayout) rootView, confirm, font, keyboard, style,
          textEdit, textFontLayout, textParamsBarLayout, textParamsLayout, textParamsLine,
          textParamsRadioGroup);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so the message
    // shows which view was missing rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
