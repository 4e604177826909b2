/*
 * Gives typed access to the four child views of one form_reimport_excel_column_list_item row: an
 * index, a name, a type label and a radio button. inflate creates the row and hands it to bind,
 * which looks up each child by id. The first id that cannot be found makes bind throw.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class FormReimportExcelColumnListItemBinding implements ViewBinding {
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

  private FormReimportExcelColumnListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView columnIndex, @NonNull TextView columnName,
      @NonNull RadioButton columnRadio, @NonNull TextView columnType) {
    this.rootView = rootView;
    this.columnIndex = columnIndex;
    this.columnName = columnName;
    this.columnRadio = columnRadio;
    this.columnType = columnType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormReimportExcelColumnListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormReimportExcelColumnListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root and not the parent, which
    // is what bind needs. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.form_reimport_excel_column_list_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormReimportExcelColumnListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking it, so a break leaves id naming the first missing
    // view.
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

      // The root is cast to RelativeLayout, so binding a view of any other type throws
      // ClassCastException.
      return new FormReimportExcelColumnListItemBinding((RelativeLayout) rootView, columnIndex,
          columnName, columnRadio, columnType);
    }
    // Turns the missing id into its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
