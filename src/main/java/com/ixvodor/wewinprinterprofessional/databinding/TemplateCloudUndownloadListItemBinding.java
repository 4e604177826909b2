/*
 * Binds the template_cloud_undownload_list_item layout to typed fields for seven child views: a
 * RelativeLayout downloadLayout, a GifView and an ImageView for downloadState, a FrameLayout, a
 * LinearLayout, and the template's image and name. inflate builds the layout without letting the
 * inflater attach it, adds it to the parent if asked, and then calls bind. bind resolves the seven
 * IDs in order and builds the binding only when all of them are present. Otherwise it throws a
 * NullPointerException naming the first missing ID.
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

public final class TemplateCloudUndownloadListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed RelativeLayout, so the view with R.id.downloadLayout in this layout must be one. A view
   * of another type fails at bind's assignment with ClassCastException.
   */
  @NonNull
  public final RelativeLayout downloadLayout;

  /**
   * The binding only holds this reference and calls no method on it; any GIF playback is left to
   * the code that uses the binding.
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
   * Private, so instances come only from bind, once all seven views have been found.
   */
  private TemplateCloudUndownloadListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout downloadLayout, @NonNull GifView downloadStateGif,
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
  public static TemplateCloudUndownloadListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes false so the inflater returns the item root, not parent. When attachToParent
   * is true, parent must be non-null, since addView is then called on it.
   */
  @NonNull
  public static TemplateCloudUndownloadListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_cloud_undownload_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateCloudUndownloadListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // For example, if downloadStateImage and templateName are both missing, the break at
    // downloadStateImage leaves id set to R.id.downloadStateImage, so that name is the one
    // reported.
    missingId: {
      id = R.id.downloadLayout;
      // findChildViewById is generic, so the cast to RelativeLayout happens at this assignment; a
      // view of another type with this ID throws ClassCastException instead of being reported as
      // missing.
      RelativeLayout downloadLayout = ViewBindings.findChildViewById(rootView, R.id.downloadLayout);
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

      // The root passed to bind must be a RelativeLayout, or this cast throws even when every
      // child was found.
      return new TemplateCloudUndownloadListItemBinding((RelativeLayout) rootView, downloadLayout,
          downloadStateGif, downloadStateImage, frameLayout, searchTemplateShowLayout, templateImage,
          templateName);
    }
    // Converts the integer ID left by the failed lookup into its package:id/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
