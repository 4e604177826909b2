/*
 * A label picker panel that hosts a type list fragment and a search fragment in one container,
 * switching between them by hide and show. The label picked in either fragment is stored as
 * selectedLabel, and confirm reports it to OnLabelOperateCallback. resetInit sets the starting
 * label. resetInitFromEdit also makes a confirm on that same non-gap label report the kept length
 * and lock instead. The fragments are used only when the context is a FragmentActivity.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.base.model.keyboard.KeyboardManager;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.tools.label.SettingLabelFragment;
import com.base.model.tools.label.SettingLabelSearchFragment;
import com.base.model.tools.label.SettingLabelTypeFragment;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutSettingLabelBinding;

public class SettingLabelLayout extends SettingBaseLayout implements SettingLabelSearchFragment.OnSearchLabelCallback, SettingLabelFragment.OnSettingLabelOperateCallback {

    /**
     * The latest choice from the type list (onRightItemClick) or the search
     * (onSearchItemSelected); resetInit sets it to the initial label.
     */
    private JingLabelInfo selectedLabel;
    private OnLabelOperateCallback onLabelOperateCallback;
    private JingLabelInfo initLabel;
    /**
     * changeFragment treats any state other than STATE_LABEL_TYPE as the search view.
     */
    public static final int STATE_LABEL_TYPE = 1;
    public static final int STATE_LABEL_SEARCH = 2;

    private SettingLabelTypeFragment labelTypeFragment;
    private SettingLabelSearchFragment labelSearchFragment;

    private LayoutSettingLabelBinding binding;

    public interface OnLabelOperateCallback {
        void onLabelChanged(JingLabelInfo selectedLabel);

        void onRequestConnect();

        /**
         * The panel was opened to edit the size of a continuous label and confirmed on that label:
         * its length (mm) is kept, locked or not. Hosts that never open it for editing leave it.
         */
        default void onFixLength(boolean isLock, int length) {
        }
    }

    // Set by resetInitFromEdit: the continuous label's length (mm) and lock to keep on confirm.
    private boolean isEditLabelSize;
    private int editLabelLength;
    private boolean isEditLabelLocked;

    /**
     * Clears edit mode, so a plain reopen does not keep a length from an earlier edit.
     */
    public void resetInit(JingLabelInfo initLabel) {
        isEditLabelSize = false;
        this.initLabel = initLabel;
        selectedLabel = initLabel;
        changeFragment(getContext(), STATE_LABEL_TYPE);
    }

    /**
     * Opens the panel to edit the current label's size: as resetInit, and a confirm on the same
     * continuous label keeps its length (mm) and lock.
     */
    public void resetInitFromEdit(JingLabelInfo initLabel, int labelLength, boolean isLockLabel) {
        // resetInit runs first because it clears isEditLabelSize; the edit values must be set
        // after it.
        resetInit(initLabel);
        isEditLabelSize = true;
        editLabelLength = labelLength;
        isEditLabelLocked = isLockLabel;
    }

    public SettingLabelLayout(@NonNull Context context) {
        this(context, null);
    }

    public SettingLabelLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SettingLabelLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        binding = LayoutSettingLabelBinding.inflate(LayoutInflater.from(context), this, true);
        // After hideSearchBtn the search icon is gone, so this area closes the panel instead of
        // opening search.
        binding.settingLabelSearchRl.setOnClickListener(v -> {
            if (binding.imageSearch.getVisibility() == VISIBLE) {
                changeFragment(context, STATE_LABEL_SEARCH);
            } else {
                HiddenLayout();
            }
        });
        binding.settingModelConfirm.setOnClickListener(v -> {
            if (selectedLabel != null && onLabelOperateCallback != null) {
                // Reference equality: the length is kept only if the confirmed object is initLabel
                // itself. Gap labels and any other pick go through onLabelChanged.
                if (isEditLabelSize && selectedLabel == initLabel && !initLabel.isGapLabel()) {
                    onLabelOperateCallback.onFixLength(isEditLabelLocked, editLabelLength);
                } else {
                    onLabelOperateCallback.onLabelChanged(selectedLabel);
                }
            }
            // The panel hides on confirm even when no label or callback is set.
            HiddenLayout();
        });
        changeFragment(getContext(), STATE_LABEL_TYPE);
    }

    @Override
    public synchronized void HiddenLayout() {
        super.HiddenLayout();
        if (getContext() instanceof Activity) {
            KeyboardManager.hideSoftKeyBoard((Activity) getContext());
        }
    }

    @Override
    public synchronized void ShowLayout() {
        super.ShowLayout();
    }

    private void changeFragment(Context context, int state) {
        // Each fragment is created and added once, then reused by hide and show.
        // commitAllowingStateLoss lets the switch run after the activity has saved its state.
        if (context instanceof FragmentActivity) {
            FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
            if (state == STATE_LABEL_TYPE) {
                if (labelSearchFragment != null) {
                    transaction.hide(labelSearchFragment);
                }
                if (labelTypeFragment == null) {
                    labelTypeFragment = new SettingLabelTypeFragment();
                    transaction.add(R.id.setting_label_content, labelTypeFragment);
                } else {
                    transaction.show(labelTypeFragment);
                }
            } else {
                if (labelTypeFragment != null) {
                    transaction.hide(labelTypeFragment);
                }
                if (labelSearchFragment == null) {
                    labelSearchFragment = new SettingLabelSearchFragment();
                    labelSearchFragment.setOnSearchLabelCallback(this);
                    transaction.add(R.id.setting_label_content, labelSearchFragment);
                } else {
                    transaction.show(labelSearchFragment);
                    // Clears the earlier search each time the search view is shown again.
                    labelSearchFragment.resetInit();
                }
            }
            transaction.commitAllowingStateLoss();
            // Runs after every switch, including to search. labelTypeFragment is non-null here
            // because the constructor's first call creates it.
            labelTypeFragment.resetInit(isHideConnectState(), initLabel, this);
        }
    }

    @Override
    public void cancel() {
        if (getContext() instanceof Activity) {
            KeyboardManager.hideSoftKeyBoard((Activity) getContext());
        }
        // Cancelling from search always returns to the type list.
        changeFragment(getContext(), STATE_LABEL_TYPE);
    }

    @Override
    public void onSearchItemSelected(JingLabelInfo selectedLabel) {
        this.selectedLabel = selectedLabel;
    }

    @Override
    public void actionDone() {
        if (getContext() instanceof Activity) {
            KeyboardManager.hideSoftKeyBoard((Activity) getContext());
        }
    }

    @Override
    public void onRequestConnect() {
        // Hides the panel before asking the host to connect.
        HiddenLayout();
        if (onLabelOperateCallback != null) {
            onLabelOperateCallback.onRequestConnect();
        }
    }

    @Override
    public void onRightItemClick(JingLabelInfo type) {
        this.selectedLabel = type;
    }

    public void hideSearchBtn() {
        binding.imageSearch.setVisibility(GONE);
        binding.imageClose.setVisibility(VISIBLE);
    }

    /**
     * Read by changeFragment on every switch, so it must be set before resetInit to affect the
     * type list.
     */
    private boolean isHideConnectState;

    public boolean isHideConnectState() {
        return isHideConnectState;
    }

    public void setHideConnectState(boolean hideConnectState) {
        isHideConnectState = hideConnectState;
    }

    public void setOnLabelOperateCallback(OnLabelOperateCallback onLabelOperateCallback) {
        this.onLabelOperateCallback = onLabelOperateCallback;
    }
}
