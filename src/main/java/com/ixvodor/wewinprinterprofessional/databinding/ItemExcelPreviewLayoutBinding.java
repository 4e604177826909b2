/*
 * Declares the binding type for the preview item layout. It holds the ExcelPreviewItemModel
 * variable and offers static ways to inflate item_excel_preview_layout or to bind a view that is
 * already inflated. Subclasses store the variable through setVm, and every factory here ends in
 * the shared ViewDataBinding code for that layout resource.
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
import com.ixvodor.wewinprinterprofessional.activities.excel.preview.ExcelPreviewItemModel;

public abstract class ItemExcelPreviewLayoutBinding extends ViewDataBinding {
  @Bindable
  protected ExcelPreviewItemModel mVm;

  protected ItemExcelPreviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable ExcelPreviewItemModel vm);

  @Nullable
  public ExcelPreviewItemModel getVm() {
    return mVm;
  }

  @NonNull
  public static ItemExcelPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and uses the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExcelPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is detached and gets no
    // layout params from a parent.
    return ViewDataBinding.<ItemExcelPreviewLayoutBinding>inflateInternal(inflater, R.layout.item_excel_preview_layout, null, false, component);
  }

  @NonNull
  public static ItemExcelPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExcelPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExcelPreviewLayoutBinding>inflateInternal(inflater, R.layout.item_excel_preview_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExcelPreviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExcelPreviewLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of item_excel_preview_layout, because the layout id
    // decides which binding class is created.
    return (ItemExcelPreviewLayoutBinding)bind(component, view, R.layout.item_excel_preview_layout);
  }
}
