/*
 * Holds typed references to the views of the item_cable_label_selector layout, a more icon, a name
 * text and a size text, together with a CableLabelItemModel. The inflate and bind factories hand
 * off to ViewDataBinding, which builds the concrete subclass for this layout id. That subclass
 * implements setModel and copies the model's values into the views.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.cable.CableLabelItemModel;

public abstract class ItemCableLabelSelectorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cableLabelMore;

  @NonNull
  public final TextView cableLabelName;

  @NonNull
  public final TextView cableLabelSize;

  /**
   * Null until setModel runs; getModel returns it as is.
   */
  @Bindable
  protected CableLabelItemModel mModel;

  protected ItemCableLabelSelectorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cableLabelMore, TextView cableLabelName,
      TextView cableLabelSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cableLabelMore = cableLabelMore;
    this.cableLabelName = cableLabelName;
    this.cableLabelSize = cableLabelSize;
  }

  /**
   * The subclass for this layout records the model and requests a rebind; the views change on the
   * next binding pass.
   */
  public abstract void setModel(@Nullable CableLabelItemModel model);

  @Nullable
  public CableLabelItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemCableLabelSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever default component DataBindingUtil holds, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCableLabelSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding picks the binding class by layout id, so this layout must be a data-binding
    // layout for the cast type to match.
    return ViewDataBinding.<ItemCableLabelSelectorBinding>inflateInternal(inflater, R.layout.item_cable_label_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCableLabelSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCableLabelSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation: the caller must add the returned root view to a container.
    return ViewDataBinding.<ItemCableLabelSelectorBinding>inflateInternal(inflater, R.layout.item_cable_label_selector, null, false, component);
  }

  public static ItemCableLabelSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCableLabelSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from item_cable_label_selector, otherwise the result does not
    // match the cast.
    return (ItemCableLabelSelectorBinding)bind(component, view, R.layout.item_cable_label_selector);
  }
}
