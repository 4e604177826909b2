/*
 * Declares the typed view fields of the home index action dialog and the static ways to obtain a
 * binding. The inflate overloads go to inflateInternal with this layout's id, and the bind
 * overloads attach to a view that is already inflated; both cast the result to this type. The
 * concrete subclass fills the ten final fields once, through the protected constructor. Overloads
 * without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

/**
 * Data binding base for layout_home_index_action_dialog: one field per view with an id.
 */
public abstract class LayoutHomeIndexActionDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout homeIndexActionContent;

  @NonNull
  public final TextView homeIndexActionCopy;

  @NonNull
  public final TextView homeIndexActionDelete;

  @NonNull
  public final TextView homeIndexActionEdit;

  @NonNull
  public final LinearLayout homeIndexActionMenuCard;

  @NonNull
  public final FrameLayout homeIndexActionPreviewCard;

  @NonNull
  public final ImageView homeIndexActionPreviewIcon;

  @NonNull
  public final TextView homeIndexActionRename;

  /**
   * Declared as a plain View; the subclass fills it from slot 1 with a cast to android.view.View.
   */
  @NonNull
  public final View homeIndexActionScrim;

  @NonNull
  public final TextView homeIndexActionShare;

  /**
   * _localFieldCount is the number of observed objects the base class tracks, and the subclass
   * passes 0. The view parameters follow field name order, not layout order.
   */
  protected LayoutHomeIndexActionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout homeIndexActionContent,
      TextView homeIndexActionCopy,
      TextView homeIndexActionDelete,
      TextView homeIndexActionEdit,
      LinearLayout homeIndexActionMenuCard,
      FrameLayout homeIndexActionPreviewCard,
      ImageView homeIndexActionPreviewIcon,
      TextView homeIndexActionRename,
      View homeIndexActionScrim,
      TextView homeIndexActionShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeIndexActionContent = homeIndexActionContent;
    this.homeIndexActionCopy = homeIndexActionCopy;
    this.homeIndexActionDelete = homeIndexActionDelete;
    this.homeIndexActionEdit = homeIndexActionEdit;
    this.homeIndexActionMenuCard = homeIndexActionMenuCard;
    this.homeIndexActionPreviewCard = homeIndexActionPreviewCard;
    this.homeIndexActionPreviewIcon = homeIndexActionPreviewIcon;
    this.homeIndexActionRename = homeIndexActionRename;
    this.homeIndexActionScrim = homeIndexActionScrim;
    this.homeIndexActionShare = homeIndexActionShare;
  }

  @NonNull
  public static LayoutHomeIndexActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root. When it is false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeIndexActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeIndexActionDialogBinding>inflateInternal(inflater, R.layout.layout_home_index_action_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeIndexActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated detached (null root, attachToRoot false) through
    // the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeIndexActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeIndexActionDialogBinding>inflateInternal(inflater, R.layout.layout_home_index_action_dialog, null, false, component);
  }

  /**
   * For a view already inflated from layout_home_index_action_dialog; the binding is resolved from
   * that view using the default component.
   */
  public static LayoutHomeIndexActionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeIndexActionDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id mapping to this binding type. The Object component is
    // passed on unchanged.
    return (LayoutHomeIndexActionDialogBinding)bind(component, view, R.layout.layout_home_index_action_dialog);
  }
}
