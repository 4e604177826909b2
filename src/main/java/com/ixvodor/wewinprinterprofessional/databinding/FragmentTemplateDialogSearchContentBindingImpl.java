/*
 * Keeps the tab layout's visibility in step with the model's showTabLayout observable, and batches
 * changes through a set of dirty bits. setModel and the field-change callback only set bits and
 * request a rebind. executeBindings later reads and clears the bits under the object lock,
 * re-reads model.showTabLayout, moves the listener registration onto that field and pushes its
 * value to the tab layout. Bits 0x1, 0x2 and 0x4 stand for a showTabLayout change, a new model and
 * a full invalidation, and the mask 0x7 covers all three.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class FragmentTemplateDialogSearchContentBindingImpl extends FragmentTemplateDialogSearchContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the container and view pager ids to slots 2 and 3 of the bindings array that
        // mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.templateDialogSearchTabContainer, 2);
        sViewsWithIds.put(R.id.templateDialogSearchViewPager, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentTemplateDialogSearchContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 the tab layout, and 2 and 3 the views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentTemplateDialogSearchContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots, matching the single updateRegistration slot 0
        // used for showTabLayout.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.base.model.view.NoScrollViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.templateDialogSearchTabLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets the tab layout visibility even before any
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x4 alone already passes the 0x7 mask and
                // forces every expression to be re-read.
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
        // Accepts only id 12, the same id setModel reports; any other id returns false so the
        // caller knows this layout has no such variable.
        if (12 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateSearchContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateSearchContentViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 records a new model; the next pass re-reads showTabLayout from it and moves
            // the listener to the new field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, the model's showTabLayout field.
                return onChangeModelShowTabLayout((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelShowTabLayout(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowTabLayout, int fieldId) {
        // Field id 0 is the whole-object change that ObservableField.set reports; other ids return
        // false, so no rebind is requested for them.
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
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change arriving during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean androidxDatabindingObservableFieldGetModelShowTabLayout = null;
        com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateSearchContentViewModel Model = mModel;
        androidx.databinding.ObservableField<java.lang.Boolean> ModelShowTabLayout = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (Model != null) {
                    // read Model.showTabLayout
                    ModelShowTabLayout = Model.showTabLayout;
                }
                // Registering null when the model or field is null drops any listener still held
                // on a previous model's field.
                updateRegistration(0, ModelShowTabLayout);


                if (ModelShowTabLayout != null) {
                    // read Model.showTabLayout.get()
                    androidxDatabindingObservableFieldGetModelShowTabLayout = ModelShowTabLayout.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Passes the boxed Boolean unchanged, so null reaches the adapter whenever the model,
            // the field or its value is null.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.templateDialogSearchTabLayout, androidxDatabindingObservableFieldGetModelShowTabLayout);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Model.showTabLayout
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
