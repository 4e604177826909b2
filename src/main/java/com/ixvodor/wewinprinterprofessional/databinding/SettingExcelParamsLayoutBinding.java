/*
 * Wraps the view tree inflated from setting_excel_params_layout and exposes its eleven child views
 * as typed final fields, so callers do not repeat id lookups. Control enters through either
 * inflate overload, which inflates the layout and passes its root to bind, or directly through
 * bind for a view inflated elsewhere. bind resolves every child by id in a fixed order and calls
 * the private constructor only after that, so an instance exists only when all eleven children
 * were found. After construction the references never change, and the views they point to stay in
 * the caller's hierarchy.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.MaterialSpinner.MaterialSpinner;
import com.ixvodor.wewinprinterprofessional.R;

public final class SettingExcelParamsLayoutBinding implements ViewBinding {
  /**
   * Holds the exact view given to bind and is reachable only through getRoot; each public field is
   * a descendant of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnReImportExcel;

  @NonNull
  public final RadioGroup chkFirstName;

  @NonNull
  public final LinearLayout excelParamsLayoutContent;

  @NonNull
  public final ProgressBar loadingColProgressBar;

  @NonNull
  public final ProgressBar loadingSheetProgressBar;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final MaterialSpinner selColName;

  @NonNull
  public final MaterialSpinner selNewline;

  @NonNull
  public final LinearLayout selNewlineLayout;

  @NonNull
  public final MaterialSpinner selSheetName;

  /**
   * Private, so instances come only from bind, which has already proven every argument non-null;
   * the constructor itself only stores the references and checks nothing.
   */
  private SettingExcelParamsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnReImportExcel, @NonNull RadioGroup chkFirstName,
      @NonNull LinearLayout excelParamsLayoutContent, @NonNull ProgressBar loadingColProgressBar,
      @NonNull ProgressBar loadingSheetProgressBar, @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton2, @NonNull MaterialSpinner selColName,
      @NonNull MaterialSpinner selNewline, @NonNull LinearLayout selNewlineLayout,
      @NonNull MaterialSpinner selSheetName) {
    this.rootView = rootView;
    this.btnReImportExcel = btnReImportExcel;
    this.chkFirstName = chkFirstName;
    this.excelParamsLayoutContent = excelParamsLayoutContent;
    this.loadingColProgressBar = loadingColProgressBar;
    this.loadingSheetProgressBar = loadingSheetProgressBar;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.selColName = selColName;
    this.selNewline = selNewline;
    this.selNewlineLayout = selNewlineLayout;
    this.selSheetName = selSheetName;
  }

  /**
   * Narrows the View return type declared by ViewBinding to RelativeLayout, so callers get the
   * root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes produce no LayoutParams, so the caller must
   * supply them when it adds the returned root to a container.
   */
  @NonNull
  public static SettingExcelParamsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingExcelParamsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return the
    // parent rather than the new root that bind needs; passing parent still gives the root
    // LayoutParams suited to that parent.
    View root = inflater.inflate(R.layout.setting_excel_params_layout, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids, but the root itself must be a RelativeLayout.
   */
  @NonNull
  public static SettingExcelParamsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out and is reported.
    int id;
    missingId: {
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

      id = R.id.excelParamsLayout_content;
      LinearLayout excelParamsLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (excelParamsLayoutContent == null) {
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

      // The cast runs only after every lookup succeeds, so a root of another type causes a
      // ClassCastException rather than the missing-view error.
      return new SettingExcelParamsLayoutBinding((RelativeLayout) rootView, btnReImportExcel,
          chkFirstName, excelParamsLayoutContent, loadingColProgressBar, loadingSheetProgressBar,
          radioButton1, radioButton2, selColName, selNewline, selNewlineLayout, selSheetName);
    }
    // id still holds the last id tried, which is the one not found; for example, if selNewline is
    // absent the message ends with :id/selNewline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
