/*
 * Connects the recognition page layout to RecognitionPageViewModel. Three ObservableField<String>
 * texts fill three TextViews, and the model's back, confirm and retake commands become click
 * handlers. Each observable change, each setModel call and invalidateAll set their own bit in
 * mDirtyFlags and ask for a rebind. executeBindings then takes the bits, re-reads only what they
 * touch and updates only those views. Views addressed only by id are listed in sViewsWithIds and
 * handed to the parent class without being bound.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class ActivityRecognitionPageBindingImpl extends ActivityRecognitionPageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each id-only view to its slot in the bindings array, slots 7 to 16; slots 0 to 6 are
    // tagged views that receive bound values.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recognitionTopInsetSpacer, 7);
    sViewsWithIds.put(R.id.recognitionTopBar, 8);
    sViewsWithIds.put(R.id.recognitionTitleView, 9);
    sViewsWithIds.put(R.id.recognitionBottomActions, 10);
    sViewsWithIds.put(R.id.recognitionRoot, 11);
    sViewsWithIds.put(R.id.recognitionTips, 12);
    sViewsWithIds.put(R.id.recognitionCountLayout, 13);
    sViewsWithIds.put(R.id.recognitionCountIcon, 14);
    sViewsWithIds.put(R.id.recognitionCountLayoutText, 15);
    sViewsWithIds.put(R.id.recognitionCropImage, 16);
  }
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView4;
  @NonNull
  private final TextView mboundView5;
  @NonNull
  private final TextView mboundView6;

  public ActivityRecognitionPageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 17 slots: the root, six bound views and ten id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivityRecognitionPageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 3 observable fields are watched: local id 0 is the used-count text, 1 the description text
    // and 2 the total-limit text, matching the cases in onFieldChange.
    super(bindingComponent, root, 3
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[15]
        , (com.ixvodor.wewinprinterprofessional.activities.home.ai.RecognitionCropImageView) bindings[16]
        , (android.widget.TextView) bindings[2]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[9]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.view.View) bindings[7]
        );
    // The root LinearLayout and text views 4 to 6 are held only here, because the parent class has
    // no field for them.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.recognitionBackButton.setTag(null);
    this.recognitionConfirmButton.setTag(null);
    this.recognitionRetakeButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is the full-invalidate bit. Every mask in executeBindings includes it, so the first
      // pass fills all texts and handlers.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 12, the model, is accepted; any other id returns false.
    if (12 == variableId) {
      setModel((com.ixvodor.wewinprinterprofessional.activities.home.ai.RecognitionPageViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable
      com.ixvodor.wewinprinterprofessional.activities.home.ai.RecognitionPageViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // 0x8 marks a new model. Like 0x10, it is in every mask, since all values come from the
      // model.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids follow the updateRegistration calls in executeBindings; an unknown id reports no
    // change.
    switch (localFieldId) {
      case 0 :
        return onChangeModelRecognitionUsedCountText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeModelRecognitionDescText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeModelRecognitionTotalLimitText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelRecognitionUsedCountText(
      androidx.databinding.ObservableField<java.lang.String> ModelRecognitionUsedCountText,
      int fieldId) {
    // Only field id 0, the whole-value change reported by ObservableField.set, dirties the view;
    // returning true lets the base class schedule the rebind.
    if (fieldId == 0) {
      synchronized(this) {
        // 0x1 refreshes only mboundView4.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelRecognitionDescText(
      androidx.databinding.ObservableField<java.lang.String> ModelRecognitionDescText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // 0x2 refreshes only mboundView6.
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelRecognitionTotalLimitText(
      androidx.databinding.ObservableField<java.lang.String> ModelRecognitionTotalLimitText,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // 0x4 refreshes only mboundView5.
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Swap under the lock, so bits set by a change arriving mid-pass survive for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelRecognitionUsedCountTextGet = null;
    com.base.model.binding.command.BindingCommand retakeCommand = null;
    com.ixvodor.wewinprinterprofessional.activities.home.ai.RecognitionPageViewModel model = mModel;
    java.lang.String modelRecognitionDescTextGet = null;
    com.base.model.binding.command.BindingCommand backCommand = null;
    com.base.model.binding.command.BindingCommand confirmCommand = null;
    java.lang.String modelRecognitionTotalLimitTextGet = null;
    androidx.databinding.ObservableField<java.lang.String> modelRecognitionUsedCountText = null;
    androidx.databinding.ObservableField<java.lang.String> modelRecognitionDescText = null;
    androidx.databinding.ObservableField<java.lang.String> modelRecognitionTotalLimitText = null;

    // 0x1f matches any bit; with no bit set, nothing is read.
    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x19 is full invalidate, new model or used-count change. For example, flags of 0x2 from a
      // description change fail this test and pass the 0x1a test, so only mboundView6 is updated.
      if ((dirtyFlags & 0x19L) != 0) {
        if (model != null) {
          // read model.recognitionUsedCountText
          modelRecognitionUsedCountText = model.recognitionUsedCountText;
        }
        // Moves listener slot 0 onto the current observable; a null model passes null, which drops
        // the old listener.
        updateRegistration(0, modelRecognitionUsedCountText);

        if (modelRecognitionUsedCountText != null) {
          // read model.recognitionUsedCountText.get()
          modelRecognitionUsedCountTextGet = modelRecognitionUsedCountText.get();
        }
      }
      // 0x1a is full invalidate, new model or description change.
      if ((dirtyFlags & 0x1aL) != 0) {
        if (model != null) {
          // read model.recognitionDescText
          modelRecognitionDescText = model.recognitionDescText;
        }
        updateRegistration(1, modelRecognitionDescText);

        if (modelRecognitionDescText != null) {
          // read model.recognitionDescText.get()
          modelRecognitionDescTextGet = modelRecognitionDescText.get();
        }
      }
      // The commands are plain fields, not observables, so only a new model or a full invalidate
      // re-reads them.
      if ((dirtyFlags & 0x18L) != 0) {
        if (model != null) {
          // read model.retakeCommand
          retakeCommand = model.retakeCommand;
          // read model.backCommand
          backCommand = model.backCommand;
          // read model.confirmCommand
          confirmCommand = model.confirmCommand;
        }
      }
      // 0x1c is full invalidate, new model or total-limit change.
      if ((dirtyFlags & 0x1cL) != 0) {
        if (model != null) {
          // read model.recognitionTotalLimitText
          modelRecognitionTotalLimitText = model.recognitionTotalLimitText;
        }
        updateRegistration(2, modelRecognitionTotalLimitText);

        if (modelRecognitionTotalLimitText != null) {
          // read model.recognitionTotalLimitText.get()
          modelRecognitionTotalLimitTextGet = modelRecognitionTotalLimitText.get();
        }
      }
    }
    // With a null model, the three commands stay null and are passed on as null.
    if ((dirtyFlags & 0x18L) != 0) {

      com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.recognitionBackButton, backCommand, false);
      com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.recognitionConfirmButton, confirmCommand, false);
      com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.recognitionRetakeButton, retakeCommand, false);
    }
    // Each view is written under the same mask as its read, so it only receives a value read in
    // this pass.
    if ((dirtyFlags & 0x1cL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelRecognitionTotalLimitTextGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelRecognitionUsedCountTextGet);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelRecognitionDescTextGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
