/*
 * Declares the binding type for the item_sticker_page_layout layout. It exposes the messageTips
 * view and two bindable variables, a page item model and an item adapter. Each inflate or bind
 * overload without a component forwards to its counterpart with DataBindingUtil's default
 * component, which passes this layout's id on to ViewDataBinding. Both setters are abstract; each
 * getter returns whatever the subclass stored, which is null until it is set.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerPageItemAdapter;
import com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerPageItemModel;

public abstract class ItemStickerPageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout messageTips;

  /**
   * Set by setPagerModel in the subclass; executeBindings reads it once per pass.
   */
  @Bindable
  protected SettingStickerPageItemModel mPagerModel;

  /**
   * Set by setAdapter in the subclass and handed to the RecyclerView adapter binding.
   */
  @Bindable
  protected SettingStickerPageItemAdapter mAdapter;

  protected ItemStickerPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout messageTips) {
    // _localFieldCount is the number of observer slots the subclass uses for the model's
    // observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.messageTips = messageTips;
  }

  public abstract void setPagerModel(@Nullable SettingStickerPageItemModel pagerModel);

  @Nullable
  public SettingStickerPageItemModel getPagerModel() {
    return mPagerModel;
  }

  public abstract void setAdapter(@Nullable SettingStickerPageItemAdapter adapter);

  @Nullable
  public SettingStickerPageItemAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemStickerPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStickerPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true, and returns the binding
    // attached to the new view.
    return ViewDataBinding.<ItemStickerPageLayoutBinding>inflateInternal(inflater, R.layout.item_sticker_page_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStickerPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStickerPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so parent layout params are not applied.
    return ViewDataBinding.<ItemStickerPageLayoutBinding>inflateInternal(inflater, R.layout.item_sticker_page_layout, null, false, component);
  }

  public static ItemStickerPageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStickerPageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view; the cast holds only for a view inflated from
    // item_sticker_page_layout.
    return (ItemStickerPageLayoutBinding)bind(component, view, R.layout.item_sticker_page_layout);
  }
}
