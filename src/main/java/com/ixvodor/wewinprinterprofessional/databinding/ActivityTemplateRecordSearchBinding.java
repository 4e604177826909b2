/*
 * Declares the typed holder for the activity_template_record_search layout. It has nine view
 * fields, set once in the constructor, plus two bindable variables that drive what the layout
 * shows: a list adapter and a view model. The getters here just return the stored variables. The
 * setters are abstract, so the concrete subclass can record which parts of the layout need
 * rebinding when a variable changes. Callers get an instance through the static inflate or bind
 * overloads, which inflate the layout resource or attach to a view that is already inflated. These
 * overloads use the default binding component when none is given.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateRecordSearchAdapter;
import com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateRecordSearchViewModel;

public abstract class ActivityTemplateRecordSearchBinding extends ViewDataBinding {
  /**
   * Every view field is assigned once by the constructor from the views the subclass looked up,
   * and is never reassigned.
   */
  @NonNull
  public final RelativeLayout ivSearchLabelDelete;

  @NonNull
  public final RelativeLayout ivSearchLabelIcon;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final RelativeLayout templateRecordSearchContent;

  @NonNull
  public final RecyclerView templateRecordSearchRecycler;

  @NonNull
  public final FrameLayout templateRecordSearchRoot;

  @NonNull
  public final View templateRecordSearchStatusBarSpacer;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final TextView tvSearchLabelCancel;

  @Bindable
  protected TemplateRecordSearchAdapter mAdapter;

  /**
   * The view model whose observables the subclass reads. It stays null until setModel is called,
   * and while it is null the bound views receive null values.
   */
  @Bindable
  protected TemplateRecordSearchViewModel mModel;

  /**
   * Only a concrete subclass calls this. _localFieldCount is the number of observable slots it
   * registers, which is six in the shown subclass.
   */
  protected ActivityTemplateRecordSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout ivSearchLabelDelete, RelativeLayout ivSearchLabelIcon,
      RelativeLayout layoutTitle, RelativeLayout templateRecordSearchContent,
      RecyclerView templateRecordSearchRecycler, FrameLayout templateRecordSearchRoot,
      View templateRecordSearchStatusBarSpacer, EditText textInput, TextView tvSearchLabelCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSearchLabelDelete = ivSearchLabelDelete;
    this.ivSearchLabelIcon = ivSearchLabelIcon;
    this.layoutTitle = layoutTitle;
    this.templateRecordSearchContent = templateRecordSearchContent;
    this.templateRecordSearchRecycler = templateRecordSearchRecycler;
    this.templateRecordSearchRoot = templateRecordSearchRoot;
    this.templateRecordSearchStatusBarSpacer = templateRecordSearchStatusBarSpacer;
    this.textInput = textInput;
    this.tvSearchLabelCancel = tvSearchLabelCancel;
  }

  /**
   * In the subclass, a new adapter causes only the RecyclerView list binding to run again on the
   * next pass. null is accepted.
   */
  public abstract void setAdapter(@Nullable TemplateRecordSearchAdapter adapter);

  @Nullable
  public TemplateRecordSearchAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * In the subclass, replacing the model marks every model-derived binding dirty, so all views
   * refresh from the new model on the next pass.
   */
  public abstract void setModel(@Nullable TemplateRecordSearchViewModel model);

  @Nullable
  public TemplateRecordSearchViewModel getModel() {
    return mModel;
  }

  /**
   * attachToParent decides whether the inflated root is added to parent. The parent may be null,
   * and then the root is returned unattached.
   */
  @NonNull
  public static ActivityTemplateRecordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTemplateRecordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityTemplateRecordSearchBinding>inflateInternal(inflater, R.layout.activity_template_record_search, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and without attaching. The caller places the returned root view.
   */
  @NonNull
  public static ActivityTemplateRecordSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTemplateRecordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTemplateRecordSearchBinding>inflateInternal(inflater, R.layout.activity_template_record_search, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityTemplateRecordSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTemplateRecordSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having come from activity_template_record_search.
    return (ActivityTemplateRecordSearchBinding)bind(component, view, R.layout.activity_template_record_search);
  }
}
