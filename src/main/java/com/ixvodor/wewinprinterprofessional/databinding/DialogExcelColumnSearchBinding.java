/*
 * Declares the data-binding base for the Excel column search dialog: public fields for its views,
 * plus bindable adapter and model slots. Subclasses implement setAdapter and setModel, while the
 * getters here simply return the protected fields. The static inflate and bind overloads target
 * dialog_excel_column_search. The shorter overloads pass DataBindingUtil's default component to
 * the Object-typed ones, which cast the library's result to this type.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnSearchRecyclerViewAdapter;
import com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnSearchViewModel;

public abstract class DialogExcelColumnSearchBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout SearchExcelColumnHead;

  @NonNull
  public final TextView excelColumnFormat;

  @NonNull
  public final FrameLayout excelColumnSearchBottomLayout;

  @NonNull
  public final TextView excelColumnSearchConfirm;

  @NonNull
  public final LinearLayout excelColumnSearchContent;

  @NonNull
  public final RelativeLayout ivSearchLabelDelete;

  @NonNull
  public final RelativeLayout ivSearchLabelIcon;

  @NonNull
  public final RecyclerView layoutColumn;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final TextView tvSearchLabelCancel;

  @Bindable
  protected ExcelColumnSearchRecyclerViewAdapter mAdapter;

  /**
   * Same as mAdapter, for the view model that getModel returns.
   */
  @Bindable
  protected ExcelColumnSearchViewModel mModel;

  /**
   * _localFieldCount is the number of observables the concrete binding can register. Each view
   * argument is the view the subclass mapped from the inflated layout.
   */
  protected DialogExcelColumnSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout SearchExcelColumnHead, TextView excelColumnFormat,
      FrameLayout excelColumnSearchBottomLayout, TextView excelColumnSearchConfirm,
      LinearLayout excelColumnSearchContent, RelativeLayout ivSearchLabelDelete,
      RelativeLayout ivSearchLabelIcon, RecyclerView layoutColumn, EditText textInput,
      TextView tvSearchLabelCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.SearchExcelColumnHead = SearchExcelColumnHead;
    this.excelColumnFormat = excelColumnFormat;
    this.excelColumnSearchBottomLayout = excelColumnSearchBottomLayout;
    this.excelColumnSearchConfirm = excelColumnSearchConfirm;
    this.excelColumnSearchContent = excelColumnSearchContent;
    this.ivSearchLabelDelete = ivSearchLabelDelete;
    this.ivSearchLabelIcon = ivSearchLabelIcon;
    this.layoutColumn = layoutColumn;
    this.textInput = textInput;
    this.tvSearchLabelCancel = tvSearchLabelCancel;
  }

  public abstract void setAdapter(@Nullable ExcelColumnSearchRecyclerViewAdapter adapter);

  @Nullable
  public ExcelColumnSearchRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setModel(@Nullable ExcelColumnSearchViewModel model);

  @Nullable
  public ExcelColumnSearchViewModel getModel() {
    return mModel;
  }

  /**
   * Uses the default component, so any binding adapters supplied through a component apply here as
   * well.
   */
  @NonNull
  public static DialogExcelColumnSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogExcelColumnSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding for it. The cast holds because
    // the layout is bound to this class.
    return (DialogExcelColumnSearchBinding)inflateInternal(inflater, R.layout.dialog_excel_column_search, root, attachToRoot, component);
  }

  @NonNull
  public static DialogExcelColumnSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, the same as passing null and false to the three-argument
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogExcelColumnSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attach set to false, the view comes back detached, and the caller adds
    // it wherever it is needed.
    return (DialogExcelColumnSearchBinding)inflateInternal(inflater, R.layout.dialog_excel_column_search, null, false, component);
  }

  @NonNull
  public static DialogExcelColumnSearchBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogExcelColumnSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // to this type.
    return (DialogExcelColumnSearchBinding)bind(component, view, R.layout.dialog_excel_column_search);
  }
}
