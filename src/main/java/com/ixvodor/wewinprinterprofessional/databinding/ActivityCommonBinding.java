/*
 * Abstract data-binding class for the activity_common layout that keeps final references to its
 * six child views: a back button, an image view, a frame, a light check box, a scan result view
 * and a surface view. Every static factory ends in a ViewDataBinding library call for
 * R.layout.activity_common, either inflateInternal or bind, and that call builds the concrete
 * subclass. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.hwscan.ScanResultView;

public abstract class ActivityCommonBinding extends ViewDataBinding {
  @NonNull
  public final Button backImg;

  @NonNull
  public final ImageView imgBtn;

  @NonNull
  public final FrameLayout rim;

  @NonNull
  public final CheckBox scanLight;

  @NonNull
  public final ScanResultView scanResultView;

  @NonNull
  public final SurfaceView surfaceView;

  /**
   * Hands the component, root and local field count to ViewDataBinding first, then stores each
   * view; the subclass passes views already cast from its mapped binding array.
   */
  protected ActivityCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backImg, ImageView imgBtn, FrameLayout rim, CheckBox scanLight,
      ScanResultView scanResultView, SurfaceView surfaceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.imgBtn = imgBtn;
    this.rim = rim;
    this.scanLight = scanLight;
    this.scanResultView = scanResultView;
    this.surfaceView = surfaceView;
  }

  @NonNull
  public static ActivityCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so both three-argument and four-argument
    // callers share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_common under root and lets the library create the matching
    // binding; attachToRoot decides whether the new tree is added to root.
    return ViewDataBinding.<ActivityCommonBinding>inflateInternal(inflater, R.layout.activity_common, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree is neither attached nor given layout params from
    // a parent.
    return ViewDataBinding.<ActivityCommonBinding>inflateInternal(inflater, R.layout.activity_common, null, false, component);
  }

  public static ActivityCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an activity_common layout, because the library
    // picks the binding class from the layout id given here.
    return (ActivityCommonBinding)bind(component, view, R.layout.activity_common);
  }
}
