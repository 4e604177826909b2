/*
 * Gives the create header layout typed fields for its icon, its root FrameLayout and a
 * HomeIndexCreateContentView, plus static inflate and bind methods. Inflation goes through
 * inflateInternal with R.layout.layout_home_index_create_header, and binding an existing view goes
 * through ViewDataBinding.bind with the same id. The subclass fills the three final fields through
 * the protected constructor.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.home.view.HomeIndexCreateContentView;

/**
 * Data binding base for layout_home_index_create_header: one field per view with an id.
 */
public abstract class LayoutHomeIndexCreateHeaderBinding extends ViewDataBinding {
  /**
   * Typed as the app's own view class; the subclass fills it by casting slot 2.
   */
  @NonNull
  public final HomeIndexCreateContentView homeIndexCreateHeaderContent;

  @NonNull
  public final ImageView homeIndexCreateHeaderIcon;

  /**
   * The root itself is a public field here, rather than being held privately by the subclass.
   */
  @NonNull
  public final FrameLayout homeIndexCreateHeaderRoot;

  /**
   * Parameters are ordered content, icon, root, and the subclass must pass its slots in that
   * order.
   */
  protected LayoutHomeIndexCreateHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeIndexCreateContentView homeIndexCreateHeaderContent,
      ImageView homeIndexCreateHeaderIcon,
      FrameLayout homeIndexCreateHeaderRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeIndexCreateHeaderContent = homeIndexCreateHeaderContent;
    this.homeIndexCreateHeaderIcon = homeIndexCreateHeaderIcon;
    this.homeIndexCreateHeaderRoot = homeIndexCreateHeaderRoot;
  }

  @NonNull
  public static LayoutHomeIndexCreateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the deprecated overload, which does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeIndexCreateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeIndexCreateHeaderBinding>inflateInternal(inflater, R.layout.layout_home_index_create_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeIndexCreateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached through the component overload below, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeIndexCreateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeIndexCreateHeaderBinding>inflateInternal(inflater, R.layout.layout_home_index_create_header, null, false, component);
  }

  public static LayoutHomeIndexCreateHeaderBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeIndexCreateHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type follows from passing this layout's id.
    return (LayoutHomeIndexCreateHeaderBinding)bind(component, view, R.layout.layout_home_index_create_header);
  }
}
