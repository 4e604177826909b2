/*
 * Exposes the two LinearLayouts of layout_home_index_create_content, horizontal and vertical, as
 * final fields, along with static inflate and bind entry points. Each entry point ends in
 * ViewDataBinding's inflateInternal or bind with this layout's id and casts the result to this
 * type. The concrete subclass supplies the views through the protected constructor.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

/**
 * Data binding base for layout_home_index_create_content: one field per view with an id.
 */
public abstract class LayoutHomeIndexCreateContentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout homeIndexCreateContentHorizontal;

  @NonNull
  public final LinearLayout homeIndexCreateContentVertical;

  /**
   * Parameter order is horizontal, then vertical; the subclass must pass its slots in this order.
   */
  protected LayoutHomeIndexCreateContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout homeIndexCreateContentHorizontal,
      LinearLayout homeIndexCreateContentVertical) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeIndexCreateContentHorizontal = homeIndexCreateContentHorizontal;
    this.homeIndexCreateContentVertical = homeIndexCreateContentVertical;
  }

  @NonNull
  public static LayoutHomeIndexCreateContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload below, but with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeIndexCreateContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or only takes layout
    // parameters from it.
    return ViewDataBinding.<LayoutHomeIndexCreateContentBinding>inflateInternal(inflater, R.layout.layout_home_index_create_content, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeIndexCreateContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeIndexCreateContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached, so the caller adds the root view to a hierarchy.
    return ViewDataBinding.<LayoutHomeIndexCreateContentBinding>inflateInternal(inflater, R.layout.layout_home_index_create_content, null, false, component);
  }

  public static LayoutHomeIndexCreateContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeIndexCreateContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding is built, and the Object component is passed on as is.
    return (LayoutHomeIndexCreateContentBinding)bind(component, view, R.layout.layout_home_index_create_content);
  }
}
