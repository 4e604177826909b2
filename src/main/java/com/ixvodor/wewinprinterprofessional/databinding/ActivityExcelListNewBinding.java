/*
 * Binds the activity_excel_list_new layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind, which looks up fifteen child views by id and passes
 * them with the root to the private constructor. A binding is only built when every lookup
 * succeeds, and the fields are final, so each public field stays non-null for the binding's life.
 * If a view is absent, bind throws a NullPointerException naming the first missing id in lookup
 * order.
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

public final class ActivityExcelListNewBinding implements ViewBinding {
  /**
   * Top of the inflated tree, exposed only through getRoot; typed RelativeLayout because bind
   * casts the root to that type before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final RelativeLayout bottomBarImport;

  /**
   * Unlike the other two bottom bars this is a ConstraintLayout, so the layout must declare that
   * exact class for the lookup in bind to be assigned without a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout bottomBarManage;

  /**
   * Both this and excelListManageButton are typed CheckBox despite their names, so callers get
   * checked-state methods on them directly.
   */
  @NonNull
  public final CheckBox checkAllButton;

  @NonNull
  public final Button deleteAllButton;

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
   * Private so that only bind creates a binding, and only after all fifteen lookups have returned
   * non-null views; it just stores the references.
   */
  private ActivityExcelListNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull RelativeLayout bottomBar,
      @NonNull RelativeLayout bottomBarImport, @NonNull ConstraintLayout bottomBarManage,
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

  /**
   * Returns the exact view that bind received, the ancestor of every view held in the public
   * fields.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's XML layout params are not resolved against any container, and the
   * caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static ActivityExcelListNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExcelListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is passed only so that layout params
    // suited to it are built for the root, and any attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_excel_list_new, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // add happens before bind, so if bind then throws, the root is still left inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExcelListNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break exits this block with id still holding the failed lookup and skips the return,
    // falling through to the throw; because lookups run in this fixed order, only the first
    // missing view is reported.
    missingId: {
      id = R.id.backButton;
      // findChildViewById searches the views below rootView, so an id placed on the root element
      // itself would not be found here.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // The resource id keeps its underscore, bottomBar_import, while the field uses the
      // camel-case name bottomBarImport.
      id = R.id.bottomBar_import;
      RelativeLayout bottomBarImport = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarImport == null) {
        break missingId;
      }

      id = R.id.bottomBar_manage;
      ConstraintLayout bottomBarManage = ViewBindings.findChildViewById(rootView, id);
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

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // makes bind fail here with ClassCastException rather than the missing-view error.
      return new ActivityExcelListNewBinding((RelativeLayout) rootView, backButton, bottomBar,
          bottomBarImport, bottomBarManage, checkAllButton, deleteAllButton, excelListManageButton,
          excelPathList, importFormLocal, importFormMicroMsg, importFormQQ, noExcelShowLayout,
          openTutorialButton, titleBar, titleTip);
    }
    // getResourceName turns the int id into its full resource name, so a missing noExcelShowLayout
    // yields a message ending in :id/noExcelShowLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
