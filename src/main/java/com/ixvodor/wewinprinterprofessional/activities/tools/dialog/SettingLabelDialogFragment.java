/*
 * Runs a full-screen label picker dialog that holds one of four child screens in a single
 * container: type list, search, detail or filter. changeFragment swaps these screens and updates
 * the header buttons to match. Label picks and the length and lock data from the detail screen go
 * to the host through OnLabelOperateCallback. The static show methods pack their options into a
 * Bundle, remove any earlier instance with the same tag, and set the callback on the new instance.
 * initData then reads the Bundle and opens either the detail screen (edit mode) or the type list.
 * Child screens report back through the three interfaces the class implements.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.fragment.BaseBindingDialogFragment;
import com.base.model.keyboard.KeyboardManager;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.tools.label.SettingLabelDetailFragment;
import com.base.model.tools.label.SettingLabelFilterFragment;
import com.base.model.tools.label.SettingLabelFragment;
import com.base.model.tools.label.SettingLabelSearchFragment;
import com.base.model.tools.label.SettingLabelTypeFragment;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutSettingLabelDialogBinding;
import com.ixvodor.wewinprinterprofessional.utils.DialogWindowInsetHelper;

import java.io.Serializable;

public class SettingLabelDialogFragment extends BaseBindingDialogFragment<LayoutSettingLabelDialogBinding,
        SettingLabelDialogViewModel> implements SettingLabelSearchFragment.OnSearchLabelCallback,
        SettingLabelFragment.OnSettingLabelOperateCallback, SettingLabelDetailFragment.OnLabelDetailCallback {

    /**
     * The host is told of every label picked from the list or search (onLabelChanged), and of
     * length and lock when confirm is pressed in edit mode. onRequestConnect comes after the
     * dialog has closed itself. onDialogClosed is sent only through dismiss(fm, true).
     */
    public interface OnLabelOperateCallback {
        void onLabelChanged(JingLabelInfo label);
        void onFixLength(boolean isLock, int length);
        void onRequestConnect();

        void onDialogClosed();
    }

    private static final String TAG = "SettingLabelDialogFragment";
    /**
     * Bundle keys that showInternal writes and restoreArguments reads back.
     */
    private static final String ARG_LABEL_INFO = "arg_label_info";
    private static final String ARG_LENGTH = "arg_length";
    private static final String ARG_LOCK = "arg_lock";
    private static final String ARG_FROM_EDIT = "arg_from_edit";
    private static final String ARG_HIDE_CONFIRM = "arg_hide_confirm";
    /**
     * Screen codes for changeFragment; any other code takes the detail branch, which needs a
     * non-null label.
     */
    private static final int STATE_LABEL_TYPE = 1;
    private static final int STATE_LABEL_SEARCH = 2;
    private static final int STATE_LABEL_DETAIL = 3;
    private static final int STATE_LABEL_FILTER = 4;

    /**
     * changeFragment nulls all four before creating one, so at most one is non-null;
     * onLeftActionClick relies on this to tell which screen is showing.
     */
    private SettingLabelTypeFragment labelTypeFragment;
    private SettingLabelSearchFragment labelSearchFragment;
    private SettingLabelDetailFragment labelDetailFragment;
    private SettingLabelFilterFragment labelFilterFragment;

    private JingLabelInfo initLabel;
    private JingLabelInfo selectedLabel;
    private boolean isFromEdit;
    private boolean hideConfirmAction;
    /**
     * Left-list index reported by onLeftSelect; it is handed to each new type fragment so
     * returning to the list keeps the selection.
     */
    private int position;
    private OnLabelOperateCallback callback;
    /**
     * Confirmed filter values; empty strings mean no filter, as hasFilterSelection checks.
     */
    private String prefix = "", labelType = "";

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return R.layout.layout_setting_label_dialog;
    }

    @Override
    public int initVariableId() {
        return 12;
    }

    @Override
    public SettingLabelDialogViewModel initViewModel() {
        return new ViewModelProvider(this, AppUIFactory.get()).get(SettingLabelDialogViewModel.class);
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public void initParam() {
    }

    @Override
    public void initData() {
        binding.settingLabelDialogMask.setOnClickListener(view -> closeDialog());
        // When the search bar is visible, tapping it hides it and opens the search screen; in any
        // other case it closes the dialog.
        binding.searchContainer.setOnClickListener(view -> {
            if (binding.searchContainer.getVisibility() == View.VISIBLE) {
                binding.searchContainer.setVisibility(View.GONE);
                changeFragment(STATE_LABEL_SEARCH, null, "",
                        40, false, false);
            } else {
                closeDialog();
            }
        });
        binding.settingModelConfirm.setOnClickListener(view -> {
            // In edit mode, confirm first sends the detail fragment's cached length and lock to
            // the host; with no cached data it only closes.
            if (isFromEdit && labelDetailFragment != null) {
                SettingLabelDetailFragment.FixData fixData = labelDetailFragment.getCacheFixData();
                if (callback != null && fixData != null) {
                    callback.onFixLength(fixData.isLock(), fixData.getLength());
                }
            }
            closeDialog();
        });
        binding.iconLabelOperateLeft.setOnClickListener(view -> onLeftActionClick());
        // Called after the listeners are set, because it may put the first child screen in place
        // right away.
        restoreArguments();
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set in onCreate so the fullscreen translucent style is in place before the dialog is
        // built.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // The window draws under transparent system bars and into the short-edge display cutout;
        // the content view is then passed to DialogWindowInsetHelper for its margins.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(params);
        DialogWindowInsetHelper.applyEdgeToEdgeMargins(binding.settingLabelDialogContent);
    }

    @Override
    public void onDestroyView() {
        // The child screens go away with the view, so the references are dropped to match.
        labelTypeFragment = null;
        labelSearchFragment = null;
        labelDetailFragment = null;
        labelFilterFragment = null;
        super.onDestroyView();
    }

    /**
     * With no Bundle, the defaults stay. Length falls back to 40 and lock to false. Edit mode with
     * a label opens the detail screen with the given length and lock. Any other case with a label
     * opens the type list. With no label, no child screen is added.
     */
    private void restoreArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        Serializable serializable = bundle.getSerializable(ARG_LABEL_INFO);
        if (serializable instanceof JingLabelInfo) {
            initLabel = (JingLabelInfo) serializable;
            selectedLabel = initLabel;
        }
        int length = bundle.getInt(ARG_LENGTH, 40);
        boolean lock = bundle.getBoolean(ARG_LOCK, false);
        isFromEdit = bundle.getBoolean(ARG_FROM_EDIT, false);
        hideConfirmAction = bundle.getBoolean(ARG_HIDE_CONFIRM, false);
        position = 0;
        if (isFromEdit && initLabel != null) {
            labelType = "";
            prefix = "";
            binding.searchContainer.setVisibility(View.VISIBLE);
            changeFragment(STATE_LABEL_DETAIL, initLabel, "", length, lock, true);
            return;
        }
        if (initLabel != null) {
            resetCreateState(initLabel);
        }
    }

    /**
     * Switches to create mode: clears the edit flag, position and filter, shows the left and
     * confirm buttons, and opens the type list built around this label.
     */
    private void resetCreateState(JingLabelInfo label) {
        position = 0;
        isFromEdit = false;
        initLabel = label;
        selectedLabel = label;
        binding.searchContainer.setVisibility(View.VISIBLE);
        binding.layoutLabelOperateLeft.setVisibility(View.VISIBLE);
        applyConfirmVisibility(View.VISIBLE);
        binding.settingModelConfirmIcon.setImageResource(R.drawable.template_button_save_cancel);
        labelType = "";
        prefix = "";
        changeFragment(STATE_LABEL_TYPE, label, "",
                40, false, false);
    }

    /**
     * Checks the screens in order: type list closes; detail closes in edit mode and otherwise
     * returns to the list; search and filter return to the list. Returning keeps the stored
     * position and filter but passes an empty model.
     */
    private void onLeftActionClick() {
        if (labelTypeFragment != null && labelTypeFragment.isAdded()) {
            closeDialog();
            return;
        }
        if (labelDetailFragment != null && labelDetailFragment.isAdded()) {
            if (isFromEdit) {
                closeDialog();
                return;
            }
            changeFragment(STATE_LABEL_TYPE, null, "",
                    40, false, false);
            return;
        }
        if (labelSearchFragment != null && labelSearchFragment.isAdded()) {
            changeFragment(STATE_LABEL_TYPE, null, "",
                    40, false, false);
            return;
        }
        if (labelFilterFragment != null && labelFilterFragment.isAdded()) {
            changeFragment(STATE_LABEL_TYPE, null, "",
                    40, false, false);
        }
    }

    /**
     * Does nothing unless the dialog is attached and the child manager has not saved state.
     * Otherwise it removes every current child and replaces the container with the new one. A null
     * label with the detail code commits nothing.
     */
    private void changeFragment(int state, JingLabelInfo label, String model, int length, boolean lock, boolean fromEdit) {
        if (!isAdded()) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        if (fm.isStateSaved()) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        removeFragmentIfNeeded(ft, labelTypeFragment);
        removeFragmentIfNeeded(ft, labelSearchFragment);
        removeFragmentIfNeeded(ft, labelDetailFragment);
        removeFragmentIfNeeded(ft, labelFilterFragment);
        labelTypeFragment = null;
        labelSearchFragment = null;
        labelDetailFragment = null;
        labelFilterFragment = null;
        // Each of these branches commits synchronously before updating the header, so the new
        // child already reports isAdded to onLeftActionClick.
        if (state == STATE_LABEL_TYPE) {
            viewModel.title.set(getString(R.string.choose_label));
            labelTypeFragment = SettingLabelTypeFragment.newInstance(position, labelType, model);
            labelTypeFragment.setCallback(this);
            labelTypeFragment.setHideConnectState(false);
            labelTypeFragment.setLabelInfo(initLabel);
            ft.replace(R.id.setting_label_content, labelTypeFragment);
            ft.commitNowAllowingStateLoss();
            showTypeState();
        } else if (state == STATE_LABEL_SEARCH) {
            viewModel.title.set(getString(R.string.choose_label));
            labelSearchFragment = SettingLabelSearchFragment.newInstance();
            labelSearchFragment.setOnSearchLabelCallback(this);
            ft.replace(R.id.setting_label_content, labelSearchFragment);
            ft.commitNowAllowingStateLoss();
            showSearchState();
        } else if (state == STATE_LABEL_FILTER) {
            viewModel.title.set(getString(R.string.choose_label));
            labelFilterFragment = SettingLabelFilterFragment.newInstance(prefix, labelType);
            // The icon follows the filter choices as they change; only confirm stores prefix and
            // labelType and reopens the list with the chosen model.
            labelFilterFragment.setOnFilterStateChangedCallback((filterLabelType, title, filterPrefix, hasSelection) ->
                    updateFilterIconState(filterLabelType, filterPrefix, hasSelection));
            labelFilterFragment.setOnFilterConfirmCallback((filterLabelType, filterModel, filterPrefix) -> {
                prefix = filterPrefix;
                labelType = filterLabelType;
                changeFragment(STATE_LABEL_TYPE, null, filterModel,
                        40, false, false);
            });
            ft.replace(R.id.setting_label_content, labelFilterFragment);
            ft.commitNowAllowingStateLoss();
            showFilterState();
        } else if (label != null) {
            // Header state is set before the commit. A gap label in edit mode hides the left
            // button and gives confirm the close icon.
            boolean isGapLabel = label.isGapLabel();
            showDetailEditorState(isFromEdit, isGapLabel);
            viewModel.title.set(getString(R.string.label_detail));
            labelDetailFragment = SettingLabelDetailFragment.newInstance(label, length, lock, fromEdit);
            labelDetailFragment.setOnLabelDetailCallback(this);
            ft.replace(R.id.setting_label_content, labelDetailFragment);
            // In edit mode the commit is only queued, so labelDetailFragment.isAdded() can read
            // false until the queue runs.
            if (fromEdit) {
                ft.commitAllowingStateLoss();
            } else {
                ft.commitNowAllowingStateLoss();
            }
        }
    }

    private void removeFragmentIfNeeded(FragmentTransaction ft, Fragment fragment) {
        // Only fragments that are attached now are removed; stale references are skipped.
        if (fragment != null && fragment.isAdded() && !fragment.isDetached()) {
            ft.remove(fragment);
        }
    }

    /**
     * Leaving search hides the keyboard, shows the search bar again and returns to the type list.
     */
    @Override
    public void cancel() {
        Context context = getContext();
        if (context instanceof Activity) {
            KeyboardManager.hideSoftKeyBoard((Activity) context);
        }
        binding.searchContainer.setVisibility(View.VISIBLE);
        changeFragment(STATE_LABEL_TYPE, null, "",
                40, false, false);
    }

    @Override
    public void onSearchItemSelected(JingLabelInfo label) {
        // Records the pick even when it is null, but tells the host only about non-null labels.
        selectedLabel = label;
        if (label != null && callback != null) {
            callback.onLabelChanged(label);
        }
    }

    @Override
    public void actionDone() {
        Context context = getContext();
        if (context instanceof Activity) {
            KeyboardManager.hideSoftKeyBoard((Activity) context);
        }
    }

    @Override
    public void onSearchDetail(JingLabelInfo labelInfo) {
        // Opens a create-mode detail screen with the default length 40, unlocked.
        binding.searchContainer.setVisibility(View.GONE);
        changeFragment(STATE_LABEL_DETAIL, labelInfo,
                "", 40, false, false);
    }

    @Override
    public void onRequestConnect() {
        // Closes first, then tells the host, so the host acts with the dialog already on its way
        // out.
        closeDialog();
        if (callback != null) {
            callback.onRequestConnect();
        }
    }

    @Override
    public void onRightItemClick(JingLabelInfo label) {
        selectedLabel = label;
        if (label != null && callback != null) {
            callback.onLabelChanged(label);
        }
    }

    @Override
    public void onRightItemDetail(JingLabelInfo labelInfo) {
        binding.searchContainer.setVisibility(View.GONE);
        // Same create-mode detail screen as a search result gets: length 40, unlocked.
        changeFragment(STATE_LABEL_DETAIL, labelInfo,
                "", 40, false, false);
    }

    @Override
    public void onLeftSelect(int position) {
        this.position = position;
    }

    @Override
    public void onUsed(JingLabelInfo labelInfo) {
        // Using a label from the detail screen counts as picking it in the list.
        onRightItemClick(labelInfo);
    }

    private void showFilterState() {
        binding.searchContainer.setVisibility(View.GONE);
        // On the filter screen the left icon shows whether a filter is active.
        updateFilterIconState(labelType, prefix, hasFilterSelection(labelType, prefix));
    }

    private void showTypeState() {
        binding.searchContainer.setVisibility(View.VISIBLE);
        binding.layoutLabelOperateLeft.setVisibility(View.VISIBLE);
        binding.settingModelConfirmIcon.setImageResource(R.drawable.icon_btn_close);
        applyConfirmVisibility(View.VISIBLE);
    }

    private void showSearchState() {
        binding.searchContainer.setVisibility(View.GONE);
        // Only the left icon changes to back; the confirm button keeps its previous state.
        binding.iconLabelOperateLeft.setImageResource(R.drawable.icon_back);
    }

    /**
     * Edit mode shows confirm and uses a close icon on the left button. Create mode hides confirm
     * and uses a back arrow on the left.
     */
    private void showDetailEditorState(boolean fromEdit, boolean gapLabel) {
        binding.searchContainer.setVisibility(View.GONE);
        if (fromEdit) {
            applyConfirmVisibility(View.VISIBLE);
            binding.layoutLabelOperateLeft.setVisibility(gapLabel ? View.GONE : View.VISIBLE);
            binding.settingModelConfirmIcon.setImageResource(gapLabel ? R.drawable.icon_btn_close : R.drawable.ucrop_ic_done);
            binding.iconLabelOperateLeft.setImageResource(R.drawable.icon_btn_close);
        } else {
            binding.layoutLabelOperateLeft.setVisibility(View.VISIBLE);
            applyConfirmVisibility(View.GONE);
            binding.settingModelConfirmIcon.setImageResource(R.drawable.icon_btn_close);
            binding.iconLabelOperateLeft.setImageResource(R.drawable.icon_back);
        }
    }

    private void applyConfirmVisibility(int visibility) {
        // hideConfirmAction overrides every requested visibility, so a dialog opened with
        // showWithoutConfirm never shows confirm.
        if (hideConfirmAction) {
            binding.settingModelConfirm.setVisibility(View.GONE);
        } else {
            binding.settingModelConfirm.setVisibility(visibility);
        }
    }

    /**
     * For example, labelType "" and prefix "" give false; either one non-empty gives true.
     */
    private boolean hasFilterSelection(String filterLabelType, String filterPrefix) {
        return !TextUtils.isEmpty(filterLabelType) || !TextUtils.isEmpty(filterPrefix);
    }

    private void updateFilterIconState(String filterLabelType, String filterPrefix, boolean hasSelection) {
        // For example, hasSelection false with prefix "A" still counts as selected and shows the
        // selected filter icon.
        boolean selected = hasSelection || hasFilterSelection(filterLabelType, filterPrefix);
        binding.iconLabelOperateLeft.setSelected(selected);
        binding.iconLabelOperateLeft.setImageResource(selected ?
                R.drawable.label_filter_s : R.drawable.label_filter_u);
    }

    private void closeDialog() {
        closeDialog(false);
    }

    /**
     * Does nothing once detached. onDialogClosed fires only when fromDismiss is true. Removal goes
     * through the activity's fragment manager, allowing state loss after state is saved.
     * Exceptions are swallowed, so callers never see a failure.
     */
    private void closeDialog(boolean fromDismiss) {
        if (!isAdded() || isDetached()) {
            return;
        }
        try {
            if (fromDismiss && callback != null) {
                callback.onDialogClosed();
            }
            FragmentManager fm = requireActivity().getSupportFragmentManager();
            if (isStateSaved()) {
                fm.beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                fm.beginTransaction().remove(this).commit();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The entry points differ only in flags: plain show uses length 40 unlocked in create mode,
     * showWithoutConfirm also hides confirm, and showForEdit passes the caller's length and lock
     * in edit mode.
     */
    public static void show(FragmentManager fm, JingLabelInfo label, OnLabelOperateCallback callback) {
        showInternal(fm, label, 40, false, false, false, callback);
    }

    public static void showWithoutConfirm(FragmentManager fm, JingLabelInfo label, OnLabelOperateCallback callback) {
        showInternal(fm, label, 40, false, false, true, callback);
    }

    public static void showForEdit(FragmentManager fm, JingLabelInfo label, int length, boolean lock, OnLabelOperateCallback callback) {
        showInternal(fm, label, length, lock, true, false, callback);
    }

    private static void showInternal(FragmentManager fm, JingLabelInfo label, int length, boolean lock, boolean fromEdit, boolean hideConfirm, OnLabelOperateCallback callback) {
        // Any earlier instance is removed and the removal runs at once, so the new dialog does not
        // join a second fragment under the same tag.
        Fragment old = fm.findFragmentByTag(TAG);
        if (old != null) {
            fm.beginTransaction().remove(old).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        Bundle args = new Bundle();
        args.putSerializable(ARG_LABEL_INFO, label);
        args.putInt(ARG_LENGTH, length);
        args.putBoolean(ARG_LOCK, lock);
        args.putBoolean(ARG_FROM_EDIT, fromEdit);
        args.putBoolean(ARG_HIDE_CONFIRM, hideConfirm);
        SettingLabelDialogFragment fragment = new SettingLabelDialogFragment();
        fragment.setArguments(args);
        // The callback is set on the instance itself, not in the Bundle.
        fragment.callback = callback;
        fragment.show(fm, TAG);
    }

    public static void dismiss(FragmentManager fm) {
        dismiss(fm, false);
    }

    /**
     * Passing true sends onDialogClosed before removal; with no instance under the tag, nothing
     * happens.
     */
    public static void dismiss(FragmentManager fm, boolean notifySettingFragment) {
        Fragment old = fm.findFragmentByTag(TAG);
        if (old instanceof SettingLabelDialogFragment) {
            ((SettingLabelDialogFragment) old).closeDialog(notifySettingFragment);
        }
    }
}
