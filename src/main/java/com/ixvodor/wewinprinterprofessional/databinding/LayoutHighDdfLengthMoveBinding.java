/*
 * Wraps the length-move layout, a ConstraintLayout root with an animation container, an image, a
 * length text and a content container, each exposed as a final field. The inflate overloads build
 * the tree from R.layout.layout_high_ddf_length_move and pass it to bind. bind looks up all four
 * children before casting the root, so a lookup failure is reported ahead of a wrong root type.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class LayoutHighDdfLengthMoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout highDdfAnim;

  @NonNull
  public final ImageView highDdfLengthOne;

  @NonNull
  public final TextView highDdfLengthText;

  /**
   * Bound from the view with id R.id.layout_content, whose underscore spelling differs from this
   * field's name.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  private LayoutHighDdfLengthMoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout highDdfAnim, @NonNull ImageView highDdfLengthOne,
      @NonNull TextView highDdfLengthText, @NonNull RelativeLayout layoutContent) {
    this.rootView = rootView;
    this.highDdfAnim = highDdfAnim;
    this.highDdfLengthOne = highDdfLengthOne;
    this.highDdfLengthText = highDdfLengthText;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHighDdfLengthMoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHighDdfLengthMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_high_ddf_length_move, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws at this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHighDdfLengthMoveBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.highDdfAnim;
      RelativeLayout highDdfAnim = ViewBindings.findChildViewById(rootView, id);
      if (highDdfAnim == null) {
        break missingId;
      }

      id = R.id.highDdfLengthOne;
      ImageView highDdfLengthOne = ViewBindings.findChildViewById(rootView, id);
      if (highDdfLengthOne == null) {
        break missingId;
      }

      id = R.id.highDdfLengthText;
      TextView highDdfLengthText = ViewBindings.findChildViewById(rootView, id);
      if (highDdfLengthText == null) {
        break missingId;
      }

      // Last lookup: if every earlier view exists but this one is absent, id stays
      // R.id.layout_content and the message names that resource.
      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if bind is given a root of another
      // type, even when all four children were found.
      return new LayoutHighDdfLengthMoveBinding((ConstraintLayout) rootView, highDdfAnim,
          highDdfLengthOne, highDdfLengthText, layoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
