/*
 * Binds the Excel preview layout to its view model and adapter. The column RecyclerView gets a
 * two-column grid and a line manager once, then an adapter fed by the view model's item binding
 * and observable item list. Setters and list-change callbacks set bits in mDirtyFlags and request
 * a rebind. executeBindings takes and clears those bits and runs only the blocks they select.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.main.excelPreview.adapter.MainExcelPreviewAdapter;
import com.ixvodor.wewinprinterprofessional.activities.main.excelPreview.viewmodel.MainExcelPreviewViewModel;

public class LayoutMainExcelPreviewBindingImpl extends LayoutMainExcelPreviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Lists only views without binding expressions. Slots 0 (the root LinearLayout) and 1 (the
    // RecyclerView) are bound views, giving six slots in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cancel, 2);
    sViewsWithIds.put(R.id.text_title, 3);
    sViewsWithIds.put(R.id.confirm, 4);
    sViewsWithIds.put(R.id.layout_refresh, 5);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public LayoutMainExcelPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LayoutMainExcelPreviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable field slot is declared; it is used by updateRegistration(0, …) for the item
    // list.
    super(bindingComponent, root, 1
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tags of the two bound views after mapping; setRootTag then links root to this
    // binding.
    this.layoutColumn.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only flag 3, the one-time setup bit. Because executeBindings tests the mask 0xf,
        // this single bit also runs the view model and adapter blocks on the first pass.
        mDirtyFlags = 0x8L;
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
    // Id 1 routes to setAdapter and id 16 to setViewModel; the setters pass the same ids to
    // notifyPropertyChanged.
    if (1 == variableId) {
      setAdapter((com.ixvodor.wewinprinterprofessional.activities.main.excelPreview.adapter.MainExcelPreviewAdapter) variable);
    }
    else if (16 == variableId) {
      setViewModel((com.ixvodor.wewinprinterprofessional.activities.main.excelPreview.viewmodel.MainExcelPreviewViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAdapter(@Nullable MainExcelPreviewAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      // Marks the adapter dirty under the lock, then notifies and schedules a rebind. The new
      // adapter reaches the RecyclerView on the next executeBindings.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable MainExcelPreviewViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelItemModels((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.main.excelPreview.viewmodel.MainExcelPreviewItemModel>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelItemModels(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.main.excelPreview.viewmodel.MainExcelPreviewItemModel> ViewModelItemModels, int fieldId) {
    // fieldId 0 sets flag 0 and returns true, which tells the library that a rebind is needed.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes a snapshot and clears the flags under the lock, so a change arriving during this pass
    // sets fresh bits and is handled by the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.ixvodor.wewinprinterprofessional.activities.main.excelPreview.adapter.MainExcelPreviewAdapter adapter = mAdapter;
    com.ixvodor.wewinprinterprofessional.activities.main.excelPreview.viewmodel.MainExcelPreviewViewModel viewModel = mViewModel;
    me.tatarka.bindingcollectionadapter2.ItemBinding<com.ixvodor.wewinprinterprofessional.activities.main.excelPreview.viewmodel.MainExcelPreviewItemModel> viewModelItemBinding = null;
    androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.main.excelPreview.viewmodel.MainExcelPreviewItemModel> viewModelItemModels = null;

    if ((dirtyFlags & 0xfL) != 0) {



                // With a null view model both values stay null, and updateRegistration(0, null)
                // drops the listener on any earlier list.
                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.itemModels
                    viewModelItemModels = viewModel.itemModels;
                }
                updateRegistration(0, viewModelItemModels);
    }
    // Runs only when flag 3 is set, that is, after construction or invalidateAll. For example, a
    // later setAdapter sets only 0x2, so this block is skipped and the layout manager is not
    // rebuilt.
    if ((dirtyFlags & 0x8L) != 0) {
        com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.layoutColumn, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.grid(2));
        com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.layoutColumn, com.base.model.binding.viewadapter.recyclerview.LineManagers.both(), 15, 15, 0);
    }
    if ((dirtyFlags & 0xfL) != 0) {
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.layoutColumn, viewModelItemBinding, viewModelItemModels, adapter, null, null, null);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.itemModels
      flag 1 (0x2L): adapter
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
