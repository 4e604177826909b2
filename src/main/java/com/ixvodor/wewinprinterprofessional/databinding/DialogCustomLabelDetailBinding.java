/*
 * Declares the data-binding contract for the custom label detail dialog: public references to its
 * views and a bindable CustomDetailDialogViewModel held in mModel. A concrete subclass supplies
 * setModel and the logic that keeps the views and the model in step. The static inflate and bind
 * methods create an instance for dialog_custom_label_detail or attach one to an existing view.
 * Each non-deprecated overload fills in DataBindingUtil's default component and forwards to a
 * deprecated overload that takes the component explicitly.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.customlabel.CustomDetailDialogViewModel;
import com.ixvodor.wewinprinterprofessional.activities.customlabel.CustomLabelSizeView;

public abstract class DialogCustomLabelDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView customLabelClose;

  @NonNull
  public final ImageView customLabelConfirm;

  @NonNull
  public final RelativeLayout customLabelContent;

  @NonNull
  public final LinearLayout customLabelDetailContent;

  @NonNull
  public final View customLabelDirectDivider;

  @NonNull
  public final LinearLayout customLabelDirectLayout;

  @NonNull
  public final RelativeLayout customLabelDirectRl;

  @NonNull
  public final TextView customLabelDirectText;

  @NonNull
  public final RelativeLayout customLabelHead;

  @NonNull
  public final EditText customLabelHeightInput;

  @NonNull
  public final TextView customLabelHeightText;

  @NonNull
  public final CustomLabelSizeView customLabelLayout;

  @NonNull
  public final View customLabelMask;

  @NonNull
  public final EditText customLabelNameInput;

  @NonNull
  public final RelativeLayout customLabelNameRl;

  @NonNull
  public final ImageView customLabelNameState;

  @NonNull
  public final TextView customLabelNameText;

  @NonNull
  public final LinearLayout customLabelSizeInputLayout;

  @NonNull
  public final LinearLayout customLabelSizeLayout;

  @NonNull
  public final LinearLayout customLabelTipsLayout;

  @NonNull
  public final TextView customLabelTitle;

  @NonNull
  public final TextView customLabelTypeText;

  @NonNull
  public final EditText customLabelWidthInput;

  @NonNull
  public final TextView customLabelWidthText;

  @NonNull
  public final TextView labelDetailTipsText;

  @Bindable
  protected CustomDetailDialogViewModel mModel;

  /**
   * Receives already-resolved views from a subclass constructor and stores them unchanged.
   * _localFieldCount tells the base class how many observable fields the subclass will track.
   */
  protected DialogCustomLabelDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView customLabelClose, ImageView customLabelConfirm, RelativeLayout customLabelContent,
      LinearLayout customLabelDetailContent, View customLabelDirectDivider,
      LinearLayout customLabelDirectLayout, RelativeLayout customLabelDirectRl,
      TextView customLabelDirectText, RelativeLayout customLabelHead, EditText customLabelHeightInput,
      TextView customLabelHeightText, CustomLabelSizeView customLabelLayout, View customLabelMask,
      EditText customLabelNameInput, RelativeLayout customLabelNameRl, ImageView customLabelNameState,
      TextView customLabelNameText, LinearLayout customLabelSizeInputLayout,
      LinearLayout customLabelSizeLayout, LinearLayout customLabelTipsLayout, TextView customLabelTitle,
      TextView customLabelTypeText, EditText customLabelWidthInput, TextView customLabelWidthText,
      TextView labelDetailTipsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customLabelClose = customLabelClose;
    this.customLabelConfirm = customLabelConfirm;
    this.customLabelContent = customLabelContent;
    this.customLabelDetailContent = customLabelDetailContent;
    this.customLabelDirectDivider = customLabelDirectDivider;
    this.customLabelDirectLayout = customLabelDirectLayout;
    this.customLabelDirectRl = customLabelDirectRl;
    this.customLabelDirectText = customLabelDirectText;
    this.customLabelHead = customLabelHead;
    this.customLabelHeightInput = customLabelHeightInput;
    this.customLabelHeightText = customLabelHeightText;
    this.customLabelLayout = customLabelLayout;
    this.customLabelMask = customLabelMask;
    this.customLabelNameInput = customLabelNameInput;
    this.customLabelNameRl = customLabelNameRl;
    this.customLabelNameState = customLabelNameState;
    this.customLabelNameText = customLabelNameText;
    this.customLabelSizeInputLayout = customLabelSizeInputLayout;
    this.customLabelSizeLayout = customLabelSizeLayout;
    this.customLabelTipsLayout = customLabelTipsLayout;
    this.customLabelTitle = customLabelTitle;
    this.customLabelTypeText = customLabelTypeText;
    this.customLabelWidthInput = customLabelWidthInput;
    this.customLabelWidthText = customLabelWidthText;
    this.labelDetailTipsText = labelDetailTipsText;
  }

  /**
   * Left to a concrete subclass. getModel returns whatever that subclass stored in mModel, or null
   * before any model is set.
   */
  public abstract void setModel(@Nullable CustomDetailDialogViewModel model);

  @Nullable
  public CustomDetailDialogViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static DialogCustomLabelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomLabelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding cast to this type. With
    // attachToRoot true, the inflated view is also added to root.
    return ViewDataBinding.<DialogCustomLabelDetailBinding>inflateInternal(inflater, R.layout.dialog_custom_label_detail, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCustomLabelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomLabelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same inflation with root null and attachToRoot false, using the given component.
    return ViewDataBinding.<DialogCustomLabelDetailBinding>inflateInternal(inflater, R.layout.dialog_custom_label_detail, null, false, component);
  }

  public static DialogCustomLabelDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCustomLabelDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind looks up or creates the binding for the view as layout
    // dialog_custom_label_detail. The cast assumes that layout's binding class extends this one.
    return (DialogCustomLabelDetailBinding)bind(component, view, R.layout.dialog_custom_label_detail);
  }
}
