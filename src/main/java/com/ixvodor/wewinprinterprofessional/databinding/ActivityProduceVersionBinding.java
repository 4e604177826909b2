/*
 * Wraps the inflated activity_produce_version layout and gives callers typed fields for its image,
 * linear layout, text view and button. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each required child by id. It either returns a binding with every field
 * filled or throws an exception naming the first id it could not find.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class ActivityProduceVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView propagandaTextView;

  @NonNull
  public final Button startMainActivityBtn;

  /**
   * Private, so every instance comes from bind, which has already checked that all four views
   * exist.
   */
  private ActivityProduceVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout,
      @NonNull TextView propagandaTextView, @NonNull Button startMainActivityBtn) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
    this.propagandaTextView = propagandaTextView;
    this.startMainActivityBtn = startMainActivityBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProduceVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProduceVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so LayoutInflater can build layout params from
    // it without adding the view; attaching is done by hand afterwards. A true attachToParent
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_produce_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProduceVersionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before looking it up, and a null result breaks out of the
    // labeled block. After the block, id therefore holds the first absent view's id: if imageView2
    // is found but linearLayout is not, id is R.id.linearLayout.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.propagandaTextView;
      TextView propagandaTextView = ViewBindings.findChildViewById(rootView, id);
      if (propagandaTextView == null) {
        break missingId;
      }

      id = R.id.startMainActivityBtn;
      Button startMainActivityBtn = ViewBindings.findChildViewById(rootView, id);
      if (startMainActivityBtn == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new ActivityProduceVersionBinding((ConstraintLayout) rootView, imageView2,
          linearLayout, propagandaTextView, startMainActivityBtn);
    }
    // getResourceName turns the numeric id into the readable package:id/entry form for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
