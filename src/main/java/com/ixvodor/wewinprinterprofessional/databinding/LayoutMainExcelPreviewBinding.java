/*
 * Exposes the Excel preview screen's views and two bindable values, a view model and a
 * RecyclerView adapter, and provides the static inflate and bind factories. The setters are
 * abstract: the subclass records each value, marks it dirty and requests a rebind. getViewModel
 * and getAdapter return the stored fields. The factories pass layout_main_excel_preview to the
 * data binding library, which creates the concrete binding.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.main.excelPreview.adapter.MainExcelPreviewAdapter;
import com.ixvodor.wewinprinterprofessional.activities.main.excelPreview.viewmodel.MainExcelPreviewViewModel;
import com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class LayoutMainExcelPreviewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cancel;

  @NonNull
  public final RelativeLayout confirm;

  /**
   * Column list; the subclass sets its layout manager, line manager and adapter from the bindable
   * values.
   */
  @NonNull
  public final RecyclerView layoutColumn;

  @NonNull
  public final TwinklingRefreshLayout layoutRefresh;

  @NonNull
  public final TextView textTitle;

  /**
   * Null until setViewModel runs. The list's item binding and items are read from this view model.
   */
  @Bindable
  protected MainExcelPreviewViewModel mViewModel;

  /**
   * Adapter instance that is handed to the list binding together with the view model's items.
   */
  @Bindable
  protected MainExcelPreviewAdapter mAdapter;

  /**
   * Each view argument is stored in its same-named field; _localFieldCount is forwarded to the
   * library.
   */
  protected LayoutMainExcelPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout cancel, RelativeLayout confirm,
      RecyclerView layoutColumn, TwinklingRefreshLayout layoutRefresh, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.confirm = confirm;
    this.layoutColumn = layoutColumn;
    this.layoutRefresh = layoutRefresh;
    this.textTitle = textTitle;
  }

  public abstract void setViewModel(@Nullable MainExcelPreviewViewModel ViewModel);

  @Nullable
  public MainExcelPreviewViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable MainExcelPreviewAdapter Adapter);

  @Nullable
  public MainExcelPreviewAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Uses the default component; the inflated view is added to root only when attachToRoot is true.
   */
  @NonNull
  public static LayoutMainExcelPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMainExcelPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMainExcelPreviewBinding>inflateInternal(inflater, R.layout.layout_main_excel_preview, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller places getRoot() itself.
   */
  @NonNull
  public static LayoutMainExcelPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMainExcelPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMainExcelPreviewBinding>inflateInternal(inflater, R.layout.layout_main_excel_preview, null, false, component);
  }

  public static LayoutMainExcelPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library selects the binding class from the layout id, which is what makes the cast valid.
   */
  @Deprecated
  public static LayoutMainExcelPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutMainExcelPreviewBinding)bind(component, view, R.layout.layout_main_excel_preview);
  }
}
