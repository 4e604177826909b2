/*
 * Holds direct references to the views of the main menu item layout, a RelativeLayout root with
 * one button, without any data binding. inflate creates the view and passes it to bind. bind looks
 * the button up by id and throws at once if it is absent.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class ItemMainMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFunction11;

  private ItemMainMenuLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnFunction11) {
    this.rootView = rootView;
    this.btnFunction11 = btnFunction11;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand, so bind always receives the layout's own
    // root. Passing attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_main_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends a failed lookup to one error path, which reports the resource name
    // of the id that was not found.
    missingId: {
      id = R.id.btn_function_1_1;
      Button btnFunction11 = ViewBindings.findChildViewById(rootView, id);
      if (btnFunction11 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemMainMenuLayoutBinding((RelativeLayout) rootView, btnFunction11);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
