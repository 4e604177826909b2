/*
 * Binds the preview item's title and click command to the layout's single text view. setVm and
 * title changes set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears the bits under the lock, re-reads the title, re-registers its listener and applies the
 * text and the click handler. Bit 0x1 means the title changed, 0x2 a new model and 0x4 a full
 * refresh.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewadapter.view.ViewAdapter;
import com.ixvodor.wewinprinterprofessional.activities.excel.preview.ExcelPreviewItemModel;

public class ItemExcelPreviewLayoutBindingImpl extends ItemExcelPreviewLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id. mapBindings fills both slots, the root frame and the text view,
        // from binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemExcelPreviewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemExcelPreviewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One listener slot is reserved, used for the title field.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks that executeBindings tests, so the next pass sets both the
                // text and the click handler.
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
            // Only id 17 is accepted, the id that setVm reports. Other ids return false.
            if (17 == variableId) {
                setVm((com.ixvodor.wewinprinterprofessional.activities.excel.preview.ExcelPreviewItemModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ixvodor.wewinprinterprofessional.activities.excel.preview.ExcelPreviewItemModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 is in both masks as well, so a new model refreshes both the title and the click
            // command.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitle(androidx.databinding.ObservableField<java.lang.String> VmTitle, int fieldId) {
        // Only the whole-value change id 0 counts. It sets 0x1, which is in mask 0x7 but not in
        // 0x6, so a title change updates the text without touching the click handler.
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
        // The bits are taken and cleared under the lock, so a change made during this pass starts
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<java.lang.String> vmTitle = null;
        java.lang.String vmTitleGet = null;
        BindingCommand vmOnClick = null;
        ExcelPreviewItemModel vm = mVm;

        if ((dirtyFlags & 0x7L) != 0) {
                if (vm != null) {
                    // read vm.title
                    vmTitle = vm.title;
                }
                // Moves the title listener to the current model's field. With a null model or a
                // null title, the text becomes null.
                updateRegistration(0, vmTitle);

                if (vmTitle != null) {
                    // read vm.title.get()
                    vmTitleGet = vmTitle.get();
                }
                // onClick is a plain field, so it is re-read only for a new model or a full
                // refresh.
                if ((dirtyFlags & 0x6L) != 0) {
                        if (vm != null) {
                            // read vm.onClick
                            vmOnClick = vm.onClick;
                        }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, vmTitleGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The text and the click handler both go to the same view, mboundView1.
            ViewAdapter.onClickCommand(this.mboundView1, vmOnClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
