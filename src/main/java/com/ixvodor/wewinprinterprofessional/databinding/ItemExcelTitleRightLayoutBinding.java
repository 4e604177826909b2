/*
 * Holds direct references to a layout whose root is a LinearLayout containing one required
 * TextView, without any data binding. inflate builds the view tree and hands it to bind. bind
 * checks that the text view exists before it creates the holder.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class ItemExcelTitleRightLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textRight;

  private ItemExcelTitleRightLayoutBinding(@NonNull LinearLayout rootView,
                                           @NonNull TextView textRight) {
    this.rootView = rootView;
    this.textRight = textRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExcelTitleRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExcelTitleRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so the root still gets
    // layout params from parent. Passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_excel_title_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExcelTitleRightLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left early when the view is missing, which falls through to the error
    // below with the id that was not found.
    missingId: {
      id = R.id.text_right;
      TextView textRight = ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, or the cast fails.
      return new ItemExcelTitleRightLayoutBinding((LinearLayout) rootView, textRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message reports the resource name of the missing id rather than its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
