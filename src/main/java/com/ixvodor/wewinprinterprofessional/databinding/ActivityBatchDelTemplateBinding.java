/*
 * Gives the batch template deletion screen typed access to three views and two bindable variables:
 * a `BatchTemplateViewModel` and a `JingTemplateChildAdapter`. The inflate and bind overloads all
 * pass `R.layout.activity_batch_del_template` to `ViewDataBinding` helpers, filling in the default
 * component when none is given. `setModel` and `setAdapter` are abstract, so a concrete subclass
 * stores the values in `mModel` and `mAdapter`. The getters read those same protected fields back,
 * so they return null until a setter has run.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateChildAdapter;
import com.ixvodor.wewinprinterprofessional.activities.template.batch.BatchTemplateViewModel;

public abstract class ActivityBatchDelTemplateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView batchDelAllIcon;

  @NonNull
  public final RelativeLayout batchDelAllLayout;

  @NonNull
  public final FrameLayout batchDelListLayout;

  @Bindable
  protected BatchTemplateViewModel mModel;

  /**
   * Holds whatever was last passed to `setAdapter`, null beforehand; `getAdapter` reads it back
   * unchanged.
   */
  @Bindable
  protected JingTemplateChildAdapter mAdapter;

  /**
   * Protected; the subclass passes the three views in the same order as the fields they fill.
   */
  protected ActivityBatchDelTemplateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView batchDelAllIcon, RelativeLayout batchDelAllLayout,
      FrameLayout batchDelListLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batchDelAllIcon = batchDelAllIcon;
    this.batchDelAllLayout = batchDelAllLayout;
    this.batchDelListLayout = batchDelListLayout;
  }

  /**
   * Accepts null, which clears the model the layout reads from.
   */
  public abstract void setModel(@Nullable BatchTemplateViewModel model);

  @Nullable
  public BatchTemplateViewModel getModel() {
    return mModel;
  }

  /**
   * Abstract like `setModel`, so where the adapter is stored and when views update depends on the
   * subclass.
   */
  public abstract void setAdapter(@Nullable JingTemplateChildAdapter adapter);

  @Nullable
  public JingTemplateChildAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityBatchDelTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatchDelTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, and returns the subclass instance for this
    // layout.
    return ViewDataBinding.<ActivityBatchDelTemplateBinding>inflateInternal(inflater, R.layout.activity_batch_del_template, null, false, component);
  }

  @NonNull
  public static ActivityBatchDelTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatchDelTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityBatchDelTemplateBinding>inflateInternal(inflater, R.layout.activity_batch_del_template, parent, attachToParent, component);
  }

  public static ActivityBatchDelTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBatchDelTemplateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general `ViewDataBinding` that the inherited `bind` helper returns for
    // this layout id.
    return (ActivityBatchDelTemplateBinding)bind(component, view, R.layout.activity_batch_del_template);
  }
}
