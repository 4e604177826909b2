/*
 * Binds the activity_help layout, whose root is a LinearLayout, to typed fields. inflate creates
 * the view tree and passes its root to bind, which resolves eight child views by id in a fixed
 * order and only then calls the private constructor, so every public field is non-null. If a view
 * cannot be found, bind throws a NullPointerException naming the first missing id.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class ActivityHelpBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; typed LinearLayout, unlike the other bindings'
   * RelativeLayout roots, to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Typed ImageView rather than ImageButton, as are helpButton and videoButton, so the layout must
   * use ImageView or one of its subclasses for these ids.
   */
  @NonNull
  public final ImageView commonProblemButton;

  @NonNull
  public final RelativeLayout commonProblemLayout;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final RelativeLayout helpLayout;

  @NonNull
  public final RelativeLayout operateVideoLayout;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final ImageView videoButton;

  /**
   * Private so that instances exist only after bind has checked all eight views.
   */
  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageView commonProblemButton, @NonNull RelativeLayout commonProblemLayout,
      @NonNull ImageView helpButton, @NonNull RelativeLayout helpLayout,
      @NonNull RelativeLayout operateVideoLayout, @NonNull RelativeLayout title,
      @NonNull ImageView videoButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.commonProblemButton = commonProblemButton;
    this.commonProblemLayout = commonProblemLayout;
    this.helpButton = helpButton;
    this.helpLayout = helpLayout;
    this.operateVideoLayout = operateVideoLayout;
    this.title = title;
    this.videoButton = videoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent or attaching; the caller must add getRoot() to a hierarchy, and the
   * root's layout params are not resolved against a container.
   */
  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only shapes the root's layout params, and
    // addView below performs any attaching.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    // When attachToParent is true, parent must not be null, as addView is called on it before bind
    // runs; a failing bind then leaves the root in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw, with id still holding the lookup that returned
    // null; later lookups are skipped.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.commonProblemButton;
      ImageView commonProblemButton = ViewBindings.findChildViewById(rootView, id);
      if (commonProblemButton == null) {
        break missingId;
      }

      id = R.id.commonProblemLayout;
      RelativeLayout commonProblemLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonProblemLayout == null) {
        break missingId;
      }

      id = R.id.helpButton;
      ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.helpLayout;
      RelativeLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.operateVideoLayout;
      RelativeLayout operateVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (operateVideoLayout == null) {
        break missingId;
      }

      // Bound with the plain id title into a RelativeLayout field, so the layout's view with this
      // id must be a RelativeLayout or subclass.
      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoButton;
      ImageView videoButton = ViewBindings.findChildViewById(rootView, id);
      if (videoButton == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityHelpBinding((LinearLayout) rootView, backButton, commonProblemButton,
          commonProblemLayout, helpButton, helpLayout, operateVideoLayout, title, videoButton);
    }
    // getResourceName gives the full resource name, so a missing videoButton yields a message
    // ending in :id/videoButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
