/*
 * Abstract data-binding class for the activity_common_import layout that holds final references to
 * two image views, a relative layout and a scan result view. Each inflate and bind factory ends in
 * a ViewDataBinding library call keyed on R.layout.activity_common_import, which builds the
 * concrete subclass. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.hwscan.ScanResultView;

public abstract class ActivityCommonImportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ScanResultView scanResultView;

  /**
   * Initializes the ViewDataBinding base before storing the views; the concrete subclass supplies
   * each view already cast to the declared type.
   */
  protected ActivityCommonImportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, ImageView imageView, RelativeLayout relativeLayout,
      ScanResultView scanResultView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.scanResultView = scanResultView;
  }

  @NonNull
  public static ActivityCommonImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default binding component so all callers reach the same inflateInternal
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated activity_common_import tree is added to root; root
    // may be null only when that flag is false.
    return ViewDataBinding.<ActivityCommonImportBinding>inflateInternal(inflater, R.layout.activity_common_import, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container or use it as content.
    return ViewDataBinding.<ActivityCommonImportBinding>inflateInternal(inflater, R.layout.activity_common_import, null, false, component);
  }

  public static ActivityCommonImportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonImportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library resolving the binding for R.layout.activity_common_import;
    // the view must be the root of that layout.
    return (ActivityCommonImportBinding)bind(component, view, R.layout.activity_common_import);
  }
}
