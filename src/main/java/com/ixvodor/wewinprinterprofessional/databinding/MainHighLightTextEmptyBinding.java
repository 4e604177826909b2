/*
 * Maps the main_high_light_text_empty layout to final fields for two images, a shadow image, a
 * bottom LinearLayout and a content RelativeLayout. The private constructor is reached only from
 * bind, which the inflate overloads call after building the tree. bind resolves the five child IDs
 * one after another and throws on the first that is absent, so callers get either a complete
 * binding or an exception naming the missing view.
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
 * 纯文本变更到无
 */
public final class MainHighLightTextEmptyBinding implements ViewBinding {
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

  private MainHighLightTextEmptyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image3,
      @NonNull ImageView imageOne, @NonNull ImageView imageShadow,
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
  public static MainHighLightTextEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHighLightTextEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching lets the root take layout params from it;
    // addView below attaches only if asked.
    View root = inflater.inflate(R.layout.main_high_light_text_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHighLightTextEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as an early exit: the ID last assigned before a break is the one
    // reported. With everything present except layout_content, the block breaks at the final check
    // and the message names layout_content.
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

      return new MainHighLightTextEmptyBinding((RelativeLayout) rootView, image3, imageOne,
          imageShadow, layoutBottom, layoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
