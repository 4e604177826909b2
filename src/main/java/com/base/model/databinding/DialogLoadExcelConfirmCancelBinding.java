/*
 * Declares the data-binding class for the dialog_load_excel_confirm_cancel layout, exposing three
 * TextViews: confirm, content and title. The inflate overloads either inflate into an optional
 * parent or inflate detached. The bind overloads wrap a view that already exists. All of them
 * resolve through ViewDataBinding using this layout's ID, and the variants without a component
 * supply DataBindingUtil.getDefaultComponent(). An instance is always a concrete subclass, since
 * the class is abstract.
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

public abstract class DialogLoadExcelConfirmCancelBinding extends ViewDataBinding {
  @NonNull
  public final TextView commonCancelConfirmConfirm;

  @NonNull
  public final TextView commonCancelConfirmContent;

  @NonNull
  public final TextView commonCancelConfirmTitle;

  /**
   * Called only by subclasses; the superclass receives the component, root and observable-field
   * count, and this class keeps the three views.
   */
  protected DialogLoadExcelConfirmCancelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView commonCancelConfirmConfirm, TextView commonCancelConfirmContent,
      TextView commonCancelConfirmTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonCancelConfirmConfirm = commonCancelConfirmConfirm;
    this.commonCancelConfirmContent = commonCancelConfirmContent;
    this.commonCancelConfirmTitle = commonCancelConfirmTitle;
  }

  @NonNull
  public static DialogLoadExcelConfirmCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoadExcelConfirmCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit component argument is forwarded to the data-binding runtime together with root
    // and attachToRoot.
    return ViewDataBinding.<DialogLoadExcelConfirmCancelBinding>inflateInternal(inflater, R.layout.dialog_load_excel_confirm_cancel, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLoadExcelConfirmCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoadExcelConfirmCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root keeps only the layout params set in the layout itself.
    return ViewDataBinding.<DialogLoadExcelConfirmCancelBinding>inflateInternal(inflater, R.layout.dialog_load_excel_confirm_cancel, null, false, component);
  }

  public static DialogLoadExcelConfirmCancelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLoadExcelConfirmCancelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a dialog_load_excel_confirm_cancel tree for the returned
    // binding to cast to this type.
    return (DialogLoadExcelConfirmCancelBinding)bind(component, view, R.layout.dialog_load_excel_confirm_cancel);
  }
}
