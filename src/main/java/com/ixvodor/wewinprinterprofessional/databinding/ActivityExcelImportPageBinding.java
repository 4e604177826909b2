/*
 * Binds the activity_excel_import_page layout to typed fields, covering its title bar, sheet
 * choice, column list, header check box and a bottom bar with a managing area. The inflate
 * overloads create the view tree and pass its root to bind. bind finds all sixteen child views by
 * ID and builds the instance through a private constructor, so no field of a returned binding is
 * null. If the layout lacks any of those IDs, bind throws a NullPointerException naming the first
 * one it could not find.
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

import com.ixvodor.wewinprinterprofessional.R;

/**
 * Final and immutable: the views are fixed when bind succeeds, and the class adds no behavior
 * beyond lookup and storage.
 */
public final class ActivityExcelImportPageBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind's cast demands that it be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RelativeLayout bottomBar;

  /**
   * Found under R.id.bottomBar_manage; the underscore in the ID becomes camel case in the field
   * name. Unlike the other bars, it is a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout bottomBarManage;

  /**
   * A CheckBox, so callers read or change its checked state directly; the binding never touches
   * it.
   */
  @NonNull
  public final CheckBox checkAllButton;

  @NonNull
  public final Button chooseSheetButton;

  @NonNull
  public final LinearLayout chooseSheetLayout;

  @NonNull
  public final ListView excelColumnList;

  @NonNull
  public final RelativeLayout excelNameLayout;

  @NonNull
  public final TextView excelNameTextView;

  @NonNull
  public final CheckBox hasColumnNameCheckBox;

  @NonNull
  public final ImageButton hasColumnNameHelpButton;

  @NonNull
  public final LinearLayout hasColumnNameLayout;

  @NonNull
  public final Button importButton;

  /**
   * Declared as View, so any view class carrying this ID in the layout is accepted.
   */
  @NonNull
  public final View splitView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleTip;

  /**
   * Only bind calls this constructor, after checking every view for null. The parameters keep the
   * fields' alphabetical order, which bind's call must follow exactly.
   */
  private ActivityExcelImportPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull RelativeLayout bottomBar,
      @NonNull ConstraintLayout bottomBarManage, @NonNull CheckBox checkAllButton,
      @NonNull Button chooseSheetButton, @NonNull LinearLayout chooseSheetLayout,
      @NonNull ListView excelColumnList, @NonNull RelativeLayout excelNameLayout,
      @NonNull TextView excelNameTextView, @NonNull CheckBox hasColumnNameCheckBox,
      @NonNull ImageButton hasColumnNameHelpButton, @NonNull LinearLayout hasColumnNameLayout,
      @NonNull Button importButton, @NonNull View splitView, @NonNull RelativeLayout titleBar,
      @NonNull TextView titleTip) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomBar = bottomBar;
    this.bottomBarManage = bottomBarManage;
    this.checkAllButton = checkAllButton;
    this.chooseSheetButton = chooseSheetButton;
    this.chooseSheetLayout = chooseSheetLayout;
    this.excelColumnList = excelColumnList;
    this.excelNameLayout = excelNameLayout;
    this.excelNameTextView = excelNameTextView;
    this.hasColumnNameCheckBox = hasColumnNameCheckBox;
    this.hasColumnNameHelpButton = hasColumnNameHelpButton;
    this.hasColumnNameLayout = hasColumnNameLayout;
    this.importButton = importButton;
    this.splitView = splitView;
    this.titleBar = titleBar;
    this.titleTip = titleTip;
  }

  /**
   * Hands back the root view that bind received, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root's XML layout params are dropped.
   */
  @NonNull
  public static ActivityExcelImportPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExcelImportPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, not parent;
    // attaching is done by hand on the next lines when asked.
    View root = inflater.inflate(R.layout.activity_excel_import_page, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup leaves the root already added to parent.
    return bind(root);
  }

  /**
   * rootView need not come from inflate here; any tree holding these IDs under a RelativeLayout
   * root works. The method returns a binding or throws, never null.
   */
  @NonNull
  public static ActivityExcelImportPageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // Each id assignment comes before its lookup so that a break leaves id naming the view that
    // was absent. For example, if bottomBar_manage and checkAllButton are both missing, only
    // bottomBar_manage is reported.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // The ID spelled bottomBar_manage is stored in the local bottomBarManage, and a mismatch
      // between this ID and the layout file would surface as the thrown message below.
      id = R.id.bottomBar_manage;
      // The lookup is typed as ConstraintLayout, so the view under this ID must be a
      // ConstraintLayout.
      ConstraintLayout bottomBarManage = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarManage == null) {
        break missingId;
      }

      id = R.id.checkAllButton;
      CheckBox checkAllButton = ViewBindings.findChildViewById(rootView, id);
      if (checkAllButton == null) {
        break missingId;
      }

      id = R.id.chooseSheetButton;
      Button chooseSheetButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseSheetButton == null) {
        break missingId;
      }

      id = R.id.chooseSheetLayout;
      LinearLayout chooseSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseSheetLayout == null) {
        break missingId;
      }

      id = R.id.excelColumnList;
      ListView excelColumnList = ViewBindings.findChildViewById(rootView, id);
      if (excelColumnList == null) {
        break missingId;
      }

      id = R.id.excelNameLayout;
      RelativeLayout excelNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (excelNameLayout == null) {
        break missingId;
      }

      id = R.id.excelNameTextView;
      TextView excelNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (excelNameTextView == null) {
        break missingId;
      }

      id = R.id.hasColumnNameCheckBox;
      CheckBox hasColumnNameCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hasColumnNameCheckBox == null) {
        break missingId;
      }

      id = R.id.hasColumnNameHelpButton;
      ImageButton hasColumnNameHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (hasColumnNameHelpButton == null) {
        break missingId;
      }

      id = R.id.hasColumnNameLayout;
      LinearLayout hasColumnNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (hasColumnNameLayout == null) {
        break missingId;
      }

      id = R.id.importButton;
      Button importButton = ViewBindings.findChildViewById(rootView, id);
      if (importButton == null) {
        break missingId;
      }

      id = R.id.splitView;
      View splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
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

      // Reached only after all sixteen lookups succeed. The root is cast to RelativeLayout, and
      // the arguments must stay in constructor order, since same-typed views swapped here would
      // still compile.
      return new ActivityExcelImportPageBinding((RelativeLayout) rootView, backButton, bottomBar,
          bottomBarManage, checkAllButton, chooseSheetButton, chooseSheetLayout, excelColumnList,
          excelNameLayout, excelNameTextView, hasColumnNameCheckBox, hasColumnNameHelpButton,
          hasColumnNameLayout, importButton, splitView, titleBar, titleTip);
    }
    // getResourceName maps the numeric ID to its package:id/entry name so the exception names the
    // view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
