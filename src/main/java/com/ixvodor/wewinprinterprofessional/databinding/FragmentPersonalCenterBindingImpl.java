/*
 * Binds a personal-center screen layout to a PersonalCenterViewModel by keeping its views in step
 * with seven observable fields and wiring sixteen click commands. Observable changes and a new
 * view model only set bits in mDirtyFlags and request a rebind. executeBindings later snapshots
 * and clears those bits, reads only the view-model values whose bits are set, and pushes them into
 * the matching views. updateRegistration slots 0–6 tie each observable to onFieldChange, which
 * maps a change back to its bit. The flags are read and written under the instance lock, while
 * view updates happen outside it.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvodor.wewinprinterprofessional.R;

/**
 * Fills the view references declared by its parent from a mapped view array, then tracks which
 * view-model values are stale through a single long bit set.
 */
public class FragmentPersonalCenterBindingImpl extends FragmentPersonalCenterBinding {

    /**
     * Null because this layout has no included sub-layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the 52-entry array built by mapBindings, filling slots
     * 24–51. The super call reads views by these slot numbers, so an id and its slot must change
     * together.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.personalCenterHead, 24);
        sViewsWithIds.put(R.id.personalCenterStatusBarSpacer, 25);
        sViewsWithIds.put(R.id.personalCenterToolbar, 26);
        sViewsWithIds.put(R.id.personalCenterHeadTitle, 27);
        sViewsWithIds.put(R.id.personalCenterScrollContent, 28);
        sViewsWithIds.put(R.id.personalCenterAccountInfoGroup, 29);
        sViewsWithIds.put(R.id.linearLayout5, 30);
        sViewsWithIds.put(R.id.personalCenterPrintInfoGroup, 31);
        sViewsWithIds.put(R.id.personalCenterUnitIcon, 32);
        sViewsWithIds.put(R.id.personalCenterUnitText, 33);
        sViewsWithIds.put(R.id.personalCenterUnitRight, 34);
        sViewsWithIds.put(R.id.personalCenterLanguageInfoIcon, 35);
        sViewsWithIds.put(R.id.personalCenterLanguageInfoText, 36);
        sViewsWithIds.put(R.id.personalCenterLanguageInfoRight, 37);
        sViewsWithIds.put(R.id.personalCenterFeedbackIcon, 38);
        sViewsWithIds.put(R.id.personalCenterFeedbackText, 39);
        sViewsWithIds.put(R.id.personalCenterFeedbackRight, 40);
        sViewsWithIds.put(R.id.linearLayout4, 41);
        sViewsWithIds.put(R.id.linearLayout3, 42);
        sViewsWithIds.put(R.id.iconCopyLink, 43);
        sViewsWithIds.put(R.id.iconCopyLinkArrow, 44);
        sViewsWithIds.put(R.id.personalCenterApiEnvDivider, 45);
        sViewsWithIds.put(R.id.personalCenterApiEnvLayout, 46);
        sViewsWithIds.put(R.id.iconApiEnv, 47);
        sViewsWithIds.put(R.id.personalCenterApiEnvText, 48);
        sViewsWithIds.put(R.id.iconApiEnvArrow, 49);
        sViewsWithIds.put(R.id.personalCenterSeeHelpBtn, 50);
        sViewsWithIds.put(R.id.personalLoginIcon, 51);
    }

    /**
     * Public entry point: mapBindings walks the root's view tree and returns the array of views
     * indexed by slot, which the private constructor then hands to the parent.
     */
    public FragmentPersonalCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    /**
     * The parent receives 7 as its local field count, which matches the seven observable
     * registration slots 0–6 used in executeBindings and onFieldChange.
     */
    private FragmentPersonalCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[29]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (android.widget.TextView) bindings[48]
            , (android.widget.ImageButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.Button) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.constraintlayout.widget.Group) bindings[31]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[50]
            , (android.view.View) bindings[25]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.ImageView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tags on these views once they are mapped, so the tags no longer point at
        // anything.
        this.goToLoginBtn.setTag(null);
        this.personalCenterAboutLayout.setTag(null);
        this.personalCenterAccountInfoAvatar.setTag(null);
        this.personalCenterAccountInfoIcon.setTag(null);
        this.personalCenterAccountInfoRight.setTag(null);
        this.personalCenterAccountInfoText.setTag(null);
        this.personalCenterAccountInformationBtn.setTag(null);
        this.personalCenterBackButton.setTag(null);
        this.personalCenterCopyLink.setTag(null);
        this.personalCenterFeedbackBtn.setTag(null);
        this.personalCenterGoToLogin.setTag(null);
        this.personalCenterHelpLayout.setTag(null);
        this.personalCenterLanguageInformationBtn.setTag(null);
        this.personalCenterLoginOutBtn.setTag(null);
        this.personalCenterLoginTipView.setTag(null);
        this.personalCenterPrintInfoIcon.setTag(null);
        this.personalCenterPrintInfoRight.setTag(null);
        this.personalCenterPrintInfoText.setTag(null);
        this.personalCenterPrintInformationBtn.setTag(null);
        this.personalCenterPrivacyButton.setTag(null);
        this.personalCenterRoot.setTag(null);
        this.personalCenterScanButton.setTag(null);
        this.personalCenterUnitInformationBtn.setTag(null);
        this.textUnitSet.setTag(null);
        // Attaches this binding to the root view before the first rebind is requested.
        setRootTag(root);
        // Schedules the first full binding pass. Without it, no view would receive view-model
        // values until setViewModel or a field change.
        invalidateAll();
    }

    /**
     * Forces a full rebind by setting only bit 0x100. That bit lies inside every mask in
     * executeBindings, so every block runs on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than OR-ing into them, and it drops the all-ones
                // starting value. The single bit already covers every value.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Reports whether any value is stale, meaning whether any dirty bit is set. The flags are
     * cleared only inside executeBindings.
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
     * Accepts only variable id 16, returning true and routing to setViewModel. Any other id leaves
     * state untouched and returns false. A value of the wrong type under id 16 fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setViewModel((com.ixvodor.wewinprinterprofessional.activities.personalactivities.PersonalCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swaps the view model and marks bit 0x80. On the next pass, every mask that includes 0x80
     * re-reads the new model and moves the observable registrations onto its fields.
     */
    @Override
    public void setViewModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.personalactivities.PersonalCenterViewModel ViewModel) {
        // The field is written outside the lock. Only the flag update below is synchronized.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells property listeners that variable 16 changed, then schedules the rebind that will
        // apply it.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes. localFieldId is the slot given to
     * updateRegistration: 0 accountInfoEnabled, 1 userName, 2 showBackButton, 3 unitText, 4
     * loginOutVisible, 5 avatarUrl, 6 loginTipsVisible. A true return means a bit was set and a
     * rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAccountInfoEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelShowBackButton((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelUnitText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelLoginOutVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelAvatarUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelLoginTipsVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // An unknown slot sets no bit and reports no change.
        return false;
    }
    /**
     * Each handler below reacts only to property id 0 on its observable and sets one bit, 0x1 up
     * to 0x40 by slot. Any other property id returns false, so no rebind follows.
     */
    private boolean onChangeViewModelAccountInfoEnabled(androidx.databinding.ObservableBoolean ViewModelAccountInfoEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowBackButton(androidx.databinding.ObservableBoolean ViewModelShowBackButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnitText(androidx.databinding.ObservableField<java.lang.String> ViewModelUnitText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginOutVisible(androidx.databinding.ObservableBoolean ViewModelLoginOutVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatarUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelAvatarUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginTipsVisible(androidx.databinding.ObservableBoolean ViewModelLoginTipsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in two phases. First it reads view-model values for each dirty
     * group, then it writes them to views. Each group's mask is its own bit plus 0x80 and 0x100,
     * so a group runs when its field changed, the model was replaced, or all was invalidated. For
     * example, mask 0x181 is 0x100, 0x80 and 0x1.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset inside one lock. Any change that arrives during the pass
        // sets fresh bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        com.ixvodor.wewinprinterprofessional.activities.personalactivities.PersonalCenterViewModel viewModel = mViewModel;
        // These locals keep their defaults (null or false) when the model or a field is null.
        // Views then get null text, false for enabled and visible, and null commands.
        java.lang.String viewModelUserNameGet = null;
        com.base.model.binding.command.BindingCommand viewModelLogoutClick = null;
        boolean viewModelAccountInfoEnabledGet = false;
        com.base.model.binding.command.BindingCommand viewModelUnitClick = null;
        com.base.model.binding.command.BindingCommand viewModelCopyClick = null;
        boolean viewModelShowBackButtonGet = false;
        com.base.model.binding.command.BindingCommand viewModelAvatarClick = null;
        com.base.model.binding.command.BindingCommand viewModelAboutClick = null;
        java.lang.String viewModelUnitTextGet = null;
        com.base.model.binding.command.BindingCommand viewModelBackClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUnitText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAvatarUrl = null;
        java.lang.String viewModelAvatarUrlGet = null;
        boolean viewModelLoginOutVisibleGet = false;
        boolean viewModelLoginTipsVisibleGet = false;
        com.base.model.binding.command.BindingCommand viewModelGoToLoginClick = null;
        androidx.databinding.ObservableBoolean viewModelAccountInfoEnabled = null;
        androidx.databinding.ObservableBoolean viewModelShowBackButton = null;
        androidx.databinding.ObservableBoolean viewModelLoginTipsVisible = null;
        com.base.model.binding.command.BindingCommand viewModelHelpClick = null;
        androidx.databinding.ObservableBoolean viewModelLoginOutVisible = null;
        com.base.model.binding.command.BindingCommand viewModelPrivacyClick = null;
        com.base.model.binding.command.BindingCommand viewModelFeedbackClick = null;
        com.base.model.binding.command.BindingCommand viewModelLoginTipsClick = null;
        com.base.model.binding.command.BindingCommand viewModelAccountInfoClick = null;
        com.base.model.binding.command.BindingCommand viewModelLoginTipsButtonClick = null;
        com.base.model.binding.command.BindingCommand viewModelPrintInfoClick = null;
        com.base.model.binding.command.BindingCommand viewModelLanguageClick = null;
        com.base.model.binding.command.BindingCommand viewModelScanClick = null;

        // 0x1ff is the union of all nine bits, so this skips every read when nothing is dirty.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.accountInfoEnabled
                        viewModelAccountInfoEnabled = viewModel.accountInfoEnabled;
                    }
                    // Re-registering runs even when the value is null. With a null model, this
                    // points slot 0 at null, so the old observable is no longer watched.
                    updateRegistration(0, viewModelAccountInfoEnabled);


                    // A null observable leaves the boolean false, which disables the account and
                    // print rows and passes false to isVisible for the account button.
                    if (viewModelAccountInfoEnabled != null) {
                        // read viewModel.accountInfoEnabled.get()
                        viewModelAccountInfoEnabledGet = viewModelAccountInfoEnabled.get();
                    }
            }
            // The userName value read here later becomes the text of goToLoginBtn.
            if ((dirtyFlags & 0x182L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.userName;
                    }
                    updateRegistration(1, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showBackButton
                        viewModelShowBackButton = viewModel.showBackButton;
                    }
                    updateRegistration(2, viewModelShowBackButton);


                    if (viewModelShowBackButton != null) {
                        // read viewModel.showBackButton.get()
                        viewModelShowBackButtonGet = viewModelShowBackButton.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.unitText
                        viewModelUnitText = viewModel.unitText;
                    }
                    updateRegistration(3, viewModelUnitText);


                    if (viewModelUnitText != null) {
                        // read viewModel.unitText.get()
                        viewModelUnitTextGet = viewModelUnitText.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loginOutVisible
                        viewModelLoginOutVisible = viewModel.loginOutVisible;
                    }
                    updateRegistration(4, viewModelLoginOutVisible);


                    if (viewModelLoginOutVisible != null) {
                        // read viewModel.loginOutVisible.get()
                        viewModelLoginOutVisibleGet = viewModelLoginOutVisible.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.avatarUrl
                        viewModelAvatarUrl = viewModel.avatarUrl;
                    }
                    updateRegistration(5, viewModelAvatarUrl);


                    if (viewModelAvatarUrl != null) {
                        // read viewModel.avatarUrl.get()
                        viewModelAvatarUrlGet = viewModelAvatarUrl.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loginTipsVisible
                        viewModelLoginTipsVisible = viewModel.loginTipsVisible;
                    }
                    updateRegistration(6, viewModelLoginTipsVisible);


                    if (viewModelLoginTipsVisible != null) {
                        // read viewModel.loginTipsVisible.get()
                        viewModelLoginTipsVisibleGet = viewModelLoginTipsVisible.get();
                    }
            }
            // Click commands are plain fields, not observables. They are re-read only when the
            // model is replaced or all is invalidated (0x180), never on a field change.
            if ((dirtyFlags & 0x180L) != 0) {

                // With a null model, every command stays null and is still passed to each view's
                // click adapter below.
                if (viewModel != null) {
                    // read viewModel.scanClick
                    viewModelScanClick = viewModel.scanClick;
                    // read viewModel.printInfoClick
                    viewModelPrintInfoClick = viewModel.printInfoClick;
                    // read viewModel.copyClick
                    viewModelCopyClick = viewModel.copyClick;
                    // read viewModel.logoutClick
                    viewModelLogoutClick = viewModel.logoutClick;
                    // read viewModel.goToLoginClick
                    viewModelGoToLoginClick = viewModel.goToLoginClick;
                    // read viewModel.aboutClick
                    viewModelAboutClick = viewModel.aboutClick;
                    // read viewModel.helpClick
                    viewModelHelpClick = viewModel.helpClick;
                    // read viewModel.loginTipsButtonClick
                    viewModelLoginTipsButtonClick = viewModel.loginTipsButtonClick;
                    // read viewModel.unitClick
                    viewModelUnitClick = viewModel.unitClick;
                    // read viewModel.backClick
                    viewModelBackClick = viewModel.backClick;
                    // read viewModel.privacyClick
                    viewModelPrivacyClick = viewModel.privacyClick;
                    // read viewModel.loginTipsClick
                    viewModelLoginTipsClick = viewModel.loginTipsClick;
                    // read viewModel.languageClick
                    viewModelLanguageClick = viewModel.languageClick;
                    // read viewModel.feedbackClick
                    viewModelFeedbackClick = viewModel.feedbackClick;
                    // read viewModel.avatarClick
                    viewModelAvatarClick = viewModel.avatarClick;
                    // read viewModel.accountInfoClick
                    viewModelAccountInfoClick = viewModel.accountInfoClick;
                }
            }
        }
        // Only userName feeds this button's text. For example, flags 0x2 match mask 0x182, but a
        // change to unitText (0x8) does not.
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goToLoginBtn, viewModelUserNameGet);
        }
        // Binds sixteen views to their commands, always with the same false third argument.
        if ((dirtyFlags & 0x180L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.goToLoginBtn, viewModelGoToLoginClick, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.personalCenterAboutLayout, viewModelAboutClick, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.personalCenterAccountInfoAvatar, viewModelAvatarClick, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.personalCenterAccountInformationBtn, viewModelAccountInfoClick, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.personalCenterBackButton, viewModelBackClick, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.personalCenterCopyLink, viewModelCopyClick, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.personalCenterFeedbackBtn, viewModelFeedbackClick, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.personalCenterGoToLogin, viewModelLoginTipsButtonClick, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.personalCenterHelpLayout, viewModelHelpClick, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.personalCenterLanguageInformationBtn, viewModelLanguageClick, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.personalCenterLoginOutBtn, viewModelLogoutClick, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.personalCenterLoginTipView, viewModelLoginTipsClick, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.personalCenterPrintInformationBtn, viewModelPrintInfoClick, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.personalCenterPrivacyButton, viewModelPrivacyClick, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.personalCenterScanButton, viewModelScanClick, false);
            com.base.model.binding.viewadapter.view.ViewAdapter.onClickCommand(this.personalCenterUnitInformationBtn, viewModelUnitClick, false);
        }
        // The avatar image is loaded from avatarUrl with fixed arguments 0 and true, and only runs
        // when 0x20, 0x80 or 0x100 is set.
        if ((dirtyFlags & 0x1a0L) != 0) {

            com.base.model.binding.viewadapter.image.ViewAdapter.setImageUri(this.personalCenterAccountInfoAvatar, viewModelAvatarUrlGet, 0, true);
        }
        // The single accountInfoEnabled value drives the enabled state of both the account-info
        // and the print-info rows, and the visibility of the account-info button.
        if ((dirtyFlags & 0x181L) != 0) {

            this.personalCenterAccountInfoIcon.setEnabled(viewModelAccountInfoEnabledGet);
            this.personalCenterAccountInfoRight.setEnabled(viewModelAccountInfoEnabledGet);
            this.personalCenterAccountInfoText.setEnabled(viewModelAccountInfoEnabledGet);
            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.personalCenterAccountInformationBtn, viewModelAccountInfoEnabledGet);
            this.personalCenterPrintInfoIcon.setEnabled(viewModelAccountInfoEnabledGet);
            this.personalCenterPrintInfoRight.setEnabled(viewModelAccountInfoEnabledGet);
            this.personalCenterPrintInfoText.setEnabled(viewModelAccountInfoEnabledGet);
        }
        // The back button's visibility depends only on showBackButton.
        if ((dirtyFlags & 0x184L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.personalCenterBackButton, viewModelShowBackButtonGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.personalCenterLoginOutBtn, viewModelLoginOutVisibleGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            com.base.model.binding.viewadapter.view.ViewAdapter.isVisible(this.personalCenterLoginTipView, viewModelLoginTipsVisibleGet);
        }
        // The unit text is written last, but each block depends only on its own mask, so the order
        // of these blocks does not matter.
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textUnitSet, viewModelUnitTextGet);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x100 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.accountInfoEnabled
        flag 1 (0x2L): viewModel.userName
        flag 2 (0x4L): viewModel.showBackButton
        flag 3 (0x8L): viewModel.unitText
        flag 4 (0x10L): viewModel.loginOutVisible
        flag 5 (0x20L): viewModel.avatarUrl
        flag 6 (0x40L): viewModel.loginTipsVisible
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
