/*
 * Shows a full-screen, transparent prompt asking whether to save a template, and passes the user's
 * choice to an optional callback. The static show method is the entry point: it builds the
 * fragment, stores the callback and shows it under TAG. The layout's buttons reach the fragment as
 * view-model events. Save and cancel call the matching callback method before closing, while close
 * only removes the dialog. Before the dialog appears, onStart stretches its window edge to edge
 * and hands the content view to DialogWindowInsetHelper.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.fragment.BaseBindingDialogFragment;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.databinding.DialogTipsSaveTemplateBinding;
import com.ixvodor.wewinprinterprofessional.utils.DialogWindowInsetHelper;

import timber.log.Timber;

/**
 * 新增模板提示弹窗
 */
public class DialogTipsSaveTemplateDialogFragment extends BaseBindingDialogFragment<DialogTipsSaveTemplateBinding, DialogTipsSaveTemplateViewModel> {

    /**
     * Tag that show uses when adding the fragment, so the fragment manager can find this dialog by
     * tag.
     */
    public static final String TAG = "DialogTipsSaveTemplateDialogFragment";
    /**
     * Set only through show and may be null, so every use checks for null first.
     */
    private OnSaveTemplateCallback callback;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.dialog_tips_save_template;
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
    public void initParam() {

    }

    @Override
    public DialogTipsSaveTemplateViewModel initViewModel() {
        // The view model comes from AppUIFactory and is scoped to this fragment, so it lives as
        // long as this dialog instance.
        return new ViewModelProvider(this, AppUIFactory.get()).get(DialogTipsSaveTemplateViewModel.class);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViewObservable() {
        // 取消则调用取消方法，并关闭弹窗
        viewModel.cancelEvent.observe(this, v->{
            if (callback != null) {
                callback.onCancel();
            }
            closeDialog();
        });
        // Closing skips the callback entirely, so neither onSave nor onCancel runs on this path.
        viewModel.closeEvent.observe(this, v->closeDialog());
        // The callback runs before the fragment is removed, so onSave still sees the dialog
        // attached.
        viewModel.confirmEvent.observe(this, v->{
            if (callback != null) {
                callback.onSave();
            }
            closeDialog();
        });
    }

    public interface OnSaveTemplateCallback {

        /**
         * 存储
         */
        void onSave();

        /**
         * 取消
         */
        void onCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is created, because setStyle only affects dialogs made after
        // it is called.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        // Both checks return early when no dialog or window exists yet, so none of the window
        // setup below runs in that case.
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;

        // 关键：让 Dialog 窗口能铺满全屏（覆盖状态栏/导航栏区域）
        WindowCompat.setDecorFitsSystemWindows(window, false);

        // 兼容部分机型：强制宽高为 MATCH_PARENT，避免被默认规则缩小
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // 让窗口背景完全透明（仅让内容区域绘制背景）
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 状态栏/导航栏要透明，否则可能显示为黑色条
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        // 允许向刘海屏延伸
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // Changes to the LayoutParams copy only take effect once they are written back with
        // setAttributes.
        window.setAttributes(lp);
        DialogWindowInsetHelper.applyEdgeToEdgeMargins(binding.dialogTipsSaveTemplateContent);
    }


    /**
     * Private, so show is the only way a callback gets attached.
     */
    private void setOnSaveTemplateCallback(OnSaveTemplateCallback callback){
        this.callback = callback;
    }

    /**
     * 关闭弹窗
     */
    private void closeDialog() {
        // Stops getParentFragmentManager() from throwing once the fragment is gone, and makes repeated
        // close events harmless.
        if (!isAdded() || isDetached()) {
            return;
        }
        FragmentManager fm;
        try {
            fm = getParentFragmentManager();
            // After the state is saved, a plain commit throws IllegalStateException, so the
            // removal falls back to commitAllowingStateLoss.
            if (isStateSaved()) {
                fm.beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                fm.beginTransaction().remove(this).commit();
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, which leaves the dialog on screen instead of
            // crashing.
            Timber.e(e);
        }
    }

    /**
     * 弹出弹窗
     * @param fragmentManager FragmentManager
     * @param callback 回调
     */
    public static void show(FragmentManager fragmentManager, OnSaveTemplateCallback callback) {
        // A new instance is created on each call, so callers never share a dialog or its callback.
        DialogTipsSaveTemplateDialogFragment dialog = new DialogTipsSaveTemplateDialogFragment();
        dialog.setOnSaveTemplateCallback(callback);
        dialog.show(fragmentManager, TAG);
    }




}
