/*
 * Declares the binding for the AI camera print layout: nine non-null view references, a bindable
 * model slot, and static entry points that either inflate the layout or bind an existing view.
 * Every inflate and bind overload ends in the data binding library's inflateInternal or bind call
 * for R.layout.activity_ai_camera_print. The shorter overloads fill in the default binding
 * component. Subclasses supply setModel and the rebind logic.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.home.ai.AiCameraPrintViewModel;

public abstract class ActivityAiCameraPrintBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout aiCameraBottomActions;

  @NonNull
  public final ImageView aiCameraCloseButton;

  @NonNull
  public final ImageView aiCameraFlashIcon;

  @NonNull
  public final ImageView aiCameraPickIcon;

  @NonNull
  public final FrameLayout aiCameraRoot;

  @NonNull
  public final ImageView aiCameraTakeButton;

  @NonNull
  public final LinearLayout aiCameraTopBar;

  @NonNull
  public final Button aiCameraTopInsetSpacer;

  @NonNull
  public final SurfaceView surfaceView;

  /**
   * Written by the subclass's setModel and read back by getModel; it is null until a model is set.
   */
  @Bindable
  protected AiCameraPrintViewModel mModel;

  /**
   * The caller passes views already located in the inflated tree; _localFieldCount tells the base
   * how many observable fields it tracks.
   */
  protected ActivityAiCameraPrintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout aiCameraBottomActions, ImageView aiCameraCloseButton,
      ImageView aiCameraFlashIcon, ImageView aiCameraPickIcon, FrameLayout aiCameraRoot,
      ImageView aiCameraTakeButton, LinearLayout aiCameraTopBar, Button aiCameraTopInsetSpacer,
      SurfaceView surfaceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiCameraBottomActions = aiCameraBottomActions;
    this.aiCameraCloseButton = aiCameraCloseButton;
    this.aiCameraFlashIcon = aiCameraFlashIcon;
    this.aiCameraPickIcon = aiCameraPickIcon;
    this.aiCameraRoot = aiCameraRoot;
    this.aiCameraTakeButton = aiCameraTakeButton;
    this.aiCameraTopBar = aiCameraTopBar;
    this.aiCameraTopInsetSpacer = aiCameraTopInsetSpacer;
    this.surfaceView = surfaceView;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setModel(@Nullable AiCameraPrintViewModel model);

  @Nullable
  public AiCameraPrintViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityAiCameraPrintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAiCameraPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiCameraPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; the two overloads taking an
    // Object component are deprecated.
    return ViewDataBinding.<ActivityAiCameraPrintBinding>inflateInternal(inflater, R.layout.activity_ai_camera_print, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAiCameraPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAiCameraPrintBinding>inflateInternal(inflater, R.layout.activity_ai_camera_print, null, false, component);
  }

  @NonNull
  public static ActivityAiCameraPrintBinding bind(@NonNull View view) {
    // Binds a view tree that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiCameraPrintBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAiCameraPrintBinding)bind(component, view, R.layout.activity_ai_camera_print);
  }
}
