/*
 * Connects a FilterTemplateViewModel to a filter panel of fourteen views. On each rebind it copies
 * the model's observable text, image URL, colour and background values onto the views, wires eight
 * click commands, switches between a list and a progress bar, and feeds the child list into a
 * three-column grid RecyclerView. Change tracking runs through the 64-bit mDirtyFlags word: bits
 * 0–11 belong to the twelve observables, each registered under the same local slot number, bit 12
 * marks a new model and bit 14 a full invalidation. Observable callbacks and setModel only set
 * bits and request a rebind; executeBindings later takes and clears the word under the lock and
 * refreshes only the views whose masks match.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * icTemplateFilter comes from the superclass constructor; the other thirteen views are held here,
 * each named after its index in the mapped bindings array.
 */
public class LayoutTemplateFilterBindingImpl extends LayoutTemplateFilterBinding  {

    /**
     * Both tables stay null, so mapBindings gets no included layouts and no id-to-index table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView10;
    /**
     * Visibility follows the raw showLabelSate value, the opposite of mboundView10.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView11;
    /**
     * Bound to the reset command.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Bound to the confirm command.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Background comes from labelSelectRes.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    /**
     * Bound to labelSelectCommand.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Shows the image at labelUrlField.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Text from labelNameField.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Text from labelSizeField.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * The all, gap and free entries (this and the next two views) each take a command, a
     * background resource and a text colour, every one under its own bit.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks root and returns an array of 14 views indexed by binding position; the
     * private constructor casts each slot to its view type.
     */
    public LayoutTemplateFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutTemplateFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of local observable slots, matching the slot numbers 0–11 used by
        // updateRegistration and onFieldChange; bindings[1] is passed up as icTemplateFilter.
        super(bindingComponent, root, 12
            , (android.widget.ImageView) bindings[1]
            );
        // Each mapped view's tag is cleared once the view has been picked out of the array.
        this.icTemplateFilter.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.recyclerview.widget.RecyclerView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ProgressBar) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Links root back to this binding.
        setRootTag(root);
        // mDirtyFlags starts as all ones; invalidateAll narrows it to 0x4000. Because 0x4000 is in
        // every mask in executeBindings, the first pass sets every view, including the one-time
        // grid setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: pending bits are dropped because 0x4000 alone already
                // matches every update mask.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including bit 14 right after construction; the lock keeps
            // the read consistent with writers that OR bits in.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 8 and 1 are accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (8 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.template.filter.FilterTemplateViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateChildAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.filter.FilterTemplateViewModel Model) {
        // The model is stored before its bit is set, so a pass triggered by the rebind sees the
        // new reference.
        this.mModel = Model;
        synchronized(this) {
            // Bit 12 (0x1000) is part of 0x5000 and of every per-field mask from 0x5001 to 0x5800,
            // so a new model rereads all commands and observables and moves every listener onto
            // the new model's fields.
            mDirtyFlags |= 0x1000L;
        }
        // 8 is the same id that setVariable routes to setModel, so observers of this binding hear
        // of the model change.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateChildAdapter Adapter) {
        // Only stores the adapter: no dirty bit is set and no rebind is requested.
        this.mAdapter = Adapter;
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings, so case k is the
     * observable registered under slot k; the returned boolean tells the base class whether to
     * schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelLabelUrlField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelGapColorRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeModelAllColorRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeModelAllBgRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeModelGapBgRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeModelShowLabelSate((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeModelLabelSizeField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeModelLabelSelectRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeModelLabelNameField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeModelFreeColorRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeModelChildList((androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.template.filter.FilterTemplateLabelChildViewModel>) object, fieldId);
            case 11 :
                return onChangeModelFreeBgRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        // An unknown slot reports no change.
        return false;
    }
    /**
     * Each handler treats fieldId 0, the whole-value notification an ObservableField sends on
     * set(), as a change and sets its own bit: slot k sets 0x1L << k. Any other fieldId returns
     * false and leaves the flags untouched.
     */
    private boolean onChangeModelLabelUrlField(androidx.databinding.ObservableField<java.lang.String> ModelLabelUrlField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelGapColorRes(androidx.databinding.ObservableField<java.lang.Integer> ModelGapColorRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAllColorRes(androidx.databinding.ObservableField<java.lang.Integer> ModelAllColorRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAllBgRes(androidx.databinding.ObservableField<java.lang.Integer> ModelAllBgRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelGapBgRes(androidx.databinding.ObservableField<java.lang.Integer> ModelGapBgRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowLabelSate(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowLabelSate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLabelSizeField(androidx.databinding.ObservableField<java.lang.String> ModelLabelSizeField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLabelSelectRes(androidx.databinding.ObservableField<java.lang.Integer> ModelLabelSelectRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLabelNameField(androidx.databinding.ObservableField<java.lang.String> ModelLabelNameField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFreeColorRes(androidx.databinding.ObservableField<java.lang.Integer> ModelFreeColorRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Any list-change notification arriving as fieldId 0 sets 0x400, which later rebinds the
     * RecyclerView adapter.
     */
    private boolean onChangeModelChildList(androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.template.filter.FilterTemplateLabelChildViewModel> ModelChildList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFreeBgRes(androidx.databinding.ObservableField<java.lang.Integer> ModelFreeBgRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step; a change arriving during the pass
        // sets fresh bits and asks for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every block below works from the same model reference.
        com.ixvodor.wewinprinterprofessional.activities.template.filter.FilterTemplateViewModel modelModel = mModel;
        // Locals keep their defaults (null, 0, false) when their block is skipped. Each view
        // update below is gated by the same mask as the block that fills its locals, so a skipped
        // block's defaults are never written; with a null model a block still runs and its
        // defaults are written.
        java.lang.String modelLabelUrlFieldGet = null;
        com.base.model.binding.command.BindingCommand modelGapCommand = null;
        com.base.model.binding.command.BindingCommand modelFreeCommand = null;
        com.base.model.binding.command.BindingCommand modelResetCommand = null;
        androidx.databinding.ObservableField<java.lang.String> modelLabelUrlField = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelGapColorRes = null;
        com.base.model.binding.command.BindingCommand modelAllCommand = null;
        com.base.model.binding.command.BindingCommand modelConfirmCommand = null;
        int modelAllColorResGet = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelShowLabelSateGet = false;
        java.lang.Boolean modelShowLabelSateGet = null;
        com.base.model.binding.command.BindingCommand modelOpenLabelMoreCommand = null;
        java.lang.String modelLabelSizeFieldGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelAllColorRes = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelAllBgRes = null;
        int modelAllBgResGet = 0;
        int modelGapColorResGet = 0;
        com.base.model.binding.command.BindingCommand modelLabelSelectCommand = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelGapBgRes = null;
        int modelGapBgResGet = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowLabelSate = null;
        androidx.databinding.ObservableField<java.lang.String> modelLabelSizeField = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelLabelSelectRes = null;
        int modelLabelSelectResGet = 0;
        com.base.model.binding.command.BindingCommand modelExitCommand = null;
        androidx.databinding.ObservableField<java.lang.String> modelLabelNameField = null;
        java.lang.String modelLabelNameFieldGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelFreeColorRes = null;
        int modelFreeColorResGet = 0;
        androidx.databinding.ObservableList<com.ixvodor.wewinprinterprofessional.activities.template.filter.FilterTemplateLabelChildViewModel> modelChildList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding modelItemBinding = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelFreeBgRes = null;
        int modelFreeBgResGet = 0;

        // 0x5fff covers bits 0–12 and bit 14; bit 13 (0x2000) is never set in this class, so any
        // bit that is set passes this gate.
        if ((dirtyFlags & 0x5fffL) != 0) {


                // Commands are plain fields, not observables, so they are reread only when the
                // model is replaced (0x1000) or everything is invalidated (0x4000).
                if ((dirtyFlags & 0x5000L) != 0) {
                        if (modelModel != null) {
                            // read model.gapCommand
                            modelGapCommand = modelModel.gapCommand;
                            // read model.freeCommand
                            modelFreeCommand = modelModel.freeCommand;
                            // read model.resetCommand
                            modelResetCommand = modelModel.resetCommand;
                            // read model.allCommand
                            modelAllCommand = modelModel.allCommand;
                            // read model.confirmCommand
                            modelConfirmCommand = modelModel.confirmCommand;
                            // read model.openLabelMoreCommand
                            modelOpenLabelMoreCommand = modelModel.openLabelMoreCommand;
                            // read model.labelSelectCommand
                            modelLabelSelectCommand = modelModel.labelSelectCommand;
                            // read model.exitCommand
                            modelExitCommand = modelModel.exitCommand;
                        }
                }
                // Each mask is its own bit, plus the model bit, plus the invalidate bit. For
                // example, after labelUrlField.set(...) dirtyFlags is 0x1: 0x1 & 0x5001 is
                // nonzero, so this block runs, while 0x1 & 0x5000 is zero, so the commands keep
                // their earlier binding.
                if ((dirtyFlags & 0x5001L) != 0) {


                        if (modelModel != null) {
                            // read model.labelUrlField
                            modelLabelUrlField = modelModel.labelUrlField;
                        }
                        // Registering in slot 0 moves the listener from whatever field the slot
                        // held to this one; with a null model null is passed and the slot is left
                        // without a listener.
                        updateRegistration(0, modelLabelUrlField);


                        // get() comes after registration, so a value set between the two still
                        // raises a change and another pass.
                        if (modelLabelUrlField != null) {
                            // read model.labelUrlField.get()
                            modelLabelUrlFieldGet = modelLabelUrlField.get();
                        }
                }
                if ((dirtyFlags & 0x5002L) != 0) {


                        if (modelModel != null) {
                            // read model.gapColorRes
                            modelGapColorRes = modelModel.gapColorRes;
                        }
                        updateRegistration(1, modelGapColorRes);


                        // safeUnbox turns a null Integer into 0, so an empty colour or background
                        // field gives resource 0 to the view update; the same holds for the other
                        // Integer fields below.
                        if (modelGapColorRes != null) {
                            // read model.gapColorRes.get()
                            modelGapColorResGet = androidx.databinding.ViewDataBinding.safeUnbox(modelGapColorRes.get());
                        }
                }
                if ((dirtyFlags & 0x5004L) != 0) {


                        if (modelModel != null) {
                            // read model.allColorRes
                            modelAllColorRes = modelModel.allColorRes;
                        }
                        updateRegistration(2, modelAllColorRes);


                        if (modelAllColorRes != null) {
                            // read model.allColorRes.get()
                            modelAllColorResGet = androidx.databinding.ViewDataBinding.safeUnbox(modelAllColorRes.get());
                        }
                }
                if ((dirtyFlags & 0x5008L) != 0) {


                        if (modelModel != null) {
                            // read model.allBgRes
                            modelAllBgRes = modelModel.allBgRes;
                        }
                        updateRegistration(3, modelAllBgRes);


                        if (modelAllBgRes != null) {
                            // read model.allBgRes.get()
                            modelAllBgResGet = androidx.databinding.ViewDataBinding.safeUnbox(modelAllBgRes.get());
                        }
                }
                if ((dirtyFlags & 0x5010L) != 0) {


                        if (modelModel != null) {
                            // read model.gapBgRes
                            modelGapBgRes = modelModel.gapBgRes;
                        }
                        updateRegistration(4, modelGapBgRes);


                        if (modelGapBgRes != null) {
                            // read model.gapBgRes.get()
                            modelGapBgResGet = androidx.databinding.ViewDataBinding.safeUnbox(modelGapBgRes.get());
                        }
                }
                if ((dirtyFlags & 0x5020L) != 0) {


                        if (modelModel != null) {
                            // read model.showLabelSate
                            modelShowLabelSate = modelModel.showLabelSate;
                        }
                        updateRegistration(5, modelShowLabelSate);


                        // The nullable Boolean goes to the progress bar as is, while the list gets
                        // the negation with null unboxed to false: true gives false for the list,
                        // and false or null gives true.
                        if (modelShowLabelSate != null) {
                            // read model.showLabelSate.get()
                            modelShowLabelSateGet = modelShowLabelSate.get();
                        }


                        // read !androidx.databinding.ViewDataBinding.safeUnbox(model.showLabelSate.get())
                        androidxDatabindingViewDataBindingSafeUnboxModelShowLabelSateGet = !androidx.databinding.ViewDataBinding.safeUnbox(modelShowLabelSateGet);
                }
                if ((dirtyFlags & 0x5040L) != 0) {


                        if (modelModel != null) {
                            // read model.labelSizeField
                            modelLabelSizeField = modelModel.labelSizeField;
                        }
                        updateRegistration(6, modelLabelSizeField);


                        if (modelLabelSizeField != null) {
                            // read model.labelSizeField.get()
                            modelLabelSizeFieldGet = modelLabelSizeField.get();
                        }
                }
                if ((dirtyFlags & 0x5080L) != 0) {


                        if (modelModel != null) {
                            // read model.labelSelectRes
                            modelLabelSelectRes = modelModel.labelSelectRes;
                        }
                        updateRegistration(7, modelLabelSelectRes);


                        if (modelLabelSelectRes != null) {
                            // read model.labelSelectRes.get()
                            modelLabelSelectResGet = androidx.databinding.ViewDataBinding.safeUnbox(modelLabelSelectRes.get());
                        }
                }
                if ((dirtyFlags & 0x5100L) != 0) {


                        if (modelModel != null) {
                            // read model.labelNameField
                            modelLabelNameField = modelModel.labelNameField;
                        }
                        updateRegistration(8, modelLabelNameField);


                        if (modelLabelNameField != null) {
                            // read model.labelNameField.get()
                            modelLabelNameFieldGet = modelLabelNameField.get();
                        }
                }
                if ((dirtyFlags & 0x5200L) != 0) {


                        if (modelModel != null) {
                            // read model.freeColorRes
                            modelFreeColorRes = modelModel.freeColorRes;
                        }
                        updateRegistration(9, modelFreeColorRes);


                        if (modelFreeColorRes != null) {
                            // read model.freeColorRes.get()
                            modelFreeColorResGet = androidx.databinding.ViewDataBinding.safeUnbox(modelFreeColorRes.get());
                        }
                }
                if ((dirtyFlags & 0x5400L) != 0) {


                        // itemBinding is not observable and is reread only in this block, on a new
                        // model, a list change or a full invalidation.
                        if (modelModel != null) {
                            // read model.itemBinding
                            modelItemBinding = modelModel.itemBinding;
                            // read model.childList
                            modelChildList = modelModel.childList;
                        }
                        // Only the list is registered; a change to its contents sets 0x400 through
                        // onChangeModelChildList.
                        updateRegistration(10, modelChildList);
                }
                if ((dirtyFlags & 0x5800L) != 0) {


                        if (modelModel != null) {
                            // read model.freeBgRes
                            modelFreeBgRes = modelModel.freeBgRes;
                        }
                        updateRegistration(11, modelFreeBgRes);


                        if (modelFreeBgRes != null) {
                            // read model.freeBgRes.get()
                            modelFreeBgResGet = androidx.databinding.ViewDataBinding.safeUnbox(modelFreeBgRes.get());
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5000L) != 0) {

            // All eight click bindings share the 0x5000 gate, so they are rewired together when
            // their commands are reread; with a null model each view gets a null command.
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.icTemplateFilter, modelOpenLabelMoreCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, modelExitCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView12, modelResetCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView13, modelConfirmCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, modelLabelSelectCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, modelAllCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, modelGapCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, modelFreeCommand, false);
        }
        if ((dirtyFlags & 0x5020L) != 0) {

            // One flag gives the list and the progress bar opposite visibility.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView10, androidxDatabindingViewDataBindingSafeUnboxModelShowLabelSateGet);
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView11, modelShowLabelSateGet);
        }
        // Layout and spacing depend on no model value, so they run only on a full invalidation: a
        // three-column grid, with 15 and 15 passed to the line manager.
        if ((dirtyFlags & 0x4000L) != 0) {

            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView10, com.base.model.binding.viewadapter.recyclerview.LayoutManagers.grid(3));
            com.base.model.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView10, com.base.model.binding.viewadapter.recyclerview.LineManagers.both(), 15, 15);
        }
        if ((dirtyFlags & 0x5400L) != 0) {

            // Runs on a new model, a list change or an invalidation; the trailing nulls pass no
            // further options.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView10, modelItemBinding, modelChildList, null, null, null, null);
        }
        if ((dirtyFlags & 0x5080L) != 0) {

            // The label-selection frame's background follows labelSelectRes, 0 when the field or
            // model is null.
            com.base.model.binding.viewadapter.view.ViewAdapter.setBackground(this.mboundView2, modelLabelSelectResGet);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

            // The URL string may be null when the field or model is absent.
            com.base.model.binding.viewadapter.image.ViewAdapter.bindImageUrl(this.mboundView4, modelLabelUrlFieldGet);
        }
        if ((dirtyFlags & 0x5100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelLabelNameFieldGet);
        }
        if ((dirtyFlags & 0x5040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelLabelSizeFieldGet);
        }
        if ((dirtyFlags & 0x5008L) != 0) {

            // mboundView7 gets two separate updates, so a change to allBgRes leaves the text
            // colour from allColorRes untouched, and the other way round.
            com.base.model.binding.viewadapter.view.ViewAdapter.setBackground(this.mboundView7, modelAllBgResGet);
        }
        if ((dirtyFlags & 0x5004L) != 0) {

            com.base.model.binding.viewadapter.textview.ViewAdapter.textColor(this.mboundView7, modelAllColorResGet);
        }
        if ((dirtyFlags & 0x5010L) != 0) {

            // Same split for mboundView8: gapBgRes under 0x10, gapColorRes under 0x2.
            com.base.model.binding.viewadapter.view.ViewAdapter.setBackground(this.mboundView8, modelGapBgResGet);
        }
        if ((dirtyFlags & 0x5002L) != 0) {

            com.base.model.binding.viewadapter.textview.ViewAdapter.textColor(this.mboundView8, modelGapColorResGet);
        }
        if ((dirtyFlags & 0x5800L) != 0) {

            // Same split for mboundView9: freeBgRes under 0x800, freeColorRes under 0x200.
            com.base.model.binding.viewadapter.view.ViewAdapter.setBackground(this.mboundView9, modelFreeBgResGet);
        }
        if ((dirtyFlags & 0x5200L) != 0) {

            com.base.model.binding.viewadapter.textview.ViewAdapter.textColor(this.mboundView9, modelFreeColorResGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.labelUrlField
        flag 1 (0x2L): model.gapColorRes
        flag 2 (0x4L): model.allColorRes
        flag 3 (0x8L): model.allBgRes
        flag 4 (0x10L): model.gapBgRes
        flag 5 (0x20L): model.showLabelSate
        flag 6 (0x40L): model.labelSizeField
        flag 7 (0x80L): model.labelSelectRes
        flag 8 (0x100L): model.labelNameField
        flag 9 (0x200L): model.freeColorRes
        flag 10 (0x400L): model.childList
        flag 11 (0x800L): model.freeBgRes
        flag 12 (0x1000L): model
        flag 14 (0x4000L): invalidate all
    flag mapping end*/
}
