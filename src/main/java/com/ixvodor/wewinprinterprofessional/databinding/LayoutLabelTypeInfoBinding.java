/*
 * Exposes typed references to the label-type info dialog's views and one bindable model, and
 * supplies the static factories that build the binding. Callers get an instance through inflate or
 * bind, which hand the layout id to the data binding library so it returns the concrete subclass
 * that implements setModel. The view fields are filled once in the constructor and never
 * reassigned.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.customlabel.LabelTypeInfoDialogViewModel;

/**
 * Holds three parallel icon, title and info groups (Gap, GapBlack, GapContinue), plus a heading, a
 * confirm text and the root ConstraintLayout.
 */
public abstract class LayoutLabelTypeInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelTypeConfirm;

  @NonNull
  public final ImageView labelTypeGapBlackIcon;

  @NonNull
  public final TextView labelTypeGapBlackInfo;

  @NonNull
  public final TextView labelTypeGapBlackTitle;

  @NonNull
  public final ImageView labelTypeGapContinueIcon;

  @NonNull
  public final TextView labelTypeGapContinueInfo;

  @NonNull
  public final TextView labelTypeGapContinueTitle;

  @NonNull
  public final ImageView labelTypeGapIcon;

  @NonNull
  public final TextView labelTypeGapInfo;

  @NonNull
  public final TextView labelTypeGapTitle;

  @NonNull
  public final TextView labelTypeInfoTitle;

  @NonNull
  public final ConstraintLayout layoutTypeInfoLayout;

  /**
   * Last model passed to setModel; getModel returns it unchanged, so it is null until a model is
   * set.
   */
  @Bindable
  protected LabelTypeInfoDialogViewModel mModel;

  /**
   * _localFieldCount tells the library how many observable fields the subclass tracks. Each view
   * argument is stored in its same-named field.
   */
  protected LayoutLabelTypeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelTypeConfirm, ImageView labelTypeGapBlackIcon, TextView labelTypeGapBlackInfo,
      TextView labelTypeGapBlackTitle, ImageView labelTypeGapContinueIcon,
      TextView labelTypeGapContinueInfo, TextView labelTypeGapContinueTitle,
      ImageView labelTypeGapIcon, TextView labelTypeGapInfo, TextView labelTypeGapTitle,
      TextView labelTypeInfoTitle, ConstraintLayout layoutTypeInfoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelTypeConfirm = labelTypeConfirm;
    this.labelTypeGapBlackIcon = labelTypeGapBlackIcon;
    this.labelTypeGapBlackInfo = labelTypeGapBlackInfo;
    this.labelTypeGapBlackTitle = labelTypeGapBlackTitle;
    this.labelTypeGapContinueIcon = labelTypeGapContinueIcon;
    this.labelTypeGapContinueInfo = labelTypeGapContinueInfo;
    this.labelTypeGapContinueTitle = labelTypeGapContinueTitle;
    this.labelTypeGapIcon = labelTypeGapIcon;
    this.labelTypeGapInfo = labelTypeGapInfo;
    this.labelTypeGapTitle = labelTypeGapTitle;
    this.labelTypeInfoTitle = labelTypeInfoTitle;
    this.layoutTypeInfoLayout = layoutTypeInfoLayout;
  }

  public abstract void setModel(@Nullable LabelTypeInfoDialogViewModel Model);

  @Nullable
  public LabelTypeInfoDialogViewModel getModel() {
    return mModel;
  }

  /**
   * Uses the library's default binding component; the inflated view is added to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static LayoutLabelTypeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id to inflateInternal, which inflates layout_label_type_info and returns the
   * binding the library creates for it.
   */
  @NonNull
  @Deprecated
  public static LayoutLabelTypeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLabelTypeInfoBinding>inflateInternal(inflater, R.layout.layout_label_type_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static LayoutLabelTypeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLabelTypeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutLabelTypeInfoBinding>inflateInternal(inflater, R.layout.layout_label_type_info, null, false, component);
  }

  public static LayoutLabelTypeInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because the library picks the binding class from the layout id passed here.
   */
  @Deprecated
  public static LayoutLabelTypeInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutLabelTypeInfoBinding)bind(component, view, R.layout.layout_label_type_info);
  }
}
