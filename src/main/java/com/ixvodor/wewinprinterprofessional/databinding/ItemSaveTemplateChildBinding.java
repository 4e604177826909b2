/*
 * Ties the item_save_template_child layout to a TemplateChildViewModel that is kept in the
 * bindable field mModel. The public size TextView is exposed to callers, and the concrete binding
 * also writes the label size into it. setModel is abstract, so the concrete binding stores the
 * model and schedules a rebind, while getModel only returns it. The static inflate and bind
 * overloads all resolve to ViewDataBinding with R.layout.item_save_template_child, and the
 * overloads without a component pass DataBindingUtil's default component.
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
import com.ixvodor.wewinprinterprofessional.activities.template.tab.TemplateChildViewModel;

public abstract class ItemSaveTemplateChildBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemSaveTemplateChildSize;

  @Bindable
  protected TemplateChildViewModel mModel;

  /**
   * The size TextView is taken from slot 2 of the mapped view array by the subclass and passed in
   * here.
   */
  protected ItemSaveTemplateChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemSaveTemplateChildSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSaveTemplateChildSize = itemSaveTemplateChildSize;
  }

  /**
   * Implementations mark the model dirty and request a rebind, so the views follow the new model
   * without further calls.
   */
  public abstract void setModel(@Nullable TemplateChildViewModel model);

  @Nullable
  public TemplateChildViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemSaveTemplateChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSaveTemplateChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The arguments are passed straight through, so attaching follows the caller's root and
    // attachToRoot.
    return ViewDataBinding.<ItemSaveTemplateChildBinding>inflateInternal(inflater, R.layout.item_save_template_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSaveTemplateChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSaveTemplateChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller adds the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<ItemSaveTemplateChildBinding>inflateInternal(inflater, R.layout.item_save_template_child, null, false, component);
  }

  public static ItemSaveTemplateChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSaveTemplateChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_save_template_child, because bind picks
    // the binding by that layout id.
    return (ItemSaveTemplateChildBinding)bind(component, view, R.layout.item_save_template_child);
  }
}
