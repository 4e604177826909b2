/*
 * Binds the dialog_main_preview_layout layout, whose RelativeLayout root holds one
 * MainExcelPreviewLayout under the id layout_preview. inflate creates the tree from the resource
 * and passes it to bind, which finds that view and stores it beside the root. If the view is not
 * found, bind throws a NullPointerException naming the id instead of returning a partial binding.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.main.excelPreview.MainExcelPreviewLayout;

public final class DialogMainPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MainExcelPreviewLayout layoutPreview;

  private DialogMainPreviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MainExcelPreviewLayout layoutPreview) {
    this.rootView = rootView;
    this.layoutPreview = layoutPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so that the returned view is this layout's root even when the
    // caller asks for attachment.
    View root = inflater.inflate(R.layout.dialog_main_preview_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainPreviewLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.layout_preview;
      // A view of another class under this id throws ClassCastException at this assignment.
      MainExcelPreviewLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      // The cast requires the root element to be a RelativeLayout.
      return new DialogMainPreviewLayoutBinding((RelativeLayout) rootView, layoutPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
