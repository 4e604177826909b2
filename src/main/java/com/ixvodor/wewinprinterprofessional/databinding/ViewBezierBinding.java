/*
 * Binds the view_bezier layout, a FrameLayout that holds four custom views from the refresh-header
 * package: a wave view, a ripple view, a round dot view and a round progress view. inflate builds
 * the tree and passes it to bind, which looks up the four views in turn. A missing view makes bind
 * throw NullPointerException. A view with the right ID but another class throws ClassCastException
 * when it is assigned.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;
import com.base.model.view.tkrefreshlayout.header.bezierlayout.RippleView;
import com.base.model.view.tkrefreshlayout.header.bezierlayout.RoundDotView;
import com.base.model.view.tkrefreshlayout.header.bezierlayout.RoundProgressView;
import com.base.model.view.tkrefreshlayout.header.bezierlayout.WaveView;

public final class ViewBezierBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as WaveView although it is named after the draweeView layout ID; the field name follows
   * the ID, not the class.
   */
  @NonNull
  public final WaveView draweeView;

  @NonNull
  public final RippleView ripple;

  @NonNull
  public final RoundDotView round1;

  @NonNull
  public final RoundProgressView round2;

  private ViewBezierBinding(@NonNull FrameLayout rootView, @NonNull WaveView draweeView,
      @NonNull RippleView ripple, @NonNull RoundDotView round1, @NonNull RoundProgressView round2) {
    this.rootView = rootView;
    this.draweeView = draweeView;
    this.ripple = ripple;
    this.round1 = round1;
    this.round2 = round2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBezierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBezierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only shapes layout params; the explicit addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_bezier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBezierBinding bind(@NonNull View rootView) {
    int id;
    // The order is draweeView, ripple, round1, round2. If ripple and round2 are both missing, the
    // message names ripple.
    missingId: {
      id = R.id.draweeView;
      WaveView draweeView = ViewBindings.findChildViewById(rootView, id);
      if (draweeView == null) {
        break missingId;
      }

      id = R.id.ripple;
      RippleView ripple = ViewBindings.findChildViewById(rootView, id);
      if (ripple == null) {
        break missingId;
      }

      id = R.id.round1;
      // round1 and round2 have different classes, so swapping their IDs in the layout fails at
      // these assignments instead of binding the wrong view.
      RoundDotView round1 = ViewBindings.findChildViewById(rootView, id);
      if (round1 == null) {
        break missingId;
      }

      id = R.id.round2;
      RoundProgressView round2 = ViewBindings.findChildViewById(rootView, id);
      if (round2 == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout for this cast to succeed.
      return new ViewBezierBinding((FrameLayout) rootView, draweeView, ripple, round1, round2);
    }
    // Converts the ID left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
