/*
 * Holds typed references to the views of layout_excel_column_editor: a FrameLayout root, a child
 * FrameLayout and a ViewsEditorLayout. inflate builds the view tree and hands it to bind, which
 * looks up each required child by id, throws if one is absent, and wraps them in a holder whose
 * fields never change.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.wewinprinterprofessional.R;

public final class LayoutExcelColumnEditorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutFrame;

  @NonNull
  public final ViewsEditorLayout viewsEditorLayout;

  private LayoutExcelColumnEditorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutFrame, @NonNull ViewsEditorLayout viewsEditorLayout) {
    this.rootView = rootView;
    this.layoutFrame = layoutFrame;
    this.viewsEditorLayout = viewsEditorLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExcelColumnEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExcelColumnEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added with addView afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_excel_column_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExcelColumnEditorBinding bind(@NonNull View rootView) {
    // A missing child throws NullPointerException with the resource name, so a layout without this
    // id fails at bind time rather than at first use.
    FrameLayout layoutFrame = ViewBindings.findChildViewById(rootView, R.id.layout_frame);
    if (layoutFrame == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.layout_frame);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ViewsEditorLayout viewsEditorLayout = ViewBindings.findChildViewById(rootView, R.id.viewsEditorLayout);
    if (viewsEditorLayout == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.viewsEditorLayout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a FrameLayout; any other root type throws
    // ClassCastException here.
    return new LayoutExcelColumnEditorBinding((FrameLayout) rootView, layoutFrame,
        viewsEditorLayout);
  }
}
