/*
 * Binds the views of the setting_graphic layout, rooted in a LinearLayout, to typed final fields.
 * inflate builds the tree, bind checks the eighteen required children one by one in field order,
 * and the private constructor stores them once every check has passed. On the first missing child,
 * bind stops searching and throws a NullPointerException carrying that child's resource name, so
 * no partly filled binding is ever returned. Callers reach the grid, pager, seek bar, radio group
 * and buttons through these fields, and the layout itself through getRoot.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvodor.wewinprinterprofessional.R;

public final class SettingGraphicBinding implements ViewBinding {
  /**
   * Kept as a LinearLayout because bind casts its argument to that type before building the
   * binding; a root of any other class makes bind fail with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button codeLogoRemoveButton;

  @NonNull
  public final RelativeLayout codeLogoRemoveLayout;

  @NonNull
  public final RelativeLayout confirm;

  @NonNull
  public final GridView graphicShowGrid;

  @NonNull
  public final ConstraintLayout graphicShowLayout;

  @NonNull
  public final ViewPager graphicShowViewPager;

  @NonNull
  public final LinearLayout graphicSizeZoomLayout;

  @NonNull
  public final SeekBar graphicZoomSeekBar;

  @NonNull
  public final LinearLayout graphicsLayout;

  @NonNull
  public final HorizontalScrollView graphicsParamsButtonGroupScrollView;

  @NonNull
  public final RadioGroup graphicsParamsRadioGroup;

  @NonNull
  public final LinearLayout manageLayout;

  @NonNull
  public final LinearLayout messageTips;

  @NonNull
  public final SmartRefreshLayout refreshGraphicsLayout;

  @NonNull
  public final TextView seekBarTips;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageButton zoomDownButton;

  @NonNull
  public final ImageButton zoomUpButton;

  /**
   * Private, so instances come only from bind, which supplies every argument after its own null
   * check.
   */
  private SettingGraphicBinding(@NonNull LinearLayout rootView, @NonNull Button codeLogoRemoveButton,
      @NonNull RelativeLayout codeLogoRemoveLayout, @NonNull RelativeLayout confirm,
      @NonNull GridView graphicShowGrid, @NonNull ConstraintLayout graphicShowLayout,
      @NonNull ViewPager graphicShowViewPager, @NonNull LinearLayout graphicSizeZoomLayout,
      @NonNull SeekBar graphicZoomSeekBar, @NonNull LinearLayout graphicsLayout,
      @NonNull HorizontalScrollView graphicsParamsButtonGroupScrollView,
      @NonNull RadioGroup graphicsParamsRadioGroup, @NonNull LinearLayout manageLayout,
      @NonNull LinearLayout messageTips, @NonNull SmartRefreshLayout refreshGraphicsLayout,
      @NonNull TextView seekBarTips, @NonNull RelativeLayout titleBar,
      @NonNull ImageButton zoomDownButton, @NonNull ImageButton zoomUpButton) {
    this.rootView = rootView;
    this.codeLogoRemoveButton = codeLogoRemoveButton;
    this.codeLogoRemoveLayout = codeLogoRemoveLayout;
    this.confirm = confirm;
    this.graphicShowGrid = graphicShowGrid;
    this.graphicShowLayout = graphicShowLayout;
    this.graphicShowViewPager = graphicShowViewPager;
    this.graphicSizeZoomLayout = graphicSizeZoomLayout;
    this.graphicZoomSeekBar = graphicZoomSeekBar;
    this.graphicsLayout = graphicsLayout;
    this.graphicsParamsButtonGroupScrollView = graphicsParamsButtonGroupScrollView;
    this.graphicsParamsRadioGroup = graphicsParamsRadioGroup;
    this.manageLayout = manageLayout;
    this.messageTips = messageTips;
    this.refreshGraphicsLayout = refreshGraphicsLayout;
    this.seekBarTips = seekBarTips;
    this.titleBar = titleBar;
    this.zoomDownButton = zoomDownButton;
    this.zoomUpButton = zoomUpButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingGraphicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingGraphicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it returns the layout root rather than the parent,
    // which is what bind must receive. Any attachment is then done by addView, which needs parent
    // to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.setting_graphic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingGraphicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before each lookup keeps it pointing at the view now being sought, so the error
      // path after the block can name it without tracking which step broke out.
      id = R.id.codeLogoRemoveButton;
      // The lookup's generic result is cast to Button on assignment; a different widget class
      // under this id fails with ClassCastException here, before the null check.
      Button codeLogoRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (codeLogoRemoveButton == null) {
        break missingId;
      }

      id = R.id.codeLogoRemoveLayout;
      RelativeLayout codeLogoRemoveLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLogoRemoveLayout == null) {
        break missingId;
      }

      // confirm and titleBar share ids with another binding's layout, but each lookup searches
      // only under the rootView given to this bind, so the same id elsewhere does not interfere.
      id = R.id.confirm;
      RelativeLayout confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.graphicShowGrid;
      GridView graphicShowGrid = ViewBindings.findChildViewById(rootView, id);
      if (graphicShowGrid == null) {
        break missingId;
      }

      id = R.id.graphicShowLayout;
      ConstraintLayout graphicShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (graphicShowLayout == null) {
        break missingId;
      }

      id = R.id.graphicShowViewPager;
      ViewPager graphicShowViewPager = ViewBindings.findChildViewById(rootView, id);
      if (graphicShowViewPager == null) {
        break missingId;
      }

      id = R.id.graphicSizeZoomLayout;
      LinearLayout graphicSizeZoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (graphicSizeZoomLayout == null) {
        break missingId;
      }

      id = R.id.graphicZoomSeekBar;
      SeekBar graphicZoomSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (graphicZoomSeekBar == null) {
        break missingId;
      }

      // Ids written with underscores, such as graphics_params_radio_group, appear as camel-case
      // fields, such as graphicsParamsRadioGroup.
      id = R.id.graphics_layout;
      LinearLayout graphicsLayout = ViewBindings.findChildViewById(rootView, id);
      if (graphicsLayout == null) {
        break missingId;
      }

      id = R.id.graphics_params_button_group_scroll_view;
      HorizontalScrollView graphicsParamsButtonGroupScrollView = ViewBindings.findChildViewById(rootView, id);
      if (graphicsParamsButtonGroupScrollView == null) {
        break missingId;
      }

      id = R.id.graphics_params_radio_group;
      RadioGroup graphicsParamsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (graphicsParamsRadioGroup == null) {
        break missingId;
      }

      id = R.id.manageLayout;
      LinearLayout manageLayout = ViewBindings.findChildViewById(rootView, id);
      if (manageLayout == null) {
        break missingId;
      }

      id = R.id.messageTips;
      LinearLayout messageTips = ViewBindings.findChildViewById(rootView, id);
      if (messageTips == null) {
        break missingId;
      }

      id = R.id.refreshGraphicsLayout;
      // The widget here comes from the SmartRefreshLayout library, so the layout must declare that
      // exact class under refreshGraphicsLayout or the typed assignment fails.
      SmartRefreshLayout refreshGraphicsLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshGraphicsLayout == null) {
        break missingId;
      }

      id = R.id.seekBarTips;
      TextView seekBarTips = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTips == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.zoomDownButton;
      ImageButton zoomDownButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomDownButton == null) {
        break missingId;
      }

      id = R.id.zoomUpButton;
      ImageButton zoomUpButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomUpButton == null) {
        break missingId;
      }

      // Runs only once all eighteen lookups have returned a view; the return leaves the labeled
      // block, so the throw below is skipped.
      return new SettingGraphicBinding((LinearLayout) rootView, codeLogoRemoveButton,
          codeLogoRemoveLayout, confirm, graphicShowGrid, graphicShowLayout, graphicShowViewPager,
          graphicSizeZoomLayout, graphicZoomSeekBar, graphicsLayout,
          graphicsParamsButtonGroupScrollView, graphicsParamsRadioGroup, manageLayout, messageTips,
          refreshGraphicsLayout, seekBarTips, titleBar, zoomDownButton, zoomUpButton);
    }
    // Any break skips the return and lands here. For example, if messageTips were missing, the
    // first twelve lookups would succeed, id would hold R.id.messageTips, and the exception text
    // would end with that id's package:id/messageTips resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
