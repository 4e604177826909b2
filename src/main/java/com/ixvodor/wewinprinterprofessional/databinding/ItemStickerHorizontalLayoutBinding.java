/*
 * Declares the data-binding type for the item_sticker_horizontal_layout row. It exposes the type
 * image view and holds the bindable SettingStickerHorizontalItemModel, which subclasses must store
 * and react to through setItemModel. The static inflate and bind methods go through
 * ViewDataBinding with the layout id. The overloads without a component use DataBindingUtil's
 * default component, and the overloads with a component are marked deprecated.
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
import com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerHorizontalItemModel;

public abstract class ItemStickerHorizontalLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView typeImage;

  /**
   * Written only by the subclass in setItemModel; getItemModel returns it and may be null before a
   * model is set.
   */
  @Bindable
  protected SettingStickerHorizontalItemModel mItemModel;

  protected ItemStickerHorizontalLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView typeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.typeImage = typeImage;
  }

  public abstract void setItemModel(@Nullable SettingStickerHorizontalItemModel itemModel);

  @Nullable
  public SettingStickerHorizontalItemModel getItemModel() {
    return mItemModel;
  }

  @NonNull
  public static ItemStickerHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one; the layout's binding class is
    // chosen when the layout is inflated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStickerHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding; attachToRoot is passed through,
    // unlike the view-binding classes that attach by hand.
    return ViewDataBinding.<ItemStickerHorizontalLayoutBinding>inflateInternal(inflater, R.layout.item_sticker_horizontal_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStickerHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStickerHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root to a view tree
    // itself.
    return ViewDataBinding.<ItemStickerHorizontalLayoutBinding>inflateInternal(inflater, R.layout.item_sticker_horizontal_layout, null, false, component);
  }

  public static ItemStickerHorizontalLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStickerHorizontalLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to come from this layout id; bind is given the id so the matching
    // binding class is created.
    return (ItemStickerHorizontalLayoutBinding)bind(component, view, R.layout.item_sticker_horizontal_layout);
  }
}
