/*
 * Holds the two views of the item_rect_spinner layout that carry ids, an ImageView and a
 * RelativeLayout, as public final fields, and it declares no bindable variable. Each static
 * inflate or bind overload resolves to ViewDataBinding's inflateInternal or bind with
 * R.layout.item_rect_spinner, and the overloads without a component pass DataBindingUtil's default
 * component.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public abstract class ItemRectSpinnerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemRectSpinnerIv;

  @NonNull
  public final RelativeLayout itemRectSpinnerRl;

  /**
   * Both views come from the concrete binding's mapped view array, and the field count is the
   * number of observable slots passed on to ViewDataBinding.
   */
  protected ItemRectSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemRectSpinnerIv, RelativeLayout itemRectSpinnerRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRectSpinnerIv = itemRectSpinnerIv;
    this.itemRectSpinnerRl = itemRectSpinnerRl;
  }

  @NonNull
  public static ItemRectSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRectSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's root and attachToRoot decide whether the inflated row is added to the parent
    // right away.
    return ViewDataBinding.<ItemRectSpinnerBinding>inflateInternal(inflater, R.layout.item_rect_spinner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRectSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRectSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root view has not been added anywhere
    // and the caller must attach it.
    return ViewDataBinding.<ItemRectSpinnerBinding>inflateInternal(inflater, R.layout.item_rect_spinner, null, false, component);
  }

  public static ItemRectSpinnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRectSpinnerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from item_rect_spinner, since bind selects the
    // binding by that layout id.
    return (ItemRectSpinnerBinding)bind(component, view, R.layout.item_rect_spinner);
  }
}
