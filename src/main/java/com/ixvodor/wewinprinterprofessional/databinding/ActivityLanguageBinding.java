/*
 * Abstract binding for the language screen's layout. It holds the recycler view and the view model
 * variable, and offers static inflate and bind entry points that all end in ViewDataBinding with
 * R.layout.activity_language. A concrete subclass supplies setLanguageModel and the view lookup.
 * Callers get an instance only through these factories, then set the model so the list can be
 * filled.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.language.LanguageViewModel;

/**
 * Data binding base for activity_language: one field per view with an id.
 * Variables: languageModel.
 */
public abstract class ActivityLanguageBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass passes in; being final, it is
   * never swapped on rebind.
   */
  @NonNull
  public final RecyclerView languageRecycler;

  /**
   * The subclass's setter writes this field; getLanguageModel returns the value last set, so it is
   * null until a model is given.
   */
  @Bindable
  protected LanguageViewModel mLanguageModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass may register
   * listeners on.
   */
  protected ActivityLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView languageRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.languageRecycler = languageRecycler;
  }

  public abstract void setLanguageModel(@Nullable LanguageViewModel languageModel);

  @Nullable
  public LanguageViewModel getLanguageModel() {
    return mLanguageModel;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. inflateInternal adds the inflated tree to root when attachToRoot
    // is true; otherwise root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, R.layout.activity_language, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, R.layout.activity_language, null, false, component);
  }

  public static ActivityLanguageBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_language layout; the result is cast to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLanguageBinding)bind(component, view, R.layout.activity_language);
  }
}
