/*
 * Keeps one row's click command and an empty-state view in step with a
 * SettingLabelRightChildItemModel for item_label_choose_right_connect. setModel and the observed
 * showEmpty field set bits in mDirtyFlags under a lock. requestRebind later runs executeBindings,
 * which takes and clears those bits and re-reads only the members the bits cover. It hands
 * clickCommand to ViewAdapter.onClickCommand for mboundView1 and showEmpty to
 * ViewAdapter.isVisible for mboundView2. Bit 0x1 is model.showEmpty, 0x2 is the model itself and
 * 0x4 is a full invalidation.
 */
package com.base.model.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.base.model.BR;
import com.base.model.R;

public class ItemLabelChooseRightConnectBindingImpl extends ItemLabelChooseRightConnectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have no binding expression are found by id; the number is their slot in the
        // bindings array, after slots 0 to 2, which hold the three tagged layouts.
        sViewsWithIds.put(R.id.item_label_choose_right_connect_state_text, 3);
        sViewsWithIds.put(R.id.iv_search_label_empty, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ItemLabelChooseRightConnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemLabelChooseRightConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: local field 0 is model.showEmpty, which matches
        // the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout used for mapping, so setTag on these views is free for the
        // app.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the invalidate bit 0x4 alone; that bit is in
        // both masks of executeBindings, so the first pass binds both the click command and the
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (BR.model == variableId) {
            setModel((com.base.model.tools.label.SettingLabelRightChildItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.base.model.tools.label.SettingLabelRightChildItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Example: with flags at 0 this gives 0x2, which passes both the 0x7 test and the 0x6
            // test in executeBindings, so both showEmpty and clickCommand are read again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelShowEmpty((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelShowEmpty(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowEmpty, int fieldId) {
        // ObservableField.set reports its change as BR._all, so this branch is the one that fires;
        // returning true makes the base class request a rebind.
        if (fieldId == BR._all) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the flags under the lock keeps any change that arrives during
            // this pass for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean modelShowEmptyGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowEmpty = null;
        com.base.model.tools.label.SettingLabelRightChildItemModel Model = mModel;
        com.base.model.binding.command.BindingCommand modelClickCommand = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (Model != null) {
                    // read model.showEmpty
                    modelShowEmpty = Model.showEmpty;
                }
                // Moves the listener from any earlier showEmpty field to the current one, or drops
                // it when the model is null, so a replaced model no longer triggers rebinds.
                updateRegistration(0, modelShowEmpty);


                if (modelShowEmpty != null) {
                    // read model.showEmpty.get()
                    modelShowEmptyGet = modelShowEmpty.get();
                }
        }
        // The 0x6 mask leaves out the showEmpty bit, so a change to showEmpty alone (0x1) keeps
        // the current click command.
        if ((dirtyFlags & 0x6L) != 0) {



                if (Model != null) {
                    // read model.clickCommand
                    modelClickCommand = Model.clickCommand;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // clickCommand has no observer, so replacing it on the same model takes effect only
            // after setModel or invalidateAll.
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, modelClickCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // modelShowEmptyGet stays null when the model or its showEmpty field is null, and it
            // is passed on as a Boolean without unboxing.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, modelShowEmptyGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
