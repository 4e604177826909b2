/*
 * Hosts a full-screen transparent dialog that switches between a template list child fragment and
 * a template search child fragment, and turns a tapped template into a prepared result for the
 * caller. The static show method stores the label info as JSON in the arguments and sets the
 * callback. initData attaches both children hidden and then shows the list. Clicking or focusing
 * the search input enters search mode and forwards each text change to the search child, while the
 * view model's cancel event returns to the list. A tapped template is loaded through the
 * saved-template or cloud-template flow, prepared by helper classes, passed to the callback with
 * its searchMode and isSavedTemplate flags, and then the dialog is dismissed.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.fragment.BaseBindingDialogFragment;
import com.base.model.keyboard.KeyboardManager;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.JingTemplateEntity;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.GsonUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.home.index.HomeLocalTemplateEntryHelper;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.ExcelPrepareResult;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.ExcelRebindHelper;
import com.ixvodor.wewinprinterprofessional.activities.template.TemplateDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.template.helper.EditorEntryPrepareHelper;
import com.ixvodor.wewinprinterprofessional.activities.template.helper.SavedTemplatePrepareHelper;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutTemplateListDialogBinding;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.utils.DialogWindowInsetHelper;

/**
 * 模板列表页弹窗。
 * 作为 Fragment 承载层，只负责弹窗壳、真实标题区/搜索区切换与内容挂载。
 */
public class TemplateListDialogFragment extends BaseBindingDialogFragment<LayoutTemplateListDialogBinding, TemplateListDialogViewModel> {

    /**
     * Used as the fragment tag in show, so show can find and remove a previous instance before
     * adding a new one.
     */
    private static final String TAG = "TemplateListDialog";
    /**
     * Argument key under which show stores the label info JSON, read back by getLabelInfo.
     */
    private static final String ARG_LABEL_INFO = "arg_label_info";
    /**
     * 模板列表内容子 Fragment。
     */
    private TemplateListContentFragment templateListFragment;

    /**
     * 模板搜索内容子 Fragment。
     */
    private TemplateSearchContentFragment searchContentFragment;

    /**
     * 当前是否处于搜索态。
     */
    private boolean searchMode = false;

    /**
     * 模板选中回调。
     */
    private OnTemplateSelectCallback callback;

    /**
     * 标题区初始左右 padding。
     */
    private int titleBaseLeftPadding;
    /**
     * These base paddings are captured once in initInsets before any insets arrive, so each insets
     * pass adds the current side insets to the original values instead of stacking on a bar that
     * is already padded.
     */
    private int titleBaseRightPadding;

    /**
     * 搜索区初始左右 padding。
     */
    private int searchBaseLeftPadding;
    private int searchBaseRightPadding;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.layout_template_list_dialog;
    }

    @Override
    public int initVariableId() {
        return 16;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public TemplateListDialogViewModel initViewModel() {
        // The view model is scoped to this dialog fragment and created through AppUIFactory.
        return new ViewModelProvider(this, AppUIFactory.get()).get(TemplateListDialogViewModel.class);
    }

    @Override
    public void initParam() {
    }

    @Override
    public void initData() {
        // The child fragments must exist before the other steps: the text watcher calls
        // searchContentFragment, and showTemplateListContent at the end runs hide/show
        // transactions on both children.
        initChildFragments();
        initInsets();
        initSearchInput();
        // Tapping the status bar spacer above the content dismisses the dialog.
        binding.templateDialogStatusBarSpacer.setOnClickListener(spacer -> closeDialog());
        // The empty listener makes the content clickable, so taps on it are consumed here instead
        // of reaching views behind it.
        binding.templateDialogContent.setOnClickListener(content -> {
        });
        // Clearing the text goes through the text watcher, which hides this delete button and, in
        // search mode, sends an empty keyword to the search child.
        binding.industryTemplateSearchDelete.setOnClickListener(delete ->
                binding.templateDialogSearchInput.setText(""));
        // Syncs the delete button with whatever text the input already holds before any edit fires
        // the watcher.
        updateSearchDeleteVisibility();
        // false because focus does not need clearing on first display.
        showTemplateListContent(false);
    }

    @Override
    public void initViewObservable() {
        viewModel.closeEvent.observe(this, event -> closeDialog());
        // The text is cleared while searchMode is still true, so the search child receives an
        // empty keyword before the mode switches back to the list. Clearing focus here does not
        // re-enter search mode, because the focus listener reacts only when focus is gained.
        viewModel.cancelEvent.observe(this, event -> {
            binding.templateDialogSearchInput.setText("");
            binding.templateDialogSearchInput.clearFocus();
            hideSearchKeyboard();
            KeyboardManager.hideSoftKeyBoard(requireActivity());
            showTemplateListContent(true);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a translucent, title-less full-screen theme, so the dialog window covers the whole
        // screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog or a window, the window setup below is skipped and the default window
        // settings stay.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        // Lets the content draw behind the system bars. The insets listener in initInsets then
        // sizes the spacer and pads the title and search bars to keep them clear of the bars.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Short-edges mode allows the layout to extend into a display cutout on the short screen
        // edges, and the cutout insets are handled in initInsets.
        attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(attributes);
        DialogWindowInsetHelper.applyEdgeToEdgeMargins(binding.templateDialogContent);
    }

    /**
     * 初始化真实的模板列表壳层子 Fragment。
     */
    private void initChildFragments() {
        // For each child, an existing field is reused first. Otherwise a fragment restored under
        // its tag is used, and only if there is none is a new one created, so re-running this does
        // not create duplicates.
        FragmentManager childFragmentManager = getChildFragmentManager();
        if (templateListFragment == null) {
            Fragment restoredList = childFragmentManager.findFragmentByTag("TemplateListContentFragment");
            templateListFragment = restoredList instanceof TemplateListContentFragment
                    ? (TemplateListContentFragment) restoredList : TemplateListContentFragment.get();
        }
        if (searchContentFragment == null) {
            Fragment restoredSearch = childFragmentManager.findFragmentByTag("TemplateSearchContentFragment");
            searchContentFragment = restoredSearch instanceof TemplateSearchContentFragment
                    ? (TemplateSearchContentFragment) restoredSearch
                    : TemplateSearchContentFragment.newInstance(getLabelInfo());
        }
        // A child is added only when its tag is not yet registered, and it starts hidden.
        // commitNow applies the add synchronously, so the later show/hide transactions find both
        // children attached.
        if (childFragmentManager.findFragmentByTag("TemplateListContentFragment") == null) {
            childFragmentManager.beginTransaction()
                    .add(R.id.templateDialogContentContainer, templateListFragment, "TemplateListContentFragment")
                    .hide(templateListFragment)
                    .commitNowAllowingStateLoss();
        }
        if (childFragmentManager.findFragmentByTag("TemplateSearchContentFragment") == null) {
            childFragmentManager.beginTransaction()
                    .add(R.id.templateDialogContentContainer, searchContentFragment, "TemplateSearchContentFragment")
                    .hide(searchContentFragment)
                    .commitNowAllowingStateLoss();
        }
    }

    /**
     * 适配刘海屏和手势区，避免弹窗标题区与搜索区贴边或挤入横向安全区。
     */
    private void initInsets() {
        // These reads must happen before the listener is installed, because the listener
        // overwrites the left and right padding.
        titleBaseLeftPadding = binding.templateDialogTitleBar.getPaddingLeft();
        titleBaseRightPadding = binding.templateDialogTitleBar.getPaddingRight();
        searchBaseLeftPadding = binding.templateDialogSearchBar.getPaddingLeft();
        searchBaseRightPadding = binding.templateDialogSearchBar.getPaddingRight();
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (view, insets) -> {
            // Combines the status bar, navigation bar and display cutout insets into one set of
            // side values.
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars()
                    | WindowInsetsCompat.Type.navigationBars()
                    | WindowInsetsCompat.Type.displayCutout());

            ViewGroup.LayoutParams spacerParams = binding.templateDialogStatusBarSpacer.getLayoutParams();
            // The spacer height follows the top inset. Layout params are reassigned only when the
            // height changes, which avoids triggering a new layout on every insets pass.
            if (spacerParams.height != systemBars.top) {
                spacerParams.height = systemBars.top;
                binding.templateDialogStatusBarSpacer.setLayoutParams(spacerParams);
            }

            // Only the horizontal padding changes, and the top and bottom padding are kept. For
            // example, a base left padding of 16px with a 48px left cutout inset gives 64px.
            binding.templateDialogTitleBar.setPadding(
                    titleBaseLeftPadding + systemBars.left,
                    binding.templateDialogTitleBar.getPaddingTop(),
                    titleBaseRightPadding + systemBars.right,
                    binding.templateDialogTitleBar.getPaddingBottom()
            );
            binding.templateDialogSearchBar.setPadding(
                    searchBaseLeftPadding + systemBars.left,
                    binding.templateDialogSearchBar.getPaddingTop(),
                    searchBaseRightPadding + systemBars.right,
                    binding.templateDialogSearchBar.getPaddingBottom()
            );
            // The insets are returned unconsumed, so child views still receive them.
            return insets;
        });
        // Requests an insets pass right away, so the spacer and paddings are set even if insets
        // were dispatched before the listener was installed.
        ViewCompat.requestApplyInsets(binding.getRoot());
    }

    /**
     * 搜索框点击或获得焦点时进入搜索态，输入变化时同步搜索关键词。
     */
    private void initSearchInput() {
        // Both a click and gaining focus can enter search mode. Because showSearchContent returns
        // early when already in search mode, both firing together is harmless.
        binding.templateDialogSearchInput.setOnClickListener(input -> showSearchContent());
        binding.templateDialogSearchInput.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                showSearchContent();
            }
        });
        binding.templateDialogSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSearchDeleteVisibility();
                // Outside search mode, text changes only update the delete button. The current
                // text is handed to the search child by showSearchContent when search mode starts.
                if (!searchMode) {
                    return;
                }
                searchContentFragment.updateKeyword(s == null ? "" : s.toString());
            }
        });
    }

    /**
     * 统一更新搜索框删除按钮显隐。
     */
    private void updateSearchDeleteVisibility() {
        Editable editable = binding.templateDialogSearchInput.getText();
        // Null or empty text hides the button with GONE, so it takes no space.
        boolean hasText = editable != null && !editable.toString().isEmpty();
        binding.industryTemplateSearchDelete.setVisibility(hasText ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /**
     * 收起搜索框的软键盘。
     */
    private void hideSearchKeyboard() {
        // Returns early when the fragment has no activity or the binding is gone.
        if (getActivity() == null || binding == null) {
            return;
        }
        InputMethodManager imm = requireActivity().getSystemService(InputMethodManager.class);
        if (imm == null) {
            return;
        }
        // Hides the keyboard tied to the search input's window token.
        imm.hideSoftInputFromWindow(binding.templateDialogSearchInput.getWindowToken(), 0);
    }

    /**
     * 切换到模板搜索态，需要隐藏当前标题区并挂载搜索内容。
     */
    private void showSearchContent() {
        // Repeated clicks or focus events while already searching do nothing.
        if (searchMode) {
            return;
        }
        searchMode = true;
        // Switches the view model to cancel mode, which the view model documents as showing the
        // cancel button.
        viewModel.showCancel.set(true);
        binding.templateDialogTitleBar.setVisibility(android.view.View.GONE);
        // The swap is committed asynchronously, while the current keyword is passed on right away,
        // so text typed before entering search mode reaches the search child.
        getChildFragmentManager().beginTransaction()
                .hide(templateListFragment)
                .show(searchContentFragment)
                .commitAllowingStateLoss();
        searchContentFragment.updateKeyword(getSearchKeyword());
    }

    /**
     * 回到普通模板列表态，并恢复标题区显示。
     * 从搜索返回时需要收口输入框焦点。
     */
    private void showTemplateListContent(boolean clearSearchFocus) {
        // There is no early return here, unlike showSearchContent, so this also runs on first
        // display when the dialog is not yet in search mode.
        searchMode = false;
        viewModel.showCancel.set(false);
        binding.templateDialogTitleBar.setVisibility(android.view.View.VISIBLE);
        getChildFragmentManager().beginTransaction()
                .hide(searchContentFragment)
                .show(templateListFragment)
                .commitAllowingStateLoss();
        // Clearing focus is only requested on cancel. On first display the input is left as it is.
        if (clearSearchFocus) {
            binding.templateDialogSearchInput.clearFocus();
        }
        updateSearchDeleteVisibility();
    }

    /**
     * 读取当前弹窗输入框中的搜索关键词。
     */
    private String getSearchKeyword() {
        Editable editable = binding.templateDialogSearchInput.getText();
        return editable == null ? "" : editable.toString();
    }

    /**
     * 从参数中解析标签信息，供搜索内容页使用。
     */
    private JingLabelInfo getLabelInfo() {
        // Returns null when there are no arguments or the stored string is empty. show stores an
        // empty string for a null label, so a null label round-trips back to null.
        if (getArguments() == null) {
            return null;
        }
        String labelInfoJson = getArguments().getString(ARG_LABEL_INFO, "");
        if (labelInfoJson == null || labelInfoJson.isEmpty()) {
            return null;
        }
        return GsonUtils.fromJson(labelInfoJson, JingLabelInfo.class);
    }

    /**
     * 点击模板列表项后的入口。
     * “我的模板”走已保存模板的打开流程，其余模板走云模板详情流程。
     */
    public void handleTemplateClick(TemplateData template, String tabId, boolean searchMode) {
        if (getActivity() == null) {
            return;
        }
        // The tabs "tab_my_template" and "tab_search_my" go through the saved-template flow, and
        // every other tab goes through the cloud detail flow.
        if (isMyTemplateTab(tabId)) {
            openSavedTemplateDetail(template, searchMode);
            return;
        }
        openTemplateDetail(template, searchMode);
    }

    /**
     * “我的模板”删除后统一回刷当前内容层。
     * 删除场景从列表态或搜索态触发时，刷新也必须各自作用于对应内容。
     */
    public void handleTemplateDelete(TemplateData template, String tabId, boolean searchMode) {
        // Deletion applies only to the my-template tabs. For other tabs, or when there is no
        // activity, nothing happens.
        if (getActivity() == null || !isMyTemplateTab(tabId)) {
            return;
        }
        // The refresh runs from the delete dialog's callback and keeps the searchMode of the view
        // that started the delete.
        HomeLocalTemplateEntryHelper.showDeleteDialog(requireActivity(), template, () -> refreshAfterDelete(tabId, searchMode));
    }

    private void refreshAfterDelete(String categoryId, boolean searchMode) {
        // Refreshes only the child the delete came from: the search child in search mode,
        // otherwise the list child. Each is skipped if null.
        if (searchMode) {
            if (searchContentFragment != null) {
                searchContentFragment.refreshTab(categoryId);
            }
            return;
        }
        if (templateListFragment != null) {
            templateListFragment.refreshTab(categoryId);
        }
    }

    /**
     * 查询云模板详情，成功后进入编辑准备流程。
     */
    private void openTemplateDetail(TemplateData item, boolean searchMode) {
        if (getActivity() == null) {
            return;
        }
        // A cloud template needs a server id. Without one the tap is silently ignored.
        if (TextUtils.isEmpty(item.getId())) {
            return;
        }

        // The failure callback shows a toast only while the fragment is still attached to an
        // activity. The success callback continues in handleTemplateDetailLoaded.
        TemplateDataFactory.get().queryTemplateDetail(
                requireContext(),
                "",
                false,
                false,
                item.getId(),
                () -> {
                    if (getActivity() != null) {
                        Toast.makeText(requireContext(), R.string.template_down_failed, Toast.LENGTH_SHORT).show();
                    }
                },
                data -> handleTemplateDetailLoaded(item, data, searchMode),
                () -> {
                }
        );
    }

    /**
     * 打开“我的模板”：查询详情后交给 SavedTemplatePrepareHelper 完成准备。
     */
    private void openSavedTemplateDetail(TemplateData item, boolean searchMode) {
        if (getActivity() == null) {
            return;
        }
        // A saved template can be opened with either a server id or a local template id. The tap
        // is ignored only when both are empty.
        if (TextUtils.isEmpty(item.getId()) && TextUtils.isEmpty(item.getLocalTemplateId())) {
            return;
        }

        // Unlike the cloud flow, this call passes the whole item and true as the fourth argument.
        TemplateDataFactory.get().queryTemplateDetail(
                requireContext(),
                "",
                false,
                true,
                item,
                () -> {
                    if (getActivity() != null) {
                        Toast.makeText(requireContext(), R.string.template_down_failed, Toast.LENGTH_SHORT).show();
                    }
                },
                data -> {
                    if (getActivity() == null) {
                        return;
                    }
                    SavedTemplatePrepareHelper.prepareSavedTemplateDetail(
                        requireActivity(),
                        item,
                        data,
                        new SavedTemplatePrepareHelper.Callback() {
                            @Override
                            public void onSuccess(SavedTemplatePrepareHelper.PreparedSavedTemplateResult result) {
                                // The saved-template result is handed on unchanged and flagged as
                                // a saved template.
                                dispatchTemplateSelected(result, searchMode);
                            }

                            @Override
                            public void onError() {
                                if (getActivity() == null) {
                                    return;
                                }
                                Toast.makeText(requireContext(), R.string.template_down_failed, Toast.LENGTH_SHORT).show();
                            }
                        }
                    );
                },
                () -> {
                }
        );
    }

    private void handleTemplateDetailLoaded(TemplateData item, JingTemplateEntity data, boolean searchMode) {
        if (getActivity() == null) {
            return;
        }

        String labelId = "";
        // The first label's id is used only when the label list is non-empty and its first entry
        // is not null. Without an id, no recent cloud template is recorded.
        if (data.getLabelList() != null && !data.getLabelList().isEmpty() && data.getLabelList().get(0) != null) {
            labelId = data.getLabelList().get(0).getLabelId();
        }
        if (!TextUtils.isEmpty(labelId)) {
            TemplateDataFactory.get().insertRecentCloudTemplate(labelId, item);
        }

        TemplateDetailBean parsedDetail = ExcelRebindHelper.parseTemplateDetail(data.getJson());
        // The first label supplies the size. parsedDetail may be null, and it is still passed to
        // EditorEntryPrepareHelper.prepare.
        if (parsedDetail != null && data.getLabelList() != null && !data.getLabelList().isEmpty()) {
            parsedDetail.setSize(data.getLabelList().get(0));
        }

        EditorEntryPrepareHelper.prepare(requireActivity(), parsedDetail, data.getExcelFile(), new EditorEntryPrepareHelper.Callback() {
            @Override
            public void onSuccess(TemplateDetailBean detailBean, ExcelPrepareResult prepareResult, boolean skipEditorGuideOnEntry) {
                // Replaces the entity's JSON with the prepared detail, so the entity passed on
                // carries the prepared detail rather than the downloaded one.
                data.setJson(GsonUtils.toJson(detailBean));
                dispatchTemplateSelected(item, data, detailBean, prepareResult, skipEditorGuideOnEntry, searchMode);
            }

            @Override
            public void onError() {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(requireContext(), R.string.template_down_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 已保存模板准备完成后交给宿主，并关闭弹窗。
     */
    private void dispatchTemplateSelected(SavedTemplatePrepareHelper.PreparedSavedTemplateResult result,
                                          boolean searchMode) {
        // If the activity is gone, the callback is not called and the dialog is not dismissed.
        if (getActivity() == null) {
            return;
        }
        if (callback != null) {
            callback.onTemplateSelected(result, searchMode, true);
        }
        // The dialog is dismissed after the callback, whether or not a callback was set.
        dismissAllowingStateLoss();
    }

    /**
     * 共享 prepare 完成后，把原模板和 prepare 结果交给宿主，并关闭弹窗。
     */
    private void dispatchTemplateSelected(TemplateData source,
                                          JingTemplateEntity data,
                                          TemplateDetailBean detailBean,
                                          ExcelPrepareResult prepareResult,
                                          boolean skipEditorGuideOnEntry,
                                          boolean searchMode) {
        if (getActivity() == null) {
            return;
        }
        if (callback != null) {
            // Wraps the cloud template parts in the same result type the saved flow uses, with
            // isSavedTemplate false, so the caller handles one result type for both flows.
            callback.onTemplateSelected(new SavedTemplatePrepareHelper.PreparedSavedTemplateResult(
                    source,
                    data,
                    detailBean,
                    prepareResult,
                    skipEditorGuideOnEntry
            ), searchMode, false);
        }
        dismissAllowingStateLoss();
    }

    /**
     * 判断是否为“我的模板”相关页签。
     */
    private boolean isMyTemplateTab(String categoryId) {
        // The literal comes first, so a null categoryId yields false instead of throwing.
        return "tab_my_template".equals(categoryId) || "tab_search_my".equals(categoryId);
    }

    private void closeDialog() {
        // Dismissing is skipped when the fragment is not added or is detached.
        if (!isAdded() || isDetached()) {
            return;
        }
        dismissAllowingStateLoss();
    }

    /**
     * The callback lives only in this field, not in the arguments, so an instance the system
     * recreates has none, and the dispatch methods then skip the call.
     */
    private void setOnTemplateSelectCallback(OnTemplateSelectCallback callback) {
        this.callback = callback;
    }

    /**
     * searchMode tells where the tap came from, and isSavedTemplate is true for the saved-template
     * flow and false for cloud templates.
     */
    public interface OnTemplateSelectCallback {
        void onTemplateSelected(SavedTemplatePrepareHelper.PreparedSavedTemplateResult result,
                                boolean searchMode,
                                boolean isSavedTemplate);
    }

    /**
     * 模板列表弹窗统一入口，已存在的弹窗会先被移除。
     */
    public static void show(FragmentManager fragmentManager,
                            JingLabelInfo labelInfo,
                            OnTemplateSelectCallback callback) {
        // The removal is executed immediately so the old instance is gone before the new dialog is
        // added under the same tag.
        Fragment existing = fragmentManager.findFragmentByTag(TAG);
        if (existing != null) {
            fragmentManager.beginTransaction().remove(existing).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        Bundle arguments = new Bundle();
        // A null label is stored as an empty string, which getLabelInfo turns back into null.
        arguments.putString(ARG_LABEL_INFO, labelInfo == null ? "" : GsonUtils.toJson(labelInfo));
        TemplateListDialogFragment dialog = new TemplateListDialogFragment();
        dialog.setArguments(arguments);
        dialog.setOnTemplateSelectCallback(callback);
        dialog.show(fragmentManager, TAG);
    }
}
