/*
 * Keeps the template list dialog's views in step with a view model: the title text, whether the
 * cancel button shows, and which command runs on the close icon and on the cancel button. A change
 * arrives in one of three ways: setViewModel, a set on the title or showCancel observable, or
 * invalidateAll. Each ORs a bit into mDirtyFlags and asks for a rebind. executeBindings then takes
 * and clears the flags, redoes only the parts whose mask matches, and re-registers the observables
 * it read so later sets on them are heard.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

/**
 * Binds layout_template_list_dialog to its TemplateListDialogViewModel: the title text, the
 * cancel button shown in search mode, and the close and cancel clicks to the two commands.
 */
public class LayoutTemplateListDialogBindingImpl extends LayoutTemplateListDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The eleven ids fill slots 1 to 11 of the twelve-slot array that mapBindings builds, with
        // slot 0 the root. The constructor's casts pick views by these slot numbers, not by the
        // order of listing.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.templateDialogStatusBarSpacer, 1);
        sViewsWithIds.put(R.id.templateDialogTitle, 2);
        sViewsWithIds.put(R.id.templateDialogTitleBar, 3);
        sViewsWithIds.put(R.id.templateDialogContent, 4);
        sViewsWithIds.put(R.id.templateDialogContentContainer, 5);
        sViewsWithIds.put(R.id.templateDialogLeft, 6);
        sViewsWithIds.put(R.id.templateDialogRight, 7);
        sViewsWithIds.put(R.id.templateDialogSearchBar, 8);
        sViewsWithIds.put(R.id.templateDialogSearchInput, 9);
        sViewsWithIds.put(R.id.industryTemplateSearchDelete, 10);
        sViewsWithIds.put(R.id.templateDialogCancelButton, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutTemplateListDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutTemplateListDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields watched. It matches local ids 0 (title) and 1
        // (showCancel), which updateRegistration and onFieldChange use.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.Space) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x8, so a full invalidate redoes the
                // title, the cancel button and both clicks.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only the view model variable is known here. It goes through setViewModel so that the
        // dirty bit and the change notice happen; any other id returns false.
        if (16 == variableId) {
            setViewModel((com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateListDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateListDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in all three masks, because a new view model means new observables and
            // commands to read.
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners on this binding that the view model variable changed, under the same id
        // that setVariable takes.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for title, 1 for showCancel.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowCancel((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // ObservableField.set notifies with field id 0. Any other id is ignored, and no rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowCancel(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowCancel, int fieldId) {
        // Same rule as for the title, but it marks bit 0x2, so only the cancel button's visibility
        // is redone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a set that lands during this pass marks the
            // flags again and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowCancel = null;
        java.lang.Boolean viewModelShowCancelGet = null;
        com.base.model.binding.command.BindingCommand viewModelCloseCommand = null;
        com.base.model.binding.command.BindingCommand viewModelCancelCommand = null;
        com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateListDialogViewModel viewModel = mViewModel;

        // 0xd is title 0x1, view model 0x4 and reset 0x8. For example, title.set("A") leaves the
        // flags at 0x1: 0x1 & 0xd is nonzero, while 0x1 & 0xe and 0x1 & 0xc are zero, so only the
        // text is reset.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Moves the slot-0 listener onto the current title field, or drops it when the
                // view model or its title is null. Without this, title changes on a new view model
                // would go unheard.
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        // 0xe is showCancel 0x2 plus the view model and reset bits.
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.showCancel
                    viewModelShowCancel = viewModel.showCancel;
                }
                // Same re-listening as for the title, on slot 1.
                updateRegistration(1, viewModelShowCancel);
                if (viewModelShowCancel != null) {
                    // read viewModel.showCancel.get()
                    viewModelShowCancelGet = viewModelShowCancel.get();
                }
        }
        // The commands are plain fields, not observables, so they are read again only when the
        // view model is replaced or everything is invalidated.
        if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.closeCommand
                    viewModelCloseCommand = viewModel.closeCommand;
                    // read viewModel.cancelCommand
                    viewModelCancelCommand = viewModel.cancelCommand;
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // With a null view model or a null title, this sets null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.templateDialogTitle, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The cancel button shows only in search mode; null counts as hidden.
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.templateDialogCancelButton, java.lang.Boolean.TRUE.equals(viewModelShowCancelGet));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Both clicks are rebound together because both commands are read under the same mask
            // 0xc.
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.templateDialogRight, viewModelCloseCommand, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.templateDialogCancelButton, viewModelCancelCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.showCancel
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
