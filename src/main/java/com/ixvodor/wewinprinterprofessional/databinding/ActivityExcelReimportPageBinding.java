/*
 * Binds the activity_excel_reimport_page layout to typed fields in two stages: inflate creates the
 * tree from the resource, then bind resolves sixteen child views by id and stores them with the
 * root. The private constructor is reached only from bind after every lookup succeeded, so no
 * public field is null. A missing view stops bind at the first failure in lookup order and raises
 * a NullPointerException carrying that id's resource name.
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

public final class ActivityExcelReimportPageBinding implements ViewBinding {
  /**
   * Private root kept for getRoot; its RelativeLayout type depends on the cast in bind succeeding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RelativeLayout bottomBar;

  /**
   * Here bottomBar_manage is a RelativeLayout, although the same id is bound as a ConstraintLayout
   * for the excel list layout; each binding's field type follows only its own layout file.
   */
  @NonNull
  public final RelativeLayout bottomBarManage;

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

  /**
   * Both this and reimportButton are separate ids in the layout; bind resolves and checks each one
   * on its own.
   */
  @NonNull
  public final Button excelReimportButton;

  @NonNull
  public final CheckBox hasColumnNameCheckBox;

  @NonNull
  public final ImageButton hasColumnNameHelpButton;

  @NonNull
  public final LinearLayout hasColumnNameLayout;

  @NonNull
  public final Button reimportButton;

  /**
   * Typed as plain View, so the lookup accepts whatever view class the layout uses for splitView.
   */
  @NonNull
  public final View splitView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleTip;

  private ActivityExcelReimportPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull RelativeLayout bottomBar,
      @NonNull RelativeLayout bottomBarManage, @NonNull Button chooseSheetButton,
      @NonNull LinearLayout chooseSheetLayout, @NonNull ListView excelColumnList,
      @NonNull RelativeLayout excelNameLayout, @NonNull TextView excelNameTextView,
      @NonNull Button excelReimportButton, @NonNull CheckBox hasColumnNameCheckBox,
      @NonNull ImageButton hasColumnNameHelpButton, @NonNull LinearLayout hasColumnNameLayout,
      @NonNull Button reimportButton, @NonNull View splitView, @NonNull RelativeLayout titleBar,
      @NonNull TextView titleTip) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomBar = bottomBar;
    this.bottomBarManage = bottomBarManage;
    this.chooseSheetButton = chooseSheetButton;
    this.chooseSheetLayout = chooseSheetLayout;
    this.excelColumnList = excelColumnList;
    this.excelNameLayout = excelNameLayout;
    this.excelNameTextView = excelNameTextView;
    this.excelReimportButton = excelReimportButton;
    this.hasColumnNameCheckBox = hasColumnNameCheckBox;
    this.hasColumnNameHelpButton = hasColumnNameHelpButton;
    this.hasColumnNameLayout = hasColumnNameLayout;
    this.reimportButton = reimportButton;
    this.splitView = splitView;
    this.titleBar = titleBar;
    this.titleTip = titleTip;
  }

  /**
   * Gives back the root view handed to bind, under which all the bound fields live.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root's layout params are left unresolved
   * and the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static ActivityExcelReimportPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExcelReimportPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, when given, only shapes the root's
    // layout params, and the explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_excel_reimport_page, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is invoked on it;
    // the root is added before bind runs, so it remains in parent even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExcelReimportPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return and drops to the code after this block with id set to the view that
    // was not found; views after that one in the sequence are never looked up.
    missingId: {
      id = R.id.backButton;
      // The search starts at the children of rootView, so rootView itself never matches an id.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottomBar_manage;
      RelativeLayout bottomBarManage = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarManage == null) {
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

      id = R.id.reimportButton;
      Button reimportButton = ViewBindings.findChildViewById(rootView, id);
      if (reimportButton == null) {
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

      // This cast needs the layout's root element to be a RelativeLayout, otherwise a
      // ClassCastException is thrown instead of the missing-view exception.
      return new ActivityExcelReimportPageBinding((RelativeLayout) rootView, backButton,
          bottomBar, bottomBarManage, chooseSheetButton, chooseSheetLayout, excelColumnList,
          excelNameLayout, excelNameTextView, excelReimportButton, hasColumnNameCheckBox,
          hasColumnNameHelpButton, hasColumnNameLayout, reimportButton, splitView, titleBar,
          titleTip);
    }
    // Converts the numeric id into a readable name, e.g. a missing splitView gives a message
    // ending in :id/splitView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
