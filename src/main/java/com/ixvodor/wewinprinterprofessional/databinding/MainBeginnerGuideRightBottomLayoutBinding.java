/*
 * Gives typed access to main_beginner_guide_right_bottom_layout, a RelativeLayout root whose seven
 * required children are two TextViews, two Buttons, one ImageView and two LinearLayouts. inflate
 * produces the view tree and passes its root to bind. bind finds each child by id in a fixed order
 * and, on the first one it cannot find, throws NullPointerException carrying that id's resource
 * name. Only a fully resolved set of views reaches the private constructor.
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

public final class MainBeginnerGuideRightBottomLayoutBinding implements ViewBinding {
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

  private MainBeginnerGuideRightBottomLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static MainBeginnerGuideRightBottomLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent with attach set to false, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBeginnerGuideRightBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. Attaching happens only afterwards through
    // parent.addView, which means a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.main_beginner_guide_right_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBeginnerGuideRightBottomLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order guideContent, guideGoNext, guideImage, guideLeftArea, guideRightArea,
      // guideTitle, guideYellowButton fixes which id is named when more than one view is missing.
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

      // The ImageView is also mandatory; if it is absent the search stops here and the later ids
      // are not checked.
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

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new MainBeginnerGuideRightBottomLayoutBinding((RelativeLayout) rootView, guideContent,
          guideGoNext, guideImage, guideLeftArea, guideRightArea, guideTitle, guideYellowButton);
    }
    // id keeps whatever it was set to before the failed lookup. For example, if guideImage is
    // missing, id is R.id.guideImage and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
