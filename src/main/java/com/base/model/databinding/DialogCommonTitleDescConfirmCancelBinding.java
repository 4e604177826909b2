/*
 * Typed handle onto the dialog_common_title_desc_confirm_cancel layout, exposing eight non-null
 * views. These are the title, content, desc, tips, cancel and confirm texts, the button row and
 * the root LinearLayout. The static factories without a component use
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads that hand this layout
 * id to ViewDataBinding. The concrete subclass fills every field once through the protected
 * constructor.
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

public abstract class DialogCommonTitleDescConfirmCancelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout commonBtnLine;

  @NonNull
  public final TextView commonCancelConfirmCancel;

  @NonNull
  public final TextView commonCancelConfirmConfirm;

  @NonNull
  public final TextView commonCancelConfirmContent;

  /**
   * This desc view is the one view this binding has beyond the seven in the title/confirm/cancel
   * binding; its slot in the subclass is 3.
   */
  @NonNull
  public final TextView commonCancelConfirmDesc;

  @NonNull
  public final TextView commonCancelConfirmTips;

  @NonNull
  public final LinearLayout dialogCommonCancelConfirmRoot;

  @NonNull
  public final TextView textTitle;

  /**
   * Views arrive already looked up, and their order must match the subclass's casts. For example,
   * commonCancelConfirmDesc is the fifth view argument and receives bindings[3].
   */
  protected DialogCommonTitleDescConfirmCancelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout commonBtnLine, TextView commonCancelConfirmCancel,
      TextView commonCancelConfirmConfirm, TextView commonCancelConfirmContent,
      TextView commonCancelConfirmDesc, TextView commonCancelConfirmTips,
      LinearLayout dialogCommonCancelConfirmRoot, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonBtnLine = commonBtnLine;
    this.commonCancelConfirmCancel = commonCancelConfirmCancel;
    this.commonCancelConfirmConfirm = commonCancelConfirmConfirm;
    this.commonCancelConfirmContent = commonCancelConfirmContent;
    this.commonCancelConfirmDesc = commonCancelConfirmDesc;
    this.commonCancelConfirmTips = commonCancelConfirmTips;
    this.dialogCommonCancelConfirmRoot = dialogCommonCancelConfirmRoot;
    this.textTitle = textTitle;
  }

  @NonNull
  public static DialogCommonTitleDescConfirmCancelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; otherwise root only provides
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonTitleDescConfirmCancelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding registered for it.
    return ViewDataBinding.<DialogCommonTitleDescConfirmCancelBinding>inflateInternal(inflater, R.layout.dialog_common_title_desc_confirm_cancel, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommonTitleDescConfirmCancelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommonTitleDescConfirmCancelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller decides where the view goes.
    return ViewDataBinding.<DialogCommonTitleDescConfirmCancelBinding>inflateInternal(inflater, R.layout.dialog_common_title_desc_confirm_cancel, null, false, component);
  }

  public static DialogCommonTitleDescConfirmCancelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonTitleDescConfirmCancelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having come from dialog_common_title_desc_confirm_cancel,
    // because the binding class is chosen by that layout id.
    return (DialogCommonTitleDescConfirmCancelBinding)bind(component, view, R.layout.dialog_common_title_desc_confirm_cancel);
  }
}
