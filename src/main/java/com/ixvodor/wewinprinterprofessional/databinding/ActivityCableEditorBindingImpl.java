/*
 * Connects the cable editor screen's views to a CableEditorViewModel. It finds each view once,
 * then keeps four format tiles, two text labels and eight click handlers in step with the model. A
 * change can come from setViewModel, invalidateAll or one of six ObservableField listeners. Each
 * of these only sets a bit in mDirtyFlags under a lock and asks for a rebind. executeBindings
 * later reads and clears those bits and touches only the views whose inputs changed. Bits 0x1 to
 * 0x20 stand for the six observed fields, 0x40 for a new view model and 0x80 for a full refresh,
 * so every mask in executeBindings contains 0xc0.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class ActivityCableEditorBindingImpl extends ActivityCableEditorBinding  {

    /**
     * No layouts are included into this one, so mapBindings has no included bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have no binding expression to slots 14 to 27 of the bindings
     * array. The views in slots 0 to 13 carry tags instead, which the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 14);
        sViewsWithIds.put(R.id.statusBarSpacer, 15);
        sViewsWithIds.put(R.id.toolbarContent, 16);
        sViewsWithIds.put(R.id.userButtonIcon, 17);
        sViewsWithIds.put(R.id.globalTopActionGroup, 18);
        sViewsWithIds.put(R.id.connectPrinterButtonContainer, 19);
        sViewsWithIds.put(R.id.connectPrinterButton, 20);
        sViewsWithIds.put(R.id.firmwareUpdateDot, 21);
        sViewsWithIds.put(R.id.cableCanvas, 22);
        sViewsWithIds.put(R.id.cableSelectedTips, 23);
        sViewsWithIds.put(R.id.cableSelectedTipsClose, 24);
        sViewsWithIds.put(R.id.cableOpenGenericRow, 25);
        sViewsWithIds.put(R.id.cableOpenGenericText, 26);
        sViewsWithIds.put(R.id.cableOpenGenericButton, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The format tiles come in pairs of a LinearLayout and an ImageView: 6 and 7 follow
     * formatAASelected, 8 and 9 follow formatMirrorASelected, 10 and 11 follow formatABSelected,
     * and 12 and 13 follow formatMirrorBSelected. The layout gets the background and the click
     * command; the image gets the icon.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;

    /**
     * mapBindings walks root once and fills a 28-slot array, one slot for each index 0 to 27 used
     * below, before the private constructor casts each slot to its view type.
     */
    public ActivityCableEditorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityCableEditorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots and matches localFieldId 0 to 5 in onFieldChange
        // and updateRegistration. The views passed up here become the public fields of
        // ActivityCableEditorBinding.
        super(bindingComponent, root, 6
            , (android.widget.RelativeLayout) bindings[1]
            , (com.ixvodor.wewinprinterprofessional.activities.cable.CableCanvasView) bindings[22]
            , (android.widget.Button) bindings[27]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (com.ixvodor.wewinprinterprofessional.view.GlobalTopActionGroupView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            );
        // Tags are cleared on every view that has a binding expression, because they only served
        // to locate the view in mapBindings.
        this.cableBack.setTag(null);
        this.ivLabelState.setTag(null);
        this.labelSizeLayout.setTag(null);
        this.labelSizeText.setTag(null);
        // Slots 0 and 6 to 13 are kept in private fields of this class rather than in the base
        // class.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.templateName.setTag(null);
        // setRootTag stores this binding on root, so later lookups on the same view return it.
        // invalidateAll then schedules the first full pass, so the views are filled even if no
        // view model is ever set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L;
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
        // 16: viewModel
        if (16 == variableId) {
            setViewModel((com.ixvodor.wewinprinterprofessional.activities.cable.CableEditorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before raising bit 0x40, so the coming pass reads the new object. A null
     * model is accepted and leads to empty text, unselected tiles and null click commands. The
     * listeners on the model's fields are moved later, in executeBindings.
     */
    public void setViewModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.cable.CableEditorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // notifyPropertyChanged(16) tells callbacks registered on this binding that viewModel
        // changed. requestRebind then schedules executeBindings rather than running it now.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFormatMirrorBSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentLabelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelFormatMirrorASelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelFormatABSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelCurrentLabelSize((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelFormatAASelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-object notification that ObservableField.set sends. Any other id is
     * ignored and returns false, so no rebind is queued; the five handlers below follow the same
     * rule.
     */
    private boolean onChangeViewModelFormatMirrorBSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelFormatMirrorBSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentLabelName(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentLabelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormatMirrorASelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelFormatMirrorASelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormatABSelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelFormatABSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentLabelSize(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentLabelSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormatAASelected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelFormatAASelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the bits under the lock, so a change that arrives during this pass
        // sets fresh bits and queues another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or false, and that is what the views receive when viewModel or a
        // field is null.
        com.base.model.binding.command.BindingCommand viewModelShowLabelDetailCommand = null;
        boolean ViewModelFormatMirrorBSelectedGet = false;
        android.graphics.drawable.Drawable viewModelFormatABSelectedViewModFormatABSeboundView11AndroidDrawableCableLayoutThreeSMboundView11AndroidDrawableCableLayoutThreeU = null;
        android.graphics.drawable.Drawable viewModelFormatABSelectedViewModFormatABSeboundView10AndroidDrawableShapeCableFormatSelectedMboundView10AndroidDrawableShapeCableFormatNormal = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrentLabelSize = null;
        java.lang.String viewModelCurrentLabelSizeGet = null;
        com.base.model.binding.command.BindingCommand viewModelBackCommand = null;
        android.graphics.drawable.Drawable viewModelFormatMirrorBSelectedViewModFormatMirrorBSemboundView12AndroidDrawableShapeCableFormatSelectedMboundView12AndroidDrawableShapeCableFormatNormal = null;
        com.base.model.binding.command.BindingCommand viewModelSelectMirrorBCommand = null;
        com.base.model.binding.command.BindingCommand viewModelSelectAaCommand = null;
        android.graphics.drawable.Drawable viewModelFormatAASelectedViewModFormatAASeboundView7AndroidDrawableCableLayoutOneSMboundView7AndroidDrawableCableLayoutOneU = null;
        boolean ViewModelFormatABSelectedGet = false;
        android.graphics.drawable.Drawable viewModelFormatAASelectedViewModFormatAASeboundView6AndroidDrawableShapeCableFormatSelectedMboundView6AndroidDrawableShapeCableFormatNormal = null;
        boolean ViewModelFormatMirrorASelectedGet = false;
        com.base.model.binding.command.BindingCommand viewModelShowLabelChangeCommand = null;
        android.graphics.drawable.Drawable viewModelFormatMirrorBSelectedViewModFormatMirrorBSeboundView13AndroidDrawableCableLayoutFourUMboundView13AndroidDrawableCableLayoutFourS = null;
        com.ixvodor.wewinprinterprofessional.activities.cable.CableEditorViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelFormatMirrorASelectedViewModFormatMirrorASeboundView9AndroidDrawableCableLayoutTwoSMboundView9AndroidDrawableCableLayoutTwoU = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelFormatMirrorBSelected = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelFormatMirrorASelected = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrentLabelName = null;
        java.lang.String viewModelCurrentLabelNameGet = null;
        com.base.model.binding.command.BindingCommand viewModelSelectMirrorACommand = null;
        com.base.model.binding.command.BindingCommand viewModelSelectAbCommand1 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelFormatAASelected = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelFormatABSelected = null;
        android.graphics.drawable.Drawable viewModelFormatMirrorASelectedViewModFormatMirrorASeboundView8AndroidDrawableShapeCableFormatSelectedMboundView8AndroidDrawableShapeCableFormatNormal = null;
        boolean viewModelFormatAASelectedGet = false;

        // 0xff covers the eight bits that can be pending, and each inner block runs when its own
        // field bit, 0x40 or 0x80 is set. For example, formatMirrorBSelected.set(true) leaves only
        // 0x1, so only the 0xc1 block and its writer run, and tiles 12 and 13 switch to their
        // selected drawables.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.formatMirrorBSelected
                        viewModelFormatMirrorBSelected = viewModel.formatMirrorBSelected;
                    }
                    // updateRegistration moves the listener in slot 0 to the field just read, or
                    // drops it when that field is null. Replacing the model therefore stops
                    // updates from the old model's field.
                    updateRegistration(0, viewModelFormatMirrorBSelected);


                    // safeUnbox turns a null Boolean into false. A missing field or value
                    // therefore leaves tiles 12 and 13 showing their unselected drawables.
                    if (viewModelFormatMirrorBSelected != null) {
                        // read viewModel.formatMirrorBSelected.get()
                        ViewModelFormatMirrorBSelectedGet = ViewDataBinding.safeUnbox(viewModelFormatMirrorBSelected.get());
                    }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(ViewModelFormatMirrorBSelectedGet) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read ViewModelFormatMirrorBSelected ? @drawable/cable_layout_four_s : @drawable/cable_layout_four_u
                    viewModelFormatMirrorBSelectedViewModFormatMirrorBSeboundView13AndroidDrawableCableLayoutFourUMboundView13AndroidDrawableCableLayoutFourS = ViewModelFormatMirrorBSelectedGet ? AppCompatResources.getDrawable(mboundView13.getContext(), R.drawable.cable_layout_four_s) : AppCompatResources.getDrawable(mboundView13.getContext(), R.drawable.cable_layout_four_u);
                    // read ViewModelFormatMirrorBSelected ? @drawable/shape_cable_format_selected : @drawable/shape_cable_format_normal
                    viewModelFormatMirrorBSelectedViewModFormatMirrorBSemboundView12AndroidDrawableShapeCableFormatSelectedMboundView12AndroidDrawableShapeCableFormatNormal = ViewModelFormatMirrorBSelectedGet ? AppCompatResources.getDrawable(mboundView12.getContext(), R.drawable.shape_cable_format_selected) : AppCompatResources.getDrawable(mboundView12.getContext(), R.drawable.shape_cable_format_normal);
            }


            // The commands are plain fields, read only on a new model or a full refresh.
            // Reassigning a command on the same model does not reach the views until one of those
            // happens.
            if ((dirtyFlags & 0xc0L) != 0) {
                // read viewModel != null ? viewModel.showLabelDetailCommand : null
                viewModelShowLabelDetailCommand = ((viewModel != null) ? viewModel.showLabelDetailCommand : null);
                // read viewModel != null ? viewModel.backCommand : null
                viewModelBackCommand = ((viewModel != null) ? viewModel.backCommand : null);
                // read viewModel != null ? viewModel.showLabelChangeCommand : null
                viewModelShowLabelChangeCommand = ((viewModel != null) ? viewModel.showLabelChangeCommand : null);
                // read viewModel != null ? viewModel.selectMirrorBCommand : null
                viewModelSelectMirrorBCommand = ((viewModel != null) ? viewModel.selectMirrorBCommand : null);
                // read viewModel != null ? viewModel.selectAACommand : null
                viewModelSelectAaCommand = ((viewModel != null) ? viewModel.selectAACommand : null);
                // read viewModel != null ? viewModel.selectABCommand : null
                viewModelSelectAbCommand1 = ((viewModel != null) ? viewModel.selectABCommand : null);
                // read viewModel != null ? viewModel.selectMirrorACommand : null
                viewModelSelectMirrorACommand = ((viewModel != null) ? viewModel.selectMirrorACommand : null);
            }


            // The label name is read as a String and may be null; slot 1 is re-registered here the
            // same way as slot 0.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentLabelName
                        viewModelCurrentLabelName = viewModel.currentLabelName;
                    }
                    updateRegistration(1, viewModelCurrentLabelName);


                    if (viewModelCurrentLabelName != null) {
                        // read viewModel.currentLabelName.get()
                        viewModelCurrentLabelNameGet = viewModelCurrentLabelName.get();
                    }
            }


            // Mask 0xc4 is 0x4 | 0xc0, so formatMirrorASelected in slot 2 drives tiles 8 and 9.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.formatMirrorASelected
                        viewModelFormatMirrorASelected = viewModel.formatMirrorASelected;
                    }
                    updateRegistration(2, viewModelFormatMirrorASelected);


                    if (viewModelFormatMirrorASelected != null) {
                        // read viewModel.formatMirrorASelected.get()
                        ViewModelFormatMirrorASelectedGet = ViewDataBinding.safeUnbox(viewModelFormatMirrorASelected.get());
                    }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(ViewModelFormatMirrorASelectedGet) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read ViewModelFormatMirrorASelected ? @drawable/shape_cable_format_selected : @drawable/shape_cable_format_normal
                    viewModelFormatMirrorASelectedViewModFormatMirrorASeboundView8AndroidDrawableShapeCableFormatSelectedMboundView8AndroidDrawableShapeCableFormatNormal = ViewModelFormatMirrorASelectedGet ? AppCompatResources.getDrawable(mboundView8.getContext(), R.drawable.shape_cable_format_selected) : AppCompatResources.getDrawable(mboundView8.getContext(), R.drawable.shape_cable_format_normal);
                    // read ViewModelFormatMirrorASelected ? @drawable/cable_layout_two_s : @drawable/cable_layout_two_u
                    viewModelFormatMirrorASelectedViewModFormatMirrorASeboundView9AndroidDrawableCableLayoutTwoSMboundView9AndroidDrawableCableLayoutTwoU = ViewModelFormatMirrorASelectedGet ? AppCompatResources.getDrawable(mboundView9.getContext(), R.drawable.cable_layout_two_s) : AppCompatResources.getDrawable(mboundView9.getContext(), R.drawable.cable_layout_two_u);
            }


            // Mask 0xc8 is 0x8 | 0xc0, so formatABSelected in slot 3 drives tiles 10 and 11.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.formatABSelected
                        viewModelFormatABSelected = viewModel.formatABSelected;
                    }
                    updateRegistration(3, viewModelFormatABSelected);


                    if (viewModelFormatABSelected != null) {
                        // read viewModel.formatABSelected.get()
                        ViewModelFormatABSelectedGet = ViewDataBinding.safeUnbox(viewModelFormatABSelected.get());
                    }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(ViewModelFormatABSelectedGet) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read ViewModelFormatABSelected ? @drawable/cable_layout_three_s : @drawable/cable_layout_three_u
                    viewModelFormatABSelectedViewModFormatABSeboundView11AndroidDrawableCableLayoutThreeSMboundView11AndroidDrawableCableLayoutThreeU = ViewModelFormatABSelectedGet ? AppCompatResources.getDrawable(mboundView11.getContext(), R.drawable.cable_layout_three_s) : AppCompatResources.getDrawable(mboundView11.getContext(), R.drawable.cable_layout_three_u);
                    // read ViewModelFormatABSelected ? @drawable/shape_cable_format_selected : @drawable/shape_cable_format_normal
                    viewModelFormatABSelectedViewModFormatABSeboundView10AndroidDrawableShapeCableFormatSelectedMboundView10AndroidDrawableShapeCableFormatNormal = ViewModelFormatABSelectedGet ? AppCompatResources.getDrawable(mboundView10.getContext(), R.drawable.shape_cable_format_selected) : AppCompatResources.getDrawable(mboundView10.getContext(), R.drawable.shape_cable_format_normal);
            }


            // Label size follows the same pattern with slot 4 and bit 0x10; 0xd0 is 0x10 | 0xc0.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentLabelSize
                        viewModelCurrentLabelSize = viewModel.currentLabelSize;
                    }
                    updateRegistration(4, viewModelCurrentLabelSize);


                    if (viewModelCurrentLabelSize != null) {
                        // read viewModel.currentLabelSize.get()
                        viewModelCurrentLabelSizeGet = viewModelCurrentLabelSize.get();
                    }
            }


            // Mask 0xe0 is 0x20 | 0xc0, so formatAASelected in slot 5 drives tiles 6 and 7.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.formatAASelected
                        viewModelFormatAASelected = viewModel.formatAASelected;
                    }
                    updateRegistration(5, viewModelFormatAASelected);


                    if (viewModelFormatAASelected != null) {
                        // read viewModel.formatAASelected.get()
                        viewModelFormatAASelectedGet = ViewDataBinding.safeUnbox(viewModelFormatAASelected.get());
                    }
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelFormatAASelectedGet) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModelFormatAASelected ? @drawable/shape_cable_format_selected : @drawable/shape_cable_format_normal
                    viewModelFormatAASelectedViewModFormatAASeboundView6AndroidDrawableShapeCableFormatSelectedMboundView6AndroidDrawableShapeCableFormatNormal = viewModelFormatAASelectedGet ? AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.shape_cable_format_selected) : AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.shape_cable_format_normal);
                    // read viewModelFormatAASelected ? @drawable/cable_layout_one_s : @drawable/cable_layout_one_u
                    viewModelFormatAASelectedViewModFormatAASeboundView7AndroidDrawableCableLayoutOneSMboundView7AndroidDrawableCableLayoutOneU = viewModelFormatAASelectedGet ? AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.cable_layout_one_s) : AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.cable_layout_one_u);
            }
        }
        // Each write uses the same mask as its read above, so a view is only touched when its
        // value was just computed. showLabelChangeCommand is attached to both ivLabelState and
        // templateName, so tapping either one runs the same command.
        if ((dirtyFlags & 0xc0L) != 0) {

            // The third argument is true for the label state, size and name views and false for
            // the back button and the four format tiles.
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.cableBack, viewModelBackCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivLabelState, viewModelShowLabelChangeCommand, true);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.labelSizeLayout, viewModelShowLabelDetailCommand, true);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, viewModelSelectAbCommand1, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView12, viewModelSelectMirrorBCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelSelectAaCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelSelectMirrorACommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.templateName, viewModelShowLabelChangeCommand, true);
        }
        // A null label size reaches setText as null, which leaves labelSizeText empty.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelSizeText, viewModelCurrentLabelSizeGet);
        }
        // A tile's background and image are always set together from the same boolean, so the two
        // cannot disagree.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView10, viewModelFormatABSelectedViewModFormatABSeboundView10AndroidDrawableShapeCableFormatSelectedMboundView10AndroidDrawableShapeCableFormatNormal);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView11, viewModelFormatABSelectedViewModFormatABSeboundView11AndroidDrawableCableLayoutThreeSMboundView11AndroidDrawableCableLayoutThreeU);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView12, viewModelFormatMirrorBSelectedViewModFormatMirrorBSemboundView12AndroidDrawableShapeCableFormatSelectedMboundView12AndroidDrawableShapeCableFormatNormal);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView13, viewModelFormatMirrorBSelectedViewModFormatMirrorBSeboundView13AndroidDrawableCableLayoutFourUMboundView13AndroidDrawableCableLayoutFourS);
        }
        // The write blocks can run in any order, because each view is written by exactly one
        // block.
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, viewModelFormatAASelectedViewModFormatAASeboundView6AndroidDrawableShapeCableFormatSelectedMboundView6AndroidDrawableShapeCableFormatNormal);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView7, viewModelFormatAASelectedViewModFormatAASeboundView7AndroidDrawableCableLayoutOneSMboundView7AndroidDrawableCableLayoutOneU);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, viewModelFormatMirrorASelectedViewModFormatMirrorASeboundView8AndroidDrawableShapeCableFormatSelectedMboundView8AndroidDrawableShapeCableFormatNormal);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView9, viewModelFormatMirrorASelectedViewModFormatMirrorASeboundView9AndroidDrawableCableLayoutTwoSMboundView9AndroidDrawableCableLayoutTwoU);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.templateName, viewModelCurrentLabelNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
