/*
 * Keeps the left label row in step with its TemplateSelectLabelLeftItemViewModel. setModel and the
 * observable callbacks only set bits in mDirtyFlags under a lock and then ask for a rebind. Later,
 * executeBindings takes and clears those bits and re-reads only the parts of the model whose bits
 * are set. It then pushes the label text, its color and its click command into the one TextView.
 * Listeners on model.choose and model.labelSizeField are re-registered on each pass, so later
 * changes to either observable come back through onFieldChange.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.select.TemplateSelectLabelLeftItemViewModel;

public class ItemTemplateSelectLabelLeftBindingImpl extends ItemTemplateSelectLabelLeftBinding {

  /**
   * There are no included layouts and no id-only views, so mapBindings finds every view by its
   * binding tag alone.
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
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemTemplateSelectLabelLeftBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings collects the 2 tagged views, the root ConstraintLayout at index 0 and the
    // TextView at index 1, before the private constructor hands them on.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemTemplateSelectLabelLeftBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 here is the local field count: slot 0 is for model.choose and slot 1 is for
    // model.labelSizeField.
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[1]
        );
    // The tags that marked the views for lookup are cleared once the references are held, and
    // setRootTag links this binding to the root view.
    this.itemLabelChooseLeftText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Forces a first full bind even if no model is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is in every mask that executeBindings tests (0xd, 0xe, 0xc), so the next pass
        // refreshes the text, the color and the command together.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means a change that executeBindings has not yet consumed.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 8 is the id of the "model" variable
    if (8 == variableId) {
      setModel((TemplateSelectLabelLeftItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable TemplateSelectLabelLeftItemViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // 0x4 falls in all three masks 0xd, 0xe and 0xc, so a new model rebinds the color, the text
      // and the click command.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration, 0 for choose and 1 for
    // labelSizeField; a true result makes the runtime schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeModelChoose((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeModelLabelSizeField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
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
  private boolean onChangeModelLabelSizeField(androidx.databinding.ObservableField<java.lang.String> ModelLabelSizeField, int fieldId) {
    // Any fieldId other than 0 is ignored and returns false, so no rebind is requested.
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
    // The flags are copied and cleared under the lock, so a change that lands during this pass
    // sets a fresh bit and is bound on the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.ixvodor.wewinprinterprofessional.activities.template.select.TemplateSelectLabelLeftItemViewModel model = mModel;
    java.lang.Boolean modelChoose = null;
    androidx.databinding.ObservableField<java.lang.Boolean> modelChoose1 = null;
    boolean modelChooseJavaLangBooleanUnboxed = false;
    int jAVA_LANG_BOOLEANModelChooseRContextColorColor202020Com_wewin_wewinprinterprofessionalRColorColor_0A9773Int0 = 0;
    java.lang.String modelLabelSizeFieldGet = null;
    androidx.databinding.ObservableField<java.lang.String> modelLabelSizeField = null;
    com.base.model.binding.command.BindingCommand modelOnItemCommand = null;

    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd means choose, model or all. For example, a change to choose alone (0x1) reruns only
        // this block and the color setter, and leaves the text and the command untouched.
        if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    // read model.choose
                    modelChoose1 = model.choose;
                }
            // Points slot 0 at the current observable, which moves the listener when the model or
            // its field is replaced; with a null model, null is passed and the earlier listener is
            // dropped.
            updateRegistration(0, modelChoose1);


            // With no model or a null choose value, safeUnbox yields false and the text gets
            // color_202020; true selects color_0A9773.
            if (modelChoose1 != null) {
                // read model.choose.get()
                modelChoose = modelChoose1.get();
            }


            // read safeUnbox(model.choose.get())
            modelChooseJavaLangBooleanUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(modelChoose);
            if((dirtyFlags & 0xdL) != 0) {
                if(modelChooseJavaLangBooleanUnboxed) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read safeUnbox(model.choose.get()) ? @color/color_0A9773 : @color/color_202020
            jAVA_LANG_BOOLEANModelChooseRContextColorColor202020Com_wewin_wewinprinterprofessionalRColorColor_0A9773Int0 = ((modelChooseJavaLangBooleanUnboxed) ? (R.color.color_0A9773) : (R.color.color_202020));
        }
        // 0xe means labelSizeField, model or all; a null model or null field leaves the text null.
        if ((dirtyFlags & 0xeL) != 0) {


                if (model != null) {
                    // read model.labelSizeField
                    modelLabelSizeField = model.labelSizeField;
                }
            updateRegistration(1, modelLabelSizeField);


            if (modelLabelSizeField != null) {
                // read model.labelSizeField.get()
                modelLabelSizeFieldGet = modelLabelSizeField.get();
            }
        }
        // 0xc means model or all only: onItemCommand is read as a plain field and is not observed,
        // so replacing it on the same model takes effect only after setModel or invalidateAll.
        if ((dirtyFlags & 0xcL) != 0) {


                if (model != null) {
                    // read model.onItemCommand
                    modelOnItemCommand = model.onItemCommand;
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0xeL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemLabelChooseLeftText, modelLabelSizeFieldGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // Passes a color resource id, not a resolved color value.
        com.base.model.binding.viewadapter.textview.ViewAdapter.setTextColor(this.itemLabelChooseLeftText, jAVA_LANG_BOOLEANModelChooseRContextColorColor202020Com_wewin_wewinprinterprofessionalRColorColor_0A9773Int0);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.itemLabelChooseLeftText, modelOnItemCommand, false);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model.choose
      flag 1 (0x2L): model.labelSizeField
      flag 2 (0x4L): model
      flag 3 (0x8L): null
    flag mapping end*/
}
