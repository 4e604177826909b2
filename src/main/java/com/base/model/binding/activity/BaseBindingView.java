/*
 * A LinearLayout base that inflates a data-bound layout into itself and gives it a ViewModel, so a
 * custom view can be built the same way as a binding activity. If initContentView returns a
 * nonzero layout id, the constructor inflates the layout, sets up the ViewModel and lifecycle,
 * then calls initData and initViewObservable and registers the RxBus. Detaching from the window
 * removes the RxBus and unbinds. Attaching again re-registers the bus and invalidates the
 * bindings, and initParam runs on every attach. The ViewModel is taken from the hosting activity's
 * ViewModelProvider, so this view shares one instance per ViewModel class with that activity and
 * the other views in it.
 */
package com.base.model.binding.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.application.BaseModelApplication;
import com.base.model.binding.IBaseView;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseBindingView<V extends ViewDataBinding, VM extends BaseViewModel> extends LinearLayout implements IBaseView {


    protected V binding;
    protected VM viewModel;
    private int viewModelId;
    /**
     * Set to true after a detach, so that the next attach knows it must restore the bus and the
     * bindings.
     */
    private boolean detached;

    public BaseBindingView(Context context) {
        this(context, null);
    }

    public BaseBindingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBindingView(Context context,
                           AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //页面数据初始化方法
        if(initContentView() != 0){
            initViewDataBinding();
            initData();
            initViewObservable();
            viewModel.registerRxBus();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On the first attach this is false, because the constructor has already registered the
        // bus, so it is not registered twice.
        if (detached) {
            if (viewModel != null) {
                viewModel.registerRxBus();
            }
            if (binding != null) {
                binding.invalidateAll();
            }
            detached = false;
        }
        // Runs on every attach, including each attach after a detach, not just once.
        initParam();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (viewModel != null) {
            viewModel.removeRxBus();
        }
        if (binding != null) {
            // The binding field keeps its object after unbind. That is what lets
            // onAttachedToWindow call invalidateAll on it later.
            binding.unbind();
        }
        detached = true;
    }

    /**
     * 初始化根布局
     *
     * @return 布局layout的id
     */
    public abstract int initContentView();

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    public abstract int initVariableId();

    /**
     * 初始化ViewModel
     *
     * @return 继承BaseViewModel的ViewModel
     */
    public abstract VM initViewModel();


    /**
     * 初始化ViewDataBinding
     */
    public void initViewDataBinding() {
        //DataBindingUtil类需要在project的build中配置 dataBinding {enabled true }
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),initContentView(),this,true);
        //关联ViewModel
        viewModelId = initVariableId();
        viewModel = initViewModel();
        if (viewModel == null) {
            //如果没有指定则自动获取ViewModel的泛型
            Type type = getClass().getGenericSuperclass();
            Class<VM> modelClass;
            if (type instanceof ParameterizedType) {
                // Index 1 is the VM type argument. For example, class MyView extends
                // BaseBindingView<MyBinding, MyVM> gives MyVM.class. A subclass of MyView has a
                // plain superclass instead, so it falls back to BaseViewModel.
                modelClass = (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                //如果没有指定泛型参数，则默认使用BaseViewModel
                modelClass = (Class<VM>) BaseViewModel.class;
            }
            // The context must be an RxAppCompatActivity. Any other context makes this cast, and
            // the later ones, throw ClassCastException.
            viewModel = createViewModel((RxAppCompatActivity) getContext(), modelClass);
        }
        //关联ViewModel
        binding.setVariable(viewModelId, viewModel);
        //支持LiveData绑定xml，数据改变，UI自动会更新
        binding.setLifecycleOwner( (RxAppCompatActivity) getContext());
        //让ViewModel拥有View的生命周期感应
        ((RxAppCompatActivity) getContext()).getLifecycle().addObserver(viewModel);
        //注入RxLifecycle生命周期
        viewModel.injectLifecycleProvider((RxAppCompatActivity) getContext());
    }


    /**
     * 创建viewModel
     */
    public <T extends ViewModel> T createViewModel(FragmentActivity activity, Class<T> cls) {
        // The factory is built on the application instance, so ViewModels that take an Application
        // in their constructor can be created too.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(BaseModelApplication.getInstance());
        return new ViewModelProvider(activity, factory).get(cls);
    }
}
