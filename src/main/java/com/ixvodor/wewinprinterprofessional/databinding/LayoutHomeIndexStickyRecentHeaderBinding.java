/*
 * Wraps the sticky recent-header layout, whose root is a BlurView, in a typed holder that exposes
 * its one required ImageView. Both inflate overloads end in bind, which can also be called on a
 * root that is already inflated, and bind throws when the icon cannot be found.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

import eightbitlab.com.blurview.BlurView;

public final class LayoutHomeIndexStickyRecentHeaderBinding implements ViewBinding {
  @NonNull
  private final BlurView rootView;

  @NonNull
  public final ImageView localTemplateHeaderMoreIcon;

  private LayoutHomeIndexStickyRecentHeaderBinding(@NonNull BlurView rootView,
      @NonNull ImageView localTemplateHeaderMoreIcon) {
    this.rootView = rootView;
    this.localTemplateHeaderMoreIcon = localTemplateHeaderMoreIcon;
  }

  @Override
  @NonNull
  public BlurView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeIndexStickyRecentHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeIndexStickyRecentHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so bind gets the layout's
    // own root and not the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_home_index_sticky_recent_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeIndexStickyRecentHeaderBinding bind(@NonNull View rootView) {
    int id;
    // This labelled block lets a failed lookup break out to the shared error path below instead of
    // returning.
    missingId: {
      id = R.id.localTemplateHeaderMoreIcon;
      ImageView localTemplateHeaderMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (localTemplateHeaderMoreIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a BlurView; any other root type throws
      // ClassCastException here.
      return new LayoutHomeIndexStickyRecentHeaderBinding((BlurView) rootView,
          localTemplateHeaderMoreIcon);
    }
    // The numeric ID is turned into its resource name so the exception message names the view that
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
