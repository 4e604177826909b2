/*
 * Wraps the recent-history row layout and exposes its LinearLayout root, a delete icon and three
 * text views as final typed fields. Both inflate overloads create the view and delegate to bind.
 * bind checks the four children in a fixed order and throws on the first one missing, so an
 * instance exists only when all are present.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class ItemHomeRecentHistoryBinding implements ViewBinding {
  /**
   * getRoot returns this object. bind casts the root view to LinearLayout, so any other root type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView homeRecentHistoryDelete;

  @NonNull
  public final TextView homeRecentHistoryMeta;

  @NonNull
  public final TextView homeRecentHistoryName;

  @NonNull
  public final TextView homeRecentHistoryTime;

  /**
   * Only bind calls this, after every child lookup has succeeded.
   */
  private ItemHomeRecentHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView homeRecentHistoryDelete, @NonNull TextView homeRecentHistoryMeta,
      @NonNull TextView homeRecentHistoryName, @NonNull TextView homeRecentHistoryTime) {
    this.rootView = rootView;
    this.homeRecentHistoryDelete = homeRecentHistoryDelete;
    this.homeRecentHistoryMeta = homeRecentHistoryMeta;
    this.homeRecentHistoryName = homeRecentHistoryName;
    this.homeRecentHistoryTime = homeRecentHistoryTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither attaches the row nor gives it parent layout params, so the caller must add it
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row's own root. With true it would return parent, and
    // bind would then search and cast the parent instead.
    View root = inflater.inflate(R.layout.item_home_recent_history, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecentHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names the missing view. For example,
    // if homeRecentHistoryMeta is absent, the Name and Time views are never looked up.
    missingId: {
      id = R.id.homeRecentHistoryDelete;
      ImageView homeRecentHistoryDelete = ViewBindings.findChildViewById(rootView, id);
      if (homeRecentHistoryDelete == null) {
        break missingId;
      }
      id = R.id.homeRecentHistoryMeta;
      TextView homeRecentHistoryMeta = ViewBindings.findChildViewById(rootView, id);
      if (homeRecentHistoryMeta == null) {
        break missingId;
      }
      id = R.id.homeRecentHistoryName;
      TextView homeRecentHistoryName = ViewBindings.findChildViewById(rootView, id);
      if (homeRecentHistoryName == null) {
        break missingId;
      }
      id = R.id.homeRecentHistoryTime;
      TextView homeRecentHistoryTime = ViewBindings.findChildViewById(rootView, id);
      if (homeRecentHistoryTime == null) {
        break missingId;
      }

      return new ItemHomeRecentHistoryBinding((LinearLayout) rootView, homeRecentHistoryDelete,
          homeRecentHistoryMeta, homeRecentHistoryName, homeRecentHistoryTime);
    }
    // Builds the exception text from the resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
