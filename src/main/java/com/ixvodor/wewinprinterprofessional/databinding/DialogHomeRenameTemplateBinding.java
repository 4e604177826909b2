/*
 * Exposes the dialog_home_rename_template layout through the data binding library instead of plain
 * view binding. The class is abstract: it holds four child views passed in through the protected
 * constructor. Every inflate and bind overload routes to ViewDataBinding, which picks the concrete
 * binding registered for this layout. Overloads without a component parameter use
 * DataBindingUtil's default component; the deprecated overloads accept one explicitly.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public abstract class DialogHomeRenameTemplateBinding extends ViewDataBinding {
  @NonNull
  public final TextView renameTemplateCancel;

  @NonNull
  public final TextView renameTemplateConfirm;

  @NonNull
  public final Button renameTemplateDeleteInput;

  @NonNull
  public final EditText renameTemplateInput;

  /**
   * The subclass supplies the already-found views. _bindingComponent, _root and _localFieldCount
   * are passed unchanged to ViewDataBinding.
   */
  protected DialogHomeRenameTemplateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView renameTemplateCancel, TextView renameTemplateConfirm,
      Button renameTemplateDeleteInput, EditText renameTemplateInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.renameTemplateCancel = renameTemplateCancel;
    this.renameTemplateConfirm = renameTemplateConfirm;
    this.renameTemplateDeleteInput = renameTemplateDeleteInput;
    this.renameTemplateInput = renameTemplateInput;
  }

  @NonNull
  public static DialogHomeRenameTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHomeRenameTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the ViewBinding classes, this passes attachToRoot straight to the library's
    // inflation, with no separate addView step.
    return ViewDataBinding.<DialogHomeRenameTemplateBinding>inflateInternal(inflater, R.layout.dialog_home_rename_template, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHomeRenameTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHomeRenameTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attachment, so the root's layout params are not resolved against a
    // container.
    return ViewDataBinding.<DialogHomeRenameTemplateBinding>inflateInternal(inflater, R.layout.dialog_home_rename_template, null, false, component);
  }

  @NonNull
  public static DialogHomeRenameTemplateBinding bind(@NonNull View view) {
    // Binds an already-inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHomeRenameTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library maps this layout id to a subclass of this type. The view must
    // come from dialog_home_rename_template.
    return (DialogHomeRenameTemplateBinding)bind(component, view, R.layout.dialog_home_rename_template);
  }
}
