/*
 * Declares the typed binding for a batch-template list item: the size text view plus a bindable
 * BatchDelTemplateChildViewModel, with setModel left to a subclass that pushes model changes into
 * the views. The static inflate and bind helpers all funnel into the variants that take a
 * component, using DataBindingUtil's default component when none is given. Those variants let the
 * data binding library create the concrete binding for the item_batch_template_child layout.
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
import com.ixvodor.wewinprinterprofessional.activities.template.batch.BatchDelTemplateChildViewModel;

public abstract class ItemBatchTemplateChildBinding extends ViewDataBinding {
  @NonNull
  public final TextView batchTemplateChildSize;

  /**
   * Holds the model last passed to setModel. getModel returns it unchanged, and it is null until a
   * model is set.
   */
  @Bindable
  protected BatchDelTemplateChildViewModel mModel;

  protected ItemBatchTemplateChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView batchTemplateChildSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batchTemplateChildSize = batchTemplateChildSize;
  }

  public abstract void setModel(@Nullable BatchDelTemplateChildViewModel model);

  @Nullable
  public BatchDelTemplateChildViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemBatchTemplateChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBatchTemplateChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root, if given, only
    // supplies layout params.
    return ViewDataBinding.<ItemBatchTemplateChildBinding>inflateInternal(inflater, R.layout.item_batch_template_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBatchTemplateChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBatchTemplateChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBatchTemplateChildBinding>inflateInternal(inflater, R.layout.item_batch_template_child, null, false, component);
  }

  @NonNull
  public static ItemBatchTemplateChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBatchTemplateChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_batch_template_child inflation.
    return (ItemBatchTemplateChildBinding)bind(component, view, R.layout.item_batch_template_child);
  }
}
