/*
 * Exposes the prompt's three actions to the layout as binding commands. Each command only fires
 * its matching one-shot event, and the dialog fragment observes these events to run the callback
 * and close.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.dialog;

import android.app.Application;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

/**
 * 新增模板提示弹窗
 */
public class DialogTipsSaveTemplateViewModel extends BaseViewModel<HttpRepository> {


    // 返回关闭子事件监听
    public final SingleLiveEvent<Object> closeEvent = new SingleLiveEvent<>();
    // 取消保存子事件监听
    public final SingleLiveEvent<Object> cancelEvent = new SingleLiveEvent<>();
    // 确认保存事件监听
    public final SingleLiveEvent<Object> confirmEvent = new SingleLiveEvent<>();




    /**
     * 返回关闭界面
     */
    public final BindingCommand<Object> closeCommand = new BindingCommand<>(closeEvent::call);
    /**
     * 取消保存界面
     */
    public final BindingCommand<Object> cancelCommand = new BindingCommand<>(cancelEvent::call);
    /**
     * 确定保存界面
     */
    public final BindingCommand<Object> confirmCommand = new BindingCommand<>(confirmEvent::call);



    /**
     * Created through AppUIFactory, which must supply both the Application and the HttpRepository.
     */
    public DialogTipsSaveTemplateViewModel(Application application, HttpRepository model) {
        super(application, model);

    }


}
