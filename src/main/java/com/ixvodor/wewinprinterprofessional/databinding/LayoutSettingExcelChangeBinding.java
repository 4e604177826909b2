/*
 * Gives typed access to the views of layout_setting_excel_change: a LinearLayout root holding two
 * TextViews, two FrameLayouts, a RelativeLayout named confirm and a plain View. Both inflate
 * overloads end in bind, which looks up each child by ID in a fixed order and either builds the
 * holder or throws. Every field is final and set once, so the holder keeps no other state.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class LayoutSettingExcelChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView columnName;

  @NonNull
  public final RelativeLayout confirm;

  @NonNull
  public final View confirmSplit;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final FrameLayout layoutExcelColumn;

  @NonNull
  public final FrameLayout layoutExcelName;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private LayoutSettingExcelChangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView columnName, @NonNull RelativeLayout confirm,
      @NonNull View confirmSplit, @NonNull TextView fileName,
      @NonNull FrameLayout layoutExcelColumn, @NonNull FrameLayout layoutExcelName) {
    this.rootView = rootView;
    this.columnName = columnName;
    this.confirm = confirm;
    this.confirmSplit = confirmSplit;
    this.fileName = fileName;
    this.layoutExcelColumn = layoutExcelColumn;
    this.layoutExcelName = layoutExcelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingExcelChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are dropped, and it gets default layout
    // params when it is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingExcelChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be built from it. Attach stays false so inflate
    // returns the layout's own root, which bind needs, instead of parent.
    View root = inflater.inflate(R.layout.layout_setting_excel_change, parent, false);
    // Attaching is done here by hand, so passing attachToParent as true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingExcelChangeBinding bind(@NonNull View rootView) {
    // Leaving the missingId block reports the ID of the first view that was not found.
    int id;
    missingId: {
      id = R.id.column_name;
      TextView columnName = ViewBindings.findChildViewById(rootView, id);
      if (columnName == null) {
        break missingId;
      }

      id = R.id.confirm;
      RelativeLayout confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirmSplit;
      View confirmSplit = ViewBindings.findChildViewById(rootView, id);
      if (confirmSplit == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.layout_excel_column;
      FrameLayout layoutExcelColumn = ViewBindings.findChildViewById(rootView, id);
      if (layoutExcelColumn == null) {
        break missingId;
      }

      id = R.id.layout_excel_name;
      FrameLayout layoutExcelName = ViewBindings.findChildViewById(rootView, id);
      if (layoutExcelName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new LayoutSettingExcelChangeBinding((LinearLayout) rootView, columnName, confirm,
          confirmSplit, fileName, layoutExcelColumn, layoutExcelName);
    }
    // getResourceName turns the integer ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
