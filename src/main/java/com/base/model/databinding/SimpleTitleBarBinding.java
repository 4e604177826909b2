/*
 * Declares the data-binding class for the simple_title_bar layout, holding nine child views as
 * final fields assigned once in the constructor. The class is abstract. Its static inflate and
 * bind overloads pass the layout id to ViewDataBinding, which produces the instance returned.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones that take a component.
 */
package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.model.R;

public abstract class SimpleTitleBarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fralaySimpleTitleBarCenter;

  @NonNull
  public final FrameLayout fralaySimpleTitleBarLeft;

  @NonNull
  public final FrameLayout fralaySimpleTitleBarRight;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final RelativeLayout rellaySimpleTitleBarBackground;

  @NonNull
  public final ImageView tvSimpleTitleBarLeftText;

  @NonNull
  public final TextView tvSimpleTitleBarRightText;

  @NonNull
  public final TextView tvSimpleTitleBarTitle;

  @NonNull
  public final View vSimpleTitleBarShadow;

  /**
   * Protected; the binding component, root view and local field count go straight to
   * ViewDataBinding before the views are stored.
   */
  protected SimpleTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fralaySimpleTitleBarCenter, FrameLayout fralaySimpleTitleBarLeft,
      FrameLayout fralaySimpleTitleBarRight, ImageView imageTop,
      RelativeLayout rellaySimpleTitleBarBackground, ImageView tvSimpleTitleBarLeftText,
      TextView tvSimpleTitleBarRightText, TextView tvSimpleTitleBarTitle,
      View vSimpleTitleBarShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fralaySimpleTitleBarCenter = fralaySimpleTitleBarCenter;
    this.fralaySimpleTitleBarLeft = fralaySimpleTitleBarLeft;
    this.fralaySimpleTitleBarRight = fralaySimpleTitleBarRight;
    this.imageTop = imageTop;
    this.rellaySimpleTitleBarBackground = rellaySimpleTitleBarBackground;
    this.tvSimpleTitleBarLeftText = tvSimpleTitleBarLeftText;
    this.tvSimpleTitleBarRightText = tvSimpleTitleBarRightText;
    this.tvSimpleTitleBarTitle = tvSimpleTitleBarTitle;
    this.vSimpleTitleBarShadow = vSimpleTitleBarShadow;
  }

  @NonNull
  public static SimpleTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, so callers only choose the parent and
    // whether to attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates simple_title_bar and returns the binding for it. root and
    // attachToRoot keep LayoutInflater's meaning, so a non-null root with false only supplies
    // layout params.
    return ViewDataBinding.<SimpleTitleBarBinding>inflateInternal(inflater, R.layout.simple_title_bar, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the root gets no layout params from a container.
    return ViewDataBinding.<SimpleTitleBarBinding>inflateInternal(inflater, R.layout.simple_title_bar, null, false, component);
  }

  public static SimpleTitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // This call goes to ViewDataBinding's protected static bind, which looks up the binding for
    // the view under the simple_title_bar layout id. The result is then cast to this type.
    return (SimpleTitleBarBinding)bind(component, view, R.layout.simple_title_bar);
  }
}
