/*
 * Hosts the search side of the template dialog. It builds one list fragment per search tab, pages
 * between them, and keeps a hand-built tab strip in step with the pager. Which tabs exist depends
 * on login state: rebuildTabs stores that state in lastLoginState, and onResume compares against
 * it to rebuild when it has changed. The current keyword is sent to every list fragment, and
 * template clicks or deletes from them are forwarded to the parent TemplateListDialogFragment.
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
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.GsonUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.databinding.FragmentTemplateDialogSearchContentBinding;

import java.util.ArrayList;
import java.util.List;

public class TemplateSearchContentFragment extends BaseBindingFragment<FragmentTemplateDialogSearchContentBinding, TemplateSearchContentViewModel> {

    private static final String ARG_LABEL_INFO = "arg_label_info";

    /**
     * Parallel to fragments: position i in tabs owns fragments.get(i), and rebuildTabs clears and
     * refills both lists together.
     */
    private final List<TemplateListDialogDataFactory.TemplateTabItem> tabs = new ArrayList<>();
    private final List<TemplateDialogItemListFragment> fragments = new ArrayList<>();

    /**
     * Position of the shown tab, clamped into range whenever it is set; it is kept across rebuilds
     * only while logged in.
     */
    private int selectedIndex = 0;
    private boolean lastLoginState;
    /**
     * Last keyword passed to updateKeyword, replayed onto the new fragments after each rebuild.
     */
    private String currentKeyword = "";

    /**
     * Passes the label as a JSON string argument; a null label is stored as an empty string.
     */
    public static TemplateSearchContentFragment newInstance(JingLabelInfo labelInfo) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_LABEL_INFO, labelInfo == null ? "" : GsonUtils.toJson(labelInfo));
        TemplateSearchContentFragment fragment = new TemplateSearchContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_template_dialog_search_content;
    }

    @Override
    public int initVariableId() {
        return 12;
    }

    @Override
    public TemplateSearchContentViewModel initViewModel() {
        return new ViewModelProvider(this, AppUIFactory.get()).get(TemplateSearchContentViewModel.class);
    }

    @Override
    public void initData() {
        rebuildTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds only if login state differs from the value captured by the last rebuildTabs, so
        // an ordinary resume keeps the existing fragments and selection.
        if (TemplateListDialogDataFactory.get().createPayload(getActivity(), null).loggedIn != lastLoginState) {
            rebuildTabs();
        }
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public void initParam() {
    }

    @Override
    public void initViewObservable() {
    }

    /**
     * Applies the keyword to every current list fragment; with no fragments, only the stored
     * keyword changes.
     */
    public void updateKeyword(String keyword) {
        currentKeyword = keyword;
        for (TemplateDialogItemListFragment fragment : fragments) {
            fragment.updateKeyword(keyword);
        }
    }

    /**
     * Does nothing when the id does not match a current tab.
     */
    public void refreshTab(String tabId) {
        TemplateDialogItemListFragment fragment = findFragmentByTabId(tabId);
        if (fragment != null) {
            fragment.refreshCurrentContent();
        }
    }

    private void rebuildTabs() {
        // Captured before the tabs are built, so the onResume comparison sees the same state the
        // tabs were built for.
        lastLoginState = TemplateListDialogDataFactory.get().createPayload(getContext(), null).loggedIn;
        tabs.clear();
        if (lastLoginState) {
            tabs.addAll(createLoggedInSearchTabs());
        } else {
            tabs.addAll(createLoggedOutSearchTabs());
        }
        // Fragments are recreated rather than reused, so each one gets click and delete listeners
        // bound to this host.
        fragments.clear();
        for (TemplateListDialogDataFactory.TemplateTabItem item : tabs) {
            TemplateDialogItemListFragment fragment = TemplateDialogItemListFragment.newSearchTab(item.id);
            fragment.setOnTemplateClickListener(this::handleTemplateClick);
            fragment.setOnTemplateDeleteListener(this::handleTemplateDelete);
            fragments.add(fragment);
        }
        // Clamps the old position to the new tab count: position 3 with 2 tabs becomes min(3, 1) =
        // 1; with no tabs, min gives -1 and max raises it to 0.
        selectedIndex = Math.max(0, Math.min(selectedIndex, tabs.size() - 1));
        // The adapter gets a copy of the list, so clearing fragments on a later rebuild does not
        // change the list the old adapter holds.
        binding.templateDialogSearchViewPager.setAdapter(new TemplateDialogPagerAdapter(getChildFragmentManager(), new ArrayList<>(fragments)));
        bindTabViews();
        // After a logged-out rebuild, the first tab always opens.
        selectTab(lastLoginState ? selectedIndex : 0);
        // Reapplies the stored keyword to the newly created fragments.
        updateKeyword(currentKeyword);
    }

    private List<TemplateListDialogDataFactory.TemplateTabItem> createLoggedInSearchTabs() {
        return new ArrayList<>(TemplateListDialogDataFactory.get().getSearchTabs(getActivity(), true));
    }

    private List<TemplateListDialogDataFactory.TemplateTabItem> createLoggedOutSearchTabs() {
        return new ArrayList<>(TemplateListDialogDataFactory.get().getSearchTabs(getActivity(), false));
    }

    /**
     * Returns null when fragments is shorter than tabs or the id is not among the tabs; indexOf
     * maps an unknown id to 0, so the id at that index is checked.
     */
    private TemplateDialogItemListFragment findFragmentByTabId(String tabId) {
        int index = indexOf(tabId);
        if (index < 0 || index >= fragments.size() || !tabId.equals(tabs.get(index).id)) {
            return null;
        }
        return fragments.get(index);
    }

    /**
     * Forwards only when this fragment sits inside TemplateListDialogFragment; otherwise the click
     * is dropped.
     */
    private void handleTemplateClick(TemplateData template, String tabId, boolean searchMode) {
        Fragment parent = getParentFragment();
        if (parent instanceof TemplateListDialogFragment) {
            ((TemplateListDialogFragment) parent).handleTemplateClick(template, tabId, searchMode);
        }
    }

    /**
     * Same forwarding rule as clicks: without that parent, the delete is dropped.
     */
    private void handleTemplateDelete(TemplateData template, String tabId, boolean searchMode) {
        Fragment parent = getParentFragment();
        if (parent instanceof TemplateListDialogFragment) {
            ((TemplateListDialogFragment) parent).handleTemplateDelete(template, tabId, searchMode);
        }
    }

    /**
     * Clears the old tab views first, so repeated rebuilds do not stack duplicates.
     */
    private void bindTabViews() {
        binding.templateDialogSearchTabContainer.removeAllViews();
        // The strip is shown only when logged in with at least two tabs; otherwise the container
        // stays empty and selectTab only moves the pager.
        boolean showTab = lastLoginState && tabs.size() > 1;
        viewModel.updateTabLayoutState(showTab);
        if (!showTab) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (int i = 0; i < tabs.size(); i++) {
            TemplateListDialogDataFactory.TemplateTabItem item = tabs.get(i);
            View tabView = inflater.inflate(R.layout.item_template_dialog_tab, binding.templateDialogSearchTabContainer, false);
            // Zero width with weight 1 gives every tab an equal share of the row.
            tabView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            TextView tabText = tabView.findViewById(R.id.templateDialogTabText);
            View tabLine = tabView.findViewById(R.id.templateDialogTabLine);
            tabText.setText(item.title);
            // Resolves the position from the tab id at click time; with duplicate ids, this
            // selects the first matching tab.
            tabView.setOnClickListener(v -> selectTab(indexOf(item.id)));
            binding.templateDialogSearchTabContainer.addView(tabView);
            updateTabState(tabView, i == selectedIndex, tabLine, tabText);
        }
    }

    /**
     * Linear search by id; an unknown id returns 0 rather than -1, so callers fall back to the
     * first tab.
     */
    private int indexOf(String tabId) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabId.equals(tabs.get(i).id)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Clamps the index, jumps the pager without animation, then restyles every tab view currently
     * in the strip.
     */
    private void selectTab(int index) {
        if (tabs.isEmpty()) {
            return;
        }
        selectedIndex = Math.max(0, Math.min(index, tabs.size() - 1));
        binding.templateDialogSearchViewPager.setCurrentItem(selectedIndex, false);
        for (int i = 0; i < binding.templateDialogSearchTabContainer.getChildCount(); i++) {
            View tabView = binding.templateDialogSearchTabContainer.getChildAt(i);
            updateTabState(tabView, i == selectedIndex,
                    tabView.findViewById(R.id.templateDialogTabLine),
                    tabView.findViewById(R.id.templateDialogTabText));
        }
    }

    private void updateTabState(View root, boolean selected, View lineView, TextView textView) {
        // INVISIBLE keeps the underline's space, so the tab text does not shift when the selection
        // changes.
        lineView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        // Selected and unselected text use two fixed ARGB colors.
        textView.setTextColor(selected ? 0xFF1FABA5 : 0xFF202020);
        root.setSelected(selected);
    }
}
