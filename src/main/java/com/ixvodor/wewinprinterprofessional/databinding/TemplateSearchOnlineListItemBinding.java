/*
 * Wraps the online-search template row. Its ConstraintLayout root also serves as the download
 * area, and it holds a GifView and an ImageView for download state, a FrameLayout, a LinearLayout,
 * the template image and its name. inflate loads the layout and passes the root to bind. bind
 * takes the root as downloadLayout without a lookup, then resolves the other children by id.
 * Because downloadLayout and the root are the same view, changes made through either field affect
 * the whole row.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.gif_view.GifView;
import com.ixvodor.wewinprinterprofessional.R;

public final class TemplateSearchOnlineListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView rather than a child view, because bind assigns the root to
   * it.
   */
  @NonNull
  public final ConstraintLayout downloadLayout;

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

  private TemplateSearchOnlineListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout downloadLayout, @NonNull GifView downloadStateGif,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateSearchOnlineListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateSearchOnlineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off during inflation, so the root handed to bind is the row itself,
    // which downloadLayout also relies on.
    View root = inflater.inflate(R.layout.template_search_online_list_item, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateSearchOnlineListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is used as downloadLayout directly, so no id is checked for it and it can never
      // be named in the missing-view error. The root must be a ConstraintLayout, or this cast
      // throws ClassCastException before any lookup runs.
      ConstraintLayout downloadLayout = (ConstraintLayout) rootView;

      // From here, lookups run in order and stop at the first missing child. For example, if
      // frameLayout is absent, the two download-state views are found, the third search breaks,
      // and the message names frameLayout.
      id = R.id.downloadStateGif;
      GifView downloadStateGif = ViewBindings.findChildViewById(rootView, id);
      if (downloadStateGif == null) {
        break missingId;
      }

      id = R.id.downloadStateImage;
      ImageView downloadStateImage = ViewBindings.findChildViewById(rootView, id);
      if (downloadStateImage == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.searchTemplateShowLayout;
      LinearLayout searchTemplateShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTemplateShowLayout == null) {
        break missingId;
      }

      id = R.id.templateImage;
      ImageView templateImage = ViewBindings.findChildViewById(rootView, id);
      if (templateImage == null) {
        break missingId;
      }

      id = R.id.templateName;
      TextView templateName = ViewBindings.findChildViewById(rootView, id);
      if (templateName == null) {
        break missingId;
      }

      // The root is cast again here and passed twice: once as rootView and once as downloadLayout.
      return new TemplateSearchOnlineListItemBinding((ConstraintLayout) rootView, downloadLayout,
          downloadStateGif, downloadStateImage, frameLayout, searchTemplateShowLayout, templateImage,
          templateName);
    }
    // id still holds the lookup that failed, which is never downloadLayout's, since that field is
    // taken from the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
