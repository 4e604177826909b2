/*
 * Inflates the downloaded-template row layout and keeps typed references to the row's views, so
 * callers never look them up again. Both inflate overloads load the layout and hand the new view
 * to bind. A caller that already has an inflated row can call bind directly. bind finds each
 * required child by id and passes them all to the private constructor. Every field is final and
 * set once there, and only bind calls that constructor, so each instance comes from bind with all
 * views present.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class TemplateDownloadedListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout downloadLayout;

  @NonNull
  public final LinearLayout searchTemplateShowLayout;

  @NonNull
  public final ImageButton templateEdit;

  @NonNull
  public final ImageView templateImage;

  @NonNull
  public final TextView templateName;

  private TemplateDownloadedListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout downloadLayout, @NonNull LinearLayout searchTemplateShowLayout,
      @NonNull ImageButton templateEdit, @NonNull ImageView templateImage,
      @NonNull TextView templateName) {
    this.rootView = rootView;
    this.downloadLayout = downloadLayout;
    this.searchTemplateShowLayout = searchTemplateShowLayout;
    this.templateEdit = templateEdit;
    this.templateImage = templateImage;
    this.templateName = templateName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateDownloadedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateDownloadedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are resolved against it. Attachment is
    // always off here and is handled by the flag check below, so bind receives the row root itself
    // and not the parent.
    View root = inflater.inflate(R.layout.template_downloaded_list_item, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateDownloadedListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id on the view that was
    // missing. For example, if templateEdit is absent, the first two lookups succeed, the third
    // breaks, and the error names the templateEdit id.
    missingId: {
      id = R.id.downloadLayout;
      LinearLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.searchTemplateShowLayout;
      LinearLayout searchTemplateShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTemplateShowLayout == null) {
        break missingId;
      }

      id = R.id.templateEdit;
      ImageButton templateEdit = ViewBindings.findChildViewById(rootView, id);
      if (templateEdit == null) {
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

      // The cast requires the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after every lookup has succeeded, instead of the missing-view
      // error.
      return new TemplateDownloadedListItemBinding((RelativeLayout) rootView, downloadLayout,
          searchTemplateShowLayout, templateEdit, templateImage, templateName);
    }
    // getResourceName gives the package:type/entry form of the id, so the message ends in
    // something like id/templateEdit rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
