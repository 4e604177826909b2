/*
 * Abstract binding for the activity_wx_entry layout, which has no views with ids and no variables,
 * so the class holds no fields. Its static inflate and bind methods route to ViewDataBinding with
 * that layout id, and the concrete subclass supplies the binding logic.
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
 * Data binding base for activity_wx_entry: one field per view with an id.
 */
public abstract class ActivityWxEntryBinding extends ViewDataBinding {
  protected ActivityWxEntryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The subclass passes 0 here, since nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityWxEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, the same path the deprecated overload takes.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWxEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWxEntryBinding>inflateInternal(inflater, R.layout.activity_wx_entry, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWxEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWxEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to take layout params from.
    return ViewDataBinding.<ActivityWxEntryBinding>inflateInternal(inflater, R.layout.activity_wx_entry, null, false, component);
  }

  public static ActivityWxEntryBinding bind(@NonNull View view) {
    // view must be this layout's root for the base class to build the matching binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWxEntryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWxEntryBinding)bind(component, view, R.layout.activity_wx_entry);
  }
}
