/*
 * Exposes a Banner and two Buttons from a guide layout rooted in a ConstraintLayout. Both inflate
 * overloads end in bind, which looks up the three children by id. It throws a NullPointerException
 * naming the first absent child, and otherwise returns a holder whose fields stay fixed.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;
import com.youth.banner.Banner;

public final class ImportExcelGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner importExcelBanner;

  @NonNull
  public final Button importExcelGuideCancelBtn;

  @NonNull
  public final Button importExcelGuideConfirmBtn;

  private ImportExcelGuideLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner importExcelBanner, @NonNull Button importExcelGuideCancelBtn,
      @NonNull Button importExcelGuideConfirmBtn) {
    this.rootView = rootView;
    this.importExcelBanner = importExcelBanner;
    this.importExcelGuideCancelBtn = importExcelGuideCancelBtn;
    this.importExcelGuideConfirmBtn = importExcelGuideConfirmBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportExcelGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportExcelGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attachment, if asked for, happens in the next step
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.import_excel_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportExcelGuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order sets which id is reported when several children are missing:
    // importExcelBanner is reported before either button.
    missingId: {
      id = R.id.importExcelBanner;
      Banner importExcelBanner = ViewBindings.findChildViewById(rootView, id);
      if (importExcelBanner == null) {
        break missingId;
      }

      id = R.id.importExcelGuideCancelBtn;
      Button importExcelGuideCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (importExcelGuideCancelBtn == null) {
        break missingId;
      }

      id = R.id.importExcelGuideConfirmBtn;
      Button importExcelGuideConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (importExcelGuideConfirmBtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException before any
      // field is set.
      return new ImportExcelGuideLayoutBinding((ConstraintLayout) rootView, importExcelBanner,
          importExcelGuideCancelBtn, importExcelGuideConfirmBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With the Banner and the cancel button found but no confirm button, id holds
    // importExcelGuideConfirmBtn and the message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
