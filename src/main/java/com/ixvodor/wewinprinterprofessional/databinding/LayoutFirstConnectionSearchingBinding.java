/*
 * Wraps the searching layout, a RelativeLayout root holding two text views and a Lottie animation
 * view, so callers can set the search texts and drive the animation through final fields. bind
 * resolves the three children in the order info, animation, title, and only then casts the root. A
 * missing child is therefore reported even when the root type is also wrong.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvodor.wewinprinterprofessional.R;

public final class LayoutFirstConnectionSearchingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView firstConnectionSearchInfo;

  /**
   * Typed as LottieAnimationView, so the view under R.id.firstConnectionSearchLottie must be that
   * class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView firstConnectionSearchLottie;

  @NonNull
  public final TextView firstConnectionSearchTitle;

  @NonNull
  public final RelativeLayout firstConnectionSearching;

  private LayoutFirstConnectionSearchingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView firstConnectionSearchInfo,
      @NonNull LottieAnimationView firstConnectionSearchLottie,
      @NonNull TextView firstConnectionSearchTitle,
      @NonNull RelativeLayout firstConnectionSearching) {
    this.rootView = rootView;
    this.firstConnectionSearchInfo = firstConnectionSearchInfo;
    this.firstConnectionSearchLottie = firstConnectionSearchLottie;
    this.firstConnectionSearchTitle = firstConnectionSearchTitle;
    this.firstConnectionSearching = firstConnectionSearching;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFirstConnectionSearchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFirstConnectionSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; addView below attaches the view when asked,
    // so parent must not be null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_first_connection_searching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFirstConnectionSearchingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // If the Lottie view is absent, the break leaves id at R.id.firstConnectionSearchLottie, the
    // title is never searched, and the thrown message names the Lottie id.
    missingId: {
      id = R.id.firstConnectionSearchInfo;
      TextView firstConnectionSearchInfo = ViewBindings.findChildViewById(rootView, id);
      if (firstConnectionSearchInfo == null) {
        break missingId;
      }

      id = R.id.firstConnectionSearchLottie;
      LottieAnimationView firstConnectionSearchLottie = ViewBindings.findChildViewById(rootView, id);
      if (firstConnectionSearchLottie == null) {
        break missingId;
      }

      id = R.id.firstConnectionSearchTitle;
      TextView firstConnectionSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstConnectionSearchTitle == null) {
        break missingId;
      }

      RelativeLayout firstConnectionSearching = (RelativeLayout) rootView;

      return new LayoutFirstConnectionSearchingBinding((RelativeLayout) rootView,
          firstConnectionSearchInfo, firstConnectionSearchLottie, firstConnectionSearchTitle,
          firstConnectionSearching);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
