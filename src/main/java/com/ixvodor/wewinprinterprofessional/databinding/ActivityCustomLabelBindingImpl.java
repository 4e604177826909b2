/*
 * Binds the custom-label screen to a CustomLabelViewModel by giving each observable model field
 * its own bit in a dirty mask, so that executeBindings pushes only the changed values into the
 * views. The height, width and name fields are two-way: watchers on their edit texts copy typed
 * text back into the fields, and those fields then mark their own bits dirty. Click and input
 * handlers are wired to the model's BindingCommand fields only when the model is replaced or
 * everything is invalidated. setModel, onFieldChange and invalidateAll each only set bits under
 * the object's lock, and executeBindings later takes and clears the whole mask in one step.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvodor.wewinprinterprofessional.BR;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.customlabel.CustomLabelViewModel;

/**
 * The six observable model fields use local registration slots 0 to 5. These slots match the local
 * field count of 6 passed to the superclass and the cases handled in onFieldChange.
 */
public class ActivityCustomLabelBindingImpl extends ActivityCustomLabelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 9 through 25 of the 26-entry bindings array, while slots 0 to 8
        // hold views found through their layout tags. The constructor reads each view back by
        // these same indices, so a slot number here and the index used there must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customLabelMask, 9);
        sViewsWithIds.put(R.id.customLabelContent, 10);
        sViewsWithIds.put(R.id.customLabelHead, 11);
        sViewsWithIds.put(R.id.customLabelBack, 12);
        sViewsWithIds.put(R.id.customLabelClose, 13);
        sViewsWithIds.put(R.id.customLabelTitle, 14);
        sViewsWithIds.put(R.id.customLabelLayout, 15);
        sViewsWithIds.put(R.id.customLabelFormContent, 16);
        sViewsWithIds.put(R.id.customLabelSizeInputLayout, 17);
        sViewsWithIds.put(R.id.customLabelWidthText, 18);
        sViewsWithIds.put(R.id.customLabelHeightText, 19);
        sViewsWithIds.put(R.id.customLabelSizeDivider, 20);
        sViewsWithIds.put(R.id.customLabelDirectRl, 21);
        sViewsWithIds.put(R.id.customLabelDirectText, 22);
        sViewsWithIds.put(R.id.customLabelDirectDivider, 23);
        sViewsWithIds.put(R.id.customLabelNameRl, 24);
        sViewsWithIds.put(R.id.customLabelNameText, 25);
    }

    // views
    @Nullable
    private final RelativeLayout mboundView0;
    /**
     * Slot 5 is an image whose resource comes from model.directionRes.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;
    /**
     * Slot 6 is a text view that shows model.directionText one way.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Slot 7 is the name edit text, bound two ways to model.name through
     * mboundView7androidTextAttrChanged.
     */
    @NonNull
    private final android.widget.EditText mboundView7;
    /**
     * Slot 8 is handed model.createCommand through onClickCommand.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    // variables
    private long mDirtyFlags = -1L;
    // listeners
    private InverseBindingListener customLabelHeightInputandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the height box's current text into model.height, and does nothing if no model is
        // set or the model has no height field. The write notifies onFieldChange, which sets bit
        // 0x20 so that executeBindings sets the same text back. TextViewBindingAdapter.setText
        // leaves a view alone when its text already equals the value, so the round trip stops
        // there.
        @Override
        public void onChange() {
            // Inverse of model.height.get()
            //         is model.height.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(customLabelHeightInput);
            // localize variables for thread safety
            // model != null
            boolean modelHeightJavaLangObjectNull = false;
            // model
            CustomLabelViewModel model = mModel;
            // model.height
            ObservableField<java.lang.String> modelHeight = null;
            // model.height != null
            boolean modelHeightJavaLangObjectNotNull = false;

            // The model is checked before its field, so a change that fires before setModel, or
            // after setModel(null), is dropped instead of throwing.
            modelHeightJavaLangObjectNull = (model) != (null);
            if (modelHeightJavaLangObjectNull) {


                modelHeight = model.height;

                modelHeightJavaLangObjectNotNull = (modelHeight) != (null);
                if (modelHeightJavaLangObjectNotNull) {




                    modelHeight.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Follows the same flow as the height listener, for the width box and model.width; its write
     * sets bit 0x8 through onFieldChange.
     */
    private InverseBindingListener customLabelWidthInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.width.get()
            //         is model.width.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(customLabelWidthInput);
            // localize variables for thread safety
            // model != null
            boolean modelWidthJavaLangObjectNull = false;
            // model
            CustomLabelViewModel model = mModel;
            // model.width
            ObservableField<java.lang.String> modelWidth = null;
            // model.width != null
            boolean modelWidthJavaLangObjectNotNull = false;

            modelWidthJavaLangObjectNull = (model) != (null);
            if (modelWidthJavaLangObjectNull) {


                modelWidth = model.width;

                modelWidthJavaLangObjectNotNull = (modelWidth) != (null);
                if (modelWidthJavaLangObjectNotNull) {




                    modelWidth.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Follows the same flow for the name box in slot 7 and model.name; its write sets bit 0x4.
     */
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.name.get()
            //         is model.name.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView7);
            // localize variables for thread safety
            // model != null
            boolean modelNameJavaLangObjectNull = false;
            // model
            CustomLabelViewModel model = mModel;
            // model.name
            ObservableField<java.lang.String> modelName = null;
            // model.name != null
            boolean modelNameJavaLangObjectNotNull = false;

            modelNameJavaLangObjectNull = (model) != (null);
            if (modelNameJavaLangObjectNull) {


                modelName = model.name;

                modelNameJavaLangObjectNotNull = (modelName) != (null);
                if (modelNameJavaLangObjectNotNull) {




                    modelName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityCustomLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills 26 slots, placing id-carrying views
        // by sViewsWithIds and tagged views by their tag index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityCustomLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is one local field per observable registered in executeBindings. The view
        // arguments must follow the superclass constructor's parameter order, and each view is
        // taken from its fixed slot.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.view.View) bindings[23]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (com.ixvodor.wewinprinterprofessional.activities.customlabel.CustomLabelSizeView) bindings[15]
            , (android.view.View) bindings[9]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[18]
            );
        // These four views, at slots 4, 3, 1 and 2, were found through layout tags, and the tags
        // are cleared once the views are captured.
        this.customLabelDirectLayout.setTag(null);
        this.customLabelHeightInput.setTag(null);
        this.customLabelSizeLayout.setTag(null);
        this.customLabelWidthInput.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // Tags the root with this binding so it can be looked up later from the view;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it, so the initial -1 becomes just
                // 0x80. Every block mask in executeBindings contains 0x80, so this one bit reruns
                // all of them. For example, 0x80 & 0xc1 is nonzero, so the direction image is
                // reapplied, and the 0x80-only block installs the text watchers.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set, that is, between a change and the
            // executeBindings pass that clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is accepted, the same id setModel notifies. Any other id returns
        // false so the caller learns the variable does not belong to this layout, and a non-model
        // object passed with id 12 fails the cast.
        if (12 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.customlabel.CustomLabelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.customlabel.CustomLabelViewModel Model) {
        // The model is stored before bit 0x40 is marked, so the next pass reads the new instance.
        // 0x40 is in every block mask except the watcher-only one, so values, commands and field
        // registrations all move to the new model. With null, each field reads as null, the
        // registrations are dropped and the texts are cleared.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the first argument of the matching updateRegistration call in
        // executeBindings. Returning false, for an unknown slot or for a property id other than
        // BR._all, means no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModelDirectionRes((ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelIsAutoWidth((ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelName((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelWidth((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelDirectionText((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelHeight((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelDirectionRes(ObservableField<java.lang.Integer> ModelDirectionRes, int fieldId) {
        // Each handler from here on reacts only to BR._all, the id an ObservableField reports when
        // set, and ORs in one bit, so several changes before a rebind accumulate.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsAutoWidth(ObservableField<java.lang.Boolean> ModelIsAutoWidth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelName(ObservableField<java.lang.String> ModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelWidth(ObservableField<java.lang.String> ModelWidth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDirectionText(ObservableField<java.lang.String> ModelDirectionText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHeight(ObservableField<java.lang.String> ModelHeight, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and the mask cleared under the lock, so changes that arrive
            // during this pass set fresh bits for a later pass, and the rest runs on the local
            // copy without locking.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ModelHeightGet = null;
        com.base.model.binding.command.BindingCommand<java.lang.Integer> ModelHeightCommand = null;
        java.lang.Integer ModelDirectionResGet = null;
        com.base.model.binding.command.BindingCommand<java.lang.Object> ModelCreateCommand = null;
        com.base.model.binding.command.BindingCommand<java.lang.Object> ModelDirectionCommand = null;
        com.base.model.binding.command.BindingCommand<java.lang.Boolean> ModelHeightFocusCommand = null;
        ObservableField<java.lang.Integer> ModelDirectionRes = null;
        com.base.model.binding.command.BindingCommand<java.lang.Integer> ModelWidthCommand = null;
        com.base.model.binding.command.BindingCommand<java.lang.Object> ModelLabelSizeInfoCommand = null;
        java.lang.String ModelWidthGet = null;
        com.base.model.binding.command.BindingCommand<java.lang.Boolean> ModelWidthFocusCommand = null;
        com.ixvodor.wewinprinterprofessional.activities.customlabel.CustomLabelViewModel Model = mModel;
        ObservableField<java.lang.String> ModelName = null;
        java.lang.String ModelNameGet = null;
        java.lang.String ModelDirectionTextGet = null;
        java.lang.Boolean ModelIsAutoWidthGet = null;
        boolean androidDatabindingViewDataBindingSafeUnboxModelIsAutoWidthGetJavaLangBooleanFalse = false;
        int androidDatabindingViewDataBindingSafeUnboxModelDirectionResGetJavaLangInteger = 0;
        ObservableField<java.lang.Boolean> ModelIsAutoWidth = null;
        ObservableField<java.lang.String> ModelWidth = null;
        ObservableField<java.lang.String> ModelDirectionText = null;
        ObservableField<java.lang.String> ModelHeight = null;

        // 0xff covers all eight flags. Each inner mask is one field bit plus 0xc0, so a model swap
        // or a full invalidation rereads everything.
        if ((dirtyFlags & 0xffL) != 0) {


            // Command fields have no observers, so they are reread only when the model is replaced
            // or everything is invalidated.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (Model != null) {
                        // read ModelHeightFocusCommand
                        ModelHeightFocusCommand = Model.heightFocusCommand;
                        // read ModelHeightCommand
                        ModelHeightCommand = Model.heightCommand;
                        // read ModelWidthCommand
                        ModelWidthCommand = Model.widthCommand;
                        // read ModelCreateCommand
                        ModelCreateCommand = Model.createCommand;
                        // read ModelWidthFocusCommand
                        ModelWidthFocusCommand = Model.widthFocusCommand;
                        // read ModelLabelSizeInfoCommand
                        ModelLabelSizeInfoCommand = Model.labelSizeInfoCommand;
                        // read ModelDirectionCommand
                        ModelDirectionCommand = Model.directionCommand;
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (Model != null) {
                        // read ModelDirectionRes
                        ModelDirectionRes = Model.directionRes;
                    }
                    // Moves registration slot 0 onto the current directionRes field and off any
                    // field from an earlier model; a null field leaves the slot unregistered.
                    updateRegistration(0, ModelDirectionRes);


                    if (ModelDirectionRes != null) {
                        // read ModelDirectionRes.get()
                        ModelDirectionResGet = ModelDirectionRes.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ModelDirectionRes.get())
                    androidDatabindingViewDataBindingSafeUnboxModelDirectionResGetJavaLangInteger = androidx.databinding.ViewDataBinding.safeUnbox(ModelDirectionResGet);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (Model != null) {
                        // read ModelIsAutoWidth
                        ModelIsAutoWidth = Model.isAutoWidth;
                    }
                    updateRegistration(1, ModelIsAutoWidth);


                    // The width box's visibility is the negation of isAutoWidth, with null unboxed
                    // as false. So true gives false, while null or false gives true.
                    if (ModelIsAutoWidth != null) {
                        // read ModelIsAutoWidth.get()
                        ModelIsAutoWidthGet = ModelIsAutoWidth.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ModelIsAutoWidth.get())
                    androidDatabindingViewDataBindingSafeUnboxModelIsAutoWidthGetJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(ModelIsAutoWidthGet);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(ModelIsAutoWidth.get())
                    androidDatabindingViewDataBindingSafeUnboxModelIsAutoWidthGetJavaLangBooleanFalse = !androidDatabindingViewDataBindingSafeUnboxModelIsAutoWidthGetJavaLangBooleanFalse;
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (Model != null) {
                        // read ModelName
                        ModelName = Model.name;
                    }
                    updateRegistration(2, ModelName);


                    if (ModelName != null) {
                        // read ModelName.get()
                        ModelNameGet = ModelName.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (Model != null) {
                        // read ModelWidth
                        ModelWidth = Model.width;
                    }
                    updateRegistration(3, ModelWidth);


                    if (ModelWidth != null) {
                        // read ModelWidth.get()
                        ModelWidthGet = ModelWidth.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (Model != null) {
                        // read ModelDirectionText
                        ModelDirectionText = Model.directionText;
                    }
                    updateRegistration(4, ModelDirectionText);


                    if (ModelDirectionText != null) {
                        // read ModelDirectionText.get()
                        ModelDirectionTextGet = ModelDirectionText.get();
                    }
            }
            // Example: typing in the height box leaves only 0x20 set, so this read and the 0xe0
            // block run. 0x20 & 0xc0 is 0, so commands are not rewired, and the watchers are not
            // reinstalled.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (Model != null) {
                        // read ModelHeight
                        ModelHeight = Model.height;
                    }
                    updateRegistration(5, ModelHeight);


                    if (ModelHeight != null) {
                        // read ModelHeight.get()
                        ModelHeightGet = ModelHeight.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc0L) != 0) {

            // The direction row, the size row and slot 8 are handed directionCommand,
            // labelSizeInfoCommand and createCommand respectively.
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.customLabelDirectLayout, ModelDirectionCommand, false);
            // Both size inputs get the same literals, 5 and 500, together with their own value
            // command and focus command.
            com.ixvodor.wewinprinterprofessional.activities.customlabel.BindingAdapters.validateEditInput(this.customLabelHeightInput, 5, 500, ModelHeightCommand, ModelHeightFocusCommand, true);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.customLabelSizeLayout, ModelLabelSizeInfoCommand, false);
            com.ixvodor.wewinprinterprofessional.activities.customlabel.BindingAdapters.validateEditInput(this.customLabelWidthInput, 5, 500, ModelWidthCommand, ModelWidthFocusCommand, true);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, ModelCreateCommand, false);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Height, like width below, shows the model's value both as hint and as text.
            this.customLabelHeightInput.setHint(ModelHeightGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customLabelHeightInput, ModelHeightGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Watchers are installed only on full invalidation. Each listener reads mModel at the
            // moment of change, so it needs no rewiring when the model is replaced.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.customLabelHeightInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, customLabelHeightInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.customLabelWidthInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, customLabelWidthInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.customLabelWidthInput.setHint(ModelWidthGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customLabelWidthInput, ModelWidthGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.customLabelWidthInput, androidDatabindingViewDataBindingSafeUnboxModelIsAutoWidthGetJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // A null directionRes reaches the image adapter as resource id 0 through safeUnbox.
            com.base.model.binding.viewadapter.image.ViewAdapter.setImageResId(this.mboundView5, androidDatabindingViewDataBindingSafeUnboxModelDirectionResGetJavaLangInteger);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, ModelDirectionTextGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, ModelNameGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): Model.directionRes
        flag 1 (0x2L): Model.isAutoWidth
        flag 2 (0x4L): Model.name
        flag 3 (0x8L): Model.width
        flag 4 (0x10L): Model.directionText
        flag 5 (0x20L): Model.height
        flag 6 (0x40L): Model
        flag 7 (0x80L): null
    flag mapping end*/
}
