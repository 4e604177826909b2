/*
 * Gives typed access to the views of the Excel column chooser layout: a wheel picker, a confirm
 * area, a cancel text and a title bar. inflate builds the view tree, and bind looks up each
 * required child by id. An instance exists only when all four children were found under a
 * RelativeLayout root.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.model.view.wheelview.view.WheelView;
import com.ixvodor.wewinprinterprofessional.R;

public final class LayoutMainExcelColumnChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WheelView columnChoose;

  @NonNull
  public final RelativeLayout confirm;

  @NonNull
  public final TextView imageWheelCancel;

  @NonNull
  public final RelativeLayout layoutTile;

  private LayoutMainExcelColumnChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull WheelView columnChoose, @NonNull RelativeLayout confirm,
      @NonNull TextView imageWheelCancel, @NonNull RelativeLayout layoutTile) {
    this.rootView = rootView;
    this.columnChoose = columnChoose;
    this.confirm = confirm;
    this.imageWheelCancel = imageWheelCancel;
    this.layoutTile = layoutTile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainExcelColumnChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that parent only supplies layout params, then adds the
   * view itself. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutMainExcelColumnChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_main_excel_column_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainExcelColumnChooseBinding bind(@NonNull View rootView) {
    // id always holds the id most recently looked up, so after a miss it names the view that was
    // absent.
    int id;
    // Lookups run in a fixed order. The first null breaks out of this block, which skips the
    // remaining checks and the constructor.
    missingId: {
      id = R.id.column_choose;
      WheelView columnChoose = ViewBindings.findChildViewById(rootView, id);
      if (columnChoose == null) {
        break missingId;
      }

      id = R.id.confirm;
      RelativeLayout confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.image_wheel_cancel;
      TextView imageWheelCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageWheelCancel == null) {
        break missingId;
      }

      id = R.id.layout_tile;
      RelativeLayout layoutTile = ViewBindings.findChildViewById(rootView, id);
      if (layoutTile == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout's root is not a RelativeLayout.
      return new LayoutMainExcelColumnChooseBinding((RelativeLayout) rootView, columnChoose,
          confirm, imageWheelCancel, layoutTile);
    }
    // Turns the numeric id into its resource name for the message. For example, a missing
    // column_choose is reported by that name rather than by its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
