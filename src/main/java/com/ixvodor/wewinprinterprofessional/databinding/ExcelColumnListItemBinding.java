/*
 * Gives typed access to the excel_column_list_item row: a RelativeLayout holding a CheckBox, three
 * TextViews (columnIndex, columnName, columnType) and an ImageButton (typeButton). Callers inflate
 * a new row, which runs bind, or pass an existing row view to bind. bind returns a holder only
 * after all five children are found, and otherwise throws a NullPointerException that names the
 * first missing ID.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

/**
 * All five child fields are final and assigned once in the constructor. A holder stays tied to the
 * one row view it was bound to, so it needs rebinding only if that row's view is replaced.
 */
public final class ExcelColumnListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox columnCheckBox;

  @NonNull
  public final TextView columnIndex;

  @NonNull
  public final TextView columnName;

  @NonNull
  public final TextView columnType;

  @NonNull
  public final ImageButton typeButton;

  private ExcelColumnListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox columnCheckBox, @NonNull TextView columnIndex,
      @NonNull TextView columnName, @NonNull TextView columnType,
      @NonNull ImageButton typeButton) {
    this.rootView = rootView;
    this.columnCheckBox = columnCheckBox;
    this.columnIndex = columnIndex;
    this.columnName = columnName;
    this.columnType = columnType;
    this.typeButton = typeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExcelColumnListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent, so the row's layout_* attributes are not
    // applied until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExcelColumnListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row layout params sized for that container
    // without adding it. attachToParent alone decides whether it is added.
    View root = inflater.inflate(R.layout.excel_column_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExcelColumnListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The five lookups share one exit. The first absent view sets id and skips the rest, so a row
    // missing both columnName and typeButton reports only columnName.
    missingId: {
      CheckBox columnCheckBox = ViewBindings.findChildViewById(rootView, R.id.columnCheckBox);
      if (columnCheckBox == null) {
        id = R.id.columnCheckBox;
        break missingId;
      }
      TextView columnIndex = ViewBindings.findChildViewById(rootView, R.id.columnIndex);
      if (columnIndex == null) {
        id = R.id.columnIndex;
        break missingId;
      }
      TextView columnName = ViewBindings.findChildViewById(rootView, R.id.columnName);
      if (columnName == null) {
        id = R.id.columnName;
        break missingId;
      }
      TextView columnType = ViewBindings.findChildViewById(rootView, R.id.columnType);
      if (columnType == null) {
        id = R.id.columnType;
        break missingId;
      }
      ImageButton typeButton = ViewBindings.findChildViewById(rootView, R.id.typeButton);
      if (typeButton == null) {
        id = R.id.typeButton;
        break missingId;
      }
      // The three TextView arguments have the same type; their order must match the constructor's.
      // The cast requires the row root to be a RelativeLayout.
      return new ExcelColumnListItemBinding((RelativeLayout) rootView, columnCheckBox, columnIndex,
          columnName, columnType, typeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
