/*
 * Holds typed references to the no-login state layout: a login button, a description, a title and
 * their LinearLayout container. It declares no bindable variables, so callers only inflate or bind
 * it and then use the view fields. The factories pass layout_no_login_state to the data binding
 * library, which creates the concrete instance.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public abstract class LayoutNoLoginStateBinding extends ViewDataBinding {
  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final TextView loginDesc;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final LinearLayout noLoginContent;

  /**
   * Each view argument is stored in its same-named field; _localFieldCount is forwarded to the
   * library.
   */
  protected LayoutNoLoginStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loginBtn, TextView loginDesc, TextView loginTitle, LinearLayout noLoginContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginBtn = loginBtn;
    this.loginDesc = loginDesc;
    this.loginTitle = loginTitle;
    this.noLoginContent = noLoginContent;
  }

  /**
   * Uses the default component; the view is added to root only when attachToRoot is true.
   */
  @NonNull
  public static LayoutNoLoginStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNoLoginStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNoLoginStateBinding>inflateInternal(inflater, R.layout.layout_no_login_state, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, so the caller must attach getRoot().
   */
  @NonNull
  public static LayoutNoLoginStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNoLoginStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutNoLoginStateBinding>inflateInternal(inflater, R.layout.layout_no_login_state, null, false, component);
  }

  /**
   * Binds an existing view of this layout rather than inflating a new one. The cast in the
   * overload below relies on the library choosing the class by layout id.
   */
  public static LayoutNoLoginStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNoLoginStateBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutNoLoginStateBinding)bind(component, view, R.layout.layout_no_login_state);
  }
}
