/*
 * Keeps one right-hand label row in step with its TemplateLabelSelectRightItemViewModel. setModel
 * and the observable callbacks only set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings then takes and clears the bits and refreshes only the affected views. Those are
 * the row background from model.choose, the preview image, name and size from the JingLabelInfo
 * held in model.data, and the click command on the root. Listeners on both observables are
 * re-registered during each pass, so later changes return through onFieldChange.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.select.TemplateLabelSelectRightItemViewModel;

public class ItemTemplateSelectLabelRightChildBindingImpl extends ItemTemplateSelectLabelRightChildBinding {

  /**
   * There are neither includes nor id-only views, so every view is found through its binding tag.
   */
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
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.RelativeLayout mboundView3;
  @NonNull
  private final android.widget.ImageView mboundView4;

  public ItemTemplateSelectLabelRightChildBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings gathers 5 tagged views: the root LinearLayout at 0, the name at 1, the size at
    // 2, the RelativeLayout at 3 and the ImageView at 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemTemplateSelectLabelRightChildBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Local field count 2: slot 0 watches model.choose and slot 1 watches model.data.
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Each view's lookup tag is cleared once its reference is held, and setRootTag then ties this
    // binding to the root view.
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.ImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.selectLabelRightChildName.setTag(null);
    this.textSize.setTag(null);
    setRootTag(root);
    // Ensures the first pass binds every view even if no model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is in every mask below (0xd, 0xe, 0xc), so all views refresh on the next pass.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Nonzero means a change that executeBindings has not yet consumed.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only the model variable is accepted and other ids return false; passing a wrong object type
    // with id 8 fails the cast.
    boolean variableSet = true;
    // 8 is the id of the "model" variable
    if (8 == variableId) {
      setModel((TemplateLabelSelectRightItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable TemplateLabelSelectRightItemViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // 0x4 falls in all three masks, so a new model refreshes the background, the image, both
      // texts and the click command.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId matches the slot passed to updateRegistration; a true result makes the runtime
    // schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeModelChoose((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeModelData((androidx.databinding.ObservableField<com.base.model.room.entity.JingLabelInfo>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelChoose(androidx.databinding.ObservableField<java.lang.Boolean> ModelChoose, int fieldId) {
    // 0 means the whole observable changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelData(androidx.databinding.ObservableField<com.base.model.room.entity.JingLabelInfo> ModelData, int fieldId) {
    // Only a change to the whole value (fieldId 0) counts; any other id returns false and no
    // rebind is requested.
    if (fieldId == 0) {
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
    // The flags are copied and reset under the lock, so changes that arrive mid-pass set new bits
    // for the following pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.ixvodor.wewinprinterprofessional.activities.template.select.TemplateLabelSelectRightItemViewModel model = mModel;
    com.base.model.room.entity.JingLabelInfo jingLabelInfo = null;
    java.lang.String jingLabelInfoGetPreviewUrl = null;
    java.lang.String jingLabelInfoGetLabelName = null;
    java.lang.String jingLabelInfoGetLabelSize = null;
    com.base.model.binding.command.BindingCommand modelClick = null;
    androidx.databinding.ObservableField<com.base.model.room.entity.JingLabelInfo> modelData = null;
    androidx.databinding.ObservableField<java.lang.Boolean> modelChoose = null;
    java.lang.Boolean modelChooseGet = null;
    boolean modelChooseJavaLangBooleanBooleanGetJavaLangBooleanUnboxed = false;
    int modelChooseJavaLangBooleanBooleanGetJavaLangBooleanUnboxedModelChooseRContextBackgroundR0 = 0;

    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd covers choose, model or all. For example, if only choose changes (0x1), just the
        // background is rebound, and the image, texts and click stay as they are.
        if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    // read model.choose
                    modelChoose = model.choose;
                }
            // Points slot 0 at the current observable, which moves the listener when the model or
            // the field is replaced; passing null drops the earlier listener.
            updateRegistration(0, modelChoose);


            // A null model or null value unboxes to false and gives shape_label_right_list_u; true
            // gives shape_label_right_list_s.
            if (modelChoose != null) {
                // read model.choose.get()
                modelChooseGet = modelChoose.get();
            }


            // read safeUnbox(model.choose.get())
            modelChooseJavaLangBooleanBooleanGetJavaLangBooleanUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(modelChooseGet);
            if((dirtyFlags & 0xdL) != 0) {
                if(modelChooseJavaLangBooleanBooleanGetJavaLangBooleanUnboxed) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read safeUnbox(model.choose.get()) ? @drawable/shape_label_right_list_s : @drawable/shape_label_right_list_u
                modelChooseJavaLangBooleanBooleanGetJavaLangBooleanUnboxedModelChooseRContextBackgroundR0 = ((modelChooseJavaLangBooleanBooleanGetJavaLangBooleanUnboxed) ? (R.drawable.shape_label_right_list_s) : (R.drawable.shape_label_right_list_u));
        }
        // 0xe covers data, model or all. A null model, data field or JingLabelInfo leaves the url,
        // name and size all null.
        if ((dirtyFlags & 0xeL) != 0) {


                if (model != null) {
                    // read model.data
                    modelData = model.data;
                }
            // Slot 1 follows model.data the same way slot 0 follows model.choose.
            updateRegistration(1, modelData);


            if (modelData != null) {
                // read model.data.get()
                jingLabelInfo = modelData.get();
            }


            if (jingLabelInfo != null) {
                // read model.data.get().getPreviewUrl()
                jingLabelInfoGetPreviewUrl = jingLabelInfo.getPreviewUrl();
                // read model.data.get().getLabelName()
                jingLabelInfoGetLabelName = jingLabelInfo.getLabelName();
                // read model.data.get().getLabelSize()
                jingLabelInfoGetLabelSize = jingLabelInfo.getLabelSize();
            }
        }
        // 0xc is model or all only: click is read as a plain field, so swapping it on the same
        // model takes effect only after setModel or invalidateAll.
        if ((dirtyFlags & 0xcL) != 0) {


                if (model != null) {
                    // read model.click
                    modelClick = model.click;
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0xcL) != 0) {

        // The command is attached to the root LinearLayout, not to a child view.
        com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, modelClick, false);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // Passes a drawable resource id.
        com.base.model.binding.viewadapter.view.ViewAdapter.setBackground(this.mboundView3, modelChooseJavaLangBooleanBooleanGetJavaLangBooleanUnboxedModelChooseRContextBackgroundR0);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // The image, name and size all come from the same JingLabelInfo read above.
        com.base.model.binding.viewadapter.image.ViewAdapter.bindImageUrl(this.mboundView4, jingLabelInfoGetPreviewUrl);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectLabelRightChildName, jingLabelInfoGetLabelName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSize, jingLabelInfoGetLabelSize);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model.choose
      flag 1 (0x2L): model.data
      flag 2 (0x4L): model
      flag 3 (0x8L): null
    flag mapping end*/
}
