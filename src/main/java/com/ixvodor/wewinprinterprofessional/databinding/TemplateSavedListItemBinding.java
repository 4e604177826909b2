/*
 * Wraps the saved-template row layout: a RelativeLayout root holding show and operate sections,
 * delete, edit and share buttons, a template image and three text views. Callers inflate the row
 * through either inflate overload, or pass an existing row to bind. Both paths end in bind, which
 * resolves every child by id before the private constructor stores them. Every view field is
 * non-null once an instance exists, because bind throws rather than return a partly filled holder.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class TemplateSavedListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout savedTemplateOperateLayout;

  @NonNull
  public final LinearLayout savedTemplateShowLayout;

  @NonNull
  public final Button templateDel;

  @NonNull
  public final Button templateEdit;

  @NonNull
  public final ImageView templateImage;

  @NonNull
  public final TextView templateName;

  @NonNull
  public final TextView templateSaveName;

  @NonNull
  public final TextView templateSaveTime;

  @NonNull
  public final Button templateShare;

  /**
   * Several parameters share a type, three Buttons and three TextViews. Their order must match the
   * argument order in bind exactly, since a swap would still compile but would wire the wrong
   * views.
   */
  private TemplateSavedListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout savedTemplateOperateLayout,
      @NonNull LinearLayout savedTemplateShowLayout, @NonNull Button templateDel,
      @NonNull Button templateEdit, @NonNull ImageView templateImage,
      @NonNull TextView templateName, @NonNull TextView templateSaveName,
      @NonNull TextView templateSaveTime, @NonNull Button templateShare) {
    this.rootView = rootView;
    this.savedTemplateOperateLayout = savedTemplateOperateLayout;
    this.savedTemplateShowLayout = savedTemplateShowLayout;
    this.templateDel = templateDel;
    this.templateEdit = templateEdit;
    this.templateImage = templateImage;
    this.templateName = templateName;
    this.templateSaveName = templateSaveName;
    this.templateSaveTime = templateSaveTime;
    this.templateShare = templateShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateSavedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateSavedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the value bound below is always the row's own root view.
    View root = inflater.inflate(R.layout.template_saved_list_item, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateSavedListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The nine lookups run in field declaration order and stop at the first missing view. For
    // instance, with templateSaveTime absent, seven lookups succeed, the eighth breaks out with id
    // still set to templateSaveTime, and the error names it.
    missingId: {
      id = R.id.savedTemplateOperateLayout;
      LinearLayout savedTemplateOperateLayout = ViewBindings.findChildViewById(rootView, id);
      if (savedTemplateOperateLayout == null) {
        break missingId;
      }

      id = R.id.savedTemplateShowLayout;
      LinearLayout savedTemplateShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (savedTemplateShowLayout == null) {
        break missingId;
      }

      id = R.id.templateDel;
      Button templateDel = ViewBindings.findChildViewById(rootView, id);
      if (templateDel == null) {
        break missingId;
      }

      id = R.id.templateEdit;
      Button templateEdit = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.templateSaveName;
      TextView templateSaveName = ViewBindings.findChildViewById(rootView, id);
      if (templateSaveName == null) {
        break missingId;
      }

      id = R.id.templateSaveTime;
      TextView templateSaveTime = ViewBindings.findChildViewById(rootView, id);
      if (templateSaveTime == null) {
        break missingId;
      }

      id = R.id.templateShare;
      Button templateShare = ViewBindings.findChildViewById(rootView, id);
      if (templateShare == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout. A different root type fails with
      // ClassCastException, and only after all nine lookups succeed.
      return new TemplateSavedListItemBinding((RelativeLayout) rootView, savedTemplateOperateLayout,
          savedTemplateShowLayout, templateDel, templateEdit, templateImage, templateName,
          templateSaveName, templateSaveTime, templateShare);
    }
    // This point is reached only through a break, so id always holds the id of the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
