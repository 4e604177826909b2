/*
 * Declares the data-binding contract for setting_sticker_layout: six view fields set once in the
 * constructor, plus three bindable variables, a horizontal adapter, a pager adapter and a view
 * model. Their setters are abstract and implemented by the concrete subclass, which writes the
 * protected fields that the getters here read back. Every static inflate and bind method ends in
 * ViewDataBinding and passes this layout's id along with either the caller's component or
 * DataBindingUtil's default component. The overloads that take an explicit component are marked
 * deprecated.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerHorizontalAdapter;
import com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerViewModel;
import com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerViewPagerAdapter;

public abstract class SettingStickerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout confirm;

  @NonNull
  public final ImageView imageRecent;

  @NonNull
  public final RecyclerView layoutType;

  @NonNull
  public final ViewPager layoutViewPager;

  @NonNull
  public final LinearLayout stickerLayout;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * The three variables are protected so the subclass setters can store them and the getters below
   * can return them; each stays null until its setter is called.
   */
  @Bindable
  protected SettingStickerHorizontalAdapter mAdapter;

  @Bindable
  protected SettingStickerViewPagerAdapter mPagerAdapter;

  @Bindable
  protected SettingStickerViewModel mViewModel;

  /**
   * The first three arguments go straight to ViewDataBinding, and the six views arrive already
   * resolved, so this constructor does no lookups of its own.
   */
  protected SettingStickerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout confirm, ImageView imageRecent, RecyclerView layoutType,
      ViewPager layoutViewPager, LinearLayout stickerLayout, RelativeLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.imageRecent = imageRecent;
    this.layoutType = layoutType;
    this.layoutViewPager = layoutViewPager;
    this.stickerLayout = stickerLayout;
    this.titleBar = titleBar;
  }

  /**
   * The subclass implements this by storing the value, marking the binding dirty and scheduling a
   * rebind, so a getter called right after returns the new value even before the views have been
   * updated.
   */
  public abstract void setAdapter(@Nullable SettingStickerHorizontalAdapter adapter);

  @Nullable
  public SettingStickerHorizontalAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setPagerAdapter(@Nullable SettingStickerViewPagerAdapter pagerAdapter);

  @Nullable
  public SettingStickerViewPagerAdapter getPagerAdapter() {
    return mPagerAdapter;
  }

  public abstract void setViewModel(@Nullable SettingStickerViewModel viewModel);

  @Nullable
  public SettingStickerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SettingStickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read at call time, so a default set through DataBindingUtil before
    // inflation is the one that gets used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingStickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout into root, attaches it if attachToRoot is true, and
    // returns the binding tied to the layout id, typed by the explicit type argument.
    return ViewDataBinding.<SettingStickerLayoutBinding>inflateInternal(inflater, R.layout.setting_sticker_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SettingStickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingStickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller is responsible for adding the root
    // view to a container.
    return ViewDataBinding.<SettingStickerLayoutBinding>inflateInternal(inflater, R.layout.setting_sticker_layout, null, false, component);
  }

  public static SettingStickerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingStickerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for setting_sticker_layout is a
    // SettingStickerLayoutBinding, so view must be the root of that layout.
    return (SettingStickerLayoutBinding)bind(component, view, R.layout.setting_sticker_layout);
  }
}
