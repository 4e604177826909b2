/*
 * Declares the typed view holder for the activity_scan_login_confirm layout. It has one public
 * final field per view that the layout gives an id, and the constructor fills each field once. The
 * static inflate and bind overloads are the entry points. Each overload either inflates the layout
 * resource or attaches to a view that is already inflated, and uses the default binding component
 * when the caller gives none. The data binding runtime picks the concrete subclass that is
 * returned for this layout id.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public abstract class ActivityScanLoginConfirmBinding extends ViewDataBinding {
  /**
   * Every view field is supplied by the subclass constructor and never reassigned, so a held
   * reference stays valid for the life of the binding.
   */
  @NonNull
  public final LinearLayout scanLoginBottom;

  @NonNull
  public final TextView scanLoginCancel;

  @NonNull
  public final TextView scanLoginConfirm;

  @NonNull
  public final ImageView scanLoginConfirmBg;

  @NonNull
  public final ConstraintLayout scanLoginConfirmContent;

  @NonNull
  public final ImageView scanLoginExit;

  @NonNull
  public final ImageView scanLoginIcon;

  @NonNull
  public final TextView scanLoginStateText;

  @NonNull
  public final TextView scanLoginTipsText;

  /**
   * Only a concrete subclass calls this, with the views already looked up. _localFieldCount is the
   * number of observable slots that subclass registers, and it is passed on unchanged to
   * ViewDataBinding.
   */
  protected ActivityScanLoginConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout scanLoginBottom, TextView scanLoginCancel,
      TextView scanLoginConfirm, ImageView scanLoginConfirmBg,
      ConstraintLayout scanLoginConfirmContent, ImageView scanLoginExit, ImageView scanLoginIcon,
      TextView scanLoginStateText, TextView scanLoginTipsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scanLoginBottom = scanLoginBottom;
    this.scanLoginCancel = scanLoginCancel;
    this.scanLoginConfirm = scanLoginConfirm;
    this.scanLoginConfirmBg = scanLoginConfirmBg;
    this.scanLoginConfirmContent = scanLoginConfirmContent;
    this.scanLoginExit = scanLoginExit;
    this.scanLoginIcon = scanLoginIcon;
    this.scanLoginStateText = scanLoginStateText;
    this.scanLoginTipsText = scanLoginTipsText;
  }

  /**
   * attachToParent decides whether the inflated root is added to parent. The parent may be null,
   * and then the root is returned unattached.
   */
  @NonNull
  public static ActivityScanLoginConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but with an explicit binding component instead of the default one.
   */
  @Deprecated
  @NonNull
  public static ActivityScanLoginConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityScanLoginConfirmBinding>inflateInternal(inflater, R.layout.activity_scan_login_confirm, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and without attaching. The caller places the returned root view.
   */
  @NonNull
  public static ActivityScanLoginConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanLoginConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScanLoginConfirmBinding>inflateInternal(inflater, R.layout.activity_scan_login_confirm, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityScanLoginConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanLoginConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having come from activity_scan_login_confirm.
    return (ActivityScanLoginConfirmBinding)bind(component, view, R.layout.activity_scan_login_confirm);
  }
}
