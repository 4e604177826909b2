/*
 * Keeps the cable text editor dialog's views in step with a CableTextEditorViewModel in both
 * directions. Changes to the model's seven observable fields arrive through onFieldChange, which
 * sets one bit per field in mDirtyFlags; setModel sets a model bit, and invalidateAll sets a setup
 * bit. executeBindings takes and clears those bits, then re-reads and re-applies only the fields
 * whose bits are set, updating the selected state of the style and alignment buttons and the
 * input's text. Text typed into the input flows back into model.text through
 * cableTextEditorInputListener. Every read or write of mDirtyFlags happens while synchronized on
 * this instance.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.cable.CableTextEditorViewModel;

public class DialogCableTextEditorBindingImpl extends DialogCableTextEditorBinding  {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps views that have ids but no bound expressions to their slots in the bindings array,
        // here slots 8 to 12. The root takes slot 0 and the expression-bound views take slots 1 to
        // 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cableTextEditorInputClose, 8);
        sViewsWithIds.put(R.id.cableTextDone, 9);
        sViewsWithIds.put(R.id.cableTextAlign, 10);
        sViewsWithIds.put(R.id.cableTextAlignIcon, 11);
        sViewsWithIds.put(R.id.cableTextFontSize, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout boundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener cableTextEditorInputListener = new InverseBindingListener() {
        // Runs from the text watcher that executeBindings installs on cableTextEditorInput and
        // writes the current text into model.text. Setting model.text fires onChangeModelText, so
        // the text comes back through executeBindings. TextViewBindingAdapter.setText leaves the
        // view alone when the text already matches, which keeps this round trip from looping.
        @Override
        public void onChange() {
            // Push the edited text back into model.text
            String inputText = TextViewBindingAdapter.getTextString(cableTextEditorInput);
            // Reads mModel once into a local, so the null checks and the write use the same model
            // even if setModel runs meanwhile. With no model or no text field, the edit is
            // dropped.
            CableTextEditorViewModel model = mModel;
            if (model != null) {
                ObservableField<String> modelText = model.text;
                if (modelText != null) {
                    modelText.set(inputText);
                }
            }
        }
    };

    public DialogCableTextEditorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves the 13 view slots, 0 to 12, from the inflated root before the private
        // constructor hands them on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogCableTextEditorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable fields tracked, matching local field ids 0 to 6 in
        // onFieldChange. Views are passed in the order the base constructor expects, not in slot
        // order; for example, bindings[10] comes first.
        super(bindingComponent, root, 7
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            );
        // Clears the tags on the views located through them, now that this binding holds direct
        // references.
        this.cableTextAlignCenter.setTag(null);
        this.cableTextAlignLeft.setTag(null);
        this.cableTextAlignRight.setTag(null);
        this.cableTextBold.setTag(null);
        this.cableTextEditorInput.setTag(null);
        this.cableTextItalic.setTag(null);
        this.cableTextUnderline.setTag(null);
        this.boundView0 = (android.widget.FrameLayout) bindings[0];
        this.boundView0.setTag(null);
        // Ties the root view to this binding, then invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with flag 8 (0x100) alone. Every mask
                // tested in executeBindings includes 0x100, so the first pass reads every field.
                // 0x100 on its own also attaches the text watcher, and no other method here sets
                // that bit.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a field or the model changed since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 12 is accepted, and it is routed to setModel. The value is cast, so an
     * object of another type throws ClassCastException. Any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.cable.CableTextEditorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.cable.CableTextEditorViewModel Model) {
        // Swaps in the new model and sets flag 7 (0x80), which every field mask in executeBindings
        // includes. The next pass therefore re-reads all seven fields from the new model and moves
        // each listener registration to them. A null model leaves every field null, so the buttons
        // end unselected and the input text becomes null.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Announces the change under id 12, the same id that setVariable accepts, then asks for a
        // rebind.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, 0 to 6, and each slot maps to one
        // dirty bit as the flag mapping lists. Returning true tells the base class to rebind; any
        // unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelItalic((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelAlignLeftSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelBold((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelUnderline((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelAlignRightSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeModelAlignCenterSelected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelItalic(androidx.databinding.ObservableField<java.lang.Boolean> ModelItalic, int fieldId) {
        // Only fieldId 0, a change of the whole field value, marks bit 0x1; any other property id
        // is ignored and returns false. The six handlers below follow the same rule, each for its
        // own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAlignLeftSelected(androidx.databinding.ObservableField<java.lang.Boolean> ModelAlignLeftSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBold(androidx.databinding.ObservableField<java.lang.Boolean> ModelBold, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelText(androidx.databinding.ObservableField<java.lang.String> ModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUnderline(androidx.databinding.ObservableField<java.lang.Boolean> ModelUnderline, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAlignRightSelected(androidx.databinding.ObservableField<java.lang.Boolean> ModelAlignRightSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAlignCenterSelected(androidx.databinding.ObservableField<java.lang.Boolean> ModelAlignCenterSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots the dirty bits and clears them under the lock. A change that arrives while
        // views are being updated then sets a fresh bit for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when a field is not re-read or the model is null: null text and
        // unselected states.
        java.lang.String modelTextGet = null;
        boolean modelAlignCenterSelectedGet = false;
        boolean modelAlignLeftSelectedGet = false;
        boolean modelItalicGet = false;
        boolean modelAlignRightSelectedGet = false;
        com.ixvodor.wewinprinterprofessional.activities.cable.CableTextEditorViewModel model = mModel;
        boolean modelUnderlineGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> modelItalic = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelAlignLeftSelected = null;
        boolean modelBoldGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> modelAlignCenterSelected = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelBold = null;
        androidx.databinding.ObservableField<java.lang.String> modelText = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelUnderline = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelAlignRightSelected = null;

        // 0x1ff covers all nine flags. Each block below tests its own field bit together with 0x80
        // (model) and 0x100 (full invalidate). For example, if only model.bold changed, dirtyFlags
        // is 0x4; 0x4 & 0x184 is non-zero while every other mask misses 0x4, so only bold is
        // re-read and only cableTextBold is updated.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                    if (model != null) {
                        // read model.italic
                        modelItalic = model.italic;
                    }
                    // Registers a listener on model.italic under local id 0, replacing any earlier
                    // registration for that id; passing null drops it. safeUnbox turns a null
                    // Boolean into false.
                    updateRegistration(0, modelItalic);
                    modelItalicGet = androidx.databinding.ViewDataBinding.safeUnbox((modelItalic != null) ? modelItalic.get() : null);
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (model != null) {
                        // read model.alignLeftSelected
                        modelAlignLeftSelected = model.alignLeftSelected;
                    }
                    updateRegistration(1, modelAlignLeftSelected);
                    modelAlignLeftSelectedGet = androidx.databinding.ViewDataBinding.safeUnbox((modelAlignLeftSelected != null) ? modelAlignLeftSelected.get() : null);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (model != null) {
                        // read model.bold
                        modelBold = model.bold;
                    }
                    updateRegistration(2, modelBold);
                    modelBoldGet = androidx.databinding.ViewDataBinding.safeUnbox((modelBold != null) ? modelBold.get() : null);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (model != null) {
                        // read model.text
                        modelText = model.text;
                    }
                    // The text is not unboxed, so a null field or a null value leaves modelTextGet
                    // null.
                    updateRegistration(3, modelText);


                    if (modelText != null) {
                        // read model.text.get()
                        modelTextGet = modelText.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (model != null) {
                        // read model.underline
                        modelUnderline = model.underline;
                    }
                    updateRegistration(4, modelUnderline);
                    modelUnderlineGet = androidx.databinding.ViewDataBinding.safeUnbox((modelUnderline != null) ? modelUnderline.get() : null);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (model != null) {
                        // read model.alignRightSelected
                        modelAlignRightSelected = model.alignRightSelected;
                    }
                    updateRegistration(5, modelAlignRightSelected);
                    modelAlignRightSelectedGet = androidx.databinding.ViewDataBinding.safeUnbox((modelAlignRightSelected != null) ? modelAlignRightSelected.get() : null);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (model != null) {
                        // read model.alignCenterSelected
                        modelAlignCenterSelected = model.alignCenterSelected;
                    }
                    updateRegistration(6, modelAlignCenterSelected);
                    modelAlignCenterSelectedGet = androidx.databinding.ViewDataBinding.safeUnbox((modelAlignCenterSelected != null) ? modelAlignCenterSelected.get() : null);
            }
        }
        // Each view is updated under the same mask that was used to read its value, so a view is
        // only touched when its value was freshly computed.
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.cableTextAlignCenter.setSelected(modelAlignCenterSelectedGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.cableTextAlignLeft.setSelected(modelAlignLeftSelectedGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.cableTextAlignRight.setSelected(modelAlignRightSelectedGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.cableTextBold.setSelected(modelBoldGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cableTextEditorInput, modelTextGet);
        }
        // Only flag 8 attaches the watcher. The before-change and on-change callbacks are null, so
        // only the inverse listener runs after each edit.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cableTextEditorInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cableTextEditorInputListener);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.cableTextItalic.setSelected(modelItalicGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.cableTextUnderline.setSelected(modelUnderlineGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.italic
        flag 1 (0x2L): model.alignLeftSelected
        flag 2 (0x4L): model.bold
        flag 3 (0x8L): model.text
        flag 4 (0x10L): model.underline
        flag 5 (0x20L): model.alignRightSelected
        flag 6 (0x40L): model.alignCenterSelected
        flag 7 (0x80L): model
        flag 8 (0x100L): null
    flag mapping end*/
}
