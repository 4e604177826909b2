/*
 * Wraps the main_high_light_step_2 layout, exposing two images, a shadow image, a bottom
 * LinearLayout and a content RelativeLayout as final fields set once by the private constructor.
 * The inflate overloads create the tree and delegate to bind; bind looks up the five child IDs in
 * order and either returns a filled binding or throws an exception naming the first ID it could
 * not find.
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

public final class MainHighLightStep2Binding implements ViewBinding {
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

  private MainHighLightStep2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView image3,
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
  public static MainHighLightStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHighLightStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the root is added to the parent at most once, by
    // the addView below.
    View root = inflater.inflate(R.layout.main_high_light_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHighLightStep2Binding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves the ID of the missing child behind;
    // with image_3 present but image_one absent, the message names image_one.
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

      return new MainHighLightStep2Binding((RelativeLayout) rootView, image3, imageOne, imageShadow,
          layoutBottom, layoutContent);
    }
    // Runs only after a break: the numeric ID becomes its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
