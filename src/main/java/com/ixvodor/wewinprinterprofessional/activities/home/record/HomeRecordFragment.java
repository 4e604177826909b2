/*
 * Hosts two list pages in a ViewPager2, history at position 0 and templates at position 1, and
 * keeps the tab bar, the search UI and the current child list in step. Selecting a page runs the
 * page-change callback, which points currentRecordFragment at the new child, updates the view
 * model's selection and resets that child's load state. View model events move the pager, open
 * search, clear search or delete records, while the child lists report clicks through onClick and
 * their empty state through onEmptyRecord. A template switch requested while the fragment is not
 * resumed is stored in isDelayRefreshTemplate and applied by the next initData. Actions chosen in
 * the template popup are passed on to the hosting activity.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.record;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.base.model.binding.fragment.BaseBindingFragment;
import com.base.model.dialog.DialogHelper;
import com.base.model.room.entity.TemplateData;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.home.helper.HomeRecentHistoryEntryHelper;
import com.ixvodor.wewinprinterprofessional.activities.home.helper.HomeRecentTemplateEntryHelper;
import com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexActionDialogFragment;
import com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexFragment;
import com.ixvodor.wewinprinterprofessional.activities.home.index.InsetsRule;
import com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateRecordSearchActivity;
import com.ixvodor.wewinprinterprofessional.analytics.AnalyticsRequirementEventRule;
import com.ixvodor.wewinprinterprofessional.analytics.AnalyticsRequirementTracker;
import com.ixvodor.wewinprinterprofessional.databinding.FragmentHomeRecordBinding;
import com.ixvodor.wewinprinterprofessional.entity.HistoryAllBean;

import java.util.ArrayList;
import java.util.List;

// 作用：承载首页 record 区域的宿主 Fragment，负责历史/模板切换和子列表联动。
public class HomeRecordFragment extends BaseBindingFragment<FragmentHomeRecordBinding, HomeRecordViewModel>
        implements HomeRecordListItemViewModel.OnItemRecordCallback, HomeRecordListFragment.OnStateCallback {
    /**
     * Type codes double as page positions: Integer.parseInt turns "0" into the history page index
     * and "1" into the template page index.
     */
    public static final String TYPE_HISTORY = "0";
    public static final String TYPE_TEMPLATE = "1";
    /**
     * Set when a template switch is requested while the fragment is not resumed; initData reads it
     * to pick the starting page and then clears it.
     */
    private boolean isDelayRefreshTemplate = false;

    /**
     * Filled once, history first and then template, so list order matches page positions;
     * initFragments keeps the same instances when the view is rebuilt.
     */
    private final List<HomeRecordListFragment> fragments = new ArrayList<>();
    /**
     * Child of the selected page, set in initData, in onPageSelected and on a template refresh;
     * delete and search paths null-check it.
     */
    private HomeRecordListFragment currentRecordFragment;
    private HomeRecordPagerAdapter pagerAdapter;
    /**
     * Kept so onDestroyView can unregister it, and so initViewPager can register an existing
     * instance again instead of creating a second one.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_home_record;
    }

    @Override
    public void initParam() {

    }

    @Override
    public HomeRecordViewModel initViewModel() {
        // Scoped to this fragment with AppUIFactory as the factory, so the view model and its
        // search text outlive the fragment's view.
        return new ViewModelProvider(this, AppUIFactory.get())
                .get(HomeRecordViewModel.class);
    }

    @Override
    public void onDestroyView() {
        // The action popup lives in the parent fragment manager, so it is closed explicitly when
        // this view goes away.
        dismissActionPopup();
        if (pageChangeCallback != null && binding != null) {
            // Unregistered from the old pager and nulled, so the next initViewPager builds and
            // registers a fresh callback.
            binding.homeRecordContainer.unregisterOnPageChangeCallback(pageChangeCallback);
            pageChangeCallback = null;
        }
        if (binding != null) {
            // Detaches the pager from pagerAdapter, which stays in a field and is set again on the
            // next view.
            binding.homeRecordContainer.setAdapter(null);
        }
        super.onDestroyView();
    }

    @Override
    public void initData() {
        // Order matters: the child list must exist before the adapter wraps it, and the adapter
        // must be set before getFragment and setCurrentItem below.
        initInsets();
        initFragments();
        initViewPager();
        // Example: if refreshDataForMoreTemplate ran while paused, the flag is true and the page
        // starts at 1 (templates); otherwise it starts at 0 (history).
        int initialPosition = isDelayRefreshTemplate ? Integer.parseInt(TYPE_TEMPLATE) : Integer.parseInt(TYPE_HISTORY);
        isDelayRefreshTemplate = false;
        // Assigned here as well as in onPageSelected, so the current child is known from the
        // start.
        currentRecordFragment = pagerAdapter.getFragment(initialPosition);
        viewModel.updateSelectedState(initialPosition);
        binding.homeRecordContainer.setCurrentItem(initialPosition, false);
        // Re-scrolls only when the scroll view's width changes, since the selected tab can then
        // fall outside the visible area.
        binding.homeRecordTabScrollView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (right - left != oldRight - oldLeft) {
                ensureSelectedTabVisible(false);
            }
        });
        ensureSelectedTabVisible(false);
        // Restores the cancel-search button from any keyword the view model kept across view
        // recreation.
        syncSearchActionState(viewModel.searchInput.get());
    }

    @Override
    public void initViewObservable() {
        // Scrolls the tab into view for every event, but moves the pager only when the requested
        // page differs; the page callback does the rest of the switching.
        viewModel.positionEvent.observe(this, integer -> {
            ensureSelectedTabVisible(true);
            if (binding.homeRecordContainer.getCurrentItem() == integer) {
                return;
            }
            binding.homeRecordContainer.setCurrentItem(integer, true);
        });

        // Delete-all acts on the current child, so the event is ignored until one is set and a
        // context exists.
        viewModel.deleteEvent.observe(this, unused -> {
            if (getContext() == null || currentRecordFragment == null) {
                return;
            }
            showDeleteAllDialog();
        });

        viewModel.openSearchEvent.observe(this, unused -> {
            if (getActivity() == null) {
                return;
            }
            startActivity(new Intent(requireContext(), TemplateRecordSearchActivity.class));
        });

        // Clears the keyword and the cancel button, then reruns the current child's search with an
        // empty keyword so the full list comes back.
        viewModel.cancelSearchEvent.observe(this, unused -> {
            viewModel.searchInput.set("");
            viewModel.showCancelSearch.set(false);
            if (currentRecordFragment != null) {
                currentRecordFragment.search("");
            }
        });
    }

    @Override
    public int initVariableId() {
        return 12;
    }

    @Override
    public void onClick(HomeRecordListItemViewModel itemViewModel, boolean isMore, View anchorView) {
        if (itemViewModel == null) {
            return;
        }
        // Boolean.TRUE.equals treats a null isTemplate as false, so such items take the history
        // path.
        if (Boolean.TRUE.equals(itemViewModel.isTemplate.get())) {
            handleTemplateClick(itemViewModel, isMore, anchorView);
            return;
        }
        if (isMore) {
            showDeleteHistoryDialog(itemViewModel);
            return;
        }
        HistoryAllBean.RowsDTO historyData = itemViewModel.historyData.get();
        if (historyData == null || getActivity() == null) {
            return;
        }
        AnalyticsRequirementTracker.logHistoryClick(requireContext(), "打印历史", "编辑");
        HomeRecentHistoryEntryHelper.openHistory(requireActivity(), historyData, "home_record_history");
    }

    @Override
    public void onEmptyRecord(String type, boolean empty, boolean showSearch) {
        // Reports from the page that is not selected are dropped, so a hidden list cannot change
        // the shared empty or search state.
        if (!TextUtils.equals(type, getCurrentRecordType())) {
            return;
        }
        viewModel.showEmpty.set(empty);
        viewModel.updateSelectedState(binding.homeRecordContainer.getCurrentItem());
        // Search is shown only on the template tab, and only when the child asks for it.
        viewModel.showSearch.set(TextUtils.equals(type, TYPE_TEMPLATE) && showSearch);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            // Re-applies the selection for the page already shown when the fragment becomes
            // visible again.
            viewModel.updateSelectedState(binding.homeRecordContainer.getCurrentItem());
        }
    }

    public void showTemplateSection(boolean forceDefault) {
        // Does nothing unless forceDefault is true.
        if (!forceDefault) {
            return;
        }
        refreshDataForMoreTemplate();
    }

    public void refreshDataForMoreTemplate() {
        // 未处于 resumed 状态时，延迟到下次 initData 再切到模板页
        if (!isResumed()) {
            isDelayRefreshTemplate = true;
            return;
        }
        isDelayRefreshTemplate = false;
        if (binding == null) {
            return;
        }
        int currentItem = binding.homeRecordContainer.getCurrentItem();
        // Already on the template page, so only its list is reset.
        if (currentItem == Integer.parseInt(TYPE_TEMPLATE)) {
            refreshTemplateRecordListNow();
            return;
        }
        int templateIndex = Integer.parseInt(TYPE_TEMPLATE);
        // Assigned before the page change so refreshTemplateRecordListNow below targets the
        // template child.
        currentRecordFragment = pagerAdapter.getFragment(templateIndex);
        binding.homeRecordContainer.setCurrentItem(templateIndex, false);
        viewModel.updateSelectedState(templateIndex);
        refreshTemplateRecordListNow();
    }

    private void initFragments() {
        // Guard keeps the same two children when the view is rebuilt.
        if (!fragments.isEmpty()) {
            return;
        }
        // Each child gets this fragment as both its item-click and its state callback.
        fragments.add(HomeRecordListFragment.get(TYPE_HISTORY, this, this));
        fragments.add(HomeRecordListFragment.get(TYPE_TEMPLATE, this, this));
    }

    private void initViewPager() {
        // Created once and reused for later views.
        if (pagerAdapter == null) {
            pagerAdapter = new HomeRecordPagerAdapter(this, fragments);
        }
        binding.homeRecordContainer.setAdapter(pagerAdapter);
        // Offscreen limit equals the page count, two here, so both lists stay attached and
        // switching tabs does not rebuild the other one.
        binding.homeRecordContainer.setOffscreenPageLimit(fragments.size());
        // An existing callback is registered again and the method returns, so no second callback
        // is made.
        if (pageChangeCallback != null) {
            binding.homeRecordContainer.registerOnPageChangeCallback(pageChangeCallback);
            return;
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // On every page change: clear the search UI and popup, point at the new child,
                // update and scroll the tab, then reset the new child to its default load.
                resetSearchInputUiStateOnTabChanged();
                dismissActionPopup();
                currentRecordFragment = pagerAdapter.getFragment(position);
                viewModel.updateSelectedState(position);
                ensureSelectedTabVisible(true);
                resetCurrentRecordFragmentToDefaultLoadState();
            }
        };
        binding.homeRecordContainer.registerOnPageChangeCallback(pageChangeCallback);
    }

    private void handleTemplateClick(HomeRecordListItemViewModel itemViewModel, boolean isMore, View anchorView) {
        TemplateData templateData = itemViewModel.templateData.get();
        // Nothing happens without template data or an attached activity.
        if (templateData == null || getActivity() == null) {
            return;
        }
        if (!isMore) {
            AnalyticsRequirementTracker.logHistoryClick(requireContext(), "我的模板", "编辑");
            HomeRecentTemplateEntryHelper.openSavedTemplate(requireActivity(), templateData, "home_record_saved_template");
            return;
        }
        // Uses the pager as the anchor when no anchor view is given.
        showTemplateActionPopup(templateData, anchorView != null ? anchorView : binding.homeRecordContainer);
    }

    private void showDeleteHistoryDialog(HomeRecordListItemViewModel itemViewModel) {
        // Single-delete goes through the current child, so it needs one set.
        if (getContext() == null || currentRecordFragment == null) {
            return;
        }
        showDeleteHistorySingleDialog(itemViewModel);
    }

    private void showTemplateActionPopup(TemplateData templateData, View anchorView) {
        // Anchor bounds in screen coordinates tell the popup where to appear.
        Rect anchorRect = resolveViewBounds(anchorView);
        HomeIndexActionDialogFragment.show(
                getParentFragmentManager(),
                templateData,
                anchorRect,
                (action, callbackData) -> {
                    // Maps the action to an analytics name; null means no event is logged.
                    String actionName = AnalyticsRequirementEventRule.mapTemplateAction(action, true);
                    if (actionName != null) {
                        AnalyticsRequirementTracker.logHistoryClick(requireContext(), "我的模板", actionName);
                    }
                    FragmentActivity activity = getActivity();
                    // Forwards the action to the activity, trying HomeRecordHost first and then
                    // HomeIndexHost; if the activity is neither, the action is dropped.
                    if (activity instanceof HomeRecordHost) {
                        ((HomeRecordHost) activity).handleTemplateMoreAction(action, callbackData);
                        return;
                    }
                    FragmentActivity indexActivity = getActivity();
                    if (indexActivity instanceof HomeIndexFragment.HomeIndexHost) {
                        ((HomeIndexFragment.HomeIndexHost) indexActivity).handleTemplateMoreAction(action, callbackData);
                    }
                }
        );
    }

    private void showDeleteAllDialog() {
        if (getContext() == null) {
            return;
        }
        String title = getString(com.base.model.R.string.alertTitleString);
        // The message depends on the selected tab, so templates and history get different wording.
        String content = getString(isTemplateTabSelected() ? com.base.model.R.string.tips_delete_template_all
                : com.base.model.R.string.tips_delete_all);
        String desc = getString(com.base.model.R.string.tips_delete_undo);
        String cancelText = getString(com.base.model.R.string.pickerview_cancel);
        String confirmText = getString(com.base.model.R.string.main_edit_hot_key_delete);
        // Cancel has a null listener; confirm runs handleDeleteAllConfirmed.
        DialogHelper.createCancelConfirmTitleDescDialog(
                requireContext(),
                title,
                content,
                "#848484",
                desc,
                cancelText,
                confirmText,
                null,
                view -> handleDeleteAllConfirmed()
        ).show();
    }

    private void showDeleteHistorySingleDialog(HomeRecordListItemViewModel itemViewModel) {
        if (getContext() == null || currentRecordFragment == null) {
            return;
        }
        String title = getString(com.base.model.R.string.alertTitleString);
        String content = getString(com.base.model.R.string.tips_delete_single);
        String desc = getString(com.base.model.R.string.tips_delete_undo);
        String cancelText = getString(com.base.model.R.string.pickerview_cancel);
        String confirmText = getString(com.base.model.R.string.main_edit_hot_key_delete);
        DialogHelper.createCancelConfirmTitleDescDialog(
                requireContext(),
                title,
                content,
                "#848484",
                desc,
                cancelText,
                confirmText,
                null,
                view -> {
                    // The child is read when confirm is pressed, not when the dialog opened.
                    AnalyticsRequirementTracker.logHistoryClick(requireContext(), "打印历史", "删除");
                    currentRecordFragment.deleteHistory(itemViewModel);
                }
        ).show();
    }

    private void handleDeleteAllConfirmed() {
        if (currentRecordFragment == null) {
            return;
        }
        // While searching, the keyword and cancel button are cleared before deleteAll so the UI
        // does not keep a keyword for an emptied list; the child's search is not rerun here.
        if (currentRecordFragment.isSearching()) {
            clearSearchStateAfterDeleteAll();
        }
        currentRecordFragment.deleteAll();
    }

    private void clearSearchStateAfterDeleteAll() {
        viewModel.searchInput.set("");
        viewModel.showCancelSearch.set(false);
    }

    private void resetSearchInputUiStateOnTabChanged() {
        // Same two fields that clearSearchStateAfterDeleteAll resets.
        viewModel.searchInput.set("");
        viewModel.showCancelSearch.set(false);
    }

    private void refreshTemplateRecordListNow() {
        if (currentRecordFragment == null) {
            return;
        }
        // Only the template child is reset; with history current nothing happens.
        if (!TextUtils.equals(TYPE_TEMPLATE, currentRecordFragment.getType())) {
            return;
        }
        resetCurrentRecordFragmentToDefaultLoadState();
    }

    private void resetCurrentRecordFragmentToDefaultLoadState() {
        // Also resets the search UI and popup, so callers get the same state as a page change.
        resetSearchInputUiStateOnTabChanged();
        dismissActionPopup();
        if (currentRecordFragment != null) {
            currentRecordFragment.resetToDefaultLoadState();
        }
    }

    private void syncSearchActionState(String searchText) {
        // Both null and "" count as no keyword and hide the cancel button.
        final boolean hasKeyword = !TextUtils.isEmpty(searchText);
        viewModel.showCancelSearch.set(hasKeyword);
    }

    // 将当前选中的 tab 滚动到可见区域
    private void ensureSelectedTabVisible(boolean animated) {
        if (binding == null) {
            return;
        }
        // Chooses the tab view from the pager position, not from view model state.
        final View selectedTab = binding.homeRecordContainer.getCurrentItem()
                == Integer.parseInt(TYPE_TEMPLATE)
                ? binding.homeRecordTemplateTab
                : binding.homeRecordHistoryTab;
        // Posted so it runs after layout; a zero width means a view is not laid out yet and the
        // scroll is skipped.
        binding.homeRecordTabScrollView.post(() -> {
            if (binding == null || selectedTab.getWidth() <= 0 || binding.homeRecordTabScrollView.getWidth() <= 0) {
                return;
            }
            Rect selectedRect = new Rect();
            selectedTab.getDrawingRect(selectedRect);
            // Moves the tab's rect into the tab container's coordinates, which
            // requestChildRectangleOnScreen expects for that child.
            binding.homeRecordTabContainer.offsetDescendantRectToMyCoords(selectedTab, selectedRect);
            // The third argument means immediate, so animated false scrolls at once.
            binding.homeRecordTabScrollView.requestChildRectangleOnScreen(
                    binding.homeRecordTabContainer,
                    selectedRect,
                    !animated
            );
        });
    }

    private boolean isTemplateTabSelected() {
        return TextUtils.equals(getCurrentRecordType(), TYPE_TEMPLATE);
    }

    private String getCurrentRecordType() {
        int currentItem = binding.homeRecordContainer.getCurrentItem();
        // Any position other than 1 counts as history.
        return currentItem == Integer.parseInt(TYPE_TEMPLATE) ? TYPE_TEMPLATE : TYPE_HISTORY;
    }

    private Rect resolveViewBounds(View anchorView) {
        Rect rect = new Rect();
        // When the view is not visible on screen, its screen location plus its size is used
        // instead, e.g. a 24x24 view at (40, 300) gives (40, 300, 64, 324).
        if (!anchorView.getGlobalVisibleRect(rect)) {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            rect.set(
                    location[0],
                    location[1],
                    location[0] + anchorView.getWidth(),
                    location[1] + anchorView.getHeight()
            );
        }
        return rect;
    }

    private void dismissActionPopup() {
        // Looks in the parent fragment manager, where showTemplateActionPopup adds the popup.
        HomeIndexActionDialogFragment.dismiss(getParentFragmentManager());
    }

    private void initInsets() {
        // Runs on each insets dispatch and returns the insets unconsumed, so child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(
                binding.getRoot(),
                (view, insets) -> {
                    // Only the top of the combined status bar, navigation bar and cutout insets is
                    // used below.
                    Insets systemInsets = insets.getInsets(
                            WindowInsetsCompat.Type.statusBars()
                                    | WindowInsetsCompat.Type.navigationBars()
                                    | WindowInsetsCompat.Type.displayCutout()
                    );
                    applyTopInsets(systemInsets);
                    return insets;
                }
        );
        // Requests a dispatch so the listener runs for the current window state.
        ViewCompat.requestApplyInsets(binding.getRoot());
    }

    private void applyTopInsets(Insets systemInsets) {
        // InsetsRule turns the top inset into the status bar spacer height.
        InsetsRule.InsetLayout insetLayout = InsetsRule.calculate(systemInsets.top);
        ViewGroup.LayoutParams params = binding.homeRecordBarSpace.getLayoutParams();
        // Layout params are set only when the height changes, avoiding needless layout passes.
        if (params.height != insetLayout.getStatusBarSpacerHeight()) {
            params.height = insetLayout.getStatusBarSpacerHeight();
            binding.homeRecordBarSpace.setLayoutParams(params);
        }
    }

    /**
     * Implemented by the hosting activity to receive actions from the template popup;
     * HomeIndexHost is the fallback.
     */
    public interface HomeRecordHost {
        void handleTemplateMoreAction(int action, TemplateData templateData);
    }
}
