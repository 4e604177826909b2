/*
 * Declares the data-binding class for the Excel column change layout, carrying two bindable
 * variables: a view model and a recycler adapter. Concrete subclasses implement the setters that
 * store these values and refresh the views. The getters return whatever was last set, or null
 * before that. The inflate and bind overloads that take no component use the default binding
 * component. Each of them delegates to the deprecated overload that accepts an explicit component.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.excel.ExcelRecyclerViewAdapter;
import com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelInfoChangeViewModel;

public abstract class LayoutExcelColumnChangeBinding extends ViewDataBinding {
  /**
   * Held for getModel; stays null until setModel stores a value.
   */
  @Bindable
  protected ExcelInfoChangeViewModel mModel;

  @Bindable
  protected ExcelRecyclerViewAdapter mAdapter;

  protected LayoutExcelColumnChangeBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so each concrete binding decides how the new model is stored and which bound views it
   * refreshes.
   */
  public abstract void setModel(@Nullable ExcelInfoChangeViewModel model);

  @Nullable
  public ExcelInfoChangeViewModel getModel() {
    return mModel;
  }

  public abstract void setAdapter(@Nullable ExcelRecyclerViewAdapter adapter);

  @Nullable
  public ExcelRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static LayoutExcelColumnChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutExcelColumnChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout resource; when attachToRoot is true the result is attached to
    // root.
    return ViewDataBinding.<LayoutExcelColumnChangeBinding>inflateInternal(inflater, R.layout.layout_excel_column_change, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutExcelColumnChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutExcelColumnChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view stays detached and gets no parent layout
    // params.
    return ViewDataBinding.<LayoutExcelColumnChangeBinding>inflateInternal(inflater, R.layout.layout_excel_column_change, null, false, component);
  }

  @NonNull
  public static LayoutExcelColumnChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutExcelColumnChangeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view by naming the layout it was inflated from, and casts the
    // result to this type.
    return (LayoutExcelColumnChangeBinding)bind(component, view, R.layout.layout_excel_column_change);
  }
}
