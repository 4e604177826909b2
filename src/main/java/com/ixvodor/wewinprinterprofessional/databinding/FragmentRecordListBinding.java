/*
 * Declares the views and two bindable variables, a HomeRecordListViewModel and a
 * HomeRecordAdapter, of a record-list fragment layout. It also offers static inflate and bind
 * methods that build a binding for R.layout.fragment_record_list. Setting the variables is left to
 * a concrete subclass.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordAdapter;
import com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordListViewModel;
import com.ixvodor.wewinprinterprofessional.view.OffLineLayout;
import com.ixvodor.wewinprinterprofessional.view.UnLoginStateLayout;

public abstract class FragmentRecordListBinding extends ViewDataBinding {
  @NonNull
  public final OffLineLayout homeIndexOffLine;

  @NonNull
  public final UnLoginStateLayout homeRecordLoginStateLayout;

  @NonNull
  public final RecyclerView homeRecordRecycler;

  @NonNull
  public final SmartRefreshLayout homeRecordRefreshLayout;

  @NonNull
  public final LinearLayout homeRecordTipsLayout;

  /**
   * Holds whatever the subclass's setModel stored. getModel returns null until then.
   */
  @Bindable
  protected HomeRecordListViewModel mModel;

  @Bindable
  protected HomeRecordAdapter mAdapter;

  /**
   * Stores the five view references passed in by the subclass after it maps the layout. The parent
   * constructor receives the local field count.
   */
  protected FragmentRecordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OffLineLayout homeIndexOffLine, UnLoginStateLayout homeRecordLoginStateLayout,
      RecyclerView homeRecordRecycler, SmartRefreshLayout homeRecordRefreshLayout,
      LinearLayout homeRecordTipsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeIndexOffLine = homeIndexOffLine;
    this.homeRecordLoginStateLayout = homeRecordLoginStateLayout;
    this.homeRecordRecycler = homeRecordRecycler;
    this.homeRecordRefreshLayout = homeRecordRefreshLayout;
    this.homeRecordTipsLayout = homeRecordTipsLayout;
  }

  /**
   * Implementations are expected to store the model in mModel so that getModel reflects it.
   */
  public abstract void setModel(@Nullable HomeRecordListViewModel model);

  @Nullable
  public HomeRecordListViewModel getModel() {
    return mModel;
  }

  public abstract void setAdapter(@Nullable HomeRecordAdapter adapter);

  @Nullable
  public HomeRecordAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The four-argument overload below does the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_record_list and returns its binding, optionally attaching it to root.
    return ViewDataBinding.<FragmentRecordListBinding>inflateInternal(inflater, R.layout.fragment_record_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached anywhere.
    return ViewDataBinding.<FragmentRecordListBinding>inflateInternal(inflater, R.layout.fragment_record_list, null, false, component);
  }

  public static FragmentRecordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The cast assumes the view was inflated from
    // fragment_record_list.
    return (FragmentRecordListBinding)bind(component, view, R.layout.fragment_record_list);
  }
}
