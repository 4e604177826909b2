/*
 * Keeps the filter screen's views in step with a SettingLabelFilterViewModel through a 15-bit
 * dirty mask held in mDirtyFlags. Setting the model raises bit 0x2000 and invalidateAll raises
 * 0x4000. A change in one of thirteen observable fields raises that field's own bit through
 * onFieldChange, and each of these paths then asks for a rebind. executeBindings takes the mask
 * and clears it under the lock, re-reads only the model fields whose masks overlap it, and
 * re-registers listeners on them. It then writes text, colours, backgrounds, click commands and
 * grid data into the views found by mapBindings in the constructor.
 */
package com.base.model.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.base.model.BR;
import com.base.model.R;

/**
 * The only state added beyond the views is the dirty mask, and after construction every read and
 * write of the mask happens inside synchronized(this).
 */
public class FragmentSettingLabelFilterBindingImpl extends FragmentSettingLabelFilterBinding {

    /**
     * No other layouts are included, so mapBindings has no child bindings to create, and
     * hasPendingBindings only needs to check the mask.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression. These take slots 9, 10 and 11, while the bound views take slots 0 to 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.filterMachineTypeScroll, 9);
        sViewsWithIds.put(R.id.labelDetailTipsIcon, 10);
        sViewsWithIds.put(R.id.filterLabelOperateLayout, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Grid with no public field; it receives the selected position and the print-type list through
     * the model's binding adapters.
     */
    @NonNull
    private final com.base.model.tools.label.PrintTypeGridView mboundView5;

    /**
     * 12 is the size of the bindings array, slots 0 to 11, and it must cover the highest index
     * cast below.
     */
    public FragmentSettingLabelFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * 13 is the number of local observable ids, 0 to 12. That is the range onFieldChange switches
     * over and updateRegistration uses, and it is separate from the 12 view slots. Each slot index
     * must match the view's place in the layout mapping. A mix-up between two TextViews raises no
     * cast error and only shows up as wrong text on screen.
     */
    private FragmentSettingLabelFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 13
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.base.model.view.MaxHeightScrollView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[6]
            );
        // mapBindings found these views by their binding tags; setting each tag back to null
        // leaves getTag free for other code. Views found through sViewsWithIds (slots 9 to 11) are
        // not touched.
        this.filterLabelOperateConfirm.setTag(null);
        this.filterLabelOperateReset.setTag(null);
        this.filterLabelTypeDdf.setTag(null);
        this.filterLabelTypeGap.setTag(null);
        this.filterLabelTypeTitle.setTag(null);
        this.filterMachineTypeTitle.setTag(null);
        this.labelDetailTipsText.setTag(null);
        // The root FrameLayout and the grid are kept only privately, for use by executeBindings.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (com.base.model.tools.label.PrintTypeGridView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can return it later for
        // the same view.
        setRootTag(root);
        // Sets 0x4000 so the first pass fills every view, using null and zero values while no
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with the single bit 0x4000. Because every condition in
                // executeBindings includes that bit, this alone forces a full refresh without
                // marking each field.
                mDirtyFlags = 0x4000L;
        }
        // Called outside the lock; executeBindings takes the lock itself when the scheduled pass
        // runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no included bindings, a non-zero mask is the only sign of pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter keyed by BR id. Only BR.viewModel is handled; any other id returns false and
     * changes nothing. A value of the wrong type for BR.viewModel fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.base.model.tools.label.SettingLabelFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the lock is taken, so if several calls come quickly, the next
     * pass uses whichever model was set last.
     */
    public void setViewModel(@Nullable com.base.model.tools.label.SettingLabelFilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps any field bits already raised. Since 0x2000 appears in every mask
            // below, all the new model's fields are re-read and re-registered.
            mDirtyFlags |= 0x2000L;
        }
        // Notifies any observers of this binding that the viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The base class calls this when a source registered through updateRegistration reports a
     * change. localFieldId is the id given to updateRegistration in executeBindings, so each cast
     * here must match the type registered under that id. Returning true makes the base class
     * schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectPositionField((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelConfirmField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDdfColorField((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelGapTextField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelResetField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelGapResField((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 6 :
                return onChangeViewModelDdfTextField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelPrinterTipsField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelPrinterTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelPrintTypeField((androidx.databinding.ObservableField<java.util.List<com.base.model.datafactory.PrintTypeDataFactory.PrintTypeData>>) object, fieldId);
            case 10 :
                return onChangeViewModelGapColorField((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelDdfResField((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 12 :
                return onChangeViewModelTypeTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Ids outside 0 to 12 are ignored and ask for no rebind.
        return false;
    }
    /**
     * Raises bit 0 (0x1) only for a whole-value change, BR._all, which ObservableField.set sends;
     * any other fieldId returns false. The twelve handlers after this one follow the same pattern
     * with bits 0x2 to 0x1000.
     */
    private boolean onChangeViewModelSelectPositionField(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSelectPositionField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 matches only the 0x6002 masks, so the next pass re-reads and rewrites the confirm
     * text and nothing else.
     */
    private boolean onChangeViewModelConfirmField(androidx.databinding.ObservableField<java.lang.String> ViewModelConfirmField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 re-reads the ddf text colour only.
     */
    private boolean onChangeViewModelDdfColorField(androidx.databinding.ObservableField<java.lang.Integer> ViewModelDdfColorField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGapTextField(androidx.databinding.ObservableField<java.lang.String> ViewModelGapTextField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes only the reset button's text.
     */
    private boolean onChangeViewModelResetField(androidx.databinding.ObservableField<java.lang.String> ViewModelResetField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 refreshes only the gap button's background.
     */
    private boolean onChangeViewModelGapResField(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelGapResField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDdfTextField(androidx.databinding.ObservableField<java.lang.String> ViewModelDdfTextField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrinterTipsField(androidx.databinding.ObservableField<java.lang.String> ViewModelPrinterTipsField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrinterTitleField(androidx.databinding.ObservableField<java.lang.String> ViewModelPrinterTitleField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 selects the 0x6200 block, which re-reads selectCommand together with the list, so
     * the grid adapter gets both.
     */
    private boolean onChangeViewModelPrintTypeField(androidx.databinding.ObservableField<java.util.List<com.base.model.datafactory.PrintTypeDataFactory.PrintTypeData>> ViewModelPrintTypeField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGapColorField(androidx.databinding.ObservableField<java.lang.Integer> ViewModelGapColorField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDdfResField(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelDdfResField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 is the highest field bit; the matching mask 0x7000 is 0x1000 | 0x2000 | 0x4000.
     */
    private boolean onChangeViewModelTypeTitleField(androidx.databinding.ObservableField<java.lang.String> ViewModelTypeTitleField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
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
            // The mask is copied and cleared inside one lock. A change that arrives while the
            // views are being updated then sets a fresh bit and gets its own later pass instead of
            // being lost.
            mDirtyFlags = 0;
        }
        // Every local starts at null or 0. Each value is written to its view only under the same
        // mask that read it, so defaults from skipped blocks are never applied.
        java.lang.String viewModelConfirmFieldGet = null;
        java.lang.String viewModelTypeTitleFieldGet = null;
        android.graphics.drawable.Drawable viewModelGapResFieldGet = null;
        com.base.model.binding.command.BindingCommand<Object> viewModelConfirmCommand = null;
        java.lang.String viewModelPrinterTitleFieldGet = null;
        android.graphics.drawable.Drawable viewModelDdfResFieldGet = null;
        int viewModelDdfColorFieldGet = 0;
        java.lang.String viewModelDdfTextFieldGet = null;
        int viewModelGapColorFieldGet = 0;
        java.lang.String viewModelPrinterTipsFieldGet = null;
        java.util.List<com.base.model.datafactory.PrintTypeDataFactory.PrintTypeData> viewModelPrintTypeFieldGet = null;
        com.base.model.binding.command.BindingCommand<Object> viewModelDdfCommand = null;
        java.lang.String viewModelResetFieldGet = null;
        // Read once into a local so every block below uses the same model even if setViewModel
        // runs meanwhile.
        com.base.model.tools.label.SettingLabelFilterViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelConfirmField = null;
        com.base.model.binding.command.BindingCommand<Object> viewModelGapCommand = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSelectPositionField = null;
        com.base.model.binding.command.BindingCommand<com.base.model.datafactory.PrintTypeDataFactory.PrintTypeData> viewModelSelectCommand = null;
        com.base.model.binding.command.BindingCommand<Object> viewModelResetCommand = null;
        java.lang.String viewModelGapTextFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDdfTextField = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelDdfColorField = null;
        int viewModelSelectPositionFieldGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelGapTextField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelResetField = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelGapResField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPrinterTitleField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPrinterTipsField = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelGapColorField = null;
        androidx.databinding.ObservableField<java.util.List<com.base.model.datafactory.PrintTypeDataFactory.PrintTypeData>> viewModelPrintTypeField = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelDdfResField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTypeTitleField = null;

        // 0x7fff covers bits 0 to 14; when none is set, every read and write is skipped.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Worked masks: setViewModel gives 0x2000, and 0x2000 & 0x6200 is non-zero, so the
            // list is read. A change in printTypeField alone gives 0x200, which also matches. A
            // change in confirmField gives 0x2, which does not match.
            if ((dirtyFlags & 0x6200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectCommand
                        viewModelSelectCommand = viewModel.selectCommand;
                        // read viewModel.printTypeField
                        viewModelPrintTypeField = viewModel.printTypeField;
                    }
                    // Runs even when the model is null. Registering null under id 9 drops the
                    // listener on the old list field, so a replaced model stops triggering
                    // rebinds.
                    updateRegistration(9, viewModelPrintTypeField);


                    // A null field leaves the list null, and that null is what the grid adapter
                    // receives.
                    if (viewModelPrintTypeField != null) {
                        // read viewModel.printTypeField.get()
                        viewModelPrintTypeFieldGet = viewModelPrintTypeField.get();
                    }
            }
            // The four commands are plain fields, not observables. They refresh only with a new
            // model or invalidateAll, so replacing a command on the same model takes effect only
            // after one of those.
            if ((dirtyFlags & 0x6000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmCommand
                        viewModelConfirmCommand = viewModel.confirmCommand;
                        // read viewModel.ddfCommand
                        viewModelDdfCommand = viewModel.ddfCommand;
                        // read viewModel.resetCommand
                        viewModelResetCommand = viewModel.resetCommand;
                        // read viewModel.gapCommand
                        viewModelGapCommand = viewModel.gapCommand;
                    }
            }
            if ((dirtyFlags & 0x6001L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.selectPositionField
                        viewModelSelectPositionField = viewModel.selectPositionField;
                    }
                    // Id 0 must match case 0 in onFieldChange, which sets 0x1 for this field.
                    updateRegistration(0, viewModelSelectPositionField);


                    if (viewModelSelectPositionField != null) {
                        // read viewModel.selectPositionField.get()
                        viewModelSelectPositionFieldGet = ViewDataBinding.safeUnbox(viewModelSelectPositionField.get());
                    }
            }
            if ((dirtyFlags & 0x6002L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.confirmField
                        viewModelConfirmField = viewModel.confirmField;
                    }
                    updateRegistration(1, viewModelConfirmField);


                    if (viewModelConfirmField != null) {
                        // read viewModel.confirmField.get()
                        viewModelConfirmFieldGet = viewModelConfirmField.get();
                    }
            }
            if ((dirtyFlags & 0x6004L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.ddfColorField
                        viewModelDdfColorField = viewModel.ddfColorField;
                    }
                    updateRegistration(2, viewModelDdfColorField);


                    if (viewModelDdfColorField != null) {
                        // read viewModel.ddfColorField.get()
                        viewModelDdfColorFieldGet = ViewDataBinding.safeUnbox(viewModelDdfColorField.get());
                    }
            }
            if ((dirtyFlags & 0x6008L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.gapTextField
                        viewModelGapTextField = viewModel.gapTextField;
                    }
                    updateRegistration(3, viewModelGapTextField);


                    if (viewModelGapTextField != null) {
                        // read viewModel.gapTextField.get()
                        viewModelGapTextFieldGet = viewModelGapTextField.get();
                    }
            }
            if ((dirtyFlags & 0x6010L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.resetField
                        viewModelResetField = viewModel.resetField;
                    }
                    updateRegistration(4, viewModelResetField);


                    if (viewModelResetField != null) {
                        // read viewModel.resetField.get()
                        viewModelResetFieldGet = viewModelResetField.get();
                    }
            }
            if ((dirtyFlags & 0x6020L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.gapResField
                        viewModelGapResField = viewModel.gapResField;
                    }
                    updateRegistration(5, viewModelGapResField);


                    if (viewModelGapResField != null) {
                        // read viewModel.gapResField.get()
                        viewModelGapResFieldGet = viewModelGapResField.get();
                    }
            }
            if ((dirtyFlags & 0x6040L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.ddfTextField
                        viewModelDdfTextField = viewModel.ddfTextField;
                    }
                    updateRegistration(6, viewModelDdfTextField);


                    if (viewModelDdfTextField != null) {
                        // read viewModel.ddfTextField.get()
                        viewModelDdfTextFieldGet = viewModelDdfTextField.get();
                    }
            }
            if ((dirtyFlags & 0x6080L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.printerTipsField
                        viewModelPrinterTipsField = viewModel.printerTipsField;
                    }
                    updateRegistration(7, viewModelPrinterTipsField);


                    if (viewModelPrinterTipsField != null) {
                        // read viewModel.printerTipsField.get()
                        viewModelPrinterTipsFieldGet = viewModelPrinterTipsField.get();
                    }
            }
            if ((dirtyFlags & 0x6100L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.printerTitleField
                        viewModelPrinterTitleField = viewModel.printerTitleField;
                    }
                    updateRegistration(8, viewModelPrinterTitleField);


                    if (viewModelPrinterTitleField != null) {
                        // read viewModel.printerTitleField.get()
                        viewModelPrinterTitleFieldGet = viewModelPrinterTitleField.get();
                    }
            }
            if ((dirtyFlags & 0x6400L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.gapColorField
                        viewModelGapColorField = viewModel.gapColorField;
                    }
                    updateRegistration(10, viewModelGapColorField);


                    if (viewModelGapColorField != null) {
                        // read viewModel.gapColorField.get()
                        viewModelGapColorFieldGet = ViewDataBinding.safeUnbox(viewModelGapColorField.get());
                    }
            }
            if ((dirtyFlags & 0x6800L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.ddfResField
                        viewModelDdfResField = viewModel.ddfResField;
                    }
                    updateRegistration(11, viewModelDdfResField);


                    if (viewModelDdfResField != null) {
                        // read viewModel.ddfResField.get()
                        viewModelDdfResFieldGet = viewModelDdfResField.get();
                    }
            }
            // Uses the same pattern; only its bit, 0x1000, differs from the other field blocks.
            if ((dirtyFlags & 0x7000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.typeTitleField
                        viewModelTypeTitleField = viewModel.typeTitleField;
                    }
                    updateRegistration(12, viewModelTypeTitleField);


                    if (viewModelTypeTitleField != null) {
                        // read viewModel.typeTitleField.get()
                        viewModelTypeTitleFieldGet = viewModelTypeTitleField.get();
                    }
            }
        }
        // Writes follow, each under the same mask as the read that produced its value, so a view
        // is touched only when its source may have changed.
        if ((dirtyFlags & 0x6002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterLabelOperateConfirm, viewModelConfirmFieldGet);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.filterLabelOperateConfirm, viewModelConfirmCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.filterLabelOperateReset, viewModelResetCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.filterLabelTypeDdf, viewModelDdfCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.filterLabelTypeGap, viewModelGapCommand, false);
            // The root FrameLayout is given the confirm command too, so a tap that reaches the
            // root runs the same command as the confirm button.
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelConfirmCommand, false);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterLabelOperateReset, viewModelResetFieldGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            // A null drawable, from a null field or a null model, clears the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.filterLabelTypeDdf, viewModelDdfResFieldGet);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterLabelTypeDdf, viewModelDdfTextFieldGet);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            this.filterLabelTypeDdf.setTextColor(viewModelDdfColorFieldGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.filterLabelTypeGap, viewModelGapResFieldGet);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterLabelTypeGap, viewModelGapTextFieldGet);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            this.filterLabelTypeGap.setTextColor(viewModelGapColorFieldGet);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterLabelTypeTitle, viewModelTypeTitleFieldGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterMachineTypeTitle, viewModelPrinterTitleFieldGet);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelDetailTipsText, viewModelPrinterTipsFieldGet);
        }
        // When both are dirty, as after setViewModel, the position is applied before the list.
        if ((dirtyFlags & 0x6001L) != 0) {
            com.base.model.tools.label.SettingLabelFilterViewModel.BindingAdapter.selectPosition(this.mboundView5, viewModelSelectPositionFieldGet);
        }
        // The select command is passed together with the list, so the grid always gets the command
        // from the same model as the list.
        if ((dirtyFlags & 0x6200L) != 0) {
            com.base.model.tools.label.SettingLabelFilterViewModel.BindingAdapter.printType(this.mboundView5, viewModelPrintTypeFieldGet, viewModelSelectCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectPositionField
        flag 1 (0x2L): viewModel.confirmField
        flag 2 (0x4L): viewModel.ddfColorField
        flag 3 (0x8L): viewModel.gapTextField
        flag 4 (0x10L): viewModel.resetField
        flag 5 (0x20L): viewModel.gapResField
        flag 6 (0x40L): viewModel.ddfTextField
        flag 7 (0x80L): viewModel.printerTipsField
        flag 8 (0x100L): viewModel.printerTitleField
        flag 9 (0x200L): viewModel.printTypeField
        flag 10 (0x400L): viewModel.gapColorField
        flag 11 (0x800L): viewModel.ddfResField
        flag 12 (0x1000L): viewModel.typeTitleField
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): null
    flag mapping end*/
}
