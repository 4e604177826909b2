/*
 * Declares the data-binding class for the dialog_rebind_excel_tips layout and exposes seven views.
 * These are two LinearLayouts, one of them the dialog root, and five TextViews for title, content,
 * tips, cancel and confirm. The inflate overloads create the tree, optionally in a parent, and the
 * bind overloads wrap an existing tree. All of them resolve through ViewDataBinding using this
 * layout's ID. The concrete subclass shown with it maps each field from an array filled by layout
 * position.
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

public abstract class DialogRebindExcelTipsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout commonBtnLine;

  @NonNull
  public final TextView commonCancelConfirmCancel;

  @NonNull
  public final TextView commonCancelConfirmConfirm;

  @NonNull
  public final TextView commonCancelConfirmContent;

  @NonNull
  public final TextView commonCancelConfirmTips;

  @NonNull
  public final LinearLayout dialogCommonCancelConfirmRoot;

  @NonNull
  public final TextView textTitle;

  /**
   * Arguments arrive in the fixed order the subclass extracts them from its bindings array, so
   * reordering parameters here must be matched there.
   */
  protected DialogRebindExcelTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout commonBtnLine, TextView commonCancelConfirmCancel,
      TextView commonCancelConfirmConfirm, TextView commonCancelConfirmContent,
      TextView commonCancelConfirmTips, LinearLayout dialogCommonCancelConfirmRoot,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonBtnLine = commonBtnLine;
    this.commonCancelConfirmCancel = commonCancelConfirmCancel;
    this.commonCancelConfirmConfirm = commonCancelConfirmConfirm;
    this.commonCancelConfirmContent = commonCancelConfirmContent;
    this.commonCancelConfirmTips = commonCancelConfirmTips;
    this.dialogCommonCancelConfirmRoot = dialogCommonCancelConfirmRoot;
    this.textTitle = textTitle;
  }

  @NonNull
  public static DialogRebindExcelTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() so callers need not pass a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRebindExcelTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only lends
    // layout params.
    return ViewDataBinding.<DialogRebindExcelTipsBinding>inflateInternal(inflater, R.layout.dialog_rebind_excel_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRebindExcelTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRebindExcelTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent is involved, and the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<DialogRebindExcelTipsBinding>inflateInternal(inflater, R.layout.dialog_rebind_excel_tips, null, false, component);
  }

  public static DialogRebindExcelTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRebindExcelTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of a dialog_rebind_excel_tips tree; the returned binding is cast to
    // this type.
    return (DialogRebindExcelTipsBinding)bind(component, view, R.layout.dialog_rebind_excel_tips);
  }
}
