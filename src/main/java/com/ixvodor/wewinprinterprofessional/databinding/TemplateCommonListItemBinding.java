/*
 * Binds the template_common_list_item layout to typed fields: a LinearLayout root with three
 * LinearLayout containers, two ImageButtons, the template's ImageView and its name TextView.
 * inflate builds the layout, attaches it by hand if asked, and delegates to bind. bind checks the
 * seven IDs in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. Because all fields are final, a binding keeps the views found when bind ran.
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

public final class TemplateCommonListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout commonTemplateLayout;

  @NonNull
  public final LinearLayout savedTemplateOperateLayout;

  @NonNull
  public final LinearLayout savedTemplateShowLayout;

  /**
   * templateDel and templateEdit are found by ID only; the binding sets no click listeners, so the
   * code that uses the binding must wire them.
   */
  @NonNull
  public final ImageButton templateDel;

  @NonNull
  public final ImageButton templateEdit;

  @NonNull
  public final ImageView templateImage;

  @NonNull
  public final TextView templateName;

  /**
   * Private, so only bind creates instances, once every view has been found.
   */
  private TemplateCommonListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commonTemplateLayout,
      @NonNull LinearLayout savedTemplateOperateLayout,
      @NonNull LinearLayout savedTemplateShowLayout, @NonNull ImageButton templateDel,
      @NonNull ImageButton templateEdit, @NonNull ImageView templateImage,
      @NonNull TextView templateName) {
    this.rootView = rootView;
    this.commonTemplateLayout = commonTemplateLayout;
    this.savedTemplateOperateLayout = savedTemplateOperateLayout;
    this.savedTemplateShowLayout = savedTemplateShowLayout;
    this.templateDel = templateDel;
    this.templateEdit = templateEdit;
    this.templateImage = templateImage;
    this.templateName = templateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateCommonListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with false makes the inflater return the item's own root, with parent used only for
   * layout params. When attachToParent is true, parent must be non-null, since addView is called
   * on it.
   */
  @NonNull
  public static TemplateCommonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_common_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateCommonListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each lookup may leave the block early. For example, if savedTemplateShowLayout is missing,
    // id is R.id.savedTemplateShowLayout, and the later lookups for the buttons, image and name
    // never run.
    missingId: {
      id = R.id.commonTemplateLayout;
      // findChildViewById is generic, so a view with this ID that is not a LinearLayout throws
      // ClassCastException here rather than being reported as missing.
      LinearLayout commonTemplateLayout = ViewBindings.findChildViewById(rootView, R.id.commonTemplateLayout);
      if (commonTemplateLayout == null) {
        break missingId;
      }

      id = R.id.savedTemplateOperateLayout;
      LinearLayout savedTemplateOperateLayout = ViewBindings.findChildViewById(rootView, R.id.savedTemplateOperateLayout);
      if (savedTemplateOperateLayout == null) {
        break missingId;
      }

      id = R.id.savedTemplateShowLayout;
      LinearLayout savedTemplateShowLayout = ViewBindings.findChildViewById(rootView, R.id.savedTemplateShowLayout);
      if (savedTemplateShowLayout == null) {
        break missingId;
      }

      id = R.id.templateDel;
      ImageButton templateDel = ViewBindings.findChildViewById(rootView, R.id.templateDel);
      if (templateDel == null) {
        break missingId;
      }

      id = R.id.templateEdit;
      ImageButton templateEdit = ViewBindings.findChildViewById(rootView, R.id.templateEdit);
      if (templateEdit == null) {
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

      // The root must be a LinearLayout; any other root type throws ClassCastException at this
      // cast, even after every child was found.
      return new TemplateCommonListItemBinding((LinearLayout) rootView, commonTemplateLayout,
          savedTemplateOperateLayout, savedTemplateShowLayout, templateDel, templateEdit,
          templateImage, templateName);
    }
    // getResourceName turns the integer ID saved before the failed lookup into a package:id/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps inflate and bind from ever handing back a binding
    // with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
