/*
 * Declares the typed view fields and the bindable model slot for the home quick-actions row, and
 * leaves setModel to a subclass that turns the model into click handlers. Every static inflate and
 * bind overload resolves to the data binding library's inflateInternal or bind with this row's
 * layout resource. When the caller gives no component, the default component is supplied.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexItemModel;

public abstract class ItemHomeIndexQuickActionsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView homeIndexAiCameraPrintIcon;

  @NonNull
  public final RelativeLayout homeIndexAiCameraPrintLayout;

  @NonNull
  public final ImageView homeIndexCableIcon;

  @NonNull
  public final ImageView homeIndexIndustryTemplateIcon;

  @NonNull
  public final RelativeLayout homeIndexIndustryTemplateLayout;

  /**
   * Holds the value last passed to setModel. It stays null until a model is set, and getModel
   * simply returns it.
   */
  @Bindable
  protected HomeIndexItemModel mModel;

  /**
   * The three leading arguments go straight to ViewDataBinding. _localFieldCount is the number of
   * observable fields the binding watches, and the subclass passes 0.
   */
  protected ItemHomeIndexQuickActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView homeIndexAiCameraPrintIcon, RelativeLayout homeIndexAiCameraPrintLayout,
      ImageView homeIndexCableIcon, ImageView homeIndexIndustryTemplateIcon,
      RelativeLayout homeIndexIndustryTemplateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeIndexAiCameraPrintIcon = homeIndexAiCameraPrintIcon;
    this.homeIndexAiCameraPrintLayout = homeIndexAiCameraPrintLayout;
    this.homeIndexCableIcon = homeIndexCableIcon;
    this.homeIndexIndustryTemplateIcon = homeIndexIndustryTemplateIcon;
    this.homeIndexIndustryTemplateLayout = homeIndexIndustryTemplateLayout;
  }

  /**
   * The subclass in this document stores the model, marks it dirty and requests a rebind rather
   * than updating views at once.
   */
  public abstract void setModel(@Nullable HomeIndexItemModel model);

  @Nullable
  public HomeIndexItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemHomeIndexQuickActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component here, so this overload behaves like the deprecated one called
    // with that value.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeIndexQuickActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeIndexQuickActionsBinding>inflateInternal(inflater, R.layout.item_home_index_quick_actions, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeIndexQuickActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same substitution of the default component for the detached overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeIndexQuickActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach mean the row comes back detached and without parent layout
    // params.
    return ViewDataBinding.<ItemHomeIndexQuickActionsBinding>inflateInternal(inflater, R.layout.item_home_index_quick_actions, null, false, component);
  }

  public static ItemHomeIndexQuickActionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeIndexQuickActionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding that the library resolves for a view already inflated from this layout,
    // cast to this abstract type.
    return (ItemHomeIndexQuickActionsBinding)bind(component, view, R.layout.item_home_index_quick_actions);
  }
}
