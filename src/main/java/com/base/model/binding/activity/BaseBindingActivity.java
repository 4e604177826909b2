/*
 * Wraps a subclass layout inside a shared title layout and attaches a view model to the binding
 * and the lifecycle. It also offers helpers for preferences, SSL prompts, turning a uri into a
 * path, and permission requests. initViewDataBinding runs in a fixed order: the base layout
 * becomes the content view, the page layout is inflated into its container, then the view model is
 * resolved and attached. Each permission request stores a single callback and hands off to the
 * dispatcher. The protected hooks then forward the outcome to whichever callback is stored at that
 * moment, so a newer request replaces the listener of an earlier one.
 */
package com.base.model.binding.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.model.R;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.databinding.ActivityBaseTitleBinding;
import com.base.model.view.SimpleTitleBarBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Binding activity with the app's title bar: the page layout goes below a SimpleTitleBarBuilder
 * bar titled getTitleRes() (no bar when it is 0). It also runs the runtime-permission requests
 * through BaseBindingActivityPermissionsDispatcher and reports their outcome to a PermissionCallBack.
 */
public abstract class BaseBindingActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseNoTitleBindingActivity<V, VM> {
    /**
     * The app's preferences file, shared with the app's own BaseActivity.
     */
    private static final String SHARE_NAME = "wewinprinterParam";

    /**
     * Stays null when getTitleRes() returns 0, so callers of getSimpleTitleBarBuilder must check
     * for null.
     */
    private SimpleTitleBarBuilder simpleTitleBarBuilder;
    /**
     * Kept from initViewDataBinding so that refreshLayout binds the same variable again.
     */
    private int variableId;
    /**
     * Written by each request method and read by agree, shouldShow and refuse. It is not cleared
     * once an outcome has been delivered.
     */
    private PermissionCallBack permissionCallBack;

    /**
     * String resource of the title; 0 shows the page without a title bar.
     */
    public int getTitleRes() {
        return 0;
    }

    /**
     * Background colour for the title bar; 0 keeps the default.
     */
    public int resetBackgroundColor() {
        return 0;
    }

    public SimpleTitleBarBuilder getSimpleTitleBarBuilder() {
        return simpleTitleBarBuilder;
    }

    @Override
    public void initViewDataBinding(Bundle savedInstanceState) {
        // The page layout is attached to this layout's baseContainer further down, so this inflate
        // and setContentView must come first.
        ActivityBaseTitleBinding baseBinding = ActivityBaseTitleBinding.inflate(getLayoutInflater());
        setContentView(baseBinding.getRoot());
        baseBinding.layoutEmpty.setVisibility(View.GONE);
        if (getTitleRes() != 0) {
            simpleTitleBarBuilder = new SimpleTitleBarBuilder(this);
            simpleTitleBarBuilder.setTitleText(getTitleRes());
            // 0 is the marker for keeping the default, and the method is called a second time for
            // the value, so it must return the same colour both times.
            if (resetBackgroundColor() != 0) {
                simpleTitleBarBuilder.getTitleBar().setBackgroundColor(resetBackgroundColor());
            }
        }
        // attachToRoot is true, so the page view is added to baseContainer here and the returned
        // binding holds the page layout, not the base one.
        binding = DataBindingUtil.inflate(getLayoutInflater(), initContentView(savedInstanceState), baseBinding.baseContainer, true);
        variableId = initVariableId();
        viewModel = initViewModel();
        // This fallback reads the second type argument of the direct superclass. For SettingsPage
        // extends BaseBindingActivity<SettingsBinding, SettingsViewModel>, index 1 gives
        // SettingsViewModel.
        if (viewModel == null) {
            Type type = getClass().getGenericSuperclass();
            Class<VM> modelClass;
            // A class that extends a non-generic subclass of this one gets a plain Class here
            // instead of a ParameterizedType, so it falls back to BaseViewModel.
            if (type instanceof ParameterizedType) {
                modelClass = (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                modelClass = (Class<VM>) BaseViewModel.class;
            }
            viewModel = createViewModel(this, modelClass);
        }
        // The layout variable is set before the lifecycle owner so that LiveData in the layout
        // updates. The view model is registered as an observer so that it receives this activity's
        // lifecycle events.
        binding.setVariable(variableId, viewModel);
        binding.setLifecycleOwner(this);
        getLifecycle().addObserver(viewModel);
        viewModel.injectLifecycleProvider(this);
    }

    @Override
    public void refreshLayout() {
        // viewModel is still null until initViewDataBinding has run.
        if (viewModel != null) {
            binding.setVariable(variableId, viewModel);
        }
    }

    /**
     * Reads a value saved with setShareData; "" when there is none.
     */
    public String getShareData(String key) {
        String value = getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).getString(key, "");
        // This check keeps the result non-null for callers even if the stored value is null.
        return value == null ? "" : value;
    }

    public void setShareData(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        // apply writes to disk in the background but updates the in-memory map at once, so an
        // immediate getShareData sees the new value.
        editor.putString(key, value).apply();
    }

    /**
     * Asks whether to open a page whose certificate is not trusted: continue proceeds, cancel and
     * back cancel the load.
     */
    public void showSslErrorDialog(android.app.Activity activity, SslErrorHandler handler) {
        dismissDialog();
        // Each way out of the dialog calls exactly one of proceed or cancel. The buttons dismiss
        // without firing the cancel listener, and back or an outside touch fires only that
        // listener, so the page load is never left waiting.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.ssl_error)
                .setPositiveButton(R.string.ssl_continue_use, (dialog, which) -> handler.proceed())
                .setNegativeButton(R.string.cancel, (dialog, which) -> handler.cancel())
                .setOnCancelListener(dialog -> handler.cancel())
                .show();
    }

    /**
     * A file path for a picked or captured uri: the file itself for file uris, the media store
     * path when it is readable, otherwise a copy in the cache directory. Null when it cannot be read.
     */
    public String convertUriToFilePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri's path is returned without checking that the file exists.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Any other scheme, such as http, is not handled and gives null.
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String displayName = null;
        // A null projection asks for all columns. The try-with-resources block closes the cursor
        // on every path, including the early return.
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // The DATA column can be absent, giving -1, or can hold a path this app may not
                // read, so the path is used only when it is readable.
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (dataIndex >= 0) {
                    String path = cursor.getString(dataIndex);
                    if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
                        return path;
                    }
                }
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0) {
                    displayName = cursor.getString(nameIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(displayName)) {
            // A timestamp-based name is used when the provider gives no display name.
            displayName = "uri_" + System.currentTimeMillis();
        }
        // getName keeps only the last path segment, so a display name of "a/../b.pdf" becomes
        // "b.pdf" and the copy stays in the cache directory. An earlier copy with the same name is
        // overwritten.
        File copy = new File(getCacheDir(), new File(displayName).getName());
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * From Android 12 on, the Bluetooth scan and connect permissions that device search needs.
     */
    public void requestLocationPermissionAbove30(PermissionCallBack callBack) {
        permissionCallBack = callBack;
        BaseBindingActivityPermissionsDispatcher.requestBluetoothPermissionRequestWithPermissionCheck(this);
    }

    /**
     * Up to Android 11, the location permissions that device search needs.
     */
    public void requestLocationPermissionBelow30(PermissionCallBack callBack) {
        permissionCallBack = callBack;
        BaseBindingActivityPermissionsDispatcher.requestLocationPermissionBelow30RequestWithPermissionCheck(this);
    }

    public void requestStoragePermission(PermissionCallBack callBack) {
        permissionCallBack = callBack;
        BaseBindingActivityPermissionsDispatcher.requestStoragePermissionRequestWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results to the dispatcher for the request it started.
        BaseBindingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Each hook reports one representative permission name. For example, the Bluetooth request
     * always reports BLUETOOTH_SCAN, even though it covers connect as well.
     */
    protected void requestBluetoothPermissionRequest() {
        agree(Manifest.permission.BLUETOOTH_SCAN);
    }

    protected void multiDeniedBluetooth() {
        shouldShow(Manifest.permission.BLUETOOTH_SCAN);
    }

    protected void multiDeniedAskBluetooth() {
        refuse(Manifest.permission.BLUETOOTH_SCAN);
    }

    protected void requestLocationPermissionBelow30Request() {
        agree(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    protected void deniedLocationBelow30() {
        shouldShow(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    protected void deniedLocationBelow30Ask() {
        refuse(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    protected void requestStoragePermissionRequest() {
        agree(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected void multiDenied() {
        shouldShow(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected void multiDeniedAsk() {
        refuse(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * No request method in this class starts a camera request. These hooks report to whatever
     * callback the latest request stored, or do nothing if none is stored.
     */
    protected void requestStorageCameraPermissionRequest() {
        agree(Manifest.permission.CAMERA);
    }

    protected void multiDeniedCamera() {
        shouldShow(Manifest.permission.CAMERA);
    }

    protected void multiDeniedAskCamera() {
        refuse(Manifest.permission.CAMERA);
    }

    /**
     * The null check covers hooks that run before any request method has stored a callback.
     */
    private void agree(String permission) {
        if (permissionCallBack != null) {
            permissionCallBack.agreePermission(permission);
        }
    }

    private void shouldShow(String permission) {
        if (permissionCallBack != null) {
            permissionCallBack.shouldShowRequestPermission(permission);
        }
    }

    private void refuse(String permission) {
        if (permissionCallBack != null) {
            permissionCallBack.refusePermission(permission);
        }
    }

    /**
     * Outcome of a permission request: granted, denied (may be asked again), or denied for good.
     */
    public interface PermissionCallBack {
        /**
         * Receives the single name chosen by the hook that fired, not every permission that was
         * requested.
         */
        void agreePermission(String permissionName);

        void shouldShowRequestPermission(String permissionName);

        void refusePermission(String permissionName);
    }
}
