/*
 * Implements the sticker layout binding by recording which inputs changed in a bit mask and, when
 * a rebind runs, applying only the updates those bits affect. Setters and the observable-list
 * callbacks set bits under the object's lock and request a rebind. executeBindings then takes and
 * clears the mask, reads the view model's item bindings and lists, re-registers the list
 * observers, and reattaches adapters to the RecyclerView and the ViewPager. The RecyclerView's
 * layout and line managers are set only on a full rebind, which the constructor triggers through
 * invalidateAll.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class SettingStickerLayoutBindingImpl extends SettingStickerLayoutBinding {

    /**
     * There are no included layouts, so null is passed to mapBindings for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the ids of views with no binding expressions to their slots in the bindings array;
        // slots 0 to 2 (the root, the RecyclerView and the ViewPager) are found through their tags
        // and so are absent here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sticker_layout, 3);
        sViewsWithIds.put(R.id.titleBar, 4);
        sViewsWithIds.put(R.id.confirm, 5);
        sViewsWithIds.put(R.id.image_recent, 6);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // Dirty bits: 0x1 observableListPage, 0x2 observableList, 0x4 pagerAdapter,
    // 0x8 adapter, 0x10 viewModel, 0x20 full rebind.
    private long mDirtyFlags = -1L;

    public SettingStickerLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the highest index used, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SettingStickerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 reserves observer slots 0 and 1 for the two observable lists watched
        // in executeBindings; the view casts take slots 5, 6, 1, 2, 3 and 4 in the order the
        // superclass constructor expects.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // The tags used to locate these views during mapping are cleared once the views are
        // resolved.
        this.layoutType.setTag(null);
        this.layoutViewPager.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starting with a full rebind makes the first executeBindings set the layout and line
        // managers and attach both adapters.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is replaced rather than ORed, and 0x20 alone is enough because every
                // mask tested in executeBindings includes 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The mask is read under the same lock that the setters and callbacks use to write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Variable ids: 9 pagerAdapter, 1 adapter, 12 viewModel.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids are checked in order; an unknown id returns false without touching any state, and a
        // value of the wrong type for a known id fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (9 == variableId) {
            setPagerAdapter((com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerViewPagerAdapter) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerHorizontalAdapter) variable);
        }
        else if (12 == variableId) {
            setViewModel((com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPagerAdapter(@Nullable com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerViewPagerAdapter PagerAdapter) {
        this.mPagerAdapter = PagerAdapter;
        synchronized(this) {
            // Bit 0x4 reaches only the ViewPager branch, because 0x4 & 0x35 is 0x4 while 0x4 &
            // 0x3a is 0.
            mDirtyFlags |= 0x4L;
        }
        // Listeners on the binding are notified with the same id that setVariable uses for this
        // variable, and only then is executeBindings scheduled.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerHorizontalAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x8 reaches only the RecyclerView branch, because 0x8 & 0x3a is 0x8 while 0x8 &
            // 0x35 is 0.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 lies in both 0x35 and 0x3a, so a new view model refreshes both lists, both
            // item bindings and both adapters.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration calls in executeBindings, 0 for the page
        // list and 1 for the horizontal list; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableListPage((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerPageItemModel>) object, fieldId);
            case 1 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerHorizontalItemModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableListPage(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerPageItemModel> ViewModelObservableListPage, int fieldId) {
        // Only field id 0 counts as a change; returning true asks the base class to rebind, and
        // bit 0x1 (in 0x35, not in 0x3a) then rebinds the ViewPager alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerHorizontalItemModel> ViewModelObservableList, int fieldId) {
        // Bit 0x2 lies only in 0x3a, so a change to this list rebinds the RecyclerView adapter
        // alone.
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
        // Because the mask is taken and cleared under the lock, a setter called while bindings run
        // sets fresh bits and requests another pass instead of having its change lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied to locals once, so every branch below works from the same
        // values.
        com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerViewPagerAdapter pagerAdapter = mPagerAdapter;
        com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerHorizontalAdapter adapter = mAdapter;
        com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerPageItemModel> viewModelItemBindingPage = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerHorizontalItemModel> viewModelItemBinding = null;
        androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerPageItemModel> viewModelObservableListPage = null;
        androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.tools.viewModel.SettingStickerHorizontalItemModel> viewModelObservableList = null;

        // 0x3f covers all six bits, so this gate passes whenever anything is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x35L) != 0) {

                // With a null view model, both the list and the item binding stay null, so
                // updateRegistration receives null and the previous list loses its observer.
                if (viewModel != null) {
                    // read viewModel.itemBindingPage
                    viewModelItemBindingPage = viewModel.itemBindingPage;
                    // read viewModel.observableListPage
                    viewModelObservableListPage = viewModel.observableListPage;
                }
                // Registers slot 0 on the current page list so later changes arrive in
                // onFieldChange with local id 0; this runs on every matching pass, so a replaced
                // list is watched in place of the old one.
                updateRegistration(0, viewModelObservableListPage);
            }
            if ((dirtyFlags & 0x3aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                        // read viewModel.observableList
                        viewModelObservableList = viewModel.observableList;
                    }
                // Same as the page list, but for slot 1, so changes to this list arrive with local
                // id 1.
                updateRegistration(1, viewModelObservableList);
            }
        }
        // This runs only on a full rebind, meaning once after construction and again after any
        // invalidateAll, so the layout and line managers are not reapplied when a single variable
        // changes.
        if ((dirtyFlags & 0x20L) != 0) {
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.layoutType, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.linear(0, false));
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.layoutType, com.base.model.binding.viewadapter.recyclerview.LineManagers.horizontal(), 0, 21);
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            // Example: after only setAdapter, the mask is 0x8, so this call runs and the ViewPager
            // call below does not; the item binding and list were reread above because the same
            // 0x3a mask matched there.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.layoutType, viewModelItemBinding, viewModelObservableList, adapter, null, null, null);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            // Runs for bits 0x1, 0x4 or 0x10, or on a full rebind, and each time it hands the
            // ViewPager the current page item binding, page list and pager adapter together.
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.layoutViewPager, viewModelItemBindingPage, viewModelObservableListPage, pagerAdapter, null);
        }
    }
}
