/*
 * Binds the activity_excel_list layout to sixteen typed views: a title bar, a list of paths, an
 * empty-list area, and bottom bars for importing and for managing. The inflate overloads build the
 * view tree and pass its root to bind. bind looks up every child view by ID before the private
 * constructor stores them, so each field of a returned binding is non-null. A missing ID stops the
 * lookups and raises a NullPointerException naming that ID.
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
 * Immutable once built: all views are final and set only through bind's call to the private
 * constructor.
 */
public final class ActivityExcelListBinding implements ViewBinding {
  /**
   * The root passed to bind, exposed through getRoot; bind's cast requires it to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RelativeLayout bottomBar;

  /**
   * Taken from R.id.bottomBar_import; the underscore becomes camel case in the field name.
   */
  @NonNull
  public final RelativeLayout bottomBarImport;

  /**
   * Taken from R.id.bottomBar_manage. Unlike the managing bar on the import page, it is typed
   * RelativeLayout here.
   */
  @NonNull
  public final RelativeLayout bottomBarManage;

  @NonNull
  public final CheckBox checkAllButton;

  @NonNull
  public final Button deleteAllButton;

  /**
   * Bound as a CheckBox, so it carries a checked state that callers can read and listen to.
   */
  @NonNull
  public final CheckBox excelListManageButton;

  @NonNull
  public final ListView excelPathList;

  @NonNull
  public final Button importFormLocal;

  @NonNull
  public final Button importFormMicroMsg;

  @NonNull
  public final Button importFormQQ;

  @NonNull
  public final LinearLayout noExcelShowLayout;

  @NonNull
  public final Button openTutorialButton;

  @NonNull
  public final TextView templateNullText;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleTip;

  /**
   * Private, and fed only by bind after every null check. Parameters keep the fields' alphabetical
   * order, which bind's argument list must mirror exactly.
   */
  private ActivityExcelListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull RelativeLayout bottomBar,
      @NonNull RelativeLayout bottomBarImport, @NonNull RelativeLayout bottomBarManage,
      @NonNull CheckBox checkAllButton, @NonNull Button deleteAllButton,
      @NonNull CheckBox excelListManageButton, @NonNull ListView excelPathList,
      @NonNull Button importFormLocal, @NonNull Button importFormMicroMsg,
      @NonNull Button importFormQQ, @NonNull LinearLayout noExcelShowLayout,
      @NonNull Button openTutorialButton, @NonNull TextView templateNullText,
      @NonNull RelativeLayout titleBar, @NonNull TextView titleTip) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomBar = bottomBar;
    this.bottomBarImport = bottomBarImport;
    this.bottomBarManage = bottomBarManage;
    this.checkAllButton = checkAllButton;
    this.deleteAllButton = deleteAllButton;
    this.excelListManageButton = excelListManageButton;
    this.excelPathList = excelPathList;
    this.importFormLocal = importFormLocal;
    this.importFormMicroMsg = importFormMicroMsg;
    this.importFormQQ = importFormQQ;
    this.noExcelShowLayout = noExcelShowLayout;
    this.openTutorialButton = openTutorialButton;
    this.templateNullText = templateNullText;
    this.titleBar = titleBar;
    this.titleTip = titleTip;
  }

  /**
   * Returns the bound root as a RelativeLayout, with no further lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout params written on the XML root are not applied.
   */
  @NonNull
  public static ActivityExcelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExcelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind needs; parent
    // still supplies layout params, and any attaching happens next.
    View root = inflater.inflate(R.layout.activity_excel_list, parent, false);
    // parent must not be null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to parent when attaching was requested.
    return bind(root);
  }

  /**
   * Takes any tree that holds these IDs under a RelativeLayout root. The method never returns
   * null.
   */
  @NonNull
  public static ActivityExcelListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // Setting id before every lookup lets the throw after the block name the failing view. With
    // several views missing, only the earliest in this order is reported; for example, with
    // importFormQQ and titleTip both absent, the message names importFormQQ.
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

      // The underscored ID bottomBar_import maps to the camel-case local bottomBarImport.
      id = R.id.bottomBar_import;
      RelativeLayout bottomBarImport = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarImport == null) {
        break missingId;
      }

      id = R.id.bottomBar_manage;
      RelativeLayout bottomBarManage = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarManage == null) {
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

      id = R.id.excelListManageButton;
      // The lookup is typed as CheckBox, so the view under this ID must be a CheckBox.
      CheckBox excelListManageButton = ViewBindings.findChildViewById(rootView, id);
      if (excelListManageButton == null) {
        break missingId;
      }

      id = R.id.excelPathList;
      ListView excelPathList = ViewBindings.findChildViewById(rootView, id);
      if (excelPathList == null) {
        break missingId;
      }

      id = R.id.importFormLocal;
      Button importFormLocal = ViewBindings.findChildViewById(rootView, id);
      if (importFormLocal == null) {
        break missingId;
      }

      id = R.id.importFormMicroMsg;
      Button importFormMicroMsg = ViewBindings.findChildViewById(rootView, id);
      if (importFormMicroMsg == null) {
        break missingId;
      }

      id = R.id.importFormQQ;
      Button importFormQQ = ViewBindings.findChildViewById(rootView, id);
      if (importFormQQ == null) {
        break missingId;
      }

      id = R.id.noExcelShowLayout;
      LinearLayout noExcelShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (noExcelShowLayout == null) {
        break missingId;
      }

      id = R.id.openTutorialButton;
      Button openTutorialButton = ViewBindings.findChildViewById(rootView, id);
      if (openTutorialButton == null) {
        break missingId;
      }

      id = R.id.templateNullText;
      TextView templateNullText = ViewBindings.findChildViewById(rootView, id);
      if (templateNullText == null) {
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

      // Runs only when all sixteen lookups found a view. The root cast throws ClassCastException
      // for a non-RelativeLayout root, and the arguments must follow constructor order, since
      // swapped Buttons or RelativeLayouts would still compile.
      return new ActivityExcelListBinding((RelativeLayout) rootView, backButton, bottomBar,
          bottomBarImport, bottomBarManage, checkAllButton, deleteAllButton, excelListManageButton,
          excelPathList, importFormLocal, importFormMicroMsg, importFormQQ, noExcelShowLayout,
          openTutorialButton, templateNullText, titleBar, titleTip);
    }
    // getResourceName converts the numeric ID into its package:id/entry name, such as one ending
    // in id/titleTip, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
