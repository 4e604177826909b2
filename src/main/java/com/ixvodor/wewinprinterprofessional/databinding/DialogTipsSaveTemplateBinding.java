/*
 * Declares the data-binding contract for the dialog_tips_save_template layout: three ID-bound
 * views and a bindable DialogTipsSaveTemplateViewModel. The model's setter is left to the concrete
 * binding. Every static inflate and bind overload routes into ViewDataBinding with this layout's
 * resource ID, which selects the concrete class that gets created. The overloads without a
 * component argument pass DataBindingUtil's default component instead.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.main.dialog.DialogTipsSaveTemplateViewModel;

public abstract class DialogTipsSaveTemplateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dialogTipsSaveTemplateContent;

  @NonNull
  public final ImageView tipsSaveTemplateWarnIcon;

  @NonNull
  public final TextView tipsSaveTemplateWarnText;

  /**
   * Holds the model last passed to setModel and stays null until one is set; getModel only returns
   * it.
   */
  @Bindable
  protected DialogTipsSaveTemplateViewModel mModel;

  /**
   * _localFieldCount is handed to the base class as the number of observable fields it tracks. The
   * view arguments come from the concrete binding's lookup of the layout.
   */
  protected DialogTipsSaveTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dialogTipsSaveTemplateContent, ImageView tipsSaveTemplateWarnIcon,
      TextView tipsSaveTemplateWarnText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogTipsSaveTemplateContent = dialogTipsSaveTemplateContent;
    this.tipsSaveTemplateWarnIcon = tipsSaveTemplateWarnIcon;
    this.tipsSaveTemplateWarnText = tipsSaveTemplateWarnText;
  }

  /**
   * The concrete binding implements this by storing the value in mModel, marking a dirty flag and
   * requesting a rebind.
   */
  public abstract void setModel(@Nullable DialogTipsSaveTemplateViewModel model);

  @Nullable
  public DialogTipsSaveTemplateViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static DialogTipsSaveTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTipsSaveTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This deprecated overload lets the caller supply its own binding component instead of the
    // default.
    return ViewDataBinding.<DialogTipsSaveTemplateBinding>inflateInternal(inflater, R.layout.dialog_tips_save_template, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTipsSaveTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTipsSaveTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller places the root view itself.
    return ViewDataBinding.<DialogTipsSaveTemplateBinding>inflateInternal(inflater, R.layout.dialog_tips_save_template, null, false, component);
  }

  public static DialogTipsSaveTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTipsSaveTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_tips_save_template, because that
    // layout ID picks the binding class.
    return (DialogTipsSaveTemplateBinding)bind(component, view, R.layout.dialog_tips_save_template);
  }
}
