/*
 * Binds the template dialog card item, exposing five views from item_template_dialog_card as final
 * fields next to a bindable TemplateDialogCardItemViewModel. setModel is abstract, so putting
 * model data into those views happens in the concrete subclass. This type supplies the field
 * storage, the getter and the static factories. Every inflate and bind overload passes this layout
 * to the ViewDataBinding helpers, and the non-deprecated ones use the default binding component.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateDialogCardItemViewModel;

public abstract class ItemTemplateDialogCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView templateDialogCardMore;

  @NonNull
  public final LinearLayout templateDialogCardNameLayout;

  @NonNull
  public final FrameLayout templateDialogCardPreviewLayout;

  @NonNull
  public final TextView templateDialogCardSize;

  @NonNull
  public final TextView templateDialogCardTitle;

  /**
   * Null until setModel stores a model. getModel returns it unchanged.
   */
  @Bindable
  protected TemplateDialogCardItemViewModel mModel;

  /**
   * The subclass passes the views it found in the layout. Each is stored once in a final field and
   * stays fixed for the life of the binding.
   */
  protected ItemTemplateDialogCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView templateDialogCardMore,
      LinearLayout templateDialogCardNameLayout, FrameLayout templateDialogCardPreviewLayout,
      TextView templateDialogCardSize, TextView templateDialogCardTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.templateDialogCardMore = templateDialogCardMore;
    this.templateDialogCardNameLayout = templateDialogCardNameLayout;
    this.templateDialogCardPreviewLayout = templateDialogCardPreviewLayout;
    this.templateDialogCardSize = templateDialogCardSize;
    this.templateDialogCardTitle = templateDialogCardTitle;
  }

  public abstract void setModel(@Nullable TemplateDialogCardItemViewModel model);

  @Nullable
  public TemplateDialogCardItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemTemplateDialogCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot decides whether the card is added to root
    // or only takes root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemplateDialogCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTemplateDialogCardBinding>inflateInternal(inflater, R.layout.item_template_dialog_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTemplateDialogCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the card is inflated detached, so it gets no layout params from a container
    // until it is added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemplateDialogCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTemplateDialogCardBinding>inflateInternal(inflater, R.layout.item_template_dialog_card, null, false, component);
  }

  @NonNull
  public static ItemTemplateDialogCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemplateDialogCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view inflated earlier from this layout instead of inflating again. Looking up the
    // views is left to the helper.
    return (ItemTemplateDialogCardBinding)bind(component, view, R.layout.item_template_dialog_card);
  }
}
