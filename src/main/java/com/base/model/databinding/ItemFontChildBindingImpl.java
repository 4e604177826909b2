/*
 * Keeps the views of one font list item in step with a FontItemChildViewModel. The model's six
 * observable fields drive several views: a cover image and its visibility, a name label, a content
 * background, three state views and the row's click command. setModel and onFieldChange only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the object lock, re-reads only the parts whose bits are set, re-registers listeners on the
 * observables it read, and writes the values into the views. The flag mapping at the end lists
 * what each bit stands for.
 */
package com.base.model.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.model.BR;

public class ItemFontChildBindingImpl extends ItemFontChildBinding  {

    /**
     * Both tables are null, so mapBindings has no included layouts and no id-only views to collect
     * beyond the tagged ones.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundView0;
    /**
     * Slots 1 and 2 of the bindings array go to the parent constructor as itemFontChildContent and
     * itemFontChildIv. Slot 0 and slots 3 to 6 are held in these fields.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    /**
     * mapBindings collects 7 views, slots 0 to 6, from the inflated root. The casts in the private
     * constructor depend on that slot order, so the layout and these indices must agree.
     */
    public ItemFontChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemFontChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable local fields, matching slots 0 to 5 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[1], (android.widget.ImageView) bindings[2]
            );
        // Each captured view has its tag cleared once it is held in a field.
        this.itemFontChildContent.setTag(null);
        this.itemFontChildIv.setTag(null);
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // Starting from invalidateAll makes the first executeBindings read every part of the
        // model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit, and every mask in executeBindings includes it.
                // Assigning it, rather than OR-ing it in, loses nothing, because the next pass
                // rebinds all views anyway.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the full-refresh bit, means a rebind is still owed.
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
        if (BR.model == variableId) {
            setModel((com.base.model.tools.font.viewmodel.FontItemChildViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.base.model.tools.font.viewmodel.FontItemChildViewModel Model) {
        // Only the reference and the 0x40 bit change here. Listeners move to the new model's
        // observables on the next executeBindings, through updateRegistration.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, and slot n maps to dirty bit
        // 1<<n. For example, slot 3 (chooseRes) sets 0x8. Any unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelFontField((androidx.databinding.ObservableField<com.base.model.room.entity.FontEntity>) object, fieldId);
            case 1 :
                return onChangeModelShowBg((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelShowDownState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelChooseRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeModelShowDowningState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelShowManagerState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelFontField(androidx.databinding.ObservableField<com.base.model.room.entity.FontEntity> ModelFontField, int fieldId) {
        // Only a whole-value notice (BR._all), which ObservableField raises on set, marks the bit.
        // Any other property id leaves the flags alone and returns false. The five handlers below
        // follow the same rule for their own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowBg(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowBg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowDownState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowDownState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelChooseRes(androidx.databinding.ObservableField<java.lang.Integer> ModelChooseRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowDowningState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowDowningState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowManagerState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowManagerState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits in one locked step. A change that lands during this
        // pass sets a fresh bit for the next rebind instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null or 0. When the model, a field or the entity is null, the
        // views are bound with these defaults.
        java.lang.String modelFontFieldCoverUrl = null;
        com.base.model.binding.command.BindingCommand modelOnItemClick = null;
        java.lang.Boolean modelShowBgGet = null;
        int modelChooseResGet = 0;
        java.lang.Integer modelChooseResGet1 = null;
        java.lang.Boolean modelShowDowningStateGet1 = null;
        java.lang.Boolean modelShowManagerStateGet1 = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelChooseRes = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowDowningState = null;
        com.base.model.room.entity.FontEntity modelFontFieldGet = null;
        java.lang.Boolean modelShowDownStateGet1 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowBg = null;
        androidx.databinding.ObservableField<com.base.model.room.entity.FontEntity> modelFontField = null;
        java.lang.String modelFontFieldFontName = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowDownState = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowManagerState = null;
        com.base.model.tools.font.viewmodel.FontItemChildViewModel model = mModel;

        // 0xff covers all eight bits. With none set, every read below is skipped, and so is every
        // view update, since each update mask lies inside 0xff.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is the fontField bit 0x1 plus the model bit 0x40 plus full refresh 0x80. A new
            // model is read in full even if none of its fields fired.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (model != null) {
                        // read model.fontField
                        modelFontField = model.fontField;
                    }
                    // Re-points slot 0 at whichever field was just read, so a replaced model's old
                    // field stops reaching this binding. A null field leaves slot 0 unwatched.
                    updateRegistration(0, modelFontField);


                    if (modelFontField != null) {
                        // read model.fontField.get()
                        modelFontFieldGet = modelFontField.get();
                    }


                    // A null FontEntity leaves both the cover URL and the font name null, and
                    // those nulls are still written to the image and the label.
                    if (modelFontFieldGet != null) {
                        // read model.fontField.get().coverUrl
                        modelFontFieldCoverUrl = modelFontFieldGet.getCoverUrl();
                        // read model.fontField.get().fontName
                        modelFontFieldFontName = modelFontFieldGet.getFontName();
                    }
            }
            // onItemClick has no bit of its own and no registration, so it is re-read only when
            // the model is replaced or on a full refresh.
            if ((dirtyFlags & 0xc0L) != 0) {



                    if (model != null) {
                        // read model.onItemClick
                        modelOnItemClick = model.onItemClick;
                    }
            }
            // Worked case: a showBg change alone gives dirtyFlags 0x2. 0xc2 matches, but 0xc1,
            // 0xc0, 0xc4, 0xc8, 0xd0 and 0xe0 do not. So only showBg is read here, and below only
            // the visibility of itemFontChildIv is set.
            if ((dirtyFlags & 0xc2L) != 0) {



                    if (model != null) {
                        // read model.showBg
                        modelShowBg = model.showBg;
                    }
                    updateRegistration(1, modelShowBg);


                    if (modelShowBg != null) {
                        // read model.showBg.get()
                        modelShowBgGet = modelShowBg.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {



                    if (model != null) {
                        // read model.showDownState
                        modelShowDownState = model.showDownState;
                    }
                    updateRegistration(2, modelShowDownState);


                    if (modelShowDownState != null) {
                        // read model.showDownState.get()
                        modelShowDownStateGet1 = modelShowDownState.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {



                    if (model != null) {
                        // read model.chooseRes
                        modelChooseRes = model.chooseRes;
                    }
                    updateRegistration(3, modelChooseRes);


                    if (modelChooseRes != null) {
                        // read model.chooseRes.get()
                        modelChooseResGet1 = modelChooseRes.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.chooseRes.get())
                    modelChooseResGet = androidx.databinding.ViewDataBinding.safeUnbox(modelChooseResGet1);
            }
            if ((dirtyFlags & 0xd0L) != 0) {



                    if (model != null) {
                        // read model.showDowningState
                        modelShowDowningState = model.showDowningState;
                    }
                    updateRegistration(4, modelShowDowningState);


                    if (modelShowDowningState != null) {
                        // read model.showDowningState.get()
                        modelShowDowningStateGet1 = modelShowDowningState.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {



                    if (model != null) {
                        // read model.showManagerState
                        modelShowManagerState = model.showManagerState;
                    }
                    updateRegistration(5, modelShowManagerState);


                    if (modelShowManagerState != null) {
                        // read model.showManagerState.get()
                        modelShowManagerStateGet1 = modelShowManagerState.get();
                    }
            }
        }
        // Each view update uses the same mask as the read that produced its value, so a view is
        // written only when its input was recomputed in this pass.
        if ((dirtyFlags & 0xc8L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.setBackground(this.itemFontChildContent, modelChooseResGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // itemFontChildIv is written both here, with the cover URL under 0xc1, and below, with
            // showBg visibility under 0xc2. Either one can update without the other.
            com.base.model.binding.viewadapter.image.ViewAdapter.bindImageUrl(this.itemFontChildIv, modelFontFieldCoverUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelFontFieldFontName);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.itemFontChildIv, modelShowBgGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.boundView0, modelOnItemClick, false);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, modelShowDownStateGet1);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView4, modelShowDowningStateGet1);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView5, modelShowManagerStateGet1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.fontField
        flag 1 (0x2L): model.showBg
        flag 2 (0x4L): model.showDownState
        flag 3 (0x8L): model.chooseRes
        flag 4 (0x10L): model.showDowningState
        flag 5 (0x20L): model.showManagerState
        flag 6 (0x40L): model
        flag 7 (0x80L): null
    flag mapping end*/
}
