/*
 * Hosts the template dialog's tab strip and a pager with one item list fragment per tab, plus a
 * dismissible tip banner. Tabs load asynchronously. Their result rebuilds the fragments, the pager
 * adapter and the tab views together, and the same tab id stays selected across reloads. Template
 * clicks and deletes from each page, and the tip's change action, are passed up to the parent
 * dialog fragment. selectedIndex and the tabs and fragments lists share indices, so they must
 * change together.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.fragment.BaseBindingFragment;
import com.base.model.room.entity.TemplateData;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.PopupMenuViewHelper;
import com.ixvodor.wewinprinterprofessional.databinding.FragmentTemplateDialogListContentBinding;

import java.util.ArrayList;
import java.util.List;

public class TemplateListContentFragment
        extends BaseBindingFragment<FragmentTemplateDialogListContentBinding, TemplateListContentViewModel> {
    /**
     * These three sizes are in dp and are converted to pixels by dp() at bind time.
     */
    private static final int TAB_ITEM_GAP_DP = 25;
    private static final int TAB_ITEM_MIN_WIDTH_DP = 40;
    private static final int TAB_SIDE_PADDING_DP = 16;

    private final List<TemplateListDialogDataFactory.TemplateTabItem> tabs = new ArrayList<>();
    private final List<TemplateDialogItemListFragment> fragments = new ArrayList<>();
    /**
     * Index into both tabs and fragments; kept in range by resolveSelectedIndex and selectTab.
     */
    private int selectedIndex = 0;

    public static TemplateListContentFragment get() {
        return new TemplateListContentFragment();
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
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return R.layout.fragment_template_dialog_list_content;
    }

    @Override
    public void initParam() {}

    @Override
    public TemplateListContentViewModel initViewModel(){
        return new ViewModelProvider(this, AppUIFactory.get()).get(TemplateListContentViewModel.class);
    }

    @Override
    public void initData() {
        // Tab loading starts first. The tip state is read in parallel because it does not depend
        // on the tabs.
        loadTabs();
        viewModel.refreshTipState();
        // Sets the tip label's selected state half a second after setup rather than at once.
        binding.tipsLabelChangeText.postDelayed(()->binding.tipsLabelChangeText.setSelected(true),500);
    }

    @Override
    public void initViewObservable() {
        viewModel.tipCancelEvent.observe(this,o->viewModel.hideTipState());
        viewModel.tipChangeEvent.observe(this,o->handleTipChangeClick());
    }

    /**
     * Does nothing when no loaded tab has this id, for example before the tabs arrive.
     */
    public void refreshTab(String id){
        TemplateDialogItemListFragment fragment = findFragmentByTabId(id);
        if(fragment != null){
            fragment.refreshCurrentContent();
        }
    }

    private void loadTabs() {
        TemplateListDialogDataFactory.get().getTemplateTabs(getActivity(),new TemplateListDialogDataFactory.OnTemplateTabsCallback() {
            @Override
            public void onResult(List<TemplateListDialogDataFactory.TemplateTabItem> result, TemplateListDialogDataFactory.TemplateTabSource source) {
                // The result can come after the view is gone, so binding is skipped once the
                // fragment is detached or its view is destroyed.
                if (!canBindTabs()) return;
                bindTabs(result);
            }
            @Override public void onError(Throwable throwable) {}
            @Override public void onComplete() {}
        });
    }
    private boolean canBindTabs() {
        return isAdded() && !isDetached() && getHost() != null && getView() != null && binding != null;
    }
    /**
     * The old id is read before the lists are cleared, so a reload keeps the same tab selected
     * even if its position moved.
     */
    private void bindTabs(List<TemplateListDialogDataFactory.TemplateTabItem> tabItems) {
        if (!canBindTabs()) return;
        String oldTabId = getSelectedTabId();
        tabs.clear();
        tabs.addAll(tabItems);
        fragments.clear();
        for (TemplateListDialogDataFactory.TemplateTabItem tab : tabs) {
            TemplateDialogItemListFragment fragment = TemplateDialogItemListFragment.newTemplateTab(tab.id, tab.networkTypeId);
            fragment.setOnTemplateClickListener(this::handleTemplateClick);
            fragment.setOnTemplateDeleteListener(this::handleTemplateDelete);
            fragments.add(fragment);
        }

        selectedIndex = resolveSelectedIndex(oldTabId);
        // The adapter gets its own copy of the list, so a later fragments.clear() on reload does
        // not change the list an existing adapter holds.
        binding.templateDialogListViewPager.setAdapter(new TemplateDialogPagerAdapter(getChildFragmentManager(), new ArrayList<>(fragments)));
        binding.templateDialogListTabContainer.setPadding(dp(TAB_SIDE_PADDING_DP), binding.templateDialogListTabContainer.getPaddingTop(),
                dp(TAB_SIDE_PADDING_DP), binding.templateDialogListTabContainer.getPaddingBottom());
        binding.templateDialogListTabContainer.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(requireContext());

        for (int i = 0; i < tabs.size(); i++) {
            TemplateListDialogDataFactory.TemplateTabItem tab = tabs.get(i);
            View tabView = inflater.inflate(R.layout.item_template_dialog_tab, binding.templateDialogListTabContainer, false);
            TextView text = tabView.findViewById(R.id.templateDialogTabText);
            View line = tabView.findViewById(R.id.templateDialogTabLine);

            text.setText(tab.title);
            text.setMinWidth(dp(TAB_ITEM_MIN_WIDTH_DP));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // No end margin on the last tab, so the gaps fall only between tabs.
            if (i < tabs.size() - 1) params.setMarginEnd(dp(TAB_ITEM_GAP_DP));
            tabView.setLayoutParams(params);

            // The index is looked up by id when tapped, not captured as i, so a tap always maps to
            // the tab's current position.
            tabView.setOnClickListener(v -> selectTab(indexOf(tab.id), true));
            binding.templateDialogListTabContainer.addView(tabView);
            // Initial colors are set here, and selectTab below applies them again once every view
            // exists.
            updateTabState(tabView, i == selectedIndex, line, text);
        }

        // Not animated, because the first selection should jump straight to the remembered page.
        selectTab(selectedIndex, false);
    }
    private String getSelectedTabId() {
        if (tabs.isEmpty() || selectedIndex < 0 || selectedIndex >= tabs.size()) return null;
        return tabs.get(selectedIndex).id;
    }
    private int resolveSelectedIndex(String oldTabId) {
        // Returns the old tab's new index. When no id was remembered it keeps the old index,
        // clamped to the new count. For example, index 4 with 3 new tabs becomes 2, and an id that
        // is gone falls back to the first tab.
        if (tabs.isEmpty()) return 0;
        if (oldTabId == null || oldTabId.isEmpty()) {
            return Math.max(0, Math.min(selectedIndex, tabs.size() - 1));
        }
        int index = indexOf(oldTabId);
        return Math.max(0, Math.min(index, tabs.size() - 1));
    }
    private TemplateDialogItemListFragment findFragmentByTabId(String tabId){
        int index = indexOf(tabId);
        // indexOf maps an unknown id to 0, so the id at that index is checked before returning.
        if(index < 0 || index >= fragments.size() || !tabId.equals(tabs.get(index).id)) return null;
        return fragments.get(index);
    }
    /**
     * Only forwards when the parent is the template list dialog. Under any other parent the click
     * is dropped.
     */
    private void handleTemplateClick(TemplateData templateData, String pageId, boolean localMode) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof TemplateListDialogFragment) {
            ((TemplateListDialogFragment) parentFragment).handleTemplateClick(templateData, pageId, localMode);
        }
    }
    private void handleTemplateDelete(TemplateData templateData, String pageId, boolean localMode) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof TemplateListDialogFragment) {
            ((TemplateListDialogFragment) parentFragment).handleTemplateDelete(templateData, pageId, localMode);
        }
    }

    /**
     * The popup is anchored to a view in the activity, not in the dialog, so it can still show
     * after the dialog closes. The dialog is dismissed allowing state loss so this works even
     * after state has been saved.
     */
    private void handleTipChangeClick() {
        if(getActivity() == null) return;
        View activityRoot = getActivity().findViewById(R.id.layout_change_label);
        if (activityRoot != null) {
            PopupMenuViewHelper.showTipsLabelChange(requireActivity(), activityRoot);
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof TemplateListDialogFragment) {
            ((TemplateListDialogFragment) parentFragment).dismissAllowingStateLoss();
        }
    }

    private int indexOf(String tabId) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabId.equals(tabs.get(i).id)) return i;
        }
        return 0;
    }

    private void selectTab(int index, boolean smoothScroll) {
        if (tabs.isEmpty()) return;
        // Clamps any index into range. For example, -1 becomes 0 and 7 with 5 tabs becomes 4. The
        // pager always switches without animation.
        selectedIndex = Math.max(0, Math.min(index, tabs.size() - 1));
        binding.templateDialogListViewPager.setCurrentItem(selectedIndex, false);
        for (int i = 0; i < binding.templateDialogListTabContainer.getChildCount(); i++) {
            View child = binding.templateDialogListTabContainer.getChildAt(i);
            View line = child.findViewById(R.id.templateDialogTabLine);
            TextView text = child.findViewById(R.id.templateDialogTabText);
            updateTabState(child, i == selectedIndex, line, text);
            if (i == selectedIndex && smoothScroll) {
                // Posted so the tab's left and width are measured values when read. The target
                // keeps one tab width visible before it. For example, left 300 and width 80
                // scrolls to 220, and left 40 is clamped to 0.
                binding.templateDialogListTabScrollView.post(() -> binding.templateDialogListTabScrollView.smoothScrollTo(Math.max(0, child.getLeft() - child.getWidth()), 0));
            }
        }
    }
    private void updateTabState(View tabView, boolean selected, View line, TextView text) {
        // INVISIBLE keeps the line's space, so the tab height does not change when selection
        // moves.
        line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        text.setTextColor(selected ? 0xFF1FABA5 : 0xFF202020);
        tabView.setSelected(selected);
    }
    private int dp(int value) {
        // Rounds to the nearest pixel. For example, 25 dp at density 2.75 gives 68.75 and becomes
        // 69 px.
        return Math.round(value * requireContext().getResources().getDisplayMetrics().density);
    }
}
