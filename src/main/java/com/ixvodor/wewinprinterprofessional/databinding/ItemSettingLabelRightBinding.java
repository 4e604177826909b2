/*
 * Holds the views of the item_setting_label_right layout: a LinearLayout root with an image and a
 * text view. Both child views are looked up by id and must be present for bind to succeed.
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

public final class ItemSettingLabelRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemSettingLabelRightImage;

  @NonNull
  public final TextView itemSettingLabelRightText;

  private ItemSettingLabelRightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemSettingLabelRightImage, @NonNull TextView itemSettingLabelRightText) {
    this.rootView = rootView;
    this.itemSettingLabelRightImage = itemSettingLabelRightImage;
    this.itemSettingLabelRightText = itemSettingLabelRightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingLabelRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingLabelRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards, so bind works on the row itself; a
    // null parent with attachToParent true fails when addView is called.
    View root = inflater.inflate(R.layout.item_setting_label_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingLabelRightBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup fails it holds the first id that is
    // missing; the image is checked before the text.
    missingId: {
      id = R.id.item_setting_label_right_image;
      ImageView itemSettingLabelRightImage = ViewBindings.findChildViewById(rootView, id);
      if (itemSettingLabelRightImage == null) {
        break missingId;
      }

      id = R.id.item_setting_label_right_text;
      TextView itemSettingLabelRightText = ViewBindings.findChildViewById(rootView, id);
      if (itemSettingLabelRightText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new ItemSettingLabelRightBinding((LinearLayout) rootView, itemSettingLabelRightImage,
          itemSettingLabelRightText);
    }
    // When a view is missing, this throws a NullPointerException naming that resource, instead of
    // returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
