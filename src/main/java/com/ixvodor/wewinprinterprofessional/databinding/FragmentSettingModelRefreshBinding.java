/*
 * Binds a layout whose root is a FrameLayout and exposes three of its children: a RelativeLayout,
 * a RecyclerView and a TwinklingRefreshLayout. The inflate overloads create the view hierarchy and
 * then call bind, while bind alone can wrap a hierarchy inflated elsewhere. Either way, the root
 * and all three fields are fixed at construction and never reassigned.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;
import com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout;

public final class FragmentSettingModelRefreshBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout fragmentSettingModelLoading;

  @NonNull
  public final RecyclerView fragmentSettingModelRecyclerView;

  @NonNull
  public final TwinklingRefreshLayout fragmentSettingModelRefreshLayout;

  private FragmentSettingModelRefreshBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout fragmentSettingModelLoading,
      @NonNull RecyclerView fragmentSettingModelRecyclerView,
      @NonNull TwinklingRefreshLayout fragmentSettingModelRefreshLayout) {
    this.rootView = rootView;
    this.fragmentSettingModelLoading = fragmentSettingModelLoading;
    this.fragmentSettingModelRecyclerView = fragmentSettingModelRecyclerView;
    this.fragmentSettingModelRefreshLayout = fragmentSettingModelRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingModelRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-specific layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingModelRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, and attachment is done by hand below, so bind
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_setting_model_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingModelRefreshBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and stop at the first null, and the id of that child is what
    // the error path below reports.
    missingId: {
      id = R.id.fragment_setting_model_loading;
      RelativeLayout fragmentSettingModelLoading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingModelLoading == null) {
        break missingId;
      }

      id = R.id.fragment_setting_model_recycler_view;
      RecyclerView fragmentSettingModelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingModelRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_setting_model_refresh_layout;
      TwinklingRefreshLayout fragmentSettingModelRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingModelRefreshLayout == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; a view of another type fails this cast with a
      // ClassCastException.
      return new FragmentSettingModelRefreshBinding((FrameLayout) rootView,
          fragmentSettingModelLoading, fragmentSettingModelRecyclerView,
          fragmentSettingModelRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
