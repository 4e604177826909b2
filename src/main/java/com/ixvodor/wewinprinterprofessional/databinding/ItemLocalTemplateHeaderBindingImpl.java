/*
 * Binds the template-list header, a RelativeLayout whose more icon takes its click command from a
 * HomeIndexItemModel. setModel sets a dirty bit and requests a rebind. executeBindings then takes
 * and clears the flags under the lock, reads model.onClickCommand, and passes it with the icon
 * (not the whole header) to ViewAdapter.onClickCommand. The constructor maps both views before
 * invalidateAll schedules the first pass.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewadapter.view.ViewAdapter;
import com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexItemModel;

public class ItemLocalTemplateHeaderBindingImpl extends ItemLocalTemplateHeaderBinding {

    private static final @Nullable ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final @Nullable SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks a changed model and bit 0x2 a full invalidation. Starting at -1 sets every
     * bit, so pending work is reported until invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final RelativeLayout mboundView0;

    public ItemLocalTemplateHeaderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: the root RelativeLayout at index 0 and the icon at index 1, which
        // goes to the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemLocalTemplateHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        // Mapping tags are cleared on both views, then the root is tagged with this binding so
        // bind on it finds this instance.
        this.localTemplateHeaderMoreIcon.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other variable id leaves the binding unchanged and returns false.
        if (12 == variableId) {
            setModel((HomeIndexItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable HomeIndexItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps a pending invalidation; for example, flags 0x2 become 0x3, and both bits
            // match the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setModel arriving mid-pass sets a fresh
            // bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeIndexItemModel model = mModel;
        BindingCommand modelOnClickCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.onClickCommand
                    modelOnClickCommand = model.onClickCommand;
                }
        }
        // On the first pass (flags 0x2) with no model, this still runs and passes a null command
        // for the icon.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewAdapter.onClickCommand(this.localTemplateHeaderMoreIcon, modelOnClickCommand, false);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
