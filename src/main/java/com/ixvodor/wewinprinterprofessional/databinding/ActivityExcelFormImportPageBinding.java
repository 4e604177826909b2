/*
 * Gives typed access to the views of the activity_excel_form_import_page layout, so callers use
 * fields instead of calling findViewById themselves. A caller gets an instance from an inflate
 * overload, which builds the view tree and passes it to bind, or by calling bind on a tree it
 * already has. bind looks up all eighteen child views by resource ID and hands them, with the
 * root, to the private constructor. As a result, every public field is set once and is non-null in
 * any instance that exists. If a required view is absent, no instance is made and bind throws
 * instead.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

/**
 * Instances cannot change: every field is final and is assigned only in the private constructor,
 * and only bind calls that constructor.
 */
public final class ActivityExcelFormImportPageBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached through getRoot, and bind's cast
   * requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view found under the resource ID of the same name. The binding
   * only stores the views and attaches no listeners, adapters or state, so all behavior is wired
   * by the code that uses it.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RelativeLayout bottomBar;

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
  public final Button excelReimportButton;

  @NonNull
  public final CheckBox hasColumnNameCheckBox;

  @NonNull
  public final ImageButton hasColumnNameHelpButton;

  @NonNull
  public final LinearLayout hasColumnNameLayout;

  @NonNull
  public final Button importButton;

  @NonNull
  public final RelativeLayout importLayout;

  @NonNull
  public final Button reimportButton;

  @NonNull
  public final RelativeLayout reimportLayout;

  /**
   * Typed as plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View splitView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleTip;

  /**
   * Private, so instances come only from bind, which has already rejected any null view.
   * Parameters follow the same alphabetical order as the fields; a new view must be added at its
   * matching position here, in the field list and in bind's call.
   */
  private ActivityExcelFormImportPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull RelativeLayout bottomBar,
      @NonNull Button chooseSheetButton, @NonNull LinearLayout chooseSheetLayout,
      @NonNull ListView excelColumnList, @NonNull RelativeLayout excelNameLayout,
      @NonNull TextView excelNameTextView, @NonNull Button excelReimportButton,
      @NonNull CheckBox hasColumnNameCheckBox, @NonNull ImageButton hasColumnNameHelpButton,
      @NonNull LinearLayout hasColumnNameLayout, @NonNull Button importButton,
      @NonNull RelativeLayout importLayout, @NonNull Button reimportButton,
      @NonNull RelativeLayout reimportLayout, @NonNull View splitView,
      @NonNull RelativeLayout titleBar, @NonNull TextView titleTip) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomBar = bottomBar;
    this.chooseSheetButton = chooseSheetButton;
    this.chooseSheetLayout = chooseSheetLayout;
    this.excelColumnList = excelColumnList;
    this.excelNameLayout = excelNameLayout;
    this.excelNameTextView = excelNameTextView;
    this.excelReimportButton = excelReimportButton;
    this.hasColumnNameCheckBox = hasColumnNameCheckBox;
    this.hasColumnNameHelpButton = hasColumnNameHelpButton;
    this.hasColumnNameLayout = hasColumnNameLayout;
    this.importButton = importButton;
    this.importLayout = importLayout;
    this.reimportButton = reimportButton;
    this.reimportLayout = reimportLayout;
    this.splitView = splitView;
    this.titleBar = titleBar;
    this.titleTip = titleTip;
  }

  /**
   * Returns the view passed to bind as rootView, already narrowed to RelativeLayout, so callers
   * can use RelativeLayout members without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the layout params declared on the XML root. Use the
   * three-argument form when the container's params matter.
   */
  @NonNull
  public static ActivityExcelFormImportPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExcelFormImportPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent rather than the layout root, and bind needs the layout root. The parent is
    // still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_excel_form_import_page, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view turns out to be missing, the root is already inside
    // parent when bind throws.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the IDs below, whether or not it was inflated here.
   * The method never returns null: it either builds a full binding or throws.
   */
  @NonNull
  public static ActivityExcelFormImportPageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // id is written before each lookup so that, once a break leaves the block, it still names the
    // view that failed. Only the first gap is reported; for example, with titleBar and titleTip
    // both absent, the message names titleBar alone.
    missingId: {
      id = R.id.backButton;
      // findChildViewById searches the children of rootView and returns null when no view carries
      // the ID, which is the case each null check catches.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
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

      id = R.id.excelReimportButton;
      Button excelReimportButton = ViewBindings.findChildViewById(rootView, id);
      if (excelReimportButton == null) {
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

      id = R.id.importLayout;
      RelativeLayout importLayout = ViewBindings.findChildViewById(rootView, id);
      if (importLayout == null) {
        break missingId;
      }

      id = R.id.reimportButton;
      Button reimportButton = ViewBindings.findChildViewById(rootView, id);
      if (reimportButton == null) {
        break missingId;
      }

      id = R.id.reimportLayout;
      RelativeLayout reimportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reimportLayout == null) {
        break missingId;
      }

      // Any View subclass in the layout satisfies this lookup, since the local is typed as View.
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

      // Reached only when all eighteen lookups found a view. The cast throws ClassCastException if
      // the root is not a RelativeLayout. Argument order must match the constructor exactly,
      // because several parameters share a type and a swap would still compile.
      return new ActivityExcelFormImportPageBinding((RelativeLayout) rootView, backButton,
          bottomBar, chooseSheetButton, chooseSheetLayout, excelColumnList, excelNameLayout,
          excelNameTextView, excelReimportButton, hasColumnNameCheckBox, hasColumnNameHelpButton,
          hasColumnNameLayout, importButton, importLayout, reimportButton, reimportLayout,
          splitView, titleBar, titleTip);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, such
    // as one ending in id/titleTip, so the message names the absent view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
