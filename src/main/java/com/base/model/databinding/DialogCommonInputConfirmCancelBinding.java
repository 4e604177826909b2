package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.model.R;

/**
 * Binding for R.layout.dialog_common_input_confirm_cancel. It holds the cancel and confirm texts,
 * the content text and the edit field. Instances come only from inflate or bind.
 */
public abstract class DialogCommonInputConfirmCancelBinding extends ViewDataBinding {
  @NonNull
  public final TextView commonInputCancelConfirmCancel;

  @NonNull
  public final TextView commonInputCancelConfirmConfirm;

  @NonNull
  public final TextView commonInputCancelConfirmContent;

  @NonNull
  public final EditText commonInputCancelConfirmEdit;

  protected DialogCommonInputConfirmCancelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView commonInputCancelConfirmCancel,
      TextView commonInputCancelConfirmConfirm, TextView commonInputCancelConfirmContent,
      EditText commonInputCancelConfirmEdit) {
    // The base constructor runs first. Each view field is final and assigned once, so the
    // references stay fixed for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.commonInputCancelConfirmCancel = commonInputCancelConfirmCancel;
    this.commonInputCancelConfirmConfirm = commonInputCancelConfirmConfirm;
    this.commonInputCancelConfirmContent = commonInputCancelConfirmContent;
    this.commonInputCancelConfirmEdit = commonInputCancelConfirmEdit;
  }

  @NonNull
  public static DialogCommonInputConfirmCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component, so binding adapters set through DataBindingUtil apply
    // here as well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is intended to be used by
   * Data Binding generated code only. Programmatically, use {@link
   * #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static DialogCommonInputConfirmCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the view is not added to
    // it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_common_input_confirm_cancel, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommonInputConfirmCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is intended to be used by
   * Data Binding generated code only. Programmatically, use {@link #inflate(LayoutInflater)}
   * instead.
   */
  @NonNull
  @Deprecated
  public static DialogCommonInputConfirmCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_* attributes of the layout's root element are not resolved
    // against any container.
    return ViewDataBinding.<DialogCommonInputConfirmCancelBinding>inflateInternal(inflater, R.layout.dialog_common_input_confirm_cancel, null, false, component);
  }

  public static DialogCommonInputConfirmCancelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is intended to be used by
   * Data Binding generated code only. Programmatically, use {@link #bind(View)} instead.
   */
  @Deprecated
  public static DialogCommonInputConfirmCancelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of dialog_common_input_confirm_cancel for this cast to hold.
    return (DialogCommonInputConfirmCancelBinding)bind(component, view, R.layout.dialog_common_input_confirm_cancel);
  }
}
