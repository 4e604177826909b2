/*
 * Binds the activity_excel_tutorial layout: inflate creates the view tree and bind looks up seven
 * child views by id, two of them the app's own ViewFlow and CircleFlowIndicator classes, before
 * the private constructor stores them. Since the constructor runs only after all lookups succeed,
 * every public field is non-null. The first id that cannot be found makes bind throw a
 * NullPointerException with that id's resource name.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.focusview.CircleFlowIndicator;
import com.ixvodor.wewinprinterprofessional.focusview.ViewFlow;

public final class ActivityExcelTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final FrameLayout excelImportHelpLayout;

  /**
   * Typed as the app's ViewFlow class, so the layout must declare that class for this id or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ViewFlow excelImportHelpViewFlow;

  @NonNull
  public final CircleFlowIndicator excelImportHelpViewFlowIndicator;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleTip;

  /**
   * Called only from bind once all seven views are resolved; it stores the references unchanged.
   */
  private ActivityExcelTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomBar, @NonNull Button confirmButton,
      @NonNull FrameLayout excelImportHelpLayout, @NonNull ViewFlow excelImportHelpViewFlow,
      @NonNull CircleFlowIndicator excelImportHelpViewFlowIndicator,
      @NonNull RelativeLayout titleBar, @NonNull TextView titleTip) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.confirmButton = confirmButton;
    this.excelImportHelpLayout = excelImportHelpLayout;
    this.excelImportHelpViewFlow = excelImportHelpViewFlow;
    this.excelImportHelpViewFlowIndicator = excelImportHelpViewFlowIndicator;
    this.titleBar = titleBar;
    this.titleTip = titleTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, leaving the caller to place getRoot() into a hierarchy.
   */
  @NonNull
  public static ActivityExcelTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExcelTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only supplies layout params for the root, and
    // addView below attaches when asked.
    View root = inflater.inflate(R.layout.activity_excel_tutorial, parent, false);
    // attachToParent true needs a non-null parent for addView, and the add happens before bind, so
    // a bind failure leaves the root already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExcelTutorialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out skips the return and reaches the throw with id naming the failed lookup; the
    // order of the lookups below decides which missing view is reported.
    missingId: {
      id = R.id.bottomBar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Resource ids here use underscores, such as excel_import_help_layout, while the fields use
      // camel-case names.
      id = R.id.excel_import_help_layout;
      FrameLayout excelImportHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (excelImportHelpLayout == null) {
        break missingId;
      }

      id = R.id.excel_import_help_viewFlow;
      ViewFlow excelImportHelpViewFlow = ViewBindings.findChildViewById(rootView, id);
      if (excelImportHelpViewFlow == null) {
        break missingId;
      }

      id = R.id.excel_import_help_viewFlowIndicator;
      CircleFlowIndicator excelImportHelpViewFlowIndicator = ViewBindings.findChildViewById(rootView, id);
      if (excelImportHelpViewFlowIndicator == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleTip;
      TextView titleTip = ViewBindings.findChildViewById(rootView, id);
      if (titleTip == null) {
        break missingId;
      }

      // Requires the layout's root element to be a RelativeLayout, otherwise this cast throws
      // ClassCastException.
      return new ActivityExcelTutorialBinding((RelativeLayout) rootView, bottomBar, confirmButton,
          excelImportHelpLayout, excelImportHelpViewFlow, excelImportHelpViewFlowIndicator,
          titleBar, titleTip);
    }
    // For example a missing confirmButton produces a message ending in :id/confirmButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
