/*
 * Declares the views and the CustomLabelViewModel slot that the custom label screen's binding
 * exposes, plus static factories that create the binding from R.layout.activity_custom_label.
 * Every inflate overload and bind ends in ViewDataBinding, which builds the concrete subclass that
 * implements setModel. Callers attach a model with setModel and reach the views through the public
 * final fields.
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
import com.ixvodor.wewinprinterprofessional.activities.customlabel.CustomLabelSizeView;
import com.ixvodor.wewinprinterprofessional.activities.customlabel.CustomLabelViewModel;

public abstract class ActivityCustomLabelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView customLabelBack;

  @NonNull
  public final ImageView customLabelClose;

  @NonNull
  public final RelativeLayout customLabelContent;

  @NonNull
  public final View customLabelDirectDivider;

  @NonNull
  public final LinearLayout customLabelDirectLayout;

  @NonNull
  public final RelativeLayout customLabelDirectRl;

  @NonNull
  public final TextView customLabelDirectText;

  @NonNull
  public final RelativeLayout customLabelFormContent;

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
  public final RelativeLayout customLabelNameRl;

  @NonNull
  public final TextView customLabelNameText;

  @NonNull
  public final View customLabelSizeDivider;

  @NonNull
  public final LinearLayout customLabelSizeInputLayout;

  @NonNull
  public final LinearLayout customLabelSizeLayout;

  @NonNull
  public final TextView customLabelTitle;

  @NonNull
  public final EditText customLabelWidthInput;

  @NonNull
  public final TextView customLabelWidthText;

  /**
   * Holds the model given to setModel in the concrete subclass; getModel returns it, or null
   * before a model is set.
   */
  @Bindable
  protected CustomLabelViewModel mModel;

  /**
   * Only stores the views that the subclass found. _localFieldCount is handed to ViewDataBinding
   * to size its table of observed fields.
   */
  protected ActivityCustomLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView customLabelBack, ImageView customLabelClose, RelativeLayout customLabelContent,
      View customLabelDirectDivider, LinearLayout customLabelDirectLayout,
      RelativeLayout customLabelDirectRl, TextView customLabelDirectText,
      RelativeLayout customLabelFormContent, RelativeLayout customLabelHead,
      EditText customLabelHeightInput, TextView customLabelHeightText,
      CustomLabelSizeView customLabelLayout, View customLabelMask,
      RelativeLayout customLabelNameRl, TextView customLabelNameText, View customLabelSizeDivider,
      LinearLayout customLabelSizeInputLayout, LinearLayout customLabelSizeLayout,
      TextView customLabelTitle, EditText customLabelWidthInput, TextView customLabelWidthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customLabelBack = customLabelBack;
    this.customLabelClose = customLabelClose;
    this.customLabelContent = customLabelContent;
    this.customLabelDirectDivider = customLabelDirectDivider;
    this.customLabelDirectLayout = customLabelDirectLayout;
    this.customLabelDirectRl = customLabelDirectRl;
    this.customLabelDirectText = customLabelDirectText;
    this.customLabelFormContent = customLabelFormContent;
    this.customLabelHead = customLabelHead;
    this.customLabelHeightInput = customLabelHeightInput;
    this.customLabelHeightText = customLabelHeightText;
    this.customLabelLayout = customLabelLayout;
    this.customLabelMask = customLabelMask;
    this.customLabelNameRl = customLabelNameRl;
    this.customLabelNameText = customLabelNameText;
    this.customLabelSizeDivider = customLabelSizeDivider;
    this.customLabelSizeInputLayout = customLabelSizeInputLayout;
    this.customLabelSizeLayout = customLabelSizeLayout;
    this.customLabelTitle = customLabelTitle;
    this.customLabelWidthInput = customLabelWidthInput;
    this.customLabelWidthText = customLabelWidthText;
  }

  public abstract void setModel(@Nullable CustomLabelViewModel model);

  @Nullable
  public CustomLabelViewModel getModel() {
    return mModel;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is true, the inflated layout is added
   * to root.
   */
  @NonNull
  public static ActivityCustomLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCustomLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both public inflate paths with a parent end here, passing the layout id so the matching
    // binding class is created.
    return ViewDataBinding.<ActivityCustomLabelBinding>inflateInternal(inflater, R.layout.activity_custom_label, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCustomLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // view hierarchy itself.
    return ViewDataBinding.<ActivityCustomLabelBinding>inflateInternal(inflater, R.layout.activity_custom_label, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_custom_label layout; the default component is
   * used.
   */
  public static ActivityCustomLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ActivityCustomLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the binding created for view has this type, which makes the cast
    // hold.
    return (ActivityCustomLabelBinding)bind(component, view, R.layout.activity_custom_label);
  }
}
