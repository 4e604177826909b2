/*
 * Finds the scan login screen's views and hands them to ActivityScanLoginBinding; it binds no
 * data. The eight child views are located through sViewsWithIds and the root through its tag. As a
 * result, the binding has no observables, accepts no model and runs a rebind pass that only clears
 * its dirty flag.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class ActivityScanLoginBindingImpl extends ActivityScanLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id points to a slot in the bindings array; slot 0 is left for the root FrameLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rim, 1);
    sViewsWithIds.put(R.id.surfaceView, 2);
    sViewsWithIds.put(R.id.scan_result_view, 3);
    sViewsWithIds.put(R.id.scanLoginBackIcon, 4);
    sViewsWithIds.put(R.id.scanLoginTipsText, 5);
    sViewsWithIds.put(R.id.scanLoginLightLayout, 6);
    sViewsWithIds.put(R.id.scanLoginLightIcon, 7);
    sViewsWithIds.put(R.id.scanLoginLightText, 8);
  }

  public ActivityScanLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 slots: the root plus the eight id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityScanLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observable fields are registered, as nothing in the layout takes a bound value.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (com.ixvodor.wewinprinterprofessional.activities.hwscan.ScanResultView) bindings[3]
        , (android.view.SurfaceView) bindings[2]
        );
    // Only the root carries a binding tag, so it alone is cleared before setRootTag ties this
    // binding to it.
    this.scanLoginContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit is enough, since there is no model or observable to track separately.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered, so no change is ever reported here.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole pass; it makes hasPendingBindings return false afterward.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
