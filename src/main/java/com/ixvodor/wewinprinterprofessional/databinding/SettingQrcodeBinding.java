/*
 * Binds the setting_qrcode layout, rooted in a RelativeLayout, to typed final fields, including a
 * text editor, two TabRadioButton instances, a SettingQRCodeParamsLayout and a plain divider View.
 * Either inflate overload produces the tree and forwards its root to bind. bind looks up the eight
 * required children by id in field order and builds the binding only once all are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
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
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingQRCodeParamsLayout;

public final class SettingQrcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabRadioButton codeParamsRadio;

  @NonNull
  public final RelativeLayout confirm;

  @NonNull
  public final RadioGroup paramsRadioGroup;

  /**
   * Typed as the app's own SettingQRCodeParamsLayout, so the layout must declare that class under
   * qrCodeParamsLayout for the lookup in bind to succeed.
   */
  @NonNull
  public final SettingQRCodeParamsLayout qrCodeParamsLayout;

  @NonNull
  public final EditText textEdit;

  /**
   * Held only as a View, so any widget class under text_params_line satisfies the lookup; only its
   * absence fails bind.
   */
  @NonNull
  public final View textParamsLine;

  @NonNull
  public final TabRadioButton textParamsRadio;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Private, so a binding can only come from bind, which has already rejected any null child.
   */
  private SettingQrcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull TabRadioButton codeParamsRadio, @NonNull RelativeLayout confirm,
      @NonNull RadioGroup paramsRadioGroup, @NonNull SettingQRCodeParamsLayout qrCodeParamsLayout,
      @NonNull EditText textEdit, @NonNull View textParamsLine,
      @NonNull TabRadioButton textParamsRadio, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.codeParamsRadio = codeParamsRadio;
    this.confirm = confirm;
    this.paramsRadioGroup = paramsRadioGroup;
    this.qrCodeParamsLayout = qrCodeParamsLayout;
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
  public static SettingQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root that bind expects. Attaching is
    // left to addView, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.setting_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingQrcodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so the throw after the block names the exact view that broke
      // the chain; the steps follow the field order.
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

      id = R.id.params_radio_group;
      RadioGroup paramsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (paramsRadioGroup == null) {
        break missingId;
      }

      id = R.id.qrCodeParamsLayout;
      SettingQRCodeParamsLayout qrCodeParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeParamsLayout == null) {
        break missingId;
      }

      id = R.id.textEdit;
      EditText textEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      // Because the assignment target is View, this lookup cannot fail on class, unlike the typed
      // ones around it.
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

      // Reached only when all eight lookups found a view; the cast then requires the root given to
      // bind to be a RelativeLayout.
      return new SettingQrcodeBinding((RelativeLayout) rootView, codeParamsRadio, confirm,
          paramsRadioGroup, qrCodeParamsLayout, textEdit, textParamsLine, textParamsRadio,
          titleBar);
    }
    // For example, if textEdit were missing, the first four lookups would pass, the fifth would
    // break, and the exception would carry the package:id/textEdit resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
