/*
 * Exposes the views of the activity_feedback layout as final fields and holds two bindable
 * variables, a FillReportProblmeVewModel and a FillImageAdapter. The static inflate and bind
 * overloads all reach ViewDataBinding, using the default binding component unless one is passed
 * in. The setters are abstract, and FillReportBindingImpl implements them together with the logic
 * that pushes model values into these views. Callers inflate or bind first, then set the model and
 * adapter. Views update on the next rebind after each set.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.feedback.FillImageAdapter;
import com.ixvodor.wewinprinterprofessional.activities.feedback.FillReportProblmeVewModel;

public abstract class FillReportBinding extends ViewDataBinding {
  @NonNull
  public final TextView feedBackContentTips;

  @NonNull
  public final TextView feedBackUploadImageTitle;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final TextView layoutButton;

  @NonNull
  public final RecyclerView layoutGrid;

  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final NestedScrollView layoutScroll;

  @NonNull
  public final TextView textImageNum;

  @NonNull
  public final TextView textInputNum;

  /**
   * Written only by the subclass setter. The getter returns whatever was last set, including null
   * when nothing has been set yet.
   */
  @Bindable
  protected FillReportProblmeVewModel mFillReportModel;

  @Bindable
  protected FillImageAdapter mAdapter;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; FillReportBindingImpl
   * passes 3. Every view argument is stored as given, so each must be the matching view from the
   * layout.
   */
  protected FillReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView feedBackContentTips, TextView feedBackUploadImageTitle, EditText inputText,
      TextView layoutButton, RecyclerView layoutGrid, RelativeLayout layoutParent,
      NestedScrollView layoutScroll, TextView textImageNum, TextView textInputNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedBackContentTips = feedBackContentTips;
    this.feedBackUploadImageTitle = feedBackUploadImageTitle;
    this.inputText = inputText;
    this.layoutButton = layoutButton;
    this.layoutGrid = layoutGrid;
    this.layoutParent = layoutParent;
    this.layoutScroll = layoutScroll;
    this.textImageNum = textImageNum;
    this.textInputNum = textInputNum;
  }

  public abstract void setFillReportModel(@Nullable FillReportProblmeVewModel fillReportModel);

  @Nullable
  public FillReportProblmeVewModel getFillReportModel() {
    return mFillReportModel;
  }

  public abstract void setAdapter(@Nullable FillImageAdapter adapter);

  @Nullable
  public FillImageAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Same as the four-argument form with the default component. attachToRoot decides whether the
   * inflated tree is added to root.
   */
  @NonNull
  public static FillReportBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FillReportBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FillReportBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FillReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FillReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FillReportBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_feedback, using the default component,
   * and casts the result to this type.
   */
  public static FillReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FillReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (FillReportBinding)bind(component, view, R.layout.activity_feedback);
  }
}
