/*
 * Holds the view fields and bindable model for the item_font_child layout, a frame container with
 * an image view. It also provides the static entry points that inflate or bind that layout. The
 * concrete setModel is left to a generated subclass, which the inflate and bind calls return for
 * this layout.
 */
package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.model.R;
import com.base.model.tools.font.viewmodel.FontItemChildViewModel;

public abstract class ItemFontChildBinding extends ViewDataBinding {
  public final FrameLayout itemFontChildContent;

  public final ImageView itemFontChildIv;

  @Bindable
  protected FontItemChildViewModel mModel;

  protected ItemFontChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout itemFontChildContent, ImageView itemFontChildIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemFontChildContent = itemFontChildContent;
    this.itemFontChildIv = itemFontChildIv;
  }

  public abstract void setModel(@Nullable FontItemChildViewModel model);

  @Nullable
  public FontItemChildViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemFontChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers do not have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFontChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_font_child and binds it; with attachToRoot false, root only supplies
    // the layout parameters.
    return ViewDataBinding.<ItemFontChildBinding>inflateInternal(inflater, R.layout.item_font_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFontChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFontChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is inflated without parent layout parameters and is left
    // unattached.
    return ViewDataBinding.<ItemFontChildBinding>inflateInternal(inflater, R.layout.item_font_child, null, false, component);
  }

  @NonNull
  public static ItemFontChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFontChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_font_child; the result is cast to this type.
    return (ItemFontChildBinding)bind(component, view, R.layout.item_font_child);
  }
}
