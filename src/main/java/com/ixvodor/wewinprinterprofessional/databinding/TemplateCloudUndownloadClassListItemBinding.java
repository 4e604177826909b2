/*
 * Binds the template_cloud_undownload_class_list_item layout to typed fields: a RelativeLayout
 * root holding a Button and a nested RelativeLayout. A caller gets an instance from inflate, which
 * delegates to bind, or from bind on an existing view. bind fails with a NullPointerException
 * naming the first absent view.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class TemplateCloudUndownloadClassListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button templateClassButton;

  @NonNull
  public final RelativeLayout templateClassLayout;

  /**
   * Private; bind is the only caller, and it passes only views it has already checked for null.
   */
  private TemplateCloudUndownloadClassListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Button templateClassButton, @NonNull RelativeLayout templateClassLayout) {
    this.rootView = rootView;
    this.templateClassButton = templateClassButton;
    this.templateClassLayout = templateClassLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateCloudUndownloadClassListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself, so the returned binding wraps the item's own
   * root. When attachToParent is true, parent must be non-null for the addView call that follows.
   */
  @NonNull
  public static TemplateCloudUndownloadClassListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_cloud_undownload_class_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateCloudUndownloadClassListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The lookup order is templateClassButton, then templateClassLayout, so if both are missing
    // the message names templateClassButton.
    missingId: {
      id = R.id.templateClassButton;
      Button templateClassButton = ViewBindings.findChildViewById(rootView, R.id.templateClassButton);
      if (templateClassButton == null) {
        break missingId;
      }

      id = R.id.templateClassLayout;
      RelativeLayout templateClassLayout = ViewBindings.findChildViewById(rootView, R.id.templateClassLayout);
      if (templateClassLayout == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout for this cast. templateClassLayout is a separate
      // descendant found by its own ID, not the root.
      return new TemplateCloudUndownloadClassListItemBinding((RelativeLayout) rootView,
          templateClassButton, templateClassLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
