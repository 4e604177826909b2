/*
 * Abstract data-binding holder for the activity_label_font_manager layout, a list screen with a
 * select-all check box, a delete text, a bottom bar and an empty-state area. It exposes the
 * laid-out views as final fields and declares two bindable variables, an adapter and a view model.
 * The concrete subclass implements the setters and applies both variables to the list. Every
 * static inflate and bind method ends in ViewDataBinding, which creates the concrete instance for
 * this layout's id.
 */
package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.base.model.R;
import com.base.model.tools.font.LabelFontManagerAdapter;
import com.base.model.tools.font.viewmodel.LabelFontViewModel;

public abstract class ActivityLabelFontManagerBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkAll;

  @NonNull
  public final FrameLayout layoutBase;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutCheck;

  @NonNull
  public final RelativeLayout layoutEmpty;

  @NonNull
  public final RecyclerView layoutList;

  @NonNull
  public final TextView textDelete;

  @NonNull
  public final TextView textEmpty;

  /**
   * Read by the getters here and written through the abstract setters, which in the subclass also
   * mark the binding dirty and schedule a rebind.
   */
  @Bindable
  protected LabelFontManagerAdapter mAdapter;

  @Bindable
  protected LabelFontViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields it may track for this layout.
   */
  protected ActivityLabelFontManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkAll, FrameLayout layoutBase, RelativeLayout layoutBottom,
      RelativeLayout layoutCheck, RelativeLayout layoutEmpty, RecyclerView layoutList,
      TextView textDelete, TextView textEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkAll = checkAll;
    this.layoutBase = layoutBase;
    this.layoutBottom = layoutBottom;
    this.layoutCheck = layoutCheck;
    this.layoutEmpty = layoutEmpty;
    this.layoutList = layoutList;
    this.textDelete = textDelete;
    this.textEmpty = textEmpty;
  }

  public abstract void setAdapter(@Nullable LabelFontManagerAdapter adapter);

  @Nullable
  public LabelFontViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable LabelFontViewModel viewModel);

  @Nullable
  public LabelFontManagerAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityLabelFontManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; the deprecated overloads accept a component
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLabelFontManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the binding for this layout id and adds the view to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityLabelFontManagerBinding>inflateInternal(inflater, R.layout.activity_label_font_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLabelFontManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLabelFontManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is never attached here.
    return ViewDataBinding.<ActivityLabelFontManagerBinding>inflateInternal(inflater, R.layout.activity_label_font_manager, null, false, component);
  }

  public static ActivityLabelFontManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLabelFontManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the base bind to return a binding for this layout.
    return (ActivityLabelFontManagerBinding)bind(component, view, R.layout.activity_label_font_manager);
  }
}
