/*
 * Holds direct references to the views of the cable text-align popup, whose root is a CardView
 * with left, center and right options, a content row and an arrow view. inflate builds the view
 * tree without attaching it, adds it to the parent only when asked, and then hands it to bind.
 * bind looks up each required child by id and throws a NullPointerException naming the first one
 * it cannot find, so every field of a returned instance is non-null.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.cable.CableTextAlignTriangleView;

public final class LayoutCableTextAlignPopBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cableAlignPopupCard;

  @NonNull
  public final LinearLayout cableAlignPopupCenter;

  @NonNull
  public final LinearLayout cableAlignPopupLeft;

  @NonNull
  public final LinearLayout cableAlignPopupRight;

  @NonNull
  public final CableTextAlignTriangleView cableTextAlignPopupArrow;

  @NonNull
  public final LinearLayout cableTextAlignPopupContent;

  private LayoutCableTextAlignPopBinding(@NonNull CardView rootView,
      @NonNull CardView cableAlignPopupCard, @NonNull LinearLayout cableAlignPopupCenter,
      @NonNull LinearLayout cableAlignPopupLeft, @NonNull LinearLayout cableAlignPopupRight,
      @NonNull CableTextAlignTriangleView cableTextAlignPopupArrow,
      @NonNull LinearLayout cableTextAlignPopupContent) {
    this.rootView = rootView;
    this.cableAlignPopupCard = cableAlignPopupCard;
    this.cableAlignPopupCenter = cableAlignPopupCenter;
    this.cableAlignPopupLeft = cableAlignPopupLeft;
    this.cableAlignPopupRight = cableAlignPopupRight;
    this.cableTextAlignPopupArrow = cableTextAlignPopupArrow;
    this.cableTextAlignPopupContent = cableTextAlignPopupContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCableTextAlignPopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params in the layout's root element are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCableTextAlignPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches separately. When attachToParent is true, parent must
    // be non-null or addView fails.
    View root = inflater.inflate(R.layout.layout_cable_text_align_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCableTextAlignPopBinding bind(@NonNull View rootView) {
    // The root is the card itself, so rootView and cableAlignPopupCard refer to the same object.
    CardView cableAlignPopupCard = (CardView) rootView;

    int id;
    // Each lookup stores its id before testing the result. A break therefore leaves id naming the
    // missing view, while success returns from inside the block.
    missingId: {
      id = R.id.cableAlignPopupCenter;
      LinearLayout cableAlignPopupCenter = ViewBindings.findChildViewById(rootView, id);
      if (cableAlignPopupCenter == null) {
        break missingId;
      }

      id = R.id.cableAlignPopupLeft;
      LinearLayout cableAlignPopupLeft = ViewBindings.findChildViewById(rootView, id);
      if (cableAlignPopupLeft == null) {
        break missingId;
      }

      id = R.id.cableAlignPopupRight;
      LinearLayout cableAlignPopupRight = ViewBindings.findChildViewById(rootView, id);
      if (cableAlignPopupRight == null) {
        break missingId;
      }

      id = R.id.cableTextAlignPopupArrow;
      CableTextAlignTriangleView cableTextAlignPopupArrow = ViewBindings.findChildViewById(rootView, id);
      if (cableTextAlignPopupArrow == null) {
        break missingId;
      }

      id = R.id.cableTextAlignPopupContent;
      LinearLayout cableTextAlignPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (cableTextAlignPopupContent == null) {
        break missingId;
      }

      return new LayoutCableTextAlignPopBinding((CardView) rootView, cableAlignPopupCard,
          cableAlignPopupCenter, cableAlignPopupLeft, cableAlignPopupRight,
          cableTextAlignPopupArrow, cableTextAlignPopupContent);
    }
    // getResourceName turns the numeric id into its resource name so the exception message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
