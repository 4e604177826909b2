/*
 * Holds typed references to the views of the activity_template layout, so an activity can reach
 * them without its own findViewById calls. Instances come only from bind. Callers use bind
 * directly on a view that is already inflated, or through the inflate overloads, which inflate the
 * layout and then pass its root to bind. bind looks up every required child ID in a fixed order
 * and throws a NullPointerException naming the first ID it cannot find. A binding that is built
 * successfully therefore has every field set. The layout root must be a RelativeLayout, because
 * bind casts it to that type and getRoot returns it.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvodor.wewinprinterprofessional.R;

/**
 * Final and with a private constructor, so the static methods below are the only way to get an
 * instance. It keeps no state beyond the view references captured at construction.
 */
public final class ActivityTemplateBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed through getRoot. Its RelativeLayout type comes from the
   * cast in bind, so a layout whose root is any other view type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and marked NonNull because bind calls the constructor only after
   * each lookup has returned a view. Callers can use these fields without null checks.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RelativeLayout cloudTemplateClassLayout;

  @NonNull
  public final CoordinatorLayout dataViewLayout;

  @NonNull
  public final Button deleteBatchButton;

  @NonNull
  public final Button downloadedTemplateButton;

  @NonNull
  public final EditText labelInputEdit;

  @NonNull
  public final RelativeLayout labelInputLayout;

  @NonNull
  public final LinearLayout noDataViewLayout;

  @NonNull
  public final LinearLayout noTemplateDownloadedLayout;

  @NonNull
  public final LinearLayout noTemplateFoundShowLayout;

  @NonNull
  public final LinearLayout noTemplateSavedShowLayout;

  @NonNull
  public final LinearLayout noTemplateShowLayout;

  /**
   * Typed as SmartRefreshLayout from the com.scwang refresh library, so callers reach that
   * library's refresh API on this field directly, with no cast.
   */
  @NonNull
  public final SmartRefreshLayout refreshTemplateLayout;

  @NonNull
  public final SmartRefreshLayout refreshTemplateUnDownloadClassLayout;

  @NonNull
  public final ImageButton scanButton;

  @NonNull
  public final Button searchCancelBtn;

  /**
   * The search result lists are RecyclerViews, while templateList and unDownloadTemplateClassList
   * are ListViews. Each field keeps its exact widget type, so the adapter set on it must be of the
   * matching kind.
   */
  @NonNull
  public final RecyclerView searchCommonTemplateList;

  @NonNull
  public final TextView searchCommonTitle;

  @NonNull
  public final ImageButton searchDeleteBtn;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final TextView searchOnlineTitle;

  @NonNull
  public final RecyclerView searchSavedTemplateList;

  @NonNull
  public final TextView searchSavedTitle;

  @NonNull
  public final ConstraintLayout searchScrollView;

  @NonNull
  public final RecyclerView searchTemplateList;

  @NonNull
  public final ImageView searchView;

  @NonNull
  public final LinearLayout showTemplateLayout;

  @NonNull
  public final Button templateCloudButton;

  @NonNull
  public final Button templateCommonButton;

  @NonNull
  public final ListView templateList;

  @NonNull
  public final LinearLayout templateListLayout;

  @NonNull
  public final Button templateSavedButton;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Unlike the other fields, its name differs from the ID it is looked up by; see the matching
   * lookup in bind.
   */
  @NonNull
  public final TextView tvTemplateTitle;

  @NonNull
  public final Button unDownloadTemplateButton;

  @NonNull
  public final ListView unDownloadTemplateClassList;

  @NonNull
  public final RelativeLayout unDownloadTemplateClassListLayout;

  /**
   * Private, so views arrive only from bind after each has been checked for null. Adding a view
   * takes a field, a parameter here, an assignment, a lookup in bind and an argument at the
   * constructor call in bind, placed in the same position as the parameter.
   */
  private ActivityTemplateBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageButton backButton,
      @NonNull RelativeLayout cloudTemplateClassLayout, @NonNull CoordinatorLayout dataViewLayout,
      @NonNull Button deleteBatchButton, @NonNull Button downloadedTemplateButton,
      @NonNull EditText labelInputEdit, @NonNull RelativeLayout labelInputLayout,
      @NonNull LinearLayout noDataViewLayout, @NonNull LinearLayout noTemplateDownloadedLayout,
      @NonNull LinearLayout noTemplateFoundShowLayout,
      @NonNull LinearLayout noTemplateSavedShowLayout, @NonNull LinearLayout noTemplateShowLayout,
      @NonNull SmartRefreshLayout refreshTemplateLayout,
      @NonNull SmartRefreshLayout refreshTemplateUnDownloadClassLayout,
      @NonNull ImageButton scanButton, @NonNull Button searchCancelBtn,
      @NonNull RecyclerView searchCommonTemplateList, @NonNull TextView searchCommonTitle,
      @NonNull ImageButton searchDeleteBtn, @NonNull ConstraintLayout searchLayout,
      @NonNull TextView searchOnlineTitle, @NonNull RecyclerView searchSavedTemplateList,
      @NonNull TextView searchSavedTitle, @NonNull ConstraintLayout searchScrollView,
      @NonNull RecyclerView searchTemplateList, @NonNull ImageView searchView,
      @NonNull LinearLayout showTemplateLayout, @NonNull Button templateCloudButton,
      @NonNull Button templateCommonButton, @NonNull ListView templateList,
      @NonNull LinearLayout templateListLayout, @NonNull Button templateSavedButton,
      @NonNull RelativeLayout titleBar, @NonNull TextView tvTemplateTitle,
      @NonNull Button unDownloadTemplateButton, @NonNull ListView unDownloadTemplateClassList,
      @NonNull RelativeLayout unDownloadTemplateClassListLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.cloudTemplateClassLayout = cloudTemplateClassLayout;
    this.dataViewLayout = dataViewLayout;
    this.deleteBatchButton = deleteBatchButton;
    this.downloadedTemplateButton = downloadedTemplateButton;
    this.labelInputEdit = labelInputEdit;
    this.labelInputLayout = labelInputLayout;
    this.noDataViewLayout = noDataViewLayout;
    this.noTemplateDownloadedLayout = noTemplateDownloadedLayout;
    this.noTemplateFoundShowLayout = noTemplateFoundShowLayout;
    this.noTemplateSavedShowLayout = noTemplateSavedShowLayout;
    this.noTemplateShowLayout = noTemplateShowLayout;
    this.refreshTemplateLayout = refreshTemplateLayout;
    this.refreshTemplateUnDownloadClassLayout = refreshTemplateUnDownloadClassLayout;
    this.scanButton = scanButton;
    this.searchCancelBtn = searchCancelBtn;
    this.searchCommonTemplateList = searchCommonTemplateList;
    this.searchCommonTitle = searchCommonTitle;
    this.searchDeleteBtn = searchDeleteBtn;
    this.searchLayout = searchLayout;
    this.searchOnlineTitle = searchOnlineTitle;
    this.searchSavedTemplateList = searchSavedTemplateList;
    this.searchSavedTitle = searchSavedTitle;
    this.searchScrollView = searchScrollView;
    this.searchTemplateList = searchTemplateList;
    this.searchView = searchView;
    this.showTemplateLayout = showTemplateLayout;
    this.templateCloudButton = templateCloudButton;
    this.templateCommonButton = templateCommonButton;
    this.templateList = templateList;
    this.templateListLayout = templateListLayout;
    this.templateSavedButton = templateSavedButton;
    this.titleBar = titleBar;
    this.tvTemplateTitle = tvTemplateTitle;
    this.unDownloadTemplateButton = unDownloadTemplateButton;
    this.unDownloadTemplateClassList = unDownloadTemplateClassList;
    this.unDownloadTemplateClassListLayout = unDownloadTemplateClassListLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root's layout_ attributes get no parent to
    // build layout params from. The caller must place getRoot in a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested. With true,
    // LayoutInflater would return parent instead of the layout root, and bind would search the
    // wrong view. Passing parent still lets the inflater build the root's layout params from it,
    // and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing-view failure leaves the inflated root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout. Each result of
   * ViewBindings.findChildViewById goes into a typed local. A view found under the right ID but of
   * another class fails with a ClassCastException at that assignment, not through the missing-view
   * path.
   */
  @NonNull
  public static ActivityTemplateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // The labeled block lets every check jump to the shared error code below with a single break.
    // The return at the end of the block is the only normal way out of the method.
    missingId: {
      // id is updated before each lookup, and the lookups run in field order. When several views
      // are absent only the first one in that order is reported: if both backButton and scanButton
      // are missing, the message names backButton.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cloudTemplateClassLayout;
      RelativeLayout cloudTemplateClassLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudTemplateClassLayout == null) {
        break missingId;
      }

      id = R.id.dataViewLayout;
      CoordinatorLayout dataViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataViewLayout == null) {
        break missingId;
      }

      id = R.id.deleteBatchButton;
      Button deleteBatchButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteBatchButton == null) {
        break missingId;
      }

      id = R.id.downloadedTemplateButton;
      Button downloadedTemplateButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadedTemplateButton == null) {
        break missingId;
      }

      id = R.id.labelInputEdit;
      EditText labelInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (labelInputEdit == null) {
        break missingId;
      }

      id = R.id.labelInputLayout;
      RelativeLayout labelInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelInputLayout == null) {
        break missingId;
      }

      id = R.id.noDataViewLayout;
      LinearLayout noDataViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataViewLayout == null) {
        break missingId;
      }

      id = R.id.noTemplateDownloadedLayout;
      LinearLayout noTemplateDownloadedLayout = ViewBindings.findChildViewById(rootView, id);
      if (noTemplateDownloadedLayout == null) {
        break missingId;
      }

      id = R.id.noTemplateFoundShowLayout;
      LinearLayout noTemplateFoundShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (noTemplateFoundShowLayout == null) {
        break missingId;
      }

      id = R.id.noTemplateSavedShowLayout;
      LinearLayout noTemplateSavedShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (noTemplateSavedShowLayout == null) {
        break missingId;
      }

      id = R.id.noTemplateShowLayout;
      LinearLayout noTemplateShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (noTemplateShowLayout == null) {
        break missingId;
      }

      id = R.id.refreshTemplateLayout;
      SmartRefreshLayout refreshTemplateLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshTemplateLayout == null) {
        break missingId;
      }

      id = R.id.refreshTemplateUnDownloadClassLayout;
      SmartRefreshLayout refreshTemplateUnDownloadClassLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshTemplateUnDownloadClassLayout == null) {
        break missingId;
      }

      id = R.id.scanButton;
      ImageButton scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.searchCancelBtn;
      Button searchCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchCancelBtn == null) {
        break missingId;
      }

      id = R.id.searchCommonTemplateList;
      RecyclerView searchCommonTemplateList = ViewBindings.findChildViewById(rootView, id);
      if (searchCommonTemplateList == null) {
        break missingId;
      }

      id = R.id.searchCommonTitle;
      TextView searchCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchCommonTitle == null) {
        break missingId;
      }

      id = R.id.searchDeleteBtn;
      ImageButton searchDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchDeleteBtn == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchOnlineTitle;
      TextView searchOnlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchOnlineTitle == null) {
        break missingId;
      }

      id = R.id.searchSavedTemplateList;
      RecyclerView searchSavedTemplateList = ViewBindings.findChildViewById(rootView, id);
      if (searchSavedTemplateList == null) {
        break missingId;
      }

      id = R.id.searchSavedTitle;
      TextView searchSavedTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchSavedTitle == null) {
        break missingId;
      }

      id = R.id.searchScrollView;
      ConstraintLayout searchScrollView = ViewBindings.findChildViewById(rootView, id);
      if (searchScrollView == null) {
        break missingId;
      }

      id = R.id.searchTemplateList;
      RecyclerView searchTemplateList = ViewBindings.findChildViewById(rootView, id);
      if (searchTemplateList == null) {
        break missingId;
      }

      id = R.id.searchView;
      ImageView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.showTemplateLayout;
      LinearLayout showTemplateLayout = ViewBindings.findChildViewById(rootView, id);
      if (showTemplateLayout == null) {
        break missingId;
      }

      id = R.id.templateCloudButton;
      Button templateCloudButton = ViewBindings.findChildViewById(rootView, id);
      if (templateCloudButton == null) {
        break missingId;
      }

      id = R.id.templateCommonButton;
      Button templateCommonButton = ViewBindings.findChildViewById(rootView, id);
      if (templateCommonButton == null) {
        break missingId;
      }

      id = R.id.templateList;
      ListView templateList = ViewBindings.findChildViewById(rootView, id);
      if (templateList == null) {
        break missingId;
      }

      id = R.id.templateListLayout;
      LinearLayout templateListLayout = ViewBindings.findChildViewById(rootView, id);
      if (templateListLayout == null) {
        break missingId;
      }

      id = R.id.templateSavedButton;
      Button templateSavedButton = ViewBindings.findChildViewById(rootView, id);
      if (templateSavedButton == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The ID is tv_template_title while the local and field are tvTemplateTitle. If this lookup
      // fails, the message ends in id/tv_template_title, which is the spelling to search the
      // layout for.
      id = R.id.tv_template_title;
      TextView tvTemplateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateTitle == null) {
        break missingId;
      }

      id = R.id.unDownloadTemplateButton;
      Button unDownloadTemplateButton = ViewBindings.findChildViewById(rootView, id);
      if (unDownloadTemplateButton == null) {
        break missingId;
      }

      id = R.id.unDownloadTemplateClassList;
      ListView unDownloadTemplateClassList = ViewBindings.findChildViewById(rootView, id);
      if (unDownloadTemplateClassList == null) {
        break missingId;
      }

      id = R.id.unDownloadTemplateClassListLayout;
      RelativeLayout unDownloadTemplateClassListLayout = ViewBindings.findChildViewById(rootView, id);
      if (unDownloadTemplateClassListLayout == null) {
        break missingId;
      }

      // The lookups never check the root's own type, so a root that is not a RelativeLayout throws
      // a ClassCastException here, after all child lookups have passed. Many arguments share a
      // type, such as the LinearLayouts and Buttons, so swapping two of them would still compile
      // and bind the wrong view to a field.
      return new ActivityTemplateBinding((RelativeLayout) rootView, appBarLayout, backButton,
          cloudTemplateClassLayout, dataViewLayout, deleteBatchButton, downloadedTemplateButton,
          labelInputEdit, labelInputLayout, noDataViewLayout, noTemplateDownloadedLayout,
          noTemplateFoundShowLayout, noTemplateSavedShowLayout, noTemplateShowLayout,
          refreshTemplateLayout, refreshTemplateUnDownloadClassLayout, scanButton, searchCancelBtn,
          searchCommonTemplateList, searchCommonTitle, searchDeleteBtn, searchLayout,
          searchOnlineTitle, searchSavedTemplateList, searchSavedTitle, searchScrollView,
          searchTemplateList, searchView, showTemplateLayout, templateCloudButton,
          templateCommonButton, templateList, templateListLayout, templateSavedButton, titleBar,
          tvTemplateTitle, unDownloadTemplateButton, unDownloadTemplateClassList,
          unDownloadTemplateClassListLayout);
    }
    // This is reached only through a break. getResourceName turns the int ID into its
    // package:type/name form, e.g. "com.ixvodor.wewinprinterprofessional:id/searchView", so the
    // message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException even though nothing was dereferenced. Code
    // that catches failures from bind or from the inflate overloads has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
