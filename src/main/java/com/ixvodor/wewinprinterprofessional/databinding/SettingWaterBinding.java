/*
 * Holds typed references to the views of the setting_water layout, whose root is a LinearLayout.
 * An inflate overload builds the tree from the layout resource and passes its root to bind, or a
 * caller can bind an existing tree directly. bind looks up sixteen required children by ID in a
 * fixed order. It builds the binding only if every one is present; otherwise it throws an
 * exception naming the first missing ID. All references are final and set once by the private
 * constructor.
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
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTextParamsLayout;

public final class SettingWaterBinding implements ViewBinding {
  /**
   * This is the view passed to bind, returned by getRoot. It is not looked up by ID, so it is
   * always the tree's top view.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final TabRadioButton fontRadio;

  @NonNull
  public final TabRadioButton keyboard;

  @NonNull
  public final LinearLayout llIncrementValue;

  @NonNull
  public final LinearLayout llPrefix;

  @NonNull
  public final LinearLayout llStartingValue;

  @NonNull
  public final LinearLayout llSuffix;

  @NonNull
  public final LinearLayout sValueLayout;

  /**
   * This uses the same SettingTextParamsLayout type as the time settings binding. Code written
   * against that type can work with either binding's field.
   */
  @NonNull
  public final SettingTextParamsLayout textParamsLayout;

  @NonNull
  public final RadioGroup textParamsRadioGroup;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final LinearLayout waterParamsLayout;

  /**
   * Only bind calls this, once every argument is known to be non-null, so it stores the references
   * without further checks.
   */
  private SettingWaterBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout confirm,
      @NonNull EditText etEValue, @NonNull EditText etPrefix, @NonNull EditText etSValue,
      @NonNull EditText etSuffix, @NonNull TabRadioButton fontRadio,
      @NonNull TabRadioButton keyboard, @NonNull LinearLayout llIncrementValue,
      @NonNull LinearLayout llPrefix, @NonNull LinearLayout llStartingValue,
      @NonNull LinearLayout llSuffix, @NonNull LinearLayout sValueLayout,
      @NonNull SettingTextParamsLayout textParamsLayout, @NonNull RadioGroup textParamsRadioGroup,
      @NonNull RelativeLayout titleBar, @NonNull LinearLayout waterParamsLayout) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.etEValue = etEValue;
    this.etPrefix = etPrefix;
    this.etSValue = etSValue;
    this.etSuffix = etSuffix;
    this.fontRadio = fontRadio;
    this.keyboard = keyboard;
    this.llIncrementValue = llIncrementValue;
    this.llPrefix = llPrefix;
    this.llStartingValue = llStartingValue;
    this.llSuffix = llSuffix;
    this.sValueLayout = sValueLayout;
    this.textParamsLayout = textParamsLayout;
    this.textParamsRadioGroup = textParamsRadioGroup;
    this.titleBar = titleBar;
    this.waterParamsLayout = waterParamsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, so the layout's own root always reaches bind. When
   * attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static SettingWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingWaterBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup returns null and breaks out, id still
    // identifies that view. For example, if confirm and et_eValue are found but et_prefix is
    // missing, the exception reports et_prefix.
    int id;
    // Any break leaves this block at once, skipping the later lookups and the constructor, and
    // goes to the throw below.
    missingId: {
      id = R.id.confirm;
      RelativeLayout confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // Several resource IDs here use underscores while their fields use camel case, such as
      // et_eValue for etEValue and ll_prefix for llPrefix. Renaming a view means checking both
      // spellings.
      id = R.id.et_eValue;
      EditText etEValue = ViewBindings.findChildViewById(rootView, id);
      if (etEValue == null) {
        break missingId;
      }

      id = R.id.et_prefix;
      EditText etPrefix = ViewBindings.findChildViewById(rootView, id);
      if (etPrefix == null) {
        break missingId;
      }

      id = R.id.et_sValue;
      EditText etSValue = ViewBindings.findChildViewById(rootView, id);
      if (etSValue == null) {
        break missingId;
      }

      id = R.id.et_suffix;
      EditText etSuffix = ViewBindings.findChildViewById(rootView, id);
      if (etSuffix == null) {
        break missingId;
      }

      id = R.id.fontRadio;
      TabRadioButton fontRadio = ViewBindings.findChildViewById(rootView, id);
      if (fontRadio == null) {
        break missingId;
      }

      id = R.id.keyboard;
      TabRadioButton keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.ll_increment_value;
      LinearLayout llIncrementValue = ViewBindings.findChildViewById(rootView, id);
      if (llIncrementValue == null) {
        break missingId;
      }

      id = R.id.ll_prefix;
      LinearLayout llPrefix = ViewBindings.findChildViewById(rootView, id);
      if (llPrefix == null) {
        break missingId;
      }

      id = R.id.ll_starting_value;
      LinearLayout llStartingValue = ViewBindings.findChildViewById(rootView, id);
      if (llStartingValue == null) {
        break missingId;
      }

      id = R.id.ll_suffix;
      LinearLayout llSuffix = ViewBindings.findChildViewById(rootView, id);
      if (llSuffix == null) {
        break missingId;
      }

      id = R.id.sValueLayout;
      LinearLayout sValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (sValueLayout == null) {
        break missingId;
      }

      id = R.id.textParamsLayout;
      SettingTextParamsLayout textParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (textParamsLayout == null) {
        break missingId;
      }

      // The RadioGroup ID here is text_params_radio_group, which differs from the
      // params_radio_group ID that the time settings binding looks up.
      id = R.id.text_params_radio_group;
      RadioGroup textParamsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (textParamsRadioGroup == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.waterParamsLayout;
      LinearLayout waterParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterParamsLayout == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have succeeded. The cast throws ClassCastException
      // unless the layout's root element is a LinearLayout.
      return new SettingWaterBinding((LinearLayout) rootView, confirm, etEValue, etPrefix, etSValue,
          etSuffix, fontRadio, keyboard, llIncrementValue, llPrefix, llStartingValue, llSuffix,
          sValueLayout, textParamsLayout, textParamsRadioGroup, titleBar, waterParamsLayout);
    }
    // getResourceName gives the full package:id/entry name for the first missing ID, which makes
    // the exception message point at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
