/*
 * Binds the dialog_other_printer_model layout to typed fields: a RelativeLayout root and three
 * TextViews. inflate builds the view tree, optionally adds it to a parent, then calls bind. bind
 * searches the root for otherPrinterCancel, otherPrinterDff and otherPrinterSingle in that order.
 * It builds the binding only when all three are found; otherwise it throws a NullPointerException
 * carrying the resource name of the first ID that is absent.
 */
package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.model.R;

@SuppressWarnings("ALL")
public final class DialogOtherPrinterModelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView otherPrinterCancel;

  @NonNull
  public final TextView otherPrinterDff;

  @NonNull
  public final TextView otherPrinterSingle;

  private DialogOtherPrinterModelBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView otherPrinterCancel, @NonNull TextView otherPrinterDff,
      @NonNull TextView otherPrinterSingle) {
    this.rootView = rootView;
    this.otherPrinterCancel = otherPrinterCancel;
    this.otherPrinterDff = otherPrinterDff;
    this.otherPrinterSingle = otherPrinterSingle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtherPrinterModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtherPrinterModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached by the inflater itself, so root is always the inflated view that
    // bind expects.
    View root = inflater.inflate(R.layout.dialog_other_printer_model, parent, false);
    // attachToParent true needs a non-null parent; the single-argument overload passes null and
    // false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtherPrinterModelBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the error.
    int id;
    // Breaking out skips the constructor and lands on the error path with id set to the failed
    // lookup's ID.
    missingId: {
      id = R.id.otherPrinterCancel;
      TextView otherPrinterCancel = ViewBindings.findChildViewById(rootView, id);
      if (otherPrinterCancel == null) {
        break missingId;
      }

      id = R.id.otherPrinterDff;
      TextView otherPrinterDff = ViewBindings.findChildViewById(rootView, id);
      if (otherPrinterDff == null) {
        break missingId;
      }

      // If otherPrinterCancel and otherPrinterDff are found but this one is missing, the message
      // names otherPrinterSingle.
      id = R.id.otherPrinterSingle;
      TextView otherPrinterSingle = ViewBindings.findChildViewById(rootView, id);
      if (otherPrinterSingle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, so every field of the binding is non-null.
      return new DialogOtherPrinterModelBinding((RelativeLayout) rootView, otherPrinterCancel,
          otherPrinterDff, otherPrinterSingle);
    }
    // getResourceName itself can throw if the ID does not belong to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
