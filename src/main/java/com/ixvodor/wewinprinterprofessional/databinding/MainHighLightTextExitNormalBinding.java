/*
 * Binds the main_high_light_text_exit_normal layout, exposing two images, a bottom LinearLayout
 * and a content RelativeLayout as final fields; unlike the neighbouring highlight bindings it has
 * no shadow image. inflate builds the tree and passes its root to bind, which looks up the four
 * IDs in order and throws naming the first one absent, so a returned binding holds no null fields.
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

public final class MainHighLightTextExitNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutContent;

  private MainHighLightTextExitNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image3, @NonNull ImageView imageOne, @NonNull LinearLayout layoutBottom,
      @NonNull RelativeLayout layoutContent) {
    this.rootView = rootView;
    this.image3 = image3;
    this.imageOne = imageOne;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHighLightTextExitNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHighLightTextExitNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does so only when attachToParent is true, so the
    // root is never added twice.
    View root = inflater.inflate(R.layout.main_high_light_text_exit_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHighLightTextExitNormalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; a null result breaks out with that ID kept. If image_3 is absent
    // the search stops at once and the message names image_3.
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

      return new MainHighLightTextExitNormalBinding((RelativeLayout) rootView, image3, imageOne,
          layoutBottom, layoutContent);
    }
    // Converts the retained ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
