/*
 * Shows one tab of a template-picking dialog as a two-column staggered grid. A tab lists either
 * the user's saved templates or cloud templates for a type id, or it searches by keyword in the
 * saved templates or in the cloud list. render() is the single reload path; it runs from initData,
 * from every onResume, on a keyword change in search tabs, and from refreshCurrentContent. Replies
 * from the repository or HTTP callbacks go through a result handler that checks the view still
 * exists, then push items and content flags into the view model. View-model events for login,
 * feedback, click and delete are turned back into activity launches or host listener calls.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.dialog;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.base.model.binding.fragment.BaseBindingFragment;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.room.entity.TemplateData;
import com.ixvodor.views_editor_layout.utils.LanguageUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.feedback.IndustryTemplateFeedbackActivity;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.LoginActivity;
import com.ixvodor.wewinprinterprofessional.activities.template.RequestFilterTemplateData;
import com.ixvodor.wewinprinterprofessional.activities.template.ResponseTemplateData;
import com.ixvodor.wewinprinterprofessional.activities.template.TemplateDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.template.search.ResponseSearchTemplateData;
import com.ixvodor.wewinprinterprofessional.databinding.FragmentTemplateDialogItemListBinding;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The host sets the listeners; while one is null, the matching click or delete is dropped.
 */
public class TemplateDialogItemListFragment
        extends BaseBindingFragment<FragmentTemplateDialogItemListBinding, TemplateDialogItemListViewModel> {

    /**
     * These bundle keys are written by newInstance and read back by initParam, so the two must
     * match.
     */
    private static final String ARG_TAB_ID = "arg_tab_id";
    private static final String ARG_TYPE_ID = "arg_type_id";
    private static final String ARG_SEARCH_MODE = "arg_search_mode";

    /**
     * These defaults hold when there is no arguments bundle; an empty typeId makes a cloud tab
     * show the empty state without a request.
     */
    private String tabId = "";
    private String typeId = "";
    private boolean searchMode = false;
    /**
     * The keyword is set only through updateKeyword and is read when a search tab renders.
     */
    private String keyword = "";
    private boolean hasSearched = false;
    /**
     * The counter goes up on every search-mode render, including renders that show the initial
     * state, so any reply started earlier is dropped.
     */
    private int searchGeneration;//only the result of the latest search is shown
    private OnTemplateClickListener onTemplateClickListener;
    private OnTemplateDeleteListener onTemplateDeleteListener;

    /**
     * Both callbacks receive this fragment's tabId and searchMode, so one host listener can tell
     * the tabs apart.
     */
    public interface OnTemplateClickListener {
        void onTemplateClick(TemplateData item, String tabId, boolean searchMode);
    }

    public interface OnTemplateDeleteListener {
        void onTemplateDelete(TemplateData item, String tabId, boolean searchMode);
    }

    /**
     * A template tab passes the type id for the cloud request; a search tab passes an empty one
     * because its requests filter by keyword.
     */
    public static TemplateDialogItemListFragment newTemplateTab(String tabId, String typeId) {
        return newInstance(tabId, typeId, false);
    }

    public static TemplateDialogItemListFragment newSearchTab(String tabId) {
        return newInstance(tabId, "", true);
    }

    /**
     * The values travel in the arguments bundle instead of fields, so they survive the framework
     * recreating the fragment.
     */
    private static TemplateDialogItemListFragment newInstance(String tabId, String typeId, boolean searchMode) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TAB_ID, tabId);
        bundle.putString(ARG_TYPE_ID, typeId);
        bundle.putBoolean(ARG_SEARCH_MODE, searchMode);
        TemplateDialogItemListFragment fragment = new TemplateDialogItemListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_template_dialog_item_list;
    }

    @Override
    public int initVariableId() {
        return 12;
    }

    /**
     * The view model comes from AppUIFactory and is scoped to this fragment, so each tab instance
     * keeps its own items and content state.
     */
    @Override
    public TemplateDialogItemListViewModel initViewModel() {
        return new ViewModelProvider(this, AppUIFactory.get()).get(TemplateDialogItemListViewModel.class);
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public void initParam() {
        if (getArguments() != null) {
            tabId = getArguments().getString(ARG_TAB_ID, "");
            typeId = getArguments().getString(ARG_TYPE_ID, "");
            searchMode = getArguments().getBoolean(ARG_SEARCH_MODE, false);
        }
    }

    /**
     * The adapter and recycler setup run before the first render. render also runs on every
     * onResume, so each return to this fragment reloads its content.
     */
    @Override
    public void initData() {
        binding.setAdapter(new TemplateDialogItemListAdapter());
        initRecycler();
        render();
    }

    private void initRecycler() {
        // With clipToPadding off, the dp-based padding scrolls with the items instead of cropping
        // them at the list edges.
        binding.templateDialogRecyclerView.setClipToPadding(false);
        binding.templateDialogRecyclerView.setPadding(dp(16), dp(12), dp(16), dp(24));
        RecyclerView.LayoutManager layoutManager = binding.templateDialogRecyclerView.getLayoutManager();
        // GAP_HANDLING_NONE stops the staggered layout from moving items between columns by
        // itself; refreshRecyclerSpanAssignments triggers the repacking instead.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layoutManager).setGapStrategy(
                    StaggeredGridLayoutManager.GAP_HANDLING_NONE
            );
        }
        // The count check keeps a repeated call from stacking a second spacing decoration and
        // doubling the gaps.
        if (binding.templateDialogRecyclerView.getItemDecorationCount() == 0) {
            binding.templateDialogRecyclerView.addItemDecoration(
                    new GridSpacingItemDecoration(2, dp(12), false)
            );
        }
    }

    @Override
    public void initViewObservable() {
        // Login and feedback events open activities, while click and delete events go to the host
        // listeners.
        viewModel.loginEvent.observe(this, unused -> openLogin());
        viewModel.feedbackEvent.observe(this, unused ->
                startActivity(new android.content.Intent(getActivity(), IndustryTemplateFeedbackActivity.class)));
        viewModel.itemClickEvent.observe(this, this::dispatchTemplateClick);
        viewModel.itemDeleteEvent.observe(this, this::dispatchTemplateDelete);
    }

    @Override
    public void onResume() {
        super.onResume();
        render();
    }

    public void setOnTemplateClickListener(OnTemplateClickListener onTemplateClickListener) {
        this.onTemplateClickListener = onTemplateClickListener;
    }

    public void setOnTemplateDeleteListener(OnTemplateDeleteListener onTemplateDeleteListener) {
        this.onTemplateDeleteListener = onTemplateDeleteListener;
    }

    /**
     * Only search tabs re-render on a new keyword, and only while added; other tabs just store it.
     */
    public void updateKeyword(String keyword) {
        this.keyword = keyword;
        // A non-empty keyword counts as a performed search
        this.hasSearched = !TextUtils.isEmpty(keyword);
        if (searchMode && isAdded()) {
            render();
        }
    }

    /**
     * Nothing happens while the fragment is not added, so binding and the view model are left
     * alone.
     */
    public void refreshCurrentContent() {
        if (!isAdded()) {
            return;
        }
        render();
    }

    /**
     * Tab state and the empty-title style are synced first. Search tabs then decide from the
     * keyword, and template tabs always send a request.
     */
    private void render() {
        viewModel.updateTemplateTabState(isMyTemplateTab());
        syncEmptyTitleStyle();
        if (searchMode) {
            renderSearchMode();
        } else {
            requestTemplateList();
        }
    }

    /**
     * Only the my-templates search tab uses a normal-weight empty title. Every other tab sets bold
     * explicitly on each render.
     */
    private void syncEmptyTitleStyle() {
        if (isMyTemplateSearchTab()) {
            binding.templateDialogEmptyTitle.setTypeface(android.graphics.Typeface.DEFAULT, android.graphics.Typeface.NORMAL);
            return;
        }
        binding.templateDialogEmptyTitle.setTypeface(android.graphics.Typeface.DEFAULT, android.graphics.Typeface.BOLD);
    }

    private void renderSearchMode() {
        // The counter goes up before the early returns, so clearing the keyword also invalidates a
        // search that is still in flight.
        searchGeneration++;
        if (!hasSearched) {
            // no search performed yet -> show the initial search state
            showInitialSearchState();
            return;
        }
        if (TextUtils.isEmpty(keyword)) {
            // empty keyword -> also show the initial search state
            showInitialSearchState();
            return;
        }
        // Login and empty flags are cleared before the request, so the previous empty state is not
        // shown while the request is pending.
        viewModel.updateContentState(false, false, "", "");
        if ("tab_search_my".equals(tabId)) {
            requestMySearchTemplateList();
        } else if ("tab_search_industry".equals(tabId)) {
            requestIndustrySearchTemplateList();
        } else {
            // An unknown search tab id goes straight to an empty result with the current
            // generation, so it passes the staleness check.
            handleSearchTemplateResult(searchGeneration, null);
        }
    }

    private void requestTemplateList() {
        viewModel.updateContentState(false, false, "", "");
        if (isMyTemplateTab()) {
            requestMyTemplateList();
        } else {
            requestCloudTemplateList();
        }
    }

    /**
     * Saved templates are read through TemplateDataFactory as one first page of up to 100 items;
     * anything past that is not loaded.
     */
    private void requestMyTemplateList() {
        RequestFilterTemplateData requestData = new RequestFilterTemplateData();
        requestData.setPageNum(1);
        requestData.setPageSize(100);
        TemplateDataFactory.get().querySaveTemplateList(requireContext(), requestData, this::handleTemplateListResult);
    }

    private void requestCloudTemplateList() {
        // With no type id there is nothing to filter by, so the empty state is shown without a
        // network call.
        if (TextUtils.isEmpty(typeId)) {
            showRequestEmptyState();
            return;
        }
        RequestFilterTemplateData requestData = new RequestFilterTemplateData();
        requestData.setTypeId(typeId);
        requestData.setPageNum(1);
        requestData.setPageSize(100);
        requestData.setLanguageType(LanguageUtils.checkLanguageType());
        HttpCallRequest.getInstance().callRequest(((HttpRepository) viewModel.model).requestCloudTemplateList(requestData),
                new HttpCallBack<JingBaseResponse<ResponseTemplateData>>() {
            @Override
            public void onSuccess(JingBaseResponse<ResponseTemplateData> data) {
                // A null or not-ok response becomes null items, which handleTemplateListResult
                // shows as the empty state for a cloud tab.
                List<TemplateData> items = (data != null && data.isOk())
                        ? TemplateDataFactory.get().mapResponseToTemplateData(data)
                        : null;
                handleTemplateListResult(items);
            }

            @Override
            public void onFailed() {
                // Both failure callbacks show the empty state; onStart and onEnd do nothing.
                showRequestEmptyState();
            }

            @Override
            public void onError() {
                showRequestEmptyState();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onEnd() {
            }
        }, viewModel);
    }

    /**
     * A callback can arrive after the view is gone, so the readiness check comes first. The
     * my-templates tab takes its own path because an empty list there depends on login state.
     */
    private void handleTemplateListResult(List<TemplateData> items) {
        if (!isViewReadyForUpdate()) {
            return;
        }
        if (isMyTemplateTab()) {
            bindMyTemplateList(items);
            return;
        }
        if (items == null || items.isEmpty()) {
            showRequestEmptyState();
            return;
        }
        viewModel.submitTemplateItems(items);
        viewModel.updateContentState(false, false, "", "");
        refreshRecyclerSpanAssignments();
    }

    private void bindMyTemplateList(List<TemplateData> items) {
        // Login state is read from a payload built for the activity. Any items show the list
        // whatever the login state. With no items, a logged-out user gets the login state and a
        // logged-in user gets the empty state.
        boolean hasData = items != null && !items.isEmpty();
        TemplateDialogItemListUiStateRule.UiState uiState = TemplateDialogItemListUiStateRule.calculate(
                TemplateListDialogDataFactory.get()
                        .createPayload(getActivity(), null)
                        .loggedIn,
                hasData
        );
        if (hasData) {
            viewModel.submitTemplateItems(items);
        } else {
            viewModel.clearItems();
        }
        // Empty-state texts are filled in only when the empty state shows; otherwise blank strings
        // are passed.
        viewModel.updateContentState(
                uiState.showLoginState,
                uiState.showEmptyState,
                uiState.showEmptyState ? getString(R.string.template_search_empty_title) : "",
                uiState.showEmptyState ? getString(R.string.template_search_empty_desc) : ""
        );
        refreshRecyclerSpanAssignments();
    }

    /**
     * Cloud tabs and request failures use this path: items are cleared, login state is off and
     * empty state is on.
     */
    private void showRequestEmptyState() {
        if (!isViewReadyForUpdate()) {
            return;
        }
        viewModel.clearItems();
        viewModel.updateContentState(
                false,
                true,
                getString(R.string.template_search_empty_title),
                getString(R.string.template_search_empty_desc)
        );
        refreshRecyclerSpanAssignments();
    }

    private void requestMySearchTemplateList() {
        // The generation is captured when the request starts; handleSearchTemplateResult drops the
        // reply if a later render has raised the counter.
        final int generation = searchGeneration;
        // Only the saved part of the search response is used; a null response maps to null items
        // and so to the empty result.
        TemplateDataFactory.get().requestSearchTemplate(
                keyword,
                () -> {
                },
                searchTemplateData -> handleSearchTemplateResult(generation,
                        mapSearchItems(searchTemplateData == null ? null : searchTemplateData.getSaved())
                )
        );
    }

    private void requestIndustrySearchTemplateList() {
        // Industry search reuses the cloud list endpoint and filters by template name instead of
        // type id.
        final int generation = searchGeneration;
        RequestFilterTemplateData requestData = new RequestFilterTemplateData();
        requestData.setTemplateName(keyword);
        requestData.setPageNum(1);
        requestData.setPageSize(100);
        requestData.setLanguageType(LanguageUtils.checkLanguageType());
        HttpCallRequest.getInstance().callRequest(((HttpRepository) viewModel.model).requestCloudTemplateList(requestData),
                new HttpCallBack<JingBaseResponse<ResponseTemplateData>>() {
            @Override
            public void onSuccess(JingBaseResponse<ResponseTemplateData> data) {
                // A null or not-ok response, like either failure callback, passes null, so this
                // generation shows the empty result.
                List<TemplateData> items = (data != null && data.isOk())
                        ? TemplateDataFactory.get().mapResponseToTemplateData(data)
                        : null;
                handleSearchTemplateResult(generation, items);
            }

            @Override
            public void onFailed() {
                handleSearchTemplateResult(generation, null);
            }

            @Override
            public void onError() {
                handleSearchTemplateResult(generation, null);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onEnd() {
            }
        }, viewModel);
    }

    /**
     * Both early returns in renderSearchMode use this to clear the list and show the starting
     * search screen.
     */
    private void showInitialSearchState() {
        viewModel.clearItems();
        viewModel.showInitialSearchState();
        refreshRecyclerSpanAssignments();
    }

    private void handleSearchTemplateResult(int generation, List<TemplateData> items) {
        // Example: a search for "a" starts at generation 3. Typing "ab" renders again and raises
        // the counter to 4. When the "a" reply arrives, 3 != 4 and it is ignored.
        if (generation != searchGeneration || !isViewReadyForUpdate()) {
            return;
        }
        boolean isEmpty = items == null || items.isEmpty();
        if (isEmpty) {
            viewModel.clearItems();
        } else {
            viewModel.submitTemplateItems(items);
        }
        // The empty texts are always passed here; the isEmpty flag decides whether they show.
        viewModel.updateContentState(
                false,
                isEmpty,
                getString(R.string.template_search_empty_title),
                getString(R.string.template_search_empty_desc)
        );
        // Only the my-templates search tab further changes the empty UI, calling
        // updateSearchEmptyUi with both flags false.
        if (isEmpty && isMyTemplateSearchTab()) {
            viewModel.updateSearchEmptyUi(false, false);
        }
        refreshRecyclerSpanAssignments();
    }

    private boolean isViewReadyForUpdate() {
        // The four checks cover callbacks that land after the fragment was removed or its view
        // destroyed.
        return isAdded() && !isDetached() && getView() != null && binding != null;
    }

    /**
     * Null or empty input returns null, which callers treat the same as an empty result; null
     * entries inside the list are skipped.
     */
    private List<TemplateData> mapSearchItems(List<ResponseSearchTemplateData.ItemBean> searchItems) {
        if (searchItems == null || searchItems.isEmpty()) {
            return null;
        }
        List<TemplateData> data = new ArrayList<>();
        for (ResponseSearchTemplateData.ItemBean itemBean : searchItems) {
            if (itemBean == null) {
                continue;
            }
            String labelSize = "";
            String labelName = "";
            // A custom size wins; otherwise the first label entry supplies the name and size. For
            // label type "1" with positive width and height, the size is built from the
            // dimensions, for example width 40 and height 30 give "40mm*30". Otherwise the label's
            // own size is used.
            if (!TextUtils.isEmpty(itemBean.getCustomLabelSize())) {
                labelSize = itemBean.getCustomLabelSize();
            } else if (itemBean.getLabelList() != null
                    && !itemBean.getLabelList().isEmpty()
                    && itemBean.getLabelList().get(0) != null) {
                ResponseSearchTemplateData.ItemBean.LabelListBean labelListBean = itemBean.getLabelList().get(0);
                labelName = labelListBean.getLabelName();
                labelSize = "1".equals(labelListBean.getLabelType())
                        ? (itemBean.getWidth() > 0 && itemBean.getHeight() > 0
                        ? itemBean.getWidth() + "mm*" + itemBean.getHeight()
                        : labelListBean.getLabelSize())
                        : labelListBean.getLabelSize();
            }
            // A custom name overrides the label name, even when the size came from the custom
            // field and no label name was read.
            if (!TextUtils.isEmpty(itemBean.getCustomLabelName())) {
                labelName = itemBean.getCustomLabelName();
            }
            data.add(
                    TemplateData.createTemplateData(
                            String.valueOf(itemBean.getTemplateId()),
                            itemBean.getTemplateName(),
                            String.valueOf(itemBean.getLabelType()),
                            labelName,
                            labelSize,
                            itemBean.getImageUrl(),
                            "",
                            "",
                            itemBean.getExcelFileFlag(),
                            itemBean.getCustomLabelName(),
                            itemBean.getCustomLabelSize()
                    )
            );
        }
        return data;
    }

    private boolean isMyTemplateTab() {
        return "tab_my_template".equals(tabId);
    }

    private boolean isMyTemplateSearchTab() {
        return "tab_search_my".equals(tabId);
    }

    private void dispatchTemplateClick(TemplateData item) {
        if (onTemplateClickListener != null) {
            onTemplateClickListener.onTemplateClick(item, tabId, searchMode);
        }
    }

    /**
     * Delete events are forwarded only from the my-templates tab and its search tab; other tabs
     * ignore them.
     */
    private void dispatchTemplateDelete(TemplateData item) {
        if (!isMyTemplateTab() && !isMyTemplateSearchTab()) {
            return;
        }
        if (onTemplateDeleteListener != null) {
            onTemplateDeleteListener.onTemplateDelete(item, tabId, searchMode);
        }
    }

    /**
     * Nothing happens while detached from an activity; the login screen receives
     * LoginParent.personal under the parentType extra.
     */
    private void openLogin() {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(requireActivity(), LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("parentType", UtilsConfig.LoginParent.personal);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Converts dp to pixels with rounding; for example, 12dp at density 2.75 gives 33px.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * The work is posted so it runs after the adapter has applied the new items. With automatic
     * gap handling off, invalidating span assignments and requesting a layout is what repacks the
     * columns. binding is checked again inside the post because the view may be destroyed before
     * it runs.
     */
    private void refreshRecyclerSpanAssignments() {
        if (binding == null) {
            return;
        }
        binding.templateDialogRecyclerView.post(() -> {
            if (binding == null) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = binding.templateDialogRecyclerView.getLayoutManager();
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                ((StaggeredGridLayoutManager) layoutManager).invalidateSpanAssignments();
                binding.templateDialogRecyclerView.requestLayout();
            }
        });
    }

    /**
     * Spaces grid items evenly. The column comes from the staggered span index when it is
     * available, because position modulo spanCount stops matching once items of different heights
     * shift columns.
     */
    private static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spanCount;
        private final int spacing;
        private final boolean includeEdge;

        GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(
                @NonNull Rect outRect,
                @NonNull View view,
                @NonNull RecyclerView parent,
                @NonNull RecyclerView.State state
        ) {
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int column = position % spanCount;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams staggeredParams =
                        (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                column = staggeredParams.getSpanIndex();
            }
            // With edges, each column gets the full gap outside and shares the inner gaps. For 2
            // columns and 12px, column 0 gets left 12 and right 6, and column 1 gets left 6 and
            // right 12.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }
}
