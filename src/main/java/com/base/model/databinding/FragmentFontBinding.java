package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.base.model.R;
import com.base.model.tools.font.FontAdapter;
import com.base.model.tools.font.FontViewPagerAdapter;
import com.base.model.tools.font.viewmodel.FontViewModel;
import com.base.model.view.NoScrollViewPager;

/**
 * Binding for R.layout.fragment_font. It exposes a RecyclerView and a NoScrollViewPager, plus
 * three bindable variables: adapter, pagerAdapter and model.
 */
public abstract class FragmentFontBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fragmentFontTypeLayout;

  @NonNull
  public final NoScrollViewPager fragmentFontViewPager;

  /**
   * These fields are read directly by the getters below. They stay null until the matching setter
   * stores a value.
   */
  @Bindable
  protected FontAdapter mAdapter;

  @Bindable
  protected FontViewPagerAdapter mPagerAdapter;

  @Bindable
  protected FontViewModel mModel;

  protected FragmentFontBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fragmentFontTypeLayout, NoScrollViewPager fragmentFontViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentFontTypeLayout = fragmentFontTypeLayout;
    this.fragmentFontViewPager = fragmentFontViewPager;
  }

  /**
   * Takes null, and the getter then returns null as well.
   */
  public abstract void setAdapter(@Nullable FontAdapter adapter);

  /**
   * Returns the last value stored for the adapter variable, which may be null.
   */
  @Nullable
  public FontAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Takes null, and getPagerAdapter then yields null.
   */
  public abstract void setPagerAdapter(@Nullable FontViewPagerAdapter pagerAdapter);

  @Nullable
  public FontViewPagerAdapter getPagerAdapter() {
    return mPagerAdapter;
  }

  /**
   * Takes null, and getModel then returns null.
   */
  public abstract void setModel(@Nullable FontViewModel model);

  @Nullable
  public FontViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component applies, so adapters registered through DataBindingUtil are used
    // during binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is intended to be used by
   * Data Binding generated code only. Programmatically, use {@link
   * #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static FragmentFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the view stays detached
    // from it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_font, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is intended to be used by
   * Data Binding generated code only. Programmatically, use {@link #inflate(LayoutInflater)}
   * instead.
   */
  @NonNull
  @Deprecated
  public static FragmentFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout_* attributes on the layout's root element are not resolved
    // against a container.
    return ViewDataBinding.<FragmentFontBinding>inflateInternal(inflater, R.layout.fragment_font, null, false, component);
  }

  public static FragmentFontBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is intended to be used by
   * Data Binding generated code only. Programmatically, use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentFontBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_font for this cast to hold.
    return (FragmentFontBinding)bind(component, view, R.layout.fragment_font);
  }
}
