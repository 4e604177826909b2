/*
 * Applies a SettingLabelSearchItem to a search-label row. Its model field supplies the label name,
 * label size and preview image, its choose flag picks the row background, and its click command is
 * wired to the root view. setModel and changes to the two observable fields only set bits in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits under the
 * instance lock and updates just the views tied to the bits that were set. Each observable field
 * is registered under its own local field slot, so a later change to it comes back through
 * onFieldChange to the matching handler.
 */
package com.base.model.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.base.model.BR;
import com.base.model.R;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewadapter.image.ViewAdapter;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.tools.label.SettingLabelSearchItem;

public class ItemSearchLabelBindingImpl extends ItemSearchLabelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final RelativeLayout mboundView3;

  @NonNull
  private final ImageView mboundView4;

  // dirty flags:
  // 0x1L: Model.choose
  // 0x2L: Model.model
  // 0x4L: Model
  // 0x8L: full rebind
  // 0x10L: Model.choose.get() is false
  // 0x20L: Model.choose.get() is true
  private long mDirtyFlags = -1L;

  public ItemSearchLabelBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings collects the layout's five views into an array indexed by binding slot. The
    // private constructor picks them out by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemSearchLabelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 is the count of observable local fields. It matches the slots 0 (choose) and 1 (model)
    // used with updateRegistration.
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // These views were tagged so they could be located. The tags are cleared once the views are
    // captured.
    this.itemSearchLabelLeftText.setTag(null);
    this.itemSearchLabelRightText.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.ImageView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // Starts with only the full-rebind bit, so the first executeBindings fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because 0x8 alone already passes every mask tested in
      // executeBindings.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit still set means executeBindings has not yet consumed a change.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.model == variableId) {
      setModel((com.base.model.tools.label.SettingLabelSearchItem) variable);
    }
    else {
      // Any id other than model is reported as unhandled, so the caller can tell this layout has
      // no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.base.model.tools.label.SettingLabelSearchItem Model) {
    this.mModel = Model;
    synchronized(this) {
      // 0x4 alone reaches all three update paths: 0x4 & 0xd, 0x4 & 0xe and 0x4 & 0xc are each
      // non-zero.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.model);
    // Schedules executeBindings rather than running it now, so several setters in a row share one
    // pass.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot numbers here must match the ones passed to updateRegistration in executeBindings.
    // An unknown slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeModelChoose((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeModelModel((androidx.databinding.ObservableField<com.base.model.room.entity.JingLabelInfo>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelChoose(androidx.databinding.ObservableField<java.lang.Boolean> ModelChoose, int fieldId) {
    // Only BR._all marks the choose bit, which is the id an ObservableField reports when set.
    // Other ids return false and leave the flags alone.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelModel(androidx.databinding.ObservableField<com.base.model.room.entity.JingLabelInfo> ModelModel, int fieldId) {
    // Same rule as for choose, but it marks 0x2, which only the text and image path tests.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear under the lock. A change that arrives during this pass then sets fresh bits
      // and triggers another pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String modelModelLabelName = null;
    String modelModelLabelSize = null;
    BindingCommand<Object> modelOnClickCommand = null;
    String modelModelPreviewUrl = null;
    SettingLabelSearchItem Model = mModel;
    ObservableField<JingLabelInfo> modelModel = null;
    Boolean modelChooseGet = null;
    ObservableField<Boolean> modelChoose = null;
    int modelChooseBackground = 0;
    boolean modelChooseGet1 = false;
    JingLabelInfo modelModelGet = null;

    if ((dirtyFlags & 0xfL) != 0) {
      // 0xd covers choose changes (0x1), a replaced model (0x4) and a full rebind (0x8). A change
      // to the model field alone (0x2) skips it.
      if ((dirtyFlags & 0xdL) != 0) {
        if (Model != null) {
          // read Model.choose
          modelChoose = Model.choose;
        }
        // When the model is null, registering null drops any listener still held on a previous
        // item's choose field.
        updateRegistration(0, modelChoose);

        if (modelChoose != null) {
          // read Model.choose.get()
          modelChooseGet = modelChoose.get();
        }
        // safeUnbox turns a null Boolean into false, so a missing model or an empty choose field
        // renders as unselected.
        modelChooseGet1 = ViewDataBinding.safeUnbox(modelChooseGet);
        if ((dirtyFlags & 0xdL) != 0) {
          if (modelChooseGet1) {
            dirtyFlags |= 0x20L;
          }
          else {
            dirtyFlags |= 0x10L;
          }
        }
      }

      // 0xe covers model field changes (0x2), a replaced model and a full rebind. A choose change
      // alone (0x1) skips the text and image work.
      if ((dirtyFlags & 0xeL) != 0) {
        if (Model != null) {
          // read Model.model
          modelModel = Model.model;
        }
        updateRegistration(1, modelModel);

        if (modelModel != null) {
          // read Model.model.get()
          modelModelGet = modelModel.get();
        }

        // With no label info, all three strings stay null and are passed to the views as null.
        if (modelModelGet != null) {
          // read Model.model.get().previewUrl
          modelModelPreviewUrl = modelModelGet.getPreviewUrl();
          // read Model.model.get().labelSize
          modelModelLabelSize = modelModelGet.getLabelSize();
          // read Model.model.get().labelName
          modelModelLabelName = modelModelGet.getLabelName();
        }
      }
      // onClickCommand is a plain field, not an observable one. It is reread only when the model
      // object is replaced or on a full rebind (0x4 or 0x8).
      if ((dirtyFlags & 0xcL) != 0) {
        if (Model != null) {
          // read Model.onClickCommand
          modelOnClickCommand = Model.onClickCommand;
        }
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // chosen items use the selected background, others the unselected one
      modelChooseBackground = modelChooseGet1
          ? R.drawable.shape_label_right_list_s
          : R.drawable.shape_label_right_list_u;
    }
    // Example: set() on the model field gives dirtyFlags 0x2, so only this block runs and the
    // background and click handler are left as they were.
    if ((dirtyFlags & 0xeL) != 0) {
      TextViewBindingAdapter.setText(this.itemSearchLabelLeftText, modelModelLabelName);
      TextViewBindingAdapter.setText(this.itemSearchLabelRightText, modelModelLabelSize);
      ViewAdapter.setFixWidthOrHeightImageUri(this.mboundView4, modelModelPreviewUrl);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // Runs only under 0xc, so swapping the command inside the same model object without calling
      // setModel is not picked up.
      com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, modelOnClickCommand, false);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // modelChooseBackground is computed only under the 0xd mask. The same mask guards this call,
      // so a stale 0 is never applied.
      com.base.model.binding.viewadapter.view.ViewAdapter.setBackground(this.mboundView3, modelChooseBackground);
    }
  }
}
