/*
 * Declares the data-binding type for the global top action group: five ImageViews for clear,
 * direction, help, redo and undo. Being abstract, it is only instantiated through subclasses
 * calling the protected constructor. Every static factory funnels into ViewDataBinding, either
 * inflateInternal for a fresh tree from R.layout.layout_global_top_action_group or bind for an
 * existing view. When no component is given, DataBindingUtil.getDefaultComponent() fills it in.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

@SuppressWarnings("unchecked")
public abstract class LayoutGlobalTopActionGroupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView globalTopActionClear;

  @NonNull
  public final ImageView globalTopActionDirection;

  @NonNull
  public final ImageView globalTopActionHelp;

  @NonNull
  public final ImageView globalTopActionRedo;

  @NonNull
  public final ImageView globalTopActionUndo;

  protected LayoutGlobalTopActionGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView globalTopActionClear, ImageView globalTopActionDirection,
      ImageView globalTopActionHelp, ImageView globalTopActionRedo,
      ImageView globalTopActionUndo) {
    // The superclass receives the component, root view and local field count before the view
    // fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.globalTopActionClear = globalTopActionClear;
    this.globalTopActionDirection = globalTopActionDirection;
    this.globalTopActionHelp = globalTopActionHelp;
    this.globalTopActionRedo = globalTopActionRedo;
    this.globalTopActionUndo = globalTopActionUndo;
  }

  @NonNull
  public static LayoutGlobalTopActionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated entry point: supplies the default component and forwards to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGlobalTopActionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGlobalTopActionGroupBinding>inflateInternal(inflater, R.layout.layout_global_top_action_group, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGlobalTopActionGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGlobalTopActionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with attach false, so the result is detached and has no parent layout
    // params.
    return ViewDataBinding.<LayoutGlobalTopActionGroupBinding>inflateInternal(inflater, R.layout.layout_global_top_action_group, null, false, component);
  }

  public static LayoutGlobalTopActionGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGlobalTopActionGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass bind returns the base type, so the cast narrows it to this binding for the
    // given layout id.
    return (LayoutGlobalTopActionGroupBinding)bind(component, view, R.layout.layout_global_top_action_group);
  }
}
