/*
 * Holds the views of an import dialog layout, built by inflating the layout and then looking up
 * three required child views by id. Both inflate overloads pass through bind, which either returns
 * an instance holding the root and those children or throws when one of them is absent.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class DialogExcelImportLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutImportIng;

  @NonNull
  public final LinearLayout layoutImportSuccess;

  @NonNull
  public final TextView textNormal;

  private DialogExcelImportLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutImportIng, @NonNull LinearLayout layoutImportSuccess,
      @NonNull TextView textNormal) {
    this.rootView = rootView;
    this.layoutImportIng = layoutImportIng;
    this.layoutImportSuccess = layoutImportSuccess;
    this.textNormal = textNormal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExcelImportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExcelImportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand, so bind always gets the inflated root;
    // inflating with attach set to true would return the parent instead. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_excel_import_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExcelImportLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id names the view that was not found.
    // For example, with no text_normal child, the message carries that resource name.
    missingId: {
      id = R.id.layout_import_ing;
      LinearLayout layoutImportIng = ViewBindings.findChildViewById(rootView, id);
      if (layoutImportIng == null) {
        break missingId;
      }

      id = R.id.layout_import_success;
      LinearLayout layoutImportSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutImportSuccess == null) {
        break missingId;
      }

      id = R.id.text_normal;
      TextView textNormal = ViewBindings.findChildViewById(rootView, id);
      if (textNormal == null) {
        break missingId;
      }

      // The cast expects the layout root to be a FrameLayout.
      return new DialogExcelImportLayoutBinding((FrameLayout) rootView, layoutImportIng,
          layoutImportSuccess, textNormal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
