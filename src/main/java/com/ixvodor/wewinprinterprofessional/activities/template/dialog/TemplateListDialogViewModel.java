/*
 * Holds the state and commands for the template list dialog's title area: the title text, a
 * cancel-button flag, and close and cancel commands that each fire a single-shot event. The dialog
 * fragment observes closeEvent to dismiss and cancelEvent to leave search mode, and sets
 * showCancel itself when it switches modes.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.dialog;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

/**
 * 模板列表页弹窗 ViewModel。
 * 维护标题区文案、关闭/取消命令与取消模式按钮状态。
 */
public class TemplateListDialogViewModel extends BaseViewModel<HttpRepository> {

    /**
     * 当前标题栏文案。
     */
    public final ObservableField<String> title = new ObservableField<>("");

    /**
     * 是否处于“取消”模式，搜索态时显示取消按钮。
     */
    public final ObservableField<Boolean> showCancel = new ObservableField<>(false);

    /**
     * 壳层关闭事件。
     */
    public final SingleLiveEvent<Object> closeEvent = new SingleLiveEvent<>();

    /**
     * 壳层取消事件。
     */
    public final SingleLiveEvent<Object> cancelEvent = new SingleLiveEvent<>();

    /**
     * 关闭按钮点击命令。
     */
    public final BindingCommand<Object> closeCommand = new BindingCommand<>(closeEvent::call);

    /**
     * 取消模式按钮点击命令。
     */
    public final BindingCommand<Object> cancelCommand = new BindingCommand<>(cancelEvent::call);

    /**
     * 构造模板列表页弹窗 ViewModel。
     */
    public TemplateListDialogViewModel(Application application, HttpRepository model) {
        super(application, model);
        // Replaces the empty initial title with the function_key_model string resource.
        title.set(getString(R.string.function_key_model));
    }
}
