/*
 * Holds the views of the item_setting_label_left layout: a RelativeLayout root and its single text
 * view, found by id when the layout is inflated or bound.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class ItemSettingLabelLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemSettingLabelLeftText;

  private ItemSettingLabelLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemSettingLabelLeftText) {
    this.rootView = rootView;
    this.itemSettingLabelLeftText = itemSettingLabelLeftText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingLabelLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingLabelLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, then added by hand, so bind always receives
    // the inflated root rather than the parent; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_setting_label_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingLabelLeftBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block records the id that was not found, and the code after it
    // turns that id into the error.
    missingId: {
      id = R.id.item_setting_label_left_text;
      TextView itemSettingLabelLeftText = ViewBindings.findChildViewById(rootView, id);
      if (itemSettingLabelLeftText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view of any other type throws
      // ClassCastException.
      return new ItemSettingLabelLeftBinding((RelativeLayout) rootView, itemSettingLabelLeftText);
    }
    // The message uses the resource name of the missing id, so the failing view can be found in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
