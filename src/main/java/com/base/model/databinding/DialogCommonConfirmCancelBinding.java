/*
 * Abstract data-binding holder for dialog_common_confirm_cancel. It exposes the cancel, confirm
 * and content text views as final fields and declares no bindable variables. Every inflate and
 * bind overload funnels into ViewDataBinding with this layout's id, which supplies the concrete
 * instance.
 */
package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.model.R;

public abstract class DialogCommonConfirmCancelBinding extends ViewDataBinding {
  @NonNull
  public final TextView commonCancelConfirmCancel;

  @NonNull
  public final TextView commonCancelConfirmConfirm;

  @NonNull
  public final TextView commonCancelConfirmContent;

  /**
   * Stores the views passed in by the subclass; _localFieldCount is handed to the base class for
   * observable tracking.
   */
  protected DialogCommonConfirmCancelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView commonCancelConfirmCancel, TextView commonCancelConfirmConfirm,
      TextView commonCancelConfirmContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonCancelConfirmCancel = commonCancelConfirmCancel;
    this.commonCancelConfirmConfirm = commonCancelConfirmConfirm;
    this.commonCancelConfirmContent = commonCancelConfirmContent;
  }

  @NonNull
  public static DialogCommonConfirmCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component overload; the four-argument form is deprecated in favour of this one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonConfirmCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommonConfirmCancelBinding>inflateInternal(inflater, R.layout.dialog_common_confirm_cancel, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommonConfirmCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonConfirmCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so nothing is attached and no parent layout params are applied.
    return ViewDataBinding.<DialogCommonConfirmCancelBinding>inflateInternal(inflater, R.layout.dialog_common_confirm_cancel, null, false, component);
  }

  public static DialogCommonConfirmCancelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonConfirmCancelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of the base bind, which expects the view to belong to this layout.
    return (DialogCommonConfirmCancelBinding)bind(component, view, R.layout.dialog_common_confirm_cancel);
  }
}
