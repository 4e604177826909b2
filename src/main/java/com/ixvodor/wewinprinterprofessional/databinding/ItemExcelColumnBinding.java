/*
 * Provides inflate and bind factories for the item_excel_column layout, a data-binding layout with
 * no variables and no view fields. Each factory hands off to ViewDataBinding, which builds the
 * concrete subclass for this layout id. The only view reachable from the result is its root.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public abstract class ItemExcelColumnBinding extends ViewDataBinding {
  /**
   * No view fields are declared, so only the component, the root and the observable count are
   * passed on.
   */
  protected ItemExcelColumnBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemExcelColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever default component DataBindingUtil holds, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExcelColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExcelColumnBinding>inflateInternal(inflater, R.layout.item_excel_column, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExcelColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExcelColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation: the caller must attach the returned root view itself.
    return ViewDataBinding.<ItemExcelColumnBinding>inflateInternal(inflater, R.layout.item_excel_column, null, false, component);
  }

  public static ItemExcelColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExcelColumnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_excel_column.
    return (ItemExcelColumnBinding)bind(component, view, R.layout.item_excel_column);
  }
}
