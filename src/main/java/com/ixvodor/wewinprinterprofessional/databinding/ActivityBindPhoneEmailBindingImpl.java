/*
 * Connects a BindViewModel to a form with phone, email and code inputs: three EditTexts are bound
 * both ways to observable string fields, and the other observable fields drive visibility,
 * enablement, background and error text. The bindModel's click, focus and after-text-change
 * commands are attached to the buttons and inputs. All coordination goes through the mDirtyFlags
 * bitmask. onFieldChange, setBindModel and invalidateAll each set bits and request a rebind.
 * executeBindings takes and clears the bits, re-reads only the affected model fields, re-registers
 * observers on them and pushes their values to the views. The inverse listeners carry typed text
 * back into the model, which in turn sets a bit and comes back through executeBindings.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewadapter.view.ViewAdapter;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.bind.viewModel.BindViewModel;

/**
 * Bits 0x1 through 0x100 of mDirtyFlags belong to the nine observed fields, in the order of their
 * local field ids 0 to 8. Bit 0x200 means the bindModel variable was replaced, and 0x400 means a
 * full invalidate.
 */
public class ActivityBindPhoneEmailBindingImpl extends ActivityBindPhoneEmailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings places views that carry no binding expression into slots 8, 9 and 10 by
        // their ids; tagged views take slots 0 to 7, for 11 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 8);
        sViewsWithIds.put(R.id.textView3, 9);
        sViewsWithIds.put(R.id.text_code_error, 10);
    }
    // listeners
    private InverseBindingListener smsCodeEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bindModel.code.get()
            //         is bindModel.code.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(smsCodeEditText);
            // localize variables for thread safety
            // bindModel != null
            boolean bindModelJavaLangObjectNull = false;
            // bindModel.code != null
            boolean bindModelCodeJavaLangObjectNull = false;
            // bindModel.code
            androidx.databinding.ObservableField<java.lang.String> bindModelCode = null;
            // bindModel
            com.ixvodor.wewinprinterprofessional.activities.bind.viewModel.BindViewModel bindModel = mBindModel;

            bindModelJavaLangObjectNull = (bindModel) != (null);
            if (bindModelJavaLangObjectNull) {

                bindModelCode = bindModel.code;

                bindModelCodeJavaLangObjectNull = (bindModelCode) != (null);
                if (bindModelCodeJavaLangObjectNull) {

                    // Setting the field makes onFieldChange case 7 raise 0x80, which pushes the
                    // same text back into this view. TextViewBindingAdapter.setText leaves a view
                    // alone when the text is unchanged, which keeps this round trip from looping.
                    bindModelCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the code listener, but the email input's text goes to bindModel.email, which
     * raises bit 0x4 on set.
     */
    private InverseBindingListener tellEmailEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bindModel.email.get()
            //         is bindModel.email.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tellEmailEditText);
            // localize variables for thread safety
            // bindModel != null
            boolean bindModelJavaLangObjectNull = false;
            // bindModel.email != null
            boolean bindModelEmailJavaLangObjectNull = false;
            // bindModel.email
            androidx.databinding.ObservableField<java.lang.String> bindModelEmail = null;
            // bindModel
            com.ixvodor.wewinprinterprofessional.activities.bind.viewModel.BindViewModel bindModel = mBindModel;

            bindModelJavaLangObjectNull = (bindModel) != (null);
            if (bindModelJavaLangObjectNull) {

                bindModelEmail = bindModel.email;

                bindModelEmailJavaLangObjectNull = (bindModelEmail) != (null);
                if (bindModelEmailJavaLangObjectNull) {

                    bindModelEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern again for the phone input, writing bindModel.phone, which raises bit 0x8 on
     * set.
     */
    private InverseBindingListener tellPhoneEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bindModel.phone.get()
            //         is bindModel.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tellPhoneEditText);
            // localize variables for thread safety
            // bindModel != null
            boolean bindModelJavaLangObjectNull = false;
            // bindModel.phone != null
            boolean bindModelPhoneJavaLangObjectNull = false;
            // bindModel.phone
            androidx.databinding.ObservableField<java.lang.String> bindModelPhone = null;
            // bindModel
            com.ixvodor.wewinprinterprofessional.activities.bind.viewModel.BindViewModel bindModel = mBindModel;

            bindModelJavaLangObjectNull = (bindModel) != (null);
            if (bindModelJavaLangObjectNull) {

                bindModelPhone = bindModel.phone;

                bindModelPhoneJavaLangObjectNull = (bindModelPhone) != (null);
                if (bindModelPhoneJavaLangObjectNull) {

                    bindModelPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Multiple invalidation flag
    private long mDirtyFlags = -1L;

    public ActivityBindPhoneEmailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No included layouts, so only the id map and view tags are used to collect the 11 views
        // of the inflated tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBindPhoneEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observer slots, matching registration ids 0 to 8 in
        // executeBindings. bindings[0] is the root LinearLayout, and slots 8 to 10 come from
        // sViewsWithIds.
        super(bindingComponent, root, 9
            , (Button) bindings[3]
            , (TextView) bindings[6]
            , (ImageView) bindings[8]
            , (Button) bindings[7]
            , (LinearLayout) bindings[0]
            , (EditText) bindings[5]
            , (EditText) bindings[2]
            , (EditText) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            );
        // Clears the placeholder tags that mapBindings used to locate these views, so they don't
        // stay on the views.
        this.deleteInputPhoneNumber.setTag(null);
        this.getCodeBtn.setTag(null);
        this.loginBtn.setTag(null);
        this.main.setTag(null);
        this.smsCodeEditText.setTag(null);
        this.tellEmailEditText.setTag(null);
        this.tellPhoneEditText.setTag(null);
        this.textEmailError.setTag(null);
        // Links this binding to the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Schedules the first full bind, which also installs the text watchers guarded by bit
        // 0x400.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x400 alone is enough because every mask tested in executeBindings
                // includes 0x400. For example, 0x400 & 0x608 is nonzero, so phone is re-read. The
                // assignment also replaces the initial -1 value.
                mDirtyFlags = 0x400L;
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
        // Only variable id 3, the bindModel, belongs to this layout. Any other id returns false,
        // so the caller learns the variable isn't used here.
        if (3 == variableId) {
            setBindModel((com.ixvodor.wewinprinterprofessional.activities.bind.viewModel.BindViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.bind.viewModel.BindViewModel BindModel) {
        this.mBindModel = BindModel;
        synchronized(this) {
            // Bit 0x200 is part of every mask except the watcher-only 0x400 test, so a new model
            // makes every field and command be re-read and re-registered.
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding that the bindable bindModel property changed, before
        // the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true return tells the base class
        // the binding is dirty, so it schedules executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeBindModelDeleteVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeBindModelBackRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeBindModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBindModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBindModelPhoneVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeBindModelTextErrorRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeBindModelGetCodeEnable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeBindModelCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeBindModelTextErrorMail((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value notice that ObservableField.set sends, counts as a change;
     * other ids return false. deleteVisible raises 0x1, which re-applies the delete button's
     * visibility.
     */
    private boolean onChangeBindModelDeleteVisible(androidx.databinding.ObservableField<java.lang.Boolean> BindModelDeleteVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * backRes raises 0x2, which re-applies the background resource to both the phone and email
     * inputs.
     */
    private boolean onChangeBindModelBackRes(androidx.databinding.ObservableField<java.lang.Integer> BindModelBackRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindModelEmail(androidx.databinding.ObservableField<java.lang.String> BindModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Phone raises 0x8, which refreshes the phone input's text.
     */
    private boolean onChangeBindModelPhone(androidx.databinding.ObservableField<java.lang.String> BindModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * phoneVisible raises 0x10, which swaps visibility between the phone and email inputs.
     */
    private boolean onChangeBindModelPhoneVisible(androidx.databinding.ObservableField<java.lang.Boolean> BindModelPhoneVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * textErrorRes raises 0x20, which updates the error label's text.
     */
    private boolean onChangeBindModelTextErrorRes(androidx.databinding.ObservableField<java.lang.Integer> BindModelTextErrorRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * getCodeEnable raises 0x40, which re-applies the enabled state of the get-code button.
     */
    private boolean onChangeBindModelGetCodeEnable(androidx.databinding.ObservableField<java.lang.Boolean> BindModelGetCodeEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBindModelCode(androidx.databinding.ObservableField<java.lang.String> BindModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * textErrorMail raises 0x100, which updates the error label's visibility.
     */
    private boolean onChangeBindModelTextErrorMail(androidx.databinding.ObservableField<java.lang.Boolean> BindModelTextErrorMail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means any change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean bindModelDeleteVisibleGet = null;
        int bindModelBackResGet = 0;
        BindingCommand bindModelBind = null;
        BindingCommand<java.lang.Boolean> bindModelOnFocusChange = null;
        BindingCommand bindModelGetCode = null;
        BindingCommand bindModelDelete = null;
        BindingCommand<java.lang.String> bindModelAfterChange = null;
        java.lang.String bindModelEmailGet = null;
        java.lang.String bindModelPhoneGet = null;
        java.lang.Boolean bindModelPhoneVisibleGet = null;
        boolean notBindModelPhoneVisibleGet = false;
        int bindModelTextErrorResGet = 0;
        java.lang.Boolean bindModelGetCodeEnableGet = null;
        java.lang.String bindModelCodeGet = null;
        java.lang.Boolean bindModelTextErrorMailGet = null;
        ObservableField<java.lang.Boolean> bindModelDeleteVisible = null;
        ObservableField<java.lang.Integer> bindModelBackRes = null;
        ObservableField<java.lang.String> bindModelEmail = null;
        ObservableField<java.lang.String> bindModelPhone = null;
        ObservableField<java.lang.Boolean> bindModelPhoneVisible = null;
        ObservableField<java.lang.Integer> bindModelTextErrorRes = null;
        ObservableField<java.lang.Boolean> bindModelGetCodeEnable = null;
        ObservableField<java.lang.String> bindModelCode = null;
        ObservableField<java.lang.Boolean> bindModelTextErrorMail = null;
        BindViewModel bindModel = mBindModel;

        // 0x7ff covers all eleven bits, so this block runs whenever any read may be needed.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // Each field is re-read only if its own bit, 0x200 or 0x400 is set. For example, if
            // only phoneVisible changed, dirtyFlags is 0x10 and 0x10 & 0x601 is 0, so
            // deleteVisible is skipped.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (bindModel != null) {
                        // read bindModel.deleteVisible
                        bindModelDeleteVisible = bindModel.deleteVisible;
                    }
                    // Points observer slot 0 at the current field object, or at null when there is
                    // no model. This way, later changes to a new model's field reach onFieldChange
                    // case 0.
                    updateRegistration(0, bindModelDeleteVisible);

                    if (bindModelDeleteVisible != null) {
                        // read bindModel.deleteVisible.get()
                        bindModelDeleteVisibleGet = bindModelDeleteVisible.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (bindModel != null) {
                        // read bindModel.backRes
                        bindModelBackRes = bindModel.backRes;
                    }
                    updateRegistration(1, bindModelBackRes);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(bindModel.backRes.get())
                    bindModelBackResGet = ViewDataBinding.safeUnbox(bindModelBackRes != null ? bindModelBackRes.get() : null);
            }
            // Commands aren't observable, so they are re-read only when the model is replaced or
            // everything is invalidated.
            if ((dirtyFlags & 0x600L) != 0) {

                    if (bindModel != null) {
                        // read bindModel.bind
                        bindModelBind = bindModel.bind;
                        // read bindModel.onFocusChange
                        bindModelOnFocusChange = bindModel.onFocusChange;
                        // read bindModel.getCode
                        bindModelGetCode = bindModel.getCode;
                        // read bindModel.delete
                        bindModelDelete = bindModel.delete;
                        // read bindModel.afterChange
                        bindModelAfterChange = bindModel.afterChange;
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (bindModel != null) {
                        // read bindModel.email
                        bindModelEmail = bindModel.email;
                    }
                    updateRegistration(2, bindModelEmail);

                    if (bindModelEmail != null) {
                        // read bindModel.email.get()
                        bindModelEmailGet = bindModelEmail.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (bindModel != null) {
                        // read bindModel.phone
                        bindModelPhone = bindModel.phone;
                    }
                    updateRegistration(3, bindModelPhone);

                    if (bindModelPhone != null) {
                        // read bindModel.phone.get()
                        bindModelPhoneGet = bindModelPhone.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (bindModel != null) {
                        // read bindModel.phoneVisible
                        bindModelPhoneVisible = bindModel.phoneVisible;
                    }
                    updateRegistration(4, bindModelPhoneVisible);

                    if (bindModelPhoneVisible != null) {
                        // read bindModel.phoneVisible.get()
                        bindModelPhoneVisibleGet = bindModelPhoneVisible.get();
                    }

                    // read !androidx.databinding.ViewDataBinding.safeUnbox(bindModel.phoneVisible.get())
                    notBindModelPhoneVisibleGet = !ViewDataBinding.safeUnbox(bindModelPhoneVisibleGet);
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (bindModel != null) {
                        // read bindModel.textErrorRes
                        bindModelTextErrorRes = bindModel.textErrorRes;
                    }
                    updateRegistration(5, bindModelTextErrorRes);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(bindModel.textErrorRes.get())
                    bindModelTextErrorResGet = ViewDataBinding.safeUnbox(bindModelTextErrorRes != null ? bindModelTextErrorRes.get() : null);
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (bindModel != null) {
                        // read bindModel.getCodeEnable
                        bindModelGetCodeEnable = bindModel.getCodeEnable;
                    }
                    updateRegistration(6, bindModelGetCodeEnable);

                    if (bindModelGetCodeEnable != null) {
                        // read bindModel.getCodeEnable.get()
                        bindModelGetCodeEnableGet = bindModelGetCodeEnable.get();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (bindModel != null) {
                        // read bindModel.code
                        bindModelCode = bindModel.code;
                    }
                    updateRegistration(7, bindModelCode);

                    if (bindModelCode != null) {
                        // read bindModel.code.get()
                        bindModelCodeGet = bindModelCode.get();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (bindModel != null) {
                        // read bindModel.textErrorMail
                        bindModelTextErrorMail = bindModel.textErrorMail;
                    }
                    updateRegistration(8, bindModelTextErrorMail);

                    if (bindModelTextErrorMail != null) {
                        // read bindModel.textErrorMail.get()
                        bindModelTextErrorMailGet = bindModelTextErrorMail.get();
                    }
            }
        }
        // View updates use the same masks as the reads above, so a view is touched only when the
        // value it shows may have changed.
        if ((dirtyFlags & 0x601L) != 0) {

            ViewAdapter.isVisible(this.deleteInputPhoneNumber, bindModelDeleteVisibleGet);
        }
        // Both inputs share the same afterChange and onFocusChange commands, so those commands
        // receive events from whichever input is in use.
        if ((dirtyFlags & 0x600L) != 0) {

            ViewAdapter.onClickCommand(this.deleteInputPhoneNumber, bindModelDelete, false);
            ViewAdapter.onClickCommand(this.getCodeBtn, bindModelGetCode, false);
            ViewAdapter.onClickCommand(this.loginBtn, bindModelBind, false);
            com.base.model.binding.viewadapter.edittext.ViewAdapter.addAfterTextChangedListener(this.tellEmailEditText, bindModelAfterChange);
            ViewAdapter.onFocusChangeCommand(this.tellEmailEditText, bindModelOnFocusChange);
            com.base.model.binding.viewadapter.edittext.ViewAdapter.addAfterTextChangedListener(this.tellPhoneEditText, bindModelAfterChange);
            ViewAdapter.onFocusChangeCommand(this.tellPhoneEditText, bindModelOnFocusChange);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            ViewAdapter.isEnable(this.getCodeBtn, bindModelGetCodeEnableGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            TextViewBindingAdapter.setText(this.smsCodeEditText, bindModelCodeGet);
        }
        // The text watchers that feed the three inverse listeners are installed only on a full
        // invalidate, not on each field change or model swap.
        if ((dirtyFlags & 0x400L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.smsCodeEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, smsCodeEditTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tellEmailEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tellEmailEditTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tellPhoneEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tellPhoneEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            TextViewBindingAdapter.setText(this.tellEmailEditText, bindModelEmailGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // Both inputs are driven from one flag in opposite directions, so when phoneVisible is
            // true the phone input is shown and the email input is hidden.
            ViewAdapter.isVisible(this.tellEmailEditText, notBindModelPhoneVisibleGet);
            ViewAdapter.isVisible(this.tellPhoneEditText, bindModelPhoneVisibleGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // Both inputs get the same background resource value.
            com.base.model.binding.viewadapter.edittext.ViewAdapter.bindBackgroundRes(this.tellEmailEditText, bindModelBackResGet);
            com.base.model.binding.viewadapter.edittext.ViewAdapter.bindBackgroundRes(this.tellPhoneEditText, bindModelBackResGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            TextViewBindingAdapter.setText(this.tellPhoneEditText, bindModelPhoneGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // Passes the integer from textErrorRes, which becomes 0 when unset, to the error
            // label.
            ViewAdapter.setText(this.textEmailError, bindModelTextErrorResGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            ViewAdapter.isVisible(this.textEmailError, bindModelTextErrorMailGet);
        }
    }

}
