/*
 * Shows a full-screen, dimmed dialog that explains label types, opened through showDialog. The
 * layout layout_label_type_info is bound to a view model from the app factory. initData wires both
 * the confirm button and the surrounding layout to close the dialog. Closing removes the fragment
 * through the activity's fragment manager and uses a state-loss commit once state has been saved.
 */
package com.ixvodor.wewinprinterprofessional.activities.customlabel;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.fragment.BaseBindingDialogFragment;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutLabelTypeInfoBinding;

/**
 * 标签类型说明弹窗。
 */
public class LabelTypeInfoDialogFragment extends BaseBindingDialogFragment<LayoutLabelTypeInfoBinding, LabelTypeInfoDialogViewModel> {

    /**
     * Each call creates and shows a new dialog instance under the given tag.
     */
    public static void showDialog(FragmentManager fragmentManager, String tag) {
        LabelTypeInfoDialogFragment dialogFragment = new LabelTypeInfoDialogFragment();
        dialogFragment.show(fragmentManager, tag);
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.layout_label_type_info;
    }

    @Override
    public int initVariableId() {
        return 12;
    }

    @Override
    public LabelTypeInfoDialogViewModel initViewModel() {
        return new ViewModelProvider(this, AppUIFactory.get()).get(LabelTypeInfoDialogViewModel.class);
    }

    @Override
    public void initParam() {
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public void initData() {
        binding.labelTypeConfirm.setOnClickListener(v -> closeDialog());
        binding.layoutTypeInfoLayout.setOnClickListener(v -> closeDialog());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent, full-screen theme without a title, so the content can cover the whole
        // screen.
        setStyle(0, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Set in onStart, when the dialog window exists: the window fills the screen and
                // gets the fixed colour drawable as its backdrop.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawable(new ColorDrawable(0x80000000));
            }
        }
    }

    private void closeDialog() {
        // Skips closing once the fragment is no longer attached, since requireActivity would
        // throw.
        if (!isAdded() || isDetached()) {
            return;
        }

        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        // After state is saved, commit() throws IllegalStateException, so commitAllowingStateLoss
        // is used; otherwise a normal commit runs.
        if (isStateSaved()) {
            fragmentManager
                    .beginTransaction()
                    .remove(this)
                    .commitAllowingStateLoss();
        } else {
            fragmentManager
                    .beginTransaction()
                    .remove(this)
                    .commit();
        }
    }
}
