/*
 * Binds the fragment_search_network layout, exposing a connect tip text and its container, a
 * progress bar, a scan button and a connect button container. inflate creates the tree without
 * attaching, optionally adds it to the parent, and then delegates to bind. bind looks up the five
 * children in a fixed order and stops at the first absent one. It reports that view's resource
 * name in a NullPointerException. The root must be a RelativeLayout.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class FragmentSearchNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView connectTip;

  @NonNull
  public final LinearLayout linearlayoutConnectTip;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final Button scanQrCode;

  @NonNull
  public final LinearLayout searchConnectButton;

  private FragmentSearchNetworkBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView connectTip, @NonNull LinearLayout linearlayoutConnectTip,
      @NonNull ProgressBar loadingProgressBar, @NonNull Button scanQrCode,
      @NonNull LinearLayout searchConnectButton) {
    this.rootView = rootView;
    this.connectTip = connectTip;
    this.linearlayoutConnectTip = linearlayoutConnectTip;
    this.loadingProgressBar = loadingProgressBar;
    this.scanQrCode = scanQrCode;
    this.searchConnectButton = searchConnectButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view tree. The caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false yields the layout root itself. Attaching, when asked for,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_search_network, parent, false);
    if (attachToParent) {
      // parent may only be null when attachToParent is false, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchNetworkBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order fixes which id is reported when several views are missing. For example, if
    // both connectTip and scanQrCode are absent, connectTip is named.
    missingId: {
      id = R.id.connectTip;
      TextView connectTip = ViewBindings.findChildViewById(rootView, id);
      if (connectTip == null) {
        break missingId;
      }

      id = R.id.linearlayout_connect_tip;
      LinearLayout linearlayoutConnectTip = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutConnectTip == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.scanQrCode;
      Button scanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCode == null) {
        break missingId;
      }

      id = R.id.searchConnectButton;
      LinearLayout searchConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (searchConnectButton == null) {
        break missingId;
      }

      // Built only after all five lookups succeed. The root is cast to RelativeLayout.
      return new FragmentSearchNetworkBinding((RelativeLayout) rootView, connectTip,
          linearlayoutConnectTip, loadingProgressBar, scanQrCode, searchConnectButton);
    }
    // The failing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
