/*
 * Wraps the dialog_device_connecting layout, whose root is a RelativeLayout and whose binding
 * exposes no child views, so the root is all it holds. inflate always inflates without attaching
 * and adds the view itself if asked, then bind rejects null and casts.
 */
package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.base.model.R;

public final class DialogDeviceConnectingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DialogDeviceConnectingBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still gives the root the parent's layout params, and keeps
    // the returned view the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_device_connecting, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceConnectingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the view is not a RelativeLayout.
    return new DialogDeviceConnectingBinding((RelativeLayout) rootView);
  }
}
