/*
 * Declares the data-binding class for the dialog_label_fix_length_select layout, exposing a cancel
 * TextView, a confirm TextView and a WheelView. Every inflate and bind overload ends in a
 * ViewDataBinding call with this layout's ID. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). Because the class is abstract, any instance returned is a
 * concrete subclass that fills the three fields through the protected constructor.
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
import com.base.model.view.wheelview.view.WheelView;

public abstract class DialogLabelFixLengthSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView fixLengthCancel;

  @NonNull
  public final TextView fixLengthConfirm;

  @NonNull
  public final WheelView fixLengthWheel;

  /**
   * _localFieldCount tells the ViewDataBinding superclass how many observable fields the subclass
   * tracks; the view arguments are stored unchanged.
   */
  protected DialogLabelFixLengthSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView fixLengthCancel, TextView fixLengthConfirm,
      WheelView fixLengthWheel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fixLengthCancel = fixLengthCancel;
    this.fixLengthConfirm = fixLengthConfirm;
    this.fixLengthWheel = fixLengthWheel;
  }

  @NonNull
  public static DialogLabelFixLengthSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLabelFixLengthSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; when attachToRoot is true, the
    // view is added to root.
    return ViewDataBinding.<DialogLabelFixLengthSelectBinding>inflateInternal(inflater, R.layout.dialog_label_fix_length_select, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLabelFixLengthSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLabelFixLengthSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false gives a detached tree, so no parent layout params are applied to it.
    return ViewDataBinding.<DialogLabelFixLengthSelectBinding>inflateInternal(inflater, R.layout.dialog_label_fix_length_select, null, false, component);
  }

  public static DialogLabelFixLengthSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLabelFixLengthSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout ID on a view that is already
    // inflated; the cast relies on that ID mapping to this class.
    return (DialogLabelFixLengthSelectBinding)bind(component, view, R.layout.dialog_label_fix_length_select);
  }
}
