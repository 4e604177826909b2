/*
 * View binding for layout_ai_limit_count_dialog: a ConstraintLayout root with four TextViews and a
 * plain View as children. Both inflate factories inflate the layout without attaching it, add it
 * to the parent only when asked, then pass the root to bind. bind looks up each required child by
 * id and stops at the first missing one, throwing a NullPointerException that names its resource.
 * The private constructor runs only after all five children are found, so every public field is
 * non-null.
 */
package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.model.R;

public final class LayoutAiLimitCountDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView LabelSizeConfirm;

  @NonNull
  public final View LabelSizeGaoLine;

  @NonNull
  public final TextView LabelSizeInfoDescription;

  @NonNull
  public final TextView LabelSizeInfoSubTitle;

  @NonNull
  public final TextView LabelSizeInfoTitle;

  /**
   * Private so that instances come only from bind, after each child view has been found.
   */
  private LayoutAiLimitCountDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView LabelSizeConfirm, @NonNull View LabelSizeGaoLine,
      @NonNull TextView LabelSizeInfoDescription, @NonNull TextView LabelSizeInfoSubTitle,
      @NonNull TextView LabelSizeInfoTitle) {
    this.rootView = rootView;
    this.LabelSizeConfirm = LabelSizeConfirm;
    this.LabelSizeGaoLine = LabelSizeGaoLine;
    this.LabelSizeInfoDescription = LabelSizeInfoDescription;
    this.LabelSizeInfoSubTitle = LabelSizeInfoSubTitle;
    this.LabelSizeInfoTitle = LabelSizeInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiLimitCountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiLimitCountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params, while false defers attaching; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_ai_limit_count_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Child lookup and the missing-view check live in bind, so inflate and a direct bind behave
    // the same.
    return bind(root);
  }

  @NonNull
  public static LayoutAiLimitCountDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its id.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call with id still
    // holding the missing view's id.
    missingId: {
      id = R.id.LabelSizeConfirm;
      TextView LabelSizeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (LabelSizeConfirm == null) {
        break missingId;
      }

      id = R.id.LabelSizeGaoLine;
      View LabelSizeGaoLine = ViewBindings.findChildViewById(rootView, id);
      if (LabelSizeGaoLine == null) {
        break missingId;
      }

      id = R.id.LabelSizeInfoDescription;
      TextView LabelSizeInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (LabelSizeInfoDescription == null) {
        break missingId;
      }

      id = R.id.LabelSizeInfoSubTitle;
      TextView LabelSizeInfoSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (LabelSizeInfoSubTitle == null) {
        break missingId;
      }

      id = R.id.LabelSizeInfoTitle;
      TextView LabelSizeInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (LabelSizeInfoTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException even when
      // every child was found.
      return new LayoutAiLimitCountDialogBinding((ConstraintLayout) rootView, LabelSizeConfirm,
          LabelSizeGaoLine, LabelSizeInfoDescription, LabelSizeInfoSubTitle, LabelSizeInfoTitle);
    }
    // Turns the numeric id into its resource name, so the error names the view; for example, a
    // missing LabelSizeGaoLine is reported by that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
