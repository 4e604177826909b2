/*
 * Holds typed references to four child views of a layout whose root is a RelativeLayout: one
 * TextView, one ProgressBar and two LinearLayouts. Both inflate methods end in bind, which finds
 * each child by id and builds the holder. Every public field is therefore non-null once an
 * instance exists, and a missing child throws instead.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class FragmentSearchWifiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView connectTip;

  @NonNull
  public final LinearLayout linearlayoutConnectTip;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final LinearLayout searchConnectButton;

  private FragmentSearchWifiBinding(@NonNull RelativeLayout rootView, @NonNull TextView connectTip,
      @NonNull LinearLayout linearlayoutConnectTip, @NonNull ProgressBar loadingProgressBar,
      @NonNull LinearLayout searchConnectButton) {
    this.rootView = rootView;
    this.connectTip = connectTip;
    this.linearlayoutConnectTip = linearlayoutConnectTip;
    this.loadingProgressBar = loadingProgressBar;
    this.searchConnectButton = searchConnectButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params that
    // suit the parent without adding it yet.
    View root = inflater.inflate(R.layout.fragment_search_wifi, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchWifiBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before the lookup, so a break leaves id set to the first child, in
    // the order below, that was not found.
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

      id = R.id.searchConnectButton;
      LinearLayout searchConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (searchConnectButton == null) {
        break missingId;
      }

      return new FragmentSearchWifiBinding((RelativeLayout) rootView, connectTip,
          linearlayoutConnectTip, loadingProgressBar, searchConnectButton);
    }
    // For example, if connectTip is found but linearlayout_connect_tip is not, id still holds the
    // second id and the message carries that child's full resource name as getResourceName formats
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
