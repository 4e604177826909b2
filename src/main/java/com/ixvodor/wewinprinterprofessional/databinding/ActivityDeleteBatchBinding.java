/*
 * View binding for activity_delete_batch, whose RelativeLayout root holds a title bar, a bottom
 * bar with select-all, delete and done controls, a SmartRefreshLayout with a template list, and an
 * empty-state layout. Both inflate overloads pass the new tree to bind. bind resolves each child
 * by id in field order and returns the immutable holder, or throws NullPointerException naming the
 * first id not found. The root itself also fills the relativeLayoutDeleteBatch field.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvodor.wewinprinterprofessional.R;

public final class ActivityDeleteBatchBinding implements ViewBinding {
  /**
   * Holds the same view as relativeLayoutDeleteBatch; getRoot exposes it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final CheckBox checkAllButton;

  @NonNull
  public final Button deleteAllButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final LinearLayout noTemplateSavedShowLayout;

  /**
   * A SmartRefreshLayout from the scwang refresh library, looked up by id like the platform
   * widgets.
   */
  @NonNull
  public final SmartRefreshLayout refreshTemplateLayout;

  /**
   * Set from rootView itself in bind, because the layout's top element carries this id.
   */
  @NonNull
  public final RelativeLayout relativeLayoutDeleteBatch;

  @NonNull
  public final RelativeLayout showTemplateLayout;

  @NonNull
  public final ListView templateList;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvTemplateTitle;

  /**
   * Receives every view already cast and checked as non-null by bind; the root appears twice, as
   * rootView and as relativeLayoutDeleteBatch.
   */
  private ActivityDeleteBatchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull ConstraintLayout bottomBar,
      @NonNull CheckBox checkAllButton, @NonNull Button deleteAllButton,
      @NonNull Button doneButton, @NonNull LinearLayout noTemplateSavedShowLayout,
      @NonNull SmartRefreshLayout refreshTemplateLayout,
      @NonNull RelativeLayout relativeLayoutDeleteBatch,
      @NonNull RelativeLayout showTemplateLayout, @NonNull ListView templateList,
      @NonNull RelativeLayout titleBar, @NonNull TextView tvTemplateTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomBar = bottomBar;
    this.checkAllButton = checkAllButton;
    this.deleteAllButton = deleteAllButton;
    this.doneButton = doneButton;
    this.noTemplateSavedShowLayout = noTemplateSavedShowLayout;
    this.refreshTemplateLayout = refreshTemplateLayout;
    this.relativeLayoutDeleteBatch = relativeLayoutDeleteBatch;
    this.showTemplateLayout = showTemplateLayout;
    this.templateList = templateList;
    this.titleBar = titleBar;
    this.tvTemplateTitle = tvTemplateTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteBatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree without parent layout params; the caller attaches it, typically as
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so parent only supplies layout params; attachToParent true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_delete_batch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Missing children are found only now, after inflation, so a layout lacking one of the eleven
    // looked-up views fails here.
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteBatchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup updates id before searching, so a break leaves id set to the view that was not
      // found.
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.checkAllButton;
      CheckBox checkAllButton = ViewBindings.findChildViewById(rootView, id);
      if (checkAllButton == null) {
        break missingId;
      }

      id = R.id.deleteAllButton;
      Button deleteAllButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.noTemplateSavedShowLayout;
      LinearLayout noTemplateSavedShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (noTemplateSavedShowLayout == null) {
        break missingId;
      }

      id = R.id.refreshTemplateLayout;
      SmartRefreshLayout refreshTemplateLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshTemplateLayout == null) {
        break missingId;
      }

      // Taken straight from rootView with no lookup or null check, so this view can never be
      // reported as missing; the cast assumes the root is a RelativeLayout.
      RelativeLayout relativeLayoutDeleteBatch = (RelativeLayout) rootView;

      id = R.id.showTemplateLayout;
      RelativeLayout showTemplateLayout = ViewBindings.findChildViewById(rootView, id);
      if (showTemplateLayout == null) {
        break missingId;
      }

      id = R.id.templateList;
      ListView templateList = ViewBindings.findChildViewById(rootView, id);
      if (templateList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The snake-case id tv_template_title maps to the camel-case field tvTemplateTitle.
      id = R.id.tv_template_title;
      TextView tvTemplateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateTitle == null) {
        break missingId;
      }

      // The two RelativeLayout arguments, rootView and relativeLayoutDeleteBatch, are the same
      // object.
      return new ActivityDeleteBatchBinding((RelativeLayout) rootView, backButton, bottomBar,
          checkAllButton, deleteAllButton, doneButton, noTemplateSavedShowLayout,
          refreshTemplateLayout, relativeLayoutDeleteBatch, showTemplateLayout, templateList,
          titleBar, tvTemplateTitle);
    }
    // For example, if templateList is the first missing view, id is R.id.templateList and its full
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
