/*
 * Gives typed access to the agreement screen's single container view through the data binding
 * framework. Every `inflate` and `bind` overload funnels into a `ViewDataBinding` helper with
 * `R.layout.activity_agreement_show`. The overloads without a component argument fill in
 * `DataBindingUtil.getDefaultComponent()`.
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

/**
 * Abstract, so objects returned by `inflate` or `bind` are instances of a concrete subclass.
 */
public abstract class ActivityAgreementShowBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutContainer;

  /**
   * Protected; the subclass supplies the binding component, the root, the count of observed local
   * fields and the container view.
   */
  protected ActivityAgreementShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContainer = layoutContainer;
  }

  @NonNull
  public static ActivityAgreementShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAgreementShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attaching is off, so the returned root is not part of any hierarchy
    // yet.
    return ViewDataBinding.<ActivityAgreementShowBinding>inflateInternal(inflater, R.layout.activity_agreement_show, null, false, component);
  }

  @NonNull
  public static ActivityAgreementShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAgreementShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With `attachToParent` true, the inflated root is added to `parent` as part of inflation.
    return ViewDataBinding.<ActivityAgreementShowBinding>inflateInternal(inflater, R.layout.activity_agreement_show, parent, attachToParent, component);
  }

  public static ActivityAgreementShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAgreementShowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited `bind` helper returns a general `ViewDataBinding`
    // for the given layout id.
    return (ActivityAgreementShowBinding)bind(component, view, R.layout.activity_agreement_show);
  }
}
