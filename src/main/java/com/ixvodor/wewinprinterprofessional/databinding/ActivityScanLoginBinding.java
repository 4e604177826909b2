/*
 * Holds typed references to the nine id'd views of the activity_scan_login layout, among them a
 * SurfaceView and a ScanResultView. It declares no variable, so it carries only views and the
 * static inflate and bind entry points. All of these pass through ViewDataBinding with
 * R.layout.activity_scan_login. Callers use the public final fields after one of those methods
 * returns.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.hwscan.ScanResultView;

public abstract class ActivityScanLoginBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rim;

  @NonNull
  public final ImageView scanLoginBackIcon;

  /**
   * The layout's root FrameLayout, which sits in bindings slot 0 in the subclass.
   */
  @NonNull
  public final FrameLayout scanLoginContent;

  @NonNull
  public final ImageView scanLoginLightIcon;

  @NonNull
  public final RelativeLayout scanLoginLightLayout;

  @NonNull
  public final TextView scanLoginLightText;

  @NonNull
  public final TextView scanLoginTipsText;

  @NonNull
  public final ScanResultView scanResultView;

  @NonNull
  public final SurfaceView surfaceView;

  /**
   * Parameters arrive in field order; _localFieldCount is how many observables the subclass
   * watches, which is zero for ActivityScanLoginBindingImpl.
   */
  protected ActivityScanLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rim, ImageView scanLoginBackIcon, FrameLayout scanLoginContent,
      ImageView scanLoginLightIcon, RelativeLayout scanLoginLightLayout,
      TextView scanLoginLightText, TextView scanLoginTipsText, ScanResultView scanResultView,
      SurfaceView surfaceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rim = rim;
    this.scanLoginBackIcon = scanLoginBackIcon;
    this.scanLoginContent = scanLoginContent;
    this.scanLoginLightIcon = scanLoginLightIcon;
    this.scanLoginLightLayout = scanLoginLightLayout;
    this.scanLoginLightText = scanLoginLightText;
    this.scanLoginTipsText = scanLoginTipsText;
    this.scanResultView = scanResultView;
    this.surfaceView = surfaceView;
  }

  @NonNull
  public static ActivityScanLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<ActivityScanLoginBinding>inflateInternal(inflater, R.layout.activity_scan_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<ActivityScanLoginBinding>inflateInternal(inflater, R.layout.activity_scan_login, null, false, component);
  }

  @NonNull
  public static ActivityScanLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_scan_login, since bind maps its children
    // using this layout's ids and tags.
    return (ActivityScanLoginBinding)bind(component, view, R.layout.activity_scan_login);
  }
}
