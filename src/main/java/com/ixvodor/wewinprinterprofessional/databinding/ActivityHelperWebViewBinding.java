/*
 * Binds the activity_helper_web_view layout to typed references for its eight views: an
 * AgentWebView, a ConstraintLayout panel, an image, two texts, a button, a feedback frame and the
 * root frame. It declares no data-binding variables, so callers use it only to reach those views.
 * The static inflate and bind methods create or attach an instance for this layout and supply the
 * default binding component when none is given.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.just.agentweb.AgentWebView;
import com.ixvodor.wewinprinterprofessional.R;

public abstract class ActivityHelperWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final FrameLayout layoutFeedback;

  @NonNull
  public final AgentWebView layoutWebView;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final ConstraintLayout noNetworkTips;

  @NonNull
  public final Button refreshNetworkBtn;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  /**
   * Views are received in field order, already cast from the mapped layout array, and stored once;
   * the fields are final, so they cannot be replaced later.
   */
  protected ActivityHelperWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView4, FrameLayout layoutFeedback, AgentWebView layoutWebView, FrameLayout main,
      ConstraintLayout noNetworkTips, Button refreshNetworkBtn, TextView textView13,
      TextView textView14) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView4 = imageView4;
    this.layoutFeedback = layoutFeedback;
    this.layoutWebView = layoutWebView;
    this.main = main;
    this.noNetworkTips = noNetworkTips;
    this.refreshNetworkBtn = refreshNetworkBtn;
    this.textView13 = textView13;
    this.textView14 = textView14;
  }

  @NonNull
  public static ActivityHelperWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, so this overload needs no custom component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelperWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned tree stays
    // detached.
    return ViewDataBinding.<ActivityHelperWebViewBinding>inflateInternal(inflater, R.layout.activity_helper_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHelperWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelperWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root view gets no parent layout parameters.
    return ViewDataBinding.<ActivityHelperWebViewBinding>inflateInternal(inflater, R.layout.activity_helper_web_view, null, false, component);
  }

  public static ActivityHelperWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHelperWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_helper_web_view layout.
    return (ActivityHelperWebViewBinding)bind(component, view, R.layout.activity_helper_web_view);
  }
}
