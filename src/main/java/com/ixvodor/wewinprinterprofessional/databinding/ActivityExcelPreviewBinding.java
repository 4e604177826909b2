/*
 * Binds the activity_excel_preview layout to typed view references and to three data-binding
 * variables: a view model and two preview adapters. The static inflate and bind methods create or
 * attach an instance for that layout and return it as this type. A concrete subclass supplies the
 * variable setters, and the getters read back the fields those setters fill. The four view fields
 * are final and are set once in the constructor.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.excel.preview.ExcelPreviewAdapter;
import com.ixvodor.wewinprinterprofessional.activities.excel.preview.ExcelPreviewViewModel;
import com.ixvodor.wewinprinterprofessional.activities.excel.preview.GridTableView;

public abstract class ActivityExcelPreviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout excelColumnBottomLayout;

  @NonNull
  public final GridTableView layoutContent;

  @NonNull
  public final GridTableView layoutTitle;

  @NonNull
  public final FrameLayout main;

  /**
   * Backs getModel; it is null until setModel stores a value.
   */
  @Bindable
  protected ExcelPreviewViewModel mModel;

  @Bindable
  protected ExcelPreviewAdapter mAdapter;

  /**
   * A second adapter variable, held apart from mAdapter so each can be set on its own; it is null
   * until setAdapterTop runs.
   */
  @Bindable
  protected ExcelPreviewAdapter mAdapterTop;

  /**
   * _localFieldCount goes straight to the superclass; the views arrive already cast from the
   * mapped layout and are stored without checks.
   */
  protected ActivityExcelPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout excelColumnBottomLayout, GridTableView layoutContent, GridTableView layoutTitle,
      FrameLayout main) {
    super(_bindingComponent, _root, _localFieldCount);
    this.excelColumnBottomLayout = excelColumnBottomLayout;
    this.layoutContent = layoutContent;
    this.layoutTitle = layoutTitle;
    this.main = main;
  }

  public abstract void setModel(@Nullable ExcelPreviewViewModel model);

  @Nullable
  public ExcelPreviewViewModel getModel() {
    return mModel;
  }

  public abstract void setAdapter(@Nullable ExcelPreviewAdapter adapter);

  @Nullable
  public ExcelPreviewAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setAdapterTop(@Nullable ExcelPreviewAdapter adapterTop);

  @Nullable
  public ExcelPreviewAdapter getAdapterTop() {
    return mAdapterTop;
  }

  @NonNull
  public static ActivityExcelPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExcelPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_excel_preview and binds it; when attachToRoot is false, root only supplies
    // layout parameters and the tree stays detached.
    return ViewDataBinding.<ActivityExcelPreviewBinding>inflateInternal(inflater, R.layout.activity_excel_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExcelPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExcelPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root gets no parent layout parameters.
    return ViewDataBinding.<ActivityExcelPreviewBinding>inflateInternal(inflater, R.layout.activity_excel_preview, null, false, component);
  }

  public static ActivityExcelPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExcelPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or builds the binding for a view that is already inflated; the cast assumes the view
    // is the root of activity_excel_preview.
    return (ActivityExcelPreviewBinding)bind(component, view, R.layout.activity_excel_preview);
  }
}
