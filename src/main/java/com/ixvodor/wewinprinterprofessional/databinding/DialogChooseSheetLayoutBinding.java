/*
 * Holds direct references to the choose-sheet dialog's views: a FrameLayout root, an
 * ExcelInfoChangeLayout and a top ImageView. inflate builds the layout and passes the root to
 * bind, which looks up both children by id. If one is not found, bind throws a
 * NullPointerException naming the first missing id.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelInfoChangeLayout;

public final class DialogChooseSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExcelInfoChangeLayout layoutChangeSheet;

  @NonNull
  public final ImageView layoutTop;

  private DialogChooseSheetLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ExcelInfoChangeLayout layoutChangeSheet, @NonNull ImageView layoutTop) {
    this.rootView = rootView;
    this.layoutChangeSheet = layoutChangeSheet;
    this.layoutTop = layoutTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the view returned is the layout's own root.
    // Attaching is then done by hand, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_choose_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseSheetLayoutBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that could not be found.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor; id still holds that
    // lookup's id for the error message.
    missingId: {
      id = R.id.layout_change_sheet;
      ExcelInfoChangeLayout layoutChangeSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangeSheet == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ImageView layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a FrameLayout throws ClassCastException.
      return new DialogChooseSheetLayoutBinding((FrameLayout) rootView, layoutChangeSheet,
          layoutTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
