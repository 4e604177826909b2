/*
 * Declares the data-binding class for the dialog_photo_permission_set layout, exposing a confirm
 * TextView, a content TextView and a LinearLayout. inflate either attaches to a given parent or
 * returns a detached tree. bind wraps an already inflated view. Every path reaches ViewDataBinding
 * with this layout's ID, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Instances come from a concrete subclass, since this one
 * is abstract.
 */
package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.model.R;

public abstract class DialogPhotoPermissionSetBinding extends ViewDataBinding {
  @NonNull
  public final TextView commonCancelConfirmConfirm;

  @NonNull
  public final TextView commonCancelConfirmContent;

  @NonNull
  public final LinearLayout commonCancelConfirmRoot;

  /**
   * Subclasses supply the three views; the superclass takes the component, root view and count of
   * observable fields.
   */
  protected DialogPhotoPermissionSetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView commonCancelConfirmConfirm, TextView commonCancelConfirmContent,
      LinearLayout commonCancelConfirmRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonCancelConfirmConfirm = commonCancelConfirmConfirm;
    this.commonCancelConfirmContent = commonCancelConfirmContent;
    this.commonCancelConfirmRoot = commonCancelConfirmRoot;
  }

  @NonNull
  public static DialogPhotoPermissionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPhotoPermissionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root, which must then be non-null.
    return ViewDataBinding.<DialogPhotoPermissionSetBinding>inflateInternal(inflater, R.layout.dialog_photo_permission_set, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPhotoPermissionSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPhotoPermissionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller is responsible for adding the view to a hierarchy.
    return ViewDataBinding.<DialogPhotoPermissionSetBinding>inflateInternal(inflater, R.layout.dialog_photo_permission_set, null, false, component);
  }

  public static DialogPhotoPermissionSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPhotoPermissionSetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the view was inflated from dialog_photo_permission_set.
    return (DialogPhotoPermissionSetBinding)bind(component, view, R.layout.dialog_photo_permission_set);
  }
}
