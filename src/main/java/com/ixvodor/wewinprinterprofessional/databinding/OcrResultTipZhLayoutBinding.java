/*
 * Gives typed access to the views of the ocr_result_tip_zh_layout resource: a LinearLayout root
 * holding two TextViews and two Buttons, each kept in a final field. Both inflate overloads end in
 * bind. bind finds every child by id and either returns a binding with all fields set or throws,
 * so callers never see a null field.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class OcrResultTipZhLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeDialogAllTime;

  @NonNull
  public final TextView closeDialogAllTimeEn;

  @NonNull
  public final Button closeDialogBtn;

  @NonNull
  public final Button closeDialogEnBtn;

  private OcrResultTipZhLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeDialogAllTime, @NonNull TextView closeDialogAllTimeEn,
      @NonNull Button closeDialogBtn, @NonNull Button closeDialogEnBtn) {
    this.rootView = rootView;
    this.closeDialogAllTime = closeDialogAllTime;
    this.closeDialogAllTimeEn = closeDialogAllTimeEn;
    this.closeDialogBtn = closeDialogBtn;
    this.closeDialogEnBtn = closeDialogEnBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OcrResultTipZhLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container; the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OcrResultTipZhLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater uses parent only to build the root's layout
    // params. The view is added below only when attachToParent is true, and that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ocr_result_tip_zh_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OcrResultTipZhLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching, so a null result breaks out with id naming the
    // missing view. Checks run in field order, so if both buttons are missing the message names
    // closeDialogBtn.
    missingId: {
      id = R.id.closeDialogAllTime;
      TextView closeDialogAllTime = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogAllTime == null) {
        break missingId;
      }

      id = R.id.closeDialogAllTimeEn;
      TextView closeDialogAllTimeEn = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogAllTimeEn == null) {
        break missingId;
      }

      id = R.id.closeDialogBtn;
      Button closeDialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogBtn == null) {
        break missingId;
      }

      id = R.id.closeDialogEnBtn;
      Button closeDialogEnBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogEnBtn == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here, not the missing-view error.
      return new OcrResultTipZhLayoutBinding((LinearLayout) rootView, closeDialogAllTime,
          closeDialogAllTimeEn, closeDialogBtn, closeDialogEnBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
