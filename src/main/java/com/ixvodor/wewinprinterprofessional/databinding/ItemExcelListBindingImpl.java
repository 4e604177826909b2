/*
 * Binds one list row to an ExcelListItemModel. It copies the model's observable strings, flags,
 * resource ids and progress value into the row's text views, images, visibility and progress bar,
 * and it attaches the model's two click commands. Each change is recorded as a bit in mDirtyFlags
 * and followed by a rebind request. executeBindings later takes and clears those bits under the
 * object lock, re-reads only the fields whose bits are set, re-registers listeners on them and
 * updates only the views that depend on them. Bits 0x1 to 0x200 follow the ten observable fields
 * in onFieldChange's slot order, 0x400 marks a new model and 0x800 a full refresh.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewadapter.view.ViewAdapter;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.excel.list.ExcelListItemModel;

/**
 * The binding keeps one listener slot for each observable field of the model, ten slots numbered 0
 * to 9, and holds the row's views that the base class does not expose.
 */
public class ItemExcelListBindingImpl extends ItemExcelListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Two views are found by resource id instead of by binding tag. The values 12 and 13 are
        // their slots in the bindings array, after the twelve tagged views in slots 0 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 12);
        sViewsWithIds.put(R.id.image_right, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;

    public ItemExcelListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 14-slot array with the views found under root, twelve by tag and two by id, and
        // passes it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemExcelListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes ten as the number of observable listener slots, plus the four views the base
        // class keeps, each cast to its widget type.
        super(bindingComponent, root, 10
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[9]
            );
        // Each mapped view's tag is cleared, so the tag used to find it during mapping does not
        // stay on the view.
        this.checkbox.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.progressBar.setTag(null);
        // Links the root view back to this binding, so the binding can be found again from the
        // view.
        setRootTag(root);
        // This runs last, after every view field is assigned, so the first pass finds all views
        // ready.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask that executeBindings tests, except the branch bit 0x2000, includes
                // 0x800. The next pass therefore re-reads every model field and refreshes every
                // view. This assignment replaces any pending bits instead of adding to them.
                mDirtyFlags = 0x800L;
        }
        // Schedules a later binding pass instead of binding at once, so several changes made
        // before that pass are applied together.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, and there are no included layouts whose bindings would also need
            // checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 12 is accepted, the same id that setModel reports through
            // notifyPropertyChanged. Other ids return false. An object that is not an
            // ExcelListItemModel fails the cast.
            if (12 == variableId) {
                setModel((com.ixvodor.wewinprinterprofessional.activities.excel.list.ExcelListItemModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.excel.list.ExcelListItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x400 alone makes every field block in executeBindings re-read from the new
            // model, because each of their masks includes it. With a null model, every field reads
            // as null or zero.
            mDirtyFlags |= 0x400L;
        }
        // Announces the variable change to this binding's observers before the pass is scheduled.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings. For
        // example, slot 3 is the loading-text field and marks bit 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeModelContentText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelShowLoadProgressBar((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelShowImport((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelProgressLoadingText((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeModelCheckBoxImageRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeModelShowLastPreview((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeModelNameField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeModelPreviewOrUnloadImage((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeModelProgress((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeModelShowCheckBox((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelContentText(androidx.databinding.ObservableField<java.lang.String> ModelContentText, int fieldId) {
        // Only fieldId 0 marks the field dirty; this is the whole-value notification an
        // ObservableField sends when it is set. Returning true makes the base class request a
        // rebind. The handlers below follow the same pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 also feeds the frame visibility, which is worked out from this flag together with
     * the checkbox flag.
     */
    private boolean onChangeModelShowLoadProgressBar(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowLoadProgressBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowImport(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowImport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProgressLoadingText(androidx.databinding.ObservableField<java.lang.Integer> ModelProgressLoadingText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCheckBoxImageRes(androidx.databinding.ObservableField<java.lang.Integer> ModelCheckBoxImageRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowLastPreview(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowLastPreview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNameField(androidx.databinding.ObservableField<java.lang.String> ModelNameField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPreviewOrUnloadImage(androidx.databinding.ObservableField<java.lang.Integer> ModelPreviewOrUnloadImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProgress(androidx.databinding.ObservableField<java.lang.Integer> ModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowCheckBox(androidx.databinding.ObservableField<java.lang.Boolean> ModelShowCheckBox, int fieldId) {
        // Bit 0x200 is in both the checkbox mask 0xe00 and the frame mask 0xe02, so toggling the
        // checkbox also recomputes the frame.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock means a field changed during this pass sets
        // fresh bits and triggers another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so the whole pass works on one instance even if setModel is
        // called in the meantime.
        ExcelListItemModel model = mModel;
        ObservableField<java.lang.String> modelContentText = null;
        java.lang.String modelContentTextGet = null;
        ObservableField<java.lang.Boolean> modelShowLoadProgressBar = null;
        java.lang.Boolean modelShowLoadProgressBarGet = null;
        boolean notShowLoadProgressBar = false;
        ObservableField<java.lang.Boolean> modelShowImport = null;
        java.lang.Boolean modelShowImportGet = null;
        ObservableField<java.lang.Integer> modelProgressLoadingText = null;
        java.lang.Integer modelProgressLoadingTextGet = null;
        int modelProgressLoadingTextValue = 0;
        ObservableField<java.lang.Integer> modelCheckBoxImageRes = null;
        int modelCheckBoxImageResValue = 0;
        ObservableField<java.lang.Boolean> modelShowLastPreview = null;
        java.lang.Boolean modelShowLastPreviewGet = null;
        ObservableField<java.lang.String> modelNameField = null;
        java.lang.String modelNameFieldGet = null;
        ObservableField<java.lang.Integer> modelPreviewOrUnloadImage = null;
        int modelPreviewOrUnloadImageValue = 0;
        BindingCommand modelClickCommand = null;
        BindingCommand modelPreviewCommand = null;
        ObservableField<java.lang.Integer> modelProgress = null;
        int modelProgressValue = 0;
        ObservableField<java.lang.Boolean> modelShowCheckBox = null;
        java.lang.Boolean modelShowCheckBoxGet = null;
        boolean showFrame = false;

        // The mask 0xfff covers every field bit plus 0x400 and 0x800. Each inner block tests its
        // field bit together with 0xc00, so it runs on its own change, on a new model or on a full
        // refresh.
        if ((dirtyFlags & 0xfffL) != 0) {
            if ((dirtyFlags & 0xc01L) != 0) {
                if (model != null) {
                    // read model.contentText
                    modelContentText = model.contentText;
                }
                // The registration follows the field read from the current model. After a model
                // swap the listener moves to the new field, and a null field leaves slot 0 with no
                // listener.
                updateRegistration(0, modelContentText);
                if (modelContentText != null) {
                    modelContentTextGet = modelContentText.get();
                }
            }
            // The mask 0xe02 also includes the checkbox bit 0x200, because the frame visibility
            // below depends on both flags.
            if ((dirtyFlags & 0xe02L) != 0) {
                if (model != null) {
                    // read model.showLoadProgressBar
                    modelShowLoadProgressBar = model.showLoadProgressBar;
                }
                updateRegistration(1, modelShowLoadProgressBar);
                if (modelShowLoadProgressBar != null) {
                    modelShowLoadProgressBarGet = modelShowLoadProgressBar.get();
                }
                // safeUnbox turns a null Boolean into false. A null or false flag gives true here,
                // and a true flag gives false.
                notShowLoadProgressBar = !ViewDataBinding.safeUnbox(modelShowLoadProgressBarGet);
                if (notShowLoadProgressBar) {
                    // The branch bit is set only in the local copy. It tells the step below
                    // whether the checkbox flag must be read for the frame, and it never reaches
                    // mDirtyFlags.
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                if (model != null) {
                    // read model.showImport
                    modelShowImport = model.showImport;
                }
                updateRegistration(2, modelShowImport);
                if (modelShowImport != null) {
                    modelShowImportGet = modelShowImport.get();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                if (model != null) {
                    // read model.progressLoadingText
                    modelProgressLoadingText = model.progressLoadingText;
                }
                updateRegistration(3, modelProgressLoadingText);
                if (modelProgressLoadingText != null) {
                    modelProgressLoadingTextGet = modelProgressLoadingText.get();
                }
                // A null Integer becomes 0 through safeUnbox.
                modelProgressLoadingTextValue = ViewDataBinding.safeUnbox(modelProgressLoadingTextGet);
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                if (model != null) {
                    // read model.checkBoxImageRes
                    modelCheckBoxImageRes = model.checkBoxImageRes;
                }
                updateRegistration(4, modelCheckBoxImageRes);
                // The Integer is unboxed at once, so a null field or a null value gives resource
                // 0.
                modelCheckBoxImageResValue = ViewDataBinding.safeUnbox(modelCheckBoxImageRes != null ? modelCheckBoxImageRes.get() : null);
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                if (model != null) {
                    // read model.showLastPreview
                    modelShowLastPreview = model.showLastPreview;
                }
                updateRegistration(5, modelShowLastPreview);
                if (modelShowLastPreview != null) {
                    modelShowLastPreviewGet = modelShowLastPreview.get();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                if (model != null) {
                    // read model.nameField
                    modelNameField = model.nameField;
                }
                updateRegistration(6, modelNameField);
                if (modelNameField != null) {
                    modelNameFieldGet = modelNameField.get();
                }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                if (model != null) {
                    // read model.previewOrUnloadImage
                    modelPreviewOrUnloadImage = model.previewOrUnloadImage;
                }
                updateRegistration(7, modelPreviewOrUnloadImage);
                modelPreviewOrUnloadImageValue = ViewDataBinding.safeUnbox(modelPreviewOrUnloadImage != null ? modelPreviewOrUnloadImage.get() : null);
            }
            // The two commands are plain fields, not observable ones. They are read only from a
            // non-null model, and only when the model is new or everything is refreshed.
            // Reassigning them on the same model shows up only after setModel or invalidateAll.
            if ((dirtyFlags & 0xc00L) != 0 && model != null) {
                modelClickCommand = model.clickCommand;
                modelPreviewCommand = model.previewCommand;
            }
            // The mask 0xd00 is the progress bit 0x100 together with the model and refresh bits.
            if ((dirtyFlags & 0xd00L) != 0) {
                if (model != null) {
                    // read model.progress
                    modelProgress = model.progress;
                }
                updateRegistration(8, modelProgress);
                modelProgressValue = ViewDataBinding.safeUnbox(modelProgress != null ? modelProgress.get() : null);
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                if (model != null) {
                    // read model.showCheckBox
                    modelShowCheckBox = model.showCheckBox;
                }
                updateRegistration(9, modelShowCheckBox);
                if (modelShowCheckBox != null) {
                    modelShowCheckBoxGet = modelShowCheckBox.get();
                }
            }
        }

        // the frame is visible only while neither the progress bar nor the checkbox is shown
        if ((dirtyFlags & 0x2000L) != 0) {
            if (model != null) {
                modelShowCheckBox = model.showCheckBox;
            }
            updateRegistration(9, modelShowCheckBox);
            if (modelShowCheckBox != null) {
                modelShowCheckBoxGet = modelShowCheckBox.get();
            }
            // Example: showLoadProgressBar false and showCheckBox null give notShowLoadProgressBar
            // true, which sets bit 0x2000. Then showFrame is !false, which is true, so the frame
            // is shown.
            showFrame = !ViewDataBinding.safeUnbox(modelShowCheckBoxGet);
        }
        // showFrame is forced to false when the frame mask was not dirty or when the progress bar
        // flag is true. In the first case the visibility write below is skipped anyway.
        if ((dirtyFlags & 0xe02L) == 0 || !notShowLoadProgressBar) {
            showFrame = false;
        }

        if ((dirtyFlags & 0xe00L) != 0) {
            // This runs on checkbox, model or refresh changes. The checkbox image is set
            // separately under its own mask 0xc10.
            ViewAdapter.isVisible(this.checkbox, modelShowCheckBoxGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            com.base.model.binding.viewadapter.image.ViewAdapter.setImageUri(this.checkbox, modelCheckBoxImageResValue, 0);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            ViewAdapter.onClickCommand(this.mboundView1, modelClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView7, modelPreviewCommand, false);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            ViewAdapter.isVisible(this.mboundView10, modelShowImportGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            ViewAdapter.isVisible(this.mboundView11, modelShowLastPreviewGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, modelNameFieldGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, modelContentTextGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // setText(int) treats the value as a string resource id and shows that resource's
            // text, not the number itself.
            this.mboundView4.setText(modelProgressLoadingTextValue);
        }
        // The loading text and the progress bar share one flag, so they are always shown or hidden
        // together.
        if ((dirtyFlags & 0xc02L) != 0) {
            ViewAdapter.isVisible(this.mboundView4, modelShowLoadProgressBarGet);
            ViewAdapter.isVisible(this.progressBar, modelShowLoadProgressBarGet);
        }
        if ((dirtyFlags & 0xe02L) != 0) {
            // Null flags count as false when showFrame is worked out, so a model that sets neither
            // flag shows the frame.
            ViewAdapter.isVisible(this.mboundView6, showFrame);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // A null image field or a null value passes resource 0 to setImageUri.
            com.base.model.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView8, modelPreviewOrUnloadImageValue, 0);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // A null progress value sets the bar to 0.
            this.progressBar.setProgress(modelProgressValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
