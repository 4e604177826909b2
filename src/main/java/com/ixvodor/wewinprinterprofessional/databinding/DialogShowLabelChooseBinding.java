/*
 * Gives typed access to the dialog_show_label_choose layout, whose RelativeLayout root holds one
 * TemplateLabelSelectLayout. Both inflate overloads end in bind, and callers that already hold an
 * inflated root can call bind directly. bind looks up the child and either builds an immutable
 * holder or throws, so a returned instance never has a null field.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.select.TemplateLabelSelectLayout;

public final class DialogShowLabelChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TemplateLabelSelectLayout templateSearchSelectLabel;

  private DialogShowLabelChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull TemplateLabelSelectLayout templateSearchSelectLabel) {
    this.rootView = rootView;
    this.templateSearchSelectLabel = templateSearchSelectLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowLabelChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowLabelChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. The add is done by hand below so that bind always gets the layout's
    // own root. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_show_label_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowLabelChooseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      TemplateLabelSelectLayout templateSearchSelectLabel = ViewBindings.findChildViewById(rootView, R.id.template_search_select_label);
      // A null lookup skips the return and reaches the shared failure path, with id set to this
      // view's ID.
      if (templateSearchSelectLabel == null) {
        id = R.id.template_search_select_label;
        break missingId;
      }
      // The cast needs rootView to be a RelativeLayout; any other root fails with
      // ClassCastException rather than the missing-view message.
      return new DialogShowLabelChooseBinding((RelativeLayout) rootView, templateSearchSelectLabel);
    }
    // The ID is turned into its full resource name, so the exception names the view that is absent
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
