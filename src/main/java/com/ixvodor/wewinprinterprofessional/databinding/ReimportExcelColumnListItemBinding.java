/*
 * Holds typed references to the views of the reimport_excel_column_list_item resource: a
 * RelativeLayout root with three TextViews, a RadioButton and an ImageButton. bind finds each
 * child by id in field order and either returns a complete binding or throws, naming the first
 * missing view. Both inflate overloads end in bind.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class ReimportExcelColumnListItemBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so bind casts the root to that class; a root of any other type fails
   * at the cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView columnIndex;

  @NonNull
  public final TextView columnName;

  @NonNull
  public final RadioButton columnRadio;

  @NonNull
  public final TextView columnType;

  @NonNull
  public final ImageButton typeButton;

  private ReimportExcelColumnListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView columnIndex, @NonNull TextView columnName,
      @NonNull RadioButton columnRadio, @NonNull TextView columnType,
      @NonNull ImageButton typeButton) {
    this.rootView = rootView;
    this.columnIndex = columnIndex;
    this.columnName = columnName;
    this.columnRadio = columnRadio;
    this.columnType = columnType;
    this.typeButton = typeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReimportExcelColumnListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReimportExcelColumnListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params suited to
    // parent without adding it. addView below then runs only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.reimport_excel_column_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReimportExcelColumnListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being searched, so any break out of the block carries the missing
    // view's id to the error. The order is columnIndex, columnName, columnRadio, columnType,
    // typeButton, so with columnType and typeButton both missing, columnType is reported.
    missingId: {
      id = R.id.columnIndex;
      TextView columnIndex = ViewBindings.findChildViewById(rootView, id);
      if (columnIndex == null) {
        break missingId;
      }

      id = R.id.columnName;
      TextView columnName = ViewBindings.findChildViewById(rootView, id);
      if (columnName == null) {
        break missingId;
      }

      id = R.id.columnRadio;
      RadioButton columnRadio = ViewBindings.findChildViewById(rootView, id);
      if (columnRadio == null) {
        break missingId;
      }

      id = R.id.columnType;
      TextView columnType = ViewBindings.findChildViewById(rootView, id);
      if (columnType == null) {
        break missingId;
      }

      id = R.id.typeButton;
      ImageButton typeButton = ViewBindings.findChildViewById(rootView, id);
      if (typeButton == null) {
        break missingId;
      }

      // The cast comes after all five views are found, so a root of the wrong type throws
      // ClassCastException rather than the missing-view error.
      return new ReimportExcelColumnListItemBinding((RelativeLayout) rootView, columnIndex,
          columnName, columnRadio, columnType, typeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
