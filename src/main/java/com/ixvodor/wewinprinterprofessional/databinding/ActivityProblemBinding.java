/*
 * Declares the data-binding contract for the problem-list layout: a RecyclerView field and two
 * bindable variables, an adapter and a view model, whose setters are abstract and implemented by a
 * subclass. Every static inflate and bind overload resolves to ViewDataBinding's inflateInternal
 * or bind with R.layout.activity_problem. The shorter forms supply DataBindingUtil's default
 * component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.problem.adapter.ProblemAdapter;
import com.ixvodor.wewinprinterprofessional.activities.problem.model.ProblemViewModel;

public abstract class ActivityProblemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView layoutView;

  /**
   * Holds the last adapter passed to setAdapter. It is null until then, and getAdapter reads it
   * without triggering any rebinding.
   */
  @Bindable
  protected ProblemAdapter mAdapter;

  @Bindable
  protected ProblemViewModel mViewModel;

  protected ActivityProblemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView layoutView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutView = layoutView;
  }

  /**
   * Setting a variable only records it and schedules a rebind. The views change when the pending
   * bindings execute, not during this call.
   */
  public abstract void setAdapter(@Nullable ProblemAdapter adapter);

  @Nullable
  public ProblemAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable ProblemViewModel viewModel);

  @Nullable
  public ProblemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProblemBinding>inflateInternal(inflater, R.layout.activity_problem, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProblemBinding>inflateInternal(inflater, R.layout.activity_problem, null, false, component);
  }

  @NonNull
  public static ActivityProblemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProblemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from R.layout.activity_problem.
    return (ActivityProblemBinding)bind(component, view, R.layout.activity_problem);
  }
}
