/*
 * Wraps the RFID code editing screen, whose root is a RelativeLayout holding a title bar, a
 * confirm control, a radio group with two TabRadioButton tabs, a text field, a delete button and a
 * SettingRFIDCodeParamsLayout panel. inflate creates the tree from R.layout.setting_code_rfidcode
 * and passes it to bind, which requires all ten children in a fixed order and throws, naming the
 * first one that is absent.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.TabRadioButton.TabRadioButton;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingRFIDCodeParamsLayout;

public final class SettingCodeRfidcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the custom TabRadioButton rather than a platform radio button, so the layout entry
   * with this ID must be that class, or the lookup in bind fails with a cast error.
   */
  @NonNull
  public final TabRadioButton codeParamsRadio;

  @NonNull
  public final RelativeLayout confirm;

  /**
   * Plain View fields such as this one and textParamsLine are looked up by ID like the rest, but
   * no subclass is required of them.
   */
  @NonNull
  public final View confirmSplit;

  @NonNull
  public final ImageButton deleteRfidRadio;

  @NonNull
  public final RadioGroup paramsRadioGroup;

  /**
   * Holds the custom panel instance from the layout, giving callers direct access to its own
   * methods without a cast.
   */
  @NonNull
  public final SettingRFIDCodeParamsLayout rfidCodeParamsLayout;

  @NonNull
  public final EditText textEdit;

  @NonNull
  public final View textParamsLine;

  @NonNull
  public final TabRadioButton textParamsRadio;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Private, so only bind constructs an instance, after confirming every child exists.
   */
  private SettingCodeRfidcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull TabRadioButton codeParamsRadio, @NonNull RelativeLayout confirm,
      @NonNull View confirmSplit, @NonNull ImageButton deleteRfidRadio,
      @NonNull RadioGroup paramsRadioGroup,
      @NonNull SettingRFIDCodeParamsLayout rfidCodeParamsLayout, @NonNull EditText textEdit,
      @NonNull View textParamsLine, @NonNull TabRadioButton textParamsRadio,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.codeParamsRadio = codeParamsRadio;
    this.confirm = confirm;
    this.confirmSplit = confirmSplit;
    this.deleteRfidRadio = deleteRfidRadio;
    this.paramsRadioGroup = paramsRadioGroup;
    this.rfidCodeParamsLayout = rfidCodeParamsLayout;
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
  public static SettingCodeRfidcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingCodeRfidcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attach stays false so the inflater returns the
    // new root, and when attachToParent is true a null parent fails at addView.
    View root = inflater.inflate(R.layout.setting_code_rfidcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingCodeRfidcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.codeParamsRadio;
      // The generic lookup result is cast to the field's declared type on assignment. A view with
      // the right ID but the wrong class throws ClassCastException, not the missing-view error
      // below.
      TabRadioButton codeParamsRadio = ViewBindings.findChildViewById(rootView, id);
      if (codeParamsRadio == null) {
        break missingId;
      }

      id = R.id.confirm;
      RelativeLayout confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // The resource IDs confirm_split, params_radio_group and text_params_line use underscores,
      // while their fields use camel case. Renaming either side changes which view is bound or
      // breaks the lookup.
      id = R.id.confirm_split;
      View confirmSplit = ViewBindings.findChildViewById(rootView, id);
      if (confirmSplit == null) {
        break missingId;
      }

      id = R.id.deleteRfidRadio;
      ImageButton deleteRfidRadio = ViewBindings.findChildViewById(rootView, id);
      if (deleteRfidRadio == null) {
        break missingId;
      }

      id = R.id.params_radio_group;
      RadioGroup paramsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (paramsRadioGroup == null) {
        break missingId;
      }

      id = R.id.rfidCodeParamsLayout;
      SettingRFIDCodeParamsLayout rfidCodeParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rfidCodeParamsLayout == null) {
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

      // Reached only when all ten lookups returned non-null. The root must itself be a
      // RelativeLayout, or this cast throws.
      return new SettingCodeRfidcodeBinding((RelativeLayout) rootView, codeParamsRadio, confirm,
          confirmSplit, deleteRfidRadio, paramsRadioGroup, rfidCodeParamsLayout, textEdit,
          textParamsLine, textParamsRadio, titleBar);
    }
    // id still holds the ID whose lookup returned null. For example, a missing deleteRfidRadio
    // stops the block before params_radio_group is checked, and the message shows the full
    // resource name of deleteRfidRadio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
