/*
 * Holds the header state for the two-page label screen: tab titles, which tab is highlighted, and
 * whether the no-network tip shows. A tab click updates the highlight and then fires an event so
 * the fragment moves the pager. A page change from the pager comes back through onPageCommand and
 * updates only the highlight. The tip shows only when the stored preference allows it and there is
 * no connection.
 */
package com.base.model.tools.label;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.http.repository.AppHttpRepository;
import com.base.model.utils.NetWorkUtils;
import com.base.model.utils.SharedPreferencesHelper;

public class SettingLabelTypeViewModel extends BaseViewModel<AppHttpRepository> {

    public ObservableField<String> tab_one = new ObservableField<>();
    public ObservableField<String> tab_two = new ObservableField<>();
    public ObservableField<Integer> horizontalFiled = new ObservableField<>(0);

    /*选中状态*/
    public ObservableField<Boolean> tab_one_select = new ObservableField<>(false);
    public ObservableField<Boolean> tab_two_select = new ObservableField<>(false);
    public ObservableField<Boolean> showNetworkTips = new ObservableField<>(false);


    /**
     * The fragment observes these two events to set the pager item.
     */
    public SingleLiveEvent<Object> tabOneEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Object> tabTwoEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<Object> closeNetworkTipsEvent = new SingleLiveEvent<>();


    public SettingLabelTypeViewModel(Application application, AppHttpRepository model) {
        super(application, model);
    }

    public BindingCommand<Object> tabOneClick = new BindingCommand<>(() -> {
        selectTab(0);
        tabOneEvent.call();
    });

    public BindingCommand<Object> tabTwoClick = new BindingCommand<>(() -> {

        selectTab(1);
        tabTwoEvent.call();
    });

    /**
     * This only sets the highlight and fires no event, so a swipe does not set the pager item a
     * second time.
     */
    public BindingCommand<Integer> onPageCommand = new BindingCommand<>(position -> selectTab(position));

    public BindingCommand<Object> closeNetworkTipsCommand = new BindingCommand<>(() -> closeNetworkTipsEvent.call());


    //选中状态的设置
    public void selectTab(int position) {

        // Any position other than 0 or 1 leaves both tabs unselected.
        tab_one_select.set(position == 0);
        tab_two_select.set(position == 1);
    }


    /*初始化状态*/
    public void initState() {
        // The first check uses isNetworkConnected; onChange later passes the broadcast's
        // availability value.
        resetNetworkTips(NetWorkUtils.isNetworkConnected(getApplication()));
    }


    /*是否显示无网络提示 connected*/
    public void resetNetworkTips(boolean connected) {
        boolean isShowNetworkTips = SharedPreferencesHelper.get().showNetworkTips();
        // Example: preference true and connected false shows the tip; if either condition fails,
        // the tip is hidden.
        showNetworkTips.set(isShowNetworkTips && !connected);
    }
}
