/*
 * Binds the account-information screen layout by mapping 37 views into an array, passing them to
 * the base binding as named fields, and tracking one dirty-flag word. That word is set on
 * invalidation and cleared when bindings run. No model variable is bound, so a rebind only resets
 * the flags and changes no view. Construction fills the fields, tags the root with this binding,
 * and then calls invalidateAll, which schedules the first executeBindings pass.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvodor.wewinprinterprofessional.R;

public class ActivityAccountInformationBindingImpl extends ActivityAccountInformationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id in the layout to its slot in the bindings array; slot 0 holds
        // the root RelativeLayout, which is not among these ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 1);
        sViewsWithIds.put(R.id.accountInfoAvatarBtn, 2);
        sViewsWithIds.put(R.id.layout_info, 3);
        sViewsWithIds.put(R.id.accountInfoNicknameBtn, 4);
        sViewsWithIds.put(R.id.accountInfoNickNameTitle, 5);
        sViewsWithIds.put(R.id.accountInfoNickNameTextView, 6);
        sViewsWithIds.put(R.id.nickNameRight, 7);
        sViewsWithIds.put(R.id.accountInfoSexBtn, 8);
        sViewsWithIds.put(R.id.accountInfoSexTitle, 9);
        sViewsWithIds.put(R.id.accountInfoSexTextView, 10);
        sViewsWithIds.put(R.id.sexRight, 11);
        sViewsWithIds.put(R.id.accountInfoBirthBtn, 12);
        sViewsWithIds.put(R.id.accountInfoBirthTitle, 13);
        sViewsWithIds.put(R.id.accountInfoBirthTextView, 14);
        sViewsWithIds.put(R.id.birthRight, 15);
        sViewsWithIds.put(R.id.accountInfoAreaBtn, 16);
        sViewsWithIds.put(R.id.accountInfoAreaTextView, 17);
        sViewsWithIds.put(R.id.areaRight, 18);
        sViewsWithIds.put(R.id.accountInfoPhoneBtn, 19);
        sViewsWithIds.put(R.id.accountInfoPhoneTitle, 20);
        sViewsWithIds.put(R.id.accountInfoPhoneTextView, 21);
        sViewsWithIds.put(R.id.phoneNumberRight, 22);
        sViewsWithIds.put(R.id.accountInfoEmailBtn, 23);
        sViewsWithIds.put(R.id.accountInfoEmailTitle, 24);
        sViewsWithIds.put(R.id.accountInfoEmailTextView, 25);
        sViewsWithIds.put(R.id.emailNumberRight, 26);
        sViewsWithIds.put(R.id.accountInfoWechatBtn, 27);
        sViewsWithIds.put(R.id.accountInfoWechatTitle, 28);
        sViewsWithIds.put(R.id.accountInfoWechatTextView, 29);
        sViewsWithIds.put(R.id.wechatNumberRight, 30);
        sViewsWithIds.put(R.id.accountInfoGoogleBt, 31);
        sViewsWithIds.put(R.id.accountInfoGoogleTitle, 32);
        sViewsWithIds.put(R.id.accountInfoGoogleTextView, 33);
        sViewsWithIds.put(R.id.googleNumberRight, 34);
        sViewsWithIds.put(R.id.okBtn, 35);
        sViewsWithIds.put(R.id.text_cancel_account, 36);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAccountInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the array size: slots 0 through 36, one past the highest index (36) registered
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityAccountInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter order, not slot order, so each cast must
        // match the slot its id was given above. For example, accountInfoAreaBtn was registered at
        // 16 and is passed first as bindings[16]. A slot holding a view of another type fails here
        // with a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Button) bindings[35]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[36]
            , (android.widget.LinearLayout) bindings[30]
            );
        // The root is kept only as a field, and clearing its tag drops the layout marker once the
        // view has been mapped.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding on that root returns
        // this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variables or observable fields are tracked; any
                // non-zero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use to
            // write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id while storing nothing, since this class has no variable
            // setter.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given 0 local fields, so no observable change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire binding pass; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
