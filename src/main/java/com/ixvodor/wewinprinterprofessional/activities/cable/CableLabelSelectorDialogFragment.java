/*
 * Shows a full-screen, transparent dialog where the user browses and searches cable labels and
 * picks one. The fragment only wires views to CableLabelSelectorViewModel, which owns paging,
 * search and selection state. The search box, search button, keyboard Done action and delete
 * button drive search on the view model. A label selected through the view model's callback is
 * forwarded to the caller's callback and closes the dialog, while a detail request is forwarded
 * and leaves it open.
 */
package com.ixvodor.wewinprinterprofessional.activities.cable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.fragment.BaseBindingDialogFragment;
import com.base.model.room.entity.JingLabelInfo;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutCableLabelSelectorDialogBinding;

public final class CableLabelSelectorDialogFragment extends BaseBindingDialogFragment<LayoutCableLabelSelectorDialogBinding, CableLabelSelectorViewModel> {
    private CableLabelSelectorViewModel.Callback callback;

    /**
     * The callback is stored on the instance rather than in the arguments, so a fragment recreated
     * by the system through the no-argument constructor has a null callback; every forward below
     * checks for that.
     */
    public static void show(FragmentManager manager, CableLabelSelectorViewModel.Callback callback) {
        CableLabelSelectorDialogFragment dialog = new CableLabelSelectorDialogFragment();
        dialog.callback = callback;
        dialog.show(manager, "CableLabelSelector");
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.layout_cable_label_selector_dialog;
    }

    @Override
    public int initVariableId() {
        return 12;
    }

    @Override
    public CableLabelSelectorViewModel initViewModel() {
        return new ViewModelProvider(this, AppUIFactory.get())
                .get(CableLabelSelectorViewModel.class);
    }

    @Override
    public void initParam() {
        // 线缆打印流程由回调传入，不需要额外解析参数。
    }

    /**
     * The view model callback is installed before any row can be clicked. loadNextPage at the end
     * starts the local-first first-page query, on top of any cached page the view model bound in
     * its constructor.
     */
    @Override
    public void initData() {
        viewModel.setCallback(new CableLabelSelectorViewModel.Callback() {
            @Override
            public void onLabelSelected(JingLabelInfo info) {
                if (CableLabelSelectorDialogFragment.this.callback != null) {
                    CableLabelSelectorDialogFragment.this.callback.onLabelSelected(info);
                }
                // Dismissal comes after the forward, so the caller always gets the label; the
                // state-loss variant avoids an exception when the click lands after the host has
                // saved its state.
                dismissAllowingStateLoss();
            }

            @Override
            public void onLabelDetail(JingLabelInfo info) {
                // Detail requests are posted to the main thread and do not dismiss the dialog.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (CableLabelSelectorDialogFragment.this.callback != null) {
                        CableLabelSelectorDialogFragment.this.callback.onLabelDetail(info);
                    }
                });
            }
        });
        binding.cableLabelDialogClose.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.cableLabelSearchButton.setOnClickListener(v -> performSearch());
        binding.cableLabelSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard Done action searches; returning false leaves other actions to the
            // default handling.
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            performSearch();
            return true;
        });
        // Clearing the text alone would leave search results on screen, so clearSearch also leaves
        // search mode and reloads the default first page.
        binding.cableLabelSearchDelete.setOnClickListener(v -> {
            binding.cableLabelSearch.setText("");
            viewModel.clearSearch(null);
        });
        binding.cableLabelSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            // The delete button shows only while the box holds text, e.g. hidden at 0 characters
            // and shown at 1.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.cableLabelSearchDelete.setVisibility(s == null || s.length() == 0 ? View.GONE : View.VISIBLE);
            }
            @Override public void afterTextChanged(Editable s) { }
        });
        viewModel.loadNextPage();
    }

    /**
     * After the keyboard is hidden, focus moves to the content container, which is made focusable
     * in touch mode so that focus has somewhere to go other than the search box.
     */
    private void hideSearchInput() {
        View input = binding.cableLabelSearch;
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        input.clearFocus();
        binding.cableLabelDialogContent.setFocusableInTouchMode(true);
        binding.cableLabelDialogContent.requestFocus();
    }

    private void performSearch() {
        hideSearchInput();
        // The raw text is passed on; the view model trims it and treats a blank keyword as
        // clearing the search.
        viewModel.search(binding.cableLabelSearch.getText().toString());
    }

    @Override
    public void initViewObservable() {
        // 分页和选中状态由 ViewModel 管理。
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 全屏透明窗口，内容延伸到系统栏下方。
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowCompat.setDecorFitsSystemWindows(getDialog().getWindow(), false);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public int getTitleRes() {
        return 0;
    }
}
