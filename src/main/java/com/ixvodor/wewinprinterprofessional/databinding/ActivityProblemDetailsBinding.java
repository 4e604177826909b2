/*
 * Declares the data binding for the problem-details layout, which exposes only a FrameLayout
 * container field and no bindable variables. Every inflate overload funnels into ViewDataBinding's
 * inflateInternal with R.layout.activity_problem_details. Both bind overloads go through
 * ViewDataBinding.bind with the same layout id, and the shorter forms supply DataBindingUtil's
 * default component.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public abstract class ActivityProblemDetailsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutContainer;

  /**
   * _localFieldCount is the number of observed slots the concrete subclass uses; this class only
   * stores the container view passed in.
   */
  protected ActivityProblemDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout layoutContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContainer = layoutContainer;
  }

  @NonNull
  public static ActivityProblemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProblemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProblemDetailsBinding>inflateInternal(inflater, R.layout.activity_problem_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProblemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProblemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProblemDetailsBinding>inflateInternal(inflater, R.layout.activity_problem_details, null, false, component);
  }

  @NonNull
  public static ActivityProblemDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProblemDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from R.layout.activity_problem_details.
    return (ActivityProblemDetailsBinding)bind(component, view, R.layout.activity_problem_details);
  }
}
