/*
 * Declares the binding type for the Excel preview item layout. It exposes the image_preview view
 * as a public field and holds the bindable MainExcelPreviewItemModel, whose setter a subclass
 * implements. Every static inflate and bind overload ends at
 * R.layout.layout_item_main_excel_preview, and the shorter ones supply DataBindingUtil's default
 * binding component.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.main.excelPreview.viewmodel.MainExcelPreviewItemModel;

public abstract class LayoutItemMainExcelPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imagePreview;

  @Bindable
  protected MainExcelPreviewItemModel mViewModel;

  /**
   * _localFieldCount is the number of observable ids the subclass registers while binding.
   */
  protected LayoutItemMainExcelPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imagePreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePreview = imagePreview;
  }

  public abstract void setViewModel(@Nullable MainExcelPreviewItemModel viewModel);

  @Nullable
  public MainExcelPreviewItemModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutItemMainExcelPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout with root as parent, attaching to it only when
   * attachToRoot is true, and returns the binding created for the result.
   */
  @NonNull
  @Deprecated
  public static LayoutItemMainExcelPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemMainExcelPreviewBinding>inflateInternal(inflater, R.layout.layout_item_main_excel_preview, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemMainExcelPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemMainExcelPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned binding's root is not attached to any
    // view group.
    return ViewDataBinding.<LayoutItemMainExcelPreviewBinding>inflateInternal(inflater, R.layout.layout_item_main_excel_preview, null, false, component);
  }

  public static LayoutItemMainExcelPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemMainExcelPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a view inflated from this layout for the cast to hold.
    return (LayoutItemMainExcelPreviewBinding)bind(component, view, R.layout.layout_item_main_excel_preview);
  }
}
