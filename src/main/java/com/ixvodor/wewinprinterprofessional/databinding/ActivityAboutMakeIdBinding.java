/*
 * Creates or attaches the binding for activity_about_make_id and returns it under this abstract
 * type. Each overload without a component argument passes DataBindingUtil.getDefaultComponent() to
 * its deprecated counterpart, and those counterparts do the work. inflate calls inflateInternal
 * with R.layout.activity_about_make_id. bind hands an existing view to ViewDataBinding.bind with
 * the same layout id and casts the result.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

/**
 * Abstract. The object returned by inflate and bind is a subclass supplied by the data binding
 * library for activity_about_make_id, whose root holds no view with an id.
 */
public abstract class ActivityAboutMakeIdBinding extends ViewDataBinding {

  protected ActivityAboutMakeIdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityAboutMakeIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutMakeIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the returned root is detached, and the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<ActivityAboutMakeIdBinding>inflateInternal(inflater, R.layout.activity_about_make_id, null, false, component);
  }

  @NonNull
  public static ActivityAboutMakeIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutMakeIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutMakeIdBinding>inflateInternal(inflater, R.layout.activity_about_make_id, parent, attachToParent, component);
  }

  public static ActivityAboutMakeIdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutMakeIdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed here is this binding's own layout.
    return (ActivityAboutMakeIdBinding)bind(component, view, R.layout.activity_about_make_id);
  }
}
