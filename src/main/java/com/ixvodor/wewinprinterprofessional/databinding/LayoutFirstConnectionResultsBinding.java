/*
 * Wraps the device-search results layout, a LinearLayout root with a RecyclerView device list, a
 * re-search container and a title text, and exposes each as a final field. The inflate overloads
 * build the tree from R.layout.layout_first_connection_results and delegate to bind. bind must
 * find all three children; otherwise a NullPointerException names the first one missing.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class LayoutFirstConnectionResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView firstConnectionDeviceList;

  /**
   * Holds the root itself, cast in bind, so it is the same view getRoot() returns.
   */
  @NonNull
  public final LinearLayout firstConnectionResults;

  @NonNull
  public final LinearLayout firstConnectionResultsReSearch;

  @NonNull
  public final TextView firstConnectionResultsTitle;

  private LayoutFirstConnectionResultsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView firstConnectionDeviceList,
      @NonNull LinearLayout firstConnectionResults,
      @NonNull LinearLayout firstConnectionResultsReSearch,
      @NonNull TextView firstConnectionResultsTitle) {
    this.rootView = rootView;
    this.firstConnectionDeviceList = firstConnectionDeviceList;
    this.firstConnectionResults = firstConnectionResults;
    this.firstConnectionResultsReSearch = firstConnectionResultsReSearch;
    this.firstConnectionResultsTitle = firstConnectionResultsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFirstConnectionResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root keeps no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFirstConnectionResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_first_connection_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFirstConnectionResultsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.firstConnectionDeviceList;
      RecyclerView firstConnectionDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (firstConnectionDeviceList == null) {
        break missingId;
      }

      // This root cast sits between the list lookup and the re-search lookup. A root that has the
      // device list but is not a LinearLayout throws ClassCastException here, before the re-search
      // or title view is checked.
      LinearLayout firstConnectionResults = (LinearLayout) rootView;

      id = R.id.firstConnectionResultsReSearch;
      LinearLayout firstConnectionResultsReSearch = ViewBindings.findChildViewById(rootView, id);
      if (firstConnectionResultsReSearch == null) {
        break missingId;
      }

      id = R.id.firstConnectionResultsTitle;
      TextView firstConnectionResultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstConnectionResultsTitle == null) {
        break missingId;
      }

      // This cast repeats the one above on the same object, so both fields share one LinearLayout.
      return new LayoutFirstConnectionResultsBinding((LinearLayout) rootView,
          firstConnectionDeviceList, firstConnectionResults, firstConnectionResultsReSearch,
          firstConnectionResultsTitle);
    }
    // Reached only through a break, with id naming the first child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
