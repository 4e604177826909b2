/*
 * Holds typed references to the recent-template row: a LinearLayout root, a delete icon and two
 * text views. Every inflation passes through bind, which verifies that the three children exist
 * before it builds the object and throws NullPointerException naming the first one that is absent.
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

public final class ItemHomeRecentTemplateBinding implements ViewBinding {
  /**
   * The root returned by getRoot. bind's cast requires the inflated layout's top view to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView homeRecentTemplateDelete;

  @NonNull
  public final TextView homeRecentTemplateMeta;

  @NonNull
  public final TextView homeRecentTemplateName;

  /**
   * Private, so callers obtain instances only through inflate or bind, never with unchecked views.
   */
  private ItemHomeRecentTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView homeRecentTemplateDelete, @NonNull TextView homeRecentTemplateMeta,
      @NonNull TextView homeRecentTemplateName) {
    this.rootView = rootView;
    this.homeRecentTemplateDelete = homeRecentTemplateDelete;
    this.homeRecentTemplateMeta = homeRecentTemplateMeta;
    this.homeRecentTemplateName = homeRecentTemplateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecentTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false attach leave the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecentTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_recent_template, parent, false);
    // The row is added here rather than by the inflater, so bind receives the row root even when
    // it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecentTemplateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single failure exit. Whichever lookup fails first leaves its ID in
    // id and skips the rest.
    missingId: {
      id = R.id.homeRecentTemplateDelete;
      ImageView homeRecentTemplateDelete = ViewBindings.findChildViewById(rootView, id);
      if (homeRecentTemplateDelete == null) {
        break missingId;
      }
      id = R.id.homeRecentTemplateMeta;
      TextView homeRecentTemplateMeta = ViewBindings.findChildViewById(rootView, id);
      if (homeRecentTemplateMeta == null) {
        break missingId;
      }
      id = R.id.homeRecentTemplateName;
      TextView homeRecentTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (homeRecentTemplateName == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new ItemHomeRecentTemplateBinding((LinearLayout) rootView, homeRecentTemplateDelete,
          homeRecentTemplateMeta, homeRecentTemplateName);
    }
    // Converts the failing ID to its resource name so the message identifies which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
