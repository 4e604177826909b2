/*
 * Holds the views of layout_first_connection_empty: the LinearLayout root, a help LinearLayout, a
 * re-search Button, a status ImageView and a title TextView. inflate builds the tree, and bind
 * checks each of the four children in field order before it calls the private constructor. A
 * holder therefore exists only when all four children were found. The root is reachable both
 * through getRoot and as firstConnectionEmpty.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class LayoutFirstConnectionEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstConnectionEmpty;

  @NonNull
  public final LinearLayout firstConnectionEmptyHelp;

  @NonNull
  public final Button firstConnectionEmptyReSearch;

  @NonNull
  public final ImageView firstConnectionEmptyStatus;

  @NonNull
  public final TextView firstConnectionEmptyTitle;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so none of the stored
   * views is null.
   */
  private LayoutFirstConnectionEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout firstConnectionEmpty, @NonNull LinearLayout firstConnectionEmptyHelp,
      @NonNull Button firstConnectionEmptyReSearch, @NonNull ImageView firstConnectionEmptyStatus,
      @NonNull TextView firstConnectionEmptyTitle) {
    this.rootView = rootView;
    this.firstConnectionEmpty = firstConnectionEmpty;
    this.firstConnectionEmptyHelp = firstConnectionEmptyHelp;
    this.firstConnectionEmptyReSearch = firstConnectionEmptyReSearch;
    this.firstConnectionEmptyStatus = firstConnectionEmptyStatus;
    this.firstConnectionEmptyTitle = firstConnectionEmptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFirstConnectionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the caller must place getRoot in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFirstConnectionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached, and addView attaches it afterwards only on request.
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_first_connection_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFirstConnectionEmptyBinding bind(@NonNull View rootView) {
    // The root itself serves as firstConnectionEmpty and is cast, not searched. A root of any
    // other type fails here with ClassCastException.
    LinearLayout firstConnectionEmpty = (LinearLayout) rootView;

    // Lookups run in order: help, re-search button, status image, then title. The first missing id
    // throws a NullPointerException naming that resource and skips the rest.
    LinearLayout firstConnectionEmptyHelp = ViewBindings.findChildViewById(rootView, R.id.firstConnectionEmptyHelp);
    if (firstConnectionEmptyHelp == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.firstConnectionEmptyHelp);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    Button firstConnectionEmptyReSearch = ViewBindings.findChildViewById(rootView, R.id.firstConnectionEmptyReSearch);
    if (firstConnectionEmptyReSearch == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.firstConnectionEmptyReSearch);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ImageView firstConnectionEmptyStatus = ViewBindings.findChildViewById(rootView, R.id.firstConnectionEmptyStatus);
    if (firstConnectionEmptyStatus == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.firstConnectionEmptyStatus);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView firstConnectionEmptyTitle = ViewBindings.findChildViewById(rootView, R.id.firstConnectionEmptyTitle);
    if (firstConnectionEmptyTitle == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.firstConnectionEmptyTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is passed both as rootView and as firstConnectionEmpty. The two LinearLayout
    // arguments must stay in this order, because swapping them would still compile.
    return new LayoutFirstConnectionEmptyBinding((LinearLayout) rootView, firstConnectionEmpty,
        firstConnectionEmptyHelp, firstConnectionEmptyReSearch, firstConnectionEmptyStatus,
        firstConnectionEmptyTitle);
  }
}
