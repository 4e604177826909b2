/*
 * Binds the fragment_setting_label_detail views to SettingLabelDetailViewModel. It watches eleven
 * ObservableFields and pushes their values into texts, images, backgrounds, isVisible calls and
 * click commands. All pending work is one 13-bit dirty mask: bits 0 to 10 mark single fields, bit
 * 0x800 marks a new model and bit 0x1000 marks a full refresh. setViewModel and the onChange
 * handlers set bits and request a rebind. executeBindings then takes and clears the mask, re-reads
 * and re-registers only the flagged fields, and updates only the views tied to them. The
 * constructor ends with invalidateAll, so the first pass refreshes everything.
 */
package com.base.model.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.base.model.BR;
import com.base.model.R;

public class FragmentSettingLabelDetailBindingImpl extends FragmentSettingLabelDetailBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression get fixed slots 17 to 19 in the bindings
        // array. Slots 0 to 16 come from views tagged in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.labelDetailTipsMark, 17);
        sViewsWithIds.put(R.id.labelDetailTipsText, 18);
        sViewsWithIds.put(R.id.labelDetailLengthTitle, 19);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Each mboundViewN is the view in slot N of the bindings array. None of them is public; they
     * exist only to receive values in executeBindings.
     */
    @NonNull
    private final View mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final ImageView mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final RelativeLayout mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final View mboundView7;
    @NonNull
    private final RelativeLayout mboundView8;
    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces the mask with
     * 0x1000 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentSettingLabelDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 20-slot array, one slot per referenced view,
        // indexed 0 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentSettingLabelDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 matches the observable slots 0 to 10 used by onFieldChange and updateRegistration.
        // Slots 17, 18 and 19 become the tips views and the length title, which receive no values
        // in executeBindings.
        super(bindingComponent, root, 11
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (com.base.model.tools.label.CustomDimensionView) bindings[1]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the tags on the views that came from tagged slots. The id-only views in slots 17
        // to 19 are left untouched.
        this.ddfLabelLenIncreaseButton.setTag(null);
        this.ddfLabelLenReduceButton.setTag(null);
        this.ddfSetButton.setTag(null);
        this.labelDetailPreview.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        // Tags the root with this binding, so a later bind on the same view can find this
        // instance.
        setRootTag(root);
        // Must come after every field is assigned, because the rebind it schedules reads them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask instead of OR-ing into it. Every test mask in
                // executeBindings contains 0x1000, so this single bit refreshes every view and
                // re-reads every field.
                mDirtyFlags = 0x1000L;
        }
        // Only schedules executeBindings; it does not run it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, including the model bit and the full-refresh bit.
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
        // Only BR.viewModel is accepted. Any other id returns false and changes nothing, so a
        // caller can tell the variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.base.model.tools.label.SettingLabelDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.base.model.tools.label.SettingLabelDetailViewModel ViewModel) {
        // The reference is written outside the lock; only the mask update is synchronized.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x800 is part of every test mask. A new model therefore re-reads and re-registers
            // all eleven fields and rebinds the five click commands, even when the same model is
            // set again.
            mDirtyFlags |= 0x800L;
        }
        // Tells observers of this binding object that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each slot N sets dirty bit 1
        // << N. Returning true makes the base class request a rebind; the casts rely on each slot
        // always being registered with the field type named here.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLabelField((androidx.databinding.ObservableField<com.base.model.room.entity.JingLabelInfo>) object, fieldId);
            case 1 :
                return onChangeViewModelLabelNameField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelFixSelectResField((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelShowLabelEditState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelFixLengthEnableState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelLabelSizeField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelLabelTypeField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelLabelDirectionResField((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelFixTextField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelShowFixState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelLabelDirectionField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Unknown slot: no bit is set and no rebind is requested.
        return false;
    }
    /**
     * Slot 0, bit 0x1. The value feeds labelPreview on labelDetailPreview. Only BR._all, which
     * ObservableField.set reports, marks it dirty; any other property id is ignored, as in every
     * handler below.
     */
    private boolean onChangeViewModelLabelField(androidx.databinding.ObservableField<com.base.model.room.entity.JingLabelInfo> ViewModelLabelField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: the text of mboundView2.
     */
    private boolean onChangeViewModelLabelNameField(androidx.databinding.ObservableField<java.lang.String> ViewModelLabelNameField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4: the background resource of mboundView6.
     */
    private boolean onChangeViewModelFixSelectResField(androidx.databinding.ObservableField<java.lang.Integer> ViewModelFixSelectResField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: the negated value goes to isVisible on mboundView16.
     */
    private boolean onChangeViewModelShowLabelEditState(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowLabelEditState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: the negated value goes to mboundView5 and the raw Boolean goes to
     * mboundView8.
     */
    private boolean onChangeViewModelFixLengthEnableState(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelFixLengthEnableState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20: the text of mboundView3.
     */
    private boolean onChangeViewModelLabelSizeField(androidx.databinding.ObservableField<java.lang.String> ViewModelLabelSizeField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40: the text of mboundView13.
     */
    private boolean onChangeViewModelLabelTypeField(androidx.databinding.ObservableField<java.lang.String> ViewModelLabelTypeField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80: the image resource of mboundView14.
     */
    private boolean onChangeViewModelLabelDirectionResField(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLabelDirectionResField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100: the text of ddfSetButton.
     */
    private boolean onChangeViewModelFixTextField(androidx.databinding.ObservableField<java.lang.String> ViewModelFixTextField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200: one Boolean goes to isVisible on mboundView12, mboundView4 and
     * mboundView7.
     */
    private boolean onChangeViewModelShowFixState(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowFixState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400: the text of mboundView15.
     */
    private boolean onChangeViewModelLabelDirectionField(androidx.databinding.ObservableField<java.lang.String> ViewModelLabelDirectionField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the mask and clears it in one locked step. A change flagged while this pass runs
        // sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelFixSelectResGetValue = null;
        java.lang.String viewModelLabelDirectionFieldGet = null;
        java.lang.String viewModelFixTextFieldGet = null;
        androidx.databinding.ObservableField<com.base.model.room.entity.JingLabelInfo> viewModelLabelField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLabelNameField = null;
        com.base.model.binding.command.BindingCommand labelDetailWheelCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLabelTypeField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLabelSizeField = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLabelDirectionResField = null;
        boolean viewModelFixLengthEnableStateGetBoolean = false;
        // The model is read once into a local. When it is null, every field stays null and every
        // value stays at its initial null, false or 0, and views and commands receive those
        // values.
        com.base.model.tools.label.SettingLabelDetailViewModel viewModel = mViewModel;
        java.lang.Integer viewModelLabelDirectionResFieldGetValue = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelFixSelectResField = null;
        com.base.model.binding.command.BindingCommand labelUseCommand = null;
        com.base.model.room.entity.JingLabelInfo viewModelLabelFieldGet = null;
        java.lang.String viewModelLabelSizeFieldGet = null;
        java.lang.String viewModelLabelTypeFieldGet = null;
        com.base.model.binding.command.BindingCommand labelFixDecreaseCommand = null;
        com.base.model.binding.command.BindingCommand labelFixIncreaseCommand = null;
        java.lang.Boolean viewModelFixLengthEnableStateGetJavaLangBoolean = null;
        boolean viewModelShowLabelEditStateGetBoolean = false;
        java.lang.Boolean viewModelShowFixStateGetJavaLangBoolean = null;
        java.lang.Boolean viewModelShowLabelEditStateGet = null;
        java.lang.String viewModelLabelNameFieldGet = null;
        com.base.model.binding.command.BindingCommand labelFixCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowLabelEditState = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelFixLengthEnableState = null;
        int viewModelFixSelectResFieldGetViewModelFixSelectResFieldSafeUnboxInt0 = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelFixTextField = null;
        int viewModelLabelDirectionResFieldGetValueSafeUnboxInt0 = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowFixState = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLabelDirectionField = null;

        // 0x1fff covers bits 0 to 12; with a clear mask nothing is read and nothing is pushed.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Each read block tests its own field bit plus 0x800 and 0x1000. For example, 0x1801
            // is 0x1 | 0x800 | 0x1000, so labelField is re-read when it changes, when the model
            // changes or on a full refresh.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.labelField
                        viewModelLabelField = viewModel.labelField;
                    }
                    // Registers slot 0 on the current field object and drops the listener on any
                    // previous one. A null model registers null, which stops observing that slot.
                    updateRegistration(0, viewModelLabelField);


                    if (viewModelLabelField != null) {
                        // read viewModel.labelField.get()
                        viewModelLabelFieldGet = viewModelLabelField.get();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.labelNameField
                        viewModelLabelNameField = viewModel.labelNameField;
                    }
                    updateRegistration(1, viewModelLabelNameField);


                    if (viewModelLabelNameField != null) {
                        // read viewModel.labelNameField.get()
                        viewModelLabelNameFieldGet = viewModelLabelNameField.get();
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fixSelectResField
                        viewModelFixSelectResField = viewModel.fixSelectResField;
                    }
                    updateRegistration(2, viewModelFixSelectResField);


                    // A null field or null value reaches safeUnbox as null and becomes 0, so an
                    // unset resource id binds as 0.
                    if (viewModelFixSelectResField != null) {
                        // read viewModel.fixSelectResField.get()
                        viewModelFixSelectResGetValue = viewModelFixSelectResField.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.fixSelectResField.get())
                    viewModelFixSelectResFieldGetViewModelFixSelectResFieldSafeUnboxInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFixSelectResGetValue);
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showLabelEditState
                        viewModelShowLabelEditState = viewModel.showLabelEditState;
                    }
                    updateRegistration(3, viewModelShowLabelEditState);


                    // The value is negated after unboxing: null or FALSE gives true to
                    // mboundView16, and TRUE gives false.
                    if (viewModelShowLabelEditState != null) {
                        // read viewModel.showLabelEditState.get()
                        viewModelShowLabelEditStateGet = viewModelShowLabelEditState.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showLabelEditState.get())
                    viewModelShowLabelEditStateGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowLabelEditStateGet);


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showLabelEditState.get())
                    viewModelShowLabelEditStateGetBoolean = !viewModelShowLabelEditStateGetBoolean;
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fixLengthEnableState
                        viewModelFixLengthEnableState = viewModel.fixLengthEnableState;
                    }
                    updateRegistration(4, viewModelFixLengthEnableState);


                    // The raw Boolean is kept for mboundView8, while mboundView5 gets the negated
                    // unboxed value. For example, TRUE gives false to mboundView5 and TRUE to
                    // mboundView8; null gives true to mboundView5 and null to mboundView8.
                    if (viewModelFixLengthEnableState != null) {
                        // read viewModel.fixLengthEnableState.get()
                        viewModelFixLengthEnableStateGetJavaLangBoolean = viewModelFixLengthEnableState.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.fixLengthEnableState.get())
                    viewModelFixLengthEnableStateGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFixLengthEnableStateGetJavaLangBoolean);


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.fixLengthEnableState.get())
                    viewModelFixLengthEnableStateGetBoolean = !viewModelFixLengthEnableStateGetBoolean;
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.labelSizeField
                        viewModelLabelSizeField = viewModel.labelSizeField;
                    }
                    updateRegistration(5, viewModelLabelSizeField);


                    if (viewModelLabelSizeField != null) {
                        // read viewModel.labelSizeField.get()
                        viewModelLabelSizeFieldGet = viewModelLabelSizeField.get();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.labelTypeField
                        viewModelLabelTypeField = viewModel.labelTypeField;
                    }
                    updateRegistration(6, viewModelLabelTypeField);


                    if (viewModelLabelTypeField != null) {
                        // read viewModel.labelTypeField.get()
                        viewModelLabelTypeFieldGet = viewModelLabelTypeField.get();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.labelDirectionResField
                        viewModelLabelDirectionResField = viewModel.labelDirectionResField;
                    }
                    updateRegistration(7, viewModelLabelDirectionResField);


                    // Unboxed to an int resource id, which is 0 when the field or its value is
                    // null.
                    if (viewModelLabelDirectionResField != null) {
                        // read viewModel.labelDirectionResField.get()
                        viewModelLabelDirectionResFieldGetValue = viewModelLabelDirectionResField.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.labelDirectionResField.get())
                    viewModelLabelDirectionResFieldGetValueSafeUnboxInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLabelDirectionResFieldGetValue);
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fixTextField
                        viewModelFixTextField = viewModel.fixTextField;
                    }
                    updateRegistration(8, viewModelFixTextField);


                    if (viewModelFixTextField != null) {
                        // read viewModel.fixTextField.get()
                        viewModelFixTextFieldGet = viewModelFixTextField.get();
                    }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showFixState
                        viewModelShowFixState = viewModel.showFixState;
                    }
                    updateRegistration(9, viewModelShowFixState);


                    // Kept boxed and possibly null; the same Boolean goes to three views.
                    if (viewModelShowFixState != null) {
                        // read viewModel.showFixState.get()
                        viewModelShowFixStateGetJavaLangBoolean = viewModelShowFixState.get();
                    }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.labelDirectionField
                        viewModelLabelDirectionField = viewModel.labelDirectionField;
                    }
                    updateRegistration(10, viewModelLabelDirectionField);


                    if (viewModelLabelDirectionField != null) {
                        // read viewModel.labelDirectionField.get()
                        viewModelLabelDirectionFieldGet = viewModelLabelDirectionField.get();
                    }
            }
            // The commands are plain fields, not observables. They are never registered and are
            // read only when the model bit or the full-refresh bit is set.
            if ((dirtyFlags & 0x1800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fixReducesCommand
                        labelFixDecreaseCommand = viewModel.fixReducesCommand;
                        // read viewModel.fixIncreaseCommand
                        labelFixIncreaseCommand = viewModel.fixIncreaseCommand;
                        // read viewModel.wheelCommand
                        labelDetailWheelCommand = viewModel.wheelCommand;
                        // read viewModel.fixModelCommand
                        labelFixCommand = viewModel.fixModelCommand;
                        // read viewModel.useCommand
                        labelUseCommand = viewModel.useCommand;
                    }
            }
        }
        // Each update below tests the same mask as the block that read its value, so no view
        // receives a value that was not read in this pass. The ddf buttons use onViewClickCommand,
        // while mboundView16 and mboundView6 use onClickCommand with false.
        if ((dirtyFlags & 0x1800L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.onViewClickCommand(this.ddfLabelLenIncreaseButton, labelFixIncreaseCommand);
            com.base.model.binding.viewadapter.view.ViewAdapter.onViewClickCommand(this.ddfLabelLenReduceButton, labelFixDecreaseCommand);
            com.base.model.binding.viewadapter.view.ViewAdapter.onViewClickCommand(this.ddfSetButton, labelDetailWheelCommand);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView16, labelUseCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, labelFixCommand, false);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ddfSetButton, viewModelFixTextFieldGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // labelPreview is a static adapter nested in the view model class. It receives null
            // when there is no model, field or value.
            com.base.model.tools.label.SettingLabelDetailViewModel.BindingAdapter.labelPreview(this.labelDetailPreview, viewModelLabelFieldGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView12, viewModelShowFixStateGetJavaLangBoolean);
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView4, viewModelShowFixStateGetJavaLangBoolean);
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView7, viewModelShowFixStateGetJavaLangBoolean);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelLabelTypeFieldGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            // Receives 0 when labelDirectionResField or its value is null.
            com.base.model.binding.viewadapter.image.ViewAdapter.setImageResId(this.mboundView14, viewModelLabelDirectionResFieldGetValueSafeUnboxInt0);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelLabelDirectionFieldGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            // Receives the negated showLabelEditState computed in the 0x1808 read block.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView16, viewModelShowLabelEditStateGetBoolean);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelLabelNameFieldGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelLabelSizeFieldGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView5, viewModelFixLengthEnableStateGetBoolean);
            // The two views receive opposite forms of one field: mboundView5 gets a primitive
            // boolean and mboundView8 gets the possibly null Boolean.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView8, viewModelFixLengthEnableStateGetJavaLangBoolean);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            // mboundView6 carries the fixModelCommand click handler and also takes its background
            // from fixSelectResField.
            com.base.model.binding.viewadapter.viewgroup.ViewAdapter.bindBackgroundRes(this.mboundView6, viewModelFixSelectResFieldGetViewModelFixSelectResFieldSafeUnboxInt0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.labelField
        flag 1 (0x2L): viewModel.labelNameField
        flag 2 (0x4L): viewModel.fixSelectResField
        flag 3 (0x8L): viewModel.showLabelEditState
        flag 4 (0x10L): viewModel.fixLengthEnableState
        flag 5 (0x20L): viewModel.labelSizeField
        flag 6 (0x40L): viewModel.labelTypeField
        flag 7 (0x80L): viewModel.labelDirectionResField
        flag 8 (0x100L): viewModel.fixTextField
        flag 9 (0x200L): viewModel.showFixState
        flag 10 (0x400L): viewModel.labelDirectionField
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
