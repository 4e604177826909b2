/*
 * Declares the binding type for the item_sticker_page_child_layout layout. It exposes three views
 * from that layout (the image, the manage button and the progress bar) and one bindable
 * SettingStickerPagerChildItemModel. Each inflate or bind overload without a component forwards to
 * its counterpart with DataBindingUtil's default component. Those counterparts hand the layout id
 * to ViewDataBinding. setChildModel is abstract, so the concrete subclass decides which views are
 * marked for rebinding when the model changes.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerPagerChildItemModel;

public abstract class ItemStickerPageChildLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView graphicImage;

  @NonNull
  public final ImageView graphicManageButton;

  @NonNull
  public final ProgressBar loadingProgressBar;

  /**
   * Written by the subclass's setChildModel; null until a model is set, and getChildModel returns
   * it unchanged.
   */
  @Bindable
  protected SettingStickerPagerChildItemModel mChildModel;

  protected ItemStickerPageChildLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView graphicImage, ImageView graphicManageButton,
      ProgressBar loadingProgressBar) {
    // _localFieldCount is the number of observer slots the subclass registers observables in; the
    // base sizes its listener storage from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.graphicImage = graphicImage;
    this.graphicManageButton = graphicManageButton;
    this.loadingProgressBar = loadingProgressBar;
  }

  public abstract void setChildModel(@Nullable SettingStickerPagerChildItemModel childModel);

  @Nullable
  public SettingStickerPagerChildItemModel getChildModel() {
    return mChildModel;
  }

  @NonNull
  public static ItemStickerPageChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStickerPageChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaching it to root only when attachToRoot is true,
    // and returns the binding attached to the new view.
    return ViewDataBinding.<ItemStickerPageChildLayoutBinding>inflateInternal(inflater, R.layout.item_sticker_page_child_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStickerPageChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStickerPageChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the inflated view has no parent, so no parent layout
    // params are applied to it.
    return ViewDataBinding.<ItemStickerPageChildLayoutBinding>inflateInternal(inflater, R.layout.item_sticker_page_child_layout, null, false, component);
  }

  public static ItemStickerPageChildLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStickerPageChildLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view instead of inflating; the cast holds only if the view was
    // inflated from item_sticker_page_child_layout.
    return (ItemStickerPageChildLayoutBinding)bind(component, view, R.layout.item_sticker_page_child_layout);
  }
}
