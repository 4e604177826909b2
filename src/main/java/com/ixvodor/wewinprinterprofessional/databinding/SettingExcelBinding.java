/*
 * Binds the views of the setting_excel layout to typed, final fields so callers reach each one
 * without their own ID lookups and casts. Both inflate overloads build the view tree from
 * R.layout.setting_excel and hand its root to bind. bind fetches 27 required views by ID in a
 * fixed order, then either passes them all to the private constructor or throws for the first one
 * it cannot find. The layout's root must be a RelativeLayout, because bind casts it. Once built,
 * the binding keeps no state besides these view references, which never change.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.MaterialSpinner.MaterialSpinner;
import com.ixvodor.TabRadioButton.TabRadioButton;
import com.ixvodor.picker_scroll_view.PickerView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBarCodeParamsLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingCodeQRParamsLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingCodeRFIDParamsLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTextParamsLayout;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * each instance wraps one inflated view tree.
 */
public final class SettingExcelBinding implements ViewBinding {
  /**
   * The view handed to bind, stored as a RelativeLayout after the cast there and exposed only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SettingBarCodeParamsLayout barCodeParamsLayout;

  @NonNull
  public final Button btnReImportExcel;

  @NonNull
  public final RadioGroup chkFirstName;

  @NonNull
  public final RelativeLayout confirm;

  @NonNull
  public final TextView convertBarCodeTips;

  @NonNull
  public final RadioButton deleteRfidRadio;

  @NonNull
  public final LinearLayout excelParamsLayout;

  @NonNull
  public final RadioButton excelParamsRadio;

  @NonNull
  public final ProgressBar loadingColProgressBar;

  @NonNull
  public final ProgressBar loadingSheetProgressBar;

  /**
   * Looked up under R.id.params_radio_group, so here the snake_case ID and the camelCase field
   * name differ.
   */
  @NonNull
  public final RadioGroup paramsRadioGroup;

  @NonNull
  public final SettingCodeQRParamsLayout qrCodeParamsLayout;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final SettingCodeRFIDParamsLayout rfidParamsLayout;

  @NonNull
  public final Button selCodeName;

  @NonNull
  public final MaterialSpinner selColName;

  @NonNull
  public final MaterialSpinner selNewline;

  @NonNull
  public final LinearLayout selNewlineLayout;

  @NonNull
  public final MaterialSpinner selSheetName;

  @NonNull
  public final SettingTextParamsLayout textParamsLayout;

  /**
   * Looked up under R.id.text_params_line and typed as plain View, so only View methods are
   * reachable without a cast.
   */
  @NonNull
  public final View textParamsLine;

  /**
   * Declared as TabRadioButton, while the other radio fields here are plain RadioButton; bind
   * throws ClassCastException if the view under this ID has another type.
   */
  @NonNull
  public final TabRadioButton textParamsRadio;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final PickerView transCodingPicker;

  @NonNull
  public final LinearLayout transCodingPickerLayout;

  /**
   * Looked up under R.id.transCodingPickerLayout_close; the part after the underscore becomes
   * Close in the field name.
   */
  @NonNull
  public final RelativeLayout transCodingPickerLayoutClose;

  /**
   * Called only from bind, after all 27 lookups succeeded, so every argument is non-null and the
   * fields need no further checks.
   */
  private SettingExcelBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingBarCodeParamsLayout barCodeParamsLayout, @NonNull Button btnReImportExcel,
      @NonNull RadioGroup chkFirstName, @NonNull RelativeLayout confirm,
      @NonNull TextView convertBarCodeTips, @NonNull RadioButton deleteRfidRadio,
      @NonNull LinearLayout excelParamsLayout, @NonNull RadioButton excelParamsRadio,
      @NonNull ProgressBar loadingColProgressBar, @NonNull ProgressBar loadingSheetProgressBar,
      @NonNull RadioGroup paramsRadioGroup, @NonNull SettingCodeQRParamsLayout qrCodeParamsLayout,
      @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2,
      @NonNull SettingCodeRFIDParamsLayout rfidParamsLayout, @NonNull Button selCodeName,
      @NonNull MaterialSpinner selColName, @NonNull MaterialSpinner selNewline,
      @NonNull LinearLayout selNewlineLayout, @NonNull MaterialSpinner selSheetName,
      @NonNull SettingTextParamsLayout textParamsLayout, @NonNull View textParamsLine,
      @NonNull TabRadioButton textParamsRadio, @NonNull RelativeLayout titleBar,
      @NonNull PickerView transCodingPicker, @NonNull LinearLayout transCodingPickerLayout,
      @NonNull RelativeLayout transCodingPickerLayoutClose) {
    this.rootView = rootView;
    this.barCodeParamsLayout = barCodeParamsLayout;
    this.btnReImportExcel = btnReImportExcel;
    this.chkFirstName = chkFirstName;
    this.confirm = confirm;
    this.convertBarCodeTips = convertBarCodeTips;
    this.deleteRfidRadio = deleteRfidRadio;
    this.excelParamsLayout = excelParamsLayout;
    this.excelParamsRadio = excelParamsRadio;
    this.loadingColProgressBar = loadingColProgressBar;
    this.loadingSheetProgressBar = loadingSheetProgressBar;
    this.paramsRadioGroup = paramsRadioGroup;
    this.qrCodeParamsLayout = qrCodeParamsLayout;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.rfidParamsLayout = rfidParamsLayout;
    this.selCodeName = selCodeName;
    this.selColName = selColName;
    this.selNewline = selNewline;
    this.selNewlineLayout = selNewlineLayout;
    this.selSheetName = selSheetName;
    this.textParamsLayout = textParamsLayout;
    this.textParamsLine = textParamsLine;
    this.textParamsRadio = textParamsRadio;
    this.titleBar = titleBar;
    this.transCodingPicker = transCodingPicker;
    this.transCodingPickerLayout = transCodingPickerLayout;
    this.transCodingPickerLayoutClose = transCodingPickerLayoutClose;
  }

  /**
   * Returns the root view the binding was made from, typed as RelativeLayout rather than plain
   * View through a covariant override of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the result is not attached anywhere and the root's layout_
   * attributes are not turned into layout params until the caller adds it to a container.
   */
  @NonNull
  public static SettingExcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingExcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, inflate would return parent instead of the
    // layout root, and bind needs the root itself to cast to RelativeLayout. Passing parent still
    // lets the root get layout params suited to that parent.
    View root = inflater.inflate(R.layout.setting_excel, parent, false);
    // When attachToParent is true, parent must not be null, since addView is then called on it;
    // attaching after inflation means the same root is both added and bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingExcelBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, which is then reported by its ID below.
    int id;
    // The labeled block runs the lookups in field order; a successful run returns from inside it,
    // so reaching the code after the block means one lookup failed.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID of the view
      // that was not found.
      id = R.id.barCodeParamsLayout;
      // findChildViewById searches the descendants of rootView, not rootView itself; the
      // assignment casts to the declared type, which throws ClassCastException if a view with this
      // ID has another class.
      SettingBarCodeParamsLayout barCodeParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (barCodeParamsLayout == null) {
        break missingId;
      }

      id = R.id.btnReImportExcel;
      Button btnReImportExcel = ViewBindings.findChildViewById(rootView, id);
      if (btnReImportExcel == null) {
        break missingId;
      }

      id = R.id.chkFirstName;
      RadioGroup chkFirstName = ViewBindings.findChildViewById(rootView, id);
      if (chkFirstName == null) {
        break missingId;
      }

      id = R.id.confirm;
      RelativeLayout confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.convertBarCodeTips;
      TextView convertBarCodeTips = ViewBindings.findChildViewById(rootView, id);
      if (convertBarCodeTips == null) {
        break missingId;
      }

      id = R.id.deleteRfidRadio;
      RadioButton deleteRfidRadio = ViewBindings.findChildViewById(rootView, id);
      if (deleteRfidRadio == null) {
        break missingId;
      }

      id = R.id.excelParamsLayout;
      LinearLayout excelParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (excelParamsLayout == null) {
        break missingId;
      }

      id = R.id.excelParamsRadio;
      RadioButton excelParamsRadio = ViewBindings.findChildViewById(rootView, id);
      if (excelParamsRadio == null) {
        break missingId;
      }

      id = R.id.loadingColProgressBar;
      ProgressBar loadingColProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingColProgressBar == null) {
        break missingId;
      }

      id = R.id.loadingSheetProgressBar;
      ProgressBar loadingSheetProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingSheetProgressBar == null) {
        break missingId;
      }

      id = R.id.params_radio_group;
      RadioGroup paramsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (paramsRadioGroup == null) {
        break missingId;
      }

      id = R.id.qrCodeParamsLayout;
      SettingCodeQRParamsLayout qrCodeParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeParamsLayout == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.rfidParamsLayout;
      SettingCodeRFIDParamsLayout rfidParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rfidParamsLayout == null) {
        break missingId;
      }

      id = R.id.selCodeName;
      Button selCodeName = ViewBindings.findChildViewById(rootView, id);
      if (selCodeName == null) {
        break missingId;
      }

      id = R.id.selColName;
      MaterialSpinner selColName = ViewBindings.findChildViewById(rootView, id);
      if (selColName == null) {
        break missingId;
      }

      id = R.id.selNewline;
      MaterialSpinner selNewline = ViewBindings.findChildViewById(rootView, id);
      if (selNewline == null) {
        break missingId;
      }

      id = R.id.selNewlineLayout;
      LinearLayout selNewlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (selNewlineLayout == null) {
        break missingId;
      }

      id = R.id.selSheetName;
      MaterialSpinner selSheetName = ViewBindings.findChildViewById(rootView, id);
      if (selSheetName == null) {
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

      id = R.id.transCodingPicker;
      PickerView transCodingPicker = ViewBindings.findChildViewById(rootView, id);
      if (transCodingPicker == null) {
        break missingId;
      }

      id = R.id.transCodingPickerLayout;
      LinearLayout transCodingPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (transCodingPickerLayout == null) {
        break missingId;
      }

      // Last lookup; only when it also succeeds does control reach the constructor call.
      id = R.id.transCodingPickerLayout_close;
      RelativeLayout transCodingPickerLayoutClose = ViewBindings.findChildViewById(rootView, id);
      if (transCodingPickerLayoutClose == null) {
        break missingId;
      }

      // All 27 views were found; the cast still throws ClassCastException if the layout root is
      // not a RelativeLayout, even though every child lookup passed.
      return new SettingExcelBinding((RelativeLayout) rootView, barCodeParamsLayout,
          btnReImportExcel, chkFirstName, confirm, convertBarCodeTips, deleteRfidRadio,
          excelParamsLayout, excelParamsRadio, loadingColProgressBar, loadingSheetProgressBar,
          paramsRadioGroup, qrCodeParamsLayout, radioButton1, radioButton2, rfidParamsLayout,
          selCodeName, selColName, selNewline, selNewlineLayout, selSheetName, textParamsLayout,
          textParamsLine, textParamsRadio, titleBar, transCodingPicker, transCodingPickerLayout,
          transCodingPickerLayoutClose);
    }
    // getResourceName turns the integer ID into a name of the form package:id/entry; for example,
    // if selColName is absent, the break happens with id equal to R.id.selColName and the message
    // ends in id/selColName.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, since the lookups stop at the first null and views
    // after it are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
