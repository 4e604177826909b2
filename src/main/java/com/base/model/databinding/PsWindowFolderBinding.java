/*
 * Gives typed access to the ps_window_folder layout: a RelativeLayout root, a RecyclerView, a View
 * and a RoundCornerRelativeLayout. bind checks the three child ids and returns a binding in which
 * the root appears twice. It is held once as the private rootLayout behind getRoot and once as the
 * public rootView field.
 */
package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.model.R;
import com.luck.picture.lib.widget.RoundCornerRelativeLayout;

public final class PsWindowFolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView folderList;

  /**
   * Not a child lookup: bind fills it with the same RelativeLayout as rootLayout, so it always
   * equals getRoot().
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View rootViewBg;

  @NonNull
  public final RoundCornerRelativeLayout roundGroup;

  private PsWindowFolderBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RecyclerView folderList, @NonNull RelativeLayout rootView, @NonNull View rootViewBg,
      @NonNull RoundCornerRelativeLayout roundGroup) {
    this.rootLayout = rootLayout;
    this.folderList = folderList;
    this.rootView = rootView;
    this.rootViewBg = rootViewBg;
    this.roundGroup = roundGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PsWindowFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsWindowFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation, so bind gets the layout root; a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.ps_window_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsWindowFolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing folder_list throws before the root is cast, so that message appears whatever the
      // root's type.
      id = R.id.folder_list;
      RecyclerView folderList = ViewBindings.findChildViewById(rootView, id);
      if (folderList == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout passes the
      // folder_list check and then throws ClassCastException before rootViewBg is looked up.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rootViewBg;
      View rootViewBg = ViewBindings.findChildViewById(rootView, id);
      if (rootViewBg == null) {
        break missingId;
      }

      id = R.id.round_group;
      RoundCornerRelativeLayout roundGroup = ViewBindings.findChildViewById(rootView, id);
      if (roundGroup == null) {
        break missingId;
      }

      return new PsWindowFolderBinding(rootLayout, folderList, rootLayout, rootViewBg, roundGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
