/*
 * Shows a full-screen tips dialog whose three buttons reach this fragment as ViewModel events.
 * Cancel closes the dialog, find-label tells the callback and leaves the dialog open, and
 * add-label closes the dialog first and then tells the callback. The callback lives only in a
 * field set by the static show, so a fragment that the system recreates has none and its buttons
 * then only close or do nothing. Unlike the recognition overlay, it does not turn off cancelation,
 * so the back key closes it.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.fragment.BaseBindingDialogFragment;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutHomePopupLabelTipsBinding;
import com.ixvodor.wewinprinterprofessional.utils.DialogWindowInsetHelper;

public class HomeNewLabelTipsDialogFragment extends BaseBindingDialogFragment<LayoutHomePopupLabelTipsBinding, HomeNewLabelTipsDialogViewModel> {

    /**
     * Lookup key shared by show and dismiss.
     */
    private final static String TAG = "HomePopupA";

    /**
     * Not stored in the arguments, so it is null after recreation; every use checks for null.
     */
    private OnNewLabelCallback callback;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.layout_home_popup_label_tips;
    }

    @Override
    public int initVariableId() {
        return 12;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public HomeNewLabelTipsDialogViewModel initViewModel() {
        return new ViewModelProvider(this, AppUIFactory.get()).get(HomeNewLabelTipsDialogViewModel.class);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        // Observers use the fragment as lifecycle owner, so events are delivered only while it is
        // at least started.
        viewModel.cancelEvent.observe(this, o -> closeDialog());
        // The dialog stays open here; the callback decides what comes next.
        viewModel.findLabelEvent.observe(this, o -> {
            if (callback != null) {
                callback.onFindLabel();
            }
        });
        viewModel.addLabelEvent.observe(this, o -> {
            // Removal is requested before the callback runs, so a callback that opens another
            // screen does not find this dialog still on top.
            closeDialog();
            if (callback != null) {
                callback.onAddLabel();
            }
        });
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(layoutParams);
        // Insets are applied to the content view only, so the translucent background still covers
        // the whole screen.
        DialogWindowInsetHelper.applyEdgeToEdgeMargins(binding.homeNewLabelTIpsContent);
    }

    private void closeDialog() {
        // Returns early when not attached; requireActivity below would otherwise throw.
        if (!isAdded() || isDetached()) return;
        try {
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            // Once state is saved, commit() would throw, so the loss-tolerant commit is used; any
            // exception is swallowed so a late close is a no-op.
            if (isStateSaved()) {
                fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().remove(this).commit();
            }
        } catch (Exception ignored) {
        }
    }

    public static void show(FragmentManager fragmentManager, OnNewLabelCallback callback) {
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        // If a dialog already exists, the call is ignored and its callback is dropped; the earlier
        // callback stays in effect.
        if (fragment instanceof HomeNewLabelTipsDialogFragment) return;
        HomeNewLabelTipsDialogFragment dialogFragment = new HomeNewLabelTipsDialogFragment();
        // Assigned before show so it is in place by the time any button event can arrive.
        dialogFragment.callback = callback;
        dialogFragment.show(fragmentManager, TAG);
    }

    public static void dismiss(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        // Routes through closeDialog, so dismiss follows the same attachment and saved-state
        // checks.
        if (!(fragment instanceof HomeNewLabelTipsDialogFragment)) return;
        ((HomeNewLabelTipsDialogFragment) fragment).closeDialog();
    }

    /**
     * onFindLabel fires while the dialog stays open; onAddLabel fires after its removal has been
     * requested.
     */
    public interface OnNewLabelCallback {

        void onFindLabel();

        void onAddLabel();

    }

}
