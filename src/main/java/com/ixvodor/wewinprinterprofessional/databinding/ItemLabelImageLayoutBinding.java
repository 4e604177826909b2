/*
 * Declares the binding type for the label image item layout. It exposes the image and check box
 * views, holds the bindable LabelImageItemModel, and offers static factories that inflate or bind
 * that layout. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_label_image_layout, using the default binding component unless one is passed.
 * ItemLabelImageLayoutBindingImpl supplies setItemModel and the view updates.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.labelmanager.model.LabelImageItemModel;

public abstract class ItemLabelImageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView graphicImage;

  @NonNull
  public final CheckBox selectCheckBox;

  /**
   * Set only through setItemModel; getItemModel returns it as is, and it may be null.
   */
  @Bindable
  protected LabelImageItemModel mItemModel;

  /**
   * _localFieldCount is the number of observable slots the subclass can register; the subclass
   * passes 3.
   */
  protected ItemLabelImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView graphicImage, CheckBox selectCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.graphicImage = graphicImage;
    this.selectCheckBox = selectCheckBox;
  }

  public abstract void setItemModel(@Nullable LabelImageItemModel itemModel);

  @Nullable
  public LabelImageItemModel getItemModel() {
    return mItemModel;
  }

  @NonNull
  public static ItemLabelImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLabelImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step; when attachToRoot is true the view is also added to root.
    return ViewDataBinding.<ItemLabelImageLayoutBinding>inflateInternal(inflater, R.layout.item_label_image_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLabelImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLabelImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated against a null root and never attached.
    return ViewDataBinding.<ItemLabelImageLayoutBinding>inflateInternal(inflater, R.layout.item_label_image_layout, null, false, component);
  }

  public static ItemLabelImageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLabelImageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // For the cast to hold, the view must be the root of an item_label_image_layout inflation.
    return (ItemLabelImageLayoutBinding)bind(component, view, R.layout.item_label_image_layout);
  }
}
