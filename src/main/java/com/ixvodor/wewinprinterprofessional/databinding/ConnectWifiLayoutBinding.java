/*
 * Binds the connect_wifi_layout, a RelativeLayout root with an image close button, a connect
 * button and an icon image. inflate builds the tree and passes it to bind. bind resolves the three
 * children by id and builds the binding only when all are present, so every final field is
 * non-null. The close control is an ImageButton rather than a Button, so callers treat it as an
 * image view when setting its content.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class ConnectWifiLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An ImageButton, which extends ImageView, not Button; the view with this id must match that
   * type.
   */
  @NonNull
  public final ImageButton connectWifiLayoutCloseButton;

  @NonNull
  public final Button connectWifiLayoutConnectButton;

  @NonNull
  public final ImageView connectWifiLayoutIcon;

  private ConnectWifiLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton connectWifiLayoutCloseButton,
      @NonNull Button connectWifiLayoutConnectButton, @NonNull ImageView connectWifiLayoutIcon) {
    this.rootView = rootView;
    this.connectWifiLayoutCloseButton = connectWifiLayoutCloseButton;
    this.connectWifiLayoutConnectButton = connectWifiLayoutConnectButton;
    this.connectWifiLayoutIcon = connectWifiLayoutIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectWifiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; placement is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectWifiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the layout's own top view; a non-null parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.connect_wifi_layout, parent, false);
    if (attachToParent) {
      // Attaching is a separate step taken only on request, and it requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectWifiLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.connectWifiLayoutCloseButton;
      // The declared type drives the generic lookup, so a view of another class under this id
      // fails with ClassCastException at this assignment.
      ImageButton connectWifiLayoutCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (connectWifiLayoutCloseButton == null) {
        break missingId;
      }

      id = R.id.connectWifiLayoutConnectButton;
      Button connectWifiLayoutConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectWifiLayoutConnectButton == null) {
        break missingId;
      }

      id = R.id.connectWifiLayoutIcon;
      ImageView connectWifiLayoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (connectWifiLayoutIcon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ConnectWifiLayoutBinding((RelativeLayout) rootView, connectWifiLayoutCloseButton,
          connectWifiLayoutConnectButton, connectWifiLayoutIcon);
    }
    // Uses the id left by the failed lookup to name the absent view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
