/*
 * Binds the template_cloud_undownload_list_item_new layout to typed fields for seven child views:
 * a LinearLayout downloadLayout, a GifView and an ImageView for downloadState, a FrameLayout, a
 * LinearLayout, and the template's image and name. inflate builds the layout, optionally attaches
 * it to a parent by hand, and passes the root to bind. bind looks the IDs up in a fixed order,
 * builds the binding only if every one is present, and otherwise throws a NullPointerException
 * naming the first missing ID.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.gif_view.GifView;
import com.ixvodor.wewinprinterprofessional.R;

public final class TemplateCloudUndownloadListItemNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed LinearLayout, so the view with R.id.downloadLayout in this layout must be one. R.id
   * constants are shared across layouts, so the type checked here depends only on what this layout
   * declares for that ID.
   */
  @NonNull
  public final LinearLayout downloadLayout;

  /**
   * The binding holds this GifView without calling any method on it.
   */
  @NonNull
  public final GifView downloadStateGif;

  @NonNull
  public final ImageView downloadStateImage;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout searchTemplateShowLayout;

  @NonNull
  public final ImageView templateImage;

  @NonNull
  public final TextView templateName;

  /**
   * Private, so only bind creates instances, after checking each argument for null.
   */
  private TemplateCloudUndownloadListItemNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout downloadLayout, @NonNull GifView downloadStateGif,
      @NonNull ImageView downloadStateImage, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout searchTemplateShowLayout, @NonNull ImageView templateImage,
      @NonNull TextView templateName) {
    this.rootView = rootView;
    this.downloadLayout = downloadLayout;
    this.downloadStateGif = downloadStateGif;
    this.downloadStateImage = downloadStateImage;
    this.frameLayout = frameLayout;
    this.searchTemplateShowLayout = searchTemplateShowLayout;
    this.templateImage = templateImage;
    this.templateName = templateName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateCloudUndownloadListItemNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With false, the inflater returns the item root and uses parent only for layout params. When
   * attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static TemplateCloudUndownloadListItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_cloud_undownload_list_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateCloudUndownloadListItemNewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The order of lookups sets which ID is reported. For example, if frameLayout and
    // templateImage are both absent, id holds R.id.frameLayout at the break.
    missingId: {
      id = R.id.downloadLayout;
      // The generic lookup casts at this assignment, so a non-LinearLayout view with this ID
      // throws ClassCastException rather than reaching the missing-view message.
      LinearLayout downloadLayout = ViewBindings.findChildViewById(rootView, R.id.downloadLayout);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.downloadStateGif;
      GifView downloadStateGif = ViewBindings.findChildViewById(rootView, R.id.downloadStateGif);
      if (downloadStateGif == null) {
        break missingId;
      }

      id = R.id.downloadStateImage;
      ImageView downloadStateImage = ViewBindings.findChildViewById(rootView, R.id.downloadStateImage);
      if (downloadStateImage == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frameLayout);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.searchTemplateShowLayout;
      LinearLayout searchTemplateShowLayout = ViewBindings.findChildViewById(rootView, R.id.searchTemplateShowLayout);
      if (searchTemplateShowLayout == null) {
        break missingId;
      }

      id = R.id.templateImage;
      ImageView templateImage = ViewBindings.findChildViewById(rootView, R.id.templateImage);
      if (templateImage == null) {
        break missingId;
      }

      id = R.id.templateName;
      TextView templateName = ViewBindings.findChildViewById(rootView, R.id.templateName);
      if (templateName == null) {
        break missingId;
      }

      // Casting the root requires it to be a RelativeLayout. A root of another type throws
      // ClassCastException here after all seven lookups have passed.
      return new TemplateCloudUndownloadListItemNewBinding((RelativeLayout) rootView,
          downloadLayout, downloadStateGif, downloadStateImage, frameLayout, searchTemplateShowLayout,
          templateImage, templateName);
    }
    // getResourceName resolves the saved integer ID to a readable package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
