/*
 * Binds the setting_model layout, whose root is a FrameLayout, to five typed final fields: a
 * scroll bar, a radio group, a view pager and two relative layouts. inflate builds the tree and
 * passes its root to bind, which looks up each child by id in field order. Only when all five are
 * found does it call the private constructor. The first missing id ends the search with a
 * NullPointerException naming that id.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixvodor.wewinprinterprofessional.R;

public final class SettingModelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HorizontalScrollView settingModelBar;

  @NonNull
  public final RelativeLayout settingModelConfirm;

  @NonNull
  public final RelativeLayout settingModelLoading;

  @NonNull
  public final RadioGroup settingModelRadioGroup;

  @NonNull
  public final ViewPager settingModelViewPager;

  /**
   * Called only from bind after every lookup has succeeded, so each field holds a non-null view
   * for the life of the binding.
   */
  private SettingModelBinding(@NonNull FrameLayout rootView,
      @NonNull HorizontalScrollView settingModelBar, @NonNull RelativeLayout settingModelConfirm,
      @NonNull RelativeLayout settingModelLoading, @NonNull RadioGroup settingModelRadioGroup,
      @NonNull ViewPager settingModelViewPager) {
    this.rootView = rootView;
    this.settingModelBar = settingModelBar;
    this.settingModelConfirm = settingModelConfirm;
    this.settingModelLoading = settingModelLoading;
    this.settingModelRadioGroup = settingModelRadioGroup;
    this.settingModelViewPager = settingModelViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root for bind. When
    // attachToParent is true, a non-null parent is required for the addView call.
    View root = inflater.inflate(R.layout.setting_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingModelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each lookup so the error path can report the view that was not found;
      // this first step looks up the view behind settingModelBar.
      id = R.id.setting_model_bar;
      HorizontalScrollView settingModelBar = ViewBindings.findChildViewById(rootView, id);
      if (settingModelBar == null) {
        break missingId;
      }

      id = R.id.setting_model_confirm;
      RelativeLayout settingModelConfirm = ViewBindings.findChildViewById(rootView, id);
      if (settingModelConfirm == null) {
        break missingId;
      }

      id = R.id.setting_model_loading;
      RelativeLayout settingModelLoading = ViewBindings.findChildViewById(rootView, id);
      if (settingModelLoading == null) {
        break missingId;
      }

      id = R.id.setting_model_radio_group;
      RadioGroup settingModelRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (settingModelRadioGroup == null) {
        break missingId;
      }

      id = R.id.setting_model_view_pager;
      ViewPager settingModelViewPager = ViewBindings.findChildViewById(rootView, id);
      if (settingModelViewPager == null) {
        break missingId;
      }

      // All five children were found; the root passed to bind must also be a FrameLayout, or this
      // cast throws ClassCastException.
      return new SettingModelBinding((FrameLayout) rootView, settingModelBar, settingModelConfirm,
          settingModelLoading, settingModelRadioGroup, settingModelViewPager);
    }
    // Reached only by a break. If setting_model_loading were absent, two lookups would pass, the
    // third would break, and the message would end with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
