/*
 * Binds the views of the setting_water_new layout to typed fields so callers can reach them
 * without repeated lookups. A caller gets an instance in one of two ways: from inflate, which
 * builds the layout and then delegates to bind, or from bind on a view tree it already has. bind
 * resolves fourteen child IDs in a fixed order and builds the object only when all of them are
 * found. Otherwise it throws a NullPointerException that names the first absent ID. Every field is
 * final and set once in the private constructor, so a binding keeps the views that were found when
 * bind ran.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public final class SettingWaterNewBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. It must be a RelativeLayout, because bind casts the
   * view it is given to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout confirm;

  @NonNull
  public final EditText etEValue;

  @NonNull
  public final EditText etPrefix;

  @NonNull
  public final EditText etSValue;

  @NonNull
  public final EditText etSuffix;

  @NonNull
  public final TabRadioButton font;

  @NonNull
  public final TabRadioButton keyboard;

  @NonNull
  public final View splitLine;

  @NonNull
  public final TabRadioButton style;

  @NonNull
  public final SettingTextFontLayout textFontLayout;

  @NonNull
  public final SettingTextParamsLayout textParamsLayout;

  @NonNull
  public final RadioGroup textParamsRadioGroup;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final LinearLayout waterParamsLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private SettingWaterNewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout confirm,
      @NonNull EditText etEValue, @NonNull EditText etPrefix, @NonNull EditText etSValue,
      @NonNull EditText etSuffix, @NonNull TabRadioButton font, @NonNull TabRadioButton keyboard,
      @NonNull View splitLine, @NonNull TabRadioButton style,
      @NonNull SettingTextFontLayout textFontLayout,
      @NonNull SettingTextParamsLayout textParamsLayout,
      @NonNull RadioGroup textParamsRadioGroup, @NonNull RelativeLayout titleBar,
      @NonNull LinearLayout waterParamsLayout) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.etEValue = etEValue;
    this.etPrefix = etPrefix;
    this.etSValue = etSValue;
    this.etSuffix = etSuffix;
    this.font = font;
    this.keyboard = keyboard;
    this.splitLine = splitLine;
    this.style = style;
    this.textFontLayout = textFontLayout;
    this.textParamsLayout = textParamsLayout;
    this.textParamsRadioGroup = textParamsRadioGroup;
    this.titleBar = titleBar;
    this.waterParamsLayout = waterParamsLayout;
  }

  /**
   * Returns the view passed to bind, narrowed from View to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it to a view tree itself.
   */
  @NonNull
  public static SettingWaterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params suited to that container.
   */
  @NonNull
  public static SettingWaterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching the view and makes it return the
    // layout's own root rather than parent, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.setting_water_new, parent, false);
    // Attaching after inflation gives the same tree as letting the inflater attach. When
    // attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, so when several views are absent the exception names the
   * earliest one. For example, if both et_prefix and titleBar are missing, id still holds
   * R.id.et_prefix when the block is left.
   */
  @NonNull
  public static SettingWaterNewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each break leaves this labeled block and skips the return, so control reaches the exception
    // code only after a failed lookup.
    missingId: {
      id = R.id.confirm;
      // findChildViewById is generic, so the cast to the field's type happens at each assignment
      // like this one; a view of the wrong type with a matching ID throws ClassCastException
      // instead of being reported as missing.
      RelativeLayout confirm = ViewBindings.findChildViewById(rootView, R.id.confirm);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.et_eValue;
      EditText etEValue = ViewBindings.findChildViewById(rootView, R.id.et_eValue);
      if (etEValue == null) {
        break missingId;
      }

      id = R.id.et_prefix;
      EditText etPrefix = ViewBindings.findChildViewById(rootView, R.id.et_prefix);
      if (etPrefix == null) {
        break missingId;
      }

      id = R.id.et_sValue;
      EditText etSValue = ViewBindings.findChildViewById(rootView, R.id.et_sValue);
      if (etSValue == null) {
        break missingId;
      }

      id = R.id.et_suffix;
      EditText etSuffix = ViewBindings.findChildViewById(rootView, R.id.et_suffix);
      if (etSuffix == null) {
        break missingId;
      }

      id = R.id.font;
      TabRadioButton font = ViewBindings.findChildViewById(rootView, R.id.font);
      if (font == null) {
        break missingId;
      }

      id = R.id.keyboard;
      TabRadioButton keyboard = ViewBindings.findChildViewById(rootView, R.id.keyboard);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.splitLine;
      View splitLine = ViewBindings.findChildViewById(rootView, R.id.splitLine);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.style;
      TabRadioButton style = ViewBindings.findChildViewById(rootView, R.id.style);
      if (style == null) {
        break missingId;
      }

      id = R.id.textFontLayout;
      SettingTextFontLayout textFontLayout = ViewBindings.findChildViewById(rootView, R.id.textFontLayout);
      if (textFontLayout == null) {
        break missingId;
      }

      id = R.id.textParamsLayout;
      SettingTextParamsLayout textParamsLayout = ViewBindings.findChildViewById(rootView, R.id.textParamsLayout);
      if (textParamsLayout == null) {
        break missingId;
      }

      id = R.id.text_params_radio_group;
      RadioGroup textParamsRadioGroup = ViewBindings.findChildViewById(rootView, R.id.text_params_radio_group);
      if (textParamsRadioGroup == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.waterParamsLayout;
      LinearLayout waterParamsLayout = ViewBindings.findChildViewById(rootView, R.id.waterParamsLayout);
      if (waterParamsLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a RelativeLayout, even when all
      // fourteen children were found.
      return new SettingWaterNewBinding((RelativeLayout) rootView, confirm, etEValue, etPrefix,
          etSValue, etSuffix, font, keyboard, splitLine, style, textFontLayout, textParamsLayout,
          textParamsRadioGroup, titleBar, waterParamsLayout);
    }
    // getResourceName turns the stored integer ID into a name of the form package:id/entry; for
    // example, the name ends in id/et_sValue when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
