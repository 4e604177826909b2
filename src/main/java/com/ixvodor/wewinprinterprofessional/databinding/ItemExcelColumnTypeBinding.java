/*
 * Wraps the item_excel_column_type layout, a LinearLayout holding a close ImageView and a type
 * TextView, in a holder with typed references. inflate never lets the inflater attach the view; it
 * adds the root to the parent itself when asked. bind then looks up each child by id and throws as
 * soon as one is absent.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class ItemExcelColumnTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final TextView textType;

  private ItemExcelColumnTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageClose,
      @NonNull TextView textType) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.textType = textType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExcelColumnTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExcelColumnTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that bind receives the layout root rather than the
    // parent. Attaching then needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_excel_column_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExcelColumnTypeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits on the first lookup that returns null, leaving id set to that
    // view's id.
    missingId: {
      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.text_type;
      TextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemExcelColumnTypeBinding((LinearLayout) rootView, imageClose, textType);
    }
    // Names the missing view by its resource name. If both views are absent, image_close is
    // reported, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
