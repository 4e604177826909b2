/*
 * Maps the label-type info layout's views into the base fields and accepts a model, but binds no
 * expressions, so each rebind only clears the dirty flags. Construction maps twelve view slots,
 * tags the root and schedules one initial pass through invalidateAll.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.customlabel.LabelTypeInfoDialogViewModel;

public class LayoutLabelTypeInfoBindingImpl extends LayoutLabelTypeInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
    // these ids take slots 1 through 11 and the array size passed below is 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.labelTypeInfoTitle, 1);
    sViewsWithIds.put(R.id.labelTypeGapIcon, 2);
    sViewsWithIds.put(R.id.labelTypeGapTitle, 3);
    sViewsWithIds.put(R.id.labelTypeGapInfo, 4);
    sViewsWithIds.put(R.id.labelTypeGapBlackIcon, 5);
    sViewsWithIds.put(R.id.labelTypeGapBlackTitle, 6);
    sViewsWithIds.put(R.id.labelTypeGapBlackInfo, 7);
    sViewsWithIds.put(R.id.labelTypeGapContinueIcon, 8);
    sViewsWithIds.put(R.id.labelTypeGapContinueTitle, 9);
    sViewsWithIds.put(R.id.labelTypeGapContinueInfo, 10);
    sViewsWithIds.put(R.id.labelTypeConfirm, 11);
  }

  public LayoutLabelTypeInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private LayoutLabelTypeInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No observable fields are tracked, which is why onFieldChange returns false. The slot indices
    // are reordered to match the base constructor's parameters; for example, slot 11 becomes
    // labelTypeConfirm.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (ConstraintLayout) bindings[0]
        );
    this.layoutTypeInfoLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the initial all-ones value with one bit, so hasPendingBindings stays true until
        // executeBindings next runs.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 12 is accepted; any other id returns false so the caller knows nothing was
    // set.
    if (12 == variableId) {
      setModel((com.ixvodor.wewinprinterprofessional.activities.customlabel.LabelTypeInfoDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable LabelTypeInfoDialogViewModel Model) {
    // Stores the model only: no dirty bit is set and no rebind is requested, and no view reads
    // from it.
    this.mModel = Model;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // A pass has nothing to bind, so it just marks the binding clean.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
