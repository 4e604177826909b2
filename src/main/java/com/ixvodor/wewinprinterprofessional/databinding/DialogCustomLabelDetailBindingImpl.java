/*
 * Keeps the custom label detail dialog's views in step with a CustomDetailDialogViewModel.
 * setModel and changes to the six observed model fields set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits and updates only the views whose inputs
 * changed. Three text-change listeners carry edits in the name, width and height inputs back into
 * the matching model fields, which in turn mark those fields dirty. Click and input-validation
 * commands are read from the model only when the model itself is replaced or everything is
 * invalidated.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.base.model.binding.viewadapter.view.ViewAdapter;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.customlabel.BindingAdapters;
import com.ixvodor.wewinprinterprofessional.activities.customlabel.CustomDetailDialogViewModel;

public class DialogCustomLabelDetailBindingImpl extends DialogCustomLabelDetailBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have an id but no binding expression, each with the slot it takes in the
     * bindings array. Slots 10 to 28 follow the bound views, which occupy slots 0 to 9.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.customLabelMask, 10);
        sViewsWithIds.put(R.id.customLabelContent, 11);
        sViewsWithIds.put(R.id.customLabelHead, 12);
        sViewsWithIds.put(R.id.customLabelClose, 13);
        sViewsWithIds.put(R.id.customLabelTitle, 14);
        sViewsWithIds.put(R.id.customLabelTipsLayout, 15);
        sViewsWithIds.put(R.id.labelDetailTipsText, 16);
        sViewsWithIds.put(R.id.customLabelLayout, 17);
        sViewsWithIds.put(R.id.customLabelDetailContent, 18);
        sViewsWithIds.put(R.id.customLabelNameRl, 19);
        sViewsWithIds.put(R.id.customLabelNameText, 20);
        sViewsWithIds.put(R.id.customLabelNameState, 21);
        sViewsWithIds.put(R.id.customLabelDirectDivider, 22);
        sViewsWithIds.put(R.id.customLabelSizeInputLayout, 23);
        sViewsWithIds.put(R.id.customLabelWidthText, 24);
        sViewsWithIds.put(R.id.customLabelHeightText, 25);
        sViewsWithIds.put(R.id.customLabelTypeText, 26);
        sViewsWithIds.put(R.id.customLabelDirectRl, 27);
        sViewsWithIds.put(R.id.customLabelDirectText, 28);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Shows model.fieldLabelType.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Shows the image resource from model.directionRes.
     */
    @NonNull
    private final android.widget.ImageView mboundView8;
    /**
     * Shows model.directionText.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // Inverse Binding Event Handlers
    private InverseBindingListener customLabelHeightInputandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the height input's current text into model.height on every text change. An edit
        // made while no model is set, or while model.height is null, is dropped: the view keeps
        // the text but nothing is stored.
        @Override
        public void onChange() {
            // Inverse of model.height
            //         is model.height.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(customLabelHeightInput);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            CustomDetailDialogViewModel model = mModel;
            // model.height
            androidx.databinding.ObservableField<java.lang.String> modelHeight = null;
            // model.height != null
            boolean modelHeightJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelHeight = model.height;

                modelHeightJavaLangObjectNull = (modelHeight) != (null);
                if (modelHeightJavaLangObjectNull) {

                    // Setting the field notifies the listener registered under local id 5, which
                    // marks flag 0x20 and schedules a rebind. TextViewBindingAdapter.setText then
                    // finds the same text and leaves the input alone, so the edit does not loop.
                    modelHeight.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip as the height listener, for the name input and model.name (flag 0x4).
     */
    private InverseBindingListener customLabelNameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.name
            //         is model.name.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(customLabelNameInput);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            CustomDetailDialogViewModel model = mModel;
            // model.name
            androidx.databinding.ObservableField<java.lang.String> modelName = null;
            // model.name != null
            boolean modelNameJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelName = model.name;

                modelNameJavaLangObjectNull = (modelName) != (null);
                if (modelNameJavaLangObjectNull) {

                    modelName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip for the width input and model.width (flag 0x8).
     */
    private InverseBindingListener customLabelWidthInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.width
            //         is model.width.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(customLabelWidthInput);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            CustomDetailDialogViewModel model = mModel;
            // model.width
            androidx.databinding.ObservableField<java.lang.String> modelWidth = null;
            // model.width != null
            boolean modelWidthJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelWidth = model.width;

                modelWidthJavaLangObjectNull = (modelWidth) != (null);
                if (modelWidthJavaLangObjectNull) {

                    modelWidth.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and fills a 29-slot array: tagged views go into slots 0
     * to 9, and the views in sViewsWithIds go into their listed slots.
     */
    public DialogCustomLabelDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private DialogCustomLabelDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 6 is the number of observables this binding can register, matching local field
        // ids 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (android.view.View) bindings[22]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (com.ixvodor.wewinprinterprofessional.activities.customlabel.CustomLabelSizeView) bindings[17]
            , (android.view.View) bindings[10]
            , (android.widget.EditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[26]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            );
        // The tags were only needed by mapBindings to place the views, and are cleared once the
        // views are held in fields.
        this.customLabelConfirm.setTag(null);
        this.customLabelDirectLayout.setTag(null);
        this.customLabelHeightInput.setTag(null);
        this.customLabelNameInput.setTag(null);
        this.customLabelSizeLayout.setTag(null);
        this.customLabelWidthInput.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first executeBindings pass with every view marked dirty.
        invalidateAll();
    }

    /**
     * Flag 0x80 alone is enough. Every mask tested in executeBindings contains it, so all views
     * refresh, and it is the only flag that also attaches the text watchers. Replacing rather than
     * OR-ing loses nothing, because 0x80 covers every other bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reports true while any flag is set that executeBindings has not yet consumed.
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
     * Accepts only variable id 12, the same id setModel announces through notifyPropertyChanged.
     * Any other id returns false and leaves the binding unchanged. An object that is not a
     * CustomDetailDialogViewModel under id 12 fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setModel((CustomDetailDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x40 is part of every model mask (0xc0, 0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0). A new
     * model therefore re-reads every field, re-registers every observer and re-applies all
     * commands, but does not re-attach the text watchers.
     */
    @Override
    public void setModel(@Nullable CustomDetailDialogViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Routes a change from a registered observable by the local id it was registered under in
     * executeBindings: 0 directionRes, 1 fieldLabelType, 2 name, 3 width, 4 directionText, 5
     * height. A true result makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelDirectionRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelFieldLabelType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelWidth((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelDirectionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelHeight((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, which ObservableField reports when its whole value changes, sets the flag.
     * Other ids return false and trigger nothing. The handlers below follow the same rule for
     * their own bit.
     */
    private boolean onChangeModelDirectionRes(androidx.databinding.ObservableField<java.lang.Integer> ModelDirectionRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFieldLabelType(androidx.databinding.ObservableField<java.lang.String> ModelFieldLabelType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelName(androidx.databinding.ObservableField<java.lang.String> ModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelWidth(androidx.databinding.ObservableField<java.lang.String> ModelWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDirectionText(androidx.databinding.ObservableField<java.lang.String> ModelDirectionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHeight(androidx.databinding.ObservableField<java.lang.String> ModelHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: when only model.width changes, dirtyFlags is 0x8. The 0xc8 branches re-read width,
     * re-register it, and set the width input's hint and text. Every other mask ANDed with 0x8
     * gives 0, so the rest is skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives mid-pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDirectionTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelFieldLabelType = null;
        boolean modelJavaLangObjectNull = false;
        androidx.databinding.ObservableField<java.lang.String> modelName = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelDirectionRes = null;
        androidx.databinding.ObservableField<java.lang.String> modelWidth = null;
        java.lang.String modelWidthGet = null;
        java.lang.String modelHeightGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelHeight = null;
        androidx.databinding.ObservableField<java.lang.String> modelDirectionText = null;
        com.base.model.binding.command.BindingCommand<java.lang.Boolean> modelHeightFocusCommand = null;
        com.base.model.binding.command.BindingCommand<java.lang.Integer> modelHeightCommand = null;
        com.base.model.binding.command.BindingCommand<java.lang.Integer> modelWidthCommand = null;
        com.base.model.binding.command.BindingCommand<java.lang.Object> modelCreateCommand = null;
        java.lang.String modelFieldLabelTypeGet = null;
        com.base.model.binding.command.BindingCommand<java.lang.Boolean> modelWidthFocusCommand = null;
        com.base.model.binding.command.BindingCommand<java.lang.Object> modelLabelSizeInfoCommand = null;
        com.base.model.binding.command.BindingCommand<java.lang.Object> modelDirectionCommand = null;
        int modelDirectionResGet = 0;
        java.lang.String modelNameGet = null;

        // 0xff covers all eight flags. Every later mask is a subset of it, so with no flag set
        // nothing is read and no view is touched.
        if ((dirtyFlags & 0xffL) != 0) {


            // Commands are plain fields, not observables. Replacing a command on the same model
            // goes unseen until setModel or invalidateAll runs again.
            if ((dirtyFlags & 0xc0L) != 0) {

                    // read model != null
                    modelJavaLangObjectNull = (mModel) != (null);
                if (modelJavaLangObjectNull) {


                    modelHeightFocusCommand = mModel.heightFocusCommand;
                    modelHeightCommand = mModel.heightCommand;
                    modelWidthCommand = mModel.widthCommand;
                    modelCreateCommand = mModel.createCommand;
                    modelWidthFocusCommand = mModel.widthFocusCommand;
                    modelLabelSizeInfoCommand = mModel.labelSizeInfoCommand;
                    modelDirectionCommand = mModel.directionCommand;
                }
            }
            // Each observable is re-registered under its fixed local id, even when null. A
            // replaced model's old field stops reporting and the new one starts. safeUnbox turns a
            // missing model, field or value into 0.
            if ((dirtyFlags & 0xc1L) != 0) {


                    // read model.directionRes
                    modelDirectionRes = null;
                if ((mModel) != (null)) {
                    modelDirectionRes = mModel.directionRes;
                }
                updateRegistration(0, modelDirectionRes);


                    // read model.directionRes.get()
                    modelDirectionResGet = ViewDataBinding.safeUnbox((modelDirectionRes != null) ? modelDirectionRes.get() : null);
            }
            // Re-reads fieldLabelType when flag 0x2 or a model-level flag is set.
            if ((dirtyFlags & 0xc2L) != 0) {


                    // read model.fieldLabelType
                    modelFieldLabelType = null;
                if ((mModel) != (null)) {
                    modelFieldLabelType = mModel.fieldLabelType;
                }
                updateRegistration(1, modelFieldLabelType);


                    // read model.fieldLabelType.get()
                    modelFieldLabelTypeGet = (modelFieldLabelType != null) ? modelFieldLabelType.get() : null;
            }
            // Re-reads name when flag 0x4 or a model-level flag is set.
            if ((dirtyFlags & 0xc4L) != 0) {


                    // read model.name
                    modelName = null;
                if ((mModel) != (null)) {
                    modelName = mModel.name;
                }
                updateRegistration(2, modelName);


                    // read model.name.get()
                    modelNameGet = (modelName != null) ? modelName.get() : null;
            }
            // Re-reads width when flag 0x8 or a model-level flag is set.
            if ((dirtyFlags & 0xc8L) != 0) {


                    // read model.width
                    modelWidth = null;
                if ((mModel) != (null)) {
                    modelWidth = mModel.width;
                }
                updateRegistration(3, modelWidth);


                    // read model.width.get()
                    modelWidthGet = (modelWidth != null) ? modelWidth.get() : null;
            }
            // Re-reads directionText when flag 0x10 or a model-level flag is set.
            if ((dirtyFlags & 0xd0L) != 0) {


                    // read model.directionText
                    modelDirectionText = null;
                if ((mModel) != (null)) {
                    modelDirectionText = mModel.directionText;
                }
                updateRegistration(4, modelDirectionText);


                    // read model.directionText.get()
                    modelDirectionTextGet = (modelDirectionText != null) ? modelDirectionText.get() : null;
            }
            // Re-reads height when flag 0x20 or a model-level flag is set.
            if ((dirtyFlags & 0xe0L) != 0) {


                    // read model.height
                    modelHeight = null;
                if ((mModel) != (null)) {
                    modelHeight = mModel.height;
                }
                updateRegistration(5, modelHeight);


                    // read model.height.get()
                    modelHeightGet = (modelHeight != null) ? modelHeight.get() : null;
            }
        }
        // Wires the three click commands and passes each size input to
        // BindingAdapters.validateEditInput with the values 5 and 500 and its change and focus
        // commands. With no model, every command passed here is null.
        if ((dirtyFlags & 0xc0L) != 0) {

                ViewAdapter.onClickCommand(this.customLabelConfirm, modelCreateCommand, false);
                ViewAdapter.onClickCommand(this.customLabelDirectLayout, modelDirectionCommand, false);
                BindingAdapters.validateEditInput(this.customLabelHeightInput, 5, 500, modelHeightCommand, modelHeightFocusCommand, true);
                ViewAdapter.onClickCommand(this.customLabelSizeLayout, modelLabelSizeInfoCommand, false);
                BindingAdapters.validateEditInput(this.customLabelWidthInput, 5, 500, modelWidthCommand, modelWidthFocusCommand, true);
        }
        // The height input shows the current height both as its hint and as its text.
        if ((dirtyFlags & 0xe0L) != 0) {

                this.customLabelHeightInput.setHint(modelHeightGet);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customLabelHeightInput, modelHeightGet);
        }
        // Text watchers are attached only on a full invalidate, so each input gets its listener
        // once. The listeners read mModel at the moment of change, so they keep working after
        // setModel.
        if ((dirtyFlags & 0x80L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.customLabelHeightInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, customLabelHeightInputandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.customLabelNameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, customLabelNameInputandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.customLabelWidthInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, customLabelWidthInputandroidTextAttrChanged);
        }
        // Refreshes the name input from model.name.
        if ((dirtyFlags & 0xc4L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customLabelNameInput, modelNameGet);
        }
        // The width input shows the current width as both hint and text, like the height input.
        if ((dirtyFlags & 0xc8L) != 0) {

                this.customLabelWidthInput.setHint(modelWidthGet);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customLabelWidthInput, modelWidthGet);
        }
        // Refreshes the text in mboundView6 from model.fieldLabelType.
        if ((dirtyFlags & 0xc2L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelFieldLabelTypeGet);
        }
        // Passes the resource id from model.directionRes to the image view; it is 0 when model,
        // field or value is missing.
        if ((dirtyFlags & 0xc1L) != 0) {

                com.base.model.binding.viewadapter.image.ViewAdapter.setImageResId(this.mboundView8, modelDirectionResGet);
        }
        // Refreshes the text in mboundView9 from model.directionText.
        if ((dirtyFlags & 0xd0L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, modelDirectionTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.directionRes
        flag 1 (0x2L): model.fieldLabelType
        flag 2 (0x4L): model.name
        flag 3 (0x8L): model.width
        flag 4 (0x10L): model.directionText
        flag 5 (0x20L): model.height
        flag 6 (0x40L): model
        flag 7 (0x80L): null
    flag mapping end*/
}
