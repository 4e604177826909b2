/*
 * Shows a full-screen, translucent dialog where the user searches spreadsheet columns, checks them
 * and picks formats for each one. show() writes the source list as JSON into the arguments,
 * together with a single-mode flag. initData parses that list back and hands it to the view model.
 * Events from the view model then close the dialog, publish the chosen columns as JSON to the
 * parent fragment manager, open a reusable format panel for one row, or refresh a single row.
 * onStart makes the window edge-to-edge, moves the content by the system-bar and keyboard insets,
 * and focuses the search box after a short delay.
 */
package com.ixvodor.wewinprinterprofessional.activities.excel.column;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.fragment.BaseBindingDialogFragment;
import com.base.model.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.wewinprinterprofessional.BR;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.databinding.DialogExcelColumnSearchBinding;
import com.ixvodor.wewinprinterprofessional.entity.ExcelColumnTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class ExcelColumnSearchDialog extends BaseBindingDialogFragment<DialogExcelColumnSearchBinding, ExcelColumnSearchViewModel> {
    //======================================== 常量 ========================================

    public static final String TAG = "ExcelColumnSearchDialog";
    /**
     * The parent listens for RESULT_KEY through its fragment result API, and the bundle carries
     * the confirmed list as JSON under RESULT_JSON.
     */
    public static final String RESULT_KEY = "excel_column_search_result_key";
    public static final String RESULT_JSON = "excel_column_search_result_json";

    /**
     * These argument keys are written only by show() and read by initData() and parseSource().
     */
    private static final String ARG_SOURCE_JSON = "arg_source_json";
    private static final String ARG_SINGLE_MODE = "arg_single_mode";

    //======================================== 变量 ========================================

    private ExcelColumnTypeLayout excelColumnTypeLayout;
    /**
     * Holds the content view that already has the insets listener. onStart runs on every start,
     * and this stops a second listener from capturing margins that the insets have already shifted
     * as its base values.
     */
    private View insetsContentView;

    //======================================== 方法 ========================================
    // ========================================= base ***

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.dialog_excel_column_search;
    }

    @Override
    public int initVariableId() {
        return BR.model;
    }

    @Override
    public ExcelColumnSearchViewModel initViewModel() {
        // The view model comes from the AppUIFactory factory and is scoped to this dialog
        // fragment.
        return new ViewModelProvider(this, AppUIFactory.get()).get(ExcelColumnSearchViewModel.class);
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
        // The custom adapter adds each row's format chips and checkbox drawable on top of the
        // standard item binding.
        binding.setAdapter(new ExcelColumnSearchRecyclerViewAdapter());
        List<ExcelColumnSearchResult> source = parseSource();
        // Single mode is false when there are no arguments or when the flag is absent.
        boolean singleMode = getArguments() != null && getArguments().getBoolean(ARG_SINGLE_MODE, false);
        viewModel.initData(source, singleMode);
    }

    @Override
    public void initViewObservable() {
        // dismissAllowingStateLoss lets the close go ahead even after the host state has been
        // saved, instead of throwing.
        viewModel.closeEvent.observe(this, (Observer<Object>) o -> dismissAllowingStateLoss());
        // On confirm, the result list is turned into JSON and posted under RESULT_KEY before the
        // dialog dismisses itself.
        viewModel.confirmEvent.observe(this, (Observer<List<ExcelColumnSearchResult>>) results -> {
            Bundle bundle = new Bundle();
            bundle.putString(RESULT_JSON, GsonUtils.toJson(results));
            getParentFragmentManager().setFragmentResult(RESULT_KEY, bundle);
            dismissAllowingStateLoss();
        });
        // Opens the format panel for one row. The keyboard is hidden first. The panel is created
        // on first use, added to the bottom container and reused afterwards. It gets the current
        // formats only when the row is checked, and null otherwise, which matches replaceFormat
        // dropping the formats of an unchecked column. The callback is replaced on each open so
        // that it acts on the row that asked.
        viewModel.changeFormatEvent.observe(this, (Observer<ExcelColumnSearchItemViewModel>) itemViewModel -> {
            hideSearchInputKeyboard();
            if (excelColumnTypeLayout == null) {
                excelColumnTypeLayout = new ExcelColumnTypeLayout(requireContext());
                binding.excelColumnSearchBottomLayout.addView(excelColumnTypeLayout);
            }
            excelColumnTypeLayout.reLoadData(itemViewModel.nameField.get(),
                    Boolean.TRUE.equals(itemViewModel.itemCheck.get()) ? itemViewModel.formatList.get() : null);
            excelColumnTypeLayout.setIChooseCallBack(new ExcelColumnTypeLayout.IChooseCallBack() {
                @Override
                public void onChooseCallBack(ExcelColumnTypeEntity choose) {
                    // 类型 3 的格式只允许存在于一列
                    if (choose.getType() == 3) {
                        viewModel.removeRfidFormatFromOthers(itemViewModel);
                    }
                    // replaceFormat may also check the column and sync its state. Confirm
                    // availability is then re-evaluated against the new formats.
                    itemViewModel.replaceFormat(choose);
                    viewModel.updateConfirmEnabled();
                }

                @Override
                public void onDismiss() {
                    // Dismissing only hides the panel, so the same instance and its place in the
                    // layout are reused on the next open.
                    excelColumnTypeLayout.setVisibility(View.GONE);
                }

                @Override
                public void remove(int type) {
                    // Removes the first format of this type from the row. If none remain,
                    // removeFormat unchecks the column.
                    itemViewModel.removeFormatByType(type);
                }
            });
            excelColumnTypeLayout.setVisibility(View.VISIBLE);
        });
        // The event carries a column index string. The loop finds the first row with that index
        // and refreshes only that position. It does nothing before the adapter is attached, when
        // the index is null, or when no row matches.
        viewModel.refreshItemEvent.observe(this, (Observer<String>) index -> {
            if (binding.layoutColumn.getAdapter() == null || index == null) {
                return;
            }
            for (int i = 0; i < viewModel.searchList.size(); i++) {
                ExcelColumnSearchItemViewModel itemViewModel = viewModel.searchList.get(i);
                if (itemViewModel != null && index.equals(itemViewModel.indexField.get())) {
                    binding.layoutColumn.getAdapter().notifyItemChanged(i);
                    return;
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent full-screen theme, together with the window setup in onStart, lets the
        // dialog cover the whole screen over the host.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Without a dialog or window the window setup is skipped, and so are the insets and the
        // focus steps.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // The content draws behind the status and navigation bars, which are made transparent.
        // Space for the bars is then added by hand in applySearchContentInsets.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        window.setNavigationBarColor(android.graphics.Color.TRANSPARENT);
        // The keyboard is shown as the window opens, and the window resizes for it, so keyboard
        // insets reach the content view.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams params = window.getAttributes();
        // Lets the window extend into the display cutout on the short edges of the screen.
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(params);
        applySearchContentInsets();
        focusSearchInput();
    }

    private void applySearchContentInsets() {
        View contentView = binding.excelColumnSearchContent;
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // When the view has no margin params there is nothing to adjust, so the method only
        // requests an insets pass.
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            ViewCompat.requestApplyInsets(contentView);
            return;
        }
        // The listener is set once per content view, so the captured margins stay the layout ones.
        if (contentView == insetsContentView) {
            ViewCompat.requestApplyInsets(contentView);
            return;
        }
        insetsContentView = contentView;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        int initialLeft = marginLayoutParams.leftMargin;
        int initialRight = marginLayoutParams.rightMargin;
        int initialBottom = marginLayoutParams.bottomMargin;
        // Margins are the layout values plus the insets. The bottom uses the larger of the
        // navigation-bar and keyboard insets because the keyboard covers the bar. Example: with a
        // layout bottom of 16, a bar of 48 and a keyboard of 900, the margin is 916. When the
        // keyboard closes it becomes 16 + 48 = 64.
        ViewCompat.setOnApplyWindowInsetsListener(contentView, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()
                    | WindowInsetsCompat.Type.displayCutout());
            Insets imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime());
            ViewGroup.LayoutParams params = v.getLayoutParams();
            if (!(params instanceof ViewGroup.MarginLayoutParams)) {
                return windowInsets;
            }
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.leftMargin = initialLeft + insets.left;
            margins.rightMargin = initialRight + insets.right;
            margins.bottomMargin = initialBottom + Math.max(insets.bottom, imeInsets.bottom);
            v.setLayoutParams(margins);
            return windowInsets;
        });
        // Asks for insets at once, so the listener runs without waiting for the next system
        // change.
        ViewCompat.requestApplyInsets(contentView);
    }

    private void focusSearchInput() {
        // The 200 ms delay gives the window time to settle before focus and the keyboard are
        // requested. isAdded stops the work if the dialog was dismissed during the delay.
        binding.textInput.postDelayed(() -> {
            if (!isAdded()) {
                return;
            }
            binding.textInput.setFocusable(true);
            binding.textInput.setFocusableInTouchMode(true);
            binding.textInput.setCursorVisible(true);
            binding.textInput.requestFocus();
            // Puts the cursor after any text already in the box.
            binding.textInput.setSelection(binding.textInput.getText().length());
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            InputMethodManager inputMethodManager = activity.getSystemService(InputMethodManager.class);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(binding.textInput, 0);
            }
        }, 200);
    }

    private void hideSearchInputKeyboard() {
        // Focus is cleared before the keyboard is hidden, so the search box does not stay active
        // under the panel.
        binding.textInput.clearFocus();
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        InputMethodManager inputMethodManager = activity.getSystemService(InputMethodManager.class);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(binding.textInput.getWindowToken(), 0);
        }
    }

    // ========================================= other ***

    private List<ExcelColumnSearchResult> parseSource() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return new ArrayList<>();
        }
        // A missing bundle, a missing or empty string, or a null parse result all give an empty
        // list, so the view model always gets a non-null source.
        String json = bundle.getString(ARG_SOURCE_JSON, "");
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        List<ExcelColumnSearchResult> list = GsonUtils.fromJson(json, new TypeToken<List<ExcelColumnSearchResult>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    // ========================================= public ***

    public static void show(FragmentManager fragmentManager, List<ExcelColumnSearchResult> source, boolean singleMode) {
        ExcelColumnSearchDialog dialog = new ExcelColumnSearchDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_SOURCE_JSON, GsonUtils.toJson(source));
        bundle.putBoolean(ARG_SINGLE_MODE, singleMode);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, TAG);
    }
}
