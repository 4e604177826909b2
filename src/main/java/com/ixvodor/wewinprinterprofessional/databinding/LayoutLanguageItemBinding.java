/*
 * Typed access to the layout_language_item views, plus one bindable variable, a LanguageItemModel.
 * Its setter is abstract so the subclass can mark itself dirty and request a rebind. The static
 * inflate and bind factories pass R.layout.layout_language_item to ViewDataBinding. getItemModel
 * returns whatever the subclass setter last stored.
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
import com.ixvodor.wewinprinterprofessional.activities.language.LanguageItemModel;

public abstract class LayoutLanguageItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView languageName;

  @NonNull
  public final ImageView selectImg;

  /**
   * Written only by the subclass setter. The subclass addresses this variable as id 5 in
   * setVariable and notifyPropertyChanged.
   */
  @Bindable
  protected LanguageItemModel mItemModel;

  protected LayoutLanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView languageName, ImageView selectImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.languageName = languageName;
    this.selectImg = selectImg;
  }

  /**
   * The subclass implementation stores the model, sets dirty bit 0x8, notifies id 5 and requests a
   * rebind. The views change only when that rebind runs.
   */
  public abstract void setItemModel(@Nullable LanguageItemModel itemModel);

  @Nullable
  public LanguageItemModel getItemModel() {
    return mItemModel;
  }

  @NonNull
  public static LayoutLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the inflated root; attachToRoot true adds it to root.
    return ViewDataBinding.<LayoutLanguageItemBinding>inflateInternal(inflater, R.layout.layout_language_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is detached until a container adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the row gets no parent LayoutParams.
    return ViewDataBinding.<LayoutLanguageItemBinding>inflateInternal(inflater, R.layout.layout_language_item, null, false, component);
  }

  public static LayoutLanguageItemBinding bind(@NonNull View view) {
    // Wraps an already-inflated row view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLanguageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for layout_language_item, and the result is cast to this
    // type.
    return (LayoutLanguageItemBinding)bind(component, view, R.layout.layout_language_item);
  }
}
