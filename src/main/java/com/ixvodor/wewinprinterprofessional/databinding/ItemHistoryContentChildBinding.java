/*
 * Declares the binding for one history child row: the check box, image container and two text
 * views it exposes, plus the child model shown in them. The static inflate and bind helpers pass
 * layout item_history_content_child to the data binding framework, which returns the concrete
 * subclass. setChildModel is left for that subclass to implement.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.history.model.HistoryChildItemModel;

public abstract class ItemHistoryContentChildBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkChoose;

  @NonNull
  public final FrameLayout layoutImage;

  @NonNull
  public final TextView textDes;

  @NonNull
  public final TextView textTime;

  @Bindable
  protected HistoryChildItemModel mChildModel;

  protected ItemHistoryContentChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkChoose, FrameLayout layoutImage, TextView textDes, TextView textTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkChoose = checkChoose;
    this.layoutImage = layoutImage;
    this.textDes = textDes;
    this.textTime = textTime;
  }

  /**
   * Left abstract; getChildModel returns mChildModel, so it shows a value only if the
   * implementation assigns that field.
   */
  public abstract void setChildModel(@Nullable HistoryChildItemModel childModel);

  @Nullable
  public HistoryChildItemModel getChildModel() {
    return mChildModel;
  }

  /**
   * Uses the default binding component from DataBindingUtil; attachToRoot decides whether the
   * inflated row is added to root.
   */
  @NonNull
  public static ItemHistoryContentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHistoryContentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHistoryContentChildBinding>inflateInternal(inflater, R.layout.item_history_content_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHistoryContentChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHistoryContentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row is not attached and no parent layout params are applied.
    return ViewDataBinding.<ItemHistoryContentChildBinding>inflateInternal(inflater, R.layout.item_history_content_child, null, false, component);
  }

  public static ItemHistoryContentChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistoryContentChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_history_content_child.
    return (ItemHistoryContentChildBinding)bind(component, view, R.layout.item_history_content_child);
  }
}
