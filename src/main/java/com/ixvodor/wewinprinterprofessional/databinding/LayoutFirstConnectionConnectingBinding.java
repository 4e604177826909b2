/*
 * Binds the layout_first_connection_connecting tree, a LinearLayout root that holds a ProgressBar
 * and a status TextView. inflate creates the views, and bind resolves the two children by id and
 * throws if either is absent before it builds the holder. The root is exposed both through getRoot
 * and as firstConnectionConnecting.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class LayoutFirstConnectionConnectingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstConnectionConnecting;

  @NonNull
  public final ProgressBar firstConnectionConnectingProgress;

  @NonNull
  public final TextView firstConnectionConnectingStatus;

  private LayoutFirstConnectionConnectingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout firstConnectionConnecting,
      @NonNull ProgressBar firstConnectionConnectingProgress,
      @NonNull TextView firstConnectionConnectingStatus) {
    this.rootView = rootView;
    this.firstConnectionConnecting = firstConnectionConnecting;
    this.firstConnectionConnectingProgress = firstConnectionConnectingProgress;
    this.firstConnectionConnectingStatus = firstConnectionConnectingStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFirstConnectionConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFirstConnectionConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added with addView only when asked, so parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_first_connection_connecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFirstConnectionConnectingBinding bind(@NonNull View rootView) {
    // The root doubles as firstConnectionConnecting, so only two ids are looked up. A root that is
    // not a LinearLayout fails this cast with ClassCastException.
    LinearLayout firstConnectionConnecting = (LinearLayout) rootView;

    // A missing progress bar ends bind with a NullPointerException naming the id, before the
    // status text is searched.
    ProgressBar firstConnectionConnectingProgress = ViewBindings.findChildViewById(rootView, R.id.firstConnectionConnectingProgress);
    if (firstConnectionConnectingProgress == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.firstConnectionConnectingProgress);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView firstConnectionConnectingStatus = ViewBindings.findChildViewById(rootView, R.id.firstConnectionConnectingStatus);
    if (firstConnectionConnectingStatus == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.firstConnectionConnectingStatus);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is passed twice, once as rootView and once as firstConnectionConnecting.
    return new LayoutFirstConnectionConnectingBinding((LinearLayout) rootView,
        firstConnectionConnecting, firstConnectionConnectingProgress, firstConnectionConnectingStatus);
  }
}
