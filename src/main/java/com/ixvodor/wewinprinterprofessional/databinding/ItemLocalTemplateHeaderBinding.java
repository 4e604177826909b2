/*
 * Declares the binding for the item_local_template_header layout: the header's more icon as a
 * public view, and a model slot that subclasses fill. Static factories inflate or bind that
 * layout. Each convenience overload supplies DataBindingUtil's default component to a deprecated
 * overload, which calls ViewDataBinding with the layout id.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexItemModel;

public abstract class ItemLocalTemplateHeaderBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the mapped views; the subclass gives the model's click
   * command to this icon.
   */
  @NonNull
  public final ImageView localTemplateHeaderMoreIcon;

  /**
   * The last model given to setModel; getModel returns it, and null before the first call.
   */
  @Bindable
  protected HomeIndexItemModel mModel;

  protected ItemLocalTemplateHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView localTemplateHeaderMoreIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.localTemplateHeaderMoreIcon = localTemplateHeaderMoreIcon;
  }

  public abstract void setModel(@Nullable HomeIndexItemModel model);

  @Nullable
  public HomeIndexItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemLocalTemplateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is used whenever the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocalTemplateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater uses root for layout params and, when attachToRoot is true, as the parent of
    // the new view.
    return ViewDataBinding.<ItemLocalTemplateHeaderBinding>inflateInternal(inflater, R.layout.item_local_template_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLocalTemplateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocalTemplateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the header detached, for the caller to add.
    return ViewDataBinding.<ItemLocalTemplateHeaderBinding>inflateInternal(inflater, R.layout.item_local_template_header, null, false, component);
  }

  public static ItemLocalTemplateHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLocalTemplateHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on bind returning the binding class that belongs to
    // item_local_template_header.
    return (ItemLocalTemplateHeaderBinding)bind(component, view, R.layout.item_local_template_header);
  }
}
