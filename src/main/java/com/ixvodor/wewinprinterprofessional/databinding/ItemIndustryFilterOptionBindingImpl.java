/*
 * Keeps a single TextView in step with an IndustryTemplateFilterItemModel. The view shows the
 * model's display name, text color and background resource, and clicks go to its command. setModel
 * and the change callbacks for the three observable fields only set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits under the object lock, re-reads
 * just the properties whose bits are set, re-registers listeners on the observable fields and
 * writes the results to the view. The model bit 0x8 and the full-refresh bit 0x10 appear in every
 * mask, so replacing the model or calling invalidateAll re-applies all four targets.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewadapter.textview.ViewAdapter;
import com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustryTemplateFilterItemModel;

public class ItemIndustryFilterOptionBindingImpl extends ItemIndustryFilterOptionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.TextView mboundView0;

    public ItemIndustryFilterOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is mapped because the layout binds only its root view, with no included layouts
        // and no views found by id, hence the two null tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemIndustryFilterOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three is the number of observable slots this binding tracks, matching localFieldId 0 to
        // 2 in onFieldChange and in the updateRegistration calls.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes every property, even
        // before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because 0x10 alone already lies inside every mask
                // checked in executeBindings, which forces a full rebind.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones start value of
            // mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is accepted and routed to setModel; any other id leaves the binding
        // untouched and reports false.
        if (12 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustryTemplateFilterItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustryTemplateFilterItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x8 is part of every mask in executeBindings, so a new model, or null, refreshes
            // all four view properties and all three registrations.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of property 12, then requests the rebind that will consume the new
        // bit.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 for
        // displayName, 1 for textColorField, 2 for bgResField.
        switch (localFieldId) {
            case 0 :
                return onChangeModelDisplayName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelTextColorField((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeModelBgResField((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelDisplayName(androidx.databinding.ObservableField<java.lang.String> ModelDisplayName, int fieldId) {
        // An ObservableField reports a new value with field id 0. Only then is the matching dirty
        // bit set and true returned so a rebind is scheduled; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTextColorField(androidx.databinding.ObservableField<java.lang.Integer> ModelTextColorField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBgResField(androidx.databinding.ObservableField<java.lang.Integer> ModelBgResField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a field change that arrives while this pass
            // runs sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> modelDisplayName = null;
        BindingCommand modelOnClickCommand = null;
        ObservableField<Integer> modelTextColorField = null;
        ObservableField<Integer> modelBgResField = null;
        IndustryTemplateFilterItemModel model = mModel;
        Integer modelTextColorFieldGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelTextColorFieldJavaLangInteger = 0;
        Integer modelBgResFieldGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelBgResFieldJavaLangInteger = 0;
        String modelDisplayNameGet = null;

        // 0x1f covers all five flag bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (model != null) {
                    // read model.displayName
                    modelDisplayName = model.displayName;
                }
                // Registration runs even when the field is null, which drops the listener left on
                // a previous model's field after the model is replaced or cleared.
                updateRegistration(0, modelDisplayName);

                if (modelDisplayName != null) {
                    // read model.displayName.get()
                    modelDisplayNameGet = modelDisplayName.get();
                }
            }
            // Mask 0x1a is the textColorField bit plus the model and full-refresh bits. For
            // example, dirtyFlags 0x2 passes here but fails 0x19 and 0x1c, so only the color is
            // re-read. A null color is unboxed to 0 by safeUnbox.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (model != null) {
                    // read model.textColorField
                    modelTextColorField = model.textColorField;
                }
                updateRegistration(1, modelTextColorField);

                if (modelTextColorField != null) {
                    // read model.textColorField.get()
                    modelTextColorFieldGet = modelTextColorField.get();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(model.textColorField.get())
                androidxDatabindingViewDataBindingSafeUnboxModelTextColorFieldJavaLangInteger = ViewDataBinding.safeUnbox(modelTextColorFieldGet);
            }
            // Same pattern for bgResField with bit 0x4; a missing model or null value yields
            // resource id 0.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (model != null) {
                    // read model.bgResField
                    modelBgResField = model.bgResField;
                }
                updateRegistration(2, modelBgResField);

                if (modelBgResField != null) {
                    // read model.bgResField.get()
                    modelBgResFieldGet = modelBgResField.get();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(model.bgResField.get())
                androidxDatabindingViewDataBindingSafeUnboxModelBgResFieldJavaLangInteger = ViewDataBinding.safeUnbox(modelBgResFieldGet);
            }
            // onClickCommand is read as a plain field with no registration slot, so it is
            // refreshed only when the model is set or everything is invalidated.
            if ((dirtyFlags & 0x18L) != 0) {
                if (model != null) {
                    // read model.onClickCommand
                    modelOnClickCommand = model.onClickCommand;
                }
            }
        }
        // With no model, null is passed as the text.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, modelDisplayNameGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewAdapter.setTextColor(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxModelTextColorFieldJavaLangInteger);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            com.base.model.binding.viewadapter.viewgroup.ViewAdapter.bindBackgroundRes(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxModelBgResFieldJavaLangInteger);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, modelOnClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.displayName
        flag 1 (0x2L): model.textColorField
        flag 2 (0x4L): model.bgResField
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
