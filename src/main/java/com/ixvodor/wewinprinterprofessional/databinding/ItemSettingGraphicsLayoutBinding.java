/*
 * Declares the binding for the graphics settings item: an ImageView field plus a bindable
 * SettingGraphicsItemModel. The model's setter is left to the concrete subclass, which pushes
 * model values into the views. Every static inflate and bind overload delegates to the
 * ViewDataBinding helpers with this layout, and the non-deprecated ones fill in the default
 * binding component. Code that holds this type therefore never needs the subclass.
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
import com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingGraphicsItemModel;

public abstract class ItemSettingGraphicsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView graphicImage;

  /**
   * Holds the last model given to setItemModel. getItemModel returns it as is, and it is null
   * until a model is set.
   */
  @Bindable
  protected SettingGraphicsItemModel mItemModel;

  /**
   * _localFieldCount sizes the observer slots the subclass uses to watch the model's observable
   * fields.
   */
  protected ItemSettingGraphicsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView graphicImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.graphicImage = graphicImage;
  }

  public abstract void setItemModel(@Nullable SettingGraphicsItemModel itemModel);

  @Nullable
  public SettingGraphicsItemModel getItemModel() {
    return mItemModel;
  }

  @NonNull
  public static ItemSettingGraphicsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingGraphicsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path for this type reaches this call or the one below, both naming the same
    // layout resource.
    return ViewDataBinding.<ItemSettingGraphicsLayoutBinding>inflateInternal(inflater, R.layout.item_setting_graphics_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSettingGraphicsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingGraphicsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSettingGraphicsLayoutBinding>inflateInternal(inflater, R.layout.item_setting_graphics_layout, null, false, component);
  }

  @NonNull
  public static ItemSettingGraphicsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingGraphicsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (ItemSettingGraphicsLayoutBinding)bind(component, view, R.layout.item_setting_graphics_layout);
  }
}
