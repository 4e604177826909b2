/*
 * Holds the seven required child views of main_beginner_guide_left_bottom_layout: a RelativeLayout
 * root with two TextViews, two Buttons, an ImageView and two LinearLayouts. Either inflate
 * overload inflates the layout and hands the root to bind. bind resolves each id in turn and
 * throws NullPointerException naming the first id it cannot find. A returned binding therefore has
 * every field set, and getRoot returns the same root that was bound.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class MainBeginnerGuideLeftBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView guideContent;

  @NonNull
  public final Button guideGoNext;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final LinearLayout guideLeftArea;

  @NonNull
  public final LinearLayout guideRightArea;

  @NonNull
  public final TextView guideTitle;

  @NonNull
  public final Button guideYellowButton;

  private MainBeginnerGuideLeftBottomLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView guideContent, @NonNull Button guideGoNext, @NonNull ImageView guideImage,
      @NonNull LinearLayout guideLeftArea, @NonNull LinearLayout guideRightArea,
      @NonNull TextView guideTitle, @NonNull Button guideYellowButton) {
    this.rootView = rootView;
    this.guideContent = guideContent;
    this.guideGoNext = guideGoNext;
    this.guideImage = guideImage;
    this.guideLeftArea = guideLeftArea;
    this.guideRightArea = guideRightArea;
    this.guideTitle = guideTitle;
    this.guideYellowButton = guideYellowButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBeginnerGuideLeftBottomLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This convenience form has no parent, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBeginnerGuideLeftBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument here is always false. When attachToParent is true, the root is added
    // afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_beginner_guide_left_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBeginnerGuideLeftBottomLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order guideContent, guideGoNext, guideImage, guideLeftArea, guideRightArea,
      // guideTitle, guideYellowButton decides which id is reported when several are absent.
      id = R.id.guideContent;
      TextView guideContent = ViewBindings.findChildViewById(rootView, id);
      if (guideContent == null) {
        break missingId;
      }

      id = R.id.guideGoNext;
      Button guideGoNext = ViewBindings.findChildViewById(rootView, id);
      if (guideGoNext == null) {
        break missingId;
      }

      // guideImage is required as well, so a layout without it fails at this step even if the
      // later views exist.
      id = R.id.guideImage;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.guideLeftArea;
      LinearLayout guideLeftArea = ViewBindings.findChildViewById(rootView, id);
      if (guideLeftArea == null) {
        break missingId;
      }

      id = R.id.guideRightArea;
      LinearLayout guideRightArea = ViewBindings.findChildViewById(rootView, id);
      if (guideRightArea == null) {
        break missingId;
      }

      id = R.id.guideTitle;
      TextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.guideYellowButton;
      Button guideYellowButton = ViewBindings.findChildViewById(rootView, id);
      if (guideYellowButton == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new MainBeginnerGuideLeftBottomLayoutBinding((RelativeLayout) rootView, guideContent,
          guideGoNext, guideImage, guideLeftArea, guideRightArea, guideTitle, guideYellowButton);
    }
    // Reached only through a break, so id still holds the value set just before the failed lookup.
    // For example, a missing guideTitle leaves id = R.id.guideTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
