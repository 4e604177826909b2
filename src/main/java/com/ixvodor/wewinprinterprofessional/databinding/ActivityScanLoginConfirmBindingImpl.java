/*
 * Concrete binding for the scan login confirm layout, which declares no variables and no
 * observable expressions. Its only work is to look up the nine views once and to satisfy the
 * ViewDataBinding lifecycle. The constructor maps the views into an array, hands them to the
 * superclass, ties the binding to the root and schedules one rebind. That rebind, executeBindings,
 * just clears the dirty flag, because it has nothing to write to the views.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class ActivityScanLoginConfirmBindingImpl extends ActivityScanLoginConfirmBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * -1L sets every bit, so the binding counts as pending from creation until the first
   * executeBindings. invalidateAll then narrows the value to the single bit 0x1.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is taken by the root layout, so
    // the numbering starts at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scanLoginConfirmBg, 1);
    sViewsWithIds.put(R.id.scanLoginExit, 2);
    sViewsWithIds.put(R.id.scanLoginIcon, 3);
    sViewsWithIds.put(R.id.scanLoginTipsText, 4);
    sViewsWithIds.put(R.id.scanLoginStateText, 5);
    sViewsWithIds.put(R.id.scanLoginBottom, 6);
    sViewsWithIds.put(R.id.scanLoginConfirm, 7);
    sViewsWithIds.put(R.id.scanLoginCancel, 8);
  }

  public ActivityScanLoginConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 is the size of the bindings array: the root plus the eight ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityScanLoginConfirmBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 is the local field count. No observable is ever registered, which is why onFieldChange
    // has only a default branch.
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[6]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[7]
      , (android.widget.ImageView) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[4]
      );
    // The root tag is reset once the view is held in a field. setRootTag then ties this binding to
    // the root view.
    this.scanLoginConfirmContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value makes hasPendingBindings return true. requestRebind then schedules
        // executeBindings.
        mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // A pass has nothing to bind, so it only clears the flags, after which hasPendingBindings
      // returns false.
      mDirtyFlags = 0;
    }
  }
}
