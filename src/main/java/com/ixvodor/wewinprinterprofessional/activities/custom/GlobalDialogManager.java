/*
 * Holds one app-wide loading dialog and one reusable toast. show and dismiss are synchronized and
 * guarded by a shown flag, so repeated show calls add no second dialog and dismiss only acts while
 * the dialog is showing. Toasts are built in two steps: a make overload stores a custom centered
 * toast in a shared field, then showMessage or showShortMessage displays whatever that field
 * holds. The make overload without a context depends on initToast having been called first.
 */
package com.ixvodor.wewinprinterprofessional.activities.custom;

import android.app.FragmentManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.ixvodor.wewinprinterprofessional.R;

public class GlobalDialogManager {

    /**
     * The holder class gives a lazily created singleton: the instance is built on the first
     * getInstance call, and class loading makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static GlobalDialogManager INSTANCE = new GlobalDialogManager();
    }

    private CustomLoadingDialog mLoadingDialog = null;

    private boolean mIsShow = false;

    public boolean ismIsShow() {
        return mIsShow;
    }

    public static GlobalDialogManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private GlobalDialogManager() {
        init();
    }

    public void init() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new CustomLoadingDialog();
        }
    }

    public synchronized void show(FragmentManager fragmentManager, String message) {
        if (fragmentManager == null) {
            return;
        }
        // While the dialog is already showing, a new call is ignored and its message is dropped,
        // not applied to the open dialog.
        if (mLoadingDialog != null && !mIsShow) {
            mLoadingDialog.setHintMsg(message);
            mLoadingDialog.showAllowingStateLoss(fragmentManager, "loadingDialog");
            mIsShow = true;
        }
    }

    public synchronized void dismiss() {
        if (mLoadingDialog != null && mIsShow) {
            mLoadingDialog.dismissAllowingStateLoss();
            mIsShow = false;
        }
    }

    private Toast toast;

    /**
     * An empty or null message clears the stored toast, so a following show call displays nothing
     * rather than an older toast.
     */
    public GlobalDialogManager make(Context context, String message) {
        if (TextUtils.isEmpty(message)) {
            toast = null;
            return this;
        }
        toast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.toast_custom_layout, null);
        TextView tv = (TextView)view.findViewById(R.id.toastMessage);
        tv.setText(message);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        return this;
    }

    private Context context;
    public void initToast(Context context) {
        this.context = context;
    }

    /**
     * Same as the context overload but short, and it uses the context from initToast. Without that
     * context or a message, the stored toast is cleared.
     */
    public GlobalDialogManager make(String message) {
        if (!TextUtils.isEmpty(message) && context != null) {
            toast = new Toast(context);
            View view = LayoutInflater.from(context).inflate(R.layout.toast_custom_layout, null);
            TextView tv = (TextView)view.findViewById(R.id.toastMessage);
            tv.setText(message);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            return this;
        }
        toast = null;
        return this;
    }

    public void showMessage() {
        try {
            if (toast != null ) {
                toast.show();
            }
        }catch (Exception e){
            LogUtils.i("toast 启动失败");
        }
    }

    /**
     * Builds and shows a short toast with the given text resource.
     */
    public void showShortMessage(Context context, int messageResId) {
        if (context == null) {
            return;
        }
        // make builds a long toast; showShortMessage then resets it to short before showing it.
        make(context, context.getString(messageResId)).showShortMessage();
    }

    public void showShortMessage() {
        try {
            if (toast != null ) {
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        }catch (Exception e){
            LogUtils.i("toast 启动失败");
        }
    }

}
