/*
 * Binds a batch-delete screen's views to a BatchTemplateViewModel and a JingTemplateChildAdapter,
 * keeping them in step with ten observables on the model: nine ObservableFields and the childList
 * ObservableList. Setters and observable callbacks only OR bits into the shared mDirtyFlags and
 * ask for a rebind. executeBindings later takes and clears those bits under the lock, re-reads and
 * re-registers just the observables whose bits are set, then updates only the views whose masks
 * match. The constructor must map every view and then call invalidateAll, so the first pass
 * applies every binding.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewadapter.TwinklingRefreshLayoutAdapter;
import com.base.model.binding.viewadapter.image.ViewAdapter;
import com.base.model.binding.viewadapter.recyclerview.LayoutManagers;
import com.base.model.binding.viewadapter.recyclerview.LineManagers;
import com.base.model.view.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateChildAdapter;
import com.ixvodor.wewinprinterprofessional.activities.template.batch.BatchDelTemplateChildViewModel;
import com.ixvodor.wewinprinterprofessional.activities.template.batch.BatchTemplateViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ActivityBatchDelTemplateBindingImpl extends ActivityBatchDelTemplateBinding  {

    /**
     * Null means this layout maps no included sub-layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array that mapBindings fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 8 is the view passed to the base class as a FrameLayout in the private constructor.
        sViewsWithIds.put(R.id.batch_del_list_layout, 8);
    }
    /**
     * Each mboundViewN holds the view from bindings slot N that expressions drive but the base
     * class does not expose.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TwinklingRefreshLayout mboundView5;
    @NonNull
    private final RecyclerView mboundView6;
    @NonNull
    private final LinearLayout mboundView7;

    /**
     * mapBindings collects the layout's 9 views into slots 0 to 8 before the private constructor
     * wires them.
     */
    public ActivityBatchDelTemplateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityBatchDelTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots the base class tracks, matching local field ids 0
        // to 9 in onFieldChange.
        super(bindingComponent, root, 10
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            );
        // Clearing each tag after mapBindings has placed the view leaves the tag free for other
        // use.
        this.batchDelAllIcon.setTag(null);
        this.batchDelAllLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TwinklingRefreshLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (RecyclerView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        // Links the root view to this binding instance.
        setRootTag(root);
        // Schedules the first full pass, since none of the model bits are set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting only bit 12 is enough, because every mask tested in executeBindings includes
        // 0x1000.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a rebind is still waiting; the read holds the same lock the writers
        // use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown id, so the caller can tell the variable was not taken by
        // this layout.
        boolean variableSet = true;
        // 8: model, 1: adapter
        if (8 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.template.batch.BatchTemplateViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateChildAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.batch.BatchTemplateViewModel Model) {
        // Bit 10 (0x400) is in every model-derived mask, so a new model, even null, re-reads and
        // re-registers all ten observables.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Uses the same id 8 that setVariable maps to the model.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateChildAdapter Adapter) {
        // Bit 11 (0x800) appears only in mask 0x1c40, so swapping the adapter rebinds just the
        // RecyclerView's adapter.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; an unknown slot
        // returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMoreRefreshComplete((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelDeleteAllText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelLoadMoreEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelAllBtnColorRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeModelShowEmpty((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelAllCheckRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeModelChildList((androidx.databinding.ObservableList<BatchDelTemplateChildViewModel>) object, fieldId);
            case 7 :
                return onChangeModelDeleteState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeModelRefreshEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeModelAllBtnBgRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a change of the whole value, sets the bit; returning true asks the base
     * class to rebind, any other id returns false and is ignored.
     */
    private boolean onChangeModelMoreRefreshComplete(androidx.databinding.ObservableField<java.lang.Boolean> ModelMoreRefreshComplete, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDeleteAllText(androidx.databinding.ObservableField<java.lang.String> ModelDeleteAllText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoadMoreEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ModelLoadMoreEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAllBtnColorRes(androidx.databinding.ObservableField<java.lang.Integer> ModelAllBtnColorRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowEmpty(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAllCheckRes(androidx.databinding.ObservableField<java.lang.Integer> ModelAllCheckRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Changes to the list's contents arrive here as slot 6 and set bit 6 (0x40), which re-runs the
     * adapter binding.
     */
    private boolean onChangeModelChildList(androidx.databinding.ObservableList<BatchDelTemplateChildViewModel> ModelChildList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDeleteState(androidx.databinding.ObservableField<java.lang.Boolean> ModelDeleteState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRefreshEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ModelRefreshEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAllBtnBgRes(androidx.databinding.ObservableField<java.lang.Integer> ModelAllBtnBgRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and then zeroing the flags under the lock means a change that arrives during
        // this pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals, so a setter called mid-pass cannot mix two
        // models in one pass.
        BatchTemplateViewModel model = mModel;
        JingTemplateChildAdapter adapter = mAdapter;
        // These defaults (false, 0, null) are what the views get when the model or a field is
        // null.
        boolean ModelMoreRefreshCompleteModelGet = false;
        String ModelDeleteAllTextModelGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelLoadMoreEnabledGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelRefreshEnabledGet = false;
        int ModelAllBtnColorResModelGet = 0;
        BindingCommand<Object> modelSelectAllClick = null;
        BindingCommand modelMRefreshCommand = null;
        BindingCommand modelMLoadMoreCommand = null;
        BindingCommand<Object> modelDeleteClick = null;
        Boolean ModelShowEmptyModelGet = null;
        int ModelAllCheckResModelGet = 0;
        ItemBinding modelItemBinding = null;
        ObservableList<BatchDelTemplateChildViewModel> modelChildList = null;
        Boolean ModelDeleteStateModelGet = null;
        int ModelAllBtnBgResModelGet = 0;

        // 0x1fff covers all 13 flags, so a pass with nothing dirty skips every read.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Example: a moreRefreshComplete change sets 0x1, and 0x1 & 0x1401 is non-zero, so
            // only this read and the matching onRefreshCommand call run.
            if ((dirtyFlags & 0x1401L) != 0) {
                ObservableField<Boolean> ModelMoreRefreshCompleteModel = null;
                if (model != null) {
                    // read model.moreRefreshComplete
                    ModelMoreRefreshCompleteModel = model.moreRefreshComplete;
                }
                // Moves slot 0's listener to the current field, or removes it when the model is
                // null, so a replaced model's field no longer triggers rebinds.
                updateRegistration(0, ModelMoreRefreshCompleteModel);
                // read model.moreRefreshComplete.get()
                ModelMoreRefreshCompleteModelGet = ViewDataBinding.safeUnbox(ModelMoreRefreshCompleteModel != null ? ModelMoreRefreshCompleteModel.get() : null);
            }
            if ((dirtyFlags & 0x1402L) != 0) {
                ObservableField<String> ModelDeleteAllTextModel = null;
                if (model != null) {
                    // read model.deleteAllText
                    ModelDeleteAllTextModel = model.deleteAllText;
                }
                updateRegistration(1, ModelDeleteAllTextModel);
                // read model.deleteAllText.get()
                ModelDeleteAllTextModelGet = ModelDeleteAllTextModel != null ? ModelDeleteAllTextModel.get() : null;
            }
            // Both flags are read together because one adapter call takes both, so a change to
            // either one (0x4 or 0x100) re-reads both.
            if ((dirtyFlags & 0x1504L) != 0) {
                ObservableField<Boolean> ModelLoadMoreEnabledModel = null;
                ObservableField<Boolean> ModelRefreshEnabledModel = null;
                if (model != null) {
                    // read model.loadMoreEnabled
                    ModelLoadMoreEnabledModel = model.loadMoreEnabled;
                    // read model.refreshEnabled
                    ModelRefreshEnabledModel = model.refreshEnabled;
                }
                updateRegistration(2, ModelLoadMoreEnabledModel);
                updateRegistration(8, ModelRefreshEnabledModel);
                // read model.loadMoreEnabled.get()
                androidxDatabindingViewDataBindingSafeUnboxModelLoadMoreEnabledGet = ViewDataBinding.safeUnbox(ModelLoadMoreEnabledModel != null ? ModelLoadMoreEnabledModel.get() : null);
                // read model.refreshEnabled.get()
                androidxDatabindingViewDataBindingSafeUnboxModelRefreshEnabledGet = ViewDataBinding.safeUnbox(ModelRefreshEnabledModel != null ? ModelRefreshEnabledModel.get() : null);
            }
            if ((dirtyFlags & 0x1408L) != 0) {
                ObservableField<Integer> ModelAllBtnColorResModel = null;
                if (model != null) {
                    // read model.allBtnColorRes
                    ModelAllBtnColorResModel = model.allBtnColorRes;
                }
                updateRegistration(3, ModelAllBtnColorResModel);
                // read model.allBtnColorRes.get()
                ModelAllBtnColorResModelGet = ViewDataBinding.safeUnbox(ModelAllBtnColorResModel != null ? ModelAllBtnColorResModel.get() : null);
            }
            // The four commands are plain fields with no registration, so they are re-read only
            // when the model is set or everything is invalidated.
            if ((dirtyFlags & 0x1400L) != 0) {
                if (model != null) {
                    // read model.selectAllClick
                    modelSelectAllClick = model.selectAllClick;
                    // read model.mRefreshCommand
                    modelMRefreshCommand = model.mRefreshCommand;
                    // read model.mLoadMoreCommand
                    modelMLoadMoreCommand = model.mLoadMoreCommand;
                    // read model.deleteClick
                    modelDeleteClick = model.deleteClick;
                }
            }
            if ((dirtyFlags & 0x1410L) != 0) {
                ObservableField<Boolean> ModelShowEmptyModel = null;
                if (model != null) {
                    // read model.showEmpty
                    ModelShowEmptyModel = model.showEmpty;
                }
                updateRegistration(4, ModelShowEmptyModel);
                // read model.showEmpty.get()
                ModelShowEmptyModelGet = ModelShowEmptyModel != null ? ModelShowEmptyModel.get() : null;
            }
            if ((dirtyFlags & 0x1420L) != 0) {
                ObservableField<Integer> ModelAllCheckResModel = null;
                if (model != null) {
                    // read model.allCheckRes
                    ModelAllCheckResModel = model.allCheckRes;
                }
                updateRegistration(5, ModelAllCheckResModel);
                // read model.allCheckRes.get()
                ModelAllCheckResModelGet = ViewDataBinding.safeUnbox(ModelAllCheckResModel != null ? ModelAllCheckResModel.get() : null);
            }
            // The mask also holds the adapter bit (0x800), so a new adapter re-reads itemBinding
            // and childList for the combined setAdapter call.
            if ((dirtyFlags & 0x1c40L) != 0) {
                if (model != null) {
                    // read model.itemBinding
                    modelItemBinding = model.itemBinding;
                    // read model.childList
                    modelChildList = model.childList;
                }
                // Only the list is observed; itemBinding is read fresh but never watched.
                updateRegistration(6, modelChildList);
            }
            if ((dirtyFlags & 0x1480L) != 0) {
                ObservableField<Boolean> ModelDeleteStateModel = null;
                if (model != null) {
                    // read model.deleteState
                    ModelDeleteStateModel = model.deleteState;
                }
                updateRegistration(7, ModelDeleteStateModel);
                // read model.deleteState.get()
                ModelDeleteStateModelGet = ModelDeleteStateModel != null ? ModelDeleteStateModel.get() : null;
            }
            if ((dirtyFlags & 0x1600L) != 0) {
                ObservableField<Integer> ModelAllBtnBgResModel = null;
                if (model != null) {
                    // read model.allBtnBgRes
                    ModelAllBtnBgResModel = model.allBtnBgRes;
                }
                updateRegistration(9, ModelAllBtnBgResModel);
                // read model.allBtnBgRes.get()
                ModelAllBtnBgResModelGet = ViewDataBinding.safeUnbox(ModelAllBtnBgResModel != null ? ModelAllBtnBgResModel.get() : null);
            }
        }
        // From here on, each view is updated only when its mask matches the flags taken at the
        // start of the pass.
        if ((dirtyFlags & 0x1420L) != 0) {
            ViewAdapter.setImageResId(this.batchDelAllIcon, ModelAllCheckResModelGet);
        }
        // Example: a deleteState change sets 0x80; 0x80 & 0x1480 is non-zero, so this visibility
        // update runs, while 0x80 & 0x1401 is zero and that branch is skipped.
        if ((dirtyFlags & 0x1480L) != 0) {
            // The Boolean is passed as read and may be null when the model or its field is null.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.batchDelAllLayout, ModelDeleteStateModelGet);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, modelSelectAllClick, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, modelDeleteClick, false);
            // Both commands go in one call, so the refresh layout gets its refresh and load-more
            // handlers together.
            TwinklingRefreshLayoutAdapter.onRefreshAndLoadMoreCommand(this.mboundView5, modelMRefreshCommand, modelMLoadMoreCommand);
        }
        if ((dirtyFlags & 0x1402L) != 0) {
            // The text may be null when the model or deleteAllText is absent.
            TextViewBindingAdapter.setText(this.mboundView4, ModelDeleteAllTextModelGet);
        }
        if ((dirtyFlags & 0x1600L) != 0) {
            com.base.model.binding.viewadapter.view.ViewAdapter.setBackground(this.mboundView4, ModelAllBtnBgResModelGet);
        }
        if ((dirtyFlags & 0x1408L) != 0) {
            com.base.model.binding.viewadapter.textview.ViewAdapter.textColor(this.mboundView4, ModelAllBtnColorResModelGet);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            // The unboxed moreRefreshComplete value (false when absent) drives the refresh layout
            // through onRefreshCommand.
            com.base.model.binding.viewadapter.twinklingrefresh.ViewAdapter.onRefreshCommand(this.mboundView5, ModelMoreRefreshCompleteModelGet);
        }
        if ((dirtyFlags & 0x1504L) != 0) {
            // The argument order is the load-more flag first, then the refresh flag.
            TwinklingRefreshLayoutAdapter.setRefreshEnable(this.mboundView5, androidxDatabindingViewDataBindingSafeUnboxModelLoadMoreEnabledGet, androidxDatabindingViewDataBindingSafeUnboxModelRefreshEnabledGet);
        }
        // Runs only when everything is invalidated, so the layout manager and divider are set once
        // per full pass and not on every model change.
        if ((dirtyFlags & 0x1000L) != 0) {
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView6, LayoutManagers.linear());
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView6, LineManagers.vertical(), 20, 0);
        }
        if ((dirtyFlags & 0x1c40L) != 0) {
            // The adapter may be null; the three trailing arguments are passed as null.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView6, modelItemBinding, modelChildList, adapter, null, null, null);
        }
        if ((dirtyFlags & 0x1410L) != 0) {
            // Shows or hides the empty-state view from model.showEmpty, which may be null.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView7, ModelShowEmptyModelGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.moreRefreshComplete
        flag 1 (0x2L): model.deleteAllText
        flag 2 (0x4L): model.loadMoreEnabled
        flag 3 (0x8L): model.allBtnColorRes
        flag 4 (0x10L): model.showEmpty
        flag 5 (0x20L): model.allCheckRes
        flag 6 (0x40L): model.childList
        flag 7 (0x80L): model.deleteState
        flag 8 (0x100L): model.refreshEnabled
        flag 9 (0x200L): model.allBtnBgRes
        flag 10 (0x400L): model
        flag 11 (0x800L): adapter
        flag 12 (0x1000L): invalidate all
    flag mapping end*/
}
