/*
 * Shows one record list, chosen by a type string from the arguments, inside a host page and tells
 * that host through OnStateCallback whether the list is empty and whether to show a search input.
 * The type and the current search keyword go to HomeRecordListViewModel.loadData on every refresh,
 * and the load's completion callback reports the new state. Refreshes come from the first view
 * setup, from pull-to-refresh, from search or reset calls by the host, and from EventBus events
 * for a saved template, a logout, a login and a unit change. The fragment is on EventBus from
 * onStart until onDestroyView. initParam must set the type before any refresh, because a blank
 * type turns every refresh into a no-op.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.record;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.fragment.BaseBindingFragment;
import com.base.model.event.LoginOutEvent;
import com.base.model.event.UnitChangedEvent;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.LoginActivity;
import com.ixvodor.wewinprinterprofessional.activities.template.offline.TemplateOfflineSyncManager;
import com.ixvodor.wewinprinterprofessional.databinding.FragmentRecordListBinding;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.event.TemplateSavedRefreshEvent;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeRecordListFragment extends BaseBindingFragment<FragmentRecordListBinding, HomeRecordListViewModel> {

    /**
     * Key of the arguments entry holding the list type; get() writes it and initParam reads it
     * back.
     */
    public static final String EXTRA_TYPE = "EXTRA_TYPE";

    private String type;
    private OnStateCallback stateCallback;
    private HomeRecordListItemViewModel.OnItemRecordCallback callback;
    /**
     * Empty means no search is active. search() trims the keyword, while resetToDefaultLoadState()
     * and deleteAll() clear it.
     */
    private String currentKeyword = "";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTemplateSavedRefreshEvent(TemplateSavedRefreshEvent event) {
        // Only the list whose type is "1" reloads after a template is saved; lists of any other
        // type ignore the event.
        if (!"1".equals(getType())) {
            return;
        }
        refreshCurrentList();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_record_list;
    }

    @Override
    public int initVariableId() {
        return 12;
    }

    @Override
    public HomeRecordListViewModel initViewModel() {
        // The provider is scoped to this fragment, so the view model outlives configuration
        // changes, and AppUIFactory.get() supplies the factory that builds it.
        return new ViewModelProvider(this, AppUIFactory.get()).get(HomeRecordListViewModel.class);
    }

    @Override
    public void initParam() {
        // Without arguments the type stays null, getType() returns "", and refreshCurrentList()
        // skips loading.
        if (getArguments() != null) {
            type = getArguments().getString(EXTRA_TYPE);
        }
        // A fragment the system recreated comes without its callbacks; the host page provides both.
        if (stateCallback == null && getParentFragment() instanceof HomeRecordFragment) {
            setStateCallback((HomeRecordFragment) getParentFragment());
            setCallback((HomeRecordFragment) getParentFragment());
        }
    }

    @Override
    public void initData() {
        binding.setAdapter(new HomeRecordAdapter());
        initPullToRefresh();
    }

    @Override
    public void initViewObservable() {
        // A null result is treated as "unknown", and emptiness is then read from the loaded data
        // itself.
        viewModel.loadDoneEvent.observe(this,
                isEmpty -> notifyState(isEmpty != null ? isEmpty : viewModel.data.isEmpty()));
        viewModel.loginEvent.observe(this, unused -> openLogin());

        // The first load starts only after both observers are attached.
        refreshCurrentList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, but unregistering happens only in
        // onDestroyView, and EventBus rejects a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // A load still running or a refresh spinner still showing must be stopped here, before the
        // view and binding go away.
        viewModel.cancelPendingLoad();
        finishRecordRefreshing();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    public String getType() {
        // Never returns null, so callers and the state callback always get a string.
        return type == null ? "" : type;
    }

    public void search(String input) {
        // For example, "  abc " searches for "abc", while null or "   " becomes "" and ends the
        // search.
        currentKeyword = input == null ? "" : input.trim();
        refreshCurrentList();
    }

    public void resetToDefaultLoadState() {
        currentKeyword = "";
        // The host may call this before the view model exists, and refreshCurrentList() also copes
        // with that case.
        if (viewModel != null) {
            viewModel.resetToInitialState();
        }
        refreshCurrentList();
    }

    public void onDelete(HomeRecordListItemViewModel itemViewModel) {
        viewModel.onDelete(itemViewModel);
        // The state is reported right away from the data left after removal, without a reload.
        notifyState(viewModel.data.isEmpty());
    }

    public void deleteHistory(HomeRecordListItemViewModel itemViewModel){
        // Unlike onDelete, no empty state is reported here.
        viewModel.deleteHistory(itemViewModel);
    }

    public void deleteAll() {
        currentKeyword = "";
        viewModel.deleteAll();
        // Empty is reported without checking the data, because everything was just deleted.
        notifyState(true);
    }

    public boolean isSearching() {
        return !TextUtils.isEmpty(currentKeyword);
    }

    public void setStateCallback(OnStateCallback stateCallback) {
        this.stateCallback = stateCallback;
    }

    public void setCallback(HomeRecordListItemViewModel.OnItemRecordCallback callback) {
        this.callback = callback;
    }

    private void openLogin() {
        Intent intent = new Intent(requireContext(), LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("parentType", UtilsConfig.LoginParent.personal);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void notifyState(boolean empty) {
        if (stateCallback != null) {
            // Example: no data and keyword "abc" reports empty=true and showSearchInput=true, so
            // the user can still edit a search that found nothing.
            stateCallback.onEmptyRecord(getType(), empty, shouldShowSearchInput());
        }
    }

    private boolean shouldShowSearchInput() {
        // The input stays visible while a search is active even with no hits; with no data and no
        // keyword it is hidden.
        return viewModel != null
                && (!viewModel.data.isEmpty() || !TextUtils.isEmpty(currentKeyword));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(LoginOutEvent event) {
        refreshCurrentList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginBackEvent(UserInfoBean.UserInfoDTO bean) {
        // After a login, offline template changes are offered for sync before the list is reloaded
        // for the new user.
        TemplateOfflineSyncManager.get().trySync(getContext());
        refreshCurrentList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnitChanged(UnitChangedEvent event) {
        if (viewModel == null) {
            return;
        }
        // A unit change only reformats the sizes of the current items, without loading them again.
        viewModel.refreshDisplayData(callback);
        notifyState(viewModel.data.isEmpty());
    }

    private void refreshCurrentList() {
        refreshCurrentList(null);
    }

    private void refreshCurrentList(Runnable finished) {
        // Even when no load can start, finished still runs so a pull-to-refresh spinner does not
        // keep spinning.
        if (viewModel == null || TextUtils.isEmpty(type)) {
            if (finished != null) {
                finished.run();
            }
            return;
        }
        // The completion callback first reports the empty state and only then runs finished.
        viewModel.loadData(type, currentKeyword, callback, () -> {
            notifyState(viewModel.data.isEmpty());
            if (finished != null) {
                finished.run();
            }
        });
    }

    private void initPullToRefresh() {
        binding.homeRecordRefreshLayout.setEnableRefresh(true);
        // Paging is off; a pull always reloads the whole list.
        binding.homeRecordRefreshLayout.setEnableLoadMore(false);
        binding.homeRecordRefreshLayout.setOnRefreshListener(refreshLayout -> refreshCurrentList(this::finishRecordRefreshing));
    }

    private void finishRecordRefreshing() {
        // Binding can already be null when a load completes late or when the view is torn down.
        if (binding != null) {
            binding.homeRecordRefreshLayout.finishRefresh();
        }
    }

    /**
     * The type goes into the arguments Bundle, but both callbacks are plain fields. If the system
     * recreates the fragment, the type survives and initParam takes the callbacks from the parent
     * HomeRecordFragment.
     */
    public static HomeRecordListFragment get(String type, OnStateCallback stateCallback, HomeRecordListItemViewModel.OnItemRecordCallback callback) {
        HomeRecordListFragment fragment = new HomeRecordListFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TYPE, type);
        fragment.setArguments(args);
        fragment.setStateCallback(stateCallback);
        fragment.setCallback(callback);
        return fragment;
    }

    public interface OnStateCallback {
        /**
         * showSearchInput follows shouldShowSearchInput(): true when the list has items or a
         * keyword is set.
         */
        void onEmptyRecord(String type, boolean isEmpty, boolean showSearchInput);
    }

    @Override
    public int getTitleRes() {
        return 0;
    }
}
