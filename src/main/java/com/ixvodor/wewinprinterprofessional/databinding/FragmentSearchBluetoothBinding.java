/*
 * Wraps the fragment_search_bluetooth layout, whose root must be a RelativeLayout, and exposes its
 * progress bar and its connect button container. inflate always inflates without attaching, adds
 * the root by hand if asked, and then calls bind. bind throws with the missing view's resource
 * name if either child id is absent.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class FragmentSearchBluetoothBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final LinearLayout searchConnectButton;

  private FragmentSearchBluetoothBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loadingProgressBar, @NonNull LinearLayout searchConnectButton) {
    this.rootView = rootView;
    this.loadingProgressBar = loadingProgressBar;
    this.searchConnectButton = searchConnectButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller is responsible for placing getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_search_bluetooth, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBluetoothBinding bind(@NonNull View rootView) {
    int id;
    // The loadingProgressBar lookup comes first, so if both views are missing the error names that
    // id.
    missingId: {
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

      return new FragmentSearchBluetoothBinding((RelativeLayout) rootView, loadingProgressBar,
          searchConnectButton);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
