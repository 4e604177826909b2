/*
 * Declares the binding for the privacy screen: a single CheckBox field set by the protected
 * constructor and a bindable PrivacyOpenViewModel variable. The setter is abstract, the getter
 * returns whatever was last stored, and the static inflate and bind overloads resolve against
 * R.layout.activity_privacy_open. The overloads without a component use DataBindingUtil's default
 * component.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public abstract class ActivityPrivacyOpenBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.CheckBox privacyOpenBtn;
  @Bindable
  protected com.ixvodor.wewinprinterprofessional.activities.personalactivities.PrivacyOpenViewModel mModel;

  protected ActivityPrivacyOpenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.CheckBox privacyOpenBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.privacyOpenBtn = privacyOpenBtn;
  }

  /**
   * Storing the model and scheduling a rebind are left to a subclass; getModel returns null until
   * this is called.
   */
  public abstract void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.personalactivities.PrivacyOpenViewModel Model);

  @Nullable
  public com.ixvodor.wewinprinterprofessional.activities.personalactivities.PrivacyOpenViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityPrivacyOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyOpenBinding>inflateInternal(inflater, R.layout.activity_privacy_open, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivacyOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated view unattached.
    return ViewDataBinding.<ActivityPrivacyOpenBinding>inflateInternal(inflater, R.layout.activity_privacy_open, null, false, component);
  }

  @NonNull
  public static ActivityPrivacyOpenBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyOpenBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPrivacyOpenBinding)bind(component, view, R.layout.activity_privacy_open);
  }
}
