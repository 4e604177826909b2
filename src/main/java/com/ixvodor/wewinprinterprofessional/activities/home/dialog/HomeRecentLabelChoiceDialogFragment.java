/*
 * Shows one label with a preview, name, size and status, and offers four actions: cancel, use this
 * label, pick another, or make a custom one. show stores the label and a recognized-scene flag in
 * the arguments, so they survive recreation; the callback is a plain field and does not. In
 * initData the ViewModel fills its display fields from those arguments, and initViewObservable
 * turns the ViewModel's events into closing the dialog and calls to the callback. Unlike the other
 * dialogs, show replaces an existing instance, so the newest label is always the one displayed.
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
import com.base.model.room.entity.JingLabelInfo;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutHomeRecentLabelChoiceBinding;
import com.ixvodor.wewinprinterprofessional.utils.DialogWindowInsetHelper;

import java.io.Serializable;

public class HomeRecentLabelChoiceDialogFragment extends BaseBindingDialogFragment<LayoutHomeRecentLabelChoiceBinding, HomeRecentLabelChoiceDialogViewModel> {

    /**
     * One tag is used for lookup and replacement in show; the two ARG keys are read back by
     * getLabelInfo and isRecognizedScene.
     */
    private final static String TAG = "HomeRecentLabelChoice";
    private static final String ARG_LABEL_INFO = "arg_label_info";
    private static final String ARG_RECOGNIZED_SCENE = "arg_recognized_scene";

    /**
     * Set by show after construction only, so it is null on a recreated fragment and every use
     * checks for that.
     */
    private Callback callback;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.layout_home_recent_label_choice;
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
    public HomeRecentLabelChoiceDialogViewModel initViewModel() {
        return new ViewModelProvider(this, AppUIFactory.get()).get(HomeRecentLabelChoiceDialogViewModel.class);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        JingLabelInfo labelInfo = getLabelInfo();
        // With no usable label the ViewModel is not filled and its fields keep their empty-string
        // defaults.
        if (labelInfo != null) {
            viewModel.initDialogData(labelInfo, isRecognizedScene());
        }
    }

    @Override
    public void initViewObservable() {
        viewModel.cancelEvent.observe(this, o -> closeDialog());
        // The event value is the recognized flag saved in the ViewModel; Boolean.TRUE.equals turns
        // a null value into false.
        viewModel.useEvent.observe(this, isRecognizedLabel -> {
            // The label is read from the arguments before closing; when it is missing, the
            // callback is skipped even though the dialog still closes.
            JingLabelInfo labelInfo = getLabelInfo();
            closeDialog();
            if (callback != null && labelInfo != null) {
                callback.onUseLabel(labelInfo, Boolean.TRUE.equals(isRecognizedLabel));
            }
        });
        viewModel.selectEvent.observe(this, o -> {
            if (callback != null) {
                // The dialog is left open and the current Dialog, which may be null, is handed to
                // the callback.
                callback.onSelectLabel(getDialog());
            }
        });
        viewModel.customEvent.observe(this, o -> {
            closeDialog();
            if (callback != null) {
                callback.onCustomLabel();
            }
        });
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
        DialogWindowInsetHelper.applyEdgeToEdgeMargins(binding.homeRecentLabelContent);
    }

    /**
     * Returns null when there are no arguments or the stored value is not a JingLabelInfo, which
     * includes a null label passed to show.
     */
    private JingLabelInfo getLabelInfo() {
        Bundle arguments = getArguments();
        if (arguments == null) return null;
        Serializable value = arguments.getSerializable(ARG_LABEL_INFO);
        return value instanceof JingLabelInfo ? (JingLabelInfo) value : null;
    }

    private boolean isRecognizedScene() {
        Bundle arguments = getArguments();
        // A missing flag reads as false, meaning not a recognized scene.
        return arguments != null && arguments.getBoolean(ARG_RECOGNIZED_SCENE, false);
    }

    private void closeDialog() {
        // Returns early when detached; after saved state the removal uses the loss-tolerant
        // commit, and exceptions are swallowed.
        if (!isAdded() || isDetached()) return;
        try {
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            if (isStateSaved()) {
                fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().remove(this).commit();
            }
        } catch (Exception ignored) {
        }
    }

    public static void show(FragmentManager fragmentManager, JingLabelInfo labelInfo, boolean recognizedScene, Callback callback) {
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment != null) {
            // An existing instance is removed, and executePendingTransactions applies the removal
            // now, so the tag does not point to two fragments when the new one is added.
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        Bundle arguments = new Bundle();
        // Label and flag go into the arguments, so a recreated fragment can still read them in
        // initData.
        arguments.putSerializable(ARG_LABEL_INFO, labelInfo);
        arguments.putBoolean(ARG_RECOGNIZED_SCENE, recognizedScene);
        HomeRecentLabelChoiceDialogFragment dialogFragment = new HomeRecentLabelChoiceDialogFragment();
        dialogFragment.setArguments(arguments);
        dialogFragment.callback = callback;
        dialogFragment.show(fragmentManager, TAG);
    }

    /**
     * onSelectLabel fires with the dialog still open; onCustomLabel and onUseLabel fire after its
     * removal has been requested.
     */
    public interface Callback {

        void onSelectLabel(Dialog dialog);

        void onCustomLabel();

        void onUseLabel(JingLabelInfo labelInfo, boolean recognizedLabel);

    }
}
