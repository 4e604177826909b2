/*
 * Keeps one template dialog card in step with a TemplateDialogCardItemViewModel, so that the
 * card's preview image, unsaved and spreadsheet icons, more view, title and size text follow the
 * model's observable fields. Each of the six observable fields has its own bit in mDirtyFlags, the
 * model itself has bit 0x40, and invalidateAll sets bit 0x80. setModel and the onChange handlers
 * only set bits and ask for a rebind. executeBindings later takes and clears the bits under the
 * object's lock, re-reads and re-registers only the fields whose bits are set, and then pushes
 * those values into the views. Bits 0x40 and 0x80 are part of every mask, so a new model or a full
 * invalidation refreshes every view.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public class ItemTemplateDialogCardBindingImpl extends ItemTemplateDialogCardBinding {

    /**
     * Null because the layout pulls in no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expressions are located by id, and this table puts those two ids
        // at slots 7 and 8 of the nine-slot array that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.templateDialogCardPreviewLayout, 7);
        sViewsWithIds.put(R.id.templateDialogCardNameLayout, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout cardLayout;
    /**
     * Slots 0 to 3 of the bindings array give the card root, the preview image, the unsaved icon
     * and the spreadsheet icon, and executeBindings is the only code here that updates them.
     */
    @NonNull
    private final android.widget.ImageView previewImage;
    @NonNull
    private final android.widget.ImageView unsavedIcon;
    @NonNull
    private final android.widget.ImageView excelIcon;

    /**
     * Walks the root's view tree into a nine-element array indexed by slot, then hands that array
     * to the private constructor.
     */
    public ItemTemplateDialogCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemTemplateDialogCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, matching the six cases in onFieldChange and the
        // indices 0 to 5 passed to updateRegistration; slots 4 to 8 become the superclass's public
        // view fields.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.cardLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag each bound view carried once mapBindings has located it through that tag.
        this.cardLayout.setTag(null);
        this.previewImage = (android.widget.ImageView) bindings[1];
        this.previewImage.setTag(null);
        this.unsavedIcon = (android.widget.ImageView) bindings[2];
        this.unsavedIcon.setTag(null);
        this.excelIcon = (android.widget.ImageView) bindings[3];
        this.excelIcon.setTag(null);
        this.templateDialogCardMore.setTag(null);
        this.templateDialogCardSize.setTag(null);
        this.templateDialogCardTitle.setTag(null);
        // setRootTag ties this binding to the root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the bits rather than OR-ing them, leaving only 0x80, which is enough because
     * every mask in executeBindings includes 0x80.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True from any change until executeBindings clears the bits.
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
     * Variable id 12 is the model; any other id returns false so the caller knows nothing was
     * taken, while an object of the wrong type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setModel((com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateDialogCardItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only records the model and marks bit 0x40; the views change later in executeBindings. A null
     * model is accepted and clears the texts, hides the more view and passes null to the image and
     * click adapters.
     */
    @Override
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateDialogCardItemViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that was given to updateRegistration, so each case routes to the
     * handler that sets that field's bit; an unknown slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelShowDelete((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelHasExcel((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelHasUnsaved((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelSize((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * An ObservableField reports a change of its whole value with field id 0, so only that case
     * sets bit 0x1 and returns true, which makes the base class schedule a rebind; other ids are
     * ignored.
     */
    private boolean onChangeModelUrl(androidx.databinding.ObservableField<java.lang.String> ModelUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as onChangeModelUrl; showDelete, hasExcel, hasUnsaved, title and size set bits
     * 0x2, 0x4, 0x8, 0x10 and 0x20 in that order.
     */
    private boolean onChangeModelShowDelete(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowDelete, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasExcel(androidx.databinding.ObservableField<java.lang.Boolean> ModelHasExcel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasUnsaved(androidx.databinding.ObservableField<java.lang.Boolean> ModelHasUnsaved, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.databinding.ObservableField<java.lang.String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSize(androidx.databinding.ObservableField<java.lang.String> ModelSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and zeroing the bits inside the lock means a change that arrives while the views are
     * being updated sets fresh bits and leads to another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelUrlGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelTitle = null;
        com.base.model.binding.command.BindingCommand<java.lang.Object> modelOnMoreClickCommand = null;
        java.lang.Boolean modelShowDeleteGet = null;
        int modelShowDeleteViewGONEModelShowDeleteViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.String> modelSize = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelHasUnsaved = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelHasExcel = null;
        com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateDialogCardItemViewModel model = mModel;
        java.lang.Boolean modelHasUnsavedGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelShowDelete = null;
        java.lang.Boolean modelHasExcelGet = null;
        com.base.model.binding.command.BindingCommand<java.lang.Object> modelOnItemClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> modelUrl = null;

        // 0xff covers all eight bits; when none is set, no field is read and every view block
        // below is also skipped.
        if ((dirtyFlags & 0xffL) != 0) {


            // Example: after only url.set, dirtyFlags is 0x1, so 0x1 & 0xc1 is nonzero and the url
            // is re-read and the image reloaded, while 0x1 & 0xd0 is zero and the title is left
            // alone; after setModel, 0x40 passes every mask.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (model != null) {
                        // read model.url
                        modelUrl = model.url;
                    }
                    // Moves the slot 0 listener to the current url field, so later url changes
                    // reach onFieldChange case 0; with a null model, null is passed and the slot
                    // no longer listens.
                    updateRegistration(0, modelUrl);


                    if (modelUrl != null) {
                        // read model.url.get()
                        modelUrlGet = modelUrl.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (model != null) {
                        // read model.showDelete
                        modelShowDelete = model.showDelete;
                    }
                    updateRegistration(1, modelShowDelete);


                    if (modelShowDelete != null) {
                        // read model.showDelete.get()
                        modelShowDeleteGet = modelShowDelete.get();
                    }


                    // read model.showDelete.get() ? View.VISIBLE : View.GONE
                    modelShowDeleteViewGONEModelShowDeleteViewVISIBLE = ViewDataBinding.safeUnbox(modelShowDeleteGet) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (model != null) {
                        // read model.hasExcel
                        modelHasExcel = model.hasExcel;
                    }
                    updateRegistration(2, modelHasExcel);


                    if (modelHasExcel != null) {
                        // read model.hasExcel.get()
                        modelHasExcelGet = modelHasExcel.get();
                    }
            }
            // The two commands are plain fields, not observables, so they are read again only on a
            // new model or a full invalidation.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (model != null) {
                        // read model.onMoreClickCommand
                        modelOnMoreClickCommand = model.onMoreClickCommand;
                        // read model.onItemClickCommand
                        modelOnItemClickCommand = model.onItemClickCommand;
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (model != null) {
                        // read model.hasUnsaved
                        modelHasUnsaved = model.hasUnsaved;
                    }
                    updateRegistration(3, modelHasUnsaved);


                    if (modelHasUnsaved != null) {
                        // read model.hasUnsaved.get()
                        modelHasUnsavedGet = modelHasUnsaved.get();
                    }
            }
            // Title and size are only registered here; their current values are read when the text
            // is set below.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (model != null) {
                        // read model.title
                        modelTitle = model.title;
                    }
                    updateRegistration(4, modelTitle);
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (model != null) {
                        // read model.size
                        modelSize = model.size;
                    }
                    updateRegistration(5, modelSize);
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.cardLayout, modelOnItemClickCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.templateDialogCardMore, modelOnMoreClickCommand, false);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Receives null when the model or its url field is null.
            com.base.model.binding.viewadapter.image.ViewAdapter.loadImage(this.previewImage, modelUrlGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.unsavedIcon, modelHasUnsavedGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.excelIcon, modelHasExcelGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The visibility computed from showDelete is applied to templateDialogCardMore.
            this.templateDialogCardMore.setVisibility(modelShowDeleteViewGONEModelShowDeleteViewVISIBLE);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // A null field gives null text, as does a field holding null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.templateDialogCardSize, modelSize != null ? modelSize.get() : null);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.templateDialogCardTitle, modelTitle != null ? modelTitle.get() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.url
        flag 1 (0x2L): model.showDelete
        flag 2 (0x4L): model.hasExcel
        flag 3 (0x8L): model.hasUnsaved
        flag 4 (0x10L): model.title
        flag 5 (0x20L): model.size
        flag 6 (0x40L): model
        flag 7 (0x80L): null
    flag mapping end*/
}
