/*
 * Holds the views of a page layout rooted in a LinearLayout: a GridView, a SmartRefreshLayout, a
 * LinearLayout and a TextView, each looked up by id. The inflate methods build the hierarchy and
 * pass it to bind. bind either returns a holder with all four fields set or throws, so callers
 * never see a partly filled instance.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvodor.wewinprinterprofessional.R;

public final class GraphicShowViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView graphicShowGrid;

  @NonNull
  public final SmartRefreshLayout refreshGraphicsLayout;

  @NonNull
  public final LinearLayout showViewPagerTips;

  @NonNull
  public final TextView textNoImage;

  private GraphicShowViewpagerItemBinding(@NonNull LinearLayout rootView,
      @NonNull GridView graphicShowGrid, @NonNull SmartRefreshLayout refreshGraphicsLayout,
      @NonNull LinearLayout showViewPagerTips, @NonNull TextView textNoImage) {
    this.rootView = rootView;
    this.graphicShowGrid = graphicShowGrid;
    this.refreshGraphicsLayout = refreshGraphicsLayout;
    this.showViewPagerTips = showViewPagerTips;
    this.textNoImage = textNoImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphicShowViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's layout_
    // attributes from the XML do not apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphicShowViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout's root, not the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.graphic_show_viewpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraphicShowViewpagerItemBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order graphicShowGrid, refreshGraphicsLayout, showViewPagerTips,
    // text_no_image, and the first missing one ends the search.
    missingId: {
      id = R.id.graphicShowGrid;
      GridView graphicShowGrid = ViewBindings.findChildViewById(rootView, id);
      if (graphicShowGrid == null) {
        break missingId;
      }

      id = R.id.refreshGraphicsLayout;
      SmartRefreshLayout refreshGraphicsLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshGraphicsLayout == null) {
        break missingId;
      }

      id = R.id.showViewPagerTips;
      LinearLayout showViewPagerTips = ViewBindings.findChildViewById(rootView, id);
      if (showViewPagerTips == null) {
        break missingId;
      }

      id = R.id.text_no_image;
      TextView textNoImage = ViewBindings.findChildViewById(rootView, id);
      if (textNoImage == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type throws ClassCastException.
      return new GraphicShowViewpagerItemBinding((LinearLayout) rootView, graphicShowGrid,
          refreshGraphicsLayout, showViewPagerTips, textNoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
