/*
 * Exposes the four views of activity_home as final fields and creates the binding that fills them.
 * The concrete subclass finds the views and hands them to the constructor, which stores each one
 * unchanged. The inflate overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to their deprecated counterparts, which call inflateInternal with R.layout.activity_home. bind
 * casts the result of ViewDataBinding.bind for an existing view.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.home.view.HomeIconBottom;

/**
 * Data binding base for activity_home: one field per view with an id.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final HomeIconBottom homeBottom;

  @NonNull
  public final FrameLayout homeContent;

  /**
   * Declared as a plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View homePrivacyIntercept;

  /**
   * This is the root of the layout itself, not a child of it; ActivityHomeBindingImpl passes slot
   * 0 here.
   */
  @NonNull
  public final RelativeLayout homeRoot;

  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeIconBottom homeBottom,
      FrameLayout homeContent,
      View homePrivacyIntercept,
      RelativeLayout homeRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeBottom = homeBottom;
    this.homeContent = homeContent;
    this.homePrivacyIntercept = homePrivacyIntercept;
    // Each field is final and set once here, so a binding always refers to the views found when it
    // was built.
    this.homeRoot = homeRoot;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root for the caller to place, for
    // instance with setContentView.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
