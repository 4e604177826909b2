/*
 * Declares the binding for the item_template_select_label_right_child layout, exposing the name
 * and size text views and a bindable TemplateLabelSelectRightItemViewModel. Static factories
 * inflate that layout, or bind a view already inflated from it, through the data binding runtime.
 * They use the default component and return the concrete subclass, which does the actual binding
 * once setModel is called.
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
import com.ixvodor.wewinprinterprofessional.activities.template.select.TemplateLabelSelectRightItemViewModel;

public abstract class ItemTemplateSelectLabelRightChildBinding extends ViewDataBinding {
  /**
   * Receives the label name; it is set in the constructor from the runtime's view lookup.
   */
  @NonNull
  public final TextView selectLabelRightChildName;

  /**
   * Receives the label size string.
   */
  @NonNull
  public final TextView textSize;

  /**
   * Set by setModel and null until the first call.
   */
  @Bindable
  protected TemplateLabelSelectRightItemViewModel mModel;

  /**
   * The subclass passes 2 for _localFieldCount, one slot each for model.choose and model.data.
   */
  protected ItemTemplateSelectLabelRightChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView selectLabelRightChildName, TextView textSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectLabelRightChildName = selectLabelRightChildName;
    this.textSize = textSize;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setModel(TemplateLabelSelectRightItemViewModel model);

  public TemplateLabelSelectRightItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemTemplateSelectLabelRightChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default binding component; attachToParent decides whether the root joins
    // parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemplateSelectLabelRightChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemTemplateSelectLabelRightChildBinding>inflateInternal(inflater, R.layout.item_template_select_label_right_child, parent, attachToParent, component);
  }

  @NonNull
  public static ItemTemplateSelectLabelRightChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemplateSelectLabelRightChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root stays detached.
    return ViewDataBinding.<ItemTemplateSelectLabelRightChildBinding>inflateInternal(inflater, R.layout.item_template_select_label_right_child, null, false, component);
  }

  public static ItemTemplateSelectLabelRightChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTemplateSelectLabelRightChildBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding over a view already inflated from this layout instead of inflating a new
    // one.
    return (ItemTemplateSelectLabelRightChildBinding)bind(component, view, R.layout.item_template_select_label_right_child);
  }
}
