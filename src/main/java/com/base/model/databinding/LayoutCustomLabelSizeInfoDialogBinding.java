/*
 * View binding for layout_custom_label_size_info_dialog, which has the same child ids and types as
 * the AI limit dialog binding: a title, subtitle, description, confirm TextView and a divider-like
 * View under a ConstraintLayout. inflate always inflates detached, attaches by hand if requested,
 * then delegates to bind. bind finds each child in a fixed order and fails fast with a
 * NullPointerException naming the first absent id. A binding exists only when all five children
 * resolve, so its public fields are never null.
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

public final class LayoutCustomLabelSizeInfoDialogBinding implements ViewBinding {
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
   * Only bind calls this, after all five lookups succeed, so the constructor does no checks
   * itself.
   */
  private LayoutCustomLabelSizeInfoDialogBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutCustomLabelSizeInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomLabelSizeInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so adding the view is controlled below; with attachToParent
    // true a null parent would throw at addView.
    View root = inflater.inflate(R.layout.layout_custom_label_size_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the child lookup, so inflated and existing views are validated the same way.
    return bind(root);
  }

  @NonNull
  public static LayoutCustomLabelSizeInfoDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its id.
    int id;
    // A break from this block skips the return and reaches the error path, with id set to the
    // lookup that failed.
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

      // The root must be a ConstraintLayout; any other root type fails this cast after the lookups
      // pass.
      return new LayoutCustomLabelSizeInfoDialogBinding((ConstraintLayout) rootView,
          LabelSizeConfirm, LabelSizeGaoLine, LabelSizeInfoDescription, LabelSizeInfoSubTitle,
          LabelSizeInfoTitle);
    }
    // The resource name of the failing id makes the message readable, for example naming
    // LabelSizeInfoTitle when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
