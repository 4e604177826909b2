/*
 * Binds a HomeRecentLabelChoiceDialogViewModel to the recent-label choice layout. Click commands
 * from the model go onto the change icon, change text, close icon and outer views, and five
 * observable string fields feed one image URI and four text views. Field changes and setModel set
 * bits in mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears
 * those bits and updates only the views whose bits are set. Each pass registers listeners on
 * whichever ObservableField objects the current model holds, so swapping or nulling the model
 * moves or drops those listeners.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.home.dialog.HomeRecentLabelChoiceDialogViewModel;

public class LayoutHomeRecentLabelChoiceBindingImpl extends LayoutHomeRecentLabelChoiceBinding  {

    /**
     * No included layouts are bound here, so mapBindings receives null for this argument.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array. homeRecentLabelContent carries no
        // expression, so it is found by id and placed in slot 11, which the constructor hands to
        // the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.homeRecentLabelContent, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The mboundView fields hold views that carry binding expressions but have no public field;
     * the number ending each name is the slot it is read from.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the view tree under root and fills an array of 12 slots, indexes 0 to 11,
     * which the private constructor unpacks. Each slot read there must hold a view of the type it
     * is cast to.
     */
    public LayoutHomeRecentLabelChoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 passed up is the count of local observable ids, 0 to 4, used by updateRegistration and
     * onFieldChange. Slots 5, 6, 2 and 11 become the superclass's public view fields.
     */
    private LayoutHomeRecentLabelChoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Once a view has been captured, its tag is cleared, removing the marker the layout used
        // to locate it for binding.
        this.homeRecentLabelChangeIcon.setTag(null);
        this.homeRecentLabelChangeText.setTag(null);
        this.homeRecentLabelClose.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // The field initializer leaves every bit set. invalidateAll replaces that with the single
        // full-refresh bit and schedules the first pass.
        invalidateAll();
    }

    /**
     * Bit 0x40 is part of every mask tested in executeBindings (0x7f, 0x60, 0x61, 0x62, 0x64,
     * 0x68, 0x70). Setting only this bit therefore makes the next pass read the whole model and
     * update every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reports whether any bit is still waiting for executeBindings to consume it. The flags are
     * read under the same lock that every writer uses.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 12 is accepted, and the value is cast to the view model type, so an object
     * of another type under that id throws ClassCastException. Any other id returns false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setModel((HomeRecentLabelChoiceDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is also in every field mask, so a new model makes the next pass re-read all five
     * fields and the four commands, not only the reference. notifyPropertyChanged lets observers
     * of this binding see the change.
     */
    public void setModel(@Nullable HomeRecentLabelChoiceDialogViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * localFieldId is the id passed to updateRegistration in executeBindings: 0 for fieldUse up to
     * 4 for fieldName. It decides which dirty bit is set, and returning true tells the framework a
     * rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelFieldUse((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelFieldSize((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelFieldState((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelFieldUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelFieldName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Property id 0 is what an ObservableField reports when its value is set. Any other id is
     * ignored and returns false, leaving the flags untouched.
     */
    private boolean onChangeModelFieldUse(androidx.databinding.ObservableField<java.lang.String> ModelFieldUse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFieldSize(androidx.databinding.ObservableField<java.lang.String> ModelFieldSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFieldState(androidx.databinding.ObservableField<java.lang.String> ModelFieldState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFieldUrl(androidx.databinding.ObservableField<java.lang.String> ModelFieldUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFieldName(androidx.databinding.ObservableField<java.lang.String> ModelFieldName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs when the scheduled rebind fires. It reads the model once into locals and then writes
     * the views, with each write guarded by the mask of bits it depends on.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change arriving during this pass then
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelFieldUse = null;
        java.lang.String modelFieldSize = null;
        com.ixvodor.wewinprinterprofessional.activities.home.dialog.HomeRecentLabelChoiceDialogViewModel model = mModel;
        com.base.model.binding.command.BindingCommand customCommand = null;
        com.base.model.binding.command.BindingCommand useCommand = null;
        java.lang.String modelFieldState = null;
        java.lang.String modelFieldUrl = null;
        java.lang.String modelFieldNameGet = null;
        com.base.model.binding.command.BindingCommand cancelCommand = null;
        com.base.model.binding.command.BindingCommand selectCommand = null;

        // 0x7f covers all seven bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // The four commands are plain fields, not observables. They are re-read only when the
            // model reference changed (0x20) or on a full refresh (0x40).
            if ((dirtyFlags & 0x60L) != 0) {

                if (model != null) {
                    // read model.customCommand
                    customCommand = model.customCommand;
                    // read model.useCommand
                    useCommand = model.useCommand;
                    // read model.cancelCommand
                    cancelCommand = model.cancelCommand;
                    // read model.selectCommand
                    selectCommand = model.selectCommand;
                }
            }


                // read model.fieldUse
                androidx.databinding.ObservableField<java.lang.String> modelFieldUse1 = null;
                // read model.fieldSize
                androidx.databinding.ObservableField<java.lang.String> modelFieldSize1 = null;
                // read model.fieldState
                androidx.databinding.ObservableField<java.lang.String> modelFieldState1 = null;
                // read model.fieldUrl
                androidx.databinding.ObservableField<java.lang.String> modelFieldUrl1 = null;
                // read model.fieldName
                androidx.databinding.ObservableField<java.lang.String> modelFieldName1 = null;


                // Example: if only fieldUse changed, dirtyFlags is 0x1. Since 0x1 & 0x61 is
                // nonzero, fieldUse is read, while masking with 0x62, 0x64, 0x68 and 0x70 gives
                // zero, so the other views keep their current values.
                if((dirtyFlags & 0x61L) != 0) {

                        if (model != null) {
                            modelFieldUse1 = model.fieldUse;
                        }
                        // Registration runs even when the model or the field is null. With null,
                        // the listener on the previously registered observable is dropped; with a
                        // different field object, the listener moves to it.
                        updateRegistration(0, modelFieldUse1);


                        // With a null model or field, modelFieldUse stays null and the text view
                        // below is set with null.
                        if (modelFieldUse1 != null) {
                            // read model.fieldUse.get()
                            modelFieldUse = modelFieldUse1.get();
                        }
                }
                if((dirtyFlags & 0x62L) != 0) {

                        if (model != null) {
                            modelFieldSize1 = model.fieldSize;
                        }
                        updateRegistration(1, modelFieldSize1);


                        if (modelFieldSize1 != null) {
                            // read model.fieldSize.get()
                            modelFieldSize = modelFieldSize1.get();
                        }
                }
                if((dirtyFlags & 0x64L) != 0) {

                        if (model != null) {
                            modelFieldState1 = model.fieldState;
                        }
                        updateRegistration(2, modelFieldState1);


                        if (modelFieldState1 != null) {
                            // read model.fieldState.get()
                            modelFieldState = modelFieldState1.get();
                        }
                }
                if((dirtyFlags & 0x68L) != 0) {

                        if (model != null) {
                            modelFieldUrl1 = model.fieldUrl;
                        }
                        updateRegistration(3, modelFieldUrl1);


                        if (modelFieldUrl1 != null) {
                            // read model.fieldUrl.get()
                            modelFieldUrl = modelFieldUrl1.get();
                        }
                }
                if((dirtyFlags & 0x70L) != 0) {

                        if (model != null) {
                            modelFieldName1 = model.fieldName;
                        }
                        updateRegistration(4, modelFieldName1);


                        if (modelFieldName1 != null) {
                            // read model.fieldName.get()
                            modelFieldNameGet = modelFieldName1.get();
                        }
                }
        }
        // The change icon and change text both fire selectCommand, and the close icon and outer
        // mboundView1 both fire cancelCommand. With a null model, every command passed here is
        // null.
        if ((dirtyFlags & 0x60L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.homeRecentLabelChangeIcon, selectCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.homeRecentLabelChangeText, selectCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.homeRecentLabelClose, cancelCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, cancelCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, customCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, useCommand, false);
        }
        // Only the image view depends on fieldUrl, so a URL change touches no other view.
        if ((dirtyFlags & 0x68L) != 0) {

            com.base.model.binding.viewadapter.image.ViewAdapter.setFixWidthOrHeightImageUri(this.mboundView3, modelFieldUrl);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelFieldState);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, modelFieldNameGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, modelFieldSize);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // mboundView9 carries both the useCommand click handler set above and this fieldUse
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, modelFieldUse);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): model.fieldUse
        flag 1 (0x2L): model.fieldSize
        flag 2 (0x4L): model.fieldState
        flag 3 (0x8L): model.fieldUrl
        flag 4 (0x10L): model.fieldName
        flag 5 (0x20L): model
        flag 6 (0x40L): null
    flag mapping end*/
}
