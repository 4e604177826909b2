/*
 * An activity base that sets its content view through data binding, attaches a ViewModel, and
 * turns the ViewModel's UI events into loading dialogs, toasts, navigation and finishing. onCreate
 * runs a fixed order: initParam, then binding and ViewModel setup, then the UI event observers,
 * initData, initViewObservable and RxBus registration. The observers need viewModel to be set
 * first. Two PopupDialogs are created when first needed and reused after that; onDestroy dismisses
 * them and releases the bus and the binding. Navigating to ContainerActivity passes a fragment's
 * canonical name and an optional bundle.
 */
package com.base.model.binding.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.R;
import com.base.model.application.BaseModelApplication;
import com.base.model.binding.AppManager;
import com.base.model.binding.IBaseView;
import com.base.model.binding.bus.Messenger;
import com.base.model.binding.dialog.PopupDialog;
import com.base.model.binding.viewmodel.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseNoTitleBindingActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity implements IBaseView {


    /**
     * The loading dialog that can show an optional title. It is created on the first showDialog
     * call and reused afterwards.
     */
    private PopupDialog dialog;
    /**
     * A second loading dialog with no text, shown and hidden separately from the first.
     */
    private PopupDialog materialLoadDialog;
    private FrameLayout mContainer;
    public BaseModelApplication baseModelApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //dataBinding支持

                        baseModelApplication= (BaseModelApplication) BaseModelApplication.getInstance();
                        // Runs before the content view is set, so binding and viewModel are still
                        // null at this point.
                        initParam();
                        // Sets both binding and viewModel. The observer registration and RxBus
                        // call after it would fail with a null viewModel if they ran first.
                        initViewDataBinding(savedInstanceState);
                        //注册监听通用事件
                        registorUIChangeLiveDataCallBack();
                        //页面数据初始化方法
                        initData();
                        //页面事件监听的方法，一般用于ViewModel层转到View层的事件注册
                        initViewObservable();
                        //注册RxBus
                        viewModel.registerRxBus();



    }




    protected V binding;
    protected VM viewModel;
    private int viewModelId;

    /**
     * Gets the same savedInstanceState that onCreate received, so the layout can depend on
     * restored state.
     */
    public abstract int initContentView(Bundle savedInstanceState);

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
    public void initViewDataBinding(Bundle savedInstanceState) {
        //DataBindingUtil类需要在project的build中配置 dataBinding {enabled true }
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        //关联ViewModel
        viewModelId = initVariableId();
        viewModel = initViewModel();
        if (viewModel == null) {
            //如果没有指定则自动获取ViewModel的泛型
            Type type = getClass().getGenericSuperclass();
            Class<VM> modelClass;
            if (type instanceof ParameterizedType) {
                // Index 1 is VM. For example, extends BaseNoTitleBindingActivity<MyBinding, MyVM>
                // gives MyVM.class. A subclass one level further down has a plain superclass and
                // falls back to BaseViewModel.
                modelClass = (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                //如果没有指定泛型参数，则默认使用BaseViewModel
                modelClass = (Class<VM>) BaseViewModel.class;
            }
            // The ViewModel is scoped to this activity, so ViewModelProvider keeps the same
            // instance when the activity is recreated after a configuration change.
            viewModel = createViewModel(this, modelClass);
        }
        //关联ViewModel
        binding.setVariable(viewModelId, viewModel);
        //支持LiveData绑定xml，数据改变，UI自动会更新
        binding.setLifecycleOwner(this);
        //让ViewModel拥有View的生命周期感应
        getLifecycle().addObserver(viewModel);
        //注入RxLifecycle生命周期
        viewModel.injectLifecycleProvider(this);
    }


    @Override
    public void initParam() {

    }

    @Override
    public void initViewObservable() {

    }

    /**
     * 刷新布局
     */
    public void refreshLayout() {
        // Gives the ViewModel to the binding again under the same variable id. Before
        // initViewDataBinding has run, viewModel is null and nothing happens.
        if (viewModel != null) {
            binding.setVariable(viewModelId, viewModel);
        }
    }

    /**
     * 注册ViewModel与View的契约UI回调事件
     */
    protected void registorUIChangeLiveDataCallBack() {
//加载对话框显示
        viewModel.getUC().getShowDialogEvent().observe(this, title -> showDialog(title));

//加载对话框消失
        viewModel.getUC().getDismissDialogEvent().observe(this, v -> dismissDialog());
//加载本地图片对话框
        viewModel.getUC().getShowLoadingDialogEvent().observe(this, v -> showMaterialLoadDialog());
//本地图片消失
        viewModel.getUC().getDismissLoadingDialogEvent().observe(this, v -> dismissMaterialLoadDialog());
//跳入新页面
        viewModel.getUC().getStartActivityEvent().observe(this, params ->
                startActivity((Class<?>) params.get(BaseViewModel.ParameterField.CLASS),
                        (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE)));
        //跳入新页面并等待返回结果
        viewModel.getUC().getStartActivityForResultEvent().observe(this, params ->
                startActivityResult((Class<?>) params.get(BaseViewModel.ParameterField.CLASS),
                        (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE),
                        (int) params.get(BaseViewModel.ParameterField.REQUEST_CODE)));
//跳入ContainerActivity
        viewModel.getUC().getStartContainerActivityEvent().observe(this, params ->
                startContainerActivity((String) params.get(BaseViewModel.ParameterField.CANONICAL_NAME),
                        (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE)));
//关闭界面
        viewModel.getUC().getFinishEvent().observe(this, v -> finish());
//关闭上一层
        viewModel.getUC().getOnBackPressedEvent().observe(this, v -> onBackPressed());

        // The toast event carries a string resource id, not text.
        viewModel.getUC().getToastEvent().observe(this,i ->showToast(i));
    }



    /**
     * 跳转页面
     *
     * @param clz 所跳转的目的Activity类
     */
    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    /**
     * 跳转页面
     *
     * @param clz    所跳转的目的Activity类
     * @param bundle 跳转所携带的信息
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        // A null bundle simply starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 跳转页面
     *
     * @param clz 所跳转的目的Activity类
     */
    public void startActivityResult(Class<?> clz, int code) {
        startActivityResult(clz, null, code);
    }

    /**
     * 跳转页面
     *
     * @param clz    所跳转的目的Activity类
     * @param bundle 跳转所携带的信息
     */
    public void startActivityResult(Class<?> clz, Bundle bundle, int code) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back to this activity's onActivityResult with the same code.
        startActivityForResult(intent, code);
    }

    /**
     * 跳转容器页面
     *
     * @param canonicalName 规范名 : Fragment.class.getCanonicalName()
     */
    public void startContainerActivity(String canonicalName) {
        startContainerActivity(canonicalName, null);
    }



    /**
     * 跳转容器页面
     *
     * @param canonicalName 规范名 : Fragment.class.getCanonicalName()
     * @param bundle        跳转所携带的信息
     */
    public void startContainerActivity(String canonicalName, Bundle bundle) {
        Intent intent = new Intent(this, ContainerActivity.class);
        // The canonical name goes under the "fragment" key. The bundle is stored whole under
        // "bundle" as one extra, not merged in as separate extras.
        intent.putExtra("fragment", canonicalName);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }

    /**
     * 创建viewModel
     */
    public <T extends ViewModel> T createViewModel(FragmentActivity activity, Class<T> cls) {
        // Built on the application instance, so ViewModels that take an Application in their
        // constructor can be created.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(BaseModelApplication.getInstance());
        return new ViewModelProvider(activity, factory).get(cls);
    }

    @Override
    protected void onDestroy() {
        // The dialogs are dismissed before super.onDestroy so they are not left attached to a
        // window that is going away.
        dismissDialog();
        dismissMaterialLoadDialog();
        super.onDestroy();
        Messenger.getDefault().unregister(viewModel);
        if (viewModel != null) {
            viewModel.removeRxBus();
        }
        if (binding != null) {
            binding.unbind();
        }

    }




    /*************显示隐藏加载对话框***/
    /**
     * 显示加载圈
     */
    public void showDialog(final String title) {
        // When the app manager has no current activity, the request is dropped.
        if (AppManager.getAppManager().currentActivity()==null){
            return;
        }
        // The dialog is shown only if this activity is not finishing and its class matches the
        // class of the current activity. Classes are compared, not instances, so an event from a
        // background activity of a different class is ignored.
        if (isFinishing()||!this.getClass().equals(AppManager.getAppManager().currentActivity().getClass())) {
            return;
        }
        // The lambda runs on the UI thread, so showDialog can be called from any thread.
        runOnUiThread(() -> {
            if (dialog == null) {
                dialog = new PopupDialog(BaseNoTitleBindingActivity.this, R.layout.dialog_loading_layout, true);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
            // If the dialog is already showing, a new title is not applied.
            if (!dialog.isShowing()) {
                // A null or empty title hides the text view, so only the spinner layout shows.
                if (TextUtils.isEmpty(title)) {
                    dialog.setVisibility(R.id.text_load, View.GONE);
                } else {
                    dialog.setVisibility(R.id.text_load, View.VISIBLE);
                    dialog.setText(R.id.text_load, title);
                }

                dialog.show();
            }

        });
    }

    /**
     * 隐藏加载圈
     */
    public void dismissDialog() {
        // Safe to call when the dialog was never created, since a null dialog is skipped.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    /*************显示隐藏加载对话框***/


    /*************显示隐藏本地图片加载对话框***/

    /**
     * 显示本地加载圈
     */
    public void showMaterialLoadDialog() {
        // The same current-activity and class checks as in showDialog decide whether this dialog
        // may appear.
        if (AppManager.getAppManager().currentActivity()==null){
            return;
        }
        if (isFinishing()||!this.getClass().equals(AppManager.getAppManager().currentActivity().getClass())) {
            return;
        }
        runOnUiThread(() -> {
            if (materialLoadDialog == null) {
                materialLoadDialog = new PopupDialog(BaseNoTitleBindingActivity.this, R.layout.dialog_material_loading_layout, false);
                materialLoadDialog.setCancelable(false);
                materialLoadDialog.setCanceledOnTouchOutside(false);
            }
            // Repeated show requests while the dialog is visible do nothing.
            if (!materialLoadDialog.isShowing()) {
                materialLoadDialog.show();
            }

        });
    }

    /**
     * 隐藏加载圈
     */
    public void dismissMaterialLoadDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (materialLoadDialog != null && materialLoadDialog.isShowing()) {
            materialLoadDialog.dismiss();
        }
    }

    /*************显示隐藏本地图片加载对话框***/

    /**
     * @param resourceID 吐丝
     */
    public void showToast(int resourceID) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any exception from building or showing the toast, such as a bad resource id, is
                // caught and printed here instead of crashing the activity.
                try {
                    Toast.makeText(BaseNoTitleBindingActivity.this, resourceID, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
