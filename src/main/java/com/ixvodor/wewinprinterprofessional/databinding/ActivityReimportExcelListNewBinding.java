/*
 * Wraps the inflated activity_reimport_excel_list_new layout: a title bar, a list view of entries,
 * an empty-state layout, two bottom bars and a set of buttons and checkboxes. Callers get these as
 * typed final fields. Inflation goes through inflate, which always ends in bind. bind looks up all
 * fifteen child views in a fixed order and builds the binding only when each one is present. If
 * any view is absent, it throws with that view's resource name instead.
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

public final class ActivityReimportExcelListNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final RelativeLayout bottomBarImport;

  @NonNull
  public final RelativeLayout bottomBarManage;

  /**
   * Typed as CheckBox rather than Button, so callers read and set a checked state on it.
   */
  @NonNull
  public final CheckBox checkAllButton;

  @NonNull
  public final Button deleteAllButton;

  /**
   * Also a CheckBox despite its name, so it holds a checked state like checkAllButton.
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
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleTip;

  /**
   * Private, so instances come only from bind, after every one of the fifteen views has been found
   * non-null.
   */
  private ActivityReimportExcelListNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull RelativeLayout bottomBar,
      @NonNull RelativeLayout bottomBarImport, @NonNull RelativeLayout bottomBarManage,
      @NonNull CheckBox checkAllButton, @NonNull Button deleteAllButton,
      @NonNull CheckBox excelListManageButton, @NonNull ListView excelPathList,
      @NonNull Button importFormLocal, @NonNull Button importFormMicroMsg,
      @NonNull Button importFormQQ, @NonNull LinearLayout noExcelShowLayout,
      @NonNull Button openTutorialButton, @NonNull RelativeLayout titleBar,
      @NonNull TextView titleTip) {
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
    this.titleBar = titleBar;
    this.titleTip = titleTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The RelativeLayout that bind received as its root, holding the whole layout tree.
    return rootView;
  }

  @NonNull
  public static ActivityReimportExcelListNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReimportExcelListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; because the view is added to it separately, a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_reimport_excel_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReimportExcelListNewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching beneath rootView, and a null result jumps
    // past the constructor call. The thrown message then names the first absent view in this
    // order. For example, if both titleBar and titleTip are absent, only titleBar is reported,
    // because it is checked first.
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

      // The resource ids bottomBar_import and bottomBar_manage map to the camel-case fields
      // bottomBarImport and bottomBarManage.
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

      // Runs only once all fifteen lookups returned views; the root cast throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new ActivityReimportExcelListNewBinding((RelativeLayout) rootView, backButton,
          bottomBar, bottomBarImport, bottomBarManage, checkAllButton, deleteAllButton,
          excelListManageButton, excelPathList, importFormLocal, importFormMicroMsg, importFormQQ,
          noExcelShowLayout, openTutorialButton, titleBar, titleTip);
    }
    // Converts the numeric id left in id into its package:id/entry resource name so the exception
    // reports a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
