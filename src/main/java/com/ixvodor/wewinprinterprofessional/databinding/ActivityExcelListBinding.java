/*
 * Declares the view fields and layout variables for activity_excel_list as a data-binding class.
 * The abstract setters for the model and adapter are implemented by a concrete subclass, while
 * this class holds thirteen views and the two variables. The static inflate and bind methods go
 * through ViewDataBinding for R.layout.activity_excel_list; the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The model and adapter are set after the binding is
 * obtained, and until then the getters return null.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.excel.ExcelRecyclerViewAdapter;
import com.ixvodor.wewinprinterprofessional.activities.excel.list.ExcelListViewModel;

/**
 * Data binding base for activity_excel_list: the Excel file list with its manage bar and the
 * import choices. (The view-binding form of this class is the stale one, kept in
 * ActivityExcelListBinding.viewbinding.java, which the build leaves out.)
 */
public abstract class ActivityExcelListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView batchDelAllIcon;

  @NonNull
  public final LinearLayout celExcelManagerCheckAll;

  @NonNull
  public final TextView celExcelManagerCheckDelete;

  @NonNull
  public final ConstraintLayout clExcelManager;

  @NonNull
  public final RelativeLayout excelImportArea;

  @NonNull
  public final LinearLayout excelImportContent;

  @NonNull
  public final ImageView excelImportDingIcon;

  @NonNull
  public final RelativeLayout excelImportHowUse;

  @NonNull
  public final ImageView excelImportLocalIcon;

  @NonNull
  public final ImageView excelImportOtherIcon;

  @NonNull
  public final ImageView excelImportWechatIcon;

  @NonNull
  public final LinearLayout noExcelShowLayout;

  @NonNull
  public final RelativeLayout rlExcelListBottom;

  /**
   * Layout variable read by getModel; it holds null until a model is assigned through setModel.
   */
  @Bindable
  protected ExcelListViewModel mModel;

  /**
   * Layout variable read by getAdapter; it holds null until an adapter is assigned through
   * setAdapter.
   */
  @Bindable
  protected ExcelRecyclerViewAdapter mAdapter;

  /**
   * The views arrive already found, so nothing is looked up here. _bindingComponent, _root and
   * _localFieldCount go straight to ViewDataBinding, which uses the count to size its tracking of
   * observable fields.
   */
  protected ActivityExcelListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView batchDelAllIcon,
      LinearLayout celExcelManagerCheckAll,
      TextView celExcelManagerCheckDelete,
      ConstraintLayout clExcelManager,
      RelativeLayout excelImportArea,
      LinearLayout excelImportContent,
      ImageView excelImportDingIcon,
      RelativeLayout excelImportHowUse,
      ImageView excelImportLocalIcon,
      ImageView excelImportOtherIcon,
      ImageView excelImportWechatIcon,
      LinearLayout noExcelShowLayout,
      RelativeLayout rlExcelListBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batchDelAllIcon = batchDelAllIcon;
    this.celExcelManagerCheckAll = celExcelManagerCheckAll;
    this.celExcelManagerCheckDelete = celExcelManagerCheckDelete;
    this.clExcelManager = clExcelManager;
    this.excelImportArea = excelImportArea;
    this.excelImportContent = excelImportContent;
    this.excelImportDingIcon = excelImportDingIcon;
    this.excelImportHowUse = excelImportHowUse;
    this.excelImportLocalIcon = excelImportLocalIcon;
    this.excelImportOtherIcon = excelImportOtherIcon;
    this.excelImportWechatIcon = excelImportWechatIcon;
    this.noExcelShowLayout = noExcelShowLayout;
    this.rlExcelListBottom = rlExcelListBottom;
  }

  /**
   * Abstract: the concrete binding stores the model and refreshes the expressions that use it. A
   * null argument is accepted.
   */
  public abstract void setModel(@Nullable ExcelListViewModel model);

  @Nullable
  public ExcelListViewModel getModel() {
    return mModel;
  }

  /**
   * Abstract like setModel; the concrete binding stores the adapter for the layout's expressions,
   * and null is accepted.
   */
  public abstract void setAdapter(@Nullable ExcelRecyclerViewAdapter adapter);

  @Nullable
  public ExcelRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Uses the process-wide default component, which is null unless one was installed with
   * DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static ActivityExcelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExcelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root and returns the matching binding; with
    // attachToRoot true, the new view is added to root.
    return ViewDataBinding.<ActivityExcelListBinding>inflateInternal(inflater, R.layout.activity_excel_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExcelListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, again using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExcelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false flag mean the inflated tree is left detached, and its XML layout
    // params are not applied.
    return ViewDataBinding.<ActivityExcelListBinding>inflateInternal(inflater, R.layout.activity_excel_list, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from activity_excel_list, because the layout ID
   * passed on below is what selects the concrete binding.
   */
  public static ActivityExcelListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExcelListBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a general ViewDataBinding, so the cast narrows it to this type.
    return (ActivityExcelListBinding)bind(component, view, R.layout.activity_excel_list);
  }
}
