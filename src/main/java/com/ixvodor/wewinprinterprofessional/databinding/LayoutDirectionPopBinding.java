/*
 * Wraps the direction popup layout, whose four sides (top, bottom, left and right) each have a
 * container layout, an icon and a text label. Callers go through an inflate overload or through
 * bind directly. In either case bind checks for all twelve children by ID and passes them to the
 * private constructor. As a result, a returned holder always has every field populated. A missing
 * child makes bind throw, naming the ID it could not find.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class LayoutDirectionPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView directionPopBottomIcon;

  @NonNull
  public final LinearLayout directionPopBottomLayout;

  @NonNull
  public final TextView directionPopBottomText;

  @NonNull
  public final ImageView directionPopLeftIcon;

  @NonNull
  public final LinearLayout directionPopLeftLayout;

  @NonNull
  public final TextView directionPopLeftText;

  @NonNull
  public final ImageView directionPopRightIcon;

  @NonNull
  public final LinearLayout directionPopRightLayout;

  @NonNull
  public final TextView directionPopRightText;

  @NonNull
  public final ImageView directionPopTopIcon;

  @NonNull
  public final LinearLayout directionPopTopLayout;

  @NonNull
  public final TextView directionPopTopText;

  /**
   * Only bind calls this, after confirming each view is non-null, so every public field of a
   * returned binding is usable without null checks.
   */
  private LayoutDirectionPopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView directionPopBottomIcon,
      @NonNull LinearLayout directionPopBottomLayout, @NonNull TextView directionPopBottomText,
      @NonNull ImageView directionPopLeftIcon, @NonNull LinearLayout directionPopLeftLayout,
      @NonNull TextView directionPopLeftText, @NonNull ImageView directionPopRightIcon,
      @NonNull LinearLayout directionPopRightLayout, @NonNull TextView directionPopRightText,
      @NonNull ImageView directionPopTopIcon, @NonNull LinearLayout directionPopTopLayout,
      @NonNull TextView directionPopTopText) {
    this.rootView = rootView;
    this.directionPopBottomIcon = directionPopBottomIcon;
    this.directionPopBottomLayout = directionPopBottomLayout;
    this.directionPopBottomText = directionPopBottomText;
    this.directionPopLeftIcon = directionPopLeftIcon;
    this.directionPopLeftLayout = directionPopLeftLayout;
    this.directionPopLeftText = directionPopLeftText;
    this.directionPopRightIcon = directionPopRightIcon;
    this.directionPopRightLayout = directionPopRightLayout;
    this.directionPopRightText = directionPopRightText;
    this.directionPopTopIcon = directionPopTopIcon;
    this.directionPopTopLayout = directionPopTopLayout;
    this.directionPopTopText = directionPopTopText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, cast once in bind.
    return rootView;
  }

  @NonNull
  public static LayoutDirectionPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience path that leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDirectionPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root itself; attaching
    // happens manually below so bind gets that root and not the parent.
    View root = inflater.inflate(R.layout.layout_direction_pop, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDirectionPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block to the shared error path below; a full pass
    // returns from inside it.
    missingId: {
      // Views are checked bottom, left, right, then top, with icon, layout and text for each side,
      // and the first one absent is the one reported.
      id = R.id.directionPopBottomIcon;
      // Returns null when no descendant of the root has this ID, which the null check turns into a
      // break.
      ImageView directionPopBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (directionPopBottomIcon == null) {
        break missingId;
      }

      id = R.id.directionPopBottomLayout;
      LinearLayout directionPopBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (directionPopBottomLayout == null) {
        break missingId;
      }

      id = R.id.directionPopBottomText;
      TextView directionPopBottomText = ViewBindings.findChildViewById(rootView, id);
      if (directionPopBottomText == null) {
        break missingId;
      }

      id = R.id.directionPopLeftIcon;
      ImageView directionPopLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (directionPopLeftIcon == null) {
        break missingId;
      }

      id = R.id.directionPopLeftLayout;
      LinearLayout directionPopLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (directionPopLeftLayout == null) {
        break missingId;
      }

      id = R.id.directionPopLeftText;
      TextView directionPopLeftText = ViewBindings.findChildViewById(rootView, id);
      if (directionPopLeftText == null) {
        break missingId;
      }

      id = R.id.directionPopRightIcon;
      ImageView directionPopRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (directionPopRightIcon == null) {
        break missingId;
      }

      id = R.id.directionPopRightLayout;
      LinearLayout directionPopRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (directionPopRightLayout == null) {
        break missingId;
      }

      id = R.id.directionPopRightText;
      TextView directionPopRightText = ViewBindings.findChildViewById(rootView, id);
      if (directionPopRightText == null) {
        break missingId;
      }

      id = R.id.directionPopTopIcon;
      ImageView directionPopTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (directionPopTopIcon == null) {
        break missingId;
      }

      id = R.id.directionPopTopLayout;
      LinearLayout directionPopTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (directionPopTopLayout == null) {
        break missingId;
      }

      id = R.id.directionPopTopText;
      TextView directionPopTopText = ViewBindings.findChildViewById(rootView, id);
      if (directionPopTopText == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all twelve lookups have succeeded.
      return new LayoutDirectionPopBinding((LinearLayout) rootView, directionPopBottomIcon,
          directionPopBottomLayout, directionPopBottomText, directionPopLeftIcon,
          directionPopLeftLayout, directionPopLeftText, directionPopRightIcon,
          directionPopRightLayout, directionPopRightText, directionPopTopIcon, directionPopTopLayout,
          directionPopTopText);
    }
    // id still holds the ID whose lookup failed, and getResourceName converts it to its full name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
