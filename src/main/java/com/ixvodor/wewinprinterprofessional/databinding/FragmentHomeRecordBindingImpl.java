/*
 * Connects a HomeRecordViewModel to the views of a record screen layout. It binds four click
 * commands to two tabs and two image views, sets the visibility of those image views and of two
 * relative layouts, and sets the color and bold style of two text views. Each of the model's eight
 * observable fields owns one bit of a long dirty mask, and two higher bits stand for a replaced
 * model or a full invalidation. Change callbacks only set bits under a lock and ask for a rebind.
 * executeBindings later takes and clears the mask and updates only the views whose bits are set.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

/**
 * Holds the views passed up to FragmentHomeRecordBinding plus seven views kept private here, each
 * named by its slot in the bindings array.
 */
public class FragmentHomeRecordBindingImpl extends FragmentHomeRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id and go into slots 9 to 13 of the bindings array, while slots
        // 0 to 8 are views found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.homeRecordBarSpace, 9);
        sViewsWithIds.put(R.id.homeRecordTabOtherLayout, 10);
        sViewsWithIds.put(R.id.homeRecordTabScrollView, 11);
        sViewsWithIds.put(R.id.homeRecordTabContainer, 12);
        sViewsWithIds.put(R.id.homeRecordContainer, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.RelativeLayout mboundView8;

    public FragmentHomeRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into a 14-slot array, one slot for each index 0
        // to 13 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentHomeRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable fields this binding can listen to, matching local
        // field ids 0 to 7 in onFieldChange. The casts fix which slot holds which public view, so
        // a change to the layout's view order means changing these indexes.
        super(bindingComponent, root, 8
            , (android.view.View) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[13]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordTabScrollView) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // Once mapBindings has found a tagged view, its lookup tag is cleared.
        this.homeRecordHistoryTab.setTag(null);
        this.homeRecordTemplateTab.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones starting mask with bit 9 alone and schedules the first bind. Every
        // check in executeBindings includes 0x300, so that one bit refreshes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, because bit 9 already selects every branch and
                // other pending bits would add nothing. For example, 0x200 & 0x304 is nonzero, so
                // recordColor is read again.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask, even a single field bit, means a bind is still waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the variable id this binding treats as its model, and setModel reports the same id
        // to listeners. Any other id changes nothing and returns false.
        if (12 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordViewModel Model) {
        // The model is stored before bit 8 is set, so the next executeBindings reads the new
        // model's fields and commands and moves its listeners onto them.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells observers of this binding that its model variable changed, then queues the rebind.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so slot n goes
        // to the callback that sets bit 1<<n. For slot 3 that bit is 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeModelRecordBold((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelShowEmpty((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelRecordColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeModelRecordSelect((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelShowSearch((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelTemplateColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeModelTemplateBold((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeModelTemplateSelect((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is asked for.
        return false;
    }
    private boolean onChangeModelRecordBold(androidx.databinding.ObservableField<java.lang.Boolean> ModelRecordBold, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField sends when set is called. Any
        // other id leaves the mask alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class to schedule a rebind for the bit just set.
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowEmpty(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowEmpty, int fieldId) {
        // Same pattern for showEmpty on bit 1, which controls mboundView2's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRecordColor(androidx.databinding.ObservableField<java.lang.Integer> ModelRecordColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRecordSelect(androidx.databinding.ObservableField<java.lang.Boolean> ModelRecordSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowSearch(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowSearch, int fieldId) {
        // showSearch on bit 4 controls mboundView1's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTemplateColor(androidx.databinding.ObservableField<java.lang.Integer> ModelTemplateColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTemplateBold(androidx.databinding.ObservableField<java.lang.Boolean> ModelTemplateBold, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTemplateSelect(androidx.databinding.ObservableField<java.lang.Boolean> ModelTemplateSelect, int fieldId) {
        // templateSelect on bit 7, the highest field bit; bits 8 and 9 belong to the model and to
        // invalidateAll.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and starts another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so a setModel call during this pass cannot mix fields from two
        // models.
        com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordViewModel model = mModel;
        // The locals start as null, false or 0, so with no model every view gets an empty value:
        // null commands, color 0, no bold, and null visibility values.
        com.base.model.binding.command.BindingCommand<java.lang.Object> modelHistoryRecordCommand = null;
        com.base.model.binding.command.BindingCommand<java.lang.Object> modelSearchRecordCommand = null;
        com.base.model.binding.command.BindingCommand<java.lang.Object> modelDeleteRecordCommand = null;
        com.base.model.binding.command.BindingCommand<java.lang.Object> modelTemplateRecordCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelRecordBold = null;
        boolean modelRecordBoldUnboxed = false;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowEmpty = null;
        java.lang.Boolean modelShowEmptyGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelRecordColor = null;
        int modelRecordColorUnboxed = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> modelRecordSelect = null;
        java.lang.Boolean modelRecordSelectGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowSearch = null;
        java.lang.Boolean modelShowSearchGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelTemplateColor = null;
        int modelTemplateColorUnboxed = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> modelTemplateBold = null;
        boolean modelTemplateBoldUnboxed = false;
        androidx.databinding.ObservableField<java.lang.Boolean> modelTemplateSelect = null;
        java.lang.Boolean modelTemplateSelectGet = null;

        // 0x3ff covers all ten bits, so a zero mask skips every read.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Commands are plain fields with no listener, so they are read again only when the
            // model is replaced (bit 8) or everything is invalidated (bit 9).
            if ((dirtyFlags & 0x300L) != 0) {
                if (model != null) {
                    // read model.historyRecordCommand
                    modelHistoryRecordCommand = model.historyRecordCommand;
                    // read model.searchRecordCommand
                    modelSearchRecordCommand = model.searchRecordCommand;
                    // read model.deleteRecordCommand
                    modelDeleteRecordCommand = model.deleteRecordCommand;
                    // read model.templateRecordCommand
                    modelTemplateRecordCommand = model.templateRecordCommand;
                }
            }
            // Each group runs on its own field bit or on either model bit. For recordBold that
            // mask is 0x301.
            if ((dirtyFlags & 0x301L) != 0) {
                    if (model != null) {
                        // read model.recordBold
                        modelRecordBold = model.recordBold;
                    }
                    // Puts a listener on the current field in slot 0 and drops the one on any
                    // earlier field. A null field only drops the old listener.
                    updateRegistration(0, modelRecordBold);
                    // read model.recordBold.get(), null counts as false
                    modelRecordBoldUnboxed = ViewDataBinding.safeUnbox(modelRecordBold != null ? modelRecordBold.get() : null);
            }
            if ((dirtyFlags & 0x302L) != 0) {
                    if (model != null) {
                        // read model.showEmpty
                        modelShowEmpty = model.showEmpty;
                    }
                    // showEmpty stays boxed, so a null field or null value passes null on to
                    // isVisible rather than false.
                    updateRegistration(1, modelShowEmpty);
                    if (modelShowEmpty != null) {
                        // read model.showEmpty.get()
                        modelShowEmptyGet = modelShowEmpty.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    if (model != null) {
                        // read model.recordColor
                        modelRecordColor = model.recordColor;
                    }
                    updateRegistration(2, modelRecordColor);
                    // read model.recordColor.get(), null counts as 0
                    modelRecordColorUnboxed = ViewDataBinding.safeUnbox(modelRecordColor != null ? modelRecordColor.get() : null);
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    if (model != null) {
                        // read model.recordSelect
                        modelRecordSelect = model.recordSelect;
                    }
                    // recordSelect is also kept boxed and decides mboundView5's visibility.
                    updateRegistration(3, modelRecordSelect);
                    if (modelRecordSelect != null) {
                        // read model.recordSelect.get()
                        modelRecordSelectGet = modelRecordSelect.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                    if (model != null) {
                        // read model.showSearch
                        modelShowSearch = model.showSearch;
                    }
                    updateRegistration(4, modelShowSearch);
                    if (modelShowSearch != null) {
                        // read model.showSearch.get()
                        modelShowSearchGet = modelShowSearch.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    if (model != null) {
                        // read model.templateColor
                        modelTemplateColor = model.templateColor;
                    }
                    // The template color and style match the record ones but apply to mboundView7.
                    updateRegistration(5, modelTemplateColor);
                    // read model.templateColor.get(), null counts as 0
                    modelTemplateColorUnboxed = ViewDataBinding.safeUnbox(modelTemplateColor != null ? modelTemplateColor.get() : null);
            }
            if ((dirtyFlags & 0x340L) != 0) {
                    if (model != null) {
                        // read model.templateBold
                        modelTemplateBold = model.templateBold;
                    }
                    updateRegistration(6, modelTemplateBold);
                    // read model.templateBold.get(), null counts as false
                    modelTemplateBoldUnboxed = ViewDataBinding.safeUnbox(modelTemplateBold != null ? modelTemplateBold.get() : null);
            }
            if ((dirtyFlags & 0x380L) != 0) {
                    if (model != null) {
                        // read model.templateSelect
                        modelTemplateSelect = model.templateSelect;
                    }
                    // Slot 7 pairs with bit 0x80 in onChangeModelTemplateSelect.
                    updateRegistration(7, modelTemplateSelect);
                    if (modelTemplateSelect != null) {
                        // read model.templateSelect.get()
                        modelTemplateSelectGet = modelTemplateSelect.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x300L) != 0) {
            // All four views get false as the third argument. With no model, each gets a null
            // command.
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.homeRecordHistoryTab, modelHistoryRecordCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.homeRecordTemplateTab, modelTemplateRecordCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, modelSearchRecordCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, modelDeleteRecordCommand, false);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // The view that carries the search command is shown or hidden from showSearch. The
            // view with the delete command follows showEmpty below.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView1, modelShowSearchGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, modelShowEmptyGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // A missing field or value gives color 0, which goes straight to setTextColor.
            this.mboundView4.setTextColor(modelRecordColorUnboxed);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // Example: recordBold set to true calls onFieldChange with slot 0 and sets 0x1. Of all
            // the checks, only 0x301 matches 0x1, so this style is the only thing reapplied.
            com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordViewModel.BindingAdapter.bindTextStyle(this.mboundView4, modelRecordBoldUnboxed);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // mboundView5's visibility follows recordSelect, and mboundView8 follows
            // templateSelect below.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView5, modelRecordSelectGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.mboundView7.setTextColor(modelTemplateColorUnboxed);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // This uses the same style adapter as the record label, but driven by templateBold on
            // bit 6.
            com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordViewModel.BindingAdapter.bindTextStyle(this.mboundView7, modelTemplateBoldUnboxed);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // This is the last view update. Bits set while this pass ran remain in mDirtyFlags for
            // the next pass.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView8, modelTemplateSelectGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.recordBold
        flag 1 (0x2L): model.showEmpty
        flag 2 (0x4L): model.recordColor
        flag 3 (0x8L): model.recordSelect
        flag 4 (0x10L): model.showSearch
        flag 5 (0x20L): model.templateColor
        flag 6 (0x40L): model.templateBold
        flag 7 (0x80L): model.templateSelect
        flag 8 (0x100L): model
        flag 9 (0x200L): null
    flag mapping end*/
}
