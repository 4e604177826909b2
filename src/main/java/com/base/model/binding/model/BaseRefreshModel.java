/*
 * A view model for list screens with pull-to-refresh and load-more. Overridable hooks fill
 * bindable flags and grid settings in the constructor. The two commands call the subclass's
 * onRefresh and onLoadMore. The subclass then calls a post method to fire an event that the
 * fragment's observers turn into layout calls.
 */
package com.base.model.binding.model;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;

public abstract class BaseRefreshModel<M extends BaseModel> extends BaseViewModel<M> {
    public ObservableField<Boolean> enableRefresh = new ObservableField<>();
    public ObservableField<Boolean> enableLoadMore = new ObservableField<>();
    public ObservableField<Boolean> isGridView = new ObservableField<>();
    public ObservableField<Integer> mGridViewItem = new ObservableField<>();
    public ObservableField<Integer> mVerticalSpace = new ObservableField<>();
    public ObservableField<Integer> mHorizontalSpace = new ObservableField<>();
    public static final int PAGE_SIZE = 15;
    /**
     * These commands are meant to be bound to the layout's refresh and load-more listeners, which
     * call onRefresh and onLoadMore here.
     */
    public BindingCommand mRefreshCommand = new BindingCommand(this::onRefresh);
    public BindingCommand mLoadMoreCommand = new BindingCommand(this::onLoadMore);

    private BaseRefreshModel<M>.UIChangeObserver uiChangeObserver = new UIChangeObserver();

    private M mRefreshModel;


    public BaseRefreshModel<M>.UIChangeObserver getUiChangeObserver() {
        return uiChangeObserver;
    }

    @Override
    protected <T> SingleLiveEvent<T> createLiveData(SingleLiveEvent<T> liveData) {
        return liveData == null ? new SingleLiveEvent<>() : liveData;
    }

    /**
     * The hooks below run inside this constructor, before any subclass field initializers, so an
     * override must not rely on subclass fields; their values are read once here and not re-read
     * later.
     */
    public BaseRefreshModel(Application application, M model) {
        super(application, model);
        this.mRefreshModel = model;
        enableLoadMore.set(isLoadMore());
        enableRefresh.set(isRefresh());
        mGridViewItem.set(getGridItem());
        isGridView.set(isSetGridView());
        mVerticalSpace.set(getVerticalSpace());
        mHorizontalSpace.set(getHorizontalSpace());
    }

    protected boolean isSetGridView() {
        return false;
    }

    protected int getVerticalSpace() {
        return 0;
    }

    protected int getHorizontalSpace() {
        return 0;
    }

    protected int getGridItem() {
        // The default of 4 is stored in mGridViewItem, and isSetGridView defaults to false.
        return 4;
    }

    public boolean isRefresh() {
        return true;
    }

    public boolean isLoadMore() {
        return true;
    }


    public abstract void onRefresh();

    public abstract void onLoadMore();


    /**
     * Fires an event with no payload; the fragment reacts by calling finishRefreshing on its
     * layout.
     */
    public void postStopRefreshEvent() {
        if (uiChangeObserver != null) {
            uiChangeObserver.getmRefresh().call();
        }
    }

    public void postStopLoadMoreEvent() {
        if (uiChangeObserver != null) {
            uiChangeObserver.getmLoadMore().call();
        }
    }

    public void postAutoRefreshEvent() {
        if (uiChangeObserver != null) {
            uiChangeObserver.getmAutoRefresh().call();
        }
    }


    /**
     * An inner class, not static, so its getters can call the outer createLiveData and each view
     * model owns its own three events.
     */
    public final class UIChangeObserver {
        private final SingleLiveEvent<Void> mRefresh = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> mAutoRefresh = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> mLoadMore = new SingleLiveEvent<>();


        public SingleLiveEvent<Void> getmRefresh() {
            return createLiveData(mRefresh);
        }

        public SingleLiveEvent<Void> getmAutoRefresh() {
            return createLiveData(mAutoRefresh);
        }


        public SingleLiveEvent<Void> getmLoadMore() {
            return createLiveData(mLoadMore);
        }


    }
}
