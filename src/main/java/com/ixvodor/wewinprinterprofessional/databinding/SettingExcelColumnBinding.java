/*
 * Binds the views of the setting_excel_column layout to typed, final fields, in the same scheme as
 * the setting_excel binding but with 18 required views. inflate builds the tree from
 * R.layout.setting_excel_column and passes its root to bind, which looks up each view by ID in
 * order. bind then either calls the private constructor or throws naming the first ID it could not
 * find. The root must be a RelativeLayout for the final cast to succeed, and apart from the view
 * references, set once, the binding holds no state.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.TabRadioButton.TabRadioButton;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBarCodeParamsLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingQRCodeParamsLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingRFIDCodeParamsLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTextFontLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTextParamsLayout;

/**
 * Built only by bind, directly or through inflate, since the constructor is private.
 */
public final class SettingExcelColumnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares the ID R.id.barCodeParamsLayout with the setting_excel binding; IDs are global in R, so
   * each binding reads only the view inside its own inflated tree.
   */
  @NonNull
  public final SettingBarCodeParamsLayout barCodeParamsLayout;

  @NonNull
  public final TabRadioButton barCodeParamsRadio;

  @NonNull
  public final RelativeLayout confirm;

  @NonNull
  public final ImageButton deleteRFIDButton;

  @NonNull
  public final ImageButton excelReimport;

  @NonNull
  public final TabRadioButton fontParamsRadio;

  @NonNull
  public final RadioGroup paramsRadioGroup;

  /**
   * Uses the same ID as the setting_excel binding's qrCodeParamsLayout but a different class,
   * SettingQRCodeParamsLayout, so the view under this ID in this layout must be of that type or
   * bind throws ClassCastException.
   */
  @NonNull
  public final SettingQRCodeParamsLayout qrCodeParamsLayout;

  @NonNull
  public final TabRadioButton qrCodeParamsRadio;

  /**
   * Typed SettingRFIDCodeParamsLayout, a different class from the RFID params layout bound in
   * setting_excel.
   */
  @NonNull
  public final SettingRFIDCodeParamsLayout rfidCodeParamsLayout;

  @NonNull
  public final TabRadioButton rfidCodeParamsRadio;

  /**
   * rfidParamsRadio and rfidCodeParamsRadio come from separate IDs, and bind requires both to
   * exist.
   */
  @NonNull
  public final TabRadioButton rfidParamsRadio;

  /**
   * Bound from R.id.split_confirm and typed as plain View, so only View methods are reachable
   * without a cast.
   */
  @NonNull
  public final View splitConfirm;

  @NonNull
  public final TabRadioButton styleParamsRadio;

  @NonNull
  public final SettingTextFontLayout textFontLayout;

  @NonNull
  public final SettingTextParamsLayout textParamsLayout;

  @NonNull
  public final View textParamsLine;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Reached only from bind after all 18 lookups succeed, so every field is non-null.
   */
  private SettingExcelColumnBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingBarCodeParamsLayout barCodeParamsLayout,
      @NonNull TabRadioButton barCodeParamsRadio, @NonNull RelativeLayout confirm,
      @NonNull ImageButton deleteRFIDButton, @NonNull ImageButton excelReimport,
      @NonNull TabRadioButton fontParamsRadio, @NonNull RadioGroup paramsRadioGroup,
      @NonNull SettingQRCodeParamsLayout qrCodeParamsLayout,
      @NonNull TabRadioButton qrCodeParamsRadio,
      @NonNull SettingRFIDCodeParamsLayout rfidCodeParamsLayout,
      @NonNull TabRadioButton rfidCodeParamsRadio, @NonNull TabRadioButton rfidParamsRadio,
      @NonNull View splitConfirm, @NonNull TabRadioButton styleParamsRadio,
      @NonNull SettingTextFontLayout textFontLayout,
      @NonNull SettingTextParamsLayout textParamsLayout, @NonNull View textParamsLine,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.barCodeParamsLayout = barCodeParamsLayout;
    this.barCodeParamsRadio = barCodeParamsRadio;
    this.confirm = confirm;
    this.deleteRFIDButton = deleteRFIDButton;
    this.excelReimport = excelReimport;
    this.fontParamsRadio = fontParamsRadio;
    this.paramsRadioGroup = paramsRadioGroup;
    this.qrCodeParamsLayout = qrCodeParamsLayout;
    this.qrCodeParamsRadio = qrCodeParamsRadio;
    this.rfidCodeParamsLayout = rfidCodeParamsLayout;
    this.rfidCodeParamsRadio = rfidCodeParamsRadio;
    this.rfidParamsRadio = rfidParamsRadio;
    this.splitConfirm = splitConfirm;
    this.styleParamsRadio = styleParamsRadio;
    this.textFontLayout = textFontLayout;
    this.textParamsLayout = textParamsLayout;
    this.textParamsLine = textParamsLine;
    this.titleBar = titleBar;
  }

  /**
   * Returns the RelativeLayout root that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static SettingExcelColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingExcelColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent; bind needs
    // that root for its cast.
    View root = inflater.inflate(R.layout.setting_excel_column, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingExcelColumnBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, which is then reported by its ID below.
    int id;
    // Each successful path returns from inside the block; falling out of it means a lookup broke
    // out with id set to the missing view's ID.
    missingId: {
      id = R.id.barCodeParamsLayout;
      // The declared type is applied by an unchecked generic cast at this assignment, so a view
      // with this ID but another class throws ClassCastException instead of breaking out.
      SettingBarCodeParamsLayout barCodeParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (barCodeParamsLayout == null) {
        break missingId;
      }

      id = R.id.barCodeParamsRadio;
      TabRadioButton barCodeParamsRadio = ViewBindings.findChildViewById(rootView, id);
      if (barCodeParamsRadio == null) {
        break missingId;
      }

      id = R.id.confirm;
      RelativeLayout confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.deleteRFIDButton;
      ImageButton deleteRFIDButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteRFIDButton == null) {
        break missingId;
      }

      id = R.id.excelReimport;
      ImageButton excelReimport = ViewBindings.findChildViewById(rootView, id);
      if (excelReimport == null) {
        break missingId;
      }

      id = R.id.fontParamsRadio;
      TabRadioButton fontParamsRadio = ViewBindings.findChildViewById(rootView, id);
      if (fontParamsRadio == null) {
        break missingId;
      }

      // Unlike the setting_excel binding, which uses params_radio_group, this layout's radio group
      // ID is the camelCase paramsRadioGroup.
      id = R.id.paramsRadioGroup;
      RadioGroup paramsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (paramsRadioGroup == null) {
        break missingId;
      }

      id = R.id.qrCodeParamsLayout;
      SettingQRCodeParamsLayout qrCodeParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeParamsLayout == null) {
        break missingId;
      }

      id = R.id.qrCodeParamsRadio;
      TabRadioButton qrCodeParamsRadio = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeParamsRadio == null) {
        break missingId;
      }

      id = R.id.rfidCodeParamsLayout;
      SettingRFIDCodeParamsLayout rfidCodeParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rfidCodeParamsLayout == null) {
        break missingId;
      }

      id = R.id.rfidCodeParamsRadio;
      TabRadioButton rfidCodeParamsRadio = ViewBindings.findChildViewById(rootView, id);
      if (rfidCodeParamsRadio == null) {
        break missingId;
      }

      id = R.id.rfidParamsRadio;
      TabRadioButton rfidParamsRadio = ViewBindings.findChildViewById(rootView, id);
      if (rfidParamsRadio == null) {
        break missingId;
      }

      id = R.id.split_confirm;
      View splitConfirm = ViewBindings.findChildViewById(rootView, id);
      if (splitConfirm == null) {
        break missingId;
      }

      id = R.id.styleParamsRadio;
      TabRadioButton styleParamsRadio = ViewBindings.findChildViewById(rootView, id);
      if (styleParamsRadio == null) {
        break missingId;
      }

      id = R.id.textFontLayout;
      SettingTextFontLayout textFontLayout = ViewBindings.findChildViewById(rootView, id);
      if (textFontLayout == null) {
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

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout, even
      // after all lookups passed.
      return new SettingExcelColumnBinding((RelativeLayout) rootView, barCodeParamsLayout,
          barCodeParamsRadio, confirm, deleteRFIDButton, excelReimport, fontParamsRadio,
          paramsRadioGroup, qrCodeParamsLayout, qrCodeParamsRadio, rfidCodeParamsLayout,
          rfidCodeParamsRadio, rfidParamsRadio, splitConfirm, styleParamsRadio, textFontLayout,
          textParamsLayout, textParamsLine, titleBar);
    }
    // The message names the first missing ID as package:id/entry, for example ending in
    // id/excelReimport if that button is absent; views later in the order are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
