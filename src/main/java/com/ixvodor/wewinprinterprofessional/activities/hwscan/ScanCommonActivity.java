/*
 * Runs a live camera preview whose frames are decoded by ScanResultHandler, or decodes one picked
 * gallery image with the scan kit in photo mode. Both paths end in deliver, which sets the result
 * and finishes the page on the first usable value. Opening the camera depends on the
 * SurfaceHolder: onResume opens it at once when the surface already exists, and otherwise
 * registers the callback so surfaceCreated opens it. onPause quits the handler, closes the camera
 * and resets the torch switch. Clicks on back, torch and gallery go through the view model as
 * commands and come back here as observed events.
 */
package com.ixvodor.wewinprinterprofessional.activities.hwscan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.base.model.binding.activity.BaseBindingActivity;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityCommonBinding;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

/**
 * The scanner every page opens to read a barcode or QR code: the camera preview with a scan line,
 * the torch, and decoding a picked photo. The first code read goes back to the caller as the
 * "scanResult" extra. The "decode_mode" extra picks ScanResultHandler's mode (444, frame by frame,
 * by default).
 */
public class ScanCommonActivity extends BaseBindingActivity<ActivityCommonBinding, CommonScanViewModel>
        implements IScanResultInterface, ScanResultHandler.OnScanResultCallback {
    private static final String TAG = "ScanCommonActivity";
    public static final String DECODE_MODE = "decode_mode";
    public static final String SCAN_RESULT = "scanResult";
    /**
     * Serves both as the field's starting value and as the fallback when the intent carries no
     * decode_mode extra.
     */
    private static final int DEFAULT_DECODE_MODE = 444;
    /**
     * Every code type the scan kit reads.
     */
    private static final int ALL_SCAN_TYPES = 8191;

    /**
     * Shared by the handler, the torch switch and the stop on a result; it is closed on every
     * pause and opened again on resume.
     */
    private final CameraOperation cameraOperation = new CameraOperation();
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The flag stops a second camera open when the surface is already known to be ready.
            if (!surfaceReady) {
                surfaceReady = true;
                initCamera();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Clearing the flag makes the next onResume register the callback and wait, instead of
            // opening the camera on a surface that is gone.
            surfaceReady = false;
        }
    };
    /**
     * Registered as a field initializer, so it is in place before the activity starts, as the
     * result API requires.
     */
    private final ActivityResultLauncher<PickVisualMediaRequest> pickLauncher =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), this::decodePickedImage);

    /**
     * Null while paused; initCamera builds it once per resume, after the camera has opened without
     * an exception.
     */
    private ScanResultHandler handler;
    private SurfaceHolder surfaceHolder;
    private boolean surfaceReady;
    private int decodeMode = DEFAULT_DECODE_MODE;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_common;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public CommonScanViewModel initViewModel() {
        return new CommonScanViewModel(getApplication(), HttpRepository.getInstance());
    }

    @Override
    public void initParam() {
        super.initParam();
        // Keeps the display awake while the page waits for a code, so the preview does not go dark
        // mid-scan.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        decodeMode = getIntent().getIntExtra(DECODE_MODE, DEFAULT_DECODE_MODE);
    }

    @Override
    public void initData() {
        surfaceHolder = binding.surfaceView.getHolder();
        binding.scanResultView.setShowScanLine(true);
        binding.scanResultView.setIScanResultInterface(this);
        binding.backImg.setOnClickListener(v -> viewModel.backCommand.execute());
        binding.scanLight.setOnClickListener(v -> viewModel.lightCommand.execute());
        binding.imgBtn.setOnClickListener(v -> viewModel.pickCommand.execute());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.backEvent.observe(this, o -> finish());
        // The checkbox state is read when the event arrives; switchLight may uncheck it again if
        // the torch cannot be set.
        viewModel.lightEvent.observe(this, o -> switchLight(binding.scanLight.isChecked()));
        viewModel.pickEvent.observe(this, o -> pickLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With the surface already there the camera opens at once; otherwise surfaceCreated opens it.
        if (surfaceReady) {
            initCamera();
        } else {
            surfaceHolder.addCallback(surfaceCallback);
        }
    }

    @Override
    protected void onPause() {
        // The handler is quit and dropped before the camera closes, so the next resume builds a
        // fresh one for the reopened camera.
        if (handler != null) {
            handler.quit();
            handler = null;
        }
        cameraOperation.close();
        // Closing the camera also turns the torch off, so the switch is reset to match.
        binding.scanLight.setChecked(false);
        // The callback stays registered while the surface exists, so surfaceDestroyed can still
        // clear the flag after the pause.
        if (!surfaceReady) {
            surfaceHolder.removeCallback(surfaceCallback);
        }
        super.onPause();
    }

    private void initCamera() {
        try {
            cameraOperation.open(surfaceHolder);
            // If open throws, this is skipped and handler stays null, so nothing decodes frames
            // until a later resume succeeds.
            if (handler == null) {
                handler = new ScanResultHandler(this, cameraOperation, decodeMode, this);
                handler.setIsPause(false);
            }
        } catch (IOException | RuntimeException e) {
            // Without a camera the page still decodes picked photos.
            Timber.tag(TAG).w(e);
        }
    }

    private void switchLight(boolean on) {
        Camera.Parameters parameters = cameraOperation.getParameters();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // For example, asking for torch on a camera whose supported modes lack it leaves the
        // parameters untouched and unchecks the switch. The same happens when no parameters or no
        // flash modes are reported.
        if (parameters == null || parameters.getSupportedFlashModes() == null
                || !parameters.getSupportedFlashModes().contains(mode)) {
            binding.scanLight.setChecked(false);
            return;
        }
        parameters.setFlashMode(mode);
        cameraOperation.setParameters(parameters);
    }

    private void decodePickedImage(Uri uri) {
        if (uri == null) {
            return;
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            Timber.tag(TAG).w(e);
            bitmap = null;
        }
        // An unreadable image skips decoding, so result is null, deliver returns false and the
        // failure toast is shown.
        HmsScan[] result = bitmap == null ? null : ScanUtil.decodeWithBitmap(this, bitmap,
                new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(ALL_SCAN_TYPES).setPhotoMode(true).create());
        if (!deliver(result)) {
            showToast(R.string.recognition_failed);
        }
    }

    @Override
    public void onResult(HmsScan[] result) {
        // Only a delivered code stops the preview and freezes the scan line; a frame with no
        // usable value changes nothing, and scanning goes on.
        if (deliver(result)) {
            cameraOperation.stopPreview();
            binding.scanResultView.stopScan();
        }
    }

    /**
     * Returns the first non-empty code to the caller and closes the page.
     *
     * @return false when the result holds no code
     */
    private boolean deliver(HmsScan[] result) {
        if (result == null) {
            return false;
        }
        // Entries are checked in order; null entries and empty values are skipped. An array
        // holding only those returns false.
        for (HmsScan scan : result) {
            if (scan != null && !TextUtils.isEmpty(scan.getOriginalValue())) {
                Intent intent = new Intent();
                intent.putExtra(SCAN_RESULT, scan.getOriginalValue());
                setResult(RESULT_OK, intent);
                finish();
                return true;
            }
        }
        return false;
    }

    @Override
    public void clickPosition(int position) {
    }

    @Override
    public void clear() {
        binding.scanResultView.clear();
    }
}
