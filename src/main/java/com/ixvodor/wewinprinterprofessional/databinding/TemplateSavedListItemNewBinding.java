/*
 * Wraps the saved-template row layout used by this holder. Its root is a LinearLayout, and its
 * delete, edit and share controls are ImageButtons. inflate loads the layout, attaches it only on
 * request, and calls bind. bind resolves each required child by id and passes them to the private
 * constructor. Unlike TemplateSavedListItemBinding, it also exposes savedTemplateLayout and has no
 * save-time text view, so code switching between the two holders must adjust those fields.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class TemplateSavedListItemNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout savedTemplateLayout;

  @NonNull
  public final LinearLayout savedTemplateOperateLayout;

  @NonNull
  public final LinearLayout savedTemplateShowLayout;

  @NonNull
  public final ImageButton templateDel;

  @NonNull
  public final ImageButton templateEdit;

  @NonNull
  public final ImageView templateImage;

  @NonNull
  public final TextView templateName;

  @NonNull
  public final TextView templateSaveName;

  @NonNull
  public final ImageButton templateShare;

  /**
   * Three LinearLayout, three ImageButton and two TextView parameters sit side by side. Their
   * order must match the call in bind exactly, because a swap compiles but binds the wrong view.
   */
  private TemplateSavedListItemNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout savedTemplateLayout,
      @NonNull LinearLayout savedTemplateOperateLayout,
      @NonNull LinearLayout savedTemplateShowLayout, @NonNull ImageButton templateDel,
      @NonNull ImageButton templateEdit, @NonNull ImageView templateImage,
      @NonNull TextView templateName, @NonNull TextView templateSaveName,
      @NonNull ImageButton templateShare) {
    this.rootView = rootView;
    this.savedTemplateLayout = savedTemplateLayout;
    this.savedTemplateOperateLayout = savedTemplateOperateLayout;
    this.savedTemplateShowLayout = savedTemplateShowLayout;
    this.templateDel = templateDel;
    this.templateEdit = templateEdit;
    this.templateImage = templateImage;
    this.templateName = templateName;
    this.templateSaveName = templateSaveName;
    this.templateShare = templateShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateSavedListItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are inherited and the row is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateSavedListItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here and is decided by the flag below, so bind always receives this
    // row's root.
    View root = inflater.inflate(R.layout.template_saved_list_item_new, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateSavedListItemNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in field order, starting with savedTemplateLayout. Because id is set just before
    // each search, a break leaves it on the missing view. For example, a missing templateDel ends
    // the search after three successful lookups, and the error names templateDel.
    missingId: {
      id = R.id.savedTemplateLayout;
      LinearLayout savedTemplateLayout = ViewBindings.findChildViewById(rootView, id);
      if (savedTemplateLayout == null) {
        break missingId;
      }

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
      ImageButton templateDel = ViewBindings.findChildViewById(rootView, id);
      if (templateDel == null) {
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

      id = R.id.templateSaveName;
      TextView templateSaveName = ViewBindings.findChildViewById(rootView, id);
      if (templateSaveName == null) {
        break missingId;
      }

      id = R.id.templateShare;
      ImageButton templateShare = ViewBindings.findChildViewById(rootView, id);
      if (templateShare == null) {
        break missingId;
      }

      // The cast ties this holder to layouts whose root is a LinearLayout, matching getRoot's
      // return type. Any other root throws ClassCastException.
      return new TemplateSavedListItemNewBinding((LinearLayout) rootView, savedTemplateLayout,
          savedTemplateOperateLayout, savedTemplateShowLayout, templateDel, templateEdit,
          templateImage, templateName, templateSaveName, templateShare);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
