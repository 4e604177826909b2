/*
 * Wraps the newer length layout: a ConstraintLayout root holding the same animation container,
 * image, length text and content container as the move variant, plus a detail text and a
 * MainAnimView. Both inflate overloads build the tree from R.layout.layout_high_ddf_length_new and
 * call bind. bind checks six children in a fixed order and builds the binding only when all are
 * present; otherwise it throws a NullPointerException with the first missing resource name.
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
import com.ixvodor.wewinprinterprofessional.view.MainAnimView;

public final class LayoutHighDdfLengthNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout highDdfAnim;

  @NonNull
  public final ImageView highDdfLengthOne;

  @NonNull
  public final TextView highDdfLengthText;

  @NonNull
  public final TextView highLightToLabelDetail;

  /**
   * Declared as MainAnimView, so the view with id R.id.layout_anim must be that type or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MainAnimView layoutAnim;

  @NonNull
  public final RelativeLayout layoutContent;

  private LayoutHighDdfLengthNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout highDdfAnim, @NonNull ImageView highDdfLengthOne,
      @NonNull TextView highDdfLengthText, @NonNull TextView highLightToLabelDetail,
      @NonNull MainAnimView layoutAnim, @NonNull RelativeLayout layoutContent) {
    this.rootView = rootView;
    this.highDdfAnim = highDdfAnim;
    this.highDdfLengthOne = highDdfLengthOne;
    this.highDdfLengthText = highDdfLengthText;
    this.highLightToLabelDetail = highLightToLabelDetail;
    this.layoutAnim = layoutAnim;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHighDdfLengthNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view is returned detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHighDdfLengthNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation takes the parent only for layout params; attachment, if requested, happens through
    // addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_high_ddf_length_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHighDdfLengthNewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // The search order decides which id is reported. If both highLightToLabelDetail and
    // layout_anim are absent, the break happens at the fourth lookup with id
    // R.id.highLightToLabelDetail, and layout_anim is never checked.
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

      id = R.id.highLightToLabelDetail;
      TextView highLightToLabelDetail = ViewBindings.findChildViewById(rootView, id);
      if (highLightToLabelDetail == null) {
        break missingId;
      }

      id = R.id.layout_anim;
      MainAnimView layoutAnim = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnim == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups succeed, so a wrong root
      // type surfaces here as ClassCastException.
      return new LayoutHighDdfLengthNewBinding((ConstraintLayout) rootView, highDdfAnim,
          highDdfLengthOne, highDdfLengthText, highLightToLabelDetail, layoutAnim, layoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
