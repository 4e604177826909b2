/*
 * Wraps one inflated device row and exposes its root and six child views as typed final
 * references, so callers avoid repeated lookups. Both inflate overloads create the view and then
 * delegate to bind. bind resolves each child by ID before it calls the private constructor. A
 * missing child stops construction with an exception that names its ID. An instance holds no state
 * beyond these references.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class ItemFirstConnectionDeviceBinding implements ViewBinding {
  /**
   * getRoot returns this same object. bind casts the passed view to RelativeLayout, so the
   * layout's top element must be one or the cast throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout firstConnectionDeviceConnect;

  @NonNull
  public final ProgressBar firstConnectionDeviceConnectProgress;

  @NonNull
  public final TextView firstConnectionDeviceConnectText;

  @NonNull
  public final ImageView firstConnectionDeviceIcon;

  @NonNull
  public final TextView firstConnectionDeviceName;

  @NonNull
  public final TextView firstConnectionDeviceState;

  /**
   * Private, so bind is the only way to build an instance, and each argument has already been
   * checked as non-null by the time it arrives here.
   */
  private ItemFirstConnectionDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout firstConnectionDeviceConnect,
      @NonNull ProgressBar firstConnectionDeviceConnectProgress,
      @NonNull TextView firstConnectionDeviceConnectText,
      @NonNull ImageView firstConnectionDeviceIcon, @NonNull TextView firstConnectionDeviceName,
      @NonNull TextView firstConnectionDeviceState) {
    this.rootView = rootView;
    this.firstConnectionDeviceConnect = firstConnectionDeviceConnect;
    this.firstConnectionDeviceConnectProgress = firstConnectionDeviceConnectProgress;
    this.firstConnectionDeviceConnectText = firstConnectionDeviceConnectText;
    this.firstConnectionDeviceIcon = firstConnectionDeviceIcon;
    this.firstConnectionDeviceName = firstConnectionDeviceName;
    this.firstConnectionDeviceState = firstConnectionDeviceState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirstConnectionDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the row is created without parent layout params and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirstConnectionDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the root take layout params from the
    // parent, while the add is done separately below.
    View root = inflater.inflate(R.layout.item_first_connection_device, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirstConnectionDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup. A break therefore leaves id holding the first
    // child that was not found, and the children after it are never checked.
    missingId: {
      id = R.id.firstConnectionDeviceConnect;
      RelativeLayout firstConnectionDeviceConnect = ViewBindings.findChildViewById(rootView, id);
      if (firstConnectionDeviceConnect == null) {
        break missingId;
      }
      id = R.id.firstConnectionDeviceConnectProgress;
      ProgressBar firstConnectionDeviceConnectProgress = ViewBindings.findChildViewById(rootView, id);
      if (firstConnectionDeviceConnectProgress == null) {
        break missingId;
      }
      id = R.id.firstConnectionDeviceConnectText;
      TextView firstConnectionDeviceConnectText = ViewBindings.findChildViewById(rootView, id);
      if (firstConnectionDeviceConnectText == null) {
        break missingId;
      }
      id = R.id.firstConnectionDeviceIcon;
      ImageView firstConnectionDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstConnectionDeviceIcon == null) {
        break missingId;
      }
      id = R.id.firstConnectionDeviceName;
      TextView firstConnectionDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (firstConnectionDeviceName == null) {
        break missingId;
      }
      id = R.id.firstConnectionDeviceState;
      TextView firstConnectionDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (firstConnectionDeviceState == null) {
        break missingId;
      }

      return new ItemFirstConnectionDeviceBinding((RelativeLayout) rootView,
          firstConnectionDeviceConnect, firstConnectionDeviceConnectProgress,
          firstConnectionDeviceConnectText, firstConnectionDeviceIcon, firstConnectionDeviceName,
          firstConnectionDeviceState);
    }
    // Turns the numeric ID into its resource name for the message, for example the name of
    // firstConnectionDeviceState's ID when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
