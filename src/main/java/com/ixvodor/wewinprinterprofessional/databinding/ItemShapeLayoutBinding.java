/*
 * Holds the views of the item_shape_layout layout: a LinearLayout root, an image view and a
 * RelativeLayout base. Both children are looked up by id in bind, and a missing one ends in an
 * exception.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class ItemShapeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageContent;

  @NonNull
  public final RelativeLayout layoutBase;

  private ItemShapeLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageContent,
      @NonNull RelativeLayout layoutBase) {
    this.rootView = rootView;
    this.imageContent = imageContent;
    this.layoutBase = layoutBase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShapeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShapeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflation time and the root is added by hand, so the returned binding
    // wraps the row, not the parent.
    View root = inflater.inflate(R.layout.item_shape_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShapeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, image_content then layout_base; on a break, id holds the one that was
    // not found.
    missingId: {
      id = R.id.image_content;
      ImageView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      id = R.id.layout_base;
      RelativeLayout layoutBase = ViewBindings.findChildViewById(rootView, id);
      if (layoutBase == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's top element to be that type.
      return new ItemShapeLayoutBinding((LinearLayout) rootView, imageContent, layoutBase);
    }
    // The missing view's resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
