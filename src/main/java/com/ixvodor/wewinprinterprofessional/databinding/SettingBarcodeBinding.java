/*
 * Binds the setting_barcode layout: inflate produces its RelativeLayout root and hands it to bind.
 * bind finds eight child views in order and stops at the first one that is missing. On success it
 * stores them in final fields, and on failure it throws with the resource name of the absent view.
 * Among the stored views are a custom SettingBarCodeParamsLayout, two TabRadioButton controls and
 * a text field.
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
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBarCodeParamsLayout;

public final class SettingBarcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as SettingBarCodeParamsLayout, so the view under barCodeParamsLayout in this layout must
   * be of that class for the lookup in bind to succeed.
   */
  @NonNull
  public final SettingBarCodeParamsLayout barCodeParamsLayout;

  @NonNull
  public final TabRadioButton codeParamsRadio;

  @NonNull
  public final RelativeLayout confirm;

  @NonNull
  public final RadioGroup paramsRadioGroup;

  @NonNull
  public final EditText textEdit;

  @NonNull
  public final View textParamsLine;

  @NonNull
  public final TabRadioButton textParamsRadio;

  @NonNull
  public final RelativeLayout titleBar;

  private SettingBarcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingBarCodeParamsLayout barCodeParamsLayout,
      @NonNull TabRadioButton codeParamsRadio, @NonNull RelativeLayout confirm,
      @NonNull RadioGroup paramsRadioGroup, @NonNull EditText textEdit,
      @NonNull View textParamsLine, @NonNull TabRadioButton textParamsRadio,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.barCodeParamsLayout = barCodeParamsLayout;
    this.codeParamsRadio = codeParamsRadio;
    this.confirm = confirm;
    this.paramsRadioGroup = paramsRadioGroup;
    this.textEdit = textEdit;
    this.textParamsLine = textParamsLine;
    this.textParamsRadio = textParamsRadio;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off so the layout's own root, not the parent, is what bind receives;
    // attaching is then done by addView below.
    View root = inflater.inflate(R.layout.setting_barcode, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBarcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks here with id still set to that view's id; the views after it
    // are not searched.
    missingId: {
      id = R.id.barCodeParamsLayout;
      SettingBarCodeParamsLayout barCodeParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (barCodeParamsLayout == null) {
        break missingId;
      }

      id = R.id.codeParamsRadio;
      TabRadioButton codeParamsRadio = ViewBindings.findChildViewById(rootView, id);
      if (codeParamsRadio == null) {
        break missingId;
      }

      id = R.id.confirm;
      RelativeLayout confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // The id is params_radio_group, spelled differently from the field name.
      id = R.id.params_radio_group;
      RadioGroup paramsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (paramsRadioGroup == null) {
        break missingId;
      }

      id = R.id.textEdit;
      EditText textEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      id = R.id.text_params_line;
      View textParamsLine = ViewBindings.findChildViewById(rootView, id);
      if (textParamsLine == null) {
        break missingId;
      }

      id = R.id.textParamsRadio;
      TabRadioButton textParamsRadio = ViewBindings.findChildViewById(rootView, id);
      if (textParamsRadio == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root is another class fails with a
      // ClassCastException even when all eight views exist.
      return new SettingBarcodeBinding((RelativeLayout) rootView, barCodeParamsLayout,
          codeParamsRadio, confirm, paramsRadioGroup, textEdit, textParamsLine, textParamsRadio,
          titleBar);
    }
    // For example, if textEdit is missing, id is R.id.textEdit and the message ends with a name of
    // the form package:id/textEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
