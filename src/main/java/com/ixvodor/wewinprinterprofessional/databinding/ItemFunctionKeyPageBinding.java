/*
 * View binding for a page that holds a GridView inside a LinearLayout root. inflate always
 * inflates without attaching, then adds the view to the parent itself when asked. bind looks up
 * the grid by id and throws if it is absent. The binding keeps no model or observer state; it only
 * holds the two views.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class ItemFunctionKeyPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView layoutGrid;

  private ItemFunctionKeyPageBinding(@NonNull LinearLayout rootView,
      @NonNull GridView layoutGrid) {
    this.rootView = rootView;
    this.layoutGrid = layoutGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFunctionKeyPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFunctionKeyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false always returns the layout's own root rather than the
    // parent. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_function_key_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunctionKeyPageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets the one failing lookup jump to the shared error path, which reports
    // the id that was being searched for.
    missingId: {
      id = R.id.layout_grid;
      GridView layoutGrid = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrid == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type fails this cast.
      return new ItemFunctionKeyPageBinding((LinearLayout) rootView, layoutGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing grid as a NullPointerException that names the resource, such as its
    // layout_grid entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
