/*
 * Abstract data-binding base for the use-help layout that exposes seven of its views as public
 * final fields. Instances come only from the static inflate and bind methods, which hand the
 * layout id to ViewDataBinding and cast the result.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public abstract class ActivityUseHelpBinding extends ViewDataBinding {

  @NonNull
  public final ImageView commonRight;

  @NonNull
  public final ImageView helpRight;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ConstraintLayout useHelpHelpCenter;

  @NonNull
  public final ConstraintLayout useHelpProblem;

  @NonNull
  public final ConstraintLayout useHelpVideoBtn;

  @NonNull
  public final ImageView videoRight;

  /**
   * The views are supplied by the caller already found; this class does no lookups of its own.
   */
  protected ActivityUseHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView commonRight, ImageView helpRight, LinearLayout linearLayout2,
      ConstraintLayout useHelpHelpCenter, ConstraintLayout useHelpProblem,
      ConstraintLayout useHelpVideoBtn, ImageView videoRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonRight = commonRight;
    this.helpRight = helpRight;
    this.linearLayout2 = linearLayout2;
    this.useHelpHelpCenter = useHelpHelpCenter;
    this.useHelpProblem = useHelpProblem;
    this.useHelpVideoBtn = useHelpVideoBtn;
    this.videoRight = videoRight;
  }

  @NonNull
  public static ActivityUseHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUseHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the use-help layout under root, attaching it only when attachToRoot is true, and
    // returns the binding created for it.
    return ViewDataBinding.<ActivityUseHelpBinding>inflateInternal(inflater, R.layout.activity_use_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUseHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUseHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is created detached; attaching it is left to the caller.
    return ViewDataBinding.<ActivityUseHelpBinding>inflateInternal(inflater, R.layout.activity_use_help, null, false, component);
  }

  public static ActivityUseHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUseHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout and casts the result to this type.
    return (ActivityUseHelpBinding)bind(component, view, R.layout.activity_use_help);
  }
}
