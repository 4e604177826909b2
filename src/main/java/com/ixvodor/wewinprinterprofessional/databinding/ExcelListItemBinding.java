/*
 * Gives typed access to the excel_list_item row: a RelativeLayout holding a CheckBox, an icon
 * ImageView and three TextViews (excelImportTime, excelName, nowSelected). Both inflate overloads
 * end in bind, which finds all five children by ID and returns a holder whose fields are never
 * null. If any of them is absent, bind throws a NullPointerException naming the first one checked
 * that is missing.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

/**
 * Each field mirrors one child ID; the root is private and reached through getRoot, typed as
 * RelativeLayout.
 */
public final class ExcelListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox excelChecked;

  @NonNull
  public final TextView excelImportTime;

  @NonNull
  public final ImageView excelItemIcon;

  @NonNull
  public final TextView excelName;

  @NonNull
  public final TextView nowSelected;

  private ExcelListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox excelChecked, @NonNull TextView excelImportTime,
      @NonNull ImageView excelItemIcon, @NonNull TextView excelName,
      @NonNull TextView nowSelected) {
    this.rootView = rootView;
    this.excelChecked = excelChecked;
    this.excelImportTime = excelImportTime;
    this.excelItemIcon = excelItemIcon;
    this.excelName = excelName;
    this.nowSelected = nowSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExcelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExcelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The manual add below depends on attachToParent, and
    // parent must be non-null when that flag is true.
    View root = inflater.inflate(R.layout.excel_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExcelListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order is excelChecked, excelImportTime, excel_item_icon, excelName, nowSelected,
    // and the earliest absent view is the one reported.
    missingId: {
      CheckBox excelChecked = ViewBindings.findChildViewById(rootView, R.id.excelChecked);
      if (excelChecked == null) {
        id = R.id.excelChecked;
        break missingId;
      }
      TextView excelImportTime = ViewBindings.findChildViewById(rootView, R.id.excelImportTime);
      if (excelImportTime == null) {
        id = R.id.excelImportTime;
        break missingId;
      }
      // The field name excelItemIcon differs from the resource ID excel_item_icon. A failure
      // message shows the resource name, not the field name.
      ImageView excelItemIcon = ViewBindings.findChildViewById(rootView, R.id.excel_item_icon);
      if (excelItemIcon == null) {
        id = R.id.excel_item_icon;
        break missingId;
      }
      TextView excelName = ViewBindings.findChildViewById(rootView, R.id.excelName);
      if (excelName == null) {
        id = R.id.excelName;
        break missingId;
      }
      TextView nowSelected = ViewBindings.findChildViewById(rootView, R.id.nowSelected);
      if (nowSelected == null) {
        id = R.id.nowSelected;
        break missingId;
      }
      // The TextView arguments share a type, so their order is what matches each one to its field.
      // The root must be a RelativeLayout, or the cast throws.
      return new ExcelListItemBinding((RelativeLayout) rootView, excelChecked, excelImportTime,
          excelItemIcon, excelName, nowSelected);
    }
    // getResourceName turns the integer ID into its full resource name so the exception says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
