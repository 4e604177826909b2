/*
 * Binds a MainExcelPreviewItemModel to one Excel preview item. Its onClick command goes on the
 * root frame, isSelected drives the visibility of mboundView1, background sets a background
 * resource on mboundView2, and name and color set the text and text color of mboundView3. Each of
 * the four observable fields and the model reference owns a dirty bit, and 0x20 is the
 * full-refresh bit. Changes set bits under a lock, and executeBindings clears them and updates
 * only views whose masks match.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.main.excelPreview.viewmodel.MainExcelPreviewItemModel;

public class LayoutItemMainExcelPreviewBindingImpl extends LayoutItemMainExcelPreviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // image_preview has no expression, so it is found by id, placed in slot 4 and handed to
        // the superclass as the public imagePreview field.
        sViewsWithIds.put(R.id.image_preview, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public LayoutItemMainExcelPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns five slots, 0 to 4. Slots 0 to 3 hold the expression views captured
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutItemMainExcelPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local observable ids: 0 background, 1 isSelected, 2 color and 3 name.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each captured view has its tag cleared, removing the marker the layout used to locate it
        // for binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with the single 0x20 bit and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 appears in every mask tested in executeBindings, so this bit alone forces
                // every view to update.
                mDirtyFlags = 0x20L;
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
        // Only variable id 16 is accepted, and the value is cast to the item model type. Any other
        // id returns false and changes nothing.
        if (16 == variableId) {
            setViewModel((MainExcelPreviewItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is in every field mask as well, so a new item model causes onClick and all four
     * fields to be re-read and re-registered on the next pass.
     */
    public void setViewModel(@Nullable MainExcelPreviewItemModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * localFieldId matches the id given to updateRegistration for that observable, and selects
     * which dirty bit is set.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBackground((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelIsSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBackground(androidx.databinding.ObservableField<java.lang.Integer> ViewModelBackground, int fieldId) {
        // Only property id 0, reported by an ObservableField when its value is set, marks the
        // field dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelColor(androidx.databinding.ObservableField<java.lang.Integer> ViewModelColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock keeps changes that arrive during this pass for the
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelColor2 = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelColor = null;
        int viewModelBackgroundInt2BindingAdapterInt0ViewModelBackgroundGetViewModelBackground = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsSelected = null;
        java.lang.Boolean viewModelIsSelectedGet = null;
        com.ixvodor.wewinprinterprofessional.activities.main.excelPreview.viewmodel.MainExcelPreviewItemModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelBackground = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelName = null;
        java.lang.Integer viewModelColorGet = null;
        java.lang.Integer viewModelBackgroundGet = null;
        com.base.model.binding.command.BindingCommand viewModelOnClick = null;
        java.lang.String viewModelNameGet = null;

        // 0x3f covers all six bits, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // onClick is a plain field, so it is re-read only on a model change (0x10) or a full
            // refresh (0x20).
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onClick
                    viewModelOnClick = viewModel.onClick;
                }
            }


                // Example: a color change sets 0x4, and 0x4 & 0x34 is nonzero, so color is re-read
                // from the model's color_2 field. A null from get() is unboxed by safeUnbox to 0
                // before setTextColor receives it.
                if((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            viewModelColor = viewModel.color_2;
                        }
                        updateRegistration(2, viewModelColor);


                        if (viewModelColor != null) {
                            // read viewModel.color.get()
                            viewModelColorGet = viewModelColor.get();
                        }
                    // read safeUnbox(viewModel.color.get())
                    viewModelColor2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelColorGet);
                }
                // isSelected is passed on as a Boolean, so it reaches isVisible as null when the
                // model or field is null.
                if((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            viewModelIsSelected = viewModel.isSelected;
                        }
                        updateRegistration(1, viewModelIsSelected);


                        if (viewModelIsSelected != null) {
                            // read viewModel.isSelected.get()
                            viewModelIsSelectedGet = viewModelIsSelected.get();
                        }
                }
                // background is unboxed the same way, so a missing value reaches bindBackgroundRes
                // as 0.
                if((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            viewModelBackground = viewModel.background;
                        }
                        // Registering with null drops the listener on the previous background
                        // observable; a new field object moves the listener to it.
                        updateRegistration(0, viewModelBackground);


                        if (viewModelBackground != null) {
                            // read viewModel.background.get()
                            viewModelBackgroundGet = viewModelBackground.get();
                        }
                    // read safeUnbox(viewModel.background.get())
                    viewModelBackgroundInt2BindingAdapterInt0ViewModelBackgroundGetViewModelBackground = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBackgroundGet);
                }
                if((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            viewModelName = viewModel.name;
                        }
                        updateRegistration(3, viewModelName);


                        if (viewModelName != null) {
                            // read viewModel.name.get()
                            viewModelNameGet = viewModelName.get();
                        }
                }
        }
        // Only the root frame gets a click command, and with a null model the command passed is
        // null.
        if ((dirtyFlags & 0x30L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnClick, false);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView1, viewModelIsSelectedGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.base.model.binding.viewadapter.viewgroup.ViewAdapter.bindBackgroundRes(this.mboundView2, viewModelBackgroundInt2BindingAdapterInt0ViewModelBackgroundGetViewModelBackground);
        }
        // mboundView3 gets two independent updates: its text follows bit 0x8 here and its color
        // bit 0x4 below, so a name change leaves the color as it was.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelNameGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.base.model.binding.viewadapter.textview.ViewAdapter.setTextColor(this.mboundView3, viewModelColor2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.background
        flag 1 (0x2L): viewModel.isSelected
        flag 2 (0x4L): viewModel.color
        flag 3 (0x8L): viewModel.name
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
