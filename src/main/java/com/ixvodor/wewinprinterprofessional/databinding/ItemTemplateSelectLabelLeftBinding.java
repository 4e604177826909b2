/*
 * Declares the binding for the item_template_select_label_left layout: one exposed TextView plus a
 * bindable TemplateSelectLabelLeftItemViewModel. Static factories inflate that layout, or attach
 * to a view already inflated from it, through the data binding runtime with the default component.
 * They return the concrete subclass, which fills in the text, color and click wiring once setModel
 * is called.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.select.TemplateSelectLabelLeftItemViewModel;

public abstract class ItemTemplateSelectLabelLeftBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the runtime's view lookup, so it is never null after
   * construction.
   */
  @NonNull
  public final TextView itemLabelChooseLeftText;

  /**
   * Holds the model from the last setModel call; it is null until then and is read by getModel and
   * by the subclass when it rebinds.
   */
  @Bindable
  protected TemplateSelectLabelLeftItemViewModel mModel;

  /**
   * _localFieldCount is the number of observables the subclass can register listeners for; the
   * subclass passes 2.
   */
  protected ItemTemplateSelectLabelLeftBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemLabelChooseLeftText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLabelChooseLeftText = itemLabelChooseLeftText;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setModel(TemplateSelectLabelLeftItemViewModel model);

  public TemplateSelectLabelLeftItemViewModel getModel() {
    return mModel;
  }

  /**
   * Delegates with the default binding component; attachToParent decides whether the inflated root
   * joins parent.
   */
  @NonNull
  public static ItemTemplateSelectLabelLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemplateSelectLabelLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the runtime builds for it, typed
    // as this class.
    return ViewDataBinding.<ItemTemplateSelectLabelLeftBinding>inflateInternal(inflater, R.layout.item_template_select_label_left, parent, attachToParent, component);
  }

  @NonNull
  public static ItemTemplateSelectLabelLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemplateSelectLabelLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root stays detached.
    return ViewDataBinding.<ItemTemplateSelectLabelLeftBinding>inflateInternal(inflater, R.layout.item_template_select_label_left, null, false, component);
  }

  public static ItemTemplateSelectLabelLeftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTemplateSelectLabelLeftBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding over a view already inflated from item_template_select_label_left instead
    // of inflating a new one.
    return (ItemTemplateSelectLabelLeftBinding)bind(component, view, R.layout.item_template_select_label_left);
  }
}
