/*
 * Provides typed access to the main_high_light_text_change_1 layout: two images, a shadow image, a
 * bottom LinearLayout and a content RelativeLayout. Callers either inflate, which creates the tree
 * and forwards its root to bind, or call bind on a tree they already have. bind searches the five
 * IDs in field order and throws naming the first one absent, so every field of a returned binding
 * refers to a view in that tree.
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
 * 文本变更
 */
public final class MainHighLightTextChange1Binding implements ViewBinding {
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

  /**
   * Content container found by ID among the root's descendants, so it is a different view from the
   * root itself.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  private MainHighLightTextChange1Binding(@NonNull RelativeLayout rootView,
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
  public static MainHighLightTextChange1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with a null parent the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHighLightTextChange1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the explicit addView is the only place the root
    // can join the parent.
    View root = inflater.inflate(R.layout.main_high_light_text_change_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHighLightTextChange1Binding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks here with id unchanged, so the error below names the exact
    // child; nothing after the failing lookup is searched.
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

      // All five children resolved; the root cast requires the layout's top element to be a
      // RelativeLayout.
      return new MainHighLightTextChange1Binding((RelativeLayout) rootView, image3, imageOne,
          imageShadow, layoutBottom, layoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
