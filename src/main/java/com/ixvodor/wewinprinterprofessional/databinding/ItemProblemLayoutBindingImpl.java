/*
 * Keeps a row view in step with a ProblemItemModel: its name text, its showLast flag and its
 * onClick command. setItemModel, or a change in one of the two observed ObservableFields, sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under
 * the lock, reads only the parts of the model whose bits are set, moves the observers onto the
 * current fields and pushes the values to the views. The bit layout is given in the flag mapping
 * at the end of the class.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.BR;
import com.ixvodor.wewinprinterprofessional.R;

public class ItemProblemLayoutBindingImpl extends ItemProblemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view_enter is the only view found by id, and it lands in slot 3 of the bindings array,
        // which the constructor hands to the superclass as viewEnter.
        sViewsWithIds.put(R.id.view_enter, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.view.View mboundView2;

    public ItemProblemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and fills an array of 4 views, which the
        // private constructor then casts to their types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemProblemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: slot 0 for showLast and slot 1 for name, which match
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first binding pass fills all views even before a
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone is enough, because every mask tested in executeBindings contains
                // it: 0xc = 0x8|0x4, 0xd = 0x8|0x4|0x1 and 0xe = 0x8|0x4|0x2.
                mDirtyFlags = 0x8L;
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
        // Variable id 5 is the only one this binding accepts; any other id returns false so the
        // caller knows nothing was set.
        if (5 == variableId) {
            setItemModel((com.ixvodor.wewinprinterprofessional.activities.problem.model.ProblemItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.problem.model.ProblemItemModel ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // Bit 0x4 is in all three masks, so a new model, null included, rebinds the click
            // handler, the name and the visibility together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemModelShowLast((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeItemModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemModelShowLast(androidx.databinding.ObservableField<java.lang.Boolean> ItemModelShowLast, int fieldId) {
        // Only a BR._all notification marks showLast dirty; a change reported under any other
        // field id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemModelName(androidx.databinding.ObservableField<java.lang.String> ItemModelName, int fieldId) {
        if (fieldId == BR._all) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared in one locked step, so a change that arrives during
            // the pass sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        boolean itemModelShowLastGet = false;
        java.lang.String itemModelNameGet = null;
        com.base.model.binding.command.BindingCommand itemModelOnClick = null;
        androidx.databinding.ObservableField<java.lang.Boolean> itemModelShowLast = null;
        com.ixvodor.wewinprinterprofessional.activities.problem.model.ProblemItemModel itemModel = mItemModel;
        androidx.databinding.ObservableField<java.lang.String> itemModelName = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Example: a name change sets only 0x2; 0x2 & 0xc and 0x2 & 0xd are both 0, while 0x2
            // & 0xe is nonzero, so only the name is read and only the text view is updated.
            if ((dirtyFlags & 0xcL) != 0) {

                if (itemModel != null) {
                    // read itemModel.onClick
                    itemModelOnClick = itemModel.onClick;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                if (itemModel != null) {
                    // read itemModel.showLast
                    itemModelShowLast = itemModel.showLast;
                }
                // Registration runs even when the field is null, so slot 0 stops listening to a
                // previous model's showLast and follows the current one.
                updateRegistration(0, itemModelShowLast);

                // read !itemModel.showLast.get()
                itemModelShowLastGet = !androidx.databinding.ViewDataBinding.safeUnbox(itemModelShowLast != null ? itemModelShowLast.get() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (itemModel != null) {
                    // read itemModel.name
                    itemModelName = itemModel.name;
                }
                // Slot 1 is moved onto the current model's name field in the same way, so renaming
                // an old model no longer reaches this row.
                updateRegistration(1, itemModelName);

                if (itemModelName != null) {
                    // read itemModel.name.get()
                    itemModelNameGet = itemModelName.get();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, itemModelOnClick, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemModelNameGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, itemModelShowLastGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemModel.showLast
        flag 1 (0x2L): itemModel.name
        flag 2 (0x4L): itemModel
        flag 3 (0x8L): null
    flag mapping end*/
}
