/*
 * Runs a full-screen camera scan for login codes and returns the first readable one to the caller
 * as an activity result. The preview surface is resized to cover the whole display, and a
 * ScanResultHandler feeds HmsScan results back through onResult. The camera can only start once
 * the surface exists, so isShow records whether the SurfaceHolder callback has fired. onResume
 * either opens the camera directly or waits for surfaceCreated, and onPause quits the handler
 * before closing the camera. Insets from the system bars and display cutout push the back button,
 * torch control and scan line clear of those areas.
 */
package com.ixvodor.wewinprinterprofessional.activities.hwscan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.base.model.binding.activity.BaseBindingActivity;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.dialog.DialogHelper;
import com.base.model.utils.DensityUtils;
import com.huawei.hms.ml.scan.HmsScan;
import com.ixvodor.wewinprinterprofessional.R;

import java.io.IOException;

import timber.log.Timber;

/**
 * Scan Login Page
 */
public class ScanLoginActivity extends BaseBindingActivity implements IScanResultInterface, ScanResultHandler.OnScanResultCallback {
    private static final String TAG = "ScanLoginActivity";
    /**
     * Extra key under which the decoded login code is placed in the result Intent.
     */
    public static final String SCAN_RESULT = "scanResult";
    public static final int REQUEST_CODE_PHOTO = 0x1113;

    /**
     * Torch state flipped by the light control; it flips even when the camera returns no
     * parameters.
     */
    private boolean isLightMode = false;
    public ScanResultView scanResultView;
    /**
     * Created in initCamera and set to null in onPause, so each resume after a pause builds a new
     * handler.
     */
    private ScanResultHandler handler;
    private CameraOperation cameraOperation;
    private SurfaceCallBack surfaceCallBack;
    private SurfaceHolder surfaceHolder;
    /**
     * True between surfaceCreated and surfaceDestroyed; tells onResume whether it can open the
     * camera now or must register the surface callback and wait.
     */
    private boolean isShow;

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_scan_login;
    }

    @Override
    public BaseViewModel initViewModel() {
        return new BaseViewModel(getApplication());
    }

    @Override
    public void initParam() {
        super.initParam();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
    }

    @Override
    public void initData() {
        cameraOperation = new CameraOperation();
        surfaceCallBack = new SurfaceCallBack();
        SurfaceView surfaceView = findViewById(R.id.surfaceView);
        // The surface is sized before its holder is taken, since the camera preview draws onto
        // this surface.
        adjustSurface(surfaceView);

        surfaceHolder = surfaceView.getHolder();
        // Starts false so the first onResume registers the callback instead of opening the camera
        // on a surface that may not exist yet.
        isShow = false;
        backOnClick();
        lightOnClick();

        scanResultView = findViewById(R.id.scan_result_view);
        scanResultView.setShowScanLine(true);
        scanResultView.setIScanResultInterface(this);
        // The inset listener calls setScanLineBottom on scanResultView, so it is installed only
        // after that field is assigned.
        resetEtoE();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the surface survived the pause, surfaceCreated will not fire again, so the camera
        // is opened here; otherwise the callback opens it once the surface appears.
        if (isShow) {
            initCamera();
        } else {
            surfaceHolder.addCallback(surfaceCallBack);
        }
    }

    @Override
    protected void onPause() {
        // The handler is quit and cleared before the camera closes, so the next initCamera builds
        // a new one against the reopened camera.
        if (handler != null) {
            handler.quit();
            handler = null;
        }
        cameraOperation.close();
        // The callback is removed only when the surface is gone; if the surface survived, the next
        // onResume takes the direct path.
        if (!isShow) {
            surfaceHolder.removeCallback(surfaceCallBack);
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public void clickPosition(int position) {

    }

    @Override
    public void clear() {
        scanResultView.clear();
    }

    @Override
    public void onResult(HmsScan[] hmsScans) {
        // A null or empty array is ignored and scanning keeps running.
        if (hmsScans != null && hmsScans.length != 0) {
            // 扫码成功
            cameraOperation.stopPreview();
            scanResultView.stopScan();
            // Returns the first scan that decrypts to non-empty text, or an empty string when none
            // does.
            String result = ScanLoginDataFactory.get().checkScanCode(hmsScans);
            if (TextUtils.isEmpty(result)) {
                // For an unreadable code the preview and scan line stay stopped until the dialog's
                // callback restarts both the view and the handler.
                DialogHelper.showScanErrorDialog(this, () -> {
                    scanResultView.clearAndReStart();
                    handler.clearAndReStart();
                });
                return;
            }
            handleScanResult(result);
        }
    }

    /**
     * 扫码结果处理
     */
    private void handleScanResult(String result) {
        // The caller receives RESULT_OK with only the decoded code, stored under SCAN_RESULT.
        Intent intent = new Intent();
        intent.putExtra(SCAN_RESULT, result);
        setResult(RESULT_OK, intent);
        finish();
    }



    /**
     * Edge-to-Edge handling
     */
    private void resetEtoE() {
        // Dark-content flags are turned off so the status and navigation bar icons draw light over
        // the camera preview.
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        controller.setAppearanceLightStatusBars(false);
        controller.setAppearanceLightNavigationBars(false);

        FrameLayout root = findViewById(R.id.scanLoginContent);
        View lightIcon = findViewById(R.id.scanLoginLightText);
        View back = findViewById(R.id.scanLoginBackIcon);

        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            Insets system = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets cutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout());

            // Each side takes the larger of the bar inset and the cutout inset; for example, a
            // 24px status bar with an 80px notch gives top = 80.
            int left = Math.max(system.left, cutout.left);
            int top = Math.max(system.top, cutout.top);
            int right = Math.max(system.right, cutout.right);
            int bottom = Math.max(system.bottom, cutout.bottom);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) back.getLayoutParams();
            layoutParams.setMargins(left, top, right, bottom);
            back.setLayoutParams(layoutParams);

            ViewGroup.MarginLayoutParams lightParams = (ViewGroup.MarginLayoutParams) lightIcon.getLayoutParams();
            // The light label sits 20dp above the bottom inset, and its top margin is left at 0.
            int lightBottomMargin = bottom + DensityUtils.dip2px(this, 20);
            lightParams.setMargins(left, 0, right, lightBottomMargin);
            lightIcon.setLayoutParams(lightParams);

            // The scan line limit is 214dp plus both vertical insets; for example, at density 3.0
            // with top 80 and bottom 48 it is 642 + 128 = 770px.
            scanResultView.setScanLineBottom(DensityUtils.dip2px(this, 214) + bottom + top);

            // Returning CONSUMED stops these insets from being passed on to the children.
            return WindowInsetsCompat.CONSUMED;
        });
    }

    /**
     * Flashlight on/off
     */
    private void lightOnClick() {
        ImageView lightIcon = findViewById(R.id.scanLoginLightIcon);
        TextView lightText = findViewById(R.id.scanLoginLightText);
        View lightCtl = findViewById(R.id.scanLoginLightLayout);
        lightCtl.setOnClickListener(view -> {
            // The state flips first, so the icon, label and flash mode all follow the new value;
            // while the torch is on, the off icon and label are shown.
            isLightMode = !isLightMode;
            lightIcon.setImageResource(isLightMode ? R.drawable.scan_login_light_off : R.drawable.scan_login_light_on);
            lightText.setText(isLightMode ? R.string.scan_login_light_off : R.string.scan_login_light_on);
            Camera.Parameters parameters = cameraOperation.getParameters();
            // With no parameters, only the icon and label change and the flash mode stays as it
            // was.
            if (null != parameters) {
                if (isLightMode) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                } else {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                }
                cameraOperation.setParameters(parameters);
            }
        });
    }

    /**
     * SurfaceView dynamically change to full screen
     */
    private void adjustSurface(SurfaceView surfaceView) {
        // The surface is scaled from a 1080x1920 reference so it covers the real screen at a 9:16
        // ratio, with the overflow centred by a negative margin.
        FrameLayout.LayoutParams para = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        if (getSystemService(Context.WINDOW_SERVICE) != null) {
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point outPoint = new Point();
            display.getRealSize(outPoint);
            float realWidth = outPoint.x;
            float realHeight = outPoint.y;
            float widthFactor = realWidth / 1080;
            float heightFactor = realHeight / 1920;
            int ori = 0;
            // The larger factor wins so the surface covers the screen. For example, a 1080x2400
            // screen gives factors 1.0 and 1.25, so the else branch sets width 1350 and leftMargin
            // -(1350-1080)/2 = -135.
            if (widthFactor > heightFactor) {
                // For example, a 1440x2400 screen gives factor 1.333, so height =
                // (int)(1.333*1920) = 2560 and topMargin = -(2560-2400)/2 = -80.
                ori = (int) (widthFactor * 1920);
                para.width = FrameLayout.LayoutParams.MATCH_PARENT;
                para.height = ori;
                int topMargin = (int) (-(ori - realHeight) / 2);
                // A margin is set only when it is negative, that is, when the surface is larger
                // than the screen.
                if (topMargin < 0) {
                    para.topMargin = topMargin;
                }
            } else {
                ori = (int) (heightFactor * 1080);
                para.height = FrameLayout.LayoutParams.MATCH_PARENT;
                para.width = ori;
                int leftMargin = (int) (-(ori - realWidth) / 2);
                if (leftMargin < 0) {
                    para.leftMargin = leftMargin;
                }
            }
        }
    }

    /**
     * Back Button
     */
    private void backOnClick() {
        // Finishes without setResult, so the caller receives RESULT_CANCELED.
        findViewById(R.id.scanLoginBackIcon).setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * Initialize camera
     */
    private void initCamera() {
        try {
            // Binds the preview to the holder. An IOException is logged and leaves the handler
            // null, so no results arrive.
            cameraOperation.open(surfaceHolder);

            // The guard keeps a single handler if initCamera runs twice before a pause.
            if (handler == null) {
                handler = new ScanResultHandler(this, cameraOperation, 444, this);
                handler.setIsPause(false);
            }
        } catch (IOException ioe) {
            Timber.tag(TAG).w(ioe);
        }
    }

    /**
     * Ties the camera start to surface creation and clears isShow when the surface is destroyed.
     */
    class SurfaceCallBack implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Opens the camera only on the first creation after isShow was cleared, so it is not
            // opened twice.
            if (!isShow) {
                isShow = true;
                initCamera();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Cleared so the next onResume waits for a new surface before opening the camera.
            isShow = false;
        }
    }
}
