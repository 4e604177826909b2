/*
 * Declares the binding type for the Excel column screen: one final reference per view of the
 * activity_excel_column layout, plus a bindable model and a bindable adapter. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and bind wraps an already
 * inflated view. The model and adapter setters are abstract, so a subclass decides how setting
 * them triggers a rebind, while the getters only return the stored fields.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnEditorLayout;
import com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnRecyclerViewAdapter;
import com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnViewModel;

public abstract class ActivityExcelColumnBinding extends ViewDataBinding {
  @NonNull public final CheckBox batchDelAllIcon;

  @NonNull public final LinearLayout celExcelManagerCheckAll;

  @NonNull public final TextView celExcelManagerCheckDelete;

  @NonNull public final RelativeLayout excelColumnActionBar;

  @NonNull public final ImageView excelColumnBack;

  @NonNull public final FrameLayout excelColumnBottomLayout;

  @NonNull public final TextView excelColumnFormat;

  @NonNull public final LinearLayout excelColumnImport;

  @NonNull public final RelativeLayout excelColumnRoot;

  @NonNull public final View excelColumnStatusBar;

  @NonNull public final TextView excelSheetName;

  @NonNull public final CheckBox hasColumnNameCheckBox;

  @NonNull public final ImageView hasColumnNameHelpButton;

  @NonNull public final RecyclerView layoutColumn;

  @NonNull public final LinearLayout layoutContent;

  @NonNull public final TextView textErrorInfo;

  @NonNull public final TextView tvSimpleTitleBarTitle;

  @NonNull public final ExcelColumnEditorLayout viewsEditorLayout;

  @Bindable
  protected ExcelColumnViewModel mModel;

  @Bindable
  protected ExcelColumnRecyclerViewAdapter mAdapter;

  /**
   * The views arrive already located, in this parameter order, and are only stored.
   * _localFieldCount is the number of observable fields the subclass registers.
   */
  protected ActivityExcelColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox batchDelAllIcon, LinearLayout celExcelManagerCheckAll,
      TextView celExcelManagerCheckDelete, RelativeLayout excelColumnActionBar,
      ImageView excelColumnBack, FrameLayout excelColumnBottomLayout, TextView excelColumnFormat,
      LinearLayout excelColumnImport, RelativeLayout excelColumnRoot, View excelColumnStatusBar,
      TextView excelSheetName, CheckBox hasColumnNameCheckBox, ImageView hasColumnNameHelpButton,
      RecyclerView layoutColumn, LinearLayout layoutContent, TextView textErrorInfo,
      TextView tvSimpleTitleBarTitle, ExcelColumnEditorLayout viewsEditorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batchDelAllIcon = batchDelAllIcon;
    this.celExcelManagerCheckAll = celExcelManagerCheckAll;
    this.celExcelManagerCheckDelete = celExcelManagerCheckDelete;
    this.excelColumnActionBar = excelColumnActionBar;
    this.excelColumnBack = excelColumnBack;
    this.excelColumnBottomLayout = excelColumnBottomLayout;
    this.excelColumnFormat = excelColumnFormat;
    this.excelColumnImport = excelColumnImport;
    this.excelColumnRoot = excelColumnRoot;
    this.excelColumnStatusBar = excelColumnStatusBar;
    this.excelSheetName = excelSheetName;
    this.hasColumnNameCheckBox = hasColumnNameCheckBox;
    this.hasColumnNameHelpButton = hasColumnNameHelpButton;
    this.layoutColumn = layoutColumn;
    this.layoutContent = layoutContent;
    this.textErrorInfo = textErrorInfo;
    this.tvSimpleTitleBarTitle = tvSimpleTitleBarTitle;
    this.viewsEditorLayout = viewsEditorLayout;
  }

  public abstract void setModel(@Nullable ExcelColumnViewModel model);

  @Nullable
  public ExcelColumnViewModel getModel() {
    return mModel;
  }

  public abstract void setAdapter(@Nullable ExcelColumnRecyclerViewAdapter adapter);

  @Nullable
  public ExcelColumnRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityExcelColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil; with attachToRoot false, root only
    // supplies layout parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExcelColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Kept for callers that pass their own binding component; the component-free overloads route
    // here with the default one.
    return ViewDataBinding.<ActivityExcelColumnBinding>inflateInternal(inflater, R.layout.activity_excel_column, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExcelColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExcelColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters apply and the view is left
    // unattached.
    return ViewDataBinding.<ActivityExcelColumnBinding>inflateInternal(inflater, R.layout.activity_excel_column, null, false, component);
  }

  public static ActivityExcelColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExcelColumnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup for this layout id returning a binding of this type for the
    // given view.
    return (ActivityExcelColumnBinding)bind(component, view, R.layout.activity_excel_column);
  }
}
