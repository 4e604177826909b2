/*
 * Holds an ImageView and two TextViews from an item layout rooted in a ConstraintLayout. Inflation
 * and binding follow one path. The inflate overloads create the hierarchy, optionally add it to a
 * parent and pass it to bind, which checks the three children in order and either builds the
 * holder or throws.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class ImportExcelGuideLayoutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView importExcelGuideContentImage;

  @NonNull
  public final TextView importExcelGuideContentStep;

  @NonNull
  public final TextView importExcelGuideContentText;

  /**
   * Only bind calls this, so every instance holds non-null views taken from one hierarchy.
   */
  private ImportExcelGuideLayoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView importExcelGuideContentImage,
      @NonNull TextView importExcelGuideContentStep, @NonNull TextView importExcelGuideContentText) {
    this.rootView = rootView;
    this.importExcelGuideContentImage = importExcelGuideContentImage;
    this.importExcelGuideContentStep = importExcelGuideContentStep;
    this.importExcelGuideContentText = importExcelGuideContentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportExcelGuideLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportExcelGuideLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false keeps the returned view as this layout's root while
    // still letting parent shape its layout params.
    View root = inflater.inflate(R.layout.import_excel_guide_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportExcelGuideLayoutItemBinding bind(@NonNull View rootView) {
    int id;
    // Every id is stored before its lookup, so the error path after the block can report which
    // required child was absent.
    missingId: {
      id = R.id.importExcelGuideContentImage;
      ImageView importExcelGuideContentImage = ViewBindings.findChildViewById(rootView, id);
      if (importExcelGuideContentImage == null) {
        break missingId;
      }

      id = R.id.importExcelGuideContentStep;
      TextView importExcelGuideContentStep = ViewBindings.findChildViewById(rootView, id);
      if (importExcelGuideContentStep == null) {
        break missingId;
      }

      id = R.id.importExcelGuideContentText;
      TextView importExcelGuideContentText = ViewBindings.findChildViewById(rootView, id);
      if (importExcelGuideContentText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ImportExcelGuideLayoutItemBinding((ConstraintLayout) rootView,
          importExcelGuideContentImage, importExcelGuideContentStep, importExcelGuideContentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if importExcelGuideContentImage is found but importExcelGuideContentStep is
    // not, the message is the prefix followed by that child's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
