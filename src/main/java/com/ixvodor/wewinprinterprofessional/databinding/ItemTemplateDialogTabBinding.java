/*
 * Holds typed references to a tab item's root RelativeLayout, its line view and its text view,
 * obtained either by inflating item_template_dialog_tab or by binding a view that is already
 * inflated. Every inflate path ends in bind, which looks up each required child by id and fails at
 * once, naming the first one that is absent.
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

import com.ixvodor.wewinprinterprofessional.R;

public final class ItemTemplateDialogTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View templateDialogTabLine;

  @NonNull
  public final TextView templateDialogTabText;

  private ItemTemplateDialogTabBinding(@NonNull RelativeLayout rootView,
      @NonNull View templateDialogTabLine, @NonNull TextView templateDialogTabText) {
    this.rootView = rootView;
    this.templateDialogTabLine = templateDialogTabLine;
    this.templateDialogTabText = templateDialogTabText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateDialogTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateDialogTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that attaching happens only below; passing true with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_template_dialog_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateDialogTabBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block with id still holding the id that was
    // not found; reaching the return means both children exist.
    missingId: {
      id = R.id.templateDialogTabLine;
      View templateDialogTabLine = ViewBindings.findChildViewById(rootView, id);
      if (templateDialogTabLine == null) {
        break missingId;
      }

      id = R.id.templateDialogTabText;
      TextView templateDialogTabText = ViewBindings.findChildViewById(rootView, id);
      if (templateDialogTabText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of any other type throws a
      // ClassCastException.
      return new ItemTemplateDialogTabBinding((RelativeLayout) rootView, templateDialogTabLine,
          templateDialogTabText);
    }
    // Turns the failing id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
