/*
 * Connects the views of a layout (a back button, a search row, two filter panels with grid lists,
 * custom width and height inputs, a template list, and empty-state and loading blocks) to the
 * observable fields, lists and commands of an IndustryTemplateViewModel and to three adapters.
 * Setters and observable change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under a lock. It re-reads only the model
 * members whose bits are set, moves the change listeners onto them, and pushes the values into the
 * views. The constructor must fill all view slots and then call invalidateAll, so that the first
 * pass binds everything.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewadapter.image.ViewAdapter;
import com.base.model.binding.viewadapter.recyclerview.LayoutManagers;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustryTemplateListAdapter;
import com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustryTemplateViewModel;
import com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateChildAdapter;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Assigns the four bound variables (mModel, mAdapter, mFilterAdapter, mIndustryFilterAdapter),
 * which are inherited from the parent binding. It also keeps the views that only this class
 * references, plus one bitmask recording which variables or model members changed since the last
 * bind pass.
 */
public class ActivityIndustryTemplateBindingImpl extends ActivityIndustryTemplateBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression still need a fixed slot in the bindings
     * array, so the parent constructor can receive them; this table supplies those slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The tagged views take slots 0–21, and the ids added here fill slots 22–29, which matches
        // the array size of 30 passed to mapBindings in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.industryTemplateStatusBar, 22);
        sViewsWithIds.put(R.id.industryTemplateToolbar, 23);
        sViewsWithIds.put(R.id.industryTemplateSearchIcon, 24);
        sViewsWithIds.put(R.id.industryTemplateSearchInput, 25);
        sViewsWithIds.put(R.id.industryTemplateRefreshLayout, 26);
        sViewsWithIds.put(R.id.sizeFilterPanelTitle, 27);
        sViewsWithIds.put(R.id.sizeFilterPanelConfirm, 28);
        sViewsWithIds.put(R.id.sizeFilterSpecialLayout, 29);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.RelativeLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Bit layout: observable slot n (0–20) owns bit 1<<n; 0x200000 is filterAdapter, 0x400000
     * model, 0x800000 industryFilterAdapter, 0x1000000 adapter, and 0x2000000 a full rebind. The
     * initial -1L is replaced by invalidateAll before the constructor returns.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and returns a 30-element array in which each view sits at
     * its slot index, found either through its layout tag or through sViewsWithIds.
     */
    public ActivityIndustryTemplateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    /**
     * The 21 passed to super is the number of observable listener slots, matching the cases 0–20
     * in onFieldChange. Each cast index must line up with the slot the parent's matching parameter
     * expects, or the wrong view type is cast.
     */
    private ActivityIndustryTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 21
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[20]
                , (androidx.recyclerview.widget.RecyclerView) bindings[21]
                , (android.widget.EditText) bindings[18]
                , (android.widget.EditText) bindings[17]
                , (android.widget.ImageView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[26]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.TextView) bindings[25]
                , (android.widget.Space) bindings[22]
                , (android.widget.RelativeLayout) bindings[23]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.TextView) bindings[28]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.TextView) bindings[27]
                , (androidx.recyclerview.widget.RecyclerView) bindings[19]
                , (android.widget.LinearLayout) bindings[29]
        );
        // Once a tagged view has been found in the array, its tag is reset to null so that the
        // view no longer carries the marker used for the lookup.
        this.iconIndustry.setTag(null);
        this.iconSize.setTag(null);
        this.industryFilterLayout.setTag(null);
        this.industryFilterPanelLayout.setTag(null);
        this.industryFilterRecycler.setTag(null);
        this.industrySizeFilterHeight.setTag(null);
        this.industrySizeFilterWidth.setTag(null);
        this.industryTemplateBack.setTag(null);
        this.industryTemplateRecycler.setTag(null);
        this.industryTemplateRoot.setTag(null);
        // The mboundView fields are views that take bound values but have no id, so they exist
        // only in this class and are read straight from their slot.
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.RelativeLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.sizeFilterLayout.setTag(null);
        this.sizeFilterPanelLayout.setTag(null);
        this.sizeFilterRecycler.setTag(null);
        // Associates the root view with this binding, so the binding can later be looked up from
        // the root.
        setRootTag(root);
        // Called last, after every view field is assigned, so the first bind pass never touches an
        // unset view.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than ORing into them, leaving only 0x2000000 set. Every mask in
     * executeBindings includes that bit, so the next pass re-reads every model member,
     * re-registers all 21 listeners and updates every view. The layout managers depend on this bit
     * alone.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2000000L;
        }
        // Only schedules a pass; no view changes until executeBindings runs.
        requestRebind();
    }

    /**
     * True while any bit is set, whether it came from a setter, an observable change or
     * invalidateAll, until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by id to its typed setter: 7 filterAdapter, 12 model, 8
     * industryFilterAdapter, 1 adapter. An object of the wrong type for its id fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setFilterAdapter((com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateChildAdapter) variable);
        } else if (12 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustryTemplateViewModel) variable);
        } else if (8 == variableId) {
            setIndustryFilterAdapter((com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateChildAdapter) variable);
        } else if (1 == variableId) {
            setAdapter((com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustryTemplateListAdapter) variable);
        } else {
            // Any other id leaves every variable untouched and reports false to the caller.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x200000 appears only in the size-filter-list masks (0x2601000 and 0x2e01001). The next
     * pass therefore re-reads sizeFilterList and the item binding and re-applies the size filter
     * recycler with this adapter; the industry list is left alone.
     */
    @Override
    public void setFilterAdapter(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateChildAdapter FilterAdapter) {
        this.mFilterAdapter = FilterAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x200000L;
        }
        // Announces the change under the same id that setVariable maps to this setter.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Setting a model marks 0x400000, which every observable mask includes. For example, after
     * setModel(m) the next pass reads all 21 observables from m, calls updateRegistration for each
     * so that the listeners leave the old model's fields, and re-reads the commands. The layout
     * managers (0x2000000 only) and the template adapter (0x3000000) are not touched.
     */
    @Override
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustryTemplateViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Bit 0x800000 appears only in the industry list masks 0x2c00001 and 0x2e01001, so only the
     * industry filter recycler is rebound, together with the item binding it shares with the size
     * filter.
     */
    @Override
    public void setIndustryFilterAdapter(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateChildAdapter IndustryFilterAdapter) {
        this.mIndustryFilterAdapter = IndustryFilterAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Bit 0x1000000 appears only in the 0x3000000 mask, so a pass triggered by this setter alone
     * sets the adapter on industryTemplateRecycler and reads nothing from the model.
     */
    @Override
    public void setAdapter(@Nullable com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustryTemplateListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number that executeBindings passed to updateRegistration for that
     * observable, so each case here must match the number used there. Returning true tells the
     * caller that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelIndustryFilterList((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustryTemplateFilterItemModel>) object, fieldId);
            case 1:
                return onChangeModelEmptyDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeModelSizeFilterText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeModelSizeFilterResId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4:
                return onChangeModelIndustryFilterColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5:
                return onChangeModelShowLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6:
                return onChangeModelIndustryFilterText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7:
                return onChangeModelIndustryFilterPanelShow((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8:
                return onChangeModelIndustryFilterBorderResId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 9:
                return onChangeModelIndustryFilterResId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 10:
                return onChangeModelSizeFilterColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 11:
                return onChangeModelEmptyTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12:
                return onChangeModelSizeFilterList((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustryTemplateFilterItemModel>) object, fieldId);
            case 13:
                return onChangeModelSizeFilterCustomHeight((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14:
                return onChangeModelSizeFilterCustomWidth((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15:
                return onChangeModelSizeFilterAllBgResId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 16:
                return onChangeModelShowContent((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 17:
                return onChangeModelSizeFilterBorderResId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 18:
                return onChangeModelSizeFilterPanelShow((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 19:
                return onChangeModelSizeFilterAllTextColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 20:
                return onChangeModelShowEmptyState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        // Slot numbers outside 0–20 cause no flag change and no rebind.
        return false;
    }

    /**
     * Only a change reported with field id 0 marks the bit. Every handler below follows this
     * pattern, setting bit 1<<slot and returning true; any other id returns false.
     */
    private boolean onChangeModelIndustryFilterList(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustryTemplateFilterItemModel> ModelIndustryFilterList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 sets 0x2, which enables only the 0x2400002 blocks: emptyDesc is read again and
     * written to mboundView12.
     */
    private boolean onChangeModelEmptyDesc(androidx.databinding.ObservableField<java.lang.String> ModelEmptyDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 sets 0x4, which leads to sizeFilterText being re-read and set as mboundView4's text.
     */
    private boolean onChangeModelSizeFilterText(androidx.databinding.ObservableField<java.lang.String> ModelSizeFilterText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 sets 0x8; the value is unboxed to an int and applied as iconSize's image resource.
     */
    private boolean onChangeModelSizeFilterResId(androidx.databinding.ObservableField<java.lang.Integer> ModelSizeFilterResId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 sets 0x10, which re-reads industryFilterColor and applies it as mboundView7's text
     * color.
     */
    private boolean onChangeModelIndustryFilterColor(androidx.databinding.ObservableField<java.lang.Integer> ModelIndustryFilterColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 sets 0x20, which drives the visibility of mboundView14 from showLoading.
     */
    private boolean onChangeModelShowLoading(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 sets 0x40, which updates mboundView7's text from industryFilterText.
     */
    private boolean onChangeModelIndustryFilterText(androidx.databinding.ObservableField<java.lang.String> ModelIndustryFilterText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 sets 0x80, which re-applies industryFilterPanelLayout's visibility.
     */
    private boolean onChangeModelIndustryFilterPanelShow(androidx.databinding.ObservableField<java.lang.Boolean> ModelIndustryFilterPanelShow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 sets 0x100, which re-applies industryFilterLayout's background resource.
     */
    private boolean onChangeModelIndustryFilterBorderResId(androidx.databinding.ObservableField<java.lang.Integer> ModelIndustryFilterBorderResId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 sets 0x200, which re-applies iconIndustry's image resource.
     */
    private boolean onChangeModelIndustryFilterResId(androidx.databinding.ObservableField<java.lang.Integer> ModelIndustryFilterResId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 sets 0x400, which re-applies mboundView4's text color from sizeFilterColor.
     */
    private boolean onChangeModelSizeFilterColor(androidx.databinding.ObservableField<java.lang.Integer> ModelSizeFilterColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 sets 0x800, which updates mboundView11's text from emptyTitle.
     */
    private boolean onChangeModelEmptyTitle(androidx.databinding.ObservableField<java.lang.String> ModelEmptyTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12 sets 0x1000. A list mutation sets this bit; the next pass calls setAdapter on
     * sizeFilterRecycler again with the current list and item binding.
     */
    private boolean onChangeModelSizeFilterList(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustryTemplateFilterItemModel> ModelSizeFilterList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13 sets 0x2000, which writes sizeFilterCustomHeight into the height EditText.
     */
    private boolean onChangeModelSizeFilterCustomHeight(androidx.databinding.ObservableField<java.lang.String> ModelSizeFilterCustomHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14 sets 0x4000, which writes sizeFilterCustomWidth into the width EditText.
     */
    private boolean onChangeModelSizeFilterCustomWidth(androidx.databinding.ObservableField<java.lang.String> ModelSizeFilterCustomWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15 sets 0x8000, which re-applies mboundView16's background resource.
     */
    private boolean onChangeModelSizeFilterAllBgResId(androidx.databinding.ObservableField<java.lang.Integer> ModelSizeFilterAllBgResId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16 sets 0x10000, which drives industryTemplateRecycler's visibility from showContent.
     */
    private boolean onChangeModelShowContent(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowContent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 17 sets 0x20000, which re-applies sizeFilterLayout's background resource.
     */
    private boolean onChangeModelSizeFilterBorderResId(androidx.databinding.ObservableField<java.lang.Integer> ModelSizeFilterBorderResId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 18 sets 0x40000, which drives sizeFilterPanelLayout's visibility.
     */
    private boolean onChangeModelSizeFilterPanelShow(androidx.databinding.ObservableField<java.lang.Boolean> ModelSizeFilterPanelShow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 19 sets 0x80000, which re-applies mboundView16's text color.
     */
    private boolean onChangeModelSizeFilterAllTextColor(androidx.databinding.ObservableField<java.lang.Integer> ModelSizeFilterAllTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 20 sets 0x100000, which drives mboundView10's visibility from showEmptyState.
     */
    private boolean onChangeModelShowEmptyState(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First it reads values from the model for each set bit and re-registers
     * listeners. Then it writes those values to the views under the same masks. Each local is
     * written only under the mask that later guards its view update, so a default null or 0
     * reaches a view only when the model or the field is null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the same lock as the setters means a change arriving
        // during this pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied once, so every view in this pass is bound from the same set of
        // objects even if a setter runs meanwhile.
        JingTemplateChildAdapter filterAdapter = mFilterAdapter;
        IndustryTemplateViewModel model = mModel;
        JingTemplateChildAdapter industryFilterAdapter = mIndustryFilterAdapter;
        IndustryTemplateListAdapter adapter = mAdapter;
        // size filter list or its adapter changed
        boolean sizeFilterListDirty = (dirtyFlags & 0x2601000L) != 0;
        ObservableList modelIndustryFilterList = null;
        ObservableList modelSizeFilterList = null;
        ItemBinding modelFilterItemBinding = null;
        BindingCommand<Object> industryFilterCommand = null;
        BindingCommand<Object> industryFilterCancelCommand = null;
        BindingCommand<String> sizeFilterWidthChangedCommand = null;
        BindingCommand<String> sizeFilterHeightChangedCommand = null;
        BindingCommand<Object> sizeFilterConfirmCommand = null;
        BindingCommand<Object> sizeFilterCancelCommand = null;
        BindingCommand<Object> sizeFilterAllCommand = null;
        BindingCommand<Object> searchCommand = null;
        BindingCommand<Object> feedbackCommand = null;
        BindingCommand<Object> backCommand = null;
        String emptyDescGet = null;
        String sizeFilterTextGet = null;
        String industryFilterTextGet = null;
        String emptyTitleGet = null;
        String sizeFilterCustomHeightGet = null;
        String sizeFilterCustomWidthGet = null;
        Boolean showLoadingGet = null;
        Boolean industryFilterPanelShowGet = null;
        Boolean showContentGet = null;
        Boolean sizeFilterPanelShowGet = null;
        Boolean showEmptyStateGet = null;
        int sizeFilterResIdInt = 0;
        int industryFilterColorValue = 0;
        int industryFilterBorderResIdInt = 0;
        int industryFilterResIdInt = 0;
        int sizeFilterColorValue = 0;
        int sizeFilterAllBgResIdInt = 0;
        int sizeFilterBorderResIdInt = 0;
        int sizeFilterAllTextColorValue = 0;

        // This mask is the union of every bit, so any pending change enters the read phase. An
        // adapter-only change (0x1000000) matches none of the inner blocks.
        if ((dirtyFlags & 0x2ffffffL) != 0) {
            // The list is read again not only when it mutates (0x1) but also when the model or the
            // industry filter adapter changes, because the recycler's setAdapter call below needs
            // list, item binding and adapter together.
            if ((dirtyFlags & 0x2c00001L) != 0) {
                if (model != null) {
                    modelIndustryFilterList = model.industryFilterList;
                }
                // Moves the listener for slot 0 onto the current list; with a null model it is
                // given null, so no list stays registered for that slot.
                updateRegistration(0, modelIndustryFilterList);
            }
            if ((dirtyFlags & 0x2400002L) != 0) {
                ObservableField<String> emptyDesc = null;
                if (model != null) {
                    emptyDesc = model.emptyDesc;
                }
                updateRegistration(1, emptyDesc);
                // get() is called only when the field exists, so a model lacking the field leaves
                // the text null.
                if (emptyDesc != null) {
                    emptyDescGet = emptyDesc.get();
                }
            }
            if ((dirtyFlags & 0x2400004L) != 0) {
                ObservableField<String> sizeFilterText = null;
                if (model != null) {
                    sizeFilterText = model.sizeFilterText;
                }
                updateRegistration(2, sizeFilterText);
                if (sizeFilterText != null) {
                    sizeFilterTextGet = sizeFilterText.get();
                }
            }
            // The commands are plain fields, not observables, so they are re-read only when the
            // model changes or on a full rebind. With a null model they stay null and the click
            // block below receives nulls.
            if ((dirtyFlags & 0x2400000L) != 0 && model != null) {
                sizeFilterAllCommand = model.sizeFilterAllCommand;
                industryFilterCancelCommand = model.industryFilterCancelCommand;
                sizeFilterConfirmCommand = model.sizeFilterConfirmCommand;
                sizeFilterHeightChangedCommand = model.sizeFilterHeightChangedCommand;
                industryFilterCommand = model.industryFilterCommand;
                feedbackCommand = model.feedbackCommand;
                backCommand = model.backCommand;
                sizeFilterWidthChangedCommand = model.sizeFilterWidthChangedCommand;
                searchCommand = model.searchCommand;
                sizeFilterCancelCommand = model.sizeFilterCancelCommand;
            }
            if ((dirtyFlags & 0x2400008L) != 0) {
                ObservableField<Integer> sizeFilterResId = null;
                if (model != null) {
                    sizeFilterResId = model.sizeFilterResId;
                }
                updateRegistration(3, sizeFilterResId);
                // safeUnbox turns a missing field or a null Integer into 0, so the image setter
                // always receives a primitive int.
                sizeFilterResIdInt = ViewDataBinding.safeUnbox(sizeFilterResId != null ? sizeFilterResId.get() : null);
            }
            if ((dirtyFlags & 0x2400010L) != 0) {
                ObservableField<Integer> industryFilterColor = null;
                if (model != null) {
                    industryFilterColor = model.industryFilterColor;
                }
                updateRegistration(4, industryFilterColor);
                industryFilterColorValue = ViewDataBinding.safeUnbox(industryFilterColor != null ? industryFilterColor.get() : null);
            }
            // The item binding is shared by both filter recyclers, so its mask is the union of the
            // industry list mask (0x2c00001) and the size list mask (0x2601000), giving 0x2e01001.
            if ((dirtyFlags & 0x2e01001L) != 0 && model != null) {
                modelFilterItemBinding = model.filterItemBinding;
            }
            if ((dirtyFlags & 0x2400020L) != 0) {
                ObservableField<Boolean> modelShowLoading = null;
                if (model != null) {
                    modelShowLoading = model.showLoading;
                }
                updateRegistration(5, modelShowLoading);
                if (modelShowLoading != null) {
                    showLoadingGet = modelShowLoading.get();
                }
            }
            if ((dirtyFlags & 0x2400040L) != 0) {
                ObservableField<String> industryFilterText = null;
                if (model != null) {
                    industryFilterText = model.industryFilterText;
                }
                updateRegistration(6, industryFilterText);
                if (industryFilterText != null) {
                    industryFilterTextGet = industryFilterText.get();
                }
            }
            if ((dirtyFlags & 0x2400080L) != 0) {
                ObservableField<Boolean> modelIndustryFilterPanelShow = null;
                if (model != null) {
                    modelIndustryFilterPanelShow = model.industryFilterPanelShow;
                }
                updateRegistration(7, modelIndustryFilterPanelShow);
                if (modelIndustryFilterPanelShow != null) {
                    industryFilterPanelShowGet = modelIndustryFilterPanelShow.get();
                }
            }
            if ((dirtyFlags & 0x2400100L) != 0) {
                ObservableField<Integer> modelIndustryFilterBorderResId = null;
                if (model != null) {
                    modelIndustryFilterBorderResId = model.industryFilterBorderResId;
                }
                updateRegistration(8, modelIndustryFilterBorderResId);
                industryFilterBorderResIdInt = ViewDataBinding.safeUnbox(modelIndustryFilterBorderResId != null
                        ? modelIndustryFilterBorderResId.get() : null);
            }
            if ((dirtyFlags & 0x2400200L) != 0) {
                ObservableField<Integer> industryFilterResId = null;
                if (model != null) {
                    industryFilterResId = model.industryFilterResId;
                }
                updateRegistration(9, industryFilterResId);
                industryFilterResIdInt = ViewDataBinding.safeUnbox(industryFilterResId != null ? industryFilterResId.get() : null);
            }
            if ((dirtyFlags & 0x2400400L) != 0) {
                ObservableField<Integer> sizeFilterColor = null;
                if (model != null) {
                    sizeFilterColor = model.sizeFilterColor;
                }
                updateRegistration(10, sizeFilterColor);
                sizeFilterColorValue = ViewDataBinding.safeUnbox(sizeFilterColor != null ? sizeFilterColor.get() : null);
            }
            if ((dirtyFlags & 0x2400800L) != 0) {
                ObservableField<String> emptyTitle = null;
                if (model != null) {
                    emptyTitle = model.emptyTitle;
                }
                updateRegistration(11, emptyTitle);
                if (emptyTitle != null) {
                    emptyTitleGet = emptyTitle.get();
                }
            }
            // Uses the precomputed flag, the same one that guards the size recycler update at the
            // end, so read and write cannot diverge.
            if (sizeFilterListDirty) {
                if (model != null) {
                    modelSizeFilterList = model.sizeFilterList;
                }
                updateRegistration(12, modelSizeFilterList);
            }
            if ((dirtyFlags & 0x2402000L) != 0) {
                ObservableField<String> sizeFilterCustomHeight = null;
                if (model != null) {
                    sizeFilterCustomHeight = model.sizeFilterCustomHeight;
                }
                updateRegistration(13, sizeFilterCustomHeight);
                if (sizeFilterCustomHeight != null) {
                    sizeFilterCustomHeightGet = sizeFilterCustomHeight.get();
                }
            }
            if ((dirtyFlags & 0x2404000L) != 0) {
                ObservableField<String> sizeFilterCustomWidth = null;
                if (model != null) {
                    sizeFilterCustomWidth = model.sizeFilterCustomWidth;
                }
                updateRegistration(14, sizeFilterCustomWidth);
                if (sizeFilterCustomWidth != null) {
                    sizeFilterCustomWidthGet = sizeFilterCustomWidth.get();
                }
            }
            if ((dirtyFlags & 0x2408000L) != 0) {
                ObservableField<Integer> sizeFilterAllBgResId = null;
                if (model != null) {
                    sizeFilterAllBgResId = model.sizeFilterAllBgResId;
                }
                updateRegistration(15, sizeFilterAllBgResId);
                sizeFilterAllBgResIdInt = ViewDataBinding.safeUnbox(sizeFilterAllBgResId != null ? sizeFilterAllBgResId.get() : null);
            }
            if ((dirtyFlags & 0x2410000L) != 0) {
                ObservableField<Boolean> showContent = null;
                if (model != null) {
                    showContent = model.showContent;
                }
                updateRegistration(16, showContent);
                if (showContent != null) {
                    showContentGet = showContent.get();
                }
            }
            if ((dirtyFlags & 0x2420000L) != 0) {
                ObservableField<Integer> modelSizeFilterBorderResId = null;
                if (model != null) {
                    modelSizeFilterBorderResId = model.sizeFilterBorderResId;
                }
                updateRegistration(17, modelSizeFilterBorderResId);
                sizeFilterBorderResIdInt = ViewDataBinding.safeUnbox(modelSizeFilterBorderResId != null
                        ? modelSizeFilterBorderResId.get() : null);
            }
            if ((dirtyFlags & 0x2440000L) != 0) {
                ObservableField<Boolean> filterPanelShow = null;
                if (model != null) {
                    filterPanelShow = model.sizeFilterPanelShow;
                }
                updateRegistration(18, filterPanelShow);
                if (filterPanelShow != null) {
                    sizeFilterPanelShowGet = filterPanelShow.get();
                }
            }
            if ((dirtyFlags & 0x2480000L) != 0) {
                ObservableField<Integer> modelSizeFilterAllTextColor = null;
                if (model != null) {
                    modelSizeFilterAllTextColor = model.sizeFilterAllTextColor;
                }
                updateRegistration(19, modelSizeFilterAllTextColor);
                sizeFilterAllTextColorValue = ViewDataBinding.safeUnbox(modelSizeFilterAllTextColor != null
                        ? modelSizeFilterAllTextColor.get() : null);
            }
            if ((dirtyFlags & 0x2500000L) != 0) {
                ObservableField<Boolean> modelShowEmptyState = null;
                if (model != null) {
                    modelShowEmptyState = model.showEmptyState;
                }
                updateRegistration(20, modelShowEmptyState);
                if (modelShowEmptyState != null) {
                    showEmptyStateGet = modelShowEmptyState.get();
                }
            }
        }

        // The write phase starts here. Each view setter runs under the same mask as the read that
        // produced its value.
        if ((dirtyFlags & 0x2400200L) != 0) {
            ViewAdapter.setImageResId(iconIndustry, industryFilterResIdInt);
        }
        if ((dirtyFlags & 0x2400008L) != 0) {
            ViewAdapter.setImageResId(iconSize, sizeFilterResIdInt);
        }
        if ((dirtyFlags & 0x2400100L) != 0) {
            com.base.model.binding.viewadapter.viewgroup.ViewAdapter.bindBackgroundRes(industryFilterLayout, industryFilterBorderResIdInt);
        }
        // All click and text-change commands are attached together, because they depend only on
        // the model bit or a full rebind.
        if ((dirtyFlags & 0x2400000L) != 0) {
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(industryFilterLayout, industryFilterCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(industryFilterPanelLayout, industryFilterCancelCommand, false);
            com.base.model.binding.viewadapter.edittext.ViewAdapter.addAfterTextChangedListener(industrySizeFilterHeight, sizeFilterHeightChangedCommand);
            com.base.model.binding.viewadapter.edittext.ViewAdapter.addAfterTextChangedListener(industrySizeFilterWidth, sizeFilterWidthChangedCommand);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(industryTemplateBack, backCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(mboundView13, feedbackCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(mboundView16, sizeFilterAllCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(mboundView2, searchCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(sizeFilterLayout, sizeFilterConfirmCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(sizeFilterPanelLayout, sizeFilterCancelCommand, false);
        }
        if ((dirtyFlags & 0x2400080L) != 0) {
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(industryFilterPanelLayout, industryFilterPanelShowGet);
        }
        // Layout managers are set only on a full rebind (constructor or invalidateAll):
        // three-column grids for both filter lists, and staggeredGrid(2, 1) for the template list.
        // A model change does not replace them.
        if ((dirtyFlags & 0x2000000L) != 0) {
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(industryFilterRecycler, LayoutManagers.grid(3));
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(industryTemplateRecycler, LayoutManagers.staggeredGrid(2, 1));
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(sizeFilterRecycler, LayoutManagers.grid(3));
        }
        // Binds the industry filter list with the adapter from setIndustryFilterAdapter. The three
        // trailing nulls fill the remaining optional arguments of setAdapter.
        if ((dirtyFlags & 0x2c00001L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(industryFilterRecycler, modelFilterItemBinding, modelIndustryFilterList,
                    industryFilterAdapter, null, null, null);
        }
        if ((dirtyFlags & 0x2402000L) != 0) {
            TextViewBindingAdapter.setText(industrySizeFilterHeight, sizeFilterCustomHeightGet);
        }
        if ((dirtyFlags & 0x2404000L) != 0) {
            TextViewBindingAdapter.setText(industrySizeFilterWidth, sizeFilterCustomWidthGet);
        }
        // Only an adapter change or a full rebind reaches this line. The template list adapter is
        // set directly on the RecyclerView, unlike the two filter lists, which go through
        // BindingRecyclerViewAdapters.
        if ((dirtyFlags & 0x3000000L) != 0) {
            industryTemplateRecycler.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x2410000L) != 0) {
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(industryTemplateRecycler, showContentGet);
        }
        if ((dirtyFlags & 0x2500000L) != 0) {
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(mboundView10, showEmptyStateGet);
        }
        if ((dirtyFlags & 0x2400800L) != 0) {
            TextViewBindingAdapter.setText(mboundView11, emptyTitleGet);
        }
        if ((dirtyFlags & 0x2400002L) != 0) {
            TextViewBindingAdapter.setText(mboundView12, emptyDescGet);
        }
        if ((dirtyFlags & 0x2400020L) != 0) {
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(mboundView14, showLoadingGet);
        }
        if ((dirtyFlags & 0x2408000L) != 0) {
            com.base.model.binding.viewadapter.viewgroup.ViewAdapter.bindBackgroundRes(mboundView16, sizeFilterAllBgResIdInt);
        }
        // mboundView16 receives a background and a text color from two independent observables, so
        // either can change without the other being re-applied.
        if ((dirtyFlags & 0x2480000L) != 0) {
            com.base.model.binding.viewadapter.textview.ViewAdapter.setTextColor(mboundView16, sizeFilterAllTextColorValue);
        }
        if ((dirtyFlags & 0x2400004L) != 0) {
            TextViewBindingAdapter.setText(mboundView4, sizeFilterTextGet);
        }
        if ((dirtyFlags & 0x2400400L) != 0) {
            com.base.model.binding.viewadapter.textview.ViewAdapter.textColor(mboundView4, sizeFilterColorValue);
        }
        if ((dirtyFlags & 0x2400040L) != 0) {
            TextViewBindingAdapter.setText(mboundView7, industryFilterTextGet);
        }
        if ((dirtyFlags & 0x2400010L) != 0) {
            com.base.model.binding.viewadapter.textview.ViewAdapter.textColor(mboundView7, industryFilterColorValue);
        }
        if ((dirtyFlags & 0x2420000L) != 0) {
            com.base.model.binding.viewadapter.viewgroup.ViewAdapter.bindBackgroundRes(sizeFilterLayout, sizeFilterBorderResIdInt);
        }
        if ((dirtyFlags & 0x2440000L) != 0) {
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(sizeFilterPanelLayout, sizeFilterPanelShowGet);
        }
        // The size filter list uses filterAdapter, while the industry list above uses
        // industryFilterAdapter; both share modelFilterItemBinding.
        if (sizeFilterListDirty) {
            BindingRecyclerViewAdapters.setAdapter(sizeFilterRecycler, modelFilterItemBinding, modelSizeFilterList,
                    filterAdapter, null, null, null);
        }
    }

}
