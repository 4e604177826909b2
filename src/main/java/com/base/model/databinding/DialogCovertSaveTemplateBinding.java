package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.model.R;

/**
 * Binding for R.layout.dialog_covert_save_template. It has the same four fields as
 * DialogCommonInputConfirmCancelBinding plus a close icon, but it is a separate type, so the two
 * are not interchangeable.
 */
public abstract class DialogCovertSaveTemplateBinding extends ViewDataBinding {
  @NonNull
  public final TextView commonInputCancelConfirmCancel;

  @NonNull
  public final TextView commonInputCancelConfirmConfirm;

  @NonNull
  public final TextView commonInputCancelConfirmContent;

  @NonNull
  public final EditText commonInputCancelConfirmEdit;

  @NonNull
  public final ImageView commonInputIconClose;

  protected DialogCovertSaveTemplateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView commonInputCancelConfirmCancel,
      TextView commonInputCancelConfirmConfirm, TextView commonInputCancelConfirmContent,
      EditText commonInputCancelConfirmEdit, ImageView commonInputIconClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonInputCancelConfirmCancel = commonInputCancelConfirmCancel;
    this.commonInputCancelConfirmConfirm = commonInputCancelConfirmConfirm;
    this.commonInputCancelConfirmContent = commonInputCancelConfirmContent;
    this.commonInputCancelConfirmEdit = commonInputCancelConfirmEdit;
    // The close icon is non-null like the other fields, so callers can set a click listener on it
    // without a check.
    this.commonInputIconClose = commonInputIconClose;
  }

  @NonNull
  public static DialogCovertSaveTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so adapters registered through DataBindingUtil take effect here
    // too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is intended to be used by
   * Data Binding generated code only. Programmatically, use {@link
   * #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static DialogCovertSaveTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only contributes layout params and the inflated view is left
    // detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_covert_save_template, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCovertSaveTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is intended to be used by
   * Data Binding generated code only. Programmatically, use {@link #inflate(LayoutInflater)}
   * instead.
   */
  @NonNull
  @Deprecated
  public static DialogCovertSaveTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout_* attributes on the layout's root element are not resolved
    // against a container.
    return ViewDataBinding.<DialogCovertSaveTemplateBinding>inflateInternal(inflater, R.layout.dialog_covert_save_template, null, false, component);
  }

  public static DialogCovertSaveTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is intended to be used by
   * Data Binding generated code only. Programmatically, use {@link #bind(View)} instead.
   */
  @Deprecated
  public static DialogCovertSaveTemplateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Only the root view of dialog_covert_save_template can be bound here.
    return (DialogCovertSaveTemplateBinding)bind(component, view, R.layout.dialog_covert_save_template);
  }
}
