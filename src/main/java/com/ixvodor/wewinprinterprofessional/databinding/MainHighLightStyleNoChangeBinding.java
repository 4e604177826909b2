/*
 * Binds the main_high_light_style_no_change layout, whose tree holds two images, a shadow image, a
 * bottom LinearLayout and a content RelativeLayout, to final fields callers read directly. Each
 * inflate overload builds the tree and passes its root to bind, the only place instances are
 * created; bind checks the five IDs in a fixed order and stops at the first missing one, so a
 * returned binding never holds null children.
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

/**
 * 不变的元素
 */
public final class MainHighLightStyleNoChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageShadow;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutContent;

  private MainHighLightStyleNoChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image3, @NonNull ImageView imageOne, @NonNull ImageView imageShadow,
      @NonNull LinearLayout layoutBottom, @NonNull RelativeLayout layoutContent) {
    this.rootView = rootView;
    this.image3 = image3;
    this.imageOne = imageOne;
    this.imageShadow = imageShadow;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHighLightStyleNoChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHighLightStyleNoChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is done by the addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.main_high_light_style_no_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHighLightStyleNoChangeBinding bind(@NonNull View rootView) {
    int id;
    // Break target for every failed lookup; id then holds the child that was missing. Example: if
    // image_3, image_one and image_shadow are found but layout_bottom is not, the exception
    // reports layout_bottom and layout_content is never searched.
    missingId: {
      id = R.id.image_3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_shadow;
      ImageView imageShadow = ViewBindings.findChildViewById(rootView, id);
      if (imageShadow == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      return new MainHighLightStyleNoChangeBinding((RelativeLayout) rootView, image3, imageOne,
          imageShadow, layoutBottom, layoutContent);
    }
    // getResourceName maps the integer ID to its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
