/*
 * Declares the typed binding for the item_local_template_bottom layout. It exposes no views by id
 * and holds only a HomeIndexItemModel variable, whose setModel a subclass must implement. The
 * static inflate and bind methods build or attach a binding for that layout. The overloads without
 * a component pass DataBindingUtil's default component on to the deprecated ones.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexItemModel;

public abstract class ItemLocalTemplateBottomBinding extends ViewDataBinding {
  @Bindable
  protected HomeIndexItemModel mModel;

  /**
   * Only the local field count is passed up, since there are no view fields to store.
   */
  protected ItemLocalTemplateBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable HomeIndexItemModel model);

  @Nullable
  public HomeIndexItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemLocalTemplateBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocalTemplateBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The row is added to root only when attachToRoot is true.
    return ViewDataBinding.<ItemLocalTemplateBottomBinding>inflateInternal(inflater, R.layout.item_local_template_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLocalTemplateBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocalTemplateBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ItemLocalTemplateBottomBinding>inflateInternal(inflater, R.layout.item_local_template_bottom, null, false, component);
  }

  public static ItemLocalTemplateBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLocalTemplateBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from item_local_template_bottom.
    return (ItemLocalTemplateBottomBinding)bind(component, view, R.layout.item_local_template_bottom);
  }
}
