/*
 * Declares the typed binding for the item_local_template layout. It holds final references to the
 * six views the layout exposes and to the HomeIndexItemModel variable. The concrete subclass
 * implements setModel and the view updates. The static inflate and bind methods create or attach a
 * binding and return it as this type. The overloads without a component pass DataBindingUtil's
 * default component on to the deprecated ones.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexItemModel;
import com.ixvodor.wewinprinterprofessional.view.IconTextView;

public abstract class ItemLocalTemplateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemLocalTemplateIcon;

  @NonNull
  public final FrameLayout itemLocalTemplateIconLayout;

  @NonNull
  public final IconTextView itemLocalTemplateName;

  @NonNull
  public final TextView itemLocalTemplateSize;

  @NonNull
  public final ImageView itemLocalTemplateUnsaved;

  @NonNull
  public final ImageView itemRecordMoreIcon;

  @Bindable
  protected HomeIndexItemModel mModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The view arguments
   * come from the subclass's bindings array and are stored unchanged.
   */
  protected ItemLocalTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemLocalTemplateIcon, FrameLayout itemLocalTemplateIconLayout,
      IconTextView itemLocalTemplateName, TextView itemLocalTemplateSize,
      ImageView itemLocalTemplateUnsaved, ImageView itemRecordMoreIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLocalTemplateIcon = itemLocalTemplateIcon;
    this.itemLocalTemplateIconLayout = itemLocalTemplateIconLayout;
    this.itemLocalTemplateName = itemLocalTemplateName;
    this.itemLocalTemplateSize = itemLocalTemplateSize;
    this.itemLocalTemplateUnsaved = itemLocalTemplateUnsaved;
    this.itemRecordMoreIcon = itemRecordMoreIcon;
  }

  /**
   * Abstract because the subclass must also mark the binding dirty and request a rebind when the
   * model is set.
   */
  public abstract void setModel(@Nullable HomeIndexItemModel model);

  @Nullable
  public HomeIndexItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemLocalTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocalTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout with root as parent; the view is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemLocalTemplateBinding>inflateInternal(inflater, R.layout.item_local_template, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLocalTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocalTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the row is inflated with no parent, so no parent
    // layout params are applied.
    return ViewDataBinding.<ItemLocalTemplateBinding>inflateInternal(inflater, R.layout.item_local_template, null, false, component);
  }

  public static ItemLocalTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLocalTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from the layout id given here.
    return (ItemLocalTemplateBinding)bind(component, view, R.layout.item_local_template);
  }
}
