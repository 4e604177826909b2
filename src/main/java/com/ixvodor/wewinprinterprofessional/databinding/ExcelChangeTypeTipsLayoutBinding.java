/*
 * Gives typed access to the excel_change_type_tips_layout, which has a ConstraintLayout root with
 * a close Button and three ImageViews named enBg, hkBg and zhBg. Both inflate overloads end in
 * bind, which requires all four children and returns a holder with non-null fields. Otherwise it
 * throws a NullPointerException carrying the resource name of the first absent child.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class ExcelChangeTypeTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final ImageView enBg;

  @NonNull
  public final ImageView hkBg;

  @NonNull
  public final ImageView zhBg;

  private ExcelChangeTypeTipsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button closeBtn, @NonNull ImageView enBg, @NonNull ImageView hkBg,
      @NonNull ImageView zhBg) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.enBg = enBg;
    this.hkBg = hkBg;
    this.zhBg = zhBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExcelChangeTypeTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without container layout params until a caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExcelChangeTypeTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not parent, is what bind receives. When
    // attachToParent is true the root is added below, and parent must be non-null.
    View root = inflater.inflate(R.layout.excel_change_type_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExcelChangeTypeTipsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order is closeBtn, enBg, hkBg, zhBg. If, for example, hkBg and zhBg are both
    // absent, the message names hkBg.
    missingId: {
      Button closeBtn = ViewBindings.findChildViewById(rootView, R.id.closeBtn);
      if (closeBtn == null) {
        id = R.id.closeBtn;
        break missingId;
      }
      ImageView enBg = ViewBindings.findChildViewById(rootView, R.id.enBg);
      if (enBg == null) {
        id = R.id.enBg;
        break missingId;
      }
      ImageView hkBg = ViewBindings.findChildViewById(rootView, R.id.hkBg);
      if (hkBg == null) {
        id = R.id.hkBg;
        break missingId;
      }
      ImageView zhBg = ViewBindings.findChildViewById(rootView, R.id.zhBg);
      if (zhBg == null) {
        id = R.id.zhBg;
        break missingId;
      }
      // The three ImageView arguments share one type, so their order must match the constructor's.
      // The root must be a ConstraintLayout, or the cast throws.
      return new ExcelChangeTypeTipsLayoutBinding((ConstraintLayout) rootView, closeBtn, enBg,
          hkBg, zhBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
